/*
 * Lets a user ask for a password reset by email. onCreate binds the views, keeps an AppPreference
 * and themes the screen with the company logo and primary colour. Tapping Send with a non-empty
 * email calls getForgetData. That method posts the email and, from the server's status, swaps the
 * form for a success or a failure panel. Back and Try Again both leave the screen.
 */
package com.ralroRio.Activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ralroRio.APIClient.RetrofitClient;
import com.ralroRio.CustomViews.EditTexts.RegularEditText;
import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.Interfaces.RetrofitService;
import com.ralroRio.Model.ForgetpswdData;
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

public class ForgetPasswordActivity extends BaseActivity {
    private static final String TAG = "ForgetPassword";
    /**
     * Created in onCreate before setTheame runs, because that method reads the logo address and
     * the primary colour from it.
     */
    AppPreference appPreference;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.lltop)
    LinearLayout lltop;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etEmail)
    RegularEditText etEmail;
    @BindView(R.id.tvSendPassword)
    RegularTextview tvSendPassword;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.llforget)
    LinearLayout llforget;
    @BindView(R.id.tvpswdSent)
    RegularTextview tvpswdSent;
    @BindView(R.id.tvEnterEmail)
    RegularTextview tvEnterEmail;
    @BindView(R.id.llSuccess)
    LinearLayout llSuccess;
    @BindView(R.id.tvincorrectEmail)
    RegularTextview tvincorrectEmail;
    @BindView(R.id.tvTryAgain)
    RegularTextview tvTryAgain;
    @BindView(R.id.llFaild)
    LinearLayout llFaild;
    @BindView(R.id.llLoginwithMobile)
    RelativeLayout llLoginwithMobile;
    @BindView(R.id.llMain)
    LinearLayout llMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        appPreference = new AppPreference(this);
        setTheame();
    }

    /**
     * Loads the company logo into ivLogo and applies the company primary colour to the prompt text
     * and to the header, try-again and send backgrounds. Color.parseColor throws
     * IllegalArgumentException for a stored colour it cannot parse, which would end onCreate.
     */
    public void setTheame() {
        Glide.with(getApplicationContext())
                .load(appPreference.getCompanyBackEndLogo())
                .listener(new RequestListener<String, GlideDrawable>() {

                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {


                        return false;
                    }

                })
                .into(ivLogo);

        tvEnterEmail.setTextColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        Drawable background = lltop.getBackground();
        DrawableCompat.setTint(DrawableCompat.wrap(background), Color.parseColor(appPreference.getCompanyPrimaryColor()));
        Drawable background1 = tvTryAgain.getBackground();
        DrawableCompat.setTint(DrawableCompat.wrap(background1), Color.parseColor(appPreference.getCompanyPrimaryColor()));
        Drawable background2 = tvSendPassword.getBackground();
        DrawableCompat.setTint(DrawableCompat.wrap(background2), Color.parseColor(appPreference.getCompanyPrimaryColor()));
    }

    
    /**
     * Sends the email to the FORGETPSWD address. On a parsed reply both outcomes hide the form
     * llforget: forgotStatus 1 shows llSuccess, and any other value shows llFaild.
     */
    public void getForgetData(String email) {
        showProgress("");
        RetrofitService service = RetrofitClient.createService(RetrofitService.class);
        Call<ResponseBody> call = service.getForgetData(URLS.FORGETPSWD, Constant.AUTH, email);
        String e = "email=" + email;
        Log.e("URL: " + call.request().url().toString(), "Params = " + e);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    try {
                        String string = responseBody.string();
                        Log.e("Fogot password Response", ":=" + string);
                        // A zero-length body is treated as an unknown email: a toast appears and
                        // the form stays visible.
                        if (string != null && string.length() != 0) {
                            ForgetpswdData forgetpswdData = new GsonBuilder().serializeNulls().create().fromJson(string, new TypeToken<ForgetpswdData>() {
                            }.getType());
                            ForgetPasswordActivity.this.dismissProgress();
                            // For example, a status of 0 shows llFaild, whose Try Again button
                            // closes the screen.
                            if (forgetpswdData.forgotStatus == 1) {
                                llSuccess.setVisibility(View.VISIBLE);
                                llforget.setVisibility(View.GONE);
                                llFaild.setVisibility(View.GONE);
                            } else {
                                llSuccess.setVisibility(View.GONE);
                                llforget.setVisibility(View.GONE);
                                llFaild.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Toast.makeText(ForgetPasswordActivity.this, R.string.invalid_email, Toast.LENGTH_SHORT).show();
                        }
                        // Closes the progress for the empty-body branch; on the parsed path it
                        // repeats the call made above.
                        dismissProgress();
                    } catch (IOException | JsonSyntaxException e1) {
                        // If the body cannot be read or parsed, the panels are left unchanged.
                        Log.e("Exception = ",e1.getMessage());
                        // If the body cannot be read or parsed, the HTTP status message is shown.
                        Toast.makeText(ForgetPasswordActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        dismissProgress();
                    }
                } else {
                    ForgetPasswordActivity.this.dismissProgress();
                    // A non-success response has a null body, so the HTTP status message is shown
                    // instead.
                    Toast.makeText(ForgetPasswordActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    ForgetPasswordActivity.this.dismissProgress();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure only closes the progress; the form stays visible and no
                // message is shown.
                ForgetPasswordActivity.this.dismissProgress();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Used as the exit path by both the back arrow and Try Again.
        super.onBackPressed();
    }

    @OnClick({R.id.ivBack, R.id.tvSendPassword, R.id.tvTryAgain})
    public void onViewClicked(View view) {
        // Send checks only for an empty string, so text made only of spaces is not empty and is
        // sent as typed; an empty field gets an error on the field and no request is made.
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvSendPassword:
                if (etEmail.getText().toString().isEmpty()) {
                    etEmail.setError(getResources().getString(R.string.email_is_not_entered));
                } else {
                    getForgetData(etEmail.getText().toString());
                }
                break;
            case R.id.tvTryAgain:
                onBackPressed();
                break;
        }
    }

    // Back navigation is handled in onViewClicked(View)
    @OnClick(R.id.ivBack)
    public void onViewClicked() {
    }
}
