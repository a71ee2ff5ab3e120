/*
 * Binds the holder's time text view from the item view when constructed and clears it on unbind;
 * unbind nulls the stored target first, so a second call throws IllegalStateException.
 */
package com.ralroRio.Adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.R;

public class OpneHourAdapter$CategoryGridHolder_ViewBinding implements Unbinder {
  private OpneHourAdapter.CategoryGridHolder target;

  public OpneHourAdapter$CategoryGridHolder_ViewBinding(
      OpneHourAdapter.CategoryGridHolder target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", RegularTextview.class);
  }

  @Override
  public void unbind() {
    OpneHourAdapter.CategoryGridHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
  }
}
