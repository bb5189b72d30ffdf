/*
 * Decodes a status-envelope response into a single object of type T and dispatches it to abstract
 * hooks. parseNetworkResponse, which subclasses cannot override, parses the body into NetBean. It
 * throws TokenTimeOutException for sysStatus 1 to 6 and ServerException for other failures, then
 * binds the data field to mClazz. Unlike ListCallback and StringCallback, it does not require the
 * body to start with '{'. The error mapping in onError(Call, ...) and the onAfter-to-onFinish hook
 * work as in those two classes.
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

public abstract class ObjectCallback<T> extends Callback<T> {
    /**
     * Target class for fastjson when binding the data field.
     */
    private final Class<T> mClazz;

    public ObjectCallback(Class<T> clazz) {
        mClazz = clazz;
    }

    @Override
    public final T parseNetworkResponse(Response response, int id) throws Exception {
        String result = response.body().string();

        MLog.d("HTTP", "result:" + result + "\nreq:" + response.request().url());
        // Stays null when data is absent or two characters long, so onSuccess can receive null.
        T entity = null;

        // A non-JSON body gets past this check and is caught by the fastjson try block below
        // instead.
        if (TextUtils.isEmpty(result)) {
            throw new ParseException("数据出错");
        } else {
            NetBean netBean;
            try {
                netBean = JSON.parseObject(result, NetBean.class);
            } catch (Exception e) {
                throw new ParseException("数据出错");
            }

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

                // Reached for sysStatus 0 and for anything outside 1 to 6; a nonzero sysStatus or
                // apiStatus here becomes ServerException carrying info.
                default:
                    if (netBean.getSysStatus() != 0) {
                        throw new ServerException(netBean.getInfo());
                    }
                    if (netBean.getApiStatus() != 0) {
                        throw new ServerException(netBean.getInfo());
                    }
                    try {
                        // Length 2 skips binding: data "{}" returns null rather than an empty T.
                        if (netBean.getData() != null && netBean.getData().length() != 2)
                            entity = JSON.parseObject(netBean.getData(), mClazz);
                    } catch (Exception e) {
                        // The cause message is logged at debug level before being replaced by
                        // ParseException.
                        MLog.d(e.getMessage());
                        throw new ParseException("数据出错");
                    }
                    break;
            }
        }
        return entity;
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
        // Posts TokenOutEvent on the default EventBus; the subclass's onError is not called in
        // this case.
        if (e instanceof TokenTimeOutException) {
            EventBus.getDefault().post(new TokenOutEvent());
        } else if (e instanceof SocketTimeoutException) {
            onError(new NetException("请检查网络"));
        } else if (e instanceof ConnectException) {
            onError(new NetException("无法连接服务器"));
        } else {
            try {
                // Other exceptions, including those thrown during parsing, reach the subclass as
                // they are; a throw from its handler is only logged.
                onError(e);
            } catch (Exception ex) {
                MLog.e(getClass().getName(), "onError: " + ex);
            }
        }
    }

    @Override
    public void onResponse(T response, int id) {
        // Unlike onAfter and the last onError branch, a throw from onSuccess is not caught here.
        onSuccess(response);
    }

    /**
     * May receive null when data was missing or two characters long.
     */
    public abstract void onSuccess(T response);

    public abstract void onError(Exception e);

    /**
     * Runs from onAfter; its exceptions are logged and dropped.
     */
    public abstract void onFinish();
}
