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

/** J10, J12, J13, J21: a signed-in client books, sees and cancels visits, or is stopped by dues. */
@RunWith(RobolectricTestRunner.class)
public class ClientBookingTest {

    /** J10: closed days and holidays are blocked; two dates with a slot each, paid cash, show on calendar and dashboard. */
    @Test
    public void booksTwoDatesPayingCash() throws Exception {
        Backend backend = StandIn.fresh();
        HomeActivity home = calendar("omar@example.com", "omar1234");
        LocalDate sunday = LocalDate.now().plusDays(2);
        while (sunday.getDayOfWeek() != DayOfWeek.SUNDAY) sunday = sunday.plusDays(1);
        for (LocalDate closed : new LocalDate[]{sunday, LocalDate.parse(backend.st.company.getAsJsonArray("holidays").get(0).getAsString())}) {
            cell(home, closed).performClick();
            StandIn.quiet();
            assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.llMain) instanceof SelectDateFragment);
        }
        List<LocalDate> free = freeDays(backend, 102);
        pick(home, free.get(0), 1, 2, true, 0, "08:00");
        pick(home, free.get(1), 0, 1, false, 2, "12:00");
        shown(home, SelectDateFragment.class).getView().findViewById(R.id.tvNext).performClick();
        View basket = shown(home, ClientBookingFragment.class).getView();
        assertEquals("AED 406.80", text(basket, R.id.tvTotalValue));
        assertEquals("AED 427.14", text(basket, R.id.tvNetValue));
        List<View> rates = StandIn.find(basket.findViewById(R.id.rvSummary), v -> v.getId() == R.id.tvRate);
        basket.findViewById(R.id.tvCashOnService).performClick();
        shown(home, SelectDateFragment.class);

        double net = 0;
        for (int i = 0; i < 2; i++) {
            Store.Visit v = visitOn(backend, 102, free.get(i));
            assertEquals(((TextView) rates.get(i)).getText() + " " + (3 - i) + "h " + (2 - i), String.format("AED %.2f %dh %d", v.subtotal, v.hours, v.crew.size()));
            net += v.total;
            assertEquals(primary(home), ((ColorDrawable) cell(home, free.get(i)).getBackground()).getColor());
        }
        assertEquals(427.14, net, 0.001);
        assertEquals("Weekly", visitOn(backend, 102, free.get(1).plusDays(7)).recurrence);

        home.findViewById(R.id.ivDrawer).performClick();
        texts(home.findViewById(R.id.rvMenu), "Dashboard").get(0).performClick();
        RecyclerView upcoming = shown(home, DashBoardFragment.class).getView().findViewById(R.id.rvUpcoming);
        StandIn.quiet();
        for (LocalDate d : free) {
            String day = new SimpleDateFormat("dd'th' MMMM").format(date(d));
            for (int i = 0; i < 20 && texts(upcoming, day).isEmpty(); i++) upcoming.scrollBy(100, 0);
            assertFalse(day, texts(upcoming, day).isEmpty());
        }
    }

    /** J12: a booked date opens the visit; one visit is cancelled with its charge, then a whole recurrence. */
    @Test
    public void cancelsOneVisitThenAWholeRecurrence() throws Exception {
        Backend backend = StandIn.fresh();
        // the bi-weekly series starts on one of the days 1-9 of next month
        LocalDate first = LocalDate.now().plusMonths(1).withDayOfMonth(1);
        while (first.getDayOfWeek() == DayOfWeek.SUNDAY || backend.st.holiday(first.toString())) first = first.plusDays(1);
        backend.st.visit(2004).date = first.toString();
        backend.st.visit(2005).date = first.plusDays(14).toString();
        HomeActivity home = calendar("omar@example.com", "omar1234");

        cell(home, LocalDate.parse(backend.st.visit(2003).date)).performClick();
        View visit = shown(home, CancelBookingFragment.class).getView();
        StandIn.await(() -> text(visit, R.id.tvDate).equals(backend.st.visit(2003).date));
        visit.findViewById(R.id.tvCancelBooking).performClick();
        View one = shown(home, CancelBookingConfirmationFragment.class).getView();
        StandIn.await(() -> one.findViewById(R.id.llContent).getVisibility() == View.VISIBLE);
        assertEquals("Note:You will be charged AED 52.50", text(one, R.id.tvNote));
        assertEquals(View.GONE, one.findViewById(R.id.tvCancelRecurrence).getVisibility());
        one.findViewById(R.id.tvCancelBooking).performClick();
        StandIn.await(() -> backend.st.visit(2003).cancelled);

        cell(home, first).performClick();
        shown(home, CancelBookingFragment.class).getView().findViewById(R.id.tvCancelBooking).performClick();
        View all = shown(home, CancelBookingConfirmationFragment.class).getView();
        StandIn.await(() -> all.findViewById(R.id.llContent).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, all.findViewById(R.id.llNote).getVisibility());
        all.findViewById(R.id.tvCancelRecurrence).performClick();
        StandIn.await(() -> backend.st.visit(2004).cancelled && backend.st.visit(2005).cancelled);
    }

    /** J13: a client who owes money is sent from the calendar to the outstanding screen, and on to billing. */
    @Test
    public void clientWithDuesIsStoppedAtOutstanding() throws Exception {
        Backend backend = StandIn.fresh();
        HomeActivity home = calendar("sara@example.com", "sara1234");
        cell(home, freeDays(backend, 101).get(0)).performClick();
        shown(home, OutStandStatusFragment.class).getView().findViewById(R.id.tvPay).performClick();
        shown(home, BillingFragment.class);
    }

    /** J10's basket: a wrong coupon is refused with the server's message, a good one discounts the visit booked. */
    @Test
    public void couponRefusedThenApplied() throws Exception {
        Backend backend = StandIn.fresh();
        HomeActivity home = calendar("omar@example.com", "omar1234");
        LocalDate day = freeDays(backend, 102).get(0);
        pick(home, day, 0, 1, false, 0, "12:00");
        shown(home, SelectDateFragment.class).getView().findViewById(R.id.tvNext).performClick();
        View basket = shown(home, ClientBookingFragment.class).getView();
        EditText coupon = basket.findViewById(R.id.etCoupon);
        coupon.setText("OLD5");
        basket.findViewById(R.id.tvApplyCoupon).performClick();
        StandIn.quiet();
        assertFalse(texts(home.getWindow().getDecorView(), "This coupon has expired").isEmpty());
        assertEquals("", coupon.getText().toString());
        coupon.setText("WELCOME10");
        basket.findViewById(R.id.tvApplyCoupon).performClick();
        StandIn.await(() -> !coupon.isEnabled());
        assertEquals("AED 10.00", text(basket, R.id.tvDiscountValue));
        basket.findViewById(R.id.tvCashOnService).performClick();
        StandIn.await(() -> visitOn(backend, 102, day) != null);
        assertEquals(10.00, visitOn(backend, 102, day).discount, 0.001);
    }

    /** J10 with open hours: a free start time can be picked, and the date joins the basket. */
    @Test
    public void openHoursOfferTheFreeTimes() throws Exception {
        Backend backend = StandIn.fresh();
        backend.st.calfunction = "open";
        HomeActivity home = calendar("omar@example.com", "omar1234");
        pick(home, freeDays(backend, 102).get(0), 0, 1, false, 0, "12:00");
        assertEquals(View.VISIBLE, shown(home, SelectDateFragment.class).getView().findViewById(R.id.tvNext).getVisibility());
    }

    /** J21: the side menu's calendar row opens the screen that paints the signed-in client's booked dates. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void calendarScreenShowsBookedDates() throws Exception {
        Backend backend = StandIn.fresh();
        HomeActivity home = StandIn.signIn("omar@example.com", "omar1234");
        BillingTest.menu(home, "Calendar");
        CalenderViewActivity calendar = StandIn.next(home);
        View booked = cell(calendar, LocalDate.parse(backend.st.visit(2003).date));
        assertEquals(primary(home), ((ColorDrawable) booked.getBackground()).getColor());
    }

    /** J21: an empty or unreadable bookings answer closes the calendar's progress. */
    @Test
    public void calendarScreenClosesItsProgressOnAnEmptyOrUnreadableAnswer() throws Exception {
        StandIn.fresh();
        StandIn.signIn("omar@example.com", "omar1234");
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
        shown(home, DashBoardFragment.class).getView().findViewById(R.id.tvNext).performClick();
        shown(home, SelectDateFragment.class);
        return home;
    }

    /** The first two working days from the day after tomorrow that are no holiday and hold none of the client's visits. */
    private static List<LocalDate> freeDays(Backend backend, int clientId) {
        List<LocalDate> out = new ArrayList<>();
        for (LocalDate d = LocalDate.now().plusDays(2); out.size() < 2; d = d.plusDays(1)) {
            if (!backend.st.holiday(d.toString()) && d.getDayOfWeek() != DayOfWeek.SUNDAY && visitOn(backend, clientId, d) == null) out.add(d);
        }
        return out;
    }

    private static Store.Visit visitOn(Backend backend, int clientId, LocalDate day) {
        for (Store.Visit v : backend.st.bookings) if (v.clientId == clientId && !v.cancelled && v.date.equals(day.toString())) return v;
        return null;
    }

    /** From the calendar: a date, hours above the minimum, cleaners, supplies, a recurrence row and a start time. */
    private static void pick(HomeActivity home, LocalDate day, int moreHours, int cleaners, boolean supplies, int recurrence, String slot) throws Exception {
        cell(home, day).performClick();
        View time = shown(home, SelectTimeFragment.class).getView();
        ((SeekBar) time.findViewById(R.id.hour_seekBar)).setProgress(moreHours);
        ((SeekBar) time.findViewById(R.id.cleaner_seekbar)).setProgress(cleaners);
        if (supplies) time.findViewById(R.id.switchbutton).performClick();
        time.findViewById(R.id.tvNext).performClick();
        RecyclerView rv = shown(home, RecurrenceSelectionFragment.class).getView().findViewById(R.id.rvRecurrence);
        StandIn.await(() -> rv.getChildCount() == 3);
        rv.getChildAt(recurrence).performClick();
        RecyclerView slots = shown(home, SelectTimeSlotFragment.class).getView().findViewById(R.id.rvTimeSlot);
        StandIn.await(() -> !texts(slots, slot).isEmpty());
        texts(slots, slot).get(0).performClick();
        shown(home, SelectDateFragment.class);
    }

    /** Waits until the home screen shows a fragment of the type with its view. */
    private static <T extends Fragment> T shown(HomeActivity home, Class<T> type) throws InterruptedException {
        StandIn.await(() -> {
            Fragment f = home.getSupportFragmentManager().findFragmentById(R.id.llMain);
            return type.isInstance(f) && f.getView() != null;
        });
        return type.cast(home.getSupportFragmentManager().findFragmentById(R.id.llMain));
    }

    /** The shown calendar's cell of the day, once its screen has loaded, paging on to the day's month. */
    private static View cell(FragmentActivity activity, LocalDate day) throws Exception {
        StandIn.await(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.calender);
            return f != null && f.getView() != null && f.getView().isAttachedToWindow();
        });
        StandIn.quiet();
        View cal = activity.getSupportFragmentManager().findFragmentById(R.id.calender).getView();
        String month = new SimpleDateFormat("MMMM yyyy").format(date(day));
        for (int i = 0; texts(cal, month).isEmpty(); i++) texts(cal, i < 3 ? "<" : ">").get(0).performClick();
        return StandIn.find(cal, v -> v instanceof SquareTextView && String.valueOf(day.getDayOfMonth()).contentEquals(((TextView) v).getText())).get(0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int primary(FragmentActivity activity) {
        return Color.parseColor(new AppPreference(activity).getCompanyPrimaryColor());
    }

    private static Date date(LocalDate day) {
        return Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    private static List<View> texts(View root, String text) {
        return StandIn.find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }
}
