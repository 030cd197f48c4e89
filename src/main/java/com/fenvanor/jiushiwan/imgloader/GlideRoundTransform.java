/*
 * Glide bitmap transformation that rounds the corners by a fixed radius through
 * TransformationUtils.roundedCorners, reusing bitmaps from Glide's pool. The disk cache key is
 * built from the radius and the corner type, so copies rounded differently are cached apart.
 */
package com.fenvanor.jiushiwan.imgloader;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.fenvanor.jiushiwan.enums.CornerType;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rounds the image's corners by radius pixels.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private final int radius;
    private final CornerType cornerType;

    public GlideRoundTransform(int radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The radius is in pixels of the bitmap being transformed, so the same radius looks
        // smaller on a larger bitmap.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // For radius 8 and ALL the key text is GlideRoundTransform8ALL; if the radius were left
        // out, a copy cached with another radius could be reused.
        messageDigest.update(("GlideRoundTransform" + radius + cornerType).getBytes(StandardCharsets.UTF_8));
    }
}
