/*
 * Maps a Umeng share platform constant to the Chinese name shown to users; WeChat, WeChat Moments,
 * WeChat favourites, Sina Weibo, QQ and QQ zone get names, and any other platform gets an empty
 * string.
 */
package umeng.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareUtils {

    public static String getRelName(SHARE_MEDIA media) {
        String mediaName;
        // A null media throws NullPointerException here, because a switch on an enum dereferences
        // its value.
        switch (media) {
            case WEIXIN:
                mediaName = "微信";
                break;
            case WEIXIN_CIRCLE:
                mediaName = "微信朋友圈";
                break;
            case WEIXIN_FAVORITE:
                mediaName = "微信收藏";
                break;
            case SINA:
                mediaName = "新浪微博";
                break;
            case QQ:
                mediaName = "QQ";
                break;
            case QZONE:
                mediaName = "QQ空间";
                break;
            // Any platform not listed above returns an empty string, never null.
            default:
                mediaName = "";
        }
        return mediaName;
    }

}
