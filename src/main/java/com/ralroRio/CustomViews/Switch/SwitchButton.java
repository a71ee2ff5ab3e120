package com.ralroRio.CustomViews.Switch;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * The library switch plus sendvalue, which colours its back with the company colour.
 */
public class SwitchButton extends com.kyleduo.switchbutton.SwitchButton {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Checked back in colorHex (e.g. "#4CAF50"), unchecked back grey.
     */
    public void sendvalue(String colorHex) {
        setBackColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
                new int[]{Color.parseColor(colorHex), Color.LTGRAY}));
    }
}
