/*
 * Connects OTPVerificationActivity's annotated fields to views in its layout, routes clicks on
 * three of them to the activity's handlers, and undoes both in unbind. The one-argument
 * constructor searches the window's decor view. Each required lookup throws, naming the field, if
 * the id is missing or the view has the wrong type.
 */
package com.ralroRio.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralroRio.CustomViews.EditTexts.RegularEditText;
import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.R;

public class OTPVerificationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private OTPVerificationActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View ivBackView;

  private View tvResndOTPView;

  private View tvLoginView;

  @UiThread
  public OTPVerificationActivity_ViewBinding(OTPVerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OTPVerificationActivity_ViewBinding(final OTPVerificationActivity target, View source) {
    this.target = target;

    View view;
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.lltop = Utils.findRequiredViewAsType(source, R.id.lltop, "field 'lltop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack', method 'onViewClicked', and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat taps; an ivBack tap calls both handlers in order,
    // first the View version, which goes back, then the empty no-argument one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
    target.enetrCodeText = Utils.findRequiredViewAsType(source, R.id.enetr_code_text, "field 'enetrCodeText'", RegularTextview.class);
    target.etOTPNo = Utils.findRequiredViewAsType(source, R.id.etOTPNo, "field 'etOTPNo'", RegularEditText.class);
    view = Utils.findRequiredView(source, R.id.tvResndOTP, "field 'tvResndOTP' and method 'onViewClicked'");
    target.tvResndOTP = Utils.castView(view, R.id.tvResndOTP, "field 'tvResndOTP'", RegularTextview.class);
    tvResndOTPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", RegularTextview.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginMobile = Utils.findRequiredViewAsType(source, R.id.loginMobile, "field 'loginMobile'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OTPVerificationActivity target = this.target;
    // A second unbind fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.lltop = null;
    target.ivBack = null;
    target.enetrCodeText = null;
    target.etOTPNo = null;
    target.tvResndOTP = null;
    target.tvLogin = null;
    target.loginMobile = null;
    target.llMain = null;

    // Removing the listeners stops the views from keeping the activity reachable through the click
    // callbacks.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvResndOTPView.setOnClickListener(null);
    tvResndOTPView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
