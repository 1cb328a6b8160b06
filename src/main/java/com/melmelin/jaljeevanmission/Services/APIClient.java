/*
 * Gives every caller one shared Retrofit instance, built on the first call. It reads JSON with
 * Gson and delivers callbacks on the main looper.
 */
package com.melmelin.jaljeevanmission.Services;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {

    // The web API's address, a setting: the system property "jaljeevanmission.api" or this
    // machine, where the API stand-in of stubs/api-server listens.
    public static final String BASE_URL = System.getProperty("jaljeevanmission.api", "http://localhost:8080/");
    /**
     * Null until the first getClient; every later call returns this instance.
     */
    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        if (retrofit == null) {
            // Callbacks run on the main thread, as Retrofit does on a phone.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            // Retrofit's baseUrl rejects a URL whose path does not end in '/', so a property value
            // without the trailing slash makes the first getClient throw.
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainHandler::post)
                    .build();
        }
        return retrofit;
    }
}
