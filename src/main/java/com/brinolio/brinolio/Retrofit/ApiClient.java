package com.brinolio.brinolio.Retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static Retrofit retrofit;

    /**
     * Returns a Retrofit for BaseUrl's address, with Gson for the bodies. It is built again when
     * the address setting has changed since the last call.
     */
    public static Retrofit getPostService() {
        String baseUrl = BaseUrl.getBaseUrl();
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
