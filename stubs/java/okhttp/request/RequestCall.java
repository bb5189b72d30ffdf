// Stands in for the okhttp-utils helper (package okhttp), which no registry serves: runs a request
// on okhttp3 and hands the callback its result on the main looper.
package okhttp.request;

import java.io.IOException;

import okhttp.OkHttpUtils;
import okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
	/**
	 * Every callback gets id 0; okhttp-utils passes the builder's id.
	 */
	private static final int ID = 0;
	private final Request request;

	public RequestCall(Request request) {
		this.request = request;
	}

	/**
	 * Calls no onBefore first, unlike okhttp-utils, whose execute calls the callback's onBefore
	 * before enqueueing.
	 */
	public void execute(final Callback callback) {
		final OkHttpUtils utils = OkHttpUtils.getInstance();
		utils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				fail(utils, call, e, callback);
			}

			@Override
			public void onResponse(final Call call, Response response) {
				try {
					if (call.isCanceled()) {
						fail(utils, call, new IOException("Canceled"), callback);
					} else if (!response.isSuccessful()) {
						fail(utils, call, new IOException("HTTP " + response.code()), callback);
					} else {
						final Object result = callback.parseNetworkResponse(response, ID);
						utils.getDelivery().post(new Runnable() {
							@Override
							public void run() {
								try {
									callback.onResponse(result, ID);
								} finally {
									callback.onAfter(ID);
								}
							}
						});
					}
				} catch (Exception e) {
					fail(utils, call, e, callback);
				} finally {
					response.close();
				}
			}
		});
	}

	private static void fail(OkHttpUtils utils, final Call call, final Exception e, final Callback callback) {
		utils.getDelivery().post(new Runnable() {
			@Override
			public void run() {
				try {
					callback.onError(call, e, ID);
				} finally {
					callback.onAfter(ID);
				}
			}
		});
	}
}
