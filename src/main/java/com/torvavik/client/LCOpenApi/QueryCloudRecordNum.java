/*
 * Sends a queryCloudRecordNum call for one device channel over a beginTime to endTime window and
 * reads back a count. The caller sets the public data and calls build, which serializes it with
 * Gson into the inherited buildApi. Response.data is read after parseData has run.
 */
package com.torvavik.client.LCOpenApi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torvavik.client.TorvavikRequest;
import com.torvavik.client.TorvavikResponse;

import org.json.JSONObject;

public class QueryCloudRecordNum extends TorvavikRequest
{
	public static class RequestData
	{
		public final String method = "queryCloudRecordNum";
		public String token;
		public String deviceId;
		public String channelId;
		public String beginTime;
		public String endTime;
		
		public RequestData()
		{
			token = "";
			deviceId = "";
			channelId = "";
			beginTime = "";
			endTime = "";
		}
	}

	public static class ResponseData
	{
		public int recordNum;
		
		public ResponseData() { recordNum = 0; };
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
				// Gson fills a ResponseData made by its no-arg constructor, so a reply without
				// recordNum yields 0. A non-numeric recordNum raises JsonSyntaxException, a
				// JsonParseException, which is caught and leaves data as it was, null on a new
				// Response.
				data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public RequestData data;
	
	public QueryCloudRecordNum() {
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
