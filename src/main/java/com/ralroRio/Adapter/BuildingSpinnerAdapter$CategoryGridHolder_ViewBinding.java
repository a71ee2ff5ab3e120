/*
 * Ties a BuildingSpinnerAdapter.CategoryGridHolder's tvName field to the RegularTextview with id
 * tvName in the row view. Unbind sets it back to null and may run only once, since a second call
 * throws IllegalStateException.
 */
package com.ralroRio.Adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.R;

public class BuildingSpinnerAdapter$CategoryGridHolder_ViewBinding implements Unbinder {
  private BuildingSpinnerAdapter.CategoryGridHolder target;

  public BuildingSpinnerAdapter$CategoryGridHolder_ViewBinding(
      BuildingSpinnerAdapter.CategoryGridHolder target, View source) {
    this.target = target;

    // Fails at bind time if the row layout lacks a tvName view.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", RegularTextview.class);
  }

  @Override
  public void unbind() {
    BuildingSpinnerAdapter.CategoryGridHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
