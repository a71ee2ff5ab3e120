/*
 * Plain holder for a guest's name, email, two-part mobile number, building and apartment, with one
 * getter and one setter per field and no checks; values are stored and returned unchanged.
 */
package com.ralroRio.Model;

/**
 * The guest's contact details, kept in the local database between the booking steps.
 */
public class GuestRegistration {

    /**
     * Starts at 0 and changes only through setId; nothing in this class assigns it.
     */
    private int id;
    private String name;
    private String emaild;
    /**
     * The number is kept as two separate strings, mobileStart and mobileNo, and nothing here joins
     * or validates them.
     */
    private String mobileStart;
    private String mobileNo;
    private String building;
    private String apartment;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmaild() {
        return emaild;
    }

    public void setEmaild(String emaild) {
        this.emaild = emaild;
    }

    public String getMobileStart() {
        return mobileStart;
    }

    public void setMobileStart(String mobileStart) {
        this.mobileStart = mobileStart;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getApartment() {
        return apartment;
    }

    public void setApartment(String apartment) {
        this.apartment = apartment;
    }
}
