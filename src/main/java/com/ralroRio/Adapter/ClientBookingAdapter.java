/*
 * Lists ClientBookingInsert bookings as rows with a date, rate, discount and a checkbox, and
 * reports checkbox taps to an OnCheckChangedListner. Coupon state set through setCoupon decides
 * each row's discount text, and addAll sets the data and the default check state. checkedRows
 * keeps the user's own taps so they survive rebinding. Row 0 always shows checked and can't be
 * tapped. Money values are formatted through the hosting activity, which must be a BaseActivity,
 * with the currency from AppPreference in front.
 */
package com.ralroRio.Adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.Interfaces.OnCheckChangedListner;
import com.ralroRio.Model.ClientBookingInsert;
import com.ralroRio.R;
import com.ralroRio.Utils.AppPreference;
import com.ralroRio.Utils.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ClientBookingAdapter extends RecyclerView.Adapter<ClientBookingAdapter.CategoryGridHolder> {


    private Activity activity;
    private List<ClientBookingInsert> list = new ArrayList<>();
    private OnCheckChangedListner onCheckChangedListner;
    /**
     * When true every row starts checked, otherwise only row 0 does; set by addAll.
     */
    private boolean allCHeck = true;
    private boolean isCoupanApply = false;
    private float discount = 0;
    private boolean ispercentage = false;
    /**
     * Holds the coupon's multi-use setting; text containing "no" in any letter case limits the
     * discount to row 0.
     */
    private String multiTime = null;
    private String supplyCharge = null;
    private AppPreference appPreference;
    /**
     * The state the user's last tap gave each row's box, by position. addAll forgets them.
     */
    private SparseBooleanArray checkedRows = new SparseBooleanArray();

    public ClientBookingAdapter(Activity activity,String supplyCharge, OnCheckChangedListner onCheckChangedListner) {
        this.activity = activity;
        this.onCheckChangedListner = onCheckChangedListner;
        appPreference = new AppPreference(activity);
        this.supplyCharge = supplyCharge;
    }

    /**
     * Only stores the coupon state and calls no notify method, so the caller must refresh the
     * rows, for example via addAll, to show new discounts.
     */
    public void setCoupon(boolean isAppliedDiscont, float countdiscount, boolean ischeckpercentage, String multitime) {
        isCoupanApply = isAppliedDiscont;
        discount = countdiscount;
        ispercentage = ischeckpercentage;
        multiTime = multitime;
    }

    /**
     * Dropping checkedRows here makes every row fall back to the allCHeck default for the new
     * data.
     */
    public void addAll(List<ClientBookingInsert> list, boolean allCHeck) {
        this.list = list;
        this.allCHeck = allCHeck;
        checkedRows.clear();
        notifyDataSetChanged();
    }

    public List<ClientBookingInsert> getList() {
        return this.list;
    }


    @Override
    public CategoryGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_client_booking, parent, false);
        return new CategoryGridHolder(v);
    }

    @Override
    public void onBindViewHolder(CategoryGridHolder holder, final int position) {
        // Without a coupon, every row shows a zero discount.
        if (isCoupanApply) {
            // A coupon that can't be used multiple times only discounts the first booking
            if (multiTime.toLowerCase().contains("no")) {
                if (position == 0) {
                    if (ispercentage) {
                        // Percentage coupon: a rate of 200 with discount 10 gives 200 * 10 / 100 =
                        // 20. A discount over 100 would exceed the rate, so the result is capped
                        // at the rate.
                        float per = (list.get(position).getRate() * discount) / 100;
                        if (per > list.get(position).getRate()) {
                            per = list.get(position).getRate();

                        }
                        holder.tvDiscount.setText(appPreference.getCurrency() + " " + (((BaseActivity) activity).formetValue("" + (per))));

                    } else {
                        // Flat coupon: the discount shown never exceeds the rate, so a 250 coupon
                        // on a 200 booking shows 200.
                        if (discount > list.get(position).getRate()) {
                            holder.tvDiscount.setText(appPreference.getCurrency() + " " + (((BaseActivity) activity).formetValue("" + (list.get(position).getRate()))));
                        } else {
                            holder.tvDiscount.setText(appPreference.getCurrency() + " " + (((BaseActivity) activity).formetValue("" + (discount))));

                        }
                    }
                } else {
                    holder.tvDiscount.setText(appPreference.getCurrency() + " 0.00 ");
                }
            } else {

                // Multi-use coupon: the same percentage or flat rule used for row 0 applies to
                // every row.
                if (ispercentage) {
                    float per = (list.get(position).getRate() * discount) / 100;
                    if (per > list.get(position).getRate()) {
                        per = list.get(position).getRate();
                    }
                    holder.tvDiscount.setText(appPreference.getCurrency() + " " + (((BaseActivity) activity).formetValue("" + (per))));

                } else {
                    if (discount > list.get(position).getRate()) {
                        holder.tvDiscount.setText(appPreference.getCurrency() + " " + (((BaseActivity) activity).formetValue("" + (list.get(position).getRate()))));
                    } else {
                        holder.tvDiscount.setText(appPreference.getCurrency() + " " + (((BaseActivity) activity).formetValue("" + (discount))));

                    }
                }
            }
        } else {
            holder.tvDiscount.setText(appPreference.getCurrency() + " 0.00 ");
        }
        holder.tvRate.setText(appPreference.getCurrency() + " " + (((BaseActivity) activity).formetValue("" + (list.get(position).getRate()))));
        holder.tvDate.setText(list.get(position).getDate() );

        // Color.parseColor throws IllegalArgumentException if the stored company color isn't a
        // recognized color string.
        holder.ckTest.setButtonTintList(ColorStateList.valueOf(Color.parseColor(appPreference.getCompanyPrimaryColor())));
        // Every bind sets the default state first, so a recycled holder never keeps the checked
        // state of the row it showed before.
        if (allCHeck) {
            holder.ckTest.setChecked(true);
        } else {
            if (position == 0) {
                holder.ckTest.setChecked(true);
            } else {
                holder.ckTest.setChecked(false);

            }
        }
        // A row the user has tapped keeps the state that tap gave it when it is bound again.
        if (checkedRows.indexOfKey(position) >= 0) {
            holder.ckTest.setChecked(checkedRows.get(position));
        }
        // Row 0 is never clickable and never recorded in checkedRows, which keeps it checked.
        if (position != 0) {
            holder.ckTest.setClickable(true);
            holder.ckTest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position != 0) {
                        // A CheckBox toggles before its click listener runs, so isChecked here is
                        // the new state, and it is saved before the listener hears of it.
                        checkedRows.put(position, holder.ckTest.isChecked());
                        onCheckChangedListner.OnItemClick(position, holder.ckTest.isChecked());
                    }
                }
            });
        } else {
            holder.ckTest.setClickable(false);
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

    public class CategoryGridHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvDate)
        RegularTextview tvDate;
        @BindView(R.id.ckTest)
        CheckBox ckTest;
        @BindView(R.id.tvRate)
        RegularTextview tvRate;
        @BindView(R.id.tvDiscount)
        RegularTextview tvDiscount;

        public CategoryGridHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

    }
}
