/*
 * Plain mutable bean for one booking's selections. It has private fields with a getter and setter
 * each, no Gson annotations and no checks, so every value is whatever callers last set.
 */
package com.ralroRio.Model;

/**
 * The numeric choices (id, selectedHour, selectedCleaners and vat) are ints that start at 0, so a
 * 0 means either never set or a real zero. The charges, such as supplycharge and rechrrenceCharge,
 * are strings.
 */
public class GuestBookingSingleData {
    private int id;
    private int selectedHour;
    private int selectedCleaners;
    private String supply;
    private String supplycharge;
    private String state;
    private String neighbiurHood;
    private String recurrenceType;
    private String rechrrenceCharge;
    /**
     * vat is an int, so a fractional rate such as 5.5 cannot be held here. The charge strings need
     * parsing before they are combined with it.
     */
    private int vat;
    private String selectedPlace;

    public String getSelectedPlace() {
        return selectedPlace;
    }

    public void setSelectedPlace(String selectedPlace) {
        this.selectedPlace = selectedPlace;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSelectedHour() {
        return selectedHour;
    }

    public void setSelectedHour(int selectedHour) {
        this.selectedHour = selectedHour;
    }

    public int getSelectedCleaners() {
        return selectedCleaners;
    }

    public void setSelectedCleaners(int selectedCleaners) {
        this.selectedCleaners = selectedCleaners;
    }

    public String getSupply() {
        return supply;
    }

    public void setSupply(String supply) {
        this.supply = supply;
    }

    public String getSupplycharge() {
        return supplycharge;
    }

    public void setSupplycharge(String supplycharge) {
        this.supplycharge = supplycharge;
    }

    public String getState() {
        return state ;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getNeighbiurHood() {
        return neighbiurHood;
    }

    public void setNeighbiurHood(String neighbiurHood) {
        this.neighbiurHood = neighbiurHood;
    }

    public String getRecurrenceType() {
        return recurrenceType;
    }

    public void setRecurrenceType(String recurrenceType) {
        this.recurrenceType = recurrenceType;
    }

    public String getRechrrenceCharge() {
        return rechrrenceCharge;
    }

    public void setRechrrenceCharge(String rechrrenceCharge) {
        this.rechrrenceCharge = rechrrenceCharge;
    }

    public int getVat() {
        return vat;
    }

    public void setVat(int vat) {
        this.vat = vat;
    }

}
