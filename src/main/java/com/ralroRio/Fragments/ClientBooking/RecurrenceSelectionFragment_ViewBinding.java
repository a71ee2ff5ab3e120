/*
 * Connects the layout views of RecurrenceSelectionFragment to its fields and sends clicks on
 * tvBack to tvBackClick. The constructor looks up and casts each view from the inflated source,
 * and unbind later clears those fields and the click listener; unbind can be called only once per
 * binding.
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

public class RecurrenceSelectionFragment_ViewBinding implements Unbinder {
  private RecurrenceSelectionFragment target;

  private View tvBackView;

  public RecurrenceSelectionFragment_ViewBinding(final RecurrenceSelectionFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // text names the field in that error message.
    target.tvAvailableSlot = Utils.findRequiredViewAsType(source, R.id.tvAvailableSlot, "field 'tvAvailableSlot'", BoldTextview.class);
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'tvBackClick'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", RegularTextview.class);
    // The back view is kept so that unbind can remove its listener.
    tvBackView = view;
    // The debouncing listener drops a click that comes right after one already handled, so a quick
    // double tap runs tvBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBackClick();
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.rvRecurrence = Utils.findRequiredViewAsType(source, R.id.rvRecurrence, "field 'rvRecurrence'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecurrenceSelectionFragment target = this.target;
    // target is cleared first, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAvailableSlot = null;
    target.tvBack = null;
    target.llContent = null;
    target.llMain = null;
    target.rvRecurrence = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
