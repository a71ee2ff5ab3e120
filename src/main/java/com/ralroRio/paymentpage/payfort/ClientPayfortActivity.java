/*
 * Takes an amount and starts a PayFort purchase for it, then shows whether the payment succeeded
 * or failed. On creation it creates the SDK callback manager and fills the amount field from the
 * "paymentinfo" preferences. A purchase tap checks the network and the amount, and then builds a
 * PayFortData in minor units. That data uses the currency and email from AppPreference and goes to
 * PayFortPayment. Results come back in two ways: onActivityResult passes the SDK's result to
 * fortCallback, and onPaymentRequestResponse maps the result code to a toast and to which layout
 * is visible.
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
import android.view.Window;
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

public class ClientPayfortActivity extends AppCompatActivity implements IPaymentRequestCallBack, View.OnClickListener {

    /**
     * Null until onCreate runs initilizePayFortSDK; onActivityResult and each payment request use
     * this same instance.
     */
    public FortCallBackManager fortCallback = null;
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
    private AppPreference appPreference;
    private String amount;
    private String currency;
    private String clients_email;
    private String customer_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payfort);
        ButterKnife.bind(this);
        appPreference = new AppPreference(this);

        // Same store that CheckoutManualActivity writes with the raw decimal text, so the amount
        // here is in major units, e.g. "2.10".
        SharedPreferences prefs1 = getSharedPreferences("paymentinfo", Context.MODE_PRIVATE);
        amount = prefs1.getString("amount", null);
        currency = prefs1.getString("currency", null);
        clients_email = prefs1.getString("clients_email", null);
        customer_name = prefs1.getString("customer_name", null);

        Log.e("amount", ",,,,,,,,," + amount);
        Log.e("amount", ",,,,,,,,," + currency);
        Log.e("amount", ",,,,,,,,," + clients_email);

        // The callback manager is created before the purchase listener is set, so a tap never
        // finds fortCallback null.
        initilizePayFortSDK();
        setReferences(amount);
        setListeneres();

        Log.e("deviceid", "......." + FortSdk.getDeviceId(this));

    }

    private void initilizePayFortSDK() {
        fortCallback = FortCallBackManager.Factory.create();
    }

    /**
     * The parameter hides the field of the same name but receives the same value; a null amount
     * leaves the field empty.
     */
    private void setReferences(String amount) {
        // A missing amount leaves the field empty.
        etAmount.setText(amount);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(Color.parseColor("#0cA25F"));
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
        switch (view.getId()) {
            case R.id.tvPurchage:
                // The network check comes first, so an offline tap only shows the snackbar,
                // whatever the amount.
                if (NetworkConnection.isOnline(this)) {
                    // Only the exact text "0" is refused here; empty text passes on to
                    // requestForPayfortPayment, which then does nothing.
                    if (etAmount.getText().toString().equalsIgnoreCase("0")) {
                        Toast.makeText(ClientPayfortActivity.this, "Please Enter valid amount", Toast.LENGTH_SHORT).show();
                    } else {
                        requestForPayfortPayment();
                    }

                } else {
                    Snackbar.make(view, NetworkConnection.NO_NETWORK, Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);

        // Only request code 222 is forwarded to the SDK callback manager; other results reach only
        // the superclass.
        if (requestCode == 222) {
            fortCallback.onActivityResult(requestCode, responseCode, data);
        }
    }

    private void requestForPayfortPayment() {
        PayFortData payFortData = new PayFortData();


        // Empty text sends no request and shows no message.
        if (!TextUtils.isEmpty(etAmount.getText().toString())) {
            // Converted to minor units and rounded, so 12.34 becomes 1234; text that is not a
            // number is refused.
            double finalAmount;
            try {
                finalAmount = Double.parseDouble(etAmount.getText().toString()) * 100;
            } catch (NumberFormatException e) {
                Toast.makeText(ClientPayfortActivity.this, "Please Enter valid amount", Toast.LENGTH_SHORT).show();
                return;
            }
            // Math.round returns a long, so 12.345 becomes 1234.5 and then "1235".
            payFortData.amount = String.valueOf(Math.round(finalAmount));
            payFortData.command = "PURCHASE";
            payFortData.currency = appPreference.getCurrency();
            payFortData.customerEmail = appPreference.getClientEmail();
            payFortData.language = "en";
            // Taken from the clock in milliseconds, so requests made in different milliseconds get
            // different references.
            payFortData.merchantReference = String.valueOf(System.currentTimeMillis());

            Log.e("currency", "........" + currency);
            Log.e("currency", "........" + appPreference.getClientEmail());

            // Saves the typed major-unit text before the request so the field is prefilled with it
            // next time.
            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("paymentinfo", Context.MODE_PRIVATE);
            SharedPreferences.Editor e = pref1.edit();
            e.putString("amount", etAmount.getText().toString());
            e.commit();
            // This activity is passed as the IPaymentRequestCallBack, so the outcome returns
            // through onPaymentRequestResponse.
            new PayFortPayment(this, fortCallback, this).requestForPayment(payFortData);
        }
    }

    @Override
    public void onPaymentRequestResponse(int responseType, PayFortData responseData) {
        // Codes 111 and 333 only show a toast and leave the layouts unchanged.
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
