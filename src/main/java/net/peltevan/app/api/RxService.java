package net.peltevan.app.api;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit ApiService for the backend.
 */
public class RxService {

    /**
     * The backend's address; the system property net.peltevan.app.api points it elsewhere.
     */
    public static String baseUrl() {
        // Read on each call; set the property before the ApiService is first created, since
        // AppModule keeps that singleton.
        return System.getProperty("net.peltevan.app.api", "https://t.app.example/");
    }

    public static ApiService createApi(CallAdapter.Factory callAdapterFactory) {
        // Retrofit rejects a base URL that does not end in "/", so an override must end with one
        // too.
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(callAdapterFactory)
                .build()
                .create(ApiService.class);
    }
}
