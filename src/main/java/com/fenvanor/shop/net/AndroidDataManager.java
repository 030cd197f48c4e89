/*
 * Lazily created singleton with no state or operations of its own.
 */
package com.fenvanor.shop.net;

public class AndroidDataManager {
    private AndroidDataManager() {

    }

    private static AndroidDataManager _instance;

    public static AndroidDataManager getInstance() {
        if (_instance == null) {
            _instance = new AndroidDataManager();
        }
        return _instance;
    }

}
