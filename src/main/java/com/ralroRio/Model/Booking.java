/*
 * Models a reply with a list of bookings plus error and status, read by Gson. The outer object
 * owns the list, and each entry is a Booking_ carrying dates, times, recurrence and two
 * identifiers as strings. Booking_ is a non-static inner class, so each instance is tied to an
 * enclosing Booking; getIntance is the way to make one from outside.
 */
package com.ralroRio.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Booking {

    /**
     * The JSON key is capitalised "Bookings", unlike the other keys. The field starts as null, so
     * a reply without the key leaves null and not an empty list; check it before iterating.
     */
    @SerializedName("Bookings")
    @Expose
    public List<Booking_> bookings = null;
    @SerializedName("error")
    @Expose
    public boolean error;
    @SerializedName("status")
    @Expose
    public int status;

    public Booking withBookings(List<Booking_> bookings) {
        this.bookings = bookings;
        return this;
    }

    public Booking withError(boolean error) {
        this.error = error;
        return this;
    }

    public Booking withStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * Declared without static, so creating an entry needs an enclosing Booking; getIntance
     * provides one bound to this object.
     */
    public class Booking_ {

        @SerializedName("booking_date")
        @Expose
        public String bookingDate;
        @SerializedName("start")
        @Expose
        public String start;
        @SerializedName("end")
        @Expose
        public String end;
        @SerializedName("recurrence")
        @Expose
        public String recurrence;
        @SerializedName("booking_id")
        @Expose
        public String bookingId;
        @SerializedName("bk_id")
        @Expose
        public String bkId;

        public Booking_ withBookingDate(String bookingDate) {
            this.bookingDate = bookingDate;
            return this;
        }

        public Booking_ withStart(String start) {
            this.start = start;
            return this;
        }

        public Booking_ withEnd(String end) {
            this.end = end;
            return this;
        }

        public Booking_ withRecurrence(String recurrence) {
            this.recurrence = recurrence;
            return this;
        }

        public Booking_ withBookingId(String bookingId) {
            this.bookingId = bookingId;
            return this;
        }

        public Booking_ withBkId(String bkId) {
            this.bkId = bkId;
            return this;
        }

    }

    /**
     * Returns a fresh, empty Booking_ whose enclosing instance is this Booking; its fields stay
     * null until set through the chained with-methods.
     */
    public Booking_ getIntance() {
        return new Booking_();
    }


}
