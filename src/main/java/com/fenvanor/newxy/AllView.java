/*
 * Callback that hands a caller a result object and a tag string.
 */
package com.fenvanor.newxy;

public interface AllView {
    public void callBack(Object object,String mark);
}
