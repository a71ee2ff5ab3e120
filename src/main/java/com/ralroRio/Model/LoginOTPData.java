/*
 * Models a login response mapped by Gson from JSON keys to public fields, with the same keys as
 * LoginData plus clients_password, and with login_status typed as int instead of String. Customer
 * and company details, branding colors, address labels, currency and locale settings arrive as
 * strings, and the two lists as string lists. Each @SerializedName string must match the server's
 * key for its field to fill. Each with-method assigns one field and returns this for chaining; no
 * values are checked or converted.
 */
package com.ralroRio.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class LoginOTPData {

    /**
     * String fields also accept JSON numbers and booleans as text, so a value of 42 is stored as
     * "42"; an object or array under these keys makes Gson throw.
     */
    @SerializedName("customer_name")
    @Expose
    public String customerName;
    @SerializedName("clients_email")
    @Expose
    public String clientsEmail;
    /**
     * Holds the clients_password value exactly as received, with no transformation; the
     * with-method stores whatever string it is given.
     */
    @SerializedName("clients_password")
    @Expose
    public String clientsPassword;
    @SerializedName("profile_pic")
    @Expose
    public String profilePic;
    @SerializedName("customer_id")
    @Expose
    public String customerId;
    @SerializedName("company_id")
    @Expose
    public String companyId;
    @SerializedName("company_name")
    @Expose
    public String companyName;
    @SerializedName("company_front_log")
    @Expose
    public String companyFrontLog;
    @SerializedName("company_favicon")
    @Expose
    public String companyFavicon;
    @SerializedName("company_primary_color")
    @Expose
    public String companyPrimaryColor;
    @SerializedName("company_secondary_color")
    @Expose
    public String companySecondaryColor;
    /**
     * The key keeps the server's spelling "teritiary"; changing the annotation text would leave
     * this field null.
     */
    @SerializedName("company_teritiary_color")
    @Expose
    public String companyTeritiaryColor;
    @SerializedName("comp_id")
    @Expose
    public String compId;
    @SerializedName("state_label")
    @Expose
    public String stateLabel;
    @SerializedName("city_label")
    @Expose
    public String cityLabel;
    @SerializedName("location_label")
    @Expose
    public String locationLabel;
    @SerializedName("zipcode")
    @Expose
    public String zipcode;
    @SerializedName("zipcode_label")
    @Expose
    public String zipcodeLabel;
    /**
     * Lists stay null when their key is absent and are empty when the JSON array is empty, so
     * readers must check for null before iterating.
     */
    @SerializedName("phone_extensions")
    @Expose
    public List<String> phoneExtensions = null;
    @SerializedName("tax_types")
    @Expose
    public List<String> taxTypes = null;
    @SerializedName("use_currency_symbol")
    @Expose
    public String useCurrencySymbol;
    @SerializedName("currency")
    @Expose
    public String currency;
    @SerializedName("currency_code")
    @Expose
    public String currencyCode;
    @SerializedName("country_code")
    @Expose
    public String countryCode;
    @SerializedName("time_zone")
    @Expose
    public String timeZone;
    @SerializedName("trnlabel")
    @Expose
    public String trnlabel;
    /**
     * Read as an int, so a missing key leaves 0, numeric text such as "2" is accepted as 2, and a
     * non-numeric value such as "yes" makes Gson throw so no object is produced.
     */
    @SerializedName("login_status")
    @Expose
    public int loginStatus;
    /**
     * A missing error key leaves false and a missing status key leaves 0, so absence reads the
     * same as an explicit false or 0.
     */
    @SerializedName("error")
    @Expose
    public boolean error;
    @SerializedName("status")
    @Expose
    public int status;

    /**
     * Modifies and returns this same instance rather than a copy, so chained calls all change one
     * object.
     */
    public LoginOTPData withCustomerName(String customerName) {
        this.customerName = customerName;
        return this;
    }

    public LoginOTPData withClientsEmail(String clientsEmail) {
        this.clientsEmail = clientsEmail;
        return this;
    }

    public LoginOTPData withClientsPassword(String clientsPassword) {
        this.clientsPassword = clientsPassword;
        return this;
    }

    public LoginOTPData withProfilePic(String profilePic) {
        this.profilePic = profilePic;
        return this;
    }

    public LoginOTPData withCustomerId(String customerId) {
        this.customerId = customerId;
        return this;
    }

    public LoginOTPData withCompanyId(String companyId) {
        this.companyId = companyId;
        return this;
    }

    public LoginOTPData withCompanyName(String companyName) {
        this.companyName = companyName;
        return this;
    }

    public LoginOTPData withCompanyFrontLog(String companyFrontLog) {
        this.companyFrontLog = companyFrontLog;
        return this;
    }

    public LoginOTPData withCompanyFavicon(String companyFavicon) {
        this.companyFavicon = companyFavicon;
        return this;
    }

    public LoginOTPData withCompanyPrimaryColor(String companyPrimaryColor) {
        this.companyPrimaryColor = companyPrimaryColor;
        return this;
    }

    public LoginOTPData withCompanySecondaryColor(String companySecondaryColor) {
        this.companySecondaryColor = companySecondaryColor;
        return this;
    }

    public LoginOTPData withCompanyTeritiaryColor(String companyTeritiaryColor) {
        this.companyTeritiaryColor = companyTeritiaryColor;
        return this;
    }

    public LoginOTPData withCompId(String compId) {
        this.compId = compId;
        return this;
    }

    public LoginOTPData withStateLabel(String stateLabel) {
        this.stateLabel = stateLabel;
        return this;
    }

    public LoginOTPData withCityLabel(String cityLabel) {
        this.cityLabel = cityLabel;
        return this;
    }

    public LoginOTPData withLocationLabel(String locationLabel) {
        this.locationLabel = locationLabel;
        return this;
    }

    public LoginOTPData withZipcode(String zipcode) {
        this.zipcode = zipcode;
        return this;
    }

    public LoginOTPData withZipcodeLabel(String zipcodeLabel) {
        this.zipcodeLabel = zipcodeLabel;
        return this;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through this field.
     */
    public LoginOTPData withPhoneExtensions(List<String> phoneExtensions) {
        this.phoneExtensions = phoneExtensions;
        return this;
    }

    public LoginOTPData withTaxTypes(List<String> taxTypes) {
        this.taxTypes = taxTypes;
        return this;
    }

    public LoginOTPData withUseCurrencySymbol(String useCurrencySymbol) {
        this.useCurrencySymbol = useCurrencySymbol;
        return this;
    }

    public LoginOTPData withCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public LoginOTPData withCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
        return this;
    }

    public LoginOTPData withCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public LoginOTPData withTimeZone(String timeZone) {
        this.timeZone = timeZone;
        return this;
    }

    public LoginOTPData withTrnlabel(String trnlabel) {
        this.trnlabel = trnlabel;
        return this;
    }

    /**
     * Takes an int to match the field; code moving values between this class and LoginData must
     * convert, since there the same key is a String.
     */
    public LoginOTPData withLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
        return this;
    }

    public LoginOTPData withError(boolean error) {
        this.error = error;
        return this;
    }

    public LoginOTPData withStatus(int status) {
        this.status = status;
        return this;
    }

}
