/*
 * Wires the views of a GuestBookingFourFragment layout into that fragment's fields and routes taps
 * on seven of them to its handler methods, in the pattern of a Butter Knife binding. The
 * constructor looks up each view by resource id under the given root, casts it, and stores it on
 * the fragment. For each clickable view it also keeps the view in a field of its own and attaches
 * a debouncing listener that calls back into the fragment. unbind reverses all of this exactly
 * once: it nulls every fragment field and detaches every listener, so it must follow the
 * constructor and cannot run twice.
 */
package com.ralroRio.Fragments.GuestBooking;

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

public class GuestBookingFourFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released, which unbind uses to reject a second call.
   */
  private GuestBookingFourFragment target;

  /**
   * Clickable views are also held here, not only on the fragment, so unbind can still detach their
   * listeners after it has already nulled the fragment's fields.
   */
  private View ckAllClickView;

  private View tvBackOneClickView;

  private View tvCashOnServiceClickView;

  private View tvPayByCardClickView;

  private View tvBackTwoClickView;

  private View tvApplyCouponClickView;

  private View llCloseClickView;

  /**
   * source is the root view to search. Every lookup is required, so if the layout lacks any of
   * these ids, or a view has an unexpected class, construction throws with the field or method
   * text from the description string. Fields assigned before that point stay set.
   */
  public GuestBookingFourFragment_ViewBinding(final GuestBookingFourFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvBookingSummary = Utils.findRequiredViewAsType(source, R.id.tvBookingSummary, "field 'tvBookingSummary'", RegularTextview.class);
    target.tvBill = Utils.findRequiredViewAsType(source, R.id.tvBill, "field 'tvBill'", RegularTextview.class);
    // The view is fetched untyped first so that one reference serves both the typed fragment field
    // and the saved click view; the cast happens separately on the next line.
    view = Utils.findRequiredView(source, R.id.ckAll, "field 'ckAll' and method 'ckAllChanged'");
    target.ckAll = Utils.castView(view, R.id.ckAll, "field 'ckAll'", CheckBox.class);
    ckAllClickView = view;
    // Although the handler's name speaks of a change, it is wired as a click listener rather than
    // a checked-change listener and receives no view. It therefore runs on a tap of the checkbox
    // regardless of the state that tap leaves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ckAllChanged();
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", RegularTextview.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tvRate, "field 'tvRate'", RegularTextview.class);
    target.rvSummary = Utils.findRequiredViewAsType(source, R.id.rvSummary, "field 'rvSummary'", RecyclerView.class);
    target.addnotes = Utils.findRequiredViewAsType(source, R.id.addnotes, "field 'addnotes'", RegularEditText.class);
    target.tvVat = Utils.findRequiredViewAsType(source, R.id.tvVat, "field 'tvVat'", RegularTextview.class);
    target.tvVatValue = Utils.findRequiredViewAsType(source, R.id.tvVatValue, "field 'tvVatValue'", RegularTextview.class);
    target.llVat = Utils.findRequiredViewAsType(source, R.id.llVat, "field 'llVat'", LinearLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", RegularTextview.class);
    target.tvTotalValue = Utils.findRequiredViewAsType(source, R.id.tvTotalValue, "field 'tvTotalValue'", RegularTextview.class);
    target.llTotal = Utils.findRequiredViewAsType(source, R.id.llTotal, "field 'llTotal'", LinearLayout.class);
    // Because the listener is a debouncing one, a tap arriving right after another debounced tap
    // is dropped, so a quick double tap on back reaches onViewClicked once.
    view = Utils.findRequiredView(source, R.id.tvBackOne, "field 'tvBackOne' and method 'onViewClicked'");
    target.tvBackOne = Utils.castView(view, R.id.tvBackOne, "field 'tvBackOne'", RegularTextview.class);
    tvBackOneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the back buttons, each of these two text views gets a dedicated no-argument handler,
    // so the fragment needs no view id to tell them apart.
    view = Utils.findRequiredView(source, R.id.tvCashOnService, "field 'tvCashOnService' and method 'tvCashOnServiceClick'");
    target.tvCashOnService = Utils.castView(view, R.id.tvCashOnService, "field 'tvCashOnService'", RegularTextview.class);
    tvCashOnServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCashOnServiceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPayByCard, "field 'tvPayByCard' and method 'tvPayByCard'");
    target.tvPayByCard = Utils.castView(view, R.id.tvPayByCard, "field 'tvPayByCard'", RegularTextview.class);
    tvPayByCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvPayByCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBackTwo, "field 'tvBackTwo' and method 'onViewClicked'");
    target.tvBackTwo = Utils.castView(view, R.id.tvBackTwo, "field 'tvBackTwo'", RegularTextview.class);
    tvBackTwoClickView = view;
    // onViewClicked receives the view, so it can tell the two back buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etCoupon gets no listener of its own; the only coupon-related call into the fragment is the
    // tap on tvApplyCoupon below.
    target.etCoupon = Utils.findRequiredViewAsType(source, R.id.etCoupon, "field 'etCoupon'", RegularEditText.class);
    view = Utils.findRequiredView(source, R.id.tvApplyCoupon, "field 'tvApplyCoupon' and method 'tvApplyCouponClicked'");
    target.tvApplyCoupon = Utils.castView(view, R.id.tvApplyCoupon, "field 'tvApplyCoupon'", RegularTextview.class);
    tvApplyCouponClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvApplyCouponClicked();
      }
    });
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", RegularTextview.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.llCoupon, "field 'llCoupon'", LinearLayout.class);
    target.tvCouponmessage = Utils.findRequiredViewAsType(source, R.id.tvCouponmessage, "field 'tvCouponmessage'", RegularTextview.class);
    target.tvDiscountValue = Utils.findRequiredViewAsType(source, R.id.tvDiscountValue, "field 'tvDiscountValue'", RegularTextview.class);
    target.tvNetValue = Utils.findRequiredViewAsType(source, R.id.tvNetValue, "field 'tvNetValue'", RegularTextview.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    // llClose shares the name onViewClicked but calls the overload with no parameters, so a close
    // tap reaches a different method from the back buttons' onViewClicked(View).
    view = Utils.findRequiredView(source, R.id.llClose, "field 'llClose' and method 'onViewClicked'");
    target.llClose = Utils.castView(view, R.id.llClose, "field 'llClose'", LinearLayout.class);
    llCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvDiscountName = Utils.findRequiredViewAsType(source, R.id.tvDiscountName, "field 'tvDiscountName'", RegularTextview.class);
    target.llDiscount = Utils.findRequiredViewAsType(source, R.id.llDiscount, "field 'llDiscount'", LinearLayout.class);
    target.tvNetAmount = Utils.findRequiredViewAsType(source, R.id.tvNetAmount, "field 'tvNetAmount'", RegularTextview.class);
    target.llNetAmount = Utils.findRequiredViewAsType(source, R.id.llNetAmount, "field 'llNetAmount'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GuestBookingFourFragment target = this.target;
    // Copying target into a local lets the method check and clear the field before doing any work,
    // so a second unbind throws here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment no longer holds the views; fragment code that touches
    // one of these fields after unbind gets null.
    target.tvBookingSummary = null;
    target.tvBill = null;
    target.ckAll = null;
    target.tvDate = null;
    target.tvRate = null;
    target.rvSummary = null;
    target.addnotes = null;
    target.tvVat = null;
    target.tvVatValue = null;
    target.llVat = null;
    target.tvTotal = null;
    target.tvTotalValue = null;
    target.llTotal = null;
    target.tvBackOne = null;
    target.tvCashOnService = null;
    target.tvPayByCard = null;
    target.tvBackTwo = null;
    target.etCoupon = null;
    target.tvApplyCoupon = null;
    target.tvDiscount = null;
    target.llCoupon = null;
    target.tvCouponmessage = null;
    target.tvDiscountValue = null;
    target.tvNetValue = null;
    target.ivClose = null;
    target.llClose = null;
    target.tvDiscountName = null;
    target.llDiscount = null;
    target.tvNetAmount = null;
    target.llNetAmount = null;

    // Each anonymous listener captures the fragment, so removing it breaks the reference from view
    // to fragment. Clearing the saved view fields then lets this binding release the views as
    // well.
    ckAllClickView.setOnClickListener(null);
    ckAllClickView = null;
    tvBackOneClickView.setOnClickListener(null);
    tvBackOneClickView = null;
    tvCashOnServiceClickView.setOnClickListener(null);
    tvCashOnServiceClickView = null;
    tvPayByCardClickView.setOnClickListener(null);
    tvPayByCardClickView = null;
    tvBackTwoClickView.setOnClickListener(null);
    tvBackTwoClickView = null;
    tvApplyCouponClickView.setOnClickListener(null);
    tvApplyCouponClickView = null;
    llCloseClickView.setOnClickListener(null);
    llCloseClickView = null;
  }
}
