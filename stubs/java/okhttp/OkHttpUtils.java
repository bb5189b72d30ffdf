// Stands in for the okhttp-utils helper (package okhttp), which no registry serves: the members the
// project calls, on okhttp3.
package okhttp;

import android.os.Handler;
import android.os.Looper;

import okhttp.builder.GetBuilder;
import okhttp.builder.OtherRequestBuilder;
import okhttp.builder.PostFormBuilder;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkHttpUtils {
	private static OkHttpUtils instance;
	private final OkHttpClient client;
	private final Handler delivery = new Handler(Looper.getMainLooper());

	private OkHttpUtils(OkHttpClient client) {
		this.client = client;
	}

	/**
	 * Replaces any earlier instance and keeps a null client, unlike okhttp-utils, which builds its
	 * instance only once and uses a new OkHttpClient for null.
	 */
	public static synchronized OkHttpUtils initClient(OkHttpClient client) {
		instance = new OkHttpUtils(client);
		return instance;
	}

	public static synchronized OkHttpUtils getInstance() {
		if (instance == null) {
			instance = new OkHttpUtils(new OkHttpClient());
		}
		return instance;
	}

	public OkHttpClient getOkHttpClient() {
		return client;
	}

	public Handler getDelivery() {
		return delivery;
	}

	public static GetBuilder get() {
		return new GetBuilder();
	}

	public static PostFormBuilder post() {
		return new PostFormBuilder();
	}

	public static OtherRequestBuilder put() {
		return new OtherRequestBuilder("PUT");
	}

	public static OtherRequestBuilder delete() {
		return new OtherRequestBuilder("DELETE");
	}

	public void cancelTag(Object tag) {
		if (tag == null) {
			return;
		}
		for (Call call : client.dispatcher().queuedCalls()) {
			if (tag.equals(call.request().tag())) call.cancel();
		}
		for (Call call : client.dispatcher().runningCalls()) {
			if (tag.equals(call.request().tag())) call.cancel();
		}
	}
}
