/*
 * Builds one shared OkHttp client and Retrofit instance, and exposes the generated allrxinternet
 * service through the static _allrxinternet field. The first getInstance call runs the
 * constructor, and _allrxinternet stays null until that happens. Each request passes through a
 * header interceptor, a pass-through interceptor and a cache-rewriting interceptor, and responses
 * are cached on disk. The instance also holds a string map that callers fill with putKey and query
 * with containsKey.
 */
package com.fenvanor.shop.net;

import android.content.Context;

import com.fenvanor.jiushiwan.app.BaseApplication;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class NetDataManager {
    /**
     * Sent as the app_type form field, and matches the app_type in the shop home query strings.
     */
    public static final String app_type = "4";
    public static final String HOST = "http://backend.example/api/";
    public static allrxinternet _allrxinternet;
    private static NetDataManager instance;

    private static Retrofit retrofit;
    private static OkHttpClient okHttpClient;

    /**
     * The first call builds the instance and later calls return it, so the client, cache and
     * service are created once.
     */
    public static NetDataManager getInstance() {
        if (instance == null) {
            instance = new NetDataManager();
        }
        return instance;
    }

    /**
     * The cache lives in "HttpCache" under the app cache directory and is capped at 100 * 1024 *
     * 1024 = 104,857,600 bytes. Both interceptors are static fields set when the class loads, so
     * they already exist when this builder reads them.
     */
    private NetDataManager() {
        //设置缓存路径
        File httpCacheDirectory = new File(BaseApplication.getInstance().getCacheDir(), "HttpCache");
        //设置缓存 100M
        Cache cache = new Cache(httpCacheDirectory, 100 * 1024 * 1024);

        // The cache interceptor is added both as an application interceptor and as a network
        // interceptor. It therefore wraps the whole call and also each network exchange. Connect
        // attempts time out after 5 seconds.
        okHttpClient = new OkHttpClient.Builder()
                .cache(cache)
                .retryOnConnectionFailure(true)   // 失败重发

                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(sLoggingInterceptor)
                .addInterceptor(sRewriteCacheControlInterceptor)
                .addNetworkInterceptor(sRewriteCacheControlInterceptor)
                .connectTimeout(5, TimeUnit.SECONDS)
                .build();

        // retrofit的获取
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(JacksonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(HOST)
                .build();

        // Methods declared with absolute URLs replace the HOST base URL.
        _allrxinternet = retrofit.create(allrxinternet.class);

    }


    /**
     * Copies any request body into a local buffer, then proceeds with the unchanged request and
     * returns its response.
     */
    private final static Interceptor sLoggingInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Buffer requestBuffer = new Buffer();
            if (request.body() != null) {
                request.body().writeTo(requestBuffer);
            }

            final Response response = chain.proceed(request);
            return response;
        }
    };

    /**
     * 响应头拦截器：无网络时强制读缓存，并移除 Pragma 头
     */
    private final static Interceptor sRewriteCacheControlInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // When isNetworkAvailable reports false, the request is rebuilt with FORCE_CACHE, so
            // only a cached response can satisfy it.
            if (!isNetworkAvailable(BaseApplication.getInstance())) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }

            Response originalResponse = chain.proceed(request);
            if (isNetworkAvailable(BaseApplication.getInstance())) {
                request.cacheControl().toString();
                Response response = originalResponse.newBuilder()
                        .removeHeader("Pragma")
                        .build();

                return response;

            } else {
                Response response = originalResponse.newBuilder()
                        .removeHeader("Pragma")
                        .build();
                return response;
            }
        }
    };

    /**
     * 网络状态检测未启用，始终视为可用
     */
    public static boolean isNetworkAvailable(Context context) {
      return true;
    }

    /**
     * Because the instance is a singleton, every caller of putKey and containsKey shares this map.
     */
    private HashMap<String, String> maps = new HashMap<>();

    /**
     * A repeated key overwrites the earlier value.
     */
    public void putKey(String key, String value) {
        maps.put(key, value);
    }

    public boolean containsKey(String key) {

        return maps.containsKey(key);

    }
}
