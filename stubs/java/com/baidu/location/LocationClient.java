package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for Baidu location's LocationClient on Android's LocationManager: start() reports the
 * newest last known location of the enabled providers once to every registered listener, on the
 * main thread (latitude and longitude 0 when none is known or location permission is missing);
 * stop() drops a report not yet delivered.
 */
public class LocationClient {
	private final LocationManager manager;
	private final List<BDLocationListener> listeners = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public LocationClient(Context context) {
		manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		Location newest = null;
		try {
			for (String provider : manager.getProviders(true)) {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null && (newest == null || location.getTime() > newest.getTime())) {
					newest = location;
				}
			}
		} catch (SecurityException e) {
			newest = null;
		}
		final BDLocation location = newest == null ? new BDLocation(0, 0)
				: new BDLocation(newest.getLatitude(), newest.getLongitude());
		handler.post(() -> {
			for (BDLocationListener listener : new ArrayList<>(listeners)) {
				listener.onReceiveLocation(location);
			}
		});
	}

	public void stop() {
		handler.removeCallbacksAndMessages(null);
	}
}
