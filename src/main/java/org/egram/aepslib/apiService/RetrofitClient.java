/*
 * Creates the Retrofit instance lazily and rebuilds it whenever the public baseUrl no longer
 * matches the instance's own base URL.
 */
package org.egram.aepslib.apiService;

import maha.AepsApi;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The AEPS service's Retrofit client; baseUrl is the service's address setting. */
public class RetrofitClient {
    public static String baseUrl = "https://recharge-api.example/aeps/";
    private static Retrofit retrofit;

    public static AepsApi getApi() {
        // Because the check compares strings, a change to baseUrl takes effect on the next getApi
        // call. Retrofit rejects a base URL that does not end in "/" by throwing
        // IllegalArgumentException from baseUrl().
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create()).build();
        }
        // create returns a new proxy on each call, so callers do not share one AepsApi object.
        return retrofit.create(AepsApi.class);
    }
}
