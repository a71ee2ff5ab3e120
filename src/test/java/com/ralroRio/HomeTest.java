/*
 * Robolectric tests for a signed-in client's home screen. Each test resets the backend with
 * StandIn.fresh(), edits its store or fault map where needed, then signs in through the app. The
 * tests tap views and wait on StandIn.await until the screen shows the awaited state. Assertions
 * check both the visible text and what the backend's store recorded. The drawer is open when the
 * view pager is on page 0 and closed on page 1; the menu helper relies on this.
 */
package com.ralroRio;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralroRio.Activity.GuestOrLoginActivity;
import com.ralroRio.Activity.HomeActivity;
import com.ralroRio.Fragments.ClientBooking.DashBoardFragment;
import com.ralroRio.Fragments.ClientBooking.SelectDateFragment;
import com.ralroRio.Utils.AppPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Paths;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home shell and side menu, the dashboard, rating and sign out, signed in through the app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HomeTest {

    /** Taps a side-menu row by its text, the drawer open, as the user does. */
    private static void menu(HomeActivity home, String row) throws Exception {
        // The condition already holds, so this call adds no wait of its own; it only runs whatever
        // StandIn.await runs before returning.
        StandIn.await(() -> true);
        home.findViewById(R.id.ivDrawer).performClick();
        // Opening the drawer moves the pager from the home page, item 1, to the menu page, item 0.
        assertEquals(0, home.viewpager.getCurrentItem());
        RecyclerView rows = home.findViewById(R.id.rvMenu);
        // Only the menu rows that currently exist as child views are searched, so a row that is
        // not laid out is not found.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView item = rows.getChildAt(i).findViewById(R.id.tvMenuItem);
            if (item.getText().toString().equals(row)) {
                item.performClick();
                StandIn.await(() -> true);
                return;
            }
        }
        // No row matched the text, so the test fails instead of passing without having tapped
        // anything.
        throw new AssertionError("no menu row " + row);
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView, and
     * NullPointerException if no view has that id.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShellShowsClientInMenuAndDrawerToggles() throws Exception {
        Backend backend = StandIn.fresh();
        // The avatar bytes are read from a path relative to the working directory and stored under
        // the name the client record points to on the next line.
        backend.st.uploads.put("sara.png", Files.readAllBytes(Paths.get("stubs/backend/files/maids/maria.png")));
        backend.st.clients.get(0).avatar = "sara.png";
        HomeActivity home = StandIn.signIn("sara@example.com", "sara1234");
        View menu = home.findViewById(R.id.flSidemenu);
        ImageView picture = menu.findViewById(R.id.ivProfile);
        // Waits until the profile view's drawable is no longer a BitmapDrawable before the name is
        // checked.
        StandIn.await(() -> !(picture.getDrawable() instanceof BitmapDrawable));
        assertEquals("Sara Ahmed", text(menu, R.id.tvName));
        assertEquals(1, home.viewpager.getCurrentItem());

        home.findViewById(R.id.ivDrawer).performClick();
        assertEquals(0, home.viewpager.getCurrentItem());
        // With the drawer open, back returns the pager to page 1 and leaves the activity running.
        home.onBackPressed();
        assertEquals(1, home.viewpager.getCurrentItem());
        assertFalse(home.isFinishing());

        // a menu screen goes into the home page's content area, and the menu closes
        menu(home, "Dashboard");
        assertEquals(1, home.viewpager.getCurrentItem());
        // The dashboard is looked up by the llMain container, and the next line asserts that
        // container sits inside flHome, the home page.
        DashBoardFragment dashboard = (DashBoardFragment) home.getSupportFragmentManager().findFragmentById(R.id.llMain);
        assertSame(home.findViewById(R.id.flHome).findViewById(R.id.llMain), dashboard.getView().getParent());
    }

    @Test
    public void dashboardShowsClientsVisitsAndBalanceOwed() throws Exception {
        Backend backend = StandIn.fresh();
        // The expected row count is taken from the seeded store: bookings of client 101 that the
        // store's future() accepts.
        long upcoming = backend.st.bookings.stream().filter(v -> v.clientId == 101 && backend.st.future(v)).count();
        HomeActivity home = StandIn.signIn("sara@example.com", "sara1234");
        RecyclerView visits = home.findViewById(R.id.rvUpcoming);
        StandIn.await(() -> visits.getAdapter().getItemCount() == upcoming);
        // The amount owed is shown after the currency code and three spaces, with two decimals.
        assertEquals("AED   344.82", text(home.viewpager, R.id.tvBalance));
        assertEquals("Pay", text(home.viewpager, R.id.tvPay));
        View first = visits.getChildAt(0);
        assertEquals("09:00 - 12:00", text(first, R.id.tvTime));
        assertEquals("Maria Santos", text(first, R.id.tvMaidName));
        // The second visit's name row shows a crew label in place of a maid's name.
        assertEquals("2 Crew", text(visits.getChildAt(1), R.id.tvMaidName));
    }

    /** The home screen, re-created with the activity (e.g. on rotation), keeps the screen that was shown in it. */
    @Test
    public void recreatedHomeKeepsTheScreenShownInIt() throws Exception {
        StandIn.fresh();
        StandIn.signIn("omar@example.com", "omar1234");
        // A second HomeActivity is built after sign-in; it reaches the dashboard without a new
        // sign-in, which relies on what the sign-in left behind.
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        StandIn.await(() -> c.get().getSupportFragmentManager().findFragmentById(R.id.llMain) instanceof DashBoardFragment);
        c.get().findViewById(R.id.tvNext).performClick();
        StandIn.quiet();
        // recreate() destroys and rebuilds the activity, so the assertion checks that the restored
        // fragment in llMain is SelectDateFragment, not a fresh dashboard.
        c.recreate();
        StandIn.quiet();
        assertTrue(c.get().getSupportFragmentManager().findFragmentById(R.id.llMain) instanceof SelectDateFragment);
    }

    /** Pay, tapped when the dashboard's answer failed, does nothing. */
    @Test
    public void payWithoutTheDashboardsAnswerDoesNothing() throws Exception {
        Backend backend = StandIn.fresh();
        // The dashboard call answers with HTTP 500, so the screen never receives a balance.
        backend.fault.put("dashboard", 500);
        HomeActivity home = StandIn.signIn("sara@example.com", "sara1234");
        StandIn.quiet();
        home.findViewById(R.id.tvPay).performClick();
        StandIn.quiet();
        // Nothing was started from the Pay tap, which means no payment screen was opened.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void dashboardOffersCreditWhenNothingIsOwed() throws Exception {
        StandIn.fresh();
        HomeActivity home = StandIn.signIn("omar@example.com", "omar1234");
        // With nothing owed, the Pay label changes to "Add Credit", and the balance shows the
        // credit, 50.00.
        StandIn.await(() -> text(home.viewpager, R.id.tvPay).equals("Add Credit"));
        assertEquals("Credit Balance", text(home.viewpager, R.id.tvOutstandingTitle));
        assertEquals("AED   50.00", text(home.viewpager, R.id.tvBalance));
    }

    @Test
    public void ratingIsSavedAndLeavesTheList() throws Exception {
        Backend backend = StandIn.fresh();
        HomeActivity home = StandIn.signIn("sara@example.com", "sara1234");
        RecyclerView rows = home.findViewById(R.id.rvRateus);
        // Sara starts with two visits waiting for a rating, and Anita Das is listed first.
        StandIn.await(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("Anita Das", text(rows.getChildAt(0), R.id.tvMaidName));

        rows.getChildAt(0).findViewById(R.id.tvAdd).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.llComment).getVisibility());
        ((RatingBar) home.findViewById(R.id.rbComment)).setRating(4f);
        ((TextView) home.findViewById(R.id.etAddComment)).setText("Spotless kitchen");
        // Lets the typed rating and comment settle before Save is tapped.
        StandIn.await(() -> true);
        home.findViewById(R.id.tvSave).performClick();
        StandIn.await(() -> rows.getAdapter().getItemCount() == 1);

        // get() throws if no stored rating carries the typed comment, so a save that never reached
        // the backend fails here.
        Store.Rating saved = backend.st.ratings.stream().filter(r -> r.comment.equals("Spotless kitchen")).findFirst().get();
        // The 4f from the rating bar is stored as the string "4".
        assertEquals("4", saved.rating);
        assertEquals(1003, saved.visitId);
        assertEquals(View.GONE, home.findViewById(R.id.llComment).getVisibility());
        assertEquals("Maria Santos", text(rows.getChildAt(0), R.id.tvMaidName));
    }

    /**
     * Two seeded ratings plus the four added below make six waiting ratings. The first load is
     * expected to show five of them. The horizontal scroll must then bring exactly one more, six
     * in all; repeated rows would push the count above six.
     */
    @Test
    public void ratingListLoadsNextPageWithoutRepeats() throws Exception {
        Backend backend = StandIn.fresh();
        for (int crew = 1; crew <= 4; crew++) {
            Store.Rating waiting = new Store.Rating();
            // Each added rating takes a fresh id from the store, all for visit 1001 with crews 1
            // to 4.
            waiting.id = backend.st.next();
            waiting.visitId = 1001;
            waiting.crewId = crew;
            backend.st.ratings.add(waiting);
        }
        HomeActivity home = StandIn.signIn("sara@example.com", "sara1234");
        RecyclerView rows = home.findViewById(R.id.rvRateus);
        StandIn.await(() -> rows.getAdapter().getItemCount() == 5);
        rows.scrollBy(3000, 0);
        StandIn.await(() -> rows.getAdapter().getItemCount() > 5);
        assertEquals(6, rows.getAdapter().getItemCount());
    }

    /** Sign out forgets the client; the splash reloads the company's configuration and brands the entry choice again. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void signOutForgetsClientAndReturnsToEntryChoice() throws Exception {
        Backend backend = StandIn.fresh();
        HomeActivity home = StandIn.signIn("sara@example.com", "sara1234");
        // Signing out finishes the home activity and clears the customer id and password saved in
        // AppPreference to empty strings.
        menu(home, "Sign out");
        assertTrue(home.isFinishing());
        AppPreference preference = new AppPreference(home);
        assertEquals("", preference.getCustomerId());
        assertEquals("", preference.getLoginPassword());

        GuestOrLoginActivity entry = StandIn.pastSplash(StandIn.next(home));
        View signIn = entry.findViewById(R.id.tvSignIn);
        assertTrue(signIn.isShown());
        // The sign-in view is drawn into an offscreen bitmap. The NATIVE graphics mode on this
        // test makes the drawn pixels real, so they can be checked.
        Bitmap bitmap = Bitmap.createBitmap(signIn.getWidth(), signIn.getHeight(), Bitmap.Config.ARGB_8888);
        signIn.draw(new Canvas(bitmap));
        int primary = Color.parseColor(backend.st.company.get("companies_primary_color").getAsString());
        // The sample point is a tenth of the width in and half the height down, for example (30,
        // 24) on a 300 by 48 view. Its colour must equal the company's configured primary colour.
        assertEquals(primary, bitmap.getPixel(signIn.getWidth() / 10, signIn.getHeight() / 2));
    }
}
