package com.bratalin.shangyou.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bratalin.shangyou.BratalinApplication;
import com.bratalin.shangyou.R;
import com.bratalin.shangyou.ShopAppTestBase;
import com.bratalin.shangyou.event.CloseLoginActivityEvent;
import com.bratalin.shangyou.event.RefreshMainEvent;
import com.bratalin.shangyou.ui.login.LoginActivity;
import com.bratalin.shangyou.ui.main.MainActivity;
import com.pelrelio.lib.sdk.domain.ActionDomain;
import com.pelrelio.lib.sdk.tool.IntentTool;
import com.pelrelio.lib.sdk.ui.PictureActivity;
import com.pelrelio.lib.sdk.utils.PathUtil;
import com.pelrelio.lib.sdk.widgets.extwebview.BridgeWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.PhotoActivity;

public class ExtWebDetailActivityTest extends ShopAppTestBase {
	private final Application app = RuntimeEnvironment.getApplication();
	private final List<Object> events = new ArrayList<>();
	/**
	 * Reassigned by every open. view, title and toPage always read the latest activity.
	 */
	private ExtWebDetailActivity web;

	@Test
	public void homeOpensALocalPageFromTheUnpackedH5FolderThatSetsTitleAndCloses() {
		MainActivity main = startApp();
		waitUntil("the home navigation", () -> texts(main.getWindow().getDecorView()).contains("新品上架"));
		tap(main.getWindow().getDecorView(), "新品上架");
		web = follow(main, ExtWebDetailActivity.class);
		String url = shadowOf(view()).getLastLoadedUrl();
		// A relative href is resolved against PathUtil.CACHE_H5 as a file URL, and the file must
		// really exist there.
		assertEquals("file://" + PathUtil.CACHE_H5 + "/article.html?title=新品上架", url);
		assertTrue(new File(PathUtil.CACHE_H5, "article.html").isFile());
		assertEquals("新品上架", title());

		View content = (View) view().getParent();
		// The content stays invisible until onPageFinished, which injects the bridge script and
		// then shows it.
		assertEquals(View.INVISIBLE, content.getVisibility());
		shadowOf(view()).getWebViewClient().onPageFinished(view(), url);
		assertTrue(shadowOf(view()).getLastEvaluatedJavascript().contains("window.WebViewJavascriptBridge ="));
		assertEquals(View.VISIBLE, content.getVisibility());
		page(js("js.setTitle", "新品上架 · 详情"), null);
		assertEquals("新品上架 · 详情", title());
		page(js("js.statistics", "新品上架 · 详情"), null);
		// The statistics call reaches the server in the background, so the test polls the MLog
		// output for its success line.
		waitUntil("the server to count the page", () -> ShadowLog.getLogsForTag("MLog").stream()
				.anyMatch(log -> log.msg.equals("统计新品上架 · 详情成功")));
		page(js("js.refresh", url + "&page=2"), null);
		assertEquals(url + "&page=2", shadowOf(view()).getLastLoadedUrl());
		page(js("js.closeOk", ""), null);
		// js.closeOk sets RESULT_OK before finishing, so the opener can react to it.
		assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
		assertTrue(web.isFinishing());
	}

	@Test
	public void remotePagesLoadFromTheServerAndNotitlePagesHaveNoToolbar() throws Exception {
		// The server host ends in /apphandler.ashx. Swapping that suffix gives the address of a
		// page the same server serves.
		String href = server.getHost().replace("/apphandler.ashx", "/h5/register.html");
		web = open("app.pt.html5", href);
		assertEquals(href, shadowOf(view()).getLastLoadedUrl());
		assertTrue(fetch(href).contains("<script src=\"shop.js\">"));
		assertTrue(toolbarShown());

		web = open("app.pt.html5.notitle", href);
		assertEquals(href, shadowOf(view()).getLastLoadedUrl());
		assertFalse(toolbarShown());
		// A native notitle page still resolves its href against the H5 cache, while hiding the
		// toolbar.
		web = open("app.pt.native.html5.notitle", "about.html");
		assertEquals("file://" + PathUtil.CACHE_H5 + "/about.html", shadowOf(view()).getLastLoadedUrl());
		assertFalse(toolbarShown());
	}

	@Test
	public void dialogsAndToastsAnswerThePage() {
		web = open("app.pt.native.html5", "article.html");
		page(js("js.toast", "已收藏"), null);
		assertEquals("已收藏", toast());
		page(js("js.showLoading", "正在提交"), null);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		page(js("js.hideLoading", ""), null);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// The js.dialog data is a JSON array of buttons. Here the first entry becomes the positive
		// button and the second the negative one.
		JSONObject dialog = js("js.dialog", "[{\"title\":\"确定\",\"rel\":\"ok\"},{\"title\":\"取消\",\"rel\":\"cancel\"}]")
				.fluentPut("title", "提示").fluentPut("content", "确认提交订单？");
		page(dialog, null);
		AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("取消", shown.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		click(shown.getButton(AlertDialog.BUTTON_POSITIVE));
		// The pressed button's own JSON object is sent back as the "data" of the next message to
		// the page.
		assertEquals(JSON.parseObject("{\"title\":\"确定\",\"rel\":\"ok\"}"), JSON.parseObject(toPage().getString("data")));

		// The call permission is granted first, so confirming the dialog starts ACTION_CALL
		// straight away.
		shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
		page(js("js.call", "{\"mobile\":\"4008001234\"}"), null);
		AlertDialog call = (AlertDialog) ShadowDialog.getLatestDialog();
		click(call.getButton(AlertDialog.BUTTON_POSITIVE));
		Intent dial = shadowOf(web).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:4008001234", dial.getDataString());
	}

	@Test
	public void callbacksCarryTheTokenTheLocationAndThePickedDate() {
		startApp();
		web = open("app.pt.native.html5", "article.html");
		// A callbackId makes the app answer with responseId set to that id and responseData
		// holding a JSON string.
		page(js("js.getHeaders", ""), "cb_headers");
		assertEquals(BratalinApplication.appInfo.getToken(), reply("cb_headers").getString("Token"));

		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(31.25);
		fix.setLongitude(121.5);
		fix.setTime(System.currentTimeMillis());
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		page(js("js.getLocation", ""), "cb_fix");
		// The location answer arrives asynchronously, so the test polls until a reply for cb_fix
		// has been evaluated.
		waitUntil("the location fix", () -> "cb_fix".equals(toPage().getString("responseId")));
		assertEquals("31.25", reply("cb_fix").getString("latitude"));
		// The last known latitude changes to 0, but the second answer is still 31.25, so a later
		// request returns the first fix instead of reading again.
		fix.setLatitude(0);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		page(js("js.getLocation", ""), "cb_cached");
		assertEquals("31.25", reply("cb_cached").getString("latitude"));

		page(js("js.datePicker", ""), "cb_date");
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog months are zero-based: updateDate(2012, 4, 9) is returned to the page
		// as "2012-05-09".
		picker.updateDate(2012, 4, 9);
		click(picker.getButton(DatePickerDialog.BUTTON_POSITIVE));
		assertEquals("2012-05-09", toPage().getString("responseData"));

		// Headers carry the token for a page on the server's own host. For a page on a foreign
		// host the app evaluates nothing at all, so the last script stays null.
		web = open("app.pt.html5", server.getHost().replace("/apphandler.ashx", "/h5/register.html"));
		page(js("js.getHeaders", ""), "cb_server");
		assertEquals(BratalinApplication.appInfo.getToken(), reply("cb_server").getString("Token"));
		web = open("app.pt.html5", "http://news.example/article.html");
		page(js("js.getHeaders", ""), "cb_other");
		assertNull(shadowOf(view()).getLastEvaluatedJavascript());
	}

	@Test
	public void appRelsOpenPagesLoginMainAndThePictureViewer() {
		web = open("app.pt.native.html5", "article.html");
		page(js("app.pt.native.html5", "{\"href\":\"article.html?title=会员日\",\"text\":\"会员日\"}"), null);
		Intent next = shadowOf(web).getNextStartedActivity();
		ActionDomain action = (ActionDomain) next.getSerializableExtra(IntentTool.ACTIONDOMAIN);
		assertEquals("article.html?title=会员日", action.getHref());
		assertEquals("app.pt.native.html5", action.getRel());
		// A RESULT_OK from the child page makes the web view reload exactly once.
		shadowOf(web).receiveResult(next, Activity.RESULT_OK, null);
		assertEquals(1, shadowOf(view()).getReloadInvocations());

		String picture = server.getHost().replace("/apphandler.ashx", "/img/ef5350.png");
		page(js("js.scanImage", picture), null);
		PictureActivity viewer = follow(web, PictureActivity.class);
		assertEquals(picture, viewer.getIntent().getStringExtra("url"));
		ImageView photo = viewer.findViewById(com.pelrelio.lib.R.id.img);
		waitUntil("the picture", () -> photo.getDrawable() instanceof BitmapDrawable);

		// app.pt.login passes its data on as the "tel" extra of LoginActivity and closes this
		// page.
		page(js("app.pt.login", "13800000000"), null);
		next = shadowOf(web).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("13800000000", next.getStringExtra("tel"));
		assertTrue(web.isFinishing());

		web = open("app.pt.native.html5", "article.html");
		page(js("app.pt.main", ""), null);
		assertEquals(MainActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
		assertTrue(web.isFinishing());
	}

	@Test
	public void eventsRefreshTheHomeAndTheUser() {
		EventBus.getDefault().register(this);
		web = open("app.pt.native.html5", "article.html");
		page(js("event.refreshHome", ""), null);
		page(js("event.refreshUser", ""), null);
		// EventBus's default thread mode delivers during post, so all events are recorded by the
		// time page returns. Expected order: -1 from refreshHome, then 4 and a
		// CloseLoginActivityEvent from refreshUser.
		assertEquals(3, events.size());
		assertEquals(-1, (int) ((RefreshMainEvent) events.get(0)).getData());
		assertEquals(4, (int) ((RefreshMainEvent) events.get(1)).getData());
		assertTrue(events.get(2) instanceof CloseLoginActivityEvent);
	}

	@Subscribe
	public void onRefresh(RefreshMainEvent event) {
		events.add(event);
	}

	@Subscribe
	public void onCloseLogin(CloseLoginActivityEvent event) {
		events.add(event);
	}

	@Test
	public void aPickedPhotoIsUploadedAndItsAddressSentToThePage() throws Exception {
		startApp();
		web = open("app.pt.native.html5", "article.html");
		// With checkActivities on, a start fails unless some activity resolves it, so the camera
		// and photo intents must target declared activities.
		shadowOf(app).checkActivities(true);
		page(js("js.camera", ""), null);
		assertTrue(shadowOf(app).getNextStartedActivity().getBooleanExtra("camera", false));

		page(js("js.selectPhoto", ""), null);
		Intent pick = shadowOf(app).getNextStartedActivity();
		// Switched off so that the gallery's GET_CONTENT intent can start without any installed
		// app to resolve it.
		shadowOf(app).checkActivities(false); // the device's own gallery
		PhotoActivity gallery = start(PhotoActivity.class, pick);
		Intent content = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
		File photo = new File(app.getCacheDir(), "shelf.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			// An 8×8 PNG in the cache directory stands in as the file the user picked.
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(gallery).receiveResult(content, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		waitUntil("the upload", () -> String.valueOf(shadowOf(view()).getLastEvaluatedJavascript()).contains("web.photo"));
		// The message data is itself JSON whose "data" is an array of uploaded URLs. One photo
		// gives one URL, and the server must serve it.
		JSONArray urls = JSON.parseArray(JSON.parseObject(toPage().getString("data")).getString("data"));
		assertEquals(1, urls.size());
		assertTrue(fetch(urls.getString(0)).length() > 0);
	}

	@Test
	public void shareAndTheMenuShareThePageOnAChosenPlatform() {
		web = open("app.pt.native.html5", "article.html");
		String share = "{\"title\":\"开业大促\",\"content\":\"全场五折\",\"url\":\"http://127.0.0.1/h5/article.html\",\"image\":\"\"}";
		page(js("js.menu", share), null);
		page(js("js.setTitle", "开业大促"), null);
		web.findViewById(R.id.iv_right).performClick();
		ListView platforms = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
		// The share dialog lists six platforms, and position 2 is the one logged as WEIXIN.
		assertEquals(6, platforms.getAdapter().getCount());
		platforms.performItemClick(null, 2, 2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("分享成功", toast());
		// The log line joins platform, title, content, URL and image with spaces. The image here
		// is empty, which leaves the trailing space.
		assertEquals("WEIXIN 开业大促 全场五折 http://127.0.0.1/h5/article.html ", ShadowLog.getLogsForTag("ShareAction").get(0).msg);

		// js.share opens the same platform chooser that the menu button opens.
		page(js("js.share", share), null);
		assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class));
	}

	// ---- the page side, as WebViewJavascriptBridge.js and shop.js send and receive

	private static JSONObject js(String rel, String data) {
		// An ordered JSONObject keeps "rel" before "data" in the serialized text.
		return new JSONObject(true).fluentPut("rel", rel).fluentPut("data", data);
	}

	/** Loads the bridge URL that WebViewJavascriptBridge.send(JSON.stringify(message), callback) loads. */
	private void page(JSONObject message, String callbackId) {
		JSONObject frame = new JSONObject(true).fluentPut("data", message.toJSONString());
		if (callbackId != null) {
			frame.put("callbackId", callbackId);
		}
		// The client must consume the bridge URL; returning false would let the WebView try to
		// load it.
		assertTrue(shadowOf(view()).getWebViewClient().shouldOverrideUrlLoading(view(),
				"bridge://message/" + Uri.encode(frame.toJSONString())));
	}

	/** The last message the app handed to WebViewJavascriptBridge._handleMessageFromNative. */
	private JSONObject toPage() {
		String script = shadowOf(view()).getLastEvaluatedJavascript();
		assertNotNull(script);
		// Takes the single argument between the first '(' and the last ')' of the evaluated call,
		// for example {…} out of _handleMessageFromNative({…}).
		return JSON.parseObject(script.substring(script.indexOf('(') + 1, script.lastIndexOf(')')));
	}

	private JSONObject reply(String callbackId) {
		JSONObject message = toPage();
		// Fails if the last message answers a different callback, then parses the inner
		// responseData string.
		assertEquals(callbackId, message.getString("responseId"));
		return JSON.parseObject(message.getString("responseData"));
	}

	private ExtWebDetailActivity open(String rel, String href) {
		return start(ExtWebDetailActivity.class, new Intent(app, ExtWebDetailActivity.class)
				.putExtra(IntentTool.ACTIONDOMAIN, new ActionDomain(rel, href, "商友", "get")));
	}

	private BridgeWebView view() {
		return web.findViewById(R.id.webview_content);
	}

	private String title() {
		return ((TextView) web.findViewById(R.id.tv_title_info)).getText().toString();
	}

	/**
	 * Walks up from the title view through its parents and reports hidden if any of them is not
	 * VISIBLE, so hiding any enclosing bar counts.
	 */
	private boolean toolbarShown() {
		View v = web.findViewById(R.id.tv_title_info);
		for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			if (v.getVisibility() != View.VISIBLE) {
				return false;
			}
		}
		return true;
	}

	/** A tap; a dialog button hands its click on through the main looper. */
	private static void click(View v) {
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String fetch(String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// Any status other than 200 fails the test. The body is read whole and decoded as UTF-8.
		assertEquals(200, connection.getResponseCode());
		try (InputStream in = connection.getInputStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}
}
