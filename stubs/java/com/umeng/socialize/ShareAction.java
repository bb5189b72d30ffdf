package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stands in for Umeng share's ShareAction (one platform, text content): no platform app is here, so
 * share() records the share in the log (tag ShareAction) and reports onResult(platform) to the
 * callback on the main thread.
 */
public class ShareAction {
	private SHARE_MEDIA platform;
	private String title, text, targetUrl, imageUrl;
	private UMShareListener listener;

	public ShareAction(Activity activity) {
	}

	public ShareAction setPlatform(SHARE_MEDIA platform) {
		this.platform = platform;
		return this;
	}

	public ShareAction withTitle(String title) {
		this.title = title;
		return this;
	}

	public ShareAction withText(String text) {
		this.text = text;
		return this;
	}

	public ShareAction withTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
		return this;
	}

	public ShareAction withImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
		return this;
	}

	public ShareAction setCallback(UMShareListener listener) {
		this.listener = listener;
		return this;
	}

	public void share() {
		Log.d("ShareAction", platform + " " + title + " " + text + " " + targetUrl + " " + imageUrl);
		if (listener != null) {
			final UMShareListener callback = listener;
			final SHARE_MEDIA media = platform;
			new Handler(Looper.getMainLooper()).post(() -> callback.onResult(media));
		}
	}
}
