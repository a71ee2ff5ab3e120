/*
 * Feeds a RecyclerView with one row per booking date, each showing the date, a rate, a coupon
 * discount and a check box. Each rate comes from getRate, which combines the single booking stored
 * through DatabaseHelper with the row's surcharge percent and the cleaning supply type preference.
 * setCoupon stores the discount settings without notifying, so they show only when rows are next
 * bound, while addAll swaps the list and redraws. Row 0 is bound checked and is not clickable.
 * Taps on other rows go to the listener and are kept in checkedRows, so the tapped state survives
 * rebinding.
 */
package com.ralroRio.Adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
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
import com.ralroRio.Model.GuestBookingData;
import com.ralroRio.Model.GuestBookingSingleData;
import com.ralroRio.R;
import com.ralroRio.SqliteDb.DatabaseHelper;
import com.ralroRio.Utils.AppPreference;
import com.ralroRio.Utils.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * <h1 >GuestBookingAdapter</h1>
 * <p >GuestBookingAdapter is used to set ClientBooking items</p>
 */


public class GuestBookingAdapter extends RecyclerView.Adapter<GuestBookingAdapter.CategoryGridHolder> {

    /**
     * addAll stores the caller's list object as given, and getList hands back that same object.
     */
    private List<GuestBookingData> list = new ArrayList<>();
    /**
     * When true every row is bound checked. When false only row 0 is bound checked, until the user
     * taps a row.
     */
    private boolean allCHeck = true;
    private OnCheckChangedListner onCheckChangedListner;
    private Activity activity;
    private String rec_charge = "0";
    private int selectedHour = 0;
    private final DatabaseHelper databaseHelper;
    private GuestBookingSingleData singleBooking;
    private AppPreference appPreference;
    /**
     * isCoupanApply, discount, ispercentage and multiTime are written only by setCoupon and read
     * in onBindViewHolder.
     */
    private boolean isCoupanApply = false;
    /**
     * Read as a percent of the row rate when ispercentage is true, otherwise as an amount in the
     * app currency.
     */
    private float discount = 0;
    private boolean ispercentage = false;
    /**
     * Must not be null while a coupon is applied, because onBindViewHolder calls toLowerCase on
     * it.
     */
    private String multiTime = null;
    /**
     * The state the user's last tap gave each row's box, by position. addAll forgets them.
     */
    private SparseBooleanArray checkedRows = new SparseBooleanArray();

    /**
     * The activity must be a BaseActivity, since onBindViewHolder casts it to call formetValue.
     */
    public GuestBookingAdapter(Activity activity, OnCheckChangedListner onCheckChangedListner) {
        this.activity = activity;
        this.onCheckChangedListner = onCheckChangedListner;
        this.databaseHelper = new DatabaseHelper(activity);
        singleBooking = databaseHelper.getSingleBooking();
        appPreference = new AppPreference(activity);
    }

    public void addAll(List<GuestBookingData> list, boolean allCHeck) {
        this.list = list;
        this.allCHeck = allCHeck;
        // Tapped states are keyed by position, so they are dropped with the old list.
        checkedRows.clear();
        notifyDataSetChanged();
    }

    /**
     * No notify call is made, so rows already on screen keep the old discount until they are bound
     * again.
     */
    public void setCoupon(boolean isCoupanApply, float discount, boolean ispercentage, String multiTime) {
        this.isCoupanApply = isCoupanApply;
        this.discount = discount;
        this.ispercentage = ispercentage;
        this.multiTime = multiTime;
    }

    public List<GuestBookingData> getList() {
        return list;
    }

    @Override
    public CategoryGridHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_client_booking, parent, false);
        return new CategoryGridHolder(view);
    }

    @Override
    public void onBindViewHolder(final CategoryGridHolder holder, final int position) {

        // The discount shown is capped at the row rate. For example, 10 percent of a rate of 200
        // gives 20, and a fixed discount of 50 on a rate of 30 shows 30.
        if (isCoupanApply) {
            // If multiTime contains "no" in any letter case, only the first row gets the discount
            // and every other row shows 0.00.
            if (multiTime.toLowerCase().contains("no")) {
                if (position == 0) {
                    if (ispercentage) {
                        float mPer = ((discount * getRate(list.get(position))) / 100);
                        // The percent result can exceed the rate only when discount is above 100.
                        if (mPer > getRate(list.get(position))) {
                            holder.tvDiscount.setText(appPreference.getCurrency() + " " + ((BaseActivity) activity).formetValue("" + getRate(list.get(position))));
                        } else {
                            holder.tvDiscount.setText(appPreference.getCurrency() + " " + ((BaseActivity) activity).formetValue("" + mPer));
                        }
                    } else {
                        if (discount > getRate(list.get(position))) {
                            holder.tvDiscount.setText(appPreference.getCurrency() + " " + ((BaseActivity) activity).formetValue("" + getRate(list.get(position))));
                        } else {
                            holder.tvDiscount.setText(appPreference.getCurrency() + " " + ((BaseActivity) activity).formetValue("" + discount));
                        }
                    }
                } else {
                    holder.tvDiscount.setText(appPreference.getCurrency() + " 0.00 ");
                }
            } else {
                if (ispercentage) {
                    float mPer = ((discount * getRate(list.get(position))) / 100);
                    if (mPer > getRate(list.get(position))) {
                        holder.tvDiscount.setText(appPreference.getCurrency() + " " + ((BaseActivity) activity).formetValue("" + getRate(list.get(position))));
                    } else {
                        holder.tvDiscount.setText(appPreference.getCurrency() + " " + ((BaseActivity) activity).formetValue("" + mPer));
                    }
                } else {
                    if (discount > getRate(list.get(position))) {
                        holder.tvDiscount.setText(appPreference.getCurrency() + " " + ((BaseActivity) activity).formetValue("" + getRate(list.get(position))));
                    } else {
                        holder.tvDiscount.setText(appPreference.getCurrency() + " " + ((BaseActivity) activity).formetValue("" + discount));
                    }
                }
            }
        } else {
            holder.tvDiscount.setText(appPreference.getCurrency() + " 0.00 ");
        }

        holder.tvRate.setText(appPreference.getCurrency() + " " + ((BaseActivity) activity).formetValue("" + getRate(list.get(position))));
        holder.tvDate.setText(list.get(position).getSelectedDate());
        // Color.parseColor throws IllegalArgumentException if the stored primary color is not a
        // parsable color string.
        holder.ckTest.setButtonTintList(ColorStateList.valueOf(Color.parseColor(appPreference.getCompanyPrimaryColor())));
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

        // Row 0 gets no new listener and is made unclickable, so it keeps the checked state set
        // above.
        if (position != 0) {
            holder.ckTest.setClickable(true);
            holder.ckTest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (position != 0) {
                        // CheckBox toggles itself before calling the click listener, so isChecked
                        // here is the state after the tap.
                        checkedRows.put(position, holder.ckTest.isChecked());
                        onCheckChangedListner.OnItemClick(position, holder.ckTest.isChecked());
                    }
                }
            });
        } else {
            holder.ckTest.setClickable(false);
        }
    }

    /**
     * <h3>getRate</h3>
     * <p>method is use to get rate of select item</p>
     *
     * @return <p>get particular item rate </p>
     */
    public float getRate(GuestBookingData guestBookingData) {
        // Stays 0 when the data is null or when any step below throws, because it is assigned only
        // at the end.
        float totalrate = 0.0f;
        float charges;
        float sumcharge;
        float supplyCharge;

        // The booking is read from the database again on every call, and onBindViewHolder calls
        // this several times per row.
        GuestBookingSingleData singleBooking = databaseHelper.getSingleBooking();
        if (guestBookingData != null) {
            try {
                charges = Float.parseFloat(singleBooking.getRechrrenceCharge());
                if (singleBooking.getSupply().equals("yes")) {
                    supplyCharge = Float.parseFloat(singleBooking.getSupplycharge());
                } else {
                    supplyCharge = 0;
                }
                float subchargePercent = Float.parseFloat(guestBookingData.getSubcharges());
                // With "per_booking" the supply charge is added once after scaling. With charges
                // 20, surcharge 10, 3 hours, 2 cleaners and supply 5, this gives 22 × 3 × 2 + 5 =
                // 137. The other branch folds supply into the hourly charge: 25 × 1.1 = 27.5, then
                // 27.5 × 3 × 2 = 165.
                if (appPreference.getCleaningSupplyType().contains("per_booking")) {
                    sumcharge = (charges + ((charges * subchargePercent) / 100));
                    totalrate = ((sumcharge * singleBooking.getSelectedHour()) * singleBooking.getSelectedCleaners()) + supplyCharge;
                } else {
                    sumcharge = (charges + supplyCharge + (((subchargePercent * (charges + supplyCharge)) / 100)));
                    totalrate = sumcharge * singleBooking.getSelectedHour() * singleBooking.getSelectedCleaners();

                }
            } catch (Exception e) {
                // A non-numeric charge or surcharge string, or a null field, ends up here and the
                // method returns 0.
                Log.e("Exception =", e.getMessage());
            }

        }
        return totalrate;
    }

    @Override
    public int getItemCount() {
        // The row count follows whatever list addAll last stored.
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
     * An inner class, so each holder also holds a reference to its adapter.
     */
    public class CategoryGridHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ckTest)
        CheckBox ckTest;
        @BindView(R.id.tvDate)
        RegularTextview tvDate;
        @BindView(R.id.tvRate)
        RegularTextview tvRate;
        @BindView(R.id.tvDiscount)
        RegularTextview tvDiscount;

        public CategoryGridHolder(View view) {
            super(view);
            // ButterKnife.bind fills the four annotated fields through
            // GuestBookingAdapter$CategoryGridHolder_ViewBinding, which throws if any of the ids
            // is missing from item_client_booking.
            ButterKnife.bind(this, view);

        }
    }
}
