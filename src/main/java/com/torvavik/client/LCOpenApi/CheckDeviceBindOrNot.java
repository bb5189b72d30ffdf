/*
 * Asks whether a device is bound: build serializes RequestData with Gson and passes it to the
 * inherited buildApi as "pass" with flag "F", and the Response parses the reply into two flags,
 * one for any other authorized user and one for the current user.
 */
package com.torvavik.client.LCOpenApi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torvavik.client.TorvavikRequest;
import com.torvavik.client.TorvavikResponse;

import org.json.JSONObject;

public class CheckDeviceBindOrNot extends TorvavikRequest {
        static public class RequestData {
		public final String method = "checkDeviceBindOrNot";	// 接口名称	[必填]
		public String token = "";			// token	[必填]
		public String deviceId = "";		// 设备id	[必填]
	}

	static public class ResponseData {
		/**
		 * Both flags read false when the reply omits them, the primitive default.
		 */
		public boolean isBind ;	   // 设备是否被其他授权用户已绑定 		[选填]
		public boolean isMine ;    // 设备是否被当前授权用户绑定		    [选填]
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
