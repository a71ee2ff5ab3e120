// Stand-in for the Telr SDK (not served): the payment result WebviewActivity hands to the app's result screens.
package com.telr.mobile.sdk.entity.response.status;

import android.os.Parcel;
import android.os.Parcelable;

public class StatusResponse implements Parcelable {
    private final String trace;
    private final Auth auth;

    public StatusResponse(String trace, Auth auth) {
        this.trace = trace;
        this.auth = auth;
    }

    public String getTrace() {
        return trace;
    }

    public Auth getAuth() {
        return auth;
    }

    public static class Auth {
        private final String status, code, message, tranref, cardfirst6, cardlast4;

        public Auth(String status, String code, String message, String tranref, String cardfirst6, String cardlast4) {
            this.status = status;
            this.code = code;
            this.message = message;
            this.tranref = tranref;
            this.cardfirst6 = cardfirst6;
            this.cardlast4 = cardlast4;
        }

        public String getStatus() {
            return status;
        }

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public String getTranref() {
            return tranref;
        }

        public String getCardfirst6() {
            return cardfirst6;
        }

        public String getCardlast4() {
            return cardlast4;
        }

        // no address, card-code or CVV checks are made here
        public String getAvs() {
            // This stub always returns null here and from the three getters below, whereas the
            // real Telr Auth returns the values parsed from the gateway's status answer.
            return null;
        }

        public String getCa_valid() {
            return null;
        }

        public String getCardcode() {
            return null;
        }

        public String getCvv() {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(trace);
        out.writeString(auth.status);
        out.writeString(auth.code);
        out.writeString(auth.message);
        out.writeString(auth.tranref);
        out.writeString(auth.cardfirst6);
        out.writeString(auth.cardlast4);
    }

    public static final Creator<StatusResponse> CREATOR = new Creator<StatusResponse>() {
        @Override
        public StatusResponse createFromParcel(Parcel in) {
            String trace = in.readString();
            return new StatusResponse(trace, new Auth(in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString()));
        }

        @Override
        public StatusResponse[] newArray(int size) {
            return new StatusResponse[size];
        }
    };
}
