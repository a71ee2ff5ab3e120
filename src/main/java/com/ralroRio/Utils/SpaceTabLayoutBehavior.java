/*
 * Links the tab layout's vertical offset to any Snackbar in the same CoordinatorLayout,
 * recomputing it whenever the Snackbar moves or resizes.
 */
package com.ralroRio.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

/**
 * Moves the SpaceTabLayout up while a Snackbar is shown
 */
public class SpaceTabLayoutBehavior extends CoordinatorLayout.Behavior<SpaceTabLayout> {

    /**
     * CoordinatorLayout needs this constructor signature to create the behavior when it is named
     * in layout XML.
     */
    public SpaceTabLayoutBehavior(Context context, AttributeSet attrs) {

    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, SpaceTabLayout child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, SpaceTabLayout child, View dependency) {

        // A 100 px Snackbar at rest gives -100, and one sliding in at 40 gives -60; min with 0
        // never moves the child below its place.
        float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
        child.setTranslationY(translationY);
        return true;

    }


}
