/*
 * Sends TorvavikRequest objects over HTTP with Apache HttpClient and returns TorvavikResponse
 * objects. request(TorvavikRequest) calls requestOnce and, on HTTP 200, parses the JSON body,
 * resending once if parsing fails or the ids differ. request(Object) takes a nested RequestData
 * object, rebuilds its enclosing request class by reflection and returns only the response's data
 * field. Failures go into per-thread slots read by getErrorCode and getErrorDesc. setHost must be
 * called first, since requestOnce builds every URL from host.
 */
package com.torvavik.client;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class TorvavikClient {

	private BaseLogger logger = TorvavikClientEnvironment.getLogger();
	private String host;

	/**
	 * Static and shared by all clients; build receives it as the request id, and only the
	 * synchronized addCount changes it.
	 */
	private static int count = 0;

	/**
	 * Per-thread, so concurrent callers each read the failure of their own latest request(Object)
	 * call.
	 */
	private ThreadLocal<Integer> errorCode = new ThreadLocal<Integer>();
	private ThreadLocal<String> errorMsg = new ThreadLocal<String>();

	public TorvavikClient() {

	}

	public TorvavikClient(String client, String version) {
		TorvavikClientEnvironment.setClient(client, version);
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getErrorCode() {
		return errorCode.get() == null ? 0 : errorCode.get();
	}

	public String getErrorDesc() {
		return errorMsg.get();
	}

	public <T> T request(Object req, int timeout) throws Exception {
		// check request data

		T ret = null;
		// Cleared first so an earlier failure on this thread is not reported again.
		errorCode.remove();
		errorMsg.remove();

		String clsname = req.getClass().getName();
		// For example, com.prilevo.TransferStream$RequestData is cut to
		// com.prilevo.TransferStream, which is instantiated and has its public data field replaced
		// with req.
		if (!clsname.endsWith("$RequestData")) {

			errorCode.set(-1);
			errorMsg.set("wrong input object");

		} else {
			clsname = clsname.substring(0,
					clsname.length() - "$RequestData".length());
			Class<?> cls = Class.forName(clsname);
			TorvavikRequest r = (TorvavikRequest) cls.newInstance();
			r.getClass().getField("data").set(r, req);

			// call request function
			TorvavikResponse resp = request(r, timeout);

			// fill response
			if (resp != null) {
				if (resp.getCode() == 200) {
					// Both "1000" and "0" count as API success; any other code goes through
					// Integer.parseInt, so a non-numeric one throws from here.
					if (resp.getApiRetCode().equals(TorvavikResponse.API_SUCCESS)
							|| resp.getApiRetCode().equals("0")) {
						ret = (T) resp.getClass().getField("data").get(resp);
					} else {

						errorCode.set(Integer.parseInt(resp.getApiRetCode()));
						errorMsg.set(resp.getApiRetMsg());

					}
				} else {

					errorCode.set(resp.getCode());
					errorMsg.set(resp.getDesc());

				}
			}
		}

		// When building failed, resp was null and nothing was recorded, so the caller gets null
		// while getErrorCode reports 0.
		return ret;
	}

	public <T extends TorvavikResponse> T request(TorvavikRequest req, int timeout)
			throws Exception {
		T resp = (T) requestOnce(req, timeout, null);

		if (resp != null) {
			logger.i("HTTPResponse: " + resp.getCode() + " " + resp.getDesc());

			// check response status
			if (resp.getCode() == 200) {
				// check api id
				int re = 1; // 重发标志

				// re starts at 1, so there is at most one resend and two attempts in total;
				// exceptions from requestOnce are not retried.
				while (!resp.parse(req.getApiId()) && re != 0) {
					re--;
					resp = (T) requestOnce(req, timeout, null);
				}

			}
		}

		return resp;
	}

	private TorvavikResponse requestOnce(TorvavikRequest r, int timeout,
			String getHead) throws Exception {

		// create request & response object
		TorvavikResponse resp;
		if (!r.build(count)) {
			logger.e("request building fail.");
			resp = null;
		} else {

			logger.i("HTTPRequest : " + r.getUri());

			// generate full url & create http request
			String url;
			HttpRequestBase request;
			// HTTPS is chosen only when host ends in ":443"; any other host, including one without
			// a port, uses plain HTTP.
			if (host.endsWith(":443")) {// https
				url = "https://" + host + r.getUri();
			} else {
				url = "http://" + host + r.getUri();
			}
			switch (r.getMethod()) {
			case POST:
				HttpPost httppost = new HttpPost(url);
				httppost.setEntity(new StringEntity(r.getBody(), "utf-8"));
				httppost.setHeader("Content-Type", r.getContentType());

				request = httppost;
				break;

			case GET:
			default:
				request = new HttpGet(url);
				break;
			}

			// set timeout
			if (timeout > 0) {
				// A timeout of 0 or less keeps the library defaults; otherwise it sets both the
				// connect and the read timeout in milliseconds.
				HttpParams params = new BasicHttpParams();

				HttpConnectionParams.setConnectionTimeout(params, timeout);
				HttpConnectionParams.setSoTimeout(params, timeout); // 设置套接字超时时间

				request.setParams(params);
			}

			// set head value
			r.setHeadvalue(request);

			// create & config httpclient
			SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			schemeRegistry
					.register(new Scheme("https",
							SSLSocketFactory.getSocketFactory(), 443));
			HttpParams params = request.getParams();

			// A new connection manager and client are made for each call and shut down once the
			// body is read.
			ClientConnectionManager cm = new ThreadSafeClientConnManager(
					params, schemeRegistry);
			HttpClient httpclient = new DefaultHttpClient(cm, params);
			// start send request
			HttpResponse httpResponse = httpclient.execute(request);
			// 仅在状态码为200时读取响应内容
			StatusLine status = httpResponse.getStatusLine();
			String responseResult = "";

			// Only a 200 response's body is read; other statuses leave an empty body, which parse
			// would reject.
			if (status.getStatusCode() == 200) {

				HttpEntity entity = httpResponse.getEntity();
				if (entity != null) {

					responseResult = EntityUtils.toString(entity, "UTF-8");
				}
			}
			cm.shutdown();

			resp = r.createResponse();
			resp.setCode(status.getStatusCode());
			resp.setDesc(status.getReasonPhrase());
			resp.setBody(responseResult);
		}
		return resp;

	}

	public static synchronized void addCount() {

		count++;

	}
}
