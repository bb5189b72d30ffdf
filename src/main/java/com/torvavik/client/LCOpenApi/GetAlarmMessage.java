package com.torvavik.client.LCOpenApi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torvavik.client.TorvavikRequest;
import com.torvavik.client.TorvavikResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Fetches alarm messages for a channel within a time range, paged by nexAlarmId.
 */
public class GetAlarmMessage extends TorvavikRequest {
        static public class RequestData {
		public final String method = "getAlarmMessage";		// 接口名称	[必填]
		public String deviceId = "";				// 设备id  	[必填]
		/**
		 * beginTime and endTime are ints and always sent, as 0 when not set.
		 */
		public int beginTime;					// 起始时间  	[必填]
		public int endTime;					// 结束时间  	[必填]
		/**
		 * Spelled nexAlarmId, so the JSON key sent is nexAlarmId, not the nextAlarmId read from
		 * the reply.
		 */
		public String nexAlarmId = "";
		public String token = "";					// token	[必填]
		public String channelId = "";				// 通道id	[必填]
		public String count = "";					// 显示报警消息个数  	[选填]
	}

	static public class ResponseData {
		static public class AlarmsElement {
			/**
			 * time and alarmId are longs, wider than the int times in the request.
			 */
			public long time ;				   // 报警时间 		[选填]
			public String name ="";				  // 报警名称  	[选填]
			public String picUrl ="";				  // 报警图片  	[选填]
			public String localDate ="";				  // 报警时间  	[选填]
			public int type;				   // 报警类型  	[选填]
			public long alarmId;				   // 报警消息id  	[选填]
			public String channelId ="";				  // 通道id  	[选填]
			public String deviceId ="";				  // 设备id  	[选填]
		}
		public List<AlarmsElement> alarms = new ArrayList<AlarmsElement>();// 报警详情 	[选填]
		/**
		 * Feed this back into nexAlarmId to get the following page.
		 */
		public String nextAlarmId   ="";		      // 下个报警消息的id	[选填]
		public String total  ="";		// 推送消息的总数  				[选填]
		public String count   ="";		// 当前显示消息个数  				 [选填]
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
