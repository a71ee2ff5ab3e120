/*
 * Wraps a Gson-mapped list of buildings, each a Building_ with a sublocation id, name and country
 * code as strings. Unlike BuildingData, it has no error or status fields.
 */
package com.ralroRio.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Building {

    /**
     * Starts as null; a reply without "buildings" leaves it null, not empty.
     */
    @SerializedName("buildings")
    @Expose
    public List<Building_> buildings = null;

    public Building withBuildings(List<Building_> buildings) {
        this.buildings = buildings;
        return this;
    }

    /**
     * A non-static inner class, so each Building_ needs an enclosing Building instance; its
     * with-methods set one field and return the same entry.
     */
    public class Building_ {

        @SerializedName("sublocations_id")
        @Expose
        public String sublocationsId;
        @SerializedName("sublocations_name")
        @Expose
        public String sublocationsName;
        @SerializedName("country_code")
        @Expose
        public String countryCode;

        public Building_ withSublocationsId(String sublocationsId) {
            this.sublocationsId = sublocationsId;
            return this;
        }

        public Building_ withSublocationsName(String sublocationsName) {
            this.sublocationsName = sublocationsName;
            return this;
        }

        public Building_ withCountryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

    }
}
