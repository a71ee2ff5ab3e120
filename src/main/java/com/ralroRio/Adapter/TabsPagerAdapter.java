/*
 * Supplies a pager with pages taken from a caller-given fragment list, and titles page i with the
 * i-th of five string resources. Because getItemPosition returns POSITION_NONE, a data-set change
 * rebuilds every page from the current list.
 */
package com.ralroRio.Adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralroRio.R;

import java.util.List;

public class TabsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Indexed by page position, so the fragment list must follow this order: position 0 is titled
     * with R.string.invoice and position 4 with R.string.future_jobs.
     */
    private static final int[] TAB_TITLES = new int[]{
            R.string.invoice,
            R.string.invoice_history,
            R.string.receipts,
            R.string.unbilled_jobs,
            R.string.future_jobs
    };
    private final Context mContext;

    /**
     * Public and also returned by getFragment, so callers can change the pages directly. getCount
     * always reports the list's current size.
     */
    public List<Fragment> fragments;

    public TabsPagerAdapter(Context context, FragmentManager fm, List<Fragment> fragments) {

        super(fm);
        mContext = context;
        this.fragments = fragments;

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getResources().getString(TAB_TITLES[position]);
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    public List<Fragment> getFragment() {
        return fragments;
    }

    // Makes the pager rebuild every page when the data set changes
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public int removeItem(int position) {
        return position;
    }
}
