/*
 * Extracts every entry of a zip archive under a destination directory, creating directories for
 * directory entries and parent folders for file entries before writing. The String overload only
 * wraps the path in a File. The ZipFile and each entry's streams are closed by try-with-resources
 * even when an IOException stops the extraction partway.
 */
package com.pelrelio.lib.sdk.tool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks a zip archive into a directory, keeping its folders and replacing files of the same
 * name.
 */
public class ZIP {

    public static void unZipFiles(String zipPath, String descDir) throws IOException {
        unZipFiles(new File(zipPath), descDir);
    }

    public static void unZipFiles(File zipFile, String descDir) throws IOException {
        // One 8 KB buffer is reused for copying every entry.
        byte[] buf = new byte[8192];
        try (ZipFile zip = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(descDir, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // A file entry need not follow an entry for its folder, so the parent is created
                // here; FileOutputStream fails on a missing directory.
                out.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    int len;
                    while ((len = in.read(buf)) != -1) os.write(buf, 0, len);
                }
            }
        }
    }
}
