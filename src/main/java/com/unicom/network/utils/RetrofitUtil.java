/*
 * Builds OkHttp clients and Retrofit instances from one shared base builder that persists cookies
 * and applies fixed timeouts, and also opens standalone WebSockets. The constructor sets up that
 * builder and the normalized default base URL. getGWRetrofit and getRetrofit each work on a copy
 * of the builder, so interceptors added for one Retrofit never reach another. getGWRetrofit adds
 * token and access headers from NetworkGlobal on every request, while getRetrofit adds a JSON
 * content type and BASIC logging. httpsSSLProcess installs a certificate from a raw resource for
 * secure socket URIs.
 */
package com.unicom.network.utils;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.GsonBuilder;
import com.unicom.network.NetworkGlobal;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtil {
    /**
     * Replaced by each getGWRetrofit call and holds the builder behind the last Retrofit it
     * returned.
     */
    public Retrofit.Builder retrofitBuilder;
    public OkHttpClient.Builder okHttpBuilder;
    /**
     * Raw resource id that httpsSSLProcess opens as the certificate stream.
     */
    public static int cerRaw = 0;
    /**
     * Read only in the constructor, so changing it later does not affect existing instances.
     */
    public static String BASE_URL = "http://203.0.113.1:5000";
    public static final long DEFAULT_TIMEOUT = 30000;
    /**
     * These static timeouts are in milliseconds and are read when a builder is created, so a
     * change affects only later instances and sockets.
     */
    public static long connectTimeout = DEFAULT_TIMEOUT;
    public static long readTimeOut = DEFAULT_TIMEOUT;
    public static long writeTimeout = DEFAULT_TIMEOUT;
    public Context context;
    /**
     * Used as the base URL for every getGWRetrofit call, and overwritten whenever a non-empty
     * baseUrl is passed, so later no-argument calls reuse the last one.
     */
    public String mBaseUrl;

    public RetrofitUtil(Context context){
        this.context = context;
        mBaseUrl = getBaseUrl(BASE_URL);
        // The cookie store is built from NetworkGlobal.context rather than the context parameter.
        okHttpBuilder = new OkHttpClient.Builder()
                .cookieJar(new PersistentCookieJar(
                        new SetCookieCache(),
                        new SharedPrefsCookiePersistor(NetworkGlobal.context)))
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeOut, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout,TimeUnit.MILLISECONDS);
    }

    private String getBaseUrl(String baseUrl) {
        if (!baseUrl.endsWith("/")){
            baseUrl = baseUrl + "/";
        }
        return baseUrl;
    }

    /***
     * 设置https的证书
     * @param context
     * @param builder
     */
    public static void httpsSSLProcess(Context context, OkHttpClient.Builder builder) {
        // Any failure, such as a missing resource, is only printed, and the builder keeps its
        // default SSL setup.
        try {
            HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory(
                    new InputStream[]{context.getResources().openRawResource(cerRaw)}, null, null);
            builder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each call builds a fresh client with the shared timeouts but no cookie jar, so sockets share
     * no state with the Retrofit clients.
     */
    public static WebSocket startSocketConnect(Context context, String uri, WebSocketListener socketListener) {
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeOut, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout,TimeUnit.MILLISECONDS);
        // Only https and wss URIs get the certificate, so a ws URI connects without it.
        if (uri.startsWith("https://") || uri.startsWith("wss://")){
            httpsSSLProcess(context,okHttpBuilder);
        }
        OkHttpClient client = okHttpBuilder.build();

        Request request = new Request.Builder()
                .url(uri)
                .build();
        WebSocket websocket = client.newWebSocket(request, socketListener);
        // ExecutorService.shutdown lets already-submitted work run but accepts no new tasks, so
        // this client cannot serve further calls.
        client.dispatcher().executorService().shutdown();
        return websocket;
    }


    /**
     * gw调用的方法，使用默认baseUrl
     *
     * @return
     */
    public Retrofit getGWRetrofit() {
        // Passing null keeps the current mBaseUrl, because TextUtils.isEmpty treats null as empty.
        return getGWRetrofit(null);
    }

    /**
     * 没有全局统一配置的方法
     *
     * @return
     */
    public Retrofit getRetrofit(String baseUrl) {
        // The JSON Content-Type and User-Agent interceptor is on by default.
        return getRetrofit(baseUrl, true);
    }


    /**
     * gw调用的方法，添加全局请求头
     *
     * @return
     */
    public Retrofit getGWRetrofit(String baseUrl) {
        // Added to a copy of the shared okHttpBuilder, so each client built here carries these
        // headers once and getRetrofit's clients carry none of them.
        OkHttpClient.Builder clientBuilder = okHttpBuilder.build().newBuilder();
        // As a network interceptor it reads NetworkGlobal values on each request, so a token set
        // later still reaches clients that were already built. Empty values are left out.
        clientBuilder.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder builder = chain.request().newBuilder();
                if (!TextUtils.isEmpty(NetworkGlobal.token)) {
                    builder.addHeader("token", NetworkGlobal.token);
                }
                if (!TextUtils.isEmpty(NetworkGlobal.xAccessVersion)) {
                    builder.addHeader("X-Access-Version", NetworkGlobal.xAccessVersion);

                }
                if (!TextUtils.isEmpty(NetworkGlobal.xAccessOrigin)) {
                    builder
                            .addHeader("X-Access-Origin", NetworkGlobal.xAccessOrigin);

                }
                // Swaps the User-Agent OkHttp sets for the system WebView's default agent.
                builder.removeHeader("User-Agent")//移除旧的
                        .addHeader("User-Agent", WebSettings.getDefaultUserAgent(NetworkGlobal.context));//添加真正的头部
                return chain.proceed(builder.build());
            }
        });
        // A non-empty baseUrl replaces mBaseUrl for this call and for later calls too.
        if (!TextUtils.isEmpty(baseUrl)){
           mBaseUrl = getBaseUrl(baseUrl);
        }
        OkHttpClient client = clientBuilder.build();
        // serializeNulls makes Gson write null fields as JSON null instead of omitting them,
        // unlike the plain Gson in getRetrofit.
        retrofitBuilder = new Retrofit.Builder()
                .client(client)
                .baseUrl(mBaseUrl)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().serializeNulls().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return retrofitBuilder.build();
    }

    /**
     * addJsonHeader 为true时，添加默认的json解析头部
     *
     * @return
     */
    public Retrofit getRetrofit(String baseUrl, boolean addJsonHeader) {
        // A copy of okHttpBuilder, so interceptors added here stay off later clients.
        OkHttpClient.Builder builder = okHttpBuilder.build().newBuilder();
        if (addJsonHeader) {
            builder.addNetworkInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    return chain.proceed(chain.request().newBuilder()
                            .addHeader("Content-Type", "application/json; charset=UTF-8")
                            .removeHeader("User-Agent")//移除旧的
                            .addHeader("User-Agent", WebSettings.getDefaultUserAgent(NetworkGlobal.context))//添加真正的头部
                            .build());
                }
            });
        }

        //设置 Log 模式
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BASIC logs each request line and response status, without headers (the token) or bodies.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // Logging is added as an application interceptor, so it logs once per call rather than
        // once per network attempt.
        OkHttpClient client = builder
                .addInterceptor(httpLoggingInterceptor)
                .build();

        // baseUrl is passed as given, without getBaseUrl, so it must already end in '/' for
        // Retrofit to accept it.
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
