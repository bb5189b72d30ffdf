/*
 * Callbacks through which gesture handling drives a single cell: taps, pinch zoom, fling,
 * translate, fish-eye drag and cell move. Most gestures arrive as begin, in-progress and end
 * calls. The is-methods report which features the cell has enabled.
 */
package com.mm.uc;

import android.view.MotionEvent;

/**
 * Gestures a cell receives from its zoom and gesture handlers.
 */
public interface ICellWinow {
	void onLongClick(float x, float y);

	void onDoubleClick();

	void onZoomBegin();

	void onDoingZoom(float fScale);

	void onZoomEnd(int nValue);

	boolean onFlingBegin(IWindowListener.Direction fligDirection);

	boolean onFlinging(IWindowListener.Direction fligDirection);

	boolean onFlingEnd(IWindowListener.Direction fligDirection);

	boolean onTranslateBegin();

	boolean onTranslate(float deltaX, float deltaY);

	boolean onTranslateEnd(IWindowListener.Direction transDirection);

	boolean onFishEyeBegin(float fCenterX, float fCenterY);

	void onFishEyeDoing(float fDeltaX, float fDeltaY);

	boolean onFishEyeEnd();

	/**
	 * Move callbacks carry the raw MotionEvents of the drag along with its distance or velocity.
	 */
	boolean onCellMoving(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY,
			IWindowListener.Direction fligDirection);

	boolean onCellMoveEnd(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY,
			IWindowListener.Direction fligDirection, boolean bMustTans);

	boolean onCellMoveDown(MotionEvent e);

	boolean isEnablePTZ();

	boolean isEnableEPTZ();

	boolean isEnableFishEye();

	boolean isScaled();
}
