/*
 * Connects GuestBookingActivity's annotated fields to views in its layout. The constructor finds
 * each view by id in the source view, checks its type and assigns it to the matching field, and
 * gives llBottam a debounced click listener that calls onViewClicked. unbind reverses this by
 * clearing every field and the listener, and it may run only once per binding. The single-argument
 * constructor uses the activity window's decor view as the source, so the content view must
 * already be set, as onCreate does before binding.
 */
package com.ralroRio.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.CustomViews.Textviews.SemiBoldTextview;
import com.ralroRio.R;
import com.ralroRio.Utils.SpaceTabLayout;

public class GuestBookingActivity_ViewBinding implements Unbinder {
  private GuestBookingActivity target;

  /**
   * Kept separately so that unbind can still remove the click listener after the activity's
   * llBottam field has been cleared.
   */
  private View llBottamView;

  @UiThread
  public GuestBookingActivity_ViewBinding(GuestBookingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuestBookingActivity_ViewBinding(final GuestBookingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error that quotes the given description if the id is absent from
    // the source view or the view has another type.
    target.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.ivCompanyLogo, "field 'ivCompanyLogo'", ImageView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.tblGuestLogin = Utils.findRequiredViewAsType(source, R.id.tblGuestLogin, "field 'tblGuestLogin'", SpaceTabLayout.class);
    target.txtBottam = Utils.findRequiredViewAsType(source, R.id.txtBottam, "field 'txtBottam'", RegularTextview.class);
    target.tvYourPlace = Utils.findRequiredViewAsType(source, R.id.tvYourPlace, "field 'tvYourPlace'", SemiBoldTextview.class);
    target.tvCountCleaners = Utils.findRequiredViewAsType(source, R.id.tvCountCleaners, "field 'tvCountCleaners'", RegularTextview.class);
    target.tvCleanerHours = Utils.findRequiredViewAsType(source, R.id.tvCleanerHours, "field 'tvCleanerHours'", RegularTextview.class);
    target.tvcleanerAmount = Utils.findRequiredViewAsType(source, R.id.tvcleanerAmount, "field 'tvcleanerAmount'", RegularTextview.class);
    target.rvBooking = Utils.findRequiredViewAsType(source, R.id.rvBooking, "field 'rvBooking'", RecyclerView.class);
    target.noData = Utils.findRequiredView(source, R.id.noData, "field 'noData'");
    target.tvContactInfo = Utils.findRequiredViewAsType(source, R.id.tvContactInfo, "field 'tvContactInfo'", RegularTextview.class);
    target.tvErName = Utils.findRequiredViewAsType(source, R.id.tvErName, "field 'tvErName'", RegularTextview.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", RegularTextview.class);
    target.tvBuldingName = Utils.findRequiredViewAsType(source, R.id.tvBuldingName, "field 'tvBuldingName'", RegularTextview.class);
    target.tvAppartment = Utils.findRequiredViewAsType(source, R.id.tvAppartment, "field 'tvAppartment'", RegularTextview.class);
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.textaed = Utils.findRequiredViewAsType(source, R.id.textaed, "field 'textaed'", RegularTextview.class);
    // The description names both the field and the click method, because this one view serves
    // both.
    view = Utils.findRequiredView(source, R.id.llBottam, "field 'llBottam' and method 'onViewClicked'");
    target.llBottam = Utils.castView(view, R.id.llBottam, "field 'llBottam'", LinearLayout.class);
    llBottamView = view;
    // The debouncing listener ignores a click that follows too closely after one it has just
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.rlBottam = Utils.findRequiredViewAsType(source, R.id.rlBottam, "field 'rlBottam'", LinearLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    target.llContactInfo = Utils.findRequiredViewAsType(source, R.id.llContactInfo, "field 'llContactInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GuestBookingActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCompanyLogo = null;
    target.llTop = null;
    target.tblGuestLogin = null;
    target.txtBottam = null;
    target.tvYourPlace = null;
    target.tvCountCleaners = null;
    target.tvCleanerHours = null;
    target.tvcleanerAmount = null;
    target.rvBooking = null;
    target.noData = null;
    target.tvContactInfo = null;
    target.tvErName = null;
    target.tvLocation = null;
    target.tvBuldingName = null;
    target.tvAppartment = null;
    target.view3 = null;
    target.textaed = null;
    target.llBottam = null;
    target.coordinatorLayout = null;
    target.rlBottam = null;
    target.rlMain = null;
    target.llContactInfo = null;

    // Clearing the listener removes the view's reference back to the activity through the
    // anonymous listener.
    llBottamView.setOnClickListener(null);
    llBottamView = null;
  }
}
