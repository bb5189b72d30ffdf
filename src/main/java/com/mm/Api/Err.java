/*
 * Maps error codes from three components into one int range by adding a per-component offset. Play
 * codes gain 10000000, net codes 20000000 and DP codes 30000000, so code 42 from NETSDK becomes
 * 20000042. For DP, code 0 returns OK (1) and code 1 returns NG (0) instead of being offset. An
 * unknown component type yields 0, which equals NG.
 */
package com.mm.Api;

public class Err {
    //player sdk文件和网络的MP模块具体定义
    public final static int NG = 0;
    public final static int OK = 1;
    public final static int PLAYSDK = 1;
    public final static int NETSDK = 2;
    public final static int DPSDK = 3;

    private static int getPlaySDKTranslatedError(int errorCode) {
        return errorCode + 10000000;
    }

    private static int getNetSDKTranslatedError(int errorCode) {
        return errorCode + 20000000;
    }

    private static int getDPSDKTranslatedError(int errorCode) {
        if (0 == errorCode || 1 == errorCode) {
            return (0 == errorCode) ? OK : NG;
        }

        return errorCode + 30000000;
    }

    public static int getErr(final int componentType, final int errorCode) {
        int translatedErr = 0;
        switch (componentType) {
        case PLAYSDK:
            translatedErr = getPlaySDKTranslatedError(errorCode);
            break;
        case NETSDK:
            translatedErr = getNetSDKTranslatedError(errorCode);
            break;
        case DPSDK:
            translatedErr = getDPSDKTranslatedError(errorCode);
            break;
        default:
            break;
        }

        return translatedErr;
    }
}
