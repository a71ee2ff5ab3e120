/*
 * Generated view binding: it finds the views that SelectDateFragment's fields need in the inflated
 * layout and sends clicks on tvNext to tvNextClick. unbind clears the fields again and drops the
 * click listener.
 */
package com.ralroRio.Fragments.ClientBooking;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.R;

public class SelectDateFragment_ViewBinding implements Unbinder {
  private SelectDateFragment target;

  private View tvNextView;

  /**
   * Every lookup is required, so a layout without one of these ids throws, and the message names
   * the field. The debouncing listener ignores rapid repeated taps.
   */
  public SelectDateFragment_ViewBinding(final SelectDateFragment target, View source) {
    this.target = target;

    target.calender = Utils.findRequiredViewAsType(source, R.id.calender, "field 'calender'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", RegularTextview.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'tvNextClick'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", RegularTextview.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvNextClick();
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectDateFragment target = this.target;
    // Setting target to null makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calender = null;
    target.tvName = null;
    target.tvNext = null;
    target.llContent = null;

    // Removing the listener drops the anonymous class, which holds the fragment through target.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
