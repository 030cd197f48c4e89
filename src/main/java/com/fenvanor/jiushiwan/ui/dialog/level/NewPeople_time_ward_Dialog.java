/*
 * Bonus-award dialog: show(money) writes the amount into the message before displaying, so the
 * text matches the amount passed on that call.
 */
package com.fenvanor.jiushiwan.ui.dialog.level;

import android.content.Context;

import com.fenvanor.jiushiwan.ui.dialog.BaseGameDialog;
import com.fenvanor.newxy.AllView;

public class NewPeople_time_ward_Dialog extends BaseGameDialog {

    public NewPeople_time_ward_Dialog(Context context, AllView allView) {
        super(context, allView, "新人分红", "进入游戏");
    }

    public void show(String money) {
        message.setText("恭喜获得新人分红 " + money + " 元");
        show();
    }
}
