/*
 * Sends an upgradeDevice call for one device and parses its reply. The caller sets token and
 * deviceId on data before build, which serializes data with Gson, passes it with seq to the
 * inherited buildApi and returns that boolean. createResponse gives the Response that parseData
 * fills.
 */
package com.torvavik.client.LCOpenApi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torvavik.client.TorvavikRequest;
import com.torvavik.client.TorvavikResponse;

import org.json.JSONObject;

public class UpgradeDevice extends TorvavikRequest
{
	public static class RequestData
	{
		public final String method = "upgradeDevice";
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
				// A reply whose values do not fit ResponseData raises JsonParseException, which is
				// printed and swallowed, leaving data null on a new Response.
				data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public RequestData data;

	public UpgradeDevice() {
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
