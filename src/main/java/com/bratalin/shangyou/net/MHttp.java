/*
 * Wraps the Http helper so that each request carries a token header taken from the application's
 * stored state, and picks the HTTP verb from an ActionDomain. Callers either use getStart, which
 * sends version and channel parameters as a GET to the configured host, or doNewHttp, which sends
 * to the action's href. doStatistics loads its action once from the local database, keeps it in a
 * static field, and then reports a key through doNewHttp, logging the outcome.
 */
package com.bratalin.shangyou.net;

import android.text.TextUtils;

import com.bratalin.shangyou.BratalinApplication;
import com.bratalin.shangyou.database.dao.DBAction;
import com.bratalin.shangyou.domain.logo.HttpResultStartPageDomain;
import com.pelrelio.lib.sdk.domain.ActionDomain;
import com.pelrelio.lib.sdk.net.Header;
import com.pelrelio.lib.sdk.net.Http;
import com.pelrelio.lib.sdk.net.Params;
import com.pelrelio.lib.sdk.net.callback.ObjectCallback;
import com.pelrelio.lib.sdk.net.callback.StringCallback;
import com.pelrelio.lib.sdk.tool.MLog;

import okhttp.callback.BitmapCallback;
import okhttp.callback.Callback;
import okhttp.callback.FileCallBack;
import okhttp.request.RequestCall;

/**
 * 描述: 定制部分Http请求代码.
 */
public class MHttp {
    public static String DEFAULT_HOST = "http://app.shop.example:9001/apphandler.ashx";

    /**
     * Builds a fresh Header on every call, so the token is read each time and a token change takes
     * effect on the next request.
     */
    public static Header getDefaultHeader() {
        Header requestHeaders = new Header();
        requestHeaders.put("token", BratalinApplication.appInfo.getToken());
        return requestHeaders;
    }

    /**
     * The four build helpers differ only in the verb; each adds the default header and returns the
     * RequestCall, which the callers here drop.
     */
    private static <T> RequestCall buildDelete(Object tag, String url, Params requestParams, Callback<T> callback) {
        Header headers = getDefaultHeader();
        return Http.delete(tag, url, headers, requestParams, callback);
    }

    private static <T> RequestCall buildPost(Object tag, String url, Params requestParams, Callback<T> callback) {
        Header headers = getDefaultHeader();
        return Http.post(tag, url, headers, requestParams, callback);
    }

    private static <T> RequestCall buildGet(Object tag, String url, Params requestParams, Callback<T> callback) {
        Header headers = getDefaultHeader();
        return Http.get(tag, url, headers, requestParams, callback);
    }

    private static <T> RequestCall bulidPut(Object tag, String url, Params requestParams, Callback<T> callback) {
        Header headers = getDefaultHeader();
        return Http.put(tag, url, headers, requestParams, callback);
    }

    /**
     * Image downloads go out without the default header, unlike the file downloads below.
     */
    public static void downLoadImage(Object tag, String url, BitmapCallback callback) {
        Http.download(tag, url, callback);
    }

    public static void downLoadFile(Object tag, String url, FileCallBack callBack) {
        Http.download(tag, url, getDefaultHeader(), callBack);
    }

    public static void getStart(Object tag, String h5_version, String appVersion, String channel_value, ObjectCallback<HttpResultStartPageDomain> cb) {
        Params requestParams = new Params();
        requestParams.put("html5Version", h5_version);
        requestParams.put("appVersion", appVersion);
        requestParams.put("channel_value", channel_value);
        buildGet(tag, BratalinApplication.appInfo.getHost(), requestParams, cb);
    }


    /**
     * Any method other than POST, PUT or DELETE, including a null one, falls back to GET, compared
     * case-insensitively; a null action sends nothing and calls no callback.
     */
    public static void doNewHttp(String tag, Params requestParams, ActionDomain action, Callback callBack) {
        if (action != null) {
            if ("POST".equalsIgnoreCase(action.method)) {
                buildPost(tag, action.getHref(), requestParams, callBack);
            } else if ("PUT".equalsIgnoreCase(action.method)) {
                bulidPut(tag, action.getHref(), requestParams, callBack);
            } else if ("DELETE".equalsIgnoreCase(action.method)) {
                buildDelete(tag, action.getHref(), requestParams, callBack);
            } else {
                buildGet(tag, action.getHref(), requestParams, callBack);
            }
        }
    }

    /**
     * Cached statistics action, shared by all doStatistics calls; stays null and is looked up
     * again while the database has no matching row.
     */
    private static ActionDomain statisAction = null;

    public static void doStatistics(final String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        MLog.d(key);
        // The database is opened and closed around the single lookup; later calls reuse the cached
        // action.
        if (statisAction == null) {
            DBAction dbAction = DBAction.getInstance(BratalinApplication.getContext());
            dbAction.open();
            statisAction = dbAction.getActionByRel("app.pt.statistics");
            dbAction.close();
        }
        // Without a statistics action in the database the key is only logged and nothing is sent.
        if (statisAction == null) {
            return;
        }

        Params params = new Params();
        params.put("key", key);
        // Results are only logged; failures are not retried.
        doNewHttp("statis", params, statisAction, new StringCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String response) {
                MLog.d("统计" + key + "成功");
            }

            @Override
            public void onError(Exception e) {
                MLog.d(e.getMessage());
            }
        });
    }
}
