package com.pelrelio.lib.sdk.widgets.extwebview;

/**
 * One call sends the native result back to the page's callback.
 */
public interface CallBackFunction {
    /**
     * JS 调 Native 处理完毕后 调用JS的回调方法
     */
    void onCallBack(String data);
}
