/*
 * Receives download callbacks and only logs each int it is given under the DownloadListener tag.
 */
package com.mm.Api;

import android.util.Log;

public class DownloadListener {
    public void onReceiveData(int datalen) {
        Log.d("DownloadListener", "onReceiveData "+datalen);
    }

    public void onDownloadState(int state) {
        Log.d("DownloadListener", "onDownloadState" + state);
    }

    public void onDownloadEnd(int end) {
        Log.d("DownloadListener", "onDownloadEnd" + end);
    }

}
