// Stand-in for the SmartSwipe library's entry point: wraps an activity's content view.
package com.billy.android.swipe;

import android.app.Activity;
import android.view.ViewGroup;

public class SmartSwipe {

    public static SmartSwipeWrapper wrap(Activity activity) {
        return new SmartSwipeWrapper((ViewGroup) activity.findViewById(android.R.id.content));
    }
}
