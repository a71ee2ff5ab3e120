/*
 * Fills the three views of a SlidemenuAdapter.ViewHolder by id from the side-menu item and clears
 * them on unbind; the stored target is nulled first, so unbinding twice throws.
 */
package com.ralroRio.Adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.R;

public class SlidemenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SlidemenuAdapter.ViewHolder target;

  @UiThread
  public SlidemenuAdapter$ViewHolder_ViewBinding(SlidemenuAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if item_side_menu lacks the id or holds another view type, naming the
    // quoted field in the error.
    target.tvMenuItem = Utils.findRequiredViewAsType(source, R.id.tvMenuItem, "field 'tvMenuItem'", RegularTextview.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.llView, "field 'llView'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SlidemenuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMenuItem = null;
    target.llView = null;
    target.llMain = null;
  }
}
