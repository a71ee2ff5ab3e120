/*
 * Lists PlacesByGoogle entries as item_test rows, each showing its place name, with no click
 * handling. addAll replaces the list and refreshes every row, while newList empties it without any
 * refresh.
 */
package com.ralroRio.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralroRio.Model.PlacesByGoogle;
import com.ralroRio.R;

import java.util.ArrayList;
import java.util.List;

public class TestAdapter extends RecyclerView.Adapter<TestAdapter.CategoryGridHolder> {

    private static final String TAG = "TestAdapter";
    /**
     * Empty at start, so a RecyclerView attached before addAll shows no rows instead of failing.
     */
    private List<PlacesByGoogle> list = new ArrayList<>();
    private Activity activity;

    public TestAdapter(Activity activity) {
        this.activity = activity;
    }

    public void addAll(List<PlacesByGoogle> list) {
        // Keeps the caller's list object itself, so later changes the caller makes to it appear
        // only after another notify call.
        this.list = list;
        notifyDataSetChanged();
    }

    public void newList() {
        // The RecyclerView is not told about this change, so it picks up the new count of 0 only
        // at its next layout or notify call.
        list = new ArrayList<>();
    }

    @Override
    public CategoryGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_test, parent, false);
        return new CategoryGridHolder(mView);
    }

    @Override
    public void onBindViewHolder(CategoryGridHolder holder, int position) {
        // The RecyclerView asks only for positions below getItemCount, so this lookup stays within
        // the list.
        PlacesByGoogle info = list.get(position);
        holder.tvPlace.setText(info.getPlaceName());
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

        @BindView(R.id.tvPlace)
        TextView tvPlace;

        public CategoryGridHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
