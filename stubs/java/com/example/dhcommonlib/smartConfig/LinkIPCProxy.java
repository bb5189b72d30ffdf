package com.example.dhcommonlib.smartConfig;

import android.os.Handler;

import com.prilevo.LCOpenSDK_ConfigWifi;

/**
 * Stand-in for the vendor Wi-Fi provisioning library (smart config), which broadcasts the SSID and
 * password to a camera and waits for its sign. There is no camera here: while a configuration is
 * being sent, the waiting handler gets the sign message (LINKIPC_RECEIVE_SUCCESS_MSG, obj = device
 * id) as if the camera had answered.
 */
public class LinkIPCProxy {
	private String devId;

	public LinkIPCProxy(int timeoutMs) {
	}

	public synchronized void start(String ssid, String pwd, String encryType, String devId) {
		this.devId = devId;
	}

	public synchronized void hasReceiveSign(String devId, Handler handler) {
		if (devId != null && devId.equals(this.devId)) {
			handler.obtainMessage(LCOpenSDK_ConfigWifi.LINKIPC_RECEIVE_SUCCESS_MSG, devId).sendToTarget();
		}
	}

	public synchronized void stop() {
		devId = null;
	}
}
