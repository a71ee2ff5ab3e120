/*
 * Final step of a guest booking flow. It reads the bookings saved in the local database, prices
 * each one, applies an optional coupon and shows the totals with VAT. It then either submits the
 * booking for cash payment or hands the amount to a card payment screen. The running figures
 * total, discount, netvalue and TOTALSUM are shared state: setData rebuilds them from scratch, and
 * OnItemClick adjusts them one row at a time. Both keep selectedDate and subcharges in step with
 * the checked rows. The coupon held in couponRider is read by every pricing and submit path, and a
 * successful submit logs the guest in and clears the local booking data.
 */
package com.ralroRio.Fragments.GuestBooking;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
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
import com.ralroRio.Activity.GuestBookingActivity;
import com.ralroRio.Activity.HomeActivity;
import com.ralroRio.Activity.LoginActivity;
import com.ralroRio.Adapter.GuestBookingAdapter;
import com.ralroRio.CustomViews.EditTexts.RegularEditText;
import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.Interfaces.OnCheckChangedListner;
import com.ralroRio.Interfaces.RetrofitService;
import com.ralroRio.Model.Coupon;
import com.ralroRio.Model.GuestBooking;
import com.ralroRio.Model.GuestBookingData;
import com.ralroRio.Model.GuestBookingSingleData;
import com.ralroRio.Model.GuestBookingSuccess;
import com.ralroRio.Model.GuestRegistration;
import com.ralroRio.Model.LoginData;
import com.ralroRio.R;
import com.ralroRio.SqliteDb.DatabaseHelper;
import com.ralroRio.Utils.AppPreference;
import com.ralroRio.Utils.BaseActivity;
import com.ralroRio.Utils.Constant;
import com.ralroRio.Utils.NetworkConnection;
import com.ralroRio.paymentpage.checkout.CheckoutActivity;
import com.ralroRio.paymentpage.payfort.PayfortActivity;
import com.ralroRio.paymentpage.paytab.GuestPaytabManualactivity;
import com.ralroRio.paymentpage.telr.TelrActivity;
import com.ralroRio.Utils.URLS;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the list adapter's check listener, so toggling a row in rvSummary calls back into
 * OnItemClick, which updates the totals for that row.
 */
public class GuestBookingFourFragment extends Fragment implements OnCheckChangedListner {

    @BindView(R.id.ckAll)
    CheckBox ckAll;
    @BindView(R.id.tvRate)
    RegularTextview tvRate;
    @BindView(R.id.tvBill)
    RegularTextview tvBill;
    @BindView(R.id.tvDate)
    RegularTextview tvDate;
    @BindView(R.id.tvVat)
    RegularTextview tvVat;
    @BindView(R.id.llTotal)
    LinearLayout llTotal;
    @BindView(R.id.rvSummary)
    RecyclerView rvSummary;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvVatValue)
    RegularTextview tvVatValue;
    @BindView(R.id.tvTotalValue)
    RegularTextview tvTotalValue;
    @BindView(R.id.tvDiscountValue)
    RegularTextview tvDiscountValue;
    @BindView(R.id.tvNetValue)
    RegularTextview tvNetValue;
    @BindView(R.id.tvDiscount)
    RegularTextview tvDiscount;
    @BindView(R.id.tvDiscountName)
    RegularTextview tvDiscountName;
    @BindView(R.id.llVat)
    LinearLayout llVat;
    @BindView(R.id.tvTotal)
    RegularTextview tvTotal;
    @BindView(R.id.llDiscount)
    LinearLayout llDiscount;
    @BindView(R.id.tvNetAmount)
    RegularTextview tvNetAmount;
    @BindView(R.id.llNetAmount)
    LinearLayout llNetAmount;
    @BindView(R.id.tvBookingSummary)
    RegularTextview tvBookingSummary;
    @BindView(R.id.addnotes)
    RegularEditText addnotes;
    @BindView(R.id.tvCashOnService)
    RegularTextview tvCashOnService;
    @BindView(R.id.tvBackOne)
    RegularTextview tvBackOne;
    @BindView(R.id.tvPayByCard)
    RegularTextview tvPayByCard;
    @BindView(R.id.tvBackTwo)
    RegularTextview tvBackTwo;
    @BindView(R.id.llClose)
    LinearLayout llClose;
    @BindView(R.id.tvApplyCoupon)
    RegularTextview tvApplyCoupon;
    @BindView(R.id.llCoupon)
    LinearLayout llCoupon;
    @BindView(R.id.etCoupon)
    RegularEditText etCoupon;
    @BindView(R.id.tvCouponmessage)
    RegularTextview tvCouponmessage;
    View view;
    /**
     * One entry per checked booking, in the form "date timeslot-endtime". It is kept at the same
     * index as subcharges, so the two lists must always be added to and removed from together.
     */
    private ArrayList<String> selectedDate = new ArrayList<>();
    /**
     * Surcharge percentage strings for the checked bookings, index-aligned with selectedDate; both
     * are sent to the server and to the payment screens.
     */
    private ArrayList<String> subcharges = new ArrayList<>();
    private String clients_places, clients_emirates, recurrences_type, clients_buildings, clients_name;
    private String clients_email, clients_appartment, clients_building_type, cleaning_supplies, clients_phone_start, clients_phone;
    private String clients_state, clients_zipcode, booking_items_hours, maids, booking_price, name, rate_ph;
    /**
     * total is the pre-VAT sum of checked rates, and discount is the summed coupon reduction.
     * TOTALSUM is total plus VAT with no discount, and netvalue is (total - discount) plus VAT on
     * that figure.
     */
    private float total = 0, TOTALSUM = 0, discount = 0, netvalue = 0;
    /**
     * VAT percentage as a whole number, refreshed from the single-booking record each time getRate
     * runs, so it is only current after at least one rate has been computed.
     */
    private int VAT = 0;
    private AppPreference appPreference;
    private DatabaseHelper databaseHelper;
    private GuestBookingAdapter adapter;
    /**
     * Coupon returned by the apply-coupon call. It is null when no coupon is active, and every
     * discount, payment and submit path checks it.
     */
    private Coupon couponRider;
    /**
     * Coupon fields sent with a cash booking, filled in insertBooking only when the coupon allows
     * cash or both payment types.
     */
    String campaign_id, coupon_code, discount_type, discount_value, customer_type, couponAppliedDate, discounted_amount;
    /**
     * Refreshes the activity's contact details, then selects every booking and recomputes all
     * totals as if the select-all box had been ticked.
     */
    public void setDataFromPrevious() {
        ((GuestBookingActivity) getActivity()).setContactInformation();
        ckAll.setChecked(true);
        setData(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and binds views before anything touches them. setAdapter, setColor
        // and setDisblePayment all dereference bound views, so ButterKnife.bind must run first.
        view = inflater.inflate(R.layout.fragment_guest_booking_four, container, false);
        ButterKnife.bind(this, view);
        appPreference = new AppPreference(getActivity());
        databaseHelper = new DatabaseHelper(getActivity());
        setAdapter();
        setColor();
        setDisblePayment();
        return view;
    }

    /**
     * Resets the shared figures and replaces both lists with new empty ones. setData calls this
     * before re-summing, so repeated calls never double-count a booking.
     */
    public void clearAllList() {
        selectedDate = new ArrayList<>();
        subcharges = new ArrayList<>();
        total = 0;
        TOTALSUM = 0;
        discount = 0;
        netvalue = 0;

    }

    /**
     * Recomputes every figure from the database. With isAll true it sums all saved bookings; with
     * false it counts only the first booking. The adapter is then told about the coupon, and the
     * text views are refreshed.
     */
    private void setData(boolean isAll) {
        ckAll.setChecked(isAll);
        // The list is read before clearAllList, and the same list is later handed to the adapter,
        // so row positions in the adapter match the indices used here.
        List<GuestBookingData> list = databaseHelper.getAllGuestBooking();
        clearAllList();
        if (isAll) {
            for (int i = 0; i < list.size(); i++) {
                GuestBookingData guestBookingData = list.get(i);
                float rate = getRate(guestBookingData);


                // A rate of 0 means getRate failed or got no data, so the booking adds nothing to
                // total or discount, but its date is still recorded in selectedDate below.
                if (rate != 0) {
                    total += rate;
                    // A single-use coupon only discounts the first booking
                    if (couponRider != null && couponRider.multipleUsesByClient.toLowerCase().contains("no")) {
                        if (i == 0) {
                            setDiscount(rate);
                        }
                    } else {
                        setDiscount(rate);
                    }
                }
                setAllArrayList(guestBookingData);
            }
        } else {
            // Unchecked select-all still keeps the first booking, which here is always discounted,
            // even for a single-use coupon.
            float rate = getRate(list.get(0));
            if (rate != 0) {
                total += rate;
                setDiscount(rate);
            }
            setAllArrayList(list.get(0));
        }

        // The adapter receives the discount amount, its type and the multiple-use flag, presumably
        // to show per-row discounts. With no coupon it gets zero and an empty flag.
        if (couponRider != null) {
            adapter.setCoupon(true, Float.parseFloat(couponRider.discountAmount), couponRider.isPercentage, couponRider.multipleUsesByClient);
        } else {
            adapter.setCoupon(true, 0, false, "");
        }
        adapter.addAll(list, isAll);


        // Discount is taken off before VAT, so VAT is charged on the discounted figure. For
        // example, total 200, discount 20 and VAT 5 give net 180, VAT 9 and final net 189, while
        // TOTALSUM stays 200 + 10 = 210.
        netvalue = total - discount;
        float vat = (VAT * netvalue) / 100;

        TOTALSUM = total + (VAT * total) / 100;

        netvalue = vat + netvalue;
        setDataInText(vat);
    }


    /**
     * Adds this booking's coupon reduction to discount, and does so only when a coupon is held. A
     * percentage coupon of 10 on a rate of 152 adds 15.2. A flat coupon of 200 on the same rate is
     * capped at 152, so the discount never exceeds the booking's own rate.
     */
    public void setDiscount(float rate) {
        try {


            float discountValue = Float.parseFloat(couponRider.discountAmount);

            if (couponRider != null) {

                if (couponRider.isPercentage) {
                    discountValue = discountValue * rate;
                    discountValue = discountValue / 100;
                    if (discountValue > rate) {
                        discountValue = rate;
                    }
                    discount += discountValue;
                } else {
                    if (discountValue > rate) {
                        discountValue = rate;
                    }
                    discount += discountValue;
                }
            }
        } catch (Exception e) {
            Log.e("Exception = ", e.getMessage());
        }
    }

    /**
     * Mirror of setDiscount for an unchecked row. It subtracts the same capped amount, so checking
     * and then unchecking a row returns discount to its earlier value, provided the rate has not
     * changed in between.
     */
    public void removeDiscount(float rate) {
        try {
            float discountValue = Float.parseFloat(couponRider.discountAmount);

            if (couponRider != null) {

                if (couponRider.isPercentage) {
                    discountValue = discountValue * rate;
                    discountValue = discountValue / 100;
                    if (discountValue > rate) {
                        discountValue = rate;
                    }
                    discount -= discountValue;
                } else {
                    if (discountValue > rate) {
                        discountValue = rate;
                    }
                    discount -= discountValue;
                }
            }
        } catch (Exception e) {
            Log.e("Exception = ", e.getMessage());
        }
    }


    /**
     * Prices one booking from the shared single-booking record: the hourly recurrence charge, the
     * optional cleaning-supply charge, this booking's surcharge percentage, the selected hours and
     * the cleaners. It also refreshes the VAT field as a side effect. Any parse failure is logged
     * and yields 0.
     */
    public float getRate(GuestBookingData data) {
        float subtotal = 0;
        GuestBookingSingleData guestBookingSingleData = databaseHelper.getSingleBooking();
        if (data == null) return 0;
        // VAT is read before the null check on guestBookingSingleData's fields, so later VAT sums
        // use whichever record was last read.
        VAT = guestBookingSingleData.getVat();
        try {
            float recurrencecharge = Float.parseFloat(guestBookingSingleData.getRechrrenceCharge());
            float cleaningSupply = 0;
            // The supply charge is counted only when the stored supply flag is exactly "yes";
            // otherwise it stays 0.
            if (guestBookingSingleData.getSupply().equals("yes")) {
                cleaningSupply = Float.parseFloat(guestBookingSingleData.getSupplycharge());
            }
            float subcharge = Float.parseFloat(data.getSubcharges());
            // With charge 30, surcharge 10, 2 hours, 2 cleaners and supply 20 in per-booking mode:
            // (30 + 3) * 2 = 66, then 66 * 2 + 20 = 152. The supply is added once, after the
            // multiplications.
            if (appPreference.getCleaningSupplyType().contains("per_booking")) {
                // Supply charge is added once per booking
                subtotal = (recurrencecharge + (recurrencecharge * subcharge) / 100) * guestBookingSingleData.getSelectedHour();

                subtotal = subtotal * guestBookingSingleData.getSelectedCleaners() + cleaningSupply;
            } else {
                // Supply charge is added per hour and cleaner
                subtotal = (recurrencecharge + cleaningSupply);
                subtotal = (subtotal + (subcharge * subtotal) / 100) * guestBookingSingleData.getSelectedHour() * guestBookingSingleData.getSelectedCleaners();
            }
            return subtotal;
        } catch (Exception e) {
            Log.e("Exception =", e.getMessage());
        }

        return 0;
    }


    /**
     * Called by the adapter when one row is checked or unchecked. It adjusts discount, total and
     * the two lists for that row only, then recomputes VAT and the net value exactly as setData
     * does.
     */
    @Override
    public void OnItemClick(int position, boolean isChecked) {
        GuestBookingSingleData guestBookingSingleData = databaseHelper.getSingleBooking();
        float rate = getRate(adapter.getList().get(position));

        // For a single-use coupon only position 0 carries a discount, matching setData, so
        // toggling any other row leaves discount alone.
        if (couponRider != null && couponRider.multipleUsesByClient.toLowerCase().contains("no")) {
            if (position == 0) {
                if (isChecked) {
                    setDiscount(rate);
                } else {
                    removeDiscount(rate);
                }
            }
        } else {
            if (isChecked) {
                setDiscount(rate);
            } else {
                removeDiscount(rate);
            }
        }

        if (isChecked) {
            total += rate;
            setAllArrayList(adapter.getList().get(position));
        } else {
            total -= rate;
            // Rebuilds the same "date timeslot-endtime" key that setAllArrayList created, so
            // indexOf can find the row's entry. The two builders must stay identical for removal
            // to hit the right index.
            String strremoveList = adapter.getList().get(position).getSelectedDate() + " " + adapter.getList().get(position).getTimeslot() + "-" + ((BaseActivity) getActivity()).getEndTime(adapter.getList().get(position).getTimeslot(), guestBookingSingleData.getSelectedHour());
            removeFromAllArrayList(selectedDate.indexOf(strremoveList));
        }

        netvalue = total - discount;
        float vat = (VAT * netvalue) / 100;

        TOTALSUM = total + (VAT * total) / 100;

        netvalue = vat + netvalue;
        setDataInText(vat);
        Log.e("On Item Click :- " + isChecked, position + " and date list" + selectedDate.toString() + "sub charges " + subcharges.toString());
        // Keeps the select-all box in sync with the number of checked rows. Setting it here does
        // not trigger ckAllChanged, because that handler is bound to clicks.
        if (selectedDate.size() < adapter.getList().size()) {
            ckAll.setChecked(false);
        }
        if (selectedDate.size() == adapter.getList().size()) {
            ckAll.setChecked(true);
        }
    }

    /**
     * Appends one checked booking to both lists. The end time is derived by BaseActivity from the
     * timeslot and the selected hour count.
     */
    public void setAllArrayList(GuestBookingData data) {

        GuestBookingSingleData guestBookingSingleData = databaseHelper.getSingleBooking();
        String strAdd = data.getSelectedDate() + " " + data.getTimeslot() + "-" + ((BaseActivity) getActivity()).getEndTime(data.getTimeslot(), guestBookingSingleData.getSelectedHour());

        selectedDate.add(strAdd);
        subcharges.add(data.getSubcharges());
    }

    /**
     * Removes the same index from both lists to keep them aligned. The caller is responsible for
     * passing a valid index.
     */
    public void removeFromAllArrayList(int index) {
        selectedDate.remove(index);
        subcharges.remove(index);
    }

    /**
     * Writes the VAT percent and the four money figures, each prefixed with the stored currency
     * and formatted by BaseActivity helpers.
     */
    public void setDataInText(float vat) {
        tvVat.setText("Vat " + ((BaseActivity) getActivity()).formetSingleValue(VAT + "") + "%");
        tvVatValue.setText(appPreference.getCurrency() + " " + ((BaseActivity) getActivity()).formetValue(vat + ""));
        tvTotalValue.setText(appPreference.getCurrency() + " " + ((BaseActivity) getActivity()).formetValue(total + ""));
        tvDiscountValue.setText(appPreference.getCurrency() + " " + ((BaseActivity) getActivity()).formetValue(discount + ""));
        tvNetValue.setText(appPreference.getCurrency() + " " + ((BaseActivity) getActivity()).formetValue(netvalue + ""));
    }

    /**
     * Tints buttons, text and the select-all checkbox with the company colour from preferences.
     * Color.parseColor needs that preference to hold a parseable colour string.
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
        // The two payment buttons have drawable backgrounds, so they are tinted through
        // DrawableCompat instead of setBackgroundColor, which keeps their shape.
        DrawableCompat.setTint(DrawableCompat.wrap(tvCashOnService.getBackground()), Color.parseColor(appPreference.getCompanyPrimaryColor()));
        DrawableCompat.setTint(DrawableCompat.wrap(tvPayByCard.getBackground()), Color.parseColor(appPreference.getCompanyPrimaryColor()));

    }

    /**
     * Creates the adapter with this fragment as its check listener and attaches it to the summary
     * list. Nested scrolling is turned off, presumably so the list scrolls with its parent.
     */
    public void setAdapter() {
        adapter = new GuestBookingAdapter(getActivity(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvSummary.setLayoutManager(layoutManager);
        rvSummary.setNestedScrollingEnabled(false);
        rvSummary.setHasFixedSize(true);
        rvSummary.setItemViewCacheSize(20);
        // Stable IDs must be enabled before setAdapter; RecyclerView rejects this change once an
        // adapter has observers.
        adapter.setHasStableIds(true);
        rvSummary.setAdapter(adapter);
    }

    public void tvBackOneClick() {
        getActivity().onBackPressed();
    }

    /**
     * Moves the activity's pager to page index 1. It has no click binding here, unlike
     * onViewClicked.
     */
    public void tvBackTwoClick() {
        ((GuestBookingActivity) getActivity()).vpGeuestLogin.setCurrentItem(1);
    }

    /**
     * Cash checkout: collects the booking fields from the database and submits right away with no
     * payment screen.
     */
    @OnClick(R.id.tvCashOnService)
    public void tvCashOnServiceClick() {
        if (getData()) {
            insertBooking();
        }
    }

    /**
     * Copies guest, address and booking details from the local database into fields used by
     * insertBooking, payByCard and logParams. It returns false, so callers do nothing, when any
     * record is missing.
     */
    public boolean getData() {
        GuestRegistration guestRegistration = databaseHelper.getGuestBookingRegistration();
        GuestBookingSingleData singleData = databaseHelper.getSingleBooking();
        List<GuestBookingData> list = databaseHelper.getAllGuestBooking();

        if (guestRegistration == null || list == null || singleData == null || list.get(0) == null) {
            return false;
        }

        clients_places = singleData.getNeighbiurHood();
        clients_emirates = singleData.getState();
        recurrences_type = singleData.getRecurrenceType();
        cleaning_supplies = singleData.getSupply();
        booking_items_hours = singleData.getSelectedHour() + "";
        maids = singleData.getSelectedCleaners() + "";

        GuestBooking guestBooking = ((GuestBookingActivity) getActivity()).guestBookingRider;

        // The price sent to the server depends on the recurrence type text: "One Off", "Bi Weekly"
        // and "Weekly" take the matching field from the activity's guestBookingRider, and any
        // other type falls back to the stored recurrence charge.
        if (recurrences_type.equals("One Off")) {
            booking_price = guestBooking.custom;
        } else if (recurrences_type.equals("Bi Weekly")) {
            booking_price = guestBooking.onceEvery2Week;
        } else if (recurrences_type.equals("Weekly")) {
            booking_price = guestBooking.onceAWeek;
        } else {
            booking_price = singleData.getRechrrenceCharge();
        }

        clients_buildings = guestRegistration.getBuilding();
        clients_name = guestRegistration.getName();
        clients_email = guestRegistration.getEmaild();
        clients_appartment = guestRegistration.getApartment();
        clients_building_type = appPreference.getBuildingType();
        // State and zipcode are always sent empty for guest bookings.
        clients_zipcode = "";
        clients_state = "";
        clients_phone_start = guestRegistration.getMobileStart();
        clients_phone = guestRegistration.getMobileNo();

        return true;
    }

    /**
     * Card checkout. By default it charges TOTALSUM, the full total with VAT and no discount. Only
     * a coupon whose payment type mentions online or both switches the charge to netvalue.
     */
    @OnClick(R.id.tvPayByCard)
    public void tvPayByCard() {
        if (getData()) {


            BigDecimal value = new BigDecimal(TOTALSUM);


            if (couponRider != null && (couponRider.paymentType.toLowerCase().contains("online")||couponRider.paymentType.toLowerCase().contains("both"))) {
                value = new BigDecimal(netvalue);
            }
            // Rounds to two decimals half-up, so 188.995 becomes 189.00. The string form is
            // compared against "0.00" below.
            BigDecimal amount_post  = value.setScale(2, BigDecimal.ROUND_HALF_UP);


            if (couponRider != null) {
                if ((couponRider.paymentType.toLowerCase().contains("online")||couponRider.paymentType.toLowerCase().contains("both"))) {
                    // Nothing left to pay online, so book directly
                    if (amount_post.toString().equals("0.00")) {
                        insertBooking();

                    } else {
                        payByCard(amount_post);
                    }

                } else {
                    payByCard(amount_post);
                }
            } else {
                payByCard(amount_post);
            }



        }
    }
    /**
     * When the online-payment preference contains "Yes", the card button is hidden and tvBackOne
     * replaces tvBackTwo, so exactly one back button is visible in each mode.
     */
    private void setDisblePayment() {
        if (appPreference.getDisableOnlinePayment() != null && appPreference.getDisableOnlinePayment().contains("Yes")) {
            tvPayByCard.setVisibility(View.GONE);
            tvBackOne.setVisibility(View.VISIBLE);
            tvBackTwo.setVisibility(View.INVISIBLE);
        } else {

            tvPayByCard.setVisibility(View.VISIBLE);
            tvBackOne.setVisibility(View.GONE);
            tvBackTwo.setVisibility(View.VISIBLE);
            tvBackTwo.setVisibility(View.VISIBLE);
        }


    }


    /**
     * Hands the booking to the configured card gateway through the "paymentinfo" shared
     * preferences, which the gateway screens presumably read. It needs getData to have run first
     * so the client fields are filled. With no network it only shows a snackbar.
     */
    public void payByCard(BigDecimal amount) {
        if (NetworkConnection.isOnline(getActivity())) {
            Log.e("aedtext", "........." + amount.toString());
            final SharedPreferences pref = getActivity().getSharedPreferences("paymentinfo", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("currency", appPreference.getCurrency());
            editor.putString("ip_address", appPreference.getIpAddress());
            editor.putString("payment", "guest");
            editor.putString("clientbook", "");
            editor.putString("payment_settings_merchantidentifier", appPreference.getPaymentMerchantIdentifire());
            editor.putString("payment_settings_accesscode", appPreference.getPaymentSettingAccessCode());
            editor.putString("sha_request_phrase", appPreference.getShaRequestPhrase());
            editor.putString("sha_type", appPreference.getShaType());


            Log.e("placesssssss", "......." + clients_places);
            Log.e("placesssssss", "......." + clients_emirates);
            Log.e("placesssssss", "......." + recurrences_type);
            Log.e("placesssssss", "......." + clients_buildings);

            Log.e("placesssssss", "......." + clients_name);
            Log.e("placesssssss", "......." + clients_email);
            Log.e("placesssssss", "......." + clients_buildings);
            Log.e("placesssssss", "......." + clients_appartment);

            // The guest's user ID is the app-wide auth constant, since no account exists yet.
            editor.putString("userId", Constant.AUTH);
            editor.putString("clients_places", clients_places);
            editor.putString("clients_emirates", clients_emirates);
            editor.putString("recurrences_type", recurrences_type);
            editor.putString("clients_name", clients_name);
            editor.putString("clients_email", clients_email);
            editor.putString("clients_buildings", clients_buildings);
            editor.putString("clients_appartment", clients_appartment);
            editor.putString("clients_building_type", appPreference.getBuildingType());
            editor.putString("cleaning_supplies", cleaning_supplies);
            editor.putString("clients_phone_start", clients_phone_start);
            editor.putString("clients_phone", clients_phone);
            editor.putString("clients_state", "");
            editor.putString("clients_zipcode", "");
            editor.putString("booking_hours", booking_items_hours);
            editor.putString("maids", maids);

            Gson gson = new Gson();
            // Both lists are stored as JSON arrays in single preference strings, and they keep the
            // same order.
            String strselectedDate = gson.toJson(selectedDate);
            String strsubcharges = gson.toJson(subcharges);
            editor.putString("seldate", strselectedDate);
            editor.putString("booking_price", booking_price);
            editor.putString("subcharges", strsubcharges);
            // The VAT percentage is stored under op_amount, which is the same key insertBooking
            // sends as the VAT field.
            editor.putString("op_amount", String.valueOf(VAT));
            editor.putString("addnotes", addnotes.getText().toString().trim());
            editor.putString("amount", amount.toString());
            // Coupon details are written only for coupons usable online or for both payment types.
            // A cash-only coupon just shows its message, and the card amount then carries no
            // discount.
            if (couponRider != null) {
                if ((couponRider.paymentType.toLowerCase().contains("online")||couponRider.paymentType.toLowerCase().contains("both"))) {
                    editor.putString("campaign_id", couponRider.campaignId);
                    editor.putString("discounted_amount", discount + "");
                    editor.putString("coupon_code", couponRider.couponCode);
                    editor.putString("discount_type", couponRider.discountType);
                    editor.putString("discount_value", couponRider.discountAmount);
                    editor.putString("customer_type", couponRider.customerType);
                    editor.putString("couponAppliedDate", getcouponAppliedDate());

                } else {
                    Toast.makeText(getContext(), couponRider.message, Toast.LENGTH_LONG).show();
                }
            }


            // commit writes synchronously, so the values are on disk before any gateway activity
            // below is started.
            editor.commit();


            // A zero amount means nothing chargeable is selected, so no gateway opens. The gateway
            // name is matched case-insensitively, and an unrecognised name opens nothing.
            if (amount.toString().equalsIgnoreCase("0.00")) {
                Toast.makeText(getActivity(), "Atlease select one booking amount", Toast.LENGTH_SHORT).show();
            } else {
                if (appPreference.getPaymentSettingGateway().equalsIgnoreCase("payfort")) {
                    Intent intent = new Intent(getActivity(), PayfortActivity.class);
                    getActivity().startActivity(intent);
                } else if (appPreference.getPaymentSettingGateway().equalsIgnoreCase("checkout")) {

                    Intent intent = new Intent(getActivity(), CheckoutActivity.class);
                    getActivity().startActivity(intent);
                    final SharedPreferences pref1 = getActivity().getSharedPreferences("paymentinfo1", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = pref1.edit();
                    // Amount in minor currency units
                    double temp = 100 * amount.floatValue();
                    int charge_amount = amount.movePointRight(2).intValue();
                    Log.e("checkamount", "........" + temp);
                    Log.e("checkamount", "........" + charge_amount);
                    editor1.putString("currency", appPreference.getCurrency());
                    editor1.putString("amount", charge_amount + "");

                    if (couponRider != null) {
                        if ((couponRider.paymentType.toLowerCase().contains("online")||couponRider.paymentType.toLowerCase().contains("both"))) {
                            editor1.putString("campaign_id", couponRider.campaignId);
                            editor1.putString("discounted_amount", discount + "");
                            editor1.putString("coupon_code", couponRider.couponCode);
                            editor1.putString("discount_type", couponRider.discountType);
                            editor1.putString("discount_value", couponRider.discountAmount);
                            editor1.putString("customer_type", couponRider.customerType);
                            editor1.putString("couponAppliedDate", getcouponAppliedDate());

                        } else {
                            Toast.makeText(getContext(), couponRider.message, Toast.LENGTH_LONG).show();
                        }
                    }
                    editor1.commit();
                } else if (appPreference.getPaymentSettingGateway().equalsIgnoreCase("paytabs")) {
                    Intent intent = new Intent(getActivity(), GuestPaytabManualactivity.class);
                    getActivity().startActivity(intent);
                    final SharedPreferences pref1 = getActivity().getSharedPreferences("paymentinfo1", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = pref1.edit();
                    intent.putExtra("currency", appPreference.getCurrency());

                    editor1.putString("amount", amount.toString());

                    if (couponRider != null) {
                        if ((couponRider.paymentType.toLowerCase().contains("online")||couponRider.paymentType.toLowerCase().contains("both"))) {
                            editor1.putString("campaign_id", couponRider.campaignId);
                            editor1.putString("discounted_amount", discount + "");
                            editor1.putString("coupon_code", couponRider.couponCode);
                            editor1.putString("discount_type", couponRider.discountType);
                            editor1.putString("discount_value", couponRider.discountAmount);
                            editor1.putString("customer_type", couponRider.customerType);
                            editor1.putString("couponAppliedDate", getcouponAppliedDate());

                        } else {
                            Toast.makeText(getContext(), couponRider.message, Toast.LENGTH_LONG).show();
                        }
                    }
                    editor1.commit();
                } else if (appPreference.getPaymentSettingGateway().equalsIgnoreCase("telr")) {
                    // Telr reads only the "paymentinfo" values written above; no second preference
                    // file is written for it.
                    startActivity(new Intent(getActivity(), TelrActivity.class));
                }
            }


        } else {
            Snackbar.make(view, NetworkConnection.NO_NETWORK, Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }
    }

    /**
     * Builds a readable string of the booking parameters, with the two lists under their
     * array-style keys, in the same set that insertBooking sends.
     */
    public String logParams() {
        HashMap params = new HashMap<>();
        HashMap paramslist = new HashMap<>();
        params.put("auth", Constant.AUTH);
        params.put("clients_places", clients_places);
        params.put("clients_emirates", clients_emirates);
        params.put("recurrences_type", recurrences_type);
        params.put("clients_buildings", clients_buildings);
        params.put("clients_name", clients_name);
        params.put("clients_email", clients_email);
        params.put("clients_appartment", clients_appartment);
        params.put("clients_building_type", appPreference.getBuildingType());
        params.put("cleaning_supplies", cleaning_supplies);
        params.put("clients_phone_start", clients_phone_start);
        params.put("clients_phone", clients_phone);

        params.put("clients_state", clients_state);
        params.put("clients_zipcode", clients_zipcode);
        params.put("booking_items_hours", booking_items_hours);
        params.put("maids", maids);

        params.put("booking_price", booking_price);
        params.put("op_amount", VAT + "");
        params.put("booking_items_notes", addnotes.getText().toString());
        paramslist.put("seldate[]", selectedDate);
        paramslist.put("subcharges[]", subcharges);

        return params.toString() + paramslist.toString();
    }

    /**
     * Submits the booking to the guest-insert endpoint using the fields filled by getData and the
     * two lists. On success it stores the returned credentials, logs in and clears local data. Any
     * other outcome shows a retry message.
     */
    public void insertBooking() {
        if (isVisible()) {
            ((BaseActivity) getActivity()).showProgress("");
        }

        if (couponRider != null) {
            // Mirrors the online check in payByCard: only coupons marked cash or both attach their
            // details to a cash booking; otherwise the coupon's message is shown.
            if ((couponRider.paymentType.toLowerCase().contains("cash")||couponRider.paymentType.toLowerCase().contains("both"))) {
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
        Call<ResponseBody> call = RetrofitClient.createService(RetrofitService.class).guestBookingInsert(URLS.GUESTINSERT, Constant.AUTH, clients_places, clients_emirates,
                recurrences_type, clients_buildings, clients_name, clients_email, clients_appartment, clients_building_type, cleaning_supplies, clients_phone_start,
                clients_phone, clients_state, clients_zipcode, booking_items_hours, maids, selectedDate, booking_price, subcharges, VAT + "", addnotes.getText().toString(),
                campaign_id, coupon_code, discount_type, discount_value, customer_type, couponAppliedDate);
        Log.e(" URL: " + call.request().url().toString(), " ...");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {

                if (response.body() != null) {
                    try {
                        String responseBody = response.body().string();
                        Log.e("Service Charge Response", ":=" + responseBody.length());
                        if (responseBody != null && responseBody.length() != 0) {
                            // serializeNulls only affects writing JSON, so it has no effect on
                            // this parse.
                            GuestBookingSuccess guestBookingSuccess = new GsonBuilder().serializeNulls().create().fromJson(responseBody, new TypeToken<GuestBookingSuccess>() {
                            }.getType());

                            // On success, the server-created username and password are saved
                            // before the login call, which uses them to sign in as the new
                            // account.
                            if (!guestBookingSuccess.error) {
                                if (isVisible()) {
                                    ((BaseActivity) getActivity()).dismissProgress();
                                }
                                appPreference.setPassword(guestBookingSuccess.password);
                                appPreference.setUserEmail(guestBookingSuccess.username);
                                Toast.makeText(getActivity(), "Booking Success!", Toast.LENGTH_LONG).show();
                                getLogin(guestBookingSuccess.username, guestBookingSuccess.password);
                                removefromLocal(guestBookingSuccess);
                                // Returning here skips the generic failure toast below, which
                                // every other path through onResponse reaches.
                                return;
                            }

                        }
                    } catch (IOException e) {
                        Log.e("Exception = ", e.getMessage());
                        if (isVisible()) {
                            ((BaseActivity) getActivity()).dismissProgress();
                        }
                    }
                }
                if (isVisible()) {
                    ((BaseActivity) getActivity()).dismissProgress();
                    Toast.makeText(getActivity(), "Something went wrong, please try again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("Exception = ", t.getLocalizedMessage());
                if (isVisible()) {
                    ((BaseActivity) getActivity()).dismissProgress();
                }
            }
        });
    }

    /**
     * Marks the guest as logged in with the new credentials and phone number, then wipes the local
     * booking tables and the stored customer ID so the flow starts clean next time.
     */
    public void removefromLocal(GuestBookingSuccess data) {
        appPreference.setLoginParam(true, data.username, data.password, clients_phone);
        databaseHelper.clearAllDB();
        appPreference.clearCustomerId();

    }

    /**
     * The box's new state decides the scope: checked reprices all bookings, and unchecked keeps
     * only the first.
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
     * Both back buttons move the pager to page index 2. Only one of them is visible at a time, as
     * set by setDisblePayment.
     */
    @OnClick({R.id.tvBackOne, R.id.tvBackTwo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBackOne:
                ((GuestBookingActivity) getActivity()).vpGeuestLogin.setCurrentItem(2);
                break;
            case R.id.tvBackTwo:
                ((GuestBookingActivity) getActivity()).vpGeuestLogin.setCurrentItem(2);
                break;
        }
    }

    /**
     * CLEAR_TOP removes any activities above an existing LoginActivity in the task, so the login
     * screen comes to the front.
     */
    public void goToLoginActivity() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(intent);
    }

    /**
     * Logs in with the credentials returned by the booking call. Success stores the login data and
     * replaces this screen with HomeActivity; any error opens LoginActivity with a failure toast.
     */
    public void getLogin(String email, String password) {

        Call<ResponseBody> call = RetrofitClient.createService(RetrofitService.class).getLogin(URLS.LOGIN, Constant.AUTH, email, password);
        String params = "auth = " + Constant.AUTH + " email=" + email;
        Log.e("URL: " + call.request().url().toString(), "Params = " + params);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {

                if (response.body() != null) {
                    try {
                        String responseBody = response.body().string();
                        Log.e("Login Response", ":=" + responseBody.length());
                        if (responseBody != null && responseBody.length() != 0) {
                            LoginData loginData = new GsonBuilder().serializeNulls().create().fromJson(responseBody, new TypeToken<LoginData>() {
                            }.getType());
                            AppPreference appPreference = new AppPreference(getActivity());
                            // Login parameters are stored before the error check, so the new email
                            // and password are kept even if this login fails and the user is sent
                            // to the login screen.
                            appPreference.setLoginParam(true, email, password, "");
                            if (!loginData.error) {
                                new AppPreference(getActivity()).setLoginData(loginData);
                                Intent intent = new Intent(getActivity(), HomeActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                // finish closes the guest booking activity, so back from the home
                                // screen does not return to checkout.
                                getActivity().finish();
                            } else {
                                goToLoginActivity();
                                Toast.makeText(getActivity(), R.string.login_failed, Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            goToLoginActivity();
                            Toast.makeText(getActivity(), R.string.login_failed, Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException e) {
                        Log.e("Exception = ", e.getMessage());
                        Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
                        if (isVisible()) {
                            ((BaseActivity) getActivity()).dismissProgress();
                        }
                    }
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
     * Builds the date list sent with a coupon. It takes the part before the first space of each
     * selectedDate entry, so an entry "d t-e" gives "d". A single-use coupon yields only the first
     * entry's date; otherwise the dates are joined with commas. It returns "" when there is no
     * coupon.
     */
    public String getcouponAppliedDate() {
        String date = "";

        if (couponRider != null) {
            // Single-use coupons apply to the first date only, others to every selected date
            if (couponRider.multipleUsesByClient.toLowerCase().contains("no")) {

                // Reads selectedDate at index 0, so a single-use coupon needs at least one
                // selected booking here.
                if (selectedDate.get(0).contains(" ")) {
                    String[] split = selectedDate.get(0).split(" ");
                    if (split.length > 0) {
                        date = split[0];
                    } else {
                        date = selectedDate.get(0);
                    }
                } else {
                    date = selectedDate.get(0);
                }
            } else {
                String dateStamp = "";
                for (int i = 0; i < selectedDate.size(); i++) {
                    dateStamp = selectedDate.get(i);
                    if (dateStamp.contains(" ")) {
                        String[] split = dateStamp.split(" ");
                        if (split.length > 0) {
                            dateStamp = split[0];
                        } else {
                            dateStamp = selectedDate.get(i);
                        }
                    }
                    // The first date is taken as-is, and later dates are joined with a leading
                    // comma, so three entries give "d1,d2,d3".
                    if (date.equals("")) {
                        date = dateStamp;
                    } else {
                        date = date + "," + dateStamp;
                    }
                }



            }



        }
        return date;


    }


    /**
     * An empty code only shows a toast. A disabled field means a coupon is already applied, so
     * pressing the button again does nothing until ivClose re-enables it.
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
     * Validates the typed code with the server and, on acceptance, locks the field and recomputes
     * all figures. A rejection clears the coupon and recomputes without it. The second argument is
     * always sent empty here.
     */
    public void applyCouponCode() {
        if (isVisible()) {
            ((BaseActivity) getActivity()).showProgress("");
        }
        Call<ResponseBody> call = RetrofitClient.createService(RetrofitService.class).applyCouponCode(URLS.APPLYCOUPON, Constant.AUTH, etCoupon.getText().toString(), "");
        Log.e("Get Service Charge ==>", "URL: " + call.request().url().toString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.body() != null) {
                    try {
                        String responseBody = response.body().string();
                        Log.e("Coupon Response", ":=" + responseBody);
                        if (responseBody != null && responseBody.length() != 0) {
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            couponRider = gson.fromJson(responseBody, new TypeToken<Coupon>() {
                            }.getType());
                            // A statusCode of 1 means the coupon was accepted. Any other value is
                            // treated as a rejection, and the server's message is shown in a red
                            // snackbar.
                            if (couponRider.statusCode == 1) {
                                llClose.setVisibility(View.VISIBLE);
                                tvApplyCoupon.setText("Applied");
                                etCoupon.setEnabled(false);
                                setCouponData(couponRider);

                            } else {
                                etCoupon.setText("");
                                String message = couponRider.message;
                                // The message is copied before couponRider is cleared, because
                                // setData must run with no coupon so the earlier discount is
                                // dropped.
                                couponRider = null;
                                setData(true);
                                Snackbar snackbar = Snackbar
                                        .make(view, message, Snackbar.LENGTH_SHORT);

                                View snackbarview = snackbar.getView();
                                snackbarview.setBackgroundColor(Color.parseColor("#bd362f"));

                                TextView tv = snackbarview.findViewById(R.id.snackbar_text);
                                tv.setGravity(Gravity.CENTER);
                                tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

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
     * Sets the percentage flag when the discount type text contains "percentage", then shows the
     * coupon message and recomputes with all bookings selected. The flag is only ever set to true
     * here.
     */
    public void setCouponData(Coupon coupon) {
        if (coupon.discountType.contains("percentage")) {
            couponRider.isPercentage = true;
        }
        tvCouponmessage.setText(couponRider.message);
        setData(true);
    }

    /**
     * Removes the applied coupon: the close control is hidden, the field is cleared and
     * re-enabled, and every figure is recomputed with no discount.
     */
    @OnClick(R.id.ivClose)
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
