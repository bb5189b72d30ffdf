/*
 * Requests a playback URL for one cloud recording. RequestData with the token and numeric recordId
 * is sent as JSON under generateRecordUrlById, and the reply's url is read into ResponseData
 * through the Response that createResponse returns.
 */
package com.prilevo;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torvavik.client.TorvavikRequest;
import com.torvavik.client.TorvavikResponse;

import org.json.JSONObject;

/**
 *
 * 获取播放录像
 * 
 */
class GenerateRecordUrlById  extends TorvavikRequest{
	
	/** 获取播放录像数据 */
	public RequestData data;

	/**
	 * 请求体
	 */
	public static class RequestData {

		/** 认证的唯一标识 */
		public String token;

		/** 云录像文件id */
		public long recordId;

		/** 构造方法 */
		public RequestData() {
			token = "" ;
			// A recordId of 0 is still written, because Gson writes primitive fields whatever
			// their value.
			recordId = 0;
		}
	}
	/**
	 *
	 * 定义返回的Response类
	 */
	public static class Response  extends TorvavikResponse {

		/** 返回播放信息 */
		public ResponseData data;

		/**
		 * 解析数据
		 */
		@Override
		public void parseData(JSONObject jsonResponse) {

			Gson gson = new Gson();
			try {
				// If parsing fails the error is only printed and data stays null; a reply without
				// url gives the empty string from the constructor.
				data = gson.fromJson(jsonResponse.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	/** 播放信息数据 */
	public static class ResponseData {

		/** url */
		public String url;

		/** 构造方法 */
		public ResponseData() {
			url ="";
		}

	}

	/**
	 * 构造方法
	 */
	public GenerateRecordUrlById() {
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
		return buildApi("generateRecordUrlById",
				gson.toJson(data),reqId, "");
	};
}
