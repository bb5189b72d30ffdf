/*
 * Describes one media source and serializes it to JSON with Gson. Each of the three constructors
 * fills one nested source object, sets the other two to null and records that nested class's name
 * in className. toJsonString then writes the fields of this object. Gson skips null fields by
 * default, so the output holds only the chosen source, className and the two flags.
 */
package com.mm.Api;

import com.google.gson.Gson;

public class PlayerParam {
    //手机camera类型
    class CloudCamera {

        String m3uUrl;
        String slicePrefix;
        String decryptKey;
        boolean needDecrypt;
        int startTime;
        int timeout;
        int iProtoType;

        public CloudCamera(String m3uUrl, String slicePrefix, String decryptKey, boolean needDecrypt, int startTime,
                int timeout, int iProtoType) {
            this.m3uUrl = m3uUrl;
            this.slicePrefix = slicePrefix;
            this.decryptKey = decryptKey;
            this.needDecrypt = needDecrypt;
            this.startTime = startTime;
            this.timeout = timeout;
            this.iProtoType = iProtoType;
        }
    }

    //文件类型
    class FileCamera {
        String filePath;

        public FileCamera(String filePath) {
            this.filePath = filePath;
        }
    }

    //rtsp类型
    class RTSPCamera {
        boolean isPlayBack;
        String rtspURL;
        boolean isEncrypt;
        String psk;
        double startTime;

        public RTSPCamera(boolean isPlayBack, String rtspURL, boolean isEncrypt, String psk, double startTime) {
            this.isPlayBack = isPlayBack;
            this.rtspURL = rtspURL;
            this.isEncrypt = isEncrypt;
            this.psk = psk;
            this.startTime = startTime;
        }
    }

    /**
     * Exactly one of these is non-null, because every constructor creates one and sets the other
     * two to null.
     */
    CloudCamera cloudCamera;
    FileCamera fileCamera;
    RTSPCamera rtspCamera;


    /**
     * Holds the simple name of whichever nested class was filled, such as RTSPCamera for the
     * five-argument constructor.
     */
    String className;

    /**
     * Both flags start false, and nothing in this class changes them.
     */
    boolean useMiniMeory = false;
    boolean isEnableLargePicAdjustment = false;

    public PlayerParam(String filePath) {

        fileCamera = new FileCamera(filePath);
        cloudCamera = null;
        rtspCamera = null;
        className = "FileCamera";
    }

    public PlayerParam(String m3uUrl, String slicePrefix, String decryptKey, boolean needDecrypt, int startTime,
            int timeout, int iProtoType) {

        cloudCamera = new CloudCamera(m3uUrl, slicePrefix, decryptKey, needDecrypt, startTime, timeout, iProtoType);
        fileCamera = null;
        rtspCamera = null;
        className = "CloudCamera";
    }

    public PlayerParam(boolean isPlayBack, String rtspURL, boolean isEncrypt, String psk, double startTime) {

        rtspCamera = new RTSPCamera(isPlayBack, rtspURL, isEncrypt, psk, startTime);
        fileCamera = null;
        cloudCamera = null;
        className = "RTSPCamera";
    }

    /**
     * For new PlayerParam("a.mp4"), the JSON carries fileCamera with its filePath, className
     * FileCamera and both flags as false, with no cloudCamera or rtspCamera keys.
     */
    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this, this.getClass());

    }

}
