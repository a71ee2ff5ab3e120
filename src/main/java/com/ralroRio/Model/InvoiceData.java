/*
 * Gson model of an invoice list response. data holds invoices, each Datum nests its booking
 * details as Bkdetail, and each detail nests its maids as MaidInfo. Reading a maid's name
 * therefore walks data, then bkdetails, then maidInfo, with a null check at each list. limit_val,
 * error and status sit beside the list, and each with-method assigns one field and returns its own
 * instance for chaining.
 */
package com.ralroRio.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class InvoiceData {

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

    public InvoiceData withData(List<Datum> data) {
        this.data = data;
        return this;
    }

    public InvoiceData withLimitVal(int limitVal) {
        this.limitVal = limitVal;
        return this;
    }

    public InvoiceData withError(boolean error) {
        this.error = error;
        return this;
    }

    public InvoiceData withStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * Inner non-static class, so building one by hand needs an InvoiceData instance, as in
     * invoiceData.new Datum(). The same holds one level down for Bkdetail and again for MaidInfo.
     */
    public class Datum {

        @SerializedName("invoice_id")
        @Expose
        public String invoiceId;
        @SerializedName("invoice_number")
        @Expose
        public String invoiceNumber;
        @SerializedName("invoice_date")
        @Expose
        public String invoiceDate;
        @SerializedName("balance")
        @Expose
        public String balance;
        /**
         * Declared as ArrayList rather than List, so withBkdetails accepts only an ArrayList; Gson
         * builds an ArrayList for it.
         */
        @SerializedName("bkdetails")
        @Expose
        public ArrayList<Bkdetail> bkdetails = null;
        boolean isClick=false;

        public Datum withInvoiceId(String invoiceId) {
            this.invoiceId = invoiceId;
            return this;
        }

        public Datum withInvoiceNumber(String invoiceNumber) {
            this.invoiceNumber = invoiceNumber;
            return this;
        }

        public Datum withInvoiceDate(String invoiceDate) {
            this.invoiceDate = invoiceDate;
            return this;
        }

        public Datum withBalance(String balance) {
            this.balance = balance;
            return this;
        }

        public Datum withBkdetails(ArrayList<Bkdetail> bkdetails) {
            this.bkdetails = bkdetails;
            return this;
        }

        public boolean isClick() {
            return isClick;
        }

        public void setClick(boolean click) {
            isClick = click;
        }

        public class Bkdetail {

            @SerializedName("booking_date")
            @Expose
            public String bookingDate;
            @SerializedName("booking_time")
            @Expose
            public String bookingTime;
            @SerializedName("maid_info")
            @Expose
            public List<MaidInfo> maidInfo = null;

            public Bkdetail withBookingDate(String bookingDate) {
                this.bookingDate = bookingDate;
                return this;
            }

            public Bkdetail withBookingTime(String bookingTime) {
                this.bookingTime = bookingTime;
                return this;
            }

            public Bkdetail withMaidInfo(List<MaidInfo> maidInfo) {
                this.maidInfo = maidInfo;
                return this;
            }

            /**
             * Uses the same maids_name and maids_avathar keys as JobData's Cleaner, but is a
             * separate type, so one cannot be passed where the other is expected.
             */
            public class MaidInfo {

                @SerializedName("maids_name")
                @Expose
                public String maidsName;
                @SerializedName("maids_avathar")
                @Expose
                public String maidsAvathar;

                public MaidInfo withMaidsName(String maidsName) {
                    this.maidsName = maidsName;
                    return this;
                }

                public MaidInfo withMaidsAvathar(String maidsAvathar) {
                    this.maidsAvathar = maidsAvathar;
                    return this;
                }

            }
        }
    }
}
