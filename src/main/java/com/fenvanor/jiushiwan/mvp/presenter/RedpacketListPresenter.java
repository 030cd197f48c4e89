package com.fenvanor.jiushiwan.mvp.presenter;

import com.fenvanor.jiushiwan.mvp.contract.RedpacketListContract;

/**
 * Presenter for the red packet list that only holds the attached view.
 */
public class RedpacketListPresenter extends BasePresenter<RedpacketListContract> {
}
