/*
 * Shows an index chart for one of four markets, plus a header with the current value, change and
 * rate, in either a vertical or a horizontal layout chosen from the device orientation. setupView
 * first reads the saved market, date unit and interval from JisuChartConfig. It then creates the
 * data controllers in setDC and builds the widgets in initChart, which applies chart settings and
 * starts the orientation listener. Combo selections in onSelected update m_icurJisuType,
 * m_icurJisuDate and m_icurJisuTick, save them, and call setChartToIndexType, which queries the
 * chart view and requests header data. OnReceivePacket routes incoming packets by kind to the
 * chart and the header labels, keeping only those for the selected market, while the static
 * m_bIsPortrait together with m_bChangeMode and m_bIsFromOrientationChange lets a layout switch
 * re-select combo entries without starting a fresh query.
 */
package kr.co.prilevio.kiwoomherosd.view.sise.chart;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.lang.reflect.InvocationTargetException;
import java.util.Calendar;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import privovik.chart.MTSChartConfig;
import privovik.chart.MTSChartLineConfig;
import privovik.chart.MTSChartView;
import privovik.lui.HLUIComboButton;
import privovik.lui.HLUIComboParam;
import privovik.lui.LLUIButton;
import privovik.sui.SUIButton;
import privovik.sui.SUIComboButton;
import privovik.sui.SUICustomChartView;
import privovik.sui.SUILabel;

import rentebex.base.BaseActivity;

import raltavio.datamanager.MTSRealtimePacket;
import raltavio.ttsnet.TTSNetDataController;

import unnamed.ObjectList;
import unnamed.JongmokUtil;
import unnamed.FidTable;
import unnamed.FontFactory;
import unnamed.DisplayScale;
import unnamed.DataController;

/**
 * Serves as the listener for all six combos and for the three buttons; onSelected and onClick
 * branch on the view id.
 */
public class JisuJonghapChart extends BaseActivity implements HLUIComboButton.OnComboListener, View.OnClickListener
{
	/**
	 * Header controllers created in setDC; processNormalDC handles only packets whose controller
	 * carries one of their two IO names. setChartToIndexType uses the stock one for the three
	 * index markets and the future one for the futures entry.
	 */
	public DataController m_NDCJisuChart_Jusik; // 주식
	public DataController m_NDCJisuChart_Future; // 선물
	/**
	 * One chart controller per market, each created in setDC with the IO name that getCurrIOName
	 * returns for that market; only m_NDCJisuChart_Kospi is attached to the chart view in
	 * initChart.
	 */
	public TTSNetDataController m_NDCJisuChart_Kospi; // 코스피
	public TTSNetDataController m_NDCJisuChart_Seonmool; // 선물
	public TTSNetDataController m_NDCJisuChart_Kosdaq; // 코스닥
	public TTSNetDataController m_NDCJisuChart_Kospi200; // 코스피200
	/**
	 * Indicator popup; its two listeners, set in initChart, apply the chosen index to the chart
	 * and save the overlay and sub-indicator pair together.
	 */
	public JisuChart_IndexSettingPopup m_IndexSettingPopup;

	public SUIButton m_BtnChart_jipyo_vertical; // 세로 지표 버튼
	public SUIButton m_BtnJisujipyo_horizontal; // 가로 지표 버튼
	public SUIButton m_BtnJisuChartSetting_vertical; // 세로 환경 버튼
	public MTSChartView mChartView; // 펑션 24 All-C
	public SUIComboButton m_ComJisuType_vertical; // 세로 업종 콤보
	public SUIComboButton m_ComJisuType_horizontal; // 가로 업종 콤보
	public SUIComboButton m_ComJisuChart_date_vertical; // 세로 날짜 콤보
	public SUIComboButton m_ComJisuChart_date_horizontal; // 가로 날짜 콤보
	public SUIComboButton m_ComJishChart_interval_vertical; // 세로 간격 콤보
	public SUIComboButton m_ComJishChart_interval_horizontal; // 가로 간격 콤보
	/**
	 * Loads and saves the selected market, date unit, interval, indicator pair and moving-average
	 * and line settings; setupView creates it before any other member uses it.
	 */
	public JisuChartConfig mChartConfig;
	public MTSChartConfig m_mtsChartConfig;
	public MTSChartLineConfig m_pLineConfig;
	public MTSChartLineConfig.MTSChartIndicatorColor mChartLineColorConfig;
	public MTSChartLineConfig.MTSChartIndicatorLineWidth mChartLineWidthConfig;

	public LinearLayout m_LayHorizontalChart; // 가로 차트 레이아웃
	public LinearLayout m_LayVerticalChart; // 세로 차트 레이아웃

	public LinearLayout m_LayChart_Horizontal_area; // 가로 차트 레이아웃
	public LinearLayout m_LayJisuChart_vertical_area; // 세로 차트 레이아웃

	public LinearLayout m_LayJisuChart_setting_area_vertical_right; // 세로 차트 레이아웃

	public LinearLayout m_LayoutComJisuType_horizontal; // 가로 업종 콤보 레이아웃
	public LinearLayout m_LayoutComJisuType_vertical; // 세로 업종 콤보 레이아웃

	public SUILabel m_LabJisuSign_vertical; // 세로 지수 부호 라벨
	public SUILabel m_LabJisuPercent_vertical; // 세로 지수 퍼센트 라벨
	public SUILabel m_LabJisuValue_vertical; // 세로 지수 값 라벨
	public View m_LabJisuSignImage_vertical; // 세로 지수 사인 이미지
	public LinearLayout m_LayoutJisuSignImage_vertical;
	public LinearLayout m_LayoutJisuSignImage_horizontal;

	public SUILabel m_LabJisuSign_horizontal; // 가로 지수 부호 라벨
	public SUILabel m_LabJisuPercent_horizontal; // 가로 지수 퍼센트 라벨
	public SUILabel m_LabJisuValue_horizontal; // 가로 지수 값 라벨
	public View m_LabJisuSignImage_horizontal; // 가로 지수 사인 이미지

	public static final int TYPE_ID_JUSIK = 0;
	public static final int TYPE_ID_FUTURE = 3;
	
	/**
	 * These are positions 0 to 2 in the type combo list built by initComboValueJonmok, with
	 * TYPE_ID_FUTURE = 3 for the fourth entry, so a selected combo index serves directly as the
	 * market type. getCurrentCode and getCurrIOName switch on the same values.
	 */
	public static final int TYPE_ID_KOSPI = 0;
	public static final int TYPE_ID_KOSDAQ = 1;
	public static final int TYPE_ID_KOSPI200 = 2;

	/**
	 * Market codes that are passed to chart queries and compared with the DKEY of realtime
	 * packets; getCurrentCode maps a type index to one of them.
	 */
	public static final String UPJONGCODE_KOSPI = "001";
	public static final String UPJONGCODE_KOSDAQ = "101";
	public static final String UPJONGCODE_KOSPI200 = "201";

	/**
	 * Set once per instance at construction, unlike the three static codes above.
	 */
	public final String UPJONGCODE_SUNMOOL = JongmokUtil.getFutureCode();

	public static final int TYPE_ID_UPJONG = 2;
	public static final int TYPE_ID_FOREIGN = 3;
	public static final int TYPE_ID_SEONMUL = 1;

	/**
	 * m_icurJisuType is a type combo index, m_icurJisuDate a date combo index (0 day through 4
	 * tick, in the order initComboValueDate lists them), and m_icurJisuTick a position in the
	 * interval combo list. setupView and onViewMove load all three from mChartConfig.
	 */
	public int m_icurJisuType = 0;
	public int m_icurJisuDate = 0;
	public int m_icurJisuTick = 0;

	/**
	 * Static, so the value is shared by every instance of this screen; the orientation listener
	 * and onViewMove write it, and layout-dependent methods read it.
	 */
	public static boolean m_bIsPortrait = true; // 현재 화면 가로모드인지 세로모드인지 확인하는 변수, T:세로모드, F:가로모드
	/**
	 * Set after the orientation listener switches layout. onSelected reads it to skip the type
	 * query while combos are re-selected for the new layout, and clears it when a type selection
	 * arrives with m_bChangeMode already false.
	 */
	public static boolean m_bIsFromOrientationChange; // 화면전환시

	/**
	 * Sub-indicator and overlay indicator now shown; writeChartIndicatorToFile always saves both,
	 * so each popup listener updates its own field before saving.
	 */
	public int mIndicator = 1;
	public OrientationEventListener orientationListener;

	public int mOverlayIndicator = 0;
	public static String[] m_sComboTick1 = { "1", "3", "5", "10", "15", "30",
			"45", "60" };
	public static String[] m_sComboTick2 = { "1", "3", "5", "10", "15", "30",
			"45", "80" };
	public static String[] m_sComboEmpty = { "" };
	/**
	 * changeControls sets this just before re-selecting combo entries, and onSelected clears it at
	 * the end. While it is set, date and interval selections issue no query, and an interval
	 * selection is not saved.
	 */
	public Boolean m_bChangeMode = false;
	/**
	 * Set by onViewMove when returning from view "00025"; refreshComboValueTick reads it and
	 * onSelected clears it.
	 */
	public Boolean m_bChangeConfig = false;
	public Boolean m_bFirstSeroRequest = true;
	public Boolean m_bFirstGaroRequest = true;
	
	/**
	 * Static chart wrapper found in initChart; queries, packets, reconnects and indicator changes
	 * go through it, while mChartView is the inner chart taken from it and receives the line
	 * configuration.
	 */
	public static SUICustomChartView m_ChartView; // 펑션 24 All-C

	/**
	 * 화면가로 / 세로에 따른 처리
	 * 
	 */
	final void changeControls()
	{
		// Both branches set m_bChangeMode first, so a resulting onSelected call is treated as a
		// layout change. They close the popup and the combo lists of the layout being left, and
		// the padding helpers use m_bIsPortrait to decide which layout to pad.
		if (m_bIsPortrait)
		{
			m_bChangeMode = true;
			m_ComJisuChart_date_vertical.setComboListSelect(m_icurJisuDate);
			m_ComJisuType_vertical.setComboListSelect(m_icurJisuType);

			m_ComJisuType_horizontal.setComboListClose();

			m_IndexSettingPopup.closePopup();
			setPaddingSignImage();
			setPaddingJisuType();

			m_ComJisuChart_date_horizontal.setComboListClose();
			m_ComJishChart_interval_horizontal.setComboListClose();
		}
		else
		{
			m_bChangeMode = true;
			m_ComJisuChart_date_horizontal.setComboListSelect(m_icurJisuDate);

			m_ComJisuType_vertical.setComboListClose();
			m_ComJisuType_horizontal.setComboListSelect(m_icurJisuType);

			m_IndexSettingPopup.closePopup();
			setPaddingSignImage();
			setPaddingJisuType();

			m_ComJisuChart_date_vertical.setComboListClose();
			m_ComJishChart_interval_vertical.setComboListClose();
		}
	}

	private void deleteArray(Object[] object)
	{
		for(int i = 0; i < object.length; i++)
			deleteObj(object[i]);
	}

	private void deleteObj(Object object)
	{
	}
	/**
	 * Registers a UI-rate sensor listener that switches the main activity between portrait and
	 * landscape. It must start after the widgets exist, because every accepted event calls
	 * changeControls and setHideControls.
	 */
	private void startOrientationListener()
	{

		orientationListener = new OrientationEventListener(this,
				SensorManager.SENSOR_DELAY_UI)
		{

			@Override
			public void onOrientationChanged(int orientation)
			{

				// The platform reports ORIENTATION_UNKNOWN when the device is close to flat; such
				// events are ignored.
				if (orientation == ORIENTATION_UNKNOWN)
					return;
				// When auto-turn is off, this forces portrait on every sensor event and returns
				// before the angle check below.
				if (!App.getInstance().getGlobalData().getAutoTurnChart())
				{ //자동전환 해제 상태 > 차트는 항상 세로로 고정
					App.getInstance().getMainActivity().setRequestedOrientation(
							ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					App.getInstance().getMainActivity().visibleMenuBarArea(View.VISIBLE);
					App.getInstance().getMainActivity().getWindow().setFlags(
							WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
					m_bIsPortrait = true;
					m_bIsFromOrientationChange = true;
					changeControls();
					setHideControls();
					return;
				}
				// Angles from 300 to 359 and from 0 to 180 count as portrait, and 181 to 299 as
				// landscape; for example, 90 keeps portrait and 270 switches to landscape. Each
				// branch returns early when the layout already matches, so repeated events in the
				// same range do nothing.
				if ((orientation >= 300) || (orientation <= 180))
				{ //세로모드
					if (m_bIsPortrait) //이미 세로모드라면
					{
						return; //종료
					}
					else
					{
						App.getInstance().getMainActivity().setRequestedOrientation(
								ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
						App.getInstance().getMainActivity().visibleMenuBarArea(View.VISIBLE);
						App.getInstance().getMainActivity().getWindow().setFlags(
								WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
								WindowManager.LayoutParams.FLAG_FULLSCREEN);
						m_bIsPortrait = true;
					}
				}
				else
				{
					if (m_bIsPortrait) //이미 세로모드라면
					{
						// Going to landscape hides the menu bar, turns on full screen and closes
						// the site map before the flag flips.
						App.getInstance().getMainActivity().setRequestedOrientation(
								ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
						App.getInstance().getMainActivity().visibleMenuBarArea(View.GONE);
						App.getInstance().getMainActivity().getWindow().setFlags(
								WindowManager.LayoutParams.FLAG_FULLSCREEN,
								WindowManager.LayoutParams.FLAG_FULLSCREEN);
						App.getInstance().getMainActivity().getSitemap().dismiss(); //사이트맵 닫기
						m_bIsPortrait = false;
					}
					else
					{
						return;
					}
				}
				// Reached only after an actual switch; the flag lets onSelected skip the type
				// query when changeControls re-selects the combos.
				m_bIsFromOrientationChange = true;
				changeControls();
				setHideControls();
			}
		};
		orientationListener.enable();
	}

	/**
	 * Converts a date combo index into the date code the chart query takes: day 3, week 2, month
	 * 1, minute 4. Any index that matches none of these four cases returns 0.
	 */
	private int getChartDate(int iIndex)
	{
		int date = 0;

		switch (iIndex)
		{
		case JisuChartConfig.DATEGB_DAY:
			date = 3; // 일
			break;
		case JisuChartConfig.DATEGB_WEEK:
			date = 2; // 주
			break;
		case JisuChartConfig.DATEGB_MONTH:
			date = 1; // 월
			break;
		case JisuChartConfig.DATEGB_MINUTE:
			date = 4; // 분
			break;
		}

		return date;
	}

	/**
	 * Supplies the last argument of the chart query. For minute or tick units it returns the text
	 * selected in the current layout's interval combo; for other units it returns today's date
	 * from getTodayDate.
	 */
	private String getChartTick()
	{
		String value = new String();

		if (m_bIsPortrait)
		{
			if (m_icurJisuDate == JisuChartConfig.DATEGB_MINUTE || m_icurJisuDate == JisuChartConfig.DATEGB_TICK)
			{
				value = m_ComJishChart_interval_vertical.getSelectString();
			}
			else
			{
				value = getTodayDate();
			}
		}
		else
		{
			if (m_icurJisuDate == JisuChartConfig.DATEGB_MINUTE || m_icurJisuDate == JisuChartConfig.DATEGB_TICK)
			{
				value = m_ComJishChart_interval_horizontal.getSelectString();
			}
			else
			{
				value = getTodayDate();
			}
		}
		return value;
	}

	/**
	 * Maps a type index to its market code; an index outside the four cases returns an empty
	 * string.
	 */
	private String getCurrentCode(int iIndex)
	{
		String value = new String();

		switch (iIndex)
		{
		case TYPE_ID_KOSPI:
			value = UPJONGCODE_KOSPI;
			break;

		case TYPE_ID_KOSDAQ:
			value = UPJONGCODE_KOSDAQ;
			break;

		case TYPE_ID_KOSPI200:
			value = UPJONGCODE_KOSPI200;
			break;

		case TYPE_ID_FUTURE:
			value = UPJONGCODE_SUNMOOL;
			break;
		}

		return value;
	}

	/**
	 * Maps a type index to the IO name of that market's chart controller, matching the names setDC
	 * assigns; updateChartTR compares against it so only the selected market's chart data gets
	 * through.
	 */
	private String getCurrIOName(int iIndex)
	{
		String value = new String();

		switch (iIndex)
		{
		case TYPE_ID_KOSPI:
			value = "C 0209 00100000";
			break;

		case TYPE_ID_KOSDAQ:
			value = "C 0210 00100000";
			break;

		case TYPE_ID_KOSPI200:
			value = "C 0211 00100000";
			break;

		case TYPE_ID_FUTURE:
			value = "C 0212 00100000";
			break;
		}

		return value;
	}
	
	/**
	 * Builds the interval list from the settings: iType 0 takes minute values and any other value
	 * takes tick values, keeping only entries whose CHECK flag is set. With checks
	 * {true,false,true} over values {1,3,5} it builds "1,5,", trims the trailing comma to "1,5"
	 * and returns {"1","5"}. With nothing checked, splitting yields one empty entry, which
	 * refreshComboValueTick's one-entry branch selects.
	 */
	private String[] getTickComboChartConfig(int iType)
	{
		String sValue = new String();
		String sSplit = new String();

		if (iType == 0)
		{
			for (int i = 0; i < mChartConfig.MINUTE_CURRENT_CHECK.length; i++)
			{
				if (mChartConfig.MINUTE_CURRENT_CHECK[i])
				{
					sValue += mChartConfig.MINUTE_CURRENT_VALUE[i] + ",";
				}
			}
		}
		else
		{
			for (int i = 0; i < mChartConfig.TICK_CURRENT_CHECK.length; i++)
			{
				if (mChartConfig.TICK_CURRENT_CHECK[i])
				{
					sValue += mChartConfig.TICK_CURRENT_VALUE[i] + ",";
				}
			}
		}

		if (sValue.length() > 0)
		{
			sSplit = sValue.substring(0, sValue.length() - 1);
		}

		return sSplit.split(",");
	}

	/**
	 * Returns the local date as yyyyMMdd. Calendar months count from zero, hence the +1, and a
	 * month or day below 10 gets a leading zero, so month 3 becomes "03".
	 */
	private String getTodayDate()
	{
		Calendar calendar = Calendar.getInstance();

		StringBuffer buffer = new StringBuffer();

		int nYear = calendar.get(Calendar.YEAR);
		int nMonth = calendar.get(Calendar.MONTH) + 1;
		int nDay = calendar.get(Calendar.DAY_OF_MONTH);

		buffer.append(nYear);

		if (nMonth < 10)
		{
			buffer.append("0");
		}
		buffer.append(nMonth);

		if (nDay < 10)
		{
			buffer.append("0");
		}
		buffer.append(nDay);

		return buffer.toString();
	}

	/**
	 * 초기화
	 * 
	 * @throws IllegalAccessException
	 * @throws NoSuchMethodException
	 * @throws InvocationTargetException
	 */
	private void initChart() throws IllegalAccessException,
			NoSuchMethodException, InvocationTargetException
	{
		// Order matters here: setChartControl needs the controllers from setDC, and setChartConfig
		// at the end needs both m_ChartView and mChartView found here.
		m_ChartView = (SUICustomChartView) findViewById(R.id.ChartJisu_view);
		m_ChartView.setEnableChartTextSize(true);
		mChartView = m_ChartView.getChartView();

		m_ChartView.setZoomButton(true);

		// 펑션 24 All-C
		m_ChartView.setChartControl(m_NDCJisuChart_Kospi, "C 0209 00100000");

		// 가로차트 레이아웃.
		m_LayHorizontalChart = (LinearLayout) findViewById(R.id.LayJisuChart_Horizontal_area);
		// Looked up by the same id as m_LayJisuChart_vertical_area further down, so both fields
		// refer to one view.
		m_LayVerticalChart = (LinearLayout) findViewById(R.id.LayJisuChart_vertical_area);

		// 세로, 가로 업종 콤보.
		m_ComJisuType_vertical = (SUIComboButton) findViewById(R.id.ComJisuType_vertical);
		m_ComJisuType_horizontal = (SUIComboButton) findViewById(R.id.ComJisuType_horizontal);

		// 세로, 가로 날짜 콤보.
		m_ComJisuChart_date_vertical = (SUIComboButton) findViewById(R.id.ComJisuChart_date_vertical);
		m_ComJisuChart_date_horizontal = (SUIComboButton) findViewById(R.id.ComJisuChart_date_horizontal);

		// 세로, 가로 간격 콤보.
		m_ComJishChart_interval_vertical = (SUIComboButton) findViewById(R.id.ComJishChart_interval_vertical);
		m_ComJishChart_interval_horizontal = (SUIComboButton) findViewById(R.id.ComJisuChart_interval_horizontal);

		// 콤보박스 값 초기화.
		initComboValueJonmok(m_ComJisuType_vertical);
		initComboValueJonmok(m_ComJisuType_horizontal);
		initComboValueDate(m_ComJisuChart_date_vertical);
		initComboValueDate(m_ComJisuChart_date_horizontal);
		initComboValueTick(m_ComJishChart_interval_vertical);
		initComboValueTick(m_ComJishChart_interval_horizontal);
		// Both interval combos start disabled; onSelected enables one only when the date unit is
		// minute or tick.
		m_ComJishChart_interval_vertical.setEnable(false);
		m_ComJishChart_interval_horizontal.setEnable(false);

		// 세로 지수 부호 라벨, 퍼센트 라벨, 값 라벨.
		m_LabJisuSign_vertical = (SUILabel) findViewById(R.id.LabJisuSign_vertical);
		m_LabJisuPercent_vertical = (SUILabel) findViewById(R.id.LabJisuPercent_vertical);
		m_LabJisuValue_vertical = (SUILabel) findViewById(R.id.LabJisuValue_vertical);

		// 가로 지수 부호 라벨, 퍼센트 라벨, 값 라벨.
		m_LabJisuSign_horizontal = (SUILabel) findViewById(R.id.LabJisuSign_horizontal);
		m_LabJisuPercent_horizontal = (SUILabel) findViewById(R.id.LabJisuPercent_horizontal);
		m_LabJisuValue_horizontal = (SUILabel) findViewById(R.id.LabJisuValue_horizontal);

		// 라벨 폰트 설정
		m_LabJisuSign_vertical.setFont(FontFactory.fontOfSize(11.0f));
		m_LabJisuPercent_vertical.setFont(FontFactory.fontOfSize(11.0f));
		m_LabJisuValue_vertical.setFont(FontFactory.fontOfSize(14.0f));
		m_LabJisuValue_vertical.setBold();

		m_LabJisuSign_horizontal.setFont(FontFactory.fontOfSize(11.0f));
		m_LabJisuPercent_horizontal.setFont(FontFactory.fontOfSize(11.0f));
		m_LabJisuValue_horizontal.setFont(FontFactory.fontOfSize(14.0f));
		m_LabJisuValue_horizontal.setBold();

		// 세로 지표 버튼 설정
		m_BtnChart_jipyo_vertical = (SUIButton) findViewById(R.id.BtnJisujipyo_vertical);
		m_BtnChart_jipyo_vertical.setTextColor(Color.WHITE);
		m_BtnChart_jipyo_vertical.setOnClickListener(this);

		// 가로 지표 버튼 설정
		m_BtnJisujipyo_horizontal = (SUIButton) findViewById(R.id.BtnJisujipyo_horizontal);
		m_BtnJisujipyo_horizontal.setTextColor(Color.WHITE);
		m_BtnJisujipyo_horizontal.setOnClickListener(this);

		// 세로 환경 설정 버튼
		m_BtnJisuChartSetting_vertical = (SUIButton) findViewById(R.id.BtnJisuChartSetting_vertical);
		m_BtnJisuChartSetting_vertical.setOnClickListener(this);

		// 현재 세로, 가로 지수의 부호가 +인지 -인지 판단하기 위해서 사용하는 이미지
		m_LabJisuSignImage_vertical = findViewById(R.id.LabJisuSignImage_vertical);
		m_LabJisuSignImage_horizontal = findViewById(R.id.LabJisuSignImage_horizontal);

		m_LayoutJisuSignImage_vertical = (LinearLayout) findViewById(R.id.LayoutJisuSignImage_vertical);
		m_LayoutJisuSignImage_horizontal = (LinearLayout) findViewById(R.id.LayoutJisuSignImage_horizontal);

		// 지수차트 지표설정 클래스 객체 생성
		m_IndexSettingPopup = new JisuChart_IndexSettingPopup(this);
		// Each listener applies the index to the chart, stores it, and then saves the overlay and
		// sub-indicator pair, so the other field must already hold its current value.
		m_IndexSettingPopup
				.setOnSubIndicatorListener(new JisuChart_IndexSettingPopup.OnSubIndicatorListener(){
					@Override
					public void OnSubIndicator(int iIndex)
					{
						m_ChartView.SetIndicator(iIndex);
						mIndicator = iIndex;

						mChartConfig.writeChartIndicatorToFile(mOverlayIndicator,mIndicator);
					}
				});
		m_IndexSettingPopup.setOnOverLayListener(new JisuChart_IndexSettingPopup.OnOverLayListener()
		{
			@Override
			public void OnOverLay(int iIndex)
			{
				m_ChartView.SetOverlayIndicator(iIndex);
				mOverlayIndicator = iIndex;
				mChartConfig.writeChartIndicatorToFile(mOverlayIndicator,mIndicator);
			}
		});

		// 차트 영역
		m_LayJisuChart_vertical_area = (LinearLayout) findViewById(R.id.LayJisuChart_vertical_area);

		// 세로 우측 메뉴 영역
		m_LayJisuChart_setting_area_vertical_right = (LinearLayout) findViewById(R.id.LayJisuChart_setting_area_vertical_right);

		// 가로 상단 메뉴 영역
		m_LayChart_Horizontal_area = (LinearLayout) findViewById(R.id.LayChart_Horizontal_area);

		// 세로, 가로 업종 콤보 레이아웃
		m_LayoutComJisuType_vertical = (LinearLayout) findViewById(R.id.LayoutComJisuType_vertical);
		m_LayoutComJisuType_horizontal = (LinearLayout) findViewById(R.id.LayoutComJisuType_horizontal);

		// changeControls runs last because it selects in the combos, closes the popup and pads
		// layouts, all of which are looked up above.
		setChartConfig(); //차트 정보 설정
		startOrientationListener();
		changeControls(); // 화면 가로/세로 변경에 따른 조정사항
	}

	/**
	 * Rebuilds a date combo: it clears old children, applies the shared style, lists day, week,
	 * month, minute and tick in that order, and preselects m_icurJisuDate. That order defines the
	 * indexes onSelected checks, where 3 is minute and 4 is tick.
	 */
	private void initComboValueDate(SUIComboButton combo)
	{
		if (combo.getChildCount() > 0)
		{
			combo.removeAllViews();
		}

		HLUIComboParam param = new HLUIComboParam();

		param.m_iImageComboTitle = R.drawable.c_combo_arrow_down_chart_bg_enable;
		param.m_iComboTitleAlign = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		param.m_iListWidth = 0; // 콤보 목록 전체 너비 (너비 % 사용시 콤보타이틀 너비 기준(0:적용안함))
		param.m_iListHeight = 600; // 콤보 목록 전체 높이 (%표시 안됨)
		param.m_iCellHeight = 55; // 콤보 항목들의 높이 (%표시 안됨)
		param.m_iMaxList = 0; // 한꺼번에 펼쳐질 수 있는 콤보 리스트 개수 최대값(0:적용안함 - 무제한)
		param.m_uifFntTitle = FontFactory.fontOfSize(13.2f); // TitleText의 Font 정보
		param.m_uifFntList = FontFactory.fontOfType(2);
		param.m_iBottomBlankHeight = 0;
		param.m_luibBlankButton = null;
		param.m_coverView = null;

		combo.setInitValue(param);

		ObjectList<String> alDate = new ObjectList<String>();
		alDate.addItems(new String[] { "일", "주", "월", "분", "틱" });

		combo.setArrList(alDate);
		combo.setListener(this);
		combo.setComboSelectIndex(m_icurJisuDate);
	}

	/**
	 * Builds the market combo the same way, with a shorter list height and a title font chosen by
	 * type. Its four entries follow TYPE_ID_KOSPI through TYPE_ID_FUTURE, and m_icurJisuType is
	 * preselected.
	 */
	private void initComboValueJonmok(SUIComboButton combo)
	{
		if (combo.getChildCount() > 0)
		{
			combo.removeAllViews();
		}

		HLUIComboParam param = new HLUIComboParam();

		param.m_iImageComboTitle = R.drawable.c_combo_arrow_down_chart_bg_enable;
		param.m_iComboTitleAlign = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		param.m_iListWidth = 0; // 콤보 목록 전체 너비 (너비 % 사용시 콤보타이틀 너비 기준(0:적용안함))
		param.m_iListHeight = 320; // 콤보 목록 전체 높이 (%표시 안됨)
		param.m_iCellHeight = 55; // 콤보 항목들의 높이 (%표시 안됨)
		param.m_iMaxList = 0; // 한꺼번에 펼쳐질 수 있는 콤보 리스트 개수 최대값(0:적용안함 - 무제한)
		param.m_uifFntTitle = FontFactory.fontOfType(1); // TitleText의 Font 정보
		param.m_uifFntList = FontFactory.fontOfType(2);
		param.m_iBottomBlankHeight = 0;
		param.m_luibBlankButton = null;
		param.m_coverView = null;

		combo.setInitValue(param);

		ObjectList<String> arrJonmok = new ObjectList<String>();
		arrJonmok.addItems(new String[] { "코스피", "코스닥", "코스피200", "선물" });

		combo.setArrList(arrJonmok);
		combo.setListener(this);
		combo.setComboSelectIndex(m_icurJisuType);
	}

	/**
	 * Styles an interval combo with the enabled arrow image but adds no items;
	 * refreshComboValueTick supplies the list afterwards.
	 */
	private void initComboValueTick(SUIComboButton combo)
	{
		if (combo.getChildCount() > 0)
		{
			combo.removeAllViews();
		}

		HLUIComboParam param = new HLUIComboParam();

		param.m_iImageComboTitle = R.drawable.c_combo_arrow_down_chart_bg_enable;
		param.m_iComboTitleAlign = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		param.m_iListWidth = 0; // 콤보 목록 전체 너비 (너비 % 사용시 콤보타이틀 너비 기준(0:적용안함))
		param.m_iListHeight = 600; // 콤보 목록 전체 높이 (%표시 안됨)
		param.m_iCellHeight = 50; // 콤보 항목들의 높이 (%표시 안됨)
		param.m_iMaxList = 0; // 한꺼번에 펼쳐질 수 있는 콤보 리스트 개수 최대값(0:적용안함 - 무제한)
		param.m_uifFntTitle = FontFactory.fontOfSize(13.2f); // TitleText의 Font 정보
		param.m_uifFntList = FontFactory.fontOfType(2);
		param.m_iBottomBlankHeight = 0;
		param.m_luibBlankButton = null;
		param.m_coverView = null;

		combo.setInitValue(param);
		combo.setListener(this);
	}

	/**
	 * Same as initComboValueTick except for the disabled arrow image; used when the chosen date
	 * unit has no interval.
	 */
	private void initComboValueTickDisable(SUIComboButton combo)
	{
		if (combo.getChildCount() > 0)
		{
			combo.removeAllViews();
		}
		HLUIComboParam param = new HLUIComboParam();
		param.m_iImageComboTitle = R.drawable.c_combo_arrow_down_chart_bg_disable;
		param.m_iComboTitleAlign = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		param.m_iListWidth = 0; // 콤보 목록 전체 너비 (너비 % 사용시 콤보타이틀 너비 기준(0:적용안함))
		param.m_iListHeight = 600; // 콤보 목록 전체 높이 (%표시 안됨)
		param.m_iCellHeight = 50; // 콤보 항목들의 높이 (%표시 안됨)
		param.m_iMaxList = 0; // 한꺼번에 펼쳐질 수 있는 콤보 리스트 개수 최대값(0:적용안함 - 무제한)
		param.m_uifFntTitle = FontFactory.fontOfSize(13.2f); // TitleText의 Font 정보
		param.m_uifFntList = FontFactory.fontOfType(2);
		param.m_iBottomBlankHeight = 0;
		param.m_luibBlankButton = null;
		param.m_coverView = null;

		combo.setInitValue(param);
		combo.setListener(this);
	}

	/**
	 * 펑션 24. 기준선 차트 설정을 변경하여 저장시 perform.
	 * 
	 * @throws InvocationTargetException
	 * @throws NoSuchMethodException
	 * @throws IllegalAccessException
	 */
	private void modifyChartLineConfigForCharView()
			throws IllegalAccessException, NoSuchMethodException,
			InvocationTargetException
	{
		// Takes the line configuration from the settings and packs the colors and widths of the
		// checked moving averages into the first slots, zeroing the rest, before handing it to the
		// inner chart. With checks {false,true,false,true,false,false}, slot 0 gets the second
		// average's values, slot 1 the fourth's, and slots 2 to 5 become 0.
		if (m_pLineConfig == null)
		{
			m_pLineConfig = new MTSChartLineConfig();
		}

		m_pLineConfig = mChartConfig.getChartLineConfig();
		mChartLineColorConfig = m_pLineConfig.GetColor();
		mChartLineWidthConfig = m_pLineConfig.GetLineWidth();

		int[] arrColor = { 0, 0, 0, 0, 0, 0 };
		float[] arrLineWidth = { 0, 0, 0, 0, 0, 0 };
		int iCurIndex = 0;

		// 이동평균 설정 반영
		if (mChartConfig.MA_CURRENT_CHECK[0])
		{
			arrColor[iCurIndex] = mChartLineColorConfig.s_crLineMA[0];
			arrLineWidth[iCurIndex++] = mChartLineWidthConfig.s_fLineMA[0];
		}
		if (mChartConfig.MA_CURRENT_CHECK[1])
		{
			arrColor[iCurIndex] = mChartLineColorConfig.s_crLineMA[1];
			arrLineWidth[iCurIndex++] = mChartLineWidthConfig.s_fLineMA[1];
		}
		if (mChartConfig.MA_CURRENT_CHECK[2])
		{
			arrColor[iCurIndex] = mChartLineColorConfig.s_crLineMA[2];
			arrLineWidth[iCurIndex++] = mChartLineWidthConfig.s_fLineMA[2];
		}
		if (mChartConfig.MA_CURRENT_CHECK[3])
		{
			arrColor[iCurIndex] = mChartLineColorConfig.s_crLineMA[3];
			arrLineWidth[iCurIndex++] = mChartLineWidthConfig.s_fLineMA[3];
		}
		if (mChartConfig.MA_CURRENT_CHECK[4])
		{
			arrColor[iCurIndex] = mChartLineColorConfig.s_crLineMA[4];
			arrLineWidth[iCurIndex++] = mChartLineWidthConfig.s_fLineMA[4];
		}
		if (mChartConfig.MA_CURRENT_CHECK[5])
		{
			arrColor[iCurIndex] = mChartLineColorConfig.s_crLineMA[5];
			arrLineWidth[iCurIndex++] = mChartLineWidthConfig.s_fLineMA[5];
		}

		// Writes the packed arrays back, so slot order now follows the checked averages rather
		// than their original positions, matching the periods packed in
		// setMAChartConfigForCharView.
		mChartLineColorConfig.s_crLineMA[0] = arrColor[0];
		mChartLineColorConfig.s_crLineMA[1] = arrColor[1];
		mChartLineColorConfig.s_crLineMA[2] = arrColor[2];
		mChartLineColorConfig.s_crLineMA[3] = arrColor[3];
		mChartLineColorConfig.s_crLineMA[4] = arrColor[4];
		mChartLineColorConfig.s_crLineMA[5] = arrColor[5];

		mChartLineWidthConfig.s_fLineMA[0] = arrLineWidth[0];
		mChartLineWidthConfig.s_fLineMA[1] = arrLineWidth[1];
		mChartLineWidthConfig.s_fLineMA[2] = arrLineWidth[2];
		mChartLineWidthConfig.s_fLineMA[3] = arrLineWidth[3];
		mChartLineWidthConfig.s_fLineMA[4] = arrLineWidth[4];
		mChartLineWidthConfig.s_fLineMA[5] = arrLineWidth[5];

		mChartView.SetLineConfig(m_pLineConfig);
	}

	/**
	 * Closes the popup and all six combo lists; onPause calls it so no list stays open while the
	 * screen is paused.
	 */
	private void pauseProcess()
	{
		m_IndexSettingPopup.closePopup();
		m_ComJisuType_vertical.setComboListClose();
		m_ComJisuType_horizontal.setComboListClose();
		m_ComJisuChart_date_vertical.setComboListClose();
		m_ComJishChart_interval_vertical.setComboListClose();
		m_ComJisuChart_date_horizontal.setComboListClose();
		m_ComJishChart_interval_horizontal.setComboListClose();
	}

	/**
	 * 업종 정보
	 * 
	 * @param pPacket
	 * @param pController
	 */
	private void processNormalDC(Object pPacket, DataController pController)
	{
		FidTable table = null;

		// Only packets from the two header controllers are handled here; the same cells 5, 9 and 8
		// and the sign cell 10 go to both layouts in either orientation, so the hidden layout is
		// already current when the device turns.
		if (pController.m_ioName.equals("M 0194 00100000")
				|| pController.m_ioName.equals("M 0197 00100000"))
		{
			table = pController.getFidTable();

			// An empty table leaves the labels unchanged.
			if (table.rowCount <= 0)
			{
				return;
			}

			// 현재가.
			if (m_bIsPortrait)
			{
				setFormatter(m_LabJisuSign_vertical, table.cells[5]);
				setFormatterPercent(m_LabJisuPercent_vertical, table.cells[9]);
				setFormatter(m_LabJisuValue_vertical, table.cells[8]);

				// 전일대비 부호.
				setFormatterSign(m_LabJisuSignImage_vertical, table.cells[10]);

				setFormatter(m_LabJisuSign_horizontal, table.cells[5]);

				setFormatterPercent(m_LabJisuPercent_horizontal, table.cells[9]);

				setFormatter(m_LabJisuValue_horizontal, table.cells[8]);

				setFormatterSign(m_LabJisuSignImage_horizontal, table.cells[10]);
			}
			else
			{
				// 현재가.
				setFormatter(m_LabJisuSign_vertical, table.cells[5]);
				setFormatterPercent(m_LabJisuPercent_vertical, table.cells[9]);
				setFormatter(m_LabJisuValue_vertical, table.cells[8]);

				// 전일대비 부호.
				setFormatterSign(m_LabJisuSignImage_vertical, table.cells[10]);

				setFormatter(m_LabJisuSign_horizontal, table.cells[5]);

				setFormatterPercent(m_LabJisuPercent_horizontal, table.cells[9]);

				setFormatter(m_LabJisuValue_horizontal, table.cells[8]);

				setFormatterSign(m_LabJisuSignImage_horizontal, table.cells[10]);
			}
		}
	}

	/**
	 * @param pPacket
	 */
	private void processRealTime(MTSRealtimePacket pPacket)
	{
		// Drops packets whose key is none of the four market codes, then those for any market
		// other than the selected one. It then dispatches on GIDC: 'J' goes to the stock handler,
		// 'K' to the futures handler, and any other value is ignored.
		if (!pPacket.DKEY.equals(UPJONGCODE_KOSPI)
				&& !pPacket.DKEY.equals(UPJONGCODE_KOSDAQ)
				&& !pPacket.DKEY.equals(UPJONGCODE_KOSPI200)
				&& !pPacket.DKEY.equals(UPJONGCODE_SUNMOOL))
		{
			return;
		}

		if (!pPacket.DKEY.equals(getCurrentCode(m_icurJisuType)))
		{
			return;
		}

		switch (pPacket.GIDC)
		{
		case 'J':
			processRealTimeStock(pPacket);
			break;

		case 'K':
			processRealTimeFuture(pPacket);
			break;
		}
	}

	/**
	 * 선물
	 * 
	 * @param pPacket
	 */
	private void processRealTimeFuture(MTSRealtimePacket pPacket)
	{
		// Futures packets update the header only while the futures entry is selected. The sign
		// comes from field 19 here, but from field 10 in processRealTimeStock.
		if (m_icurJisuType != TYPE_ID_FUTURE)
		{
			return;
		}

		String[] sReal = pPacket.FIDVal;

		if (m_bIsPortrait)
		{
			// 현재가.
			setFormatter(m_LabJisuSign_vertical, sReal[2]);

			// 전일대비 등락률.
			setFormatterPercent(m_LabJisuPercent_vertical, sReal[3]);

			setFormatter(m_LabJisuValue_vertical, sReal[1]);

			setFormatterSign(m_LabJisuSignImage_vertical, sReal[19]);

			// 현재가.
			setFormatter(m_LabJisuSign_horizontal, sReal[2]);

			// 전일대비 등락률.
			setFormatterPercent(m_LabJisuPercent_horizontal, sReal[3]);

			setFormatter(m_LabJisuValue_horizontal, sReal[1]);

			setFormatterSign(m_LabJisuSignImage_horizontal, sReal[19]);
		}
		else
		{
			// 현재가.
			setFormatter(m_LabJisuSign_vertical, sReal[2]);

			// 전일대비 등락률.
			setFormatterPercent(m_LabJisuPercent_vertical, sReal[3]);

			setFormatter(m_LabJisuValue_vertical, sReal[1]);

			setFormatterSign(m_LabJisuSignImage_vertical, sReal[19]);

			// 현재가.
			setFormatter(m_LabJisuSign_horizontal, sReal[2]);

			// 전일대비 등락률.
			setFormatterPercent(m_LabJisuPercent_horizontal, sReal[3]);

			setFormatter(m_LabJisuValue_horizontal, sReal[1]);

			setFormatterSign(m_LabJisuSignImage_horizontal, sReal[19]);
		}
	}

	/**
	 * 주식
	 * 
	 * @param pPacket
	 */
	private void processRealTimeStock(MTSRealtimePacket pPacket)
	{
		// Stock packets apply only while one of the three index markets is selected.
		if (m_icurJisuType != TYPE_ID_KOSPI
				&& m_icurJisuType != TYPE_ID_KOSDAQ
				&& m_icurJisuType != TYPE_ID_KOSPI200)
		{
			return;
		}

		String[] sReal = pPacket.FIDVal;

		// As for futures, both layouts are written whatever the orientation; the landscape branch
		// only writes the horizontal labels first.
		if (m_bIsPortrait)
		{
			// 현재가.
			setFormatter(m_LabJisuSign_vertical, sReal[2]);

			// 전일대비 등락률.
			setFormatterPercent(m_LabJisuPercent_vertical, sReal[3]);

			setFormatter(m_LabJisuValue_vertical, sReal[1]);

			setFormatterSign(m_LabJisuSignImage_vertical, sReal[10]);

			// 현재가.
			setFormatter(m_LabJisuSign_horizontal, sReal[2]);

			// 전일대비 등락률.
			setFormatterPercent(m_LabJisuPercent_horizontal, sReal[3]);

			setFormatter(m_LabJisuValue_horizontal, sReal[1]);

			setFormatterSign(m_LabJisuSignImage_horizontal, sReal[10]);
		}
		else
		{
			// 현재가.
			setFormatter(m_LabJisuSign_horizontal, sReal[2]);

			// 전일대비 등락률.
			setFormatterPercent(m_LabJisuPercent_horizontal, sReal[3]);

			setFormatter(m_LabJisuValue_horizontal, sReal[1]);

			setFormatterSign(m_LabJisuSignImage_horizontal, sReal[10]);

			// 현재가.
			setFormatter(m_LabJisuSign_vertical, sReal[2]);

			// 전일대비 등락률.
			setFormatterPercent(m_LabJisuPercent_vertical, sReal[3]);

			setFormatter(m_LabJisuValue_vertical, sReal[1]);

			setFormatterSign(m_LabJisuSignImage_vertical, sReal[10]);
		}
	}

	/**
	 * Replaces the interval combo's list, then reloads the saved date unit and interval index from
	 * the settings file. It selects that index when it lies inside the list; a one-entry list
	 * falls back to entry 0, and otherwise nothing is selected. With three entries, a saved index
	 * 2 is selected, while index 5 selects nothing.
	 */
	private void refreshComboValueTick(SUIComboButton combo, String[] arrStr)
	{
		if (m_bChangeConfig || !m_bChangeMode)
		{
			m_icurJisuTick = 0;
		}
		ObjectList<String> alTick = new ObjectList<String>();
		alTick.addItems(arrStr);
		combo.setArrList(alTick);

		mChartConfig.readChartUnitFromFile();
		m_icurJisuDate = mChartConfig.getDateGB();
		m_icurJisuTick = mChartConfig.getIntervalGB(m_icurJisuDate);

		if (alTick.size() > m_icurJisuTick)
		{
			combo.setComboListSelect(m_icurJisuTick);
		}
		else if (alTick.size() == 1)
		{
			combo.setComboListSelect(0);
		}
	}

	/**
	 * Runs in a fixed order: load the indicator settings, take the chart config object, pack the
	 * moving-average periods and line styles for the checked averages, set the indicator pair, and
	 * finally apply the config to the chart. onViewMove runs it again whenever the screen returns.
	 */
	private void setChartConfig() throws IllegalAccessException,
			NoSuchMethodException, InvocationTargetException
	{
		// 1) 차트설정용 세팅 파일 Read
		mChartConfig.readChartIndicatorFromFile(); // 지표
		mChartConfig.getIndicatorConfigValue();
		// 차트 동작에서 사용하고 있는 환경 읽기
		m_mtsChartConfig = mChartConfig.getChartConfig();

		// 펑션24. 이평 환경 설정시.
		setMAChartConfigForCharView(); // 펑션 24 All-C. 가공만 하고 적용은 아래 setConfig()에서 함.

		modifyChartLineConfigForCharView(); // 펑션 24 All-C. 위와 동일한 경우임.
		setIndicator();
		m_ChartView.SetConfig(m_mtsChartConfig);
	}

	/**
	 * Resets the chart connection, then for the given market marks whether the chart is a futures
	 * chart, queries chart data with the code, the getChartDate code and the getChartTick value,
	 * and requests header data from the matching header controller. The stock controller takes the
	 * code as its third argument and the futures controller as its first. An index outside 0 to 3
	 * only reconnects.
	 */
	private void setChartToIndexType(int iType)
	{
		m_ChartView.OnReconnect();

		FidTable table = new FidTable();

		switch (iType)
		{
		case TYPE_ID_KOSPI:
			m_ChartView.setFOChart(false);
			m_ChartView.Query(2, UPJONGCODE_KOSPI,
					getChartDate(m_icurJisuDate), getChartTick());
			m_NDCJisuChart_Jusik.requestData(null, table.formatRow(1),
					UPJONGCODE_KOSPI);
			break;

		case TYPE_ID_KOSDAQ:
			m_ChartView.setFOChart(false);
			m_ChartView.Query(2, UPJONGCODE_KOSDAQ,
					getChartDate(m_icurJisuDate), getChartTick());
			m_NDCJisuChart_Jusik.requestData(null, table.formatRow(1),
					UPJONGCODE_KOSDAQ);
			break;

		case TYPE_ID_KOSPI200:
			m_ChartView.setFOChart(false);
			m_ChartView.Query(2, UPJONGCODE_KOSPI200,
					getChartDate(m_icurJisuDate), getChartTick());
			m_NDCJisuChart_Jusik.requestData(null, table.formatRow(1),
					UPJONGCODE_KOSPI200);
			break;

		case TYPE_ID_FUTURE:
			m_ChartView.setFOChart(true);
			m_ChartView.Query(1, UPJONGCODE_SUNMOOL,
					getChartDate(m_icurJisuDate), getChartTick());
			m_NDCJisuChart_Future.requestData(UPJONGCODE_SUNMOOL,
					table.formatRow(1), null);
			break;
		}
	}

	private void setComboValue()
	{
	}

	/*
	 * setDC This Function Assign All Data Controller IDC objects.
	 */
	private void setDC()
	{
		// Assign Data Controller.
		m_NDCJisuChart_Kospi = createController(4, "C 0209 00100000");
		// The chart controllers' IO names must match the strings in getCurrIOName and
		// updateChartTR, and the two header names must match processNormalDC, or their packets are
		// filtered out.
		m_NDCJisuChart_Seonmool = createController(4, "C 0212 00100000");
		m_NDCJisuChart_Kosdaq = createController(4, "C 0210 00100000");
		m_NDCJisuChart_Kospi200 = createController(4, "C 0211 00100000");
		m_NDCJisuChart_Jusik = (DataController) createController(1, "M 0194 00100000");
		m_NDCJisuChart_Future = (DataController) createController(1, "M 0197 00100000");
	}

	/**
	 * Sets formatter and color type before the text, so the text is shown with them;
	 * setFormatterPercent differs only in using formatter 20.
	 */
	private void setFormatter(SUILabel label, String sValue)
	{
		label.setFormatter(69);
		label.setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC2);
		label.setText(sValue);
	}

	private void setFormatterPercent(SUILabel label, String sValue)
	{
		label.setFormatter(20);
		label.setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC2);
		label.setText(sValue);
	}

	/**
	 * Uses as background the image JongmokUtil picks for the sign value.
	 */
	private void setFormatterSign(View label, String sSign)
	{
		label.setBackgroundResource(JongmokUtil
				.getSignImageResource(sSign));
	}

	/**
	 * 가로/세로 화면에 따른 Controls 숨기기(TR 요청 보내지 않음)
	 */
	final void setHideControls()
	{
		// Shows exactly one of the two chart layouts according to m_bIsPortrait; every orientation
		// change calls it right after changeControls.
		if (m_bIsPortrait)
		{
			m_LayHorizontalChart.setVisibility(View.GONE);
			m_LayVerticalChart.setVisibility(View.VISIBLE);
		}
		else
		{
			m_LayHorizontalChart.setVisibility(View.VISIBLE);
			m_LayVerticalChart.setVisibility(View.GONE);
		}
	}

	/**
	 * Loads the saved overlay and sub-indicator into the fields before applying them, so later
	 * popup saves write back the current pair.
	 */
	private void setIndicator()
	{
		mOverlayIndicator = mChartConfig.getOverlayIndicator();
		mIndicator = mChartConfig.getIndicator();

		m_ChartView.SetOverlayIndicator(mOverlayIndicator);
		m_ChartView.SetIndicator(mIndicator);
	}


	private void setJongmokInfo()
	{
	}

	/**
	 * Packs the periods of the checked averages into MA1 onwards and zeroes the rest, in the same
	 * order modifyChartLineConfigForCharView packs colors and widths, so periods and styles stay
	 * paired. With only the third and sixth checked, MA1 gets MA3's period, MA2 gets MA6's, and
	 * MA3 to MA6 become 0.
	 */
	private void setMAChartConfigForCharView()
	{
		int[] arrTemp =
		{ 0, 0, 0, 0, 0, 0 };
		int index = 0;

		// m_mtsChartConfig & m_MAChartConfig sync
		if (mChartConfig.MA_CURRENT_CHECK[0])
		{
			arrTemp[index++] = m_mtsChartConfig.MA1_Period;
		}
		if (mChartConfig.MA_CURRENT_CHECK[1])
		{
			arrTemp[index++] = m_mtsChartConfig.MA2_Period;
		}
		if (mChartConfig.MA_CURRENT_CHECK[2])
		{
			arrTemp[index++] = m_mtsChartConfig.MA3_Period;
		}
		if (mChartConfig.MA_CURRENT_CHECK[3])
		{
			arrTemp[index++] = m_mtsChartConfig.MA4_Period;
		}
		if (mChartConfig.MA_CURRENT_CHECK[4])
		{
			arrTemp[index++] = m_mtsChartConfig.MA5_Period;
		}
		if (mChartConfig.MA_CURRENT_CHECK[5])
		{
			arrTemp[index++] = m_mtsChartConfig.MA6_Period;
		}

		m_mtsChartConfig.MA1_Period = arrTemp[0];
		m_mtsChartConfig.MA2_Period = arrTemp[1];
		m_mtsChartConfig.MA3_Period = arrTemp[2];
		m_mtsChartConfig.MA4_Period = arrTemp[3];
		m_mtsChartConfig.MA5_Period = arrTemp[4];
		m_mtsChartConfig.MA6_Period = arrTemp[5];
	}
	/**
	 * Pads the type combo of the current layout: a 480 by 800 display uses the raw pixel values,
	 * and any other size scales them through DisplayScale.
	 */
	private void setPaddingJisuType()
	{
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		if (m_bIsPortrait)
		{
			if (width == 480 && height == 800)
			{
				// 업종 콤보
				m_LayoutComJisuType_vertical.setPadding(5, 8, 5, 8);
			}
			else
			{
				m_LayoutComJisuType_vertical.setPadding(
						DisplayScale.scaleYPixel(5),
						DisplayScale.scaleYPixel(8),
						DisplayScale.scaleXPixel(5),
						DisplayScale.scaleXPixel(8));
			}
		}
		else
		{
			if (width == 480 && height == 800)
			{
				// 업종 콤보
				m_LayoutComJisuType_horizontal.setPadding(5, 8, 5, 8);
			}
			else
			{
				m_LayoutComJisuType_horizontal.setPadding(
						DisplayScale.scaleYPixel(5),
						DisplayScale.scaleYPixel(8),
						DisplayScale.scaleXPixel(5),
						DisplayScale.scaleXPixel(8));
			}
		}
	}
	/**
	 * Same rule for the sign image container, with different values for each layout.
	 */
	private void setPaddingSignImage()
	{

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		if (m_bIsPortrait)
		{
			if (width == 480 && height == 800)
			{
				m_LayoutJisuSignImage_vertical.setPadding(3, 8, 3, 2);
			}
			else
			{
				m_LayoutJisuSignImage_vertical.setPadding(
						DisplayScale.scaleYPixel(3),
						DisplayScale.scaleYPixel(8),
						DisplayScale.scaleXPixel(3),
						DisplayScale.scaleXPixel(3));
			}
		}
		else
		{
			if (width == 480 && height == 800)
			{
				m_LayoutJisuSignImage_horizontal.setPadding(6, 8, 6, 0);
			}
			else
			{
				m_LayoutJisuSignImage_horizontal.setPadding(
						DisplayScale.scaleYPixel(6),
						DisplayScale.scaleYPixel(8),
						DisplayScale.scaleXPixel(6),
						DisplayScale.scaleXPixel(2));
			}
		}
	}

	/**
	 * Passes a realtime packet to the chart only when its key is one of the four market codes and
	 * equals the selected market's code.
	 */
	private void updateChartRT(int nKind, MTSRealtimePacket pPacket)
	{
		if (pPacket.DKEY.equals(UPJONGCODE_KOSPI)
				|| pPacket.DKEY.equals(UPJONGCODE_KOSDAQ)
				|| pPacket.DKEY.equals(UPJONGCODE_KOSPI200)
				|| pPacket.DKEY.equals(UPJONGCODE_SUNMOOL))
		{
			if (pPacket.DKEY.equals(getCurrentCode(m_icurJisuType)))
			{
				m_ChartView.OnReceivePacket(nKind, pPacket);
			}
		}
	}

	/**
	 * Applies the same filter to chart data by controller IO name: only the controller whose name
	 * matches getCurrIOName for the selected market reaches the chart.
	 */
	private void updateChartTR(int nKind, Object pPacket,
							   TTSNetDataController pController)
	{
		if (pController.m_ioName.equals("C 0209 00100000")
				|| pController.m_ioName.equals("C 0212 00100000")
				|| pController.m_ioName.equals("C 0210 00100000")
				|| pController.m_ioName.equals("C 0211 00100000"))
		{

			String sCurIOName = getCurrIOName(m_icurJisuType);

			if (pController.m_ioName.equals(sCurIOName))
			{
				m_ChartView.OnReceivePacket(nKind, pPacket);
			}
		}
	}

	/**
	 * Receive Message.
	 */
	@Override
	public int OnReceivePacket(int nKind, Object pPacket, Object pDataController)
	{
		// While paused, packets skip all handling here but still reach the base class.
		if(lifecycleState == statePaused) return super.OnReceivePacket(nKind, pPacket, pDataController);

		// 받은 패킷의 업무구분값으로 해당 처리 실행
		switch (nKind)
		{
			// Kind 84 carries header data, 67 chart data passed straight to the chart, and 82
			// realtime data that updates the chart first and then the labels. Any other kind goes
			// only to the base class.
			case 84:
				processNormalDC(pPacket, (DataController) pDataController);
				break;

			case 67:
				m_ChartView.OnReceivePacket(nKind, pPacket);
				break;

			case 82:

				MTSRealtimePacket packet = (MTSRealtimePacket) pPacket;

				updateChartRT(nKind, packet);

				processRealTime(packet);
				break;
		}

		return super.OnReceivePacket(nKind, pPacket, pDataController);
	}

	@Override
	public void onViewMove(int nNextRc)
		throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		// Called when this screen becomes current: it syncs the listener with the auto-turn
		// setting, settles the orientation, reloads the popup and the saved selections, then
		// reapplies chart settings and layout.
		if(App.getInstance().getGlobalData().getAutoTurnChart())
		{
			orientationListener.enable();
		}
		else
		{
			orientationListener.disable();
		}

		// Read here and compared with "00025" below, the view that the settings button opens in
		// onClick.
		String oldviewid = App.getInstance().getMainActivity().getSendInfo().getOldViewId();
		if(!App.getInstance().getGlobalData().getAutoTurnChart())
		{ //자동전환 해제 상태 > 차트는 항상 세로로 고정
			// With auto-turn off, both orientation flags are forced to portrait, as the listener
			// also does on every event.
			portrait = true;
			m_bIsPortrait = true;
		}
		else
		{ //자동 전환을 사용하는 상태
			if(portrait == false)
				m_bIsPortrait = false; //가로였다면 가로 유지
			else
				m_bIsPortrait = true; //세로였다면 세로 유지
		}
		m_IndexSettingPopup.applyGlobalData(); // Index 셋팅값 refresh.

		mChartConfig.readChartUnitFromFile();
		m_icurJisuType = mChartConfig.getMarketTypeGB();
		m_icurJisuDate = mChartConfig.getDateGB();
		m_icurJisuTick = mChartConfig.getIntervalGB(m_icurJisuDate);

		// nNextRc values 1 and 0 go on to reapply settings; any other value returns with the
		// selections reloaded but nothing reapplied.
		switch(nNextRc)
		{
			case 1:
				break;
			case 0:
				if(oldviewid.compareTo("00025") == 0)
				{
					m_bChangeConfig = true;
				}
				break;
			default:
				return;
		}

		// 차트에 설정 적용 + 화면상태
		setChartConfig();
		changeControls();
		setHideControls();
	}

	@Override
	public void onHandleMessage(Message Msg)
{
	if(lifecycleState == statePaused) return;

	// Message 1022 reconnects the chart and re-queries the selected market; other messages are
	// ignored.
	if (Msg.what == 1022)
	{
		m_ChartView.OnReconnect();
		setChartToIndexType(m_icurJisuType);
	}
}

	/**
	 * 초기화
	 */
	@Override
	public void setupView() throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException,
			InvocationTargetException
	{
		setContentView(R.layout.v_chart_jisu_main);

		// The config must exist and its saved selections be loaded before setDC and initChart,
		// because initChart preselects combos from these fields and setChartConfig reads the
		// config.
		mChartConfig = new JisuChartConfig(this,2);
		mChartConfig.readChartUnitFromFile();
		m_icurJisuType = mChartConfig.getMarketTypeGB();
		m_icurJisuDate = mChartConfig.getDateGB();
		m_icurJisuTick = mChartConfig.getIntervalGB(m_icurJisuDate);

		// Set RealData.
		setDC();

		// Set Chart Area
		initChart();

		super.setupView();
	}

	/**
	 * Drops references to controllers, combos, labels and layouts, and removes the child views of
	 * each layout that is still set, before the base release.
	 */
	@Override
	public void releaseView() throws IllegalAccessException,
			NoSuchMethodException, InvocationTargetException
	{
		// Data Controller 해제
		m_NDCJisuChart_Kospi = null;
		m_NDCJisuChart_Seonmool = null;
		m_NDCJisuChart_Kosdaq = null;
		m_NDCJisuChart_Kospi200 = null;
		m_NDCJisuChart_Jusik = null;
		m_NDCJisuChart_Future = null;

		// SUIComboButton 해제
		m_ComJisuType_vertical = null;
		m_ComJisuType_horizontal = null;
		m_ComJisuChart_date_vertical = null;
		m_ComJishChart_interval_vertical = null;
		m_ComJisuChart_date_horizontal = null;
		m_ComJishChart_interval_horizontal = null;

		// 화면전환 리스너 해제
		deleteObj(orientationListener);

		// LinearLayout 해제
		if (m_LayHorizontalChart != null)
		{
			m_LayHorizontalChart.removeAllViews();
		}
		m_LayHorizontalChart = null;

		if (m_LayVerticalChart != null)
		{
			m_LayVerticalChart.removeAllViews();
		}
		m_LayVerticalChart = null;

		// 지수정보 SUILabel 해제
		m_LabJisuSign_vertical = null;
		m_LabJisuPercent_vertical = null;
		m_LabJisuValue_vertical = null;
		m_LabJisuSignImage_vertical = null;
		m_LabJisuSign_horizontal = null;
		m_LabJisuPercent_horizontal = null;
		m_LabJisuValue_horizontal = null;
		m_LabJisuSignImage_horizontal = null;

		// 지표설정 팝업
		deleteObj(m_IndexSettingPopup);

		// 지표설정 버튼
		deleteObj(m_BtnChart_jipyo_vertical);

		// 지표설정 버튼
		deleteObj(m_BtnJisujipyo_horizontal);

		m_BtnJisuChartSetting_vertical = null;

		deleteObj(mChartConfig);
		deleteObj(m_mtsChartConfig);

		// 차트 영역
		if (m_LayJisuChart_vertical_area != null)
		{
			m_LayJisuChart_vertical_area.removeAllViews();
		}
		m_LayJisuChart_vertical_area = null;

		// 세로 우측 메뉴 영역
		if (m_LayJisuChart_setting_area_vertical_right != null)
		{
			m_LayJisuChart_setting_area_vertical_right.removeAllViews();
		}
		m_LayJisuChart_setting_area_vertical_right = null;

		// 가로 상단 메뉴 영역
		if (m_LayChart_Horizontal_area != null)
		{
			m_LayChart_Horizontal_area.removeAllViews();
		}
		m_LayChart_Horizontal_area = null;

		if (m_LayoutJisuSignImage_vertical != null)
		{
			m_LayoutJisuSignImage_vertical.removeAllViews();
		}
		m_LayoutJisuSignImage_vertical = null;

		if (m_LayoutJisuSignImage_horizontal != null)
		{
			m_LayoutJisuSignImage_horizontal.removeAllViews();
		}
		m_LayoutJisuSignImage_horizontal = null;

		// 세로, 가로 업종 콤보 레이아웃
		if (m_LayoutComJisuType_vertical != null)
		{
			m_LayoutComJisuType_vertical.removeAllViews();
		}
		m_LayoutComJisuType_vertical = null;

		// 세로, 가로 업종 콤보 레이아웃
		if (m_LayoutComJisuType_horizontal != null)
		{
			m_LayoutComJisuType_horizontal.removeAllViews();
		}
		m_LayoutComJisuType_horizontal = null;

		super.releaseView();
	}

	/**
	 * 클릭 이벤트
	 */
	@Override
	public void onClick(View button)
	{
		switch (button.getId())
		{
		// getLocationOnScreen overwrites the values from getLocationInWindow, so the popup is
		// placed by screen coordinates under the vertical indicator button.
		case R.id.BtnJisujipyo_vertical:
			// 좌표구하기(버튼 왼쪽 아래 좌표)
			int ver_position[] = new int[2];

			// 해당 버튼의 윈도위 좌표값을 리턴
			m_BtnChart_jipyo_vertical.getLocationInWindow(ver_position);

			// 윈도우 전체 화면 좌표상의 위치값을 얻어냄
			m_BtnChart_jipyo_vertical.getLocationOnScreen(ver_position);

			m_IndexSettingPopup.showPopup(ver_position[0],
					ver_position[1], m_BtnChart_jipyo_vertical.getWidth(),
					m_BtnChart_jipyo_vertical.getHeight(), true);
			break;

		// The popup opens at x 0 at the type combo's screen height and takes its size from the
		// vertical indicator button; the last argument is false here and true for the vertical
		// button.
		case R.id.BtnJisujipyo_horizontal:
			// 좌표구하기(버튼 왼쪽 아래 좌표)
			int hor_position[] = new int[2];

			// 해당 버튼의 윈도위 좌표값을 리턴
			m_ComJisuType_horizontal.getLocationInWindow(hor_position);

			// 윈도우 전체 화면 좌표상의 위치값을 얻어냄
			m_ComJisuType_horizontal.getLocationOnScreen(hor_position);

			m_IndexSettingPopup.showPopup(0,
					hor_position[1], m_BtnChart_jipyo_vertical.getWidth(),
					m_BtnChart_jipyo_vertical.getHeight(), false);
			break;

		// The listener is disabled before moving to view "00025"; onViewMove turns it back on when
		// auto-turn is set.
		case R.id.BtnJisuChartSetting_vertical:
			orientationListener.disable();
			App.getInstance().getMainActivity().gotoView("00025", true, null, true);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onPause()
	{
		// Stops orientation events, resets the chart connection and closes every open list before
		// the base pause.
		orientationListener.disable();
		m_ChartView.OnReconnect();
		pauseProcess();
		super.onPause();
	}

	/**
	 * 리스트 분류 콜백 이벤트
	 */
	@Override
	public void onSelected(HLUIComboButton combo,
			LLUIButton selectedButton, int nIndex)
	{
		switch (combo.getId())
		{
		case R.id.ComJisuType_vertical:
		case R.id.ComJisuType_horizontal:
			// The type index is stored even when mChartConfig is null; that early return also
			// skips clearing m_bChangeMode and m_bChangeConfig at the end.
			m_icurJisuType = nIndex;
			if (m_bIsPortrait)
			{
				if (mChartConfig == null)
				{
					return;
				}
				mChartConfig.setMarketTypeGB(nIndex);

				// A re-selection caused by an orientation change, with both flags set, leaves the
				// switch without a query; m_bIsFromOrientationChange stays set while m_bChangeMode
				// is cleared below.
				if (m_bChangeMode)
				{
					if (m_bIsFromOrientationChange)
					{
						break;
					}
				}
				if (!m_bIsFromOrientationChange)
				{
					// Set Quotation.
					setChartToIndexType(nIndex);
				}
				else
				{
					m_bIsFromOrientationChange = false;
				}
				break;
			}
			else
			{
				if (mChartConfig == null)
				{
					return;
				}
				mChartConfig.setMarketTypeGB(nIndex);

				if (m_bChangeMode)
				{
					if (m_bIsFromOrientationChange)
					{
						break;
					}
				}
				if (!m_bIsFromOrientationChange)
				{
					// Set Quotation.
					setChartToIndexType(nIndex);
				}
				else
				{
					m_bIsFromOrientationChange = false;
				}
				break;
			}
		case R.id.ComJisuChart_date_vertical:
		case R.id.ComJisuChart_date_horizontal:
			// Index 3 (minute) and 4 (tick) reload the saved interval for that unit, save both
			// values back, and enable and refill the interval combo from the checked minute or
			// tick values; this branch itself issues no query.
			if (nIndex == 3)
			{ // 분
				if (m_bIsPortrait)
				{
					m_icurJisuDate = nIndex;
					m_icurJisuTick = mChartConfig.readChartIntervalGBToFile(m_icurJisuDate);
					mChartConfig.writeChartIntervalGBToFile(m_icurJisuDate, m_icurJisuTick);
					initComboValueTick(m_ComJishChart_interval_vertical);
					m_ComJishChart_interval_vertical.setEnable(true);
					refreshComboValueTick(m_ComJishChart_interval_vertical, getTickComboChartConfig(0));
				}
				else
				{
					m_icurJisuDate = nIndex;
					m_icurJisuTick = mChartConfig.readChartIntervalGBToFile(m_icurJisuDate);
					mChartConfig.writeChartIntervalGBToFile(m_icurJisuDate, m_icurJisuTick);
					initComboValueTick(m_ComJishChart_interval_horizontal);
					m_ComJishChart_interval_horizontal.setEnable(true);
					refreshComboValueTick(m_ComJishChart_interval_horizontal, getTickComboChartConfig(0));
				}
			}
			else if (nIndex == 4)
			{ // 틱
				if (m_bIsPortrait)
				{
					m_icurJisuDate = nIndex;
					m_icurJisuTick = mChartConfig.readChartIntervalGBToFile(m_icurJisuDate);
					mChartConfig.writeChartIntervalGBToFile(m_icurJisuDate, m_icurJisuTick);
					initComboValueTick(m_ComJishChart_interval_vertical);
					m_ComJishChart_interval_vertical.setEnable(true);
					refreshComboValueTick(m_ComJishChart_interval_vertical, getTickComboChartConfig(1));
				}
				else
				{
					m_icurJisuDate = nIndex;
					m_icurJisuTick = mChartConfig.readChartIntervalGBToFile(m_icurJisuDate);
					mChartConfig.writeChartIntervalGBToFile(m_icurJisuDate, m_icurJisuTick);
					initComboValueTick(m_ComJishChart_interval_horizontal);
					m_ComJishChart_interval_horizontal.setEnable(true);
					refreshComboValueTick(m_ComJishChart_interval_horizontal, getTickComboChartConfig(1));
				}
			}
			else
			{
				// Day, week and month save the unit, disable the interval combo, and query the
				// chart unless a layout change is in progress.
				if (m_bIsPortrait)
				{
					m_icurJisuDate = nIndex;
					mChartConfig.writeChartDateGBToFile(nIndex);
					initComboValueTickDisable(m_ComJishChart_interval_vertical);
					m_ComJishChart_interval_vertical.setEnable(false);
				}
				else
				{
					m_icurJisuDate = nIndex;

					mChartConfig.writeChartDateGBToFile(nIndex);
					initComboValueTickDisable(m_ComJishChart_interval_horizontal);
					m_ComJishChart_interval_horizontal.setEnable(false);
				}
				if (!m_bChangeMode)
				{
					setChartToIndexType(m_icurJisuType);
				}
			}
			break;
		case R.id.ComJishChart_interval_vertical:
		case R.id.ComJisuChart_interval_horizontal:
			// Outside a layout change, this saves the date unit and interval and re-queries the
			// chart, which reads the new interval text through getChartTick.
			m_icurJisuTick = nIndex;
			if (!m_bChangeMode)
			{
				mChartConfig.writeChartDateGBToFile(m_icurJisuDate);
				mChartConfig.writeChartIntervalGBToFile(m_icurJisuDate, m_icurJisuTick);
				setChartToIndexType(m_icurJisuType);
			}
			break;
		}
		// Every branch except the null-config return reaches this point, so each selection ends
		// any pending layout-change or config-change state.
		m_bChangeMode = false;
		m_bChangeConfig = false;
	}

	@Override
	public void onStop()
	{
		// Resets the chart connection again when the screen stops.
		m_ChartView.OnReconnect();
		super.onStop();
    }
}
