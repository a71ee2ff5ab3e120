/*
 * Binds GuestPaytabManualactivity's annotated view fields to views in a layout and wires the back
 * arrow to onViewClicked, using ButterKnife's helpers. The constructor does every lookup, and
 * unbind reverses them once by clearing the fields and the click listener, so this object no
 * longer holds the activity or its views.
 */
package com.ralroRio.paymentpage.paytab;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralroRio.R;

public class GuestPaytabManualactivity_ViewBinding implements Unbinder {
    private GuestPaytabManualactivity target;

    private View backarrowView;

    public GuestPaytabManualactivity_ViewBinding(GuestPaytabManualactivity target) {
        // With no explicit root, views are looked up from the window's decor view, which contains
        // the layout set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public GuestPaytabManualactivity_ViewBinding(final GuestPaytabManualactivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, naming the field from the quoted
        // text, when the ID is not found, and casts the view to the given class.
        target.successlayout = Utils.findRequiredViewAsType(source, R.id.successlayout, "field 'successlayout'", LinearLayout.class);
        target.pay_layout = Utils.findRequiredViewAsType(source, R.id.pay_layout, "field 'pay_layout'", LinearLayout.class);
        target.text_amount_paytab = Utils.findRequiredViewAsType(source, R.id.text_amount_paytab, "field 'text_amount_paytab'", EditText.class);
        target.pay_paytab = Utils.findRequiredViewAsType(source, R.id.pay_paytab, "field 'pay_paytab'", Button.class);
        target.paymentname = Utils.findRequiredViewAsType(source, R.id.paymentname, "field 'paymentname'", TextView.class);
        // The back arrow is first found as a plain View, so that the same reference can get the
        // click listener and be kept in backarrowView for unbind.
        view = Utils.findRequiredView(source, R.id.backarrow, "field 'backarrow' and method 'onViewClicked'");
        target.backarrow = Utils.castView(view, R.id.backarrow, "field 'backarrow'", ImageView.class);
        backarrowView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a fast double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.custom_toolbar = Utils.findRequiredViewAsType(source, R.id.custom_toolbar, "field 'custom_toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        GuestPaytabManualactivity target = this.target;
        // A second unbind is refused, because the target reference has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.successlayout = null;
        target.pay_layout = null;
        target.text_amount_paytab = null;
        target.pay_paytab = null;
        target.paymentname = null;
        target.backarrow = null;
        target.custom_toolbar = null;

        // Removing the listener drops the view's reference to this binding and, through it, to the
        // activity.
        backarrowView.setOnClickListener(null);
        backarrowView = null;
    }
}
