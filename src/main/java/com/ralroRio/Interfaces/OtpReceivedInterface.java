/*
 * Callback pair: one delivers a received OTP string, the other signals a timeout.
 */
package com.ralroRio.Interfaces;

public interface OtpReceivedInterface {
    void onOtpReceived(String otp);
    void onOtpTimeout();
}
