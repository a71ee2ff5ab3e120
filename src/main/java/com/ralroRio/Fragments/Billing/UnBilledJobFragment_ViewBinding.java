/*
 * Finds the unbilled-job list and the no-data text in the source layout and stores them in the
 * fragment's fields. unbind sets those fields back to null so the fragment keeps no references to
 * the views.
 */
package com.ralroRio.Fragments.Billing;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralroRio.R;

public class UnBilledJobFragment_ViewBinding implements Unbinder {
  private UnBilledJobFragment target;

  @UiThread
  public UnBilledJobFragment_ViewBinding(UnBilledJobFragment target, View source) {
    this.target = target;

    target.rvUnBuild = Utils.findRequiredViewAsType(source, R.id.rvUnBuild, "field 'rvUnBuild'", RecyclerView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tvNodata, "field 'tvNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnBilledJobFragment target = this.target;
    // target also marks whether the binding is live: once unbind has run it is null, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUnBuild = null;
    target.tvNodata = null;
  }
}
