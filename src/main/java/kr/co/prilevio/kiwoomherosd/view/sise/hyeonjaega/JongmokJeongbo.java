/*
 * Shows the details of the instrument whose code the shared info widget m_JmifUP currently holds,
 * and switches between a stock, ELW, ETF and ETN container. setupView inflates the layout, binds
 * each value label into a string-keyed map and creates five data controllers. onViewMove, or
 * message 1001 or 1021, calls setRefresh, which classifies the instrument with getMarketGubun,
 * stores the class in CUR_JONGMOK_PARTS and sends one request; changeWeight then settles which
 * container is visible and how tall it is. Replies come through OnReceivePacket into
 * processNormalDC, which dispatches on the controller's io name together with CUR_JONGMOK_PARTS.
 * SetDataToJongmokInfoLabel adds values read synchronously from the app service, and the ETF
 * disparity uses values saved by one reply and read by a later one.
 */
package kr.co.prilevio.kiwoomherosd.view.sise.hyeonjaega;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.lang.reflect.InvocationTargetException;
import java.text.DecimalFormat;
import java.util.HashMap;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.privovik.lui.HLUIJongmokInfo;
import kr.co.prilevio.kiwoomherosd.privovik.sui.SUIJongmokInfo;

import privovik.sui.SUILabel;

import rentebex.base.BaseActivity;

import unnamed.DataController;
import unnamed.DisplayScale;
import unnamed.FidTable;
import unnamed.JongmokUtil;
import unnamed.NumberFormatter;

public class JongmokJeongbo extends BaseActivity {
    /**
     * Set once in initJongmokJeongbo. It is false only when the screen is at most 480 pixels wide
     * and at most 800 pixels high, and true otherwise. changeWeight uses it to pick the taller
     * value of each pair of stock-layout heights.
     */
    public boolean m_bHigh = false;
    /**
     * The five controllers are created by setDC, each bound to an io name, and releaseView sets
     * all of them to null. m_NDCJongmokInfo and m_NDCEtfInfo share the same name, so
     * processNormalDC cannot tell their replies apart by name and uses CUR_JONGMOK_PARTS instead.
     */
    public DataController m_NDCElwBaseAsset;
    public DataController m_NDCElwInfo;
    public DataController m_NDCEtfBasePrice;
    public DataController m_NDCEtfInfo;
    public DataController m_NDCJongmokInfo;
    /**
     * Maps the Korean keys used throughout this class to their value labels; findViewByIdFromView
     * fills it. HashMap.get returns null for a key spelled differently from the registered one,
     * and the chained setter call then throws NullPointerException.
     */
    public HashMap<String, SUILabel> m_mapJongmokInfoLabel;
    /**
     * Instrument classes as returned by getMarketGubun and held in CUR_JONGMOK_PARTS. The values 0
     * and 10 (shown as 거래소 and 코스닥) and -1 also occur but have no named constant. Because these
     * are final fields with constant initializers, the switch statements can use them as case
     * labels.
     */
    public final int ELW = 3;
    public final int ETF = 8;
    public final int ETN = 60;
    public final int ETN_LIMIT = 70;
    /**
     * Class of the current instrument, rewritten by every setJongmokParts call; it stays 0 until
     * the first refresh. processNormalDC and SetDataToJongmokInfoLabel branch on it, so it must
     * match the code being requested. setRefresh ensures this by setting it before the request
     * goes out.
     */
    public int CUR_JONGMOK_PARTS = 0;
    /**
     * Ratio and NAV strings saved, with their sign stripped, from the last ETF info reply (fields
     * 375 and 36). The M 0063 branch of processNormalDC reads them to compute the ETF disparity.
     * Nothing clears them when the instrument changes.
     */
    public String m_ETFDaeviRate = "";
    public String m_ETFNav = "";
    /**
     * Header box above the detail area. Its height is 67 scaled pixels for stock classes and 100
     * for ELW, ETF and ETN, set in initJongmokJeongbo and changeWeight.
     */
    public LinearLayout m_LayoutJongmokJeongbo;
    public ScrollView m_LayoutJongmokJeonboScrv;
    /**
     * At most one of these four containers is left visible: setJongmokParts picks one, and
     * changeWeight, which runs after it, picks again.
     */
    public LinearLayout m_LayoutJongmokJeonboSTOCK;
    public LinearLayout m_LayoutJongmokJeonboELW;
    public LinearLayout m_LayoutJongmokJeonboETF;
    public LinearLayout m_LayoutJongmokJeonboETN;
    /**
     * Shared instrument info widget. Its current code keys every request and every service lookup
     * in this class.
     */
    public SUIJongmokInfo m_JmifUP;

    /**
     * Algebraically the result is sSrc/div + 0.5: dividing by div/10 leaves one extra digit,
     * adding 5 adds a half unit, and dividing by 10 removes the extra digit. For "1234567" and
     * 1000 the steps are 1234567/100 = 12345.67, then 12350.67, then 1235.067. The value handed to
     * NumberFormatter with flag 1024 is therefore still fractional. An empty or non-numeric string
     * makes parseDouble throw NumberFormatException.
     */
    private String DivString(String sSrc, double div) {
        String sDst = new String();
        // divide and round to the nearest whole unit
        double dstNum = (Double.parseDouble(sSrc) / (div / 10) + 5.0) / 10.0;
        sDst = String.valueOf(dstNum);
        return NumberFormatter.format(sDst, 1024);
    }

    /**
     * Multiplies, then prints two fixed decimals using DecimalFormat's default half-even rounding.
     * The pattern ".00" has no required integer digit, so 0.5 prints as ".50". With 0.01, "12345"
     * becomes "123.45"; with 1.0 the call only fixes the two decimals. An empty or non-numeric
     * string makes parseDouble throw NumberFormatException.
     */
    private String MulString(String sSrc, double div) {
        double d = Double.parseDouble(sSrc) * div;
        DecimalFormat myFormatter = new DecimalFormat(".00");
        return myFormatter.format(d);
    }

    /**
     * Fills the labels whose values come from the app service's synchronous GetJongmokInfo lookup
     * rather than from a reply packet. The second argument is a comma-separated list of field
     * numbers, and the returned array is indexed in that same order. It is called at the end of
     * the ETF, ETN and stock reply branches of processNormalDC. The ELW case writes nothing.
     */
    private void SetDataToJongmokInfoLabel() {
        String sContent = new String();
        int iMarket;
        String[] CodeInfo;
        switch(CUR_JONGMOK_PARTS) {
            case ELW:
                break;
            case ETN:
            case ETN_LIMIT:
                // Seven fields are requested. The ETN path reads indexes 0 to 5, and the ETF path
                // below also reads index 6. Position in sContent defines position in CodeInfo, so
                // reordering this list shifts every label.
                sContent = String.valueOf(21) + "," + String.valueOf(20) + "," + String.valueOf(11) + ","
                        + String.valueOf(13) + "," + String.valueOf(19) + "," + String.valueOf(18) + ","
                        + String.valueOf(12);
                CodeInfo = App.getInstance().getService().GetJongmokInfo(m_JmifUP.getCurrentJongmokCode()
                                .toString(), sContent);

                getJongmokInfoLabel("ETN시장구분").setTextColorID(R.color.black);

                // Passes CUR_JONGMOK_PARTS, so this label reads ETN or ETN(손실제한) depending on
                // which of the two classes is current.
                getJongmokInfoLabel("ETN시장구분").setText(stringFromUCMarket(CUR_JONGMOK_PARTS));

                getJongmokInfoLabel("ETN과세여부").setTextColorID(R.color.black);
                // Index 0 is the tax code. "0" clears the label and "1" to "3" each choose a text.
                // Any other value leaves whatever text the label already had, which may belong to
                // a previous instrument.
                if (CodeInfo[0].equals("0")) {
                    getJongmokInfoLabel("ETN과세여부").setText("");
                }
                if (CodeInfo[0].equals("1")) {
                    getJongmokInfoLabel("ETN과세여부").setText("비과세");
                } else if (CodeInfo[0].equals("2")) {
                    getJongmokInfoLabel("ETN과세여부").setText("보유기간과세");
                } else if (CodeInfo[0].equals("3")) {
                    getJongmokInfoLabel("ETN과세여부").setText("증권거래세");
                }

                getJongmokInfoLabel("ETN증거금").setTextColorID(R.color.black);
                // The margin is shown raw under formatter 20, unlike the stock branch, which
                // formats its margin with flag 17 before setting it.
                getJongmokInfoLabel("ETN증거금").setFormatter(20);
                getJongmokInfoLabel("ETN증거금").setText(CodeInfo[1]);

                getJongmokInfoLabel("ETN신용융자").setTextColorID(R.color.black);
                // Indexes 2 and 3 are loan group values shown with the suffix 군. An empty or
                // single-space value clears the label, so a previous instrument's group does not
                // remain.
                if (CodeInfo[2].equals("") == false && CodeInfo[2].equals(" ") == false) {
                    getJongmokInfoLabel("ETN신용융자").setText(CodeInfo[2] + "군");
                } else {
                    getJongmokInfoLabel("ETN신용융자").setText("");
                }

                getJongmokInfoLabel("ETN담보대출").setTextColorID(R.color.black);
                if (CodeInfo[3].equals("") == false && CodeInfo[3].equals(" ") == false) {
                    getJongmokInfoLabel("ETN담보대출").setText(CodeInfo[3] + "군");
                } else {
                    getJongmokInfoLabel("ETN담보대출").setText("");
                }

                getJongmokInfoLabel("ETN기준가").setTextColorID(R.color.black);
                getJongmokInfoLabel("ETN기준가").setFormatter(5);
                getJongmokInfoLabel("ETN기준가").setText(CodeInfo[4]);
                // Share count: DivString scales it by 1000 (see the trace there), then format flag
                // 1 is applied before the thousands suffix.
                getJongmokInfoLabel("ETN주식수").setText(NumberFormatter.format(DivString(CodeInfo[5], 1000.0), 1)
                        + "(천)");
                break;
            // Same seven fields and the same label logic as the ETN case, written to the ETF keys,
            // plus the settlement month from index 6.
            case ETF:
                sContent = String.valueOf(21) + "," + String.valueOf(20) + "," + String.valueOf(11) + ","
                        + String.valueOf(13) + "," + String.valueOf(19) + "," + String.valueOf(18) + ","
                        + String.valueOf(12);
                CodeInfo = App.getInstance().getService().GetJongmokInfo(m_JmifUP.getCurrentJongmokCode()
                                .toString(), sContent);

                getJongmokInfoLabel("ETF시장구분").setTextColorID(R.color.black);
                getJongmokInfoLabel("ETF시장구분").setText(stringFromUCMarket(CUR_JONGMOK_PARTS));

                getJongmokInfoLabel("ETF과세여부").setTextColorID(R.color.black);
                if (CodeInfo[0].equals("0")) {
                    getJongmokInfoLabel("ETF과세여부").setText("");
                }
                if (CodeInfo[0].equals("1")) {
                    getJongmokInfoLabel("ETF과세여부").setText("비과세");
                } else if (CodeInfo[0].equals("2")) {
                    getJongmokInfoLabel("ETF과세여부").setText("보유기간과세");
                } else if (CodeInfo[0].equals("3")) {
                    getJongmokInfoLabel("ETF과세여부").setText("증권거래세");
                }

                getJongmokInfoLabel("ETF증거금").setTextColorID(R.color.black);
                getJongmokInfoLabel("ETF증거금").setFormatter(20);
                getJongmokInfoLabel("ETF증거금").setText(CodeInfo[1]);

                getJongmokInfoLabel("ETF신용융자").setTextColorID(R.color.black);
                if (CodeInfo[2].equals("") == false && CodeInfo[2].equals(" ") == false) {
                    getJongmokInfoLabel("ETF신용융자").setText(CodeInfo[2] + "군");
                } else {
                    getJongmokInfoLabel("ETF신용융자").setText("");
                }

                getJongmokInfoLabel("ETF담보대출").setTextColorID(R.color.black);
                if (CodeInfo[3].equals("") == false && CodeInfo[3].equals(" ") == false) {
                    getJongmokInfoLabel("ETF담보대출").setText(CodeInfo[3] + "군");
                } else {
                    getJongmokInfoLabel("ETF담보대출").setText("");
                }
                getJongmokInfoLabel("ETF기준가").setTextColorID(R.color.black);
                getJongmokInfoLabel("ETF기준가").setFormatter(5);
                getJongmokInfoLabel("ETF기준가").setText(CodeInfo[4]);
                getJongmokInfoLabel("ETF주식수").setText(NumberFormatter.format(DivString(CodeInfo[5], 1000.0), 1)
                        + "(천)");
                getJongmokInfoLabel("ETF결산월").setTextColorID(R.color.black);
                getJongmokInfoLabel("ETF결산월").setText(CodeInfo[6] + "월");
                break;
            default:
                // Covers stocks and every class without its own case, including -1. A single-field
                // lookup (field 6) first gives the raw market code; if the lookup returns null, no
                // stock label is written.
                CodeInfo = App.getInstance().getService().GetJongmokInfo(m_JmifUP.getCurrentJongmokCode
                        ().toString(), String.valueOf(6));
                if (CodeInfo == null)
                    break;
                // iMarket is the raw parseMarketType value, not the folded class from
                // getMarketGubun. Raw codes 2, 4 and 6 therefore take the last sContent list, show
                // 기타 in 시장구분 and get 기타 as their sector.
                iMarket =JongmokUtil.parseMarketType(CodeInfo[0]);

                // The three lists differ only in their second field: 4 for market 0 and 5
                // otherwise. That slot becomes CodeInfo[1], the sector code that stringFromUCUPMID
                // or stringFromUCUPSML decodes.
                if (iMarket == 10) {
                    sContent = String.valueOf(6) + "," + String.valueOf(5) + "," + String.valueOf(11) + ","
                            + String.valueOf(13) + "," + String.valueOf(22) + "," + String.valueOf(20) + ","
                            + String.valueOf(3) + "," + String.valueOf(16) + "," + String.valueOf(18) + ","
                            + String.valueOf(15) + "," + String.valueOf(12) + "," + String.valueOf(14);
                } else if (iMarket == 0) {
                    sContent = String.valueOf(6) + "," + String.valueOf(4) + "," + String.valueOf(11) + ","
                            + String.valueOf(13) + "," + String.valueOf(22) + "," + String.valueOf(20) + ","
                            + String.valueOf(3) + "," + String.valueOf(16) + "," + String.valueOf(18) + ","
                            + String.valueOf(15) + "," + String.valueOf(12) + "," + String.valueOf(14);
                } else {
                    sContent = String.valueOf(6) + "," + String.valueOf(5) + "," + String.valueOf(11) + ","
                            + String.valueOf(13) + "," + String.valueOf(22) + "," + String.valueOf(20) + ","
                            + String.valueOf(3) + "," + String.valueOf(16) + "," + String.valueOf(18) + ","
                            + String.valueOf(15) + "," + String.valueOf(12) + "," + String.valueOf(14);
                }
                // Twelve fields, read back as CodeInfo[0] to [11]. Index 1 feeds 업종, 2 and 3 the
                // loan groups, 4 the credit rate, 5 the margin, 6 the size class, 7 the capital, 8
                // the share count, 9 the par value, 10 the settlement month, and 11 the currency
                // that chooses units.
                CodeInfo = App.getInstance().getService().GetJongmokInfo(m_JmifUP.getCurrentJongmokCode()
                                .toString(), sContent);
                getJongmokInfoLabel("시장구분").setText(stringFromUCMarket(iMarket));
                if (iMarket == 0) {
                    // Integer.parseInt throws NumberFormatException when the sector field is empty
                    // or has surrounding spaces. Sector texts are decoded only for markets 0 and
                    // 10.
                    getJongmokInfoLabel("업종").setText(stringFromUCUPMID(Integer.parseInt(CodeInfo[1])));
                } else if (iMarket == 10) {
                    getJongmokInfoLabel("업종").setText(stringFromUCUPSML(Integer.parseInt(CodeInfo[1])));
                } else {
                    getJongmokInfoLabel("업종").setText("기타");
                }
                if ("".equals(CodeInfo[2]) == false && " ".equals(CodeInfo[2]) == false) {
                    getJongmokInfoLabel("신용융자").setText(CodeInfo[2] + "군");
                } else {
                    getJongmokInfoLabel("신용융자").setText("");
                }

                if ("".equals(CodeInfo[3]) == false && " ".equals(CodeInfo[3]) == false && CodeInfo[3] != null) {
                    getJongmokInfoLabel("담보대출").setText(CodeInfo[3] + "군");
                } else {
                    getJongmokInfoLabel("담보대출").setText("");
                }

                // The credit rate arrives scaled by 100: "1234" times 0.01 gives "12.34" before
                // format flag 17 is applied.
                getJongmokInfoLabel("신용비율").setText(NumberFormatter.format(MulString(CodeInfo[4], 0.01), 17));
                getJongmokInfoLabel("증거금").setText(NumberFormatter.format(CodeInfo[5], 17));
                // Only size codes 2 to 4 have texts; any other parsed code leaves the label empty.
                // parseInt has the same empty-input behaviour as for the sector.
                getJongmokInfoLabel("주식규모").setText(stringFromStockSize(Integer.parseInt(CodeInfo[6])));
                // The currency in index 11 chooses the units. For KRW, capital is divided by
                // 100,000,000 and suffixed 억, and the par value is shown in 원; for example,
                // capital 50000000000 gives DivString 500.5 before formatting. Otherwise capital
                // is divided by 1,000,000 and shown as M plus the currency code, and the par value
                // keeps two decimals through MulString with 1.0.
                if (CodeInfo[11].equals("KRW")) {
                    getJongmokInfoLabel("자본금").setText(NumberFormatter.format(DivString(CodeInfo[7], 100000000.0), 1)
                            + "억");
                    getJongmokInfoLabel("액면가").setText(NumberFormatter.format(CodeInfo[9], 1) + "원");
                } else {
                    getJongmokInfoLabel("자본금").setText(NumberFormatter.format(DivString(CodeInfo[7], 1000000.0), 1) + "M"
                            + CodeInfo[11]);
                    getJongmokInfoLabel("액면가").setText(NumberFormatter.format(MulString(CodeInfo[9], 1.0), 1)
                            + CodeInfo[11]);
                }
                getJongmokInfoLabel("주식수").setText(NumberFormatter.format(DivString(CodeInfo[8], 1000.0), 1)
                        + "천");
                getJongmokInfoLabel("결산월").setText(CodeInfo[10] + "월");
                break;
        }
    }

    /**
     * Chooses the visible container and assigns fixed scaled heights. It uses the ticker flag and
     * a fresh getMarketGubun lookup rather than CUR_JONGMOK_PARTS. It runs after setRefresh, so
     * its visibility choices replace the ones setJongmokParts just made. The four branches are:
     * derivative with ticker, stock with ticker, derivative without ticker, and stock without
     * ticker.
     */
    private void changeWeight() {
        boolean tickerShow=App.getInstance().getTickerManager().getTickerShow();
        int marketType = 0;
        marketType = getMarketGubun(m_JmifUP.getCurrentJongmokCode());
        // ELW, ETF and both ETN classes use the derivative heights. The classes 0, 10 and -1 use
        // the stock container.
        boolean etnLayout = marketType == ELW || marketType == ETF || marketType == ETN || marketType
                == ETN_LIMIT;

        // These LayoutParams objects are changed in place. A height not assigned in a branch keeps
        // its previous value; the ETN container's height, for instance, is never set here.
        LinearLayout.LayoutParams m_llJongmokJeongbo = (LinearLayout.LayoutParams)
                m_LayoutJongmokJeongbo.getLayoutParams();
        LinearLayout.LayoutParams scrvJongmokJeongbo = (LinearLayout.LayoutParams)
                m_LayoutJongmokJeonboScrv.getLayoutParams();
        LinearLayout.LayoutParams elwLayout = (LinearLayout.LayoutParams)
                m_LayoutJongmokJeonboELW.getLayoutParams();
        LinearLayout.LayoutParams etfLayout = (LinearLayout.LayoutParams)
                m_LayoutJongmokJeonboETF.getLayoutParams();
        LinearLayout.LayoutParams stockLayout = (LinearLayout.LayoutParams)
                m_LayoutJongmokJeonboSTOCK.getLayoutParams();
        LinearLayout.LayoutParams etnLayout2 = (LinearLayout.LayoutParams)
                m_LayoutJongmokJeonboETN.getLayoutParams();

        // Only the two ETN classes touch the extra block: ETN hides it and ETN_LIMIT shows it.
        // Every other class leaves it as it was.
        if (marketType == ETN) {
            showETNLimitFields(false);
        } else if (marketType == ETN_LIMIT) {
            showETNLimitFields(true);
        }
        if(etnLayout&&tickerShow){
            m_LayoutJongmokJeonboSTOCK.setVisibility(View.GONE);
            if (marketType == ELW) {
                m_LayoutJongmokJeonboELW.setVisibility(View.VISIBLE);
                m_LayoutJongmokJeonboETF.setVisibility(View.GONE);
                m_LayoutJongmokJeonboETN.setVisibility(View.GONE);
            } else if (marketType == ETN || marketType == ETN_LIMIT) {
                m_LayoutJongmokJeonboELW.setVisibility(View.GONE);
                m_LayoutJongmokJeonboETF.setVisibility(View.GONE);
                m_LayoutJongmokJeonboETN.setVisibility(View.VISIBLE);
            } else {
                m_LayoutJongmokJeonboETF.setVisibility(View.VISIBLE);
                m_LayoutJongmokJeonboELW.setVisibility(View.GONE);
                m_LayoutJongmokJeonboETN.setVisibility(View.GONE);
            }
            // With the ticker shown, the scroll area is 500 scaled pixels, 26 fewer than the 526
            // used without it. The ELW and ETF containers get 830 and 730 in both cases.
            m_llJongmokJeongbo.height = DisplayScale.scaleYPixel(100);
            scrvJongmokJeongbo.height = DisplayScale.scaleYPixel(500);
            elwLayout.height = DisplayScale.scaleYPixel(830);
            etfLayout.height = DisplayScale.scaleYPixel(730);
        }else if(tickerShow){
            m_LayoutJongmokJeonboSTOCK.setVisibility(View.VISIBLE);
            m_LayoutJongmokJeonboELW.setVisibility(View.GONE);
            m_LayoutJongmokJeonboETF.setVisibility(View.GONE);
            m_LayoutJongmokJeonboETN.setVisibility(View.GONE);

            m_llJongmokJeongbo.height = DisplayScale.scaleYPixel(67);
            // The taller value applies when m_bHigh is true, 7 pixels more in each pair. With the
            // ticker the pair is 540/533; without it the pair is 566/559, again 26 apart.
            scrvJongmokJeongbo.height = m_bHigh ? DisplayScale.scaleYPixel(540) : DisplayScale.scaleYPixel(533);

            stockLayout.height = m_bHigh ? DisplayScale.scaleYPixel(540) : DisplayScale.scaleYPixel(533);
        }else if (etnLayout) {
            m_LayoutJongmokJeonboSTOCK.setVisibility(View.GONE);
            if (marketType == ELW) {
                m_LayoutJongmokJeonboELW.setVisibility(View.VISIBLE);
                m_LayoutJongmokJeonboETF.setVisibility(View.GONE);
                m_LayoutJongmokJeonboETN.setVisibility(View.GONE);
            } else if (marketType == ETN || marketType == ETN_LIMIT) {
                m_LayoutJongmokJeonboELW.setVisibility(View.GONE);
                m_LayoutJongmokJeonboETF.setVisibility(View.GONE);
                m_LayoutJongmokJeonboETN.setVisibility(View.VISIBLE);
            } else {
                m_LayoutJongmokJeonboETF.setVisibility(View.VISIBLE);
                m_LayoutJongmokJeonboELW.setVisibility(View.GONE);
                m_LayoutJongmokJeonboETN.setVisibility(View.GONE);
            }
            m_llJongmokJeongbo.height = DisplayScale.scaleYPixel(100);
            scrvJongmokJeongbo.height = DisplayScale.scaleYPixel(526);
            elwLayout.height = DisplayScale.scaleYPixel(830);
            etfLayout.height = DisplayScale.scaleYPixel(730);
        } else {
            m_LayoutJongmokJeonboSTOCK.setVisibility(View.VISIBLE);
            m_LayoutJongmokJeonboELW.setVisibility(View.GONE);
            m_LayoutJongmokJeonboETF.setVisibility(View.GONE);
            m_LayoutJongmokJeonboETN.setVisibility(View.GONE);

            m_llJongmokJeongbo.height = DisplayScale.scaleYPixel(67);
            scrvJongmokJeongbo.height = m_bHigh ? DisplayScale.scaleYPixel(566) : DisplayScale.scaleYPixel(559);

            stockLayout.height = m_bHigh ? DisplayScale.scaleYPixel(566) : DisplayScale.scaleYPixel(559);
        }
    }

    /**
     * changeWeight calls this for the two ETN classes. The block it toggles holds the labels that
     * processNormalDC fills only for ETN_LIMIT.
     */
    public void showETNLimitFields(boolean show) {
        findViewById(R.id.etn_limit_extra).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Registers each value label under the key that processNormalDC and SetDataToJongmokInfoLabel
     * look up. Every label is made bold as it is registered. This must run after setContentView
     * and after the map exists, an order that initJongmokJeongbo keeps.
     */
    private void findViewByIdFromView() {
        setJongmokInfoLabel("ELW기초자산", R.id.LabELWBasedMoney);
        setJongmokInfoLabel("ELW기초자산가격", R.id.LabELWBasedMoneyCount);
        setJongmokInfoLabel("ELW250일최고", R.id.LabELW250Max);
        setJongmokInfoLabel("ELW250일최저", R.id.LabELW250Min);
        setJongmokInfoLabel("ELW250일최저", R.id.LabELW250Min);
        setJongmokInfoLabel("ELW발행가", R.id.LabELWPublishPrice);
        setJongmokInfoLabel("ELW행사가", R.id.LabELWEventPrice);
        setJongmokInfoLabel("ELW이론가", R.id.LabELWTheoreticalPrice);
        setJongmokInfoLabel("ELW괴리율", R.id.LabELWDisparateRatio);
        setJongmokInfoLabel("ELWLP회원사", R.id.LabELWLPMembers);
        setJongmokInfoLabel("ELW전환비율", R.id.LabELWConversionRate);
        setJongmokInfoLabel("ELWLP주문가능", R.id.LabELWLPBuyPossible);
        setJongmokInfoLabel("ELWLP공급종료일", R.id.LabELWLPSupplyEndDate);
        setJongmokInfoLabel("ELWLP보유수량", R.id.LabELWLPHaveCount);
        setJongmokInfoLabel("ELWLP보유율", R.id.LabELWLPHaveRate);
        setJongmokInfoLabel("ELW스프레드", R.id.LabELWSpread);
        setJongmokInfoLabel("ELW상장주식수", R.id.LabELWStocksListed);
        setJongmokInfoLabel("ELW패리티", R.id.LabELWParity);
        setJongmokInfoLabel("ELW기어링", R.id.LabELWGearLing);
        setJongmokInfoLabel("ELWIV", R.id.LabELWIV);
        setJongmokInfoLabel("ELWKO접근도", R.id.LabELWKOAccessibility);
        setJongmokInfoLabel("ELW손익분기율", R.id.LabELWPremium);
        setJongmokInfoLabel("ELW손익분기점", R.id.LabELWBreakEvenPoint);
        setJongmokInfoLabel("ELW잔존일수", R.id.LabELWLeftDays);
        setJongmokInfoLabel("ELW예상권리가", R.id.LabELWExpectExercisePrice);
        setJongmokInfoLabel("ELW상장일", R.id.LabELWListedDate);
        setJongmokInfoLabel("ELW만기일", R.id.LabELWExpiryDate);
        setJongmokInfoLabel("ELW행사일", R.id.LabELWEventDay);
        setJongmokInfoLabel("ELW지급일", R.id.LabELWPayDay);
        setJongmokInfoLabel("250일최고", R.id.Lab250Max);
        setJongmokInfoLabel("250일최저", R.id.Lab250Min);
        setJongmokInfoLabel("연중최고", R.id.LabMaxInYear);
        setJongmokInfoLabel("연중최저", R.id.LabMinInYear);
        setJongmokInfoLabel("시장구분", R.id.LabMarketDiv);
        setJongmokInfoLabel("업종", R.id.LabUpjong);
        setJongmokInfoLabel("신용융자", R.id.LabCreditLoan);
        setJongmokInfoLabel("담보대출", R.id.LabCollateralLoan);
        setJongmokInfoLabel("신용비율", R.id.LabCreditRate);
        setJongmokInfoLabel("대용가", R.id.LabSubstitutePrice);
        setJongmokInfoLabel("증거금", R.id.LabMargin);
        setJongmokInfoLabel("주식규모", R.id.LabStockCapacity);
        setJongmokInfoLabel("자본금", R.id.LabCapital);
        setJongmokInfoLabel("주식수", R.id.LabStockAmount);
        setJongmokInfoLabel("액면가", R.id.LabParValue);
        setJongmokInfoLabel("시가총액", R.id.LabTotalMarketValue);
        setJongmokInfoLabel("EPS", R.id.LabEPS);
        setJongmokInfoLabel("PER", R.id.LabPER);
        setJongmokInfoLabel("외국인보유", R.id.LabForeignShare);
        setJongmokInfoLabel("결산월", R.id.LabClosingMonth);

        // ETF and ETN keys are kept separate, so the same kind of value is written into whichever
        // of the two containers is current.
        setJongmokInfoLabel("ETF추적지수", R.id.LabETF00);
        setJongmokInfoLabel("ETF추적지수가격", R.id.LabETF01);
        setJongmokInfoLabel("ETF시장구분", R.id.LabETF10);
        setJongmokInfoLabel("ETF과세여부", R.id.LabETF11);
        setJongmokInfoLabel("ETF250일최고", R.id.LabETF20);
        setJongmokInfoLabel("ETF250일최저", R.id.LabETF21);
        setJongmokInfoLabel("ETF연중최고", R.id.LabETF30);
        setJongmokInfoLabel("ETF연중최저", R.id.LabETF31);
        setJongmokInfoLabel("ETFNAV", R.id.LabETF40);
        setJongmokInfoLabel("ETF추적오차율", R.id.LabETF41);
        setJongmokInfoLabel("ETF괴리율", R.id.LabETF50);
        setJongmokInfoLabel("ETF증거금", R.id.LabETF51);
        setJongmokInfoLabel("ETF신용융자", R.id.LabETF60);
        setJongmokInfoLabel("ETF담보대출", R.id.LabETF61);
        setJongmokInfoLabel("ETF신용비율", R.id.LabETF70);
        setJongmokInfoLabel("ETF대용가", R.id.LabETF71);
        setJongmokInfoLabel("ETF기준가", R.id.LabETF80);
        setJongmokInfoLabel("ETF과표기준가", R.id.LabETF81);
        setJongmokInfoLabel("ETF전일배당금", R.id.LabETF90);
        setJongmokInfoLabel("ETF배당전기준", R.id.LabETF91);
        setJongmokInfoLabel("ETF시가총액", R.id.LabETF100);
        setJongmokInfoLabel("ETF주식수", R.id.LabETF101);
        setJongmokInfoLabel("ETF외국인보유", R.id.LabETF110);
        setJongmokInfoLabel("ETF결산월", R.id.LabETF111);

        setJongmokInfoLabel("ETN추적지수", R.id.LabETN00);
        setJongmokInfoLabel("ETN추적지수가격", R.id.LabETN01);
        setJongmokInfoLabel("ETN시장구분", R.id.LabETN10);
        setJongmokInfoLabel("ETN과세여부", R.id.LabETN11);
        setJongmokInfoLabel("ETN250일최고", R.id.LabETN20);
        setJongmokInfoLabel("ETN250일최저", R.id.LabETN21);
        setJongmokInfoLabel("ETN연중최고", R.id.LabETN30);
        setJongmokInfoLabel("ETN연중최저", R.id.LabETN31);
        setJongmokInfoLabel("ETNIV", R.id.LabETN40);
        setJongmokInfoLabel("ETN전일IV", R.id.LabETN41);
        setJongmokInfoLabel("ETN괴리율", R.id.LabETN50);
        setJongmokInfoLabel("ETN증거금", R.id.LabETN51);
        setJongmokInfoLabel("ETN신용융자", R.id.LabETN60);
        setJongmokInfoLabel("ETN담보대출", R.id.LabETN61);
        setJongmokInfoLabel("ETN신용비율", R.id.LabETN70);
        setJongmokInfoLabel("ETN대용가", R.id.LabETN71);
        setJongmokInfoLabel("ETN기준가", R.id.LabETN80);
        setJongmokInfoLabel("ETN과표기준가", R.id.LabETN81);
        setJongmokInfoLabel("ETN발행사", R.id.LabETN90);
        setJongmokInfoLabel("ETNLP보유수량", R.id.LabETN91);
        setJongmokInfoLabel("ETN전일배당금", R.id.LabETN100);
        setJongmokInfoLabel("ETN배당전기준", R.id.LabETN101);
        setJongmokInfoLabel("ETN시가총액", R.id.LabETN110);
        setJongmokInfoLabel("ETN주식수", R.id.LabETN111);
        setJongmokInfoLabel("ETN외국인보유", R.id.LabETN112);
        setJongmokInfoLabel("ETN최종결제방법", R.id.LabETN113);
        setJongmokInfoLabel("ETN최종거래일", R.id.LabETN114);
        setJongmokInfoLabel("ETN지급일", R.id.LabETN115);
        setJongmokInfoLabel("ETN조기상환조건여부", R.id.LabETN116);
        setJongmokInfoLabel("ETN조기상환지급일", R.id.LabETN117);
        setJongmokInfoLabel("ETN조기상환주기", R.id.LabETN118);
        setJongmokInfoLabel("ETN수익구조유형", R.id.LabETN119);
        setJongmokInfoLabel("ETN조기상환평가일", R.id.LabETN120);
        setJongmokInfoLabel("ETN제비용차감전최대상환가격", R.id.LabETN121);
        setJongmokInfoLabel("ETN제비용차감전조기상환가격", R.id.LabETN122);
        setJongmokInfoLabel("ETN제비용차감전최소상환가격", R.id.LabETN123);
        setJongmokInfoLabel("ETN조기상환기준", R.id.LabETN124);
        setJongmokInfoLabel("ETN수익구조설명", R.id.LabETN126);
    }

    @Override
    public int OnReceivePacket(int nKind, Object pPacket, Object pDataController) {
        // Every packet is still handed to the base class. Only kind 84, received while not paused,
        // is also rendered here. While paused, a reply is not drawn, and the screen relies on the
        // refresh that a later onViewMove or message 1001/1021 triggers.
        if (lifecycleState == statePaused) {
            return super.OnReceivePacket(nKind, pPacket, pDataController);
        }
        if (nKind == 84) {
            processNormalDC(pPacket, (DataController) pDataController);
        }
        return super.OnReceivePacket(nKind, pPacket, pDataController);
    }

    /**
     * Returns null for an unregistered key; the callers chain a setter straight onto the result.
     */
    private SUILabel getJongmokInfoLabel(String sKey) {
        return m_mapJongmokInfoLabel.get(sKey);
    }

    /**
     * Reduces the raw market code from service field 6 to the classes this screen handles. Codes
     * 0, 2, 4 and 6 all become 0, while 3, 8, 10, 60 and 70 pass through unchanged. A null lookup
     * or any other code gives -1, which callers treat like a stock. For example, a raw 6 returns 0
     * and a raw 70 returns ETN_LIMIT.
     */
    private int getMarketGubun(String _code) {
        //시장구분
        int iMarket;
        String[] sCodeInfo = App.getInstance().getService().GetJongmokInfo(_code, String
                .valueOf(6));
        if (sCodeInfo!=null)
            iMarket = JongmokUtil.parseMarketType(sCodeInfo[0]);
        else
            return -1;
        if (iMarket == 0 || iMarket == 6 || iMarket == 2 || iMarket == 4)
            return 0;
        if (iMarket == ETF) {
            return ETF;
        } else if (iMarket == 10) {
            return 10;
        } else if (iMarket == ETN) {
            return ETN;
        } else if (iMarket == ETN_LIMIT) {
            return ETN_LIMIT;
        } else if (iMarket == ELW) {
            return ELW;
        } else {
            return -1;
        }
    }

    /**
     * Binds the layouts and the info widget, sets four title texts in code, builds the label map
     * and sets m_bHigh. It depends on setContentView having run. The map must exist before
     * findViewByIdFromView puts entries into it.
     */
    private void initJongmokJeongbo() {
        m_LayoutJongmokJeonboSTOCK = (LinearLayout) findViewById(R.id.LayoutJongmokJeonboDefault);
        m_LayoutJongmokJeonboELW= (LinearLayout) findViewById(R.id.LayoutJongmokJeonboELW);
        m_LayoutJongmokJeonboETF = (LinearLayout) findViewById(R.id.LayoutJongmokJeonboETF);
        m_LayoutJongmokJeonboETN= (LinearLayout) findViewById(R.id.LayoutJongmokJeonboETN);
        m_LayoutJongmokJeongbo= (LinearLayout) findViewById(R.id.LayoutJongmokJeongbo);
        // Initial header height; changeWeight later sets 67 or 100 for each instrument.
        m_LayoutJongmokJeongbo.getLayoutParams().height= DisplayScale.scaleYPixel(67);
        m_LayoutJongmokJeonboScrv= (ScrollView) findViewById(R.id.ScView_JongmokJeongbo);
        SUILabel labTemp = (SUILabel) findViewById(R.id.LabETF01_title);
        SUILabel labTemp2 = (SUILabel) findViewById(R.id.LabELWBasedMoneyCountTitle);
        SUILabel labTemp3 = (SUILabel) findViewById(R.id.LabELWLPSupplyEndDateTitle);
        SUILabel labTemp4 = (SUILabel) findViewById(R.id.LabELWKOAccessibilityTitle);
        labTemp4.setText( "K.O 접근도");
        labTemp3.setText("LP공급종료일");
        labTemp.setText("추적지수가격");
        labTemp2.setText("기초자산가격");


        m_JmifUP = (SUIJongmokInfo) findViewById(R.id.JmifJongmokJeongbo);
        m_JmifUP.setStyle(1);
        // The widget's search button opens view 00037 through the app's view manager.
        m_JmifUP.setOnJongmokSearchListener(new HLUIJongmokInfo.OnJongmokSearchListener() {
            @Override
            public void onJongmokSearchButton() {
                App.getInstance().getViewManager().gotoView("00037", true, 0,true);
            }
        });
        m_mapJongmokInfoLabel = new HashMap<>();
        findViewByIdFromView();
        final int sw = JongmokUtil.getScreenWidth();
        final int sh = JongmokUtil.getScreenHeight();
        // Both limits must hold for false. For example, 480x800 gives m_bHigh false, while 480x854
        // or 720x1280 gives true.
        if(sw<=480&&sh<=800){
            m_bHigh=false;
        }else m_bHigh=true;
    }

    /**
     * Looks only at the second character for the sign. A one-character value is returned as it
     * is.
     */
    private String removeSign(String _data) {
        // Empty input returns an empty string. For "x-1.5" only the leading character is dropped,
        // giving "-1.5" with its sign kept. A sign already in position 0, as in "-1.5", leaves the
        // text unchanged.
        if (_data.length() <= 0)
            return "";
        else if (_data.length() > 1 && (_data.charAt(1) == '-' || _data.charAt(1) == '+'))
            return _data.substring(1);
        else
            return _data;
    }

    /**
     * Also reads the second character; a shorter value is kept as it is. A '-' there drops one
     * leading character; a '+' there drops two.
     */
    private String removeSign2(String _data) {
        // Trace: "a-+5" first drops the 'a' to give "-+5"; its second character is now '+', so two
        // more characters go and "5" remains. "a+5" skips the first step and becomes "5".
        if (_data.length() <= 0)
            return "";
        else {
            if (_data.length() > 1 && _data.charAt(1) == '-') {
                _data = _data.substring(1);
            }

            if (_data.length() > 1 && _data.charAt(1) == '+') {
                _data = _data.substring(2);
            }
            return _data;
        }
    }

    /**
     * Strips one sign in position 0 only: "-1234" becomes "1234", and "+-5" becomes "-5". It is
     * applied before parsing NAV, price and index values, so the disparity math works on
     * magnitudes.
     */
    private String removeSign3(String _data) {
        if (_data.length() <= 0)
            return "";
        else if (_data.charAt(0) == '-' || _data.charAt(0) == '+')
            return _data.substring(1);
        else
            return _data;
    }

    private void setDC() {
        // Every controller is created with type 1 and an io name. processNormalDC routes replies
        // by these exact strings, so a name changed here must also change there.
        m_NDCJongmokInfo = (DataController) createController(1,
                "M 0062 00100000");
        m_NDCElwInfo = (DataController) createController(1, "M 0073 00000000");
        m_NDCEtfInfo = (DataController) createController(1, "M 0062 00100000");
        m_NDCElwBaseAsset = (DataController) createController(1,
                "M 0074 00000000");
        m_NDCEtfBasePrice = (DataController) createController(1,
                "M 0063 00100000");
    }

    private void setJongmokInfoLabel(String sKey, int iResourceID) {
        // The cast throws ClassCastException if the view is not an SUILabel. If findViewById
        // returns null for a missing id, setBold throws NullPointerException.
        SUILabel result = (SUILabel) findViewById(iResourceID);
        result.setBold();
        m_mapJongmokInfoLabel.put(sKey, result);
    }

    /**
     * Hides all four containers, stores the new class in CUR_JONGMOK_PARTS, and shows the matching
     * container.
     */
    private void setJongmokParts() {
        String sCurJongmok = new String();
        sCurJongmok = m_JmifUP.getCurrentJongmokCode().toString();

        m_LayoutJongmokJeonboSTOCK.setVisibility(View.GONE);
        m_LayoutJongmokJeonboELW.setVisibility(View.GONE);
        m_LayoutJongmokJeonboETF.setVisibility(View.GONE);
        m_LayoutJongmokJeonboETN.setVisibility(View.GONE);

        CUR_JONGMOK_PARTS = getMarketGubun(sCurJongmok);
        switch (CUR_JONGMOK_PARTS) {
            case ELW:
                m_LayoutJongmokJeonboSTOCK.setVisibility(View.GONE);
                m_LayoutJongmokJeonboELW.setVisibility(View.VISIBLE);
                m_LayoutJongmokJeonboETF.setVisibility(View.GONE);
                break;
            case ETF:
                m_LayoutJongmokJeonboSTOCK.setVisibility(View.GONE);
                m_LayoutJongmokJeonboELW.setVisibility(View.GONE);
                m_LayoutJongmokJeonboETF.setVisibility(View.VISIBLE);
                break;
            case ETN:
            case ETN_LIMIT:
                m_LayoutJongmokJeonboSTOCK.setVisibility(View.GONE);
                m_LayoutJongmokJeonboELW.setVisibility(View.GONE);
                m_LayoutJongmokJeonboETF.setVisibility(View.GONE);
                m_LayoutJongmokJeonboETN.setVisibility(View.VISIBLE);
                // Returns early because the final line of this method hides the ETN container. The
                // other cases continue to that line, so they never leave the ETN container shown.
                return;
            default:
                m_LayoutJongmokJeonboSTOCK.setVisibility(View.VISIBLE);
                m_LayoutJongmokJeonboELW.setVisibility(View.GONE);
                m_LayoutJongmokJeonboETF.setVisibility(View.GONE);
                break;
        }
        m_LayoutJongmokJeonboETN.setVisibility(View.GONE);

    }

    /**
     * Sets CUR_JONGMOK_PARTS first, then sends one request keyed by the current code. ELW goes to
     * the ELW info controller and ETF to the ETF info controller. Stocks, both ETN classes and -1
     * go to the stock info controller, whose replies the ETN branch of processNormalDC recognises
     * by class. Only that last path returns without a request when its controller is null, as
     * after releaseView.
     */
    private void setRefresh() {
        FidTable fidTable = new FidTable();
        setJongmokParts();
        DataController result;
        if (CUR_JONGMOK_PARTS == ELW)
            result = m_NDCElwInfo;
        else if (CUR_JONGMOK_PARTS == ETF)
            result = m_NDCEtfInfo;
        else {
            result = m_NDCJongmokInfo;
            if (result == null)
                return;
        }

        result.request(m_JmifUP.getCurrentJongmokCode().toString());
    }

    /**
     * Codes 2, 3 and 4 have texts; any other code returns an empty string.
     */
    private String stringFromStockSize(int iSize) {
        String sReturn = new String();
        switch (iSize) {
            case 2:
                sReturn = "대형주";
                break;
            case 3:
                sReturn = "중형주";
                break;
            case 4:
                sReturn = "소형주";
                break;
        }
        return sReturn;
    }

    /**
     * Accepts both folded classes and raw codes. Codes 2, 4 and 6, and -1, fall through to 기타.
     */
    private String stringFromUCMarket(int _ucMarket) {
        String sResult;
        switch (_ucMarket) {
            case 0:
                sResult = "거래소";
                break;
            case ELW:
                sResult = "ELW";
                break;
            case ETF:
                sResult = "ETF";
                break;
            case 10:
                sResult = "코스닥";
                break;
            case ETN:
                sResult = "ETN";
                break;
            case ETN_LIMIT:
                sResult = "ETN(손실제한)";
                break;
            default:
                sResult = "기타";
                break;
        }

        return sResult;
    }

    /**
     * Sector names for market 0, keyed by the code in CodeInfo[1]. Codes without a case, such as
     * 23 or 28, show 기타.
     */
    private String stringFromUCUPMID(int upCode) {
        String sResult = new String();
        switch (upCode) {
            case 1://종합
                sResult = "종합";
                break;
            case 2://대형주
                sResult = "대형주";
                break;
            case 3://중형주
                sResult = "중형주";
                break;
            case 4://소형주
                sResult = "소형주";
                break;
            case 5://음식료업
                sResult = "음식료업";
                break;
            case 6://섬유,의복
                sResult = "섬유, 의복";
                break;
            case 7://종이,목재
                sResult = "종이, 목재";
                break;
            case 8://화학
                sResult = "화학 ";
                break;
            case 9://의약품
                sResult = "의약품";
                break;
            case 10://비금속 광물
                sResult = "비금속 광물";
                break;
            case 11://철강,금속
                sResult = "철강, 금속";
                break;
            case 12://기계
                sResult = "기계";
                break;
            case 13://전기,전자
                sResult = "전기, 전자";
                break;
            case 14://의료정밀
                sResult = "의료정밀";
                break;
            case 15://운수장비
                sResult = "운수장비";
                break;
            case 16://유통업
                sResult = "유통업";
                break;
            case 17://전기가스업
                sResult = "전기가스업";
                break;
            case 18://건설업
                sResult = "건설업";
                break;
            case 19://운수창고
                sResult = "운수창고";
                break;
            case 20://통신업
                sResult = "통신업";
                break;
            case 21://금융업
                sResult = "금융업";
                break;
            case 22://은행
                sResult = "은행";
                break;
            case 24://증권
                sResult = "증권";
                break;
            case 25://보험
                sResult = "보험";
                break;
            case 26://서비스업
                sResult = "서비스업";
                break;
            case 27://제조업
                sResult = "제조업";
                break;
            case 29://정보통신업
                sResult = "정보통신업";
                break;
            case 50://배당지수
                sResult = "배당지수";
                break;
            case 51://기업지배구조
                sResult = "기업지배구조";
                break;
            case 99://미분류
                sResult = "미분류";
                break;
            default:
                sResult = "기타";
                break;
        }
        return sResult;
    }

    /**
     * Sector names for market 10. Every code from 1 to 41 has a case; any other code shows 기타.
     */
    private String stringFromUCUPSML(int upCode) {
        String sResult = new String();
        switch (upCode) {
            case 1:
                sResult = "KOSDAQ종합";
                break;
            case 2:
                sResult = "벤쳐";
                break;
            case 3:
                sResult = "기타서비스";
                break;
            case 4:
                sResult = "코스닥IT종합";
                break;
            case 5:
                sResult = "코스닥IT벤쳐";
                break;
            case 6:
                sResult = "제조업";
                break;
            case 7:
                sResult = "건설";
                break;
            case 8:
                sResult = "유통";
                break;
            case 9:
                sResult = "숙박/음식";
                break;
            case 10:
                sResult = "운송";
                break;
            case 11:
                sResult = "금융";
                break;
            case 12:
                sResult = "통신방송서비스";
                break;
            case 13:
                sResult = "IT S/W & SVC";
                break;
            case 14:
                sResult = "IT H/W";
                break;
            case 15:
                sResult = "음식료/담배";
                break;
            case 16:
                sResult = "섬유/의류";
                break;
            case 17:
                sResult = "종이/목재";
                break;
            case 18:
                sResult = "출판/매체복제";
                break;
            case 19:
                sResult = "화학";
                break;
            case 20:
                sResult = "제약";
                break;
            case 21:
                sResult = "비금속";
                break;
            case 22:
                sResult = "금속";
                break;
            case 23:
                sResult = "기계/장비";
                break;
            case 24:
                sResult = "일반전기전자";
                break;
            case 25:
                sResult = "의료/정밀기기";
                break;
            case 26:
                sResult = "운송장비/부품";
                break;
            case 27:
                sResult = "기타제조";
                break;
            case 28:
                sResult = "통신서비스";
                break;
            case 29:
                sResult = "방송서비스";
                break;
            case 30:
                sResult = "인터넷";
                break;
            case 31:
                sResult = "디지털컨텐츠";
                break;
            case 32:
                sResult = "소프트웨어";
                break;
            case 33:
                sResult = "컴퓨터서비스";
                break;
            case 34:
                sResult = "통신장비";
                break;
            case 35:
                sResult = "정보기기";
                break;
            case 36:
                sResult = "반도체";
                break;
            case 37:
                sResult = "IT부품";
                break;
            case 38:
                sResult = "KOSDAQ 100";
                break;
            case 39:
                sResult = "KOSDAQ MID 300";
                break;
            case 40:
                sResult = "KOSDAQ SMALL";
                break;
            case 41:
                sResult = "오락문화";
                break;

            default:
                sResult = "기타";
                break;
        }
        return sResult;
    }

    /**
     * Renders one reply. The outer test sends a reply named M 0062 00100000 to the stock labels in
     * the final else branch only when the class is neither ETF nor an ETN. Every other reply is
     * matched by io name: ELW info, ELW base asset, ETF or ETN info (the same name, told apart by
     * CUR_JONGMOK_PARTS), and the M 0063 base-price reply. A reply with any other name writes
     * nothing.
     */
    public void processNormalDC(Object pPacket, DataController pDataController) {
        if ((CUR_JONGMOK_PARTS == ETN) || (CUR_JONGMOK_PARTS == ETN_LIMIT) || (CUR_JONGMOK_PARTS == ETF) || pDataController
                .m_ioName.equals("M 0062 00100000") == false) {
            if (pDataController.m_ioName.equals("M 0073 00000000")) {
                new FidTable();

                // Before filling the ELW labels, this asks the base-asset controller for data,
                // using field 395 of this reply as its key. The M 0074 branch below fills the
                // base-asset price when that reply arrives.
                m_NDCElwBaseAsset.request(pDataController.getField(395));

                String baseAsset = new String();
                getJongmokInfoLabel("ELW기초자산").setTextColorID(R.color.black);
                baseAsset = pDataController.getField(414).trim();
                getJongmokInfoLabel("ELW기초자산").setText(baseAsset);

                getJongmokInfoLabel("ELW250일최고").setTextColorID(R.color.red);
                getJongmokInfoLabel("ELW250일최고").setFormatter(5);
                getJongmokInfoLabel("ELW250일최고").setText(pDataController.getField(1000));

                getJongmokInfoLabel("ELW250일최저").setTextColorID(R.color.bule);
                getJongmokInfoLabel("ELW250일최저").setFormatter(5);
                // Color type CC is set after the blue color ID on this label; how the two combine
                // is decided inside SUILabel.
                getJongmokInfoLabel("ELW250일최저").setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
                getJongmokInfoLabel("ELW250일최저").setText(pDataController.getField(1003));

                getJongmokInfoLabel("ELW발행가").setTextColorID(R.color.black);
                getJongmokInfoLabel("ELW발행가").setFormatter(5);
                getJongmokInfoLabel("ELW발행가").setText(pDataController.getField(398));

                getJongmokInfoLabel("ELW행사가").setTextColorID(R.color.black);
                getJongmokInfoLabel("ELW행사가").setFormatter(5);
                getJongmokInfoLabel("ELW행사가").setText(pDataController.getField(425));

                getJongmokInfoLabel("ELW이론가").setTextColorID(R.color.black);
                getJongmokInfoLabel("ELW이론가").setFormatter(5);
                // Fields 670 and 671 arrive scaled by 100 and are brought down with MulString and
                // 0.01, so "1234" becomes "12.34".
                getJongmokInfoLabel("ELW이론가").setText(MulString(pDataController.getField(670), 0.01));

                getJongmokInfoLabel("ELW괴리율").setTextColorID(R.color.black);
                getJongmokInfoLabel("ELW괴리율").setFormatter(1);
                getJongmokInfoLabel("ELW괴리율").setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
                // removeSign drops the leading character of field 686 only when a sign sits in
                // position 1.
                getJongmokInfoLabel("ELW괴리율").setText(removeSign(pDataController.getField(686)));

                getJongmokInfoLabel("ELWLP회원사").setTextColorID(R.color.black);
                getJongmokInfoLabel("ELWLP회원사").setText(pDataController.getField(661));

                getJongmokInfoLabel("ELW전환비율").setTextColorID(R.color.black);
                getJongmokInfoLabel("ELW전환비율").setFormatter(5);
                getJongmokInfoLabel("ELW전환비율").setText(pDataController.getField(431));

                getJongmokInfoLabel("ELWLP주문가능").setTextColorID(R.color.black);
                getJongmokInfoLabel("ELWLP주문가능").setText(pDataController.getField(438));

                getJongmokInfoLabel("ELWLP공급종료일").setTextColorID(R.color.black);
                getJongmokInfoLabel("ELWLP공급종료일").setFormatter(8192);
                getJongmokInfoLabel("ELWLP공급종료일").setText(pDataController.getField(447));

                getJongmokInfoLabel("ELWLP보유수량").setTextColorID(R.color.black);
                getJongmokInfoLabel("ELWLP보유수량").setFormatter(5);
                getJongmokInfoLabel("ELWLP보유수량").setText(pDataController.getField(444));

                getJongmokInfoLabel("ELWLP보유율").setTextColorID(R.color.black);
                getJongmokInfoLabel("ELWLP보유율").setFormatter(20);
                getJongmokInfoLabel("ELWLP보유율").setText(pDataController.getField(446));

                getJongmokInfoLabel("ELW스프레드").setTextColorID(R.color.black);
                getJongmokInfoLabel("ELW스프레드").setFormatter(5);
                getJongmokInfoLabel("ELW스프레드").setText(pDataController.getField(412));

                getJongmokInfoLabel("ELW상장주식수").setTextColorID(R.color.black);
                getJongmokInfoLabel("ELW상장주식수").setFormatter(5);
                getJongmokInfoLabel("ELW상장주식수").setText(NumberFormatter.format(pDataController.getField(312), 5) + "(천)");

                getJongmokInfoLabel("ELW패리티").setTextColorID(R.color.black);
                getJongmokInfoLabel("ELW패리티").setFormatter(5);
                getJongmokInfoLabel("ELW패리티").setText(pDataController.getField(666));

                getJongmokInfoLabel("ELW기어링").setTextColorID(R.color.black);
                getJongmokInfoLabel("ELW기어링").setFormatter(5);
                getJongmokInfoLabel("ELW기어링").setText(pDataController.getField(667));

                getJongmokInfoLabel("ELWIV").setTextColorID(R.color.black);
                getJongmokInfoLabel("ELWIV").setFormatter(5);
                getJongmokInfoLabel("ELWIV").setText(MulString(pDataController.getField(671), 0.01));

                getJongmokInfoLabel("ELWKO접근도").setTextColorID(R.color.black);
                getJongmokInfoLabel("ELWKO접근도").setFormatter(20);
                getJongmokInfoLabel("ELWKO접근도").setText(pDataController.getField(691));

                getJongmokInfoLabel("ELW손익분기율").setTextColorID(R.color.black);
                getJongmokInfoLabel("ELW손익분기율").setFormatter(16);
                // For fields 668 and 683, removeSign2 handles a '-' in position 1 by dropping the
                // character before it and keeping the sign. A '+' in that position is removed
                // together with the character before it.
                getJongmokInfoLabel("ELW손익분기율").setText(removeSign2(pDataController.getField(668)));

                getJongmokInfoLabel("ELW손익분기점").setTextColorID(R.color.black);
                getJongmokInfoLabel("ELW손익분기점").setFormatter(1);
                getJongmokInfoLabel("ELW손익분기점").setText(removeSign2(pDataController.getField(683)));

                getJongmokInfoLabel("ELW잔존일수").setTextColorID(R.color.black);
                getJongmokInfoLabel("ELW잔존일수").setText(pDataController.getField(445) + "일");

                getJongmokInfoLabel("ELW예상권리가").setTextColorID(R.color.black);
                getJongmokInfoLabel("ELW예상권리가").setFormatter(5);
                getJongmokInfoLabel("ELW예상권리가").setText(pDataController.getField(687));

                getJongmokInfoLabel("ELW상장일").setTextColorID(R.color.black);
                getJongmokInfoLabel("ELW상장일").setFormatter(8192);
                getJongmokInfoLabel("ELW상장일").setText(pDataController.getField(439));

                getJongmokInfoLabel("ELW만기일").setTextColorID(R.color.black);
                getJongmokInfoLabel("ELW만기일").setFormatter(8192);
                getJongmokInfoLabel("ELW만기일").setText(pDataController.getField(372));

                getJongmokInfoLabel("ELW행사일").setTextColorID(R.color.black);
                getJongmokInfoLabel("ELW행사일").setFormatter(8192);
                getJongmokInfoLabel("ELW행사일").setText(pDataController.getField(371));

                getJongmokInfoLabel("ELW지급일").setTextColorID(R.color.black);
                getJongmokInfoLabel("ELW지급일").setFormatter(8192);
                getJongmokInfoLabel("ELW지급일").setText(pDataController.getField(434));
                return;
            } else if (pDataController.m_ioName.equals("M 0074 00000000")) {
                getJongmokInfoLabel("ELW기초자산가격").setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
                getJongmokInfoLabel("ELW기초자산가격").setFormatter(5);
                getJongmokInfoLabel("ELW기초자산가격").setText(pDataController.getField(10));
                return;
            } else if (CUR_JONGMOK_PARTS == ETF && pDataController.m_ioName.equals
                    ("M 0062 00100000")) {

                // ETF info reply. Several labels are written twice: first with a text color or
                // formatter 20, then with color type CC and formatter 5. The second setText is the
                // one that stays, for example 신용비율 with its % suffix and 대용가 as the raw field 308.
                getJongmokInfoLabel("ETF250일최고").setTextColorID(R.color.red);
                getJongmokInfoLabel("ETF250일최고").setFormatter(5);
                getJongmokInfoLabel("ETF250일최고").setText(pDataController.getField(1000));

                getJongmokInfoLabel("ETF250일최저").setTextColorID(R.color.bule);
                getJongmokInfoLabel("ETF250일최저").setFormatter(5);
                getJongmokInfoLabel("ETF250일최저").setText(pDataController.getField(1003));

                getJongmokInfoLabel("ETF연중최고").setTextColorID(R.color.red);
                getJongmokInfoLabel("ETF연중최고").setFormatter(5);
                getJongmokInfoLabel("ETF연중최고").setText(pDataController.getField(1006));

                getJongmokInfoLabel("ETF연중최저").setTextColorID(R.color.bule);
                getJongmokInfoLabel("ETF연중최저").setFormatter(5);
                getJongmokInfoLabel("ETF연중최저").setText(pDataController.getField(1009));

                getJongmokInfoLabel("ETF신용비율").setFormatter(20);
                getJongmokInfoLabel("ETF신용비율").setText(pDataController.getField(329));

                getJongmokInfoLabel("ETF대용가").setText(NumberFormatter.format(pDataController.getField(308), 1));

                getJongmokInfoLabel("ETF외국인보유").setFormatter(20);
                getJongmokInfoLabel("ETF외국인보유").setText(pDataController.getField(314));

                getJongmokInfoLabel("ETF추적지수").setTextColorID(R.color.black);
                getJongmokInfoLabel("ETF추적지수").setText(pDataController.getField(1094));

                getJongmokInfoLabel("ETF250일최고").setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
                getJongmokInfoLabel("ETF250일최고").setFormatter(5);
                getJongmokInfoLabel("ETF250일최고").setText(pDataController.getField(1000));

                getJongmokInfoLabel("ETF연중최고").setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
                getJongmokInfoLabel("ETF연중최고").setFormatter(5);
                getJongmokInfoLabel("ETF연중최고").setText(pDataController.getField(1006));

                getJongmokInfoLabel("ETFNAV").setFormatter(5);
                getJongmokInfoLabel("ETFNAV").setText(pDataController.getField(36));
                // Field 36 (NAV) and field 375 are saved into the instance fields with any leading
                // sign removed. The M 0063 branch reads them later to compute the ETF disparity,
                // so this reply must arrive before that one for the current instrument.
                m_ETFNav = removeSign3(pDataController.getField(36));
                m_ETFDaeviRate = removeSign3(pDataController.getField(375).trim());

                getJongmokInfoLabel("ETF신용비율").setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
                getJongmokInfoLabel("ETF신용비율").setFormatter(5);
                getJongmokInfoLabel("ETF신용비율").setText(pDataController.getField(329) + "%");

                getJongmokInfoLabel("ETF기준가").setFormatter(5);
                getJongmokInfoLabel("ETF기준가").setText(pDataController.getField(307));

                getJongmokInfoLabel("ETF전일배당금").setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
                getJongmokInfoLabel("ETF전일배당금").setFormatter(5);
                getJongmokInfoLabel("ETF전일배당금").setText(pDataController.getField(1086));

                // Market cap field 311 uses format flag 5 and the suffix 억 here; the stock branch
                // formats the same field with flag 1.
                getJongmokInfoLabel("ETF시가총액").setText(NumberFormatter.format(pDataController.getField(311), 5) +
                        "억");

                getJongmokInfoLabel("ETF외국인보유").setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
                getJongmokInfoLabel("ETF외국인보유").setFormatter(5);
                getJongmokInfoLabel("ETF외국인보유").setText(pDataController.getField(314) + "%");

                getJongmokInfoLabel("ETF250일최저").setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
                getJongmokInfoLabel("ETF250일최저").setFormatter(5);
                getJongmokInfoLabel("ETF250일최저").setText(pDataController.getField(1003));

                getJongmokInfoLabel("ETF연중최저").setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
                getJongmokInfoLabel("ETF연중최저").setFormatter(5);
                getJongmokInfoLabel("ETF연중최저").setText(pDataController.getField(1009));

                getJongmokInfoLabel("ETF추적오차율").setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
                getJongmokInfoLabel("ETF추적오차율").setFormatter(5);
                getJongmokInfoLabel("ETF추적오차율").setText(pDataController.getField(39) + "%");

                getJongmokInfoLabel("ETF대용가").setFormatter(5);
                getJongmokInfoLabel("ETF대용가").setText(pDataController.getField(308));

                getJongmokInfoLabel("ETF배당전기준").setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
                getJongmokInfoLabel("ETF배당전기준").setFormatter(5);
                getJongmokInfoLabel("ETF배당전기준").setText(pDataController.getField(1087));

                getJongmokInfoLabel("ETF과표기준가").setFormatter(5);
                // Field 1085 arrives scaled by 100, as in the ELW branch, and is reduced with
                // MulString.
                getJongmokInfoLabel("ETF과표기준가").setText(MulString(pDataController.getField(1085), 0.01));

                // The static service values are added after the reply values. Field 1093 of this
                // reply is then handed to the base-price controller through setField, with the row
                // descriptor from formatRow(1).
                SetDataToJongmokInfoLabel();
                FidTable fidTable = new FidTable();
                m_NDCEtfBasePrice.setField(null, fidTable.formatRow(1), pDataController.getField
                        (1093));
                return;
            } else if ((CUR_JONGMOK_PARTS == ETN || CUR_JONGMOK_PARTS == ETN_LIMIT) &&
                    pDataController
                            .m_ioName.equals("M 0062 00100000")) {

                // ETN info reply. It fills the same kinds of labels as the ETF branch under ETN
                // keys, with the same double writes where the later setText stays.
                getJongmokInfoLabel("ETN250일최고").setTextColorID(R.color.red);
                getJongmokInfoLabel("ETN250일최고").setFormatter(5);
                getJongmokInfoLabel("ETN250일최고").setText(pDataController.getField(1000));

                getJongmokInfoLabel("ETN250일최저").setTextColorID(R.color.bule);
                getJongmokInfoLabel("ETN250일최저").setFormatter(5);
                getJongmokInfoLabel("ETN250일최저").setText(pDataController.getField(1003));

                getJongmokInfoLabel("ETN연중최고").setTextColorID(R.color.red);
                getJongmokInfoLabel("ETN연중최고").setFormatter(5);
                getJongmokInfoLabel("ETN연중최고").setText(pDataController.getField(1006));

                getJongmokInfoLabel("ETN연중최저").setTextColorID(R.color.bule);
                getJongmokInfoLabel("ETN연중최저").setFormatter(5);
                getJongmokInfoLabel("ETN연중최저").setText(pDataController.getField(1009));

                getJongmokInfoLabel("ETN신용비율").setFormatter(20);
                getJongmokInfoLabel("ETN신용비율").setText(pDataController.getField(329));

                getJongmokInfoLabel("ETN대용가").setText(NumberFormatter.format(pDataController.getField
                        (308), 1));

                getJongmokInfoLabel("ETN외국인보유").setFormatter(20);
                getJongmokInfoLabel("ETN외국인보유").setText(pDataController.getField(314));

                getJongmokInfoLabel("ETN추적지수").setTextColorID(R.color.black);
                getJongmokInfoLabel("ETN추적지수").setText(pDataController.getField(1094));

                getJongmokInfoLabel("ETN250일최고").setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
                getJongmokInfoLabel("ETN250일최고").setFormatter(5);
                getJongmokInfoLabel("ETN250일최고").setText(pDataController.getField(1000));

                getJongmokInfoLabel("ETN연중최고").setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
                getJongmokInfoLabel("ETN연중최고").setFormatter(5);
                getJongmokInfoLabel("ETN연중최고").setText(pDataController.getField(1006));

                getJongmokInfoLabel("ETN신용비율").setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
                getJongmokInfoLabel("ETN신용비율").setFormatter(5);
                getJongmokInfoLabel("ETN신용비율").setText(pDataController.getField(329) + "%");

                getJongmokInfoLabel("ETN기준가").setFormatter(5);
                getJongmokInfoLabel("ETN기준가").setText(pDataController.getField(307));

                getJongmokInfoLabel("ETN전일배당금").setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
                getJongmokInfoLabel("ETN전일배당금").setFormatter(5);
                getJongmokInfoLabel("ETN전일배당금").setText(pDataController.getField(1086));

                getJongmokInfoLabel("ETN시가총액").setText(NumberFormatter.format(pDataController.getField
                        (311), 5) +
                        "억");

                getJongmokInfoLabel("ETN외국인보유").setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
                getJongmokInfoLabel("ETN외국인보유").setFormatter(5);
                getJongmokInfoLabel("ETN외국인보유").setText(pDataController.getField(314) + "%");

                getJongmokInfoLabel("ETN250일최저").setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
                getJongmokInfoLabel("ETN250일최저").setFormatter(5);
                getJongmokInfoLabel("ETN250일최저").setText(pDataController.getField(1003));

                getJongmokInfoLabel("ETN연중최저").setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
                getJongmokInfoLabel("ETN연중최저").setFormatter(5);
                getJongmokInfoLabel("ETN연중최저").setText(pDataController.getField(1009));

                getJongmokInfoLabel("ETNIV").setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
                getJongmokInfoLabel("ETNIV").setFormatter(5);
                getJongmokInfoLabel("ETNIV").setText(pDataController.getField(36));

                getJongmokInfoLabel("ETN전일IV").setFormatter(1);
                getJongmokInfoLabel("ETN전일IV").setText(pDataController.getField(1358));
                // These locals shadow the fields of the same name, so the class's saved ETF
                // strings stay untouched. Here the price comes from field 10 and the NAV from
                // field 36, both with a leading sign removed.
                float m_ETFDaeviRate = JongmokUtil.parseFloat(removeSign3(pDataController.getField(10).trim()));
                float m_ETFNav = JongmokUtil.parseFloat((removeSign3(pDataController.getField
                        (36))));
                // Disparity in percent, rounded to two decimals; it is 0 whenever NAV is 0. Trace:
                // field 10 "-10150" and field 36 "10000" give (10150 - 10000) / 10000 x 100 = 1.5,
                // and round(150) / 100 = 1.5. A non-positive price skips the division and rounds
                // the initial 0.
                float iTemp = 0.0f;
                if (m_ETFNav != 0) {
                    if (m_ETFDaeviRate > 0)
                        iTemp = (m_ETFDaeviRate - m_ETFNav) / m_ETFNav * 100;
                    iTemp = Math.round(iTemp * 100) / (float) 100.0;
                }

                getJongmokInfoLabel("ETN괴리율").setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
                getJongmokInfoLabel("ETN괴리율").setFormatter(17);
                getJongmokInfoLabel("ETN괴리율").setText(String.valueOf(iTemp));

                getJongmokInfoLabel("ETN과표기준가").setFormatter(5);
                getJongmokInfoLabel("ETN과표기준가").setText(MulString(pDataController.getField(1085), 0.01));

                getJongmokInfoLabel("ETN배당전기준").setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
                getJongmokInfoLabel("ETN배당전기준").setFormatter(5);
                getJongmokInfoLabel("ETN배당전기준").setText(pDataController.getField(1087));

                getJongmokInfoLabel("ETN최종거래일").setTextColorID(R.color.black);
                getJongmokInfoLabel("ETN최종거래일").setFormatter(8192);
                getJongmokInfoLabel("ETN최종거래일").setText(pDataController.getField(1363));

                getJongmokInfoLabel("ETN지급일").setTextColorID(R.color.black);
                getJongmokInfoLabel("ETN지급일").setFormatter(8192);
                getJongmokInfoLabel("ETN지급일").setText(pDataController.getField(1364));

                getJongmokInfoLabel("ETNLP보유수량").setTextColorID(R.color.black);
                getJongmokInfoLabel("ETNLP보유수량").setFormatter(5);
                getJongmokInfoLabel("ETNLP보유수량").setText(pDataController.getField(1359));

                getJongmokInfoLabel("ETN발행사").setText(pDataController.getField(1374));

                getJongmokInfoLabel("ETN최종결제방법").setText(pDataController.getField(1370));
                // The early-redemption fields are filled only for ETN_LIMIT, the class for which
                // showETNLimitFields shows their block.
                if (CUR_JONGMOK_PARTS == ETN_LIMIT) {
                    getJongmokInfoLabel("ETN조기상환조건여부").setTextColorID(R.color.black);
                    getJongmokInfoLabel("ETN조기상환조건여부").setText(pDataController.getField(1942));

                    getJongmokInfoLabel("ETN조기상환지급일").setTextColorID(R.color.black);
                    getJongmokInfoLabel("ETN조기상환지급일").setFormatter(8192);
                    String date = pDataController.getField(1950);
                    // A payment date of "0" is shown as an empty label instead of being passed to
                    // the date formatter 8192.
                    if ("0".equals(date)) {
                        getJongmokInfoLabel("ETN조기상환지급일").setText("");
                    } else {
                        getJongmokInfoLabel("ETN조기상환지급일").setText(date);
                    }

                    getJongmokInfoLabel("ETN조기상환주기").setTextColorID(R.color.black);
                    getJongmokInfoLabel("ETN조기상환주기").setText(pDataController.getField(1943));

                    getJongmokInfoLabel("ETN수익구조유형").setTextColorID(R.color.black);
                    getJongmokInfoLabel("ETN수익구조유형").setText(pDataController.getField(1941));

                    getJongmokInfoLabel("ETN조기상환평가일").setTextColorID(R.color.black);
                    getJongmokInfoLabel("ETN조기상환평가일").setFormatter(8192);
                    getJongmokInfoLabel("ETN조기상환평가일").setText(pDataController.getField(1949));

                    getJongmokInfoLabel("ETN제비용차감전최대상환가격").setTextColorID(R.color.black);
                    getJongmokInfoLabel("ETN제비용차감전최대상환가격").setFormatter(1);
                    getJongmokInfoLabel("ETN제비용차감전최대상환가격").setText(pDataController.getField(1944));

                    getJongmokInfoLabel("ETN제비용차감전조기상환가격").setTextColorID(R.color.black);
                    getJongmokInfoLabel("ETN제비용차감전조기상환가격").setFormatter(1);
                    getJongmokInfoLabel("ETN제비용차감전조기상환가격").setText(pDataController.getField(1953));

                    getJongmokInfoLabel("ETN제비용차감전최소상환가격").setTextColorID(R.color.black);
                    getJongmokInfoLabel("ETN제비용차감전최소상환가격").setFormatter(1);
                    getJongmokInfoLabel("ETN제비용차감전최소상환가격").setText(pDataController.getField(1945));

                    getJongmokInfoLabel("ETN조기상환기준").setTextColorID(R.color.black);
                    getJongmokInfoLabel("ETN조기상환기준").setText(pDataController.getField(1951));

                    getJongmokInfoLabel("ETN수익구조설명").setTextColorID(R.color.black);
                    getJongmokInfoLabel("ETN수익구조설명").setText(pDataController.getField(1954));
                    getJongmokInfoLabel("ETN수익구조설명").setTextAutoFit(false);
                }
                // As in the ETF branch, the service values follow and field 1093 is handed to the
                // base-price controller.
                SetDataToJongmokInfoLabel();
                FidTable fidTable = new FidTable();
                m_NDCEtfBasePrice.setField(null, fidTable.formatRow(1), pDataController.getField
                        (1093));
                return;
            } else if (pDataController.m_ioName.equals("M 0063 00100000") == false)
                return;
            else {
                // Base-price reply; only the first row's second column is used. Stocks and ELW
                // return from here with nothing written.
                FidTable rows = pDataController.getFidTable();
                if (CUR_JONGMOK_PARTS != ETN && CUR_JONGMOK_PARTS != ETN_LIMIT) {
                    if (CUR_JONGMOK_PARTS == ETF) {
                        getJongmokInfoLabel("ETF추적지수가격").setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
                        getJongmokInfoLabel("ETF추적지수가격").setFormatter(5);
                        float fIndexPrice;
                        // With no row, or an empty first row, the index price label is cleared and
                        // the price is taken as 0, which leaves the disparity at 0.
                        if (rows.size() > 0 && rows.get(0).length != 0) {
                            getJongmokInfoLabel("ETF추적지수가격").setText(rows.get(0)[1]);
                            fIndexPrice = JongmokUtil.parseFloat(removeSign3(rows.get(0)[1]));
                        } else {
                            getJongmokInfoLabel("ETF추적지수가격").setText("");
                            fIndexPrice = 0.0f;
                        }
                        // NAV and ratio come from the strings saved by the last ETF info reply. If
                        // no new reply has arrived, they still hold an earlier ETF's values.
                        float fDaeviRate = JongmokUtil.parseFloat(m_ETFDaeviRate);
                        float fNav = JongmokUtil.parseFloat(removeSign3(m_ETFNav));
                        // disparity of the NAV against the scaled tracking index price, in percent
                        float iTemp = 0.0f;
                        // Both NAV and ratio must be non-zero; otherwise 0 is shown. Trace: index
                        // price 250.00 with ratio 40 gives a base of 10000, and NAV 10100 gives
                        // (10100 - 10000) / 10000 x 100 = 1.0, which rounding keeps as 1.0.
                        if (fNav != 0 && fDaeviRate != 0) {
                            if (fIndexPrice > 0) {
                                float fBase = fIndexPrice * fDaeviRate;
                                iTemp = (fNav - fBase) / fBase * 100;
                            }
                            iTemp = Math.round(iTemp * 100) / (float) 100.0;
                        }
                        getJongmokInfoLabel("ETF괴리율").setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
                        getJongmokInfoLabel("ETF괴리율").setFormatter(17);
                        getJongmokInfoLabel("ETF괴리율").setText(String.valueOf(iTemp));
                    }
                    return;
                }
                // For ETN, the index price label is cleared first, so an empty reply does not
                // leave the previous instrument's value on screen.
                getJongmokInfoLabel("ETN추적지수가격").setText("");
                if (rows.size() == 0 || rows.get(0).length == 0)
                    return;
                getJongmokInfoLabel("ETN추적지수가격").setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
                getJongmokInfoLabel("ETN추적지수가격").setFormatter(5);
                getJongmokInfoLabel("ETN추적지수가격").setText(rows.get(0)[1]);
            }
        } else {
            // Stock info reply. The highs share one fixed RGB color and the lows another, set
            // directly rather than by color ID. The service-based stock values are added at the
            // end.
            getJongmokInfoLabel("250일최고").setTextColor(Color.rgb(0xe3, 45, 0x73));
            getJongmokInfoLabel("250일최고").setFormatter(5);
            getJongmokInfoLabel("250일최고").setText(pDataController.getField(1000));

            getJongmokInfoLabel("250일최저").setTextColor(Color.rgb(45, 91, 224));
            getJongmokInfoLabel("250일최저").setFormatter(5);
            getJongmokInfoLabel("250일최저").setText(pDataController.getField(1003));

            getJongmokInfoLabel("연중최고").setTextColor(Color.rgb(0xe3, 45, 0x73));
            getJongmokInfoLabel("연중최고").setFormatter(5);
            getJongmokInfoLabel("연중최고").setText(pDataController.getField(1006));

            getJongmokInfoLabel("연중최저").setTextColor(Color.rgb(45, 91, 224));
            getJongmokInfoLabel("연중최저").setFormatter(5);
            getJongmokInfoLabel("연중최저").setText(pDataController.getField(1009));

            getJongmokInfoLabel("대용가").setText(NumberFormatter.format(pDataController.getField
                    (308), 1));

            getJongmokInfoLabel("시가총액").setText(NumberFormatter.format(pDataController.getField
                    (311), 1) + "억");

            getJongmokInfoLabel("EPS").setText(NumberFormatter.format(pDataController.getField
                    (328), 1));

            getJongmokInfoLabel("PER").setText(pDataController.getField(316));
            getJongmokInfoLabel("외국인보유").setFormatter(20);
            getJongmokInfoLabel("외국인보유").setText(pDataController.getField(314));
            SetDataToJongmokInfoLabel();
        }
    }

    @Override
    public void onViewMove(int viewEffect) {
        // The memo toggle runs for every effect. Effects 0, 1 and 2 also sync the widget to the
        // current instrument, register it with the selected-instrument manager and then refresh.
        // changeWeight runs last, so its visibility choices are the ones left on screen.
        m_JmifUP.showHideMemo();
        switch (viewEffect) {
            case 0:
            case 1:
            case 2:
                m_JmifUP.onChangedCurJongmok();
                m_JmifUP.onChangeJongmokMemo();
                App.getInstance().getSelectedjongmokManager().setJongmokInfoControl(m_JmifUP);
                setRefresh();
                changeWeight();
                break;
        }
    }

    @Override
    public void onHandleMessage(Message pMessage) {
        // While paused, only the widget is synced to the current instrument. No request is sent
        // and the message code is not examined.
        if (lifecycleState == statePaused) {
            m_JmifUP.onChangedCurJongmok();
            return;
        }
        // Codes 1001 and 1021 trigger the same refresh and layout pass as onViewMove; the
        // remaining codes each update only one part of the widget.
        if (pMessage.what == 1001 || pMessage.what == 1021) {
            m_JmifUP.onChangedCurJongmok();
            setRefresh();
            changeWeight();
        }
        if (pMessage.what == 1024) {
            m_JmifUP.onChangeManagementJongmok();
        }
        if (pMessage.what == 1016) {
            m_JmifUP.onChangeJongmokMemo();
        }
        if (pMessage.what == 1018 || pMessage.what == 1028) {
            m_JmifUP.setJongmokInfoGwansimGroupList();
        }
    }

    @Override
    public void setupView() throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        // The layout must be set before initJongmokJeongbo looks up views, and the controllers are
        // created last.
        super.setupView();
        setContentView(R.layout.v_jusikelw_hyeonjaega_jongmokjeongbo);
        initJongmokJeongbo();
        setDC();
    }

    @Override
    public void releaseView() throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        // Empties each container and drops the references. The label map and all five controllers
        // are also set to null, so the refresh and reply paths need setupView to run again before
        // use.
        if (m_LayoutJongmokJeongbo != null) {
            m_LayoutJongmokJeongbo.removeAllViews();
        }
        m_LayoutJongmokJeongbo = null;
        if (m_LayoutJongmokJeonboScrv != null) {
            m_LayoutJongmokJeonboScrv.removeAllViews();
        }
        m_LayoutJongmokJeonboScrv = null;
        if (m_LayoutJongmokJeonboSTOCK != null) {
            m_LayoutJongmokJeonboSTOCK.removeAllViews();
        }
        m_LayoutJongmokJeonboSTOCK = null;

        if (m_LayoutJongmokJeonboELW != null) {
            m_LayoutJongmokJeonboELW.removeAllViews();
        }
        m_LayoutJongmokJeonboELW = null;

        if (m_LayoutJongmokJeonboETF != null) {
            m_LayoutJongmokJeonboETF.removeAllViews();
        }
        m_LayoutJongmokJeonboETF = null;

        if (m_LayoutJongmokJeonboETN != null) {
            m_LayoutJongmokJeonboETN.removeAllViews();
        }
        m_LayoutJongmokJeonboETN = null;

        if (m_mapJongmokInfoLabel != null) {
            m_mapJongmokInfoLabel.clear();
        }
        m_mapJongmokInfoLabel = null;

        m_NDCJongmokInfo = null;
        m_NDCElwInfo = null;
        m_NDCEtfInfo = null;
        m_NDCElwBaseAsset = null;
        m_NDCEtfBasePrice = null;
        super.releaseView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Closes the widget's open list before the pause is handed to the base class.
        m_JmifUP.setListClose();
        super.onPause();
    }
}
