package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StreamCorruptedException;

import kr.co.prilevio.kiwoomherosd.App;

public class LinkManager {
    public static final String DEFAULT_TOKEN = StringDecoder.decodeBytes6(-279851239, 71866834, new byte[]{}, 359598704);
    public String logPath;
    public String pin;
    public String token;
    public char delimiter;
    public boolean flag;
    public String baseDir;
    public String linkPath;
    public String label;
    public PreferenceStore prefs;
    public String userId;
    public String password;
    public boolean loggingEnabled;
    public boolean autoLogin;
    public boolean autoSave;
    public boolean notifyEnabled;
    public boolean initialized;

    public LinkManager() {
        this.prefs = App.getInstance().getContext().getViewSharedPreference().getViewSharedPreference(StringDecoder.decodeBytes2(1466642157, new byte[]{}, 1199201517));
        this.userId = TextCodec.decodeText(prefs.getStringOrDefault(StringDecoder.decodeBytes8(new byte[]{}, -51878198, 207444349, -1816879916, -1061558799), StringDecoder.decodeBytes2(-1679824517, new byte[]{}, -2013431399)));
        this.password = StringDecoder.decodeBytes2(-1679824517, new byte[]{}, -2013431399);
        this.loggingEnabled = false;
        this.autoLogin = prefs.getBooleanOrDefault(StringDecoder.decodeBytes10(1787218999, 837819000, new byte[]{}, 1988049294, -1223938374), true);
        this.autoSave = prefs.getBooleanOrDefault(StringDecoder.decodeBytes1(new byte[]{}, -624515546, -652305125), true);
        this.notifyEnabled = prefs.getBooleanOrDefault(StringDecoder.decodeBytes12(651179626, -201237442, -1663606063, -54486749, new byte[]{}), false);
        this.initialized = false;
    }

    public void setPassword(String newPassword) {
        if (newPassword == null) {
            this.password = StringDecoder.decodeBytes2(-1679824517, new byte[]{}, -2013431399);
        } else {
            this.password = TextCodec.encodeText(newPassword);
        }
    }

    public void setUserId(String newUserId) {
        this.userId = newUserId;
        this.prefs.putString(StringDecoder.decodeBytes8(new byte[]{}, -51878198, 207444349, -1816879916, -1061558799), TextCodec.encodeText(newUserId));
        this.prefs.commit();
    }

    public String getPassword() {
        return TextCodec.decodeText(this.password);
    }

    public void setPin(String newPin) {
        if (newPin == null) {
            this.pin = StringDecoder.decodeBytes2(-1679824517, new byte[]{}, -2013431399);
        } else {
            this.pin = TextCodec.encodeText(newPin);
        }
    }

    public String getPin() {
        return TextCodec.decodeText(this.pin);
    }

    public void initPaths() {
        try {
            StringDecoder.decodeBytes2(-1679824517, new byte[0], -2013431399);
            String current = (String) Class.forName(StringDecoder.decodeBytes12(921949347, 2002024638, 546360700, 1245467047, new byte[]{}))
                    .getMethod(StringDecoder.decodeBytes4(new byte[]{}, -1765183742, -484000717, -1548696690)).invoke(null);
            String expected = StringDecoder.decodeBytes3(2119696290, 927621069, new byte[]{});
            Object dir;
            if ((Boolean) current.getClass().getMethod(StringDecoder.decodeBytes4(new byte[]{}, 2132558064, 983941019, 1458232945), Object.class).invoke(current, expected)) {
                if (Build.VERSION.SDK_INT >= 30) {
                    File externalFilesDir = App.getInstance().getContext().getExternalFilesDir(null);
                    dir = externalFilesDir.getClass().getMethod(StringDecoder.decodeBytes12(140328354, 670256442, 2081209258, -109756778, new byte[]{})).invoke(externalFilesDir);
                } else {
                    File storageDir = (File) Class.forName(StringDecoder.decodeBytes12(921949347, 2002024638, 546360700, 1245467047, new byte[]{}))
                            .getMethod(StringDecoder.decodeBytes5(-1236824150, new byte[]{}, 918741611, -600143446)).invoke(null);
                    dir = storageDir.getClass().getMethod(StringDecoder.decodeBytes7(911662030, 572509011, 2015021717, new byte[]{})).invoke(storageDir);
                }
            } else {
                File filesDir = App.getInstance().getContext().getFilesDir();
                dir = filesDir.getClass().getMethod(StringDecoder.decodeBytes12(140328354, 670256442, 2081209258, -109756778, new byte[]{})).invoke(filesDir);
            }
            String dirPath = (String) dir;
            File location = new File(dirPath, StringDecoder.decodeBytes2(469176913, new byte[]{}, -1793309902));
            if (!(Boolean) location.getClass().getMethod(StringDecoder.decodeBytes1(new byte[]{}, -1286170631, -160494854)).invoke(location)) {
                ((Boolean) location.getClass().getMethod(StringDecoder.decodeBytes3(1627259193, -2066214246, new byte[]{})).invoke(location)).booleanValue();
            }
            String locationPath = (String) location.getClass().getMethod(StringDecoder.decodeBytes7(911662030, 572509011, 2015021717, new byte[]{})).invoke(location);
            File dirFile = new File(locationPath, StringDecoder.decodeBytes7(1037902044, 763645962, 1073966892, new byte[]{}));
            if (!(Boolean) dirFile.getClass().getMethod(StringDecoder.decodeBytes1(new byte[]{}, -1286170631, -160494854)).invoke(dirFile)) {
                ((Boolean) dirFile.getClass().getMethod(StringDecoder.decodeBytes3(1627259193, -2066214246, new byte[]{})).invoke(dirFile)).booleanValue();
            }
            String dirResult = (String) dirFile.getClass().getMethod(StringDecoder.decodeBytes7(911662030, 572509011, 2015021717, new byte[]{})).invoke(dirFile);
            this.baseDir = dirResult;
            String separator = File.separator;
            if (!(Boolean) dirResult.getClass().getMethod(StringDecoder.decodeBytes3(1009750875, -502235254, new byte[]{}), String.class).invoke(dirResult, separator)) {
                StringBuilder builder = new StringBuilder();
                String currentBase = this.baseDir;
                StringBuilder firstStep = (StringBuilder) builder.getClass().getMethod(StringDecoder.decodeBytes9(1297922894, new byte[]{}, 696933633, -594765856, -720225943), String.class).invoke(builder, currentBase);
                StringBuilder secondStep = (StringBuilder) firstStep.getClass().getMethod(StringDecoder.decodeBytes9(1297922894, new byte[]{}, 696933633, -594765856, -720225943), String.class).invoke(firstStep, separator);
                this.baseDir = (String) secondStep.getClass().getMethod(StringDecoder.decodeBytes12(140328354, 670256442, 2081209258, -109756778, new byte[]{})).invoke(secondStep);
            }
            StringBuilder builder = new StringBuilder();
            String currentBase = this.baseDir;
            StringBuilder finalStep = (StringBuilder) builder.getClass().getMethod(StringDecoder.decodeBytes9(1297922894, new byte[]{}, 696933633, -594765856, -720225943), String.class).invoke(builder, currentBase);
            String logFileName = StringDecoder.decodeBytes10(2056917516, 94306053, new byte[]{}, -1102849152, -1124232500);
            StringBuilder finalObj = (StringBuilder) finalStep.getClass().getMethod(StringDecoder.decodeBytes9(1297922894, new byte[]{}, 696933633, -594765856, -720225943), String.class).invoke(finalStep, logFileName);
            this.logPath = (String) finalObj.getClass().getMethod(StringDecoder.decodeBytes12(140328354, 670256442, 2081209258, -109756778, new byte[]{})).invoke(finalObj);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public String getBaseDir() {
        return this.baseDir;
    }

    public void writeLinkFile(String link) {
        try {
            File file = new File(this.linkPath);
            StringBuilder builder = new StringBuilder();
            String prefix = StringDecoder.decodeBytes12(-1717617038, -1985986203, -1582935924, 482322989, new byte[]{});
            StringBuilder builderWithPrefix = (StringBuilder) builder.getClass().getMethod(StringDecoder.decodeBytes9(1297922894, new byte[]{}, 696933633, -594765856, -720225943), String.class).invoke(builder, prefix);
            StringBuilder builderWithContent = (StringBuilder) builderWithPrefix.getClass().getMethod(StringDecoder.decodeBytes9(1297922894, new byte[]{}, 696933633, -594765856, -720225943), String.class).invoke(builderWithPrefix, link);
            String result = (String) builderWithContent.getClass().getMethod(StringDecoder.decodeBytes12(140328354, 670256442, 2081209258, -109756778, new byte[]{})).invoke(builderWithContent);
            try {
                BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file));
                bufferedWriter.write(result);
                bufferedWriter.newLine();
                bufferedWriter.close();
            } catch (IOException e) {
                e.getClass().getMethod(StringDecoder.decodeBytes10(-1062713261, -1398477776, new byte[]{}, -1471194697, 174327451)).invoke(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void shareLink(boolean linkEnabled, String packageName) {
        try {
            if (Build.VERSION.SDK_INT > 29) {
                String empty = StringDecoder.decodeBytes2(-1679824517, new byte[0], -2013431399);
                if (!(Boolean) packageName.getClass().getMethod(StringDecoder.decodeBytes4(new byte[]{}, 2132558064, 983941019, 1458232945), Object.class).invoke(packageName, empty)) {
                    StringDecoder.decodeBytes2(-1679824517, new byte[0], -2013431399);
                    String specialPackage = StringDecoder.decodeBytes2(1749388346, new byte[]{}, -1206467886);
                    Object uriResult;
                    if ((Boolean) packageName.getClass().getMethod(StringDecoder.decodeBytes4(new byte[]{}, 2132558064, 983941019, 1458232945), Object.class).invoke(packageName, specialPackage)) {
                        StringBuilder builder = new StringBuilder();
                        String uriPrefix = StringDecoder.decodeBytes1(new byte[]{}, -595857222, -1789686657);
                        StringBuilder withPrefix = (StringBuilder) builder.getClass().getMethod(StringDecoder.decodeBytes9(1297922894, new byte[]{}, 696933633, -594765856, -720225943), String.class).invoke(builder, uriPrefix);
                        StringBuilder withPackage = (StringBuilder) withPrefix.getClass().getMethod(StringDecoder.decodeBytes9(1297922894, new byte[]{}, 696933633, -594765856, -720225943), String.class).invoke(withPrefix, packageName);
                        String uriSuffix = StringDecoder.decodeBytes3(-1367738392, 475238032, new byte[]{});
                        StringBuilder withSuffix = (StringBuilder) withPackage.getClass().getMethod(StringDecoder.decodeBytes9(1297922894, new byte[]{}, 696933633, -594765856, -720225943), String.class).invoke(withPackage, uriSuffix);
                        uriResult = withSuffix.getClass().getMethod(StringDecoder.decodeBytes12(140328354, 670256442, 2081209258, -109756778, new byte[]{})).invoke(withSuffix);
                    } else {
                        StringBuilder builder = new StringBuilder();
                        String uriPrefix = StringDecoder.decodeBytes1(new byte[]{}, -595857222, -1789686657);
                        StringBuilder withPrefix = (StringBuilder) builder.getClass().getMethod(StringDecoder.decodeBytes9(1297922894, new byte[]{}, 696933633, -594765856, -720225943), String.class).invoke(builder, uriPrefix);
                        StringBuilder withPackage = (StringBuilder) withPrefix.getClass().getMethod(StringDecoder.decodeBytes9(1297922894, new byte[]{}, 696933633, -594765856, -720225943), String.class).invoke(withPrefix, packageName);
                        String uriSuffix = StringDecoder.decodeBytes4(new byte[]{}, -510974382, 478923420, 2139634098);
                        StringBuilder withSuffix = (StringBuilder) withPackage.getClass().getMethod(StringDecoder.decodeBytes9(1297922894, new byte[]{}, 696933633, -594765856, -720225943), String.class).invoke(withPackage, uriSuffix);
                        uriResult = withSuffix.getClass().getMethod(StringDecoder.decodeBytes12(140328354, 670256442, 2081209258, -109756778, new byte[]{})).invoke(withSuffix);
                    }
                    String authority = (String) uriResult;
                    PackageManager packageManager = App.getInstance().getContext().getPackageManager();
                    if ((Intent) packageManager.getClass().getMethod(StringDecoder.decodeBytes11(113282923, 1812971805, -314346536, new byte[]{}, 1777459669), String.class).invoke(packageManager, packageName) != null) {
                        Uri uri = (Uri) Class.forName(StringDecoder.decodeBytes1(new byte[]{}, 947189293, 382492569)).getMethod(StringDecoder.decodeBytes10(1316420606, 288746161, new byte[]{}, -838383602, 26009276), String.class).invoke(null, authority);
                        try {
                            byte[] byteArray = App.getInstance().getContext().getContentResolver()
                                    .call(uri, StringDecoder.decodeBytes10(-1505428317, -1552712010, new byte[]{}, -2136825258, -1651962760), null, null)
                                    .getByteArray(StringDecoder.decodeBytes7(-1198607463, 1738138855, 1396816086, new byte[]{}));
                            String tag;
                            StringBuilder message;
                            if (new String(byteArray).equals(StringDecoder.decodeBytes6(2018716591, 767588252, new byte[]{}, 988498701))) {
                                Log.d(StringDecoder.decodeBytes9(-2097645183, new byte[]{}, -1618831257, 1912061432, 128647941),
                                        StringDecoder.decodeBytes1(new byte[]{}, -1655312107, 646457206) + packageName + StringDecoder.decodeBytes12(1555408886, 560788383, 523141158, -1181646666, new byte[]{}));
                                StringDecoder.decodeBytes2(-1679824517, new byte[0], -2013431399);
                                String writeStr;
                                if (linkEnabled) {
                                    writeStr = StringDecoder.decodeBytes6(441657279, 429761393, new byte[]{}, 830541196);
                                } else {
                                    writeStr = StringDecoder.decodeBytes1(new byte[]{}, 294141382, 1091226572);
                                }
                                writeLinkFile(writeStr);
                                Bundle bundle = new Bundle();
                                bundle.putByteArray(StringDecoder.decodeBytes4(new byte[]{}, -898325325, -1875314004, 796135230), writeStr.getBytes());
                                try {
                                    App.getInstance().getContext().getContentResolver()
                                            .call(uri, StringDecoder.decodeBytes4(new byte[]{}, 1017512433, 1318211944, -298606560), null, bundle);
                                    Log.d(StringDecoder.decodeBytes9(-2097645183, new byte[]{}, -1618831257, 1912061432, 128647941),
                                            StringDecoder.decodeBytes1(new byte[]{}, -1655312107, 646457206) + packageName + StringDecoder.decodeBytes10(2142640383, -1793311358, new byte[]{}, -494938589, -1331109270));
                                    return;
                                } catch (Exception e) {
                                    tag = StringDecoder.decodeBytes9(-2097645183, new byte[]{}, -1618831257, 1912061432, 128647941);
                                    message = new StringBuilder();
                                    message.append(StringDecoder.decodeBytes1(new byte[]{}, -1655312107, 646457206));
                                    message.append(packageName);
                                    message.append(StringDecoder.decodeBytes9(-934333723, new byte[]{}, 1844724631, -579982227, -1963243058));
                                }
                            } else {
                                tag = StringDecoder.decodeBytes9(-2097645183, new byte[]{}, -1618831257, 1912061432, 128647941);
                                message = new StringBuilder();
                                message.append(StringDecoder.decodeBytes1(new byte[]{}, -1655312107, 646457206));
                                message.append(packageName);
                                message.append(StringDecoder.decodeBytes5(-1170187542, new byte[]{}, 268883866, -426789684));
                            }
                            Log.d(tag, message.toString());
                        } catch (Exception e) {
                            String tag = StringDecoder.decodeBytes9(-2097645183, new byte[]{}, -1618831257, 1912061432, 128647941);
                            StringBuilder builder = new StringBuilder();
                            String messagePrefix = StringDecoder.decodeBytes1(new byte[]{}, -1655312107, 646457206);
                            StringBuilder withPrefix = (StringBuilder) builder.getClass().getMethod(StringDecoder.decodeBytes9(1297922894, new byte[]{}, 696933633, -594765856, -720225943), String.class).invoke(builder, messagePrefix);
                            StringBuilder sbWithContent = (StringBuilder) withPrefix.getClass().getMethod(StringDecoder.decodeBytes9(1297922894, new byte[]{}, 696933633, -594765856, -720225943), String.class).invoke(withPrefix, packageName);
                            String messageSuffix = StringDecoder.decodeBytes5(-1170187542, new byte[]{}, 268883866, -426789684);
                            StringBuilder sbFinal = (StringBuilder) sbWithContent.getClass().getMethod(StringDecoder.decodeBytes9(1297922894, new byte[]{}, 696933633, -594765856, -720225943), String.class).invoke(sbWithContent, messageSuffix);
                            String logMsg = (String) sbFinal.getClass().getMethod(StringDecoder.decodeBytes12(140328354, 670256442, 2081209258, -109756778, new byte[]{})).invoke(sbFinal);
                            ((Integer) Class.forName(StringDecoder.decodeBytes1(new byte[]{}, -572757906, -461213880))
                                    .getMethod(StringDecoder.decodeBytes3(204631905, 2121131102, new byte[]{}), String.class, String.class).invoke(null, tag, logMsg)).intValue();
                        }
                    }
                }
            } else {
                File file = new File(this.linkPath);
                StringBuilder builder = new StringBuilder();
                String prefix = StringDecoder.decodeBytes12(-1717617038, -1985986203, -1582935924, 482322989, new byte[]{});
                StringBuilder builderWithPrefix = (StringBuilder) builder.getClass().getMethod(StringDecoder.decodeBytes9(1297922894, new byte[]{}, 696933633, -594765856, -720225943), String.class).invoke(builder, prefix);
                StringBuilder builderWithFlag = (StringBuilder) builderWithPrefix.getClass().getMethod(StringDecoder.decodeBytes9(1297922894, new byte[]{}, 696933633, -594765856, -720225943), boolean.class).invoke(builderWithPrefix, linkEnabled);
                String content = (String) builderWithFlag.getClass().getMethod(StringDecoder.decodeBytes12(140328354, 670256442, 2081209258, -109756778, new byte[]{})).invoke(builderWithFlag);
                try {
                    BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file));
                    bufferedWriter.write(content);
                    bufferedWriter.newLine();
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.getClass().getMethod(StringDecoder.decodeBytes10(-1062713261, -1398477776, new byte[]{}, -1471194697, 174327451)).invoke(e);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public String loadLink() throws StreamCorruptedException, IOException {
        try {
            initPaths();
            StringBuilder builder = new StringBuilder();
            String baseDir = getBaseDir();
            StringBuilder sbWithBase = (StringBuilder) builder.getClass().getMethod(StringDecoder.decodeBytes9(1297922894, new byte[]{}, 696933633, -594765856, -720225943), String.class).invoke(builder, baseDir);
            String linkFileName = StringDecoder.decodeBytes8(new byte[]{}, -1991103586, -108136174, -930062046, -350362275);
            StringBuilder sbWithPath = (StringBuilder) sbWithBase.getClass().getMethod(StringDecoder.decodeBytes9(1297922894, new byte[]{}, 696933633, -594765856, -720225943), String.class).invoke(sbWithBase, linkFileName);
            this.linkPath = (String) sbWithPath.getClass().getMethod(StringDecoder.decodeBytes12(140328354, 670256442, 2081209258, -109756778, new byte[]{})).invoke(sbWithPath);
            String value = StringDecoder.decodeBytes2(-1679824517, new byte[0], -2013431399);
            try {
                FileReader fr = new FileReader(this.linkPath);
                BufferedReader br = new BufferedReader(fr);
                String line = br.readLine();
                if (line != null) {
                    value = line.substring(5);
                } else {
                    StringDecoder.decodeBytes2(-1679824517, new byte[0], -2013431399);
                }
                br.close();
                fr.close();
                return value;
            } catch (FileNotFoundException e) {
                return StringDecoder.decodeBytes1(new byte[]{}, 294141382, 1091226572);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
