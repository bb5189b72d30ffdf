/*
 * Reads and writes typed values in the app's default SharedPreferences through the static
 * getSharedPreferences and setEditor overloads. Named accessors built on them cover flags, login
 * data, city, token and the cached H5 version. Reads share one cached SharedPreferences and writes
 * share one cached Editor, each made from the Context of its first call and kept for the life of
 * the process. getH5VersionCode returns the stored H5 version only while FileTool's count and size
 * for the H5 cache folder still equal the values stored under H5_NUM and H5_LENGTH.
 */
package com.pelrelio.lib.sdk.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pelrelio.lib.sdk.utils.PathUtil;

import java.io.File;

/**
 * SharedPreferences临时数据存储工具类
 */
public class SharedPreferencesTool
{
    public final static String SCORE = "score";

    private SharedPreferencesTool()
    {
    }

    /**
     * Built once and reused for every write. Each setter calls commit(), which writes to disk
     * synchronously on the calling thread.
     */
    private static SharedPreferences.Editor editor = null;
    private static SharedPreferences sharedPreferences = null;

    /**
     * 返回Editor对象
     *
     * @param ctx 当前Context环境
     * @return Editor对象
     */
    private static SharedPreferences.Editor getEditorObject(Context ctx)
    {
        // Later calls ignore ctx. Default preferences are one file per app package, so any context
        // still reaches the same file.
        if (editor == null)
        {
            editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        }
        return editor;
    }

    /**
     * 获取值 int
     *
     * @param ctx 上下文
     * @param key 键
     * @return 值
     */
    public static int getSharedPreferences(Context ctx, String key, int defValue)
    {
        // The overload is chosen by the static type of the default: -1 selects this int read and
        // -1L the long one. Reading a key that was stored as another type throws
        // ClassCastException.
        return getSharedPreferencesObject(ctx).getInt(key, defValue);
    }

    /**
     * 获取值 float
     *
     * @param ctx 上下文
     * @param key 键
     */
    public static float getSharedPreferences(Context ctx, String key, float defValue)
    {
        return getSharedPreferencesObject(ctx).getFloat(key, defValue);
    }

    /**
     * 获取值 long
     *
     * @param ctx 上下文
     * @param key 键
     * @return 值
     */
    public static long getSharedPreferences(Context ctx, String key, long defValue)
    {
        return getSharedPreferencesObject(ctx).getLong(key, defValue);
    }

    /**
     * 获取值 Boolean
     *
     * @param ctx 上下文
     * @param key 键
     * @return 值
     */
    public static Boolean getSharedPreferences(Context ctx, String key, Boolean defValue)
    {
        // The Boolean default is unboxed for getBoolean, so passing null throws
        // NullPointerException. The same holds for setEditor with a null Boolean.
        return getSharedPreferencesObject(ctx).getBoolean(key, defValue);
    }

    /**
     * 获取值 String
     *
     * @param ctx 上下文
     * @param key 键
     * @return 值
     */
    public static String getSharedPreferences(Context ctx, String key, String defValue)
    {
        return getSharedPreferencesObject(ctx).getString(key, defValue);
    }

    /**
     * Cached on first call like the editor, and public so other code shares the same instance.
     */
    public static SharedPreferences getSharedPreferencesObject(Context context)
    {
        if (sharedPreferences == null)
        {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return sharedPreferences;
    }

    /**
     * 清除Editor
     *
     * @param mcontext 上下文
     */
    public static void clearEditor(Context mcontext)
    {
        // Erases every key in the default preferences file, including login status, token and
        // host, not just the keys named in this class.
        getEditorObject(mcontext).clear().commit();
    }

    /**
     * 设置值 int
     */
    public static void setEditor(Context ctx, String key, int value)
    {
        getEditorObject(ctx).putInt(key, value).commit();
    }

    /**
     * 设置值 long
     */
    public static void setEditor(Context ctx, String key, long value)
    {
        getEditorObject(ctx).putLong(key, value).commit();
    }

    /**
     * 设置值 float
     */
    public static void setEditor(Context ctx, String key, float value)
    {
        getEditorObject(ctx).putFloat(key, value).commit();

    }

    /**
     * 设置值 boolean
     */
    public static void setEditor(Context ctx, String key, Boolean value)
    {
        getEditorObject(ctx).putBoolean(key, value).commit();
    }

    /**
     * 存储值 String
     *
     * @param ctx   上下文
     * @param key   键
     * @param value 值
     */
    public static void setEditor(Context ctx, String key, String value)
    {
        getEditorObject(ctx).putString(key, value).commit();
    }

    /**
     * Key names for the accessors below. Some accessors use literal keys instead, such as "first",
     * "userName", "jpushId" and "headUrl".
     */
    public static final String ACCOUNT = "account";
    public static final String TOKEN = "token";
    public static final String LOGIN_STATUS = "loginin";
    public static final String HTTP_HOST = "httphost";
    public static final String CITY = "city";
    public static final String Latitude = "Latitude";
    public static final String Longitude = "Longitude";
    public static final String H5_VERSION = "h5_version";
    public static final String H5_NUM = "h5_num";
    public static final String H5_LENGTH = "h5_length";

    /**
     * 存储首次启动信息
     */
    public static void setIsFirst(Context context, boolean isFirst)
    {
        setEditor(context, "first", isFirst);
    }

    /**
     * 判断是否是第一次启动
     */
    public static boolean isFirst(Context context)
    {
        // Defaults to true, so a fresh install counts as a first launch until setIsFirst stores a
        // value.
        return getSharedPreferences(context, "first", true);
    }

    /**
     * 返回城市名称
     */
    public static String getCityName(Context context)
    {
        return getSharedPreferences(context, CITY, "北京市");// 默认北京
    }

    /**
     * 更新城市名称
     */
    public static void setCityName(Context context, String cityName)
    {
        setEditor(context, CITY, cityName);
    }

    /**
     * 设置登录状态
     *
     * @param context
     * @param status
     */
    public static void setLoginStatus(Context context, Boolean status)
    {
        setEditor(context, LOGIN_STATUS, status);
    }

    /**
     * 获取登录状态
     *
     * @param context
     * @return
     */
    public static boolean getLoginStatus(Context context)
    {
        // With nothing stored, this returns false.
        return getSharedPreferences(context, LOGIN_STATUS, false);
    }

    /**
     * 存储HTTP地址
     *
     * @param context
     * @param host
     */
    public static void setHost(Context context, String host)
    {
        setEditor(context, HTTP_HOST, host);
    }

    /**
     * 获取HTTP地址
     *
     * @param context
     * @return
     */
    public static String getHost(Context context)
    {
        // Returns an empty string when no host has been stored. The same empty default applies to
        // token, account, name and the other string getters.
        return getSharedPreferences(context, HTTP_HOST, "");
    }

    /**
     * 存储 token
     */
    public static void setToken(Context context, String token)
    {
        setEditor(context, TOKEN, token);
    }

    /**
     * 获取 token
     */
    public static String getToken(Context context)
    {
        return getSharedPreferences(context, TOKEN, "");
    }


    public static String getH5VersionCode(Context context)
    {
        File file = new File(PathUtil.CACHE_H5);
        String ver = "0.0.0.0";
        if (file.exists()) {

            int num = FileTool.getFolderNum(file);
            long length = FileTool.getFileFolderSize(PathUtil.CACHE_H5);
            MLog.e("现在的数字", num + "");
            MLog.e("现在的大小", length + "");
            MLog.e("保存的数字", getSharedPreferences(context, H5_NUM, -1) + "");
            MLog.e("保存的大小", getSharedPreferences(context, H5_LENGTH, -1L) + "");
            // With no count or size stored, these compare against -1 and -1L. The literal types
            // pick the int and long reads.
            if (num != getSharedPreferences(context, H5_NUM, -1)) {
                return ver;
            }
            if (length != getSharedPreferences(context, H5_LENGTH, -1L)) {
                return ver;
            }
            ver = getSharedPreferences(context, H5_VERSION, "0.0.0.0");
        }
        return ver;
    }

    /**
     * Stores only the version string. getH5VersionCode also needs matching H5_NUM and H5_LENGTH
     * entries before it returns this version.
     */
    public static void setH5VersionCode(Context context, String ver)
    {
        setEditor(context, H5_VERSION, ver);
    }

    public static void setGrade(Context context, float grade)
    {
        setEditor(context, SCORE, grade);
    }

    public static float getGrade(Context context)
    {
        // The 0f literal selects the float overload, matching the putFloat that setGrade stores
        // under SCORE.
        return getSharedPreferences(context, SCORE, 0f);
    }
    public static String getAccount(Context context)
    {
        return getSharedPreferences(context, ACCOUNT, "");
    }

    public static void setAccount(Context context, String account)
    {
        setEditor(context, ACCOUNT, account);
    }

    public static void setName(Context context, String userName)
    {
        setEditor(context, "userName", userName);
    }
    public static String getName(Context context)
    {
        return getSharedPreferences(context, "userName", "");
    }

    public static void setJpushId(Context context, String id)
    {
        setEditor(context, "jpushId", id);
    }
    public static String getJpushId(Context context)
    {
        return getSharedPreferences(context, "jpushId", "");
    }
    public static String getHead(Context context)
    {
        return getSharedPreferences(context, "headUrl", "");
    }
    public static void setHead(Context context, String headUrl)
    {
        setEditor(context, "headUrl", headUrl);
    }
}
