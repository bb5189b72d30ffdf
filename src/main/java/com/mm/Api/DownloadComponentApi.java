/*
 * Bridges Java to the native DownloadComponent library, which is loaded when the class
 * initializes. createHlsObtainer returns a long handle built from the HLS playlist URL, the slice
 * prefix and the decryption settings. setListener, startdownload and stopdownload pass that handle
 * on unchanged and discard the long that each native call returns.
 */
package com.mm.Api;

public class DownloadComponentApi {
	static {
		System.loadLibrary("DownloadComponent");
	}

    public long createHlsObtainer(String filepath, String m3u8Url, String slicePrefix, int iProtoType, boolean bNeedDecrypt, String decryptKey, int recorderType) {
        return createHLSObtainer(filepath, m3u8Url, slicePrefix, iProtoType, bNeedDecrypt, decryptKey, recorderType);
    }

    public void stopdownload(long nHandle)
    {
        stopDownload(nHandle);
    }

    public void startdownload(long nHandle)
    {
        startDownload(nHandle);
    }

    public void setListener(long handle, Object listener) {
        registerListener(handle, listener);
    }

    private static native long createHLSObtainer(String filepath, String m3u8Url, String slicePrefix, int iProtoType, boolean bNeedDecrypt, String decryptKey, int recorderType);

    private static native long registerListener(long handle, Object listener);

    private static native long startDownload(long nHandle);

    private static native long stopDownload(long nHandle);
}
