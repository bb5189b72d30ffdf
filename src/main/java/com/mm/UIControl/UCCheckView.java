/*
 * A checkbox-style image view that shows one of two bitmaps and flips between them each time a
 * touch is released. Both bitmaps and the starting state come from layout attributes. bCheck
 * records the state, and setCheckBitMap applies it to the image.
 */
package com.mm.UIControl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.mm.Common.CommonUtils;

public class UCCheckView extends ImageView {
	
	boolean bCheck = false;
	Context mContext = null;
	Bitmap btCheck = null;
	Bitmap btUnCheck = null;
	
	/**
	 * This constructor reads no attributes, so both bitmaps stay null and toggling never changes
	 * the displayed image.
	 */
	public UCCheckView(Context context) {
		super(context, null, 0);
		mContext = context;
	}
	
	public UCCheckView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		mContext = context;
		setAtrributes(attrs);
	}

	public UCCheckView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		setAtrributes(attrs);
		this.setWillNotDraw(false);
	}
	
	private void setAtrributes(AttributeSet attrs)
	{
		// Each source name goes through checkAtrriValueByPNG before it is loaded, and a bitmap
		// that fails to load stays null.
		String strSrc = CommonUtils.getAttrValue(attrs, "uncheck_src");
		strSrc = CommonUtils.checkAtrriValueByPNG(strSrc);
	    btUnCheck = CommonUtils.loadBitmap(mContext, strSrc);
	    strSrc = CommonUtils.getAttrValue(attrs, "check_src");
	    strSrc = CommonUtils.checkAtrriValueByPNG(strSrc);
		btCheck = CommonUtils.loadBitmap(mContext, strSrc);
	    strSrc = CommonUtils.getAttrValue(attrs, "check");
	    // Any "check" value other than a case-insensitive "true", including a missing attribute,
	    // starts the view unchecked.
	    if ("true".equalsIgnoreCase(strSrc)) bCheck = true;
	    else
	    	bCheck = false;
	    setCheckBitMap(bCheck);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_UP:
			// The toggle happens only on ACTION_UP. Other actions change nothing, so a press
			// followed by a release flips the state exactly once.
			bCheck = !bCheck;
			setCheckBitMap(bCheck);
			invalidate();
			break;
		default:
		}
		super.onTouchEvent(event);
		// Returning true consumes every touch action, so the view keeps receiving the rest of each
		// gesture whatever super returned.
		return true;
	}
	
	public void setCheckFlag(boolean bFlag)
	{
		// The bitmap is swapped only when the state actually changes, while the flag is always
		// stored and a redraw requested.
		if (bCheck != bFlag) setCheckBitMap(bFlag);
		bCheck = bFlag;
		invalidate();
		return;
	}
	
	public boolean isCheck()
	{
		return bCheck;
	}
	
	private void setCheckBitMap(boolean bFlag)
	{
		// When the view is checked but has no check bitmap, it falls back to the unchecked bitmap.
		// When both are null, the current image is left as is.
		if (bFlag && btCheck!=null)
		  setImageBitmap(btCheck);
		else
		if (btUnCheck!=null)
		  setImageBitmap(btUnCheck);
		return;
	}
	
	@Override
    protected void onDraw(Canvas canvas) { 
        super.onDraw(canvas);
    } 
}
