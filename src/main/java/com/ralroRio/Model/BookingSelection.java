/*
 * Carries the values of one booking choice between parts of the program. It has no Gson
 * annotations, so field names carry no JSON mapping. Every field is private behind a plain getter
 * and setter. Only id is numeric, and every other value, including amounts and counts, is held as
 * text.
 */
package com.ralroRio.Model;

public class BookingSelection {

    /**
     * Field names mix snake_case and camelCase; the getters and setters copy each spelling
     * exactly, so search by the exact name when renaming.
     */
    private String time_slot;
    /**
     * An int, so it reads as 0 until setId is called, while the string fields read as null.
     */
    private int id;
    private String booking_date;
    /**
     * Hours, cleaners and the charge fields are strings; any arithmetic on them must parse first
     * and handle null or non-numeric text.
     */
    private String hours;
    private String cleaners;
    private String supply_charge;
    private String recurrence_type;
    private String serviceCharge;
    private String rate_ph;
    private String recurrenceWithEc;

    public String getRecurrenceWithEc() {
        return recurrenceWithEc;
    }

    public void setRecurrenceWithEc(String recurrenceWithEc) {
        this.recurrenceWithEc = recurrenceWithEc;
    }

    public String getRate_ph() {
        return rate_ph;
    }

    public void setRate_ph(String rate_ph) {
        this.rate_ph = rate_ph;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBooking_date() {
        return booking_date;
    }

    public void setBooking_date(String booking_date) {
        this.booking_date = booking_date;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public String getCleaners() {
        return cleaners;
    }

    public void setCleaners(String cleaners) {
        this.cleaners = cleaners;
    }

    public String getSupply_charge() {
        return supply_charge;
    }

    public void setSupply_charge(String supply_charge) {
        this.supply_charge = supply_charge;
    }

    public String getRecurrence_type() {
        return recurrence_type;
    }

    public void setRecurrence_type(String recurrence_type) {
        this.recurrence_type = recurrence_type;
    }

    public String getTime_slot() {
        return time_slot;
    }

    public void setTime_slot(String time_slot) {
        this.time_slot = time_slot;
    }
}
