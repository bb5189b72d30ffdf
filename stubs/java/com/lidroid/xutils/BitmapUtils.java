// Stands in for xUtils' BitmapUtils (com.lidroid.xutils), which no registry serves: loads an image
// URL over okhttp3, keeps it in memory and in its cache dir, and shows it on the main thread with
// the loading and failure images.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BitmapUtils {
	private static final LruCache<String, Bitmap> MEMORY = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
	private static final OkHttpClient CLIENT = new OkHttpClient();

	private final Context context;
	private final File cacheDir;
	private final Handler main = new Handler(Looper.getMainLooper());
	private Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
	private int loadingImage;
	private int failedImage;

	public BitmapUtils(Context context, String diskCachePath) {
		this.context = context.getApplicationContext();
		this.cacheDir = new File(diskCachePath);
	}

	public BitmapUtils configDefaultBitmapConfig(Bitmap.Config config) {
		bitmapConfig = config;
		return this;
	}

	public BitmapUtils configDefaultLoadingImage(int resId) {
		loadingImage = resId;
		return this;
	}

	public BitmapUtils configDefaultLoadFailedImage(int resId) {
		failedImage = resId;
		return this;
	}

	public <T extends View> void display(final T view, final String uri) {
		// The view's tag is overwritten with the uri so that a late result for a reused view is
		// dropped; xUtils tracks the pending load without taking the view's tag.
		view.setTag(uri);
		Bitmap cached = uri == null ? null : MEMORY.get(uri);
		if (cached != null) {
			show(view, new BitmapDrawable(context.getResources(), cached));
			return;
		}
		if (TextUtils.isEmpty(uri)) {
			showRes(view, failedImage);
			return;
		}
		showRes(view, loadingImage);
		POOL.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(uri);
				if (bitmap != null) MEMORY.put(uri, bitmap);
				main.post(new Runnable() {
					@Override
					public void run() {
						if (!uri.equals(view.getTag())) return;
						if (bitmap != null) show(view, new BitmapDrawable(context.getResources(), bitmap));
						else showRes(view, failedImage);
					}
				});
			}
		});
	}

	public void clearCache() {
		MEMORY.evictAll();
		File[] files = cacheDir.listFiles();
		if (files != null) {
			for (File f : files) f.delete();
		}
	}

	private Bitmap load(String uri) {
		try {
			File file = new File(cacheDir, md5(uri));
			if (!file.exists()) {
				// This disk cache grows without a size limit, whereas xUtils caps its disk cache.
				cacheDir.mkdirs();
				try (Response response = CLIENT.newCall(new Request.Builder().url(uri).build()).execute()) {
					if (!response.isSuccessful()) return null;
					File tmp = new File(cacheDir, file.getName() + ".tmp");
					try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(tmp)) {
						byte[] buf = new byte[8192];
						int len;
						while ((len = in.read(buf)) != -1) out.write(buf, 0, len);
					}
					tmp.renameTo(file);
				}
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = bitmapConfig;
			byte[] bytes = Files.readAllBytes(file.toPath());
			// The whole image is decoded at full size, whereas xUtils scales it down to the
			// display size by default.
			Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
			if (bitmap == null) file.delete();
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}

	private void showRes(View view, int resId) {
		if (resId > 0) show(view, context.getResources().getDrawable(resId));
	}

	private static void show(View view, Drawable drawable) {
		if (view instanceof ImageView) ((ImageView) view).setImageDrawable(drawable);
		else view.setBackground(drawable);
	}

	private static String md5(String s) throws Exception {
		return new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))).toString(16);
	}
}
