package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

/**
 * Part of the GalleryFinal stand-in: starts Android's image picker (ACTION_GET_CONTENT) or camera
 * (ACTION_IMAGE_CAPTURE into a new MediaStore entry), copies the photo into the cache directory and
 * hands its path to GalleryFinal's pending callback.
 */
public class PhotoActivity extends Activity {
	static final String REQUEST_CODE = "requestCode";
	static final String CAMERA = "camera";
	private Uri output;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			output = savedInstanceState.getParcelable("output");
			return;
		}
		Intent intent;
		if (getIntent().getBooleanExtra(CAMERA, false)) {
			output = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output);
		} else {
			intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
		}
		try {
			startActivityForResult(intent, 1);
		} catch (RuntimeException e) {
			done(null, e.toString());
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("output", output);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK) {
			if (output != null) {
				getContentResolver().delete(output, null, null);
			}
			done(null, "取消");
			return;
		}
		Uri uri = output != null ? output : data == null ? null : data.getData();
		done(uri == null ? null : copy(uri), "无法读取图片");
	}

	private void done(String path, String error) {
		GalleryFinal.OnHanlderResultCallback callback = GalleryFinal.callback;
		GalleryFinal.callback = null;
		int requestCode = getIntent().getIntExtra(REQUEST_CODE, 0);
		if (callback != null) {
			if (path != null) {
				callback.onHanlderSuccess(requestCode, Collections.singletonList(new PhotoInfo(path)));
			} else {
				callback.onHanlderFailure(requestCode, error);
			}
		}
		finish();
	}

	private String copy(Uri uri) {
		File file = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
		try (InputStream in = getContentResolver().openInputStream(uri);
				OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			return file.getPath();
		} catch (IOException | RuntimeException e) {
			return null;
		}
	}
}
