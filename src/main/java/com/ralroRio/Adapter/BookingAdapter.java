/*
 * RecyclerView adapter for guest booking rows, whose recurrence type, hourly rate and hour count
 * come from the single booking stored in DatabaseHelper, while each row's surcharge, time slot and
 * date come from its own GuestBookingData. setData reloads those shared values in the constructor
 * and on every addAll, and formetValue and getEndTime are borrowed from the hosting activity,
 * which must therefore be a BaseActivity.
 */
package com.ralroRio.Adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.CustomViews.Textviews.SemiBoldTextview;
import com.ralroRio.Model.GuestBookingData;
import com.ralroRio.Model.GuestBookingSingleData;
import com.ralroRio.R;
import com.ralroRio.SqliteDb.DatabaseHelper;
import com.ralroRio.Utils.AppPreference;
import com.ralroRio.Utils.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BookingAdapter extends RecyclerView.Adapter<BookingAdapter.BookingHolder> {

    private List<GuestBookingData> list = new ArrayList<>();
    private Activity activity;
    /**
     * Stays "" and rec_charge stays "0" when no single booking is stored.
     */
    private String rec_tye = "";
    private String rec_charge = "0";
    private DatabaseHelper databaseHelper;
    private int selectedHour = 0;
    private AppPreference appPreference;

    public BookingAdapter(Activity activity) {
        this.activity = activity;
        databaseHelper = new DatabaseHelper(activity);
        setData();
        appPreference=new AppPreference(activity);
    }

    /**
     * When getSingleBooking returns null the previous values are kept, not reset.
     */
    public void setData() {
        GuestBookingSingleData bookingSingleData = databaseHelper.getSingleBooking();
        if (bookingSingleData != null) {
            rec_tye = bookingSingleData.getRecurrenceType();
            rec_charge = bookingSingleData.getRechrrenceCharge();
            selectedHour = bookingSingleData.getSelectedHour();
        }
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to it show up in
     * the adapter.
     */
    public void addAll(List<GuestBookingData> mc) {
        list = mc;
        setData();
        notifyDataSetChanged();
    }

    public List<GuestBookingData> getList() {
        return list;
    }

    /**
     * Replaces the list without any notify call.
     */
    public void newList() {
        list = new ArrayList<>();
    }

    @Override
    public BookingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_guest_booking, parent, false);

        return new BookingHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BookingHolder holder, int position) {
        // Every row shows the same type and rate, taken from the stored booking, not from the row.
        holder.tvBookingType.setText(rec_tye);
        // With a surcharge of "10" the text reads formetValue(rec_charge) followed by "/hrs
        // (+10)%".
        holder.tvBookingPrice.setText(((BaseActivity)activity).formetValue(rec_charge)+ "/hrs (+"+ list.get(position).getSubcharges()+")%");
        // The end time comes from getEndTime using the row's start slot and the shared
        // selectedHour.
        holder.tvTimeSlot.setText(list.get(position).getTimeslot() + "-" + ((BaseActivity) activity).getEndTime(list.get(position).getTimeslot(), selectedHour));
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");

        // A date in "yyyy-MM-dd" is shown as "dd MMM yyyy"; if parsing fails the date view keeps
        // whatever text the reused holder last had.
        try {
            Date mDate = formater.parse(list.get(position).getSelectedDate());
            SimpleDateFormat simpleformater = new SimpleDateFormat("dd MMM yyyy");
            holder.tvBookingDate.setText(simpleformater.format(mDate));
        } catch (Exception e) {
            Log.e("Exception = ", e.getMessage());

        }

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
     * tvYourPlace and tvCountCleaners are bound but not set by onBindViewHolder.
     */
    public class BookingHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvYourPlace)
        SemiBoldTextview tvYourPlace;
        @BindView(R.id.tvCountCleaners)
        RegularTextview tvCountCleaners;
        @BindView(R.id.tvBookingType)
        RegularTextview tvBookingType;
        @BindView(R.id.tvBookingPrice)
        RegularTextview tvBookingPrice;
        @BindView(R.id.tvBookingDate)
        RegularTextview tvBookingDate;
        @BindView(R.id.tvTimeSlot)
        RegularTextview tvTimeSlot;

        public BookingHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
