/*
 * Binds the confirmation fragment's views to its fields and wires the back, cancel-booking and
 * cancel-recurrence views to the fragment's click methods. Those three views are also kept here so
 * their listeners can be removed later. unbind nulls every field, then removes the listeners, and
 * throws IllegalStateException on a second call.
 */
package com.ralroRio.Fragments.ClientBooking;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.R;

public class CancelBookingConfirmationFragment_ViewBinding implements Unbinder {
  private CancelBookingConfirmationFragment target;

  /**
   * The three clickable views are kept here because unbind nulls target's fields but still needs
   * the views to remove their listeners.
   */
  private View backdateView;

  private View tvCancelBookingView;

  private View tvCancelRecurrenceView;

  @UiThread
  public CancelBookingConfirmationFragment_ViewBinding(final CancelBookingConfirmationFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description names
    // the field and method that needed it. castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.backdate, "field 'backdate' and method 'backdateClick'");
    target.backdate = Utils.castView(view, R.id.backdate, "field 'backdate'", ImageView.class);
    backdateView = view;
    // The debouncing listener ignores clicks that arrive before the main thread has re-enabled it,
    // so taps within the same frame call backdateClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backdateClick();
      }
    });
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", RegularTextview.class);
    target.llNote = Utils.findRequiredViewAsType(source, R.id.llNote, "field 'llNote'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvCancelBooking, "field 'tvCancelBooking' and method 'tvCancelBookingClick'");
    target.tvCancelBooking = Utils.castView(view, R.id.tvCancelBooking, "field 'tvCancelBooking'", RegularTextview.class);
    tvCancelBookingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCancelBookingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancelRecurrence, "field 'tvCancelRecurrence' and method 'tvCancelRecurrenceClick'");
    target.tvCancelRecurrence = Utils.castView(view, R.id.tvCancelRecurrence, "field 'tvCancelRecurrence'", RegularTextview.class);
    tvCancelRecurrenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCancelRecurrenceClick();
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelBookingConfirmationFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backdate = null;
    target.tvNote = null;
    target.llNote = null;
    target.tvCancelBooking = null;
    target.tvCancelRecurrence = null;
    target.llContent = null;
    target.llMain = null;

    // Without this, a click on a view that is still held somewhere would still call the fragment's
    // handlers.
    backdateView.setOnClickListener(null);
    backdateView = null;
    tvCancelBookingView.setOnClickListener(null);
    tvCancelBookingView = null;
    tvCancelRecurrenceView.setOnClickListener(null);
    tvCancelRecurrenceView = null;
  }
}
