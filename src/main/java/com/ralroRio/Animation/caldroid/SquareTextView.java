/*
 * Calendar cell text view kept square by using its width for both measuring and sizing. Each
 * constructor calls init, which applies the bundled lato_regular font from assets in bold style.
 */
package com.ralroRio.Animation.caldroid;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

/**
 * Custom TextView that always keeps its height and width the same
 *
 */
public class SquareTextView extends CellView {

    public SquareTextView(Context context) {
        super(context);
        init();
    }

    public SquareTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public SquareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec makes the measured height equal the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The size change is also reported with the width as the new height.
        super.onSizeChanged(w, w, oldw, oldh);
    }

    public void init(){

        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/lato_regular.ttf"),Typeface.BOLD);



    }

}
