/*
 * Verifies a one-time code sent to the customer's phone and, when the server accepts it, logs the
 * customer in and opens HomeActivity. onCreate themes the screen, registers an
 * SmsBroadcastReceiver on the application context with this activity as its listener, and shows
 * the phone-number hint picker. The receiver later pushes a retrieved code into etOTPNo through
 * onOtpReceived. Tapping resend starts the SMS Retriever and asks the server for a new code, and
 * tapping login posts the typed code to the check endpoint. Both requests use the client id stored
 * in AppPreference and wrap the network call in showProgress and dismissProgress.
 */
package com.ralroRio.Activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ralroRio.APIClient.RetrofitClient;
import com.ralroRio.CustomViews.EditTexts.RegularEditText;
import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.Interfaces.OtpReceivedInterface;
import com.ralroRio.Interfaces.RetrofitService;
import com.ralroRio.Model.LoginOTPData;
import com.ralroRio.Model.MobileOTPData;
import com.ralroRio.R;
import com.ralroRio.Utils.AppPreference;
import com.ralroRio.Utils.BaseActivity;
import com.ralroRio.Utils.Constant;
import com.ralroRio.Utils.SmsBroadcastReceiver;
import com.ralroRio.Utils.URLS;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTPVerificationActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, OtpReceivedInterface,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Built in onCreate with the credentials API and auto-managed by this activity, so it connects
     * and disconnects with the activity's lifecycle; here it is only used to build the hint picker
     * intent.
     */
    GoogleApiClient mGoogleApiClient;
    private static final String TAG = "OTPVerification";
    AppPreference appPreference;
    /**
     * Request code sent with the hint picker launch, so the picker's result can be told apart from
     * other activity results.
     */
    private int RESOLVE_HINT = 2;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.lltop)
    LinearLayout lltop;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.enetr_code_text)
    RegularTextview enetrCodeText;
    @BindView(R.id.etOTPNo)
    RegularEditText etOTPNo;
    @BindView(R.id.tvResndOTP)
    RegularTextview tvResndOTP;
    @BindView(R.id.tvLogin)
    RegularTextview tvLogin;
    @BindView(R.id.loginMobile)
    LinearLayout loginMobile;
    @BindView(R.id.llMain)
    LinearLayout llMain;

    /**
     * Created and registered in onCreate and unregistered in onDestroy, so it stays live for the
     * whole life of the activity rather than between start and stop.
     */
    SmsBroadcastReceiver mSmsBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks views up by id in it;
        // setTheame then needs the bound ivLogo, lltop, tvLogin and tvResndOTP.
        setContentView(R.layout.activity_otpverification);
        ButterKnife.bind(this);
        appPreference = new AppPreference(OTPVerificationActivity.this);
        setTheame();

        //init broadcast receiver
        mSmsBroadcastReceiver = new SmsBroadcastReceiver();

        //set google api client for hint request
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .enableAutoManage(this /* FragmentActivity */, this /* OnConnectionFailedListener */)
                .addApi(Auth.CREDENTIALS_API)
                .build();
        // Links the receiver back to this activity, so a retrieved code or a timeout reaches
        // onOtpReceived or onOtpTimeout.
        mSmsBroadcastReceiver.setOnOtpListeners(this);

        //intent filter for caching message from google play service
        IntentFilter filter = new IntentFilter();
        // This is the broadcast action the SMS Retriever API uses to deliver a matched message.
        filter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        // Registered on the application context, so it must be unregistered on that same context;
        // onDestroy does this.
        getApplicationContext().registerReceiver(mSmsBroadcastReceiver, filter);
        // Runs last, after the API client exists, because the picker intent is built from that
        // client.
        getHintPhoneNumber();
    }

    // Construct a request for phone numbers and show the picker
    public void getHintPhoneNumber() {
        HintRequest hintRequest = null;
        // Asks only for phone-number identifiers, so the picker lists the device's phone numbers.
        hintRequest = new HintRequest.Builder()
                .setPhoneNumberIdentifierSupported(true)
                .build();
        PendingIntent pendingIntent = Auth.CredentialsApi.getHintPickerIntent(
                mGoogleApiClient, hintRequest);
        try {
            // The zero flag arguments start the picker without a fill-in intent or flag changes;
            // if the sender can no longer be sent, the stack trace is printed and the screen
            // carries on without a picker.
            startIntentSenderForResult(pendingIntent.getIntentSender(),
                    RESOLVE_HINT, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOtpReceived(String otp) {
        // Only fills the field; the user still has to tap login to submit the code.
        etOTPNo.setText(otp);
    }

    @Override
    public void onOtpTimeout() {
        Toast.makeText(this, "Time out, please resend", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStart() {
        // Logging only; the receiver's registration does not follow onStart/onResume or onPause.
        Log.e("Broad Cast ", "Register on Start");
        super.onStart();
    }

    @Override
    public void onResume() {
        Log.e("Broad Cast ", "Register on Resume");
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("Broad Cast ", "Un Register on Pause");

    }

    @Override
    protected void onDestroy() {
        // Unregistering here, before super, stops the receiver, which lives on the application
        // context, from calling into this activity after it is destroyed.
        getApplicationContext().unregisterReceiver(mSmsBroadcastReceiver);
        super.onDestroy();
    }

    @OnClick({R.id.tvResndOTP, R.id.tvLogin, R.id.ivBack})
    public void onViewClicked(View view) {
        // One handler serves all three bound views, chosen by view id.
        switch (view.getId()) {
            case R.id.tvResndOTP:
                // The listener is started before the resend request, so an SMS that arrives soon
                // after the request is not missed.
                startSMSListener();
                getResendOTP(appPreference.getClientId());
                break;
            case R.id.tvLogin:
                // Only an empty field is rejected; any other text, even a single space, is sent to
                // the server as typed.
                if (etOTPNo.getText().toString().isEmpty()) {
                    etOTPNo.setError(getResources().getString(R.string.enter_valid_otp_number));
                } else {
                    getOTPVerification(appPreference.getClientId(), etOTPNo.getText().toString());
                }
                break;
            case R.id.ivBack:
                onBackPressed();
                break;

        }
    }

    /**
     * Both task callbacks are empty, so starting the retriever has no visible effect; a retrieved
     * message arrives later through the registered broadcast receiver.
     */
    public void startSMSListener() {
        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
            }
        });
    }

    /**
     * Loads the company logo and tints the header background, the login button background and the
     * resend text with the stored primary color; Color.parseColor expects a form such as "#RRGGBB"
     * and throws IllegalArgumentException for text it cannot parse.
     */
    public void setTheame() {

        // Both listener callbacks return false, so Glide goes on with its default handling of a
        // loaded image or an error.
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

        android.graphics.drawable.Drawable drawableLogin = lltop.getBackground();
        // DrawableCompat.wrap returns a drawable that accepts tinting on older platform levels;
        // the tint is set on that returned drawable.
        drawableLogin = DrawableCompat.wrap(drawableLogin);
        DrawableCompat.setTint(drawableLogin, Color.parseColor(appPreference.getCompanyPrimaryColor()));

        android.graphics.drawable.Drawable drawableLogin1 = tvLogin.getBackground();
        drawableLogin1 = DrawableCompat.wrap(drawableLogin1);
        DrawableCompat.setTint(drawableLogin1, Color.parseColor(appPreference.getCompanyPrimaryColor()));

        tvResndOTP.setTextColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));

    }

    /**
     * Asks the server to send a new code for clientId; on a parsed chkStatus of 1 the returned
     * MobileOTPData is saved to AppPreference, and any other outcome shows a toast.
     */
    public void getResendOTP(String clientId) {
        showProgress("");
        final RetrofitService apiInterface = RetrofitClient.createService(RetrofitService.class);
        final String RESEND_PARAM = "KDxthbe0Odh";
        Call<ResponseBody> dataCall;
        // Sends the resend URL, the auth constant, the client id and a fixed extra parameter.
        dataCall = apiInterface.getResendOTP(URLS.RESENDOTP, Constant.AUTH, clientId, RESEND_PARAM);
        // Used only to build the log message below.
        String str = "cust_id=" + clientId;

        Log.e("URL: " + dataCall.request().url().toString(), "Params = " + str);
        dataCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call,
                                   Response<ResponseBody> response) {
                // Retrofit gives a null body for non-2xx responses, so those land in the else
                // branch with the invalid-number message.
                if (response.body() != null) {
                    try {
                        // string() reads and closes the body, so it can be read only once; the
                        // text is kept in result1.
                        String result1 = response.body().string();
                        Log.e("Config Response", ":=" + result1);

                        if (result1 != null && result1.length() != 0) {
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            Type type = new TypeToken<MobileOTPData>() {
                            }.getType();
                            MobileOTPData mobileOTPData = gson.fromJson(result1, type);
                            // A chkStatus of 1 means the code was sent; any other value shows the
                            // not-registered message.
                            if (mobileOTPData.chkStatus == 1) {
                                new AppPreference(getApplicationContext()).setMobileOTP(mobileOTPData);
                            } else {
                                Toast.makeText(OTPVerificationActivity.this, R.string.mobile_number_not_in_regisered, Toast.LENGTH_SHORT).show();
                            }

                            dismissProgress();

                        } else {
                            dismissProgress();
                            Toast.makeText(getApplicationContext(), R.string.mobile_number_not_in_regisered, Toast.LENGTH_SHORT).show();
                        }

                    } catch (IOException | JsonSyntaxException e) {
                        Log.e("Exception = ", e.getMessage());
                        Toast.makeText(OTPVerificationActivity.this, R.string.mobile_number_is_invalid, Toast.LENGTH_SHORT).show();
                        dismissProgress();
                    }
                } else {
                    dismissProgress();
                    Toast.makeText(OTPVerificationActivity.this, R.string.mobile_number_is_invalid, Toast.LENGTH_SHORT).show();
                    dismissProgress();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dismissProgress();
                Toast.makeText(OTPVerificationActivity.this, R.string.mobile_number_is_invalid, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts the typed code for clientId to the check endpoint; a parsed loginStatus of 1 stores
     * the login data and moves to HomeActivity.
     */
    public void getOTPVerification(String clientId, String otpNo) {
        showProgress("");
        final RetrofitService apiInterface = RetrofitClient.createService(RetrofitService.class);
        Call<ResponseBody> dataCall;
        dataCall = apiInterface.getcheckotp(URLS.CHECKOTP, Constant.AUTH, clientId, otpNo);
        String str = "cust_id=" + clientId;

        Log.e("URL: " + dataCall.request().url().toString(), "Params = " + str);
        dataCall.enqueue(new

                                 Callback<ResponseBody>() {
                                     @Override
                                     public void onResponse(Call<ResponseBody> call,
                                                            Response<ResponseBody> response) {
                                         if (response.body() != null) {
                                             try {
                                                 String result1 = response.body().string();
                                                 // the body carries login credentials, so it is not logged
                                                 Log.e("OTPverifyLogin Response", ":=received");

                                                 if (result1 != null && result1.length() != 0) {
                                                     Gson gson = new GsonBuilder().serializeNulls().create();
                                                     Type type = new TypeToken<LoginOTPData>() {
                                                     }.getType();
                                                     LoginOTPData loginOTPData = gson.fromJson(result1, type);
                                                     // Login data is saved before HomeActivity starts, so
                                                     // that screen can read it from AppPreference; the
                                                     // email and password come from the response.
                                                     if (loginOTPData.loginStatus == 1) {
                                                         appPreference.setLoginParam(true, loginOTPData.clientsEmail, loginOTPData.clientsPassword, "");
                                                         dismissProgress();
                                                         new AppPreference(getApplicationContext()).setLoginDataOTP(loginOTPData);
                                                         Intent intent = new Intent(OTPVerificationActivity.this, HomeActivity.class);
                                                         // With CLEAR_TOP, if HomeActivity is already in the
                                                         // task, every activity above it is cleared and it
                                                         // comes to the front.
                                                         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                         startActivity(intent);
                                                         // Finishes the phone-entry screen through its static
                                                         // reference, and then this screen, so back from
                                                         // HomeActivity returns to neither.
                                                         LoginWithMobileActivity.Mobileactivity.finish();
                                                         finish();
                                                     } else {
                                                         Toast.makeText(OTPVerificationActivity.this, R.string.mobile_number_not_in_regisered, Toast.LENGTH_SHORT).show();
                                                     }
                                                 } else {
                                                     Toast.makeText(OTPVerificationActivity.this, R.string.mobile_number_not_in_regisered, Toast.LENGTH_SHORT).show();
                                                 }
                                                 dismissProgress();

                                             } catch (IOException | JsonSyntaxException e) {
                                                 Log.e("Exception = ", e.getMessage());
                                                 Toast.makeText(OTPVerificationActivity.this, R.string.mobile_number_not_in_regisered, Toast.LENGTH_SHORT).show();
                                                 dismissProgress();
                                             }
                                         } else {
                                             dismissProgress();
                                             Toast.makeText(OTPVerificationActivity.this, R.string.mobile_number_not_in_regisered, Toast.LENGTH_SHORT).show();
                                             dismissProgress();
                                         }
                                     }

                                     @Override
                                     public void onFailure(Call<ResponseBody> call, Throwable t) {
                                         dismissProgress();
                                     }
                                 });
    }

    /**
     * The connection callbacks do nothing; onCreate asks for the hint picker right after building
     * the client, without waiting for onConnected.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * A second handler bound to ivBack; its body is empty, so the back tap's effect comes from
     * onViewClicked(View).
     */
    @OnClick(R.id.ivBack)
    public void onViewClicked() {
    }
}
