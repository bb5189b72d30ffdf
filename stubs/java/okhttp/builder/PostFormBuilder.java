// Stands in for the okhttp-utils helper (package okhttp), which no registry serves: a form POST,
// multipart when files are added, on okhttp3.
package okhttp.builder;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
	private Map<String, String> params;
	private final List<Object[]> files = new ArrayList<>();

	public PostFormBuilder params(Map<String, String> params) {
		this.params = params;
		return this;
	}

	public PostFormBuilder addFile(String name, String filename, File file) {
		files.add(new Object[]{name, filename, file});
		return this;
	}

	@Override
	public RequestCall build() {
		RequestBody body;
		if (files.isEmpty()) {
			body = form(params);
		} else {
			MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
			if (params != null) {
				for (Map.Entry<String, String> e : params.entrySet()) {
					if (e.getKey() != null && e.getValue() != null) multi.addFormDataPart(e.getKey(), e.getValue());
				}
			}
			for (Object[] f : files) {
				String type = URLConnection.guessContentTypeFromName((String) f[1]);
				multi.addFormDataPart((String) f[0], (String) f[1],
						RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), (File) f[2]));
			}
			body = multi.build();
		}
		return new RequestCall(request().url(url).post(body).build());
	}
}
