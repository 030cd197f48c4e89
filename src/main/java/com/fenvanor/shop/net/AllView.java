/*
 * Receives a parsed result together with the key that names its request.
 */
package com.fenvanor.shop.net;

public interface AllView {
    void callBack(Object t, String method);
}
