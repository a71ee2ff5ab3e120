package com.ralroRio.Animation.caldroid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Base of the calendar's day cells. CaldroidFragment sets each cell's text, colours and clicks.
 */
public class CellView extends TextView {

    public CellView(Context context) {
        super(context);
    }

    public CellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CellView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
