/*
 * Collects the play window's look from an XML attribute set: image resource IDs for control and
 * cloud buttons, toolbar button images, toolbar text and sizing, background colors and window
 * policy flags. The constructor reads everything once through the tryRead methods. Most settings
 * first try the attribute text as a resource name and, failing that, parse it as a literal with
 * dp/dip/sp handling. Views later call the setters and getters, which apply the stored ID or
 * literal; integer, color and dimension resources are read again on each call. setToolbarImage and
 * setToolbarHeight can change the stored state after construction.
 */
package com.mm.uc;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.mm.Common.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class PlayWindowResource implements IResource  {
	
	/**
	 * Resource IDs from getIdentifier; 0 means the attribute was absent or named no resource, and
	 * the image helpers then leave the view's background unchanged.
	 */
	int mReflash_Image, mOpen_Image, mReplay_Image; 
	int mCloud_LeftImage, mCloud_LeftUpImage, mCloud_LeftDownImage;
	int mCloud_RightImage, mCloud_RightUpImage, mCloud_RightDownImage;
	int mCloud_UpImage, mCloud_DownImage;
	int mCloud_InImage, mCloud_OutImage;
	
	/* text attribute */
	int mIDTextString, mIDTextColor = 0, mTextColor = Color.BLACK, mIDTextSize = 0;
	/**
	 * Each mIDxxx/mxxx pair holds either a resource ID or a literal, and a nonzero ID wins when
	 * read. The literal initializers survive only when attrs is null, since the readers overwrite
	 * them: an unresolvable toolbar height becomes 22, not 42.
	 */
	float mTextSize = 8;
	int mIDToolbarHeight = 0, mToolbarHeight = 42;
	int mIDBtnMarginRight = 0, mBtnMarginRight = 0;
	int mIDTextMarginLeft = 0, mTextMarginLeft = 0;
	int mIDBtnGap = 0, mBtnGap = 0;
	/////////////////////////////////////////
	int mMovePolicy = 0;
	boolean mToolbarOnTop = true;
	/////////////////////////////////////////
	
	boolean isToolbarMarquee = false;
	
	/**
	 * Created here so the background setters work even when attrs is null and
	 * tryReadWinColorProperty never runs.
	 */
	ControlColor mSurfaceColor = new ControlColor();
	ControlColor mToolbarColor = new ControlColor();
	ControlColor mPlayWinColor = new ControlColor();
	
	/**
	 * Keys are the DH_ImageBtnN_Normal/Focus attribute names plus any key added by
	 * setToolbarImage; values may be 0 when an attribute was missing.
	 */
	Map<String, Integer> mBtnimage;
	Context mContext;
	
	/**
	 * mContext and mBtnimage are assigned before the readers run because getResourceID uses
	 * mContext and tryReadToolbarImageProperty writes into mBtnimage. With null attrs nothing is
	 * read and every field keeps its initializer.
	 */
	PlayWindowResource(Context context, AttributeSet attrs) {
		mContext = context;
		mBtnimage = new HashMap<String, Integer>();
		
		if(attrs != null) {
			tryReadControlImageProperty(context,attrs);
			tryReadCloudImageProperty(context, attrs);
			tryReadWinColorProperty(context,attrs);
			tryReadToolbarImageProperty(context,attrs);
			tryReadToolbarTextProperty(context,attrs);
			tryReadWindowPolicyProperty(context,attrs);
		}
	}
	
	public void tryReadWinColorProperty(Context context, AttributeSet attrs) {
		// Each ControlColor gets a normal and a focus attribute value plus a fallback color; the
		// play window passes PlayWinBG for both states, so it has a single color.
		mSurfaceColor.setColor(context, 
				CommonUtils.getAttrValue(attrs, "Normal_SurfaceBG"), 
				CommonUtils.getAttrValue(attrs, "Focus_SurfaceBG"), 0xff888888);
		mToolbarColor.setColor(context, 
				CommonUtils.getAttrValue(attrs, "Normal_ToolbarBG"), 
				CommonUtils.getAttrValue(attrs, "Focus_ToolbarBG"), 0xff888888);
		mPlayWinColor.setColor(context, 
				CommonUtils.getAttrValue(attrs, "PlayWinBG"), 
				CommonUtils.getAttrValue(attrs, "PlayWinBG"), 0xffcccccc);
	}
	
	public void tryReadControlImageProperty(Context context,AttributeSet attrs) {
		
		String name;
		/* control image */
		name = CommonUtils.getAttrValue(attrs, "Reflash_Image");
		// A missing attribute gives a null name, which getResourceID turns into 0.
		mReflash_Image = getResourceID(name, context);
		name = CommonUtils.getAttrValue(attrs, "Open_Image");
		mOpen_Image = getResourceID(name, context);
		name = CommonUtils.getAttrValue(attrs, "Replay_Image");
		mReplay_Image = getResourceID(name, context);
		
	}
	
	/**
	 * @brief  read cloud image resources;
	 * @param context 
	 * @param attrs
	 */
	public void tryReadCloudImageProperty(Context context,AttributeSet attrs) {
		
	    String name;
	    /* cloud image */
	    name = CommonUtils.getAttrValue(attrs, "Cloud_LeftImage");
	    mCloud_LeftImage = getResourceID(name, context);
	    name = CommonUtils.getAttrValue(attrs, "Cloud_LeftUpImage");
	    mCloud_LeftUpImage = getResourceID(name, context);
	    name = CommonUtils.getAttrValue(attrs, "Cloud_LeftDownImage");
	    mCloud_LeftDownImage = getResourceID(name, context);
	    name = CommonUtils.getAttrValue(attrs, "Cloud_RightImage");
	    mCloud_RightImage = getResourceID(name, context);
	    name = CommonUtils.getAttrValue(attrs, "Cloud_RightUpImage");
	    mCloud_RightUpImage = getResourceID(name, context);
	    name = CommonUtils.getAttrValue(attrs, "Cloud_RightDownImage");
	    mCloud_RightDownImage = getResourceID(name, context);
	    name = CommonUtils.getAttrValue(attrs, "Cloud_UpImage");
	    mCloud_UpImage = getResourceID(name, context);
	    name = CommonUtils.getAttrValue(attrs, "Cloud_DownImage");
	    mCloud_DownImage = getResourceID(name, context);
	    
	    name = CommonUtils.getAttrValue(attrs, "Cloud_InImage");
	    mCloud_InImage = getResourceID(name, context);
	    name = CommonUtils.getAttrValue(attrs, "Cloud_OutImage");
	    mCloud_OutImage = getResourceID(name, context);
	    
	}
	
	public void tryReadWindowPolicyProperty(Context context,AttributeSet attrs) {
		
		// Win_MoveFlag is only parsed as a number, never looked up as a resource; absent or
		// unparsable text gives 0.
		String name = CommonUtils.getAttrValue(attrs, "Win_MoveFlag");
		mMovePolicy = getIntByString(name, 0);
		
		// mToolbarOnTop ends up false only when Win_ToolbarPos equals "top" ignoring case; any
		// other value, or none, sets it true.
		name = CommonUtils.getAttrValue(attrs, "Win_ToolbarPos");
		if(name != null && name.compareToIgnoreCase("top") == 0)
			mToolbarOnTop = false;
		else
			mToolbarOnTop = true;
	}
	@Override
	public int getWindowMoveFlag() {
		return mMovePolicy;
	}

	@Override
	public boolean getToolbarPosFlag() {
		return mToolbarOnTop;
	}
	
	public void tryReadToolbarImageProperty(Context context,AttributeSet attrs) {
		
		mBtnimage.put("DH_ImageBtn1_Normal", 
				getResourceID(CommonUtils.getAttrValue(attrs, "DH_ImageBtn1_Normal"),context));
		mBtnimage.put("DH_ImageBtn1_Focus", 
				getResourceID(CommonUtils.getAttrValue(attrs, "DH_ImageBtn1_Focus"),context));
		mBtnimage.put("DH_ImageBtn2_Normal", 
				getResourceID(CommonUtils.getAttrValue(attrs, "DH_ImageBtn2_Normal"),context));
		mBtnimage.put("DH_ImageBtn2_Focus", 
				getResourceID(CommonUtils.getAttrValue(attrs, "DH_ImageBtn2_Focus"),context));
		mBtnimage.put("DH_ImageBtn3_Normal", 
				getResourceID(CommonUtils.getAttrValue(attrs, "DH_ImageBtn3_Normal"),context));
		mBtnimage.put("DH_ImageBtn3_Focus", 
				getResourceID(CommonUtils.getAttrValue(attrs, "DH_ImageBtn3_Focus"),context));
		
		// Padding and gap first try the text as a resource name and are parsed as numbers only if
		// that fails, e.g. "6dp" at 320 dpi becomes 12 pixels through dp2px.
		String name = CommonUtils.getAttrValue(attrs, "DH_ImageBtn_PaddingRight");
		mIDBtnMarginRight = getResourceID(name, context);
		if(mIDBtnMarginRight == 0)
			mBtnMarginRight = getIntByString(name, 0);
		
		name = CommonUtils.getAttrValue(attrs, "DH_ImageBtn_Gap");
		mIDBtnGap = getResourceID(name, context);
		if(mIDBtnGap == 0)
			mBtnGap = getIntByString(name, 0);
	}
	
	/**
	 * Replaces or adds the entry; getToolbarImageID with this key then returns nID, even when nID
	 * is 0.
	 */
	public void setToolbarImage(String imageKey, int nID) {
		
		mBtnimage.put(imageKey, nID);
	}
	
	@Override
	public int getImageBtnPaddingRight() {
		// getInteger reads the resource on each call when the ID is nonzero, so an integer
		// resource takes precedence over any literal.
		return getInteger(mIDBtnMarginRight,mBtnMarginRight);
		
	}
	@Override
	public int getTextPaddingLeft() {
		return getInteger(mIDTextMarginLeft, mTextMarginLeft);
	}
	@Override
	public int getImageBtnGap() {
		return getInteger(mIDBtnGap, mBtnGap);
	}
	
	public void tryReadToolbarTextProperty(Context context,AttributeSet attrs) {
		
		// DH_Text is kept only as a resource ID; text that names no resource leaves mIDTextString
		// at 0.
		String name = CommonUtils.getAttrValue(attrs, "DH_Text");
		mIDTextString = getResourceID(name,context);
		
		name = CommonUtils.getAttrValue(attrs, "DH_Toolbar_TextColor");
		mIDTextColor = getResourceID(name,context);
	    // A resolved color resource is read later by getColor; otherwise the text goes through
	    // getColorByString, and absent or non-color text gives black.
	    if(mIDTextColor == 0) {
	    	mTextColor = getColorByString(name, Color.BLACK);
	    }
	    
	    name = CommonUtils.getAttrValue(attrs, "DH_Toolbar_Height");
	    mIDToolbarHeight = getResourceID(name,context);
	    if(mIDToolbarHeight == 0) 
	    	mToolbarHeight = getIntByString(name, 22);
	    
	    name = CommonUtils.getAttrValue(attrs, "DH_Toolbar_TextSize");
	    mIDTextSize = getResourceID(name,context);
	    if(mIDTextSize == 0) 
	    	mTextSize = getFloatByString(name, 8);
	    
	    name = CommonUtils.getAttrValue(attrs, "DH_Toolbar_TextMarquee");
	    // Marquee defaults on: absent or unparsable text falls back to 1, so only a number of 0 or
	    // below, such as "0", turns it off.
	    isToolbarMarquee = getIntByString(name, 1) > 0;
	    
	    name = CommonUtils.getAttrValue(attrs, "DH_Text_PaddingLeft");
	    mIDTextMarginLeft = getResourceID(name, context);
	    if(mIDTextMarginLeft == 0)
	    	mTextMarginLeft = getIntByString(name, 0);
	}
	
	/**
	 * Uses the stored mContext, not the context argument. With no type passed, the name must carry
	 * it, as in "drawable/icon"; getIdentifier returns 0 when nothing matches.
	 */
	public int getResourceID(String name, Context context) {
		
		if(name == null)
			return 0;
		return mContext.getResources().getIdentifier(name, null, mContext.getPackageName());
	}
	
	/**
	 * True for "true" in any case or an integer of at least 1, e.g. "2"; null, "false", "0" and
	 * non-numeric text give false.
	 */
	public boolean getResourceValue(String name, Context context) {
		boolean result = false;
		if(name != null){
		    result = name.compareToIgnoreCase("true") == 0;
			if(!result) {
			    try {
		            result = Integer.parseInt(name) >= 1;
		        }
			    catch(NumberFormatException e){}
            }
	    }
		return result;
	}
	/**
	 * A null or unknown key falls back to the button's default normal or focus entry, chosen by
	 * bNormal; a missing map value yields 0 instead of unboxing null.
	 */
	private int getBtnImageID(String strKey, 
			boolean bNormal,
			String defaultNormal, String defaultFocus) {
				
		int id = 0;
		if(strKey == null || !mBtnimage.containsKey(strKey)) {
			if(bNormal) {
				if(mBtnimage.get(defaultNormal) != null)
			       id = mBtnimage.get(defaultNormal);
			}
			else {
				if(mBtnimage.get(defaultFocus) != null)
					id = mBtnimage.get(defaultFocus);
			}
		} else
		if(mBtnimage.get(strKey) != null)
			id = mBtnimage.get(strKey);
		return id;
	}
	
	/**
	 * nBtn 0, 1 and 2 select buttons 1 to 3; any other index returns 0 without consulting the map.
	 */
	public int getToolbarImageID(int nBtn, String strKey, boolean bNormal) {
		
		return (nBtn == 0)?getBtnImageID(strKey,bNormal,"DH_ImageBtn1_Normal", "DH_ImageBtn1_Focus"):(
			(nBtn == 1)?getBtnImageID(strKey,bNormal,"DH_ImageBtn2_Normal", "DH_ImageBtn2_Focus"):
			(nBtn == 2)?getBtnImageID(strKey,bNormal,"DH_ImageBtn3_Normal", "DH_ImageBtn3_Focus"):0);
	}
	/**
	 * Maps each type to the field filled at construction; a constant not listed here returns 0.
	 */
	public int getResourceID(ResourceType emType){
		int resId = 0;
		
		switch(emType) {
		case BarType_Text:
			resId = mIDTextString;
			break;
		case Reflash_Image:
			resId = mReflash_Image;
			break;
		case Open_Image:
			resId = mOpen_Image;
			break;
		case Replay_Image:
			resId = mReplay_Image;
			break;
		case Cloud_LeftImage:
			resId = mCloud_LeftImage;
			break;
		case Cloud_LeftUpImage:
			resId = mCloud_LeftUpImage;
			break;
		case Cloud_LeftDownImage:
			resId = mCloud_LeftDownImage;
			break;
		case Cloud_RightImage:
			resId = mCloud_RightImage;
			break;
		case Cloud_RightUpImage:
			resId = mCloud_RightUpImage;
			break;
		case Cloud_RightDownImage:
			resId = mCloud_RightDownImage;
			break;
		case Cloud_UpImage:
			resId = mCloud_UpImage;
			break;
		case Cloud_DownImage:
			resId = mCloud_DownImage;
			break;
		case Cloud_InImage:
			resId = mCloud_InImage;
			break;
		case Cloud_OutImage:
			resId = mCloud_OutImage;
			break;
		}
		return resId;
	}
	
	/**
	 * Clearing the ID makes getInteger return the given literal instead of a resource value.
	 */
	protected void setToolbarHeight(int height) {
		
		mIDToolbarHeight = 0;
		mToolbarHeight = height;
	}
	@Override
	public int getToolbarHeight() {
		return getInteger(mIDToolbarHeight, mToolbarHeight);
	}
	
	/**
	 * Dispatches to a helper that sets the background only for a nonzero ID; BarType_Text and any
	 * unlisted type leave the view untouched.
	 */
	public void setControlImage(ResourceType type, View view){
		
		switch(type) {
		case Reflash_Image:
			setReflashImage(view);
			break;
		case Open_Image:
			setOpenImage(view);
			break;
		case Replay_Image:
			setReplayImage(view);
			break;
		case Cloud_LeftImage:
			setLeftImage(view);
			break;
		case Cloud_OutImage:
			setOutImage(view);
			break;
		case Cloud_InImage:
			setInImage(view);
			break;
		case Cloud_LeftUpImage:
			setLeftUpImage(view);
			break;
		case Cloud_LeftDownImage:
			setLeftDownImage(view);
			break;
		case Cloud_RightImage:
			setRightImage(view);
			break;
		case Cloud_RightUpImage:
			setRightUpImage(view);
			break;
		case Cloud_RightDownImage:
			setRightDownImage(view);
			break;
		case Cloud_UpImage:
			setUpImage(view);
			break;
		case Cloud_DownImage:
			setDownImage(view);
			break;
			
		}
	}
	
	private int getInteger(int resID,int valu) {
		// Resolving the ID here, not at read time, means each getter call re-reads the resource.
		return resID != 0?mContext.getResources().getInteger(resID):valu;
	}
	
	private int getColor(int resID, int valu) {
		return resID != 0?mContext.getResources().getColor(resID):valu;
	}
	private float getTextSize(int resID, float valu) {
		// The resource's pixels are turned back into sp, the unit of the literal path and of
		// setTextSize.
		return resID != 0?mContext.getResources().getDimension(resID) / mContext.getResources().getDisplayMetrics().scaledDensity:valu;
	}
	/**
	 * mTextSize is passed as is, so a "12sp" literal yields 12 while a "12dp" literal yields its
	 * pixel count.
	 */
	public void setToolbarProperty(TextView view){
		
		view.setTextSize(getTextSize(mIDTextSize, mTextSize));
		view.setTextColor(getColor(mIDTextColor, mTextColor));
	}
	
	public void setSurfaceNormalBackground(View view) {
		
		mSurfaceColor.setNormalBackground(view);
	}
	public void setSurfaceFocusBackground(View view) {
		mSurfaceColor.setFocusBackground(view);
	}
	public void setToolbarFocusBackground(View view) {
		mToolbarColor.setFocusBackground(view);
	}
	public void setToolbarNormalBackground(View view) {
		mToolbarColor.setNormalBackground(view);
	}
	
	/**
	 * The play window uses only the normal state of its ControlColor.
	 */
	public void setPlayWinBackground(View view) {
		mPlayWinColor.setNormalBackground(view);
	}
	
	/**
	 * Each helper looks up its ID through getResourceID(ResourceType) and skips
	 * setBackgroundResource when it is 0, so the view keeps its current background.
	 */
	private void setReflashImage(View view) {
		if(getResourceID(ResourceType.Reflash_Image) != 0)
	        view.setBackgroundResource(getResourceID(ResourceType.Reflash_Image));
	}
	private void setReplayImage(View view) {
		if(getResourceID(ResourceType.Replay_Image) != 0)
	        view.setBackgroundResource(getResourceID(ResourceType.Replay_Image));
	}
	private void setOpenImage(View view) {
		if(getResourceID(ResourceType.Open_Image) != 0)
	        view.setBackgroundResource(getResourceID(ResourceType.Open_Image));
	}
	private void setInImage(View view) {
		if(getResourceID(ResourceType.Cloud_InImage) != 0)
	        view.setBackgroundResource(getResourceID(ResourceType.Cloud_InImage));
	}
	private void setOutImage(View view) {
		if(getResourceID(ResourceType.Cloud_OutImage) != 0)
	        view.setBackgroundResource(getResourceID(ResourceType.Cloud_OutImage));
	}
	private void setLeftImage(View view) {
		if(getResourceID(ResourceType.Cloud_LeftImage) != 0)
	        view.setBackgroundResource(getResourceID(ResourceType.Cloud_LeftImage));
	}
	private void setLeftUpImage(View view) {
		if(getResourceID(ResourceType.Cloud_LeftUpImage) != 0)
            view.setBackgroundResource(getResourceID(ResourceType.Cloud_LeftUpImage));
	}
	private void setLeftDownImage(View view) {
		if(getResourceID(ResourceType.Cloud_LeftDownImage) != 0)
            view.setBackgroundResource(getResourceID(ResourceType.Cloud_LeftDownImage));
	}
	private void setRightImage(View view) {
		if(getResourceID(ResourceType.Cloud_RightImage) != 0)
	        view.setBackgroundResource(getResourceID(ResourceType.Cloud_RightImage));
	}
	private void setRightUpImage(View view) {
		if(getResourceID(ResourceType.Cloud_RightUpImage) != 0)
            view.setBackgroundResource(getResourceID(ResourceType.Cloud_RightUpImage));
	}
	private void setRightDownImage(View view) {
		if(getResourceID(ResourceType.Cloud_RightDownImage) != 0)
            view.setBackgroundResource(getResourceID(ResourceType.Cloud_RightDownImage));
	}
	private void setUpImage(View view) {
		if(getResourceID(ResourceType.Cloud_UpImage) != 0)
            view.setBackgroundResource(getResourceID(ResourceType.Cloud_UpImage));
	}
	private void setDownImage(View view) {
	    if(getResourceID(ResourceType.Cloud_DownImage) != 0)
            view.setBackgroundResource(getResourceID(ResourceType.Cloud_DownImage));
	}
	
	/**
	 * "dip" and "dp" values convert to pixels, "sp" is stripped and the number kept, anything else
	 * is parsed as a plain float. The dip and dp parses have no catch, so "xdp" throws
	 * NumberFormatException out of the caller; bad unitless text returns defaultValu.
	 */
	protected float getFloatByString(String valu, float defaultValu) {
		if(valu != null) {
			// "dip" is tested before "dp" because "dip" contains neither "dp" as a substring, but
			// a value like "10dip" must not fall into the "dp" branch with "i" left over.
			if(valu.indexOf("dip") != -1) {
				valu = valu.replace("dip", "");
				defaultValu = dip2px(mContext, Float.valueOf(valu));
			}
			else
			if(valu.indexOf("dp") != -1) {
				valu = valu.replace("dp", "");
				defaultValu = dp2px(mContext, Float.valueOf(valu));
			}
			else{
			    String s;
			    if(valu.indexOf("sp") != -1)
			      s = valu.replace("sp", "");
			    else
			      s = valu;
				try{
				    defaultValu = Float.valueOf(s);
				}
				catch(NumberFormatException e){}			
			}
		}
		return defaultValu;
	}
	/**
	 * Unlike getFloatByString, the unitless path needs an integer and has no "sp" case: "12.5" and
	 * "12sp" keep defaultValu, while "12.5dp" converts.
	 */
	protected int getIntByString(String valu, int defaultValu) {
		
		if(valu != null) {
			// Same unit order as getFloatByString; a plain unparsable string returns defaultValu.
			if(valu.indexOf("dip") != -1) {
				valu = valu.replace("dip", "");
				defaultValu = dip2px(mContext, Float.valueOf(valu));
			}
			else
			if(valu.indexOf("dp") != -1) {
				valu = valu.replace("dp", "");
				defaultValu = dp2px(mContext, Float.valueOf(valu));
			}
			else{
				try{
				  defaultValu = Integer.valueOf(valu);
				}
				catch(NumberFormatException e){}
			}
		}
		return defaultValu;
	}
	
	/**
	 * Null text, or text rejected by ControlColor.isColorValue, keeps defaultColor.
	 */
	protected int getColorByString(String valu, int defaultColor) {

		if(valu != null && ControlColor.isColorValue(valu))
			defaultColor = ControlColor.getColorValue(valu);
		return defaultColor;
	}
	
	/**
	 * Scales by densityDpi/160 and truncates: 3dp at 240 dpi is 4.5, returned as 4.
	 */
	public int dp2px(Context context, float dp){
	     float scale = context.getResources().getDisplayMetrics().densityDpi;
	     float px = dp * (scale / DisplayMetrics.DENSITY_DEFAULT);//DensityDpi: 160  
	     return (int) px;
	  }
	
	/**
	 * Scales by density and rounds half up: 3dip at density 1.5 gives 4.5 + 0.5, returned as 5,
	 * one more than dp2px.
	 */
	public int dip2px(Context context, float dpValue){
    	float scale = context.getResources().getDisplayMetrics().density;
    	return (int)(dpValue * scale + 0.5f);
	}
	
	/**
	 * Inverse of dip2px with the same rounding: 45 px at density 3.0 gives 15.
	 */
	public int px2dip(Context context , float pxValue) {
    	float scale = context.getResources().getDisplayMetrics().density;
    	return (int)(pxValue / scale + 0.5f);
	}

	/**
	 * Set in tryReadToolbarTextProperty; stays false when attrs is null because that reader never
	 * runs.
	 */
	@Override
	public boolean isToolbarTextMarquee() {
		return isToolbarMarquee;
	}
}
