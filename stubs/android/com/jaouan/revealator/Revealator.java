// Stand-in for the Revealator library (not served): reveals a view with a short fade.
package com.jaouan.revealator;

import android.view.View;
import android.view.ViewGroup;

public class Revealator {

    public static RevealBuilder reveal(View view) {
        return new RevealBuilder(view);
    }

    public static class RevealBuilder {
        private final View view;
        private boolean curvedTranslation;
        private boolean childsAnimation;

        RevealBuilder(View view) {
            this.view = view;
        }

        public RevealBuilder withCurvedTranslation() {
            curvedTranslation = true;
            return this;
        }

        public RevealBuilder withChildsAnimation() {
            childsAnimation = true;
            return this;
        }

        /**
         * The view fades and slides in here instead of the library's circular reveal.
         */
        public void start() {
            view.setVisibility(View.VISIBLE);
            view.setAlpha(0f);
            // a straight slide up stands in for the curved path
            view.setTranslationY(curvedTranslation ? view.getHeight() / 4f : 0f);
            view.animate().alpha(1f).translationY(0f).setDuration(300).start();
            if (childsAnimation && view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View child = group.getChildAt(i);
                    child.setAlpha(0f);
                    child.animate().alpha(1f).setStartDelay(100).setDuration(200).start();
                }
            }
        }
    }
}
