/*
 * Gives Animation.AnimationListener empty start and repeat callbacks, so subclasses implement only
 * onAnimationEnd.
 */
package com.ralroRio.animations;

import android.view.animation.Animation;

public abstract class AnimationEndListener implements Animation.AnimationListener {

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
