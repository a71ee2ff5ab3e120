/*
 * Maps a reply holding a list of buildings plus error and status flags via Gson. Each entry has a
 * sublocation id, name and country code as strings. The inner class is named Building, so inside
 * this file it hides com.ralroRio.Model.Building, and the list holds the inner type.
 */
package com.ralroRio.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BuildingData {

    /**
     * List<Building> here means BuildingData.Building, not the top-level Building class in this
     * package; the two types are not interchangeable. Null until set or read.
     */
    @SerializedName("buildings")
    @Expose
    public List<Building> buildings = null;
    @SerializedName("error")
    @Expose
    public boolean error;
    @SerializedName("status")
    @Expose
    public int status;

    public BuildingData withBuildings(List<Building> buildings) {
        this.buildings = buildings;
        return this;
    }

    public BuildingData withError(boolean error) {
        this.error = error;
        return this;
    }

    public BuildingData withStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * Non-static, so an instance belongs to an enclosing BuildingData; its fields match
     * Building.Building_ but they are separate types.
     */
    public class Building {

        @SerializedName("sublocations_id")
        @Expose
        public String sublocationsId;
        @SerializedName("sublocations_name")
        @Expose
        public String sublocationsName;
        @SerializedName("country_code")
        @Expose
        public String countryCode;

        public Building withSublocationsId(String sublocationsId) {
            this.sublocationsId = sublocationsId;
            return this;
        }

        public Building withSublocationsName(String sublocationsName) {
            this.sublocationsName = sublocationsName;
            return this;
        }

        public Building withCountryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

    }
}
