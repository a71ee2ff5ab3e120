/*
 * Ties a CategoryGridHolder's tvName field to the RegularTextview with id tvName in the row view,
 * and nulls that field again on unbind.
 */
package com.ralroRio.Adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.R;

public class BuildingAdapter$CategoryGridHolder_ViewBinding implements Unbinder {
  private BuildingAdapter.CategoryGridHolder target;

  public BuildingAdapter$CategoryGridHolder_ViewBinding(BuildingAdapter.CategoryGridHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", RegularTextview.class);
  }

  @Override
  public void unbind() {
    BuildingAdapter.CategoryGridHolder target = this.target;
    // The target is cleared on the first unbind, so a second call lands here and throws rather
    // than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
