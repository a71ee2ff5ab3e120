/*
 * Connects the list and the no-data text of the inflated layout to the fragment's fields, and
 * clears them again. The constructor looks up each id in the source view and fails, naming the
 * field, if the view is missing or of another type. unbind nulls both fields and throws if it is
 * called a second time.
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

public class InvoiceHistoryFragment_ViewBinding implements Unbinder {
  private InvoiceHistoryFragment target;

  @UiThread
  public InvoiceHistoryFragment_ViewBinding(InvoiceHistoryFragment target, View source) {
    this.target = target;

    target.rvInvoiceHistory = Utils.findRequiredViewAsType(source, R.id.rvInvoiceHistory, "field 'rvInvoiceHistory'", RecyclerView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tvNodata, "field 'tvNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvInvoiceHistory = null;
    target.tvNodata = null;
  }
}
