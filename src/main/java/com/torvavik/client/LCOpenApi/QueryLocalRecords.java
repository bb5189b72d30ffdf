/*
 * Fetches the list of local records for a device channel over a time window and turns the reply
 * into RecordsElement objects. The caller fills data, with type fixed at All, and build serializes
 * it with Gson for the inherited buildApi. The Response made by createResponse fills its
 * ResponseData in parseData.
 */
package com.torvavik.client.LCOpenApi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torvavik.client.TorvavikRequest;
import com.torvavik.client.TorvavikResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QueryLocalRecords extends TorvavikRequest
{
	public static class RequestData
	{
		public final String method = "queryLocalRecords";
		public String token;
		public String deviceId;
		public String channelId;
		public final String type;
		public String beginTime;
		public String endTime;
		public String queryRange;

		public RequestData()
		{
			token = "";
			deviceId = "";
			channelId = "";
			type = "All";
			beginTime = "";
			endTime = "";
			queryRange = "";
		}
	}

	public static class ResponseData
	{
		public List<RecordsElement> records;
		
		public ResponseData() { records = new ArrayList<RecordsElement>(); };
		public static class RecordsElement
		{
			public String recordId;
			public String beginTime;
			public String endTime;
			public String type;
			/**
			 * Gson matches field names exactly by default, so this entry reads the key channelID,
			 * whose case differs from the channelId sent in the request.
			 */
			public String channelID;
			/**
			 * fileLength stays 0 when the reply omits it, because Gson starts from this
			 * constructor's values.
			 */
			public int fileLength;
			
			public RecordsElement() {
				recordId = "";
				beginTime = "";
				endTime = "";
				type = "";
				channelID = "";
				fileLength = 0;
			};
		};
	}

	public static class Response extends TorvavikResponse
	{
		public ResponseData data;
		
		public Response()
		{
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
	
	public QueryLocalRecords() {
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
