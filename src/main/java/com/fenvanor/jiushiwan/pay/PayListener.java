/*
 * Process-wide registry through which pay outcomes are broadcast: listeners add and remove
 * themselves, and notifyResult calls one method on each. A PAID result maps to onPaySuccess,
 * UNPAID to onPayCancel, and any other value to onPayError.
 */
package com.fenvanor.jiushiwan.pay;

import java.util.ArrayList;
import java.util.List;

import standin.PayStandIn;

/**
 * Hands every pay outcome to each registered listener.
 */
public class PayListener {
    private static PayListener instance;
    private final List<PayResultListener> listeners = new ArrayList<>();

    public static PayListener getInstance() {
        // Created lazily on the first call; later calls get the same object.
        if (instance == null) {
            instance = new PayListener();
        }
        return instance;
    }

    public void addListener(PayResultListener listener) {
        // Adding a listener that is already registered is ignored, so it hears each outcome once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PayResultListener listener) {
        // Removing a listener that is not registered does nothing.
        listeners.remove(listener);
    }

    /**
     * Package-private, so only code in the pay package, such as PayManager, reports results.
     */
    void notifyResult(int result) {
        // A copy, because a listener may remove itself while it is told.
        for (PayResultListener listener : new ArrayList<>(listeners)) {
            // The same result is tested for every listener, so all get the same callback for one
            // result.
            if (result == PayStandIn.PAID) {
                listener.onPaySuccess();
            } else if (result == PayStandIn.UNPAID) {
                listener.onPayCancel();
            } else {
                listener.onPayError();
            }
        }
    }
}
