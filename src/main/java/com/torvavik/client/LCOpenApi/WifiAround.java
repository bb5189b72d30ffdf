/*
 * Requests the wifiAround listing for one device and decodes the reply into an enable flag and a
 * list of WLanElement entries. The caller sets token and deviceId, and build serializes data with
 * Gson for the inherited buildApi. parseData on the Response from createResponse fills
 * ResponseData.
 */
package com.torvavik.client.LCOpenApi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torvavik.client.TorvavikRequest;
import com.torvavik.client.TorvavikResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WifiAround extends TorvavikRequest
{
	public static class RequestData
	{
		public final String method = "wifiAround";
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
		public boolean enable;
		/**
		 * Gson maps this field to the reply key wLan exactly, and if that key is absent the list
		 * stays empty rather than null.
		 */
		public List<WLanElement> wLan;

		public ResponseData() {
			enable = false;
			wLan = new ArrayList<WLanElement>();
		}

		public static class WLanElement
		{
			public String ssid;
			public String bssid;
			public String auth;
			/**
			 * intensity and linkStatus are left at Java's default 0 when the reply omits them.
			 */
			public int intensity;
			public int linkStatus;

			public WLanElement() {
				ssid = "";
				bssid = "";
				auth = "";
			}
		}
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

	public WifiAround() {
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
