/*
 * Holds the result of a coupon lookup as Gson maps it: discount details, campaign and usage rules,
 * plus a status code, message, error flag and status. Each mapped field can also be set through
 * chained with-methods.
 */
package com.ralroRio.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Coupon {

    @SerializedName("discount_type")
    @Expose
    public String discountType;
    /**
     * The amount arrives as text. Whether it is a percentage or a fixed value is not decided in
     * this class.
     */
    @SerializedName("discount_amount")
    @Expose
    public String discountAmount;
    public boolean isPercentage =  false;
    @SerializedName("payment_type")
    @Expose
    public String paymentType;
    @SerializedName("campaign_id")
    @Expose
    public String campaignId;
    @SerializedName("coupon_code")
    @Expose
    public String couponCode;
    @SerializedName("customer_type")
    @Expose
    public String customerType;
    @SerializedName("multiple_uses_by_client")
    @Expose
    public String multipleUsesByClient;
    /**
     * Two status values coexist: the capitalised Status_Code key and the plain status key. Both
     * are primitives and read 0 when absent.
     */
    @SerializedName("Status_Code")
    @Expose
    public int statusCode;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("error")
    @Expose
    public boolean error;
    @SerializedName("status")
    @Expose
    public int status;

    /**
     * Each with-method sets one field and returns this for chaining.
     */
    public Coupon withDiscountType(String discountType) {
        this.discountType = discountType;
        return this;
    }

    public Coupon withDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
        return this;
    }

    public Coupon withPaymentType(String paymentType) {
        this.paymentType = paymentType;
        return this;
    }

    public Coupon withCampaignId(String campaignId) {
        this.campaignId = campaignId;
        return this;
    }

    public Coupon withCouponCode(String couponCode) {
        this.couponCode = couponCode;
        return this;
    }

    public Coupon withCustomerType(String customerType) {
        this.customerType = customerType;
        return this;
    }

    public Coupon withMultipleUsesByClient(String multipleUsesByClient) {
        this.multipleUsesByClient = multipleUsesByClient;
        return this;
    }

    public Coupon withStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public Coupon withMessage(String message) {
        this.message = message;
        return this;
    }

    public Coupon withError(boolean error) {
        this.error = error;
        return this;
    }

    public Coupon withStatus(int status) {
        this.status = status;
        return this;
    }

}
