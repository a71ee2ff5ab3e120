/*
 * Gson model of a booking-success response carrying username, password and stat strings plus the
 * error and status pair. Each with-method sets one field and returns the same object for chaining.
 */
package com.ralroRio.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GuestBookingSuccess {

    @SerializedName("username")
    @Expose
    public String username;
    @SerializedName("password")
    @Expose
    public String password;
    @SerializedName("stat")
    @Expose
    public String stat;
    /**
     * These are primitive fields, so a response without error or status leaves false and 0.
     */
    @SerializedName("error")
    @Expose
    public boolean error;
    @SerializedName("status")
    @Expose
    public int status;

    public GuestBookingSuccess withUsername(String username) {
        this.username = username;
        return this;
    }

    public GuestBookingSuccess withPassword(String password) {
        this.password = password;
        return this;
    }

    public GuestBookingSuccess withStat(String stat) {
        this.stat = stat;
        return this;
    }

    public GuestBookingSuccess withError(boolean error) {
        this.error = error;
        return this;
    }

    public GuestBookingSuccess withStatus(int status) {
        this.status = status;
        return this;
    }

}
