/*
 * Callback that receives a wrapped network result from a request helper.
 */
package com.fenvanor.newxy;

//网络请求的接口
public interface MoveNet {
    public void data(MoveNetBean result);
}
