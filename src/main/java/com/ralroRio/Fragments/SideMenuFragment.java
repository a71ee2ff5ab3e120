/*
 * Builds HomeActivity's side menu: a header tinted with the company's stored primary colour that
 * shows the client's name and picture, above a list of six entries handled by OnItemClick. The
 * header first shows the name stored in AppPreference. Two independent requests, one for the
 * profile and one for the picture, then refresh the header when their replies arrive. Picking an
 * entry either swaps the main content of the host BaseActivity or starts another activity, and
 * then moves HomeActivity's pager to page 1; signing out instead wipes stored data and restarts at
 * the splash screen.
 */
package com.ralroRio.Fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ralroRio.APIClient.RetrofitClient;
import com.ralroRio.Activity.CalenderViewActivity;
import com.ralroRio.Activity.HomeActivity;
import com.ralroRio.Activity.SplashScreenActivity;
import com.ralroRio.Adapter.SlidemenuAdapter;
import com.ralroRio.CustomViews.Textviews.RegularTextview;
import com.ralroRio.Fragments.ClientBooking.DashBoardFragment;
import com.ralroRio.Fragments.ClientBooking.SelectDateFragment;
import com.ralroRio.Interfaces.OnItemClickListner;
import com.ralroRio.Interfaces.RetrofitService;
import com.ralroRio.Model.ProfileData;
import com.ralroRio.Model.ServiceCharge;
import com.ralroRio.R;
import com.ralroRio.SqliteDb.DatabaseHelper;
import com.ralroRio.Utils.AppPreference;
import com.ralroRio.Utils.BaseActivity;
import com.ralroRio.Utils.Constant;
import com.ralroRio.Utils.URLS;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Side menu page of HomeActivity: the client's name and picture over the menu entries.
 */
public class SideMenuFragment extends Fragment implements OnItemClickListner {

    /**
     * Each title's index is the position that OnItemClick switches on, so reordering this array
     * changes what each entry does.
     */
    String[] menuList = new String[]{"Dashboard", "Book a cleaning", "Billing", "Settings", "Calendar", "Sign out"};
    AppPreference appPreference;
    FrameLayout flSidemenu;
    CircleImageView ivProfile;
    RegularTextview tvName;
    RecyclerView rvMenu;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_side_menu, container, false);
        appPreference = new AppPreference(getActivity());
        flSidemenu = view.findViewById(R.id.flSidemenu);
        ivProfile = view.findViewById(R.id.ivProfile);
        tvName = view.findViewById(R.id.tvName);
        rvMenu = view.findViewById(R.id.rvMenu);

        // Color.parseColor throws IllegalArgumentException if the stored colour string is not in a
        // form it accepts.
        flSidemenu.setBackgroundColor(Color.parseColor(appPreference.getCompanyPrimaryColor()));
        // Shows the stored name at once; getProfileName may replace it when the profile reply
        // arrives.
        tvName.setText(appPreference.getCustomerName());
        rvMenu.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvMenu.setAdapter(new SlidemenuAdapter(getActivity(), menuList, this));

        // Both requests run asynchronously in no set order, and each one updates only its own
        // view.
        getProfileName(appPreference.getCustomerId());
        getImage(appPreference.getCustomerId());
        return view;
    }

    @Override
    public void OnItemClick(int pos, String src) {
        // Positions 0 to 3 replace the content of R.id.llMain in the host, which must be a
        // BaseActivity, and position 4 opens the calendar as a separate activity. Every position
        // other than 5, including any outside 0 to 5, ends by moving HomeActivity's pager to page
        // 1, so the host must also be a HomeActivity.
        switch (pos) {
            case 0:
                ((BaseActivity) getActivity()).replaceFragment(new DashBoardFragment(), R.id.llMain);
                break;
            case 1:
                ((BaseActivity) getActivity()).replaceFragment(new SelectDateFragment(), R.id.llMain);
                break;
            case 2:
                ((BaseActivity) getActivity()).replaceFragment(new BillingFragment(), R.id.llMain);
                break;
            case 3:
                ((BaseActivity) getActivity()).replaceFragment(new SettingFragment(), R.id.llMain);
                break;
            case 4:
                startActivity(new Intent(getActivity(), CalenderViewActivity.class));
                break;
            case 5:
                // Both stores are cleared before the new task starts, so anything the splash
                // screen reads from them is already gone.
                appPreference.ClearSharedpreference();
                new DatabaseHelper(getActivity()).clearAllDB();
                Intent intent = new Intent(getActivity(), SplashScreenActivity.class);
                // CLEAR_TASK together with NEW_TASK removes every activity in the task, so Back
                // cannot return to the signed-in screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                getActivity().finish();
                // Returns early because the activity is finishing, which skips the pager switch
                // below.
                return;
        }
        ((HomeActivity) getActivity()).viewpager.setCurrentItem(1);
    }

    public void getProfileName(String custId) {
        Call<ResponseBody> call = RetrofitClient.createService(RetrofitService.class).getprofile(URLS.PROFILEDETAIL, Constant.AUTH, custId);
        Log.e("URL: " + call.request().url().toString(), "Params = custId=" + custId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    try {
                        String message = response.body().string();
                        if (message != null && message.length() != 0) {
                            ProfileData profileData = new GsonBuilder().serializeNulls().create().fromJson(message, new TypeToken<ProfileData>() {
                            }.getType());
                            // The name changes only when the reply has status 200 and a non-null
                            // clientsName; otherwise the stored name stays.
                            if (profileData.status == 200 && profileData.clientsName != null) {
                                tvName.setText(profileData.clientsName);
                            }
                        }
                    } catch (IOException e) {
                        // An unreadable body is only logged and the header stays unchanged.
                        Log.e("Exception = ", e.getMessage());
                    }
                }
            }

            // A network failure leaves the stored name on screen.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    public void getImage(String custId) {
        Call<ResponseBody> call = RetrofitClient.createService(RetrofitService.class).getimg(URLS.IMAGE, Constant.AUTH, custId);
        Log.e("URL: " + call.request().url().toString(), "Params = custId=" + custId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    try {
                        String message = response.body().string();
                        if (message != null && message.length() != 0) {
                            // The picture URL is read from the image field of the reply, which is
                            // parsed as a ServiceCharge.
                            ServiceCharge serviceCharge = new GsonBuilder().serializeNulls().create().fromJson(message, new TypeToken<ServiceCharge>() {
                            }.getType());
                            // the activity is gone once the user has signed out
                            if (!isAdded()) {
                                return;
                            }
                            // A null image shows the bundled img_profile, and a URL that fails to
                            // load falls back to the same image through error(); dontAnimate skips
                            // Glide's transition.
                            if (serviceCharge.image != null) {
                                Glide.with(getActivity()).load(serviceCharge.image).dontAnimate()
                                        .error(R.drawable.img_profile).into(ivProfile);
                            } else {
                                ivProfile.setImageResource(R.drawable.img_profile);
                            }
                        }
                    } catch (IOException e) {
                        Log.e("Exception = ", e.getMessage());
                    }
                }
            }

            // On failure the picture keeps its current image.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }
}
