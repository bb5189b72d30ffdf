/*
 * Starts and stops Wi-Fi setup for a device through one LinkIPCProxy, shared by all callers and
 * created on first use.
 */
package com.prilevo;

import android.os.Handler;

import com.example.dhcommonlib.smartConfig.LinkIPCProxy;

public class LCOpenSDK_ConfigWifi {

	public static final int LINKIPC_RECEIVE_SUCCESS_MSG = 22345;

	/**
	 * 单例
	 */

	private static class SingletonHolder
	{
		private static LinkIPCProxy mLinkIPCProxy = new LinkIPCProxy(45000);
	}



	public static  void configWifiStart(String devId, String ssid, String pwd, String encryType, Handler handler){

		SingletonHolder.mLinkIPCProxy.start(ssid, pwd, encryType,devId);

		SingletonHolder.mLinkIPCProxy.hasReceiveSign(devId, handler);

	}




	/**
	 * Stops the shared proxy, whichever call started it.
	 */
	public static  void configWifiStop(){

		SingletonHolder.mLinkIPCProxy.stop();

	}



}
