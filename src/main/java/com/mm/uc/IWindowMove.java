/*
 * Handles dragging a cell. The play window is passed once to initWindowMove, then each drag
 * arrives as down, moving and end events for one cell.
 */
package com.mm.uc;

import android.view.MotionEvent;

/**
 * How a cell is dragged across the play window.
 */
public interface IWindowMove {
	void initWindowMove(PlayWindow win);

	boolean onCellDown(CellWindow win, MotionEvent e1);

	boolean isMoving();

	boolean onCellMoving(CellWindow win, MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY, IWindowListener.Direction dir);

	boolean onCellMoveEnd(CellWindow win, MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY, IWindowListener.Direction dir, boolean bMustTans);

	void releaseRefToPlayWindow();
}
