/*
 * Integer codes for the SDK operation a request serves; LCRunnableRest switches on them to pick a
 * listener.
 */
package com.prilevo;

interface SDKFunType {
	final int RtspReal = 1;
	final int PlayCloud = 2;
	final int PlayFile = 3;
	final int RtspPlaybackByFileName=  4;
	final int playRtspPlaybackByUtcTime = 5;
	final int Talk = 6;
}
