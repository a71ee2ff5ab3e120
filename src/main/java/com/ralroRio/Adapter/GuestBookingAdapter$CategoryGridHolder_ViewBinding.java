/*
 * Finds the four views of one booking row inside the given root view and stores them in the
 * holder's fields. unbind later clears those fields so the holder no longer refers to the row's
 * views.
 */
package com.ralroRio.Adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.R;

public class GuestBookingAdapter$CategoryGridHolder_ViewBinding implements Unbinder {
  private GuestBookingAdapter.CategoryGridHolder target;

  public GuestBookingAdapter$CategoryGridHolder_ViewBinding(
      GuestBookingAdapter.CategoryGridHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the root view holds no view with this id or holds one of
    // another type, naming the field in its message, so the row layout must contain all four ids
    // with matching view types.
    target.ckTest = Utils.findRequiredViewAsType(source, R.id.ckTest, "field 'ckTest'", CheckBox.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", RegularTextview.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tvRate, "field 'tvRate'", RegularTextview.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", RegularTextview.class);
  }

  @Override
  public void unbind() {
    GuestBookingAdapter.CategoryGridHolder target = this.target;
    // The first unbind nulls target, so a second unbind call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ckTest = null;
    target.tvDate = null;
    target.tvRate = null;
    target.tvDiscount = null;
  }
}
