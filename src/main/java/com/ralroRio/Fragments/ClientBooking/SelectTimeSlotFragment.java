/*
 * Lets the client pick a start time for one booking date, from one of two server lists chosen by
 * the stored calendar mode. If getCalFunction() contains "slotHours", it requests slots that fit
 * the chosen hours, cleaner count and recurrence; otherwise it requests the open hours of the day.
 * Tapping a cell starts a chain of three steps: an availability check for that start time and its
 * derived end time, then a service-charge lookup, then saving the selection in the local database
 * and returning to the calendar. Booking parameters travel in the fragment arguments and are read
 * back in onCreateView before any view or request uses them. The cancel button deletes the stored
 * selection for the date.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jaouan.revealator.Revealator;
import com.ralroRio.APIClient.RetrofitClient;
import com.ralroRio.Adapter.OpneHourAdapter;
import com.ralroRio.Adapter.TimeSlotAdapter;
import com.ralroRio.Animation.GridSpacingItemDecoration;
import com.ralroRio.CustomViews.Textviews.BoldTextview;
import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.Interfaces.OnItemClickListner;
import com.ralroRio.Interfaces.RetrofitService;
import com.ralroRio.Model.AvailTimeSlot;
import com.ralroRio.Model.BookingSelection;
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
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectTimeSlotFragment extends Fragment implements OnItemClickListner {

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
    /**
     * Replaced in onCreateView by a helper built from the attached activity; every database call
     * in this class runs after that replacement.
     */
    DatabaseHelper databaseHelper = new DatabaseHelper(getActivity());
    /**
     * Both adapters report taps back to this fragment through OnItemClick. Only one is attached to
     * rvTimeSlot at a time, and OnItemClick reads from the one that matches the current mode.
     */
    private TimeSlotAdapter adapter;
    private OpneHourAdapter openHourAdapter;
    private View view;
    private AppPreference appPreference;
    private String selectedDate;
    private String supply;
    /**
     * Requests send only the part before the first "-" (for example "x-y" is sent as "x"), while
     * setDataInLocal stores the full value.
     */
    private String recurrenceType;
    private Date date;
    private String recurrenceWithEC;
    /**
     * Sent as the booking length in the slot request, and added to the start time in checkTimeSlot
     * through getEndTime to get the end time.
     */
    private int selectedhour;
    /**
     * Sent to the server under the name "maids" in the slot request and the availability check.
     */
    private int cleaner;
    private String rate_ph;


    /**
     * The String selectedDate is the heading label and the lookup key in setDataInLocal. The Date
     * date is formatted as yyyy-MM-dd for every request. The fields are kept in the
     * fragment's arguments too, from which a fragment that the framework re-creates through the
     * empty constructor reads them back.
     */
    public SelectTimeSlotFragment(String mSupply, String selectedDate, String recurrenceType, Date date, int mSelectedhour, int cleaner, String rate_ph, String recurrenceWithEC) {
        this.supply = mSupply;
        this.selectedDate = selectedDate;
        this.recurrenceType = recurrenceType;
        this.date = date;
        this.recurrenceWithEC = recurrenceWithEC;
        this.selectedhour = mSelectedhour;
        this.cleaner = cleaner;
        this.rate_ph = rate_ph;
        Bundle args = new Bundle();
        args.putString("supply", mSupply);
        args.putString("selectedDate", selectedDate);
        args.putString("recurrenceType", recurrenceType);
        args.putSerializable("date", date);
        args.putString("recurrenceWithEC", recurrenceWithEC);
        args.putInt("selectedhour", mSelectedhour);
        args.putInt("cleaner", cleaner);
        args.putString("rate_ph", rate_ph);
        setArguments(args);
    }

    /**
     * Used when the framework re-creates the fragment; every field is then filled from the
     * arguments in onCreateView.
     */
    public SelectTimeSlotFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments take priority over the fields, so a fresh instance and a re-created one both
        // read their values the same way.
        if (getArguments() != null) {
            supply = getArguments().getString("supply");
            selectedDate = getArguments().getString("selectedDate");
            recurrenceType = getArguments().getString("recurrenceType");
            date = (Date) getArguments().getSerializable("date");
            recurrenceWithEC = getArguments().getString("recurrenceWithEC");
            selectedhour = getArguments().getInt("selectedhour");
            cleaner = getArguments().getInt("cleaner");
            rate_ph = getArguments().getString("rate_ph");
        }
        view = inflater.inflate(R.layout.fragment_time_slot_selection, container, false);
        ButterKnife.bind(this, view);
        appPreference = new AppPreference(getActivity());
        databaseHelper = new DatabaseHelper(getActivity());
        // setColor and setAdapter need the bound views and appPreference, and the adapters must
        // exist before a request is sent, because the callbacks fill them.
        setColor();
        setData();
        setAdapter();
        // The same mode test is repeated in OnItemClick, so the list that is shown and the list
        // read on a tap always agree.
        if (appPreference.getCalFunction().contains("slotHours")) {
            getTimeSlot();
        } else {
            getOpenSlot();
        }
        return view;
    }

    public void setData() {
        tvAvailableSlot.setText(selectedDate);
    }

    public void setAdapter() {
        adapter = new TimeSlotAdapter(getActivity(), appPreference, this);
        openHourAdapter = new OpneHourAdapter(getActivity(), appPreference, this);
        // Three columns, with a matching three-span decoration that adds 15dp gaps between cells.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);
        rvTimeSlot.setLayoutManager(layoutManager);
        rvTimeSlot.setNestedScrollingEnabled(false);
        rvTimeSlot.setHasFixedSize(true);
        rvTimeSlot.addItemDecoration(new GridSpacingItemDecoration(3, ((BaseActivity) getActivity()).dpToPx(15), false));
        // The slot adapter is attached first; getOpenSlot replaces it with openHourAdapter only
        // when its response arrives.
        adapter.setHasStableIds(true);
        rvTimeSlot.setAdapter(adapter);

    }

    public void setColor() {
        llMain.setBackgroundColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        tvCancelBooking.setTextColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));

    }

    public void showAnimation() {
        // Below API 21 no reveal runs, and llContent simply shows once its visibility is set.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // The listener removes itself, so each call reveals llContent once, on the
                    // next layout pass after it becomes visible.
                    view.removeOnLayoutChangeListener(this);
                    Revealator.reveal(llContent)
                            .withCurvedTranslation()
                            .withChildsAnimation()
                            .start();
                }
            });
        }
    }

    //Get Available Time Slot From Server
    public void getTimeSlot() {
        String recurrences_type = this.recurrenceType;
        // For example, "x-y" becomes "x"; a value without "-" is sent unchanged.
        if (recurrences_type.contains("-")) {
            recurrences_type = this.recurrenceType.split("-")[0];
        }
        // Shadows the selectedDate field: the request needs a four-digit year followed by a
        // two-digit month and day, not the heading label.
        String selectedDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
        // Progress is shown only while the fragment is visible, and each dismissal below uses the
        // same check.
        if (isVisible()) {
            ((BaseActivity) getActivity()).showProgress("");
        }
        RetrofitService retrofitService = RetrofitClient.createService(RetrofitService.class);
        Call<ResponseBody> call = retrofitService.getTimeSlot(URLS.TIMESLOT, Constant.AUTH, appPreference.getCustomerId(), selectedhour, selectedDate, cleaner, recurrences_type);
        // Built only for the log line below; the request takes its parameters from the call
        // arguments.
        String params = "custId = " + appPreference.getCustomerId() + "selected_hour = " + selectedhour + "selectedDate=" + selectedDate + "maids=" + cleaner + "recurrences_type=" + recurrences_type;
        Log.e("URL: " + call.request().url().toString(), "Params = " + params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    try {
                        String str = response.body().string();
                        Log.e("Available Time Response", ":=" + str);
                        // An empty body leaves the list unfilled and llContent in its current
                        // state.
                        if (str != null && str.length() != 0) {
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            Type type = new TypeToken<TimeSlot>() {
                            }.getType();
                            TimeSlot response1 = gson.fromJson(str, type);
                            // The adapter gets the date before its items, so cells bound by addAll
                            // already see it.
                            adapter.setSelectedDate(selectedDate);
                            adapter.addAll(response1.slotClass);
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

    //Get Open Time Slot
    public void getOpenSlot() {
        // Only the auth value and the date are sent; hours, cleaners and recurrence do not affect
        // the open-hours list.
        String selectedDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
        Map<String, String> map = new HashMap<>();
        map.put("auth", Constant.AUTH);
        map.put("selcdate", selectedDate);
        ((BaseActivity) getActivity()).showProgress("");
        RetrofitService retrofitService = RetrofitClient.createService(RetrofitService.class);
        Call<ResponseBody> call = retrofitService.callAPI(URLS.CLIENTOPENHOUR, map);
        Log.e("URL: " + call.request().url().toString(), "Params = selcdate=" + selectedDate);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    try {
                        String str = response.body().string();
                        Log.e("Available Time Response", ":=" + str);
                        if (str != null && str.length() != 0) {
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            Type type = new TypeToken<OpenHours>() {
                            }.getType();
                            OpenHours response1 = gson.fromJson(str, type);
                            // Swapping the adapter here means the grid shows the open hours, not
                            // the slot list set up in setAdapter.
                            rvTimeSlot.setAdapter(openHourAdapter);
                            String selectedDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
                            openHourAdapter.setSelectedDate(selectedDate);
                            openHourAdapter.addAll(response1.timeSlots);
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
     * Checks a tapped start time against the server. The end time is startTime plus selectedhour,
     * as computed by BaseActivity.getEndTime. On success the progress dialog stays open while
     * getServiceCharge runs, and getServiceCharge dismisses it.
     */
    public void checkTimeSlot(String startTime) {
        String recurrences_type = this.recurrenceType;
        if (recurrences_type.contains("-")) {
            recurrences_type = this.recurrenceType.split("-")[0];
        }
        // End time is derived here rather than supplied by the list cell, so it always reflects
        // the hours chosen for this booking.
        String endTime = ((BaseActivity) getActivity()).getEndTime(startTime, selectedhour);
        String selectedDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
        ((BaseActivity) getActivity()).showProgress("");
        RetrofitService retrofitService = RetrofitClient.createService(RetrofitService.class);
        // The configured interval from appPreference is also sent, together with the trimmed
        // recurrence type and the formatted date.
        Call<ResponseBody> call = retrofitService.checkAvailableTimeSlot(URLS.CHECKAVAILTIMESLOT, appPreference.getCustomerId(), Constant.AUTH,
                startTime, endTime, appPreference.getInterval(), cleaner, recurrences_type, selectedDate);
        String params = "custId=" + appPreference.getCustomerId() + ",stime =" + startTime + ",etime=" + endTime + ",intertval=" +
                appPreference.getInterval() + ",maids=" + cleaner + ",recurrences_type=" + recurrences_type + ",selectedDate=" + selectedDate;
        Log.e("URL: " + call.request().url().toString(), "Params:-" + params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Nothing is left to update once the user has left this screen.
                if (!isAdded()) {
                    return;
                }
                if (response.body() != null) {
                    try {
                        String str = response.body().string();
                        Log.e("Available Time Response", ":=" + str);
                        if (str != null && str.length() != 0) {
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            Type type = new TypeToken<AvailTimeSlot>() {
                            }.getType();
                            AvailTimeSlot response1 = gson.fromJson(str, type);
                            // Both parts must hold: error is false, and chkStatus contains "ok" in
                            // any letter case, so "OK" passes. A failed check shows a toast and
                            // keeps the user on this screen to pick another time.
                            if (!response1.error && response1.chkStatus.toLowerCase().contains("ok")) {
                                getServiceCharge(startTime);
                            } else {
                                if (isVisible()) {
                                    ((BaseActivity) getActivity()).dismissProgress();
                                }
                                Toast.makeText(getActivity(), "Selected time is not available for booking", Toast.LENGTH_LONG).show();
                            }
                        } else if (isVisible()) {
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
     * Fetches the additional charge for the start time, then saves the selection. If the response
     * has error set, nothing is saved, the progress is closed and the screen stays.
     */
    public void getServiceCharge(String startTime) {
        // Captured before the call and passed to setDataInLocal as the booking date, in the same
        // format the requests used.
        String selectedDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
        RetrofitService retrofitService = RetrofitClient.createService(RetrofitService.class);
        // Only the start time is sent, so the charge depends on the time of day and not on hours
        // or cleaners.
        Call<ResponseBody> call = retrofitService.getserviceCharge(URLS.GETSERVICECHARGE, Constant.AUTH, startTime);
        Log.e("Get Service Charge ==>", "URL: " + call.request().url().toString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Nothing is left to update once the user has left this screen.
                if (!isAdded()) {
                    return;
                }
                if (response.body() != null) {
                    try {
                        String str = response.body().string();
                        Log.e("Service Charge Response", ":=" + str);
                        if (str != null && str.length() != 0) {
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            Type type = new TypeToken<ServiceCharge>() {
                            }.getType();
                            ServiceCharge response1 = gson.fromJson(str, type);
                            if (!response1.error) {
                                if (isVisible()) {
                                    ((BaseActivity) getActivity()).dismissProgress();
                                }
                                // Progress is dismissed first because setDataInLocal ends by
                                // leaving this screen.
                                setDataInLocal(startTime, response1.otherCharges, selectedDate);
                            } else if (isVisible()) {
                                ((BaseActivity) getActivity()).dismissProgress();
                            }
                        } else if (isVisible()) {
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
     * Saves or replaces the selection in the local database. The existing row is looked up by the
     * selectedDate field, which is the heading label, while the row's booking date is written from
     * the selectedDate parameter, which is the formatted date. All nine fields are written the
     * same way on both paths. The method then clears the back stack and returns to the calendar.
     */
    public void setDataInLocal(String slot, String serviceCharge, String selectedDate) {
        BookingSelection bookingSelection = databaseHelper.getBooking(this.selectedDate);
        // With no stored row for the key, a new row is inserted; otherwise the row that was found
        // is overwritten and updated in place.
        if (bookingSelection == null) {
            BookingSelection bookingSelection1 = new BookingSelection();
            bookingSelection1.setBooking_date(selectedDate);
            bookingSelection1.setHours("" + selectedhour);
            bookingSelection1.setCleaners("" + cleaner);
            bookingSelection1.setSupply_charge(supply);
            bookingSelection1.setRecurrence_type(recurrenceType);
            bookingSelection1.setRecurrenceWithEc(recurrenceWithEC);
            bookingSelection1.setTime_slot(slot);
            bookingSelection1.setServiceCharge(serviceCharge);
            bookingSelection1.setRate_ph(rate_ph);
            databaseHelper.insertBookingSelection(bookingSelection1);
        } else {
            bookingSelection.setBooking_date(selectedDate);
            bookingSelection.setHours("" + selectedhour);
            bookingSelection.setCleaners("" + cleaner);
            bookingSelection.setSupply_charge(supply);
            bookingSelection.setRecurrence_type(recurrenceType);
            bookingSelection.setRecurrenceWithEc(recurrenceWithEC);
            bookingSelection.setTime_slot(slot);
            bookingSelection.setServiceCharge(serviceCharge);
            bookingSelection.setRate_ph(rate_ph);
            databaseHelper.updateBooking(bookingSelection);
        }
        ((BaseActivity) getActivity()).clearBackStackAndMoveCalender();

    }

    @OnClick(R.id.tvCancelBooking)
    public void cancelBookingClick() {
        // Looks up and deletes by the formatted date, the same form that setDataInLocal writes as
        // booking date.
        String selectedDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
        BookingSelection bookingSelection = databaseHelper.getBooking(selectedDate);
        // The toast appears only if a row existed; the delete and the return to the calendar
        // happen in either case.
        if (bookingSelection != null) {
            Toast.makeText(getContext(), "Booking Cancel Successfully!", Toast.LENGTH_LONG).show();
        }
        databaseHelper.deleteBooking(selectedDate);
        ((BaseActivity) getActivity()).clearBackStackAndMoveCalender();
    }

    @OnClick(R.id.ivBack)
    public void ivBackClick() {
        // Hands the back press to the activity, so leaving this screen follows the activity's own
        // back handling.
        getActivity().onBackPressed();
    }

    /**
     * Reads from whichever adapter the current mode filled.
     */
    @Override
    public void OnItemClick(int pos, String src) {
        // pos indexes the list of the adapter that this mode attached; both item types expose the
        // start time as time.
        if (appPreference.getCalFunction().contains("slotHours")) {
            TimeSlot.SlotClas item = adapter.getList().get(pos);
            checkTimeSlot(item.time);
        } else {
            OpenHours.TimeSlot item = openHourAdapter.getList().get(pos);
            checkTimeSlot(item.time);
        }
    }
}
