/*
 * Drives the first step of a guest cleaning booking: the user picks a state and a neighbourhood, a
 * number of cleaners, a number of hours and whether cleaning supplies are included. Each control
 * change pushes the current choice to the hosting GuestBookingActivity through
 * setPlaceInformation, so the activity always holds the latest summary. The neighbourhood list is
 * fetched from the server whenever a state is chosen, and a search dialog is built from it.
 * Pressing Next validates the input and asks the server to confirm the location. Only then does
 * moveNext save the choice in the local database and move the pager to the second step.
 */
package com.ralroRio.Fragments.GuestBooking;

import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jaouan.revealator.Revealator;
import com.ralroRio.APIClient.RetrofitClient;
import com.ralroRio.Activity.GuestBookingActivity;
import com.ralroRio.Adapter.CountryAdapter;
import com.ralroRio.Adapter.StateAdapter;
import com.ralroRio.CustomViews.EditTexts.RegularEditText;
import com.ralroRio.CustomViews.Switch.SwitchButton;
import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.Interfaces.OnItemClickListner;
import com.ralroRio.Interfaces.RetrofitService;
import com.ralroRio.Model.GuestBooking;
import com.ralroRio.Model.GuestBookingSingleData;
import com.ralroRio.Model.LocationCheck;
import com.ralroRio.Model.NeighBourCountry;
import com.ralroRio.R;
import com.ralroRio.SqliteDb.DatabaseHelper;
import com.ralroRio.Utils.AppPreference;
import com.ralroRio.Utils.BaseActivity;
import com.ralroRio.Utils.Constant;
import com.ralroRio.Utils.URLS;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class GuestBookingOneFragment extends Fragment implements OnItemClickListner {


    /**
     * Cached root view; onCreateView inflates and binds it only while this is null, so later calls
     * reuse the same view and its listeners.
     */
    View view;
    @BindView(R.id.tvCountry)
    RegularTextview tvCountry;
    @BindView(R.id.cleaner_seekbar)
    SeekBar cleanerSeekbar;
    @BindView(R.id.tvhours)
    RegularTextview tvhours;
    @BindView(R.id.hour_seekBar)
    SeekBar hourSeekBar;
    @BindView(R.id.tvSupplyCost)
    RegularTextview tvSupplyCost;
    @BindView(R.id.tvNext)
    RegularTextview tvNext;
    @BindView(R.id.switchbutton)
    SwitchButton switchbutton;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    /**
     * Upper hour limit read from the booking data; the hour seek bar covers only the span between
     * minhr and this value.
     */
    private int maxhr;
    @BindView(R.id.llCleaner)
    LinearLayout llCleaner;
    @BindView(R.id.llHours)
    LinearLayout llHours;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.tvCleaner)
    RegularTextview tvCleaner;
    @BindView(R.id.tvNeighbourCountry)
    RegularTextview tvNeighbourCountry;
    /**
     * Lower hour limit; every hour count shown or saved is minhr plus the hour seek bar's
     * progress.
     */
    private int minhr;

    CountryAdapter adapter;
    private AlertDialog alertDialog;

    private AlertDialog neighbourhoodDialog;

    private AppPreference appPreference;
    /**
     * Supply charge text shown in the supply label and sent with the booking; it is set in setData
     * from the part after a hyphen.
     */
    private String cleaningSuppply;
    StateAdapter neighbourCountryAdapter;
    private DatabaseHelper databaseHelper;
    /**
     * Id of the state whose neighbourhoods were last requested; checkLocation sends it and
     * moveNext saves it.
     */
    private String selectedEmirateId;
    /**
     * Parsed neighbourhood response for the selected state; the neighbourhood dialog and its
     * search filter read its locations list.
     */
    NeighBourCountry neighBourCountryRider;


    /**
     * Setup order matters: appPreference must exist before setColor and setData read colours and
     * currency, and setData must run before the user can touch any control.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_guest_booking_one, container, false);
            ButterKnife.bind(this, view);
            appPreference = new AppPreference(getActivity());
            databaseHelper = new DatabaseHelper(getActivity());
            setColor();
            setData();

           showAnimation();
            setHeight();
        }
        return view;
    }

    /**
     * Centres the Next button and sets its bottom margin to the theme's action bar height plus 20
     * px, e.g. a 168 px action bar gives a 188 px margin. If the attribute does not resolve, the
     * layout is left as it is.
     */
    public void setHeight(){
        TypedValue tv = new TypedValue();
        if (getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
        {
            int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            params.setMargins(0,20,0,actionBarHeight+20);
            tvNext.setGravity(Gravity.CENTER);
            tvNext.setLayoutParams(params);
        }
    }

    /**
     * Runs the reveal animation once, after the first layout pass, on API 21 and above; earlier
     * versions skip it.
     */
    public void showAnimation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Removing the listener first keeps later layout changes from starting the
                    // reveal again.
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
     * Tints the supply label, switch and Next button with the company primary colour and gives
     * both seek bars a rounded two-layer progress drawable. Color.parseColor throws on a string it
     * cannot parse, so the stored colour must be a valid colour string.
     */
    public void setColor() {
        tvSupplyCost.setTextColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        switchbutton.sendvalue(appPreference.getCompanyPrimaryColor());

        Drawable drawable = tvNext.getBackground();
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, Color.parseColor(appPreference.getCompanyPrimaryColor()));

        // Filled part of the cleaner bar: a primary-coloured shape with large corner radius,
        // wrapped in a ClipDrawable anchored left so only a share of its width shows.
        GradientDrawable fillGradientdrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{Color.parseColor(appPreference.getCompanyPrimaryColor()), Color.parseColor(appPreference.getCompanyPrimaryColor())});

        fillGradientdrawable.setCornerRadius(650.0f);
        ClipDrawable clipDrawable2 = new ClipDrawable(fillGradientdrawable, Gravity.LEFT,
                ClipDrawable.HORIZONTAL);

        GradientDrawable trackGradientdrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{Color.parseColor(appPreference.getCompanyPrimaryColor()), Color.parseColor(appPreference.getCompanyPrimaryColor())});
        trackGradientdrawable.setCornerRadius(650.0f);
        // setColor replaces the gradient colours, so the track is plain light grey.
        trackGradientdrawable.setColor(Color.parseColor("#f2f2f2"));
        InsetDrawable insetDrawable1 = new InsetDrawable(trackGradientdrawable, 0, 0, 0, 0);

        Drawable[] Ldrawables = new Drawable[2];
        Ldrawables[0] = insetDrawable1;
        Ldrawables[1] = clipDrawable2;
        // The track layer is drawn first and the clip layer over it. The seek bar's progress level
        // reaches the clip layer, so the coloured part grows from the left.
        LayerDrawable layerDrawable = new LayerDrawable(Ldrawables);
        cleanerSeekbar.setProgressDrawable(layerDrawable);
        cleanerSeekbar.setThumb(getResources().getDrawable(R.drawable.thumb_with_border));

        // Same two-layer drawable as above, built again for the hour seek bar so the two bars
        // don't share drawable instances.
        GradientDrawable fillGradientdrawable2 = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{Color.parseColor(new AppPreference(getActivity()).getCompanyPrimaryColor()), Color.parseColor(new AppPreference(getActivity()).getCompanyPrimaryColor())});
        fillGradientdrawable2.setCornerRadius(650.0f);
        ClipDrawable clipDrawable22 = new ClipDrawable(fillGradientdrawable2, Gravity.LEFT,
                ClipDrawable.HORIZONTAL);

        GradientDrawable trackGradientdrawable2 = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{Color.parseColor(new AppPreference(getActivity()).getCompanyPrimaryColor()), Color.parseColor(new AppPreference(getActivity()).getCompanyPrimaryColor())});
        trackGradientdrawable2.setCornerRadius(650.0f);
        trackGradientdrawable2.setColor(Color.parseColor("#f2f2f2"));
        InsetDrawable insetDrawable11 = new InsetDrawable(trackGradientdrawable2, 0, 0, 0, 0);

        Drawable[] Ldrawables1 = new Drawable[2];
        Ldrawables1[0] = insetDrawable11;
        Ldrawables1[1] = clipDrawable22;
        LayerDrawable layerDrawable1 = new LayerDrawable(Ldrawables1);
        hourSeekBar.setProgressDrawable(layerDrawable1);
        hourSeekBar.setThumb(getResources().getDrawable(R.drawable.thumb_with_border));


    }

    /**
     * Sets initial values and listeners for every control, reads hour limits and supply cost from
     * the activity's booking data, and finally sends one setPlaceInformation call so the activity
     * starts with a complete summary.
     */
    public void setData() {

        llContent.setVisibility(View.VISIBLE);


        tvCleaner.setText("1 Cleaners");
        // Range 0 to 2 cleaners, starting at 1; 0 can be chosen but the Next button rejects it.
        cleanerSeekbar.setMax(2);
        cleanerSeekbar.setProgress(1);
        // Every progress change updates the label and re-sends cleaners, hours (minhr plus hour
        // progress) and the supply cost, which is "0" when the switch is off.
        cleanerSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progres, boolean fromUser) {
                tvCleaner.setText(seekBar.getProgress() + " Cleaners");

                ((GuestBookingActivity) getActivity()).setPlaceInformation(cleanerSeekbar.getProgress(), minhr + hourSeekBar.getProgress(), switchbutton.isChecked() ? appPreference.getCurrency() + " " + cleaningSuppply : appPreference.getCurrency() + " 0");

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tvCleaner.setText(seekBar.getProgress() + " Cleaners");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tvCleaner.setText(seekBar.getProgress() + " Cleaners");
            }
        });

        // Booking data may be absent, in which case the hour limits stay at 0 and no state is
        // preselected.
        if (((GuestBookingActivity) getActivity()).guestBookingRider != null) {
            try {
                // Limits arrive as decimal strings and are truncated, e.g. "4.5" becomes 4.
                maxhr = (int) Double.parseDouble(((GuestBookingActivity) getActivity()).guestBookingRider.maxHour);
                minhr = (int) Double.parseDouble(((GuestBookingActivity) getActivity()).guestBookingRider.minHour);


                // The local variable shadows the field, so the assignment below goes through this.
                String cleaningSuppply = ((GuestBookingActivity) getActivity()).guestBookingRider.cleaningSuppply;
                // Only a value with a hyphen sets the field, taking the second piece of the split,
                // e.g. "AED-25" gives "25".
                if (cleaningSuppply.contains("-")) {

                    String[] splited = cleaningSuppply.split("-");

                    if (splited.length > 1)
                        this.cleaningSuppply = splited[1];


                }

                // Preselects the first state and starts loading its neighbourhoods. Any failure in
                // this block, such as an empty state list, is logged and skipped.
                tvCountry.setText(((GuestBookingActivity) getActivity()).guestBookingRider.states.get(0).emiratesName);
                getNeighbourData(((GuestBookingActivity) getActivity()).guestBookingRider.states.get(0).emiratesId);

            } catch (Exception ex) {
                Log.e("Exception = ", ex.getMessage());
            }

        }
        try {
            hourSeekBar.setMax(maxhr);
        } catch (Exception ex) {
            Log.e("Exception = ", ex.getMessage());
        }
        hourSeekBar.setSelected(true);
        hourSeekBar.setMax(maxhr);
        try {
            // The bar counts extra hours above the minimum, e.g. minhr 2 and maxhr 8 give progress
            // 0 to 6.
            hourSeekBar.setMax(maxhr - minhr);
        } catch (Exception ex) {
            Log.e("Exception = ", ex.getMessage());
        }
        // Progress 0 means the minimum, which is why the label starts at minhr.
        hourSeekBar.setProgress(0);
        tvhours.setText(minhr + " Hours");
        hourSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progres, boolean fromUser) {
                // Shows the real hour count, e.g. minhr 2 and progress 3 show "5 Hours".
                tvhours.setText((minhr + progres) + " Hours");
                ((GuestBookingActivity) getActivity()).setPlaceInformation(cleanerSeekbar.getProgress(), minhr + hourSeekBar.getProgress(), switchbutton.isChecked() ? appPreference.getCurrency() + " " + cleaningSuppply : appPreference.getCurrency() + " 0");

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The suffix shows whether the supply charge applies per booking or per hour, as given by
        // the stored supply type.
        if (appPreference.getCleaningSupplyType().contains("per_booking")) {
            tvSupplyCost.setText(appPreference.getCurrency() + " " + cleaningSuppply + "/bk");
        } else {
            tvSupplyCost.setText(appPreference.getCurrency() + " " + cleaningSuppply + "/hr");
        }

        // Toggling supplies re-sends the summary with either the supply charge or a zero cost;
        // both branches apply the same thumb drawable.
        switchbutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    ((GuestBookingActivity) getActivity()).setPlaceInformation(cleanerSeekbar.getProgress(), minhr + hourSeekBar.getProgress(), appPreference.getCurrency() + " " + cleaningSuppply);
                    switchbutton.setThumbDrawableRes(R.drawable.switch_track);
                } else {
                    ((GuestBookingActivity) getActivity()).setPlaceInformation(cleanerSeekbar.getProgress(), minhr + hourSeekBar.getProgress(), appPreference.getCurrency() + " 0");
                    switchbutton.setThumbDrawableRes(R.drawable.switch_track);
                }
            }
        });


        ((GuestBookingActivity) getActivity()).setPlaceInformation(cleanerSeekbar.getProgress(), minhr + hourSeekBar.getProgress(), switchbutton.isChecked() ? appPreference.getCurrency() + " " + cleaningSuppply : appPreference.getCurrency() + " 0");

    }

    /**
     * Builds and shows a new state dialog on each call, filled with the booking data's state list.
     * A pick comes back through OnItemClick.
     */
    public void showStatePopUp() {

        AlertDialog.Builder alertDialogBuilder1 = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater1 = this.getLayoutInflater();
        View dialogView1 = inflater1.inflate(R.layout.country_dialog, null);
        alertDialogBuilder1.setView(dialogView1);
        RecyclerView rvCountry = dialogView1.findViewById(R.id.rvCountry);

        adapter = new CountryAdapter(getContext(), this);
        rvCountry.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvCountry.setNestedScrollingEnabled(false);
        rvCountry.setHasFixedSize(true);
        rvCountry.setItemViewCacheSize(20);
        adapter.setHasStableIds(true);
        rvCountry.setAdapter(adapter);

        // Requires guestBookingRider to be set; a null value fails here when the dialog opens.
        adapter.addAll(((GuestBookingActivity) getActivity()).guestBookingRider.states);

        alertDialog = alertDialogBuilder1.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog.show();
    }

    /**
     * Builds the neighbourhood dialog without showing it; the neighbourhood click in onViewClicked
     * shows it. It is called only after getNeighbourData has parsed neighBourCountryRider.
     */
    public void showNeighbourPopUp() {

        AlertDialog.Builder alertDialogBuilder1 = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater1 = this.getLayoutInflater();
        View dialogView1 = inflater1.inflate(R.layout.country_dialog, null);
        alertDialogBuilder1.setView(dialogView1);
        RecyclerView rvCountry = dialogView1.findViewById(R.id.rvCountry);
        RegularEditText etSearch = dialogView1.findViewById(R.id.etSearch);

        etSearch.setVisibility(View.VISIBLE);
        neighbourCountryAdapter = new StateAdapter(getContext(), this);
        rvCountry.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvCountry.setAdapter(neighbourCountryAdapter);

        neighbourCountryAdapter.addAll(neighBourCountryRider.locations);


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // An empty query restores the full list; any other text narrows it through filter.
            @Override
            public void afterTextChanged(Editable s) {

                if (s.length() == 0) {
                    neighbourCountryAdapter.addAll(neighBourCountryRider.locations);
                } else {
                    filter(s.toString());
                }
            }
        });


        neighbourhoodDialog = alertDialogBuilder1.create();
        neighbourhoodDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
    }

    /**
     * Asks the server whether the chosen neighbourhood in the selected state can be served. Only a
     * response with error false and an empty msg moves on to moveNext; a non-empty msg is shown as
     * a toast. A response with error true only closes the progress indicator.
     */
    public void checkLocation() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("auth", Constant.AUTH);
        params.put("emid", selectedEmirateId);
        params.put("location", tvNeighbourCountry.getText().toString());

        // The progress indicator is shown and dismissed only while the fragment is visible.
        if (isVisible())
            ((BaseActivity) getActivity()).showProgress("");

        // The request carries the auth constant, selectedEmirateId and the neighbourhood text as a
        // parameter map.
        Call<ResponseBody> call = RetrofitClient.createService(RetrofitService.class).callAPI(URLS.CHECKLOCATION, params);
        // keep the auth key out of the log
        Map<String, String> loggedParams = new HashMap<String, String>(params);
        loggedParams.remove("auth");
        Log.e("URL: " + call.request().url().toString(), "Params = " + loggedParams.toString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // An empty body or empty text skips parsing and only closes the progress
                // indicator.
                if (response.body() != null) {
                    try {
                        String str = response.body().string();
                        Log.e("Available Time Response", ":=" + str);
                        if (str != null && str.length() != 0) {
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            LocationCheck locationCheck = gson.fromJson(str, new TypeToken<LocationCheck>() {
                            }.getType());

                            if (!locationCheck.error) {

                                if(locationCheck.msg.equals("")){
                                    moveNext();
                                }else{
                                    Toast.makeText(getActivity(), locationCheck.msg, Toast.LENGTH_LONG).show();
                                }

                            }
                        }
                        if (isVisible())
                            ((BaseActivity) getActivity()).dismissProgress();
                    } catch (IOException e) {
                        Log.e("Exception = ", e.getMessage());
                        if (isVisible())
                            ((BaseActivity) getActivity()).dismissProgress();
                    }
                } else if (isVisible())
                    ((BaseActivity) getActivity()).dismissProgress();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (isVisible())
                    ((BaseActivity) getActivity()).dismissProgress();
            }
        });
    }

    /**
     * Keeps locations whose name contains the text. The match is case-sensitive, so "Mar" matches
     * "Marina" and "mar" does not. The adapter then gets the matching subset.
     */
    void filter(String text) {
        List<NeighBourCountry.Location> temp = new ArrayList<>();
        for (NeighBourCountry.Location location : neighBourCountryRider.locations) {
            if (location.locationsName.contains(text)) {
                temp.add(location);
            }
        }
        //update recyclerview
        neighbourCountryAdapter.addAll(temp);
    }

    /**
     * One handler for the state field, the neighbourhood field and the Next button.
     */
    @OnClick({R.id.flCountry, R.id.flNeighbourCountry, R.id.tvNext})


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flCountry:
                showStatePopUp();
                break;
            case R.id.flNeighbourCountry:
                // The neighbourhood dialog exists only after a neighbourhood list has loaded, so
                // clicks before that do nothing.
                if (neighbourhoodDialog != null)
                    neighbourhoodDialog.show();
                break;
            case R.id.tvNext:
                // Checks run in order: a neighbourhood must be chosen first, then at least one
                // cleaner, before the server location check.
                if (tvNeighbourCountry.getText().toString().length() == 0) {
                    Toast.makeText(getContext(), "Please Select Neighbourhood", Toast.LENGTH_LONG).show();
                } else if (cleanerSeekbar.getProgress() == 0) {
                    Toast.makeText(getContext(), "Please Select atleast one cleaner", Toast.LENGTH_LONG).show();
                } else {
                    checkLocation();
                }
                break;


        }
    }

    /**
     * Sums company VAT, re-sends the summary, saves this step's choices in the local database and
     * switches the pager to the second step.
     */
    public void moveNext() {
        int vats = 0;
        GuestBooking guestBooking = ((GuestBookingActivity) getActivity()).guestBookingRider;
        if (guestBooking != null && guestBooking.taxes != null) {
            for (int i = 0; i < guestBooking.taxes.size(); i++) {
                try {

                    // VAT values must be whole-number strings; any that fail to parse are logged
                    // and left out, e.g. "5" and "5.5" add up to 5.
                    vats += Integer.parseInt(guestBooking.taxes.get(i).companiesVat);

                } catch (Exception ex) {
                    Log.e("Exception = ", ex.getMessage());
                }
            }
        }


        ((GuestBookingActivity) getActivity()).setPlaceInformation(cleanerSeekbar.getProgress(), minhr + hourSeekBar.getProgress(), switchbutton.isChecked() ? appPreference.getCurrency() + " " + cleaningSuppply : appPreference.getCurrency() + " 0");

        // Reuses the stored booking if there is one. If its cleaner or hour count differs from the
        // current choice, clearGuestDb is called before the new values are written.
        GuestBookingSingleData guestBookingSingleData = databaseHelper.getSingleBooking();

        if (guestBookingSingleData == null) {
            guestBookingSingleData = new GuestBookingSingleData();
        }else if(guestBookingSingleData.getSelectedCleaners()!=cleanerSeekbar.getProgress()||guestBookingSingleData.getSelectedHour()!=minhr + hourSeekBar.getProgress()){
            databaseHelper.clearGuestDb();
        }
        guestBookingSingleData.setSelectedPlace(tvCountry.getText().toString());
        guestBookingSingleData.setState(selectedEmirateId);
        guestBookingSingleData.setNeighbiurHood(tvNeighbourCountry.getText().toString());
        guestBookingSingleData.setSelectedCleaners(cleanerSeekbar.getProgress());
        guestBookingSingleData.setSelectedHour(minhr + hourSeekBar.getProgress());
        guestBookingSingleData.setSupply(switchbutton.isChecked() ? "yes" : "no");
        guestBookingSingleData.setSupplycharge(cleaningSuppply);
        guestBookingSingleData.setVat(vats);

        // An id of 0 marks a record not yet stored, so it is inserted; otherwise the existing
        // record is updated.
        if (guestBookingSingleData.getId() == 0) {
            databaseHelper.insertSingleDataInGuestBooking(guestBookingSingleData);
        } else {
            databaseHelper.updateSingleGuestBooking(guestBookingSingleData);
        }

        ((GuestBookingActivity) getActivity()).vpGeuestLogin.setCurrentItem(1);
        ((GuestBookingTwoFragment) ((GuestBookingActivity) getActivity()).pagerAdapter.getFragment().get(1)).setDataFromPrevious(minhr + hourSeekBar.getProgress());

        // Slides the pager in from 1000 px to the right over 400 ms and keeps the end position.
        TranslateAnimation slide = new TranslateAnimation(1000, 0, 0, 0);
        slide.setDuration(400);
        slide.setFillAfter(true);
        ((GuestBookingActivity) getActivity()).vpGeuestLogin.startAnimation(slide);
    }

    /**
     * A type containing "state" is handled as a state pick; any other type is handled as a
     * neighbourhood pick from the search list.
     */
    @Override
    public void OnItemClick(int adapterPosition, String type) {


        if (type.contains("state")) {
            if (alertDialog != null)
                alertDialog.dismiss();

            tvCountry.setText(adapter.getList().get(adapterPosition).emiratesName);
            // A new state makes the old neighbourhood invalid, so the field is cleared and that
            // state's neighbourhoods are loaded.
            tvNeighbourCountry.setText("");
            getNeighbourData(adapter.getList().get(adapterPosition).emiratesId);

        } else {
            if (neighbourhoodDialog != null)
                neighbourhoodDialog.dismiss();

            // The position indexes the adapter's current list, which may be a filtered subset, not
            // the full location list.
            tvNeighbourCountry.setText(neighbourCountryAdapter.getList().get(adapterPosition).locationsName);
        }
    }

    /**
     * Records the state id before the request so checkLocation and moveNext use it. It then
     * fetches and parses that state's neighbourhoods and rebuilds the neighbourhood dialog if the
     * fragment is still attached.
     */
    public void getNeighbourData(String emirateId) {
        selectedEmirateId = emirateId;
        ((BaseActivity) getActivity()).showProgress("");

        Call<ResponseBody> call = RetrofitClient.createService(RetrofitService.class).getNeighbourData(URLS.LOCATION, Constant.AUTH, emirateId);
        Log.e("getNeighbourData:- ", "URL: " + call.request().url().toString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    try {
                        String str = response.body().string();
                        Log.e("Booking Response", ":=" + str);
                        if (str != null && str.length() != 0) {
                            Gson gson = new GsonBuilder().serializeNulls().create();

                            neighBourCountryRider = gson.fromJson(str, new TypeToken<NeighBourCountry>() {
                            }.getType());

                            // The dialog is built only while attached, because it inflates through
                            // this fragment.
                            if (isAdded())
                                showNeighbourPopUp();
                        }
                        if (isAdded())
                            ((BaseActivity) getActivity()).dismissProgress();
                    } catch (IOException e) {
                        Log.e("Exception = ", e.getMessage());
                        if (isVisible())
                            ((BaseActivity) getActivity()).dismissProgress();
                    }
                } else if (isAdded())
                    ((BaseActivity) getActivity()).dismissProgress();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (isVisible())
                    ((BaseActivity) getActivity()).dismissProgress();

            }
        });
    }


}
