package com.sg.welleza.api.crypto;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File access behind SGFile.
 */
public interface FileSPI {

	/**
	 * Every operation takes the full path of the file or directory it acts on.
	 */
	boolean delete(String fullPath);

	boolean exists(String fullPath);

	FileInputStream getInputStream(String fullPath) throws IOException;

	FileOutputStream getOutputStream(String fullPath) throws IOException;

	/**
	 * This is the separator used between names in those full paths.
	 */
	String getSeparator();

	boolean isDirectory(String fullPath);

	boolean isFile(String fullPath);

	long length(String fullPath);

	boolean mkdir(String fullPath);

	boolean mkdirs(String fullPath);
}
