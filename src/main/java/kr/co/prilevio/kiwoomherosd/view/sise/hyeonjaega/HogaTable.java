/*
 * Shows a column of ten order-book labels whose look depends on the style code passed to setStyle.
 * setStyle must come before any other method, because it inflates the layout and fills the label,
 * line and bar arrays. The two plain residual styles (2 and 3) get a layout with left and right
 * bar views, which setWeight sizes from percentages. Every other style gets a plain layout whose
 * colours, alignment and row count initLabel sets. Callers push text through OnReceivePacket or
 * the setHogaData variants, move a highlight with the focus methods, and get clicks on price
 * labels through OnHogaJumunListener.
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
import android.widget.TextView;

import kr.co.prilevio.kiwoomherosd.R;

import privovik.sui.SUILabel;

import raltavio.datamanager.MTSRealtimePacket;

public class HogaTable extends RelativeLayout implements View.OnClickListener{

	//////constant////////////////////////////////////////////////////////////////////////////////////////////////////
	
	/**호가테이블(매도)(호가)*/
	public static final int STYLE_HOGA_MAEDO_HOGA			= 0;
	/**호가테이블(매수)(호가)*/
	public static final int STYLE_HOGA_MAESU_HOGA			= 1;
	/**호가테이블(매도)(잔량)*/
	public static final int STYLE_HOGA_MAEDO_JANRYANG		= 2;
	/**호가테이블(매수)(잔량)*/
	public static final int STYLE_HOGA_MAESU_JANRYANG		= 3;
	/**호가테이블(매도)(호가)*/
	public static final int STYLE_DANIL_MAEDO_HOGA 			= 4;
	/**호가테이블(매수)(호가)*/
	public static final int STYLE_DANIL_MAESU_HOGA 			= 5;
	/**호가테이블(매도)(잔량)*/
	public static final int STYLE_DANIL_MAEDO_JANRYANG 	= 6;
	/**호가테이블(매수)(잔량)*/
	public static final int STYLE_DANIL_MAESU_JANRYANG 	= 7;

	/**호가테이블(매도)(전일대비)*/
	public static final int STYLE_DANIL_MAEDO_BEFORE 		= 8;
	/**호가테이블(매수)(전일대비)*/
	public static final int STYLE_DANIL_MAESU_BEFORE			= 9;
	/**호가테이블(매도)(호가)*/
	public static final int STYLE_HOGAJUMUN_MAEDO_HOGA = 10;
	/**호가테이블(매수)(호가)*/
	public static final int STYLE_HOGAJUMUN_MAESU_HOGA = 11;
	/**호가테이블(매도)(잔량)*/
	public static final int STYLE_HOGAJUMUN_MAEDO_JANRYANG 	= 12;
	/**호가테이블(매수)(잔량)*/
	public static final int STYLE_HOGAJUMUN_MAESU_JANRYANG = 13;
	/**호가테이블(매도)(잔량)*/
	public static final int STYLE_HORIJUMUN_MAEDO_JANRYANG 	= 14;
	/**호가테이블(매수)(잔량)*/
	public static final int STYLE_HORIJUMUN_MAESU_JANRYANG = 15;
	
	/**호가테이블(매도)(단일가호가)*/
	public static final int STYLE_DANILGAHOGA_MAEDO_HOGA  	= 16;
	/**호가테이블(매수)(단일가호가)*/
	public static final int STYLE_DANILGAHOGA_MAESU_HOGA 	= 17;
	
	
	/**
	 * Colour for a selected quantity label; setLabelFocus accepts any such ARGB int as its
	 * highlight.
	 */
	public static final int SELECTED_LABEL_COLOR = Color.rgb(56, 92, 144);     			 // 호가 잔량 선택 시 해당 라벨 색상값
	
	//////global//////////////////////////////////////////////////////////////////////////////////////////////////////
	
	public int m_iStyle;
	
	/**
	 * Filled only by initHogaTableGraph for styles 2 and 3 and null for every other style, so
	 * clearGraph and setWeight need one of those two styles.
	 */
	public View[] m_LeftGraph; 			// 왼쪽
	public View[] m_RightGraph;			// 오른쪽			
	
	/**
	 * Ten labels in id order 0 to 9; every setter indexes this by position, so data arrays passed
	 * in may hold at most ten entries.
	 */
	public SUILabel[] m_LabHoga; 
	/**
	 * Nine separator views, filled only for the plain layout; initLabel hides line i-1 together
	 * with label i.
	 */
	public View[] m_Line;
	
	public AlphaAnimation m_AlphaAni;
	
	/**
	 * Both flags are only stored through setClickAni, except that initHogaTable turns the delay
	 * flag on.
	 */
	public boolean m_bClickAni;			// 클릭 애니메이션 on/off
	public boolean m_bClickDelay;		// 클릭 애니메이션 딜레이 on/off
	
	/**
	 * onClick calls this without a null check, so it must be set before a price label can be
	 * clicked.
	 */
	public OnHogaJumunListener m_listener;	// 주문창 호출 Listener
	
	public Object[] m_Tag;

	// 호가테이블 주는 정보에 따라 다이얼로그 처리하는 리스너
	public interface OnHogaJumunListener
	{
		/**
		 * Receives the clicked label, its on-screen x and y, its width and height in pixels, and
		 * its current text, so the receiver can position something next to that row.
		 */
		public void onSelectedInfo( 
				View _view,
				int _x,
				int _y,
				int _width,
				int _height,
				String _val );
	}

	/**
	 * Inflates nothing; the table stays empty until setStyle is called.
	 */
	public HogaTable(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * 초기화 작업 
	 * 
	 * @desc
	 * 
	 * @param _style	무슨 테이블인지 스타일에 따라 초기화 처리해주는 값
	 * @return void
	 */
	public void setStyle( int _style ){
		// The style is stored first because initLabel switches on m_iStyle, not on the argument.
		m_iStyle = _style;
		// Only the two plain residual styles get the bar layout; they skip initLabel, which has no
		// case for them, and get their colours later from setWeight.
		if( _style == STYLE_HOGA_MAEDO_JANRYANG || _style == STYLE_HOGA_MAESU_JANRYANG ){
			initHogaTableGraph();
		}
		else{
			initHogaTable();
			initLabel();
		}
	}
	
	/**
	 * Gives all nine separators the same translucent grey (alpha 102 of 255); only the HOGAJUMUN
	 * cases of initLabel call it, after initHogaTable has filled m_Line.
	 */
	private void setLineColor(){
		for( int i = 0; i < m_Line.length; i ++ ){
			m_Line[i].setBackgroundColor( Color.argb( 102, 171, 183, 185 ));
		}
	}
	
	/**
	 * 레이아웃 호출과 라벨 초기화 작업
	 * 
	 * 
	 * @desc
	 * 
	 * @return void
	 */
	private void initHogaTable(){
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this view as root attaches the rows to the table itself, so the
		// findViewById calls below search that layout.
		inflater.inflate(R.layout.v_jusikelw_hyeonjaega_hoga_table, this);
		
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
		
		m_LabHoga[0].setOnClickListener( this );
		m_LabHoga[1].setOnClickListener( this );
		m_LabHoga[2].setOnClickListener( this );
		m_LabHoga[3].setOnClickListener( this );
		m_LabHoga[4].setOnClickListener( this );
		m_LabHoga[5].setOnClickListener( this );
		m_LabHoga[6].setOnClickListener( this );
		m_LabHoga[7].setOnClickListener( this );
		m_LabHoga[8].setOnClickListener( this );
		m_LabHoga[9].setOnClickListener( this );
		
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
		
		// The click delay starts on for plain layouts; graph layouts leave it false until
		// setClickAni is called.
		m_bClickDelay = true;
	}


	
	/**
	 * 그래프 배경색을 가지고 있는 레이아웃 초기화 작업
	 * 
	 * @desc
	 * 
	 * @return void
	 */
	private void initHogaTableGraph(){
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Uses the same label ids as the plain layout, so the label methods work for both; m_Line
		// is not filled here, so line-based code must not run for graph styles.
		inflater.inflate(R.layout.v_jusikelw_hyeonjaega_hoga_table_graph, this);
		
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
		
		m_LabHoga[0].setOnClickListener( this );
		m_LabHoga[1].setOnClickListener( this );
		m_LabHoga[2].setOnClickListener( this );
		m_LabHoga[3].setOnClickListener( this );
		m_LabHoga[4].setOnClickListener( this );
		m_LabHoga[5].setOnClickListener( this );
		m_LabHoga[6].setOnClickListener( this );
		m_LabHoga[7].setOnClickListener( this );
		m_LabHoga[8].setOnClickListener( this );
		m_LabHoga[9].setOnClickListener( this );
		
		int iID = -1;
		// Each row has a left and a right part whose weights split the row between bar and blank;
		// initLabelGraph sets them.
		m_LeftGraph = new View[10];
		iID = R.id.hoga_table_view0_left;
		m_LeftGraph[0] = findViewById(iID);
		iID = R.id.hoga_table_view1_left;
		m_LeftGraph[1] = findViewById(iID);
		iID = R.id.hoga_table_view2_left;
		m_LeftGraph[2] = findViewById(iID);
		iID = R.id.hoga_table_view3_left;
		m_LeftGraph[3] = findViewById(iID);
		iID = R.id.hoga_table_view4_left;
		m_LeftGraph[4] = findViewById(iID);
		iID = R.id.hoga_table_view5_left;
		m_LeftGraph[5] = findViewById(iID);
		iID = R.id.hoga_table_view6_left;
		m_LeftGraph[6] = findViewById(iID);
		iID = R.id.hoga_table_view7_left;
		m_LeftGraph[7] = findViewById(iID);
		iID = R.id.hoga_table_view8_left;
		m_LeftGraph[8] = findViewById(iID);
		iID = R.id.hoga_table_view9_left;
		m_LeftGraph[9] = findViewById(iID);
		
		m_RightGraph = new View[10];
		iID = R.id.hoga_table_view0_right;
		m_RightGraph[0] = findViewById(iID);
		iID = R.id.hoga_table_view1_right;
		m_RightGraph[1] = findViewById(iID);
		iID = R.id.hoga_table_view2_right;
		m_RightGraph[2] = findViewById(iID);
		iID = R.id.hoga_table_view3_right;
		m_RightGraph[3] = findViewById(iID);
		iID = R.id.hoga_table_view4_right;
		m_RightGraph[4] = findViewById(iID);
		iID = R.id.hoga_table_view5_right;
		m_RightGraph[5] = findViewById(iID);
		iID = R.id.hoga_table_view6_right;
		m_RightGraph[6] = findViewById(iID);
		iID = R.id.hoga_table_view7_right;
		m_RightGraph[7] = findViewById(iID);
		iID = R.id.hoga_table_view8_right;
		m_RightGraph[8] = findViewById(iID);
		iID = R.id.hoga_table_view9_right;
		m_RightGraph[9] = findViewById(iID);
	}
	
	
	/**
	 * 라벨 초기화 작업
	 * 
	 * 매도/매수 스타일과 무슨 종류의 테이블인지에 따라 배경색, 배경이미지, 정렬, 디자인 구현(라인) 등을 처리해줌.
	 * 
	 * @desc
	 * 
	 * @return void
	 */
	private void initLabel(){
		
		// iBackground holds a drawable id for the two HOGA styles and an ARGB colour for the rest,
		// and the loop below picks setBackgroundResource or setBackgroundColor to match.
		int iBackground 	= -1;
		int iGravity		= -1;
		// bGone marks the styles that show only five rows.
		boolean bGone 	= false;
		switch(m_iStyle){
		case STYLE_HOGA_MAEDO_HOGA:
			iBackground = R.drawable.v_selector_hogatable_label_maedo;
			iGravity	= Gravity.CENTER;
			break;
		case STYLE_HOGA_MAESU_HOGA:
			iBackground = R.drawable.v_selector_hogatable_label_maesu;
			iGravity	= Gravity.CENTER;
			break;
		case STYLE_DANIL_MAEDO_HOGA:		
			iBackground = Color.rgb(229, 241, 255);
			iGravity	= Gravity.CENTER;
			bGone		= true;
			break;
		case STYLE_DANIL_MAEDO_JANRYANG:	
			iBackground =  Color.rgb(239, 248, 255);
			iGravity	= Gravity.RIGHT | Gravity.CENTER_VERTICAL;
			bGone		= true;
			break;
		case STYLE_DANIL_MAESU_HOGA:		
			iBackground = Color.rgb(255, 238, 248);
			iGravity	= Gravity.CENTER;
			bGone		= true;
			break;
		case STYLE_DANIL_MAESU_JANRYANG:	
			iBackground = Color.rgb(255, 246, 249);
			iGravity	= Gravity.LEFT | Gravity.CENTER_VERTICAL;
			bGone		= true;
			break;
		case STYLE_DANIL_MAEDO_BEFORE:
			iBackground =  Color.rgb(239, 248, 255);
			iGravity	= Gravity.RIGHT | Gravity.CENTER_VERTICAL;
			bGone		= true;
			break;
		case STYLE_DANIL_MAESU_BEFORE:
			iBackground = Color.rgb(255, 246, 249);
			iGravity	= Gravity.RIGHT | Gravity.CENTER_VERTICAL;
			bGone		= true;
			break;
		case STYLE_HOGAJUMUN_MAEDO_HOGA:	
			iBackground = Color.rgb(229, 241, 255);
			iGravity	= Gravity.CENTER;
			bGone		= false;
			setLineColor();
			break;
		case STYLE_HOGAJUMUN_MAESU_HOGA:	
			iBackground = Color.rgb(255, 238, 248);
			iGravity	= Gravity.CENTER;
			bGone		= false;
			setLineColor();
			break;
		case STYLE_HOGAJUMUN_MAEDO_JANRYANG:	
			iBackground = Color.rgb(243, 248, 254);
			iGravity	= Gravity.RIGHT | Gravity.CENTER_VERTICAL;
			bGone		= false;
			setLineColor();
			break;
		case STYLE_HOGAJUMUN_MAESU_JANRYANG:	
			iBackground = Color.rgb(255, 247, 252);
			iGravity	= Gravity.LEFT | Gravity.CENTER_VERTICAL;
			bGone		= false;
			setLineColor();
			break;
		case STYLE_HORIJUMUN_MAEDO_JANRYANG:	
			iBackground = Color.rgb(243, 248, 254);
			iGravity	= Gravity.RIGHT | Gravity.CENTER_VERTICAL;
			bGone		= false;
			break;
		case STYLE_HORIJUMUN_MAESU_JANRYANG:	
			iBackground = Color.rgb(255, 247, 252);
			iGravity	= Gravity.LEFT | Gravity.CENTER_VERTICAL;
			bGone		= false;
			break;
		case STYLE_DANILGAHOGA_MAEDO_HOGA:
			iBackground = Color.rgb(229, 241, 255);
			iGravity	= Gravity.CENTER;
			bGone		= true;
			break;
		case STYLE_DANILGAHOGA_MAESU_HOGA:
			iBackground = Color.rgb(255, 238, 248);
			iGravity	= Gravity.CENTER;
			bGone		= true;
			break;
		// Styles without a case keep the layout's default look and text.
		default:
			return;
		}
		
		
		for( int i = 0; i < m_LabHoga.length; i ++ ){
			if( m_iStyle == STYLE_HOGA_MAEDO_HOGA || m_iStyle == STYLE_HOGA_MAESU_HOGA ){
				m_LabHoga[i].setBackgroundResource( iBackground );
			}
			else{
				m_LabHoga[i].setBackgroundColor( iBackground );
			}
			
			m_LabHoga[i].setGravity( iGravity );
			// Text is emptied so the table shows nothing until data is set.
			m_LabHoga[i].setText("");
			if( i > 4 && bGone == true ){ 
				m_LabHoga[i].setVisibility( View.GONE );
				m_Line[ i - 1 ].setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 그래프 배경 라벨 초기화 작업
	 * 
	 * 매도/매수 스타일에 따라 라벨과 그래프 배경색을 지정해줌.
	 * 그래프 길이 정보를 가중치로 할당
	 * 
	 * @desc
	 * 
	 * @param ratio 그래프 길이 퍼센트 정보
	 * @return void
	 */
	private void initLabelGraph( int[] ratio ){
		
		// clearGraph first resets one side of each row to weight 100 and a light colour; the loop
		// below then overwrites both sides.
		this.clearGraph();
		
		int leftColor 	= -1;
		int rightColor 	= -1;
		int gravity		= -1;
		
		// Direction follows the style: the buy side draws the darker bar on the left and the sell
		// side on the right; any other style returns with the graph unchanged.
		switch( m_iStyle ){
		case STYLE_HOGA_MAESU_JANRYANG:
			leftColor 	= Color.rgb(240, 227, 234);
			rightColor	= Color.rgb(255, 250, 254);
			gravity		= Gravity.LEFT | Gravity.CENTER_VERTICAL;
			break;
		case STYLE_HOGA_MAEDO_JANRYANG:
			leftColor 	= Color.rgb(248, 251, 255);
			rightColor	= Color.rgb(226, 233, 242);
			gravity		= Gravity.RIGHT | Gravity.CENTER_VERTICAL;
			break;
		default:
			return;
		}
		
		
		LinearLayout.LayoutParams left = null;
		LinearLayout.LayoutParams right = null;
		// ratio must hold at least ten values, one per row, read as percentages out of 100.
		for( int i = 0; i < m_LeftGraph.length; i ++ ){
			// Width 1 plus a weight lets the row's spare width be split by weight, and left and
			// right always add up to 100 shares.
			left = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.WRAP_CONTENT);
			right = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Example: ratio[i] = 30 on the buy side gives left 30 and right 70, so the coloured
			// left part takes about 30 percent; on the sell side the same ratio gives left 70 and
			// right 30, so the coloured part is the right 30 percent.
			if( m_iStyle == STYLE_HOGA_MAESU_JANRYANG ){
				left.weight = ratio[i];
				right.weight = 100 - ratio[i];
			}
			else{
				left.weight = 100 - ratio[i];
				right.weight = ratio[i];
			}
			
			m_LeftGraph[i].setBackgroundColor( leftColor );
			m_RightGraph[i].setBackgroundColor( rightColor );
			m_LeftGraph[i].setLayoutParams( left );
			m_RightGraph[i].setLayoutParams( right );
			// The labels lose their own background so that only the bar colours tint the row.
			m_LabHoga[i].setBackgroundColor(Color.TRANSPARENT);
			m_LabHoga[i].setGravity( gravity );
		}
	}
	
	/**
	 * 호가테이블 포커스 초기화 작업
	 * 
	 * @desc
	 * 
	 * @return void
	 */
	public void clearHyunjaegaFocus(){
		int idx;
		
		// Only the four styles whose initLabel background can be rebuilt here are reset; any other
		// style returns at once, so an earlier highlight stays in place.
		switch( m_iStyle ){
		case STYLE_HOGA_MAEDO_HOGA:
			idx = R.drawable.v_selector_hogatable_label_maedo;
			break;
		case STYLE_HOGA_MAESU_HOGA:
			idx = R.drawable.v_selector_hogatable_label_maesu;
			break;
		case STYLE_DANIL_MAEDO_HOGA:		
			idx = Color.rgb(229, 241, 255);
			break;
		case STYLE_DANIL_MAESU_HOGA:
			idx = Color.rgb(255, 238, 248);
			break;
		default:
			return;
		}
		
		for( int i = 0; i < m_LabHoga.length; i ++ ){
			// The two HOGA styles use selector drawables, so for them idx is a resource id.
			if( m_iStyle == STYLE_HOGA_MAEDO_HOGA || m_iStyle == STYLE_HOGA_MAESU_HOGA ){
				m_LabHoga[i].setBackgroundResource( idx );
			}
			else{
				// For the DANIL styles idx is the same ARGB colour that initLabel applies.
				m_LabHoga[i].setBackgroundColor(idx);
			}
		}
		
		
	}
	
	/**
	 * 그래프 클리어
	 * 
	 * @desc
	 * 
	 * @return void
	 */
	public void clearGraph(){
		// The sell-side graph clears its left parts; every other style, including the buy-side
		// graph, clears the right parts. One LayoutParams object with weight 100 is shared by all
		// ten rows.
		if( m_iStyle != STYLE_HOGA_MAEDO_JANRYANG ){
			int rightColor = Color.rgb(255, 250, 254);
			LinearLayout.LayoutParams right = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.WRAP_CONTENT);
			right.weight = 100;
			for( int i = 0; i < m_LeftGraph.length; i ++ ){
				m_RightGraph[i].setBackgroundColor( rightColor );
				m_RightGraph[i].setLayoutParams( right );
			}
		}
		else{
			int leftColor = Color.rgb(248, 251, 255);
			LinearLayout.LayoutParams left = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.WRAP_CONTENT);
			left.weight = 100;
			for( int i = 0; i < m_LeftGraph.length; i ++ ){
				m_LeftGraph[i].setBackgroundColor( leftColor );
				m_LeftGraph[i].setLayoutParams( left );
			}
		}
	}

	
	// 라벨에서 해당 라벨 호출
	public SUILabel[] getHogaLabel(){
		// Returns the internal array itself, so changes made to its labels show up in the table.
		return m_LabHoga;
	};
	
	// 해당 라벨에서 해당 텍스트 값 호출
	public String getHogaTableValue( int _iIndex ){
		// _iIndex must be 0 to 9.
		return m_LabHoga[_iIndex].getText().toString();
	}

	// 라벨 높이
	public int getLabelHeight(){
		// Height of label 0, taken as the row height; it is 0 until the view has been laid out.
		return m_LabHoga[0].getHeight();
	};
	
	/**
	 * Matches by view id rather than by reference, and returns 0 to 9, or -1 when no label carries
	 * that id.
	 */
	public int getSelectedHogaTable( View _SelectView ){
		for( int i = 0; i < m_LabHoga.length; i ++ ){
			if( m_LabHoga[i].getId() == _SelectView.getId() ){
				return i;
			}
		}
		
		return -1;
	}
	
	/**
	 * 실시간 데이터 갱신 
	 * 
	 * 인덱스 값을 매개변수로 넘겨주어 해당 값에 해당하는 실시간 값을 갖고옴.
	 * 
	 * @desc
	 * 
	 * @param _iIndex
	 * @param _Packet
	 * @return String[] 실시간 갱신 데이터 갖고와서 return
	 */
	public String[] OnReceivePacket( int[] _iIndex, MTSRealtimePacket _Packet ){
		// _iIndex lists packet field positions in label order, so label i shows
		// FIDVal[_iIndex[i]]. For example, {5, 7} puts field 5 in label 0 and field 7 in label 1
		// and returns both strings. At most ten indices fit.
		String[] Data = new String[ _iIndex.length ];
		for( int i = 0; i < _iIndex.length; i ++ ){
			Data[i] = _Packet.FIDVal[ _iIndex[i] ];
			m_LabHoga[i].setText( _Packet.FIDVal[ _iIndex[i] ] );
		}
		
		return Data;
	}
	
	/**
	 * 그래프 정보 설정 
	 * 
	 * @desc
	 * 
	 * @param ratio 그래프 길이 퍼센트 정보
	 * @return void
	 */
	public void setWeight( int[] ratio ){
		// Needs a graph style (2 or 3) set through setStyle, because the bar arrays exist only
		// then.
		this.initLabelGraph(ratio);
	}
	
	/**
	 * 매도, 매수 라벨 선택 정보 표시
	 * 
	 * @desc
	 * 
	 * @param _index	현재 선택된 라벨의 인덱스 값
	 * @return void
	 */
	public void setHyunjaegaFocus( int _index ){
		
		// Clearing first leaves a single highlighted label, but only for the four styles that
		// clearHyunjaegaFocus handles.
		this.clearHyunjaegaFocus();
		
		if( m_iStyle == STYLE_HOGA_MAEDO_HOGA || m_iStyle == STYLE_HOGA_MAESU_HOGA ){
			m_LabHoga[_index].setBackgroundResource( R.drawable.v_selector_hogatable_label_focus_img );
		}
		else{
			
			// Every style other than the two HOGA ones gets this same drawable.
			m_LabHoga[_index].setBackgroundResource( R.drawable.v_hoga_label1);
		}
		
	}

	
	/**
	 * 클릭 핸들링 작업
	 * 
	 * @desc
	 * 
	 * @param _view
	 * @return void
	 */
	@Override
	public void onClick(View _view) {

		// Only price-column styles react to clicks; quantity, change and graph tables ignore taps.
		if ( 	m_iStyle != STYLE_HOGA_MAEDO_HOGA 
				&& m_iStyle != STYLE_HOGA_MAESU_HOGA 
				&& m_iStyle != STYLE_HOGAJUMUN_MAEDO_HOGA
				&& m_iStyle != STYLE_HOGAJUMUN_MAESU_HOGA
				&& m_iStyle != STYLE_DANIL_MAEDO_HOGA
				&& m_iStyle != STYLE_DANIL_MAESU_HOGA
				) return;
		
		//현재창의 X,Y 좌표 가져오기.
		int location[] = new int[2];
		_view.getLocationInWindow(location);
		
		//화면 기준 X,Y 좌표 가져오기.
		_view.getLocationOnScreen(location);
		
		// The label's current text goes to the listener as its value.
		String Temp = ((TextView) _view).getText().toString();
		
		m_listener.onSelectedInfo(_view, location[0], location[1], _view.getWidth(), _view.getHeight(), Temp );
		return;
	}
	
	
	public void setHogaData(String[] _arGriddata) {
		
		for ( int i = 0; i < _arGriddata.length ; i++ ){
			// Each array entry fills the label at the same index, and formatter 69 and colour type
			// CC2 are set before setText on every pass.
			m_LabHoga[i].setFormatter(69);
			m_LabHoga[i].setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC2);
			m_LabHoga[i].setText( _arGriddata[i] );
		}
	}
	
	/**
	 * Like setHogaData, but keeps the label's existing formatter and uses colour type CC.
	 */
	public void setHogaDataNoFormmat(String[] _arGriddata) {
		for ( int i = 0; i < _arGriddata.length ; i++ ){
			m_LabHoga[i].setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
			m_LabHoga[i].setText( _arGriddata[i] );
		}
	}
	
	/**
	 * Quantity variant: default colour type plus formatter 69, both set before the text.
	 */
	public void setHogaDataJanryang(String[] _arGriddata) {
		for ( int i = 0; i < _arGriddata.length ; i++ ){
			m_LabHoga[i].setColorType(SUILabel.LUILABEL_TYPE_DEFAULT);
			m_LabHoga[i].setFormatter(69);
			m_LabHoga[i].setText( _arGriddata[i] );
		}
	}
	
	/**
	 * Default colour type, keeping the label's existing formatter.
	 */
	public void setHogaDataJanryangNoFormmat(String[] _arGriddata) {
		for ( int i = 0; i < _arGriddata.length ; i++ ){
			m_LabHoga[i].setColorType(SUILabel.LUILABEL_TYPE_DEFAULT);
			m_LabHoga[i].setText( _arGriddata[i] );
		}
	}

	/**
	 * 호가 리스너 설정
	 * 
	 * @desc
	 * 
	 * @param listener
	 * @return void
	 */
	public void setOnHogaJumunListener(OnHogaJumunListener listener ) {
		m_listener = listener;
	}
	
	
	/**
	 * Clears the style's standard highlight first, then paints only the chosen label with _iColor,
	 * for example SELECTED_LABEL_COLOR.
	 */
	public void setLabelFocus( int _iIndex, int _iColor ){
		this.clearHyunjaegaFocus();
		m_LabHoga[_iIndex].setBackgroundColor( _iColor );
	}

	public void setClickAni(boolean _onoff) {
		m_bClickAni = _onoff;
	}
	
	/**
	 * Sets the animation flag and the delay flag in one call.
	 */
	public void setClickAni(boolean _onoff, boolean _delay) {
		m_bClickAni 		= _onoff;
		m_bClickDelay 	= _delay;
	}
	
	/**
	 * Makes all ten labels bold.
	 */
	public void setBold(){
		for( int i = 0; i < m_LabHoga.length; i ++ ){
			m_LabHoga[i].setBold();
		}
		
	}
	
}
