/*
 * Shows a list of invoices in a RecyclerView, one expandable folding row per invoice, and lets the
 * user pick invoices to pay. Items arrive through add or addAll. onBindViewHolder fills each row
 * from its InvoiceData.Datum, tints it with the company colour from AppPreference, and builds a
 * nested BookingInvoiceAdapter for that invoice's bookings. The Pay button flips the invoice's
 * click flag and reports each selection or deselection to the OnInvoiceItemClick listener. Tapping
 * a row toggles its fold and records the position in unfoldedIndexes, which the next bind of that
 * position reads back.
 */
package com.ralroRio.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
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

public class InvoiceListAdapter extends RecyclerView.Adapter<InvoiceListAdapter.ViewHolder> {
    /**
     * Positions whose cell is open. They are keyed by adapter position, not by invoice, and change
     * only through registerToggle, registerFold and registerUnfold.
     */
    private HashSet<Integer> unfoldedIndexes = new HashSet<>();
    /**
     * Backing list for every position. Each Datum's own click flag holds the selected state, so
     * that state survives rebinding and recycling.
     */
    private List<InvoiceData.Datum> invoiceList = new ArrayList<>();
    Activity activity;
    AppPreference appPreference;
    /**
     * Reassigned on every bind, so it refers only to the adapter of the row bound last; each row's
     * RecyclerView keeps its own instance.
     */
    BookingInvoiceAdapter bookingInvoiceAdapter;
    OnInvoiceItemClick onInvoiceItemClick;
    /**
     * Shared by all rows and rebuilt in each onBindViewHolder. Click listeners read these fields
     * when tapped, so they use whichever drawable the latest bind created.
     */
    private Drawable payButtonDrawable;
    private Drawable selectedButtonDrawable;
    /**
     * Adapter position of the last tapped row, written by the row click handler in ViewHolder.
     */
    int clickPosition;

    public InvoiceListAdapter(Activity activity, AppPreference appPreference, OnInvoiceItemClick onInvoiceItemClick) {
      this.activity = activity;
      this.appPreference = appPreference;
      this.onInvoiceItemClick=onInvoiceItemClick;
    }

    /**
     * Adds the items one by one through add(), so each item triggers its own insert notification
     * rather than one range notification.
     */
    public void addAll(ArrayList<InvoiceData.Datum> invoices) {
        for (InvoiceData.Datum result :
                invoices) {
            add(result);
        }
    }

    /**
     * Appends at the end. The first item in an empty list gets a full refresh; each later one gets
     * an insert at the new last index. For example, a fourth item makes the size 4 and notifies
     * position 3.
     */
    public void add(InvoiceData.Datum invoice) {
        invoiceList.add(invoice);
        if (invoiceList.size() > 1)
            notifyItemInserted(invoiceList.size() - 1);
        else
            notifyDataSetChanged();
    }

    public void clear() {

        // Replaces the list with a new empty one and redraws all rows; the old Datum objects and
        // their flags are dropped.
        invoiceList = new ArrayList<>();
        invoiceList.clear();

        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item_invoice root is cast to FoldingCell, so that layout's root must be a
        // FoldingCell or this throws ClassCastException.
        FoldingCell cell = (FoldingCell) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invoice, parent, false);

        return new ViewHolder(cell);
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Color.parseColor throws IllegalArgumentException if the stored company colour is not a
        // colour string it accepts, so every bind relies on a valid value.
        holder.titleLayout.setBackgroundColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        holder.contentTitle.setBackgroundColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        holder.contentpdfTitle.setBackgroundColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        holder.contentPdf.setBackgroundColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        holder.contentNameView.setTextColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        payButtonDrawable = activity.getResources().getDrawable(R.drawable.dashpaybtn);
        // SRC_ATOP paints the company colour over the drawable's opaque pixels only, keeping the
        // drawable's shape and turning it that colour.
        payButtonDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(appPreference.getCompanyPrimaryColor()), PorterDuff.Mode.SRC_ATOP));
        holder.btnPay.setTextColor(Color.parseColor("#ffffff"));
        holder.btnPay.setBackground(payButtonDrawable);
        holder.btnPay.setPadding(30, 30, 30, 30);

        selectedButtonDrawable = activity.getResources().getDrawable(R.drawable.dashselectedbtn);
        // The selected look uses a white-tinted drawable with company-coloured text, the reverse
        // of the Pay look.
        selectedButtonDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP));
        holder.btnPay.setPadding(30, 30, 30, 30);
        // The button is set from the model on each bind, because a recycled holder may still show
        // the text and background of another invoice.
        if (invoiceList.get(position).isClick()) {
            holder.btnPay.setText("Selected");
            holder.btnPay.setBackground(selectedButtonDrawable);
            holder.btnPay.setTextColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
            holder.btnPay.setPadding(30, 30, 30, 30);
        } else {
            holder.btnPay.setBackground(payButtonDrawable);
            holder.btnPay.setTextColor(Color.parseColor("#ffffff"));
            holder.btnPay.setPadding(30, 30, 30, 30);
            holder.btnPay.setText("Pay");
        }

        // Toggles the invoice's selection and reports the change to the listener
        holder.btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the final value captured at bind time, so the handler acts on the
                // invoice that was at that index when the row was bound.
                if (invoiceList.get(position).isClick()) {
                    // Deselecting calls ReducePaymentClick and selecting calls SendPaymentClick.
                    // Each call passes the position, the balance passed through Float.valueOf, and
                    // the invoice id. The flag is flipped first, so the model already holds the
                    // new state when the listener runs.
                    invoiceList.get(position).setClick(false);
                    holder.btnPay.setBackground(payButtonDrawable);
                    holder.btnPay.setTextColor(Color.parseColor("#ffffff"));
                    holder.btnPay.setPadding(30, 30, 30, 30);
                    holder.btnPay.setText("Pay");
                    onInvoiceItemClick.ReducePaymentClick(position,Float.valueOf(invoiceList.get(position).balance),invoiceList.get(position).invoiceId);
                } else {
                    invoiceList.get(position).setClick(true);
                    holder.btnPay.setBackground(selectedButtonDrawable);
                    holder.btnPay.setTextColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
                    holder.btnPay.setPadding(30, 30, 30, 30);
                    holder.btnPay.setText("Selected");
                    onInvoiceItemClick.SendPaymentClick(position,Float.valueOf(invoiceList.get(position).balance),invoiceList.get(position).invoiceId);
                }
            }
        });

        holder.btnReselceted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               }
        });
        // The balance appears twice: bare in the title, and with an "AED  " prefix (two spaces) in
        // the content. The empty-string concatenation turns it into text.
        holder.titleTimeLabel1.setText(""+invoiceList.get(position).balance);
        holder.titleDateLabel1.setText(invoiceList.get(position).invoiceDate);
        holder.titleDateLabel.setText(invoiceList.get(position).invoiceDate);
        holder.textaedamt.setText("AED  "+invoiceList.get(position).balance);
        holder.invoiceNumber.setText(invoiceList.get(position).invoiceNumber);
        // Only an invoice with exactly one booking shows that booking's first maid; a booking
        // without a maid shows no name and the bundled image.
        if (invoiceList.get(position).bkdetails.size()==1){
            holder.llMaidProfile.setVisibility(View.VISIBLE);
            holder.contentNameView.setText(invoiceList.get(position).bkdetails.get(0).maidInfo.size() > 0 ? invoiceList.get(position).bkdetails.get(0).maidInfo.get(0).maidsName : "");
            // The size check comes first, so get(0) is never reached on an empty maid list. An
            // avatar of "noimage", in any letter case, also falls back to img_profile.
            if (invoiceList.get(position).bkdetails.get(0).maidInfo.size() == 0 || invoiceList.get(position).bkdetails.get(0).maidInfo.get(0).maidsAvathar.equalsIgnoreCase("noimage")) {
                Glide.with(activity).load(R.drawable.img_profile).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.contentAvatar);
            } else {
                Glide.with(activity).load(invoiceList.get(position).bkdetails.get(0).maidInfo.get(0).maidsAvathar).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.contentAvatar);
            }}else{
            holder.llMaidProfile.setVisibility(View.GONE);
        }
        holder.titleLayout.setBackgroundColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        holder.contentTitle.setBackgroundColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        holder.contentpdfTitle.setBackgroundColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        holder.contentPdf.setBackgroundColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        holder.contentNameView.setTextColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        // A new nested adapter and layout manager are made on each bind, so a recycled row never
        // keeps the previous invoice's bookings.
        bookingInvoiceAdapter = new BookingInvoiceAdapter(activity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.rvBookingDetails.setLayoutManager(linearLayoutManager);
        holder.rvBookingDetails.setAdapter(bookingInvoiceAdapter);
        // Turns off nested scrolling for the inner booking list, which sits inside a row of the
        // outer list.
        holder.rvBookingDetails.setNestedScrollingEnabled(false);
        bookingInvoiceAdapter.addAll(invoiceList.get(position).bkdetails);
        // A recycled cell takes the recorded fold state of the position it now shows.
        if (unfoldedIndexes.contains(position))
            holder.foldview.unfold(true);
        else
            holder.foldview.fold(true);
    }

    @Override
    public int getItemCount() {
        return invoiceList.size();
    }

    /**
     * Flips the stored fold state: a position not in the set is added, and one in it is removed.
     * For example, tapping row 2 twice adds 2 and then removes it.
     */
    public void registerToggle(int position) {
        if (unfoldedIndexes.contains(position))
            registerFold(position);
        else
            registerUnfold(position);
    }

    public void registerFold(int position) {
        // This is remove(Object) on a Set: the int is boxed, so it drops that value, never an
        // element by index.
        unfoldedIndexes.remove(position);
    }

    public void registerUnfold(int position) {
        unfoldedIndexes.add(position);
    }

    /**
     * Delegates to RecyclerView.Adapter, which returns 0, so every row uses the single
     * item_invoice view type.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);

    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        // Adds nothing to the default; no per-row cleanup runs when a holder is recycled.
        super.onViewRecycled(holder);
    }

    @Override
    public long getItemId(int position) {
        // The default returns RecyclerView.NO_ID, so stable ids are not used.
        return super.getItemId(position);
    }

    /**
     * An inner, non-static class, so its click handler can call the adapter's registerToggle and
     * write clickPosition.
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
            // Fills the @BindView fields through InvoiceListAdapter$ViewHolder_ViewBinding. This
            // must run before onBindViewHolder uses any of them.
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((FoldingCell) itemView).toggle(false);
                    registerToggle(getAdapterPosition());
                    clickPosition=getAdapterPosition();
                }
            });

        }


    }
}
