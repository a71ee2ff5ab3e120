// Stand-in for the Checkout SDK (not served): the card schemes the form can accept.
package com.checkout.android_sdk.Utils;

public class CardUtils {

    public enum Cards {
        VISA, MASTERCARD
    }
}
