// Stand-in for the PayFort SDK (not served): declines every purchase unless a test sets approve.
package com.payfort.fort.android.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.payfort.fort.android.sdk.base.callbacks.FortCallBackManager;
import com.payfort.sdk.android.dependancies.base.FortInterfaces;
import com.payfort.sdk.android.dependancies.models.FortRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class FortSdk {
    // Only test code sets this; the app never does.
    public static boolean approve = false;

    private static final FortSdk instance = new FortSdk();

    public static FortSdk getInstance() {
        return instance;
    }

    // A random id kept in the SDK's own prefs, so it stays the same for this install.
    public static String getDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("fort_sdk", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }

    // Answers at once through the callback; no payment screen is shown.
    public void registerCallback(Activity activity, FortRequest fortRequest, String environment, int requestCode,
                                 FortCallBackManager callBackManager, FortInterfaces.OnTnxProcessed callback) {
        Map<String, Object> request = fortRequest.getRequestMap();
        Map<String, Object> response = new HashMap<>(request);
        Object token = request.get("sdk_token");
        if (token == null || token.toString().isEmpty()) {
            response.put("response_code", "00016");
            response.put("response_message", "Missing parameter sdk_token");
            callback.onFailure(request, response);
        } else if (approve) {
            response.put("response_code", "14000");
            response.put("response_message", "Success");
            response.put("fort_id", String.valueOf(Math.abs(new Random().nextLong())));
            callback.onSuccess(request, response);
        } else {
            response.put("response_code", "13000");
            response.put("response_message", "Transaction declined");
            callback.onFailure(request, response);
        }
    }
}
