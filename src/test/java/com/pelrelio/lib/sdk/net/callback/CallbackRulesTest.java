/*
 * Sends requests through Http.get and Http.post to a loopback HttpServer and checks which callback
 * method ran. Each request gets an anonymous callback that copies what it receives into
 * one-element arrays. awaitFinish blocks until onFinish runs and then rearms it, so one test can
 * send several requests in turn. Every path answers status 200, so the cases differ only by their
 * body.
 */
package com.pelrelio.lib.sdk.net.callback;

import static com.bratalin.shangyou.ShopAppTestBase.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelrelio.lib.sdk.event.TokenOutEvent;
import com.pelrelio.lib.sdk.net.Http;
import com.pelrelio.lib.sdk.net.exception.ParseException;
import com.pelrelio.lib.sdk.net.exception.ServerException;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The envelope rules of ObjectCallback, StringCallback and ListCallback, through Http and okhttp
 * against a local server whose path names the body it answers.
 */
@RunWith(RobolectricTestRunner.class)
public class CallbackRulesTest {
	private HttpServer server;
	private String base;
	private int tokenEvents;
	/**
	 * Only finished is reset between requests; result and error keep their values. A test
	 * therefore clears error[0] before reusing it, and a final null check covers every request
	 * sent before it.
	 */
	private final Object[] result = new Object[1];
	private final Exception[] error = new Exception[1];
	private final boolean[] finished = new boolean[1];

	public static class Item {
		public String name;
	}

	@Before
	public void setUp() throws Exception {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			// Only the exact paths /data, /error and /token get a JSON envelope; any other path,
			// such as /html, gets HTML. The request method is not looked at, so GET and POST
			// answer alike.
			String body = path.equals("/data") ? "{\"sysStatus\":0,\"apiStatus\":0,\"info\":\"\",\"data\":{\"name\":\"茶\"}}"
					: path.equals("/error") ? "{\"sysStatus\":0,\"apiStatus\":1,\"info\":\"库存不足\",\"data\":null}"
					: path.equals("/token") ? "{\"sysStatus\":2,\"apiStatus\":0,\"info\":\"token过期\",\"data\":null}"
					: "<html>busy</html>";
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			// The length is the UTF-8 byte count, not the char count: each Chinese character here
			// takes three bytes.
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		// The default EventBus is process-wide; without the unregister in tearDown, each finished
		// test's instance would stay subscribed.
		EventBus.getDefault().register(this);
	}

	@After
	public void tearDown() {
		EventBus.getDefault().unregister(this);
		server.stop(0);
	}

	@Subscribe
	public void onTokenOut(TokenOutEvent event) {
		tokenEvents++;
	}

	private <T> ObjectCallback<T> objectCallback(Class<T> clazz) {
		return new ObjectCallback<T>(clazz) {
			@Override
			public void onSuccess(T response) {
				result[0] = response;
			}

			@Override
			public void onError(Exception e) {
				error[0] = e;
			}

			@Override
			public void onFinish() {
				finished[0] = true;
			}
		};
	}

	private StringCallback stringCallback() {
		return new StringCallback() {
			@Override
			public void onSuccess(String response) {
				result[0] = response;
			}

			@Override
			public void onError(Exception e) {
				error[0] = e;
			}

			@Override
			public void onFinish() {
				finished[0] = true;
			}
		};
	}

	private ListCallback<Item> listCallback() {
		return new ListCallback<Item>(Item.class) {
			@Override
			public void onSuccess(List<Item> response) {
				result[0] = response;
			}

			@Override
			public void onError(Exception e) {
				error[0] = e;
			}

			@Override
			public void onFinish() {
				finished[0] = true;
			}
		};
	}

	/**
	 * Without the reset, the next awaitFinish in the same test would return at once, before its
	 * own response arrived.
	 */
	private void awaitFinish() {
		waitUntil("onFinish", () -> finished[0]);
		finished[0] = false;
	}

	@Test
	public void dataReachesObjectCallbackParsedAndStringCallbackRaw() throws Exception {
		Http.get("tag", base + "/data", null, null, objectCallback(Item.class));
		awaitFinish();
		assertEquals("茶", ((Item) result[0]).name);

		Http.post("tag", base + "/data", null, null, stringCallback());
		awaitFinish();
		// StringCallback is expected to get only the data member as raw JSON text, not the whole
		// envelope.
		assertEquals("{\"name\":\"茶\"}", result[0]);
		assertNull(error[0]);
	}

	@Test
	public void apiErrorIsServerExceptionWithTheServersInfo() throws Exception {
		Http.get("tag", base + "/error", null, null, stringCallback());
		awaitFinish();
		assertTrue(error[0] instanceof ServerException);
		assertEquals("库存不足", error[0].getMessage());
		assertNull(result[0]);

		error[0] = null;
		Http.get("tag", base + "/error", null, null, listCallback());
		awaitFinish();
		assertTrue(error[0] instanceof ServerException);
		assertEquals("库存不足", error[0].getMessage());
		assertNull(result[0]);
	}

	@Test
	public void expiredTokenPostsTokenOutEventInsteadOfAnError() throws Exception {
		// One TokenOutEvent is expected per response. Checking the count right after awaitFinish
		// needs the event to be delivered before onFinish has run.
		Http.get("tag", base + "/token", null, null, objectCallback(Item.class));
		awaitFinish();
		assertEquals(1, tokenEvents);

		Http.get("tag", base + "/token", null, null, listCallback());
		awaitFinish();
		assertEquals(2, tokenEvents);
		assertNull(error[0]);
		assertNull(result[0]);
	}

	@Test
	public void unparsableBodyIsParseException() throws Exception {
		Http.get("tag", base + "/html", null, null, objectCallback(Item.class));
		awaitFinish();
		assertTrue(error[0] instanceof ParseException);
		// A fixed message, not the parser's own, is expected for this HTML body.
		assertEquals("数据出错", error[0].getMessage());
	}
}
