/*
 * Extracts zip archives, opened from the APK assets or taken from any stream, into the assets
 * directory given by CommonUtils.getAssetFilePath, which the constructor creates. unZip walks the
 * entries in order. It skips any entry that would resolve outside the target and any file already
 * present with the same size. Every other file is copied in 1 KB chunks. Any exception ends the
 * walk and returns false, and files already written are kept.
 */
package com.mm.Common;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

	Context mContext;
	/**
	 * Ends with "/", so entry names are appended directly to build output paths.
	 */
	String strLocation;
	public ZipUtils(Context context)
	{
		 mContext = context;
		 strLocation = CommonUtils.getAssetFilePath(context);
		 dirChecker("");		
	}
	public boolean unzipByAsset(String zipFile)
	{
		InputStream ins = null;
		try {
			ins = mContext.getAssets().open(zipFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if( ins == null )
			return false;
		return unZip(ins);
	}
	
	 public boolean unZip(InputStream fin) 
	 {  
		        try {  
		           ZipInputStream zin = new ZipInputStream(fin);  
		            ZipEntry ze = null;  
		            // The trailing separator keeps a sibling such as ".../assets2/x" from passing
		            // the prefix test.
		            String strBase = new File(strLocation).getCanonicalPath() + File.separator;
		            while ((ze = zin.getNextEntry()) != null) {  
		                Log.v("ZipUtils", "Unzipping=>" + strLocation + ze.getName());   		                
		                // skip entries that would land outside the target directory
		                if (!new File(strLocation + ze.getName()).getCanonicalPath().startsWith(strBase)) {
		                	continue;
		                }
		                if (ze.isDirectory()) {  
		                    dirChecker(ze.getName());  
		                } else {  
		                	// In a streamed archive this can be -1 when the size is not known up
		                	// front; it then never equals the file length and the file is written
		                	// again.
		                	long nSize = ze.getSize();
		                	File outPutFile = new File(strLocation + ze.getName());
		                	// a file of the same size is assumed to be already unpacked
			                if( outPutFile.exists() &&  nSize == outPutFile.length() )
			                {
			                	Log.v("ZipUtils", "Unzipping exist=>" + strLocation + ze.getName());
			                	continue;
			                }			                
		                    // Parent directories are created here because a file entry may come
		                    // before its directory entry, or the archive may have no directory
		                    // entries at all.
		                    outPutFile.getParentFile().mkdirs();
		                    FileOutputStream fout = new FileOutputStream(  
		                    		strLocation + ze.getName());  
		  
		                    byte[] buffer = new byte[1024];  
		                    int len;  
		                    
		                    // read returns -1 at the end of the current entry, not at the end of
		                    // the archive.
		                    while ((len = (zin.read(buffer))) > 0) {  
		                        fout.write(buffer, 0, len);  
		                    }  
		                   
		                    zin.closeEntry();  
		                    fout.close();  
		                }  
		            }  
		           // Closing the zip stream also closes the stream it wraps.
		           zin.close();  
		           return true;
		        } catch (Exception e) {  
		            Log.e("ZipUtils", "unzip", e);  
		            return false;
		        }  
		  
		    }
	 
	 
	  private void dirChecker(String dir) {  
		        File f = new File(strLocation + dir);  
		        if (!f.isDirectory()) {  
		            f.mkdirs();  
		        }  
		    } 
	  
	  
}
