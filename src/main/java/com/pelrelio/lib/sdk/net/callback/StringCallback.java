/*
 * Validates a status-envelope response and hands the raw data field, unparsed, to onSuccess as a
 * String. parseNetworkResponse requires a non-empty body starting with '{' and decodes it into
 * NetBean. It throws TokenTimeOutException for sysStatus 1 to 6 and ServerException for any other
 * nonzero sysStatus or apiStatus, then returns data or null. onError(Call, ...) maps failures
 * before calling onError(Exception), and onAfter calls onFinish.
 */
package com.pelrelio.lib.sdk.net.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.pelrelio.lib.sdk.event.TokenOutEvent;
import com.pelrelio.lib.sdk.net.exception.NetException;
import com.pelrelio.lib.sdk.net.exception.ParseException;
import com.pelrelio.lib.sdk.net.exception.ServerException;
import com.pelrelio.lib.sdk.net.exception.TokenTimeOutException;
import com.pelrelio.lib.sdk.tool.MLog;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        // ResponseBody.string() consumes the stream, so the result is kept in a local for logging
        // and parsing.
        String result = response.body().string();

        MLog.d("HTTP", "result:" + result + "\nreq:" + response.request().url());

        // Empty or non-object bodies fail with ParseException before fastjson runs.
        if (TextUtils.isEmpty(result)) {
            throw new ParseException("数据出错");
        } else if (!result.startsWith("{")) {
            throw new ParseException("数据出错");
        } else {
            NetBean netBean;
            try {
                netBean =  JSON.parseObject(result, NetBean.class);
            } catch (Exception e) {
                throw new ParseException("数据出错");
            }


            // sysStatus 1 to 6 all end in TokenTimeOutException, which onError turns into a
            // TokenOutEvent.
            switch (netBean.getSysStatus()) {
                case 1:
                case 2:
                    throw new TokenTimeOutException();

                case 3:
                    throw new TokenTimeOutException();
                case 4:
                    throw new TokenTimeOutException();

                case 5:
                    throw new TokenTimeOutException();

                case 6:
                    throw new TokenTimeOutException();

                default:
                    // The default branch covers 0 and values outside 1 to 6; sysStatus 9, for
                    // example, throws ServerException with info.
                    if (netBean.getSysStatus() != 0) {
                        throw new ServerException(netBean.getInfo());
                    }
                    if (netBean.getApiStatus() != 0) {
                        throw new ServerException(netBean.getInfo());
                    }

                    // Two-character data such as "{}" or "[]" is treated as empty and yields null,
                    // as does missing data.
                    if (netBean.getData() != null && netBean.getData().length() != 2)
                        return netBean.getData();
                    else
                        return null;
            }
        }
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        try {
            onFinish();
        } catch (Exception e) {
            MLog.e(getClass().getName(), "onFinish: " + e);
        }
    }

    @Override
    public final void onError(Call call, Exception e, int id) {

        MLog.e("HTTP", "Error:" + call.request().url() + "\n" + e);
        // A token timeout posts TokenOutEvent and skips the subclass's onError entirely.
        if (e instanceof TokenTimeOutException) {
            EventBus.getDefault().post(new TokenOutEvent());
        } else if (e instanceof SocketTimeoutException) {
            onError(new NetException("请检查网络"));
        } else if (e instanceof ConnectException) {
            onError(new NetException("无法连接服务器"));
        } else {
            try {
                // ParseException, ServerException and other failures reach the subclass unchanged;
                // exceptions from its handler are logged.
                onError(e);
            } catch (Exception ex) {
                MLog.e(getClass().getName(), "onError: " + ex);
            }
        }
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            // A throw from onSuccess is logged under the subclass's class name and not rethrown.
            onSuccess(response);
        } catch (Exception e) {
            MLog.e(getClass().getName(), "onSuccess: " + e);
        }
    }

    /**
     * Receives the raw data text, or null when it was missing or two characters long.
     */
    public abstract void onSuccess(String response);

    public abstract void onError(Exception e);

    public abstract void onFinish();
}
