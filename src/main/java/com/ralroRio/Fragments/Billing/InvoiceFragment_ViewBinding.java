/*
 * Assigns the fragment's seven bound views, looked up by id in the inflated layout, to its fields,
 * and sets them back to null on unbind.
 */
package com.ralroRio.Fragments.Billing;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralroRio.R;

public class InvoiceFragment_ViewBinding implements Unbinder {
    private InvoiceFragment target;

    /**
     * findRequiredViewAsType throws when an id is missing from the layout or the view has another
     * type. The quoted field name appears in that error.
     */
    public InvoiceFragment_ViewBinding(InvoiceFragment target, View source) {
        this.target = target;

        target.rvInvoice = Utils.findRequiredViewAsType(source, R.id.rvInvoice, "field 'rvInvoice'", RecyclerView.class);
        target.aed = Utils.findRequiredViewAsType(source, R.id.aed, "field 'aed'", TextView.class);
        target.totalPayment = Utils.findRequiredViewAsType(source, R.id.totalPayment, "field 'totalPayment'", TextView.class);
        target.payLayout = Utils.findRequiredViewAsType(source, R.id.pay_layout, "field 'payLayout'", RelativeLayout.class);
        target.totalpay = Utils.findRequiredViewAsType(source, R.id.totalpay, "field 'totalpay'", Button.class);
        target.paylayout = Utils.findRequiredViewAsType(source, R.id.paylayout, "field 'paylayout'", RelativeLayout.class);
        target.datatext = Utils.findRequiredViewAsType(source, R.id.datatext, "field 'datatext'", TextView.class);
    }

    @Override
    public void unbind() {
        InvoiceFragment target = this.target;
        // Binding is undone only once. A second unbind call throws because target has already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field lets the fragment drop its references to the destroyed views.
        target.rvInvoice = null;
        target.aed = null;
        target.totalPayment = null;
        target.payLayout = null;
        target.totalpay = null;
        target.paylayout = null;
        target.datatext = null;
    }
}
