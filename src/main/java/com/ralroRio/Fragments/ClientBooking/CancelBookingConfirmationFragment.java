/*
 * Shows the last step of cancelling a booking. The screen tints itself with the company colours
 * and asks the server what cancelling will cost. Only after that answer does it reveal its
 * content: a charge note and, for a repeating booking, a second button. bookingId, recurrence and
 * fromWhere come from the arguments and drive every later step. bookingId goes into both requests,
 * recurrence decides which buttons show, and fromWhere decides where the user lands. Each of the
 * two cancel buttons calls cancelBooking with its own endpoint. On success that method shows a
 * toast, and it clears the back stack to the calendar or the dashboard.
 */
package com.ralroRio.Fragments.ClientBooking;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jaouan.revealator.Revealator;
import com.ralroRio.APIClient.RetrofitClient;
import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.Interfaces.RetrofitService;
import com.ralroRio.Model.CancelBookingCharge;
import com.ralroRio.Model.CancelRecurrence;
import com.ralroRio.R;
import com.ralroRio.Utils.AppPreference;
import com.ralroRio.Utils.BaseActivity;
import com.ralroRio.Utils.Constant;
import com.ralroRio.Utils.URLS;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CancelBookingConfirmationFragment extends Fragment {
    private String bookingId;
    /**
     * A value of 1 marks a repeating booking and makes the cancel-recurrence button visible in
     * setData; any other value hides the button.
     */
    private int recurrence;
    View view;

    AppPreference appPreference;
    @BindView(R.id.backdate)
    ImageView backdate;
    @BindView(R.id.tvNote)
    RegularTextview tvNote;
    @BindView(R.id.llNote)
    LinearLayout llNote;
    @BindView(R.id.tvCancelBooking)
    RegularTextview tvCancelBooking;
    @BindView(R.id.tvCancelRecurrence)
    RegularTextview tvCancelRecurrence;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    /**
     * Read in cancelBooking: a value containing "calender" sends the user to the calendar after a
     * cancel, and any other value sends them to the dashboard.
     */
    String fromWhere;

    /**
     * The arguments are kept in these fields and in the fragment's arguments, from which a
     * fragment that the framework re-creates through the empty constructor reads them back.
     */
    public CancelBookingConfirmationFragment(String bookingId, int recurrence, String fromWhere) {
        this.bookingId = bookingId;
        this.recurrence = recurrence;
        this.fromWhere = fromWhere;
        Bundle args = new Bundle();
        args.putString("bookingId", bookingId);
        args.putInt("recurrence", recurrence);
        args.putString("fromWhere", fromWhere);
        setArguments(args);
    }

    public CancelBookingConfirmationFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Argument values replace the constructor's values. A fragment re-created through the
        // empty constructor has only these, so a missing key leaves null for the strings and 0 for
        // recurrence.
        if (getArguments() != null) {
            bookingId = getArguments().getString("bookingId");
            recurrence = getArguments().getInt("recurrence");
            fromWhere = getArguments().getString("fromWhere");
        }
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_cancel_booking_confirmation, container, false);
        ButterKnife.bind(this, view);
        // This must exist before setColor, which reads the colours from it, and before setData,
        // which reads the currency once the charge response arrives.
        appPreference = new AppPreference(getActivity());
        setColor();
        getCancelCharge();
        return view;
    }

    /**
     * Tints the root with the primary colour and both button backgrounds with the tertiary one.
     * Color.parseColor throws IllegalArgumentException on a stored colour string it cannot parse.
     */
    public void setColor() {
        llMain.setBackgroundColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        Drawable wrappedDrawable = DrawableCompat.wrap(tvCancelBooking.getBackground());
        DrawableCompat.setTint(wrappedDrawable, Color.parseColor(appPreference.getCompanyTeritiryColor()));
        Drawable wrappedDrawable1 = DrawableCompat.wrap(tvCancelRecurrence.getBackground());
        DrawableCompat.setTint(wrappedDrawable1, Color.parseColor(appPreference.getCompanyTeritiryColor()));
    }

    /**
     * Makes the content visible at once. On Lollipop and later, the reveal waits for the root's
     * next layout pass before Revealator animates the content in; older versions show it without
     * animation.
     */
    public void showAnimation() {
        /* Reveal animation for the content once the view is laid out */
        llContent.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // The listener removes itself first, so later layout changes such as text
                    // updates do not replay the reveal.
                    view.removeOnLayoutChangeListener(this);
                    Revealator
                            .reveal(llContent)
                            .withCurvedTranslation()
                            .withChildsAnimation()
                            .start();
                }
            });
        }
    }

    public void setData(CancelBookingCharge getCancelBookingCharge) {
        // Only an exact match on the string "0" hides the note; any other text, "0.00" included,
        // shows it. For a currency of "USD" and a charge of "15", the note reads "Note:You will be
        // charged USD 15".
        if (getCancelBookingCharge.cancellationCharges.equals("0")) {
            llNote.setVisibility(View.GONE);
        } else {
            llNote.setVisibility(View.VISIBLE);
            tvNote.setText("Note:You will be charged " + appPreference.getCurrency() + " " + getCancelBookingCharge.cancellationCharges);
        }
        if (recurrence == 1) {
            tvCancelRecurrence.setVisibility(View.VISIBLE);

        } else {
            tvCancelRecurrence.setVisibility(View.GONE);
        }

        // The reveal runs last, so the content appears already filled with the note and the right
        // buttons.
        showAnimation();
    }

    /**
     * Asks the server for the charge of cancelling bookingId. Retrofit delivers the callback on
     * the main thread, so setData can touch the views. setData runs only for a non-empty body
     * whose error flag is false; otherwise nothing is filled in or revealed.
     */
    public void getCancelCharge() {
        // The progress is shown only while the fragment is visible, and each dismissProgress below
        // is guarded by the same check.
        if (isVisible())
            ((BaseActivity) getActivity()).showProgress("");

        Call<ResponseBody> call = RetrofitClient.createService(RetrofitService.class).
                getCalcelCharge(URLS.CANCELBOOKINGCHARGE, Constant.AUTH, bookingId);
        Log.e("CancelBookingCharge:- ", "URL: " + call.request().url().toString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    try {
                        // string() reads the whole body, which can be read only once. A read
                        // failure goes to the IOException handler, which still dismisses the
                        // progress.
                        String responseData = response.body().string();
                        Log.e("Response", ":=" + responseData);
                        if (responseData != null && responseData.length() != 0) {
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            CancelBookingCharge getCancelBookingCharge = gson.fromJson(responseData, new TypeToken<CancelBookingCharge>() {
                            }.getType());
                            if (!getCancelBookingCharge.error) {
                                setData(getCancelBookingCharge);
                            }
                        }
                        if (isVisible())
                            ((BaseActivity) getActivity()).dismissProgress();
                    } catch (IOException e) {
                        Log.e("Exception = ", e.getMessage());
                        if (isVisible())
                            ((BaseActivity) getActivity()).dismissProgress();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (isVisible())
                    ((BaseActivity) getActivity()).dismissProgress();
            }
        });
    }

    /**
     * Sends bookingId and the stored customer id to the given endpoint: URLS.REMOVE cancels this
     * booking only, and URLS.REMOVEALL cancels the whole recurrence. Unlike getCancelCharge, this
     * method shows the progress without checking isVisible.
     */
    public void cancelBooking(String url) {
        ((BaseActivity) getActivity()).showProgress("");

        Call<ResponseBody> call = RetrofitClient.createService(RetrofitService.class).
                cancelRecurrence(url, Constant.AUTH, bookingId, appPreference.getCustomerId());
        Log.e("cancelallRecurrence:- ", "URL: " + call.request().url().toString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Nothing is left to update once the user has left this screen.
                if (!isAdded()) {
                    return;
                }
                // The progress goes with any answer, an error status too, and before the moves
                // below take this screen away.
                ((BaseActivity) getActivity()).dismissProgress();
                if (response.body() != null) {
                    try {
                        String responseData = response.body().string();
                        Log.e("Response", ":=" + responseData);
                        if (responseData != null && responseData.length() != 0) {
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            CancelRecurrence cancelRecurrence = gson.fromJson(responseData, new TypeToken<CancelRecurrence>() {
                            }.getType());
                            // The toast shows only when the error flag is false. The move below
                            // happens for any non-empty body, so the screen also closes after a
                            // failed cancel.
                            if (!cancelRecurrence.error) {
                                Toast.makeText(getContext(), "Booking Cancel Successfully", Toast.LENGTH_LONG).show();
                            }
                            // This uses contains rather than equals, so a fromWhere holding
                            // "calender" anywhere in it counts.
                            if (fromWhere.contains("calender")) {
                                ((BaseActivity) getActivity()).clearBackStackAndMoveCalender();
                            } else {
                                ((BaseActivity) getActivity()).clearBackStackAndMoveDashBoard();
                            }
                        }
                        if (isVisible())
                            ((BaseActivity) getActivity()).dismissProgress();
                    } catch (IOException e) {
                        Log.e("Exception = ", e.getMessage());
                        if (isVisible())
                            ((BaseActivity) getActivity()).dismissProgress();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (isVisible())
                    ((BaseActivity) getActivity()).dismissProgress();
            }
        });
    }

    /**
     * The recurrence button, shown only when recurrence is 1, cancels through URLS.REMOVEALL.
     */
    @OnClick(R.id.tvCancelRecurrence)
    public void tvCancelRecurrenceClick() {
        cancelBooking(URLS.REMOVEALL);
    }

    /**
     * The plain cancel button cancels only this booking, through URLS.REMOVE.
     */
    @OnClick(R.id.tvCancelBooking)
    public void tvCancelBookingClick() {
        cancelBooking(URLS.REMOVE);
    }

    /**
     * Back is handed to the activity's own back handling, which leaves this screen the way the
     * system back key does.
     */
    @OnClick(R.id.backdate)
    public void backdateClick() {
        getActivity().onBackPressed();
    }

}
