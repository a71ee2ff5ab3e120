package com.ralroRio;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.payfort.fort.android.sdk.base.FortSdk;
import com.paytabs.paytabs_sdk.payment.ui.activities.PayTabActivity;
import com.ralroRio.Activity.GuestBookingActivity;
import com.ralroRio.Activity.GuestOrLoginActivity;
import com.ralroRio.Activity.HomeActivity;
import com.ralroRio.Animation.caldroid.SquareTextView;
import com.ralroRio.Fragments.ClientBooking.ClientBookingFragment;
import com.ralroRio.Fragments.ClientBooking.DashBoardFragment;
import com.ralroRio.Fragments.ClientBooking.RecurrenceSelectionFragment;
import com.ralroRio.Fragments.ClientBooking.SelectDateFragment;
import com.ralroRio.Fragments.ClientBooking.SelectTimeFragment;
import com.ralroRio.Fragments.ClientBooking.SelectTimeSlotFragment;
import com.ralroRio.Utils.AppPreference;
import com.ralroRio.paymentpage.checkout.CheckoutActivity;
import com.ralroRio.paymentpage.checkout.CheckoutManualActivity;
import com.ralroRio.paymentpage.payfort.ClientPayfortActivity;
import com.ralroRio.paymentpage.payfort.PayfortActivity;
import com.ralroRio.paymentpage.paytab.GuestPaytabManualactivity;
import com.ralroRio.paymentpage.paytab.PaytabManualactivity;
import com.ralroRio.paymentpage.telr.FailedTransationActivity;
import com.ralroRio.paymentpage.telr.SuccessTransationActivity;
import com.ralroRio.paymentpage.telr.TelrActivity;
import com.telr.mobile.sdk.activty.WebviewActivity;
import com.telr.mobile.sdk.entity.response.status.StatusResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A card payment from each starter screen on the configured gateway, declined by default and
 * paid when the test sets the gateway stand-in so; and the screens where the amount is typed.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    private Backend b;
    /** The customer e-mail that the PayTabs payment page was given. */
    private String paytabsEmail;

    @After
    public void declineAgain() {
        approve(false);
    }

    /** The dashboard's Pay on Telr, declined: the failure screen reports the gateway's reference and status; the balance stays. */
    @Test
    public void dashboardTelrDeclined() throws Exception {
        gateway("telr", false);
        Activity failed = card(dashboardPay("sara@example.com", "sara1234"));
        assertTrue(failed instanceof FailedTransationActivity);
        StatusResponse result = failed.getIntent().getParcelableExtra("paymentResponse");
        Store.Payment p = report("outstanding", false);
        assertEquals(result.getAuth().getTranref(), p.transactionId);
        assertEquals("D", p.responseCode);
        assertEquals(-344.82, b.st.balance(b.st.client("101")), 0.001);
        home(failed);
    }

    /** The dashboard's Pay on Telr, declined: leaving the failure screen and coming back does not report the payment again. */
    @Test
    public void dashboardTelrDeclinedReportedOnce() throws Exception {
        gateway("telr", false);
        reportedOnce(Robolectric.buildActivity(FailedTransationActivity.class, telr(dashboardPay("sara@example.com", "sara1234"))));
    }

    /** The dashboard's Pay on Telr, declined, with a status that has no auth part: the failure screen still shows and reports. */
    @Test
    public void dashboardTelrDeclinedWithoutAuth() throws Exception {
        gateway("telr", false);
        Intent result = telr(dashboardPay("sara@example.com", "sara1234"));
        StatusResponse status = result.getParcelableExtra("paymentResponse");
        result.putExtra("paymentResponse", new StatusResponse(status.getTrace(), null));
        Robolectric.buildActivity(FailedTransationActivity.class, result).setup();
        StandIn.await(() -> b.st.payments.size() == 1);
        assertEquals("D", report("outstanding", false).responseCode);
    }

    /** The dashboard's Pay on Telr, declined: when the report's connection drops, the progress closes and the user is told. */
    @Test
    public void dashboardTelrReportLost() throws Exception {
        gateway("telr", false);
        b.fault.put("makepayment", -1);
        told(dashboardPay("sara@example.com", "sara1234"));
    }

    /** Guest booking on Telr, declined: when the server refuses the guest's report, the progress closes and the user is told. */
    @Test
    public void guestTelrReportRefused() throws Exception {
        gateway("telr", false);
        b.fault.put("successpayment", 500);
        told(guestPay());
    }

    /** The dashboard's Pay on PayFort, paid: the token call and the purchase go through; the balance is settled. */
    @Test
    public void dashboardPayfortPaid() throws Exception {
        gateway("payfort", true);
        Activity payfort = card(dashboardPay("sara@example.com", "sara1234"));
        assertTrue(payfort instanceof ClientPayfortActivity);
        assertEquals("344.82", report("outstanding", true).amount);
        assertEquals(0, b.st.balance(b.st.client("101")), 0.001);
        home(payfort);
    }

    /** Billing on PayTabs, declined: the selected invoice is reported with the gateway's code and stays open. */
    @Test
    public void invoicesPaytabsDeclined() throws Exception {
        gateway("paytabs", false);
        Activity paytabs = card(invoicesPay());
        assertTrue(paytabs instanceof PaytabManualactivity);
        assertEquals(View.GONE, paytabs.findViewById(R.id.successlayout).getVisibility());
        assertEquals("481", report("invoice", false).responseCode);
        assertEquals(List.of("502"), b.st.payments.get(0).invoiceIds);
        assertEquals(168.00, b.st.invoice(502).balance(), 0.001);
        home(paytabs);
    }

    /** Billing on PayTabs, paid: when the report's connection drops, the progress closes and the user is told. */
    @Test
    public void invoicesPaytabsReportLost() throws Exception {
        gateway("paytabs", true);
        b.fault.put("makepayment", -1);
        told(invoicesPay());
    }

    /** Guest booking on PayTabs, declined: no success panel; the guest is booked with the visit's invoice open and signed in. */
    @Test
    public void guestPaytabsDeclined() throws Exception {
        gateway("paytabs", false);
        Activity paytabs = card(guestPay());
        assertEquals(View.GONE, paytabs.findViewById(R.id.successlayout).getVisibility());
        assertEquals("481", report("guest", false).responseCode);
        guestSignedIn(paytabs);
    }

    /** Guest booking on PayTabs, paid: when the report's connection drops, the progress closes and the user is told. */
    @Test
    public void guestPaytabsReportLost() throws Exception {
        gateway("paytabs", true);
        b.fault.put("successpayment", -1);
        told(guestPay());
    }

    /** On both PayTabs screens: an amount of only a decimal point asks for the amount. */
    @Test
    public void paytabsAmountOnlyPoint() throws Exception {
        gateway("paytabs", true);
        StandIn.start();
        for (Class<? extends Activity> type : List.of(PaytabManualactivity.class, GuestPaytabManualactivity.class)) {
            Activity paytabs = Robolectric.setupActivity(type);
            ((EditText) paytabs.findViewById(R.id.text_amount_paytab)).setText(".");
            paytabs.findViewById(R.id.pay_paytab).performClick();
            assertEquals("Please enter the amount", ShadowToast.getTextOfLatestToast());
        }
    }

    /** Billing on Telr, paid: the success screen reports it and the selected invoice is paid. */
    @Test
    public void invoicesTelrPaid() throws Exception {
        gateway("telr", true);
        Activity success = card(invoicesPay());
        assertTrue(success instanceof SuccessTransationActivity);
        assertEquals("100", report("invoice", true).responseCode);
        assertEquals(0, b.st.invoice(502).balance(), 0.001);
        assertEquals(176.82, b.st.invoice(501).balance(), 0.001);
        home(success);
    }

    /** Billing on Telr, paid: leaving the success screen and coming back does not report the payment again. */
    @Test
    public void invoicesTelrPaidReportedOnce() throws Exception {
        gateway("telr", true);
        reportedOnce(Robolectric.buildActivity(SuccessTransationActivity.class, telr(invoicesPay())));
    }

    /** Billing on Telr, paid: when the server refuses the report, the progress closes and the user is told. */
    @Test
    public void invoicesTelrReportRefused() throws Exception {
        gateway("telr", true);
        b.fault.put("makepayment", 500);
        told(invoicesPay());
    }

    /** The basket on Telr, declined: a server answer that neither paid nor booked is not shown as done. */
    @Test
    public void basketTelrNothingDone() throws Exception {
        gateway("telr", false);
        b.fault.put("makepayment", "{\"payment_status\":\"0\",\"book_status\":\"0\"}");
        Activity failed = pay(basketPay());
        home(failed);
        assertEquals("Payment and booking is failed", ShadowToast.getTextOfLatestToast());
    }

    /** The basket on Telr, paid: a server answer that neither paid nor booked is not shown as done. */
    @Test
    public void basketTelrPaidNothingDone() throws Exception {
        gateway("telr", true);
        b.fault.put("makepayment", "{\"payment_status\":\"0\",\"book_status\":\"0\"}");
        Activity success = pay(basketPay());
        home(success);
        assertEquals("Payment and booking is failed", ShadowToast.getTextOfLatestToast());
    }

    /** The basket on PayFort, declined: the failure panel shows; the visit is booked and its invoice stays open. */
    @Test
    public void basketPayfortDeclined() throws Exception {
        gateway("payfort", false);
        int visits = b.st.bookings.size();
        Activity payfort = card(basketPay());
        assertEquals(View.VISIBLE, payfort.findViewById(R.id.failedpayment).getVisibility());
        assertEquals("13000", report("booking", false).responseCode);
        home(payfort);
        assertEquals("Payment is failed and booking is done", ShadowToast.getTextOfLatestToast());
        assertEquals(visits + 1, b.st.bookings.size());
        assertEquals(105, b.st.invoice(b.st.bookings.get(visits).invoiceId).balance(), 0.001);
    }

    /** The basket on Checkout, paid: the charge is approved and the booked visit is stored, paid. */
    @Test
    public void basketCheckoutPaid() throws Exception {
        gateway("checkout", true);
        int visits = b.st.bookings.size();
        Activity checkout = card(basketPay());
        assertTrue(b.st.charges.get(0).approved);
        assertEquals("10500", b.st.charges.get(0).amount);
        report("booking", true);
        assertEquals(visits + 1, b.st.bookings.size());
        Store.Visit visit = b.st.bookings.get(visits);
        assertEquals(102, visit.clientId);
        assertEquals(0, b.st.invoice(visit.invoiceId).balance(), 0.001);
        home(checkout);
    }

    /** Guest booking on PayFort, paid: the guest is signed in; the password the server sent is neither logged nor stored. */
    @Test
    public void guestPayfortPaid() throws Exception {
        gateway("payfort", true);
        Activity payfort = card(guestPay());
        assertTrue(payfort instanceof PayfortActivity);
        report("guest", true);
        guestSignedIn(payfort);
        String password = b.st.clientByEmail("lina@example.com").password;
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> String.valueOf(l.msg).contains(password)));
        String stored = new AppPreference(payfort).getLoginPassword();
        assertTrue(!stored.isEmpty() && !stored.equals(password));
        Activity entry = Robolectric.setupActivity(GuestOrLoginActivity.class);
        assertEquals(HomeActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }

    /** The dashboard's Pay on PayFort, an amount typed with cents: the gateway gets it in minor units, not one unit short. */
    @Test
    public void dashboardPayfortTypedAmount() throws Exception {
        gateway("payfort", true);
        Activity payfort = StandIn.next(dashboardPay("sara@example.com", "sara1234"));
        ((EditText) payfort.findViewById(R.id.etAmount)).setText("2.10");
        payfort.findViewById(R.id.tvPurchage).performClick();
        StandIn.await(() -> b.st.payments.size() == 1);
        assertTrue(ShadowLog.getLogsForTag("Success Response").get(0).msg.contains("\"amount\":\"210\""));
    }

    /** The dashboard's Pay on PayFort: a failed token call and a failed report each end in a message, not a blocked screen. */
    @Test
    public void dashboardPayfortServerErrors() throws Exception {
        gateway("payfort", true);
        Activity payfort = StandIn.next(dashboardPay("sara@example.com", "sara1234"));
        b.fault.put("paymentApi", 500);
        payfort.findViewById(R.id.tvPurchage).performClick();
        StandIn.await(() -> "Token not generated".equals(ShadowToast.getTextOfLatestToast()));
        b.fault.clear();
        b.fault.put("makepayment", 500);
        payfort.findViewById(R.id.tvPurchage).performClick();
        StandIn.await(() -> "Internal Server Error".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The basket on PayFort: the server reports both payment and booking failed, and the user is told so. */
    @Test
    public void basketPayfortBothFailed() throws Exception {
        gateway("payfort", false);
        Activity payfort = StandIn.next(basketPay());
        b.fault.put("makepayment", "{\"payment_status\":\"0\",\"book_status\":\"0\"}");
        payfort.findViewById(R.id.tvPurchage).performClick();
        StandIn.await(() -> "Payment and booking is failed".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The dashboard's Pay on Checkout, an amount typed with cents: the charge is made in minor units, not one unit short. */
    @Test
    public void dashboardCheckoutTypedAmount() throws Exception {
        gateway("checkout", true);
        submitCheckout(dashboardPay("sara@example.com", "sara1234"), "2.10");
        StandIn.await(() -> b.st.payments.size() == 1);
        assertEquals("210", b.st.charges.get(0).amount);
    }

    /** The dashboard's Pay on Checkout: a refused or lost charge call is shown; an approved charge without processing details is still reported. */
    @Test
    public void dashboardCheckoutGatewayAnswers() throws Exception {
        gateway("checkout", true);
        b.fault.put("payments", 500);
        Activity checkout = submitCheckout(dashboardPay("sara@example.com", "sara1234"), null);
        StandIn.await(() -> "Payment failed".equals(ShadowToast.getTextOfLatestToast()));
        b.fault.put("payments", -1);
        submitCheckout(checkout, null);
        StandIn.await(() -> "No internet connection".equals(ShadowToast.getTextOfLatestToast()));
        b.fault.put("payments", "{\"id\":\"pay_9\",\"status\":\"Authorized\",\"approved\":true,\"response_code\":\"10000\",\"response_summary\":\"Approved\"}");
        submitCheckout(checkout, null);
        StandIn.await(() -> b.st.payments.size() == 1);
        assertEquals("pay_9", report("outstanding", true).transactionId);
    }

    /** Guest booking on Checkout: the guest's booking report is lost on the network; the spinner goes and the user is told. */
    @Test
    public void guestCheckoutReportLost() throws Exception {
        gateway("checkout", true);
        b.fault.put("successpayment", -1);
        submitCheckout(guestPay(), null);
        StandIn.await(() -> "No internet connection".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opened with no amount stored, the PayFort screens show an empty field, not "null". */
    @Test
    public void payfortWithoutStoredAmount() {
        assertEquals("", ((EditText) Robolectric.setupActivity(PayfortActivity.class).findViewById(R.id.etAmount)).getText().toString());
        assertEquals("", ((EditText) Robolectric.setupActivity(ClientPayfortActivity.class).findViewById(R.id.etAmount)).getText().toString());
    }

    /** An amount that is not a number is refused with the screen's message. */
    @Test
    public void amountThatIsNotANumber() {
        for (Class<? extends Activity> type : List.of(PayfortActivity.class, ClientPayfortActivity.class)) {
            Activity payfort = Robolectric.setupActivity(type);
            ((EditText) payfort.findViewById(R.id.etAmount)).setText(".");
            payfort.findViewById(R.id.tvPurchage).performClick();
            assertEquals("Please Enter valid amount", ShadowToast.getTextOfLatestToast());
        }
        Activity manual = Robolectric.setupActivity(CheckoutManualActivity.class);
        ((EditText) manual.findViewById(R.id.text_amount_checkout)).setText(".");
        manual.findViewById(R.id.paycheckout).performClick();
        assertEquals("Please enter the amount", ShadowToast.getTextOfLatestToast());
    }

    /** Guest booking on Checkout, declined: the guest is booked with the visit's invoice open and is signed in. */
    @Test
    public void guestCheckoutDeclined() throws Exception {
        gateway("checkout", false);
        Activity checkout = card(guestPay());
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.faimentpaymentlayout).getVisibility());
        assertEquals("20005", report("guest", false).responseCode);
        guestSignedIn(checkout);
        assertTrue(b.st.balance(b.st.clientByEmail("lina@example.com")) < 0);
    }

    /** Guest booking on Checkout, paid: the guest becomes a client with the visit booked and is signed in. */
    @Test
    public void guestCheckoutPaid() throws Exception {
        gateway("checkout", true);
        Activity checkout = card(guestPay());
        report("guest", true);
        guestSignedIn(checkout);
    }

    /** Guest booking on PayTabs, paid: the gateway gets the guest's e-mail; the guest is booked and signed in. */
    @Test
    public void guestPaytabsPaid() throws Exception {
        gateway("paytabs", true);
        Activity paytabs = card(guestPay());
        assertTrue(paytabs instanceof GuestPaytabManualactivity);
        assertEquals("lina@example.com", paytabsEmail);
        report("guest", true);
        guestSignedIn(paytabs);
    }

    // ---- gateways and results

    private void gateway(String name, boolean paid) throws Exception {
        b = StandIn.fresh();
        b.st.company.addProperty("payment_settings_gateway", name);
        approve(paid);
    }

    private static void approve(boolean paid) {
        Backend.approveCharges = paid;
        FortSdk.approve = paid;
        PayTabActivity.approve = paid;
        WebviewActivity.approve = paid;
    }

    /** As pay, once the app's report has reached the stand-in. */
    private Activity card(Activity starter) throws Exception {
        Activity a = pay(starter);
        StandIn.await(() -> {
            synchronized (b.st) { // the stand-in records a payment and settles it under this lock
                return b.st.payments.size() == 1;
            }
        });
        return a;
    }

    /** Follows the starter into the gateway's screens and pays there as the user would; returns the screen that reports. */
    private Activity pay(Activity starter) throws Exception {
        Activity a = StandIn.next(starter);
        if (a instanceof CheckoutManualActivity || a instanceof CheckoutActivity) {
            a = submitCheckout(a, null);
        } else if (a instanceof TelrActivity) {
            View amount = a.findViewById(R.id.text_amount);
            ViewGroup parent = (ViewGroup) amount.getParent();
            parent.getChildAt(parent.indexOfChild(amount) + 1).performClick();
            a = StandIn.next(StandIn.next(a));
        } else if (a.findViewById(R.id.pay_paytab) != null) {
            a.findViewById(R.id.pay_paytab).performClick();
            Intent page = shadowOf(a).getNextStartedActivity();
            paytabsEmail = page.getStringExtra("pt_customer_email");
            Activity result = Robolectric.buildActivity(PayTabActivity.class, page).setup().get();
            shadowOf(a).receiveResult(page, shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
        } else {
            a.findViewById(R.id.tvPurchage).performClick();
        }
        return a;
    }

    /** Pays on Checkout from the starter (or from a Checkout screen itself), optionally typing the amount; does not wait. */
    private static Activity submitCheckout(Activity from, String amount) throws Exception {
        Activity a = from instanceof CheckoutActivity || from instanceof CheckoutManualActivity ? from : StandIn.next(from);
        if (a instanceof CheckoutManualActivity) {
            if (amount != null) ((EditText) a.findViewById(R.id.text_amount_checkout)).setText(amount);
            a.findViewById(R.id.paycheckout).performClick();
            a = StandIn.next(a);
        }
        ViewGroup form = a.findViewById(R.id.checkout_card_form);
        ((EditText) form.getChildAt(0)).setText("4242424242424242");
        form.getChildAt(3).performClick();
        return a;
    }

    /** Pays on the Telr page from the starter; returns the intent of the result screen that the page opens. */
    private static Intent telr(Activity starter) throws Exception {
        Activity telr = StandIn.next(starter);
        View amount = telr.findViewById(R.id.text_amount);
        ViewGroup parent = (ViewGroup) amount.getParent();
        parent.getChildAt(parent.indexOfChild(amount) + 1).performClick();
        Activity page = StandIn.next(telr);
        return shadowOf(page).getNextStartedActivity();
    }

    /** The result screen reports once; the user leaves it and comes back; no second report is made. */
    private void reportedOnce(ActivityController<? extends Activity> result) throws Exception {
        result.setup();
        StandIn.await(() -> b.st.payments.size() == 1);
        result.pause().stop().restart().start().resume();
        StandIn.quiet();
        assertEquals(1, b.st.payments.size());
    }

    /** The one payment the app reported to the stand-in, of the kind and outcome given. */
    private Store.Payment report(String kind, boolean approved) {
        Store.Payment p = b.st.payments.get(0);
        assertEquals(kind, p.kind);
        assertEquals(approved, p.approved);
        return p;
    }

    /** Pays from the starter; the report fails, and then the progress is closed and a message shown. */
    private void told(Activity starter) throws Exception {
        int toasts = ShadowToast.shownToastCount();
        pay(starter);
        StandIn.await(() -> ShadowToast.shownToastCount() > toasts && !ShadowDialog.getLatestDialog().isShowing());
    }

    private static void home(Activity from) throws Exception {
        StandIn.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(from).peekNextStartedActivity().getComponent().getClassName());
    }

    private void guestSignedIn(Activity from) throws Exception {
        Store.Client guest = b.st.clientByEmail("lina@example.com");
        assertEquals(1, b.st.bookings.stream().filter(v -> v.clientId == guest.id).count());
        home(from);
        assertEquals(String.valueOf(guest.id), new AppPreference(from).getCustomerId());
    }

    // ---- the four starters, up to their pay button

    private HomeActivity dashboardPay(String email, String password) throws Exception {
        HomeActivity home = StandIn.signIn(email, password);
        StandIn.await(() -> ((TextView) home.findViewById(R.id.tvBalance)).length() > 0);
        home.findViewById(R.id.tvPay).performClick();
        return home;
    }

    private HomeActivity invoicesPay() throws Exception {
        HomeActivity home = StandIn.signIn("sara@example.com", "sara1234");
        clickText(home.findViewById(R.id.rvMenu), "Billing");
        StandIn.await(() -> home.findViewById(R.id.rvInvoice) != null && ((RecyclerView) home.findViewById(R.id.rvInvoice)).getChildCount() == 2);
        RecyclerView invoices = home.findViewById(R.id.rvInvoice);
        for (int i = 0; i < 2; i++) {
            View row = invoices.getChildAt(i);
            if ("INV-502".contentEquals(((TextView) row.findViewById(R.id.invoice_number)).getText())) row.findViewById(R.id.btn_pay).performClick();
        }
        home.findViewById(R.id.totalpay).performClick();
        return home;
    }

    /** Omar books one visit on the first free working day, two hours at 12:00, and goes to pay by card. */
    private HomeActivity basketPay() throws Exception {
        HomeActivity home = StandIn.signIn("omar@example.com", "omar1234");
        shown(home, DashBoardFragment.class).findViewById(R.id.tvNext).performClick();
        shown(home, SelectDateFragment.class);
        StandIn.await(() -> home.getSupportFragmentManager().findFragmentById(R.id.calender) != null);
        StandIn.quiet();
        LocalDate day = LocalDate.now().plusDays(2);
        while (day.getDayOfWeek() == DayOfWeek.SUNDAY || b.st.holiday(day.toString()) || booked(day)) day = day.plusDays(1);
        View calendar = home.getSupportFragmentManager().findFragmentById(R.id.calender).getView();
        String month = day.getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault()) + " " + day.getYear();
        while (StandIn.find(calendar, v -> v instanceof TextView && month.contentEquals(((TextView) v).getText())).isEmpty()) {
            StandIn.find(calendar, v -> v instanceof Button && ">".contentEquals(((Button) v).getText())).get(0).performClick();
        }
        String date = String.valueOf(day.getDayOfMonth());
        StandIn.find(calendar, v -> v instanceof SquareTextView && date.contentEquals(((TextView) v).getText())).get(0).performClick();
        shown(home, SelectTimeFragment.class).findViewById(R.id.tvNext).performClick();
        RecyclerView recurrence = shown(home, RecurrenceSelectionFragment.class).findViewById(R.id.rvRecurrence);
        StandIn.await(() -> recurrence.getChildCount() == 3);
        recurrence.getChildAt(0).performClick();
        clickText(shown(home, SelectTimeSlotFragment.class).findViewById(R.id.rvTimeSlot), "12:00");
        shown(home, SelectDateFragment.class).findViewById(R.id.tvNext).performClick();
        shown(home, ClientBookingFragment.class).findViewById(R.id.tvPayByCard).performClick();
        return home;
    }

    /** A new guest books one visit in Jumeirah on the first open date, at 10:00, and goes to pay by card. */
    private GuestBookingActivity guestPay() throws Exception {
        Activity entry = StandIn.start();
        entry.findViewById(R.id.tvGuestBooking).performClick();
        GuestBookingActivity guest = StandIn.next(entry);
        StandIn.await(() -> guest.pagerAdapter != null);
        page(guest, 0).findViewById(R.id.flNeighbourCountry).performClick();
        clickText(ShadowDialog.getLatestDialog().findViewById(R.id.rvCountry), "Jumeirah");
        page(guest, 0).findViewById(R.id.tvNext).performClick();
        StandIn.await(() -> guest.vpGeuestLogin.getCurrentItem() == 1);
        clickText(page(guest, 1).findViewById(R.id.rvRecurrence), "One Off");
        ViewGroup calendar = (ViewGroup) ((ViewGroup) guest.findViewById(R.id.calender)).getChildAt(0);
        ViewGroup header = (ViewGroup) calendar.getChildAt(0);
        for (LocalDate d = LocalDate.now().plusDays(1); guest.findViewById(R.id.rvTimeSlot) == null; d = d.plusDays(1)) {
            String month = d.getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault()) + " " + d.getYear();
            if (!month.contentEquals(((TextView) header.getChildAt(1)).getText())) header.getChildAt(2).performClick();
            String date = String.valueOf(d.getDayOfMonth());
            View cell = StandIn.find(calendar.getChildAt(2), v -> v instanceof TextView && date.contentEquals(((TextView) v).getText())).get(0);
            if (cell.hasOnClickListeners()) {
                cell.performClick();
                StandIn.await(() -> guest.findViewById(R.id.rvTimeSlot) != null);
            }
        }
        clickText(guest.findViewById(R.id.rvTimeSlot), "10:00");
        StandIn.await(() -> guest.findViewById(R.id.rvTimeSlot) == null);
        page(guest, 1).findViewById(R.id.tvNext).performClick();
        StandIn.await(() -> guest.vpGeuestLogin.getCurrentItem() == 2);
        View three = page(guest, 2);
        ((EditText) three.findViewById(R.id.etName)).setText("Lina Haddad");
        ((EditText) three.findViewById(R.id.etEmail)).setText("lina@example.com");
        ((EditText) three.findViewById(R.id.etMobileNo)).setText("507770001");
        ((EditText) three.findViewById(R.id.etApartment)).setText("802");
        ((EditText) three.findViewById(R.id.tvSelectBuildingArea)).setText("Palm View Tower");
        three.findViewById(R.id.tvNext).performClick();
        StandIn.await(() -> guest.vpGeuestLogin.getCurrentItem() == 3);
        page(guest, 3).findViewById(R.id.tvPayByCard).performClick();
        return guest;
    }

    // ---- view helpers

    private boolean booked(LocalDate day) {
        return b.st.bookings.stream().anyMatch(v -> v.clientId == 102 && !v.cancelled && v.date.equals(day.toString()));
    }

    private static View page(GuestBookingActivity guest, int step) {
        return guest.pagerAdapter.getFragment().get(step).getView();
    }

    /** The view of the home screen's fragment of that type, once shown. */
    private static View shown(HomeActivity home, Class<? extends Fragment> type) throws Exception {
        StandIn.await(() -> {
            Fragment f = home.getSupportFragmentManager().findFragmentById(R.id.llMain);
            return type.isInstance(f) && f.getView() != null;
        });
        return home.getSupportFragmentManager().findFragmentById(R.id.llMain).getView();
    }

    /** Clicks the clickable row of a list holding a text that starts with the label, scrolling to it. */
    private static void clickText(View list, String label) throws Exception {
        RecyclerView rv = (RecyclerView) list;
        Predicate<View> match = v -> v instanceof TextView && ((TextView) v).getText().toString().trim().startsWith(label);
        StandIn.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        for (int i = 0; StandIn.find(rv, match).isEmpty(); i++) {
            rv.scrollToPosition(i);
            StandIn.await(() -> true);
        }
        View v = StandIn.find(rv, match).get(0);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        StandIn.await(() -> true);
    }
}
