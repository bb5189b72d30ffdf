/*
 * Base for API responses. TorvavikClient sets the HTTP status, reason phrase and body, then parse
 * reads the JSON envelope, checks its optional id, takes the result's code and message and any
 * page info, and hands the result's data object to the subclass's parseData.
 */
package com.torvavik.client;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class TorvavikResponse {
        
	private BaseLogger logger = TorvavikClientEnvironment.getLogger();
    private int code;
    private String desc, body;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public boolean parse(int id) {
        try {
            JSONObject json = new JSONObject(getBody());
            // A differing id returns false, which makes TorvavikClient resend once; a non-numeric
            // id throws NumberFormatException, which this catch does not handle.
            if (json.has("id")) {
                int rid = Integer.parseInt(json.getString("id"));
                if (rid != id) {
                    logger.e("request.id != response.id, request again(max:2)...");
                    return false;
                }
            }
            // A missing result, msg or code throws JSONException and parse returns false; an empty
            // body fails the same way.
            json = json.getJSONObject("result");

            apiRetMsg = json.getString("msg");
            apiRetCode = json.getString("code");

            if (json.has("page")) {
                page = new Page(json.getJSONObject("page").getInt("size"),
                        json.getJSONObject("page").getInt("total"));
            }

            if (json.has("data")) {
                json = json.getJSONObject("data");
                if (json != null) {
                    parseData(json);
                }
            }

            return true;
        } catch (JSONException e) {
        	logger.e("ApiResponse parse fail(" + e.getMessage() + ")...");
            return false;
        }
    }

    protected String apiRetCode;
    protected String apiRetMsg;

    public String getApiRetCode() {
        return apiRetCode;
    }

    public String getApiRetMsg() {
        return apiRetMsg;
    }

    protected Page page;
    public Page getPage() {
        return page;
    }

    protected class Page {
        public int size, total;

        public Page(int size, int total) {
            this.size = size;
            this.total = total;
        }
    }

    public abstract void parseData(JSONObject json);

    /**
     * TorvavikClient compares getApiRetCode with this string; CODE_SUCCESS is the same value as an
     * int.
     */
    public static final String API_SUCCESS = "1000";

    public static final int CODE_SUCCESS = 1000;
}
