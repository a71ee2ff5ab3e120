/*
 * Binds ClientPayfortActivity's seven annotated fields to views in its layout and sends back-arrow
 * clicks to onViewClicked; unbind nulls those fields and removes the click listener.
 */
package com.ralroRio.paymentpage.payfort;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralroRio.R;

public class ClientPayfortActivity_ViewBinding implements Unbinder {
  private ClientPayfortActivity target;

  private View backarrowView;

  public ClientPayfortActivity_ViewBinding(ClientPayfortActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ClientPayfortActivity_ViewBinding(final ClientPayfortActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view has a different type,
    // naming the field in the message.
    target.paymentlayout = Utils.findRequiredViewAsType(source, R.id.paymentlayout, "field 'paymentlayout'", LinearLayout.class);
    target.amountlayout = Utils.findRequiredViewAsType(source, R.id.amountlayout, "field 'amountlayout'", LinearLayout.class);
    target.failedpayment = Utils.findRequiredViewAsType(source, R.id.failedpayment, "field 'failedpayment'", LinearLayout.class);
    // The back arrow is looked up as a plain View first, because it needs both the field and a
    // click listener.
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
    target.paymentname = Utils.findRequiredViewAsType(source, R.id.paymentname, "field 'paymentname'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
    target.tvPurchage = Utils.findRequiredViewAsType(source, R.id.tvPurchage, "field 'tvPurchage'", Button.class);
  }

  @Override
  public void unbind() {
    ClientPayfortActivity target = this.target;
    // Calling unbind a second time fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views in its layout.
    target.paymentlayout = null;
    target.amountlayout = null;
    target.failedpayment = null;
    target.backarrow = null;
    target.paymentname = null;
    target.etAmount = null;
    target.tvPurchage = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    backarrowView.setOnClickListener(null);
    backarrowView = null;
  }
}
