package com.pelbedex.android.amlib;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * Helpers for the controller: an id for each controller, the size of the cache folders and the
 * CPU usage.
 */
class AMLibUtil {
	private static final long USAGE_SAMPLE_MS = 100;

	static String getUuid() {
		return UUID.randomUUID().toString();
	}

	/**
	 * Bytes of all files under dir; 0 for a missing folder.
	 */
	static long getFolderSize(File dir) {
		if (dir == null) {
			return 0;
		}
		File[] files = dir.listFiles();
		if (files == null) {
			// listFiles gives null for a plain file or an unreadable path; a plain file counts its
			// own length.
			return dir.isFile() ? dir.length() : 0;
		}
		long size = 0;
		for (File file : files) {
			size += file.isDirectory() ? getFolderSize(file) : file.length();
		}
		return size;
	}

	/**
	 * Share of CPU time (0 to 1) spent busy over a short sample of /proc/stat; 0 when it can't be
	 * read.
	 */
	static float readUsage() {
		try {
			long[] first = readCpuTimes();
			Thread.sleep(USAGE_SAMPLE_MS);
			long[] second = readCpuTimes();
			long total = second[0] - first[0];
			long idle = second[1] - first[1];
			// This is the busy share. For example, 100 total and 25 idle jiffies give 0.75; it is
			// 0 when no time passed.
			return total <= 0 ? 0 : (float) (total - idle) / total;
		} catch (Exception e) {
			return 0;
		}
	}

	/** Total and idle jiffies from the "cpu" line of /proc/stat. */
	private static long[] readCpuTimes() throws Exception {
		RandomAccessFile reader = new RandomAccessFile("/proc/stat", "r");
		try {
			// The first line is the aggregate "cpu" line, and fields[0] is its label.
			String[] fields = reader.readLine().trim().split("\\s+");
			long total = 0;
			for (int i = 1; i < fields.length; i++) {
				total += Long.parseLong(fields[i]);
			}
			// fields[4] is the idle column, after the user, nice and system columns.
			return new long[] { total, Long.parseLong(fields[4]) };
		} finally {
			reader.close();
		}
	}
}
