/*
 * Shows the outcome of a card payment and reports an authorised payment to the backend. onStart
 * reads the payment SDK's StatusResponse from the launching intent and appends its trace to the
 * result text. On the first pass with auth details, setTransactionDetails loads checkout data
 * saved in the "paymentinfo" preferences and picks one of four Retrofit requests from the auth
 * message and the saved "payment" and "clientbook" values. The coupon fields it stores on the
 * activity are read when those requests are built. Each request shows a progress indicator and, on
 * success, returns to HomeActivity; the guest path first saves the returned credentials and logs
 * in through getLogin.
 */
package com.ralroRio.paymentpage.telr;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.telr.mobile.sdk.entity.response.status.StatusResponse;
import com.ralroRio.APIClient.RetrofitClient;
import com.ralroRio.Activity.HomeActivity;
import com.ralroRio.Interfaces.RetrofitService;
import com.ralroRio.Model.LoginData;
import com.ralroRio.R;
import com.ralroRio.Utils.AppPreference;
import com.ralroRio.Utils.BaseActivity;
import com.ralroRio.Utils.Constant;
import com.ralroRio.Utils.URLS;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Set;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen opened after the payment step; it expects a parcelable "paymentResponse" extra holding
 * the payment status.
 */
public class SuccessTransationActivity extends BaseActivity {
    private TextView mTextView;
    /**
     * Filled by setTransactionDetails before any request is built, so every request below sends
     * the same coupon values; response_code is set to "100" only on the authorised path.
     */
    private String response_code, coupon_code, campaign_id, discounted_amount, discount_type;
    private String discount_value, customer_type, couponAppliedDate;
    // the payment is reported once per screen: not again when onStart runs on a return or after a rotation
    private boolean reported;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_successtransaction);
        // A non-null state bundle means the activity is being recreated, for example after
        // rotation, so the earlier instance has already reported. A fresh launch starts with
        // reported false.
        reported = savedInstanceState != null;
        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor("#0D6448"));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = getIntent();
        // Get the payment response information from intent
        StatusResponse response = intent.getParcelableExtra("paymentResponse");

        // Update the display text views with the payment response data
        TextView textView = findViewById(R.id.text_payment_result);
        // The new text is built from the view's current text, so each onStart that reaches this
        // line adds one more " : trace". A view rebuilt on recreation starts again from the layout
        // text.
        textView.setText(textView.getText() + " : " + response.getTrace());

        // If the payment has auth details, process the transaction (once)
        if (response.getAuth() != null && !reported) {
            // The flag is set before the report starts, so any later onStart on this instance
            // skips the block even while the request is still running.
            reported = true;
            String status = response.getAuth().getStatus();
            String avs = response.getAuth().getAvs();
            String code = response.getAuth().getCode();
            String message = response.getAuth().getMessage();
            String ca_valid = response.getAuth().getCa_valid();
            String cvv_code = response.getAuth().getCardcode();
            String last4 = response.getAuth().getCardlast4();
            String cvv = response.getAuth().getCvv();
            String transaction_ref = response.getAuth().getTranref();
            // Logs the transaction reference under a debug tag; the same reference is passed to
            // setTransactionDetails below.
            Log.d("telrdebugsssss",response.getAuth().getTranref());
            String cardfirst6 = response.getAuth().getCardfirst6();

            // Send the transaction details to the server and store the reference.
            setTransactionDetails(response.getAuth().getTranref(),response.getAuth().getCardlast4(),response.getAuth().getStatus(),
                    response.getAuth().getCode(),response.getAuth().getMessage());
        }
    }

    /**
     * Routes the payment to one backend call. If the message is "Authorised" and payment is
     * "outstand", a clientbook of "booking" calls clientinsertpayment with booking_from "yes"; any
     * other clientbook calls outstandingpayment with "no". A payment of "guest" calls
     * guestinsertpayment, and any other value calls invoicepayment. A non-authorised message only
     * shows a toast, but the reference and last four digits are stored either way.
     */
    private void setTransactionDetails(String tranref, String cardlast4, String status, String code, String message) {
        Log.d("telrdebug","......"+tranref+"......"+cardlast4+"......"+status+"....."+code+"....."+message);
        // Every read below passes a default (null, or 0 for the tax), so an absent key gives that
        // default instead of an error.
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("paymentinfo", Context.MODE_PRIVATE);

        String userId = sharedPreferences.getString("userId", null);
        String currency = sharedPreferences.getString("currency", null);
        String ipAddress = sharedPreferences.getString("ip_address", null);
        String customerId = sharedPreferences.getString("customer_id", null);

        String amount = sharedPreferences.getString("amount", null);
        String payment = sharedPreferences.getString("payment", null);
        String clientbook = sharedPreferences.getString("clientbook", null);

        // invoice payment
        Set<String> invoiceid = sharedPreferences.getStringSet("invoiceid", null);

        // client booking
        Gson gson = new Gson();
        String typejson = sharedPreferences.getString("typeamountlist", null);
        String csjson = sharedPreferences.getString("cslist", null);
        String selectesdhourjson = sharedPreferences.getString("selected_hourlist1", null);
        String constructedDatejson = sharedPreferences.getString("constructedDatelist", null);
        String extacharge_lstjson = sharedPreferences.getString("extra_chargelist", null);
        String totoaltimejson = sharedPreferences.getString("tottimelist", null);
        String maidlistjson = sharedPreferences.getString("maidlsit1", null);
        String rphlstjson = sharedPreferences.getString("rphlist", null);
        // The anonymous TypeToken subclass keeps the generic type at runtime, so Gson builds an
        // ArrayList<String> from each JSON array string. For example, ["a","b"] gives a
        // two-element list, and a null string gives a null list.
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        ArrayList<String> typeamountlist = gson.fromJson(typejson, type);
        ArrayList<String> cslist = gson.fromJson(csjson, type);
        ArrayList<String> selected_hourlist1 = gson.fromJson(selectesdhourjson, type);
        ArrayList<String> constructedDatelist = gson.fromJson(constructedDatejson, type);
        ArrayList<String> extra_chargelist = gson.fromJson(extacharge_lstjson, type);
        ArrayList<String> tottimelist = gson.fromJson(totoaltimejson, type);
        ArrayList<String> maidlsit1 = gson.fromJson(maidlistjson, type);
        ArrayList<String> rphlist = gson.fromJson(rphlstjson, type);
        // Read as a float and passed to clientinsertpayment as the tax amount; it is 0 when the
        // key is absent.
        float totatlTax = sharedPreferences.getFloat("totatlTax", 0);
        String addnotes = sharedPreferences.getString("addnotes", null);
        // Stored in fields instead of locals because the four request methods read them directly
        // when they build their calls.
        campaign_id = sharedPreferences.getString("campaign_id", null);
        coupon_code = sharedPreferences.getString("coupon_code", null);
        discounted_amount = sharedPreferences.getString("discounted_amount", null);
        discount_type = sharedPreferences.getString("discount_type", null);
        discount_value = sharedPreferences.getString("discount_value", null);
        customer_type = sharedPreferences.getString("customer_type", null);
        couponAppliedDate = sharedPreferences.getString("couponAppliedDate", null);

        Log.e("payment-------", "............" + payment);

        // The case-insensitive check means "AUTHORISED" and "authorised" both count as paid. Any
        // other message, for example "Declined", goes to the else branch and no request is sent.
        if (message.equalsIgnoreCase("Authorised")) {
            // The same code, "100", is sent with every authorised request, whichever endpoint is
            // chosen.
            response_code = "100";
            if (payment.equalsIgnoreCase("outstand")) {
                if (clientbook.equalsIgnoreCase("booking")) {
                    // The booking lists decoded above go only to this call. The invoice argument
                    // is an empty string, and "yes" marks the payment as coming from a booking.
                    clientinsertpayment(userId, customerId, typeamountlist, cslist, selected_hourlist1, constructedDatelist, extra_chargelist,
                            tottimelist, maidlsit1, totatlTax, addnotes, rphlist, tranref, response_code, amount, ipAddress, "", currency, "yes");
                } else {
                    // Same outstanding-payment endpoint but without booking data; booking_from is
                    // "no".
                    outstandingpayment(userId, customerId, tranref, response_code, amount, ipAddress, "", currency, "no");
                }
            } else if (payment.equalsIgnoreCase("guest")) {
                // The guest contact and address values are read only on this branch, because only
                // guestinsertpayment sends them.
                String clients_places = sharedPreferences.getString("clients_places", null);  //location
                String clients_emirates = sharedPreferences.getString("clients_emirates", null);
                String recurrences_type = sharedPreferences.getString("recurrences_type", null);
                String clients_name = sharedPreferences.getString("clients_name", null);
                String clients_email = sharedPreferences.getString("clients_email", null);

                String clients_buildings = sharedPreferences.getString("clients_buildings", null);
                String clients_appartment = sharedPreferences.getString("clients_appartment", null);
                String clients_building_type = sharedPreferences.getString("clients_building_type", null);
                String cleaning_supplies = sharedPreferences.getString("cleaning_supplies", null);

                String clients_phone_start = sharedPreferences.getString("clients_phone_start", null);
                String clients_phone = sharedPreferences.getString("clients_phone", null);
                String clients_state = sharedPreferences.getString("clients_state", null);
                String clients_zipcode = sharedPreferences.getString("clients_zipcode", null);
                String booking_hours = sharedPreferences.getString("booking_hours", null);
                String maids = sharedPreferences.getString("maids", null);

                String subchargesJson = sharedPreferences.getString("subcharges", null);
                // The guest path decodes its own two lists with the same ArrayList<String> type
                // token used above.
                ArrayList<String> subcharges = gson.fromJson(subchargesJson, type);
                String seldateJson = sharedPreferences.getString("seldate", null);
                ArrayList<String> seldate = gson.fromJson(seldateJson, type);
                String booking_price = sharedPreferences.getString("booking_price", null);
                String op_amount = sharedPreferences.getString("op_amount", null);
                // Reads the same "addnotes" key as addnotes above, so both hold the same value.
                String addnotes2 = sharedPreferences.getString("addnotes", null);

                guestinsertpayment(userId, clients_places, clients_emirates, recurrences_type, clients_name, clients_email, clients_buildings,
                        clients_appartment, clients_building_type, cleaning_supplies, clients_phone_start, clients_phone,
                        clients_state, clients_zipcode, booking_hours, maids, subcharges, seldate, booking_price, op_amount,
                        addnotes2, tranref, response_code, amount, ipAddress, currency);
            } else {
                // payment invoice
                invoicepayment(userId, customerId, tranref, response_code, amount, ipAddress, invoiceid, currency);
            }

        } else {
            // Shown for any non-authorised message; nothing is sent to the backend in this case.
            Toast.makeText(this, "Invalid card", Toast.LENGTH_SHORT).show();
        }
        // Runs after every branch, so the "telr" preferences always hold the latest reference and
        // last four digits, authorised or not.
        SharedPreferences sharedPreferences1 = getApplicationContext().getSharedPreferences("telr", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences1.edit();
        editor.putString("ref", tranref);
        editor.putString("last4", cardlast4);
        // commit writes to disk synchronously before returning, unlike apply.
        editor.commit();

    }

    /**
     * Sends a guest booking to URLS.SUCCESSPAYMENT. A successful response carries new account
     * credentials, which are saved and used to log in. The parameter order here differs from the
     * order the service method takes, so arguments are rearranged at the call below.
     */
    private void guestinsertpayment(String user_id, String clients_places, String clients_emirates, String recurrences_type, String clients_name,
                                    String clients_email, String clients_buildings, String clients_appartment, String clients_building_type, String cleaning_supplies,
                                    String clients_phone_start, String clients_phone, String clients_state, String clients_zipcode, String booking_hours, String maids,
                                    ArrayList<String> subcharges, ArrayList<String> seldate, String booking_price, String op_amount, String addnotes, String refno, String resonansecode,
                                    String amount, String ip_addr, String cuuruncy) {
        final RetrofitService service = RetrofitClient.createService(RetrofitService.class);
        // Every callback branch below calls dismissProgress, so the indicator stays up only while
        // the request is in flight.
        showProgress("");
        // op_amount must be decimal text; for example, "25.50" becomes 25.5f. Float.parseFloat
        // throws on null or non-numeric text before any request is made.
        float opamount = Float.parseFloat(op_amount);
        Log.e("recurrences_type", ".........." + user_id + "...." + clients_places + "...." + clients_emirates + "...." + recurrences_type + "...." +
                clients_buildings + "...." + clients_name + "...." + clients_email + "...." + clients_appartment + "...." + clients_building_type + "...." +
                cleaning_supplies + "...." + clients_phone_start + "...." +
                clients_phone + "...." + clients_state + "...." + clients_zipcode + "...." + booking_hours + "...." + maids + "...." + seldate + "...." + booking_price
                + "...." + subcharges + "...." + opamount + "...." + addnotes + "...." + refno + "...." + resonansecode
                + "...." + amount + "...." + ip_addr + "...." + cuuruncy);

        // Arguments follow the service method's order: buildings come before name, and the dates
        // list comes before the booking price and the subcharges. The six coupon values come last,
        // taken from the fields set in setTransactionDetails.
        final Call<JsonObject> call = service.guestsuccesspayment(URLS.SUCCESSPAYMENT, user_id, clients_places, clients_emirates,
                recurrences_type, clients_buildings, clients_name, clients_email, clients_appartment,
                clients_building_type, cleaning_supplies, clients_phone_start, clients_phone,
                clients_state, clients_zipcode, booking_hours, maids, seldate, booking_price, subcharges,
                opamount, addnotes, refno, resonansecode, amount, ip_addr, cuuruncy,campaign_id, coupon_code, discount_type,
                discount_value, customer_type, couponAppliedDate);

        Log.e("URL Called", "" + call.request().url());
        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks back on the main thread, so they can touch views and start activities.
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response != null) {
                    if (response.isSuccessful()) {
                        dismissProgress();
                        // The response carries the new account's credentials, so its body is not logged
                        Log.e("guestbookpayment", ".....succes......");
                        try {
                            // The Gson body is turned back into JSON text and reparsed with
                            // org.json. If "username" or "password" is missing, a JSONException is
                            // thrown, which is only printed, and the screen stays open.
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            // Saves the returned credentials together with the guest phone number
                            // read from preferences before logging in with them.
                            new AppPreference(getApplicationContext()).setLoginParam(true, jsonObject.getString("username"),
                                    jsonObject.getString("password"), clients_phone);
                            getLogin(jsonObject.getString("username"), jsonObject.getString("password"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A non-2xx status shows the HTTP reason phrase and leaves the user on
                        // this screen.
                        dismissProgress();
                        Toast.makeText(SuccessTransationActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        Log.e("timeout", "........" + response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network or conversion failure shows the throwable's message; no retry is
                // attempted.
                dismissProgress();
                Log.e("timeout", ".....fail..." + t.getMessage());
                Toast.makeText(SuccessTransationActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends an invoice payment to URLS.MAKEPAYMENT with the saved set of invoice ids and
     * booking_from fixed to "no".
     */
    private void invoicepayment(String user_id, String cust_id, String refno, String resonansecode, String amount, String ip_addr, Set<String> invoice_id, String cuuruncy) {
        final RetrofitService service = RetrofitClient.createService(RetrofitService.class);
        showProgress("");
        final Call<JsonObject> call = service.sendPayment(URLS.MAKEPAYMENT,
                user_id, cust_id, refno, resonansecode, amount, ip_addr, invoice_id, cuuruncy,
                "no",campaign_id, coupon_code, discount_type, discount_value, customer_type, couponAppliedDate);
        Log.e("URL Called", "" + call.request().url());
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response != null) {
                    if (response.isSuccessful()) {
                        dismissProgress();
                        Log.e("getpayment", "..........." + response.body().toString());
                        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing
                        // HomeActivity in the task. finish then removes this screen as well.
                        Intent intent = new Intent(SuccessTransationActivity.this, HomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        dismissProgress();
                        Toast.makeText(SuccessTransationActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        Log.e("timeout", "........" + response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dismissProgress();
                Log.e("timeout", ".....fail..." + t.getMessage());
                Toast.makeText(SuccessTransationActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Pays an outstanding balance through URLS.MAKEPAYMENT. Its only caller passes an empty
     * invoice id and booking_from "no".
     */
    private void outstandingpayment(String user_id, String cust_id, String tranref, String resonansecode,
                                    String amount, String ip_addr, String invoice_id, String cuuruncy, String booking_from) {
        final RetrofitService service = RetrofitClient.createService(RetrofitService.class);
        showProgress("");
        // Same endpoint as invoicepayment, but through a service method that takes a single
        // invoice string and an explicit booking_from instead of a set.
        final Call<JsonObject> call = service.outstandingpayment(URLS.MAKEPAYMENT,
                user_id, cust_id, tranref, resonansecode, amount, ip_addr, invoice_id, cuuruncy, booking_from,campaign_id, coupon_code, discount_type,
                discount_value, customer_type, couponAppliedDate);
        Log.e("URL Called", "" + call.request().url());
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response != null) {
                    if (response.isSuccessful()) {
                        dismissProgress();
                        Log.e("outstandingpayent", "..........." + response.body().toString());
                        Intent intent = new Intent(SuccessTransationActivity.this, HomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        dismissProgress();
                        Toast.makeText(SuccessTransationActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        Log.e("timeout", "........" + response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dismissProgress();
                Log.e("timeout", ".....fail..." + t.getMessage());
                Toast.makeText(SuccessTransationActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the booking lists with the payment to URLS.MAKEPAYMENT. The lists arrive in the order
     * decoded in setTransactionDetails, so servicename holds typeamountlist, speciality holds
     * cslist, and so on.
     */
    private void clientinsertpayment(String user_id, String cust_id, ArrayList<String> servicename, ArrayList<String> speciality, ArrayList<String> selhours,
                                     ArrayList<String> seldates, ArrayList<String> selocharges, ArrayList<String> tottime, ArrayList<String> maids,
                                     float taxamount, String bookingnotes, ArrayList<String> rph, String refno, String resonansecode,
                                     String amount, String ip_addr, String invoice_id, String cuuruncy, String booking_from) {
        final RetrofitService service = RetrofitClient.createService(RetrofitService.class);
        showProgress("");
        Log.e("response_code---------", "......." + resonansecode + "......" + booking_from);
        // The backend reports payment and booking outcomes separately in the response, and those
        // are checked in onResponse.
        final Call<JsonObject> call = service.clientinsertpayment(URLS.MAKEPAYMENT,
                user_id, cust_id, servicename, speciality, selhours, seldates, selocharges, tottime, maids, taxamount, bookingnotes, rph,
                refno, resonansecode, amount, ip_addr, invoice_id, cuuruncy, booking_from,campaign_id, coupon_code, discount_type,
                discount_value, customer_type, couponAppliedDate);

        Log.e("URL Called", "" + call.request().url());
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response != null) {
                    if (response.isSuccessful()) {
                        dismissProgress();
                        Log.e("clientpayent", "..........." + response.body().toString());
                        try {
                            // Both statuses are compared as text "0" or "1". For example, payment
                            // "1" with booking "0" shows "Payment is done and booking is failed",
                            // and any pair not listed, such as "1" and "1", shows the all-done
                            // message.
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            String payment_status = jsonObject.getString("payment_status");
                            String book_status = jsonObject.getString("book_status");
                            if (payment_status.equalsIgnoreCase("0") && book_status.equalsIgnoreCase("1")) {
                                Toast.makeText(SuccessTransationActivity.this, "Payment is failed and booking is done", Toast.LENGTH_SHORT).show();

                            } else if (payment_status.equalsIgnoreCase("1") && book_status.equalsIgnoreCase("0")) {
                                Toast.makeText(SuccessTransationActivity.this, "Payment is done and booking is failed", Toast.LENGTH_SHORT).show();

                            } else if (payment_status.equalsIgnoreCase("0") && book_status.equalsIgnoreCase("0")) {
                                Toast.makeText(SuccessTransationActivity.this, "Payment and booking is failed", Toast.LENGTH_SHORT).show();

                            } else{
                                Toast.makeText(SuccessTransationActivity.this, "Payment and booking is done", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            // A missing status key skips the toast but still reaches the
                            // navigation below, because that code is outside the try block.
                            e.printStackTrace();
                        }
                        // Reached on every 2xx response, whatever the two statuses say, so the
                        // user returns home after any successful HTTP call.
                        Intent intent = new Intent(SuccessTransationActivity.this, HomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        dismissProgress();
                        Toast.makeText(SuccessTransationActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        Log.e("timeout", "........" + response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dismissProgress();
                Log.e("timeout", ".....fail..." + t.getMessage());
                Toast.makeText(SuccessTransationActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Logs in with the credentials returned for the guest. If the response's error flag is false,
     * it stores them with the login data and opens HomeActivity with a "guestpayfort" extra.
     * Unlike the other exits, this one does not set FLAG_ACTIVITY_CLEAR_TOP.
     */
    public void getLogin(final String uname, final String pass) {


        Call<ResponseBody> callGetLoginData =
                RetrofitClient.createService(RetrofitService.class).getLogin(URLS.LOGIN,
                        Constant.AUTH, uname, pass);
        // The password is replaced by asterisks in this log text; only the auth constant and the
        // user name appear.
        String params = "auth = " + Constant.AUTH + " email=" + uname + " password=****";
        Log.e("URL: " + callGetLoginData.request().url().toString(), "Params = " + params);

        callGetLoginData.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A null body, which Retrofit gives for non-2xx responses, skips all handling, so
                // no toast or navigation happens.
                if (response.body() != null) {
                    try {
                        // string() consumes the body stream, so the text is read once here and
                        // reused below.
                        String res = response.body().string();
                        Log.e("Login Response", ":=" + res);
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        // An empty body counts as a failed login, the same as a response whose
                        // error flag is set.
                        if (res != null && res.length() != 0) {
                            LoginData loginData = gson.fromJson(res, new TypeToken<LoginData>() {
                            }.getType());
                            if (!loginData.error) {
                                // Called again with an empty fourth argument, after the call in
                                // guestinsertpayment that passed the phone number.
                                new AppPreference(SuccessTransationActivity.this).setLoginParam(true, uname, pass, "");
                                new AppPreference(SuccessTransationActivity.this).setLoginData(loginData);
                                Intent intent = new Intent(SuccessTransationActivity.this, HomeActivity.class);
                                intent.putExtra("guestpayfort","guestpayfort");
                                startActivity(intent);
                                finish();
                            } else {
                                Toast.makeText(SuccessTransationActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(SuccessTransationActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException e) {
                        Log.e("Exception = ", e.getMessage());
                        // Shows an empty toast after logging the read failure.
                        Toast.makeText(SuccessTransationActivity.this, "", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Public and taking a View, the form used by a layout click handler. It returns to
     * HomeActivity with the same clear-top flag the payment callbacks use.
     */
    public void closeWindow(View view) {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * super.onBackPressed already finishes this screen; HomeActivity is then started with
     * CLEAR_TOP so back always lands there instead of on the payment screens.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }


}
