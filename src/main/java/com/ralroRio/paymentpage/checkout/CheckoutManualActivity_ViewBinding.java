/*
 * Binds CheckoutManualActivity's annotated fields to views in its layout and sends back-arrow
 * clicks to onViewClicked; unbind clears those fields and removes the click listener.
 */
package com.ralroRio.paymentpage.checkout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralroRio.R;

public class CheckoutManualActivity_ViewBinding implements Unbinder {
  private CheckoutManualActivity target;

  private View backarrowView;

  public CheckoutManualActivity_ViewBinding(CheckoutManualActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public CheckoutManualActivity_ViewBinding(final CheckoutManualActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.backarrow, "field 'backarrow' and method 'onViewClicked'");
    target.backarrow = Utils.castView(view, R.id.backarrow, "field 'backarrow'", ImageView.class);
    backarrowView = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.custom_toolbar = Utils.findRequiredViewAsType(source, R.id.custom_toolbar, "field 'custom_toolbar'", Toolbar.class);
    target.paymentname = Utils.findRequiredViewAsType(source, R.id.paymentname, "field 'paymentname'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckoutManualActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backarrow = null;
    target.custom_toolbar = null;
    target.paymentname = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    backarrowView.setOnClickListener(null);
    backarrowView = null;
  }
}
