package com.ralroRio.Model;

/**
 * One date of the client basket with its rate.
 */
public class ClientBookingInsert {

    private float rate;
    private String date;

    public ClientBookingInsert(float rate, String date) {
        this.rate = rate;
        this.date = date;
    }

    public float getRate() {
        return rate;
    }

    public String getDate() {
        return date;
    }
}
