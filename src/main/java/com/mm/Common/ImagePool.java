/*
 * Process-wide singleton cache of bitmaps keyed by their name string, filled through
 * CommonUtils.tryLoadBitmap; clearImagePool drops every entry.
 */
package com.mm.Common;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;

public class ImagePool {
    
    static ImagePool g_ImagePool = new ImagePool();
    
	HashMap<String, Bitmap> m_map = new HashMap<String, Bitmap>();

	public static ImagePool getInstance()
    {
			return g_ImagePool;
	}
	
	public void clearImagePool()
	{
		m_map.clear();
	}
	
	public Bitmap loadBitmap(Context context, String attValue)
	{
		Bitmap		 bmp = null;
		if( attValue == null )
			bmp = null;
		else if( m_map.containsKey(attValue) )
		{
			bmp = m_map.get(attValue);
		}
		else
		{
			bmp =  CommonUtils.tryLoadBitmap(context, attValue);
			// Failed loads are not stored, so the same name is tried again on the next call.
			if( bmp != null)
				m_map.put(attValue, bmp);
		}
		return  bmp;
	}
}
