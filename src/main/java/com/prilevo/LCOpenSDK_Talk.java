/*
 * Keeps one static talk session. playTalk looks up the talk address on a new thread, builds an
 * AudioTalker for it and posts it with the current talk ID to localhandler, which starts talking
 * and audio sampling. stopTalk bumps the ID and tears down any running talker, so a stop during a
 * lookup also gets that lookup's talker destroyed.
 */
package com.prilevo;

import android.os.Handler;
import android.os.Message;

import com.mm.audiotalk.AudioTalker;
import com.mm.audiotalk.target.RTSPTalkTarget;

public class LCOpenSDK_Talk {

	private static AudioTalker mAudioTalker = null;
	private static LCOpenSDK_TalkerListener mListener;
	private static int mTalkId = 0;
	
	public static void setListener(LCOpenSDK_TalkerListener listener){
		mListener = listener;
	}
	
	public static LCOpenSDK_TalkerListener getListener(){
		return mListener;
	}
	
	public static void playTalk(final String token, final String deviceID){
		// Captured before the thread starts. If playTalk runs with mTalkId 3 and stopTalk raises
		// it to 4 before the address arrives, the message carries 3 and the talker is destroyed
		// without starting.
		final int talkId = mTalkId;
    	new Thread(new LCRunnableRest(SDKFunType.Talk, mListener) {
    		@Override
			public void run() {
    			String httpPort ="/talk";
                int result = getDeviceEncrypt(token, deviceID);
                // 0: device stream is encrypted, 200: not encrypted
                switch (result) {
                    case 0:
                        httpPort += "/encrypt";
                    case 200: {
                        String sAddress = getPlayAddress(httpPort, token, deviceID);
                        if (sAddress != null) {
                        	RTSPTalkTarget mRtspTalkTarget = new RTSPTalkTarget();
                        	mRtspTalkTarget.setUrl(sAddress);
                        	mRtspTalkTarget.setEncrypt((result == 0));
                        	mRtspTalkTarget.setPsk(deviceID);
                        	// The target uses 8000 Hz and 16-bit samples, pack type 0 and encode
                        	// type 14, with the device ID passed to setPsk.
                        	mRtspTalkTarget.setSampleRate(8000);
                        	mRtspTalkTarget.setSampleDepth(16);
                        	mRtspTalkTarget.setPackType(0);
                        	mRtspTalkTarget.setEncodeType(14);
                        	AudioTalker talker = new AudioTalker(mRtspTalkTarget);
                        	talker.setListener(mListener);
                    		localhandler.obtainMessage(SDKFunType.Talk, talkId, 0, talker).sendToTarget();
                        }
                        break;
                    }
                    default:
                        break;
                }
    		}
		}).start();
    }
	
	public static void stopTalk(){
		mTalkId++;
		if(mAudioTalker != null){
			mAudioTalker.stopTalk();
			mAudioTalker.stopSampleAudio();
			mAudioTalker.destroy();
			mAudioTalker = null;
		}
	}
	
    /**
     * A static Handler made without a Looper, so it is bound to the thread that first loads this
     * class.
     */
    private static Handler localhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
        	// a talk stopped while its address was fetched is not started
        	if(msg.arg1 != mTalkId){
        		((AudioTalker) msg.obj).destroy();
        		return;
        	}
        	mAudioTalker = (AudioTalker) msg.obj;
        	// If startTalk does not return 1, startSampleAudio is not called. Either failure
        	// reports -1 through onTalkState, and the talker stays in mAudioTalker for stopTalk to
        	// release.
        	if((mAudioTalker.startTalk()) != 1 || (mAudioTalker.startSampleAudio()) != 1){
        		mListener.onTalkState(-1);
        	}
    	}
    };
}
