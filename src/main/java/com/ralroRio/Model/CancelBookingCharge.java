/*
 * Holds a Gson-mapped reply giving a cancellation charge, with the error flag and numeric status.
 * With-methods set a field and return the same instance.
 */
package com.ralroRio.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancelBookingCharge {

    /**
     * Kept as text, not a number, so callers must parse it before doing any arithmetic or
     * comparison.
     */
    @SerializedName("cancellation_charges")
    @Expose
    public String cancellationCharges;
    @SerializedName("error")
    @Expose
    public boolean error;
    @SerializedName("status")
    @Expose
    public int status;

    public CancelBookingCharge withCancellationCharges(String cancellationCharges) {
        this.cancellationCharges = cancellationCharges;
        return this;
    }

    public CancelBookingCharge withError(boolean error) {
        this.error = error;
        return this;
    }

    public CancelBookingCharge withStatus(int status) {
        this.status = status;
        return this;
    }

}
