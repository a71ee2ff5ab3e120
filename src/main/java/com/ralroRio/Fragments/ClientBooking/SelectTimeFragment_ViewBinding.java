/*
 * Connects the views in the fragment's inflated layout to its fields and routes taps on the back
 * image and the Next text to the fragment's handlers. ButterKnife.bind finds this class by name
 * and builds it. Each lookup requires its view to exist and have the expected type, or it fails
 * with a message naming the field. unbind undoes everything once: it nulls the fields and detaches
 * both click listeners.
 */
package com.ralroRio.Fragments.ClientBooking;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralroRio.CustomViews.Switch.SwitchButton;
import com.ralroRio.CustomViews.Textviews.BoldTextview;
import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.R;

public class SelectTimeFragment_ViewBinding implements Unbinder {
  private SelectTimeFragment target;

  /**
   * Kept so unbind can remove the click listener from the back view after the fragment's field has
   * been cleared.
   */
  private View backdateView;

  /**
   * Kept for the same reason as backdateView, for the Next view.
   */
  private View tvNextView;

  public SelectTimeFragment_ViewBinding(final SelectTimeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backdate, "field 'backdate' and method 'ivBackClick'");
    target.backdate = Utils.castView(view, R.id.backdate, "field 'backdate'", ImageView.class);
    backdateView = view;
    // The debouncing listener collapses rapid repeat taps, so a quick double tap does not run
    // ivBackClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBackClick();
      }
    });
    target.tvhours = Utils.findRequiredViewAsType(source, R.id.tvhours, "field 'tvhours'", RegularTextview.class);
    target.hourSeekBar = Utils.findRequiredViewAsType(source, R.id.hour_seekBar, "field 'hourSeekBar'", SeekBar.class);
    target.llHours = Utils.findRequiredViewAsType(source, R.id.llHours, "field 'llHours'", LinearLayout.class);
    target.tvCleaner = Utils.findRequiredViewAsType(source, R.id.tvCleaner, "field 'tvCleaner'", RegularTextview.class);
    target.cleanerSeekbar = Utils.findRequiredViewAsType(source, R.id.cleaner_seekbar, "field 'cleanerSeekbar'", SeekBar.class);
    target.llCleaner = Utils.findRequiredViewAsType(source, R.id.llCleaner, "field 'llCleaner'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'tvNextClick'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", RegularTextview.class);
    tvNextView = view;
    // Debounced as for the back view, so a double tap on Next does not push two recurrence
    // fragments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvNextClick();
      }
    });
    target.switchbutton = Utils.findRequiredViewAsType(source, R.id.switchbutton, "field 'switchbutton'", SwitchButton.class);
    target.tvSupplyCost = Utils.findRequiredViewAsType(source, R.id.tvSupplyCost, "field 'tvSupplyCost'", RegularTextview.class);
    target.tvAvailableSlot = Utils.findRequiredViewAsType(source, R.id.tvAvailableSlot, "field 'tvAvailableSlot'", BoldTextview.class);
  }

  @Override
  public void unbind() {
    SelectTimeFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backdate = null;
    target.tvhours = null;
    target.hourSeekBar = null;
    target.llHours = null;
    target.tvCleaner = null;
    target.cleanerSeekbar = null;
    target.llCleaner = null;
    target.llContent = null;
    target.llMain = null;
    target.tvNext = null;
    target.switchbutton = null;
    target.tvSupplyCost = null;
    target.tvAvailableSlot = null;

    // Removing the listeners drops the views' references to these anonymous classes, which hold
    // the fragment.
    backdateView.setOnClickListener(null);
    backdateView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
