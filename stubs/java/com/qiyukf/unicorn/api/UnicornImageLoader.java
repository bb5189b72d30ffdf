package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

/**
 * Stands in for Qiyu's image loader hook, which the app implements: loadImageSync returns the
 * image at uri scaled to width x height (null if not at hand), loadImage loads it in the
 * background and answers the listener.
 */
public interface UnicornImageLoader {
	Bitmap loadImageSync(String uri, int width, int height);

	void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
