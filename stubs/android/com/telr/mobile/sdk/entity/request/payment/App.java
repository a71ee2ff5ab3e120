// Stand-in for the Telr SDK (not served): App part of the payment request.
package com.telr.mobile.sdk.entity.request.payment;

import java.io.Serializable;

public class App implements Serializable {
    private String id;
    private String name;
    private String user;
    private String version;
    private String sdk;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setSdk(String sdk) {
        this.sdk = sdk;
    }
}
