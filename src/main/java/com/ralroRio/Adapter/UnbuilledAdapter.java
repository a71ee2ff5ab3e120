/*
 * Feeds a RecyclerView with folding invoice cards, one per booking record in jobList. Records
 * arrive through add or addAll. Each bind copies the record's date, price, reference number, time
 * and last listed cleaner into the card, and tints parts of it with the company primary colour
 * read from AppPreference. Which cards are open is tracked only by position in unfoldedIndexes: a
 * tap toggles the cell and records the change through registerToggle, and the next bind of that
 * position replays it.
 */
package com.ralroRio.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.Fragments.FoldingCell;
import com.ralroRio.Interfaces.OnInvoiceItemClick;
import com.ralroRio.Model.JobData;
import com.ralroRio.R;
import com.ralroRio.Utils.AppPreference;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class UnbuilledAdapter extends RecyclerView.Adapter<UnbuilledAdapter.ViewHolder> {

    OnInvoiceItemClick onInvoiceItemClick;
    AppPreference appPreference;
    BookingInvoiceAdapter bookingInvoiceAdapter;


    /**
     * positions of the cells that are currently unfolded
     */
    private HashSet<Integer> unfoldedIndexes = new HashSet<>();

    /**
     * Starts empty and is replaced, not emptied, by clear. Both binding and unfoldedIndexes use
     * indexes into this list.
     */
    private List<JobData.Datum> jobList;
    Activity activity;

    /**
     * Scratch values reused across binds. onBindViewHolder resets both before it reads a record's
     * cleaners.
     */
    String maidimage;
    String maidname;

    public UnbuilledAdapter(Activity activity, AppPreference appPreference) {
        this.jobList = new ArrayList<>();
        this.activity = activity;
        this.appPreference = appPreference;
        this.onInvoiceItemClick = onInvoiceItemClick;
    }

    public void addAll(ArrayList<JobData.Datum> jobData) {
        for (JobData.Datum job : jobData) {
            add(job);
        }
    }

    /**
     * When the list holds more than one record, only the new last slot is announced; for example,
     * the third add notifies index 2. The first add into an empty list falls back to a full
     * refresh.
     */
    public void add(JobData.Datum jobData) {
        jobList.add(jobData);
        if (jobList.size() > 1) {
            notifyItemInserted(jobList.size() - 1);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * A fresh empty list replaces the old one, so any caller still holding the previous list
     * object keeps its contents. unfoldedIndexes is left as it is.
     */
    public void clear() {
        jobList = new ArrayList<>();
        jobList.clear();
        notifyDataSetChanged();
    }

    /**
     * Inflating with attachToRoot false lets the RecyclerView attach the cell itself. The cast
     * holds only while the root element of item_invoice is a FoldingCell.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // get cell from layout
        FoldingCell cell = (FoldingCell) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invoice, parent, false);
        return new ViewHolder(cell);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        // parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on
        // anything else. A bad stored colour therefore fails the bind of every row.
        viewHolder.btnPay.setTextColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        viewHolder.titleLayout.setBackgroundColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        viewHolder.contentTitle.setBackgroundColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        viewHolder.contentpdfTitle.setBackgroundColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        viewHolder.contentPdf.setBackgroundColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        viewHolder.contentNameView.setTextColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        viewHolder.contentFromBadge.setText("Reference No.");
        Date date = null;
        //changing date format
        String pass_date = jobList.get(position).bookingDate;
        // bookingDate must read day-month-year with dashes. A parse failure is only printed, date
        // stays null, and the day, month and year are left blank.
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        try {
            date = formatter.parse(pass_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat sdf = new SimpleDateFormat("dd"); // for date
        String dats = date == null ? "" : sdf.format(date);
        SimpleDateFormat sdf1 = new SimpleDateFormat("MMMM"); // for month
        String mnth = date == null ? "" : sdf1.format(date);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy"); // for year
        String yers = date == null ? "" : sdf2.format(date);
        viewHolder.llFixDate.setVisibility(View.VISIBLE);
        viewHolder.rvBookingDetails.setVisibility(View.GONE);

        // Only the letters "AED" are removed, so "AED 150" becomes " 150" with its leading space,
        // and textaedamt later puts "AED " back in front. The call also requires price to be
        // non-null.
        String price = (jobList.get(position).price).replace("AED", "");

        viewHolder.btnPay.setText(jobList.get(position).bookingStatus);
        viewHolder.btnPay1.setText("Selected");
        viewHolder.titleTimeLabel1.setText(price);
        // With a parsed date, the label reads the two-digit day, the suffix "th", the full month
        // name and the four-digit year. Without one, only "th" and the spaces remain.
        viewHolder.titleDateLabel1.setText(dats + "th " + mnth + " " + yers);
        viewHolder.titleDateLabel.setText(price);
        viewHolder.titleDateLabel.setText(dats + "th " + mnth + " " + yers);
        viewHolder.textaedamt.setText("AED " + price);
        viewHolder.bookingDate.setText(dats + "th " + mnth + " " + yers);

        viewHolder.invoiceNumber.setText(jobList.get(position).refnum);
        viewHolder.bookingTime.setText(jobList.get(position).time);

        // Each pass overwrites the same two fields, so after the loop they hold the last cleaner's
        // avatar and name. They start from no name and "noimage" for every row, so a booking
        // without cleaners shows neither the previous row's cleaner nor a null.
        maidimage = "noimage";
        maidname = "";
        for (int i = 0; i < jobList.get(position).cleaners.size(); i++) {
            maidimage = jobList.get(position).cleaners.get(i).maidsAvathar;
            maidname = jobList.get(position).cleaners.get(i).maidsName;
        }
        viewHolder.contentNameView.setText(maidname);
        // equalsIgnoreCase needs maidimage to be non-null, so a cleaner entry with a null avatar
        // throws here. "noimage" in any letter case selects the bundled placeholder drawable;
        // anything else is handed to Glide as the image source. Both branches keep source and
        // result in Glide's disk cache.
        if (maidimage.equalsIgnoreCase("noimage")) {
            Glide.with(activity)
                    .load(R.drawable.img_profile)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.contentAvatar);
        } else {
            Glide.with(activity)
                    .load(maidimage)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.contentAvatar);
        }
        // A recycled cell takes the recorded fold state of the position it now shows.
        if (unfoldedIndexes.contains(position))
            viewHolder.foldview.unfold(true);
        else
            viewHolder.foldview.fold(true);
    }

    @Override
    public int getItemCount() {
        return jobList.size();
    }

    /**
     * Flips the recorded state for one position: if the position is present it counts as open and
     * is removed; if absent it counts as closed and is added. Nothing rebinds here;
     * onBindViewHolder reads the stored state the next time it binds that position.
     */
    public void registerToggle(int position) {
        if (unfoldedIndexes.contains(position))
            registerFold(position);
        else
            registerUnfold(position);
    }

    public void registerFold(int position) {
        unfoldedIndexes.remove(position);
    }

    public void registerUnfold(int position) {
        unfoldedIndexes.add(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.booking_date)
        RegularTextview bookingDate;
        @BindView(R.id.booking_time)
        RegularTextview bookingTime;
        @BindView(R.id.llFixDate)
        LinearLayout llFixDate;
        @BindView(R.id.content_request_btn)
        RegularTextview contentRequestBtn;
        @BindView(R.id.title_to_addre)
        RegularTextview titleToAddre;
        @BindView(R.id.title_time_label1)
        RegularTextview titleTimeLabel1;
        @BindView(R.id.title_date_label1)
        RegularTextview titleDateLabel1;
        @BindView(R.id.contentTitle)
        RelativeLayout contentTitle;
        @BindView(R.id.btn_pay1)
        RegularTextview btnPay1;
        @BindView(R.id.itemonclick)
        LinearLayout itemonclick;
        @BindView(R.id.pdfimage)
        ImageView pdfimage;
        @BindView(R.id.contentPdf)
        RelativeLayout contentPdf;
        @BindView(R.id.rvBookingDetails)
        RecyclerView rvBookingDetails;
        @BindView(R.id.textaed)
        RegularTextview textaed;
        @BindView(R.id.textaedamt)
        RegularTextview textaedamt;
        @BindView(R.id.contentpdfTitle)
        RelativeLayout contentpdfTitle;


        @BindView(R.id.titleLayout)
        RelativeLayout titleLayout;
        @BindView(R.id.btn_pay)
        RegularTextview btnPay;
        @BindView(R.id.title_date_label)
        RegularTextview titleDateLabel;
        @BindView(R.id.btn_reselceted)
        RegularTextview btnReselceted;
        @BindView(R.id.title_to_address)
        RegularTextview titleToAddress;
        @BindView(R.id.llMaidProfile)
        LinearLayout llMaidProfile;
        @BindView(R.id.content_deadline_badge)
        RegularTextview contentDeadlineBadge;
        @BindView(R.id.content_name_view)
        RegularTextview contentNameView;
        @BindView(R.id.content_delivery_date_badge)
        RegularTextview contentDeliveryDateBadge;
        @BindView(R.id.content_from_badge)
        RegularTextview contentFromBadge;
        @BindView(R.id.foldview)
        FoldingCell foldview;
        @BindView(R.id.content_title_time_label)
        RegularTextview contentTitleTimeLabel;
        @BindView(R.id.invoice_number)
        RegularTextview invoiceNumber;

        @BindView(R.id.content_avatar)
        CircleImageView contentAvatar;


        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before the listener fires or any bind uses the fields, since it fills all
            // thirty of them from itemView.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                // toggle cell
                @Override
                public void onClick(View v) {
                    ((FoldingCell) itemView).toggle(false);
                    // The position is read when the tap happens, not fixed when the holder is
                    // created, because the same holder is recycled across positions.
                    registerToggle(getAdapterPosition());
                }
            });
        }
    }
}
