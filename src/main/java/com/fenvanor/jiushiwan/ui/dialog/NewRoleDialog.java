package com.fenvanor.jiushiwan.ui.dialog;

import android.content.Context;

/**
 * 新人分红: invites a user without a game role into the game.
 */
public class NewRoleDialog extends BaseGameDialog {

    public NewRoleDialog(Context context) {
        super(context, null, "新人分红", "进入游戏");
        message.setText("进入游戏创建角色，即可领取新人分红");
    }
}
