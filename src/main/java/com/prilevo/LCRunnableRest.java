/*
 * Base class for stream-related business requests; subclasses supply run() and call these helpers
 * from it. Each helper fills a request object, sends it through LCOpenSDK_Api.request with a
 * 60-second timeout, then turns the HTTP status, the API return code or any exception into one int
 * code. Any failure code is posted to mhandler, which passes it to the listener chosen by
 * sdkFunType. The Handler is created when the object is constructed, so callbacks run on that
 * thread's Looper, not on the thread running the request.
 */
package com.prilevo;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mm.uc.LCOpenSDK_EventListener;

/**
 * 取流相关业务接口请求的父类,请求出错时通过监听器回调错误码
 */
abstract class LCRunnableRest implements Runnable 
{
	private static final String tag = "LCRunnableRest";
	/**
	 * Stored untyped and cast only at callback time: to LCOpenSDK_EventListener for play types and
	 * to LCOpenSDK_TalkerListener for Talk. A listener of the other type causes a
	 * ClassCastException inside handleMessage.
	 */
	private Object mListener;	
	private int sdkFunType;
	private static final int DMS_TIMEOUT = 60 * 1000;
	
	/**************************************************************
	 * 作用:构造函数
	 * @param sdkType 
	 * 				 SDK接口类型,见SDKFunType
	 * @param listener
	 * 				  监听器
	 ***************************************************************/
	public LCRunnableRest(int sdkType,Object listener)
	{
		this.sdkFunType=sdkType;
		this.mListener = listener;
		
	}
	
	/**************************************************************
	 * 作用:调用业务接口,获取设备是否加密
	 * @param token: 用户token值,生命周期由app维护 
	 * @param deviceID: 设备标识
	 * @param channelID: 设备通道编号(未使用)
	 * @return 0设备加密, 200设备不加密, 其他为错误码(-1000为请求异常)
	 ***************************************************************/

	protected int getDeviceEncrypt(String token, String deviceID) 
	{
		return getDeviceEncrypt(token, deviceID, -1);
	}
	
	/**
	 * channelID is accepted but never read, so both overloads send the same request.
	 */
	protected int getDeviceEncrypt(String token, String deviceID, int channelID) 
	{
		int mErrorCode = 200;
		DeviceInfo req = new DeviceInfo();
		
		// 设置请求参数
		req.data.token = token;
		req.data.deviceId = deviceID;
		
		try 
		{
			// A non-numeric API code makes Integer.parseInt throw, and like any other exception
			// here it ends as -1000.
			DeviceInfo.Response rsp = (DeviceInfo.Response) LCOpenSDK_Api.request(req, DMS_TIMEOUT);
			//返回成功
			if (rsp.getCode() == 200) 
			{
				//解析api返回码
				int code = Integer.parseInt(rsp.getApiRetCode());
				//业务返回码为0成功,非0失败
				if (code != 0) 
				{
					Log.e(tag, "(DeviceEncrypt)业务错误码 : " + rsp.getApiRetCode()
							+ ", 错误消息 ：" + rsp.getApiRetMsg() + ", ！启用不加密！");
					mErrorCode = code;
				}
				else
				{
					// The device counts as encrypted only when the ability string contains
					// "HSEncrypt"; null data, or an ability string without that text, gives 200.
					if(rsp.data != null && rsp.data.ability.contains("HSEncrypt")){
						Log.d(tag, "(DeviceEncrypt)请求正确 : 0, 设备加密能力 ：加密");
						mErrorCode = 0;
					}else{
						Log.d(tag, "(DeviceEncrypt)请求正确 : 200, 设备加密能力 ：不加密");
						mErrorCode = 200;
					}
				}
			} 
			else 
			{
				Log.e(tag, "(DeviceEncrypt)HTTP错误码 : " + rsp.getCode()
						+ ", 错误消息 ：" + rsp.getDesc() + ", ！启用不加密！");
				// HTTP statuses and API codes share one number space: an HTTP 404 reaches the
				// listener as 404, the same value an API code 404 would produce.
				mErrorCode = rsp.getCode();
			}
		} 
		//返回异常
		catch (Exception e) 
		{
			e.printStackTrace();
			mErrorCode = -1000;
		}
		// Both 0 and 200 mean success here; anything else, for example -1000 after an exception,
		// is posted as msg.what.
		if (mErrorCode != 0 && mErrorCode != 200){
			//返回错误,向Handler发送消息
			mhandler.obtainMessage(mErrorCode).sendToTarget();			
		}
		return mErrorCode;
	}	
	
	/**************************************************************
	 * 作用:调用业务接口,用于加密流和非加密流转换和鉴权
	 * @param appendUrl: SDK添加到字符串的url
	 * @param token: 用户token值,生命周期由app维护 
	 * @param deviceID: 设备标识
	 * @return 取流地址,失败时返回null(错误码通过监听器回调)
	 ***************************************************************/

	protected String getPlayAddress(String appendUrl, String token, String deviceID) {
		
		// Here 0 means no error, and success is reached only with API code 0; the URL stays null
		// on every failure path.
		int mErrorCode = 0;		
		String mResultUrl = null;
		TransferStream req = new TransferStream();
		
		//设置取流的参数
		req.data.token = token;
		req.data.appendUrl = appendUrl;
		req.data.deviceId = deviceID;
		
		try 
		{
			TransferStream.Response rsp = (TransferStream.Response) LCOpenSDK_Api
					.request(req, DMS_TIMEOUT);
			//返回成功
			if (rsp.getCode() == 200) 
			{
				//解析API返回码
				int code = Integer.parseInt(rsp.getApiRetCode());
				//业务逻辑错误,返回0成功,非0失败
				if (code != 0) 
				{
					Log.e(tag, "(PlayAddress)业务错误码 : " + rsp.getApiRetCode()
							+ ", 错误消息 ：" + rsp.getApiRetMsg());
					mErrorCode = code;
				} else
				{
					Log.d(tag, "(PlayAddress)请求正确 : 0, URL ：" + rsp.data.url);
					// If parseData left data null, reading url throws and the catch turns it into
					// -1000.
					mResultUrl = rsp.data.url;
				}
			} 
			else 
			{
				Log.e(tag, "(PlayAddress)HTTP错误码 : " + rsp.getCode()
						+ ", 错误消息 ：" + rsp.getDesc());
				mErrorCode = rsp.getCode();
			}
		} 
		//返回异常
		catch (Exception e) 
		{
			e.printStackTrace();
			mErrorCode = -1000;
		}
		if (mErrorCode != 0)
		{
			//返回错误,向Handler发送消息
			mhandler.obtainMessage(mErrorCode).sendToTarget();			
		}		
		// Callers must test for null, because the error code itself only travels through the
		// handler.
		return mResultUrl;
	}
	
	/**************************************************************
	 * 作用:获取云存储取流地址 
	 * @param token: 用户token值,生命周期由app维护 
	 * @param recordId: 录像id
	 * @return 取流地址,失败时返回null(错误码通过监听器回调)
     ***************************************************************/
	
	protected String getCloudPlayAddress(String  token,long recordId)
	{	
		int mErrorCode = 0;		
		String mResultUrl = null;
		
		// Same flow as getPlayAddress, but the request names a cloud record by its long id instead
		// of a device.
		GenerateRecordUrlById req = new GenerateRecordUrlById();
		
		//设置取流的参数
		req.data.token = token;
		req.data.recordId = recordId;
		
		try 
		{
			GenerateRecordUrlById.Response rsp = (GenerateRecordUrlById.Response) LCOpenSDK_Api
					.request(req, DMS_TIMEOUT);
			//返回成功
			if (rsp.getCode() == 200) 
			{
				//解析API返回码
				int code = Integer.parseInt(rsp.getApiRetCode());
				//业务逻辑错误,返回0成功,非0失败
				if (code != 0) 
				{
					Log.e(tag, "(CloudPlayAddress)业务错误码 : " + rsp.getApiRetCode()
							+ ", 错误消息 ：" + rsp.getApiRetMsg());
					mErrorCode = code;
				} else
				{
					Log.d(tag, "(CloudPlayAddress)请求正确 : 0, URL ：" + rsp.data.url);
					mResultUrl = rsp.data.url;
				}
			} 
			else 
			{
				Log.e(tag, "(CloudPlayAddress)HTTP错误码 : " + rsp.getCode()
						+ ", 错误消息 ：" + rsp.getDesc());
				mErrorCode = rsp.getCode();
			}
		} 
		//返回异常
		catch (Exception e) 
		{
			e.printStackTrace();
			mErrorCode = -1000;
		}
		if (mErrorCode != 0)
		{
			//返回错误,向Handler发送消息
			mhandler.obtainMessage(mErrorCode).sendToTarget();			
		}		
		return mResultUrl;
		
	}
	
	/******************************************************************
	 * 作用:在Handler线程中将错误码回调给监听器
	 *******************************************************************/

	private Handler mhandler = new Handler() 
	{
		// msg.what carries the error code; 0 and 99 are passed unchanged to every play or talk
		// callback.
		public void handleMessage(Message msg) 
		{
			//根据不同SDK接口类型，回调对应的监听器
			switch(sdkFunType)
			{
			//播放接口
			case SDKFunType.RtspReal:
			case SDKFunType.PlayCloud:	
			case SDKFunType.RtspPlaybackByFileName:
			case SDKFunType.playRtspPlaybackByUtcTime:
				
				((LCOpenSDK_EventListener) mListener).onPlayerResult(0,msg.what,99); 				
				break;
				
			case SDKFunType.Talk:
				
				((LCOpenSDK_TalkerListener) mListener).onTalkResult(msg.what,99); 		
				break;
			// PlayFile and unknown types fall here, so their errors reach no listener.
			default:
				break;
			}
					
		};
	};
}
