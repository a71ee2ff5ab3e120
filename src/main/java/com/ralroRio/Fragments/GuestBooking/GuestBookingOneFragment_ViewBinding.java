/*
 * Binds the GuestBookingOneFragment layout in the same way. The constructor finds each required
 * view by id, casts it and stores it on the fragment, then attaches debouncing listeners to three
 * views that all call onViewClicked with the tapped view. unbind may run once after construction;
 * it nulls the fragment fields and detaches those three listeners.
 */
package com.ralroRio.Fragments.GuestBooking;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralroRio.CustomViews.Switch.SwitchButton;
import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.R;

public class GuestBookingOneFragment_ViewBinding implements Unbinder {
  private GuestBookingOneFragment target;

  /**
   * Of the three clickable views, only tvNext is also a fragment field. The two frame views exist
   * only in this binding, so these fields are unbind's sole handle for detaching their listeners.
   */
  private View tvNextClickView;

  private View flCountryClickView;

  private View flNeighbourCountryClickView;

  /**
   * The seek bars and the switch are only stored here, with no listener attached, so any response
   * to dragging or toggling is not wired by this binding.
   */
  public GuestBookingOneFragment_ViewBinding(final GuestBookingOneFragment target, View source) {
    this.target = target;

    View view;
    target.tvhours = Utils.findRequiredViewAsType(source, R.id.tvhours, "field 'tvhours'", RegularTextview.class);
    // The resource ids here use underscores while the fields use camel case. A rename has to keep
    // the R.id reference in step with the layout id, not just the field name.
    target.hourSeekBar = Utils.findRequiredViewAsType(source, R.id.hour_seekBar, "field 'hourSeekBar'", SeekBar.class);
    target.llHours = Utils.findRequiredViewAsType(source, R.id.llHours, "field 'llHours'", LinearLayout.class);
    target.tvCleaner = Utils.findRequiredViewAsType(source, R.id.tvCleaner, "field 'tvCleaner'", RegularTextview.class);
    target.cleanerSeekbar = Utils.findRequiredViewAsType(source, R.id.cleaner_seekbar, "field 'cleanerSeekbar'", SeekBar.class);
    target.llCleaner = Utils.findRequiredViewAsType(source, R.id.llCleaner, "field 'llCleaner'", LinearLayout.class);
    target.switchbutton = Utils.findRequiredViewAsType(source, R.id.switchbutton, "field 'switchbutton'", SwitchButton.class);
    target.tvSupplyCost = Utils.findRequiredViewAsType(source, R.id.tvSupplyCost, "field 'tvSupplyCost'", RegularTextview.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", RegularTextview.class);
    target.tvNeighbourCountry = Utils.findRequiredViewAsType(source, R.id.tvNeighbourCountry, "field 'tvNeighbourCountry'", RegularTextview.class);
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", RegularTextview.class);
    tvNextClickView = view;
    // All three clickable views route to the same onViewClicked(View). The fragment can tell
    // tvNext, flCountry and flNeighbourCountry apart only by the passed view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    // The description names only a method, so this view is looked up and given a listener but
    // never written to the fragment.
    view = Utils.findRequiredView(source, R.id.flCountry, "method 'onViewClicked'");
    flCountryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flNeighbourCountry, "method 'onViewClicked'");
    flNeighbourCountryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuestBookingOneFragment target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvhours = null;
    target.hourSeekBar = null;
    target.llHours = null;
    target.tvCleaner = null;
    target.cleanerSeekbar = null;
    target.llCleaner = null;
    target.switchbutton = null;
    target.tvSupplyCost = null;
    target.tvCountry = null;
    target.tvNeighbourCountry = null;
    target.tvNext = null;
    target.llContent = null;
    target.llMain = null;

    // The listener is removed through the saved view rather than target.tvNext, because that field
    // was nulled just above.
    tvNextClickView.setOnClickListener(null);
    tvNextClickView = null;
    flCountryClickView.setOnClickListener(null);
    flCountryClickView = null;
    flNeighbourCountryClickView.setOnClickListener(null);
    flNeighbourCountryClickView = null;
  }
}
