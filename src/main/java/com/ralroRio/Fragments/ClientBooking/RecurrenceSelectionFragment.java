/*
 * Shows the recurrence options for a booking and passes the chosen one on to the time slot step.
 * onCreateView restores the booking values from the arguments, binds the views, tints them with
 * the company colors, shows the selected date and sets up the list. getRecurrence then fetches the
 * options for the selected hours and customer and fills the adapter. A click on an option goes to
 * OnItemClick, which checks recurring choices against weekly bookings stored in the local database
 * before replacing this fragment with SelectTimeSlotFragment. The rp value of the response is kept
 * in rate_ph and handed on with the choice.
 */
package com.ralroRio.Fragments.ClientBooking;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jaouan.revealator.Revealator;
import com.ralroRio.APIClient.RetrofitClient;
import com.ralroRio.Adapter.RecurrenceAdapter;
import com.ralroRio.CustomViews.Textviews.BoldTextview;
import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.Interfaces.OnItemClickListner;
import com.ralroRio.Interfaces.RetrofitService;
import com.ralroRio.Model.BookingSelection;
import com.ralroRio.Model.Recurrence;
import com.ralroRio.R;
import com.ralroRio.SqliteDb.DatabaseHelper;
import com.ralroRio.Utils.AppPreference;
import com.ralroRio.Utils.BaseActivity;
import com.ralroRio.Utils.Constant;
import com.ralroRio.Utils.URLS;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecurrenceSelectionFragment extends Fragment implements OnItemClickListner {

    View view;

    @BindView(R.id.tvAvailableSlot)
    BoldTextview tvAvailableSlot;
    @BindView(R.id.tvBack)
    RegularTextview tvBack;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.rvRecurrence)
    RecyclerView rvRecurrence;
    private RecurrenceAdapter adapter;
    private DatabaseHelper databaseHelper;
    /**
     * rate_ph starts as "0" and is replaced by the rp value of the recurrence response.
     */
    private String supply, selectedDate, rate_ph = "0";
    private Date date;
    private int selectedhour, cleaner;
    AppPreference appPreference;


    /**
     * The arguments are kept in the fragment's arguments too, from which a fragment that the
     * framework re-creates through the empty constructor reads them back.
     */
    public RecurrenceSelectionFragment(String supply, String selectedDate, Date date, int selectedhour, int cleaner) {
        this.supply = supply;
        this.selectedDate = selectedDate;
        this.date = date;
        this.selectedhour = selectedhour;
        this.cleaner = cleaner;
        Bundle args = new Bundle();
        args.putString("supply", supply);
        args.putString("selectedDate", selectedDate);
        args.putSerializable("date", date);
        args.putInt("selectedhour", selectedhour);
        args.putInt("cleaner", cleaner);
        setArguments(args);

    }

    public RecurrenceSelectionFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Values from the arguments overwrite the fields, so a fragment re-created through the
        // empty constructor gets the same values; without arguments, the fields set by the
        // five-argument constructor stay.
        if (getArguments() != null) {
            supply = getArguments().getString("supply");
            selectedDate = getArguments().getString("selectedDate");
            date = (Date) getArguments().getSerializable("date");
            selectedhour = getArguments().getInt("selectedhour");
            cleaner = getArguments().getInt("cleaner");
        }
        view = inflater.inflate(R.layout.fragment_recurrence_selection, container, false);
        // Binding must come before setColor, setDate and setAdapter, which all use bound views;
        // appPreference must also be set before setColor and setAdapter read it.
        ButterKnife.bind(RecurrenceSelectionFragment.this, view);
        databaseHelper = new DatabaseHelper(getActivity());
        appPreference = new AppPreference(getActivity());
        setColor();
        setDate();
        setAdapter();
        getRecurrence();
        return view;
    }

    public void setDate() {
        tvAvailableSlot.setText(selectedDate);
    }

    public void setAdapter() {
        // The fragment handles row clicks itself, through a method reference to OnItemClick.
        adapter = new RecurrenceAdapter(getActivity(), appPreference, this::OnItemClick);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvRecurrence.setLayoutManager(linearLayoutManager);
        rvRecurrence.setNestedScrollingEnabled(false);
        rvRecurrence.setHasFixedSize(true);
        rvRecurrence.setItemViewCacheSize(20);
        // Stable ids let the list keep item views across data changes, and up to 20 off-screen
        // rows stay cached.
        adapter.setHasStableIds(true);
        rvRecurrence.setAdapter(adapter);
    }

    public void setColor() {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so the
        // stored company colors must be in a form it accepts, such as #RRGGBB.
        llMain.setBackgroundColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        DrawableCompat.setTint(DrawableCompat.wrap(tvBack.getBackground()), Color.parseColor(appPreference.getCompanyTeritiryColor()));

    }


    /*Animation of ReCurrent View*/

    public void showAnimation() {
        // Below Lollipop no listener is added, and llContent just appears without the reveal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top,
                                           int right, int bottom, int oldLeft,
                                           int oldTop, int oldRight,
                                           int oldBottom) {
                    // The listener removes itself on its first call, so the reveal runs once, on
                    // the layout pass that follows making llContent visible.
                    view.removeOnLayoutChangeListener(this);
                    Revealator.reveal(llContent)
                            .withCurvedTranslation()
                            .withChildsAnimation()
                            .start();
                }
            });
        }
    }

    public void getRecurrence() {
        // Progress is shown, and later dismissed, only while the fragment is visible.
        if (isVisible()) {
            ((BaseActivity) getActivity()).showProgress("");
        }
        RetrofitService retrofitService = RetrofitClient.createService(RetrofitService.class);
        // The request sends the selected hours, the stored customer id and the auth constant; the
        // body is read as raw text and parsed here.
        Call<ResponseBody> apiCall = retrofitService.getRecurrence(URLS.RECURRENCE, selectedhour, appPreference.getCustomerId(), Constant.AUTH);
        Log.e("URL: " + apiCall.request().url().toString(), "");
        apiCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    try {
                        String jsonData = response.body().string();
                        Log.e("Booking Response", ":=" + jsonData);
                        if (jsonData != null && jsonData.length() != 0) {
                            // The whole body is parsed as one Recurrence object: its rp goes to
                            // rate_ph and its data list fills the adapter.
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            Type type = new TypeToken<Recurrence>() {
                            }.getType();
                            Recurrence recurrence = gson.fromJson(jsonData, type);
                            rate_ph = recurrence.rp;
                            adapter.addAll(recurrence.data);
                            llContent.setVisibility(View.VISIBLE);
                            if (isVisible()) {
                                ((BaseActivity) getActivity()).dismissProgress();
                            }
                            // This is called after llContent is made visible, so the reveal runs
                            // on the layout change that follows.
                            showAnimation();
                        }
                    } catch (IOException e) {
                        Log.e("Exception = ", e.getMessage());
                        if (isVisible()) {
                            ((BaseActivity) getActivity()).dismissProgress();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure the progress is dismissed and no options are shown.
                if (isVisible()) {
                    ((BaseActivity) getActivity()).dismissProgress();
                }
            }
        });
    }

    @OnClick(R.id.tvBack)
    public void tvBackClick() {
        // Going through the activity's back handling returns to the previous step, the same as the
        // system back button.
        getActivity().onBackPressed();
    }

    /**
     * The chosen text is rectype, a dash, then the rate as formatted by formetValue, for example
     * "Weekly-" followed by the formatted rate. A rectype containing "one off" in any letter case
     * goes straight to the time slot step. Any other type goes there only if
     * isweeklyOrBiWeeklyDate returns false; otherwise a toast is shown and the user stays here.
     */
    @Override
    public void OnItemClick(int position, String btntext) {
        String selectedRecurrence = adapter.getList().get(position).rectype + "-" + ((BaseActivity) getActivity()).formetValue(adapter.getList().get(position).rate);
        if (adapter.getList().get(position).rectype.toLowerCase().contains("one off")) {
            ((BaseActivity) getActivity()).replaceFragment(new SelectTimeSlotFragment(supply, selectedDate, selectedRecurrence, date, selectedhour, cleaner, rate_ph, adapter.getList().get(position).rateWithec), R.id.llMain);
        } else {
            if (isweeklyOrBiWeeklyDate(date)) {
                Toast.makeText(getActivity(), "You can not select more than one seven booking!", Toast.LENGTH_LONG).show();
            } else {
                ((BaseActivity) getActivity()).replaceFragment(new SelectTimeSlotFragment(supply, selectedDate, selectedRecurrence, date, selectedhour, cleaner, rate_ph, adapter.getList().get(position).rateWithec), R.id.llMain);

            }
        }
    }

    /* True when the date lies outside the +/- 6 day range of a stored weekly booking */
    public boolean isweeklyOrBiWeeklyDate(Date selectedDate) {
        // Bookings come from the local database; with none stored, the loop does nothing and the
        // result is false.
        List<BookingSelection> bookingSelections = databaseHelper.getAllBooking();
        boolean isFlag = false;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = 0; i < bookingSelections.size(); i++) {
            // Only bookings whose type contains "weekly" are checked; other types are skipped.
            if (bookingSelections.get(i).getRecurrence_type().toLowerCase().contains("weekly") || bookingSelections.get(i).getRecurrence_type().toLowerCase().contains("bi weekly")) {
                try {
                    // The stored booking date is expected as yyyy-MM-dd; a booking whose date
                    // fails to parse is logged and skipped.
                    Date d1 = simpleDateFormat.parse(bookingSelections.get(i).getBooking_date());
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(d1);
                    // For a booking on day D, the window runs from midnight of D-6 to midnight of
                    // D+6 with both ends included, so a selected Date on D+6 with a later time of
                    // day falls outside it.
                    cal.add(Calendar.DAY_OF_YEAR, -6);

                    Date date = cal.getTime();
                    cal.setTime(d1);
                    cal.add(Calendar.DAY_OF_YEAR, 6);
                    Date date1 = cal.getTime();
                    // The first weekly booking whose window does not hold the selected date ends
                    // the loop with true; a date inside every window gives false.
                    if ((selectedDate.compareTo(date) >= 0) && (selectedDate.compareTo(date1) <= 0)) {
                        continue;
                    } else {
                        isFlag = true;
                        break;
                    }
                } catch (Exception e) {
                    Log.e("Exception = ", e.getMessage());

                }
            }
        }
        return isFlag;
    }

}
