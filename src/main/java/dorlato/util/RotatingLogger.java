/*
 * Appends lines to a file through an auto-flushing PrintWriter and, when a size limit is set,
 * rotates the file into numbered backups before a write. open must be called first to set the
 * path, limits and writer. log then asks needsRotation and calls rotate once the file has grown
 * past the limit, then writes the line.
 */
package dorlato.util;

import com.stealien.const_;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RotatingLogger {

    private String filePath;
    private long maxFileSize;
    private int maxBackups;
    private PrintWriter writer;

    private static SimpleDateFormat TIMESTAMP_FORMAT = new SimpleDateFormat( const_.S2(3909));

    public static String timestamp() {
        return TIMESTAMP_FORMAT.format( new Date());
    }

    public static void runSelfTest( String[] args) {
        try {
            RotatingLogger logger = new RotatingLogger();
            logger.open("/user/extended/work/test/logger.log", 4, 1000);
            for( int i=0; i<30; i++) {
                logger.log( i + ": Log Test Log Test Log Test Log Test Log Test");
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets no size limit, so needsRotation always returns true and the file never rotates. If the
     * file cannot be opened, lines go to standard error instead.
     */
    public void open( String path) {
        filePath = path;
        maxFileSize = 0;
        try {
            writer = new PrintWriter( new FileWriter( filePath, true), true);
        } catch (IOException ioex) {
            System.err.println( const_.S2( 3910) + filePath);
            writer = new PrintWriter(System.err);
        }
    }

    public void open( String path, int backups, int size) {
        filePath = path;
        maxBackups = backups;
        maxFileSize = size;
        try {
            writer = new PrintWriter( new FileWriter( filePath, true), true);
        } catch (IOException ioex) {
            System.err.println( const_.S2(3911) + filePath);
            writer = new PrintWriter(System.err);
        }
    }

    public void writeLine( String line) {
        writer.println(line);
    }

    /**
     * Returns true while writing can go on without rotating: either no limit is set, or the file
     * length is at most maxFileSize. A missing file has length 0.
     */
    boolean needsRotation() throws IOException {
        File checkFile = new File( filePath);
        // no size limit configured
        if (maxFileSize == 0) {
            return true;
        }
        return (checkFile.length() <= maxFileSize);
    }

    /**
     * Close the file and manage the rotation.
     */
    public void rotate() throws IOException {

        writer.close();
        File delFile;

        // With 4 backups: path3 is deleted, then path2 is renamed to path3, path1 to path2 and
        // path0 to path1. The pass with i at 0 renames path-1 to path0. The results of renameTo
        // are ignored.
        int i = maxBackups - 1;

        delFile = new File(filePath + i);
        if( delFile.exists()) {
            delFile.delete();
        }
        File fileOld = null;
        while (i >= 0) {
            File fileNew = new File(filePath + (i-1));
            fileOld = new File(filePath + i);
            fileNew.renameTo(fileOld);
            --i;
        }

        // re-label the traveling file
        new File(filePath).renameTo(fileOld);

        // The live file has just been moved away, so opening in append mode starts a new empty
        // file.
        writer = new PrintWriter( new FileWriter(filePath, true), true);

    }

    public void log( String message) {
        try {
            if( !needsRotation()) {
                rotate();
            }
            writeLine( message);
        } catch (Exception ex) {
            writeLine( message);
        }
    }

}
