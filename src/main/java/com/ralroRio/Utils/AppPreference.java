/*
 * Wraps one private SharedPreferences file and offers string getters and setters for company
 * branding, booking settings, payment-gateway settings and the signed-in customer's details, each
 * under a literal key. Every setter stages values on the one Editor made in the constructor and
 * ends with commit(), which writes synchronously, so the data is on disk when the call returns.
 * The configuration setters fill most keys in one batch, and the login setters later overwrite
 * some of them, such as the colors and currency. Every getter returns a fixed default when its key
 * was never written or the file was cleared.
 */
package com.ralroRio.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.ralroRio.Model.Configuration;
import com.ralroRio.Model.GuestBooking;
import com.ralroRio.Model.LoginData;
import com.ralroRio.Model.LoginOTPData;
import com.ralroRio.Model.MobileOTPData;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppPreference {
    private static final String IS_USER_LOGIN_FIRST = "is_user_login_first";
    private static final String IS_lAUNCH_FIRST = "is_launch_first";
    /**
     * Name of the preference file; getSharedPreferences returns the same store for the same name,
     * so keys written through one instance of this class are visible to every other instance in
     * the app.
     */
    private static final String PREFERENCE_NAME = "Brillion_App";
    private static final String PREFERENCE_NAMEs = "services";

    /**
     * Set only when the constructor gets a non-null context; every getter reads through this
     * field.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * One Editor reused by all setters; values put on it stay pending until the next commit(), so
     * a put without a commit would be written by whichever later call commits first.
     */
    private SharedPreferences.Editor mEditor;

    private SharedPreferences mSharedPreference;
    private SharedPreferences.Editor mEditors;

    private Context mContext;
    private int PRIVATE_MODE = Context.MODE_PRIVATE;
    private String UserID = "UserID";
    private String userEmail = "emailadd";
    private String device_type = "Device_type";
    private String DefaultLanguage = "defaultlanguage";
    private String ColorPrimary = "colorPrimary";
    private String ColorPrimaryDark = "colorPrimaryDark";
    private String ColorAccent = "colorAccent";
    private String DefaultImage = "defaultImage";
    private String UserData = "userData";
    private String AddtoCompare = "AddtoCompare";
    private String notification = "notification";


    /**
     * The context must be non-null: with null both fields stay unset and the first getter or
     * setter call dereferences null.
     */
    public AppPreference(Context context) {
        mContext = context;

        if (mContext != null) {
            mSharedPreferences = mContext.getSharedPreferences(PREFERENCE_NAME, PRIVATE_MODE);
            mEditor = mSharedPreferences.edit();
        }
    }

    public String getuserData() {
        // Reads under the key held in Constant.USERDATA, the same key setuserData writes, so the
        // two stay linked through that one constant.
        return mSharedPreferences.getString(Constant.USERDATA, "");
    }

    public String getAuth() {
        // Reads under Constant.AUTHCREDENTIAL, a different key from the "auth" entry that the
        // configuration setters write with Constant.AUTH.
        return mSharedPreferences.getString(Constant.AUTHCREDENTIAL, "");
    }

    public String getInterval() {
        // The key spelling "intertval" must match the one the configuration setters write, or this
        // getter returns "0" every time.
        return mSharedPreferences.getString("intertval", "0");
    }



    public void setuserData(String strData) {
        mEditor.putString(Constant.USERDATA, strData).commit();
    }

    public void ClearSharedpreference() {
        // clear() takes effect on commit and removes every key in the file, login and
        // configuration alike; later getters then return their defaults, e.g. the primary color
        // becomes "#4CAF50".
        mEditor.clear();
        mEditor.commit();
    }

    public String getCompanyPrimaryColor() {
        // This default is also what BaseActivity parses for the status bar before any
        // configuration has been saved.
        return mSharedPreferences.getString("primarycolor", "#4CAF50");
    }

    public String getCompanyTeritiryColor() {
        return mSharedPreferences.getString("tertiarycolor", "#f0c76c");
    }

    public String getBookingAdbance() {
        // Stored and returned as text; "60" is returned until a configuration setter stores a
        // value.
        return mSharedPreferences.getString("make_booking_advance", "60");
    }


    public String getCompanyBackEndLogo() {
        return mSharedPreferences.getString("companies_backend_logo", "");
    }

    public String getCompanyFrontEndLogo() {
        return mSharedPreferences.getString("companylogo", "");
    }

    public String getBalance() {
        // Reads "balance", which setGuestCOnfiguration and setDashBoard write; setCOnfiguration
        // writes its balance under "balance1" instead.
        return mSharedPreferences.getString("balance", "");
    }


    public String getBalanceFromDashboard() {
        return mSharedPreferences.getString("balance1", "");
    }

    public String getCurrency() {
        // Default code "AED"; both configuration setters and both login setters overwrite it, and
        // the latest commit wins.
        return mSharedPreferences.getString("currency", "AED");
    }

    public String getIpAddress() {
        // Returns the encodedUrl string passed to either configuration setter.
        return mSharedPreferences.getString("ip_address", "");
    }



    public String getPaymentSettingGateway() {
        return mSharedPreferences.getString("payment_settings_gateway", "");
    }

    public String getPaymentMerchantIdentifire() {
        return mSharedPreferences.getString("payment_settings_merchantidentifier", "");
    }

    public String getPaymentSettingAccessCode() {
        return mSharedPreferences.getString("payment_settings_accesscode", "");
    }

    public String getShaType() {
        return mSharedPreferences.getString("sha_type", "");
    }

    public String getShaRequestPhrase() {
        return mSharedPreferences.getString("sha_request_phrase", "");
    }

    public String getDisableOnlinePayment() {
        return mSharedPreferences.getString("disable_online_payment", "");
    }

    public String getPhoneExt() {
        return mSharedPreferences.getString("phone_exts", "");
    }

    public String getCountryCode() {
        return mSharedPreferences.getString("country_code", "");
    }
    public String getCleaningSupplyType() {
        // The key has three p's in "Suppply", matching the configuration setters; a different
        // spelling here would always return "".
        return mSharedPreferences.getString("cleaningSuppplyType", "");
    }

    /**
     * All fields are staged and then written by a single commit, so this call stores the whole
     * configuration at once. String.valueOf turns a null object field into the text "null" instead
     * of dropping the key, and the density int is reset to 0 on every call.
     */
    public void setCOnfiguration(Configuration configuration, String encodedUrl) {

        mEditor.putString("auth",Constant.AUTH);
        mEditor.putString("primarycolor", configuration.companiesPrimaryColor);
        mEditor.putString("companies_secondary_color", configuration.companiesSecondaryColor);
        mEditor.putString("companylogo", configuration.companiesFrontLogo);
        mEditor.putString("tertiarycolor", configuration.companiesTertiaryColor);
        mEditor.putString("companies_backend_logo", configuration.companiesBackendLogo);
        mEditor.putString("country_code", configuration.countryCode);
        mEditor.putString("min_hour", configuration.minHour);
        mEditor.putString("max_hour", configuration.maxHour);
        mEditor.putString("cleaningSuppply", configuration.cleaningSuppply);
        mEditor.putString("custom", configuration.custom);
        mEditor.putString("biweekly", configuration.onceEvery2Week);
        mEditor.putString("weeklyonce", configuration.onceAWeek);
        mEditor.putString("cleaningSuppplyType", configuration.cleaningSuppplyType);
        mEditor.putString("calfunction", configuration.calfunction);
        mEditor.putString("online_charges", String.valueOf(configuration.onlineCharges));
        mEditor.putString("intertval", configuration.intertval);
        mEditor.putString("companies_background", configuration.companiesBackground);
        mEditor.putString("make_booking_advance", configuration.makeBookingAdvance);
        mEditor.putString("ip_address", encodedUrl);
        mEditor.putString("rateph", String.valueOf(configuration.rateph));
        mEditor.putString("phone_exts", String.valueOf(configuration.phoneExts));
        mEditor.putInt("density", 0);

        mEditor.putString("payment_settings_gateway",configuration.paymentSettingsGateway);
        mEditor.putString("payment_settings_merchantidentifier",configuration.paymentSettingsMerchantidentifier);
        mEditor.putString("payment_settings_accesscode",configuration.paymentSettingsAccesscode);
        mEditor.putString("sha_request_phrase",configuration.shaRequestPhrase);
        mEditor.putString("sha_type",configuration.shaType);
        mEditor.putString("currency",configuration.currency);
        mEditor.putString("senderid",configuration.senderid);
        mEditor.putString("disable_online_payment",configuration.disableOnlinePayment);

        // This setter stores the balance under "balance1", read by getBalanceFromDashboard, while
        // the guest variant uses "balance".
        mEditor.putString("balance1",configuration.balance);
        mEditor.commit();

    }


    /**
     * Writes the same keys from a GuestBooking that setCOnfiguration writes from a Configuration,
     * except the balance goes to "balance"; whichever of the two runs later overwrites the other's
     * values.
     */
    public void setGuestCOnfiguration(GuestBooking configuration, String encodedUrl) {

        mEditor.putString("auth",Constant.AUTH);
        mEditor.putString("primarycolor", configuration.companiesPrimaryColor);
        mEditor.putString("companies_secondary_color", configuration.companiesSecondaryColor);
        mEditor.putString("companylogo", configuration.companiesFrontLogo);
        mEditor.putString("tertiarycolor", configuration.companiesTertiaryColor);
        mEditor.putString("companies_backend_logo", configuration.companiesBackendLogo);
        mEditor.putString("country_code", configuration.countryCode);
        mEditor.putString("min_hour", configuration.minHour);
        mEditor.putString("max_hour", configuration.maxHour);
        mEditor.putString("cleaningSuppply", configuration.cleaningSuppply);
        mEditor.putString("custom", configuration.custom);
        mEditor.putString("biweekly", configuration.onceEvery2Week);
        mEditor.putString("weeklyonce", configuration.onceAWeek);
        mEditor.putString("cleaningSuppplyType", configuration.cleaningSuppplyType);
        mEditor.putString("calfunction", configuration.calfunction);
        mEditor.putString("online_charges", String.valueOf(configuration.onlineCharges));
        mEditor.putString("intertval", configuration.intertval);
        mEditor.putString("companies_background", configuration.companiesBackground);
        mEditor.putString("make_booking_advance", configuration.makeBookingAdvance);
        mEditor.putString("ip_address", encodedUrl);
        mEditor.putString("rateph", String.valueOf(configuration.rateph));
        mEditor.putString("phone_exts", String.valueOf(configuration.phoneExts));
        mEditor.putInt("density", 0);

        mEditor.putString("payment_settings_gateway",configuration.paymentSettingsGateway);
        mEditor.putString("payment_settings_merchantidentifier",configuration.paymentSettingsMerchantidentifier);
        mEditor.putString("payment_settings_accesscode",configuration.paymentSettingsAccesscode);
        mEditor.putString("sha_request_phrase",configuration.shaRequestPhrase);
        mEditor.putString("sha_type",configuration.shaType);
        mEditor.putString("currency",configuration.currency);
        mEditor.putString("senderid",configuration.senderid);
        mEditor.putString("disable_online_payment",configuration.disableOnlinePayment);

        mEditor.putString("balance",configuration.balance);
        mEditor.commit();

    }

    /**
     * Overwrites the email, currency and both colors that a configuration setter may have stored,
     * so the customer's values are kept until the next configuration save.
     */
    public void setLoginData(LoginData loginData) {

        mEditor.putString("customer_name",loginData.customerName);
        mEditor.putString("customer_id", loginData.customerId);
        mEditor.putString("email", loginData.clientsEmail);
        mEditor.putString("currency", loginData.currency);
        mEditor.putString("profile_pic", loginData.profilePic);
        mEditor.putString("company_id", loginData.companyId);
        mEditor.putString("primarycolor", loginData.companyPrimaryColor);
        mEditor.putString("tertiarycolor", loginData.companyTeritiaryColor);

        String ext = "";

        // Joins the list with commas and no trailing comma: ["971", "91"] gives "971,91", one item
        // gives that item alone, and an empty list gives "". The list must not be null, since
        // size() is called on it.
        for (int i = 0; i < loginData.phoneExtensions.size(); i++){
            if(i < loginData.phoneExtensions.size()-1){
                ext =  ext+loginData.phoneExtensions.get(i)+",";
            }else {
                ext =  ext+loginData.phoneExtensions.get(i);
            }

        }
        Log.e("*****", "setLoginData: "+ext);
           mEditor.putString("phone_extensions", ext);

        mEditor.commit();

    }

    /**
     * Fills the same keys as setLoginData from the OTP login response, so whichever of the two ran
     * last defines the stored customer.
     */
    public void setLoginDataOTP(LoginOTPData loginOTPData) {

        mEditor.putString("customer_name",loginOTPData.customerName);
        mEditor.putString("customer_id", loginOTPData.customerId);
        mEditor.putString("email", loginOTPData.clientsEmail);
        mEditor.putString("currency", loginOTPData.currency);
        mEditor.putString("profile_pic", loginOTPData.profilePic);
        mEditor.putString("company_id", loginOTPData.companyId);
        mEditor.putString("primarycolor", loginOTPData.companyPrimaryColor);
        mEditor.putString("tertiarycolor", loginOTPData.companyTeritiaryColor);

        String ext = "";

        for (int i = 0; i < loginOTPData.phoneExtensions.size(); i++){
            if(i < loginOTPData.phoneExtensions.size()-1){
                ext =  ext+loginOTPData.phoneExtensions.get(i)+",";
            }else {
                ext =  ext+loginOTPData.phoneExtensions.get(i);
            }

        }
        Log.e("*****", "setLoginData: "+ext);
        mEditor.putString("phone_extensions", ext);

        mEditor.commit();

    }

    /**
     * The password goes through digest below, so getLoginPassword later returns the hex string and
     * not the typed text; the email here replaces any email stored by the login setters.
     */
    public void setLoginParam(Boolean isFir,String email,String password,String mobile) {
        mEditor.putBoolean("isFirstTime", isFir);
        mEditor.putString("email", email);
        mEditor.putString("password", digest(password));
        mEditor.putString("mobileno", mobile);
        mEditor.commit();

    }

    public void setPassword(String pass) {
        // Replaces only the stored hash; email and the other login keys keep their values.
        mEditor.putString("password", digest(pass));
        mEditor.commit();
    }

    // Only a SHA-256 digest of the password is stored, never the password itself; the stored
    // value is read back just to see whether a user is signed in (empty stays empty).
    private static String digest(String password) {
        // Null and empty input are returned unchanged, so an empty password is stored as "" and is
        // never hashed.
        if (password == null || password.isEmpty()) {
            return password;
        }
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            // BigInteger with signum 1 reads the 32 bytes as a positive number, and the width
            // d.length * 2 = 64 zero-pads the hex, so leading zero bytes survive: a digest
            // starting with byte 0x0a gives text starting "0a", not "a".
            return String.format("%0" + d.length * 2 + "x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this branch is not expected; it is
            // rethrown unchecked, so callers need no catch.
            throw new IllegalStateException(e);
        }
    }
    public void setUserEmail(String e) {
        mEditor.putString("email", e);
        mEditor.commit();
    }

    public void setCalFunction(String cal) {
        mEditor.putString("calfunction", cal);
        mEditor.commit();
    }

    public String getCalFunction() {
        return mSharedPreferences.getString("calfunction", "");
    }

    public void setIsSubChargeApplied(String sub) {
        mEditor.putString("extra_charge_client_online", sub);
        mEditor.commit();
    }

    public String getIsSubChargeApplied() {
        // "no" is returned until setIsSubChargeApplied stores a value.
        return mSharedPreferences.getString("extra_charge_client_online", "no");
    }

    public void setMobileOTP(MobileOTPData mobileOTPData) {
        // Stored under "clients_id", separate from the "customer_id" key used by the login setters
        // and clearCustomerId.
        mEditor.putString("clients_id", mobileOTPData.clientsId);
        mEditor.commit();

    }

    public String getCustomerId() {
        return mSharedPreferences.getString("customer_id", "");
    }

    public void clearCustomerId() {
         // Writes an empty string instead of removing the key; getCustomerId returns "" in both
         // cases.
         mEditor.putString("customer_id", "");
         mEditor.commit();
    }
    public String getPhoneExtantion() {
        // Returns the comma-joined text built by the login setters, e.g. "971,91"; "" means no
        // extensions were stored.
        return mSharedPreferences.getString("phone_extensions", "");
    }

    public String getCompanyBG() {
        return mSharedPreferences.getString("companies_background", "");
    }

    public String getClientId() {
        return mSharedPreferences.getString("clients_id", "");
    }
    public String getClientEmail() {
        // setLoginData, setLoginDataOTP, setLoginParam and setUserEmail all write "email", so this
        // returns the value from whichever committed last.
        return mSharedPreferences.getString("email", "");
    }
    public String getLoginPassword() {
        // Returns the SHA-256 hex string or "", never the plain password.
        return mSharedPreferences.getString("password", "");
    }

    public String getCustomerName(){
        return  mSharedPreferences.getString("customer_name","");
    }

    /**
     * Saves the gateway settings and balance without touching the branding keys; the balance lands
     * under "balance", the key getBalance reads.
     */
    public void setDashBoard(String PaymentgateWay,String merchantIdentifire,String accessCode, String  shaRequestPhrase,String  shaResponsePhrase,String shaType,String Balance) {
        mEditor.putString("payment_settings_gateway", PaymentgateWay);
        mEditor.putString("payment_settings_merchantidentifier", merchantIdentifire);
        mEditor.putString("payment_settings_accesscode", accessCode);
        mEditor.putString("sha_request_phrase",  shaRequestPhrase);
        mEditor.putString("sha_response_phrase", shaResponsePhrase);
        mEditor.putString("sha_type", shaType);
        mEditor.putString("balance", Balance);
        mEditor.commit();
    }
    public void setBuildingType(String buildingType) {
        mEditor.putString("building_type", buildingType);
        mEditor.commit();
    }
    public String getBuildingType() {
        return mSharedPreferences.getString("building_type", "");
    }
}
