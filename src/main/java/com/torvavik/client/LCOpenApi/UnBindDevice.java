/*
 * Sends an unBindDevice call for one deviceId. The caller sets token and deviceId, and build
 * serializes them with Gson together with the fixed method name, passes the JSON and seq to the
 * inherited buildApi and returns its result. The reply is mapped onto a ResponseData holding only
 * _nouse.
 */
package com.torvavik.client.LCOpenApi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torvavik.client.TorvavikRequest;
import com.torvavik.client.TorvavikResponse;

import org.json.JSONObject;

public class UnBindDevice extends TorvavikRequest
{
	public static class RequestData
	{
		public final String method = "unBindDevice";
		public String token;
		public String deviceId;

		public RequestData()
		{
			token = "";
			deviceId = "";
		}
	}

	public static class ResponseData
	{
		public int _nouse;

		public ResponseData() { _nouse = 0; };
	}

	public static class Response extends TorvavikResponse
	{
		public ResponseData data;

		public Response() {
			super();
		}

		public void parseData(JSONObject jsonData)
		{
			Gson gson = new Gson();
			try {
				// A null jsonData would throw NullPointerException out of toString, since only
				// JsonParseException is caught.
				data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public RequestData data;

	public UnBindDevice() {
		super();
		data = new RequestData();
	}

	public boolean build(int seq) {
		Gson gson = new Gson();
		return buildApi("pass", gson.toJson(data), seq, "F");
	}

	public TorvavikResponse createResponse() {
		return new Response();
	}
}
