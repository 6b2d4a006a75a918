/*
 * Keeps two in-memory lists of per-stock memo records, one filled through the MAP_ID_JONGMOK
 * channels (mMemoInfoListJ) and one through the MAP_ID_GWANSIM channels (mMemoInfoListG), and
 * keeps them in step with a server through tab-separated text requests. The Query methods send "Q"
 * (query), "U" (update) or "D" (delete) requests over four TextListController channels created at
 * construction, two per map id, with a separate pair used for ltim checks. Every reply comes back
 * through OnReceivePacket, which routes by the channel's io name, merges records into both lists
 * by stock code, shows a popup and notifies the main activity. Watch-list downloads are paged:
 * parseMemoPacket advances m_codeListIndex, and QueryDownloadNext requests the remaining codes.
 * Ltim checks report through OnJongmokMemoManagerListener.OnVerCheck, and an update conflict is
 * settled by onBtnClick from its popup.
 */
package kr.co.prilevio.kiwoomherosd.rentebex.manager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.rentebex.MainStartActivity;

import privovik.lui.LLUIPopup;
import privovik.sui.SUIPopup;

import raltavio.ttsnet.TTSPacketReceiver;

import unnamed.Listener;
import unnamed.TextListController;

/**
 * Receives replies for all four channels as TTSPacketReceiver and button clicks of the conflict
 * popup as modal listener; the channel fields are built by field initializers in declaration
 * order, so the main activity must already exist when an instance is made.
 */
public class JongmokMemoManager implements Listener, TTSPacketReceiver, LLUIPopup.OnLUIModalListener {

    public JongmokMemoManager() {
    }

    // 남은 종목코드로 다음 조회 요청 문자열 만들기
    private String getDownloadNextString() {
        int count = mCodeList.length - m_codeListIndex;
        String userId = App.getInstance().getUserInfo().userId;
        String data = "Q\t" + userId + "\t1\t" + mLastCode + "\t" + count;
        for (int i = m_codeListIndex; i < mCodeList.length; i++) {
            data = data + "\t" + mCodeList[i];
        }

        return data;
    }

    // 전체 종목코드로 조회 요청 문자열 만들기
    private String getDownloadString(String[] aItemCodes) {
        mCodeList = aItemCodes;
        String userId = App.getInstance().getUserInfo().userId;
        String data = "Q\t" + userId + "\t1\t            \t" + mCodeList.length;
        for (int i = 0; i < mCodeList.length; i++) {
            data = data + "\t" + mCodeList[i];
        }

        return data;
    }

    /**
     * mError is written only by parseMemoPacket, so this reflects the last parsed watch-list page.
     */
    private char getError() {
        return mError;
    }

    /**
     * Linear scan returning the first index whose code equals aItemCode, or -1; callers use it to
     * replace an entry in place instead of appending another for the same code.
     */
    private int getIndexFromGwanMemoList(String aItemCode) {
        for (int iCount = 0; iCount < mMemoInfoListG.size(); iCount++) {
            if (mMemoInfoListG.get(iCount).mJongmokCode.equals(aItemCode)) {
                return iCount;
            }
        }
        return -1;
    }

    /**
     * Same search over mMemoInfoListJ, through the getter instead of the field.
     */
    private int getIndexFromJongmokMemoInfo(String aItemCode) {
        for (int iCount = 0; iCount < mMemoInfoListJ.size(); iCount++) {
            if (mMemoInfoListJ.get(iCount).getJongmokCode().equals(aItemCode)) {
                return iCount;
            }
        }
        return -1;
    }

    @Override
    public int OnReceivePacket(int packetType, Object packet, Object dataController) {
        String[] dataFields = (String[]) packet;
        char charGubun = dataFields[1].charAt(0);
        char charError = dataFields[2].charAt(0);
        TextListController txtCtrl = (TextListController) dataController;
        String ioName = txtCtrl.m_ioName;
        boolean isJongmok = false;
        SUIPopup popup = null;

        // Both channels of a pair share one map id, so the io name only tells the jongmok pair
        // from the gwansim pair; whether the reply came from a ltim-check channel is decided later
        // by comparing the controller object itself.
        if (txtCtrl.m_ioName.equals(MAP_ID_JONGMOK)) {
            isJongmok = true;
        } else if (txtCtrl.m_ioName.equals(MAP_ID_GWANSIM)) {
            isJongmok = false;
        } else {
            mMainContext.sendMessageToActivity(1016, 0, 0, null);
            return 0;
        }

        // With result '1', the received ltim is compared with the local entry for
        // mSelectedJongCode. If they match, the record is stored and a success popup shown; if
        // not, a two-button popup shows the server memo beside the pending text in mMemo and its
        // choice arrives in onBtnClick.
        if (charError == '1') {
            // 메모추가 + 관심상태
            if (charGubun == 'U' && dataFields[6].charAt(0) == 'F') {
                if (isJongmok) {
                    // Jongmok and gwansim replies both carry code, version, size and memo at 7 to
                    // 10, after the action flag at 6.
                    mRecivedInfo = new MemoDataInfo(dataFields[7], dataFields[8], Integer.parseInt(dataFields[9]), dataFields[10]);
                } else {
                    mRecivedInfo = new MemoDataInfo(dataFields[7], dataFields[8], Integer.parseInt(dataFields[9]), dataFields[10]);
                }
                // The no-argument lookup uses mSelectedJongCode, set by QueryDownload(String), not
                // the code carried in this reply.
                MemoDataInfo dataInfo = getJongmokMemoInfo();
                if (dataInfo != null && mRecivedInfo.mltim.equals(dataInfo.mltim)) {
                    int index = getIndexFromGwanMemoList(mRecivedInfo.mJongmokCode);
                    if (index >= 0) {
                        mMemoInfoListG.set(index, mRecivedInfo);
                    } else if (isJongmok) {
                        mMemoInfoListG.add(mRecivedInfo);
                    }
                    index = getIndexFromJongmokMemoInfo(mRecivedInfo.mJongmokCode);
                    if (index >= 0) {
                        mMemoInfoListJ.set(index, mRecivedInfo);
                    } else {
                        mMemoInfoListJ.add(mRecivedInfo);
                    }
                    popup = new SUIPopup(App.getInstance().getMainActivity());
                    popup.setStyle(SUIPopup.POPUP_STYLE_SIMPLE_COMMON);
                    popup.setTitle("종목메모가 수정(추가)되었습니다.");
                } else {
                    popup = new SUIPopup(App.getInstance().getMainActivity());
                    popup.setStyle(SUIPopup.POPUP_STYLE_NORMAL_T_C_2B);
                    popup.setTitle("알림");
                    popup.setText("\n최신버전 : "+mRecivedInfo.mMemo+"입력내용 : "+mMemo+"\n서버와 메모 정보가 아래와 같이 다릅니다.\n입력한 내용으로 변경을 하시겠습니까?");
                    popup.setListener(this);
                }
            }
        } else if (charError == RET_ERROR_NORMAL) {
            if (dataFields[1].charAt(0) == 'Q') {
                // A controller other than the ltim-check channel of this pair marks a download
                // reply.
                if (dataController.equals(isJongmok ? mJongVerDC : mGwanVerDC) == false) {
                    if (isJongmok) {
                        // Jongmok download layout: 5 is the record count, 6 the code, 7 the ltim,
                        // 8 the memo size and 9 the memo, read only when the size is above zero.
                        // Example: a size field of "0" stores the record with a null memo.
                        if (Integer.parseInt(dataFields[5]) > 0) {
                            MemoDataInfo dataInfo;
                            if (Integer.parseInt(dataFields[8]) > 0) {
                                dataInfo = new MemoDataInfo(dataFields[6], dataFields[7], Integer.parseInt(dataFields[8]), dataFields[9]);
                            } else {
                                dataInfo = new MemoDataInfo(dataFields[6], dataFields[7], Integer.parseInt(dataFields[8]), null);
                            }
                            int index = getIndexFromJongmokMemoInfo(dataInfo.mJongmokCode);
                            if (index >= 0) {
                                mMemoInfoListJ.set(index, dataInfo);
                            } else {
                                mMemoInfoListJ.add(dataInfo);
                            }
                        } else {
                            // 조회 결과가 없으면 선택된 종목을 빈 메모로 등록
                            mMemoInfoListJ.add(new MemoDataInfo(mSelectedJongCode, MEMO_DEFAULT_LTIM, 0, null));
                        }
                    } else {
                        // parseMemoPacket appends this page to mMemoInfoListG and advances
                        // m_codeListIndex; a continuation field of '2' asks for the next page and
                        // returns before the activity is notified, otherwise the index is reset
                        // for the next download.
                        parseMemoPacket(dataFields);
                        if (mConf == '2') {
                            QueryDownloadNext();
                            return -1;
                        } else {
                            m_codeListIndex = 0;
                        }
                    }
                } else {
                    if (Integer.parseInt(dataFields[5]) > 0) {// 리스트가 존재일때
                        if (Integer.parseInt(dataFields[8]) > 0) {
                            // 메모가 존재
                            // 받은 패킷에서 MemoDataInfo 를 만든다
                            mRecivedInfo = new MemoDataInfo(dataFields[6], dataFields[7], Integer.parseInt(dataFields[8]), dataFields[9]);
                            // 만들어진 MemoDataInfo 를 사용해서 메모 비교
                            MemoDataInfo dataInfo;
                            // The lookup list follows the channel (mMemoInfoListJ for jongmok,
                            // mMemoInfoListG for gwansim), but an unknown code is then written
                            // into both lists.
                            if (isJongmok) {
                                dataInfo = getJongmokMemoInfo(mRecivedInfo.mJongmokCode);
                            } else {
                                dataInfo = getGwansimMemoInfo(mRecivedInfo.mJongmokCode);
                            }
                            if (dataInfo == null) {
                                // 등록된 ItemCode 가 아니다 ==> 등록한다.
                                int index = getIndexFromGwanMemoList(mRecivedInfo.mJongmokCode);
                                if (index >= 0) {
                                    mMemoInfoListG.set(index, mRecivedInfo);
                                } else {
                                    mMemoInfoListG.add(mRecivedInfo);
                                }
                                index = getIndexFromJongmokMemoInfo(mRecivedInfo.mJongmokCode);
                                if (index >= 0) {
                                    mMemoInfoListJ.set(index, mRecivedInfo);
                                } else {
                                    mMemoInfoListJ.add(mRecivedInfo);
                                }
                                if (m_listener != null) {
                                    m_listener.OnVerCheck(false);
                                }
                            } else if (dataFields[7].equals(dataInfo.mltim)) {
                                // 버전이 같다 ==> 비교가 끝났다.
                                if (m_listener != null) {
                                    m_listener.OnVerCheck(true);
                                }
                            } else {
                                // 버전이 다르다 ==> 서버 메모로 동기화하고 m_listener 호출
                                SUIPopup syncPopup = new SUIPopup(App.getInstance().getMainActivity());
                                syncPopup.setStyle(SUIPopup.POPUP_STYLE_SIMPLE_COMMON);
                                syncPopup.setTitle("서버에 저장된 최신버전으로 동기화 합니다");
                                syncPopup.show();
                                // The popup is shown before the lists change; syncMemo copies
                                // mRecivedInfo into the lists and also reports OnVerCheck(false).
                                syncMemo();
                            }
                        } else {
                            // 메모가 존재하지 않음 ==> m_listener.OnVerCheck(false) 호출
                            if (isJongmok) {
                                // On the jongmok channel the whole mMemoInfoListJ is emptied; on
                                // the gwansim channel only the matching entry's memo and size are
                                // blanked, and its ltim is kept.
                                mMemoInfoListJ.clear();
                            } else {
                                int index = getIndexFromGwanMemoList(dataFields[6]);
                                if (index >= 0) {
                                    mMemoInfoListG.get(index).setMemo("");
                                    mMemoInfoListG.get(index).setMemoSize(0);
                                }
                            }
                            if (m_listener != null) {
                                m_listener.OnVerCheck(false);
                            }
                        }
                    }
                }

            }

            // 메모 추가/삭제 결과
            if (dataFields[1].charAt(0) == 'U') {

                // Update reply layout: 6 is the action, 7 the code and 8 the new ltim. The memo
                // text and size are not in the reply, so they come from mMemo and mMemoSize saved
                // by the latest QueryAdd or QueryChange, and the reply must belong to that call.
                if (dataFields[6].charAt(0) == 'U')// 메모 추가
                {
                    MemoDataInfo dataInfo = new MemoDataInfo(dataFields[7], dataFields[8], mMemoSize, mMemo);
                    int index = getIndexFromGwanMemoList(dataFields[7]);
                    if (index >= 0) {
                        mMemoInfoListG.set(index, dataInfo);
                    } else {
                        mMemoInfoListG.add(dataInfo);
                    }
                    index = getIndexFromJongmokMemoInfo(dataInfo.mJongmokCode);
                    if (index >= 0) {
                        mMemoInfoListJ.set(index, dataInfo);
                    } else {
                        mMemoInfoListJ.add(dataInfo);
                    }
                    popup = new SUIPopup(App.getInstance().getMainActivity());
                    popup.setStyle(SUIPopup.POPUP_STYLE_SIMPLE_COMMON);
                    popup.setTitle("종목메모가 수정(추가)되었습니다.");
                } else if (dataFields[6].charAt(0) == 'D') // 메모 삭제
                {
                    // A delete keeps an entry with size 0 and an empty memo under the new ltim
                    // instead of removing it, so later lookups still find the code.
                    MemoDataInfo dataInfo = new MemoDataInfo(dataFields[7], dataFields[8], 0, "");
                    int index = getIndexFromGwanMemoList(dataFields[7]);
                    if (index >= 0) {
                        mMemoInfoListG.set(index, dataInfo);
                    } else {
                        mMemoInfoListG.add(dataInfo);
                    }
                    index = getIndexFromJongmokMemoInfo(dataInfo.mJongmokCode);
                    if (index >= 0) {
                        mMemoInfoListJ.set(index, dataInfo);
                    } else {
                        mMemoInfoListJ.add(dataInfo);
                    }
                    popup = new SUIPopup(App.getInstance().getMainActivity());
                    popup.setStyle(SUIPopup.POPUP_STYLE_SIMPLE_COMMON);
                    popup.setTitle("종목메모가 삭제되었습니다.");
                } else if (dataFields[6].charAt(0) == 'F') // 메모 + 관심상태
                {
                    // An 'F' action that succeeds is stored exactly like a 'U' action.
                    MemoDataInfo dataInfo = new MemoDataInfo(dataFields[7], dataFields[8], mMemoSize, mMemo);
                    int index = getIndexFromGwanMemoList(dataFields[7]);
                    if (index >= 0) {
                        mMemoInfoListG.set(index, dataInfo);
                    } else {
                        mMemoInfoListG.add(dataInfo);
                    }
                    index = getIndexFromJongmokMemoInfo(dataInfo.mJongmokCode);
                    if (index >= 0) {
                        mMemoInfoListJ.set(index, dataInfo);
                    } else {
                        mMemoInfoListJ.add(dataInfo);
                    }
                    popup = new SUIPopup(App.getInstance().getMainActivity());
                    popup.setStyle(SUIPopup.POPUP_STYLE_SIMPLE_COMMON);
                    popup.setTitle("종목메모가 수정(추가)되었습니다.");
                }
            }
        } else {
            return -1;
        }

        if (popup != null) {
            popup.show();
        }

        // Sent after every reply that reaches the end, including ones that produce no popup.
        mMainContext.sendMessageToActivity(1016, 0, 0, null);
        return 0;
    }

    /**
     * Select which channel pair a request uses; any other type value sends nothing.
     */
    public static final int MEMO_TYPE_JONGMOK = 0;
    public static final int MEMO_TYPE_GWANSIM = 1;
    // 메모 추가
    public void QueryAdd(int type, String aItemCode, String aMemo) {
        try {
            // Size is the EUC-KR byte length, not the character count: "abc" gives 3 and each
            // Hangul syllable counts 2 bytes, so "메모" gives 4. It falls back to 0 if the charset
            // is unsupported, and a null aMemo throws NullPointerException. Text and size are
            // saved for building the entry when the reply arrives.
            mMemoSize = aMemo.getBytes("EUC-KR").length;
        } catch (UnsupportedEncodingException e) {
            mMemoSize = 0;
        }
        mMemo = aMemo;
        if (type == MEMO_TYPE_JONGMOK) {
            // A new memo is sent with MEMO_DEFAULT_LTIM as its ltim.
            mJongDC.sendFormatted("U", App.getInstance().getUserInfo().userId, aItemCode, MEMO_DEFAULT_LTIM, mMemoSize, mMemo);
        } else if (type == MEMO_TYPE_GWANSIM) {
            mGwanDC.sendFormatted("U", App.getInstance().getUserInfo().userId, aItemCode, MEMO_DEFAULT_LTIM, mMemoSize, mMemo);
        }
    }

    // 메모 수정
    public void QueryChange(int type, String aItemCode, String aLtim, String aMemo) {
        // aLtim is the caller's known stamp; onBtnClick calls this with the server's stamp to
        // resend the user's text after a conflict.
        try {
            mMemoSize = aMemo.getBytes("EUC-KR").length;
        } catch (UnsupportedEncodingException e) {
            mMemoSize = 0;
        }
        mMemo = aMemo;
        if (type == MEMO_TYPE_JONGMOK) {
            mJongDC.sendFormatted("U", App.getInstance().getUserInfo().userId, aItemCode, aLtim, mMemoSize, mMemo);
        } else if (type == MEMO_TYPE_GWANSIM) {
            mGwanDC.sendFormatted("U", App.getInstance().getUserInfo().userId, aItemCode, aLtim, mMemoSize, mMemo);
        }
    }

    // 메모 삭제
    public void QueryDelete(int type, String aItemCode, String aLtim, String aMemo) {
        // The size goes into a local and mMemo and mMemoSize are left untouched, because the
        // delete reply stores an empty entry rather than the saved text.
        int tempMemoSize = 0;
        try {
            tempMemoSize = aMemo.getBytes("EUC-KR").length;
        } catch (UnsupportedEncodingException e) {
            tempMemoSize = 0;
        }
        if (type == MEMO_TYPE_JONGMOK) {
            mJongDC.sendFormatted("D", App.getInstance().getUserInfo().userId, aItemCode, aLtim, tempMemoSize, aMemo);
        } else if (type == MEMO_TYPE_GWANSIM) {
            mGwanDC.sendFormatted("D", App.getInstance().getUserInfo().userId, aItemCode, aLtim, tempMemoSize, aMemo);
        }
    }

    // 종목메모 수신
    public void QueryDownload(String aItemCode) {
        // The selected code is kept so an empty reply and the result-'1' path know which stock
        // they refer to; the request asks for one record ("1") for this code.
        mSelectedJongCode = aItemCode;
        mJongDC.sendFormatted("Q", App.getInstance().getUserInfo().userId, "1", MEMO_DEFAULT_LTIM, "1", aItemCode);
    }

    // 관심메모 리스트 수신
    public void QueryDownload(String[] aItemCodes) {
        // The list is cleared first because parseMemoPacket only inserts. m_codeListIndex is not
        // reset here; it returns to 0 when a page arrives without the '2' continuation flag.
        mMemoInfoListG.clear();
        mGwanDC.sendMessage(getDownloadString(aItemCodes));
    }

    // 그 다음 리스트 수신
    public void QueryDownloadNext() {
        if (getDownloadNextString() == null) {
            return;
        }
        // Requests the codes from m_codeListIndex to the end of mCodeList, starting after
        // mLastCode.
        mGwanDC.sendMessage(getDownloadNextString());
    }

    /**
     * Sent over the ltim-check channels so OnReceivePacket can tell these replies apart by
     * controller identity; unlike QueryDownload this does not set mSelectedJongCode.
     */
    public void QueryVerCheck(int type, String aItemCode) {
        if (type == MEMO_TYPE_JONGMOK) {
            mJongVerDC.sendFormatted("Q", App.getInstance().getUserInfo().userId, "1", MEMO_DEFAULT_LTIM, "1", aItemCode);
        } else if (type == MEMO_TYPE_GWANSIM) {
            mGwanVerDC.sendFormatted("Q", App.getInstance().getUserInfo().userId, "1", MEMO_DEFAULT_LTIM, "1", aItemCode);
        }
    }

    public void onAppLogout() {

    }

    /**
     * Listener callbacks do nothing here; replies are handled in OnReceivePacket.
     */
    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure() {

    }

    /**
     * Id 2 resends mMemo with the server's ltim from mRecivedInfo as a change on the jongmok
     * channel, whichever channel raised the conflict; id 3 takes the server record into both lists
     * and shows a success popup. Other ids are ignored.
     */
    @Override
    public void onBtnClick(int clickId) {
        switch (clickId) {
            case 2:
                QueryChange(MEMO_TYPE_JONGMOK, mRecivedInfo.mJongmokCode, mRecivedInfo.mltim, mMemo);
                break;
            case 3:
                mMemoInfoListJ.add(mRecivedInfo);
                int index = getIndexFromGwanMemoList(mRecivedInfo.mJongmokCode);
                if (index >= 0) {
                    mMemoInfoListG.set(index, mRecivedInfo);
                }
                index = getIndexFromJongmokMemoInfo(mRecivedInfo.mJongmokCode);
                if (index >= 0) {
                    mMemoInfoListJ.set(index, mRecivedInfo);
                } else {
                    mMemoInfoListJ.add(mRecivedInfo);
                }
                SUIPopup popup = new SUIPopup(App.getInstance().getMainActivity());
                popup.setStyle(SUIPopup.POPUP_STYLE_SIMPLE_COMMON);
                popup.setTitle("종목메모가 수정(추가)되었습니다.");
                popup.show();
                break;
            default:
                break;
        }
    }

    /**
     * One memo record per stock code; fields are public and read directly elsewhere. The same
     * instance, such as mRecivedInfo, can sit in both lists at once, so changing it through one
     * list changes the other.
     */
    public class MemoDataInfo {

        /**
         * Used by parseMemoPacket, which fills the fields one at a time through the setters.
         */
        public MemoDataInfo() {
        }

        public MemoDataInfo(String aItemCode, String aLtim, int aMemoSize, String aMemo) {
            mJongmokCode = aItemCode;
            mltim = aLtim;
            mMemoSize = aMemoSize;
            mMemo = aMemo;
        }

        public String getJongmokCode() {
            return mJongmokCode;
        }

        public String getLtim() {
            return mltim;
        }

        public String getMemo() {
            return mMemo;
        }

        public int getMemoSize() {
            return mMemoSize;
        }

        public void setJongmokCode(String aItemCode) {
            mJongmokCode = aItemCode;
        }

        public void setLtim(String aLtim) {
            mltim = aLtim;
        }

        public void setMemo(String aMemo) {
            mMemo = aMemo;
        }

        public void setMemoSize(int aMemoSize) {
            mMemoSize = aMemoSize;
        }

        public String mJongmokCode;
        public String mltim;
        public int mMemoSize;
        public String mMemo;
    }

    /**
     * Empties both lists only; mCodeList, m_codeListIndex, mSelectedJongCode and mRecivedInfo keep
     * their values.
     */
    public void clearAll() {
        mMemoInfoListG.clear();
        mMemoInfoListJ.clear();

    }


    // 종목코드로 관심메모 찾기
    public MemoDataInfo getGwansimMemoInfo(String aItemCode) {
        for (int iCount = 0; iCount < mMemoInfoListG.size(); iCount++) {
            if (mMemoInfoListG.get(iCount).mJongmokCode.equals(aItemCode)) {
                return mMemoInfoListG.get(iCount);
            }
        }
        return null;
    }

    // 전종목에 대한 전체 관심메모를 얻고 싶은 경우
    public ArrayList<MemoDataInfo> getGwansimMemoList() {
        return mMemoInfoListG;
    }

    // 선택된 종목의 종목메모 찾기
    public MemoDataInfo getJongmokMemoInfo() {
        for (int iCount = 0; iCount < mMemoInfoListJ.size(); iCount++) {
            if (mMemoInfoListJ.get(iCount).getJongmokCode().equals(mSelectedJongCode)) {
                return mMemoInfoListJ.get(iCount);
            }
        }
        return null;
    }
    // 종목코드로 종목메모 찾기
    public MemoDataInfo getJongmokMemoInfo(String aItemCode) {
        for (int iCount = 0; iCount < mMemoInfoListJ.size(); iCount++) {
            if (mMemoInfoListJ.get(iCount).getJongmokCode().equals(aItemCode)) {
                return mMemoInfoListJ.get(iCount);
            }
        }
        return null;
    }

    // 전종목에 대한 종목별 메모를 얻고 싶은 경우
    public ArrayList<MemoDataInfo> getJongmokMemoList() {
        return mMemoInfoListJ;
    }

    public boolean hasReceivedError() {
        return getError() != '0';
    }

    /**
     * State machine over the fields from index 1: kind, result, continuation, last code, record
     * count, then repeating groups of code, ltim, size and memo, with the memo field present only
     * when the size is above zero. Each call inserts its records at indices 0, 1, 2 and onward, so
     * a later page's records land ahead of the earlier ones.
     */
    public void parseMemoPacket(String[] parseArray) {
        final int MEMO_PARSER_EVENT_GUBUN = 0;
        final int MEMO_PARSER_EVENT_ERROR = 1;
        final int MEMO_PARSER_EVENT_CONTINUE = 2;
        final int MEMO_PARSER_EVENT_LASTCODE = 3;
        final int MEMO_PARSER_EVENT_RECORDCNT = 4;
        final int MEMO_PARSER_EVENT_ITEMCODE = 5;
        final int MEMO_PARSER_EVENT_LTIM = 6;
        final int MEMO_PARSER_EVENT_MEMOSIZE = 7;
        final int MEMO_PARSER_EVENT_MEMO = 8;
        final int MEMO_PARSER_EVENT_END = 9;


        int position = MEMO_PARSER_EVENT_GUBUN;
        int iCount = 0;
        MemoDataInfo dataInfo = null;
        for (int iParam = 1; iParam < parseArray.length; iParam++) {
            switch (position) {
                case MEMO_PARSER_EVENT_GUBUN:
                    mGubn = parseArray[iParam].charAt(0);
                    position = MEMO_PARSER_EVENT_ERROR;
                    continue;
                case MEMO_PARSER_EVENT_ERROR:
                    mError = parseArray[iParam].charAt(0);
                    // A non-'0' result moves to END, which has no case, so every remaining field
                    // is skipped.
                    if (mError == RET_ERROR_NORMAL) {
                        position = MEMO_PARSER_EVENT_CONTINUE;
                        continue;
                    } else {
                        position = MEMO_PARSER_EVENT_END;
                    }
                    break;
                case MEMO_PARSER_EVENT_CONTINUE:
                    mConf = parseArray[iParam].charAt(0);
                    position = MEMO_PARSER_EVENT_LASTCODE;
                    continue;
                case MEMO_PARSER_EVENT_LASTCODE:
                    mLastCode = parseArray[iParam];
                    position = MEMO_PARSER_EVENT_RECORDCNT;
                    continue;
                case MEMO_PARSER_EVENT_RECORDCNT:
                    mJongCount = Integer.parseInt(parseArray[iParam]);
                    // Advanced by the records answered. Example: 5 codes and a first reply count
                    // of 3 leave m_codeListIndex at 3, so the next request covers the last 2
                    // codes.
                    m_codeListIndex += mJongCount;
                    position = MEMO_PARSER_EVENT_ITEMCODE;
                    continue;
                case MEMO_PARSER_EVENT_ITEMCODE:
                    dataInfo = new MemoDataInfo();
                    dataInfo.setJongmokCode(parseArray[iParam]);
                    position = MEMO_PARSER_EVENT_LTIM;
                    continue;
                case MEMO_PARSER_EVENT_LTIM:
                    dataInfo.setLtim(parseArray[iParam]);
                    position = MEMO_PARSER_EVENT_MEMOSIZE;
                    continue;
                case MEMO_PARSER_EVENT_MEMOSIZE:
                    dataInfo.setMemoSize(Integer.parseInt(parseArray[iParam]));
                    // Example: after a count of 2, fields A, t1, 0, B, t2, 4, text store A with a
                    // null memo at 0, then B with "text" at 1, then stop.
                    if (dataInfo.getMemoSize() > 0) {
                        position = MEMO_PARSER_EVENT_MEMO;
                        continue;
                    } else {
                        dataInfo.setMemo(null);
                        mMemoInfoListG.add(iCount, dataInfo);
                        iCount++;
                        if (iCount >= mJongCount) {
                            position = MEMO_PARSER_EVENT_END;
                            // The break leaves only the switch; the loop goes on, but END matches
                            // no case and ignores the rest.
                            break;
                        } else {
                            position = MEMO_PARSER_EVENT_ITEMCODE;
                            continue;
                        }
                    }
                case MEMO_PARSER_EVENT_MEMO:
                    dataInfo.setMemo(parseArray[iParam]);
                    mMemoInfoListG.add(iCount, dataInfo);
                    iCount++;
                    if (iCount >= mJongCount) {
                        position = MEMO_PARSER_EVENT_END;
                        break;
                    }
                    position = MEMO_PARSER_EVENT_ITEMCODE;
                    continue;
            }
        }
        return;
    }

    /**
     * Holds a single listener; a new call replaces the previous one, and null turns notification
     * off.
     */
    public void setOnJongmokMemoManagerListener(JongmokMemoManager.OnJongmokMemoManagerListener aListener) {
        m_listener = aListener;
    }

    public interface OnJongmokMemoManagerListener {
        public void OnVerCheck(boolean verCheck);
    }
    /**
     * Needs mRecivedInfo set. The mMemoInfoListG entry is replaced only if present, while
     * mMemoInfoListJ gets it appended when missing; OnVerCheck(false) is always reported if a
     * listener is set.
     */
    public void syncMemo() {
        // 관심 종목 리스트도 최신버전으로 업데이트
        int index = getIndexFromGwanMemoList(mRecivedInfo.mJongmokCode);
        if (index >= 0) {
            mMemoInfoListG.set(index, mRecivedInfo);
        }
        index = getIndexFromJongmokMemoInfo(mRecivedInfo.mJongmokCode);
        if (index >= 0) {
            mMemoInfoListJ.set(index, mRecivedInfo);
        } else {
            mMemoInfoListJ.add(mRecivedInfo);
        }
        if (m_listener != null) {
            m_listener.OnVerCheck(false);
        }
    }

    /**
     * Codes of the current watch-list download, and the index of the first code not yet answered.
     */
    public String[] mCodeList;
    public int m_codeListIndex = 0;

    /**
     * Continuation flag, result and kind from the last page parsed by parseMemoPacket.
     */
    public char mConf;
    public char mError;
    public char mGubn;
    public String mLastCode;
    /**
     * Text and EUC-KR byte size of the last memo passed to QueryAdd or QueryChange, read when the
     * reply arrives.
     */
    public String mMemo;
    public int mMemoSize;
    public String mSelectedJongCode;
    public int mJongCount = 0;

    /**
     * OnReceivePacket matches a channel's m_ioName against these; each id is registered for two
     * channels below.
     */
    private static final String MAP_ID_GWANSIM = "M 0029 10100000";
    private static final String MAP_ID_JONGMOK = "M 0027 10100000";

    public MainStartActivity mMainContext = App.getInstance().getMainActivity();
    /**
     * Each setSystemDC call registers this object as receiver; the data and ltim-check channels of
     * a pair share a map id and differ only as objects.
     */
    public TextListController mGwanDC = (TextListController) App.getInstance().getMainActivity().setSystemDC(this, 3, MAP_ID_GWANSIM);
    public TextListController mJongDC = (TextListController) App.getInstance().getMainActivity().setSystemDC(this, 3, MAP_ID_JONGMOK);
    public TextListController mGwanVerDC = (TextListController) App.getInstance().getMainActivity().setSystemDC(this, 3, MAP_ID_GWANSIM);
    public TextListController mJongVerDC = (TextListController) App.getInstance().getMainActivity().setSystemDC(this, 3, MAP_ID_JONGMOK);
    public ArrayList<MemoDataInfo> mMemoInfoListG = new ArrayList<MemoDataInfo>();
    /**
     * Last record taken from a result-'1' update reply or an ltim-check reply; onBtnClick and
     * syncMemo read it.
     */
    public MemoDataInfo mRecivedInfo;

    public ArrayList<MemoDataInfo> mMemoInfoListJ = new ArrayList<MemoDataInfo>();

    private static final char RET_ERROR_NORMAL = '0';
    /**
     * Sent as the ltim for new memos and queries, and stored as the stamp of the placeholder entry
     * for an empty jongmok result.
     */
    private static final String MEMO_DEFAULT_LTIM = "0000000000";
    /**
     * May be null; every call site checks before calling OnVerCheck.
     */
    public OnJongmokMemoManagerListener m_listener;

}
