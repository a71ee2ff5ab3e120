/*
 * Connects PayfortActivity's annotated view fields to views found by id under a source view, the
 * window's decor view by default, and routes back-arrow clicks to onViewClicked through a
 * debouncing listener. unbind clears those fields and the listener and may run only once per
 * binding.
 */
package com.ralroRio.paymentpage.payfort;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralroRio.R;

public class PayfortActivity_ViewBinding implements Unbinder {
    private PayfortActivity target;

    private View backarrowView;

    public PayfortActivity_ViewBinding(PayfortActivity target) {
        // The decor view covers everything set by setContentView, so the layout must already be
        // inflated when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public PayfortActivity_ViewBinding(final PayfortActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, using the quoted
        // description in the message.
        target.paymentlayout = Utils.findRequiredViewAsType(source, R.id.paymentlayout, "field 'paymentlayout'", LinearLayout.class);
        target.amountlayout = Utils.findRequiredViewAsType(source, R.id.amountlayout, "field 'amountlayout'", LinearLayout.class);
        target.failedpayment = Utils.findRequiredViewAsType(source, R.id.failedpayment, "field 'failedpayment'", LinearLayout.class);
        // The back arrow is fetched as a plain View first because it both fills a field and gets a
        // listener; keeping it in backarrowView lets unbind remove that listener.
        view = Utils.findRequiredView(source, R.id.backarrow, "field 'backarrow' and method 'onViewClicked'");
        target.backarrow = Utils.castView(view, R.id.backarrow, "field 'backarrow'", ImageView.class);
        backarrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.paymentname = Utils.findRequiredViewAsType(source, R.id.paymentname, "field 'paymentname'", TextView.class);
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
        target.tvPurchage = Utils.findRequiredViewAsType(source, R.id.tvPurchage, "field 'tvPurchage'", Button.class);
    }

    @Override
    public void unbind() {
        PayfortActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.paymentlayout = null;
        target.amountlayout = null;
        target.failedpayment = null;
        target.backarrow = null;
        target.paymentname = null;
        target.etAmount = null;
        target.tvPurchage = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        backarrowView.setOnClickListener(null);
        backarrowView = null;
    }
}
