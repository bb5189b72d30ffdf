/*
 * Maps an Umeng SHARE_MEDIA platform to a Chinese display name and to a numeric type code.
 */
package com.pelrelio.lib.sdk.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享接口回调工具类
 */

public class ShareUtils {

    public static String getRelName(SHARE_MEDIA share_media) {
        // Any platform not listed returns an empty string. A null argument throws
        // NullPointerException from the enum switch.
        String source = "";
        switch (share_media) {
            case QQ:
                source = "QQ";
                break;
            case QZONE:
                source = "QQ空间";
                break;
            case WEIXIN:
                source = "微信";
                break;
            case WEIXIN_FAVORITE:
                source = "微信收藏";
                break;
            case WEIXIN_CIRCLE:
                source = "微信朋友圈";
                break;
            case SINA:
                source = "新浪微博";
                break;
            default:
                break;
        }
        return source;
    }

    public static int getRelType(SHARE_MEDIA share_media) {
        // Only WeChat chat (1), QQ (2) and Sina Weibo (3) get codes. QZone, WeChat moments, WeChat
        // favorites and every other platform give 0.
        int type = 0;
        switch (share_media) {
            case WEIXIN:
                type = 1;
                break;
            case QQ:
                type = 2;
                break;
            case SINA:
                type = 3;
                break;
            default:
                break;
        }
        return type;
    }
}
