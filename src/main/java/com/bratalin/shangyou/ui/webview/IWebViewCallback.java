/*
 * Takes one raw bridge message together with its reply function.
 */
package com.bratalin.shangyou.ui.webview;

import com.pelrelio.lib.sdk.widgets.extwebview.CallBackFunction;

public interface IWebViewCallback {
    void getData(String data, CallBackFunction callBackFunction);
}
