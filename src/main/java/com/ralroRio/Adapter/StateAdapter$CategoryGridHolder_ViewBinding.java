/*
 * Binds the RegularTextview with id tvName inside a StateAdapter row to the holder's tvName field,
 * and clears it on unbind. ButterKnife.bind in the holder's constructor runs this constructor.
 */
package com.ralroRio.Adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.R;

public class StateAdapter$CategoryGridHolder_ViewBinding implements Unbinder {
  private StateAdapter.CategoryGridHolder target;

  public StateAdapter$CategoryGridHolder_ViewBinding(StateAdapter.CategoryGridHolder target,
      View source) {
    this.target = target;

    // Throws if the row view has no view with this id, or if that view is not a RegularTextview.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", RegularTextview.class);
  }

  @Override
  public void unbind() {
    StateAdapter.CategoryGridHolder target = this.target;
    // A second unbind finds target already null and fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
