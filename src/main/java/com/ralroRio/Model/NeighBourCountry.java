/*
 * Parses a response of id and name pairs plus error and status, using the same JSON keys as
 * LocationData, so one payload can be read into either class. With-methods set one field each and
 * return this.
 */
package com.ralroRio.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class NeighBourCountry {

    /**
     * Null when locations is absent and an empty list when the array is empty.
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

    public NeighBourCountry withLocations(List<Location> locations) {
        this.locations = locations;
        return this;
    }

    public NeighBourCountry withError(boolean error) {
        this.error = error;
        return this;
    }

    public NeighBourCountry withStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * Non-static inner class, so creating one in code needs an enclosing NeighBourCountry, as in
     * outer.new Location().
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
