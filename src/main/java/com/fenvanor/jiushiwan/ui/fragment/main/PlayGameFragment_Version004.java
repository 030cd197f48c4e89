/*
 * Drives the main play-game screen. Its image buttons lead to game launch, help, cache clearing, a
 * limit-buy purchase flow, a lucky draw, red packets and a side drawer. Presenter requests made in
 * initView, onResume, refreshData and getNewData come back through the contract callbacks:
 * showLimitBuySuccess, showData keyed by a type string, showOpratePop, and the payment callbacks.
 * Those callbacks fill fields such as info and newRoleFhBean, which later clicks read. EventBus
 * and PayListener registrations made in initView are undone in onDestroy, and the countdown
 * subscription is disposed in onDetach.
 */
package com.fenvanor.jiushiwan.ui.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvanor.jiushiwan.R;
import com.fenvanor.jiushiwan.adapter.bean.NewRoleFhBean;
import com.fenvanor.jiushiwan.app.BaseApplication;
import com.fenvanor.jiushiwan.bean.ChargeGiftBean;
import com.fenvanor.jiushiwan.bean.GameTiyanInfoBean;
import com.fenvanor.jiushiwan.bean.GetnewRole;
import com.fenvanor.jiushiwan.bean.IsBonusBean;
import com.fenvanor.jiushiwan.bean.LimitBuyBean;
import com.fenvanor.jiushiwan.bean.NewStartTiyanBean;
import com.fenvanor.jiushiwan.bean.PopupBean;
import com.fenvanor.jiushiwan.bean.PrizeBean;
import com.fenvanor.jiushiwan.bean.QqGroupBean;
import com.fenvanor.jiushiwan.bean.SuperActorsListBean;
import com.fenvanor.jiushiwan.bean.TuiInfoBean;
import com.fenvanor.jiushiwan.bean.VideoAwardBean;
import com.fenvanor.jiushiwan.bean.WeChatPayBean;
import com.fenvanor.jiushiwan.bean.WheelListBean;
import com.fenvanor.jiushiwan.event.MessageEvent;
import com.fenvanor.jiushiwan.imgloader.GlideImgManager;
import com.fenvanor.jiushiwan.mvp.contract.GameBonusContract;
import com.fenvanor.jiushiwan.mvp.contract.PlayGameContract;
import com.fenvanor.jiushiwan.mvp.presenter.PlayGamePresenter;
import com.fenvanor.jiushiwan.mvp.view.fragment.MvpFragment;
import com.fenvanor.jiushiwan.pay.PayListener;
import com.fenvanor.jiushiwan.pay.PayManager;
import com.fenvanor.jiushiwan.ui.activity.ExtensionActivity;
import com.fenvanor.jiushiwan.ui.activity.H5GameActivity;
import com.fenvanor.jiushiwan.ui.activity.HelpCenterActivity;
import com.fenvanor.jiushiwan.ui.activity.LuckDrawActivity;
import com.fenvanor.jiushiwan.ui.activity.ShareThemActivity;
import com.fenvanor.jiushiwan.ui.activity.hongbao.RedpacketListActivity;
import com.fenvanor.jiushiwan.ui.dialog.NewRoleDialog;
import com.fenvanor.jiushiwan.ui.dialog.level.NewPeople_create_role_Dialog;
import com.fenvanor.jiushiwan.ui.dialog.level.NewPeople_time_Dialog;
import com.fenvanor.jiushiwan.ui.dialog.level.NewPeople_time_ward_Dialog;
import com.fenvanor.jiushiwan.ui.fragment.main.left.GameLeftView;
import com.fenvanor.jiushiwan.ui.popupwindow.OrderPayModePopupWindow;
import com.fenvanor.jiushiwan.ui.popupwindow.main.ExperienceLimitPopWindow;
import com.fenvanor.jiushiwan.ui.popupwindow.main.PlayGameOpratePopWindow;
import com.fenvanor.jiushiwan.utils.AnimateUtils;
import com.fenvanor.jiushiwan.utils.CacheDataUtils;
import com.fenvanor.jiushiwan.utils.CaucleTime;
import com.fenvanor.jiushiwan.utils.ToastUtils;
import com.fenvanor.newxy.AllView;
import com.fenvanor.newxy.UtilsDataManager;
import com.billy.android.swipe.SmartSwipe;
import com.billy.android.swipe.consumer.DrawerConsumer;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * @描述: 立即玩游戏主界面
 */
@ContentView(R.layout.fragment_playgame004)
public class PlayGameFragment_Version004 extends MvpFragment<PlayGamePresenter, PlayGameContract> implements PlayGameContract, GameBonusContract,AllView{

    @ViewInject(value = R.id.shouyi_click)
    ImageView shouyi_click;
    @ViewInject(R.id.new_people_fh_click)
    LinearLayout new_people_fh_click;
    @ViewInject(R.id.game_gg_click)
    ImageView game_gg_click;
    @ViewInject(R.id.iv_clear)
    ImageView iv_clear;//一键清除缓存
    @ViewInject(value = R.id.time_txt)
    TextView time_txt;
    @ViewInject(value = R.id.game_fenhong_click)
    ImageView game_fenhong_click;

    @ViewInject(R.id.iv_bottom)
    ImageView iv_bottom;
    @ViewInject(R.id.iv_bottom1)
    RelativeLayout iv_bottom1;

    @ViewInject(R.id.iv_bottom2)
    TextView iv_bottom2;//限时购买
    @ViewInject(R.id.iv_buy)
    ImageView iv_buy;//限时购买

    @ViewInject(R.id.iv_iv_choujiang_enter)
    ImageView iv_iv_choujiang_enter;//抽奖入口

    @ViewInject(R.id.iv_open_redpacket)
    ImageView iv_open_redpacket;//拆红包入口

    @ViewInject(R.id.back_icon_bg)
    ImageView back_icon_bg;//背景图标
    /**
     * Captured in initView and handed to gameLeftView.initUi the first time the drawer is opened.
     */
    private FragmentManager mManager;

    /**
     * Built once in initView; chouTi installs it as the horizontal drawer view on first use.
     */
    private GameLeftView gameLeftView;
    /**
     * Created lazily by chouTi; null means the drawer has not yet been attached to the activity.
     */
    private DrawerConsumer drawerConsumer;
    private NewPeople_create_role_Dialog newPeople_create_role_dialog;
    private NewPeople_time_Dialog newPeople_time_dialog;
    private NewPeople_time_ward_Dialog newPeople_time_ward_dialog;
    /**
     * Latest isNewRole result stored by showData; while it is null, NewPeopleFh only requests it
     * again.
     */
    private NewRoleFhBean newRoleFhBean;
    private NewRoleDialog newRoleDialog;
    private GameTiyanInfoBean infoGameTiyan;
    private AnimateUtils animateUtils = new AnimateUtils();
    private Animation animation;
    /**
     * Latest limit-buy data. The iv_buy click refuses to open the purchase popup while this is
     * null, and it reads getQu_id for the confirmation text.
     */
    private LimitBuyBean info;
    /**
     * Stays true until an operation popup is actually shown in showOpratePop, so refreshData keeps
     * requesting the popup only until then.
     */
    private boolean isFirst=true;

    /**
     * Holds the countdown target set through setEndTime and formats the remaining time on each
     * timer tick.
     */
    private CaucleTime caucleTime = new CaucleTime();
    /**
     * Subscription of the one-second ticker. setEndTime starts a ticker only while this is null,
     * and cancel disposes it.
     */
    private Disposable disposable;

    @Override
    protected PlayGamePresenter CreatePresenter() {
        return new PlayGamePresenter();
    }

    @Override
    protected void initView() {
        // Both registrations are paired with unregister and removeListener in onDestroy. Keeping
        // them paired stops events and pay results from reaching a destroyed fragment.
        EventBus.getDefault().register(this);
        PayListener.getInstance().addListener(this);
        // Clicks on these views arrive in widgetClick, keyed by view id.
        setOnClikListener(shouyi_click, new_people_fh_click, game_gg_click, iv_bottom, iv_buy, iv_iv_choujiang_enter, iv_clear,iv_open_redpacket,game_fenhong_click);
        this.mManager = getFragmentManager();
        gameLeftView = new GameLeftView(getContext());
        //动画
        animateUtils.startAnimations(2 * 1000, 2 * 1000, iv_bottom1, "iv_bottom");//启动动画
        // Each of these dialogs receives this fragment at construction, and newRoleDialog gets it
        // through setAllView.
        newPeople_create_role_dialog = new NewPeople_create_role_Dialog(getContext(), this);
        newPeople_time_dialog = new NewPeople_time_Dialog(getContext(), this);
        newPeople_time_ward_dialog = new NewPeople_time_ward_Dialog(getContext(), this);
        newRoleDialog = new NewRoleDialog(getContext());
        newRoleDialog.setAllView(this);

        // The bonus button shows only when the system state flag equals the string "1". INVISIBLE
        // rather than GONE keeps its space in the layout.
        if(BaseApplication.getInstance().getSystemStateBean().getIs_show_game().equals("1")){
            game_fenhong_click.setVisibility(View.VISIBLE);
        }else{
            game_fenhong_click.setVisibility(View.INVISIBLE);
        }

        // An empty or null background URL leaves the layout's own image in place.
        if(!TextUtils.isEmpty(BaseApplication.getInstance().getSystemStateBean().getGame_background_url())){
            GlideImgManager.loadImg(getContext(),BaseApplication.getInstance().getSystemStateBean().getGame_background_url(),back_icon_bg);
        }

        // First limit-buy request; its answer arrives in showLimitBuySuccess or
        // showLimitBuyFailure.
        mPresenter.limitBuy(getAppToken());
    }

    /**
     * Re-queries role state and game experience info; refreshData also calls it after a purchase
     * or an area change.
     */
    public void getNewData(){
        mPresenter.isNewRole(getAppToken());
        mPresenter.gameTiyanInfo(getAppToken());
    }

    /**
     * Pops the view in by scaling from 0 to 1.1 around its centre over 300 ms. When that ends, it
     * swaps in an endless pulse: REVERSE with repeat count -1 runs 1.0→1.1→1.0 every 750 ms per
     * leg, until clearAnimation is called.
     */
    private void playAnimation(ImageView iv_open_redpacket) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0f,1.1f,0f,1.1f,
                Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //继续放大缩小
                ScaleAnimation scaleAnimation = new ScaleAnimation(1f,1.1f,1f,1.1f,
                        Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
                scaleAnimation.setDuration(750);
                scaleAnimation.setRepeatMode(Animation.REVERSE);
                scaleAnimation.setRepeatCount(-1);
                // The pulse is set on the view that was passed in, so calling playAnimation again
                // restarts from the pop-in.
                iv_open_redpacket.setAnimation(scaleAnimation);
                iv_open_redpacket.startAnimation(iv_open_redpacket.getAnimation());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        iv_open_redpacket.startAnimation(scaleAnimation);
    }

    /**
     * Runs after a successful payment and on the is_update_game_area event. Limit-buy and role
     * data always reload, but the popup request is skipped once isFirst is false.
     */
    public void refreshData(){
        mPresenter.limitBuy(getAppToken());
        if(isFirst){
            mPresenter.popup(getAppToken()); //弹窗
        }
        getNewData();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        PayListener.getInstance().removeListener(this);
        animateUtils.clearAll();
        super.onDestroy();
    }

    private void chouTi() {
        // The first call attaches a SmartSwipe drawer to the whole activity, with no scrim or
        // shadow and horizontal swiping locked. The drawer is therefore opened from this button
        // rather than by a swipe.
        if (drawerConsumer == null) {
            drawerConsumer = new DrawerConsumer();
            SmartSwipe.wrap(getActivity()).addConsumer(drawerConsumer).setHorizontalDrawerView(gameLeftView).setScrimColor(0).setShadowColor(0).unlockAllDirections();
            drawerConsumer.setDisableSwipeOnSettling(true);
            drawerConsumer.lockHorizontal();
            gameLeftView.setDrawerConsumer(drawerConsumer);
            // Opening and initUi are posted so they run after gameLeftView has been attached by
            // the swipe wrapper; the lock is applied again after opening.
            gameLeftView.post(new Runnable() {
                @Override
                public void run() {
                    drawerConsumer.open(true, 1);
                    drawerConsumer.lockHorizontal();
                    gameLeftView.initUi(mManager, PlayGameFragment_Version004.class.getName());
                }
            });
        } else {
            // Later calls reuse the attached consumer and only reopen it.
            drawerConsumer.open(true, 1);
            drawerConsumer.lockHorizontal();
        }

    }


    private void NewPeopleFh() {
        // Without a cached role result, a tap only triggers a new isNewRole request. The dialog
        // may then appear from showData, so the first tap can seem to do nothing.
        if (newRoleFhBean == null) {
            mPresenter.isNewRole(getAppToken());
            return;
        }
        if (newRoleFhBean.getIs_new_role() == 0 && BaseApplication.getInstance().getSystemStateBean().getIs_show_game().equals("1")) {
            newRoleDialog.show();
        }
    }


    /**
     * Starts the H5 game with getGame_url, whereas the iv_bottom click and callBack use
     * getGame_website. With no system state bean, the intent carries no URL extra.
     */
    public void goGame() {
        MobclickAgent.onEvent(getContext(), "iv_bottom");
        Intent intent = new Intent(getContext(), H5GameActivity.class);
        if(BaseApplication.getInstance().getSystemStateBean()!=null){
            intent.putExtra("h5gameUrl",BaseApplication.getInstance().getSystemStateBean().getGame_url());
        }
        startActivity(intent);
    }


    @Override
    protected void widgetClick(int v) {
        switch (v) {
            case R.id.shouyi_click:
                $startActivity(ExtensionActivity.class);
                break;
            case R.id.new_people_fh_click:
                NewPeopleFh();
                break;

            case R.id.game_gg_click://帮助中心

                $startActivity(HelpCenterActivity.class);
                break;
            case R.id.iv_clear:     //一键清除缓存
                MobclickAgent.onEvent(getContext(), "iv_clear");
                showDialog("警告", "无法进入游戏/进入游戏无选区/进入游戏白屏等,可通过此入口清除缓存.是否立即清除游戏缓存?", "立即清除", "再想想", "", "",
                        (dialog, which) -> {
                            //清除缓存逻辑
                            CacheDataUtils.clearAllCache();
                            ToastUtils.showToast("清除成功!");
                        });
                break;
            case R.id.game_fenhong_click:
                MobclickAgent.onEvent(getContext(), "game_fenhong_click");
                chouTi();
                break;
            case R.id.iv_bottom:
                MobclickAgent.onEvent(getContext(), "iv_bottom");
                Intent intent = new Intent(getContext(), H5GameActivity.class);
                if(BaseApplication.getInstance().getSystemStateBean()!=null){
                    intent.putExtra("h5gameUrl",BaseApplication.getInstance().getSystemStateBean().getGame_website());
                }
                startActivity(intent);
                break;
            case R.id.iv_buy:   //限时抢购
                if (info == null) {
                    ToastUtils.showToast("没有获取到数据");
                    return;
                }

                // A stored is_newRole of "0" means no role exists yet, so the user is offered the
                // game with no_create_game set to 1 instead of the purchase popup. An empty value
                // falls through to the purchase.
                if(!TextUtils.isEmpty(getUserInfo("is_newRole")) && getUserInfo("is_newRole").equals("0")){
                    showDialog("提示", "还未创建角色，前往创建？","去创建角色","","",(dialog, which) -> {
                        Bundle bundle = new Bundle();
                        bundle.putInt("no_create_game",1);
                        if (BaseApplication.getInstance().getSystemStateBean() != null) {
                            bundle.putString("h5gameUrl", BaseApplication.getInstance().getSystemStateBean().getGame_website());
                        }
                        $startActivity(H5GameActivity.class, bundle);
                    });
                    return;
                }

                // The purchase takes three steps: the limit-buy popup returns a chosen id, a
                // confirmation dialog names info.getQu_id(), and then showPayModeWindow runs for
                // that id.
                ExperienceLimitPopWindow.Build build = new ExperienceLimitPopWindow.Build(getContext(), info);
                build.setConfirmListentener((id) -> {
                    showDialog("温馨提示", "确定为" + info.getQu_id() + "区账号购买经验瓶？", "购买", "", "", (dialog, which) -> {
                        showPayModeWindow(id);
                    });
                }).builder().showPopupWindow();
                break;
            case R.id.iv_iv_choujiang_enter://抽奖
                Intent i = new Intent(getActivity(), LuckDrawActivity.class);
                // game_id is passed as the string "0", not as an int.
                i.putExtra("game_id","0");
                startActivity(i);
                break;
            case R.id.iv_open_redpacket://拆红包
                $startActivity(RedpacketListActivity.class);
                break;
            default:
                break;
        }


    }

    /**
     * Pay type 1 goes to chargeJingyanAlipay with code 1. Any other value goes to chargeJingyanWx
     * with code 2, so an unexpected type is treated as the second method.
     */
    private void showPayModeWindow(int id) {
        OrderPayModePopupWindow.Build build = new OrderPayModePopupWindow.Build(getContext()).setConfirmText(getString(R.string.confirm_pay));
        build.setOnItemClickListener((payType) -> {
            if (payType == 1) {
                mPresenter.chargeJingyanAlipay(getAppToken(), 1, id);
            } else {
                mPresenter.chargeJingyanWx(getAppToken(), 2, id);
            }

        }).builder().showPopupWindow();

    }


    @Override
    public void showGameTiyanInfo(GameTiyanInfoBean infoGameTiyan) {
        this.infoGameTiyan = infoGameTiyan;

    }

    /**
     * Sets the notice text and shows iv_buy only when is_show is 1. It starts or clears the pulse
     * on the draw and red packet entries from is_show_wheel and is_show_bag; e.g. is_show_wheel 1
     * with is_show_bag 0 animates only iv_iv_choujiang_enter.
     */
    @Override
    public void showLimitBuySuccess(LimitBuyBean info) {
        iv_bottom2.setText(info.getNotice());
        Log.i("caonima", BaseApplication.jsonObject(info));
        this.info = info;
        iv_buy.setVisibility(info.getIs_show() == 1 ? View.VISIBLE : View.GONE);
        if (info.getIs_show_wheel() == 1) {
            playAnimation(iv_iv_choujiang_enter);
        } else {
            iv_iv_choujiang_enter.clearAnimation();
        }
        if (info.getIs_show_bag() == 1) {
            playAnimation(iv_open_redpacket);
        } else {
            iv_open_redpacket.clearAnimation();
        }
    }


    @Override
    public void showLimitBuyFailure(String error) {
        showOnlyConfirmDialog(error);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Asked on every resume, so the new-role dialog can reappear each time the screen returns
        // while is_new_role stays 0 and the game flag is "1".
        mPresenter.isNewRole(getAppToken());
    }

    public void refreshData_new(){
        mPresenter.isNewRole(getAppToken());
    }


    @Override
    public void showData(Object obj, String type) {
        // Presenter results are routed by type string, and types not listed here are ignored.
        if (type.equals("isNewRole")) {
            this.newRoleFhBean = (NewRoleFhBean) obj;
            // A null result leaves newRoleFhBean null, so the next new_people_fh_click asks again.
            if (newRoleFhBean == null) return;
            if (newRoleFhBean.getIs_new_role() == 0 && BaseApplication.getInstance().getSystemStateBean().getIs_show_game().equals("1")) {
                newRoleDialog.show();
            }
        } else if (type.equals("create_role")) {
            Intent intent = new Intent(getContext(), H5GameActivity.class);
            intent.putExtra("is_goto_first_charge", false);
            if (BaseApplication.getInstance().getSystemStateBean() != null) {
                intent.putExtra("h5gameUrl", BaseApplication.getInstance().getSystemStateBean().getGame_website());
            }
            startActivity(intent);
        } else if (type.equals("getNewRole")) {
            // After claiming the new role, experience info and role state both reload. The timer
            // dialog gets status 1 and the end time as text; bean.getEnd() + "" turns e.g. 1700
            // into "1700".
            mPresenter.gameTiyanInfo(getAppToken());
            GetnewRole bean = (GetnewRole) obj;
            newPeople_time_dialog.setStautes(1);
            newPeople_time_dialog.setEndTime(bean.getEnd() + "");
            mPresenter.isNewRole(getAppToken());
        }else if (type.equals("getNewRoleAward_callback")) {
            mPresenter.gameTiyanInfo(getAppToken());
            GetnewRole bean = (GetnewRole) obj;
            // Shows the reward dialog with the money amount as text, then reloads the same two
            // sources.
            newPeople_time_ward_dialog.show(bean.getMoney() +"");
            mPresenter.isNewRole(getAppToken());
        }

    }

    public void setEndTime(String endTime) {
        Log.i("ceshinima", "endtime--> " + endTime);
        // Calling this again updates the target, but it does not start a second ticker while
        // disposable is set.
        caucleTime.setGotime(endTime);
        if (disposable==null) {
            createTime();
        }
    }

    private void createTime() {
        // interval emits every 1000 ms on a background scheduler; observeOn moves each tick to the
        // main thread because timeVisible writes to a TextView.
        Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Storing the Disposable lets cancel stop the ticker, and setEndTime
                        // checks it before creating another.
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        timeVisible();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void timeVisible() {
        // Writes the formatted remaining time each second. Once caucleTime.isTime() is false, the
        // text is replaced with a fixed label, and every later tick repeats that.
        time_txt.setText(caucleTime.caulTime());
        if (!caucleTime.isTime()) {
            time_txt.setText("领取分红");
        }
    }


    @Override
    public void showWheelList(WheelListBean wheelListBean) {

    }

    @Override
    public void startPrizeOnFailure(String msg) {

    }

    @Override
    public void showPrizeBean(PrizeBean bean) {

    }

    @Override
    public void showVideoAward(VideoAwardBean bean) {

    }

    @Override
    public void playLuckDrawFinished() {

    }

    @Override
    public void showTuiInfo(TuiInfoBean bean) {

    }

    @Override
    public void showNewStartTiyanBean(NewStartTiyanBean info) {

    }

    @Override
    public void showQqGroupBean(QqGroupBean info) {

    }

    @Override
    public void showOpratePop(List<PopupBean> dataList) {
        PopupBean data = mPresenter.getOprateData(dataList);
        // The popup shows only when the stored is_newRole is "1" and the presenter picks an entry
        // from the list. Otherwise isFirst stays true and refreshData asks again.
        if(!TextUtils.isEmpty(getUserInfo("is_newRole")) && getUserInfo("is_newRole").equals("1") && data!=null){
            new PlayGameOpratePopWindow.Build(getContext(), data).setConfirmClickListener(() -> {
                // On confirm, id 1 opens sharing and id 2 opens the game for charging, each
                // passing the reward type and amount from the presenter. Any other id does
                // nothing.
                if (data.getId() == 1) {//分享
                    Intent intent = new Intent(getContext(),ShareThemActivity.class);
                    intent.putExtra("playgame_share",true);//弹框传递
                    intent.putExtra("playgame_type",mPresenter.getAwardRes(data));//领取奖励类型
                    intent.putExtra("playgame_num",mPresenter.getAwardNum(data));//领取奖励数量
                    startActivity(intent);
                } else if (data.getId() == 2) {//充值
                    Intent intent = new Intent(getContext(), H5GameActivity.class);
                    intent.putExtra("playgame_charge",true);//弹框传递
                    intent.putExtra("playgame_type",mPresenter.getAwardRes(data));//领取奖励类型
                    intent.putExtra("playgame_num",mPresenter.getAwardNum(data));//领取奖励数量
                    if (BaseApplication.getInstance().getSystemStateBean() != null) {
                        intent.putExtra("h5gameUrl", BaseApplication.getInstance().getSystemStateBean().getGame_website());
                    }
                    startActivity(intent);
                }
            }).builder().showPopupWindow();
            isFirst = false;
        }
    }

    @Override
    public void failureOpratePop(String error) {
        showOnlyConfirmDialog(error);
    }

    @Override
    public void showSuperActorsList(SuperActorsListBean info) {

    }

    @Override
    public void showIsBonus(IsBonusBean bean) {

    }

    @Override
    public void showChargeGiftBean(ChargeGiftBean bean) {

    }

    @Override
    public void onWeChatPay(WeChatPayBean bean) {
        // The first argument tells PayManager the channel: 1 with the WeChatPayBean here, and 2
        // with the payInfo string in onAliPay, which does not pass payOrder on.
        PayManager.getInstance(getActivity())
                .pay(1, bean);
    }

    @Override
    public void onAliPay(String payOrder, String payInfo) {
        PayManager.getInstance(getActivity())
                .pay(2, payInfo);
    }

    @Override
    public void onOrderCreateFailure(String toastStr) {
        showOnlyConfirmDialog(toastStr);
    }

    @Override
    public void onPaySuccess() {
        showOnlyConfirmDialog(getString(R.string.pay_success));
        // Reloads limit-buy and role data after payment so the screen reflects the purchase;
        // isFirst decides whether the popup is requested again.
        refreshData();
    }

    @Override
    public void onPayError() {
        showOnlyConfirmDialog(getString(R.string.order_pay_error));
    }

    @Override
    public void onPayCancel() {
        showOnlyConfirmDialog(getString(R.string.order_pay_cancel));
    }

    @Override
    public void getBonusSuccess(String id) {

    }

    @Override
    public void onOrderPaySuccess(String message) {
    }

    @Override
    public void onOrderPayFailure(String message) {

    }

    @Override
    public void onFailure(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Delivered on the main thread. Empty messages are skipped, and only is_update_game_area
        // triggers refreshData.
        if (!TextUtils.isEmpty(event.getMessage())) {
            if (event.getMessage().equals("is_update_game_area")) {
                refreshData();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i("onDetach","onDetach--->");
        // Dismisses the timer dialog and stops the ticker, so no tick writes to time_txt after the
        // fragment leaves its activity.
        newPeople_time_dialog.cancel();
        cancel();
    }

    public void cancel() {
        // Disposes only a live subscription. disposable keeps its reference afterwards, so a later
        // setEndTime will not create a new ticker.
        if (disposable!=null && !disposable.isDisposed()) {
            disposable.dispose();
            Log.i("magtagroomtask", "xiaoshi--> destroy");
        }
    }

    @Override
    public void callBack(Object object, String name) {
        // Handles AllView callbacks by name. Only open_click is acted on, launching the game at
        // getGame_website; any other name is ignored.
        switch (name) {
            case "open_click":
                MobclickAgent.onEvent(getContext(), "iv_bottom");
                Intent intent = new Intent(getContext(), H5GameActivity.class);
                if(BaseApplication.getInstance().getSystemStateBean()!=null){
                    intent.putExtra("h5gameUrl",BaseApplication.getInstance().getSystemStateBean().getGame_website());
                }
                startActivity(intent);
                break;
        }

    }
    /**
     * 是否为新角色
     */
    private void news_isNewRole() {
        UtilsDataManager.getInstance().news_isNewRole(this, "news_isNewRole", getAppToken());
    }

}
