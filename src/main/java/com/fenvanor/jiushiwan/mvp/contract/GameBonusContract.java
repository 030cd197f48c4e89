/*
 * View callbacks for the bonus state and for a successful bonus request's id.
 */
package com.fenvanor.jiushiwan.mvp.contract;

import com.fenvanor.jiushiwan.bean.IsBonusBean;

/**
 * 游戏分红.
 */
public interface GameBonusContract {
    void showIsBonus(IsBonusBean bean);

    void getBonusSuccess(String id);
}
