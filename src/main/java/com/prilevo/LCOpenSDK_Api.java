/*
 * Static entry point to the open API. initOpenApi sets up logging and the client environment, and
 * setHost points the shared client at a server. setSystem and setClient pass credentials and
 * device details to the environment. request sends a request through the same client and waits up
 * to the given timeout.
 */
package com.prilevo;

import android.content.Context;

import com.torvavik.client.TorvavikClient;
import com.torvavik.client.TorvavikClientEnvironment;
import com.torvavik.client.TorvavikRequest;
import com.torvavik.client.TorvavikResponse;
import com.mm.Component.Log.Logger;

public class LCOpenSDK_Api {

    private static final String tag = "LCOpenSDK_api";

    static {
        // Loaded in this order when the class is initialized, before any of its methods run.
        System.loadLibrary("gnustl_shared");
        System.loadLibrary("StreamPackage");
        System.loadLibrary("StreamParser");
        System.loadLibrary("StreamConvertor");
    }


    /**
     * 单例
     */
    private static class SingletonHolder {

        /**
         * Holder class, so the single client is created only when setHost or request first touches
         * it.
         */
        private static TorvavikClient m_client = new TorvavikClient();
    }

    public static void initOpenApi(Context context){
        String sLogPath = context.getExternalCacheDir().getPath();
        String sLogFile = sLogPath + "/Logs/LCOpenSDK.log";
        // The log file is capped at 1024*1024*10 = 10485760 bytes.
        Logger.setLogFile(sLogFile, 1024*1024*10, 1);
        TorvavikClientEnvironment.init(context);
    }

    /**
     * 设置服务器url地址
     * @param sUrl 服务器地址
     */
    public static void setHost(String sUrl) {

        SingletonHolder.m_client.setHost(sUrl);
    }

    /**
     * 授权system
     * @param sApp 客户端system
     * @param sAppKey 客户端APP_KEY
     */
    public static void setSystem(String sApp, String sAppKey) {
        TorvavikClientEnvironment.setSystem(sApp, sAppKey);
    }

    /**
     * 授权手机mac和手机版本
     * @param sMac 客户端MAC
     * @param sClient 客户端version
     */
    public static void setClient(String sMac, String sClient) {
        TorvavikClientEnvironment.setClient(sMac, sClient);
    }


    /** 发送同步请求
     * @param m 请求
     * @param nTimeOut 超时时间
     * @return 响应
     */
    public static TorvavikResponse request(TorvavikRequest m, int nTimeOut) throws Exception{
        return SingletonHolder.m_client.request(m, nTimeOut);
    }


}
