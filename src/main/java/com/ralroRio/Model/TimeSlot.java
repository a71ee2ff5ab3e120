/*
 * Maps a JSON response holding a list of SlotClas entries, a second untyped list, a zone status
 * string, an error flag and a status. Gson builds one SlotClas per element of slotClass, and each
 * with* setter assigns a field and returns the same object for chaining. Both lists stay null when
 * their keys are absent.
 */
package com.ralroRio.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TimeSlot {

    @SerializedName("slotClass")
    @Expose
    public List<SlotClas> slotClass = null;
    /**
     * With Object as the element type, Gson yields maps for JSON objects, lists for arrays, Double
     * for numbers, and String or Boolean for the rest. Callers must cast each element.
     */
    @SerializedName("slotactClass")
    @Expose
    public List<Object> slotactClass = null;
    @SerializedName("zone_status")
    @Expose
    public String zoneStatus;
    @SerializedName("error")
    @Expose
    public boolean error;
    @SerializedName("status")
    @Expose
    public int status;

    public TimeSlot withSlotClass(List<SlotClas> slotClass) {
        this.slotClass = slotClass;
        return this;
    }

    public TimeSlot withSlotactClass(List<Object> slotactClass) {
        this.slotactClass = slotactClass;
        return this;
    }

    public TimeSlot withZoneStatus(String zoneStatus) {
        this.zoneStatus = zoneStatus;
        return this;
    }

    public TimeSlot withError(boolean error) {
        this.error = error;
        return this;
    }

    public TimeSlot withStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * Non-static inner class that needs an enclosing TimeSlot, e.g. slots.new SlotClas(). Its
     * setters are declared before the fields they assign, which Java allows.
     */
    public class SlotClas {

        public SlotClas withTime(String time) {
            this.time = time;
            return this;
        }

        public SlotClas withTimeStatus(String timeStatus) {
            this.timeStatus = timeStatus;
            return this;
        }

        /**
         * time and timeStatus are raw strings, compared only as text unless a caller parses them.
         */
        @SerializedName("time")
        @Expose
        public String time;
        @SerializedName("timeStatus")
        @Expose
        public String timeStatus;

    }
}
