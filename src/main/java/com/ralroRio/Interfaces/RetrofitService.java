/*
 * Declares the app's HTTP endpoints as a Retrofit service. Every method takes its address through
 * @Url, so the endpoint is chosen per call instead of being fixed in an annotation; a relative
 * value is resolved against the Retrofit base URL, and an absolute one replaces it. GET methods
 * put their arguments, including the auth key, in the query string, the @FormUrlEncoded POSTs send
 * theirs as a form body, and one @Multipart method uploads a file. Most methods return a raw
 * ResponseBody that the caller must read and close; the payment methods return a Gson JsonObject,
 * so the Retrofit instance needs a converter that can build one. A returned Call runs only once;
 * clone it to send the same request again.
 */
package com.ralroRio.Interfaces;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface RetrofitService {

    /**
     * Sends username and password as form fields in the POST body, not in the URL; a null argument
     * drops that field from the form instead of sending it empty.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> getLogin(@Url String url,
                                @Field("auth") String api_key,
                                @Field("username") String username,
                                @Field("password") String password
    );


    /**
     * The custId query value picks the customer whose profile comes back; the body is returned
     * unparsed.
     */
    @GET
    Call<ResponseBody> getprofile(@Url String url,
                                  @Query("auth") String api_key,
                                  @Query("custId") String custId
    );

    @GET
    Call<ResponseBody> getLocationData(@Url String url,
                                       @Query("auth") String api_key,
                                       @Query("emid") String emid
    );

    /**
     * Takes the same emid key as getLocationData; a null emid is left out of the query string
     * altogether.
     */
    @GET
    Call<ResponseBody> getNeighbourData(@Url String url,
                                        @Query("auth") String api_key,
                                        @Query("emid") String emid
    );

    /**
     * Overloaded: this form sends only the auth key, and the next one adds a building value; Java
     * picks the form by argument count.
     */
    @GET
    Call<ResponseBody> getBuilding(@Url String url,
                                   @Query("auth") String api_key
    );

    /**
     * Adds a building query parameter after auth; for example, a building value of A1 appends
     * building=A1 to the query string.
     */
    @GET
    Call<ResponseBody> getBuilding(@Url String url,
                                   @Query("auth") String api_key,
                                   @Query("building") String building
    );

    /**
     * Sends the email under the query name emal and the phone under phval, because the wire names
     * come from the annotations, not from the parameter names.
     */
    @GET
    Call<ResponseBody> checkLoginDetail(@Url String url,
                                        @Query("auth") String api_key,
                                        @Query("emal") String email,
                                        @Query("phval") String phone
    );

    /**
     * Sends the same auth and custId query pair as getprofile; only the URL decides what data
     * comes back.
     */
    @GET
    Call<ResponseBody> getDashboardDetails(@Url String url,
                                           @Query("auth") String api_key,
                                           @Query("custId") String custId
    );

    /**
     * The limit is a primitive int, so it is always sent, even as 0; a count of 10 goes out as
     * limit=10.
     */
    @GET
    Call<ResponseBody> getReceipts(@Url String url,
                                   @Query("auth") String api_key,
                                   @Query("custId") String custId,
                                   @Query("limit") int count
    );

    /**
     * Adds jobtype and limit after custId; limit is an int, so it is present on every request.
     */
    @GET
    Call<ResponseBody> getJob(@Url String url,
                              @Query("auth") String api_key,
                              @Query("custId") String custId,
                              @Query("jobtype") String job,
                              @Query("limit") int count
    );

    /**
     * invtyp carries the invoice type string; a null type is omitted from the URL, while limit, an
     * int, is always present.
     */
    @GET
    Call<ResponseBody> getInvoice(@Url String url,
                                  @Query("auth") String api_key,
                                  @Query("custId") String custId,
                                  @Query("invtyp") String invoiceType,
                                  @Query("limit") int count
    );

    /**
     * Puts hour first in the parameter list, so the query reads hour, custId, auth in that order;
     * an hour of 3 sends hour=3.
     */
    @GET
    Call<ResponseBody> getRecurrence(@Url String url,
                                     @Query("hour") int hour,
                                     @Query("custId") String custId,
                                     @Query("auth") String api_key);

    /**
     * Sends only auth and a start time as stime; the time text is URL-encoded exactly as the
     * caller formats it.
     */
    @GET
    Call<ResponseBody> getserviceCharge(@Url String url,
                                        @Query("auth") String api_key,
                                        @Query("stime") String time);

    /**
     * Looks up one booking by its bid; getCalcelCharge below has the same query shape and differs
     * only in the URL given.
     */
    @GET
    Call<ResponseBody> getCancelDetail(@Url String url,
                                       @Query("auth") String api_key,
                                       @Query("bid") String bid
    );

    @GET
    Call<ResponseBody> getCalcelCharge(@Url String value,
                                       @Query("auth") String api_key,
                                       @Query("bid") String bid
    );

    /**
     * Does its work through a GET, so bid and custId travel in the query string; to repeat the
     * request, clone the Call.
     */
    @GET
    Call<ResponseBody> cancelRecurrence(@Url String value,
                                            @Query("auth") String api_key,
                                            @Query("bid") String bid,
                                            @Query("custId") String custId
    );


    /**
     * Sends the same auth and custId query pair as the profile and dashboard calls.
     */
    @GET
    Call<ResponseBody> getClientNewbooking(@Url String url,
                                           @Query("auth") String api_key,
                                           @Query("custId") String custId
    );

    /**
     * Lists custId before auth, which only changes the order of the two pairs in the query string.
     */
    @GET
    Call<ResponseBody> getBooking(@Url String url,
                                  @Query("custId") String custId,
                                  @Query("auth") String api_key
    );


    /**
     * The ResponseBody is left unconverted, so its content can be read as raw bytes or as a stream
     * as well as text.
     */
    @GET
    Call<ResponseBody> getimg(@Url String url,
                              @Query("auth") String api_key,
                              @Query("custId") String custId
    );

    /**
     * Posts only auth and email as form fields; form encoding turns characters such as @ into %40
     * on the wire.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> getForgetData(@Url String url,
                                     @Field("auth") String api_key,
                                     @Field("email") String email
    );

    /**
     * Both the old and the new password travel in the form body under old_password and
     * new_password, never in the URL.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> changepassword(@Url String url,
                                      @Field("auth") String api_key,
                                      @Field("custId") String custId,
                                      @Field("old_password") String old_password,
                                      @Field("new_password") String new_password
    );

    /**
     * Sends every profile field in one form, with the phone split into clients_phone_start and
     * clients_phone; a null argument leaves that field out instead of sending it empty.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> profileupdate(@Url String url,
                                     @Field("auth") String api_key,
                                     @Field("custId") String custId,
                                     @Field("clients_name") String clients_name,
                                     @Field("clients_phone_start") String clients_phone_start,
                                     @Field("clients_email") String clients_email,
                                     @Field("clients_emirates") String clients_emirates,
                                     @Field("clients_building_type") String clients_building_type,
                                     @Field("clients_places") String clients_places,
                                     @Field("clients_buildings") String clients_buildings,
                                     @Field("clients_appartment") String clients_appartment,
                                     @Field("clients_phone") String clients_phone,
                                     @Field("clients_state") String clients_state,
                                     @Field("clients_zipcode") String clients_zipcode
    );

    @Multipart
    @POST
    Call<ResponseBody> getSaveImage(@Url String url,
                                    @Part("auth") RequestBody api_key,
                                    @Part("custid") String custid,
                                    @Part MultipartBody.Part file
    );


    /**
     * The duration goes out under the field name intertval, and maids is a boxed Integer, so
     * passing null drops that field instead of sending 0.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> checkAvailableTimeSlot(@Url String url,
                                              @Field("custid") String custid,
                                              @Field("auth") String api_key,
                                              @Field("stime") String stime,
                                              @Field("etime") String etime,
                                              @Field("intertval") String duration,
                                              @Field("maids") Integer maids,
                                              @Field("recurrences_type") String recurrencesType,
                                              @Field("selectedDate") String selectedDate
    );

    /**
     * The hour count and the maid count are both boxed Integers, so null omits them; hours 4 and
     * maids 2 send selected_hour=4 and maids=2.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> getTimeSlot(
            @Url String url,
            @Field("auth") String api_key,
            @Field("custid") String custid,
            @Field("selected_hour") Integer hours,
            @Field("selectedDate") String selectedDate,
            @Field("maids") Integer maids,
            @Field("recurrences_type") String recurrencesType);


    /****************************************Booking Insert***************************************************/
    @FormUrlEncoded
    @POST
    Call<ResponseBody> clientBookingInsert(
            @Url String url,
            @Field("auth") String api_key,
            @Field("custid") String custid,
            @Field("recType[]") ArrayList<String> recType,
            @Field("cs[]") ArrayList<String> cs,
            @Field("bookinghrs[]") ArrayList<Integer> hrs,
            @Field("seldate[]") ArrayList<String> seldate,
            @Field("subcharges[]") ArrayList<String> subcharges,
            @Field("time[]") ArrayList<String> time,
            @Field("maidcnt[]") ArrayList<Integer> maids,
            @Field("op_amount") Float op_amount,
            @Field("booking_items_notes") String booking_items_notes,
            @Field("rate_ph[]") ArrayList<String> rate_per_hour,
            @Field("campaign_id") String campaign_id,
            @Field("coupon_code") String couponCode,
            @Field("discount_type") String discountType,
            @Field("discount_value") String discountValue,
            @Field("customer_type") String customerType,
            @Field("couponAppliedDate") String couponAppliedDate
    );

    /**
     * Each list expands to one repeated field per element, with the brackets percent-encoded;
     * maidcnt ["1","2"] sends maidcnt%5B%5D=1&maidcnt%5B%5D=2. No key ties the lists together, so
     * entries line up only by position, and a null element is skipped. Unlike clientBookingInsert,
     * the hours and maid counts are strings here, and the payment result fields are added.
     * op_amount is a boxed Float, so 100 goes out as 100.0.
     */
    @FormUrlEncoded
    @POST
    Call<JsonObject> clientinsertpayment(
            @Url String url,
            @Field("auth") String api_key,
            @Field("cust_id") String cust_id,
            @Field("recType[]") ArrayList<String> recType,
            @Field("cs[]") ArrayList<String> cs,
            @Field("bookinghrs[]") ArrayList<String> bookinghrs,
            @Field("seldate[]") ArrayList<String> seldate,
            @Field("subcharges[]") ArrayList<String> subcharges,
            @Field("time[]") ArrayList<String> time,
            @Field("maidcnt[]") ArrayList<String> maidcnt,
            @Field("op_amount") Float op_amount,
            @Field("booking_items_notes") String booking_items_notes,
            @Field("rate_ph[]") ArrayList<String> rate_per_hour,
            @Field("transaction_id") String transaction_id,
            @Field("response_code") String response_code,
            @Field("amount") String amount,
            @Field("client_ip") String client_ip,
            @Field("invoice_id") String invoice_id,
            @Field("currency") String currency,
            @Field("book_insert") String book_insert,
            @Field("campaign_id") String campaign_id,
            @Field("coupon_code") String couponCode,
            @Field("discount_type") String discountType,
            @Field("discount_value") String discountValue,
            @Field("customer_type") String customerType,
            @Field("couponAppliedDate") String couponAppliedDate);

    /**
     * Covers several invoices in one request: invoice_id[] is a Set, so each id appears only once,
     * and each element becomes its own field in the set's iteration order.
     */
    @FormUrlEncoded
    @POST
    Call<JsonObject> sendPayment(
            @Url String url,
            @Field("auth") String api_key,
            @Field("cust_id") String cust_id,
            @Field("transaction_id") String transaction_id,
            @Field("response_code") String response_code,
            @Field("amount") String amount,
            @Field("client_ip") String client_ip,
            @Field("invoice_id[]") Set<String> invoice_id,
            @Field("currency") String currency,
            @Field("book_insert") String book_insert,
            @Field("campaign_id") String campaign_id,
            @Field("coupon_code") String couponCode,
            @Field("discount_type") String discountType,
            @Field("discount_value") String discountValue,
            @Field("customer_type") String customerType,
            @Field("couponAppliedDate") String couponAppliedDate);


    /**
     * Takes the same payment fields as sendPayment, but with a single invoice_id field instead of
     * the invoice_id[] list; an id of 57 sends invoice_id=57.
     */
    @FormUrlEncoded
    @POST
    Call<JsonObject> outstandingpayment(
            @Url String url,
            @Field("auth") String api_key,
            @Field("cust_id") String cust_id,
            @Field("transaction_id") String transaction_id,
            @Field("response_code") String response_code,
            @Field("amount") String amount,
            @Field("client_ip") String client_ip,
            @Field("invoice_id") String invoice_id,
            @Field("currency") String currency,
            @Field("book_insert") String book_insert,
            @Field("campaign_id") String campaign_id,
            @Field("coupon_code") String couponCode,
            @Field("discount_type") String discountType,
            @Field("discount_value") String discountValue,
            @Field("customer_type") String customerType,
            @Field("couponAppliedDate") String couponAppliedDate);

    /**
     * Has the same shape as getConfiguration below, with auth as the only query; which
     * configuration comes back depends on the URL given.
     */
    @GET
    Call<ResponseBody> getGuestConfiguration(@Url String url
            , @Query("auth") String auth
    );

    /**
     * Needs no customer id; auth is its only query parameter.
     */
    @GET
    Call<ResponseBody> getConfiguration(@Url String url
            , @Query("auth") String auth
    );

    /**
     * Posts the entered OTP under otp_number together with cust_id in the form body.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> getcheckotp(@Url String url,
                                   @Field("auth") String api_key,
                                   @Field("cust_id") String cust_id,
                                   @Field("otp_number") String otp_number
    );

    /**
     * Sends mobile_number and hash_code as form fields; the reply body is left raw for the caller
     * to parse.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> getOTPLogin(@Url String url,
                                   @Field("auth") String api_key,
                                   @Field("mobile_number") String mobile_number,
                                   @Field("hash_code") String hash_code);


    /**
     * Resends by cust_id instead of mobile number, with the same hash_code field that getOTPLogin
     * uses.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> getResendOTP(@Url String url,
                                    @Field("auth") String api_key,
                                    @Field("cust_id") String cust_id,
                                    @Field("hash_code") String hash_code);


    /******************************Guest Booking ******************************************/

    @FormUrlEncoded
    @POST
    Call<ResponseBody> callAPI(@Url String url,
                               @FieldMap Map<String, String> fields
    );
    /**
     * Like callAPI above, it takes every form field from one map, and each entry becomes a
     * name=value pair, so the caller sets all field names, auth included. Retrofit rejects a null
     * map, key or value.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> uploadImage(@Url String url,
                               @FieldMap Map<String, String> fields
    );

    /**
     * Merges two maps into one form body: first the plain string fields, then the entries of the
     * lists map.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> callGuestInsert(@Url String url,
                               @FieldMap Map<String, String> fields,
                               @FieldMap Map<String, ArrayList<String>> lists
    );

    /**
     * Guest booking without a customer id: the address and contact details go in the form, with
     * hours and maids as strings. Only seldate[] and subcharges[] repeat per element, and
     * op_amount is a String, so it is sent exactly as the caller formats it.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> guestBookingInsert(
            @Url String url,
            @Field("auth") String api_key,
            @Field("clients_places") String clients_places,
            @Field("clients_emirates") String clients_emirates,
            @Field("recurrences_type") String recurrencesType,
            @Field("clients_buildings") String clients_buildings,
            @Field("clients_name") String clients_name,
            @Field("clients_email") String clients_email,
            @Field("clients_appartment") String clients_appartment,
            @Field("clients_building_type") String clients_building_type,
            @Field("cleaning_supplies") String cleaning_supplies,
            @Field("clients_phone_start") String clients_phone_start,
            @Field("clients_phone") String clients_phone,
            @Field("clients_state") String clients_state,
            @Field("clients_zipcode") String clients_zipcode,
            @Field("booking_items_hours") String booking_items_hours,
            @Field("maids") String maids,
            @Field("seldate[]") ArrayList<String> seldate,
            @Field("booking_price") String booking_price,
            @Field("subcharges[]") ArrayList<String> subcharges,
            @Field("op_amount") String op_amount,
            @Field("booking_items_notes") String booking_items_notes,
            @Field("campaign_id") String campaign_id,
            @Field("coupon_code") String couponCode,
            @Field("discount_type") String discountType,
            @Field("discount_value") String discountValue,
            @Field("customer_type") String customerType,
            @Field("couponAppliedDate") String couponAppliedDate

    );


    /**
     * Repeats the guest booking fields and adds the payment details. op_amount is a primitive
     * float here, so it is always sent; 0 becomes 0.0 and 75.5f becomes 75.5.
     */
    @FormUrlEncoded
    @POST
    Call<JsonObject> guestsuccesspayment(
            @Url String url,
            @Field("auth") String api_key,
            @Field("clients_places") String clients_places,
            @Field("clients_emirates") String clients_emirates,
            @Field("recurrences_type") String recurrencesType,
            @Field("clients_buildings") String clients_buildings,
            @Field("clients_name") String clients_name,
            @Field("clients_email") String clients_email,
            @Field("clients_appartment") String clients_appartment,
            @Field("clients_building_type") String clients_building_type,
            @Field("cleaning_supplies") String cleaning_supplies,
            @Field("clients_phone_start") String clients_phone_start,
            @Field("clients_phone") String clients_phone,
            @Field("clients_state") String clients_state,
            @Field("clients_zipcode") String clients_zipcode,
            @Field("booking_items_hours") String booking_items_hours,
            @Field("maids") String maids,
            @Field("seldate[]") ArrayList<String> seldate,
            @Field("booking_price") String booking_price,
            @Field("subcharges[]") ArrayList<String> subcharges,
            @Field("op_amount") float op_amount,
            @Field("booking_items_notes") String booking_items_notes,
            @Field("transaction_id") String transaction_id,
            @Field("response_code") String response_code,
            @Field("amount") String amount,
            @Field("client_ip") String client_ip,
            @Field("currency") String currency,
            @Field("campaign_id") String campaign_id,
            @Field("coupon_code") String couponCode,
            @Field("discount_type") String discountType,
            @Field("discount_value") String discountValue,
            @Field("customer_type") String customerType,
            @Field("couponAppliedDate") String couponAppliedDate

    );


    /**
     * The rating is a boxed Float, so null omits it and 4.0f goes out as rating=4.0; the booking
     * id is sent under bookingId.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> savecomment(@Url String url,
                                   @Field("auth") String auth,
                                   @Field("bookingId") String bid,
                                   @Field("comments") String comment,
                                   @Field("rating") Float rating);

    /**
     * The limit is an int and is always included; the parameter is named cusId but is still sent
     * as custId.
     */
    @GET
    Call<ResponseBody> getRateComment(@Url String url,
                                      @Query("auth") String auth,
                                      @Query("custId") String cusId,
                                      @Query("limit") int limit);

    /**
     * Sends coupon_code and client_id in the query string, so characters such as & in the code are
     * percent-encoded.
     */
    @GET
    Call<ResponseBody> applyCouponCode(@Url String url,
                                       @Query("auth") String auth,
                                       @Query("coupon_code") String couponCode,
                                       @Query("client_id") String clientId);

    /**
     * All four preference values are Strings, so a count of 2 bedrooms must be passed as "2"; a
     * null value leaves that field out of the form.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> bookingDetailsUpdate(
            @Url String url,
            @Field("auth") String api_key,
            @Field("custId") String custId,
            @Field("clients_bedroom") String clients_bedroom,
            @Field("clients_bathroom") String clients_bathroom,
            @Field("clients_hours") String clients_hours,
            @Field("clients_cleaning_supplies") String clients_cleaning_supplies

    );

}
