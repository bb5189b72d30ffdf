package shadows.video;

import android.os.Handler;
import android.os.Looper;

import com.mm.Api.IWindowCall;
import com.mm.Api.PlayerComponentApi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stands in for the native video player behind com.mm.Api.PlayerComponentApi (libPlayerComponent,
 * libplay and the decoder and stream libraries it loads). It keeps each window's player state
 * (camera, playing / paused / stopped, audio, recording, speed, view transform) and reports to the
 * window listener (IWindowCall) what the Java layer waits for. Sync calls answer 1 (done) or 0, as
 * Err.OK / Err.NG; async calls answer through onPlayerResult(window, 1 or 0, RESULT_SOURCE_*), posted
 * to the main looper; a stream that starts also gets notifyPlay and onStreamPlayed, one that stops
 * notifyStop. It decodes and draws nothing.
 */
@Implements(PlayerComponentApi.class)
public class ShadowPlayerComponentApi {

	static class Win {
		String camera;
		int status = PlayerComponentApi.STATUS_STOPED;
		boolean audio;
		String recordFile;
		int streamType;
		long time;
		float speed = 1, scale = 1, x, y;
	}

	static class Player {
		volatile IWindowCall listener;
		final Map<Integer, Win> wins = new ConcurrentHashMap<Integer, Win>();
		final List<int[]> strategies = new ArrayList<int[]>();
	}

	private static final Map<Long, Player> PLAYERS = new ConcurrentHashMap<Long, Player>();
	private static final AtomicLong NEXT = new AtomicLong();

	private static Win win(int index, long handle) {
		Player p = PLAYERS.get(handle);
		return p == null ? null : p.wins.get(index);
	}

	// source is a RESULT_SOURCE_* value; a sync call (sync = true) gets no onPlayerResult.
	private static void report(long handle, final int index, final int result, final int source, final boolean sync) {
		final Player p = PLAYERS.get(handle);
		if (p == null || p.listener == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				IWindowCall l = p.listener;
				if (!sync) {
					l.onPlayerResult(index, result, source);
				}
				if (result == 1 && source == PlayerComponentApi.RESULT_SOURCE_PLAY) {
					l.notifyPlay(index);
					l.onStreamPlayed(index);
				} else if (result == 1 && source == PlayerComponentApi.RESULT_SOURCE_STOP) {
					l.notifyStop(index);
				}
			}
		});
	}

	@Implementation
	protected static long createObject() {
		long handle = NEXT.incrementAndGet();
		PLAYERS.put(handle, new Player());
		return handle;
	}

	@Implementation
	protected static void destroyObject(long handle) {
		PLAYERS.remove(handle);
	}

	@Implementation
	protected static int init(long handle) {
		return PLAYERS.containsKey(handle) ? 1 : 0;
	}

	@Implementation
	protected static void uninit(long handle) {
		Player p = PLAYERS.get(handle);
		if (p != null) {
			p.wins.clear();
		}
	}

	@Implementation
	protected static void setWindowListener(Object listener, long handle) {
		Player p = PLAYERS.get(handle);
		if (p != null) {
			p.listener = (IWindowCall) listener;
		}
	}

	@Implementation
	protected static void createPlayer(int index, String json, long handle) {
		addCamera(index, json, handle);
	}

	@Implementation
	protected static void addCamera(int index, String json, long handle) {
		Player p = PLAYERS.get(handle);
		if (p != null) {
			Win w = new Win();
			w.camera = json;
			p.wins.put(index, w);
		}
	}

	@Implementation
	protected static String getCamera(int index, long handle) {
		Win w = win(index, handle);
		return w == null ? null : w.camera;
	}

	@Implementation
	protected static void removeCamera(int index, long handle) {
		Player p = PLAYERS.get(handle);
		if (p != null) {
			p.wins.remove(index);
		}
	}

	@Implementation
	protected static void clearCameras(long handle) {
		Player p = PLAYERS.get(handle);
		if (p != null) {
			p.wins.clear();
		}
	}

	@Implementation
	protected static boolean isCameraExist(int index, long handle) {
		return win(index, handle) != null;
	}

	@Implementation
	protected static boolean isCameraMapEmpty(long handle) {
		Player p = PLAYERS.get(handle);
		return p == null || p.wins.isEmpty();
	}

	@Implementation
	protected static boolean switchPlayer(int index, boolean stopOther, long handle) {
		return win(index, handle) != null;
	}

	private static int setStatus(int index, long handle, int status, boolean needPlayer) {
		Win w = win(index, handle);
		if (w == null || (needPlayer && w.status == PlayerComponentApi.STATUS_STOPED)) {
			return 0;
		}
		w.status = status;
		if (status == PlayerComponentApi.STATUS_STOPED) {
			w.audio = false;
			w.recordFile = null;
		}
		return 1;
	}

	@Implementation
	protected static int play(int index, long handle) {
		int ret = setStatus(index, handle, PlayerComponentApi.STATUS_PLAYING, false);
		report(handle, index, ret, PlayerComponentApi.RESULT_SOURCE_PLAY, true);
		return ret;
	}

	@Implementation
	protected static void playAsync(int index, long handle) {
		report(handle, index, setStatus(index, handle, PlayerComponentApi.STATUS_PLAYING, false),
				PlayerComponentApi.RESULT_SOURCE_PLAY, false);
	}

	@Implementation
	protected static int stop(int index, long handle) {
		int ret = setStatus(index, handle, PlayerComponentApi.STATUS_STOPED, false);
		report(handle, index, ret, PlayerComponentApi.RESULT_SOURCE_STOP, true);
		return ret;
	}

	@Implementation
	protected static void stopAsync(int index, long handle) {
		report(handle, index, setStatus(index, handle, PlayerComponentApi.STATUS_STOPED, false),
				PlayerComponentApi.RESULT_SOURCE_STOP, false);
	}

	@Implementation
	protected static int pause(int index, long handle) {
		return setStatus(index, handle, PlayerComponentApi.STATUS_PAUSE, true);
	}

	@Implementation
	protected static void pauseAsync(int index, long handle) {
		report(handle, index, setStatus(index, handle, PlayerComponentApi.STATUS_PAUSE, true),
				PlayerComponentApi.RESULT_SOURCE_PAUSE, false);
	}

	@Implementation
	protected static int resume(int index, long handle) {
		return setStatus(index, handle, PlayerComponentApi.STATUS_PLAYING, true);
	}

	@Implementation
	protected static void resumeAsync(int index, long handle) {
		report(handle, index, setStatus(index, handle, PlayerComponentApi.STATUS_PLAYING, true),
				PlayerComponentApi.RESULT_SOURCE_RESUME, false);
	}

	@Implementation
	protected static int seek(int index, long time, long handle) {
		Win w = win(index, handle);
		if (w == null || w.status == PlayerComponentApi.STATUS_STOPED) {
			return 0;
		}
		w.time = time;
		return 1;
	}

	@Implementation
	protected static void seekAsync(int index, long time, long handle) {
		report(handle, index, seek(index, time, handle), PlayerComponentApi.RESULT_SOURCE_SEEK, false);
	}

	@Implementation
	protected static long getCurTime(int index, long handle) {
		Win w = win(index, handle);
		return w == null ? -1 : w.time;
	}

	@Implementation
	protected static int getPlayerStatus(int index, long handle) {
		Win w = win(index, handle);
		return w == null ? PlayerComponentApi.STATUS_GET_INDEX_BY_PLAYHANDLE_FAILED : w.status;
	}

	@Implementation
	protected static boolean isStreamPlayed(int index, long handle) {
		Win w = win(index, handle);
		return w != null && w.status != PlayerComponentApi.STATUS_STOPED;
	}

	@Implementation
	protected static int playAudio(int index, long handle) {
		Win w = win(index, handle);
		if (w == null || w.status == PlayerComponentApi.STATUS_STOPED) {
			return 0;
		}
		w.audio = true;
		return 1;
	}

	@Implementation
	protected static int stopAudio(int index, long handle) {
		Win w = win(index, handle);
		if (w == null) {
			return 0;
		}
		w.audio = false;
		return 1;
	}

	@Implementation
	protected static void closeAllAudio(long handle) {
		Player p = PLAYERS.get(handle);
		if (p != null) {
			for (Win w : p.wins.values()) {
				w.audio = false;
			}
		}
	}

	@Implementation
	protected static int startRecord(int index, String file, int recordType, long handle) {
		Win w = win(index, handle);
		if (w == null || w.status == PlayerComponentApi.STATUS_STOPED || w.recordFile != null) {
			return 0;
		}
		w.recordFile = file;
		return 1;
	}

	@Implementation
	protected static int stopRecord(int index, long handle) {
		Win w = win(index, handle);
		if (w == null || w.recordFile == null) {
			return 0;
		}
		w.recordFile = null;
		return 1;
	}

	@Implementation
	protected static boolean isRecording(int index, long handle) {
		Win w = win(index, handle);
		return w != null && w.recordFile != null;
	}

	@Implementation
	protected static int snapShot(int index, String file, long handle) {
		Win w = win(index, handle);
		return w == null || w.status == PlayerComponentApi.STATUS_STOPED ? 0 : 1;
	}

	@Implementation
	protected static int playNextFrame(int index, long handle) {
		return setStatus(index, handle, PlayerComponentApi.STATUS_PAUSE, true);
	}

	@Implementation
	protected static int playContinuousFrame(int index, long handle) {
		return setStatus(index, handle, PlayerComponentApi.STATUS_PLAYING, true);
	}

	@Implementation
	protected static void setPlaySpeed(int index, float speed, long handle) {
		Win w = win(index, handle);
		if (w != null) {
			w.speed = speed;
		}
	}

	@Implementation
	protected static float getPlaySpeed(int index, long handle) {
		Win w = win(index, handle);
		return w == null ? 0 : w.speed;
	}

	@Implementation
	protected static void setStreamType(int index, int streamType, long handle) {
		Win w = win(index, handle);
		if (w != null) {
			w.streamType = streamType;
		}
	}

	@Implementation
	protected static int getStreamType(int index, long handle) {
		Win w = win(index, handle);
		return w == null ? -1 : w.streamType;
	}

	@Implementation
	protected static void addStrategy(int cond, int subcond, int val, long handle) {
		Player p = PLAYERS.get(handle);
		if (p != null) {
			p.strategies.add(new int[] { cond, subcond, val });
		}
	}

	@Implementation
	protected static void cleanStrategy(long handle) {
		Player p = PLAYERS.get(handle);
		if (p != null) {
			p.strategies.clear();
		}
	}

	@Implementation
	protected static void translate(int index, float x, float y, long handle) {
		Win w = win(index, handle);
		if (w != null) {
			w.x = x;
			w.y = y;
		}
	}

	@Implementation
	protected static float getTranslateX(int index, long handle) {
		Win w = win(index, handle);
		return w == null ? 0 : w.x;
	}

	@Implementation
	protected static float getTranslateY(int index, long handle) {
		Win w = win(index, handle);
		return w == null ? 0 : w.y;
	}

	@Implementation
	protected static void scale(int index, int percent, long handle) {
		Win w = win(index, handle);
		if (w != null) {
			w.scale = percent / 100f;
		}
	}

	@Implementation
	protected static float getScale(int index, long handle) {
		Win w = win(index, handle);
		return w == null ? 1 : w.scale;
	}

	@Implementation
	protected static void setIdentity(int index, long handle) {
		Win w = win(index, handle);
		if (w != null) {
			w.scale = 1;
			w.x = w.y = 0;
		}
	}

	@Implementation
	protected static void onEZooming(int index, float scaleRate, long handle) {
		Win w = win(index, handle);
		if (w != null) {
			w.scale = Math.max(1, w.scale * scaleRate);
		}
	}

	@Implementation
	protected static boolean onTranslateBegin(int index, long handle) {
		return win(index, handle) != null;
	}

	@Implementation
	protected static void onTranslating(int index, float dx, float dy, long handle) {
		Win w = win(index, handle);
		if (w != null) {
			w.x += dx;
			w.y += dy;
		}
	}

	@Implementation
	protected static boolean onTranslateEnd(int index, long handle) {
		return win(index, handle) != null;
	}
}
