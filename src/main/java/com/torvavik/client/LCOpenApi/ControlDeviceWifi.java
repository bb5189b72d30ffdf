/*
 * Tells a device to join or leave a WiFi network: build serializes RequestData with Gson, every
 * field included, and passes it to the inherited buildApi as "pass" with flag "F"; the reply maps
 * onto a placeholder ResponseData.
 */
package com.torvavik.client.LCOpenApi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torvavik.client.TorvavikRequest;
import com.torvavik.client.TorvavikResponse;

import org.json.JSONObject;

public class ControlDeviceWifi extends TorvavikRequest {
    static public class RequestData {
		public final String method = "controlDeviceWifi";	// 接口名称	[必填]
		public String token = "";			// token	[必填]
		/**
		 * Primitive, so it is sent as false unless set; the network fields below are sent as empty
		 * strings when left alone.
		 */
		public boolean linkEnable	;		// 是否开启连接		[必填]
		public String bssid = "";					// WIFI的物理 ID	[选填]
		public String ssid = "";					// WIFI的名称	[选填]
		public String password = "";				// WIFI的密码	[选填]
		public String deviceId = "";		// 设备id	[必填]
	}

	static public class ResponseData {
		public int _nouse;
	}

	static public class Response extends TorvavikResponse {
		public ResponseData data = null;

		public void parseData(JSONObject obj)
		{
			Gson gson = new Gson();
			try {
				data = gson.fromJson(obj.toString(), ResponseData.class);
			}catch (JsonParseException e) {
				e.printStackTrace();
			}
		}

	}

	public TorvavikResponse createResponse()
	{
		return new Response();
	}

	public RequestData data = new RequestData();

	public boolean build(int seq)
	{
		Gson gson = new Gson();
		return buildApi("pass", gson.toJson(data), seq, "F");
	}
}
