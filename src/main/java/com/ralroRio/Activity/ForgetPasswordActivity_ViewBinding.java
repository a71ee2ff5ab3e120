/*
 * Connects ForgetPasswordActivity's fields to views found by id under a source view, attaches
 * click listeners, and undoes both on unbind. Each lookup is required, so a missing id or a view
 * of the wrong type fails during binding rather than later. The three clickable views are kept in
 * fields so that unbind can remove their listeners. Clicks pass through DebouncingOnClickListener
 * to the activity's onViewClicked handlers.
 */
package com.ralroRio.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralroRio.CustomViews.EditTexts.RegularEditText;
import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * Held only so unbind can detach the listener set in the constructor; the same holds for the two
   * fields below.
   */
  private View ivBackView;

  private View tvSendPasswordView;

  private View tvTryAgainView;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Searches from the window's decor view, so the activity's content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.lltop = Utils.findRequiredViewAsType(source, R.id.lltop, "field 'lltop'", LinearLayout.class);
    // ivBack is bound to both onViewClicked overloads, so one click runs the View handler, which
    // goes back, and then the empty no-argument one.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack', method 'onViewClicked', and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a repeat click until its re-enable has run on the main
    // thread, so a fast double tap triggers the handlers once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
        target.onViewClicked();
      }
    });
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", RegularEditText.class);
    view = Utils.findRequiredView(source, R.id.tvSendPassword, "field 'tvSendPassword' and method 'onViewClicked'");
    target.tvSendPassword = Utils.castView(view, R.id.tvSendPassword, "field 'tvSendPassword'", RegularTextview.class);
    tvSendPasswordView = view;
    // Send goes only through the View handler, which checks the email field before making a
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.llforget = Utils.findRequiredViewAsType(source, R.id.llforget, "field 'llforget'", LinearLayout.class);
    target.tvpswdSent = Utils.findRequiredViewAsType(source, R.id.tvpswdSent, "field 'tvpswdSent'", RegularTextview.class);
    target.tvEnterEmail = Utils.findRequiredViewAsType(source, R.id.tvEnterEmail, "field 'tvEnterEmail'", RegularTextview.class);
    target.llSuccess = Utils.findRequiredViewAsType(source, R.id.llSuccess, "field 'llSuccess'", LinearLayout.class);
    target.tvincorrectEmail = Utils.findRequiredViewAsType(source, R.id.tvincorrectEmail, "field 'tvincorrectEmail'", RegularTextview.class);
    view = Utils.findRequiredView(source, R.id.tvTryAgain, "field 'tvTryAgain' and method 'onViewClicked'");
    target.tvTryAgain = Utils.castView(view, R.id.tvTryAgain, "field 'tvTryAgain'", RegularTextview.class);
    tvTryAgainView = view;
    // Try Again also goes through the View handler, which leaves the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llFaild = Utils.findRequiredViewAsType(source, R.id.llFaild, "field 'llFaild'", LinearLayout.class);
    target.llLoginwithMobile = Utils.findRequiredViewAsType(source, R.id.llLoginwithMobile, "field 'llLoginwithMobile'", RelativeLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes a second unbind throw instead of repeating
    // the work.
    this.target = null;

    target.ivLogo = null;
    target.lltop = null;
    target.ivBack = null;
    target.etEmail = null;
    target.tvSendPassword = null;
    target.container = null;
    target.llforget = null;
    target.tvpswdSent = null;
    target.tvEnterEmail = null;
    target.llSuccess = null;
    target.tvincorrectEmail = null;
    target.tvTryAgain = null;
    target.llFaild = null;
    target.llLoginwithMobile = null;
    target.llMain = null;

    // Removing the listeners means the held views no longer reach the activity through the click
    // callbacks.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSendPasswordView.setOnClickListener(null);
    tvSendPasswordView = null;
    tvTryAgainView.setOnClickListener(null);
    tvTryAgainView = null;
  }
}
