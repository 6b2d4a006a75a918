/*
 * An activity that shows one price chart for the selected item in two layouts, portrait and
 * landscape, and can switch between them from the orientation sensor when the auto-turn chart
 * setting is on. setupView builds the data controller, views, combos and stored chart settings,
 * and onViewMove then picks the layout and decides whether to re-query, based on the view shown
 * before this one. Date and interval combo choices are saved through JonghapChartConfig and lead
 * to setRefresh, which queries data through m_ChartView. OnReceivePacket passes matching TR and RT
 * packets back to the chart. m_bIsPortrait is the shared state that nearly every method reads to
 * pick the vertical or horizontal widgets.
 */
package kr.co.prilevio.kiwoomherosd.view.sise.chart;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.lang.reflect.InvocationTargetException;
import java.util.Calendar;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.privovik.lui.HLUIJongmokInfo;
import kr.co.prilevio.kiwoomherosd.privovik.sui.SUIJongmokInfo;
import kr.co.prilevio.kiwoomherosd.rentebex.manager.SelectedjongmokManager;

import privovik.chart.MTSChartConfig;
import privovik.chart.MTSChartLineConfig;
import privovik.chart.MTSChartView;
import privovik.lui.HLUIComboButton;
import privovik.lui.HLUIComboParam;
import privovik.lui.LLUIButton;
import privovik.sui.SUIButton;
import privovik.sui.SUIComboButton;
import privovik.sui.SUICustomChartView;

import rentebex.base.BaseActivity;

import raltavio.datamanager.MTSRealtimePacket;
import raltavio.ttsnet.TTSNetDataController;

import unnamed.ObjectList;
import unnamed.JongmokUtil;
import unnamed.FontFactory;
import unnamed.DisplayScale;

public class JonghapChart extends BaseActivity implements View.OnClickListener,
		HLUIComboButton.OnComboListener {

	final public static int TYPE_ID_JUSIK = 0;

	final public static int TYPE_ID_SEONMUL = 1;

	final public static int TYPE_ID_UPJONG = 2;

	final public static int TYPE_ID_FOREIGN = 3;

	/**
	 * Two info headers for the same selected item; only the one matching m_bIsPortrait is
	 * registered with the manager and used for queries and realtime filtering.
	 */
	public SUIJongmokInfo m_JmInfoChartVertical;
	public SUIJongmokInfo m_JmInfoChartHorizontal;
	public SUICustomChartView m_ChartView;
	/**
	 * Created in setDC with the chart io code, and handed to m_ChartView in initChart, so setDC
	 * has to run first.
	 */
	public TTSNetDataController m_NDCChart;
	public LinearLayout m_LayHorizontalChart;
	public LinearLayout m_LayVerticalChart;
	public SUIButton m_BtnJonghapChart_jipyo_vertical;
	public SUIButton m_BtnJonghapChart_jipyo_horizontal;
	public SUIComboButton m_ComJonghapChart_date_vertical;
	public SUIComboButton m_ComJonghapChart_interval_vertical;
	public SUIComboButton m_ComJonghapChart_date_horizontal;
	public SUIComboButton m_ComJonghapChart_interval_horizontal;

	/**
	 * Shown in place of the horizontal interval combo while day, week or month is selected;
	 * onSelected swaps the visibility of the two.
	 */
	public SUIComboButton m_ComJonghapChart_interval_horizontal_diable;
	public JonghapChart_IndexSettingPopup m_IndexSettingPopup;

	public LinearLayout m_LayChart_vertical_area;
	public LinearLayout m_LayChart_horizontal_area;

	public LinearLayout m_chart_setting_area_vertical;
	public LinearLayout m_LayChart_Jipyo_horizontal;
	public LinearLayout m_LayChartView_vertical_area;
	public LinearLayout m_Layout_JongMokInfo_vertical;

	public SelectedjongmokManager m_JongmokManager;
	/**
	 * Set by changeScreenPortrait, changeScreenLandscape and onViewMove; the orientation listener
	 * compares against it to skip readings that need no switch.
	 */
	public boolean m_bIsPortrait = true;

	/**
	 * Inner chart taken from m_ChartView; it receives the packed moving-average line colors and
	 * widths.
	 */
	public MTSChartView mChartView; // Chart.
	/**
	 * Loaded in setIndicator, saved by the popup listeners together with mOverlayIndicator, and
	 * re-applied before every query in setRefresh.
	 */
	public int mIndicator = 1; // Main Indicator.
	public int mOverlayIndicator = 0; // Sub Indicator.

	public MTSChartConfig m_mtsChartConfig;
	public JonghapChartConfig mChartConfig;

	public MTSChartLineConfig m_pLineConfig;
	public MTSChartLineConfig.MTSChartIndicatorColor mChartLineColorConfig;
	public MTSChartLineConfig.MTSChartIndicatorLineWidth mChartLineWidthConfig;

	/**
	 * Index into the date combo list from initComboValueDate (0 day, 1 week, 2 month, 3 minute, 4
	 * tick); onSelected stores the chosen index here unchanged, and getChartDate and getChartTick
	 * switch on it.
	 */
	public int m_icurJonghapDate = 0;
	/**
	 * Index of the selected entry in the interval combo, which only matters for minute and tick
	 * units.
	 */
	public int m_icurJonghapTick = 0;

	public View m_viewHorizontalButtonArea;

	static public String[] m_sComboTick1 = { "1", "3", "5", "10", "15", "30",
			"45", "60" };

	static public String[] m_sComboTick2 = { "1", "3", "5", "10", "15", "30",
			"45", "80" };
	static public String[] m_sComboEmpty = { "" };

	/**
	 * Set by changeControls; while true, one date or interval selection updates state but skips
	 * saving and querying, and onSelected clears it at its end.
	 */
	public Boolean m_bChangeMode = false;
	/**
	 * Set when coming back from the settings view; cleared at the end of onSelected.
	 */
	public Boolean m_bChangeConfig = false;

	/**
	 * False from setRefresh until the TR answer arrives in OnReceivePacket.
	 */
	public boolean m_bReceiveFinish = true;

	/**
	 * Built and enabled in startOrientationListener; onViewMove enables it only when auto-turn is
	 * on, and onPause disables it.
	 */
	public OrientationEventListener orientationListener;

	// 매서드 오버라이드 부분
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

	}

	@Override
	public void setupView()
			throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException, InvocationTargetException {

		// The layout must exist before initChart looks views up, and setDC must come before
		// initChart because initChart passes m_NDCChart to setChartControl.
		setContentView(R.layout.v_chart_jonghapchart);

		setDC();

		initChart();

		// 매니저 객체 얻어오기.
		m_JongmokManager = App.getInstance().getSelectedjongmokManager();

		m_bReceiveFinish = true;

		// Restores the stored date unit and its interval index, then shows that date entry in the
		// vertical combo.
		mChartConfig.readChartUnitFromFile();
		m_icurJonghapDate = mChartConfig.getDateGB();
		m_icurJonghapTick = mChartConfig.getIntervalGB(m_icurJonghapDate);

		m_IndexSettingPopup.applyGlobalData();

		m_ComJonghapChart_date_vertical.setComboListSelect(m_icurJonghapDate);

		super.setupView();

	}

	@Override
	public void releaseView() throws IllegalAccessException,
			NoSuchMethodException, InvocationTargetException {
		// deleteObj only empties objects whose runtime class is exactly
		// android.widget.LinearLayout, so the other widgets listed are left as they are; every
		// field here must be non-null because deleteObj calls getClass on it.
		deleteObj(m_JmInfoChartVertical);
		deleteObj(m_JmInfoChartHorizontal);
		deleteObj(m_ChartView);
		deleteObj(m_NDCChart);
		deleteObj(m_LayHorizontalChart);
		deleteObj(m_LayVerticalChart);
		deleteObj(m_IndexSettingPopup);
		deleteObj(m_BtnJonghapChart_jipyo_vertical);
		deleteObj(m_BtnJonghapChart_jipyo_horizontal);
		deleteObj(m_ComJonghapChart_date_vertical);
		deleteObj(m_ComJonghapChart_interval_vertical);
		deleteObj(m_ComJonghapChart_date_horizontal);
		deleteObj(m_ComJonghapChart_interval_horizontal);

		deleteObj(m_ComJonghapChart_interval_horizontal_diable);

		deleteObj(mChartConfig);
		deleteObj(m_mtsChartConfig);

		deleteObj(m_LayChart_vertical_area);
		deleteObj(m_LayChart_horizontal_area);
		deleteObj(m_LayChartView_vertical_area);
		deleteObj(m_Layout_JongMokInfo_vertical);

		deleteObj(m_chart_setting_area_vertical);

		deleteObj(m_LayChart_Jipyo_horizontal);
		super.releaseView();
	}

	@Override
	public void onPause() {

		// Cuts the chart's TR/RT feed and closes any open popup or combo list before pausing;
		// sensor handling is turned off so a rotation while paused does not flip the layout.
		m_ChartView.OnReconnect();
		pauseProcess();

		super.onPause();

		orientationListener.disable();
	}

	@Override
	public void onStop() {

		m_ChartView.OnReconnect();

		super.onStop();
	}

	@Override
	public int OnReceivePacket(int nKind, Object pPacket, Object pDataController) {
		// While paused, packets still reach the base class but are not drawn.
		if (lifecycleState == statePaused)
			return super.OnReceivePacket(nKind, pPacket, pDataController);

		switch (nKind) {
		// Kind 67 is the answer to the query sent by setRefresh, so it also marks the receive as
		// finished.
		case 67: // TR
			updateChartTR(nKind, pPacket, (TTSNetDataController) pDataController);
			m_bReceiveFinish = true;
			break;

		case 82: // RT
			updateChartRT(nKind, (MTSRealtimePacket) pPacket);

			break;
		default:
			break;
		}

		return super.OnReceivePacket(nKind, pPacket, pDataController);
	}

	@Override
	public void onHandleMessage(Message _msg) {
		if (lifecycleState == statePaused)
			return;
		// Every branch except 1018/1028 first cuts the chart feed with OnReconnect; 1001, 1021 and
		// 1022 end with a fresh query for the active layout, while 1016 and 1024 only update the
		// info views.
		if (_msg.what == 1001
				|| _msg.what == 1021) {
			m_ChartView.OnReconnect(); // 강제로 RT/TR을 끊어줘야한다..

			m_JmInfoChartVertical.onChangedCurJongmok();
			m_JmInfoChartHorizontal.onChangedCurJongmok();

			m_JmInfoChartVertical.onChangeJongmokMemo();
			m_JmInfoChartHorizontal.onChangeJongmokMemo();
			changeWeight();
			if (m_bIsPortrait)
				setRefresh(m_JmInfoChartVertical);
			else
				setRefresh(m_JmInfoChartHorizontal);

		} else if (_msg.what == 1016) {
			m_ChartView.OnReconnect();

			if (m_bIsPortrait)
				m_JmInfoChartVertical.onChangeJongmokMemo();
			else
				m_JmInfoChartHorizontal.onChangeJongmokMemo();

		} else if (_msg.what == 1022) {
			m_ChartView.OnReconnect();
			changeWeight();

			if (m_bIsPortrait) {

				m_JmInfoChartVertical.onChangedCurJongmok();
				m_JmInfoChartVertical.onChangeJongmokMemo();
				setRefresh(m_JmInfoChartVertical);

			} else {

				m_JmInfoChartHorizontal.onChangedCurJongmok();
				m_JmInfoChartHorizontal.onChangeJongmokMemo();
				setRefresh(m_JmInfoChartHorizontal);

			}
		} else if (_msg.what == 1024) {
			m_ChartView.OnReconnect();
			m_JmInfoChartVertical.onChangeManagementJongmok();
			m_JmInfoChartHorizontal.onChangeManagementJongmok();
		} else if (_msg.what == 1018
				|| _msg.what == 1028) {
			if (m_bIsPortrait)
				m_JmInfoChartVertical.setJongmokInfoGwansimGroupList();
			else
				m_JmInfoChartHorizontal.setJongmokInfoGwansimGroupList();
		}
	}

	@Override
	public void onViewMove(int state) throws IllegalAccessException,
			NoSuchMethodException, InvocationTargetException {

		// Both headers are updated, whichever layout ends up active.
		m_JmInfoChartVertical.showHideMemo();
		m_JmInfoChartHorizontal.showHideMemo();

		// With auto-turn off the screen is always portrait, whatever portrait holds.
		if (!App.getInstance().getGlobalData().getAutoTurnChart()) {
			portrait = true;
			m_bIsPortrait = true;

		}

		else
		{
			if (portrait == true) {
				m_bIsPortrait = true;

			}

			else if (portrait == false) {

				if (portrait == false) {
					m_bIsPortrait = false;

				}

			}

		}

		// Decides below whether settings are reloaded and whether a query is sent; "00024" is the
		// view the setting button opens and "00037" the one the search button opens in initChart.
		String oldVid = App.getInstance().getMainActivity().getSendInfo().getOldViewId();

		// 현재 종목코드 정보를 등록해준다.
		if (m_bIsPortrait) {

			// Registers the active layout's header with the shared manager so item changes reach
			// that header.
			App.getInstance().getSelectedjongmokManager()
					.setJongmokInfoControl(m_JmInfoChartVertical);
			m_JmInfoChartVertical.onChangedCurJongmok();

		} else {
			App.getInstance().getSelectedjongmokManager()
					.setJongmokInfoControl(m_JmInfoChartHorizontal);
			m_JmInfoChartHorizontal.onChangedCurJongmok();
		}

		if (m_bIsPortrait) {
			m_JmInfoChartVertical.onChangeJongmokMemo();
		} else {
			m_JmInfoChartHorizontal.onChangeJongmokMemo();
		}

		// Sensor handling only runs with auto-turn on; otherwise the layout stays as set above.
		if (App.getInstance().getGlobalData().getAutoTurnChart()) {

			orientationListener.enable();
		}

		else

			orientationListener.disable();

		// States 0 and 1 do their work only when the manager's current code equals its requested
		// code; state 2 only re-registers the active header.
		switch (state) {
		case 0:
			if (App.getInstance().getSelectedjongmokManager().getJongmokCode()
					.equals(App.getInstance().getSelectedjongmokManager()
							.getResqJongmokCode())) {

				// 과거 너 00024 셋팅에 있다 왔니?
				if (oldVid.compareTo("00024") == 0) {
					// Coming back from settings: the moving-average and indicator settings are
					// reloaded into the chart before the layout is rebuilt and a query is sent.
					m_bChangeConfig = true;
					setChartConfig();
					changeControls();
					setHideControls();

					if (!m_bIsPortrait) {
						changeScreenLandscape();
						setRefresh(m_JmInfoChartHorizontal);
					} else {
						changeScreenPortrait();
						setRefresh(m_JmInfoChartVertical);
					}

				} else {
					// 과거 너 00037 종목검색에 있다 왔니?
					int nState = oldVid.compareTo("00037");

					changeControls();
					changeWeight();
					setHideControls();
					if (nState == 0) {
						if (!m_bIsPortrait) {
							changeScreenLandscape();
						} else {
							changeScreenPortrait();
						}

					}

					else // 00037이 아니라면
					{
						// Any other previous view updates both headers and queries through the
						// active one before requesting the screen orientation.
						if (!m_bIsPortrait) {
							m_JmInfoChartVertical.onChangedCurJongmok();
							m_JmInfoChartHorizontal.onChangedCurJongmok();

							setRefresh(m_JmInfoChartHorizontal);

							changeScreenLandscape();
						} 
						else
						{

							m_JmInfoChartVertical.onChangedCurJongmok();
							m_JmInfoChartHorizontal.onChangedCurJongmok();
							
							setRefresh(m_JmInfoChartVertical); 
							
							changeScreenPortrait();
						}

					}

				}

			}

			// NOTE: 변경된 종목이 있을시에 갱신을 하지 않게처리
			break;

		case 1:

			if (App.getInstance().getSelectedjongmokManager().getJongmokCode()
					.equals(App.getInstance().getSelectedjongmokManager()
							.getResqJongmokCode())) {

				if (oldVid.compareTo("00024") == 0) {
					// 이동하기전이 셋팅일 경우
					m_bChangeConfig = true;
					setChartConfig();

					changeControls();

					setHideControls();
					if (!m_bIsPortrait) {
						changeScreenLandscape();
						setRefresh(m_JmInfoChartHorizontal);
					} else {
						changeScreenPortrait();
						setRefresh(m_JmInfoChartVertical);
					}

				} else {

					if (oldVid.compareTo("00037") != 0) {

						// Coming from "0142" only updates the active header and queries; unlike
						// the other branches it does not call changeControls, changeWeight or
						// setHideControls.
						if (oldVid.compareTo("0142") == 0) {

							if (!m_bIsPortrait) {

								m_JmInfoChartHorizontal
										.onChangedCurJongmok();
								
								setRefresh(m_JmInfoChartHorizontal);

								changeScreenLandscape();
							} else {

								m_JmInfoChartVertical.onChangedCurJongmok();
								setRefresh(m_JmInfoChartVertical);
								changeScreenPortrait();

							}

						} else {

							changeControls();
							changeWeight();
							setHideControls();

							if (!m_bIsPortrait) {

								m_JmInfoChartVertical.onChangedCurJongmok();
								m_JmInfoChartHorizontal
										.onChangedCurJongmok();

								setRefresh(m_JmInfoChartHorizontal);
								changeScreenLandscape();
							}

							else {

								m_JmInfoChartVertical.onChangedCurJongmok();
								m_JmInfoChartHorizontal
										.onChangedCurJongmok();
								setRefresh(m_JmInfoChartVertical);
								changeScreenPortrait();

							}

						}

					} else {
						// 00037

						if (!m_bIsPortrait) {

							changeScreenLandscape();
							setRefresh(m_JmInfoChartHorizontal);

						} else {

							changeScreenPortrait();
							setRefresh(m_JmInfoChartVertical);

						}

					}
				}

			}

			// Unlike state 0, state 1 always recomputes the layout weights, even when the two
			// codes differ.
			changeWeight();

			break;

		case 2:
			if (m_bIsPortrait)
				App.getInstance().getSelectedjongmokManager()
						.setJongmokInfoControl(m_JmInfoChartVertical);
			else
				App.getInstance().getSelectedjongmokManager()
						.setJongmokInfoControl(m_JmInfoChartHorizontal);
			break;

		}
	}

	/**
	 * updateChartRT uses this header's current code to filter realtime packets.
	 */
	private SUIJongmokInfo getJongmokInfo() {
		if (m_bIsPortrait)
			return m_JmInfoChartVertical;
		else
			return m_JmInfoChartHorizontal;
	}

	// 전역 차트의 업데이트
	private void updateChartTR(int nKind, Object pPacket,
			TTSNetDataController pController) {
		// Only replies for the io code set up in setDC reach the chart; any other TR reply
		// arriving at this activity is ignored.
		if (pController.m_ioName.equals("C 0083 00100000")) {
			m_ChartView.OnReceivePacket(nKind, pPacket);
		} else
			return;
	}

	private void updateChartRT(int nKind, MTSRealtimePacket pPacket) {
		// Realtime packets for any other item are dropped; after a switch to landscape they are
		// matched against the horizontal header's code.
		if (pPacket.DKEY.equals(getJongmokInfo().getCurrentJongmokCode()
				.toString())) {
			m_ChartView.OnReceivePacket(nKind, pPacket);
		} else
			return;
	}

	/**
	 * Enabled look; it differs from initComboValueTickDisable only in the title background
	 * drawable. Both register this activity so onSelected gets the selection.
	 */
	private void initComboValueTick(SUIComboButton _Combo) {
		HLUIComboParam param1 = new HLUIComboParam();

		param1.m_iImageComboTitle = R.drawable.c_combo_arrow_down_chart_bg_enable;
		param1.m_iComboTitleAlign = Gravity.LEFT | Gravity.CENTER;
		param1.m_iListWidth = 0;
		param1.m_iListHeight = 600;
		param1.m_iCellHeight = 50;
		param1.m_iMaxList = 0;
		param1.m_uifFntTitle = FontFactory.getFont(1);
		param1.m_uifFntList = FontFactory.getFont(2);
		param1.m_iBottomBlankHeight = 0;
		param1.m_luibBlankButton = null;
		param1.m_coverView = null;

		_Combo.setInitValue(param1);
		_Combo.setListener(this);
	}

	private void initComboValueTickDisable(SUIComboButton _Combo) {
		HLUIComboParam param1 = new HLUIComboParam();

		param1.m_iImageComboTitle = R.drawable.c_combo_arrow_down_chart_bg_disable;
		param1.m_iComboTitleAlign = Gravity.LEFT | Gravity.CENTER;
		param1.m_iListWidth = 0;
		param1.m_iListHeight = 600;
		param1.m_iCellHeight = 50;
		param1.m_iMaxList = 0;
		param1.m_uifFntTitle = FontFactory.getFont(1);
		param1.m_uifFntList = FontFactory.getFont(2);
		param1.m_iBottomBlankHeight = 0;
		param1.m_luibBlankButton = null;
		param1.m_coverView = null;

		_Combo.setInitValue(param1);
		_Combo.setListener(this);
	}

	/**
	 * Old children are removed first so a second call does not stack items. The method also
	 * reloads the date and interval indexes from storage, which overwrites any unsaved selection
	 * held in the fields.
	 */
	private void initComboValueDate(SUIComboButton _Combo) {
		if (_Combo.getChildCount() > 0) {
			_Combo.removeAllViews();
		}
		HLUIComboParam param1 = new HLUIComboParam();

		param1.m_iImageComboTitle = R.drawable.c_combo_arrow_down_chart_bg_enable;
		param1.m_iComboTitleAlign = Gravity.LEFT | Gravity.CENTER;
		param1.m_iListWidth = 0;
		param1.m_iListHeight = 600;
		param1.m_iCellHeight = 55;
		param1.m_iMaxList = 0;
		param1.m_uifFntTitle = FontFactory.getFont(1);
		param1.m_uifFntList = FontFactory.getFont(2);
		param1.m_iBottomBlankHeight = 0;
		param1.m_luibBlankButton = null;
		param1.m_coverView = null;

		_Combo.setInitValue(param1);
		// This order fixes what each index means: onSelected treats 3 as minute and 4 as tick.
		final String[] sComboDate = new String[] { "일", "주", "월", "분", "틱" };

		ObjectList<String> arrTemp = new ObjectList<String>();

		mChartConfig.readChartUnitFromFile();
		m_icurJonghapDate = mChartConfig.getDateGB();
		m_icurJonghapTick = mChartConfig.getIntervalGB(m_icurJonghapDate);

		arrTemp.addItems(sComboDate);
		_Combo.setArrList(arrTemp);
		_Combo.setListener(this);
	}

	/**
	 * Takes the line config from JonghapChartConfig and rewrites its six MA colors and widths so
	 * the checked entries come first, in the same order setMAChartConfigForCharView packs the
	 * periods; this keeps period k, color k and width k paired.
	 */
	private void modifyChartLineConfigForCharView()
			throws IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {

		if (m_pLineConfig == null)
			m_pLineConfig = new MTSChartLineConfig();

		m_pLineConfig = mChartConfig.getChartLineConfig();
		mChartLineColorConfig = m_pLineConfig.GetColor();
		mChartLineWidthConfig = m_pLineConfig.GetLineWidth();

		// Checked moving averages are packed to the front.
		int line_color_index = 0;
		// With checks {true,false,true,false,false,true}, slots 0 to 2 get entries 0, 2 and 5, and
		// slots 3 to 5 stay 0.
		int[] tempColorData = new int[6];
		float[] tempLineData = new float[6];
		for (int i = 0; i < 6; i++) {
			tempColorData[i] = 0;
			tempLineData[i] = 0;
		}
		if (mChartConfig.MA_CURRENT_CHECK[0]) {
			tempColorData[line_color_index] = mChartLineColorConfig.s_crLineMA[0];
			tempLineData[line_color_index] = mChartLineWidthConfig.s_fLineMA[0];
			line_color_index++;
		}
		if (mChartConfig.MA_CURRENT_CHECK[1]) {
			tempColorData[line_color_index] = mChartLineColorConfig.s_crLineMA[1];
			tempLineData[line_color_index] = mChartLineWidthConfig.s_fLineMA[1];
			line_color_index++;
		}
		if (mChartConfig.MA_CURRENT_CHECK[2]) {
			tempColorData[line_color_index] = mChartLineColorConfig.s_crLineMA[2];
			tempLineData[line_color_index] = mChartLineWidthConfig.s_fLineMA[2];
			line_color_index++;
		}

		if (mChartConfig.MA_CURRENT_CHECK[3]) {
			tempColorData[line_color_index] = mChartLineColorConfig.s_crLineMA[3];
			tempLineData[line_color_index] = mChartLineWidthConfig.s_fLineMA[3];
			line_color_index++;
		}

		if (mChartConfig.MA_CURRENT_CHECK[4]) {
			tempColorData[line_color_index] = mChartLineColorConfig.s_crLineMA[4];
			tempLineData[line_color_index] = mChartLineWidthConfig.s_fLineMA[4];
			line_color_index++;
		}

		// No increment is needed after the sixth check because no later slot follows.
		if (mChartConfig.MA_CURRENT_CHECK[5]) {
			tempColorData[line_color_index] = mChartLineColorConfig.s_crLineMA[5];
			tempLineData[line_color_index] = mChartLineWidthConfig.s_fLineMA[5];
		}

		mChartLineColorConfig.s_crLineMA[0] = tempColorData[0];
		mChartLineColorConfig.s_crLineMA[1] = tempColorData[1];
		mChartLineColorConfig.s_crLineMA[2] = tempColorData[2];
		mChartLineColorConfig.s_crLineMA[3] = tempColorData[3];
		mChartLineColorConfig.s_crLineMA[4] = tempColorData[4];
		mChartLineColorConfig.s_crLineMA[5] = tempColorData[5];

		mChartLineWidthConfig.s_fLineMA[0] = tempLineData[0];
		mChartLineWidthConfig.s_fLineMA[1] = tempLineData[1];
		mChartLineWidthConfig.s_fLineMA[2] = tempLineData[2];
		mChartLineWidthConfig.s_fLineMA[3] = tempLineData[3];
		mChartLineWidthConfig.s_fLineMA[4] = tempLineData[4];
		mChartLineWidthConfig.s_fLineMA[5] = tempLineData[5];

		// The packed colors and widths only reach the drawing after this call.
		mChartView.SetLineConfig(m_pLineConfig);
	}

	private void setChartConfig() throws IllegalAccessException,
			NoSuchMethodException, InvocationTargetException {
		// Order matters: periods are packed before line colors so both follow the same check
		// flags, and setIndicator runs before SetConfig hands the config to the chart.
		mChartConfig.readChartIndicatorFromFile();
		mChartConfig.getIndicatorConfigValue();

		m_mtsChartConfig = mChartConfig.getChartConfig();
		setMAChartConfigForCharView();
		// 객체로부터 선 가져오기.
		modifyChartLineConfigForCharView();
		setIndicator();
		m_ChartView.SetConfig(m_mtsChartConfig);
	}

	/**
	 * Packs MA1 to MA6 periods the same way the line colors are packed. If only MA2 and MA4 are
	 * checked, MA1_Period and MA2_Period become the old MA2 and MA4 periods, and MA3 to MA6 become
	 * 0. m_mtsChartConfig must already be set from getChartConfig.
	 */
	private void setMAChartConfigForCharView() {

		// Checked moving average periods are packed to the front.
		int ma_check_value = 0;
		int[] tempArray = new int[6];
		for (int i = 0; i < 6; i++) {
			tempArray[i] = 0;
		}

		if (mChartConfig.MA_CURRENT_CHECK[0]) {
			tempArray[ma_check_value] = m_mtsChartConfig.MA1_Period;
			ma_check_value++;
		}

		if (mChartConfig.MA_CURRENT_CHECK[1]) {
			tempArray[ma_check_value] = m_mtsChartConfig.MA2_Period;
			ma_check_value++;

		}
		if (mChartConfig.MA_CURRENT_CHECK[2]) {
			tempArray[ma_check_value] = m_mtsChartConfig.MA3_Period;
			ma_check_value++;
		}

		if (mChartConfig.MA_CURRENT_CHECK[3]) {
			tempArray[ma_check_value] = m_mtsChartConfig.MA4_Period;
			ma_check_value++;
		}

		if (mChartConfig.MA_CURRENT_CHECK[4]) {
			tempArray[ma_check_value] = m_mtsChartConfig.MA5_Period;
			ma_check_value++;
		}

		if (mChartConfig.MA_CURRENT_CHECK[5]) {
			tempArray[ma_check_value] = m_mtsChartConfig.MA6_Period;
		}

		m_mtsChartConfig.MA1_Period = tempArray[0];
		m_mtsChartConfig.MA2_Period = tempArray[1];
		m_mtsChartConfig.MA3_Period = tempArray[2];
		m_mtsChartConfig.MA4_Period = tempArray[3];
		m_mtsChartConfig.MA5_Period = tempArray[4];
		m_mtsChartConfig.MA6_Period = tempArray[5];
	}

	@Override
	public void onClick(View v) {
		// Both buttons open the same indicator popup; only the anchor rectangle and is_vertical
		// differ.
		int _id = v.getId();

		int button_loc_x;
		int button_loc_y;
		int button_loc_width;
		int button_loc_height;
		boolean is_vertical = true;

		switch (_id) {
		// Portrait anchor is the button's own screen position and size.
		case R.id.BtnJonghapChart_jipyo_vertical:
			// 지표설정.
			int[] locations = new int[2];
			m_BtnJonghapChart_jipyo_vertical.getLocationInWindow(locations);
			m_BtnJonghapChart_jipyo_vertical.getLocationOnScreen(locations);
			button_loc_x = locations[0];
			button_loc_y = locations[1];
			button_loc_width = m_BtnJonghapChart_jipyo_vertical.getWidth();
			button_loc_height = m_BtnJonghapChart_jipyo_vertical.getHeight();
			is_vertical = true;
			break;

		// Landscape anchor starts at x 0 and spans the whole horizontal chart area, at the
		// button's screen y.
		case R.id.BtnJonghapChart_jipyo_horizontal:
			// 지표설정.
			int[] locations2 = new int[2];
			m_BtnJonghapChart_jipyo_horizontal.getLocationInWindow(locations2);
			m_BtnJonghapChart_jipyo_horizontal.getLocationOnScreen(locations2);
			button_loc_x = 0;
			button_loc_y = locations2[1];
			button_loc_width = m_LayChart_horizontal_area.getWidth();
			button_loc_height = m_LayChart_horizontal_area.getHeight();
			is_vertical = false;
			break;

		// Clicks from any other view open nothing.
		default:
			return;
		}

		m_IndexSettingPopup.showPopup(button_loc_x, button_loc_y,
				button_loc_width, button_loc_height, is_vertical);
	}

	private void initChart() throws IllegalAccessException,
			NoSuchMethodException, InvocationTargetException {

		m_JongmokManager = App.getInstance().getSelectedjongmokManager();

		mChartConfig = new JonghapChartConfig(this, 2);

		// Init Jongmok Info.
		// Portrait.

		m_JmInfoChartVertical = (SUIJongmokInfo) findViewById(R.id.Jmif_vertical);
		m_JmInfoChartVertical.setStyle(0); // Vertical = 0, Horizontal = 1.
		m_JmInfoChartVertical
				.setOnSettingListener(new HLUIJongmokInfo.OnSettingListener() {

					@Override
					public void onClickSettingButton() {

						// Stops sensor handling before leaving for the settings view.
						orientationListener.disable();
						App.getInstance().getMainActivity()
								.gotoView("00024", true, null, true);

					}
				});
		m_JmInfoChartVertical
				.setOnJongmokSearchListener(new HLUIJongmokInfo.OnJongmokSearchListener() {

					@Override
					public void onJongmokSearchButton() {
						App.getInstance()
								.getMainActivity()
								.gotoView(
										"00037",
										true,
										0,
										true);

					}
				});

		// The landscape controls live in this separately inflated area, attached to the horizontal
		// header by addAccountView, so their views are looked up in m_viewHorizontalButtonArea.
		m_viewHorizontalButtonArea = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.v_chart_landscape_btn_area, null);

		// Horizontal.
		m_JmInfoChartHorizontal = (SUIJongmokInfo) findViewById(R.id.Jmif_horizontal);
		m_JmInfoChartHorizontal.setStyle(1); // Vertical = 0, Horizontal = 1.

		m_JmInfoChartHorizontal
				.setOnJongmokSearchListener(new HLUIJongmokInfo.OnJongmokSearchListener() {

					@Override
					public void onJongmokSearchButton() {

						App.getInstance()
								.getMainActivity()
								.gotoView(
										"00037",
										true,
										0,
										true);

					}
				});

		LinearLayout l = (LinearLayout) m_viewHorizontalButtonArea
				.findViewById(R.id.LayChart_Jipyo_horizontal);
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) l
				.getLayoutParams();
		// Pulls the area up by 4 scaled pixels with a height of 62; changeWeight later sets 3 and
		// 59.
		param.topMargin = -1 * DisplayScale.scaleYPixel(4);
		param.height = DisplayScale.scaleYPixel(62);
		l.setLayoutParams(param);
		m_JmInfoChartHorizontal.addAccountView(m_viewHorizontalButtonArea);

		// Vertical.
		m_ChartView = (SUICustomChartView) findViewById(R.id.chart_view);
		m_ChartView.setEnableChartTextSize(true);
		mChartView = m_ChartView.getChartView();
		m_ChartView.setZoomButton(true);

		String code = "C 0083 00100000";
		// The io code must match the one in setDC and updateChartTR, or replies are not passed to
		// the chart.
		m_ChartView.setChartControl(m_NDCChart, code);

		// Start-up indicators only; setChartConfig at the end of this method replaces them with
		// the stored ones.
		m_ChartView
				.SetOverlayIndicator(1);
		m_ChartView.SetIndicator(0);

		m_LayHorizontalChart = (LinearLayout) findViewById(R.id.LayChart_Horizontal_area);
		m_LayVerticalChart = (LinearLayout) findViewById(R.id.LayChart_vertical_area);

		m_BtnJonghapChart_jipyo_vertical = (SUIButton) findViewById(R.id.BtnJonghapChart_jipyo_vertical);
		m_BtnJonghapChart_jipyo_vertical.setTextColor(Color.WHITE);		
		m_BtnJonghapChart_jipyo_vertical.setOnClickListener(this);
		m_BtnJonghapChart_jipyo_horizontal = (SUIButton) m_viewHorizontalButtonArea
				.findViewById(R.id.BtnJonghapChart_jipyo_horizontal);
		m_BtnJonghapChart_jipyo_horizontal.setTextColor(Color.WHITE);
		m_BtnJonghapChart_jipyo_horizontal.setOnClickListener(this);
		m_LayVerticalChart = (LinearLayout) findViewById(R.id.LayChart_vertical_area);
		m_BtnJonghapChart_jipyo_vertical = (SUIButton) findViewById(R.id.BtnJonghapChart_jipyo_vertical);
		m_BtnJonghapChart_jipyo_vertical.setOnClickListener(this);

		// Init Combo Values.
		m_ComJonghapChart_date_vertical = (SUIComboButton) findViewById(R.id.ComJonghapChart_date_vertical);
		m_ComJonghapChart_interval_vertical = (SUIComboButton) findViewById(R.id.ComJonghapChart_interval_vertical);

		m_ComJonghapChart_date_horizontal = (SUIComboButton) m_viewHorizontalButtonArea
				.findViewById(R.id.ComJonghapChart_date_horizontal);
		m_ComJonghapChart_interval_horizontal = (SUIComboButton) m_viewHorizontalButtonArea
				.findViewById(R.id.ComJonghapChart_interval_horizontal);

		m_ComJonghapChart_interval_horizontal_diable = (SUIComboButton) m_viewHorizontalButtonArea
				.findViewById(R.id.ComJonghapChart_interval_horizontal_disable);

		m_ComJonghapChart_date_horizontal = (SUIComboButton) findViewById(R.id.ComJonghapChart_date_horizontal);
		m_ComJonghapChart_interval_horizontal = (SUIComboButton) findViewById(R.id.ComJonghapChart_interval_horizontal);
		// Interval combos start disabled; onSelected enables them only for minute or tick.
		initComboValueDate(m_ComJonghapChart_date_vertical);
		initComboValueDate(m_ComJonghapChart_date_horizontal);
		initComboValueTickDisable(m_ComJonghapChart_interval_vertical);
		initComboValueTickDisable(m_ComJonghapChart_interval_horizontal);
		m_ComJonghapChart_interval_vertical.setEnable(false);
		m_ComJonghapChart_interval_horizontal.setEnable(false);

		m_IndexSettingPopup = new JonghapChart_IndexSettingPopup(this);

		// Each popup listener applies the new value, records it and saves both indicators
		// together, so the stored pair always holds the latest of each.
		m_IndexSettingPopup
				.setOnSubIndicatorListener(new JonghapChart_IndexSettingPopup.OnSubIndicatorListener() {

					@Override
					public void OnSubIndicator(int Indicator) {
						m_ChartView.SetIndicator(Indicator);
						mIndicator = Indicator;
						mChartConfig.writeChartIndicatorToFile(
								mOverlayIndicator, mIndicator);
					}

				});

		m_IndexSettingPopup
				.setOnOverLayListener(new JonghapChart_IndexSettingPopup.OnOverLayListener() {

					@Override
					public void OnOverLay(int Indicator) {
						m_ChartView.SetOverlayIndicator(Indicator);
						mOverlayIndicator = Indicator;
						mChartConfig.writeChartIndicatorToFile(
								mOverlayIndicator, mIndicator);
					}
				});

		m_LayChart_vertical_area = (LinearLayout) findViewById(R.id.LayChart_vertical_area);
		m_LayChart_horizontal_area = (LinearLayout) findViewById(R.id.LayChart_Horizontal_area);

		m_chart_setting_area_vertical = (LinearLayout) findViewById(R.id.chart_setting_area_vertical);
		m_LayChart_Jipyo_horizontal = (LinearLayout) findViewById(R.id.LayChart_Jipyo_horizontal);
		m_LayChartView_vertical_area = (LinearLayout) findViewById(R.id.chart_view_area);
		m_Layout_JongMokInfo_vertical = (LinearLayout) findViewById(R.id.LayChartJongmokInfo_Vertical);

		// Needs every view found above, because it updates m_ChartView.
		setChartConfig();

		startOrientationListener(); // Portrait 와 Landscape 를 나누는 기준.
	}

	private void startOrientationListener() {
		orientationListener = new OrientationEventListener(this,
				SensorManager.SENSOR_DELAY_UI) {

			@Override
			public void onOrientationChanged(int orientation) {

				// -1 is OrientationEventListener.ORIENTATION_UNKNOWN, reported when the device
				// lies flat; such readings change nothing.
				if (orientation == -1) {
					return;
				}

				// 세팅에서 자동회전이 아닐경우 세로전용으로 돌아가게
				if (!App.getInstance().getGlobalData().getAutoTurnChart()) {
					
					// With auto-turn off, every sensor event re-applies the portrait layout and
					// returns.
					App.getInstance()
							.getSelectedjongmokManager()
							.setJongmokInfoControl(m_JmInfoChartVertical);
					

					changeScreenPortrait();
					changeControls();
					setHideControls();
					changeWeight();
					return;

				}

				// Readings from 181 to 299 degrees count as landscape, e.g. 270; any other
				// reading, such as 0 or 90, counts as portrait. The m_bIsPortrait checks make
				// repeated readings in the same range return without rebuilding.
				if( orientation < 300 && orientation > 180 )
				{
					// 가로 상태 일때
					if(m_bIsPortrait ==false)
						return;
					else // 서있을때
					{
						App.getInstance()
						.getSelectedjongmokManager()
						.setJongmokInfoControl(m_JmInfoChartHorizontal);
						changeScreenLandscape();
					}
				}
				else
				{
					// 세로 모드 일때
					if(m_bIsPortrait ==true)
						return;
					else
					{
						App.getInstance()
						.getSelectedjongmokManager()
						.setJongmokInfoControl(m_JmInfoChartVertical);

						changeScreenPortrait();

					}
				}

				// Reached only after an actual switch, so controls, visibility and weights are
				// rebuilt once per change.
				changeControls();
				setHideControls();
				changeWeight();

			}
		};

		orientationListener.enable();
	}

	// Chart Query.
	private String getChartTick() {
		// Minute and tick queries send the selected interval string, e.g. "5"; day, week and month
		// send today's date from getTodayDate.
		String time = new String();

		if (m_bIsPortrait) {
			if (m_icurJonghapDate == JonghapChartConfig.DATEGB_MINUTE || m_icurJonghapDate == JonghapChartConfig.DATEGB_TICK) {
				time = m_ComJonghapChart_interval_vertical.getSelectString();
			} else {
				time = getTodayDate();
			}
		} else {
			if (m_icurJonghapDate == JonghapChartConfig.DATEGB_MINUTE || m_icurJonghapDate == JonghapChartConfig.DATEGB_TICK) {
				time = m_ComJonghapChart_interval_horizontal.getSelectString();
			} else {
				time = getTodayDate();
			}
		}
		return time;
	}

	/**
	 * Maps the date index to the query's period code: day 3, week 2, month 1, minute 4; tick and
	 * any other index fall through to 0.
	 */
	private int getChartDate(int date) {
		int retValue = 0;
		switch (date) {
		case JonghapChartConfig.DATEGB_DAY:
			retValue = 3;
			break;

		case JonghapChartConfig.DATEGB_WEEK:
			retValue = 2;
			break;

		case JonghapChartConfig.DATEGB_MONTH:
			retValue = 1;
			break;

		case JonghapChartConfig.DATEGB_MINUTE:
			retValue = 4;
			break;

		default:
			break;
		}

		return retValue;
	}

	private void setRefresh(SUIJongmokInfo jmIf) {

		// Stays false until the TR reply comes back through OnReceivePacket.
		m_bReceiveFinish = false;
		
		// Indicators are re-applied before each query so the chart uses the latest popup choices.
		m_ChartView
		.SetOverlayIndicator(mOverlayIndicator);
		     m_ChartView.SetIndicator(mIndicator);
		
		m_ChartView.Query(0, jmIf
				.getCurrentJongmokCode(), getChartDate(m_icurJonghapDate),
				getChartTick());
	}

	// Set Controls.
	final void setHideControls() {
		// Only one of the two chart areas is visible at a time.
		if (m_bIsPortrait) {
			m_LayHorizontalChart.setVisibility(View.GONE);
			m_LayVerticalChart.setVisibility(View.VISIBLE);
		} else {
			m_LayHorizontalChart.setVisibility(View.VISIBLE);
			m_LayVerticalChart.setVisibility(View.GONE);
		}
	}

	private void setIndicator() {
		mOverlayIndicator = mChartConfig.getOverlayIndicator();
		mIndicator = mChartConfig.getIndicator();

		m_ChartView.SetOverlayIndicator(mOverlayIndicator);
		m_ChartView.SetIndicator(mIndicator);
	}

	private void pauseProcess() {
		// Closes everything that can float over the chart; changeControls also calls it so nothing
		// opened in the old layout stays open.
		m_IndexSettingPopup.closePopup();
		m_JmInfoChartVertical.setListClose();
		m_JmInfoChartHorizontal.setListClose();

		m_ComJonghapChart_date_vertical.setComboListClose();
		m_ComJonghapChart_interval_vertical.setComboListClose();
		m_ComJonghapChart_date_horizontal.setComboListClose();
		m_ComJonghapChart_interval_horizontal.setComboListClose();
	}

	@Override
	public void onSelected(HLUIComboButton combo, LLUIButton button, int index) {
		switch (combo.getId()) {
		case R.id.ComJonghapChart_date_vertical:
		case R.id.ComJonghapChart_date_horizontal:
			// Minute and tick branches store the date index, re-read its stored interval, save the
			// pair and rebuild the interval list, but send no query here.
			if (index == 3) { // 분일때
				if (m_bIsPortrait) {

					m_icurJonghapDate = index;
					m_icurJonghapTick = mChartConfig
							.readChartIntervalGBToFile(m_icurJonghapDate);
					mChartConfig
							.writeChartIntervalGBToFile(
									m_icurJonghapDate,
									m_icurJonghapTick);
					initComboValueTick(m_ComJonghapChart_interval_vertical);
					m_ComJonghapChart_interval_vertical.setEnable(true);

					m_ComJonghapChart_interval_horizontal
							.setVisibility(View.VISIBLE);
					m_ComJonghapChart_interval_horizontal_diable
							.setVisibility(View.GONE);

					// getTickComboChartConfig(0) gives the checked minute values and (1) the
					// checked tick values.
					refreshComboValueTick(m_ComJonghapChart_interval_vertical,
							getTickComboChartConfig(0));
				} else {
					m_icurJonghapDate = index;
					m_icurJonghapTick = mChartConfig
							.readChartIntervalGBToFile(m_icurJonghapDate);
					mChartConfig
							.writeChartIntervalGBToFile(
									m_icurJonghapDate,
									m_icurJonghapTick);
					initComboValueTick(m_ComJonghapChart_interval_horizontal);
					m_ComJonghapChart_interval_horizontal.setEnable(true);

					m_ComJonghapChart_interval_horizontal
							.setVisibility(View.VISIBLE);
					m_ComJonghapChart_interval_horizontal_diable
							.setVisibility(View.GONE);

					refreshComboValueTick(
							m_ComJonghapChart_interval_horizontal,
							getTickComboChartConfig(0));
				}
			} else if (index == 4) { // 틱일때
				if (m_bIsPortrait) {

					m_icurJonghapDate = index;
					m_icurJonghapTick = mChartConfig
							.readChartIntervalGBToFile(m_icurJonghapDate);
					mChartConfig
							.writeChartIntervalGBToFile(
									m_icurJonghapDate,
									m_icurJonghapTick);
					initComboValueTick(m_ComJonghapChart_interval_vertical);
					m_ComJonghapChart_interval_vertical.setEnable(true);

					refreshComboValueTick(m_ComJonghapChart_interval_vertical,
							getTickComboChartConfig(1));
				} else {
					m_icurJonghapDate = index;
					m_icurJonghapTick = mChartConfig
							.readChartIntervalGBToFile(m_icurJonghapDate);
					mChartConfig
							.writeChartIntervalGBToFile(
									m_icurJonghapDate,
									m_icurJonghapTick);
					initComboValueTick(m_ComJonghapChart_interval_horizontal);
					m_ComJonghapChart_interval_horizontal.setEnable(true);

					m_ComJonghapChart_interval_horizontal
							.setVisibility(View.VISIBLE);
					m_ComJonghapChart_interval_horizontal_diable
							.setVisibility(View.GONE);

					refreshComboValueTick(
							m_ComJonghapChart_interval_horizontal,
							getTickComboChartConfig(1));
				}
			} else {

				// Day, week and month save the date, disable the interval combo and query, unless
				// m_bChangeMode is set.
				if (m_bIsPortrait) {
					m_icurJonghapDate = index;
					mChartConfig.writeChartDateGBToFile(index);
					initComboValueTickDisable(m_ComJonghapChart_interval_vertical);
					m_ComJonghapChart_interval_vertical.setEnable(false);

					if (!m_bChangeMode)
						setRefresh(m_JmInfoChartVertical);
				} else {
					m_icurJonghapDate = index;
					mChartConfig.writeChartDateGBToFile(index);
					initComboValueTickDisable(m_ComJonghapChart_interval_horizontal);
					m_ComJonghapChart_interval_horizontal.setEnable(false);

					m_ComJonghapChart_interval_horizontal
							.setVisibility(View.GONE);
					m_ComJonghapChart_interval_horizontal_diable
							.setVisibility(View.VISIBLE);

					if (!m_bChangeMode)

						setRefresh(m_JmInfoChartHorizontal);
				}
			}

			break;
		case R.id.ComJonghapChart_interval_vertical:
		case R.id.ComJonghapChart_interval_horizontal:
			// The chosen interval index is saved with the current date unit before the query,
			// unless m_bChangeMode is set.
			m_icurJonghapTick = index;
			if (m_bIsPortrait) {
				if (!m_bChangeMode) {
					mChartConfig.writeChartDateGBToFile(m_icurJonghapDate);
					mChartConfig.writeChartIntervalGBToFile(m_icurJonghapDate,
							m_icurJonghapTick);

					setRefresh(m_JmInfoChartVertical);
				}
			} else {
				if (!m_bChangeMode) {
					mChartConfig.writeChartDateGBToFile(m_icurJonghapDate);
					mChartConfig.writeChartIntervalGBToFile(m_icurJonghapDate,
							m_icurJonghapTick);

					setRefresh(m_JmInfoChartHorizontal);
				}
			}

			break;
		}
		// Clearing both flags here means m_bChangeMode suppresses only the first selection after
		// changeControls.
		m_bChangeConfig = false;
		m_bChangeMode = false;
	}

	private void refreshComboValueTick(SUIComboButton combo, String[] arrTemp) {
		if (m_bChangeConfig || !m_bChangeMode) {
			m_icurJonghapTick = 0;
		}

		ObjectList<String> arrTemp2 = new ObjectList<String>();

		// Empty entries are dropped; with no values checked getTickComboChartConfig returns a
		// single empty string, so the list ends up empty.
		for (int i = 0; i < arrTemp.length; i++) {
			if (arrTemp[i].equals("")) {

			} else {
				arrTemp2.add(arrTemp[i]);
			}
		}

		// The stored interval for the current date unit decides which entry is selected.
		m_icurJonghapTick = mChartConfig
				.getIntervalGB(m_icurJonghapDate);

		combo.setArrList(arrTemp2);

		// With 4 values and a stored index of 2 the third entry is selected; with 3 values and a
		// stored index of 5 nothing is selected unless the list has one entry, which is then
		// chosen.
		if (arrTemp2.size() > m_icurJonghapTick) {
			combo.setComboListSelect(m_icurJonghapTick);
		} else if (arrTemp2.size() == 1) {
			combo.setComboListSelect(0);
		}
	}

	private String[] getTickComboChartConfig(int arrType) {
		String tempString = new String();

		String resultString = new String();

		// Checked values are joined with commas, e.g. minutes 1, 5 and 30 give "1,5,30,".
		if (arrType == 0) { // Minute Combo.

			for (int i = 0; i < mChartConfig.MINUTE_CURRENT_CHECK.length; i++) {

				if (mChartConfig.MINUTE_CURRENT_CHECK[i]) {
					tempString += mChartConfig.MINUTE_CURRENT_VALUE[i] + ",";
				}
			}
		} else { // Tick Combo.
			for (int i = 0; i < mChartConfig.TICK_CURRENT_CHECK.length; i++) {

				if (mChartConfig.TICK_CURRENT_CHECK[i]) {
					tempString += mChartConfig.TICK_CURRENT_VALUE[i] + ",";
				}
			}
		}
		// Drops the trailing comma, so "1,5,30," becomes "1,5,30"; with nothing checked the result
		// stays empty.
		resultString = (tempString.length() > 0) ? (tempString.substring(0,
				(tempString.length() - 1))) : (resultString);

		// Gives {"1","5","30"}; Java's split of an empty string returns one empty element.
		return resultString.split(",");
	}

	private String getTodayDate() {
		Calendar calendar = Calendar.getInstance();
		StringBuffer sb = new StringBuffer();
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, hence +1; month and day are zero-padded, so a four-digit
		// year gives an eight-character yyyyMMdd string.
		int month = calendar.get(Calendar.MONTH) + 1;
		int date = calendar.get(Calendar.DATE);

		sb.append(year);
		if (month < 10)
			sb.append("0");
		sb.append(month);
		if (date < 10)
			sb.append("0");
		sb.append(date);
		return sb.toString();
	}

	private void deleteObj(Object obj) {

		// An exact class-name match means subclasses of LinearLayout are not cleared.
		if (obj.getClass().getName().equals("android.widget.LinearLayout")) {
			LinearLayout aLinearLayout = (LinearLayout) obj;
			aLinearLayout.removeAllViews();
		}
	}

	private void deleteArray(Object[] arrObj) {
		for (int inx = 0; inx < arrObj.length; inx++) {
			deleteObj(arrObj[inx]);
		}
	}

	// Orienatation Change for Price Query.
	final void changeControls() {
		// Both branches set m_bChangeMode first so the date combo reselection below is neither
		// saved nor re-queried by onSelected.
		if (m_bIsPortrait) {

			m_bChangeMode = true;

			setPaddingAsDisplayResult();

			m_JmInfoChartVertical.onChangedCurJongmok();
			m_JmInfoChartVertical.onChangeJongmokMemo();
			m_ComJonghapChart_date_vertical.setComboListSelect(m_icurJonghapDate);
		} else {

			m_bChangeMode = true;

			setPaddingAsDisplayResult();

			// post defers the horizontal header update to the view's message queue, so it runs
			// after the current event has finished.
			m_JmInfoChartHorizontal.post(new Runnable() {
				@Override
				public void run() {
					m_JmInfoChartHorizontal
							.onChangedCurJongmok();
					m_JmInfoChartHorizontal
							.onChangeJongmokMemo();
				}
			});
			m_ComJonghapChart_date_horizontal
					.setComboListSelect(m_icurJonghapDate);
		}
		pauseProcess();
	}

	/**
	 * Creates the chart data controller of kind 4 for io code "C 0083 00100000".
	 */
	private void setDC() {

		// 일별주별월별 돌리는것들..
		m_NDCChart = createController(4,
				"C 0083 00100000");
	}

	private void setPaddingAsDisplayResult() {
		// A 480x800 display gets fixed pixel padding; every other size gets padding scaled through
		// DisplayScale.
		WindowManager windowMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

		Display display = windowMgr.getDefaultDisplay();

		final int Width = display.getWidth();
		final int Height = display.getHeight();

		// Portrait.
		if (m_bIsPortrait) {

			if (Width == 480 && Height == 800) {
				m_chart_setting_area_vertical.setPadding(5, 5, 0, 5);
			} else {

				int Left = DisplayScale.scaleYPixel(5);
				int Top = DisplayScale.scaleXPixel(5);
				int Right = DisplayScale.scaleXPixel(5);
				m_chart_setting_area_vertical.setPadding(Left, Top, 0, Right);
			}

		}

		else {

			if (Width == 480 && Height == 800) {
				m_LayChart_Jipyo_horizontal.setPadding(5, 8, 5, 8);
			} else
			{
				int Left = DisplayScale.scaleXPixel(5);
				int Top = DisplayScale.scaleXPixel(8);
				int Right = DisplayScale.scaleYPixel(5);
				int Bottom = DisplayScale.scaleYPixel(8);
				m_LayChart_Jipyo_horizontal.setPadding(Left, Top, Right, Bottom);

			}
		}
	}

	// Change Sizes for Chart.
	final void changeWeight() {

		boolean isTickerShow = false;

		// A visible ticker takes height from the chart.
		if (App.getInstance().getTickerManager().getTickerShow()) {
			isTickerShow = true;

		} else {
			isTickerShow = false;
		}

		if (m_bIsPortrait) {
			boolean isFuture = false;

			// Market kinds 2 to 5 set isFuture, which gives the info row more height.
			int marketKind = JongmokUtil.getMarketKind(App.getInstance()
					.getSelectedjongmokManager().getJongmokCode());
			if (marketKind == 2
					|| marketKind == 3
					|| marketKind == 4
					|| marketKind == 5)
				isFuture = true;

			LinearLayout.LayoutParams chartLayoutParam = (LinearLayout.LayoutParams) m_LayChart_vertical_area
					.getLayoutParams();

			LinearLayout.LayoutParams chartSettingLayoutParam = (LinearLayout.LayoutParams) m_chart_setting_area_vertical
					.getLayoutParams();

			LinearLayout.LayoutParams chartViewLayoutParam = (LinearLayout.LayoutParams) m_LayChartView_vertical_area
					.getLayoutParams();

			LinearLayout.LayoutParams JMInfojoutParam = (LinearLayout.LayoutParams) m_Layout_JongMokInfo_vertical
					.getLayoutParams();

			// Portrait weights for area, settings, chart and info: 127, 60, 499 and 67 by default;
			// the ticker takes 26 from the chart (473); isFuture raises area to 160 and info to
			// 100, taking 33 from the chart (466), or 59 with the ticker also shown (440).
			if (isFuture && isTickerShow) {
				chartLayoutParam.weight = 160;
				chartSettingLayoutParam.weight = 60;
				chartViewLayoutParam.weight = 440;
				JMInfojoutParam.weight = 100;
			} else if (isTickerShow) {

				// Main Chart Param Setting
				chartLayoutParam.weight = 127;
				chartSettingLayoutParam.weight = 60;
				chartViewLayoutParam.weight = 473;
				JMInfojoutParam.weight = 67;
			} else {
				if (isFuture) {
					chartLayoutParam.weight = 160;
					chartSettingLayoutParam.weight = 60;
					chartViewLayoutParam.weight = 466;
					JMInfojoutParam.weight = 100;
				} else {

					// Original Size
					chartLayoutParam.weight = 127;
					chartSettingLayoutParam.weight = 60;
					chartViewLayoutParam.weight = 499;
					JMInfojoutParam.weight = 67;
				}
			}

			m_LayChart_vertical_area.setLayoutParams(chartLayoutParam);
			m_chart_setting_area_vertical
					.setLayoutParams(chartSettingLayoutParam);

		} else {

			boolean isFuture = false;
			// 선물 OR 주식 선물 일때
			int marketKind = JongmokUtil.getMarketKind(App.getInstance()
					.getSelectedjongmokManager().getJongmokCode());
			if (marketKind == 2
					|| marketKind == 3
					|| marketKind == 4
					|| marketKind == 5)
				isFuture = true;

			LinearLayout.LayoutParams chartLayoutParam = (LinearLayout.LayoutParams) m_LayChart_horizontal_area
					.getLayoutParams();
			LinearLayout.LayoutParams chartViewLayoutParam = (LinearLayout.LayoutParams) m_LayChartView_vertical_area
					.getLayoutParams();
			LinearLayout JipyoLayout = ((LinearLayout) m_viewHorizontalButtonArea
					.findViewById(R.id.LayChart_Jipyo_horizontal));
			LinearLayout.LayoutParams JipyoLayoutParam = (LinearLayout.LayoutParams) JipyoLayout
					.getLayoutParams();

			// In landscape the indicator area always gets a top margin of -3 and height 59 scaled
			// pixels, and the weights are 100 and 380 for isFuture, 67 and 413 otherwise; the
			// ticker does not change them.
			if (isFuture && isTickerShow) {
				JipyoLayoutParam.topMargin = -1 * DisplayScale.scaleYPixel(3); // 패딩값 유지 현재 3량임.
				JipyoLayoutParam.height = DisplayScale.scaleYPixel(59);
				JipyoLayout.setLayoutParams(JipyoLayoutParam);

				chartLayoutParam.weight = 100;
				chartViewLayoutParam.weight = 380;
			} else if (isTickerShow) {

				JipyoLayoutParam.topMargin = -1 * DisplayScale.scaleYPixel(3); // 패딩값 유지 현재 3량임.
				JipyoLayoutParam.height = DisplayScale.scaleYPixel(59);
				JipyoLayout.setLayoutParams(JipyoLayoutParam);
				chartLayoutParam.weight = 67;
				chartViewLayoutParam.weight = 413;
			} else {
				if (isFuture) {

					JipyoLayoutParam.topMargin = -1
							* DisplayScale.scaleYPixel(3); // 패딩값 유지 현재 3량임.
					JipyoLayoutParam.height = DisplayScale.scaleYPixel(59);
					JipyoLayout.setLayoutParams(JipyoLayoutParam);

					chartLayoutParam.weight = 100;
					chartViewLayoutParam.weight = 380;
				} else {
					JipyoLayoutParam.topMargin = -1
							* DisplayScale.scaleYPixel(3); // 패딩값 유지 현재 3량임.
					JipyoLayoutParam.height = DisplayScale.scaleYPixel(59);
					JipyoLayout.setLayoutParams(JipyoLayoutParam);

					chartLayoutParam.weight = 67;
					chartViewLayoutParam.weight = 413;
				}
			}
		}
	}

	final void changeScreenPortrait() {

		App.getInstance().getMainActivity()
				.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		App.getInstance().getMainActivity()
				.visibleMenuBarArea(View.VISIBLE);
		// With FULLSCREEN as the mask, only that bit changes, and it is cleared.
		App.getInstance()
				.getMainActivity()
				.getWindow()
				.setFlags(
						WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				
		// Set after the request so the orientation listener treats later portrait readings as no
		// change.
		m_bIsPortrait = true;
			
	}

	final void changeScreenLandscape() {

		App.getInstance().getMainActivity()
				.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		App.getInstance().getMainActivity()
				.visibleMenuBarArea(View.GONE);
		// Hides the status bar while in landscape.
		App.getInstance().getMainActivity()
				.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Closes the sitemap, which is not kept open in landscape.
		App.getInstance().getMainActivity()
				.getSitemap().dismiss();

		m_bIsPortrait = false;
		
	
	}

}
