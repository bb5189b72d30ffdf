/*
 * Drives one PlayWindow view, always at window index 0. initPlayWindow must run first, because
 * every other method uses the view it creates. setWindowListener should come before playback,
 * because each background task captures mListener when it is constructed. The network play methods
 * look up the stream address on a new thread and post a PlayerParam to localhandler, which creates
 * the player and starts it asynchronously on the handler's thread. File playback, audio, seeking,
 * snapshots and recording go straight to the view.
 */
package com.prilevo;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.mm.Api.PlayerParam;
import com.mm.Api.Time;
import com.mm.uc.LCOpenSDK_EventListener;
import com.mm.uc.PlayWindow;

public class LCOpenSDK_PlayWindow {
    private PlayWindow mPlayWin;

    private LCOpenSDK_EventListener mListener;

    public void initPlayWindow(Context context, ViewGroup viewContainer){
        mPlayWin = new PlayWindow(context);
        mPlayWin.setToolbarHeight(0);
        viewContainer.addView(mPlayWin);
    }

    /**
     * The same listener receives both window events and player events.
     */
    public void setWindowListener(LCOpenSDK_EventListener listener){
        mListener = listener;
        mPlayWin.setWindowListener(listener);
        mPlayWin.setPlayerEventListener(listener);
    }

    public LCOpenSDK_EventListener getWindowListener(){
        return mListener;
    }

    public void enablePTZ(){
        mPlayWin.enablePTZ(0);
    }

    /**
     * Turning PTZ off also calls enableEZoom for the window.
     */
    public void disablePTZ(){
        mPlayWin.disablePTZ(0);
        mPlayWin.enableEZoom(0);
    }

    public void enableEZoom(){
        mPlayWin.enableEZoom(0);
    }

    public void disableEZoom(){
        mPlayWin.disableEZoom(0);
    }

    public void setPlayWinBGColor(ViewGroup viewContainer, int color){
        mPlayWin.setBackground(color);
    }

    /**
     * bateMode is put into the path unchanged, e.g. channel 2 and bateMode 1 on an encrypted
     * device give /real/2/1/encrypt.
     */
    public void playRtspReal(final String token, final String deviceID, final int channelID, final int bateMode){
    	
    	new Thread(new LCRunnableRest(SDKFunType.RtspReal, mListener) {
    		@Override
			public void run() {
    			String httpPort = "/real/" + channelID + "/" + bateMode;
                int result = getDeviceEncrypt(token, deviceID, channelID);
                // 0: device stream is encrypted, 200: not encrypted
                switch (result) {
                    // There is no break after case 0: the encrypted path appends /encrypt and then
                    // shares the address lookup of case 200. Any other result, or a null address,
                    // ends the thread without posting a message.
                    case 0:
                        httpPort += "/encrypt";
                    case 200: {
                        String sAddress = getPlayAddress(httpPort, token, deviceID);
                        if (sAddress != null) {
                        	PlayerParam param = new PlayerParam(false, sAddress, (result == 0), deviceID, 0.0);
                    		localhandler.obtainMessage(SDKFunType.RtspReal, param).sendToTarget();
                        }
                        break;
                    }
                    default:
                        break;
                }
    		}
		}).start();
    }

    public void stopRtspReal(){
    	mPlayWin.stopAsync(0);
    }

    public void playRtspPlaybackByFileName(final String token, final String deviceID, final String fileId){
    	new Thread(new LCRunnableRest(SDKFunType.RtspPlaybackByFileName, mListener) {
    		@Override
    		public void run() {
    			String httpPort = "/playback/" + fileId;
    			// Encryption is looked up by device only, without a channel ID.
    			int result = getDeviceEncrypt(token, deviceID);
                switch (result) {
                    case 0:
                        httpPort += "/encrypt";
                    case 200: {
                        String sAddress = getPlayAddress(httpPort, token, deviceID);
                        if (sAddress != null) {
                            PlayerParam param = new PlayerParam(true, sAddress, (result == 0), deviceID, 0.0);
                    		localhandler.obtainMessage(SDKFunType.RtspPlaybackByFileName, param).sendToTarget();
                        }
                        break;
                    }
                    default:
                        break;
                }
    		}
    	}).start();
    }

    public void playRtspPlaybackByUtcTime(final String token, final String deviceID, final int channelID, final long startTime, final long endTime){
    	new Thread(new LCRunnableRest(SDKFunType.playRtspPlaybackByUtcTime, mListener) {
    		@Override
    		public void run() {
    			// Milliseconds become whole seconds by integer division: startTime 90500 and
    			// endTime 150000 give 90-150, so with channel 0 the path is /playback/0/90-150.
    			String interval = String.valueOf(startTime / 1000);
                interval += "-" + String.valueOf(endTime / 1000);

                String httpPort = "/playback/" + channelID + "/" + interval;
                int result = getDeviceEncrypt(token, deviceID, channelID);
                switch (result) {
                    case 0:
                        httpPort += "/encrypt";
                    case 200: {
                        String sAddress = getPlayAddress(httpPort, token, deviceID);
                        if (sAddress != null) {
                            PlayerParam param = new PlayerParam(true, sAddress, (result == 0), deviceID, 0.0);
                    		localhandler.obtainMessage(SDKFunType.playRtspPlaybackByUtcTime, param).sendToTarget();
                        }
                        break;
                    }
                    default:
                        break;
                }
    		}
    	}).start();
    }
    
    public void stopRtspPlayback(){
    	mPlayWin.stopAsync(0);
    }
    
	/**
	 * Created without a Looper, so it is bound to the thread that constructs this object; player
	 * creation and starts below run on that thread, not on the lookup threads.
	 */
	private Handler localhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case SDKFunType.RtspReal:
            case SDKFunType.RtspPlaybackByFileName:
            case SDKFunType.playRtspPlaybackByUtcTime:
            case SDKFunType.PlayCloud:
                // Cloud and time-based playback turn PTZ on before the player is created; live and
                // file-name playback leave it as it was.
                if (msg.what == SDKFunType.PlayCloud || msg.what == SDKFunType.playRtspPlaybackByUtcTime){
                    mPlayWin.enablePTZ(0);
                }
                PlayerParam param = (PlayerParam) msg.obj;
            	mPlayWin.createPlayer(0, param);
                mPlayWin.playAsync(0);
                break;
            default:
                break;
            }
        }
    };
    
    public void playCloud(final String token, final String deviceID, final long recordID){
    	new Thread(new LCRunnableRest(SDKFunType.PlayCloud, mListener) {
    		@Override
    		public void run() {
    			String sAddress = getCloudPlayAddress(token, recordID);
                if (sAddress != null) {
                    // Prints the full stream address and device ID to standard output.
                    System.out.println("*******play pulbic clound rtsp: " + sAddress + " deviceId: " + deviceID + " host: www.cloudplay.example");
                    PlayerParam param = new PlayerParam(sAddress, "www.cloudplay.example", deviceID, true, 0, 0, 0);
            		localhandler.obtainMessage(SDKFunType.PlayCloud, param).sendToTarget();
                }
    		}
    	}).start();
    }

    /**
     * Real, playback and cloud stops all make the same stopAsync(0) call, so any of them stops
     * whatever the window is playing.
     */
    public void stopCloud(){
    	mPlayWin.stopAsync(0);
    }
    
    /**
     * Runs synchronously on the calling thread and returns play's result, unlike the network
     * methods, which return before playback starts.
     */
    public int playFile(String path){
    	PlayerParam param = new PlayerParam(path);
    	mPlayWin.createPlayer(0, param);
    	return mPlayWin.play(0);
    }
    
    public int stopFile(){
    	return mPlayWin.stop(0);
    }
    
    public int playAudio(){
    	return mPlayWin.playAudio(0);
    }

    public int stopAudio(){
    	return mPlayWin.stopAudio(0);
    }
    
    public void seek(long seektime){
    	mPlayWin.seekAsync(0, new Time(seektime));
    }

    public void pause(){
    	mPlayWin.pauseAsync(0);
    }

    public void resume(){
    	mPlayWin.resumeAsync(0);
    }

    public int snapShot(String path){
    	return mPlayWin.snapShot(0, path);
    }
    
    public int startRecord(String path, int recordType){
    	return mPlayWin.startRecord(0, path, recordType);
    }
    
    public int stopRecord(){
    	return mPlayWin.stopRecord(0);
    }
}
