/*
 * Gson model of a job list response. data holds Datum entries, each with refnum, booking date,
 * time, price and booking_status strings plus a list of Cleaner objects, and limit_val, error and
 * status sit beside the list. Missing lists stay null and missing primitives read as false or 0.
 * Each with-method sets one field and returns the same object.
 */
package com.ralroRio.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JobData  {

    @SerializedName("data")
    @Expose
    public List<Datum> data = null;
    @SerializedName("limit_val")
    @Expose
    public int limitVal;
    @SerializedName("error")
    @Expose
    public boolean error;
    @SerializedName("status")
    @Expose
    public int status;

    public JobData withData(List<Datum> data) {
        this.data = data;
        return this;
    }

    public JobData withLimitVal(int limitVal) {
        this.limitVal = limitVal;
        return this;
    }

    public JobData withError(boolean error) {
        this.error = error;
        return this;
    }

    public JobData withStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * Inner class tied to a JobData instance, and Cleaner is in turn tied to its Datum, so
     * building either by hand needs the enclosing object.
     */
    public class Datum {

        @SerializedName("refnum")
        @Expose
        public String refnum;
        @SerializedName("booking_date")
        @Expose
        public String bookingDate;
        @SerializedName("time")
        @Expose
        public String time;
        /**
         * price is text as sent, so totals need it parsed first; adding "10" and "5" as strings
         * gives "105".
         */
        @SerializedName("price")
        @Expose
        public String price;
        @SerializedName("booking_status")
        @Expose
        public String bookingStatus;
        @SerializedName("cleaners")
        @Expose
        public List<Cleaner> cleaners = null;

        public Datum withRefnum(String refnum) {
            this.refnum = refnum;
            return this;
        }

        public Datum withBookingDate(String bookingDate) {
            this.bookingDate = bookingDate;
            return this;
        }

        public Datum withTime(String time) {
            this.time = time;
            return this;
        }

        public Datum withPrice(String price) {
            this.price = price;
            return this;
        }

        public Datum withBookingStatus(String bookingStatus) {
            this.bookingStatus = bookingStatus;
            return this;
        }

        /**
         * Stores the given list reference without copying it.
         */
        public Datum withCleaners(List<Cleaner> cleaners) {
            this.cleaners = cleaners;
            return this;
        }

        public class Cleaner {

            @SerializedName("maids_name")
            @Expose
            public String maidsName;
            @SerializedName("maids_avathar")
            @Expose
            public String maidsAvathar;

            public Cleaner withMaidsName(String maidsName) {
                this.maidsName = maidsName;
                return this;
            }

            public Cleaner withMaidsAvathar(String maidsAvathar) {
                this.maidsAvathar = maidsAvathar;
                return this;
            }

        }

    }


}
