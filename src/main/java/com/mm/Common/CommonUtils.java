/*
 * Static helpers that load strings and bitmaps and look up XML attributes and R fields by name. A
 * bitmap requested by name is read from a directory on disk first and then from the APK assets.
 * When bUseImagePool is set, the result goes through the ImagePool cache. The on-disk directory is
 * computed once and cached in a static field, and ZipUtils extracts archives into that same
 * directory.
 */
package com.mm.Common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Locale;

public class CommonUtils {

	/**
	 * False by default; when true, loadBitmap(Context, String) returns cached bitmaps from
	 * ImagePool.
	 */
	static boolean bUseImagePool = false;
	
	static String strAsserPath = null;
	/**
	 * Builds the "assets/" sibling of the app's files directory, e.g. "/data/data/pkg/files"
	 * becomes "/data/data/pkg/assets/". The result is cached, so later calls ignore their context.
	 */
	protected static String getAssetFilePath(Context context)
	{			
		if( strAsserPath != null)
			return  strAsserPath;
		strAsserPath = context.getFilesDir().getAbsolutePath();
		int nLastChar = strAsserPath.lastIndexOf("/");
		strAsserPath = strAsserPath.substring(0, nLastChar + 1);
		strAsserPath += "assets/";
		return strAsserPath;
	}

	/**
	 * Returns the index of the first attribute whose name equals name exactly, or -1 if none
	 * matches.
	 */
	private static int getAttrPosByName(AttributeSet attrs, String name) {
		int nPos = -1;
		int nCount = attrs.getAttributeCount();
		for (int i = 0; i < nCount; i++) {
			String strItem = attrs.getAttributeName(i);
			if (name.equals(strItem)) {
				nPos = i;
				break;
			}
		}
		return nPos;
	}

	private static Bitmap loadBitmapInPathFile(String strAssetPath, String attValue) {
		String strFileName = strAssetPath + attValue;
		// decodeFile yields null for a missing or undecodable file, which makes the caller fall
		// back to the assets.
		Bitmap curBitmap = BitmapFactory.decodeFile(strFileName);
		return curBitmap;
	}

	private static Bitmap LoadBitmapInAssetsFile(Context context, String attValue) {
		InputStream io = null;
		try {
			// A failed open is logged and leaves io null, which makes the method return null.
			io = context.getAssets().open(attValue);
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (io == null)
			return null;
		Bitmap curBitmap = BitmapFactory.decodeStream(io);
		try {
			io.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return curBitmap;
	}

	protected static Bitmap tryLoadBitmap(Context context, String attValue) {
		String pathFile = getAssetFilePath(context);
		// A file in the on-disk assets directory takes precedence over a packaged asset with the
		// same relative name.
		Bitmap curBitmap = loadBitmapInPathFile(pathFile, attValue);
		if( curBitmap == null )
			curBitmap = LoadBitmapInAssetsFile(context, attValue);					
		return curBitmap;
	}

	public static String loadString(Context context, int  resourceID)
	{
		// Resource ID 0 yields an empty string instead of a lookup.
		if( context.getResources() == null)
		     return null;	
		if( resourceID == 0)
			return "";
		return context.getResources().getString(resourceID);
	}
	
	public static Bitmap loadBitmap(Context context, int  resourceID) {
		if( context == null )
			return null;	
		if( context.getResources() == null)
			return  null;
		if( resourceID == 0)
			return null;
		
		// The cast requires a BitmapDrawable; any other drawable type throws ClassCastException.
		BitmapDrawable drw = (BitmapDrawable) context.getResources().getDrawable(resourceID);
		if( drw != null)
			return drw.getBitmap();
		else
		   return null;
	}
	
	public static Bitmap loadBitmap(Context context, String attValue) {
		if( attValue == null )
			return null;
		if( bUseImagePool ) 	
		{
		   return ImagePool.getInstance().loadBitmap(context, attValue);
		}
		else
		{			
		  return tryLoadBitmap( context,   attValue);
		}
	}

	public static int getResourceID(String attValue, Context context)
	{
		int id = 0;
		if( attValue == null || context == null )
			return 0;
		// With a null default type, attValue must carry the type, as in "drawable/icon"; the
		// result is 0 when nothing matches.
		id = context.getResources().getIdentifier(attValue, null, context.getPackageName());
		return id;
	}
	
	public static String getAttrValue(AttributeSet attrs, String strAttrName) {
		String Value;
		int nPos = getAttrPosByName(attrs, strAttrName);
		if( nPos == -1 )
			return null;
		else 
		    Value = attrs.getAttributeValue(nPos);
		return Value;
	}
	
	public static String checkAtrriValueByPNG(String attValue)
	{
		if( attValue == null )
			return null;
		// The check is case-insensitive and matches anywhere in the string, so "icon" becomes
		// "icon.png" while "a.PNG" and "x.png.bak" are returned unchanged.
		int nPos = attValue.toLowerCase(Locale.US).indexOf(".png");
		if( nPos == -1 )
		{
			attValue += ".png";
		}
		return attValue;
	}
	
	public static int[] getResourseIdArrayByName(String packAgeName, String strClass, String strName)
	{
		int[] strArrID = null;
	        try {  
	        	// Lists the nested classes of <package>.R by reflection. A name such as
	        	// "pkg.R$array" splits on '$', so index 1 is the nested class name compared with
	        	// strClass.
	        	Class<?>[] clArray = Class.forName(packAgeName + ".R").getClasses();
	        	Class<?> desireClass = null;
	        	for(int i = 0; i < clArray.length; ++i)
	        	{
	        		String name = clArray[i].getName();
	        		String[] nameArry = name.split("\\$");
	        		if(nameArry[1].equals(strClass) )
	        		{
	        			desireClass = clArray[i];
	        			break;
	        		}
	        	}	        	
	        	if( desireClass != null )
	        	{
	             Field f = desireClass.getField(strName);   
	             // The field is static, so the object argument is ignored; the result stays null
	             // if the class or field is not found, and the exception is logged.
	             strArrID = (int[]) f.get(desireClass);           
	        	}
	        } catch (ClassNotFoundException e) {   
	            e.printStackTrace();   
	        } catch (IllegalArgumentException e) {   
	            e.printStackTrace();   
	        } catch (SecurityException e) {   
	            e.printStackTrace();   
	        } catch (IllegalAccessException e) {   
	            e.printStackTrace();   
	        } catch (NoSuchFieldException e) {   
	            e.printStackTrace();   
	        } 
	        return  strArrID;
	}
	
	public static int getResourseIdByName(String packAgeName, String strClass, String strName)
	{
		 int strArrID = 0;
	        try {  
	        	Class<?>[] clArray = Class.forName(packAgeName + ".R").getClasses();
	        	Class<?> desireClass = null;
	        	for(int i = 0; i < clArray.length; ++i)
	        	{
	        		String name = clArray[i].getName();
	        		String[] nameArry = name.split("\\$");
	        		if(nameArry[1].equals(strClass) )
	        		{
	        			desireClass = clArray[i];
	        			break;
	        		}
	        	}	        	
	        	if( desireClass != null )
	        	{
	             Field f = desireClass.getField(strName);   
	             // Reads a static int field the same way; the result stays 0 on any caught
	             // failure.
	             strArrID =  f.getInt(desireClass);           
	        	}
	        } catch (ClassNotFoundException e) {   
	            e.printStackTrace();   
	        } catch (IllegalArgumentException e) {   
	            e.printStackTrace();   
	        } catch (SecurityException e) {   
	            e.printStackTrace();   
	        } catch (IllegalAccessException e) {   
	            e.printStackTrace();   
	        } catch (NoSuchFieldException e) {   
	            e.printStackTrace();   
	        } 
	        return  strArrID;
	}	
}
