package com.ralroRio.APIClient;

import com.ralroRio.Utils.URLS;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit services. Every call passes an absolute @Url, so MAINURL is only the
 * required base.
 */
public class RetrofitClient {

    private static final OkHttpClient httpClient = new OkHttpClient.Builder().build();

    public static <S> S createService(Class<S> serviceClass) {
        // Scalars first: plain String parts are sent as text, everything else goes through Gson
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(URLS.MAINURL)
                .client(httpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }
}
