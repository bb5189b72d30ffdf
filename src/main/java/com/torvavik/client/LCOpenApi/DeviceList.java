package com.torvavik.client.LCOpenApi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torvavik.client.TorvavikRequest;
import com.torvavik.client.TorvavikResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Lists the user's devices with their channels, one page at a time.
 */
public class DeviceList extends TorvavikRequest {
        static public class RequestData {
		public final String method = "deviceList";	// 接口名称	[必填]
		public String token = "";			// token	[必填]
		/**
		 * Optional; an empty string is still sent as a key.
		 */
		public String queryRange  ="";	        // 查询范围 	[非必填]
	}

	static public class ResponseData {
		static public class DevicesElement {
			static public class ChannelsElement {
				/**
				 * Channel ids here are ints, while requests elsewhere send channelId as a string.
				 */
				public int channelId ;      //通道号  	[选填]
				public String channelName ="";      //通道名  	[选填]
				public String channelAbility ="";   //通道能力  	[选填]
				public String channelPicUrl ="";    //通道预览图  	[选填]
				/**
				 * Missing online flag reads as false.
				 */
				public boolean channelOnline ;  // 	通道是否在线 	[选填]
				public int alarmStatus;         //报警 	[选填]
				public int csStatus   ;         //互动 	[选填]
			}
			public boolean canBeUpgrade ;                   // 设备是否可升级 [选填]
			public int status ;                             //设备状态 	[选填]
			public String ability ="";                   //设备能力 	[选填]
			public String version ="";                   //设备版本 	[选填]
			public List<ChannelsElement> channels = new ArrayList<ChannelsElement>(); // 通道类 	[选填]
			public String deviceModel ="";               //设备型号 	[选填]
			public String name ="";                      //设备名  		[选填]
			public String deviceId ="";                  //设备id   	[选填]
		}
		public List<DevicesElement> devices = new ArrayList<DevicesElement>();// 设备类 	[选填]
		/**
		 * Id to resume from for the next page; empty when absent.
		 */
		public String nextDeviceId =""; 	//下个设备的id 	[选填]
		/**
		 * total and count arrive as strings and must be parsed before arithmetic.
		 */
		public String total  ="";   		//设备总数  [选填]
		public String count   ="";   		//当前查询数  [选填]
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
