/*
 * Base for screens shown as fragments, joining an xUtils-injected view to a presenter that is
 * attached in onViewCreated and detached in onDestroy. It also gives subclasses shortcuts to the
 * signed-in user's values in BaseApplication, to starting activities and to building AlertDialogs.
 */
package com.fenvanor.jiushiwan.mvp.view.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvanor.jiushiwan.app.BaseApplication;
import com.fenvanor.jiushiwan.mvp.presenter.BasePresenter;

import org.xutils.x;

/**
 * Base fragment: inflates the @ContentView layout with its @ViewInject views, attaches the
 * presenter, then runs initView. Taps on views given to setOnClikListener arrive in onClick,
 * which hands the id to widgetClick.
 */
public abstract class MvpFragment<P extends BasePresenter<V>, V> extends Fragment implements View.OnClickListener {

    protected P mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The injected root returned here is the view later passed to onViewCreated.
        return x.view().inject(this, inflater, container);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created after the views exist, so initView can use both.
        mPresenter = CreatePresenter();
        // The cast is unchecked, so a subclass that does not implement V fails only later, when
        // the presenter first calls a view method.
        mPresenter.attachView((V) this);
        initView();
    }

    @Override
    public void onDestroy() {
        // Null when onViewCreated never ran, for example when no view was created; detaching is
        // then skipped.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    protected abstract void initView();

    protected abstract P CreatePresenter();

    @Override
    public void onClick(View v) {
        widgetClick(v.getId());
    }

    /**
     * Empty by default, so taps do nothing until a subclass overrides this.
     */
    protected void widgetClick(int viewId) {
    }

    protected void setOnClikListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    protected String getAppToken() {
        // Null until sign-in has saved a token.
        return getUserInfo("token");
    }

    protected String getLocalUserId() {
        return getUserInfo("uid");
    }

    /**
     * Every getter reads the same user_info preferences through BaseApplication, so each sees
     * values saved by any screen.
     */
    protected String getUserInfo(String key) {
        return BaseApplication.getInstance().getUserInfo(key);
    }

    protected void $startActivity(Class<?> cls) {
        // getContext is null when the fragment is not attached, and the Intent cannot be built
        // then, so call these only while attached.
        startActivity(new Intent(getContext(), cls));
    }

    protected void $startActivity(Class<?> cls, Bundle extras) {
        // putExtras copies the bundle's entries into the intent.
        startActivity(new Intent(getContext(), cls).putExtras(extras));
    }

    /**
     * A dialog whose confirm button runs listener; a button with empty text is left out, and a
     * non-empty hint is shown under the message.
     */
    protected void showDialog(String title, String message, String confirm, String cancel, String neutral,
                              String hint, DialogInterface.OnClickListener listener) {
        // hint goes on a new line under message, so "Pay failed" and "Try again" show on two
        // lines.
        showDialog(title, TextUtils.isEmpty(hint) ? message : message + "\n" + hint, confirm, cancel, neutral, listener);
    }

    protected void showDialog(String title, String message, String confirm, String cancel, String neutral,
                              DialogInterface.OnClickListener listener) {
        // Only the confirm button gets listener; cancel and neutral get none and just close the
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message)
                .setPositiveButton(confirm, listener);
        if (!TextUtils.isEmpty(cancel)) {
            builder.setNegativeButton(cancel, null);
        }
        if (!TextUtils.isEmpty(neutral)) {
            builder.setNeutralButton(neutral, null);
        }
        builder.show();
    }

    protected void showOnlyConfirmDialog(String message) {
        // One 确定 button that only closes the dialog.
        new AlertDialog.Builder(getActivity()).setMessage(message).setPositiveButton("确定", null).show();
    }
}
