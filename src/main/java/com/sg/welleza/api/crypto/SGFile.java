/*
 * Routes file operations through one FileSPI chosen when the class loads. It first tries to load a
 * privileged implementation by class name and falls back to DefaultFileSPI2, which runs each
 * java.io.File operation inside AccessController.doPrivileged. Instance methods pass the stored
 * path to that shared SPI. The static helpers read a whole file into a byte array or write an
 * array out through NIO channels, opening the streams through the same SPI.
 */
package com.sg.welleza.api.crypto;

import com.stealien.const_;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.AccessControlException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

public class SGFile{
	public final static String separator;
	private static FileSPI spi;
	
	static {
		try {
			// Any failure is swallowed and leaves spi null, so the fallback below applies: a
			// missing class, no public no-argument constructor, or a class that is not a FileSPI.
			spi = (FileSPI)Class.forName("com.sg.welleza.api.crypto.impl.PrivilegedFileSPI").newInstance();
		} catch (Exception e) {
			// ignore
		}
		
		if(spi == null) {
			spi = new DefaultFileSPI2();
		}
		
		// The separator is read once from whichever SPI was chosen. An exception here would make
		// class initialization fail.
		separator = spi.getSeparator();
	}
	
	private String path;

	public SGFile(String path) {
		this.path = path;
	}
	
	public static byte[] readBytes(String fullPath) throws IOException {
		FileInputStream iStream = null;
		FileChannel mChannel = null;
		byte[] packet = null;
		
		try {
			iStream = new SGFile(fullPath).getInputStream();
			mChannel = iStream.getChannel();

			// The file size is read when the file is opened, and both the direct buffer and the
			// result array are sized to it.
			ByteBuffer onetimeBuffer = ByteBuffer.allocateDirect((int) mChannel.size());
			packet = new byte[(int) mChannel.size()];

			// One channel read fills the buffer. The flip below sets the limit to the bytes read
			// so that get copies them out. It is called through Buffer so the call binds to
			// Buffer.flip, which also exists on older runtimes.
			mChannel.read(onetimeBuffer);
			((Buffer) onetimeBuffer).flip();
			onetimeBuffer.get(packet);
		} finally {
			// The channel is closed before its stream. Close failures are caught so that they
			// cannot replace an exception thrown in the try block.
			if (mChannel != null) {
				try {
					mChannel.close();
				} catch (Exception e) {
					e.getStackTrace();
				}
			}
			
			if (iStream != null) {
				try {
					iStream.close();
				} catch (Exception e) {
					e.getStackTrace();
				}
			}
		}
		
		return packet;
	}
		
	/**
	 * The caller's buffer is reused as the chunk buffer. For example, a 2500-byte file read with a
	 * 1024-byte buffer takes reads of 1024, 1024 and 452 bytes, then gets -1, leaving offset at
	 * 2500.
	 */
	public static byte[] readBytes(String fullPath, ByteBuffer buffer) throws IOException {
		if(buffer == null) throw new IllegalArgumentException(const_.S4(10116));
		
		FileInputStream iStream = null;
		FileChannel mChannel = null;
		byte[] packet = null;
		int offset = 0;
		int byteSize = 0;
		
		
		try {
			iStream = new SGFile(fullPath).getInputStream();
			mChannel = iStream.getChannel();
			packet = new byte[(int) mChannel.size()];

			// clear before each read lets the chunk fill the whole buffer, and flip before get
			// exposes only the bytes just read. A read that returns 0 copies nothing.
			while (true) {
				((Buffer) buffer).clear();
				
				byteSize = mChannel.read(buffer);
				if (byteSize < 0)
					break;
				((Buffer) buffer).flip();
				buffer.get(packet,offset ,byteSize);
				offset += byteSize;
			}

		} finally {
			if (mChannel != null) {
				try {
					mChannel.close();
				} catch (Exception e) {
				}
			}
			
			if (iStream != null) {
				try {
					iStream.close();
				} catch (Exception e) {
				}
			}
		}

		return packet;
	}
	
	public static String readString(String fullPath) throws IOException {
		// The bytes are decoded with the platform default charset.
		return new String(readBytes(fullPath));
	}


	/**
	 * Bytes are staged through a 1024-byte direct buffer. For example, 2500 bytes cause writes of
	 * 1024 and 1024 inside the loop and a final write of 452 after it. An empty array still opens
	 * the stream and makes one empty write.
	 */
	public static void writeBytes(byte[] fileData, String fullPath) throws IOException {
		ByteBuffer buffer = ByteBuffer.allocateDirect(1024);
		FileOutputStream fos = null;
		FileChannel channel = null;
		
		try {
			fos = new SGFile(fullPath).getOutputStream();
			channel = fos.getChannel();
			for (int i = 0; i < fileData.length; i++) {
				// A full buffer is flushed only when another byte needs room, so the last chunk,
				// full or partial, is always written by the write after the loop.
				if (buffer.remaining() == 0) {
					((Buffer) buffer).flip();
					channel.write(buffer);
					((Buffer) buffer).clear();
				}
				
				buffer.put(fileData[i]);
			}
			((Buffer) buffer).flip();
			channel.write(buffer);
		} catch (FileNotFoundException e) {
			throw new IOException(e.getMessage());
		} finally {
			if (channel != null) {
				try {
					channel.close();			
				} catch (IOException e) {
					e.getStackTrace();				
				}
			}
			
			if (fos != null) {
				try {
					fos.close();			
				} catch (IOException e) {
					e.getStackTrace();				
				}
			}
		}
	}
	
	/**
	 * Each instance method passes the stored path to the shared SPI. With DefaultFileSPI2 a null
	 * path throws AccessControlException.
	 */
	public boolean delete() {
		return spi.delete(path);
	}

	public boolean exists() {
		return spi.exists(path);
	}

	public FileInputStream getInputStream() throws IOException {
		return spi.getInputStream(path);
	}
	
	public FileOutputStream getOutputStream() throws IOException {
		return spi.getOutputStream(path);
	}
	
	public boolean isDirectory() {
		return spi.isDirectory(path);
	}

	public boolean isFile() {
		return spi.isFile(path);
	}
	
	public long length() {
		return spi.length(path);
	}

	public boolean mkdir() {
		return spi.mkdir(path);
	}

	public boolean mkdirs() {
		return spi.mkdirs(path);
	}

	/**
	 * Each operation checks the path for null and then runs inside doPrivileged. The file
	 * permission check therefore stops at this class's protection domain instead of also covering
	 * the callers further up the stack. Results are boxed because raw PrivilegedAction returns
	 * Object.
	 */
	static class DefaultFileSPI2 implements FileSPI {
		/**
		 * A null path fails with AccessControlException, a SecurityException, before any
		 * privileged block runs.
		 */
		String checkNULL(String str) {
			if(str == null) {
				throw new AccessControlException(const_.S4(10115));
			}
			
			return str;
		}
		
		public String getSeparator() {
			return (String)AccessController.doPrivileged(new PrivilegedAction() {
				public Object run() {
					return File.separator;
				}
			});
		}
		
		public boolean delete(String fullPath) {
			// The checked path is copied to a final local so the anonymous action class can
			// capture it.
			final String checked = checkNULL(fullPath);
			
			return ((Boolean)AccessController.doPrivileged(
					new PrivilegedAction() {
						public Object run() {
							return new Boolean(new File(checked).delete());
						}
					}
			)).booleanValue();
		}

		public boolean exists(String fullPath) {
			final String checked = checkNULL(fullPath);
			
			return ((Boolean)AccessController.doPrivileged(
					new PrivilegedAction() {
						public Object run() {
							return new Boolean(new File(checked).exists());
						}
					}
			)).booleanValue();
		}

		public FileInputStream getInputStream(String fullPath) throws IOException {
			final String checked = checkNULL(fullPath);
			
			try {
				return (FileInputStream)AccessController.doPrivileged(
						new PrivilegedExceptionAction() {
							public Object run() throws FileNotFoundException {
								return new FileInputStream(checked);
							}
						}
				);
			} catch(PrivilegedActionException e) {
				// PrivilegedActionException carries only checked exceptions, and this action can
				// throw only FileNotFoundException, so the cast to IOException holds.
				throw (IOException)e.getException();
			}
		}

		public FileOutputStream getOutputStream(String fullPath) throws IOException {
			final String checked = checkNULL(fullPath);
			
			try {
				return (FileOutputStream)AccessController.doPrivileged(
						new PrivilegedExceptionAction () {
							public Object run() throws FileNotFoundException {
								return new FileOutputStream(checked);
							}
						}
				);
			} catch(PrivilegedActionException e) {
				// As on the input side, the privileged action throws only FileNotFoundException,
				// so this cast to IOException holds.
				throw (IOException)e.getException();
			}
		}

		public boolean isDirectory(String fullPath) {
			final String checked = checkNULL(fullPath);
			
			return ((Boolean)AccessController.doPrivileged(
					new PrivilegedAction() {
						public Object run() {
							return new Boolean(new File(checked).isDirectory());
						}
					}
			)).booleanValue();
		}

		public  boolean isFile(String fullPath) {
			final String checked = checkNULL(fullPath);
			
			return ((Boolean)AccessController.doPrivileged(
					new PrivilegedAction() {
						public Object run() {
							return new Boolean(new File(checked).isFile());
						}
					}
			)).booleanValue();
		}

		public long length(String fullPath) {
			final String checked = checkNULL(fullPath);
			
			return ((Long)AccessController.doPrivileged(
					new PrivilegedAction() {
						public Object run() {
							return new Long(new File(checked).length());
						}
					}
			)).longValue();
		}

		public  boolean mkdir(String fullPath) {
			final String checked = checkNULL(fullPath);

			return ((Boolean)AccessController.doPrivileged(
					new PrivilegedAction() {
						public Object run() {
							return new Boolean(new File(checked).mkdir());
						}
					}
			)).booleanValue();
		}

		public  boolean mkdirs(String fullPath) {
			final String checked = checkNULL(fullPath);
			
			return ((Boolean)AccessController.doPrivileged(
					new PrivilegedAction() {
						public Object run() {
							return new Boolean(new File(checked).mkdirs());
						}
					}
			)).booleanValue();
		}
	}
	
	/**
	 * Calls java.io directly, with no privileged blocks and no null check of its own. A null path
	 * reaches File or FileInputStream, which throw NullPointerException.
	 */
	public static class DefaultFileSPI implements FileSPI {
		public String getSeparator() {
			// A File is built from a fixed string and discarded before the separator is returned.
			getFile(const_.S4(10114));
			return File.separator;
		}
		
		public boolean delete(String fullPath) {
			return getFile(fullPath).delete();
		}

		public boolean exists(String fullPath) {
			return getFile(fullPath).exists();
		}

		public FileInputStream getInputStream(String fullPath) throws IOException {
			return new FileInputStream(fullPath);
		}
		
		public FileOutputStream getOutputStream(String fullPath) throws IOException {
			return new FileOutputStream(fullPath);
		}
		
		public boolean isDirectory(String fullPath) {
			return getFile(fullPath).isDirectory();
		}

		public boolean isFile(String fullPath) {
			return getFile(fullPath).isFile();
		}

		public long length(String fullPath) {
			return getFile(fullPath).length();
		}

		public boolean mkdir(String fullPath) {
			return getFile(fullPath).mkdir();
		}

		public boolean mkdirs(String fullPath) {
			return getFile(fullPath).mkdirs();
		}
		
		/**
		 * Every query creates a new File, so overriding this changes every File-based operation.
		 * The stream methods are not affected, because they open fullPath directly.
		 */
		public File getFile(String path) {
			return new File(path);
		}
	}
}
