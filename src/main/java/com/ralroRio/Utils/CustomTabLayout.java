/*
 * A TabLayout that, after each measure, sets its private minimum tab width to the measured width
 * divided by the tab count, so tabs share the width evenly. If the field cannot be reached, the
 * exception is printed and the default width stays.
 */
package com.ralroRio.Utils;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public class CustomTabLayout extends TabLayout {

    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CustomTabLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        try {
            // Zero tabs returns early, which also avoids dividing by zero.
            if (getTabCount() == 0)
                return;
            // Spread tabs evenly by forcing the private minimum tab width via reflection
            Field mTabMinWidth = TabLayout.class.getDeclaredField("mTabMinWidth");
            mTabMinWidth.setAccessible(true);
            // The cast truncates: 1000 px over 3 tabs gives 333. The field is set after
            // super.onMeasure, so the width applies from the next measure pass.
            mTabMinWidth.set(this, (int) (1f * getMeasuredWidth()/getTabCount()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
