/*
 * Builds, once, the Retrofit instance that DriverApi calls run through: a lenient Gson converter,
 * an OkHttp client using the platform trust manager with 60-second connect and read timeouts, and
 * the base URL taken from G.BaseUrl. getClient creates it on the first call and returns the cached
 * instance afterwards.
 */
package com.galnenix.driver.network;

import com.galnenix.driver.G;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static Retrofit client;

    /**
     * Read only when the client is first built; changing it afterwards does not affect the cached
     * Retrofit.
     */
    public static String base_url = G.BaseUrl;

    public static Retrofit getClient(){
        if (client==null){
            // Lenient parsing lets Gson accept JSON that strict mode rejects, such as unquoted
            // names.
            Gson gson = new GsonBuilder().setLenient().create();
            X509TrustManager x509TrustManager = getDefaultTrustManager();

            // Stays null if TLS setup throws; the socket factory line below then falls back to the
            // default factory.
            SSLContext sslContext=null;
            try {
                 sslContext = SSLContext.getInstance("TLS");
                 sslContext.init(null, new TrustManager[]{x509TrustManager}, new SecureRandom());
            }catch (Exception e){e.printStackTrace();}

            OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
            httpBuilder.sslSocketFactory(sslContext!=null  ? sslContext.getSocketFactory(): getDefaultSocketFactory(), x509TrustManager);
            httpBuilder.connectTimeout(60, TimeUnit.SECONDS);
            httpBuilder.readTimeout(60, TimeUnit.SECONDS);

            OkHttpClient httpClient = httpBuilder.build();

            Retrofit.Builder builder = new Retrofit.Builder();
            builder.addConverterFactory(GsonConverterFactory.create(gson));
            builder.baseUrl(base_url);
            builder.client(httpClient);
            ApiClient.client = builder.build();

        }

        return ApiClient.client;
    }

    private static SSLSocketFactory getDefaultSocketFactory(){
        try {
            return SSLContext.getDefault().getSocketFactory();
        }catch (Exception ex){
            return  (SSLSocketFactory)SSLSocketFactory.getDefault();
        }
    }

    // Platform trust manager, so the server certificate chain is actually validated
    private static X509TrustManager getDefaultTrustManager(){
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        }catch (Exception e){e.printStackTrace();}
        // Reached when no X509TrustManager is found or the lookup failed; getClient then throws
        // instead of building a client.
        throw new IllegalStateException("No default X509TrustManager");
    }

}
