/*
 * Bridge handler that logs each incoming message and passes it, with its reply function, to
 * iWebViewCallback; when no callback is set, the message is only logged.
 */
package com.bratalin.shangyou.ui.webview;

import com.pelrelio.lib.sdk.tool.MLog;
import com.pelrelio.lib.sdk.widgets.extwebview.BridgeHandler;
import com.pelrelio.lib.sdk.widgets.extwebview.CallBackFunction;

public class WebViewHandler implements BridgeHandler {


    IWebViewCallback iWebViewCallback;

    @Override
    public void handler(String data, CallBackFunction function) {
        MLog.i("WebViewHandler",data);
        if(iWebViewCallback!=null){
            iWebViewCallback.getData(data,function);
        }
    }
}
