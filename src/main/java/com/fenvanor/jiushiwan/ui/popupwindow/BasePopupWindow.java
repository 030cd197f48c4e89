/*
 * Builds a full-width bottom panel whose content is the LinearLayout handed to the PopupWindow
 * constructor. Subclass views are added in the order passed, followed by a confirm button that
 * dismisses the panel before calling onConfirm. showPopupWindow anchors the panel to the
 * activity's decor view.
 */
package com.fenvanor.jiushiwan.ui.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A panel at the bottom of the screen: its views in a column, ended by a confirm button that
 * closes it and runs onConfirm.
 */
public abstract class BasePopupWindow extends PopupWindow {
    private final Activity activity;

    protected BasePopupWindow(Context context, String confirmText, View... views) {
        // The last argument makes the window focusable.
        super(new LinearLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        LinearLayout column = (LinearLayout) getContentView();
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(48, 48, 48, 48);
        for (View view : views) {
            column.addView(view);
        }
        Button confirm = new Button(context);
        confirm.setId(android.R.id.button1);
        confirm.setText(confirmText);
        confirm.setOnClickListener(v -> {
            dismiss();
            onConfirm();
        });
        column.addView(confirm);
    }

    /**
     * Static so subclasses can build rows inside their super(...) argument list, where instance
     * methods cannot yet be used.
     */
    protected static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        return view;
    }

    protected abstract void onConfirm();

    public void showPopupWindow() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
