/*
 * Shows upcoming bookings in a RecyclerView, one card per booking with weekday, date, time range,
 * crew name and profile picture. Items arrive through add or addAll, which append to the backing
 * list and notify the view, and clear swaps in an empty list. Binding parses each booking's stored
 * date and times and loads its picture with Glide. A tap on a card moves the hosting
 * HomeActivity's pager off its first page, and a tap on any other page opens the cancel-booking
 * screen for that booking.
 */
package com.ralroRio.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.card.MaterialCardView;
import com.ralroRio.Activity.HomeActivity;
import com.ralroRio.CustomViews.Textviews.BoldTextview;
import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.Fragments.ClientBooking.CancelBookingFragment;
import com.ralroRio.Model.Upcoming;
import com.ralroRio.R;
import com.ralroRio.Utils.AppPreference;
import com.ralroRio.Utils.BaseActivity;
import com.ralroRio.Utils.Constant;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UpcomingAdapter extends RecyclerView.Adapter<UpcomingAdapter.ViewHolder> {
    /**
     * Host used for preferences, Glide and navigation; the click handlers cast it to HomeActivity
     * and BaseActivity, so it has to be both.
     */
    Activity activity;
    private List<Upcoming> upcomingList;

    public UpcomingAdapter(Activity activity) {
        this.upcomingList = new ArrayList<Upcoming>();
        this.activity=activity;
    }



    public void addAll(ArrayList<Upcoming> mcList) {
        for (Upcoming mc : mcList) {
            add(mc);
        }
    }

    public List<Upcoming> getList(){
        return upcomingList;
    }


    /**
     * When the list now holds more than one item, only the new last position is announced, e.g.
     * size 3 notifies position 2; for the first item the whole data set is refreshed.
     */
    public void add(Upcoming r) {
        upcomingList.add(r);
        if( upcomingList.size()>1){
            notifyItemInserted( upcomingList.size() - 1);
        }else{
            notifyDataSetChanged();
        }

    }

    /**
     * Assigns a new list instead of emptying the old one, so a list obtained earlier from getList
     * keeps its old contents.
     */
    public void clear() {
        upcomingList = new ArrayList<>();
        upcomingList.clear();
        notifyDataSetChanged();
    }




    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upcoming_dashboard, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        String startTime = upcomingList.get(position).bookingItemsStartTime;
        String endTime = upcomingList.get(position).bookingItemsEndTime;
        String bookingItemsDate = upcomingList.get(position).bookingItemsDate;
        int index = startTime.lastIndexOf(":");


        startTime.substring(index + 1);

        // Times are split on ':', so a value such as "09:30:00" gives hour "09" and minute "30"
        // and drops the seconds; a value needs at least one ':' for index 1 to exist.
        String[] startArr = startTime.split(":");
        String startHour = startArr[0];

        String startMin =startArr[1];

        index = endTime.lastIndexOf(":");

        endTime.substring(index + 1);

        String[] endArr = endTime.split(":");
        String endHour = endArr[0];

        String endMin = endArr[1];

        // bookingItemsDate is read as yyyy-MM-dd; the parsed Date then gives the full weekday
        // name, the two-digit day and the full month name below.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
             date = format.parse(bookingItemsDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat outSDF = new SimpleDateFormat("EEEE");
        String weekName = outSDF.format(date);
        String day = new SimpleDateFormat("dd").format(date);
        String month = new SimpleDateFormat("MMMM").format(date);
        // The weekday takes the company primary color stored in preferences, and Color.parseColor
        // throws if that string is not a valid color.
        holder.tvWeekDay.setTextColor(Color.parseColor(new AppPreference(activity).getCompanyPrimaryColor()));

        // The crew count is compared as text: exactly "1" shows the maid's name, and any other
        // value shows the fixed label "2 Crew".
        if(upcomingList.get(position).bookingItemsMaidsCnt.equals("1")){
            holder.tvMaidName.setText(upcomingList.get(position).getMaids_name());
        }else {
            holder.tvMaidName.setText("2 Crew");
        }
        holder.tvWeekDay.setText(weekName.toUpperCase());
        holder.tvDate.setText(day+"th"+ " "+month);
        holder.tvTime.setText(startHour+":"+startMin +" - "+endHour+":"+endMin);

        // An avatar of "noimage" in any letter case loads the bundled placeholder drawable; any
        // other value is appended to Constant.maidURL. Both requests show a half-size thumbnail
        // first and cache on disk.
        if(upcomingList.get(position).getMaids_avathar().equalsIgnoreCase("noimage")){
            Glide.with(activity).load(R.drawable.maidimg)
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ivProfile);
        }else {
            Glide.with(activity).load(Constant.maidURL+upcomingList.get(position).maids_avathar)
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ivProfile);
        }

        // On the first pager page a card tap only moves to page 1; on any other page it replaces
        // the content of R.id.llMain with a CancelBookingFragment built from this booking's id and
        // "event".
        holder.cvUpcoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( ((HomeActivity)activity).viewpager.getCurrentItem() == 0){
                    ((HomeActivity)activity).viewpager.setCurrentItem(1);
                }else {

                    ((BaseActivity)activity).replaceFragment(new CancelBookingFragment(upcomingList.get(position).bookingItemsId, "event"),R.id.llMain);
                }
            }
        });
        // A tap on the rest of the row only switches the page and never opens the cancel screen.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( ((HomeActivity)activity).viewpager.getCurrentItem() == 0){
                    ((HomeActivity)activity).viewpager.setCurrentItem(1);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return upcomingList.size();
    }

    /**
     * ButterKnife.bind in the constructor fills these fields from the item_upcoming_dashboard row
     * through UpcomingAdapter$ViewHolder_ViewBinding.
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
        @BindView(R.id.llcontainer)
        LinearLayout llcontainer;
        @BindView(R.id.cvUpcoming)
        MaterialCardView cvUpcoming;
        @BindView(R.id.llMain)
        LinearLayout llMain;


        public ViewHolder(View view) {

            super(view);

            ButterKnife.bind(this, view);

        }

    }

}
