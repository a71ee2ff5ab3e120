package com.ralroRio.Utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Step indicator of the guest booking pager: one numbered tab per page. Done steps show in the
 * tertiary colour, the current one in the primary colour, later ones as primary text on the
 * layout's own background. Tabs are display only: the steps change pages themselves after
 * filling the next one, so a tap must not jump there.
 */
public class SpaceTabLayout extends LinearLayout {

    private int primaryColor;
    private int tertiaryColor;

    public SpaceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * The pager keeps the adapter and fragments its activity gave it; the fragment manager and
     * transaction are not needed here.
     */
    public void initialize(ViewPager viewPager, FragmentManager fragmentManager, List<Fragment> fragments,
                           String primaryHex, String tertiaryHex, FragmentTransaction fragmentTransaction) {
        primaryColor = Color.parseColor(primaryHex);
        tertiaryColor = Color.parseColor(tertiaryHex);
        removeAllViews();
        for (int i = 0; i < fragments.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(String.valueOf(i + 1));
            tab.setGravity(Gravity.CENTER);
            int space = (int) (4 * getResources().getDisplayMetrics().density);
            tab.setPadding(0, 2 * space, 0, 2 * space);
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            params.setMargins(space, space, space, space);
            addView(tab, params);
        }
        showSelected(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelected(position);
            }
        });
    }

    private void showSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            if (i < position) {
                tab.setBackgroundColor(tertiaryColor);
                tab.setTextColor(Color.WHITE);
            } else if (i == position) {
                tab.setBackgroundColor(primaryColor);
                tab.setTextColor(Color.WHITE);
            } else {
                tab.setBackgroundColor(Color.TRANSPARENT);
                tab.setTextColor(primaryColor);
            }
        }
    }
}
