/*
 * Builds, once when the class loads, the single ApiService that the rest of the app gets through
 * getApiService. The static block sets up TLS from the platform's default trust store, then an
 * OkHttp client whose HeaderInterceptor stamps every request with a JSON content type and the
 * stored sessionid, then a Retrofit instance that resolves relative endpoint paths against
 * BASE_URL, parses replies with Gson and returns RxJava 2 Observables. If the TLS setup throws,
 * the exception is only printed and apiService stays null.
 */
package com.cyteren.employ.common;

import com.cyteren.employ.util.Preferences;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /** The backend's address; the system property employ.api.base points the app at another one. */
    public static final String BASE_URL = System.getProperty("employ.api.base", "https://admin.example/api/");
    /**
     * Assigned only by the static block, so it holds null when that block's setup threw, and
     * getApiService then returns null.
     */
    private static ApiService apiService;

    static {
        OkHttpClient client;

        try {
            // Default trust managers, so server certificates and host names are verified
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted certificate
            // authorities.
            tmf.init((KeyStore) null);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, tmf.getTrustManagers(), new SecureRandom());
            SSLSocketFactory factory = sslContext.getSocketFactory();


            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor()
                    .setLevel(HttpLoggingInterceptor.Level.NONE);
            // Application interceptors run in the order added, so the logging interceptor sees the
            // headers HeaderInterceptor has already added; the trust manager given with the socket
            // factory is the first one the factory returned, cast to X509TrustManager.
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(new HeaderInterceptor())
                    .addInterceptor(loggingInterceptor)
                    .retryOnConnectionFailure(true)
                    .sslSocketFactory(factory, (X509TrustManager) tmf.getTrustManagers()[0])
                    .build();

            // Each ApiService path such as "v3/loginnew" is resolved relative to BASE_URL, which
            // needs its trailing slash for that to append rather than replace the last segment.
            Retrofit retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            apiService = retrofit.create(ApiService.class);
        } catch (KeyManagementException | KeyStoreException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    public static ApiService getApiService() {
        return apiService;
    }


    private static class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            request = request.newBuilder()
                    .addHeader("Content-Type", "application/json;charset=utf-8")
                    .addHeader("sessionid", (String) Preferences.get("sessionid", "0"))
                    .build();
            return chain.proceed(request);
        }
    }
}
