/*
 * Callback contract for a multi-window player: every method except doShowPTZPic receives first the
 * index of the window the event concerns. The resultSource values 0 to 5 listed above
 * onPlayerResult match the RESULT_SOURCE constants in PlayerComponentApi. getWinIndexView returns
 * an Object and doShowPTZPic returns a boolean; all other methods return nothing.
 */
package com.mm.Api;

public interface IWindowCall {
    public void notifyPlay(int windowIndex);

    public void notifyStop(int windowIndex);

    //handle resultSource = 0-play 1-stop 2-pause 3-resume 4-seek 5-download
    public void onPlayerResult(int windowIndex, int resultSource, int result);

    public void onReceiveData(int windowIndex, int dataLen);

    public void onResolutionChanged(int windowIndex, int width, int height);

    public void onPlayerTime(int windowIndex, long time);

    public Object getWinIndexView(int windowIndex);

    public void onNetworkDisconnected(int windowIndex);

    public void onFrameLost(int windowIndex);

    public void onBadFile(int windowIndex);

    public void onStreamPlayed(int windowIndex);

    public void onPlayFinished(int windowIndex);

    public boolean doShowPTZPic(int ptzkey, int ptZtype);

    public void onLoginResult(int windowIndex, int retCode);

    public void onFileTime(int windowIndex, long beginTime, long endTime);

    public void onRecordStop(int windowIndex, int errCode);

    public void onStreamStartRequest(int windowIndex);
}
