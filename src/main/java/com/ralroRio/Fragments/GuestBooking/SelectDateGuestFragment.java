/*
 * Lets a guest pick booking dates on a Caldroid month calendar and passes each accepted date to
 * the time slot screen. onCreateView configures the calendar. setData then commits it into the
 * calender container and attaches the date listener. setCustomResourceForDates limits the
 * selectable range, highlights dates already saved in the local database, and reveals the content.
 * A tapped date is checked against the stored recurrence type and saved dates; if it passes, it is
 * highlighted and SelectGuestTimeSlotFragment replaces the main frame. Next needs at least one
 * saved date and moves the activity's pager to page 2.
 */
package com.ralroRio.Fragments.GuestBooking;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralroRio.Activity.GuestBookingActivity;
import com.ralroRio.Animation.caldroid.CaldroidFragment;
import com.ralroRio.Animation.caldroid.CaldroidListener;
import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.Model.GuestBookingData;
import com.ralroRio.Model.GuestBookingSingleData;
import com.ralroRio.R;
import com.ralroRio.SqliteDb.DatabaseHelper;
import com.ralroRio.Utils.AppPreference;
import com.ralroRio.Utils.BaseActivity;
import com.ralroRio.Utils.Constant;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SelectDateGuestFragment extends Fragment {
    private CaldroidFragment caldroidFragment;
    private AppPreference appPreference;
    private DatabaseHelper databaseHelper;
    @BindView(R.id.calender)
    LinearLayout calender;
    @BindView(R.id.tvNext)
    RegularTextview tvNext;
    View view;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.tvBack)
    RegularTextview tvBack;

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_select_guest_date, container, false);
        ButterKnife.bind(this, view);
        ((GuestBookingActivity) getActivity()).setWhiteTab();
        // Content stays hidden until setCustomResourceForDates has configured the calendar.
        llContent.setVisibility(View.GONE);
        caldroidFragment = new CaldroidFragment();
        ((GuestBookingActivity) getActivity()).setBookingInformation();
        appPreference = new AppPreference(getActivity());
        databaseHelper = new DatabaseHelper(getContext());
        setColor();
        if (savedInstanceState != null) {
            // On re-creation the calendar restores its saved state under this key instead of
            // taking fresh arguments.
            caldroidFragment.restoreStatesFromKey(savedInstanceState, "CALDROID_SAVED_STATE");
        }
        // Else setup arguments to the caldroid fragment
        else {
            // Setup arguments
            Bundle bundle = new Bundle();
            // Setup dates
            Calendar cal = Calendar.getInstance();

            // Show the current month
            bundle.putInt("month", cal.get(Calendar.MONTH) + 1);
            // Calendar.MONTH is zero-based while the month argument is one-based, hence the + 1
            // above.
            bundle.putInt("year", cal.get(Calendar.YEAR));

            bundle.putBoolean("enableSwipe", false);
            bundle.putBoolean("sixWeeksInCalendar", false);

            caldroidFragment.setArguments(bundle);
        }
        // The listener and date limits are set after the fragment transaction is queued.
        setData();
        setCustomResourceForDates();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("On Resume", "called");
        ((GuestBookingActivity) getActivity()).setWhiteTab();

    }

    public void setColor() {
        tvBack.setTextColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        Drawable drawable = tvNext.getBackground();

        // Tints the Next button's background with the company color; parseColor throws on an
        // invalid color string.
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, Color.parseColor(appPreference.getCompanyPrimaryColor()));
    }

    public void setData() {
        // The calendar fragment is placed inside this fragment's calender container through the
        // activity's fragment manager.
        FragmentTransaction t = getActivity().getSupportFragmentManager().beginTransaction();
        t.replace(R.id.calender, caldroidFragment);
        t.commit();
        // Setup listener
        final CaldroidListener listener = new CaldroidListener() {

            @Override
            public void onSelectDate(Date date, View view) {
                // The bi weekly rule is checked first, before any weekly rule.
                if (isBiWeeklySelected(date)) {
                    Toast.makeText(getActivity(), "You can not select more than one Bi weekly booking!",
                            Toast.LENGTH_LONG).show();
                } else {
                    final GuestBookingSingleData guestData = databaseHelper.getSingleBooking();
                    final List<GuestBookingData> list = databaseHelper.getAllGuestBooking();
                    // The lowercase check for "weekly" also matches "bi weekly". It applies only
                    // once at least one date is saved; otherwise the tapped date is accepted at
                    // once.
                    if (guestData != null && guestData.getRecurrenceType().toLowerCase()
                            .contains("weekly") && list.size() > 0) {
                        if (isWeeklyBookingSelected(date)) {
                            Toast.makeText(getActivity(), "You can not select more than one seven booking!",
                                    Toast.LENGTH_LONG).show();
                        } else {
                            {
                                caldroidFragment.setBackgroundDrawableForDate(
                                        new ColorDrawable(Color.parseColor(appPreference.getCompanyPrimaryColor())), date);
                                // The date is passed both as a Date and as text with a two-digit
                                // day, a short month name and a four-digit year.
                                SimpleDateFormat formatter2 = new SimpleDateFormat("dd MMM yyyy");
                                String dateInString = formatter2.format(date);
                                ((BaseActivity) getActivity()).replaceFragment(
                                        new SelectGuestTimeSlotFragment(date, dateInString), R.id.flMain);
                            }
                        }
                    } else {
                        caldroidFragment.setBackgroundDrawableForDate(
                                new ColorDrawable(Color.parseColor(appPreference.getCompanyPrimaryColor())), date);
                        SimpleDateFormat formatter2 = new SimpleDateFormat("dd MMM yyyy");
                        String dateInString = formatter2.format(date);
                        ((BaseActivity) getActivity()).replaceFragment(
                                new SelectGuestTimeSlotFragment(date, dateInString), R.id.flMain);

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
                caldroidFragment.getLeftArrowButton();
            }

        };

        // Setup Caldroid
        caldroidFragment.setCaldroidListener(listener);
    }

    private void setCustomResourceForDates() {
        int bookingAdvance = 60;
        try {
            // The stored advance is counted including today, so 1 is subtracted. For example, "30"
            // becomes 29, letting today plus the next 29 days be picked. If parsing fails, the
            // 60-day default is kept.
            bookingAdvance = Integer.parseInt(appPreference.getBookingAdbance()) - 1;
        } catch (Exception e) {
            Log.e("Exception = ", e.getMessage());
        }
        // Selectable range runs from today up to the booking advance limit
        Date minDate = Calendar.getInstance().getTime();
        Calendar c2 = Calendar.getInstance();
        c2.add(Calendar.DATE, bookingAdvance);
        Date maxDate = c2.getTime();
        if (caldroidFragment != null) {
            caldroidFragment.setMinDate(minDate);
            caldroidFragment.setMaxDate(maxDate);
            // Each saved date, stored as yyyy-MM-dd, is painted in the company color with white
            // text. A row that fails to parse is logged and skipped.
            List<GuestBookingData> list = databaseHelper.getAllGuestBooking();
            for (int i = 0; i < list.size(); i++) {
                try {
                    SimpleDateFormat formatter7 = new SimpleDateFormat("yyyy-MM-dd");
                    Date date7 = formatter7.parse(list.get(i).getSelectedDate());
                    caldroidFragment.setBackgroundDrawableForDate(new ColorDrawable(Color.parseColor(appPreference.getCompanyPrimaryColor())), date7);
                    caldroidFragment.setTextColorForDate(R.color.white, date7);
                } catch (Exception e) {
                    Log.e("Exception = ", e.getMessage());
                }
            }
            // Holidays are disabled and working days set before refreshView redraws the grid with
            // every change above.
            caldroidFragment.setDisableDates(Constant.holiDays);
            caldroidFragment.setWorkingDays(Constant.workingDays);
            caldroidFragment.refreshView();
        }
        llContent.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tvNext)
    public void tvNextClick() {
        // At least one saved date is required before moving on.
        if (databaseHelper.getAllGuestBooking().size() == 0) {
            Toast.makeText(getActivity(), "Select any date for booking", Toast.LENGTH_LONG).show();
        } else {
            ((GuestBookingActivity) getActivity()).vpGeuestLogin.setCurrentItem(2);
            // Takes the third page's fragment from the pager adapter and has it load its data,
            // then slides the pager in from 1000 px to the right over 400 ms. setFillAfter keeps
            // it at its final position.
            GuestBookingThreeFragment guestBookingThreeFragment = (GuestBookingThreeFragment) ((GuestBookingActivity) getActivity()).pagerAdapter
                    .getFragment().get(2);
            guestBookingThreeFragment.setDataFromPrevious();
            TranslateAnimation slide = new TranslateAnimation(1000, 0, 0, 0);
            slide.setDuration(400);
            slide.setFillAfter(true);
            ((GuestBookingActivity) getActivity()).vpGeuestLogin.startAnimation(slide);
        }
    }

    @OnClick(R.id.tvBack)
    public void tvBackClick() {
        getActivity().onBackPressed();
    }

    /**
     * Returns true only when the stored type contains "bi weekly", at least one date is saved, and
     * the tapped date, formatted yyyy-MM-dd, differs from some saved date. With one saved date,
     * re-tapping that same date returns false, and any other date returns true.
     */
    public boolean isBiWeeklySelected(Date date) {
        boolean isSelectd = false;
        final GuestBookingSingleData guestData = databaseHelper.getSingleBooking();
        List<GuestBookingData> list = databaseHelper.getAllGuestBooking();
        if (guestData != null && guestData.getRecurrenceType().toLowerCase()
                .contains("bi weekly") && databaseHelper.getAllGuestBooking().size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                String finalString = sdf1.format(date);
                if (!finalString.equals(list.get(i).getSelectedDate())) {
                    isSelectd = true;
                    break;
                }
            }
        }
        return isSelectd;
    }

    /**
     * Skips saved dates equal to the tapped date. For each other saved date it builds a window
     * from 6 days before to 6 days after, with both ends inclusive. The method shows a toast and
     * returns true at the first window that does not contain the tapped date. For example, a saved
     * day 10 gives days 4 to 16: day 12 gives false and day 20 gives true.
     */
    public boolean isWeeklyBookingSelected(Date date) {
        boolean isSelectd = false;
        List<GuestBookingData> list = databaseHelper.getAllGuestBooking();
        for (int i = 0; i < list.size(); i++) {
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            String finalString = sdf1.format(date);
            if (!finalString.equals(list.get(i).getSelectedDate())) {
                try {
                    SimpleDateFormat formatter7 = new SimpleDateFormat("yyyy-MM-dd");
                    Date date7 = formatter7.parse(list.get(i).getSelectedDate());
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date7);
                    cal.add(Calendar.DAY_OF_YEAR, -6);
                    Date date1 = cal.getTime();
                    cal.setTime(date7);
                    cal.add(Calendar.DAY_OF_YEAR, 6);
                    Date date2 = cal.getTime();
                    if (date.compareTo(date1) < 0 || date.compareTo(date2) > 0) {
                        isSelectd = true;
                        Toast.makeText(getActivity(), "You can not select more than one seven booking!", Toast.LENGTH_LONG).show();
                        break;
                    } else {
                        isSelectd = false;
                    }
                } catch (Exception e) {
                    // A saved date that cannot be parsed is logged and skipped, leaving the result
                    // as it was.
                    Log.e("Exception = ", e.getMessage());
                }
            }
        }
        return isSelectd;
    }
}
