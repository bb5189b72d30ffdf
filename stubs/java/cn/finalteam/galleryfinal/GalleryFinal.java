package cn.finalteam.galleryfinal;

import android.content.Context;
import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

/**
 * Stands in for GalleryFinal's single-photo gallery and camera: PhotoActivity runs Android's own
 * picker or camera intent and answers the callback with the photo's file path. init(Context) must
 * run once (from the application) before either is opened.
 */
public class GalleryFinal {
	private static Context context;
	static OnHanlderResultCallback callback;

	public static void init(Context context) {
		GalleryFinal.context = context.getApplicationContext();
	}

	public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
		open(requestCode, false, callback);
	}

	public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
		open(requestCode, true, callback);
	}

	private static void open(int requestCode, boolean camera, OnHanlderResultCallback callback) {
		GalleryFinal.callback = callback;
		context.startActivity(new Intent(context, PhotoActivity.class)
				.putExtra(PhotoActivity.REQUEST_CODE, requestCode)
				.putExtra(PhotoActivity.CAMERA, camera)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	public interface OnHanlderResultCallback {
		void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

		void onHanlderFailure(int requestCode, String errorMsg);
	}
}
