/*
 * Base activity for the app's screens: on creation it tints the status bar with the stored company
 * primary color. It keeps one tracked progress dialog, swaps fragments into a container with or
 * without a back-stack entry, shifts HH:mm times and formats prices to two decimals.
 */
package com.ralroRio.Utils;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralroRio.Fragments.ClientBooking.DashBoardFragment;
import com.ralroRio.Fragments.ClientBooking.SelectDateFragment;
import com.ralroRio.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BaseActivity extends AppCompatActivity {
    public CustomProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, when the window exists; a stored color text that
        // Color.parseColor cannot read throws IllegalArgumentException here.
        setAppBarcolor();
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        // Rounds the scaled value: 16 dp on a screen with density 2.0 gives 32 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics));
    }

    public void showProgress(String msg) {
        // A dialog already showing is dismissed before the field is replaced, so only one dialog
        // is tracked and dismissProgress reaches the current one.
        if (progressDialog != null) {
            progressDialog.dissmissDialog();
        }
        progressDialog = new CustomProgressDialog(this);
        // No dialog is shown once the activity is destroyed, because there is no window left to
        // attach it to.
        if (!isDestroyed()){
            progressDialog.showCustomDialog(this);
        }
    }

    public void setAppBarcolor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            AppPreference appPreference = new AppPreference(this);
            window.setStatusBarColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        }
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dissmissDialog();
        }
    }

    public void replaceFragment(Fragment fragment, int containerId) {
        String backStateName = fragment.getClass().getName();
        FragmentManager manager = getSupportFragmentManager();
        // Flag 0 pops the entries above the newest entry with this class name and keeps that
        // entry; with no such entry nothing is popped. The new transaction is then pushed under
        // the same name.
        manager.popBackStackImmediate(backStateName, 0);
        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(containerId, fragment);
        ft.addToBackStack(backStateName);
        ft.commit();
    }

    /**
     * No back-stack entry is added, so Back does not return to the replaced fragment.
     */
    public void replaceFragmentSlide(Fragment fragment, int containerId) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(containerId, fragment);
        ft.commit();
    }

    public String getEndTime(String time, int hours) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            Date date = simpleDateFormat.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Adding past midnight wraps: "22:30" plus 3 gives "01:30", and a negative count
            // subtracts. Text that fails to parse is returned unchanged by the catch.
            calendar.add(Calendar.HOUR, hours);
            return simpleDateFormat.format(calendar.getTime());
        } catch (Exception e) {
            Log.e("exception = ", e.getMessage());
            return time;
        }
    }

    public void clearBackStack() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            // Popping inclusively to the first entry's id empties the whole stack; popBackStack is
            // asynchronous, so the stack is empty only after pending transactions run.
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public void clearBackStackAndMoveCalender() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            // An empty stack skips both steps, so no SelectDateFragment is pushed in that case.
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            replaceFragment(new SelectDateFragment(), R.id.llMain);
        }
    }

    public void clearBackStackAndMoveDashBoard() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            replaceFragment(new DashBoardFragment(), R.id.llMain);
        }
    }

    public String formetValue(String priceBeforDiscount) {
        try {
            Float aFloat = Float.parseFloat(priceBeforDiscount);
            DecimalFormat decimalFormat = new DecimalFormat("0.##");
            // Uses the default locale, so "12.5" gives "12.50" or "12,50" depending on the device;
            // text that is not a number is returned as given.
            return "" + String.format("%.2f", aFloat);
        } catch (Exception e) {
            Log.e("Exception = ", e.getMessage());
            return priceBeforDiscount;
        }
    }


    public String formetSingleValue(String priceBeforDiscount) {
        try {
            Float aFloat = Float.parseFloat(priceBeforDiscount);
            DecimalFormat decimalFormat = new DecimalFormat("0.##");
            // If this DecimalFormat round trip throws, the catch returns the input unformatted, as
            // it does for text that is not a number.
            Float ss = Float.valueOf(decimalFormat.format(aFloat));
            return "" + String.format("%.2f", aFloat);
        } catch (Exception e) {
            Log.e("Exception = ", e.getMessage());
            return priceBeforDiscount;
        }
    }

}
