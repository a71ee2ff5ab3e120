// Stand-in for the Telr SDK (not served): Name part of the payment request.
package com.telr.mobile.sdk.entity.request.payment;

import java.io.Serializable;

public class Name implements Serializable {
    private String first;
    private String last;
    private String title;

    public void setFirst(String first) {
        this.first = first;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
