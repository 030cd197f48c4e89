/*
 * OkHttp interceptor that copies each request and sets the app_type header. When a stored token
 * exists it also sets the token header, then proceeds with the copy.
 */
package com.fenvanor.shop.net;

import com.fenvanor.jiushiwan.app.BaseApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求头: the package's app_type and, once signed in, the stored token.
 */
public class HeaderInterceptor implements Interceptor {
    private final String appType;

    public HeaderInterceptor() {
        this(NetDataManager.app_type);
    }

    /**
     * Lets a subclass supply its own app_type.
     */
    protected HeaderInterceptor(String appType) {
        this.appType = appType;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder().header("app_type", appType);
        // Read on every request, so signing in or out takes effect on the next call.
        String token = BaseApplication.getInstance().getUserInfo("token");
        if (token != null) {
            builder.header("token", token);
        }
        return chain.proceed(builder.build());
    }
}
