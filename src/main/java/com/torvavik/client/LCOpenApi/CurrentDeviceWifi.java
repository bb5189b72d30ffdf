/*
 * Reads a device's current WiFi link: build serializes RequestData with Gson and passes it to the
 * inherited buildApi as "pass" with flag "F", and the Response maps the reply onto whether the
 * link is up and which network name it uses.
 */
package com.torvavik.client.LCOpenApi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torvavik.client.TorvavikRequest;
import com.torvavik.client.TorvavikResponse;

import org.json.JSONObject;

public class CurrentDeviceWifi extends TorvavikRequest {
        static public class RequestData {
		public final String method = "currentDeviceWifi";	// 接口名称	[必填]
		public String token = "";			// token	[必填]
		public String deviceId = "";		// 设备id	[必填]
	}

	static public class ResponseData {
		/**
		 * Reads false if the reply omits it, while ssid keeps its empty initializer.
		 */
		public boolean linkEnable	;			// WIFI是否已连接		[选填]
		public String ssid = "";		// 已连接的WIFI名称	[选填]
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
