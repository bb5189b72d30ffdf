/*
 * Move policy that leaves windows where they are. Every gesture callback returns false, so no
 * touch event is consumed, isMoving stays false and a move end starts no animation whatever the
 * direction. Its only state is the play window reference, which is stored on init and dropped by
 * releaseRefToPlayWindow.
 */
package com.mm.uc;

import android.view.MotionEvent;

public class WindowMoveDefault implements IWindowMove {
	PlayWindow mPlayWin;

	@Override
	public void initWindowMove(PlayWindow win) {
		mPlayWin = win;

	}

	@Override
	public boolean onCellDown(CellWindow win, MotionEvent e1) {
		return false;
	}

	@Override
	public boolean isMoving() {
		return false;
	}

	@Override
	public boolean onCellMoving(CellWindow win, MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY, IWindowListener.Direction dir) {
		return false;
	}

	@Override
	public boolean onCellMoveEnd(CellWindow win, MotionEvent e1,
			MotionEvent e2, float velocityX, float velocityY,
			IWindowListener.Direction dir, boolean bMustTans)
	{
		boolean bRet=false;
		if ((dir==IWindowListener.Direction.Right)||(dir==IWindowListener.Direction.Right_up)||(dir==IWindowListener.Direction.Right_down))
		{
		}
		else if ((dir==IWindowListener.Direction.Left)||(dir==IWindowListener.Direction.Left_up)||(dir==IWindowListener.Direction.Left_down))
		{
		}
		return bRet;

	}

	@Override
	public void releaseRefToPlayWindow() {
		mPlayWin = null;

	}

}
