/*
 * Represents one securities account and derives its kind from two strings: account, whose
 * characters at 10 and 11 are a product code, and info, whose Y/N flags split combined accounts
 * into subtypes. getAccountType maps these to one of the ID constants. Each check method and the
 * display label call it again rather than keeping a result. The password field holds only what
 * TextCodec.encodeText returned, and getPassword passes it through TextCodec.decodeText.
 * checkJoomoonAccount also depends on the package name of the running app, read through App.
 */
package kr.co.prilevio.kiwoomherosd.rentebex.storage;

import kr.co.prilevio.kiwoomherosd.App;

import unnamed.TextCodec;

public class AccountInfo {
    /**
     * These IDs are the values getAccountType returns. Values 0 to 18 come from a two-character
     * product code, 19 to 28 from the Y/N flags in info when the code is 10 or 30, and -1 when
     * nothing matches.
     */
    public static final int ID_ACCOUNT_TRUST = 0;           //위탁
    public static final int ID_ACCOUNT_TRUST_GONGDONG = 1;
    public static final int ID_ACCOUNT_SOOIK = 2;           //수익증권
    public static final int ID_ACCOUNT_STOCKINVESTSINTAK = 3;   //장기증권투자신탁
    public static final int ID_ACCOUNT_HOUSEINVESTSINTAK = 4;   //장기주택투자신탁
    public static final int ID_ACCOUNT_YEGEUM = 5;        //증금청약예금
    public static final int ID_ACCOUNT_SUNMOOL = 6;         //선물옵션
    public static final int ID_ACCOUNT_KOSDAQ_SUNMOOL = 7;  // 코스닥선물
    public static final int ID_ACCOUNT_FOREIGNSTOCK = 8;    // 해외증권
    public static final int ID_ACCOUNT_FOREIGNFUND = 9;     // 해외펀드
    public static final int ID_ACCOUNT_NORMALSAVING = 10;       // 일반증권저축
    public static final int ID_ACCOUNT_WORKERSTOCKSAVING = 11;      // 근로자증권저축
    public static final int ID_ACCOUNT_WORKERLONGSTOCKSAVING = 12;  // 근로자장기증권저축
    public static final int ID_ACCOUNT_WORKERJUSIKSAVING = 13;      // 근로자주식저축
    public static final int ID_ACCOUNT_LONGSTOCKSAVING = 14;        // 장기증권저축
    public static final int ID_ACCOUNT_NOTAXWORKERJUSIKSAVING = 15;     // 비과세근로자주식저축
    public static final int ID_ACCOUNT_FXMARGIN = 16;  //FX마진
    public static final int ID_ACCOUNT_FOREIGNSUNMOOL = 17;  // 해외선물
    public static final int ID_ACCOUNT_NIGHTOPTION = 18;  // 야간옵션
    public static final int ID_TOTAL_ACCOUNT_TRUST = 19;
    public static final int ID_TOTAL_ACCOUNT_SOOIK = 20;
    public static final int ID_TOTAL_ACCOUNT_FOREIGNSTOCK = 21;
    public static final int ID_TOTAL_ACCOUNT_SUNMOOL = 22;
    public static final int ID_TOTAL_ACCOUNT_FOREIGNSUNMOOL = 23;
    public static final int ID_TOTAL_ACCOUNT_TRUST_SOOIK = 24;
    public static final int ID_TOTAL_ACCOUNT_TRUST_FOREIGNSTOCK = 25;
    public static final int ID_TOTAL_ACCOUNT_SOOIK_FOREIGNSTOCK = 26;
    public static final int ID_TOTAL_ACCOUNT_TRUST_SOOIK_FOREIGNSTOCK = 27;   // 통합계좌
    public static final int ID_TOTAL_ACCOUNT_SUNMOOL_FOREIGNSUNMOOL = 28;     // 선물통합
    public static final int ID_ACCOUNT_UNKNOWN = -1;    //알수 없는 계좌

    /**
     * Must hold at least 12 characters. Positions 0 to 7 are the account number, 8 and 9 the
     * sequence, and 10 and 11 the product code. A shorter value makes every getter below throw
     * StringIndexOutOfBoundsException.
     */
    public String account;
    /**
     * Read by getAccountType (flags at 0 to 2 for code 10, at 3 and 4 for code 30) and by
     * checkLabAccount (character 2).
     */
    public String info;
    /**
     * ufgb, rmsf, livf, wrpf and psav are stored here but never read by this class.
     */
    public String ufgb;
    public String rmsf;
    public String livf;
    public String wrpf;
    /**
     * Only the value "Y" matters, in getAccountNumberWithType. It stays null when the short
     * constructor is used.
     */
    public String onln;
    public String password;
    public String createDate;
    public String name;

    public String psav;

    /**
     * Stores the arguments without checking their lengths, so a malformed account or info shows up
     * later as an exception in the getters, not here.
     */
    public AccountInfo(String _accountInfo, String _accountDetailInfo, String _ufgb, String _rmsf, String _livf, String _wrpf, String _onln, String _pswd, String _createDate, String _name, String _psav) {
        account = _accountInfo;
        info = _accountDetailInfo;
        ufgb = _ufgb;
        rmsf = _rmsf;
        livf = _livf;
        wrpf = _wrpf;
        onln = _onln;
        password = TextCodec.encodeText(_pswd);
        createDate = _createDate;
        name = _name;
        psav = _psav;
    }

    /**
     * Leaves ufgb, rmsf, livf, wrpf, onln and psav null. Only the password is transformed.
     */
    public AccountInfo(String _account, String _info, String _pwd, String _createDate, String _name) {
        account = _account;
        info = _info;
        password = TextCodec.encodeText(_pwd);
        createDate = _createDate;
        name = _name;
    }

    public String getAccountNumber() {
        // For example, account "123456780011" gives "12345678".
        return account.substring(0, 8);
    }

    public String getAccountFullNumber() {
        // Joins the number to the product code and drops the sequence. For example, "123456780011"
        // gives "1234567811".
        return account.substring(0, 8) + account.substring(10, 12);
    }


    public String getAccountName() {
        return name;
    }

    public String getAccountSeqNumber() {
        // For example, "123456780011" gives "00". getAccountNumberWithType compares this value
        // with "10".
        return account.substring(8, 10);
    }

    public String getAccountGoods() {
        return account.substring(10, 12);
    }

    /**
     * First checks the two combined codes against the flags in info. Anything not resolved there
     * goes through the plain code chain. The same account always maps to the same ID, because
     * nothing here changes state.
     */
    public int getAccountType() {
        String strAccountType = account.substring(10, 12);
        if (strAccountType.equals("10")) // 통합계좌이면
        {
            // Requires info to have at least 3 characters. Each of the three flags must be exactly
            // "Y" or "N" to match a branch.
            String strAccountTypeOpt = info.substring(0, 3);
            String[] strAccountTypeOptArr =
                    {
                            strAccountTypeOpt.substring(0, 1),
                            strAccountTypeOpt.substring(1, 2),
                            strAccountTypeOpt.substring(2, 3)
                    };
            // For example, flags "YNY" return TRUST_FOREIGNSTOCK (25). Flags "NNN", or any
            // character other than Y or N, match no branch and fall through.
            if (strAccountTypeOptArr[0].equals("Y") && strAccountTypeOptArr[1].equals("Y") && strAccountTypeOptArr[2].equals("Y"))
            {
                return ID_TOTAL_ACCOUNT_TRUST_SOOIK_FOREIGNSTOCK;
            } else if (strAccountTypeOptArr[0].equals("Y") && strAccountTypeOptArr[1].equals("N") && strAccountTypeOptArr[2].equals("N"))
            {
                return ID_TOTAL_ACCOUNT_TRUST;
            } else if (strAccountTypeOptArr[0].equals("N") && strAccountTypeOptArr[1].equals("Y") && strAccountTypeOptArr[2].equals("N"))
            {
                return ID_TOTAL_ACCOUNT_SOOIK;
            } else if (strAccountTypeOptArr[0].equals("N") && strAccountTypeOptArr[1].equals("N") && strAccountTypeOptArr[2].equals("Y"))
            {
                return ID_TOTAL_ACCOUNT_FOREIGNSTOCK;
            } else if (strAccountTypeOptArr[0].equals("Y") && strAccountTypeOptArr[1].equals("Y") && strAccountTypeOptArr[2].equals("N"))
            {
                return ID_TOTAL_ACCOUNT_TRUST_SOOIK;
            } else if (strAccountTypeOptArr[0].equals("Y") && strAccountTypeOptArr[1].equals("N") && strAccountTypeOptArr[2].equals("Y"))
            {
                return ID_TOTAL_ACCOUNT_TRUST_FOREIGNSTOCK;
            } else if (strAccountTypeOptArr[0].equals("N") && strAccountTypeOptArr[1].equals("Y") && strAccountTypeOptArr[2].equals("Y"))
            {
                return ID_TOTAL_ACCOUNT_SOOIK_FOREIGNSTOCK;
            }
        } else if (strAccountType.equals("30")) // 선물통합계좌이면
        {
            // Requires info to have at least 5 characters. Flags "NN" match no branch.
            String strAccountTypeOpt = info.substring(3, 5);
            String[] strAccountTypeOptArr =
                    {
                            strAccountTypeOpt.substring(0, 1),
                            strAccountTypeOpt.substring(1, 2)
                    };
            if (strAccountTypeOptArr[0].equals("Y") && strAccountTypeOptArr[1].equals("N")) {
                return ID_TOTAL_ACCOUNT_SUNMOOL;
            } else if (strAccountTypeOptArr[0].equals("N") && strAccountTypeOptArr[1].equals("Y")) {
                return ID_TOTAL_ACCOUNT_FOREIGNSUNMOOL;
            } else if (strAccountTypeOptArr[0].equals("Y") && strAccountTypeOptArr[1].equals("Y")) {
                return ID_TOTAL_ACCOUNT_SUNMOOL_FOREIGNSUNMOOL;
            }
        }
        // A code of 10 or 30 whose flags did not match reaches this chain. No branch here tests 10
        // or 30, so such accounts end as UNKNOWN.
        if (strAccountType.equals("11")) {
            return ID_ACCOUNT_TRUST;
        } else if (strAccountType.equals("19")) {
            return ID_ACCOUNT_TRUST_GONGDONG;
        } else if (strAccountType.equals("21")) {
            return ID_ACCOUNT_SOOIK;
        } else if (strAccountType.equals("22")) {
            return ID_ACCOUNT_STOCKINVESTSINTAK;
        } else if (strAccountType.equals("23")) {
            return ID_ACCOUNT_HOUSEINVESTSINTAK;
        } else if (strAccountType.equals("25")) {
            return ID_ACCOUNT_YEGEUM;
        } else if (strAccountType.equals("31")) {
            return ID_ACCOUNT_SUNMOOL;
        } else if (strAccountType.equals("32")) {
            return ID_ACCOUNT_KOSDAQ_SUNMOOL;
        } else if (strAccountType.equals("41")) {
            return ID_ACCOUNT_FOREIGNSTOCK;
        } else if (strAccountType.equals("42")) {
            return ID_ACCOUNT_FOREIGNFUND;
        } else if (strAccountType.equals("61")) {
            return ID_ACCOUNT_NORMALSAVING;
        } else if (strAccountType.equals("62")) {
            return ID_ACCOUNT_WORKERSTOCKSAVING;
        } else if (strAccountType.equals("63")) {
            return ID_ACCOUNT_WORKERLONGSTOCKSAVING;
        } else if (strAccountType.equals("64")) {
            return ID_ACCOUNT_WORKERJUSIKSAVING;
        } else if (strAccountType.equals("65")) {
            return ID_ACCOUNT_LONGSTOCKSAVING;
        } else if (strAccountType.equals("66")) {
            return ID_ACCOUNT_NOTAXWORKERJUSIKSAVING;
        } else if (strAccountType.equals("71")) {
            return ID_ACCOUNT_FXMARGIN;
        } else if (strAccountType.equals("72")) {
            return ID_ACCOUNT_FOREIGNSUNMOOL;
        } else if (strAccountType.equals("73")) {
            return ID_ACCOUNT_NIGHTOPTION;
        } else {
            return ID_ACCOUNT_UNKNOWN;
        }
    }

    /**
     * A plain trust account with '2' as the third character of info, or a plain sooik account with
     * '6' there, counts as a lab account. The length test keeps charAt(2) in range.
     */
    public boolean checkLabAccount() {
        if (info.length() > 2) {
            if ((getAccountType() == ID_ACCOUNT_TRUST && info.charAt(2) == '2') ||
                    (getAccountType() == ID_ACCOUNT_SOOIK && info.charAt(2) == '6')) {
                return true;
            }
        }
        return false;
    }

    /**
     * True for every recognised type, including the combined ones. False only for UNKNOWN and
     * night option.
     */
    public boolean checkIcheAccount() {
        if (getAccountType() == ID_ACCOUNT_UNKNOWN) {
            return false;
        } else if (getAccountType() == ID_ACCOUNT_NIGHTOPTION) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Which account type can place orders depends on the running package. "com.prilevio.app" allows
     * trust accounts, and the two futures packages allow futures/options accounts. Any other
     * package returns false for every account.
     */
    public boolean checkJoomoonAccount() {
        // Read on each call. The branches compare exact IDs, so combined accounts (code 10 or 30)
        // are never accepted here.
        String strAppPackageName = App.getInstance().getPackageName();
        if (strAppPackageName.equals("com.prilevio.app")) {
            if (getAccountType() == ID_ACCOUNT_TRUST) {
                return true;
            } else {
                return false;
            }
        } else if (strAppPackageName.equals("kr.co.prilevio.kiwoomherosf")) {
            if (getAccountType() == ID_ACCOUNT_SUNMOOL) {
                return true;
            } else {
                return false;
            }
        } else if (strAppPackageName.equals("kr.co.prilevio.kiwoomherosnf")) {
            if (getAccountType() == ID_ACCOUNT_SUNMOOL) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Only the plain codes 11 and 21 qualify. Combined accounts with trust or sooik flags return
     * false.
     */
    public boolean checkFinanceAccount() {
        if (getAccountType() == ID_ACCOUNT_SOOIK || getAccountType() == ID_ACCOUNT_TRUST) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only code 31 qualifies. KOSDAQ futures (32) and combined futures accounts (30) return false.
     */
    public boolean checkFutureAccount() {
        if (getAccountType() == ID_ACCOUNT_SUNMOOL) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True for codes 71, 41 and 72.
     */
    public boolean checkHwanjeonAccount() {
        if (getAccountType() == ID_ACCOUNT_FXMARGIN || getAccountType() == ID_ACCOUNT_FOREIGNSTOCK
                || getAccountType() == ID_ACCOUNT_FOREIGNSUNMOOL) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True for codes 11, 61 and 66.
     */
    public boolean checkYusangcheongyakAccount() {
        if (getAccountType() == ID_ACCOUNT_TRUST || getAccountType() == ID_ACCOUNT_NORMALSAVING
                || getAccountType() == ID_ACCOUNT_NOTAXWORKERJUSIKSAVING) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only for code 73.
     */
    public boolean checkNightOptionAccount() {
        if (getAccountType() == ID_ACCOUNT_NIGHTOPTION) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds "NNNN-NNNN" from the first 8 characters and appends a bracketed label. For example,
     * "123456780011" with info "AB2" gives "1234-5678[랩(주식)]", and with info "ABC" gives
     * "1234-5678[위탁]".
     */
    public String getAccountNumberWithType() {
        boolean labaccount = checkLabAccount();
        String _account = "";
        _account = account.substring(0, 4) + "-"
                + account.substring(4, 8);
        // Checked before the type, so sequence "10" with onln "Y" gets this label whatever the
        // product code. The constant-first equals stays false when onln is null.
        if (getAccountSeqNumber().equals("10") && "Y".equals(onln)) {
            _account += "[위탁연계]";
        } else if (getAccountType() == ID_ACCOUNT_TRUST) {
            if (labaccount) {
                _account += "[랩(주식)]";
            } else {
                _account += "[위탁]";
            }
        } else if (getAccountType() == ID_ACCOUNT_TRUST_GONGDONG) {
            _account += "[위탁공동]";
        } else if (getAccountType() == ID_ACCOUNT_SOOIK) {
            if (labaccount) {
                _account += "[랩(펀드)]";
            } else {
                _account += "[수익증권]";
            }
        } else if (getAccountType() == ID_ACCOUNT_STOCKINVESTSINTAK) {
            _account += "[장기증권투자신탁]";
        } else if (getAccountType() == ID_ACCOUNT_HOUSEINVESTSINTAK) {
            _account += "[장기주택투자신탁]";
        } else if (getAccountType() == ID_ACCOUNT_YEGEUM) {
            _account += "[증금청약예금]";
        } else if (getAccountType() == ID_ACCOUNT_SUNMOOL) {
            _account += "[선물옵션]";
        } else if (getAccountType() == ID_ACCOUNT_KOSDAQ_SUNMOOL) {
            _account += "[코스닥선물]";
        } else if (getAccountType() == ID_ACCOUNT_FOREIGNSTOCK) {
            _account += "[해외증권]";
        } else if (getAccountType() == ID_ACCOUNT_FOREIGNFUND) {
            _account += "[해외펀드]";
        } else if (getAccountType() == ID_ACCOUNT_NORMALSAVING) {
            _account += "[일반증권저축]";
        } else if (getAccountType() == ID_ACCOUNT_WORKERSTOCKSAVING) {
            _account += "[근로자증권저축]";
        } else if (getAccountType() == ID_ACCOUNT_WORKERLONGSTOCKSAVING) {
            _account += "[근로자장기증권저축]";
        } else if (getAccountType() == ID_ACCOUNT_WORKERJUSIKSAVING) {
            _account += "[근로자주식저축]";
        } else if (getAccountType() == ID_ACCOUNT_LONGSTOCKSAVING) {
            _account += "[장기증권저축]";
        } else if (getAccountType() == ID_ACCOUNT_NOTAXWORKERJUSIKSAVING) {
            _account += "[비과세근로자주식저축]";
        } else if (getAccountType() == ID_ACCOUNT_FXMARGIN) {
            _account += "[FX마진]";
        } else if (getAccountType() == ID_ACCOUNT_FOREIGNSUNMOOL) {
            _account += "[해외선물]";
        } else if (getAccountType() == ID_ACCOUNT_NIGHTOPTION) {
            _account += "[야간옵션]";
        }
        // The combined types (19 to 28) and UNKNOWN match no branch, so for them only the dashed
        // number is returned.
        return _account;
    }

    public String getPassword() {
        // Returns whatever TextCodec.decodeText produces from the stored value. Nothing in this
        // class keeps the argument given to the constructor.
        return TextCodec.decodeText(password);
    }

    @Override
    public String toString() {
        // Lets list widgets or string concatenation show the dashed number with its type label.
        return getAccountNumberWithType();
    }

}
