/*
 * Maps a small JSON reply with three primitive fields: cstatus, error and status. A missing key
 * leaves 0 or false, and each with* setter returns the same object for chaining.
 */
package com.ralroRio.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveComment {

    @SerializedName("cstatus")
    @Expose
    public int cstatus;
    @SerializedName("error")
    @Expose
    public boolean error;
    @SerializedName("status")
    @Expose
    public int status;

    public SaveComment withCstatus(int cstatus) {
        this.cstatus = cstatus;
        return this;
    }

    public SaveComment withError(boolean error) {
        this.error = error;
        return this;
    }

    public SaveComment withStatus(int status) {
        this.status = status;
        return this;
    }

}
