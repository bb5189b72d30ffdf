/*
 * Sends a pan-tilt-zoom command for one channel of a device: build serializes RequestData with
 * Gson and passes it to the inherited buildApi as "pass" with flag "F", and the reply maps onto a
 * placeholder ResponseData.
 */
package com.torvavik.client.LCOpenApi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torvavik.client.TorvavikRequest;
import com.torvavik.client.TorvavikResponse;

import org.json.JSONObject;

public class ControlPTZ extends TorvavikRequest {
        static public class RequestData {
		public final String method = "controlPTZ";	// 接口名称	[必填]
		public String operation = "";			// 操作类型	[必填]
		public String duration = "";
	        /**
	         * h, v and z are primitives, so Gson writes them on every call, as 0.0 when the caller
	         * leaves them unset.
	         */
	        public double h ;
	        public double v ;
	        public double z ;
		public String deviceId = "";				// 设备id	[必填]
		public String token = "";					// 登陆成功后得到的token	[必填]
		public String channelId = "";				// 要操作的通道Id	[必填]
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
