/*
 * Posts a raw Gson JsonObject to the relative payments path and returns the JSON reply.
 */
package com.ralroRio.Interfaces;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiInterface {
    @POST("payments")
    Call<JsonObject> postRawJSON(@Body JsonObject json);
}
