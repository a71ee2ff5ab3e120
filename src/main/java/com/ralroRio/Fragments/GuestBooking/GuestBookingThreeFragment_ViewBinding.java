/*
 * Connects GuestBookingThreeFragment's annotated fields and click methods to the views of an
 * inflated layout, and undoes this in unbind. The constructor looks up each view by id, fails with
 * a message naming the field or method when a view is missing, and checks the view's type for
 * fields. It attaches debouncing click listeners that forward to tvLoginClick or onViewClicked,
 * and keeps each clicked view so unbind can later remove its listener.
 */
package com.ralroRio.Fragments.GuestBooking;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralroRio.CustomViews.EditTexts.RegularEditText;
import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.R;

public class GuestBookingThreeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws instead of clearing twice.
   */
  private GuestBookingThreeFragment target;

  /**
   * Each view with a click listener is kept here so unbind can clear it; llLogin has no field on
   * the fragment, so this is the only place it is kept.
   */
  private View tvSelectBuildingAreaView;

  private View tvBackView;

  private View tvNextView;

  private View tvLoginView;

  private View llLoginView;

  public GuestBookingThreeFragment_ViewBinding(final GuestBookingThreeFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found, using this description in the message.
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'tvLoginClick'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", RegularTextview.class);
    tvLoginView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so one tap cannot
    // fire tvLoginClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLoginClick();
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", RegularEditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", RegularEditText.class);
    target.spContryCode = Utils.findRequiredViewAsType(source, R.id.spContryCode, "field 'spContryCode'", Spinner.class);
    target.etMobileNo = Utils.findRequiredViewAsType(source, R.id.etMobileNo, "field 'etMobileNo'", RegularEditText.class);
    view = Utils.findRequiredView(source, R.id.tvSelectBuildingArea, "field 'tvSelectBuildingArea' and method 'onViewClicked'");
    target.tvSelectBuildingArea = Utils.castView(view, R.id.tvSelectBuildingArea, "field 'tvSelectBuildingArea'", RegularEditText.class);
    tvSelectBuildingAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etApartment = Utils.findRequiredViewAsType(source, R.id.etApartment, "field 'etApartment'", RegularEditText.class);
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", RegularTextview.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", RegularTextview.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llButton = Utils.findRequiredViewAsType(source, R.id.llButton, "field 'llButton'", LinearLayout.class);
    // llLogin is bound only for its click; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.llLogin, "method 'onViewClicked'");
    llLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuestBookingThreeFragment target = this.target;
    // Guards against unbinding twice, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogin = null;
    target.etName = null;
    target.etEmail = null;
    target.spContryCode = null;
    target.etMobileNo = null;
    target.tvSelectBuildingArea = null;
    target.etApartment = null;
    target.tvBack = null;
    target.tvNext = null;
    target.llButton = null;

    // Removing the listeners drops their references to the fragment; each saved view reference is
    // then cleared.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvSelectBuildingAreaView.setOnClickListener(null);
    tvSelectBuildingAreaView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    llLoginView.setOnClickListener(null);
    llLoginView = null;
  }
}
