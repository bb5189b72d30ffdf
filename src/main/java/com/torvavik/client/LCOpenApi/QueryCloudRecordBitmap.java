/*
 * Builds a queryCloudRecordBitmap request and decodes its reply into a ResponseData holding a
 * single bitmap string. The caller fills the public data fields and calls build, which serializes
 * them with Gson and passes the JSON and seq to the inherited buildApi. The Response that
 * createResponse supplies maps the reply in parseData.
 */
package com.torvavik.client.LCOpenApi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torvavik.client.TorvavikRequest;
import com.torvavik.client.TorvavikResponse;

import org.json.JSONObject;

public class QueryCloudRecordBitmap extends TorvavikRequest
{
	public static class RequestData
	{
		public final String method = "queryCloudRecordBitmap";
		public String token;
		public String deviceId;
		public String channelId;
		/**
		 * year and month are not set in the constructor, so a caller who skips them sends 0 for
		 * both, beside the empty token, deviceId and channelId.
		 */
		public int year;
		public int month;

		public RequestData()
		{
			token = "";
			deviceId = "";
			channelId = "";
		}
	}

	public static class ResponseData
	{
		public String bitmap;

		public ResponseData() { bitmap = ""; };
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

	public QueryCloudRecordBitmap() {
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
