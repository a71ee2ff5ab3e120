/*
 * Binds the TextView with id tvPlace inside a TestAdapter row to the holder's tvPlace field, and
 * clears it on unbind. ButterKnife.bind in the holder's constructor runs this constructor.
 */
package com.ralroRio.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralroRio.R;

public class TestAdapter$CategoryGridHolder_ViewBinding implements Unbinder {
  private TestAdapter.CategoryGridHolder target;

  public TestAdapter$CategoryGridHolder_ViewBinding(TestAdapter.CategoryGridHolder target,
      View source) {
    this.target = target;

    // Throws if the row view lacks a view with this id, or if that view is not a TextView.
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tvPlace, "field 'tvPlace'", TextView.class);
  }

  @Override
  public void unbind() {
    TestAdapter.CategoryGridHolder target = this.target;
    // Calling unbind twice fails here, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlace = null;
  }
}
