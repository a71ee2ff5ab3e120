/*
 * Drives the billing screens end to end under Robolectric. Each test seeds backend.st from
 * StandIn.fresh(), signs in, opens billing through the side menu, and waits on views and adapter
 * counts rather than fixed delays. The helpers at the end build the seed data the counts are
 * reckoned from: visit() adds a visit of client 101 a given number of days from today, invoice()
 * adds an invoice of 100 on given visits, receipt() adds a cash receipt, and every id comes from
 * st.next(). backend.fault makes one server path answer with a status, a body or a dropped
 * connection. It is cleared before answers must succeed again.
 */
package com.ralroRio;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralroRio.Activity.HomeActivity;
import com.ralroRio.Fragments.FoldingCell;
import com.ralroRio.Utils.AppPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

/** Billing, opened from the side menu and from the outstanding screen. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    /** The menu opens billing; the client's open invoices are listed and the selected ones summed. */
    @Test
    public void menuOpensBillingAndSelectedInvoicesAreTotalled() throws Exception {
        Backend backend = StandIn.fresh();
        HomeActivity home = StandIn.signIn("sara@example.com", "sara1234");
        // openBilling returns once the two seeded open invoices, INV-501 and INV-502, are laid
        // out, so row() below finds both.
        RecyclerView rv = openBilling(home);
        TextView total = home.findViewById(R.id.totalPayment);

        // Each pay button adds its invoice to the selection or takes it out, and totalPayment
        // shows the sum of the selected balances.
        row(rv, "INV-501").findViewById(R.id.btn_pay).performClick();
        row(rv, "INV-502").findViewById(R.id.btn_pay).performClick();
        // The expected sum is read from the store's balances rather than typed in, so it follows
        // any change to the seeded amounts.
        double sum = backend.st.invoice(501).balance() + backend.st.invoice(502).balance();
        assertEquals(sum, Double.parseDouble(total.getText().toString()), 0.001);

        // A second tap on INV-502 takes it out of the selection, which leaves only INV-501's
        // balance.
        row(rv, "INV-502").findViewById(R.id.btn_pay).performClick();
        assertEquals(backend.st.invoice(501).balance(), Double.parseDouble(total.getText().toString()), 0.001);
        row(rv, "INV-501").findViewById(R.id.btn_pay).performClick();
        // With nothing selected, the pay bar is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.paylayout).getVisibility());
        // a tap on a row folds it open
        FoldingCell cell = (FoldingCell) row(rv, "INV-501");
        // The tap is on the cell itself, not on its pay button; the fold opens over time, hence
        // the wait.
        cell.performClick();
        StandIn.await(cell::isUnfolded);
    }

    /** A client who owes money picks a free date, gets the outstanding screen, and its pay button opens billing. */
    @Test
    public void outstandingScreenLeadsToBilling() throws Exception {
        Backend backend = StandIn.fresh();
        HomeActivity home = StandIn.signIn("sara@example.com", "sara1234");
        // For a client who owes money, the booking entry leads to the calendar and then to the
        // outstanding screen, not to the time screen.
        menu(home, "Book a cleaning");
        AppPreference preference = new AppPreference(home);
        // Waits until getCalFunction() holds a value before any day is tapped.
        StandIn.await(() -> !preference.getCalFunction().isEmpty());
        Set<String> booked = new HashSet<>();
        // The day-of-month numbers of client 101's visits, as the calendar cells print them, so
        // those cells are skipped.
        for (Store.Visit v : backend.st.bookings) if (v.clientId == 101) booked.add(String.valueOf(LocalDate.parse(v.date).getDayOfMonth()));
        TextView[] free = new TextView[1];
        // Each round collects the calendar's tappable text cells and takes the first all-digit one
        // that is not booked. Otherwise it taps ">" so the next round sees the following month.
        StandIn.await(() -> {
            List<TextView> cells = taps(home.findViewById(R.id.calender), new ArrayList<>());
            for (TextView cell : cells) {
                String day = cell.getText().toString();
                if (day.matches("\\d+") && !booked.contains(day)) {
                    free[0] = cell;
                    return true;
                }
            }
            // no free day left this month: on to the next
            for (TextView cell : cells) if (cell.getText().toString().equals(">")) cell.performClick();
            return false;
        });
        free[0].performClick();
        // tvText appearing marks the outstanding screen; its tvPay opens billing.
        StandIn.await(() -> home.findViewById(R.id.tvText) != null);
        home.findViewById(R.id.tvPay).performClick();
        StandIn.await(() -> home.findViewById(R.id.rvInvoice) != null);
        RecyclerView rv = home.findViewById(R.id.rvInvoice);
        // Both open invoices must be laid out, because row() throws on a missing one.
        StandIn.await(() -> rv.getChildCount() == 2);
        row(rv, "INV-501");
        row(rv, "INV-502");
    }

    /** Each list tab shows the client's rows, ten at a time, and the next page when scrolled down. */
    @Test
    public void listTabsShowTheClientsRowsPageByPage() throws Exception {
        Backend backend = StandIn.fresh();
        Store st = backend.st;
        // Each k adds one paid invoice with its billed visit and a receipt of that date, one
        // unbilled past visit, and one future visit. With eleven of each, every list needs a
        // second page after the first ten.
        for (int k = 0; k < 11; k++) {
            Store.Visit billed = visit(st, -60 - k);
            Store.Invoice paid = new Store.Invoice();
            // The chained assignment gives the invoice a fresh id and points the billed visit at
            // it.
            paid.id = billed.invoiceId = st.next();
            paid.clientId = 101;
            paid.date = billed.date;
            paid.visits.add(billed.id);
            paid.amount = paid.paid = 100;
            st.invoices.add(paid);
            Store.Receipt receipt = new Store.Receipt();
            receipt.id = st.next();
            receipt.clientId = 101;
            receipt.paidAt = billed.date + "T12:00";
            receipt.mode = "Cash";
            st.receipts.add(receipt);
            visit(st, -30 - k);
            visit(st, 30 + k);
        }
        HomeActivity home = StandIn.signIn("sara@example.com", "sara1234");
        openBilling(home);
        TabLayout tabs = home.findViewById(R.id.tabBilling);
        // seed rows of this client: no paid invoice, no receipt, one unbilled visit, three future visits
        int[] lists = {R.id.rvInvoiceHistory, R.id.rvReceipt, R.id.rvUnBuild, R.id.rvFutureJob};
        // Eleven seeded rows per list plus the seed rows named above: history 11 + 0, receipts 11
        // + 0, unbilled 11 + 1, future 11 + 3.
        int[] rows = {11, 11, 12, 14};
        for (int t = 0; t < lists.length; t++) {
            // Tab 0 holds the open invoices, so the lists start at tab 1.
            tabs.getTabAt(t + 1).select();
            int list = lists[t];
            StandIn.await(() -> home.findViewById(list) != null);
            RecyclerView rv = home.findViewById(list);
            // The first page is exactly ten rows; a large scroll then reaches the end of the list
            // and must fetch the rest.
            StandIn.await(() -> rv.getAdapter().getItemCount() == 10 && rv.getChildCount() > 0);
            rv.scrollBy(0, 100000);
            int all = rows[t];
            StandIn.await(() -> rv.getAdapter().getItemCount() == all);
        }
    }

    /** A tab shown again lists the server's rows afresh and each once, also when its page had been dropped. */
    @Test
    public void tabsShownAgainListEachRowOnce() throws Exception {
        Backend backend = StandIn.fresh();
        Store st = backend.st;
        // Invoice 501 is paid in full before sign-in, so it counts as history, not as open.
        st.invoice(501).paid = st.invoice(501).amount;
        // An unpaid invoice on an old visit: one more open row, and the visit is now billed, so
        // the unbilled list keeps only its seed row.
        invoice(st, 0, visit(st, -90));
        receipt(st);
        receipt(st);
        HomeActivity home = StandIn.signIn("sara@example.com", "sara1234");
        menu(home, "Billing");
        StandIn.await(() -> home.findViewById(R.id.rvInvoice) != null);
        // Lets the first load of the open list finish before 502 is paid on the server.
        StandIn.quiet();
        // paid meanwhile
        st.invoice(502).paid = st.invoice(502).amount;
        ViewPager pages = home.findViewById(R.id.vpBilling);
        int[] lists = {R.id.rvInvoice, R.id.rvInvoiceHistory, R.id.rvReceipt, R.id.rvUnBuild, R.id.rvFutureJob};
        // Traced: open holds only the new invoice, since 501 and 502 are paid, so 1; history has
        // 501 and 502, so 2; receipts are the two added; unbilled is the seed's 1; future is the
        // seed's 3.
        int[] rows = {1, 2, 2, 1, 3};
        // the history page is kept when first shown again; then each shown tab's page is made anew
        for (int t : new int[]{1, 4, 1, 4, 2, 0, 3}) {
            // as a tab's page once its scroll has ended: pages far from it are dropped
            pages.setCurrentItem(t, false);
            // setCurrentItem without smooth scroll settles at once, so quiet only waits for the
            // page's requests.
            StandIn.quiet();
            // Tab 0 expects 1 although it first loaded 2, so a page shown again must have fetched
            // afresh. A higher count would mean rows added twice.
            assertEquals("tab " + t, rows[t], ((RecyclerView) home.findViewById(lists[t])).getAdapter().getItemCount());
        }
    }

    /** A page request that fails (an error, an empty or malformed body, a dropped connection) takes its spinner away, and the next scroll asks again. */
    @Test
    public void failedPageRequestsLeaveTheListsPaging() throws Exception {
        Backend backend = StandIn.fresh();
        Store st = backend.st;
        for (int k = 0; k < 11; k++) {
            // Paid 100 of 100, so all eleven go to history; the row counts match the previous
            // test.
            invoice(st, 100, visit(st, -60 - k));
            receipt(st);
            visit(st, -30 - k);
            visit(st, 30 + k);
        }
        HomeActivity home = StandIn.signIn("sara@example.com", "sara1234");
        openBilling(home);
        TabLayout tabs = home.findViewById(R.id.tabBilling);
        int[] lists = {R.id.rvInvoiceHistory, R.id.rvReceipt, R.id.rvUnBuild, R.id.rvFutureJob};
        // backend.fault keys per tab; both job tabs use "jobs".
        String[] paths = {"invoice", "receipt", "jobs", "jobs"};
        int[] rows = {11, 11, 12, 14};
        for (int t = 0; t < lists.length; t++) {
            tabs.getTabAt(t + 1).select();
            int list = lists[t];
            StandIn.await(() -> home.findViewById(list) != null);
            RecyclerView rv = home.findViewById(list);
            StandIn.await(() -> rv.getAdapter().getItemCount() == 10 && rv.getChildCount() > 0);
            StandIn.quiet();
            // The fault kinds follow the test's Javadoc: status 500, empty body, malformed body,
            // and -1 for a dropped connection.
            for (Object fault : new Object[]{500, "", "oops", -1}) {
                backend.fault.put(paths[t], fault);
                // Keeping the latest dialog lets the next checks prove that a new spinner was
                // opened for this request and then closed.
                Dialog before = ShadowDialog.getLatestDialog();
                // Scrolling up and then far down makes a fresh scroll to the end, which asks for
                // the next page again.
                rv.scrollBy(0, -500);
                rv.scrollBy(0, 100000);
                StandIn.quiet();
                assertNotSame(before, ShadowDialog.getLatestDialog());
                assertFalse("tab " + (t + 1) + " " + fault, ShadowDialog.getLatestDialog().isShowing());
            }
            // With the faults cleared, the same gesture must load the remaining rows.
            backend.fault.clear();
            rv.scrollBy(0, -500);
            rv.scrollBy(0, 100000);
            int all = rows[t];
            StandIn.await(() -> rv.getAdapter().getItemCount() == all);
        }
    }

    /** An error answer that comes after its tab's page has been dropped does no harm. */
    @Test
    public void answerAfterTheTabIsLeftIsDropped() throws Exception {
        Backend backend = StandIn.fresh();
        HomeActivity home = StandIn.signIn("sara@example.com", "sara1234");
        openBilling(home);
        StandIn.quiet();
        // Set before tab 1 is selected, so the history page's first request answers 500.
        backend.fault.put("invoice", 500);
        ((TabLayout) home.findViewById(R.id.tabBilling)).getTabAt(1).select();
        // swiped on at once, so the history page is dropped before the answer comes
        ((ViewPager) home.findViewById(R.id.vpBilling)).setCurrentItem(3, false);
        // The test passes if the late error throws nothing once the history page is gone; no
        // assertion is needed.
        StandIn.quiet();
    }

    /** An invoice without booking lines, and one whose booking has no cleaner, are listed. */
    @Test
    public void invoicesWithoutBookingLinesOrCleanersAreListed() throws Exception {
        Backend backend = StandIn.fresh();
        Store st = backend.st;
        Store.Visit alone = visit(st, -70);
        // With no crew, the visit's invoice row has no cleaner name.
        alone.crew.clear();
        // No visits passed: an invoice without booking lines.
        Store.Invoice empty = invoice(st, 0);
        Store.Invoice noCleaner = invoice(st, 0, alone);
        // Paid in full, so it is the only history row, which the last wait counts.
        invoice(st, 100);
        // listed first
        empty.date = noCleaner.date = LocalDate.now().toString();
        HomeActivity home = StandIn.signIn("sara@example.com", "sara1234");
        menu(home, "Billing");
        StandIn.await(() -> home.findViewById(R.id.rvInvoice) != null);
        RecyclerView rv = home.findViewById(R.id.rvInvoice);
        // Two seeded open invoices plus empty and noCleaner give 4; more than one child means both
        // rows dated today are laid out.
        StandIn.await(() -> rv.getAdapter().getItemCount() == 4 && rv.getChildCount() > 1);
        // An invoice without booking lines hides the cleaner profile block.
        assertEquals(View.GONE, row(rv, "INV-" + empty.id).findViewById(R.id.llMaidProfile).getVisibility());
        assertEquals("", ((TextView) row(rv, "INV-" + noCleaner.id).findViewById(R.id.content_name_view)).getText().toString());
        ((TabLayout) home.findViewById(R.id.tabBilling)).getTabAt(1).select();
        RecyclerView history = home.findViewById(R.id.rvInvoiceHistory);
        StandIn.await(() -> history.getChildCount() == 1);
    }

    /** A receipt or job whose date does not read day-month-year is listed, and a job without cleaners shows none, not the row before's. */
    @Test
    public void rowsWithUnreadableDatesOrNoCleanersAreListed() throws Exception {
        Backend backend = StandIn.fresh();
        // A string in backend.fault is sent as that path's body, as the "oops" case above shows:
        // one receipt with empty dates.
        backend.fault.put("receipt", "{\"data\":[{\"receipt_number\":\"RCT-1\",\"paid_datetime\":\"\",\"total_amount\":\"10.00\",\"modeof_payment\":\"Cash\",\"system_date\":\"\"}],\"limit_val\":1}");
        String job = "{\"refnum\":\"BK-%d\",\"booking_date\":\"%s\",\"time\":\"09:00 - 11:00\",\"price\":\"AED 100.00\",\"booking_status\":\"Booked\",\"cleaners\":[%s]}";
        // Three jobs for both job tabs: BK-1 with a slash-separated date and no cleaners, BK-2
        // with a cleaner, BK-3 with none after BK-2. A reused row view must therefore clear the
        // name it showed.
        backend.fault.put("jobs", "{\"data\":[" + String.format(job, 1, "2026/12/20", "") + ","
                + String.format(job, 2, "20-12-2026", "{\"maids_name\":\"Maria Santos\",\"maids_avathar\":\"noimage\"}") + ","
                + String.format(job, 3, "21-12-2026", "") + "],\"limit_val\":3}");
        HomeActivity home = StandIn.signIn("sara@example.com", "sara1234");
        openBilling(home);
        TabLayout tabs = home.findViewById(R.id.tabBilling);
        int[] lists = {R.id.rvReceipt, R.id.rvUnBuild, R.id.rvFutureJob};
        for (int t = 0; t < lists.length; t++) {
            // Tabs 2, 3 and 4 are receipts, unbilled and future jobs.
            tabs.getTabAt(t + 2).select();
            int list = lists[t];
            StandIn.await(() -> home.findViewById(list) != null);
            RecyclerView rv = home.findViewById(list);
            // The receipt list gets one row and each job list gets three.
            StandIn.await(() -> rv.getChildCount() == (list == R.id.rvReceipt ? 1 : 3));
            if (list != R.id.rvReceipt) {
                assertEquals("", ((TextView) row(rv, "BK-1").findViewById(R.id.content_name_view)).getText().toString());
                assertEquals("", ((TextView) row(rv, "BK-3").findViewById(R.id.content_name_view)).getText().toString());
            }
        }
    }

    /** A tapped row keeps its fold when scrolled away and back, and no other row shows it. */
    @Test
    public void rowsKeepTheirOwnFoldWhenScrolled() throws Exception {
        Backend backend = StandIn.fresh();
        Store st = backend.st;
        // Eight unpaid and ten paid invoices make open 2 + 8 = 10, history 10, receipts 10,
        // unbilled 1 + 10 = 11 and future 3 + 10 = 13. Each list then reaches ten rows, enough to
        // scroll and recycle views.
        for (int k = 0; k < 8; k++) {
            invoice(st, 0, visit(st, -80 - k));
        }
        for (int k = 0; k < 10; k++) {
            invoice(st, 100, visit(st, -60 - k));
            receipt(st);
            visit(st, -30 - k);
            visit(st, 30 + k);
        }
        HomeActivity home = StandIn.signIn("sara@example.com", "sara1234");
        menu(home, "Billing");
        StandIn.await(() -> home.findViewById(R.id.tabBilling) != null);
        TabLayout tabs = home.findViewById(R.id.tabBilling);
        int[] lists = {R.id.rvInvoice, R.id.rvInvoiceHistory, R.id.rvReceipt, R.id.rvUnBuild, R.id.rvFutureJob};
        for (int t = 0; t < lists.length; t++) {
            tabs.getTabAt(t).select();
            int list = lists[t];
            StandIn.await(() -> home.findViewById(list) != null);
            RecyclerView rv = home.findViewById(list);
            StandIn.await(() -> rv.getAdapter().getItemCount() >= 10 && rv.getChildCount() > 0);
            StandIn.quiet();
            // Right after loading and with no scroll, child 0 is adapter position 0.
            FoldingCell first = (FoldingCell) rv.getChildAt(0);
            first.performClick();
            StandIn.await(first::isUnfolded);
            // Forty steps of 150 down, then forty back up. After every step each shown cell must
            // be unfolded exactly when it is position 0, so a recycled view cannot carry the fold
            // to another row.
            for (int dy : new int[]{150, -150}) {
                for (int i = 0; i < 40; i++) {
                    rv.scrollBy(0, dy);
                    StandIn.await(() -> true);
                    for (int c = 0; c < rv.getChildCount(); c++) {
                        View cell = rv.getChildAt(c);
                        assertEquals("tab " + t, rv.getChildAdapterPosition(cell) == 0, ((FoldingCell) cell).isUnfolded());
                    }
                }
            }
            // Back at the top, showing the upward pass undid the downward one.
            assertEquals(0, rv.getChildAdapterPosition(rv.getChildAt(0)));
        }
    }

    /** The pay button hands over the total as shown and only the invoices selected since the list last loaded. */
    @Test
    public void payHandsOverTheShownTotalAndTheSelectedInvoices() throws Exception {
        Backend backend = StandIn.fresh();
        // Two-decimal amounts make the shown total 10.10 + 20.20, which must read "30.3" exactly,
        // so the check also covers how the sum is formatted.
        backend.st.invoice(501).amount = 10.10;
        backend.st.invoice(502).amount = 20.20;
        HomeActivity home = StandIn.signIn("sara@example.com", "sara1234");
        RecyclerView rv = openBilling(home);
        SharedPreferences paymentinfo = home.getSharedPreferences("paymentinfo", Context.MODE_PRIVATE);

        row(rv, "INV-501").findViewById(R.id.btn_pay).performClick();
        row(rv, "INV-502").findViewById(R.id.btn_pay).performClick();
        assertEquals("30.3", ((TextView) home.findViewById(R.id.totalPayment)).getText().toString());
        // totalpay stores the total as shown in the "paymentinfo" preferences.
        home.findViewById(R.id.totalpay).performClick();
        assertEquals("30.3", paymentinfo.getString("amount", ""));

        // leaving the tab and coming back reloads the list unselected
        TabLayout tabs = home.findViewById(R.id.tabBilling);
        // Leaving tab 0 and selecting it again reloads the open list with nothing selected.
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        // The button reading "Pay" again means INV-502's earlier selection is gone.
        StandIn.await(() -> rv.getChildCount() == 2 && ((TextView) row(rv, "INV-502").findViewById(R.id.btn_pay)).getText().toString().equals("Pay"));
        assertEquals(View.GONE, home.findViewById(R.id.paylayout).getVisibility());
        row(rv, "INV-501").findViewById(R.id.btn_pay).performClick();
        home.findViewById(R.id.totalpay).performClick();
        // After the reload only 501 is selected, so the stored set must not still hold 502.
        assertEquals(Set.of("501"), paymentinfo.getStringSet("invoiceid", null));
    }

    static RecyclerView openBilling(HomeActivity home) throws Exception {
        // Opens billing, waits for the open list, then for its two seeded rows.
        menu(home, "Billing");
        StandIn.await(() -> home.findViewById(R.id.rvInvoice) != null);
        RecyclerView rv = home.findViewById(R.id.rvInvoice);
        StandIn.await(() -> rv.getChildCount() == 2);
        return rv;
    }

    static void menu(HomeActivity home, String entry) {
        RecyclerView menu = home.findViewById(R.id.rvMenu);
        // Only laid-out menu rows are checked, and every row whose text matches exactly is
        // clicked.
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView item = menu.getChildAt(i).findViewById(R.id.tvMenuItem);
            if (item.getText().toString().equals(entry)) {
                item.performClick();
            }
        }
    }

    /** The shown row whose invoice number reads the given text. */
    static View row(RecyclerView rv, String number) {
        // Only laid-out children are searched, so a row scrolled out of view counts as missing.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView text = rv.getChildAt(i).findViewById(R.id.invoice_number);
            if (text.getText().toString().equals(number)) {
                return rv.getChildAt(i);
            }
        }
        // The error names the number that was looked for.
        throw new AssertionError("no row " + number);
    }

    /** The views under v that take a tap and show text: the calendar's days and arrows. */
    static List<TextView> taps(View v, List<TextView> out) {
        // Depth-first in child order fills the one list it is given and returns it, so cells come
        // out in layout order.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                taps(((ViewGroup) v).getChildAt(i), out);
            }
        } else if (v instanceof TextView && v.hasOnClickListeners()) {
            out.add((TextView) v);
        }
        return out;
    }

    static Store.Visit visit(Store st, int day) {
        Store.Visit v = new Store.Visit();
        // The id doubles as the visit's own series, so each visit is a one-off.
        v.id = st.next();
        v.series = v.id;
        v.clientId = 101;
        // Negative days give past visits and positive days future ones, relative to today.
        v.date = LocalDate.now().plusDays(day).toString();
        v.time = "09:00";
        v.hours = 2;
        v.crew.add(1);
        v.total = 100;
        st.bookings.add(v);
        return v;
    }

    /** An invoice of the client on the given visits (none: an invoice without booking lines) of 100, paid as given. */
    static Store.Invoice invoice(Store st, double paid, Store.Visit... visits) {
        Store.Invoice inv = new Store.Invoice();
        inv.id = st.next();
        inv.clientId = 101;
        // The date is always sixty days back, whatever the visits' dates.
        inv.date = LocalDate.now().minusDays(60).toString();
        for (Store.Visit v : visits) {
            inv.visits.add(v.id);
            // Each visit is pointed back at the invoice, which marks it as billed.
            v.invoiceId = inv.id;
        }
        inv.amount = 100;
        inv.paid = paid;
        st.invoices.add(inv);
        return inv;
    }

    static Store.Receipt receipt(Store st) {
        Store.Receipt receipt = new Store.Receipt();
        receipt.id = st.next();
        receipt.clientId = 101;
        // An ISO date-time at noon, sixty days back.
        receipt.paidAt = LocalDate.now().minusDays(60).atTime(12, 0).toString();
        receipt.mode = "Cash";
        st.receipts.add(receipt);
        return receipt;
    }
}
