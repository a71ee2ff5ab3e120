/*
 * Shows the result of a card payment passed in the launching intent and reports that result to the
 * backend. onStart reads the "paymentResponse" extra, adds its trace and auth message to a text
 * view, and splits the trace to get a reference and a status. It hands these to
 * setTransactionDetails, which reads checkout data saved in the "paymentinfo" shared preferences
 * and picks one of four Retrofit requests from the stored "payment" and "clientbook" values. Each
 * request shows a progress indicator; a successful HTTP response returns to HomeActivity, while an
 * error or failure shows a toast and leaves the user on this screen.
 */
package com.ralroRio.paymentpage.telr;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.telr.mobile.sdk.entity.response.status.StatusResponse;
import com.ralroRio.APIClient.RetrofitClient;
import com.ralroRio.Activity.HomeActivity;
import com.ralroRio.Interfaces.RetrofitService;
import com.ralroRio.R;
import com.ralroRio.Utils.BaseActivity;
import com.ralroRio.Utils.URLS;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FailedTransationActivity extends BaseActivity {
	private TextView mTextView;

	/**
	 * Coupon values that every request method sends. setTransactionDetails loads them from
	 * preferences before it builds any request, and each is null when its key was never stored.
	 */
	private String campaign_id, coupon_code, discounted_amount, discount_type, discount_value, customer_type, couponAppliedDate;
	// the result is reported once per screen: not again when onStart runs on a return or after a rotation
	private boolean reported;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_failedtransaction);
		// Only the presence of a saved bundle is checked; the flag itself is not saved. A fresh
		// launch starts unreported, and a recreated instance counts as reported because its
		// earlier instance already sent the result.
		reported = savedInstanceState != null;

		// setStatusBarColor exists only from API 21, so older devices keep the theme's status bar
		// colour.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			getWindow().setStatusBarColor(Color.parseColor("#0D6448"));
	}

	@Override
	protected void onStart() {
		super.onStart();

		Parcelable paymentResponse = getIntent().getParcelableExtra("paymentResponse");

		TextView mTextView = findViewById(R.id.text_payment_result2);

		// The String branch below casts through Object because String is final and does not
		// implement Parcelable, so a direct instanceof test against a Parcelable would not
		// compile.
		if (paymentResponse instanceof StatusResponse) {

			StatusResponse paymentResponseParsed = (StatusResponse) paymentResponse;
			String message = paymentResponseParsed.getAuth() != null ? paymentResponseParsed.getAuth().getMessage() : "";
			// The result is built as the layout's label, then " : ", the trace, a line break and
			// the auth message. The message is empty when the response has no auth block.
			mTextView.setText(mTextView.getText() + " : " + paymentResponseParsed.getTrace() + " \n" + message);

			Log.e("failedtelr response", "......" + mTextView.getText() + " : " + paymentResponseParsed.getTrace() + " \n" + message);

			String fullTrace = paymentResponseParsed.getTrace();

			// The trace holds several parts separated by '/'
			String[] separated = fullTrace.split("\\/", 10);
			// With a limit of 10 the split yields at most ten parts, and only the first three are
			// used. For example, a trace "A/B/C/D" gives trace A, tranref B and status C. The
			// trace must have at least three parts, or the index reads below throw
			// ArrayIndexOutOfBoundsException.
			String trace = separated[0];
			String tranref = separated[1];
			String status = separated[2];

			// The flag is set before the call, so a later onStart on the same instance does not
			// send the result again.
			if (!reported) {
				reported = true;
				// The displayed text is passed as payment_details, but setTransactionDetails only
				// writes it to the log.
				setTransactionDetails(tranref, status, mTextView.getText().toString());
			}

			Log.e("imhpath", "........." + fullTrace);

			Log.e("imhpath", "........." + trace + "........" + tranref + "......." + status);

			if (paymentResponseParsed.getAuth() != null) {
				paymentResponseParsed.getAuth().getStatus();
				paymentResponseParsed.getAuth().getAvs();
				paymentResponseParsed.getAuth().getCode();
				paymentResponseParsed.getAuth().getMessage();
				paymentResponseParsed.getAuth().getCa_valid();
				paymentResponseParsed.getAuth().getCardcode();
				paymentResponseParsed.getAuth().getCvv();

				paymentResponseParsed.getAuth().getTranref();
				paymentResponseParsed.getAuth().getAvs();
			}

		} else if ((Object) paymentResponse instanceof String) {
			//We return string error
			String paymentResponseParsed = (String) (Object) paymentResponse;
			mTextView.setText(mTextView.getText() + " : " + paymentResponseParsed);
		}
	}

	/**
	 * Gathers the saved checkout data and dispatches on the stored "payment" value, compared
	 * case-insensitively. "outstand" with clientbook "booking" goes to clientinsertpayment with
	 * book "yes". Any other "outstand" goes to outstandingpayment with "no". "guest" goes to
	 * guestinsertpayment, and every other value goes to invoicepayment. Both "payment" and, for
	 * "outstand", "clientbook" must be stored, because equalsIgnoreCase is called on them.
	 */
	private void setTransactionDetails(String tranref, String status, String payment_details) {

		Log.d("transaction", "......" + tranref + "..........." + status + "....." + payment_details);

		SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("paymentinfo", Context.MODE_PRIVATE);
		String userId = sharedPreferences.getString("userId", null);
		String currency = sharedPreferences.getString("currency", null);
		String ipaddress = sharedPreferences.getString("ip_address", null);
		String custumerId = sharedPreferences.getString("customer_id", null);
		String amount = sharedPreferences.getString("amount", null);
		String payment = sharedPreferences.getString("payment", null);
		String clientBook = sharedPreferences.getString("clientbook", null);
		Set<String> invoiceids = sharedPreferences.getStringSet("invoiceid", null);

		Gson gson = new Gson();

		String typeams_json = sharedPreferences.getString("typeamountlist", null);
		String cs_json = sharedPreferences.getString("cslist", null);
		String selected_hours_json = sharedPreferences.getString("selected_hourlist1", null);
		String constructedDate_json = sharedPreferences.getString("constructedDatelist", null);
		String extracharge_json = sharedPreferences.getString("extra_chargelist", null);
		String totaltime_json = sharedPreferences.getString("tottimelist", null);
		String maidlist_json = sharedPreferences.getString("maidlsit1", null);
		String rph_json = sharedPreferences.getString("rphlist", null);

		// The anonymous TypeToken subclass keeps the generic type ArrayList<String> so Gson can
		// rebuild JSON string arrays. fromJson returns null for a null string, so each list is
		// null when its key is absent.
		Type type = new TypeToken<ArrayList<String>>() {
		}.getType();

		ArrayList<String> typeams_list = gson.fromJson(typeams_json, type);
		ArrayList<String> cslist = gson.fromJson(cs_json, type);
		ArrayList<String> selected_hours_list = gson.fromJson(selected_hours_json, type);
		ArrayList<String> constructedDatelist = gson.fromJson(constructedDate_json, type);
		ArrayList<String> extra_chargeslist = gson.fromJson(extracharge_json, type);
		ArrayList<String> tottimelist = gson.fromJson(totaltime_json, type);
		ArrayList<String> maidlsit = gson.fromJson(maidlist_json, type);
		ArrayList<String> rphlist = gson.fromJson(rph_json, type);

		// Falls back to 0 when no tax total was stored.
		float totga_tax = sharedPreferences.getFloat("totatlTax", 0);
		String additionalnotes = sharedPreferences.getString("addnotes", null);

		// These fields must be assigned here, before any request method runs, because those
		// methods read the fields rather than taking parameters.
		campaign_id = sharedPreferences.getString("campaign_id", null);
		coupon_code = sharedPreferences.getString("coupon_code", null);
		discounted_amount = sharedPreferences.getString("discounted_amount", null);
		discount_type = sharedPreferences.getString("discount_type", null);
		discount_value = sharedPreferences.getString("discount_value", null);
		customer_type = sharedPreferences.getString("customer_type", null);
		couponAppliedDate = sharedPreferences.getString("couponAppliedDate", null);

		Log.e("payment-------", "............" + payment);
		if (payment.equalsIgnoreCase("outstand")) {
			if (clientBook.equalsIgnoreCase("booking")) {
				// The empty string fills the "extra" parameter. "yes" is the book flag that sets
				// this path apart from outstandingpayment.
				clientinsertpayment(userId, custumerId, typeams_list, cslist, selected_hours_list, constructedDatelist,
						extra_chargeslist, tottimelist, maidlsit, totga_tax, additionalnotes,
						rphlist, tranref, status, amount, ipaddress, "", currency, "yes");

			} else {

				outstandingpayment(userId, custumerId, tranref, status, amount, ipaddress, "", currency, "no");

			}

		} else if (payment.equalsIgnoreCase("guest")) {

			// The guest path needs the full address and contact details because it has no customer
			// id to send. The notes key "addnotes" is read again directly in the call below.
			String clients_places = sharedPreferences.getString("clients_places", null);
			String clients_emirates = sharedPreferences.getString("clients_emirates", null);
			String recurrences_type = sharedPreferences.getString("recurrences_type", null);
			String clients_name = sharedPreferences.getString("clients_name", null);
			String clients_email = sharedPreferences.getString("clients_email", null);
			String clients_buildings = sharedPreferences.getString("clients_buildings", null);
			String clients_appartment = sharedPreferences.getString("clients_appartment", null);
			String clients_building_type = sharedPreferences.getString("clients_building_type", null);
			String cleaning_supplies = sharedPreferences.getString("cleaning_supplies", null);
			String clients_phone_start = sharedPreferences.getString("clients_phone_start", null);
			String clients_phone = sharedPreferences.getString("clients_phone", null);
			String clients_state = sharedPreferences.getString("clients_state", null);
			String clients_zipcode = sharedPreferences.getString("clients_zipcode", null);
			String booking_hours = sharedPreferences.getString("booking_hours", null);
			String maids = sharedPreferences.getString("maids", null);
			String subcharges_json = sharedPreferences.getString("subcharges", null);
			String selected_date_json = sharedPreferences.getString("seldate", null);
			String booking_price = sharedPreferences.getString("booking_price", null);

			// These two lists use the same ArrayList<String> type token as the lists above.
			ArrayList<String> subcharges = gson.fromJson(subcharges_json, type);
			ArrayList<String> selected_date = gson.fromJson(selected_date_json, type);

			guestinsertpayment(userId, clients_places, clients_emirates, recurrences_type, clients_name, clients_email,
					clients_buildings, clients_appartment, clients_building_type, cleaning_supplies,
					clients_phone_start, clients_phone, clients_state, clients_zipcode, booking_hours,
					maids, subcharges, selected_date, booking_price, sharedPreferences.getString("op_amount", null),
					sharedPreferences.getString("addnotes", null), tranref, status, amount, ipaddress, currency);

		} else {
			invoicepayment(userId, custumerId, tranref, status, amount, ipaddress, invoiceids, currency);
		}
	}

	/**
	 * Sends a guest booking together with its payment result to URLS.SUCCESSPAYMENT, while the
	 * other request methods use URLS.MAKEPAYMENT. op_amount must be a numeric string:
	 * Float.parseFloat throws NumberFormatException on text and NullPointerException on null, and
	 * that happens after showProgress has already run.
	 */
	private void guestinsertpayment(String userId, String clients_places, String clients_emirates, String recurrences_type,
									String clients_name, String clients_email, String clients_buildings,
									String clients_appartment, String clients_building_type, String cleaning_supplies,
									String clients_phone_start, String clients_phone, String clients_state, String clients_zipcode,
									String booking_hours, String maids, ArrayList<String> subcharges, ArrayList<String> seldate,
									String booking_price, String op_amount, String additionalnotes,
									String tranref, String status, String amount, String ipaddress, String currency) {

		RetrofitService retrofitService = RetrofitClient.createService(RetrofitService.class);

		showProgress("");

		float num = Float.parseFloat(op_amount);

		Log.e("recurrences_type", ".........." + userId + "...." + clients_places + "...." + clients_emirates + "...." +
				recurrences_type + "...." + clients_buildings + "...." + clients_name + "...." +
				clients_email + "...." + clients_appartment + "...." + clients_building_type + "...." +
				cleaning_supplies + "...." + clients_phone_start + "...." + clients_phone + "...." +
				clients_state + "...." + clients_zipcode + "...." + booking_hours + "...." +
				maids + "...." + seldate + "...." + booking_price + "...." + subcharges + "...." + num + "...." +
				additionalnotes + "...." + tranref + "...." + status + "...." + amount + "...." + ipaddress + "...." + currency);

		// The arguments do not follow this method's parameter order. clients_buildings comes
		// before clients_name, and seldate comes before booking_price, with subcharges after it.
		// Any change must match the service method's own parameter order.
		Call<JsonObject> call = retrofitService.guestsuccesspayment(URLS.SUCCESSPAYMENT, userId, clients_places,
				clients_emirates, recurrences_type, clients_buildings, clients_name, clients_email, clients_appartment, clients_building_type,
				cleaning_supplies, clients_phone_start, clients_phone, clients_state, clients_zipcode, booking_hours, maids, seldate,
				booking_price, subcharges, num, additionalnotes, tranref, status, amount, ipaddress, currency, campaign_id, coupon_code,
				discount_type, discount_value, customer_type, couponAppliedDate);

		// call.request() only builds the HTTP request so its URL can be logged; nothing is sent
		// until enqueue.
		Log.e("URL Called", call.request().url() + "");

		// enqueue runs the request off the main thread. On Android, Retrofit delivers these
		// callbacks on the main thread, which lets them show toasts and start activities.
		call.enqueue(new Callback<JsonObject>() {
			@Override
			public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
				// An HTTP error status still arrives in onResponse, not onFailure. Here it is
				// shown as a toast with the status message.
				if (response != null) {
					if (response.isSuccessful()) {
						dismissProgress();

						Log.e("guestbookpayment", "..........." + response.body().toString());

						// CLEAR_TOP removes any activities above an existing HomeActivity, and
						// finish() removes this screen, so back navigation does not return here.
						Intent i = new Intent(FailedTransationActivity.this, HomeActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						finish();

					} else {
						dismissProgress();
						Toast.makeText(FailedTransationActivity.this, response.message(), Toast.LENGTH_SHORT).show();
						Log.e("timeout", "........" + response.message());
					}
				}
			}

			@Override
			public void onFailure(Call<JsonObject> call, Throwable t) {
				dismissProgress();
				Log.e("timeout", ".....fail..." + t.getMessage());
				Toast.makeText(FailedTransationActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});

	}

	/**
	 * Reports the result for a payment against the stored invoice ids, sending the whole id set
	 * and a fixed book flag of "no".
	 */
	private void invoicepayment(String UserId, String customerId, String tranref, String status, String amount,
								String IP_address, Set<String> invoiceid, String currency) {

		RetrofitService retrofitService = RetrofitClient.createService(RetrofitService.class);

		showProgress("");

		Call<JsonObject> call = retrofitService.sendPayment(
				URLS.MAKEPAYMENT, UserId, customerId, tranref, status, amount,
				IP_address, invoiceid, currency, "no", campaign_id, coupon_code, discount_type, discount_value,
				customer_type, couponAppliedDate);

		Log.e("URL Called", call.request().url() + "");

		call.enqueue(new Callback<JsonObject>() {
			@Override
			public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
				if (response != null) {
					if (response.isSuccessful()) {
						dismissProgress();

						// response.body() is the Gson JsonObject produced by the converter, so
						// toString() gives its JSON text for the log.
						Log.e("getpayment", "..........." + response.body().toString());

						Intent i = new Intent(FailedTransationActivity.this, HomeActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						finish();

					} else {
						dismissProgress();
						Log.e("errormessage", "......" + response.message());
						Toast.makeText(FailedTransationActivity.this, response.message(), Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void onFailure(Call<JsonObject> call, Throwable t) {
				dismissProgress();
				Log.e("timeout", ".....fail..." + t.getMessage());
				Toast.makeText(FailedTransationActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});

	}

	/**
	 * Reports the result for an outstanding-balance payment that is not a new booking. extra and
	 * book are passed through from setTransactionDetails, which sends "" and "no".
	 */
	private void outstandingpayment(String UserId, String customerId, String tranref, String status, String amount,
									String IP_address, String extra, String currency, String book) {

		RetrofitService retrofitService = RetrofitClient.createService(RetrofitService.class);

		showProgress("");

		Call<JsonObject> call = retrofitService.outstandingpayment(
				URLS.MAKEPAYMENT, UserId, customerId, tranref, status, amount, IP_address,
				extra, currency, book, campaign_id, coupon_code, discount_type, discount_value, customer_type, couponAppliedDate);

		Log.e("URL Called", call.request().url() + "");

		call.enqueue(new Callback<JsonObject>() {
			@Override
			public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
				if (response != null) {
					if (response.isSuccessful()) {
						dismissProgress();

						Log.e("outstandingpayent", "..........." + response.body().toString());

						Intent i = new Intent(FailedTransationActivity.this, HomeActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						finish();

					} else {
						dismissProgress();
						Log.e("errormessage", "......" + response.message());
						Toast.makeText(FailedTransationActivity.this, response.message(), Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void onFailure(Call<JsonObject> call, Throwable t) {
				dismissProgress();
				Log.e("timeout", ".....fail..." + t.getMessage());
				Toast.makeText(FailedTransationActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Sends the booking lists read from preferences together with the payment result. On success
	 * it reads the server's payment_status and book_status and shows a toast for the combination.
	 */
	private void clientinsertpayment(String UserId, String customerId, ArrayList<String> typeams_list, ArrayList<String> cslist,
									 ArrayList<String> selected_hours_list, ArrayList<String> constructedDatelit, ArrayList<String> extracharges,
									 ArrayList<String> totalhours, ArrayList<String> maidnames, float totalTax, String additionalnotes,
									 ArrayList<String> rph, String tranref, String status, String amount, String IP_address, String extra,
									 String currency, String book) {

		RetrofitService retrofitService = RetrofitClient.createService(RetrofitService.class);

		showProgress("");

		Log.e("response_code---------", "......." + status + "......" + book);

		Call<JsonObject> call = retrofitService.clientinsertpayment(
				URLS.MAKEPAYMENT, UserId, customerId, typeams_list, cslist, selected_hours_list,
				constructedDatelit, extracharges, totalhours, maidnames, totalTax, additionalnotes, rph, tranref, status,
				amount, IP_address, extra, currency, book, campaign_id, coupon_code, discount_type,
				discount_value, customer_type, couponAppliedDate);

		Log.e("URL Called", call.request().url() + "");

		call.enqueue(new Callback<JsonObject>() {
			@Override
			public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
				if (response != null) {
					if (response.isSuccessful()) {
						dismissProgress();

						Log.e("clientpayent", "..........." + response.body().toString());

						try {
							// The Gson body is turned back into text and parsed with org.json to
							// read the two fields. getString throws JSONException if either key is
							// missing, and that case is only printed, so no toast is shown.
							JSONObject jsonObject = new JSONObject(response.body().toString());

							String paymentStatus = jsonObject.getString("payment_status");
							String bookStatus = jsonObject.getString("book_status");

							// The checks compare the strings "0" and "1". "0/1", "1/0" and "0/0"
							// each get their own toast, and any other pair, including "1/1" or
							// unexpected values, falls through to the "done" message.
							if (paymentStatus.equalsIgnoreCase("0") && bookStatus.equalsIgnoreCase("1")) {
								Toast.makeText(FailedTransationActivity.this, "Payment is failed and booking is done", Toast.LENGTH_SHORT).show();

							} else if (paymentStatus.equalsIgnoreCase("1") && bookStatus.equalsIgnoreCase("0")) {
								Toast.makeText(FailedTransationActivity.this, "Payment is done and booking is failed", Toast.LENGTH_SHORT).show();

							} else if (paymentStatus.equalsIgnoreCase("0") && bookStatus.equalsIgnoreCase("0")) {
								Toast.makeText(FailedTransationActivity.this, "Payment and booking is failed", Toast.LENGTH_SHORT).show();

							} else {
								Toast.makeText(FailedTransationActivity.this, "Payment and booking is done", Toast.LENGTH_SHORT).show();

							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

						// Navigation runs after the try block, so the app returns home whether or
						// not the status fields could be parsed.
						Intent i = new Intent(FailedTransationActivity.this, HomeActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						finish();

					} else {
						dismissProgress();
						Log.e("errormessage", "......" + response.message());
						Toast.makeText(FailedTransationActivity.this, response.message(), Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void onFailure(Call<JsonObject> call, Throwable t) {
				dismissProgress();
				Log.e("timeout", ".....fail..." + t.getMessage());
				Toast.makeText(FailedTransationActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});

	}

	/**
	 * Its public signature with a single View parameter fits an android:onClick handler in the
	 * layout. It returns home the same way a successful request does.
	 */
	public void closeWindow(View view) {
		Intent i = new Intent(FailedTransationActivity.this, HomeActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}


	/**
	 * super.onBackPressed() already finishes this activity. The home screen is then started with
	 * CLEAR_TASK added to CLEAR_TOP, unlike the other exits from this screen.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent i = new Intent(FailedTransationActivity.this, HomeActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
		finish();
	}
}
