/*
 * Shows receipt records in a RecyclerView as folding cells inflated from item_invoice. Rows arrive
 * through add or addAll and are dropped by clear; onBindViewHolder turns the paid date into day,
 * month name and year, fills the amount, payment mode, receipt number and system date, and paints
 * the header sections with the company primary colour from AppPreference. Fold state lives in
 * unfoldedIndexes keyed by position: a tap on a cell toggles it and records the change, and
 * binding reads that set back.
 */
package com.ralroRio.Adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.Fragments.FoldingCell;
import com.ralroRio.Model.ReceiptData;
import com.ralroRio.R;
import com.ralroRio.Utils.AppPreference;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class ReceiptsAdapter extends RecyclerView.Adapter<ReceiptsAdapter.ViewHolder> {
    AppPreference appPreference;
    private SharedPreferences prefs;
    /**
     * Holds adapter positions, not receipts, of cells shown unfolded; clear() leaves it untouched,
     * so a position unfolded before a clear starts unfolded for the row that later takes that
     * position.
     */
    private HashSet<Integer> unfoldedIndexes = new HashSet<>();
    private View.OnClickListener defaultRequestBtnClickListener;
    private List<ReceiptData.Datum> receiptsList = new ArrayList<>();
    private Drawable selectedButtonDrawable;
    private Drawable payButtonDrawable;
    Activity activity;
    /**
     * appPreference must be non-null, since every bind reads the company colour from it.
     */
    public ReceiptsAdapter(Activity activity,AppPreference appPreference) {
        this.activity=activity;
        this.appPreference=appPreference;
    }

    /**
     * Adds rows one at a time, so each row gets its own change notice through add.
     */
    public void addAll(ArrayList<ReceiptData.Datum> detailReceipt) {
        for (ReceiptData.Datum result : detailReceipt) {
            add(result);
        }
    }

    public void add(ReceiptData.Datum receipt) {
        receiptsList.add(receipt);
        // The first row into an empty list triggers a full refresh and later ones only announce
        // the new last position; adding three rows to an empty list gives notifyDataSetChanged,
        // then insertions at 1 and 2.
        if (receiptsList.size() > 1)
            notifyItemInserted(receiptsList.size() - 1);
        else
            notifyDataSetChanged();
    }

    public void clear() {
        // Swaps in a fresh empty list; the full refresh below then tells the view that every row
        // is gone.
        receiptsList = new ArrayList<>();
        receiptsList.clear();
        notifyDataSetChanged();
    }

    // simple methods for register cell state changes
    public void registerToggle(int position) {
        // Flips a position's membership in unfoldedIndexes: a position not in the set is recorded
        // as unfolded, one already in it as folded.
        if (unfoldedIndexes.contains(position))
            registerFold(position);
        else
            registerUnfold(position);
    }

    public void registerFold(int position) {
        // The int is boxed to an Integer, so this removes that position value from the set.
        unfoldedIndexes.remove(position);
    }

    public void registerUnfold(int position) {
        unfoldedIndexes.add(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewtype) {
        // The root of item_invoice must be a FoldingCell or this cast throws.
        FoldingCell cell = (FoldingCell) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invoice, parent, false);
        // binding view parts to view holder.
        return new ViewHolder(cell);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.btnPay1.setPadding(30,30,30,30);
        String paidDatetime = receiptsList.get(position).paidDatetime;
        String pattern = "dd-MM-yyyy";
        String day = "";
        String month = "";
        String year = "";
        // paidDatetime is parsed as day-month-year; the three formatters below then give a
        // two-digit day, the full month name in the default locale and a four-digit year.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            // A ParseException only prints its stack trace, so binding goes on with date still
            // null.
            date = simpleDateFormat.parse(paidDatetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A date that does not parse leaves day, month and year blank.
        if (date != null) {
            day = new SimpleDateFormat("dd").format(date);
            month = new SimpleDateFormat("MMMM").format(date);
            year = new SimpleDateFormat("yyyy").format(date);
        }
        // Visibility is set on every bind because recycled holders keep earlier settings; receipt
        // rows always show the date block and never the booking list or profile.
        holder.rvBookingDetails.setVisibility(View.GONE);
        holder.llFixDate.setVisibility(View.VISIBLE);
        holder.llMaidProfile.setVisibility(View.GONE);

        holder.btnPay.setText(receiptsList.get(position).modeofPayment);
        holder.contentFromBadge.setText("Receipts No.");
         holder.btnPay1.setText("Selected");
            holder.titleTimeLabel1.setText(receiptsList.get(position).totalAmount);
            // The date text is day, the fixed suffix "th", month name and year, and the same text
            // goes to three labels; an unparsed date leaves only "th" and spaces.
            holder.titleDateLabel1.setText(day+"th "+month+" "+year);
            holder.contentTitleTimeLabel.setText(receiptsList.get(position).totalAmount);
            holder.titleDateLabel.setText(day+"th "+month+" "+year);
            // The same totalAmount string feeds both time labels and, prefixed with "AED" and two
            // spaces, the amount label.
            holder.textaedamt.setText("AED  "+receiptsList.get(position).totalAmount);
            holder.bookingDate.setText(day+"th "+month+" "+year);
        holder.invoiceNumber.setText(receiptsList.get(position).receiptNumber);
        holder.bookingTime.setText(receiptsList.get(position).systemDate);

            // getCompanyPrimaryColor must return a string Color.parseColor accepts, such as
            // #RRGGBB, or each of these five calls throws IllegalArgumentException.
            holder.btnPay.setTextColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
            holder.titleLayout.setBackgroundColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
            holder.contentTitle.setBackgroundColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
            holder.contentpdfTitle.setBackgroundColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
            holder.contentPdf.setBackgroundColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        // A recycled cell takes the recorded fold state of the position it now shows.
        if (unfoldedIndexes.contains(position))
            holder.foldview.unfold(true);
        else
            holder.foldview.fold(true);
    }

    @Override
    public int getItemCount() {
        return receiptsList.size();
    }

    // View holder for a receipt item
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title_to_address)
        RegularTextview titleToAddress;
        @BindView(R.id.content_title_time_label)
        RegularTextview contentTitleTimeLabel;
        @BindView(R.id.contentTitle)
        RelativeLayout contentTitle;
        @BindView(R.id.title_date_label1)
        RegularTextview titleDateLabel1;
        @BindView(R.id.btn_pay1)
        RegularTextview btnPay1;
        @BindView(R.id.itemonclick)
        LinearLayout itemonclick;
        @BindView(R.id.pdfimage)
        ImageView pdfimage;
        @BindView(R.id.contentPdf)
        RelativeLayout contentPdf;
        @BindView(R.id.textaed)
        RegularTextview textaed;
        @BindView(R.id.textaedamt)
        RegularTextview textaedamt;
        @BindView(R.id.contentpdfTitle)
        RelativeLayout contentpdfTitle;
        @BindView(R.id.content_avatar)
        CircleImageView contentAvatar;
        @BindView(R.id.content_name_view)
        RegularTextview contentNameView;
        @BindView(R.id.llMaidProfile)
        LinearLayout llMaidProfile;
        @BindView(R.id.content_from_badge)
        RegularTextview contentFromBadge;
        @BindView(R.id.invoice_number)
        RegularTextview invoiceNumber;
        @BindView(R.id.content_delivery_date_badge)
        RegularTextview contentDeliveryDateBadge;
        @BindView(R.id.content_deadline_badge)
        RegularTextview contentDeadlineBadge;
        @BindView(R.id.booking_date)
        RegularTextview bookingDate;
        @BindView(R.id.booking_time)
        RegularTextview bookingTime;
        @BindView(R.id.llFixDate)
        LinearLayout llFixDate;
        @BindView(R.id.rvBookingDetails)
        RecyclerView rvBookingDetails;
        @BindView(R.id.content_request_btn)
        RegularTextview contentRequestBtn;
        @BindView(R.id.title_to_addre)
        RegularTextview titleToAddre;
        @BindView(R.id.title_time_label1)
        RegularTextview titleTimeLabel1;
        @BindView(R.id.titleLayout)
        RelativeLayout titleLayout;
        @BindView(R.id.title_date_label)
        RegularTextview titleDateLabel;
        @BindView(R.id.btn_pay)
        RegularTextview btnPay;
        @BindView(R.id.btn_reselceted)
        RegularTextview btnReselceted;
        @BindView(R.id.foldview)
        FoldingCell foldview;

        /**
         * ButterKnife.bind fills the annotated fields through the matching binding class before
         * the click listener is attached.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The listener toggles the cell, then records the toggle so the next bind of this
            // position restores it; the position is read at tap time, not captured at bind.
            itemView.setOnClickListener(v -> {
                ((FoldingCell) itemView).toggle(false);
                registerToggle(getAdapterPosition());
            });
        }


    }
}
