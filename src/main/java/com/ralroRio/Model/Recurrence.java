/*
 * Maps a JSON response with an rp string, a list of Datum rows, an error flag and a status. Gson
 * matches fields by key, regardless of the order they are declared in. The with* setters chain,
 * and newDatum lets callers build Datum entries bound to this Recurrence.
 */
package com.ralroRio.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Recurrence {

    @SerializedName("rp")
    @Expose
    public String rp;
    @SerializedName("error")
    @Expose
    public boolean error;
    @SerializedName("status")
    @Expose
    public int status;

    /**
     * This setter sits above the field it assigns, which Java allows because method bodies can use
     * fields declared anywhere in the class.
     */
    public Recurrence withData(List<Datum> data) {
        this.data = data;
        return this;
    }

    /**
     * Null when the data key is absent or until withData is called.
     */
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    public Recurrence withRp(String rp) {
        this.rp = rp;
        return this;
    }

    public Recurrence withError(boolean error) {
        this.error = error;
        return this;
    }

    public Recurrence withStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * Datum is a non-static inner class, so newDatum supplies the enclosing instance: callers can
     * write recurrence.newDatum().withRate(r) instead of recurrence.new Datum(). The new Datum is
     * not added to data.
     */
    public Datum newDatum() {
        return new Datum();
    }

    public class Datum {

        @SerializedName("asId")
        @Expose
        public String asId;
        @SerializedName("rectype")
        @Expose
        public String rectype;
        /**
         * rate and rateWithec are strings, so any arithmetic needs parsing first, and each is null
         * when its key is missing.
         */
        @SerializedName("rate")
        @Expose
        public String rate;
        @SerializedName("rate_withec")
        @Expose
        public String rateWithec;

        public Datum withAsId(String asId) {
            this.asId = asId;
            return this;
        }

        public Datum withRectype(String rectype) {
            this.rectype = rectype;
            return this;
        }

        public Datum withRate(String rate) {
            this.rate = rate;
            return this;
        }

        public Datum withRateWithec(String rateWithec) {
            this.rateWithec = rateWithec;
            return this;
        }

    }
}
