/*
 * Connects TelrActivity's views for ButterKnife. The constructor finds the four views in the
 * source view, assigns them to the activity's fields and puts a debounced click listener on the
 * back arrow that calls onViewClicked. unbind reverses this by clearing those fields and the
 * listener, and it may run only once.
 */
package com.ralroRio.paymentpage.telr;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralroRio.R;

public class TelrActivity_ViewBinding implements Unbinder {
  private TelrActivity target;

  private View backarrowView;

  /**
   * Uses the window's decor view as the source, so the activity's content view must already be
   * set.
   */
  public TelrActivity_ViewBinding(TelrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TelrActivity_ViewBinding(final TelrActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView-style lookups throw if the id is missing from the layout, naming the field
    // in the message.
    target.editText = Utils.findRequiredViewAsType(source, R.id.text_amount, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.backarrow, "field 'backarrow' and method 'onViewClicked'");
    target.backarrow = Utils.castView(view, R.id.backarrow, "field 'backarrow'", ImageView.class);
    // Kept so unbind can detach the listener later.
    backarrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.custom_toolbar = Utils.findRequiredViewAsType(source, R.id.custom_toolbar, "field 'custom_toolbar'", Toolbar.class);
    target.paymentname = Utils.findRequiredViewAsType(source, R.id.paymentname, "field 'paymentname'", TextView.class);
  }

  @Override
  public void unbind() {
    TelrActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.backarrow = null;
    target.custom_toolbar = null;
    target.paymentname = null;

    backarrowView.setOnClickListener(null);
    backarrowView = null;
  }
}
