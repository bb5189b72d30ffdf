package com.mm.audiotalk.target;

/**
 * Where a talker sends its audio; the JSON is handed to the native talker.
 */
public interface ITalkTarget {
	/**
	 * Each implementation builds this itself; RTSPTalkTarget uses Gson.
	 */
	String toJsonString();
}
