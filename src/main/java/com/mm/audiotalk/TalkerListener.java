/*
 * Callback base for talk events: play-ready and results must be implemented, while state updates
 * are optional.
 */
package com.mm.audiotalk;

public abstract class TalkerListener {

	public abstract void onTalkPlayReady();

	public abstract void onTalkResult(int type, int code);

	public void onTalkState(int state) {

	}
}
