// Stand-in for the SmartSwipe wrapper: hands the activity's content view to its consumers.
package com.billy.android.swipe;

import android.view.ViewGroup;

public class SmartSwipeWrapper {
    private final ViewGroup content;

    SmartSwipeWrapper(ViewGroup content) {
        this.content = content;
    }

    public <T extends SwipeConsumer> T addConsumer(T consumer) {
        consumer.onAttach(content);
        return consumer;
    }
}
