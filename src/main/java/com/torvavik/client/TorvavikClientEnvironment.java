/*
 * Holds process-wide client settings in static fields: the Android Context, client identity, URI
 * prefix, optional proxy details, app id and secret, and the shared BaseLogger. init must run with
 * a Context before the safe code is set; it appends the uppercase hex SHA-1 of the first signing
 * certificate to the package name. Other classes read the values through the static getters, and
 * nothing here synchronises access.
 */
package com.torvavik.client;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public abstract class TorvavikClientEnvironment {
	/**
	 * null until init is called.
	 */
	private static Context context;	
	private static String sdkVersion = "V1.0.0(Beta)";
	private static String clientType= "0";//Android客户端类型
	private static String clientMac = "";
	private static String clientVersion  = "";
	private static String clientSafeCode  = "";
	private static String prefixUri = "/openapi/";
	private static String proxyHost = null;
	/**
	 * Boxed, so null can mean no proxy port is set.
	 */
	private static Integer proxyPort = null;
	private static String proxyUser = null;
	private static String proxyPassword = null;
	/**
	 * TorvavikClient and TorvavikResponse copy this into an instance field when constructed, so
	 * setLogger only affects objects created afterwards.
	 */
	private static BaseLogger logger = new BaseLogger();
	private static String proVersion = "1.0";
	private static String appId= "";
	private static String appSecret = "";

	
	public static void init(Context newcontext)
	{
		context = newcontext;
		// 安全码 = 包名 + 签名的SHA1十六进制串
		clientSafeCode = context.getPackageName(); 	
		try 
		{
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(clientSafeCode, PackageManager.GET_SIGNATURES);
			Signature[] signs = packageInfo.signatures;
			MessageDigest msgDigest = MessageDigest.getInstance("SHA1");
			// Only the first signature is hashed; SHA-1 yields 20 bytes, so 40 hex characters are
			// appended.
			byte[] digest = msgDigest.digest(signs[0].toByteArray());

			char[] chars = new char[]{'0', '1', '2', '3', 
					'4', '5', '6', '7', '8', '9', 
					'A', 'B', 'C', 'D', 'E', 'F'};
			StringBuilder hexString = new StringBuilder(2 * digest.length);
			for (int i = 0; i < digest.length; i++)
			{
				// Masking before the shift avoids sign extension: for byte -1, (-1 & 0xf0) >> 4 is
				// 15, giving 'F', and -1 & 0xf is also 15, giving a second 'F'.
				hexString.append(chars[(digest[i] & 0xf0) >> 4]);
				hexString.append(chars[digest[i] & 0xf]);
			}

			clientSafeCode = clientSafeCode  + hexString;
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	public static Context getContext()
	{
		return context;
	}
	
	public static BaseLogger getLogger(){
		return logger;
	}
	
	public static void setLogger(BaseLogger log)
	{
		logger = log;
	}
	
	/**
	 * Also called by the two-argument TorvavikClient constructor.
	 */
	public static void setClient(String mac, String version)
	{
		clientMac = mac;
		clientVersion = version;
	}
	
	public static void setSystem(String id, String secret)
	{
		appId = id;
		appSecret = secret;
	}
	
	public static void setProxy(String host, Integer port, String user, String password)
	{
		proxyHost = host;
		proxyPort = port;
		proxyUser = user;
		proxyPassword = password;
	}
	
	public static String getClientType() {
		return clientType;
	}
	
	public static String getClientMac() {
		return clientMac;
	}
	
	public static void setClientMac(String clientMac) {
		TorvavikClientEnvironment.clientMac = clientMac;
	}
	
	public static String getPrefixUri() {
		return prefixUri;
	}
	
	public static String getClientVersion() {
		return clientVersion;
	}
	public static void setClientVersion(String clientVersion) {
		TorvavikClientEnvironment.clientVersion = clientVersion;
	}
	public static void setPrefixUri(String prefixUri) {
		TorvavikClientEnvironment.prefixUri = prefixUri;
	}
	public static String getproxyHost() {
		return proxyHost;
	}
	public static void setproxyHost(String proxyHost) {
		TorvavikClientEnvironment.proxyHost = proxyHost;
	}
	public static Integer getProxyPort() {
		return proxyPort;
	}
	public static void setProxyPort(Integer proxyPort) {
		TorvavikClientEnvironment.proxyPort = proxyPort;
	}
	public static String getProxyUser() {
		return proxyUser;
	}
	public static void setProxyUser(String proxyUser) {
		TorvavikClientEnvironment.proxyUser = proxyUser;
	}
	public static String getProxyPassword() {
		return proxyPassword;
	}
	public static void setProxyPassword(String proxyPassword) {
		TorvavikClientEnvironment.proxyPassword = proxyPassword;
	}
	public static String getClientSafeCode() {
		return clientSafeCode;
	}

	public static String getSdkVersion() {
		return sdkVersion;
	}
	public static String getSysVersion() {
		return proVersion;
	}
	public static String getAppId() {
		return appId;
	}
	public static String getAppSecret() {
		return appSecret;
	}
	

}
