/*
 * Game dialog titled 创建角色 whose message says no role exists yet; its button dismisses the dialog
 * and reports "open_click" to the given AllView.
 */
package com.fenvanor.jiushiwan.ui.dialog.level;

import android.content.Context;

import com.fenvanor.jiushiwan.ui.dialog.BaseGameDialog;
import com.fenvanor.newxy.AllView;

public class NewPeople_create_role_Dialog extends BaseGameDialog {

    public NewPeople_create_role_Dialog(Context context, AllView allView) {
        super(context, allView, "创建角色", "去创建角色");
        message.setText("还未创建角色，前往游戏创建");
    }
}
