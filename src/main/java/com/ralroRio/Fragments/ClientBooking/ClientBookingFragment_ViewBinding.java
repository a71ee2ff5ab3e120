/*
 * Wires a ClientBookingFragment to its layout through ButterKnife. The constructor finds each
 * required view inside the source view, casts it to the declared type and stores it in the
 * fragment's matching field. It also attaches debounced click listeners that call the fragment's
 * handlers. The seven clickable views are also kept in this object's own fields so that unbind can
 * detach their listeners. unbind must run once after construction: it clears the fragment's view
 * fields, then the listeners, and a second call throws.
 */
package com.ralroRio.Fragments.ClientBooking;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralroRio.CustomViews.EditTexts.RegularEditText;
import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.R;

/**
 * Implements Unbinder so the holder can release every binding made in the constructor through one
 * unbind call.
 */
public class ClientBookingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets it to null, and that null also marks the binding
   * as already cleared.
   */
  private ClientBookingFragment target;

  /**
   * Kept only so unbind can remove the listener set on this view. The other View fields below
   * serve the same purpose for their views.
   */
  private View ckAllView;

  private View tvBackOneView;

  private View tvCashOnServiceView;

  private View tvPayByCardView;

  private View tvBackTwoView;

  private View tvApplyCouponView;

  private View llCloseView;

  /**
   * The source view must contain every id looked up here. Required lookups throw
   * IllegalStateException naming the quoted field when an id is missing, and castView throws when
   * the view is not the declared class. A layout that drops or retypes one of these views
   * therefore fails at bind time rather than later with a null field.
   */
  public ClientBookingFragment_ViewBinding(final ClientBookingFragment target, View source) {
    this.target = target;

    target.tvBookingSummary = Utils.findRequiredViewAsType(source, R.id.tvBookingSummary, "field 'tvBookingSummary'", RegularTextview.class);
    target.tvBill = Utils.findRequiredViewAsType(source, R.id.tvBill, "field 'tvBill'", RegularTextview.class);
    // Reused for each clickable view: it is found once, cast into the fragment field, remembered
    // in this object, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ckAll, "field 'ckAll' and method 'ckAllChanged'");
    target.ckAll = Utils.castView(view, R.id.ckAll, "field 'ckAll'", CheckBox.class);
    ckAllView = view;
    // ckAll is a CheckBox but gets a click listener, not a checked-change listener. ckAllChanged
    // therefore runs only on user clicks, not when code calls setChecked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so each clickable view here needs its own fragment method
        // to be told apart.
        target.ckAllChanged();
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", RegularTextview.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tvRate, "field 'tvRate'", RegularTextview.class);
    target.rvSummary = Utils.findRequiredViewAsType(source, R.id.rvSummary, "field 'rvSummary'", RecyclerView.class);
    target.addnotes = Utils.findRequiredViewAsType(source, R.id.addnotes, "field 'addnotes'", RegularEditText.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", RegularTextview.class);
    target.tvTotalValue = Utils.findRequiredViewAsType(source, R.id.tvTotalValue, "field 'tvTotalValue'", RegularTextview.class);
    target.llVat = Utils.findRequiredViewAsType(source, R.id.llVat, "field 'llVat'", LinearLayout.class);
    target.tvVat = Utils.findRequiredViewAsType(source, R.id.tvVat, "field 'tvVat'", RegularTextview.class);
    target.tvVatValue = Utils.findRequiredViewAsType(source, R.id.tvVatValue, "field 'tvVatValue'", RegularTextview.class);
    target.llTotal = Utils.findRequiredViewAsType(source, R.id.llTotal, "field 'llTotal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvBackOne, "field 'tvBackOne' and method 'tvBackOneClick'");
    target.tvBackOne = Utils.castView(view, R.id.tvBackOne, "field 'tvBackOne'", RegularTextview.class);
    tvBackOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBackOneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCashOnService, "field 'tvCashOnService' and method 'tvCashOnServiceClick'");
    target.tvCashOnService = Utils.castView(view, R.id.tvCashOnService, "field 'tvCashOnService'", RegularTextview.class);
    tvCashOnServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCashOnServiceClick();
      }
    });
    // The fragment has both a field and a method named tvPayByCard. Java keeps the two apart, so
    // the listener calls the method while the line above assigns the field.
    view = Utils.findRequiredView(source, R.id.tvPayByCard, "field 'tvPayByCard' and method 'tvPayByCard'");
    target.tvPayByCard = Utils.castView(view, R.id.tvPayByCard, "field 'tvPayByCard'", RegularTextview.class);
    tvPayByCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvPayByCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBackTwo, "field 'tvBackTwo' and method 'tvBackTwoClick'");
    target.tvBackTwo = Utils.castView(view, R.id.tvBackTwo, "field 'tvBackTwo'", RegularTextview.class);
    tvBackTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBackTwoClick();
      }
    });
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", RegularTextview.class);
    target.tvDiscountValue = Utils.findRequiredViewAsType(source, R.id.tvDiscountValue, "field 'tvDiscountValue'", RegularTextview.class);
    target.tvNetValue = Utils.findRequiredViewAsType(source, R.id.tvNetValue, "field 'tvNetValue'", RegularTextview.class);
    target.etCoupon = Utils.findRequiredViewAsType(source, R.id.etCoupon, "field 'etCoupon'", RegularEditText.class);
    // Runs tvApplyCouponClicked on tap. The coupon text itself is read from etCoupon, which is
    // bound above without a listener.
    view = Utils.findRequiredView(source, R.id.tvApplyCoupon, "field 'tvApplyCoupon' and method 'tvApplyCouponClicked'");
    target.tvApplyCoupon = Utils.castView(view, R.id.tvApplyCoupon, "field 'tvApplyCoupon'", RegularTextview.class);
    tvApplyCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvApplyCouponClicked();
      }
    });
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.llCoupon, "field 'llCoupon'", LinearLayout.class);
    target.tvDiscountName = Utils.findRequiredViewAsType(source, R.id.tvDiscountName, "field 'tvDiscountName'", RegularTextview.class);
    target.llDiscount = Utils.findRequiredViewAsType(source, R.id.llDiscount, "field 'llDiscount'", LinearLayout.class);
    target.tvNetAmount = Utils.findRequiredViewAsType(source, R.id.tvNetAmount, "field 'tvNetAmount'", RegularTextview.class);
    target.llNetAmount = Utils.findRequiredViewAsType(source, R.id.llNetAmount, "field 'llNetAmount'", LinearLayout.class);
    target.tvCouponmessage = Utils.findRequiredViewAsType(source, R.id.tvCouponmessage, "field 'tvCouponmessage'", RegularTextview.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    // llClose forwards to the no-argument onViewClicked. Taps on ivClose reach this handler only
    // if that image sits inside llClose, since ivClose gets no listener of its own.
    view = Utils.findRequiredView(source, R.id.llClose, "field 'llClose' and method 'onViewClicked'");
    target.llClose = Utils.castView(view, R.id.llClose, "field 'llClose'", LinearLayout.class);
    llCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ClientBookingFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set. Fragment code that touches these fields after
    // unbinding gets a NullPointerException.
    target.tvBookingSummary = null;
    target.tvBill = null;
    target.ckAll = null;
    target.tvDate = null;
    target.tvRate = null;
    target.rvSummary = null;
    target.addnotes = null;
    target.tvTotal = null;
    target.tvTotalValue = null;
    target.llVat = null;
    target.tvVat = null;
    target.tvVatValue = null;
    target.llTotal = null;
    target.tvBackOne = null;
    target.tvCashOnService = null;
    target.tvPayByCard = null;
    target.tvBackTwo = null;
    target.llMain = null;
    target.tvDiscount = null;
    target.tvDiscountValue = null;
    target.tvNetValue = null;
    target.etCoupon = null;
    target.tvApplyCoupon = null;
    target.llCoupon = null;
    target.tvDiscountName = null;
    target.llDiscount = null;
    target.tvNetAmount = null;
    target.llNetAmount = null;
    target.tvCouponmessage = null;
    target.ivClose = null;
    target.llClose = null;

    // Removing the listeners matters because each anonymous listener captures target. Without
    // this, the views would keep the fragment reachable.
    ckAllView.setOnClickListener(null);
    ckAllView = null;
    tvBackOneView.setOnClickListener(null);
    tvBackOneView = null;
    tvCashOnServiceView.setOnClickListener(null);
    tvCashOnServiceView = null;
    tvPayByCardView.setOnClickListener(null);
    tvPayByCardView = null;
    tvBackTwoView.setOnClickListener(null);
    tvBackTwoView = null;
    tvApplyCouponView.setOnClickListener(null);
    tvApplyCouponView = null;
    llCloseView.setOnClickListener(null);
    llCloseView = null;
  }
}
