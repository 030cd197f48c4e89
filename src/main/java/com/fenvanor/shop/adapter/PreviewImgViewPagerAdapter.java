/*
 * Pages through a list of image paths, inflating a zoomable PhotoView page for each position and
 * loading it with Glide. The inflated page view is itself the key that instantiateItem returns.
 * That is why isViewFromObject compares by identity and destroyItem removes that same view from
 * the container.
 */
package com.fenvanor.shop.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvanor.jiushiwan.R;
import com.bumptech.glide.Glide;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片预览的viewpager adapter
 */
public class PreviewImgViewPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<String> imgList;

    public PreviewImgViewPagerAdapter(Context mContext, List<String> imgList) {
        this.mContext = mContext;
        this.imgList = imgList;
    }

    @Override
    public int getCount() {
        return imgList == null ? 0 : imgList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.shop_item_preview_img,container,false);
        PhotoView imageView = view.findViewById(R.id.item_preview_img_img);
        loadImg(imgList.get(position),imageView,mContext);
        // The page has to be attached here, because PagerAdapter leaves adding the view to
        // instantiateItem.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes notifyDataSetChanged rebuild all pages, so a changed
        // imgList shows at once instead of leaving old pages in place.
        return POSITION_NONE;
    }



    public void loadImg(String path, ImageView imageView,Context context) {

        // A null or empty path is skipped, which leaves the page's PhotoView with no image loaded.
        if (path != null && path.length() > 0) {
            Log.i("weixintoken", path);
            Glide.with(context).load(path).into(imageView);
        }

    }

}
