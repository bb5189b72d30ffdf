/*
 * Adapter that implements both IPlayerEventListener and IWindowListener with empty bodies, so one
 * object can receive player and window events and a subclass overrides only the callbacks it
 * needs. Every void callback does nothing and every boolean callback returns false, so any gesture
 * or event left un-overridden answers false to its caller. Because one class covers both
 * interfaces, a subclass overriding a player callback and a window callback can share its own
 * fields between them.
 */
package com.mm.uc;

import com.mm.Api.Time;

/**
 * Not abstract, so it can be created directly as a listener that ignores everything.
 */
public class LCOpenSDK_EventListener implements IPlayerEventListener, IWindowListener {

	@Override
	public void onSurfaceCreated(CellWindow win, int nWinIndex) {

	}

	@Override
	public void onSurfaceChanged(CellWindow win, int nWinIndex) {

	}

	@Override
	public void onResolutionChanged(int nWinIndex, int width, int height) {

	}

	@Override
	public void onFrameLost(int nWinIndex) {

	}

	@Override
	public void onStreamPlayed(int nWinIndex) {

	}

	@Override
	public void onRecordStop(int nWinIndex, int nStopCode) {

	}

	@Override
	public void onStreamStartRequest(int nWinIndex) {

	}

	@Override
	public void onReceiveData(int nWinIndex, int len) {

	}

	@Override
	public void onPlayFinished(int nWinIndex) {

	}

	@Override
	public void onFileTime(int nWinIndex, Time beginTime, Time endTime) {

	}

	@Override
	public void onPlayerTime(int nWinIndex, Time curTime) {

	}

	@Override
	public void onLoginResult(int nWinIndex, int nErrorCode) {

	}

	@Override
	public void onPlayerResult(int nWinIndex, int mainCode, int subCode) {

	}

	@Override
	public void onNetworkDisconnected(int nWinIndex) {

	}

	@Override
	public void onBadFile(int nWinIndex) {

	}

	@Override
	public void onStreamSpeed(int nWinIndex, int nStreamBitrate) {

	}

	@Override
	public void notifyStop(int nWinIndex) {

	}

	@Override
	public void onControlClick(int nWinIndex, ControlType type) {

	}

	@Override
	public void onWindowUnSelected(int nWinIndex) {

	}

	@Override
	public void onWindowSelected(int nWinIndex) {

	}

	@Override
	public void onSelectWinIndexChange(int nNewWinIndex, int nPreWinIndex) {

	}

	/**
	 * A subclass wanting a non-false answer for double clicks must override this; the default
	 * returns false whatever nWinIndex or nScreenType is.
	 */
	@Override
	public boolean onWindowDBClick(int nWinIndex, int nScreenType) {
		return false;
	}

	@Override
	public void onMaximineWindowSize(int nWinIndex, int nPrePage, int nPrePageCellNumber) {

	}

	@Override
	public void onResumeWindowSize(int nWinIndex, int nCurPage, int nCurPageCellNumber) {

	}

	@Override
	public boolean onWindowLongPressed(int nWinIndex) {
		return false;
	}

	/**
	 * The third parameter is named nTo here but nDirection in IWindowListener; Java matches
	 * overrides by parameter types only, so it receives the same value.
	 */
	@Override
	public void onPageChange(int nNewPage, int nPrePage, int nTo) {

	}

	@Override
	public void onNoMorePage(boolean isLaterPage) {

	}

	@Override
	public boolean onTranslateBegin(int nWinIndex) {
		return false;
	}

	@Override
	public void onTranslate(int nWinIndex, float dx, float dy) {

	}

	@Override
	public boolean onTranslateEnd(int nWinIndex) {
		return false;
	}

	@Override
	public void onSlippingBegin(Direction dicection) {

	}

	@Override
	public void onSlippingEnd(Direction dicection) {

	}

	@Override
	public boolean onWindowLongPressBegin(int nWinIndex, Direction dicection) {
		return false;
	}

	@Override
	public boolean onWindowLongPressing(int nWinIndex, Direction dicection) {
		return false;
	}

	@Override
	public boolean onWindowLongPressEnd(int nWinIndex, Direction dicection) {
		return false;
	}

	@Override
	public boolean onDirectionEvent(Direction direction) {
		return false;
	}

	/**
	 * Ignores the event code and both strings, so Event_Remove_All_Camera goes unhandled unless a
	 * subclass overrides this.
	 */
	@Override
	public boolean onEvent(EventType eventCode, String attention, String detail) {
		return false;
	}

	@Override
	public void onMoveWindowBegin(int nWinIndex) {

	}

	@Override
	public void onMovingWindow(int nWinIndex, float rawX, float rawY) {

	}

	@Override
	public boolean onMoveWindowEnd(int nWinIndex, float rawX, float rawY) {
		return false;
	}

	@Override
	public void onSwapCell(int nWinIndex1, int nWinIndex2) {

	}

	@Override
	public void onEZoomBegin(int nWinIndex) {

	}

	@Override
	public void onEZooming(int nWinIndex, float scale) {

	}

	@Override
	public void onEZoomEnd(int nWinIndex) {

	}

	@Override
	public void onPTZZoomBegin(int nWinIndex) {

	}

	@Override
	public void onPTZZooming(int nWinIndex, float scale) {

	}

	/**
	 * The ZoomType is dropped here; override to learn whether a PTZ zoom ended as ZOOM_IN or
	 * ZOOM_OUT.
	 */
	@Override
	public void onPTZZoomEnd(int nWinIndex, ZoomType type) {

	}

	/**
	 * No default here keeps state, so these callbacks may arrive in any order or repeat without
	 * effect.
	 */
	@Override
	public void onSplitNumber(int nCurSplitNum, int nCurPage, int nPreSplitNum, int nPrePage) {

	}

}
