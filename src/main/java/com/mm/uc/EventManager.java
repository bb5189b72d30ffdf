/*
 * Routes window gestures, surface lifecycle events and player results between a PlayWindow's cell
 * windows, its player component, its move policy and its external listeners. Most gesture
 * callbacks read the cell's window index and feature flags (fish-eye, EPTZ, PTZ), call the player
 * component, then the listener, and merge their answers into the return value. A map from each
 * display SurfaceView to its SurfaceInfo is kept across surface create, change and destroy, and is
 * looked up by window index. Every method that reads mPlayWin needs it set, so calls belong
 * between construction and releaseRefToPlayWindow.
 */
package com.mm.uc;

import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.AbsoluteLayout;

import com.mm.Api.IWindowCall;
import com.mm.Api.PlayerComponentApi;
import com.mm.Api.SurfaceInfo;
import com.mm.Api.Time;

import java.util.HashMap;
import java.util.Map;

public class EventManager implements IMessage, IWindowCall {

    /**
     * Owning window: listeners, the player component, the move policy and cell lookups all come
     * from it. The constructor sets it and releaseRefToPlayWindow clears it.
     */
    PlayWindow mPlayWin = null;
    /**
     * When true, onDBCLick returns true at once and does nothing else.
     */
    boolean mNotifyMaxFlag = false;
    /**
     * Same effect as mNotifyMaxFlag: while true, every double-click is absorbed by onDBCLick.
     */
    boolean mNotifyResumeFlag = false;
    /**
     * Page index that onDBCLick passes to setIdentity when the listener does not consume the
     * double-click.
     */
    int mLastPageIndex = 0;
    int mMaxResumeWinIndex = 0;

    /**
     * Move handler built from the window's policy. onCellMoving, onCellMoveEnd and onCellMoveDown
     * pass through to it unchanged; refreshMovePolicy replaces it.
     */
    IWindowMove mWindowMove = null;

    /**
     * The surface and control strategies are used only by videoStateChange, and only while
     * mViewStrategyEnable is true; the setters below can replace them.
     */
    ControlImageStrategy mControlStrategy = new ControlImageStrategy(ControlImageStrategy.Control_Image_Strategy);
    ControlImageStrategy mSurfaceStrategy = new ControlImageStrategy(ControlImageStrategy.Surface_Image_Strategy);
    /**
     * Toolbar button strategies for slots 0, 1 and 2 of setToolbarBtnStategy.
     */
    ControlImageStrategy mBtn1 = new ControlImageStrategy(ControlImageStrategy.ToolbarBtnType.Zoom, IWindowComponent.FlashMode.Normal);
    ControlImageStrategy mBtn2 = new ControlImageStrategy(ControlImageStrategy.ToolbarBtnType.Talk, IWindowComponent.FlashMode.Normal);
    ControlImageStrategy mBtn3 = new ControlImageStrategy(ControlImageStrategy.ToolbarBtnType.Recording, IWindowComponent.FlashMode.Normal);

    /**
     * Off by default, so videoStateChange shows no strategy images until setViewStrategyFlag(true)
     * is called.
     */
    boolean mViewStrategyEnable = false;

    /**
     * The move handler is created and bound to win right away, so win must already return a policy
     * when this runs.
     */
    EventManager(PlayWindow win) {
        mPlayWin = win;
        mWindowMove = mPlayWin.getPolicy().createMoveWindowPolicy();

        // 此处会出现移动事件绑定第一个View（对指定窗口有问题）
        mWindowMove.initWindowMove(win);
    }

    /**
     * The move handler drops its reference before mPlayWin is cleared. After this, any method that
     * dereferences mPlayWin throws a NullPointerException.
     */
    public void releaseRefToPlayWindow() {
        mWindowMove.releaseRefToPlayWindow();
        mPlayWin = null;
    }

    /**
     * Builds a fresh move handler from the window's current policy and binds it, so a changed
     * policy takes effect for later move events.
     */
    public void refreshMovePolicy() {
        mWindowMove = mPlayWin.getPolicy().createMoveWindowPolicy();

        // 此处会出现移动事件绑定第一个View（对指定窗口有问题）
        mWindowMove.initWindowMove(mPlayWin);
    }


    /**
     * Returns the listener's answer, or false when no listener is set.
     */
    @Override
    public boolean onEvent(IWindowListener.EventType eventCode, final String attention, final String detail) {
        if (mPlayWin.getListener() != null) {
            return mPlayWin.getListener().onEvent(eventCode, attention, detail);
        }
        return false;
    }

    /**
     * The listener hears the unselect before the select.
     */
    @Override
    public void onCurrentSelecteChange(int unSelected, int winIndex) {
        if (mPlayWin.getListener() != null) {
            mPlayWin.getListener().onWindowUnSelected(unSelected);
            mPlayWin.getListener().onWindowSelected(winIndex);
        }
    }

    @Override
    public boolean isDraging() {
        // A drag starts on a long press that the listener did not consume and ends on the next up
        // or cancel.
        return mDragCell != null;
    }

    /**
     * A pending click on the page window is cancelled first. If the listener consumes the long
     * press, no drag starts. Otherwise the cell becomes mDragCell and is brought to the front so
     * it draws above its siblings. Returns true in both cases.
     */
    @Override
    public boolean onLongCLick(CellWindow cell, float x, float y) {
        Log.d("apptest", "onLongCLick");
        PlayWindow win = mPlayWin.getPageWin();
        win.cancelNotifyClick();
        int winIndex = cell.mWinIndex;
        if (mPlayWin.getListener() != null) {
            if (mPlayWin.getListener().onWindowLongPressed(winIndex)) {
                return true;
            }
        }

        // 开始拖动窗口
        mDragCell = cell;
        win.bringChildToFront(cell);

        return true;
    }

    /**
     * Non-null only while a drag is active. onLongCLick sets it; dispatchTouchEvent clears it on
     * up or cancel.
     */
    CellWindow mDragCell = null;
    int lastX = -1, lastY = -1;

    /**
     * Returns true only for ACTION_MOVE during a drag, which filters those moves out. Every other
     * event, including the up or cancel that ends the drag, returns false and goes on to normal
     * handling.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 处理受处理窗口移动事件
        if (mDragCell != null) {
            // During a drag, ACTION_MOVE is consumed here; up and cancel end the drag and return
            // false.
            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                return true;
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                mDragCell = null;
            } else if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
                mDragCell = null;
            }
        }
        return false;
    }

    public static void ________________________________________________窗口事件回调() {

    }

    /**
     * Copies rect into the AbsoluteLayout params: position from left and top, size as right minus
     * left and bottom minus top. For example, rect (10,20,110,80) gives x=10, y=20, width=100,
     * height=60. It then requests layout and also lays the view out at rect directly. Nothing
     * happens when the view has no layout params.
     */
    private void setRelativeParam(CellWindow window, Rect rect) {
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams)window.getLayoutParams();
        if (lp != null) {
            lp.x = rect.left;
            lp.y = rect.top;
            lp.width = rect.right - rect.left;
            lp.height = rect.bottom - rect.top;
            // 设置当前布局参数
            window.setLayoutParams(lp);
            // 更新
            window.requestLayout();
            window.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    /**
     * Returns false when fish-eye is off for the cell; otherwise the player component decides
     * whether the gesture starts.
     */
    @Override
    public boolean onFishEyeBegin(CellWindow cell, float x, float y) {
        if (!cell.mEnableFishEye) {
            return false;
        }

        int winIndex = cell.mWinIndex;
        return mPlayWin.getPlayerComponent().onFishEyeBegin(winIndex, x, y);

    }

    /**
     * Steps are dropped when fish-eye is off, matching onFishEyeBegin.
     */
    @Override
    public void onFishEyeDoing(CellWindow cell, float x, float y) {
        if (!cell.mEnableFishEye) {
            return;
        }

        int winIndex = cell.mWinIndex;
        mPlayWin.getPlayerComponent().onFishEyeDoing(winIndex, x, y);
    }

    /**
     * Returns false when fish-eye is off; otherwise returns the player component's result.
     */
    @Override
    public boolean onFishEyeEnd(CellWindow cell) {
        if (!cell.mEnableFishEye) {
            return false;
        }

        int winIndex = cell.mWinIndex;
        return mPlayWin.getPlayerComponent().onFishEyeEnd(winIndex);
    }

    /**
     * Needs EPTZ or fish-eye. Returns true only if the player component accepts and a listener
     * exists and also accepts. Without a listener the result is false even though the component
     * already accepted.
     */
    @Override
    public boolean onTranslateBegin(CellWindow cell) {

        if (!cell.mEnableEptz && !cell.mEnableFishEye) {
            return false;
        }
        boolean bRet = false;
        int winIndex = cell.mWinIndex;
        bRet = mPlayWin.getPlayerComponent().onTranslateBegin(winIndex);
        if (bRet) {
            if (mPlayWin.getListener() != null) {
                bRet = mPlayWin.getListener().onTranslateBegin(winIndex);
            } else {
                bRet = false;
            }
        }
        return bRet;
    }

    /**
     * 告知外部上下滑动距离
     */
    @Override
    public boolean onTranslate(CellWindow cell, float x, float y) {
        // Unlike the begin call, there is no feature check here: the component and the listener
        // both get every step. The method always returns false.
        int winIndex = cell.mWinIndex;
        mPlayWin.getPlayerComponent().onTranslating(winIndex, x, y);

        if (mPlayWin.getListener() != null) {
            mPlayWin.getListener().onTranslate(winIndex, x, y);
        }

        return false;
    }

    /**
     * With a listener present, the component's result is returned and the listener's return is
     * ignored. With no listener the result is false, although the component's end call has already
     * run.
     */
    @Override
    public boolean onTranslateEnd(CellWindow cell) {
        boolean bRet = false;

        int winIndex = cell.mWinIndex;
        bRet = mPlayWin.getPlayerComponent().onTranslateEnd(winIndex);
        if (mPlayWin.getListener() != null) {
            mPlayWin.getListener().onTranslateEnd(winIndex);
        } else {
            bRet =  false;
        }

        return bRet;
    }

    /**
     * Refused only when PTZ is off and EPTZ is on. A cell with neither enabled still returns true
     * and notifies the listener.
     */
    @Override
    public boolean onFlingBegin(CellWindow cell, IWindowListener.Direction em) {
        Log.d("apptest", "onFlingBegin");
        if (!cell.mEnablePtz && cell.mEnableEptz) {
            return false;
        }

        if (mPlayWin.getListener() != null) {
            mPlayWin.getListener().onSlippingBegin(em);
        }
        return true;
    }

    @Override
    public void onFlinging(CellWindow cell, IWindowListener.Direction em) {
    }

    /**
     * Returns true if PTZ or EPTZ is on, but only PTZ shows the direction picture on the cell. The
     * listener is notified in every case.
     */
    @Override
    public boolean onFlingEnd(CellWindow cell, IWindowListener.Direction em) {
        Log.d("apptest", "onFlingEnd");
        boolean bRet = false;
        // 第一层变换
        if (cell.mEnablePtz) {
            cell.showDictionPic(em);
            bRet = true;
        }
        // 第二层变换
        if (cell.mEnableEptz) {
            bRet = true;
        }
        if (mPlayWin.getListener() != null) {
            mPlayWin.getListener().onSlippingEnd(em);
        }
        return bRet;
    }

    /**
     * Nothing happens without a listener, not even the component call. EPTZ or fish-eye takes
     * priority over PTZ: electronic zoom goes to the component and then the listener, while PTZ
     * zoom goes only to the listener.
     */
    @Override
    public void onZoomBegin(CellWindow win) {
        if (mPlayWin.getListener() != null) {

            int winIndex = win.mWinIndex;
            if (win.mEnableEptz || win.mEnableFishEye) {
                mPlayWin.getPlayerComponent().onEZoomBegin(winIndex);
                mPlayWin.getListener().onEZoomBegin(winIndex);
            } else if (win.mEnablePtz) {
                mPlayWin.getListener().onPTZZoomBegin(winIndex);
            }

        }
    }

    /**
     * Index and flags are read from mPlayWin.mCellWindow, not from win. For electronic zoom, the
     * listener receives the component's scale after the step, not the raw gesture scale. PTZ
     * receives the raw scale.
     */
    @Override
    public void onDoingZoom(CellWindow win, float scale) {
        Log.d("apptest", "onDoingZoom");
        if (mPlayWin.getListener() != null) {
            int winIndex = mPlayWin.mCellWindow.mWinIndex;
            if (mPlayWin.mCellWindow.mEnableEptz || mPlayWin.mCellWindow.mEnableFishEye) {
                mPlayWin.getPlayerComponent().onEZooming(winIndex, scale);

                float fscale = mPlayWin.getPlayerComponent().getScale(winIndex);
                mPlayWin.getListener().onEZooming(winIndex, fscale);
            } else if (mPlayWin.mCellWindow.mEnablePtz) {
                mPlayWin.getListener().onPTZZooming(winIndex, scale);
            }


        }
    }

    @Override
    public void onZoomEnd(CellWindow win, int nValue) {
        Log.d("apptest", "onZoomEnd");
        // A value above 1 maps to ZOOM_OUT, and 1 or less maps to ZOOM_IN; for example, 2 gives
        // ZOOM_OUT and 0 gives ZOOM_IN.
        IWindowListener.ZoomType type = nValue > 1 ? IWindowListener.ZoomType.ZOOM_OUT : IWindowListener.ZoomType.ZOOM_IN;
        if (mPlayWin.getListener() != null) {
            int winIndex = win.mWinIndex;

            if (win.mEnableEptz || win.mEnableFishEye) {
                mPlayWin.getPlayerComponent().onEZoomEnd(winIndex);
                mPlayWin.getListener().onEZoomEnd(winIndex);

                // The cell counts as scaled only when the scale exceeds 1 by at least 0.0001, so
                // 1.00005 counts as unscaled. The tolerance absorbs float rounding.
                win.setScaled(mPlayWin.getScale(winIndex) - 1 >= 0.0001);
            } else if (win.mEnablePtz) {
                win.onZoom(type);
                mPlayWin.getListener().onPTZZoomEnd(winIndex, type);
            }
        }
    }

    @Override
    public void onControlClick(CellWindow win, IWindowListener.ControlType type) {
        Log.d("apptest", "onControlClick");
        if (mPlayWin.getListener() != null) {
            // The index comes from mPlayWin.mCellWindow, not from win.
            int winIndex = mPlayWin.mCellWindow.mWinIndex;
            mPlayWin.getListener().onControlClick(winIndex, type);
        }
    }

    @Override
    public void onPageChange(int newPage, int prePage, int winIndex, int type) {
    }

    /**
     * Has three gates: the max/resume flags, a one-second throttle, then the listener. The first
     * click only records its time. If a later click arrives 400 ms after the last accepted one, it
     * returns true without updating lastDbClick, so the window is always measured from the last
     * accepted click. If nothing consumes the click, the window identity is set to mLastPageIndex.
     * Always returns true.
     */
    @Override
    public boolean onDBCLick(CellWindow cell) {
        if (mNotifyResumeFlag || mNotifyMaxFlag) {
            return true;
        }

        if (lastDbClick == 0) {
            lastDbClick = System.currentTimeMillis();
        } else {
            long current = System.currentTimeMillis();

            if ((current - lastDbClick) < 1 * 1000) {
                Log.d("PlayerManager_test", "onDBCLick is too quick");
                return true;
            }
            lastDbClick = System.currentTimeMillis();
        }

        if (mPlayWin.getListener() != null) {
            int winIndex = mPlayWin.mCellWindow.mWinIndex;
            if (mPlayWin.getListener().onWindowDBClick(winIndex, 1)) {
                return true;
            }
        }

        // pos is used only for the log line.
        int pos = cell.getPosition();
        Log.d("PlayerManager_test", "onDBCLick enter=>" + pos);
        mPlayWin.setIdentity(mLastPageIndex);

        return true;
    }

    @Override
    public void onWindowSelected(int nWinIndex) {
        if (mPlayWin.getListener() != null) {
            mPlayWin.getListener().onWindowSelected(nWinIndex);
        }
    }

    @Override
    public void onWindowUnSelected(int nWinIndex) {
        if (mPlayWin.getListener() != null) {
            mPlayWin.getListener().onWindowUnSelected(nWinIndex);
        }
    }

    @Override
    public boolean onDirectionEvent(IWindowListener.Direction dic) {
        if (mPlayWin.getListener() != null) {
            // Returns the listener's answer, or false when no listener is set.
            return mPlayWin.getListener().onDirectionEvent(dic);
        }
        return false;
    }

    @Override
    public void onNoMorePage(boolean isHead) {
        if (mPlayWin.getListener() != null) {
            mPlayWin.getListener().onNoMorePage(isHead);
        }
    }

    // 处理窗口移动
    @Override
    public boolean onCellMoving(CellWindow win, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, IWindowListener.Direction dir) {

        // Moving, move-end and down events all pass unchanged to the current move handler, whose
        // answers are returned as they are.
        return mWindowMove.onCellMoving(win, e1, e2, distanceX, distanceY, dir);
    }

    @Override
    public boolean onCellMoveEnd(CellWindow win, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, IWindowListener.Direction dir, boolean bMustTans) {
        return mWindowMove.onCellMoveEnd(win, e1, e2, velocityX, velocityY, dir, bMustTans);
    }

    @Override
    public boolean onCellMoveDown(CellWindow win, MotionEvent e1) {
        return mWindowMove.onCellDown(win, e1);
    }

    @Override
    public void onSwapCell(int moveWinIndex, int desWinIndex) {
        if (mPlayWin.getListener() != null) {
            mPlayWin.getListener().onSwapCell(moveWinIndex, desWinIndex);
        }
    }


    // 获取当前画面的Surface
    Map<SurfaceView, SurfaceInfo> viewMap = new HashMap<>();

    int desWidth = -1, desHeight = -1;

    @Override
    public SurfaceInfo getWinIndexView(int winIndex) {
        // Looks up the cell's display view in viewMap. The result is null if that surface was
        // never created or has been destroyed.
        CellWindow win = (CellWindow)mPlayWin.getWindow(winIndex);
        SurfaceInfo info = viewMap.get(win.getDispalyView());
        return info;
    }

    /**
     * Uninitialises the SurfaceInfo but leaves it in viewMap, unlike onSurfaceDestroyed, which
     * also removes the entry.
     */
    public void releaseWinIndexView(int winIndex) {
        SurfaceView view = mPlayWin.getWindow(winIndex).getDispalyView();
        if(viewMap.containsKey(view)) {
            SurfaceInfo info = viewMap.get(view);
            info.uinitSurface();
        }
    }

    /**
     * Any SurfaceInfo already mapped to this view is uninitialised and removed first, so a
     * recreated surface never reuses old state. A new one is then initialised, stored and handed
     * to the player component.
     */
    @Override
    public void onSurfaceCreated(CellWindow win, SurfaceHolder holder) {
        int winIndex = win.mWinIndex;

        if(viewMap.containsKey(win.getDispalyView())) {
            SurfaceInfo si = viewMap.get(win.getDispalyView());
            si.uinitSurface();

            viewMap.remove(win.getDispalyView());
        }

        SurfaceInfo info = new SurfaceInfo();
        info.initSurfaceInfo(win.getDispalyView());
        viewMap.put(win.getDispalyView(), info);

        mPlayWin.getPlayerComponent().onSurfaceViewCreate(winIndex, info);
    }

    @Override
    public void onSurfaceChanged(CellWindow win, SurfaceHolder holder, int width, int height) {
        int winIndex = win.mWinIndex;

        // info is null if no create event stored one for this view; it is passed on as it is.
        SurfaceInfo info = viewMap.get(win.getDispalyView());

        mPlayWin.getPlayerComponent().onSurfaceViewChange(winIndex, info, width, height);
    }

    @Override
    public void onSurfaceDestroyed(CellWindow win, SurfaceHolder holder) {
        // Acts only on views present in the map, so a repeated destroy does nothing.
        if(viewMap.containsKey(win.getDispalyView())) {
            SurfaceInfo si = viewMap.get(win.getDispalyView());
            Log.d("test", "do destroy surface info.");
            si.uinitSurface();

            viewMap.remove(win.getDispalyView());
        }
    }

    @Override
    public void notifyPlay(int winIndex) {
        // The renderer is shown before the surface is resized for this window.
        mPlayWin.showPlayRander(winIndex);
        mPlayWin.refreshSurfaceViewSize(winIndex);
    }

    @Override
    public void notifyStop(int winIndex) {
        mPlayWin.hidePlayRander(winIndex);
    }

    // type: 0开流, 1停流
    @Override
    public void onPlayerResult(int winIndex, int code, int type) {
        // When bit-rate tracking is on, a play result turns stream-speed sending on for
        // mPlayWin.mCellWindow and a stop result turns it off, whatever winIndex is. Other result
        // types leave it unchanged. The result is forwarded to the player event listener either
        // way.
        if(mPlayWin.useComponentBitRateFlag) {
            CellWindow win = mPlayWin.mCellWindow;

            if(win != null) {
                if(type == PlayerComponentApi.RESULT_SOURCE_PLAY) {
                    win.setSendStreamSpeedFlag(true);
                } else if(type == PlayerComponentApi.RESULT_SOURCE_STOP) {
                    win.setSendStreamSpeedFlag(false);
                }
            }
        }
        if (mPlayWin.getPlayerEventListener() != null) {
            mPlayWin.getPlayerEventListener().onPlayerResult(winIndex, code, type);
        }
    }

    @Override
    public void onLoginResult(int winIndex, int code) {
        if (mPlayWin.getPlayerEventListener() != null) {
            mPlayWin.getPlayerEventListener().onLoginResult(winIndex, code);
        }
    }

    @Override
    public void onResolutionChanged(int winIndex, int width, int height) {
        if (mPlayWin.getPlayerEventListener() != null) {
            mPlayWin.getPlayerEventListener().onResolutionChanged(winIndex, width, height);
        }
    }

    // 视频丢帧
    @Override
    public void onFrameLost(int winIndex) {
        if (mPlayWin.getPlayerEventListener() != null) {
            mPlayWin.getPlayerEventListener().onFrameLost(winIndex);
        }
    }

    @Override
    public void onStreamPlayed(int winIndex) {
        if (mPlayWin.getPlayerEventListener() != null) {
            mPlayWin.getPlayerEventListener().onStreamPlayed(winIndex);
        }
    }

    @Override
    public void onRecordStop(int winIndex, int error) {
        // With component recording on, the record counter and indicator are cleared only while the
        // component is not released. The listener is told either way.
        if (mPlayWin.useComponentRecordFlag) {
            CellWindow win = (CellWindow)mPlayWin.getWindow(winIndex);
            if(win != null && !mPlayWin.isComponentReleased) {
                win.stopRecordCount();
                win.hideCellWindowRecord();
            }
        }
        if (mPlayWin.getPlayerEventListener() != null) {
            mPlayWin.getPlayerEventListener().onRecordStop(winIndex, error);
        }
    }

    @Override
    public void onStreamStartRequest(int winIndex) {
        if (mPlayWin.getPlayerEventListener() != null) {
            mPlayWin.getPlayerEventListener().onStreamStartRequest(winIndex);
        }
    }

    @Override
    public void onReceiveData(int winIndex, int len) {
        // The listener is notified first. Then, when bit-rate tracking is on, the byte count is
        // added to the cell's receiving total.
        if (mPlayWin.getPlayerEventListener() != null) {
            mPlayWin.getPlayerEventListener().onReceiveData(winIndex, len);
        }
        if(mPlayWin.useComponentBitRateFlag) {
            CellWindow win = (CellWindow) mPlayWin.getWindow(winIndex);
            if(win != null) {
                win.refreshReceivingBytes(len);
            }
        }
    }

    @Override
    public void onPlayFinished(int winIndex) {
        if (mPlayWin.getPlayerEventListener() != null) {
            mPlayWin.getPlayerEventListener().onPlayFinished(winIndex);
        }
    }

    @Override
    public void onFileTime(int winIndex, long begineTime, long endTime) {
        if (mPlayWin.getPlayerEventListener() != null) {
            // Raw long times are wrapped in Time objects before forwarding.
            mPlayWin.getPlayerEventListener().onFileTime(winIndex, new Time(begineTime), new Time(endTime));
        }
    }

    @Override
    public void onPlayerTime(int winIndex, long time) {
        if (mPlayWin.getPlayerEventListener() != null) {
            mPlayWin.getPlayerEventListener().onPlayerTime(winIndex, new Time(time));
        }
    }


    @Override
    public void onNetworkDisconnected(int winIndex) {
        if (mPlayWin.getPlayerEventListener() != null) {
            mPlayWin.getPlayerEventListener().onNetworkDisconnected(winIndex);
        }
    }

    @Override
    public void onBadFile(int winIndex) {
        if (mPlayWin.getPlayerEventListener() != null) {
            mPlayWin.getPlayerEventListener().onBadFile(winIndex);
        }
    }

    public static void ________________________________________________End() {
    }


    /**
     * 0 means no double-click has been accepted yet; otherwise it holds the millisecond time of
     * the last accepted one.
     */
    long lastDbClick = 0;

    public void videoStateChange(int winIndex, int state) {
        // winIndex is ignored here; both strategies act on mPlayWin.mCellWindow, surface first and
        // then control.
        if(mViewStrategyEnable) {
            CellWindow win = mPlayWin.mCellWindow;

            mSurfaceStrategy.showPlayViewImage(win, state);
            mControlStrategy.showPlayViewImage(win, state);
        }
    }

    public void onRecordState(int winIndex, boolean bEnable) {
    }

    /**
     * dir values 1 to 8 map to Left, Right, Up and Down, then the four diagonals. Both 0 and 9
     * show Unkown_Value, and any other value does nothing. Always returns true. The window at
     * position must be a CellWindow for the cast.
     */
    @Override
    public boolean doShowPTZPic(int position, int dir) {
        CellWindow win = (CellWindow)mPlayWin.getPageWin().getWindowByPosition(position);

        switch (dir) {
            case 0:
                win.showDictionPic(IWindowListener.Direction.Unkown_Value);
                break;
            case 1:
                win.showDictionPic(IWindowListener.Direction.Left);
                break;
            case 2:
                win.showDictionPic(IWindowListener.Direction.Right);
                break;
            case 3:
                win.showDictionPic(IWindowListener.Direction.Up);
                break;
            case 4:
                win.showDictionPic(IWindowListener.Direction.Down);
                break;
            case 5:
                win.showDictionPic(IWindowListener.Direction.Left_up);
                break;
            case 6:
                win.showDictionPic(IWindowListener.Direction.Right_up);
                break;
            case 7:
                win.showDictionPic(IWindowListener.Direction.Left_down);
                break;
            case 8:
                win.showDictionPic(IWindowListener.Direction.Right_down);
                break;
            case 9:
                win.showDictionPic(IWindowListener.Direction.Unkown_Value);
                break;
            default:
                break;
        }


        return true;
    }


    /**
     * Splits the area into thirds and checks x first, so a point in the left or right third gets
     * Left or Right whatever its y. With width and height 300, x=50 gives Left, and (150,250)
     * gives Down. The centre also gives Up. Bounds are strict, so x=100 is not Left.
     */
    IWindowListener.Direction getDirection(float x, float y, int width, int height) {
        if (x < width / 3.0f) {
            return IWindowListener.Direction.Left;
        } else if (x > width*2 / 3.0f) {
            return IWindowListener.Direction.Right;
        }
        if (y < height / 3.0f) {
            return IWindowListener.Direction.Up;
        } else if (y > height * 2 / 3.0f) {
            return IWindowListener.Direction.Down;
        }

        return IWindowListener.Direction.Up;
    }

    public void setViewStrategyFlag(boolean bEnable) {
        mViewStrategyEnable = bEnable;

    }

    public void setControlBtnStategy(ControlImageStrategy controlStrategy) {
        mControlStrategy = controlStrategy;
    }

    public void setSurfaceStategy(ControlImageStrategy surfaceStrategy) {
        mSurfaceStrategy = surfaceStrategy;
    }

    /**
     * Indexes 0, 1 and 2 replace mBtn1, mBtn2 and mBtn3; any other index is only logged.
     */
    public void setToolbarBtnStategy(int btnIndex, ControlImageStrategy toolbarBtnStrategy) {
        if(btnIndex == 0) {
            mBtn1 = toolbarBtnStrategy;
        } else if(btnIndex == 1) {
            mBtn2 = toolbarBtnStrategy;
        } else if(btnIndex == 2) {
            mBtn3 = toolbarBtnStrategy;
        } else {
            Log.d("apptest", "setToolbarBtnStategy index error");
        }
    }

    @Override
    public void onStreamSpeed(int winPos, int speed) {
        // Forwarded only while bit-rate tracking is on; winPos is passed on as the window
        // argument.
        if(mPlayWin.useComponentBitRateFlag) {
            if (mPlayWin.getPlayerEventListener() != null) {
                mPlayWin.getPlayerEventListener().onStreamSpeed(winPos, speed);
            }
        }
    }
}
