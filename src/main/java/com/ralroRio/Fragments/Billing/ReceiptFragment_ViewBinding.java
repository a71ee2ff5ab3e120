/*
 * Connects the receipts list and the no-data text of the inflated layout to the fragment's fields.
 * The constructor fails, naming the field, when an id is missing or of another type. unbind nulls
 * both fields and throws on a second call.
 */
package com.ralroRio.Fragments.Billing;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralroRio.R;

public class ReceiptFragment_ViewBinding implements Unbinder {
  private ReceiptFragment target;

  @UiThread
  public ReceiptFragment_ViewBinding(ReceiptFragment target, View source) {
    this.target = target;

    target.rvReceipt = Utils.findRequiredViewAsType(source, R.id.rvReceipt, "field 'rvReceipt'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvReceipt = null;
    target.tvNoData = null;
  }
}
