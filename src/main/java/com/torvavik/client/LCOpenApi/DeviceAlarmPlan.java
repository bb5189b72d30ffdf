/*
 * Fetches a device's alarm schedule: build serializes RequestData with Gson and passes it to the
 * inherited buildApi as "pass" with flag "F", and the Response parses the reply into a channel id
 * and a list of rules, each a begin time, end time and period held as strings.
 */
package com.torvavik.client.LCOpenApi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torvavik.client.TorvavikRequest;
import com.torvavik.client.TorvavikResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeviceAlarmPlan extends TorvavikRequest {
        static public class RequestData {
		public final String method = "deviceAlarmPlan";	// 接口名称	[必填]
		public String token = "";			// token	[必填]
		public String deviceId = "";			// 设备id	[必填]
		/**
		 * Optional, but still sent as "" when left unset.
		 */
		public String channelId = "";			// 通道号id	[非必填]
	}

	static public class ResponseData {
		static public class RulesElement {
			public String endTime = "";		   // 结束时间 	[选填]
			public String beginTime = "";		   // 开始时间 	[选填]
			public String period = "";		   // 时间周期 	[选填]
		}
		/**
		 * Starts empty, so a reply without rules yields an empty list instead of null.
		 */
		public List<RulesElement> rules = new ArrayList<RulesElement>();// 计划表 	[选填]
		public String channelId = ""; // 通道id     [选填]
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
