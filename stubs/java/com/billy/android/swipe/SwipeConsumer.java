// Stand-in for the SmartSwipe consumer base: knows the content view it works on.
package com.billy.android.swipe;

import android.view.ViewGroup;

public abstract class SwipeConsumer {
    protected ViewGroup content;

    protected void onAttach(ViewGroup content) {
        this.content = content;
    }
}
