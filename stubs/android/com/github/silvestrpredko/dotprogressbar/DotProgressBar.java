// Stand-in for the DotProgressBar library (not served): a row of dots shaded from start to end colour, one dot stepping along.
package com.github.silvestrpredko.dotprogressbar;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DotProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private int dotAmount = 5;
    private int startColor = Color.LTGRAY;
    private int endColor = Color.DKGRAY;
    private int direction = 1;
    private int activeDot;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            activeDot = (activeDot + direction + dotAmount) % dotAmount;
            invalidate();
            if (isShown()) {
                postDelayed(this, 300);
            }
        }
    };

    /**
     * The attributes are not read here, unlike the library, which can take its dot count, colours
     * and direction from XML. Until the change methods are called, the field defaults stand.
     */
    public DotProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void changeAnimationDirection(int direction) {
        this.direction = direction < 0 ? -1 : 1;
    }

    public void changeDotAmount(int amount) {
        dotAmount = Math.max(1, amount);
        activeDot = 0;
        invalidate();
    }

    public void changeStartColor(int color) {
        startColor = color;
        invalidate();
    }

    public void changeEndColor(int color) {
        endColor = color;
        invalidate();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        removeCallbacks(step);
        if (isShown()) {
            postDelayed(step, 300);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getWidth() / (float) dotAmount;
        float radius = Math.min(cell, getHeight()) / 4f;
        for (int i = 0; i < dotAmount; i++) {
            float fraction = dotAmount == 1 ? 0f : i / (float) (dotAmount - 1);
            paint.setColor((Integer) evaluator.evaluate(fraction, startColor, endColor));
            float r = i == activeDot ? radius * 1.5f : radius;
            canvas.drawCircle(cell * i + cell / 2f, getHeight() / 2f, r, paint);
        }
    }
}
