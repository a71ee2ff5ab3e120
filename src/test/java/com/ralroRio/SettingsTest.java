/*
 * Drives the settings screen of a signed-in HomeActivity through Robolectric, and checks both what
 * reaches the backend's store and what the screen shows when it is opened again. Each test starts
 * with StandIn.fresh and a sign-in, then reaches the screen through openSettings. The helpers
 * click, pickBuilding, selected, menuName and served are the steps the tests share. Edits are made
 * on the views and saved with the screen's own buttons. They are then read back from backend.st
 * and from a newly opened settings view, and every check that depends on a server answer goes
 * through StandIn.await.
 */
package com.ralroRio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralroRio.Activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, opened from the side menu, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The first three assertions read the values that the record with id 101 already holds in the
     * store; the edits are then saved in two separate calls, each with its own button.
     */
    @Test
    public void profileAndPreferencesSavedAndReadBack() throws Exception {
        Backend backend = StandIn.fresh();
        HomeActivity home = StandIn.signIn("sara@example.com", "sara1234");
        View v = openSettings(home);
        assertEquals("2 Bedroom", selected(v, R.id.spBedRoom));
        assertEquals("2 Bathroom", selected(v, R.id.spBathroom));
        assertEquals("3.0 Hours", selected(v, R.id.spHours));

        ((EditText) v.findViewById(R.id.etName)).setText("Sara Khan");
        pickBuilding(v, "marina");
        click(v.findViewById(R.id.btnSaveAccDetails));
        // The account save counts as done when the side menu's name label changes, so the store is
        // read only after the answer has reached the menu.
        StandIn.await(() -> "Sara Khan".equals(menuName(home)));
        Store.Client sara = backend.st.client("101");
        // pickBuilding with the search "marina" takes the first result row, and the store then
        // holds that building's full name.
        assertEquals("Marina Heights", sara.building);

        ((Spinner) v.findViewById(R.id.spBedRoom)).setSelection(0);
        ((Spinner) v.findViewById(R.id.spHours)).setSelection(2);
        click(v.findViewById(R.id.btSaveBooking));
        StandIn.await(() -> "Booking details updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        // Spinner positions are stored, not labels: bedroom position 0 is saved as "0" and hours
        // position 2 as "2.0", which reopening shows as "Studio" and "2.0 Hours".
        assertEquals("0", sara.bedroom);
        assertEquals("2.0", sara.hours);

        // Back leaves settings, so the second openSettings yields a view whose fields must come
        // from the saved values rather than from the edited widgets.
        home.onBackPressed();
        View again = openSettings(home);
        assertEquals("Sara Khan", ((EditText) again.findViewById(R.id.etName)).getText().toString());
        assertEquals("Marina Heights", ((TextView) again.findViewById(R.id.tvSelectBuildingArea)).getText().toString());
        assertEquals("Studio", selected(again, R.id.spBedRoom));
        assertEquals("2.0 Hours", selected(again, R.id.spHours));
    }

    /** A building not found is added; a client outside the first emirate keeps hers and sees its neighbourhoods. */
    @Test
    public void addedBuildingSavedInTheClientsOwnEmirate() throws Exception {
        // The emirate is changed in the store before sign-in, so the screen must select the
        // account's emirate "2", shown as Abu Dhabi, instead of the list's first entry.
        Backend backend = StandIn.fresh();
        Store.Client omar = backend.st.client("102");
        omar.emirate = "2";
        HomeActivity home = StandIn.signIn("omar@example.com", "omar1234");
        View v = openSettings(home);
        assertEquals("Abu Dhabi", selected(v, R.id.spEmirates));
        AutoCompleteTextView place = v.findViewById(R.id.spinnerEdit);
        // The neighbourhood list is filled later, so its first entry is checked only once an
        // adapter has been set.
        StandIn.await(() -> place.getAdapter() != null);
        assertEquals("Al Khalidiyah", place.getAdapter().getItem(0));

        click(v.findViewById(R.id.tvSelectBuildingArea));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etSearch)).setText("Reem Gate");
        // The search shows the add-building row; tapping its name closes the dialog, and only the
        // later account save writes the name to the client record.
        StandIn.await(() -> dialog.findViewById(R.id.llAddBuilding).getVisibility() == View.VISIBLE);
        click(dialog.findViewById(R.id.tvAddBuildingName));
        StandIn.await(() -> !dialog.isShowing());
        click(v.findViewById(R.id.btnSaveAccDetails));
        StandIn.await(() -> "Reem Gate".equals(omar.building));
        // After that save the emirate must still be "2", and the new building must also appear in
        // the store's building list.
        assertEquals("2", omar.emirate);
        assertTrue(backend.st.buildings.stream().anyMatch(b -> b.name.equals("Reem Gate")));
    }

    /**
     * An empty old password is refused on the field itself, before the new and confirm fields are
     * compared.
     */
    @Test
    public void passwordChangeChecksTheOldOneAndTheNewOneSignsIn() throws Exception {
        Backend backend = StandIn.fresh();
        HomeActivity home = StandIn.signIn("sara@example.com", "sara1234");
        View v = openSettings(home);
        EditText old = v.findViewById(R.id.etOldPaswd);
        EditText fresh = v.findViewById(R.id.etNewPswd);
        EditText confirm = v.findViewById(R.id.etConfirmPswd);
        click(v.findViewById(R.id.tvSavePassword));
        assertEquals("Old password is Required!", old.getError().toString());
        old.setText("wrong");
        fresh.setText("newpass1");
        confirm.setText("newpass2");
        click(v.findViewById(R.id.tvSavePassword));
        assertEquals("New password and Confirm password does not matched !!", ShadowToast.getTextOfLatestToast());
        // The confirmation now differs from the new password only by case, so the comparison must
        // still refuse it; StandIn.quiet runs before the toast is read again.
        confirm.setText("NEWPASS1");
        click(v.findViewById(R.id.tvSavePassword));
        StandIn.quiet();
        assertEquals("New password and Confirm password does not matched !!", ShadowToast.getTextOfLatestToast());

        // Once the new passwords match, the old one is checked by the server: "wrong" gets
        // "Password is incorrect", the real one is accepted, and the store then holds the new
        // password.
        confirm.setText("newpass1");
        click(v.findViewById(R.id.tvSavePassword));
        StandIn.await(() -> "Password is incorrect".equals(ShadowToast.getTextOfLatestToast()));
        old.setText("sara1234");
        click(v.findViewById(R.id.tvSavePassword));
        StandIn.await(() -> "Password changed successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("newpass1", backend.st.client("101").password);
        // Signing in with the new password shows the change is usable, not only stored.
        StandIn.signIn("sara@example.com", "newpass1");
    }

    /** Settings, shown again on the way back from another menu screen, list each choice once. */
    @Test
    public void settingsShownAgainListEachChoiceOnce() throws Exception {
        // Settings are shown, another menu screen replaces them, and back returns to the llMain
        // container, whose view is read directly instead of through openSettings.
        StandIn.fresh();
        HomeActivity home = StandIn.signIn("sara@example.com", "sara1234");
        openSettings(home);
        BillingTest.menu(home, "Dashboard");
        home.onBackPressed();
        View v = home.getSupportFragmentManager().findFragmentById(R.id.llMain).getView();
        StandIn.await(() -> ((Spinner) v.findViewById(R.id.spHours)).getCount() > 0);
        // These are the list sizes after a single load; adding the same items again on the second
        // showing would make them larger.
        assertEquals(9, ((Spinner) v.findViewById(R.id.spBedRoom)).getCount());
        assertEquals(8, ((Spinner) v.findViewById(R.id.spBathroom)).getCount());
        assertEquals(1, ((Spinner) v.findViewById(R.id.spPhoneExtention)).getCount());
    }

    @Test
    public void pickedPictureUploadedAndShownInMenuAndProfile() throws Exception {
        Backend backend = StandIn.fresh();
        HomeActivity home = StandIn.signIn("sara@example.com", "sara1234");
        View v = openSettings(home);
        ImageView menuPicture = ((View) home.findViewById(R.id.rvMenu).getParent()).findViewById(R.id.ivProfile);
        // The menu picture must not already count as served at the start, so a later served state
        // shows that the upload reached it.
        assertFalse(served(menuPicture));
        click(v.findViewById(R.id.btnChnageProfile));
        // The change button starts a picker for a result; the test checks that it targets external
        // images, and then answers the picker itself.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());

        // An 8x8 JPEG is registered as the content of the picked URI, and a one-row cursor
        // supplies its display name.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A77");
        shadowOf(home.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg.toByteArray()));
        RoboCursor names = new RoboCursor();
        names.setColumnNames(Arrays.asList(OpenableColumns.DISPLAY_NAME));
        names.setResults(new Object[][]{{"me.jpg"}});
        shadowOf(home.getContentResolver()).setCursor(picked, names);
        // Delivering RESULT_OK with the URI as data starts the upload, and the store keys it by
        // the cursor's "me.jpg".
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        StandIn.await(() -> backend.st.uploads.containsKey("me.jpg"));
        StandIn.await(() -> served(menuPicture));

        // The reopened settings must show the served picture as well, not only the menu.
        home.onBackPressed();
        View again = openSettings(home);
        ImageView profilePicture = again.findViewById(R.id.ivProfile);
        StandIn.await(() -> served(profilePicture));
    }

    /**
     * Opens the drawer, waits for page 0, taps the menu row at adapter position 3, and waits for
     * page 1. It returns the fragment view in llMain once the hours spinner has items, which
     * serves as the sign that the settings data is in.
     */
    private static View openSettings(HomeActivity home) throws Exception {
        click(home.findViewById(R.id.ivDrawer));
        StandIn.await(() -> home.viewpager.getCurrentItem() == 0);
        RecyclerView menu = home.findViewById(R.id.rvMenu);
        click(menu.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tvMenuItem));
        StandIn.await(() -> home.viewpager.getCurrentItem() == 1);
        View v = home.getSupportFragmentManager().findFragmentById(R.id.llMain).getView();
        StandIn.await(() -> ((Spinner) v.findViewById(R.id.spHours)).getCount() > 0);
        return v;
    }

    /**
     * Opens the building dialog, types the search and taps the first result row once there is one;
     * because the dialog is taken as the latest one shown, no other dialog may open in between.
     */
    private static void pickBuilding(View settings, String search) throws Exception {
        click(settings.findViewById(R.id.tvSelectBuildingArea));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etSearch)).setText(search);
        RecyclerView found = dialog.findViewById(R.id.rvCountry);
        StandIn.await(() -> found.getChildCount() > 0);
        click(found.getChildAt(0));
    }

    /** A tap, then the main looper runs as it would before the next one (ButterKnife ignores taps until then). */
    private static void click(View view) throws Exception {
        view.performClick();
        StandIn.await(() -> true);
    }

    /**
     * String.valueOf turns a spinner with no selection into "null" instead of throwing.
     */
    private static String selected(View v, int spinner) {
        return String.valueOf(((Spinner) v.findViewById(spinner)).getSelectedItem());
    }

    /**
     * The name label sits in the parent of the menu list, not inside the list.
     */
    private static String menuName(HomeActivity home) {
        return ((TextView) ((View) home.findViewById(R.id.rvMenu).getParent()).findViewById(R.id.tvName)).getText().toString();
    }

    /** A picture loaded from the server: the layout's picture and Glide's error picture come from resources. */
    private static boolean served(ImageView picture) {
        // getCreatedFromResId is -1 only for drawables not made from a resource, so this returns
        // false for an empty view and for resource pictures.
        return picture.getDrawable() != null && shadowOf(picture.getDrawable()).getCreatedFromResId() == -1;
    }
}
