/*
 * Hosts a single video cell inside an AbsoluteLayout and turns window-level calls into calls on
 * one PlayerComponentApi, keeping that cell's overlays (render view, record bar, stream-speed
 * counter, toolbar) in step with playback. Each constructor builds the resource from attributes
 * first; initVideoWindow then creates the policy, the EventManager (registered as the component's
 * window listener and handed to the cell) and the player component, and finally the cell. Touch
 * input goes through dispatchTouchEvent to the EventManager before the children see it. Size
 * changes flow from onLayout through refreshView into layout params computed by
 * CellWindowPosition. uninit releases the component, and onLayout does nothing after that.
 */
package com.mm.uc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.mm.Api.PlayerComponentApi;
import com.mm.Api.PlayerParam;
import com.mm.Api.Time;

import java.util.HashMap;
import java.util.Map;

@SuppressLint({ "UseSparseArrays", "HandlerLeak" })
public class PlayWindow extends AbsoluteLayout implements IWindowComponent {
	// Upper bound of the scan in getAbsolutePostion; with one cell that scan returns 0 for the
	// held cell and -1 for any other after 16 passes.
	final int MAX_NUMBER = 16;
	boolean bAddCellView = false;
	boolean mForcusLayout = false;
	// Whether this class drives the record bar; setRecordBarShowFlag sets it, and startRecord,
	// stopRecord and stopAsync read it.
	boolean useComponentRecordFlag = true;
	// Whether play and playAsync reset the record bar and start the stream-speed counter; set
	// through setBitRateShowFlag.
	boolean useComponentBitRateFlag = true;
	private boolean isPageWinInit;
	PlayWindowResource mResource;
	IPlayerEventListener mPlayerEventListener;
	IWindowPolicy mPolicy;
	// Static, so one value is shared by every PlayWindow instance.
	public static boolean isDoorMode = false;
	IWindowListener mListener;
	PlayerComponentApi mPlayComponent;
	CellWindow mCellWindow;
	CellWindowPosition mPosition;
	EventManager mEventManager;
	// Set by uninit; onLayout checks it so that no layout work runs once the component has been
	// released.
	boolean isComponentReleased = false;

	// setAttribute must run before initVideoWindow, because initVideoWindow reads mResource for
	// the background and hands it to the cell.
	public PlayWindow(Context context) {
		super(context, null, 0);
		setAttribute(context, null);
		initVideoWindow(context);
	}

	// Returns quietly when the index is not the cell's; a width or height of 0 means the display
	// view has not been laid out yet, so the component is told nothing until both are known.
	public void refreshSurfaceViewSize(int winIndex){
		if(getWindow(winIndex) == null)
			return;
		int w = getWindow(winIndex).getDispalyView().getWidth();
		int h = getWindow(winIndex).getDispalyView().getHeight();
		if(w != 0 && h != 0){
			mPlayComponent.onSurfaceViewChange(winIndex,
					null, w, h);
		}
	}
	
	@Override
	public int getSplitNumber() {
		return 1;
	}
	
	// A null policy falls back to a fresh WindowPolicy. The event manager's move policy is
	// refreshed afterwards, so that it follows the policy just set.
	public void setWindowPolicy(IWindowPolicy policy) {
		if (policy == null) {
			mPolicy = new WindowPolicy();
		} else {
			mPolicy = policy;
		}
		mPolicy.initWindowPolicy(this);

		mEventManager.refreshMovePolicy();
	}
	
	public IPlayerEventListener getPlayerEventListener() {
		return mPlayerEventListener;
	}
	
	public void setPlayerEventListener(IPlayerEventListener playerEventListener) {
		mPlayerEventListener = playerEventListener;
	}
	@Override
	public void setWindowListener(IWindowListener lis) {
		mListener = lis;
	}

	public PlayWindow(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		setAttribute(context, attrs);
		 initVideoWindow(context);
	}

	public PlayWindow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setAttribute(context, attrs);
		initVideoWindow(context);
	}
	
	// winIndex is not checked; the single cell is always reset to its default view.
	@Override
	public void removeCellWindow(int winIndex) {
		mCellWindow.showDefaultView();
		mCellWindow.refreshCellWindow();
	}

	// The cell's index is rebound by play, playAsync and createPlayer, so the index that matches
	// here is the one most recently started or created.
	@Override
	public IWindow getWindow(int winIndex) {
		// There is a single cell, so any other index returns null.
		return ( mCellWindow.mWinIndex == winIndex ) ? mCellWindow : null;
	}

	// The direction picture is drawn on the single cell whatever winIndex is, as in the toolbar
	// and record-bar helpers below.
	@Override
	public void notifyPTZEvent(int winIndex, IWindowListener.Direction dir) {
		mCellWindow.showDictionPic(dir);
	}

	public void showRecordbar(int winIndex) {
		mCellWindow.showCellWindowRecord();
	}

	public void hideRecordbar(int winIndex) {
		mCellWindow.hideCellWindowRecord();
	}

	public void showToolbar(int winIndex) {
		mCellWindow.showCellWindowbar();
	}

	public void hideToolbar(int winIndex, final int hideProperty) {
		mCellWindow.hideCellWindowbar(hideProperty);
	}

	public int getToolbarVisiblity(int winIndex) {
		return mCellWindow.getToolbarVisiblity();
	}

	// The height is stored in the resource first, so the refresh that follows lays the cell out
	// with it.
	public void setToolbarHeight(int height) {
		mResource.setToolbarHeight(height);
		mCellWindow.refreshCellWindow();
	}

	@Override
	public void setToolbarImageVisible(int winIndex, int nBtnIndex, int visibility) {
		 mCellWindow.setToolbarImageVisible(nBtnIndex, visibility);
	}

	// Only registers the image id under the key; nothing is redrawn until showToolbarImage assigns
	// the key to a button.
	@Override
	public void setToolbarImage(String key, int nImageID) {
		mResource.setToolbarImage(key, nImageID);
	}

	@Override
	public void showToolbarImage(int winIndex, int nBtnIndex, String strKey) {	
		mCellWindow.setToolbarImage(nBtnIndex, strKey);
		mCellWindow.refreshCellWindow();
	}

	@Override
	public void setToolbarText(int winIndex, String txt) {
		// The text is written straight into the cell, so the toolbar has to be refreshed to show
		// it; cleanToolbarText does the same with an empty string.
		mCellWindow.mToolbarText = txt;
		mCellWindow.getToolBar().refreshToolbar();
	}

	@Override
	public void cleanToolbarText(int winIndex) {
		mCellWindow.mToolbarText = "";
		mCellWindow.getToolBar().refreshToolbar();
	}

	// Enabling PTZ clears the electronic-zoom flag. enableEZoom does not clear mEnablePtz in
	// return.
	@Override
	public void enablePTZ(int winIndex) {
		mCellWindow.mEnableEptz = false;
		mCellWindow.mEnablePtz = true;
	}
	public void disablePTZ(int winIndex) {
		mCellWindow.mEnablePtz = false;
	}
	// Mirrors the cell's fisheye flag so that stop and stopAsync know to disable fisheye before
	// stopping.
	private boolean isFinisheyeEnable = false;

	public boolean enableFishEye(int winIndex) {
		// The flags change only when the component reports success, so a failed enable leaves the
		// cell unchanged.
		if(mPlayComponent.enableFishEye(winIndex)){
			mCellWindow.mEnableFishEye = true;
			isFinisheyeEnable = true;
			return true;
		}
		return false;
	}

	public void disableFishEye(int winIndex) {
		mPlayComponent.disableFishEye(winIndex);
		mCellWindow.mEnableFishEye = false;
		isFinisheyeEnable = false;
	}
	public void enableEZoom(int winIndex) {
		mCellWindow.mEnableEptz = true;
	}
	public void disableEZoom(int winIndex) {
		mCellWindow.mEnableEptz = false;
	}
	// The layout always holds one cell (getSplitNumber returns 1), so a split-mode change is
	// refused.
	@Override
	public boolean setSplitMode(int nCount) {
		return false;
	}

	@Override
	public boolean startToolbarBtnFlash(int winIndex, int nBtnIndex, FlashMode mode) {
		return mCellWindow.getToolBar().startShining(nBtnIndex, mode);
	}

	@Override
	public boolean stopToolbarBtnFlash(int winIndex, int nBtnIndex, FlashMode mode) {
		// The result of stopShining is not used; false is returned in every case.
		mCellWindow.getToolBar().stopShining(nBtnIndex, mode);
		return false;
	}

	// Order matters: the policy exists before the cell reads it through getPolicy, the event
	// manager exists before it is registered with the component and handed to the cell, and
	// initCellWindow comes last because it needs all three.
	private void initVideoWindow(Context context) {	
		mPolicy = new WindowPolicy();
		mPolicy.initWindowPolicy(this);
		mResource.setPlayWinBackground(this);
		mEventManager = new EventManager(this);
		mPlayComponent = new PlayerComponentApi();
		mPlayComponent.setWindowListener(mEventManager);
		initCellWindow();
		mCellWindow.refreshCellWindow();
	}
	// Pending messages on both handlers are removed first, so no queued layout or click runs
	// against a torn-down window. mPlayComponent is null afterwards, so methods that forward to it
	// must not be called after this.
	public void uninit(){
		handler.removeCallbacksAndMessages(null);
		mClickHandler.removeCallbacksAndMessages(null);
		mCellWindow.removeAllMessageHandle();
		mCellWindow.removeAllViews();
		if(mPlayComponent != null){
			mPlayComponent.uninit();
			mPlayComponent.destroyObject();
			 mPlayComponent = null;
		}
		isComponentReleased = true;
	}

	private void setAttribute(Context context, AttributeSet attrs) {	
		mResource = new PlayWindowResource(context, attrs);
	}

	protected IMessage getEventHandle() {
		return mEventManager;
	}

	protected IResource getCustomResource() {
		return mResource;
	}

	protected IWindowPolicy getPolicy() {
		return mPolicy;
	}

	protected IWindowListener getListener() {
		return mListener;
	}

	public PlayerComponentApi getPlayerComponent() {
		return mPlayComponent;
	}

	public PlayWindow getPageWin() {
		return this;
	}

	// Uses the measured size, so it only gives real bounds after a measure pass.
	protected void layoutAllCell() {
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		layoutAllCell(width, height);
	}
	public void setViewStrategyFlag(boolean bEnable) {
		mEventManager.setViewStrategyFlag(bEnable);
	}
	
	public void setControlBtnStrategy(ControlImageStrategy controlStategy) {
		// strategy type 0: control button
		if( controlStategy.getStategyType() != ControlImageStrategy.Control_Image_Strategy ) {
			Log.d("apptest", "setControlBtnStategy stategy fail");
		} else {
			mEventManager.setControlBtnStategy(controlStategy);
		}
	}
	
	public void setSurfaceStrategy(ControlImageStrategy surfaceStategy) {
		// strategy type 1: surface
		if( surfaceStategy.getStategyType() != ControlImageStrategy.Surface_Image_Strategy ) {
			Log.d("apptest", "setSurfaceStategy stategy fail");
		} else {
			mEventManager.setSurfaceStategy(surfaceStategy);
		}
	}
	
	public void setToolbarBtnStrategy( int btnIndex, ControlImageStrategy toolbarBtnStategy ){
		// strategy type 2: toolbar button
		if( toolbarBtnStategy.getStategyType() != ControlImageStrategy.Toolbar_Image_Strategy ) {
			Log.d("apptest", "setToolbarBtnStategy stategy fail");
		} else {
			mEventManager.setToolbarBtnStategy(btnIndex, toolbarBtnStategy);
		}		
	}
	
	@Override
	public void showPlayRander(int winIndex) {
		mCellWindow.showPlayRander();
	}

	@Override
	public void hidePlayRander(int winIndex) {
		mCellWindow.hidePlayRander();
	}

	// There is no neighbouring cell to move to, so no window is ever returned.
	protected PlayWindow getPreCellMovingWin(boolean bHead) {
		 return null;
	}

	@Override
	public void setNetworkParameter(int waitSeconds) {
		mPlayComponent.setNetworkParameter(waitSeconds);	
	}
	
	public void removeBrotherCamera(int winIndex){
		mPlayComponent.removeBrotherCamera(winIndex);
	}
	
	public boolean isCameraExist(int winIndex) {
		return mPlayComponent.isCameraExist(winIndex);
	}

	@Override
	public boolean switchPlayer(int winIndex, boolean isStopFrontPlayer) {
		return mPlayComponent.switchPlayer(winIndex, isStopFrontPlayer);
	}
	
	@Override
	public int play(int winIndex) {
		// The cell is rebound to this index before playback starts, so getWindow and the overlays
		// follow the new stream. When the bit-rate flag is set, the record bar is cleared and the
		// speed counter started before the component call, whose code is returned unchanged.
		mCellWindow.mWinIndex = winIndex;
		showPlayRander(winIndex);
		if( useComponentBitRateFlag ) {
			mCellWindow.stopRecordCount();
			mCellWindow.hideCellWindowRecord();
			mCellWindow.startCalculateStreamSpeed();
		}
		return mPlayComponent.play(winIndex);	
	}

	public void setBitRateShowFlag(boolean flag) {
		useComponentBitRateFlag = flag;
	}

	// Same steps as play, except that the overlay reset runs after the asynchronous request has
	// been issued.
	@Override
	public void playAsync(int winIndex) {
		mCellWindow.mWinIndex = winIndex;
		showPlayRander(winIndex);
		mPlayComponent.playAsync(winIndex);
		
		if( useComponentBitRateFlag ) {
			mCellWindow.stopRecordCount();
			mCellWindow.hideCellWindowRecord();
			mCellWindow.startCalculateStreamSpeed();
		}
	}

	// Unlike stopAsync, the record counter and bar are cleared whether or not a recording is
	// running and whatever the flags are, and stopRecord is not called.
	@Override
	public int stop(int winIndex) {
		if(isFinisheyeEnable){
			disableFishEye(winIndex);
		}
		hidePlayRander(winIndex);
		mCellWindow.stopRecordCount();
		mCellWindow.hideCellWindowRecord();
		 mCellWindow.stopCalculateStreamSpeed();
		return mPlayComponent.stop(winIndex);	
	}

	@Override
	public void stopAsync(int winIndex) {
		if(isFinisheyeEnable){
			disableFishEye(winIndex);
		}
		// The record bar is torn down here only when a recording was running; the speed counter
		// always stops.
		if( mPlayComponent.isRecording(winIndex) ) {
			// stopRecord already clears the bar when useComponentRecordFlag is set; the block
			// below also clears it when only the bit-rate flag is set.
			stopRecord(winIndex);
			if( useComponentRecordFlag || useComponentBitRateFlag ) {
				mCellWindow.stopRecordCount();
				mCellWindow.hideCellWindowRecord();
			}
		}
		mCellWindow.stopCalculateStreamSpeed();
		mPlayComponent.stopAsync(winIndex);
		// The render view is hidden after the stop request has been queued, not before as in stop.
		hidePlayRander(winIndex);
	}

	@Override
	public int pause(int winIndex) {
		return mPlayComponent.pause(winIndex);
	}

	@Override
	public void pauseAsync(int winIndex) {
		mPlayComponent.pauseAsync(winIndex);
	}

	@Override
	public int resume(int winIndex) {
		// The render view is shown only after the component has resumed; its return code is passed
		// back unchanged.
		int ret = mPlayComponent.resume(winIndex);
		showPlayRander(winIndex);
		return ret;
	}

	@Override
	public void resumeAsync(int winIndex) {
		mPlayComponent.resumeAsync(winIndex);		
		showPlayRander(winIndex);
	}

	@Override
	public int seek(int winIndex, Time time) {
		// The component takes the position as whole seconds, so Time is converted first.
		return mPlayComponent.seek(winIndex, time.toSeconds());		
	}

	@Override
	public void seekAsync(int winIndex, Time time) {
		mPlayComponent.seekAsync(winIndex, time.toSeconds());		
	}

	// There is only one page, so the page-wide operations have nothing to act on.
	public void stopCurPageAsync() {
		
	}
	
	public void pauseCurPageAsync() {
		
	}
	
	public void resumeCurPageAsync() {
		
	}
	
	@Override
	public void closeAllAudio() {
		mPlayComponent.closeAllAudio();
	}

	@Override
	public int playAudio(int winIndex) {
		return mPlayComponent.playAudio(winIndex);
	}

	@Override
	public int stopAudio(int winIndex) {
		return mPlayComponent.stopAudio(winIndex);
	}

	@Override
	public void setPlaySpeed(int winIndex, float speed) {
		mPlayComponent.setPlaySpeed(winIndex, speed);				
	}

	@Override
	public float getPlaySpeed(int winIndex) {
		return mPlayComponent.getPlaySpeed(winIndex);
	}

	@Override
	public int getPlayerStatus(int winIndex) {
		return mPlayComponent.getPlayerStatus(winIndex);
	}

	@Override
	public int snapShot(int winIndex, String filePath) {
		return mPlayComponent.snapShot(winIndex, filePath);
	}

	public void setRecordBarShowFlag(boolean flag) {
		useComponentRecordFlag = flag;
	}

	// Only a return of 1 is taken as success and shows the record bar and counter; any other value
	// is returned without changing the UI.
	@Override
	public int startRecord(int winIndex, String filePath, int recordType) {
		int ret = mPlayComponent.startRecord(winIndex, filePath, recordType);
		if (ret == 1){
			if( useComponentRecordFlag ) {
				mCellWindow.showCellWindowRecord();
				mCellWindow.startRecordCount();
			}
		}
		return ret;
	}

	// The bar and counter are cleared before the component call, whatever it then returns.
	@Override
	public int stopRecord(int winIndex) {
		if( useComponentRecordFlag ) {
			mCellWindow.stopRecordCount();
			mCellWindow.hideCellWindowRecord();
		}
		return mPlayComponent.stopRecord(winIndex);
	}

	public int startDownload(String camera, int index, String filePath,
			int nRecordType) {
		return mPlayComponent.startDownload(camera, index, filePath,nRecordType);
	}

	public int stopDownload(String filePath, int index) {
		return mPlayComponent.stopDownload(filePath,index);
	}
	
	@Override
	public void translate(int winIndex, float x, float y) {
		mPlayComponent.translate(winIndex, x, y);			
	}

	@Override
	public float getTranslateX(int winIndex) {
		return mPlayComponent.getTranslateX(winIndex);
	}

	@Override
	public float getTranslateY(int winIndex) {
		return mPlayComponent.getTranslateY(winIndex);
	}

	@Override
	public void scale(int winIndex, int scale) {
		mPlayComponent.scale(winIndex, scale);
	}

	@Override
	public float getScale(int winIndex) {
		return mPlayComponent.getScale(winIndex);
	}

	@Override
	public void setIdentity(int winIndex) {
		// The cell's scaled flag is cleared before the component resets its transform.
		mCellWindow.setScaled(false);
		mPlayComponent.setIdentity(winIndex);
	}

	// what code used to post, detect and cancel click messages on mClickHandler.
	private static final int clickMSG_ID = 5;
	private static final int click_DelayTime = 400;
	// Re-posts the click message every 100 ms until the touch has been released.
	final Handler mClickHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == clickMSG_ID) {
				if (bClickUp) {
			CellWindow cell = (CellWindow) msg.obj;
		int arg = msg.arg1;
				} else {
					Message newMsg = new Message();
					newMsg.what = clickMSG_ID;
					newMsg.obj = msg.obj;
					
					mClickHandler.sendMessageDelayed(newMsg, 100);
				}
			}
		}
	};
	// Cleared on ACTION_DOWN and set on ACTION_UP or ACTION_CANCEL by dispatchTouchEvent;
	// mClickHandler reads it to know whether the touch has ended.
	boolean bClickUp = false;
	// what 0 re-applies layout params at the measured size, 1 also refreshes the cell, and 2 takes
	// the size from the Intent extras "width" and "height", each 0 when missing.
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				refreshLayout( getMeasuredWidth(), getMeasuredHeight());
			} else if (msg.what == 1) {
				refreshView(getMeasuredWidth(), getMeasuredHeight());
			} else if (msg.what == 2) {
				Intent intent = (Intent) msg.obj;
				int width = intent.getIntExtra("width", 0);
				int height = intent.getIntExtra("height", 0);
				refreshLayout(width, height);
			}
		}
	};

	@Override
	public long getCurTime(int winIndex) {
		return mPlayComponent.getCurTime(winIndex);
	}

	@Override
	public boolean isStreamPlayed(int winIndex) {
		return mPlayComponent.isStreamPlayed(winIndex);
	}

	@Override
	public boolean isRecording(int winIndex) {
		return mPlayComponent.isRecording(winIndex);
	}

	public int playNextFrame(int winIndex) {
		return mPlayComponent.playNextFrame(winIndex);
	}

	public int playContinuousFrame(int winIndex) {
		return mPlayComponent.playContinuousFrame(winIndex);
	}

	// Per-index key/value store; an index's inner map is created on its first addFlag.
	Map<Integer, Map<Object, Object>> mFlagStore = new HashMap<Integer, Map<Object, Object>>();

	// Always returns true. A repeated key overwrites: addFlag(3, "a", 1) then addFlag(3, "a", 2)
	// makes getFlag(3, "a") return 2.
	@Override
	public boolean addFlag(int index, Object key, Object value) {
		if (mFlagStore.containsKey(index)) {
			Map<Object, Object> infoStore = mFlagStore.get(index);
			infoStore.put(key, value);
		} else {
			Map<Object, Object> infoStore = new HashMap<Object, Object>();
			infoStore.put(key, value);
			mFlagStore.put(index, infoStore);
		}
		return true;
	}

	@Override
	public Object getFlag(int index, Object key) {
		// Null both for an index never stored and for a key missing from an index's map.
		return mFlagStore.containsKey(index) ? mFlagStore.get(index).get(key)
				: null;
	}

	@Override
	public void addStrategy(int condition, int subCondition, int value) {
		mPlayComponent.addStrategy(condition, subCondition, value);
	}

	@Override
	public void cleanStrategy() {
		mPlayComponent.cleanStrategy();
	}

	// During construction the view has no size yet, so this first layout uses 0 by 0; the real
	// bounds come later from onLayout through refreshView.
	public boolean initCellWindow() {
		mCellWindow = getCellWindowArray(1);
		mPosition = new CellWindowPosition(1);		
		mCellWindow.stopVideo();
		mCellWindow.reloadToolbarResource();
		mCellWindow.showCellWindow();
		mCellWindow.showFocus();
		layoutScreenByDefault(0, 0, getWidth(), getHeight());
		return true;
	}

	private void refreshView(int width, int height) {
		refreshLayout(width, height);
		mCellWindow.refreshCellWindow();
	}

	private void refreshLayout(int width, int height) {
		layoutScreenByDefault(0, 0, width, height);
	}

	// The cell always takes slot 0 of the position table inside the given parent rectangle.
	private void layoutScreenByDefault(int l, int t, int r, int b) {		
		Rect parentRect = new Rect(l, t, r, b);
		setRelativeParam(mCellWindow, mPosition.getCellWindowRect(0, parentRect));
	}
	
	public IWindow getWindowByPosition(int pos) {
		return mCellWindow;
	}

	private LayoutParams getRelativeParam(CellWindow window,Rect rect) {
		// Turns a rectangle into width, height, x and y without the one-pixel height trim applied
		// by setRelativeParam.
		LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(rect.right-rect.left, rect.bottom - rect.top, rect.left,rect.top);
		return layoutParams;
	}

	// The cast holds because the cell was added to this AbsoluteLayout, which gives its children
	// AbsoluteLayout params. Height is one pixel short: a rect (0,0,1080,608) gives x=0, y=0,
	// width 1080, height 607.
	private void setRelativeParam(CellWindow window, Rect rect) {
		LayoutParams layoutParams = (LayoutParams) window.getLayoutParams();
		layoutParams.x = rect.left;
		layoutParams.y = rect.top;
		layoutParams.width = rect.right - rect.left;
		layoutParams.height = rect.bottom - rect.top - 1;
		window.setLayoutParams(layoutParams);
	}
	public boolean isWindowExist(int winIndex) {
		return false;
	}
	// Re-initialises the existing cell with the same resource, event handle and policy, refreshes
	// its stream-type label, then reports Event_Remove_All_Camera with empty strings.
	public void clearCellWindow() {
		mCellWindow.initCellWindow(getCustomResource(), getEventHandle(),
				getPolicy());
		doResetCellPosition(0, 1);	
		getEventHandle().onEvent(IWindowListener.EventType.Event_Remove_All_Camera, "", "");
	}

	// nCount is not read; one cell is built. detachAllViewsFromParent drops any earlier child, so
	// afterwards this window holds only the new cell. The cell starts GONE, so layoutAllCell skips
	// it while it stays hidden.
	public CellWindow getCellWindowArray(int nCount) {
		CellWindow cellWindow = new CellWindow(getContext());		
		cellWindow.setVisibility(View.GONE);
		cellWindow.setPosition(0);
		detachAllViewsFromParent();
		cellWindow.initCellWindow(getCustomResource(), getEventHandle(),
				getPolicy());
		if (cellWindow.getParent() == null) {
			addView(cellWindow);
		}
		return cellWindow;
	}

	protected CellWindowPosition getCellPosition() {		
		return mPosition;
	}

	protected void notifyPageChange(int newIndex) {

	}

	// The cell fills the parent, so width and height pass through unchanged.
	private int getCellWidth(int parentWidth) {
		return parentWidth;
	}

	private int getCellHeight(int parentHeight) {		
		return parentHeight;
	}

	// Raw screen coordinates of the last single-pointer ACTION_DOWN, kept for isMoving.
	float mDownX;
	float mDownY;
	long mLastDownTime = 0;

	// Compares squared distance with 100, a 10-pixel radius: dx=6, dy=8 gives exactly 100 and is
	// not a move; dx=8, dy=7 gives 113 and is. Raw coordinates keep this unaffected by the view's
	// own offset.
	boolean isMoving(MotionEvent ev) {		
		float dx =ev.getRawX() - mDownX;
		float dy=ev.getRawY() - mDownY;
		if (dx * dx + dy * dy > 100) {
			return true;
		}
		return false;
	}

	// Called when a second pointer appears, so a multi-finger gesture never ends as a click.
	public void cancelNotifyClick() {
		if (mClickHandler.hasMessages(clickMSG_ID)) {
			mClickHandler.removeMessages(clickMSG_ID);
		}
	}


	// With one pointer, the down position and release state are recorded, a pending click is
	// cancelled on a real move, and the event manager gets first refusal; if it consumes the
	// event, children never see it. With more pointers, clicks are cancelled and the event goes
	// straight to the children. Always returns true, so the window keeps receiving the rest of the
	// gesture.
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if( ev.getPointerCount() == 1 ) {
			if( ev.getAction() == MotionEvent.ACTION_DOWN ){
				mDownX =ev.getRawX();
				mDownY =ev.getRawY();
				bClickUp = false;
			} else if (ev.getAction() == MotionEvent.ACTION_MOVE && isMoving(ev)) {
				if (mClickHandler.hasMessages(clickMSG_ID)) {
					mClickHandler.removeMessages(clickMSG_ID);
				}	
			} else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
				bClickUp = true;
			}
			if (getEventHandle().dispatchTouchEvent(ev)) {
				return true;
			}
		} else {
			 cancelNotifyClick();
		}
		super.dispatchTouchEvent(ev);
		return true;
	}

	// Sets the layout params and then lays the children out directly, so new bounds apply without
	// waiting for the next layout pass.
	public void resetPostion() {
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		refreshLayout( width, height);
		layoutAllCell(width, height);
	}

	// Skipped entirely after uninit. The cell is recomputed only when size or position changed,
	// using r-l by b-t as the parent size.
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if(!isComponentReleased){
		Log.d("apptest", "page win onLayout " + changed + " " + l + " " + t + " " + r + " " + b);

		super.onLayout(changed, l, t, r, b);
		if (changed) {
			refreshView(r - l, b - t);
		}
		}
	}
	
	public int getAbsolutePostion(CellWindow cell) {
		for (int i = 0; i < MAX_NUMBER; i++) {
			if (mCellWindow == cell) {
				return i;
			}
		}
		return -1;
	}

	// Every child is cast to CellWindow, so nothing else may be added to this layout.
	public void layoutAllCell(int width, int height) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			// GONE children are skipped, so a hidden cell keeps its old bounds.
			if (child == null || (child != null && child.getVisibility() == View.GONE)) {
				continue;
			}
			CellWindow win = (CellWindow) child;
			Rect rect = getCellRect(win, width, height);		
			win.layout(rect.left,rect.top, rect.right, rect.bottom);
		}

	}

	// A cell other than the held one gets position -1 from getAbsolutePostion, and that -1 is
	// passed on to CellWindowPosition.
	public Rect getCellRect(CellWindow cell, int width, int height) {
		Rect parentRect = new Rect(0, 0, width, height);
		return mPosition.getCellWindowRect(getAbsolutePostion(cell),
						parentRect);
	}

	// beginPos and endPos are not read. The stream-type label is refreshed only when a camera
	// exists for the cell's index, and the result is always true.
	public boolean doResetCellPosition(int beginPos, int endPos) {
		 if (mPlayComponent.isCameraExist(mCellWindow.mWinIndex)) {
			mCellWindow.switchStreamTypeShow(mPlayComponent.getStreamType(mCellWindow.mWinIndex));
		 }
		 return true;
	}

	public void createPlayer(int index, PlayerParam playerParam) {
		// The parameters are serialised to JSON and logged before the cell is bound to the index
		// and the component creates the player.
		String jParam = playerParam.toJsonString();
		Log.d("test","test"  + jParam);

		mCellWindow.mWinIndex = index;
		mPlayComponent.createPlayer(index, jParam);
	}

	// The label is updated from type, but the component call uses the cell's current index rather
	// than the winIndex argument.
	public void notifyStreamTypeChanged(int winIndex, int type) {	
		mCellWindow.switchStreamTypeShow(type);
		mPlayComponent.setStreamType(mCellWindow.mWinIndex, type);
	}

	// Colours only the cell; the window's own background still comes from the resource set at
	// construction.
	public void setBackground(int color){
		mCellWindow.setBackgroundColor(color);
	}
}
