package com.bratalin.shangyou.domain.live;

/**
 * One camera of the live page: the device and channel the video SDK plays, its name and picture.
 */
public class LiveInfoDomain {
	/**
	 * deviceId and channelId go to playRtspReal and to each ControlPTZ request. In the request,
	 * channelId is sent as its decimal string.
	 */
	private String deviceId;
	private int channelId;
	private String name;
	private String picUrl;
	public String getDeviceId() {
		return deviceId;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public int getChannelId() {
		return channelId;
	}
	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
}
