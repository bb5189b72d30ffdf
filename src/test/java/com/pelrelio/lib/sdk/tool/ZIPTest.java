/*
 * Builds a zip with a root file, a file under an explicit js/ directory entry and an empty css/
 * entry. It unpacks the zip with ZIP.unZipFiles into a folder that does not exist yet, then checks
 * the file contents and that the empty folder was made.
 */
package com.pelrelio.lib.sdk.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZIPTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void unpacksFilesAndFoldersIntoTheDirectory() throws Exception {
		File zip = tmp.newFile("WebApp.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			out.putNextEntry(new ZipEntry("index.html"));
			out.write("<html>首页</html>".getBytes(StandardCharsets.UTF_8));
			out.putNextEntry(new ZipEntry("js/"));
			out.putNextEntry(new ZipEntry("js/app.js"));
			out.write("var a = 1;".getBytes(StandardCharsets.UTF_8));
			// css/ holds no file, so only the directory entry itself can make the css folder.
			out.putNextEntry(new ZipEntry("css/"));
		}
		File dest = new File(tmp.getRoot(), "H5");

		ZIP.unZipFiles(zip.getPath(), dest.getPath());

		assertEquals("<html>首页</html>", new String(Files.readAllBytes(new File(dest, "index.html").toPath()), StandardCharsets.UTF_8));
		assertEquals("var a = 1;", new String(Files.readAllBytes(new File(dest, "js/app.js").toPath()), StandardCharsets.UTF_8));
		assertTrue(new File(dest, "css").isDirectory());
	}
}
