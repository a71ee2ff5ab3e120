package com.ralroRio;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralroRio.Activity.GuestBookingActivity;
import com.ralroRio.Activity.HomeActivity;
import com.ralroRio.Utils.AppPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J14 and J2's guest way: a guest books through the four steps, pays cash and is signed in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class GuestBookingTest {

    @Test
    public void guestBooksTwoDatesPayingCashAndEndsSignedIn() throws Exception {
        Backend backend = StandIn.fresh();
        GuestBookingActivity guest = openGuestBooking();

        stepOne(guest, "Jumeirah");
        StandIn.await(() -> guest.vpGeuestLogin.getCurrentItem() == 1);
        // step 2: one-off, two dates, a slot each (08:00 carries the 10 % extra charge)
        clickRow(page(guest, 1).findViewById(R.id.rvRecurrence), "One Off");
        LocalDate first = pickDate(guest, LocalDate.now().plusDays(1), "08:00");
        pickDate(guest, first.plusDays(1), "10:00");
        String sheet = text(guest.findViewById(R.id.llBottam), R.id.textaed);
        page(guest, 1).findViewById(R.id.tvNext).performClick();
        StandIn.await(() -> guest.vpGeuestLogin.getCurrentItem() == 2);

        // step 3: a client's e-mail is refused; the building is not found, so it is added
        View three = page(guest, 2);
        EditText email = three.findViewById(R.id.etEmail);
        ((EditText) three.findViewById(R.id.etName)).setText("Lina Haddad");
        email.setText("sara@example.com");
        ((EditText) three.findViewById(R.id.etMobileNo)).setText("507770001");
        ((EditText) three.findViewById(R.id.etApartment)).setText("802");
        three.findViewById(R.id.tvSelectBuildingArea).performClick();
        Dialog buildings = ShadowDialog.getLatestDialog();
        ((EditText) buildings.findViewById(R.id.etSearch)).setText("Lina Residence");
        View add = buildings.findViewById(R.id.llAddBuilding);
        StandIn.await(() -> add.getVisibility() == View.VISIBLE);
        buildings.findViewById(R.id.tvAddBuildingName).performClick();
        StandIn.await(() -> text(three, R.id.tvSelectBuildingArea).equals("Lina Residence"));
        three.findViewById(R.id.tvNext).performClick();
        StandIn.await(() -> email.getError() != null);
        assertEquals("This Email is already existing!", email.getError().toString());
        email.setText("lina@example.com");
        three.findViewById(R.id.tvNext).performClick();
        StandIn.await(() -> guest.vpGeuestLogin.getCurrentItem() == 3);

        // step 4: the running summary's total, then a coupon, then cash
        View four = page(guest, 3);
        assertEquals(sheet, text(four, R.id.tvNetValue));
        ((EditText) four.findViewById(R.id.etCoupon)).setText("WELCOME10");
        four.findViewById(R.id.tvApplyCoupon).performClick();
        StandIn.await(() -> !four.findViewById(R.id.etCoupon).isEnabled());
        String net = text(four, R.id.tvNetValue);
        four.findViewById(R.id.tvCashOnService).performClick();
        StandIn.await(() -> shadowOf(guest).peekNextStartedActivity() != null);

        Store.Client lina = backend.st.clientByEmail("lina@example.com");
        assertEquals("Lina Residence", lina.building);
        double sum = 0;
        int visits = 0;
        for (Store.Visit v : backend.st.bookings) {
            if (v.clientId == lina.id) {
                sum += v.total;
                visits++;
            }
        }
        assertEquals(2, visits);
        assertEquals(Double.parseDouble(net.replaceAll("[^0-9.]", "")), sum, 0.011);
        HomeActivity home = StandIn.next(guest);
        RecyclerView upcoming = home.findViewById(R.id.rvUpcoming);
        StandIn.await(() -> upcoming.getAdapter() != null && upcoming.getAdapter().getItemCount() == 2);
    }

    /** A refused or unreadable configuration answer closes the guest booking's progress. */
    @Test
    public void refusedOrUnreadableConfigurationClosesTheProgress() throws Exception {
        StandIn.fresh();
        Activity entry = StandIn.start();
        for (Object answer : new Object[]{500, "oops"}) {
            StandIn.backend.fault.put("guest", answer);
            entry.findViewById(R.id.tvGuestBooking).performClick();
            StandIn.next(entry);
            StandIn.quiet();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void stepOneRefusesMissingOrUnservedNeighbourhood() throws Exception {
        StandIn.fresh();
        GuestBookingActivity guest = openGuestBooking();
        page(guest, 0).findViewById(R.id.tvNext).performClick();
        assertEquals("Please Select Neighbourhood", ShadowToast.getTextOfLatestToast());
        StandIn.await(() -> true);
        stepOne(guest, "Hatta");
        StandIn.await(() -> ShadowToast.getTextOfLatestToast().contains("Hatta"));
        assertEquals("Sorry, we do not serve Hatta yet", ShadowToast.getTextOfLatestToast());
        assertEquals(0, guest.vpGeuestLogin.getCurrentItem());
    }

    @Test
    public void openHoursSlotBooksOneBiWeeklyDate() throws Exception {
        Backend backend = StandIn.fresh();
        backend.st.calfunction = "open";
        GuestBookingActivity guest = openGuestBooking();
        stepOne(guest, "Jumeirah");
        StandIn.await(() -> guest.vpGeuestLogin.getCurrentItem() == 1);
        clickRow(page(guest, 1).findViewById(R.id.rvRecurrence), "Bi Weekly");
        LocalDate first = pickDate(guest, LocalDate.now().plusDays(1), "10:00");
        assertEquals("open", backend.st.lastRequest.get("checkAvail").get("type").get(0));
        RecyclerView summary = guest.findViewById(R.id.rvBooking);
        assertEquals(1, summary.getAdapter().getItemCount());

        clickDate(guest, first.plusDays(1));
        assertEquals("You can not select more than one Bi weekly booking!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, summary.getAdapter().getItemCount());
    }

    /** From the app's start, the entry choice's guest way; the device address survives (N2). */
    static GuestBookingActivity openGuestBooking() throws Exception {
        Activity entry = StandIn.start();
        String ip = new AppPreference(entry).getIpAddress();
        entry.findViewById(R.id.tvGuestBooking).performClick();
        GuestBookingActivity guest = StandIn.next(entry);
        StandIn.await(() -> guest.pagerAdapter != null);
        assertEquals(ip, new AppPreference(guest).getIpAddress());
        return guest;
    }

    /** Step 1: the first state, the neighbourhood, 3 hours, one cleaner, supplies; then Next. */
    static void stepOne(GuestBookingActivity guest, String place) throws Exception {
        View one = page(guest, 0);
        one.findViewById(R.id.flNeighbourCountry).performClick();
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.rvCountry), place);
        ((SeekBar) one.findViewById(R.id.hour_seekBar)).setProgress(1);
        one.findViewById(R.id.switchbutton).performClick();
        one.findViewById(R.id.tvNext).performClick();
    }

    /** Picks on the calendar the first open date from the given one, then the slot at the time. */
    static LocalDate pickDate(GuestBookingActivity guest, LocalDate from, String time) throws Exception {
        LocalDate d = clickDate(guest, from);
        StandIn.await(() -> guest.findViewById(R.id.rvTimeSlot) != null);
        clickRow(guest.findViewById(R.id.rvTimeSlot), time);
        StandIn.await(() -> guest.findViewById(R.id.rvTimeSlot) == null);
        return d;
    }

    /** Taps the first date from the given one that the calendar lets be picked. */
    static LocalDate clickDate(GuestBookingActivity guest, LocalDate from) {
        ViewGroup root = (ViewGroup) ((ViewGroup) guest.findViewById(R.id.calender)).getChildAt(0);
        ViewGroup header = (ViewGroup) root.getChildAt(0);
        for (LocalDate d = from; ; d = d.plusDays(1)) {
            String month = d.getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault()) + " " + d.getYear();
            if (!((TextView) header.getChildAt(1)).getText().toString().equals(month)) {
                header.getChildAt(2).performClick();
            }
            View cell = day((ViewGroup) root.getChildAt(2), String.valueOf(d.getDayOfMonth()));
            if (cell.hasOnClickListeners()) {
                cell.performClick();
                return d;
            }
        }
    }

    static View day(ViewGroup grid, String day) {
        for (int w = 0; w < grid.getChildCount(); w++) {
            ViewGroup row = (ViewGroup) grid.getChildAt(w);
            for (int i = 0; i < row.getChildCount(); i++) {
                if (((TextView) row.getChildAt(i)).getText().toString().equals(day)) return row.getChildAt(i);
            }
        }
        return null;
    }

    /** Clicks the row of a list whose text starts with the label. */
    static void clickRow(View list, String label) throws Exception {
        StandIn.await(() -> find((ViewGroup) list, label) != null);
        View v = find((ViewGroup) list, label);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        StandIn.await(() -> true);
    }

    static View find(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && ((TextView) child).getText().toString().trim().startsWith(label)) return child;
            if (child instanceof ViewGroup) {
                View found = find((ViewGroup) child, label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view of a step of the pager. */
    static View page(GuestBookingActivity guest, int step) {
        return guest.pagerAdapter.getFragment().get(step).getView();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
