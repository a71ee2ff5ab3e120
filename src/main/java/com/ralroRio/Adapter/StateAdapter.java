/*
 * Shows NeighBourCountry.Location entries as item_country rows, each showing its locationsName,
 * and reports a row tap to the given OnItemClickListner with the row position and the tag
 * "neighbour". The caller fills the adapter through addAll, which also refreshes the rows. It can
 * then read the same list back with getList to turn a tapped position into its location.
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
import com.ralroRio.Model.NeighBourCountry;
import com.ralroRio.R;

import java.util.ArrayList;
import java.util.List;

public class StateAdapter extends RecyclerView.Adapter<StateAdapter.CategoryGridHolder> {

    private static final String TAG = "TestAdapter";
    /**
     * Starts empty, so getItemCount returns 0 until addAll runs. addAll keeps the caller's list
     * object itself, not a copy of it.
     */
    private List<NeighBourCountry.Location> list = new ArrayList<>();
    private Context activity;
    private OnItemClickListner onItemClickListner;

    public StateAdapter(Context activity, OnItemClickListner onItemClickListner) {
        this.activity = activity;
        this.onItemClickListner = onItemClickListner;
    }

    public void addAll(List<NeighBourCountry.Location> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<NeighBourCountry.Location> getList() {
        return list;
    }

    /**
     * Swaps in an empty list without notifying the RecyclerView, so rows already on screen stay
     * until the next addAll or notify call.
     */
    public void newList() {
        list = new ArrayList<>();
    }

    @Override
    public CategoryGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_country, parent, false);
        return new CategoryGridHolder(mView);
    }

    @Override
    public void onBindViewHolder(CategoryGridHolder holder, final int position) {

        // Only positions below getItemCount are bound, so list.get stays in range.
        holder.tvName.setText(list.get(position).locationsName);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the position captured when the row was bound, plus the tag "neighbour".
                // TimeSlotAdapter sends an empty tag through the same interface.
                onItemClickListner.OnItemClick(position, "neighbour");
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
            // Must follow super so that itemView is set. It fills tvName from the row view.
            ButterKnife.bind(this, itemView);
        }
    }
}
