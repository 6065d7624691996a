/*
 * Provides two no-argument factories that serve as lazy initializers: kind 0 creates the
 * ApiHolder, and any other kind builds the Retrofit ApiService proxy. Building the proxy first
 * forces the holder's lazy value. It then sets up an OkHttp client with a disk cache under the
 * application cache directory, the two AuthInterceptor stages, retry on connection failure and
 * fixed timeouts, and pairs that client with a Gson converter. The base address comes from the
 * app.server system property, with a built-in default.
 */
package api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talvatro.erwofm.network.ApiService;


import appcontext.AppContextHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;


import java.io.File;
import java.util.concurrent.TimeUnit;

public final class ApiServiceFactory extends Lambda implements Function0 {
    /**
     * Shared instances used by the lazy holders; the first argument goes to Lambda as the arity, 0
     * here because invoke takes no arguments.
     */
    public static final ApiServiceFactory holderFactory = new ApiServiceFactory(0, 0);
    public static final ApiServiceFactory serviceFactory = new ApiServiceFactory(0, 1);
    // 0 creates the ApiHolder, any other value builds the ApiService proxy
    public final int kind;

    public ApiServiceFactory(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new ApiHolder();
            default:
                {
                    // Creates the ApiHolder through its lazy value, if it does not exist yet,
                    // before the application context is looked up on the following lines.
                    ApiHolder.lazyHolder.getValue();
                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                    File cacheDir = AppContextHolder.getApplication().getCacheDir();
                    // 10485760 bytes is 10 * 1024 * 1024, so the cache holds 10 MB in a "cache"
                    // subdirectory.
                    clientBuilder.cache(new Cache(new File(cacheDir, "cache"), 10485760L));
                    // Interceptors run in the order they are added, so kind 1 sees the request
                    // after kind 0 has set its Authorization header.
                    clientBuilder.addInterceptor(new AuthInterceptor(0));
                    clientBuilder.addInterceptor(new AuthInterceptor(1));
                    clientBuilder.retryOnConnectionFailure(true);
                    TimeUnit unit = TimeUnit.SECONDS;
                    clientBuilder.connectTimeout(20L, unit);
                    clientBuilder.readTimeout(120L, unit);
                    clientBuilder.writeTimeout(120L, unit);
                    OkHttpClient client = clientBuilder.build();
                    Gson gson = new GsonBuilder().create();

                    // Relative endpoint paths resolve against the base, so the base must end in
                    // "/". Every call on the returned proxy goes through Retrofit.
                    return new Retrofit.Builder()
                            .baseUrl(System.getProperty("app.server", "https://api.service.example/"))
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create(gson))
                            .build()
                            .create(ApiService.class);
                }
        }
    }
}
