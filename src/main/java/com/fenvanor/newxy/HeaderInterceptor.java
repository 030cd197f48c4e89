package com.fenvanor.newxy;

/**
 * 请求头 of the game requests, with this package's app_type.
 */
public class HeaderInterceptor extends com.fenvanor.shop.net.HeaderInterceptor {

    public HeaderInterceptor() {
        super(NetDataManager.app_type);
    }
}
