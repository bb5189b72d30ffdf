/*
 * Defines the app's cache directory paths and its SharedPreferences key names as static strings.
 * Every path hangs off cacheMainPath, which getDiskCacheDir picks once when the class loads. It
 * chooses the external app cache when storage is mounted and that directory exists, otherwise the
 * internal cache, otherwise a relative fallback folder. Because this runs during class
 * initialization, BaseApplication.getContext() must already return a context the first time any
 * field here is touched.
 */
package com.pelrelio.lib.sdk.utils;

import android.os.Environment;

import com.pelrelio.lib.sdk.base.BaseApplication;

import java.io.File;

/**
 * 路径缓存常量类
 */
public class PathUtil {

    /**
     * Computed once at class load. The directories listed below are only path strings, and none of
     * them is created here.
     */
    public static final String cacheMainPath = getDiskCacheDir();

    //XUtils 图片缓存目录
    public static final String XUTILS_CACHE = cacheMainPath + "/XutilsCache";

    // 更新apk存放目录
    public static final String CACHEAPK = cacheMainPath + "/UpdateApk";

    //本地H5存放路径
    public static final String CACHE_H5 = cacheMainPath + "/H5";

    /*FastDev存放log*/
    public static final String CACHELOG = cacheMainPath + "/log";

    /*FastDev备份目录*/
    public static final String CACHEBACKUP = cacheMainPath + "/backup";

    //Voice语音存放的文件
    public static final String CACHEVOICE = cacheMainPath + "/Voice";

    //视频存储文件夹
    public static final String CACHEVIDEO = cacheMainPath + "/Video";

    //分享等缓存文件夹
    public static final String CACHETEMP = cacheMainPath + "/TempCache";

    /*H5路径*/
    //http请求的js文件保存到sd卡app.js
    public static final String FILE_PATH_APP_JS = cacheMainPath + "/app.js";

    //http请求的css文件保存到sd卡app.css
    public static final String FILE_PATH_APP_CSS = cacheMainPath + "/app.css";

    /*SharePreference*/
    //引导页是否需要展示
    public static String SP_GUIDE_FIRST_START = "sp_guide_first_start_v23";
    //上次上传日志时间
    public static String SP_UPLOAD_LOG_TIME = "sp_upload_log_time";
    //上次处理经纬度
    public static String SP_LAST_LOACTION = "sp_last_loaction";
    //暂存地址
    public static String SP_LAST_ADDRESS = "sp_last_address";
    //当前是否选择接收消息推送[ON,OFF]
    public static String SP_SWITCH_MSG = "sp_switch_msg";
    //百度推送
    public static String SP_BAIDU_PUSH_PARAMS = "sp_baidu_push_params";
    //当前选中的地址Id
    public static String SP_SELECT_ADDRESS_ID = "sp_select_address_id";
    //暂存购物车
    public static String SP_SHOPPINGCART_CACHE = "sp_shoppingcart_cache";
    /**
     * 切换IP
     */
    public static String SP_SWITCH_IP = "sp_switch_ip";
    /**
     * 当前城市
     */
    public static String SP_CITY_NAME = "sp_city_name";
    /**
     * 当前登陆人定位名字
     */
    public static String SP_LOCATION_NAME = "sp_location_name";
    /**
     * 当前登陆人定位ID
     */
    public static String SP_LOCATION_ID = "sp_location_id";
    //图片质量
    public static String SP_IMAGE_QUALITY = "sp_image_quality";
    //上次消息推送接口回调时间
    public static String SP_MSG_PUSH = "sp_msg_push";
    //是否打印日志
    public static String SP_IS_TEST = "sp_is_test";
    //展示的logo
    public static String SP_LOGO_IMAGE = "sp_logo_image";
    public static String SP_FUNCTION = "sp_function";
    //上次登陆的用户名
    public static String SP_USERNAME = "sp_user_name";
    //分享开关
    public static String SP_SHARE_SWITCH = "sp_share_switch";
    //当前登录的荣联云坐席电话
    public static String SP_CURRENT_RONGLIANYUN_ACCOUNT = "sp_current_ronglianyun_account";
    //个人中心赠送额度
    public static String SP_GIFT_REMIND = "sp_gift_remind";
    //当前设备信息
    public static String SP_WINDOW_INFO = "SP_DEVICE_INFO";
    //领钱记录消息通知
    public static String SP_LEAD_MSG = "SP_LEAD_MSG";
    public static String SP_LEAD_SEARCH = "SP_LEAD_SEARCH";
    //优惠券领取的跳转地址
    public static String SP_COUPON_ACTION_DOMAIN = "SP_COUPON_ACTION_DOMAIN";
    //更新完成调用函数记录的已更新版本
    public static String SP_UPDATE_SESSION_ID = "sp_update_session_id_v2.4.1";
    //时间差
    public static String SP_DIFFERENCE_TIME = "sp_difference_time";

    /**
     * Returns an absolute path in every branch, including the fallback.
     */
    public static String getDiskCacheDir() {
        File cacheDir;
        //外部存储是否挂载可供使用
        if (hasSDCardMounted()) {
            //获取当前应用的缓存目录
            cacheDir = BaseApplication.getContext().getExternalCacheDir();
            // getExternalCacheDir can return null even when storage reports as mounted, so the
            // internal cache is used instead.
            if (cacheDir == null) {
                cacheDir = BaseApplication.getContext().getCacheDir();
            }
        } else {
            cacheDir = BaseApplication.getContext().getCacheDir();
        }
        //容错机制
        if (cacheDir == null) {
            // This is a relative path, so getAbsolutePath resolves it against the process's
            // current working directory.
            cacheDir = new File("shangyou/cache");

            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
        }
        return cacheDir.getAbsolutePath();
    }

    //外部存储是否挂载可供使用
    public static boolean hasSDCardMounted() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED, meaning readable and writable, counts. MEDIA_MOUNTED_READ_ONLY and
        // every other state return false.
        if (state != null && state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }
}
