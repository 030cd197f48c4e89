/*
 * Runs repeating animations on views, each kept under a string tag. A start method stores the view
 * under the tag and starts an RxJava interval timer whose ticks arrive on the Android main thread.
 * Each tick looks the view up again by tag and passes it, with the animation time, to an
 * AnimationTools call. The timer's Disposable is kept per tag, so removeTag stops one tag's timer
 * and forgets its view, and clearAll does this for every tag.
 */
package com.fenvanor.jiushiwan.utils;

import android.support.annotation.NonNull;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class AnimateUtils {
    private boolean DEBUG = true;
    /**
     * Maps each tag to its running timer's Disposable; removeTag and clearAll dispose the entries
     * stored here.
     */
    private HashMap<String, Disposable> maps = new HashMap<String, Disposable>();
    /**
     * Maps each tag to the view to animate. It is read on every tick rather than captured, so the
     * latest view stored for a tag is the one that gets animated.
     */
    private HashMap<String, View> mapsview = new HashMap<String, View>();

    private void scaleView(String tag, int animationTime) {
        View imageView = mapsview.get(tag);
        AnimationTools.Scale(imageView, animationTime);
    }

    /**
     * With period 500, ticks come at 500, 1000, 1500 ms and so on, the first one only after a full
     * period, and each scales the tag's view over animationTime.
     */
    public void startScale(int period, final int animationTime, View view, final String tag) {
        // Stored before subscribing. If the tag already has a timer, this new view still replaces
        // the old one, and the existing timer animates it from its next tick.
        mapsview.put(tag, view);
        Observable.interval(period, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Only the first disposable stored under a tag is kept; a later start with
                        // the same tag does not replace it, and its own timer is disposed at once.
                        if (maps.get(tag) == null) {
                            maps.put(tag, disposable);
                        } else {
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onNext(@NonNull Long tick) {
                        scaleView(tag, animationTime);
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Handles tags the same way as startScale, but each tick calls redPacketjitter.
     */
    public void startAnimations(int period, final int animationTime, View view, final String tag) {
        mapsview.put(tag, view);
        Observable.interval(period, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        if (maps.get(tag) == null) {
                            maps.put(tag, disposable);
                        } else {
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onNext(@NonNull Long tick) {
                        redPacketjitter(tag, animationTime);
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Handles tags the same way as startScale, but each tick calls rotationAnimations.
     */
    public void startAnimations_rotation(int period, final int animationTime, View view, final String tag) {
        mapsview.put(tag, view);
        Observable.interval(period, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        if (maps.get(tag) == null) {
                            maps.put(tag, disposable);
                        } else {
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onNext(@NonNull Long tick) {
                        rotationAnimations(tag, animationTime);
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void rotationAnimations(String tag, int animationTime) {
        View imageView = mapsview.get(tag);
        AnimationTools.rotation(imageView, animationTime);
    }

    private void redPacketjitter(String tag, int animationTime) {
        View imageView = mapsview.get(tag);
        AnimationTools.doudong(imageView, animationTime);
    }

    public void removeTag(String tag) {
        // An unknown tag does nothing. After removal, a later start with this tag gets a fresh
        // timer, since onSubscribe then finds no entry.
        if (maps.get(tag) != null) {
            maps.get(tag).dispose();
            maps.remove(tag);
        }
        if (mapsview.get(tag) != null) {
            mapsview.remove(tag);
        }
    }

    public void clearAll() {
        for (String str : maps.keySet()) {
            // Values are never null here, as onSubscribe only stores the Disposable it was given.
            maps.get(str).dispose();
        }
        // Cleared after the loop, since removing entries inside the keySet loop would break the
        // iteration.
        maps.clear();
        mapsview.clear();
    }

}
