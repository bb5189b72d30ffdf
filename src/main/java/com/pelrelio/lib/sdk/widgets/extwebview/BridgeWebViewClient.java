/*
 * WebViewClient for a BridgeWebView. It lets the view claim bridge URLs before normal loading.
 * After every finished page, it reads the bridge script from assets and evaluates it, so each
 * newly loaded page gets the script's JavaScript side.
 */
package com.pelrelio.lib.sdk.widgets.extwebview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelrelio.lib.sdk.tool.MLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Client of a BridgeWebView: injects the page-side bridge script when a page has loaded and hands
 * bridge URLs to the view instead of loading them.
 */
public class BridgeWebViewClient extends WebViewClient {
    static final String BRIDGE_JS = "WebViewJavascriptBridge.js";
    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the WebView from loading a bridge URL; other URLs get the default
        // decision.
        return webView.handleMessage(url) || super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        try (InputStream in = view.getContext().getAssets().open(BRIDGE_JS)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) out.write(buf, 0, len);
            // A missing or unreadable asset is only logged, and the page is left without the
            // bridge script.
            webView.evaluate(out.toString("UTF-8"));
        } catch (IOException e) {
            MLog.e("BridgeWebViewClient", e.toString());
        }
    }
}
