/*
 * Reads the last Telr card's reference and last four digits from the private "telr" preferences
 * when the view is created. It returns one padded text view built in code, with no layout file.
 */
package com.ralroRio.paymentpage.telr;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows the card saved by the last Telr payment (prefs "telr": ref, last4).
 */
public class CardFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SharedPreferences sharedpreferences = getActivity().getApplicationContext().getSharedPreferences("telr", Context.MODE_PRIVATE);
        String ref = sharedpreferences.getString("ref", null);
        String last4 = sharedpreferences.getString("last4", null);

        TextView textView = new TextView(getActivity());
        // Sixteen density-independent pixels in pixels; on an hdpi screen, density 1.5, this gives
        // 24.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        // Only the reference decides which text is shown.
        if (ref != null) {
            textView.setText("Card ending " + last4 + "\nRef: " + ref);
        } else {
            textView.setText("No saved card");
        }
        return textView;
    }
}
