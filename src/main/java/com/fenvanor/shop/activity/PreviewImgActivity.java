/*
 * Full-screen image pager: the launching intent's extras supply the image list for
 * PreviewImgViewPagerAdapter and the starting page.
 */
package com.fenvanor.shop.activity;

import static com.fenvanor.newxy.UtilsDataManager.PREVIEW_IMG_LIST;
import static com.fenvanor.newxy.UtilsDataManager.PREVIEW_IMG_POSITION;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.fenvanor.shop.adapter.PreviewImgViewPagerAdapter;

/**
 * 图片预览: pages through "preview_img_list", starting at "preview_img_position".
 */
public class PreviewImgActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager viewPager = new ViewPager(this);
        setContentView(viewPager);
        // The intent must carry extras, because they are read without a null check.
        Bundle extras = getIntent().getExtras();
        viewPager.setAdapter(new PreviewImgViewPagerAdapter(this, extras.getStringArrayList(PREVIEW_IMG_LIST)));
        // Set after the adapter so the page exists. A missing position reads as 0, the first
        // image.
        viewPager.setCurrentItem(extras.getInt(PREVIEW_IMG_POSITION));
    }
}
