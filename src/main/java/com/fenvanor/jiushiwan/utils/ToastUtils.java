/*
 * Shows short toasts through the application context, so no Activity is needed; info simply
 * forwards to showToast.
 */
package com.fenvanor.jiushiwan.utils;

import android.widget.Toast;

import com.fenvanor.jiushiwan.app.BaseApplication;

public class ToastUtils {

    public static void showToast(String message) {
        Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void info(String message) {
        showToast(message);
    }
}
