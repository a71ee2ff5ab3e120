/*
 * Shows the outstanding-status screen. After inflating and binding, it colors the root with the
 * company primary color and tints the pay button with the tertiary color, both from AppPreference.
 * On Lollipop and later it then plays a reveal animation on the content. The back icon defers to
 * the activity's back handling. The pay button clears the back stack through BaseActivity and
 * shows a BillingFragment in llMain. setColor and showAnimation read bound fields and
 * appPreference, so they only work after bind and the preference setup in onCreateView.
 */
package com.ralroRio.Fragments;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaouan.revealator.Revealator;
import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.R;
import com.ralroRio.Utils.AppPreference;
import com.ralroRio.Utils.BaseActivity;

public class OutStandStatusFragment extends Fragment {
    @BindView(R.id.backdate)
    ImageView backdate;
    @BindView(R.id.tvPay)
    RegularTextview tvPay;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    AppPreference appPreference;
    /**
     * The inflated root, kept so showAnimation can attach and later detach its layout listener.
     */
    View view;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.tvText)
    RegularTextview tvText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_outstand_status, container, false);
        ButterKnife.bind(this, view);
        appPreference = new AppPreference(getActivity());
        // Colors are applied before the animation, so the content is already tinted when it is
        // revealed.
        setColor();
        showAnimation();
        return view;
    }
    public void setColor(){
        llMain.setBackgroundColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        // DrawableCompat.wrap yields a drawable that can take a tint on every API level; the color
        // is parsed from the stored tertiary color string.
        Drawable drawablePay = DrawableCompat.wrap(tvPay.getBackground());
        DrawableCompat.setTint(drawablePay, Color.parseColor(appPreference.getCompanyTeritiryColor()));
    }

    public void showAnimation() {
        llContent.setVisibility(View.VISIBLE);
        // Below Lollipop the content is simply made visible with no animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Run the reveal once, after the first layout pass
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // The listener removes itself first, so later layout passes do not replay the
                    // reveal.
                    view.removeOnLayoutChangeListener(this);
                    Revealator.reveal(llContent).
                            withCurvedTranslation().
                            withChildsAnimation().
                            start();
                }
            });
        }
    }

    @OnClick(R.id.backdate)
    public void backdateClick() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.tvPay)
    public void tvPayClick() {
        ((BaseActivity) getActivity()).clearBackStack();
        ((BaseActivity) getActivity()).replaceFragment(new BillingFragment(), R.id.llMain);
    }
}
