/*
 * Shows the date, the time and the maidInfo list of a booking the user wants to cancel, then leads
 * on to the confirmation step. onCreateView restores bookingId and fromWhere, tints the screen,
 * sets up a horizontal list and requests the booking's cancel details. A successful answer fills
 * the texts and the list and reveals the content. The parsed answer is kept in a field. The cancel
 * button passes the answer's showRecButton value, with the same booking and origin, to
 * CancelBookingConfirmationFragment.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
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
import com.ralroRio.Adapter.CancelBookingAdapter;
import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.Interfaces.OnItemClickListner;
import com.ralroRio.Interfaces.RetrofitService;
import com.ralroRio.Model.GetCancelBooking;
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

public class CancelBookingFragment extends Fragment implements OnItemClickListner {
    @BindView(R.id.backdate)
    ImageView backdate;
    @BindView(R.id.tvDate)
    RegularTextview tvDate;
    @BindView(R.id.tvTime)
    RegularTextview tvTime;
    @BindView(R.id.tvCancelBooking)
    RegularTextview tvCancelBooking;
    @BindView(R.id.rvData)
    RecyclerView rvData;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    View view;
    /**
     * bookingId goes into the details request and on to the confirmation screen; fromWhere is only
     * passed on.
     */
    private String bookingId, fromWhere;
    private CancelBookingAdapter cancelBookingAdapter;
    /**
     * Set from any non-empty parsed response, even one whose error flag is set, and null until
     * then. The cancel click checks for that null.
     */
    GetCancelBooking getCancelBookingRider;
    AppPreference appPreference;

    /**
     * The arguments are kept in the fragment's arguments too, from which a fragment that the
     * framework re-creates through the empty constructor reads them back.
     */
    public CancelBookingFragment(String bookingId, String fromWhere) {
        this.bookingId = bookingId;
        this.fromWhere = fromWhere;
        Bundle args = new Bundle();
        args.putString("bookingId", bookingId);
        args.putString("fromWhere", fromWhere);
        setArguments(args);
    }

    public CancelBookingFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Argument values replace the constructor's values. A re-created fragment has only these,
        // and a missing key gives null.
        if (getArguments() != null) {
            bookingId = getArguments().getString("bookingId");
            fromWhere = getArguments().getString("fromWhere");
        }
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_cancel_booking, container, false);
        ButterKnife.bind(this, view);
        appPreference = new AppPreference(getActivity());
        setColor();
        // The adapter must exist before the request, because setData adds the response's items to
        // it.
        setAdapter();
        getCancelBookingDetails();
        return view;
    }

    /**
     * Lays the items out in a single horizontal row and sends item clicks to OnItemClick, which
     * does nothing.
     */
    public void setAdapter() {
        cancelBookingAdapter = new CancelBookingAdapter(getActivity(), this::OnItemClick);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        rvData.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off through ViewCompat and directly on the view, so the list
        // does not pass its scrolls on to a scrolling parent.
        ViewCompat.setNestedScrollingEnabled(rvData, false);
        rvData.setNestedScrollingEnabled(false);
        // Tells the RecyclerView that item changes do not change its own size, so it can skip
        // re-measuring itself on item updates.
        rvData.setHasFixedSize(true);
        // A fresh pool keeps this list's recycled views apart from any other list's.
        rvData.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        rvData.setAdapter(cancelBookingAdapter);
    }

    public void setColor() {
        llMain.setBackgroundColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        Drawable wrappedDrawable = DrawableCompat.wrap(tvCancelBooking.getBackground());
        DrawableCompat.setTint(wrappedDrawable, Color.parseColor(appPreference.getCompanyTeritiryColor()));
    }

    public void showAnimation() {
        /* Reveal animation for the content once the view is laid out */
        llContent.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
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

    /**
     * Fills the header texts straight from the response, hands maidInfo to the adapter, and then
     * reveals the content.
     */
    public void setData(GetCancelBooking getCancelBooking) {
        tvDate.setText(getCancelBooking.bookingDate);
        tvTime.setText(getCancelBooking.bookingTime);
        cancelBookingAdapter.addAll(getCancelBooking.maidInfo);
        showAnimation();
    }

    /**
     * Requests the cancel details for bookingId. The progress is shown and dismissed only while
     * the fragment is visible, and setData runs only when the parsed answer has no error.
     */
    public void getCancelBookingDetails() {
        if (isVisible())
            ((BaseActivity) getActivity()).showProgress("");

        Call<ResponseBody> call = RetrofitClient.createService(RetrofitService.class).
                getCancelDetail(URLS.GETCANCELBOOKING, Constant.AUTH, bookingId);
        Log.e("getCancelBookingDetails:- ", "URL: " + call.request().url().toString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    try {
                        String responseData = response.body().string();
                        Log.e("Booking Response", ":=" + responseData);
                        if (responseData != null && responseData.length() != 0) {
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            getCancelBookingRider = gson.fromJson(responseData, new TypeToken<GetCancelBooking>() {
                            }.getType());
                            if (!getCancelBookingRider.error) {
                                setData(getCancelBookingRider);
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
     * Does nothing until a details answer has been parsed. showRecButton is passed as the
     * recurrence value, so 1 makes the confirmation screen show its cancel-recurrence button. The
     * new fragment goes into the container with the id llMain.
     */
    @OnClick(R.id.tvCancelBooking)
    public void setTvCancelBookingClick() {
        if (getCancelBookingRider != null)
            ((BaseActivity) getActivity()).replaceFragment(new CancelBookingConfirmationFragment(bookingId,
                    getCancelBookingRider.showRecButton, fromWhere), R.id.llMain);
    }

    /**
     * Back is handed to the activity's own back handling.
     */
    @OnClick(R.id.backdate)
    public void backdateClick() {
        getActivity().onBackPressed();
    }

    /**
     * Required by OnItemClickListner and given to the adapter; clicks on list items have no
     * effect.
     */
    @Override
    public void OnItemClick(int pos, String action) {

    }
}
