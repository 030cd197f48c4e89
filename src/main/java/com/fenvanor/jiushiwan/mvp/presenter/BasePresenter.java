package com.fenvanor.jiushiwan.mvp.presenter;

/**
 * Holds the view while its screen lives; answers that come later find mView null.
 */
public class BasePresenter<V> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }
}
