/*
 * Reads a channel's picture flip state: build serializes RequestData with Gson and passes it to
 * the inherited buildApi as "pass" with flag "F", and the Response maps the reply's direction
 * string onto ResponseData.
 */
package com.torvavik.client.LCOpenApi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torvavik.client.TorvavikRequest;
import com.torvavik.client.TorvavikResponse;

import org.json.JSONObject;

public class FrameReverseStatus extends TorvavikRequest {
        static public class RequestData {
		public final String method = "frameReverseStatus";	// 接口名称	[必填]
		public String token = "";			// token	[必填]
		public String deviceId = "";		// 设备id	[必填]
		public String channelId = "";		// 预留字段	[选填]
	}

	static public class ResponseData {
		/**
		 * Kept as text rather than parsed to a number; a missing key leaves it "", which matches
		 * none of the four codes.
		 */
		public String direction =""; // 画面翻转状态 0:不翻转,1:水平翻转,2:垂直翻转,3:水平+垂直翻转		[选填]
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
