/*
 * Shows and edits a customer's account details, booking defaults, password and avatar, and sends
 * each section to its own endpoint through RetrofitService. onCreateView binds the views, tints
 * the controls and starts the profile and avatar requests. The profile response fills the shared
 * lists (emirates, phone prefix, bedrooms, bathrooms, hours) and installs the spinner adapters.
 * The listeners registered in setSpinner then copy each selection into the String fields that the
 * save handlers read. Choosing an emirate fetches its locations for the neighbourhood spinner, and
 * a search dialog fills the building label either from a picked result or from a newly added name.
 * Most requests show the host BaseActivity's progress indicator only while the fragment is
 * visible, and hide it from their response or failure callbacks.
 */
package com.ralroRio.Fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ralroRio.APIClient.RetrofitClient;
import com.ralroRio.Activity.HomeActivity;
import com.ralroRio.Adapter.BuildingAdapter;
import com.ralroRio.Adapter.BuildingSpinnerAdapter;
import com.ralroRio.CustomViews.EditTexts.RegularEditText;
import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.Interfaces.OnItemClickListner;
import com.ralroRio.Interfaces.RetrofitService;
import com.ralroRio.Model.AddBuilding;
import com.ralroRio.Model.Building;
import com.ralroRio.Model.LocationData;
import com.ralroRio.Model.ProfileData;
import com.ralroRio.Model.ServiceCharge;
import com.ralroRio.R;
import com.ralroRio.Utils.AppPreference;
import com.ralroRio.Utils.BaseActivity;
import com.ralroRio.Utils.Constant;
import com.ralroRio.Utils.FilePath;
import com.ralroRio.Utils.FileUtil;
import com.ralroRio.Utils.NeighbourSearchableSpinner;
import com.ralroRio.Utils.NetworkConnection;
import com.ralroRio.Utils.URLS;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingFragment extends Fragment implements OnItemClickListner {

    private static final String TAG = "SettingFragment";
    /**
     * Request code for the gallery pick started in CheckImageChnage; onActivityResult handles only
     * results that carry this code.
     */
    private static final int INTENT_REQUEST_CODE = 100;

    /**
     * The selection fields below are written by the spinner and checkbox listeners in setSpinner
     * and read by onViewClicked and checkAccountDetails. They stay null until a spinner reports a
     * selection, which happens once getProfileDetails has installed its adapter.
     */
    String bathroomcount;
    /**
     * Numeric bedroom value derived in onViewClicked: "0" for "Studio", otherwise the text before
     * "Bedroom".
     */
    String bed;
    String bedroomcount;
    String buildingtype;
    String hoursname;
    /**
     * Emirate id looked up by name in emirates_nameList; sent to the location request and to the
     * profile update.
     */
    String selected_Id;
    /**
     * "yes" or "no" from the checkbox listener, or the server's clients_cleaning_supplies value
     * once the profile loads.
     */
    String supplyText;
    /**
     * Phone prefix taken from spPhoneExtention, whose list holds only the prefix returned with the
     * profile.
     */
    String startNumber;
    AppPreference appPreference;

    /**
     * Views bound by ButterKnife in onCreateView; they can only be used after ButterKnife.bind has
     * run.
     */
    @BindView(R.id.ivProfile)
    ImageView ivProfile;
    @BindView(R.id.tvAvtar)
    RegularTextview tvAvtar;
    @BindView(R.id.etRecord)
    RegularEditText etRecord;
    @BindView(R.id.tvRecord)
    RegularTextview tvRecord;

    @BindView(R.id.etName)
    RegularEditText etName;
    @BindView(R.id.tvName)
    RegularTextview tvName;

    @BindView(R.id.etPhoneNo)
    RegularEditText etPhoneNo;
    @BindView(R.id.tvPhone)
    RegularTextview tvPhone;
    @BindView(R.id.spPhoneExtention)
    Spinner spPhoneExtention;
    @BindView(R.id.etEmail)
    RegularEditText etEmail;
    @BindView(R.id.tvEmail)
    RegularTextview tvEmail;

    @BindView(R.id.spEmirates)
    Spinner spEmirates;
    @BindView(R.id.tvEmirates)
    RegularTextview tvEmirates;

    @BindView(R.id.spBuildingtype)
    Spinner spBuildingtype;
    @BindView(R.id.tvBuilingType)
    RegularTextview tvBuilingType;

    @BindView(R.id.spNaighbour)
    NeighbourSearchableSpinner spNaighbour;
    @BindView(R.id.neighbourhood)
    RegularTextview neighbourhood;

    @BindView(R.id.tvAppOrBuild)
    RegularTextview tvAppOrBuild;
    @BindView(R.id.etAppartment)
    RegularEditText etAppartment;

    @BindView(R.id.etOldPaswd)
    RegularEditText etOldPaswd;
    @BindView(R.id.tvOldPswd)
    RegularTextview tvOldPswd;

    @BindView(R.id.etNewPswd)
    RegularEditText etNewPswd;
    @BindView(R.id.tvNewPswd)
    RegularTextview tvNewPswd;

    @BindView(R.id.etConfirmPswd)
    RegularEditText etConfirmPswd;
    @BindView(R.id.tvConfirmPswd)
    RegularTextview tvConfirmPswd;

    @BindView(R.id.btnSaveAccDetails)
    Button btnSaveAccDetails;
    @BindView(R.id.btSaveBooking)
    Button btSaveBooking;
    @BindView(R.id.tvSavePassword)
    Button tvSavePassword;
    @BindView(R.id.btnChnageProfile)
    Button btnChnageProfile;

    @BindView(R.id.spBedRoom)
    Spinner spBedRoom;
    @BindView(R.id.tvBedroom)
    RegularTextview tvBedroom;
    @BindView(R.id.spBathroom)
    Spinner spBathroom;
    @BindView(R.id.tvBathroom)
    RegularTextview tvBathroom;
    @BindView(R.id.spHours)
    Spinner spHours;
    @BindView(R.id.tvHours)
    RegularTextview tvHours;
    @BindView(R.id.checkCleanSupply)
    CheckBox checkCleanSupply;
    @BindView(R.id.tvCleanSupply)
    RegularTextview tvCleanSupply;
    @BindView(R.id.tvAccountDet)
    RegularTextview tvAccountDet;
    @BindView(R.id.tvChnagePaswd)
    RegularTextview tvChnagePaswd;
    @BindView(R.id.tvBookingDetails)
    RegularTextview tvBookingDetails;

    @BindView(R.id.tvBuidingName)
    RegularTextview tvBuidingName;
    @BindView(R.id.tvSelectBuildingArea)
    RegularTextview tvSelectBuildingArea;

    /**
     * Views of the building search dialog. They are reassigned each time showBuildingBuildingPopup
     * builds a dialog, so callbacks act on the dialog opened most recently.
     */
    private RegularTextview tvBuildingName;
    private RegularTextview tvAddBuildingName;
    /**
     * The current building dialog, dismissed by OnItemClick and by the addBuilding response.
     */
    private AlertDialog alertDialog;
    RecyclerView rvCountry;
    /**
     * Holds the search results shown in the dialog; OnItemClick reads the chosen entry from its
     * list by position.
     */
    private BuildingAdapter adapter;
    private LinearLayout llProgress;
    private LinearLayout llAddBuilding;
    /**
     * The pending building search, kept so that getBuildingArea can cancel it when a newer keyword
     * arrives.
     */
    Call<ResponseBody> call;
    BuildingSpinnerAdapter buildingSpinnerAdapter;

    /**
     * Content URI of the picked image. It is set in onActivityResult and read by getUpdateImage to
     * find the file name.
     */
    private Uri uri;
    private int PICK_IMAGE_REQUEST = 1;

    /**
     * Request code passed to requestPermissions by mayRequestPermission.
     */
    private int PERMISSION_REQUEST_CODE = 1102;
    /**
     * File resolved from uri. Its name is the multipart file name and, after upload, the last
     * segment of the avatar URL loaded into ivProfile.
     */
    private File fle;

    /**
     * Maps each emirate display name to its id, filled alongside emirateNameList. It is not
     * cleared on reload, so a repeated name replaces its earlier id.
     */
    HashMap<String, String> emirates_nameList = new
            HashMap<String, String>();
    /**
     * Each list below backs one spinner adapter, so a spinner position is also an index into its
     * list; the listeners rely on this.
     */
    private List<String> hourslist = new ArrayList<String>();
    private List<String> bathroomlist = new ArrayList<String>();
    private List<String> bedroomlist = new ArrayList<String>();
    List<String> emirateNameList = new ArrayList<String>();
    List<String> buildingList = new ArrayList<String>();
    List<String> locationList = new ArrayList<String>();
    ArrayList<String> listPhoneExt = new ArrayList<String>();
    /**
     * Assigned from the R.array.Appartment resource in the profile response, just before
     * spBuildingtype gets an adapter built on it.
     */
    List<String> buildingtypeList;
    /**
     * Base URL for uploaded avatars: Constant.maidURL with "maids/" removed. After an upload it is
     * joined with "clients/" and the file name.
     */
    private String selectimage_url;
    /**
     * Location text field, found in setColor; it is set from the profile's places and checked in
     * checkAccountDetails.
     */
    private AutoCompleteTextView autoCompleteTextView;

    /**
     * Inflates the layout and binds views, then creates AppPreference, because setColor reads the
     * company color from it. setColor must run before the requests start because it looks up
     * autoCompleteTextView, which the profile response writes into. Retrofit delivers enqueued
     * callbacks later on the main thread, so setSpinner's listeners are in place before any
     * response installs adapters. While onCreateView runs the fragment's view is not yet attached,
     * so isVisible() is false and the two loads skip showing progress.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // Must come before any use of a @BindView field.
        ButterKnife.bind(this, view);
        appPreference = new AppPreference(getActivity());

        setColor(view);
        getProfileDetails(appPreference.getCustomerId());
        getImage(appPreference.getCustomerId());
        setSpinner();


        return view;
    }

    /**
     * Tints the three save buttons with the company primary color. Color.parseColor throws
     * IllegalArgumentException if the stored string is not a parsable color.
     */
    public void setColor(View view) {

        autoCompleteTextView = view.findViewById(R.id.spinnerEdit);
        btnSaveAccDetails.setBackgroundColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        btSaveBooking.setBackgroundColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        tvSavePassword.setBackgroundColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));

        // CompoundButton.getButtonDrawable exists only from API 23, so older devices keep the
        // default checkbox tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            checkCleanSupply.getButtonDrawable().setColorFilter(Color.parseColor(appPreference.getCompanyPrimaryColor()), PorterDuff.Mode.SRC_IN);
        }
        // The phone number stays as loaded from the profile, but checkAccountDetails still sends
        // its text.
        etPhoneNo.setEnabled(false);
    }

    /**
     * Registers one listener per spinner and one for the checkbox. Each listener maps the position
     * back to the list that backs that spinner's adapter. A Spinner reports its initial or
     * programmatic selection after layout, so installing adapters in getProfileDetails fills these
     * fields without any user input.
     */
    public void setSpinner() {

        spEmirates.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                // The selected name is resolved to its id; for example, with emirateNameList
                // ["A","B"] and position 1, selected_Id becomes emirates_nameList.get("B"). The
                // location list for that id is then fetched. Because spEmirates is disabled after
                // loading, this normally fires from the selection set in getProfileDetails.
                selected_Id = emirates_nameList.get(emirateNameList.get(position).toString());
                getLoacationData(selected_Id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spBuildingtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                // Holds the resource string at this position; checkAccountDetails sends it as the
                // building type.
                buildingtype = buildingtypeList.get(position);
                Log.e("buildingtype", ".........." + buildingtype);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spPhoneExtention.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // listPhoneExt has a single entry, so this is the profile's own prefix.
                startNumber = listPhoneExt.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spBedRoom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                // Holds the label itself, "Studio" or e.g. "3 Bedroom"; onViewClicked parses the
                // number out of it.
                bedroomcount = bedroomlist.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spBathroom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                bathroomcount = bathroomlist.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spHours.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                // Labels look like "1.5 Hours"; the number is split out on save.
                hoursname = String.valueOf(hourslist.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        checkCleanSupply.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked maps to "yes" and unchecked to "no", the values the booking update
                // sends.
                if (b) {
                    supplyText = "yes";
                } else {
                    supplyText = "no";
                }
            }
        });
    }

    /**
     * Routes the four bound buttons to their handlers; each handler does its own validation.
     */
    @OnClick({R.id.btSaveBooking, R.id.btnChnageProfile, R.id.btnSaveAccDetails, R.id.tvSavePassword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btSaveBooking:
                if (NetworkConnection.isOnline(getActivity())) {
                    // Parses the bedroom label. "Studio" gives "0". "3 Bedroom".split("Bedroom",
                    // 2) gives ["3 ", ""], so bed is "3 " with its trailing space. Precondition:
                    // the profile has loaded and the listeners have set bedroomcount,
                    // bathroomcount and hoursname.
                    if (bedroomcount.equalsIgnoreCase("Studio")) {
                        bed = "0";
                    } else {
                        bed = bedroomcount.split("Bedroom", 2)[0];
                    }
                    // Same split for the other labels: "2 Bathroom" gives "2 " and "1.5 Hours"
                    // gives "1.5 ".
                    String bathroom = bathroomcount.split("Bathroom", 2)[0];
                    String hours = hoursname.split("Hours", 2)[0];
                    getUpdateBookingDetails(appPreference.getCustomerId(), bed, bathroom, hours, supplyText);
                } else {
                    // Offline: no request is made, only a snackbar with the network message.
                    Snackbar.make(view, NetworkConnection.NO_NETWORK, Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
                break;
            case R.id.btnChnageProfile:
                CheckImageChnage();
                break;
            case R.id.btnSaveAccDetails:
                checkAccountDetails();
                break;
            case R.id.tvSavePassword:
                CheckPassword();
                break;
        }
    }

    /**
     * Returns true below API 23, where permissions are granted at install, and also when both
     * storage permissions are already granted. Otherwise it asks for both and returns false, so a
     * caller has to wait for the permission result before going on.
     */
    private boolean mayRequestPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        ActivityCompat.requestPermissions(getActivity(),
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                PERMISSION_REQUEST_CODE);
        return false;
    }


    /**
     * grantResults is empty when the request is interrupted; only that case shows a toast, and
     * denied results of nonzero length pass silently.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length == 0) {
            Toast.makeText(getContext(), "Permission Denied, You cannot access sms", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Opens the building search dialog when the building label is tapped.
     */
    @OnClick(R.id.tvSelectBuildingArea)
    public void tvSelectBuildingAreaClick() {
        showBuildingBuildingPopup();
    }

    /**
     * Builds a new dialog with a fresh BuildingAdapter each time it is shown and stores its views
     * in fields, so the search and add callbacks update this dialog. Typing searches, tapping a
     * result goes to OnItemClick, and the add row posts the typed name through addBuilding.
     */
    public void showBuildingBuildingPopup() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.country_dialog, null);
        builder.setView(view);

        rvCountry = view.findViewById(R.id.rvCountry);
        RegularEditText etSearch = view.findViewById(R.id.etSearch);
        etSearch.setVisibility(View.VISIBLE);
        llAddBuilding = view.findViewById(R.id.llAddBuilding);
        llProgress = view.findViewById(R.id.llProgress);
        tvAddBuildingName = view.findViewById(R.id.tvAddBuildingName);
        tvBuildingName = view.findViewById(R.id.tvBuildingName);

        // The fragment is passed as the item listener, so a tapped result lands in OnItemClick.
        adapter = new BuildingAdapter(getContext(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvCountry.setLayoutManager(linearLayoutManager);
        rvCountry.setAdapter(adapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text hides both the progress and the add row and clears the results. Any
                // other text shows progress, clears the old results and starts a search for the
                // full current text.
                if (editable.length() == 0) {
                    llProgress.setVisibility(View.GONE);
                    llAddBuilding.setVisibility(View.GONE);
                    adapter.clearData();
                } else {
                    llProgress.setVisibility(View.VISIBLE);
                    llAddBuilding.setVisibility(View.GONE);
                    adapter.clearData();
                    getBuildingArea(editable.toString());
                }
                // Mirrors the typed text into tvBuildingName, which the add row reads, so adding
                // uses exactly what was typed.
                tvBuildingName.setText(editable.toString());
            }
        });

        // Adds the building named by the mirrored text, not by a search result.
        tvAddBuildingName.setOnClickListener(view1 -> addBuilding(tvBuildingName.getText().toString()));

        alertDialog = builder.create();
        // The window animation style is set after create and before show, when getWindow() is
        // available.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog.show();

    }

    /**
     * Searches buildings by keyword. Any earlier search still pending is cancelled first, so
     * typing "ab" drops the request for "a" and only the newest results fill the adapter. A
     * cancelled call reaches onFailure, which only hides progress.
     */
    public void getBuildingArea(String keyword) {

        if (call != null) {
            call.cancel();
        }
        RetrofitService retrofitService =
                RetrofitClient.createService(RetrofitService.class);


        // Stored in the field so the next keystroke can cancel it.
        call = retrofitService.getBuilding(URLS.SEARCH_BUILDING, Constant.AUTH, keyword);

        Log.e("URL: " + call.request().url().toString(), "...........");

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.body() != null) {
                    try {
                        String message = response.body().string();
                        Log.e("Available Time Response", ":=" + message);
                        if (message != null && message.length() != 0) {

                            Gson gson = new GsonBuilder()
                                    .serializeNulls()
                                    .create();
                            TypeToken<Building> token = new TypeToken<Building>() {
                            };
                            Building building = gson.fromJson(message, token.getType());

                            // A non-empty result list fills the adapter and hides the add row. An
                            // empty list clears the adapter and shows the add row, which lets the
                            // user add the typed name.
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

                // This method shows no progress itself; it hides the activity indicator when the
                // fragment is visible.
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
     * Posts the typed building name as a form map with the auth value and the stored country code.
     * On a non-error reply it closes the dialog and puts the name on the building label. On an
     * error reply it closes the dialog and leaves the label as it was. Progress is hidden after
     * any response or failure while the fragment is visible.
     */
    public void addBuilding(String keyword) {
        Map<String, String> map = new HashMap<>();
        map.put("auth", Constant.AUTH);
        map.put("country_code", appPreference.getCountryCode());
        map.put("clients_buildings", keyword);

        if (isVisible()) {
            ((BaseActivity) getActivity()).showProgress("");
        }

        RetrofitService retrofitService =
                RetrofitClient.createService(RetrofitService.class);

        Call call = retrofitService.callAPI(URLS.INSERTBUILDING, map);

        // Logs the URL and form map, auth value included.
        Log.e("URL: " + call.request().url().toString(), "Params = " + map.toString());

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.body() != null) {
                    try {
                        String message = response.body().string();
                        Log.e("Building Response", ":=" + message);
                        if (message != null && message.length() != 0) {

                            Gson gson = new GsonBuilder()
                                    .serializeNulls()
                                    .create();
                            TypeToken<AddBuilding> token = new TypeToken<AddBuilding>() {
                            };
                            AddBuilding addBuildingResult = gson.fromJson(message, token.getType());

                            // The label changes only when the reply's error flag is false.
                            if (!addBuildingResult.error) {
                                alertDialog.dismiss();
                                tvSelectBuildingArea.setText(keyword);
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
     * Checks name, phone, email, location, building and apartment in that order and marks only the
     * first empty one. When all are filled it sends the update with the prefix, emirate id and
     * building type that the spinner listeners stored.
     */
    public void checkAccountDetails() {
        if (etName.getText().toString().isEmpty()) {
            etName.setError("ClientName is required!");
        } else if (etPhoneNo.getText().toString() == null || etPhoneNo.getText().toString().isEmpty()) {
            etPhoneNo.setError("Phonenumber is required!");
        } else if (etEmail.getText().toString().isEmpty()) {
            etEmail.setError("Email is required!");
        } else if (autoCompleteTextView.getText().toString().isEmpty()) {
            autoCompleteTextView.setError("Client location is required!");
        }else if (tvSelectBuildingArea.getText().toString().isEmpty()) {
            autoCompleteTextView.setError("Client Building is required!");
        } else if (etAppartment.getText().toString().isEmpty()) {
            etAppartment.setError("Appartment/Building is required!");

        } else {
            // Arguments follow getUpdateProfile's parameter order; the last two, state and zip
            // code, are sent as empty strings.
            getUpdateProfile(appPreference.getCustomerId(), etName.getText().toString(), startNumber, etEmail.getText().toString(), selected_Id, buildingtype, autoCompleteTextView.getText().toString(), tvSelectBuildingArea.getText().toString(), etAppartment.getText().toString(), etPhoneNo.getText().toString(), "", "");
        }
    }

    public void CheckImageChnage() {
        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // setDataAndType sets the same URI again and adds the "image/jpeg" MIME type that filters
        // the picker.
        gallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg");
        startActivityForResult(gallery, INTENT_REQUEST_CODE);

        Log.e("imageurl", "......" + Constant.maidURL);

        selectimage_url = Constant.maidURL.replace("maids/", "");

    }


    /**
     * Handles only the gallery request with RESULT_OK. It shows the picked image at once from its
     * URI, gets a File for it through FileUtil.from, decodes it, turns it into JPEG bytes and
     * uploads them through getUpdateImage. An IOException from FileUtil.from only prints a stack
     * trace, so no upload is made.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == INTENT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Stored in the field because getUpdateImage resolves the file name from this URI, not
            // from the bytes.
            uri = data.getData();
            ivProfile.setImageURI(uri);


            try {
                File file = FileUtil.from(getContext(), data.getData());

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

                getUpdateImage(appPreference.getCustomerId(), getBytesFromBitmap(bitmap));
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }

    //convert from btimap to byte array
    public byte[] getBytesFromBitmap(Bitmap bitmap) {
        // Re-encodes the bitmap as JPEG at quality 70 on the 0 to 100 scale, so the upload bytes
        // are JPEG whatever the source format.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
        return stream.toByteArray();
    }

    /**
     * Checks that old, new and confirm fields are filled, in that order, and marks the first empty
     * one. It then compares new and confirm with case-sensitive equals: "abc" and "abd" give a
     * mismatch toast, and only identical text calls savePassword.
     */
    public void CheckPassword() {
        if (etOldPaswd.getText().toString().isEmpty()) {
            etOldPaswd.setError("Old password is Required!");
        } else if (etNewPswd.getText().toString().isEmpty()) {
            etNewPswd.setError("New password is Required!");
        } else if (etConfirmPswd.getText().toString().isEmpty()) {
            etConfirmPswd.setError("Confirm password is Required!");
        } else if (etNewPswd.getText().toString().equals(etConfirmPswd.getText().toString())) {
            savePassword(appPreference.getCustomerId(), etOldPaswd.getText().toString(), etNewPswd.getText().toString());
        } else {
            Toast.makeText(getActivity(), "New password and Confirm password does not matched !!", Toast.LENGTH_SHORT).show();
        }
    }


//----------------------------------------------------------> Profile Details

    public void getProfileDetails(String customerid) {
        // Loads the profile. On status 200 it fills the text fields and rebuilds every spinner
        // list and adapter, and setting their selections fires the setSpinner listeners. The
        // indicator is dismissed on the status-200 branch, on IOException and in onFailure; the
        // other branches show only a toast.
        if (isVisible()) {
            ((BaseActivity) getActivity()).showProgress("");
        }

        RetrofitService retrofitService =
                RetrofitClient.createService(RetrofitService.class);

        Call call = retrofitService.getprofile(URLS.PROFILEDETAIL, Constant.AUTH, customerid);

        String params = "auth = " + Constant.AUTH + " custId=" + customerid;

        Log.e("URL: " + call.request().url().toString(), "Params = " + params);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.body() != null) {
                    try {
                        String message = response.body().string();
                        Log.e("Profile Response", ":=" + message);
                        if (message != null && message.length() != 0) {

                            Gson gson = new GsonBuilder()
                                    .serializeNulls()
                                    .create();
                            TypeToken<ProfileData> token = new TypeToken<ProfileData>() {
                            };
                            ProfileData profileData = gson.fromJson(message, token.getType());

                            // Only status 200 fills the screen; any other status gives the no-data
                            // toast.
                            if (profileData.status == 200) {
                                // Stays 0 unless an emirate id equals the client's, so an
                                // unmatched id selects the first emirate.
                                int emirateIndex = 0;
                                // The lists outlive the view, so a view made again starts them anew.
                                emirateNameList.clear();
                                // Builds the name list for the adapter and the name-to-id map
                                // together, so a position in one gives a key in the other.
                                for (int i = 0; i < profileData.emirates.size(); i++) {
                                    emirateNameList.add(profileData.emirates.get(i).emiratesName);
                                     emirates_nameList.put(profileData.emirates.get(i).emiratesName, profileData.emirates.get(i).emiratesId);
                                    if (profileData.emirates.get(i).emiratesId.equals(profileData.clientsEmirates)) {
                                        emirateIndex = i;
                                    }

                                }

                                etRecord.setText(profileData.clientsRecordId);
                                etName.setText(profileData.clientsName);
                                // Strips the stored prefix from the phone text; a phone "12345"
                                // with prefix "12" is shown as "345".
                                String etPhoneNumber = profileData.clientsPhone.replace(profileData.clientsPhoneStart+"", "");
                                etPhoneNo.setText(etPhoneNumber);
                                etEmail.setText(profileData.clientsEmail);
                                autoCompleteTextView.setText(profileData.clientsPlaces);

                                etAppartment.setText(profileData.clientsAppartment);
                                // When supplies are "yes" the box is checked and locked against
                                // clicks. Otherwise it stays clickable, and its checked state is
                                // not changed here.
                                if (profileData.clientsCleaningSupplies.equals("yes")) {
                                    checkCleanSupply.setChecked(true);
                                    checkCleanSupply.setClickable(false);
                                } else {
                                    checkCleanSupply.setClickable(true);
                                }
                                // Assigned after setChecked, whose listener has already run, so
                                // the server's value is the one that stays.
                                supplyText = profileData.clientsCleaningSupplies;

                                Log.e("ddddddddd", "......" + emirateNameList + "....."+buildingtypeList+"....."+buildingtype);

                                // The list is rebuilt from resources before its adapter is made;
                                // the client's type is selected by exact text through indexOf.
                                buildingtypeList = Arrays.asList(getActivity().getResources().getStringArray(R.array.Appartment));
                                ArrayAdapter<String> dataAdapter = new
                                        ArrayAdapter<String>(getActivity(), R.layout.spinner_item_client, buildingtypeList);
                                dataAdapter.setDropDownViewResource(R.layout.spinner_item_client);
                                spBuildingtype.setAdapter(dataAdapter);
                                spBuildingtype.setSelection(buildingtypeList.indexOf(profileData.clientsBuildingType));
                                // Also saved to AppPreference so other screens can read the
                                // building type.
                                appPreference.setBuildingType(profileData.clientsBuildingType);


                                ArrayAdapter<String> dataAdapter9 = new
                                        ArrayAdapter<String>(getActivity(), R.layout.spinner_item_client, emirateNameList);
                                dataAdapter9.setDropDownViewResource(R.layout.spinner_item_client);
                                spEmirates.setAdapter(dataAdapter9);
                                // Selecting the client's emirate fires onItemSelected, which sets
                                // selected_Id and fetches locations. The spinner is then disabled,
                                // so the emirate cannot be changed here.
                                spEmirates.setSelection(emirateIndex);
                                spEmirates.setEnabled(false);
                                spEmirates.setSelected(false);


                                String[] items = appPreference.getPhoneExtantion().split(",");

                                // Holds only the profile's prefix, and the spinner is disabled, so
                                // startNumber ends up as that prefix.
                                listPhoneExt.clear();
                                listPhoneExt.add(profileData.clientsPhoneStart);
                                ArrayAdapter<String> dataAdapter4 = new
                                        ArrayAdapter<String>(getActivity(), R.layout.spinner_item_client, listPhoneExt);
                                dataAdapter4.setDropDownViewResource(R.layout.spinner_item_client);
                                spPhoneExtention.setAdapter(dataAdapter4);
                                spPhoneExtention.setEnabled(false);
                                spPhoneExtention.setSelected(false);


                                // Nine entries: "Studio" then "1 Bedroom" to "8 Bedroom". A server
                                // value of "0" maps to "Studio" at index 0, and "3" maps to "3
                                // Bedroom" at index 3.
                                bedroomlist.clear();
                                bedroomlist.add("Studio");
                                for (int i = 1; i < 9; i++) {
                                    bedroomlist.add(String.valueOf(i) + " Bedroom");
                                }
                                ArrayAdapter<String> dataAdapter5 = new
                                        ArrayAdapter<String>(getActivity(), R.layout.spinner_item_client, bedroomlist);
                                int bedroomid = bedroomlist.indexOf(profileData.clientsBedroom.equals("0") ? "Studio" : profileData.clientsBedroom+" Bedroom");
                                dataAdapter5.setDropDownViewResource(R.layout.spinner_item_client);
                                spBedRoom.setAdapter(dataAdapter5);
                                spBedRoom.setSelection(bedroomid);


                                // Eight entries, "1 Bathroom" to "8 Bathroom", so a server value
                                // of "2" selects index 1.
                                bathroomlist.clear();
                                for (int i = 1; i < 9; i++) {
                                    bathroomlist.add(String.valueOf(i) + " Bathroom");
                                }
                                ArrayAdapter<String> dataAdapter6 = new
                                        ArrayAdapter<String>(getActivity(), R.layout.spinner_item_client, bathroomlist);
                                int bathroomid = bathroomlist.indexOf(profileData.clientsBathroom+" Bathroom");
                                dataAdapter6.setDropDownViewResource(R.layout.spinner_item_client);
                                spBathroom.setAdapter(dataAdapter6);
                                spBathroom.setSelection(bathroomid);
                                // Steps from 1 to maxHour in halves; 0.5 is exact in float, so the
                                // sum does not drift. A maxHour of "3" gives "1.0 Hours", "1.5
                                // Hours" up to "3.0 Hours", because String.valueOf(float) always
                                // keeps a decimal. A non-numeric maxHour throws
                                // NumberFormatException, which the IOException handler does not
                                // catch.
                                float maxHours = Float.parseFloat(profileData.maxHour);
                                float firstHour = 1;
                                hourslist.clear();
                                for (float f = firstHour; f <= maxHours; f = (float) (f + 0.5)) {
                                    hourslist.add(String.valueOf(f) + " Hours");
                                }

                                // Matches by exact label: a clientsHours of "2.0" finds "2.0
                                // Hours" at index 2, while "2" gives -1.
                                int hoursid = hourslist.indexOf(profileData.clientsHours + " Hours");
                                ArrayAdapter<String> dataAdapter7 = new
                                        ArrayAdapter<String>(getActivity(), R.layout.spinner_item_client, hourslist);
                                dataAdapter7.setDropDownViewResource(R.layout.spinner_item_client);
                                spHours.setAdapter(dataAdapter7);
                                spHours.setSelection(hoursid);

                                tvSelectBuildingArea.setText(profileData.clientsBuildings);

                                if (isVisible()) {
                                    ((BaseActivity) getActivity()).dismissProgress();
                                }
                            } else {
                                Toast.makeText(getActivity(), R.string.no_data_found, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), R.string.no_data_found, Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException e) {
                        Log.e("Exception = ", e.getMessage());

                        Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
                        if (isVisible()) {
                            ((BaseActivity) getActivity()).dismissProgress();
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.no_data_found, Toast.LENGTH_SHORT).show();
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




    //------------------------------------------------------------> Change Profile Details



    public void getUpdateProfile(String clientsid, String clientsname, String clientPhoneStart, String clientsemail, String clientsemirates, String clientsbuildingtype, String clientsplaces, String clientsbuildings, String clientsappartment, String clientsphone, String clientsstate, String clientszipcode) {
        // Sends every account field. Any non-empty reply first makes HomeActivity's pager adapter
        // refresh, whatever the outcome. A "Success" status (any case) saves the building type and
        // email to AppPreference and asks the side menu fragment to reload the name. The indicator
        // is hidden after a parsed reply, on IOException and in onFailure.
        if (isVisible()) {
            ((BaseActivity) getActivity()).showProgress("");
        }

        RetrofitService retrofitService =
                RetrofitClient.createService(RetrofitService.class);

        Call call = retrofitService.profileupdate(URLS.UPDATEPROFILEDETAIL, Constant.AUTH, clientsid, clientsname,clientPhoneStart, clientsemail, clientsemirates, clientsbuildingtype, clientsplaces,clientsbuildings, clientsappartment, clientsphone, clientsstate, clientszipcode);

        // Logged text only; the request itself is built from the arguments above.
        String params = "auth = " + Constant.AUTH + " custId=" + clientsid + "clients_name = " + clientsname + "clients_phone_start = " + clientPhoneStart +  "clients_email=" + clientsemail + "clients_emirates =" + clientsemirates + " clients_building_type" + clientsbuildingtype + " clients_places=" + clientsplaces + " clients_buildings=" + clientsbuildings + " clients_appartment=" + clientsappartment + " clients_phone =" + clientsphone + " clients_state =" + clientsstate + "clients_zipcode" + clientszipcode;
        Log.e("URL: " + call.request().url().toString(), "Params = " + params);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call call, retrofit2.Response response) {
                if (response.body() != null) {
                    try {

                        String message = ((ResponseBody) response.body()).string();
                        Log.e("Savecomment Response", ":=" + message);
                        // The pager refresh happens before parsing, so it runs even when the
                        // update fails.
                        if (message != null && message.length() != 0) {
                            ((HomeActivity) getActivity()).myPagerAdapter.notifyDataSetChanged();


                            Gson gson = new GsonBuilder()
                                    .serializeNulls()
                                    .create();
                            TypeToken<ServiceCharge> token = new TypeToken<ServiceCharge>() {
                            };
                            ServiceCharge serviceCharge = gson.fromJson(message, token.getType());

                            // updateStatus is compared ignoring case, so "success" also counts.
                            if (serviceCharge.updateStatus.equalsIgnoreCase("Success")) {
                                appPreference.setBuildingType(clientsbuildingtype);
                                appPreference.setUserEmail(clientsemail);
                                Toast.makeText(getActivity(), R.string.profile_update_successfully, Toast.LENGTH_SHORT).show();
                                // The fragment lookup and cast sit in a try, so a
                                // ClassCastException or other failure is only logged and the saved
                                // profile stands.
                                try {

                                    SideMenuFragment fragment = (SideMenuFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.viewpager);
                                    if (fragment != null) {
                                        fragment.getProfileName(clientsid);
                                    }
                                } catch (Exception e) {
                                    Log.e("Exception = ", e.getMessage());
                                }

                            } else {
                                Toast.makeText(getActivity(), R.string.profile_not_updated_successfully, Toast.LENGTH_SHORT).show();
                            }
                            if (isVisible()) {
                                ((BaseActivity) getActivity()).dismissProgress();
                            }

                        } else {
                            Toast.makeText(getActivity(), R.string.profile_not_updated_successfully, Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException e) {
                        Log.e("Exception = ", e.getMessage());

                        Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
                        if (isVisible()) {
                            ((BaseActivity) getActivity()).dismissProgress();
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.profile_not_updated_successfully, Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (isVisible()) {
                    ((BaseActivity) getActivity()).dismissProgress();
                }
            }
        });
    }

    //------------------------------------------------------------> Save Password
    public void savePassword(String customerid, String oldpaswd, String newpaswd) {
        // Sends the old and new passwords. The indicator is hidden as soon as a non-empty reply
        // arrives. On "Success" the new password is stored in AppPreference. Any other status, an
        // empty reply or a missing body shows the incorrect-password toast.
        if (isVisible()) {
            ((BaseActivity) getActivity()).showProgress("");
        }

        RetrofitService retrofitService =
                RetrofitClient.createService(RetrofitService.class);
        Call call = retrofitService.changepassword(URLS.CHANGEPSWD, Constant.AUTH, customerid, oldpaswd, newpaswd);

        // The logged text masks both passwords.
        String params = "auth = " + Constant.AUTH + " custId=" + customerid + " old_password=*** new_password=***";

        Log.e("URL: " + call.request().url().toString(), "Params = " + params);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.body() != null) {
                    try {
                        String message = response.body().string();
                        Log.e("passwordchange Response", ":=" + message);
                        if (message != null && message.length() != 0) {
                            if (isVisible()) {
                                ((BaseActivity) getActivity()).dismissProgress();
                            }
                            Gson gson = new GsonBuilder()
                                    .serializeNulls()
                                    .create();
                            TypeToken<ServiceCharge> token = new TypeToken<ServiceCharge>() {
                            };
                            ServiceCharge serviceCharge = gson.fromJson(message, token.getType());

                            if (serviceCharge.updateStatus.equalsIgnoreCase("Success")) {
                                Toast.makeText(getActivity(), R.string.password_changed_successfully, Toast.LENGTH_SHORT).show();
                                // Saved only after the server confirms, so the stored password
                                // matches the server's.
                                appPreference.setPassword(newpaswd);
                            } else {
                                Toast.makeText(getActivity(), R.string.password_is_incorrect, Toast.LENGTH_SHORT).show();
                            }


                        } else {
                            Toast.makeText(getActivity(), R.string.password_is_incorrect, Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException e) {
                        Log.e("Exception = ", e.getMessage());

                        Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
                        if (isVisible()) {
                            ((BaseActivity) getActivity()).dismissProgress();
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.password_is_incorrect, Toast.LENGTH_SHORT).show();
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

    //------------------------------------------------------------->  Update Booking Details
    public void getUpdateBookingDetails(String customerid, String bedroom, String bathroom, String hours, String clients_cleaning_supplies) {
        // Sends the values parsed in onViewClicked, e.g. bedroom "3 ", bathroom "2 ", hours "1.5 "
        // and supplies "yes". Success or failure is read from updateStatus, ignoring case, and
        // shown as a toast.
        if (isVisible()) {
            ((BaseActivity) getActivity()).showProgress("");
        }

        RetrofitService retrofitService =
                RetrofitClient.createService(RetrofitService.class);

        Call call = retrofitService.bookingDetailsUpdate(URLS.BOOKINGUPDATE, Constant.AUTH, customerid, bedroom, bathroom, hours, clients_cleaning_supplies);

        String params = "auth = " + Constant.AUTH + " custId=" + customerid + " clients_bedroom = " + bedroom + " clients_bathroom=" + bathroom + " clients_hours=" + hours + " clients_cleaning_supplies = " + clients_cleaning_supplies;

        Log.e("URL: " + call.request().url().toString(), "Params = " + params);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call call, retrofit2.Response response) {
                if (response.body() != null) {
                    try {
                        String message = ((ResponseBody) response.body()).string();
                        Log.e("Bookingupdate Response", ":=" + message);
                        if (message != null && message.length() != 0) {

                            if (isVisible()) {
                                ((BaseActivity) getActivity()).dismissProgress();
                            }
                            Gson gson = new GsonBuilder()
                                    .serializeNulls()
                                    .create();
                            TypeToken<ServiceCharge> token = new TypeToken<ServiceCharge>() {
                            };
                            ServiceCharge serviceCharge = gson.fromJson(message, token.getType());

                            if (serviceCharge.updateStatus.equalsIgnoreCase("Success")) {
                                Toast.makeText(getActivity(), R.string.booking_updated_successfully, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), R.string.booking_not_updated_successfully, Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(getActivity(), R.string.booking_not_updated_successfully, Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException e) {
                        Log.e("Exception = ", e.getMessage());

                        Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
                        if (isVisible()) {
                            ((BaseActivity) getActivity()).dismissProgress();
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.booking_not_updated_successfully, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (isVisible()) {
                    ((BaseActivity) getActivity()).dismissProgress();
                }
            }
        });
    }

    //------------------------------------------------------------> Getting the Loaction Details

    public void getLoacationData(String emirates_id) {
        // Fetches the locations of one emirate, replaces locationList with their names and passes
        // it with the literal "Contains" to spNaighbour.init. It runs each time the emirate
        // spinner reports a selection.
        if (isVisible()) {
            ((BaseActivity) getActivity()).showProgress("");
        }

        RetrofitService retrofitService =
                RetrofitClient.createService(RetrofitService.class);

        Call call = retrofitService.getLocationData(URLS.LOCATION, Constant.AUTH, emirates_id);

        String params = "auth = " + Constant.AUTH + " emid= " + emirates_id;

        Log.e("URL: " + call.request().url().toString(), "Params = " + params);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.body() != null) {
                    try {
                        String message = response.body().string();
                        Log.e("Location Response", ":=" + message);
                        if (message != null && message.length() != 0) {
                            if (isVisible()) {
                                ((BaseActivity) getActivity()).dismissProgress();
                            }
                            Gson gson = new GsonBuilder()
                                    .serializeNulls()
                                    .create();
                            TypeToken<LocationData> token = new TypeToken<LocationData>() {
                            };
                            LocationData locationData = gson.fromJson(message, token.getType());

                            // Cleared first so the spinner lists only the latest emirate's
                            // locations.
                            locationList.clear();
                            for (int i = 0; i < locationData.locations.size(); i++) {
                                locationList.add(locationData.locations.get(i).locationsName);
                            }
                            spNaighbour.init(locationList, "Contains");

                        } else {
                            Toast.makeText(getActivity(), R.string.no_data_found, Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException e) {
                        Log.e("Exception = ", e.getMessage());

                        Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
                        if (isVisible()) {
                            ((BaseActivity) getActivity()).dismissProgress();
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.no_data_found, Toast.LENGTH_SHORT).show();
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

    // ---------------------------------------------------------> Getting the Images from Server
    private void getImage(String customerid) {
        // Asks for the customer's avatar and loads the returned image URL into ivProfile through
        // Glide with disk caching. A failed load shows the default drawable. A null image field
        // leaves ivProfile as it is.
        if (isVisible()) {
            ((BaseActivity) getActivity()).showProgress("");
        }

        RetrofitService retrofitService =
                RetrofitClient.createService(RetrofitService.class);

        Call call = retrofitService.getimg(URLS.IMAGE, Constant.AUTH, customerid);

        String params = "auth = " + Constant.AUTH;

        Log.e("URL: " + call.request().url().toString(), "Params = " + params);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.body() != null) {
                    try {
                        String message = response.body().string();
                        Log.e("Image Response", ":=" + message);
                        if (message != null && message.length() != 0) {
                            Gson gson = new GsonBuilder()
                                    .serializeNulls()
                                    .create();
                            TypeToken<ServiceCharge> token = new TypeToken<ServiceCharge>() {
                            };
                            ServiceCharge serviceCharge = gson.fromJson(message, token.getType());
                            if (isVisible()) {
                                ((BaseActivity) getActivity()).dismissProgress();
                            }
                            if (serviceCharge.image != null) {
                                Glide.with(getActivity())
                                        .load(serviceCharge.image)
                                        .centerCrop()
                                        .crossFade()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .error(R.drawable.profilemaidimage)
                                        .into(ivProfile);
                            }
                        } else {
                            Toast.makeText(getActivity(), R.string.no_data_found, Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException e) {
                        Log.e("Exception = ", e.getMessage());

                        Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
                        if (isVisible()) {
                            ((BaseActivity) getActivity()).dismissProgress();
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.no_data_found, Toast.LENGTH_SHORT).show();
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

    // ---------------------------------------------------------> Uploading the selected image to the Server

    public void getUpdateImage(String customerid, byte[] selectimage) {
        // Uploads the JPEG bytes from onActivityResult as multipart field "clients_avathar", named
        // after the picked file. The name is split on dots and the last part is taken as the
        // extension: "photo.final.jpeg" gives "jpeg", "photo" gives "photo" and "photo." gives ""
        // because of the -1 limit. A "png" extension in any case is refused with a toast and no
        // request. After a reply the avatar is reloaded from selectimage_url and the side menu
        // image is refreshed.
        if (isVisible()) {
            ((BaseActivity) getActivity()).showProgress("");
        }

        // Depends on uri having been set by onActivityResult just before this call.
        String filePath = FilePath.getPath(getActivity(), uri);
        fle = new File(filePath);
        String[] parts = fle.getName().split("\\.", -1);

        String FileName = parts[0];
        String FileExtension = parts[parts.length - 1];

        // equalsIgnoreCase already matches "PNG", so either test catches every case of "png".
        if (FileExtension.equalsIgnoreCase("png") || FileExtension.equalsIgnoreCase("PNG")) {
            Toast.makeText(getActivity(), "Please make selcet jpg or jpeg image", Toast.LENGTH_SHORT).show();
            if (isVisible()) {
                ((BaseActivity) getActivity()).dismissProgress();
            }
        } else {

            RetrofitService retrofitService =
                    RetrofitClient.createService(RetrofitService.class);


            RequestBody mFile = RequestBody.create(MediaType.parse("image/*"), selectimage);

            MultipartBody.Part fileToUpload =
                    MultipartBody.Part.createFormData("clients_avathar", fle.getName(), mFile);

            // auth goes as a text part of the same multipart request.
            RequestBody auth =
                    RequestBody.create(
                            MediaType.parse("multipart/form-data"),
                            Constant.AUTH);
            Call call = retrofitService.getSaveImage(URLS.SAVEIMAGE, auth, customerid, fileToUpload);

            String params = "auth = " + Constant.AUTH;

            Log.e("URL: " + call.request().url().toString(), "Params = " + params);

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                    if (response.body() != null) {
                        try {
                            String message = response.body().string();
                            Log.e("SaveImage Response", ":=" + message);
                            if (message != null && message.length() != 0) {
                                if (isVisible()) {
                                    ((BaseActivity) getActivity()).dismissProgress();
                                }
                                Log.e("imageurl", "......" + selectimage_url);

                                // Builds the new avatar URL from the base set in CheckImageChnage:
                                // base + "clients/" + "photo.jpeg" for a file named photo.jpeg.
                                Glide.with(getActivity())
                                        .load(selectimage_url + "clients/" + fle.getName())
                                        .centerCrop()
                                        .crossFade()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(ivProfile);

                                try {

                                    // A failed lookup or cast is only logged, so the upload result
                                    // stands.
                                    SideMenuFragment fragment = (SideMenuFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.viewpager);
                                    if (fragment != null) {
                                        fragment.getImage(customerid);
                                    }
                                } catch (Exception e) {
                                    Log.e("Exception = ", e.getMessage());
                                }

                            } else {
                                Toast.makeText(getActivity(), R.string.no_data_found, Toast.LENGTH_SHORT).show();
                            }
                        } catch (IOException e) {
                            Log.e("Exception = ", e.getMessage());

                            Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
                            if (isVisible()) {
                                ((BaseActivity) getActivity()).dismissProgress();
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), R.string.no_data_found, Toast.LENGTH_SHORT).show();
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
    }

    /**
     * Reads the stream to its end in 1024-byte chunks and returns all bytes; a 2500-byte stream is
     * read as 1024, 1024 and 452 bytes, then -1. The stream is left open for the caller to close.
     */
    public byte[] getBytes(InputStream inputStream) throws IOException {
        java.io.ByteArrayOutputStream byteBuffer = new java.io.ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    /**
     * Called by BuildingAdapter when a result is tapped. It closes the dialog if one exists and
     * puts the sublocation name of the entry at that position on the building label. The name is
     * read from the adapter's list, not from the name argument.
     */
    @Override
    public void OnItemClick(int position, String name) {
        if (alertDialog != null) {
            alertDialog.dismiss();

        }
        tvSelectBuildingArea.setText(adapter.getList().get(position).sublocationsName);


    }
}
