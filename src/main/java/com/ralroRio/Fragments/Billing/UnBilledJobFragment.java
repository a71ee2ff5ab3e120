/*
 * Lists a customer's unbilled jobs, loading them from the server a page at a time as the user
 * scrolls down. onCreateView binds the views and builds the adapter and scroll listener in
 * setRvUnBuild. It then calls getDataFromServer, which setMenuVisibility also calls when the page
 * is shown again, to restart from offset 0. setUnbilledJob sends the customer id, the "unbilled"
 * type and the offset, then appends the reply's page and keeps its limitVal as the next offset.
 * The loading flag limits scrolling to one request at a time, and jobList, replaced for each
 * request, marks which reply is current.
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
import com.ralroRio.Adapter.UnbuilledAdapter;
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

public class UnBilledJobFragment extends Fragment {
    /**
     * Cleared when a scroll starts a request and restored once its reply is handled, so after a
     * failure the next scroll asks again.
     */
    boolean loading = true;
    /**
     * Read from the layout manager on each downward scroll, only for the end-of-list test.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    View view;
    /**
     * Offset for the next request: 0 for the first page, then each handled reply's limitVal.
     */
    int limitValue = 0;
    AppPreference appPreference;
    @BindView(R.id.rvUnBuild)
    RecyclerView rvUnBuild;
    @BindView(R.id.tvNodata)
    TextView tvNodata;
    UnbuilledAdapter unbuilledAdapter;
    /**
     * Holds only the latest request's rows; its identity tells a reply whether a newer request has
     * replaced it.
     */
    ArrayList<JobData.Datum> jobList = new ArrayList<>();


    /**
     * Restarts paging: offset 0, a new list and an empty adapter, then the first request. It needs
     * the adapter and appPreference from onCreateView.
     */
    public void getDataFromServer() {
        limitValue = 0;
        jobList = new ArrayList<>();
        unbuilledAdapter.clear();
        setUnbilledJob(appPreference.getCustomerId(), "unbilled", limitValue);
    }

    public static UnBilledJobFragment newInstance() {
        return new UnBilledJobFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_un_billed_job, container, false);
        ButterKnife.bind(this, view);
        // Keeps this instance across configuration changes; the view and adapter are still rebuilt
        // each time onCreateView runs.
        setRetainInstance(true);
        appPreference = new AppPreference(getActivity());
        // The adapter must exist before getDataFromServer clears it.
        setRvUnBuild();
        getDataFromServer();
        return view;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // The view check skips calls made before onCreateView, when the adapter is still null.
        if (menuVisible && view != null) {
            getDataFromServer();
        }
    }

    public void setRvUnBuild() {
        // Replaced again by each setUnbilledJob call, so this list never receives rows.
        jobList = new ArrayList<>();
        unbuilledAdapter = new UnbuilledAdapter(getActivity(), appPreference);
        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvUnBuild.setLayoutManager(mLayoutManager);
        rvUnBuild.setAdapter(unbuilledAdapter);
        rvUnBuild.setNestedScrollingEnabled(false);
        rvUnBuild.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only downward scrolls can ask for more rows.
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                    if (loading) {
                        // With 5 children shown from position 15 of 20 items, 15 + 5 = 20 reaches
                        // the count and sends a request; later scroll events wait until the reply
                        // sets loading again.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            setUnbilledJob(appPreference.getCustomerId(), "unbilled",
                                    limitValue);

                        }
                    }
                }
            }
        });


    }

    /**
     * Requests one page of jobs of type jobType. The parameter limitValue shadows the field, so
     * the callback tests the offset this request sent, and the next offset is written through
     * UnBilledJobFragment.this.
     */
    public void setUnbilledJob(String customerId, String jobType, int limitValue) {
        jobList = new ArrayList<>();
        // Once a later request has replaced the field's list, this request's reply is stale.
        ArrayList<JobData.Datum> requestList = jobList;
        // The progress indicator is shown only while the fragment is on screen; the reply paths
        // dismiss it under the same check.
        if (isVisible()) {
            ((BaseActivity) getActivity()).showProgress("");
        }
        RetrofitService retrofitService = RetrofitClient.createService(RetrofitService.class);
        Call<ResponseBody> call = retrofitService.getJob(URLS.JOBS, Constant.AUTH, customerId, jobType, limitValue);
        // The logged parameters leave out jobType.
        String param = "custId=" + customerId + " limit=" + limitValue;
        // call.request() builds the request without sending it, so its URL can be logged before
        // enqueue.
        Log.e("URL: ", call.request().url().toString());
        Log.e("Param: ", param + "");
        // Retrofit on Android delivers onResponse and onFailure on the main thread, so they can
        // change views.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // A stale reply, or one that comes after the fragment has left its activity, is
                // dropped.
                if (requestList != jobList || getActivity() == null) {
                    return;
                }
                // Retrofit leaves the body null for non-2xx replies, which show the no-data toast.
                if (response.body() != null) {
                    try {
                        // string() reads the whole body and closes it, so it is read once.
                        String jsonResponse = response.body().string();

                        Log.e("unbilled Response", ":=" + jsonResponse);
                        // A blank body skips parsing and shows the no-data toast.
                        if (jsonResponse != null && jsonResponse.length() != 0) {

                            if (isVisible()) {
                                ((BaseActivity) getActivity()).dismissProgress();
                            }
                            // serializeNulls only affects JSON output; parsing is as with a
                            // default Gson.
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            JobData list = gson.fromJson(jsonResponse,
                                    new TypeToken<JobData>() {
                                    }.getType());

                            // Rows go into this request's fresh list, so addAll below passes just
                            // this page.
                            for (int i = 0; i < list.data.size(); i++) {
                                jobList.add(list.data.get(i));
                            }
                            // The no-data text shows only when the first page (offset 0) is empty;
                            // an empty later page keeps the jobs already shown.
                            if (limitValue == 0 && list.data.size() < 1) {
                                rvUnBuild.setVisibility(View.GONE);
                                tvNodata.setVisibility(View.VISIBLE);
                            } else {
                                rvUnBuild.setVisibility(View.VISIBLE);
                                tvNodata.setVisibility(View.GONE);
                            }
                            unbuilledAdapter.addAll(jobList);
                            // The server's limitVal is the next offset: a first page returning
                            // limitVal 10 makes the next scroll ask from 10.
                            UnBilledJobFragment.this.limitValue = list.limitVal;
                            // Paging opens again only after the offset is updated, so the old
                            // offset is not resent.
                            loading = true;

                        } else {
                            if (isVisible()) {
                                ((BaseActivity) getActivity()).dismissProgress();
                            }
                            // A blank body allows paging again and leaves the list unchanged.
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
