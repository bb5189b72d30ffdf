/*
 * Declares the callbacks that cell windows raise toward their event handler. These cover the
 * stages of touch gestures (long press, fish-eye, translate, fling, zoom and cell move),
 * selection, paging, control clicks, surface lifecycle and stream speed. Staged gestures arrive as
 * begin, doing and end calls, and many of them return a boolean telling the caller whether the
 * event was handled.
 */
package com.mm.uc;

import android.view.MotionEvent;
import android.view.SurfaceHolder;

/**
 * In EventManager, the implementation shown, most boolean callbacks return the player component's
 * or the listener's answer, and return false when the feature or the listener is absent.
 */
public interface IMessage {

    /**
     * 事件接收接口
     */
    public boolean onEvent(IWindowListener.EventType eventCode, final String attention, final String detail);
    // 当前选择图像发生切换(从一个图像切换到另外一个图像上)
    public void onCurrentSelecteChange(int unSelected, int winIndex);

    // 判断是否正在拖动
    public boolean isDraging();

    // 长按事件
    public boolean onLongCLick(CellWindow cell, float x, float y);

    // 用来过滤移动事件
    public boolean dispatchTouchEvent(MotionEvent ev);

    // 鱼眼操作开始
    public boolean onFishEyeBegin(CellWindow cell, float x, float y);

    // 鱼眼操作中
    public void onFishEyeDoing(CellWindow cell, float x, float y);

    // 鱼眼操作结束
    public boolean onFishEyeEnd(CellWindow cell);

    // 像素级上下移动开始
    public boolean onTranslateBegin(CellWindow cell);

    // 像素级上下移动
    public boolean onTranslate(CellWindow cell, float x, float y);

    // 像素级上下移动结束
    public boolean onTranslateEnd(CellWindow cell);


    // 执行快速滑动功能开始
    public boolean onFlingBegin(CellWindow cell, IWindowListener.Direction em);

    // 执行快速滑动中
    public void onFlinging(CellWindow cell, IWindowListener.Direction em);

    // 执行快速滑动结束
    public boolean onFlingEnd(CellWindow cell, IWindowListener.Direction em);

    // 当前处理缩放将要缩放
    public void onZoomBegin(CellWindow win);
    // 处理窗口被缩放改变
    public void onDoingZoom(CellWindow win, float scale);
    // 当前处理缩放缩放完成
    public void onZoomEnd(CellWindow win, int nValue);

    // 操作栏点击事件
    public void onControlClick(CellWindow win, IWindowListener.ControlType type);

    // 分页变化回调
    public void onPageChange(int newPage, int prePage, int winIndex, int type);

    // 处理双击事件
    public boolean onDBCLick(CellWindow cell);

    // 处理窗口被选中状态的切换
    public void onWindowSelected(int nWinIndex);

    // 处理窗口被反选的状态
    public void onWindowUnSelected(int nWinIndex);

    // 方向事件
    public boolean onDirectionEvent(IWindowListener.Direction dic);

    // 当前界面无更多页
    public void onNoMorePage(boolean isHead);

    // 处理Cell移动事件
    public boolean onCellMoving(CellWindow win, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, IWindowListener.Direction dir);
    // 处理Cell移动结束事件
    public boolean onCellMoveEnd(CellWindow win, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, IWindowListener.Direction dir, boolean bMustTans);
    // 处理Cell按下事件
    public boolean onCellMoveDown(CellWindow win, MotionEvent e1);

    // 处理窗口交换
    public void onSwapCell(int moveWinIndex, int desWinIndex);

    // 处理控件被产生
    public void onSurfaceCreated(CellWindow win, SurfaceHolder holder);
    // 处理控件被变更大小
    public void onSurfaceChanged(CellWindow win, SurfaceHolder holder, int width, int height);
    // 处理控件被销毁
    public void onSurfaceDestroyed(CellWindow win, SurfaceHolder holder);

    // 处理码流速度
    public void onStreamSpeed(int winPos, int speed);
}
