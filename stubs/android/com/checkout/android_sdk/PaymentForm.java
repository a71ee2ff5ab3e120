// Stand-in for the Checkout SDK (not served): a card form that tokenises locally; the charge itself is the app's server call.
package com.checkout.android_sdk;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.checkout.android_sdk.Response.CardTokenisationFail;
import com.checkout.android_sdk.Response.CardTokenisationResponse;
import com.checkout.android_sdk.Utils.CardUtils;
import com.checkout.android_sdk.Utils.Environment;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class PaymentForm extends LinearLayout {

    public interface PaymentFormCallback {
        void onFormSubmit();

        void onTokenGenerated(CardTokenisationResponse response);

        void onError(CardTokenisationFail error);

        void onNetworkError(VolleyError error);

        void onBackPressed();
    }

    private final EditText cardNumber, expiry, cvv;
    private PaymentFormCallback listener;
    private List<CardUtils.Cards> acceptedCards = Arrays.asList(CardUtils.Cards.values());

    public PaymentForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        cardNumber = addField("Card number", InputType.TYPE_CLASS_NUMBER);
        expiry = addField("MM/YY", InputType.TYPE_CLASS_DATETIME);
        cvv = addField("CVV", InputType.TYPE_CLASS_NUMBER);
        Button pay = new Button(context);
        pay.setText("Pay");
        pay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        addView(pay);
    }

    private EditText addField(String hint, int inputType) {
        EditText field = new EditText(getContext());
        field.setHint(hint);
        field.setInputType(inputType);
        addView(field);
        return field;
    }

    public PaymentForm setFormListener(PaymentFormCallback listener) {
        this.listener = listener;
        return this;
    }

    // Tokenising is local here, so neither the environment nor the key is used.
    public PaymentForm setEnvironment(Environment environment) {
        return this;
    }

    public PaymentForm setKey(String key) {
        return this;
    }

    public void setAcceptedCard(CardUtils.Cards[] cards) {
        acceptedCards = Arrays.asList(cards);
    }

    public void clearForm() {
        cardNumber.setText("");
        expiry.setText("");
        cvv.setText("");
    }

    /**
     * Only the first digit picks the scheme here, and expiry and CVV are never read. The SDK's
     * form validates its fields and tokenises through Checkout's API, which can end in
     * onNetworkError; this stub never calls it.
     */
    private void submit() {
        String number = cardNumber.getText().toString().replace(" ", "");
        CardUtils.Cards scheme = number.startsWith("4") ? CardUtils.Cards.VISA
                : number.startsWith("5") || number.startsWith("2") ? CardUtils.Cards.MASTERCARD : null;
        if (scheme == null || !acceptedCards.contains(scheme)) {
            listener.onError(new CardTokenisationFail("card_not_accepted"));
            return;
        }
        listener.onFormSubmit();
        listener.onTokenGenerated(new CardTokenisationResponse("tok_" + UUID.randomUUID().toString().replace("-", "")));
    }
}
