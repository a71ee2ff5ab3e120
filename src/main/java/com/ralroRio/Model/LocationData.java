/*
 * Holds a location list that Gson parses from a JSON response, each entry an id and name pair,
 * with the response's error flag and numeric status. Each with-method assigns one field and
 * returns the same object, so setters can be chained; nothing is copied or checked.
 */
package com.ralroRio.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class LocationData {

    /**
     * Left null when the JSON has no locations key, while an empty array gives an empty list, so
     * callers must handle both.
     */
    @SerializedName("locations")
    @Expose
    public List<Location> locations = null;
    @SerializedName("error")
    @Expose
    public boolean error;
    @SerializedName("status")
    @Expose
    public int status;

    public LocationData withLocations(List<Location> locations) {
        this.locations = locations;
        return this;
    }

    public LocationData withError(boolean error) {
        this.error = error;
        return this;
    }

    public LocationData withStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * Non-static inner class, so building one in code needs an enclosing LocationData, as in
     * data.new Location().
     */
    public class Location {

        @SerializedName("locations_id")
        @Expose
        public String locationsId;
        @SerializedName("locations_name")
        @Expose
        public String locationsName;

        public Location withLocationsId(String locationsId) {
            this.locationsId = locationsId;
            return this;
        }

        public Location withLocationsName(String locationsName) {
            this.locationsName = locationsName;
            return this;
        }

    }

}
