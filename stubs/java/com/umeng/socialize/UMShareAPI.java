package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for Umeng share's UMShareAPI (sign-in through QQ, WeChat and Weibo). No platform app is
 * here, so each platform's account is one made for this install (a random id kept in the
 * "umeng_socialize" preferences, name 用户 + its first six characters, no avatar or gender).
 * Answers come on the main thread: doOauthVerify gives onComplete(platform, 0, {uid}),
 * getPlatformInfo gives onComplete(platform, 2, profile) with the platform's own keys (QQ openid,
 * screen_name, profile_image_url, gender; WeChat unionid, nickname, headimgurl, sex; Sina "result",
 * a JSON string of idstr, screen_name, avatar_large, gender), deleteOauth gives
 * onComplete(platform, 1, {}) to a listener that is not null.
 */
public class UMShareAPI {
	private static UMShareAPI instance;
	private final SharedPreferences accounts;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private UMShareAPI(Context context) {
		accounts = context.getSharedPreferences("umeng_socialize", Context.MODE_PRIVATE);
	}

	public static synchronized UMShareAPI get(Context context) {
		if (instance == null) {
			instance = new UMShareAPI(context.getApplicationContext());
		}
		return instance;
	}

	public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
		Map<String, String> data = new HashMap<>();
		data.put("uid", uid(platform));
		answer(platform, 0, data, listener);
	}

	public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
		String uid = uid(platform);
		String name = "用户" + uid.substring(0, 6);
		Map<String, String> data = new HashMap<>();
		if (platform == SHARE_MEDIA.SINA) {
			Map<String, String> result = new HashMap<>();
			result.put("idstr", uid);
			result.put("screen_name", name);
			result.put("avatar_large", "");
			result.put("gender", "");
			data.put("result", JSON.toJSONString(result));
		} else if (platform == SHARE_MEDIA.WEIXIN) {
			data.put("unionid", uid);
			data.put("nickname", name);
			data.put("headimgurl", "");
			data.put("sex", "");
		} else {
			data.put("openid", uid);
			data.put("screen_name", name);
			data.put("profile_image_url", "");
			data.put("gender", "");
		}
		answer(platform, 2, data, listener);
	}

	public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
		if (listener != null) {
			answer(platform, 1, new HashMap<String, String>(), listener);
		}
	}

	/** No platform app returns here; nothing to hand on. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	private String uid(SHARE_MEDIA platform) {
		String uid = accounts.getString(platform.name(), null);
		if (uid == null) {
			uid = UUID.randomUUID().toString().replace("-", "");
			accounts.edit().putString(platform.name(), uid).apply();
		}
		return uid;
	}

	private void answer(final SHARE_MEDIA platform, final int action, final Map<String, String> data, final UMAuthListener listener) {
		handler.post(() -> listener.onComplete(platform, action, data));
	}
}
