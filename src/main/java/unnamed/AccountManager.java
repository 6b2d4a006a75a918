package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherosd.rentebex.storage.AccountInfo;
import raltavio.datamanager.MTSService;

// The accounts of the signed-in user, from the service's logon answer, and what they allow.
public class AccountManager {
    // One account in the service's list: the fields of AccountInfo's full constructor, in its order.
    public static final int ACCOUNT_FIELDS = 11;
    public static final String EXTRA_PASSWORD = "password";

    public MTSService service;
    public ArrayList<AccountInfo> accountList = new ArrayList<AccountInfo>();
    public int selectedIndex;

    public AccountManager(MTSService service) {
        this.service = service;
        loadAccounts(service.GetAccountInfo());
    }

    public void loadAccounts(String[] fields) {
        accountList.clear();
        selectedIndex = 0;
        if (fields == null)
            return;
        for (int i = 0; i + ACCOUNT_FIELDS <= fields.length; i += ACCOUNT_FIELDS) {
            accountList.add(new AccountInfo(fields[i], fields[i + 1], fields[i + 2], fields[i + 3], fields[i + 4],
                    fields[i + 5], fields[i + 6], fields[i + 7], fields[i + 8], fields[i + 9], fields[i + 10]));
        }
    }

    public ArrayList<AccountInfo> getAccountList() { return accountList; }

    // null when the user holds no account.
    public AccountInfo getSelectedAccount() {
        return accountList.isEmpty() ? null : accountList.get(selectedIndex);
    }

    // The account password screen's answer: the password typed for the selected account.
    public void handleActivityResult(int resultCode, Intent data) {
        AccountInfo account = getSelectedAccount();
        if (resultCode == Activity.RESULT_OK && data != null && account != null)
            account.password = TextCodec.encodeText(data.getStringExtra(EXTRA_PASSWORD));
    }

    public void clearSavedPassword() {
        for (AccountInfo account : accountList)
            account.password = null;
    }

    // The server refused an account password: it is asked again.
    public void onSystemError() { clearSavedPassword(); }

    // A menu is restricted when no account of the user allows it.
    public boolean isJoomoonRestricted() {
        for (AccountInfo a : accountList) if (a.checkJoomoonAccount()) return false;
        return true;
    }

    public boolean isIpchoolRestricted() {
        for (AccountInfo a : accountList) if (a.checkIcheAccount()) return false;
        return true;
    }

    public boolean isHwanjeonRestricted() {
        for (AccountInfo a : accountList) if (a.checkHwanjeonAccount()) return false;
        return true;
    }

    public boolean isYusangcheongyakRestricted() {
        for (AccountInfo a : accountList) if (a.checkYusangcheongyakAccount()) return false;
        return true;
    }

    public boolean isFinanceRestricted() {
        for (AccountInfo a : accountList) if (a.checkFinanceAccount()) return false;
        return true;
    }

    public boolean isNightFutureRestricted() {
        for (AccountInfo a : accountList) if (a.checkFutureAccount()) return false;
        return true;
    }

    public boolean isNightOptionRestricted() {
        for (AccountInfo a : accountList) if (a.checkNightOptionAccount()) return false;
        return true;
    }
}
