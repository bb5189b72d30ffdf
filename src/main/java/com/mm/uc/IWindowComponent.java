/*
 * Declares the controls for a split-screen set of playback windows, where most calls name one cell
 * by its nWinIndex. Playback, audio, recording, seeking, zoom and pan, and toolbar decoration are
 * set per window, while split mode, strategy clearing, closing all audio and the network parameter
 * act on the whole component. Play, stop, pause, resume and seek each come as a pair: the plain
 * form returns an int result and the Async form returns void, so only the plain form gives the
 * caller a result code. Window events go back out through the IWindowListener given to
 * setWindowListener.
 */
package com.mm.uc;

import com.mm.Api.Time;

/**
 * @ClassName: IWindowComponent
 * @Description: 播放窗口的组件类
 */
public interface IWindowComponent {

	int getSplitNumber();

	boolean startToolbarBtnFlash(int nWinIndex, int toolbarID, FlashMode mode);// 工具条上button浮标闪烁

	boolean stopToolbarBtnFlash(int nWinIndex, int toolbarID, FlashMode mode);// 工具条上button浮标停止闪烁

	void setToolbarText(int nWinIndex, String text); // 设置工具条上显示的文字

	void setToolbarImageVisible(int nWinIndex, int toolbarID, int visibility);// 设置工具条上图片显示

	void setToolbarImage(String path, int toolbarID);// 更换工具条图标

	/**
	 * The signature takes one IWindowListener rather than a collection, so all window events reach
	 * that single object.
	 */
	void setWindowListener(IWindowListener listener);

	void setNetworkParameter(int Parameter);

	void showPlayRander(int nWinIndex);

	void hidePlayRander(int nWinIndex);

	void setPlaySpeed(int nWinIndex, float playSpeed);

	float getPlaySpeed(int nWinIndex);

	boolean isRecording(int nWinIndex);

	int resume(int nWinIndex);

	void resumeAsync(int nWinIndex);

	int pause(int nWinIndex);

	void pauseAsync(int nWinIndex);

	boolean setSplitMode(int splitMode);

	int startRecord(int nWinIndex, String savePath, int recordFormat);

	int stopRecord(int nWinIndex);

	/**
	 * 可以设置初始动画的标识位 
	 * @return
	 *  true：可以增加flag性值
	 *  false：不能增加flag性值
	 */
	boolean addFlag(int nWinIndex, Object key, Object flag);

	Object getFlag(int nWinIndex, Object key);

	void addStrategy(int nWinIndex, int strategy, int delay);

	void cleanStrategy();

	IWindow getWindow(int nWinIndex);

	int getPlayerStatus(int nWinIndex);

	int play(int nWinIndex);

	int stop(int nWinIndex);

	void playAsync(int nWinIndex);

	void scale(int nWinIndex, int percent);

	void translate(int nWinIndex, float x, float y);

	float getScale(int nWinIndex);

	float getTranslateX(int nWinIndex);

	float getTranslateY(int nWinIndex);

	boolean isStreamPlayed(int nWinIndex);

	void stopAsync(int nWinIndex);

	void enablePTZ(int nWinIndex);

	/**
	 * Takes the Direction enum declared in IWindowListener, so PTZ directions use the same values
	 * as the listener's slipping and long-press callbacks.
	 */
	void notifyPTZEvent(int nWinIndex, IWindowListener.Direction dir);

	long getCurTime(int nWinIndex);

	boolean switchPlayer(int nWinIndex, boolean flag);

	int playAudio(int nWinIndex);

	int stopAudio(int nWinIndex);

	void closeAllAudio();

	int seek(int nWinIndex, Time seekTime);

	void seekAsync(int nWinIndex, Time seekTime);

	int snapShot(int nWinIndex, String nameWithOutExt); //快照

	void cleanToolbarText(int nWinIndex); // 清除工具条上的文字

	void showToolbarImage(int nWinIndex, int toolbarID, String imageName);// 显示工具条上图片

	void removeCellWindow(int nWinIndex);

	void setIdentity(int nWinIndex);

	/**
	 * Style argument passed to startToolbarBtnFlash and stopToolbarBtnFlash.
	 */
	enum FlashMode {
		Normal, Shining
	}
}
