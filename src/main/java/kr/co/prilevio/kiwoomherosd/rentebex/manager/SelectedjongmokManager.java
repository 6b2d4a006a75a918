/*
 * Tracks the one instrument currently selected in the app: it requests its snapshot, caches every
 * quote field as a string, and follows realtime packets for it and for a linked underlying
 * ("ticker"). setSelectedJongmok or setType sends a request through one of three DataControllers,
 * and OnReceivePacket later receives the response, dispatches on the controller's io name, fills
 * the fields and requests the ticker. Realtime packets only overwrite fields and keep the last
 * packet. The RealDataTimer's onTick then pushes the pending update to the attached
 * SUIJongmokInfo. checkMarketChnage compares the instrument category with the previous one and
 * raises flags that the navigation and sitemap read and reset.
 */
package kr.co.prilevio.kiwoomherosd.rentebex.manager;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.privovik.sui.SUIJongmokInfo;

import raltavio.datamanager.MTSRealtimePacket;
import raltavio.datamanager.MTSService;
import raltavio.ttsnet.TTSNetRealtimeDataController;
import raltavio.ttsnet.TTSPacketReceiver;

import unnamed.Listener;
import unnamed.RealDataTimer;
import unnamed.NumberFormatter;
import unnamed.JongmokUtil;
import unnamed.DataController;

public class SelectedjongmokManager implements Listener, TTSPacketReceiver, RealDataTimer.RealDataListener {
	
	/**
	 * Values held by mType and mResqType; mType picks which controller setSelectedJongmok uses and
	 * which realtime parser applies.
	 */
	public static final int JONGMOK_NORMAL = 0; 
	public static final int JONGMOK_OVERTIME = 1; 
	
	/**
	 * Compared with the ticker name; a match replaces mTickerCode with a fixed short code before
	 * realtime matching.
	 */
	public final String KOSPI200 = "KOSPI200";
	public final String KOSDAQ150 = "KOSDAQ150";

	//------------------------------------------------------------------
	// 변수선언
	//------------------------------------------------------------------
	public DataController mDC; 
	/**
	 * Requests the ticker snapshot; its responses only refresh the m*Ticker* fields and the
	 * control, never the selected instrument.
	 */
	public DataController mDCTicker;
	public DataController mDCOverTime;

	/**
	 * These handles are reassigned on every registerRealtimes call, so onFailure and onAppLogout
	 * deregister only the most recent ones.
	 */
	public TTSNetRealtimeDataController mRDC;
	public TTSNetRealtimeDataController mRDCTicker;
	public TTSNetRealtimeDataController mRDCOverTime;
	
	/**
	 * Non-null means a realtime update arrived since the last onTick; onTick consumes it and sets
	 * it back to null.
	 */
	public MTSRealtimePacket RtPackerJongmok;
	public MTSRealtimePacket RtPackerTicker;
	
	/**
	 * Code of the request in flight; mJongmokCode only takes this value once the response arrives,
	 * so getters keep the old instrument until then.
	 */
	public String mResqJongmokCode;
	
	public String mJongmokCode;
	public String	mJongmokName;
	public String	mTickerCode;		// 티커코드
	public String  mTickerName;		// 티커이름 
	public int mJongmokMarketGubun;	// 시장구분
	public int mMarket;

	public String	mJongmokPrice;		// 현재가
	public String	mJeonIlDaebiSign;	// 전일대비 기호
	public String	mJeonIlDaebi;		// 전일대비
	public String	mUpDownRate;		// 등락률
	public String	mStartPrice;		// 시 가
	public String	mUpPrice;			// 고 가
	public String	mDownPrice;			// 저 가	
	public String	mGeoraeryang;		// 거래량	
	public String	mPER;				// PER
	public String	mPBR;				// PBR	
	public String	mBPS;				// BPS
	public String	mEPS;				// EPS
	public String	mELWPrice;			// ELW가격
	public String	mELWChangeRate;		// ELW 등락률
	public String	mELWRemainDate;		// ELW 잔존일
	public String	mHaveLP;			// Have LP
	public String	mJusikNumber;		// 상장 주식수
	public String	mNAV;				// NAV
	public String	mMaxPrice;			// 상한가
	public String	mMinPrice;			// 하한가
	public String	mETFBasePrice;		// 기준가
	public String	mCreditRate;		// 신용비율 
	
	public String	mTickerJongmokPrice;	  // 참여종목 현재가
	public String	mTickerJeonIlDaebiSign;   // 전일대비 기호
	public String	mTickerJeonIlDaebi;	  // 전일대비
	public String	mTickerUpDownRate;	  // 등락률	
	public String	mTickerGeoraeryang;	  // 거래량
	/**
	 * Either JONGMOK_NORMAL or JONGMOK_OVERTIME; it chooses both the request controller and the
	 * realtime parser in OnReceivePacket.
	 */
	public int mType;

	/**
	 * Holds mType as it was before the last setType, so a response for an unchanged code can
	 * detect that only the type switched.
	 */
	public int mResqType;
	
	public MTSService mService ;
	
	public JongmokMemoManager mMemoMngr;
    public boolean bIsMemo;
    
	//로컬정보컨트롤
	public SUIJongmokInfo mSUIJongmokInfo;
	
	public RealDataTimer m_RealDataTimer;
	/**
	 * Counts realtime packets received since the last onTick, which resets it to zero.
	 */
	public int m_Count = 0;

	/**
	 * Category from the previous checkChange call; it starts empty, so the first check for a code
	 * with gubun 0 ("JUSIK") differs and sets both change flags.
	 */
	public String m_isETF = "";
	public boolean beChangeMarketforNavi;
	public boolean beChangeMarketforSitemap;
	public boolean m_isELW;
	
	/**
	 * The setters read these by array position (0 to 19 and 23, with 20 and 21 read in
	 * OnReceivePacket), so inserting or reordering an entry shifts every field it fills.
	 */
	public int[] mFids = { 
			10,		// 现价
			25,		// 前日带比sign
			11,		// 前日带比
			12,		// 等落率
			16,		// 始价 (시가)
			17,		// 高价 (고가)
			18,		// 低价 (저가)
			13, 	// 거래량
			316, 	// PER
			289, 	// PBR
			288, 	// BPS
			328, 	// EPS
			425,	// ELW 현재가
			431,	// ELW 등락률
			445,	// ELW 잔존일수
			444,	// Have LP 
			312,	// 상장주식수
			36,		// NAV (순자산가치) 
			305,	// 상한가
			306,    // 하한가
			1093,	// 참여종목코드
			1094,	// 참여종목이름
			307,
			598		// 신용비율
	};
	
	// 시간외
	public int[] mOverTimeFids = { 
			10010,	// 현재가
			10025,	// 前日带比sign
			10011,	// 前日带比
			10012,	// 等落率
			10016,	// 시가
			10017,	// 고가
			10018,	// 저가
			10013, 	// 거래량
			10305, 	// 상한가
			10306, 	// 하한가
			10307,	// 기준가
			1093,	// 참여종목코드
			1094	// 참여종목이름

	};

	// TimeTicker용 fid호출
	public int[] mTickerFids = { 
			10,		// 现价
			25,		// 前日带比sign
			11,		// 前日带比
			12,		// 等落率
			13		// 거래량
			
	};

	/**
	 * Passed to GetExElwInfo; only elements 0 and 1 of the returned array are read.
	 */
	public String mELWFid = "3,4";

	//------------------------------------------------------------------
	// 생성자
	//------------------------------------------------------------------
	public SelectedjongmokManager(){

		// The io name strings must match the ones compared in OnReceivePacket, because responses
		// are dispatched only by dc.m_ioName.
		mDC = (DataController) App.getInstance().getMainFrame().setSystemDC(this, 1, "M 0015 00100000");
		mDCTicker = (DataController) App.getInstance().getMainFrame().setSystemDC(this, 1, "M 0019 00100000");
		mDCOverTime = (DataController) App.getInstance().getMainFrame().setSystemDC(this, 1, "M 0016 00100000");
		
		// Registers realtime delivery for each controller's io name, so packets reach
		// OnReceivePacket with nKind 82.
		mRDC = App.getInstance().getMainFrame().registerRealtimes(this, mDC.m_ioName);
		mRDCTicker = App.getInstance().getMainFrame().registerRealtimes(this, mDCTicker.m_ioName);
		mRDCOverTime = App.getInstance().getMainFrame().registerRealtimes(this, mDCOverTime.m_ioName);
		
		mService = App.getInstance().getService();
		
		// The timer calls onTick on this object, which is the only place realtime packets get
		// pushed to the UI.
		m_RealDataTimer = new RealDataTimer();
		m_RealDataTimer.setListener(this);
		m_RealDataTimer.setInterval(3);

		mMemoMngr = App.getInstance().getJongmokMemoManager();
		
		// Empty strings rather than null, since later code calls equals and length on these fields
		// without checking for null.
		mJongmokCode = "";
		mJongmokName = "";
		mTickerCode = "";
		mTickerName = "";
		mJongmokMarketGubun = 0;
		mJongmokPrice = "";		// 현재가
		mJeonIlDaebiSign = "";	// 전일대비 기호
		mJeonIlDaebi = "";		// 전일대비
		mUpDownRate = "";		// 등락률
		mStartPrice = "";		// 시 가
		mUpPrice = "";			// 고 가
		mDownPrice = "";		// 저 가	
		mGeoraeryang = "";		// 거래량	
		mPER = "";				// PER
		mPBR = "";				// PBR	
		mBPS = "";				// BPS
		mEPS = "";				// EPS
		mELWPrice = "";			// ELW가격
		mELWChangeRate = "";	// ELW 등락률
		mELWRemainDate = "";	// ELW 잔존일
		mHaveLP = "";			// Have LP
		mJusikNumber = "";		// 상장 주식수
		mNAV = "";				// NAV
		mMaxPrice = "";			// 상한가
		mMinPrice = "";			// 하한가
		mETFBasePrice = "";		// 기준가
		mCreditRate = "";		// 신용비율 
		
		mTickerJongmokPrice = "";	  // 참여종목현재가
		mTickerJeonIlDaebiSign = "";  // 전일대비 기호
		mTickerJeonIlDaebi = "";	  // 전일대비
		mTickerUpDownRate = "";	      // 등락률	
		mTickerGeoraeryang = "";	  // 거래량
		
		mType = 0;
	}

	
	/**
	 * Fills the snapshot fields from an overtime response; PER, PBR, ELW and other normal-only
	 * fields keep whatever value they had before.
	 */
	private void setOverTimeReciveInfo(DataController _dc){
		
		mJongmokPrice = _dc.getFieldValue(mOverTimeFids[0]);
		mJeonIlDaebiSign = _dc.getFieldValue(mOverTimeFids[1]);
		mJeonIlDaebi = _dc.getFieldValue(mOverTimeFids[2]);
		mUpDownRate = _dc.getFieldValue(mOverTimeFids[3]);
		mStartPrice = _dc.getFieldValue(mOverTimeFids[4]);
		mUpPrice = _dc.getFieldValue(mOverTimeFids[5]);
		mDownPrice = _dc.getFieldValue(mOverTimeFids[6]);
		mGeoraeryang = _dc.getFieldValue(mOverTimeFids[7]);
		mMaxPrice = _dc.getFieldValue(mOverTimeFids[8]);
		mMinPrice = _dc.getFieldValue(mOverTimeFids[9]);
		mETFBasePrice = _dc.getFieldValue(mOverTimeFids[10]);
	}

	private void setOverTimeReciveRTInfo(MTSRealtimePacket _dc){
		
		// Only packets with GIDC 98 are applied; others are ignored. The sign sits at FIDVal index
		// 12 and the volume at 7.
		if(_dc.GIDC == 98){
			
			mJongmokPrice = _dc.FIDVal[1];
			mJeonIlDaebi = _dc.FIDVal[2];
			mUpDownRate = _dc.FIDVal[3];
			mGeoraeryang = _dc.FIDVal[7];
			mStartPrice = _dc.FIDVal[9];
			mUpPrice = _dc.FIDVal[10];
			mDownPrice = _dc.FIDVal[11];
			mJeonIlDaebiSign = _dc.FIDVal[12];
		}
	}
	
	/**
	 * Refreshes the name from mJongmokCode, so mJongmokCode must already hold the requested code;
	 * OnReceivePacket sets it just before the call.
	 */
	private void setReciveInfo(DataController _dc){

		mJongmokName = App.getInstance().getService().GetJongmokName(mJongmokCode);
		if( mJongmokName == null )
			mJongmokName = "";
		
		mJongmokPrice = _dc.getFieldValue(mFids[0]);
		mJeonIlDaebiSign = _dc.getFieldValue(mFids[1]);
		mJeonIlDaebi = _dc.getFieldValue(mFids[2]);
		mUpDownRate = _dc.getFieldValue(mFids[3]);
		mStartPrice = _dc.getFieldValue(mFids[4]);
		mUpPrice = _dc.getFieldValue(mFids[5]);
		mDownPrice = _dc.getFieldValue(mFids[6]);
		mGeoraeryang = _dc.getFieldValue(mFids[7]);
		mPER = _dc.getFieldValue(mFids[8]);
		mPBR = _dc.getFieldValue(mFids[9]);
		mBPS = _dc.getFieldValue(mFids[10]);
		mEPS = _dc.getFieldValue(mFids[11]);
		mELWPrice = _dc.getFieldValue(mFids[12]);
		mELWChangeRate = _dc.getFieldValue(mFids[13]);
		mELWRemainDate = _dc.getFieldValue(mFids[14]);
		mHaveLP = _dc.getFieldValue(mFids[15]);
		mJusikNumber = _dc.getFieldValue(mFids[16]);
		mNAV = _dc.getFieldValue(mFids[17]);
		mMaxPrice = _dc.getFieldValue(mFids[18]);
		mMinPrice = _dc.getFieldValue(mFids[19]);
		// Index 23 is read directly, while entries 20 to 22 are skipped here because 20 and 21 are
		// read by the caller.
		mCreditRate = _dc.getFieldValue(mFids[23]);
	}

	
	private void setReciveRTInfo(MTSRealtimePacket _dc){
		
		// GIDC 66 carries the price fields, and GIDC 71 updates only NAV from FIDVal[0]; any other
		// GIDC leaves the fields untouched.
		if(_dc.GIDC == 66){
			mJongmokPrice = _dc.FIDVal[1];
			mJeonIlDaebi = _dc.FIDVal[2];
			mUpDownRate = _dc.FIDVal[3];
			mGeoraeryang = _dc.FIDVal[7];
			mStartPrice = _dc.FIDVal[9];
			mUpPrice = _dc.FIDVal[10];
			mDownPrice = _dc.FIDVal[11];
			mJeonIlDaebiSign = _dc.FIDVal[12];
			
		}else if(_dc.GIDC == 71){
			mNAV = _dc.FIDVal[0];
		}
	}
	
	private void setTickerReciveInfo(DataController _dc){
		
		mTickerJongmokPrice = _dc.getFieldValue(mTickerFids[0]);
		mTickerJeonIlDaebiSign = _dc.getFieldValue(mTickerFids[1]);
		mTickerJeonIlDaebi = _dc.getFieldValue(mTickerFids[2]);
		mTickerUpDownRate = _dc.getFieldValue(mTickerFids[3]);
		mTickerGeoraeryang = _dc.getFieldValue(mTickerFids[4]);

		// Outside gubun 3, an empty ticker price also clears the ticker name, so the control shows
		// no ticker when no price came back.
		if(getJongmokMarketGubun() != 3){
			
			if(mTickerJongmokPrice.length() <= 0){
				mTickerName = "";
			}
		}
	}

	/**
	 * The two packet layouts place fields differently: for GIDC 74 the sign is at index 10 and the
	 * volume at 5, and for GIDC 66 they are at 12 and 7.
	 */
	private void setTickerReciveRTInfo(MTSRealtimePacket _dc){
		    
		if(_dc.GIDC == 74){
			
			mTickerJongmokPrice = _dc.FIDVal[1];
			mTickerJeonIlDaebiSign = _dc.FIDVal[10];
			mTickerJeonIlDaebi = _dc.FIDVal[2];
			mTickerUpDownRate = _dc.FIDVal[3];
			mTickerGeoraeryang = _dc.FIDVal[5];
			
		}else if(_dc.GIDC == 66){
	
			mTickerJongmokPrice = _dc.FIDVal[1];
			mTickerJeonIlDaebiSign = _dc.FIDVal[12];
			mTickerJeonIlDaebi = _dc.FIDVal[2];
			mTickerUpDownRate = _dc.FIDVal[3];
			mTickerGeoraeryang = _dc.FIDVal[7];
		}
	}
	
	//------------------------------------------------------------------
	// Packet수신 (Response)
	//------------------------------------------------------------------
	
	@Override
	public int OnReceivePacket(int nKind, Object pPacket, Object pDataController) {

		// nKind 84 handles snapshot responses, dispatched by io name, and nKind 82 handles
		// realtime packets; any other kind is ignored and returns 0.
		if (nKind == 84) {
			
			DataController dc = (DataController) pDataController;

			if (dc.m_ioName.equals("M 0015 00100000"))	// 현재가
			{
				// Computed before mJongmokCode is overwritten; it tells a new instrument apart
				// from a re-request of the same code, as setType makes.
				boolean changeCode = !mJongmokCode.equals(mResqJongmokCode); 
				mJongmokCode = mResqJongmokCode;
				// Drops any packet held for the earlier state so the next onTick does not push it
				// over the fresh snapshot.
				RtPackerJongmok = null;
				setReciveInfo(dc);
				if(!App.skipJongmokHistory)
					App.getInstance().getHistoryManager().addNewJongmokInfo(mJongmokCode);
				
				// Called on the ticker controller before the branches below request a new ticker.
				mDCTicker.SendRtimeCls();			
				
				// After a resume-driven reselect (onSuccess) the market check is skipped once and
				// the flag is cleared.
				if(isFromManagerResume) isFromManagerResume = false;
				else checkMarketChnage();
				
				// The navigation refresh and menu-stack pruning are skipped while the main frame's
				// current id is either of these two values, and the flag stays raised for later.
				if(!"00003".equals(App.getInstance().getMainFrame().getCurrentId()) && !"00004".equals(App.getInstance().getMainFrame().getCurrentId())){
					if(isMarketChangeforNavi()) {
						App.getInstance().getMainFrame().updateNavigation();				// 나비게이션 업데이트
						App.getInstance().getMainFrame().removeJusikOnlyMenuInStack();
						resetMarketChangeforNavi();								// 다음을 위해 초기화
					}
				}

				if( getJongmokMarketGubun() == 2){
					
					// The ELW lookup key is the code prefixed with "J"; element 1 is taken as the
					// ticker name and element 0 as the source of the code.
					String[] elwInfo = mService.GetExElwInfo("J"+mJongmokCode, mELWFid);
					mTickerName = elwInfo[1];
					
					if(KOSPI200.equals(mTickerName)){
						mTickerCode = "201";
					}else if(KOSDAQ150.equals(mTickerName)){
						mTickerCode = "150";
					}else{
						// Takes characters 3 through 8, six in all; for "ABC123456X" that gives
						// "123456".
						mTickerCode = elwInfo[0].substring(3,9);	
					}
					
					mDCTicker.requestData(mTickerCode);
					mRDCTicker = App.getInstance().getMainFrame().registerRealtimes(this, mDCTicker.m_ioName);
				}else if(getJongmokMarketGubun() == 3)
				{
					// The ticker request goes out with the raw code from the response, and only
					// afterwards may mTickerCode become "201"; that value is what realtime DKEY
					// matching uses.
					mTickerCode = dc.getFieldValue(mFids[20]);
					mTickerName = dc.getFieldValue(mFids[21]);
					mDCTicker.requestData(mTickerCode);
					if(KOSPI200.equals(mTickerName)){
						mTickerCode = "201";
					}
					
					mRDCTicker = App.getInstance().getMainFrame().registerRealtimes(this, mDCTicker.m_ioName);
				}else
				if(getJongmokMarketGubun() == 4 || getJongmokMarketGubun() == 5)
				{
					mTickerCode = dc.getFieldValue(mFids[20]);
					mTickerName = dc.getFieldValue(mFids[21]);
					mDCTicker.requestData(mTickerCode);
					if(KOSPI200.equals(mTickerName)){
						mTickerCode = "201";
					}
					
					mRDCTicker = App.getInstance().getMainFrame().registerRealtimes(this, mDCTicker.m_ioName);
				}
				
				// For the same code, 1021 is sent only if setType switched from overtime to
				// normal, and the method returns before the 1001 message at the end.
				if(!changeCode){
					
					if(mResqType == JONGMOK_OVERTIME){
						App.getInstance().getMainFrame().sendMessageToActivity(1021, 0, 0, null);
						mResqType = JONGMOK_NORMAL ;
					}
					return 0;
				}
				
			} else if (dc.m_ioName.equals("M 0019 00100000")){	// Ticker용 현재가
				// Ticker responses refresh only ticker fields and the control, and return before
				// any notification message.
				setTickerReciveInfo(dc);
				
				setLUIJongmokTickerInfoValue();
				
				return 0;

			}else if ( dc.m_ioName.equals("M 0016 00100000") ){
				
				// The overtime path mirrors the normal one, but it always records history, handles
				// only gubun 3, 4 and 5, and checks the navigation flag only after a code change.
				boolean changeCode = !mJongmokCode.equals(mResqJongmokCode); 
				mJongmokCode = mResqJongmokCode;
				mJongmokName = App.getInstance().getService().GetJongmokName(mJongmokCode);
				if (mJongmokName == null) mJongmokName = "";
				RtPackerJongmok = null;
				setOverTimeReciveInfo(dc);
				
				App.getInstance().getHistoryManager().addNewJongmokInfo(mJongmokCode);
				
				mDCTicker.SendRtimeCls();	
				
				if(isFromManagerResume) isFromManagerResume = false;
				else checkMarketChnage();

				if(getJongmokMarketGubun() == 3)
				{
					mTickerCode = dc.getFieldValue(mOverTimeFids[11]);
					mTickerName = dc.getFieldValue(mOverTimeFids[12]);
					mDCTicker.requestData(mTickerCode);
					if(KOSPI200.equals(mTickerName)){
						mTickerCode = "201";
					}
					
					mRDCTicker = App.getInstance().getMainFrame().registerRealtimes(this, mDCTicker.m_ioName);
				}
				
				if(getJongmokMarketGubun() == 4 || getJongmokMarketGubun() == 5)
				{
					mTickerCode = dc.getFieldValue(mOverTimeFids[11]);
					mTickerName = dc.getFieldValue(mOverTimeFids[12]);
					mDCTicker.requestData(mTickerCode);
					if(KOSPI200.equals(mTickerName)){
						mTickerCode = "201";
					}
					
					mRDCTicker = App.getInstance().getMainFrame().registerRealtimes(this, mDCTicker.m_ioName);
				}
				
				// For the same code, 1021 is sent only when switching from normal to overtime, and
				// mResqType is moved to the new type.
				if(!changeCode){
					if(mResqType == JONGMOK_NORMAL){
						App.getInstance().getMainFrame().sendMessageToActivity(1021, 0, 0, null) ;
						mResqType = JONGMOK_OVERTIME ;
					}
					return 0;
				}
				
				if(isMarketChangeforNavi()) {
					App.getInstance().getMainFrame().removeJusikOnlyMenuInStack();
					resetMarketChangeforNavi();								// 다음을 위해 초기화
				}
			}else{
				return 0;
			}
			// Reached only when a normal or overtime response changed the instrument code.
			App.getInstance().getMainFrame().sendMessageToActivity(1001, 0, 0, null) ;
				
		}
		else if (nKind == 82) {
			
			m_Count++;
			MTSRealtimePacket rtPacket = (MTSRealtimePacket) pPacket;
			
			// A packet is matched by DKEY against the instrument first and then the ticker, so a
			// packet whose key equals both updates only the instrument.
			if( mJongmokCode.equals(rtPacket.DKEY) ){
				
				if(mType == JONGMOK_NORMAL)
					setReciveRTInfo(rtPacket);
				else 
					setOverTimeReciveRTInfo(rtPacket);
				
				// Only the latest packet is kept; several packets before the next onTick lead to
				// one UI refresh with the values last written.
				RtPackerJongmok = rtPacket;

			} else if( mTickerCode.equals(rtPacket.DKEY)){
				
				setTickerReciveRTInfo(rtPacket);
				RtPackerTicker = rtPacket;
			}
			
			m_RealDataTimer.schedule(0);
		}

		return 0;
	}

	@Override
	public void onSuccess()
	{
		// Makes the next snapshot response skip checkMarketChnage once; it re-requests the current
		// code with the current type.
		isFromManagerResume = true;
		setSelectedJongmok(mJongmokCode);
	}
	
	@Override
	public void onFailure()
	{
		// Removes the three realtime registrations; the cached field values are kept.
		App.getInstance().getMainFrame().deRegisterRealtimes(mRDC);
		App.getInstance().getMainFrame().deRegisterRealtimes(mRDCTicker);
		App.getInstance().getMainFrame().deRegisterRealtimes(mRDCOverTime);
	}

	@Override
	public void onTick (){
		
		m_Count = 0;
		
		// Message 1006 goes out only when an instrument packet arrived; ticker packets refresh the
		// control without a message.
		if (RtPackerJongmok != null)
		{
			setLUIJongmokRTInfoValue();
			App.getInstance().getMainFrame().sendMessageToActivity(1006, 0, 0, null);
			RtPackerJongmok = null;
		}
		
		if (RtPackerTicker != null) 
		{
			setLUIJongmokTickerRTInfoValue();
			RtPackerTicker = null;
		}
	}

	//------------------------------------------------------------
	// 함수선언
	//------------------------------------------------------------
	public void onAppLogout() {
		
		// Each controller gets SendRtimeCls before its realtime handle is deregistered.
		mDC.SendRtimeCls();
		mDCTicker.SendRtimeCls();
		mDCOverTime.SendRtimeCls();
		
		App.getInstance().getMainFrame().deRegisterRealtimes(mRDC);
		App.getInstance().getMainFrame().deRegisterRealtimes(mRDCTicker);
		App.getInstance().getMainFrame().deRegisterRealtimes(mRDCOverTime);
		
	}
	
	/**
	 * Set by onSuccess and cleared by the next normal or overtime response, so it suppresses
	 * exactly one market check.
	 */
	public boolean isFromManagerResume = false;
	
	public void setSelectedJongmok( String jongmokCode ) {

		mResqJongmokCode = jongmokCode;
		
		// Both instrument controllers get SendRtimeCls whatever the type, then only the one
		// matching mType issues the request.
		mDC.SendRtimeCls();
		mDCOverTime.SendRtimeCls();
		
		m_RealDataTimer.schedule(1);
		
		if( mType == JONGMOK_NORMAL )
		{
			mDC.requestData(mResqJongmokCode);
			mRDC = App.getInstance().getMainFrame().registerRealtimes(this, mDC.m_ioName);
			// Message 1000 is sent only for normal requests; the overtime branch sends none.
			App.getInstance().getMainFrame().sendMessageToActivity(1000, 0, 0, null) ;
		}
		else
		{
			mDCOverTime.requestData(mResqJongmokCode);
			mRDCOverTime = App.getInstance().getMainFrame().registerRealtimes(this, mDCOverTime.m_ioName);	
		}
	}
	
	/**
	 * Re-requests the current code, so the response sees changeCode false and reports the type
	 * switch with message 1021.
	 */
	public void setType(int selType){
		mResqType = mType;
		mType = selType;
		setSelectedJongmok(mJongmokCode);
	}
	
	//--------------------------------------------------------------
	// 조회를 통해 얻는 종목변경이 아닌 직접적으로 
	// 조회를 통해 종목의 내용을 알고 있다면 
	// 해당 종목에 대한 정보를 미리 보여주기위해 사용.
	// 종목명, 현채가, 전일대비...
	//--------------------------------------------------------------
	public void setSlectedJongmokInfo(String _mJongmokCode, String _mJongmokPrice, String _mJeonIlDaebiSign, String _mJeonIlDaebi, String _mUpDownRate, String _mJongmokSanhanPrice, String _mJongmokHahanPrice ){
		
		// Fills display values before a response arrives; mJongmokCode is not changed, so the
		// later response still overwrites these.
		mJongmokName = App.getInstance().getMainFrame().getService().GetJongmokName(_mJongmokCode);
		if( mJongmokName == null )
			mJongmokName = "";
		
		mJongmokMarketGubun = JongmokUtil.getMarketGubun(_mJongmokCode);
		mJongmokPrice = NumberFormatter.format(_mJongmokPrice, 4);
		mMaxPrice = _mJongmokSanhanPrice;
		mMinPrice = _mJongmokHahanPrice;
		mUpDownRate = _mUpDownRate;
		mJeonIlDaebiSign = _mJeonIlDaebiSign;
		mJeonIlDaebi = _mJeonIlDaebi;
	}
	
	//정보 (SUIJongMok의 실시간 셋팅을 위한)
	public void setLUIJongmokRTInfoValue(){
		
		// Does nothing while no control is attached through setJongmokInfoControl.
		if(mSUIJongmokInfo != null){
			
			//가격을 업데이트
			mSUIJongmokInfo.setRTDataUpdate();
			
		}
	}

	public void setLUIJongmokTickerInfoValue(){
		
		if(mSUIJongmokInfo != null){
			mSUIJongmokInfo.onChangedCurTicker();
		}
	}
	
	public void setLUIJongmokTickerRTInfoValue(){
		
		if(mSUIJongmokInfo != null){
			mSUIJongmokInfo.setRTTickerDataUpdate();
		}
		
	}
	
	/**
	 * Sets the code directly with no request, and the next getJongmokMarketGubun uses it.
	 */
	public void setJongmok( String _code, String _name){
		 mJongmokCode = _code;
		 mJongmokName = _name;
	}
	
	public void setJongmok( String _code ){
		 mJongmokCode = _code;
		 mJongmokName = App.getInstance().getService().GetJongmokName(mJongmokCode);
		 if( mJongmokName == null )
			 mJongmokName = "";
	}
	
	public int getJongmokMarketGubun()
	{
		// An empty code returns -1 without updating mJongmokMarketGubun; otherwise the value is
		// recomputed from the code on each call.
		if( mJongmokCode.equals("") )
			return -1;
		
		// ELW, ETF, ETN
		mJongmokMarketGubun = JongmokUtil.getMarketGubun(mJongmokCode);
		return mJongmokMarketGubun;
	}

	public String getJongmokCode(){
		return mJongmokCode;
	}
	
	public String getJongmokName(){
		// Looks up the name only when the field is null; an empty name is returned as is.
		if( mJongmokName == null )
		{
			mJongmokName = App.getInstance().getService().GetJongmokName(mJongmokCode);
			if( mJongmokName == null )
				mJongmokName = "";
		}
		return mJongmokName;
	}
	
	public int getType(){
		return mType;
	}
	public String getResqJongmokCode(){
		return mResqJongmokCode;
	}

	public String getCurrentPrice() {
		return this.mJongmokPrice;
	}

	public String getUpDownRate() {
		return this.mUpDownRate;
	}
	
	public String getStartPrice(){
		return this.mStartPrice;
	}
	
	public String getUpPrice(){
		return this.mUpPrice;
	}
	
	public String getDownPrice(){
		return this.mDownPrice;
	}
	public String getJeonIlDaebiSign() {
		return mJeonIlDaebiSign;
	}

	public String getJeonIlDaebi() {
		return mJeonIlDaebi;
	}

	public String getGeoraeryang() {
		return mGeoraeryang;
	}

	public String getPER(){
		return mPER;
	}

	public String getPBR(){
		return mPBR;
	}
	
	public String getBPS(){
		return mBPS;
	}
	
	public String getEPS(){
		return mEPS;
	}
	
	public String getELWPrice(){
		return mELWPrice;
	}
	
	public String getELWChangeRate(){
		return mELWChangeRate;
	}
	
	public String getELWRemainDate(){
		return mELWRemainDate;
	}
	
	public String getHaveLP(){
		return mHaveLP;
	}
	
	public String getJusikNumber(){
		return mJusikNumber;
	}
	
	public String getNAV(){
		return mNAV;
	}
	
	public String getMaxPrice(){
		return mMaxPrice;
	}
	
	public String getMinPrice(){
		return mMinPrice;
	}
	
	public String getETFBasePrice(){
		return mETFBasePrice;
	}
	
	public String getCreditRate(){
		return mCreditRate;
	}
	
	public String getTickerCode(){
		return mTickerCode;
	}
	
	public String getTickerName(){
		return mTickerName;	
	}
	
	public String getTickerCurrentPrice(){
		return mTickerJongmokPrice;
	}
	
	public String getTickerJeonIlDaebiSign(){
		return mTickerJeonIlDaebiSign;
	}
	
	public String getTickerJeonIlDaebi(){
		return mTickerJeonIlDaebi;
	}
	
	public String getTickerUpDownRate(){
		return mTickerUpDownRate;
	}

	public String getTickerGeoraeryang(){
		return mTickerGeoraeryang;
	}
	
	/**
	 * Nothing shown here sets bIsMemo, so it keeps the default false unless set through the public
	 * field.
	 */
	public boolean getUsetMemo(){
		return bIsMemo;
	}
	
	public SUIJongmokInfo getLUIJongmokInfo(){
		return mSUIJongmokInfo;
	}
	
	public void setJongmokInfoControl(SUIJongmokInfo _info){
		mSUIJongmokInfo = _info;
	}
	
	
	public String checkChange()
    {
    	
    	// Maps gubun 0 or 1 to "JUSIK", 3 to "ETF", 4 to "ETN", and every other value except -1 to
    	// "ELW"; -1 keeps the previous m_isETF.
    	if(getJongmokMarketGubun() == 0 || getJongmokMarketGubun() == 1){
			m_isETF = "JUSIK";
		}else if(getJongmokMarketGubun() == 3){
			m_isETF = "ETF";
		}else if(getJongmokMarketGubun() == 4){
			m_isETF = "ETN";
		}else if(getJongmokMarketGubun() == -1){
		}else{
			m_isETF = "ELW";
		}
    	
        return m_isETF;
    }
    
    public boolean checkELW()
    {
    	
    	// Gubun 0, 1 and 3 give false; any other value, including -1 for an empty code, gives
    	// true.
    	if(getJongmokMarketGubun() == 0 || getJongmokMarketGubun() == 1 || getJongmokMarketGubun() == 3){
			m_isELW = false;
		}else{
			m_isELW = true;
		}

		return m_isELW;
    }
    
    public void checkMarketChnage()
    {
 
    	// m_isETF is read before checkChange overwrites it, so the old and new categories are
    	// compared; for example "JUSIK" then "ETF" raises both flags.
    	if(m_isETF.equals(checkChange())){
    		beChangeMarketforNavi = false;
    		// With no category change the sitemap flag follows whether the sitemap reports it has
    		// been initialised.
    		if(!App.getInstance().getMainFrame().getSitemap().getInitSitemap()){
    			beChangeMarketforSitemap = false;
    		}else{
    			beChangeMarketforSitemap = true;
    		}
    	}
    	else{
    		beChangeMarketforNavi = true;
    		beChangeMarketforSitemap = true;
    	}
    }

    //---------------------------------------------------------
    // 네비게이션 및 사이트맵의 갱신을 위한
	//---------------------------------------------------------
	public boolean isMarketChangeforNavi() {
		// OnReceivePacket clears this flag after it updates the navigation; other callers may
		// clear it through resetMarketChangeforNavi.
		return beChangeMarketforNavi;
	}

	public void resetMarketChangeforNavi() {
		beChangeMarketforNavi = false;
	}
	//---------------------------------------------------------

	//---------------------------------------------------------
    // 사이트맵의 갱신을 위한
	//---------------------------------------------------------
	public boolean isMarketChangeforSitemap() {
		return beChangeMarketforSitemap;
	}

	public void resetMarketChangeforSitemap() {
		beChangeMarketforSitemap = false;
	}
	
	/**
	 * Sets the sitemap flag to the given value; unboxing a null Boolean here would throw.
	 */
	public void resetMarketChangeforSitemap(Boolean _blSitmap) {
		beChangeMarketforSitemap = _blSitmap;
	}
	
}
