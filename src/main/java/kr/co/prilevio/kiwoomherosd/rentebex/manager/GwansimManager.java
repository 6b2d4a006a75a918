package kr.co.prilevio.kiwoomherosd.rentebex.manager;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.privovik.lui.HLUIGwansimUpdatePopup;
import kr.co.prilevio.kiwoomherosd.rentebex.MainStartActivity;
import kr.co.prilevio.kiwoomherosd.view.sise.gwansim.GwanJongEdit_PopupView;

import privovik.lui.LLUIPopup;
import privovik.sui.SUIPopup;

import raltavio.ttsnet.TTSPacketReceiver;

import unnamed.DataController;
import unnamed.JongmokUtil;
import unnamed.PreferenceStore;
import unnamed.RemoteLogger;

public class GwansimManager implements TTSPacketReceiver, LLUIPopup.OnLUIModalListener {

    public static final int TR_ID_MIN = 10;


    public static String CodeYear[][] = {
            { "A" , "2006" } ,
            { "B" , "2007" } ,
            { "C" , "2008" } ,
            { "D" , "2009" } ,
            { "E" , "2010" } ,
            { "F" , "2011" } ,
            { "G" , "2012" } ,
            { "H" , "2013" } ,
            { "J" , "2014" } ,
            { "K" , "2015" } ,
            { "L" , "2016" } ,
            { "M" , "2017" } ,
            { "N" , "2018" } ,
            { "P" , "2019" } ,
            { "Q" , "2020" } ,
            { "R" , "2021" } ,
            { "S" , "2022" } ,
            { "T" , "2023" } ,
            { "V" , "2024" } ,
            { "W" , "2025" } ,
            { "6" , "2026" } ,
            { "7" , "2027" } ,
            { "8" , "2028" } ,
            { "9" , "2029" } ,
            { "0" , "2030" } ,
            { "1" , "2031" } ,
            { "2" , "2032" } ,
            { "3" , "2033" } ,
            { "4" , "2034" } ,
            { "5" , "2035" }
    };

    public MainStartActivity mMainContext;
    public DataController mGwansimDC;

    // Tr 기본 데이터

    public char mGubun;                                    // 구분 R:그룹명수정 V:버젼 C:그룹 D:삭제 A:추가 U:종목수정 M:이동
    public String mLastUpdateTime;                         // 그룹시간 - 현재시간
    public boolean bLtimUsed = false;                      // 이미 사용된 적이 있는가 여부 체크 (여러번 들어오기때문에)
    public char mError;                                      // Error 구분
    public char mConf;                                       // 연속구분 1:시초, 2:연속
    public String mLastRecvGGCode;                           // 마지막으로 받은 그룹 그룹코드
    public String mLastRecvJGCode;                           // 마지막으로 받은 그룹 종목코드
    public int mCurrentGGroupCount;	                   	// 현재 가지고 있는 그룹의 총 갯수

    // 그룹이동/ 그룹추가/ 그룹삭제/ 그룹수정
    public String mCurrentSelectedGroupCode;            // 그룹 이동/ 삭제/ 수정시 그룹 정보를 구분해 줄 코드
    public String mRemoveGcod;                            // 현재 삭제할 그룹의 그룹코드
    public String mRemoveGName;                           // 현재 삭제할 그룹의 그룹이름
    public HLUIGwansimUpdatePopup mUpdatePopup;               // 업데이트 팝업

    public Boolean mIsAdded = false;               // 종목 추가 요청 여부 (U 응답 구분용)

    public ArrayList<GSGroupTable> mGTableList;          // 전체 그룹 리스트
    public ArrayList<GSGroup> mGGroupList;
    public boolean bIsUpdate = false;
    public int mCurrentSelectedGwansimGroup;     // 현재 선택된 관심그룹 Index값 받기

    public JongmokMemoManager mMemoManager;

    public boolean mIsVerifySend = false;

    public boolean mGotoJongmokEdit = false;

    public boolean m_FlagCheckNextQuery = false;

    public PreferenceStore mSharedPreference;

    /**
     * 생성자
     */
    public GwansimManager() {
        mMemoManager = App.getInstance().getMainStartActivity().getJongmokMemoManager();

        mSharedPreference = App.getInstance().getMainStartActivity().getViewSharedPreference().getViewSharedPreference("CONF_GWANSIM_INDEX");

        mGTableList = new ArrayList<>();
        mGGroupList = new ArrayList<>();
        mMainContext = App.getInstance().getMainStartActivity();

        bIsUpdate = false;

        setDC();

        mCurrentSelectedGwansimGroup = mSharedPreference.getIntOrDefault("GWANSIM_INDEX", 0);
        if (mCurrentSelectedGwansimGroup < 0) {
            mCurrentSelectedGwansimGroup = 0;
        }

        App.getInstance().setDebugInfoLevel(16);
    }

    private String getEmptyGroupCode() {
        int _countVar = 1;
        for (int i = 0; i < mGTableList.size(); i ++) {
            String _GroupCheckCode = "" + String.format("%03d", _countVar);
            if (mGTableList.get(i).getGroupCode().equals(_GroupCheckCode)) {
                _countVar++;
                i = -1;
            }
        }
        return String.format("%03d", _countVar);
    }

    private String getEmptyGroupSeqNum() {
        return String.format("%03d", mGTableList.size());
    }

    private char getError() {
        return mError;
    }

    /**
     * 관심그룹 등록 TR 송신 String
     */
    private String makeAddGroupString(String _usid, String _gname) {
        String decString = "A" + "\t" +
                _usid + "\t" +
                mLastUpdateTime + "\t" +
                getEmptyGroupSeqNum() + "\t" +
                getEmptyGroupCode() + "\t" +
                _gname + "\t" +
                "0000000000";
        RemoteLogger.printToConsole(false, "GWANSIM_LOG", "makeAddGroupString() : " + decString);
        return decString;

    }

    /**
     * 관심종목 추가 TR 송신 String
     */
    private String makeAddJongmokPacket(String _usid, int _Index, String _Code, char _Market, ArrayList<GSJongmok> _JongmokInfoList) {
        String _JongmokListString = null;
        _JongmokListString = _Code + "\t" + _Market + "\t" + "0" + "\t" + "" + "\t" + "0" + "\t";
        for (int i = 0; i < _JongmokInfoList.size(); i ++) {
            String _newCode = _JongmokInfoList.get(i).getCode();
            String _count = _newCode.trim();
            char _newMarket = _JongmokInfoList.get(i).getMarket();
            if (_count.length() == 0) {
                _newCode = "      ";
                _newMarket = '0';
            }
            _JongmokListString += "\t" + _newCode +
                    "\t" + _newMarket +
                    "\t" + _JongmokInfoList.get(i).getBookMark() +
                    "\t" + _JongmokInfoList.get(i).getBcolor() +
                    "\t" + _JongmokInfoList.get(i).getEmptySize() +
                    "\t" + _JongmokInfoList.get(i).getEmptyMemo();
        }

        String decString =
                "U" + "\t" +
                _usid + "\t" +
                mLastUpdateTime + "\t" +
                getGroupTableInfo(_Index).getGroupSeqNum() + "\t" +
                getGroupTableInfo(_Index).getGroupCode() + "\t" +
                getGroupTableInfo(_Index).getGroupName().trim() + "\t" +
                getGroupTableInfo(_Index).getGroupUpdateTime() + "\t" +
                (_JongmokInfoList.size() + 1) + "\t" + _JongmokListString;

        return decString;
    }

    /**
     * 관심그룹삭제 TR 송신 String
     */
    private String makeDeleteGroupString(String _usid, int _Index) {
        String decString = "D" + "\t" +
                _usid + "\t" +
                mLastUpdateTime + "\t" +
                getGroupTableInfo(_Index).getGroupSeqNum() + "\t" +
                getGroupTableInfo(_Index).getGroupCode() + "\t" +
                getGroupTableInfo(_Index).getGroupName() + "\t" +
                getGroupTableInfo(_Index).getGroupUpdateTime();

        RemoteLogger.printToConsole(false, "GWANSIM_LOG", "makeDeleteGroupString() : " + decString);

        return decString;
    }

    /**
     * 관심그룹리스트 TR 송신 String
     */
    private String makeDownloadString(String _usid, String _ltim, char _conf, String _idseq, String _cdseq, String _nofi) {
        String decString = "C" + "\t" +
                _usid + "\t" +
                _ltim + "\t" +
                _conf + "\t" +
                _idseq + "\t" +
                _cdseq + "\t" +
                _nofi;

        RemoteLogger.printToConsole(false, "GWANSIM_LOG", "makeDownloadString() : " + decString);

        return decString;
    }

    /**
     * 관심그룹수정 TR 송신 String
     */
    private String makeEditGroupString(String _usid, int _Index, String _name) {
        String decString = "R" + "\t" +
                _usid + "\t" +
                mLastUpdateTime + "\t" +
                getGroupTableInfo(_Index).getGroupSeqNum() + "\t" +
                getGroupTableInfo(_Index).getGroupCode() + "\t" +
                _name + "\t" +
                getGroupTableInfo(_Index).getGroupUpdateTime() + "\t";

        RemoteLogger.printToConsole(false, "GWANSIM_LOG", "makeEditGroupString() : " + decString);

        return decString;
    }

    /**
     * (수정 및 삭제)
     * 관심종목 이동 및 삭제 TR 송신 String
     */
    private String makeMoveDeleteJongmokString(String _usid, int _Index, ArrayList<GwanJongEdit_PopupView.GwanJongInfo> _JongmokListInfo) {
        String _JongmokListString = null;
        for (int i = 0; i < _JongmokListInfo.size(); i ++) {
            if (i == 0) {
                _JongmokListString = _JongmokListInfo.get(i).getCode() +
                                    "\t" + _JongmokListInfo.get(i).getMarket() +
                                    "\t" + _JongmokListInfo.get(i).getBookMark() +
                                    "\t" + _JongmokListInfo.get(i).getBcolor() +
                                    "\t" + _JongmokListInfo.get(i).getEmptySize() +
                                    "\t" + _JongmokListInfo.get(i).getEmptyMemo();
            } else {
                _JongmokListString += "\t" + _JongmokListInfo.get(i).getCode() +
                        "\t" + _JongmokListInfo.get(i).getMarket() +
                        "\t" +  _JongmokListInfo.get(i).getBookMark() +
                        "\t" +  _JongmokListInfo.get(i).getBcolor() +
                        "\t" +  _JongmokListInfo.get(i).getEmptySize() +
                        "\t" +  _JongmokListInfo.get(i).getEmptyMemo();
            }
        }

        String decString =
                "U" + "\t" +
                _usid + "\t" +
                mLastUpdateTime + "\t" +
                getGroupTableInfo(_Index).getGroupSeqNum() + "\t" +
                getGroupTableInfo(_Index).getGroupCode() + "\t" +
                getGroupTableInfo(_Index).getGroupName().trim() + "\t" +
                getGroupTableInfo(_Index).getGroupUpdateTime() + "\t" +
                _JongmokListInfo.size();
                if (_JongmokListInfo.size() > 0) {
                    decString += "\t" + _JongmokListString;
                }

        return decString;

    }

    /**
     * 관심그룹 이동 TR 송신 String
     */
    private String makeMoveGroupString(String _usid, int _FromIdx, int _ToIdx) {
        String decString = "M" + "\t" +
                _usid + "\t" +
                mLastUpdateTime + "\t" +
                getGroupTableInfo(_FromIdx).getGroupSeqNum() + "\t" +
                getGroupTableInfo(_FromIdx).getGroupCode() + "\t" +
                getGroupTableInfo(_FromIdx).getGroupName() + "\t" +
                getGroupTableInfo(_FromIdx).getGroupUpdateTime() + "\t" +
                getGroupTableInfo(_ToIdx).getGroupSeqNum() + "\t" +
                getGroupTableInfo(_ToIdx).getGroupCode() + "\t" +
                getGroupTableInfo(_ToIdx).getGroupName() + "\t" +
                getGroupTableInfo(_ToIdx).getGroupUpdateTime() + "\t";

        RemoteLogger.printToConsole(false, "GWANSIM_LOG", "makeMoveGroupString() : " + decString);

        return decString;
    }

    /**
     * 연속조회 TR 송신 String
     */
    private String makeNextGroupString(String _usid, String _ltim, char _conf, String _idseq, String _cdseq, String _nofi) {
        String decString = "C" + "\t" +
                _usid + "\t" +
                _ltim + "\t" +
                _conf + "\t" +
                _idseq + "\t" +
                _cdseq + "\t" +
                _nofi;
        for (int i = 0; i < mCurrentGGroupCount; i ++) {
            decString += "\t" + mGTableList.get(i).getGroupSeqNum() + "\t"
                    + mGTableList.get(i).getGroupCode() + "\t"
                    + mGTableList.get(i).getGroupName() + "\t"
                    + "0000000000";
        }
        RemoteLogger.printToConsole(false, "GWANSIM_LOG", "makeUpdateGroupString() : " + decString);

        return decString;
    }

    /**
     * 관심그룹리스트 TR 송신 String
     */
    private String makeUpdateGroupString(String _usid, String _ltim, char _conf, String _idseq, String _cdseq, String _nofi) {
        String decString = "C" + "\t" +
                _usid + "\t" +
                _ltim + "\t" +
                _conf + "\t" +
                _idseq + "\t" +
                _cdseq + "\t" +
                _nofi;
        for (int i = 0; i < mCurrentGGroupCount; i ++) {
            decString += "\t" + mGTableList.get(i).getGroupSeqNum() + "\t"
                    + mGTableList.get(i).getGroupCode() + "\t"
                    + mGTableList.get(i).getGroupName() + "\t"
                    + mGTableList.get(i).getGroupUpdateTime();
        }
        RemoteLogger.printToConsole(false, "GWANSIM_LOG", "makeUpdateGroupString() : " + decString);

        return decString;
    }

    /**
     * 관심그룹 버전확인 TR 송신 String
     */
    private String makeVerifyString(String _usid, char _conf, String _idseq, String _cdseq, String _nofi) {
        String decString = "V" + "\t" +
                _usid + "\t" +
                mLastUpdateTime + "\t" +
                _conf + "\t" +
                _idseq + "\t" +
                _cdseq + "\t" +
                    _nofi;
        RemoteLogger.printToConsole(false, "GWANSIM_LOG", "makeDownloadString() : " + decString);

        return decString;
    }

    private void setDC() {
        mGwansimDC = (DataController) mMainContext.setSystemDC(this, 5, "M 0044 10100000");
        setVerifySend(false);
    }

    private void syncGwansim() {
        QueryGroupList();
        bIsUpdate = true;
    }

    public boolean IsFOBaseJisu(String _code) {
        if (_code.substring(1, 3).equals("01")) {
            return true;
        }
        return false;
    }

    @Override
    public int OnReceivePacket(int kind, Object packet, Object dataController) {
        String _data[] = (String[]) packet;
        char _Gubun = _data[0].charAt(0);
        if ((_Gubun == 'C')) {
            OnReceivePacketErrorCheck(_data);
            GwansimManager _tmpInfo = new GwansimManager();
            _tmpInfo.parseKPacket(_data);
            if (hasReceivedError()) {
                SUIPopup _grpDelPopup;
                _grpDelPopup = new SUIPopup(App.getInstance().getMainStartActivity());
                _grpDelPopup.setStyle(SUIPopup.POPUP_STYLE_SIMPLE_COMMON);
                _grpDelPopup.setTitle("서버에 저장된 최신버전으로 동기화 합니다");
                _grpDelPopup.show();
                mIsVerifySend = false;
                QueryGroupList();
            } else {
                setGroupList(_tmpInfo);


                if (mConf == '2') {
                    QueryGroupListNext();
                    return -1;
                }
                if (!bIsUpdate) {
                    if (App.getInstance().getConnectionManager().getProcID() > 0) {
                        App.getInstance().getConnectionManager().SetJobStateChange(11, 0, null);
                    } else {
                        mMainContext.sendMessageToActivity(1018, 0 , 0 , null);
                    }
                }
            }
            if (bIsUpdate) {
                bIsUpdate = false;
                mMainContext.sendMessageToActivity(1018, 0 , 0 , null);
            }

        } else {
            if (!_data[1].equals("0")) {
                SUIPopup _grpDelPopup;
                _grpDelPopup = new SUIPopup(App.getInstance().getMainStartActivity());
                _grpDelPopup.setStyle(SUIPopup.POPUP_STYLE_SIMPLE_COMMON);
                _grpDelPopup.setTitle("서버에 저장된 최신버전으로 동기화 합니다");
                _grpDelPopup.show();
                syncGwansim();
                return 0;
            }
            if (_Gubun == 'V') {
                GwansimManager _tmpInfo = new GwansimManager();
                _tmpInfo.parseKPacket(_data);
                if (checkVerifyLtim(_tmpInfo.getLastUpdateTime())) {    // 버젼확인
                    SUIPopup _grpDelPopup;
                    _grpDelPopup = new SUIPopup(App.getInstance().getMainStartActivity());
                    _grpDelPopup.setStyle(SUIPopup.POPUP_STYLE_SIMPLE_COMMON);
                    _grpDelPopup.setTitle("서버에 저장된 최신버전으로 동기화 합니다");
                    _grpDelPopup.show();
                    syncGwansim();
                    return 0;
                } else {
                    mMainContext.sendMessageToActivity(1028, 0 , 0 , null);
                }
            } else if (_Gubun == 'A' ||
                    _Gubun == 'R' ||
                    _Gubun == 'D' ||
                    _Gubun == 'M') {
                mMainContext.sendMessageToActivity(1004, 0 , 0 , _data);
            } else if (_Gubun == 'U') {
                if (mIsAdded) {	// 삭제한것이 아니고 추가된 데이터 일경우
                    mIsAdded = false;	                                        // 초기화
                    GwansimManager _tmpInfo = new GwansimManager();
                    _tmpInfo.parseKPacket(_data);
                    modifyGwansimGroupAndTable(_tmpInfo.getGroupTableInfo(0), _tmpInfo.getGroupInfo(0), _tmpInfo.getLastUpdateTime());
                    SUIPopup _grpDelPopup;
                    _grpDelPopup = new SUIPopup(App.getInstance().getMainStartActivity());
                    _grpDelPopup.setStyle(SUIPopup.POPUP_STYLE_SIMPLE_COMMON);
                    _grpDelPopup.setTitle("관심그룹 내 종목들의 수정이 완료되었습니다.");
                    _grpDelPopup.show();
                }
                else{
                    mMainContext.sendMessageToActivity(1005, 0 , 0 , _data);
                }

            }
        }
        return 0;
    }
    public void OnReceivePacketErrorCheck(String[] _data) {
        int _nCurIdx = 0;
        int _nState = 0;
        for (int i = 0; i < _data.length; i++, _nCurIdx++) {
            switch (_nState) {
                case 0: _nState = 1; break;	// 구분자		- String
                case 1: _nState = 999; mError = _data[i].charAt(0); return;
            }
        }
    }

    public void QueryGroupAdd(String _Gname) {
        String requestStr = makeAddGroupString(App.getInstance().getUserInfo().userId, _Gname);
        mGwansimDC.send(requestStr);
    }

    public void QueryGroupDelete(int _Index) {
        String requestStr = makeDeleteGroupString(App.getInstance().getUserInfo().userId, _Index);
        mGwansimDC.send(requestStr);
    }


    public void QueryGroupList() {
        String requestStr = null;
        if (!getVerifySend()) {
            clearList();
            requestStr = makeDownloadString(mMainContext.getUserInfo().userId, "0000000000", '1', "   ", "   ", "000");
        } else {
            requestStr = makeUpdateGroupString(mMainContext.getUserInfo().userId, mLastUpdateTime, '1', "   ", "   " , getIndexString(mCurrentGGroupCount));
        }
        mGwansimDC.send(requestStr);
    }

    public void QueryGroupListNext() {
        setVerifySend(true);
        m_FlagCheckNextQuery = true;
        String requestStr = null;
        requestStr = makeNextGroupString(mMainContext.getUserInfo().userId, "0000000000", mConf, mLastRecvGGCode, mLastRecvJGCode , getIndexString(mCurrentGGroupCount));
        mGwansimDC.send(requestStr);
    }

    public void QueryGroupModify(int _Index, String _Gname) {
        String requestStr = makeEditGroupString(App.getInstance().getUserInfo().userId, _Index, _Gname);
        mGwansimDC.send(requestStr);
    }

    public void QueryGroupMove(int _FromIdx, int _ToIdx) {
        String requestStr = makeMoveGroupString(App.getInstance().getUserInfo().userId, _FromIdx, _ToIdx);
        mGwansimDC.send(requestStr);
    }

    /**
     * 관심리스트의 최신버전 확인
     */
    public void QueryGwansimVerify() {
        if (!App.flagY)
        {
            String requestStr = makeVerifyString(mMainContext.getUserInfo().userId, '1', "   ", "   ", "000");
            mGwansimDC.send(requestStr);
        }
    }

    public void QueryJongmokAdd(int _Index, String _Code) {

        mIsAdded = true;

        int _CurrentGroupIndex = findGroupIndex(mGTableList.get(_Index).getGroupCode());
        if (_CurrentGroupIndex < 0) {
            RemoteLogger.pushToRemote(false, "GWANSIM_LOG", "in QueryJongmokAdd(), mGGroupList Code is wrong = " + mGTableList.get(_Index).getGroupCode());
            return;
        }

        char _Market;


        String _StockType[] = App.getInstance().getService().GetJongmokInfo(_Code, String.valueOf(6));
        if (_StockType == null || _StockType[0].equals("0") || _StockType[0].equals("8")) {
            _Market = '1';
        } else if (_StockType[0].equals("10")) {
            _Market = '2';
        } else if (_StockType[0].equals("30")) {
            _Market = '5';
        } else {
            _Market = '0';
        }

        String requestStr = makeAddJongmokPacket(App.getInstance().getUserInfo().userId, _Index, _Code, _Market, mGGroupList.get(_CurrentGroupIndex).getJongmokInfo());
        mGwansimDC.send(requestStr);
    }

    public void QueryJongmokEdit(ArrayList<GwanJongEdit_PopupView.GwanJongInfo> _Code) {
        String requestStr = makeMoveDeleteJongmokString(App.getInstance().getUserInfo().userId, mCurrentSelectedGwansimGroup, _Code);
        mGwansimDC.send(requestStr);
    }

    public void addGwansimGroupTable(GwansimManager.GSGroupTable _info, String _ltime) {
        if (Integer.parseInt(_info.getGroupCode()) < 0) {
            RemoteLogger.pushToRemote(false, "GWANSIM_LOG", "in addGwansimInfo(), GroupCode is wrong = " + _info.getGroupCode());
            return;
        }
        mGTableList.add(_info);
        mCurrentGGroupCount = mGTableList.size();
        mLastUpdateTime = _ltime;
    }

    public boolean checkVerifyLtim(String _Ltim) {
        boolean _version_match_result = false; // true : 버젼이틀림.. false:최신버젼

        if (!_Ltim.equals(getLastUpdateTime())) {
            // 버전이 틀린 경우
            _version_match_result = true;
            setVerifySend(true);
            bIsUpdate = true;

        }


        return _version_match_result;
    }

    public void clearList() {
        for (int i = 0; i < mGGroupList.size(); i ++) {
            mGGroupList.get(i).mJongmokList.clear();
        }
        mGTableList.clear();
        mGGroupList.clear();
        mCurrentGGroupCount = 0;
    }

    public void createGSGroup(String _gcod) {
        GwansimManager.GSGroup _info = new GwansimManager.GSGroup();
        _info.setGroupCode(_gcod);
        _info.setJongmokCount(0);
        mGGroupList.add(_info);
    }


    public int findGroupIndex(String _gcod) {
        for (int i = 0; i < mGGroupList.size(); i ++) {
            if (mGGroupList.get(i).getGroupCode().equals(_gcod)) {
                return i;
            }
        }
        return -1;
    }

    public int findGroupIndex(String _gcod, ArrayList<GwansimManager.GSGroup> _gList) {
        for (int i = 0; i < _gList.size(); i ++) {
            if (_gList.get(i).getGroupCode().equals(_gcod)) {
                return i;
            }
        }
        return -1;
    }

    public int findGroupTableIndex(String _gcod) {
        for (int i = 0; i < mGTableList.size(); i ++) {
            if (mGTableList.get(i).getGroupCode().equals(_gcod)) {
                return i;
            }
        }
        return -1;
    }

    public String getCurrentSelectedGroupCode(){

        return mCurrentSelectedGroupCode;
    }

    public String getCurrentSelectedGroupName(){

        return mGTableList.get(mCurrentSelectedGwansimGroup).getGroupName();
    }

    public int getCurrentSelectedIndex() {
        return mCurrentSelectedGwansimGroup;
    }

    public boolean getDuplicateJongmok(int _Index, String _Code) {
        int _CurrentGroupIndex = findGroupIndex(mGTableList.get(_Index).getGroupCode());

        for (int i = 0; i < getGroupTableInfo(_Index).getJongmokCount(); i ++) {
            String _currentCode = getGroupInfo(_CurrentGroupIndex).getJongmokInfo().get(i).getCode();
            if (_currentCode.equals(_Code)){
                return true;
            }
        }
        return false;
    }

    public String getFOBaseName(String _code, String _jName){
        if (_code.substring(1, 3).equals("01")) {
            return "KOSPI200";
        } else if (_code.substring(1, 3).equals("03")) {
            return "KOSTAR";
        } else if (_code.substring(1, 3).equals("11")) {
            return "삼성전자";
        } else if (_code.substring(1, 3).equals("12")) {
            return "SK텔레콤";
        } else if (_code.substring(1, 3).equals("13")) {
            return "POSCO";
        } else if (_code.substring(1, 3).equals("14")) {
            return "KT";
        } else if (_code.substring(1, 3).equals("15")) {
            return "한국전력";
        } else if (_code.substring(1, 3).equals("16")) {
            return "현대차";
        } else if (_code.substring(1, 3).equals("17")) {
            return "삼성증권";
        } else if (_code.substring(1, 3).equals("18")) {
            return "신한지주";
        } else if (_code.substring(1, 3).equals("19")) {
            return "기아차";
        } else if (_code.substring(1, 3).equals("20")) {
            return "현대모비스";
        } else if (_code.substring(1, 3).equals("21")) {
            return "삼성물산";
        } else if (_code.substring(1, 3).equals("22")) {
            return "삼성SDI";
        } else if (_code.substring(1, 3).equals("23")) {
            return "삼성전기";
        } else if (_code.substring(1, 3).equals("24")) {
            return "LG전자";
        } else if (_code.substring(1, 3).equals("26")) {
            return "대한항공";
        } else if (_code.substring(1, 3).equals("28")) {
            return "한국가스";
        } else if (_code.substring(1, 3).equals("29")) {
            return "강원랜드";
        } else if (_code.substring(1, 3).equals("30")) {
            return "삼성화재";
        } else if (_code.substring(1, 3).equals("32")) {
            return "현대제철";
        } else if (_code.substring(1, 3).equals("34")) {
            return "LG";
        } else if (_code.substring(1, 3).equals("35")) {
            return "GS";
        } else if (_code.substring(1, 3).equals("36")) {
            return "KT&G";
        } else if (_code.substring(1, 3).equals("38")) {
            return "한국타이어";
        } else if (_code.substring(1, 3).equals("39")) {
            return "현대중공업";
        } else if (_code.substring(1, 3).equals("40")) {
            return "하나지주";
        } else if (_code.substring(1, 3).equals("41")) {
            return "SK이노베이";
        } else if (_code.substring(1, 3).equals("42")) {
            return "CJ";
        } else if (_code.substring(1, 3).equals("44")) {
            return "우리금융";
        } else if (_code.substring(1, 3).equals("45")) {
            return "LGD";
        } else if (_code.substring(1, 3).equals("46")) {
            return "KB금융";
        } else if (_code.substring(1, 3).equals("47")) {
            return "LG화학";
        } else if (_code.substring(1, 3).equals("48")) {
            return "대우증권";
        } else if (_code.substring(1, 3).equals("49")) {
            return "두산인프라";
        } else if (_code.substring(1, 3).equals("50")) {
            return "하이닉스";
        } else if (_code.substring(1, 3).equals("51")) {
            return "GS건설";
        } else if (_code.substring(1, 3).equals("52")) {
            return "NHN";
        } else if (_code.substring(1, 3).equals("53")) {
            return "한진해운";
        } else if (_code.substring(1, 3).equals("54")) {
            return "이마트";
        } else if (_code.substring(1, 3).equals("75")) {
            return "미국달러";
        } else {
            if (_jName == null || _jName.equals("")) {
                return "";
            } else {
                return _jName.substring(0, _jName.indexOf(' '));
            }
        }
    }

    public String getFOJongmokName(String _code){
        switch (_code.charAt(0)) {
            case '1':
                return "F " + getFOYear(_code.charAt(3)) + getFOMonth(_code.charAt(4));
            case '2':
                return "C " + getFOYear(_code.charAt(3)) + getFOMonth(_code.charAt(4)) + " " + getFOPrice(_code.substring(5, 8));
            case '3':
                return "P " + getFOYear(_code.charAt(3)) + getFOMonth(_code.charAt(4)) + " " + getFOPrice(_code.substring(5, 8));
            case '4':
                return "SP " + getFOYear(_code.charAt(3)).substring(2) + getFOMonth(_code.charAt(4)) + "-" + getFOYear(_code.charAt(5)).substring(2) + getFOMonth(_code.charAt(6));
            default:
                return null;
        }
    }

    public String getFOMonth(char _gubn) {
        String _month = null;
        if (_gubn < 58) {
            _month = "0"+_gubn;
        } else {
            switch (_gubn) {
                case 'A' : _month = "10"; break;
                case 'B' : _month = "11"; break;
                case 'C' :	_month = "12"; break;
            }
        }
        return _month;
    }

    public String getFOPrice(String _price) {
        if (_price.charAt(_price.length()-1) == '0' || _price.charAt(_price.length()-1) == '5'){
            return _price + ".0";
        } else if (_price.charAt(_price.length()-1) == '2' || _price.charAt(_price.length()-1) == '7'){
            return _price + ".5";
        }
        return null;
    }

    public String getFOYear(char _gubn) {
        String _year = "";
        for (int i = 0 ; i < CodeYear.length ; i++) {
            if (CodeYear[i][0].charAt(0) == _gubn) {
                _year = CodeYear[i][1];
                break;
            }
        }
        return _year;
    }

    public int getGGroupCount() {
        return mCurrentGGroupCount;
    }

    public String getGGroupName() {
        return mGTableList.get(mCurrentSelectedGwansimGroup).mGroupName;
    }

    public GwansimManager.GSGroup getGroupInfo(int _idx) {
        int findCount = mGGroupList.size();
        if (findCount > 0) {
            if (findCount > _idx) {
                return mGGroupList.get(_idx);
            } else {
                return mGGroupList.get(findCount - 1);
            }
        } else {
            return null;
        }
    }

    public GwansimManager.GSGroup getGroupInfo(String _gcod) {
        int findCount = mGGroupList.size();
        if (findCount > 0) {
            for (int i = 0; i < findCount; i ++) {
                if (mGGroupList.get(i).getGroupCode().equals(_gcod)) {
                    return mGGroupList.get(i);
                }
            }
        }
        return null;
    }

    public ArrayList<GwansimManager.GSGroup> getGroupList() {
        return mGGroupList;
    }

    public ArrayList<GSGroupTable> getGroupTable() {
        return mGTableList;
    }

    public GSGroupTable getGroupTableInfo(int _idx) {
        int findCount = mGTableList.size();
        if (findCount > 0) {
            if (findCount > _idx) {
                return mGTableList.get(_idx);
            } else {
                return mGTableList.get(findCount - 1);
            }
        } else {
            return null;
        }
    }

    public String getIndexString(int val){

        String temp = "000" + val;
        temp = temp.substring( temp.length() - 3 );

        return temp;
    }

    public String getJisuName(String _Code) {
        String _jisuName = "항셍지수";
        if(_Code.equals("001")){
            _jisuName = "종합(KOSPI)";
        }else if(_Code.equals("101")){
            _jisuName = "종합(KOSDAQ)";
        }else if(_Code.equals("201")){
            _jisuName = "KOSPI200";
        }else if(_Code.equals("_.DJI")){
            _jisuName = "다우존스 산업지수";
        }else if(_Code.equals("_COMP")){
            _jisuName = "나스닥 종합";
        }else if(_Code.equals("_SPX")){
            _jisuName = "S&P500";
        }else if(_Code.equals("_SOX")){
            _jisuName = "필라델피아 반도체지수";
        }else if(_Code.equals("_.DJINET")){
            _jisuName = "다우존스 인터넷";
        }else if(_Code.equals("_HWI")){
            _jisuName = "아멕스컴퓨터/하드웨어";
        }else if(_Code.equals("_DJUSCE")){
            _jisuName = "다우존스 가전";
        }else if(_Code.equals("_NWX")){
            _jisuName = "아멕스 네트워킹지수";
        }else if(_Code.equals("_WMH")){
            _jisuName = "메릴린치 무선통신 HOLDRS";
        }else if(_Code.equals("_GSO")){
            _jisuName = "골드만 소프트웨어지수";
        }else if(_Code.equals("_BTK")){
            _jisuName = "아멕스 생명공학지수";
        }else if(_Code.equals("_RLX")){
            _jisuName = "S&P 소매업 지수";
        }else if(_Code.equals("_DJUSAP")){
            _jisuName = "다우존스 자동차제조";
        }else if(_Code.equals("_DJUSCH")){
            _jisuName = "다우존스 화학";
        }else if(_Code.equals("_.DJT")){
            _jisuName = "다우존스 운송지수";
        }else if(_Code.equals("_.DJU")){
            _jisuName = "다우존스 유틸리티";
        }else if(_Code.equals("_BIX")){
            _jisuName = "S&P 은행 지수";
        }else if (_Code.equals("_CAN#COM")) {
            _jisuName = "캐나다지수";
        }else if (_Code.equals("_MX#IPC")) {
            _jisuName = "멕시코지수";
        }else if (_Code.equals("_BR#BOVE")) {
            _jisuName = "브라질지수";
        }else if (_Code.equals("_GB#FTSE")) {
            _jisuName = "영국지수";
        }else if (_Code.equals("_GR#DAX")) {
            _jisuName = "독일지수";
        }else if (_Code.equals("_FR#CAC")) {
            _jisuName = "프랑스지수";
        }else if (_Code.equals("_IT#MIB")) {
            _jisuName = "이탈리아지수";
        }else if (_Code.equals("_SW#SM")) {
            _jisuName = "스위스지수";
        }else if (_Code.equals("_NL#AEX")) {
            _jisuName = "네덜란드지수";
        }else if (_Code.equals("_RU#RTS")) {
            _jisuName = "러시아지수";
        }else if (_Code.equals("_BEL#BEL")) {
            _jisuName = "벨기에지수";
        }else if (_Code.equals("_DEN#KFX")) {
            _jisuName = "덴마크지수";
        }else if (_Code.equals("_JP#NI225")) {
            _jisuName = "일본니케이225지수";
        }else if (_Code.equals("_HK#HS")) {
            _jisuName = "항셍지수";
        }else if (_Code.equals("_TW#WT")) {
            _jisuName = "대만지수";
        }else if (_Code.equals("_SP#STI")) {
            _jisuName = "싱가포르지수";
        }else if (_Code.equals("_CH#SHB")) {
            _jisuName = "상해B지수";
        }else if (_Code.equals("_CH#SZB")) {
            _jisuName = "심천B지수";
        }else if (_Code.equals("_SHANG")) {
            _jisuName = "중국상해종합지수";
        }else if (_Code.equals("_HK#HS")) {
            _jisuName = "항셍지수";
        }else if (_Code.equals("_HK#HIDX")) {
            _jisuName = "홍콩H지수";
        }else if (_Code.equals("_IN#BOMBAY")) {
            _jisuName = "인도지수";
        }else if (_Code.equals("_NZ#NZSE")) {
            _jisuName = "뉴질랜드지수";
        }else if (_Code.equals("_PH#MANILA")) {
            _jisuName = "필리핀지수";
        }else if (_Code.equals("_AUD#XAO")) {
            _jisuName = "호주지수";
        }else if (_Code.equals("_MY#KLSE")) {
            _jisuName = "말레이지아지수";
        }else if (_Code.equals("_ID#JK")) {
            _jisuName = "인도네시아지수";
        }else if (_Code.equals("_TH#BANG")) {
            _jisuName = "태국지수";
        }else {
            _jisuName = "";
        }
        return _jisuName;
    }

    public String getJusikFOJongmokName(String _code){
        switch (_code.charAt(0)) {
            case '1':
                return getFOBaseName(_code, "") + " F " + getFOYear(_code.charAt(3)) + getFOMonth(_code.charAt(4));
            case '2':
                return "C " + getFOYear(_code.charAt(3)) + getFOMonth(_code.charAt(4));
            case '3':
                return "P " + getFOYear(_code.charAt(3)) + getFOMonth(_code.charAt(4));
            case '4':
                return getFOBaseName(_code, "") + " SP " + getFOYear(_code.charAt(3)).substring(2) + getFOMonth(_code.charAt(4)) + "-" + getFOYear(_code.charAt(5)).substring(2) + getFOMonth(_code.charAt(6));
            default:
                return null;
        }
    }

    public String getJusikFOJongmokNameForChart(String _code){
        switch (_code.charAt(0)) {
            case '1':
                return getFOBaseName(_code, "") + "\nF " + getFOYear(_code.charAt(3)) + getFOMonth(_code.charAt(4));
            case '2':
                return getFOBaseName(_code, "") + "\nC " + getFOYear(_code.charAt(3)) + getFOMonth(_code.charAt(4));
            case '3':
                return getFOBaseName(_code, "") + "\nP " + getFOYear(_code.charAt(3)) + getFOMonth(_code.charAt(4));
            case '4':
                return getFOBaseName(_code, "") + "\nSP " + getFOYear(_code.charAt(3)).substring(2) + getFOMonth(_code.charAt(4)) + "-" + getFOYear(_code.charAt(5)).substring(2) + getFOMonth(_code.charAt(6));
            default:
                return null;
        }
    }

    public String getLastUpdateTime() {
        return mLastUpdateTime;
    }

    public String getSeqNumerString(int val){

        String temp = "000" + (val + 1);
        temp = temp.substring( temp.length() - 3 );

        return temp;
    }

    public boolean getVerifySend() {
        return mIsVerifySend;
    }

    public boolean hasReceivedError() {
        if (getError() != '0' && getError() != 'N' && getError() != 'Y') {
            return true;
        }
        return false;
    }

    public boolean isFullJongmokInList() {
        if (mGGroupList.get(mCurrentSelectedGwansimGroup).mJongmokList.size() >= 100) {
            return true;
        }
        return false;

    }

    public boolean isFullJongmokInList(int _index) {
        if (mGGroupList.get(_index).mJongmokList.size() >= 100) {
            return true;
        }
        return false;
    }


    public void jongmokInfoSendMessage() {
        QueryGwansimVerify();
    }

    public void modifyGwansimGroup(String _gcod, GSGroup _infoGroup) {
        int currentIndex = findGroupIndex(_gcod);

        mGGroupList.set(currentIndex, _infoGroup);

    }

    public void modifyGwansimGroupAndTable(GSGroupTable _infoTable, GSGroup _infoGroup, String _ltime) {
        int currentIndex = findGroupTableIndex(_infoTable.getGroupCode());

        if (currentIndex < 0) {
            RemoteLogger.pushToRemote(false, "GWANSIM_LOG", "in modifyGwansimGroupTable(), Tableindex is wrong = " + _infoTable.getGroupCode());
            return;
        }

        mGTableList.set(currentIndex, _infoTable);

        currentIndex = findGroupIndex(_infoTable.getGroupCode());
        if (currentIndex < 0) {
            RemoteLogger.pushToRemote(false, "GWANSIM_LOG", "in modifyGwansimGroupTable(), GroupIndex is wrong = " + _infoTable.getGroupCode());
            return;
        }

        mGGroupList.set(currentIndex, _infoGroup);
        mLastUpdateTime = _ltime;

    }

    public void modifyGwansimGroupTable(GSGroupTable _infoTable, String _ltime) {
        int currentIndex = findGroupTableIndex(_infoTable.getGroupCode());

        if (currentIndex < 0) {
            RemoteLogger.pushToRemote(false, "GWANSIM_LOG", "in modifyGwansimGroupTable(), Tableindex is wrong = " + _infoTable.getGroupCode());
            return;
        }

        int groupIndex = findGroupIndex(_infoTable.getGroupCode());
        if (groupIndex < 0) {
            RemoteLogger.pushToRemote(false, "GWANSIM_LOG", "in modifyGwansimGroupTable(), GroupIndex is wrong = " + _infoTable.getGroupCode());
            return;
        }

        int nJCnt = mGGroupList.get(groupIndex).getJongmokCount();
        _infoTable.setJongmokCount(nJCnt);
        mGTableList.set(currentIndex, _infoTable);

        mCurrentGGroupCount = mGTableList.size();
        mLastUpdateTime = _ltime;

        {
            if (currentIndex == mCurrentSelectedGwansimGroup) {
                setCurrentSelectedIndex(0);
            }
            else if (currentIndex < mCurrentSelectedGwansimGroup) {
                int _changeValue = mCurrentSelectedGwansimGroup - 1;
                setCurrentSelectedIndex(_changeValue);
            }
        }

    }

    public void moveGwansimGroupTable(GwansimManager _info) {
        ArrayList<GSGroup> _cloneList = (ArrayList<GSGroup>)mGGroupList.clone();
        ArrayList<GSGroupTable> _tableClone = (ArrayList<GSGroupTable>)mGTableList.clone();
        int _totalGCnt = _info.getGGroupCount();
        for (int i = 0; i < _totalGCnt; i ++) {
            GSGroup _group = _info.getGroupInfo(i);
            GSGroupTable _table = _info.getGroupTableInfo(i);
            String _code = _group.getGroupCode();
            int _sNum = Integer.parseInt(_table.getGroupSeqNum()) - 1;
            if (_sNum >= 0) {
                int selectedIdx = findGroupIndex(_code, _cloneList);
                if (selectedIdx >= 0) {
                    mGGroupList.set(_sNum, _cloneList.get(selectedIdx));
                    mGTableList.set(_sNum, _tableClone.get(selectedIdx));
                    mGTableList.get(_sNum).setGroupSeqNum(_table.getGroupSeqNum());
                    mGTableList.get(_sNum).setLastupdateTime(_table.getGroupUpdateTime());
                }
            }
        }

        mLastUpdateTime = _info.getLastUpdateTime();

    }

    /**
     * 팝업에서의 입력
     */
    @Override
    public void onBtnClick(int iBtnType) {
        if (iBtnType == 2) {
            mMainContext.sendMessageToActivity(1020, 0 , 0 , null);
            QueryGroupList();
            bIsUpdate = true;

            if (mUpdatePopup == null) {
                mUpdatePopup = new HLUIGwansimUpdatePopup(mMainContext);
            }
            mUpdatePopup.onShow(bIsUpdate);
        }
    }

    public void parseKPacket(String[] _Data) {
        int _nCurIdx = 0;
        int _nState = 0;
        int _nGroupIdx = mGTableList.size();
        int _nJongIdx = 0;
        GSGroupTable _tmpTable = null;
        GSGroup _tmpGroup = null;
        GSJongmok _tmpCode = null;

        for (int i = 0; i < _Data.length; i++) {
            switch (_nState) {
                case 0: _nState = 1; mGubun = _Data[i].charAt(_nCurIdx); _nCurIdx = 0; break;	// 구분자		- String
                case 1: _nState = 2; mError = _Data[i].charAt(_nCurIdx); _nCurIdx = 0; break;	// 에러구분
                case 2: {
                    _nState = 3;
                    if ((mConf != '\u0002') && !bLtimUsed) {
                        mLastUpdateTime = _Data[i];
                        bLtimUsed = true;
                    }
                    _nCurIdx = 0;
                    break;
                }	// LTIM 데이터		- String
                case 3: _nState = 4; mConf = _Data[i].charAt(_nCurIdx); _nCurIdx = 0; break;    // CONF 데이터
                case 4: _nState = 5; mLastRecvGGCode = _Data[i]; _nCurIdx = 0; break;    // 그룹 SEQ 데이터
                case 5: _nState = 6; mLastRecvJGCode = _Data[i]; _nCurIdx = 0; break;    // 종목 SEQ 데이터

                case 6: _nState = 7; mCurrentGGroupCount = mGTableList.size() + Integer.parseInt(_Data[i]); _nCurIdx = 0; break;	// index_count

                case 7:
                    _nState = 8;
                    _tmpTable = new GwansimManager.GSGroupTable();
                    _tmpTable.setAction(_Data[i].charAt(_nCurIdx));
                    _nCurIdx = 0;
                    break;
                case 8:
                    _nState = 9;
                    _tmpTable.setGroupSeqNum(_Data[i]);
                    _nCurIdx = 0;
                    break;
                case 9:
                    _nState = 10;
                    _tmpGroup = new GwansimManager.GSGroup();
                    _tmpGroup.setGroupCode(_Data[i]);
                    _tmpTable.setGroupCode(_Data[i]);
                    _nCurIdx = 0;
                    break;
                case 10:
                    _nState = 11;
                    _tmpTable.setGroupName(_Data[i].trim());
                    _nCurIdx = 0;
                    break;
                case 11:
                    _nState = 12;
                    _tmpTable.setLastupdateTime(_Data[i]);
                    _nCurIdx = 0;
                    break;
                case 12:
                    int jongmokCount = Integer.parseInt(_Data[i]);
                    _tmpTable.setJongmokCount(jongmokCount);
                    _tmpGroup.setJongmokCount(jongmokCount);
                    _nCurIdx = 0;

                    mGTableList.add(_nGroupIdx, _tmpTable);
                    mGGroupList.add(_nGroupIdx, _tmpGroup);

                    if (mGTableList.get(_nGroupIdx).mJongmokCount > 0) {
                        _nState = 13;
                    }
                    else if ((mCurrentGGroupCount - 1) <= _nGroupIdx) {
                        _nState = 999;
                    }
                    else {
                        _nGroupIdx ++;
                        _nState = 7;
                    }
                    break;
                case 13:
                    _nState = 14;
                    _tmpCode = new GwansimManager.GSJongmok();
                    _tmpCode.setSeqNum(_Data[i].trim());
                    _nCurIdx = 0;
                    break;
                case 14:
                    _nState = 15;
                    _tmpCode.setCode(_Data[i].trim());
                    _nCurIdx = 0;
                    break;
                case 15:
                    _nState = 16;
                    char _Market = 0;
                    if (_Data[i].length() > 0) {
                        _Market = _Data[i].charAt(_nCurIdx);
                    }
                    _tmpCode.setMarket(_Market);
                    _nCurIdx = 0;
                    break;
                case 16:
                    char _BookMark = 0;
                    if (_Data[i].length() > 0) {
                        _BookMark = _Data[i].charAt(_nCurIdx);
                    }
                    _tmpCode.setBookMark(_BookMark);
                    _nCurIdx = 0;

                    if (_BookMark == '1') {
                        _nState = 17;
                    }
                    else {
                        _nState = 18;
                    }
                    break;
                case 17:
                    _nState = 18;
                    _tmpCode.setBcolor(_Data[i]);
                    _nCurIdx = 0;
                    break;
                case 18:
                    int emptySize = Integer.parseInt(_Data[i]);
                    _tmpCode.setEmptySize(emptySize);
                    if (emptySize > 0) {
                        _nState = 19;
                    }
                    else {
                        mGGroupList.get(_nGroupIdx).mJongmokList.add(_nJongIdx, _tmpCode);
                        if ((mGTableList.get(_nGroupIdx).getJongmokCount() - 1) <= _nJongIdx) {
                            if ((mCurrentGGroupCount - 1) <= _nGroupIdx) {
                                _nState = 999;
                            }
                            else {
                                _nJongIdx = 0;
                                _nGroupIdx ++;
                                _nState = 7;
                            }
                        }
                        else {
                            _nJongIdx ++;
                            _nState = 13;
                        }
                    }
                    _nCurIdx = 0;
                    break;
                case 19:
                    _tmpCode.setEmptyMemo(_Data[i]);
                    _nCurIdx = 0;

                    mGGroupList.get(_nGroupIdx).mJongmokList.add(_nJongIdx, _tmpCode);
                    if ((mGTableList.get(_nGroupIdx).getJongmokCount() - 1) <= _nJongIdx) {
                        if ((mCurrentGGroupCount - 1) <= _nGroupIdx) {
                            _nState = 999;
                        }
                        else {
                            _nJongIdx = 0;
                            _nGroupIdx ++;
                            _nState = 7;
                        }
                    }
                    else {
                        _nJongIdx ++;
                        _nState = 13;
                    }
                    break;
            }

        }


        // 버전확인 패킷이 아닐 때 선택 인덱스 보정
        if (!(_Data[0].equals("V"))) {
            if (getCurrentSelectedIndex() >= getGGroupCount()) {
                setCurrentSelectedIndex(getGGroupCount() - 1);
            }
        }
    }

    public void removeGwansimGroup(String _gcod, String _ltime) {
        int currentIndex = findGroupTableIndex(_gcod);
        if (currentIndex < 0) {
            RemoteLogger.pushToRemote(false, "GWANSIM_LOG", "in removeGwansimGroup(), mGTableList Code is wrong = " + _gcod);
            return;
        }

        mGTableList.remove(currentIndex);
        mCurrentGGroupCount = mGTableList.size();
        mLastUpdateTime = _ltime;

        currentIndex = findGroupIndex(_gcod);
        if (currentIndex < 0) {
            RemoteLogger.pushToRemote(false, "GWANSIM_LOG", "in removeGwansimGroup(), mGGroupList Code is wrong = " + _gcod);
            return;
        }

        mGGroupList.remove(currentIndex);

    }

    public void setCurrentSelectedGroupCode(int _index){

        if(mGTableList.size() > 0) {
            mCurrentSelectedGroupCode = mGTableList.get(_index).getGroupCode();
        }
    }

    public void setCurrentSelectedIndex(int _data) {
        mCurrentSelectedGwansimGroup = _data;
        mSharedPreference.putInt("GWANSIM_INDEX", _data);
        mSharedPreference.commit();

        setCurrentSelectedGroupCode(_data);
    }

    public void setGroupList(GwansimManager _tmpInfo) {	// 수신한 관심그룹을 반영하는 부분
        int totalCnt = _tmpInfo.mCurrentGGroupCount;
        if (!getVerifySend()) {
            mGTableList = _tmpInfo.getGroupTable();
            mGGroupList = _tmpInfo.getGroupList();
        }
        else {

            GSGroupTable _tmpTable;
            int _sndNum;
            for (int i = 0; i < totalCnt; i ++) {
                _tmpTable = _tmpInfo.getGroupTableInfo(i);
                _sndNum = Integer.parseInt(_tmpTable.getGroupSeqNum()) - 1;
                if (_sndNum >= 0) {
                    char action = _tmpInfo.getGroupTableInfo(i).getAction();
                    if (action != 'D') {
                        if (m_FlagCheckNextQuery) {

                            if (mGTableList.size() <= _sndNum) {
                                mGTableList.add(_tmpInfo.getGroupTableInfo(i));
                                mGGroupList.add(_tmpInfo.getGroupInfo(i));
                            } else {
                                int _currentIndex = mGGroupList.get(_sndNum).getJongmokInfo().size();
                                for (int k = 0; k < _tmpInfo.getGroupInfo(0).getJongmokCount(); k++) {
                                    GSJongmok _tmpCode = new GwansimManager.GSJongmok();

                                    _tmpCode.setSeqNum(_tmpInfo.getGroupInfo(0).mJongmokList.get(k).mSeqNum);
                                    _tmpCode.setCode(_tmpInfo.getGroupInfo(0).mJongmokList.get(k).mCode);
                                    _tmpCode.setMarket(_tmpInfo.getGroupInfo(0).mJongmokList.get(k).mMarket);
                                    _tmpCode.setBookMark(_tmpInfo.getGroupInfo(0).mJongmokList.get(k).mBookMark);
                                    _tmpCode.setBcolor(_tmpInfo.getGroupInfo(0).mJongmokList.get(k).mBColor);
                                    _tmpCode.setEmptySize(_tmpInfo.getGroupInfo(0).mJongmokList.get(k).mEmptySize);
                                    _tmpCode.setEmptyMemo(_tmpInfo.getGroupInfo(0).mJongmokList.get(k).mEmptyMemo);

                                    mGGroupList.get(_sndNum).mJongmokList.add(_currentIndex, _tmpCode);
                                    _currentIndex++;
                                }
                                mGGroupList.get(_sndNum).setJongmokCount(mGGroupList.get(_sndNum).mJongmokList.size());
                                mGTableList.set(_sndNum, _tmpInfo.getGroupTableInfo(i));
                                mGTableList.get(_sndNum).setJongmokCount(mGGroupList.get(_sndNum).getJongmokCount());
                            }

                            m_FlagCheckNextQuery = false;
                            continue;
                        } else {
                            if (mGTableList.size() <= _sndNum) {
                                mGTableList.add(_tmpInfo.getGroupTableInfo(i));
                                mGGroupList.add(_tmpInfo.getGroupInfo(i));
                                continue;
                            }
                        }
                        mGTableList.set(_sndNum, _tmpInfo.getGroupTableInfo(i));
                        mGGroupList.set(_sndNum, _tmpInfo.getGroupInfo(i));
                    } else {
                        mGTableList.set(_sndNum, _tmpInfo.getGroupTableInfo(i));	// 삭제인 코드는 넣는다.
                        mGGroupList.set(_sndNum, _tmpInfo.getGroupInfo(i));
                    }
                }
            }

            for (int i = mGTableList.size() - 1; i >= 0; i --) {
                char action = mGTableList.get(i).getAction();
                if (action == 'D') {
                    mGTableList.remove(i);
                    mGGroupList.remove(i);
                }
            }
        }
        mGubun = _tmpInfo.mGubun;
        mLastUpdateTime = _tmpInfo.mLastUpdateTime;
        bLtimUsed = _tmpInfo.bLtimUsed;
        mError = _tmpInfo.mError;
        mConf = _tmpInfo.mConf;
        mLastRecvGGCode = _tmpInfo.mLastRecvGGCode;
        mLastRecvJGCode = _tmpInfo.mLastRecvJGCode;

        mCurrentGGroupCount = mGTableList.size();
        setVerifySend(false);

        m_FlagCheckNextQuery = false;

    }

    public void setGroupListData(GwansimManager _tmpInfo, int _removeIndex) {
        int totalCnt = _tmpInfo.mCurrentGGroupCount;

        GSGroupTable _tmpTable;
        int _sndNum;

        mGTableList.remove(_removeIndex);
        mGGroupList.remove(_removeIndex);


        for (int i = 0; i < totalCnt; i ++) {
            _tmpTable = _tmpInfo.getGroupTableInfo(i);
            _sndNum = Integer.parseInt(_tmpTable.getGroupSeqNum()) - 1;
            if (_sndNum >= 0) {
                mGTableList.set(_sndNum, _tmpInfo.getGroupTableInfo(i));
                mGTableList.get(_sndNum).setAction('0');
            }
        }

        mGubun = _tmpInfo.mGubun;
        mLastUpdateTime = _tmpInfo.mLastUpdateTime;
        bLtimUsed = _tmpInfo.bLtimUsed;
        mError = _tmpInfo.mError;
        mConf = _tmpInfo.mConf;
        mLastRecvGGCode = _tmpInfo.mLastRecvGGCode;
        mLastRecvJGCode = _tmpInfo.mLastRecvJGCode;

        mCurrentGGroupCount = _tmpInfo.mCurrentGGroupCount;

    }

    public void setVerifySend(boolean _bool){
        mIsVerifySend = _bool;
    }

    public class GSGroup {
        public String mGroupCode;
        public int mJongmokCount;
        public ArrayList<GSJongmok> mJongmokList;

        public GSGroup() {
            mJongmokList = new ArrayList<>();
        }

        public String getGroupCode() {
            return mGroupCode;
        }
        public int getJongmokCount() {
            return mJongmokCount;
        }
        public ArrayList<GSJongmok> getJongmokInfo() {
            ArrayList<GSJongmok>_List = new ArrayList<GSJongmok>();
            for (int i = 0; i < mJongmokList.size(); i ++) {
                _List.add(mJongmokList.get(i));
            }
            return _List;
        }
        public ArrayList<String> getJongmokList() {
            ArrayList<String> _List = new ArrayList<String>();
            for (int i = 0; i < mJongmokList.size(); i ++) {
                _List.add(mJongmokList.get(i).getCode());
            }
            return _List;
        }
        public void setGroupCode(String _Code) {
            mGroupCode = _Code;
        }
        public void setJongmokCount(int _Count) {
            mJongmokCount = _Count;
        }
    }

    public class GSGroupTable {
        public char mAction;
        public String mGroupSeqNum;
        public String mGroupCode;
        public String mGroupName;
        public String mLastUpdateTime;
        public int mJongmokCount;

        public char getAction() {
            return mAction;
        }
        public String getGroupCode() {
            return mGroupCode;
        }
        public String getGroupName() {
            return mGroupName;
        }
        public String getGroupSeqNum() {
            return mGroupSeqNum;
        }
        public String getGroupUpdateTime() {
            return mLastUpdateTime;
        }
        public int getJongmokCount() {
            return mJongmokCount;
        }
        public void setAction(char _data) {
            mAction = _data;
        }
        public void setGroupCode(String _data) {
            mGroupCode = _data;
        }
        public void setGroupName(String _data) {
            mGroupName = _data;
        }
        public void setGroupSeqNum(String _data) {
            mGroupSeqNum = _data;
        }
        public void setJongmokCount(int _count) {
            mJongmokCount = _count;
        }
        public void setLastupdateTime(String _data) {
            mLastUpdateTime = _data;
        }
    }

    public class GSJongmok {
        public String mSeqNum;
        public String mCode;
        public String mName;
        public char mMarket;
        public char mBookMark;
        public String mBColor;
        public int mEmptySize;
        public String mEmptyMemo;

        public GSJongmok() {
            mSeqNum = "";
            mCode = "";
            mName = "";
            mMarket = '0';
            mBookMark = '0';
            mBColor = "";
            mEmptySize = 0;
            mEmptyMemo = "";
        }

        public GSJongmok(String _code, String _name, char _market, char _bookmark, String _bcolor, int _emptysize, String _emptymemo) {
            mCode = _code;
            mName = _name;
            mMarket = _market;
            mBookMark = _bookmark;
            mBColor = _bcolor;
            mEmptySize = _emptysize;
            mEmptyMemo = _emptymemo;
        }

        public String getBcolor() {

            return mBColor;
        }

        public char getBookMark() {
            return mBookMark;
        }

        public String getCode() {
            return mCode;
        }

        public String getEmptyMemo() {
            return mEmptyMemo;
        }

        public int getEmptySize() {
            return mEmptySize;
        }

        public char getMarket() {
            int _marketNo = JongmokUtil.getMarketType(mCode);
            int _market;
            switch (_marketNo) {
                case 0 :
                { _market = '1'; mMarket = (char) _market; break; }
                case 1 :
                { _market = '2'; mMarket = (char) _market; break; }
                case 3 :
                case 4 :
                case 5 :
                { _market = '1'; mMarket = (char) _market; break; }
                default:
                { mMarket = '0'; break; }
            }
            return mMarket;
        }

        public String getName() {
            return mName;
        }

        public String getSeqNum() {
            return mSeqNum;
        }

        public void setBcolor(String _BColor) {
            mBColor = _BColor;
        }

        public void setBookMark(char _BookMark) {
            mBookMark = _BookMark;
        }

        public void setCode(String _Code) {
            mCode = _Code;
        }

        public void setEmptyMemo(String _EmptyMemo) {
            mEmptyMemo = _EmptyMemo;
        }

        public void setEmptySize(int _EmptySize) {
            mEmptySize = _EmptySize;
        }

        public void setMarket(char _Market) {
            mMarket = _Market;
        }

        public void setName(String _Name) {
            mName = _Name;
        }

        public void setSeqNum(String _SeqNum) {
            mSeqNum = _SeqNum;
        }
    }

}
