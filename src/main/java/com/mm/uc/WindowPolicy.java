/*
 * Layout policy for the play window: page animation is supported, window swaps are checked only
 * when a move ends, and both the move policy and the toolbar position come from the play window's
 * custom resource. initWindowPolicy must be called before createMoveWindowPolicy or
 * isToolbarOnTop, because both read that resource through mPlayWin.
 */
package com.mm.uc;

import android.graphics.Point;
import android.graphics.Rect;

public class WindowPolicy  implements IWindowPolicy{
	
	PlayWindow mPlayWin;
	
	public WindowPolicy()
	{
		
	}
	
	@Override
	public boolean isSupportWindowPageAnimate() {
		
		return true;
	}
	
	@Override
	public IWindowMove createMoveWindowPolicy() {
		IWindowMove moveWindow=null;
		
		// Flag 1 selects WindowMoveByOne; 0 and any other value fall back to WindowMoveDefault.
		switch (mPlayWin.getCustomResource().getWindowMoveFlag())
		{
		case 0:
			moveWindow=new WindowMoveDefault();
			break;
		case 1:
			moveWindow=new WindowMoveByOne();
			break;
		default:
			moveWindow=new WindowMoveDefault();
			break;
			
		}
		
		return moveWindow;
	}

	@Override
	public boolean isToolbarOnTop() {
		return mPlayWin.getCustomResource().getToolbarPosFlag();
	}
	
	@Override
	public void initWindowPolicy(PlayWindow win) {
		mPlayWin=win;
	}

	@Override
	public boolean isWindowSwapInMoving()
	{
		return false;
	}

	@Override
	public boolean isWindowSwapInMoveEnd() {
		return true;
	}

	@Override
	public boolean isWindowSwapEventHappen(CellWindow orgWin, CellWindow moveWin)
	{
		// Compares the moving window's center with the original window's bounds. For example, a
		// 200-wide window at left 100 has center x 200, which lies inside an original spanning 150
		// to 250. Rect.contains includes the left and top edges but not the right and bottom ones.
		Point movePoint = new Point(
				moveWin.getLeft() + moveWin.getWidth() / 2,
				moveWin.getTop() + moveWin.getHeight() / 2);
		
		Rect rect = new Rect(
				orgWin.getLeft(), 
				orgWin.getTop(),
				orgWin.getLeft() + orgWin.getWidth(), 
				orgWin.getTop() + orgWin.getHeight());
		
		return rect.contains(movePoint.x, movePoint.y); //如果移动窗口的中心点，在原窗口的矩形区内，则触发了统一移动事件
	}

	@Override
	public boolean isPageCountWithLastUse() {
		return false;
	}

	@Override
	public boolean isRemoveAllReset() {
		return true;
	}

	@Override
	public boolean isShowSwapWindowColor() {
		return false;
	}
}
