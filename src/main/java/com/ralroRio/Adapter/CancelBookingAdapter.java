/*
 * Shows GetCancelBooking.MaidInfo entries as rows from item_cancel_booking, each with the maid's
 * name in tvName and the avatar loaded by Glide into the round ivProfileImage. The list is swapped
 * whole by addAll or newList. Unlike the building adapters, onBindViewHolder attaches no click
 * handler to the rows.
 */
package com.ralroRio.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.Interfaces.OnItemClickListner;
import com.ralroRio.Model.GetCancelBooking;
import com.ralroRio.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CancelBookingAdapter extends RecyclerView.Adapter<CancelBookingAdapter.CategoryGridHolder> {

    private Context activity;
    private List<GetCancelBooking.MaidInfo> list = new ArrayList<>();
    private OnItemClickListner onItemClickListner;


    public CancelBookingAdapter(Context activity, OnItemClickListner onItemClickListner) {
        this.activity = activity;
        this.onItemClickListner = onItemClickListner;
    }

    /**
     * Holds the caller's list object, not a copy, and redraws all rows at once.
     */
    public void addAll(List<GetCancelBooking.MaidInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<GetCancelBooking.MaidInfo> getList() {
        return this.list;
    }

    /**
     * Changes the data without notifying, so the caller must notify before the rows reflect the
     * empty list.
     */
    public void newList() {
        this.list = new ArrayList<>();
    }

    @Override
    public CategoryGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cancel_booking, parent, false);
        return new CategoryGridHolder(v);
    }

    @Override
    public void onBindViewHolder(CategoryGridHolder holder, final int position) {
        holder.tvName.setText(list.get(position).maidsName);
        // Glide loads with the context given to the constructor and shows the maidimg drawable in
        // place of the avatar when the load fails.
        Glide.with(activity).load(list.get(position).maidsAvathar).error(R.drawable.maidimg).into(holder.ivProfileImage);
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

        @BindView(R.id.ivProfileImage)
        CircleImageView ivProfileImage;
        @BindView(R.id.tvName)
        RegularTextview tvName;

        public CategoryGridHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }


    }
}
