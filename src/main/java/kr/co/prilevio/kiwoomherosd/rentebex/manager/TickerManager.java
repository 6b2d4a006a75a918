/*
 * Keeps a ticker of index and futures quotes. It asks mDC for a snapshot of the codes in
 * mTickerCodeList and turns the 'E' reply into TickerDataInfo rows in mTickerDataList. It then
 * overwrites those rows in place from 'R' realtime packets. getTickerType classifies each code,
 * and its IsUsed calls leave the matched position in the shared field mListIndex, which the
 * parsers read at once to pick the display name. The main frame is messaged after each snapshot
 * and each realtime update, and setConfigChange and the Listener callbacks restart or stop the
 * feed.
 */
package kr.co.prilevio.kiwoomherosd.rentebex.manager;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.rentebex.storage.GlobalData;

import raltavio.datamanager.MTSRealtimePacket;
import raltavio.ttsnet.TTSNetRealtimeDataController;
import raltavio.ttsnet.TTSPacketReceiver;

import unnamed.JongmokUtil;
import unnamed.Listener;
import unnamed.RemoteLogger;
import unnamed.TextListController;

public class TickerManager implements Listener, TTSPacketReceiver {

    //ticker 타입
    public static final int TICKER_TYPE_ADD = 0;
    public static final int TICKER_TYPE_DEL = 1;

    //ticker 종류
    public static final int TICKER_ID_JISU_NONE = 0;
    public static final int TICKER_ID_JISU_NATIONAL = 1;
    public static final int TICKER_ID_JISU_FOREIGN = 2;
    public static final int TICKER_ID_JISU_SEONMUL = 3;

    //지수 코드/이름 리스트
    public String[] mNJisuList = {"01001", "03101", "05201"};
    public String[] mNJisuNameList = {"코스피", "코스닥", "코스피200"};
    /**
     * Same rule as the national list: "10_COMP" is matched as "_COMP", and its name is at the same
     * index in mFJisuNameList.
     */
    public String[] mFJisuList = {"10_COMP", "36_ENXH", "12_.DJI", "13_SPX", "14_NXH1", "15_JP#NI225", "16_CH#SZC", "17_TW#WT", "44_SHANG", "32_HK#HS", "32_HK#HIDX", "43_IN#BOMBAY"};
    public String[] mFJisuNameList = {"나스닥", "미니NASDAQ", "다우존스", "S&P500", "S&P500선물", "니케이", "심천종합", "대만", "상해종합", "홍콩항생", "홍콩H주", "인도"};
    public String[] mSeonmulNameList = {"선물"};

    //조회/리얼타임 컨트롤러
    public TextListController mDC;
    public TTSNetRealtimeDataController mRDC;
    public ArrayList<TickerDataInfo> mTickerDataList;
    public ArrayList<String> mTickerCodeList;
    public ArrayList<String> mAddCodeList;
    public ArrayList<String> mDelCodeList;
    /**
     * Scratch output of IsUsed. It is only valid right after a getTickerType call that returned a
     * known type.
     */
    public int mListIndex;
    public int mCodeIndex;
    public boolean bTickerStart;
    //ticker 표시 on/off
    public boolean mTickerIsShow;
    public GlobalData mGlobalData;

    /**
     * One parsed row as received, with every value kept as a String. getTickerData hands out
     * copies of these rows.
     */
    public class TickerDataInfo {
        public String mJisuCode;
        public String mJisuName;
        public String mHyeonjaega;
        public String mJeonilDaebiSign;
        public String mJeonilDaebi;
        public String mDeungRakyul;
        public String mGeoraeryang;

        public TickerDataInfo(String _JisuCode, String _JisuName, String _Hyeonjaega, String _JeonilDaebiSign, String _JeonilDaebi, String _DeungRakyul, String _Georaeryang) {
            mJisuCode = _JisuCode;
            mJisuName = _JisuName;
            mHyeonjaega = _Hyeonjaega;
            mJeonilDaebiSign = _JeonilDaebiSign;
            mJeonilDaebi = _JeonilDaebi;
            mDeungRakyul = _DeungRakyul;
            mGeoraeryang = _Georaeryang;
        }
    }

    public TickerManager() {
        this.mDC = (TextListController) App.getInstance().getMainFrame().setSystemDC(this, 3, "M 0013 00100000");
        // Realtime registration uses mDC's io name, so mDC must be created first.
        this.mRDC = App.getInstance().getMainFrame().registerRealtimes(this, mDC.m_ioName);

        mTickerDataList = new ArrayList<>();
        mTickerCodeList = new ArrayList<>();
        mAddCodeList = new ArrayList<>();
        mDelCodeList = new ArrayList<>();

        mListIndex = 0;
        mCodeIndex = 0;
        bTickerStart = false;

        mGlobalData = App.getInstance().getGlobalData();

        // Seeds the requested codes from GlobalData. No query is sent here; QueryStart runs later
        // through onSuccess or setConfigChange.
        for(int i=0; i<mGlobalData.getJisuTickerCodeList().size(); i++) {
            mTickerCodeList.add(mGlobalData.getJisuTickerCodeList().get(i));
            RemoteLogger.pushToRemote(true, "DOYUN", "CODE[" + i + "] = " + mGlobalData.getJisuTickerCodeList().get(i));
        }

        onSetTickerShow(mGlobalData.getLookAtJisuticker());
    }


    /*
    _dKey:종목, _type:(1: 국내지수, 2: 해외지수, 3: 선물)
     */
    private Boolean IsUsed(String _dKey, int _type) {
        // mListIndex is written only on a match, or for an unrecognised _type. A miss on a known
        // list leaves it unchanged, which lets a later matching call in getTickerType set it.
        if (_type == TICKER_ID_JISU_NATIONAL) {
            for (int i = 0; i < mNJisuList.length; i++) {
                if (_dKey.equals(mNJisuList[i].substring(2))) {
                    mListIndex = i;
                    return true;
                }
            }
        } else if (_type == TICKER_ID_JISU_FOREIGN) {
            for (int i = 0; i < mFJisuList.length; i++) {
                if (_dKey.equals(mFJisuList[i].substring(2))) {
                    mListIndex = i;
                    return true;
                }
            }
        } else if (_type == TICKER_ID_JISU_SEONMUL) {
            if (_dKey.equals(JongmokUtil.getSeonmulCode())) {
                mListIndex = 0;
                return true;
            }
        } else {
            mListIndex = -1;
            return false;
        }

        return false;
    }


    /*
    국내/해외지수/선물종목 API param escape 파라메터 생성
     */
    private String MakeQueryParam(int _type, ArrayList<String> _list) {
        String _qparam = null;
        String _request;

        if (_type == TICKER_TYPE_ADD)
            _request = "2";
        else
            _request = "3";

        // Joins entries with tabs, each entry carrying the prefix. For ADD with ["01001","03101"]
        // this gives "201001\t203101". An empty list leaves the result null.
        for (int i = 0; i < _list.size(); i++) {
            if (i == 0)
                _qparam = _request + _list.get(i);
            else
                _qparam += "\t" + _request + _list.get(i);
        }

        return _qparam;
    }


    /*
    국내/해외지수/선물 API Request
     */
    private void Query() {
        // Clears the current realtime registration before the new add/delete request is sent.
        mDC.SendRtimeCls();

        //param: add/del 종목 갯수(add+del)\t(2+종목코드(add)\t)(3+종목코드(del)\t)
        String _param = mAddCodeList.size() + mDelCodeList.size() + "\t" + MakeQueryParam(TICKER_TYPE_ADD, mAddCodeList) + MakeQueryParam(TICKER_TYPE_DEL, mDelCodeList);

        mDC.sendMessage(_param);
    }


    private int getDataListIndex(String _dkey) {
        for (int i = 0; i < mTickerDataList.size(); i++) {
            if (mTickerDataList.get(i).mJisuCode.equals(_dkey)) {
                return i;
            }
        }
        return -1;
    }


    private int getTickerType(String _dKey) {
        // Futures are checked first. Whichever IsUsed call matches sets mListIndex for the name
        // lookup that follows.
        if (IsUsed(_dKey, TICKER_ID_JISU_SEONMUL)) {
            return TICKER_ID_JISU_SEONMUL;
        } else if (IsUsed(_dKey, TICKER_ID_JISU_NATIONAL)) {
            return TICKER_ID_JISU_NATIONAL;
        } else if (IsUsed(_dKey, TICKER_ID_JISU_FOREIGN)) {
            return TICKER_ID_JISU_FOREIGN;
        } else {
            return TICKER_ID_JISU_NONE;
        }
    }

    /*
    국내지수/해외지수/선물 조회 데이터
     */
    private void onSetData(String[] pPacket) {
        // Rows are rebuilt from scratch in the order of mTickerCodeList. Codes that are absent
        // from the reply or unrecognised are left out, so row indexes need not match code indexes.
        mTickerDataList.clear();

        // 찾지 못한 코드는 건너뜀
        int _index;

        for(int i=0; i<mTickerCodeList.size(); i++) {
            String _strCode = mTickerCodeList.get(i);
            _index = -1;

            //pPacket 내에서 코드와 일치하는 항목이 있으면 해당 index 저장
            for(int j=0;j<pPacket.length;j++) {
                if(pPacket[j].trim().equals(_strCode)) {
                    _index = j;
                }
            }

            if(_index < 0) {
                continue;
            }

            TickerDataInfo _data;

            // The code field is classified without its two-character prefix, and each type reads
            // its values at fixed offsets after the code field. The stored mJisuCode is that
            // stripped form, and realtime DKEY values are matched against it.
            switch (getTickerType(pPacket[_index].trim().substring(2))) {
                case TICKER_ID_JISU_NATIONAL:
                    _data = new TickerDataInfo(pPacket[_index].substring(2).trim(), mNJisuNameList[mListIndex], pPacket[_index + 2], pPacket[_index + 11], pPacket[_index + 3], pPacket[_index + 4], pPacket[_index + 6]);
                    break;
                case TICKER_ID_JISU_FOREIGN:
                    _data = new TickerDataInfo(pPacket[_index].substring(2).trim(), mFJisuNameList[mListIndex], pPacket[_index + 2], pPacket[_index + 9], pPacket[_index + 3], pPacket[_index + 4], pPacket[_index + 5]);
                    break;
                case TICKER_ID_JISU_SEONMUL:
                    _data = new TickerDataInfo(pPacket[_index].substring(2).trim(), mSeonmulNameList[mListIndex], pPacket[_index + 2], pPacket[_index + 20], pPacket[_index + 3], pPacket[_index + 4], pPacket[_index + 8]);
                    break;
                case TICKER_ID_JISU_NONE:
                default:
                    continue;
            }

            mTickerDataList.add(_data);
        }
    }


    /*
    국내지수/해외지수/선물 리얼타임 데이터
     */
    private void onSetRTData(MTSRealtimePacket pPacket) {
        // Only codes already parsed from the last snapshot are updated; realtime data for any
        // other key is dropped.
        int _index = getDataListIndex(pPacket.DKEY);
        if (_index < 0) {
            return;
        }

        int _TickerType = getTickerType(pPacket.DKEY);
        TickerDataInfo _data;

        if (mListIndex < 0) {
            return;
        }

        switch (_TickerType) {
            case TICKER_ID_JISU_NATIONAL:
                // Each realtime FIDVal[k] maps to snapshot field _index + k + 1. For example,
                // FIDVal[10] pairs with _index + 11 for national indexes, so both paths fill the
                // same members from the same values.
                _data = new TickerDataInfo(pPacket.DKEY, mNJisuNameList[mListIndex], pPacket.FIDVal[1], pPacket.FIDVal[10], pPacket.FIDVal[2], pPacket.FIDVal[3], pPacket.FIDVal[5]);
                mTickerDataList.set(_index, _data);
                break;
            case TICKER_ID_JISU_FOREIGN:
                _data = new TickerDataInfo(pPacket.DKEY, mFJisuNameList[mListIndex], pPacket.FIDVal[1], pPacket.FIDVal[8], pPacket.FIDVal[2], pPacket.FIDVal[3], pPacket.FIDVal[4]);
                mTickerDataList.set(_index, _data);
                break;
            case TICKER_ID_JISU_SEONMUL:
                _data = new TickerDataInfo(pPacket.DKEY, mSeonmulNameList[mListIndex], pPacket.FIDVal[1], pPacket.FIDVal[19], pPacket.FIDVal[2], pPacket.FIDVal[3], pPacket.FIDVal[7]);
                mTickerDataList.set(_index, _data);
                break;
            case TICKER_ID_JISU_NONE:
                return;
            default:
                break;
        }

        // Notifies the main frame after every in-place row update. Full snapshots send 1012 from
        // OnReceivePacket instead.
        App.getInstance().getMainFrame().sendMessageToActivity(1019, 0, 0, 0);
    }


    private void onSetTickerShow(Boolean _bIShow) {
        App.getInstance().getMainFrame().setTickerShow(_bIShow);
        mTickerIsShow = _bIShow;
    }

    @Override
    public int OnReceivePacket(int nKind, Object pPacket, Object pDataController) {
        // 'E' carries a String[] snapshot and 'R' carries an MTSRealtimePacket; any other kind is
        // ignored. The method returns 0 in every case.
        if (nKind == 'E') {  // 받은 데이터가 일반 데이타면
            onSetData((String[]) pPacket);
            App.getInstance().getMainFrame().sendMessageToActivity(1012, 0, 0, 0);
        } else if (nKind == 'R') {  // 받은 데이터가 리얼타임 데이타면
            onSetRTData((MTSRealtimePacket) pPacket);
        }
        return 0;
    }


    public void QueryStart() {

        for(int i=0;i<mTickerCodeList.size() ;i++) {
            RemoteLogger.pushToRemote(true, "DOYUN", "QUERY CODE[" + i + "] = " + mTickerCodeList.get(i));
        }

        int _index = mTickerCodeList.size();
        // With no codes the ticker is hidden, but the request is still sent.
        if (_index == 0) {
            mTickerIsShow = false;
            App.getInstance().getMainFrame().setTickerShow(false);
        }

        // Message format is count, a tab, then the prefixed codes. Two codes give
        // "2\t201001\t203101".
        String _param = "" + _index + "\t" + MakeQueryParam(TICKER_TYPE_ADD, mTickerCodeList);

        mDC.sendMessage(_param);
    }

    @Override
    public void onSuccess() {
        QueryStart();
        // Replaces mRDC with a fresh registration, so onFailure and onAppLogout deregister the
        // latest one.
        mRDC = App.getInstance().getMainFrame().registerRealtimes(this, mDC.m_ioName);
    }

    @Override
    public void onFailure() {
        mDC.SendRtimeCls();
        App.getInstance().getMainFrame().deRegisterRealtimes(mRDC);
    }

    public TickerDataInfo getTickerData(int _index) {
        // Returns null only when there are no rows. Otherwise _index must be below
        // getTickerDataCount(), or ArrayList.get throws. The result is a new object, so callers
        // cannot alter the stored row.
        if (mTickerDataList.size() <= 0) {
            return null;
        }

        return new TickerDataInfo(mTickerDataList.get(_index).mJisuCode, mTickerDataList.get(_index).mJisuName, mTickerDataList.get(_index).mHyeonjaega, mTickerDataList.get(_index).mJeonilDaebiSign, mTickerDataList.get(_index).mJeonilDaebi, mTickerDataList.get(_index).mDeungRakyul, mTickerDataList.get(_index).mGeoraeryang);
    }

    public int getTickerDataCount() {
        // This counts parsed rows, so a code missing from the reply or not recognised leaves no
        // index past the end of mTickerDataList.
        return mTickerDataList.size();
    }

    public boolean getTickerShow() {
        return mTickerIsShow;
    }

    public void onAppLogout()
    {
        // Stops realtime on mDC and drops the registration, as onFailure does.
        mDC.SendRtimeCls();
        App.getInstance().getMainFrame().deRegisterRealtimes(mRDC);
    }

    public void setConfigChange(boolean _bIShow, ArrayList<String> _arrCode)
    {
        onSetTickerShow(_bIShow);

        // When hiding, _arrCode is ignored and the current code list is kept. Realtime is cleared
        // and the main frame's timer is started.
        if(!_bIShow)
        {
            App.getInstance().getMainFrame().onStartTimer();
            mDC.SendRtimeCls();
        }
        else
        {
            // When showing, the codes are replaced with the new selection and a fresh snapshot is
            // requested. The old rows stay in place until its reply arrives.
            mTickerCodeList.clear();
            for(int i=0;i<_arrCode.size();i++)
            {
                mTickerCodeList.add(_arrCode.get(i));
            }
            QueryStart();
        }
    }
}
