/*
 * Lists a fixed array of menu labels, one row per entry, each painted with the company primary
 * colour and followed by a divider that is hidden on the last row; tapping a label hands its
 * position to the listener.
 */
package com.ralroRio.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.Interfaces.OnItemClickListner;
import com.ralroRio.R;
import com.ralroRio.Utils.AppPreference;

public class SlidemenuAdapter extends RecyclerView.Adapter<SlidemenuAdapter.ViewHolder> {
    private OnItemClickListner onItemClickListner;
     Activity context;
    /**
     * Starts as an empty array, but the constructor replaces it with whatever the caller passes,
     * and getItemCount reads its length directly.
     */
    String[] list = new String[0];
    public SlidemenuAdapter(Activity context, String[] list, OnItemClickListner onItemClickListner) {
        this.context = context;
        this.onItemClickListner = onItemClickListner;
        this.list=list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_side_menu, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        viewHolder.tvMenuItem.setText(list[position]);
        // A new AppPreference is built on every bind to read the colour, which must be a string
        // Color.parseColor accepts.
        AppPreference appPreference = new AppPreference(context);
        viewHolder.llMain.setBackgroundColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        // Only the last entry hides llView; with five labels, position 4 hides it and positions 0
        // to 3 show it, and both branches run because holders are recycled.
        if (position == (list.length-1)){
            viewHolder.llView.setVisibility(View.GONE);
        }else {
            viewHolder.llView.setVisibility(View.VISIBLE);
        }
        // Only the label text is clickable, not the whole row; the position captured at bind is
        // reported with an empty string as the second argument.
        viewHolder.tvMenuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListner.OnItemClick(position,"");

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.llMain)
        LinearLayout llMain;
        @BindView(R.id.tvMenuItem)
        RegularTextview tvMenuItem;
        @BindView(R.id.llView)
        LinearLayout llView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
