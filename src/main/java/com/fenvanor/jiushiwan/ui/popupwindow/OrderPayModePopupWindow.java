/*
 * Pay-mode picker built through Build. builder() makes a RadioGroup whose button ids are the pay
 * types, checks type 1, and passes the group to BasePopupWindow under a title row. On confirm, the
 * checked id goes straight to the listener.
 */
package com.fenvanor.jiushiwan.ui.popupwindow;

import android.content.Context;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 选择支付方式: 支付宝 is pay type 1, 微信 pay type 2.
 */
public class OrderPayModePopupWindow extends BasePopupWindow {
    private final RadioGroup payModes;
    private final Build build;

    private OrderPayModePopupWindow(Build build, RadioGroup payModes) {
        super(build.context, build.confirmText, text(build.context, "选择支付方式"), payModes);
        this.build = build;
        this.payModes = payModes;
    }

    @Override
    protected void onConfirm() {
        build.listener.onItemClick(payModes.getCheckedRadioButtonId());
    }

    public interface OnItemClickListener {
        void onItemClick(int payType);
    }

    public static class Build {
        private final Context context;
        private String confirmText;
        private OnItemClickListener listener;

        public Build(Context context) {
            this.context = context;
        }

        public Build setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        /**
         * Set the listener before the user confirms, because onConfirm calls it without a check.
         */
        public Build setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public OrderPayModePopupWindow builder() {
            RadioGroup payModes = new RadioGroup(context);
            String[] names = {"支付宝", "微信"};
            // Each id equals its pay type, so names[0] gets id 1 and names[1] gets id 2, and
            // getCheckedRadioButtonId needs no mapping.
            for (int payType = 1; payType <= names.length; payType++) {
                RadioButton mode = new RadioButton(context);
                mode.setId(payType);
                mode.setText(names[payType - 1]);
                payModes.addView(mode);
            }
            // Pre-checking type 1 means a confirm without any tap reports 1.
            payModes.check(1);
            return new OrderPayModePopupWindow(this, payModes);
        }
    }
}
