/*
 * Collects a guest's name, email, phone prefix and number, building and apartment on the third
 * page of the guest booking pager, checks the email and phone against the server, saves the form
 * locally and moves to the fourth page. setData fills the prefix spinner from a JSON list held in
 * AppPreference. It also pre-fills the fields from any guest registration the SQLite helper
 * returns. Tapping the building field opens a search dialog: its text drives a Retrofit search,
 * and picking a row or adding a new building writes the name back into the field. Next runs
 * validateData, then checkLogin, then setDataInLocal, which saves the record and hands off to the
 * fourth page through its setDataFromPrevious.
 */
package com.ralroRio.Fragments.GuestBooking;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralroRio.APIClient.RetrofitClient;
import com.ralroRio.Activity.GuestBookingActivity;
import com.ralroRio.Activity.LoginActivity;
import com.ralroRio.Adapter.BuildingAdapter;
import com.ralroRio.CustomViews.EditTexts.RegularEditText;
import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.Interfaces.OnItemClickListner;
import com.ralroRio.Interfaces.RetrofitService;
import com.ralroRio.Model.AddBuilding;
import com.ralroRio.Model.Building;
import com.ralroRio.Model.CheckEmail;
import com.ralroRio.Model.GuestRegistration;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnItemClickListner so BuildingAdapter can report a row tapped in the building dialog
 * back to OnItemClick.
 */
public class GuestBookingThreeFragment extends Fragment implements OnItemClickListner {
    View view;
    @BindView(R.id.tvLogin)
    RegularTextview tvLogin;
    @BindView(R.id.etName)
    RegularEditText etName;
    @BindView(R.id.etEmail)
    RegularEditText etEmail;
    @BindView(R.id.spContryCode)
    Spinner spContryCode;
    @BindView(R.id.etMobileNo)
    RegularEditText etMobileNo;
    @BindView(R.id.tvSelectBuildingArea)
    RegularEditText tvSelectBuildingArea;
    @BindView(R.id.etApartment)
    RegularEditText etApartment;
    @BindView(R.id.tvBack)
    RegularTextview tvBack;
    @BindView(R.id.tvNext)
    RegularTextview tvNext;
    @BindView(R.id.llButton)
    LinearLayout llButton;
    /**
     * Replaced wholesale in setData from the stored JSON; the spinner adapter and the selection
     * listener both use this same list, so a spinner position maps straight to its text.
     */
    private List<String> phoneExtension = new ArrayList<>();
    /**
     * Stays empty until the spinner reports a selection; setDataInLocal stores whatever value it
     * holds at that moment.
     */
    private String selectedPhoneExtention = "";
    private DatabaseHelper databaseHelper;
    private BuildingAdapter adapter;
    /**
     * Reassigned each time showBuildingBuildingPopup builds a dialog; the search watcher and the
     * network callbacks reach the current dialog's views through these fields.
     */
    private RegularTextview tvBuildingName, tvAddBuildingName;
    RecyclerView rvCountry;
    private LinearLayout llAddBuilding, llProgress;
    /**
     * Holds the most recently built building dialog. A row pick, the addBuilding response and the
     * error branch of checkLogin all dismiss it.
     */
    private AlertDialog alertDialog;
    AppPreference appPreference;
    /**
     * Only the building search keeps its call here, so a newer search can cancel the one still in
     * flight; the other requests use local calls.
     */
    Call<ResponseBody> call;

    /**
     * Public hook for refreshing the form from outside the fragment; it just reruns setData.
     */
    public void setDataFromPrevious() {
        setData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_guest_booking_three, container, false);
        // Binding must come before setColor and setHeight, because both use bound views (tvNext,
        // tvBack, tvLogin, llButton), which are null until bound.
        ButterKnife.bind(this, view);
        // Created before setColor, which reads the company colour from it.
        appPreference = new AppPreference(getActivity());
        databaseHelper = new DatabaseHelper(getActivity());
        setColor();
        setHeight();
        return view;
    }

    /**
     * Lifts the button row clear of a band as tall as the theme's action bar. The bar size is
     * converted to pixels for this display and 20 px is added, so a 56dp bar at density 3 gives a
     * bottom margin of 168 + 20 = 188 px. If the theme does not resolve actionBarSize, the layout
     * params are left untouched.
     */
    public void setHeight() {
        TypedValue tv = new TypedValue();
        if (getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, metrics);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.setMargins(0, 20, 0, actionBarHeight + 20);
            llButton.setGravity(Gravity.CENTER);
            llButton.setLayoutParams(layoutParams);
        }
    }

    /**
     * Applies the company primary colour string to the Next background tint and to the Back and
     * Login text; Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    public void setColor() {
        Drawable unwrappedDrawable = tvNext.getBackground();
        Drawable drawable = DrawableCompat.wrap(unwrappedDrawable);
        DrawableCompat.setTint(drawable, Color.parseColor(appPreference.getCompanyPrimaryColor()));
        tvBack.setTextColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        tvLogin.setTextColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
    }

    /**
     * Rebuilds the spinner on every call, then restores saved values. The spinner is filled before
     * setSelection so the restored index refers to this list.
     */
    public void setData() {
        String phoneExt = appPreference.getPhoneExt();
        // The preference holds a JSON array of strings; Gson turns it into the list the spinner
        // shows, with the generic list type supplied by Guava's TypeToken.
        phoneExtension = new Gson().fromJson(phoneExt, new TypeToken<ArrayList<String>>() {
        }.getType());
        Log.e("Phone Ext = ", phoneExt);
        ArrayAdapter<String> adapterPhoneExt = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, phoneExtension);
        adapterPhoneExt.setDropDownViewResource(R.layout.spinner_item);
        spContryCode.setAdapter(adapterPhoneExt);
        spContryCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is resolved against phoneExtension, the list given to the adapter,
                // so the stored value is exactly the text shown.
                selectedPhoneExtention = phoneExtension.get(position);
                Log.e("Selected Phone  Ext=>", selectedPhoneExtention);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // A null result leaves the form as it is; otherwise every field, including the building
        // text, is restored from the stored record.
        GuestRegistration guestRegistration = databaseHelper.getGuestBookingRegistration();
        if (guestRegistration != null) {
            etName.setText(guestRegistration.getName());
            etEmail.setText(guestRegistration.getEmaild());
            etMobileNo.setText(guestRegistration.getMobileNo());
            tvSelectBuildingArea.setText(guestRegistration.getBuilding());
            // setSelection picks the saved prefix by its position in the freshly loaded list; the
            // selection listener then updates selectedPhoneExtention.
            spContryCode.setSelection(phoneExtension.indexOf(guestRegistration.getMobileStart()));
            etApartment.setText(guestRegistration.getApartment());
        }


    }

    /**
     * Builds a new search dialog on each open, replacing the adapter and view fields left by the
     * previous one. Each text change runs a server search, an empty query clears the results, and
     * the add row sends the typed text to addBuilding.
     */
    public void showBuildingBuildingPopup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = getLayoutInflater().inflate(R.layout.country_dialog, null);
        builder.setView(dialogView);
        rvCountry = dialogView.findViewById(R.id.rvCountry);
        RegularEditText etSearch = dialogView.findViewById(R.id.etSearch);
        etSearch.setVisibility(View.VISIBLE);
        llAddBuilding = dialogView.findViewById(R.id.llAddBuilding);
        llProgress = dialogView.findViewById(R.id.llProgress);
        tvAddBuildingName = dialogView.findViewById(R.id.tvAddBuildingName);
        tvBuildingName = dialogView.findViewById(R.id.tvBuildingName);
        // Passing this fragment as the listener routes row taps to OnItemClick, which reads the
        // tapped row from this same adapter.
        adapter = new BuildingAdapter(getContext(), this);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvCountry.setLayoutManager(llm);
        rvCountry.setAdapter(adapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable mEdittable) {
                // With empty text there is nothing to search, so both the progress and add rows
                // are hidden and the list is cleared. Otherwise stale results are cleared and
                // progress is shown, and the response decides whether rows or the add option
                // appear.
                if (mEdittable.length() == 0) {
                    llProgress.setVisibility(View.GONE);
                    llAddBuilding.setVisibility(View.GONE);
                    adapter.clearData();
                } else {
                    llProgress.setVisibility(View.VISIBLE);
                    llAddBuilding.setVisibility(View.GONE);
                    adapter.clearData();
                    getBuildingArea(mEdittable.toString());
                }
                // tvBuildingName mirrors the query, so the add action submits exactly what was
                // typed: typing "Marina" and tapping add sends "Marina".
                tvBuildingName.setText(mEdittable.toString());

            }
        });
        tvAddBuildingName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBuilding(tvBuildingName.getText().toString());
            }
        });
        alertDialog = builder.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog.show();
    }

    /**
     * Searches buildings by name once per text change. The previous call is cancelled first, so
     * only the latest query's response fills the adapter; Retrofit reports a cancelled call
     * through onFailure rather than onResponse.
     */
    public void getBuildingArea(String buildingName) {
        // Only the latest search request is kept
        if (call != null)
            call.cancel();
        call = RetrofitClient.createService(RetrofitService.class).
                getBuilding(URLS.SEARCH_BUILDING, Constant.AUTH, buildingName);
        Log.e("URL: " + call.request().url().toString(), "...........");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit gives a null body for non-success statuses, and then parsing is
                // skipped.
                if (response.body() != null) {
                    try {
                        String mResponse = response.body().string();
                        Log.e("Available Time Response", ":=" + mResponse);
                        if (mResponse != null && mResponse.length() != 0) {
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            Building building = gson.fromJson(mResponse, new com.google.gson.reflect.TypeToken<Building>() {
                            }.getType());
                            // A non-empty list fills the adapter and hides both rows. An empty
                            // list clears the adapter and shows the add-building row so the typed
                            // name can be submitted.
                            if (building.buildings.size() > 0) {
                                adapter.addAll(building.buildings);
                                llProgress.setVisibility(View.GONE);
                                llAddBuilding.setVisibility(View.GONE);
                            } else {
                                adapter.clearData();
                                llProgress.setVisibility(View.GONE);
                                llAddBuilding.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (IOException e) {
                        Log.e("Exception = ", e.getMessage());
                    }
                }
                if (isVisible() && isVisible()) {
                    ((BaseActivity) getActivity()).dismissProgress();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (isVisible()) {
                    ((BaseActivity) getActivity()).dismissProgress();

                }
            }
        });
    }

    /**
     * Posts the typed name as a new building for the stored country code. If the parsed response
     * has error false, the dialog closes and the name fills the building field. If error is true,
     * the dialog only closes and the field keeps its earlier text.
     */
    public void addBuilding(String buildingName) {
        final Map<String, String> params = new HashMap<>();
        params.put("auth", Constant.AUTH);
        params.put("country_code", appPreference.getCountryCode());
        params.put("clients_buildings", buildingName);
        if (isVisible()) {
            ((BaseActivity) getActivity()).showProgress("");
        }
        Call<ResponseBody> call = RetrofitClient.createService(RetrofitService.class).callAPI(URLS.INSERTBUILDING, params);
        // The log gets a copy without the auth entry, so the auth constant stays out of the log
        // while the request still sends it.
        Map<String, String> loggedParams = new HashMap<>(params);
        loggedParams.remove("auth");
        Log.e("URL: " + call.request().url().toString(), "Params = " + loggedParams.toString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    try {
                        String mResponse = response.body().string();
                        Log.e("Building Response", ":=" + mResponse);
                        if (mResponse != null && mResponse.length() != 0) {
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            AddBuilding addBuilding = gson.fromJson(mResponse, new com.google.gson.reflect.TypeToken<AddBuilding>() {
                            }.getType());
                            if (!addBuilding.error) {
                                alertDialog.dismiss();
                                tvSelectBuildingArea.setText(buildingName);
                            } else {
                                alertDialog.dismiss();
                            }
                        }
                    } catch (IOException e) {
                        Log.e("Exception = ", e.getMessage());
                    }
                }
                if (isVisible()) {
                    ((BaseActivity) getActivity()).dismissProgress();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (isVisible()) {
                    ((BaseActivity) getActivity()).dismissProgress();
                }
            }
        });
    }

    /**
     * Single click handler bound by the binding class. Back moves the pager to index 1 and Next
     * starts validation.
     */
    @OnClick({R.id.tvSelectBuildingArea, R.id.tvBack, R.id.tvNext, R.id.llLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSelectBuildingArea:
                showBuildingBuildingPopup();
                break;
            case R.id.tvBack:
                ((GuestBookingActivity) getActivity()).vpGeuestLogin.setCurrentItem(1);
                break;
            case R.id.tvNext:
                validateData();
                break;
            case R.id.llLogin:
                break;
        }
    }

    public static boolean isEmailValid(String email) {
        Pattern pattern;
        Matcher matcher;
        final String EMAIL_PATTERN = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        pattern = Pattern.compile(EMAIL_PATTERN, Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Checks the fields in screen order and stops at the first failure, marking only that field;
     * checkLogin is reached only when all checks pass. The apartment is trimmed before its check,
     * so spaces alone fail there, while name, phone and building only need a non-zero length.
     */
    public void validateData() {
        if (etName.length() == 0) {
            etName.setError("User name is required!");
            etName.requestFocus();
        } else if (!isEmailValid(etEmail.getText().toString())) {
            etEmail.setError("Valid email is required!");
            etEmail.requestFocus();
        } else if (etMobileNo.getText().toString().length() == 0) {
            etMobileNo.setError("Phone Number is required!");
            etMobileNo.requestFocus();
        } else if (tvSelectBuildingArea.getText().toString().length() == 0) {
            // The building field gets a toast as well as the error, and focus is not moved to it.
            Toast.makeText(getActivity(), "Please Select Building/Area", Toast.LENGTH_LONG).show();
            tvSelectBuildingArea.setError("Please Select Building/Area");
        } else if (etApartment.getText().toString().trim().isEmpty()) {
            etApartment.setError("Appartment is required!");
            etApartment.requestFocus();
        } else {
            checkLogin();
        }
    }

    /**
     * Asks the server whether the email or phone is already registered. Email is tested first, so
     * when both exist only the email error is shown. Only when neither comes back as "Existing" is
     * the form saved and the pager advanced.
     */
    public void checkLogin() {
        if (isVisible()) {
            ((BaseActivity) getActivity()).showProgress("");
        }
        Call<ResponseBody> call = RetrofitClient.createService(RetrofitService.class).
                checkLoginDetail(URLS.EMAILCHECK, Constant.AUTH, etEmail.getText().toString(), etMobileNo.getText().toString());
        Log.e("URL: " + call.request().url().toString(), " ...");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    try {
                        String mResponse = response.body().string();
                        Log.e("Building Response", ":=" + mResponse);
                        if (mResponse != null && mResponse.length() != 0) {
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            CheckEmail checkEmail = gson.fromJson(mResponse, new com.google.gson.reflect.TypeToken<CheckEmail>() {
                            }.getType());
                            if (!checkEmail.error) {
                                // equalsIgnoreCase means "existing" or "EXISTING" also counts as a
                                // match.
                                if (checkEmail.emailChk.equalsIgnoreCase("Existing")) {
                                    etEmail.setError("This Email is already existing!");
                                    etEmail.requestFocus();
                                } else if (checkEmail.phoneChk.equalsIgnoreCase("Existing")) {
                                    etMobileNo.setError("This Mobile No  is already existing!");
                                    etMobileNo.requestFocus();
                                } else {
                                    setDataInLocal();
                                }
                            } else {
                                if (alertDialog != null)
                                    alertDialog.dismiss();
                                Toast.makeText(getActivity(), "Something went wrong, please try again", Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (IOException e) {
                        Log.e("Exception = ", e.getMessage());
                    }
                }
                if (isVisible()) {
                    ((BaseActivity) getActivity()).dismissProgress();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (isVisible()) {
                    ((BaseActivity) getActivity()).dismissProgress();
                }
            }
        });
    }

    /**
     * Updates the record returned by getGuestBookingRegistration when there is one, otherwise
     * inserts a new one with the same six fields. It then moves the pager to index 3 and calls
     * setDataFromPrevious on the fragment at index 3 of the pager adapter's list.
     */
    public void setDataInLocal() {
        GuestRegistration guestRegistration1 = databaseHelper.getGuestBookingRegistration();
        if (guestRegistration1 != null) {
            guestRegistration1.setApartment(etApartment.getText().toString());
            guestRegistration1.setBuilding(tvSelectBuildingArea.getText().toString());
            guestRegistration1.setName(etName.getText().toString());
            guestRegistration1.setEmaild(etEmail.getText().toString());
            guestRegistration1.setMobileNo(etMobileNo.getText().toString());
            guestRegistration1.setMobileStart(selectedPhoneExtention);
            databaseHelper.updateGuestRegistration(guestRegistration1);
        } else {
            guestRegistration1 = new GuestRegistration();
            guestRegistration1.setApartment(etApartment.getText().toString());
            guestRegistration1.setBuilding(tvSelectBuildingArea.getText().toString());
            guestRegistration1.setName(etName.getText().toString());
            guestRegistration1.setEmaild(etEmail.getText().toString());
            guestRegistration1.setMobileNo(etMobileNo.getText().toString());
            guestRegistration1.setMobileStart(selectedPhoneExtention);
            databaseHelper.insertIntoGuestRegistration(guestRegistration1);
        }
        ((GuestBookingActivity) getActivity()).vpGeuestLogin.setCurrentItem(3);
        ((GuestBookingFourFragment) ((GuestBookingActivity) getActivity()).pagerAdapter.getFragment().get(3)).setDataFromPrevious();
        // Slides the pager in from 1000 px to the right over 400 ms; setFillAfter keeps it at the
        // end position once the animation stops.
        final TranslateAnimation anim = new TranslateAnimation(1000, 0, 0, 0);
        anim.setDuration(400);
        anim.setFillAfter(true);
        ((GuestBookingActivity) getActivity()).vpGeuestLogin.startAnimation(anim);
    }

    /**
     * BuildingAdapter calls this on a row tap. The position indexes the adapter's current list,
     * and the row's sublocation name, not the value argument, becomes the building text.
     */
    @Override
    public void OnItemClick(int position, String value) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        Building.Building_ buildingArea = adapter.getList().get(position);
        tvSelectBuildingArea.setText(buildingArea.sublocationsName);
    }


    /**
     * Opens LoginActivity with the extra "from" set to "guest".
     */
    @OnClick(R.id.tvLogin)
    public void tvLoginClick() {
        Intent i = new Intent(getActivity(), LoginActivity.class);
        i.putExtra("from", "guest");
        startActivity(i);
    }
}
