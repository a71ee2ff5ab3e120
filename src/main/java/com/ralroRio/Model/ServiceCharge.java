/*
 * Maps a JSON reply with two primitives, error and status, and three strings: other_charges,
 * update_status and image. Gson fills them by key, and the with* setters return the same object
 * for chaining.
 */
package com.ralroRio.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceCharge {

    /**
     * Kept as text, so parse it before arithmetic. It is null when the key is absent, while error
     * and status fall back to false and 0.
     */
    @SerializedName("other_charges")
    @Expose
    public String otherCharges;
    @SerializedName("error")
    @Expose
    public boolean error;
    @SerializedName("status")
    @Expose
    public int status;
    @SerializedName("update_status")
    @Expose
    public String updateStatus;
    @SerializedName("image")
    @Expose
    public String image;

    public ServiceCharge withOtherCharges(String otherCharges) {
        this.otherCharges = otherCharges;
        return this;
    }

    public ServiceCharge withError(boolean error) {
        this.error = error;
        return this;
    }

    public ServiceCharge withStatus(int status) {
        this.status = status;
        return this;
    }

    public ServiceCharge withUpdateStatus(String updateStatus) {
        this.updateStatus = updateStatus;
        return this;
    }

    public ServiceCharge withImage(String image) {
        this.image = image;
        return this;
    }

}
