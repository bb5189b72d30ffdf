/*
 * Holds RTSP talk settings filled in through setters and renders them as JSON for the talker.
 */
package com.mm.audiotalk.target;

import com.google.gson.Gson;

/**
 * Two-way audio over RTSP; serialized by Gson, so the field names are the JSON keys.
 */
public class RTSPTalkTarget implements ITalkTarget {
	String url;
	/**
	 * The JSON key is "isEncrypt", even though the setter is named setEncrypt.
	 */
	boolean isEncrypt;
	String psk;
	int sampleRate;
	int sampleDepth;
	int packType;
	int encodeType;
	/**
	 * className is serialized with the other fields, so the JSON carries its own type name.
	 * Renaming the field changes the JSON key.
	 */
	String className = "RTSPTalkTarget";

	public void setUrl(String url) {
		this.url = url;
	}

	public void setEncrypt(boolean isEncrypt) {
		this.isEncrypt = isEncrypt;
	}

	public void setPsk(String psk) {
		this.psk = psk;
	}

	public void setSampleRate(int sampleRate) {
		this.sampleRate = sampleRate;
	}

	public void setSampleDepth(int sampleDepth) {
		this.sampleDepth = sampleDepth;
	}

	public void setPackType(int packType) {
		this.packType = packType;
	}

	public void setEncodeType(int encodeType) {
		this.encodeType = encodeType;
	}

	@Override
	public String toJsonString() {
		// Settings that are never set go out as 0 or false. Null strings are left out, as Gson
		// does by default.
		return new Gson().toJson(this);
	}
}
