/*
 * Holds a Gson-mapped reply about a time slot: three text fields (chk_status, non_avail,
 * booking_type) plus the error flag and numeric status. Fields are public, and each with-method
 * assigns one and returns the same instance for chaining.
 */
package com.ralroRio.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AvailTimeSlot {

    /**
     * The three slot fields stay as the raw strings from the JSON; code reading them must compare
     * or parse the text itself.
     */
    @SerializedName("chk_status")
    @Expose
    public String chkStatus;
    @SerializedName("non_avail")
    @Expose
    public String nonAvail;
    @SerializedName("booking_type")
    @Expose
    public String bookingType;
    @SerializedName("error")
    @Expose
    public boolean error;
    @SerializedName("status")
    @Expose
    public int status;

    public AvailTimeSlot withChkStatus(String chkStatus) {
        this.chkStatus = chkStatus;
        return this;
    }

    public AvailTimeSlot withNonAvail(String nonAvail) {
        this.nonAvail = nonAvail;
        return this;
    }

    public AvailTimeSlot withBookingType(String bookingType) {
        this.bookingType = bookingType;
        return this;
    }

    public AvailTimeSlot withError(boolean error) {
        this.error = error;
        return this;
    }

    public AvailTimeSlot withStatus(int status) {
        this.status = status;
        return this;
    }

}
