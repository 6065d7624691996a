package api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talvatro.erwofm.network.ApiService;

import dialog.ClientBuilder;
import dialog.HttpCache;
import dialog.HttpClient;
import dialog.RequestUrl;
import dialog.UrlBuilder;

import appcontext.AppContextHolder;

import lambda.Lambda;

import rest.BuiltInConverters;
import rest.CallAdapterFactory;
import rest.DefaultCallAdapterFactory;
import rest.ExecutorCallAdapterFactory;
import rest.OptionalConverterFactory;
import rest.Platform;
import rest.RequestFactory;
import rest.ServiceInvocationHandler;

import converter.GsonConverterFactory;

import function.Callback;

import netutil.DateUtilsLocale;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Each shared instance backs one synchronized lazy value: holderFactory for ApiHolder,
 * serviceFactory for ApiServiceProvider.
 */
public final class ApiServiceFactory extends Lambda implements Callback {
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
                    // ApiHolder is initialized before the client and proxy are built.
                    ApiHolder.lazyHolder.getValue();
                    Platform platform = Platform.instance;
                    ArrayList converterFactories = new ArrayList<>();
                    ArrayList callAdapterFactories = new ArrayList<>();
                    UrlBuilder urlBuilder = new UrlBuilder();
                    urlBuilder.parse(null, "https://api.service.example/");
                    RequestUrl baseUrl = urlBuilder.build();
                    List pathSegments = baseUrl.pathSegments;
                    // Relative endpoint paths resolve against the base, so the base must end in
                    // "/". That makes its last path segment empty.
                    if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                        throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
                    }

                    ClientBuilder clientBuilder = new ClientBuilder();
                    File cacheDir = AppContextHolder.getApplication().getCacheDir();
                    // Responses are cached in a "cache" folder under the app cache directory.
                    clientBuilder.cache = new HttpCache(new File(cacheDir, "cache"));
                    ArrayList interceptors = clientBuilder.interceptors;
                    // Order matters: kind 0 adds the request headers, and kind 1 watches responses
                    // for an expired login.
                    interceptors.add(new AuthInterceptor(0));
                    interceptors.add(new AuthInterceptor(1));
                    clientBuilder.retryOnConnectionFailure = true;
                    TimeUnit unit = TimeUnit.SECONDS;
                    // Connecting gets 20 s. Reads and writes each get 120 s.
                    clientBuilder.connectTimeout = DateUtilsLocale.timeoutOf(20L, unit);
                    clientBuilder.readTimeout = DateUtilsLocale.timeoutOf(120L, unit);
                    clientBuilder.writeTimeout = DateUtilsLocale.timeoutOf(120L, unit);
                    HttpClient client = new HttpClient(clientBuilder);
                    Gson gson = new GsonBuilder().create();

                    converterFactories.add(new GsonConverterFactory(gson));
                    Executor callbackExecutor = platform.callbackExecutor();
                    // The built-in adapters go after any added factories, and the executor adapter
                    // is always last.
                    ArrayList callAdapterFactories1 = new ArrayList<>(callAdapterFactories);
                    ExecutorCallAdapterFactory executorCallAdapterFactory = new ExecutorCallAdapterFactory(callbackExecutor);
                    int defaultMethods = platform.hasDefaultMethods ? 1 : 0;
                    callAdapterFactories1.addAll(defaultMethods != 0
                        ? Arrays.asList(new CallAdapterFactory[]{DefaultCallAdapterFactory.instance, executorCallAdapterFactory})
                        : Collections.singletonList(executorCallAdapterFactory));

                    // Capacity counts the built-ins, Gson and the optional factory: 1 + 1 + 1 = 3
                    // when default methods exist.
                    ArrayList converterFactories1 = new ArrayList<>(converterFactories.size() + 1 + defaultMethods);
                    BuiltInConverters builtInConverters = new BuiltInConverters();
                    builtInConverters.unitEnabled = true;
                    converterFactories1.add(builtInConverters);
                    converterFactories1.addAll(converterFactories);
                    converterFactories1.addAll(defaultMethods != 0 ? Collections.singletonList(OptionalConverterFactory.instance) : Collections.emptyList());

                    // Both lists are frozen before they reach the request factory.
                    List withCapacity = Collections.unmodifiableList(converterFactories1);
                    List callAdapterFactories2 = Collections.unmodifiableList(callAdapterFactories1);

                    RequestFactory loadServiceMethod = new RequestFactory(client, baseUrl, withCapacity, callAdapterFactories2);

                    if (!ApiService.class.isInterface()) {
                        throw new IllegalArgumentException("API declarations must be interfaces.");
                    }
                    // ApiService and all its superinterfaces are walked breadth-first. Any generic
                    // interface among them stops the build.
                    ArrayDeque deque = new ArrayDeque<>(1);
                    deque.add(ApiService.class);
                    while (!deque.isEmpty()) {
                        Class candidate = (Class) deque.removeFirst();
                        if (candidate.getTypeParameters().length != 0) {
                            StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                            builder.append(candidate.getName());
                            if (candidate != ApiService.class) {
                                builder.append(" which is an interface of ");
                                builder.append(ApiService.class.getName());
                            }
                            throw new IllegalArgumentException(builder.toString());
                        }
                        Collections.addAll(deque, candidate.getInterfaces());
                    }

                    // Eager validation parses every non-static method now, so a bad declaration
                    // fails here instead of on first call. Default methods are skipped where the
                    // platform supports them.
                    if (loadServiceMethod.validateEagerly) {
                        Platform currentPlatform = Platform.instance;
                        Method[] declaredMethods = ApiService.class.getDeclaredMethods();
                        for (int i = 0; i < declaredMethods.length; i++) {
                            Method apiMethod = declaredMethods[i];
                            if ((!currentPlatform.hasDefaultMethods || !apiMethod.isDefault())
                                && !Modifier.isStatic(apiMethod.getModifiers())) {
                                loadServiceMethod.loadServiceMethod(apiMethod);
                            }
                        }
                    }

                    // Every call on the proxy goes through ServiceInvocationHandler, backed by the
                    // request factory.
                    return (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
                            new Class[]{ApiService.class}, new ServiceInvocationHandler(loadServiceMethod));
                }
        }
    }
}
