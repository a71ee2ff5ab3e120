package com.ralroRio.paymentpage.payfort;

import com.google.gson.annotations.SerializedName;

/**
 * Purchase request data, and the Gson target of the token and purchase responses.
 */
public class PayFortData {
    public String amount;
    public String command;
    public String currency;
    public String customerEmail;
    public String language;
    public String merchantReference;
    @SerializedName("sdk_token")
    public String sdkToken;
    // Raw JSON of the response
    public String paymentResponse;
}
