/*
 * Hosts a two-page ViewPager: page 0 is the side menu and page 1 is the home content. The pager
 * opens on page 1, and HorizontalReside animates moves between the pages. drawerClick toggles
 * between the pages. Back closes the menu before it leaves the activity.
 */
package com.ralroRio.Activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralroRio.Fragments.HomeFragment;
import com.ralroRio.Fragments.SideMenuFragment;
import com.ralroRio.R;
import com.ralroRio.SidemenuTransformation.HorizontalReside;
import com.ralroRio.Utils.BaseActivity;

/**
 * Home shell: a two-page pager with the side menu (page 0) under the home page (page 1).
 */
public class HomeActivity extends BaseActivity {

    public ViewPager viewpager;
    public PagerAdapter myPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        viewpager = findViewById(R.id.viewpager);
        myPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new SideMenuFragment();
                }
                // getCount limits positions to 0 and 1, so any position other than 0 is the home
                // page.
                return new HomeFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            // only the menu page is rebuilt on notifyDataSetChanged, so its header reloads
            @Override
            public int getItemPosition(Object object) {
                if (object instanceof SideMenuFragment) {
                    return POSITION_NONE;
                }
                return POSITION_UNCHANGED;
            }
        };
        viewpager.setAdapter(myPagerAdapter);
        viewpager.setPageTransformer(false, new HorizontalReside());
        // Opening on page 1 keeps the menu hidden until the user swipes or drawerClick runs.
        viewpager.setCurrentItem(1);
    }

    /**
     * From the menu page this shows home, and from any other page it opens the menu.
     */
    public void drawerClick() {
        if (viewpager.getCurrentItem() == 0) {
            viewpager.setCurrentItem(1);
        } else {
            viewpager.setCurrentItem(0);
        }
    }

    @Override
    public void onBackPressed() {
        // While the menu is showing, back closes it instead of finishing the activity.
        if (viewpager.getCurrentItem() == 0) {
            viewpager.setCurrentItem(1);
        } else {
            super.onBackPressed();
        }
    }
}
