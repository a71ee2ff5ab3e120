/*
 * Binds the date and time text views of an invoice row to a BookingInvoiceAdapter.ViewHolder and
 * clears them in unbind. Lookups throw if the row layout lacks either id or the view is not a
 * RegularTextview.
 */
package com.ralroRio.Adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.R;

public class BookingInvoiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BookingInvoiceAdapter.ViewHolder target;

  public BookingInvoiceAdapter$ViewHolder_ViewBinding(BookingInvoiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", RegularTextview.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", RegularTextview.class);
  }

  @Override
  public void unbind() {
    BookingInvoiceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target makes a second unbind throw.
    this.target = null;

    target.tvDate = null;
    target.tvTime = null;
  }
}
