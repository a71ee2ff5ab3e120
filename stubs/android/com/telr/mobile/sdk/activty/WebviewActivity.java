// Stand-in for the Telr SDK (not served): the payment page; declines unless a test sets approve, then opens the app's result screen.
package com.telr.mobile.sdk.activty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telr.mobile.sdk.entity.request.payment.MobileRequest;
import com.telr.mobile.sdk.entity.response.status.StatusResponse;

import java.util.Random;

public class WebviewActivity extends Activity {
    // Only test code sets this; the app never does.
    public static boolean approve = false;

    // the gateway's sandbox test card stands in for the card the real page collects
    private static final String TEST_CARD = "4111111111111111";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        MobileRequest mobileRequest = (MobileRequest) request.getSerializableExtra("com.telr.mobile.sdk.MESSAGE");
        boolean paid = approve && mobileRequest != null;

        String tranref = String.valueOf(100000000000L + new Random().nextInt(900000000));
        String status = paid ? "A" : "D";
        String code = paid ? String.valueOf(100000 + new Random().nextInt(900000)) : "0";
        StatusResponse.Auth auth = new StatusResponse.Auth(status, code, paid ? "Authorised" : "Declined", tranref,
                TEST_CARD.substring(0, 6), TEST_CARD.substring(TEST_CARD.length() - 4));
        // trace is "<trace id>/<tranref>/<status>"
        String trace = System.currentTimeMillis() + "/" + tranref + "/" + status;

        Intent result = new Intent();
        result.setClassName(this, request.getStringExtra(paid ? "successClass" : "failedClass"));
        result.putExtra("paymentResponse", new StatusResponse(trace, auth));
        startActivity(result);
        finish();
    }
}
