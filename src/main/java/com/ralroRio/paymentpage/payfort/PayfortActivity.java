/*
 * Shows a payment screen that pre-fills the amount saved under the "paymentinfo" shared
 * preferences and, when the purchase button is pressed, starts a PayFort PURCHASE request through
 * PayFortPayment. Views are bound in onCreate before any of them is written. The
 * FortCallBackManager created in onCreate is handed to PayFortPayment and later receives activity
 * results with request code 222. The outcome comes back through onPaymentRequestResponse, which
 * shows a toast and switches which of three layouts is visible.
 */
package com.ralroRio.paymentpage.payfort;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.payfort.fort.android.sdk.base.FortSdk;
import com.payfort.fort.android.sdk.base.callbacks.FortCallBackManager;
import com.ralroRio.R;
import com.ralroRio.Utils.AppPreference;
import com.ralroRio.Utils.NetworkConnection;

/**
 * Implements IPaymentRequestCallBack so PayFortPayment can report its result here, and
 * OnClickListener for the purchase button.
 */
public class PayfortActivity extends AppCompatActivity implements IPaymentRequestCallBack, View.OnClickListener {

    @BindView(R.id.paymentlayout)
    LinearLayout paymentlayout;
    @BindView(R.id.amountlayout)
    LinearLayout amountlayout;
    @BindView(R.id.failedpayment)
    LinearLayout failedpayment;
    @BindView(R.id.backarrow)
    ImageView backarrow;
    @BindView(R.id.paymentname)
    TextView paymentname;
    @BindView(R.id.etAmount)
    EditText etAmount;
    @BindView(R.id.tvPurchage)
    Button tvPurchage;
    /**
     * Created in onCreate; the same instance is given to PayFortPayment and fed activity results,
     * so it must exist before any purchase starts.
     */
    public FortCallBackManager fortCallback = null;
    private AppPreference appPreference;
    /**
     * Each is read once in onCreate and is null when its key was never saved.
     */
    private String amount, currency, clients_email, customer_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payfort);
        // Binding has to happen before setReferences, which writes into etAmount.
        ButterKnife.bind(this);
        appPreference = new AppPreference(this);
        SharedPreferences prefs = getSharedPreferences(
                "paymentinfo", MODE_PRIVATE);
         amount = prefs.getString("amount", null);
         currency = prefs.getString("currency", null);
         clients_email = prefs.getString("clients_email", null);
         customer_name = prefs.getString("customer_name", null);

        Log.e("amount", ",,,,,,,,," + amount);
        Log.e("amount", ",,,,,,,,," + appPreference.getCurrency());
        Log.e("amount", ",,,,,,,,," + appPreference.getClientEmail());
        Log.e("amount", ",,,,,,,,," + clients_email);
        // The callback manager is created before the listener is attached, so no click can reach a
        // request without it.
        initilizePayFortSDK();
        setReferences(amount);
        setListeneres();
        Log.e("deviceid","......."+FortSdk.getDeviceId(PayfortActivity.this));

    }

    private void initilizePayFortSDK() {
        fortCallback = FortCallBackManager.Factory.create();

    }

    private void setReferences(String amount) {
        etAmount.setText(amount);
        // Window.setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor("#0cA25F"));
        }
        paymentname.setText("PayFort");

    }


    @OnClick(R.id.backarrow)
    public void onViewClicked(View view) {
        finish();

    }

    private void setListeneres() {
        tvPurchage.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.tvPurchage) {
            if (NetworkConnection.isOnline(this)) {
                // Only the exact strings "0" and "0.0" are rejected here; empty and non-numeric
                // input is handled inside requestForPayfortPayment.
                if (etAmount.getText().toString().equalsIgnoreCase("0") || etAmount.getText().toString().equalsIgnoreCase("0.0")) {
                    Toast.makeText(this, "Please Enter valid amount", Toast.LENGTH_SHORT).show();
                } else {
                    requestForPayfortPayment();
                }
            } else {
                Snackbar.make(view, NetworkConnection.NO_NETWORK, Snackbar.LENGTH_LONG).setAction("Action", null).show();
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 222 are forwarded to the Fort callback manager; any other
        // code goes to the superclass alone.
        if (requestCode == 222) {
            // SDK is responsible to get token from Payfort server and pass this token to merchant app using this callback
            fortCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    // calling the payment process code
    private void requestForPayfortPayment() {

        PayFortData payFortData = new PayFortData();
        // Empty input returns without a toast and without a request.
        if (!TextUtils.isEmpty(etAmount.getText().toString())) {
            try {
                // Converts to minor units: "10" gives 1000.0, sent as "1000"; "10.5" gives 1050.0,
                // sent as "1050". Non-numeric text throws and shows the toast instead.
                payFortData.amount = String.valueOf(Math.round(Double.parseDouble(etAmount.getText().toString()) * 100));
            } catch (NumberFormatException e) {
                Toast.makeText(this, "Please Enter valid amount", Toast.LENGTH_SHORT).show();
                return;
            }
            payFortData.command = "PURCHASE";
            // Currency and email come from AppPreference and the stored email, not from the
            // currency field read in onCreate.
            payFortData.currency = appPreference.getCurrency();
            payFortData.customerEmail = clients_email;
            payFortData.language = "en";
            // The current time in milliseconds becomes the merchant reference.
            payFortData.merchantReference = String.valueOf(System.currentTimeMillis());

            Log.e("currency", "........" + currency);
            Log.e("currency", "........" + clients_email);
            SharedPreferences preferences = getApplicationContext().getSharedPreferences("paymentinfo", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // The raw typed text, not the minor-unit value, is saved back under "amount", so the
            // next onCreate pre-fills what the user entered; commit writes it before the request
            // starts.
            editor.putString("amount", etAmount.getText().toString());
            editor.commit();
            // The activity is passed both as context and as the response callback.
            PayFortPayment payFortPayment = new PayFortPayment(this, fortCallback, this);
            payFortPayment.requestForPayment(payFortData);
            Log.e("crncy", ",,,,,,,,," + appPreference.getCurrency());
            Log.e("crncy", ",,,,,,,,," + appPreference.getClientEmail());
        }
    }

    @Override
    public void onPaymentRequestResponse(int responseType, PayFortData responseData) {
        // 111, 333 and 555 each show their own toast; 555 also hides the payment and amount
        // layouts and shows the failed one. Any other code is treated as success: the payment
        // layout is shown and the amount entry hidden.
        if (responseType == 111) {
            Toast.makeText(this, "Token not generated", Toast.LENGTH_SHORT).show();
            Log.e("onPaymentResponse", "Token not generated");
        } else if (responseType == 333) {
            Toast.makeText(this, "Payment cancelled", Toast.LENGTH_SHORT).show();
            Log.e("onPaymentResponse", "Payment cancelled");
        } else if (responseType == 555) {
            Toast.makeText(this, "Payment failed", Toast.LENGTH_SHORT).show();
            Log.e("onPaymentResponse", "Payment failed");
            paymentlayout.setVisibility(View.GONE);
            amountlayout.setVisibility(View.GONE);
            failedpayment.setVisibility(View.VISIBLE);

        } else {

            Log.e("onPaymentResponse", "Payment successful");
            paymentlayout.setVisibility(View.VISIBLE);
            amountlayout.setVisibility(View.GONE);
            failedpayment.setVisibility(View.GONE);
        }

    }
}
