/*
 * Adds tap-to-open behavior to the platform autocomplete field. A press is timed from ACTION_DOWN
 * to ACTION_UP, and a short one filters the current text and shows the drop-down, skipping this
 * while the list is already open. enoughToFilter allows filtering with no text typed, so the whole
 * list can appear.
 */
package com.ralroRio.Utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;

import java.util.Calendar;

public class MyAutoCompleteTextView1 extends AutoCompleteTextView {

    private static final int MAX_CLICK_DURATION = 200;
    private long startClickTime;

    public MyAutoCompleteTextView1(Context context) {
        super(context);
    }

    public MyAutoCompleteTextView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyAutoCompleteTextView1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MyAutoCompleteTextView1(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void performFiltering(CharSequence text) {
        // Calls the protected filter method with key code 0, which lets onTouchEvent start
        // filtering.
        super.performFiltering(text, 0);
    }

    @Override
    public boolean enoughToFilter() {
        if (!isEnabled() || getAdapter() == null)
            return false;
        // Zero-length text is treated as enough, so the list can open on a tap; longer text falls
        // back to the inherited threshold.
        if (getText().length()==0)
            return true;
        return super.enoughToFilter();
    }

    @Override

    public boolean onTouchEvent(MotionEvent event) {
        // A disabled field or one without an adapter ignores touches, and the inherited handler is
        // not reached.
        if (!isEnabled() || getAdapter() == null)
            return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startClickTime = Calendar.getInstance().getTimeInMillis();
                break;
            case MotionEvent.ACTION_UP:
                long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;
                // For example, down at 1000 ms and up at 1180 ms gives 180 < 200, so the list
                // opens.
                if (clickDuration < MAX_CLICK_DURATION && !isPopupShowing()) {
                    performFiltering(getText());
                    showDropDown();
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
