/*
 * Connects SelectGuestTimeSlotFragment's annotated view fields and click handlers to the views of
 * an inflated layout, and undoes those connections in unbind. The constructor looks up each
 * required view by id, casts it to its field's type and installs debouncing click listeners that
 * call cancelBookingClick and ivBackClick.
 */
package com.ralroRio.Fragments.GuestBooking;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralroRio.CustomViews.Textviews.BoldTextview;
import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.R;

public class SelectGuestTimeSlotFragment_ViewBinding implements Unbinder {
  private SelectGuestTimeSlotFragment target;

  private View tvCancelBookingClickView;

  private View ivBackClickView;

  /**
   * Each lookup fails with an exception whose message names the field or method if the id is
   * missing from the layout or has the wrong type.
   */
  @UiThread
  public SelectGuestTimeSlotFragment_ViewBinding(final SelectGuestTimeSlotFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvAvailableSlot = Utils.findRequiredViewAsType(source, R.id.tvAvailableSlot, "field 'tvAvailableSlot'", BoldTextview.class);
    target.rvTimeSlot = Utils.findRequiredViewAsType(source, R.id.rvTimeSlot, "field 'rvTimeSlot'", RecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    // tvCancelBooking is both a field and a click target, so it is looked up once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.tvCancelBooking, "field 'tvCancelBooking' and method 'cancelBookingClick'");
    target.tvCancelBooking = Utils.castView(view, R.id.tvCancelBooking, "field 'tvCancelBooking'", RegularTextview.class);
    tvCancelBookingClickView = view;
    // The debouncing listener ignores repeat taps that arrive in quick succession, so a double tap
    // does not cancel the booking or close the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelBookingClick();
      }
    });
    // ivBack has no field; the view is kept only so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'ivBackClick'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBackClick();
      }
    });
  }

  /**
   * Can be called only once: target is set to null first, so a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelectGuestTimeSlotFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAvailableSlot = null;
    target.rvTimeSlot = null;
    target.llContent = null;
    target.llMain = null;
    target.tvCancelBooking = null;

    tvCancelBookingClickView.setOnClickListener(null);
    tvCancelBookingClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}
