package com.bratalin.shangyou;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelrelio.lib.sdk.tool.SharedPreferencesTool;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import shopserver.ShopServer;

/** What happens beside the app: calls to the server under the app's token, a server restart. */
public final class ShopCalls {
	private ShopCalls() {
	}

	/**
	 * SharedPreferencesTool keeps the preferences of the first application it saw, an earlier
	 * test's: the app state is rebuilt from this test's own preferences.
	 */
	public static void freshPreferences(ShopServer server) throws Exception {
		for (String name : new String[]{"editor", "sharedPreferences"}) {
			Field field = SharedPreferencesTool.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		}
		Method initApp = BratalinApplication.class.getDeclaredMethod("initApp");
		initApp.setAccessible(true);
		initApp.invoke(null);
		BratalinApplication.updateHost(server.getHost());
	}

	/** The data of the server's answer to rel, sent under the app's current token. */
	public static JSONObject call(ShopServer server, String rel, String... pairs) throws IOException {
		FormBody.Builder form = new FormBody.Builder();
		for (int i = 0; i < pairs.length; i += 2) {
			form.add(pairs[i], pairs[i + 1]);
		}
		Request request = new Request.Builder().url(server.getHost() + "?rel=" + rel)
				.header("token", BratalinApplication.appInfo.getToken()).post(form.build()).build();
		try (Response response = new OkHttpClient().newCall(request).execute()) {
			return JSON.parseObject(response.body().string()).getJSONObject("data");
		}
	}

	/** A new server on the same port: it knows none of the old tokens. */
	public static ShopServer restart(ShopServer server) {
		int port = server.getPort();
		server.stop();
		return ShopServer.start(port);
	}
}
