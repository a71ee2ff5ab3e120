// Stand-in for the Checkout SDK (not served): a card token from PaymentForm (a token, not a payment).
package com.checkout.android_sdk.Response;

public class CardTokenisationResponse {
    private final String token;

    public CardTokenisationResponse(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
