/*
 * Builds a queryLocalRecordBitmap request for one channel and month and parses the bitmap string
 * the reply returns. Callers set data and call build, which serializes data with Gson, passes it
 * with seq to the inherited buildApi and returns that call's result. The Response from
 * createResponse parses the reply.
 */
package com.torvavik.client.LCOpenApi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torvavik.client.TorvavikRequest;
import com.torvavik.client.TorvavikResponse;

import org.json.JSONObject;

public class QueryLocalRecordBitmap extends TorvavikRequest
{
	public static class RequestData
	{
		public final String method = "queryLocalRecordBitmap";
		public String token;
		public String deviceId;
		public String channelId;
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
				// On a JsonParseException the trace is printed and data is not assigned, so it
				// stays null on a fresh Response.
				data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public RequestData data;
	
	public QueryLocalRecordBitmap() {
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
