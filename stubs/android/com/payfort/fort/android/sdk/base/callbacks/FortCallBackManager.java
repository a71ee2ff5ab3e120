// Stand-in for the PayFort SDK (not served): the result hook the app's payment screens forward request code 222 to.
package com.payfort.fort.android.sdk.base.callbacks;

import android.content.Intent;

public class FortCallBackManager {

    public static class Factory {
        public static FortCallBackManager create() {
            return new FortCallBackManager();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The stand-in shows no payment screen and answers in FortSdk.registerCallback, so no result arrives here.
    }
}
