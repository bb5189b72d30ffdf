/*
 * Requests an access token for a phone key: build turns RequestData into JSON via Gson and passes
 * it to the inherited buildApi as "accessToken" with flag "T", and createResponse supplies the
 * Response that maps the reply onto ResponseData.
 */
package com.torvavik.client.LCOpenApi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torvavik.client.TorvavikRequest;
import com.torvavik.client.TorvavikResponse;

import org.json.JSONObject;

public class AccessToken extends TorvavikRequest {
        static public class RequestData {
		public String phone = "";			// 用户唯一标示，建议使用手机号或其它唯一标识	[必填]
	}

	static public class ResponseData {
		public String accessToken = "";		// access token  [选填]
	}

	static public class Response extends TorvavikResponse {
		public ResponseData data = null;

		public void parseData(JSONObject obj)
		{
			Gson gson = new Gson();
			try {
				// On malformed JSON the exception is printed and data stays null.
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
		return buildApi("accessToken", gson.toJson(data), seq, "T");
	}
}
