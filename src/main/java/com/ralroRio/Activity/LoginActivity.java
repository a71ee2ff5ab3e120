/*
 * Checks the e-mail on the device, then posts the e-mail and password with Constant.AUTH to
 * URLS.LOGIN and parses the raw reply into LoginData. If the reply's error flag is false, it
 * stores the credentials and login data in AppPreference and opens HomeActivity as the new root.
 * An error flag, an empty or unreadable body, a missing body and a network failure all show the
 * same login_failed toast. setTheame colours the header, button and links with the company primary
 * colour.
 */
package com.ralroRio.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.Glide;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ralroRio.APIClient.RetrofitClient;
import com.ralroRio.CustomViews.EditTexts.RegularEditText;
import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.Interfaces.RetrofitService;
import com.ralroRio.Model.LoginData;
import com.ralroRio.R;
import com.ralroRio.Utils.AppPreference;
import com.ralroRio.Utils.BaseActivity;
import com.ralroRio.Utils.Constant;
import com.ralroRio.Utils.URLS;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign in with e-mail and password, with links to the password reset and the mobile sign-in.
 */
public class LoginActivity extends BaseActivity {

    AppPreference appPreference;
    LinearLayout lltop;
    ImageView ivLogo;
    RegularEditText etEmail;
    RegularEditText etPassword;
    RegularTextview tvLogin;
    RegularTextview tvForgetPassword;
    RegularTextview tvLoginWithMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        appPreference = new AppPreference(this);
        lltop = findViewById(R.id.lltop);
        ivLogo = findViewById(R.id.ivLogo);
        etEmail = findViewById(R.id.etEmail);
        etPassword = findViewById(R.id.etPassword);
        tvLogin = findViewById(R.id.tvLogin);
        tvForgetPassword = findViewById(R.id.tvForgetPassword);
        tvLoginWithMobile = findViewById(R.id.tvLoginWithMobile);
        setTheame();

        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the e-mail is trimmed. The password is sent exactly as typed and is not
                // checked locally, so the server decides whether an empty one is accepted.
                String email = etEmail.getText().toString().trim();
                if (email.isEmpty()) {
                    etEmail.setError(getResources().getString(R.string.email_is_not_entered));
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    etEmail.setError(getResources().getString(R.string.invalid_email));
                } else {
                    getLogin(email, etPassword.getText().toString());
                }
            }
        });
        tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
            }
        });
        tvLoginWithMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, LoginWithMobileActivity.class));
            }
        });
    }

    /**
     * All four coloured views share one primary colour string, which is parsed again for each
     * view.
     */
    public void setTheame() {
        Glide.with(getApplicationContext()).load(appPreference.getCompanyBackEndLogo()).into(ivLogo);
        lltop.setBackgroundColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        DrawableCompat.setTint(DrawableCompat.wrap(tvLogin.getBackground()), Color.parseColor(appPreference.getCompanyPrimaryColor()));
        tvForgetPassword.setTextColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        tvLoginWithMobile.setTextColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
    }

    public void getLogin(final String email, final String password) {
        // Both callbacks dismiss the progress first, so it goes away however the call ends.
        showProgress("");
        // createService builds a new Retrofit instance for this call. URLS.LOGIN is passed as the
        // absolute URL.
        Call<ResponseBody> call = RetrofitClient.createService(RetrofitService.class).getLogin(URLS.LOGIN, Constant.AUTH, email, password);
        // The request URL is the log tag, and only the e-mail is written to the log, not the
        // password.
        Log.e("URL: " + call.request().url().toString(), "Params = email=" + email);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dismissProgress();
                if (response.body() != null) {
                    try {
                        // ResponseBody.string() reads and closes the stream, so the body can be
                        // read only once. A read failure lands in the IOException handler below.
                        String responseBody = response.body().string();
                        if (responseBody != null && responseBody.length() != 0) {
                            LoginData loginData = new GsonBuilder().serializeNulls().create().fromJson(responseBody, new TypeToken<LoginData>() {
                            }.getType());
                            if (!loginData.error) {
                                // The stored password is what GuestOrLoginActivity checks on later
                                // launches to go straight to home. The last argument is passed
                                // empty.
                                appPreference.setLoginParam(true, email, password, "");
                                appPreference.setLoginData(loginData);
                                Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                                // These flags, together with finish below, remove the login screen
                                // from the back stack, so back from home does not return to it.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            } else {
                                Toast.makeText(LoginActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(LoginActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException e) {
                        Log.e("Exception = ", e.getMessage());
                        // The exception message is logged, and the user sees the same failure
                        // toast as for a rejected login.
                        Toast.makeText(LoginActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Retrofit gives a null body for non-2xx responses, so a server error status
                    // ends up here.
                    Toast.makeText(LoginActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // onFailure covers calls that got no HTTP response at all, such as a network
                // error.
                dismissProgress();
                Toast.makeText(LoginActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
