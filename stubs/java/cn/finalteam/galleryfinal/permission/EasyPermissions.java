package cn.finalteam.galleryfinal.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stands in for GalleryFinal's bundled EasyPermissions: checks and requests runtime permissions
 * (showing the rationale first when Android asks for it) and, from the activity's
 * onRequestPermissionsResult, answers its PermissionCallbacks and runs its
 * {@link AfterPermissionGranted} method once all of a request is granted.
 */
public class EasyPermissions {

	public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
		void onPermissionsGranted(List<String> perms);

		void onPermissionsDenied(List<String> perms);
	}

	public static boolean hasPermissions(Context context, String... perms) {
		for (String perm : perms) {
			if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	/** object is the requesting Activity. */
	public static void requestPermissions(final Object object, String rationale, final int requestCode, final String... perms) {
		// This stub accepts only an Activity; the cast throws ClassCastException for a Fragment,
		// which the library's EasyPermissions also accepts as the requesting object.
		final Activity activity = (Activity) object;
		boolean showRationale = false;
		for (String perm : perms) {
			showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
		}
		if (!showRationale) {
			ActivityCompat.requestPermissions(activity, perms, requestCode);
			return;
		}
		new AlertDialog.Builder(activity).setMessage(rationale).setCancelable(false)
				.setPositiveButton(android.R.string.ok, (dialog, which) -> ActivityCompat.requestPermissions(activity, perms, requestCode))
				.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
					if (object instanceof PermissionCallbacks) {
						((PermissionCallbacks) object).onPermissionsDenied(Arrays.asList(perms));
					}
				})
				.show();
	}

	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object object) {
		List<String> granted = new ArrayList<>();
		List<String> denied = new ArrayList<>();
		for (int i = 0; i < permissions.length; i++) {
			(grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
		}
		if (object instanceof PermissionCallbacks) {
			if (!granted.isEmpty()) {
				((PermissionCallbacks) object).onPermissionsGranted(granted);
			}
			if (!denied.isEmpty()) {
				((PermissionCallbacks) object).onPermissionsDenied(denied);
			}
		}
		if (!granted.isEmpty() && denied.isEmpty()) {
			runAnnotatedMethods(object, requestCode);
		}
	}

	private static void runAnnotatedMethods(Object object, int requestCode) {
		for (Class<?> clazz = object.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
			for (Method method : clazz.getDeclaredMethods()) {
				AfterPermissionGranted annotation = method.getAnnotation(AfterPermissionGranted.class);
				if (annotation != null && annotation.value() == requestCode) {
					method.setAccessible(true);
					try {
						method.invoke(object);
					} catch (IllegalAccessException | InvocationTargetException e) {
						throw new RuntimeException(e);
					}
				}
			}
		}
	}
}
