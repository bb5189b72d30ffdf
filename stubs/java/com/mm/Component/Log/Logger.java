package com.mm.Component.Log;

import java.io.File;

/**
 * Stand-in for the video SDK's vendor log component: remembers the log file and makes its folder;
 * the SDK's Java code writes no log lines through it.
 */
public class Logger {
	private static String logFile;

	public static void setLogFile(String path, int maxSize, int n) {
		logFile = path;
		File dir = new File(path).getParentFile();
		if (dir != null) {
			dir.mkdirs();
		}
	}
}
