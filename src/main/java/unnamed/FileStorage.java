package unnamed;

import android.content.Context;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

// Calls on framework objects go through reflection with encoded method names.
public class FileStorage {

    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;

    public Context mContext;
    public int mMode;

    public FileStorage(Context context) {
        this.mContext = context;
        mMode = MODE_SECOND;
    }

    public void saveFile(String iFolderName, String iFileName, String iFullString) {
        try {
            String tag = StringCipher.decode(716475965, new byte[]{}, 898611160, -1139724460);
            StringBuilder contentMessage = new StringBuilder();
            String contentPrefix = StringCipher.decode(629793430, 429486118, 1680443734, new byte[]{});
            contentMessage = (StringBuilder) contentMessage.getClass()
                    .getMethod(StringCipher.decode(1490778342, -639034785, new byte[]{}, 19011791,
                            -1598694992), String.class).invoke(contentMessage, contentPrefix);
            contentMessage = (StringBuilder) contentMessage.getClass()
                    .getMethod(StringCipher.decode(1490778342, -639034785, new byte[]{}, 19011791,
                            -1598694992), String.class).invoke(contentMessage, iFullString);
            String contentSuffix = StringCipher.decode(-316441383, 466846099, new byte[]{}, -211121858, -1312025670);
            contentMessage = (StringBuilder) contentMessage.getClass()
                    .getMethod(StringCipher.decode(1490778342, -639034785, new byte[]{}, 19011791,
                            -1598694992), String.class).invoke(contentMessage, contentSuffix);
            RemoteLogger.pushToRemote(true, tag,
                    (String) contentMessage.getClass()
                            .getMethod(StringCipher.decode(1662639409, new byte[]{}, 1674673746))
                            .invoke(contentMessage));

            String basePath = getContextDirPath();
            File fileDirectory = new File(basePath, iFolderName);
            if (!(Boolean) fileDirectory.getClass()
                    .getMethod(StringCipher.decode(-160825139, new byte[]{},
                            1537971045, -2046293298)).invoke(fileDirectory)) {
                ((Boolean) fileDirectory.getClass()
                        .getMethod(StringCipher.decode(906365285, new byte[]{}, -408894000, 751358422))
                        .invoke(fileDirectory)).booleanValue();
            }

            StringBuilder pathBuilder = new StringBuilder();
            String directoryPath = (String) fileDirectory.getClass()
                    .getMethod(StringCipher.decode(-552507199, -1235664150,
                            new byte[]{})).invoke(fileDirectory);
            pathBuilder = (StringBuilder) pathBuilder.getClass()
                    .getMethod(StringCipher.decode(1490778342, -639034785, new byte[]{}, 19011791,
                            -1598694992), String.class).invoke(pathBuilder, directoryPath);
            String separator = StringCipher.decode(700915762, -902793087, new byte[]{});
            pathBuilder = (StringBuilder) pathBuilder.getClass()
                    .getMethod(StringCipher.decode(1490778342, -639034785, new byte[]{}, 19011791,
                            -1598694992), String.class).invoke(pathBuilder, separator);
            pathBuilder = (StringBuilder) pathBuilder.getClass()
                    .getMethod(StringCipher.decode(1490778342, -639034785, new byte[]{}, 19011791,
                            -1598694992), String.class).invoke(pathBuilder, iFileName);
            String filePath = (String) pathBuilder.getClass()
                    .getMethod(StringCipher.decode(1662639409, new byte[]{}, 1674673746))
                    .invoke(pathBuilder);
            File file = new File(filePath);

            String pathTag = StringCipher.decode(716475965, new byte[]{}, 898611160, -1139724460);
            StringBuilder pathMessage = new StringBuilder();
            String pathPrefix = StringCipher.decode(new byte[]{}, 836397056, -648758770, 290852409, 2057042872);
            pathMessage = (StringBuilder) pathMessage.getClass()
                    .getMethod(StringCipher.decode(1490778342, -639034785, new byte[]{}, 19011791,
                            -1598694992), String.class).invoke(pathMessage, pathPrefix);
            String loggedDirectoryPath = (String) fileDirectory.getClass()
                    .getMethod(StringCipher.decode(-552507199, -1235664150,
                            new byte[]{})).invoke(fileDirectory);
            pathMessage = (StringBuilder) pathMessage.getClass()
                    .getMethod(StringCipher.decode(1490778342, -639034785, new byte[]{}, 19011791,
                            -1598694992), String.class).invoke(pathMessage, loggedDirectoryPath);
            String loggedSeparator = StringCipher.decode(700915762, -902793087, new byte[]{});
            pathMessage = (StringBuilder) pathMessage.getClass()
                    .getMethod(StringCipher.decode(1490778342, -639034785, new byte[]{}, 19011791,
                            -1598694992), String.class).invoke(pathMessage, loggedSeparator);
            pathMessage = (StringBuilder) pathMessage.getClass()
                    .getMethod(StringCipher.decode(1490778342, -639034785, new byte[]{}, 19011791,
                            -1598694992), String.class).invoke(pathMessage, iFileName);
            RemoteLogger.pushToRemote(true, pathTag,
                    (String) pathMessage.getClass()
                            .getMethod(StringCipher.decode(1662639409, new byte[]{}, 1674673746))
                            .invoke(pathMessage));

            try {
                FileOutputStream fos = new FileOutputStream(file);
                byte[] data = iFullString.getBytes();
                fos.write(data);
                fos.close();
            } catch (IOException e) {
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DataInputStream openFile(String iFolderName, String iFileName) {
        try {
            String basePath = getContextDirPath();
            File fileDirectory = new File(basePath, iFolderName);
            if (!(Boolean) fileDirectory.getClass()
                    .getMethod(StringCipher.decode(-160825139, new byte[]{},
                            1537971045, -2046293298)).invoke(fileDirectory)) {
                ((Boolean) fileDirectory.getClass()
                        .getMethod(StringCipher.decode(906365285, new byte[]{}, -408894000, 751358422))
                        .invoke(fileDirectory)).booleanValue();
            }

            StringBuilder pathBuilder = new StringBuilder();
            String directoryPath = (String) fileDirectory.getClass()
                    .getMethod(StringCipher.decode(-552507199, -1235664150,
                            new byte[]{})).invoke(fileDirectory);
            pathBuilder = (StringBuilder) pathBuilder.getClass()
                    .getMethod(StringCipher.decode(1490778342, -639034785, new byte[]{}, 19011791,
                            -1598694992), String.class).invoke(pathBuilder, directoryPath);
            String separator = StringCipher.decode(700915762, -902793087, new byte[]{});
            pathBuilder = (StringBuilder) pathBuilder.getClass()
                    .getMethod(StringCipher.decode(1490778342, -639034785, new byte[]{}, 19011791,
                            -1598694992), String.class).invoke(pathBuilder, separator);
            pathBuilder = (StringBuilder) pathBuilder.getClass()
                    .getMethod(StringCipher.decode(1490778342, -639034785, new byte[]{}, 19011791,
                            -1598694992), String.class).invoke(pathBuilder, iFileName);
            String filePath = (String) pathBuilder.getClass()
                    .getMethod(StringCipher.decode(1662639409, new byte[]{}, 1674673746))
                    .invoke(pathBuilder);
            File file = new File(filePath);

            String tag = StringCipher.decode(716475965, new byte[]{}, 898611160, -1139724460);
            StringBuilder pathMessage = new StringBuilder();
            String pathPrefix = StringCipher.decode(375322540, -597303693, new byte[]{});
            pathMessage = (StringBuilder) pathMessage.getClass()
                    .getMethod(StringCipher.decode(1490778342, -639034785, new byte[]{}, 19011791,
                            -1598694992), String.class).invoke(pathMessage, pathPrefix);
            String loggedDirectoryPath = (String) fileDirectory.getClass()
                    .getMethod(StringCipher.decode(-552507199, -1235664150,
                            new byte[]{})).invoke(fileDirectory);
            pathMessage = (StringBuilder) pathMessage.getClass()
                    .getMethod(StringCipher.decode(1490778342, -639034785, new byte[]{}, 19011791,
                            -1598694992), String.class).invoke(pathMessage, loggedDirectoryPath);
            String loggedSeparator = StringCipher.decode(700915762, -902793087, new byte[]{});
            pathMessage = (StringBuilder) pathMessage.getClass()
                    .getMethod(StringCipher.decode(1490778342, -639034785, new byte[]{}, 19011791,
                            -1598694992), String.class).invoke(pathMessage, loggedSeparator);
            pathMessage = (StringBuilder) pathMessage.getClass()
                    .getMethod(StringCipher.decode(1490778342, -639034785, new byte[]{}, 19011791,
                            -1598694992), String.class).invoke(pathMessage, iFileName);
            RemoteLogger.pushToRemote(true, tag,
                    (String) pathMessage.getClass()
                            .getMethod(StringCipher.decode(1662639409, new byte[]{}, 1674673746))
                            .invoke(pathMessage));

            DataInputStream dis = null;

            try {
                FileInputStream fis = new FileInputStream(file);
                dis = new DataInputStream(fis);
            } catch (FileNotFoundException e) {
            }

            return dis;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public boolean fileExists(String strFileName) { return checkFile(strFileName); }

    public boolean checkFile(String strFileName) {
        try {
            FileStorage fileStorage = new FileStorage(mContext);
            String storageDir = StringCipher.decode(-1201538244, 931912475, new byte[]{});

            fileStorage.prepareFolder(storageDir);

            StringBuilder pathBuilder = new StringBuilder();
            String basePath = fileStorage.getContextDirPath();
            pathBuilder = (StringBuilder) pathBuilder.getClass()
                    .getMethod(StringCipher.decode(1490778342, -639034785, new byte[]{}, 19011791,
                            -1598694992), String.class).invoke(pathBuilder, basePath);
            String subPath = StringCipher.decode(-1899164841, 1902752910, new byte[]{}, 1941796865);
            pathBuilder = (StringBuilder) pathBuilder.getClass()
                    .getMethod(StringCipher.decode(1490778342, -639034785, new byte[]{}, 19011791,
                            -1598694992), String.class).invoke(pathBuilder, subPath);
            String directoryPath = (String) pathBuilder.getClass()
                    .getMethod(StringCipher.decode(1662639409, new byte[]{}, 1674673746))
                    .invoke(pathBuilder);
            File file = new File(directoryPath, strFileName);

            return (Boolean) file.getClass()
                    .getMethod(StringCipher.decode(2073911434, -2060378856, new byte[]{})).invoke(file);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public void prepareFolder(String iFolderName) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        File f = new File(getContextDirPath(), iFolderName);
        if (!(Boolean) f.getClass()
                .getMethod(StringCipher.decode(-160825139, new byte[]{},
                        1537971045, -2046293298)).invoke(f)) {
            ((Boolean) f.getClass()
                    .getMethod(StringCipher.decode(906365285, new byte[]{}, -408894000, 751358422))
                    .invoke(f)).booleanValue();
        }
    }

    public String getContextDirPath() throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        File directory = (File) mContext.getClass()
                .getMethod(StringCipher.decode(new byte[]{}, 1791107729,
                        733375428, -1436369987)).invoke(mContext);
        return (String) directory.getClass()
                .getMethod(StringCipher.decode(-552507199, -1235664150,
                        new byte[]{})).invoke(directory);
    }

    public boolean isEnabled(){
        return false;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
