/*
 * Time-based click filters that share one static last_click timestamp. allowClick rejects taps
 * within 300 ms of the last accepted one, and threeClick reports three taps spaced at most 300 ms
 * apart. Both methods write the same fields, so calling both on one screen lets one shift the
 * other's timing.
 */
package com.pelrelio.lib.sdk.utils;

import com.pelrelio.lib.sdk.tool.MLog;

/**
 * 点击事件计时器工具（点击频率检查）
 */
public class ClickUtils {

    private static final int CLICK_DELAY = 300;
    /**
     * Starting at -1 makes the first difference far larger than 300, so the first call to
     * allowClick always passes.
     */
    private static long last_click = -1;

    //点击计数器 用作三连击判断
    private static int num = 0;

    public static boolean allowClick() {
        //点击间隔少于300毫秒则不允许点击
        if (System.currentTimeMillis() - last_click < CLICK_DELAY) {
            return false;
        } else {
            //大于300毫秒记录最后点击事件 返回true
            last_click = System.currentTimeMillis();
            return true;
        }
    }


    public static boolean threeClick() {
        MLog.d("System.currentTimeMillis()", System.currentTimeMillis() + "\n" + "num:" + num + "\n" + "last:" + last_click);
        //点击间隔大于300毫秒则num清零同时记录最后点击事件
        if (System.currentTimeMillis() - last_click > CLICK_DELAY) {
            num = 0;
            last_click = System.currentTimeMillis();
        } else {
            //第三次点击则返回true
            if (num == 1) {
                num = 0;
                return true;
            }
            //两次点击的间隔小于300毫秒则记录最后点击事件 num+1
            last_click = System.currentTimeMillis();
            num += 1;
        }
        return false;
    }


}
