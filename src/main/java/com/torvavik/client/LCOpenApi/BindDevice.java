/*
 * Binds a device to the token's user: build serializes RequestData with Gson, including the final
 * method field, and passes it to the inherited buildApi as "pass" with flag "F"; the reply is
 * mapped onto a ResponseData that holds one unused int.
 */
package com.torvavik.client.LCOpenApi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torvavik.client.TorvavikRequest;
import com.torvavik.client.TorvavikResponse;

import org.json.JSONObject;

public class BindDevice extends TorvavikRequest {
        static public class RequestData {
		public final String method = "bindDevice";	// 接口名称	[必填]
		public String token = "";			// token	[必填]
		public String deviceId    ="";		// 设备id	[必填]
		/**
		 * Left empty unless set, and Gson writes the empty string rather than omitting the key.
		 */
		public String code = "";			// 绑定设备验证码    [选填]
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
