package com.ellazo.kezc.sign.common.util;

import com.stealien.const_;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 파일 관련 유틸
 *
 */
public class FileUtil {

    /**
     * 파일 생성
     *
     * @param fileName 파일명
     * @return 생성 성공 여부
     */
    public static boolean createFile(String fileName) {
        File file = new File(fileName);
        boolean result = false;
        try {
            result = file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 폴더내 파일 삭제
     *
     * @param path 폴더
     * @return 성공, 실패
     */
    public static boolean deleteDirectory(File path) {
        if (path == null) {
            return false;
        }
        if (path.isDirectory()) {
            File[] fileList = path.listFiles();
            if (fileList != null) {
                for (File file : fileList) {
                    // Each delete result is ignored, so true means only "was a directory or not",
                    // not that deletion worked.
                    file.delete();
                }
            }
        }
        return true;
    }

    /**
     * 폴더내 파일 삭제
     *
     * @param path 폴더명
     * @return 성공, 실패
     */
    public static boolean deleteDirectory(String path) {
        File file = new File(path);
        if (file.exists()) {
            return deleteDirectory(file);
        }
        return false;
    }

    /**
     * 파일 삭제
     *
     * @param fileName 삭제할 파일명
     * @return 성공, 실패
     */
    public static boolean deleteFile(String fileName) {
        boolean result = false;

        try {
            File file = new File(fileName);
            if (file.exists()) {
                result = file.delete();
            }

        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * File객체로 byte[]얻기
     *
     * @param file 읽을 파일
     * @return 파일 내용
     * @throws IOException 읽기 실패 시
     */
    public static byte[] getByteArrayFormFile(File file) throws IOException {
        int len = (int) file.length();
        byte[] sendBuf = new byte[len];

        // The streams are never closed, so each call holds a file handle until garbage collection.
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
        DataInputStream inData = new DataInputStream(bis);

        inData.readFully(sendBuf, 0, len);

        return sendBuf;
    }

    /**
     * 파일 이름으로 byte[]얻기
     *
     * @param fileName 읽을 파일명
     * @return 파일 내용
     * @throws IOException 읽기 실패 시
     */
    public static byte[] getByteArrayFormFile(String fileName) throws IOException {
        return getByteArrayFormFile(new File(fileName));
    }

    /**
     * 파일 확장자 명 얻기
     *
     * @param file 대상 파일
     * @return 확장자, 없으면 빈 문자열
     */
    public static String getFileExtension(File file) {
        String ext = "";
        String fileName = file.getName();
        // A dot at position 0 (hidden file like ".x") gives no extension; "a.tar.gz" gives "gz".
        if (fileName.lastIndexOf(const_.S2(5467)) != -1 && fileName.lastIndexOf(const_.S2(5467)) != 0) {
            ext = fileName.substring(fileName.lastIndexOf(const_.S2(5467)) + 1);
        } else {
            ext = "";
        }
        return ext;
    }

    /**
     * 파일 존재 유무
     *
     * @return 존재유무
     */
    public static boolean isFileExist(String fileName) {
        File file = new File(fileName);

        return file.exists();
    }

    /**
     * 폴더 생성
     *
     * @param parent 상위 폴더
     * @param name 생성할 폴더명
     * @return 디렉토리 객체
     */
    public static File makeDirectory(File parent, String name) {
        File newFile = new File(parent.getAbsolutePath(), name);
        if (!newFile.exists()) {
            if (!newFile.mkdir()) {
                return null;
            }
        }
        return newFile;
    }

    /**
     * 폴더 생성
     *
     * @param path 상위 폴더 경로
     * @param name 생성할 폴더명
     * @return 디렉토리 객체
     */
    public static File makeDirectory(String path, String name) {
        return makeDirectory(new File(path), name);
    }

    /**
     * 폴더 및 하위파일 삭제
     *
     * @param path 삭제할 폴더 경로
     */
    public static void removeDir(String path) {
        File dirEntry = new File(path);
        for (File file : dirEntry.listFiles()) { // 파일 목록 얻기
            if (file.isDirectory()) {
                removeDir(file.getAbsolutePath());
            } else {
                file.delete();
            }
        }
        dirEntry.delete();
    }

}
