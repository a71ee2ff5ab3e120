/*
 * Ties the four row views of a ClientBookingAdapter.CategoryGridHolder, the ckTest CheckBox and
 * the tvDate, tvRate and tvDiscount text views, to the views with the same ids in the row. Each
 * lookup fails at bind time if a view is missing or not of the expected type.
 */
package com.ralroRio.Adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.R;

public class ClientBookingAdapter$CategoryGridHolder_ViewBinding implements Unbinder {
  private ClientBookingAdapter.CategoryGridHolder target;

  public ClientBookingAdapter$CategoryGridHolder_ViewBinding(
      ClientBookingAdapter.CategoryGridHolder target, View source) {
    this.target = target;

    target.ckTest = Utils.findRequiredViewAsType(source, R.id.ckTest, "field 'ckTest'", CheckBox.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", RegularTextview.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tvRate, "field 'tvRate'", RegularTextview.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", RegularTextview.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local and clears the field first, so a repeat unbind finds null and
    // throws instead of touching the holder.
    ClientBookingAdapter.CategoryGridHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ckTest = null;
    target.tvDate = null;
    target.tvRate = null;
    target.tvDiscount = null;
  }
}
