/*
 * Runs a card-payment screen in three stages. An embedded card form turns card details into a
 * token, the token is charged through a Retrofit client built for that one call, and the charge
 * result is then reported to the app's own booking or payment endpoints. Order and customer data
 * come from two SharedPreferences files: "paymentinfo1" holds the amount, currency, email and
 * coupon fields, and "paymentinfo" holds everything else. The coupon fields are copied into
 * activity fields when the token arrives and are read later by each reporting method, so the token
 * callback must run before any of them. The stored "payment" value picks which reporting method
 * runs.
 */
package com.ralroRio.paymentpage.checkout;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.checkout.android_sdk.PaymentForm;
import com.checkout.android_sdk.Response.CardTokenisationFail;
import com.checkout.android_sdk.Response.CardTokenisationResponse;
import com.checkout.android_sdk.Utils.CardUtils;
import com.checkout.android_sdk.Utils.Environment;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ralroRio.APIClient.RetrofitClient;
import com.ralroRio.Activity.HomeActivity;
import com.ralroRio.Interfaces.ApiInterface;
import com.ralroRio.Interfaces.RetrofitService;
import com.ralroRio.Model.DataModel;
import com.ralroRio.Model.LoginData;
import com.ralroRio.R;
import com.ralroRio.Utils.AppPreference;
import com.ralroRio.Utils.BaseActivity;
import com.ralroRio.Utils.Constant;
import com.ralroRio.Utils.NetworkConnection;
import com.ralroRio.Utils.URLS;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the card form, the gateway request and four server reporting paths in one activity.
 * Progress is shown in two ways: mProgressDialog covers tokenisation, and
 * showProgress/dismissProgress inherited from BaseActivity cover the server calls.
 */
public class CheckoutActivity extends BaseActivity {
    /**
     * PaymentForm view from the layout. It is configured once in onCreate and is later cleared and
     * hidden while the charge result is handled.
     */
    private PaymentForm mPaymentForm;
    /**
     * Spinner shown when the form is submitted; it is dismissed only in onTokenGenerated.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Set in onTokenGenerated. amount, currency and clients_email are read first, and the
     * campaign, coupon, discount and customer-type fields are read just before the charge is sent.
     * The reporting methods pass the coupon fields to the server, so they hold whatever the last
     * token callback read, and a key missing from "paymentinfo1" leaves its field null.
     */
    private String amount,currency,clients_email,campaign_id,coupon_code,couponAppliedDate,discount_type,discount_value,discounted_amount,customer_type;
    /**
     * Supplies the status-bar colour, the SDK key and the gateway access code, and on the guest
     * path it stores the login parameters.
     */
    private AppPreference appPreference;
    /**
     * paymentlayout is shown after an approved charge and faimentpaymentlayout after any other
     * parsed gateway reply.
     */
    private LinearLayout paymentlayout,faimentpaymentlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        // Created before the status-bar and form setup below, because both read values from it.
        appPreference=new AppPreference(CheckoutActivity.this);
        paymentlayout=findViewById(R.id.paymentlayout);
        faimentpaymentlayout=findViewById(R.id.faimentpaymentlayout);


        // Window.setStatusBarColor exists only from API 21, hence the version check. The stored
        // colour must be a string Color.parseColor accepts, such as "#1A2B3C"; otherwise it throws
        // IllegalArgumentException and onCreate fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        }

        // Indeterminate spinner used only around card tokenisation.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage("Loading...");

        mPaymentForm = findViewById(R.id.checkout_card_form);
        // The listener must be attached before the user can submit, because tokenisation results
        // arrive only through it. The key is the merchant identifier from preferences, the
        // environment is fixed to SANDBOX, and the form accepts only the two card types in the
        // array.
        mPaymentForm
                .setFormListener(mFormListener)
                .setEnvironment(Environment.SANDBOX)
                .setKey(appPreference.getPaymentMerchantIdentifire())
                .setAcceptedCard(new CardUtils.Cards[]{CardUtils.Cards.VISA, CardUtils.Cards.MASTERCARD});



    }

    /**
     * Receives the card SDK's events. A generated token leads into the gateway charge, while token
     * errors, network errors and the form's back event only show a dialog and leave the user on
     * this screen.
     */
    private final PaymentForm.PaymentFormCallback mFormListener = new PaymentForm.PaymentFormCallback() {

        @Override
        public void onFormSubmit() {
            mProgressDialog.show();
        }


        @Override
        public void onTokenGenerated(CardTokenisationResponse cardTokenisationResponse) {
            // Clears the card fields as soon as the token exists, because the charge below uses
            // only the token.
            mProgressDialog.dismiss();
            mPaymentForm.clearForm();
        // Reads the "paymentinfo1" file, not the "paymentinfo" file used after the charge. Amount
        // and currency read here feed the gateway request body, while the later reporting calls
        // take their amount from "paymentinfo". getString returns null for any missing key.
        SharedPreferences paymentinfo = getSharedPreferences("paymentinfo1", Context.MODE_PRIVATE);
        amount = paymentinfo.getString("amount", null);
        currency = paymentinfo.getString("currency", null);
            clients_email = paymentinfo.getString("clients_email", null);

            Log.e("checkamount","......"+amount);
            Log.e("checkamount","......"+clients_email);
            Log.e("checkamount","......"+currency);
            Log.e("checkamount","....ff.."+appPreference.getPaymentMerchantIdentifire());
            Log.e("token","......."+cardTokenisationResponse.getToken()+"....."+amount+"...."+currency);
            // Builds the gateway body, for example
            // {"currency":"EUR","amount":"1500","source":{"type":"token","token":"..."}}. Amount
            // and currency are sent as the exact strings stored in preferences, with no conversion
            // or formatting.
            JsonObject requestheader = new JsonObject();
            JsonObject requestobject = new JsonObject();
            requestheader.addProperty("type", "token");
            requestheader.addProperty("token", cardTokenisationResponse.getToken());
            requestobject.addProperty("currency", currency);
            requestobject.addProperty("amount", amount);
            requestobject.add("source", requestheader);
            Log.e("tokennnn","......."+requestobject);
            // The coupon fields are copied into activity fields here, before sendcardpayment1 is
            // called, because the reporting methods that run after the charge read these fields
            // rather than the preferences.
            campaign_id = paymentinfo.getString("campaign_id", null);
            coupon_code = paymentinfo.getString("coupon_code", null);
            discounted_amount = paymentinfo.getString("discounted_amount", null);
            discount_type = paymentinfo.getString("discount_type", null);
            discount_value = paymentinfo.getString("discount_value", null);
            customer_type = paymentinfo.getString("customer_type", null);
            couponAppliedDate = paymentinfo.getString("couponAppliedDate", null);

            // The access code becomes the Authorization header of the charge request. The call is
            // asynchronous, so the log line below runs before any gateway reply.
            sendcardpayment1(requestobject,appPreference.getPaymentSettingAccessCode());
            Log.e("amountout","....client...."+ campaign_id +"...."+ coupon_code +"...."+discount_type+"...."+discount_value+"...."+customer_type+"...."+couponAppliedDate);


        }

        @Override
        public void onError(CardTokenisationFail error) {
            // Shows the SDK's error type in a dialog; the form stays on screen so the card can be
            // entered again.
            displayMessage("Token Error", error.getErrorType());
        }

        @Override
        public void onNetworkError(VolleyError error) {
            displayMessage("Network Error", String.valueOf(error));
        }

        @Override
        public void onBackPressed() {
            // This is the form's own back event. It only shows a dialog and does not close the
            // activity, unlike the activity-level onBackPressed further down.
            displayMessage("Back", "The user decided to leave the payment page.");
        }
    };

    String response_code;


    /**
     * Charges the card token at the gateway and, once a reply arrives, reports the outcome to the
     * app server. A new OkHttp client and Retrofit instance are built on every call because the
     * interceptor captures this call's access code. The base URL is DataModel.SERVICE_PAYMENT, and
     * the path comes from ApiInterface.postRawJSON.
     */
    private void sendcardpayment1(final JsonObject postDataRequestObject, final String paymentSettingAccessCode) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Adds JSON Accept and Content-Type headers and sends the access code unchanged as the
        // Authorization value, with no scheme prefix. Every request through this client gets the
        // same three headers.
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                Request.Builder requestBuilder = original.newBuilder()
                        .addHeader("Accept", "application/json")
                        .addHeader("Content-Type", "application/json")
                        .addHeader("Authorization", paymentSettingAccessCode);

                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });

        OkHttpClient client = httpClient.build();
        // GsonConverterFactory serialises the JsonObject body and parses the reply into a
        // JsonObject for onResponse.
        Retrofit retrofitPaymentgatway = new Retrofit.Builder()
                .baseUrl(DataModel.SERVICE_PAYMENT)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        ApiInterface service1 = retrofitPaymentgatway.create(ApiInterface.class);
        Call<JsonObject> chargeCall = service1.postRawJSON(postDataRequestObject);
        Log.e("URL Called", "" + chargeCall.request().url());
        // Retrofit delivers these callbacks on the Android main thread by default, which is why
        // the layouts and toasts are touched directly inside them.
        chargeCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {

                // Only a 2xx HTTP reply is parsed. A missing key makes getString or getBoolean
                // throw JSONException, which skips the rest of the block, so such a reply causes
                // no layout change and no server report.
                if (response != null && response.isSuccessful()) {
                    dismissProgress();
                    Log.e("paymnetresponse", "......." + response.body().toString());
                    try {
                        // The Gson body is serialised to text and parsed again with org.json so
                        // the typed getters below can be used.
                        JSONObject json = new JSONObject(response.body().toString());
                        String response_status = json.getString("status");
                        boolean response_approved = json.getBoolean("approved");
                        String response_code = json.getString("response_code");
                        String response_summary = json.getString("response_summary");
                        // acquirer_transaction_id comes from processing.acquirer_transaction_id
                        // when a "processing" object exists, and otherwise from the top-level
                        // "id". For example,
                        // {"id":"pay_1","processing":{"acquirer_transaction_id":"A7"}} gives "A7",
                        // and {"id":"pay_1"} gives "pay_1". optString gives an empty string if the
                        // nested key is missing.
                        JSONObject obj=json.optJSONObject("processing");
                        String acquirer_transaction_id=obj != null ? obj.optString("acquirer_transaction_id") : json.optString("id");
                        Log.e("responcecode","........"+response_status+"......"+response_approved);
                        Log.e("responcecode","........"+response_code+"......"+acquirer_transaction_id);
                        Log.e("responcecode","........"+response_summary+"......"+acquirer_transaction_id);
                        // Both conditions must hold. approved=true with response_code "10000"
                        // takes this branch, while approved=false, or any other code even with
                        // approved=true, goes to the else branch. response_status is read only for
                        // logging.
                        if (response_code.equalsIgnoreCase("10000") && response_approved) {



                            // Shows the success panel and hides both the card form and the failure
                            // panel.
                            paymentlayout.setVisibility(View.VISIBLE);
                            mPaymentForm.setVisibility(View.GONE);
                            faimentpaymentlayout.setVisibility(View.GONE);
                            // Everything below reads the "paymentinfo" file. List values are
                            // stored as JSON arrays of strings and are decoded back into
                            // ArrayList<String> with one shared TypeToken. Gson returns null for a
                            // null string, so a missing key gives a null list rather than an
                            // exception.
                            SharedPreferences paymentinfo = getApplicationContext().getSharedPreferences("paymentinfo", Context.MODE_PRIVATE);
                            String userid = paymentinfo.getString("userId", null);
                            String crencycode = paymentinfo.getString("currency", null);
                            String ipadd = paymentinfo.getString("ip_address", null);
                            String customerid = paymentinfo.getString("customer_id", null);
                            String amount = paymentinfo.getString("amount", null);
                            String outstandpayment = paymentinfo.getString("payment", null);
                            String clientbook = paymentinfo.getString("clientbook", null);
                            Set<String> invoceget = paymentinfo.getStringSet("invoiceid", null);
                            Gson gson1 = new Gson();
                            String typeamountlist = paymentinfo.getString("typeamountlist", null);
                            String cslist = paymentinfo.getString("cslist", null);
                            String selected_hourlist = paymentinfo.getString("selected_hourlist1", null);
                            String constructedDatelist = paymentinfo.getString("constructedDatelist", null);
                            String extra_chargelist = paymentinfo.getString("extra_chargelist", null);
                            String tottimelist = paymentinfo.getString("tottimelist", null);
                            String maidlsit1 = paymentinfo.getString("maidlsit1", null);
                            String rphlist = paymentinfo.getString("rphlist", null);

                            Type type = new TypeToken<ArrayList<String>>() {
                            }.getType();
                            ArrayList<String> typeamountlists = gson1.fromJson(typeamountlist, type);
                            ArrayList<String> cslists = gson1.fromJson(cslist, type);
                            ArrayList<String> selected_hourlists = gson1.fromJson(selected_hourlist, type);
                            ArrayList<String> constructedDatelists = gson1.fromJson(constructedDatelist, type);
                            ArrayList<String> extra_chargelists = gson1.fromJson(extra_chargelist, type);
                            ArrayList<String> tottimelists = gson1.fromJson(tottimelist, type);
                            ArrayList<String> maidlsit1s = gson1.fromJson(maidlsit1, type);
                            ArrayList<String> rphlists = gson1.fromJson(rphlist, type);
                            // Defaults to 0 when no tax was stored.
                            float totatlTax = paymentinfo.getFloat("totatlTax", 0);
                            String additionalNotes = paymentinfo.getString("addnotes", null);
                            Log.e("clientbooking", "......." + clientbook);


                            // Dispatches on the stored "payment" value, compared
                            // case-insensitively. "outstand" with clientbook "booking" calls
                            // clientinsertpayment with "yes", and "outstand" otherwise calls
                            // outstandingpayment with "no". "guest" calls guestinsertpayment, and
                            // any other value, for example "invoice", pays the stored invoice ids
                            // through invoicepayment. The "payment" entry must be present, and
                            // clientbook must be too when payment is "outstand", because
                            // equalsIgnoreCase is called on them.
                            if (outstandpayment.equalsIgnoreCase("outstand")) {
                                if (clientbook.equalsIgnoreCase("booking")) {
                                    // On this approved branch the literal "100" is sent as the
                                    // response code instead of the gateway's response_code. The
                                    // invoice id is empty.
                                    clientinsertpayment(userid, customerid, typeamountlists, cslists, selected_hourlists, constructedDatelists, extra_chargelists, tottimelists, maidlsit1s, totatlTax, additionalNotes, rphlists, acquirer_transaction_id, "100", amount, ipadd, "", crencycode,"yes");
                                } else {
                                    outstandingpayment(userid, customerid, acquirer_transaction_id, "100", amount, ipadd, "", crencycode, "no");

                                }
                            } else if (outstandpayment.equalsIgnoreCase("guest")) {
                                // Reads the guest's booking and contact details from the same
                                // "paymentinfo" file. subcharges and seldate are JSON string
                                // arrays decoded with the same list type.
                                SharedPreferences p1 = getApplicationContext().getSharedPreferences("paymentinfo", Context.MODE_PRIVATE);
                                String clients_places = p1.getString("clients_places", null);
                                String clients_emirates = p1.getString("clients_emirates", null);
                                String recurrences_type = p1.getString("recurrences_type", null);
                                String clients_name = p1.getString("clients_name", null);
                                String clients_email = p1.getString("clients_email", null);
                                String clients_buildings = p1.getString("clients_buildings", null);
                                String clients_appartment = p1.getString("clients_appartment", null);
                                String clients_building_type = p1.getString("clients_building_type", null);
                                String cleaning_supplies = p1.getString("cleaning_supplies", null);
                                String clients_phone_start = p1.getString("clients_phone_start", null);
                                String clients_phone = p1.getString("clients_phone", null);
                                String clients_state = p1.getString("clients_state", null);
                                String clients_zipcode = p1.getString("clients_zipcode", null);
                                String booking_hours = p1.getString("booking_hours", null);
                                String maids = p1.getString("maids", null);
                                String subcharges = p1.getString("subcharges", null);
                                String seldate = p1.getString("seldate", null);
                                String booking_price = p1.getString("booking_price", null);
                                ArrayList<String> subcharges1 = gson1.fromJson(subcharges, type);
                                ArrayList<String> selDate1 = gson1.fromJson(seldate, type);
                                String op_amount = p1.getString("op_amount", null);
                                String addnotes = p1.getString("addnotes", null);

                                // The guest booking is sent with the transaction id and "100"; the
                                // coupon fields are added inside guestinsertpayment from the
                                // activity fields.
                                guestinsertpayment(userid, clients_places, clients_emirates, recurrences_type, clients_name, clients_email, clients_buildings, clients_appartment, clients_building_type, cleaning_supplies, clients_phone_start, clients_phone, clients_state, clients_zipcode, booking_hours, maids, subcharges1, selDate1, booking_price, op_amount, addnotes, acquirer_transaction_id, "100", amount, ipadd, crencycode);


                            } else {

                                // invoceget is the stored set of invoice ids, or null when none
                                // was saved.
                                invoicepayment(userid, customerid, acquirer_transaction_id, "100", amount, ipadd, invoceget, crencycode);

                            }

                            // Shows the gateway's response_summary. The reporting call above is
                            // still in flight when this toast appears.
                            Toast.makeText(CheckoutActivity.this, response_summary, Toast.LENGTH_SHORT).show();
                        } else {

                            // Any parsed reply that is not an approved "10000" shows the failure
                            // panel and runs the same dispatch as the approved branch. This branch
                            // passes the gateway's own response_code where the approved branch
                            // passes "100".
                            paymentlayout.setVisibility(View.GONE);
                            mPaymentForm.setVisibility(View.GONE);
                            faimentpaymentlayout.setVisibility(View.VISIBLE);
                            // Reads the same "paymentinfo" entries and decodes the same lists as
                            // the approved branch.
                            SharedPreferences paymentinfo = getApplicationContext().getSharedPreferences("paymentinfo", Context.MODE_PRIVATE);
                            String userid = paymentinfo.getString("userId", null);
                            String crencycode = paymentinfo.getString("currency", null);
                            String ipadd = paymentinfo.getString("ip_address", null);
                            String customerid = paymentinfo.getString("customer_id", null);
                            String amount = paymentinfo.getString("amount", null);
                            String outstandpayment = paymentinfo.getString("payment", null);
                            String clientbook = paymentinfo.getString("clientbook", null);
                            Set<String> invoceget = paymentinfo.getStringSet("invoiceid", null);
                            Gson gson1 = new Gson();
                            String typeamountlist = paymentinfo.getString("typeamountlist", null);
                            String cslist = paymentinfo.getString("cslist", null);
                            String selected_hourlist = paymentinfo.getString("selected_hourlist1", null);
                            String constructedDatelist = paymentinfo.getString("constructedDatelist", null);
                            String extra_chargelist = paymentinfo.getString("extra_chargelist", null);
                            String tottimelist = paymentinfo.getString("tottimelist", null);
                            String maidlsit1 = paymentinfo.getString("maidlsit1", null);
                            String rphlist = paymentinfo.getString("rphlist", null);

                            Type type = new TypeToken<ArrayList<String>>() {
                            }.getType();
                            ArrayList<String> typeamountlists = gson1.fromJson(typeamountlist, type);
                            ArrayList<String> cslists = gson1.fromJson(cslist, type);
                            ArrayList<String> selected_hourlists = gson1.fromJson(selected_hourlist, type);
                            ArrayList<String> constructedDatelists = gson1.fromJson(constructedDatelist, type);
                            ArrayList<String> extra_chargelists = gson1.fromJson(extra_chargelist, type);
                            ArrayList<String> tottimelists = gson1.fromJson(tottimelist, type);
                            ArrayList<String> maidlsit1s = gson1.fromJson(maidlsit1, type);
                            ArrayList<String> rphlists = gson1.fromJson(rphlist, type);
                            float totatlTax = paymentinfo.getFloat("totatlTax", 0);
                            String additionalNotes = paymentinfo.getString("addnotes", null);
                            Log.e("clientbooking", "......." + clientbook);


                            if (outstandpayment.equalsIgnoreCase("outstand")) {
                                if (clientbook.equalsIgnoreCase("booking")) {
                                    // Same booking call as the approved branch, except that the
                                    // gateway's response_code replaces "100".
                                    clientinsertpayment(userid, customerid, typeamountlists, cslists, selected_hourlists, constructedDatelists, extra_chargelists, tottimelists, maidlsit1s, totatlTax, additionalNotes, rphlists, acquirer_transaction_id, response_code, amount, ipadd, "", crencycode,"yes");
                                } else {
                                    outstandingpayment(userid, customerid, acquirer_transaction_id, response_code, amount, ipadd, "", crencycode, "no");

                                }
                            } else if (outstandpayment.equalsIgnoreCase("guest")) {
                                // Same guest call as the approved branch, with the preferences
                                // read inline and the gateway's response_code instead of "100".
                                guestinsertpayment(userid, paymentinfo.getString("clients_places", null), paymentinfo.getString("clients_emirates", null), paymentinfo.getString("recurrences_type", null), paymentinfo.getString("clients_name", null), paymentinfo.getString("clients_email", null), paymentinfo.getString("clients_buildings", null), paymentinfo.getString("clients_appartment", null), paymentinfo.getString("clients_building_type", null), paymentinfo.getString("cleaning_supplies", null), paymentinfo.getString("clients_phone_start", null), paymentinfo.getString("clients_phone", null), paymentinfo.getString("clients_state", null), paymentinfo.getString("clients_zipcode", null), paymentinfo.getString("booking_hours", null), paymentinfo.getString("maids", null), gson1.fromJson(paymentinfo.getString("subcharges", null), type), gson1.fromJson(paymentinfo.getString("seldate", null), type), paymentinfo.getString("booking_price", null), paymentinfo.getString("op_amount", null), paymentinfo.getString("addnotes", null), acquirer_transaction_id, response_code, amount, ipadd, crencycode);
                            } else {

                                invoicepayment(userid, customerid, acquirer_transaction_id, response_code, amount, ipadd, invoceget, crencycode);

                            }

                            Toast.makeText(CheckoutActivity.this, "Invalid card details", Toast.LENGTH_SHORT).show();


                        }
                    } catch (JSONException e) {
                        // A reply missing status, approved, response_code or response_summary ends
                        // here with only a stack trace.
                        e.printStackTrace();
                    }
                } else if (response != null) {
                    // Non-2xx reply from the gateway: only a toast, with no layout change and no
                    // server report.
                    Toast.makeText(CheckoutActivity.this, "Payment failed", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.e("cardresponse", ".....fail...." + t.getMessage());
                // Transport failure, such as no connection or a timeout; the user stays on the
                // form, which was cleared when the token arrived.
                Toast.makeText(CheckoutActivity.this, NetworkConnection.NO_NETWORK, Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Shows a non-cancelable dialog that can be closed only through its OK button. The button's
     * listener is empty because AlertDialog dismisses itself when one of its buttons is pressed.
     */
    private void displayMessage(String title, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }


    /**
     * Reports a guest booking and its payment to URLS.SUCCESSPAYMENT, adding the coupon fields set
     * in onTokenGenerated. The server reply must carry "username" and "password". They are stored
     * with the guest's phone number and then passed to getLogin, which opens HomeActivity only if
     * that login succeeds.
     */
    private void guestinsertpayment(String user_id, String placeid, String emirateid, String recurrences_type, String clients_name, String clients_email, String clients_buildings, String clients_appartment, String clients_building_type, String cleaning_supplies, String clients_phone_start, String clients_phone, String clients_state, String clients_zipcode, String booking_hours, String maids,
                                    ArrayList<String> additionalDetail, ArrayList<String> additionalSelectedDate, String bookingPrice, String opAmount,
                                    String additionalNotes, String transactionID, String response_code, String amount, String customerIp, String currency) {
        Log.e("guestbookpayment", "...........");
        RetrofitService retrofitService = RetrofitClient.createService(RetrofitService.class);
        showProgress("");

        // opAmount is parsed to a float here, so the stored op_amount must be a numeric string
        // such as "120.5"; null or non-numeric text throws before the request is built.
        Call<JsonObject> responseCall = retrofitService.guestsuccesspayment(URLS.SUCCESSPAYMENT, user_id, placeid, emirateid, recurrences_type, clients_buildings, clients_name, clients_email, clients_appartment, clients_building_type, cleaning_supplies, clients_phone_start, clients_phone, clients_state, clients_zipcode, booking_hours, maids, additionalSelectedDate, bookingPrice, additionalDetail, Float.parseFloat(opAmount), additionalNotes, transactionID, response_code, amount, customerIp, currency,campaign_id,coupon_code, discount_type, discount_value, customer_type, couponAppliedDate);

        Log.e("URL Called", "" + responseCall.request().url());
        responseCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                if (response != null) {
                    if (response.isSuccessful()) {
                        // The progress indicator is dismissed on every outcome of this call:
                        // success, HTTP error or transport failure.
                        dismissProgress();
                        Log.e("guestbookpayment", "..........." + response.body().get("username"));

                        try {
                            // A reply without username or password throws JSONException, which
                            // skips both the stored login and getLogin and leaves the user on this
                            // screen.
                            JSONObject jsonObject1 = new JSONObject(response.body().toString());
                            //Set login parameter when success
                            appPreference.setLoginParam(true, jsonObject1.getString("username"), jsonObject1.getString("password"), clients_phone);
                            //log in with the returned credentials
                            getLogin(jsonObject1.getString("username"), jsonObject1.getString("password"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }



                    } else {
                        dismissProgress();
                        // Non-2xx reply: shows the HTTP status message, with no retry.
                        Toast.makeText(CheckoutActivity.this,"" + response.message(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dismissProgress();
                Log.e("response", "........." + t.getMessage());
                Toast.makeText(CheckoutActivity.this, NetworkConnection.NO_NETWORK, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Reports an invoice payment to URLS.MAKEPAYMENT with the stored invoice id set, the fixed
     * value "no" after the currency code, and the coupon fields from onTokenGenerated. Any 2xx
     * reply, whatever its body, returns to HomeActivity.
     */
    private void invoicepayment(String userid, String customerid, String acquirer_transaction_id, String response_code, String amount, String ipadd, Set<String> invoceget, String crencycode) {
        RetrofitService retrofitService = RetrofitClient.createService(RetrofitService.class);
        showProgress("");
        Call<JsonObject> responseCall = retrofitService.sendPayment(URLS.MAKEPAYMENT, userid, customerid, acquirer_transaction_id, response_code, amount, ipadd, invoceget, crencycode, "no" , campaign_id, coupon_code, discount_type, discount_value, customer_type, couponAppliedDate);

        Log.e("URL Called", "" + responseCall.request().url());
        responseCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                if (response != null) {
                    if (response.isSuccessful()) {
                        dismissProgress();
                        Log.e("getpayment", "..........." + response.body().toString());
                        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing HomeActivity in the task
                        // and closes the activities above it. finish() removes this screen too, so
                        // back does not return to the payment form.
                        Intent intent = new Intent(CheckoutActivity.this, HomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();

                    } else {
                        dismissProgress();
                        Toast.makeText(CheckoutActivity.this,"" + response.message(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dismissProgress();
                Log.e("response", "........." + t.getMessage());
                Toast.makeText(CheckoutActivity.this, NetworkConnection.NO_NETWORK, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reports payment of an outstanding amount to URLS.MAKEPAYMENT. Its only caller passes an
     * empty invoice id and "no" for bookingconfirm. As in invoicepayment, any 2xx reply returns to
     * HomeActivity without the body being checked.
     */
    private void outstandingpayment(String userid, String customerid, String acquirer_transaction_id, String response_code, String amount, String ipadd, String invoice_id, String crencycode, String bookingconfirm) {
        RetrofitService retrofitService = RetrofitClient.createService(RetrofitService.class);
        showProgress("");
        Log.e("response_code---------","......."+response_code+"......"+bookingconfirm+"....."+amount);
        Call<JsonObject> responseCall = retrofitService.outstandingpayment(URLS.MAKEPAYMENT, userid, customerid, acquirer_transaction_id, response_code, amount, ipadd, invoice_id, crencycode, bookingconfirm,campaign_id,coupon_code, discount_type, discount_value, customer_type, couponAppliedDate);

        Log.e("URL Called", "" + responseCall.request().url());
        responseCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                if (response != null) {
                    if (response.isSuccessful()) {
                        dismissProgress();
                        Log.e("outstandingpayent", "..........." + response.body().toString());
                        Intent intent = new Intent(CheckoutActivity.this, HomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();

                    } else {
                        dismissProgress();
                        Toast.makeText(CheckoutActivity.this,"" + response.message(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dismissProgress();
                Log.e("response", "....fail.." + t.getMessage());
                Toast.makeText(CheckoutActivity.this, NetworkConnection.NO_NETWORK, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reports a combined booking and payment to URLS.MAKEPAYMENT. It sends the per-service lists
     * decoded from preferences, the total tax, the notes, the gateway transaction id and code, and
     * bookingconfirm, which both callers set to "yes". The server's payment_status and book_status
     * decide which toast is shown, and the screen then returns to HomeActivity on every 2xx reply.
     */
    private void clientinsertpayment(String user_id, String client_id, ArrayList<String> totalAmountPerService,
                                     ArrayList<String> ServiceTypeList, ArrayList<String> selectedHourList,
                                     ArrayList<String> selected_dateList, ArrayList<String> chkChargeList,
                                     ArrayList<String> selectedTimeList, ArrayList<String> maidID,
                                     float totatlTax, String additionalNotes, ArrayList<String> per_hour_listA,
                                     String transactionID, String response_code, String amount, String ipadd, String invoice_id, String crencycode, String bookingconfirm) {

        RetrofitService retrofitService = RetrofitClient.createService(RetrofitService.class);
        showProgress("");
        Log.e("response_code---------","......."+response_code+"......"+bookingconfirm);
        Log.e("amountout","....check...."+ campaign_id +"...."+ coupon_code +"...."+discount_type+"...."+discount_value+"...."+customer_type+"...."+couponAppliedDate);
        // The lists are passed as decoded, so a key missing from preferences arrives here as a
        // null list.
        Call<JsonObject> responseCall = retrofitService.clientinsertpayment(URLS.MAKEPAYMENT, user_id, client_id, totalAmountPerService, ServiceTypeList, selectedHourList, selected_dateList, chkChargeList, selectedTimeList, maidID, totatlTax, additionalNotes, per_hour_listA, transactionID, response_code, amount, ipadd, invoice_id, crencycode, bookingconfirm,campaign_id,coupon_code, discount_type, discount_value, customer_type, couponAppliedDate);

        Log.e("URL Called", "" + responseCall.request().url());
        responseCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                if (response != null) {
                    if (response.isSuccessful()) {
                        dismissProgress();
                        String message = "";
                        Log.e("clientpayent", "..........." + response.body().toString());
                        try {
                            JSONObject jsonObject1 = new JSONObject(response.body().toString());
                            // Both fields must be present; otherwise JSONException skips the
                            // toast, though the navigation below still happens.
                            String paymentStatus = jsonObject1.getString("payment_status");
                            String bookingStatus = jsonObject1.getString("book_status");
                            // Status values are compared as strings. "0"/"1" means payment failed
                            // but booking done, "1"/"0" the reverse, and "0"/"0" both failed.
                            // Every other pair, including "1"/"1" or a value such as "2", falls to
                            // the final message that both succeeded.
                            if (paymentStatus.equalsIgnoreCase("0") && bookingStatus.equalsIgnoreCase("1")) {
                                message = "Payment is failed and booking is done";
                                Toast.makeText(CheckoutActivity.this, message, Toast.LENGTH_SHORT).show();
                            } else if (paymentStatus.equalsIgnoreCase("1") && bookingStatus.equalsIgnoreCase("0")) {
                                message = "Payment is done and booking is failed";
                                Toast.makeText(CheckoutActivity.this, message, Toast.LENGTH_SHORT).show();
                            } else if (paymentStatus.equalsIgnoreCase("0") && bookingStatus.equalsIgnoreCase("0")) {
                                message = "Payment and booking is failed";
                                Toast.makeText(CheckoutActivity.this, message, Toast.LENGTH_SHORT).show();
                            } else {
                                message = "Payment and booking is done";
                                Toast.makeText(CheckoutActivity.this, message, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Sits outside the try, so the user is sent to HomeActivity even when the
                        // status fields could not be read.
                        Intent intent = new Intent(CheckoutActivity.this, HomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();


                    } else {
                        dismissProgress();
                        Toast.makeText(CheckoutActivity.this, ""+response.message(), Toast.LENGTH_SHORT).show();
                        Log.e("errorresonse", "........" + response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dismissProgress();
                Log.e("errorresonse", "...fail....." + t.getMessage());
                Toast.makeText(CheckoutActivity.this, NetworkConnection.NO_NETWORK, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        // The activity-level back press keeps the default behaviour and closes the screen; the
        // form's own back event is handled separately in mFormListener.
        super.onBackPressed();
    }
    /**
     * Logs in with the credentials returned by the guest booking call by posting to URLS.LOGIN
     * with Constant.AUTH. The body is read as raw text and parsed into LoginData by a Gson set to
     * serialise nulls. A reply whose error flag is false is stored and opens HomeActivity.
     */
    public void getLogin(String username, String password) {

        RetrofitService retrofitService = RetrofitClient.createService(RetrofitService.class);
        Call<ResponseBody> responseCall = retrofitService.getLogin(URLS.LOGIN, Constant.AUTH, username, password);

        // Only the username goes into the log text; the password is left out.
        String show_param = "email=" + username;
        Log.e("URL: " + responseCall.request().url().toString(), "Params = " + show_param);

        responseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                // Retrofit leaves body() null for any non-2xx reply, so such a reply does nothing
                // here.
                if (response.body() != null) {
                    try {
                        // ResponseBody.string() reads the stream once and can throw IOException,
                        // which is caught below.
                        String result = response.body().string();
                        Log.e("Login Response", ":=" + result);
                        if (result != null && result.length() != 0) {
                            Gson g = new GsonBuilder().serializeNulls().create();
                            LoginData loginData = g.fromJson(result, new TypeToken<LoginData>() {
                            }.getType());
                            // Login parameters are stored again here, with an empty fourth
                            // argument, before the error flag is checked.
                            AppPreference appPreference = new AppPreference(CheckoutActivity.this);
                            appPreference.setLoginParam(true, username, password, "");
                            // Only a reply with error false is saved as the login data and leads
                            // to HomeActivity; otherwise the login_failed string is shown and the
                            // user stays here.
                            if (!loginData.error) {
                                appPreference.setLoginData(loginData);
                                Intent i = new Intent(getApplicationContext(), HomeActivity.class);
                                // Adds the "guestpayfort" extra to the HomeActivity intent; unlike
                                // the other reporting paths, no FLAG_ACTIVITY_CLEAR_TOP is set
                                // here.
                                i.putExtra("guestpayfort", "guestpayfort");
                                startActivity(i);
                                finish();
                            } else {
                                Toast.makeText(CheckoutActivity.this,R.string.login_failed, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                           Toast.makeText(CheckoutActivity.this,R.string.login_failed, Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException e) {
                        Log.e("Exception = ", e.getMessage());
                        Toast.makeText(CheckoutActivity.this,  "", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }
}
