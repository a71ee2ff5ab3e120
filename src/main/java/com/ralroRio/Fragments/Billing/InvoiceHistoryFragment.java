/*
 * Shows a customer's invoice history as a list that the server fills one page at a time as the
 * user scrolls down. onCreateView binds the views and sets up the adapter and scroll listener in
 * setRvInvoiceHistory. It then loads from the first page through setInvoiceHistoryFirst, which
 * setMenuVisibility also calls when the page is shown again. Each setinvoiceHistory call sends the
 * customer id, the "invoicehistory" type and the current offset. Its reply appends that page to
 * the adapter and stores the server's limitVal as the next offset. The loading flag keeps the
 * scroll listener to one request at a time, and the list the field holds, replaced for each
 * request, lets replies that a newer request has overtaken be ignored.
 */
package com.ralroRio.Fragments.Billing;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ralroRio.APIClient.RetrofitClient;
import com.ralroRio.Adapter.InvoiceHistoryAdapter;
import com.ralroRio.Interfaces.RetrofitService;
import com.ralroRio.Model.InvoiceData;
import com.ralroRio.R;
import com.ralroRio.Utils.AppPreference;
import com.ralroRio.Utils.BaseActivity;
import com.ralroRio.Utils.Constant;
import com.ralroRio.Utils.URLS;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvoiceHistoryFragment extends Fragment {
    /**
     * Cleared when a scroll starts a page request and set again once its reply is handled, so a
     * failed, empty or bodiless reply lets the next scroll ask again.
     */
    boolean loading = true;
    /**
     * Read from the layout manager on each downward scroll, only for the end-of-list test in the
     * scroll listener.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    View view;
    /**
     * Offset sent with the next page request, 0 meaning the first page; replaced by the limitVal
     * of each handled reply and set back to 0 on a restart.
     */
    int limitValue = 0;
    /**
     * Built in onCreateView; it supplies the customer id sent with each request.
     */
    AppPreference appPreference;
    @BindView(R.id.rvInvoiceHistory)
    RecyclerView rvInvoiceHistory;
    @BindView(R.id.tvNodata)
    TextView tvNodata;
    InvoiceHistoryAdapter invoiceHistoryAdapter;
    /**
     * Holds only the rows of the latest request, because setinvoiceHistory puts a fresh list here
     * each time; addAll in the reply therefore hands the adapter just that page, and the list's
     * identity marks which request is current.
     */
    ArrayList<InvoiceData.Datum> invoiceHistoryList = new ArrayList<>();

    public static InvoiceHistoryFragment newInstance() {
        return new InvoiceHistoryFragment();
    }

    /**
     * Empties the shown rows, then restarts paging from the first page for the current customer.
     * It needs the adapter and appPreference that onCreateView sets up.
     */
    public void setInvoiceHistoryFirst(){
        invoiceHistoryList.clear();
        invoiceHistoryAdapter.clear();
        // Starting again at offset 0 is what lets an empty reply show the no-data text.
        limitValue = 0;
        invoiceHistoryList = new ArrayList<>();
        setinvoiceHistory(appPreference.getCustomerId(), "invoicehistory", limitValue);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_invoice_history, container, false);
        ButterKnife.bind(this, view);
        // Keeps this instance, with its offset and lists, across configuration changes; the view,
        // adapter and listener are still rebuilt each time onCreateView runs.
        setRetainInstance(true);
        appPreference = new AppPreference(getActivity());
        // The adapter must exist before setInvoiceHistoryFirst, which clears it.
        setRvInvoiceHistory();
        setInvoiceHistoryFirst();
        return view;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // The view check skips calls that come before onCreateView, when the adapter and
        // appPreference are still null; each later call with menuVisible true reloads from the
        // first page.
        if (menuVisible && view != null) {
            setInvoiceHistoryFirst();
        }
    }

    public void setRvInvoiceHistory() {
        invoiceHistoryAdapter = new InvoiceHistoryAdapter(getActivity(), appPreference);
        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvInvoiceHistory.setLayoutManager(mLayoutManager);
        rvInvoiceHistory.setAdapter(invoiceHistoryAdapter);
        rvInvoiceHistory.setNestedScrollingEnabled(false);
        rvInvoiceHistory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only downward scrolls (dy > 0) can ask for more; upward scrolls and passes with
                // dy 0 are ignored.
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                    if (loading) {
                        // The end is reached when the first visible position plus the child count
                        // reaches the item count: with 5 children shown from position 15 of 20
                        // items, 15 + 5 = 20 sends a request, and further scroll events are
                        // skipped until the reply sets loading again.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            // The stored offset asks for the rows after those already shown.
                            setinvoiceHistory(appPreference.getCustomerId(), "invoicehistory",
                                    limitValue);
                        }
                    }
                }
            }
        });
    }


    /**
     * Requests one page and handles the reply in the callback. The parameter limitValue shadows
     * the field, so inside the callback it is the offset this request sent, while the next offset
     * is written through InvoiceHistoryFragment.this.
     */
    public void setinvoiceHistory(String customerId, String invoicehistory, int limitValue) {
        invoiceHistoryList = new ArrayList<>();
        // Once a later request has replaced the field's list, this request's reply is stale.
        ArrayList<InvoiceData.Datum> requestList = invoiceHistoryList;

        // The progress indicator is shown only while the fragment is on screen, and the reply
        // paths below dismiss it under the same check.
        if (isVisible()) {
            ((BaseActivity) getActivity()).showProgress("");
        }

        RetrofitService retrofitService = RetrofitClient.createService(RetrofitService.class);
        Call<ResponseBody> call = retrofitService.getInvoice(URLS.INVOICE, Constant.AUTH, customerId, invoicehistory, limitValue);


        String param = "custId=" + customerId + " invtyp=" + invoicehistory + " limit=" + limitValue;
        // call.request() builds the HTTP request without sending it, so the URL can be logged
        // before enqueue.
        Log.e("URL: ", call.request().url().toString() + " Params = " + param);
        // Retrofit on Android runs the request in the background and calls onResponse or onFailure
        // on the main thread, so the callbacks can change views directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // A stale reply, or one that comes after the fragment has left its activity, is
                // dropped.
                if (requestList != invoiceHistoryList || getActivity() == null) {
                    return;
                }
                // Retrofit leaves body() null for non-2xx replies, which end in the no-data toast.
                if (response.body() != null) {
                    try {
                        // string() reads the whole body and closes it, so the body can be read
                        // only once.
                        String jsonResponse = response.body().string();

                        Log.e("invoicehistory Response", ":=" + jsonResponse);
                        // A blank body skips parsing and goes to the no-data toast.
                        if (jsonResponse != null && jsonResponse.length() != 0) {

                            if (isVisible()) {
                                ((BaseActivity) getActivity()).dismissProgress();
                            }
                            // serializeNulls only changes JSON output, so parsing here works as
                            // with a default Gson.
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            InvoiceData list = gson.fromJson(jsonResponse,
                                    new TypeToken<InvoiceData>() {
                                    }.getType());

                            for (int i = 0; i < list.data.size(); i++) {
                                invoiceHistoryList.add(list.data.get(i));
                            }
                            // The no-data text appears only when the first page (offset 0) comes
                            // back empty; an empty later page leaves the rows already shown
                            // visible.
                            if (limitValue == 0 && invoiceHistoryList.size() < 1) {
                                rvInvoiceHistory.setVisibility(View.GONE);
                                tvNodata.setVisibility(View.VISIBLE);
                            } else {
                                rvInvoiceHistory.setVisibility(View.VISIBLE);
                                tvNodata.setVisibility(View.GONE);
                            }
                            // Appends this page after the earlier pages the adapter already holds.
                            invoiceHistoryAdapter.addAll(invoiceHistoryList);
                            // The server's limitVal becomes the next offset: a first page asked
                            // for at 0 that returns limitVal 10 makes the next scroll ask from 10.
                            InvoiceHistoryFragment.this.limitValue = list.limitVal;
                            // Paging is allowed again only after the offset is updated, so the
                            // next scroll cannot resend the old offset.
                            loading = true;

                        } else {
                            if (isVisible()) {
                                ((BaseActivity) getActivity()).dismissProgress();
                            }
                            // A blank body allows paging again and leaves the shown rows as they
                            // were.
                            loading = true;
                            Toast.makeText(getActivity(), R.string.no_data_found, Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        // An unreadable body, malformed JSON or a reply without data.
                        Log.e("Exception = ", e.getMessage());
                        Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
                        if (isVisible()) {
                            ((BaseActivity) getActivity()).dismissProgress();
                        }
                        loading = true;
                    }
                } else {
                    if (isVisible()) {
                        ((BaseActivity) getActivity()).dismissProgress();
                    }
                    loading = true;
                    Toast.makeText(getActivity(), R.string.no_data_found, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // The progress indicator is dismissed, and the next scroll may ask again.
                if (isVisible()) {
                    ((BaseActivity) getActivity()).dismissProgress();
                }
                loading = true;
            }
        });


    }


}
