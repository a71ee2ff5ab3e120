/*
 * Binds the single recurrence label of a RecurrenceAdapter.CategoryGridHolder by id and clears it
 * on unbind, with a second unbind throwing because the stored target is already null.
 */
package com.ralroRio.Adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.R;

public class RecurrenceAdapter$CategoryGridHolder_ViewBinding implements Unbinder {
  private RecurrenceAdapter.CategoryGridHolder target;

  @UiThread
  public RecurrenceAdapter$CategoryGridHolder_ViewBinding(RecurrenceAdapter.CategoryGridHolder target,
      View source) {
    this.target = target;

    // Throws if item_recurrence lacks tvRecurrenceName or that view is not a RegularTextview.
    target.tvRecurrenceName = Utils.findRequiredViewAsType(source, R.id.tvRecurrenceName, "field 'tvRecurrenceName'", RegularTextview.class);
  }

  @Override
  public void unbind() {
    RecurrenceAdapter.CategoryGridHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecurrenceName = null;
  }
}
