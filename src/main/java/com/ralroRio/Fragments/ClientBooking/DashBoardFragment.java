/*
 * Shows a client's dashboard with three areas: a horizontal list of upcoming bookings, a paged
 * horizontal list of completed bookings to rate, and an outstanding or credit balance with a pay
 * button. onCreateView binds the views, sets up two bottom sheets and both adapters, applies the
 * theme, and then starts two asynchronous requests, one for dashboard details and one for the
 * first page of rate data at offset 0. The dashboard response fills the payment settings, balance
 * and amtbal that the Pay tap later reads to write payment details to SharedPreferences and open a
 * gateway activity. Scrolling the rate list to its end requests further pages, and tapping a rate
 * item opens a comment form whose save reloads the list from offset 0. The onClick flag is shared
 * between the tap handler and the outstanding sheet's callback.
 */
package com.ralroRio.Fragments.ClientBooking;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ralroRio.APIClient.RetrofitClient;
import com.ralroRio.Activity.HomeActivity;
import com.ralroRio.Adapter.RateusAdapter;
import com.ralroRio.Adapter.UpcomingAdapter;
import com.ralroRio.CustomViews.EditTexts.RegularEditText;
import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.Fragments.HomeFragment;
import com.ralroRio.Interfaces.RetrofitService;
import com.ralroRio.Interfaces.onAddCommentClick;
import com.ralroRio.Model.RateData;
import com.ralroRio.Model.SaveComment;
import com.ralroRio.Model.Upcoming;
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
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements onAddCommentClick because setRateUsData passes this fragment to RateusAdapter, which
 * then calls onClick(id, position) when a completed booking is chosen for rating.
 */
public class DashBoardFragment extends Fragment implements onAddCommentClick {

    private static final String TAG = "DashBoardFragment";
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvNext)
    RegularTextview tvNext;
    @BindView(R.id.rvUpcoming)
    RecyclerView rvUpcoming;
    UpcomingAdapter upcomingAdapter;
    @BindView(R.id.rvRateus)
    RecyclerView rvRateus;
    @BindView(R.id.llMain)
    CoordinatorLayout llMain;
    @BindView(R.id.rlupcoming)
    RelativeLayout rlupcoming;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.llRateBottam)
    LinearLayout llRateBottam;
    @BindView(R.id.tvSave)
    RegularTextview tvSave;
    @BindView(R.id.ivOutstanding)
    ImageView ivOutstanding;
    @BindView(R.id.tvPay)
    RegularTextview tvPay;
    @BindView(R.id.llOutStandingBottam)
    LinearLayout llOutStandingBottam;
    @BindView(R.id.rlRateBottam)
    LinearLayout rlRateBottam;
    @BindView(R.id.rbComment)
    RatingBar rbComment;
    @BindView(R.id.etAddComment)
    RegularEditText etAddComment;
    @BindView(R.id.llComment)
    LinearLayout llComment;
    @BindView(R.id.rlOutStandingBottam)
    LinearLayout rlOutStandingBottam;
    @BindView(R.id.tvNoBookingRate)
    RegularTextview tvNoBookingRate;
    @BindView(R.id.tvNoBookingService)
    RegularTextview tvNoBookingService;
    @BindView(R.id.llOutStanding)
    LinearLayout llOutStanding;
    @BindView(R.id.tvOutstandingTitle)
    RegularTextview tvOutstandingTitle;
    @BindView(R.id.tvBalance)
    RegularTextview tvBalance;
    @BindView(R.id.tvRateupTitle)
    RegularTextview tvRateupTitle;
    /**
     * Controls the rate sheet built on llRateBottam. It is created in setAnimation, so it is null
     * until onCreateView has run.
     */
    BottomSheetBehavior ratebottomSheetBehavior;
    /**
     * Controls the outstanding balance sheet built on llOutStandingBottam. The rate sheet's
     * callback and setBottomSheetBehaviour also change its state.
     */
    BottomSheetBehavior outstandingbottomSheetBehavior;
    RateusAdapter rateusAdapter;
    /**
     * Written by the rating bar listener set in setTheme and sent with the comment on tvSave. It
     * keeps the last rating value until the next change.
     */
    float ratingComment;
    /**
     * These fields are filled by the dashboard response. The gateway and SHA fields are assigned
     * only when online payment is not disabled, so they stay null in that case.
     */
    String balance, payment_settings_gateway, payment_settings_merchantidentifier, payment_settings_accesscode, sha_request_phrase, sha_response_phrase, sha_type;
    /**
     * Pay taps read this list. Each tap appends one empty string, but it is copied into a HashSet
     * before storing, so after three taps the list holds three entries while the stored set holds
     * only one.
     */
    private List<String> invoiceIdlist = new ArrayList<>();
    /**
     * Scroll listener snapshots, refreshed on each rightward scroll of rvRateus and used to detect
     * when the last item is on screen.
     */
    int visibleItemCount;
    int totalItemCount;
    int pastVisiblesItems;
    // Flag to request more data
    private boolean loading = true;
    /**
     * Replaced with a new list at the start of each getDashBoardData call, then filled from the
     * "upcoming" array before being handed to the adapter.
     */
    ArrayList<Upcoming> upcomingDataList = new ArrayList<>();
    /**
     * Holds completed bookings from every loaded page. saveComment replaces it with an empty list
     * before reloading from offset 0.
     */
    ArrayList<RateData.Completed> rateDataList = new ArrayList<>();
    /**
     * Offset returned by the server as limitVal. The scroll listener passes it as the limit
     * argument of the next getRateData call, and it is reset to 0 after a saved comment.
     */
    int limitValue = 0;
    /**
     * Total count returned as jobCnt. A further page is requested only while it is larger than
     * limitValue, so 20 against 20 stops paging.
     */
    int jobCount = 0;
    AppPreference appPreference;
    static String booking_item_maids_id;
    /**
     * Id passed in by the adapter's onClick and sent as the bookingId of saveComment.
     */
    String maidID;
    /**
     * Stays null until the dashboard response arrives, and the Pay handler returns early while it
     * is null. It holds the balance text with its sign, for example "-150.50".
     */
    String amtbal;
    /**
     * The dashboard response stores "disable_online_payment" here. A case-insensitive "Yes" hides
     * the Pay button and skips reading the gateway settings.
     */
    String disable_online_payment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters here. ButterKnife must bind before setAnimation reads the sheet
        // layouts, and both adapters must exist before getDashBoardData calls
        // upcomingAdapter.clear(), or that call would throw a NullPointerException.
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        ButterKnife.bind(this, view);
        appPreference = new AppPreference(getContext());
        llComment = view.findViewById(R.id.llComment);
        setAnimation();
        setUpcomingData();
        setRateUsData();
        setTheme();
        // isVisible() is false while onCreateView is still running, so these first requests show
        // no progress dialog.
        getDashBoardData(appPreference.getCustomerId());
        getRateData(appPreference.getCustomerId(), 0);

        return view;
    }

    /**
     * The display density is read only for logging. The method's real work is to collapse both
     * sheets and attach their state callbacks.
     */
    public void setAnimation() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager()
                .getDefaultDisplay()
                .getMetrics(metrics);
        int density = metrics.densityDpi;

        Log.e("siz", "......." + density);
        // When the rate sheet reaches the expanded state, its callback also expands the
        // outstanding sheet, so opening the rate sheet by dragging opens both.
        ratebottomSheetBehavior = BottomSheetBehavior.from(llRateBottam);
        ratebottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        ratebottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                Log.e("ON State Changed  ", "Called => " + newState);

                switch (newState) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        ratebottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        outstandingbottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        ratebottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        break;
                    case BottomSheetBehavior.STATE_HALF_EXPANDED:
                        break;

                    case BottomSheetBehavior.STATE_SETTLING:
                        break;
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });

        // This callback reacts only to state changes that come from a drag. Changes set off by a
        // header tap arrive while onClick is true and are ignored.
        outstandingbottomSheetBehavior = BottomSheetBehavior.from(llOutStandingBottam);
        outstandingbottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        outstandingbottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // A header tap sets onClick to true before it calls setBottomSheetBehaviour. The
                // flag is cleared here on the next STATE_DRAGGING, after which drag handling
                // resumes.
                if(onClick==false) {
                    Log.e("ON State Changed  ", "Called => " + newState);

                    switch (newState) {
                        case BottomSheetBehavior.STATE_COLLAPSED:
                            // If the outstanding sheet collapses while the rate sheet is still
                            // expanded, the rate sheet is collapsed instead of the outstanding
                            // sheet being set again.
                            if (ratebottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                                ratebottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            } else {
                                outstandingbottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            }
                            break;
                        case BottomSheetBehavior.STATE_DRAGGING:
                            break;
                        case BottomSheetBehavior.STATE_EXPANDED:
                            outstandingbottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            break;
                        case BottomSheetBehavior.STATE_HIDDEN:
                            break;
                        case BottomSheetBehavior.STATE_HALF_EXPANDED:
                            break;

                        case BottomSheetBehavior.STATE_SETTLING:
                            break;
                    }
                }else {
                    if (newState== BottomSheetBehavior.STATE_DRAGGING) {
                        onClick=false;
                    }
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
    }
    /**
     * Shared between onViewClicked, which sets it for header taps, and the outstanding sheet
     * callback, which clears it on the next drag.
     */
    private boolean onClick = false;
    /**
     * Toggles the sheets for a header tap. With isRateBottom true and both sheets collapsed, both
     * expand. With both expanded, only the rate sheet collapses, leaving the outstanding sheet
     * open. Otherwise the rate sheet alone is flipped. With isRateBottom false, an expanded rate
     * sheet is always collapsed first, and only when it is not expanded does the outstanding sheet
     * toggle.
     */
    public void setBottomSheetBehaviour(boolean isRateBottom)
    {
        if (isRateBottom)
        {
            if (ratebottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED && outstandingbottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED)
            {
                ratebottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                outstandingbottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else if (ratebottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED && outstandingbottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
            {
                ratebottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else if (ratebottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
            {
                ratebottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else if (ratebottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED)
            {
                ratebottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        } else
        {
            if (ratebottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED && outstandingbottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
            {
                ratebottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else if (ratebottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
            {
                ratebottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else if (outstandingbottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
            {
                outstandingbottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else if (outstandingbottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED)
            {
                outstandingbottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    /**
     * Each case casts the host to HomeActivity or BaseActivity, so this fragment must be hosted by
     * an activity of that type, or a ClassCastException is thrown.
     */
    @OnClick({R.id.tvNext, R.id.tvPay, R.id.llOutStandingBottam, R.id.rlupcoming,R.id.ivBack,R.id.llRateBottam,R.id.tvSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvNext:
                // While the host's pager is on page 0, the tap only moves it to page 1. The next
                // tap clears the local database through DatabaseHelper.clearAllDB and slides in
                // SelectDateFragment.
                if (((HomeActivity) getActivity()).viewpager.getCurrentItem() == 0) {
                    ((HomeActivity) getActivity()).viewpager.setCurrentItem(1);
                } else {
                    DatabaseHelper databaseHelper = new DatabaseHelper(getActivity());
                    databaseHelper.clearAllDB();
                    ((BaseActivity) getActivity()).replaceFragmentSlide(new SelectDateFragment(), R.id.llMain);
                }
                break;
            case R.id.tvPay:
                // Taps before the dashboard's balance has arrived do nothing.
                if (amtbal == null) {
                    break;
                }
                if (NetworkConnection.isOnline(getActivity())) {

                    // One empty string is added per tap, and the HashSet below collapses repeats
                    // before it is stored under "invoiceid".
                    invoiceIdlist.add("");

                    Set<String> invoiceids = new HashSet<>();
                    invoiceids.addAll(invoiceIdlist);
                    SharedPreferences sharedPreferences1;
                    SharedPreferences.Editor editor;
                    // Common payment details go to the "paymentinfo" preferences. commit() writes
                    // synchronously, so the values are on disk before any gateway activity is
                    // started below.
                    sharedPreferences1 = getActivity().getSharedPreferences("paymentinfo", Context.MODE_PRIVATE);
                    editor = sharedPreferences1.edit();
                    editor.putString("userId", Constant.AUTH);
                    editor.putString("customer_id", appPreference.getCustomerId());
                    editor.putString("currency", appPreference.getCurrency());
                    editor.putString("ip_address", appPreference.getIpAddress());
                    editor.putString("payment", "outstand");
                    editor.putString("clientbook", "amtpaid");
                    editor.putString("payment_settings_merchantidentifier", appPreference.getPaymentMerchantIdentifire());
                    editor.putString("payment_settings_accesscode", appPreference.getPaymentSettingAccessCode());
                    editor.putString("sha_request_phrase", appPreference.getShaRequestPhrase());
                    editor.putString("sha_type", appPreference.getShaType());
                    editor.putString("clients_email", appPreference.getClientEmail());
                    editor.putString("customer_name", appPreference.getCustomerName());
                    // The minus sign is stripped, so a balance of "-150.50" is stored as "150.50".
                    editor.putString("amount", amtbal.replace("-", ""));
                    editor.putStringSet("invoiceid", invoiceids);
                    editor.commit();
                    // The rounded value decides the branch. For example, "-0.4" rounds to 0 and
                    // takes the non-negative branch, while "-0.6" rounds to -1. A balance that is
                    // not numeric throws NumberFormatException.
                    float f = Float.parseFloat(balance);
                    int number = Math.round(f);

                    // The gateway name is matched case-insensitively. When online payment is
                    // disabled the name stays null, but tvPay is hidden then, so this code runs
                    // after the settings have been read.
                    if (payment_settings_gateway.equalsIgnoreCase("payfort")) {
                        if (number < 0) {
                            Intent i = new Intent(getActivity(), ClientPayfortActivity.class);
                            getActivity().startActivity(i);
                        } else {
                            // With a zero or positive balance, the stored "amount" is overwritten
                            // with "0" after the activity is started.
                            Intent i = new Intent(getActivity(), ClientPayfortActivity.class);
                            getActivity().startActivity(i);
                            SharedPreferences sharedPreferences2;
                            SharedPreferences.Editor editor1;
                            sharedPreferences2 = getActivity().getSharedPreferences("paymentinfo", Context.MODE_PRIVATE);
                            editor1 = sharedPreferences2.edit();
                            editor1.putString("amount", "0");
                            editor1.commit();
                        }
                    } else if (payment_settings_gateway.equalsIgnoreCase("checkout")) {
                        if (number < 0) {
                            Intent i = new Intent(getActivity(), CheckoutManualActivity.class);
                            getActivity().startActivity(i);
                            String amt = amtbal.replace("-", "");
                            SharedPreferences sharedPreferences3;
                            SharedPreferences.Editor editor0;
                            sharedPreferences3 = getActivity().getSharedPreferences("paymentinfo1", Context.MODE_PRIVATE);
                            editor0 = sharedPreferences3.edit();
                            editor0.putString("currency", appPreference.getCurrency());
                            editor0.putString("clients_email", appPreference.getClientEmail());
                            editor0.putString("amount", amt + "");
                            editor0.commit();


                        } else {
                            Intent i = new Intent(getActivity(), CheckoutManualActivity.class);
                            getActivity().startActivity(i);
                            String amt = amtbal.replace("-", "");
                            SharedPreferences sharedPreferences4;
                            SharedPreferences.Editor editor2;
                            sharedPreferences4 = getActivity().getSharedPreferences("paymentinfo1", Context.MODE_PRIVATE);
                            editor2 = sharedPreferences4.edit();
                            editor2.putString("currency", appPreference.getCurrency());
                            editor2.putString("clients_email", appPreference.getClientEmail());
                            editor2.putString("amount", "0");
                            editor2.commit();
                        }
                    } else if (payment_settings_gateway.equalsIgnoreCase("telr")) {
                        // This gateway is started with only the "paymentinfo" values, so its
                        // amount is the unsigned balance whatever its sign.
                        startActivity(new Intent(getActivity(), TelrActivity.class));
                    } else if (payment_settings_gateway.equalsIgnoreCase("paytabs")) {
                        // Same split as above: "paymentinfo1" receives the unsigned balance when
                        // the rounded value is negative, and "0" otherwise.
                        if (number < 0) {
                            Intent i = new Intent(getActivity(), PaytabManualactivity.class);
                            getActivity().startActivity(i);
                            SharedPreferences sharedPreferences5;
                            SharedPreferences.Editor editor3;
                            sharedPreferences5 = getActivity().getSharedPreferences("paymentinfo1", Context.MODE_PRIVATE);
                            editor3 = sharedPreferences5.edit();
                            Log.e("checkamount", "........"+amtbal.replace("-", ""));
                            editor3.putString("currency", appPreference.getCurrency());
                            editor3.putString("clients_email", appPreference.getClientEmail());
                            editor3.putString("amount", amtbal.replace("-", ""));
                            editor3.commit();
                        } else {
                            Intent i = new Intent(getActivity(), PaytabManualactivity.class);
                            getActivity().startActivity(i);
                            SharedPreferences sharedPreferences6;
                            SharedPreferences.Editor editor4;
                            sharedPreferences6 = getActivity().getSharedPreferences("paymentinfo1", Context.MODE_PRIVATE);
                            editor4 = sharedPreferences6.edit();
                            Log.e("checkamount", "........"+amtbal.replace("-", ""));
                            editor4.putString("currency", appPreference.getCurrency());
                            editor4.putString("clients_email", appPreference.getClientEmail());
                            editor4.putString("amount", "0");
                            editor4.commit();
                        }
                    }
                } else {
                    Snackbar.make(view, NetworkConnection.NO_NETWORK, Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
                break;
            case R.id.llOutStandingBottam:
                if (((HomeActivity) getActivity()).viewpager.getCurrentItem() == 0) {
                    ((HomeActivity) getActivity()).viewpager.setCurrentItem(1);
                } else {
                    // Marks the coming sheet state changes as tap-driven so the outstanding
                    // callback ignores them until the next drag.
                    onClick = true;
                    setBottomSheetBehaviour(false);
                }

                break;
            case R.id.rlupcoming:
                Log.e("ll Main ", "called");
                if (((HomeActivity) getActivity()).viewpager.getCurrentItem() == 0) {
                    ((HomeActivity) getActivity()).viewpager.setCurrentItem(1);
                }
                // A tap on the upcoming area always collapses both sheets, after first moving the
                // pager to page 1 if needed.
                ratebottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                outstandingbottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;
            case R.id.tvSave:
                if (NetworkConnection.isOnline(getActivity())) {
                    String comment = etAddComment.getText().toString();
                    // Sends the id from the last adapter click and the rating last reported by the
                    // rating bar.
                    saveComment(maidID, comment, ratingComment);
                } else {
                    Snackbar.make(view, NetworkConnection.NO_NETWORK, Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
                break;

            case R.id.ivBack:
                // Returns from the comment form to the rate list with a fade. Unlike a successful
                // save, this does not clear the typed text or the rating.
                llComment.setVisibility(View.GONE);
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
                rvRateus.startAnimation(animation);
                rvRateus.setVisibility(View.VISIBLE);
                break;

            case R.id.llRateBottam:
                if (((HomeActivity) getActivity()).viewpager.getCurrentItem() == 0) {
                    ((HomeActivity) getActivity()).viewpager.setCurrentItem(1);
                } else {
                    onClick = true;
                    setBottomSheetBehaviour(true);
                }
                break;
        }
    }


    /**
     * Tints tvNext with the company primary color from preferences. Color.parseColor throws
     * IllegalArgumentException if that value is not a valid color string. The method also writes
     * to the static HomeFragment.toolbar, which must already be set.
     */
    public void setTheme() {
        DrawableCompat.setTint(
                DrawableCompat.wrap(tvNext.getBackground()),
                Color.parseColor(appPreference.getCompanyPrimaryColor())
        );
        HomeFragment.toolbar.setBackgroundColor(getActivity().getResources().getColor(R.color.bgtoolbar));
        Drawable drawable1 = getActivity().getResources().getDrawable(R.drawable.rounded_border_login);
        drawable1.setColorFilter(new
                PorterDuffColorFilter(Color.parseColor("#AF7A1E"), PorterDuff.Mode.SRC_ATOP));
        tvSave.setBackground(drawable1);

        // Keeps ratingComment in step with the bar, including programmatic resets to 0.
        rbComment.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                ratingComment = rating;
            }
        });
    }

    /**
     * Creates the upcoming adapter that getDashBoardData clears and fills. Nested scrolling is
     * turned off so the horizontal list does not take over the parent's vertical scrolling.
     */
    public void setUpcomingData() {
        upcomingAdapter = new UpcomingAdapter(getActivity());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvUpcoming.setLayoutManager(linearLayoutManager);
        rvUpcoming.setAdapter(upcomingAdapter);
        rvUpcoming.setNestedScrollingEnabled(false);

    }

    /**
     * This fragment is passed as the adapter's click callback. The scroll listener pages in more
     * data, and loading acts as a lock so that only one page request runs at a time.
     */
    public void setRateUsData() {
        rateusAdapter = new RateusAdapter(getActivity(), this);

        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvRateus.setLayoutManager(mLayoutManager);
        rvRateus.setAdapter(rateusAdapter);
        rvRateus.setNestedScrollingEnabled(false);
        rvRateus.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dx > 0) //check for scrolling towards the end of the list
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // Example: 3 children on screen with the first visible at position 7 and
                        // 10 items in total gives 10 >= 10. If jobCount is 25 and limitValue is
                        // 10, loading becomes false and offset 10 is requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            if (jobCount > limitValue) {
                                loading = false;
                                // Fetch the next page
                                getRateData(appPreference.getCustomerId(), limitValue);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * The adapter and list are emptied before the request, so old rows disappear even if the
     * response fails. The response sets the payment fields, the balance styling and the upcoming
     * bookings.
     */
    public void getDashBoardData(String custId) {

        upcomingAdapter.clear();
        upcomingDataList = new ArrayList<>();
        if (isVisible()) {
            ((BaseActivity) getActivity()).showProgress("");
        }
        Call<ResponseBody> call = RetrofitClient.createService(RetrofitService.class).getDashboardDetails(URLS.DASHBOARDDETAIL, Constant.AUTH, custId);

        // The auth token is masked in the logged parameters.
        String LOG = "auth = *** custId=" + custId;
        Log.e("URL: " + call.request().url().toString(), "Params = " + LOG);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> res) {
                if (res.body() != null) {
                    try {
                        String response = res.body().string();
                        // The response carries payment secrets, so only its length is logged
                        Log.e("Login Response", ":=" + response.length());
                        if (response != null && response.length() != 0) {
                            JSONObject jsonObject = new JSONObject(response);

                            // getString throws JSONException when a key is missing. That exception
                            // is caught below, where only the empty upcoming state is shown.
                            disable_online_payment = jsonObject.getString("disable_online_payment");
                            if(disable_online_payment.equalsIgnoreCase("Yes")) {

                                tvPay.setVisibility(View.GONE);
                            }
                            else
                            {
                                payment_settings_gateway = jsonObject.getString("payment_settings_gateway");

                                payment_settings_merchantidentifier = jsonObject.getString("payment_settings_merchantidentifier");
                                payment_settings_accesscode = jsonObject.getString("payment_settings_accesscode");
                                sha_request_phrase = jsonObject.getString("sha_request_phrase");
                                sha_response_phrase = jsonObject.getString("sha_response_phrase");
                                sha_type = jsonObject.getString("sha_type");
                            }

                            // The maid image base URL is written to the static Constant.maidURL
                            // rather than to an instance field.
                            Constant.maidURL = jsonObject.getString("maids_img_url");
                            balance = jsonObject.getString("balance");

                            if (isVisible()) {
                                ((BaseActivity) getActivity()).dismissProgress();
                            }

                            if (appPreference != null) {
                                // Persists the payment settings and balance through
                                // AppPreference.setDashBoard. The gateway fields are passed as
                                // null when online payment was disabled.
                                appPreference.setDashBoard(payment_settings_gateway, payment_settings_merchantidentifier,payment_settings_accesscode,
                                        sha_request_phrase,sha_response_phrase,
                                        sha_type,balance);
                            }
                            // The response can arrive after the fragment has detached, so the
                            // styling that needs resources runs only while an activity is
                            // attached.
                            if (getActivity() != null) {

                                // The sign of the rounded balance picks the styling. A negative
                                // value shows the debt style with "Pay", while zero or above shows
                                // "Credit Balance" with "Add Credit".
                                float f = Float.parseFloat(balance);
                                int number = Math.round(f);
                                Log.e("number", "......."+number);

                                if(number<0) {
                                    DrawableCompat.setTint(
                                            DrawableCompat.wrap(llOutStandingBottam.getBackground()),
                                            Color.parseColor("#E65059"));

                                    DrawableCompat.setTint(
                                            DrawableCompat.wrap(tvPay.getBackground()),
                                            Color.parseColor("#FFFFFF"));
                                    tvOutstandingTitle.setTextColor(Color.parseColor("#AC2C37"));
                                    tvBalance.setTextColor(Color.parseColor("#ffffff"));
                                    tvPay.setTextColor(Color.parseColor("#E65059"));
                                    tvPay.setText("Pay");
                                    amtbal = String.valueOf(balance);
                                    tvBalance.setText("AED  " + amtbal);
                                }
                                else
                                {
                                    DrawableCompat.setTint(
                                            DrawableCompat.wrap(llOutStandingBottam.getBackground()),
                                            Color.parseColor("#69ba6d"));
                                    tvOutstandingTitle.setTextColor(Color.parseColor("#387c3b"));
                                    tvOutstandingTitle.setText("Credit Balance");
                                    DrawableCompat.setTint(
                                            DrawableCompat.wrap(tvPay.getBackground()),
                                            Color.parseColor("#FFFFFF"));
                                    tvBalance.setTextColor(Color.parseColor("#ffffff"));
                                    tvPay.setTextColor(Color.parseColor("#69ba6d"));
                                    amtbal = String.valueOf(balance);
                                    tvPay.setText("Add Credit");
                                    tvBalance.setText("AED   " + amtbal);
                                }

                            }

                            // The balance text is rewritten after the styling without its sign, so
                            // "-120.00" shows as "AED   120.00" in both styles.
                            amtbal = String.valueOf(balance);
                            tvBalance.setText("AED   "+ amtbal.replace("-", ""));
                            JSONArray upcomingArray = jsonObject.getJSONArray("upcoming");

                            // An empty "upcoming" array hides the list and shows the no-booking
                            // placeholder.
                            if (upcomingArray.length() < 1) {
                                rvUpcoming.setVisibility(View.GONE);
                                tvNoBookingService.setVisibility(View.VISIBLE);
                            } else {
                                rvUpcoming.setVisibility(View.VISIBLE);
                                tvNoBookingService.setVisibility(View.GONE);
                            }

                            // "maids" maps each booking_items_id to an array of maids. A booking
                            // id missing from it throws JSONException in the loop below.
                            JSONObject objMaids = jsonObject.getJSONObject("maids");

                            if (upcomingArray != null) {

                                for (int i = 0; i < upcomingArray.length(); i++) {
                                    Upcoming obj = new Upcoming();
                                    JSONObject jObj = upcomingArray.getJSONObject(i);
                                    obj.withBookingItemsId(jObj.getString("booking_items_id"));
                                    obj.withBookingItemsDate(jObj.getString("booking_items_date"));
                                    obj.withBookingItemsStartTime(jObj.getString("booking_items_start_time"));
                                    obj.withBookingItemsEndTime(jObj.getString("booking_items_end_time"));
                                    obj.withBookingItemsMaidsCnt(jObj.getString("booking_items_maids_cnt"));

                                    JSONArray arrMaids = objMaids.getJSONArray(jObj.getString("booking_items_id"));
                                    // Every pass reads element 0, so the row ends up with the
                                    // first maid's name and avatar. An empty array leaves both
                                    // unset.
                                    for (int j = 0; j < arrMaids.length(); j++) {
                                        arrMaids.getJSONObject(j);

                                        obj.setMaids_name(arrMaids.getJSONObject(0).getString("maids_name"));
                                        obj.setMaids_avathar(arrMaids.getJSONObject(0).getString("maids_avathar"));


                                    }


                                    upcomingDataList.add(obj);
                                }
                                upcomingAdapter.addAll(upcomingDataList);
                            }
                            Log.e(TAG, "upcomingata length " + upcomingDataList.size());
                        } else {
                            Toast.makeText(getActivity(), R.string.no_data_found, Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException e) {
                        // Raised when reading the response body fails. A toast is shown and the
                        // progress dialog is dismissed.
                        Log.e("Exception = ", e.getMessage());
                        Toast.makeText(getActivity(), R.string.no_data_found, Toast.LENGTH_SHORT).show();
                        if (isVisible()) {
                            ((BaseActivity) getActivity()).dismissProgress();
                        }
                    } catch (JSONException e) {
                        // A malformed or incomplete response falls back to the empty upcoming
                        // state.
                        e.printStackTrace();
                        rvUpcoming.setVisibility(View.GONE);
                        tvNoBookingService.setVisibility(View.VISIBLE);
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
     * limit is an offset. Pages are appended to the adapter, and the server's limitVal and jobCnt
     * set where the next page starts and whether one exists.
     */
    public void getRateData(String custId, int limit) {

        if (isVisible()) {
            ((BaseActivity) getActivity()).showProgress("");
        }

        Call<ResponseBody> call = RetrofitClient.createService(RetrofitService.class).
                getRateComment(URLS.RATECOMMENT, Constant.AUTH, custId, limit);

        // The auth token is masked in the log, while the customer id and offset are logged.
        String LOG = "auth = *** custId=" + custId + " limit=" + limit;
        Log.e("URL: " + call.request().url().toString(), "Params = " + LOG);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> res) {
                if (res.body() != null) {
                    try {
                        String response = res.body().string();
                        Log.e("Login Response", ":=" + response);
                        if (response != null && response.length() != 0) {
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            // The body is parsed into RateData with Gson. The completed list must
                            // be present, or the size check below throws a NullPointerException.
                            RateData rateData = gson.fromJson(response, new TypeToken<RateData>() {
                            }.getType());
                            if (isVisible()) {
                                ((BaseActivity) getActivity()).dismissProgress();
                            }
                            // This check uses only the current response, so an empty page shows
                            // the placeholder and hides the list.
                            if (rateData.completed.size() == 0) {
                                rvRateus.setVisibility(View.GONE);
                                tvNoBookingRate.setVisibility(View.VISIBLE);
                            } else {
                                rvRateus.setVisibility(View.VISIBLE);
                                tvNoBookingRate.setVisibility(View.GONE);
                            }
                            for (int i = 0; i < rateData.completed.size(); i++) {
                                rateDataList.add(rateData.completed.get(i));
                            }
                            // A copy of the page is passed, so the adapter does not share
                            // rateData.completed with this fragment.
                            rateusAdapter.addAll(new ArrayList<>(rateData.completed));

                            limitValue = rateData.limitVal;
                            jobCount = rateData.jobCnt;
                            // Unlocks the scroll listener. Until this runs, scrolling to the end
                            // starts no further request.
                            loading = true;
                        } else {
                            // An empty body shows the no-more-data message. No paging values
                            // change, so loading stays false.
                            Toast.makeText(getActivity(), R.string.no_more_data_found, Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException e) {
                        Log.e("Exception = ", e.getMessage());
                        Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
                        if (isVisible()) {
                            ((BaseActivity) getActivity()).dismissProgress();
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.no_more_data_found, Toast.LENGTH_SHORT).show();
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
     * Posts the comment for the booking id. On cstatus 1, the form is closed and reset, and the
     * rate list reloads from offset 0, so the rated booking's new state is fetched.
     */
    public void saveComment(String bookingId, String comments, float rating) {
        if (isVisible()) {
            ((BaseActivity) getActivity()).showProgress("");
        }
        Call<ResponseBody> saveComment = RetrofitClient.createService(RetrofitService.class).savecomment(URLS.SAVECOMMENT, Constant.AUTH, bookingId, comments, rating);

        // The auth token is masked, while the id, comment text and rating are logged as they are.
        String LOG = "auth = *** bookingId=" + bookingId + " comments=" + comments + " rating=" + rating;
        Log.e("URL: " + saveComment.request().url().toString(), "Params = " + LOG);
        saveComment.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> res) {
                if (res.body() != null) {
                    try {
                        String response = res.body().string();
                        Log.e("Savecomment Response", ":=" + response);
                        if (response != null && response.length() != 0) {
                            if (isVisible()) {
                                ((BaseActivity) getActivity()).dismissProgress();
                            }
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            SaveComment saveComment = gson.fromJson(response, new TypeToken<SaveComment>() {
                            }.getType());
                            // Only cstatus 1 counts as saved. Any other value keeps the form open
                            // with its text so the user can retry.
                            if (saveComment.cstatus == 1) {

                                llComment.setVisibility(View.GONE);
                                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
                                rvRateus.startAnimation(animation);
                                rvRateus.setVisibility(View.VISIBLE);
                                etAddComment.setText("");
                                etAddComment.clearComposingText();
                                rbComment.setRating(0);
                                rateusAdapter.clear();
                                // The paging state is reset before the reload, so a scroll during
                                // the request cannot ask for an offset from the old list.
                                rateDataList = new ArrayList<>();
                                jobCount = 0;
                                limitValue = 0;
                                rvRateus.scrollToPosition(0);
                                getRateData(appPreference.getCustomerId(), 0);

                            } else {
                                Toast.makeText(getActivity(), R.string.no_comment_save, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), R.string.no_comment_save, Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException e) {
                        Log.e("Exception = ", e.getMessage());
                        Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
                        if (isVisible()) {
                            ((BaseActivity) getActivity()).dismissProgress();
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.no_comment_save, Toast.LENGTH_SHORT).show();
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
     * Called by RateusAdapter with the chosen booking's id. It replaces the rate list with the
     * comment form and keeps the id for tvSave.
     */
    @Override
    public void onClick(String id, int position) {

        rvRateus.setVisibility(View.GONE);
        llComment.setVisibility(View.VISIBLE);

        // The bar is reset to 0 for each new booking, and its listener also sets ratingComment to
        // 0.
        rbComment.setRating(0);
        // The form slides in from 1000 pixels to the right to its laid-out position over 400 ms.
        // fillAfter is false, so it remains at its layout position after the animation.
        TranslateAnimation animate = new TranslateAnimation(1000,0,0, 0);
        animate.setDuration(400);
        animate.setFillAfter(false);
        llComment.startAnimation(animate);
        maidID = id;
    }

}
