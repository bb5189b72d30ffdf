/*
 * Requests the list of cloud records for a device channel between beginTime and endTime and
 * decodes them into RecordsElement entries. The caller fills the public data, and build turns it
 * into JSON with Gson and hands it with seq to the inherited buildApi. The Response from
 * createResponse receives the reply in parseData.
 */
package com.torvavik.client.LCOpenApi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torvavik.client.TorvavikRequest;
import com.torvavik.client.TorvavikResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QueryCloudRecords extends TorvavikRequest
{
	public static class RequestData
	{
		public final String method = "queryCloudRecords";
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
			// type is final and assigned only here, so every request sends All and callers cannot
			// narrow it.
			type = "All";
			beginTime = "";
			endTime = "";
			queryRange = "";
		}
	}

	public static class ResponseData
	{
		public List<RecordsElement> records;
		
		/**
		 * Starting with an empty list means a reply with no records key leaves records empty
		 * instead of null, since Gson keeps constructor values for absent keys.
		 */
		public ResponseData() { records = new ArrayList<RecordsElement>(); };
		public static class RecordsElement
		{
			public String beginTime;
			public String endTime;
			public String channelId;
			public String deviceId;
			public long recordId;
			public long size;
			
			public RecordsElement() {
				beginTime = "";
				endTime = "";
				channelId = "";
				deviceId = "";
				recordId = 0;
				size = 0;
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
	
	public QueryCloudRecords() {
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
