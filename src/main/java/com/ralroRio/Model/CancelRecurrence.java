/*
 * Holds a Gson-mapped reply to cancelling a recurrence: a cancel_status string, an error flag and
 * a numeric status. Each with-method sets one field and returns this for chaining.
 */
package com.ralroRio.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancelRecurrence {

    @SerializedName("cancel_status")
    @Expose
    public String cancelStatus;
    @SerializedName("error")
    @Expose
    public boolean error;
    @SerializedName("status")
    @Expose
    public int status;

    public CancelRecurrence withCancelStatus(String cancelStatus) {
        this.cancelStatus = cancelStatus;
        return this;
    }

    public CancelRecurrence withError(boolean error) {
        this.error = error;
        return this;
    }

    public CancelRecurrence withStatus(int status) {
        this.status = status;
        return this;
    }

}
