/*
 * Holds the normal and focus backgrounds for a View; each one is either a drawable resource id or
 * a plain color. setColor resolves each name first as a resource in the context's package, then as
 * a "#" color string, and otherwise uses the default. setNormalBackground and setFocusBackground
 * then apply the id if it is nonzero, or else the color.
 */
package com.mm.uc;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class ControlColor
{
	int mNormal_Color, mFocus_Color;

	int mNormal_ID, mFocus_ID;
	
	public void setNormalBackground(View view)
	{
		if(mNormal_ID != 0)
		{
			view.setBackgroundResource(mNormal_ID);
		}
		else
		{
			view.setBackgroundColor(mNormal_Color);
		}
	}

	public void setFocusBackground(View view)
	{
		if(mFocus_ID != 0)
		{
			view.setBackgroundResource(mFocus_ID);
		}
		else
		{
			view.setBackgroundColor(mFocus_Color);
		}
	}

	//#ffffffff
	public static boolean isColorValue(String valu)
	{
		// Checks only the leading '#' and a length over 6, so "#ff0000" passes. Color.parseColor
		// can still throw IllegalArgumentException on content it cannot parse.
		if(valu != null && valu.length() > 6 && valu.charAt(0) == '#')
		{
			return true;
		}
		
		return false;
	}
	
	/* PUBLIC: getResourceID will return 0 if there is no such resource in context */
	public int getResourceID(String name, Context context) 
	{
		if(name != null && context != null) {
			// With a null type, getIdentifier needs the type inside the name, such as
			// "drawable/x", and it returns 0 when there is no match.
			int nID = context.getResources().getIdentifier(name, null, context.getPackageName());
			return nID;
		}
		return 0;
	}

	public static int getColorValue(String valu)
	{
		return Color.parseColor(valu);
	}

	public void setColor(Context context, String nameNormal, String nameFocus, int nDefault)
	{

		mFocus_ID = getResourceID(nameFocus, context);
		// When the name resolves to a resource, the color falls back to nDefault; this does no
		// harm, because a nonzero id takes precedence when the background is applied.
		if(mFocus_ID == 0 && isColorValue(nameFocus))
		{
			mFocus_Color = getColorValue(nameFocus);
		}
		else
		{
			mFocus_Color = nDefault;
		}

		mNormal_ID = getResourceID(nameNormal, context);
		if(mNormal_ID == 0 && isColorValue(nameNormal))
		{
			mNormal_Color = getColorValue(nameNormal);
		}
		else
		{
			mNormal_Color = nDefault;
		}

	}
	
}
