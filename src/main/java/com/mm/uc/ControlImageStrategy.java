/*
 * Maps each of six playback states to one action on a CellWindow, either showing a control button
 * or starting and stopping the video. A constructor fixes which kind of strategy an instance is
 * and fills the matching set of per-state fields. Callers then pass a window and a state to
 * showPlayViewImage, which picks the per-state method. That method reads mStrategyType and
 * forwards the stored value to doImageAction or doSurfaceAction.
 */
package com.mm.uc;

import android.util.Log;

public class ControlImageStrategy{
	/**
	 * Button shown over the window; each value is turned into one CellWindow call by
	 * doImageAction.
	 */
	enum ControlImageType {
		ControlImage_hide,Open_Image,wait,replay_Image,reflash_Image	
	}
	//ControlImage状态
	
	enum SurfaceType{
		Surface_show,Surface_hide
	};
	//Surfaceview状态
	
	enum ToolbarBtnType{
		Speed,Talk,Recording,Zoom
	};
	//图标类型
	
	final static int Control_Image_Strategy = 0;
	final static int Surface_Image_Strategy = 1;
	final static int Toolbar_Image_Strategy = 2;
	//策略类型
	
	final static int state_empty = 0;
	final static int state_prePlay = 1;
	final static int state_playing = 2;
	final static int state_stop = 3;
	final static int state_pause = 4;
	final static int state_error = 5;
	//播放视频状态
	
	ControlImageType mCEmpty;
	ControlImageType mCPrePlay;
	ControlImageType mCPlaying;
	ControlImageType mCStop;
	ControlImageType mCPause;
	ControlImageType mCError;
	//处于不同状态时，ControlImage状态
	
	SurfaceType mSEmpty;
	SurfaceType mSPrePlay;
	SurfaceType mSPlaying;
	SurfaceType mSStop;
	SurfaceType mSPause;
	SurfaceType mSError;
	//处于不同状态时，Surfaceview状态
	
	ToolbarBtnType mTType;
	IWindowComponent.FlashMode mTMode;
	//ToolbarBtnType的类型及其状态
	
	int mStrategyType;

	/**
	 * Takes one button type per playback state, in the order empty, prePlay, playing, stop, pause,
	 * error.
	 */
	public ControlImageStrategy(ControlImageType mCEmpty,ControlImageType mCPrePlay,ControlImageType mCPlaying,
			ControlImageType mCStop,ControlImageType mCPause,ControlImageType mCError){
		super();
		this.mStrategyType = Control_Image_Strategy;
		this.mCEmpty = mCEmpty;
		this.mCPrePlay = mCPrePlay;
		this.mCPlaying = mCPlaying;
		this.mCStop = mCStop;
		this.mCPause = mCPause;
		this.mCError = mCError;
	}
	
	public ControlImageStrategy(SurfaceType mSEmpty,SurfaceType mSPrePlay,SurfaceType mSPlaying,
			SurfaceType mSStop,SurfaceType mSPause,SurfaceType mSError){
		super();
		this.mStrategyType = Surface_Image_Strategy;
		this.mSEmpty = mSEmpty;
		this.mSPrePlay = mSPrePlay;
		this.mSPlaying = mSPlaying;
		this.mSStop = mSStop;
		this.mSPause = mSPause;
		this.mSError = mSError;
	}
	
	/**
	 * Keeps the button type and flash mode, but the show methods do nothing for this strategy
	 * type.
	 */
	public ControlImageStrategy(ToolbarBtnType type,IWindowComponent.FlashMode mode){
		super();
		this.mStrategyType = Toolbar_Image_Strategy;
		this.mTType = type;
		this.mTMode = mode;
	}

	/**
	 * Builds a preset table for the given strategy type.
	 */
	ControlImageStrategy(int StrategyType)
	{
		super();
		// mStrategyType is not assigned here; it keeps its default 0, which equals
		// Control_Image_Strategy.
		if(StrategyType==Control_Image_Strategy)
		{
			mCEmpty = ControlImageType.Open_Image;
			mCPrePlay = ControlImageType.wait;
			mCPlaying = ControlImageType.ControlImage_hide;
			mCStop = ControlImageType.ControlImage_hide;
			mCPause = ControlImageType.ControlImage_hide;
			mCError = ControlImageType.replay_Image;
		}
		else if(StrategyType == Surface_Image_Strategy)
		{
			// In this preset the surface is hidden only in the empty and stop states, so pausing
			// keeps the video playing.
			mStrategyType = Surface_Image_Strategy;
			mSEmpty = SurfaceType.Surface_hide;
			mSPrePlay = SurfaceType.Surface_show;
			mSPlaying = SurfaceType.Surface_show;
			mSStop = SurfaceType.Surface_hide;
			mSPause = SurfaceType.Surface_show;
			mSError = SurfaceType.Surface_show;
		}
		else
			Log.d("apptest", "control image stategy happen error");
	}
	
	int getStategyType()
	{
		return mStrategyType;
	}
	
	/**
	 * Example: a default surface strategy given state_pause reads mSPause, which is Surface_show,
	 * and so calls win.playVideo().
	 */
	void showPlayViewImage(CellWindow win,int state)
	{
		switch(state)
		{
		case state_empty:
			showEmptyImage(win);
			break;
		case state_prePlay:
			showPrePlayImage(win);
			break;
		case state_playing:
			showPlayingImage(win);
			break;
		case state_stop:
			showStopImage(win);
			break;
		case state_pause:
			showPauseImage(win);
			break;
		case state_error:
			showErrorImage(win);
			break;
		}
	}
	
	void doToolbarAction(CellWindow win,ToolbarBtnType type){	
	}
	
	/**
	 * A null type matches neither branch, so nothing happens.
	 */
	void doSurfaceAction(CellWindow win,SurfaceType type){		
		if(type == SurfaceType.Surface_hide)
			win.stopVideo();
		else if(type == SurfaceType.Surface_show)
		{
			win.playVideo();
		}
	}

	/**
	 * Example: in the default control preset, state_error maps to replay_Image, which calls
	 * win.showReplayBtn().
	 */
	void doImageAction(CellWindow win,ControlImageType type){	
		if(type == ControlImageType.ControlImage_hide)
			win.hideAllBtn();
		else if(type == ControlImageType.Open_Image)
			win.showOpenBtn();
		else if(type == ControlImageType.reflash_Image)
			win.showRefreshBtn();
		else if(type == ControlImageType.replay_Image)
			win.showReplayBtn();
		else if(type == ControlImageType.wait)
		{
			win.showWaitProgress();			
		}	
		else
		{
			// Reached for a null type, such as when the int constructor got an unknown value and
			// then runs the control branch with null fields.
			Log.d("apptest", "doImageAction happen error");
		}
	}
		
	/**
	 * The other five show methods follow this same pattern, each reading its own state's field.
	 */
	void showEmptyImage(CellWindow win)
	{
		switch(mStrategyType)
		{
		case Control_Image_Strategy:
			doImageAction(win,mCEmpty);
			break;
		case Surface_Image_Strategy:
			doSurfaceAction(win,mSEmpty);
			break;
		case Toolbar_Image_Strategy:
			break;
		}
	}
	
	void showPrePlayImage(CellWindow win)
	{
		switch(mStrategyType)
		{
		case Control_Image_Strategy:
			doImageAction(win,mCPrePlay);			
			break;
		case Surface_Image_Strategy:
			doSurfaceAction(win,mSPrePlay);				
			break;
		case Toolbar_Image_Strategy:				
			break;
		}
	}
	
	void showPlayingImage(CellWindow win)
	{
		switch(mStrategyType)
		{
		case Control_Image_Strategy:
			doImageAction(win,mCPlaying);			
			break;
		case Surface_Image_Strategy:
			doSurfaceAction(win,mSPlaying);		
			break;
		case Toolbar_Image_Strategy:			
			break;
		}		
	}
	
	void showStopImage(CellWindow win)
	{
		switch(mStrategyType)
		{
		case Control_Image_Strategy:	
			doImageAction(win,mCStop);			
			break;
		case Surface_Image_Strategy:		
			doSurfaceAction(win,mSStop);	
			break;
		case Toolbar_Image_Strategy:
			break;
		}
	}
	
	void showPauseImage(CellWindow win)
	{
		switch(mStrategyType)
		{
		case Control_Image_Strategy:
			doImageAction(win,mCPause);
			break;
		case Surface_Image_Strategy:
			doSurfaceAction(win,mSPause);	
			break;
		case Toolbar_Image_Strategy:
			break;
		}
	}
	
	void showErrorImage(CellWindow win)
	{
		switch(mStrategyType)
		{
		case Control_Image_Strategy:
			doImageAction(win,mCError);
			break;
		case Surface_Image_Strategy:
			doSurfaceAction(win,mSError);					
			break;
		case Toolbar_Image_Strategy:
			break;
		}
	}
}
