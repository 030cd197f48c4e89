/*
 * Operations panel built from a PopupBean: title, content and an award row are stacked above a
 * 立即领取 button. Confirming dismisses the panel and calls the listener with no arguments.
 */
package com.fenvanor.jiushiwan.ui.popupwindow.main;

import android.content.Context;

import com.fenvanor.jiushiwan.bean.PopupBean;
import com.fenvanor.jiushiwan.ui.popupwindow.BasePopupWindow;

/**
 * 运营弹窗: shows the popup's offer and award; confirming runs the listener.
 */
public class PlayGameOpratePopWindow extends BasePopupWindow {
    private final Build build;

    private PlayGameOpratePopWindow(Build build) {
        super(build.context, "立即领取", text(build.context, build.data.getTitle()), text(build.context, build.data.getContent()),
                text(build.context, "奖励：" + build.data.getAward_num() + " " + build.data.getAward_res()));
        this.build = build;
    }

    @Override
    protected void onConfirm() {
        build.listener.onConfirm();
    }

    public interface OnConfirmClickListener {
        void onConfirm();
    }

    public static class Build {
        private final Context context;
        private final PopupBean data;
        private OnConfirmClickListener listener;

        /**
         * data must be non-null, because its getters are read when builder() constructs the popup.
         */
        public Build(Context context, PopupBean data) {
            this.context = context;
            this.data = data;
        }

        /**
         * Required before the user confirms.
         */
        public Build setConfirmClickListener(OnConfirmClickListener listener) {
            this.listener = listener;
            return this;
        }

        public PlayGameOpratePopWindow builder() {
            return new PlayGameOpratePopWindow(this);
        }
    }
}
