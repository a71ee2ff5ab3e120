/*
 * RecyclerView adapter that shows booking details from an invoice, one row per detail with its
 * booking date and time. Items are only ever appended, through addAll or add, and each append
 * sends its own change notice.
 */
package com.ralroRio.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.Model.InvoiceData;
import com.ralroRio.R;

import java.util.ArrayList;

public class BookingInvoiceAdapter extends RecyclerView.Adapter<BookingInvoiceAdapter.ViewHolder> {

    Activity activity;
    private ArrayList<InvoiceData.Datum.Bkdetail> bkdetails = new ArrayList<>();

    public BookingInvoiceAdapter(Activity activity) {
        this.activity = activity;
    }

    //------------- Add all Item ------------------------
    public void addAll(ArrayList<InvoiceData.Datum.Bkdetail> list) {
        // Appends after existing items rather than replacing them, one notification per item.
        for (InvoiceData.Datum.Bkdetail result : list) {

            add(result);

        }
    }

    //------------- Add single item  ------------------------
    public void add(InvoiceData.Datum.Bkdetail result) {

        bkdetails.add(result);
        // The first item triggers a full refresh; after that only the new last position is
        // announced, so adding a third item notifies position 2.
        if (bkdetails.size() > 1) {
            notifyItemInserted(bkdetails.size() - 1);
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_invoice_data, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Time and date strings are shown exactly as received, with no reformatting.
        holder.tvTime.setText(bkdetails.get(position).bookingTime);
        holder.tvDate.setText(bkdetails.get(position).bookingDate);
    }

    @Override
    public int getItemCount() {
        return bkdetails.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvDate)
        RegularTextview tvDate;
        @BindView(R.id.tvTime)
        RegularTextview tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
