/*
 * Shows the one off, bi weekly and weekly recurrence options for a guest booking and saves the
 * option the user taps. setDataFromPrevious takes the hour count from the previous step. It then
 * builds the three rows, pricing each one as its base rate plus the extra for that hour count,
 * passes them to the adapter and reveals the content. A tap writes the recurrence type and charge
 * into the record returned by getSingleBooking, then swaps SelectDateGuestFragment into the main
 * frame. The back label returns the activity's pager to page 0.
 */
package com.ralroRio.Fragments.GuestBooking;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaouan.revealator.Revealator;
import com.ralroRio.Activity.GuestBookingActivity;
import com.ralroRio.Adapter.RecurrenceAdapter;
import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.Interfaces.OnItemClickListner;
import com.ralroRio.Model.GuestBooking;
import com.ralroRio.Model.GuestBookingSingleData;
import com.ralroRio.Model.Recurrence;
import com.ralroRio.R;
import com.ralroRio.SqliteDb.DatabaseHelper;
import com.ralroRio.Utils.AppPreference;
import com.ralroRio.Utils.BaseActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GuestBookingTwoFragment extends Fragment implements OnItemClickListner {

    @BindView(R.id.rvRecurrence)
    RecyclerView rvRecurrence;
    @BindView(R.id.tvBack)
    RegularTextview tvBack;
    /**
     * Rows given to the adapter. It stays empty until setList rebuilds it, so setAdapter starts
     * the list with nothing.
     */
    List<Recurrence.Datum> list = new ArrayList<>();
    private RecurrenceAdapter adapter;
    AppPreference appPreference;
    private DatabaseHelper databaseHelper;
    /**
     * Root view, kept so showAnimation can wait for its next layout pass.
     */
    View view;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    /**
     * Hour count from the previous step. setList reads rateph at index selectedHour - 1, so the
     * default 2 picks the second entry. When rateph is non-empty the value must lie between 1 and
     * its size, or get throws IndexOutOfBoundsException.
     */
    private int selectedHour = 2;
    private boolean isDataLoad = false;

    /**
     * Must run after onCreateView, because setList needs the adapter and showAnimation needs the
     * bound views.
     */
    public void setDataFromPrevious(int selectedHour) {
        this.selectedHour = selectedHour;
        setList();
        showAnimation();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("Started", isDataLoad + " ");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_guest_booking_two, container, false);
        ButterKnife.bind(this, view);
        appPreference = new AppPreference(getContext());
        databaseHelper = new DatabaseHelper(getActivity());
        // The adapter is created here, so it exists before any later setList call.
        setAdapter();
        setColor();
        setHeight();
        return view;
    }

    public void setHeight() {
        TypedValue typedValue = new TypedValue();
        // The back label is re-laid out only when the theme defines an action bar height. Margins
        // are in pixels; for example, a 56 px bar gives a 20 px top margin and a 76 px bottom
        // margin.
        if (getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            int actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            tvBack.setGravity(Gravity.CENTER);
            layoutParams.setMargins(0, 20, 0, actionBarHeight + 20);
            tvBack.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setList() {
        List<String> rateph;
        // A null booking on the activity gives an empty rate list and, further down, no rows at
        // all.
        GuestBooking booking = ((GuestBookingActivity) getActivity()).guestBookingRider;
        if (booking != null) {
            rateph = booking.rateph;
        } else {
            rateph = new ArrayList<>();
        }
        String extraPrice = "";
        // With no hourly rates the extra stays empty, so getPrice fails to parse it and falls back
        // to the base rate alone.
        if (rateph.size() == 0) {
            extraPrice = "";
        } else {
            extraPrice = rateph.get(selectedHour - 1);
        }

        list = new ArrayList<>();
        // Rows are always added in the same order: one off, bi weekly, weekly. rateWithec starts
        // equal to rate.
        if (((GuestBookingActivity) getActivity()).guestBookingRider != null) {
            Recurrence.Datum data = new Recurrence().newDatum();
            data.rectype = "One Off";
            data.rate = getPrice(((GuestBookingActivity) getActivity()).guestBookingRider.custom, extraPrice);
            data.rateWithec = data.rate;
            list.add(data);

            data = new Recurrence().newDatum();
            data.rectype = "Bi Weekly";
            data.rate = getPrice(((GuestBookingActivity) getActivity()).guestBookingRider.onceEvery2Week, extraPrice);
            data.rateWithec = data.rate;
            list.add(data);

            data = new Recurrence().newDatum();
            data.rectype = "Weekly";
            data.rate = getPrice(((GuestBookingActivity) getActivity()).guestBookingRider.onceAWeek, extraPrice);
            data.rateWithec = data.rate;
            list.add(data);
        }
        adapter.addAll(list);
    }

    public void setAdapter() {
        adapter = new RecurrenceAdapter(getActivity(), appPreference, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvRecurrence.setLayoutManager(linearLayoutManager);
        rvRecurrence.setNestedScrollingEnabled(false);
        rvRecurrence.setHasFixedSize(true);
        // Keeps up to 20 off-screen row views cached before they are recycled.
        rvRecurrence.setItemViewCacheSize(20);
        adapter.setHasStableIds(true);
        rvRecurrence.setAdapter(adapter);
        adapter.addAll(list);
    }

    @OnClick(R.id.tvBack)
    public void tvBackClick() {
        ((GuestBookingActivity) getActivity()).vpGeuestLogin.setCurrentItem(0);
    }

    public void setColor() {
        // Color.parseColor throws IllegalArgumentException if the stored company color is not a
        // valid color string.
        tvBack.setTextColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
    }

    @Override
    public void OnItemClick(int position, String type) {
        // Loads the saved booking record, or starts a new one when none exists yet.
        GuestBookingSingleData guestData = databaseHelper.getSingleBooking();
        if (guestData == null)
            guestData = new GuestBookingSingleData();
        else if (guestData.getRecurrenceType() != null && !guestData.getRecurrenceType().equals(adapter.getList().get(position).rectype)) {
            databaseHelper.clearGuestDb();
        }
        guestData.setRecurrenceType(adapter.getList().get(position).rectype);
        guestData.setRechrrenceCharge(adapter.getList().get(position).rateWithec);
        // An id of 0 means the record was never saved, so it is inserted; any other id updates the
        // existing row.
        if (guestData.getId() == 0)
            databaseHelper.insertSingleDataInGuestBooking(guestData);
        else
            databaseHelper.updateSingleGuestBooking(guestData);
        if (!adapter.getList().get(position).rectype.equals(adapter.getList().get(position).rectype)) {
            databaseHelper.clearGuestDb();
        }
        ((BaseActivity) getActivity()).replaceFragment(new SelectDateGuestFragment(), R.id.flMain);
    }


    public void showAnimation() {
        llContent.setVisibility(View.VISIBLE);
        // The reveal runs only on API 21 and above; older versions just show the content at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // The listener removes itself first, so the reveal plays once, on the first
                    // layout after the content becomes visible.
                    v.removeOnLayoutChangeListener(this);
                    Revealator.reveal(llContent)
                            .withCurvedTranslation()
                            .withChildsAnimation()
                            .start();
                }
            });
        }
    }

    /**
     * Adds the extra to the base price and formats the sum with at most two decimals, dropping
     * trailing zeros. For example, "20" and "5.5" give "25.5", while "20" and "" fail to parse and
     * return "20" unchanged.
     */
    public String getPrice(String oldPrice, String extraPrice) {
        DecimalFormat numberformat = new DecimalFormat("#.##");
        Double totalPrice = 0.0;
        try {

            Double price = Double.parseDouble(oldPrice);
            Double extra = Double.parseDouble(extraPrice);
            totalPrice = price + extra;

            return numberformat.format(totalPrice);

        } catch (Exception e) {
            Log.e("Exception =", e.getMessage());
        }
        // Reached only when parsing fails; the base price string is returned untouched.
        return oldPrice;
    }
}
