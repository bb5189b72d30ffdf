// Stands in for the okhttp-utils helper (package okhttp), which no registry serves: PUT and DELETE
// with their parameters as a form body, on okhttp3.
package okhttp.builder;

import java.util.Map;

import okhttp.request.RequestCall;

import okhttp3.FormBody;

public class OtherRequestBuilder extends OkHttpRequestBuilder<OtherRequestBuilder> {
	private final String method;
	private Map<String, String> params;

	public OtherRequestBuilder(String method) {
		this.method = method;
	}

	public OtherRequestBuilder params(Map<String, String> params) {
		this.params = params;
		return this;
	}

	@Override
	public RequestCall build() {
		FormBody body = form(params);
		// okhttp3 requires a body for PUT; DELETE without parameters goes without one
		return new RequestCall(request().url(url).method(method, "PUT".equals(method) || body.size() > 0 ? body : null).build());
	}
}
