/*
 * Binds the activity's calender field to the view with that id and clears it on unbind. The
 * one-argument constructor searches the window's decor view. A second unbind throws, because
 * target has already been cleared.
 */
package com.ralroRio.Activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralroRio.R;

public class CalenderViewActivity_ViewBinding implements Unbinder {
  private CalenderViewActivity target;

  public CalenderViewActivity_ViewBinding(CalenderViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CalenderViewActivity_ViewBinding(CalenderViewActivity target, View source) {
    this.target = target;

    target.calender = Utils.findRequiredViewAsType(source, R.id.calender, "field 'calender'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CalenderViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calender = null;
  }
}
