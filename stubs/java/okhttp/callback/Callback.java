// Stands in for the okhttp-utils helper (package okhttp), which no registry serves: the callback
// RequestCall drives. parseNetworkResponse runs on the HTTP thread, the rest on the main looper.
package okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
	public abstract T parseNetworkResponse(Response response, int id) throws Exception;

	public abstract void onError(Call call, Exception e, int id);

	public abstract void onResponse(T response, int id);

	public void onAfter(int id) {
	}

	/**
	 * progress is the count of bytes received so far, total the length of the whole body.
	 */
	public void inProgress(float progress, long total, int id) {
	}
}
