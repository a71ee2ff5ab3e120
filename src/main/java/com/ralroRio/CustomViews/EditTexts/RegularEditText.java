/*
 * EditText subclass whose three constructors each call init, which loads the Lato regular typeface
 * from the app assets and applies it.
 */
package com.ralroRio.CustomViews.EditTexts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText in the asset font font/lato_regular.ttf.
 */
public class RegularEditText extends AppCompatEditText {

    public RegularEditText(Context context) {
        super(context);
        init();
    }

    public RegularEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RegularEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        // Each instance creates a new Typeface from the assets. If the asset is missing,
        // createFromAsset throws a RuntimeException.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/lato_regular.ttf"));
    }
}
