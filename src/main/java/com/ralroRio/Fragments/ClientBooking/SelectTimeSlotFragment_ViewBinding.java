/*
 * Wires the time-slot fragment to its layout and can undo that wiring again. The constructor finds
 * each required view by id in the given root, casts it to the field's type and stores it in the
 * fragment. Two views get debouncing click listeners: tvCancelBooking calls cancelBookingClick,
 * and ivBack calls ivBackClick. unbind clears the fields and listeners, and it may run only once,
 * since a second call throws IllegalStateException.
 */
package com.ralroRio.Fragments.ClientBooking;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralroRio.CustomViews.Textviews.BoldTextview;
import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.R;

public class SelectTimeSlotFragment_ViewBinding implements Unbinder {
  private SelectTimeSlotFragment target;

  /**
   * Both click views are kept so that unbind can detach their listeners.
   */
  private View tvCancelBookingView;

  private View ivBackView;

  public SelectTimeSlotFragment_ViewBinding(final SelectTimeSlotFragment target, View source) {
    this.target = target;

    View view;
    target.tvAvailableSlot = Utils.findRequiredViewAsType(source, R.id.tvAvailableSlot, "field 'tvAvailableSlot'", BoldTextview.class);
    target.rvTimeSlot = Utils.findRequiredViewAsType(source, R.id.rvTimeSlot, "field 'rvTimeSlot'", RecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    // One lookup serves both as the tvCancelBooking field and as the target of the cancel click
    // listener.
    view = Utils.findRequiredView(source, R.id.tvCancelBooking, "field 'tvCancelBooking' and method 'cancelBookingClick'");
    target.tvCancelBooking = Utils.castView(view, R.id.tvCancelBooking, "field 'tvCancelBooking'", RegularTextview.class);
    tvCancelBookingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelBookingClick();
      }
    });
    // ivBack gets a click listener but is stored in no fragment field.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'ivBackClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    SelectTimeSlotFragment target = this.target;
    // A null target marks bindings that were already cleared, so a second unbind call fails at
    // this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAvailableSlot = null;
    target.rvTimeSlot = null;
    target.llContent = null;
    target.llMain = null;
    target.tvCancelBooking = null;

    tvCancelBookingView.setOnClickListener(null);
    tvCancelBookingView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
