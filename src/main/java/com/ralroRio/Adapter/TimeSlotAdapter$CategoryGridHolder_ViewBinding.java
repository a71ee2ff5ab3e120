/*
 * Binds the RegularTextview with id tvTime inside a TimeSlotAdapter row to the holder's tvTime
 * field, and clears that field on unbind. ButterKnife.bind in the holder's constructor runs this
 * constructor.
 */
package com.ralroRio.Adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.R;

public class TimeSlotAdapter$CategoryGridHolder_ViewBinding implements Unbinder {
  private TimeSlotAdapter.CategoryGridHolder target;

  public TimeSlotAdapter$CategoryGridHolder_ViewBinding(TimeSlotAdapter.CategoryGridHolder target,
      View source) {
    this.target = target;

    // Throws if the row view has no view with this id, or if that view is not a RegularTextview.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", RegularTextview.class);
  }

  @Override
  public void unbind() {
    TimeSlotAdapter.CategoryGridHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
  }
}
