/*
 * Sets up the app process: only in the main process does it configure analytics, the
 * customer-service chat, push and Testin SDKs, and build the static appInfo snapshot of device and
 * session data from shared preferences. The static update methods write each value to preferences
 * and then mirror it into appInfo, so the two stay in step. resetApp clears preferences, social
 * logins and the database, then rebuilds appInfo.
 */
package com.bratalin.shangyou;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import androidx.multidex.MultiDex;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.bratalin.shangyou.common.util.MyUILImageLoader;
import com.bratalin.shangyou.database.dao.DBAction;
import com.bratalin.shangyou.domain.AppDomain;
import com.bratalin.shangyou.net.MHttp;
import com.bratalin.shangyou.ui.main.GoTalkingActivity;
import com.pelrelio.lib.sdk.base.BaseApplication;
import com.pelrelio.lib.sdk.tool.MLog;
import com.pelrelio.lib.sdk.tool.SharedPreferencesTool;
import com.pelrelio.lib.sdk.utils.AppUtils;
import com.qiyukf.unicorn.api.SavePowerConfig;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.testin.agent.TestinAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class BratalinApplication extends BaseApplication {
	/**
	 * Stays null until initApp runs, so in non-main processes the static setters below would throw
	 * NullPointerException.
	 */
	public static AppDomain appInfo;

	@Override
	public void onCreate() {
		super.onCreate();
		MLog.d("onCreate");
		// Other processes of the app skip every SDK setup step and never build appInfo.
		if (inMainProcess(this)) {
			//	下面的逻辑将启动和离开的监听仅注册在主进程，防止非本app其他进程运行
			if (!isDebug()) {
				MobclickAgent
						.setScenarioType(this,
								MobclickAgent.EScenarioType.E_UM_NORMAL);
			}
			String appKey = "YOUR_UNICORN_APP_KEY";
			Unicorn.init(this, appKey, options(), new MyUILImageLoader());
			requestUmeng();
			requestNet();
			requestImage();
			// Must run before the Testin init below, which reads appInfo's channel.
			initApp();
			JPushInterface.setDebugMode(isDebug());
			JPushInterface.init(this);
			TestinAgent.init(this, "YOUR_TESTIN_APP_KEY",appInfo.getChannel());
			MLog.d(JPushInterface.getRegistrationID(this));
		}
	}

	/**
	 * Notification taps open GoTalkingActivity; power saving uses a default SavePowerConfig.
	 */
	private YSFOptions options() {
		YSFOptions options = new YSFOptions();
		StatusBarNotificationConfig statusBarNotificationConfig = new StatusBarNotificationConfig();
		statusBarNotificationConfig.notificationEntrance = GoTalkingActivity.class;
		options.statusBarNotificationConfig = statusBarNotificationConfig;
		options.savePowerConfig = new SavePowerConfig();
		return options;
	}

	/**
	 * Preferences are cleared before initApp, so the rebuilt appInfo reads the emptied storage
	 * rather than the old session. The database is opened only around reset.
	 */
	public static void resetApp(Activity activity) {
		SharedPreferencesTool.clearEditor(activity);
		UMShareAPI.get(mContext).deleteOauth(activity, SHARE_MEDIA.SINA, null);
		UMShareAPI.get(mContext).deleteOauth(activity, SHARE_MEDIA.WEIXIN,
				null);
		UMShareAPI.get(mContext).deleteOauth(activity, SHARE_MEDIA.QQ, null);
		initApp();
		DBAction action = DBAction.getInstance(activity);
		action.open();
		action.reset();
		action.close();
	}

	/**
	 * Each call replaces appInfo with a new object, dropping carrier and uuid, which only
	 * initAppSecret sets.
	 */
	private static void initApp() {
		MLog.d("init", "initapp");
		appInfo = new AppDomain();
        appInfo.setH5version(SharedPreferencesTool.getH5VersionCode(mContext));
		String host = SharedPreferencesTool.getHost(mContext);
        // A null or empty stored host falls back to MHttp.DEFAULT_HOST.
        if (TextUtils.isEmpty(host)){
			host = MHttp.DEFAULT_HOST;
		}
		appInfo.setHost(host);
		appInfo.setChannel(AppUtils.getChannelCode(mContext,
				"DINGFENG_CHANNEL_VALUE"));
		appInfo.setHeight(AppUtils.getHeight(mContext));
		appInfo.setWidth(AppUtils.getWidth(mContext));
		appInfo.setAppVersion(AppUtils.getVersionCode(mContext) + "");
		appInfo.setToken(SharedPreferencesTool.getToken(mContext));
		appInfo.setLogin(SharedPreferencesTool.getLoginStatus(mContext));
		appInfo.setDeviceModel(Build.MODEL);
		appInfo.setMobileOs("android");
		appInfo.setMobileOsVersion(Build.VERSION.SDK_INT + "");
		// Height comes first, so height 1920 and width 1080 give "1920*1080".
		appInfo.setResolution(appInfo.getHeight() + "*" + appInfo.getWidth());
		appInfo.setAccount(SharedPreferencesTool.getAccount(mContext));
	}

	/**
	 * Requires appInfo to exist already, and must be called again after resetApp, because initApp
	 * discards these two values.
	 */
	public static void initAppSecret() {
		MLog.d("secret");
		appInfo.setCarrier(AppUtils.getSimOperatorInfo(mContext));
		appInfo.setUuid(AppUtils.getImei(mContext));
	}

	@Override
	public boolean isDebug() {
		return BuildConfig.DEBUG;
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	/**
	 * Like the other update methods, it persists the value before setting it in memory, so a later
	 * initApp reloads the same value.
	 */
	public static void updateToken(String token) {
		SharedPreferencesTool.setToken(mContext, token);
		appInfo.setToken(token);
	}

	public static void setLoginStatus(boolean status) {
		SharedPreferencesTool.setLoginStatus(mContext, status);
		appInfo.setLogin(status);
	}

	public static void updateH5Version(String version) {
		SharedPreferencesTool.setH5VersionCode(mContext, version);
		appInfo.setH5version(version);
	}

	public static void updateHost(String host) {
		SharedPreferencesTool.setHost(mContext, host);
		appInfo.setHost(host);
	}

	public static void updateAccount(String account) {
		SharedPreferencesTool.setAccount(mContext, account);
		appInfo.setAccount(account);
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs in attachBaseContext, so multidex is installed before onCreate.
		MultiDex.install(this);
	}
}
