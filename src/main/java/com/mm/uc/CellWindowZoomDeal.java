/*
 * Follows a two-finger pinch through a stream of MotionEvents and reports its start, its
 * step-by-step scale changes and its end to an ICellWinow listener. Every touch event goes to
 * dealZoomMode, which returns true only when it handled the event as part of a pinch. mode is NONE
 * outside a pinch and ZOOM during one; DRAG is declared but this class never sets it.
 */
package com.mm.uc;

import android.util.FloatMath;
import android.view.MotionEvent;

public class CellWindowZoomDeal
{
	static final int NONE = 0; //初始状态 
	static final int DRAG = 1; // 拖动
	static final int ZOOM = 2; // 缩放
	int mode = NONE;
	ICellWinow mListener;
	float currentScale = 1.0f;
	float zoomStartdis;
	float zoomEnddis;

	CellWindowZoomDeal(ICellWinow lis)
	{
		mListener = lis;
	}
	
	public int getMode()
	{
		return mode;
	}

	/**
	 * Distance between the first two pointers. It is called only when more than one pointer is
	 * down, because getX(1) needs a second pointer.
	 */
	private float spacing(MotionEvent event)
	{
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}
	
	public boolean dealZoomMode(MotionEvent ev)
	{
		switch (ev.getAction() & MotionEvent.ACTION_MASK)
		{
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
		{
			if (ev.getPointerCount() > 1)
			{
				mode = ZOOM;
				zoomStartdis = spacing(ev);
				zoomEnddis = zoomStartdis;
				mListener.onZoomBegin();
				return true;
			}
		}
		break;
		
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		{
			if (mode == ZOOM)
			{
				// The gesture counts as a zoom-in only if the last distance is greater than the
				// start distance.
				if(zoomEnddis > zoomStartdis)
				{
					mListener.onZoomEnd(ZOOM);
				}
				else
				{
					mListener.onZoomEnd(NONE);
				}
				
				currentScale = 1.0f;
				mode = NONE;
				
				return true;
			}
		}
		break;
		case MotionEvent.ACTION_MOVE:
		{
			// Going back to one finger in the middle of a pinch ends it as NONE, whatever the
			// distance was.
			if(ev.getPointerCount() == 1 && mode == ZOOM)
			{
				mode = NONE;
				mListener.onZoomEnd(NONE);
				return true;
			}
			
			if (mode == ZOOM)
			{
				zoomEnddis = spacing(ev);
				// ddScale is the change since the last move, not since the start. Example: the
				// start distance is 100, then moves reach 150 and then 200, giving steps of 1.5
				// and then 2.0/1.5, about 1.333, whose product is the total of 2.0.
				float zoomscale = zoomEnddis / zoomStartdis;
				float ddScale = zoomscale / currentScale;
				mListener.onDoingZoom(ddScale);
				currentScale = zoomscale;
				return true;
			}
		}
		}
		
		return false;
	}
}
