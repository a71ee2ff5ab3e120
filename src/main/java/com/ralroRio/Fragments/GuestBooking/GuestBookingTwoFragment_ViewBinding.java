/*
 * Connects GuestBookingTwoFragment to its layout. The constructor looks up the recycler, back
 * label and content container by id and stores them in the fragment's fields, failing if any is
 * missing. It routes back label clicks through Butter Knife's debouncing listener, which ignores
 * rapid repeat clicks, to tvBackClick. unbind clears the fields and the click listener, and may
 * run only once.
 */
package com.ralroRio.Fragments.GuestBooking;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.R;

public class GuestBookingTwoFragment_ViewBinding implements Unbinder {
  private GuestBookingTwoFragment target;

  private View tvBackClickView;

  @UiThread
  public GuestBookingTwoFragment_ViewBinding(final GuestBookingTwoFragment target, View source) {
    this.target = target;

    View view;
    target.rvRecurrence = Utils.findRequiredViewAsType(source, R.id.rvRecurrence, "field 'rvRecurrence'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'tvBackClick'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", RegularTextview.class);
    // The clicked view is kept so unbind can detach its listener.
    tvBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBackClick();
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GuestBookingTwoFragment target = this.target;
    // A second unbind call throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecurrence = null;
    target.tvBack = null;
    target.llContent = null;

    tvBackClickView.setOnClickListener(null);
    tvBackClickView = null;
  }
}
