/*
 * Wraps one native player object whose handle, mHandle, is created in the constructor. Most public
 * methods check that mHandle is nonzero and then call the private static native method of the same
 * name, with the handle as the last argument. With a zero handle they skip the call and return a
 * sentinel: -1 for int and long results, false for booleans, null for strings and 0 for floats.
 * destroyObject zeroes the handle, so every later call takes that sentinel path. The constants
 * group player status, result sources, recorder types and addStrategy arguments.
 */
package com.mm.Api;

import android.util.Log;

public class PlayerComponentApi {
    /*
     Player Module
    */
    long mHandle = 0;

    /**
     * Calls createObject once per instance. If it returns 0, the object stays unusable, because no
     * method retries creation and each guarded wrapper then takes its zero-handle path.
     */
    public PlayerComponentApi() {
        mHandle = createObject();
    }

    /**
     * Releases the native object and resets mHandle to 0, so a second call does nothing and every
     * other method afterwards returns its sentinel. Java picks this no-argument version over the
     * native overload by its empty parameter list.
     */
    public void destroyObject() {
        if (0 != mHandle) {
            destroyObject(mHandle);
            mHandle = 0;
        }
    }

    /**
     * Returns -1 without a handle; otherwise returns whatever the native init returns.
     */
    public int init() {
        return 0 == mHandle ? -1 : init(mHandle);
    }

    /**
     * Unlike destroyObject, this leaves mHandle set, so the native object can still be reached
     * afterwards.
     */
    public void uninit() {
        if (0 != mHandle) {
            uninit(mHandle);
        }
    }

    /**
     * Forwards the window index and the parameter string; the native parameter is named filepath
     * but receives this string unchanged.
     */
    public void createPlayer(int index, String playerParam) {
        if (0 != mHandle) {
            createPlayer(index, playerParam, mHandle);
        }
    }

    public void setWindowListener(Object listener) {
        if (0 != mHandle) {
            setWindowListener(listener, mHandle);
        }
    }

    public void setPageHandle(long handle) {
        if (0 == mHandle) {
            return;
        }
    }

    public void setNetworkParameter(int time) {
        if (0 != mHandle) {
            setNetworkParameter(time, mHandle);
        }
    }

    public void addCamera(int win_index, String jsonParam) {
        if (0 != mHandle) {
            addCamera(win_index, jsonParam, mHandle);
        }
    }

    /**
     * getCamera, getAllCamera and getAllCameraIndex all return null when there is no handle, so
     * callers must tell that null apart from a native string result.
     */
    public String getCamera(int win_index) {
        return 0 == mHandle ? null : getCamera(win_index, mHandle);
    }

    public void removeCamera(int win_index) {
        if (0 != mHandle) {
            removeCamera(win_index, mHandle);
        }
    }

    public String getAllCamera() {
        return 0 == mHandle ? null : getAllCamera(mHandle);
    }

    public String getAllCameraIndex() {
        return 0 == mHandle ? null : getAllCameraIndex(mHandle);
    }

    /**
     * With no handle this returns false, the same answer as a map that holds cameras, so false
     * alone does not prove that any camera was added.
     */
    public boolean isCameraMapEmpty() {
        return 0 == mHandle ? false : isCameraMapEmpty(mHandle);
    }

    /**
     * Passes linkindex into the native parameter slinkindex and the stream file string unchanged;
     * returns false when there is no handle.
     */
    public boolean addBrotherCamera(int windex, int linkindex, String astreamfile) {
        return 0 == mHandle ? false : addBrotherCamera(windex, linkindex, astreamfile, mHandle);
    }

    public String getBrotherCamera(int windex) {
        return 0 == mHandle ? null : getBrotherCamera(windex, mHandle);
    }

    public void removeBrotherCamera(int linkindex) {
        if (0 != mHandle) {
            removeBrotherCamera(linkindex, mHandle);
        }
    }

    public void clearCameras() {
        if (0 != mHandle) {
            clearCameras(mHandle);
        }
    }

    /**
     * The stopother flag is forwarded unchanged into the native parameter named slinktms.
     */
    public boolean switchPlayer(int index, boolean stopother) {
        return 0 == mHandle ? false : switchPlayer(index, stopother, mHandle);
    }

    /**
     * The synchronous play, stop, pause, resume and seek return the native int, or -1 without a
     * handle. Each Async variant returns nothing, so its outcome cannot be read from the call
     * itself.
     */
    public int play(int win_index) {
        return 0 == mHandle ? -1 : play(win_index, mHandle);
    }

    public void playAsync(int win_index) {
        if (0 != mHandle) {
            playAsync(win_index, mHandle);
        }
    }

    public int stop(int win_index) {
        return 0 == mHandle ? -1 : stop(win_index, mHandle);
    }

    public void stopAsync(int win_index) {
        if (0 != mHandle) {
            stopAsync(win_index, mHandle);
        }
    }

    public int pause(int win_index) {
        return 0 == mHandle ? -1 : pause(win_index, mHandle);
    }

    public void pauseAsync(int win_index) {
        if (0 != mHandle) {
            pauseAsync(win_index, mHandle);
        }
    }

    public int resume(int win_index) {
        return 0 == mHandle ? -1 : resume(win_index, mHandle);
    }

    public void resumeAsync(int win_index) {
        if (0 != mHandle) {
            resumeAsync(win_index, mHandle);
        }
    }

    /**
     * The time value is a long passed through untouched, both here and in seekAsync.
     */
    public int seek(int win_index, long time) {
        return 0 == mHandle ? -1 : seek(win_index, time, mHandle);
    }

    public void seekAsync(int win_index, long time) {
        if (0 != mHandle) {
            seekAsync(win_index, time, mHandle);
        }
    }

    public void playCurPageAsync() {
        if (0 == mHandle) {
            return;
        }
    }

    public void stopCurPageAsync() {
        if (0 == mHandle) {
            return;
        }
    }

    public void pauseCurPageAsync() {
        if (0 == mHandle) {
            return;
        }
    }

    public void resumeCurPageAsync() {
        if (0 == mHandle) {
            return;
        }
    }

    public void closeAllAudio() {
        if (0 != mHandle) {
            closeAllAudio(mHandle);
        }
    }

    public int playAudio(int win_index) {
        return 0 == mHandle ? -1 : playAudio(win_index, mHandle);
    }

    public int stopAudio(int win_index) {
        return 0 == mHandle ? -1 : stopAudio(win_index, mHandle);
    }

    public void setPlaySpeed(int win_index, float speed) {
        if (0 != mHandle) {
            setPlaySpeed(win_index, speed, mHandle);
        }
    }

    /**
     * Returns 0 rather than -1 without a handle, the same sentinel the other float getters use.
     */
    public float getPlaySpeed(int win_index) {
        return 0 == mHandle ? 0 : getPlaySpeed(win_index, mHandle);
    }

    public void setStreamType(int win_index, int streamType) {
        if (0 != mHandle) {
            setStreamType(win_index, streamType, mHandle);
        }
    }

    public int getStreamType(int win_index) {
        return 0 == mHandle ? -1 : getStreamType(win_index, mHandle);
    }

    /**
     * Returns -1 without a handle, which equals STATUS_GET_INDEX_BY_PLAYHANDLE_FAILED; the other
     * named status values run from 0 to 4.
     */
    public int getPlayerStatus(int win_index) {
        return 0 == mHandle ? -1 : getPlayerStatus(win_index, mHandle);
    }

    /**
     * The path goes to the native parameter bmp_filename; the result is the native int, or -1
     * without a handle.
     */
    public int snapShot(int win_index, String filePath) {
        return 0 == mHandle ? -1 : snapShot(win_index, filePath, mHandle);
    }

    /**
     * filePath reaches the native parameter avi_filename together with the recordType int, both
     * unchanged.
     */
    public int startRecord(int win_index, String filePath, int recordType) {
        return 0 == mHandle ? -1 : startRecord(win_index, filePath, recordType, mHandle);
    }

    public int stopRecord(int win_index) {
        return 0 == mHandle ? -1 : stopRecord(win_index, mHandle);
    }

    public int startDownload(String camera, int index, String filePath, int nRecordType) {
        if (0 == mHandle) {
            return -1;
        }

        return 0;
    }

    public int stopDownload(String filePath, int index) {
        if (0 == mHandle) {
            return -1;
        }

        return 0;
    }

    public int playNextFrame(int win_index) {
        return 0 == mHandle ? -1 : playNextFrame(win_index, mHandle);
    }

    public int playContinuousFrame(int win_index) {
        return 0 == mHandle ? -1 : playContinuousFrame(win_index, mHandle);
    }

    /**
     * Takes float offsets; getTranslateX and getTranslateY read floats back and report 0 when
     * there is no handle.
     */
    public void translate(int win_index, float x, float y) {
        if (0 != mHandle) {
            translate(win_index, x, y, mHandle);
        }
    }

    public float getTranslateX(int win_index) {
        return 0 == mHandle ? 0 : getTranslateX(win_index, mHandle);
    }

    public float getTranslateY(int win_index) {
        return 0 == mHandle ? 0 : getTranslateY(win_index, mHandle);
    }

    /**
     * Takes the rate as an int and forwards it to the native scaleRate parameter, while getScale
     * reads a float back, or 0 when there is no handle.
     */
    public void scale(int win_index, int scale) {
        if (0 != mHandle) {
            scale(win_index, scale, mHandle);
        }
    }

    public float getScale(int win_index) {
        return 0 == mHandle ? 0 : getScale(win_index, mHandle);
    }

    /**
     * Calls the same native setIdentity that disableFishEye invokes after turning fish-eye off.
     */
    public void setIdentity(int win_index) {
        if (0 != mHandle) {
            setIdentity(win_index, mHandle);
        }
    }

    /**
     * Returns the native long time, or -1 when there is no handle.
     */
    public long getCurTime(int win_index) {
        return 0 == mHandle ? -1 : getCurTime(win_index, mHandle);
    }

    /**
     * isStreamPlayed, isRecording and isCameraExist each report false when there is no handle,
     * which looks the same as a real false from the native side.
     */
    public boolean isStreamPlayed(int win_index) {
        return 0 == mHandle ? false : isStreamPlayed(win_index, mHandle);
    }

    public boolean isRecording(int win_index) {
        return 0 == mHandle ? false : isRecording(win_index, mHandle);
    }

    public boolean isCameraExist(int win_index) {
        return 0 == mHandle ? false : isCameraExist(win_index, mHandle);
    }

    /**
     * Each call forwards one condition, sub-condition and value triple built from the STRATEG_
     * constants. For example, addStrategy(STRATEG_C_MAXIMINE_WINDOW, STRATEG_SUB_C_DEFAULT,
     * STRATEG_V_ACTION_PAUSE) sends 1002, 0 and 102. cleanStrategy takes no triple.
     */
    public void addStrategy(int cond, int subcond, int val) {
        if (0 != mHandle) {
            addStrategy(cond, subcond, val, mHandle);
        }
    }

    public void cleanStrategy() {
        if (0 != mHandle) {
            cleanStrategy(mHandle);
        }
    }

    public void onMaxWindow(int windex, int act, int pagenum) {
        if (0 == mHandle) {
            return;
        }
    }

    //恢复窗口
    public void onResumeWindow(int windex, int act, int pagenum) {
        if (0 == mHandle) {
            return;
        }
    }

    //切换页面
    public void onChangePage(int actpage, int otherParam, int pageType) {
        if (0 == mHandle) {
            return;
        }
    }

    //切换分屏
    public void onChangeSplit(int act, int actpage, int target, int targetpage) {
        if (0 == mHandle) {
            return;
        }
    }

    /**
     * The zoom calls forward the begin, each step's scale rate and the end as separate calls. This
     * class keeps no state between them and does not check their order. The translate gesture
     * below follows the same pattern, with float dx and dy steps.
     */
    public void onEZoomBegin(int win_index) {
        if (0 != mHandle) {
            onEZoomBegin(win_index, mHandle);
        }
    }

    public void onEZooming(int win_index, float scaleRate) {
        if (0 != mHandle) {
            onEZooming(win_index, scaleRate, mHandle);
        }
    }

    public void onEZoomEnd(int win_index) {
        if (0 != mHandle) {
            onEZoomEnd(win_index, mHandle);
        }
    }

    /**
     * The begin and end of the translate gesture return the native boolean, or false without a
     * handle.
     */
    public boolean onTranslateBegin(int win_index) {
        return 0 == mHandle ? false : onTranslateBegin(win_index, mHandle);
    }

    public void onTranslating(int win_index, float dx, float dy) {
        if (0 != mHandle) {
            onTranslating(win_index, dx, dy, mHandle);
        }
    }

    public boolean onTranslateEnd(int win_index) {
        return 0 == mHandle ? false : onTranslateEnd(win_index, mHandle);
    }

    /**
     * The fish-eye methods log under the fisheye tag only after the handle check, so nothing is
     * logged when there is no native object.
     */
    public boolean enableFishEye(int win_index) {
        if (0 == mHandle) {
            return false;
        }
        Log.d("fisheye", "enableFishEye");
        return enableFishEye(win_index, mHandle);
    }

    /**
     * After the native disable call, whose boolean result is discarded, the native setIdentity
     * runs for the same window.
     */
    public void disableFishEye(int win_index) {
        if (0 != mHandle) {
            Log.d("fisheye", "disableFishEye");
            disableFishEye(win_index, mHandle);
            setIdentity(win_index, mHandle);
        }
    }

    /**
     * Logs the start point as x:y, for example 10.0:20.0, before forwarding it.
     */
    public boolean onFishEyeBegin(int win_index, float startX, float startY) {
        if (0 == mHandle) {
            return false;
        }
        Log.d("fisheye", "onFishEyeBegin: " + startX + ":" + startY);
        return onFishEyeBegin(win_index, startX, startY, mHandle);
    }

    /**
     * Logs once for every call, so a drag that reports many points writes one log line per point.
     */
    public void onFishEyeDoing(int win_index, float x, float y) {
        if (0 != mHandle) {
            Log.d("fisheye", "onFishEyeDoing: " + x + ":" + y);
            onFishEyeDoing(win_index, x, y, mHandle);
        }
    }

    public boolean onFishEyeEnd(int win_index) {
        if (0 == mHandle) {
            return false;
        }
        Log.d("fisheye", "onFishEyeEnd");
        return onFishEyeEnd(win_index, mHandle);

    }

    /**
     * The surface arrives as a plain Object and is forwarded as is; onSurfaceViewChange also
     * passes the new width and height.
     */
    public void onSurfaceViewCreate(int win_index, Object surface) {
        if (0 != mHandle) {
            onSurfaceViewCreate(win_index, surface, mHandle);
        }

    }

    public void onSurfaceViewChange(int win_index, Object surface, int width, int height) {
        if (0 != mHandle) {
            onSurfaceViewChange(win_index, surface, width, height, mHandle);
        }
    }

    /**
     * Status codes for comparison with the getPlayerStatus result; -1 is also what the wrapper
     * itself returns when there is no handle.
     */
    public final static int STATUS_PLAYING = 0;
    public final static int STATUS_STOPED = 1;
    public final static int STATUS_PAUSE = 2;
    public final static int STATUS_REQUESING = 3;
    public final static int STATUS_FAILED = 4;
    public final static int STATUS_GET_INDEX_BY_PLAYHANDLE_FAILED = -1;

    /**
     * These 0 to 5 codes follow the same numbering as the resultSource list in IWindowCall.
     */
    public final static int RESULT_SOURCE_PLAY = 0;
    public final static int RESULT_SOURCE_STOP = 1;
    public final static int RESULT_SOURCE_PAUSE = 2;
    public final static int RESULT_SOURCE_RESUME = 3;
    public final static int RESULT_SOURCE_SEEK = 4;
    public final static int RESULT_SOURCE_DOWNLOAD = 5;
    public final static int RECORDER_TYPE_DAV = 0;
    public final static int RECORDER_TYPE_MP4 = 1;

    //mobile app strategy
    public final static int STRATEG_C_PAGE_CHAGE_LEAF_PAGE = 1000;
    /**
     * The addStrategy condition codes run from 1000 to 1005 and the sub-conditions are 0 and 1.
     * The values are 0 and 1 for booleans, or 100 to 106 for actions.
     */
    public final static int STRATEG_C_PAGE_CHAGE_ENTER_PAGE = 1001;
    public final static int STRATEG_C_MAXIMINE_WINDOW = 1002;
    public final static int STRATEG_C_RESUME_WINDOW = 1003;
    public final static int STRATEG_C_SPLITE_LEAF_PLAYER = 1004;
    public final static int STRATEG_C_SPLITE_ENTER_PLAYER = 1005;

    public final static int STRATEG_SUB_C_DEFAULT = 0;
    public final static int STRATEG_SUB_C_PLAYER_IS_RECORDING = 1;

    public final static int STRATEG_V_BOOL_FALSE = 0;
    public final static int STRATEG_V_BOOL_TRUE = 1;
    public final static int STRATEG_V_ACTION_PLAY = 100;
    public final static int STRATEG_V_ACTION_STOP = 101;
    public final static int STRATEG_V_ACTION_PAUSE = 102;
    public final static int STRATEG_V_ACTION_RESUME = 103;
    public final static int STRATEG_V_ACTION_DISPLAY_NOT = 104;
    public final static int STRATEG_V_ACTION_DISPLAY_YES = 105;
    public final static int STRATEG_V_ACTION_PAUSE_AND_STOP_RECORDING = 106;

    /*
        Player Module
    */


    private native static long createObject();

    /**
     * Each of these native methods takes the handle as its last argument, so Java picks it over
     * the same-named public wrapper by its parameter list. Only createObject takes no handle, and
     * it returns one.
     */
    private native static void destroyObject(long handle);

    private native static int init(long handle);

    private native static void uninit(long handle);

    private native static void createPlayer(int win_index, String filepath, long handle);

    private native static void setWindowListener(Object listener, long handle);

    private native static void setNetworkParameter(int time, long handle);

    private native static void addCamera(int win_index, String jsonParam, long handle);

    private native static String getCamera(int win_index, long handle);

    private native static String getAllCamera(long handle);

    private native static void removeCamera(int win_index, long handle);

    private native static String getAllCameraIndex(long handle);

    private native static boolean isCameraMapEmpty(long handle);

    private native static boolean addBrotherCamera(int windex, int slinkindex, String astreamfile, long handle);

    private native static String getBrotherCamera(int windex, long handle);

    private native static void removeBrotherCamera(int linkindex, long handle);

    private native static void clearCameras(long handle);

    private native static boolean switchPlayer(int win_index, boolean slinktms, long handle);

    private native static int play(int win_index, long handle);

    private native static void playAsync(int win_index, long handle);

    private native static int stop(int win_index, long handle);

    private native static void stopAsync(int win_index, long handle);

    private native static int pause(int win_index, long handle);

    private native static void pauseAsync(int win_index, long handle);

    private native static int resume(int win_index, long handle);

    private native static void resumeAsync(int win_index, long handle);

    private native static int seek(int win_index, long time, long handle);

    private native static void seekAsync(int win_index, long time, long handle);

    private native static void closeAllAudio(long handle);

    private native static int playAudio(int win_index, long handle);

    private native static int stopAudio(int win_index, long handle);

    private native static void setPlaySpeed(int windex, float fspeed, long handle);

    private native static float getPlaySpeed(int windex, long handle);

    private native static void setStreamType(int windex, int astreamtype, long handle);

    private native static int getStreamType(int win_index, long handle);

    private native static int getPlayerStatus(int win_index, long handle);

    private native static int snapShot(int win_index, String bmp_filename, long handle);

    private native static int startRecord(int win_index, String avi_filename, int recordType, long handle);

    private native static int stopRecord(int win_index, long handle);

    private native static int playNextFrame(int win_index, long handle);

    private native static int playContinuousFrame(int win_index, long handle);

    private native static void translate(int win_index, float dx, float dy, long handle);

    private native static float getTranslateX(int win_index, long handle);

    private native static float getTranslateY(int win_index, long handle);

    private native static void scale(int win_index, int scaleRate, long handle);

    private native static float getScale(int win_index, long handle);

    private native static void setIdentity(int win_index, long handle);

    private native static long getCurTime(int win_index, long handle);

    private native static boolean isStreamPlayed(int windex, long handle);

    private native static boolean isRecording(int windex, long handle);

    private native static boolean isCameraExist(int windex, long handle);

    private native static void addStrategy(int cond, int subcond, int val, long handle);

    private native static void cleanStrategy(long handle);

    private native static void onEZoomBegin(int windex, long handle);

    private native static void onEZooming(int windex, float scaleRate, long handle);

    private native static void onEZoomEnd(int windex, long handle);

    private native static boolean onTranslateBegin(int windex, long handle);

    private native static void onTranslating(int windex, float dx, float dy, long handle);

    private native static boolean onTranslateEnd(int windex, long handle);

    private native static boolean enableFishEye(int windex, long handle);

    private native static boolean disableFishEye(int windex, long handle);

    private native static boolean onFishEyeBegin(int windex, float startX, float startY, long handle);

    private native static void onFishEyeDoing(int windex, float x, float y, long handle);

    private native static boolean onFishEyeEnd(int windex, long handle);

    private native static void onSurfaceViewCreate(int windex, Object surfaceview, long handle);

    private native static void onSurfaceViewChange(int windex, Object surfaceview, int width, int height, long handle);

    static {
        // Loads the decoder, stream and play libraries, then PlayerComponent, in this order when
        // the class initializes. If any library is missing, loadLibrary throws
        // UnsatisfiedLinkError and the class cannot initialize.
        System.loadLibrary("aacdec");
        System.loadLibrary("h264dec_ansic");
        System.loadLibrary("h264dec_neon");
        System.loadLibrary("mjpegdec");
        System.loadLibrary("mpeg4dec");
        System.loadLibrary("postproc");
        System.loadLibrary("StreamConvertor");
        System.loadLibrary("StreamPackage");
        System.loadLibrary("StreamParser");
        System.loadLibrary("play");
        System.loadLibrary("PlayerComponent");
    }
}
