/*
 * Runs this package's LCOpenSDK classes and TorvavikClient against a loopback HttpServer whose
 * /openapi/ requests go to OpenApiHandler. A shared listener records player results and PTZ slide
 * begin and end as strings in results, which tests wait on or compare whole. View tests attach a
 * PlayWindow to a Robolectric activity and feed it synthetic touches, draining the main looper
 * before asserting.
 */
package com.prilevo;

import static com.bratalin.shangyou.ShopAppTestBase.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.mm.Common.ZipUtils;
import com.mm.uc.LCOpenSDK_EventListener;
import com.mm.uc.PlayWindow;
import com.sun.net.httpserver.HttpServer;
import com.torvavik.client.TorvavikClient;
import com.torvavik.client.LCOpenApi.DeviceList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import shopserver.OpenApiHandler;

@RunWith(RobolectricTestRunner.class)
public class VideoSdkTest {
	private final OpenApiHandler openApi = new OpenApiHandler();
	/**
	 * Vector is synchronized, so listener calls, which may come from other threads, and the test's
	 * reads don't race on the list.
	 */
	private final List<String> results = new Vector<String>();
	private HttpServer server;

	private final LCOpenSDK_EventListener listener = new LCOpenSDK_EventListener() {
		@Override
		public void onPlayerResult(int win, int code, int type) {
			// Recorded as window,code,type, e.g. 0,2001,99 for the playback error awaited below.
			results.add(win + "," + code + "," + type);
		}

		@Override
		public void onSlippingBegin(Direction dir) {
			results.add("begin " + dir);
		}

		@Override
		public void onSlippingEnd(Direction dir) {
			results.add("end " + dir);
		}
	};

	@Before
	public void setUp() throws Exception {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/openapi/", openApi);
		server.start();
		// Host and port only, no scheme. The host is static, so each setUp repoints it to its own
		// server's port.
		LCOpenSDK_Api.setHost("127.0.0.1:" + server.getAddress().getPort());
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	/**
	 * The container becomes the content of a set-up activity before initPlayWindow runs. The cast
	 * expects child 0 to be a PlayWindow and throws ClassCastException otherwise.
	 */
	private PlayWindow playWindow(LCOpenSDK_PlayWindow sdkWin) {
		FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
		Robolectric.buildActivity(Activity.class).setup().get().setContentView(container);
		sdkWin.initPlayWindow(RuntimeEnvironment.getApplication(), container);
		sdkWin.setWindowListener(listener);
		return (PlayWindow) container.getChildAt(0);
	}

	@Test
	public void deviceListComesFromTheOpenApi() throws Exception {
		DeviceList req = new DeviceList();
		req.data.token = "tk_13800000000";

		DeviceList.Response rsp = (DeviceList.Response) LCOpenSDK_Api.request(req, 5000);

		// These figures must match what OpenApiHandler answers for this token.
		assertEquals(200, rsp.getCode());
		assertEquals("0", rsp.getApiRetCode());
		assertEquals(3, rsp.data.devices.size());
		assertEquals("LC0A1B2C01", rsp.data.devices.get(0).deviceId);
		assertTrue(rsp.data.devices.get(0).channels.get(0).channelOnline);
	}

	@Test
	public void aGarbledAnswerIsAskedAgainAndASuccessLeavesNoErrorCode() throws Exception {
		AtomicBoolean garbled = new AtomicBoolean(true);
		server.removeContext("/openapi/");
		server.createContext("/openapi/", ex -> {
			// getAndSet(false) makes only the first request garbled: it gets a 200 with the five
			// bytes of busy!, which is not JSON. Every later request goes to the real handler.
			if (garbled.getAndSet(false)) {
				ex.sendResponseHeaders(200, 5);
				ex.getResponseBody().write("busy!".getBytes());
				ex.close();
			} else {
				openApi.handle(ex);
			}
		});
		TorvavikClient client = new TorvavikClient();
		client.setHost("127.0.0.1:" + server.getAddress().getPort());
		DeviceList.RequestData req = new DeviceList.RequestData();
		req.token = "tk_13800000000";

		DeviceList.ResponseData data = client.request(req, 5000);

		assertEquals(3, data.devices.size());
		// After the repeated request succeeds, the error code left by the garbled attempt is
		// expected to be 0.
		assertEquals(0, client.getErrorCode());
	}

	@Test
	public void openApiErrorOfPlaybackByTimeReachesTheListener() throws Exception {
		LCOpenSDK_PlayWindow sdkWin = new LCOpenSDK_PlayWindow();
		playWindow(sdkWin);

		sdkWin.playRtspPlaybackByUtcTime("tk_13800000000", "NO_SUCH_DEVICE", 0, 1714521600000L, 1714525200000L);

		waitUntil("the playback error", () -> results.contains("0,2001,99"));
	}

	@Test
	public void aTalkStoppedWhileItsAddressIsFetchedNeverStarts() throws Exception {
		LCOpenSDK_Talk.setListener(new LCOpenSDK_TalkerListener() {
			@Override
			public void onTalkPlayReady() {
				results.add("talking");
			}

			@Override
			public void onTalkResult(int type, int code) {
			}
		});

		LCOpenSDK_Talk.playTalk("tk_13800000000", "LC0A1B2C01");
		// The first talk is stopped before it can become ready, so only the second playTalk may
		// reach onTalkPlayReady.
		LCOpenSDK_Talk.stopTalk();
		LCOpenSDK_Talk.playTalk("tk_13800000000", "LC0A1B2C01");
		waitUntil("the second talk", () -> results.contains("talking"));
		// The wait and the looper drain give a late first talk time to report. That would add a
		// second "talking" and fail the equality check.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(Arrays.asList("talking"), results);
		LCOpenSDK_Talk.stopTalk();
	}

	@Test
	public void nestedArchiveEntriesUnpackAndAFailedUnpackIsTold() throws Exception {
		ZipUtils zip = new ZipUtils(RuntimeEnvironment.getApplication());
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream out = new ZipOutputStream(bytes)) {
			// There is no separate about.html/ entry, so unZip has to create about.html as a
			// folder to write logo.png.
			out.putNextEntry(new ZipEntry("about.html/logo.png"));
		}
		assertTrue(zip.unZip(new ByteArrayInputStream(bytes.toByteArray())));
		// about.html is now a folder, so the bundled page cannot be written
		assertFalse(zip.unzipByAsset("WebApp.zip"));
	}

	/**
	 * Makes a horizontal slide at y 180: DOWN at fromX, four MOVEs 10 ms apart, then endAction at
	 * toX after 50 ms. Each MOVE goes a quarter of the way, so from 300 to 100 they land at 250,
	 * 200, 150 and 100.
	 */
	private static void swipe(View v, float fromX, float toX, int endAction) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 180, 0));
		for (int i = 1; i <= 4; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 4, 180, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, endAction, toX, 180, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void ptzSwipeReportsItsDirectionAlsoAfterALongPress() {
		LCOpenSDK_PlayWindow sdkWin = new LCOpenSDK_PlayWindow();
		PlayWindow win = playWindow(sdkWin);
		sdkWin.enablePTZ();
		shadowOf(Looper.getMainLooper()).idle();

		swipe(win, 300, 100, MotionEvent.ACTION_UP);
		long t = SystemClock.uptimeMillis();
		win.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 180, 0));
		// Holding the DOWN for 600 ms of looper time passes Android's default long-press timeout.
		// The expected list still holds only the two slides, so the press reports nothing and the
		// right slide is still seen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		t = SystemClock.uptimeMillis();
		win.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 300, 180, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		swipe(win, 100, 300, MotionEvent.ACTION_UP);

		assertEquals(Arrays.asList("begin Left", "end Left", "begin Right", "end Right"), results);
	}

	@Test
	public void aSwipeAfterACancelledOneTakesItsOwnDirection() {
		LCOpenSDK_PlayWindow sdkWin = new LCOpenSDK_PlayWindow();
		PlayWindow win = playWindow(sdkWin);
		sdkWin.enablePTZ();
		shadowOf(Looper.getMainLooper()).idle();

		swipe(win, 300, 100, MotionEvent.ACTION_CANCEL);
		swipe(win, 100, 300, MotionEvent.ACTION_UP);

		// Only the second slide is checked, not what the cancelled one reported.
		assertTrue(results.toString(), results.contains("begin Right"));
	}
}
