package kr.co.prilevio.kiwoomherosd.view.sise.gwansim;

import android.gesture.GestureOverlayView;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.privovik.lui.HLUIJongmokSangse;
import kr.co.prilevio.kiwoomherosd.privovik.lui.HLUIMiniChart;
import kr.co.prilevio.kiwoomherosd.rentebex.manager.GwansimManager;
import kr.co.prilevio.kiwoomherosd.rentebex.manager.TickerManager;
import kr.co.prilevio.kiwoomherosd.view.sise.chart.JonghapChartConfig;

import privovik.lui.HLUIComboButton;
import privovik.lui.HLUIComboParam;
import privovik.lui.LLUICheckButton;
import privovik.lui.LLUIPageMove;
import privovik.sui.SUIButton;
import privovik.sui.SUIComboButton;
import privovik.sui.SUIJongmokSangse;
import privovik.sui.SUIMiniChart;
import privovik.sui.SUIPageMove;

import rentebex.base.BaseActivity;
import raltavio.ttsnet.TTSNetDataController;

import unnamed.ObjectList;
import unnamed.RealDataTimer;
import unnamed.JongmokUtil;
import unnamed.FontFactory;
import unnamed.DisplayScale;
import unnamed.DataController;

public class Gwansim extends BaseActivity implements LLUICheckButton.OnCheckButtonListener, View.OnClickListener,
		AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener, HLUIMiniChart.OnLUIMiniChartListener,
		HLUIComboButton.OnComboListener, HLUIJongmokSangse.OnJongmokSangseListener,
		LLUIPageMove.OnLUIPageMoveViewListener, GestureOverlayView.OnGesturePerformedListener,
		RealDataTimer.RealDataListener, AbsListView.OnScrollListener, LLUIPageMove.OnLUIButtonStatusListener {

	public class GwansimListInfo {
		public char MarketGB;
		public String JongmokCode;

		/** Constructor */
		public GwansimListInfo(String _JongmokCode, char _MargetGB) {

			this.JongmokCode = _JongmokCode;
			this.MarketGB = _MargetGB;

		}

	}

	public SUIComboButton m_CoBtnChartSetting1;

	public SUIComboButton m_CoBtnChartSetting2;

	public LinearLayout m_ChartSetTitle;
	public SUIMiniChart m_MiniCart_01;
	public SUIMiniChart m_MiniCart_02;
	public SUIMiniChart m_MiniCart_03;
	public SUIMiniChart m_MiniCart_04;

	public ObjectList<String> m_arrCombo1;
	public ObjectList<String> m_arrCombo2;

	public TTSNetDataController mMini1DC, mMini2DC, mMini3DC, mMini4DC;
	public DataController mJongDC;
	public DataController mJongInfoDC;

	public SUIPageMove m_PageMove;

	public RelativeLayout m_ChartAreaALL;

	public SUIButton mArrowLeft;
	public SUIButton mArrowRight;

	public int mDate;
	public String[] TICK_VALUE = { "1", "3", "5", "10", "15", "30", "45", "80" };
	public String[] DATE_VALUE = { "일", "주", "월", "분", "틱" };

	public GwansimManager mGwanMngr;
	public boolean bHighResolution = false;

	public SUIJongmokSangse m_ChartBallon;

	public ArrayList<GwansimListInfo> mJongmokInfoList;

	/**
	 * Zero-based; a negative value means no group is selected.
	 */
	public int mGroupIndex; // 0 ~ N
	public ArrayList<GwansimFieldInfo> m_GwansimList;

	public TickerManager mTickerMngr;

	private int getCurrentGroupCount() {
		return mGwanMngr.getGGroupCount();
	}

	/**
	 * Calendar.MONTH counts from 0, hence the +1; e.g. 5 March gives month 2 and prints "03".
	 */
	private String getTodayDate() {
		Calendar currentDate = new GregorianCalendar();
		return String.format("%04d%02d%02d", // yyyyMMdd
				currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH) + 1,
				currentDate.get(Calendar.DATE));
	}


	private int getCurrentGroupIndex() {
		return mGwanMngr.mCurrentSelectedGwansimGroup;
	}

	/**
	 * A negative index or an unknown group gives an empty name instead of failing.
	 */
	private String getCurrentGroupName() {
		if (mGroupIndex < 0)
			return "";

		GwansimManager.GSGroupTable group = mGwanMngr.getGroupTableInfo(mGroupIndex);
		if (group == null)
			return "";

		return group.getGroupName();
	}

	private int getCurrentJongmokCount() {
		// Unlike getCurrentGroupName, no guard on a negative mGroupIndex or a missing group here.
		return mGwanMngr.getGroupInfo(mGroupIndex).getJongmokCount();
	}

	/**
	 * Clears and refills the shared mJongmokInfoList, so a list returned earlier changes on the
	 * next call. A negative index or a missing group yields the list empty.
	 */
	private ArrayList<GwansimListInfo> getCurrentJongmokInfoList() {
		mJongmokInfoList.clear();

		if (mGroupIndex < 0)
			return mJongmokInfoList;

		GwansimManager.GSGroupTable group = mGwanMngr.getGroupTableInfo(mGroupIndex);
		if (group == null)
			return mJongmokInfoList;

		GwansimManager.GSGroup gsGroup = mGwanMngr.getGroupInfo(group.getGroupCode());
		if (gsGroup == null)
			return mJongmokInfoList;

		ArrayList<GwansimManager.GSJongmok> gsJongmokInfo = gsGroup.getJongmokInfo();

		// Short codes are rewritten in the manager's own entries, not just in the copies made
		// here, so the full code persists after this call.
		for (int i = 0; i < gsJongmokInfo.size(); i++) {

			if ((gsJongmokInfo.get(i).getCode()).equals("_JP#NI22")) {
				gsJongmokInfo.get(i).setCode("_JP#NI225");
			} else if ((gsJongmokInfo.get(i).getCode()).equals("_IN#BOMB")) {
				gsJongmokInfo.get(i).setCode("_IN#BOMBAY");
			} else if ((gsJongmokInfo.get(i).getCode()).equals("_PH#MANI")) {
				gsJongmokInfo.get(i).setCode("_PH#MANILA");
			}

			GwansimListInfo info = new GwansimListInfo(gsJongmokInfo.get(i).getCode(),
					gsJongmokInfo.get(i).getMarket());

			mJongmokInfoList.add(info);
		}
		return mJongmokInfoList;
	}

	private boolean getHasReceivedError() {
		return mGwanMngr.hasReceivedError();

	}

	/**
	 * The request strings passed here must match those handed to setChartControl for each mini
	 * chart.
	 */
	private void initDC() {
		mJongDC = (DataController) createController(1, "M 0042 10100000");

		mJongInfoDC = (DataController) createController(1, "M 0051 10100000");
		mMini1DC = createController(4, "C 0046 00100000");
		mMini2DC = createController(4, "C 0047 00100000");
		mMini3DC = createController(4, "C 0048 00100000");
		mMini4DC = createController(4, "C 0049 00100000");
	}



	private void initChartControls() {
		m_ChartSetTitle = (LinearLayout) findViewById(R.id.gwansim_chart_title);
		m_ChartSetTitle.setVisibility(View.VISIBLE);

		// The combos must exist before mDate is applied and changeComboSetting runs.
		initComboSetting();

		m_CoBtnChartSetting1.setComboSelectIndex(mDate);

		changeComboSetting();

		m_MiniCart_01 = (SUIMiniChart) findViewById(R.id.gwansim_list_chart_mini1);
		m_MiniCart_02 = (SUIMiniChart) findViewById(R.id.gwansim_list_chart_mini2);
		m_MiniCart_03 = (SUIMiniChart) findViewById(R.id.gwansim_list_chart_mini3);
		m_MiniCart_04 = (SUIMiniChart) findViewById(R.id.gwansim_list_chart_mini4);

		m_MiniCart_01.setEnableChartTextSize(false);
		m_MiniCart_02.setEnableChartTextSize(false);
		m_MiniCart_03.setEnableChartTextSize(false);
		m_MiniCart_04.setEnableChartTextSize(false);

		m_MiniCart_01.setChartControl(mMini1DC, mJongInfoDC, "C 0046 00100000");
		m_MiniCart_02.setChartControl(mMini2DC, mJongInfoDC, "C 0047 00100000");
		m_MiniCart_03.setChartControl(mMini3DC, mJongInfoDC, "C 0048 00100000");
		m_MiniCart_04.setChartControl(mMini4DC, mJongInfoDC, "C 0049 00100000");

		m_MiniCart_01.setOnLUIMiniChartListener(this);
		m_MiniCart_02.setOnLUIMiniChartListener(this);
		m_MiniCart_03.setOnLUIMiniChartListener(this);
		m_MiniCart_04.setOnLUIMiniChartListener(this);

		m_MiniCart_01.SetOverlayIndicator(0);
		m_MiniCart_02.SetOverlayIndicator(0);
		m_MiniCart_03.SetOverlayIndicator(0);
		m_MiniCart_04.SetOverlayIndicator(0);

		m_PageMove = (SUIPageMove) findViewById(R.id.gwansim_list_page);
		m_PageMove.setOnLUIButtonStatusListener(this);
		m_PageMove.setOnLUIPageMoveViewListener(this);
		m_PageMove.setVisibility(View.GONE);

		m_ChartAreaALL = (RelativeLayout) findViewById(R.id.gwansim_chart_layout);

		mArrowLeft = (SUIButton) findViewById(R.id.gwansim_chart_page_left);
		mArrowLeft.setVisibility(View.GONE);
		mArrowLeft.setOnClickListener(this);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mArrowLeft.getLayoutParams();
		// Both arrows are square, scaled from a 50-pixel base on the X axis for width and height
		// alike.
		params.height = DisplayScale.scaleXPixel(50);
		params.width = DisplayScale.scaleXPixel(50);

		mArrowLeft.setLayoutParams(params);
		mArrowRight = (SUIButton) findViewById(R.id.gwansim_chart_page_right);
		mArrowRight.setVisibility(View.GONE);
		mArrowRight.setOnClickListener(this);
		params = (RelativeLayout.LayoutParams) mArrowRight.getLayoutParams();
		params.height = DisplayScale.scaleXPixel(50);
		params.width = DisplayScale.scaleXPixel(50);
		mArrowRight.setLayoutParams(params);

		m_ChartBallon = new SUIJongmokSangse(this);
		m_ChartBallon.setOnJongmokSangseListener(this);

		initConversoin();
	}

	private void initConversoin() {

		int width = JongmokUtil.getScreenWidth();
		int height = JongmokUtil.getScreenHeight();

		mTickerMngr = App.getInstance().getTickerManager();

		int defaultChartHeight = DisplayScale.scaleYPixel(464);
		int tickerHeight = DisplayScale.scaleYPixel(21);

		// Width 480 or height 800 counts as the normal screen; all others add 7 pixels and set
		// bHighResolution. A hidden ticker gives its height back to the chart, plus 1 on the
		// non-normal path.
		if (width == 480 || height == 800) {
			if (mTickerMngr.getTickerShow() == false) {
				defaultChartHeight += tickerHeight;
			}
			bHighResolution = false;
		} else {
			defaultChartHeight += 7;
			if (mTickerMngr.getTickerShow() == false) {
				defaultChartHeight += tickerHeight + 1;
			}
			bHighResolution = true;
		}

		m_MiniCart_01.setChartHeight(defaultChartHeight);
		m_MiniCart_02.setChartHeight(defaultChartHeight);
		m_MiniCart_03.setChartHeight(defaultChartHeight);
		m_MiniCart_04.setChartHeight(defaultChartHeight);

		m_MiniCart_01.setZoom(false);
		m_MiniCart_02.setZoom(false);
		m_MiniCart_03.setZoom(false);
		m_MiniCart_04.setZoom(false);
	}

	private void initComboSetting() {
		m_CoBtnChartSetting1 = (SUIComboButton) findViewById(R.id.gwansim_chart_title_combo_01);

		HLUIComboParam inputParams = new HLUIComboParam();
		inputParams.m_iImageComboTitle = R.drawable.c_combo_arrow_down_chart_bg_enable;
		inputParams.m_iComboTitleAlign = Gravity.CENTER_VERTICAL | Gravity.LEFT;
		inputParams.m_iListWidth = 0;
		// One extra row over the item count: 5 date values give 45 * 6 = 270.
		inputParams.m_iListHeight = 45 * (DATE_VALUE.length + 1);
		inputParams.m_iCellHeight = 45;
		inputParams.m_iMaxList = 0;

		inputParams.m_uifFntTitle = FontFactory.getFont(0);
		inputParams.m_uifFntList = FontFactory.getFont(2);

		inputParams.m_iBottomBlankHeight = 0;
		inputParams.m_luibBlankButton = null;

		inputParams.m_coverView = null;
		m_CoBtnChartSetting1.setInitValue(inputParams);

		m_arrCombo1 = new ObjectList<String>();
		m_arrCombo1.addItems(DATE_VALUE);
		m_CoBtnChartSetting1.setArrList(m_arrCombo1);
		// Initial list selection is index 2 of DATE_VALUE; setComboSelectIndex(mDate) follows it
		// in initChartControls.
		m_CoBtnChartSetting1.setComboListSelect(2);

		m_CoBtnChartSetting2 = (SUIComboButton) findViewById(R.id.gwansim_chart_title_combo_02);

		inputParams = new HLUIComboParam();
		inputParams.m_iImageComboTitle = R.drawable.c_combo_arrow_down_chart_bg_enable;
		inputParams.m_iComboTitleAlign = Gravity.CENTER_VERTICAL | Gravity.LEFT;
		inputParams.m_iListWidth = 0;
		// 8 tick values give 45 * 9 = 405, though the list is filled from
		// JonghapChartConfig.MINUTE_DEFAULT_VALUE.
		inputParams.m_iListHeight = 45 * (TICK_VALUE.length + 1);
		inputParams.m_iCellHeight = 45;
		inputParams.m_iMaxList = 0;

		inputParams.m_uifFntTitle = FontFactory.getFont(0);
		inputParams.m_uifFntList = FontFactory.getFont(2);

		inputParams.m_iBottomBlankHeight = 0;
		inputParams.m_luibBlankButton = null;

		inputParams.m_coverView = null;

		m_CoBtnChartSetting2.setInitValue(inputParams);
		m_arrCombo2 = new ObjectList<String>();
		m_arrCombo2.addItems(JonghapChartConfig.MINUTE_DEFAULT_VALUE);
		m_CoBtnChartSetting2.setArrList(m_arrCombo2);
		m_CoBtnChartSetting2.setComboListSelect(0);

		m_CoBtnChartSetting1.setListener(this);
		m_CoBtnChartSetting2.setListener(this);

	}

	private ArrayList<Integer> getJongmokInfoRes(String _JongmokCode) {
		ArrayList<Integer> arrIdx = new ArrayList<Integer>();

		// The requested field list fixes index order: tempValue[0] is field 6, [1] field 8, [2]
		// field 9, [3] field 10, [4] field 11, [5] field 23, [6] field 21. Reordering the list
		// shifts every index below.
		String[] tempValue = App.getInstance().getService()
				.GetJongmokInfo(_JongmokCode, "6,8,9,10,11,23,21");
		// A null lookup returns null, not an empty list, so callers must tell "no info" apart from
		// "no badges".
		if (null == tempValue) {
			return null;
		}

		// Type 3 adds one call/put badge from the second lookup; an unmatched value adds none.
		// tempValue[3] bit 0x0001 picks the col3/put3 or col4/put4 variant, checked before field 1
		// bit 0x0040.
		if (JongmokUtil.parseInteger(tempValue[0]).intValue() == 3) {

			String[] tempValue2 = App.getInstance().getService()
					.GetExElwInfo("J" + _JongmokCode, "2");

			if (null == tempValue2) {
				return null;
			}

			if (tempValue2[0].equals("\uCF5C") /* Call */) {
				if ((JongmokUtil.parseInteger(tempValue[3]).intValue() & 1) > 0) {
					arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_col3));
				} else {
					arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_col2));
				}
			} else if (tempValue2[0].equals("\uD48B") /* Put */) {
				if ((JongmokUtil.parseInteger(tempValue[3]).intValue() & 1) > 0) {
					arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_put3));
				} else {
					arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_put2));
				}
			} else if (JongmokUtil.parseInteger(tempValue2[0]).intValue() == 5) {
				if ((JongmokUtil.parseInteger(tempValue[3]).intValue() & 1) > 0) {
					arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_col4));
				} else if ((JongmokUtil.parseInteger(tempValue[1]).intValue() & 0x0040) > 0) {
					arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_col1));
				} else {
					arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_col0));
				}
			} else if (JongmokUtil.parseInteger(tempValue2[0]).intValue() == 6) {
				if ((JongmokUtil.parseInteger(tempValue[3]).intValue() & 1) > 0) {
					arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_put4));
				} else if ((JongmokUtil.parseInteger(tempValue[1]).intValue() & 0x0040) > 0) {
					arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_put1));
				} else {
					arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_put0));
				}
			}
		}

		if ((JongmokUtil.parseInteger(tempValue[1]).intValue() & 0x0040) > 0) {
			arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_jung));
		}

		if ((JongmokUtil.parseInteger(tempValue[3]).intValue() & 0x0010) > 0) {
			arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_gwa));
		}

		if ((JongmokUtil.parseInteger(tempValue[1]).intValue() & 0x0020) > 0) {
			arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_kwan));
		}
		if ((JongmokUtil.parseInteger(tempValue[3]).intValue() & 0x0008) > 0) {
			arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_hwan));
		}
		if ((JongmokUtil.parseInteger(tempValue[3]).intValue() & 0x0004) > 0) {
			arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_we));
		}
		if ((JongmokUtil.parseInteger(tempValue[3]).intValue() & 0x0002) > 0) {
			arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_kyung));
		}
		if ((JongmokUtil.parseInteger(tempValue[3]).intValue() & 0x0001) > 0) {
			arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_joo));
		}

		if (JongmokUtil.parseInteger(tempValue[0]).intValue() == 8) {
			if (JongmokUtil.parseInteger(tempValue[6]).intValue() == 1) {
				arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_pun0));
			} else {
				arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_pun1));
			}
		}

		if (JongmokUtil.parseInteger(tempValue[0]).intValue() == 0x3C) {
			if (JongmokUtil.parseInteger(tempValue[6]).intValue() == 1) {
				arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_etn0));
			} else {
				arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_etn1));
			}
		}

		if ((JongmokUtil.parseInteger(tempValue[1]).intValue() & 0x0008) > 0) {
			arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_too));
		}

		if ((JongmokUtil.parseInteger(tempValue[1]).intValue() & 0x0080) > 0) {
			arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_jeung));
		}

		if ((JongmokUtil.parseInteger(tempValue[1]).intValue() & 0x0002) > 0) {
			arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_aeck));
		}

		if (JongmokUtil.parseInteger(tempValue[5]).intValue() == 49) {
			arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_sin0));

		} else if ((tempValue[4]).equals("D")) {
			arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_sin2));

		} else if ((JongmokUtil.parseInteger(tempValue[1]).intValue() & 0x0001) > 0) {
			arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_sin1));

		}

		if (JongmokUtil.parseInteger(tempValue[0]).intValue() == 0) {
			arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_ger));
		} else if (JongmokUtil.parseInteger(tempValue[0]).intValue() >= 0x0a
				&& JongmokUtil.parseInteger(tempValue[0]).intValue() <= 0x14) {
			arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_ko));
		} else if (JongmokUtil.parseInteger(tempValue[0]).intValue() == 0x1E) {
			arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_peu));
		} else {
			return arrIdx;
		}

		return arrIdx;
	}

	/**
	 * Returns every position in m_GwansimList whose code matches, so a code listed twice gives two
	 * indexes; no match gives an empty list.
	 */
	private ArrayList<Integer> getIndexArrayByDkey(String _Dkey) {
		int i;
		ArrayList<Integer> ArrIdx = new ArrayList<Integer>();
		for (i = 0; i < m_GwansimList.size(); i++) {
			if (m_GwansimList.get(i).JongmokCode.equals(_Dkey)) {
				ArrIdx.add(Integer.valueOf(i));
			}
		}

		return ArrIdx;
	}

	/**
	 * Drops the first character only when the first two are both space, '+' or '-', e.g. "+-120"
	 * becomes "-120" and "+120" stays as is. Empty input parses as 0.
	 */
	private int getIntegerByRemoveSign(String _value) {
		String value = _value;

		if (value.length() > 0) {
			if (value.charAt(0) == ' ' || value.charAt(0) == '+' || value.charAt(0) == '-') {
				if (value.length() > 1) {
					if (value.charAt(1) == ' ' || value.charAt(1) == '+'
							|| value.charAt(1) == '-') {
						value = value.substring(1);
					}
				}
			}
		} else {
			value = "0";
		}

		return JongmokUtil.parseDecimal(value).intValue();
	}

	/**
	 * Same stripping rule as getIntegerByRemoveSign but returns the text, with "" turned into "0".
	 */
	private String getStringByRemoveSign(String _value) {
		String value = _value;
		if (value.length() > 0) {
			if (value.charAt(0) == ' ' || value.charAt(0) == '+' || value.charAt(0) == '-') {
				if (value.length() > 1) {
					if (value.charAt(1) == ' ' || value.charAt(1) == '+'
							|| value.charAt(1) == '-') {
						value = value.substring(1);
					}
				}
			}
		} else {
			value = "0";
		}

		return value;
	}

	/**
	 * Types 1, 4 and 5 take the FO name lookup, types 2 and 3 the index name; others use the
	 * service. Any empty result falls back to the name stored in m_GwansimList, and finally to "".
	 */
	private String getJongmokName(int _type, String _code) {
		String name = "";

		if (_type == 1 || _type == 5 || _type == 4) {
			if (mGwanMngr.IsFOBaseJisu(_code)) {
				name = mGwanMngr.getFOJongmokName(_code);
			} else {
				name = mGwanMngr.getJusikFOJongmokNameForChart(_code);
			}
		} else if (_type == 3 || _type == 2) {
			name = mGwanMngr.getJisuName(_code);
			if ("".equals(name))

				name = getJongmokNameForChartUpjongName(_code);

		} else {
			name = App.getInstance().getService().GetJongmokName(_code);
			if (null == name) {

				name = getJongmokNameForChartUpjongName(_code);
			}
		}

		if ("".equals(name))
			name = getJongmokNameForChartUpjongName(_code);

		return name;
	}

	/**
	 * Returns the name of the first matching entry only, or "" when the code is absent.
	 */
	private String getJongmokNameForChartUpjongName(String _code) {
		int i;
		for (i = 0; i < m_GwansimList.size(); i++) {

			if (m_GwansimList.get(i).JongmokCode.equals(_code)) {

				return m_GwansimList.get(i).JongmokName;
			}
		}

		return "";
	}

}
