// Stand-in for the Telr SDK (not served): Billing part of the payment request.
package com.telr.mobile.sdk.entity.request.payment;

import java.io.Serializable;

public class Billing implements Serializable {
    private Address address;
    private Name name;
    private String email;
    private String phone;

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setName(Name name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
