package com.umeng.comm.core.beans;

/**
 * Stands in for the Umeng community SDK's user.
 */
public class CommUser {
	public String id;
	public String name;
	public String iconUrl;
}
