/*
 * Builds the new-player bonus dialog, whose text joins a claimed flag and a CaucleTime countdown.
 * Call setStautes before setEndTime, because the text is composed only once, inside setEndTime.
 */
package com.fenvanor.jiushiwan.ui.dialog.level;

import android.content.Context;

import com.fenvanor.jiushiwan.ui.dialog.BaseGameDialog;
import com.fenvanor.jiushiwan.utils.CaucleTime;
import com.fenvanor.newxy.AllView;

/**
 * 新人分红倒计时: status 1 once the bonus is claimed, and the time left to its end.
 */
public class NewPeople_time_Dialog extends BaseGameDialog {
    private final CaucleTime caucleTime = new CaucleTime();
    private int status;

    public NewPeople_time_Dialog(Context context, AllView allView) {
        super(context, allView, "新人分红", "进入游戏");
    }

    public void setStautes(int status) {
        this.status = status;
    }

    public void setEndTime(String endTime) {
        caucleTime.setGotime(endTime);
        // Status 1 picks the claimed text; any other value, including the default 0, picks the
        // unclaimed one. The countdown is not refreshed afterwards.
        message.setText((status == 1 ? "新人分红已领取" : "新人分红未领取") + "，剩余 " + caucleTime.caulTime());
    }
}
