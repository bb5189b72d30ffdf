/*
 * Controls an audio talk session. Every call except destroy returns an int status code.
 */
package com.mm.audiotalk;

public interface IAudioTalker {
	int setListener(Object listener);

	int startTalk();

	int stopTalk();

	int stopSound();

	int playSound();

	int startSampleAudio();

	int stopSampleAudio();

	int requestOtherSideToStopRecord();

	int requestOtherSideToStartRecord();

	int startTransferAudio();

	int stopTransferAudio();

	void destroy();
}
