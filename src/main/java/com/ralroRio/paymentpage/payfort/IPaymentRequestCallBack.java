/*
 * Callback through which a payment request reports its result code and response data.
 */
package com.ralroRio.paymentpage.payfort;

public interface IPaymentRequestCallBack {
    void onPaymentRequestResponse(int responseType, PayFortData responseData);
}
