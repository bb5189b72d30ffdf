/*
 * A Java wrapper around a native audio talk session. The constructor creates a native talker from
 * the target's JSON description and keeps the returned handle. Each operation forwards that handle
 * to the matching NativeAudioTalker call. While the handle is 0 (creation returned 0, or destroy
 * was called), calls return 0 without touching native code.
 */
package com.mm.audiotalk;

import android.util.Log;

import com.mm.audiotalk.target.ITalkTarget;

public class AudioTalker implements IAudioTalker {

	private ITalkTarget target;
	/**
	 * This handle identifies the native talker. 0 means no talker exists, and every method checks
	 * for that value.
	 */
	private long talkHandle;


	public AudioTalker(ITalkTarget target) {
		this.target = target;
		talkHandle = NativeAudioTalker.createAudioTalker(this.target
				.toJsonString());
		Log.d("RTSPTalker", "target = " + this.target.toJsonString());
	}

	@Override
	public int setListener(Object listener) {
		// When a handle exists, the result is whatever the native call returns, so 0 can mean
		// either no talker or a native result of 0.
		return talkHandle == 0 ? 0 : (NativeAudioTalker.setListener(talkHandle,
				listener));
	}

	@Override
	public int startTalk() {
		return talkHandle == 0 ? 0 : NativeAudioTalker.startTalk(talkHandle);
	}

	@Override
	public int stopTalk() {
		return talkHandle == 0 ? 0 : NativeAudioTalker.stopTalk(talkHandle);
	}

	@Override
	public int stopSound() {
		return talkHandle == 0 ? 0 : NativeAudioTalker.stopSound(talkHandle);
	}

	@Override
	public int playSound() {
		return talkHandle == 0 ? 0 : NativeAudioTalker.playSound(talkHandle);
	}

	@Override
	public int startSampleAudio() {
		return talkHandle == 0 ? 0 : NativeAudioTalker
				.startSampleAudio(talkHandle);
	}

	@Override
	public int stopSampleAudio() {
		return talkHandle == 0 ? 0 : NativeAudioTalker
				.stopSampleAudio(talkHandle);
	}

	@Override
	public int requestOtherSideToStopRecord() {
		return talkHandle == 0 ? 0 : NativeAudioTalker
				.requestOtherSideToStopRecord(talkHandle);
	}

	@Override
	public int requestOtherSideToStartRecord() {
		return talkHandle == 0 ? 0 : NativeAudioTalker
				.requestOtherSideToStartRecord(talkHandle);
	}

	@Override
	public int startTransferAudio() {
		if (talkHandle == 0)
			return 0;
		// The native call's result is not used, and 1 is returned whenever a handle exists.
		NativeAudioTalker.startTransferAudio(talkHandle);
		return 1;
	}

	@Override
	public int stopTransferAudio() {
		if (talkHandle == 0)
			return 0;
		NativeAudioTalker.stopTransferAudio(talkHandle);
		return 1;
	}


	@Override
	public void destroy() {
		// The current handle is passed to native destroy even if it is already 0. Zeroing it
		// afterwards makes every later call return 0.
		NativeAudioTalker.destroyAudioTalker(talkHandle);
		talkHandle = 0;
	}

}
