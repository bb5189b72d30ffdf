/*
 * Requests a page of shared devices and decodes a nested reply of devices, each with its channels.
 * The caller fills token and queryRange, and build serializes RequestData with Gson into the
 * inherited buildApi. parseData on the Response maps the reply onto ResponseData, DevicesElement
 * and ChannelsElement in a single Gson pass.
 */
package com.torvavik.client.LCOpenApi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torvavik.client.TorvavikRequest;
import com.torvavik.client.TorvavikResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShareDeviceList extends TorvavikRequest
{
	public static class ResponseData
	{
		public List<DevicesElement> devices;
		/**
		 * count and total are strings, and Gson reads a numeric reply value such as 5 into the
		 * string 5, so callers must parse them before doing arithmetic.
		 */
		public String count;
		public String total;
		public String nextDeviceId;

		public ResponseData() {
			devices = new ArrayList<DevicesElement>();
			count = "";
			total = "";
			nextDeviceId = "";
		}

		public static class DevicesElement
		{
			/**
			 * status and canBeUpgrade are not set in the constructor, so they default to 0 and
			 * false when the reply omits them.
			 */
			public int status;
			public String deviceModel;
			public String name;
			public String deviceId;
			public String version;
			public boolean canBeUpgrade;
			public String ability;
			public List<ChannelsElement> channels;

			public DevicesElement() {
				deviceModel = "";
				name = "";
				deviceId = "";
				version = "";
				ability = "";
				channels = new ArrayList<ChannelsElement>();
			};

			public static class ChannelsElement
			{
				public int channelId;
				public String channelName;
				public String channelPicUrl;
				public boolean channelOnline;
				public String channelAbility;
				public int csStatus;
				public int alarmStatus;

				public ChannelsElement()
				{
					channelName = "";
					channelPicUrl = "";
					channelAbility = "";
				};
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

	public static class RequestData
	{
		public final String method = "shareDeviceList";
		public String token;
		public String queryRange;

		public RequestData() {
			token = "";
			queryRange = "";
		}
	}

	public RequestData data;

	public ShareDeviceList() {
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
