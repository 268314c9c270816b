package com.garletec.sharebike.http;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * The ApiService, made once per base URL. The base URL is the system property
 * "sharebike.baseUrl" when set, else Api.BASE_URL.
 */
public class HttpUtils {

    private static String sBaseUrl;
    private static ApiService sService;

    public static String getBaseUrl() {
        return System.getProperty("sharebike.baseUrl", Api.BASE_URL);
    }

    /**
     * Synchronized so that two threads cannot each build a service and overwrite the other's.
     */
    public static synchronized ApiService getDefault() {
        // The property is read on every call. Its value must end in "/", or Retrofit's baseUrl
        // throws.
        String baseUrl = getBaseUrl();
        // A changed property rebuilds the service on the next call. ApiService instances handed
        // out earlier keep the old URL.
        if (sService == null || !baseUrl.equals(sBaseUrl)) {
            sService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            sBaseUrl = baseUrl;
        }
        return sService;
    }
}
