/*
 * Shows the booking times available on one guest-booking date and records the guest's choice.
 * onCreateView reads the pending booking's hour count, cleaner count, area, emirate and recurrence
 * from the local database. It then loads either server time slots or open hours into a
 * three-column grid, depending on the host activity's calfunction flag. Tapping a cell sends the
 * chosen start time and a computed end time to an availability check; an OK status leads to a
 * service-charge request, and the date, time and charge are written to the local guest booking
 * table before the screen closes. The cancel button deletes the stored booking for this date
 * instead.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.ralroRio.Activity.GuestBookingActivity;
import com.ralroRio.Adapter.OpneHourAdapter;
import com.ralroRio.Adapter.TimeSlotAdapter;
import com.ralroRio.Animation.GridSpacingItemDecoration;
import com.ralroRio.CustomViews.Textviews.BoldTextview;
import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.Interfaces.OnItemClickListner;
import com.ralroRio.Interfaces.RetrofitService;
import com.ralroRio.Model.AvailTimeSlot;
import com.ralroRio.Model.GuestBookingData;
import com.ralroRio.Model.GuestBookingSingleData;
import com.ralroRio.Model.OpenHours;
import com.ralroRio.Model.ServiceCharge;
import com.ralroRio.Model.TimeSlot;
import com.ralroRio.R;
import com.ralroRio.SqliteDb.DatabaseHelper;
import com.ralroRio.Utils.AppPreference;
import com.ralroRio.Utils.BaseActivity;
import com.ralroRio.Utils.Constant;
import com.ralroRio.Utils.URLS;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is its own item-click listener: both grid adapters are handed OnItemClick and
 * report the tapped position back to it.
 */
public class SelectGuestTimeSlotFragment extends Fragment implements OnItemClickListner {

    private View view;
    /**
     * The booking date behind every request parameter and every database key, always formatted as
     * yyyy-MM-dd; it must be set before onCreateView runs.
     */
    private Date date;

    @BindView(R.id.tvAvailableSlot)
    BoldTextview tvAvailableSlot;
    @BindView(R.id.rvTimeSlot)
    RecyclerView rvTimeSlot;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.tvCancelBooking)
    RegularTextview tvCancelBooking;
    DatabaseHelper databaseHelper = new DatabaseHelper(getActivity());

    /**
     * Used only as the heading text in setData; it is never parsed, so it can differ in format
     * from date.
     */
    private String selectedDate;

    private TimeSlotAdapter adapter;
    private OpneHourAdapter openHourAdapter;
    private AppPreference appPreference;

    /**
     * These four fields and selectedHour/selectedCleaners are filled by getDataFromDB and only
     * read afterwards as request parameters.
     */
    private String neighboyrPlace;
    private String clients_emirates;
    private String recurrence;
    private int selectedHour, selectedCleaners;

    /**
     * cDate drives the network requests and the database rows, while sDate is only the label shown
     * at the top of the screen.
     */
    public SelectGuestTimeSlotFragment(Date cDate, String sDate) {
        this.date = cDate;
        this.selectedDate = sDate;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_time_slot_selection, container, false);
        // Fills the @BindView fields through the generated binding class; setColor, setData and
        // setHeight touch those fields, so they must run after this call.
        ButterKnife.bind(this, view);
        ((GuestBookingActivity) getActivity()).setTeritiryColorTab();

        appPreference = new AppPreference(getActivity());
        // Rebuilt here so the helper gets the now-attached activity as its context.
        databaseHelper = new DatabaseHelper(getActivity());

        // Must run before getData, which calls contains on recurrence and sends the hour, cleaner
        // and place values read here.
        getDataFromDB();
        setColor();
        setData();
        // Creates both adapters before getData starts a request, because the response callbacks
        // attach one of them to the grid.
        setAdapter();
        getData();
        setHeight();
        return view;
    }

    /**
     * Places the cancel button's bottom margin above a strip the height of the theme's action bar;
     * margins here are raw pixels, so a 168 px action bar gives a bottom margin of 178. If the
     * theme does not resolve actionBarSize, the button keeps its layout parameters.
     */
    public void setHeight(){
        TypedValue tv = new TypedValue();
        if (getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
        {
            int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            lp.setMargins(0,20,0,10 + actionBarHeight);
            tvCancelBooking.setGravity(Gravity.CENTER);
            tvCancelBooking.setLayoutParams(lp);
        }
    }

    /**
     * Expects getSingleBooking to return a row, since every getter is called on it without a
     * check.
     */
    public void getDataFromDB() {
        GuestBookingSingleData data = databaseHelper.getSingleBooking();
        neighboyrPlace = data.getNeighbiurHood();
        clients_emirates = data.getState();
        selectedHour = data.getSelectedHour();
        selectedCleaners = data.getSelectedCleaners();
        recurrence = data.getRecurrenceType();
    }

    /**
     * Maps the stored "Bi Weekly" label to "Every two weeks", the text sent as recurrences_type;
     * "Weekly" or any other value passes through unchanged. Only the time-slot request uses this
     * text, because the open-hours request sends the date alone.
     */
    public void getData() {
        String recureTxt = recurrence;
        if (recureTxt.contains("Bi Weekly"))
            recureTxt = "Every two weeks";

        // The same calfunction test is repeated in OnItemClick to pick which adapter's list a
        // tapped position indexes. Both checks must stay in step, or the tap reads the wrong list.
        if (((GuestBookingActivity)getActivity()).guestBookingRider.calfunction.contains("timeSlot")){
            getTimeSlot(recureTxt);
        } else {
            getOpenSlot();
        }
    }

    public void setData() {
        tvAvailableSlot.setText(selectedDate);
    }

    /**
     * Builds both adapters without attaching either; whichever response arrives decides which one
     * the grid shows, and both send taps to OnItemClick.
     */
    public void setAdapter() {
        adapter = new TimeSlotAdapter(getActivity(), appPreference, this::OnItemClick);
        adapter.userFromGuestSet(true);

        openHourAdapter = new OpneHourAdapter(getActivity(), appPreference, this::OnItemClick);
        openHourAdapter.userFromGuestSet(true);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3, LinearLayoutManager.VERTICAL, false);
        rvTimeSlot.setLayoutManager(gridLayoutManager);

        // for building grid
        rvTimeSlot.setNestedScrollingEnabled(false);
        rvTimeSlot.setHasFixedSize(true);
        // Must match the span count of 3 given to the GridLayoutManager, so that the decoration
        // spaces the columns the grid really has.
        int spanCount = 3; // 3 columns
        int spacing = ((BaseActivity) getActivity()).dpToPx(15); // 15dp
        boolean includeEdge = false;
        rvTimeSlot.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));

        // RecyclerView only accepts setHasStableIds before an adapter has observers, so this has
        // to happen before getTimeSlot's callback calls setAdapter(adapter).
        adapter.setHasStableIds(true);
    }

    /**
     * Color.parseColor throws IllegalArgumentException if a stored preference string is not a
     * valid color, so a bad value stops the view from being built.
     */
    public void setColor() {
        llMain.setBackgroundColor(Color.parseColor(appPreference.getCompanyTeritiryColor()));
        tvCancelBooking.setTextColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        DrawableCompat.setTint(DrawableCompat.wrap(tvCancelBooking.getBackground()),
                Color.parseColor("#f2f2f2"));

    }

    /**
     * On API 21 and above, waits for the next layout pass and runs the reveal once; the listener
     * removes itself first so that later layout changes do not replay it. On older versions the
     * content simply appears, having already been made visible.
     */
    public void showAnimation(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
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
     * Posts the booking criteria to GUESTTIMESLOT and fills the time-slot adapter with the slots
     * in the reply; ctime and intrval are sent as empty strings.
     */
    public void getTimeSlot(String recurrencetype) {
        // call api here
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String sDate = simpleDateFormat.format(date);

        Map<String, String> parms = new HashMap<>();
        parms.put("auth", Constant.AUTH);
        parms.put("selected_hour", selectedHour + "");
        parms.put("selectedDate", sDate);
        parms.put("ctime", "");
        parms.put("intrval", "");
        parms.put("maids", selectedCleaners + "");
        parms.put("clients_places", neighboyrPlace);
        parms.put("recurrences_type", recurrencetype);
        parms.put("clients_emirates", clients_emirates);

        // isVisible() needs the fragment's view to be attached to a window, so when this runs from
        // onCreateView the progress dialog is not shown.
        if (isVisible()) {
            ((BaseActivity) getActivity()).showProgress("");
        }

        Call<ResponseBody> call = RetrofitClient.createService(RetrofitService.class).callAPI(URLS.GUESTTIMESLOT, parms);
        // The auth key is left out of the logged copy only; the request itself still carries it in
        // parms.
        Map<String, String> logParms = new HashMap<>(parms);
        logParms.remove("auth");
        Log.e("URL: " + call.request().url().toString(), "Params = " + logParms.toString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only a non-null, non-empty body updates the grid; otherwise nothing changes on
                // screen.
                if (response.body() != null) {
                    try {
                        String s = response.body().string();
                        Log.e("Available Time Response", ":=" + s);
                        if (s != null && s.length() != 0) {
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            TimeSlot timeSlot = gson.fromJson(s, new TypeToken<TimeSlot>() {
                            }.getType());
                            // The adapter is attached only when data arrives, after setAdapter has
                            // already set stable ids.
                            rvTimeSlot.setAdapter(adapter);


                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            String sDate = simpleDateFormat.format(date);
                            // The adapter is given the same yyyy-MM-dd date used in the request,
                            // so it can show the slots against the booking date.
                            adapter.setSelectedDate(sDate);
                            adapter.addAll(timeSlot.slotClass);
                            // llContent is made visible before showAnimation, so the reveal runs
                            // on content that is already shown.
                            llContent.setVisibility(View.VISIBLE);

                            if (isVisible()) {
                                ((BaseActivity) getActivity()).dismissProgress();
                            }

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

            // A failed call only dismisses the progress dialog and shows the guest no message.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (isVisible()) {
                    ((BaseActivity) getActivity()).dismissProgress();
                }
            }
        });
    }

    /**
     * Requests the open hours for the date, sent as seldate, and shows them through the open-hour
     * adapter; none of the booking criteria are sent.
     */
    public void getOpenSlot() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String sDate = simpleDateFormat.format(date);

        Map<String, String> parms = new HashMap<>();
        parms.put("auth", Constant.AUTH);
        parms.put("seldate", sDate);

        if (isVisible()) {
            ((BaseActivity) getActivity()).showProgress("");
        }
        Call<ResponseBody> call = RetrofitClient.createService(RetrofitService.class).callAPI(URLS.OPENHOUR, parms);
        Map<String, String> logParms = new HashMap<>(parms);
        logParms.remove("auth");
        Log.e("URL: " + call.request().url().toString(), "Params = " + logParms.toString());

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    try {
                        String s = response.body().string();
                        Log.e("Available Time Response", ":=" + s);
                        if (s != null && s.length() != 0) {
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            OpenHours openHours = gson.fromJson(s, new TypeToken<OpenHours>() {
                            }.getType());
                            // Attaching this adapter replaces whatever the grid showed before, so
                            // the grid and OnItemClick always read from the same list.
                            rvTimeSlot.setAdapter(openHourAdapter);

                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            String sDate = simpleDateFormat.format(date);
                            openHourAdapter.setSelectedDate(sDate);
                            openHourAdapter.addAll(openHours.timeSlots);
                            llContent.setVisibility(View.VISIBLE);

                            if (isVisible()) {
                                ((BaseActivity) getActivity()).dismissProgress();
                            }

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
                if (isVisible()) {
                    ((BaseActivity) getActivity()).dismissProgress();
                }
            }
        });
    }

    /**
     * Asks the server whether the tapped start time can be booked. The end time comes from
     * BaseActivity.getEndTime using selectedHour, and checkType ("slot" or "open") tells the
     * server which list the time came from.
     */
    public void checkTimeSlot(String recurrencetype, String time, String checkType) {
        // call api here
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String sDate = simpleDateFormat.format(date);
        String endTime = ((BaseActivity) getActivity()).getEndTime(time, selectedHour);

        Map<String, String> parms = new HashMap<>();
        parms.put("auth", Constant.AUTH);
        parms.put("stime", time);
        parms.put("etime", endTime);
        parms.put("intertval", "0");
        parms.put("maids", selectedCleaners + "");
        parms.put("clients_places", neighboyrPlace + "");
        parms.put("clients_emirates", clients_emirates);
        parms.put("recurrences_type", recurrencetype);
        parms.put("selectedDate", sDate);
        parms.put("type", checkType);

        // On success the progress dialog stays up and getServiceCharge shows it again, so the
        // guest sees one continuous wait across both requests.
        if (isVisible()) {
            ((BaseActivity) getActivity()).showProgress("");
        }

        Call<ResponseBody> call = RetrofitClient.createService(RetrofitService.class).callAPI(URLS.CHECKAVAIL, parms);
        Map<String, String> logParms = new HashMap<>(parms);
        logParms.remove("auth");
        Log.e("URL: " + call.request().url().toString(), "Params = " + logParms.toString());

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    try {
                        String s = response.body().string();
                        Log.e("Available Time Response", ":=" + s);
                        if (s != null && s.length() != 0) {
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            AvailTimeSlot availTimeSlot = gson.fromJson(s, new TypeToken<AvailTimeSlot>() {
                            }.getType());

                            // The time is accepted only when error is false and chkStatus contains
                            // "ok" in any letter case; for example "OK" becomes "ok" and passes,
                            // while any other status leads to the toast.
                            if (!availTimeSlot.error && availTimeSlot.chkStatus.toLowerCase().contains("ok"))
                                getServiceCharge(time);
                            else {
                                if (isVisible()) {
                                    ((BaseActivity) getActivity()).dismissProgress();
                                }
                                // A refused time leaves the screen open, so the guest can tap
                                // another cell.
                                Toast.makeText(getActivity(), "Selected time is not available for booking", Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (IOException e) {
                        Log.e("Exception = ", e.getMessage());
                        if (isVisible()) {
                            ((BaseActivity) getActivity()).dismissProgress();
                        }
                    }
                } else if (isVisible()) {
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
     * Second step after a successful availability check: fetches the charges for the chosen time,
     * passing the auth key and the time to GETSERVICECHARGE.
     */
    public void getServiceCharge(String time) {
        if (isVisible()) {
            ((BaseActivity) getActivity()).showProgress("");
        }

        Call<ResponseBody> call = RetrofitClient.createService(RetrofitService.class).getserviceCharge(URLS.GETSERVICECHARGE, Constant.AUTH, time);
        Log.e("URL: " + call.request().url().toString(), "..............");

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    try {
                        String s = response.body().string();
                        Log.e("Available Time Response", ":=" + s);
                        if (s != null && s.length() != 0) {
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            ServiceCharge serviceCharge = gson.fromJson(s, new TypeToken<ServiceCharge>() {
                            }.getType());
                            // A reply with error set shows a retry toast, but only while the
                            // fragment is visible.
                            if (!serviceCharge.error) {

                                if (isVisible()) {
                                    ((BaseActivity) getActivity()).dismissProgress();
                                }
                                // The server's otherCharges value is stored as the booking's
                                // subcharges for the chosen time, unless the screen was left.
                                if (isAdded())
                                    setDataInLocal(time, serviceCharge.otherCharges);
                            } else if (isVisible()) {
                                ((BaseActivity) getActivity()).dismissProgress();
                                Toast.makeText(getActivity(), "Something went wrong, please try again", Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (IOException e) {
                        Log.e("Exception = ", e.getMessage());
                        if (isVisible()) {
                            ((BaseActivity) getActivity()).dismissProgress();
                        }
                    }
                } else if (isVisible()) {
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
     * Updates the row stored under this date, or inserts one if there is none; only the date,
     * subcharges and time slot are set in either case. The database write happens before
     * setBookingInformation so that the activity's refresh reads the new values, and the screen
     * closes last.
     */
    public void setDataInLocal(String time, String subcharges) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String sDate = simpleDateFormat.format(date);
        GuestBookingData tabBook = databaseHelper.getGuestBooking(sDate);

        if (tabBook != null) {
            tabBook.setSelectedDate(sDate);
            tabBook.setSubcharges(subcharges);
            tabBook.setTimeslot(time);
            databaseHelper.updateGuestBooking(tabBook);
        } else {
            tabBook = new GuestBookingData();
            tabBook.setSelectedDate(sDate);
            tabBook.setSubcharges(subcharges);
            tabBook.setTimeslot(time);
            databaseHelper.insertIntoGuestBooking(tabBook);
        }
        ((GuestBookingActivity) getActivity()).setBookingInformation();
        // Closes this screen and returns the guest to the previous one in the activity.
        getActivity().onBackPressed();
    }

    /* Action */
    @OnClick(R.id.tvCancelBooking)
    public void cancelBookingClick() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String sDate = simpleDateFormat.format(date);

        if (databaseHelper.getGuestBooking(sDate) != null) {
            Toast.makeText(getContext(), "Booking Cancel Successfully!", Toast.LENGTH_LONG).show();
        }

        // Rows are keyed by the yyyy-MM-dd date, so only the booking for this screen's date is
        // removed.
        databaseHelper.deleteGuestBooking(sDate);
        ((GuestBookingActivity) getActivity()).setBookingInformation();
        getActivity().onBackPressed();
    }

    @OnClick(R.id.ivBack)
    public void ivBackClick() {
        getActivity().onBackPressed();
    }

    @Override
    public void OnItemClick(int pos, String name) {
        String recureTxt = recurrence;
        if (recureTxt.contains("Bi Weekly"))
            recureTxt = "Every two weeks";
        if (((GuestBookingActivity)getActivity()).guestBookingRider.calfunction.contains("timeSlot")){
            checkTimeSlot(recureTxt, adapter.getList().get(pos).time, "slot");
        } else {
            checkTimeSlot(recureTxt, openHourAdapter.getList().get(pos).time, "open");
        }
    }
}
