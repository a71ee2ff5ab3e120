// Stand-in for the Checkout SDK (not served): why PaymentForm could not tokenise the card.
package com.checkout.android_sdk.Response;

public class CardTokenisationFail {
    private final String errorType;

    public CardTokenisationFail(String errorType) {
        this.errorType = errorType;
    }

    public String getErrorType() {
        return errorType;
    }
}
