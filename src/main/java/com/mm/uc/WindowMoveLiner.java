/*
 * Carousel-style paging: while the finger drags, the current page slides together with the
 * previous and next neighbor windows, and on release they animate to the chosen page or back.
 * onCellDown must start each gesture, because it detaches leftover neighbors and children and
 * resets the drag state that onCellMoving builds. onCellMoving fetches the neighbors through
 * getWin and moves the page and both neighbors by the same delta. onCellMoveEnd picks one of the
 * four doMove methods, which animate and then call removePrePage to detach a neighbor. The fields
 * mBeforeWin, mNextWin, mPrepareWin and bHead carry these choices between calls.
 */
package com.mm.uc;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.mm.Common.CommonAnimation;

import java.util.ArrayList;

public class WindowMoveLiner implements IWindowMove
{
	CommonAnimation animator;

	
	/**
	 * -1 means no anchor yet; the first move event of a gesture stores its raw x here.
	 */
	float lastRawX=-1;
	int nWidth=-1;
	int nLastdelta=0;
	boolean bCellMove=false;
	PlayWindow mBeforeWin=null;
	PlayWindow mNextWin=null;
	PlayWindow mPrepareWin=null;
	/**
	 * True when the previous window is the one being revealed, that is, when the last drag step
	 * went right. removePrePage uses it to decide which neighbor to detach.
	 */
	boolean bHead=false;
	PlayWindow mPlayWin;
	boolean bInit=false;
	

	@Override
	public void initWindowMove(PlayWindow win)
	{
		mPlayWin=win;
		animator=new CommonAnimation();
	}
	
	/**
	 * Children are collected first and removed afterward, because removing inside the index loop
	 * would shift later children and skip some. Every child other than the page window is removed,
	 * including neighbor windows whose fields onCellMoveEnd has already cleared.
	 */
	public void removeUnusePage()
	{
		ArrayList<View> array=new ArrayList<View>();
		PlayWindow pageWin=mPlayWin.getPageWin();
		for (int i=0;i<mPlayWin.getChildCount();i++)
		{
			if (pageWin!=mPlayWin.getChildAt(i))
			{
				array.add(mPlayWin.getChildAt(i));
			}
		}
		
		for (int i=0;i<array.size();i++)
		{
			mPlayWin.removeView(array.get(i));
		}
	}

	@Override
	public boolean onCellDown(CellWindow win, MotionEvent e1)
	{
		if (mNextWin!=null)
		{
			mNextWin.clearAnimation();
			mPlayWin.removeView(mNextWin);
			mNextWin=null;
		}
		
		if (mBeforeWin!=null)
		{
			mBeforeWin.clearAnimation();
			mPlayWin.removeView(mBeforeWin);
			mBeforeWin=null;
		}
		
		mPrepareWin=null;
		this.bCellMove=false;
		lastRawX=-1;
		nWidth = -1;
		nLastdelta=0;
		bHead=false;
		removeUnusePage();
		Log.d("apptest", "onCellDown");
		return false;
	}

	@Override
	public boolean onCellMoving(CellWindow win, MotionEvent e1,
			MotionEvent e2, float distanceX, float distanceY, IWindowListener.Direction dir)
	{

		bCellMove = true;
		if (lastRawX == -1)
		{
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) win
					.getLayoutParams();
			// The first move event only anchors lastRawX; nothing moves until the next event.
			nWidth = lp.rightMargin - lp.leftMargin;
			lastRawX = e2.getRawX();
		} 
		else
		{
			int x = (int) e2.getRawX();
			// Travel since the last event. A positive value means the finger moved right, so
			// getWin reveals the previous window.
			int delta = (int) (x - lastRawX);
			
			// The first event that has an anchor only fetches the neighbors; the windows start
			// moving from the next event.
			if(!bInit)
			{
				mPrepareWin=getWin(delta);
				bInit=true;
			}
			else
			{	
				mPrepareWin=getWin(delta);
				
				// The page and both neighbors shift by the same delta so they slide as one strip.
				// lastRawX is then advanced so that the next delta is incremental.
				WindowMoveHelper.setWinPostion( (PlayWindow)  win.getParent(), delta);
				setHead();
				WindowMoveHelper.setPreWinPostion(mBeforeWin, delta,mPlayWin);
				WindowMoveHelper.setPreWinPostion(mNextWin, delta,mPlayWin);
				lastRawX = (int) e2.getRawX();
			}
		}
		return true;
	}
	
	
	@Override
	public boolean onCellMoveEnd(CellWindow win, MotionEvent e1,
			MotionEvent e2, float velocityX, float velocityY, IWindowListener.Direction dir, boolean bMustTans)
	{
		
		boolean bRet=false;
		if (bCellMove&&lastRawX != -1)
		{
			bCellMove=false;
			bRet=true;
			Log.d("apptest", "onCellMoveEnd");
			PlayWindow pageWin = (PlayWindow) win.getParent();
			boolean bMustTrans = false;
			if (Math.abs(velocityX)>1000)
			{
				bMustTrans = true;
			}
			float xPosOffset = pageWin.getX();
			float pageWinWidth=mPlayWin.getWidth();
			animator = new CommonAnimation();

			// Going past half the play width decides the page. With width 1080, x -600 is below
			// -540 and goes to the next page, while x 600 goes to the previous one.
			if ((xPosOffset < 0) && (xPosOffset < (-pageWinWidth/2)))
			{	
				Log.d("apptest", "path 1");
				//跳到下一个窗口
				mPrepareWin=mNextWin;
				bHead=false;
				doMoveToNextPage(pageWin,mPrepareWin);
			}
			else if((xPosOffset > 0) && (xPosOffset > (pageWinWidth/2)))
			{				
				Log.d("apptest", "path 2");
				//跳到上一个窗口
				mPrepareWin=mBeforeWin;
				bHead=true;
				doMoveToBeforePage(pageWin,mPrepareWin);
			}
			else
			{
				// Inside the half-width band, a fling faster than 1000 still causes a transition
				// toward the side last revealed while dragging. For example, x -300 at velocity
				// 1500 with bHead false goes to the next page.
				if (bMustTrans)
				{
					if (bHead)
					{
						doMoveToBeforePage(pageWin,mPrepareWin);
					}
					else
					{
						doMoveToNextPage(pageWin,mPrepareWin);
					}
				}
				else
				{
				
					if (xPosOffset < 0)
					{
						Log.d("apptest", "path 3");
						//一定会归位
						doMoveToCurPageByNextPage(pageWin,mPrepareWin);
					}
					else if (xPosOffset >= 0)
					{
						Log.d("apptest", "path 4");
						//一定会归位
						doMoveToCurPageByBeforePage(pageWin,mPrepareWin);
					}	
				}
				
				
			}
			
			// The fields are cleared, but any window not yet detached stays a child of the play
			// window until the next onCellDown removes it.
			mNextWin=null;
			mBeforeWin=null;
			
		}
		
		return bRet;
	}
	
	private void setHead()
	{
		if (mBeforeWin==mPrepareWin)
		{
			bHead=true;
		}
		else
		{
			bHead=false;
		}
	}
	
	/**
	 * Each neighbor is fetched only while its field is null, so at most once per gesture. true
	 * asks for the previous window and false for the next one.
	 */
	private PlayWindow getWin(int delta)
	{

		if (mBeforeWin==null)
		{
			mBeforeWin=mPlayWin.getPreCellMovingWin(true);
		}
		
		if (mNextWin==null)
		{
			mNextWin=mPlayWin.getPreCellMovingWin(false);
		}
		return delta>0?mBeforeWin:mNextWin;
	}
	
	/**
	 * With a prepared neighbor, the current page slides one width right and the neighbor slides to
	 * 0. With none, the page springs back and both neighbors are detached.
	 */
	public void doMoveToBeforePage(PlayWindow curWin,PlayWindow beforeWin)
	{
		if (mPrepareWin!=null)
		{
			animator.moveWindow(curWin, mPlayWin.getWidth(), 0, true);
			animator.moveWindow(mPrepareWin, 0, 0, false);
			removePrePage(mPrepareWin);
		}
		else
		{
			animator.moveWindow(curWin, 0, 0, false);
			removePrePage(null);
		}
		
	}
	
	/**
	 * Snaps the current page back and, if a neighbor was prepared, sends the previous window one
	 * width to the left.
	 */
	public void doMoveToCurPageByBeforePage(PlayWindow curWin,PlayWindow beforeWin)
	{
		animator.moveWindow(curWin, 0, 0, false);
		if (mPrepareWin!=null)
		{
			animator.moveWindow(beforeWin, -mPlayWin.getWidth(), 0, true);
		}
	
		removePrePage(beforeWin);
	}
	
	public void doMoveToCurPageByNextPage(PlayWindow curWin,PlayWindow nextWin)
	{
		
		animator.moveWindow(curWin, 0, 0, false);
		if (mPrepareWin!=null)
		{
			animator.moveWindow(nextWin, mPlayWin.getWidth(), 0, true);
		}

		
		removePrePage(nextWin);
	}
	
	public void doMoveToNextPage(PlayWindow curWin,PlayWindow nextWin)
	{
		if (mPrepareWin!=null)
		{
			animator.moveWindow(curWin, -mPlayWin.getWidth(), 0, true);
			animator.moveWindow(nextWin, 0, 0, false);
			removePrePage(nextWin);
		}
		else
		{
			animator.moveWindow(curWin, 0, 0, false);
			removePrePage(null);
		}

	}
	
	/**
	 * With null, both neighbors are detached. Otherwise bHead true detaches the next window and
	 * false the previous one, and the argument is only checked for null.
	 */
	public void removePrePage(PlayWindow page)
	{
		if (page==null)
		{
			mPlayWin.removeView(mNextWin);
			mPlayWin.removeView(mBeforeWin);
			mNextWin=null;
			mBeforeWin=null;
		}
		else
		{
			
			if (bHead)
			{
				mPlayWin.removeView(mNextWin);
				mNextWin=null;
			}
			else
			{
				mPlayWin.removeView(mBeforeWin);
				mBeforeWin=null;
			}
			
		}
		
		
	}

	@Override
	public void releaseRefToPlayWindow()
	{
		
	}
	@Override
	public boolean isMoving()
	{
		return bCellMove;
	}

}
