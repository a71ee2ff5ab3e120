/*
 * Shows the stored customer's future jobs in a vertical list, fetched page by page from the jobs
 * endpoint and appended to FutureJobAdapter. getDataFromServer goes back to the first page and
 * clears the adapter; it runs when the view is created and each time the page becomes the visible
 * menu page. A downward scroll to the last row asks for the next page. The fields limitValue (the
 * next page start, taken from the server's limitVal) and loading (false while a scroll-started
 * request is out) carry the paging state between the scroll listener and the network callbacks.
 * Each request gets a fresh jobList, and comparing identity against that field tells a current
 * reply from a stale one.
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

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ralroRio.APIClient.RetrofitClient;
import com.ralroRio.Adapter.FutureJobAdapter;
import com.ralroRio.Interfaces.RetrofitService;
import com.ralroRio.Model.JobData;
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

/**
 * Lists future jobs for the stored customer and loads further pages on downward scroll, like
 * UnBilledJobFragment.
 */
public class FutureJobFragment extends Fragment {
    /**
     * True when a scroll may start a new page request; the scroll listener sets it false before
     * requesting, and a handled reply or a failure sets it true again.
     */
    boolean loading = true;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    View view;
    /**
     * Start offset for the next page request: 0 for the first page, then the limitVal that the
     * server returns.
     */
    int limitValue = 0;
    AppPreference appPreference;
    RecyclerView rvFutureJob;
    TextView tvNodata;
    FutureJobAdapter futureJobAdapter;
    /**
     * Holds only the page of the newest request; it is replaced on every request and on reset,
     * which is what lets an older reply be recognised as stale.
     */
    ArrayList<JobData.Datum> jobList = new ArrayList<>();


    public void getDataFromServer() {
        // Resetting limitValue to 0 and replacing jobList before the call makes any reply still in
        // flight stale, so an old page cannot land in the freshly cleared adapter.
        limitValue = 0;
        jobList = new ArrayList<>();
        futureJobAdapter.clear();
        setFutureJob(appPreference.getCustomerId(), "future", limitValue);
    }

    public static FutureJobFragment newInstance() {
        return new FutureJobFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_future_job, container, false);
        rvFutureJob = view.findViewById(R.id.rvFutureJob);
        tvNodata = view.findViewById(R.id.tvNodata);
        setRetainInstance(true);
        appPreference = new AppPreference(getActivity());
        // The adapter has to exist before getDataFromServer runs, because that method clears it.
        setRvFutureJob();
        getDataFromServer();
        return view;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Reloads from the first page each time this page becomes the visible menu page.
        if (menuVisible && view != null) {
            // view is null until onCreateView has run, and at that point the adapter and
            // preferences do not exist yet either, so the reload waits until the view is built.
            getDataFromServer();
        }
    }

    public void setRvFutureJob() {
        jobList = new ArrayList<>();
        futureJobAdapter = new FutureJobAdapter(getActivity(), appPreference);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvFutureJob.setLayoutManager(mLayoutManager);
        rvFutureJob.setAdapter(futureJobAdapter);
        rvFutureJob.setNestedScrollingEnabled(false);
        rvFutureJob.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls (dy > 0) are checked, so scrolling up and layout passes
                // with dy 0 never fetch.
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                    if (loading) {
                        // True once the last item is on screen: with 20 items, first visible
                        // position 16 and 4 rows shown, 4 + 16 = 20 reaches 20 and the next page
                        // is requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // Cleared before the request so that further scroll events cannot send
                            // a duplicate request for the same page.
                            loading = false;
                            setFutureJob(appPreference.getCustomerId(), "future",
                                    limitValue);

                        }
                    }
                }
            }
        });


    }

    /**
     * Fetches one page of future jobs, starting at limitValue, and appends it to the adapter.
     */
    public void setFutureJob(String customerId, String jobType, int limitValue) {
        // Replacing the list gives this request its own collector, which the identity check in
        // onResponse relies on.
        jobList = new ArrayList<>();
        // Once a later request has replaced the field's list, this request's reply is stale.
        ArrayList<JobData.Datum> requestList = jobList;
        // The progress dialog appears only while the fragment is visible, so a reload of an unseen
        // tab stays silent; the host must be a BaseActivity.
        if (isVisible()) {
            ((BaseActivity) getActivity()).showProgress("");
        }
        RetrofitService retrofitService = RetrofitClient.createService(RetrofitService.class);
        Call<ResponseBody> call = retrofitService.getJob(URLS.JOBS, Constant.AUTH, customerId, jobType, limitValue);
        String param = "custId=" + customerId + " limit=" + limitValue;
        Log.e("URL: ", call.request().url().toString());
        Log.e("Param: ", param + "");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // A stale reply, or one that comes after the fragment has left its activity, is
                // dropped.
                if (requestList != jobList || getActivity() == null) {
                    return;
                }
                if (response.body() != null) {
                    try {
                        String jsonResponse = response.body().string();

                        Log.e("future Response", ":=" + jsonResponse);
                        if (jsonResponse != null && jsonResponse.length() != 0) {

                            if (isVisible()) {
                                ((BaseActivity) getActivity()).dismissProgress();
                            }
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            JobData list = gson.fromJson(jsonResponse,
                                    new TypeToken<JobData>() {
                                    }.getType());

                            // list.data holds this page's rows; if it is null the loop throws and
                            // the catch below handles it.
                            for (int i = 0; i < list.data.size(); i++) {
                                jobList.add(list.data.get(i));
                            }
                            // limitValue here is the parameter, the requested start, so the empty
                            // message appears only when the first page is empty; an empty later
                            // page keeps the list on screen.
                            if (limitValue == 0 && list.data.size() < 1) {
                                rvFutureJob.setVisibility(View.GONE);
                                tvNodata.setVisibility(View.VISIBLE);
                            } else {
                                rvFutureJob.setVisibility(View.VISIBLE);
                                tvNodata.setVisibility(View.GONE);
                            }
                            // jobList holds only this page, so addAll appends it after the rows
                            // already in the adapter.
                            futureJobAdapter.addAll(jobList);
                            // The parameter shadows the field, hence the qualified name; the
                            // server's limitVal becomes the start of the next page.
                            FutureJobFragment.this.limitValue = list.limitVal;
                            loading = true;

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
                if (isVisible()) {
                    ((BaseActivity) getActivity()).dismissProgress();
                }
                loading = true;
            }
        });
    }


}
