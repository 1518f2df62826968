/*
 * Builds a Retrofit client for the menu API at the given base URL. Gson turns the MenuParams body
 * into JSON and the reply into RestaurantMenuList. Each call builds a new Retrofit instance, and
 * Retrofit requires the base URL to end in a slash.
 */
package com.lanrarel.rest_client;

import com.lanrarel.pojo.MenuParams;
import com.lanrarel.pojo.RestaurantMenuList.RestaurantMenuList;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class RestClient {

    public static ApiInterface getApiClient(String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create())
                .build().create(ApiInterface.class);
    }

    public interface ApiInterface {

        @POST("getRestaurantMenu")
        Call<RestaurantMenuList> getRestaurantMenu_(@Body MenuParams params);
    }
}
