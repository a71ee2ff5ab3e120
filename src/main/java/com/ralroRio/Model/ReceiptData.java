/*
 * Maps a JSON response holding a list of receipt entries plus a limit value, an error flag and a
 * status. Gson fills one Datum per array element, and the with* methods set a field and return the
 * same object for chaining.
 */
package com.ralroRio.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReceiptData {

    /**
     * Null when the data key is absent, so check before iterating. limitVal, error and status
     * default to 0, false and 0 when their keys are missing.
     */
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

    public ReceiptData withData(List<Datum> data) {
        this.data = data;
        return this;
    }

    public ReceiptData withLimitVal(int limitVal) {
        this.limitVal = limitVal;
        return this;
    }

    public ReceiptData withError(boolean error) {
        this.error = error;
        return this;
    }

    public ReceiptData withStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * Non-static inner class, so outside code needs an enclosing instance, e.g. receipt.new
     * Datum().
     */
    public class Datum {

        @SerializedName("receipt_number")
        @Expose
        public String receiptNumber;
        @SerializedName("paid_datetime")
        @Expose
        public String paidDatetime;
        /**
         * The amount stays text: a value like "120.50" must be parsed before arithmetic.
         * paidDatetime and systemDate are likewise raw strings.
         */
        @SerializedName("total_amount")
        @Expose
        public String totalAmount;
        @SerializedName("modeof_payment")
        @Expose
        public String modeofPayment;
        @SerializedName("system_date")
        @Expose
        public String systemDate;

        public Datum withReceiptNumber(String receiptNumber) {
            this.receiptNumber = receiptNumber;
            return this;
        }

        public Datum withPaidDatetime(String paidDatetime) {
            this.paidDatetime = paidDatetime;
            return this;
        }

        public Datum withTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
            return this;
        }

        public Datum withModeofPayment(String modeofPayment) {
            this.modeofPayment = modeofPayment;
            return this;
        }

        public Datum withSystemDate(String systemDate) {
            this.systemDate = systemDate;
            return this;
        }

    }
}
