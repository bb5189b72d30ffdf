// Stands in for the okhttp-utils helper (package okhttp), which no registry serves: PUT and DELETE
// without parameters, on okhttp3.
package okhttp.builder;

import okhttp.request.RequestCall;

import okhttp3.RequestBody;

public class OtherRequestBuilder extends OkHttpRequestBuilder<OtherRequestBuilder> {
	private final String method;

	public OtherRequestBuilder(String method) {
		this.method = method;
	}

	@Override
	public RequestCall build() {
		// okhttp3 requires a body for PUT; DELETE goes without one
		RequestBody body = "PUT".equals(method) ? RequestBody.create(null, new byte[0]) : null;
		return new RequestCall(request().url(url).method(method, body).build());
	}
}
