/*
 * Replaces a channel's alarm schedule: build serializes RequestData with Gson, including the rules
 * list, and passes it to the inherited buildApi as "pass" with flag "F"; the reply maps onto a
 * placeholder ResponseData.
 */
package com.torvavik.client.LCOpenApi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torvavik.client.TorvavikRequest;
import com.torvavik.client.TorvavikResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ModifyDeviceAlarmPlan extends TorvavikRequest {
        static public class RequestData {
		/**
		 * Same shape as DeviceAlarmPlan's RulesElement, so a fetched plan can be copied field by
		 * field into this list before sending.
		 */
		static public class RulesElement {
			public String endTime = "";			   // 结束时间  	[选填]
			public String beginTime = "";			   // 开始时间  	[选填]
			public String period = "";			   // 间隔时间  	[选填]
		}
		final public String method = "modifyDeviceAlarmPlan";	// 接口名称	[必填]
		public String token = "";				// token  	[必填]
		public String deviceId ="";				// 设备id  	[必填]
		public String channelId ="";				// 通道id	[必填]
		/**
		 * Starts empty, so an untouched request sends an empty array.
		 */
		public List<RulesElement> rules = new ArrayList<RulesElement>(); // 计划表  	[选填]
	}

	static public class ResponseData {
		public int _nouse;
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
