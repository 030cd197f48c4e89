/*
 * Helpers that build a view Animation pivoted at the view's centre and hand it to start, which
 * sets the duration and plays it on the view.
 */
package com.fenvanor.jiushiwan.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

/**
 * One-off view animations lasting the given milliseconds, each around the view's centre.
 */
public class AnimationTools {

    /**
     * Grows to 120% and back.
     */
    public static void Scale(View view, int duration) {
        ScaleAnimation animation = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // REVERSE with one repeat plays grow then shrink. Each pass gets half the duration, so 600
        // ms means 300 ms up and 300 ms back.
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(1);
        start(view, animation, duration / 2);
    }

    /**
     * One full turn.
     */
    public static void rotation(View view, int duration) {
        start(view, new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f), duration);
    }

    /**
     * 抖动: swings 10 degrees either way, four times.
     */
    public static void doudong(View view, int duration) {
        RotateAnimation animation = new RotateAnimation(-10, 10, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // CycleInterpolator(4) feeds a sine of four cycles into the rotation, so the view
        // oscillates four times over the duration.
        animation.setInterpolator(new CycleInterpolator(4));
        start(view, animation, duration);
    }

    private static void start(View view, Animation animation, int duration) {
        animation.setDuration(duration);
        view.startAnimation(animation);
    }
}
