// Stand-in for the PayFort SDK (not served): the purchase callback the app implements.
package com.payfort.sdk.android.dependancies.base;

import java.util.Map;

public interface FortInterfaces {

    interface OnTnxProcessed {
        void onCancel(Map<String, Object> requestMap, Map<String, Object> responseMap);

        void onSuccess(Map<String, Object> requestMap, Map<String, Object> responseMap);

        void onFailure(Map<String, Object> requestMap, Map<String, Object> responseMap);
    }
}
