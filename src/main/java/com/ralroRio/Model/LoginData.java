/*
 * Carries the fields of a login response as Gson maps them from JSON: customer identity, company
 * branding, address labels, currency and locale settings, and the error flag and status. Each
 * @SerializedName string must match the server's key exactly, so a Java field can be renamed
 * freely but its annotation text cannot. The with-methods assign one field each and return this,
 * so a caller can fill an instance in a chain. Nothing here validates or converts values; fields
 * hold what Gson read or what a with-method set.
 */
package com.ralroRio.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class LoginData {

    /**
     * String fields also accept JSON numbers and booleans as text, so a customer_name of 42 is
     * stored as "42"; a JSON object or array under a String key makes Gson throw.
     */
    @SerializedName("customer_name")
    @Expose
    public String customerName;
    @SerializedName("clients_email")
    @Expose
    public String clientsEmail;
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
    /**
     * Colors are stored as raw strings with no format check, and any parsing into a color value is
     * left to whoever reads the field.
     */
    @SerializedName("company_primary_color")
    @Expose
    public String companyPrimaryColor;
    @SerializedName("company_secondary_color")
    @Expose
    public String companySecondaryColor;
    /**
     * The key text keeps the server's spelling "teritiary"; changing it here would stop the field
     * from filling, leaving it null.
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
     * Lists stay null when their key is absent and are empty when the JSON array is empty, so code
     * reading them must check for null before iterating.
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
     * Held as a string here, so a numeric login_status such as 1 arrives as "1" and must be
     * compared as text, unlike LoginOTPData, which reads the same key as an int.
     */
    @SerializedName("login_status")
    @Expose
    public String loginStatus;
    /**
     * A missing error key leaves false and a missing status key leaves 0, so absence looks the
     * same as an explicit false or 0.
     */
    @SerializedName("error")
    @Expose
    public boolean error;
    @SerializedName("status")
    @Expose
    public int status;

    /**
     * Sets the field on this same instance and returns it rather than a copy, so all chained calls
     * modify one object.
     */
    public LoginData withCustomerName(String customerName) {
        this.customerName = customerName;
        return this;
    }

    public LoginData withClientsEmail(String clientsEmail) {
        this.clientsEmail = clientsEmail;
        return this;
    }

    public LoginData withProfilePic(String profilePic) {
        this.profilePic = profilePic;
        return this;
    }

    public LoginData withCustomerId(String customerId) {
        this.customerId = customerId;
        return this;
    }

    public LoginData withCompanyId(String companyId) {
        this.companyId = companyId;
        return this;
    }

    public LoginData withCompanyName(String companyName) {
        this.companyName = companyName;
        return this;
    }

    public LoginData withCompanyFrontLog(String companyFrontLog) {
        this.companyFrontLog = companyFrontLog;
        return this;
    }

    public LoginData withCompanyFavicon(String companyFavicon) {
        this.companyFavicon = companyFavicon;
        return this;
    }

    public LoginData withCompanyPrimaryColor(String companyPrimaryColor) {
        this.companyPrimaryColor = companyPrimaryColor;
        return this;
    }

    public LoginData withCompanySecondaryColor(String companySecondaryColor) {
        this.companySecondaryColor = companySecondaryColor;
        return this;
    }

    public LoginData withCompanyTeritiaryColor(String companyTeritiaryColor) {
        this.companyTeritiaryColor = companyTeritiaryColor;
        return this;
    }

    public LoginData withCompId(String compId) {
        this.compId = compId;
        return this;
    }

    public LoginData withStateLabel(String stateLabel) {
        this.stateLabel = stateLabel;
        return this;
    }

    public LoginData withCityLabel(String cityLabel) {
        this.cityLabel = cityLabel;
        return this;
    }

    public LoginData withLocationLabel(String locationLabel) {
        this.locationLabel = locationLabel;
        return this;
    }

    public LoginData withZipcode(String zipcode) {
        this.zipcode = zipcode;
        return this;
    }

    public LoginData withZipcodeLabel(String zipcodeLabel) {
        this.zipcodeLabel = zipcodeLabel;
        return this;
    }

    /**
     * Stores the caller's list itself, so later changes to that list are visible through this
     * field.
     */
    public LoginData withPhoneExtensions(List<String> phoneExtensions) {
        this.phoneExtensions = phoneExtensions;
        return this;
    }

    public LoginData withTaxTypes(List<String> taxTypes) {
        this.taxTypes = taxTypes;
        return this;
    }

    public LoginData withUseCurrencySymbol(String useCurrencySymbol) {
        this.useCurrencySymbol = useCurrencySymbol;
        return this;
    }

    public LoginData withCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public LoginData withCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
        return this;
    }

    public LoginData withCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public LoginData withTimeZone(String timeZone) {
        this.timeZone = timeZone;
        return this;
    }

    public LoginData withTrnlabel(String trnlabel) {
        this.trnlabel = trnlabel;
        return this;
    }

    public LoginData withLoginStatus(String loginStatus) {
        this.loginStatus = loginStatus;
        return this;
    }

    public LoginData withError(boolean error) {
        this.error = error;
        return this;
    }

    public LoginData withStatus(int status) {
        this.status = status;
        return this;
    }

}
