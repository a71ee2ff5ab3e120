/*
 * Looks up the row's name text view in a country list item and stores it on the holder, then
 * clears that field again when unbind is called.
 */
package com.ralroRio.Adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.R;

public class CountryAdapter$CategoryGridHolder_ViewBinding implements Unbinder {
  private CountryAdapter.CategoryGridHolder target;

  public CountryAdapter$CategoryGridHolder_ViewBinding(CountryAdapter.CategoryGridHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", RegularTextview.class);
  }

  @Override
  public void unbind() {
    CountryAdapter.CategoryGridHolder target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
