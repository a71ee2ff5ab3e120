// Stand-in for the PayTabs SDK (not served): the payment screen; declines unless a test sets approve.
package com.paytabs.paytabs_sdk.payment.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Random;

public class PayTabActivity extends Activity {
    // Only test code sets this; the app never does.
    public static boolean approve = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        // "100" = paid; "481" = declined
        result.putExtra("pt_response_code", approve ? "100" : "481");
        result.putExtra("pt_transaction_id", String.valueOf(100000 + new Random().nextInt(900000)));
        setResult(RESULT_OK, result);
        finish();
    }
}
