/*
 * Builds the billing screen as a tabbed ViewPager with five pages: invoices, invoice history,
 * receipts, unbilled jobs and future jobs. The pager is linked to a CustomTabLayout and tinted
 * with the company's stored primary colour.
 */
package com.ralroRio.Fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ralroRio.Adapter.TabsPagerAdapter;
import com.ralroRio.Fragments.Billing.FutureJobFragment;
import com.ralroRio.Fragments.Billing.InvoiceFragment;
import com.ralroRio.Fragments.Billing.InvoiceHistoryFragment;
import com.ralroRio.Fragments.Billing.ReceiptFragment;
import com.ralroRio.Fragments.Billing.UnBilledJobFragment;
import com.ralroRio.R;
import com.ralroRio.Utils.AppPreference;
import com.ralroRio.Utils.CustomTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Billing tabs: invoices, invoice history, receipts, unbilled jobs and future jobs.
 */
public class BillingFragment extends Fragment {

    CustomTabLayout tabBilling;
    ViewPager vpBilling;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_billing, container, false);
        tabBilling = view.findViewById(R.id.tabBilling);
        vpBilling = view.findViewById(R.id.vpBilling);

        // same order as the adapter's tab titles
        List<Fragment> list = new ArrayList<>();
        list.add(new InvoiceFragment());
        list.add(InvoiceHistoryFragment.newInstance());
        list.add(ReceiptFragment.newInstance());
        list.add(UnBilledJobFragment.newInstance());
        list.add(FutureJobFragment.newInstance());
        // The child fragment manager makes the pages children of this fragment, so they are
        // managed with it rather than with the activity.
        vpBilling.setAdapter(new TabsPagerAdapter(getContext(), getChildFragmentManager(), list));
        tabBilling.setupWithViewPager(vpBilling);

        // The stored colour string must be in a form Color.parseColor accepts, such as #RRGGBB;
        // otherwise it throws IllegalArgumentException.
        int primaryColor = Color.parseColor(new AppPreference(getActivity()).getCompanyPrimaryColor());
        tabBilling.setSelectedTabIndicatorColor(primaryColor);
        // Unselected titles use text_light and the selected title uses the primary colour, which
        // matches the indicator.
        tabBilling.setTabTextColors(getResources().getColor(R.color.text_light), primaryColor);
        return view;
    }
}
