/*
 * Runs the app's sign-in screens in Robolectric, starting from the entry screen. login builds a
 * fresh backend and returns the LoginActivity, and codeScreen continues through the mobile screen
 * to the code screen. Each screen is obtained with StandIn.next on the activity that started it.
 * send clears toasts, clicks and waits for the latest dialog to close, so a toast read afterwards
 * belongs to that click, and started tells whether a screen moved on. Faults are set per request
 * name in backend.fault.
 */
package com.ralroRio;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.ralroRio.Activity.ForgetPasswordActivity;
import com.ralroRio.Activity.HomeActivity;
import com.ralroRio.Activity.LoginActivity;
import com.ralroRio.Activity.LoginWithMobileActivity;
import com.ralroRio.Activity.OTPVerificationActivity;
import com.ralroRio.Utils.AppPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the entry choice through the sign-in screens. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Set by login(), which every test calls, so each test reads the backend created for its own
     * run.
     */
    Backend backend;

    /** The entry choice's sign-in way opens LoginActivity. */
    LoginActivity login() throws Exception {
        backend = StandIn.fresh();
        Activity entry = StandIn.start();
        entry.findViewById(R.id.tvSignIn).performClick();
        return StandIn.next(entry);
    }

    /** Starts the app and asks for a code for a registered mobile number; returns the code screen. */
    OTPVerificationActivity codeScreen() throws Exception {
        LoginActivity login = login();
        login.findViewById(R.id.tvLoginWithMobile).performClick();
        LoginWithMobileActivity mobile = StandIn.next(login);
        // The number is one the store knows as registered, so a code is sent and the code screen
        // opens.
        type(mobile, R.id.etMobileNo, "501234567");
        send(mobile, R.id.tvSendOTP);
        return StandIn.next(mobile);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks the view and waits for the server's answer, which closes the app's progress dialog. */
    static void send(Activity a, int id) throws Exception {
        // Toasts are reset first, so an assertion cannot pass on a toast left by an earlier click.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        // The click must show a dialog, because the wait reads the latest dialog's showing state.
        StandIn.await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    static String started(Activity a) {
        Intent next = shadowOf(a).peekNextStartedActivity();
        // null means nothing was started, which the tests read as staying on the same screen.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void emailAndPassword() throws Exception {
        LoginActivity login = login();
        type(login, R.id.etEmail, "sara@example.com");
        type(login, R.id.etPassword, "wrong");
        send(login, R.id.tvLogin);
        // A wrong password must toast and start nothing; the right one must start HomeActivity.
        assertEquals("Login failed", ShadowToast.getTextOfLatestToast());
        assertNull(started(login));

        type(login, R.id.etPassword, "sara1234");
        send(login, R.id.tvLogin);
        assertEquals(HomeActivity.class.getName(), started(login));
        // HomeActivity is started and the looper run before AppPreference is read, which must then
        // give customer id 101.
        StandIn.next(login);
        StandIn.await(() -> true);
        assertEquals("101", new AppPreference(login).getCustomerId());
        // lastRequest keeps the parameters of the last call per request name, so the password
        // actually sent can be checked.
        assertEquals("sara1234", backend.st.lastRequest.get("login").get("password").get(0));
    }

    @Test
    public void mobileAndOneTimeCode() throws Exception {
        LoginActivity login = login();
        login.findViewById(R.id.tvLoginWithMobile).performClick();
        LoginWithMobileActivity mobile = StandIn.next(login);
        type(mobile, R.id.etMobileNo, "500000000");
        send(mobile, R.id.tvSendOTP);
        // An unknown number is refused with a toast, and no code screen opens.
        assertEquals("Mobile number is not registered", ShadowToast.getTextOfLatestToast());

        type(mobile, R.id.etMobileNo, "559876543");
        send(mobile, R.id.tvSendOTP);
        OTPVerificationActivity otp = StandIn.next(mobile);
        // The hint picker that the code screen starts is taken off first, so that started(otp)
        // later sees only what sign-in starts.
        shadowOf(otp).getNextStartedActivity(); // the phone number hint picker
        String first = backend.st.lastOtp;
        send(otp, R.id.tvResndOTP);
        String code = backend.st.lastOtp;
        // Types a code known to be wrong: the first code if the resend changed it, otherwise 9999
        // minus the code, which can never equal it because 9999 is odd; for "1234" that gives
        // "8765".
        type(otp, R.id.etOTPNo, first.equals(code) ? String.valueOf(9999 - Integer.parseInt(code)) : first);
        send(otp, R.id.tvLogin);
        // A wrong code gives the same toast as an unknown number, and nothing is started.
        assertEquals("Mobile number is not registered", ShadowToast.getTextOfLatestToast());
        assertNull(started(otp));

        type(otp, R.id.etOTPNo, code);
        send(otp, R.id.tvLogin);
        assertEquals(HomeActivity.class.getName(), started(otp));
        StandIn.next(otp);
        StandIn.await(() -> true);
        assertEquals("102", new AppPreference(otp).getCustomerId());
        // After a successful sign-in the mobile screen must be finishing as well.
        assertTrue(mobile.isFinishing());
    }

    /** The SMS auto-fill: a retrieved SMS puts its code in the field; a timeout asks to resend. */
    @Test
    public void retrievedSmsFillsTheCode() throws Exception {
        OTPVerificationActivity otp = codeScreen();

        // The code sits inside longer SMS text, and only the code may end up in the field.
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your verification code is " + backend.st.lastOtp + " KDxthbe0Odh");
        otp.getApplicationContext().sendBroadcast(sms);
        StandIn.await(() -> true);
        assertEquals(backend.st.lastOtp, ((EditText) otp.findViewById(R.id.etOTPNo)).getText().toString());

        // A TIMEOUT status with no message must produce the resend toast.
        otp.getApplicationContext().sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.TIMEOUT)));
        StandIn.await(() -> true);
        assertEquals("Time out, please resend", ShadowToast.getTextOfLatestToast());
    }

    /** A wrong code refused with a JSON answer, not an empty one, keeps the user out too, as does an unreadable answer. */
    @Test
    public void codeRefusedAsJsonOrUnreadableKeepsTheUserOut() throws Exception {
        OTPVerificationActivity otp = codeScreen();
        shadowOf(otp).getNextStartedActivity(); // the phone number hint picker
        type(otp, R.id.etOTPNo, "1234");
        // A JSON refusal and a non-JSON answer from chckotp must both show the same toast and
        // start nothing.
        for (String answer : new String[]{"{\"error\":true,\"login_status\":0}", "oops"}) {
            backend.fault.put("chckotp", answer);
            send(otp, R.id.tvLogin);
            assertEquals("Mobile number is not registered", ShadowToast.getTextOfLatestToast());
            assertNull(started(otp));
        }
        // An unreadable answer from resndotp shows a different message from the one the code check
        // shows.
        backend.fault.put("resndotp", "oops");
        send(otp, R.id.tvResndOTP);
        assertEquals("Mobile number is invalid", ShadowToast.getTextOfLatestToast());
    }

    /** A code screen that was left no longer takes in retrieved SMS. */
    @Test
    public void leftCodeScreenStopsListening() throws Exception {
        login();
        // The code screen is built directly and taken through pause, stop and destroy before an
        // SMS with a code is broadcast, and its field must stay empty.
        ActivityController<OTPVerificationActivity> screen = Robolectric.buildActivity(OTPVerificationActivity.class).setup();
        screen.pause().stop().destroy();
        screen.get().getApplicationContext().sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your verification code is 4321 KDxthbe0Odh"));
        StandIn.await(() -> true);
        assertEquals("", ((EditText) screen.get().findViewById(R.id.etOTPNo)).getText().toString());
    }

    @Test
    public void forgottenPassword() throws Exception {
        LoginActivity login = login();
        // Each address opens a new forget screen; the first shows llSuccess and hides llFaild, and
        // the second shows the reverse.
        for (String email : new String[]{"omar@example.com", "nobody@example.com"}) {
            login.findViewById(R.id.tvForgetPassword).performClick();
            ForgetPasswordActivity forget = StandIn.next(login);
            type(forget, R.id.etEmail, email);
            send(forget, R.id.tvSendPassword);
            boolean known = email.startsWith("omar");
            assertEquals(known ? View.VISIBLE : View.GONE, forget.findViewById(R.id.llSuccess).getVisibility());
            assertEquals(known ? View.GONE : View.VISIBLE, forget.findViewById(R.id.llFaild).getVisibility());
        }
    }

    /** An answer that is no JSON leaves the form up and shows the answer's status message. */
    @Test
    public void unreadableAnswerKeepsTheForm() throws Exception {
        LoginActivity login = login();
        // With forgot answering "oops", the form stays visible, and the toast must read "OK"
        // rather than anything taken from the body.
        backend.fault.put("forgot", "oops");
        login.findViewById(R.id.tvForgetPassword).performClick();
        ForgetPasswordActivity forget = StandIn.next(login);
        type(forget, R.id.etEmail, "omar@example.com");
        send(forget, R.id.tvSendPassword);
        assertEquals(View.VISIBLE, forget.findViewById(R.id.llforget).getVisibility());
        assertEquals("OK", ShadowToast.getTextOfLatestToast());
    }
}
