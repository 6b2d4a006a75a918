/*
 * Shows ten rows of value labels, with optional percentage sub-labels, separator lines and, for
 * two styles, horizontal weight bars, all inflated from layout resources into this RelativeLayout.
 * The constructor binds the rows and labels. setStyle must come next: it stores one of the STYLE_
 * codes, and that choice sets the row backgrounds, how many rows show, which sub-labels are
 * visible and whether the bar layout is added. The data setters, the focus methods and onClick all
 * read m_iStyle afterwards, so the same call can format differently or do nothing depending on the
 * style. In a clickable style, clicking a row reports that row's screen position and its label
 * text to the registered OnHogaJumunListener2.
 */
package kr.co.prilevio.kiwoomherosd.view.sise.hyeonjaega;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kr.co.prilevio.kiwoomherosd.R;

import privovik.sui.SUILabel;

import raltavio.datamanager.MTSRealtimePacket;

import unnamed.FontFactory;

/**
 * Acts as its own click listener: setHogaData registers this instance on every row whose label is
 * non-empty, and onClick maps the clicked row back to its label through the row tag.
 */
public class HogaTableDeungrak extends RelativeLayout implements View.OnClickListener {

	/**
	 * Style codes stored by setStyle. Until setStyle runs, m_iStyle keeps its default of 0, which
	 * is STYLE_HOGA_MAEDO_HOGA. In the two JANRYANG bar styles, the MAEDO bar grows from the right
	 * edge and the MAESU bar grows from the left.
	 */
	public static final int STYLE_HOGA_MAEDO_HOGA = 0;
	public static final int STYLE_HOGA_MAESU_HOGA = 1;
	public static final int STYLE_HOGA_MAEDO_JANRYANG = 2;
	public static final int STYLE_HOGA_MAESU_JANRYANG = 3;
	public static final int STYLE_DANIL_MAEDO_HOGA = 4;
	public static final int STYLE_DANIL_MAESU_HOGA = 5;
	public static final int STYLE_DANIL_MAEDO_JANRYANG = 6;
	public static final int STYLE_DANIL_MAESU_JANRYANG = 7;
	public static final int STYLE_DANIL_MAEDO_BEFORE = 8;
	public static final int STYLE_DANIL_MAESU_BEFORE = 9;
	public static final int STYLE_HOGAJUMUN_MAEDO_HOGA = 10;
	public static final int STYLE_HOGAJUMUN_MAESU_HOGA = 11;
	public static final int STYLE_HOGAJUMUN_MAEDO_JANRYANG = 12;
	public static final int STYLE_HOGAJUMUN_MAESU_JANRYANG = 13;
	public static final int STYLE_HORIJUMUN_MAEDO_JANRYANG = 14;
	public static final int STYLE_HORIJUMUN_MAESU_JANRYANG = 15;
	public static final int STYLE_HOGA_MAEDO_HOGA_INVISIBLE_DEUNGRAK = 16;
	public static final int STYLE_HOGA_MAESU_HOGA_INVISIBLE_DEUNGRAK = 17;
	public static final int STYLE_DANILGAHOGA_MAEDO_HOGA = 18;
	public static final int STYLE_DANILGAHOGA_MAESU_HOGA = 19;
	public static final int STYLE_HOGA_MAEDO_10_HOGA = 20;
	public static final int STYLE_HOGA_MAESU_10_HOGA = 21;

	
	/**
	 * Marker for a missing percentage. getPersent returns it when the price is 0, and the low-data
	 * setters show empty text for it. Because getPersent takes the absolute value of the price, a
	 * real result with a positive base is never below -100, so it cannot collide with this marker.
	 */
	public static final double BLANK_PERSENT = -10000;

	/**
	 * One main label per row. initHogaTableGraph replaces these with the graph layout's labels, so
	 * this array refers to the labels of whichever layout was bound last.
	 */
	public SUILabel[] m_LabHoga;
	public SUILabel[] m_LabHogaLow;
	/**
	 * Both of these arrays are looked up with HOGA_LOW2_ID, so findViewById hands them the same
	 * label views, and anything done through one array shows through the other.
	 */
	public SUILabel[] m_LabHogaJumunLow;
	public SUILabel[] m_LabDanilgaHogaLow;

	public int m_iStyle;
	public int m_backColor;

	/**
	 * Bound only by initHogaTableGraph. They stay null for styles that never inflate the graph
	 * layout.
	 */
	public View[] m_LeftGraph;
	public View[] m_RightGraph;

	/**
	 * Nine separators for ten rows. initLabel hides m_Line[i - 1] together with row i.
	 */
	public View[] m_Line;

	/**
	 * Set by initLabel. When true, only rows 0 to 4 are shown and the percent labels are hidden.
	 */
	public boolean bIsDanilHoge = false;

	public AlphaAnimation m_AlphaAni;
	public boolean m_bClickAni;

	public boolean hyeonjaegaFlag;

	public Object[] m_Tag;

	public LinearLayout[] m_LayoutRow;
	
	/**
	 * Row container IDs. A row's position in this array is the Integer tag given to that row, and
	 * onClick uses the tag to find the matching m_LabHoga entry.
	 */
	public final int[] HOGA_LAYOUT_ID = { R.id.hoga_table_label_layout0_deungrak,
			R.id.hoga_table_label_layout1_deungrak,
			R.id.hoga_table_label_layout2_deungrak,
			R.id.hoga_table_label_layout3_deungrak,
			R.id.hoga_table_label_layout4_deungrak,
			R.id.hoga_table_label_layout5_deungrak,
			R.id.hoga_table_label_layout6_deungrak,
			R.id.hoga_table_label_layout7_deungrak,
			R.id.hoga_table_label_layout8_deungrak,
			R.id.hoga_table_label_layout9_deungrak };

	public final int[] HOGA_LOW_ID = {
			R.id.hoga_table_label_percent0,
			R.id.hoga_table_label_percent1,
			R.id.hoga_table_label_percent2,
			R.id.hoga_table_label_percent3,
			R.id.hoga_table_label_percent4,
			R.id.hoga_table_label_percent5,
			R.id.hoga_table_label_percent6,
			R.id.hoga_table_label_percent7,
			R.id.hoga_table_label_percent8,
			R.id.hoga_table_label_percent9 };

	/**
	 * Shared by m_LabHogaJumunLow and m_LabDanilgaHogaLow.
	 */
	public final int[] HOGA_LOW2_ID = { R.id.hoga_table_label_low0,
			R.id.hoga_table_label_low1, R.id.hoga_table_label_low2,
			R.id.hoga_table_label_low3, R.id.hoga_table_label_low4,			
			R.id.hoga_table_label_low5, R.id.hoga_table_label_low6,
			R.id.hoga_table_label_low7, R.id.hoga_table_label_low8,
			R.id.hoga_table_label_low9 };
	
	/**
	 * right and bottom actually receive the row's width and height, and left and top receive its
	 * screen coordinates.
	 */
	public interface OnHogaJumunListener2 {
		void onSelectedInfo(View rowView, int left, int top, int right,
				int bottom, String Hoga);
	}

	public OnHogaJumunListener2 m_listener;

	/**
	 * Inflates and binds the base layout at once, so the label arrays can be used as soon as the
	 * view exists. The style still has to be set separately.
	 */
	public HogaTableDeungrak(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHogaTable();
	}

	/** 기준가 대비 등락률(%)을 계산, 가격이 0이면 BLANK_PERSENT */
	public static double getPersent(double _base, double _pirce) {
		if (_pirce == 0) {
			return BLANK_PERSENT;
		} else
			return (Math.abs(_pirce) - _base) * 100 / _base;
	}

	private void initHogaTable() {
		LayoutInflater inf = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		
		// Passing this as root attaches the inflated rows directly to this view, so the
		// findViewById calls below search them.
		inf.inflate(R.layout.v_jusikelw_hyeonjaega_hoga_table_deungrak, this);

		m_LayoutRow = new LinearLayout[HOGA_LAYOUT_ID.length];
		
		m_LabHogaLow = new SUILabel[HOGA_LOW_ID.length];
		m_LabHogaJumunLow = new SUILabel[HOGA_LOW2_ID.length];
		m_LabDanilgaHogaLow = new SUILabel[HOGA_LOW2_ID.length];
		for (int i = 0; i < m_LayoutRow.length; i++){
			m_LayoutRow[i] = (LinearLayout) findViewById(HOGA_LAYOUT_ID[i]);
			// This row index is read back in onClick. Without it, the cast to Integer there would
			// fail.
			m_LayoutRow[i].setTag(i);
		}
		for (int i = 0; i < m_LabHogaLow.length; i++)
			m_LabHogaLow[i] = (SUILabel) findViewById(HOGA_LOW_ID[i]);
		
		for (int i = 0; i < m_LabHogaJumunLow.length; i++)
			m_LabHogaJumunLow[i] = (SUILabel) findViewById(HOGA_LOW2_ID[i]);
		
		// These are the same views as in m_LabHogaJumunLow, because the same IDs are looked up.
		for (int i = 0; i < m_LabDanilgaHogaLow.length; i++)
			m_LabDanilgaHogaLow[i] = (SUILabel) findViewById(HOGA_LOW2_ID[i]);

		m_LabHoga = new SUILabel[10];
		m_LabHoga[0] = (SUILabel) findViewById(R.id.hoga_table_label0);
		m_LabHoga[1] = (SUILabel) findViewById(R.id.hoga_table_label1);
		m_LabHoga[2] = (SUILabel) findViewById(R.id.hoga_table_label2);
		m_LabHoga[3] = (SUILabel) findViewById(R.id.hoga_table_label3);
		m_LabHoga[4] = (SUILabel) findViewById(R.id.hoga_table_label4);
		m_LabHoga[5] = (SUILabel) findViewById(R.id.hoga_table_label5);
		m_LabHoga[6] = (SUILabel) findViewById(R.id.hoga_table_label6);
		m_LabHoga[7] = (SUILabel) findViewById(R.id.hoga_table_label7);
		m_LabHoga[8] = (SUILabel) findViewById(R.id.hoga_table_label8);
		m_LabHoga[9] = (SUILabel) findViewById(R.id.hoga_table_label9);

		// The percent-label loop in initLabel indexes m_LabHogaLow with the row count, so it
		// relies on HOGA_LOW_ID having as many entries as HOGA_LAYOUT_ID (ten each).
		m_Line = new View[9];
		m_Line[0] = findViewById(R.id.hoga_table_line0);
		m_Line[1] = findViewById(R.id.hoga_table_line1);
		m_Line[2] = findViewById(R.id.hoga_table_line2);
		m_Line[3] = findViewById(R.id.hoga_table_line3);
		m_Line[4] = findViewById(R.id.hoga_table_line4);
		m_Line[5] = findViewById(R.id.hoga_table_line5);
		m_Line[6] = findViewById(R.id.hoga_table_line6);
		m_Line[7] = findViewById(R.id.hoga_table_line7);
		m_Line[8] = findViewById(R.id.hoga_table_line8);

	}

	private void initHogaTableGraph() {
		LayoutInflater inf = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// This inflates the graph layout into this same view, after the layout from the
		// constructor. It only rebinds m_LabHoga and the graph bars. The row, line and low-label
		// arrays still point at the first layout's views. Both layouts use the same label IDs,
		// so the labels are looked up inside the graph layout.
		View graph = inf.inflate(R.layout.v_jusikelw_hyeonjaega_hoga_table_graph, this, false);
		addView(graph);

		m_LabHoga = new SUILabel[10];
		m_LabHoga[0] = (SUILabel) graph.findViewById(R.id.hoga_table_label0);
		m_LabHoga[1] = (SUILabel) graph.findViewById(R.id.hoga_table_label1);
		m_LabHoga[2] = (SUILabel) graph.findViewById(R.id.hoga_table_label2);
		m_LabHoga[3] = (SUILabel) graph.findViewById(R.id.hoga_table_label3);
		m_LabHoga[4] = (SUILabel) graph.findViewById(R.id.hoga_table_label4);
		m_LabHoga[5] = (SUILabel) graph.findViewById(R.id.hoga_table_label5);
		m_LabHoga[6] = (SUILabel) graph.findViewById(R.id.hoga_table_label6);
		m_LabHoga[7] = (SUILabel) graph.findViewById(R.id.hoga_table_label7);
		m_LabHoga[8] = (SUILabel) graph.findViewById(R.id.hoga_table_label8);
		m_LabHoga[9] = (SUILabel) graph.findViewById(R.id.hoga_table_label9);

		// The bars are looked up through this whole view, not through graph. findViewById returns
		// the first match in the tree.
		m_LeftGraph = new View[10];
		m_LeftGraph[0] = findViewById(R.id.hoga_table_view0_left);
		m_LeftGraph[1] = findViewById(R.id.hoga_table_view1_left);
		m_LeftGraph[2] = findViewById(R.id.hoga_table_view2_left);
		m_LeftGraph[3] = findViewById(R.id.hoga_table_view3_left);
		m_LeftGraph[4] = findViewById(R.id.hoga_table_view4_left);
		m_LeftGraph[5] = findViewById(R.id.hoga_table_view5_left);
		m_LeftGraph[6] = findViewById(R.id.hoga_table_view6_left);
		m_LeftGraph[7] = findViewById(R.id.hoga_table_view7_left);
		m_LeftGraph[8] = findViewById(R.id.hoga_table_view8_left);
		m_LeftGraph[9] = findViewById(R.id.hoga_table_view9_left);

		m_RightGraph = new View[10];
		m_RightGraph[0] = findViewById(R.id.hoga_table_view0_right);
		m_RightGraph[1] = findViewById(R.id.hoga_table_view1_right);
		m_RightGraph[2] = findViewById(R.id.hoga_table_view2_right);
		m_RightGraph[3] = findViewById(R.id.hoga_table_view3_right);
		m_RightGraph[4] = findViewById(R.id.hoga_table_view4_right);
		m_RightGraph[5] = findViewById(R.id.hoga_table_view5_right);
		m_RightGraph[6] = findViewById(R.id.hoga_table_view6_right);
		m_RightGraph[7] = findViewById(R.id.hoga_table_view7_right);
		m_RightGraph[8] = findViewById(R.id.hoga_table_view8_right);
		m_RightGraph[9] = findViewById(R.id.hoga_table_view9_right);

	}

	/** 스타일에 따라 행 배경과 표시 행을 설정 */
	private void initLabel() {
		// temp holds either an RGB color or a drawable resource ID, depending on the style. The
		// row loop below picks setBackgroundResource or setBackgroundColor to match.
		int temp = 0;
		switch (m_iStyle) {
		case STYLE_HOGA_MAEDO_HOGA:
			temp = Color.rgb(229, 241, 255);
			bIsDanilHoge = false;
			break;
		case STYLE_HOGA_MAESU_HOGA:
			temp = Color.rgb(255, 238, 248);
			bIsDanilHoge = false;
			break;
		case STYLE_DANIL_MAEDO_HOGA:
			bIsDanilHoge = true;
			temp = R.drawable.v_selector_hogatable_label_maedo;
			break;
		case STYLE_DANIL_MAESU_HOGA:
			bIsDanilHoge = true;
			temp = R.drawable.v_selector_hogatable_label_maesu;
			break;
		case STYLE_DANIL_MAEDO_JANRYANG:
		case STYLE_DANIL_MAEDO_BEFORE:
			temp = Color.rgb(239, 248, 255);
			bIsDanilHoge = true;
			break;
		case STYLE_DANIL_MAESU_JANRYANG:
		case STYLE_DANIL_MAESU_BEFORE:
			temp = Color.rgb(255, 246, 249);
			bIsDanilHoge = true;
			break;
		case STYLE_HOGAJUMUN_MAEDO_HOGA:
			temp = Color.rgb(229, 241, 255);
			bIsDanilHoge = false;
			// Only the HOGAJUMUN styles recolor the separator lines.
			setLineColor();
			break;
		case STYLE_HOGAJUMUN_MAESU_HOGA:
			temp = Color.rgb(255, 238, 248);
			bIsDanilHoge = false;
			setLineColor();
			break;
		case STYLE_HOGAJUMUN_MAEDO_JANRYANG:
			temp = Color.rgb(243, 248, 254);
			bIsDanilHoge = false;
			setLineColor();
			break;
		case STYLE_HOGAJUMUN_MAESU_JANRYANG:
			temp = Color.rgb(255, 247, 252);
			bIsDanilHoge = false;
			setLineColor();
			break;
		case STYLE_HORIJUMUN_MAEDO_JANRYANG:
			temp = Color.rgb(243, 248, 254);
			bIsDanilHoge = false;
			break;
		case STYLE_HORIJUMUN_MAESU_JANRYANG:
			temp = Color.rgb(255, 247, 252);
			bIsDanilHoge = false;
			break;
		case STYLE_HOGA_MAEDO_HOGA_INVISIBLE_DEUNGRAK:
			temp = Color.rgb(229, 241, 255);
			bIsDanilHoge = false;
			break;
		case STYLE_HOGA_MAESU_HOGA_INVISIBLE_DEUNGRAK:
			temp = Color.rgb(255, 238, 248);
			bIsDanilHoge = false;
			break;
		case STYLE_HOGA_MAEDO_10_HOGA:
			bIsDanilHoge = false;
			temp = R.drawable.v_selector_hogatable_label_maedo;
			break;
		case STYLE_HOGA_MAESU_10_HOGA:
			bIsDanilHoge = false;
			temp = R.drawable.v_selector_hogatable_label_maesu;
			break;
		case STYLE_DANILGAHOGA_MAEDO_HOGA:
			temp = Color.rgb(229, 241, 255);
			bIsDanilHoge = true;
			break;
		case STYLE_DANILGAHOGA_MAESU_HOGA:
			temp = Color.rgb(255, 238, 248);
			bIsDanilHoge = true;
			break;		
		default:
			// An unknown style leaves the rows, bIsDanilHoge and m_backColor unchanged.
			return;
		}

		// Rows are restyled only when bIsDanilHoge is true. Other styles store temp in m_backColor
		// without applying it to the rows.
		if (bIsDanilHoge) {
			for (int i = 0; i < m_LayoutRow.length; i++){
				if(m_iStyle == STYLE_DANIL_MAEDO_HOGA
						|| m_iStyle == STYLE_DANIL_MAESU_HOGA
						|| m_iStyle == STYLE_HOGA_MAEDO_10_HOGA
						|| m_iStyle == STYLE_HOGA_MAESU_10_HOGA)
				{
					m_LayoutRow[i].setBackgroundResource(temp);
				}
				else
				{
					m_LayoutRow[i].setBackgroundColor(temp);
				}
				
				// 단일가 스타일은 상위 5행만 표시
				if (i > 4) {
					// Hides the separator above each hidden row. For i = 5 to 9, this hides
					// m_Line[4] to m_Line[8].
					m_LayoutRow[i].setVisibility(View.GONE);
					m_Line[i - 1].setVisibility(View.GONE);
				}
				// The percent labels are hidden on every row, visible ones included.
				m_LabHogaLow[i].setVisibility(View.GONE);
			}

		}
		// May hold a drawable resource ID rather than a color.
		m_backColor = temp;
	}

	/**
	 * Each row's bar is split by weight out of 100. Example for MAEDO with a value of 30: left
	 * weight 70, right weight 30, so the colored right bar fills about 30% of the row. The array
	 * needs at least ten entries and is expected to run from 0 to 100. Other styles do nothing
	 * here.
	 */
	private void initLabelGraph(int[] _weightvalues) {
		int leftColor = 0, rightColor = 0;
		int[] temp = _weightvalues;
		switch (m_iStyle) {
		case STYLE_HOGA_MAEDO_JANRYANG:
			leftColor = Color.rgb(248, 251, 255);
			rightColor = Color.rgb(226, 233, 243);
			for (int i = 0; i < m_LeftGraph.length; i++) {
				// A width of 1 paired with a weight lets the LinearLayout share the row width by
				// the weights.
				LinearLayout.LayoutParams left = new LinearLayout.LayoutParams(
						1, LayoutParams.WRAP_CONTENT);
				LinearLayout.LayoutParams right = new LinearLayout.LayoutParams(
						1, LayoutParams.WRAP_CONTENT);

				left.weight = 100 - temp[i];
				right.weight = temp[i];

				m_LeftGraph[i].setBackgroundColor(leftColor);
				m_RightGraph[i].setBackgroundColor(rightColor);

				m_LeftGraph[i].setLayoutParams(left);
				m_RightGraph[i].setLayoutParams(right);

				m_LabHoga[i].setBackgroundColor(Color.TRANSPARENT);
				// Makes the label background transparent so the bars behind it show through, and
				// aligns the text toward the side where the bar starts.
				m_LabHoga[i].setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			}
			break;
		case STYLE_HOGA_MAESU_JANRYANG:
			leftColor = Color.rgb(240, 227, 234);
			rightColor = Color.rgb(255, 250, 254);

			for (int i = 0; i < m_LeftGraph.length; i++) {
				LinearLayout.LayoutParams left = new LinearLayout.LayoutParams(
						1, LayoutParams.WRAP_CONTENT);
				LinearLayout.LayoutParams right = new LinearLayout.LayoutParams(
						1, LayoutParams.WRAP_CONTENT);

				left.weight = temp[i];
				right.weight = 100 - temp[i];

				m_LeftGraph[i].setBackgroundColor(leftColor);
				m_RightGraph[i].setBackgroundColor(rightColor);

				m_LeftGraph[i].setLayoutParams(left);
				m_RightGraph[i].setLayoutParams(right);

				m_LabHoga[i].setBackgroundColor(Color.TRANSPARENT);
				m_LabHoga[i].setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Indexes m_LabHogaJumunLow with m_LabHoga's length, so both arrays must hold ten labels.
	 */
	private void setBackColor(int _color) {
		for (int i = 0; i < m_LabHoga.length; i++) {
			m_LabHoga[i].setBackgroundColor(_color);
			m_LabHogaJumunLow[i].setBackgroundColor(_color);
		}
	}

	private void setLineColor() {
		for (int i = 0; i < m_Line.length; i++)
			m_Line[i].setBackgroundColor(Color.argb(102, 171, 183, 185));
	}

	/**
	 * Label i gets the packet field whose index is _iSelectedHoga[i]. The index array may hold at
	 * most ten entries.
	 */
	public void OnReceivePacket(int[] _iSelectedHoga, MTSRealtimePacket _packet) {
		for (int i = 0; i < _iSelectedHoga.length; i++)
			m_LabHoga[i].setText(_packet.FIDVal[_iSelectedHoga[i]]);
	}

	/** 단일가 호가 하단 라벨 표시 변경 */
	public void changeDanilgaLowLab(boolean _visibleLow) {
		// Stacks the two labels in one row: the main text at the top center and the sub-label at
		// the bottom right. Hiding the sub-label recenters the main text.
		if (_visibleLow) {
			for (int i = 0; i < m_LabDanilgaHogaLow.length; i++) {
				m_LabDanilgaHogaLow[i].setVisibility(View.VISIBLE);
				m_LabHoga[i].setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
				m_LabDanilgaHogaLow[i].setGravity(Gravity.RIGHT
						| Gravity.BOTTOM);
			}
		} else {
			for (int i = 0; i < m_LabDanilgaHogaLow.length; i++) {
				m_LabHoga[i].setGravity(Gravity.CENTER);
				m_LabDanilgaHogaLow[i].setVisibility(View.GONE);
			}
		}
	}

	/** 호가 하단 등락률 라벨 표시 변경 */
	public void changeLowLab(boolean _visibleLow) {
		// Puts the percent label beside the main text, both right-aligned. Hiding it recenters the
		// main text.
		if (_visibleLow) {
			for (int i = 0; i < m_LabHogaLow.length; i++) {
				m_LabHogaLow[i].setVisibility(View.VISIBLE);
				m_LabHoga[i].setGravity(Gravity.RIGHT
						| Gravity.CENTER_VERTICAL);
				m_LabHogaLow[i]
						.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			}
		} else {
			for (int i = 0; i < m_LabHogaLow.length; i++) {
				m_LabHoga[i].setGravity(Gravity.CENTER);
				m_LabHogaLow[i].setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Restores each row to its style's default background, which removes any focus set earlier.
	 * For styles not listed, it returns without touching the rows. It does not reset
	 * hyeonjaegaFlag.
	 */
	public void clearHyunjaegaFocus() {
		int temp = 0;
		switch (m_iStyle) {
		case STYLE_DANILGAHOGA_MAEDO_HOGA:
			temp = Color.rgb(229, 241, 255);
			break;
		case STYLE_DANILGAHOGA_MAESU_HOGA:
			temp = Color.rgb(255, 238, 248);
			break;
		case STYLE_HOGA_MAEDO_10_HOGA:
			temp = R.drawable.v_selector_hogatable_label_maedo;
			break;
		case STYLE_HOGA_MAESU_10_HOGA:
			temp = R.drawable.v_selector_hogatable_label_maesu;
			break;
		case STYLE_HOGA_MAEDO_HOGA:
			temp = Color.rgb(229, 241, 255);
			break;
		case STYLE_HOGA_MAESU_HOGA:
			temp = Color.rgb(255, 238, 248);
			break;
		case STYLE_HOGAJUMUN_MAEDO_HOGA:
			temp = Color.rgb(229, 241, 255);
			break;
		case STYLE_HOGAJUMUN_MAESU_HOGA:
			temp = Color.rgb(255, 238, 248);
			break;
		case STYLE_DANIL_MAEDO_HOGA:
			temp = R.drawable.v_selector_hogatable_label_maedo;
			break;
		case STYLE_DANIL_MAESU_HOGA:
			temp = R.drawable.v_selector_hogatable_label_maesu;
			break;

		default:
			return;
		}
		for (int i = 0; i < m_LayoutRow.length; i++){

			if(m_iStyle == STYLE_DANIL_MAEDO_HOGA
					|| m_iStyle == STYLE_DANIL_MAESU_HOGA
					|| m_iStyle == STYLE_HOGA_MAEDO_10_HOGA
					|| m_iStyle == STYLE_HOGA_MAESU_10_HOGA)
			{
				m_LayoutRow[i].setBackgroundResource(temp);
			}
			else
			{
				m_LayoutRow[i].setBackgroundColor(temp);
			}
		}
		

		// Holds the value just applied, which for the drawable styles is a resource ID.
		m_backColor = temp;
	}

	public SUILabel[] getHogaLabel() {
		return m_LabHoga;
	}

	public String getHogaTableValue(int _iIndex) {
		// Returns the label's displayed text, after any formatting SUILabel has applied.
		return m_LabHoga[_iIndex].getText().toString();
	}

	public int getLabelHeight() {
		// Before the first layout pass this is 0.
		return m_LabHoga[0].getHeight();
	}

	/**
	 * Matches by view ID, not by identity, and returns -1 when no label shares the ID.
	 */
	public int getSelectedHogaTable(View _SelectView) {
		int iSelectedIndex = -1;
		for (int i = 0; i < m_LabHoga.length; i++)
			if (m_LabHoga[i].getId() == _SelectView.getId()) {
				iSelectedIndex = i;
				break;
			}
		return iSelectedIndex;
	}

	// 호가 스타일일 때만 클릭한 행의 위치와 호가를 리스너로 전달한다.
	@Override
	public void onClick(View v) {
		switch (m_iStyle) {
		case STYLE_HOGA_MAEDO_HOGA:
		case STYLE_HOGA_MAESU_HOGA:
		case STYLE_HOGAJUMUN_MAEDO_HOGA:
		case STYLE_HOGAJUMUN_MAESU_HOGA:
		case STYLE_HOGA_MAEDO_10_HOGA:
		case STYLE_HOGA_MAESU_10_HOGA:
		case STYLE_DANIL_MAEDO_HOGA:
		case STYLE_DANIL_MAESU_HOGA:
			// The following default case only breaks, so the missing break adds no extra effect.
			int[] location = new int[2];
			v.getLocationInWindow(location);
			// Overwrites the window coordinates just read, so the listener receives screen
			// coordinates.
			v.getLocationOnScreen(location);
			// v must be a row container from m_LayoutRow. Its tag holds the row index set in
			// initHogaTable.
			int tag = (Integer)((LinearLayout)v).getTag();
			// m_listener must be registered through setOnHogaJumunListener2 before a row is
			// clicked in these styles.
			m_listener.onSelectedInfo(v, location[0], location[1], v.getWidth(),
					v.getHeight(), m_LabHoga[tag].getText().toString());
		default:
			break;
		}
	}

	public void setBold() {
		for (int i = 0; i < m_LabHoga.length; i++) {
			m_LabHoga[i].setBold();
		}
	}

	public void setClickAni(boolean _onoff) {
		m_bClickAni = _onoff;
	}

	/**
	 * Example: 3.456 becomes "3.46" in a sign-based color. A marker value clears the label
	 * instead. Writes to the same views as setHogaJumunLowData, with a padding of -1 instead of
	 * -2.
	 */
	public void setDanilgaHogaLowData(double[] _low) {
		for (int i = 0; i < _low.length; i++) {
			if (_low[i] != BLANK_PERSENT) {
				m_LabDanilgaHogaLow[i].setTextColor(setLowDataColor(_low[i]));
				String temp = String.format("%.2f", _low[i]);
				m_LabDanilgaHogaLow[i].setFormatter(18);
				m_LabDanilgaHogaLow[i].setGravity(Gravity.RIGHT
						| Gravity.BOTTOM);
				m_LabDanilgaHogaLow[i].setPadding(0, -1, 3, 0);
				m_LabDanilgaHogaLow[i].setFont(FontFactory.getFont(10f));
				m_LabDanilgaHogaLow[i].setText(temp);
			} else
				m_LabDanilgaHogaLow[i].setText("");
		}
	}

	/**
	 * The style decides the color type (CC2 for the DANIL and DANILGAHOGA styles, CC otherwise)
	 * and whether the text is centered. Any other style leaves the labels untouched but still runs
	 * the click loop.
	 */
	public void setHogaData(String[] _gridData) {
		switch (m_iStyle) {
		case STYLE_HOGA_MAEDO_HOGA:
		case STYLE_HOGA_MAESU_HOGA:
		case STYLE_HOGA_MAEDO_10_HOGA:
		case STYLE_HOGA_MAESU_10_HOGA:
			for (int i = 0; i < _gridData.length; i++) {
				m_LabHoga[i].setFormatter(69);
				m_LabHoga[i].setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
				m_LabHoga[i].setText(_gridData[i]);
			}
			break;
		case STYLE_HOGA_MAEDO_HOGA_INVISIBLE_DEUNGRAK:
		case STYLE_HOGA_MAESU_HOGA_INVISIBLE_DEUNGRAK:
		case STYLE_HOGAJUMUN_MAEDO_HOGA:
		case STYLE_HOGAJUMUN_MAESU_HOGA:
			for (int i = 0; i < _gridData.length; i++) {
				m_LabHoga[i].setFormatter(69);
				m_LabHoga[i].setGravity(Gravity.CENTER);
				m_LabHoga[i].setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
				m_LabHoga[i].setText(_gridData[i]);
			}
			break;
		case STYLE_DANILGAHOGA_MAEDO_HOGA:
		case STYLE_DANIL_MAEDO_HOGA:
		case STYLE_DANIL_MAESU_HOGA:
		case STYLE_DANILGAHOGA_MAESU_HOGA:
			for (int i = 0; i < _gridData.length; i++) {
				m_LabHoga[i].setFormatter(69);
				m_LabHoga[i].setGravity(Gravity.CENTER);
				m_LabHoga[i].setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC2);
				m_LabHoga[i].setText(_gridData[i]);
			}
		}
		// Decides clickability from each label's current text. Empty rows stop taking clicks, and
		// any other row gets this listener, which also makes it clickable again. Only the first
		// _gridData.length rows are updated.
		for (int i = 0; i < _gridData.length; i++) {
			if (m_LabHoga[i].getText().toString().equals(""))
				m_LayoutRow[i].setClickable(false);
			
			else
				m_LayoutRow[i].setOnClickListener(this);
		}
	}

	/** 호가 잔량 창 세팅 */
	public void setHogaDataJanryang(String[] _gridData) {
		// Applies formatter 69 with the default color type, for quantity columns. The array may
		// hold at most ten values.
		for (int i = 0; i < _gridData.length; i++) {
			m_LabHoga[i].setColorType(SUILabel.LUILABEL_TYPE_DEFAULT);
			m_LabHoga[i].setFormatter(69);
			m_LabHoga[i].setText(_gridData[i]);
		}
	}

	/**
	 * Unlike setHogaDataJanryang, this skips setFormatter, so the text goes to the labels without
	 * calling it.
	 */
	public void setHogaDataJanryangNoFormmat(String[] _gridData) {
		for (int i = 0; i < _gridData.length; i++) {
			m_LabHoga[i].setColorType(SUILabel.LUILABEL_TYPE_DEFAULT);
			m_LabHoga[i].setText(_gridData[i]);
		}
	}

	public void setHogaDataNoFormmat(String[] _gridData) {
		for (int i = 0; i < _gridData.length; i++) {
			// Sets the text before the color type. The other setters set the color type first.
			m_LabHoga[i].setText(_gridData[i]);
			m_LabHoga[i].setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
		}
	}

	/**
	 * Same conversion as setDanilgaHogaLowData: two decimals, sign color and blank for
	 * BLANK_PERSENT, written to the shared low-label views.
	 */
	public void setHogaJumunLowData(double[] _low) {
		for (int i = 0; i < _low.length; i++) {
			if (_low[i] != BLANK_PERSENT) {
				m_LabHogaJumunLow[i].setTextColor(setLowDataColor(_low[i]));
				String temp = String.format("%.2f", _low[i]);
				m_LabHogaJumunLow[i].setFormatter(18);
				m_LabHogaJumunLow[i].setGravity(Gravity.RIGHT
						| Gravity.BOTTOM);
				m_LabHogaJumunLow[i].setPadding(0, -2, 3, 0);
				m_LabHogaJumunLow[i].setFont(FontFactory.getFont(10f));
				m_LabHogaJumunLow[i].setText(temp);
			} else
				m_LabHogaJumunLow[i].setText("");
		}
	}

	public void setHyunjaegaFocus(int _index) {
		// Clears every row first, so only one row shows focus. For styles that clearHyunjaegaFocus
		// skips, the old highlight stays and the new one is added.
		hyeonjaegaFlag = true;
		clearHyunjaegaFocus();
		
		if (m_iStyle == STYLE_DANIL_MAEDO_HOGA
				|| m_iStyle == STYLE_DANIL_MAESU_HOGA
				|| m_iStyle == STYLE_HOGA_MAEDO_10_HOGA
				|| m_iStyle == STYLE_HOGA_MAESU_10_HOGA)
			m_LayoutRow[_index]
					.setBackgroundResource(R.drawable.v_selector_hogatable_label_focus_img);
		else
			m_LayoutRow[_index]
					.setBackgroundResource(R.drawable.v_hoga_label1);
	}

	/**
	 * Same pattern as setHyunjaegaFocus, but with a single focus drawable for every style, and
	 * hyeonjaegaFlag is left as it is.
	 */
	public void setHyunjaegaFocusHogaJumun(int _index) {
		clearHyunjaegaFocus();
		m_LayoutRow[_index]
				.setBackgroundResource(R.drawable.v_hoga_label1_right);
	}

	public void setLabelFocus(int _index, int _colorValue) {
		clearHyunjaegaFocus();
		// Colors only the label, not the whole row. The row backgrounds are reset first.
		m_LabHoga[_index].setBackgroundColor(_colorValue);
	}

	/**
	 * Uses a 12f font and centers vertically, unlike the bottom-aligned 10f sub-labels. A
	 * BLANK_PERSENT entry gets empty text.
	 */
	public void setLowData(double[] _low) {
		for (int i = 0; i < _low.length; i++) {
			if (_low[i] != BLANK_PERSENT) {
				m_LabHogaLow[i].setTextColor(setLowDataColor(_low[i]));
				String temp = String.format("%.2f", _low[i]);
				m_LabHogaLow[i].setFormatter(18);
				m_LabHogaLow[i].setGravity(Gravity.RIGHT
						| Gravity.CENTER_VERTICAL);
				m_LabHogaLow[i].setFont(FontFactory.getFont(12f));
				m_LabHogaLow[i].setText(temp);
			} else
				m_LabHogaLow[i].setText("");
		}
	}

	/**
	 * Picks one of three colors by sign: one for negative values, one for exactly zero and the
	 * starting value for positive values.
	 */
	public int setLowDataColor(double _lowValue) {
		int temp = Color.rgb(188, 147, 163);
		if (_lowValue < 0) {
			temp = Color.rgb(141, 150, 180);
		} else if (_lowValue == 0)
			temp = Color.rgb(181, 181, 181);

		return temp;
	}

	public void setOnHogaJumunListener2(OnHogaJumunListener2 listener) {
		m_listener = listener;
	}

	/**
	 * Meant to be called once, before any data setter. Each call with a JANRYANG style inflates
	 * and adds another copy of the graph layout. Those styles skip initLabel, so their row
	 * backgrounds are left unchanged.
	 */
	public void setStyle(int _style) {
		m_iStyle = _style;
		switch (m_iStyle) {
		case STYLE_HOGA_MAEDO_JANRYANG:
		case STYLE_HOGA_MAESU_JANRYANG:
			initHogaTableGraph();
			break;
		case STYLE_HOGAJUMUN_MAEDO_HOGA:
		case STYLE_HOGAJUMUN_MAESU_HOGA:
			// Hides the percent labels and then shows the shared low labels. The order matters,
			// because changeLowLab(false) also recenters the main text.
			changeLowLab(false);
			initLabel();
			setVisibleHogaJumunLabel(true);
			break;
		case STYLE_DANILGAHOGA_MAEDO_HOGA:
		case STYLE_DANILGAHOGA_MAESU_HOGA:
		case STYLE_DANIL_MAEDO_HOGA:
		case STYLE_DANIL_MAESU_HOGA:
			changeLowLab(false);
			initLabel();
			// These are the same views that setVisibleHogaJumunLabel controls.
			setVisibleDanilgaHogaLabel(true);
			break;
		case STYLE_HOGA_MAEDO_HOGA:
		case STYLE_HOGA_MAESU_HOGA:
		case STYLE_HOGA_MAEDO_10_HOGA:
		case STYLE_HOGA_MAESU_10_HOGA:
		case STYLE_HOGA_MAEDO_HOGA_INVISIBLE_DEUNGRAK:		
		case STYLE_HOGA_MAESU_HOGA_INVISIBLE_DEUNGRAK:	
		default:
			initLabel();
			break;
		}
	}

	/**
	 * Only toggles visibility. Gravity and text stay as they were.
	 */
	public void setVisibleDanilgaHogaLabel(boolean flag) {
		for (int i = 0; i < m_LabDanilgaHogaLow.length; i++) {
			if (flag)
				m_LabDanilgaHogaLow[i].setVisibility(View.VISIBLE);
			else
				m_LabDanilgaHogaLow[i].setVisibility(View.GONE);
		}
	}

	public void setVisibleHogaJumunLabel(boolean flag) {
		for (int i = 0; i < m_LabHogaJumunLow.length; i++) {
			if (flag)
				m_LabHogaJumunLow[i].setVisibility(View.VISIBLE);
			else
				m_LabHogaJumunLow[i].setVisibility(View.GONE);
		}
	}

	/**
	 * Works only after setStyle has chosen a JANRYANG style, because those are the only styles
	 * that bind the bar views.
	 */
	public void setWeight(int[] _weightvalues) {
		initLabelGraph(_weightvalues);
	}

}
