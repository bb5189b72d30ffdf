package com.umeng.comm.core.impl;

import android.content.Context;

import com.umeng.comm.core.CommunitySDK;

/**
 * Stands in for the Umeng community SDK's factory: one CommunitySDK for the app.
 */
public class CommunityFactory {
	private static final CommunitySDK SDK = new CommunitySDK();

	public static CommunitySDK getCommSDK(Context context) {
		return SDK;
	}
}
