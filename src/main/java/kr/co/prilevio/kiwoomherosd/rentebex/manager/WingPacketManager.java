/*
 * Builds the request payloads for a set of named services, either as one fixed-layout string or as
 * a field array handed to a WingDataController through setInputData. Every builder reads the
 * account state held in m_accountNumber, m_accountGoods and m_encPassword, so setAccountNumber,
 * setAccountGoods and setAccountPwd must run before the builders are used. Most string builders
 * start with the first ten characters of the account number followed by the stored password.
 * Caller-chosen integer codes are turned into field text through m_wingParamsTable, which the
 * constructor fills once. getSvcId and getSvcString translate between a service name and its
 * position in the serviceId list.
 */
package kr.co.prilevio.kiwoomherosd.rentebex.manager;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import kr.co.prilevio.kiwoomherosd.App;

import privovik.sui.SUIAccount;

import unnamed.WingDataController;
import unnamed.JongmokUtil;

public class WingPacketManager {
    /**
     * Filled from serviceId on the first getSvcId or getSvcString call and used for indexOf and
     * get lookups after that. Because it is public, any entries a caller adds before that first
     * call stop the fill and change every index.
     */
    public ArrayList<String> ServiceIdArray = new ArrayList<>();
    /**
     * The order of this list defines the integer ids: a name's id is its index here, so the first
     * entry maps to 0, and inserting or reordering entries shifts every later id.
     */
    public String[] serviceId = new String[]{"CF9010_Q01", "CE4007_Q01", "DA1016_Q01", "DL2515_Q01", "CE1001_U01", "CL2515_Q11", "DA1018_Q01", "CE4100_Q01", "CE6018_Q01", "CL2100_Q01", "CE1001_U02", "CE1002_U02", "CE1002_U01", "CE1001_U03", "CE1002_U03", "CE1001_U04", "CE1002_U04", "CE4005_Q12", "CE4006_Q01", "CE1007_U02", "CE1011_U02", "CE1007_U01", "CE1011_U01", "CE4084_Q01", "CE1020_U03", "CE1021_U03", "CE2011_U01", "CE4005_Q11", "CE4005_Q61", "CE1004_U62", "CE1005_U62", "CE1004_U61", "CE1005_U61", "CE1004_U63", "CE1005_U63", "CE1004_U64", "CE1005_U64", "CD2001_U01", "CD6001_Q01", "CD2210_Q01", "CD2106_Q01", "CD1065_Q01", "CD3010_Q01", "CD1064_Q01", "CD2001_U05", "CD2001_U06", "CD2051_Q01", "CB2931_U01", "CL1004_Q54", "CL1005_U01", "CL1006_U01", "CL2515_Q01", "CL2515_Q04", "CB1840_Q02", "CL1004_Q12", "CL1010_U01", "CL2515_Q02", "CO2091_Q01", "CQ2515_Q01", "CB2918_Q01", "GI2904_Q01", "GI9000_Q01", "GI1010_Q01", "GI1020_Q01", "GI1010_U02", "OT2121_Q01", "OT2120_Q02", "CD1019_U01", "CI1101_U02", "CI1003_U02", "WA1063_U01", "OT1500_U01", "CE8095_Q01"};
    /**
     * Account goods code, sent unchanged as its own field in the setInputData arrays. The string
     * builders never use it.
     */
    public String m_accountGoods;
    /**
     * The string builders use only the first ten characters, so this must be set and at least ten
     * characters long or substring throws. The array builders send it whole.
     */
    public String m_accountNumber;
    /**
     * Maps caller-chosen integer codes to the literal text written into a field. Several keys
     * share the same text: 100, 200, 205, 208, 300 and 302 all give "1", and 101, 201, 206, 209,
     * 301 and 303 all give "2".
     */
    public HashMap<Integer, String> m_wingParamsTable;
    /**
     * Holds the password as padNumeric returns it for width 24 in setAccountPwd. Builders insert
     * it as it is, except the two RightCheck builders, which pass it through padString at 24 once
     * more.
     */
    public String m_encPassword;

    /**
     * Fills the parameter table at construction so getConstParam and the code-taking builders can
     * look codes up. ServiceIdArray is not filled here but on first lookup.
     */
    public WingPacketManager() {
        makeWingParamsTable();
    }

    /**
     * Creates a new map on each call, replacing any earlier one. Keys not put here have no text.
     */
    private void makeWingParamsTable() {
        m_wingParamsTable = new HashMap<Integer, String>();
        m_wingParamsTable.put(100, "1");
        m_wingParamsTable.put(101, "2");
        m_wingParamsTable.put(102, "00");
        m_wingParamsTable.put(103, "01");
        m_wingParamsTable.put(200, "1");
        m_wingParamsTable.put(201, "2");
        m_wingParamsTable.put(202, "3");
        m_wingParamsTable.put(203, "4");
        m_wingParamsTable.put(204, "0");
        m_wingParamsTable.put(205, "1");
        m_wingParamsTable.put(206, "2");
        m_wingParamsTable.put(207, "0");
        m_wingParamsTable.put(208, "1");
        m_wingParamsTable.put(209, "2");
        m_wingParamsTable.put(300, "1");
        m_wingParamsTable.put(301, "2");
        m_wingParamsTable.put(302, "1");
        m_wingParamsTable.put(303, "2");
        m_wingParamsTable.put(400, "00");
        m_wingParamsTable.put(401, "01");
    }

    /**
     * Returns the text for a code, or null when the key is absent, as HashMap.get does. For
     * example, 102 gives "00" and 104 gives null. Builders that concatenate an absent code write
     * the text "null" into the payload.
     */
    public String getConstParam(int iKey) {
        return this.m_wingParamsTable.get(iKey);
    }

    /**
     * Returns the position of svcStr in the service list. An unknown name gives -1, and a name
     * listed twice gives its first position.
     */
    public int getSvcId(String svcStr) {
        // The emptiness test is the only trigger for the fill, so after the first call the list is
        // reused as it is.
        if (this.ServiceIdArray.isEmpty()) {
            for (String s : this.serviceId) {
                this.ServiceIdArray.add(s);
            }
        }
        return this.ServiceIdArray.indexOf(svcStr);
    }

    /**
     * Inverse of getSvcId: getSvcString(getSvcId(name)) gives the name back for any listed name. A
     * negative or too-large id, including the -1 returned for an unknown name, throws
     * IndexOutOfBoundsException.
     */
    public String getSvcString(int svcId) {
        if (this.ServiceIdArray.isEmpty()) {
            for (String s : this.serviceId) {
                this.ServiceIdArray.add(s);
            }
        }
        return this.ServiceIdArray.get(svcId);
    }

    /**
     * Returns only the ten-character account prefix that heads the string layouts.
     */
    public String makeWingForAccount() {
        return this.m_accountNumber.substring(0, 10);
    }

    /**
     * Reads the first eight characters of the given account, not the stored one. A shorter string
     * makes substring throw.
     */
    public String makeWingForCertificateForKiwoon(String account) {
        return account.substring(0, 8);
    }

    /**
     * Sends three values: the fixed "0" lead, the whole stored account number, and optValue passed
     * through padString at width 8.
     */
    public void makeWingForCertificateOPT(WingDataController Wing, String optValue) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Wing.setInputData("0", this.m_accountNumber, JongmokUtil.padString(optValue, 8));
    }

    /**
     * Sends six fields: "0", "2", a fixed run of zeros ending in a space, the stored account, the
     * card number through padString at width 4, and randNumber unchanged.
     */
    public void makeWingForCheckSecurityCard(WingDataController Wing, String cardNumber, String randNumber) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        JongmokUtil.padString(cardNumber, 4);
        Wing.setInputData(new String[]{"0", "2", "0000000000000 ", this.m_accountNumber, JongmokUtil.padString(cardNumber, 4), randNumber});
    }

    /**
     * Layout is the account prefix, the password, then the two dates in the order given. The dates
     * are written as the caller passes them, with no width handling.
     */
    public String makeWingForChueongsan(String startDate, String endDate) {
        return this.m_accountNumber.substring(0, 10) + this.m_encPassword + startDate + endDate;
    }

    /**
     * Builds the account prefix followed by the password. makeWingForPosition and makeWingForYetak
     * build the same string.
     */
    public String makeWingForConnectedAccount() {
        return this.m_accountNumber.substring(0, 10) + this.m_encPassword;
    }

    /**
     * After the "0", account and goods fields, sends the bank code through padNumeric at width 4
     * and the bank password through padString at width 24.
     */
    public void makeWingForDepositJangoCheck(WingDataController Wing, String bankCode, String bankPwd) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Wing.setInputData(new String[]{"0", this.m_accountNumber, this.m_accountGoods, JongmokUtil.padNumeric(bankCode, 4), JongmokUtil.padString(bankPwd, 24)});
    }

    /**
     * Layout is the account prefix, the bank code at width 4, the bank password at width 24, then
     * the table text for spinput. For spinput 101 the tail is "2". The stored password is not part
     * of this string.
     */
    public String makeWingForDepositPossiblePrice(String _bankCode, String _bankPass, int spinput) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return this.m_accountNumber.substring(0, 10) + JongmokUtil.padNumeric(_bankCode, 4) + JongmokUtil.padString(_bankPass, 24) + this.m_wingParamsTable.get(Integer.valueOf(spinput));
    }

    /**
     * Three-field request of "0", account and goods. makeWingForRecentAccount sends the same
     * fields.
     */
    public void makeWingForFavoriteAccount(WingDataController Wing) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Wing.setInputData(new String[]{"0", this.m_accountNumber, this.m_accountGoods});
    }

    /**
     * Layout is the account prefix and password, today's date as yyyyMMdd, five blank fields of
     * widths 10, 3, 15, 10 and 1, the code unchanged, the price at width 21, the other account at
     * width 10, the price again at width 21, the table text for passinput and a closing literal
     * "10".
     */
    public String makeWingForForicheNight(String _foriginCode, String _fullaccount, String _price, int passinput) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Calendar.getInstance uses the default time zone and locale, so the date written is the
        // local date at the moment of the call.
        Calendar calendar = Calendar.getInstance();
        // Calendar.get(1), get(2) and get(5) are YEAR, MONTH and DAY_OF_MONTH. MONTH counts from
        // 0, hence the +1, so month index 0 is written as 01 and index 11 as 12.
        return this.m_accountNumber.substring(0, 10) + this.m_encPassword + String.format("%04d%02d%02d", new Object[]{Integer.valueOf(calendar.get(1)), Integer.valueOf(calendar.get(2) + 1), Integer.valueOf(calendar.get(5))}) + JongmokUtil.padString("", 10) + JongmokUtil.padString("", 3) + JongmokUtil.padString("", 15) + JongmokUtil.padString("", 10) + JongmokUtil.padString("", 1) + _foriginCode + JongmokUtil.padNumeric(_price, 21) + JongmokUtil.padNumeric(_fullaccount, 10) + JongmokUtil.padNumeric(_price, 21) + this.m_wingParamsTable.get(Integer.valueOf(passinput)) + "10";
    }

    /**
     * Has the same account, password and table-code shape as makeWingForGaneung. For example,
     * passinput 100 appends "1".
     */
    public String makeWingForForichePossiblePrice(int passinput) {
        return this.m_accountNumber.substring(0, 10) + this.m_encPassword + this.m_wingParamsTable.get(Integer.valueOf(passinput));
    }

    /**
     * Matches makeWingForForicheNight up to the table text, then inserts "N" and a 122-wide blank
     * from padString before the closing "10".
     */
    public String makeWingForForicheSun(String _foriginCode, String _fullaccount, String _price, int passinput) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Calendar calendar = Calendar.getInstance();
        return this.m_accountNumber.substring(0, 10) + this.m_encPassword + String.format("%04d%02d%02d", new Object[]{Integer.valueOf(calendar.get(1)), Integer.valueOf(calendar.get(2) + 1), Integer.valueOf(calendar.get(5))}) + JongmokUtil.padString("", 10) + JongmokUtil.padString("", 3) + JongmokUtil.padString("", 15) + JongmokUtil.padString("", 10) + JongmokUtil.padString("", 1) + _foriginCode + JongmokUtil.padNumeric(_price, 21) + JongmokUtil.padNumeric(_fullaccount, 10) + JongmokUtil.padNumeric(_price, 21) + this.m_wingParamsTable.get(Integer.valueOf(passinput)) + "N" + JongmokUtil.padString("", 122) + "10";
    }

    /**
     * For example, spinput 103 appends "01" after the password.
     */
    public String makeWingForGaneung(int spinput) {
        return this.m_accountNumber.substring(0, 10) + this.m_encPassword + this.m_wingParamsTable.get(Integer.valueOf(spinput));
    }

    /**
     * Passes the date through as given, then the kind at width 3. No stored account data is used.
     */
    public String makeWingForHwancheck(String date, String forignKind) {
        return date + JongmokUtil.padString(forignKind, 3);
    }

    /**
     * Layout is the account prefix, the password, the first argument at width 1 and the code at
     * width 12.
     */
    public String makeWingForJooche(String _gubun, String _code) {
        return this.m_accountNumber.substring(0, 10) + this.m_encPassword + JongmokUtil.padString(_gubun, 1) + JongmokUtil.padString(_code, 12);
    }

    /**
     * After the account and password come the contract number at 15, the code at 12, the type at
     * 1, the volume at 9, the price at 15 and the interval at 15. Then come the service's
     * communication value for 2 and a literal "BAR" last. makeWingForJoomoonNew puts "BAR" before
     * the communication value instead.
     */
    public String makeWingForJoomoonChungsan(String _cntr_no, String _jongmok, String _joomoonType, String _volume, String _price, String _interval) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return this.m_accountNumber.substring(0, 10) + this.m_encPassword + JongmokUtil.padNumeric(_cntr_no, 15) + JongmokUtil.padString(_jongmok, 12) + JongmokUtil.padNumeric(_joomoonType, 1) + JongmokUtil.padNumeric(_volume, 9) + JongmokUtil.padNumeric(_price, 15) + JongmokUtil.padNumeric(_interval, 15) + App.getInstance().getService().GetCommunicationGubun(2) + "BAR";
    }

    /**
     * After the account and password come the code at 12, two width-1 fields, the volume at 9, the
     * price at 15 and a fixed "1". Then come three flag-and-value pairs of widths 1 and 15, the
     * interval at 15, "BAR", the condition at 1 and the communication value last. Numeric fields
     * use padNumeric; only the code uses padString.
     */
    public String makeWingForJoomoonNew(String _jongmok, String _maemaegubun, String _joomoonType, String _volume, String _price, String _bLimit, String _limit, String _bStop, String _stop, String _bTstop, String _tstop, String _interval, String _jogun) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return this.m_accountNumber.substring(0, 10) + this.m_encPassword + JongmokUtil.padString(_jongmok, 12) + JongmokUtil.padNumeric(_maemaegubun, 1) + JongmokUtil.padNumeric(_joomoonType, 1) + JongmokUtil.padNumeric(_volume, 9) + JongmokUtil.padNumeric(_price, 15) + "1" + JongmokUtil.padNumeric(_bLimit, 1) + JongmokUtil.padNumeric(_limit, 15) + JongmokUtil.padNumeric(_bStop, 1) + JongmokUtil.padNumeric(_stop, 15) + JongmokUtil.padNumeric(_bTstop, 1) + JongmokUtil.padNumeric(_tstop, 15) + JongmokUtil.padNumeric(_interval, 15) + "BAR" + JongmokUtil.padNumeric(_jogun, 1) + App.getInstance().getService().GetCommunicationGubun(2);
    }

    /**
     * Layout is the order number at 15, the code at 12, the volume at 9, then the communication
     * value. makeWingForMichegyeolCancel builds the identical string.
     */
    public String makeWingForJoomoonPosition(String _joomoonNumber, String _jongmok, String _volume) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return this.m_accountNumber.substring(0, 10) + this.m_encPassword + JongmokUtil.padNumeric(_joomoonNumber, 15) + JongmokUtil.padString(_jongmok, 12) + JongmokUtil.padNumeric(_volume, 9) + App.getInstance().getService().GetCommunicationGubun(2);
    }

    /**
     * Layout is the order number at 15, the code at 12, the volume at 9, the price at 15 and a
     * fixed "1". Then come three flag-and-value pairs, the communication value, and the replace
     * type at width 1 last.
     */
    public String makeWingForJoomoonReplace(SUIAccount _account, String _joomoonNumber, String _jongmok, String _volume, String _price, String _bLimit, String _limit, String _bStop, String _stop, String _bTstop, String _tstop, String _replaceType) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return this.m_accountNumber.substring(0, 10) + this.m_encPassword + JongmokUtil.padNumeric(_joomoonNumber, 15) + JongmokUtil.padString(_jongmok, 12) + JongmokUtil.padNumeric(_volume, 9) + JongmokUtil.padNumeric(_price, 15) + "1" + JongmokUtil.padNumeric(_bLimit, 1) + JongmokUtil.padNumeric(_limit, 15) + JongmokUtil.padNumeric(_bStop, 1) + JongmokUtil.padNumeric(_stop, 15) + JongmokUtil.padNumeric(_bTstop, 1) + JongmokUtil.padNumeric(_tstop, 15) + App.getInstance().getService().GetCommunicationGubun(2) + JongmokUtil.padNumeric(_replaceType, 1);
    }

    /**
     * Follows the makeWingForJoomoonReplace layout with a contract number in place of the order
     * number, no price field, and its own type flag at the end.
     */
    public String makeWingForJoomoonSandl(String _cntr_no, String _jongmok, String _volume, String _bLimit, String _limit, String _bStop, String _stop, String _bTstop, String _tstop, String _snadlType) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return this.m_accountNumber.substring(0, 10) + this.m_encPassword + JongmokUtil.padNumeric(_cntr_no, 15) + JongmokUtil.padString(_jongmok, 12) + JongmokUtil.padNumeric(_volume, 9) + "1" + JongmokUtil.padNumeric(_bLimit, 1) + JongmokUtil.padNumeric(_limit, 15) + JongmokUtil.padNumeric(_bStop, 1) + JongmokUtil.padNumeric(_stop, 15) + JongmokUtil.padNumeric(_bTstop, 1) + JongmokUtil.padNumeric(_tstop, 15) + App.getInstance().getService().GetCommunicationGubun(2) + JongmokUtil.padNumeric(_snadlType, 1);
    }

    /**
     * Four fields: "0", account, goods and password. makeWingForLinkBankAccountDeposit sends
     * exactly the same array.
     */
    public void makeWingForLinkBankAccount(WingDataController Wing) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Wing.setInputData(new String[]{"0", this.m_accountNumber, this.m_accountGoods, this.m_encPassword});
    }

    public void makeWingForLinkBankAccountDeposit(WingDataController Wing) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Wing.setInputData(new String[]{"0", this.m_accountNumber, this.m_accountGoods, this.m_encPassword});
    }

    /**
     * Layout is the account prefix and password, then four fields passed through padString at
     * widths 1, 12, 3 and 1. makeWingForMicheong builds the same string.
     */
    public String makeWingForMichegyeol(String _gubun, String _jongmok, String _moneycode, String _maedomaesu) {
        return this.m_accountNumber.substring(0, 10) + this.m_encPassword + JongmokUtil.padString(_gubun, 1) + JongmokUtil.padString(_jongmok, 12) + JongmokUtil.padString(_moneycode, 3) + JongmokUtil.padString(_maedomaesu, 1);
    }

    public String makeWingForMichegyeolCancel(String _joomoonNumber, String _jongmok, String _volume) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return this.m_accountNumber.substring(0, 10) + this.m_encPassword + JongmokUtil.padNumeric(_joomoonNumber, 15) + JongmokUtil.padString(_jongmok, 12) + JongmokUtil.padNumeric(_volume, 9) + App.getInstance().getService().GetCommunicationGubun(2);
    }

    public String makeWingForMicheong(String _gubun, String _jongmok, String _moneycode, String _maedomaesu) {
        return this.m_accountNumber.substring(0, 10) + this.m_encPassword + JongmokUtil.padString(_gubun, 1) + JongmokUtil.padString(_jongmok, 12) + JongmokUtil.padString(_moneycode, 3) + JongmokUtil.padString(_maedomaesu, 1);
    }

    /**
     * Uses none of the stored account fields: it sends "0", the bank type, a fixed "1" and a
     * 30-wide blank.
     */
    public void makeWingForOnlineWithdrawSelectInst(WingDataController Wing, String bankType) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Wing.setInputData(new String[]{"0", bankType, "1", JongmokUtil.padString("", 30)});
    }

    public String makeWingForPosition() {
        return this.m_accountNumber.substring(0, 10) + this.m_encPassword;
    }

    /**
     * Seven fields ending in the table text for spinput, a fixed "N" and a 122-wide blank. For
     * example, spinput 102 sends "00".
     */
    public void makeWingForPossiblePrice(WingDataController Wing, int spinput) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Wing.setInputData(new String[]{"0", this.m_accountNumber, this.m_accountGoods, this.m_encPassword, this.m_wingParamsTable.get(Integer.valueOf(spinput)), "N", JongmokUtil.padString("", 122)});
    }

    /**
     * Places the literal "BAR" between the password and the code, which is given width 12.
     */
    public String makeWingForPossibleVolume(String _jongmok) {
        return this.m_accountNumber.substring(0, 10) + this.m_encPassword + "BAR" + JongmokUtil.padString(_jongmok, 12);
    }

    /**
     * Fifteen fields. After the account, goods and password come the bank password at 24, the
     * amount at 18 through padNumeric and gubun unchanged. Then come five empty padNumeric fields
     * of widths 10, 3, 15, 10 and 1, "N", a 122-wide blank from padString, and an empty padNumeric
     * field of 40.
     */
    public void makeWingForProcessDeposit(WingDataController Wing, String bankPassword, String ichePrice, String gubun) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Wing.setInputData(new String[]{"0", this.m_accountNumber, this.m_accountGoods, this.m_encPassword, JongmokUtil.padString(bankPassword, 24), JongmokUtil.padNumeric(ichePrice, 18), gubun, JongmokUtil.padNumeric("", 10), JongmokUtil.padNumeric("", 3), JongmokUtil.padNumeric("", 15), JongmokUtil.padNumeric("", 10), JongmokUtil.padNumeric("", 1), "N", JongmokUtil.padString("", 122), JongmokUtil.padNumeric("", 40)});
    }

    /**
     * A fixed "2" sits between the password and the two dates.
     */
    public String makeWingForQueryForNaeyeok(String startDate, String endDate) {
        return this.m_accountNumber.substring(0, 10) + this.m_encPassword + "2" + startDate + endDate;
    }

    /**
     * After the dates come the kind code at width 3 and a fixed "000".
     */
    public String makeWingForQueryForNaeyeokNight(String startDate, String endDate, String mForiginKindCode) {
        return this.m_accountNumber.substring(0, 10) + this.m_encPassword + startDate + endDate + JongmokUtil.padString(mForiginKindCode, 3) + "000";
    }

    /**
     * Unlike the other string builders, this one opens with "0" before the account prefix. It
     * closes with a 21-wide blank and "00".
     */
    public String makeWingForQueryForNaeyeokStock(String startDate, String endDate) {
        return "0" + this.m_accountNumber.substring(0, 10) + this.m_encPassword + startDate + endDate + JongmokUtil.padString("", 21) + "00";
    }

    /**
     * Ten fields: the five caller values go in unchanged, in order, between the password and a
     * closing "00".
     */
    public void makeWingForQueryIche(WingDataController Wing, String icheGubun, String startDate, String endDate, String gerraeGubun, String queryResult) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Wing.setInputData(new String[]{"0", this.m_accountNumber, this.m_accountGoods, this.m_encPassword, icheGubun, startDate, endDate, gerraeGubun, queryResult, "00"});
    }

    public void makeWingForRecentAccount(WingDataController Wing) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Wing.setInputData(new String[]{"0", this.m_accountNumber, this.m_accountGoods});
    }

    /**
     * Sends the stored account whole, then the bank code through padNumeric at 3 and the caller's
     * account through padString at 20.
     */
    public void makeWingForSecurityMedia(WingDataController Wing, String bankCode, String accountNumber) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Wing.setInputData(new String[]{"0", this.m_accountNumber, JongmokUtil.padNumeric(bankCode, 3), JongmokUtil.padString(accountNumber, 20)});
    }

    /**
     * The order number goes through padString at width 15, not padNumeric as in the order
     * builders.
     */
    public String makeWingForSonik(String _joomoonNumber) {
        return this.m_accountNumber.substring(0, 10) + this.m_encPassword + JongmokUtil.padString(_joomoonNumber, 15);
    }

    /**
     * Builds the same string as makeWingForChueongsan for the same dates.
     */
    public String makeWingForSooik(String startDate, String endDate) {
        return this.m_accountNumber.substring(0, 10) + this.m_encPassword + startDate + endDate;
    }

    /**
     * Seven fields: "0", "N", the bank account at 20, the bank code unchanged, the amount at 18,
     * then the stored account and goods. The password is not sent.
     */
    public void makeWingForSoosooFee(WingDataController Wing, String bankAccountNumber, String bankCode, String withDrawPrice) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Wing.setInputData(new String[]{"0", "N", JongmokUtil.padString(bankAccountNumber, 20), bankCode, JongmokUtil.padNumeric(withDrawPrice, 18), this.m_accountNumber, this.m_accountGoods});
    }

    /**
     * Plain concatenation of the two arguments with no width handling.
     */
    public String makeWingForSoosooFeeLevel(String level, String ordTp) {
        return level + ordTp;
    }

    /**
     * Twenty fields. The amount uses padNumeric at 18 while the fee uses padString at 18. These
     * are followed by the target account at 20, the bank at 3, the security level unchanged, the
     * branch at 7, the clearing field at 2, a 32-wide blank, the name at 40 and two display fields
     * at 16.
     */
    public void makeWingForWithdraw(WingDataController Wing, String withDrawPrice, String soosooFee, String icheAccount, String icheBank, String securityLevel, String branchCode, String clearingHouse, String accountName, String withdrawAccDisp, String depositAccDisp) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        JongmokUtil.padString(soosooFee, 18);
        Wing.setInputData(new String[]{"0", this.m_accountNumber, this.m_accountGoods, this.m_encPassword, JongmokUtil.padString("", 10), JongmokUtil.padString("", 3), JongmokUtil.padString("", 15), JongmokUtil.padString("", 10), " ", JongmokUtil.padNumeric(withDrawPrice, 18), JongmokUtil.padString(soosooFee, 18), JongmokUtil.padString(icheAccount, 20), JongmokUtil.padString(icheBank, 3), securityLevel, JongmokUtil.padString(branchCode, 7), JongmokUtil.padString(clearingHouse, 2), JongmokUtil.padString("", 32), JongmokUtil.padString(accountName, 40), JongmokUtil.padString(withdrawAccDisp, 16), JongmokUtil.padString(depositAccDisp, 16)});
    }

    /**
     * After four blanks of widths 10, 3, 15 and 10 and a single space come the amount at 18 and a
     * fixed "1". Then come the target account unchanged, blanks of 25 and 3, the security level
     * unchanged, and blanks of 20, 7, 2 and 32.
     */
    public String makeWingForWithdrawKW(String withDrawPrice, String icheAccount, String securityLevel) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return this.m_accountNumber.substring(0, 10) + this.m_encPassword + JongmokUtil.padString("", 10) + JongmokUtil.padString("", 3) + JongmokUtil.padString("", 15) + JongmokUtil.padString("", 10) + " " + JongmokUtil.padNumeric(withDrawPrice, 18) + "1" + icheAccount + JongmokUtil.padString("", 25) + JongmokUtil.padString("", 3) + securityLevel + JongmokUtil.padString("", 20) + JongmokUtil.padString("", 7) + JongmokUtil.padString("", 2) + JongmokUtil.padString("", 32);
    }

    /**
     * Appends two table lookups in order. For example, gubun 400 and passinput 101 give "00" then
     * "2", so the tail is "002".
     */
    public String makeWingForYesugeum(int gubun, int passinput) {
        return this.m_accountNumber.substring(0, 10) + this.m_encPassword + this.m_wingParamsTable.get(Integer.valueOf(gubun)) + this.m_wingParamsTable.get(Integer.valueOf(passinput));
    }

    public String makeWingForYetak() {
        return this.m_accountNumber.substring(0, 10) + this.m_encPassword;
    }

    /**
     * Eight fields: an empty padNumeric field of width 3 between the goods and the password, the
     * date unchanged, a 12-wide blank and "00".
     */
    public void makeWingForYusangDetailCheck(WingDataController Wing, String CheongyakDate) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        JongmokUtil.padNumeric("", 3);
        Wing.setInputData(new String[]{"0", this.m_accountNumber, this.m_accountGoods, JongmokUtil.padNumeric("", 3), this.m_encPassword, CheongyakDate, JongmokUtil.padString("", 12), "00"});
    }

    /**
     * The code is given width 12; the date and DistWay go in unchanged.
     */
    public void makeWingForYusangInvestManual(WingDataController Wing, String StandardDate, String JongmokCode, String DistWay) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Wing.setInputData(new String[]{"0", this.m_accountNumber, this.m_accountGoods, this.m_encPassword, StandardDate, JongmokUtil.padString(JongmokCode, 12), DistWay});
    }

    /**
     * The request amount goes through padString at 12. It is followed by a 6-wide blank, a run of
     * 12-wide blanks, then "00", "N", "N". makeWingForYusangTrustRequestOrCancel places the 6-wide
     * blank after the first 12-wide blank instead.
     */
    public void makeWingForYusangNormalRequestOrCancel(WingDataController Wing, String CheongyakDiv, String JongmokCode, String StandardDate, String sRequestAmount) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Wing.setInputData(new String[]{"0", CheongyakDiv, JongmokUtil.padString(JongmokCode, 12), StandardDate, this.m_accountNumber, this.m_accountGoods, JongmokUtil.padString("", 3), this.m_encPassword, JongmokUtil.padString(sRequestAmount, 12), JongmokUtil.padString("", 6), JongmokUtil.padString("", 12), JongmokUtil.padString("", 12), JongmokUtil.padString("", 12), JongmokUtil.padString("", 12), JongmokUtil.padString("", 12), JongmokUtil.padString("", 12), JongmokUtil.padString("", 12), JongmokUtil.padString("", 12), JongmokUtil.padString("", 12), JongmokUtil.padString("", 12), JongmokUtil.padString("", 12), JongmokUtil.padString("", 12), JongmokUtil.padString("", 12), JongmokUtil.padString("", 12), JongmokUtil.padString("", 12), "00", "N", "N"});
    }

    /**
     * Sends the stored password through padString at 24, and sQuery_chk unchanged before "00".
     * makeWingForYusangTrustRightCheck builds an identical array.
     */
    public void makeWingForYusangNormalRightCheck(WingDataController Wing, String CheoyakDiv, String JongmokCode, String StandardDate, String sQuery_chk) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Wing.setInputData(new String[]{"0", CheoyakDiv, JongmokUtil.padString(JongmokCode, 12), StandardDate, this.m_accountNumber, this.m_accountGoods, JongmokUtil.padString("", 3), JongmokUtil.padString(this.m_encPassword, 24), sQuery_chk, "00"});
    }

    /**
     * Puts the date before the code here, and an empty padNumeric field of 3 ahead of the account,
     * goods and password.
     */
    public void makeWingForYusangReserveDetailCheck(WingDataController Wing, String StandardDate, String JongmokCode) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Wing.setInputData(new String[]{"0", StandardDate, JongmokUtil.padString(JongmokCode, 12), JongmokUtil.padNumeric("", 3), this.m_accountNumber, this.m_accountGoods, this.m_encPassword});
    }

    /**
     * The reserve amount goes through padNumeric at 12. It is followed by an empty numeric field
     * of 12, the three phone parts at width 4 each, an empty numeric field of 2, "N" and "N".
     */
    public void makeWingForYusangReserveRequestOrCancel(WingDataController Wing, String CheongyakDiv, String JongmokCode, String StandardDate, String ReserveAmount, String tel1, String tel2, String tel3) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Wing.setInputData(new String[]{"0", CheongyakDiv, JongmokUtil.padString(JongmokCode, 12), StandardDate, this.m_accountNumber, this.m_accountGoods, JongmokUtil.padString("", 3), this.m_encPassword, JongmokUtil.padNumeric(ReserveAmount, 12), JongmokUtil.padNumeric("", 12), JongmokUtil.padString(tel1, 4), JongmokUtil.padString(tel2, 4), JongmokUtil.padString(tel3, 4), JongmokUtil.padNumeric("", 2), "N", "N"});
    }

    /**
     * Fixed "1" fields sit on each side of the date, and the array closes with "00".
     */
    public void makeWingForYusangRightCheck(WingDataController Wing, String sDate) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Wing.setInputData(new String[]{"0", this.m_accountNumber, this.m_accountGoods, this.m_encPassword, "1", sDate, "1", "00"});
    }

    /**
     * Sends only three fields and no account data; both values go in unchanged.
     */
    public void makeWingForYusangStandardDateCheck(WingDataController Wing, String JongmokCode, String RightDiv) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Wing.setInputData(new String[]{"0", JongmokCode, RightDiv});
    }

    public void makeWingForYusangTrustRequestOrCancel(WingDataController Wing, String CheongyakDiv, String JongmokCode, String StandardDate, String sRequestAmount) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Wing.setInputData(new String[]{"0", CheongyakDiv, JongmokUtil.padString(JongmokCode, 12), StandardDate, this.m_accountNumber, this.m_accountGoods, JongmokUtil.padString("", 3), this.m_encPassword, JongmokUtil.padString(sRequestAmount, 12), JongmokUtil.padString("", 12), JongmokUtil.padString("", 6), JongmokUtil.padString("", 12), JongmokUtil.padString("", 12), JongmokUtil.padString("", 12), JongmokUtil.padString("", 12), JongmokUtil.padString("", 12), JongmokUtil.padString("", 12), JongmokUtil.padString("", 12), JongmokUtil.padString("", 12), JongmokUtil.padString("", 12), JongmokUtil.padString("", 12), JongmokUtil.padString("", 12), JongmokUtil.padString("", 12), JongmokUtil.padString("", 12), JongmokUtil.padString("", 12), "00", "N", "N"});
    }

    public void makeWingForYusangTrustRightCheck(WingDataController Wing, String CheoyakDiv, String JongmokCode, String StandardDate, String sQuery_chk) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Wing.setInputData(new String[]{"0", CheoyakDiv, JongmokUtil.padString(JongmokCode, 12), StandardDate, this.m_accountNumber, this.m_accountGoods, JongmokUtil.padString("", 3), JongmokUtil.padString(this.m_encPassword, 24), sQuery_chk, "00"});
    }

    /**
     * Uses neither the account nor the password: the first argument, today's date as yyyyMMdd,
     * then the code, with both arguments unchanged.
     */
    public String makeWingHwanjeonHwancheckNight(String _gubun, String _forigncode) {
        Calendar calendar = Calendar.getInstance();
        return _gubun + String.format("%04d%02d%02d", new Object[]{Integer.valueOf(calendar.get(1)), Integer.valueOf(calendar.get(2) + 1), Integer.valueOf(calendar.get(5))}) + _forigncode;
    }

    /**
     * Same as the Night form, with the ten-character account prefix in front.
     */
    public String makeWingHwanjeonHwancheckSun(String _gubun, String _forigncode) {
        Calendar calendar = Calendar.getInstance();
        return this.m_accountNumber.substring(0, 10) + _gubun + String.format("%04d%02d%02d", new Object[]{Integer.valueOf(calendar.get(1)), Integer.valueOf(calendar.get(2) + 1), Integer.valueOf(calendar.get(5))}) + _forigncode;
    }

    /**
     * The price at 21, the rate at 10 and the last flag at 1 go through padString, followed by the
     * table text. makeWingHwanjeonMaedoSun returns the same string for the same arguments.
     */
    public String makeWingHwanjeonMaedoNight(String _gubun, String _forigncode, String _price, String _exchRate, String _engg, int passinput) {
        return this.m_accountNumber.substring(0, 10) + this.m_encPassword + _gubun + _forigncode + JongmokUtil.padString(_price, 21) + JongmokUtil.padString(_exchRate, 10) + JongmokUtil.padString(_engg, 1) + this.m_wingParamsTable.get(Integer.valueOf(passinput));
    }

    public String makeWingHwanjeonMaedoSun(String _gubun, String _forigncode, String _price, String _exchRate, String _engg, int passinput) {
        return this.m_accountNumber.substring(0, 10) + this.m_encPassword + _gubun + _forigncode + JongmokUtil.padString(_price, 21) + JongmokUtil.padString(_exchRate, 10) + JongmokUtil.padString(_engg, 1) + this.m_wingParamsTable.get(Integer.valueOf(passinput));
    }

    /**
     * Takes _priceFor and then _priceKor, each at width 21, before the rate and flag. The Sun form
     * builds the same string.
     */
    public String makeWingHwanjeonMaesuNight(String _gubun, String _forigncode, String _priceFor, String _priceKor, String _exchRate, String _engg, int passinput) {
        return this.m_accountNumber.substring(0, 10) + this.m_encPassword + _gubun + _forigncode + JongmokUtil.padString(_priceFor, 21) + JongmokUtil.padString(_priceKor, 21) + JongmokUtil.padString(_exchRate, 10) + JongmokUtil.padString(_engg, 1) + this.m_wingParamsTable.get(Integer.valueOf(passinput));
    }

    public String makeWingHwanjeonMaesuSun(String _gubun, String _forigncode, String _priceFor, String _priceKor, String _exchRate, String _engg, int passinput) {
        return this.m_accountNumber.substring(0, 10) + this.m_encPassword + _gubun + _forigncode + JongmokUtil.padString(_priceFor, 21) + JongmokUtil.padString(_priceKor, 21) + JongmokUtil.padString(_exchRate, 10) + JongmokUtil.padString(_engg, 1) + this.m_wingParamsTable.get(Integer.valueOf(passinput));
    }

    /**
     * Three padNumeric fields of widths 21, 3 and 10, with no account data.
     */
    public String makeWingHwanjeonPrice(String _priceKor, String _forigncode, String _exchRate) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return JongmokUtil.padNumeric(_priceKor, 21) + JongmokUtil.padNumeric(_forigncode, 3) + JongmokUtil.padNumeric(_exchRate, 10);
    }

    /**
     * Stored as given and sent by every array builder that includes a goods field.
     */
    public void setAccountGoods(String accountGoods) {
        this.m_accountGoods = accountGoods;
    }

    /**
     * Must hold at least ten characters before any string builder runs.
     */
    public void setAccountNumber(String accountNumber) {
        this.m_accountNumber = accountNumber;
    }

    /**
     * Stores the password as padNumeric returns it for width 24. Every builder reads this stored
     * value, so resetting it changes all later payloads.
     */
    public void setAccountPwd(String pwd) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        this.m_encPassword = JongmokUtil.padNumeric(pwd, 24);
    }
}
