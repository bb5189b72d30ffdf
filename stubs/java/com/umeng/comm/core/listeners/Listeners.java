package com.umeng.comm.core.listeners;

import com.umeng.comm.core.nets.Response;

/**
 * Stands in for the Umeng community SDK's listener types.
 */
public class Listeners {
	public interface SimpleFetchListener<T> {
		void onComplete(T response);
	}

	public interface CommListener {
		void onStart();

		void onComplete(Response response);
	}
}
