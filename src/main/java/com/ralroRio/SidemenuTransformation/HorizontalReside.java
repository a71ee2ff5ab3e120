/*
 * Animates a ViewPager page switch between a side-menu page and a home page. Pages wholly
 * off-screen are hidden, and each page is then moved by its view id: the menu stays pinned while
 * the home page shrinks and slides.
 */
package com.ralroRio.SidemenuTransformation;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ralroRio.R;

public class HorizontalReside implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        // Position 0 is the centred page and plus or minus 1 is one full page away, so only the
        // band from -1 to 1 stays visible.
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setAlpha(0f);

        } else if (position <= 1) { // [-1,1]
            page.setAlpha(1f);

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setAlpha(0f);

        }

        // Width times -position cancels the pager's own scroll, so the menu stays still while the
        // home page moves over it.
        if(page.getId() == R.id.flSidemenu)
            page.setTranslationX(page.getWidth() * -position);
        else if (page.getId() == R.id.flHome)
        {
            if (position <= 0){
                // At -0.25 the scale is 0.75. With width 1000, widthOffset is 250 and the shift is
                // 250 - 125 = 125.
                float scaleFactor = Math.max(0.6f, 1 - Math.abs(position));
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);

                float pageWidth = page.getWidth();
                float widthOffset =  (pageWidth - (pageWidth * scaleFactor));
                page.setTranslationX(page.getWidth() * -position- (widthOffset ) / 2);
            }
            else if (position > 0) {
                // At 0.5 the scale is clamped to 0.56. With width 1000, the offset is 440, so the
                // shift is -500 + 440 = -60.
                float scaleFactor = Math.max(0.56f, 1 - Math.abs(position));
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);

                float pageWidth = page.getWidth();
                float widthOffset =  (pageWidth - (pageWidth * scaleFactor));

                page.setTranslationX(page.getWidth() * -position + widthOffset);
            }
        }

    }
}
