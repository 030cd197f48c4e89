// Stand-in for the youth Banner library: a ViewPager with one image page per path, filled by an
// ImageLoader, with an "n/N" indicator, optional auto-play and a tap callback.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ViewPager viewPager;
    private final TextView indicator;
    private final List<ImageView> pages = new ArrayList<>();
    /**
     * Auto-play here runs on while the user touches or swipes, while the library stops it when a
     * touch starts and starts it again when the touch ends.
     */
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                // The last page wraps to the first by modulo, so the pager scrolls back across
                // every page, while the library loops through extra edge pages so each step stays
                // a forward move.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
                postDelayed(this, 2000);
            }
        }
    };
    private List<?> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private boolean isAutoPlay = true;
    private boolean isScroll = true;
    private int bannerStyle = 1;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent event) {
                return isScroll && super.onInterceptTouchEvent(event);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return isScroll && super.onTouchEvent(event);
            }
        };
        addView(viewPager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        indicator.setPadding(16, 8, 16, 8);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + pages.size());
            }
        });
    }

    public Banner setImages(List<?> imageUrls) {
        images = imageUrls;
        return this;
    }

    /** 0 hides the indicator; any other style shows it as "n/N". */
    public Banner setBannerStyle(int style) {
        bannerStyle = style;
        return this;
    }

    public Banner setImageLoader(ImageLoader loader) {
        imageLoader = loader;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        // A transformer that cannot be built this way throws IllegalArgumentException here, while
        // the library only logs an error and leaves the old animation in place.
        try {
            viewPager.setPageTransformer(true, transformer.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
        return this;
    }

    /** Whether the user may swipe between pages. */
    public Banner setViewPagerIsScroll(boolean scroll) {
        isScroll = scroll;
        return this;
    }

    /** 5 left, 6 center, 7 right (the default). */
    public Banner setIndicatorGravity(int type) {
        int horizontal = type == 5 ? Gravity.LEFT : type == 6 ? Gravity.CENTER_HORIZONTAL : Gravity.RIGHT;
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM | horizontal;
        indicator.requestLayout();
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener bannerListener) {
        listener = bannerListener;
        return this;
    }

    /** Builds one page per image through the loader and shows the first. */
    public Banner start() {
        removeCallbacks(autoPlay);
        pages.clear();
        for (int i = 0; i < images.size(); i++) {
            ImageView page = imageLoader.createImageView(getContext());
            imageLoader.displayImage(getContext(), images.get(i), page);
            int position = i;
            page.setOnClickListener(v -> {
                if (listener != null) {
                    listener.OnBannerClick(position);
                }
            });
            pages.add(page);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicator.setText(pages.isEmpty() ? "" : "1/" + pages.size());
        indicator.setVisibility(bannerStyle != 0 && !pages.isEmpty() ? VISIBLE : GONE);
        if (isAutoPlay) {
            postDelayed(autoPlay, 2000);
        }
        return this;
    }
}
