/*
 * Opens the live camera list from the home page and checks it against the local server's cameras.
 * It covers playing a tapped camera, turning it with a swipe on the picture, and the error toast
 * shown for an offline camera. Playback state and the rtsp address are read from the PlayWindow
 * placed in fl_live_window. PTZ commands are read back from the server's open-API record.
 */
package com.bratalin.shangyou.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratalin.shangyou.ShopAppTestBase;
import com.bratalin.shangyou.R;
import com.bratalin.shangyou.ui.main.HomeFragment;
import com.bratalin.shangyou.ui.main.MainActivity;
import com.google.gson.JsonObject;
import com.mm.uc.PlayWindow;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class LiveListActivityTest extends ShopAppTestBase {

	private LiveListActivity openLive() {
		MainActivity main = startApp();
		tap(fragment(main, HomeFragment.class).getView(), "门店直播");
		LiveListActivity live = follow(main, LiveListActivity.class);
		// The list is ready once the last camera, 仓库, is shown.
		waitUntil("the cameras", () -> find(live.getWindow().getDecorView(), "仓库") != null);
		return live;
	}

	private static PlayWindow window(LiveListActivity live) {
		// The player is taken to be the first child of the live window container.
		return (PlayWindow) ((ViewGroup) live.findViewById(R.id.fl_live_window)).getChildAt(0);
	}

	@Test
	public void liveListsTheServersCamerasAndPlaysATappedOne() {
		LiveListActivity live = openLive();
		View page = live.getWindow().getDecorView();
		assertTrue(texts(page).containsAll(List.of("门店直播", "门店大厅", "收银台", "仓库")));

		tap(page, "门店大厅");
		PlayWindow win = window(live);
		waitUntil("the stream", () -> win.isStreamPlayed(0));
		String camera = win.getPlayerComponent().getCamera(0);
		// The camera JSON of window 0 must carry the rtsp URL for that device; no toast means no
		// play error occurred.
		assertTrue(camera, camera.contains("\"rtspURL\":\"rtsp://127.0.0.1/LC0A1B2C01/real/0/0\""));
		assertNull(ShadowToast.getLatestToast());
		assertEquals("门店大厅", ((TextView) live.findViewById(R.id.tv_live_name)).getText().toString());
	}

	@Test
	public void aSwipeOnThePictureTurnsTheCamera() {
		LiveListActivity live = openLive();
		tap(live.getWindow().getDecorView(), "门店大厅");
		PlayWindow win = window(live);
		waitUntil("the stream", () -> win.isStreamPlayed(0));

		// A leftward drag: down at x 300, four moves of 50 px each to x 100, then up, all at y 180
		// within 50 ms.
		long t = SystemClock.uptimeMillis();
		win.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 180, 0));
		for (int i = 1; i <= 4; i++) {
			win.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 300 - 50 * i, 180, 0));
		}
		win.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 180, 0));
		shadowOf(Looper.getMainLooper()).idle();

		// The drag must produce exactly two commands for the device: a move with h -1, then a
		// stop.
		waitUntil("the PTZ commands", () -> server.getOpenApi().ptzCommands().size() == 2);
		List<JsonObject> sent = server.getOpenApi().ptzCommands();
		assertEquals("move", sent.get(0).get("operation").getAsString());
		assertEquals(-1, sent.get(0).get("h").getAsInt());
		assertEquals("LC0A1B2C01", sent.get(0).get("deviceId").getAsString());
		assertEquals("stop", sent.get(1).get("operation").getAsString());
	}

	@Test
	public void anOfflineCameraTellsItsError() {
		LiveListActivity live = openLive();
		// This camera is reported offline by the server, so playing it ends in a toast carrying
		// the error code, 2002.
		tap(live.getWindow().getDecorView(), "仓库");
		waitUntil("the error", () -> ShadowToast.getLatestToast() != null);
		assertEquals("播放失败: 2002", toast());
	}
}
