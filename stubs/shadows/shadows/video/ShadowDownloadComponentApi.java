package shadows.video;

import com.mm.Api.DownloadComponentApi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stands in for the native HLS downloader behind com.mm.Api.DownloadComponentApi
 * (libDownloadComponent): keeps each download's file, source, listener and whether it runs; it
 * fetches and writes nothing.
 */
@Implements(DownloadComponentApi.class)
public class ShadowDownloadComponentApi {

	static class Download {
		final String file, m3u8Url;
		Object listener;
		boolean running;

		Download(String file, String m3u8Url) {
			this.file = file;
			this.m3u8Url = m3u8Url;
		}
	}

	private static final Map<Long, Download> DOWNLOADS = new ConcurrentHashMap<Long, Download>();
	private static final AtomicLong NEXT = new AtomicLong();

	@Implementation
	protected static long createHLSObtainer(String filepath, String m3u8Url, String slicePrefix,
			int iProtoType, boolean bNeedDecrypt, String decryptKey, int recorderType) {
		long handle = NEXT.incrementAndGet();
		DOWNLOADS.put(handle, new Download(filepath, m3u8Url));
		return handle;
	}

	@Implementation
	protected static long registerListener(long handle, Object listener) {
		Download d = DOWNLOADS.get(handle);
		if (d == null) {
			return 0;
		}
		d.listener = listener;
		return 1;
	}

	@Implementation
	protected static long startDownload(long handle) {
		Download d = DOWNLOADS.get(handle);
		if (d == null) {
			return 0;
		}
		d.running = true;
		return 1;
	}

	@Implementation
	protected static long stopDownload(long handle) {
		Download d = DOWNLOADS.remove(handle);
		if (d == null) {
			return 0;
		}
		d.running = false;
		return 1;
	}
}
