package kr.co.prilevio.kiwoomherosd.view.sise.gwansim;

import android.content.Context;
import android.gesture.GestureOverlayView;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import java.util.ArrayList;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.privovik.lui.HLUIJongmokSangse;
import kr.co.prilevio.kiwoomherosd.privovik.lui.HLUIMiniChart;

import privovik.lui.HLUIComboButton;
import privovik.lui.LLUIButton;
import privovik.lui.LLUICheckButton;
import privovik.lui.LLUIPageMove;
import privovik.sui.SUIComboButton;
import privovik.sui.SUIImage;
import privovik.sui.SUILabel;
import privovik.sui.SUIMiniChart;
import privovik.sui.SUIMiniDailyChartView;
import privovik.sui.SUIPageMove;

import rentebex.base.BaseActivity;

import raltavio.datamanager.MTSRealtimePacket;
import unnamed.ColorPalette;
import unnamed.DataController;
import unnamed.DisplayScale;
import unnamed.FontFactory;
import unnamed.PreferenceStore;
import unnamed.RealDataTimer;
import unnamed.RemoteLogger;

public class Gwansim extends BaseActivity implements LLUICheckButton.OnCheckButtonListener,
	View.OnClickListener,
	AdapterView.OnItemClickListener,
	CompoundButton.OnCheckedChangeListener,
	HLUIMiniChart.OnLUIMiniChartListener,
	HLUIComboButton.OnComboListener,
	HLUIJongmokSangse.OnJongmokSangseListener,
	LLUIPageMove.OnLUIPageMoveViewListener,
	GestureOverlayView.OnGesturePerformedListener,
	RealDataTimer.RealDataListener,
	AbsListView.OnScrollListener,
	LLUIPageMove.OnLUIButtonStatusListener
{

	/**
	 * One row of watch-list quote data. Price fields are kept as strings for display, while the
	 * reference, limit and OHLC prices are ints.
	 */
	public class GwansimFieldInfo
	{
		public int Jongga;
		public String JongmokCode;
		public String Icon_1;			// 종목아이콘_1
		public String Icon_2;			// 종목아이콘_2
		public String JongmokName;
		public String Hyunjaega;		// 현재가
		public String DaebiSign;		// 대비신호
		public String Daebi;			// 대비
		public String Deungrak;		// 등락/율
		public String NujeokGeoraeryang;// 누적거래량
		public String YesangChegyeolga;// 예상체결가
		public String YesangDaebiSign;	// 예상대비신호
		public String YesangDaebi;		// 예상대비
		public String YesangDeungrak;	// 예상등락
		public String YesangChegyeolRyang;// 예상체결량
		public String Georaeso;
		public String ChongSiga;
		public int Gijunga;			// 기준가
		public int SangHanga;			// 상한가
		public int Hahanga;			// 하한가
		public int Siga;				// 시가
		public int Goga;				// 고가
		public int Jeoga;				// 저가
		public String ChegyeolGangdo;	// 체결강도
		public String ForeignerRate;	// 외국인 비율
		public char MarketGB;
		public Boolean IsBlank;

		public GwansimFieldInfo(String _JongmokCode, 
							String _Icon_1, 
							String _Icon_2, 
							String _JongmokName,
							String _Hyunjaega,
							String _DaebiSign,
							String _Daebi,
							String _Deungrak,
							String _NujeokGeoraeryang,
							String _YesangChegyeolga,
							String _YesangDaebiSign,
							String _YesangDaebi,
							String _YesangDeungrak,
							String _YesangChegyeolRyang,
							String _Georaeso,
							String _ChongSiga,
							int _Gijunga,
							int _SangHanga,
							int _Hahanga,
							int _Siga,
							int _Goga,
							int _Jeoga,
							String _ChegyeolGangdo,
							String _ForeignerRate,
							char _MarketGB,
							Boolean _IsIsBlank ) 
		{
			JongmokCode = _JongmokCode;
			Icon_1		= _Icon_1;
			Icon_2		= _Icon_2;
			JongmokName	= _JongmokName;
			Hyunjaega	= _Hyunjaega;
			DaebiSign	= _DaebiSign;
			Daebi 		= _Daebi;
			Deungrak	= _Deungrak;
			NujeokGeoraeryang	= _NujeokGeoraeryang;
			YesangChegyeolga	= _YesangChegyeolga;
	     	YesangDaebiSign		= _YesangDaebiSign;
	     	YesangDaebi			= _YesangDaebi;
	     	YesangDeungrak		= _YesangDeungrak;
	     	YesangChegyeolRyang	= _YesangChegyeolRyang;
	     	Georaeso		= _Georaeso;
	     	ChongSiga		= _ChongSiga;
	     	Gijunga			= _Gijunga;
	     	SangHanga		= _SangHanga;
	     	Hahanga			= _Hahanga;
	     	Siga			= _Siga;
	     	Goga			= _Goga;
	     	Jeoga			= _Jeoga;
	     	ChegyeolGangdo	= _ChegyeolGangdo;
	     	ForeignerRate	= _ForeignerRate;
	     	MarketGB		= _MarketGB;
			IsBlank			= _IsIsBlank;
		}
	}	
	
	/**
	 * A stock code paired with its market code, used to identify a list entry.
	 */
	public class GwansimListInfo
	{
		public String JongmokCode;
		public char   MarketGB;

		public GwansimListInfo(String _JongmokCode, char _MargetGB) {
			JongmokCode		= _JongmokCode;
			MarketGB		= _MargetGB;
		}
	}

	// 차트 구분 (4: 분, 0: 틱)
	public int[] GRID_PARAM = {3, 2, 1, 4, 0};
	// 공통
	public int mDate,mTime;
	public PreferenceStore mSharedPreference;

	public int mMaxItemIndex; 		// 종목 최대 개수
	public int mMaxPageIndex; 		// 페이징 최대 개수
	public int mCurPageIndex; 		// 현재 페이지 index
	public int mCurItemIndex; 		// 펼처진 상태에서의 확대차트 Index. 지금은 종목Index
	public int mChogiJongmokCnt;

	public boolean bHighResolution;
	public boolean bIsExtend;

	public static Context mContext;

	public DataController mJongDC;

	public SUIComboButton m_CoBtnChartSetting1;
	public SUIComboButton m_CoBtnChartSetting2;

	public SUIMiniChart m_MiniCart_01;
	public SUIMiniChart m_MiniCart_02;
	public SUIMiniChart m_MiniCart_03;
	public SUIMiniChart m_MiniCart_04;

	public SUIPageMove m_PageMove;

	// 관심종목화면 상세
	public SUIImage m_ImgListSangseIcon1;	// JongmokIcon1
	public SUIImage m_ImgListSangseIcon2;	// JongmokIcon2
	public SUILabel m_LblListSangseJongmokBase;	// JongmokBase
	public SUILabel m_LblListSangseJongmokName;			// JongmokName
	public SUILabel m_LblListSangseJongmokCode;			// JongmokCode
	public SUILabel m_LblListSangsePrice;			// 현재가
	public SUIImage m_ImgListSangseDaebiSign;		// 대비
	public SUILabel m_LblListSangseDaebi;	// 대비, 등락
	public SUILabel m_LblListSangseDeungrak;	// 대비, 등락
	public SUILabel m_LblListSangseGeoraeryang;			// 거래량
	public SUILabel m_LblListSangseChegyeolText;			// 체결강도(라벨)
	public SUILabel m_LblListSangseChegyeolGangdo;			// 체결강도
	public SUIMiniDailyChartView m_LblListSangseIlbong;	// 일봉 차트
	public SUILabel m_LblListSangseForeignerText;			// 외국인(라벨)
	public SUILabel m_LblListSangseForeignerRate;			// 외국인 비율
	public SUILabel m_LblListSangseJongmokMemo;			// 메모

	public Handler handler;
	public Runnable mRunnable;

	public int mIndex;
	public RealDataTimer m_RealDataTimer;

	@Override
	public void onPause() {
		// Mini charts are marked for reconnect and the realtime timer is moved to state 1 before
		// the data controller is released and the controls are hidden. Only after that is the base
		// class paused.
		m_MiniCart_01.setOnReconnect();
		m_MiniCart_02.setOnReconnect();
		m_MiniCart_03.setOnReconnect();
		m_MiniCart_04.setOnReconnect();

		m_RealDataTimer.setState(1);
		mJongDC.release();
		setHideControl();
		
		super.onPause();
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
        // While the list is being dragged or flung, the realtime timer is switched to state 2.
        // When scrolling stops it moves to state 3, so realtime updates follow the scroll state.
        switch (scrollState) {
	        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
	        	m_RealDataTimer.setState(3);
	        	break;
	        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
	        case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
	        	m_RealDataTimer.setState(2);
	        	break;
        }

     }

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onSelected(HLUIComboButton _combo, LLUIButton button, int _index) {
		if(_combo.equals(m_CoBtnChartSetting1)) {
			
			mDate=_index;
			// The interval is reloaded for the newly chosen period before the date is saved. This
			// way the stored minute or tick interval is restored rather than the previous period's
			// mTime being written under the new period's key.
			readChartTimeToFile();
			writeChartDateToFile();
			changeComboSetting();

			
		}else if(_combo.equals(m_CoBtnChartSetting2)) {
			mTime=_index;
			writeChartTimeToFile();
		}

		// Either combo change requeries the chart. In the extended view it uses the item index,
		// otherwise the page index. App.flagY selects the initial query path over the normal one.
		if( bIsExtend ) {
			if(App.flagY) {
				QueryBigChartChogi(mCurItemIndex);
			}else {
				QueryBigChart(mCurItemIndex);
			}
		}else {
			if(App.flagY) {
				QueryMiniChartChogi(mCurPageIndex);
			}else {
				QueryMiniChart(mCurPageIndex);
			}
		}
	}
	
	// 테스트용 실시간 패킷을 주기적으로 주입
	public void onStartTimer() {
	 	mIndex = 0;
		
		handler = new Handler();
		mRunnable = new Runnable() {
			String[] _code = {
				"069110","060310","900010","038120","054620",
				"004560","004565","048550","001460","001465",
				"032040","001040","079160","130960","011150",
				"011155","035760","001045","097950","097955",
				"051500","023460","065770","000590","050470",
				"056340","069790","069790","009730","017940",
				"037370","080220","079190","007700","114090",
				"078930","083450","006360","001250","078935"};
		
			String[] _str = {
					"125440",
					"+346025190","+5.51","+3640","+3635","+830",
					"630670","2246","+3540","+3640","+3480",
					"2","-495653","-1615202660","-55.99","1.56",
					"13","113.40","1474","2","0",
					};
			@Override
			public void run() {
				// The index is incremented before use, so the first packet sent uses _code[1] and
				// _code[0] is only reached after wrapping. The bound 40 matches the length of
				// _code. Changing the array size requires changing this limit too.
				mIndex++;
				if(mIndex>=40) mIndex=0;
				
				// make  packet
				MTSRealtimePacket m_crp 	 	= new MTSRealtimePacket( (byte)'B', _code[mIndex] , 21, _str );
				
				OnReceivePacket(82, m_crp,null);

				String l_SubTag = "DEVLOG";
				String l_Msg	= "RealTime!!!Code["+ mIndex + "] = [" + _code[mIndex] + "]";
				RemoteLogger.pushToRemote( true , l_SubTag , l_Msg );
				
				// After the first run the packet is re-posted every 5 ms, so packets keep arriving
				// on the handler's thread until removeCallbacks is called.
				handler.postDelayed( mRunnable ,5);
			}
		};
		
		// Clears any earlier post of this runnable before the first delayed start of 5 seconds.
		handler.removeCallbacks(mRunnable);
		handler.postDelayed(mRunnable ,5000);		
		
	}
	
	public void writeChartDateToFile() {
		// Saves the chart period index and, for minute or tick periods, the current interval under
		// that period's own key. Minute and tick intervals are stored apart, so switching period
		// never overwrites the other's choice.
		mSharedPreference.putInt("GWANSIM_DATE", mDate);
		if(GRID_PARAM[mDate] == 4) {
			mSharedPreference.putInt("GWANSIM_TIME_MINUTE", mTime);
		}else if(GRID_PARAM[mDate] == 0) {
			mSharedPreference.putInt("GWANSIM_TIME_TICK", mTime);
		}
		mSharedPreference.commit();
	}
	
	public void writeChartTimeToFile() {
		if(GRID_PARAM[mDate] == 4) {
			mSharedPreference.putInt("GWANSIM_TIME_MINUTE", mTime);
		}else if(GRID_PARAM[mDate] == 0) {
			mSharedPreference.putInt("GWANSIM_TIME_TICK", mTime);
		}
		mSharedPreference.commit();
	}
	
	public void readChartDateTimeToFile() {
		mDate = mSharedPreference.getInt("GWANSIM_DATE", 0);
		// mDate indexes GRID_PARAM. A stored value outside 0..4 would throw
		// ArrayIndexOutOfBoundsException here. For periods other than minute (4) or tick (0),
		// mTime keeps its previous value.
		if(GRID_PARAM[mDate] == 4) {
			mTime = mSharedPreference.getInt("GWANSIM_TIME_MINUTE", 0);
		}else if(GRID_PARAM[mDate] == 0) {
			mTime = mSharedPreference.getInt("GWANSIM_TIME_TICK", 0);
		}
	}
	
	public void readChartTimeToFile() {
		if(GRID_PARAM[mDate] == 4) {
			mTime = mSharedPreference.getInt("GWANSIM_TIME_MINUTE", 0);
		}else if(GRID_PARAM[mDate] == 0) {
			mTime = mSharedPreference.getInt("GWANSIM_TIME_TICK", 0);
		}
	}
	
	public void setPageIndex() {
		
		
		if(App.flagY) {
			mMaxItemIndex = mChogiJongmokCnt;
			mCurItemIndex = 0;
			// Pages hold 4 items each. For example, 9 items give 3 pages, 8 give 2, and 0 still
			// gives 1, so the page control always has at least one page.
			if ((mChogiJongmokCnt % 4) == 0) {
				mMaxPageIndex = mChogiJongmokCnt / 4;
				if(mMaxPageIndex == 0) mMaxPageIndex = 1;
			} else {
				mMaxPageIndex = (mChogiJongmokCnt / 4) + 1;
			}
		}else {
			// Outside the initial mode, the count comes from the current list instead of
			// mChogiJongmokCnt. The page rounding is the same: 5 items give 2 pages.
			mMaxItemIndex = getCurrentJongmokCount();
			mCurItemIndex = 0;

			if ((mMaxItemIndex % 4) > 0) {
				mMaxPageIndex = (mMaxItemIndex / 4) + 1;
			} else {
				mMaxPageIndex = (mMaxItemIndex / 4);
				if(mMaxPageIndex == 0) mMaxPageIndex = 1;
			}
		}

		// Both branches reset to the first page and item, and then refresh the arrows to match the
		// new bounds.
		mCurPageIndex = 0;
		onChangeArrow();
	}
	
	public void setPageMoveType(boolean _extend) {
		// In the extended view each item is its own page (style 4). In the normal view paging goes
		// by groups of 4 (style 3).
		if (_extend) {
			m_PageMove.setPageIndex(mMaxItemIndex, mCurItemIndex);
			m_PageMove.setMaxPage(mMaxItemIndex);
			m_PageMove.setCurrentPage(mCurItemIndex);
			m_PageMove.setStyle(4);
		} else {
			m_PageMove.setPageIndex(mMaxPageIndex, mCurPageIndex);
			m_PageMove.setMaxPage(mMaxPageIndex);
			m_PageMove.setCurrentPage(mCurPageIndex);
			m_PageMove.setStyle(3);
		}
	}
		
	public class GwansimListSangseAdt extends ArrayAdapter<GwansimFieldInfo> {
		public int rowlayout;
		public LayoutInflater vi;
		public Gwansim mContext;

		@Override
		public int getCount() {
			// The row count is taken from the owning Gwansim's list, not from the adapter's own
			// storage. The list passed to the constructor is never used.
			return mContext.m_GwansimList.size();
		}

		public GwansimListSangseAdt(Context context, int textViewResourceId, ArrayList<GwansimFieldInfo> GwansimJongmokList) {
			super(context, textViewResourceId);
			this.rowlayout = textViewResourceId;
			this.vi = LayoutInflater.from(context);
			// The context must be a Gwansim, otherwise this cast throws ClassCastException.
			mContext = (Gwansim) context;
		}

		/**
		 * Looks up a row's views and styles them, storing the views in the outer activity's
		 * fields. Each call therefore replaces the references held from the previous row.
		 */
		private void createRow(View row) {
			m_ImgListSangseIcon1 = (SUIImage) row.findViewById(R.id.gwansim_listrow_sangse_image_1);
			m_ImgListSangseIcon2 = (SUIImage) row.findViewById(R.id.gwansim_listrow_sangse_image_2);

			m_LblListSangseJongmokBase = (SUILabel) row.findViewById(R.id.gwansim_listrow_sangse_jongmokbase);
			m_LblListSangseJongmokBase.setFont(FontFactory.getFont(12.0F));
			m_LblListSangseJongmokBase.setTextColor(ColorPalette.mediumGray);

			m_LblListSangseJongmokName = (SUILabel) row.findViewById(R.id.gwansim_listrow_sangse_jongmokname);
			m_LblListSangseJongmokCode = (SUILabel) row.findViewById(R.id.gwansim_listrow_sangse_jongmokcode);
			m_LblListSangseJongmokCode.setFont(FontFactory.getFont(11.0F));
			m_LblListSangseJongmokCode.setTextColor(ColorPalette.mediumGray);

			m_LblListSangsePrice = (SUILabel) row.findViewById(R.id.gwansim_listrow_sangse_price);
			m_LblListSangsePrice.setColorType(4);
			m_LblListSangsePrice.setFont(FontFactory.getFont(18.0F));
			m_LblListSangsePrice.setFormatter(69);

			m_ImgListSangseDaebiSign = (SUIImage) row.findViewById(R.id.gwansim_listrow_sangse_daebi_img);
			m_ImgListSangseDaebiSign.setType(1);

			m_LblListSangseDaebi = (SUILabel) row.findViewById(R.id.gwansim_listrow_sangse_daebi_deabi);
			m_LblListSangseDaebi.setColorType(4);
			m_LblListSangseDaebi.setFormatter(69);
			
			// Both resolutions use a 14pt font. Only the right margin differs: 25 scaled pixels on
			// high resolution and 15 otherwise.
			if (bHighResolution) { 
				m_LblListSangseDaebi.setFont(FontFactory.getFont(14.0F));
				RelativeLayout.LayoutParams l_parmas = (RelativeLayout.LayoutParams) m_LblListSangseDaebi.getLayoutParams();
				l_parmas.setMargins(0, 0, DisplayScale.scaleXPixel(25), 0);
				m_LblListSangseDaebi.setLayoutParams(l_parmas);
			} else {
				m_LblListSangseDaebi.setFont(FontFactory.getFont(14.0F));
				RelativeLayout.LayoutParams l_parmas = (RelativeLayout.LayoutParams) m_LblListSangseDaebi.getLayoutParams();
				l_parmas.setMargins(0, 0, DisplayScale.scaleXPixel(15), 0);
				m_LblListSangseDaebi.setLayoutParams(l_parmas);
			}

			m_LblListSangseDeungrak = (SUILabel) row.findViewById(R.id.gwansim_listrow_sangse_daebi_deungrak);
			m_LblListSangseDeungrak.setColorType(4);
			m_LblListSangseDeungrak.setFormatter(84);
			m_LblListSangseDeungrak.setFont(FontFactory.getFont(14.0F));

			m_LblListSangseGeoraeryang = (SUILabel) row.findViewById(R.id.gwansim_listrow_sangse_georaeryang);
			m_LblListSangseGeoraeryang.setFormatter(1);
			m_LblListSangseGeoraeryang.setFont(FontFactory.getFont(14.0F));

			m_LblListSangseChegyeolText = (SUILabel) row.findViewById(R.id.gwansim_listrow_sangse_chegyeolgangdo_text);
			m_LblListSangseChegyeolText.setText("체결강도");
			m_LblListSangseChegyeolText.setFont(FontFactory.getFont(11.0F));
			m_LblListSangseChegyeolText.setTextColor(ColorPalette.mediumGray);

			m_LblListSangseChegyeolGangdo = (SUILabel) row.findViewById(R.id.gwansim_listrow_sangse_chegyeolgangdo);
			m_LblListSangseChegyeolGangdo.setTextColor(ColorPalette.charcoalDeep);
			m_LblListSangseChegyeolGangdo.setFormatter(20);
			m_LblListSangseChegyeolGangdo.setFont(FontFactory.getFont(11.0F));

			m_LblListSangseForeignerText = (SUILabel) row.findViewById(R.id.gwansim_listrow_sangse_foreigner_rate_text);
			m_LblListSangseForeignerText.setText("외국인비율");
			m_LblListSangseForeignerText.setFont(FontFactory.getFont(11.0F));
			m_LblListSangseForeignerText.setTextColor(ColorPalette.mediumGray);

			m_LblListSangseForeignerRate = (SUILabel) row.findViewById(R.id.gwansim_listrow_sangse_foreigner_rate);
			m_LblListSangseForeignerRate.setTextColor(ColorPalette.charcoalDeep);
			m_LblListSangseForeignerRate.setFormatter(20);
			m_LblListSangseForeignerRate.setFont(FontFactory.getFont(11.0F));

			m_LblListSangseJongmokMemo = (SUILabel) row.findViewById(R.id.gwansim_listrow_sangse_memo);
			m_LblListSangseJongmokMemo.setTextColor( ColorPalette.mediumSilver );
			m_LblListSangseJongmokMemo.setFont(FontFactory.getFont(10.0F));
			m_LblListSangseJongmokMemo.setTrucate( false );
			
			m_LblListSangseIlbong = (SUIMiniDailyChartView) row.findViewById(R.id.gwansim_listrow_sangse_ilbong);
		}
	}

}
