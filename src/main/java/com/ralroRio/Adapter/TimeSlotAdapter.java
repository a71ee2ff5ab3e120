/*
 * Shows the time slots for one date as item_time_slot rows and styles each row by its state. The
 * slot stored for that date in DatabaseHelper is filled with a company colour from AppPreference.
 * A slot whose status contains "Disabled" gets a disabled border and only shows a toast when
 * tapped, and every other slot gets the normal border. userFromGuestSet chooses between the
 * getGuestBooking and getBooking lookups, and setSelectedDate supplies the date, so both are read
 * at bind time. Taps on selectable slots reach OnItemClickListner with the position and an empty
 * tag.
 */
package com.ralroRio.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.Interfaces.OnItemClickListner;
import com.ralroRio.Model.BookingSelection;
import com.ralroRio.Model.GuestBookingData;
import com.ralroRio.Model.TimeSlot;
import com.ralroRio.R;
import com.ralroRio.SqliteDb.DatabaseHelper;
import com.ralroRio.Utils.AppPreference;

import java.util.ArrayList;
import java.util.List;

public class TimeSlotAdapter extends RecyclerView.Adapter<TimeSlotAdapter.CategoryGridHolder> {

    private List<TimeSlot.SlotClas> list = new ArrayList<>();
    private OnItemClickListner onItemClickListner;
    private Activity activity;
    private AppPreference appPreference;
    /**
     * Defaults to false, so binding uses getBooking unless userFromGuestSet(true) has been called.
     */
    private boolean isfromGuest = false;
    /**
     * Passed unchanged to the DatabaseHelper lookup on every bind. It stays null until
     * setSelectedDate is called.
     */
    private String selectedDate;
    private DatabaseHelper databaseHelper;


    public TimeSlotAdapter(Activity activity, AppPreference appPreference, OnItemClickListner onItemClickListner) {
        this.activity = activity;
        this.appPreference = appPreference;
        this.onItemClickListner = onItemClickListner;
        // One helper per adapter, built with the activity as its context and queried on each bind.
        databaseHelper = new DatabaseHelper(activity);
    }

    public void userFromGuestSet(boolean isfromGuest) {
        this.isfromGuest = isfromGuest;
    }

    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    public void addAll(List<TimeSlot.SlotClas> list) {
        this.list = list;
        // Rebinds every row, which also re-reads the stored booking for the current selectedDate.
        notifyDataSetChanged();
    }

    public List<TimeSlot.SlotClas> getList() {
        return list;
    }

    public void newList() {
        // Not followed by a notify call, so rows already on screen stay until the next addAll.
        list = new ArrayList<>();
    }

    @Override
    public CategoryGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_slot, parent, false);
        return new CategoryGridHolder(mView);
    }

    @Override
    public void onBindViewHolder(CategoryGridHolder holder, final int position) {

        // The guest and non-guest branches differ only in which stored record and which colour
        // they use. Inside each branch, the order of the three checks decides which state wins.
        if (isfromGuest) {
            // Queried once per bound row, so n visible slots cost n lookups of the same date.
            GuestBookingData guestBookingData = databaseHelper.getGuestBooking(selectedDate);
            // Checked before the disabled status, so the stored slot stays highlighted and
            // clickable even if its status contains "Disabled". equals needs an exact match:
            // stored "10:00 AM" matches a row time of "10:00 AM" but not "10:00".
            if (guestBookingData != null && guestBookingData.getTimeslot().equals(list.get(position).time)) {
                // setBackgroundColor replaces any border drawable left from a recycled row.
                // Color.parseColor throws IllegalArgumentException if the stored string is not a
                // colour such as #RRGGBB.
                holder.tvTime.setBackgroundColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
                holder.tvTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends the position captured at bind time with an empty tag. StateAdapter
                        // uses "neighbour" on the same interface.
                        onItemClickListner.OnItemClick(position, "");
                    }
                });
            } else if (list.get(position).timeStatus.contains("Disabled")) {

                // Every branch sets both the background and the click listener because holders are
                // reused. Leaving either out would keep the look or the tap action of the row
                // previously shown in this holder.
                holder.tvTime.setBackground(activity.getResources().getDrawable(R.drawable.slottime_disable_border));
                holder.tvTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is never called for a disabled slot, so the caller never
                        // learns of the tap.
                        Toast.makeText(activity, "Sorry, No crew available!", Toast.LENGTH_LONG).show();

                    }
                });


            } else {
                holder.tvTime.setBackground(activity.getResources().getDrawable(R.drawable.slottime_border));
                holder.tvTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClickListner.OnItemClick(position, "");
                    }
                });
            }


        } else {
            // Same three checks as the guest branch, but run against the getBooking record and its
            // time_slot value.
            BookingSelection bookingData = databaseHelper.getBooking(selectedDate);
            if (bookingData != null && bookingData.getTime_slot().equals(list.get(position).time)) {
                // Highlights with getCompanyTeritiryColor, whereas the guest branch uses
                // getCompanyPrimaryColor, so the two flows show different fills.
                holder.tvTime.setBackgroundColor(Color.parseColor(appPreference.getCompanyTeritiryColor()));
                holder.tvTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClickListner.OnItemClick(position, "");
                    }
                });
            } else if (list.get(position).timeStatus.contains("Disabled")) {

                holder.tvTime.setBackground(activity.getResources().getDrawable(R.drawable.slottime_disable_border));

                holder.tvTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(activity, "Sorry, No crew available!", Toast.LENGTH_LONG).show();

                    }
                });


            } else {
                holder.tvTime.setBackground(activity.getResources().getDrawable(R.drawable.slottime_border));
                holder.tvTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClickListner.OnItemClick(position, "");
                    }
                });
            }

        }

        // Runs after every branch, so a recycled row always shows its own time whatever its state.
        holder.tvTime.setText(list.get(position).time);

    }


    @Override
    public int getItemCount() {

        // Counts the list as it stands, including an empty list left by newList before any notify
        // call.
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

    public class CategoryGridHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTime)
        RegularTextview tvTime;

        public CategoryGridHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
