package com.ralroRio;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server stand-in (stubs/backend) with fresh data and points the app's server and
 * gateway addresses at it. The port stays the same for the whole run, since URLS reads it once.
 */
public class StandIn {
    private static int port;
    public static Backend backend;

    public static Backend fresh() throws Exception {
        if (backend != null) {
            backend.stop();
        }
        backend = Backend.start(port);
        if (port == 0) {
            String url = backend.url();
            port = Integer.parseInt(url.substring(url.lastIndexOf(':') + 1, url.length() - 1));
            System.setProperty("mainurl", backend.url());
            System.setProperty("payfort.tokenurl", backend.url() + "FortAPI/paymentApi");
            System.setProperty("checkout.url", backend.url() + "api2/");
        }
        Backend.approveCharges = false;
        return backend;
    }

    /** Runs the main looper, where the app's network answers arrive, until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
