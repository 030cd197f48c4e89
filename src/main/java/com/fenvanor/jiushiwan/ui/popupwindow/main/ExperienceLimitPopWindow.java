/*
 * Purchase panel for one LimitBuyBean: its notice and price sit above a 立即购买 button, and
 * confirming passes the bean's id to the OnConfirmListener.
 */
package com.fenvanor.jiushiwan.ui.popupwindow.main;

import android.content.Context;

import com.fenvanor.jiushiwan.bean.LimitBuyBean;
import com.fenvanor.jiushiwan.ui.popupwindow.BasePopupWindow;

/**
 * 限时购买经验瓶: shows the offer; confirming hands on its id.
 */
public class ExperienceLimitPopWindow extends BasePopupWindow {
    private final Build build;

    private ExperienceLimitPopWindow(Build build) {
        super(build.context, "立即购买", text(build.context, build.info.getNotice()),
                text(build.context, "￥" + build.info.getPrice()));
        this.build = build;
    }

    @Override
    protected void onConfirm() {
        build.listener.onConfirm(build.info.getId());
    }

    public interface OnConfirmListener {
        void onConfirm(int id);
    }

    public static class Build {
        private final Context context;
        private final LimitBuyBean info;
        private OnConfirmListener listener;

        /**
         * info must be non-null, because the popup's constructor reads its notice and price at
         * once.
         */
        public Build(Context context, LimitBuyBean info) {
            this.context = context;
            this.info = info;
        }

        /**
         * Set this before the user confirms; onConfirm calls the listener without a check.
         */
        public Build setConfirmListentener(OnConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public ExperienceLimitPopWindow builder() {
            return new ExperienceLimitPopWindow(this);
        }
    }
}
