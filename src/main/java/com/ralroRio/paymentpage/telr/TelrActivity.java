/*
 * Shows a payment screen filled from the "paymentinfo" preferences (amount, store id, key,
 * customer name), then hands a Telr MobileRequest to the SDK's WebviewActivity. onCreate loads
 * those values and shows the card button only when a "ref" is stored in the "telr" preferences.
 * sendMessage builds a paypage auth request from the typed amount, and sendMessage2 builds a cont
 * sale request carrying the stored ref. Both first write the amount back to "paymentinfo".
 * showCards toggles a CardFragment in the card frame, tracked by the show flag.
 */
package com.ralroRio.paymentpage.telr;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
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

import com.google.android.material.snackbar.Snackbar;
import com.telr.mobile.sdk.activty.WebviewActivity;
import com.telr.mobile.sdk.entity.request.payment.Address;
import com.telr.mobile.sdk.entity.request.payment.App;
import com.telr.mobile.sdk.entity.request.payment.Billing;
import com.telr.mobile.sdk.entity.request.payment.MobileRequest;
import com.telr.mobile.sdk.entity.request.payment.Name;
import com.telr.mobile.sdk.entity.request.payment.Tran;
import com.ralroRio.R;
import com.ralroRio.Utils.AppPreference;
import com.ralroRio.Utils.NetworkConnection;

import java.math.BigInteger;
import java.util.Random;

public class TelrActivity extends AppCompatActivity {
    /**
     * Both send methods pass this to WebviewActivity as the "securityEnabled" extra.
     */
    public static final boolean isSecurityEnabled = false;
    @BindView(R.id.text_amount)
    EditText editText;
    /**
     * Read from preferences in onCreate and set as the key on every request built here; STORE_ID
     * is used the same way as the store.
     */
    public String KEY;
    @BindView(R.id.backarrow)
    ImageView backarrow;

    @BindView(R.id.custom_toolbar)
    Toolbar custom_toolbar;

    @BindView(R.id.paymentname)
    TextView paymentname;

    /**
     * Starts as the stored preference value and is overwritten with the field text on each send,
     * so requests carry what the user typed.
     */
    private String amount;
    private String currency;
    private String payment;
    /**
     * True while no card list is shown; showCards flips it after choosing which transaction to
     * run.
     */
    private boolean show = true;
    public String STORE_ID;
    private Fragment fr;
    public String clients_email;
    public String customer_name;
    private AppPreference appPreference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telr);
        // Must run after setContentView, because binding looks the views up in the inflated layout
        // that the lines below use.
        ButterKnife.bind(this);

        appPreference = new AppPreference(this);
        // Keys absent from these preferences come back as null.
        SharedPreferences pref = TelrActivity.this.getSharedPreferences("paymentinfo", Context.MODE_PRIVATE);
        amount =    pref.getString("amount", null);
        currency =   pref.getString("currency", null);
        STORE_ID  =  pref.getString("payment_settings_merchantidentifier", null);
        KEY = pref.getString("payment_settings_accesscode", null);
        payment = pref.getString("payment", null);
        clients_email =  pref.getString("clients_email", null);
        customer_name =  pref.getString("customer_name", null);
        Log.e("amount", ".........." + Double.parseDouble(amount));
        Log.e("amount", ".........." + STORE_ID);
        Log.e("amount", ".........." + payment);

        // String concatenation turns a null amount into the visible text "null".
        editText.setText("" + amount);
        paymentname.setText("Telr Payment");

        custom_toolbar.setBackgroundColor(Color.parseColor("#0D6448"));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor("#0D6448"));
        }

        // The card button is visible only if sendMessage2's ref has been stored; INVISIBLE still
        // keeps its space in the layout.
        SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences("telr", Context.MODE_PRIVATE);
        String ref = sharedpreferences.getString("ref",null);
        Button button = findViewById(R.id.cardButton);
        if (ref != null){
            button.setVisibility(View.VISIBLE);
        }else {
            button.setVisibility(View.INVISIBLE);
        }

    }

    @OnClick(R.id.backarrow)
    public void onViewClicked(View view) {
        finish();
    }

    /**
     * Rejects only the exact text "0" with a toast; "", "0.00" or " 0" all pass and go to the web
     * view.
     */
    public void sendMessage(View view) {
        if (NetworkConnection.isOnline(this)) {
            EditText editText = findViewById(R.id.text_amount);
            amount = editText.getText().toString();

            if (amount.equalsIgnoreCase("0")) {
                Log.e("eeeeeeee", "......" + editText.getText().toString());
                Toast.makeText(TelrActivity.this, "Please enter the amount", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(this, WebviewActivity.class);
                // With NO_HISTORY the web view activity leaves the back stack as soon as the user
                // navigates away from it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                amount = editText.getText().toString();
                Log.e("eeeeeeee", "......" + editText.getText().toString());
                // commit writes synchronously, so the new amount is saved before the web view
                // activity starts.
                SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("paymentinfo", Context.MODE_PRIVATE).edit();
                editor.putString("amount", editText.getText().toString());
                editor.commit();

                // The SDK reads the request under this key, and the two class names tell it which
                // activity to open on success or failure.
                intent.putExtra("com.telr.mobile.sdk.MESSAGE", getMobileRequest());
                intent.putExtra("successClass", SuccessTransationActivity.class.getName());
                intent.putExtra("failedClass", FailedTransationActivity.class.getName());
                intent.putExtra("securityEnabled", isSecurityEnabled);
                startActivity(intent);
            }
        } else {
            Snackbar.make(view, NetworkConnection.NO_NETWORK, Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }
    }

    public void showCards(View view){
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Button button = findViewById(R.id.cardButton);
        // The first tap replaces whatever is in cardFrame with a new CardFragment; the next tap
        // removes the fragment found there.
        if (show) {
            fragmentTransaction.replace(R.id.cardFrame, new CardFragment());
            button.setText("HIDE");
            show = false;
        } else {
            fr = fragmentManager.findFragmentById(R.id.cardFrame);
            // The frame can be empty, for example if the fragment was already gone, so removal is
            // skipped on null.
            if (fr != null) {
                 fragmentTransaction.remove(fr);
            }
            button.setText(getResources().getString(R.string.showDetails));
            show = true;
        }
        // One commit applies whichever change the branch above queued.
        fragmentTransaction.commit();

    }
    /**
     * Unlike sendMessage, this sends no zero-amount check and uses the ref saved in "telr", which
     * is null if none was stored.
     */
    public void sendMessage2(View view) {
        if (NetworkConnection.isOnline(this)) {

            Intent intent = new Intent(this, WebviewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            EditText editText = findViewById(R.id.text_amount);
            amount = editText.getText().toString();
            Log.e("eeeeeeee", "......" + editText.getText().toString());

            SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("paymentinfo", Context.MODE_PRIVATE).edit();

            editor.putString("amount", editText.getText().toString());
            editor.commit();

            SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences("telr", Context.MODE_PRIVATE);
            String ref = sharedpreferences.getString("ref",null);
            intent.putExtra("com.telr.mobile.sdk.MESSAGE", getMobileRequestWithContAuth(ref));
            intent.putExtra("successClass", SuccessTransationActivity.class.getName());
            intent.putExtra("failedClass", FailedTransationActivity.class.getName());
            intent.putExtra("securityEnabled", isSecurityEnabled);
            startActivity(intent);
        } else {
            Snackbar.make(view, NetworkConnection.NO_NETWORK, Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }
    }


    /**
     * Uses the STORE_ID, KEY and customer_name loaded in onCreate plus the amount set just before
     * the call. Currency, country code and email come from AppPreference, not from the
     * "paymentinfo" values.
     */
    private MobileRequest getMobileRequest() {
        MobileRequest mobile = new MobileRequest();
        mobile.setStore(STORE_ID);
        mobile.setKey(KEY);
        App app = new App();
        app.setId("123456789");
        app.setName("Telr SDK DEMO");
        app.setUser("123456");
        app.setVersion("0.0.1");
        app.setSdk("123");
        mobile.setApp(app);
        Tran tran = new Tran();
        tran.setTest("1");
        tran.setType("auth");
        tran.setClazz("paypage");
        // A random non-negative 128-bit integer written in decimal, from 0 up to 2^128−1 (at most
        // 39 digits), so each call gets a new cart id.
        tran.setCartid(String.valueOf(new BigInteger(128, new Random())));
        tran.setDescription("Test Mobile API");
        tran.setCurrency(appPreference.getCurrency());
        tran.setAmount(amount);
        tran.setLangauge("en");
        mobile.setTran(tran);
        Billing bill = new Billing();
        Address add = new Address();
        add.setCity("Dubai");
        add.setCountry(appPreference.getCountryCode());
        add.setRegion("Dubai");
        add.setLine1("Example Tower");
        bill.setAddress(add);
        Name name = new Name();
        name.setFirst(customer_name);
        name.setLast("");
        name.setTitle("Mr");
        bill.setName(name);
        bill.setEmail(appPreference.getClientEmail());
        bill.setPhone("500000000");
        mobile.setBilling(bill);
        return mobile;
    }

    /**
     * Differs from getMobileRequest in type "sale", class "cont" and the ref of an earlier
     * transaction, and it sets no billing details.
     */
    private MobileRequest getMobileRequestWithContAuth(String ref) {
        MobileRequest mobile = new MobileRequest();
        mobile.setStore(STORE_ID);
        mobile.setKey(KEY);
        App app = new App();
        app.setId("123456789");
        app.setName("Telr SDK DEMO");
        app.setUser("123456");
        app.setVersion("0.0.1");
        app.setSdk("123");
        mobile.setApp(app);
        Tran tran = new Tran();
        tran.setTest("1");
        tran.setType("sale");
        tran.setClazz("cont");
        tran.setCartid(String.valueOf(new BigInteger(128, new Random())));
        tran.setDescription("Test Mobile API");
        tran.setCurrency(appPreference.getCurrency());
        tran.setAmount(amount);
        tran.setRef(ref);

        mobile.setTran(tran);
        return mobile;
    }
}
