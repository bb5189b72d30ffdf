/*
 * Native half of a JavaScript bridge over a WebView. send wraps data in a JSON message, stores an
 * optional callback under a fresh "java_cb_" id and evaluates the message into the page. The
 * page's answers and requests come back as bridge URLs, which BridgeWebViewClient passes to
 * handleMessage. There, a responseId fires and drops the stored callback. Any other message goes
 * to the default handler, together with a reply function that sends the answer back under the
 * page's callbackId.
 */
package com.pelrelio.lib.sdk.widgets.extwebview;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.pelrelio.lib.sdk.tool.MLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView with the JS bridge of assets/WebViewJavascriptBridge.js, which BridgeWebViewClient
 * injects. A page sends {data, callbackId} or answers with {responseId, responseData} by loading
 * bridge://message/ followed by the URL-encoded JSON; the native side calls
 * WebViewJavascriptBridge._handleMessageFromNative with the same shapes.
 */
public class BridgeWebView extends WebView implements WebViewJavascriptBridge {
    /**
     * Prefix of every bridge URL; the rest of the URL is the URL-encoded JSON message.
     */
    static final String SCHEME = "bridge://message/";
    private BridgeHandler defaultHandler;
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    /**
     * Grows by one for each send with a callback, so ids run java_cb_1, java_cb_2, and so on,
     * unique within this view.
     */
    private long uniqueId;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // JavaScript must be enabled for both the injected bridge script and the evaluated calls.
        getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Receives every message a page sends.
     */
    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    @Override
    public void send(String data) {
        send(data, null);
    }

    @Override
    public void send(String data, CallBackFunction responseCallback) {
        try {
            JSONObject message = new JSONObject().put("data", data);
            if (responseCallback != null) {
                String id = "java_cb_" + (++uniqueId);
                // The callback stays in the map until the page answers with this id.
                responseCallbacks.put(id, responseCallback);
                message.put("callbackId", id);
            }
            dispatch(message);
        } catch (JSONException e) {
            MLog.e("BridgeWebView", e.toString());
        }
    }

    void evaluate(String script) {
        // evaluateJavascript exists from API 19; on older versions the script runs through a
        // javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(script, null);
        } else {
            loadUrl("javascript:" + script);
        }
    }

    private void dispatch(JSONObject message) {
        // JSONObject's text is a valid JS object literal, e.g.
        // {"data":"hi","callbackId":"java_cb_1"}, so it is passed directly as the argument.
        evaluate("WebViewJavascriptBridge._handleMessageFromNative(" + message + ");");
    }

    /**
     * Handles a bridge URL and tells whether it was one.
     */
    boolean handleMessage(String url) {
        if (url == null || !url.startsWith(SCHEME)) {
            return false;
        }
        try {
            JSONObject message = new JSONObject(Uri.decode(url.substring(SCHEME.length())));
            if (message.has("responseId")) {
                // Removing the entry makes each callback fire at most once; an unknown or repeated
                // responseId is ignored.
                CallBackFunction function = responseCallbacks.remove(message.getString("responseId"));
                if (function != null) function.onCallBack(message.optString("responseData"));
                return true;
            }
            final String callbackId = message.optString("callbackId", null);
            CallBackFunction reply = new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    // A page message without a callbackId expects no answer, so the reply does
                    // nothing.
                    if (callbackId == null) return;
                    try {
                        dispatch(new JSONObject().put("responseId", callbackId).put("responseData", data));
                    } catch (JSONException e) {
                        MLog.e("BridgeWebView", e.toString());
                    }
                }
            };
            if (defaultHandler != null) defaultHandler.handler(message.optString("data"), reply);
        } catch (JSONException e) {
            MLog.e("BridgeWebView", e.toString());
        }
        // Any URL with the bridge prefix counts as handled, even when its JSON fails to parse, so
        // it is never loaded as a page.
        return true;
    }
}
