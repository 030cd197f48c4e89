/*
 * Builds a titled dialog from code: a message TextView above one button in a padded vertical
 * LinearLayout. Subclasses fill the message. Pressing the button dismisses the dialog, then
 * reports "open_click" with a null payload to the AllView.
 */
package com.fenvanor.jiushiwan.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvanor.newxy.AllView;

/**
 * A game dialog: a message and one button that closes it and reports "open_click" to its AllView.
 */
public class BaseGameDialog extends Dialog {
    protected final TextView message;
    private AllView allView;

    public BaseGameDialog(Context context, AllView allView, String title, String button) {
        super(context);
        this.allView = allView;
        setTitle(title);
        message = new TextView(context);
        // Framework ids let callers find both views through findViewById.
        message.setId(android.R.id.message);
        Button open = new Button(context);
        open.setId(android.R.id.button1);
        open.setText(button);
        open.setOnClickListener(v -> {
            dismiss();
            // Reads the field at click time, so an AllView given later through setAllView receives
            // the report.
            this.allView.callBack(null, "open_click");
        });
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        layout.addView(message);
        layout.addView(open);
        setContentView(layout);
    }

    public void setAllView(AllView allView) {
        this.allView = allView;
    }
}
