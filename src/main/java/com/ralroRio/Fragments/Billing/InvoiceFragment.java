/*
 * Shows a customer's invoices in a paged list, lets the user tick invoices into a running total,
 * and sends that total to a payment screen. onCreateView reads settings in getData, builds the
 * list in setRvInvoice and loads the first page through setInvoiceDataFirst. The same reload runs
 * each time the fragment becomes menu-visible. setinvoice fetches one page over Retrofit, and the
 * scroll listener asks for the next page with the offset the last reply returned. The adapter
 * reports ticks and unticks through SendPaymentClick and ReducePaymentClick, which keep bal and
 * invoiceIdlist in step. The pay button writes both to shared preferences, then starts the
 * activity for the configured gateway.
 */
package com.ralroRio.Fragments.Billing;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ralroRio.APIClient.RetrofitClient;
import com.ralroRio.Adapter.InvoiceListAdapter;
import com.ralroRio.Interfaces.OnInvoiceItemClick;
import com.ralroRio.Interfaces.RetrofitService;
import com.ralroRio.Model.InvoiceData;
import com.ralroRio.R;
import com.ralroRio.Utils.AppPreference;
import com.ralroRio.Utils.BaseActivity;
import com.ralroRio.Utils.Constant;
import com.ralroRio.Utils.NetworkConnection;
import com.ralroRio.paymentpage.checkout.CheckoutManualActivity;
import com.ralroRio.paymentpage.payfort.ClientPayfortActivity;
import com.ralroRio.paymentpage.paytab.PaytabManualactivity;
import com.ralroRio.paymentpage.telr.TelrActivity;
import com.ralroRio.Utils.URLS;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvoiceFragment extends Fragment implements OnInvoiceItemClick {

    private static final String TAG = "InvoiceFragment";
    @BindView(R.id.rvInvoice)
    RecyclerView rvInvoice;
    @BindView(R.id.aed)
    TextView aed;

    @BindView(R.id.totalPayment)
    TextView totalPayment;

    @BindView(R.id.pay_layout)
    RelativeLayout payLayout;

    @BindView(R.id.totalpay)
    Button totalpay;

    @BindView(R.id.paylayout)
    RelativeLayout paylayout;

    @BindView(R.id.datatext)
    TextView datatext;

    float reduce;
    /**
     * Holds the running total rounded to two places. It is rebuilt from bal on every tick or
     * untick.
     */
    private BigDecimal bd;
    View view;
    private InvoiceListAdapter invoiceListAdapter;
    /**
     * These three counters are rewritten on each downward scroll and read only by the end-of-list
     * check.
     */
    int pastVisiblesItems;
    int visibleItemCount;
    int totalItemCount;

    /**
     * Ids of the ticked invoices, in tick order, kept in step with bal. It is cleared on every
     * reload from the first page.
     */
    private List<String> invoiceIdlist = new ArrayList<>();


    private String userId;

    private String ip_address;
    private String customer_id;


    private String currency;
    private String primarycolor;
    private String payment_settings_gateway;
    private String payment_settings_merchantidentifier;
    private String payment_settings_accesscode;
    private String sha_request_phrase;
    private String sha_type;

    /**
     * Float sum of the ticked invoice amounts. It is reset to 0 on reload, and snapped to 0 when
     * the rounded total reaches zero.
     */
    float bal = 0;
    /**
     * When true, the scroll listener may request the next page. Every reply path and onFailure set
     * it back to true.
     */
    Boolean loading = true;

    /**
     * Offset sent with the next page request. 0 means the first page, and each handled reply
     * replaces it with the server's limitVal.
     */
    int limitValue = 0;

    /**
     * Holds the rows of the request in flight. Each setinvoice call replaces it with a new list,
     * and replies use that identity to spot stale requests.
     */
    ArrayList<InvoiceData.Datum> invoiceList = new ArrayList<>();

    AppPreference appPreference;


    /**
     * Restarts loading from the first page. limitValue 0 is the first-page offset, and it also
     * drives the empty-state check in setinvoice. The running total and the selected ids are
     * cleared and the pay bar hidden along with the rows.
     */
    public void setInvoiceDataFirst() {


        invoiceListAdapter.clear();
        limitValue = 0;
        invoiceList = new ArrayList<>();
        bal = 0;
        invoiceIdlist.clear();
        paylayout.setVisibility(View.GONE);


        setinvoice(appPreference.getCustomerId(), "invoice", limitValue);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_invoice, container, false);
        // Fills the @BindView fields. This must come before getData and setRvInvoice, which use
        // those views.
        ButterKnife.bind(this, view);
        if (isVisible()) {
            ((BaseActivity) getActivity()).showProgress("");
        }

        Log.e("On create call", "call");

        // Must exist before getData, setRvInvoice and setInvoiceDataFirst, which all read
        // preferences through it.
        appPreference = new AppPreference(getActivity());


        getData(view);


        // Must come before setInvoiceDataFirst, because that method calls
        // invoiceListAdapter.clear().
        setRvInvoice();
        setInvoiceDataFirst();


        return view;
    }


    @Override
    public void onResume() {
        Log.e(" onResume call", "call");

        super.onResume();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            // setMenuVisibility can run before onCreateView has inflated the layout. The null
            // check skips the reload until the views exist.
            if (view != null) {

                setInvoiceDataFirst();
            }

        }

    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        Log.e(" onViewStateRestored", "call");

    }

    public void getData(View view) {
        // The same Constant.AUTH value is sent as the auth argument of getInvoice and stored for
        // the payment screens.
        userId = Constant.AUTH;


        ip_address = appPreference.getIpAddress();
        customer_id = appPreference.getCustomerId();
        currency = appPreference.getCurrency();
        primarycolor = appPreference.getCompanyPrimaryColor();
        payment_settings_gateway = appPreference.getPaymentSettingGateway();
        payment_settings_merchantidentifier = appPreference.getPaymentMerchantIdentifire();
        payment_settings_accesscode = appPreference.getPaymentSettingAccessCode();
        sha_request_phrase = appPreference.getShaRequestPhrase();
        sha_type = appPreference.getShaType();


        aed = view.findViewById(R.id.aed);
        totalPayment = view.findViewById(R.id.totalPayment);
        datatext = view.findViewById(R.id.datatext);
        paylayout = view.findViewById(R.id.paylayout);
        totalpay = view.findViewById(R.id.totalpay);


        // Tints the pay button, the total and its label with the company colour. Color.parseColor
        // throws IllegalArgumentException for a string it cannot parse.
        Drawable drawable = getActivity().getResources().getDrawable(R.drawable.dashpaybtn);
        drawable.setColorFilter(new
                PorterDuffColorFilter(Color.parseColor(primarycolor), PorterDuff.Mode.SRC_ATOP));
        totalpay.setBackground(drawable);
        totalPayment.setTextColor(Color.parseColor(primarycolor));
        aed.setTextColor(Color.parseColor(primarycolor));

        Log.e("ssssssss", "...." + appPreference.getDisableOnlinePayment());


        totalpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When online payment is disabled ("Yes", in any case), a click does nothing.
                if (!appPreference.getDisableOnlinePayment().equalsIgnoreCase("Yes")) {
                    if (NetworkConnection.isOnline(getActivity())) {
                        Log.e("baoid", "......" + bal + "......" + String.valueOf(invoiceIdlist));
                        // putStringSet needs a Set. Copying into a HashSet merges duplicate ids
                        // and drops the tick order.
                        Set<String> invoiceId = new HashSet<>();
                        invoiceId.addAll(invoiceIdlist);
                        // The gateway activities read their inputs from the "paymentinfo"
                        // preferences. commit() writes them synchronously before the activity is
                        // started.
                        SharedPreferences.Editor paymentinfo = getActivity().getSharedPreferences("paymentinfo", Context.MODE_PRIVATE).edit();
                        paymentinfo.putString("userId", userId);
                        paymentinfo.putString("customer_id", customer_id);
                        paymentinfo.putString("currency", currency);
                        paymentinfo.putString("ip_address", ip_address);
                        // The two-decimal total shown in totalPayment, not the raw float text of bal.
                        paymentinfo.putString("amount", totalPayment.getText().toString());

                        paymentinfo.putString("payment", "invoice");
                        paymentinfo.putString("clientbook", "amtpaid");
                        paymentinfo.putString("payment_settings_gateway", payment_settings_gateway);
                        paymentinfo.putString("payment_settings_merchantidentifier", payment_settings_merchantidentifier);
                        paymentinfo.putString("payment_settings_accesscode", payment_settings_accesscode);
                        paymentinfo.putString("sha_request_phrase", sha_request_phrase);
                        paymentinfo.putString("sha_type", sha_type);
                        paymentinfo.putString("currency", currency);
                        paymentinfo.putStringSet("invoiceid", invoiceId);
                        paymentinfo.putString("clients_email", appPreference.getClientEmail());
                        paymentinfo.commit();
                        // Gateway names match case-insensitively. An unknown name starts nothing.
                        if (payment_settings_gateway.equalsIgnoreCase("telr")) {
                            getActivity().startActivity(new Intent(getActivity(), TelrActivity.class));
                        } else if (payment_settings_gateway.equalsIgnoreCase("payfort")) {
                            Intent intent = new Intent(getActivity(), ClientPayfortActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().finish();
                        } else if (payment_settings_gateway.equalsIgnoreCase("paytabs")) {
                            Intent intent = new Intent(getActivity(), PaytabManualactivity.class);
                            getActivity().startActivity(intent);
                            getActivity().finish();

                            // For these two gateways only, currency, email and the displayed
                            // amount are also written to a second file, "paymentinfo1".
                            SharedPreferences.Editor paymentinfo1 = getActivity().getSharedPreferences("paymentinfo1", Context.MODE_PRIVATE).edit();
                            Log.e("checkamount", "........" + bal);
                            paymentinfo1.putString("currency", appPreference.getCurrency());
                            paymentinfo1.putString("clients_email", appPreference.getClientEmail());
                            paymentinfo1.putString("amount", totalPayment.getText().toString());
                            paymentinfo1.commit();


                        } else if (payment_settings_gateway.equalsIgnoreCase("checkout")) {
                            Intent intent = new Intent(getActivity(), CheckoutManualActivity.class);
                            getActivity().startActivity(intent);

                            SharedPreferences.Editor paymentinfo1 = getActivity().getSharedPreferences("paymentinfo1", Context.MODE_PRIVATE).edit();
                            paymentinfo1.putString("currency", currency);
                            paymentinfo1.putString("amount", totalPayment.getText().toString());
                            paymentinfo1.putString("clients_email", appPreference.getClientEmail());
                            paymentinfo1.commit();

                        }
                    } else {
                        Snackbar.make(view, NetworkConnection.NO_NETWORK, Snackbar.LENGTH_LONG).setAction("Action", null).show();
                    }
                }

            }
        });
    }


    public void setRvInvoice() {
        // Passing this as the click listener routes the adapter's tick and untick events to
        // SendPaymentClick and ReducePaymentClick.
        invoiceListAdapter = new InvoiceListAdapter(getActivity(), appPreference, this);

        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvInvoice.setLayoutManager(mLayoutManager);
        rvInvoice.setAdapter(invoiceListAdapter);
        rvInvoice.setNestedScrollingEnabled(false);

        // Load the next page when scrolled to the end of the list
        rvInvoice.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger a load. Upward scrolls and the layout pass (dy
                // 0) are ignored.
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();


                    // loading allows only one page request at a time. It is set back to true once
                    // the reply is handled.
                    if (loading) {
                        // Example: with 10 rows visible from position 30 of 40, 10 + 30 >= 40, so
                        // the next page is requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {

                            loading = false;
                            setinvoice(appPreference.getCustomerId(), "invoice", limitValue);
                        }
                    }
                }
            }
        });
    }


    /**
     * The limitValue parameter shadows the field. The reply stores the next offset through
     * InvoiceFragment.this.limitValue. The shown calls always pass "invoice" as the type.
     */
    public void setinvoice(String customerId, String invoiceType, int limitValue) {

        // A new list for each request. The previous request's list object no longer matches the
        // field.
        invoiceList = new ArrayList<>();
        // Once a later request has replaced the field's list, this request's reply is stale.
        ArrayList<InvoiceData.Datum> requestList = invoiceList;

        if (isVisible()) {
            ((BaseActivity) getActivity()).showProgress("");
        }

        RetrofitService service = RetrofitClient.createService(RetrofitService.class);


        // The request carries the auth constant, the customer id, the type and the page offset.
        Call<ResponseBody> invoiceCall = service.getInvoice(URLS.INVOICE,
                Constant.AUTH, customerId, invoiceType, limitValue);


        String param = "custId=" + customerId + " invtyp=" + invoiceType + " limit=" + limitValue;
        Log.e("URL: " + invoiceCall.request().url().toString(), "Params = " + param);
        invoiceCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A stale reply, or one that comes after the fragment has left its activity, is
                // dropped.
                if (requestList != invoiceList || getActivity() == null) {
                    return;
                }

                if (response.body() != null) {
                    try {

                        String response_data = response.body().string();
                        Log.e("invoice Response", ":=" + response_data);
                        // An empty body string counts as no data: the list is left as it is and a
                        // toast is shown.
                        if (response_data != null && response_data.length() != 0) {
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            InvoiceData invoiceData = gson.fromJson(response_data, new TypeToken<InvoiceData>() {
                            }.getType());


                            // Every incoming row starts unticked before it joins this page's list.
                            for (int i = 0; i < invoiceData.data.size(); i++) {

                                invoiceData.data.get(i).setClick(false);
                                invoiceList.add(invoiceData.data.get(i));
                            }

                            // The empty state is judged only on the first page. A later empty page
                            // keeps the list visible.
                            if (limitValue == 0) {
                                if (invoiceData.data.size() < 1) {
                                    rvInvoice.setVisibility(View.GONE);
                                    datatext.setVisibility(View.VISIBLE);
                                } else {
                                    rvInvoice.setVisibility(View.VISIBLE);
                                    datatext.setVisibility(View.GONE);
                                }

                            } else {
                                rvInvoice.setVisibility(View.VISIBLE);
                                datatext.setVisibility(View.GONE);
                            }

                            // Only this page's rows are passed, because invoiceList was replaced
                            // when this request began.
                            invoiceListAdapter.addAll(invoiceList);
                            // Example: a reply with limitVal 10 makes the next scroll request send
                            // limit=10.
                            InvoiceFragment.this.limitValue = invoiceData.limitVal;

                            // Frees the scroll listener to ask for the next page.
                            loading = true;

                            if (isVisible()) {
                                ((BaseActivity) getActivity()).dismissProgress();
                            }

                        } else {
                            if (isVisible()) {
                                ((BaseActivity) getActivity()).dismissProgress();
                            }
                            loading = true;
                            Toast.makeText(getActivity(), R.string.no_data_found, Toast.LENGTH_SHORT).show();

                        }


                    } catch (Exception e) {
                        // An unreadable body, malformed JSON or a reply without data.
                        Log.e("Exception = ", e.getMessage());
                        Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
                        rvInvoice.setVisibility(View.GONE);
                        datatext.setVisibility(View.VISIBLE);
                        if (isVisible()) {
                            ((BaseActivity) getActivity()).dismissProgress();
                        }
                        loading = true;
                    }

                } else {
                    // No body: the progress is dismissed, loading is re-enabled and a no-data
                    // toast is shown.
                    if (isVisible()) {
                        ((BaseActivity) getActivity()).dismissProgress();
                    }
                    loading = true;
                    Toast.makeText(getActivity(), R.string.no_data_found, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure, the progress is dismissed and loading is re-enabled, so a
                // further scroll retries the same offset. No message is shown.
                if (isVisible()) {
                    ((BaseActivity) getActivity()).dismissProgress();
                }
                loading = true;
            }
        });


    }

    @Override
    public void SendPaymentClick(int position, Float b, String invoiceId) {

        // Both branches add the amount and record the id. When online payment is disabled, the
        // total is shown but the pay button is hidden.
        if (appPreference.getDisableOnlinePayment().equalsIgnoreCase("Yes")) {
            paylayout.setVisibility(View.VISIBLE);

            // Example: bal 12.0 plus 3.456 gives 15.456. Rounding half-up to two places shows
            // 15.46.
            bal = bal + b;
            bd = new BigDecimal(bal);
            Log.e("InvoiceFragment", "add: " + bal + " + " + b);

            bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
            // floatValue drops trailing zeros, so a total of 20.50 shows as "20.5". The pay button
            // later sends this text as the amount.
            totalPayment.setText("" + bd.floatValue());

            invoiceIdlist.add(invoiceId);
            totalpay.setVisibility(View.GONE);
        } else {
            paylayout.setVisibility(View.VISIBLE);

            bal = bal + b;
            bd = new BigDecimal(bal);
            Log.e("InvoiceFragment", "add: " + bal + " + " + b);

            bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
            totalPayment.setText("" + bd.floatValue());

            invoiceIdlist.add(invoiceId);
        }


    }

    @Override
    public void ReducePaymentClick(int position, Float b, String invoiceId) {
        // Subtracting float amounts can leave a tiny residue. Rounding to two places makes a value
        // such as 0.000001 read 0.00.
        bal = bal - b;
        bd = new BigDecimal(bal);
        Log.e("InvoiceFragment", "sub: " + bal + " - " + b);


        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        totalPayment.setText("" + bd.floatValue());
        // When the rounded total is zero, bal is snapped to exactly 0 so the residue cannot build
        // up, and the pay bar is hidden.
        if (bd.floatValue() == 0 || bal == 0 || bal == 0.0 || bd.floatValue() == 0.0) {
            bal = 0;
            paylayout.setVisibility(View.GONE);

        }
        // List.remove(Object) drops only the first matching id, so an id ticked twice keeps one
        // entry.
        invoiceIdlist.remove(invoiceId);
    }
}
