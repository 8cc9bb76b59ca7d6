package app.network;

import java.util.concurrent.TimeUnit;

import l.a0;

import n.u;
import n.z.b.k_2;

public class ApiClient {

    public static u retrofit = null;

    /**
     * Built on the first call only; later calls return the same instance.
     */
    public static u getRetrofit(){
        if(retrofit == null){
            u.b builder = new u.b();
            builder.b("http://203.0.113.10/");
            builder.f(buildHttpClient());
            builder.a(k_2.f());
            builder.a(n.z.a.a.f());
            retrofit = builder.d();
        }
        return retrofit;
    }

    public static a0 httpClient = null;

    /**
     * Every call builds a new client and overwrites httpClient, with timeouts of 20, 20 and 30
     * seconds.
     */
    public static a0 buildHttpClient() {
        l.j0.a httpLoggingInterceptor = new l.j0.a();
        httpLoggingInterceptor.c(l.j0.a.a_2.BODY);
        a0.a okClientBuilder = new a0.a();
        okClientBuilder.c(20, TimeUnit.SECONDS);
        okClientBuilder.I(20, TimeUnit.SECONDS);
        okClientBuilder.H(30, TimeUnit.SECONDS);
        okClientBuilder.a(httpLoggingInterceptor);
        httpClient = okClientBuilder.b();

        return httpClient;
    }
}
