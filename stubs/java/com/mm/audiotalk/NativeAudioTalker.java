/*
 * Handles count up from 1 and map to Talker records until destroyAudioTalker. Each int-returning
 * call on an unknown handle gives 0. playSound and startSampleAudio also give 0 before startTalk.
 * startTalk calls onTalkPlayReady on the calling thread before it returns.
 */
package com.mm.audiotalk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the vendor's native two-way audio library (microphone capture, encoding, RTSP talk
 * and playback). It keeps each talker's state, answers 1 (done) as the native calls do, and tells a
 * TalkerListener that the talk is ready when it starts; no audio is captured, sent or played.
 */
public class NativeAudioTalker {

	/** The state of one talker. */
	public static class Talker {
		public final String target;
		public Object listener;
		public boolean talking, sampling, sound, transferring;

		Talker(String target) {
			this.target = target;
		}
	}

	private static final Map<Long, Talker> TALKERS = new ConcurrentHashMap<Long, Talker>();
	private static final AtomicLong NEXT = new AtomicLong();

	public static Talker get(long handle) {
		return TALKERS.get(handle);
	}

	public static long createAudioTalker(String json) {
		long handle = NEXT.incrementAndGet();
		TALKERS.put(handle, new Talker(json));
		return handle;
	}

	public static int setListener(long handle, Object listener) {
		Talker t = get(handle);
		if (t == null) {
			return 0;
		}
		t.listener = listener;
		return 1;
	}

	public static int startTalk(long handle) {
		Talker t = get(handle);
		if (t == null) {
			return 0;
		}
		t.talking = true;
		t.sound = true;
		if (t.listener instanceof TalkerListener) {
			((TalkerListener) t.listener).onTalkPlayReady();
		}
		return 1;
	}

	public static int stopTalk(long handle) {
		Talker t = get(handle);
		if (t == null) {
			return 0;
		}
		t.talking = t.sound = t.transferring = false;
		return 1;
	}

	public static int playSound(long handle) {
		Talker t = get(handle);
		if (t == null || !t.talking) {
			return 0;
		}
		t.sound = true;
		return 1;
	}

	public static int stopSound(long handle) {
		Talker t = get(handle);
		if (t == null) {
			return 0;
		}
		t.sound = false;
		return 1;
	}

	public static int startSampleAudio(long handle) {
		Talker t = get(handle);
		if (t == null || !t.talking) {
			return 0;
		}
		t.sampling = true;
		return 1;
	}

	public static int stopSampleAudio(long handle) {
		Talker t = get(handle);
		if (t == null) {
			return 0;
		}
		t.sampling = false;
		return 1;
	}

	public static int requestOtherSideToStartRecord(long handle) {
		return get(handle) == null ? 0 : 1;
	}

	public static int requestOtherSideToStopRecord(long handle) {
		return get(handle) == null ? 0 : 1;
	}

	public static int startTransferAudio(long handle) {
		Talker t = get(handle);
		if (t == null) {
			return 0;
		}
		t.transferring = true;
		return 1;
	}

	public static int stopTransferAudio(long handle) {
		Talker t = get(handle);
		if (t == null) {
			return 0;
		}
		t.transferring = false;
		return 1;
	}

	public static void destroyAudioTalker(long handle) {
		TALKERS.remove(handle);
	}
}
