/*
 * Drives the client booking flow on HomeActivity: calendar, hours and cleaners, recurrence, time
 * slot, basket, and the cancel screens reached from a booked date. Tests check results in the
 * backend's store through visitOn as well as in views, and use backend.fault to make one path fail
 * or answer a given body. The helpers carry the navigation: calendar() and recreatable() open the
 * calendar, pick() takes one date through to a slot and back, shown() waits for the fragment in
 * R.id.llMain, and cell() pages the calendar to a day's month. Client 102 books freely; client 101
 * owes money and is stopped.
 */
package com.ralroRio;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralroRio.Activity.CalenderViewActivity;
import com.ralroRio.Activity.HomeActivity;
import com.ralroRio.Animation.caldroid.SquareTextView;
import com.ralroRio.Fragments.BillingFragment;
import com.ralroRio.Fragments.ClientBooking.CancelBookingConfirmationFragment;
import com.ralroRio.Fragments.ClientBooking.CancelBookingFragment;
import com.ralroRio.Fragments.ClientBooking.ClientBookingFragment;
import com.ralroRio.Fragments.ClientBooking.DashBoardFragment;
import com.ralroRio.Fragments.ClientBooking.RecurrenceSelectionFragment;
import com.ralroRio.Fragments.ClientBooking.SelectDateFragment;
import com.ralroRio.Fragments.ClientBooking.SelectTimeFragment;
import com.ralroRio.Fragments.ClientBooking.SelectTimeSlotFragment;
import com.ralroRio.Fragments.OutStandStatusFragment;
import com.ralroRio.Utils.AppPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A signed-in client books, sees and cancels visits, or is stopped by dues. */
@RunWith(RobolectricTestRunner.class)
public class ClientBookingTest {

    /** Closed days and holidays are blocked; two dates with a slot each, paid cash, show on calendar and dashboard. */
    @Test
    public void booksTwoDatesPayingCash() throws Exception {
        Backend backend = StandIn.fresh();
        HomeActivity home = calendar("omar@example.com", "omar1234");
        // From the day after tomorrow, moved forward to the first Sunday.
        LocalDate sunday = LocalDate.now().plusDays(2);
        while (sunday.getDayOfWeek() != DayOfWeek.SUNDAY) sunday = sunday.plusDays(1);
        // The Sunday and the company's first holiday are both checked.
        for (LocalDate closed : new LocalDate[]{sunday, LocalDate.parse(backend.st.company.getAsJsonArray("holidays").get(0).getAsString())}) {
            cell(home, closed).performClick();
            StandIn.quiet();
            // A tap on a closed day leaves the calendar shown.
            assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.llMain) instanceof SelectDateFragment);
        }
        List<LocalDate> free = freeDays(backend, 102);
        // First date: one hour over the minimum, two cleaners, supplies on, recurrence row 0,
        // 08:00. Second date: no extra hours, one cleaner, row 2, 12:00.
        pick(home, free.get(0), 1, 2, true, 0, "08:00");
        pick(home, free.get(1), 0, 1, false, 2, "12:00");
        shown(home, SelectDateFragment.class).getView().findViewById(R.id.tvNext).performClick();
        View basket = shown(home, ClientBookingFragment.class).getView();
        assertEquals("AED 406.80", text(basket, R.id.tvTotalValue));
        // Net is the total plus 5% VAT: 406.80 + 20.34 = 427.14.
        assertEquals("AED 427.14", text(basket, R.id.tvNetValue));
        // The rate texts are read now, because paying cash leaves the basket.
        List<View> rates = StandIn.find(basket.findViewById(R.id.rvSummary), v -> v.getId() == R.id.tvRate);
        basket.findViewById(R.id.tvCashOnService).performClick();
        shown(home, SelectDateFragment.class);

        double net = 0;
        for (int i = 0; i < 2; i++) {
            Store.Visit v = visitOn(backend, 102, free.get(i));
            // Traced: i = 0 expects "3h 2", hour progress 1 over a two-hour minimum with two
            // cleaners; i = 1 expects "2h 1". Each stored subtotal, with two decimals, must equal
            // the rate shown.
            assertEquals(((TextView) rates.get(i)).getText() + " " + (3 - i) + "h " + (2 - i), String.format("AED %.2f %dh %d", v.subtotal, v.hours, v.crew.size()));
            net += v.total;
            // Booked days are painted in the company's primary colour.
            assertEquals(primary(home), ((ColorDrawable) cell(home, free.get(i)).getBackground()).getColor());
        }
        assertEquals(427.14, net, 0.001);
        // Recurrence row 2 books weekly, so a visit also exists seven days later.
        assertEquals("Weekly", visitOn(backend, 102, free.get(1).plusDays(7)).recurrence);

        home.findViewById(R.id.ivDrawer).performClick();
        texts(home.findViewById(R.id.rvMenu), "Dashboard").get(0).performClick();
        RecyclerView upcoming = shown(home, DashBoardFragment.class).getView().findViewById(R.id.rvUpcoming);
        StandIn.quiet();
        for (LocalDate d : free) {
            // The dashboard prints days with a literal "th"; the strip is scrolled sideways up to
            // twenty times until the day appears.
            String day = new SimpleDateFormat("dd'th' MMMM").format(date(d));
            for (int i = 0; i < 20 && texts(upcoming, day).isEmpty(); i++) upcoming.scrollBy(100, 0);
            assertFalse(day, texts(upcoming, day).isEmpty());
        }
    }

    /** Each booking screen, re-created with the activity (e.g. on rotation), keeps the choices made before it. */
    @Test
    public void bookingScreensSurviveRecreation() throws Exception {
        Backend backend = StandIn.fresh();
        ActivityController<HomeActivity> c = recreatable("omar@example.com", "omar1234");
        LocalDate day = freeDays(backend, 102).get(0);
        cell(c.get(), day).performClick();
        // Each recreate waits until the named screen is shown and its calls have answered.
        recreate(c, SelectTimeFragment.class);
        View time = shown(c.get(), SelectTimeFragment.class).getView();
        // After re-creation, the time screen still shows the date chosen before it.
        assertEquals(new SimpleDateFormat("dd MMM yyyy").format(date(day)), text(time, R.id.tvAvailableSlot));
        time.findViewById(R.id.tvNext).performClick();
        recreate(c, RecurrenceSelectionFragment.class);
        RecyclerView rv = shown(c.get(), RecurrenceSelectionFragment.class).getView().findViewById(R.id.rvRecurrence);
        // Three recurrence rows are expected.
        StandIn.await(() -> rv.getChildCount() == 3);
        rv.getChildAt(0).performClick();
        recreate(c, SelectTimeSlotFragment.class);
        RecyclerView slots = shown(c.get(), SelectTimeSlotFragment.class).getView().findViewById(R.id.rvTimeSlot);
        StandIn.await(() -> !texts(slots, "12:00").isEmpty());
        texts(slots, "12:00").get(0).performClick();
        shown(c.get(), SelectDateFragment.class).getView().findViewById(R.id.tvNext).performClick();
        recreate(c, ClientBookingFragment.class);
        View basket = shown(c.get(), ClientBookingFragment.class).getView();
        // The basket rebuilt after re-creation still shows the VAT rate of the booking data.
        assertEquals("Vat 5.00%", text(basket, R.id.tvVat));
        basket.findViewById(R.id.tvCashOnService).performClick();
        StandIn.await(() -> visitOn(backend, 102, day) != null);
        // The cleaner seekbar is never moved here, so one cleaner is booked.
        assertEquals(1, visitOn(backend, 102, day).crew.size());
    }

    /** The basket: rows listed after a stored date that has no price select their own dates, with select-all off too. */
    @Test
    public void rowsAfterAnUnpricedDateBookTheirOwnDates() throws Exception {
        Backend backend = StandIn.fresh();
        HomeActivity home = calendar("omar@example.com", "omar1234");
        List<LocalDate> free = new ArrayList<>(freeDays(backend, 102));
        // A third day after the second free one, skipping holidays, Sundays and days with one of
        // the client's visits.
        LocalDate third = free.get(1).plusDays(1);
        while (backend.st.holiday(third.toString()) || third.getDayOfWeek() == DayOfWeek.SUNDAY || visitOn(backend, 102, third) != null) third = third.plusDays(1);
        free.add(third);
        // Only the first pick gets an extra-price answer without a price; the fault is cleared
        // before the other two.
        backend.fault.put("chkaditnalprce", "{other_charges:''}");
        pick(home, free.get(0), 0, 1, false, 0, "12:00");
        backend.fault.clear();
        pick(home, free.get(1), 0, 1, false, 0, "12:00");
        pick(home, free.get(2), 0, 1, false, 0, "12:00");
        shown(home, SelectDateFragment.class).getView().findViewById(R.id.tvNext).performClick();
        View basket = shown(home, ClientBookingFragment.class).getView();
        RecyclerView rows = basket.findViewById(R.id.rvSummary);
        // Three dates picked, but only two basket rows: the unpriced first date is not listed.
        assertEquals(2, rows.getAdapter().getItemCount());
        basket.findViewById(R.id.ckAll).performClick();
        StandIn.await(() -> true);
        rows.getChildAt(1).findViewById(R.id.ckTest).performClick();
        StandIn.await(() -> true);
        // After select-all is toggled and row 1's box is ticked, the booking must hold the second
        // and third dates and not the first.
        basket.findViewById(R.id.tvCashOnService).performClick();
        StandIn.await(() -> visitOn(backend, 102, free.get(2)) != null);
        assertTrue(visitOn(backend, 102, free.get(1)) != null);
        assertTrue(visitOn(backend, 102, free.get(0)) == null);
    }

    /** When the bookings and the client's booking data fail to load, the calendar still shows, and a tap on a free date waits for them. */
    @Test
    public void calendarShownWhenItsAnswersFail() throws Exception {
        Backend backend = StandIn.fresh();
        // Both the bookings and the client's booking data answer 500.
        backend.fault.put("booking", 500);
        backend.fault.put("newbooking", 500);
        HomeActivity home = calendar("omar@example.com", "omar1234");
        View content = shown(home, SelectDateFragment.class).getView().findViewById(R.id.llContent);
        // llContent becoming visible shows the calendar appeared despite the failures.
        StandIn.await(() -> content.getVisibility() == View.VISIBLE);
        cell(home, freeDays(backend, 102).get(0)).performClick();
        StandIn.quiet();
        // A tap on a free day waits and stays on the calendar.
        shown(home, SelectDateFragment.class);
    }

    /** The holidays of the client's booking data stay blocked when the calendar is shown again. */
    @Test
    public void holidaysOfTheBookingDataKeptWhenCalendarShownAgain() throws Exception {
        Backend backend = StandIn.fresh();
        HomeActivity home = StandIn.signIn("omar@example.com", "omar1234");
        List<LocalDate> free = freeDays(backend, 102);
        // The holiday is added on the server after sign-in, so only booking data fetched later
        // carries it.
        backend.st.company.getAsJsonArray("holidays").add(free.get(1).toString());
        shown(home, DashBoardFragment.class).getView().findViewById(R.id.tvNext).performClick();
        cell(home, free.get(0)).performClick();
        shown(home, SelectTimeFragment.class);
        // Back returns to the calendar; a tap on the new holiday must still be blocked.
        home.onBackPressed();
        cell(home, free.get(1)).performClick();
        StandIn.quiet();
        shown(home, SelectDateFragment.class);
    }

    /** Time slots: a failed availability check and a refused extra charge close the spinner. */
    @Test
    public void slotAnswersCloseTheSpinner() throws Exception {
        Backend backend = StandIn.fresh();
        HomeActivity home = calendar("omar@example.com", "omar1234");
        cell(home, freeDays(backend, 102).get(0)).performClick();
        shown(home, SelectTimeFragment.class).getView().findViewById(R.id.tvNext).performClick();
        RecyclerView rv = shown(home, RecurrenceSelectionFragment.class).getView().findViewById(R.id.rvRecurrence);
        StandIn.await(() -> rv.getChildCount() == 3);
        rv.getChildAt(0).performClick();
        RecyclerView slots = shown(home, SelectTimeSlotFragment.class).getView().findViewById(R.id.rvTimeSlot);
        StandIn.await(() -> !texts(slots, "12:00").isEmpty());
        // The availability check answers 500, and the spinner must close.
        backend.fault.put("clntcheckAvail", 500);
        texts(slots, "12:00").get(0).performClick();
        StandIn.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        backend.fault.clear();
        // An extra-price answer with error true; the spinner must close, and the slot screen
        // stays.
        backend.fault.put("chkaditnalprce", "{error:true}");
        texts(slots, "12:00").get(0).performClick();
        StandIn.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        shown(home, SelectTimeSlotFragment.class);
    }

    /** Slot, coupon and booking answers that come after the user left their screen are dropped; the booking is made. */
    @Test
    public void answersAfterTheScreenWasLeftAreDropped() throws Exception {
        Backend backend = StandIn.fresh();
        HomeActivity home = calendar("omar@example.com", "omar1234");
        LocalDate day = freeDays(backend, 102).get(0);
        cell(home, day).performClick();
        shown(home, SelectTimeFragment.class).getView().findViewById(R.id.tvNext).performClick();
        RecyclerView rv = shown(home, RecurrenceSelectionFragment.class).getView().findViewById(R.id.rvRecurrence);
        StandIn.await(() -> rv.getChildCount() == 3);
        rv.getChildAt(0).performClick();
        RecyclerView slots = shown(home, SelectTimeSlotFragment.class).getView().findViewById(R.id.rvTimeSlot);
        StandIn.await(() -> !texts(slots, "12:00").isEmpty());
        // Tapping a slot and going back at once lets its answers arrive after the screen is left.
        texts(slots, "12:00").get(0).performClick();
        home.onBackPressed();
        StandIn.quiet();
        // The late answers did not move the user off the recurrence screen.
        shown(home, RecurrenceSelectionFragment.class);
        // Two more backs return to the calendar.
        home.onBackPressed();
        home.onBackPressed();

        View left = basket(home, day);
        ((EditText) left.findViewById(R.id.etCoupon)).setText("WELCOME10");
        left.findViewById(R.id.tvApplyCoupon).performClick();
        // Back before the coupon answer arrives.
        home.onBackPressed();
        StandIn.quiet();
        shown(home, SelectDateFragment.class).getView().findViewById(R.id.tvNext).performClick();
        // Paying cash and going back at once; the booking must still be made.
        shown(home, ClientBookingFragment.class).getView().findViewById(R.id.tvCashOnService).performClick();
        home.onBackPressed();
        StandIn.await(() -> visitOn(backend, 102, day) != null);
        StandIn.quiet();
        // After all late answers, the calendar is still shown.
        shown(home, SelectDateFragment.class);
    }

    /** A booked date opens the visit; one visit is cancelled with its charge, then a whole recurrence. */
    @Test
    public void cancelsOneVisitThenAWholeRecurrence() throws Exception {
        Backend backend = StandIn.fresh();
        // the bi-weekly series starts on one of the days 1-9 of next month
        LocalDate first = LocalDate.now().plusMonths(1).withDayOfMonth(1);
        while (first.getDayOfWeek() == DayOfWeek.SUNDAY || backend.st.holiday(first.toString())) first = first.plusDays(1);
        // Visits 2004 and 2005 become a series fourteen days apart, starting next month.
        backend.st.visit(2004).date = first.toString();
        backend.st.visit(2005).date = first.plusDays(14).toString();
        HomeActivity home = calendar("omar@example.com", "omar1234");

        // Visit 2003 alone: a charge note is shown and whole-recurrence cancel is hidden.
        View one = confirmCancel(home, backend.st.visit(2003).date);
        assertEquals("Note:You will be charged AED 52.50", text(one, R.id.tvNote));
        assertEquals(View.GONE, one.findViewById(R.id.tvCancelRecurrence).getVisibility());
        one.findViewById(R.id.tvCancelBooking).performClick();
        StandIn.await(() -> backend.st.visit(2003).cancelled);

        View all = confirmCancel(home, first.toString());
        // Cancelling the series shows no charge note.
        assertEquals(View.GONE, all.findViewById(R.id.llNote).getVisibility());
        all.findViewById(R.id.tvCancelRecurrence).performClick();
        // Both visits of the series must be cancelled.
        StandIn.await(() -> backend.st.visit(2004).cancelled && backend.st.visit(2005).cancelled);
    }

    /** The visit and its cancel screen, re-created with the activity (e.g. on rotation), keep showing the visit. */
    @Test
    public void cancelScreensSurviveRecreation() throws Exception {
        Backend backend = StandIn.fresh();
        ActivityController<HomeActivity> c = recreatable("omar@example.com", "omar1234");
        // Tapping 2003's date opens its visit screen.
        cell(c.get(), LocalDate.parse(backend.st.visit(2003).date)).performClick();
        recreate(c, CancelBookingFragment.class);
        View visit = shown(c.get(), CancelBookingFragment.class).getView();
        // Waits until the visit's date is shown after re-creation.
        StandIn.await(() -> text(visit, R.id.tvDate).equals(backend.st.visit(2003).date));
        visit.findViewById(R.id.tvCancelBooking).performClick();
        recreate(c, CancelBookingConfirmationFragment.class);
        View one = shown(c.get(), CancelBookingConfirmationFragment.class).getView();
        StandIn.await(() -> one.findViewById(R.id.llContent).getVisibility() == View.VISIBLE);
        assertEquals("Note:You will be charged AED 52.50", text(one, R.id.tvNote));
        one.findViewById(R.id.tvCancelBooking).performClick();
        StandIn.await(() -> backend.st.visit(2003).cancelled);
        // A done cancel returns to the calendar.
        shown(c.get(), SelectDateFragment.class);
    }

    /** A refused cancel and a done one close the spinner; an answer that comes after the user left is dropped. */
    @Test
    public void cancelAnswersCloseTheSpinnerOrFindTheScreenLeft() throws Exception {
        Backend backend = StandIn.fresh();
        // Moves 2004 onto a free day so its calendar cell opens that visit alone.
        backend.st.visit(2004).date = freeDays(backend, 102).get(0).toString();
        HomeActivity home = calendar("omar@example.com", "omar1234");
        View one = confirmCancel(home, backend.st.visit(2003).date);
        // The cancel call answers 500, and the spinner must close.
        backend.fault.put("remove", 500);
        one.findViewById(R.id.tvCancelBooking).performClick();
        StandIn.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        backend.fault.clear();
        // A retry with the fault cleared cancels, then closes the spinner.
        one.findViewById(R.id.tvCancelBooking).performClick();
        StandIn.await(() -> backend.st.visit(2003).cancelled);
        StandIn.await(() -> !ShadowDialog.getLatestDialog().isShowing());

        confirmCancel(home, backend.st.visit(2004).date).findViewById(R.id.tvCancelBooking).performClick();
        // Back right after the cancel tap, so its answer comes after the screen was left.
        home.onBackPressed();
        StandIn.await(() -> backend.st.visit(2004).cancelled);
        StandIn.quiet();
        // The late answer leaves the user on the visit screen.
        shown(home, CancelBookingFragment.class);
    }

    /** From the calendar, a booked date's cancel screen, its charge shown. */
    private static View confirmCancel(HomeActivity home, String date) throws Exception {
        // Opens the booked date's visit, waits for its date, then opens and waits for the cancel
        // confirmation.
        cell(home, LocalDate.parse(date)).performClick();
        View visit = shown(home, CancelBookingFragment.class).getView();
        StandIn.await(() -> text(visit, R.id.tvDate).equals(date));
        visit.findViewById(R.id.tvCancelBooking).performClick();
        View one = shown(home, CancelBookingConfirmationFragment.class).getView();
        StandIn.await(() -> one.findViewById(R.id.llContent).getVisibility() == View.VISIBLE);
        return one;
    }

    /** A client who owes money is sent from the calendar to the outstanding screen, and on to billing. */
    @Test
    public void clientWithDuesIsStoppedAtOutstanding() throws Exception {
        Backend backend = StandIn.fresh();
        HomeActivity home = calendar("sara@example.com", "sara1234");
        // Client 101 owes money, so a free date leads to the outstanding screen, whose pay button
        // opens billing.
        cell(home, freeDays(backend, 101).get(0)).performClick();
        shown(home, OutStandStatusFragment.class).getView().findViewById(R.id.tvPay).performClick();
        shown(home, BillingFragment.class);
    }

    /** The basket: a wrong coupon is refused with the server's message, a good one discounts the visit booked. */
    @Test
    public void couponRefusedThenApplied() throws Exception {
        Backend backend = StandIn.fresh();
        HomeActivity home = calendar("omar@example.com", "omar1234");
        LocalDate day = freeDays(backend, 102).get(0);
        View basket = basket(home, day);
        EditText coupon = basket.findViewById(R.id.etCoupon);
        coupon.setText("OLD5");
        basket.findViewById(R.id.tvApplyCoupon).performClick();
        StandIn.quiet();
        // The server's refusal text is shown and the coupon field is emptied.
        assertFalse(texts(home.getWindow().getDecorView(), "This coupon has expired").isEmpty());
        assertEquals("", coupon.getText().toString());
        coupon.setText("WELCOME10");
        basket.findViewById(R.id.tvApplyCoupon).performClick();
        // An accepted coupon disables the field.
        StandIn.await(() -> !coupon.isEnabled());
        assertEquals("AED 10.00", text(basket, R.id.tvDiscountValue));
        basket.findViewById(R.id.tvCashOnService).performClick();
        StandIn.await(() -> visitOn(backend, 102, day) != null);
        // The discount shown is stored on the booked visit.
        assertEquals(10.00, visitOn(backend, 102, day).discount, 0.001);
    }

    /** The basket: failed coupon and booking answers close the spinner; a coupon removed after a failed booking is not sent. */
    @Test
    public void basketFailuresCloseTheSpinnerAndRemovedCouponIsNotSent() throws Exception {
        Backend backend = StandIn.fresh();
        HomeActivity home = calendar("omar@example.com", "omar1234");
        LocalDate day = freeDays(backend, 102).get(0);
        View basket = basket(home, day);
        EditText coupon = basket.findViewById(R.id.etCoupon);
        coupon.setText("WELCOME10");
        // Coupon check 500: the spinner must close; a retry with no fault is accepted.
        backend.fault.put("couponAuth", 500);
        basket.findViewById(R.id.tvApplyCoupon).performClick();
        StandIn.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        backend.fault.clear();
        basket.findViewById(R.id.tvApplyCoupon).performClick();
        StandIn.await(() -> !coupon.isEnabled());

        // The booking call answers 500, and the spinner must close.
        backend.fault.put("clntbkins", 500);
        basket.findViewById(R.id.tvCashOnService).performClick();
        StandIn.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        backend.fault.clear();
        // llClose takes the accepted coupon off before the booking is retried.
        basket.findViewById(R.id.llClose).performClick();
        StandIn.await(() -> true);
        basket.findViewById(R.id.tvCashOnService).performClick();
        StandIn.await(() -> visitOn(backend, 102, day) != null);
        // The removed coupon must not reach the server, so the discount is 0.
        assertEquals(0, visitOn(backend, 102, day).discount, 0.001);
    }

    /** With open hours, a free start time can be picked, and the date joins the basket. */
    @Test
    public void openHoursOfferTheFreeTimes() throws Exception {
        Backend backend = StandIn.fresh();
        // Switches the company's calfunction to "open" before the calendar loads.
        backend.st.calfunction = "open";
        HomeActivity home = calendar("omar@example.com", "omar1234");
        pick(home, freeDays(backend, 102).get(0), 0, 1, false, 0, "12:00");
        // After one pick the basket's next button shows.
        assertEquals(View.VISIBLE, shown(home, SelectDateFragment.class).getView().findViewById(R.id.tvNext).getVisibility());
    }

    /** The side menu's calendar row opens the screen that paints the signed-in client's booked dates. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void calendarScreenShowsBookedDates() throws Exception {
        Backend backend = StandIn.fresh();
        HomeActivity home = StandIn.signIn("omar@example.com", "omar1234");
        BillingTest.menu(home, "Calendar");
        // StandIn.next returns the activity the menu tap started.
        CalenderViewActivity calendar = StandIn.next(home);
        View booked = cell(calendar, LocalDate.parse(backend.st.visit(2003).date));
        // The booked visit's day is painted in the primary colour.
        assertEquals(primary(home), ((ColorDrawable) booked.getBackground()).getColor());
    }

    /** An empty or unreadable bookings answer closes the calendar's progress. */
    @Test
    public void calendarScreenClosesItsProgressOnAnEmptyOrUnreadableAnswer() throws Exception {
        StandIn.fresh();
        StandIn.signIn("omar@example.com", "omar1234");
        // Empty body, then malformed; a new calendar activity is set up for each answer.
        for (String answer : new String[]{"", "oops"}) {
            StandIn.backend.fault.put("booking", answer);
            Robolectric.setupActivity(CalenderViewActivity.class);
            StandIn.quiet();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    /** Signs in and opens the booking calendar with the dashboard's new-booking button. */
    private static HomeActivity calendar(String email, String password) throws Exception {
        HomeActivity home = StandIn.signIn(email, password);
        // The dashboard's new-booking button opens the calendar.
        shown(home, DashBoardFragment.class).getView().findViewById(R.id.tvNext).performClick();
        shown(home, SelectDateFragment.class);
        return home;
    }

    /** Signs in, then opens the home screen, under a controller that can re-create it, and in it the booking calendar. */
    private static ActivityController<HomeActivity> recreatable(String email, String password) throws Exception {
        StandIn.signIn(email, password);
        // A controller built after sign-in, so the test can re-create the activity later.
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        shown(c.get(), DashBoardFragment.class).getView().findViewById(R.id.tvNext).performClick();
        shown(c.get(), SelectDateFragment.class);
        return c;
    }

    /** Re-creates the activity once the screen of the type is shown and its server calls have answered. */
    private static void recreate(ActivityController<HomeActivity> c, Class<? extends Fragment> type) throws Exception {
        shown(c.get(), type);
        StandIn.quiet();
        // Re-created only after the screen's calls are answered, so no answer is pending across
        // it.
        c.recreate();
    }

    /** The first two working days from the day after tomorrow that are no holiday and hold none of the client's visits. */
    private static List<LocalDate> freeDays(Backend backend, int clientId) {
        List<LocalDate> out = new ArrayList<>();
        // Loops until two are found; for example, from a Saturday the day after tomorrow, with
        // nothing booked, it yields that Saturday and the Monday, skipping Sunday.
        for (LocalDate d = LocalDate.now().plusDays(2); out.size() < 2; d = d.plusDays(1)) {
            if (!backend.st.holiday(d.toString()) && d.getDayOfWeek() != DayOfWeek.SUNDAY && visitOn(backend, clientId, d) == null) out.add(d);
        }
        return out;
    }

    private static Store.Visit visitOn(Backend backend, int clientId, LocalDate day) {
        // Cancelled visits are ignored and the first match wins; dates are compared as ISO
        // strings.
        for (Store.Visit v : backend.st.bookings) if (v.clientId == clientId && !v.cancelled && v.date.equals(day.toString())) return v;
        return null;
    }

    /** Picks the day for one hour, one cleaner, no supplies, once, at 12:00, and opens the basket. */
    private static View basket(HomeActivity home, LocalDate day) throws Exception {
        // Hour progress 0, cleaner progress 1, no supplies, recurrence row 0, slot 12:00.
        pick(home, day, 0, 1, false, 0, "12:00");
        shown(home, SelectDateFragment.class).getView().findViewById(R.id.tvNext).performClick();
        return shown(home, ClientBookingFragment.class).getView();
    }

    /** From the calendar: a date, hours above the minimum, cleaners, supplies, a recurrence row and a start time. */
    private static void pick(HomeActivity home, LocalDate day, int moreHours, int cleaners, boolean supplies, int recurrence, String slot) throws Exception {
        cell(home, day).performClick();
        View time = shown(home, SelectTimeFragment.class).getView();
        ((SeekBar) time.findViewById(R.id.hour_seekBar)).setProgress(moreHours);
        ((SeekBar) time.findViewById(R.id.cleaner_seekbar)).setProgress(cleaners);
        // The switch is toggled, so supplies are on only if they started off.
        if (supplies) time.findViewById(R.id.switchbutton).performClick();
        time.findViewById(R.id.tvNext).performClick();
        RecyclerView rv = shown(home, RecurrenceSelectionFragment.class).getView().findViewById(R.id.rvRecurrence);
        StandIn.await(() -> rv.getChildCount() == 3);
        // The recurrence index is a row of the three-row list.
        rv.getChildAt(recurrence).performClick();
        RecyclerView slots = shown(home, SelectTimeSlotFragment.class).getView().findViewById(R.id.rvTimeSlot);
        StandIn.await(() -> !texts(slots, slot).isEmpty());
        texts(slots, slot).get(0).performClick();
        // Returns once the calendar is shown again after the slot.
        shown(home, SelectDateFragment.class);
    }

    /** Waits until the home screen shows a fragment of the type with its view. */
    private static <T extends Fragment> T shown(HomeActivity home, Class<T> type) throws InterruptedException {
        // Waits until R.id.llMain holds a fragment of the type with a view.
        StandIn.await(() -> {
            Fragment f = home.getSupportFragmentManager().findFragmentById(R.id.llMain);
            return type.isInstance(f) && f.getView() != null;
        });
        return type.cast(home.getSupportFragmentManager().findFragmentById(R.id.llMain));
    }

    /** The shown calendar's cell of the day, once its screen has loaded, paging on to the day's month. */
    private static View cell(FragmentActivity activity, LocalDate day) throws Exception {
        // Waits until the calendar fragment's view is attached to the window.
        StandIn.await(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.calender);
            return f != null && f.getView() != null && f.getView().isAttachedToWindow();
        });
        StandIn.quiet();
        View cal = activity.getSupportFragmentManager().findFragmentById(R.id.calender).getView();
        String month = new SimpleDateFormat("MMMM yyyy").format(date(day));
        // Pages back up to three times, then forward, until the month title appears.
        for (int i = 0; texts(cal, month).isEmpty(); i++) texts(cal, i < 3 ? "<" : ">").get(0).performClick();
        // The first SquareTextView whose text is the day-of-month number.
        return StandIn.find(cal, v -> v instanceof SquareTextView && String.valueOf(day.getDayOfMonth()).contentEquals(((TextView) v).getText())).get(0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int primary(FragmentActivity activity) {
        // The company's primary colour from AppPreference.
        return Color.parseColor(new AppPreference(activity).getCompanyPrimaryColor());
    }

    private static Date date(LocalDate day) {
        // Start of the day in the system zone, for SimpleDateFormat.
        return Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    private static List<View> texts(View root, String text) {
        // Every view under root whose text equals the given one exactly.
        return StandIn.find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }
}
