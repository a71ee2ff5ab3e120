/*
 * Maps a short JSON response holding a clients_id, an integer chk_status, an error flag and a
 * status code; each with-method sets one field and returns this for chaining.
 */
package com.ralroRio.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobileOTPData {

    @SerializedName("clients_id")
    @Expose
    public String clientsId;
    /**
     * Left at 0 when chk_status is missing, which cannot be told apart from a sent 0.
     */
    @SerializedName("chk_status")
    @Expose
    public int chkStatus;
    @SerializedName("error")
    @Expose
    public boolean error;
    @SerializedName("status")
    @Expose
    public int status;

    public MobileOTPData withClientsId(String clientsId) {
        this.clientsId = clientsId;
        return this;
    }

    public MobileOTPData withChkStatus(int chkStatus) {
        this.chkStatus = chkStatus;
        return this;
    }

    public MobileOTPData withError(boolean error) {
        this.error = error;
        return this;
    }

    public MobileOTPData withStatus(int status) {
        this.status = status;
        return this;
    }

}
