/*
 * Lists jobs as folding invoice cards, one JobData.Datum per row. Items arrive through add or
 * addAll. Each bind paints the card in the company primary color from AppPreference, formats the
 * booking date and price, and shows the last cleaner's name and avatar through Glide. Which cards
 * are open is kept in a set of positions: the row's click handler toggles the FoldingCell and
 * records the change, and onBindViewHolder reapplies that set so recycled cells match their
 * positions.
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

public class FutureJobAdapter extends RecyclerView.Adapter<FutureJobAdapter.ViewHolder> {
    /**
     * Positions whose card is open; a position absent from the set is shown folded. Entries are
     * adapter positions, not item identities.
     */
    private HashSet<Integer> unfoldedIndexes = new HashSet<>();
    private List<JobData.Datum> jobList = new ArrayList<>();
    Activity activity;
    AppPreference appPreference;
    /**
     * Working values shared by all binds; each bind resets them before use.
     */
    String maidimage;
    String maidname;

    public FutureJobAdapter(Activity activity, AppPreference appPreference) {
        this.activity = activity;
        this.appPreference = appPreference;
    }

    /**
     * Items go through add one at a time, so a list of three sent to an empty adapter gives one
     * full refresh, then two single insert notices.
     */
    public void addAll(ArrayList<JobData.Datum> list) {
        for (JobData.Datum result : list) {
            add(result);
        }
    }

    public void add(JobData.Datum r) {
        jobList.add(r);
        // The first item triggers a full refresh; later ones announce just the new last index,
        // e.g. size 4 gives notifyItemInserted(3).
        if (jobList.size() > 1) {
            notifyItemInserted(jobList.size() - 1);
        } else {
            notifyDataSetChanged();
        }
    }

    public void clear() {
        // Installs a new empty list, then fully refreshes so every row is dropped.
        jobList = new ArrayList<>();
        jobList.clear();
        notifyDataSetChanged();
    }

    @Override
    public FutureJobAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of item_invoice must be a FoldingCell; the cast throws ClassCastException
        // otherwise, and the holder's click handler relies on the same cast.
        FoldingCell fc = (FoldingCell) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_invoice, parent, false);
        return new ViewHolder(fc);
    }

    @Override
    public void onBindViewHolder(FutureJobAdapter.ViewHolder viewHolder, final int position) {
        // Color.parseColor throws IllegalArgumentException when the stored company color is not a
        // color string such as #RRGGBB, so every bind needs a valid stored value.
        viewHolder.btnPay.setTextColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        viewHolder. titleLayout.setBackgroundColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        viewHolder.contentTitle.setBackgroundColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        viewHolder.contentpdfTitle.setBackgroundColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        viewHolder.contentPdf.setBackgroundColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        viewHolder.contentNameView.setTextColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        viewHolder.contentFromBadge.setText("Reference No.");
        String str = (jobList.get(position).bookingDate);
        // bookingDate must read dd-MM-yyyy; it is split into the day digits, the full month name
        // and the year, which are left blank when it does not parse.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        Date date = null;
        try {
            date = simpleDateFormat.parse(str);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        String day = date == null ? "" : new SimpleDateFormat("dd").format(date);
        String month = date == null ? "" : new SimpleDateFormat("MMMM").format(date);
        String year = date == null ? "" : new SimpleDateFormat("yyyy").format(date);
        // Every card shows the fixed date block and hides the nested booking list, so nothing from
        // an earlier binding of the recycled view is left showing.
        viewHolder.llFixDate.setVisibility(View.VISIBLE);
        viewHolder.rvBookingDetails.setVisibility(View.GONE);

        // Only the letters AED are dropped: a price of AED150 gives 150 and a label of AED 150,
        // while AED 150 keeps a leading space.
        String monney = (jobList.get(position).price).replace("AED", "");
        viewHolder.btnPay.setText(jobList.get(position).bookingStatus);
        viewHolder.btnPay1.setText("Selected");
        viewHolder.titleTimeLabel1.setText(monney);
        viewHolder.titleDateLabel1.setText(day + "th " + month + " " + year);
        viewHolder.titleDateLabel.setText(monney);
        viewHolder.titleDateLabel.setText(day + "th " + month + " " + year);
        viewHolder.textaedamt.setText("AED " + monney);
        // Date labels read day digits, th, month name and year; with an unparsed date the day,
        // month and year parts are empty.
        viewHolder.bookingDate.setText(day + "th " + month + " " + year);
        viewHolder.invoiceNumber.setText(jobList.get(position).refnum);
        viewHolder.bookingTime.setText(jobList.get(position).time);
        // Only the last cleaner's avatar and name survive the loop. Every row starts from no name
        // and "noimage", so a job without cleaners shows neither the previous row's cleaner nor a
        // null.
        maidimage = "noimage";
        maidname = "";
        for (int i = 0; i < jobList.get(position).cleaners.size(); i++) {
            maidimage = jobList.get(position).cleaners.get(i).maidsAvathar;
            maidname = jobList.get(position).cleaners.get(i).maidsName;

        }
        viewHolder.contentNameView.setText(maidname);
        // The check ignores case, so NOIMAGE also selects the bundled profile drawable; any other
        // value is handed to Glide as the image address.
        if (maidimage.equalsIgnoreCase("noimage")) {
            // DiskCacheStrategy.ALL keeps both the fetched source and the resized result on disk
            // for later rows.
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
     * Flips the open state recorded for one position; called after the cell has already been
     * toggled on screen.
     */
    public void registerToggle(int position) {
        if (unfoldedIndexes.contains(position))
            registerFold(position);
        else
            registerUnfold(position);
    }

    public void registerFold(int position) {
        // Set offers only remove(Object), so the int is boxed and removed by value.
        unfoldedIndexes.remove(position);

    }

    public void registerUnfold(int position) {
        unfoldedIndexes.add(position);

    }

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
            ButterKnife.bind(this, itemView);
            // Clicks on the whole card toggle it, then record the new state under the holder's
            // current adapter position, so the next bind of that position agrees with what the
            // user sees.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((FoldingCell) itemView).toggle(false);
                    registerToggle(getAdapterPosition());
                }
            });
        }
    }

}
