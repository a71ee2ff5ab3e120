/*
 * Holds a Gson-mapped reply with separate check results for phone and email, both as strings, plus
 * the error flag and numeric status. Fields are public; with-methods set one and return the same
 * object.
 */
package com.ralroRio.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckEmail {

    /**
     * Phone and email results are separate fields, so both must be checked when both values were
     * sent.
     */
    @SerializedName("phone_chk")
    @Expose
    public String phoneChk;
    @SerializedName("email_chk")
    @Expose
    public String emailChk;
    @SerializedName("error")
    @Expose
    public boolean error;
    @SerializedName("status")
    @Expose
    public int status;

    public CheckEmail withPhoneChk(String phoneChk) {
        this.phoneChk = phoneChk;
        return this;
    }

    public CheckEmail withEmailChk(String emailChk) {
        this.emailChk = emailChk;
        return this;
    }

    public CheckEmail withError(boolean error) {
        this.error = error;
        return this;
    }

    public CheckEmail withStatus(int status) {
        this.status = status;
        return this;
    }

}
