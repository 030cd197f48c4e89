// Stand-in for FlycoTabLayout's SlidingTabLayout: a row of title tabs bound to a ViewPager.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabLayout extends LinearLayout {
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentTab = position;
            updateTabs();
        }
    };
    private ViewPager viewPager;
    private int currentTab;
    private int textBold;
    private boolean snapOnTabClick;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Builds one tab per page title of the pager's adapter and follows its page changes. */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        removeAllViews();
        // A null pager or adapter ends in a NullPointerException here; FlycoTabLayout checks both
        // and throws IllegalStateException.
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            int page = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(page, !snapOnTabClick));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        currentTab = pager.getCurrentItem();
        updateTabs();
    }

    public void setCurrentTab(int tab) {
        viewPager.setCurrentItem(tab);
        currentTab = viewPager.getCurrentItem();
        updateTabs();
    }

    /** 0: no bold text, 1: the selected tab bold, 2: all tabs bold. */
    public void setTextBold(int mode) {
        textBold = mode;
        updateTabs();
    }

    /** When true a tab tap switches the page without the smooth scroll. */
    public void setSnapOnTabClick(boolean snap) {
        snapOnTabClick = snap;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            // Fixed black and gray, and no indicator is drawn; the library takes its
            // textSelectColor and textUnselectColor attributes.
            tab.setTextColor(selected ? Color.BLACK : Color.GRAY);
            boolean bold = textBold == 2 || (textBold == 1 && selected);
            tab.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }
}
