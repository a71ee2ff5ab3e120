/*
 * Gson-bound model of one guest-booking configuration response. Each public field takes the value
 * of the JSON key named in its @SerializedName, and the nested inner classes model the objects
 * inside lists such as states, sources, online_charges and taxes. Gson fills the fields directly,
 * so the with-methods are only for building or changing an instance by hand; each assigns one
 * field and returns the same object so calls chain. Most values, including hours, rates and
 * colors, arrive as strings and must be parsed by whoever reads them. The error and status keys
 * sit beside the payload.
 */
package com.ralroRio.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Fields are public and mutable, and nothing is validated, so an instance carries whatever the
 * JSON held. Any key absent from the response leaves its field at the Java default: null for
 * objects and lists, false for error and 0 for status.
 */
public class GuestBooking {

    /**
     * Branding values are kept as raw strings exactly as sent; nothing here checks that a color is
     * a valid color code or that an image value points anywhere.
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
     * Held as text, so Gson's String adapter stores a JSON number such as 5 as "5", and it must be
     * parsed before any arithmetic.
     */
    @SerializedName("online_discount")
    @Expose
    public String onlineDiscount;
    @SerializedName("calfunction")
    @Expose
    public String calfunction;
    /**
     * min_hour and max_hour arrive as strings, and comparing them as strings orders "10" before
     * "9". Parse them to numbers before checking a selected hour against the range.
     */
    @SerializedName("min_hour")
    @Expose
    public String minHour;
    @SerializedName("max_hour")
    @Expose
    public String maxHour;
    /**
     * Gson matches on the annotation text, so renaming the Java field does not change which key it
     * reads, while editing the annotation does.
     */
    @SerializedName("cleaningSuppply")
    @Expose
    public String cleaningSuppply;
    @SerializedName("cleaningSuppplyType")
    @Expose
    public String cleaningSuppplyType;
    /**
     * List fields start as null, not empty, so a response that omits the key leaves null here;
     * check for null before iterating.
     */
    @SerializedName("inc_min_hour")
    @Expose
    public List<String> incMinHour = null;
    /**
     * bsimhbp and bsahbp are both string lists read as sent; their entries are not converted, so
     * numeric items still need parsing.
     */
    @SerializedName("bsimhbp")
    @Expose
    public List<String> bsimhbp = null;
    @SerializedName("bsahbp")
    @Expose
    public List<String> bsahbp = null;
    /**
     * Gson matches this key exactly as written, and any other key text leaves the field null.
     */
    @SerializedName("intertval")
    @Expose
    public String intertval;
    @SerializedName("make_booking_advance")
    @Expose
    public String makeBookingAdvance;
    /**
     * A nested JSON object rather than a list. If the key is missing or null, the whole
     * BlockNoOfDays reference is null, so check it before reading bed or bath.
     */
    @SerializedName("block_no_of_days")
    @Expose
    public BlockNoOfDays blockNoOfDays;
    @SerializedName("disable_online_payment")
    @Expose
    public String disableOnlinePayment;
    /**
     * Elements use the DaysWorking type declared inside Configuration, so the element shape is
     * shared with that model and a change there changes how this list is read.
     */
    @SerializedName("daysWorking")
    @Expose
    public List<Configuration.DaysWorking> daysWorking = null;
    @SerializedName("rateph")
    @Expose
    public List<String> rateph = null;
    /**
     * Each holiday is kept as the plain text sent in the array, so any date in it still needs
     * parsing.
     */
    @SerializedName("holidays")
    @Expose
    public List<String> holidays = null;
    /**
     * Each element becomes a State holding an emirates_name and emirates_id pair.
     */
    @SerializedName("states")
    @Expose
    public List<State> states = null;
    @SerializedName("eid")
    @Expose
    public String eid;
    @SerializedName("Custom")
    @Expose
    public String custom;
    @SerializedName("Once every 2 week")
    @Expose
    public String onceEvery2Week;
    @SerializedName("Once a week")
    @Expose
    public String onceAWeek;
    /**
     * sources, online_charges and taxes are arrays of objects, and each element is built as the
     * matching nested class below.
     */
    @SerializedName("sources")
    @Expose
    public List<Source> sources = null;
    @SerializedName("online_charges")
    @Expose
    public List<OnlineCharge> onlineCharges = null;
    @SerializedName("taxes")
    @Expose
    public List<Tax> taxes = null;
    /**
     * current_time is kept as text with no parsing and no time zone applied; time_zone is a
     * separate string.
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
    /**
     * phone_exts and tax_types are plain string lists, separate from the Tax objects held in
     * taxes.
     */
    @SerializedName("phone_exts")
    @Expose
    public List<String> phoneExts = null;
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
    @SerializedName("trn_label")
    @Expose
    public String trnLabel;
    @SerializedName("website")
    @Expose
    public String website;
    /**
     * The payment gateway settings and the sha phrases and type are stored as plain strings in
     * public fields, so any code holding this object can read them.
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
     * When the key is absent, Gson leaves error at false, so a missing flag reads the same as an
     * explicit false.
     */
    @SerializedName("error")
    @Expose
    public boolean error;
    /**
     * Also a primitive: a missing status reads as 0 and cannot be told apart from a sent 0.
     */
    @SerializedName("status")
    @Expose
    public int status;

    /**
     * Each with-method assigns one field and returns this, so calls chain. For example, new
     * GuestBooking().withMinHour("2").withMaxHour("8") yields one object with both fields set, and
     * no value is checked.
     */
    public GuestBooking withCompaniesFavicon(String companiesFavicon) {
        this.companiesFavicon = companiesFavicon;
        return this;
    }

    public GuestBooking withCompaniesFrontLogo(String companiesFrontLogo) {
        this.companiesFrontLogo = companiesFrontLogo;
        return this;
    }

    public GuestBooking withCompaniesBackendLogo(String companiesBackendLogo) {
        this.companiesBackendLogo = companiesBackendLogo;
        return this;
    }

    public GuestBooking withCompaniesBackground(String companiesBackground) {
        this.companiesBackground = companiesBackground;
        return this;
    }

    public GuestBooking withCompaniesPrimaryColor(String companiesPrimaryColor) {
        this.companiesPrimaryColor = companiesPrimaryColor;
        return this;
    }

    public GuestBooking withCompaniesSecondaryColor(String companiesSecondaryColor) {
        this.companiesSecondaryColor = companiesSecondaryColor;
        return this;
    }

    public GuestBooking withCompaniesTertiaryColor(String companiesTertiaryColor) {
        this.companiesTertiaryColor = companiesTertiaryColor;
        return this;
    }

    public GuestBooking withOnlineDiscount(String onlineDiscount) {
        this.onlineDiscount = onlineDiscount;
        return this;
    }

    public GuestBooking withCalfunction(String calfunction) {
        this.calfunction = calfunction;
        return this;
    }

    public GuestBooking withMinHour(String minHour) {
        this.minHour = minHour;
        return this;
    }

    public GuestBooking withMaxHour(String maxHour) {
        this.maxHour = maxHour;
        return this;
    }

    public GuestBooking withCleaningSuppply(String cleaningSuppply) {
        this.cleaningSuppply = cleaningSuppply;
        return this;
    }

    public GuestBooking withCleaningSuppplyType(String cleaningSuppplyType) {
        this.cleaningSuppplyType = cleaningSuppplyType;
        return this;
    }

    /**
     * The list reference is stored, not copied, so later changes to the caller's list show through
     * this field; passing null clears it.
     */
    public GuestBooking withIncMinHour(List<String> incMinHour) {
        this.incMinHour = incMinHour;
        return this;
    }

    public GuestBooking withBsimhbp(List<String> bsimhbp) {
        this.bsimhbp = bsimhbp;
        return this;
    }

    public GuestBooking withBsahbp(List<String> bsahbp) {
        this.bsahbp = bsahbp;
        return this;
    }

    public GuestBooking withIntertval(String intertval) {
        this.intertval = intertval;
        return this;
    }

    public GuestBooking withMakeBookingAdvance(String makeBookingAdvance) {
        this.makeBookingAdvance = makeBookingAdvance;
        return this;
    }

    /**
     * BlockNoOfDays is an inner, non-static class, so building one by hand needs an enclosing
     * instance, as in guestBooking.new BlockNoOfDays().
     */
    public GuestBooking withBlockNoOfDays(BlockNoOfDays blockNoOfDays) {
        this.blockNoOfDays = blockNoOfDays;
        return this;
    }

    public GuestBooking withDisableOnlinePayment(String disableOnlinePayment) {
        this.disableOnlinePayment = disableOnlinePayment;
        return this;
    }
    public GuestBooking withRateph(List<String> rateph) {
        this.rateph = rateph;
        return this;
    }

    public GuestBooking withStates(List<State> states) {
        this.states = states;
        return this;
    }

    public GuestBooking withEid(String eid) {
        this.eid = eid;
        return this;
    }

    public GuestBooking withCustom(String custom) {
        this.custom = custom;
        return this;
    }

    public GuestBooking withOnceEvery2Week(String onceEvery2Week) {
        this.onceEvery2Week = onceEvery2Week;
        return this;
    }

    public GuestBooking withOnceAWeek(String onceAWeek) {
        this.onceAWeek = onceAWeek;
        return this;
    }

    public GuestBooking withSources(List<Source> sources) {
        this.sources = sources;
        return this;
    }

    public GuestBooking withOnlineCharges(List<OnlineCharge> onlineCharges) {
        this.onlineCharges = onlineCharges;
        return this;
    }

    public GuestBooking withTaxes(List<Tax> taxes) {
        this.taxes = taxes;
        return this;
    }

    public GuestBooking withCurrentTime(String currentTime) {
        this.currentTime = currentTime;
        return this;
    }

    public GuestBooking withStateLabel(String stateLabel) {
        this.stateLabel = stateLabel;
        return this;
    }

    public GuestBooking withCityLabel(String cityLabel) {
        this.cityLabel = cityLabel;
        return this;
    }

    public GuestBooking withLocationLabel(String locationLabel) {
        this.locationLabel = locationLabel;
        return this;
    }

    public GuestBooking withZipcode(String zipcode) {
        this.zipcode = zipcode;
        return this;
    }

    public GuestBooking withZipcodeLabel(String zipcodeLabel) {
        this.zipcodeLabel = zipcodeLabel;
        return this;
    }

    public GuestBooking withPhoneExts(List<String> phoneExts) {
        this.phoneExts = phoneExts;
        return this;
    }

    public GuestBooking withTaxTypes(List<String> taxTypes) {
        this.taxTypes = taxTypes;
        return this;
    }

    public GuestBooking withUseCurrencySymbol(String useCurrencySymbol) {
        this.useCurrencySymbol = useCurrencySymbol;
        return this;
    }

    public GuestBooking withCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public GuestBooking withCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
        return this;
    }

    public GuestBooking withCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public GuestBooking withTimeZone(String timeZone) {
        this.timeZone = timeZone;
        return this;
    }

    public GuestBooking withTrnLabel(String trnLabel) {
        this.trnLabel = trnLabel;
        return this;
    }

    public GuestBooking withWebsite(String website) {
        this.website = website;
        return this;
    }

    public GuestBooking withPaymentSettingsGateway(String paymentSettingsGateway) {
        this.paymentSettingsGateway = paymentSettingsGateway;
        return this;
    }

    public GuestBooking withPaymentSettingsMerchantidentifier(String paymentSettingsMerchantidentifier) {
        this.paymentSettingsMerchantidentifier = paymentSettingsMerchantidentifier;
        return this;
    }

    public GuestBooking withPaymentSettingsAccesscode(String paymentSettingsAccesscode) {
        this.paymentSettingsAccesscode = paymentSettingsAccesscode;
        return this;
    }

    public GuestBooking withShaRequestPhrase(String shaRequestPhrase) {
        this.shaRequestPhrase = shaRequestPhrase;
        return this;
    }

    public GuestBooking withShaResponsePhrase(String shaResponsePhrase) {
        this.shaResponsePhrase = shaResponsePhrase;
        return this;
    }

    public GuestBooking withShaType(String shaType) {
        this.shaType = shaType;
        return this;
    }

    public GuestBooking withSenderid(String senderid) {
        this.senderid = senderid;
        return this;
    }

    public GuestBooking withBalance(String balance) {
        this.balance = balance;
        return this;
    }

    /**
     * error and status are primitives, so these setters cannot express an absent value.
     */
    public GuestBooking withError(boolean error) {
        this.error = error;
        return this;
    }

    public GuestBooking withStatus(int status) {
        this.status = status;
        return this;
    }


    /**
     * Holds the bed and bath values of block_no_of_days as strings. Each inner model below
     * likewise has with-methods that return the same inner instance.
     */
    public class BlockNoOfDays {

        @SerializedName("bed")
        @Expose
        public String bed;
        @SerializedName("bath")
        @Expose
        public String bath;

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
     * Models a date object with date, timezone_type and timezone members. timezone_type is the
     * only int, so a non-numeric value there makes Gson fail, while the string members accept any
     * text.
     */
    public class Holiday {

        @SerializedName("date")
        @Expose
        public String date;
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
     * One online charge entry. start_hour, end_hour and extra_charge all stay strings, so checking
     * whether an hour falls in the window needs them parsed first, for example "9" and "12" as 9
     * and 12.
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
     * One source entry, with id, name and status kept as strings as sent.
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
     * Pairs a state's name with its id, both read from the emirates_ keys.
     */
    public class State {

        @SerializedName("emirates_name")
        @Expose
        public String emiratesName;
        @SerializedName("emirates_id")
        @Expose
        public String emiratesId;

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
     * Holds tax_types and companies_vat as strings; companies_vat needs parsing before any
     * arithmetic.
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
}
