/*
 * Builds one open-API call for an HTTP layer. The protected buildApi, meant for subclasses'
 * build(id), wraps the caller's params with a system block read from TorvavikClientEnvironment and
 * records the id and the full URI. The getters then give what a sender needs: always a POST with a
 * JSON content type and an Accept header. createResponse supplies the matching response object.
 */
package com.torvavik.client;

import org.apache.http.client.methods.HttpRequestBase;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One open-API call: POSTed as JSON to the prefix URI + API name, with the body
 * {"id":"<id>","system":{...client...},"params":{...request data...}}.
 */
public abstract class TorvavikRequest {

	public enum Method {
		POST, GET
	}

	private int apiId;
	private String uri;
	private String body;

	public abstract boolean build(int id);

	public abstract TorvavikResponse createResponse();

	/**
	 * Returns false only when a put into the system object throws. The body is then not rebuilt,
	 * and apiId and uri keep whatever they held before. Example: id 12 with apiName "order/list"
	 * gives the prefix URI + "order/list" and a body that starts {"id":"12",.
	 */
	protected boolean buildApi(String apiName, String jsonParams, int id, String flag) {
		try {
			JSONObject system = new JSONObject();
			system.put("ver", TorvavikClientEnvironment.getSysVersion());
			system.put("appId", TorvavikClientEnvironment.getAppId());
			system.put("clientType", TorvavikClientEnvironment.getClientType());
			system.put("clientMac", TorvavikClientEnvironment.getClientMac());
			system.put("clientVersion", TorvavikClientEnvironment.getClientVersion());
			system.put("clientSafeCode", TorvavikClientEnvironment.getClientSafeCode());
			system.put("sdkVersion", TorvavikClientEnvironment.getSdkVersion());
			// The body is joined as text, so jsonParams goes in unchecked and must already be
			// valid JSON. The int id is written as a quoted string.
			body = "{\"id\":\"" + id + "\",\"system\":" + system + ",\"params\":" + jsonParams + "}";
		} catch (JSONException e) {
			return false;
		}
		apiId = id;
		uri = TorvavikClientEnvironment.getPrefixUri() + apiName;
		return true;
	}

	public int getApiId() {
		return apiId;
	}

	public String getUri() {
		return uri;
	}

	/**
	 * Fixed at POST whatever the request, so the GET constant is never returned here.
	 */
	public Method getMethod() {
		return Method.POST;
	}

	public String getBody() {
		return body;
	}

	public String getContentType() {
		return "application/json; charset=utf-8";
	}

	public void setHeadvalue(HttpRequestBase request) {
		request.setHeader("Accept", "application/json");
	}
}
