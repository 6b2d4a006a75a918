package kr.co.prilevio.kiwoomherosd.view.sise.hyeonjaega;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kr.co.prilevio.kiwoomherosd.R;

import privovik.sui.SUIImage;
import privovik.sui.SUILabel;

import raltavio.datamanager.MTSRealtimePacket;

import unnamed.DisplayScale;

public class HogaJanryang extends LinearLayout implements View.OnClickListener{

	/**
	 * Values for setStyle and m_iStyle; each has its own visibility branch in setStyle, and any
	 * other value is stored but changes no visibility.
	 */
	public static final int STYLE_HOGA_MAINHOGA = 0;
	public static final int STYLE_HOGA_10DAN = 1;
	public static final int STYLE_HOGA_DANIL = 2;
	public static final int STYLE_HOGA_DANILGAHOGA = 3;
	
	/**
	 * Besides being shown, these two strings act as the session flag: the danilgahoga toggle's
	 * current text is compared against them with equals, so that label must only ever hold one of
	 * these two values.
	 */
	public static final String TEXT_DANIL_JANRYANG_TIME = "시간외";				//다일 잔량창 - 시간외
	public static final String TEXT_DANIL_JANRYANG_MARCKET = "정규시장";	//다일 잔량창 - 정규시장
	
	/**
	 * Last value passed to setStyle; onClick reads it to decide which clicks to handle.
	 */
	public int 				m_iStyle;

	public LinearLayout		m_LayoutAll;				//전체 레이아웃
	public SUILabel			m_LabAllMaedo;			//전체 레이아웃 - 전체매도 잔량
	public SUIImage			m_LabAllToggleImg;	//전체 레이아웃 - 전체 버튼 이미지
	public SUILabel			m_LabAllToggle;			//전체 레이아웃 - 전체 버튼 토글 
	public SUILabel			m_LabAllMaesu;			//전체 레이아웃 - 전체매수 잔량
	
	public LinearLayout		m_LayoutTime;			//시간외 레이아웃
	public SUILabel			m_LabTimeMaedo;		//시간외 레이아웃 - 전체매도 잔량
	public SUIImage			m_LabTimeToggleImg;//시간외 레이아웃 - 시간외 버튼 이미지
	public SUILabel			m_LabTimeToggle;		//시간외 레이아웃 - 시간외 버튼 토글 
	public SUILabel			m_LabTimeMaesu;		//시간외 레이아웃 - 전체매수 잔량   	
	
	public View					m_RowLine;	 				//시간외 레이아웃 - 라인
	
	public LinearLayout		m_LayoutDanil;			//다일잔량 10단 레이아웃 정규시장
	public SUILabel			m_LabDanilMaedoBefore;		//다일잔량 10단 레이아웃 - 전날매도잔량    
	public SUILabel			m_LabDanilMaedoJanryang;	//다일잔량 10단 레이아웃 - 전체매도 잔량 	
	public SUIImage			m_LabDanilImg;						//다일잔량 10단 레이아웃 - 버튼 이미지
	public SUILabel			m_LabDanilToggle;					//다일잔량 잔량 - 토글
	public SUILabel			m_LabDanilMaesuJanryang;	//다일잔량 10단 레이아웃 - 전체매수 잔량 	
	public SUILabel			m_LabDanilMaesuBefore;		//다일잔량 10단 레이아웃 - 전일매수 잔량	
	
	public View					m_OvertimeRowLine;	 			//다일잔량 10단 레이아웃 - 시간외라인
	
	public LinearLayout		m_LayoutDanilOver;				//다일잔량 10단 레이아웃 시간외
	public SUILabel			m_LabDanilMaedoBeforeOver;		//다일잔량 10단 레이아웃 - 전날매도잔량    
	public SUILabel			m_LabDanilMaedoJanryangOver;	//다일잔량 10단 레이아웃 - 전체매도 잔량 	
	public SUIImage			m_LabDanilImgOver;						//다일잔량 10단 레이아웃 - 시간외 버튼 이미지
	public SUILabel			m_LabDanilToggleOver;					//다일잔량 잔량 - 토글
	public SUILabel			m_LabDanilMaesuJanryangOver;	//다일잔량 10단 레이아웃 - 전체매수 잔량 	
	public SUILabel			m_LabDanilMaesuBeforeOver;		//다일잔량 10단 레이아웃 - 전일매수 잔량	
	
	
	public LinearLayout		m_LayoutDanilgahoga;									//다일가호가 레이아웃 정규시장
	public SUILabel				m_LabDanilgahogaMaedoBefore;					//다일잔량 10단 레이아웃 - 전날매도잔량    
	public SUILabel				m_LabDanilgahogaMaedoJanryang;				//다일잔량 10단 레이아웃 - 전체매도 잔량 	
	public SUIImage				m_LabDanilgahogaImg;									//다일잔량 10단 레이아웃 - 시간외 버튼 이미지
	public SUILabel				m_LabDanilgahogaToggle;								//다일잔량 잔량 - 토글
	public SUILabel				m_LabDanilgahogaMaesuJanryang;				//다일잔량 10단 레이아웃 - 전체매수 잔량 	
	public SUILabel				m_LabDanilgahogaMaesuBefore;					//다일잔량 10단 레이아웃 - 전일매수 잔량 	
	
	/**
	 * Cache of the latest regular-session strings from setDanilRegularJanData or
	 * setDanilJumunRegularJanData; a danilgahoga toggle redraws from here, not from the last
	 * packet.
	 */
	public String					m_MaesuJan;				//매수 잔량
	public String					m_MaedoJan;				//매도 잔량
	public String					m_MeasuJanBefore;	//전일매수 잔량
	public String					m_MeadoJanBefore;	//전일매도 잔량
	
	/**
	 * Overtime counterpart of the cache above, filled by setDanilOverTimeJanData and
	 * setDanilJumunOverTimeJanData and read when an Apply method gets a nonzero flag.
	 */
	public String					m_MaesuJanOverTime;				//시간외 매수 잔량
	public String					m_MaedoJanOverTime;				//시간외 매도 잔량
	public String					m_MeasuJanBeforeOverTime;	//시간외 전일매수 잔량
	public String					m_MeadoJanBeforeOverTime;	//시간외 전일매도 잔량
	
	/**
	 * Records the flag last passed to ApplyDanilRegularJanData or ApplyJumunDanilData: 0 for
	 * regular, any other value for overtime.
	 */
	public int							m_iDanilToggle = 0;

	
	/**
	 * 호가 잔량
	 * 
	 */
	public HogaJanryang(Context context, AttributeSet attrs) {
		// Two-argument constructor, so the view is built from XML; initHogaJanryang then inflates
		// and binds the children.
		super(context, attrs);
		initHogaJanryang();
	}
	
	/**
	 * 잔량창 초기화
	 */
	private void initHogaJanryang(){
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		// Inflating with this as the root attaches the layout's rows as children of this
		// LinearLayout, which is why findViewById on this finds them below.
		inflater.inflate( R.layout.v_jusikelw_hyeonjaega_hoga_janryang, this );
		
		m_LayoutAll	=	(LinearLayout) findViewById(R.id.hoga_janryang_all_layout);
		// Only the all, time and danilgahoga layouts get this as click listener; the danil rows
		// take no clicks.
		m_LayoutAll.setOnClickListener(this);
		m_LabAllMaedo	=	 (SUILabel) findViewById(R.id.hoga_janryang_all_maedo_label);
		// Formatter code 65 is applied once here to the all, time and danil labels; the Apply
		// methods later switch the danil and danilgahoga labels to 69.
		m_LabAllMaedo.setFormatter( 65 );
		m_LabAllToggleImg = (SUIImage) findViewById(R.id.hoga_janrayng_all_img);
		// The all, time and danilgahoga toggle images are sized to 13 scaled pixels here, with
		// width on the X scale; m_LabDanilImg and m_LabDanilImgOver are not sized.
		m_LabAllToggleImg.getLayoutParams().height = DisplayScale.scaleYPixel(13);
		m_LabAllToggleImg.getLayoutParams().width = DisplayScale.scaleXPixel(13);		
		m_LabAllToggle	=	 (SUILabel) findViewById(R.id.hoga_janrayng_all_label);
		m_LabAllMaesu	=	 (SUILabel) findViewById(R.id.hoga_janryang_all_maesu_label);
		m_LabAllMaesu.setFormatter( 65 );
	
		m_LayoutTime	=	(LinearLayout) findViewById(R.id.hoga_janryang_time_layout);
		m_LayoutTime.setOnClickListener(this);
		m_LabTimeMaedo	=	 (SUILabel) findViewById(R.id.hoga_janryang_time_maedo_label);
		m_LabTimeMaedo.setFormatter( 65 );
		m_LabTimeToggleImg = (SUIImage) findViewById(R.id.hoga_janrayng_time_img);
		m_LabTimeToggleImg.getLayoutParams().height = DisplayScale.scaleYPixel(13);
		m_LabTimeToggleImg.getLayoutParams().width = DisplayScale.scaleXPixel(13);		
		m_LabTimeToggle	=	 (SUILabel) findViewById(R.id.hoga_janrayng_time_label);
		m_LabTimeMaesu	=	 (SUILabel) findViewById(R.id.hoga_janryang_time_maesu_label);
		m_LabTimeMaesu.setFormatter( 65 );
			
		m_RowLine = findViewById(R.id.hoga_janryang_time_rowline);
		
		m_LayoutDanil = (LinearLayout) findViewById(R.id.hoga_janryang_danil_layout);
		m_LabDanilMaedoBefore = (SUILabel) findViewById(R.id.hoga_janryang_danil_maedo_before_label);
		m_LabDanilMaedoBefore.setFormatter( 65 );
		m_LabDanilMaedoJanryang = (SUILabel) findViewById(R.id.hoga_janryang_danil_maedo_janryang_label);
		m_LabDanilMaedoJanryang.setFormatter( 65 );
		m_LabDanilImg = (SUIImage) findViewById(R.id.hoga_janrayng_danil_img);		
		m_LabDanilToggle = (SUILabel) findViewById(R.id.hoga_janrayng_danil_toggle);
		// Each danil row's toggle label gets fixed text, so the regular and overtime danil rows
		// keep their labels and are never switched.
		m_LabDanilToggle.setText(TEXT_DANIL_JANRYANG_MARCKET);
		m_LabDanilMaesuJanryang = (SUILabel) findViewById(R.id.hoga_janryang_danil_maesu_janryang_label);
		m_LabDanilMaesuJanryang.setFormatter( 65 );
		m_LabDanilMaesuBefore = (SUILabel) findViewById(R.id.hoga_janryang_danil_maesu_before_label);
		m_LabDanilMaesuBefore.setFormatter( 65 );
		
		m_OvertimeRowLine = findViewById(R.id.hoga_janryang_overtime_rowline);
		
		m_LayoutDanilOver = (LinearLayout) findViewById(R.id.hoga_janryang_danil_overtime_layout);
		m_LabDanilMaedoBeforeOver = (SUILabel) findViewById(R.id.hoga_janryang_danil_maedo_before_overtime_label);
		m_LabDanilMaedoBeforeOver.setFormatter( 65 );
		m_LabDanilMaedoJanryangOver = (SUILabel) findViewById(R.id.hoga_janryang_danil_maedo_janryang_overtime_label);
		m_LabDanilMaedoJanryangOver.setFormatter( 65 );
		m_LabDanilImgOver = (SUIImage) findViewById(R.id.hoga_janrayng_danil_overtime_img);		
		m_LabDanilToggleOver = (SUILabel) findViewById(R.id.hoga_janrayng_danil_overtime_toggle);
		m_LabDanilToggleOver.setText(TEXT_DANIL_JANRYANG_TIME);
		m_LabDanilMaesuJanryangOver = (SUILabel) findViewById(R.id.hoga_janryang_danil_maesu_janryang_overtime_label);
		m_LabDanilMaesuJanryangOver.setFormatter( 65 );
		m_LabDanilMaesuBeforeOver = (SUILabel) findViewById(R.id.hoga_janryang_danil_maesu_before_overtime_label);
		m_LabDanilMaesuBeforeOver.setFormatter( 65 );
		
		
		// The danilgahoga labels get no formatter here; ApplyDanilRegularJanData sets formatter 69
		// on them on its first call.
		m_LayoutDanilgahoga	=	(LinearLayout) findViewById(R.id.hoga_janryang_danilgahoga_layout);
		m_LayoutDanilgahoga.setOnClickListener(this);
		m_LabDanilgahogaMaedoBefore = (SUILabel) findViewById(R.id.hoga_janryang_danilgahoga_maedo_before_label);
		m_LabDanilgahogaMaedoJanryang = (SUILabel) findViewById(R.id.hoga_janryang_danilgahoga_maedo_janryang_label);
		m_LabDanilgahogaImg = (SUIImage) findViewById(R.id.hoga_janrayng_danilgahoga_img);
		m_LabDanilgahogaImg.setImageResource(R.drawable.v_hoga_toggle_label_img);
		m_LabDanilgahogaImg.getLayoutParams().height = DisplayScale.scaleYPixel(13);
		m_LabDanilgahogaImg.getLayoutParams().width = DisplayScale.scaleXPixel(13);		
		m_LabDanilgahogaToggle = (SUILabel) findViewById(R.id.hoga_janrayng_danilgahoga_toggle);
		// Starting text TEXT_DANIL_JANRYANG_MARCKET means the danilgahoga strip begins in the
		// regular session, so only regular data is drawn there until the first click.
		m_LabDanilgahogaToggle.setText(TEXT_DANIL_JANRYANG_MARCKET);
		m_LabDanilgahogaMaesuJanryang = (SUILabel) findViewById(R.id.hoga_janryang_danilgahoga_maesu_janryang_label);
		m_LabDanilgahogaMaesuBefore = (SUILabel) findViewById(R.id.hoga_janryang_danilgahoga_maesu_before_label);
	
		// Caches start as empty strings so setEditBuho returns an empty string, instead of failing
		// on null, if a toggle happens before any data arrives.
		m_MaesuJan = new String();
		m_MaedoJan = new String();
		m_MeasuJanBefore = new String();
		m_MeadoJanBefore = new String();
		
		m_MaesuJanOverTime = new String();
		m_MaedoJanOverTime = new String();
		m_MeasuJanBeforeOverTime = new String();
		m_MeadoJanBeforeOverTime = new String();
	}
	
	/**
	 * 다일 가호가 잔량창 처리
	 */
	private void setDanilgahogaJanryangData()
	{
		// Flips the danilgahoga strip between sessions: text TEXT_DANIL_JANRYANG_MARCKET becomes
		// TEXT_DANIL_JANRYANG_TIME with flag 1, and any other text becomes
		// TEXT_DANIL_JANRYANG_MARCKET with flag 0.
		int iFlag = 0;
		if(m_LabDanilgahogaToggle.getText().toString().equals(TEXT_DANIL_JANRYANG_MARCKET)){
			m_LabDanilgahogaToggle.setText(TEXT_DANIL_JANRYANG_TIME);
			// Both branches set the same image resource, so only the label text changes with the
			// session.
			m_LabDanilgahogaImg.setImageResource(R.drawable.v_hoga_toggle_label_img);						
			iFlag = 1;			
		}else{			
			m_LabDanilgahogaToggle.setText(TEXT_DANIL_JANRYANG_MARCKET);
			m_LabDanilgahogaImg.setImageResource(R.drawable.v_hoga_toggle_label_img);
			iFlag = 0;
		}
				
		// Redrawing from the cache is needed because the danilgahoga packet handlers only draw the
		// session the toggle shows; without it the labels would keep the other session's values
		// until the next matching packet.
		ApplyDanilRegularJanData(iFlag);			
	}

	
	/**
	 * Draws one session's cached strings onto the single danilgahoga label set; flag 0 picks the
	 * regular cache and any other value the overtime cache. Previous-day values go through
	 * setEditBuho, current values are shown as cached. Example: flag 1 with
	 * m_MeasuJanBeforeOverTime "++300" shows "+300" on m_LabDanilgahogaMaesuBefore.
	 */
	public void ApplyDanilRegularJanData(int flag)
	{
		String strMaesuJanBefore = null;
		String strMaedoJanBefore = null;
				
		m_iDanilToggle = flag;		
		
		if(flag == 0)
		{
			strMaesuJanBefore = setEditBuho(m_MeasuJanBefore);
			strMaedoJanBefore = setEditBuho(m_MeadoJanBefore);
			
			m_LabDanilgahogaMaesuJanryang.setFormatter( 69 );
			m_LabDanilgahogaMaesuJanryang.setText(m_MaesuJan);
			m_LabDanilgahogaMaedoJanryang.setFormatter( 69 );
			m_LabDanilgahogaMaedoJanryang.setText(m_MaedoJan);			
		}else{			
			
			strMaesuJanBefore = setEditBuho(m_MeasuJanBeforeOverTime);
			strMaedoJanBefore = setEditBuho(m_MeadoJanBeforeOverTime);
			
			m_LabDanilgahogaMaesuJanryang.setFormatter( 69 );
			m_LabDanilgahogaMaesuJanryang.setText(m_MaesuJanOverTime);
			m_LabDanilgahogaMaedoJanryang.setFormatter( 69 );
			m_LabDanilgahogaMaedoJanryang.setText(m_MaedoJanOverTime);
						
		}		
		
		// The previous-day labels are reformatted on every call with centered gravity, formatter
		// 69 and color type LUILABEL_TYPE_COLOR_CC, whichever session is drawn.
		m_LabDanilgahogaMaesuBefore.setGravity(Gravity.CENTER);
		m_LabDanilgahogaMaesuBefore.setFormatter( 69 );
		m_LabDanilgahogaMaesuBefore.setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
		m_LabDanilgahogaMaesuBefore.setText(strMaesuJanBefore);	
		
		m_LabDanilgahogaMaedoBefore.setFormatter( 69 );
		m_LabDanilgahogaMaedoBefore.setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
		m_LabDanilgahogaMaedoBefore.setGravity(Gravity.CENTER);
		m_LabDanilgahogaMaedoBefore.setText(strMaedoJanBefore);
		
	}
	
	//Edit 컨트롤 - 중복된 부호 처리
	public String setEditBuho(String strData)
	{
		// Collapses a doubled leading sign by dropping the first character: "--150" becomes "-150"
		// and "++150" becomes "+150", while "-150", "+-150" and "150" come back unchanged. An
		// empty string yields an empty string; strData must not be null, since length() is called
		// on it.
		String strBuf = null;
		
		if(strData.length() > 0)
		{
			if (strData.startsWith("--") || strData.startsWith("++")) 
			{
				strBuf = strData.substring(1,strData.length());
			}
			else
			{
				strBuf = strData;
			}
		}
		else
		{
				strBuf = "";
		}
		
		return strBuf;
	}
	
	/**
	 * Like ApplyDanilRegularJanData but for the two separate danil rows: flag 0 writes the regular
	 * row from the regular cache, any other flag writes the overtime row from the overtime cache,
	 * so each call touches one row and the other keeps its text.
	 */
	public void ApplyJumunDanilData(int flag)
	{
		String strMaesuJanBefore = null;
		String strMaedoJanBefore = null;
		
		m_iDanilToggle = flag;		
		
		if(flag == 0)
		{
			strMaesuJanBefore = setEditBuho(m_MeasuJanBefore);
			strMaedoJanBefore = setEditBuho(m_MeadoJanBefore);
			
			m_LabDanilMaesuJanryang.setFormatter( 69 );
			m_LabDanilMaesuJanryang.setText(m_MaesuJan);
			m_LabDanilMaedoJanryang.setFormatter( 69 );
			m_LabDanilMaedoJanryang.setText(m_MaedoJan);			
		}else{			
			
			strMaesuJanBefore = setEditBuho(m_MeasuJanBeforeOverTime);
			strMaedoJanBefore = setEditBuho(m_MeadoJanBeforeOverTime);
			
			m_LabDanilMaesuJanryangOver.setFormatter( 69 );
			m_LabDanilMaesuJanryangOver.setText(m_MaesuJanOverTime);
			m_LabDanilMaedoJanryangOver.setFormatter( 69 );
			m_LabDanilMaedoJanryangOver.setText(m_MaedoJanOverTime);			
		}		
		
		// The second flag test repeats the first so the previous-day labels of the same row are
		// reformatted and filled with the setEditBuho results from above.
		if(flag == 0)
		{	
			m_LabDanilMaedoBefore.setGravity(Gravity.CENTER);
			m_LabDanilMaedoBefore.setFormatter( 69 );
			m_LabDanilMaedoBefore.setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
			m_LabDanilMaedoBefore.setText(strMaedoJanBefore);	
			
			m_LabDanilMaesuBefore.setFormatter( 69 );
			m_LabDanilMaesuBefore.setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
			m_LabDanilMaesuBefore.setGravity(Gravity.CENTER);
			m_LabDanilMaesuBefore.setText(strMaesuJanBefore);
		}
		else
		{
			m_LabDanilMaesuBeforeOver.setGravity(Gravity.CENTER);
			m_LabDanilMaesuBeforeOver.setFormatter( 69 );
			m_LabDanilMaesuBeforeOver.setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
			m_LabDanilMaesuBeforeOver.setText(strMaesuJanBefore);	
			
			m_LabDanilMaedoBeforeOver.setGravity(Gravity.CENTER);
			m_LabDanilMaedoBeforeOver.setFormatter( 69 );
			m_LabDanilMaedoBeforeOver.setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
			m_LabDanilMaedoBeforeOver.setText(strMaedoJanBefore);
		}
	}
	
	/**
	 * Bolds the all, time, danil regular and danilgahoga labels; the danil overtime labels are not
	 * included.
	 */
	public void setBold()
	{
		m_LabAllMaedo.setBold();
		m_LabAllToggle.setBold();
		m_LabAllMaesu.setBold();		
		m_LabTimeMaedo.setBold();
		m_LabTimeToggle.setBold();
		m_LabTimeMaesu.setBold();
		m_LabDanilMaedoBefore.setBold();
		m_LabDanilMaedoJanryang.setBold();
		m_LabDanilToggle.setBold();
		m_LabDanilMaesuJanryang.setBold();		
		m_LabDanilMaesuBefore.setBold();
		m_LabDanilgahogaMaedoBefore.setBold();
		m_LabDanilgahogaMaedoJanryang.setBold();
		m_LabDanilgahogaToggle.setBold();
		m_LabDanilgahogaMaesuJanryang.setBold();		
		m_LabDanilgahogaMaesuBefore.setBold();
	}
		/**
	 * 실시간 데이터 수신시 매도 잔량 데이터 처리
	 */
	public void setAllMaedoData(String strData){
		// This and the next three setters write the string as received, with no setEditBuho pass,
		// through formatter 65 set at init.
		m_LabAllMaedo.setText(strData);
	}
	
	/**
	 * 실시간 데이터 수신시 매수 잔량 데이터 처리
	 */	
	public void setAllMaesuData(String strData){
		m_LabAllMaesu.setText(strData);
	}
	
	/**
	 * 실시간 데이터 수신시 매도 잔량 데이터 처리
	 */
	public void setTimeMaedoData(String strData){
		m_LabTimeMaedo.setText(strData);
	}
	
	/**
	 * 실시간 데이터 수신시 매수 잔량 데이터 처리
	 */	
	public void setTimeMaesuData(String strData){
		m_LabTimeMaesu.setText(strData);
	}
	/**
	 * 일반 정규 시장데이터 수신시 처리
	 */
	public void setDanilRegularJanData(String maesuJan , String maedoJan, String measuJanBefore, String meadoJanBefore)
	{
		// The cache is always updated, but drawing happens only while the danilgahoga toggle shows
		// TEXT_DANIL_JANRYANG_MARCKET; otherwise the values wait until a click switches back.
		m_MaesuJan = maesuJan;		
		m_MaedoJan =	maedoJan;		
		m_MeasuJanBefore = measuJanBefore;		
		m_MeadoJanBefore = meadoJanBefore; 
		
		if(m_LabDanilgahogaToggle.getText().toString().equals(TEXT_DANIL_JANRYANG_MARCKET))
			ApplyDanilRegularJanData(0);
		
		
	}
	
	/**
	 * 일반 시간외 시장데이터 수신시 처리
	 */
	public void setDanilOverTimeJanData(String maesuJan , String maedoJan, String measuJanBefore, String meadoJanBefore)
	{
		// The overtime cache is always updated, but drawing happens only while the toggle shows
		// TEXT_DANIL_JANRYANG_TIME.
		m_MaesuJanOverTime = maesuJan;		
		m_MaedoJanOverTime =	maedoJan;		
		m_MeasuJanBeforeOverTime = measuJanBefore;		
		m_MeadoJanBeforeOverTime = meadoJanBefore; 
		
		if(m_LabDanilgahogaToggle.getText().toString().equals(TEXT_DANIL_JANRYANG_TIME))
			ApplyDanilRegularJanData(1);
	}
	
	/**
	 * 주문 영역 정규 시장데이터 수신시 처리
	 */
	public void setDanilJumunRegularJanData(String maesuJan , String maedoJan, String measuJanBefore, String meadoJanBefore)
	{
		// Unlike setDanilRegularJanData this always draws, because in STYLE_HOGA_DANIL both danil
		// rows are visible and need no toggle check. It shares the regular cache with
		// setDanilRegularJanData, so whichever ran last supplies the next danilgahoga toggle
		// redraw.
		m_MaesuJan = maesuJan;
		m_MaedoJan =	maedoJan;
		m_MeasuJanBefore = measuJanBefore;
		m_MeadoJanBefore = meadoJanBefore;
		
		ApplyJumunDanilData(0);
	}
	
	/**
	 * 주문 영역 시간외  시장데이터 수신시 처리
	 */
	public void setDanilJumunOverTimeJanData(String maesuJan , String maedoJan, String measuJanBefore, String meadoJanBefore)
	{
		// Always redraws the overtime danil row and overwrites the same overtime cache the
		// danilgahoga toggle reads.
		m_MaesuJanOverTime = maesuJan;		
		m_MaedoJanOverTime =	maedoJan;		
		m_MeasuJanBeforeOverTime = measuJanBefore;		
		m_MeadoJanBeforeOverTime = meadoJanBefore; 
		
		ApplyJumunDanilData(1);
	}
	
		
	/**
	 * Positions 61 and 63 of FIDVal go to the all-layout labels, so FIDVal needs at least 64
	 * entries or an ArrayIndexOutOfBoundsException is thrown.
	 */
	public void OnReceivePacket(MTSRealtimePacket packet){
		
		String fidData[] = packet.FIDVal;
		//잔량창 정규시장	
		setAllMaedoData(fidData[61]);
		setAllMaesuData(fidData[63]);		
	}
	
	/**
	 * Copies FIDVal positions 61 to 64 into the danil regular row: 61 and 63 to the current
	 * labels, 62 and 64 to the previous-day labels. The values skip setEditBuho and the cache, so
	 * they appear exactly as received and a later cached redraw can replace them.
	 */
	public void OnReceivePacketDanilgJumunHoga(MTSRealtimePacket packet){
		
		String strRegularMaedoBefore = null;
		String strRegularMaedoJanryang = null;
		String strRegularMaesuBefore = null;
		String strRegularMaesuJanryang = null;
		String fidData[] = packet.FIDVal;						
		
		//다일 10단 25호가 정규시장
		strRegularMaedoBefore = fidData[62];
		strRegularMaedoJanryang = fidData[61];  //잔량
		strRegularMaesuBefore = fidData[64];      //전일 
		strRegularMaesuJanryang = fidData[63];  //잔량
		
		m_LabDanilMaedoBefore.setText(strRegularMaedoBefore);
		m_LabDanilMaedoJanryang.setText(strRegularMaedoJanryang);
		m_LabDanilMaesuJanryang.setText(strRegularMaesuJanryang);
		m_LabDanilMaesuBefore.setText(strRegularMaesuBefore);
	}
	
	/**
	 * Same mapping as OnReceivePacketDanilgJumunHoga but onto the danilgahoga labels, and only
	 * while the toggle shows TEXT_DANIL_JANRYANG_MARCKET, so overtime figures on screen are not
	 * overwritten. The cache is not updated here, so a toggle redraw shows the last set*JanData
	 * values rather than this packet's.
	 */
	public void OnReceivePacketDanilgaHoga(MTSRealtimePacket packet){
		
		String strRegularMaedoBefore = null;
		String strRegularMaedoJanryang = null;
		String strRegularMaesuBefore = null;
		String strRegularMaesuJanryang = null;

		
		if(m_LabDanilgahogaToggle.getText().toString().equals(TEXT_DANIL_JANRYANG_MARCKET))
		{
			
			String fidData[] = packet.FIDVal;						
									
			//다일 10단 25호가 정규시장
			strRegularMaedoBefore = fidData[62];
			strRegularMaedoJanryang = fidData[61];  //잔량
			strRegularMaesuBefore = fidData[64];      //전일 
			strRegularMaesuJanryang = fidData[63];  //잔량
						
			m_LabDanilgahogaMaedoBefore.setText(strRegularMaedoBefore);
			m_LabDanilgahogaMaedoJanryang.setText(strRegularMaedoJanryang);
			m_LabDanilgahogaMaesuJanryang.setText(strRegularMaesuJanryang);
			m_LabDanilgahogaMaesuBefore.setText(strRegularMaesuBefore);
	
		}
	}	
	
	
	/**
	 * Overtime packets use low positions: 1 and 3 of FIDVal go to the time layout's labels.
	 */
	public void OnReceivePacketHogaAreaOverTime(MTSRealtimePacket packet){
		
			String fidData[] = packet.FIDVal;		
		
			//잔량창 시간외
			setTimeMaedoData(fidData[1]);
			setTimeMaesuData(fidData[3]);				
	}
	
	/**
	 * Overtime mirror of OnReceivePacketDanilgJumunHoga using FIDVal positions 1 to 4: 1 and 3 to
	 * the current labels, 2 and 4 to the previous-day labels of the overtime danil row.
	 */
	public void OnReceivePacketOvertimeDanilgJumunHoga(MTSRealtimePacket packet){
		
		String strRegularMaedoBefore = null;
		String strRegularMaedoJanryang = null;
		String strRegularMaesuBefore = null;
		String strRegularMaesuJanryang = null;		
		
		String fidData[] = packet.FIDVal;						
		
		//다일 10단 25호가 시간외
		strRegularMaedoBefore = fidData[2];
		strRegularMaedoJanryang = fidData[1];  //잔량
		strRegularMaesuBefore = fidData[4];      //전일 
		strRegularMaesuJanryang = fidData[3];  //잔량
		
		m_LabDanilMaedoBeforeOver.setText(strRegularMaedoBefore);
		m_LabDanilMaedoJanryangOver.setText(strRegularMaedoJanryang);
		m_LabDanilMaesuJanryangOver.setText(strRegularMaesuJanryang);
		m_LabDanilMaesuBeforeOver.setText(strRegularMaesuBefore);
	}
	
	/**
	 * Draws overtime packet data onto the shared danilgahoga labels only while the toggle shows
	 * TEXT_DANIL_JANRYANG_TIME; otherwise the packet is ignored.
	 */
	public void OnReceivePacketOvertimeDanilgaHoga(MTSRealtimePacket packet){
		
		String strRegularMaedoBefore = null;
		String strRegularMaedoJanryang = null;
		String strRegularMaesuBefore = null;
		String strRegularMaesuJanryang = null;

		
		if(m_LabDanilgahogaToggle.getText().toString().equals(TEXT_DANIL_JANRYANG_TIME))
		{
			
			String fidData[] = packet.FIDVal;						
									
			//다일 10단 25호가 시간외
			strRegularMaedoBefore = fidData[2];
			strRegularMaedoJanryang = fidData[1];  //잔량
			strRegularMaesuBefore = fidData[4];      //전일 
			strRegularMaesuJanryang = fidData[3];  //잔량
						
			m_LabDanilgahogaMaedoBefore.setText(strRegularMaedoBefore);
			m_LabDanilgahogaMaedoJanryang.setText(strRegularMaedoJanryang);
			m_LabDanilgahogaMaesuJanryang.setText(strRegularMaesuJanryang);
			m_LabDanilgahogaMaesuBefore.setText(strRegularMaesuBefore);
	
		}
	}
	
	/**
	 * 설정된 스타일별로 화면 변경하기.
	 */
	public void setStyle(int style){
		
		// The style is stored before the checks, so an unknown value leaves visibility as it was
		// yet still makes onClick handle no clicks.
		m_iStyle = style;
		
		// The first three styles fall through to hide the danilgahoga layout at the end;
		// STYLE_HOGA_DANILGAHOGA returns early after showing only that layout.
		if( m_iStyle == STYLE_HOGA_MAINHOGA )
		{
			m_LayoutAll.setVisibility(View.VISIBLE);
			m_LayoutTime.setVisibility(View.GONE);
			m_RowLine.setVisibility(View.GONE);		
			m_LayoutDanil.setVisibility(View.GONE);
			m_LayoutDanilOver.setVisibility(View.GONE);
			m_OvertimeRowLine.setVisibility(View.GONE);
		}else if( m_iStyle == STYLE_HOGA_10DAN )
		{
			m_LayoutAll.setVisibility(View.VISIBLE);
			m_LayoutTime.setVisibility(View.VISIBLE);	
			m_RowLine.setVisibility(View.VISIBLE);
			m_LayoutDanil.setVisibility(View.GONE);
			m_LayoutDanilOver.setVisibility(View.GONE);
			m_OvertimeRowLine.setVisibility(View.GONE);
			
		}else if( m_iStyle == STYLE_HOGA_DANIL )
		{
			m_LayoutAll.setVisibility(View.GONE);
			m_LayoutTime.setVisibility(View.GONE);		
			m_RowLine.setVisibility(View.GONE);
			m_LayoutDanil.setVisibility(View.VISIBLE);	
			m_LayoutDanilOver.setVisibility(View.VISIBLE);
			m_OvertimeRowLine.setVisibility(View.VISIBLE);
		}else if(m_iStyle == STYLE_HOGA_DANILGAHOGA)
		{		
			m_LayoutAll.setVisibility(View.GONE);
			m_LayoutTime.setVisibility(View.GONE);		
			m_RowLine.setVisibility(View.GONE);
			m_LayoutDanil.setVisibility(View.GONE);	
			m_LayoutDanilOver.setVisibility(View.GONE);
			m_OvertimeRowLine.setVisibility(View.GONE);
			m_LayoutDanilgahoga.setVisibility(View.VISIBLE);
			return;
		}else
		{
			return;
		}
		
		m_LayoutDanilgahoga.setVisibility(View.GONE);
	}
	
	/**
	 * In STYLE_HOGA_MAINHOGA a click on the all or time layout swaps which one is visible, so the
	 * pair acts as one toggle; in STYLE_HOGA_DANILGAHOGA a click on that layout switches sessions.
	 * Clicks in other styles, including STYLE_HOGA_10DAN where both rows show, do nothing.
	 */
	@Override
	public void onClick(View v) {
		if( m_iStyle == STYLE_HOGA_MAINHOGA)
		{
			// The single | evaluates both equals calls; as they have no side effects, the result
			// matches ||.
			if( v.equals(m_LayoutAll) | v.equals(m_LayoutTime) ){
				
				// Visibility of m_LayoutAll sets the direction: if it is visible, the time row
				// replaces it, otherwise the all row returns.
				if( m_LayoutAll.getVisibility() == VISIBLE){
					m_LayoutAll.setVisibility(GONE);
					m_LayoutTime.setVisibility(VISIBLE);
					// Only the image of the row being hidden is set, and to the same resource in
					// both branches.
					m_LabAllToggleImg.setImageResource(R.drawable.v_hoga_toggle_label_img);
				}else{
					m_LayoutAll.setVisibility(VISIBLE);
					m_LayoutTime.setVisibility(GONE);	
					m_LabTimeToggleImg.setImageResource(R.drawable.v_hoga_toggle_label_img);
				}				
			}
		}else if( m_iStyle == STYLE_HOGA_DANILGAHOGA)
		{
			if( v.equals(m_LayoutDanilgahoga) ){				
				setDanilgahogaJanryangData();
			}
		}
		
		
	}
	
	/**
	 * 이미지를 구성함.
	 */
	public void setTogglImage(){
		// Resets both toggle images, then resizes the toggle images through initConversion.
		m_LabAllToggleImg.setImageResource(R.drawable.v_hoga_toggle_label_img);
		m_LabTimeToggleImg.setImageResource(R.drawable.v_hoga_toggle_label_img);

		initConversion();
	}
	
	/**
	 * Resizes four toggle images to a square of scaleYPixel(12) with scaleYPixel(3) top and left
	 * margins; m_LabDanilImgOver is not included. Each image's parent must give it
	 * RelativeLayout.LayoutParams, or the cast throws ClassCastException.
	 */
	private void initConversion() {
		
		// Width and height both use the Y scale, so the images stay square, unlike the 13-pixel
		// sizing at init, which scales width on X.
		int lap = DisplayScale.scaleYPixel(12);
		int mar = DisplayScale.scaleYPixel(3);
		
		// getLayoutParams returns the view's own params object, so the size writes and margin
		// writes land on one object; setLayoutParams then applies it and requests a new layout.
		RelativeLayout.LayoutParams paramL_iv_time_toggle = (RelativeLayout.LayoutParams) m_LabAllToggleImg.getLayoutParams();
		m_LabAllToggleImg.getLayoutParams().width = lap; 
		m_LabAllToggleImg.getLayoutParams().height = lap; 
		paramL_iv_time_toggle.topMargin  = mar; 
		paramL_iv_time_toggle.leftMargin  = mar; 
		m_LabAllToggleImg.setLayoutParams( paramL_iv_time_toggle );

		RelativeLayout.LayoutParams paramL_iv_all_toggle = (RelativeLayout.LayoutParams) m_LabTimeToggleImg.getLayoutParams();
		m_LabTimeToggleImg.getLayoutParams().width = lap;
		m_LabTimeToggleImg.getLayoutParams().height = lap; 
		paramL_iv_all_toggle.topMargin = mar;	
		paramL_iv_all_toggle.leftMargin = mar;
		m_LabTimeToggleImg.setLayoutParams( paramL_iv_all_toggle );
		
		RelativeLayout.LayoutParams paramJ_iv_danil_toggle = (RelativeLayout.LayoutParams) m_LabDanilImg.getLayoutParams();
		m_LabDanilImg.getLayoutParams().width = lap;
		m_LabDanilImg.getLayoutParams().height = lap;
		paramJ_iv_danil_toggle.topMargin = mar;	
		paramJ_iv_danil_toggle.leftMargin = mar;
		m_LabDanilImg.setLayoutParams( paramJ_iv_danil_toggle );
				
		RelativeLayout.LayoutParams paramK_iv_danilgahoga_img = (RelativeLayout.LayoutParams) m_LabDanilgahogaImg.getLayoutParams();
		m_LabDanilgahogaImg.getLayoutParams().width = lap;
		m_LabDanilgahogaImg.getLayoutParams().height = lap;
		paramK_iv_danilgahoga_img.topMargin = mar;	
		paramK_iv_danilgahoga_img.leftMargin = mar;
		m_LabDanilgahogaImg.setLayoutParams(paramK_iv_danilgahoga_img);		
	}

}
