/*
 * Shows a list of Building.Building_ entries as rows from item_country, each showing an entry's
 * sublocationsName. Callers replace the data through addAll, clearData or newList. A tap on a row
 * is passed to the OnItemClickListner with the row's position and an empty tag, so the listener
 * must look the entry up in getList() itself.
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
import com.ralroRio.Model.Building;
import com.ralroRio.R;

import java.util.ArrayList;
import java.util.List;

public class BuildingAdapter extends RecyclerView.Adapter<BuildingAdapter.CategoryGridHolder> {


    private Context activity;
    private List<Building.Building_> list = new ArrayList<>();
    private OnItemClickListner onItemClickListner;
    private static final String TAG = "TestAdapter";

    public BuildingAdapter(Context activity, OnItemClickListner onItemClickListner) {
        this.activity = activity;
        this.onItemClickListner = onItemClickListner;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so later changes the caller makes
     * to it reach this adapter, but they are only drawn after a notify call.
     */
    public void addAll(List<Building.Building_> list) {
        this.list = list;
        notifyDataSetChanged();
    }
public void clearData() {
        this.list = new ArrayList<>();
        notifyDataSetChanged();
    }

    public List<Building.Building_> getList() {
        return this.list;
    }

    /**
     * Unlike clearData, this swaps in an empty list without notifyDataSetChanged, so the caller
     * must notify before the view stops showing the old rows.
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
                // Passes the position captured when this row was bound, which indexes getList()
                // for the tapped entry.
                onItemClickListner.OnItemClick(position, "");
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
