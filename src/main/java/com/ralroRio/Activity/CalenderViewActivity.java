/*
 * Shows a month calendar that marks the signed-in customer's bookings. onCreate creates one
 * CaldroidFragment, starts the asynchronous booking request, then either restores the calendar's
 * saved state or sets its starting arguments. It then calls setData, which attaches the fragment
 * and its listener. When the response arrives, setCustomResourceForDates limits the selectable
 * range to today through a configured number of days ahead. It also paints every booking date that
 * parses in the company primary colour.
 */
package com.ralroRio.Activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ralroRio.APIClient.RetrofitClient;
import com.ralroRio.Animation.caldroid.CaldroidFragment;
import com.ralroRio.Animation.caldroid.CaldroidListener;
import com.ralroRio.Interfaces.RetrofitService;
import com.ralroRio.Model.Booking;
import com.ralroRio.R;
import com.ralroRio.Utils.AppPreference;
import com.ralroRio.Utils.BaseActivity;
import com.ralroRio.Utils.Constant;
import com.ralroRio.Utils.URLS;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CalenderViewActivity extends BaseActivity {

    /**
     * Created once in onCreate and shared by setData, which attaches it, and by the booking
     * callback, which restyles it.
     */
    private CaldroidFragment caldroidFragment;
    @BindView(R.id.calender)
    LinearLayout calender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calender_view);
        ButterKnife.bind(this);
        caldroidFragment = new CaldroidFragment();
        // Retrofit delivers the response later on the main thread, so the styling in the callback
        // runs only after onCreate has finished setting up and attaching the fragment.
        getBooking();

        // When the activity is recreated, the calendar state stored under this key is restored
        // instead of starting again from the current month.
        if (savedInstanceState != null) {
            caldroidFragment.restoreStatesFromKey(savedInstanceState,
                    "CALDROID_SAVED_STATE");
        } else {
            Bundle args = new Bundle();
            Calendar cal = Calendar.getInstance();
            // Calendar.MONTH counts from zero, so one is added to get 1–12; for example, March is
            // 2 and is passed as 3.
            args.putInt("month", cal.get(Calendar.MONTH) + 1);
            args.putInt("year", cal.get(Calendar.YEAR));
            args.putBoolean("enableSwipe", true);
            args.putBoolean("sixWeeksInCalendar", true);

            caldroidFragment.setArguments(args);
        }

        setData();

    }

    /**
     * Replaces any fragment in the calender container with the calendar and registers callbacks
     * that show toasts; selecting a date also paints it red and redraws the grid.
     */
    public void setData() {
        // One formatter shared by the select and long-click toasts.
        final SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
        // Attach to the activity
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.replace(R.id.calender, caldroidFragment);
        t.commit();

        // Setup listener
        final CaldroidListener listener = new CaldroidListener() {

            @Override
            public void onSelectDate(Date date, View view) {
                Toast.makeText(getApplicationContext(), formatter.format(date),
                        Toast.LENGTH_SHORT).show();
                ColorDrawable red = new ColorDrawable(Color.RED);
                caldroidFragment.setBackgroundDrawableForDate(red, date);
                caldroidFragment.setTextColorForDate(R.color.green_50, date);
                // Redraws the grid so the new background and text colour for the chosen date
                // become visible.
                caldroidFragment.refreshView();

            }

            @Override
            public void onChangeMonth(int month, int year) {
                String text = "month: " + month + " year: " + year;
                Toast.makeText(getApplicationContext(), text,
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLongClickDate(Date date, View view) {
                Toast.makeText(getApplicationContext(),
                        "Long click " + formatter.format(date),
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCaldroidViewCreated() {
                // The toast appears only once the left arrow button exists, which means the
                // calendar view has been built.
                if (caldroidFragment.getLeftArrowButton() != null) {
                    Toast.makeText(getApplicationContext(),
                            "Caldroid view is created", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        };
        caldroidFragment.setCaldroidListener(listener);


    }

    /**
     * Applies the date window and the month colour, then marks each booking date. With null (empty
     * response body) only the window and the month colour are applied.
     */
    private void setCustomResourceForDates(Booking body) {
        // The default 60-day window stays when the stored advance value is missing or not an
        // integer, because parseInt throws and the catch keeps the default.
        int days = 60;
        try {
            AppPreference appPreference = new AppPreference(CalenderViewActivity.this);
            days = Integer.parseInt(appPreference.getBookingAdbance());
        } catch (Exception e) {
            Log.e("Exception = ",e.getMessage());
        }

        Date currentDate = Calendar.getInstance().getTime();
        Calendar cal = Calendar.getInstance();
        // For example, with an advance of 30 the last selectable date is 30 days after now.
        cal.add(Calendar.DATE, days); //minus number would decrement the days
        Date maxDate = cal.getTime();

        if (caldroidFragment != null) {
            caldroidFragment.setMonthColor(Color.parseColor(new AppPreference(CalenderViewActivity.this).getCompanyPrimaryColor()));
            caldroidFragment.setMinDate(currentDate);
            caldroidFragment.setMaxDate(maxDate);
            // Each bookingDate must be in MM/dd/yyyy form; an entry that fails to parse is logged
            // and skipped, and the remaining entries are still marked.
            if (body != null && body.bookings.size()>0) {
                SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
                for (int i = 0; i < body.bookings.size(); i++) {
                    try {
                        Date date = format.parse(body.bookings.get(i).bookingDate);
                        ColorDrawable primary = new ColorDrawable(Color.parseColor(new AppPreference(CalenderViewActivity.this).getCompanyPrimaryColor()));
                        caldroidFragment.setBackgroundDrawableForDate(primary, date);
                        caldroidFragment.setTextColorForDate(R.color.white, date);
                        caldroidFragment.refreshView();
                    } catch (Exception e) {
                        Log.e("Exception = ",e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Fetches the signed-in customer's bookings from a full URL given per call. The progress
     * shown here is closed on each path in the callback.
     */
    public void getBooking() {
        showProgress("");
        final RetrofitService service = RetrofitClient.createService(RetrofitService.class);
        Call<ResponseBody> call = service.getBooking(URLS.BOOKING, new AppPreference(this).getCustomerId(), Constant.AUTH);
        String e = "custId = " + new AppPreference(this).getCustomerId();
        Log.e("URL: " + call.request().url().toString(), "Params = " + e);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                final ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    try {
                        final String string = responseBody.string();
                        Log.e("Booking Response", ":=" + string);
                        if (string != null && string.length() != 0) {
                            // serializeNulls only affects writing JSON; here the text is just
                            // parsed into a Booking for styling.
                            Booking body = new GsonBuilder().serializeNulls().create().fromJson(string, new TypeToken<Booking>() {
                            }.getType());
                            setCustomResourceForDates(body);
                            dismissProgress();
                        } else {
                            // An empty body still sets the date window and the month colour, with
                            // no dates marked.
                            setCustomResourceForDates(null);
                            dismissProgress();
                        }
                    } catch (IOException | JsonSyntaxException e1) {
                        Log.e("Exception = ",e1.getMessage());
                        dismissProgress();
                    }
                } else {
                    // A non-success HTTP response yields a null body, so the calendar is left
                    // unstyled.
                    dismissProgress();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only closes the progress; no message is shown.
                dismissProgress();
            }
        });
    }
}
