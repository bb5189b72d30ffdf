package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

/**
 * Stands in for Qiyu's image loader listener.
 */
public interface ImageLoaderListener {
	void onLoadComplete(Bitmap bitmap);

	void onLoadFailed(Throwable e);
}
