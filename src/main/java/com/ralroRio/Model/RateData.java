/*
 * Maps a JSON response that carries a list of Completed entries, a job count, an image URL string,
 * a limit value and the error and status fields. Gson fills the top-level fields by their keys and
 * builds one Completed for each element of the completed array. Each Completed holds booking date
 * and times, several id strings, a rating, a comment with its date, and a maid's name, id and
 * avatar. The with* methods on both classes set a single field and return the same object for
 * chaining.
 */
package com.ralroRio.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RateData {

    /**
     * Stays null when the completed key is absent, so check before iterating.
     */
    @SerializedName("completed")
    @Expose
    public List<Completed> completed = null;
    /**
     * jobCnt and limitVal are ints that default to 0 when their keys are missing. No code here
     * ties either of them to completed.size().
     */
    @SerializedName("job_cnt")
    @Expose
    public int jobCnt;
    /**
     * A single string for the whole response, separate from each entry's maidsAvathar. The shown
     * code never combines the two.
     */
    @SerializedName("maids_img_url")
    @Expose
    public String maidsImgUrl;
    @SerializedName("limit_val")
    @Expose
    public int limitVal;
    /**
     * These are primitives, so a missing key reads as false and 0 rather than null.
     */
    @SerializedName("error")
    @Expose
    public boolean error;
    @SerializedName("status")
    @Expose
    public int status;

    public RateData withCompleted(List<Completed> completed) {
        this.completed = completed;
        return this;
    }

    public RateData withJobCnt(int jobCnt) {
        this.jobCnt = jobCnt;
        return this;
    }

    public RateData withMaidsImgUrl(String maidsImgUrl) {
        this.maidsImgUrl = maidsImgUrl;
        return this;
    }

    public RateData withLimitVal(int limitVal) {
        this.limitVal = limitVal;
        return this;
    }

    public RateData withError(boolean error) {
        this.error = error;
        return this;
    }

    public RateData withStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * Non-static inner class. Gson creates one per array element; elsewhere it needs an enclosing
     * instance, e.g. rateData.new Completed().
     */
    public class Completed {

        @SerializedName("booking_items_id")
        @Expose
        public String bookingItemsId;
        /**
         * Date and times are raw strings. Ordering them with compareTo compares characters, not
         * times, so parse them before sorting or doing arithmetic.
         */
        @SerializedName("booking_items_date")
        @Expose
        public String bookingItemsDate;
        @SerializedName("booking_items_start_time")
        @Expose
        public String bookingItemsStartTime;
        @SerializedName("booking_items_end_time")
        @Expose
        public String bookingItemsEndTime;
        /**
         * Each id comes from its own key and is stored independently. Nothing here checks one
         * against another, e.g. bookingItemMaidsBookingItemsId against bookingItemsId.
         */
        @SerializedName("booking_item_maids_id")
        @Expose
        public String bookingItemMaidsId;
        @SerializedName("booking_item_maids_companies_id")
        @Expose
        public String bookingItemMaidsCompaniesId;
        @SerializedName("booking_item_maids_clients_id")
        @Expose
        public String bookingItemMaidsClientsId;
        @SerializedName("booking_item_maids_booking_items_id")
        @Expose
        public String bookingItemMaidsBookingItemsId;
        @SerializedName("booking_item_maids_maids_id")
        @Expose
        public String bookingItemMaidsMaidsId;
        /**
         * The rating is text: a value such as "4" must go through Integer.parseInt or
         * Float.parseFloat before numeric use, and it is null when the key is missing.
         */
        @SerializedName("booking_item_maids_ratings")
        @Expose
        public String bookingItemMaidsRatings;
        @SerializedName("booking_item_maids_comments")
        @Expose
        public String bookingItemMaidsComments;
        @SerializedName("booking_item_maids_comments_date")
        @Expose
        public String bookingItemMaidsCommentsDate;
        @SerializedName("maids_name")
        @Expose
        public String maidsName;
        @SerializedName("maids_id")
        @Expose
        public String maidsId;
        @SerializedName("maids_avathar")
        @Expose
        public String maidsAvathar;

        /**
         * These with* setters overwrite one field each and return this, so calls chain on the same
         * Completed.
         */
        public Completed withBookingItemsId(String bookingItemsId) {
            this.bookingItemsId = bookingItemsId;
            return this;
        }

        public Completed withBookingItemsDate(String bookingItemsDate) {
            this.bookingItemsDate = bookingItemsDate;
            return this;
        }

        public Completed withBookingItemsStartTime(String bookingItemsStartTime) {
            this.bookingItemsStartTime = bookingItemsStartTime;
            return this;
        }

        public Completed withBookingItemsEndTime(String bookingItemsEndTime) {
            this.bookingItemsEndTime = bookingItemsEndTime;
            return this;
        }

        public Completed withBookingItemMaidsId(String bookingItemMaidsId) {
            this.bookingItemMaidsId = bookingItemMaidsId;
            return this;
        }

        public Completed withBookingItemMaidsCompaniesId(String bookingItemMaidsCompaniesId) {
            this.bookingItemMaidsCompaniesId = bookingItemMaidsCompaniesId;
            return this;
        }

        public Completed withBookingItemMaidsClientsId(String bookingItemMaidsClientsId) {
            this.bookingItemMaidsClientsId = bookingItemMaidsClientsId;
            return this;
        }

        public Completed withBookingItemMaidsBookingItemsId(String bookingItemMaidsBookingItemsId) {
            this.bookingItemMaidsBookingItemsId = bookingItemMaidsBookingItemsId;
            return this;
        }

        public Completed withBookingItemMaidsMaidsId(String bookingItemMaidsMaidsId) {
            this.bookingItemMaidsMaidsId = bookingItemMaidsMaidsId;
            return this;
        }

        public Completed withBookingItemMaidsRatings(String bookingItemMaidsRatings) {
            this.bookingItemMaidsRatings = bookingItemMaidsRatings;
            return this;
        }

        public Completed withBookingItemMaidsComments(String bookingItemMaidsComments) {
            this.bookingItemMaidsComments = bookingItemMaidsComments;
            return this;
        }

        public Completed withBookingItemMaidsCommentsDate(String bookingItemMaidsCommentsDate) {
            this.bookingItemMaidsCommentsDate = bookingItemMaidsCommentsDate;
            return this;
        }

        public Completed withMaidsName(String maidsName) {
            this.maidsName = maidsName;
            return this;
        }

        public Completed withMaidsId(String maidsId) {
            this.maidsId = maidsId;
            return this;
        }

        public Completed withMaidsAvathar(String maidsAvathar) {
            this.maidsAvathar = maidsAvathar;
            return this;
        }

    }


}
