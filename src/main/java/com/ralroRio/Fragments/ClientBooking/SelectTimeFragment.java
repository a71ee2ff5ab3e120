/*
 * Lets a client choose, for an already chosen date, how many hours and cleaners a booking needs
 * and whether to add cleaning supplies, then hands those choices to the recurrence step.
 * Constructor arguments go into a Bundle and are read back in onCreateView. That method binds the
 * views, then applies company colours, fills the controls and starts the reveal. Both later steps
 * use the bound views and the preference object made just before them. The Next handler turns the
 * seekbar positions into an hour count and a cleaner count.
 */
package com.ralroRio.Fragments.ClientBooking;

import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaouan.revealator.Revealator;
import com.ralroRio.CustomViews.Switch.SwitchButton;
import com.ralroRio.CustomViews.Textviews.BoldTextview;
import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.R;
import com.ralroRio.Utils.AppPreference;
import com.ralroRio.Utils.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SelectTimeFragment extends Fragment {
    @BindView(R.id.backdate)
    ImageView backdate;
    @BindView(R.id.tvhours)
    RegularTextview tvhours;
    @BindView(R.id.hour_seekBar)
    SeekBar hourSeekBar;
    @BindView(R.id.llHours)
    LinearLayout llHours;
    @BindView(R.id.tvCleaner)
    RegularTextview tvCleaner;
    @BindView(R.id.cleaner_seekbar)
    SeekBar cleanerSeekbar;
    @BindView(R.id.llCleaner)
    LinearLayout llCleaner;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.tvNext)
    RegularTextview tvNext;
    @BindView(R.id.switchbutton)
    SwitchButton switchbutton;
    @BindView(R.id.tvSupplyCost)
    RegularTextview tvSupplyCost;
    @BindView(R.id.tvAvailableSlot)
    BoldTextview tvAvailableSlot;
    private int minhr;
    private String selectedDate;
    private Date date;
    private String cleaningSuppply;
    View view;
    AppPreference appPreference;
    /**
     * The empty default matters when the no-arg constructor runs and no arguments are set:
     * getArguments() is then null, nothing overwrites this field, and the equalsIgnoreCase call in
     * setData still has a non-null string.
     */
    private String ccs="";
    private int maxhr;

    /**
     * Arguments are kept in fields and in a Bundle, from which a fragment that the framework
     * re-creates through the empty constructor reads them back. minhr..maxhr is the offered hour
     * range. ccs must be non-null, and "checked" (any case) pre-ticks the supplies switch.
     */
    public SelectTimeFragment(String selectedDate, Date date, int minhr,
                              int maxhr , String cleaningSuppply , String ccs ) {
        this.selectedDate = selectedDate;
        this.date = date;
        this.minhr = minhr;
        this.maxhr = maxhr;
        this.ccs=ccs;
        this.cleaningSuppply=cleaningSuppply;
        Bundle args = new Bundle();
        args.putString("selectedDate", selectedDate);
        args.putSerializable("date", date);
        args.putInt("minhr", minhr);
        args.putInt("maxhr", maxhr);
        args.putString("ccs", ccs);
        args.putString("cleaningSuppply", cleaningSuppply);
        setArguments(args);
    }

    /**
     * Leaves every field at its default; onCreateView fills them from the arguments Bundle when
     * one is present.
     */
    public SelectTimeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Values are read back on every view creation, so a fragment rebuilt through the no-arg
        // constructor ends up with the same state as one built with arguments.
        if (getArguments() != null) {
            selectedDate = getArguments().getString("selectedDate");
            date = (Date) getArguments().getSerializable("date");
            minhr = getArguments().getInt("minhr");
            maxhr = getArguments().getInt("maxhr");
            ccs = getArguments().getString("ccs");
            cleaningSuppply = getArguments().getString("cleaningSuppply");
        }
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_select_time, container, false);
        ButterKnife.bind(this, view);
        // Must exist before setColor and setData, which both read colours, currency and supply
        // type from it.
        appPreference=new AppPreference(getActivity());
        setColor();
        setData();
        showAnimation();
        return view;
    }

    /**
     * Colour strings from preferences go through Color.parseColor, which throws
     * IllegalArgumentException for anything it cannot parse, so the stored company colours must be
     * valid colour strings.
     */
    public void setColor()
    {
        switchbutton.sendvalue(appPreference.getCompanyTeritiryColor());
        llMain.setBackgroundColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        // The tint is applied to a wrapped copy of the existing background, so the Next button
        // keeps its shape and only changes colour.
        Drawable wrapDrawable = DrawableCompat.wrap(tvNext.getBackground());
        DrawableCompat.setTint(wrapDrawable, Color.parseColor(appPreference.getCompanyTeritiryColor()));
    }

    /**
     * On API levels below Lollipop no listener is added, and llContent simply appears; setData has
     * already made it visible.
     */
    public void showAnimation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // The listener removes itself first, so the reveal runs once, after the first
                    // layout, when llContent has real dimensions to animate from.
                    v.removeOnLayoutChangeListener(this);

                    Revealator.reveal(llContent)
                            .withCurvedTranslation()
                            .withChildsAnimation()
                            .start();
                }
            });
        }
    }

    /**
     * Both seekbars get the same layered track: a rounded grey base with a tertiary-colour
     * ClipDrawable on top. The clip shows a left-aligned slice in proportion to its level, so the
     * filled part grows from the left as progress rises.
     */
    public void setData()
    {
        llContent.setVisibility(View.VISIBLE);
        tvAvailableSlot.setText(selectedDate);
        GradientDrawable gradient1 = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[] {Color.parseColor(appPreference.getCompanyTeritiryColor()),Color.parseColor(appPreference.getCompanyTeritiryColor())});
        gradient1.setCornerRadius(650f);

        ClipDrawable clipDrawable1 = new ClipDrawable(gradient1, Gravity.LEFT, ClipDrawable.HORIZONTAL);


        GradientDrawable gradient2 = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[] {Color.parseColor(appPreference.getCompanyTeritiryColor()),Color.parseColor(appPreference.getCompanyTeritiryColor())});
        gradient2.setCornerRadius(650f);
        gradient2.setColor(Color.parseColor("#f2f2f2"));

        InsetDrawable inset = new InsetDrawable(gradient2, 0, 0, 0, 0);


        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{inset, clipDrawable1 });
        cleanerSeekbar.setProgressDrawable(layerDrawable);
        cleanerSeekbar.setThumb(getResources().getDrawable(R.drawable.thumb_with_border));

        tvCleaner.setText("1 Cleaners");
        // The range is 0..2 and starts at 1, matching the "1 Cleaners" label; 0 can be chosen but
        // is rejected in tvNextClick.
        cleanerSeekbar.setMax(2);
        cleanerSeekbar.setProgress(1);
        // All three callbacks write the same label, so it follows the thumb during a drag and
        // after release.
        cleanerSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvCleaner.setText(seekBar.getProgress()+" Cleaners");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tvCleaner.setText(seekBar.getProgress()+" Cleaners");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                tvCleaner.setText(seekBar.getProgress()+" Cleaners");
            }
        });

        GradientDrawable gradient3 = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[] {Color.parseColor(new AppPreference(getActivity()).getCompanyTeritiryColor()),Color.parseColor(new AppPreference(getActivity()).getCompanyTeritiryColor())});
        gradient3.setCornerRadius(650f);

        ClipDrawable clipDrawable2 = new ClipDrawable(gradient3, Gravity.LEFT, ClipDrawable.HORIZONTAL);


        GradientDrawable gradient4 = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[] {Color.parseColor(new AppPreference(getActivity()).getCompanyTeritiryColor()),Color.parseColor(new AppPreference(getActivity()).getCompanyTeritiryColor())});
        gradient4.setCornerRadius(650f);
        gradient4.setColor(Color.parseColor("#f2f2f2"));

        InsetDrawable inset1 = new InsetDrawable(gradient4, 0, 0, 0, 0);


        LayerDrawable layerDrawable1 = new LayerDrawable(new Drawable[]{inset1, clipDrawable2 });
        hourSeekBar.setProgressDrawable(layerDrawable1);
        hourSeekBar.setThumb(getResources().getDrawable(R.drawable.thumb_with_border));

        try
        {
            hourSeekBar.setMax(maxhr);
        }
        catch (Exception e )
        {
            Log.e("Exception = ",e.getMessage());
        }
        hourSeekBar.setSelected(true);
        try
        {
            // Progress is an offset from minhr, so the range is maxhr-minhr. For example, minhr 2
            // and maxhr 6 give a max of 4, and progress 3 shows and books 5 hours.
            hourSeekBar.setMax(maxhr-minhr);
        }
        catch (Exception e )
        {
            Log.e("Exception = ",e.getMessage());
        }
        // Progress 0 is the minimum hour count, which is why the label starts at minhr.
        hourSeekBar.setProgress(0);

        tvhours.setText(minhr+" Hours");
        hourSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                int hours=minhr+i;

                tvhours.setText(hours+" Hours");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Any supply type containing "per_booking" prices supplies per booking ("/bk"); every
        // other value, including an empty one, is shown per hour.
        if(appPreference.getCleaningSupplyType().contains("per_booking"))
        {
            tvSupplyCost.setText(appPreference.getCurrency()+" "+cleaningSuppply+"/bk");
        }else
        {
            tvSupplyCost.setText(appPreference.getCurrency()+" "+cleaningSuppply+"/hr");
        }

        // equalsIgnoreCase makes "Checked" and "CHECKED" count as well; any other value leaves the
        // switch off.
        if(ccs.equalsIgnoreCase("checked")){
            switchbutton.setChecked(true);
        }else{
            switchbutton.setChecked(false);
        }

        switchbutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b)
                {
                    switchbutton.setThumbDrawableRes(R.drawable.switch_track);
                }
                else
                {
                    switchbutton.setThumbDrawableRes(R.drawable.switch_track);
                }
            }
        });

    }

    @OnClick(R.id.backdate)
    public void ivBackClick()
    {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.tvNext)
    public void tvNextClick()
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        // Cleaner progress is the cleaner count itself, so 0 means none was chosen and the step
        // stops with a message.
        if(cleanerSeekbar.getProgress()==0)
        {
            Toast.makeText(getActivity(), "Please select atleast one cleaner", Toast.LENGTH_LONG).show();
        }
        else
        {
            ((BaseActivity) getActivity()).replaceFragment(new RecurrenceSelectionFragment(switchbutton.isChecked()?"yes":"no",selectedDate, date,minhr+hourSeekBar.getProgress(),cleanerSeekbar.getProgress()),R.id.llMain);
        }
    }
}
