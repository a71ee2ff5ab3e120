/*
 * Connects SettingFragment's view fields to views inside a given root. The form covers account
 * details, address selection, booking preferences, password change and the phone extension and
 * building type spinners. Five clickable views get debounced listeners. The building-area text
 * calls tvSelectBuildingAreaClick, while the profile button and the three save buttons share
 * onViewClicked, which receives the tapped view so it can tell them apart. unbind nulls every
 * bound field, detaches the five listeners and refuses to run twice.
 */
package com.ralroRio.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralroRio.CustomViews.EditTexts.RegularEditText;
import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.R;
import com.ralroRio.Utils.NeighbourSearchableSpinner;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * The five fields below hold the clickable views only so unbind can remove their listeners
   * later.
   */
  private View tvSelectBuildingAreaView;

  private View btnChnageProfileView;

  private View btnSaveAccDetailsView;

  private View btSaveBookingView;

  private View tvSavePasswordView;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, so each one is found once, then cast into its field and
    // given a listener.
    View view;
    // Each lookup throws IllegalStateException if the layout lacks the id or holds a different
    // view type, so the layout must contain every view listed here.
    target.tvAccountDet = Utils.findRequiredViewAsType(source, R.id.tvAccountDet, "field 'tvAccountDet'", RegularTextview.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tvRecord, "field 'tvRecord'", RegularTextview.class);
    target.etRecord = Utils.findRequiredViewAsType(source, R.id.etRecord, "field 'etRecord'", RegularEditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", RegularTextview.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", RegularEditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", RegularTextview.class);
    target.etPhoneNo = Utils.findRequiredViewAsType(source, R.id.etPhoneNo, "field 'etPhoneNo'", RegularEditText.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", RegularTextview.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", RegularEditText.class);
    target.tvEmirates = Utils.findRequiredViewAsType(source, R.id.tvEmirates, "field 'tvEmirates'", RegularTextview.class);
    target.spEmirates = Utils.findRequiredViewAsType(source, R.id.spEmirates, "field 'spEmirates'", Spinner.class);
    target.neighbourhood = Utils.findRequiredViewAsType(source, R.id.neighbourhood, "field 'neighbourhood'", RegularTextview.class);
    // Must be a NeighbourSearchableSpinner, not a plain Spinner, or the type check fails.
    target.spNaighbour = Utils.findRequiredViewAsType(source, R.id.spNaighbour, "field 'spNaighbour'", NeighbourSearchableSpinner.class);
    target.tvBuidingName = Utils.findRequiredViewAsType(source, R.id.tvBuidingName, "field 'tvBuidingName'", RegularTextview.class);
    // The message names the field and the click method, so a missing id in the layout points at
    // both.
    view = Utils.findRequiredView(source, R.id.tvSelectBuildingArea, "field 'tvSelectBuildingArea' and method 'tvSelectBuildingAreaClick'");
    target.tvSelectBuildingArea = Utils.castView(view, R.id.tvSelectBuildingArea, "field 'tvSelectBuildingArea'", RegularTextview.class);
    tvSelectBuildingAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvSelectBuildingAreaClick();
      }
    });
    target.tvAppOrBuild = Utils.findRequiredViewAsType(source, R.id.tvAppOrBuild, "field 'tvAppOrBuild'", RegularTextview.class);
    target.etAppartment = Utils.findRequiredViewAsType(source, R.id.etAppartment, "field 'etAppartment'", RegularEditText.class);
    target.tvAvtar = Utils.findRequiredViewAsType(source, R.id.tvAvtar, "field 'tvAvtar'", RegularTextview.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.ivProfile, "field 'ivProfile'", ImageView.class);
    // The click passes the view itself to onViewClicked, the only way that handler can know which
    // of the four buttons was pressed.
    view = Utils.findRequiredView(source, R.id.btnChnageProfile, "field 'btnChnageProfile' and method 'onViewClicked'");
    target.btnChnageProfile = Utils.castView(view, R.id.btnChnageProfile, "field 'btnChnageProfile'", Button.class);
    btnChnageProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Saving account details goes through the same shared handler as the profile button.
    view = Utils.findRequiredView(source, R.id.btnSaveAccDetails, "field 'btnSaveAccDetails' and method 'onViewClicked'");
    target.btnSaveAccDetails = Utils.castView(view, R.id.btnSaveAccDetails, "field 'btnSaveAccDetails'", Button.class);
    btnSaveAccDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The booking section's labels, three spinners and checkbox need no listeners here.
    target.tvBookingDetails = Utils.findRequiredViewAsType(source, R.id.tvBookingDetails, "field 'tvBookingDetails'", RegularTextview.class);
    target.tvBedroom = Utils.findRequiredViewAsType(source, R.id.tvBedroom, "field 'tvBedroom'", RegularTextview.class);
    target.spBedRoom = Utils.findRequiredViewAsType(source, R.id.spBedRoom, "field 'spBedRoom'", Spinner.class);
    target.tvBathroom = Utils.findRequiredViewAsType(source, R.id.tvBathroom, "field 'tvBathroom'", RegularTextview.class);
    target.spBathroom = Utils.findRequiredViewAsType(source, R.id.spBathroom, "field 'spBathroom'", Spinner.class);
    target.tvHours = Utils.findRequiredViewAsType(source, R.id.tvHours, "field 'tvHours'", RegularTextview.class);
    target.spHours = Utils.findRequiredViewAsType(source, R.id.spHours, "field 'spHours'", Spinner.class);
    target.tvCleanSupply = Utils.findRequiredViewAsType(source, R.id.tvCleanSupply, "field 'tvCleanSupply'", RegularTextview.class);
    target.checkCleanSupply = Utils.findRequiredViewAsType(source, R.id.checkCleanSupply, "field 'checkCleanSupply'", CheckBox.class);
    // The booking save button is the third caller of onViewClicked.
    view = Utils.findRequiredView(source, R.id.btSaveBooking, "field 'btSaveBooking' and method 'onViewClicked'");
    target.btSaveBooking = Utils.castView(view, R.id.btSaveBooking, "field 'btSaveBooking'", Button.class);
    btSaveBookingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvChnagePaswd = Utils.findRequiredViewAsType(source, R.id.tvChnagePaswd, "field 'tvChnagePaswd'", RegularTextview.class);
    target.tvOldPswd = Utils.findRequiredViewAsType(source, R.id.tvOldPswd, "field 'tvOldPswd'", RegularTextview.class);
    target.etOldPaswd = Utils.findRequiredViewAsType(source, R.id.etOldPaswd, "field 'etOldPaswd'", RegularEditText.class);
    target.tvNewPswd = Utils.findRequiredViewAsType(source, R.id.tvNewPswd, "field 'tvNewPswd'", RegularTextview.class);
    target.etNewPswd = Utils.findRequiredViewAsType(source, R.id.etNewPswd, "field 'etNewPswd'", RegularEditText.class);
    target.tvConfirmPswd = Utils.findRequiredViewAsType(source, R.id.tvConfirmPswd, "field 'tvConfirmPswd'", RegularTextview.class);
    target.etConfirmPswd = Utils.findRequiredViewAsType(source, R.id.etConfirmPswd, "field 'etConfirmPswd'", RegularEditText.class);
    view = Utils.findRequiredView(source, R.id.tvSavePassword, "field 'tvSavePassword' and method 'onViewClicked'");
    // Cast to Button, so the view with this id must be a Button in the layout even though its
    // siblings are text views.
    target.tvSavePassword = Utils.castView(view, R.id.tvSavePassword, "field 'tvSavePassword'", Button.class);
    tvSavePasswordView = view;
    // The fourth onViewClicked caller, debounced like the others so a double tap saves once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last three lookups fill the phone extension and building type controls, which need no
    // listeners here.
    target.spPhoneExtention = Utils.findRequiredViewAsType(source, R.id.spPhoneExtention, "field 'spPhoneExtention'", Spinner.class);
    target.tvBuilingType = Utils.findRequiredViewAsType(source, R.id.tvBuilingType, "field 'tvBuilingType'", RegularTextview.class);
    target.spBuildingtype = Utils.findRequiredViewAsType(source, R.id.spBuildingtype, "field 'spBuildingtype'", Spinner.class);
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // A null target means unbind already ran; calling it again throws rather than touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field filled in the constructor is nulled, so the fragment stops holding the old views
    // once unbind has run.
    target.tvAccountDet = null;
    target.tvRecord = null;
    target.etRecord = null;
    target.tvName = null;
    target.etName = null;
    target.tvPhone = null;
    target.etPhoneNo = null;
    target.tvEmail = null;
    target.etEmail = null;
    target.tvEmirates = null;
    target.spEmirates = null;
    target.neighbourhood = null;
    target.spNaighbour = null;
    target.tvBuidingName = null;
    target.tvSelectBuildingArea = null;
    target.tvAppOrBuild = null;
    target.etAppartment = null;
    target.tvAvtar = null;
    target.ivProfile = null;
    target.btnChnageProfile = null;
    target.btnSaveAccDetails = null;
    target.tvBookingDetails = null;
    target.tvBedroom = null;
    target.spBedRoom = null;
    target.tvBathroom = null;
    target.spBathroom = null;
    target.tvHours = null;
    target.spHours = null;
    target.tvCleanSupply = null;
    target.checkCleanSupply = null;
    target.btSaveBooking = null;
    target.tvChnagePaswd = null;
    target.tvOldPswd = null;
    target.etOldPaswd = null;
    target.tvNewPswd = null;
    target.etNewPswd = null;
    target.tvConfirmPswd = null;
    target.etConfirmPswd = null;
    target.tvSavePassword = null;
    target.spPhoneExtention = null;
    target.tvBuilingType = null;
    target.spBuildingtype = null;

    // Each listener is removed before its view is forgotten, so no view keeps a reference to the
    // fragment through its click handler.
    tvSelectBuildingAreaView.setOnClickListener(null);
    tvSelectBuildingAreaView = null;
    btnChnageProfileView.setOnClickListener(null);
    btnChnageProfileView = null;
    btnSaveAccDetailsView.setOnClickListener(null);
    btnSaveAccDetailsView = null;
    btSaveBookingView.setOnClickListener(null);
    btSaveBookingView = null;
    tvSavePasswordView.setOnClickListener(null);
    tvSavePasswordView = null;
  }
}
