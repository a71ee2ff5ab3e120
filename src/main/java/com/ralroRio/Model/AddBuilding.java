/*
 * Holds one JSON reply of three values, building_status, error and status, mapped by Gson through
 * @SerializedName. Each with-method sets one field and returns the same object, so a test or
 * caller can chain them.
 */
package com.ralroRio.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddBuilding {

    @SerializedName("building_status")
    @Expose
    public int buildingStatus;
    @SerializedName("error")
    @Expose
    public boolean error;
    @SerializedName("status")
    @Expose
    public int status;

    /**
     * Stores the value and returns this; nothing checks which status codes are allowed.
     */
    public AddBuilding withBuildingStatus(int buildingStatus) {
        this.buildingStatus = buildingStatus;
        return this;
    }

    public AddBuilding withError(boolean error) {
        this.error = error;
        return this;
    }

    public AddBuilding withStatus(int status) {
        this.status = status;
        return this;
    }

}
