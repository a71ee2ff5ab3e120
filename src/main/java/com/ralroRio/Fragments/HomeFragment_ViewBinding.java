/*
 * Connects HomeFragment's view fields to the views inside a given root and wires the drawer icon's
 * clicks to drawerClick. unbind reverses both steps, nulling the fields and removing the listener
 * so the views no longer hold the fragment. The static toolbar is not handled here; the fragment
 * looks it up itself.
 */
package com.ralroRio.Fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralroRio.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View ivDrawerView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is absent; the message names both the field and the
    // click method that depend on it.
    view = Utils.findRequiredView(source, R.id.ivDrawer, "field 'ivDrawer' and method 'drawerClick'");
    target.ivDrawer = Utils.castView(view, R.id.ivDrawer, "field 'ivDrawer'", ImageView.class);
    ivDrawerView = view;
    // The debouncing listener ignores further clicks until it is re-enabled on the main thread, so
    // a rapid double tap calls drawerClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.drawerClick();
      }
    });
    target.ivDrawerImg = Utils.findRequiredViewAsType(source, R.id.ivDrawerImg, "field 'ivDrawerImg'", ImageView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.flHome = Utils.findRequiredViewAsType(source, R.id.flHome, "field 'flHome'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // target doubles as the "still bound" flag, so a second unbind fails here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDrawer = null;
    target.ivDrawerImg = null;
    target.llMain = null;
    target.flHome = null;

    // Clearing the listener drops the anonymous class's reference to the fragment, letting it be
    // collected while the view lives on.
    ivDrawerView.setOnClickListener(null);
    ivDrawerView = null;
  }
}
