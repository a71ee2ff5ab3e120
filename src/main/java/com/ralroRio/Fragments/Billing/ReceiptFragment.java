/*
 * Shows a customer's receipts as a list that the server fills page by page as the user scrolls
 * down. onCreateView binds the views and sets up the adapter and scroll listener in setRvReceipts.
 * It then loads the first page through setReceiptsDataFirst, which setMenuVisibility also calls
 * when the page is shown again. setReceipts sends the customer id and the current offset, and its
 * reply appends the page to the adapter and stores the returned limitVal as the next offset. The
 * loading flag keeps scrolling to one request at a time, and the list replaced for each request
 * lets overtaken replies be dropped.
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
import com.ralroRio.Adapter.ReceiptsAdapter;
import com.ralroRio.Interfaces.RetrofitService;
import com.ralroRio.Model.ReceiptData;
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

public class ReceiptFragment extends Fragment {
    /**
     * False from the moment a scroll starts a request until its reply is handled. A failed or
     * empty reply lets the next scroll ask again.
     */
    boolean loading = true;
    /**
     * Read from the layout manager on each downward scroll, only for the end-of-list test.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    View view;
    /**
     * Offset for the next request: 0 for the first page, then the limitVal of each handled reply.
     */
    int limitValue = 0;
    AppPreference appPreference;
    @BindView(R.id.rvReceipt)
    RecyclerView rvReceipt;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    ReceiptsAdapter receiptsAdapter;
    /**
     * Holds only the latest request's rows, since setReceipts replaces it for each call; its
     * identity tells the reply whether it is still current.
     */
    ArrayList<ReceiptData.Datum> receiptsList = new ArrayList<>();

    public static ReceiptFragment newInstance() {
        return new ReceiptFragment();
    }

    /**
     * Empties the adapter and restarts paging from offset 0 for the current customer; it needs the
     * adapter and appPreference set up by onCreateView.
     */
    public void setReceiptsDataFirst() {
        receiptsAdapter.clear();
        limitValue = 0;
        receiptsList = new ArrayList<>();
        setReceipts(appPreference.getCustomerId(), limitValue);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_receipt, container, false);
        ButterKnife.bind(this, view);
        // Keeps this instance, with its offset, across configuration changes; the view and adapter
        // are still rebuilt each time onCreateView runs.
        setRetainInstance(true);
        appPreference = new AppPreference(getActivity());
        // The adapter must exist before setReceiptsDataFirst clears it.
        setRvReceipts();
        setReceiptsDataFirst();
        return view;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Skips calls made before onCreateView, when the adapter is still null; each later call
        // with menuVisible true reloads from the first page.
        if (menuVisible && view != null) {
            setReceiptsDataFirst();
        }
    }

    public void setRvReceipts() {
        receiptsAdapter = new ReceiptsAdapter(getActivity(), appPreference);
        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvReceipt.setLayoutManager(mLayoutManager);
        rvReceipt.setAdapter(receiptsAdapter);
        rvReceipt.setNestedScrollingEnabled(false);
        rvReceipt.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only downward scrolls can ask for more rows.
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                    if (loading) {
                        // With 4 children shown from position 6 of 10 items, 6 + 4 = 10 reaches
                        // the count and sends a request; later scroll events wait until the reply
                        // sets loading again.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            setReceipts(appPreference.getCustomerId(), limitValue);

                        }
                    }
                }
            }
        });


    }

    /**
     * Requests one page of receipts. The parameter limitValue shadows the field, so the callback's
     * first-page test uses the offset this request sent, and the next offset goes to the field
     * through ReceiptFragment.this.
     */
    public void setReceipts(String customerId, int limitValue) {
        receiptsList = new ArrayList<>();
        // Once a later request has replaced the field's list, this request's reply is stale.
        ArrayList<ReceiptData.Datum> requestList = receiptsList;
        // The progress indicator is shown only while the fragment is on screen; the reply paths
        // dismiss it under the same check.
        if (isVisible()) {
            ((BaseActivity) getActivity()).showProgress("");
        }

        RetrofitService retrofitService = RetrofitClient.createService(RetrofitService.class);
        Call<ResponseBody> call = retrofitService.getReceipts(URLS.RECEIPTS, Constant.AUTH, customerId, limitValue);

        String param = "custId=" + customerId + " limit=" + limitValue;
        // call.request() builds the request without sending it, so its URL can be logged first.
        Log.e("URL: " + call.request().url().toString(), "Params = " + param);
        // Retrofit on Android calls onResponse or onFailure on the main thread, so views can be
        // changed there.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // A stale reply, or one that comes after the fragment has left its activity, is
                // dropped.
                if (requestList != receiptsList || getActivity() == null) {
                    return;
                }
                // A non-2xx reply has a null body in Retrofit and shows the no-data toast.
                if (response.body() != null) {
                    try {
                        // string() reads the whole body and closes it, so it is read once.
                        String jsonResponse = response.body().string();

                        Log.e("receipts Response", ":=" + jsonResponse);
                        if (jsonResponse != null && jsonResponse.length() != 0) {

                            if (isVisible()) {
                                ((BaseActivity) getActivity()).dismissProgress();
                            }
                            // serializeNulls only changes JSON output; parsing works as with a
                            // default Gson.
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            ReceiptData list = gson.fromJson(jsonResponse,
                                    new TypeToken<ReceiptData>() {
                                    }.getType());
                            // Tested on the parsed page before copying: the no-data text appears
                            // only when the first page is empty, and an empty later page keeps the
                            // shown rows.
                            if (limitValue == 0 && list.data.size() < 1) {
                                rvReceipt.setVisibility(View.GONE);
                                tvNoData.setVisibility(View.VISIBLE);
                            } else {
                                rvReceipt.setVisibility(View.VISIBLE);
                                tvNoData.setVisibility(View.GONE);
                            }
                            // Rows go into this request's fresh list, so addAll below passes just
                            // this page.
                            for (int i = 0; i < list.data.size(); i++) {
                                receiptsList.add(list.data.get(i));
                            }

                            receiptsAdapter.addAll(receiptsList);
                            // The server's limitVal becomes the next offset, e.g. a reply with
                            // limitVal 10 makes the next scroll ask from 10.
                            ReceiptFragment.this.limitValue = list.limitVal;
                            // Paging opens again only after the offset is updated, so the old
                            // offset is not sent twice.
                            loading = true;

                        } else {
                            if (isVisible()) {
                                ((BaseActivity) getActivity()).dismissProgress();
                            }
                            // A blank body allows paging again without changing the list.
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
