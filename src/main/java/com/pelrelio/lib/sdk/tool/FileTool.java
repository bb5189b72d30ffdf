/*
 * Static file helpers built on java.io and BitmapFactory. getTempFile writes upload copies into
 * PathUtil.CACHETEMP, and deleteTemp empties that same folder of files.
 */
package com.pelrelio.lib.sdk.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pelrelio.lib.sdk.utils.PathUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers: assets to storage, folder counts and sizes, and compressed temp copies of photos
 * for upload.
 */
public class FileTool {
    /**
     * Upper limit, in pixels, for the longer side of an upload copy.
     */
    private static final int UPLOAD_SIZE = 1280;

    public static boolean copyAssentsToSdcard(Context context, String assetName, String destDir) {
        File dir = new File(destDir);
        // The result of mkdirs is not checked. A folder that cannot be made shows up as an
        // IOException when opening the output, and the method returns false.
        dir.mkdirs();
        byte[] buf = new byte[8192];
        // The copy takes the asset's name inside destDir and overwrites any file already there.
        // Both streams close whether the copy succeeds or fails.
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(new File(dir, assetName))) {
            int len;
            while ((len = in.read(buf)) != -1) out.write(buf, 0, len);
            return true;
        } catch (IOException e) {
            MLog.e("FileTool", "copy " + assetName + ": " + e);
            return false;
        }
    }

    /**
     * Counts the files and folders below the folder, at every depth.
     */
    public static int getFolderNum(File folder) {
        int num = 0;
        // listFiles returns null for a non-folder or an unreadable one, which counts as 0.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File f : files) {
                // Each entry counts 1, plus everything below it. For example, a file and a
                // subfolder holding two files give 1 + (1 + 2) = 4.
                num += 1 + (f.isDirectory() ? getFolderNum(f) : 0);
            }
        }
        return num;
    }

    public static long getFileFolderSize(String path) {
        File file = new File(path);
        // A plain file gives its length. A missing path also lands here, and File.length gives 0
        // for it.
        if (!file.isDirectory()) return file.length();
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            // Only file lengths are summed. Folder entries themselves add nothing.
            for (File f : files) size += getFileFolderSize(f.getPath());
        }
        return size;
    }

    /**
     * A JPEG copy of the photo in the temp folder, its longer side at most UPLOAD_SIZE; the photo
     * itself when it cannot be decoded.
     */
    public static File getTempFile(String photoPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass reads the bounds only and allocates no pixels. If decoding fails, the
        // bounds stay non-positive, the loop is skipped and the second decode returns null.
        BitmapFactory.decodeFile(photoPath, options);
        options.inSampleSize = 1;
        // Doubles the sample size until the longer side fits. For example, 4000x3000 goes 4000 >
        // 1280 to 2, 2000 > 1280 to 4, and 1000 stops the loop, giving roughly 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > UPLOAD_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(photoPath, options);
        if (bitmap == null) return new File(photoPath);
        File dir = new File(PathUtil.CACHETEMP);
        dir.mkdirs();
        // A millisecond prefix keeps copies of the same photo apart across calls.
        File temp = new File(dir, System.currentTimeMillis() + "_" + new File(photoPath).getName());
        try (OutputStream out = new FileOutputStream(temp)) {
            // JPEG at quality 80, whatever the source format was.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return temp;
        } catch (IOException e) {
            return new File(photoPath);
        } finally {
            // The bitmap is recycled on both the success and the failure path. The returned file
            // does not depend on it.
            bitmap.recycle();
        }
    }

    public static void deleteTemp() {
        File[] files = new File(PathUtil.CACHETEMP).listFiles();
        if (files != null) {
            // Only top-level files are removed. File.delete fails on a folder that still has
            // contents.
            for (File f : files) f.delete();
        }
    }
}
