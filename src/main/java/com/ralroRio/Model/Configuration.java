/*
 * Carries a company's booking settings as Gson reads them from a JSON response. Each field's
 * @SerializedName gives the exact payload key, and @Expose marks it for a Gson instance that only
 * handles exposed fields. Branding, scheduling limits, recurrence labels, locations, charges,
 * taxes, currency and payment gateway values sit side by side as public fields, most of them held
 * as text. Nested classes describe the entries of the object and list fields, and every class
 * offers with-methods that set one field and return the same object so calls can be chained.
 * Nothing is validated, so readers must handle missing keys, which leave fields null, false or 0.
 */
package com.ralroRio.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson matches fields by key, not by position, so fields can be reordered without changing how a
 * payload maps.
 */
public class Configuration {

    /**
     * Branding values (favicon, logos, background and three colours) are kept as the raw strings
     * from the payload, with no parsing into colour or image types.
     */
    @SerializedName("companies_favicon")
    @Expose
    public String companiesFavicon;
    @SerializedName("companies_front_logo")
    @Expose
    public String companiesFrontLogo;
    @SerializedName("companies_backend_logo")
    @Expose
    public String companiesBackendLogo;
    @SerializedName("companies_background")
    @Expose
    public String companiesBackground;
    @SerializedName("companies_primary_color")
    @Expose
    public String companiesPrimaryColor;
    @SerializedName("companies_secondary_color")
    @Expose
    public String companiesSecondaryColor;
    @SerializedName("companies_tertiary_color")
    @Expose
    public String companiesTertiaryColor;
    /**
     * The discount is a string, so any arithmetic needs parsing by the reader, who must also allow
     * for null when the key is absent.
     */
    @SerializedName("online_discount")
    @Expose
    public String onlineDiscount;
    @SerializedName("calfunction")
    @Expose
    public String calfunction;
    /**
     * Minimum and maximum hours are text as well, and nothing here checks that the minimum is
     * below the maximum.
     */
    @SerializedName("min_hour")
    @Expose
    public String minHour;
    @SerializedName("max_hour")
    @Expose
    public String maxHour;
    /**
     * The annotation string must match the payload key character for character, triple p included,
     * or the field stays null. The Java name can change freely.
     */
    @SerializedName("cleaningSuppply")
    @Expose
    public String cleaningSuppply;
    @SerializedName("cleaningSuppplyType")
    @Expose
    public String cleaningSuppplyType;
    /**
     * List fields start as null and stay null when the key is missing, so callers see an absent
     * list differently from an empty one.
     */
    @SerializedName("inc_min_hour")
    @Expose
    public List<String> incMinHour = null;
    @SerializedName("bsimhbp")
    @Expose
    public List<String> bsimhbp = null;
    @SerializedName("bsahbp")
    @Expose
    public List<String> bsahbp = null;
    @SerializedName("intertval")
    @Expose
    public String intertval;
    /**
     * The advance-booking value is passed through unparsed, and this class does not state its
     * unit.
     */
    @SerializedName("make_booking_advance")
    @Expose
    public String makeBookingAdvance;
    /**
     * A single object rather than a list, mapped to the nested BlockNoOfDays with one string for
     * each of its two keys.
     */
    @SerializedName("block_no_of_days")
    @Expose
    public BlockNoOfDays blockNoOfDays;
    @SerializedName("disable_online_payment")
    @Expose
    public String disableOnlinePayment;
    /**
     * Each entry pairs a day name with its day number through the nested DaysWorking class.
     */
    @SerializedName("daysWorking")
    @Expose
    public List<DaysWorking> daysWorking = null;
    @SerializedName("rateph")
    @Expose
    public List<String> rateph = null;
    /**
     * This list is typed as plain strings, so each entry is taken as one text value with no
     * per-entry structure.
     */
    @SerializedName("holidays")
    @Expose
    public List<String> holidays = null;
    /**
     * Entries map to the nested State class, whose keys are emirates_id and emirates_name.
     */
    @SerializedName("states")
    @Expose
    public List<State> states = null;
    @SerializedName("eid")
    @Expose
    public String eid;
    /**
     * The key is capitalised. Like the two recurrence keys that follow, it must match the
     * payload's case exactly for Gson to fill the field.
     */
    @SerializedName("Custom")
    @Expose
    public String custom;
    /**
     * JSON keys may contain spaces. The annotation carries them verbatim while the Java name drops
     * them.
     */
    @SerializedName("Once every 2 week")
    @Expose
    public String onceEvery2Week;
    @SerializedName("Once a week")
    @Expose
    public String onceAWeek;
    @SerializedName("sources")
    @Expose
    public List<Source> sources = null;
    /**
     * Each entry gives an hour range and the extra charge for it, all as strings, through the
     * nested OnlineCharge class.
     */
    @SerializedName("online_charges")
    @Expose
    public List<OnlineCharge> onlineCharges = null;
    /**
     * This list holds objects that pair a tax type with a VAT value. The taxTypes field below is a
     * plain string list, although the Tax entries use the same tax_types key.
     */
    @SerializedName("taxes")
    @Expose
    public List<Tax> taxes = null;
    /**
     * The current time is kept as text, and no conversion with the separate timeZone field is
     * applied here.
     */
    @SerializedName("current_time")
    @Expose
    public String currentTime;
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
    @SerializedName("phone_exts")
    @Expose
    public List<String> phoneExts = null;
    @SerializedName("tax_types")
    @Expose
    public List<String> taxTypes = null;
    /**
     * Held as a string rather than a boolean, so callers compare its text instead of testing it
     * directly.
     */
    @SerializedName("use_currency_symbol")
    @Expose
    public String useCurrencySymbol;
    /**
     * currency and currencyCode are separate keys, and nothing here keeps them consistent with
     * each other.
     */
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
    @SerializedName("trn_label")
    @Expose
    public String trnLabel;
    @SerializedName("website")
    @Expose
    public String website;
    /**
     * The gateway settings are plain strings stored as received, and nothing in this class uses
     * them to sign or check anything.
     */
    @SerializedName("payment_settings_gateway")
    @Expose
    public String paymentSettingsGateway;
    @SerializedName("payment_settings_merchantidentifier")
    @Expose
    public String paymentSettingsMerchantidentifier;
    @SerializedName("payment_settings_accesscode")
    @Expose
    public String paymentSettingsAccesscode;
    @SerializedName("sha_request_phrase")
    @Expose
    public String shaRequestPhrase;
    @SerializedName("sha_response_phrase")
    @Expose
    public String shaResponsePhrase;
    @SerializedName("sha_type")
    @Expose
    public String shaType;
    @SerializedName("senderid")
    @Expose
    public String senderid;
    @SerializedName("balance")
    @Expose
    public String balance;
    /**
     * Primitive fields default to false and 0 when their keys are missing, so a response without
     * them reads as no error with status 0.
     */
    @SerializedName("error")
    @Expose
    public boolean error;
    @SerializedName("status")
    @Expose
    public int status;

    /**
     * A non-static inner class, so each instance belongs to an enclosing Configuration, and code
     * outside must create one as config.new BlockNoOfDays().
     */
    public class BlockNoOfDays {

        @SerializedName("bed")
        @Expose
        public String bed;
        @SerializedName("bath")
        @Expose
        public String bath;

        /**
         * Sets the value and returns this instance, so calls chain as in b.withBed(x).withBath(y).
         */
        public BlockNoOfDays withBed(String bed) {
            this.bed = bed;
            return this;
        }

        public BlockNoOfDays withBath(String bath) {
            this.bath = bath;
            return this;
        }

    }

    /**
     * Both values are strings, so comparing days by number requires parsing dayNumber first.
     */
    public class DaysWorking {

        @SerializedName("day")
        @Expose
        public String day;
        @SerializedName("day_number")
        @Expose
        public String dayNumber;

        public DaysWorking withDay(String day) {
            this.day = day;
            return this;
        }

        public DaysWorking withDayNumber(String dayNumber) {
            this.dayNumber = dayNumber;
            return this;
        }

    }

    /**
     * Describes a date with a timezone type and a timezone name. Unlike the other nested types, it
     * keeps one field as an int.
     */
    public class Holiday {

        @SerializedName("date")
        @Expose
        public String date;
        /**
         * A primitive int, so a missing key leaves 0 rather than null.
         */
        @SerializedName("timezone_type")
        @Expose
        public int timezoneType;
        @SerializedName("timezone")
        @Expose
        public String timezone;

        public Holiday withDate(String date) {
            this.date = date;
            return this;
        }

        public Holiday withTimezoneType(int timezoneType) {
            this.timezoneType = timezoneType;
            return this;
        }

        public Holiday withTimezone(String timezone) {
            this.timezone = timezone;
            return this;
        }

    }

    /**
     * One time-of-day band and its surcharge. Start, end and charge stay as text, and nothing
     * checks that start comes before end.
     */
    public class OnlineCharge {

        @SerializedName("start_hour")
        @Expose
        public String startHour;
        @SerializedName("end_hour")
        @Expose
        public String endHour;
        @SerializedName("extra_charge")
        @Expose
        public String extraCharge;

        public OnlineCharge withStartHour(String startHour) {
            this.startHour = startHour;
            return this;
        }

        public OnlineCharge withEndHour(String endHour) {
            this.endHour = endHour;
            return this;
        }

        public OnlineCharge withExtraCharge(String extraCharge) {
            this.extraCharge = extraCharge;
            return this;
        }

    }

    /**
     * The identifier, name and status of one entry in the sources list, all as strings.
     */
    public class Source {

        @SerializedName("sources_id")
        @Expose
        public String sourcesId;
        @SerializedName("sources_name")
        @Expose
        public String sourcesName;
        @SerializedName("sources_status")
        @Expose
        public String sourcesStatus;

        public Source withSourcesId(String sourcesId) {
            this.sourcesId = sourcesId;
            return this;
        }

        public Source withSourcesName(String sourcesName) {
            this.sourcesName = sourcesName;
            return this;
        }

        public Source withSourcesStatus(String sourcesStatus) {
            this.sourcesStatus = sourcesStatus;
            return this;
        }

    }

    /**
     * Field and with-method names follow the payload's emirates keys. Gson ignores methods, so
     * their order relative to the fields has no effect.
     */
    public class State {

        @SerializedName("emirates_id")
        @Expose
        public String emiratesId;
        @SerializedName("emirates_name")
        @Expose
        public String emiratesName;

        public State withEmiratesName(String emiratesName) {
            this.emiratesName = emiratesName;
            return this;
        }
        public State withEmiratesId(String emiratesId) {
            this.emiratesId = emiratesId;
            return this;
        }

    }

    /**
     * Pairs a tax type with the company's VAT value. Here tax_types is a single string, while the
     * outer taxTypes field reads the same key name as a list.
     */
    public class Tax {

        @SerializedName("tax_types")
        @Expose
        public String taxTypes;
        @SerializedName("companies_vat")
        @Expose
        public String companiesVat;

        public Tax withTaxTypes(String taxTypes) {
            this.taxTypes = taxTypes;
            return this;
        }

        public Tax withCompaniesVat(String companiesVat) {
            this.companiesVat = companiesVat;
            return this;
        }
    }

    /**
     * Each outer with-method assigns one field and returns this, so a whole Configuration can be
     * built in one chained expression.
     */
    public Configuration withCompaniesFavicon (String companiesFavicon) {
        this.companiesFavicon = companiesFavicon;
        return this;
    }

    public Configuration withCompaniesFrontLogo (String companiesFrontLogo) {
        this.companiesFrontLogo = companiesFrontLogo;
        return this;
    }

    public Configuration withCompaniesBackendLogo (String companiesBackendLogo) {
        this.companiesBackendLogo = companiesBackendLogo;
        return this;
    }

    public Configuration withCompaniesBackground (String companiesBackground) {
        this.companiesBackground = companiesBackground;
        return this;
    }

    public Configuration withCompaniesPrimaryColor (String companiesPrimaryColor) {
        this.companiesPrimaryColor = companiesPrimaryColor;
        return this;
    }

    public Configuration withCompaniesSecondaryColor (String companiesSecondaryColor) {
        this.companiesSecondaryColor = companiesSecondaryColor;
        return this;
    }

    public Configuration withCompaniesTertiaryColor (String companiesTertiaryColor) {
        this.companiesTertiaryColor = companiesTertiaryColor;
        return this;
    }

    public Configuration withOnlineDiscount (String onlineDiscount) {
        this.onlineDiscount = onlineDiscount;
        return this;
    }

    public Configuration withCalfunction (String calfunction) {
        this.calfunction = calfunction;
        return this;
    }

    public Configuration withMinHour (String minHour) {
        this.minHour = minHour;
        return this;
    }

    public Configuration withMaxHour (String maxHour) {
        this.maxHour = maxHour;
        return this;
    }

    public Configuration withCleaningSuppply (String cleaningSuppply) {
        this.cleaningSuppply = cleaningSuppply;
        return this;
    }

    public Configuration withCleaningSuppplyType (String cleaningSuppplyType) {
        this.cleaningSuppplyType = cleaningSuppplyType;
        return this;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through this
     * object.
     */
    public Configuration withIncMinHour (List<String> incMinHour) {
        this.incMinHour = incMinHour;
        return this;
    }

    public Configuration withBsimhbp (List<String> bsimhbp) {
        this.bsimhbp = bsimhbp;
        return this;
    }

    public Configuration withBsahbp (List<String> bsahbp) {
        this.bsahbp = bsahbp;
        return this;
    }

    public Configuration withIntertval (String intertval) {
        this.intertval = intertval;
        return this;
    }

    public Configuration withMakeBookingAdvance (String makeBookingAdvance) {
        this.makeBookingAdvance = makeBookingAdvance;
        return this;
    }

    /**
     * Takes an instance of the inner class. Any such instance was created from some Configuration,
     * which need not be this one.
     */
    public Configuration withBlockNoOfDays (BlockNoOfDays blockNoOfDays) {
        this.blockNoOfDays = blockNoOfDays;
        return this;
    }

    public Configuration withDisableOnlinePayment (String disableOnlinePayment) {
        this.disableOnlinePayment = disableOnlinePayment;
        return this;
    }

    public Configuration withDaysWorking (List<DaysWorking> daysWorking) {
        this.daysWorking = daysWorking;
        return this;
    }

    public Configuration withRateph (List<String> rateph) {
        this.rateph = rateph;
        return this;
    }

    /**
     * Entries are of the nested State type, and the list reference is kept as given.
     */
    public Configuration withStates (List<Configuration.State> states) {
        this.states = states;
        return this;
    }

    public Configuration withEid (String eid) {
        this.eid = eid;
        return this;
    }

    public Configuration withCustom (String custom) {
        this.custom = custom;
        return this;
    }

    public Configuration withOnceEvery2Week (String onceEvery2Week) {
        this.onceEvery2Week = onceEvery2Week;
        return this;
    }

    public Configuration withOnceAWeek (String onceAWeek) {
        this.onceAWeek = onceAWeek;
        return this;
    }

    public Configuration withSources (List<Configuration.Source> sources) {
        this.sources = sources;
        return this;
    }

    public Configuration withOnlineCharges (List<Configuration.OnlineCharge> onlineCharges) {
        this.onlineCharges = onlineCharges;
        return this;
    }

    public Configuration withTaxes (List<Configuration.Tax> taxes) {
        this.taxes = taxes;
        return this;
    }

    public Configuration withCurrentTime (String currentTime) {
        this.currentTime = currentTime;
        return this;
    }

    public Configuration withStateLabel (String stateLabel) {
        this.stateLabel = stateLabel;
        return this;
    }

    public Configuration withCityLabel (String cityLabel) {
        this.cityLabel = cityLabel;
        return this;
    }

    public Configuration withLocationLabel (String locationLabel) {
        this.locationLabel = locationLabel;
        return this;
    }

    public Configuration withZipcode (String zipcode) {
        this.zipcode = zipcode;
        return this;
    }

    public Configuration withZipcodeLabel (String zipcodeLabel) {
        this.zipcodeLabel = zipcodeLabel;
        return this;
    }

    public Configuration withPhoneExts (List<String> phoneExts) {
        this.phoneExts = phoneExts;
        return this;
    }

    public Configuration withTaxTypes (List<String> taxTypes) {
        this.taxTypes = taxTypes;
        return this;
    }

    public Configuration withUseCurrencySymbol (String useCurrencySymbol) {
        this.useCurrencySymbol = useCurrencySymbol;
        return this;
    }

    public Configuration withCurrency (String currency) {
        this.currency = currency;
        return this;
    }

    public Configuration withCurrencyCode (String currencyCode) {
        this.currencyCode = currencyCode;
        return this;
    }

    public Configuration withCountryCode (String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public Configuration withTimeZone (String timeZone) {
        this.timeZone = timeZone;
        return this;
    }

    public Configuration withTrnLabel (String trnLabel) {
        this.trnLabel = trnLabel;
        return this;
    }

    public Configuration withWebsite (String website) {
        this.website = website;
        return this;
    }

    public Configuration withPaymentSettingsGateway (String paymentSettingsGateway) {
        this.paymentSettingsGateway = paymentSettingsGateway;
        return this;
    }

    public Configuration withPaymentSettingsMerchantidentifier (String paymentSettingsMerchantidentifier) {
        this.paymentSettingsMerchantidentifier = paymentSettingsMerchantidentifier;
        return this;
    }

    public Configuration withPaymentSettingsAccesscode (String paymentSettingsAccesscode) {
        this.paymentSettingsAccesscode = paymentSettingsAccesscode;
        return this;
    }

    public Configuration withShaRequestPhrase (String shaRequestPhrase) {
        this.shaRequestPhrase = shaRequestPhrase;
        return this;
    }

    public Configuration withShaResponsePhrase (String shaResponsePhrase) {
        this.shaResponsePhrase = shaResponsePhrase;
        return this;
    }

    public Configuration withShaType (String shaType) {
        this.shaType = shaType;
        return this;
    }

    public Configuration withSenderid (String senderid) {
        this.senderid = senderid;
        return this;
    }

    public Configuration withBalance (String balance) {
        this.balance = balance;
        return this;
    }

    /**
     * Stores the flag as given. Nothing here ties it to the status value set below.
     */
    public Configuration withError (boolean error) {
        this.error = error;
        return this;
    }

    public Configuration withStatus (int status) {
        this.status = status;
        return this;
    }

}
