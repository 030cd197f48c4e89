/*
 * Sends form-encoded POST requests through NetDataManager's shared Retrofit interface and turns
 * each reply into a bean delivered to an AllView. Each request method builds a field map, prefixes
 * its path with NetDataManager.HOST and passes a MoveNet to commanPublic, which runs the call on
 * an IO thread and reports back on the Android main thread. The reply is re-serialized with Gson
 * and parsed into the endpoint's bean; code 200 delivers the bean under the caller's mark,
 * otherwise the bean's message or the error text arrives tagged "er". NetDataManager.getInstance()
 * must have run first.
 */
package com.fenvanor.newxy;

import android.util.Log;

import com.fenvanor.jiushiwan.bean.GameMsgBean;
import com.fenvanor.jiushiwan.bean.GameSuccessBean;
import com.fenvanor.jiushiwan.bean.NewNoticeBean;
import com.fenvanor.jiushiwan.bean.activty.PlayMainData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 描述:
 * 用来处理所有网络的数据。
 */
public class UtilsDataManager {

	/*
	 * 单例*/
	private static UtilsDataManager _instance;

	/**图片预览列表*/
	public static final String PREVIEW_IMG_LIST = "preview_img_list";

	/**图片预览位置*/
	public static final String PREVIEW_IMG_POSITION = "preview_img_position";

	/**开始网络请求广播*/
	public static final String start = "start";

	/**默认错误*/
	public static final String error = "error";

	/**系统外服务网址域名*/
	public static final String APP_DOMAIN = "http://host-a.example/api/";

	/**系统外服务网址域名*/
	public static final String APP_DOMAIN_SHOP = "http://host-b.example/api/";

	/**系统外服务网址域名*/
	public static final String APP_DOMAIN_YANGQI = "http://host-c.example/api/";

	/**代码的成功*/
	public static final int SUCCSSCODE = 1;

	/**服务器返回状态值*/
	public static final int ERRORCODE = 0;

	/**服务器返回状态码*/
	public static final String code = "code";

	/**服务器返回描述*/
	public static final String message = "message";

	/**服务器返回状态码的成功*/
	public static final String succss_code = "1";


	private UtilsDataManager() {

	}


	/**
	 * Lazily creates the single manager on the first call.
	 */
	public static UtilsDataManager getInstance() {
		if (_instance == null) {
			_instance = new UtilsDataManager();
		}
		return _instance;
	}


	/**
	 * token_lose
	 */
	public static final String token_lose = "token_lose";


	/**
	 * 是否有新消息
	 */
	public void news_isNewRole(AllView allView, String mark, String token) {
		String url = "news/isNewRole";

		HashMap<String, String> map = new HashMap<>();
		// Concatenating with "" turns a null token into the string "null" instead of failing.
		map.put("token", token + "");
		commanPublic(new MoveNet() {
			@Override
			public void data(MoveNetBean result) {
				// State 0 (request error) answers its error text with "er".
				if (result.getState() == 1) {
					// The reply is whatever Jackson built from the JSON, so it is written back to
					// JSON and read again as the bean.
					NewNoticeBean bean = MyJsonObject.fromJson(MyJsonObject.jsonObject(result.getData()), NewNoticeBean.class, 0);
					// Here the code arrives as a string and is parsed; a non-numeric code throws
					// NumberFormatException.
					if (Integer.parseInt(bean.getCode()) == 200) {
						// mark + "" passes "null" as the tag if mark is null.
						allView.callBack(bean, mark + "");
					} else {
						allView.callBack(bean.getMsg(), "er");
					}
				} else {
					allView.callBack(result.getData(), "er");
				}
			}

		}, mark, map, NetDataManager.HOST + url);
	}

	/**
	 * 闯关赚币领取
	 */
	public void activity_activityLevelAward(AllView allView, String mark, String token, String aid, String levelId) {
		String url = "activity/activityLevelAward";

		HashMap<String, String> map = new HashMap<>();
		map.put("token", token + "");
		map.put("aid", aid + "");
		// The server field is named level_id, not levelId.
		map.put("level_id", levelId + "");
		commanPublic(new MoveNet() {
			@Override
			public void data(MoveNetBean result) {
				if (result.getState() == 1) {
					GameSuccessBean bean = MyJsonObject.fromJson(MyJsonObject.jsonObject(result.getData()), GameSuccessBean.class, 0);
					// Unlike the new-message check, this bean's code is compared as a number.
					if (bean.getCode() == 200) {
						allView.callBack(bean, mark + "");
					} else {
						allView.callBack(bean.getMsg(), "er");
					}
				} else {
					allView.callBack(result.getData(), "er");
				}
			}

		}, mark, map, NetDataManager.HOST + url);
	}

	/**
	 * 闯关赚币报名提示
	 */
	public void activity_activityReg(AllView allView, String mark, String token, String aid) {
		String url = "activity/activityReg";

		HashMap<String, String> map = new HashMap<>();
		map.put("token", token + "");
		map.put("aid", aid + "");
		commanPublic(new MoveNet() {
			@Override
			public void data(MoveNetBean result) {
				if (result.getState() == 1) {
					GameMsgBean bean = MyJsonObject.fromJson(MyJsonObject.jsonObject(result.getData()), GameMsgBean.class, 0);
					if (bean.getCode() == 200) {
						allView.callBack(bean, mark + "");
					} else {
						allView.callBack(bean.getMsg(), "er");
					}
				} else {
					allView.callBack(result.getData(), "er");
				}
			}

		}, mark, map, NetDataManager.HOST + url);
	}

	/**
	 * 闯关赚币默认页面
	 */
	public void activity_activityInfo(AllView allView, String mark, String token) {
		String url = "activity/activityInfo";

		HashMap<String, String> map = new HashMap<>();
		map.put("token", token + "");
		commanPublic(new MoveNet() {
			@Override
			public void data(MoveNetBean result) {
				if (result.getState() == 1) {
					PlayMainData bean = MyJsonObject.fromJson(MyJsonObject.jsonObject(result.getData()), PlayMainData.class, 0);
					if (bean.getCode() == 200) {
						allView.callBack(bean, mark + "");
					} else {
						allView.callBack(bean.getMsg(), "er");
					}
				} else {
					allView.callBack(result.getData(), "er");
				}
			}

		}, mark, map, NetDataManager.HOST + url);
	}


	/**
	 * synchronized only covers setting up the subscription; the request itself runs later on an IO
	 * thread, so the lock does not order the replies.
	 */
	public synchronized void commanPublic(MoveNet moveNet, final String mark, HashMap<String, String> map, String url) {
		NetDataManager._allrxinternet.all(url, map)
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Object>() {

					Disposable d;

					@Override
					public void onSubscribe(Disposable d) {
						// onSubscribe runs before the other callbacks, so d is set when they
						// dispose it.
						this.d = d;
					}

					@Override
					public void onNext(Object tGoodBean) {
						Log.i("commanPublic_" + mark, MyJsonObject.jsonObject(tGoodBean));
						// Wrapped with state 1, the value each request method checks for success.
						MoveNetBean bean = new MoveNetBean(tGoodBean, 1);
						moveNet.data(bean);
						// Only the first reply is handled; the subscription is disposed right
						// after it.
						d.dispose();
					}

					@Override
					public void onError(Throwable e) {
						Log.i("commanPublic_" + mark, e.toString());
						// Errors carry the exception text with state 0, which the request methods
						// pass on tagged "er".
						MoveNetBean bean = new MoveNetBean(e.toString(), 0);
						moveNet.data(bean);

						d.dispose();
					}

					@Override
					public void onComplete() {
						d.dispose();
					}
				});
	}

}
