/*
 * Robolectric tests drive the guest booking screen from the app's entry screen through a four-page
 * pager: neighbourhood and hours, then recurrence with calendar dates and time slots, then contact
 * details and building, then summary, coupon and payment. Each test starts from StandIn.fresh(),
 * whose Backend exposes a store (st) and a fault map. Tests change the store or make one named
 * request fail, and they later read stored clients, visits, last requests or the device's shared
 * preferences. Static helpers at the bottom do the tapping and must run in pager order, since each
 * reads the page views that the previous step made current.
 */
package com.ralroRio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralroRio.Activity.GuestBookingActivity;
import com.ralroRio.Activity.HomeActivity;
import com.ralroRio.Model.GuestRegistration;
import com.ralroRio.SqliteDb.DatabaseHelper;
import com.ralroRio.Utils.AppPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The entry choice's guest way: a guest books through the four steps, pays cash and is signed in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class GuestBookingTest {

    /**
     * End-to-end guest path: the sheet total after two slots must reappear as step 4's net value.
     * After the coupon and cash payment, the new client's stored visits must add up to the shown
     * net, and the home screen must list both visits.
     */
    @Test
    public void guestBooksTwoDatesPayingCashAndEndsSignedIn() throws Exception {
        Backend backend = StandIn.fresh();
        GuestBookingActivity guest = openGuestBooking();

        stepOne(guest, "Jumeirah");
        // The pager moving to item 1 is the only sign that step 1's place check succeeded; stepOne
        // itself does not wait.
        StandIn.await(() -> guest.vpGeuestLogin.getCurrentItem() == 1);
        // step 2: one-off, two dates, a slot each (08:00 carries the 10 % extra charge)
        clickRow(page(guest, 1).findViewById(R.id.rvRecurrence), "One Off");
        LocalDate first = pickDate(guest, LocalDate.now().plusDays(1), "08:00");
        pickDate(guest, first.plusDays(1), "10:00");
        // Read from the bottom sheet before leaving step 2, so it can be compared with step 4's
        // net value before any coupon changes it.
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
        // The search text matches no listed building, so the dialog shows llAddBuilding; tapping
        // tvAddBuildingName puts the typed name into the step's building field.
        three.findViewById(R.id.tvSelectBuildingArea).performClick();
        Dialog buildings = ShadowDialog.getLatestDialog();
        ((EditText) buildings.findViewById(R.id.etSearch)).setText("Lina Residence");
        View add = buildings.findViewById(R.id.llAddBuilding);
        StandIn.await(() -> add.getVisibility() == View.VISIBLE);
        buildings.findViewById(R.id.tvAddBuildingName).performClick();
        StandIn.await(() -> text(three, R.id.tvSelectBuildingArea).equals("Lina Residence"));
        // The address typed above is expected to be refused as existing: the error lands on the
        // e-mail field and the pager stays on step 3 until another address is entered.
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
        // The coupon field turning disabled is taken as proof that the coupon was applied, so the
        // net value is read only after it.
        StandIn.await(() -> !four.findViewById(R.id.etCoupon).isEnabled());
        String net = text(four, R.id.tvNetValue);
        four.findViewById(R.id.tvCashOnService).performClick();
        // Cash payment ends by starting another activity; peek leaves that intent in place for
        // StandIn.next further down.
        StandIn.await(() -> shadowOf(guest).peekNextStartedActivity() != null);

        Store.Client lina = backend.st.clientByEmail("lina@example.com");
        assertEquals("Lina Residence", lina.building);
        // Adds up the totals of stored visits whose clientId is the new client's id, counting them
        // too, so the booking and the charge can both be checked.
        double sum = 0;
        int visits = 0;
        for (Store.Visit v : backend.st.bookings) {
            if (v.clientId == lina.id) {
                sum += v.total;
                visits++;
            }
        }
        assertEquals(2, visits);
        // Everything but digits and dots is stripped, so a label like "Total 123.45" becomes
        // 123.45. The 0.011 tolerance absorbs rounding across the two stored visit totals.
        assertEquals(Double.parseDouble(net.replaceAll("[^0-9.]", "")), sum, 0.011);
        HomeActivity home = StandIn.next(guest);
        RecyclerView upcoming = home.findViewById(R.id.rvUpcoming);
        // The adapter may be set after the activity starts, so the condition checks for null
        // before counting rows.
        StandIn.await(() -> upcoming.getAdapter() != null && upcoming.getAdapter().getItemCount() == 2);
    }

    /** A refused or unreadable configuration answer closes the guest booking's progress. */
    @Test
    public void refusedOrUnreadableConfigurationClosesTheProgress() throws Exception {
        StandIn.fresh();
        Activity entry = StandIn.start();
        // Two fault kinds are tried in turn: a numeric status of 500 and a body that cannot be
        // read as data. The entry screen is tapped again on the second pass, so it must stay
        // usable after the first.
        for (Object answer : new Object[]{500, "oops"}) {
            StandIn.backend.fault.put("guest", answer);
            entry.findViewById(R.id.tvGuestBooking).performClick();
            StandIn.next(entry);
            StandIn.quiet();
            // The latest dialog is the progress shown while the configuration loads; it must be
            // dismissed, not left spinning.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void stepOneRefusesMissingOrUnservedNeighbourhood() throws Exception {
        StandIn.fresh();
        GuestBookingActivity guest = openGuestBooking();
        // Next with nothing chosen toasts at once, so the assertion needs no wait beforehand.
        page(guest, 0).findViewById(R.id.tvNext).performClick();
        assertEquals("Please Select Neighbourhood", ShadowToast.getTextOfLatestToast());
        StandIn.await(() -> true);
        // Hatta is listed but refused by the place check; the toast names it, and the pager must
        // stay on step 1.
        stepOne(guest, "Hatta");
        StandIn.await(() -> ShadowToast.getTextOfLatestToast().contains("Hatta"));
        assertEquals("Sorry, we do not serve Hatta yet", ShadowToast.getTextOfLatestToast());
        assertEquals(0, guest.vpGeuestLogin.getCurrentItem());
    }

    @Test
    public void openHoursSlotBooksOneBiWeeklyDate() throws Exception {
        Backend backend = StandIn.fresh();
        // Setting calfunction to "open" changes how the store answers availability. The assertion
        // below shows the app sends it back as the type parameter of its checkAvail request.
        backend.st.calfunction = "open";
        GuestBookingActivity guest = openGuestBooking();
        stepOne(guest, "Jumeirah");
        StandIn.await(() -> guest.vpGeuestLogin.getCurrentItem() == 1);
        clickRow(page(guest, 1).findViewById(R.id.rvRecurrence), "Bi Weekly");
        LocalDate first = pickDate(guest, LocalDate.now().plusDays(1), "10:00");
        // lastRequest maps a request name to its parameters, each a list of values; index 0 is the
        // single value sent.
        assertEquals("open", backend.st.lastRequest.get("checkAvail").get("type").get(0));
        RecyclerView summary = guest.findViewById(R.id.rvBooking);
        assertEquals(1, summary.getAdapter().getItemCount());

        // Picking a second date under Bi Weekly is refused by toast, and the summary list keeps
        // its one row.
        clickDate(guest, first.plusDays(1));
        assertEquals("You can not select more than one Bi weekly booking!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, summary.getAdapter().getItemCount());
    }

    /** Step 1: a failed neighbourhood load or place check ends the spinner; leaving while one loads is safe. */
    @Test
    public void stepOneFailedAnswersEndTheSpinner() throws Exception {
        Backend backend = StandIn.fresh();
        // The neighbourhood load (getLoc) fails while the screen opens; after StandIn.quiet its
        // progress dialog must be closed.
        backend.fault.put("getLoc", 500);
        GuestBookingActivity guest = openGuestBooking();
        StandIn.quiet();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        backend.fault.remove("getLoc");
        backend.fault.put("chkLoc", 500);
        // With getLoc working again, choosing Dubai reloads the neighbourhoods, so stepOne can
        // pick Jumeirah and hit the failing place check (chkLoc).
        page(guest, 0).findViewById(R.id.flCountry).performClick();
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.rvCountry), "Dubai");
        StandIn.quiet();
        stepOne(guest, "Jumeirah");
        StandIn.quiet();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, guest.vpGeuestLogin.getCurrentItem());
    }

    @Test
    public void leavingWhileNeighbourhoodsLoadIsSafe() throws Exception {
        StandIn.fresh();
        Activity entry = StandIn.start();
        entry.findViewById(R.id.tvGuestBooking).performClick();
        // The activity is built through a controller, not StandIn.next, so it can be paused,
        // stopped and destroyed on demand; setup() runs create, start and resume.
        ActivityController<GuestBookingActivity> controller = Robolectric.buildActivity(GuestBookingActivity.class, shadowOf(entry).getNextStartedActivity()).setup();
        StandIn.quiet();
        page(controller.get(), 0).findViewById(R.id.flCountry).performClick();
        View states = ShadowDialog.getLatestDialog().findViewById(R.id.rvCountry);
        StandIn.await(() -> find(states, "Dubai") != null);
        View dubai = find(states, "Dubai");
        while (!dubai.hasOnClickListeners()) dubai = (View) dubai.getParent();
        dubai.performClick();
        // The screen is destroyed right after Dubai starts its neighbourhood load; StandIn.quiet
        // then lets the answer arrive. The test passes if nothing throws.
        controller.pause().stop().destroy();
        StandIn.quiet();
    }

    /** Time slots: leaving before the extra charge answers saves nothing; a refused answer ends the spinner. */
    @Test
    public void slotExtraChargeAnswers() throws Exception {
        Backend backend = StandIn.fresh();
        GuestBookingActivity guest = openGuestBooking();
        stepOne(guest, "Jumeirah");
        StandIn.await(() -> guest.vpGeuestLogin.getCurrentItem() == 1);
        clickRow(page(guest, 1).findViewById(R.id.rvRecurrence), "One Off");
        LocalDate day = clickDate(guest, LocalDate.now().plusDays(1));
        StandIn.await(() -> guest.findViewById(R.id.rvTimeSlot) != null && find(guest.findViewById(R.id.rvTimeSlot), "10:00") != null);
        View slot = find(guest.findViewById(R.id.rvTimeSlot), "10:00");
        while (!slot.hasOnClickListeners()) slot = (View) slot.getParent();
        // Tapped directly instead of with clickRow, because clickRow settles pending work
        // afterwards and would let the extra-charge answer through before Back.
        slot.performClick();
        // one answer at a time, until the free slot's answer has asked for the extra charge
        Dialog checking = ShadowDialog.getLatestDialog();
        // Runs the main looper one task at a time, sleeping 10 ms between tasks, until a dialog
        // other than the availability progress becomes the latest one.
        while (ShadowDialog.getLatestDialog() == checking) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(10);
        }
        // Back is pressed while the extra-charge answer is still pending; once it arrives, the
        // booking summary must stay empty.
        guest.onBackPressed();
        StandIn.quiet();
        assertEquals(0, ((RecyclerView) guest.findViewById(R.id.rvBooking)).getAdapter().getItemCount());

        // The extra-charge request now answers with an error body. The same day is tapped again,
        // and the slot tap must end the spinner and show the generic failure toast.
        backend.fault.put("chkaditnalprce", "{error:true}");
        clickDate(guest, day);
        StandIn.await(() -> guest.findViewById(R.id.rvTimeSlot) != null);
        clickRow(guest.findViewById(R.id.rvTimeSlot), "10:00");
        StandIn.quiet();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast());
    }

    /** Step 3 with the contact details kept from an earlier visit: a refused check is shown. */
    @Test
    public void refusedContactCheckWithKeptBuilding() throws Exception {
        Backend backend = StandIn.fresh();
        GuestRegistration kept = new GuestRegistration();
        kept.setName("Lina Haddad");
        kept.setEmaild("lina@example.com");
        kept.setMobileStart("+971");
        kept.setMobileNo("507770001");
        kept.setBuilding("Palm View Tower");
        kept.setApartment("802");
        // Contact details saved in the local database fill step 3 in advance, so Next is pressed
        // with no typing at all.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).insertIntoGuestRegistration(kept);
        GuestBookingActivity guest = openGuestBooking();
        toStepThree(guest);
        // The contact check request (epchk) answers with an error body, so the pager must stay on
        // step 3 (index 2).
        backend.fault.put("epchk", "{error:true}");
        page(guest, 2).findViewById(R.id.tvNext).performClick();
        StandIn.quiet();
        assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast());
        assertEquals(2, guest.vpGeuestLogin.getCurrentItem());
    }

    /** Card amounts: the card gateway gets every cent; a cash-only coupon leaves the card total as it was. */
    @Test
    public void cardAmounts() throws Exception {
        Backend backend = StandIn.fresh();
        // A flat coupon limited to cash payments, valid from yesterday to thirty days ahead, added
        // to the store's coupon list.
        Store.Coupon cash = new Store.Coupon();
        cash.campaignId = "15";
        cash.code = "CASH20";
        cash.type = "flat";
        cash.amount = "20";
        cash.paymentType = "cash";
        cash.multipleUses = "yes";
        cash.customerType = "all";
        cash.from = LocalDate.now().minusDays(1).toString();
        cash.to = LocalDate.now().plusDays(30).toString();
        backend.st.coupons.add(cash);
        GuestBookingActivity guest = openGuestBooking();
        View four = toStepFour(guest);
        // Keeps only digits and dots of the net value, such as "246.50", for exact string
        // comparison.
        String due = text(four, R.id.tvNetValue).replaceAll("[^0-9.]", "");
        four.findViewById(R.id.tvPayByCard).performClick();
        SharedPreferences gateway = guest.getSharedPreferences("paymentinfo1", Context.MODE_PRIVATE);
        // The card gateway's preferences (paymentinfo1) hold the amount in cents: "246.50" moved
        // two places right is "24650".
        assertEquals(new BigDecimal(due).movePointRight(2).toString(), gateway.getString("amount", ""));
        StandIn.await(() -> true);

        ((EditText) four.findViewById(R.id.etCoupon)).setText("CASH20");
        four.findViewById(R.id.tvApplyCoupon).performClick();
        StandIn.await(() -> !four.findViewById(R.id.etCoupon).isEnabled());
        four.findViewById(R.id.tvPayByCard).performClick();
        StandIn.await(() -> true);
        // After a cash-only coupon, the card path writes the unchanged due amount, as shown
        // before, into the separate paymentinfo preferences.
        assertEquals(due, guest.getSharedPreferences("paymentinfo", Context.MODE_PRIVATE).getString("amount", ""));
    }

    /** Cash only: a refused booking is shown; Back goes to step 3 and leaves step 2's calendar open. */
    @Test
    public void refusedCashBookingThenBack() throws Exception {
        Backend backend = StandIn.fresh();
        // The company flag disable_online_payment set to "Yes" leaves cash as the only way to pay
        // in this run.
        backend.st.company.addProperty("disable_online_payment", "Yes");
        GuestBookingActivity guest = openGuestBooking();
        View four = toStepFour(guest);
        backend.fault.put("guestInsert", 500);
        four.findViewById(R.id.tvCashOnService).performClick();
        StandIn.quiet();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast());
        // The fragment back stack size is recorded first, so Back can be shown to move the pager
        // alone, not pop screens.
        int screens = guest.getSupportFragmentManager().getBackStackEntryCount();
        four.findViewById(R.id.tvBackOne).performClick();
        StandIn.await(() -> true);
        assertEquals(2, guest.vpGeuestLogin.getCurrentItem());
        assertEquals(screens, guest.getSupportFragmentManager().getBackStackEntryCount());
    }

    /** Steps 1 and 2: Jumeirah, 3 hours, one cleaner, no supplies, one-off, two dates at 08:00 and 10:00; then Next. */
    static void toStepThree(GuestBookingActivity guest) throws Exception {
        View one = page(guest, 0);
        one.findViewById(R.id.flNeighbourCountry).performClick();
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.rvCountry), "Jumeirah");
        ((SeekBar) one.findViewById(R.id.hour_seekBar)).setProgress(1);
        one.findViewById(R.id.tvNext).performClick();
        StandIn.await(() -> guest.vpGeuestLogin.getCurrentItem() == 1);
        clickRow(page(guest, 1).findViewById(R.id.rvRecurrence), "One Off");
        LocalDate first = pickDate(guest, LocalDate.now().plusDays(1), "08:00");
        pickDate(guest, first.plusDays(1), "10:00");
        page(guest, 1).findViewById(R.id.tvNext).performClick();
        StandIn.await(() -> guest.vpGeuestLogin.getCurrentItem() == 2);
    }

    /** Steps 1 to 3 for a new guest whose building is listed; returns step 4's view. */
    static View toStepFour(GuestBookingActivity guest) throws Exception {
        toStepThree(guest);
        View three = page(guest, 2);
        ((EditText) three.findViewById(R.id.etName)).setText("Lina Haddad");
        ((EditText) three.findViewById(R.id.etEmail)).setText("lina@example.com");
        ((EditText) three.findViewById(R.id.etMobileNo)).setText("507770001");
        ((EditText) three.findViewById(R.id.etApartment)).setText("802");
        three.findViewById(R.id.tvSelectBuildingArea).performClick();
        Dialog buildings = ShadowDialog.getLatestDialog();
        ((EditText) buildings.findViewById(R.id.etSearch)).setText("Palm");
        clickRow(buildings.findViewById(R.id.rvCountry), "Palm View Tower");
        three.findViewById(R.id.tvNext).performClick();
        StandIn.await(() -> guest.vpGeuestLogin.getCurrentItem() == 3);
        return page(guest, 3);
    }

    /** From the app's start, the entry choice's guest way; the device address survives. */
    static GuestBookingActivity openGuestBooking() throws Exception {
        // The device address is read before the guest screen opens, so the check below shows that
        // screen leaves the stored value unchanged.
        Activity entry = StandIn.start();
        String ip = new AppPreference(entry).getIpAddress();
        entry.findViewById(R.id.tvGuestBooking).performClick();
        GuestBookingActivity guest = StandIn.next(entry);
        // page() reads fragments through pagerAdapter, so callers must not use it before the
        // adapter exists.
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
        // There is no wait after Next; callers check the pager themselves, because a refused
        // neighbourhood keeps it on step 1.
        one.findViewById(R.id.switchbutton).performClick();
        one.findViewById(R.id.tvNext).performClick();
    }

    /** Picks on the calendar the first open date from the given one, then the slot at the time. */
    static LocalDate pickDate(GuestBookingActivity guest, LocalDate from, String time) throws Exception {
        LocalDate d = clickDate(guest, from);
        StandIn.await(() -> guest.findViewById(R.id.rvTimeSlot) != null);
        clickRow(guest.findViewById(R.id.rvTimeSlot), time);
        // The time-slot list disappearing means the slot dialog closed with the slot accepted.
        StandIn.await(() -> guest.findViewById(R.id.rvTimeSlot) == null);
        return d;
    }

    /** Taps the first date from the given one that the calendar lets be picked. */
    static LocalDate clickDate(GuestBookingActivity guest, LocalDate from) {
        // Relies on the calendar's child layout: child 0 of the root is the header (child 1 the
        // month title, child 2 the next-month button), and child 2 of the root is the day grid.
        ViewGroup root = (ViewGroup) ((ViewGroup) guest.findViewById(R.id.calender)).getChildAt(0);
        ViewGroup header = (ViewGroup) root.getChildAt(0);
        // There is no end condition: it moves a day at a time and returns at the first cell with a
        // click listener, turning the month forward when the title no longer matches.
        for (LocalDate d = from; ; d = d.plusDays(1)) {
            // The title is compared with the full month name in the default locale plus the year,
            // as the calendar shows it.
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

    /**
     * Scans the grid row by row and returns the first cell whose text equals the day number, or
     * null when none does.
     */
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
        // The list may fill after a request answers, so the row is looked for again once it has
        // appeared.
        StandIn.await(() -> find((ViewGroup) list, label) != null);
        View v = find((ViewGroup) list, label);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // A condition that is already true still passes through StandIn.await, giving the tap's
        // follow-up work a turn before the caller continues.
        StandIn.await(() -> true);
    }

    static View find(View list, String label) {
        return find((ViewGroup) list, label);
    }

    /**
     * Depth-first search that returns the first TextView whose trimmed text starts with the label,
     * so a label matches a row whose text goes on past it.
     */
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
        // Steps index the adapter's fragment list from 0 to 3; the view belongs to the fragment
        // for that pager page.
        return guest.pagerAdapter.getFragment().get(step).getView();
    }

    /**
     * Casts the found view to TextView, so the id must name a text view inside the given parent.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
