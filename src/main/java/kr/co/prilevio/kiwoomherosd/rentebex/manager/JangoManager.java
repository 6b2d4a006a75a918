/*
 * Loads an account's holdings, works out profit figures for each position and for the whole
 * account, and keeps them current from live price pushes for one registered listener. setDC wires
 * the controllers through the main activity, and every reply arrives in OnReceivePacket, sorted by
 * packet kind: 84 for the holdings table, 87 for single-record replies (fee rates, estimated
 * assets), 82 for realtime prices. A holdings reply runs addDataToArray, which filters and
 * annotates m_tableDataA in place and fills the parallel m_arrCalcuData and m_totalValue, then
 * subscribes to realtime for the kept codes and hands the table to the listener. Price pushes
 * patch the current-price column, and each RealDataTimer tick recomputes everything from that
 * column and the cached per-row values. The fee rates come from an OnSusuryo reply; until one
 * arrives they hold 0, so fees are 0 except for type 7 rows.
 */
package kr.co.prilevio.kiwoomherosd.rentebex.manager;

import android.os.Handler;

import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.util.ArrayList;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.rentebex.MainStartActivity;

import privovik.sui.SUIPopup;

import raltavio.datamanager.MTSRealtimePacket;
import raltavio.ttsnet.TTSNetRealtimeDataController;
import raltavio.ttsnet.TTSPacketReceiver;

import unnamed.ObjectList;
import unnamed.TableData;
import unnamed.RealDataTimer;
import unnamed.WingDataController;
import unnamed.NumberFormatter;
import unnamed.JongmokUtil;
import unnamed.FidTable;
import unnamed.DataController;

/**
 * Acts both as the packet receiver passed to every controller in setDC and as the listener of its
 * own RealDataTimer, so all network and timer callbacks land in this one object.
 */
public class JangoManager implements TTSPacketReceiver, RealDataTimer.RealDataListener {

    public MainStartActivity m_MainStartActivity;

    public WingDataController m_choojeongGasanWDC;
    public WingDataController m_susuryoWDC;
    public DataController m_jangoDC;
    public DataController m_jangoJongmokDC;
    public String m_strAccountNum;
    /**
     * Per-market fee rates as fractions, set from the fee reply in OnReceivePacket; they stay 0
     * until that reply arrives.
     */
    public double m_susuRateKospi;
    public double m_susuRateKosdaq;
    public double m_susuRateElw;
    /**
     * Scratch rate for the row being computed; both table builders overwrite it per row, so it is
     * only meaningful inside those loops.
     */
    public double m_commission;
    /**
     * FID list sent through setFids before every holdings request; the table cells that
     * addDataToArray later reads by index come back from this request.
     */
    public int[] m_iJangoFids = {
            917, 302, 931, 9001,
            9001, 933, 930, 10,
            9001, 9001, 9001, 9001, 9001,
            918, 916,
            917,
            957, 958, 959, 950, 9001
    };

    /**
     * Millisecond stamps taken before and after each realtime recompute and each temp-row
     * collection.
     */
    public long m_StartTime;
    public long m_EndTime;
    /**
     * Gate for realtime packets: kind 82 is ignored unless true. It becomes true only in
     * updateUIAfterNormalPacketReceived when a listener exists, and every new search, listener
     * removal or OnRealtimeCls resets it.
     */
    public boolean m_bActive;

    /**
     * Display mode compared against ID_YUNGJA_BYEOL and ID_YUNGJA_HAB while rows are totalled and
     * shown; set by OnNormalSearch(int).
     */
    public int m_blJangoSate;
    /**
     * ID_YUNGJA_BYEOL has no initializer, so it starts at the int default of 0, while
     * ID_YUNGJA_HAB is 1.
     */
    public static int ID_YUNGJA_HAB = 1;
    public static int ID_YUNGJA_BYEOL;

    /**
     * Drives onTick; this class sets its state to 0 on each matched price push, 1 to stop, and 2
     * and 3 around scrolling.
     */
    public RealDataTimer m_RealDataTimer;
    /**
     * Sum of absolute quantity times price over the temp rows, rebuilt by
     * addNormalTempDataToArray.
     */
    public long m_lngTotalBuyToal;

    public FidTable m_tableDataA; // 일반잔고 받은 데이터
    public TableData m_tempTableDataA; //1차 정리된 데이터
    /**
     * One long[6] per kept row of m_tableDataA, at the same index: quantity, balance type,
     * purchase amount, fee rate times 1,000,000, market type, adjustment. addRealTimeDataToArray
     * and the buy-weight loops read it by row index, so the two lists must stay aligned.
     */
    public ArrayList<long[]> m_arrCalcuData;
    /**
     * Collects [row index, code, price] triples from addRealTimeTempDataToArray; cleared after
     * each realtime recompute.
     */
    public TableData m_RealTimeTableDataA; // 실시간 잔고 받은 데이터
    /**
     * Five entries in fixed order: purchase sum, valuation sum, profit sum, total return as
     * "%.2f", and the column 19 value of the first row.
     */
    public ObjectList<String> m_totalValue;
    public TTSNetRealtimeDataController m_RealTimejangoDC;

    public int m_JongmokCount; //보유종목수
    public String m_strJongmokCode; //보유종목코드
    /**
     * Passed to updateUIAfterRealPacketReceived on every tick.
     */
    public String m_RealTimeJongmokCode;
    public String m_RealTimeHyeonjega;

    public OnJangoManagerListener m_listener;

    /**
     * setDC dereferences the main activity right away, so App must already hold it; the Handler
     * field is also created during construction and so belongs to the constructing thread.
     */
    public JangoManager() {
        super();

        m_tableDataA = new FidTable();
        m_tempTableDataA = new TableData();
        m_arrCalcuData = new ArrayList<long[]>();
        m_RealTimeTableDataA = new TableData();
        m_totalValue = new ObjectList<String>();

        m_MainStartActivity = App.getInstance().getMainStartActivity();

        m_RealDataTimer = new RealDataTimer();
        // Each tick calls onTick, which recomputes the whole table from the latest prices.
        m_RealDataTimer.setListener(this);
        m_RealDataTimer.setInterval(1);

        setDC();
        m_bActive = false;
    }

    /**
     * Replies are matched in OnReceivePacket by these same io name strings, so a name changed here
     * must change there too. Kind 1 results are cast to DataController and kind 2 results to
     * WingDataController.
     */
    public void setDC() {
        m_jangoDC = (DataController) m_MainStartActivity.setSystemDC(this, 1, "M 0022 20100000");
        m_jangoJongmokDC = (DataController) m_MainStartActivity.setSystemDC(this, 1, "M 0024 20100000");
        // Registers this object for realtime pushes under the same io name as m_jangoJongmokDC.
        m_RealTimejangoDC = m_MainStartActivity.registerRealtimes(this, "M 0024 20100000");

        m_choojeongGasanWDC = (WingDataController) m_MainStartActivity.setSystemDC(this, 2, "M 0026 20100000");
        m_susuryoWDC = (WingDataController) m_MainStartActivity.setSystemDC(this, 2, "M 0004 00100000");
    }

    /**
     * Passing null both detaches and stops realtime, so packets that arrive later are dropped at
     * the m_bActive check.
     */
    public void setOnJangoManagerListener(OnJangoManagerListener l) {
        m_listener = l;
        if (l == null) {
            m_bActive = false;
            OnRealtimeCls();
        }
    }

    /**
     * Stores the account number, clears m_bActive and re-requests holdings; the request itself
     * reads the selected account from the account manager.
     */
    public void OnNormalSearch(String strAccountNum)
            throws IllegalAccessException,
            NoSuchMethodException,
            InvocationTargetException {

        m_strAccountNum = strAccountNum;
        m_bActive = false;
        sendNormalJangoRequest();
    }

    /**
     * Changes the display mode and reloads, since the mode is applied only while a holdings reply
     * is processed.
     */
    public void OnNormalSearch(int blJangoSate)
            throws IllegalAccessException,
            NoSuchMethodException,
            InvocationTargetException {

        m_blJangoSate = blJangoSate;
        m_bActive = false;
        sendNormalJangoRequest();
    }

    /**
     * The result comes back as a kind 87 reply and is forwarded to the listener's OnChujeoJasan.
     */
    public void OnChujeoJasan()
            throws ClassNotFoundException,
            IllegalAccessException,
            NoSuchMethodException,
            InvocationTargetException {

        sendChujeongJasanRequest();
    }

    /**
     * Stops realtime: drops the subscription on m_jangoJongmokDC and puts the timer into its stop
     * state; m_bActive is cleared first so pushes already in flight are ignored.
     */
    public void OnRealtimeCls() {
        m_bActive = false;
        m_jangoJongmokDC.clearRealtime();
        setTimerEnd();
    }

    public void OnSendNormalJomgmokInfoRequest() { sendNormalJomgmokInfoRequest(); }

    /**
     * The reply is parsed in the kind 87 branch into the three market rates.
     */
    public void OnSusuryo()
            throws ClassNotFoundException,
            IllegalAccessException,
            NoSuchMethodException,
            InvocationTargetException {

        sendSusuryoRequest();
    }

    @Override
    public int OnReceivePacket(int nKind, Object pPacket, Object pDataController) {
        if (nKind == 84) {
            DataController dc = (DataController) pDataController;
            // Only the holdings io is handled here; replies from other table controllers pass
            // through untouched.
            if(dc.m_ioName.equals("M 0022 20100000")) {
                m_tableDataA = m_jangoDC.getTableData();

                if (m_tableDataA != null) {
                    // When the flag is not clear and an account exists, the next 30 rows are
                    // requested and nothing is published yet; the table reaches the listener only
                    // on a reply whose flag is clear.
                    if (m_tableDataA.isFlagClear()) {
                        //결과가 정상
                        updateUIAfterNormalPacketReceived();
                    } else {
                        //결과가 정상이 아님
                        if (App.getInstance().getAccountManager().getAccountList().size() > 0) {
                            m_jangoDC.requestNext(30);
                            m_bActive = false;
                        }
                    }
                }
            }

        } else if (nKind == 87) {
            // Reply layout used here: [0] io name, [1] message code, [4] account-type text, [5]
            // message shown in the popup.
            Object[] replyFields = (Object[]) pPacket;
            WingDataController winDC = (WingDataController) pDataController;
            String[] comData = winDC.getResultData();
            String strSendName = (String) replyFields[0];
            String strMsgCode = (String) replyFields[1];
            String strMagMsg = (String) replyFields[5];

            // Every single-record reply except M 0003 shows its message as a popup, and this
            // happens before the account-type check, so replies that are dropped below are still
            // shown.
            if (!strSendName.equals("M 0003 00100000"))
            {
                SUIPopup popup = new SUIPopup(App.getInstance().getMainStartActivity());
                popup.setStyle(SUIPopup.POPUP_STYLE_SIMPLE_COMMON);
                popup.setTitle(strMagMsg);
                popup.show();
            }

            Integer iAccountType = JongmokUtil.toInteger((String) replyFields[4]);

            // Any nonzero account type ends handling, leaving earlier rates or estimates
            // untouched.
            if(iAccountType != 0)
            {
                return 0;
            }

            if (strSendName.equals("M 0004 00100000")) {
                double dSusuryo = 0;
                String[] strSusuryo = m_susuryoWDC.getResultData();
                if (strSusuryo.length > 0) {
                    // The server value is scaled by 10^10: for example "1500000" / 100000000 / 100
                    // gives 0.00015. Indexes 0, 1 and 2 are read as KOSPI, KOSDAQ and ELW.
                    m_susuRateKospi = Integer.valueOf(strSusuryo[0]) / 100000000.00 / 100; //유가증권
                    m_susuRateKosdaq = Integer.valueOf(strSusuryo[1]) / 100000000.00 / 100; //코스닥
                    m_susuRateElw = Integer.valueOf(strSusuryo[2]) / 100000000.00 / 100; //ELW
                } else {
                    // With an empty result all three rates fall back to 0.00015.
                    dSusuryo = 0.00015;
                    m_susuRateKospi = dSusuryo;
                    m_susuRateKosdaq = dSusuryo;
                    m_susuRateElw = dSusuryo;
                }
            }else if (strSendName.equals("M 0026 20100000")) {
                String chujeongJusan = "0";

                // 추정자산 받기
                if (m_listener == null) return 0;

                if (comData.length > 0) {
                    chujeongJusan = comData[0];
                } else return 0;

                m_listener.OnChujeoJasan(chujeongJusan);
            }
        }else if (nKind == 82){
            // Price pushes are applied only while a published table is live.
            if (!m_bActive) return 0;

            MTSRealtimePacket realDataPacket = (MTSRealtimePacket)pPacket;

            String rowJongmokCode;

            // Only packets with GIDC 'B' are used; each row whose column 20 equals the packet key
            // gets FIDVal[1] as its new current price in column 7, and the timer state returns to
            // 0. Nothing is recomputed here; profits and totals change on the next onTick.
            if (realDataPacket.GIDC == 'B'){
                for (int i = 0; i<m_tableDataA.size(); i++)
                {
                    //종목코드
                    rowJongmokCode = m_tableDataA.get(i)[20];

                    if(realDataPacket.DKEY.equals(rowJongmokCode))
                    {
                        m_tableDataA.setCell(i, 7, realDataPacket.FIDVal[1]);
                        m_RealDataTimer.setState(0); //초기화.
                    }
                }
            }
        }

        return 0;
    }

    /**
     * Stops the timer and the pending runnable, then clears the four caches so the reply starts
     * from empty tables. With no account or a null controller nothing is sent and the caches keep
     * their contents.
     */
    private void sendNormalJangoRequest()
            throws IllegalAccessException,
            NoSuchMethodException,
            InvocationTargetException {

        setTimerEnd();
        m_Handler.removeCallbacks(m_Runnable);
        m_count = 0;

        if (m_MainStartActivity.getAccountManager().getAccountList().size() > 0) {
            String strAccountSubNumber = m_MainStartActivity.getAccountManager().getSelectedAccount().getAccountFullNumber();

            if(m_jangoDC == null) return;

            m_jangoDC.clearData();

            if (m_tempTableDataA != null) m_tempTableDataA.clearRows();
            if (m_arrCalcuData != null) m_arrCalcuData.clear();
            if (m_tableDataA != null) m_tableDataA.clearRows();
            if (m_totalValue != null) m_totalValue.clear();

            FidTable fidTable = new FidTable();

            m_jangoDC.setFids(m_iJangoFids, 0);
            // Asks for 30 rows per page, matching requestNext(30) in the reply handler.
            m_jangoDC.requestData(strAccountSubNumber, fidTable.formatRow(30), null);
        }
    }

    /**
     * Uses getAccountNumber rather than the full number used for holdings; nothing is sent when no
     * account exists.
     */
    private void sendChujeongJasanRequest() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        if (m_MainStartActivity.getAccountManager().getAccountList().size() > 0) {
            String strAccountSubNumber = m_MainStartActivity.getAccountManager().getSelectedAccount().getAccountNumber();

            m_choojeongGasanWDC.sendRequest("0", strAccountSubNumber, "11", "                        ", "1");
        }
    }

    public void sendSusuryoRequest() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Communication type 2 from the service is the only variable argument.
        String strCMD = App.getInstance().getService().GetCommunicationGubun(2);
        m_susuryoWDC.sendRequest("0", "X", strCMD);
    }

    /**
     * Requests one row per counted holding for the comma-joined code list that addDataToArray
     * built.
     */
    private void sendNormalJomgmokInfoRequest() {
        int rowCount = m_tableDataA.size();
        FidTable fidTable = new FidTable();

        m_jangoJongmokDC.requestData(null, fidTable.formatRow(m_JongmokCount), m_strJongmokCode);
    }

    /**
     * Called after addDataToArray so m_strJongmokCode is current; OnRealtimeCls first drops the
     * old subscription, which also clears m_bActive until the caller sets it again.
     */
    private void sendRealtimeDC() {
        OnRealtimeCls();

        FidTable fidTable = new FidTable();
        m_jangoJongmokDC.requestData(null, fidTable.formatRow(m_tableDataA.size()), m_strJongmokCode);
    }

    /**
     * Turns raw holdings rows into displayed rows in place: for each row it derives purchase and
     * valuation amounts, fee, tax and profit, removes rows the current mode hides, merges type 98
     * rows into a matching cash row, and accumulates totals. Each kept row gets one m_arrCalcuData
     * entry at the same index.
     */
    private void addDataToArray() {
        m_strJongmokCode = "";
        m_JongmokCount = 0;
        int rowCount = m_tableDataA.size();
        String strFirstJongmok = "0";

        long lngTotalBuy = 0; //매입금액 합계
        long lngTotalIncome = 0; //손익금액 합계
        long lngTotalAssess = 0; //평가금액 합계

        for (int i = 0; i < m_tableDataA.size(); i++) {

            String[] strResult = m_tableDataA.get(i);

            if (rowCount < i) break;

            String strAccountSubCode = strResult[15];  //잔고구분
            String strJojukCls = strResult[14];
            int iMgmtType = JongmokUtil.toInt(strResult[18]); // 신용분류

            // A null column 14 ends the whole method before the totals are written, so
            // m_totalValue stays empty as sendNormalJangoRequest left it.
            if (strJojukCls == null) return;

            int iAccountSubCode = Math.abs(JongmokUtil.toInt(strAccountSubCode));

            // A cash row (sub code 0, column 14 all zeros, credit type 0) is relabelled 77, which
            // is the type the 98 merge below looks for.
            if (iAccountSubCode == 0 &&
                    strJojukCls.equals("00000000") &&
                    iMgmtType == 0) {
                strAccountSubCode = "77";
            }

            // Column 7 is read as current price and column 2 as average price; Long.valueOf throws
            // NumberFormatException for text that is not an integer, so column 2 must format to
            // digits.
            long iPrice = JongmokUtil.toInt(NumberFormatter.format(strResult[7], 4)); //현재가
            long iAmount = Long.valueOf(NumberFormatter.format(strResult[2], 4)); //평균단가

            int iJangoSu = JongmokUtil.toInt(strResult[6]); //잔고수량
            int iAccountTypeResult = JongmokUtil.toInteger(strAccountSubCode);

            // Each time i is 0 the current first row's column 19 is recorded; because removals
            // make index 0 run again, the value comes from the row at index 0 on the last such
            // pass.
            if (i == 0)
            {
                strFirstJongmok = m_tableDataA.get(0)[19];

                String strCode = strResult[19];
                if (strCode != null) {
                    try {
                        Long.parseLong(strCode);
                    } catch (Exception e) {
                    }
                }
            }

            // Example: average price 10,000 times 100 shares gives a purchase of 1,000,000; a
            // price of 11,000 gives a valuation of 1,100,000.
            long iMaeip = iAmount * iJangoSu; //매입금액
            long iHyun = iPrice * iJangoSu; //평가금액

            int nMarkt = JongmokUtil.getMarketType(strResult[20]);  //종목구분 0:KOSPI 1:KOSDAQ
            // The rate is picked by the market of the column 20 code: KOSDAQ, ELW, otherwise
            // KOSPI; type 7 then overrides it with 0.001.
            m_commission = 0.00015;
            if (nMarkt == JongmokUtil.MARKET_KOSDAQ) {
                m_commission = m_susuRateKosdaq;
            } else if (nMarkt == JongmokUtil.MARKET_ELW) {
                m_commission = m_susuRateElw;
            } else {
                m_commission = m_susuRateKospi;
            }

            if (iAccountTypeResult == 7) {
            	m_commission = 0.00100;
            }

            // The fee is truncated to a multiple of 10: (1,000,000 + 1,100,000) × 0.00015 = 315,
            // divided by 10 is 31.5, cast to 31, times 10 gives 310.
            int iNuyek = (int) ((iMaeip + iHyun) * m_commission / 10.00) * 10; //수수료
            long lngSonik = iHyun - iMaeip;

            int iJojukResult = 0;  //조정금액
            try {
                iJojukResult = JongmokUtil.toInt(strResult[17]);
            } catch (Exception e1)
            {

            }

            int iTax; //세금
            int suryo; //손익금액
            // Markets 2 to 5 carry no tax. Elsewhere tax is 0.3% of valuation, or of purchase for
            // type 7: 1,100,000 × 0.003 = 3,300, so a plain cash row earns 100,000 − (310 + 3,300)
            // = 96,390. Types 3, 8 and 99 also subtract the column 17 adjustment; type 7 counts a
            // price fall as profit (purchase minus valuation) and adds the adjustment.
            if (nMarkt == 2 || nMarkt == 3 || nMarkt == 4 || nMarkt == 5)
            {
            	if (iAccountTypeResult == 3 || iAccountTypeResult == 8 || iAccountTypeResult == 99) {
            		suryo = (int) (lngSonik - iNuyek - iJojukResult);
            	} else if (iAccountTypeResult == 7)
            	{
            		suryo = (int) (iMaeip - iHyun - iNuyek + iJojukResult);
            	} else {
            		suryo = (int) (lngSonik - iNuyek);
            	}
            	iTax = 0;
            } else {
            	if (iAccountTypeResult == 3 || iAccountTypeResult == 8 || iAccountTypeResult == 99) {
            		iTax = (int) (iHyun * 0.003);
            		suryo = (int) (lngSonik - (iNuyek + iTax) - iJojukResult);
            	} else if (iAccountTypeResult == 7)
            	{
            		iTax = (int) (iMaeip * 0.003);
            		suryo = (int) (iMaeip - iHyun - (iNuyek + iTax) + iJojukResult);
            	} else {
            		iTax = (int) (iHyun * 0.003);
            		suryo = (int) (lngSonik - (iNuyek + iTax));
            	}
            }

            // With a zero purchase the division gives NaN or infinity and the rate becomes 0.
            // Otherwise it is rounded to 2 places: 96,390 × 100 / 1,000,000 = 9.639, stored as
            // 9.64.
            double dSuu = suryo * 100.00F / iMaeip;

            double dAddSurRate;
            if (Double.isNaN(dSuu) || Double.isInfinite(dSuu)) {
                dAddSurRate = 0.0;
            } else {
                dAddSurRate = Math.round(dSuu * 100.0) / 100.0F;
            }

            // 합계 계산
            if (iJangoSu > 0) {
                if (m_blJangoSate == ID_YUNGJA_BYEOL) {
                    if (iAccountTypeResult != 99 && iAccountTypeResult != 0) {
                        lngTotalBuy += iMaeip;
                        lngTotalAssess += iHyun;
                        lngTotalIncome += suryo;
                    }
                } else if (iAccountTypeResult != 3 && iAccountTypeResult != 8 && iAccountTypeResult != 98) {
                    lngTotalBuy += iMaeip;
                    lngTotalAssess += iHyun;
                    lngTotalIncome += suryo;
                }
            }

            if (iJangoSu > 0) {
                // A row is kept when its quantity is positive and the mode does not hide its type:
                // BYEOL hides 99 and 0, HAB hides 3, 8 and 98. The totals above leave out 3, 8 and
                // 98 in every mode other than BYEOL, while this test hides them only in HAB.
                if ((m_blJangoSate != ID_YUNGJA_BYEOL || iAccountTypeResult != 99 && iAccountTypeResult != 0)
                        && (m_blJangoSate != ID_YUNGJA_HAB || iAccountTypeResult != 3 && iAccountTypeResult != 8 && iAccountTypeResult != 98)) {

                    String strAddSuryangRate = null;
                    // Zero profit gets a plus sign ("+0"), while a zero rate prints as "0.00"
                    // without one.
                    if (suryo >= 0) {
                        strAddSuryangRate = "+" + String.valueOf(suryo);
                    } else {
                        strAddSuryangRate = String.valueOf(suryo);
                    }

                    String strAddMinIncomeRate = null;
                    if (dAddSurRate > 0) {
                        strAddMinIncomeRate = "+" + String.format("%.2f", dAddSurRate);
                    } else if (dAddSurRate == 0) {
                        strAddMinIncomeRate = "0.00";
                    } else {
                        strAddMinIncomeRate = String.format("%.2f", dAddSurRate);
                    }

                    String strMaeip = String.valueOf(iMaeip);
                    String strHyun = String.valueOf(iHyun);

                    // Column 15 is overwritten with a label for the type and column 0 with the
                    // type number; later passes read column 0 for the 77 match.
                    String strJongmogName = "";
                    if (iAccountTypeResult == 0) {
                        strJongmogName = "현금담보";
                    } else if (iAccountTypeResult == 1) {
                        strJongmogName = "유통융자";
                    } else if (iAccountTypeResult == 3) {
                        strJongmogName = "자기융자";
                    } else if (iAccountTypeResult == 7) {
                        strJongmogName = "대주매도";
                    } else if (iAccountTypeResult == 8) {
                        strJongmogName = "담보대출";
                    } else if (iAccountTypeResult == 99) {
                        strJongmogName = "융자합계";
                    } else {
                        strJongmogName = "현금잔고";
                    }
                    m_tableDataA.setCell(i, 0, String.valueOf(iAccountTypeResult));
                    m_tableDataA.setCell(i, 3, strAddSuryangRate); //손익금액
                    m_tableDataA.setCell(i, 4, strAddMinIncomeRate); //수익률
                    m_tableDataA.setCell(i, 8, strMaeip); //매입금액
                    m_tableDataA.setCell(i, 9, strHyun); //평가금액
                    m_tableDataA.setCell(i, 10, String.valueOf(iNuyek)); //수수료
                    m_tableDataA.setCell(i, 11, String.valueOf(iTax)); //세금
                    m_tableDataA.setCell(i, 15, strJongmogName);

                    long[] tempData = new long[6];
                    tempData[0] = iJangoSu;
                    tempData[1] = iAccountTypeResult;
                    tempData[2] = iMaeip;
                    // The rate is stored as a whole number of millionths: 0.00015 × 1,000,000 =
                    // 150.
                    tempData[3] = (long) (m_commission * 1000000.0);
                    tempData[4] = nMarkt;
                    tempData[5] = iJojukResult;
                    m_arrCalcuData.add(tempData);

                    boolean blMoving = true;
                    // A type 98 row with a matching cash row (77 in column 0, column 14 all zeros,
                    // credit 0, same column 20 code) replaces that row: its amounts come back out
                    // of the totals, and it is neither counted nor added to the code list.
                    if (iAccountTypeResult == 98) {
                        for (int j = 0; j < m_tableDataA.size() && m_tableDataA.get(j) != null; j++) {
                            int iAccountJongmoCode = Math.abs(JongmokUtil.toInt(m_tableDataA.get(j)[0]));
                            String strJojuk = m_tableDataA.get(j)[14];
                            int iMgmtType2 = JongmokUtil.toInt(m_tableDataA.get(j)[18]); // 신용분류
                            String strMarketClass2 = strResult[20];
                            String strMarketClass3 = m_tableDataA.get(j)[20];

                            if (iAccountJongmoCode == 77 && strJojuk.equals("00000000") && iMgmtType2 == 0 && strMarketClass2.equals(strMarketClass3)) {
                                lngTotalBuy -= iMaeip;
                                lngTotalIncome -= suryo;
                                lngTotalAssess -= iHyun;

                                // Row i overwrites the matching type 77 row j, then row i is
                                // removed. Its m_arrCalcuData entry moves to index j, so both
                                // lists stay aligned by index.
                                m_tableDataA.setRow(j, m_tableDataA.get(i));
                                m_arrCalcuData.remove(m_arrCalcuData.size() - 1);
                                if (j < m_arrCalcuData.size()) m_arrCalcuData.set(j, tempData);

                                m_tableDataA.removeRow(i);
                                i--;
                                rowCount--;
                                blMoving = false;
                                break;
                            }
                        }
                    }

                    // Only rows that stay at their own index are counted and add their column 20
                    // code; the list is comma-joined, with no comma before the entry added at
                    // index 0.
                    if (blMoving == true) {
                        m_JongmokCount++;
                        if (i == 0) {
                            m_strJongmokCode = strResult[20]; // 종목코드
                        } else {
                            m_strJongmokCode = m_strJongmokCode + "," + strResult[20];
                        }
                    }
                    continue;
                }
            }

            // Hidden rows are removed in place and i steps back, so the next row, now at index i,
            // is not skipped.
            m_tableDataA.removeRow(i);
            i--;
            rowCount--;
        }

        float flTotalRate; //수익률
        // The total rate is rounded to 2 places, for example 96,390 / 1,000,000 gives 9.64. Each
        // buy weight is a row's share of the purchase sum in percent, so 250,000 of 1,000,000
        // writes 25.00 to column 12; with a zero sum no weights are written and the rate is 0.
        if (lngTotalBuy != 0) {
            float flTotalBuy = lngTotalBuy;
            flTotalRate = Math.round(lngTotalIncome * 100.00F / flTotalBuy * 100.00F) / 100.00F;

            // 종목별 매입비중
            for (int i = 0; i < m_tableDataA.size() && m_tableDataA.get(i) != null; i++) {
                float flBuyRate = Math.round(m_arrCalcuData.get(i)[2] * 100.00F / flTotalBuy * 100.00F) / 100.00F;
                m_tableDataA.setCell(i, 12, String.format("%.2f", flBuyRate));
            }
        } else {
            flTotalRate = 0.0F;
        }

        // Totals are kept as long for display.
        String strTotalMaeipResult = "" + lngTotalBuy;
        String strTotalJangoResult = "" + lngTotalAssess;
        String strTotalSonikResult = "" + lngTotalIncome;
        String taStrTotalRate1 = "0.00";
        if(flTotalRate !=0)
            taStrTotalRate1 = String.format("%.2f",flTotalRate);

        m_totalValue.clear();
        m_totalValue.add(strTotalMaeipResult);
        m_totalValue.add(strTotalJangoResult);
        m_totalValue.add(strTotalSonikResult);
        m_totalValue.add(taStrTotalRate1);
        m_totalValue.add(strFirstJongmok);
    }

    /**
     * Copies 18 FID values per reply row into m_tempTableDataA by direct lookup, sets column 5 to
     * |FID 931| × FID 930 after formatting, and sums those amounts into m_lngTotalBuyToal. It only
     * appends, so the table has to be cleared first, as sendNormalJangoRequest does.
     */
    private void addNormalTempDataToArray() {
        FidTable lqryData = m_jangoDC.getTableData();

        m_lngTotalBuyToal = 0;
        for (int i = 0; i < lqryData.rowCount; i++) {
            String[] sTmp = new String[18];
            sTmp[0] = m_jangoDC.getValue(i, 302);
            sTmp[1] = m_jangoDC.getValue(i, 931); //잔고수량
            sTmp[2] = m_jangoDC.getValue(i, 933);
            sTmp[3] = m_jangoDC.getValue(i, 930);
            sTmp[4] = m_jangoDC.getValue(i, 10);

            sTmp[6] = m_jangoDC.getValue(i, 918);
            sTmp[7] = m_jangoDC.getValue(i, 916);
            sTmp[8] = m_jangoDC.getValue(i, 917);
            sTmp[9] = m_jangoDC.getValue(i, 957);
            sTmp[10] = m_jangoDC.getValue(i, 958);
            sTmp[11] = m_jangoDC.getValue(i, 959);
            sTmp[12] = m_jangoDC.getValue(i, 9001);
            sTmp[13] = m_jangoDC.getValue(i, 8019);
            sTmp[14] = m_jangoDC.getValue(i, 938);
            sTmp[15] = m_jangoDC.getValue(i, 944);
            sTmp[16] = m_jangoDC.getValue(i, 950);
            sTmp[17] = m_jangoDC.getValue(i, 311);

            String janggoSu = m_jangoDC.getValue(i, 931);
            janggoSu = NumberFormatter.format(janggoSu, 4);
            String maeip = m_jangoDC.getValue(i, 930);
            maeip = NumberFormatter.format(maeip, 0);
            long intAmount = (long) Math.abs(JongmokUtil.toInt(janggoSu)) * JongmokUtil.toInt(maeip);
            m_lngTotalBuyToal = m_lngTotalBuyToal + intAmount;
            sTmp[5] = String.valueOf(intAmount);
            m_tempTableDataA.add(sTmp);
        }

    }

    /**
     * Records [index, code, price] for every row whose column 19 equals the code, between the two
     * timestamps.
     */
    private void addRealTimeTempDataToArray(String _strJongCode, String _strCurrPrice) {
        m_StartTime = System.currentTimeMillis();
        int rowCount = m_tableDataA.size();

        for (int i = 0; i < rowCount; i++) {

            if(m_tableDataA.get(i)[19].equals(_strJongCode))
            {
                String strIdx = String.valueOf(i);
                String[] strPrice = {strIdx, _strJongCode, _strCurrPrice};
                m_RealTimeTableDataA.add(strPrice);
            }
        }

        m_EndTime = System.currentTimeMillis();
    }

    /**
     * Recomputes the same figures as addDataToArray from column 7, which price pushes update, and
     * from the cached m_arrCalcuData entry at each index, so the table must keep the row order
     * addDataToArray left. Unlike addDataToArray it totals every row with a positive quantity,
     * whatever the mode.
     */
    private void addRealTimeDataToArray() {

        m_strJongmokCode = "";
        String strFirstJongmok = "0";

        double dTotalBuy = 0; //매입금액 합계
        double dTotalIncome = 0; //손익금액 합계
        double dTotalAssess = 0; //평가금액 합계

        for (int i = 0; i < m_tableDataA.size(); i++) {

            String[] strResult = m_tableDataA.get(i);

            if (strResult == null) break;

            long iPrice = JongmokUtil.toInt(NumberFormatter.format(strResult[7], 4));  // 현재가
            int iJangoSu = (int) m_arrCalcuData.get(i)[0]; // 잔고수량
            int iAccountTypeResult = (int) m_arrCalcuData.get(i)[1];

            if (i == 0) {
                strFirstJongmok = m_tableDataA.get(0)[19];
            }

            long iMaeip = m_arrCalcuData.get(i)[2];  // 매입금액
            long iHyun = iPrice * iJangoSu; //평가금액

            int nMarkt = (int) m_arrCalcuData.get(i)[4];  //종목구분 0:KOSPI 1:KOSDAQ

            // Undoes the millionths encoding in float: 150 / 1,000,000 = 0.00015.
            m_commission = (float) m_arrCalcuData.get(i)[3] / 1000000.00F;

            int iNuyek = (int) ((iMaeip + iHyun) * m_commission / 10.0) * 10; //수수료
            long lngSonik = iHyun - iMaeip;

            int adjustAmount = (int) m_arrCalcuData.get(i)[5]; //조정금액

            int iTax; //세금
            int iSonik; //손익금액
            if (nMarkt == 2 || nMarkt == 3 || nMarkt == 4 || nMarkt == 5)
            {
            	if (iAccountTypeResult == 3 || iAccountTypeResult == 8 || iAccountTypeResult == 99) {
            		iSonik = (int) ((lngSonik - iNuyek) - adjustAmount);
            	}
            	else if(iAccountTypeResult == 7)
            	{
            		iSonik = (int) (iMaeip - iHyun - iNuyek + adjustAmount);
            	}
            	else {
            		iSonik = (int) (lngSonik - iNuyek);
            	}
            	iTax = 0;
            } else {
            	 if (iAccountTypeResult == 3 || iAccountTypeResult == 8 || iAccountTypeResult == 99) {
            		 iTax = (int) (iHyun * 0.003);
                	 iSonik = (int) (lngSonik - (iNuyek + iTax) - adjustAmount);
                 }
                 else if(iAccountTypeResult == 7)
                 {
                	 iTax = (int) (iMaeip * 0.003);
                	 iSonik = (int) (iMaeip - iHyun - (iNuyek + iTax) + adjustAmount);
                 }
                 else {
                	 iTax = (int) (iHyun * 0.003);
                	 iSonik = (int) (lngSonik - (iNuyek + iTax));
                 }
            }

            float fSuu = iSonik * 100.0F / iMaeip;
            float fSuryangRate = !Double.isNaN(fSuu) && !Double.isInfinite(fSuu) ? Math.round(fSuu * 100.0F) / 100.0F : 0.0F;

            /* 토탈 계산 */
            if (iJangoSu > 0) {
                dTotalAssess += iHyun;
                dTotalIncome += iSonik;
                dTotalBuy += iMaeip;
            }

            // For a type 98 row the totals drop its amounts once for each row whose column 15
            // reads 77, column 14 is all zeros, credit type is 0 and column 1 matches.
            if (iAccountTypeResult == 98)
            {
                for (int j = 0; j < m_tableDataA.size() && m_tableDataA.get(j) != null; j++) {
                    int iAccountJongmoCode = Math.abs(JongmokUtil.toInt(m_tableDataA.get(j)[15]));
                    String strJojuk = m_tableDataA.get(j)[14];
                    int iMgmtType2 = JongmokUtil.toInt(m_tableDataA.get(j)[18]); // 신용분류
                    String strCode2 = strResult[1];
                    String strCode3 = m_tableDataA.get(j)[1];

                    if (iAccountJongmoCode == 77 && strJojuk.equals("00000000") && iMgmtType2 == 0 && strCode2.equals(strCode3)) {
                        dTotalBuy -= iMaeip;
                        dTotalIncome -= iSonik;
                        dTotalAssess -= iHyun;
                    }
                }
            }

            if (iJangoSu > 0) {
                if ((m_blJangoSate != ID_YUNGJA_BYEOL || iAccountTypeResult != 99 && iAccountTypeResult != 0)
                        && (m_blJangoSate != ID_YUNGJA_HAB || iAccountTypeResult != 3 && iAccountTypeResult != 8 && iAccountTypeResult != 98)) {

                    String strSonik = null;
                    if (iSonik >= 0)
                        strSonik = "+" + String.valueOf(iSonik);
                    else
                        strSonik = String.valueOf(iSonik);

                    String strSuryangRate = null; //수익률
                    if (fSuryangRate > 0)
                        strSuryangRate = "+" + String.format("%.2f", fSuryangRate);
                    else if (fSuryangRate == 0)
                        strSuryangRate = "0.00";
                    else
                        strSuryangRate = String.format("%.2f", fSuryangRate);

                    String strMaeipAmount = String.valueOf(iMaeip);
                    String strHyun = String.valueOf(iHyun);

                    String strJongmogName = "";
                    if (iAccountTypeResult == 0) {
                        strJongmogName = "현금담보";
                    } else if (iAccountTypeResult == 1) {
                        strJongmogName = "유통융자";
                    } else if (iAccountTypeResult == 3) {
                        strJongmogName = "자기융자";
                    } else if (iAccountTypeResult == 7) {
                        strJongmogName = "대주매도";
                    } else if (iAccountTypeResult == 8) {
                        strJongmogName = "담보대출";
                    } else if (iAccountTypeResult == 99) {
                        strJongmogName = "융자합계";
                    } else {
                        strJongmogName = "현금잔고";
                    }

                    m_tableDataA.setCell(i, 0, String.valueOf(iAccountTypeResult));
                    m_tableDataA.setCell(i, 3, strSonik); //손익금액
                    m_tableDataA.setCell(i, 4, strSuryangRate); //수익률
                    m_tableDataA.setCell(i, 8, strMaeipAmount); //매입금액
                    m_tableDataA.setCell(i, 9, strHyun); //평가금액
                    m_tableDataA.setCell(i, 10, String.valueOf(iNuyek)); //수수료
                    m_tableDataA.setCell(i, 11, String.valueOf(iTax)); //세금
                    m_tableDataA.setCell(i, 15, strJongmogName);
                    continue;
                }
            }

            // Rows the mode hides are removed in place and i steps back.
            m_tableDataA.removeRow(i);
            i--;
        }

        float flTotalRate; //수익률
        if (dTotalBuy != 0) {
            // Same rounding as in addDataToArray but in double; the totals are cast to long for
            // the strings, which drops any fraction.
            flTotalRate = Math.round(dTotalIncome * 100.0 / dTotalBuy * 100.0) / 100.00F;

            // 종목별 매입비중
            for (int i = 0; i < m_tableDataA.size() && m_tableDataA.get(i) != null; i++) {
                double dBuy = m_arrCalcuData.get(i)[2] * 100.00F;
                float flBuyRate = Math.round(dBuy / dTotalBuy * 100.0) / 100.00F;
                m_tableDataA.setCell(i, 12, String.format("%.2f", flBuyRate));
            }
        } else {
            flTotalRate = 0.0F;
        }

        String strTotalMaeipResult = "" + (long)dTotalBuy;
        String strTotalJangoResult = "" + (long)dTotalAssess;
        String strTotalSonikResult = "" + (long)dTotalIncome;
        String taStrTotalRate1 = "0.00";
        if(flTotalRate !=0)
            taStrTotalRate1 = String.format("%.2f",flTotalRate);

        m_totalValue.clear();
        m_totalValue.add(strTotalMaeipResult);
        m_totalValue.add(strTotalJangoResult);
        m_totalValue.add(strTotalSonikResult);
        m_totalValue.add(taStrTotalRate1);
        m_totalValue.add(strFirstJongmok);
    }

    /**
     * Multiplies exactly with BigDecimal, then longValue drops the fraction: calcuTerm(100,
     * "12.345") is 1234.5 and returns 1234. A non-numeric string makes the BigDecimal constructor
     * throw NumberFormatException.
     */
    private long calcuTerm(int _danwi, String _value){
        BigDecimal unit = new BigDecimal(_danwi);
        BigDecimal data = new BigDecimal(_value);

        return (data.multiply(unit)).longValue();
    }

    /**
     * Order matters: the table must be processed before sendRealtimeDC reads the code list, and
     * sendRealtimeDC clears m_bActive, so setting it true has to come after. With no listener
     * realtime is stopped again.
     */
    private void updateUIAfterNormalPacketReceived() {
        addDataToArray();
        sendRealtimeDC();

        if (m_listener != null) {
            m_bActive = true;
            m_listener.OnNormalJango(m_tableDataA, m_totalValue);
        }
        else
         {
            OnRealtimeCls();
        }
    }

    /**
     * Replaces any pending run with one a second later; the runnable only resets m_count, and only
     * when the table has rows.
     */
    public void startRealTime() {
        m_Handler.removeCallbacks(m_Runnable);
        m_Handler.postDelayed(m_Runnable, 1000);
    }

    /**
     * Recomputes from current prices, empties m_RealTimeTableDataA, and pushes the updated table
     * to the listener, or stops realtime when none is set.
     */
    private void updateUIAfterRealPacketReceived(String _strJongCode, String _strCurrPrice) {
        m_StartTime = System.currentTimeMillis();
        addRealTimeDataToArray();

        m_RealTimeTableDataA.clear();

        m_EndTime = System.currentTimeMillis();
        if (m_listener != null) {
            m_listener.OnRealtimeJango(m_tableDataA, m_totalValue);
        }
        else {
            OnRealtimeCls();
        }
    }

    public int m_count = 0;
    /**
     * new Handler() binds to the Looper of the thread that constructs this object.
     */
    public Handler m_Handler = new Handler();
    public Runnable m_Runnable = new Runnable() {

        @Override
        public void run() {
            if (m_tableDataA.size() > 0) m_count = 0;
        }
    };

    @Override
    public void onTick() {
        updateUIAfterRealPacketReceived(m_RealTimeJongmokCode, m_RealTimeHyeonjega);
    }

    /**
     * Scroll end and scroll start set timer states 3 and 2; how those states affect ticking is
     * decided inside RealDataTimer.
     */
    public void setScrollEnd() {
        m_RealDataTimer.setState(3);
    }

    public void setScrollStart() {
        m_RealDataTimer.setState(2);
    }

    /**
     * State 1 is the stop state used by OnRealtimeCls and sendNormalJangoRequest.
     */
    public void setTimerEnd() {
        m_RealDataTimer.setState(1);
    }

    public int m_tmpUP = 0;

    /**
     * Callbacks run synchronously from the packet and tick handlers and receive m_tableDataA and
     * m_totalValue themselves, so a listener that keeps them sees later in-place edits.
     */
    public interface OnJangoManagerListener {
        void OnChujeoJasan(String chujeongJusan);

        void OnNormalJango(TableData tbData, ObjectList<String> totalData);

        void OnRealtimeJango(TableData tbData, ObjectList<String> totalData);

        void setTextView(String text);
    }
}
