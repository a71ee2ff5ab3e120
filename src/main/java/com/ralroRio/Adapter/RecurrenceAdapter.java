/*
 * Lists recurrence options as chips, highlighting the one whose type matches the recurrence type
 * of the single guest booking in the local database. addAll swaps in the list and reads that
 * stored type; each bind tints the chip with the company primary colour and white text when it
 * matches, or a fixed grey with primary-colour text otherwise, and labels it with type, currency,
 * formatted hourly rate and "/hr". A tap reports the position to the listener, then rereads the
 * stored type and redraws every row, so the highlight follows what the listener saved.
 */
package com.ralroRio.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.Interfaces.OnItemClickListner;
import com.ralroRio.Model.GuestBookingSingleData;
import com.ralroRio.Model.Recurrence;
import com.ralroRio.R;
import com.ralroRio.SqliteDb.DatabaseHelper;
import com.ralroRio.Utils.AppPreference;
import com.ralroRio.Utils.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class RecurrenceAdapter extends RecyclerView.Adapter<RecurrenceAdapter.CategoryGridHolder> {
    private static final String TAG = "TestAdapter";
    private List<Recurrence.Datum> list = new ArrayList<>();
    private Activity activity;
    private AppPreference appPreference;
    private OnItemClickListner onItemClickListner;
    private DatabaseHelper databaseHelper;
    /**
     * Recurrence type of the stored guest booking; it stays null until addAll runs, and null
     * matches no row, so nothing is highlighted.
     */
    private String rec_Type;

    public RecurrenceAdapter(Activity activity, AppPreference appPreference, OnItemClickListner listner) {
        this.activity = activity;
        this.appPreference = appPreference;
        this.onItemClickListner = listner;
        databaseHelper = new DatabaseHelper(activity);
    }

    public void addAll(List<Recurrence.Datum> list) {
        // The caller's list is kept by reference, not copied, and getList returns that same
        // object.
        this.list = list;
        GuestBookingSingleData guestBookingSingleData = databaseHelper.getSingleBooking();
        // With no stored booking the type becomes an empty string, which only matches a row whose
        // rectype is also empty.
        if (guestBookingSingleData==null){
            rec_Type="";
        }
        else {
            rec_Type = guestBookingSingleData.getRecurrenceType();
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CategoryGridHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater mInflator = LayoutInflater.from(viewGroup.getContext());

        return new CategoryGridHolder(mInflator.inflate(R.layout.item_recurrence, viewGroup, false));
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull CategoryGridHolder holder, final int position) {

        // Exact, case-sensitive string match; both branches set a tint and a text colour, so a
        // recycled chip never keeps the previous row's look.
        if (rec_Type != null && rec_Type.equals(list.get(position).rectype)){
            Drawable drawable = holder.tvRecurrenceName.getBackground();
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(drawable, Color.parseColor(appPreference.getCompanyPrimaryColor()));
            holder.tvRecurrenceName.setTextColor(Color.WHITE);
        }else {
            Drawable drawable = holder.tvRecurrenceName.getBackground();
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(drawable, Color.parseColor("#f2f2f2"));
            holder.tvRecurrenceName.setTextColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        }

        // The activity must be a BaseActivity for this cast; the label joins rectype, " - ", the
        // currency, the formatted rateWithec and "/hr".
        String recurrence = (list.get(position).rectype) + " - " + appPreference.getCurrency() + ((BaseActivity) activity).formetValue(list.get(position).rateWithec) + "/hr";

        holder.tvRecurrenceName.setText(recurrence);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first so whatever it stores is what the reread below sees;
                // position is the one captured when this row was bound.
                onItemClickListner.OnItemClick(position,"");
                GuestBookingSingleData guestBookingSingleData = databaseHelper.getSingleBooking();
                rec_Type = guestBookingSingleData==null?"":guestBookingSingleData.getRecurrenceType();
                // A full refresh is needed because both the previously highlighted row and the new
                // one change.
                notifyDataSetChanged();
            }
        });
    }

    public List<Recurrence.Datum> getList() {
        return list;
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


    public class CategoryGridHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tvRecurrenceName)
        RegularTextview tvRecurrenceName;

        public CategoryGridHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
