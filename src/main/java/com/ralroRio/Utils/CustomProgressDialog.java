/*
 * Builds a single Dialog at construction that holds only a spinning ProgressBar, then shows and
 * hides that same dialog while a request runs.
 */
package com.ralroRio.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Modal spinner shown while a request runs.
 */
public class CustomProgressDialog {

    private Dialog dialog;

    public CustomProgressDialog(Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(activity));
        // The transparent window background leaves only the spinner visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches do not close it, so it closes only through dissmissDialog or the Back
        // key.
        dialog.setCanceledOnTouchOutside(false);
    }

    public void showCustomDialog(Activity activity) {
        dialog.show();
    }

    // Safe to call when never shown or already dismissed
    public void dissmissDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
