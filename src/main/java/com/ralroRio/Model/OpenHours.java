/*
 * Maps a JSON list of time slots, each a time string and a disable flag, together with error and
 * status; with-methods set one field and return this.
 */
package com.ralroRio.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class OpenHours {

    /**
     * Null when time_slots is absent, so check before iterating.
     */
    @SerializedName("time_slots")
    @Expose
    public List<TimeSlot> timeSlots = null;
    @SerializedName("error")
    @Expose
    public boolean error;
    @SerializedName("status")
    @Expose
    public int status;

    public OpenHours withTimeSlots(List<TimeSlot> timeSlots) {
        this.timeSlots = timeSlots;
        return this;
    }

    public OpenHours withError(boolean error) {
        this.error = error;
        return this;
    }

    public OpenHours withStatus(int status) {
        this.status = status;
        return this;
    }

    public class TimeSlot {

        @SerializedName("time")
        @Expose
        public String time;
        /**
         * False when the key is missing, which reads the same as an explicit false.
         */
        @SerializedName("disable")
        @Expose
        public boolean disable;

        public TimeSlot withTime(String time) {
            this.time = time;
            return this;
        }

        public TimeSlot withDisable(boolean disable) {
            this.disable = disable;
            return this;
        }

    }

}
