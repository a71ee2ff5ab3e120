/*
 * Builds the home screen. After inflating the layout and binding its view fields, it tints the
 * drawer icon with the company primary color stored in AppPreference and loads the company logo
 * into the toolbar image with Glide. On a first creation it places a DashBoardFragment into the
 * llMain container. A tap on the drawer icon is forwarded to the host, which must be a
 * HomeActivity.
 */
package com.ralroRio.Fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralroRio.Activity.HomeActivity;
import com.ralroRio.Fragments.ClientBooking.DashBoardFragment;
import com.ralroRio.R;
import com.ralroRio.Utils.AppPreference;

public class HomeFragment extends Fragment {

    @BindView(R.id.ivDrawer)
    ImageView ivDrawer;
    /**
     * Static, so every instance shares it and it keeps pointing at the last toolbar after that
     * view is gone; each onCreateView overwrites it with the toolbar it just inflated.
     */
    public static Toolbar toolbar;
    @BindView(R.id.ivDrawerImg)
    ImageView ivDrawerImg;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.flHome)
    FrameLayout flHome;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home, container, false);
        toolbar = view.findViewById(R.id.toolbar);

        // Binding must come before the lines below, which read ivDrawer and ivDrawerImg; it throws
        // if a required id is missing from fragment_home.
        ButterKnife.bind(this, view);

        // Color.parseColor throws IllegalArgumentException when the stored value is not a color
        // string such as "#1A2B3C".
        ivDrawer.setColorFilter(Color.parseColor(new AppPreference(getActivity()).getCompanyPrimaryColor()));
        toolbar.setBackgroundColor(getResources().getColor(R.color.bgtoolbar));

        AppPreference appPreference = new AppPreference(getActivity());
        // A half-size thumbnail is drawn first, and Glide's disk cache keeps both the source and
        // the resized logo for later loads.
        Glide.with(getActivity()).load(appPreference.getCompanyFrontEndLogo())
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivDrawerImg);


        // Show the dashboard inside this fragment's content area. A re-created fragment finds the
        // screen that was shown there already restored by the activity's manager.
        if (savedInstanceState == null) {
            // The transaction goes through the activity's fragment manager, not this fragment's
            // child manager, targeting the llMain id inside this fragment's layout.
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.llMain, new DashBoardFragment());
            ft.commit();
        }
        return view;
    }

    /**
     * The cast throws ClassCastException if the fragment is hosted by any activity other than
     * HomeActivity.
     */
    @OnClick(R.id.ivDrawer)
    public void drawerClick() {
        ((HomeActivity) getActivity()).drawerClick();
    }
}
