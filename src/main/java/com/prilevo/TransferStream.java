/*
 * Describes the transferStream API call. build serialises RequestData (appendUrl, token, deviceId)
 * to JSON with Gson and passes it to buildApi with the id it receives. createResponse gives
 * TorvavikClient a Response whose parseData fills ResponseData.url from the result's data object.
 */
package com.prilevo;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torvavik.client.TorvavikRequest;
import com.torvavik.client.TorvavikResponse;

import org.json.JSONObject;

/**
 * 调用transferStream业务API接口,获取取流地址
 */
class TransferStream extends TorvavikRequest

{	
	//构建请求参数
	public RequestData data = new RequestData();
	public static class Response extends TorvavikResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {

				// On a Gson parse error the stack trace is printed and data stays null.
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}

	}
	
	public static class ResponseData {
		public String url = "";
	}
	
	public static class RequestData {
		public String appendUrl = "";
		public String token = "";
		public String deviceId = "";
	}
	
	@Override
	public boolean build(int id) {
		Gson gson = new Gson();
		return buildApi("transferStream", gson.toJson(data), id, "F");
	}

	/**************************************************************
	 * 作用 : 创建响应对象
	 ***************************************************************/

	@Override
	public TorvavikResponse createResponse() {
		return new Response();
	}	
}
