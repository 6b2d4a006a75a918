package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import kr.co.prilevio.kiwoomherosd.App;

// The signed-in user as the screens and the login steps read it.
public class UserInfo {
    public static final String LINK_FILE = "linkinfo.dat";

    public String userId = "";          // the ID the session logs in with
    public String loginId = "";         // the ID a linked app shares
    public String userName = "";
    public String userCode = "";
    public String userKey = "";
    public String openCode = "";
    public String savedUserId = "";
    public String primaryAccount = "";
    public String accountNumber = "";
    public String accountNo = "";
    public String authToken = "";
    public String password = "";
    public String inputPassword = "";   // the password typed in the login screen
    public char certType;
    public boolean saveUserId;
    public boolean saveIdFlag;
    public boolean siseFlag;
    public boolean virtualTradeFlag;
    public boolean keepSitemapOpen;
    public boolean hasNoAccount;
    public boolean useLinkAccount;
    public boolean kiwodeurimNoMember;

    /**
     * Sets both IDs. setLinkUserId changes only loginId, so calling this afterwards overwrites a
     * linked ID.
     */
    public void setLoginUserId(String id) {
        userId = id;
        loginId = id;
    }

    public void setLinkUserId(String id) { loginId = id; }

    public void setLoginPassword(String pw) { password = pw; }

    public String getPassword() { return password; }

    public String getInputPassword() { return inputPassword; }

    public void setAuthToken(String token) { authToken = token; }

    // The second account of the accounts the session holds, "" without one.
    public String secondaryAccount() {
        AccountManager accounts = App.getInstance().getAccountManager();
        // Fewer than two accounts, or no account manager at all, gives "".
        if (accounts == null || accounts.getAccountList().size() < 2)
            return "";
        return accounts.getAccountList().get(1).getAccountNumber();
    }

    public String getAppDataPath() { return App.getInstance().getFilesDir().getParent(); }

    public File getLinkFile() { return new File(getAppDataPath() + "/data", LINK_FILE); }

    // Records whether a linked app was started, and which, for the next start to read.
    public void setLinkFlag(boolean flag, String packageName) {
        File file = getLinkFile();
        // FileWriter does not create missing directories. The result of mkdirs is not checked, and
        // a failure shows up as the IOException below.
        file.getParentFile().mkdirs();
        try {
            // Rewrites the whole file: the flag on the first line, the package name on the second.
            FileWriter writer = new FileWriter(file);
            writer.write(flag + "\n" + packageName + "\n");
            writer.close();
        } catch (IOException e) {
            // The failure is only logged; the caller is not told.
            RemoteLogger.pushToRemote(false, "UserInfo", "setLinkFlag: " + e);
        }
    }

    // "true" or "false" as setLinkFlag wrote it; "" when nothing was written.
    public String readLinkFlag() throws IOException {
        File file = getLinkFile();
        if (!file.exists())
            return "";
        BufferedReader reader = new BufferedReader(new FileReader(file));
        try {
            // Reads only the first line, so the package name is not returned.
            String line = reader.readLine();
            return line == null ? "" : line;
        } finally {
            reader.close();
        }
    }
}
