/*
 * Maps a password-reset response through Gson into an id, a reset status, an error flag and a
 * general status, with chained with-methods for building one by hand.
 */
package com.ralroRio.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgetpswdData {

    @SerializedName("id")
    @Expose
    public String id;
    /**
     * A primitive int, so a missing key reads as 0, which callers cannot tell apart from an
     * explicit 0.
     */
    @SerializedName("forgot_status")
    @Expose
    public int forgotStatus;
    @SerializedName("error")
    @Expose
    public boolean error;
    @SerializedName("status")
    @Expose
    public int status;

    public ForgetpswdData withId(String id) {
        this.id = id;
        return this;
    }

    public ForgetpswdData withForgotStatus(int forgotStatus) {
        this.forgotStatus = forgotStatus;
        return this;
    }

    public ForgetpswdData withError(boolean error) {
        this.error = error;
        return this;
    }

    public ForgetpswdData withStatus(int status) {
        this.status = status;
        return this;
    }

}
