// Stands in for the okhttp-utils helper (package okhttp), which no registry serves: saves the body
// to destFileDir/destFileName, reporting inProgress on the main looper.
package okhttp.callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp.OkHttpUtils;

import okhttp3.Response;

public abstract class FileCallBack extends Callback<File> {
	private final String destFileDir;
	private final String destFileName;

	public FileCallBack(String destFileDir, String destFileName) {
		this.destFileDir = destFileDir;
		this.destFileName = destFileName;
	}

	@Override
	public File parseNetworkResponse(Response response, final int id) throws Exception {
		final long total = response.body().contentLength();
		File dir = new File(destFileDir);
		dir.mkdirs();
		File file = new File(dir, destFileName);
		byte[] buf = new byte[8192];
		long sum = 0;
		try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
				sum += len;
				final long done = sum;
				OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
					@Override
					public void run() {
						// Passes the byte count so far, unlike okhttp-utils, which passes the
						// fraction done (sum divided by total).
						inProgress(done, total, id);
					}
				});
			}
		}
		return file;
	}
}
