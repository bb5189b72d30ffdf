/*
 * Queries a device's breathing-light status: build sends the Gson JSON of RequestData, method name
 * included, through the inherited buildApi as "pass" with flag "F", and createResponse's Response
 * reads the status string back into ResponseData.
 */
package com.torvavik.client.LCOpenApi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torvavik.client.TorvavikRequest;
import com.torvavik.client.TorvavikResponse;

import org.json.JSONObject;

public class BreathingLightStatus extends TorvavikRequest {

        static public class RequestData {
		public final String method = "breathingLightStatus";	// 接口名称	[必填]
		public String token = "";			// token	[必填]
		public String deviceId = "";		// 设备id	[必填]
	}

	static public class ResponseData {
		/**
		 * Stays "" when the reply lacks the key, because Gson runs this initializer through the
		 * no-argument constructor.
		 */
		public String status = ""; // 呼吸灯状态 0:off,1:on		[选填]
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
