package com.ralroRio;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.ralroRio.Activity.GuestOrLoginActivity;
import com.ralroRio.Activity.SplashScreenActivity;
import com.ralroRio.Utils.AppPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The splash loads the company configuration, brands the app and opens the entry choice. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashStoresConfigurationAndOpensEntryChoice() throws Exception {
        Backend backend = StandIn.fresh();
        String primary = backend.st.company.get("companies_primary_color").getAsString();
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        AppPreference preference = new AppPreference(splash);
        // The call answers on the main looper, so the looper is run until the stored colour
        // matches this run's answer; only then are the views checked.
        StandIn.await(() -> preference.getCompanyPrimaryColor().equals(primary));

        assertEquals(Color.parseColor(primary), splash.getWindow().getStatusBarColor());
        assertEquals(Color.parseColor(primary), ((ColorDrawable) splash.findViewById(R.id.llMain).getBackground()).getColor());
        // This moves the clock past the splash's delay so that it starts its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuestOrLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A refused, empty or unreadable configuration answer closes the splash's progress. */
    @Test
    public void splashClosesItsProgressOnAFailedLoad() throws Exception {
        for (Object answer : new Object[]{500, "", "oops"}) {
            StandIn.fresh().fault.put("guest", answer);
            Robolectric.setupActivity(SplashScreenActivity.class);
            // This waits until every server call has answered and its answer has run, so the
            // dialog check comes after the failure handling.
            StandIn.quiet();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
