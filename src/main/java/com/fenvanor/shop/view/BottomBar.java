/*
 * Builds a row of bottom tabs and swaps fragments in one container as the tabs are tapped. The
 * chained setters and addItem only record values: addItem appends to four lists that share an
 * index and leaves a null fragment slot. build() turns those values into tab views and then checks
 * firstChecked, so every setter must run before it. switchTab() hides the current fragment,
 * creates the target on its first visit, shows it, and recolours every tab. The context must be a
 * FragmentActivity, and setContainer must be called before build, because the first switch adds a
 * fragment to containerId.
 */
package com.fenvanor.shop.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tabs: each addItem is one tab with its title and its checked / unchecked icon. Tapping a
 * tab shows its fragment in the container and keeps the others, hidden.
 */
public class BottomBar extends LinearLayout {
    /**
     * Stays 0 unless setContainer runs, and the first switchTab adds a fragment into this id.
     */
    private int containerId;
    /**
     * Used for the unchecked titles, while titleAfterColor is used for the checked one; both stay
     * 0 (transparent) until setTitleBeforeAndAfterColor runs.
     */
    private int titleBeforeColor;
    private int titleAfterColor;
    /**
     * Kept in sp and applied with COMPLEX_UNIT_SP, while the three fields below are already
     * converted to pixels.
     */
    private int titleSize;
    private int titleIconMargin;
    private int iconHeight;
    private int iconWidth;
    /**
     * Defaults to 0, so build() checks the first added tab unless setFirstChecked says otherwise.
     */
    private int firstChecked;
    /**
     * -1 means no tab is shown yet, so the first switch has nothing to hide.
     */
    private int currentChecked = -1;

    /**
     * The five lists below, and the view lists after them, share one index per tab: item i of each
     * belongs to the i-th addItem call.
     */
    private final List<Class<? extends Fragment>> fragmentClasses = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private final List<Integer> iconsOn = new ArrayList<>();
    private final List<Integer> iconsOff = new ArrayList<>();
    /**
     * Holds null until its tab is first checked, then the fragment that switchTab created.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> titleViews = new ArrayList<>();

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar setContainer(int containerId) {
        this.containerId = containerId;
        return this;
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse, for example
     * "#FF00" with too few digits.
     */
    public BottomBar setTitleBeforeAndAfterColor(String beforeColor, String afterColor) {
        titleBeforeColor = Color.parseColor(beforeColor);
        titleAfterColor = Color.parseColor(afterColor);
        return this;
    }

    public BottomBar setTitleSize(int titleSizeSp) {
        titleSize = titleSizeSp;
        return this;
    }

    /**
     * Converted when called, so the density at that moment is what counts.
     */
    public BottomBar setTitleIconMargin(int marginDp) {
        titleIconMargin = dp(marginDp);
        return this;
    }

    public BottomBar setIconHeight(int heightDp) {
        iconHeight = dp(heightDp);
        return this;
    }

    public BottomBar setIconWidth(int widthDp) {
        iconWidth = dp(widthDp);
        return this;
    }

    public BottomBar addItem(Class<? extends Fragment> fragmentClass, String title, int iconOn, int iconOff) {
        fragmentClasses.add(fragmentClass);
        titles.add(title);
        iconsOn.add(iconOn);
        iconsOff.add(iconOff);
        // The placeholder keeps this list the same length as titles, so fragments.get(index) in
        // switchTab never goes out of range for a tab that exists.
        fragments.add(null);
        return this;
    }

    public BottomBar setFirstChecked(int index) {
        firstChecked = index;
        return this;
    }

    /**
     * Reads the sizes and margins at this moment, so changing them afterwards does not alter tabs
     * that are already built.
     */
    public void build() {
        for (int i = 0; i < titles.size(); i++) {
            // A final copy is needed because the click lambda cannot capture the loop variable.
            final int index = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            tab.addView(icon, new LayoutParams(iconWidth, iconHeight));
            TextView title = new TextView(getContext());
            title.setText(titles.get(i));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
            LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = titleIconMargin;
            tab.addView(title, titleParams);
            tab.setOnClickListener(v -> switchTab(index));
            // Zero width with weight 1 splits the bar evenly; for example, 4 tabs on a 1080 px bar
            // get 270 px each.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            icons.add(icon);
            titleViews.add(title);
        }
        // With no items, or with firstChecked outside the tabs, fragments.get throws
        // IndexOutOfBoundsException.
        switchTab(firstChecked);
    }

    private void switchTab(int index) {
        // Tapping the checked tab again does nothing and starts no transaction.
        if (index == currentChecked) {
            return;
        }
        // Throws ClassCastException when the view's context is not a FragmentActivity.
        FragmentManager manager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (currentChecked >= 0) {
            // Hiding rather than removing keeps the old fragment and its state for when its tab
            // comes back.
            transaction.hide(fragments.get(currentChecked));
        }
        if (fragments.get(index) == null) {
            try {
                // Creates the fragment through its no-argument constructor; reflection failures
                // become IllegalStateException.
                fragments.set(index, fragmentClasses.get(index).newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // The fragment is added under its title as the tag.
            transaction.add(containerId, fragments.get(index), titles.get(index));
        } else {
            transaction.show(fragments.get(index));
        }
        transaction.commit();
        // Set right after commit, which only schedules the transaction, so a quick second tap
        // compares against the new tab.
        currentChecked = index;
        // With three tabs and index 1, tab 1 gets its on icon and after colour, while tabs 0 and 2
        // get their off icons and before colour.
        for (int i = 0; i < icons.size(); i++) {
            icons.get(i).setImageResource(i == index ? iconsOn.get(i) : iconsOff.get(i));
            titleViews.get(i).setTextColor(i == index ? titleAfterColor : titleBeforeColor);
        }
    }

    private int dp(int dp) {
        // Rounds to whole pixels: 24 dp at density 2.75 gives 66 px, and 10 dp at 1.5 gives 15.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
