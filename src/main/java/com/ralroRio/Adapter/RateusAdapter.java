/*
 * Lists completed bookings so the user can rate each maid. Each row shows the weekday, day and
 * month, the start and end time, the maid's name and photo, and any rating and comment already
 * given. Rows are appended through add or addAll and all removed at once by clear. Each bind
 * formats the booking's date and times, loads the avatar with Glide and restores the saved rating
 * and comment. The comment link, the rating bar and the row container are all wired to one
 * callback that receives the maid booking id and the row position, leaving the rating flow to the
 * caller.
 */
package com.ralroRio.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.card.MaterialCardView;
import com.ralroRio.CustomViews.Textviews.BoldTextview;
import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.Interfaces.onAddCommentClick;
import com.ralroRio.Model.RateData;
import com.ralroRio.R;
import com.ralroRio.Utils.AppPreference;
import com.ralroRio.Utils.Constant;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RateusAdapter extends RecyclerView.Adapter<RateusAdapter.ViewHolder> {

    private static final String TAG = "RateAdapater";

    Activity activity;
    private List<RateData.Completed> list = new ArrayList<>();


    public RateusAdapter(Activity activity, onAddCommentClick addCommentClick) {

        this.activity = activity;
        this.addCommentClick = addCommentClick;
    }

    onAddCommentClick addCommentClick;

    /**
     * Adds items one at a time, so each one goes through the notification logic in add.
     */
    public void addAll(ArrayList<RateData.Completed> objects) {
        for (RateData.Completed object : objects)
            add(object);

    }

    public void add(RateData.Completed objects) {
        list.add(objects);
        // From the second item on, only the new last position is announced, for example index 2
        // after the third add; the first item triggers a full refresh instead.
        if (list.size() > 1)
            notifyItemInserted(list.size() - 1);
        else
            notifyDataSetChanged();
    }

    public void clear() {
        // Replaces the held list with a new empty one and redraws all rows.
        list = new ArrayList<>();
        list.clear();
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rateus_dashboard, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int pos) {

        String itemStartTime = list.get(pos).bookingItemsStartTime;
        String itemEndTime = list.get(pos).bookingItemsEndTime;
        String date = list.get(pos).bookingItemsDate;

        // Times are expected as colon-separated parts with hours first and minutes second. For
        // example, 09:30:00 splits into 09, 30 and 00 and is shown as 09:30. A value needs at
        // least one colon to supply the minutes part.
        String startTime = itemStartTime.substring(itemStartTime.lastIndexOf(":") + 1);
        String[] splitedStartTime = itemStartTime.split(":");
        String startHours = splitedStartTime[0]; //It will take first as hours
        String startMint = splitedStartTime[1]; // It will take second as minutes


        String endTime = itemEndTime.substring(itemEndTime.lastIndexOf(":") + 1);
        String[] splitedEndTime = itemEndTime.split(":");
        String endHours = splitedEndTime[0]; //It will take first as hours
        String endMint = splitedEndTime[1]; // It will take second as minutes


        // date formate
        Date parsedDate = null;
        // The stored date is read as year-month-day with dashes. The parsed Date then feeds three
        // formatters, for the full weekday name, the two-digit day and the full month name, all in
        // the device's default locale.
        SimpleDateFormat database_formate = new SimpleDateFormat("yyyy-MM-dd");
        try {
            parsedDate = database_formate.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat dayName = new SimpleDateFormat("EEEE");
        String getDayName = dayName.format(parsedDate);

        SimpleDateFormat current_dateFormate_date = new SimpleDateFormat("dd");
        String getDate = current_dateFormate_date.format(parsedDate);

        SimpleDateFormat current_dateFormate_month = new SimpleDateFormat("MMMM");
        String getMonth = current_dateFormate_month.format(parsedDate);

        // A preference reader is built on every bind to fetch the company primary color for the
        // weekday text.
        AppPreference appPreference = new AppPreference(activity);

        holder.tvWeekDay.setTextColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));

        holder.tvMaidName.setText(list.get(pos).maidsName);
        holder.tvWeekDay.setText(getDayName.toUpperCase());
        // The day number is always followed by the literal th and then the full month name.
        holder.tvDate.setText(getDate + "th " + getMonth);
        holder.tvTime.setText(startHours + ":" + startMint + " - " + endHours + ":" + endMint);

        if (list.get(pos).maidsAvathar.equalsIgnoreCase("noimage")) {

            Glide.with(activity)
                    .load(R.drawable.maidimg)
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ivProfile);
        }


        // The default maid picture is used when the avatar field is noimage in any letter case, or
        // empty. Otherwise the field is appended to Constant.maidURL to form the image address.
        // Glide first shows a half-size thumbnail and caches images on disk.
        if (list.get(pos).maidsAvathar.equalsIgnoreCase("noimage")) {

            Glide.with(activity)
                    .load(R.drawable.maidimg)
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ivProfile);

        } else if (list.get(pos).maidsAvathar.equalsIgnoreCase("")) {


            Glide.with(activity)
                    .load(R.drawable.maidimg)
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ivProfile);
        } else {
            Glide.with(activity)
                    .load(Constant.maidURL + list.get(pos).maidsAvathar)
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ivProfile);
        }

        /*to make the rating bar editable*/
        holder.ratingBar.setFocusable(true);
        holder.ratingBar.setIsIndicator(false);

        /*to tint the filled stars of the rating bar*/
        LayerDrawable stars = (LayerDrawable) holder.ratingBar.getProgressDrawable();
        // Layer 2 of a rating bar's progress LayerDrawable is the filled-star layer; SRC_ATOP
        // paints white only over the star pixels.
        stars.getDrawable(2).setColorFilter(activity.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

        String rating = list.get(pos).bookingItemMaidsRatings;
        String comments = list.get(pos).bookingItemMaidsComments;
        String id = list.get(pos).bookingItemMaidsId;

        // When the item carries a maid booking id, the saved rating and comment are shown; the
        // rating must be a numeric string such as 4.5 for parseFloat.
        if (id!=null &&id.equalsIgnoreCase(list.get(pos).bookingItemMaidsId)) {
            holder.ratingBar.setRating(Float.parseFloat(rating));
            holder.tvAddComment.setText(comments);
        }


        // Tapping the add link, changing the rating or tapping the row all call the same callback
        // with the maid booking id and position, so the caller decides what to open.
        holder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e(TAG, "onClick: add comment ");

                addCommentClick.onClick(list.get(pos).bookingItemMaidsId,pos);
            }
        });

        holder.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                Log.e(TAG, "onClick: add rating ");
                // The setRating call during binding fires this listener with fromUser false,
                // including a listener left from an earlier bind of a recycled holder. This check
                // keeps those calls out, so only user changes reach the callback.
                if(fromUser)
                addCommentClick.onClick(list.get(pos).bookingItemMaidsId,pos);

            }
        });

        holder.llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e(TAG, "onClick: add comment ");

                addCommentClick.onClick(list.get(pos).bookingItemMaidsId,pos);


            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the views of one rating row, bound by ButterKnife when the holder is built.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvWeekDay)
        BoldTextview tvWeekDay;
        @BindView(R.id.ivProfile)
        CircleImageView ivProfile;
        @BindView(R.id.tvDate)
        RegularTextview tvDate;
        @BindView(R.id.tvTime)
        RegularTextview tvTime;
        @BindView(R.id.tvMaidName)
        RegularTextview tvMaidName;
        @BindView(R.id.llContainer)
        LinearLayout llContainer;
        @BindView(R.id.cvRateUs)
        MaterialCardView cvRateUs;

        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        @BindView(R.id.tvAddComment)
        RegularTextview tvAddComment;
        @BindView(R.id.tvAdd)
        RegularTextview tvAdd;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
