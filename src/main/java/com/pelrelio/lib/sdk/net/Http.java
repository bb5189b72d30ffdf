/*
 * Static helpers that build one OkHttpUtils request per HTTP method. Each attaches the URL,
 * headers and parameters, tags the request with the given context, starts it with the callback,
 * and returns the RequestCall so that callers can cancel it. The tag lets OkHttpUtils.cancelTag
 * cancel a group of calls; MBaseFragment does this with its class-name string. Each method first
 * rejects an Activity or Fragment as the tag and throws a RuntimeException, so callers pass a
 * plain object such as a String.
 */
package com.pelrelio.lib.sdk.net;

import android.app.Activity;
import androidx.fragment.app.Fragment;

import okhttp.OkHttpUtils;
import okhttp.builder.GetBuilder;
import okhttp.builder.OtherRequestBuilder;
import okhttp.builder.PostFormBuilder;
import okhttp.callback.BitmapCallback;
import okhttp.callback.Callback;
import okhttp.callback.FileCallBack;
import okhttp.request.RequestCall;

public class Http {


    public static RequestCall post(Object context, String url, Header header, Params params, Callback callback) {
        // The tag object is stored on the request, so Activity and androidx Fragment instances are
        // refused here.
        if (context instanceof Activity || context instanceof Fragment)
            throw new RuntimeException("can not hold activity or fragment");
        RequestCall call = OkHttpUtils.post().url(url).headers(header).params(params).tag(context).build();
        call.execute(callback);
        return call;
    }

    public static RequestCall get(Object context, String url, Header header, Params params, Callback callback) {
        if (context instanceof Activity || context instanceof Fragment)
            throw new RuntimeException("can not hold activity or fragment");
        RequestCall call = OkHttpUtils.get().url(url).headers(header).params(params).tag(context).build();
        call.execute(callback);
        return call;
    }

    /**
     * A file download is a GET with headers but no parameters; the FileCallBack receives the
     * response.
     */
    public static RequestCall download(Object context, String url, Header header, FileCallBack callBack) {
        if (context instanceof Activity || context instanceof Fragment)
            throw new RuntimeException("can not hold activity or fragment");
        RequestCall call = OkHttpUtils.get().headers(header).url(url).tag(context).build();
        call.execute(callBack);
        return call;
    }

    /**
     * A bitmap download is a GET with no headers or parameters.
     */
    public static RequestCall download(Object context, String url, BitmapCallback callBack) {
        if (context instanceof Activity || context instanceof Fragment)
            throw new RuntimeException("can not hold activity or fragment");
        RequestCall call = OkHttpUtils.get().url(url).tag(context).build();
        call.execute(callBack);
        return call;
    }

    public static RequestCall put(Object context, String url, Header header, Params params, Callback callback) {
        if (context instanceof Activity || context instanceof Fragment)
            throw new RuntimeException("can not hold activity or fragment");
        RequestCall call = OkHttpUtils.put().url(url).headers(header).params(params).tag(context).build();
        call.execute(callback);
        return call;
    }

    public static RequestCall delete(Object context, String url, Header header, Params params, Callback callback) {
        if (context instanceof Activity || context instanceof Fragment)
            throw new RuntimeException("can not hold activity or fragment");
        RequestCall call = OkHttpUtils.delete().url(url).headers(header).params(params).tag(context).build();
        call.execute(callback);
        return call;
    }
}
