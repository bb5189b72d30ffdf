/*
 * Bean with accessors for two status ints, an info message and the payload string. Unset ints read
 * 0 and unset strings read null.
 */
package com.pelrelio.lib.sdk.net.callback;

/**
 * The server's response envelope; data keeps the raw JSON text of its payload.
 */
public class NetBean {
    private int sysStatus;
    private int apiStatus;
    private String info;
    private String data;

    public int getSysStatus() {
        return sysStatus;
    }

    public void setSysStatus(int sysStatus) {
        this.sysStatus = sysStatus;
    }

    public int getApiStatus() {
        return apiStatus;
    }

    public void setApiStatus(int apiStatus) {
        this.apiStatus = apiStatus;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
