/*
 * Drags the play window's page window horizontally with the finger and, when the gesture ends,
 * animates it a full width left or right or back to its resting place. onCellMoving keeps lastRawX
 * between events and shifts the page by the finger's travel since the last event. onCellMoveEnd
 * clears lastRawX, picks the outcome with getMoveType and starts the animation, timing it with
 * getTime. initWindowMove must run first, because the move and release paths use mPlayWin and
 * animator.
 */
package com.mm.uc;

import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.Animation;

import com.mm.Common.CommonAnimation;

public class WindowMoveByOne implements IWindowMove
{
	CommonAnimation animator;
	boolean mCellMoving;
	/**
	 * -1 means no drag is in progress. onCellMoveEnd only acts when an anchor is held, so a
	 * release with no prior move events returns false.
	 */
	float lastRawX=-1;
	PlayWindow mPlayWin;
	float dis;
	
	
	@Override
	public void initWindowMove(PlayWindow win)
	{
		mPlayWin=win;
		mCellMoving=false;
		animator=new CommonAnimation();
	}

	@Override
	public boolean isMoving()
	{
		return mCellMoving;
	}
	@Override
	public boolean onCellDown(CellWindow win, MotionEvent e1)
	{
		return false;
	}
	@Override
	public boolean onCellMoving(CellWindow win, MotionEvent e1,
			MotionEvent e2, float distanceX, float distanceY, IWindowListener.Direction dir)
	{
		boolean bEat=true;
		mCellMoving=true;
		// The first move event of a gesture moves nothing; it only anchors lastRawX, and the event is
		// consumed.
		if (lastRawX == -1)
		{
			lastRawX = e1.getRawX();
		}
		else
		{
			int x = (int) e2.getRawX();
			int delta = (int) (x - lastRawX);
			// The page is placed at the parent window's current x plus the finger's travel since
			// the last event; for example, x 40 and a travel of 15 give a left margin of 55.
			int orgX = (int) ((PlayWindow)win.getParent()).getX();

				WindowMoveHelper.setWinPostionWithX(mPlayWin.getPageWin(), orgX + delta);


			lastRawX = (int) e2.getRawX();
			// Move events after the first one are reported as not consumed.
			bEat = false;
		}
		return bEat;
	}
	
	/**
	 * The duration is proportional to the distance left to travel, with a full play width taking
	 * 500. For width 1000 the speed is 2 per unit, so moving the page from x 300 to 1000 takes
	 * 350.
	 */
	public long getTime(int des)
	{
		
		
		float deTime=mPlayWin.getWidth()/500.0f;
		float distance=Math.abs(des-mPlayWin.getPageWin().getX());
		return (long) (distance/deTime);
	}

	/**
	 * Returns 1 to slide the page right, -1 to slide it left and 0 to return it. A forced
	 * transition only decides by horizontal direction, so plain Up or Down falls through to the
	 * position test. The threshold is a third of the page width, integer-divided: width 900 gives
	 * 300, so x 350 yields 1, x -100 yields 0 and x -300 yields -1.
	 */
	public int getMoveType(PlayWindow pageWindow,IWindowListener.Direction dir, boolean bMustTrans)
	{
		int nType=-1;
		if (bMustTrans)
		{		
			if ((dir==IWindowListener.Direction.Right)||(dir==IWindowListener.Direction.Right_up)||(dir==IWindowListener.Direction.Right_down))
			{
				return 1;
			}
			else if ((dir==IWindowListener.Direction.Left)||(dir==IWindowListener.Direction.Left_up)||(dir==IWindowListener.Direction.Left_down))
			{
				return -1;
			}
		}
		// Without a forced direction, decide by how far the page has been dragged
		int nPage=pageWindow.getWidth();		
		float xPos=pageWindow.getX();
		
		float nOffset=nPage/3;
		if (xPos<nOffset&&xPos>(-1.0f*nOffset))
		{
			nType=0;
		}		
		else if (xPos>=nOffset)
		{
			nType=1;
		}		
		else if (xPos<=(-1.0f*nOffset))
		{
			nType=-1;
		}
		else
		{
			nType=0;
		}
		return nType;
	}

	@Override
	public boolean onCellMoveEnd(CellWindow win, MotionEvent e1,
			MotionEvent e2, float velocityX, float velocityY, IWindowListener.Direction dir, boolean bTans)
	{
		boolean bRet=false;
		if (lastRawX != -1)
		{
			lastRawX = -1;
			mCellMoving=false;
			bRet=true;
			boolean bMustTrans=false;
			// A horizontal fling faster than 1000 in either direction forces a transition even if
			// the page has moved less than a third of its width.
			if (Math.abs(velocityX)>1000)
			{
				bMustTrans=true;
			}

			
			int nType=getMoveType(this.mPlayWin.getPageWin(),dir,bTans||bMustTrans);
			
			if (nType==1)
			{

				Log.d("apptest", "onCellMoveEnd before");
				
				MovePolicy policy=new MovePolicy(true);
				
				long moveTime=getTime(mPlayWin.getWidth());
				
				// When the slide ends, the listener puts the page window back at left margin 0.
				animator.moveWindowWithListener(mPlayWin.getPageWin(), mPlayWin.getWidth(), 0, policy,moveTime);

			}
			else if(nType==-1)
			{

				Log.d("apptest", "onCellMoveEnd next");
				MovePolicy policy=new MovePolicy(false);
				long moveTime=getTime(-mPlayWin.getWidth());
				animator.moveWindowWithListener(mPlayWin.getPageWin(), -mPlayWin.getWidth(), 0, policy, moveTime);
			}
			else
			{

				Log.d("apptest", "onCellMoveEnd current");
				//归位
				animator.moveWindow(mPlayWin.getPageWin(), 0, 0, false);
			}
		}
		return bRet;
	}

	@Override
	public void releaseRefToPlayWindow()
	{
		
	}
	
	/**
	 * Listener for the outward slides. On end it resets the page window's left margin to 0; its
	 * start and repeat callbacks do nothing.
	 */
	public class MovePolicy implements Animation.AnimationListener
	{
		boolean mHead;
		
		MovePolicy(boolean bHead)
		{
			mHead=bHead;
		}
		
		@Override
		public void onAnimationEnd(Animation animation)
		{
			WindowMoveHelper.setWinPostionWithX(mPlayWin.getPageWin(), 0);		

		}

		@Override
		public void onAnimationRepeat(Animation animation)
		{
			
		}

		@Override
		public void onAnimationStart(Animation animation)
		{
		}
		
	}

}
