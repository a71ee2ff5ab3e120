/*
 * Maps one JSON object onto plain public fields for Gson. Each @SerializedName ties a field to its
 * exact snake_case key, so a Java field can be renamed freely, but changing the string breaks the
 * mapping. The client details arrive as strings, the emirates key as a list of nested Emirate
 * objects, and error and status as primitives. The with* methods assign one field and return the
 * same instance, so a ProfileData can also be built or patched by chaining, e.g. new
 * ProfileData().withClientsId(id).withStatus(1).
 */
package com.ralroRio.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileData {

    @SerializedName("clients_id")
    @Expose
    public String clientsId;
    @SerializedName("clients_record_id")
    @Expose
    public String clientsRecordId;
    @SerializedName("clients_name")
    @Expose
    public String clientsName;
    /**
     * The phone prefix and the number come from separate keys and are kept as text, so leading
     * zeros or a plus sign stay exactly as received.
     */
    @SerializedName("clients_phone_start")
    @Expose
    public String clientsPhoneStart;
    @SerializedName("clients_phone")
    @Expose
    public String clientsPhone;
    @SerializedName("clients_email")
    @Expose
    public String clientsEmail;
    @SerializedName("clients_emirates")
    @Expose
    public String clientsEmirates;
    @SerializedName("clients_building_type")
    @Expose
    public String clientsBuildingType;
    @SerializedName("clients_places")
    @Expose
    public String clientsPlaces;
    @SerializedName("clients_buildings")
    @Expose
    public String clientsBuildings;
    @SerializedName("clients_appartment")
    @Expose
    public String clientsAppartment;
    @SerializedName("clients_zipcode")
    @Expose
    public String clientsZipcode;
    @SerializedName("clients_state")
    @Expose
    public String clientsState;
    @SerializedName("clients_avathar")
    @Expose
    public String clientsAvathar;
    /**
     * Bedroom, bathroom and hours counts are strings, so any arithmetic needs parsing first. A
     * missing key leaves null, not zero.
     */
    @SerializedName("clients_bedroom")
    @Expose
    public String clientsBedroom;
    @SerializedName("clients_bathroom")
    @Expose
    public String clientsBathroom;
    @SerializedName("clients_hours")
    @Expose
    public String clientsHours;
    @SerializedName("clients_cleaning_supplies")
    @Expose
    public String clientsCleaningSupplies;
    /**
     * Both bounds are strings, and comparing them as strings orders by characters:
     * "10".compareTo("9") is negative, so parse before comparing.
     */
    @SerializedName("min_hour")
    @Expose
    public String minHour;
    @SerializedName("max_hour")
    @Expose
    public String maxHour;
    /**
     * Gson leaves the null initialiser untouched when the key is absent, so callers must handle
     * null as well as an empty list.
     */
    @SerializedName("emirates")
    @Expose
    public List<Emirate> emirates = null;
    /**
     * error and status are primitives, so a missing key leaves false and 0. A reply without these
     * keys looks the same as one that sends false and 0.
     */
    @SerializedName("error")
    @Expose
    public boolean error;
    @SerializedName("status")
    @Expose
    public int status;

    /**
     * Each with* call overwrites its field, accepting null too, and returns this rather than a
     * copy.
     */
    public ProfileData withClientsId(String clientsId) {
        this.clientsId = clientsId;
        return this;
    }

    public ProfileData withClientsRecordId(String clientsRecordId) {
        this.clientsRecordId = clientsRecordId;
        return this;
    }

    public ProfileData withClientsName(String clientsName) {
        this.clientsName = clientsName;
        return this;
    }

    public ProfileData withClientsPhoneStart(String clientsPhoneStart) {
        this.clientsPhoneStart = clientsPhoneStart;
        return this;
    }

    public ProfileData withClientsPhone(String clientsPhone) {
        this.clientsPhone = clientsPhone;
        return this;
    }

    public ProfileData withClientsEmail(String clientsEmail) {
        this.clientsEmail = clientsEmail;
        return this;
    }

    public ProfileData withClientsEmirates(String clientsEmirates) {
        this.clientsEmirates = clientsEmirates;
        return this;
    }

    public ProfileData withClientsBuildingType(String clientsBuildingType) {
        this.clientsBuildingType = clientsBuildingType;
        return this;
    }

    public ProfileData withClientsPlaces(String clientsPlaces) {
        this.clientsPlaces = clientsPlaces;
        return this;
    }

    public ProfileData withClientsBuildings(String clientsBuildings) {
        this.clientsBuildings = clientsBuildings;
        return this;
    }

    public ProfileData withClientsAppartment(String clientsAppartment) {
        this.clientsAppartment = clientsAppartment;
        return this;
    }

    public ProfileData withClientsZipcode(String clientsZipcode) {
        this.clientsZipcode = clientsZipcode;
        return this;
    }

    public ProfileData withClientsState(String clientsState) {
        this.clientsState = clientsState;
        return this;
    }

    public ProfileData withClientsAvathar(String clientsAvathar) {
        this.clientsAvathar = clientsAvathar;
        return this;
    }

    public ProfileData withClientsBedroom(String clientsBedroom) {
        this.clientsBedroom = clientsBedroom;
        return this;
    }

    public ProfileData withClientsBathroom(String clientsBathroom) {
        this.clientsBathroom = clientsBathroom;
        return this;
    }

    public ProfileData withClientsHours(String clientsHours) {
        this.clientsHours = clientsHours;
        return this;
    }

    public ProfileData withClientsCleaningSupplies(String clientsCleaningSupplies) {
        this.clientsCleaningSupplies = clientsCleaningSupplies;
        return this;
    }

    public ProfileData withMinHour(String minHour) {
        this.minHour = minHour;
        return this;
    }

    public ProfileData withMaxHour(String maxHour) {
        this.maxHour = maxHour;
        return this;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through this
     * object.
     */
    public ProfileData withEmirates(List<Emirate> emirates) {
        this.emirates = emirates;
        return this;
    }

    public ProfileData withError(boolean error) {
        this.error = error;
        return this;
    }

    public ProfileData withStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * Non-static inner class: code outside ProfileData must create it through an existing
     * instance, e.g. profile.new Emirate(), and each Emirate holds a reference to that enclosing
     * ProfileData.
     */
    public class Emirate {

        /**
         * Id and name are kept as strings as received. The two with* methods chain the same way as
         * the outer ones.
         */
        @SerializedName("emirates_id")
        @Expose
        public String emiratesId;
        @SerializedName("emirates_name")
        @Expose
        public String emiratesName;

        public Emirate withEmiratesName(String emiratesName) {
            this.emiratesName = emiratesName;
            return this;
        }

        public Emirate withEmiratesId(String emiratesId) {
            this.emiratesId = emiratesId;
            return this;
        }

    }
}
