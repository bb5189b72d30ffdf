package com.mm.Api;

/**
 * A point or span of play time, held in seconds.
 */
public class Time {
	private long seconds;

	public Time(long seconds) {
		this.seconds = seconds;
	}

	/**
	 * Returns the value given to the constructor, unchanged.
	 */
	public long toSeconds() {
		return seconds;
	}
}
