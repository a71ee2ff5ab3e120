/*
 * Lets the user confirm or edit a payment amount, hands it to the PayTabs SDK screen
 * (PayTabActivity), and reports the gateway's result to the backend. onCreate loads amount and
 * coupon values from the "paymentinfo1" preferences into fields and pre-fills the amount box. The
 * pay button stores the entered amount in the separate "paymentinfo" preferences and starts the
 * SDK screen with request code 1000. onActivityResult passes the response code and transaction id
 * to sendReconseCode, which reads booking or invoice state from "paymentinfo" and picks one of
 * three Retrofit calls to URLS.MAKEPAYMENT. Each of those calls also sends the coupon fields
 * loaded in onCreate, and on a successful HTTP response returns to HomeActivity.
 */
package com.ralroRio.paymentpage.paytab;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.paytabs.paytabs_sdk.payment.ui.activities.PayTabActivity;
import com.ralroRio.APIClient.RetrofitClient;
import com.ralroRio.Activity.HomeActivity;
import com.ralroRio.Interfaces.RetrofitService;
import com.ralroRio.R;
import com.ralroRio.Utils.AppPreference;
import com.ralroRio.Utils.BaseActivity;
import com.ralroRio.Utils.URLS;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaytabManualactivity extends BaseActivity {
    /**
     * The view fields are filled by ButterKnife.bind in onCreate, so none of them may be touched
     * before that call.
     */
    @BindView(R.id.successlayout)
    LinearLayout successlayout;
    @BindView(R.id.pay_layout)
    LinearLayout pay_layout;
    @BindView(R.id.text_amount_paytab)
    EditText text_amount_paytab;
    @BindView(R.id.pay_paytab)
    Button pay_paytab;
    @BindView(R.id.paymentname)
    TextView paymentname;
    @BindView(R.id.backarrow)
    ImageView backarrow;
    @BindView(R.id.custom_toolbar)
    Toolbar custom_toolbar;
    /**
     * These values are copied once from "paymentinfo1" in onCreate. The campaign and coupon fields
     * are then appended unchanged to every backend payment request below. currency is only logged
     * here, because sendReconseCode reads its own local currency from "paymentinfo".
     */
    private String currency;
    private String discount_type;
    private String discount_value;
    private String discounted_amount;
    private String clients_email;
    private String coupon_code;
    private String customer_type;
    private String couponAppliedDate;
    private String campaign_id;
    /**
     * Supplies the access code, currency and client email that go into the SDK intent.
     */
    AppPreference appPreference;
    /**
     * The stored amount, used only to pre-fill the amount box. The click listener declares a local
     * double with the same name that shadows this field.
     */
    private String amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guest_paytab_manualactivity);
        // Binding must follow setContentView so that the bound views already exist in the window.
        ButterKnife.bind(this);
        appPreference = new AppPreference(this);
        // Window.setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(Color.parseColor("#2474bc"));
        }
        // Tints the amount field's background with the company colour. Color.parseColor throws
        // IllegalArgumentException if the stored string is not a colour it can parse.
        text_amount_paytab.getBackground().setColorFilter(Color.parseColor(new AppPreference(this).getCompanyPrimaryColor()), PorterDuff.Mode.SRC_ATOP);
        // Reads from "paymentinfo1". The confirmed amount is written to "paymentinfo" instead, and
        // that is the file sendReconseCode reads.
        SharedPreferences prefInfo = getApplicationContext().getSharedPreferences(
                "paymentinfo1", Context.MODE_PRIVATE);
        currency = prefInfo.getString("currency", null);
        amount = prefInfo.getString("amount", null);
        campaign_id = prefInfo.getString("campaign_id", null);
        coupon_code = prefInfo.getString("coupon_code", null);
        discounted_amount = prefInfo.getString("discounted_amount", null);
        discount_type = prefInfo.getString("discount_type", null);
        discount_value = prefInfo.getString("discount_value", null);
        customer_type = prefInfo.getString("customer_type", null);
        couponAppliedDate = prefInfo.getString("couponAppliedDate", null);
        clients_email = prefInfo.getString("clients_email", null);
        // A missing "amount" key yields null, which TextView shows as an empty field.
        text_amount_paytab.setText(amount);
        Log.e("checkamount", "........" + currency + "......" + amount);

        paymentname.setText("Paytabs");
        custom_toolbar.setBackgroundColor(Color.parseColor("#2474bc"));

        pay_paytab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amountpaytab = text_amount_paytab.getText().toString();
                // Empty text and a lone "." are mapped to 0 so that parseDouble is never handed
                // them. For example, "12.5" parses to 12.5, and that number is what goes to the
                // SDK.
                double amount = amountpaytab.isEmpty() || amountpaytab.equals(".") ? 0 : Double.parseDouble(amountpaytab);
                // Refusal is decided by matching the text against four literals, not by the parsed
                // value. Only "", ".", "0" and "0.0" are rejected here.
                if (amountpaytab.isEmpty() || amountpaytab.equals(".") || amountpaytab.equalsIgnoreCase("0.0") || amountpaytab.equalsIgnoreCase("0")) {
                    Toast.makeText(PaytabManualactivity.this, "Please enter the amount", Toast.LENGTH_SHORT).show();
                } else {
                    SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("paymentinfo", Context.MODE_PRIVATE).edit();
                    editor.putString("amount", amountpaytab);
                    // commit() writes synchronously, so the amount is on disk before the SDK
                    // screen opens. sendReconseCode later reads this stored text, not the parsed
                    // double.
                    editor.commit();
                    Log.e("amountout", "....client...." + campaign_id + "...." + coupon_code + "...." + discount_type + "...." + discount_value + "...." + customer_type + "...." + couponAppliedDate);

                    Log.e("checkamount", ".....man..." + amountpaytab);
                    // Each extra uses a "pt_" key name that the PayTabs SDK reads from the intent.
                    Intent in = new Intent(getApplicationContext(), PayTabActivity.class);

                    in.putExtra("pt_merchant_email", "merchant@payments.example");
                    // The SDK's secret key is taken from the stored payment-setting access code.
                    in.putExtra("pt_secret_key", appPreference.getPaymentSettingAccessCode());
                    in.putExtra("language", "en");
                    in.putExtra("pt_transaction_title", "Test Paytabs android library");
                    // The parsed double is sent, not the text the user typed.
                    in.putExtra("pt_amount", amount);
                    // The currency and customer email come from AppPreference, not from the
                    // "paymentinfo1" values loaded in onCreate.
                    in.putExtra("pt_currency_code", appPreference.getCurrency());
                    in.putExtra("pt_customer_phone_number", "009733");
                    in.putExtra("pt_customer_email", appPreference.getClientEmail());
                    in.putExtra("pt_order_id", "123456");
                    in.putExtra("pt_product_name", "Product 1, Product 2");

                    //Billing Address
                    in.putExtra("pt_address_billing", "Flat 1,Building 123, Road 2345");
                    in.putExtra("pt_city_billing", "Manama");
                    in.putExtra("pt_state_billing", "Manama");
                    in.putExtra("pt_country_billing", "BHR");
                    in.putExtra("pt_postal_code_billing", "00973");

                    //Shipping Address
                    in.putExtra("pt_address_shipping", "Flat 1,Building 123, Road 2345");
                    in.putExtra("pt_city_shipping", "Manama");
                    in.putExtra("pt_state_shipping", "Manama");
                    in.putExtra("pt_country_shipping", "BHR");
                    in.putExtra("pt_postal_code_shipping", "00973");

                    //Payment Page Style
                    in.putExtra("pay_button_color", "#2474bc");

                    //Tokenization
                    in.putExtra("pt_is_tokenization", true);
                    // Request code 1000 is the value onActivityResult matches before handling the
                    // reply.
                    startActivityForResult(in, 1000);
                }

            }
        });
    }

    /**
     * Wired through the binding class. The only case closes this screen.
     */
    @OnClick(R.id.backarrow)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backarrow:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only an OK result for request 1000 is handled. Any other return does nothing, so the pay
        // layout stays visible.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            Log.e("Tag", intent.getStringExtra("pt_response_code"));
            Log.e("Tag", intent.getStringExtra("pt_transaction_id"));
            // The response code "100" is the one treated as success, and it swaps the pay layout
            // for the success layout. Both branches still report the code and transaction id to
            // the backend, so every non-"100" result is recorded as well.
            if (intent.getStringExtra("pt_response_code").equalsIgnoreCase("100")) {
                successlayout.setVisibility(View.VISIBLE);
                pay_layout.setVisibility(View.GONE);
                sendReconseCode("100", intent.getStringExtra("pt_transaction_id"));
            } else {
                sendReconseCode(intent.getStringExtra("pt_response_code"), intent.getStringExtra("pt_transaction_id"));
            }
            // The token branch only logs the customer email returned by the SDK.
            if (intent.hasExtra("pt_token") && !intent.getStringExtra("pt_token").isEmpty()) {
                Log.e("Tag", intent.getStringExtra("pt_customer_email"));
            }
        }
    }

    /**
     * Routes the gateway result to one backend call using values saved in "paymentinfo". When
     * payment is "outstand" and clientbook is "booking", clientinsertpayment runs with booking
     * "yes". When payment is "outstand" and clientbook is anything else, outstandingpayment runs
     * with booking "no". Any other payment value uses invoicepayment with the stored invoice id
     * set. The amount sent is the text the pay button stored.
     */
    private void sendReconseCode(String res_code, String transaction_id) {
        SharedPreferences prefInfo1 = getApplicationContext().getSharedPreferences(
                "paymentinfo", Context.MODE_PRIVATE);
        String userId = prefInfo1.getString("userId", null);
        String currency = prefInfo1.getString("currency", null);
        String ip_address = prefInfo1.getString("ip_address", null);
        String customer_id = prefInfo1.getString("customer_id", null);
        String amount = prefInfo1.getString("amount", null);
        String payment = prefInfo1.getString("payment", null);
        String clientbook = prefInfo1.getString("clientbook", null);
        Set<String> list = prefInfo1.getStringSet("invoiceid", null);
        Gson gson = new Gson();

        // The booking lists are stored as JSON array strings. A missing key gives null, and
        // Gson.fromJson then returns null for that list.
        String jsonText = prefInfo1.getString("typeamountlist",
                null);
        String cs_list = prefInfo1.getString("cslist",
                null);
        String hour_list = prefInfo1.getString("selected_hourlist1",
                null);
        String date_list = prefInfo1.getString("constructedDatelist",
                null);
        String extra_charge_list = prefInfo1.getString("extra_chargelist",
                null);
        String time_list = prefInfo1.getString("tottimelist",
                null);
        String maid_lsit = prefInfo1.getString("maidlsit1",
                null);
        String rph_list = prefInfo1.getString("rphlist",
                null);
        // The anonymous TypeToken subclass keeps the generic ArrayList<String> type at runtime, so
        // Gson builds string lists rather than raw ones.
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        ArrayList<String> typeamountlist = gson.fromJson(jsonText, type);
        ArrayList<String> cslist = gson.fromJson(cs_list, type);
        ArrayList<String> selected_hour = gson.fromJson(hour_list, type);
        ArrayList<String> constructedDate = gson.fromJson(date_list, type);
        ArrayList<String> extra_charge = gson.fromJson(extra_charge_list, type);
        ArrayList<String> tot_time = gson.fromJson(time_list, type);
        ArrayList<String> maid_lust = gson.fromJson(maid_lsit, type);
        ArrayList<String> rph_lust = gson.fromJson(rph_list, type);
        // Tax is stored as a float, and a missing key yields 0.
        float totatlTax = prefInfo1.getFloat("totatlTax", 0);
        String add_notes = prefInfo1.getString("addnotes", null);
        Log.e("amountout", "........" + amount);

        Log.e("amountout", "........" + campaign_id + "...." + coupon_code + "...." + discount_type + "...." + discount_value + "...." + customer_type + "...." + couponAppliedDate);

        if (payment.equalsIgnoreCase("outstand")) {
            if (clientbook.equalsIgnoreCase("booking")) {
                clientinsertpayment(userId, customer_id, typeamountlist, cslist, selected_hour, constructedDate,
                        extra_charge, tot_time, maid_lust, totatlTax, add_notes, rph_lust, transaction_id, res_code, amount, ip_address, "", currency, "yes");
            } else {
                // An empty invoice id is passed because this path pays an outstanding balance, not
                // specific invoices.
                outstandingpayment(userId, customer_id, transaction_id, res_code, amount, ip_address, "", currency, "no");

            }
        } else {
            invoicepayment(userId, customer_id, transaction_id, res_code, amount, ip_address, list, currency);
        }
    }

    /**
     * Sends the invoice id set with booking flag "no" plus the coupon fields. The progress
     * indicator shown here is dismissed in every callback branch except a null response.
     */
    private void invoicepayment(String userId, String customer_id, String transaction_id, String res_code, String amount, String ip_address, Set<String> list, String currency) {
        final RetrofitService paymentService = RetrofitClient.createService(RetrofitService.class);
        showProgress("");
        final Call<JsonObject> call1 = paymentService.sendPayment(URLS.MAKEPAYMENT, userId, customer_id, transaction_id, res_code, amount, ip_address, list, currency, "no", campaign_id, coupon_code, discount_type, discount_value, customer_type, couponAppliedDate);
        Log.e("URL Called", "" + call1.request().url());

        // enqueue runs the request off the main thread. Retrofit on Android delivers these
        // callbacks on the main thread, so the UI calls inside are allowed.
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response != null) {
                    // A non-2xx response leaves the user on this screen with the server's message.
                    // Only a 2xx response navigates away.
                    if (response.isSuccessful()) {
                        dismissProgress();
                        Log.e("getpayment", "..........." + response.body().toString());

                        Intent i = new Intent(PaytabManualactivity.this, HomeActivity.class);
                        // CLEAR_TOP removes the activities above an existing HomeActivity.
                        // finish() also removes this screen, so Back does not return to the
                        // payment page.
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        finish();
                    } else {
                        dismissProgress();
                        Toast.makeText(PaytabManualactivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        Log.e("response", "....." + response.message() + "......" + response.code());
                    }
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dismissProgress();
                Log.e("response", "...fail.." + t.getMessage());
                Toast.makeText(PaytabManualactivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Same request-and-navigate flow as invoicepayment, but sends a single invoice id string and
     * the given booking flag instead of an id set.
     */
    private void outstandingpayment(String userId, String customer_id, String transaction_id, String res_code, String amount, String ip_address, String invoice_id, String currency, String booking) {
        final RetrofitService paymentService = RetrofitClient.createService(RetrofitService.class);
        showProgress("");
        final Call<JsonObject> call1 = paymentService.outstandingpayment(URLS.MAKEPAYMENT, userId, customer_id, transaction_id, res_code, amount, ip_address, invoice_id, currency, booking, campaign_id, coupon_code, discount_type, discount_value, customer_type, couponAppliedDate);

        Log.e("URL Called", "" + call1.request().url());

        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response != null) {
                    if (response.isSuccessful()) {
                        dismissProgress();
                        Log.e("outstandingpayent", "..........." + response.body().toString());

                        Intent i = new Intent(PaytabManualactivity.this, HomeActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        finish();
                    } else {
                        dismissProgress();
                        Toast.makeText(PaytabManualactivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        Log.e("response", "....." + response.message() + "......" + response.code());
                    }
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dismissProgress();
                Log.e("response", "...fail.." + t.getMessage());
                Toast.makeText(PaytabManualactivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Sends the full booking detail lists together with the payment result, with booking "yes".
     * The server's reply reports payment and booking outcomes separately.
     */
    private void clientinsertpayment(String userId, String customer_id, ArrayList<String> typeamountlist,
                                     ArrayList<String> cslist, ArrayList<String> selected_hour, ArrayList<String> constructedDate,
                                     ArrayList<String> extra_charge, ArrayList<String> tot_time, ArrayList<String> maid_lust, float totatlTax,
                                     String add_notes, ArrayList<String> rph_lust, String transaction_id, String res_code, String amount,
                                     String ip_address, String invoice_id, String currency, String booking) {
        final RetrofitService paymentService = RetrofitClient.createService(RetrofitService.class);
        showProgress("");
        Log.e("response_code---------", "......." + res_code + "......" + booking);
        Log.e("amountout", "....client...." + campaign_id + "...." + coupon_code + "...." + discount_type + "...." + discount_value + "...." + customer_type + "...." + couponAppliedDate);
        final Call<JsonObject> call1 = paymentService.clientinsertpayment(URLS.MAKEPAYMENT, userId, customer_id, typeamountlist,
                cslist, selected_hour, constructedDate, extra_charge, tot_time, maid_lust, totatlTax, add_notes, rph_lust, transaction_id, res_code, amount, ip_address, invoice_id, currency, booking, campaign_id, coupon_code, discount_type, discount_value, customer_type, couponAppliedDate);

        Log.e("URL Called", "" + call1.request().url());
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response != null) {
                    if (response.isSuccessful()) {
                        dismissProgress();
                        Log.e("clientpayent", "..........." + response.body().toString());
                        try {
                            // The Gson body is turned back into text and re-parsed with org.json.
                            // getString throws JSONException when either status key is absent, and
                            // that exception is only printed.
                            JSONObject object = new JSONObject(response.body().toString());
                            String payment_status = object.getString("payment_status");
                            String book_status = object.getString("book_status");
                            // Maps the two status flags to a message. For example, payment "0"
                            // with booking "1" means the payment failed but the booking was made.
                            // Any pair not matched by the first three checks, such as "1" and "1",
                            // falls to the "done" message.
                            if (payment_status.equalsIgnoreCase("0") && book_status.equalsIgnoreCase("1")) {
                                Toast.makeText(PaytabManualactivity.this, "Payment is failed and booking is done", Toast.LENGTH_SHORT).show();
                            } else if (payment_status.equalsIgnoreCase("1") && book_status.equalsIgnoreCase("0")) {
                                Toast.makeText(PaytabManualactivity.this, "Payment is done and booking is failed", Toast.LENGTH_SHORT).show();
                            } else if (payment_status.equalsIgnoreCase("0") && book_status.equalsIgnoreCase("0")) {
                                Toast.makeText(PaytabManualactivity.this, "Payment and booking is failed", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(PaytabManualactivity.this, "Payment and booking is done", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // This navigation runs whether or not the status parsing succeeded.
                        Intent i = new Intent(PaytabManualactivity.this, HomeActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        finish();
                    } else {
                        dismissProgress();
                        Toast.makeText(PaytabManualactivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        Log.e("response", "....." + response.message() + "......" + response.code());
                    }
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On a network or conversion failure the user stays on this screen and sees the
                // exception message.
                dismissProgress();
                Log.e("response", "...fail.." + t.getMessage());
                Toast.makeText(PaytabManualactivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
