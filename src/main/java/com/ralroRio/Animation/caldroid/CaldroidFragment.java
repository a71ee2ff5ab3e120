/*
 * Builds its whole view in code. onCreate reads the month and year from the arguments, defaulting
 * to the current ones. onCreateView builds the header, the weekday row and an empty grid, and
 * refreshView fills the grid for the current month. The setters only store state: changes made
 * before the view exists appear when it is created, and later ones appear on the next refreshView.
 * Arrow taps and horizontal flings both go through changeMonth, which rolls the month across year
 * ends and notifies the CaldroidListener.
 */
package com.ralroRio.Animation.caldroid;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Month calendar: title with arrows, weekday header and a 7-column grid of day cells. Dates are
 * compared by day, so a min date of "now" still lets today be picked. Days outside min/max, the
 * disabled dates and the closed weekdays are greyed and cannot be picked.
 * Arguments: "month" (1-12), "year", "enableSwipe", "sixWeeksInCalendar".
 */
public class CaldroidFragment extends Fragment {

    // Lowercase English weekday names, indexed by Calendar.DAY_OF_WEEK - 1
    private static final String[] DAY_NAMES = {"sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"};

    /**
     * month is 1-based, unlike Calendar.MONTH, so every conversion adds or subtracts 1.
     */
    private int month;
    private int year;
    private boolean enableSwipe = true;
    private boolean sixWeeksInCalendar = true;
    private Date minDate;
    private Date maxDate;
    /**
     * Like backgroundForDate and textColorForDate, this uses keyFormat day keys, so a date matches
     * whatever its time of day.
     */
    private HashSet<String> disableDates = new HashSet<>();
    // Days the company works; every other weekday is disabled. Null until setWorkingDays.
    private ArrayList<String> workingDays;
    private HashMap<String, Drawable> backgroundForDate = new HashMap<>();
    /**
     * The values are colour resource ids, which are resolved with ContextCompat.getColor when a
     * cell is drawn.
     */
    private HashMap<String, Integer> textColorForDate = new HashMap<>();
    private int monthColor = Color.BLACK;
    private CaldroidListener caldroidListener;

    private Button leftArrowButton;
    private TextView monthTitle;
    private LinearLayout dateGrid;

    /**
     * Locale.US gives ASCII digits, so same-length "yyyy-MM-dd" keys sort in date order, which
     * setUpCell's compareTo depends on.
     */
    private final SimpleDateFormat keyFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Calendar today = Calendar.getInstance();
        month = today.get(Calendar.MONTH) + 1;
        year = today.get(Calendar.YEAR);
        Bundle args = getArguments();
        if (args != null) {
            // Missing keys keep today's month and year. Both flags default to true.
            month = args.getInt("month", month);
            year = args.getInt("year", year);
            enableSwipe = args.getBoolean("enableSwipe", true);
            sixWeeksInCalendar = args.getBoolean("sixWeeksInCalendar", true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();

        // A horizontal fling changes the month when swiping is enabled
        final GestureDetector swipeDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only a fling that is more horizontal than vertical counts, and a leftward fling
                // moves forward. Example: velocityX -900 and velocityY 200 show the next month.
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    changeMonth(velocityX < 0 ? 1 : -1);
                    return true;
                }
                return false;
            }
        });
        LinearLayout root = new LinearLayout(context) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                // Every event goes to the detector and is still dispatched normally, so cells keep
                // receiving taps.
                if (enableSwipe) {
                    swipeDetector.onTouchEvent(ev);
                }
                return super.dispatchTouchEvent(ev);
            }
        };
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        leftArrowButton = new Button(context);
        leftArrowButton.setText("<");
        leftArrowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeMonth(-1);
            }
        });
        Button rightArrowButton = new Button(context);
        rightArrowButton.setText(">");
        rightArrowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeMonth(1);
            }
        });
        monthTitle = new TextView(context);
        monthTitle.setGravity(Gravity.CENTER);
        monthTitle.setTextSize(18);
        header.addView(leftArrowButton);
        header.addView(monthTitle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(rightArrowButton);
        root.addView(header);

        GridView weekdayGridView = new GridView(context);
        weekdayGridView.setNumColumns(7);
        weekdayGridView.setAdapter(new WeekdayArrayAdapter(context, android.R.layout.simple_list_item_1,
                getWeekdayTitles(), context.getApplicationInfo().theme));
        root.addView(weekdayGridView);

        dateGrid = new LinearLayout(context);
        dateGrid.setOrientation(LinearLayout.VERTICAL);
        root.addView(dateGrid);

        // dateGrid exists now, so this first draw applies every setting made before the view was
        // created.
        refreshView();
        if (caldroidListener != null) {
            // This fires after the first draw, so the listener already gets a non-null
            // getLeftArrowButton.
            caldroidListener.onCaldroidViewCreated();
        }
        return root;
    }

    /**
     * Uses the state saved under key, if the bundle holds it; must run before the fragment is
     * added.
     */
    public void restoreStatesFromKey(Bundle savedInstanceState, String key) {
        if (savedInstanceState != null && savedInstanceState.containsKey(key)) {
            // The saved bundle replaces the arguments, and onCreate then reads month, year and the
            // flags from it.
            setArguments(savedInstanceState.getBundle(key));
        }
    }

    public void setCaldroidListener(CaldroidListener caldroidListener) {
        this.caldroidListener = caldroidListener;
    }

    // Null until the view is created
    public Button getLeftArrowButton() {
        return leftArrowButton;
    }

    public void setMinDate(Date minDate) {
        this.minDate = minDate;
    }

    public void setMaxDate(Date maxDate) {
        this.maxDate = maxDate;
    }

    public void setBackgroundDrawableForDate(Drawable drawable, Date date) {
        // Entries are keyed by day, so a later call for the same day replaces the earlier
        // drawable. No method shown removes an entry.
        backgroundForDate.put(keyFormat.format(date), drawable);
    }

    public void setTextColorForDate(int colorRes, Date date) {
        textColorForDate.put(keyFormat.format(date), colorRes);
    }

    // Replaces the disabled dates (holidays)
    public void setDisableDates(ArrayList<Date> dates) {
        // A fresh set drops the previous holidays, and a null list throws NullPointerException in
        // the loop.
        disableDates = new HashSet<>();
        for (Date date : dates) {
            disableDates.add(keyFormat.format(date));
        }
    }

    public void setMonthColor(int color) {
        monthColor = color;
    }

    /**
     * days holds the company's WORKING days (lowercase names like "monday"); the weekdays not in
     * it are disabled.
     */
    public void setWorkingDays(ArrayList<String> days) {
        // Null leaves every weekday open, while an empty list closes all seven.
        workingDays = days;
    }

    /**
     * Redraws the shown month with the current settings; before the view exists it does nothing,
     * and the view is drawn with them when created.
     */
    public void refreshView() {
        // dateGrid stays null until onCreateView builds it.
        if (dateGrid == null) {
            return;
        }
        Context context = dateGrid.getContext();
        Calendar cal = Calendar.getInstance();
        // clear() resets the time fields, so every cell date is midnight. This one Calendar is
        // reused for all cells.
        cal.clear();
        cal.set(year, month - 1, 1);
        monthTitle.setTextColor(monthColor);
        monthTitle.setText(new SimpleDateFormat("MMMM yyyy").format(cal.getTime()));

        // Weeks start on Sunday; cells outside the month stay empty
        int offset = cal.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Example: with offset 3 and 31 days, (3 + 31 + 6) / 7 = 5 rows. The six-row mode keeps
        // the same height every month.
        int weeks = sixWeeksInCalendar ? 6 : (offset + daysInMonth + 6) / 7;
        dateGrid.removeAllViews();
        for (int week = 0; week < weeks; week++) {
            LinearLayout row = new LinearLayout(context);
            for (int weekday = 0; weekday < 7; weekday++) {
                SquareTextView cell = new SquareTextView(context);
                cell.setGravity(Gravity.CENTER);
                // Continuing the example: week 0, column 3 is day 1, and week 1, column 0 is 7 - 3
                // + 1 = 5.
                int day = week * 7 + weekday - offset + 1;
                if (day >= 1 && day <= daysInMonth) {
                    cal.set(Calendar.DAY_OF_MONTH, day);
                    // Columns start on Sunday, so the column index doubles as the DAY_NAMES index.
                    setUpCell(cell, cal.getTime(), day, weekday);
                }
                row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            }
            dateGrid.addView(row);
        }
    }

    private void setUpCell(SquareTextView cell, final Date date, int day, int weekday) {
        String key = keyFormat.format(date);
        // The four tests are OR-ed, so any one of them disables the day. The min and max checks
        // compare whole-day keys as strings.
        boolean disabled = (minDate != null && key.compareTo(keyFormat.format(minDate)) < 0)
                || (maxDate != null && key.compareTo(keyFormat.format(maxDate)) > 0)
                || disableDates.contains(key)
                || (workingDays != null && !workingDays.contains(DAY_NAMES[weekday]));
        cell.setText(String.valueOf(day));
        // A textColorForDate entry below overrides the grey even on a disabled day, but a disabled
        // cell still gets no listeners.
        cell.setTextColor(disabled ? Color.LTGRAY : Color.BLACK);
        if (backgroundForDate.containsKey(key)) {
            cell.setBackground(backgroundForDate.get(key));
        }
        if (textColorForDate.containsKey(key)) {
            cell.setTextColor(ContextCompat.getColor(cell.getContext(), textColorForDate.get(key)));
        }
        // Disabled cells get no listeners, so tapping them does nothing.
        if (!disabled) {
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (caldroidListener != null) {
                        caldroidListener.onSelectDate(date, view);
                    }
                }
            });
            cell.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (caldroidListener != null) {
                        caldroidListener.onLongClickDate(date, view);
                    }
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
    }

    private void changeMonth(int step) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        // Calendar normalises out-of-range months. Month 12 with step +1 sets index 12, which
        // becomes January of the next year; month 1 with step -1 sets index -1, which becomes
        // December of the previous year.
        cal.set(year, month - 1 + step, 1);
        month = cal.get(Calendar.MONTH) + 1;
        year = cal.get(Calendar.YEAR);
        // The grid is redrawn before the listener is notified, so the new month is already shown
        // when onChangeMonth runs.
        refreshView();
        if (caldroidListener != null) {
            caldroidListener.onChangeMonth(month, year);
        }
    }

    // Short weekday names from Sunday, in the device language
    private List<String> getWeekdayTitles() {
        List<String> titles = new ArrayList<>();
        SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEE");
        Calendar cal = Calendar.getInstance();
        // This moves to the Sunday of the current week, and the loop then steps forward one day at
        // a time.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        for (int i = 0; i < 7; i++) {
            titles.add(weekdayFormat.format(cal.getTime()));
            cal.add(Calendar.DATE, 1);
        }
        return titles;
    }
}
