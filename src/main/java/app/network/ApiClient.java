/*
 * Builds one shared Retrofit instance on the first request and reuses it after that. Its OkHttp
 * client logs full bodies and uses fixed timeouts.
 */
package app.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {

    public static Retrofit retrofit = null;

    public static Retrofit getRetrofit(){
        if(retrofit == null){
            Retrofit.Builder builder = new Retrofit.Builder();
            // The api.base.url system property overrides the fallback when set; Retrofit rejects a
            // base URL whose path does not end in a slash.
            builder.baseUrl(System.getProperty("api.base.url", "http://203.0.113.10/"));
            builder.client(buildHttpClient());
            // Retrofit tries converters in the order they were added. So String and primitive
            // types go to Scalars as plain text, and other types such as SearchResponse go to
            // Gson.
            builder.addConverterFactory(ScalarsConverterFactory.create());
            builder.addConverterFactory(GsonConverterFactory.create());
            retrofit = builder.build();
        }
        return retrofit;
    }

    public static OkHttpClient httpClient = null;

    /**
     * Each call makes a new client and overwrites httpClient, and getRetrofit calls it only once.
     * Level.BODY logs request and response headers and bodies.
     */
    public static OkHttpClient buildHttpClient() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder okClientBuilder = new OkHttpClient.Builder();
        okClientBuilder.connectTimeout(20, TimeUnit.SECONDS);
        okClientBuilder.writeTimeout(20, TimeUnit.SECONDS);
        okClientBuilder.readTimeout(30, TimeUnit.SECONDS);
        okClientBuilder.addInterceptor(httpLoggingInterceptor);
        httpClient = okClientBuilder.build();

        return httpClient;
    }
}
