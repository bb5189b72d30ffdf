/*
 * Slides an AbsoluteLayout child to a target position with a TranslateAnimation whose offsets are
 * the target minus the view's current layout x and y. moveWindow uses a fixed 500 ms and a
 * MoveListener. At the end that listener writes the target into the layout params, unless its back
 * flag is set, and can detach the view from its parent. moveWindowWithListener takes the duration
 * and listener from the caller and does not keep the translated position after the animation ends.
 */
package com.mm.Common;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;

public class CommonAnimation {
	
   /**
    * Non-static inner class, so it can only be created through a CommonAnimation instance.
    */
   public class MoveListener implements Animation.AnimationListener {
	  
	  AbsoluteLayout mView;
	  int mDesX = 0;
	  int mDesY = 0;
	  boolean mDetach = false;
	  boolean mBackToPostion = false;
	
       public MoveListener(AbsoluteLayout view, float desX, float desY,  boolean detach)
       {
            mView = view;
            // Target coordinates are truncated to whole pixels, e.g. 120.9 becomes 120.
            mDesX = (int) desX;
            mDesY = (int)desY;
            mDetach = detach;
       }
					
	  /**
	   * When set to true, the end handler skips committing the target, so the view snaps back to
	   * its unchanged layout position.
	   */
	  public void setBackFlag(boolean bBack)
	  {
	   mBackToPostion = bBack;
    }
	  	  
      @Override
       public void onAnimationEnd(Animation animation) 
	  {	
         if( !mBackToPostion )
          {          	
           AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams)mView.getLayoutParams();
            lp.x = mDesX;
            lp.y = mDesY;
            // Clearing the fill-after translation before moving the layout params keeps the offset
            // from being applied twice, which would put the view past the target.
            mView.clearAnimation();
            mView.setLayoutParams(lp);
          }
          AbsoluteLayout  viewParent = (AbsoluteLayout)mView.getParent();       
          if( mDetach && viewParent != null)
          {        	
          	viewParent.removeView(mView);
          }
       }
      
      @Override
       public void onAnimationRepeat(Animation animation) {			
		   }
		
      @Override
		public void onAnimationStart(Animation animation) {
		   }	
	}
	
	public void  moveWindowWithListener(AbsoluteLayout view, float desX, float desY, Animation.AnimationListener lis, long time)
	{
		AbsoluteLayout.LayoutParams lp =  (AbsoluteLayout.LayoutParams)view.getLayoutParams();	
        
        // Offsets are relative to the current layout position, e.g. lp.x = 100 and desX = 300
        // animate from 0 to 200 px.
        TranslateAnimation am = new TranslateAnimation(0, desX - lp.x , 0, desY - lp.y);
        am.setDuration(time);
        am.setFillAfter(false);
        am.setAnimationListener(lis);
        view.startAnimation(am);
	}
	
     public void moveWindow(AbsoluteLayout view, float desX, float desY, boolean detach)
     {
 	    AbsoluteLayout.LayoutParams lp =  (AbsoluteLayout.LayoutParams) view.getLayoutParams();	
         
        TranslateAnimation am = new TranslateAnimation(0, desX - lp.x, 0, desY - lp.y);
        am.setDuration(500);
        // Fill-after holds the view at the target until MoveListener commits the new layout
        // params.
        am.setFillAfter(true);
        am.setAnimationListener(new MoveListener( view,  desX, desY, detach));
        view.startAnimation(am);
     }
}
