/*
 * Callbacks through which a window component reports user gestures and layout changes: control
 * clicks, surface creation, selection, double click, maximise and restore, paging, panning, moving
 * and swapping cells, directional long presses, and both electronic and PTZ zoom. Most callbacks
 * name the affected cell by window index, and continuous gestures are bracketed by begin, ongoing
 * and end calls. Several methods return boolean, giving the implementer an answer to hand back to
 * the caller.
 */
package com.mm.uc;

public interface IWindowListener {
	enum ControlType{
		Control_Open,
		Control_Reflash,
		Control_Replay,			
	}
	
	enum Direction{
		Up,
		Down,
		Left,
		Right,
		Left_up,
		Left_down,
		Right_up,
		Right_down,
		/**
		 * Unkown_Value is the one member that is not among the eight compass directions above.
		 */
		Unkown_Value,	
		
	}
	
	enum ZoomType{
		ZOOM_IN,
		ZOOM_OUT,
	}
	 
	enum EventType{
		/**
		 * 所有摄像头都被删除
		 */
		Event_Remove_All_Camera,
	}
	
	
	void onControlClick(int nWinIndex , ControlType type); //控制按钮点击
	void onSurfaceCreated(CellWindow win, int nWinIndex); //surface创建
	void onSurfaceChanged(CellWindow win, int nWinIndex); //surface改变
	void onWindowUnSelected(int nWinIndex); //窗口取消选择
	 void onWindowSelected(int nWinIndex); //窗口选择
	 void onSelectWinIndexChange(int nNewWinIndex, int nPreWinIndex); //窗口选择改变
	 boolean onWindowDBClick(int nWinIndex , int nScreenType); //窗口双击
	 void onMaximineWindowSize(int nWinIndex, int nPrePage, int nPrePageCellNumber); //窗口最大化
	 void onResumeWindowSize(int nWinIndex, int nCurPage, int nCurPageCellNumber); //窗口复原到最大化之前
	 boolean onWindowLongPressed(int nWinIndex); //长按窗口
	 void onPageChange(int nNewPage, int nPrePage, int nDirection); //翻页
	 boolean onTranslateBegin(int nWinIndex); //移动窗口开始移动
	 void onTranslate(int nWinIndex, float dx, float dy); //移动窗口中
	 boolean onTranslateEnd(int nWinIndex); //移动窗口结束移动
	 void onSlippingBegin(Direction dicection); //子窗口滑动
	 void onSlippingEnd(Direction dicection); //子窗口滑动结束
	 boolean onWindowLongPressBegin(int nWinIndex, Direction dicection); //子窗口长按事件开始
	 boolean onWindowLongPressing(int nWinIndex, Direction dicection); //子窗口长按事件持续
	 boolean onWindowLongPressEnd(int nWinIndex, Direction dicection); //子窗口长按事件结束
	 boolean onDirectionEvent(Direction direction);
	 
	 /**
	  * Carries an EventType code plus two free-text strings; EventType declares one member,
	  * Event_Remove_All_Camera.
	  */
	 boolean onEvent(EventType eventCode, String attention, String detail);
	 
	 void onMoveWindowBegin(int nWinIndex);	 
	 void onMovingWindow(int nWinIndex, float rawX, float rawY);
	 boolean onMoveWindowEnd(int nWinIndex, float rawX, float rawY);
	 void onSwapCell(int nWinIndex1, int nWinIndex2);
	 
	 void onEZoomBegin(int nWinIndex);
	 void onEZooming(int nWinIndex, float scale);
	 void onEZoomEnd(int nWinIndex);
	 
	 void onPTZZoomBegin(int nWinIndex);
	 void onPTZZooming(int nWinIndex, float scale);
	 /**
	  * Unlike onEZoomEnd, the PTZ end callback also reports whether the gesture was ZOOM_IN or
	  * ZOOM_OUT.
	  */
	 void onPTZZoomEnd(int nWinIndex, ZoomType type);
	 
	 void onSplitNumber(int nCurSplitNum, int nCurPage, int nPreSplitNum, int nPrePage);
	 
	 void onNoMorePage(boolean isLaterPage);
}
