/*
 * Handles SMS Retriever broadcasts. On success it pulls the code out of the message text and
 * passes it to the listener set by setOnOtpListeners, and on timeout it reports the timeout to the
 * same listener. The listener must be set before a broadcast arrives, because both paths call it
 * directly.
 */
package com.ralroRio.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.ralroRio.Interfaces.OtpReceivedInterface;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the SMS Retriever broadcast and passes the one-time code on.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {

    private OtpReceivedInterface otpReceiveInterface;

    public void setOnOtpListeners(OtpReceivedInterface otpReceiveInterface) {
        this.otpReceiveInterface = otpReceiveInterface;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
            // Status codes other than SUCCESS and TIMEOUT fall through without a callback.
            switch (status.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                    String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
                    // The code is the first run of at least four digits; the app hash may hold
                    // single digits
                    Matcher matcher = Pattern.compile("\\d{4,}").matcher(message);
                    // For "Code 482913 for login" the match is "482913"; a message with no run of
                    // four digits calls nothing.
                    if (matcher.find()) {
                        otpReceiveInterface.onOtpReceived(matcher.group());
                    }
                    break;
                case CommonStatusCodes.TIMEOUT:
                    otpReceiveInterface.onOtpTimeout();
                    break;
            }
        }
    }
}
