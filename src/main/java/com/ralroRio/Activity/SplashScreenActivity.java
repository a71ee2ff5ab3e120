/*
 * Splash screen that, once created, reads the device's Wi-Fi IPv4 address and then fetches a guest
 * configuration through Retrofit. The parsed configuration is stored through AppPreference
 * together with that address, and its working days and holidays are copied into static lists on
 * Constant. Only a readable, non-empty response leads to setData, which applies the stored primary
 * colour, loads the stored logo with Glide and opens GuestOrLoginActivity three seconds later.
 * getIp must run before getConfiguration because the response callback reads the ip field. A
 * nested ContextWrapper builds short Base64 codes from the package name and each signing
 * certificate.
 */
package com.ralroRio.Activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Formatter;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ralroRio.APIClient.RetrofitClient;
import com.ralroRio.Interfaces.RetrofitService;
import com.ralroRio.Model.Configuration;
import com.ralroRio.R;
import com.ralroRio.Utils.AppPreference;
import com.ralroRio.Utils.BaseActivity;
import com.ralroRio.Utils.Constant;
import com.ralroRio.Utils.URLS;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on BaseActivity for showProgress, dismissProgress and setAppBarcolor, which this class
 * calls but does not define.
 */
public class SplashScreenActivity extends BaseActivity {

    @BindView(R.id.imageView_splash)
    ImageView imageViewSplash;
    @BindView(R.id.dot_progress_bar)
    DotProgressBar dotProgressBar;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    /**
     * Dotted IPv4 text set by getIp and handed to AppPreference.setCOnfiguration when the
     * configuration arrives.
     */
    private String ip;
    private int density;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // Views must be bound before the configuration callback can reach setData, which touches
        // all three bound fields.
        ButterKnife.bind(this);
        getIp();
        getConfiguration();
    }

    public void getIp() {
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        Log.e("ipaddress", "..........." + ip + "......true");
        Log.e("ipaddress", "......ggg....." + ip + "......true");
    }

    /**
     * Reached only from the configuration callback after preferences were updated, so the colour
     * and logo read here come from the new configuration.
     */
    public void setData() {
        setColor();
        //------------------------- Splash Logo ----------------------------------
        dotProgressBar.setVisibility(View.GONE);

        // Both listener methods return false, so Glide still puts the loaded image, or its error
        // handling, into imageViewSplash; the listener only adds the progress-bar change.
        Glide.with(getApplicationContext()).load(new AppPreference(SplashScreenActivity.this).getCompanyBackEndLogo()).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                dotProgressBar.setVisibility(View.VISIBLE);
                return false;
            }
        }).into(imageViewSplash);

        //------------------------- Progress View ----------------------------
        dotProgressBar.changeAnimationDirection(-1);
        // Three white dots, since start and end colours are the same.
        dotProgressBar.changeDotAmount(3);
        dotProgressBar.changeStartColor(Color.parseColor("#ffffff"));
        dotProgressBar.changeEndColor(Color.parseColor("#ffffff"));
        dotProgressBar.setVisibility(View.VISIBLE);
        // The Handler posts to the main looper here; after 3000 ms it opens GuestOrLoginActivity,
        // and finish() removes the splash so Back does not return to it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashScreenActivity.this, GuestOrLoginActivity.class);
                        startActivity(intent);
                finish();

            }
        }, 3000);
        // Closes the dialog opened in getConfiguration at once, without waiting for the logo or
        // the timer.
        dismissProgress();

    }

    public void setColor() {
        setAppBarcolor();
        // The stored colour must be a string Color.parseColor accepts, such as "#RRGGBB"; any
        // other value makes it throw IllegalArgumentException.
        llMain.setBackgroundColor(Color.parseColor(new AppPreference(SplashScreenActivity.this).getCompanyPrimaryColor()));
    }

    public void getConfiguration() {
        // The progress is dismissed in setData on success; on an error status, an empty or
        // unreadable body, or in onFailure, it is dismissed and the splash stays.
        showProgress("");
        RetrofitService service = RetrofitClient.createService(RetrofitService.class);
        Call<ResponseBody> call = service.getConfiguration(URLS.GUEST, Constant.AUTH);
        Log.e("URL: " + call.request().url().toString(), "");
        // enqueue returns at once; Retrofit on Android delivers onResponse and onFailure on the
        // main thread, so the callbacks can change views directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String responseString = null;
                if (response.body() != null) {
                    try {
                        // string() consumes and closes the body, so it is read only this once; an
                        // IOException here lands in the catch below.
                        responseString = response.body().string();
                        Log.e("Config Response", ":=" + responseString);
                        if (responseString != null && responseString.length() != 0) {
                            // JSON that does not fit Configuration throws JsonSyntaxException,
                            // caught below along with IOException.
                            Configuration configuration = new GsonBuilder().serializeNulls().create().fromJson(responseString, new TypeToken<Configuration>() {
                            }.getType());
                            // Saved before setData so that setData's reads of the logo and primary
                            // colour see the new values.
                            new AppPreference(getApplicationContext()).setCOnfiguration(configuration, ip);
                            ArrayList<String> stringArrayList = new ArrayList<>();
                            for (int i = 0; i < configuration.daysWorking.size(); i++) {
                                // Day names are stored lower-cased, so "Monday" becomes "monday";
                                // any code comparing against workingDays has to use lower case
                                // too.
                                stringArrayList.add(configuration.daysWorking.get(i).day.toLowerCase());
                            }
                            Constant.workingDays = stringArrayList;
                            // A fresh list replaces any holidays from an earlier load instead of
                            // adding to them.
                            Constant.holiDays = new ArrayList<>();
                            for (int i = 0; i < configuration.holidays.size(); i++) {
                                // An entry that does not match "yyyy-MM-dd" throws ParseException;
                                // it is printed and skipped, and the remaining holidays are still
                                // added.
                                SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
                                try {
                                    Date mDate = formater.parse(configuration.holidays.get(i));
                                    Constant.holiDays.add(mDate);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            setData();
                        } else {
                            dismissProgress();
                        }
                    } catch (IOException | JsonSyntaxException e) {
                        Log.e("Exception = ", e.getMessage());
                        dismissProgress();
                    }
                } else {
                    dismissProgress();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure only the dialog is closed; setData never runs, so nothing
                // navigates away from the splash.
                dismissProgress();
            }
        });
    }


    /**
     * Builds one 11-character code per signing certificate: a SHA-256 digest of the package name,
     * a space and the certificate's hex text, cut to 9 bytes and Base64-encoded.
     */
    class AppSignatureHelper extends ContextWrapper {
        private static final String HASH_TYPE = "SHA-256";
        /**
         * 9 bytes are 72 bits, which Base64 writes as exactly 12 characters with no padding;
         * NUM_BASE64_CHAR then keeps the first 11.
         */
        public static final int NUM_HASHED_BYTES = 9;
        public static final int NUM_BASE64_CHAR = 11;
        private static final String TAG = "AppSignatureHelper";

        public AppSignatureHelper(Context base) {
            super(base);
        }

        /**
         * Returns one code per signature in the order PackageManager lists them, or an empty list
         * when the package name cannot be found.
         */
        public ArrayList<String> getAppSignatures() {
            ArrayList<String> appCodes = new ArrayList<>();

            try {
                String packageName = getPackageName();
                PackageManager packageManager = getPackageManager();
                Signature[] signatures = packageManager.getPackageInfo(packageName,
                        PackageManager.GET_SIGNATURES).signatures;
                for (Signature signature : signatures) {
                    String hash = hash(packageName, signature.toCharsString());
                    if (hash != null) {

                        appCodes.add(String.format("%s", hash));
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG, "Unable to find package to obtain hash.", e);
            }
            return appCodes;
        }

        /**
         * Returns null only when SHA-256 is unavailable, and getAppSignatures leaves such entries
         * out.
         */
        private String hash(String packageName, String signature) {
            String appInfo = packageName + " " + signature;
            try {
                MessageDigest messageDigest = MessageDigest.getInstance(HASH_TYPE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    messageDigest.update(appInfo.getBytes(StandardCharsets.UTF_8));
                }
                byte[] hashSignature = messageDigest.digest();

                // truncated into NUM_HASHED_BYTES
                hashSignature = Arrays.copyOfRange(hashSignature, 0, NUM_HASHED_BYTES);
                // encode into Base64
                String base64Hash = Base64.encodeToString(hashSignature, Base64.NO_PADDING | Base64.NO_WRAP);
                base64Hash = base64Hash.substring(0, NUM_BASE64_CHAR);

                Log.e(TAG, String.format("ourpkg: %s -- hash: %s", packageName, base64Hash));
                return base64Hash;
            } catch (NoSuchAlgorithmException e) {
                Log.e(TAG, "hash:NoSuchAlgorithm", e);
            }
            return null;
        }
    }
}
