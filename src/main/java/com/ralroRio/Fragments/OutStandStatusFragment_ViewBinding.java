/*
 * Connects OutStandStatusFragment's view fields to views inside a given root and wires the back
 * icon to backdateClick and the pay button to tvPayClick. unbind nulls every field and removes
 * both listeners, and a second call throws. The fragment's own code, such as setColor and
 * showAnimation, expects these fields to be filled before it runs.
 */
package com.ralroRio.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.R;

public class OutStandStatusFragment_ViewBinding implements Unbinder {
  private OutStandStatusFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View backdateView;

  private View tvPayView;

  @UiThread
  public OutStandStatusFragment_ViewBinding(final OutStandStatusFragment target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first, because the same reference is both cast into the field and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.backdate, "field 'backdate' and method 'backdateClick'");
    target.backdate = Utils.castView(view, R.id.backdate, "field 'backdate'", ImageView.class);
    backdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backdateClick();
      }
    });
    // The findRequiredViewAsType lookups throw IllegalStateException if the id is missing or the
    // view is not of the requested type.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", RegularTextview.class);
    view = Utils.findRequiredView(source, R.id.tvPay, "field 'tvPay' and method 'tvPayClick'");
    target.tvPay = Utils.castView(view, R.id.tvPay, "field 'tvPay'", RegularTextview.class);
    tvPayView = view;
    // Debounced, so a quick double tap on pay runs the back-stack clear and replacement only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvPayClick();
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OutStandStatusFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backdate = null;
    target.tvText = null;
    target.tvPay = null;
    target.llContent = null;
    target.llMain = null;

    // Removing the listeners drops their references to the fragment; both views are then
    // forgotten.
    backdateView.setOnClickListener(null);
    backdateView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
