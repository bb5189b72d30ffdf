/*
 * Asks for the number of local records on a device channel between beginTime and endTime, always
 * with type All, and decodes the count. The caller fills data, build serializes it with Gson and
 * passes it to the inherited buildApi, and parseData on the Response from createResponse maps the
 * reply onto ResponseData.
 */
package com.torvavik.client.LCOpenApi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torvavik.client.TorvavikRequest;
import com.torvavik.client.TorvavikResponse;

import org.json.JSONObject;

public class QueryLocalRecordNum extends TorvavikRequest
{
	public static class RequestData
	{
		public final String method = "queryLocalRecordNum";
		public String token;
		public String deviceId;
		public String channelId;
		public final String type;
		public String beginTime;
		public String endTime;

		public RequestData()
		{
			token = "";
			deviceId = "";
			channelId = "";
			type = "All";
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
				data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public RequestData data;
	
	public QueryLocalRecordNum() {
		super();
		data = new RequestData();
	}

	/**
	 * seq is passed straight through to buildApi, while the method name travels inside the JSON as
	 * the final method field rather than as a separate argument.
	 */
	public boolean build(int seq) {
		Gson gson = new Gson();
		return buildApi("pass", gson.toJson(data), seq, "F");
	}

	public TorvavikResponse createResponse() {
		return new Response();
	}
}
