/*
 * Turns an OkHttp response wrapped in a status envelope into a typed List and routes the outcome
 * to three abstract hooks. parseNetworkResponse reads the body and decodes it into NetBean. It
 * throws for token-timeout and failure statuses, then parses the data field as a JSON array of
 * entityClass. onError(Call, ...) turns a TokenTimeOutException into a TokenOutEvent and socket
 * timeouts or connection failures into NetException before calling onError(Exception). A returned
 * list reaches onSuccess through onResponse, and onAfter calls onFinish.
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
import java.util.List;

import okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Extends the raw Callback type, so parseNetworkResponse returns Object and onResponse has to cast
 * it back to List<T>.
 */
public abstract class ListCallback<T> extends Callback {
    /**
     * Element class handed to fastjson's parseArray; each element of the data array is bound to
     * it.
     */
    private final Class<T> entityClass;

    public ListCallback(Class<T> clazz) {
        entityClass = clazz;
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        // ResponseBody.string() consumes the stream, so the text is kept once for both logging and
        // parsing.
        String result = response.body().string();

        MLog.d("HTTP", "result:" + result + "\nreq:" + response.request().url());

        List<T> items;
        // An empty body, or one not starting with '{' (a bare array or an HTML page, for example),
        // fails before any JSON parsing.
        if (TextUtils.isEmpty(result)) {
            throw new ParseException("数据出错");
        } else if (!result.startsWith("{")) {
            throw new ParseException("数据出错");
        } else {
            NetBean netBean;
            try {
                 netBean = JSON.parseObject(result, NetBean.class);
            } catch (Exception e) {
                throw new ParseException("数据出错");
            }

            // Statuses 1 to 6 mean the login token expired, as in ObjectCallback and StringCallback.
            switch (netBean.getSysStatus()) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6: {
                    throw new TokenTimeOutException();
                }
                // Only sysStatus 0 together with apiStatus 0 continues; sysStatus 0 with apiStatus
                // 3 throws ServerException carrying info.
                case 0: {
                    if (netBean.getApiStatus() != 0) {
                        throw new ServerException(netBean.getInfo());
                    }
                    break;
                }
                // Any other sysStatus, such as 7 or -1, is treated as a server failure with the
                // envelope's info as the message.
                default: {
                    throw new ServerException(netBean.getInfo());
                }
            }

            try {
                // data must hold a JSON array string such as [{...},{...}]; each element becomes
                // an entityClass instance.
                items = JSON.parseArray(netBean.getData(), entityClass);
            } catch (Exception e) {
                throw new ParseException("数据出错");
            }

        }
        return items;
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
        // A token timeout never reaches the subclass: only the TokenOutEvent is posted on the
        // default EventBus.
        if (e instanceof TokenTimeOutException) {
            EventBus.getDefault().post(new TokenOutEvent());
        } else if (e instanceof SocketTimeoutException) {
            onError(new NetException("请检查网络"));
        } else if (e instanceof ConnectException) {
            onError(new NetException("无法连接服务器"));
        } else {
            try {
                // ParseException, ServerException and other failures pass through unchanged; a
                // throw from the subclass handler is only logged.
                onError(e);
            } catch (Exception ex) {
                MLog.e(getClass().getName(), "onError: " + ex);
            }
        }
    }

    @Override
    public void onResponse(Object response, int id) {
        try {
            // The cast relies on parseNetworkResponse returning the parsed list; exceptions from
            // onSuccess are logged rather than propagated.
            onSuccess((List<T>) response);
        } catch (Exception e) {
            MLog.e(getClass().getName(), "onSuccess: " + e);
        }
    }

    public abstract void onSuccess(List<T> response);

    public abstract void onError(Exception e);

    /**
     * Called from onAfter; its exceptions are logged and swallowed.
     */
    public abstract void onFinish();

}
