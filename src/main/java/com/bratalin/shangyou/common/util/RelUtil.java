/*
 * Turns an ActionDomain into navigation, keyed by its rel string: it either sends the user to the
 * login screen, posts an EventBus event that switches a main tab, opens customer service, the
 * community or the live list, or starts a web-view activity found in a static rel-to-class map.
 * The string constants are the rel values that callers compare against, and only four of them are
 * map keys. The two-argument goActivityByAction does the full routing and reports statistics
 * before it branches. The overload with a request code looks only in the map. getLinkDomian picks
 * an action out of a list by rel.
 */
package com.bratalin.shangyou.common.util;

import android.app.Activity;
import android.content.Context;
import androidx.collection.ArrayMap;
import android.text.TextUtils;
import android.util.Log;

import com.bratalin.shangyou.BratalinApplication;
import com.bratalin.shangyou.common.config.UmengEvent;
import com.bratalin.shangyou.event.ChangeMainTabEvent;
import com.bratalin.shangyou.net.MHttp;
import com.bratalin.shangyou.ui.live.LiveListActivity;
import com.bratalin.shangyou.ui.login.LoginActivity;
import com.bratalin.shangyou.ui.main.MainActivity;
import com.bratalin.shangyou.ui.webview.ExtWebDetailActivity;
import com.pelrelio.lib.sdk.base.activity.MBaseActivity;
import com.pelrelio.lib.sdk.domain.ActionDomain;
import com.pelrelio.lib.sdk.tool.IntentTool;
import com.pelrelio.lib.sdk.tool.SharedPreferencesTool;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.umeng.analytics.MobclickAgent;
import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.nets.Response;
import com.umeng.comm.core.nets.responses.PortraitUploadResponse;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RelUtil {

	/**
	 * Prefixes for the rel strings below. Each dotted constant is a prefix plus a suffix, so
	 * JS_CALL is "js.call" and APP_PT_HTML5 is "app.pt.html5".
	 */
	public static String JS = "js"; // H5和原生交互
	public static String APP = "app"; // APP原生之间跳转
	public static String EVENT = "event"; // 事件
	public static String JS_CALL = JS + ".call"; //拨打电话
	public static String JS_SHARE = JS + ".share"; //分享
	public static String JS_SHAREFRIEND = JS + ".shareFriend"; //朋友圈
	public static String JS_QR = JS + ".qr"; //二维码
	public static String JS_LOGOUT = JS + ".logout"; //退出登录
	public static String JS_MAP = JS + ".map";//地图
	public static String JS_PHOTO = JS + ".selectPhoto";//图片选择
	public static String JS_SEARCH = JS + ".search";//搜索
	public static String JS_SETTITLE = JS + ".setTitle";//修改标题
	public static String JS_GETLOCATION = JS + ".getLocation";//获取定位
	public static String JS_SHOWLOADING = JS + ".showLoading";//显示ProgressDialog
	public static String JS_HIDELOADING = JS + ".hideLoading";//隐藏ProgressDialog
	public static String JS_DIALOG = JS + ".dialog";//显示警告框
	public static String JS_TOAST = JS + ".toast";//Toast吐吐消息
	public static String JS_GETHEADERS = JS + ".getHeaders";//获取请求头
	public static String JS_MENU = JS + ".menu";//菜单
	public static String JS_REFRESH = JS + ".refresh";//下拉刷新
	public static String JS_CLOSE = JS + ".close";//关闭WEBVIEW
	public static String JS_DATAPICKER = JS + ".datePicker";//日期选择
	public static String JS_SCANIMAGE = JS + ".scanImage";//图片预览
	public static String JS_CAMERA = JS + ".camera";//拍照
	public static String JS_CLOSE_OK = JS + ".closeOk";//关闭WEBVIEW页面并需要刷新
	public static String JS_STATUSTICS = JS + ".statistics";//统计分析
	public static String EVENT_REFRESHHOME = EVENT + ".refreshHome"; // 刷新首页
	public static String EVENT_REFRESHUSER = EVENT + ".refreshUser"; // 刷新用户中心
	public static String EVENT_BROADCAST = EVENT + ".pt.broadcast"; //发送广播
	public static String APP_GO_USERINFO =APP+ ".go.userinfo"; //个人完善信息界面

	public static String APP_CODE = APP + ".code"; // APP里面跳转code
	public static String APP_PT_HTML5 = APP + ".pt.html5"; // H5跳转公用H5Webview
	//公用H5Webview 传入标题和内容图标
	public static String APP_PT_NATIVE_HTML5 = APP + ".pt.native.html5";//传入标题和内容图标
	//公用H5Webview 不显示标题和内容图标
	public static String APP_PT_NATIVE_HTML5_NOTITLE= APP + ".pt.native.html5.notitle";
	public static String	APP_PT_IM = APP + ".pt.im";//跳转到客服
	/**
	 * These final constants are literal strings rather than built from APP. Rel matching uses
	 * equals, so case counts: "app.pt.getHome" does not match "app.pt.gethome".
	 */
	public static final String APP_HTML5_ADVERTISEMENT = "app.html5.advertisement"; // H5开屏页
	public static final String APP_PT_GETTOKEN = "app.pt.gettoken"; // 获取token
	public static final String APP_PT_GETHOME = "app.pt.getHome"; // 首页
	public static final String APP_PT_SHOP = "app.pt.shop"; // 商城
	public static final String APP_PT_SERVICE = "app.pt.service"; // 文章类专区
	public static final String APP_PT_LOGIN = "app.pt.login"; // 登录
	public static final String APP_PT_FOUND= "app.pt.found"; //查询码
	public static final String OTHER_LOGIN= "app.pt.otherLogin"; //第三方登陆
	public static final String APP_PT_LIVE = "app.pt.live"; //直播
	public static final String APP_PT_GET_SERVERLIST = "app.pt.serverList"; //获取服务列表JS传入
	public static final String APP_PT_UPLOAD = "app.pt.upload"; //上传
	public static final String APP_PT_MAIN = "app.pt.main"; //主页
	public static final String APP_PT_SETTING = "app.pt.setting"; //设置
	public static final String BIND_JPUSH = "app.pt.binding_jpush"; //用户绑定极光推送服务
	public static final String UNBIND_JPUSH = "app.pt.unbundling_jpush"; //用户解绑极光推送服务
	public static final String APP_PT_COMMUNITY= "app.pt.community"; //一键登陆,进入社区
	public static final String APP_PT_STATISTICS= "app.pt.statistics"; //进入文章日报
	public static final String APP_PT_GET_USERCENTER ="app.pt.getuser_center";//进入个人中心


	/**
	 * Rels that open a web-view screen, filled once in the static block below. All four keys map
	 * to ExtWebDetailActivity, and get() returns null for any other rel.
	 */
	static ArrayMap<String, Class<?>> activityParams = null;

	static {
		activityParams = new ArrayMap<>();
		activityParams.put(APP_HTML5_ADVERTISEMENT, ExtWebDetailActivity.class);
		activityParams.put(APP_PT_HTML5, ExtWebDetailActivity.class);
		activityParams.put(APP_PT_NATIVE_HTML5, ExtWebDetailActivity.class);
		activityParams.put(APP_PT_NATIVE_HTML5_NOTITLE, ExtWebDetailActivity.class);
	}
	/**
	 * Returns true when it sent the user to login for a needLogin action, switched a main tab, or
	 * started a mapped activity. The customer-service, community and live branches open their
	 * screens but leave the result false, since none of those rels is a map key. A null action or
	 * an empty rel does nothing and returns false.
	 */
	public static boolean goActivityByAction(Activity ct, ActionDomain actionDomain) {
		boolean flag = false;
		if (activityParams == null || actionDomain == null) {
			return flag;
		}

		String rel = actionDomain.rel;
		if (!TextUtils.isEmpty(rel)) {
			//需要登录
			if (actionDomain.needLogin && (!BratalinApplication.appInfo.isLogin() || TextUtils
					.isEmpty(BratalinApplication.appInfo.getToken()))) {
				IntentTool.startActivity(ct, LoginActivity.class);
				flag =true;
			} else {
//			跳转到原生界面
				MHttp.doStatistics(actionDomain.getText());
				if (rel.equals(APP_PT_GET_USERCENTER)) {
					// Tab changes only post an event on the default bus. No activity is started
					// here, so a subscriber must be registered for the tab to change.
					EventBus.getDefault().post(new ChangeMainTabEvent(MainActivity.TO_MINE));
					flag =true;
				} else if (rel.equals(APP_PT_GETHOME)) {
					EventBus.getDefault().post(new ChangeMainTabEvent(MainActivity.TO_HOME));
					flag =true;
				} else if (rel.equals(APP_PT_SHOP)) {
					EventBus.getDefault().post(new ChangeMainTabEvent(MainActivity.TO_MARKET));
					flag =true;
				} else {
					// These branches do not return, so control falls through to the map lookup
					// below, which finds none of these rels.
					if (rel.equals(APP_PT_IM)) {
						goCustomService(ct, actionDomain);
					} else if (rel.equals(APP_PT_COMMUNITY)) {
						// The community needs a login even when needLogin is false. Unlike the
						// branch above, this redirect returns false.
						if (!BratalinApplication.appInfo.isLogin() || TextUtils.isEmpty(BratalinApplication.appInfo.getToken())) {
							IntentTool.startActivity(ct, LoginActivity.class);
							return flag;
						} else {
							goCommunity(ct);
						}
					}else if (rel.equals(APP_PT_LIVE)) {
						MobclickAgent.onEvent(ct, "live");
						IntentTool.startActivity(ct,LiveListActivity.class, actionDomain);
					}

					//跳转到webview界面
					Class<?> clazz = activityParams.get(rel);
					if (clazz != null) {
						UmengEvent.onH5Open(actionDomain.getText());
						IntentTool.startActivity(ct, clazz, actionDomain);
						flag =true;
					}
				}
			}
		}
		return flag;
	}
	/**
	 * Logs the user in to the community SDK with the stored name, account id and head image. It
	 * then uploads the portrait and updates the profile name, and opens the community only when
	 * the login status code is 0. ct must be an MBaseActivity, because the callbacks cast it to
	 * show and dismiss the progress dialog.
	 */
	private static void goCommunity(Activity ct) {
		MobclickAgent.onEvent(ct, "community");

		//1.拿到CommunitySDK
		final CommunitySDK sdk = CommunityFactory.getCommSDK(ct);
		//2.创建用户信息
		final CommUser user = new CommUser();
		final String name = SharedPreferencesTool.getName(ct);
		final String id = BratalinApplication.appInfo.getAccount();
		user.name = name;
		user.id = id;
		user.iconUrl=SharedPreferencesTool.getHead(ct);


//使用自有账号登录
		sdk.loginToUmengServerBySelfAccount(ct, user, new LoginListener() {
			@Override
			public void onStart() {
				((MBaseActivity) ct).showProgerssDialog("正在进入社区");
			}

			@Override
			public void onComplete(int stCode, CommUser commUser) {
				// Runs whatever stCode was. The status is checked only in the innermost callback,
				// after both updates complete.
				sdk.updateUserProtrait(SharedPreferencesTool.getHead(ct),new Listeners.SimpleFetchListener<PortraitUploadResponse>() {
					@Override
					public void onComplete(PortraitUploadResponse portraitUploadResponse) {
						commUser.name = SharedPreferencesTool.getName(ct);
						sdk.updateUserProfile(commUser, new Listeners.CommListener() {
							@Override
							public void onStart() {
							}

							@Override
							public void onComplete(Response response) {
								((MBaseActivity) ct).dismissDialog();
								Log.d("tag", "login result is" + stCode);
								// 0 表示登录成功
								if(stCode==0){
									CommunitySDK mCommSDK = CommunityFactory.getCommSDK(ct);
									mCommSDK.openCommunity(ct);

								}
							}
						});
					}
				});
			}
	});

	}
	/**
	 * Skips the login check, the tab events and the special rels. Only a rel that is a map key
	 * starts an activity, for a result with requestCode. Statistics are still reported for any
	 * non-empty rel.
	 */
	public static boolean goActivityByAction(Activity ct, ActionDomain actionDomain,
			int requestCode) {
		boolean flag = false;
		if (activityParams == null || actionDomain == null) {
			return flag;
		}

		String rel = actionDomain.rel;
		if (!TextUtils.isEmpty(rel)) {
			MHttp.doStatistics(actionDomain.getText());
			//跳转到webview界面
			Class<?> clazz = activityParams.get(rel);
			if (clazz != null) {
				UmengEvent.onH5Open(actionDomain.getText());
				IntentTool.startActivity(ct, clazz, actionDomain, requestCode);
				flag =true;
			}
		}
		return flag;
	}

	/**
	 * 七鱼智能客服
	 */
	public static void goCustomService(Context ct, ActionDomain actionDomain){
		MobclickAgent.onEvent(ct, "intellective_im");
		String title ="远航客服";
		String url =actionDomain.getText();
		String content =actionDomain.getText();
		ConsultSource source =new ConsultSource(url,content,"根据rel进入的智能客服");
		Unicorn.openServiceActivity(ct, title, source);
	}

	/**
	 * Returns the first non-null entry whose rel equals the given rel. An empty rel, a null or
	 * empty list, or no match gives null.
	 */
	public static ActionDomain getLinkDomian(List<ActionDomain> actionList, String rel){
		if(TextUtils.isEmpty(rel)){
			return null;
		}
		if(actionList!=null&&actionList.size()>0){
			for(ActionDomain domian:actionList){
				if(domian!=null){
					if(rel.equals(domian.rel)){
						return domian;
					}
				}
			}
		}
		return null;
	}

}
