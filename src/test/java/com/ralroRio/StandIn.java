package com.ralroRio;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralroRio.APIClient.RetrofitClient;
import com.ralroRio.Activity.HomeActivity;
import com.ralroRio.Activity.LoginActivity;
import com.ralroRio.Activity.SplashScreenActivity;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import backend.Backend;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server stand-in (stubs/backend) with fresh data and points the app's server and
 * gateway addresses at it. The port stays the same for the whole run, since URLS reads it once;
 * it and the running stand-in are kept in the system properties, which every Robolectric sandbox
 * (each with its own StandIn class) shares.
 */
public class StandIn {
    public static Backend backend;

    public static Backend fresh() throws Exception {
        Object running = System.getProperties().get("standin.stop");
        if (running != null) {
            ((Runnable) running).run();
        }
        backend = Backend.start(Integer.getInteger("standin.port", 0));
        System.getProperties().put("standin.stop", (Runnable) backend::stop);
        if (Integer.getInteger("standin.port") == null) {
            String url = backend.url();
            System.setProperty("standin.port", url.substring(url.lastIndexOf(':') + 1, url.length() - 1));
            System.setProperty("mainurl", backend.url());
            System.setProperty("payfort.tokenurl", backend.url() + "FortAPI/paymentApi");
            System.setProperty("checkout.url", backend.url() + "api2/");
        }
        Backend.approveCharges = false;
        return backend;
    }

    /** Runs the main looper, where the app's network answers arrive, until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is read after each idle, since a task that idle runs may undo it (start a call).
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** The app's start: the splash stores the company configuration and opens the next screen. */
    public static Activity start() throws Exception {
        return pastSplash(Robolectric.setupActivity(SplashScreenActivity.class));
    }

    /**
     * Lets the running splash store the company configuration and wait out its 3 s; returns the screen
     * that it opens. The splash is waited for itself, since a configuration stored by an earlier start
     * in the same test says nothing of this one's answer.
     */
    public static <T extends Activity> T pastSplash(SplashScreenActivity splash) throws Exception {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            return splash.isFinishing();
        });
        return next(splash);
    }

    /** Starts, as the system would, the activity that the given one started last. */
    public static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        @SuppressWarnings("unchecked")
        T started = (T) Robolectric.buildActivity(type, intent).setup().get();
        return started;
    }

    /** Starts the app, then signs in through LoginActivity; returns the HomeActivity that opens. */
    public static HomeActivity signIn(String email, String password) throws Exception {
        start();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.etEmail)).setText(email);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.tvLogin).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).peekNextStartedActivity().getComponent().getClassName());
        HomeActivity home = next(login);
        await(() -> true);
        return home;
    }

    /** Runs the main looper until the app's server calls have all answered. */
    public static void quiet() throws Exception {
        Field f = RetrofitClient.class.getDeclaredField("httpClient");
        f.setAccessible(true);
        Dispatcher d = ((OkHttpClient) f.get(null)).dispatcher();
        // A call posts its answer to the main looper before it counts as ended, so an answer may
        // still wait there once none is running: it is run, and any call it starts is waited for.
        await(() -> {
            if (d.runningCallsCount() > 0 || d.queuedCallsCount() > 0) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
            return d.runningCallsCount() == 0 && d.queuedCallsCount() == 0;
        });
    }

    /** The views under root, root included, that pass the test. */
    public static List<View> find(View root, Predicate<View> test) {
        List<View> out = new ArrayList<>();
        if (test.test(root)) out.add(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) out.addAll(find(((ViewGroup) root).getChildAt(i), test));
        return out;
    }
}
