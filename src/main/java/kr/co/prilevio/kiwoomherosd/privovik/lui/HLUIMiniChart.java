/*
 * A chart widget that shows one instrument's price chart under a title bar in either a half-screen
 * collapsed mode or a full-width expanded mode. Query stores the code and name, fills and shows
 * the title labels for the current mode, builds a request string from the code, period and time,
 * and hands it to the chart view. OnReceivePacket then routes incoming data by kind to the chart
 * or to the expanded title's price labels. m_blExpandState, set by setZoom, decides which title
 * widgets every method touches, so setChartHeight, setZoom and setChartControl are expected to run
 * before Query.
 */
package kr.co.prilevio.kiwoomherosd.privovik.lui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import privovik.chart.MTSChartConfig;
import privovik.chart.MTSChartView;
import privovik.sui.SUIImage;
import privovik.sui.SUILabel;

import raltavio.datamanager.MTSRealtimePacket;
import raltavio.ttsnet.TTSNetDataController;

import unnamed.StringDecoder;
import unnamed.FontFactory;
import unnamed.DisplayScale;
import unnamed.DataController;

public class HLUIMiniChart extends RelativeLayout implements View.OnClickListener, MTSChartView.OnHeightChangedListener {
	public static final int TYPE_ID_JUSIK = 0; // 종목
	public static final int TYPE_ID_JISU_SEONMUL = 1; // 지수선물
	public static final int TYPE_ID_UPJONG = 2; // 업종/지수(국내)
	public static final int TYPE_ID_FOREIGN = 3; // 업종/지수(해외)
	public static final int TYPE_ID_OPTION = 4; // 옵션
	public static final int TYPE_ID_JUSIK_SEONMUL = 5; // 주식선물
	/**
	 * Query indexes these per-type tables by the period it is given and passes the entry to
	 * SetChartParam as the grid id.
	 */
	public static final int nGRIDID_JUSIK[] = new int[] {};
	public static final int nGRIDID_JISU_SEONMUL[] = new int[] {};
	public static final int nGRIDID_UPJONG[] = new int[] {};
	public static final int nGRIDID_JISU_FOREIGN[] = new int[] {};
	public static final int nGRIDID_OPTION[] = new int[] {};
	public static final int nGRIDID_JUSIK_SEONMUL[] = new int[] {};

	/**
	 * True after setZoom(true): the long title area is used and real-time price labels are
	 * updated; false selects the two short title areas.
	 */
	public boolean m_blExpandState; // 확대도 상태냐..
	public RelativeLayout m_layAllArea;

	// Long Title Area
	public RelativeLayout m_layLongTitleArea1;
	public SUILabel m_labJongNameLong1;
	public SUILabel m_labJongNameLong2;
	public SUILabel m_labHyeonjagaLong1;
	public SUIImage m_imJeonilDaebiSign1;
	public SUILabel m_labJeonilDaebiLong1;
	public SUILabel m_labDeungrakryul1;
	public SUILabel m_labJongCodeLong1;

	public LinearLayout m_layShortTitleArea1;
	public LinearLayout m_layShortTitleArea2;
	public SUILabel m_labJongCodeShort1;
	public SUILabel m_labJongNameShort1;
	public SUILabel m_labJongCodeShort2;
	public SUILabel m_labJongNameShort2;
	public Button m_btnReduce; // 확대,축소 버튼
	public Button m_btnExpand; // 확대,축소 버튼

	/**
	 * Chart content height read back in moveZoomButtons and used to place the lower zoom button.
	 */
	public int m_iContentHeight;

	public Button m_btnZoomExtend;
	public Button m_btnZoomReduce;

	public MTSChartView m_chartView;
	public MTSChartConfig m_chartConfig;

	/**
	 * Full chart height used as-is when expanded and halved when collapsed by setZoom; it starts
	 * at 0, so setChartHeight must come before setZoom or the view gets height 0.
	 */
	public int m_iChartHeight;

	public ProgressBar m_progressBar;
	/**
	 * Set only by setChartControl and used by Query in expanded mode, so setChartControl has to
	 * run before such a Query.
	 */
	public DataController m_JongInfoDC;

	public OnLUIMiniChartListener m_listener;
	/**
	 * Code of the instrument on show; realtime packets whose DKEY differs are dropped.
	 */
	public String m_strJongmokCode;
	public String m_strJongmokName;

	/**
	 * Gates setZoomBtnVisibility: while false, that method leaves both zoom buttons untouched.
	 */
	public boolean m_blMultiTouch;

	/**
	 * Inflates no layout and calls initMiniChart nowhere, so every view field stays null on this
	 * path; only the two-argument constructor yields a chart the other methods can drive.
	 */
	public HLUIMiniChart(Context context) {
		super(context);
	}

	public HLUIMiniChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		((LayoutInflater) context.getSystemService(StringDecoder.decodeBytesFourth(1726083725, 55315564, -683311279, new byte[] {}, -32822399)))
				.inflate(R.layout.c_huiminichart, this);
		// initMiniChart looks up the views that inflate just attached, so it must follow the
		// inflate call.
		initMiniChart();
		// Set before setZoomBtnVisibility so that the call on the next line hides both zoom
		// buttons.
		m_blMultiTouch = true;
		setZoomBtnVisibility(View.GONE);
	}

	/**
	 * Dispatch by packet kind. Kind 82 is a realtime MTSRealtimePacket, kind 67 goes whole to the
	 * chart view, and kind 84 must be a String, since UpdateScreen casts it. Any other kind is
	 * ignored.
	 */
	public void OnReceivePacket(int nKind, Object pPaket) { // 데이터를 받았을 경우에 이곳으로 오게된다.
	if (nKind == 82) {
		MTSRealtimePacket pPacket = (MTSRealtimePacket) pPaket;
		// Until Query has stored a code, realtime packets reach neither the chart nor the title.
		if (m_strJongmokCode != null) {
			if (m_strJongmokCode.equals(pPacket.DKEY)) {

				m_chartView.OnRealtimePacket(pPaket);

				// The chart gets every matching realtime packet, but the title labels exist only
				// in the long title, so they are refreshed only when expanded and GIDC is 66.
				if (m_blExpandState) {
					if (pPacket.GIDC == 66) {

						UpdateRTScreen(pPacket);

					}
				}
			}
		}
	} else if (nKind == 67) {
		m_chartView.OnReceivePacket(pPaket);
	} else if (nKind == 84) {
		UpdateScreen(pPaket);
	}
}

	/**
	 * Entry point for showing a new instrument. It clears the old title first, so a Query that
	 * returns early leaves the title labels reset and no new chart request sent.
	 */
	public void Query(int _nType, String _jongmokCode, String _jongmokName, int _iPeriod, String _iTime) {
		App.getInstance().getService().SetDebugInfo(2);

		onclearTitleArea();

		m_strJongmokCode = _jongmokCode; // 미니차트 종목변경
		m_strJongmokName = _jongmokName;

		// A stock query with a null code, a null name, or a name equal to the decoded constant
		// hides the title area, chart and progress bar but keeps the whole area visible, and sends
		// no request.
		if (_nType == TYPE_ID_JUSIK && (_jongmokCode == null || _jongmokName == null || _jongmokName.equals(StringDecoder.decodeBytesFirst(new byte[0], 2062529693, 1142688939, 12048112)))) {
			onHideTitleleArea(true);
			m_layAllArea.setVisibility(View.VISIBLE);
			return;
		}

		// The area is shown only when the code and name are not both equal to the decoded constant
		// and the code does not start with 'Z'. For example, a code beginning with 'Z' makes the
		// whole area INVISIBLE and returns before any chart parameter is set.
		if ((!(m_strJongmokCode.equals(StringDecoder.decodeBytesFirst(new byte[0], 2062529693, 1142688939, 12048112)) && m_strJongmokName.equals(StringDecoder.decodeBytesFirst(new byte[0], 2062529693, 1142688939, 12048112)))) && m_strJongmokCode.charAt(0) != 'Z') {
			m_layAllArea.setVisibility(View.VISIBLE);
		} else {
			m_layAllArea.setVisibility(View.INVISIBLE);
			return;
		}

		// Passing false shows the title widgets for the current mode together with the chart view
		// and progress bar.
		onHideTitleleArea(false);

		if (m_blExpandState) {

			m_JongInfoDC.setJongmokCode(m_strJongmokCode);

			m_labJongNameLong1.setText(m_strJongmokName);
			m_labJongNameLong2.setText(m_strJongmokName);
			m_labJongCodeLong1.setText(m_strJongmokCode);

			switch (_nType) {
			case TYPE_ID_JUSIK: // 종목
				// A stock whose name ends in '콜' or '풋' is shown with the second long-name label
				// (12pt, no auto-fit) instead of the first (14pt, truncated), the same layout used
				// for futures and options.
				if (m_strJongmokName.charAt(m_strJongmokName.length() - 1) == '콜') {
					m_labJongNameLong1.setVisibility(View.GONE);
					m_labJongNameLong2.setVisibility(View.VISIBLE);
				} else if (m_strJongmokName.charAt(m_strJongmokName.length() - 1) == '풋') {
					m_labJongNameLong1.setVisibility(View.GONE);
					m_labJongNameLong2.setVisibility(View.VISIBLE);
				} else {
					m_labJongNameLong1.setVisibility(View.VISIBLE);
					m_labJongNameLong2.setVisibility(View.GONE);
				}

				break;
			case TYPE_ID_JISU_SEONMUL: // 지수선물
				m_labJongNameLong1.setVisibility(View.GONE);
				m_labJongNameLong2.setVisibility(View.VISIBLE);
				break;

			case TYPE_ID_UPJONG: // 업종/지수(국내)
			case TYPE_ID_FOREIGN: // 업종/지수(해외)
				m_labJongNameLong1.setVisibility(View.VISIBLE);
				m_labJongNameLong2.setVisibility(View.GONE);
				break;
			case TYPE_ID_OPTION: // 옵션
			case TYPE_ID_JUSIK_SEONMUL: // 주식선물
				m_labJongNameLong1.setVisibility(View.GONE);
				m_labJongNameLong2.setVisibility(View.VISIBLE);
				break;
			}
		} else {
			m_labJongNameShort1.setText(m_strJongmokName);
			m_labJongCodeShort1.setText(m_strJongmokCode);

			m_labJongNameShort2.setText(m_strJongmokName);
			m_labJongCodeShort2.setText(m_strJongmokCode);

			// The collapsed branch applies the same per-type rule as the expanded one, but it
			// toggles whole short title layouts rather than single labels.
			switch (_nType) {
			case TYPE_ID_JUSIK:// 종목
				if (m_strJongmokName.charAt(m_strJongmokName.length() - 1) == '콜') {
					m_layShortTitleArea1.setVisibility(View.GONE);
					m_layShortTitleArea2.setVisibility(View.VISIBLE);
				} else if (m_strJongmokName.charAt(m_strJongmokName.length() - 1) == '풋') {
					m_layShortTitleArea1.setVisibility(View.GONE);
					m_layShortTitleArea2.setVisibility(View.VISIBLE);
				} else {
					m_layShortTitleArea1.setVisibility(View.VISIBLE);
					m_layShortTitleArea2.setVisibility(View.GONE);
				}

				break;

			case TYPE_ID_JISU_SEONMUL: // 지수선물
				m_layShortTitleArea1.setVisibility(View.GONE);
				m_layShortTitleArea2.setVisibility(View.VISIBLE);
				break;

			case TYPE_ID_UPJONG: // 업종/지수(국내)
			case TYPE_ID_FOREIGN: // 업종/지수(해외)
				m_layShortTitleArea1.setVisibility(View.VISIBLE);
				m_layShortTitleArea2.setVisibility(View.GONE);
				break;
			case TYPE_ID_OPTION: // 옵션
			case TYPE_ID_JUSIK_SEONMUL: // 주식선물
				m_layShortTitleArea1.setVisibility(View.GONE);
				m_layShortTitleArea2.setVisibility(View.VISIBLE);
				break;
			}
		}

		String strTRCodeInfo = null;

		// Periods 1 to 3 and periods 0 and 4 put different decoded separators between the code and
		// _iTime. Any other period leaves strTRCodeInfo null, and that null is still passed to
		// SetChartParam.
		switch (_iPeriod) {
		case 1:
		case 2:
		case 3:
			strTRCodeInfo = StringDecoder.decodeBytesThird(-1744415609, 1272532486, new byte[] {}, -1641008406) + m_strJongmokCode + StringDecoder.decodeBytesLast(-1795658968, 1257916587, 1767080754, new byte[] {}) + _iTime;
			break;

		case 0:
		case 4:
			strTRCodeInfo = StringDecoder.decodeBytesThird(-1744415609, 1272532486, new byte[] {}, -1641008406) + m_strJongmokCode + StringDecoder.decodeBytesFirst(new byte[] {}, 1899787070, -504995204, -1441535922) + _iTime;
			break;
		}

		// The futures and option types switch the chart to its FO mode; stock and both index types
		// switch it off. An unknown _nType sets no chart parameters at all.
		switch (_nType) {
		case TYPE_ID_JUSIK:// 종목
			m_chartView.SetFOChart(false);
			m_chartView.SetChartParam(_iPeriod, nGRIDID_JUSIK[_iPeriod], strTRCodeInfo);
			break;
		case TYPE_ID_JISU_SEONMUL: // 지수선물
			m_chartView.SetFOChart(true);
			m_chartView.SetChartParam(_iPeriod, nGRIDID_JISU_SEONMUL[_iPeriod], strTRCodeInfo);
			break;
		case TYPE_ID_UPJONG: // 업종/지수(국내)
			m_chartView.SetFOChart(false);
			m_chartView.SetChartParam(_iPeriod, nGRIDID_UPJONG[_iPeriod], strTRCodeInfo);
			break;
		case TYPE_ID_FOREIGN: // 업종/지수(해외)
			m_chartView.SetFOChart(false);
			m_chartView.SetChartParam(_iPeriod, nGRIDID_JISU_FOREIGN[_iPeriod], strTRCodeInfo);
			break;
		case TYPE_ID_OPTION: // 옵션
			m_chartView.SetFOChart(true);
			m_chartView.SetChartParam(_iPeriod, nGRIDID_OPTION[_iPeriod], strTRCodeInfo);
			break;
		case TYPE_ID_JUSIK_SEONMUL: // 주식선물
			m_chartView.SetFOChart(true);
			m_chartView.SetChartParam(_iPeriod, nGRIDID_JUSIK_SEONMUL[_iPeriod], strTRCodeInfo);
			break;
		}
	}
	public void SetCrossLine(boolean _on) {
		m_chartView.SetCrossLine(_on);
	}
	public void SetIndicator(int nIndicator) {
		m_chartView.SetIndicator(nIndicator);
	}

	public void SetOverlayIndicator(int _nOverlayIndicator) {
		m_chartView.SetOverlayIndicator(_nOverlayIndicator);
	}

	/**
	 * Writes straight into the existing layout params, so the view must already have them, as it
	 * does once it has been added to a parent. The chart view gets the chart height separately.
	 */
	public void SetSize(int _nWidth, int _nViewHeight, int _nChartHeight) {
		getLayoutParams().width = _nWidth;
		getLayoutParams().height = _nViewHeight;

		m_chartView.SetSize(_nWidth, _nViewHeight, _nChartHeight);
	}

	public String getJongmokCode() {
		return m_strJongmokCode;
	}

	public String getJongmokName() {
		return m_strJongmokName;
	}

	/**
	 * Binds every child view, wires listeners, and fixes fonts and label formats. initConversion
	 * runs last because it resizes views that are found earlier in this method.
	 */
	private void initMiniChart() {
		m_layAllArea = (RelativeLayout) findViewById(R.id.luiminichart_chartview_allarea);

		m_chartView = (MTSChartView) findViewById(R.id.minichartview);
		// The chart calls back here when its height changes so the zoom buttons can be moved to
		// fit the new height.
		m_chartView.setOnHeightChangedListener(new MTSChartView.OnHeightChangedListener() {			
			@Override
			public boolean onHeightChanged() {
				moveZoomButtons();
				return true;
			}
		});
		// After a zoom gesture the chart reports here so the zoom buttons can reflect the new zoom
		// limits.
		m_chartView.setOnZoomListener(new MTSChartView.OnZoomListener() {
			
			@Override
			public void onZoom() {
				showZoomButtons();
			}
		});
		m_progressBar = (ProgressBar) findViewById(R.id.luiminichart_progress);
		// The chart view is given the progress bar so it can drive it itself; onHideTitleleArea
		// also toggles it together with the chart.
		m_chartView.SetProgressBar(m_progressBar);
		m_chartView.setOnHeightChangedListener(this);

		m_layLongTitleArea1 = (RelativeLayout) findViewById(R.id.luiminichart_longtitle1);
		m_layLongTitleArea1.setOnClickListener(this);

		m_labJongNameLong1 = (SUILabel) findViewById(R.id.luiminichart_longtitle_jongmokname1);
		m_labJongNameLong1.setFont(FontFactory.createFont(14.0F));
		m_labJongNameLong1.setTrucate(true);

		m_labJongNameLong2 = (SUILabel) findViewById(R.id.luiminichart_longtitle_jongmokname2);
		m_labJongNameLong2.setFont(FontFactory.createFont(12.0F));
		m_labJongNameLong2.setTextAutoFit(false);

		m_labHyeonjagaLong1 = (SUILabel) findViewById(R.id.luiminichart_longtitle_hyeonjaega1);
		m_labHyeonjagaLong1.setFont(FontFactory.createFont(14.0F));
		m_labHyeonjagaLong1.setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
		// Current price, change and change-rate labels use color type CC with formatters 5, 69 and
		// 84 respectively.
		m_labHyeonjagaLong1.setFormatter(5);

		m_imJeonilDaebiSign1 = (SUIImage) findViewById(R.id.luiminichart_longtitle_jeonildaebisign1);
		m_imJeonilDaebiSign1.setType(1);

		m_labJeonilDaebiLong1 = (SUILabel) findViewById(R.id.luiminichart_longtitle_jeonildaebi1);
		m_labJeonilDaebiLong1.setFont(FontFactory.createFont(10.0F));
		m_labJeonilDaebiLong1.setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
		m_labJeonilDaebiLong1.setFormatter(69);

		m_labDeungrakryul1 = (SUILabel) findViewById(R.id.luiminichart_longtitle_deungrakryul1);
		m_labDeungrakryul1.setFont(FontFactory.createFont(10.0F));
		m_labDeungrakryul1.setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
		m_labDeungrakryul1.setFormatter(84);

		m_labJongCodeLong1 = (SUILabel) findViewById(R.id.luiminichart_longtitle_jongcode1);
		m_labJongCodeLong1.setFont(FontFactory.createFont(12.0F));

		m_layShortTitleArea1 = (LinearLayout) findViewById(R.id.luiminichart_shorttitle1);
		m_layShortTitleArea1.setOnClickListener(this);

		m_labJongNameShort1 = (SUILabel) findViewById(R.id.luiminichart_shorttitle_jongname1);
		m_labJongNameShort1.setFont(FontFactory.createFont(13.0F));
		m_labJongNameShort1.setTrucate(true);

		m_labJongCodeShort1 = (SUILabel) findViewById(R.id.luiminichart_shorttitle_jongcode1);
		m_labJongCodeShort1.setFont(FontFactory.createFont(10.0F));

		m_layShortTitleArea2 = (LinearLayout) findViewById(R.id.luiminichart_shorttitle2);
		m_layShortTitleArea2.setOnClickListener(this);

		m_labJongNameShort2 = (SUILabel) findViewById(R.id.luiminichart_shorttitle_jongname2);
		m_labJongNameShort2.setFont(FontFactory.createFont(10.0F));
		m_labJongNameShort2.setTextAutoFit(false);

		m_labJongCodeShort2 = (SUILabel) findViewById(R.id.luiminichart_shorttitle_jongcode2);
		m_labJongCodeShort2.setFont(FontFactory.createFont(9.0F));

		m_btnReduce = (Button) findViewById(R.id.luiminichart_mini_btn_reduce);
		m_btnReduce.setOnClickListener(this);

		m_btnExpand = (Button) findViewById(R.id.luiminichart_mini_btn_extend);
		m_btnExpand.setOnClickListener(this);

		m_btnZoomExtend = (Button) findViewById(R.id.luiminichart_mini_zoombtn_extend);
		// The extend button steps the zoom level by -1 and the reduce button by +1.
		m_btnZoomExtend.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				m_chartView.IncreaseZoomLevel(-1);
			}
		});

		m_btnZoomReduce = (Button) findViewById(R.id.luiminichart_mini_zoombtn_reduce);
		m_btnZoomReduce.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				m_chartView.IncreaseZoomLevel(1);
			}
		});

		m_chartConfig = new MTSChartConfig();
		// Moving-average periods must be written into the config before SetConfig hands it to the
		// chart view.
		modifyChartConfig();
		m_chartView.SetConfig(m_chartConfig);

		m_iChartHeight = 0;

		initConversion();
	}

	/**
	 * 로컬설정
	 */
	private void modifyChartConfig() {
		// 이동평균선
		m_chartConfig.MA1_Period = 5; // 5일선
		m_chartConfig.MA2_Period = 10; // 10일선
		m_chartConfig.MA3_Period = 20; // 20일선
		m_chartConfig.MA4_Period = 60; // 60일선
		m_chartConfig.MA5_Period = 120; // 120일선
		m_chartConfig.MA6_Period = 0;
	}

	/**
	 * Attaches the data controllers and initializes the chart under the given name, then gives it
	 * the app's service object. It must run before a Query in expanded mode, which uses
	 * m_JongInfoDC.
	 */
	public void setChartControl(TTSNetDataController _ChartDC, DataController _JongInfoDC, String _ionm) {
		m_JongInfoDC = _JongInfoDC;
		m_chartView.SetDC(_ChartDC);

		m_chartView.InitChart(_ionm, 0, 0, 1, 1, 1, 1, 0, 1);
		m_chartView.SetServiceObject(App.getInstance().getService());
	}

	public void setChartHeight(int _height) {
		m_iChartHeight = _height;
	}

	/**
	 * Field indexes used: 1 is the current price, 12 the change sign shown by the image view, 2
	 * the change and 3 the change rate.
	 */
	private void UpdateRTScreen(MTSRealtimePacket pPaket) { // ' 현지가 등락률 전일대비
		m_labHyeonjagaLong1.setText(pPaket.FIDVal[1]);
		m_imJeonilDaebiSign1.setText(pPaket.FIDVal[12]); // ' 등락부호
		m_labJeonilDaebiLong1.setText(pPaket.FIDVal[2]);
		m_labDeungrakryul1.setText(pPaket.FIDVal[3]);

	}

	/**
	 * Only runs when expanded. The split string must have at least 10 fields, since index 9 is
	 * read without a check. The change rate comes from field 11 when there are 12 or more fields;
	 * otherwise the label gets the decoded constant.
	 */
	private void UpdateScreen(Object pPaket) { // 구분자로 나뉜 시세 문자열을 확대 타이틀에 표시

		if (m_blExpandState) {
			String[] saData = ((String) pPaket).split(StringDecoder.decodeBytesSecond(-934927137, new byte[] { -49 }, 865159627));

			m_labHyeonjagaLong1.setText(saData[5]);
			m_imJeonilDaebiSign1.setText(saData[7]);
			m_labJeonilDaebiLong1.setText(saData[9]);

			if (saData.length < 12) {
				m_labDeungrakryul1.setText(StringDecoder.decodeBytesFirst(new byte[0], 2062529693, 1142688939, 12048112));
			} else {
				m_labDeungrakryul1.setText(saData[11]);
			}
		}

	}

	/**
	 * Resizes title areas, labels and buttons through DisplayScale so the layout scales with the
	 * screen. Both dimensions of the expand and reduce buttons use the X scale, so they stay
	 * square.
	 */
	private void initConversion() {
		RelativeLayout.LayoutParams rllp1 = (RelativeLayout.LayoutParams) m_layLongTitleArea1.getLayoutParams();
		rllp1.height = DisplayScale.scaleYPixel(45);
		rllp1.topMargin = DisplayScale.scaleYPixel(4);
		rllp1.rightMargin = DisplayScale.scaleXPixel(72);
		m_layLongTitleArea1.setLayoutParams(rllp1);

		m_labJongNameLong1.getLayoutParams().width = DisplayScale.scaleXPixel(139);
		m_labJongNameLong2.getLayoutParams().width = DisplayScale.scaleXPixel(139);

		m_labHyeonjagaLong1.getLayoutParams().width = DisplayScale.scaleXPixel(100);

		m_imJeonilDaebiSign1.getLayoutParams().width = DisplayScale.scaleXPixel(17);
		m_imJeonilDaebiSign1.getLayoutParams().height = DisplayScale.scaleYPixel(21);

		m_labJeonilDaebiLong1.getLayoutParams().width = DisplayScale.scaleXPixel(50);
		m_labJeonilDaebiLong1.getLayoutParams().height = DisplayScale.scaleYPixel(21);

		m_labDeungrakryul1.getLayoutParams().width = DisplayScale.scaleXPixel(66);
		m_labDeungrakryul1.getLayoutParams().height = DisplayScale.scaleYPixel(21);

		m_labJongCodeLong1.getLayoutParams().width = DisplayScale.scaleXPixel(110);
		m_labJongCodeLong1.setPadding(0, 0, DisplayScale.scaleXPixel(8), 0);

		RelativeLayout.LayoutParams rllp2 = (RelativeLayout.LayoutParams) m_layShortTitleArea1.getLayoutParams();
		rllp2.height = DisplayScale.scaleYPixel(38);
		rllp2.topMargin = DisplayScale.scaleYPixel(4);
		rllp2.rightMargin = DisplayScale.scaleXPixel(72);
		m_layShortTitleArea1.setLayoutParams(rllp2);
		m_layShortTitleArea1.setPadding(0, 0, DisplayScale.scaleXPixel(12), 0);

		RelativeLayout.LayoutParams rllp3 = (RelativeLayout.LayoutParams) m_layShortTitleArea2.getLayoutParams();
		rllp3.height = DisplayScale.scaleYPixel(38);
		rllp3.topMargin = DisplayScale.scaleYPixel(4);
		rllp3.rightMargin = DisplayScale.scaleXPixel(72);
		m_layShortTitleArea2.setLayoutParams(rllp3);
		m_layShortTitleArea2.setPadding(0, 0, DisplayScale.scaleXPixel(12), 0);

		m_btnExpand.getLayoutParams().width = DisplayScale.scaleXPixel(43);
		m_btnExpand.getLayoutParams().height = DisplayScale.scaleXPixel(43);

		m_btnReduce.getLayoutParams().width = DisplayScale.scaleXPixel(43);
		m_btnReduce.getLayoutParams().height = DisplayScale.scaleXPixel(43);
	}

	/**
	 * Despite the parameter name, true hides and false shows. It toggles only the title widgets of
	 * the current mode, plus the chart view and progress bar in both modes.
	 */
	private void onHideTitleleArea(boolean _bshow) {
		int nVisibility;

		if (_bshow) {
			nVisibility = View.GONE;
			if (!m_blExpandState) {
				m_layShortTitleArea1.setVisibility(View.GONE);
				m_layShortTitleArea2.setVisibility(View.GONE);
				m_btnExpand.setVisibility(View.GONE);
			} else {
				m_layLongTitleArea1.setVisibility(View.GONE);
			}
		} else {
			nVisibility = View.VISIBLE;
			if (!m_blExpandState) {
				m_layShortTitleArea1.setVisibility(View.VISIBLE);
				m_layShortTitleArea2.setVisibility(View.VISIBLE);
				m_btnExpand.setVisibility(View.VISIBLE);
			} else {
				m_layLongTitleArea1.setVisibility(View.VISIBLE);
			}
		}

		m_progressBar.setVisibility(nVisibility);
		m_chartView.setVisibility(nVisibility);
	}

	/**
	 * Resets only the labels of the current mode to the decoded constant; the labels of the other
	 * mode keep their old text.
	 */
	private void onclearTitleArea() {
		if (m_blExpandState) {
			m_labJongNameLong1.setText(StringDecoder.decodeBytesFirst(new byte[0], 2062529693, 1142688939, 12048112));
			m_labJongNameLong2.setText(StringDecoder.decodeBytesFirst(new byte[0], 2062529693, 1142688939, 12048112));
			m_labHyeonjagaLong1.setText(StringDecoder.decodeBytesFirst(new byte[0], 2062529693, 1142688939, 12048112));
			m_labJeonilDaebiLong1.setText(StringDecoder.decodeBytesFirst(new byte[0], 2062529693, 1142688939, 12048112));
			m_labDeungrakryul1.setText(StringDecoder.decodeBytesFirst(new byte[0], 2062529693, 1142688939, 12048112));
		} else {
			m_labJongNameShort1.setText(StringDecoder.decodeBytesFirst(new byte[0], 2062529693, 1142688939, 12048112));
			m_labJongCodeShort1.setText(StringDecoder.decodeBytesFirst(new byte[0], 2062529693, 1142688939, 12048112));
			m_labJongNameShort2.setText(StringDecoder.decodeBytesFirst(new byte[0], 2062529693, 1142688939, 12048112));
			m_labJongCodeShort2.setText(StringDecoder.decodeBytesFirst(new byte[0], 2062529693, 1142688939, 12048112));
		}
	}

	/**
	 * Switches mode and resizes the view. Expanded uses the full screen width and m_iChartHeight;
	 * collapsed uses half of each. For example, with a screen width of 1080 and a chart height of
	 * 800, collapsed gives 540 by 400. The height becomes the view height, and 0 is passed as the
	 * chart height.
	 */
	public void setZoom(boolean _bExpandState) {
		m_blExpandState = _bExpandState;

		int nWidth;
		int nChartHeight;

		if (_bExpandState) {
			m_layLongTitleArea1.setVisibility(View.VISIBLE);

			m_layShortTitleArea1.setVisibility(View.GONE);
			m_layShortTitleArea2.setVisibility(View.GONE);

			m_btnReduce.setVisibility(View.VISIBLE);
			m_btnExpand.setVisibility(View.GONE);

			// Expanded mode turns on overlay indicator 1 and collapsed mode turns it off; both
			// modes reset the lower indicator to 0.
			m_chartView.SetOverlayIndicator(1);
			m_chartView.SetIndicator(0);

			nWidth = DisplayScale.getScreenWidth();
			nChartHeight = m_iChartHeight;
		} else {
			m_layLongTitleArea1.setVisibility(View.GONE);

			m_layShortTitleArea1.setVisibility(View.VISIBLE);
			m_layShortTitleArea2.setVisibility(View.VISIBLE);
			m_btnReduce.setVisibility(View.GONE);
			m_btnExpand.setVisibility(View.VISIBLE);

			m_chartView.SetOverlayIndicator(0);
			m_chartView.SetIndicator(0);

			nWidth = DisplayScale.getScreenWidth() / 2;
			nChartHeight = m_iChartHeight / 2;
		}
		SetSize(nWidth, nChartHeight, 0);
	}

	/**
	 * Callbacks for title taps and for the reduce and expand buttons. The widget only reports
	 * these taps, so the caller decides what to do and calls setZoom itself.
	 */
	public interface OnLUIMiniChartListener {
		public void onClickBallon(HLUIMiniChart HLUIMiniChart, String strJongmokCode, boolean blExpandState);

		public void onClickReduceButton(HLUIMiniChart HLUIMiniChart);

		public void onClickExpandButton(HLUIMiniChart HLUIMiniChart);
	}

	public void setOnLUIMiniChartListener(OnLUIMiniChartListener _listener) {
		m_listener = _listener;
	}

	private void setZoomBtnVisibility(int _visibility) {
		if (m_blMultiTouch)
		{
		  m_btnZoomExtend.setVisibility(_visibility);
		  m_btnZoomReduce.setVisibility(_visibility);
		}
	}

	/**
	 * The reduce button is shown only while the zoom is above its minimum, and the extend button
	 * only while it is below its maximum. Afterwards GONE is passed to setZoomBtnVisibility, which
	 * applies it to both buttons while m_blMultiTouch is set.
	 */
	private void showZoomButtons() {
		int nZoom = m_chartView.GetZoomSize();

		if (nZoom > m_chartView.GetMinZoomSize())
			m_btnZoomReduce.setVisibility(View.VISIBLE);
		else
			m_btnZoomReduce.setVisibility(View.INVISIBLE);

		if (nZoom < m_chartView.GetMaxZoomSize())
			m_btnZoomExtend.setVisibility(View.VISIBLE);
		else
			m_btnZoomExtend.setVisibility(View.INVISIBLE);

		setZoomBtnVisibility(View.GONE);
	}

	/**
	 * The extend button is pinned 20 px from the top, and the reduce button's top margin is the
	 * chart height minus 81. For example, a chart height of 500 gives a top margin of 419.
	 */
	private void moveZoomButtons() {

		m_iContentHeight = m_chartView.GetChartHeight();

		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) m_btnZoomExtend.getLayoutParams();
		lp.topMargin = 20;
		m_btnZoomExtend.setLayoutParams(lp);

		RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) m_btnZoomReduce.getLayoutParams();
		lp2.topMargin = m_iContentHeight - 20 - 61;
		m_btnZoomReduce.setLayoutParams(lp2);
	}

	@Override
	public void onClick(View v) {
		// Taps on any title area go to onClickBallon with the current code and mode, unless
		// App.flagY is set. With no listener registered, every tap does nothing.
		if (v.equals(m_layShortTitleArea1) || v.equals(m_layShortTitleArea2) || v.equals(m_layLongTitleArea1)) {
			if (App.flagY)
				return;

			if (m_listener != null) {
				m_listener.onClickBallon(this, m_strJongmokCode, m_blExpandState);
			}
		} else if (v.equals(m_btnReduce)) {
			if (m_listener != null) {
				m_listener.onClickReduceButton(this);
			}
		} else if (v.equals(m_btnExpand)) {
			if (m_listener != null) {
				m_listener.onClickExpandButton(this);
			}
		}
	}

	/**
	 * Height-change callback of this widget, registered in initMiniChart. It does no work and
	 * returns false.
	 */
	@Override
	public boolean onHeightChanged() {
		return false;
	}

	public void setEnableChartTextSize(boolean _enable) {
		m_chartView.setEnableChartTextSizeChange(_enable);
	}

	/**
	 * Passes the reconnect event to the chart view so it can recover its data after the connection
	 * is restored.
	 */
	public void setOnReconnect() {
		m_chartView.OnReconnect();
	}
}
