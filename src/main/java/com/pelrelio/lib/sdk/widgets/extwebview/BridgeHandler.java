/*
 * One method receiving a data string and a reply callback.
 */
package com.pelrelio.lib.sdk.widgets.extwebview;

public interface BridgeHandler {

	void handler(String data, CallBackFunction callBackFunction);
	
}
