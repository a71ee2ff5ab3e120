/*
 * Builds the checkout screen for bookings that are stored locally but not yet paid. It reads every
 * stored booking from the SQLite helper, prices each with getRate, and lets the user pick rows and
 * apply a server-checked coupon. It then either posts the chosen rows to the server for cash
 * payment or writes them to shared preferences for a card gateway screen. setData rebuilds all
 * selection state from scratch, while OnItemClick adjusts the same state one row at a time. The
 * selection state is eight index-aligned lists plus four running totals.
 */
package com.ralroRio.Fragments.ClientBooking;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ralroRio.APIClient.RetrofitClient;
import com.ralroRio.Adapter.ClientBookingAdapter;
import com.ralroRio.CustomViews.EditTexts.RegularEditText;
import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.Interfaces.OnCheckChangedListner;
import com.ralroRio.Interfaces.RetrofitService;
import com.ralroRio.Model.BookingSelection;
import com.ralroRio.Model.ClientBooking;
import com.ralroRio.Model.ClientBookingInsert;
import com.ralroRio.Model.Coupon;
import com.ralroRio.R;
import com.ralroRio.SqliteDb.DatabaseHelper;
import com.ralroRio.Utils.AppPreference;
import com.ralroRio.Utils.BaseActivity;
import com.ralroRio.Utils.Constant;
import com.ralroRio.Utils.NetworkConnection;
import com.ralroRio.paymentpage.checkout.CheckoutManualActivity;
import com.ralroRio.paymentpage.payfort.ClientPayfortActivity;
import com.ralroRio.paymentpage.paytab.PaytabManualactivity;
import com.ralroRio.paymentpage.telr.TelrActivity;
import com.ralroRio.Utils.URLS;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives row check toggles from ClientBookingAdapter through OnCheckChangedListner.OnItemClick,
 * so the totals and the eight selection lists change each time the user ticks or unticks a row.
 */
public class ClientBookingFragment extends Fragment implements OnCheckChangedListner {
    @BindView(R.id.rvSummary)
    RecyclerView rvSummary;
    private ClientBookingAdapter adapter;
    @BindView(R.id.ckAll)
    CheckBox ckAll;
    @BindView(R.id.tvVat)
    RegularTextview tvVat;
    @BindView(R.id.tvVatValue)
    RegularTextview tvVatValue;
    @BindView(R.id.tvTotalValue)
    RegularTextview tvTotalValue;
    @BindView(R.id.tvDiscountValue)
    RegularTextview tvDiscountValue;
    @BindView(R.id.tvNetValue)
    RegularTextview tvNetValue;
    @BindView(R.id.tvBookingSummary)
    RegularTextview tvBookingSummary;
    @BindView(R.id.tvCouponmessage)
    RegularTextview tvCouponmessage;
    @BindView(R.id.tvBackOne)
    RegularTextview tvBackOne;
    @BindView(R.id.tvBackTwo)
    RegularTextview tvBackTwo;
    @BindView(R.id.tvCashOnService)
    RegularTextview tvCashOnService;
    @BindView(R.id.tvPayByCard)
    RegularTextview tvPayByCard;
    View view;
    /**
     * Rows handed to the adapter: one entry per stored booking whose computed rate is not 0,
     * whether or not that row is selected.
     */
    private List<ClientBookingInsert> list = new ArrayList<>();
    /**
     * The eight lists from here through subcharges are parallel: index i in each describes the
     * same selected booking. setAllArrayList appends to all eight and removeFromAllArrayList
     * removes from all eight, which keeps them aligned. Both payment paths send them as separate
     * arrays.
     */
    private ArrayList<String> selectedDate = new ArrayList<>();
    private ArrayList<String> recType = new ArrayList<>();
    private ArrayList<String> cs = new ArrayList<>();
    private ArrayList<Integer> bookinghrs = new ArrayList<>();
    private ArrayList<String> subcharges = new ArrayList<>();
    private ArrayList<Integer> cleaners = new ArrayList<>();
    private ArrayList<String> rate_ph = new ArrayList<>();
    private ArrayList<String> slotTime = new ArrayList<>();
    private List<String> invoiceIdlist = new ArrayList<>();
    /**
     * total is the sum of the selected rates before VAT, and discount is the coupon amount taken
     * off them. netvalue is (total - discount) plus VAT on that difference. TOTALSUM is total plus
     * VAT, with no discount applied.
     */
    private float total, discount, netvalue, TOTALSUM;
    private String supplyCharge;
    private DatabaseHelper databaseHelper;
    private AppPreference appPreference;
    private int VAT;

    /**
     * Coupon values for the cash request. They are filled only inside insertBooking.
     */
    String campaign_id, coupon_code, discounted_amount, discount_type, discount_value, customer_type, couponAppliedDate;

    @BindView(R.id.addnotes)
    RegularEditText addnotes;
    @BindView(R.id.tvApplyCoupon)
    RegularTextview tvApplyCoupon;
    @BindView(R.id.etCoupon)
    RegularEditText etCoupon;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    /**
     * The coupon returned by the apply-coupon request. It is null when no coupon is applied, and
     * the discount code reads it on every recalculation.
     */
    private Coupon couponRider;
    @BindView(R.id.llCoupon)
    LinearLayout llCoupon;
    @BindView(R.id.tvTotal)
    RegularTextview tvTotal;
    @BindView(R.id.tvBill)
    RegularTextview tvBill;
    @BindView(R.id.tvDate)
    RegularTextview tvDate;
    @BindView(R.id.tvRate)
    RegularTextview tvRate;
    @BindView(R.id.tvNetAmount)
    RegularTextview tvNetAmount;
    @BindView(R.id.tvDiscount)
    RegularTextview tvDiscount;
    @BindView(R.id.tvDiscountName)
    RegularTextview tvDiscountName;
    @BindView(R.id.llClose)
    LinearLayout llClose;
    @BindView(R.id.llVat)
    LinearLayout llVat;
    @BindView(R.id.llTotal)
    LinearLayout llTotal;
    @BindView(R.id.llDiscount)
    LinearLayout llDiscount;
    @BindView(R.id.llNetAmount)
    LinearLayout llNetAmount;

    /**
     * supplyCharge is parsed as a float for every rate. VAT is a whole percentage. Both are kept
     * in the fragment's arguments too, from which a fragment that the framework re-creates through
     * the empty constructor reads them back.
     */
    public ClientBookingFragment(String supplyCharge, int VAT) {
        this.supplyCharge = supplyCharge;
        this.VAT = VAT;
        Bundle args = new Bundle();
        args.putString("supplyCharge", supplyCharge);
        args.putInt("VAT", VAT);
        setArguments(args);
    }

    public ClientBookingFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are read before setAdapter runs, because the adapter is built with
        // supplyCharge. getRate also needs it.
        if (getArguments() != null) {
            supplyCharge = getArguments().getString("supplyCharge");
            VAT = getArguments().getInt("VAT");
        }
        view = inflater.inflate(R.layout.fragment_client_booking, container, false);
        // Binding must come first, because every later call in this method touches the bound
        // views.
        ButterKnife.bind(this, view);
        appPreference = new AppPreference(getActivity());
        // The order matters: setAdapter must run before setData, because setData calls
        // adapter.setCoupon and adapter.addAll.
        databaseHelper = new DatabaseHelper(getActivity());
        setAdapter();
        setColor();
        setDisblePayment();
        setData(true);

        Log.e("View Created ", "called");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume", "called");
    }

    /**
     * Replaces the row list and the eight selection lists, and zeroes the four totals, so a
     * rebuild never adds to stale sums. invoiceIdlist is not reset here.
     */
    public void clearAllList() {
        list = new ArrayList<>();
        selectedDate = new ArrayList<>();
        bookinghrs = new ArrayList<>();
        cleaners = new ArrayList<>();
        rate_ph = new ArrayList<>();
        recType = new ArrayList<>();
        cs = new ArrayList<>();
        slotTime = new ArrayList<>();
        subcharges = new ArrayList<>();
        total = 0;
        discount = 0;
        netvalue = 0;
        TOTALSUM = 0;
    }

    /**
     * Rebuilds the screen from the stored bookings. With isCheck true, every priced row is
     * selected and discounted. With false, all rows are listed but only the first listed row is
     * selected. Either way it ends with the same VAT arithmetic that OnItemClick uses.
     */
    private void setData(boolean isCheck) {
        ckAll.setChecked(isCheck);
        List<BookingSelection> selectionList = databaseHelper.getAllBooking();
        Log.e("  =  ", selectionList == null ? " data lost" : "" + selectionList.size());
        // Cleared after the fetch and before the loops, because both branches accumulate into
        // total, discount and the lists.
        clearAllList();
        if (isCheck) {
            for (int i = 0; i < selectionList.size(); i++) {
                float rate = getRate(selectionList.get(i));
                if (rate != 0) {
                    total = total + rate;
                    // A coupon whose multipleUsesByClient contains "no" is single-use. Only the
                    // stored booking at index 0 gets the discount, and later rows only add to
                    // total.
                    if (couponRider != null && couponRider.multipleUsesByClient.toLowerCase().contains("no")) {
                        if (i == 0) {
                            setDiscount(rate);
                        }
                    } else {
                        setDiscount(rate);
                    }
                    // Rows whose rate is 0, meaning getRate could not price them, are left out of
                    // both the adapter list and the selection lists.
                    list.add(new ClientBookingInsert(rate, selectionList.get(i).getBooking_date()));
                    setAllArrayList(selectionList.get(i));
                }
            }
            // The coupon's amount, its percentage flag and its use rule go to the adapter. With no
            // coupon, zero and false are passed instead.
            if (couponRider != null) {
                adapter.setCoupon(true, Float.parseFloat(couponRider.discountAmount), couponRider.isPercentage, couponRider.multipleUsesByClient);
            } else {
                adapter.setCoupon(true, 0, false, "");
            }
            adapter.addAll(list, true);
        } else {
            for (int i = 0; i < selectionList.size(); i++) {
                float rate = getRate(selectionList.get(i));
                if (rate != 0) {
                    list.add(new ClientBookingInsert(rate, selectionList.get(i).getBooking_date()));
                }
            }

            // This branch needs at least one stored booking, because get(0) is read
            // unconditionally. The selected row is the first listed one, which is the first stored
            // one unless that has rate 0 and so is not listed.
            BookingSelection first = list.isEmpty() ? selectionList.get(0) : databaseHelper.getBooking(list.get(0).getDate());
            float rate = getRate(first);

            if (rate != 0) {
                total = total + rate;
                setDiscount(rate);
            }
            setAllArrayList(first);
            if (couponRider != null) {
                adapter.setCoupon(true, Float.parseFloat(couponRider.discountAmount), couponRider.isPercentage, couponRider.multipleUsesByClient);
            } else {
                adapter.setCoupon(true, 0, false, "");
            }
            adapter.addAll(list, false);
        }

        // Example: total 300, discount 30 and VAT 5 give netvalue 270, then vatAmount 13.5.
        // TOTALSUM is 300 + 15 = 315, and the final netvalue is 283.5. VAT is worked out on the
        // discounted amount for netvalue, but on the full total for TOTALSUM.
        netvalue = total - discount;
        float vatAmount = netvalue * VAT / 100;
        TOTALSUM = total + (total * VAT / 100);
        netvalue = netvalue + vatAmount;
        setDataInText(vatAmount);

    }

    /**
     * Adds the coupon's discount for one row's rate into the running discount. The parameter is
     * that single rate, not the whole total. Any exception, including one raised while reading a
     * missing coupon or a non-numeric amount, is caught and leaves discount unchanged.
     */
    public void setDiscount(float total) {
        try {
            float percentageDiscount = Float.parseFloat(couponRider.discountAmount);
            if (couponRider != null) {
                if (couponRider.isPercentage) {
                    // Percentage example: a 10% coupon on a rate of 300 adds 30. The cap keeps the
                    // discount at or below the rate, even for coupons above 100%.
                    float discountValue = (percentageDiscount * total) / 100;
                    if (discountValue > total) {
                        discountValue = total;
                    }
                    discount = discount + discountValue;
                } else {
                    // A fixed-amount coupon is also capped at the row's rate. For example, 50 off
                    // a 30 row adds only 30.
                    float value = percentageDiscount;
                    if (percentageDiscount > total) {
                        value = total;
                    }
                    discount = discount + value;
                }
            }
        } catch (Exception e) {
            Log.e("Exception = ", e.getMessage());
        }
    }

    /**
     * Mirrors setDiscount with subtraction and the same caps. Unticking a row therefore removes
     * exactly what ticking it added, provided the coupon has not changed in between.
     */
    public void removeDiscount(float total) {
        try {
            float percentageDiscount = Float.parseFloat(couponRider.discountAmount);
            if (couponRider != null) {
                if (couponRider.isPercentage) {
                    float discountValue = (percentageDiscount * total) / 100;
                    if (discountValue > total) {
                        discountValue = total;
                    }
                    discount = discount - discountValue;
                } else {
                    float value = percentageDiscount;
                    if (percentageDiscount > total) {
                        value = total;
                    }
                    discount = discount - value;
                }
            }
        } catch (Exception e) {
            Log.e("Exception = ", e.getMessage());
        }
    }

    /**
     * Prices one booking as the hourly rate plus a percentage service charge, times hours, times
     * cleaners, with the supply charge added per hour or once. Any parse failure inside the try
     * returns 0, and every caller treats 0 as "do not list".
     */
    public float getRate(BookingSelection selection) {
        float hourlyRate;
        String rec = selection.getRecurrenceWithEc();
        if (rec == null || rec.equals("")) {
            // With no recurrence value set, the rate is pulled from recurrence_type. Example:
            // "week-40:x" becomes "week-40" after splitting on ':', and then "40" after taking the
            // part after '-'.
            rec = selection.getRecurrence_type();
            if (rec.contains(":")) {
                String[] recArray = rec.split(":");
                if (recArray.length > 0) {
                    rec = recArray[0];
                }
            }
            if (rec.contains("-")) {
                String[] recArray = rec.split("-");
                if (recArray.length > 0) {
                    rec = recArray[1];
                }

            }
        }

        try {
            hourlyRate = Float.parseFloat(rec);
            int hour = Integer.parseInt(selection.getHours());
            int maid = Integer.parseInt(selection.getCleaners());
            float charges = Float.parseFloat(selection.getServiceCharge());
            float supply = Float.parseFloat(supplyCharge);
            // The service charge percentage is dropped when the sub-charge preference contains
            // "no". setAllArrayList records "0" for it in the same case.
            if (appPreference.getIsSubChargeApplied().contains("no")) {
                charges = 0;
            }

            // Supply charge is added per hour and cleaner unless it is billed once per booking
            if (!appPreference.getCleaningSupplyType().contains("per_booking")) {
                // Example with rate 40, charge 10%, supply 5, 3 hours and 2 cleaners: (40 + 4 + 5)
                // * 3 * 2 = 294.
                float booking = hourlyRate + ((hourlyRate * charges) / 100);
                if (selection.getSupply_charge().equals("yes")) {
                    booking = booking + supply;
                }
                booking = booking * hour * maid;
                return booking;
            } else {
                // The same inputs billed per booking: (40 + 4) * 3 * 2 + 5 = 269.
                float booking = hourlyRate + ((hourlyRate * charges) / 100);
                booking = booking * hour * maid;
                if (selection.getSupply_charge().equals("yes")) {
                    booking = booking + supply;
                }

                return booking;
            }

        } catch (Exception e) {
            Log.e("Exception =", e.getMessage());

        }
        return 0;
    }

    @Override
    public void OnItemClick(int position, boolean isCheck) {
        // The toggled row's rate is read from the adapter's list, which holds only the priced
        // rows.
        float value = adapter.getList().get(position).getRate();

        List<BookingSelection> selectionList = databaseHelper.getAllBooking();

        // A single-use coupon is only added or removed when the adapter's first row is toggled.
        // Other rows change only total and the selection lists.
        if (couponRider != null && couponRider.multipleUsesByClient.toLowerCase().contains("no")) {
            if (position == 0) {
                if (isCheck) {
                    setDiscount(value);
                } else {
                    removeDiscount(value);
                }
            }
        } else {
            if (isCheck) {
                setDiscount(value);
            } else {
                removeDiscount(value);
            }

        }

        if (isCheck) {
            total = total + value;
            // Rows whose rate is 0 are not listed, so the row is found by its date, not by its
            // position in the stored list.
            setAllArrayList(databaseHelper.getBooking(adapter.getList().get(position).getDate()));
        } else {
            total = total - value;
            // The date locates this row's slot in the parallel lists, because selection order can
            // differ from display order after rows have been toggled.
            int index = selectedDate.indexOf(adapter.getList().get(position).getDate());
            removeFromAllArrayList(index);
        }


        // Recomputed exactly as in setData, so the displayed totals stay the same whether they are
        // reached by toggling rows one at a time or by a full rebuild.
        netvalue = total - discount;
        float vatAmount = netvalue * VAT / 100;
        TOTALSUM = total + (total * VAT / 100);
        netvalue = netvalue + vatAmount;
        setDataInText(vatAmount);

        Log.e("On Item Click :- " + isCheck, position + " and date list" + selectedDate.toString());
        // The select-all box follows the row state: it is ticked only when every listed row is
        // selected.
        if (selectedDate.size() < adapter.getList().size()) {
            ckAll.setChecked(false);
        }
        if (selectedDate.size() == adapter.getList().size()) {
            ckAll.setChecked(true);
        }
    }

    /**
     * Appends one booking to each of the eight parallel lists. It must always be paired with
     * removeFromAllArrayList at the same index, or the arrays sent to the server go out of step.
     */
    public void setAllArrayList(BookingSelection selection) {
        selectedDate.add(selection.getBooking_date());
        bookinghrs.add(Integer.parseInt(selection.getHours()));
        cleaners.add(Integer.parseInt(selection.getCleaners()));
        rate_ph.add(selection.getRate_ph());
        recType.add(selection.getRecurrence_type());
        cs.add(selection.getSupply_charge());
        // Stored as "start-end", with the end time worked out by the hosting BaseActivity from the
        // start slot and the number of hours.
        String timeSlot = selection.getTime_slot() + "-" + ((BaseActivity) getActivity()).getEndTime(selection.getTime_slot(), Integer.parseInt(selection.getHours()));
        slotTime.add(timeSlot);

        subcharges.add(appPreference.getIsSubChargeApplied().contains("yes") ? selection.getServiceCharge() : "0");
    }

    /**
     * index is a primitive int, so the Integer lists bookinghrs and cleaners remove by position
     * rather than by value, just like the String lists.
     */
    public void removeFromAllArrayList(int index) {
        selectedDate.remove(index);
        bookinghrs.remove(index);
        cleaners.remove(index);
        rate_ph.remove(index);
        recType.remove(index);
        cs.remove(index);
        slotTime.remove(index);
        subcharges.remove(index);
    }

    /**
     * Refreshes the VAT label and the four amount fields, each formatted by BaseActivity and
     * prefixed with the stored currency.
     */
    public void setDataInText(float vatAmount) {
        tvVat.setText("Vat " + ((BaseActivity) getActivity()).formetSingleValue("" + VAT) + "%");
        tvVatValue.setText(appPreference.getCurrency() + " " + ((BaseActivity) getActivity()).formetValue("" + vatAmount));
        tvTotalValue.setText(appPreference.getCurrency() + " " + ((BaseActivity) getActivity()).formetValue("" + total));
        tvDiscountValue.setText(appPreference.getCurrency() + " " + ((BaseActivity) getActivity()).formetValue("" + discount));
        tvNetValue.setText(appPreference.getCurrency() + " " + ((BaseActivity) getActivity()).formetValue("" + netvalue));
    }

    /**
     * Tints the labels, the checkbox and both payment button backgrounds with the company colour
     * string stored in preferences. Color.parseColor throws if that string is not a colour it
     * accepts.
     */
    public void setColor() {
        ivClose.setBackgroundColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        tvApplyCoupon.setBackgroundColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        tvBookingSummary.setTextColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        tvTotalValue.setTextColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        tvVatValue.setTextColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        tvDiscountValue.setTextColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        tvNetValue.setTextColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        tvBackOne.setTextColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        tvBackTwo.setTextColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        ckAll.setButtonTintList(ColorStateList.valueOf(Color.parseColor(appPreference.getCompanyPrimaryColor())));
        Drawable cashService = tvCashOnService.getBackground();
        cashService = DrawableCompat.wrap(cashService);
        DrawableCompat.setTint(cashService, Color.parseColor(appPreference.getCompanyPrimaryColor()));
        Drawable payByCard = tvPayByCard.getBackground();
        payByCard = DrawableCompat.wrap(payByCard);
        DrawableCompat.setTint(payByCard, Color.parseColor(appPreference.getCompanyPrimaryColor()));
    }

    /**
     * Registers this fragment's OnItemClick as the adapter's toggle callback. The adapter also
     * receives supplyCharge.
     */
    public void setAdapter() {
        adapter = new ClientBookingAdapter(getActivity(), supplyCharge, this::OnItemClick);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        rvSummary.setLayoutManager(layoutManager);
        rvSummary.setNestedScrollingEnabled(false);
        rvSummary.setHasFixedSize(true);
        rvSummary.setItemViewCacheSize(20);
        adapter.setHasStableIds(true);
        rvSummary.setAdapter(adapter);
    }

    /**
     * Both back labels go back. setDisblePayment decides which of the two is visible.
     */
    @OnClick(R.id.tvBackOne)
    public void tvBackOneClick() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.tvBackTwo)
    public void tvBackTwoClick() {
        getActivity().onBackPressed();
    }

    /**
     * Cash payment sends the selected bookings straight to the server, with no gateway involved.
     */
    @OnClick(R.id.tvCashOnService)
    public void tvCashOnServiceClick() {
        insertBooking();
    }


    @OnClick(R.id.tvPayByCard)
    public void tvPayByCard() {

        // By default the card amount is TOTALSUM, which has no discount. Only a coupon whose
        // payment type is online or both switches it to netvalue, the discounted amount with VAT.
        BigDecimal amount = new BigDecimal(TOTALSUM);
        if (couponRider != null && (couponRider.paymentType.toLowerCase().contains("online") || couponRider.paymentType.toLowerCase().contains("both"))) {
            amount = new BigDecimal(netvalue);
        }
        // new BigDecimal(float) carries the float's full binary value. Rounding to 2 places
        // HALF_UP turns a netvalue of 283.5 into "283.50".
        BigDecimal amount1 = amount.setScale(2, RoundingMode.HALF_UP);
        if (couponRider != null) {
            if (couponRider.paymentType.toLowerCase().contains("online") || couponRider.paymentType.toLowerCase().contains("both")) {
                // When an online-capable coupon brings the amount to exactly 0.00, there is
                // nothing to charge, so the booking is sent through the cash request instead of a
                // gateway.
                if (amount1.toString().equals("0.00")) {
                    insertBooking();
                } else {
                    payByCard(amount1);
                }

            } else {
                payByCard(amount1);
            }
        } else {
            payByCard(amount1);
        }


    }

    /**
     * Card payment is shown unless the preference exists and contains "Yes". The visible back
     * label swaps to match.
     */
    private void setDisblePayment() {
        if (appPreference.getDisableOnlinePayment() == null || !appPreference.getDisableOnlinePayment().contains("Yes")) {
            tvPayByCard.setVisibility(View.VISIBLE);
            tvBackOne.setVisibility(View.GONE);
            tvBackTwo.setVisibility(View.VISIBLE);

        } else {
            tvPayByCard.setVisibility(View.GONE);
            tvBackOne.setVisibility(View.VISIBLE);
            tvBackTwo.setVisibility(View.GONE);
        }
    }


    /**
     * Writes everything the gateway screens need into the "paymentinfo" preferences, then starts
     * the screen for the configured gateway. When offline it only shows a snackbar.
     */
    public void payByCard(BigDecimal amount) {
        if (NetworkConnection.isOnline(getActivity())) {
            Log.e("amountpayment", "........" + amount.toString() + "......" + TOTALSUM);
            // An empty id is added on every call. Copying into a HashSet removes duplicates, so
            // the stored set holds that single value however often the user taps.
            invoiceIdlist.add("");
            Set<String> invoiceset = new HashSet<>();
            invoiceset.addAll(invoiceIdlist);
            SharedPreferences sharedPreferencesoutStanding = getActivity().getSharedPreferences("paymentinfo", Context.MODE_PRIVATE);

            SharedPreferences.Editor prefs = sharedPreferencesoutStanding.edit();
            prefs.putString("userId", Constant.AUTH);
            prefs.putString("customer_id", appPreference.getCustomerId());
            prefs.putString("currency", appPreference.getCurrency());
            prefs.putString("ip_address", appPreference.getIpAddress());
            prefs.putString("payment", "outstand");
            prefs.putString("clientbook", "booking");
            prefs.putString("amount", amount.toString());
            prefs.putStringSet("invoiceid", invoiceset);
            // Coupon fields go to the gateway only for coupons allowed online. Otherwise the
            // coupon's message is shown and the payment goes ahead without them.
            if (couponRider != null) {
                if (couponRider.paymentType.toLowerCase().contains("online") || couponRider.paymentType.toLowerCase().contains("both")) {
                    prefs.putString("campaign_id", couponRider.campaignId);
                    prefs.putString("discounted_amount", discount + "");
                    prefs.putString("coupon_code", couponRider.couponCode);
                    prefs.putString("discount_type", couponRider.discountType);
                    prefs.putString("discount_value", couponRider.discountAmount);
                    prefs.putString("customer_type", couponRider.customerType);
                    prefs.putString("couponAppliedDate", getcouponAppliedDate());

                } else {
                    Toast.makeText(getContext(), couponRider.message, Toast.LENGTH_LONG).show();

                }

            }

            // The parallel lists are stored as Gson JSON arrays under the gateway's keys, so the
            // gateway screen can rebuild the same index-aligned selection.
            Gson gson = new Gson();
            String recTypeList = gson.toJson(recType);
            String csList = gson.toJson(cs);
            String bookingHrList = gson.toJson(bookinghrs);
            String selectedDateList = gson.toJson(selectedDate);
            String subChargesList = gson.toJson(subcharges);
            String slotTimeList = gson.toJson(slotTime);
            String cleanerList = gson.toJson(cleaners);
            String rateList = gson.toJson(rate_ph);
            prefs.putString("typeamountlist", recTypeList);
            prefs.putString("cslist", csList);
            prefs.putString("selected_hourlist1", bookingHrList);
            prefs.putString("constructedDatelist", selectedDateList);
            prefs.putString("extra_chargelist", subChargesList);
            prefs.putString("tottimelist", slotTimeList);
            prefs.putString("maidlsit1", cleanerList);

            // VAT is stored as a float percentage, for example 5 becomes 5.0.
            prefs.putFloat("totatlTax", VAT);
            prefs.putString("addnotes", addnotes.getText().toString().trim());
            prefs.putString("rphlist", rateList);
            prefs.putString("payment_settings_gateway", appPreference.getPaymentSettingGateway());
            prefs.putString("payment_settings_merchantidentifier", appPreference.getPaymentMerchantIdentifire());
            prefs.putString("payment_settings_accesscode", appPreference.getPaymentSettingAccessCode());
            prefs.putString("sha_request_phrase", appPreference.getShaRequestPhrase());
            prefs.putString("sha_type", appPreference.getShaType());
            prefs.putString("currency", appPreference.getCurrency());

            // commit writes synchronously, so the values are on disk before the gateway activity
            // below is started.
            prefs.commit();

            // A zero amount is refused here. tvPayByCard sends zero-amount coupon payments to
            // insertBooking before they reach this method.
            if (amount.toString().equalsIgnoreCase("0.00")) {
                Toast.makeText(getActivity(), "Atlease select one booking amount", Toast.LENGTH_SHORT).show();
            } else {
                // The gateway name from preferences is matched case-insensitively against four
                // names. Any other name starts no screen.
                if (appPreference.getPaymentSettingGateway().equalsIgnoreCase("telr")) {
                    startActivity(new Intent(getActivity(), TelrActivity.class));
                } else if (appPreference.getPaymentSettingGateway().equalsIgnoreCase("checkout")) {
                    Intent intent = new Intent(getActivity(), CheckoutManualActivity.class);
                    getActivity().startActivity(intent);
                    // The checkout and paytabs screens also get a second "paymentinfo1" file with
                    // currency, client email, amount and coupon fields. Checkout stores the amount
                    // as a float string, while paytabs stores the BigDecimal string.
                    SharedPreferences sharedPreferencesoutStanding1 = getActivity().getSharedPreferences("paymentinfo1", Context.MODE_PRIVATE);

                    SharedPreferences.Editor prefs1 = sharedPreferencesoutStanding1.edit();
                    prefs1.putString("currency", appPreference.getCurrency());
                    prefs1.putString("clients_email", appPreference.getClientEmail());
                    prefs1.putString("amount", amount.floatValue() + "");
                    if (couponRider != null) {
                        if (couponRider.paymentType.toLowerCase().contains("online") || couponRider.paymentType.toLowerCase().contains("both")) {
                            prefs1.putString("campaign_id", couponRider.campaignId);
                            prefs1.putString("discounted_amount", discount + "");
                            prefs1.putString("coupon_code", couponRider.couponCode);
                            prefs1.putString("discount_type", couponRider.discountType);
                            prefs1.putString("discount_value", couponRider.discountAmount);
                            prefs1.putString("customer_type", couponRider.customerType);
                            prefs1.putString("couponAppliedDate", getcouponAppliedDate());

                        } else {
                            Toast.makeText(getContext(), couponRider.message, Toast.LENGTH_LONG).show();

                        }

                    }

                    prefs1.commit();
                } else if (appPreference.getPaymentSettingGateway().equalsIgnoreCase("payfort")) {
                    Intent payfortIntent = new Intent(getActivity(), ClientPayfortActivity.class);
                    getActivity().startActivity(payfortIntent);
                    Log.e("amountpayment", "........" + amount.toString() + "......" + selectedDateList);


                } else if (appPreference.getPaymentSettingGateway().equalsIgnoreCase("paytabs")) {
                    Intent paytabIntent = new Intent(getActivity(), PaytabManualactivity.class);
                    getActivity().startActivity(paytabIntent);
                    SharedPreferences sharedPreferencesoutStanding1 = getActivity().getSharedPreferences("paymentinfo1", Context.MODE_PRIVATE);

                    SharedPreferences.Editor prefs1 = sharedPreferencesoutStanding1.edit();
                    Log.e("checkamount", "........" + amount.toEngineeringString());
                    prefs1.putString("currency", appPreference.getCurrency());
                    prefs1.putString("clients_email", appPreference.getClientEmail());
                    prefs1.putString("amount", amount.toString());
                    if (couponRider != null) {
                        if (couponRider.paymentType.toLowerCase().contains("online") || couponRider.paymentType.toLowerCase().contains("both")) {
                            prefs1.putString("campaign_id", couponRider.campaignId);
                            prefs1.putString("discounted_amount", discount + "");
                            prefs1.putString("coupon_code", couponRider.couponCode);
                            prefs1.putString("discount_type", couponRider.discountType);
                            prefs1.putString("discount_value", couponRider.discountAmount);
                            prefs1.putString("customer_type", couponRider.customerType);
                            prefs1.putString("couponAppliedDate", getcouponAppliedDate());

                        } else {
                            Toast.makeText(getContext(), couponRider.message, Toast.LENGTH_LONG).show();

                        }

                    }

                    prefs1.commit();


                }
            }

        } else {
            // Nothing is stored and no gateway is opened without a network connection.
            Snackbar.make(view, NetworkConnection.NO_NETWORK, Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }
    }

    private void clearLogDetails() {
        for (int i = 0; i < selectedDate.size(); i++) {
            databaseHelper.deleteBooking(selectedDate.get(i));
            databaseHelper.closeDB();
        }
    }

    /**
     * Returns the dates the coupon covers. A single-use coupon gives only the first selected date,
     * so at least one selection is expected then. Otherwise all dates are joined with commas, for
     * example d1,d2. With no coupon it returns an empty string.
     */
    public String getcouponAppliedDate() {
        String value = "";
        if (couponRider != null) {
            if (couponRider.multipleUsesByClient.toLowerCase().contains("no")) {
                value = selectedDate.get(0);
            } else {
                for (int i = 0; i < selectedDate.size(); i++) {
                    if (value.equals("")) {
                        value = selectedDate.get(i);
                    } else {
                        value = value + "," + selectedDate.get(i);
                    }
                }
            }
        }

        return value;
    }

    public void insertBooking() {
        // The progress dialog is only shown while the fragment is visible. Every response path
        // below checks visibility in the same way before dismissing it.
        if (isVisible()) {
            ((BaseActivity) getActivity()).showProgress("");
        }

        // Coupon fields are sent only when the coupon allows cash. These fields are assigned
        // nowhere else, so they are cleared first: a coupon removed after an earlier attempt is
        // not sent again.
        campaign_id = null;
        discounted_amount = null;
        discount_type = null;
        discount_value = null;
        customer_type = null;
        couponAppliedDate = null;
        coupon_code = null;
        if (couponRider != null) {
            // Cash orders carry the coupon only when its payment type contains cash or both.
            // Otherwise the user sees the coupon's message and the booking is sent without the
            // discount fields.
            if (couponRider.paymentType.toLowerCase().contains("cash") || couponRider.paymentType.toLowerCase().contains("both")) {
                campaign_id = couponRider.campaignId;
                discounted_amount = discount + "";
                discount_type = couponRider.discountType;
                discount_value = couponRider.discountAmount;
                customer_type = couponRider.customerType;
                couponAppliedDate = getcouponAppliedDate();
                coupon_code = couponRider.couponCode;
            } else {
                Toast.makeText(getContext(), couponRider.message, Toast.LENGTH_LONG).show();

            }
        }


        // Sends the eight parallel lists as separate arrays, plus VAT as a float and the raw notes
        // text. Index i in each array describes the same booking.
        Call<ResponseBody> call = RetrofitClient.createService(RetrofitService.class).clientBookingInsert(URLS.INSERTCLINET, Constant.AUTH, appPreference.getCustomerId(), recType, cs, bookinghrs, selectedDate,
                subcharges, slotTime, cleaners, (float) VAT,
                addnotes.getText().toString(), rate_ph, campaign_id, coupon_code, discount_type, discount_value, customer_type, couponAppliedDate);
        Log.e("Get Service Charge ==>", "URL: " + call.request().url().toString());
        call.enqueue(new Callback<ResponseBody>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Nothing is left to update once the user has left this screen.
                if (!isAdded()) {
                    return;
                }

                // A non-empty body is parsed as ClientBooking. Only error == false counts as
                // success.
                if (response.body() != null) {
                    try {
                        String json = response.body().string();

                        Log.e("Service Charge Response", ":=" + json);
                        if (json != null && json.length() != 0) {
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            Type type = new TypeToken<ClientBooking>() {
                            }.getType();
                            ClientBooking clientBooking = gson.fromJson(json, type);
                            if (clientBooking.error == false) {
                                if (isVisible()) {
                                    ((BaseActivity) getActivity()).dismissProgress();
                                }
                                Toast.makeText(getActivity(), "Booking Success!", Toast.LENGTH_LONG).show();
                                // On success the stored bookings are deleted and the back stack is
                                // cleared. When the server reports an error, the progress dialog
                                // is dismissed and no message is shown.
                                removefromLocal();

                            }
                        }
                        if (isVisible()) {
                            ((BaseActivity) getActivity()).dismissProgress();
                        }

                    } catch (IOException e) {
                        Log.e("Exception = ", e.getMessage());
                        if (isVisible()) {
                            ((BaseActivity) getActivity()).dismissProgress();
                        }

                    }
                } else if (isVisible()) {
                    // An error status has no body.
                    ((BaseActivity) getActivity()).dismissProgress();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (isVisible()) {
                    ((BaseActivity) getActivity()).dismissProgress();
                }
            }
        });
    }

    /**
     * Deletes every selected date from the local store, closing the helper after each delete, then
     * clears the back stack through the hosting BaseActivity. Unselected bookings stay stored.
     */
    public void removefromLocal() {
        for (int i = 0; i < selectedDate.size(); i++) {
            databaseHelper.deleteBooking(selectedDate.get(i));
            databaseHelper.closeDB();

        }
        ((BaseActivity) getActivity()).clearBackStack();
    }

    /**
     * Ticking select-all re-selects and re-discounts every priced row. Unticking leaves only the
     * first listed row selected.
     */
    @OnClick(R.id.ckAll)
    public void ckAllChanged() {
        if (ckAll.isChecked()) {
            setData(true);
        } else {
            setData(false);
        }
    }

    /**
     * A disabled coupon field means a coupon is already applied, so a second tap does nothing
     * until llClose removes it.
     */
    @OnClick(R.id.tvApplyCoupon)
    public void tvApplyCouponClicked() {
        if (etCoupon.getText().toString().length() == 0) {
            Toast.makeText(getContext(), "Please enter coupon code!", Toast.LENGTH_LONG).show();
        } else {
            if (etCoupon.isEnabled()) {
                applyCouponCode();
            }
        }
    }

    /**
     * Sends the typed code with the customer id. The result replaces couponRider and recalculates
     * every total.
     */
    public void applyCouponCode() {
        if (isVisible()) {
            ((BaseActivity) getActivity()).showProgress("");
        }

        Call<ResponseBody> call = RetrofitClient.createService(RetrofitService.class).applyCouponCode(URLS.APPLYCOUPON, Constant.AUTH, etCoupon.getText().toString(), appPreference.getCustomerId());
        Log.e("Get Service Charge ==>", "URL: " + call.request().url().toString());
        call.enqueue(new Callback<ResponseBody>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Nothing is left to update once the user has left this screen.
                if (!isAdded()) {
                    return;
                }

                if (response.body() != null) {
                    try {
                        String json = response.body().string();

                        Log.e("Coupon Response", ":=" + json);
                        if (json != null && json.length() != 0) {
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            Type type = new TypeToken<Coupon>() {
                            }.getType();
                            couponRider = gson.fromJson(json, type);
                            // Status code 1 means the coupon was accepted: the field is locked,
                            // the close control appears, and the totals are recomputed with the
                            // discount.
                            if (couponRider.statusCode == 1) {
                                llClose.setVisibility(View.VISIBLE);
                                tvApplyCoupon.setText("Applied");
                                etCoupon.setEnabled(false);
                                setCouponData(couponRider);
                            } else {
                                // The message is read before couponRider is cleared. setData(true)
                                // then rebuilds the totals without any discount.
                                String message = couponRider.message;
                                etCoupon.setText("");
                                couponRider = null;
                                setData(true);

                                Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
                                View snackbarView = snackbar.getView();
                                // A rejected coupon is reported in a centred snackbar with a fixed
                                // red background.
                                snackbarView.setBackgroundColor(Color.parseColor("#bd362f"));
                                TextView textView = snackbarView.findViewById(R.id.snackbar_text);
                                textView.setGravity(Gravity.CENTER);
                                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                snackbar.show();
                            }
                            if (isVisible()) {
                                ((BaseActivity) getActivity()).dismissProgress();
                            }
                        }
                        if (isVisible()) {
                            ((BaseActivity) getActivity()).dismissProgress();
                        }

                    } catch (IOException e) {
                        Log.e("Exception = ", e.getMessage());
                        if (isVisible()) {
                            ((BaseActivity) getActivity()).dismissProgress();
                        }

                    }
                } else if (isVisible()) {
                    // An error status has no body.
                    ((BaseActivity) getActivity()).dismissProgress();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (isVisible()) {
                    ((BaseActivity) getActivity()).dismissProgress();
                }
            }
        });
    }

    ;

    /**
     * A discountType containing "percentage" marks the coupon as percentage-based before pricing.
     * Otherwise the flag keeps the value parsed from the response. setData(true) then re-selects
     * every row, so any earlier manual unticking is lost.
     */
    public void setCouponData(Coupon coupon) {
        if (coupon.discountType.contains("percentage")) {
            couponRider.isPercentage = true;
        }
        tvCouponmessage.setText(couponRider.message);


        setData(true);
    }


    /**
     * Removes the applied coupon, unlocks the code field and clears its message. Re-running
     * setData(true) recomputes all totals with no discount.
     */
    @OnClick(R.id.llClose)
    public void onViewClicked() {
        llClose.setVisibility(View.GONE);
        tvApplyCoupon.setText("Apply");
        etCoupon.setText("");
        tvCouponmessage.setText("");
        etCoupon.setEnabled(true);
        couponRider = null;
        setData(true);
    }


}
