/*
 * Shows a list of invoices as folding cards in a RecyclerView. Callers append rows with add or
 * addAll, which store InvoiceData.Datum entries in invoiceList and send RecyclerView change
 * notifications. For each row, onBindViewHolder sets the company colour from AppPreference, fills
 * in the invoice text, shows one maid profile when the invoice has exactly one booking, and
 * attaches a nested BookingInvoiceAdapter listing every booking. Tapping a row toggles its
 * FoldingCell and records the position through registerToggle into unfoldedIndexes. Binding reads
 * that shared set, so a recycled cell shows the fold state of the position it now displays.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.Fragments.FoldingCell;
import com.ralroRio.Interfaces.OnInvoiceItemClick;
import com.ralroRio.Model.InvoiceData;
import com.ralroRio.R;
import com.ralroRio.Utils.AppPreference;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class InvoiceHistoryAdapter extends RecyclerView.Adapter<InvoiceHistoryAdapter.ViewHolder> {

    @BindView(R.id.booking_date)
    RegularTextview bookingDate;
    @BindView(R.id.booking_time)
    RegularTextview bookingTime;
    @BindView(R.id.btn_pay)
    RegularTextview btnPay;
    @BindView(R.id.btn_pay1)
    RegularTextview btnPay1;
    @BindView(R.id.btn_reselceted)
    RegularTextview btnReselceted;
    @BindView(R.id.content_avatar)
    CircleImageView contentAvatar;
    @BindView(R.id.content_deadline_badge)
    RegularTextview contentDeadlineBadge;
    @BindView(R.id.content_delivery_date_badge)
    RegularTextview contentDeliveryDateBadge;
    @BindView(R.id.content_from_badge)
    RegularTextview contentFromBadge;
    @BindView(R.id.content_name_view)
    RegularTextview contentNameView;
    @BindView(R.id.contentPdf)
    RelativeLayout contentPdf;
    @BindView(R.id.content_request_btn)
    RegularTextview contentRequestBtn;
    @BindView(R.id.contentTitle)
    RelativeLayout contentTitle;
    @BindView(R.id.content_title_time_label)
    RegularTextview contentTitleTimeLabel;
    @BindView(R.id.contentpdfTitle)
    RelativeLayout contentpdfTitle;
    @BindView(R.id.foldview)
    FoldingCell foldview;
    @BindView(R.id.invoice_number)
    RegularTextview invoiceNumber;
    @BindView(R.id.itemonclick)
    LinearLayout itemonclick;
    @BindView(R.id.llFixDate)
    LinearLayout llFixDate;
    @BindView(R.id.llMaidProfile)
    LinearLayout llMaidProfile;
    @BindView(R.id.pdfimage)
    ImageView pdfimage;
    @BindView(R.id.rvBookingDetails)
    RecyclerView rvBookingDetails;
    @BindView(R.id.textaed)
    RegularTextview textaed;
    @BindView(R.id.textaedamt)
    RegularTextview textaedamt;
    @BindView(R.id.title_date_label)
    RegularTextview titleDateLabel;
    @BindView(R.id.title_date_label1)
    RegularTextview titleDateLabel1;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.title_time_label1)
    RegularTextview titleTimeLabel1;
    @BindView(R.id.title_to_addre)
    RegularTextview titleToAddre;
    @BindView(R.id.title_to_address)
    RegularTextview titleToAddress;

    Activity activity;
    private SharedPreferences prefs;
    private Drawable payButtonDrawable;
    private Drawable selectedButtonDrawable;
    /**
     * Holds the adapter positions currently shown unfolded. onBindViewHolder reads it, and only
     * registerFold and registerUnfold change it, which registerToggle calls on each row tap.
     */
    private HashSet<Integer> unfoldedIndexes = new HashSet<>();
    private View.OnClickListener defaultRequestBtnClickListener;
    /**
     * Backs getItemCount and onBindViewHolder; a position passed to the adapter is an index into
     * this list.
     */
    private List<InvoiceData.Datum> invoiceList = new ArrayList<>();
    /**
     * Replaced on every bind, so it refers only to the nested adapter of the row bound most
     * recently.
     */
    BookingInvoiceAdapter bookingInvoiceAdapter;
    AppPreference appPreference;
    OnInvoiceItemClick onInvoiceItemClick;

    /**
     * The activity is used as the Glide context and the nested adapter's context. appPreference
     * must return a colour string that Color.parseColor accepts, such as "#1A2B3C", or every bind
     * throws IllegalArgumentException.
     */
    public InvoiceHistoryAdapter(Activity activity, AppPreference appPreference) {
        this.activity = activity;
        this.appPreference = appPreference;
        this.onInvoiceItemClick = onInvoiceItemClick;
    }

    /**
     * Each element goes through add, so every element sends its own notification; the elements are
     * copied in, and the caller's list is not kept.
     */
    public void addAll(ArrayList<InvoiceData.Datum> invoices) {
        for (InvoiceData.Datum result : invoices) {
            add(result);
        }
    }

    /**
     * Appends one invoice and notifies. For example, adding to an empty list gives size 1, so the
     * whole list is refreshed; adding a fourth invoice gives size 4, so only position 3 is
     * reported as inserted.
     */
    public void add(InvoiceData.Datum result) {
        invoiceList.add(result);
        if (invoiceList.size() > 1) {
            notifyItemInserted(invoiceList.size() - 1);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Swaps in a new empty list, so every earlier row is dropped, and then refreshes everything
     * because all rows go at once.
     */
    public void clear() {
        invoiceList = new ArrayList<>();
        invoiceList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of item_invoice must be a FoldingCell: this cast and the cast in the holder's
        // click listener both depend on it.
        FoldingCell cell = (FoldingCell) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invoice, parent, false);
        return new ViewHolder(cell);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Parses the company colour again for each view on every bind; the same string is used for
        // backgrounds, the name text and the pay label.
        viewHolder.titleLayout.setBackgroundColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        viewHolder.contentTitle.setBackgroundColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        viewHolder.contentpdfTitle.setBackgroundColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        viewHolder.contentPdf.setBackgroundColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));

        viewHolder.contentNameView.setTextColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        viewHolder.btnPay.setTextColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        // The label always reads "Paid" whatever the invoice data holds.
        viewHolder.btnPay.setText("Paid");
        viewHolder.titleTimeLabel1.setText("" + invoiceList.get(position).balance);
        viewHolder.titleDateLabel1.setText(invoiceList.get(position).invoiceDate);
        viewHolder.titleDateLabel.setText(invoiceList.get(position).invoiceDate);
        viewHolder.textaedamt.setText("AED  " + invoiceList.get(position).balance);

        viewHolder.invoiceNumber.setText(invoiceList.get(position).invoiceNumber);
        // With exactly one booking, its first maid is shown; with none or several, the profile row
        // is hidden. Both branches set visibility because holders are recycled.
        if (invoiceList.get(position).bkdetails.size() == 1) {
            viewHolder.llMaidProfile.setVisibility(View.VISIBLE);
            String name = "";
            // When the only booking lists no maid, the name stays empty and the next check shows
            // the placeholder avatar.
            if (invoiceList.get(position).bkdetails.get(0).maidInfo.size() > 0) {
                name = invoiceList.get(position).bkdetails.get(0).maidInfo.get(0).maidsName;
            }
            viewHolder.contentNameView.setText(name);
            // The size check runs first and short-circuits, so get(0) is never called on an empty
            // maidInfo list; an avatar of "noimage" in any letter case also falls back to
            // img_profile.
            if (invoiceList.get(position).bkdetails.get(0).maidInfo.size() == 0 || invoiceList.get(position).bkdetails.get(0).maidInfo.get(0).maidsAvathar.equalsIgnoreCase("noimage")) {
                Glide.with(activity)
                        .load(R.drawable.img_profile)
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewHolder.contentAvatar);
            } else {
                Glide.with(activity)
                        .load(invoiceList.get(position).bkdetails.get(0).maidInfo.get(0).maidsAvathar)
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewHolder.contentAvatar);
            }
        } else {
            viewHolder.llMaidProfile.setVisibility(View.GONE);
        }

        // Every bind creates a new nested adapter and layout manager, so a recycled holder never
        // shows the bookings of the invoice it held before.
        bookingInvoiceAdapter = new BookingInvoiceAdapter(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.rvBookingDetails.setLayoutManager(layoutManager);
        viewHolder.rvBookingDetails.setAdapter(bookingInvoiceAdapter);
        // With nested scrolling off, the inner list scrolls together with the outer list instead
        // of on its own.
        viewHolder.rvBookingDetails.setNestedScrollingEnabled(false);
        // Bookings are added after the adapter is attached, so the nested list is notified of
        // them.
        bookingInvoiceAdapter.addAll(invoiceList.get(position).bkdetails);
        // A recycled cell takes the recorded fold state of the position it now shows.
        if (unfoldedIndexes.contains(position))
            viewHolder.foldview.unfold(true);
        else
            viewHolder.foldview.fold(true);
    }

    @Override
    public int getItemCount() {
        return invoiceList.size();
    }

    /**
     * Flips membership for one position: if position 2 is absent it is added (unfolded), and a
     * second tap removes it (folded).
     */
    public void registerToggle(int position) {
        if (unfoldedIndexes.contains(position))
            registerFold(position);

        else
            registerUnfold(position);
    }

    public void registerFold(int position) {
        // The int is boxed to Integer, so this removes the value, not an element by index.
        unfoldedIndexes.remove(position);
    }

    public void registerUnfold(int position) {
        unfoldedIndexes.add(position);
    }

    /**
     * Not static, so its click listener can call registerToggle on the enclosing adapter's shared
     * set.
     */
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

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the InvoiceHistoryAdapter$ViewHolder_ViewBinding
            // class. This must happen before onBindViewHolder reads any of them.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((FoldingCell) itemView).toggle(false);
                    // Runs after the visual toggle so later rebinds of this position match what
                    // the user sees; getAdapterPosition returns NO_POSITION (-1) while the row's
                    // position is pending in a layout update.
                    registerToggle(getAdapterPosition());
                }
            });
        }
    }
}
