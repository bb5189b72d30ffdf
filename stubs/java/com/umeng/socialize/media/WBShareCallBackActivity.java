package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stands in for Umeng share's Weibo share callback activity: with no Weibo app to answer, it closes
 * at once.
 */
public class WBShareCallBackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
