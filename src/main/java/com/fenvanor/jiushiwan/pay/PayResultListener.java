/*
 * The three pay outcomes that PayListener reports to each registered listener.
 */
package com.fenvanor.jiushiwan.pay;

public interface PayResultListener {
    void onPaySuccess();

    void onPayError();

    void onPayCancel();
}
