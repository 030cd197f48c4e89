// Stand-in for SmartSwipe's DrawerConsumer: a left drawer view over the activity content, moved
// only by open() and close(). There are no swipe gestures, so the lock calls keep only the chain.
package com.billy.android.swipe.consumer;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.billy.android.swipe.SwipeConsumer;

public class DrawerConsumer extends SwipeConsumer {
    private View drawer;
    private View scrim;
    private int scrimColor;
    private boolean opened;

    @Override
    protected void onAttach(ViewGroup content) {
        super.onAttach(content);
        attach();
    }

    /** Adds the view (hidden) at the left of the content, 80% of the screen wide. */
    public DrawerConsumer setHorizontalDrawerView(View view) {
        drawer = view;
        attach();
        return this;
    }

    private void attach() {
        if (content == null || drawer == null || drawer.getParent() != null) {
            return;
        }
        scrim = new View(content.getContext());
        scrim.setBackgroundColor(scrimColor);
        scrim.setOnClickListener(v -> close(true));
        content.addView(scrim, new FrameLayout.LayoutParams(-1, -1));
        int width = (int) (content.getResources().getDisplayMetrics().widthPixels * 0.8f);
        content.addView(drawer, new FrameLayout.LayoutParams(width, -1, Gravity.START));
        show(opened);
    }

    /** Colour laid over the content while the drawer is open; a tap on it closes the drawer. */
    public DrawerConsumer setScrimColor(int color) {
        scrimColor = color;
        if (scrim != null) {
            scrim.setBackgroundColor(color);
        }
        return this;
    }

    /** The drawer edge shadow is not drawn. */
    public DrawerConsumer setShadowColor(int color) {
        return this;
    }

    public DrawerConsumer unlockAllDirections() {
        return this;
    }

    public DrawerConsumer lockHorizontal() {
        return this;
    }

    public DrawerConsumer setDisableSwipeOnSettling(boolean disable) {
        return this;
    }

    /** Shows the drawer at once; smooth and direction are not used (the drawer is always at the left). */
    public void open(boolean smooth, int direction) {
        show(true);
    }

    public void close(boolean smooth) {
        show(false);
    }

    private void show(boolean open) {
        opened = open;
        if (scrim != null) {
            scrim.setVisibility(open ? View.VISIBLE : View.GONE);
            drawer.setVisibility(open ? View.VISIBLE : View.GONE);
            scrim.bringToFront();
            drawer.bringToFront();
        }
    }
}
