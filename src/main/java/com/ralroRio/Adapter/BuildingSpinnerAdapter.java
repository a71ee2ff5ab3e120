/*
 * Lists BuildingData.Building entries as rows inflated from item_country, each showing the entry's
 * sublocationsName. Data is replaced wholesale through addAll or newList. A tap on a row calls the
 * OnItemClickListner with the row's position and the tag "building", in place of the empty tag
 * that BuildingAdapter sends to the same kind of listener.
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
import com.ralroRio.Model.BuildingData;
import com.ralroRio.R;

import java.util.ArrayList;
import java.util.List;

public class BuildingSpinnerAdapter extends RecyclerView.Adapter<BuildingSpinnerAdapter.CategoryGridHolder> {


    private Context activity;
    private List<BuildingData.Building> list = new ArrayList<>();
    private OnItemClickListner onItemClickListner;
    private static final String TAG = "TestAdapter";

    public BuildingSpinnerAdapter(Context activity, OnItemClickListner onItemClickListner) {
        this.activity = activity;
        this.onItemClickListner = onItemClickListner;
    }

    /**
     * Stores the given list by reference and redraws every row; getList returns that same object.
     */
    public void addAll(List<BuildingData.Building> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<BuildingData.Building> getList() {
        return this.list;
    }

    /**
     * Does not notify the RecyclerView, so rows already shown stay until the caller notifies or
     * calls addAll.
     */
    public void newList() {
        this.list = new ArrayList<>();
    }

    @Override
    public CategoryGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country, parent, false);
        return new CategoryGridHolder(v);
    }

    @Override
    public void onBindViewHolder(CategoryGridHolder holder, final int position) {

        holder.tvName.setText(list.get(position).sublocationsName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one this row had when it was bound, and it indexes getList()
                // for the chosen entry.
                onItemClickListner.OnItemClick(position,"building");
            }
        });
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

        @BindView(R.id.tvName)
        RegularTextview tvName;


        public CategoryGridHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }


    }
}
