/*
 * Sends a returning user straight to HomeActivity when a login password is already saved.
 * Otherwise it shows two buttons: one for booking as a guest and one for signing in. The
 * background image, logo and button tints all come from the company settings in AppPreference, and
 * setTheame applies them once the views have been found. Each button starts its own activity
 * without finishing this one, so pressing back returns here.
 */
package com.ralroRio.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.Glide;
import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.R;
import com.ralroRio.Utils.AppPreference;
import com.ralroRio.Utils.BaseActivity;

/**
 * Entry choice opened by the splash screen: book as a guest or sign in.
 */
public class GuestOrLoginActivity extends BaseActivity {

    AppPreference appPreference;
    ImageView ivBackground;
    ImageView ivLogo;
    RegularTextview tvGuestBooking;
    RegularTextview tvSignIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AppPreference has to exist before the password check, and the check runs before
        // setContentView so a signed-in user never inflates this layout.
        appPreference = new AppPreference(this);
        // credentials stored by setLoginParam mean the user is already signed in
        if (!appPreference.getLoginPassword().isEmpty()) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
            // Returning here stops onCreate, so nothing below touches views that were never
            // inflated.
            return;
        }
        setContentView(R.layout.activity_guest_or_login);
        ivBackground = findViewById(R.id.ivBackground);
        ivLogo = findViewById(R.id.ivLogo);
        tvGuestBooking = findViewById(R.id.tvGuestBooking);
        tvSignIn = findViewById(R.id.tvSignIn);
        // setTheame uses the four views found above, so it must run after the findViewById calls.
        setTheame();

        tvGuestBooking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GuestOrLoginActivity.this, GuestBookingActivity.class));
            }
        });
        tvSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GuestOrLoginActivity.this, LoginActivity.class));
            }
        });
    }

    public void setTheame() {
        Glide.with(getApplicationContext()).load(appPreference.getCompanyBG()).into(ivBackground);
        Glide.with(getApplicationContext()).load(appPreference.getCompanyBackEndLogo()).into(ivLogo);
        // Both buttons use the same stored primary colour, which Color.parseColor turns into an
        // int. A string it cannot parse makes it throw IllegalArgumentException.
        DrawableCompat.setTint(DrawableCompat.wrap(tvGuestBooking.getBackground()), Color.parseColor(appPreference.getCompanyPrimaryColor()));
        DrawableCompat.setTint(DrawableCompat.wrap(tvSignIn.getBackground()), Color.parseColor(appPreference.getCompanyPrimaryColor()));
    }
}
