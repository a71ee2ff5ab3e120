/*
 * Holds booking-related values as Gson reads them from one JSON response: hour limits, advance and
 * blocked days, holidays, several price fields, tax and VAT data, an online charge window, the
 * assigned recurrence, and error and status. Two keys map to nested inner-class objects,
 * OnlineCharges and AssignedRecurrences, and four price keys map to plain Object fields whose
 * runtime type depends on the JSON. Most values, even counts and hours, are kept as strings, so
 * any arithmetic needs parsing by the caller. Each with-method sets one field and returns this.
 */
package com.ralroRio.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewBooking {

    /**
     * Kept as strings, so a JSON number such as 8 arrives as "8"; comparing maxhr with minhr needs
     * parsing first, since as text "10" sorts before "8".
     */
    @SerializedName("maxhr")
    @Expose
    public String maxhr;
    @SerializedName("minhr")
    @Expose
    public String minhr;
    @SerializedName("extra_charges")
    @Expose
    public String extraCharges;
    @SerializedName("make_booking_advance")
    @Expose
    public String makeBookingAdvance;
    /**
     * Null when holidays is absent; each entry is kept as text with no date parsing.
     */
    @SerializedName("holidays")
    @Expose
    public List<String> holidays = null;
    /**
     * A day count held as a string; Gson accepts any scalar here, so numeric checking falls to
     * whoever parses it.
     */
    @SerializedName("block_no_of_days")
    @Expose
    public String blockNoOfDays;
    @SerializedName("avail_from")
    @Expose
    public String availFrom;
    @SerializedName("calfunction")
    @Expose
    public String calfunction;
    /**
     * Typed as Object, as are the next three price fields, so Gson picks the runtime type from the
     * JSON: a number like 25 becomes the Double 25.0, text stays a String, an object becomes a
     * Map, and null or absence gives null. Readers must check the type before casting.
     */
    @SerializedName("clients_rate")
    @Expose
    public Object clientsRate;
    @SerializedName("clients_custom_price")
    @Expose
    public Object clientsCustomPrice;
    @SerializedName("clients_biweekly_price")
    @Expose
    public Object clientsBiweeklyPrice;
    @SerializedName("clients_weekly_price")
    @Expose
    public Object clientsWeeklyPrice;
    @SerializedName("cst")
    @Expose
    public String cst;
    /**
     * One nested object, not a list; null when the key is absent or null.
     */
    @SerializedName("online_charges")
    @Expose
    public OnlineCharges onlineCharges;
    /**
     * A single string here, whereas LoginData reads tax_types as a list; a JSON array under this
     * key would make Gson throw.
     */
    @SerializedName("tax_types")
    @Expose
    public String taxTypes;
    @SerializedName("clients_hours")
    @Expose
    public String clientsHours;
    /**
     * Left null when companies_vat is absent and empty when the array is empty.
     */
    @SerializedName("companies_vat")
    @Expose
    public List<String> companiesVat = null;
    @SerializedName("extra_charge_client_online")
    @Expose
    public String extraChargeClientOnline;
    @SerializedName("outstand_status")
    @Expose
    public String outstandStatus;
    @SerializedName("rate_ph")
    @Expose
    public String ratePh;
    /**
     * The key keeps the server's triple-p spelling, so it must not be corrected or the field stays
     * null.
     */
    @SerializedName("cleaningSuppply")
    @Expose
    public String cleaningSuppply;
    /**
     * A single nested object carrying the recurrence id, price and type; null when absent.
     */
    @SerializedName("assigned_recurrences")
    @Expose
    public AssignedRecurrences assignedRecurrences;
    @SerializedName("booking_type")
    @Expose
    public String bookingType;
    @SerializedName("itmnumber")
    @Expose
    public String itmnumber;
    @SerializedName("ccs")
    @Expose
    public String ccs;
    @SerializedName("bsop")
    @Expose
    public String bsop;
    /**
     * A missing error key leaves false and a missing status key leaves 0, so absence reads the
     * same as an explicit false or 0.
     */
    @SerializedName("error")
    @Expose
    public boolean error;
    @SerializedName("status")
    @Expose
    public int status;

    public NewBooking withTaxTypes(String taxTypes) {
        this.taxTypes = taxTypes;
        return this;
    }

    public NewBooking withAssignedRecurrences(AssignedRecurrences assignedRecurrences) {
        this.assignedRecurrences = assignedRecurrences;
        return this;
    }

    public NewBooking withOnlineCharges(OnlineCharges onlineCharges) {
        this.onlineCharges = onlineCharges;
        return this;
    }

    public NewBooking withClientsHours(String clientsHours) {
        this.clientsHours = clientsHours;
        return this;
    }

    public NewBooking withCompaniesVat(List<String> companiesVat) {
        this.companiesVat = companiesVat;
        return this;
    }

    public NewBooking withExtraChargeClientOnline(String extraChargeClientOnline) {
        this.extraChargeClientOnline = extraChargeClientOnline;
        return this;
    }

    public NewBooking withOutstandStatus(String outstandStatus) {
        this.outstandStatus = outstandStatus;
        return this;
    }

    /**
     * Accepts any value with no type check, so a caller can store a type that readers of this
     * field do not expect.
     */
    public NewBooking withClientsRate(Object clientsRate) {
        this.clientsRate = clientsRate;
        return this;
    }

    public NewBooking withClientsCustomPrice(Object clientsCustomPrice) {
        this.clientsCustomPrice = clientsCustomPrice;
        return this;
    }

    public NewBooking withClientsBiweeklyPrice(Object clientsBiweeklyPrice) {
        this.clientsBiweeklyPrice = clientsBiweeklyPrice;
        return this;
    }

    public NewBooking withClientsWeeklyPrice(Object clientsWeeklyPrice) {
        this.clientsWeeklyPrice = clientsWeeklyPrice;
        return this;
    }

    public NewBooking withCcs(String ccs) {
        this.ccs = ccs;
        return this;
    }

    public NewBooking withRatePh(String ratePh) {
        this.ratePh = ratePh;
        return this;
    }

    public NewBooking withExtraCharges(String extraCharges) {
        this.extraCharges = extraCharges;
        return this;
    }

    public NewBooking withMakeBookingAdvance(String makeBookingAdvance) {
        this.makeBookingAdvance = makeBookingAdvance;
        return this;
    }

    public NewBooking withBlockNoOfDays(String blockNoOfDays) {
        this.blockNoOfDays = blockNoOfDays;
        return this;
    }

    public NewBooking withAvailFrom(String availFrom) {
        this.availFrom = availFrom;
        return this;
    }

    public NewBooking withCst(String cst) {
        this.cst = cst;
        return this;
    }

    public NewBooking withBsop(String bsop) {
        this.bsop = bsop;
        return this;
    }

    public NewBooking withMinhr(String minhr) {
        this.minhr = minhr;
        return this;
    }

    public NewBooking withMaxhr(String maxhr) {
        this.maxhr = maxhr;
        return this;
    }

    public NewBooking withCleaningSuppply(String cleaningSuppply) {
        this.cleaningSuppply = cleaningSuppply;
        return this;
    }

    public NewBooking withHolidays(List<String> holidays) {
        this.holidays = holidays;
        return this;
    }

    public NewBooking withCalfunction(String calfunction) {
        this.calfunction = calfunction;
        return this;
    }

    public NewBooking withBookingType(String bookingType) {
        this.bookingType = bookingType;
        return this;
    }

    public NewBooking withItmnumber(String itmnumber) {
        this.itmnumber = itmnumber;
        return this;
    }

    public NewBooking withError(boolean error) {
        this.error = error;
        return this;
    }

    public NewBooking withStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * Non-static inner class, so building one in code requires an enclosing NewBooking, as in
     * booking.new AssignedRecurrences().
     */
    public class AssignedRecurrences {

        @SerializedName("assigned_recurrences_id")
        @Expose
        public String assignedRecurrencesId;
        /**
         * The price is text; no currency or numeric format is applied here.
         */
        @SerializedName("assigned_recurrences_price")
        @Expose
        public String assignedRecurrencesPrice;
        @SerializedName("recurrences_type")
        @Expose
        public String recurrencesType;

        public AssignedRecurrences withAssignedRecurrencesId(String assignedRecurrencesId) {
            this.assignedRecurrencesId = assignedRecurrencesId;
            return this;
        }

        public AssignedRecurrences withAssignedRecurrencesPrice(String assignedRecurrencesPrice) {
            this.assignedRecurrencesPrice = assignedRecurrencesPrice;
            return this;
        }

        public AssignedRecurrences withRecurrencesType(String recurrencesType) {
            this.recurrencesType = recurrencesType;
            return this;
        }

    }

    /**
     * Non-static inner class describing one extra-charge row with its hour window; creating one in
     * code needs an enclosing NewBooking.
     */
    public class OnlineCharges {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("companies_id")
        @Expose
        public String companiesId;
        /**
         * Both bounds are strings, so code testing a time against this window must parse them
         * first.
         */
        @SerializedName("start_hour")
        @Expose
        public String startHour;
        @SerializedName("end_hour")
        @Expose
        public String endHour;
        @SerializedName("extra_charge")
        @Expose
        public String extraCharge;
        /**
         * Timestamps are left as raw strings without date parsing.
         */
        @SerializedName("created_date")
        @Expose
        public String createdDate;
        @SerializedName("updated_date")
        @Expose
        public String updatedDate;

        public OnlineCharges withId(String id) {
            this.id = id;
            return this;
        }

        public OnlineCharges withCompaniesId(String companiesId) {
            this.companiesId = companiesId;
            return this;
        }

        public OnlineCharges withStartHour(String startHour) {
            this.startHour = startHour;
            return this;
        }

        public OnlineCharges withEndHour(String endHour) {
            this.endHour = endHour;
            return this;
        }

        public OnlineCharges withExtraCharge(String extraCharge) {
            this.extraCharge = extraCharge;
            return this;
        }

        public OnlineCharges withCreatedDate(String createdDate) {
            this.createdDate = createdDate;
            return this;
        }

        public OnlineCharges withUpdatedDate(String updatedDate) {
            this.updatedDate = updatedDate;
            return this;
        }

    }

}
