package com.mm.uc;

import com.mm.Api.Time;

/**
 * @ClassName IPlayerEventListener.java
 * @PackageName com.mm.uc
 * @Description 播放器事件监听器
 */

public interface IPlayerEventListener {

	/**
	 * @MethodName: onResolutionChanged
	 * @Description:  分辨率变化回调
	 * @ParamType: (int nWinIndex, int width, int height)
	 * @Return: void
	 */
	void onResolutionChanged(int nWinIndex, int width, int height);

	/**
	 * @MethodName: onFrameLost
	 * @Description: 录像播放解码丢帧提示 
	 * @ParamType: int nWinIndex
	 * @Return: void
	 */
	void onFrameLost(int nWinIndex);

	/**
	 * @MethodName: onStreamPlayed
	 * @Description:  流播放成功提示
	 * @ParamType: int nWinIndex
	 * @Return: void
	 */
	void onStreamPlayed(int nWinIndex);

	/**
	 * @MethodName: onRecordStop
	 * @Description:  录像播放窗口回调
	 * @ParamType: (int nWinIndex, int nStopCode)
	 * @Return: void
	 */
	void onRecordStop(int nWinIndex, int nStopCode);

	/**
	 * @MethodName: onStreamStartRequest
	 * @Description: 播放器开始进行某种请求
	 * @ParamType: int nWinIndex
	 * @Return: void
	 */
	void onStreamStartRequest(int nWinIndex);

	/**
	 * @MethodName: onReceiveData
	 * @Description: 获取到数据返回的长度
	 * @ParamType: (int nWinIndex, int len)
	 * @Return: void
	 */
	void onReceiveData(int nWinIndex, int len);

	/**
	 * @MethodName: onPlayFinished
	 * @Description: 播放完成
	 * @ParamType: int nWinIndex
	 * @Return: void
	 */
	void onPlayFinished(int nWinIndex);

	/**
	 * @MethodName: onFileTime
	 * @Description: 录像播放时间提示
	 * @ParamType: (int nWinIndex, Time beginTime, Time endTime)
	 * @Return: void
	 */
	void onFileTime(int nWinIndex, Time beginTime, Time endTime);

	/**
	 * @MethodName: onPlayerTime
	 * @Description:  播放时间提示
	 * @ParamType: (int nWinIndex, Time curTime)
	 * @Return: void
	 */
	void onPlayerTime(int nWinIndex, Time curTime);

	/**
	 * @MethodName: onLoginResult
	 * @Description:播放窗口登陆回调函数
	 * @ParamType: (int nWinIndex, int nErrorCode) 
	 * @Return: void
	 */
	void onLoginResult(int nWinIndex, int nErrorCode);

	/**
	 * @MethodName: onPlayerResult
	 * @Description:播放窗口播放结果回调函数
	 * @ParamType: (int nWinIndex, int mainCode, int subCode)
	 * @Return: void
	 */
	void onPlayerResult(int nWinIndex, int mainCode, int subCode);

	/**
	 * @MethodName: onNetworkDisconnected
	 * @Description: 播放窗口断线回调函数
	 * @ParamType: int nWinIndex
	 * @Return: void
	 */
	void onNetworkDisconnected(int nWinIndex);

	/**
	 * @MethodName: onBadFile
	 * @Description:  播放窗口播放文件坏掉的回调函数
	 * @ParamType: int nWinIndex
	 * @Return: void
	 */
	void onBadFile(int nWinIndex);

	/**
	 * @MethodName: onStreamSpeed
	 * @Description:  播放窗口码流速度回调函数
	 * @ParamType: (int nWinIndex, int nStreamBitrate)
	 * @Return: void
	 */
	void onStreamSpeed(int nWinIndex, int nStreamBitrate);

	/**
	 * @MethodName: notifyStop
	 * @Description:停止的时候的响应
	 * @ParamType: int nWinIndex
	 * @Return: void
	 */
	void notifyStop(int nWinIndex);
}
