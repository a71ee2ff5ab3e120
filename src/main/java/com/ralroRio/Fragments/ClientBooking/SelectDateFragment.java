/*
 * Shows a month calendar for picking a booking date and marks the dates already booked on the
 * server and the dates saved in the local database. A tapped date opens a cancel,
 * outstanding-status, time-slot or time screen. onCreateView starts two independent asynchronous
 * requests. getBooking fills bookingRider, deletes local rows the server already holds, and then
 * calls setCustomResourceForDates to apply the date range, colours and disabled dates.
 * getNewBooking fills newBookingBookingRider, stores its flags, sums VAT and replaces the disabled
 * dates with its holidays. The responses can arrive in either order, so both paths end in
 * disableView once the client data exists, and tap handling checks for null.
 */
package com.ralroRio.Fragments.ClientBooking;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ralroRio.APIClient.RetrofitClient;
import com.ralroRio.Animation.caldroid.CaldroidFragment;
import com.ralroRio.Animation.caldroid.CaldroidListener;
import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.Fragments.OutStandStatusFragment;
import com.ralroRio.Interfaces.RetrofitService;
import com.ralroRio.Model.Booking;
import com.ralroRio.Model.BookingSelection;
import com.ralroRio.Model.NewBooking;
import com.ralroRio.R;
import com.ralroRio.SqliteDb.DatabaseHelper;
import com.ralroRio.Utils.AppPreference;
import com.ralroRio.Utils.BaseActivity;
import com.ralroRio.Utils.Constant;
import com.ralroRio.Utils.URLS;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectDateFragment extends Fragment {
    /**
     * Created in onCreateView before either request is enqueued, so both callbacks always find a
     * non-null instance.
     */
    private CaldroidFragment caldroidFragment;
    /**
     * Server bookings; null until getBooking parses a non-empty body, and read by isDateSelected
     * and removeSlectedDateFromLocal.
     */
    private Booking bookingRider;
    @BindView(R.id.calender)
    LinearLayout calender;
    @BindView(R.id.tvName)
    RegularTextview tvName;
    private AppPreference appPreference;
    @BindView(R.id.tvNext)
    RegularTextview tvNext;
    private DatabaseHelper databaseHelper;
    /**
     * Client booking settings (hour limits, holidays, supply charge, outstanding flag); null until
     * getNewBooking parses a response, and every reader checks for that.
     */
    private NewBooking newBookingBookingRider;
    /**
     * In this class it is only ever added to, by setVAT, so it holds the sum of the integer VAT
     * entries received so far, and 0 before the client response.
     */
    private int VAT = 0 ;
    @BindView(R.id.llContent)
    LinearLayout llContent ;


    @Override

    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_select_date, container, false);
        ButterKnife.bind(this, rootView);
        appPreference = new AppPreference(getActivity());
        caldroidFragment = new CaldroidFragment();
        databaseHelper = new DatabaseHelper(getContext());
        // The content stays hidden until the booking response has marked the calendar, or has
        // failed; setCustomResourceForDates shows it again.
        llContent.setVisibility(View.GONE);
        // Both calls only enqueue requests, so setData below runs before either response has
        // arrived.
        getBooking();
        getNewBooking();
        // A restored state takes precedence; otherwise the calendar opens on the current month.
        // Calendar.MONTH is zero-based, so March gives 2 + 1 = 3.
        if (savedInstanceState != null) {
            caldroidFragment.restoreStatesFromKey(savedInstanceState,
                    "CALDROID_SAVED_STATE");
        } else {
            Bundle args = new Bundle();
            Calendar cal = Calendar.getInstance();
            args.putInt("month", cal.get(Calendar.MONTH) + 1);
            args.putInt("year", cal.get(Calendar.YEAR));
            args.putBoolean("enableSwipe", false);
            args.putBoolean("sixWeeksInCalendar", false);
            caldroidFragment.setArguments(args);
        }
        setData();
        setColor();
        return rootView;
    }

    public void setColor() {

    }

    public void setData() {
        tvName.setTextColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));

        // The Next button appears only when at least one date is saved locally, and its background
        // is tinted with the company colour.
        List<BookingSelection> listBooking = databaseHelper.getAllBooking();
        if(listBooking.size()>0){
            tvNext.setVisibility(View.VISIBLE);
            DrawableCompat.setTint(
                    DrawableCompat.wrap(tvNext.getBackground()),
                    Color.parseColor(appPreference.getCompanyPrimaryColor())
            );
        }else{
            tvNext.setVisibility(View.GONE);
        }




        // Puts the calendar into the calender container; the listener is attached to the same
        // instance right after, so taps reach the handler below.
        FragmentTransaction t = getActivity().getSupportFragmentManager().beginTransaction();
        t.replace(R.id.calender, caldroidFragment);
        t.commit();
        final CaldroidListener listener = new CaldroidListener() {
            @Override
            public void onSelectDate(Date date, View view) {

                // Checks run in order: a server booking opens the cancel screen with its booking
                // id, then an outstanding status of "yes" blocks new booking, then a locally saved
                // date reopens its time slot, and otherwise a new time selection starts.
                String strTemp = isDateSelected(date);
                if (!strTemp.equals("not_selected")) {

                    ((BaseActivity) getActivity()).replaceFragment(new CancelBookingFragment(strTemp,"calender"), R.id.llMain);
                } else {
                    if(newBookingBookingRider != null && newBookingBookingRider.outstandStatus.equals("yes")){
                        ((BaseActivity) getActivity()).replaceFragment(new OutStandStatusFragment(), R.id.llMain);
                    }else {
                        String str = isLocaleDateStored(date);
                        if (str.contains("local_selected")) {
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

                            // Local rows are keyed by the yyyy-MM-dd text of the date, and hours
                            // and cleaners are stored as strings that are parsed to int here.
                            BookingSelection booking = databaseHelper.getBooking(df.format(date));
                            if (booking != null) {
                                ((BaseActivity) getActivity()).replaceFragment(
                                        new SelectTimeSlotFragment(
                                                booking.getSupply_charge(),
                                                df.format(date),
                                                booking.getRecurrence_type(),
                                                date,
                                                Integer.parseInt(booking.getHours()),
                                                Integer.parseInt(booking.getCleaners()),
                                                booking.getRate_ph(),
                                                booking.getRecurrenceWithEc()), R.id.llMain);
                            }
                        }
                        else if (newBookingBookingRider != null) {
                            // This branch dereferences newBookingBookingRider, so taps before the
                            // client booking response has arrived, or after it failed, do nothing.
                            SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy");
                            // The limits arrive as decimal text and are truncated, so "4.5"
                            // becomes 4.
                            int maxHr = (int) Double.parseDouble(newBookingBookingRider.maxhr);
                            int minHr = (int) Double.parseDouble(newBookingBookingRider.minhr);
                            ((BaseActivity) getActivity()).replaceFragment(new SelectTimeFragment(df.format(date),date ,minHr,maxHr,newBookingBookingRider.cleaningSuppply,newBookingBookingRider.ccs), R.id.llMain);
                        }
                    }
                }
            }

            @Override
            public void onChangeMonth(int month, int year) {

                String text = "month: " + month + " year: " + year;

            }

            @Override
            public void onLongClickDate(Date date, View view) {

            }

            @Override
            public void onCaldroidViewCreated() {
                android.widget.Button leftButton = caldroidFragment.getLeftArrowButton();
            }

        };
        caldroidFragment.setCaldroidListener(listener);
    }

    /**
     * Sets the selectable date range and highlights booked and locally stored dates
     */
    private void setCustomResourceForDates(Booking bookingRider) {
        // Falls back to 60 when the preference does not parse. Otherwise the preference minus one
        // becomes the day offset, so "30" makes the last selectable day today plus 29, which is 30
        // days counting today.
        int advance = 60;
        try {
            advance = Integer.parseInt(appPreference.getBookingAdbance()) - 1;
        } catch (Exception ex) {
            Log.e("Exception = ", ex.getMessage());
        }


        final Date minDate = Calendar.getInstance().getTime();

        Calendar cldrAnother = Calendar.getInstance();
        cldrAnother.add(Calendar.DAY_OF_MONTH, advance);
        final Date maxDate = cldrAnother.getTime();
        if (caldroidFragment != null) {
            caldroidFragment.setMonthColor(
                    Color.parseColor(
                            appPreference.getCompanyPrimaryColor()
                    )
            );
            caldroidFragment.setMinDate(minDate);
            caldroidFragment.setMaxDate(maxDate);
            // Server dates arrive as MM/dd/yyyy. Each one gets a company-coloured background with
            // white text, and a date that fails to parse is logged and skipped.
            if (bookingRider != null && bookingRider.bookings.size() > 0) {

                SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");

                for (int aa = 0; aa < bookingRider.bookings.size(); aa++) {
                    try {
                        Date d = df.parse(bookingRider.bookings.get(aa).bookingDate);
                        caldroidFragment.setBackgroundDrawableForDate(new ColorDrawable(Color.parseColor(appPreference.getCompanyPrimaryColor())), d);
                        caldroidFragment.setTextColorForDate(R.color.white, d);
                    } catch (Exception ex) {
                        Log.e("Exception = ", ex.getMessage());
                    }
                }
            }
            // Locally saved dates use yyyy-MM-dd and are painted in the same way as server
            // bookings.
            List<BookingSelection> listBooking = databaseHelper.getAllBooking();
            for (int aa = 0; aa < listBooking.size(); aa++) {
                try {
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                    String inputString2 = listBooking.get(aa).getBooking_date();
                    Date d = df.parse(inputString2);
                    caldroidFragment.setBackgroundDrawableForDate(new ColorDrawable(Color.parseColor(appPreference.getCompanyPrimaryColor())), d);
                    caldroidFragment.setTextColorForDate(R.color.white, d);
                } catch (Exception ex) {
                    Log.e("Exception = ", ex.getMessage());
                }
            }
            // Weekdays and holidays from Constant are disabled on every booking refresh, and the
            // client booking response's holidays replace those once it has arrived.
            caldroidFragment.setWorkingDays(Constant.workingDays);
            caldroidFragment.setDisableDates(Constant.holiDays);
            if (newBookingBookingRider != null) {
                disableView();
            }
            Log.e("Disable Day = ", "Size = " + Constant.workingDays);
            caldroidFragment.refreshView();
        }
        // Reached on every call, including when bookingRider is null, so the calendar content
        // always becomes visible.
        llContent.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the customer's bookings from the API, removes them from the local data base and marks them on the calendar
     */
    // Call Customer Booking API
    public void getBooking() {
        // The progress dialog is shown only if the fragment is already visible when this runs.
        if (isVisible()) {
            ((BaseActivity) getActivity()).showProgress("");
        }
        Call<ResponseBody> result = RetrofitClient.createService(RetrofitService.class).getBooking(URLS.BOOKING, appPreference.getCustomerId(), Constant.AUTH);
        Log.e("URL: " + result.request().url().toString(), " ...");
        result.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Every branch calls setCustomResourceForDates, so the calendar appears even for a
                // missing body, an empty body or a read error. The progress dialog is dismissed
                // only on success, on an IOException and on failure.
                if (response.body() != null) {
                    try {
                        String strResponse = response.body().string();
                        Log.e("Booking Response", ":=" + strResponse);
                        if (strResponse != null && strResponse.length() != 0) {
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            bookingRider = gson.fromJson(strResponse, new TypeToken<Booking>() {
                            }.getType());
                            // Runs before the dates are marked, so local rows for dates the server
                            // already booked are deleted first and those dates are then painted
                            // only from the server list.
                            removeSlectedDateFromLocal();

                            setCustomResourceForDates(bookingRider);
                            if (isVisible()) {
                                ((BaseActivity) getActivity()).dismissProgress();
                            }
                        } else {
                            setCustomResourceForDates(bookingRider);
                        }
                    } catch (IOException e) {
                        Log.e("Exception = ", e.getMessage());
                        setCustomResourceForDates(bookingRider);
                        if (isVisible()) {
                            ((BaseActivity) getActivity()).dismissProgress();
                        }
                    }
                } else {
                    setCustomResourceForDates(bookingRider);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Without the bookings the calendar is still shown, with no booked date marked.
                setCustomResourceForDates(bookingRider);
                if (isVisible()) {
                    ((BaseActivity) getActivity()).dismissProgress();
                }
            }
        });
    }

    /**
     * Show removeSlectedDateFromLocal() by using bookingRider
     * */
    public void removeSlectedDateFromLocal(){
        // Each server date is converted from MM/dd/yyyy to yyyy-MM-dd, so "03/05/2024" becomes
        // "2024-03-05", and it is compared with every local row. A match deletes that row by date.
        // listBooking is read once, before any deletion.
        List<BookingSelection> listBooking = databaseHelper.getAllBooking();
        for(int i=0;i<bookingRider.bookings.size();i++){
            for(int j=0;j<listBooking.size();j++){
                SimpleDateFormat dateFormat1 = new SimpleDateFormat("MM/dd/yyyy");
                try {
                    Date serverDate = dateFormat1.parse(bookingRider.bookings.get(i).bookingDate);
                    SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
                    String dateResult = dateFormat2.format(serverDate);
                    if(dateResult.equals(listBooking.get(j).getBooking_date())){
                        databaseHelper.deleteBooking(dateResult);
                    }
                }catch (ParseException pParseException){
                    Log.e("Exception = ",pParseException.getMessage());
                }
            }
        }
    }
    /**
     * Show setVAT() from API
     * */
    public void setVAT(NewBooking newBooking){
        // Adds the entries that parse as int, so ["5", "10"] adds 15. An entry such as "7.5"
        // throws, is logged and adds nothing.
        for(int i=0;i<newBooking.companiesVat.size();i++){
            try{
                int vat2 = Integer.parseInt(newBooking.companiesVat.get(i));
                VAT+= vat2;
            }catch (Exception pException){
                Log.e("Exception = ",pException.getMessage());
            }
        }
    }
    /**
     * Show disableView() and add disable date
     * */
    public void disableView(){
        // Builds the disabled dates from the client holidays in yyyy-MM-dd form. When there are no
        // holidays, an empty list is passed, and this replaces the Constant holidays set in
        // setCustomResourceForDates.
        ArrayList<Date> dateList = new ArrayList<Date>();
        if(newBookingBookingRider != null && newBookingBookingRider.holidays != null) {
            for (int i = 0; i < newBookingBookingRider.holidays.size(); i++) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    java.util.Date date = format.parse(newBookingBookingRider.holidays.get(i));
                    dateList.add(date);
                } catch (Exception pException) {
                    Log.e("Exception = ", pException.getMessage());
                }
            }
        }
        caldroidFragment.setDisableDates(dateList);
        caldroidFragment.refreshView();
    }

    /**
     * Show getNewBooking() according to API
     * */
    // Client Booking API

    public void getNewBooking() {

        // The guard skips the request when the data is already loaded, for example when
        // onCreateView runs again on the same instance.
        if (newBookingBookingRider == null) {

            Call<ResponseBody> result = RetrofitClient.createService(RetrofitService.class).getClientNewbooking(URLS.NEWBOOKING, Constant.AUTH, appPreference.getCustomerId());
            Log.e("URL: " + result.request().url().toString(), " ........");
            result.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null) {
                        try {
                            String strResponse = response.body().string();
                            Log.e("Booking Response", ":=" + strResponse);
                            if (strResponse != null && strResponse.length() != 0) {
                                Gson gson = new GsonBuilder().serializeNulls().create();
                                newBookingBookingRider = gson.fromJson(strResponse, new TypeToken<NewBooking>() {
                                }.getType());
                                // The extra-charge flag is stored in lower case, and both values
                                // are kept in preferences for the later booking screens.
                                appPreference.setCalFunction(newBookingBookingRider.calfunction);
                                appPreference.setIsSubChargeApplied(newBookingBookingRider.extraChargeClientOnline.toLowerCase());
                                setVAT(newBookingBookingRider);
                                disableView();
                            }
                        } catch (IOException e) {
                            Log.e("Exception = ", e.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // On failure only the progress dialog is closed; newBookingBookingRider stays
                    // null, so new-date taps do nothing and Next passes an empty supply value.
                    if (isVisible()) {
                        ((BaseActivity) getActivity()).dismissProgress();
                    }
                }
            });
        }
    }


    /**
     * to check the date is selected in booking object or not
     */
    public String isDateSelected(Date date) {
        // Same form as the server's booking dates, e.g. "03/05/2024". The first booking whose date
        // string contains this text wins.
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");

        // Returns the matching booking id, or the sentinel "not_selected", which onSelectDate
        // compares against.
        String str = "not_selected";
        if (bookingRider != null) {
            for (int aa = 0; aa < bookingRider.bookings.size(); aa++) {
                if (bookingRider.bookings.get(aa).bookingDate.contains(df.format(date))) {
                    str = bookingRider.bookings.get(aa).bookingId;
                    break;
                }
            }
        }
        return str;
    }

    /**
     * Show isLocaleDateStored() return String if local select date contains
     * */
    public String isLocaleDateStored(Date date) {
        // Returns "local_selected " with a trailing space, or "" when nothing matches. The caller
        // uses contains, so the space has no effect.
        String str = "";
        List<BookingSelection> listBooking = databaseHelper.getAllBooking();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        for (int aa = 0; aa < listBooking.size(); aa++) {
            if (listBooking.get(aa).getBooking_date().contains(df.format(date))) {
                str = "local_selected ";
                break;
            }
        }
        return str;
    }

    @OnClick(R.id.tvNext)
    public void tvNextClick() {
        // Passes the cleaning supply, or "" when the client data is missing, together with the VAT
        // accumulated so far.
        if (newBookingBookingRider != null && newBookingBookingRider.cleaningSuppply != null) {
            ((BaseActivity) getActivity()).replaceFragment(new ClientBookingFragment(newBookingBookingRider.cleaningSuppply, VAT), R.id.llMain);
        } else {
            ((BaseActivity) getActivity()).replaceFragment(new ClientBookingFragment("", VAT), R.id.llMain);
        }
    }
}
