/*
 * Gson model of a short status response with a msg string, the error flag and the status code;
 * each with-method sets one field and chains.
 */
package com.ralroRio.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationCheck {

    @SerializedName("msg")
    @Expose
    public String msg;
    /**
     * An absent error key leaves false, and an absent status leaves 0.
     */
    @SerializedName("error")
    @Expose
    public boolean error;
    @SerializedName("status")
    @Expose
    public int status;

    public LocationCheck withMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public LocationCheck withError(boolean error) {
        this.error = error;
        return this;
    }

    public LocationCheck withStatus(int status) {
        this.status = status;
        return this;
    }

}
