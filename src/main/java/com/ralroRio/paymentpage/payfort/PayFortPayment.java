/*
 * Runs a card payment through the PayFort Android SDK, then reports the result to the app's own
 * backend. requestForPayment stores the order and starts GetTokenFromServer, which builds a signed
 * JSON body with getTokenParams and POSTs it off the main thread. If a token comes back it is kept
 * in sdkToken and requestPurchase hands the SDK a request from getPurchaseFortRequest; if not, the
 * caller gets RESPONSE_GET_TOKEN. The SDK's success and failure callbacks read the "paymentinfo"
 * shared preferences and pick one of four Retrofit calls, each showing `loading` and mostly ending
 * in HomeActivity. The guest path instead logs in through getLogin. The static SHA_TYPE must be
 * loaded by getTokenParams before getSignatureSHA256 reads it.
 */
package com.ralroRio.paymentpage.payfort;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.payfort.fort.android.sdk.base.FortSdk;
import com.payfort.fort.android.sdk.base.callbacks.FortCallBackManager;
import com.payfort.sdk.android.dependancies.base.FortInterfaces;
import com.payfort.sdk.android.dependancies.models.FortRequest;
import com.ralroRio.APIClient.RetrofitClient;
import com.ralroRio.Activity.HomeActivity;
import com.ralroRio.Interfaces.RetrofitService;
import com.ralroRio.Model.LoginData;
import com.ralroRio.R;
import com.ralroRio.Utils.AppPreference;
import com.ralroRio.Utils.Constant;
import com.ralroRio.Utils.NetworkConnection;
import com.ralroRio.Utils.URLS;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayFortPayment {

	public static final String SHA_RESPONSE_PHRASE = "TESTSHAOUT";

	public static final String LANGUAGE_TYPE = "en";
	/**
	 * Static, so it is shared by every instance; each getTokenParams call reloads it from
	 * preferences, and getSignatureSHA256 passes it to MessageDigest as the algorithm name.
	 */
	public static String SHA_TYPE;
	public static final String AUTHORIZATION = "AUTHORIZATION";
	public static final String PURCHASE = "PURCHASE";

	public static final String LIVE_TOKEN_URL = "https://paymentservices.payfort.com/FortAPI/paymentApi";
	private static final String TEST_TOKEN_URL = "https://sbpaymentservices.payfort.com/FortAPI/paymentApi";

	/**
	 * Result codes passed to IPaymentRequestCallBack.onPaymentRequestResponse: 111 means no token
	 * was obtained; 444, 333 and 555 report the SDK's success, cancel and failure.
	 * RESPONSE_PURCHASE is only the request code given to registerCallback.
	 */
	public static final int RESPONSE_GET_TOKEN = 111;
	public static final int RESPONSE_PURCHASE = 222;
	public static final int RESPONSE_PURCHASE_CANCEL = 333;
	public static final int RESPONSE_PURCHASE_SUCCESS = 444;
	public static final int RESPONSE_PURCHASE_FAILURE = 555;
	/**
	 * Resolved once at class load: the "payfort.tokenurl" system property if set, otherwise the
	 * live payment API endpoint. Setting the property later has no effect.
	 */
	private static final String WS_GET_TOKEN=System.getProperty("payfort.tokenurl", "https://paymentservices.payfort.com/FortAPI/paymentApi");
	/**
	 * These four stay null until getTokenParams fills them from preferences, and they are
	 * refreshed on every token request.
	 */
	public String MERCHANT_IDENTIFIER;
	public String ACCESS_CODE;
	public String SHA_REQUEST_PHRASE;
	public String CURRENCY_TYPE;
	/**
	 * progressDialog covers the token request; loading is replaced by each backend call, so only
	 * the most recent dialog can be dismissed through this field.
	 */
	private ProgressDialog progressDialog, loading;
	private Activity context;

	private final Gson gson;

	private PayFortData payFortData;
	private FortCallBackManager fortCallback = null;
	private IPaymentRequestCallBack iPaymentRequestCallBack;

	/**
	 * sdkToken starts empty and is set in onPostExecute just before requestPurchase, so
	 * getPurchaseFortRequest always sees the token from the latest successful token call.
	 */
	private String sdkToken,responseCode;

	/**
	 * fortCallback must be the same manager the hosting activity feeds its results to, because the
	 * SDK reports the purchase outcome through it.
	 */
	public PayFortPayment(Activity context, FortCallBackManager fortCallback, IPaymentRequestCallBack iPaymentRequestCallBack) {
		this.context = context;
		this.fortCallback = fortCallback;
		this.iPaymentRequestCallBack = iPaymentRequestCallBack;

		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("Processing your payment\nPlease wait...");
		progressDialog.setCancelable(false);

		this.sdkToken = "";

		 // The coupon values are read only here, so any coupon saved to preferences after this
		 // object is built is not sent.
		 SharedPreferences sharedPreferences=context.getSharedPreferences("paymentinfo", Context.MODE_PRIVATE);
		campaign_id=sharedPreferences.getString("campaign_id",null);
		coupon_code=sharedPreferences.getString("coupon_code",null);
		discounted_amount=sharedPreferences.getString("discounted_amount",null);
		discount_type=sharedPreferences.getString("discount_type",null);
		discount_value=sharedPreferences.getString("discount_value",null);
		customer_type=sharedPreferences.getString("customer_type",null);
		couponAppliedDate=sharedPreferences.getString("couponAppliedDate",null);

		gson = new Gson();
	}
	/**
	 * All four backend calls append these seven coupon fields; any of them may be null when never
	 * stored.
	 */
	private String campaign_id,coupon_code,discounted_amount,discount_type,discount_value,customer_type,couponAppliedDate;

	/**
	 * Must run on the main thread, because AsyncTask.execute requires it. Each call starts a new
	 * token request and replaces the stored order data.
	 */
	public void requestForPayment(PayFortData payFortData) {
		this.payFortData = payFortData;
		new GetTokenFromServer().execute(WS_GET_TOKEN);
	}

	private void requestPurchase() {
		try {
			// Registers the purchase with the SDK under request code RESPONSE_PURCHASE; the SDK
			// later calls exactly one of the three methods below.
			FortSdk.getInstance().registerCallback(context, getPurchaseFortRequest(), "https://checkout.payfort.com", RESPONSE_PURCHASE, fortCallback, new FortInterfaces.OnTnxProcessed() {
				@Override
				public void onSuccess(Map<String, Object> fortRequestMap, Map<String, Object> fortResponseMap) {
					// The SDK's response map becomes JSON and then a PayFortData; the raw JSON is
					// also kept in paymentResponse so the caller can read fields the model lacks.
					JSONObject jsonObject = new JSONObject(fortResponseMap);
					PayFortData responseData = gson.fromJson(jsonObject.toString(), PayFortData.class);
					responseData.paymentResponse = jsonObject.toString();
					Log.e("Success Response",jsonObject.toString());

					SharedPreferences sharedPreferences=context.getSharedPreferences("paymentinfo", Context.MODE_PRIVATE);
					String clientid=sharedPreferences.getString("userId", null);
					String currency=sharedPreferences.getString("currency", null);
					String ip_address=sharedPreferences.getString("ip_address", null);
					String customer_id=sharedPreferences.getString("customer_id",null);
					String amount=sharedPreferences.getString("amount",null);
					String client_book=sharedPreferences.getString("clientbook",null);
					String payment=sharedPreferences.getString("payment",null);
					// invoiceid is sent only on the invoice path; the booking and outstanding
					// paths get the empty invoice_id string instead.
					final Set<String> invoiceid=sharedPreferences.getStringSet("invoiceid",null);
					final String invoice_id="";

					Gson gson=new Gson();
					String typeamountlist=sharedPreferences.getString("typeamountlist",null);
					String cslist=sharedPreferences.getString("cslist",null);
					String selected_hourlist=sharedPreferences.getString("selected_hourlist1",null);
					String constructedDatelist=sharedPreferences.getString("constructedDatelist",null);
					String extra_chargelist=sharedPreferences.getString("extra_chargelist",null);
					String tottimelist=sharedPreferences.getString("tottimelist",null);
					String maidlist=sharedPreferences.getString("maidlsit1",null);
					String rphlist=sharedPreferences.getString("rphlist",null);

					// Each list was stored as a JSON array string; a missing key gives null, and
					// Gson turns a null string into a null list rather than throwing.
					Type type=new TypeToken<ArrayList<String>>(){}.getType();
					ArrayList<String> ItemsList =gson.fromJson(typeamountlist,type);
					ArrayList<String> cslist1 =gson.fromJson(cslist,type);
					ArrayList<String> selected_hourlist1 =gson.fromJson(selected_hourlist,type);
					ArrayList<String> constructedDatelist1 =gson.fromJson(constructedDatelist,type);
					ArrayList<String> extra_chargelist1 =gson.fromJson(extra_chargelist,type);
					ArrayList<String> tottimelist1 =gson.fromJson(tottimelist,type);
					ArrayList<String> maidlist1 =gson.fromJson(maidlist,type);
					ArrayList<String> rphlist1 =gson.fromJson(rphlist,type);

					// Defaults to 0 when no tax was stored.
					float    totatlTax=sharedPreferences.getFloat("totatlTax",0);
					String    addnotes=sharedPreferences.getString("addnotes",null);
					try {
						JSONObject jobj=new JSONObject(jsonObject.toString());
						String response_code=jobj.getString("response_code");
						String response_message=jobj.getString("response_message");
							// A "Success" message overrides whatever code the SDK returned, so the
							// backend always receives "100" here. For example, a code of "14000"
							// with message "Success" is sent as "100".
							if (response_message.equalsIgnoreCase("Success")){
								response_code = "100";
							}
						// On success the SDK's fort_id is sent as the transaction id; the failure
						// branch sends merchant_reference under the same parameter.
						String fort_id=jobj.getString("fort_id");
						Log.e("fort_id","..........."+response_code+"....."+fort_id+"......"+ip_address+"...."+amount+"....."+invoiceid+"...."+currency);
						// Dispatch on stored flags: "outstand" with clientbook "booking" goes to
						// clientinsertpayment with flag "yes"; "outstand" without it goes to
						// outstandingpayment with "no"; "guest" goes to guestinsertpayment; any
						// other value goes to invoicepayment.
						if (payment.equalsIgnoreCase("outstand")){
							if (client_book.equalsIgnoreCase("booking")){
								clientinsertpayment(clientid,customer_id,ItemsList,cslist1,selected_hourlist1,constructedDatelist1,extra_chargelist1,tottimelist1,maidlist1,
										totatlTax,addnotes,rphlist1,fort_id,response_code,amount,ip_address,invoice_id,currency,"yes");

							}else {
								outstandingpayment(clientid,customer_id,fort_id,response_code,amount,ip_address,invoice_id,currency,"no");
							}
						}else if (payment.equalsIgnoreCase("guest")){
							// Guest bookings carry the full address and contact details, because
							// no client account exists yet to supply them.
							String clients_places=sharedPreferences.getString("clients_places",null);
							String clients_emirates=sharedPreferences.getString("clients_emirates",null);
							String recurrences_type=sharedPreferences.getString("recurrences_type",null);
							String clients_name=sharedPreferences.getString("clients_name",null);
							String clients_email=sharedPreferences.getString("clients_email",null);
							String clients_buildings=sharedPreferences.getString("clients_buildings",null);
							String clients_appartment=sharedPreferences.getString("clients_appartment",null);
							String clients_building_type=sharedPreferences.getString("clients_building_type",null);
							String cleaning_supplies=sharedPreferences.getString("cleaning_supplies",null);
							String clients_phone_start=sharedPreferences.getString("clients_phone_start",null);
							String clients_phone=sharedPreferences.getString("clients_phone",null);
							String clients_state=sharedPreferences.getString("clients_state",null);
							String clients_zipcode=sharedPreferences.getString("clients_zipcode",null);
							String booking_hours=sharedPreferences.getString("booking_hours",null);
							String maids=sharedPreferences.getString("maids",null);
							String subcharges=sharedPreferences.getString("subcharges",null);
							String seldate=sharedPreferences.getString("seldate",null);
							String booking_price=sharedPreferences.getString("booking_price",null);
							ArrayList<String> subcharglist =gson.fromJson(subcharges,type);
							ArrayList<String> seldatelist =gson.fromJson(seldate,type);
							String op_amount=sharedPreferences.getString("op_amount",null);
							String addnote=sharedPreferences.getString("addnotes",null);
							guestinsertpayment(clientid,clients_places,clients_emirates,recurrences_type,clients_name,clients_email,clients_buildings,clients_appartment,clients_building_type,
									cleaning_supplies,clients_phone_start,clients_phone,clients_state,clients_zipcode,booking_hours,maids,subcharglist,seldatelist,booking_price,op_amount,addnote,fort_id,response_code,amount,ip_address,currency);

						}else {
							invoicepayment(clientid,customer_id,fort_id,response_code,amount,ip_address,invoiceid,currency);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}



					// Fires as soon as the backend call is queued, before the backend answers, so
					// the caller cannot rely on the backend having stored the payment.
					if ( iPaymentRequestCallBack != null)
						iPaymentRequestCallBack.onPaymentRequestResponse(RESPONSE_PURCHASE_SUCCESS, responseData);
				}


				// A cancel neither reads preferences nor calls the backend; it only forwards the
				// SDK response with RESPONSE_PURCHASE_CANCEL.
				@Override
				public void onCancel(Map<String, Object> fortRequestMap, Map<String, Object> fortResponseMap) {
					JSONObject jsonObject = new JSONObject(fortResponseMap);

					PayFortData responseData = gson.fromJson(jsonObject.toString(), PayFortData.class);
					responseData.paymentResponse = jsonObject.toString();
					Log.e("Cancel Response",jsonObject.toString());
					if ( iPaymentRequestCallBack != null)
						iPaymentRequestCallBack.onPaymentRequestResponse(RESPONSE_PURCHASE_CANCEL, responseData);
				}

				// Failures are reported to the backend through the same four paths as success, so
				// the server records the attempt together with the SDK's failure code.
				@Override
				public void onFailure(Map<String, Object> fortRequestMap, Map<String, Object> fortResponseMap) {
					JSONObject jsonObject = new JSONObject(fortResponseMap);

					PayFortData responseData = gson.fromJson(jsonObject.toString(), PayFortData.class);
					responseData.paymentResponse = jsonObject.toString();
					Log.e("Failure Response",jsonObject.toString());

					SharedPreferences sharedPreferences=context.getSharedPreferences("paymentinfo", Context.MODE_PRIVATE);
					String clientid=sharedPreferences.getString("userId", null);
					String currency=sharedPreferences.getString("currency", null);
					String ip_address=sharedPreferences.getString("ip_address", null);
					String customer_id=sharedPreferences.getString("customer_id",null);
					String amount=sharedPreferences.getString("amount",null);
					String client_book=sharedPreferences.getString("clientbook",null);
					String payment=sharedPreferences.getString("payment",null);
					final Set<String> invoiceid=sharedPreferences.getStringSet("invoiceid",null);
					final String invoice_id="";
					Log.e("Failure Response","......"+jsonObject.toString()+"......"+clientid+"....."+currency);

					Gson gson=new Gson();
					String typeamountlist=sharedPreferences.getString("typeamountlist",null);
					String cslist=sharedPreferences.getString("cslist",null);
					String selected_hourlist=sharedPreferences.getString("selected_hourlist1",null);
					String constructedDatelist=sharedPreferences.getString("constructedDatelist",null);
					String extra_chargelist=sharedPreferences.getString("extra_chargelist",null);
					String tottimelist=sharedPreferences.getString("tottimelist",null);
					String maidlist=sharedPreferences.getString("maidlsit1",null);
					String rphlist=sharedPreferences.getString("rphlist",null);

					Type type=new TypeToken<ArrayList<String>>(){}.getType();
					ArrayList<String> ItemsList =gson.fromJson(typeamountlist,type);
					ArrayList<String> cslist1 =gson.fromJson(cslist,type);
					ArrayList<String> selected_hourlist1 =gson.fromJson(selected_hourlist,type);
					ArrayList<String> constructedDatelist1 =gson.fromJson(constructedDatelist,type);
					ArrayList<String> extra_chargelist1 =gson.fromJson(extra_chargelist,type);
					ArrayList<String> tottimelist1 =gson.fromJson(tottimelist,type);
					ArrayList<String> maidlist1 =gson.fromJson(maidlist,type);
					ArrayList<String> rphlist1 =gson.fromJson(rphlist,type);

					float    totatlTax=sharedPreferences.getFloat("totatlTax",0);
					String    addnotes=sharedPreferences.getString("addnotes",null);

					try {
						JSONObject jobj=new JSONObject(jsonObject.toString());
						String response_code=jobj.getString("response_code");
						String response_message=jobj.getString("response_message");
						// Only this exact, case-sensitive message dismisses progressDialog; other
						// failures leave it as onPostExecute left it.
						if(response_message.equals("Device ID mismatch")){
							progressDialog.dismiss();
						}
							// Failed transactions may not carry a fort_id, so the merchant
							// reference identifies the attempt. The response code is sent
							// unchanged.
							String fort_id=jobj.getString("merchant_reference");
							// The SDK's failure message is shown to the user as it stands.
							Toast.makeText(context,response_message,Toast.LENGTH_SHORT).show();
							Log.e("fort_id","..........."+response_code+"....."+fort_id+"......"+ip_address+"...."+amount+"....."+invoiceid+"...."+currency);

						if (payment.equalsIgnoreCase("outstand")){
							if (client_book.equalsIgnoreCase("booking")){
								clientinsertpayment(clientid,customer_id,ItemsList,cslist1,selected_hourlist1,constructedDatelist1,extra_chargelist1,tottimelist1,maidlist1,
										totatlTax,addnotes,rphlist1,fort_id,response_code,amount,ip_address,invoice_id,currency,"yes");

							}else {
								outstandingpayment(clientid,customer_id,fort_id,response_code,amount,ip_address,invoice_id,currency,"no");
							}
						}else if (payment.equalsIgnoreCase("guest")){
							String clients_places=sharedPreferences.getString("clients_places",null);
							String clients_emirates=sharedPreferences.getString("clients_emirates",null);
							String recurrences_type=sharedPreferences.getString("recurrences_type",null);
							String clients_name=sharedPreferences.getString("clients_name",null);
							String clients_email=sharedPreferences.getString("clients_email",null);
							String clients_buildings=sharedPreferences.getString("clients_buildings",null);
							String clients_appartment=sharedPreferences.getString("clients_appartment",null);
							String clients_building_type=sharedPreferences.getString("clients_building_type",null);
							String cleaning_supplies=sharedPreferences.getString("cleaning_supplies",null);
							String clients_phone_start=sharedPreferences.getString("clients_phone_start",null);
							String clients_phone=sharedPreferences.getString("clients_phone",null);
							String clients_state=sharedPreferences.getString("clients_state",null);
							String clients_zipcode=sharedPreferences.getString("clients_zipcode",null);
							String booking_hours=sharedPreferences.getString("booking_hours",null);
							String maids=sharedPreferences.getString("maids",null);
							String subcharges=sharedPreferences.getString("subcharges",null);
							String seldate=sharedPreferences.getString("seldate",null);
							String booking_price=sharedPreferences.getString("booking_price",null);
							ArrayList<String> subcharglist =gson.fromJson(subcharges,type);
							ArrayList<String> seldatelist =gson.fromJson(seldate,type);
							String op_amount=sharedPreferences.getString("op_amount",null);
							String addnote=sharedPreferences.getString("addnotes",null);
							guestinsertpayment(clientid,clients_places,clients_emirates,recurrences_type,clients_name,clients_email,clients_buildings,clients_appartment,clients_building_type,
									cleaning_supplies,clients_phone_start,clients_phone,clients_state,clients_zipcode,booking_hours,maids,subcharglist,seldatelist,booking_price,op_amount,addnote,
									fort_id,response_code,amount,ip_address,currency);
						}else {
							invoicepayment(clientid,customer_id,fort_id,response_code,amount,ip_address,invoiceid,currency);
						}

					} catch (JSONException e) {
						e.printStackTrace();

					}

					// As on success, this runs whether or not the backend call was queued.
					if ( iPaymentRequestCallBack != null)
						iPaymentRequestCallBack.onPaymentRequestResponse(RESPONSE_PURCHASE_FAILURE, responseData);
				}
			});
		} catch (Exception e) {

			e.printStackTrace();
		}
	}



	/**
	 * Reports an invoice payment to URLS.MAKEPAYMENT with the stored invoice id set and booking
	 * flag "no".
	 */
	private void invoicepayment(String clientid, String customer_id, String fort_id, String response_code, String amount, String ip_address, Set<String> invoiceid, String currency) {
		RetrofitService service = RetrofitClient.createService(RetrofitService.class);

		// ProgressDialog.show already displays the dialog, so the following show() only repeats
		// it; the dialog cannot be cancelled by the user.
		loading = ProgressDialog.show(context, null, "Please wait...", true, false);

		loading.show();

		Call<JsonObject>call=service.sendPayment(URLS.MAKEPAYMENT,clientid,customer_id,fort_id,response_code,amount,ip_address,invoiceid,currency,"no",
				campaign_id, coupon_code, discount_type, discount_value, customer_type,couponAppliedDate);
		Log.e("URL Called", call.request().url() + "");
		call.enqueue(new Callback<JsonObject>() {
			@Override
			public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

				// Only a 2xx response leads home: HomeActivity is opened with CLEAR_TOP and this
				// activity finishes. Other statuses show the HTTP message and keep the user here.
				if (response != null) {
					if (response.isSuccessful()) {

						loading.dismiss();
						Log.e("getpayment", "..........." + response.body().toString());
						Intent intent = new Intent(context, HomeActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivity(intent);
						context.finish();
					} else {
						loading.dismiss();
						Log.e("errorresonse", "........" + response.message());
						Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
					}
				}

			}

			// Any transport error, such as no connection or a timeout, is shown as the generic
			// no-network message.
			@Override
			public void onFailure(Call<JsonObject> call, Throwable t) {
				loading.dismiss();
				Log.e("errorresonse", "...dail....." + t.getMessage());
				Toast.makeText(context, NetworkConnection.NO_NETWORK, Toast.LENGTH_SHORT).show();
			}
		});


	}

	/**
	 * Same endpoint as invoicepayment, but it sends one invoice id string, empty from both
	 * callers, plus the caller's booking flag.
	 */
	private void outstandingpayment(String clientid, String customer_id, String fortid, String response_code, String amount, String ipaddress, final String invoice_id, String currency, String book_flg) {
		RetrofitService service = RetrofitClient.createService(RetrofitService.class);

		loading = ProgressDialog.show(context, null, "Please wait...", true, false);

		loading.show();

		Call<JsonObject>call=service.outstandingpayment(URLS.MAKEPAYMENT,clientid,customer_id,fortid,response_code,amount,ipaddress,invoice_id,currency,book_flg,
				campaign_id, coupon_code, discount_type, discount_value, customer_type,couponAppliedDate);
		Log.e("URL Called", call.request().url() + "");
		call.enqueue(new Callback<JsonObject>() {
			@Override
			public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

				if (response != null) {
					if (response.isSuccessful()) {

						loading.dismiss();
						Log.e("outstandingpayent", "..........." + response.body().toString());
						Intent intent = new Intent(context, HomeActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivity(intent);
						context.finish();
					} else {
						loading.dismiss();
						Log.e("errorresonse", "........" + response.message());
						Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
					}
				}

			}

			@Override
			public void onFailure(Call<JsonObject> call, Throwable t) {
				loading.dismiss();
				Log.e("errorresonse", "...dail....." + t.getMessage());
				Toast.makeText(context, NetworkConnection.NO_NETWORK, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Sends the booking's per-item lists together with the payment result, so the backend can
	 * create the booking and record the payment in one request.
	 */
	private void clientinsertpayment(String clientid, String customer_id, ArrayList<String> typeamountlist, ArrayList<String> cslist, ArrayList<String> selected_hourlist,
									 ArrayList<String> constructedDatelist, ArrayList<String> extra_chargelist, ArrayList<String> tottimelist, ArrayList<String> maidlsit, float totatlTax, String addnotes,
									 ArrayList<String> rphlist, String fort_id, String response_code, String amount, String ip_address, String invoice_id, String currency, String book_flg) {
		RetrofitService service = RetrofitClient.createService(RetrofitService.class);

		loading = ProgressDialog.show(context, null, "Please wait...", true, false);

		loading.show();
				Log.e("response_code---------","......."+response_code+"......"+book_flg);
		// Every list argument may be null when its preference key was never stored.
		Call<JsonObject>call=service.clientinsertpayment(URLS.MAKEPAYMENT,clientid,customer_id,typeamountlist,cslist,selected_hourlist,constructedDatelist,
				extra_chargelist,tottimelist,maidlsit, totatlTax,addnotes,rphlist,fort_id,response_code,amount,ip_address,invoice_id,currency,book_flg,
				campaign_id, coupon_code, discount_type, discount_value, customer_type,couponAppliedDate);
		Log.e("URL Called", call.request().url() + "");
		call.enqueue(new Callback<JsonObject>() {
			@Override
			public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

				if (response != null) {
					if (response.isSuccessful()) {

						loading.dismiss();
						Log.e("clientpayent", "..........." + response.body().toString());

						try {
							JSONObject jsonObject=new JSONObject(response.body().toString());
							// The backend answers "0" or "1" for payment and for booking. "0"/"1"
							// means payment failed but booking done; "1"/"0" means the reverse;
							// "0"/"0" means both failed. Any other pair, including "1"/"1", is
							// reported as all done.
							String payment_status=jsonObject.getString("payment_status");
							String book_status=jsonObject.getString("book_status");
							if (payment_status.equalsIgnoreCase("0")&&book_status.equalsIgnoreCase("1")){
								Toast.makeText(context,"Payment is failed and booking is done",Toast.LENGTH_SHORT).show();
							}else if (payment_status.equalsIgnoreCase("1")&&book_status.equalsIgnoreCase("0")){
								Toast.makeText(context,"Payment is done and booking is failed",Toast.LENGTH_SHORT).show();
							}else if (payment_status.equalsIgnoreCase("0")&&book_status.equalsIgnoreCase("0")){
								Toast.makeText(context,"Payment and booking is failed",Toast.LENGTH_SHORT).show();
							}else {
								Toast.makeText(context,"Payment and booking is done",Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

						Intent intent = new Intent(context, HomeActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivity(intent);
						context.finish();
					} else {
						loading.dismiss();
						Log.e("errorresonse", "........" + response.message()+"....."+response.code());
						Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
					}
				}

			}

			@Override
			public void onFailure(Call<JsonObject> call, Throwable t) {
				loading.dismiss();
				Log.e("errorresonse", "...dail....." + t.getMessage());
				Toast.makeText(context, NetworkConnection.NO_NETWORK, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Reports a guest booking and payment to URLS.SUCCESSPAYMENT; on success the backend answers
	 * with new credentials used to log the guest in.
	 */
	private void guestinsertpayment(String clientid, String clients_places, String clients_emirates, String recurrences_type, String clients_name, String clients_email
			, String clients_buildings, String clients_appartment, String clients_building_type, String cleaning_supplies, String clients_phone_start, String clients_phone
			, String clients_state, String clients_zipcode, String booking_hours, String maids, ArrayList<String> subcharglist, ArrayList<String> seldatelist
			, String booking_price, String op_amount, String addnote, String fort_id, String response_code, String amount, String ip_address, String currency) {
		Log.e("guestbookpayment","......1....."+clientid);
		Log.e("guestbookpayment","......2...."+clients_places);
		Log.e("guestbookpayment",".......3...."+clients_emirates);
		Log.e("guestbookpayment",".......4...."+recurrences_type);
		Log.e("guestbookpayment","......5....."+clients_name);
		Log.e("guestbookpayment","......6....."+clients_email);
		Log.e("guestbookpayment","......7....."+clients_buildings);
		Log.e("guestbookpayment","......8....."+clients_appartment);
		Log.e("guestbookpayment","......9....."+clients_building_type);
		Log.e("guestbookpayment","......10....."+cleaning_supplies);
		Log.e("guestbookpayment","......11....."+clients_phone_start);
		Log.e("guestbookpayment","......12....."+clients_phone);
		Log.e("guestbookpayment","......13....."+clients_state);
		Log.e("guestbookpayment",".....14......"+clients_zipcode);
		Log.e("guestbookpayment","......15....."+booking_hours);
		Log.e("guestbookpayment","......16....."+maids);
		Log.e("guestbookpayment","......17....."+subcharglist);
		Log.e("guestbookpayment",".......18...."+seldatelist);
		Log.e("guestbookpayment","......19....."+booking_price);
		Log.e("guestbookpayment","......20....."+op_amount);
		Log.e("guestbookpayment",".......21...."+addnote);
		Log.e("guestbookpayment",".......22...."+fort_id);
		Log.e("guestbookpayment","........23..."+response_code);
		Log.e("guestbookpayment",".......24......"+amount);
		Log.e("guestbookpayment",".......25...."+ip_address);
		Log.e("guestbookpayment","......26....."+currency);
		RetrofitService service = RetrofitClient.createService(RetrofitService.class);

		loading = ProgressDialog.show(context, null, "Please wait...", true, false);

		loading.show();
		// The arguments follow the service method's order, not this method's parameters: buildings
		// come before name, and dates come before price and subcharges.
		Call<JsonObject>call=service.guestsuccesspayment(
				URLS.SUCCESSPAYMENT,clientid,clients_places,clients_emirates,recurrences_type,clients_buildings,clients_name,clients_email,clients_appartment
				,clients_building_type,cleaning_supplies,clients_phone_start,clients_phone,clients_state,clients_zipcode,booking_hours,maids,seldatelist,
				booking_price,subcharglist,Float.parseFloat(op_amount),addnote,fort_id,response_code,amount,ip_address,currency,
				campaign_id, coupon_code, discount_type, discount_value, customer_type,couponAppliedDate);
		Log.e("URL Called", call.request().url() + "");
		call.enqueue(new Callback<JsonObject>() {
			@Override
			public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

				if (response != null) {
					if (response.isSuccessful()) {

						loading.dismiss();
						Log.e("guestbookpayment", "..........." + response.body().get("username"));
						try {
							// The new username and password are saved with the guest's phone
							// number, then used right away to log in.
							JSONObject jsonObject=new JSONObject(response.body().toString());
							String username=jsonObject.getString("username");
							String password=jsonObject.getString("password");

							AppPreference appPreference=new AppPreference(context);
							appPreference.setLoginParam(true,jsonObject.getString("username"), jsonObject.getString("password"),clients_phone);

							getLogin(username,password);


						} catch (JSONException e) {
							e.printStackTrace();
						}

					} else {
						loading.dismiss();
						Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
						Log.e("payfortrsonse", "....guest....." + response.message()+"....."+response.code());
					}
				}

			}

			@Override
			public void onFailure(Call<JsonObject> call, Throwable t) {
				loading.dismiss();
				Log.e("payfortrsonse", "....failure....." + t.getMessage());
				Toast.makeText(context, NetworkConnection.NO_NETWORK, Toast.LENGTH_SHORT).show();
			}
		});
	}


	/**
	 * Logs in with Constant.AUTH; a non-empty body is parsed as LoginData, and only when its error
	 * flag is false is the data saved and HomeActivity opened with the "guestpayfort" extra.
	 */
	public void getLogin(String email, String password) {

		final Call<ResponseBody> loginCall = RetrofitClient.createService(RetrofitService.class)
				.getLogin(URLS.LOGIN, Constant.AUTH,email, password);

		// The password is left out of the logged parameters.
		String params = "auth = " + Constant.AUTH +" email=" + email;
		Log.e("URL: " + loginCall.request().url().toString(), "Params = " + params);

		loginCall.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				// A null body, as on a non-2xx response, does nothing at all; the guest stays on
				// this screen with no message.
				if (response.body() != null) {
					try {
						String res = response.body().string();
						Log.e("Login Response", ":=" + res);
						if (res != null && res.length() != 0) {
							LoginData loginData = new GsonBuilder().serializeNulls().create().fromJson(res, new TypeToken<LoginData>() {
							}.getType());
							AppPreference appPreference = new AppPreference(context);
							// Saves the credentials with an empty phone before the result is
							// checked, so they are stored even when the login fails.
							appPreference.setLoginParam(true, email, password,"");
							if (!loginData.error) {
								AppPreference preference = new AppPreference(context);
								preference.setLoginData(loginData);
								Intent intent = new Intent(context, HomeActivity.class);
								intent.putExtra("guestpayfort","guestpayfort");
								context.startActivity(intent);
								context.finish();
							} else {
								Toast.makeText(context, R.string.login_failed, Toast.LENGTH_SHORT).show();
							}

						} else {
							Toast.makeText(context, R.string.login_failed, Toast.LENGTH_SHORT).show();
						}
					} catch (IOException e) {
						Log.e("Exception = ", e.getMessage());
						Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
					}
				}
			}

			// Transport errors are ignored: no toast, no navigation.
			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {


			}
		});
	}

	/**
	 * With no order data the request carries no map at all. Values are sent as strings; for
	 * example an amount of 1050 becomes "1050".
	 */
	private FortRequest getPurchaseFortRequest() {
		FortRequest fortRequest = new FortRequest();
		if (payFortData != null) {
			Map<String, Object> requestMap = new HashMap<>();
			requestMap.put("amount", String.valueOf(payFortData.amount));
			requestMap.put("command", payFortData.command);
			requestMap.put("currency", payFortData.currency);
			requestMap.put("customer_email", payFortData.customerEmail);
			requestMap.put("language", payFortData.language);
			requestMap.put("merchant_reference", payFortData.merchantReference);
			// Must already hold the token from onPostExecute; otherwise the empty initial value is
			// sent.
			requestMap.put("sdk_token", sdkToken);

			fortRequest.setRequestMap(requestMap);
		}
		return fortRequest;
	}

	/**
	 * Requests the SDK token: it shows progressDialog, POSTs the signed parameters from a
	 * background thread, then on the main thread either starts the purchase or reports
	 * RESPONSE_GET_TOKEN.
	 */
	private class GetTokenFromServer extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.show();
		}

		@Override
		protected String doInBackground(String... responseUrl) {
			String res = "";
			try {


				// Spaces in the URL are percent-encoded, because URL does not encode them.
				URL url = new URL(responseUrl[0].replace(" ", "%20"));
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("content-type", "application/json");

				// getTokenParams runs on the background thread, so its preference reads and the
				// device id lookup stay off the main thread.
				byte[] outputBytes = getTokenParams().getBytes("UTF-8");
				OutputStream os = conn.getOutputStream();
				os.write(outputBytes);

				os.close();

				conn.connect();

				int status = conn.getResponseCode();

				// Only HTTP 200 reads a body. Any other status, or an IOException, returns the
				// empty string, which the error branch of onPostExecute handles.
				switch (status) {
					case HttpURLConnection.HTTP_OK:
						InputStream stream = conn.getInputStream();
						res = (convertStreamToString(stream));
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
			return res;
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			// The dialog is hidden, not dismissed, so the same instance can be shown again by a
			// later request.
			progressDialog.hide();
			Log.e("Response", s + "");
			try{
				PayFortData payFortData=gson.fromJson(s,PayFortData.class);
				if (payFortData != null && !TextUtils.isEmpty(payFortData.sdkToken)) {
					PayFortPayment.this.sdkToken = payFortData.sdkToken;
					requestPurchase();
				} else {
					// an empty answer (a failed or refused token call) parses to null
					if (payFortData == null) payFortData = new PayFortData();
					payFortData.paymentResponse = s;
					// The caller receives the raw server answer in paymentResponse so it can show
					// the server's error.
					iPaymentRequestCallBack.onPaymentRequestResponse(RESPONSE_GET_TOKEN, payFortData);
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}
	private static final String KEY_SERVICE_COMMAND = "service_command";
	private static final String KEY_ACCESS_CODE = "access_code";
	private static final String KEY_MERCHANT_IDENTIFIER = "merchant_identifier";
	private static final String KEY_SIGNATURE = "signature";
	/**
	 * Value of service_command, both in the JSON body and in the signature string.
	 */
	private static final String SDK_TOKEN="SDK_TOKEN";
	private static final String KEY_LANGUAGE="language";
	private static final String KEY_DEVICE_ID="device_id";
	/**
	 * Reloads the merchant settings from preferences on each call, so settings changed between
	 * payments take effect on the next token request.
	 */
	public String getTokenParams() {
		SharedPreferences sharedPreferences=context.getSharedPreferences("paymentinfo", Context.MODE_PRIVATE);
		Log.e("pref","..........."+sharedPreferences.getString("payment_settings_merchantidentifier",null));
		Log.e("pref","..........."+sharedPreferences.getString("payment_settings_accesscode",null));
		Log.e("pref","..........."+sharedPreferences.getString("sha_type",null));
		Log.e("pref","..........."+sharedPreferences.getString("currency",null));
		MERCHANT_IDENTIFIER=sharedPreferences.getString("payment_settings_merchantidentifier",null);
		ACCESS_CODE=sharedPreferences.getString("payment_settings_accesscode",null);
		SHA_REQUEST_PHRASE=sharedPreferences.getString("sha_request_phrase",null);
		CURRENCY_TYPE=sharedPreferences.getString("currency",null);
		SHA_TYPE=sharedPreferences.getString("sha_type",null);
		JSONObject jsonObject = new JSONObject();
		try {
			// The same device id goes into both the signature and the body; if they differed, the
			// server would reject the signature.
			String deviceId=FortSdk.getDeviceId(context);
			// Signature input: the request phrase around the key=value pairs in key order
			String concatenatedString = SHA_REQUEST_PHRASE + "access_code" + "=" + ACCESS_CODE+
					"device_id" + "=" + deviceId +"language" + "=" + LANGUAGE_TYPE+
					"merchant_identifier" + "=" + MERCHANT_IDENTIFIER +
					KEY_SERVICE_COMMAND + "=" + SDK_TOKEN +
					SHA_REQUEST_PHRASE;
			jsonObject.put(KEY_SERVICE_COMMAND, SDK_TOKEN);
			jsonObject.put(KEY_MERCHANT_IDENTIFIER, MERCHANT_IDENTIFIER);
			jsonObject.put(KEY_ACCESS_CODE, ACCESS_CODE);
			// For phrase P, access code A, device D and merchant M, the signed string is
			// "Paccess_code=Adevice_id=Dlanguage=enmerchant_identifier=Mservice_command=SDK_TOKENP".
			// Any new body field must also be inserted here at its alphabetical position.
			String signature=getSignatureSHA256(concatenatedString);
			jsonObject.put(KEY_SIGNATURE, signature);
			jsonObject.put(KEY_DEVICE_ID, deviceId);
			jsonObject.put(KEY_LANGUAGE, LANGUAGE_TYPE);
			Log.e("signature",signature);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.e("JsonString", String.valueOf(jsonObject));
		return String.valueOf(jsonObject);
	}

	/**
	 * Joins the lines with no separators, which suits a JSON body; a null stream returns null
	 * rather than "".
	 */
	private static String convertStreamToString(InputStream is) {

		if (is != null) {
			StringBuilder sb = new StringBuilder();
			String line;

			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(is), 1024);
				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return sb.toString();
		}

		return null;
	}

	/**
	 * Despite its name, this hashes with whatever algorithm SHA_TYPE names and returns lowercase
	 * hex; an unknown algorithm name gives "". The text is encoded with the platform default
	 * charset.
	 */
	private static String getSignatureSHA256(String token) {
		String digest = "";
		try {
			MessageDigest md = MessageDigest.getInstance(PayFortPayment.SHA_TYPE);
			md.update(token.getBytes());
			byte[] digested = md.digest();
			// BigInteger(1, …) treats the digest as positive and drops leading zero bytes; the
			// width of twice the digest length restores them. For example, a 32-byte digest
			// starting 0x00 0x1f always yields 64 characters starting "001f".
			return String.format("%0" + digested.length * 2 + "x", new BigInteger(1, digested));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return digest;
	}
}
