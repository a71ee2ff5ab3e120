/*
 * Maps one booking entry: five keyed string fields filled by Gson, plus maids_avathar and
 * maids_name. Those two have plain get and set accessors, alongside the chaining with* setters of
 * the keyed fields.
 */
package com.ralroRio.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Upcoming {

    @SerializedName("booking_items_id")
    @Expose
    public String bookingItemsId;
    /**
     * The maid count is a string, so parse it before arithmetic. It is null when the key is
     * missing.
     */
    @SerializedName("booking_items_maids_cnt")
    @Expose
    public String bookingItemsMaidsCnt;
    @SerializedName("booking_items_date")
    @Expose
    public String bookingItemsDate;
    @SerializedName("booking_items_start_time")
    @Expose
    public String bookingItemsStartTime;
    @SerializedName("booking_items_end_time")
    @Expose
    public String bookingItemsEndTime;
    public String maids_avathar;
    public String maids_name;

    public Upcoming withBookingItemsId(String bookingItemsId) {
        this.bookingItemsId = bookingItemsId;
        return this;
    }

    public Upcoming withBookingItemsMaidsCnt(String bookingItemsMaidsCnt) {
        this.bookingItemsMaidsCnt = bookingItemsMaidsCnt;
        return this;
    }

    public Upcoming withBookingItemsDate(String bookingItemsDate) {
        this.bookingItemsDate = bookingItemsDate;
        return this;
    }

    public Upcoming withBookingItemsStartTime(String bookingItemsStartTime) {
        this.bookingItemsStartTime = bookingItemsStartTime;
        return this;
    }

    public Upcoming withBookingItemsEndTime(String bookingItemsEndTime) {
        this.bookingItemsEndTime = bookingItemsEndTime;
        return this;
    }

    public String getMaids_name() {
        return maids_name;
    }

    /**
     * These setters return void, unlike the with* methods, so they cannot be chained.
     */
    public void setMaids_name(String maids_name) {
        this.maids_name = maids_name;
    }

    public String getMaids_avathar() {
        return maids_avathar;
    }

    public void setMaids_avathar(String maids_avathar) {
        this.maids_avathar = maids_avathar;
    }
}
