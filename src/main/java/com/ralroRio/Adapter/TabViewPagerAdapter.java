package com.ralroRio.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the guest booking steps, in the order of the supplied fragment list. Callers reach a
 * step through getFragment().get(index), so pages never move.
 */
public class TabViewPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;

    public TabViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {

        super(fm);
        this.fragments = fragments;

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

    // Removes nothing, so steps 1-3 keep their index
    public int removeItem(int position) {
        return position;
    }
}
