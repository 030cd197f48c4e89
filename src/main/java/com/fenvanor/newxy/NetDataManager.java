/*
 * Builds one OkHttp client and one Retrofit instance on the first getInstance() call and exposes
 * the generated request interface as the static _allrxinternet, so getInstance() must run before
 * anything reads that field. The client caches responses on disk, attaches a header interceptor, a
 * body-buffering interceptor and a cache-control rewriter, and gives up connecting after five
 * seconds. Retrofit resolves relative paths against HOST, turns response bodies into objects with
 * Jackson and wraps calls as RxJava 2 observables. A separate string map holds keys set through
 * putKey.
 */
package com.fenvanor.newxy;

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
     * Instance-level key store, written by putKey and queried by containsKey; nothing else here
     * reads it.
     */
    private HashMap<String, String> maps;

    public static final String HOST = "https://api-host.example/api/";     //域名

    public static final String app_type = "3";


    /**
     * 单例
     */
    private static NetDataManager instance;
    private static OkHttpClient okHttpClient;
    public static allrxinternet _allrxinternet;
    private static Retrofit retrofit;

    /*
     * 网络日志拦截器
     * */
    private static final Interceptor sLoggingInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws
                IOException {
            Request request = chain.request();

            okhttp3.RequestBody requestBody = request.body();
            if (requestBody != null) {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);

            }

            //这个chain里面包含了request和response，所以你要什么都可以从这里拿
            return chain.proceed(request);
        }
    };
    /*
     * 网络 缓存策略 拦截器
     * */
    private static final Interceptor sRewriteCacheControlInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // When offline, FORCE_CACHE makes OkHttp answer only from the disk cache, giving a 504
            // if nothing is stored; isNetworkAvailable always returns true, so requests keep their
            // own cache control.
            if (!isNetworkAvailable(BaseApplication.getInstance())) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }
            Response originalResponse = chain.proceed(request);
            if (isNetworkAvailable(BaseApplication.getInstance())) {
                request.cacheControl().toString();
                return originalResponse.newBuilder()
                        .removeHeader("Pragma")
                        .build();
            } else {
                return originalResponse.newBuilder()
                        .removeHeader("Pragma")
                        .build();
            }
        }
    };


    public static NetDataManager getInstance() {

        if (instance == null)
            instance = new NetDataManager();

        return instance;
    }


    private NetDataManager() {
        maps = new HashMap<>();

        //设置缓存位置和缓存大小
        File cacheFile = new File(BaseApplication.getInstance().getCacheDir(), "HttpCache");
        // 100 MiB: 1024 * 1024 * 100 = 104,857,600 bytes in the HttpCache folder under the app
        // cache directory.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 100);

        okHttpClient = new OkHttpClient.Builder()
                .cache(cache)
                .retryOnConnectionFailure(true)
                .addInterceptor(new HeaderInterceptor())    //请求头拦截器
                .addInterceptor(sLoggingInterceptor)//日志拦截器
                .addInterceptor(sRewriteCacheControlInterceptor)    //缓存
                .addNetworkInterceptor(sRewriteCacheControlInterceptor) //缓存
                .connectTimeout(5, TimeUnit.SECONDS)
                .build();

        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(JacksonConverterFactory.create())   //Jackson 解析返回数据
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())  //RX 观察者模式
                .baseUrl(HOST)
                .build();


        _allrxinternet = retrofit.create(allrxinternet.class);
    }


    /**
     * 写入 key
     *
     * @param key  设置的key
     * @param what 设置的内容
     */
    public void putKey(String key, String what) {
        maps.put(key, what);
    }

    /**
     * @return 返回是否存在
     */
    public boolean containsKey(String key) {
        return maps.containsKey(key);

    }

    /**
     * 网络判断
     */
    public static boolean isNetworkAvailable(Context context) {
        return true;
    }
}
