// Stands in for the okhttp-utils helper (package okhttp), which no registry serves: GET with query
// parameters, on okhttp3.
package okhttp.builder;

import java.util.Map;

import okhttp.request.RequestCall;

import okhttp3.HttpUrl;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
	private Map<String, String> params;

	public GetBuilder params(Map<String, String> params) {
		this.params = params;
		return this;
	}

	@Override
	public RequestCall build() {
		HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (e.getKey() != null && e.getValue() != null) u.addQueryParameter(e.getKey(), e.getValue());
			}
		}
		return new RequestCall(request().url(u.build()).get().build());
	}
}
