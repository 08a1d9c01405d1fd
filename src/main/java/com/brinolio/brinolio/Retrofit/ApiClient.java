/*
 * Gives every caller one shared Retrofit instance, built lazily and rebuilt only when BaseUrl
 * reports a different address than the one it was built with.
 */
package com.brinolio.brinolio.Retrofit;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Shared by all callers; services made from an older instance keep their old address after a
     * rebuild.
     */
    private static Retrofit retrofit;

    /**
     * Returns a Retrofit for BaseUrl's address, with Gson for the bodies. It is built again when
     * the address setting has changed since the last call.
     */
    public static Retrofit getPostService() {
        String baseUrl = BaseUrl.getBaseUrl();
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            // Retrofit.Builder.baseUrl throws IllegalArgumentException for text that is not an
            // http or https URL, so a bad server setting fails here, on the first call.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks run on the main thread, as Retrofit does by itself on a device; saying
                    // it keeps it so where Retrofit does not take the platform for Android.
                    .callbackExecutor(new Executor() {
                        private final Handler handler = new Handler(Looper.getMainLooper());

                        @Override
                        public void execute(Runnable command) {
                            handler.post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }
}
