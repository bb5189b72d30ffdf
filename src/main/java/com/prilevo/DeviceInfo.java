/*
 * Describes the deviceInfo call: the request body is RequestData turned into JSON by Gson, and the
 * reply is mapped back into ResponseData with its channel list. A caller constructs the request
 * and fills data, then build(reqId) hands the body to buildApi. createResponse supplies the
 * Response whose parseData fills its data field. Field names are the JSON keys on both sides,
 * since a default Gson is used.
 */
package com.prilevo;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torvavik.client.TorvavikRequest;
import com.torvavik.client.TorvavikResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 *
 * 获取设备描述信息
 *
 */
class DeviceInfo  extends TorvavikRequest {

	public RequestData data;

	/**
	 * 获取设备描述信息请求
	 */
	public static class RequestData {

		/** 视频通道编号 */
		public String channelId;

		/** 认证的唯一标识 */
		public String token;

		/** 设备序列号 */
		public String deviceId;

		/**
		 * 构造方法生成RequestData对象
		 */
		public RequestData() {
			// Empty strings rather than null keep every key in the request JSON, because a default
			// Gson leaves out null fields.
			channelId = "";
			token = "";
			deviceId = "";
		}

	}

    // CHECKSTYLE:OFF
	/**
	 * 设备描述信息返回response
	 */
	public static class Response  extends TorvavikResponse {

		/** 返回的信息集合 */
		public ResponseData data;

		/**
		 * 解析数据
		 */
		@Override
		public void parseData(JSONObject jsonResponse) {

			Gson gson = new Gson();
			try {
				// On a JsonParseException the stack trace is printed and data keeps its previous
				// value, which is null for a new Response.
				data = gson.fromJson(jsonResponse.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	/** 返回的json的data数据结构 */
	public static class ResponseData {

		/** 设备是否可以升级 */
		public boolean canBeUpgrade;

		/** 设备在线或离线状态 */
		public int status;

		/** 索引值 */
		public String index;

		/** 返回的设备的通道信息 */
		public List<ChannelsElement> channels;

		/** 设备型号 */
		public String deviceModel;

		/** 设备的唯一标识 */
		public String deviceId;

		/** 设备当前的版本 */
		public String version;

		/** 设备的能力集 */
		public String ability;

		/** 设备名称 */
		public String name;

		/** 通道信息 */
		public static class ChannelsElement {

			/** 通道的报警状态 */
			public int alarmStatus;

			/** 通道的能力级 */
			public String channelAbility;

			/** 通道编号 */
			public int channelId;

			/** 通道名称 */
			public String channelName;

			/** 通道图片连接 */
			public String channelPicUrl;

			/** 通道在线状态 */
			public boolean channelOnline;

			/** 通道的会话状态 */
			public int csStatus;

			/**
			 * 构造方法
			 */
			public ChannelsElement(){
				channelName = "";
				channelAbility = "";
				channelPicUrl = "";
			}
		}

		/**
		 * 构造方法
		 */
		public ResponseData() {

			index = "";
			// Keys missing from the reply keep these defaults, because Gson builds the object
			// through this constructor before filling it; an absent channels key therefore gives
			// an empty list.
			channels = new ArrayList<ChannelsElement>();
			deviceModel = "";
			deviceId = "";
			version = "";
			ability = "";
			name = "";
		}
	}

    // CHECKSTYLE:ON

	/**
	 * 构造方法
	 */
	public DeviceInfo() {
		data = new RequestData();
	}

	/**
	 * 重写创建返回Response的方法
     */
	@Override
	public TorvavikResponse createResponse() {

		return new Response();
	};

	/**
	 * 重写创建要发送请求的json数据
	 *
	 * @param reqId 命令请求ID
	 *
	 * @return 是否成功
	 */
	@Override
	public boolean build(int reqId) {

        Gson gson = new Gson();
		return buildApi("deviceInfo", gson.toJson(data), reqId, "");
	};
}
