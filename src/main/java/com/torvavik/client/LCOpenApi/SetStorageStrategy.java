/*
 * Sends a setStorageStrategy call carrying a status string for one device channel. The caller sets
 * token, deviceId, channelId and status on data, and build serializes them with Gson and passes
 * the JSON and seq to the inherited buildApi. The reply is parsed into a ResponseData whose only
 * field is _nouse.
 */
package com.torvavik.client.LCOpenApi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torvavik.client.TorvavikRequest;
import com.torvavik.client.TorvavikResponse;

import org.json.JSONObject;

public class SetStorageStrategy extends TorvavikRequest
{
	public static class RequestData
	{
		public final String method = "setStorageStrategy";
		public String token;
		public String deviceId;
		public String channelId;
		public String status;

		public RequestData() {
			token = "";
			deviceId = "";
			channelId = "";
			status = "";
		}
	}

	public static class ResponseData
	{
		/**
		 * _nouse stays 0 unless the reply carries a key of that exact name.
		 */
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
				data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public RequestData data;

	public SetStorageStrategy() {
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
