/*
 * Static Glide helpers tied to the given context's lifecycle: loadImg shows the url unchanged and
 * loadRoundImg crops it to a circle.
 */
package com.fenvanor.jiushiwan.imgloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideImgManager {

    public static void loadImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadRoundImg(Context context, String url, ImageView imageView) {
        // circleCropTransform keeps a centered circle, so a non-square image loses its edges.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
