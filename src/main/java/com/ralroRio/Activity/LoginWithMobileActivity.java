/*
 * Builds a phone number from a prefix spinner and a digits-only field, starts the Play services
 * SMS Retriever, and posts the number with a fixed hash string to URLS.OTPLOGIN. If the
 * MobileOTPData reply has chkStatus 1, it is stored in AppPreference and OTPVerificationActivity
 * opens. Any other chkStatus, or an empty body, shows mobile_number_not_in_regisered. A missing or
 * unreadable body, or a network failure, shows mobile_number_is_invalid. The static Mobileactivity
 * keeps this instance so a later screen can finish it.
 */
package com.ralroRio.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ralroRio.APIClient.RetrofitClient;
import com.ralroRio.CustomViews.EditTexts.RegularEditText;
import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.Interfaces.RetrofitService;
import com.ralroRio.Model.MobileOTPData;
import com.ralroRio.R;
import com.ralroRio.Utils.AppPreference;
import com.ralroRio.Utils.BaseActivity;
import com.ralroRio.Utils.Constant;
import com.ralroRio.Utils.URLS;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign in with a mobile number: asks the server to send a one-time code, then opens
 * OTPVerificationActivity, which finishes this screen through Mobileactivity.
 */
public class LoginWithMobileActivity extends BaseActivity {

    /**
     * Reassigned in every onCreate, so it points to the most recently created instance, even after
     * that instance has finished.
     */
    public static Activity Mobileactivity;
    AppPreference appPreference;
    LinearLayout lltop;
    ImageView ivLogo;
    Spinner spPhoneExt;
    RegularEditText etMobileNo;
    RegularTextview tvSendOTP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_with_mobile);
        // Set before anything else in onCreate, so the field already refers to this screen by the
        // time OTPVerificationActivity can be started.
        Mobileactivity = this;
        appPreference = new AppPreference(this);
        lltop = findViewById(R.id.lltop);
        ivLogo = findViewById(R.id.ivLogo);
        spPhoneExt = findViewById(R.id.spPhoneExt);
        etMobileNo = findViewById(R.id.etMobileNo);
        tvSendOTP = findViewById(R.id.tvSendOTP);
        setTheame();

        // the prefixes come from the guest configuration, as in the guest contact step
        ArrayList<String> phoneExtension = new Gson().fromJson(appPreference.getPhoneExt(), new TypeToken<ArrayList<String>>() {
        }.getType());
        // sign out clears the stored configuration
        if (phoneExtension == null) {
            phoneExtension = new ArrayList<>();
        }
        // spinner_item is used both for the closed spinner and for its drop-down rows.
        ArrayAdapter<String> adapterPhoneExt = new ArrayAdapter<String>(this, R.layout.spinner_item, phoneExtension);
        adapterPhoneExt.setDropDownViewResource(R.layout.spinner_item);
        spPhoneExt.setAdapter(adapterPhoneExt);

        tvSendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = etMobileNo.getText().toString().trim();
                // isDigitsOnly rejects "+", spaces and dashes: "98 765" fails and "98765" passes.
                if (mobile.isEmpty() || !TextUtils.isDigitsOnly(mobile)) {
                    etMobileNo.setError(getResources().getString(R.string.mobile_number_is_invalid));
                } else {
                    // With no prefixes the spinner has no selected item, so the number is sent
                    // bare. Example: prefix "+1" and "5550100" are sent as "+15550100".
                    String ext = spPhoneExt.getSelectedItem() == null ? "" : spPhoneExt.getSelectedItem().toString();
                    // The SMS Retriever starts before the request, so it is already listening when
                    // the code's SMS arrives. The task it returns is not observed here.
                    SmsRetriever.getClient(LoginWithMobileActivity.this).startSmsRetriever();
                    getOTPLogin(ext + mobile);
                }
            }
        });
    }

    public void setTheame() {
        Glide.with(getApplicationContext()).load(appPreference.getCompanyBackEndLogo()).into(ivLogo);
        lltop.setBackgroundColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        DrawableCompat.setTint(DrawableCompat.wrap(tvSendOTP.getBackground()), Color.parseColor(appPreference.getCompanyPrimaryColor()));
    }

    public void getOTPLogin(String mobile) {
        showProgress("");
        // same hash OTPVerificationActivity sends on resend
        Call<ResponseBody> call = RetrofitClient.createService(RetrofitService.class).getOTPLogin(URLS.OTPLOGIN, Constant.AUTH, mobile, "KDxthbe0Odh");
        // Logs the request URL as the tag, together with the full number that was sent.
        Log.e("URL: " + call.request().url().toString(), "Params = mobile_number=" + mobile);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dismissProgress();
                if (response.body() != null) {
                    try {
                        String result = response.body().string();
                        Log.e("OTP Login Response", ":=" + result);
                        if (result != null && result.length() != 0) {
                            MobileOTPData mobileOTPData = new GsonBuilder().serializeNulls().create().fromJson(result, new TypeToken<MobileOTPData>() {
                            }.getType());
                            // chkStatus 1 marks a registered number. This screen stays open behind
                            // OTPVerificationActivity.
                            if (mobileOTPData.chkStatus == 1) {
                                appPreference.setMobileOTP(mobileOTPData);
                                startActivity(new Intent(LoginWithMobileActivity.this, OTPVerificationActivity.class));
                            } else {
                                // Any chkStatus other than 1 is treated as an unregistered number.
                                Toast.makeText(LoginWithMobileActivity.this, R.string.mobile_number_not_in_regisered, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(LoginWithMobileActivity.this, R.string.mobile_number_not_in_regisered, Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException e) {
                        Log.e("Exception = ", e.getMessage());
                        // A failure to read the body shows the invalid-number message, not the
                        // not-registered one.
                        Toast.makeText(LoginWithMobileActivity.this, R.string.mobile_number_is_invalid, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Retrofit gives a null body for non-2xx responses, so a server error status
                    // also ends up here.
                    Toast.makeText(LoginWithMobileActivity.this, R.string.mobile_number_is_invalid, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dismissProgress();
                Toast.makeText(LoginWithMobileActivity.this, R.string.mobile_number_is_invalid, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
