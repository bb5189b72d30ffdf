// Stands in for the okhttp-utils helper (package okhttp), which no registry serves: the request
// builder base on okhttp3.
package okhttp.builder;

import java.util.Map;

import okhttp.request.RequestCall;

import okhttp3.FormBody;
import okhttp3.Request;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
	protected String url;
	protected Object tag;
	protected Map<String, String> headers;

	@SuppressWarnings("unchecked")
	public T url(String url) {
		this.url = url;
		return (T) this;
	}

	@SuppressWarnings("unchecked")
	public T tag(Object tag) {
		this.tag = tag;
		return (T) this;
	}

	@SuppressWarnings("unchecked")
	public T headers(Map<String, String> headers) {
		this.headers = headers;
		return (T) this;
	}

	protected Request.Builder request() {
		Request.Builder builder = new Request.Builder().tag(tag);
		if (headers != null) {
			for (Map.Entry<String, String> e : headers.entrySet()) {
				if (e.getKey() != null && e.getValue() != null) builder.addHeader(e.getKey(), e.getValue());
			}
		}
		return builder;
	}

	/** The parameters as a form body; entries with a null name or value are left out. */
	protected static FormBody form(Map<String, String> params) {
		FormBody.Builder form = new FormBody.Builder();
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (e.getKey() != null && e.getValue() != null) form.add(e.getKey(), e.getValue());
			}
		}
		return form.build();
	}

	public abstract RequestCall build();
}
