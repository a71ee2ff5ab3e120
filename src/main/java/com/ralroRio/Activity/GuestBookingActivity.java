/*
 * Drives a guest booking screen: on creation it themes the header with colors and a logo held in
 * AppPreference, sets up a collapsible bottom summary sheet, prepares the booking list and asks
 * the server for the guest configuration. Only when that asynchronous request succeeds is the
 * configuration saved and a four-step, swipe-disabled pager with its tab strip built. The summary
 * sheet is filled by public methods that read local DatabaseHelper records: setPlaceInformation
 * for cleaners, hours and price, setBookingInformation for the list and the VAT-inclusive total,
 * and setContactInformation for the address block. Those methods depend on onCreate having bound
 * the views and created the adapter first.
 */
package com.ralroRio.Activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ralroRio.APIClient.RetrofitClient;
import com.ralroRio.Adapter.BookingAdapter;
import com.ralroRio.Adapter.TabViewPagerAdapter;
import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.CustomViews.Textviews.SemiBoldTextview;
import com.ralroRio.Fragments.GuestBooking.GuestBookingFourFragment;
import com.ralroRio.Fragments.GuestBooking.GuestBookingOneFragment;
import com.ralroRio.Fragments.GuestBooking.GuestBookingThreeFragment;
import com.ralroRio.Fragments.GuestBooking.GuestBookingTwoFragment;
import com.ralroRio.Interfaces.RetrofitService;
import com.ralroRio.Model.GuestBooking;
import com.ralroRio.Model.GuestBookingData;
import com.ralroRio.Model.GuestBookingSingleData;
import com.ralroRio.Model.GuestRegistration;
import com.ralroRio.R;
import com.ralroRio.SqliteDb.DatabaseHelper;
import com.ralroRio.Utils.AppPreference;
import com.ralroRio.Utils.BaseActivity;
import com.ralroRio.Utils.Constant;
import com.ralroRio.Utils.CustomViewPager;
import com.ralroRio.Utils.SpaceTabLayout;
import com.ralroRio.Utils.URLS;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GuestBookingActivity extends BaseActivity {
    /**
     * Guest configuration parsed from the server reply in getConfiguration; it stays null until a
     * reply has been parsed.
     */
    public GuestBooking guestBookingRider;
    /**
     * Pager for the four booking steps; it is looked up with findViewById rather than bound, and
     * it is given an adapter only in setData.
     */
    public CustomViewPager vpGeuestLogin;
    /**
     * Replaced with a new adapter each time setData runs after a successful configuration load.
     */
    public TabViewPagerAdapter pagerAdapter;
    @BindView(R.id.ivCompanyLogo)
    ImageView ivCompanyLogo;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.tblGuestLogin)
    SpaceTabLayout tblGuestLogin;
    @BindView(R.id.txtBottam)
    RegularTextview txtBottam;
    @BindView(R.id.tvYourPlace)
    SemiBoldTextview tvYourPlace;
    @BindView(R.id.tvCountCleaners)
    RegularTextview tvCountCleaners;
    @BindView(R.id.tvCleanerHours)
    RegularTextview tvCleanerHours;
    @BindView(R.id.tvcleanerAmount)
    RegularTextview tvcleanerAmount;
    @BindView(R.id.rvBooking)
    RecyclerView rvBooking;
    @BindView(R.id.noData)
    View noData;
    @BindView(R.id.tvContactInfo)
    RegularTextview tvContactInfo;
    @BindView(R.id.tvErName)
    RegularTextview tvErName;
    @BindView(R.id.tvLocation)
    RegularTextview tvLocation;
    @BindView(R.id.tvBuldingName)
    RegularTextview tvBuldingName;
    @BindView(R.id.tvAppartment)
    RegularTextview tvAppartment;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.textaed)
    RegularTextview textaed;
    @BindView(R.id.llBottam)
    LinearLayout llBottam;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.rlBottam)
    LinearLayout rlBottam;
    @BindView(R.id.rlMain)
    RelativeLayout rlMain;
    @BindView(R.id.llContactInfo)
    LinearLayout llContactInfo;
    /**
     * Controls the llBottam summary sheet; it is created in setanimation and also used by
     * onViewClicked, so setanimation must run before any tap is handled.
     */
    private BottomSheetBehavior<LinearLayout> summerybottomSheetBehavior;
    private AppPreference appPreference;
    private DatabaseHelper databaseHelper;
    /**
     * Created in setAdapter; setBookingInformation calls addAll on it, so setAdapter must have run
     * before that method is used.
     */
    private BookingAdapter bookingAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest_booking);
        // Views must be bound before setTheme and setanimation, which touch llTop, llBottam and
        // ivCompanyLogo.
        ButterKnife.bind(this);
        // setTheme reads the company colors and logo from appPreference, so it is created first.
        appPreference = new AppPreference(GuestBookingActivity.this);
        setTheme();
        databaseHelper = new DatabaseHelper(this);
        vpGeuestLogin = findViewById(R.id.vpGeuestLogin);
        // The request is asynchronous: this returns at once and the tabs are built later in its
        // callback, so setanimation and setAdapter run before the server replies.
        getConfiguration();
        setanimation();
        setAdapter();

    }

    /**
     * Colors the header and tints the bottom sheet background with the company primary color, then
     * loads the company logo. Color.parseColor throws IllegalArgumentException if the stored color
     * string is not a valid color.
     */
    public void setTheme() {
        llTop.setBackgroundColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        Drawable drawable = DrawableCompat.wrap(llBottam.getBackground());
        DrawableCompat.setTint(drawable, Color.parseColor(appPreference.getCompanyPrimaryColor()));

        // Both listener methods return false, so Glide still carries out its own handling of the
        // loaded image or of the failure.
        Glide.with(getApplicationContext()).load(appPreference.getCompanyBackEndLogo()).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                return false;
            }
        }).into(ivCompanyLogo);
    }

    /**
     * Builds the four step fragments and attaches them to the pager and to the custom tab layout,
     * which gets the company primary and tertiary colors.
     */
    public void setData() {
        tblGuestLogin.setVisibility(View.VISIBLE);
        List<Fragment> listFragment = new ArrayList<>();
        GuestBookingOneFragment guestBookingOneFragment = new GuestBookingOneFragment();
        listFragment.add(guestBookingOneFragment);
        GuestBookingTwoFragment guestBookingTwoFragment = new GuestBookingTwoFragment();
        listFragment.add(guestBookingTwoFragment);
        GuestBookingThreeFragment guestBookingThreeFragment = new GuestBookingThreeFragment();
        listFragment.add(guestBookingThreeFragment);
        GuestBookingFourFragment guestBookingFourFragment = new GuestBookingFourFragment();
        listFragment.add(guestBookingFourFragment);
        pagerAdapter = new TabViewPagerAdapter(getSupportFragmentManager(), listFragment);
        // The adapter entry at the pager's current index is removed before the adapter is attached
        // to the pager.
        int positionTab = vpGeuestLogin.getCurrentItem();
        pagerAdapter.removeItem(positionTab);
        pagerAdapter.notifyDataSetChanged();
        vpGeuestLogin.setAdapter(pagerAdapter);
        // Swipe paging is switched off on the custom pager, and an offscreen limit of 4 keeps
        // neighbouring step fragments alive instead of destroying them.
        vpGeuestLogin.setPagingEnabled(false);
        // Keeps the pager out of its parent's saved-state traversal, so its page state is not
        // saved or restored with the hierarchy.
        vpGeuestLogin.setSaveFromParentEnabled(false);
        vpGeuestLogin.setOffscreenPageLimit(4);
        tblGuestLogin.initialize(vpGeuestLogin, getSupportFragmentManager(), listFragment, new AppPreference(this).getCompanyPrimaryColor()
                , new AppPreference(this).getCompanyTeritiryColor(), getSupportFragmentManager().beginTransaction());
    }

    /**
     * Switches the tab strip background to the tertiary company color; setWhiteTab below switches
     * it back to white.
     */
    public void setTeritiryColorTab() {
        tblGuestLogin.setBackgroundColor(Color.parseColor(appPreference.getCompanyTeritiryColor()));
    }

    public void setWhiteTab() {
        tblGuestLogin.setBackgroundColor(Color.WHITE);
    }

    /**
     * The sheet starts collapsed. The first tap on llBottam runs onViewClicked, which expands it;
     * after that each change to expanded or collapsed replaces llBottam's click listener, so a tap
     * on an expanded sheet collapses it and a tap on a collapsed one expands it.
     */
    public void setanimation() {
        summerybottomSheetBehavior = BottomSheetBehavior.from(llBottam);
        summerybottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        summerybottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

                // Intermediate states such as dragging or settling leave whichever listener was
                // set last in place.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    llBottam.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            summerybottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            Log.e("Click", "Collapsed: ");
                        }
                    });
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    llBottam.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            summerybottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            Log.e("Click", "expand: ");
                        }
                    });
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }

        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // densityDpi is the screen density in dots per inch; the value is only logged.
        int densityDpi = displayMetrics.densityDpi;

        Log.e("siz", "......." + densityDpi);
    }


    /**
     * Fetches the guest configuration with Constant.AUTH behind a progress indicator. Every
     * completion path dismisses it: a null or empty body, a read or parse error, a server error
     * flag and a network failure.
     */
    public void getConfiguration() {
        showProgress("");
        RetrofitService retrofitService = RetrofitClient.createService(RetrofitService.class);
        Call<ResponseBody> call = retrofitService.getGuestConfiguration(URLS.GUEST, Constant.AUTH);
        Log.e("Get Guest Booking ", "URL: " + call.request().url().toString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit gives a null body for non-success HTTP codes, so those replies only
                // dismiss the progress indicator.
                if (response.body() != null) {
                    try {
                        String responseBody = response.body().string();
                        Log.e("Booking Response", ":=" + responseBody);
                        if (responseBody != null && responseBody.length() != 0) {
                            final Gson gson = new GsonBuilder().serializeNulls().create();
                            guestBookingRider = gson.fromJson(responseBody, new TypeToken<GuestBooking>() {
                            }.getType());

                            // On success the configuration is stored together with the IP address
                            // kept in preferences, then setData builds the tabs. A true error flag
                            // only shows a toast, and no tabs are built.
                            if (!guestBookingRider.error) {
                                appPreference.setGuestCOnfiguration(guestBookingRider, appPreference.getIpAddress());
                                setData();
                            } else {
                                Toast.makeText(getApplicationContext(), "Can't load data from server!", Toast.LENGTH_LONG).show();
                            }
                        }
                        dismissProgress();
                    } catch (IOException | JsonSyntaxException e) {
                        Log.e("Exception = ", e.getMessage());
                        dismissProgress();
                    }
                } else {
                    dismissProgress();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dismissProgress();
            }
        });
    }

    /**
     * Bound to llBottam by the view binding. It only expands, so collapsing relies on the listener
     * that setanimation's callback installs once the sheet has changed state.
     */
    @OnClick(R.id.llBottam)
    public void onViewClicked() {
        Log.e("Click", "onViewClicked: ");
        summerybottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * The price suffix depends on the stored supply type: a type containing per_booking gives /bk,
     * any other gives /hr. For example, 2, 3 and "120" with an hourly type show 2 Cleaner, 3 Hours
     * and 120/hr.
     */
    public void setPlaceInformation(int cleaners, int hours, String amount_text) {
        tvCountCleaners.setText(cleaners + " Cleaner");
        tvCleanerHours.setText(hours + " Hours");

        if (appPreference.getCleaningSupplyType().contains("per_booking")) {
            tvcleanerAmount.setText(amount_text + "/bk");
        } else {
            tvcleanerAmount.setText(amount_text + "/hr");
        }
    }

    /**
     * Fills the list with every stored booking row and shows the VAT-inclusive total in textaed,
     * or shows noData when there are no rows or no single-booking record. The adapter receives the
     * rows even when the list is empty, and the contact block is hidden first.
     */
    public void setBookingInformation() {
        llContactInfo.setVisibility(View.GONE);
        float textaed_ = 0;
        GuestBookingSingleData guestBookingSingleData = databaseHelper.getSingleBooking();
        List<GuestBookingData> subChargesList = databaseHelper.getAllGuestBooking();
        bookingAdapter.addAll(subChargesList);

        if (subChargesList.size() > 0 && guestBookingSingleData != null) {
            noData.setVisibility(View.GONE);
            textaed.setVisibility(View.VISIBLE);

            // VAT is an integer percentage taken from the single booking record.
            int tax = guestBookingSingleData.getVat();
            // Running total of all bookings with their sub charges; VAT is applied to the sum
            float totalRech = 0;
            for (int i = 0; i < subChargesList.size(); i++) {
                // Rate, supply charge, hours and cleaners come from the single booking record and
                // are the same on every pass; only the sub charge percentage changes from row to
                // row.
                float rate = Float.parseFloat(guestBookingSingleData.getRechrrenceCharge());
                float supplyCharge = 0;
                // The supply charge is added only when the stored flag is exactly "yes".
                if (guestBookingSingleData.getSupply().equals("yes")) {
                    supplyCharge = Float.parseFloat(guestBookingSingleData.getSupplycharge());
                }
                // Float.parseFloat throws NumberFormatException on a non-numeric stored value, and
                // nothing in this method catches it.
                float subCharges = Float.parseFloat(subChargesList.get(i).getSubcharges());
                float cost;
                // Per booking, the supply is one flat add-on; otherwise it is charged per hour per
                // cleaner. Hourly example: rate 50, supply 10, 2 hours and 1 cleaner give (50 +
                // 10) * 2 * 1 = 120.
                if (appPreference.getCleaningSupplyType().contains("per_booking")) {
                    cost = (rate * guestBookingSingleData.getSelectedHour() * guestBookingSingleData.getSelectedCleaners()) + (supplyCharge);
                } else {
                    cost = (rate + supplyCharge) * guestBookingSingleData.getSelectedHour() * guestBookingSingleData.getSelectedCleaners();

                }
                // The row's sub charge is a percentage of its cost without a per-booking supply,
                // as in step 4: 5 on 300 gives 15, so the row adds 325.
                float servisec = ((appPreference.getCleaningSupplyType().contains("per_booking") ? cost - supplyCharge : cost) * subCharges / 100);
                // Continuing the hourly example with a 10 percent sub charge, the whole 120 is the
                // base, which gives 12 and a row total of 132.
                totalRech += cost + servisec;
                // VAT is recomputed on the running total each pass, so the last pass sets the
                // shown value. With a total of 325 and VAT 5, that gives 16.25 and 341.25.
                float totalcal = (tax * totalRech / 100);
                textaed_ = totalRech + totalcal;
            }
            textaed.setText(appPreference.getCurrency() + " " + formetValue(textaed_ + ""));
        } else {
            noData.setVisibility(View.VISIBLE);
            textaed.setVisibility(View.GONE);
        }
    }

    /**
     * A one-column vertical grid lays the bookings out as a single list. Nested scrolling is
     * switched off, and stable ids are enabled, which makes RecyclerView rely on the adapter
     * giving each item a consistent id.
     */
    public void setAdapter() {
        bookingAdapter = new BookingAdapter(GuestBookingActivity.this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        rvBooking.setLayoutManager(gridLayoutManager);
        rvBooking.setNestedScrollingEnabled(false);
        rvBooking.setHasFixedSize(true);
        bookingAdapter.setHasStableIds(true);
        rvBooking.setAdapter(bookingAdapter);
    }

    /**
     * The place, neighbourhood, building and apartment are shown only when both the guest
     * registration and the single booking record exist; otherwise the contact block is hidden.
     */
    public void setContactInformation() {
        GuestRegistration guestRegistrationData = databaseHelper.getGuestBookingRegistration();
        GuestBookingSingleData guestBookingSingleData = databaseHelper.getSingleBooking();
        if (guestRegistrationData != null && guestBookingSingleData != null) {
            llContactInfo.setVisibility(View.VISIBLE);
            tvErName.setText(guestBookingSingleData.getSelectedPlace());
            tvLocation.setText(guestBookingSingleData.getNeighbiurHood());
            tvBuldingName.setText(guestRegistrationData.getBuilding());
            tvAppartment.setText(guestRegistrationData.getApartment());
        } else {
            llContactInfo.setVisibility(View.GONE);
        }

    }
}
