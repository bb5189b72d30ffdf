package com.umeng.comm.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.nets.Response;
import com.umeng.comm.core.nets.responses.PortraitUploadResponse;

/**
 * Stands in for the Umeng community SDK. No community server is here: the self-account login
 * answers onStart() and then onComplete(0, user) on the main thread, portrait and profile updates
 * answer as done, and openCommunity records the opening in the log (tag CommunitySDK); no
 * community screen exists.
 */
public class CommunitySDK {
	private static final String TAG = "CommunitySDK";
	private final Handler handler = new Handler(Looper.getMainLooper());

	public void loginToUmengServerBySelfAccount(Context context, final CommUser user, final LoginListener listener) {
		listener.onStart();
		handler.post(() -> listener.onComplete(0, user));
	}

	public void updateUserProtrait(String url, final Listeners.SimpleFetchListener<PortraitUploadResponse> listener) {
		handler.post(() -> listener.onComplete(new PortraitUploadResponse()));
	}

	public void updateUserProfile(CommUser user, final Listeners.CommListener listener) {
		listener.onStart();
		handler.post(() -> listener.onComplete(new Response()));
	}

	public void openCommunity(Context context) {
		Log.d(TAG, "open community");
	}
}
