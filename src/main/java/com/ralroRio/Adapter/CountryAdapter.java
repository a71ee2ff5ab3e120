/*
 * Shows a list of GuestBooking.State entries as rows of name text in a RecyclerView and reports
 * taps to the supplied listener. addAll swaps in the whole list and redraws. Each row inflates
 * item_country, binds its text view through ButterKnife, and on click passes its position with the
 * fixed tag "state".
 */
package com.ralroRio.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.Interfaces.OnItemClickListner;
import com.ralroRio.Model.GuestBooking;
import com.ralroRio.R;

import java.util.ArrayList;
import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CategoryGridHolder> {

    private Context activity;
    private OnItemClickListner onItemClickListner;

    private List<GuestBooking.State> list = new ArrayList<>();
    private static final String TAG = "TestAdapter";

    public CountryAdapter(Context activity, OnItemClickListner onItemClickListner) {
        this.activity = activity;
        this.onItemClickListner = onItemClickListner;
    }

    public void addAll(List<GuestBooking.State> list) {
        // Keeps the caller's list object itself rather than a copy, so getList returns that same
        // list.
        this.list = list;
        notifyDataSetChanged();
    }

    public List<GuestBooking.State> getList() {
        return list;
    }

    public void newList() {
        // Replaces the list with an empty one without notifying the view.
        list = new ArrayList<>();
    }

    @Override
    public CategoryGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country, parent, false);
        return new CategoryGridHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryGridHolder holder, int position) {
        holder.tvName.setText(list.get(position).emiratesName);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets only the position captured at bind time and the tag "state",
                // not the State object; getList can map the position back to it.
                onItemClickListner.OnItemClick(position, "state");
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class CategoryGridHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvName)
        RegularTextview tvName;

        public CategoryGridHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public long getItemId(int position) {
        // Returns the base class value, so no stable ids are given.
        return super.getItemId(position);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

}
