package com.umeng.comm.core.login;

import com.umeng.comm.core.beans.CommUser;

/**
 * Stands in for the Umeng community SDK's login listener; stCode 0 means logged in.
 */
public interface LoginListener {
	void onStart();

	void onComplete(int stCode, CommUser user);
}
