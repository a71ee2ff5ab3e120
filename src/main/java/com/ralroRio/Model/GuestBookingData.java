package com.ralroRio.Model;

/**
 * One row of the Guest_Booking table: a picked date (yyyy-MM-dd), its sub charge percentage and
 * its time slot (HH:mm).
 */
public class GuestBookingData {

    private int id;
    private String selectedDate;
    private String subcharges;
    private String timeslot;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    public String getSubcharges() {
        return subcharges;
    }

    public void setSubcharges(String subcharges) {
        this.subcharges = subcharges;
    }

    public String getTimeslot() {
        return timeslot;
    }

    public void setTimeslot(String timeslot) {
        this.timeslot = timeslot;
    }
}
