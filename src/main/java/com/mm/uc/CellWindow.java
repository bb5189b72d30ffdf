/*
 * A single cell of a multi-window video view: a vertical LinearLayout holding a CellPlayWindow
 * (video surface plus overlay buttons), with a CellWindowBar toolbar and sometimes a
 * CellWindowRecord timer added inside that play window. Touches go first to CellWindowZoomDeal for
 * pinch handling, then to a delayed-message long-press detector, a GestureDetector with
 * CellWindowGestureListener, and the child views. Gestures, surface lifecycle events and control
 * clicks are forwarded to the IMessage handler with this cell as the source. A Timer ticks once
 * per second into a Handler that averages received bytes over the last four seconds and shows the
 * rate on the toolbar. A cell built with the Context-only constructor needs the public
 * initCellWindow before it receives touches, because dispatchTouchEvent uses mZoomDeal without a
 * null check.
 */
package com.mm.uc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint({ "HandlerLeak", "ResourceAsColor" })
public class CellWindow extends LinearLayout implements ICellWinow, IWindow {

	// Length of the sliding window of per-second byte counts that the shown bit rate is averaged
	// over.
	private final int STATICS_SECONDS = 4;
	// Running total of bytes reported through refreshReceivingBytes; nLastBytes holds the total at
	// the previous tick, so their difference is the bytes received in the last second.
	long nTotalBytes = 0;
	long nLastBytes = 0;
	// Per-second byte counts, with the oldest at index 0 and the newest at the last index.
	long[] nLastBytesPerSecond = new long[STATICS_SECONDS];

	boolean mShowFocus = false;
	boolean mIsScaled = false;
	boolean isPlaying = false;
	int mWinIndex = 0;

	boolean mEnablePtz = false;
	boolean mEnableEptz = false;
	boolean mEnableFishEye = false;

	String mToolbarText = ""; // 上面的显示的操作提示

	int mViewType;
	int mPosition;

	private CellPlayWindow mViewContain;
	private CellWindowBar mToolbar;
	private CellWindowRecord mRecord;
	// Fixed view ids; the record view's layout rule uses barID to sit below the toolbar.
	final int barID = 0x5F000010;
	final int recordID = 0x5F000011;

	IMessage mMessage;
	IResource mResource;

	IWindowPolicy mPolicy; // 窗口策略

	CellWindowZoomDeal mZoomDeal;// 双指缩放处理类

	CellWindowGestureListener mlistener;
	GestureDetector mGesture;

	// Set when the zoom handler accepts a down event; while set, events skip long-press, gesture
	// detection and the children until ACTION_UP clears it.
	boolean bFilterTouch = false;
	
	public IResource getCusResource(){
		return mResource;
	}
	
	public CellPlayWindow getCellPlayWin() {
		return mViewContain;
	}

	public void setPosition(int pos) {
		this.mPosition = pos;
	}

	public int getPosition() {
		return mPosition;
	}

	protected void showCellWindow() {
		this.setVisibility(View.VISIBLE);
		mViewContain.showCellWindow();
	}

	protected void hideCellWindow() {
		this.setVisibility(View.GONE);

		if (mViewContain != null) {
			mViewContain.hidPlayWindow();
		}
	}

	public void hideCellWindowbar(int hideProperty) {
		mToolbar.setVisibility(hideProperty);
	}

	public void showCellWindowbar() {
		mToolbar.setVisibility(View.VISIBLE);
	}

	public void hideCellWindowRecord(){
		if(mRecord != null)
			mRecord.setVisibility(View.GONE);
	}
	
	public void showCellWindowRecord() {
		if(mRecord != null)
			mRecord.setVisibility(View.VISIBLE);
	}
	
	// Focus is shown only when the toolbar exists, and showFocus itself also needs the play
	// window.
	public void setFocusCell() {
		if (mToolbar != null) {
			mToolbar.requestFocus();
			showFocus();
		}
	}

	public void lostFocusCell() {
		lostFocus();
	}

	public CellWindowBar getToolBar() {
		return mToolbar;
	}

	private CellWindowBar getBarNewInstance(Context context) {
		return new CellWindowBar(context, this);
	}
	
	private CellWindowRecord getRecordNewInstance(Context c){
		return new CellWindowRecord(c, this);
	}
	
	public CellWindow(Context context) {
		super(context);
	}

	public CellWindow(Context context, AttributeSet attrs) {
		super(context, attrs);

		// 初始化子窗口
		initCellWindow(context, null, null);
	}

	// The resource is stored before initialisation because the CellPlayWindow constructor and the
	// toolbar height both read mResource.
	public CellWindow(Context context, IResource res, IMessage msgHandle,
			IWindowPolicy policy) {
		super(context);

		mResource = res;

		initCellWindow(context, msgHandle, policy);
	}

	protected boolean isShowFocusState() {
		return mShowFocus;
	}

	protected void lostFocus() {
		if (null != mViewContain && null != mToolbar) {
			mShowFocus = false;
			mViewContain.lostFocus();
			mToolbar.lostFocus();
		}
	}

	protected void showFocus() {
		if (null != mViewContain && null != mToolbar) {
			mShowFocus = true;
			mViewContain.showFocus();
			mToolbar.showFocus();
		}
	}

	// Chooses the action from the player status for mWinIndex, not from which public method was
	// called: status 0 (nothing playing) starts the video, any other value stops it, so playVideo
	// and stopVideo behave identically. The parent must be a PlayWindow or the cast throws.
	private void doNotifyVideoChange() {
		PlayWindow play = (PlayWindow) getParent();
		if (play.getPlayerComponent().getPlayerStatus(mWinIndex) == 0) { // 没有播放视频
			mViewContain.playVideo(); // 通知子窗口播放视频
		} else {
			mViewContain.stopVideo(); // 通知子窗口停止播放视频
		}
	}

	public void showPlayRander() {
		if (mViewContain != null) {
			mViewContain.playVideo();
		}
	}

	public void hidePlayRander() {
		if (mViewContain != null) {
			mViewContain.stopVideo();
		}
	}

	public SurfaceView getSurfaceView() {
		return mViewContain == null ? null : mViewContain.getSurfaceView();
	}

	public void setToolbarImageVisible(int nBtnIndex, int visibility) {
		mToolbar.setToolbarImageVisible(nBtnIndex, visibility);
	}

	public void setToolbarImage(int nBtnIndex, String strKey) {
		mToolbar.setToolbarImage(nBtnIndex, strKey);
	}

	public void playVideo() {
		doNotifyVideoChange();
	}

	public void stopVideo() {
		doNotifyVideoChange();
	}

	// Public initialiser meant for reuse: the first call builds the children, and later calls
	// (play window already present) only re-initialise the play window and toolbar with the new
	// resource and handler, without rebuilding any views.
	public void initCellWindow(IResource res, IMessage msgHandle,
			IWindowPolicy policy) {

		mResource = res;
		mMessage = msgHandle;
		mPolicy = policy;

		setBackgroundColor(Color.RED);

		setOrientation(LinearLayout.VERTICAL);

		if (null == mViewContain) {
			// 1.创建播放子窗口
			mViewContain = new CellPlayWindow(getContext(), mResource, this);

			// Both branches add the play window first and then the toolbar; only the
			// toolbar-on-top policy also creates the record view.
			if (mPolicy.isToolbarOnTop()) {
				initCellPlayWin(getContext());
				initCellToolbarLayout(getContext());
				initCellRecordLayout(getContext());
			} else {
				initCellPlayWin(getContext());
				initCellToolbarLayout(getContext());
			}

			mZoomDeal = new CellWindowZoomDeal(this);

			// 3.窗口的手势处理构造
			mlistener = new CellWindowGestureListener(this);
			mGesture = new GestureDetector(mlistener);
		} else {// 复用之前的信息

			mViewContain.reInit(res, mMessage);
			mToolbar.reInit(getContext(), res);
			invalidate();
		}
	}

	// Full-width toolbar whose height comes from the resource, given as LinearLayout params.
	public void setToolbarPosOnButtom() {
		LinearLayout.LayoutParams lwp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				mResource.getToolbarHeight());

		mToolbar.setLayoutParams(lwp);
		mToolbar.requestLayout();
	}

	public void setToolbarPosOnTop() {
	}

	public void setViewContainOnTop() {
		LinearLayout.LayoutParams lwp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		mViewContain.setLayoutParams(lwp);
	}

	// The toolbar goes inside the play window and is brought to the front so it overlays the
	// video; the RelativeLayout params set at the end replace whatever setToolbarPosOnButtom
	// applied just before.
	void initCellToolbarLayout(Context context) {
		mToolbar = getBarNewInstance(context);
		mToolbar.setId(barID);
		if (!mPolicy.isToolbarOnTop()) {
			// 设置工具条的位置
			setToolbarPosOnButtom();
		} else {
			setToolbarPosOnTop();
		}
		mViewContain.addView(mToolbar);
		mToolbar.bringToFront();
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, mResource.getToolbarHeight());
		mToolbar.setLayoutParams(params);
	}
	
	// Requires mToolbar to exist already, because the BELOW rule uses the toolbar id; the view is
	// right-aligned and stays hidden until startRecordCount.
	void initCellRecordLayout(Context context){
		mRecord = getRecordNewInstance(context);
		mRecord.setId(recordID);
		mViewContain.addView(mRecord);
		mRecord.bringToFront();

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(2, 3, 0, 0);
		params.addRule(RelativeLayout.BELOW, mToolbar.getId());
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRecord.setLayoutParams(params);
		mRecord.setBackgroundColor(android.R.color.transparent);
		mRecord.setVisibility(View.GONE);
	}

	public void showDefaultView() {
		if (mViewContain != null) {
			mViewContain.showDefaultView();
		}
		if (mToolbar != null) {
			mToolbar.showDefaultView();
		}
	}

	public void reloadToolbarResource() {
		if (mToolbar != null) {
			mToolbar.reLoadResource();
			if (mRecord != null) {
				mRecord.reLoadResource();
			}
		}
	}

	// Always re-applies the focus highlight, so refreshing marks this cell as focused, then
	// re-lays out the toolbar according to the policy.
	public void refreshCellWindow() {

		showFocus();

		if (null != mToolbar) {
			mToolbar.refreshToolbar();
			if (!mPolicy.isToolbarOnTop()) {
				setToolbarPosOnButtom();
			} else {
				setToolbarPosOnTop();
			}
		}
		if(null != mRecord){
			mRecord.refreshRecordbar();
		}

	}

	/**
	 * 初始化播放子窗口
	 */
	void initCellPlayWin(Context context) {
		// The cast to LinearLayout params is valid only after addView has attached the play window
		// to this LinearLayout; weight 1 lets the play area take the remaining height.
		addView(mViewContain);
		((LinearLayout.LayoutParams) mViewContain.getLayoutParams()).weight = 1;
		mViewContain.initCellPlayWindow();
	}

	public void onControlClick(final IWindowListener.ControlType type) {
		mMessage.onControlClick(this, type);
	}

	public void onSurfaceCreated(SurfaceHolder holder) {
		Log.d("surface", "index:" + mPosition + " onSurfaceCreated");
		mMessage.onSurfaceCreated(this, holder);
	}

	public void onSurfaceChanged(SurfaceHolder holder,int width,int height) {
		Log.d("surface", "index:" + mPosition + " onSurfaceChanged, "+width+":"+height);
		mMessage.onSurfaceChanged(this, holder,width,height);
	}

	public void onSurfaceDestroyed(SurfaceHolder holder) {
		Log.d("surface", "index:" + mPosition + " onSurfaceDestroyed");
		mMessage.onSurfaceDestroyed(this, holder);
		
	}

	/**
	 * 初始化子窗口
	 */
	void initCellWindow(Context context, IMessage msgHandle,
			IWindowPolicy policy) {

		// Used by the AttributeSet constructor (with null handler and policy) and by the full
		// constructor; unlike the public overload, it adds the toolbar before the play window is
		// attached and never creates the record view.
		mMessage = msgHandle;
		mPolicy = policy;

		Log.d("apptest", "initCellWindow win: " + this + " msg:" + mMessage);

		setBackgroundColor(Color.GRAY);

		// 1.创建播放子窗口
		mViewContain = new CellPlayWindow(getContext(), mResource, this);

		initCellToolbarLayout(context);
		initCellPlayWin(context);

		mZoomDeal = new CellWindowZoomDeal(this);

		// 3.窗口的手势处理构造
		mlistener = new CellWindowGestureListener(this);
		mGesture = new GestureDetector(mlistener);
	}

	// Returns true for every event, so this cell consumes the whole touch stream whether or not
	// the event was filtered.
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// 1.双指处理
		// The zoom handler sees every event first, including ones filtered out below, so it can
		// track the whole pinch.
		boolean bResult = mZoomDeal.dealZoomMode(ev);

		// A second finger cancels any pending long press, so a pinch never fires one.
		if (ev.getPointerCount() > 1) {
			if (mLongMsg.hasMessages(longClickMSG_ID)) {
				mLongMsg.removeMessages(longClickMSG_ID);
			}
		}

		// A down that the zoom handler accepts starts filtering; the matching ACTION_UP clears the
		// flag and is swallowed, so the gesture listener and children never see any part of that
		// sequence.
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			if (bResult) {
				bFilterTouch = true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (bFilterTouch) {
				bFilterTouch = false;
				return true;
			}
		}

		if (!bFilterTouch) {

			// 2.长按处理
			hitLongClick(ev);

			// 3.其他手势
			if(null != mGesture)
			{
			   mGesture.onTouchEvent(ev);
			}

			// Raw getAction equals ACTION_UP only for the final finger lifting, so the gesture
			// listener gets an end call with the up event passed as both events and zero
			// velocities.
			if (ev.getAction() == MotionEvent.ACTION_UP
					&& ev.getPointerCount() == 1) {
				mlistener.doEndTask(ev, ev, 0, 0);
			}

			// Children receive the event only when it is not filtered.
			super.dispatchTouchEvent(ev);
		}

		return true;
	}

	// Same multi-finger cancellation as in dispatchTouchEvent, exposed for callers that track
	// pointers themselves.
	public void removeLongClickMsgInMorePoint(MotionEvent ev) {
		if (ev.getPointerCount() > 1) {
			// 多于一个手指时去掉消息
			if (mLongMsg.hasMessages(longClickMSG_ID)) {
				mLongMsg.removeMessages(longClickMSG_ID);
			}
		}
	}

	float mDownX, mDownY;

	private static final int longClickMSG_ID = 6;

	// Squared distance from the down point in raw screen pixels; above 300 (about 17.3 px) counts
	// as moving. Example: dX 12, dY 13 gives 144 + 169 = 313, which is moving.
	boolean isMoving(MotionEvent ev) {
		float dX = ev.getRawX() - mDownX;
		float dY = ev.getRawY() - mDownY;

		return (dX * dX + dY * dY) > 300;
	}

	// Runs on the thread that created the view and reports a long press at the recorded down
	// position.
	final Handler mLongMsg = new Handler() {
		public void handleMessage(Message msg) {

			int msgID = msg.what;
			if (msgID == longClickMSG_ID) {
				onLongClick(mDownX, mDownY);
			}
		}
	};

	// A down schedules the long-press message after 450 ms unless one is already pending, and
	// records the raw down point; an up, or a move past the isMoving threshold, cancels it. A
	// press held 450 ms within about 17 px therefore fires.
	public void hitLongClick(MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN: {
			if (!mLongMsg.hasMessages(longClickMSG_ID)) {
				Message msg = new Message();
				msg.what = longClickMSG_ID;
				mLongMsg.sendMessageDelayed(msg, 450);
				mDownX = ev.getRawX();
				mDownY = ev.getRawY();
			}
		}
			break;
		case MotionEvent.ACTION_UP: {
			if (mLongMsg.hasMessages(longClickMSG_ID)) {
				mLongMsg.removeMessages(longClickMSG_ID);
			}
		}
			break;
		case MotionEvent.ACTION_MOVE: {
			if (isMoving(ev) && mLongMsg.hasMessages(longClickMSG_ID)) {
				mLongMsg.removeMessages(longClickMSG_ID);
			}
		}
			break;
		}
	}

	@Override
	public void onLongClick(float x, float y) {
		mMessage.onLongCLick(this, x, y);
	}


	@Override
	public void onDoubleClick() {
		mMessage.onDBCLick(this);
	}
	

	@Override
	public void onZoomBegin() {
		mMessage.onZoomBegin(this);
	}

	@Override
	public void onDoingZoom(float fScale) {
		mMessage.onDoingZoom(this, fScale);
	}

	@Override
	public void onZoomEnd(int nValue) {
		mMessage.onZoomEnd(this, nValue);
	}

	public void onZoom(IWindowListener.ZoomType zoomType) {
		mViewContain.onZoom(zoomType);
	}

	public void setViewType(int ntype) {
		mViewType = ntype;
	}

	public int getViewType() {
		return mViewType;
	}

	public SurfaceView getDispalyView() {
		return getCellPlayWin().getSurfaceView();
	}

	public void setToolBar(RelativeLayout rl) {

	}

	public void showRefreshBtn() {
		getCellPlayWin().showRefreshBtn();
		getCellPlayWin().hideReplayBtn();
		getCellPlayWin().hideOpenBtn();
		getCellPlayWin().hideWaitProgress();
	}

	public void hideRefreshBtn() {
		getCellPlayWin().hideRefreshBtn();
	}

	public void showOpenBtn() {
		getCellPlayWin().showOpenBtn();
		getCellPlayWin().hideReplayBtn();
		getCellPlayWin().hideRefreshBtn();
		getCellPlayWin().hideWaitProgress();
	}

	public void hideOpenBtn() {
		getCellPlayWin().hideOpenBtn();
	}
	
	public void hideAllBtn(){
		getCellPlayWin().hideWaitProgress();
		getCellPlayWin().hideReplayBtn();
		getCellPlayWin().hideRefreshBtn();
		getCellPlayWin().hideOpenBtn();
	}

	public void showWaitProgress() {
		getCellPlayWin().showWaitProgress();
		getCellPlayWin().hideReplayBtn();
		getCellPlayWin().hideRefreshBtn();
		getCellPlayWin().hideOpenBtn();
	}

	public void hideWaitProgress() {
		getCellPlayWin().hideWaitProgress();
	}

	public void showReplayBtn() {
		getCellPlayWin().showReplayBtn();
		getCellPlayWin().hideWaitProgress();
		getCellPlayWin().hideRefreshBtn();
		getCellPlayWin().hideOpenBtn();
	}

	public void hideReplayBtn() {
		getCellPlayWin().hideReplayBtn();
	}

	@Override
	public boolean onFlingBegin(IWindowListener.Direction fligDirection) {
		return mMessage.onFlingBegin(this, fligDirection);
	}

	@Override
	public boolean onFlinging(IWindowListener.Direction fligDirection) {
		mMessage.onFlinging(this, fligDirection);
		return true;
	}

	@Override
	public boolean onFlingEnd(IWindowListener.Direction fligDirection) {
		return mMessage.onFlingEnd(this, fligDirection);
	}

	// Previous translate deltas; the pair (0, 0) means no sample has been taken since
	// onTranslateBegin.
	float preX = 0, preY = 0;
	@Override
	public boolean onTranslateBegin() {
		preX = 0;
		preY = 0;
		return mMessage.onTranslateBegin(this);
	}

	// The first call after begin only records the deltas and returns false. Later calls turn the
	// change into normalised units where the full width or height spans 2.0 and y is inverted.
	// Example: width 400 and deltaX going from 10 to 30 gives dX = 20 * 2 / 400 = 0.1. A real
	// sample of exactly (0, 0) is treated as no sample.
	@Override
	public boolean onTranslate(float deltaX, float deltaY) {
		if (preX == 0 && preY == 0) {
			preX = deltaX;
			preY = deltaY;

			return false;
		} else {
			float dX = (deltaX - preX) * 2.0f/getWidth();
			float dY = -(deltaY - preY) * 2.0f/getHeight();

			boolean bResult = mMessage.onTranslate(this, dX, dY);

			preX = deltaX;
			preY = deltaY;

			return bResult;
		}
	}

	@Override
	public boolean onTranslateEnd(IWindowListener.Direction transDirection) {
		return mMessage.onTranslateEnd(this);
	}

	public boolean isEnableFishEye() {
		return mEnableFishEye;
	}

	@Override
	public boolean onFishEyeBegin(float fCenterX, float fCenterY) {
		return mMessage.onFishEyeBegin(this, fCenterX, fCenterY);
	}

	@Override
	public void onFishEyeDoing(float fDeltaX, float fDeltaY) {
		mMessage.onFishEyeDoing(this, fDeltaX, fDeltaY);
	}

	@Override
	public boolean onFishEyeEnd() {
		return mMessage.onFishEyeEnd(this);
	}

	protected IMessage getEventHandle() {
		return mMessage;
	}

	protected void showDictionPic(IWindowListener.Direction dirType) {
		mViewContain.onFling(dirType);
	}

	public boolean isEnablePTZ() {
		return mEnablePtz;
	}

	public boolean isEnableEPTZ() {
		return mEnableEptz;
	}

	@Override
	public boolean onCellMoving(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY, IWindowListener.Direction fligDirection) {
		return mMessage.onCellMoving(this, e1, e2, distanceX, distanceY,
				fligDirection);
	}

	@Override
	public boolean onCellMoveEnd(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY, IWindowListener.Direction fligDirection,
			boolean bMustTans) {
		return mMessage.onCellMoveEnd(this, e1, e2, velocityX, velocityY,
				fligDirection, bMustTans);
	}

	@Override
	public boolean onCellMoveDown(MotionEvent e) {
		return mMessage.onCellMoveDown(this, e);
	}

	public boolean isScaled() {
		return this.mIsScaled;
	}

	public void setScaled(boolean isScaled) {
		this.mIsScaled = isScaled;
	}

	public void startRecordCount() {
		if(mRecord != null){
			mRecord.setVisibility(View.VISIBLE);
			mRecord.startTimeCount();
		}
	}
	
	public void stopRecordCount() {
		if(mRecord != null){
			mRecord.stopTimeCount();
			mRecord.setVisibility(View.GONE);
		}
	}
	
	public void refreshReceivingBytes(int nBytes) {
		nTotalBytes += nBytes;
	}

	Timer m_StaticsTimer;

	// Creates the timer only once, so repeated calls do not stack timers; the TimerTask runs on
	// the timer thread and posts to mHandle, so the statistics and toolbar updates run on the
	// handler's thread.
	public void startCalculateStreamSpeed(){
		isPlaying = true;
		
		if (m_StaticsTimer == null) {
			m_StaticsTimer = new Timer();
			m_StaticsTimer.schedule(new TimerTask() {
				public void run() {
					mHandle.sendEmptyMessage(0);
				}
			}, 0, 1000);
		}
	}
	
	// Cancels the timer and shows zero; it leaves isPlaying, the byte totals and the per-second
	// window untouched.
	public void stopCalculateStreamSpeed(){
		if(m_StaticsTimer != null){
			m_StaticsTimer.cancel();
			m_StaticsTimer = null;
		}
		
		if (mToolbar != null) {
			mToolbar.setToolbarBitRateText("0kb/s");
		}
	}
	
	// 每秒统计一次，码率取最近几秒的平均值
	final Handler mHandle = new Handler() {

		// Each tick shifts the window left and stores the bytes received since the last tick. The
		// sum is taken only when the newest second is above zero, otherwise the rate shows 0.
		// Example: 100000 + 120000 + 80000 + 110000 = 410000; 410000 / 1024 = 400 (integer
		// division), and 400 / 4 = 100 kb/s.
		public void handleMessage(Message msg) {
			for (int i = 0; i < STATICS_SECONDS - 1; i++) {
				nLastBytesPerSecond[i] = nLastBytesPerSecond[i + 1];
			}
			nLastBytesPerSecond[STATICS_SECONDS - 1] = nTotalBytes - nLastBytes;

			int nSpeed = 0;
			if (nLastBytesPerSecond[STATICS_SECONDS - 1] > 0) {
				for (int i = 0; i < STATICS_SECONDS; i++) {
					nSpeed += nLastBytesPerSecond[i];
				}
			}
			nSpeed = nSpeed / 1024 / STATICS_SECONDS;
			if (mToolbar != null) {
				mToolbar.setToolbarBitRateText(String.format("%dkb/s", nSpeed));
				nLastBytes = nTotalBytes;

				// The speed is reported to the handler only while isPlaying is set, which
				// setSendStreamSpeedFlag can switch off without stopping the display.
				if (isPlaying) {
					mMessage.onStreamSpeed(mPosition, nSpeed);
				}
			}
		}
	};

	// Stream type 3 shows SD, type 2 shows HD, and any other value clears the label.
	public void switchStreamTypeShow(int strmType) {
		if (strmType == 3) {// 辅码流
			mToolbar.setToolbarVideoModeText("SD");
		} else if (strmType == 2) {// 主码流
			mToolbar.setToolbarVideoModeText("HD");
		} else {
			mToolbar.setToolbarVideoModeText("");
		}
	}

	public int getToolbarVisiblity() {
		return mToolbar.getVisibility();
	}

	// Drops pending messages on both handlers and in the children; the stats timer keeps running
	// and posting until stopCalculateStreamSpeed cancels it.
	public void removeAllMessageHandle() {
		if (mHandle != null) {
			mHandle.removeCallbacksAndMessages(null);
		}
		if (mLongMsg != null) {
			mLongMsg.removeCallbacksAndMessages(null);
		}
		if (mToolbar != null) {
			mToolbar.removeAllMsgHandle();
		}
		if (mViewContain != null) {
			mViewContain.removeAllMsgHandle();
		}
		if(mRecord != null){
			mRecord.removeAllMsgHandle();
		}
	}

	public void setSendStreamSpeedFlag(boolean bProcess) {
		isPlaying = bProcess;
	}

	// Without a record view, reports a zero time in the same format.
	public String getCurrentRecordTime(){
		return (mRecord == null) ? "00:00:00" : mRecord.getCurrentRecordTime();
	}
	
	public void setRecordStartTime(String strTime){
		if(mRecord != null){
			mRecord.setRecordStartTime(strTime);
		}
	}
}
