/*
 * Holds a Gson-mapped reply after a booking is placed: a bkins_status string, a numeric
 * client_noti value, an error flag and status. With-methods assign one field each and return this
 * so calls can chain.
 */
package com.ralroRio.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClientBooking {

    @SerializedName("bkins_status")
    @Expose
    public String bkinsStatus;
    /**
     * An int, so it reads as 0 if the key is absent from the JSON, not null.
     */
    @SerializedName("client_noti")
    @Expose
    public int clientNoti;
    @SerializedName("error")
    @Expose
    public boolean error;
    @SerializedName("status")
    @Expose
    public int status;

    public ClientBooking withClientNoti(int clientNoti) {
        this.clientNoti = clientNoti;
        return this;
    }

    public ClientBooking withBkinsStatus(String bkinsStatus) {
        this.bkinsStatus = bkinsStatus;
        return this;
    }

    public ClientBooking withError(boolean error) {
        this.error = error;
        return this;
    }

    public ClientBooking withStatus(int status) {
        this.status = status;
        return this;
    }

}
