// Stands in for the okhttp-utils helper (package okhttp), which no registry serves: decodes the body
// as a Bitmap.
package okhttp.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

import okhttp3.Response;

public abstract class BitmapCallback extends Callback<Bitmap> {
	@Override
	public Bitmap parseNetworkResponse(Response response, int id) throws Exception {
		Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
		// Here an undecodable body goes to onError, unlike okhttp-utils, which hands onResponse a
		// null Bitmap.
		if (bitmap == null) {
			throw new IOException("not an image: " + response.request().url());
		}
		return bitmap;
	}
}
