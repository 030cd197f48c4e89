package com.fenvanor.jiushiwan.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.fenvanor.jiushiwan.app.BaseApplication;
import com.fenvanor.jiushiwan.mvp.presenter.BasePresenter;

import java.util.ArrayList;

import org.xutils.x;

/**
 * Base screen: shows the @ContentView layout with its @ViewInject views, attaches the presenter,
 * then runs initView. Taps on views given to setOnClikListener arrive in widgetClick.
 */
public abstract class MvpActivity<P extends BasePresenter<V>, V> extends AppCompatActivity implements View.OnClickListener {

    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        mPresenter = CreatePresenter();
        mPresenter.attachView((V) this);
        initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract P CreatePresenter();

    protected abstract void widgetClick(int viewId);

    /**
     * Screens that show images open their preview here.
     */
    protected void previewImg(ArrayList<String> imgList, int position) {
    }

    @Override
    public void onClick(View v) {
        widgetClick(v.getId());
    }

    protected void setOnClikListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    protected boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    protected String getAppToken() {
        return BaseApplication.getInstance().getUserInfo("token");
    }

    protected String getLocalUserId() {
        return BaseApplication.getInstance().getUserInfo("uid");
    }

    protected void $startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * With finish true this screen closes once the other one is started.
     */
    protected void $startActivity(Class<?> cls, boolean finish) {
        $startActivity(cls);
        if (finish) {
            finish();
        }
    }
}
