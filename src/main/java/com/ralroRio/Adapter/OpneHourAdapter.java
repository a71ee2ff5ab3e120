/*
 * Shows a day's time slots as tappable rows, highlighting the slot already booked for the selected
 * date and marking slots flagged as disabled. Callers set guest mode and the selected date, then
 * pass slots to addAll, which refreshes the list. The two setters do not refresh, so they only
 * take effect on the next bind. Each bind reads the booking stored locally under the selected
 * date, from the guest table in guest mode and the regular one otherwise. Taps on booked or
 * bookable rows go to the item click listener with the row position.
 */
package com.ralroRio.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.Interfaces.OnItemClickListner;
import com.ralroRio.Model.BookingSelection;
import com.ralroRio.Model.GuestBookingData;
import com.ralroRio.Model.OpenHours;
import com.ralroRio.R;
import com.ralroRio.SqliteDb.DatabaseHelper;
import com.ralroRio.Utils.AppPreference;

import java.util.ArrayList;
import java.util.List;

public class OpneHourAdapter extends RecyclerView.Adapter<OpneHourAdapter.CategoryGridHolder> {
    private Activity activity;
    private List<OpenHours.TimeSlot> list=new ArrayList<>();
    private OnItemClickListner onItemClickListner;
    private String selectedDate;
    /**
     * Chooses which stored booking the bind step reads and which company color marks the booked
     * row; false until userFromGuestSet changes it.
     */
    private boolean isfromGuest=false;
    private DatabaseHelper databaseHelper;
    private AppPreference appPreference;

    public void userFromGuestSet(boolean isfromGuest)
    {
        this.isfromGuest=isfromGuest;
    }

    public OpneHourAdapter(Activity activity, AppPreference appPreference,OnItemClickListner onItemClickListner) {
        this.activity = activity;
        this.appPreference=appPreference;
        this.onItemClickListner=onItemClickListner;
        // The helper is created once here and then queried on every bind, once per visible row.
        databaseHelper=new DatabaseHelper(activity);
    }


    public void setSelectedDate(String date)
    {
        this.selectedDate=date;
    }

    /**
     * Stores the caller's list by reference rather than a copy, so getList returns that same
     * object; notifyDataSetChanged then rebinds every row.
     */
    public void addAll(List<OpenHours.TimeSlot> value)
    {
        this.list=value;
        notifyDataSetChanged();
    }


    public List<OpenHours.TimeSlot> getList()
    {
        return list;
    }

    /**
     * Swaps in an empty list without notifying, so rows already on screen stay until the next
     * refresh.
     */
    public void newList()
    {
        this.list=new ArrayList<>();
    }





    @NonNull
    @Override
    public OpneHourAdapter.CategoryGridHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_slot, parent, false);
        return new OpneHourAdapter.CategoryGridHolder(view);
    }

    @Override
    public void onBindViewHolder(OpneHourAdapter.CategoryGridHolder holder, final int position) {



        // Every branch sets both the background and the click listener, because a recycled holder
        // would otherwise keep the look and handler of the row it showed before.
        if(isfromGuest) {
            GuestBookingData bookingData=databaseHelper.getGuestBooking(selectedDate);
            // A row counts as booked only when its time string equals the stored slot exactly; a
            // null booking means nothing is stored for the selected date.
            if(bookingData!=null && bookingData.getTimeslot().equals(list.get(position).time)) {
                // The stored color must be a string Color.parseColor accepts, such as #RRGGBB,
                // otherwise it throws IllegalArgumentException.
                holder.tvTime.setBackgroundColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
                holder.tvTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListner.OnItemClick(position,"");
                    }
                });
            }else {

                // Disabled slots still respond to taps, but they only show a toast and never reach
                // the item click listener.
                if(list.get(position).disable) {
                    holder.tvTime.setBackground(activity.getResources().getDrawable(R.drawable.slottime_disable_border));
                    holder.tvTime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(activity,"Sorry, No crew available",Toast.LENGTH_SHORT).show();
                        }
                    });
                }else {
                    holder.tvTime.setBackground(activity.getResources().getDrawable(R.drawable.slottime_border));
                    holder.tvTime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClickListner.OnItemClick(position,"");
                        }
                    });
                }

            }
        }
        else {

            // Same decision as the guest branch, but against the regular booking record and using
            // the tertiary company color for the booked row.
            BookingSelection bookingSelection=databaseHelper.getBooking(selectedDate);


            if(bookingSelection!=null && bookingSelection.getTime_slot().equals(list.get(position).time)) {
                holder.tvTime.setBackgroundColor(Color.parseColor(appPreference.getCompanyTeritiryColor()));
                holder.tvTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListner.OnItemClick(position,"");
                    }
                });
            }else {

                if(list.get(position).disable) {
                    holder.tvTime.setBackground(activity.getResources().getDrawable(R.drawable.slottime_disable_border));
                    holder.tvTime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(activity,"Sorry, No crew available",Toast.LENGTH_SHORT).show();
                        }
                    });
                }else {
                    holder.tvTime.setBackground(activity.getResources().getDrawable(R.drawable.slottime_border));
                    holder.tvTime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClickListner.OnItemClick(position,"");
                        }
                    });
                }


            }


        }


        // The text is set after the branches so every row shows its time whatever state it is in.
        holder.tvTime.setText(list.get(position).time);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Holds the single time view, bound by ButterKnife when the holder is built.
     */
    public class CategoryGridHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTime)
        RegularTextview tvTime;

        public CategoryGridHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
