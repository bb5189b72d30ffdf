package com.bratalin.shangyou;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import shopserver.ShopServer;

/** What happens beside the app: calls to the server under the app's token, a server restart. */
public final class ShopCalls {
	private ShopCalls() {
	}

	/** The data of the server's answer to rel, sent under the app's current token. */
	public static JSONObject call(ShopServer server, String rel, String... pairs) throws IOException {
		FormBody.Builder form = new FormBody.Builder();
		// Pairs alternate name and value; an odd count throws on the last name.
		for (int i = 0; i < pairs.length; i += 2) {
			form.add(pairs[i], pairs[i + 1]);
		}
		Request request = new Request.Builder().url(server.getHost() + "?rel=" + rel)
				.header("token", BratalinApplication.appInfo.getToken()).post(form.build()).build();
		try (Response response = new OkHttpClient().newCall(request).execute()) {
			// The "data" object of the answer, or null when it has none.
			return JSON.parseObject(response.body().string()).getJSONObject("data");
		}
	}

	/** A new server on the same port: it knows none of the old tokens. */
	public static ShopServer restart(ShopServer server) {
		// The same port keeps the app's host setting pointing at the new server.
		int port = server.getPort();
		server.stop();
		return ShopServer.start(port);
	}
}
