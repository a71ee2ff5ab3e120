/*
 * Shows a checkout screen that takes an amount and then starts CheckoutActivity. On creation it
 * reads currency, amount and client email from the "paymentinfo1" preferences and fills the amount
 * field with the stored amount. When the pay button is tapped, it checks the typed text and
 * converts it to minor units. It writes the rounded minor-unit amount back to "paymentinfo1" and
 * the raw typed text to "paymentinfo", so the two stores hold the same amount in different units.
 * ButterKnife binds the toolbar, title and back arrow, while the amount field and pay button are
 * looked up by id.
 */
package com.ralroRio.paymentpage.checkout;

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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralroRio.R;
import com.ralroRio.Utils.AppPreference;

public class CheckoutManualActivity extends AppCompatActivity {

    /**
     * Used in this class only to log the merchant identifier.
     */
    AppPreference appPreference;
    /**
     * Read from "paymentinfo1" in onCreate and written back unchanged on pay; each is null when
     * its key was never stored.
     */
    private String currency;
    private String amount;
    private String clients_email;
    private Button paycheckout;
    private EditText text_amount_checkout;


    @BindView(R.id.backarrow)
    ImageView backarrow;
    @BindView(R.id.custom_toolbar)
    Toolbar custom_toolbar;
    @BindView(R.id.paymentname)
    TextView paymentname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_manual);
        // Must follow setContentView, because the generated binding searches the inflated layout
        // and throws if a bound id is missing.
        ButterKnife.bind(this);
        appPreference = new AppPreference(this);

        text_amount_checkout = findViewById(R.id.text_amount_checkout);
        paycheckout = findViewById(R.id.paycheckout);

        paymentname.setText("Checkout");

        custom_toolbar.setBackgroundColor(Color.parseColor("#2FBD90"));

        // Window.setStatusBarColor exists only from API 21, so older devices keep the theme's
        // status bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(Color.parseColor("#2FBD90"));
        }

        SharedPreferences prefs1 = getApplicationContext().getSharedPreferences("paymentinfo1", Context.MODE_PRIVATE);
        currency = prefs1.getString("currency", null);
        amount = prefs1.getString("amount", null);
        clients_email = prefs1.getString("clients_email", null);

        Log.e("checkamount", "........" + currency + "......" + amount + "....." + clients_email);
        Log.e("checkamount", "........" + appPreference.getPaymentMerchantIdentifire());

        // A null amount shows as an empty field, which the pay handler then refuses.
        text_amount_checkout.setText(amount);

        paycheckout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty text, and text that is not a number, such as ".", are refused.
                if (TextUtils.isEmpty(text_amount_checkout.getText().toString())) {
                    Toast.makeText(CheckoutManualActivity.this, "Please enter the amount", Toast.LENGTH_SHORT).show();
                    return;
                }

                // amount in the smallest currency unit
                double final_amount;
                try {
                    // For example "12.5" gives 1250.0 here; text with no digits, such as ".",
                    // makes valueOf throw.
                    final_amount = Double.valueOf(text_amount_checkout.getText().toString()) * 100;
                } catch (NumberFormatException e) {
                    Toast.makeText(CheckoutManualActivity.this, "Please enter the amount", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Rounded to the nearest unit, so 2.10 becomes 210, not 209.
                int aMount = (int) Math.round(final_amount);
                Log.e("checkamount", ".....man..." + final_amount);
                Log.e("checkamount", ".....man..." + aMount);

                // This tests the product before rounding, so 0.004 passes (0.4) even though
                // aMount is 0; negative amounts pass as well.
                if (final_amount == 0.0) {

                    Toast.makeText(CheckoutManualActivity.this, "Please enter the amount", Toast.LENGTH_SHORT).show();
                } else {
                    // The preference writes below run before this click handler returns, and
                    // commit writes synchronously.
                    Intent i = new Intent(CheckoutManualActivity.this, CheckoutActivity.class);
                    startActivity(i);

                    SharedPreferences pref = getApplicationContext().getSharedPreferences("paymentinfo1", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = pref.edit();

                    Log.e("checkamount", "........" + final_amount);
                    Log.e("checkamount", "........" + String.valueOf(aMount));

                    // Currency and email are copied through so all three keys stay together, while
                    // amount changes to minor units, e.g. typed "2.10" is stored as "210".
                    edit.putString("currency", currency);
                    edit.putString("clients_email", clients_email);
                    edit.putString("amount", String.valueOf(aMount));
                    edit.commit();

                    // This store gets the typed text, e.g. "2.10", not minor units;
                    // ClientPayfortActivity reads its amount from here and multiplies by 100
                    // itself.
                    SharedPreferences pref1 = getApplicationContext().getSharedPreferences("paymentinfo", Context.MODE_PRIVATE);
                    SharedPreferences.Editor e = pref1.edit();
                    e.putString("amount", text_amount_checkout.getText().toString());
                    e.putString("clients_email", clients_email);
                    e.commit();

                }
            }
        });
    }


    /**
     * Wired through the generated binding with a debouncing listener; closing the screen returns
     * to the previous activity.
     */
    @OnClick(R.id.backarrow)
    public void onViewClicked(View view) {
        finish();
    }
}
