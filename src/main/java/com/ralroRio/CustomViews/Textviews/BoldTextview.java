/*
 * Gives every instance the bundled bold font from the app's assets, whichever of the three
 * constructors code or an XML layout uses.
 */
package com.ralroRio.CustomViews.Textviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView in the asset font font/lato_bold.ttf.
 */
public class BoldTextview extends AppCompatTextView {

    public BoldTextview(Context context) {
        super(context);
        init();
    }

    public BoldTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BoldTextview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        // Runs after super so getContext() is available; createFromAsset throws if the asset path
        // is absent, and the font is loaded again for each new view.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/lato_bold.ttf"));
    }
}
