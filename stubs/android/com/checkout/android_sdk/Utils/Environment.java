// Stand-in for the Checkout SDK (not served): the environments the app can choose.
package com.checkout.android_sdk.Utils;

public enum Environment {
    SANDBOX
}
