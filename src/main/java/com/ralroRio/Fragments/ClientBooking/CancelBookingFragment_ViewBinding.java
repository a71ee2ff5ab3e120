/*
 * Binds the cancel screen's back button, date and time texts, cancel button, content layouts and
 * list to the fragment's fields. Clicks on the back and cancel views are routed to backdateClick
 * and setTvCancelBookingClick. Those two views are also kept here so unbind can remove their
 * listeners after nulling the fields. A second unbind throws IllegalStateException.
 */
package com.ralroRio.Fragments.ClientBooking;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.R;

public class CancelBookingFragment_ViewBinding implements Unbinder {
  private CancelBookingFragment target;

  /**
   * Kept because unbind nulls the fragment's fields but still has to remove the listeners from
   * these views.
   */
  private View backdateView;

  private View tvCancelBookingView;

  @UiThread
  public CancelBookingFragment_ViewBinding(final CancelBookingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backdate, "field 'backdate' and method 'backdateClick'");
    target.backdate = Utils.castView(view, R.id.backdate, "field 'backdate'", ImageView.class);
    backdateView = view;
    // Debounced, so taps that reach the view before the main thread re-enables the listener are
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backdateClick();
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", RegularTextview.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", RegularTextview.class);
    // The description names both the field and the method, so the exception for a missing id
    // reports both.
    view = Utils.findRequiredView(source, R.id.tvCancelBooking, "field 'tvCancelBooking' and method 'setTvCancelBookingClick'");
    target.tvCancelBooking = Utils.castView(view, R.id.tvCancelBooking, "field 'tvCancelBooking'", RegularTextview.class);
    tvCancelBookingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvCancelBookingClick();
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelBookingFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backdate = null;
    target.tvDate = null;
    target.tvTime = null;
    target.tvCancelBooking = null;
    target.llContent = null;
    target.llMain = null;
    target.rvData = null;

    // Removing the listeners stops clicks on these views from reaching the fragment after
    // unbinding.
    backdateView.setOnClickListener(null);
    backdateView = null;
    tvCancelBookingView.setOnClickListener(null);
    tvCancelBookingView = null;
  }
}
