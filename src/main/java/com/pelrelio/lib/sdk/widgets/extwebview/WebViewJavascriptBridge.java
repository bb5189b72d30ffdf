package com.pelrelio.lib.sdk.widgets.extwebview;

/**
 *  java 与 js 交互协议接口
 */
public interface WebViewJavascriptBridge {

    /**
     * Java 调 JS 的函数 不需要回调
     */
	void send(String data);

	/**
	 *  Java 调 JS 的函数，带回调方法
	 */
	void send(String data, CallBackFunction responseCallback);
	
}
