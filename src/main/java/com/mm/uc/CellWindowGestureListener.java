/*
 * Turns GestureDetector callbacks into calls on an ICellWinow for one cell window. onDown resets
 * the per-gesture state and detects a double-click itself, from two presses less than 300 ms
 * apart. onScroll sorts the drag into one of eight directions, locks the first one found, and
 * routes the movement by mode: a plain move, a fisheye drag or translate, a PTZ fling, or an EPTZ
 * translate. onFling closes the gesture through doEndTask. Each begin callback reports whether the
 * window takes the gesture; if it refuses, the movement falls back to onCellMoving.
 */
package com.mm.uc;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class CellWindowGestureListener implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener
{

    /**
     * The window that receives every move, translate, fling, fisheye and double-click callback.
     */
    private ICellWinow mCellWindow = null;
    // 一次手势动作滑动手势只会执行一次，该标记会记录是否已经执行手势中的某一个手势
    boolean            bDealFlag   = false;
    // fling是否已经触发开始标志
    boolean            bFlingBegin = false;
    // fling是否需要处理标志
    boolean            bFlingDealFlag = false;
    // translate是否已经触发开始标志
    boolean bTranslateBegin = false;
    // translate是否需要处理标志
    boolean bTranslateDealFlag = false;
    // 鱼眼效果
    boolean bFishEyeBegin = false;
    // 当前移动方向
    IWindowListener.Direction mDirction = null;
    /**
     * Time of the previous unmatched press; 0 means none is pending, and onScroll also zeroes it
     * so a press after a drag is not paired with it.
     */
    long mLastTime = 0;

    CellWindowGestureListener(ICellWinow mCellWindow)
    {
        super();
        this.mCellWindow = mCellWindow;
    }

    @Override
    public boolean onDown(MotionEvent e)
    {
        // Every new press clears the fling, translate, direction and fisheye state so the next drag
        // decides again whether it is handled.
        bFlingBegin = false;
        bTranslateBegin = false;
        bFlingDealFlag = false;
        bTranslateDealFlag = false;
        mDirction = null;
        bFishEyeBegin = false;

        mCellWindow.onCellMoveDown(e);
        // Presses at t=1000 and t=1250 differ by 250 < 300, so they fire onDoubleClick and reset
        // the timer; if the second press comes at t=1400, it becomes the new reference instead.
        if( mLastTime == 0 )
        {
            // 第一次按下
            mLastTime = System.currentTimeMillis();
        }
        else
        {
            // 看是否达到双击事件,双击时间 300ms,双击不支持触发后出现的手势动作.
            long curTime = System.currentTimeMillis();
            if( (curTime - mLastTime) < 300 && (e.getPointerCount() == 1) )
            {
                mCellWindow.onDoubleClick();
                mLastTime = 0;
                mDirction = null;
                // 触发了双击事件,马上返回,消费能过
                return true;
            }
            else
            {
                // 不是双击事件, 
                mLastTime = curTime;
                // 返回false 表示未消费,继续传递
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        // 如果是多点触屏，不接受手势
        if ((e1.getPointerCount() > 1) || (e2.getPointerCount() > 1))
        {
            return false;
        }

        Log.d("apptest", "onFling:" + mDirction);
        // Within this class, end-of-gesture work runs only from here, so it happens only when the
        // detector reports a single-pointer fling.
        doEndTask(e1, e2, velocityX, velocityY);
        return false;
    }
    
    public void doTranslateEnd( MotionEvent e1, MotionEvent e2,
            float velocityX, float velocityY, IWindowListener.Direction em)
    {
        // Only a translate that began and was accepted is closed; if onTranslateEnd returns false,
        // onCellMoveEnd runs with the handled flag true.
        if( bTranslateBegin && bTranslateDealFlag )
        {
            Log.d("apptest", "onTranslateEnd");
            if( !mCellWindow.onTranslateEnd(em) )
            {
                mCellWindow.onCellMoveEnd(e1, e2, velocityX, velocityY, mDirction, true);
            }
            bTranslateDealFlag = false;
            bTranslateBegin = false;
        }
    }

    public boolean doTranslating(IWindowListener.Direction em, MotionEvent e1, MotionEvent e2,
            float distanceX, float distanceY)
    {
        // If onTranslateBegin refuses, bTranslateBegin stays false, so every later scroll asks
        // again and moves the cell meanwhile; once accepted, raw screen coordinates go to
        // onTranslate.
        if( !bTranslateBegin )
        {
            bTranslateDealFlag = mCellWindow.onTranslateBegin();
            if( bTranslateDealFlag )
            {
                Log.d("apptest", "translate:onTranslateBegin");
                // 此次Translate动作要处理
                bTranslateBegin = true;
            }
            else
            {
                mCellWindow.onCellMoving(e1, e2, distanceX, distanceY, mDirction);
            }
        }
        else if( bTranslateBegin && bTranslateDealFlag )
        {
            mCellWindow.onTranslate(e2.getRawX(), e2.getRawY());
        }
        return bTranslateDealFlag;
    }

    public boolean doFlinging(IWindowListener.Direction em, MotionEvent e1, MotionEvent e2,
            float distanceX, float distanceY)
    {
        // A fling needs a locked direction, so no begin is attempted until getDirection has
        // classified the drag.
        if( em == null )
        {
            return false;
        }
        
        if( !bFlingBegin )
        {
            // This follows the same ask-again pattern as doTranslating, but onFlinging receives
            // only the direction, not the distances.
            bFlingDealFlag = mCellWindow.onFlingBegin(em);
            if( bFlingDealFlag )
            {
                Log.d("apptest", "translate:onFlingBegin:" + em);
                // 此次Fling动作要处理
                bFlingBegin = true;
            }
            else
            {
                mCellWindow.onCellMoving(e1, e2, distanceX, distanceY, mDirction);
            }
        }
        else if( bFlingBegin && bFlingDealFlag )
        {
            Log.i("apptest", "onFlinging:" + em);
            mCellWindow.onFlinging(em);
        }
        return bFlingDealFlag;
    }
    
    public void doFlingEnd( MotionEvent e1, MotionEvent e2,
            float velocityX, float velocityY, IWindowListener.Direction em)
    {
        // Flags are cleared after the end callbacks so a repeated end call does nothing.
        if( bFlingBegin && bFlingDealFlag )
        {
            Log.d("apptest", "translate:onFlingEnd");
            if( !mCellWindow.onFlingEnd(em) )
            {
                mCellWindow.onCellMoveEnd(e1, e2, velocityX, velocityY, em, true);
            }
            bFlingBegin = false;
            bFlingDealFlag = false;
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        
        // 如果是多点触屏，不接受手势
        if ((e1.getPointerCount() > 1) || (e2.getPointerCount() > 1))
        {
            return false;
        }
        
        mLastTime = 0;
        IWindowListener.Direction dir = getDirection(e1, e2, distanceX, distanceY);
        // The first non-null direction is kept for the whole gesture, until onDown or doEndTask
        // clears it.
        if( mDirction == null )
        {
            if( dir != null )
            {
                mDirction = dir;
            }
        }

        if( !mCellWindow.isEnableEPTZ() && !mCellWindow.isEnablePTZ() && !mCellWindow.isEnableFishEye())
        {
            mCellWindow.onCellMoving(e1, e2, distanceX, distanceY, mDirction);
        }
        else
        {
            if( mCellWindow.isEnableFishEye() )
            {
                // When scaled, a fisheye drag pans the image like EPTZ; otherwise it feeds the
                // fisheye begin and doing calls.
                boolean isScaled = mCellWindow.isScaled();
                // 如果处于电子放大状态
                if( isScaled )
                {
                    doTranslating(mDirction, e1, e2, distanceX, distanceY);
                }
                else // 如果处于鱼眼效果状态
                {
                    if( !bFishEyeBegin )
                    {
                        mCellWindow.onFishEyeBegin(e2.getX(), e2.getY());
                        bFishEyeBegin = true;
                    }
                    else
                    {
                        mCellWindow.onFishEyeDoing(e2.getX(), e2.getY());
                    }
                }
            }
            else if( mCellWindow.isEnablePTZ() )
            {
                doFlinging(mDirction, e1, e2, distanceX, distanceY);
            }
            else if( mCellWindow.isEnableEPTZ() )
            {
                doTranslating(mDirction, e1, e2, distanceX, distanceY);
            }
        }
        return false;
    }

    public boolean doEndTask( MotionEvent e1, MotionEvent e2,
        float velocityX, float velocityY )
    {
        // Returns true only on this path, where no EPTZ, PTZ or fisheye mode is on; the other
        // paths return false.
        if( (!mCellWindow.isEnableEPTZ()) && (!mCellWindow.isEnablePTZ())
            && !mCellWindow.isEnableFishEye() )
        {
            // 如果禁止电子放大、PTZ和鱼眼功能
            mCellWindow.onCellMoveEnd(e1, e2, velocityX, velocityY, mDirction, false);
            mDirction = null;
            return true;
        }

        // With no direction, no accepted translate and no fisheye, the drag is ended as a plain
        // move with a null direction.
        if( (mDirction == null) && (!bTranslateDealFlag) && (!mCellWindow.isEnableFishEye()))
        {
            mCellWindow.onCellMoveEnd(e1, e2, velocityX, velocityY, mDirction, false);
        }
        else
        {
            Log.d("apptest", "doEndTask:" + mDirction);
            bDealFlag = false;
            // A fisheye end takes priority unless a translate was accepted, as happens when a
            // scaled fisheye image is panned.
            if( mCellWindow.isEnableFishEye() && !bTranslateDealFlag )
            {
                mCellWindow.onFishEyeEnd();
                bFishEyeBegin = false;
            }
            else
            {
                // A fling is closed before a translate; if neither was accepted, the drag ends as
                // a plain move.
                if( bFlingDealFlag )
                {
                    doFlingEnd(e1, e2, velocityX, velocityY, mDirction);
                    bFlingDealFlag = false;
                }
                else if( bTranslateDealFlag )
                {
                    doTranslateEnd(e1, e2, velocityX, velocityY, mDirction);
                    bTranslateDealFlag = false;
                }
                else
                {
                    mCellWindow.onCellMoveEnd(e1, e2, velocityX, velocityY, mDirction, false);
                }
            }
            mDirction = null;
            return bDealFlag;
        }
        
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e)
    {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e)
    {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e)
    {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e)
    {
    }

    @Override
    public void onShowPress(MotionEvent e)
    {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        return false;
    }

    // 实现斜向
    // 再判断是否水平方向，或是垂直方向
    private final static int FLING_MIN_DISTANCE = 35;
    /**
     * Both limits are in pixels and are compared against the scroll step distances passed as X and
     * Y, not against a velocity.
     */
    private final static int FLING_MIN_VELOCITY = 15;

    /**
     * From start (200,200) to (150,190) with step X=20: dx=50>35 and 20>15, dy=10 is not above 35
     * and is below 70, so Left. With a vertical drift of 80 but no diagonal match, the result is
     * null.
     */
    protected IWindowListener.Direction getDirection(MotionEvent e1, MotionEvent e2, float X, float Y)
    {
        IWindowListener.Direction em = null;
        if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE && Math.abs(X) > FLING_MIN_VELOCITY)
        {
            if (e1.getY() - e2.getY() > FLING_MIN_DISTANCE && Math.abs(Y) > FLING_MIN_VELOCITY)
            {
                em = IWindowListener.Direction.Left_up;
            }
            else if (e2.getY() - e1.getY() > FLING_MIN_DISTANCE && Math.abs(Y) > FLING_MIN_VELOCITY)
            {
                em = IWindowListener.Direction.Left_down;
            }
            else if (Math.abs(e1.getY() - e2.getY()) < FLING_MIN_DISTANCE * 2)
            {
                em = IWindowListener.Direction.Left;
            }
        }
        else if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE && Math.abs(X) > FLING_MIN_VELOCITY)
        {
            if (e1.getY() - e2.getY() > FLING_MIN_DISTANCE && Math.abs(Y) > FLING_MIN_VELOCITY)
            {
                em = IWindowListener.Direction.Right_up;
            }
            else if (e2.getY() - e1.getY() > FLING_MIN_DISTANCE && Math.abs(Y) > FLING_MIN_VELOCITY)
            {
                em = IWindowListener.Direction.Right_down;
            }
            else if (Math.abs(e1.getY() - e2.getY()) < FLING_MIN_DISTANCE * 2)
            {
                em = IWindowListener.Direction.Right;
            }
        }
        else if (e1.getY() - e2.getY() > FLING_MIN_DISTANCE && Math.abs(Y) > FLING_MIN_VELOCITY)
        {
            if (Math.abs(e1.getX() - e2.getX()) < 2 * FLING_MIN_DISTANCE)
            {
                em = IWindowListener.Direction.Up;
            }
        }
        else if (e2.getY() - e1.getY() > FLING_MIN_DISTANCE && Math.abs(Y) > FLING_MIN_VELOCITY)
        {
            if (Math.abs(e1.getX() - e2.getX()) < 2 * FLING_MIN_DISTANCE)
            {
                em = IWindowListener.Direction.Down;
            }
        }
        return em;
    }

}
