/*
 * An image view with a normal and a focused look, each given either as a drawable resource ID or
 * as a loaded bitmap. Touch input switches between the two: down and move show the focused image,
 * and any other action restores the normal one. bFocus records which look was last applied.
 * setTouchEnable can turn this touch handling off.
 */
package com.mm.UIControl;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.mm.Common.CommonUtils;

public class UCImageView extends ImageView {
	
	int  nNormalSrcID = 0;
	int  nFocusSrcID = 0;
	Bitmap btNoramlSrc = null;
	Bitmap btFocusSrc = null;
	Context mContext = null;
	boolean bTouchEnable = true;
	boolean bFocus = false;
	
	public UCImageView(Context context) {
		super(context, null, 0);
		mContext = context;
	}
	
	public UCImageView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		mContext = context;
		setAtrributes(attrs);
	}

	public UCImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		setAtrributes(attrs);
		this.setWillNotDraw(false);
	}
	
	public boolean isFocus()
	{
		return bFocus;
	}
	
	/**
	 * A source name is first resolved as a resource ID. Only when that gives 0 is it loaded as a
	 * bitmap file, so for each state at most one of the ID and the bitmap is set.
	 */
	private void setAtrributes(AttributeSet attrs)
	{
		String strSrc = CommonUtils.getAttrValue(attrs, "normal_src");
		nNormalSrcID = CommonUtils.getResourceID(strSrc, mContext);
		if (nNormalSrcID == 0)
		{
			strSrc = CommonUtils.checkAtrriValueByPNG(strSrc);
			btNoramlSrc = CommonUtils.loadBitmap(mContext, strSrc);
		}
	    strSrc = CommonUtils.getAttrValue(attrs, "focus_src");
	    nFocusSrcID = CommonUtils.getResourceID(strSrc, mContext);
		if (nFocusSrcID == 0)
		{
			strSrc = CommonUtils.checkAtrriValueByPNG(strSrc);
		    btFocusSrc = CommonUtils.loadBitmap(mContext, strSrc);
		}
	    doNormalImage();
	}
	
	/**
	 * The normal sources are tried first (ID, then bitmap) and the focus sources after them, so a
	 * view with only a focus image still shows it. If every source is empty, the image is
	 * unchanged but bFocus is still cleared.
	 */
	private void doNormalImage()
	{
	    if (nNormalSrcID != 0)
		    setImageResource(nNormalSrcID);
	    else
	    if (btNoramlSrc != null)
	    	setImageBitmap(btNoramlSrc);
	    else
	    if (nFocusSrcID != 0)
		    setImageResource(nFocusSrcID);
	    else
	    if (btFocusSrc != null)
	    	setImageBitmap(btFocusSrc);
	    bFocus = false;
	}
	
	/**
	 * This mirrors doNormalImage with the order reversed: focus ID, focus bitmap, normal ID,
	 * normal bitmap.
	 */
	private void doFocusImage()
	{
	    if (nFocusSrcID != 0)
		    setImageResource(nFocusSrcID);
	    else
	    if (btFocusSrc != null)
	    	setImageBitmap(btFocusSrc);
	    else
	    if (nNormalSrcID != 0)
		    setImageResource(nNormalSrcID);
	    else
	    if (btNoramlSrc != null)
	    	setImageBitmap(btNoramlSrc);
	    bFocus = true;
	}
	
	public void setFocusState()
	{
		doFocusImage();
	}
	
	public void setNormalState()
	{
		doNormalImage();		
	}
	
	/**
	 * Setting an ID clears the normal bitmap so the ID takes priority, then the normal image is
	 * shown right away.
	 */
	public void setNormalSrc(int nSrc)
	{
		nNormalSrcID = nSrc;
		btNoramlSrc = null;
		doNormalImage();
		return;
	}
	
	public void setNormalSrc(Bitmap bitmap)
	{
		nNormalSrcID = 0;
		btNoramlSrc = bitmap;
		doNormalImage();
		return;
	}
	
	public void setTouchEnable(boolean bEnable)
	{
		bTouchEnable = bEnable;
		return;
	}
	
	public void setFocusSrc(int nSrc)
	{
		nFocusSrcID = nSrc;
		btFocusSrc = null;
		// This shows the normal image, not the focused one, and clears bFocus, even if the view
		// was in the focused state.
		doNormalImage();
		return;
	}
	
	/**
	 * Unlike the other setters, this stores the bitmap without refreshing the image. The new focus
	 * look appears only on the next focus change.
	 */
	public void setFocusSrc(Bitmap bitmap)
	{
		btFocusSrc = bitmap;
		nFocusSrcID = 0;
		return;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// While touch is disabled, returning false leaves the event unconsumed and the image
		// unchanged.
		if (!bTouchEnable) return false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			doFocusImage();
			break;
		case MotionEvent.ACTION_MOVE:
			doFocusImage()	;
			break;
		case MotionEvent.ACTION_CANCEL:
		// ACTION_UP and every other action not handled above fall through here and restore the
		// normal image.
		default:
			doNormalImage();
		}
		postInvalidate();
		super.onTouchEvent(event);
		// The view always claims the gesture so that the later MOVE and UP events reach it.
		return true;
	}
}
