/*
 * A LinearLayout whose init method fills its spinnerEdit child with a list of strings and filters
 * the dropdown as the user types. The adapter keeps its own shown list and overrides getCount and
 * getItem to read from it, so the Filter only has to swap that list and notify.
 */
package com.ralroRio.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.LinearLayout;

import com.ralroRio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the spinnerEdit AutoCompleteTextView (its XML child) and feeds it the neighbourhoods.
 * The picked text is read back from spinnerEdit itself.
 */
public class NeighbourSearchableSpinner extends LinearLayout {

    public NeighbourSearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * mode "Contains" matches typed text anywhere in an item, otherwise at its start; both ignore
     * case.
     */
    public void init(List<String> items, final String mode) {
        // init must run after the layout is inflated, so that this child lookup finds spinnerEdit.
        AutoCompleteTextView spinnerEdit = findViewById(R.id.spinnerEdit);
        // The copy keeps later changes to the caller's list out of the filter.
        final List<String> allItems = new ArrayList<>(items);
        spinnerEdit.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_dropdown_item_1line) {

            private List<String> shown = allItems;

            @Override
            public int getCount() {
                return shown.size();
            }

            @Override
            public String getItem(int position) {
                return shown.get(position);
            }

            @Override
            public Filter getFilter() {
                return new Filter() {
                    @Override
                    protected FilterResults performFiltering(CharSequence constraint) {
                        List<String> matches = new ArrayList<>();
                        // A null constraint becomes "", which every item contains and starts with,
                        // so all items match.
                        String typed = constraint == null ? "" : constraint.toString().toLowerCase();
                        for (String item : allItems) {
                            String lower = item.toLowerCase();
                            // Any mode other than exactly "Contains" uses prefix matching; for
                            // typed "mill", "Old Mill" matches only in Contains mode, while
                            // "Millbrook" matches in both modes.
                            if (mode.equals("Contains") ? lower.contains(typed) : lower.startsWith(typed)) {
                                matches.add(item);
                            }
                        }
                        FilterResults results = new FilterResults();
                        results.values = matches;
                        results.count = matches.size();
                        return results;
                    }

                    @Override
                    protected void publishResults(CharSequence constraint, FilterResults results) {
                        // publishResults runs on the UI thread after performFiltering has finished
                        // on a worker thread, so the swap and notify happen where views may be
                        // touched.
                        shown = (List<String>) results.values;
                        notifyDataSetChanged();
                    }
                };
            }
        });
    }
}
