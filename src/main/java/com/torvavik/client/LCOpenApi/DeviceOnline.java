/*
 * Checks whether a device and its channels are online: build serializes RequestData with Gson and
 * passes it to the inherited buildApi as "pass" with flag "F", and the Response parses the reply
 * into the device's online state, its id and one entry per channel.
 */
package com.torvavik.client.LCOpenApi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torvavik.client.TorvavikRequest;
import com.torvavik.client.TorvavikResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeviceOnline extends TorvavikRequest {
        static public class RequestData {
		public final String method = "deviceOnline";	// 接口名称	[必填]
		public String token = "";			// token	[必填]
		public String deviceId = "";		// 设备id	[必填]
	}

	static public class ResponseData {
		static public class ChannelsElement {
			public int channelId ;   // 通道ID	[必填]
			/**
			 * Online state is a string here, not a boolean as in DeviceList, so callers compare
			 * its text.
			 */
			public String onLine="";    // 通道是否在线	[必填]
		}
		/**
		 * Empty rather than null when the reply has no channels.
		 */
		public List<ChannelsElement> channels = new ArrayList<ChannelsElement>(); // 通道ID	[选填]
		public String onLine ="";    //设备是否在线	  [选填]
		public String deviceId ="";    //设备Id	 [选填]
	}

	static public class Response extends TorvavikResponse {
		public ResponseData data = null;

		public void parseData(JSONObject obj)
		{
			Gson gson = new Gson();
			try {
				data = gson.fromJson(obj.toString(), ResponseData.class);
			}catch (JsonParseException e) {
				e.printStackTrace();
			}
		}

	}

	public TorvavikResponse createResponse()
	{
		return new Response();
	}

	public RequestData data = new RequestData();

	public boolean build(int seq)
	{
		Gson gson = new Gson();
		return buildApi("pass", gson.toJson(data), seq, "F");
	}
}
