/*
 * Maps a response about a booking being cancelled: its date and time, a show_rec_button value, the
 * assigned maids, and the usual error and status fields. Gson fills the fields by key, and the
 * nested MaidInfo class models each maid entry. The with-methods each set one field and return the
 * object for chaining.
 */
package com.ralroRio.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCancelBooking {

    @SerializedName("booking_date")
    @Expose
    public String bookingDate;
    @SerializedName("booking_time")
    @Expose
    public String bookingTime;
    /**
     * An int rather than a boolean, so a missing key reads as 0, the same as an explicit 0.
     */
    @SerializedName("show_rec_button")
    @Expose
    public int showRecButton;
    /**
     * Null when the key is absent, which is distinct from an empty list. Entries are inner
     * MaidInfo objects.
     */
    @SerializedName("maid_info")
    @Expose
    public List<MaidInfo> maidInfo = null;
    @SerializedName("error")
    @Expose
    public boolean error;
    @SerializedName("status")
    @Expose
    public int status;

    /**
     * A non-static inner class, so each instance is bound to an enclosing GetCancelBooking. Both
     * of its values are strings.
     */
    public class MaidInfo {

        @SerializedName("maids_name")
        @Expose
        public String maidsName;
        @SerializedName("maids_avathar")
        @Expose
        public String maidsAvathar;

        public MaidInfo withMaidsName(String maidsName) {
            this.maidsName = maidsName;
            return this;
        }

        public MaidInfo withMaidsAvathar(String maidsAvathar) {
            this.maidsAvathar = maidsAvathar;
            return this;
        }

    }

    public GetCancelBooking withBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
        return this;
    }

    public GetCancelBooking withBookingTime(String bookingTime) {
        this.bookingTime = bookingTime;
        return this;
    }

    /**
     * Keeps the given list reference rather than a copy.
     */
    public GetCancelBooking withMaidInfo(List<MaidInfo> maidInfo) {
        this.maidInfo = maidInfo;
        return this;
    }

    public GetCancelBooking withShowRecButton(int showRecButton) {
        this.showRecButton = showRecButton;
        return this;
    }

    public GetCancelBooking withError(boolean error) {
        this.error = error;
        return this;
    }

    public GetCancelBooking withStatus(int status) {
        this.status = status;
        return this;
    }

}
