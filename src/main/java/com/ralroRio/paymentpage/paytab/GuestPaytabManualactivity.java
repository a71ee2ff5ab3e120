/*
 * Lets a user confirm an amount, pay it through the PayTabs SDK screen, and then report the
 * gateway's result to the backend. onCreate fills the amount box from the "paymentinfo1"
 * preferences. The pay button runs makePayment, which checks the text and starts PayTabActivity
 * with request code 1000. onActivityResult takes that result and passes the response code and
 * transaction ID to sendReconseCode, which reads the booking context from the "paymentinfo"
 * preferences and picks one of four Retrofit calls by the stored "payment" and "clientbook"
 * values. The coupon fields are set in sendReconseCode and read by each of those calls; successful
 * outcomes open HomeActivity and finish this screen, the guest path only after getLogin succeeds.
 */
package com.ralroRio.paymentpage.paytab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.paytabs.paytabs_sdk.payment.ui.activities.PayTabActivity;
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
 * Extends BaseActivity for showProgress and dismissProgress, which bracket each backend call
 * below.
 */
public class GuestPaytabManualactivity extends BaseActivity {

    /**
     * successlayout and pay_layout are swapped in onActivityResult: a "100" response shows the
     * first and hides the second.
     */
    @BindView(R.id.successlayout)
    LinearLayout successlayout;
    @BindView(R.id.pay_layout)
    LinearLayout pay_layout;

    /**
     * Holds the amount to charge; it is prefilled in onCreate and read again in makePayment, so an
     * edit by the user is what gets charged.
     */
    @BindView(R.id.text_amount_paytab)
    EditText text_amount_paytab;
    @BindView(R.id.pay_paytab)
    Button pay_paytab;
    /**
     * Created in onCreate and read in makePayment for the access code and currency sent to the
     * SDK.
     */
    AppPreference appPreference;
    @BindView(R.id.paymentname)
    TextView paymentname;
    @BindView(R.id.backarrow)
    ImageView backarrow;
    /**
     * currency, amount and clients_email are filled in onCreate from "paymentinfo1". The coupon
     * fields, campaign_id through couponAppliedDate, are filled in sendReconseCode and then passed
     * by all four payment calls, so those calls rely on sendReconseCode having loaded them first;
     * a missing preference leaves a field null.
     */
    private String currency, amount,clients_email, discounted_amount, campaign_id, discount_type, discount_value, coupon_code, customer_type, couponAppliedDate;
    @BindView(R.id.custom_toolbar)
    Toolbar custom_toolbar;

    /**
     * Views can only be used after ButterKnife.bind, and bind needs setContentView to have run
     * because it looks views up in the inflated layout.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paytab_manualactivity);
        ButterKnife.bind(GuestPaytabManualactivity.this);
        appPreference = new AppPreference(GuestPaytabManualactivity.this);

        // Window.setStatusBarColor exists only from API 21, hence the version guard; older devices
        // keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // change the status bar color
            getWindow().setStatusBarColor(Color.parseColor("#2474bc"));
        }



        // The prefill values come from "paymentinfo1", while makePayment's email and
        // sendReconseCode read "paymentinfo"; each key falls back to null when absent.
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("paymentinfo1", Context.MODE_PRIVATE);
        currency = (preferences.getString("currency", null));
        amount = (preferences.getString("amount", null));
        clients_email=(preferences.getString("clients_email", null));

        Log.e("checkamount", "........" + appPreference.getPaymentMerchantIdentifire());
        Log.e("checkamount", "........" + appPreference.getCurrency() + "......" + amount);
        // Tints the field's background with the company primary color; SRC_ATOP recolours only the
        // drawable's painted pixels, so its shape is kept. Color.parseColor throws
        // IllegalArgumentException on text it cannot parse.
        text_amount_paytab.getBackground().setColorFilter(Color.parseColor(new AppPreference(GuestPaytabManualactivity.this).getCompanyPrimaryColor()), PorterDuff.Mode.SRC_ATOP);

        // A null amount shows as an empty box, which makePayment then refuses.
        text_amount_paytab.setText(amount);
        paymentname.setText("Paytabs");
        custom_toolbar.setBackgroundColor(Color.parseColor("#2474bc"));
        // The pay button is wired here by hand, while the back arrow is wired through
        // ButterKnife's @OnClick.
        pay_paytab.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                makePayment();
            }
        });
    }

    /**
     * Bound to the back arrow; closes the screen without starting a payment or any backend call.
     */
    @OnClick(R.id.backarrow) public void onViewClicked(View view) {
        finish();
    }

    /**
     * Checks the amount text and, when it is accepted, launches the PayTabs SDK screen with the
     * amount, currency, customer email and billing and shipping details as intent extras. The
     * result returns to onActivityResult under request code 1000.
     */
    private void makePayment() {

        String amnt = text_amount_paytab.getText().toString();
        // Only the exact strings "", "." and "0.0" are refused here; other text goes to
        // Double.parseDouble, so "12.5" becomes 12.5.
        if (amnt.isEmpty() || amnt.equals(".") || amnt.equalsIgnoreCase("0.0")) {
            Toast.makeText(GuestPaytabManualactivity.this, "Please enter the amount", Toast.LENGTH_SHORT).show();
        } else {
            double amountss = Double.parseDouble(amnt);
            Log.e("checkamount", ".....mannnn..." + amnt);
            Log.e("checkamount", ".....mannnn..." + amountss);
            // PayTabActivity reads these extras under the fixed "pt_" keys; the secret key extra
            // carries the access code stored in AppPreference.
            Intent in = new Intent(getApplicationContext(), PayTabActivity.class);
            in.putExtra("pt_merchant_email", "payments@merchant.example");
            in.putExtra("pt_secret_key",
                appPreference.getPaymentSettingAccessCode());
            in.putExtra("language", "en");
            in.putExtra("pt_transaction_title", "Test Paytabs android library");
            in.putExtra("pt_amount", amountss);
            in.putExtra("pt_currency_code", appPreference.getCurrency());//Use Standard 3 digit ISO code for currency
            in.putExtra("pt_customer_phone_number", "009733");
            // The customer email is read from "paymentinfo", not from the clients_email field set
            // in onCreate.
            in.putExtra("pt_customer_email",getApplicationContext().getSharedPreferences("paymentinfo", Context.MODE_PRIVATE).getString("clients_email", null));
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

            in.putExtra("pay_button_color",
                "#2474bc");// background color for the payment page
            in.putExtra("pt_is_tokenization", true);//Set this value to true for Tokenization.
            // 1000 must match the requestCode check in onActivityResult, or the result is ignored.
            startActivityForResult(in, 1000);

        }
    }

    /**
     * Acts only on RESULT_OK with request code 1000, so closing the payment screen without a
     * result does nothing. A response code of "100", compared ignoring case, switches to the
     * success layout before reporting; other codes are reported without changing the layout. In
     * both cases sendReconseCode receives the code and the transaction ID.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                Log.e("Tag", data.getStringExtra("pt_response_code"));//Response code
                Log.e("Tag", data.getStringExtra("pt_transaction_id")); //Transaction ID
                if (data.getStringExtra("pt_response_code").equalsIgnoreCase("100")) {
                    successlayout.setVisibility(View.VISIBLE);
                    pay_layout.setVisibility(View.GONE);
                    sendReconseCode("100", data.getStringExtra("pt_transaction_id"));
                } else {
                    sendReconseCode(data.getStringExtra("pt_response_code"),
                        data.getStringExtra("pt_transaction_id"));
                }
                // pt_token comes back because pt_is_tokenization was set in makePayment; here it
                // only leads to logging the returned customer email.
                if (data.hasExtra("pt_token") && !data.getStringExtra("pt_token").isEmpty()) {
                    Log.e("Tag", data.getStringExtra("pt_customer_email"));//Customer email
                }
            }
        }
    }

    /**
     * Loads the pending booking or invoice context saved in "paymentinfo" and reports the gateway
     * result to the matching backend call. Routing, ignoring case: payment "outstand" with
     * clientbook "booking" goes to clientinsertpayment with booking "yes"; any other "outstand"
     * goes to outstandingpayment with an empty invoice ID and "no"; "guest" goes to
     * guestinsertpayment; any other value goes to invoicepayment with the stored invoice ID set.
     */
    private void sendReconseCode(String response_code, String transaction_id) {
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("paymentinfo", Context.MODE_PRIVATE);

        String userId = (preferences.getString("userId", null));
        String currency = (preferences.getString("currency", null));
        String ip_address = (preferences.getString("ip_address", null));
        String payment = (preferences.getString("payment", null));
        String guestcustomer_id = (preferences.getString("customer_id", null));
        String guestamount = (preferences.getString("amount", null));
        String clientbook = (preferences.getString("clientbook", null));
        // Invoice IDs, used only by the invoicepayment branch; null when the key is missing.
        Set<String> idSet = preferences.getStringSet("invoiceid", null);
        Gson gson = new Gson();

        // List entries are stored as JSON text and decoded below with a TypeToken, because generic
        // type arguments are erased at runtime. Gson returns null for a null string, so a missing
        // key gives a null list.
        String typeamountlist = preferences.getString("typeamountlist", null);
        String cslist = preferences.getString("cslist", null);
        String selected_hourlist1 = preferences.getString("selected_hourlist1", null);

        String constructedDatelist = preferences.getString("constructedDatelist", null);
        String extra_chargelist = preferences.getString("extra_chargelist", null);
        String tottimelist = preferences.getString("tottimelist", null);
        String maidlsit1 = preferences.getString("maidlsit1", null);
        String rphlist = preferences.getString("rphlist", null);
        float totatlTax = preferences.getFloat("totatlTax", 0.0f);
        String addnotes = preferences.getString("addnotes", null);
        // Sets the shared coupon fields that the chosen payment call reads, so these assignments
        // must stay before the branch below.
        campaign_id=(preferences.getString("campaign_id", null));
        coupon_code=(preferences.getString("coupon_code", null));
        discounted_amount=(preferences.getString("discounted_amount", null));
        discount_type=(preferences.getString("discount_type", null));
        discount_value=(preferences.getString("discount_value", null));
        customer_type=(preferences.getString("customer_type", null));
        couponAppliedDate=(preferences.getString("couponAppliedDate", null));

        Log.e("amountout", "...."+"client...."+campaign_id+"...."+coupon_code+"...."+discount_type+"...."+discount_value+"...."+customer_type+"...."+couponAppliedDate);
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        ArrayList<String> bookingdata_totamount = gson.fromJson(typeamountlist, listType);
        ArrayList<String> bookingdata_cslist = gson.fromJson(cslist, listType);
        ArrayList<String> bookingdata_selected_hourlist = gson.fromJson(selected_hourlist1, listType);
        ArrayList<String> constructedDatelist1 = gson.fromJson(constructedDatelist, listType);
        ArrayList<String> bookingdata_extra_chargelist = gson.fromJson(extra_chargelist, listType);
        ArrayList<String> bookingdata_tottimelist = gson.fromJson(tottimelist, listType);
        ArrayList<String> bookingdata_maidlist = gson.fromJson(maidlsit1, listType);
        ArrayList<String> bookingdata_rphlist = gson.fromJson(rphlist, listType);

        if (payment.equalsIgnoreCase("outstand")) {
            // Only this case forwards the decoded booking lists, total tax and notes; the plain
            // outstanding case sends the amount alone.
            if (clientbook.equalsIgnoreCase("booking")) {
                clientinsertpayment(userId, guestcustomer_id, bookingdata_totamount, bookingdata_cslist,
                    bookingdata_selected_hourlist, constructedDatelist1, bookingdata_extra_chargelist,
                    bookingdata_tottimelist, bookingdata_maidlist, totatlTax, addnotes,
                    bookingdata_rphlist, transaction_id, response_code, guestamount, ip_address, "",
                    currency,"yes");
            } else {
                outstandingpayment(userId, guestcustomer_id, transaction_id, response_code, guestamount, ip_address,
                    "", currency,"no");
            }
        } else if (payment.equalsIgnoreCase("guest")) {
            // Guest bookings keep their customer and address details in separate string entries,
            // which are read only on this branch.
            String clients_places = (preferences.getString("clients_places", null));
            String clients_emirates = (preferences.getString("clients_emirates", null));
            String recurrences_type = (preferences.getString("recurrences_type", null));
            String clients_name = (preferences.getString("clients_name", null));
            String clients_email = (preferences.getString("clients_email", null));
            String clients_buildings = (preferences.getString("clients_buildings", null));
            String clients_appartment = (preferences.getString("clients_appartment", null));
            String clients_building_type = (preferences.getString("clients_building_type", null));
            String cleaning_supplies = (preferences.getString("cleaning_supplies", null));
            String clients_phone_start = (preferences.getString("clients_phone_start", null));
            String clients_phone = (preferences.getString("clients_phone", null));
            String clients_state = (preferences.getString("clients_state", null));
            String clients_zipcode = (preferences.getString("clients_zipcode", null));
            String booking_hours = (preferences.getString("booking_hours", null));
            String maids = (preferences.getString("maids", null));
            String subcharges = (preferences.getString("subcharges", null));
            String seldate = (preferences.getString("seldate", null));
            String booking_price = (preferences.getString("booking_price", null));
            String op_amount = (preferences.getString("op_amount", null));

            Type listType1 = new TypeToken<ArrayList<String>>() {
            }.getType();
            String addnotes1 = (preferences.getString("addnotes", null));
            // seldate and subcharges are JSON arrays like the lists above and are decoded with the
            // same ArrayList<String> type.
            ArrayList<String> seldatelist = gson.fromJson(seldate, listType1);
            ArrayList<String> sub_charge_list = gson.fromJson(subcharges, listType1);

            guestinsertpayment(userId, clients_places, clients_emirates, recurrences_type, clients_name,
                clients_email, clients_buildings, clients_appartment, clients_building_type, cleaning_supplies,
                clients_phone_start, clients_phone, clients_state, clients_zipcode, booking_hours, maids,
                sub_charge_list, seldatelist, booking_price, op_amount, addnotes1, transaction_id,
                response_code, guestamount, ip_address, currency);
        } else {
            // Used for any payment value other than "outstand" or "guest".
            invoicepayment(userId, guestcustomer_id, transaction_id, response_code, guestamount, ip_address, idSet,
                currency);
        }
    }

    /**
     * Posts the result with the invoice ID set to URLS.MAKEPAYMENT, with booking flag "no" and the
     * shared coupon fields. The call is asynchronous: the progress indicator opened here is closed
     * in each callback branch.
     */
    private void invoicepayment(String userId, String guestcustomer_id, String transaction_id,
            String response_code, String guestamount, String ip_address, Set<String> idSet, String currency) {
        final RetrofitService apiInterface = RetrofitClient.createService(RetrofitService.class);
        showProgress("");
        Call<JsonObject> call = apiInterface.sendPayment(URLS.MAKEPAYMENT, userId, guestcustomer_id,
            transaction_id, response_code, guestamount, ip_address, idSet, currency,"no",campaign_id,coupon_code,discount_type,discount_value,customer_type,couponAppliedDate);
        // call.request() builds the request without sending it, so the URL can be logged before
        // enqueue.
        Log.e("URL Called", "" + call.request().url());
        // enqueue runs the request off the main thread, and on Android Retrofit delivers the
        // callbacks on the main thread, which lets them touch views and start activities.
        call.enqueue(new Callback<JsonObject>() {
            @Override public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response != null) {
                    if (response.isSuccessful()) {
                        dismissProgress();
                        Log.e("getpayment", "..........." + response.body().toString());
                        Intent it = new Intent(GuestPaytabManualactivity.this, HomeActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing
                        // HomeActivity in the task, and finish() drops this screen, so back does
                        // not return to the payment.
                        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(it);
                        finish();
                    } else {
                        dismissProgress();
                        Toast.makeText(GuestPaytabManualactivity.this, response.message(),
                            Toast.LENGTH_SHORT).show();
                        Log.e("response", "....." + response.message() + "......" + response.code());
                    }
                }
            }

            // Network and conversion errors land here; the message is shown as a toast and the
            // screen stays open.
            @Override public void onFailure(Call<JsonObject> call, Throwable t) {
                dismissProgress();
                Log.e("response", "...fail.." + t.getMessage());
                Toast.makeText(GuestPaytabManualactivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same flow as invoicepayment, but through the outstandingpayment service method, sending
     * invoice_id and booking as the caller passes them; sendReconseCode passes an empty ID and
     * "no".
     */
    private void outstandingpayment(String userId, String guestcustomer_id, String transaction_id,
        String response_code, String guestamount, String ip_address, String invoice_id, String currency,String booking) {
        final RetrofitService apiInterface = RetrofitClient.createService(RetrofitService.class);
        showProgress("");
        Call<JsonObject> call = apiInterface.outstandingpayment(URLS.MAKEPAYMENT, userId, guestcustomer_id,
            transaction_id, response_code, guestamount, ip_address, invoice_id, currency,booking,campaign_id,coupon_code,discount_type,discount_value,customer_type,couponAppliedDate);
        Log.e("URL Called", "" + call.request().url());
        call.enqueue(new Callback<JsonObject>() {
            @Override public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response != null) {
                    if (response.isSuccessful()) {
                        dismissProgress();
                        Log.e("outstandingpayent", "..........." + response.body().toString());
                        Intent it = new Intent(GuestPaytabManualactivity.this, HomeActivity.class);
                        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(it);
                        finish();
                    } else {
                        dismissProgress();
                        Toast.makeText(GuestPaytabManualactivity.this, response.message(),
                            Toast.LENGTH_SHORT).show();
                        Log.e("response", "....." + response.message() + "......" + response.code());
                    }
                }
            }

            @Override public void onFailure(Call<JsonObject> call, Throwable t) {
                dismissProgress();
                Log.e("response", "...fail.." + t.getMessage());
                Toast.makeText(GuestPaytabManualactivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reports an outstanding payment that is also a booking: it sends the decoded booking lists,
     * total tax and notes together with the gateway result to URLS.MAKEPAYMENT. Success and
     * failure handling match invoicepayment.
     */
    private void clientinsertpayment(String userId, String guestcustomer_id,
        ArrayList<String> bookingdata_totamount, ArrayList<String> bookingdata_cslist,
        ArrayList<String> bookingdata_selected_hourlist, ArrayList<String> constructedDatelist1,
        ArrayList<String> bookingdata_extra_chargelist, ArrayList<String> bookingdata_estimated_time,
        ArrayList<String> bookingdata_maidlist, float totatlTax, String addnotes1,
        ArrayList<String> bookingdata_rphlist, String transaction_id, String response_code, String guestamount,
        String ip_address, String invoice_id, String currency,String booking) {
        final RetrofitService apiInterface = RetrofitClient.createService(RetrofitService.class);
        showProgress("");
        Log.e("response_code---------", "......."+response_code+"......"+booking);
        Call<JsonObject> call = apiInterface.clientinsertpayment(URLS.MAKEPAYMENT, userId, guestcustomer_id,
            bookingdata_totamount, bookingdata_cslist, bookingdata_selected_hourlist, constructedDatelist1,
            bookingdata_extra_chargelist, bookingdata_estimated_time, bookingdata_maidlist, totatlTax, addnotes1,
            bookingdata_rphlist, transaction_id, response_code, guestamount, ip_address, invoice_id, currency,booking,campaign_id,coupon_code,discount_type,discount_value,customer_type,couponAppliedDate);
        Log.e("URL Called", "" + call.request().url());
        call.enqueue(new Callback<JsonObject>() {
            @Override public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response != null) {
                    if (response.isSuccessful()) {
                        dismissProgress();
                        Log.e("clientpayent", "..........." + response.body().toString());

                        Intent it = new Intent(GuestPaytabManualactivity.this, HomeActivity.class);
                        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(it);
                        finish();
                    } else {
                        dismissProgress();
                        Toast.makeText(GuestPaytabManualactivity.this, response.message(),
                            Toast.LENGTH_SHORT).show();
                        Log.e("response", "....." + response.message() + "......" + response.code());
                    }
                }
            }

            @Override public void onFailure(Call<JsonObject> call, Throwable t) {
                dismissProgress();
                Log.e("response", "...fail.." + t.getMessage());
                Toast.makeText(GuestPaytabManualactivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reports a guest booking's payment to URLS.SUCCESSPAYMENT with the guest's details. On
     * success the response supplies login credentials, which are saved and passed to getLogin, so
     * navigation happens there rather than here.
     */
    private void guestinsertpayment(String userId, String clients_places, String clients_emirates,
        String recurrences_type, String clients_name, String clients_email, String clients_buildings,
        String clients_appartment, String clients_building_type, String cleaning_supplies,
        String clients_phone_start, String clients_phone, String clients_state, String clients_zipcode,
        String booking_hours, String maids, ArrayList<String> sub_charge_list, ArrayList<String> seldatelist,
        String booking_price, String op_amount, String additional_notes, String transaction_id,
        String response_code, String guestamount, String ip_address, String currency) {
        Log.e("guestbookpayment", "...........");

        final RetrofitService apiInterface = RetrofitClient.createService(RetrofitService.class);
        showProgress("");
        // Float.parseFloat turns op_amount into a number before the request is built; for example
        // "25.50" becomes 25.5f.
        Call<JsonObject> call = apiInterface.guestsuccesspayment(URLS.SUCCESSPAYMENT, userId, clients_places,
            clients_emirates, recurrences_type, clients_buildings, clients_name, clients_email, clients_appartment,
            clients_building_type, cleaning_supplies, clients_phone_start, clients_phone, clients_state,
            clients_zipcode, booking_hours, maids, seldatelist, booking_price, sub_charge_list,
            Float.parseFloat(op_amount), additional_notes, transaction_id, response_code, guestamount, ip_address,
            currency,campaign_id,coupon_code,discount_type,discount_value,customer_type,couponAppliedDate);
        Log.e("URL Called", "" + call.request().url());
        call.enqueue(new Callback<JsonObject>() {
            @Override public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response != null) {
                    if (response.isSuccessful()) {
                        dismissProgress();
                        Log.e("guestbookpayment", "...........");

                        try {
                            // The body is turned back into text by toString and parsed with
                            // org.json to read "username" and "password". getString throws
                            // JSONException if either is missing; that is caught below and leaves
                            // this screen open.
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            AppPreference appPreference = new AppPreference(getApplicationContext());
                            // The credentials are stored with the guest's phone before getLogin
                            // runs.
                            appPreference.setLoginParam(true, jsonObject.getString("username"),
                                jsonObject.getString("password"), clients_phone);
                            getLogin(jsonObject.getString("username"), jsonObject.getString("password"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        dismissProgress();
                        Log.e("response", "....." + response.message() + "......" + response.code());
                        Toast.makeText(GuestPaytabManualactivity.this, response.message(),
                            Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override public void onFailure(Call<JsonObject> call, Throwable t) {
                dismissProgress();
                Log.e("response", "...fail.." + t.getMessage());
                Toast.makeText(GuestPaytabManualactivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Logs in with the credentials returned for the guest. When the response's error flag is
     * false, it saves the login data, opens HomeActivity with the "guestpayfort" extra and
     * finishes; an empty body or a true error flag shows the login-failed string.
     */
    public void getLogin(final String username, final String password) {
        final RetrofitService apiInterface = RetrofitClient.createService(RetrofitService.class);
        Call<ResponseBody> call =
            apiInterface.getLogin(URLS.LOGIN, Constant.AUTH, username, password);

        String params = "email=" + username;
        Log.e("URL: " + call.request().url().toString(), "Params = " + params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A null body, as on a non-2xx status, is skipped without any message.
                if (response.body() != null) {
                    try {
                        // string() reads and consumes the body stream, so it is read once here and
                        // the text is reused.
                        String data = response.body().string();
                        Log.e("Login Response", ":=" + data);
                        if (data != null && data.length() != 0) {

                            // Setting Login input
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            Type listType = new TypeToken<LoginData>() {
                            }.getType();
                            // Parsed into LoginData, whose error field decides the outcome.
                            LoginData logindata = gson.fromJson(data, listType);
                            if (!logindata.error) {
                                // The login parameters are stored again here, this time with an
                                // empty phone value.
                                new AppPreference(GuestPaytabManualactivity.this).setLoginParam(true, username, password, "");
                                AppPreference appPreference =
                                    new AppPreference(GuestPaytabManualactivity.this);

                                appPreference.setLoginData(logindata);

                                // Unlike the MAKEPAYMENT callbacks, this adds no CLEAR_TOP flag;
                                // the "guestpayfort" extra is attached for HomeActivity to read.
                                Intent it = new Intent(GuestPaytabManualactivity.this, HomeActivity.class);
                                it.putExtra("guestpayfort", "guestpayfort");
                                startActivity(it);
                                finish();
                            } else {
                                Toast.makeText(GuestPaytabManualactivity.this, R.string.login_failed,
                                    Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(GuestPaytabManualactivity.this, R.string.login_failed,
                                Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException e) {
                        Log.e("Exception = ", e.getMessage());
                        Toast.makeText(GuestPaytabManualactivity.this, "", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }
}
