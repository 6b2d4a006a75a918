/*
 * Shows the instrument currently held by the shared SelectedjongmokManager as a header strip. The
 * strip holds the name split across label lines, the code, the price with a change-sign icon and
 * its change amount and rate, a single classification icon, and, for non-stock types, an extra
 * ticker row. The constructor inflates the layout and calls initJongmokInfo, which binds every
 * child view, routes its clicks to onClick, scales sizes and posts the first setData. setData and
 * setDataForHoga copy values from the manager into the labels, rebuild the history list and switch
 * the ticker row. Clicks are forwarded to optional listener interfaces, or they open the
 * JongmokInfoSangse panel, which getSangseInfo fills, or the history combo list.
 */
package kr.co.prilevio.kiwoomherosd.privovik.lui;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.rentebex.manager.JongmokMemoManager;
import kr.co.prilevio.kiwoomherosd.rentebex.manager.SelectedjongmokManager;

import privovik.sui.SUIButton;
import privovik.sui.SUILabel;

import raltavio.datamanager.MTSService;

import unnamed.FontFactory;
import unnamed.JongmokUtil;
import unnamed.DisplayScale;
import unnamed.NumberFormatter;
import unnamed.ObjectList;
import unnamed.StringDecoder;

public class HLUIJongmokInfo extends LinearLayout implements View.OnClickListener {

	/**
	 * Style codes compared against m_iSTyle in setData and against the style argument of
	 * setDataForHoga. Only STYLE_JMINFO_ELWHOGA and the three OVERTIME values change behaviour in
	 * this class. Every other value takes the normal path.
	 */
	public static final int STYLE_JMINFO_NORMAL = 0;
	public static final int STYLE_JMINFO_NOSETTING = 1;
	public static final int STYLE_JMINFO_CLOSE = 2;
	public static final int STYLE_JMINFO_HOGA = 3;
	public static final int STYLE_JMINFO_GARO = 4;
	public static final int STYLE_JMINFO_ELWHOGA = 5;
	public static final int STYLE_JMINFO_OVERTIME = 6;
	public static final int STYLE_JMINFO_OVERTIME_SETTING = 7;
	public static final int STYLE_JMINFO_OVERTIME_CLOSE = 8;
	
	
	/**
	 * Obtained from App in initJongmokInfo. No method here reads it after that.
	 */
	public JongmokMemoManager			m_JongMokMemoManager;
	public LinearLayout m_LayoutHyeonjae, m_LayoutRightBtn;
	public LinearLayout m_LayoutELWHoga, m_LayoutTicker;
	public FrameLayout	m_LayoutAccount;
	public RelativeLayout m_JongmokCombo;
	public SUIButton m_BtnSearch, m_BtnDown; 
	public SUIButton	m_BtnClose, m_BtnSetting, m_BtnHoga;
	public SUIButton	m_BtnELWHogaToggle;
	public View m_ImgJongmokGubun;						// 종목 구분
	public View m_ImgJongmokMemo;						// 종목 설정 아이콘
	public View m_ImgHyeonjaeDaebi;					// 현재 대비 아이콘
	public View m_ImgELWHogaDaebi;						// ELW호가 대비 아이콘
	public View m_ImgTickerHyeonjaeDaebi; 			// 현재가 대비 아이콘
	public SUILabel	m_LabJongmokName1_1, m_LabJongmokName1_2;
	public SUILabel	m_LabJongmokName2_1, m_LabJongmokName2_2;
	public SUILabel	m_LabJongmokCode, m_LabHyeonjaePrice;
	public SUILabel	m_LabHyeonjaeDaebiPrice, m_LabHyeonjaeDaebiPercent;
	public SUILabel	m_LabELWHogaDaebiPrice, m_LabELWHogaDaebiPercent;
	public SUILabel	m_LabTickerHyeonjaeName, m_LabTickerHyeonjaePrice;
	public SUILabel	m_LabTickerHyeonjaeDaebiPrice, m_LabTickerHyeonjaeDaebiPercent;
	public SUILabel	m_LabTickerHyeonjaeGeoraeryang;

	/**
	 * Popup list of recently used instruments. It is built over m_ArrJongMokList, so
	 * loadHistoryList refreshes it by refilling that shared list and notifying it.
	 */
	public JongmokComboList m_JongmokComboList;
	public JongmokInfoSangse m_InfoSangse;
	
	/**
	 * Starts at 0 (STYLE_JMINFO_NORMAL) unless set from outside. setData uses it to pick which
	 * manager type to require and which price row to write.
	 */
	public int			m_iSTyle;
	/**
	 * Cached copies of the manager's current name and code, written by setData and setDataForHoga.
	 * getSangseInfo, setTextLine, setJongMokBunryuIcon and setRTDataUpdate all classify by
	 * m_CurJongCode, so they depend on one of those two having run first.
	 */
	public String		m_CurJongName, m_CurJongCode;
	/**
	 * Filled only by setTickerData, and only while the ticker row is not GONE.
	 */
	public String		m_CurTickerName, m_CurTickerCode;


	public OnCloseListener m_CloseListner;
	public OnSettingListener m_SettingListner;
	public OnGamsiListener	m_GamsiListner;
	public OnGawnsimListener m_GawnsimListner;
	public OnHogaListener m_HogaListner;
	public OnELWToggleListener	m_ToggleListner;
	public OnJongmokSearchListener 	m_JongmokSearchListner;
	public OnMemoListener 				m_MemoListner;

	/**
	 * Each entry is a two-element array holding {name, code}, in history order. The same object is
	 * handed to m_JongmokComboList, so it must be cleared and refilled in place rather than
	 * replaced.
	 */
	public ObjectList<String[]> m_ArrJongMokList;

	public SelectedjongmokManager	m_JongmokManager;
	
	/**
	 * Stays false until the runnable posted in initJongmokInfo runs. setTextLine does nothing
	 * while it is false, so the name labels are not split before the view has had a chance to be
	 * laid out.
	 */
	public boolean m_bFirstSetting;
	
	/**
	 * The layout must be inflated into this view before initJongmokInfo runs, because that method
	 * looks up every child by id and would hit null views otherwise.
	 */
	public HLUIJongmokInfo(Context context, AttributeSet attrs) {
		super(context, attrs);

		// The system service name is produced at runtime by StringDecoder, and the result is cast
		// straight to LayoutInflater.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(1296904442, new byte[]{}, 716922490, -1776183121));
		inflater.inflate(R.layout.c_hluijongmokinfo, this);

		initJongmokInfo();
	}
	
	
	
	/**
	 * Each listener interface has a single callback. Its setter below stores one instance,
	 * replacing any earlier one. Storing null silences that event, because every call site checks
	 * for null first.
	 */
	public interface OnCloseListener{
		public void	onClickCloseButton();
	}
	
	public interface OnSettingListener{
		public void	onClickSettingButton();
	}
	
	public interface OnGamsiListener{
		public void	onClickGamsiButton();
	}
	
	public interface OnGawnsimListener{
		public void	onClickGawnsimButton();
	}
	
	public interface OnHogaListener{
		public void	onClickHogaButton();
	}
	
	public interface OnELWToggleListener{
		public void	onClickELWToggleButton(int iToggle);
	}
	
	public interface OnJongmokSearchListener{
		public void onJongmokSearchButton();
	}
	
	public interface OnMemoListener{
		public void	onClickMemoButton();
	}
		
	public void setOnCloseListener(OnCloseListener _linstener){
		m_CloseListner = _linstener;
	}
	
	public void setOnSettingListener(OnSettingListener _linstener){
		m_SettingListner = _linstener;
	}
	
	public void setOnGamsiListener(OnGamsiListener _linstener){
		m_GamsiListner = _linstener;
	}
	
	public void setOnGawnsimListener(OnGawnsimListener _linstener){
		m_GawnsimListner = _linstener;
	}
	
	public void setOnHogaListener(OnHogaListener _linstener){
		m_HogaListner = _linstener;
	}
	
	public void setOnELWToggleListener(OnELWToggleListener _linstener){
		m_ToggleListner = _linstener;
	}
	
	public void setOnJongmokSearchListener(OnJongmokSearchListener _linstener){
		m_JongmokSearchListner = _linstener;
	}

	public void setOnMemoListener(OnMemoListener _linstener){
		m_MemoListner = _linstener;
	}
	
	/**
	 * No view in this class calls these three methods. They only forward to their listener and do
	 * nothing when none is set.
	 */
	public void onBtnGamsi(){
		if(m_GamsiListner != null) m_GamsiListner.onClickGamsiButton();
	}
	
	public void onBtnGwansim(){
		if(m_GawnsimListner != null) m_GawnsimListner.onClickGawnsimButton();
	}
	
	public void onBtnMemo(){
		if(m_MemoListner != null) m_MemoListner.onClickMemoButton();
	}
	

	public void onChangedCurTicker() {
		setTickerData();
	}

	/**
	 * Returns at once while the ticker row is GONE, so ticker values are never read for stock
	 * types. setShowTicker(true) makes the row visible before calling this, which is why that
	 * order matters. The sign string is turned into a drawable id by JongmokUtil.getDaebiSignImage
	 * and shown behind the small icon.
	 */
	public void setTickerData() {
		if(m_LayoutTicker.getVisibility() == View.GONE) return;
		
		m_CurTickerName = m_JongmokManager.getTickerName();
		m_CurTickerCode = m_JongmokManager.getTickerCode();
		
		m_LabTickerHyeonjaeName.setText(m_CurTickerName);
		m_LabTickerHyeonjaePrice.setText(m_JongmokManager.getTickerCurrentPrice());
		String sign = m_JongmokManager.getTickerJeonIlDaebiSign();
		int iImgSrc = JongmokUtil.getDaebiSignImage(sign);
		m_ImgTickerHyeonjaeDaebi.setBackgroundResource(iImgSrc);
		m_LabTickerHyeonjaeDaebiPrice.setText(m_JongmokManager.getTickerJeonIlDaebi());
		m_LabTickerHyeonjaeDaebiPercent.setText(m_JongmokManager.getTickerUpDownRate());
		m_LabTickerHyeonjaeGeoraeryang.setText(m_JongmokManager.getTickerGeoraeryang());
	}
	
	public void setChangedIndex(int nIndex) {
	
	}

	/**
	 * Converts fixed design sizes into device pixels through DisplayScale. The layout params are
	 * changed in place without calling setLayoutParams, which is enough here because this runs
	 * from the constructor, before the first layout pass. Several heights (the memo icon, the code
	 * label and the change icons) are scaled with scaleX, so those views follow the horizontal
	 * scale.
	 */
	private void initConversion() {
		JongmokUtil.getStandardX();
		JongmokUtil.getStandardY();
		int x, y;

		x = DisplayScale.scaleX(4);
		y = DisplayScale.scaleY(5);
		// Horizontal padding uses the X scale and vertical padding the Y scale. For example,
		// scaleX(4) on both sides and scaleY(5) on top and bottom.
		LinearLayout layout = (LinearLayout)findViewById(R.id.JongmokInfo_upper_layout);
		layout.setPadding(x, y, x, y);

		m_BtnDown.getLayoutParams().width = DisplayScale.scaleX(45);
		m_BtnSearch.getLayoutParams().width = DisplayScale.scaleX(58);

		m_LayoutRightBtn.getLayoutParams().width = DisplayScale.scaleX(58);
		m_BtnELWHogaToggle.getLayoutParams().width = DisplayScale.scaleX(58);

		m_LayoutHyeonjae.getLayoutParams().width = DisplayScale.scaleX(150);
		m_LayoutAccount.getLayoutParams().width = DisplayScale.scaleX(280);
		m_LayoutELWHoga.getLayoutParams().width = DisplayScale.scaleX(150);

		// This cast requires the classification icon to sit inside a RelativeLayout in the
		// inflated layout. Any other parent type throws ClassCastException.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)m_ImgJongmokGubun.getLayoutParams();
		params.topMargin = DisplayScale.scaleY(4);
		params.leftMargin = DisplayScale.scaleX(2);
		params.rightMargin = DisplayScale.scaleX(2);
		params.width = DisplayScale.scaleX(19);
		params.height = DisplayScale.scaleY(21);
		
		m_ImgJongmokMemo.getLayoutParams().width = DisplayScale.scaleX(26);	
		m_ImgJongmokMemo.getLayoutParams().height = DisplayScale.scaleX(24);	

		m_LabJongmokCode.getLayoutParams().height = DisplayScale.scaleX(28);
		m_ImgHyeonjaeDaebi.getLayoutParams().width = DisplayScale.scaleX(12);
		m_ImgHyeonjaeDaebi.getLayoutParams().height = DisplayScale.scaleX(10);
		m_ImgELWHogaDaebi.getLayoutParams().width = DisplayScale.scaleX(12);
		m_ImgELWHogaDaebi.getLayoutParams().height = DisplayScale.scaleX(10);
		m_ImgTickerHyeonjaeDaebi.getLayoutParams().width = DisplayScale.scaleX(12);
		m_ImgTickerHyeonjaeDaebi.getLayoutParams().height = DisplayScale.scaleX(10);
	}

	/**
	 * The overload with a style argument goes through setDataForHoga, which skips the manager-type
	 * check. The overload without one goes through setData.
	 */
	public void onChangedCurJongmok(int iStyle){
		setDataForHoga(iStyle);
	}

	public void onChangedCurJongmok(){

		setData();
	}
	
	public void onChangedJongmokHistory(String _curJongname){
		
	}

	/**
	 * Only the classification icon is recomputed. Prices and names are left as they are.
	 */
	public void onChangeManagementJongmok(){
		
		setJongMokBunryuIcon();
	}
	
	/**
	 * Shrinks the memo icon to one scaled pixel and hides it. INVISIBLE would still reserve the
	 * icon's space, so the width is reduced as well. Nothing in this class shows the icon again.
	 */
	public void onChangeJongmokMemo(){
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)m_ImgJongmokMemo.getLayoutParams();
		params.width = DisplayScale.scaleX(1);
		m_ImgJongmokMemo.setLayoutParams(params);
		m_ImgJongmokMemo.setVisibility(View.INVISIBLE);
	}

	/**
	 * Reads the top of the visible display frame of the main activity's window and uses it as the
	 * height to subtract for the status bar. It is 0 when that frame starts at the screen top.
	 */
	private int getStatusBarHeight(){ 
		Rect rect= new Rect();
		Window window= App.getInstance().getMainActivity().getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(rect);
		
		return rect.top;
	}

	/**
	 * Writes only the three price labels. Each label applies the formatter and colour type given
	 * to it in initJongmokInfo to the raw strings.
	 */
	public void setHyeonjaeInfo(String _jongmokCode, String _price, String _daebiSign, String _daebiPrice, String _daebiPersent){
		m_LabHyeonjaePrice.setText(_price);
		m_LabHyeonjaeDaebiPrice.setText(_daebiPrice);
		m_LabHyeonjaeDaebiPercent.setText(_daebiPersent);
	}

	/**
	 * The account container is visible only while it hosts a view. Removing a view hides the whole
	 * container even if other children remain.
	 */
	public void removeAccountView(View v) {
		m_LayoutAccount.removeView(v);
		m_LayoutAccount.setVisibility(View.GONE);
	}

	public void addAccountView(View v) {
		m_LayoutAccount.addView(v);
		m_LayoutAccount.setVisibility(View.VISIBLE);
	}

	/**
	 * The search button is made INVISIBLE rather than GONE, so it keeps its width and the strip
	 * does not shift when controls are disabled.
	 */
	public void setEnableControls(boolean _on){
		m_JongmokCombo.setEnabled(_on);
		m_BtnDown.setEnable(_on);
		if(_on){
			m_BtnSearch.setVisibility(View.VISIBLE);
		}else{
			m_BtnSearch.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Dispatches on which bound view was clicked. Only the views given this listener in
	 * initJongmokInfo can arrive here: the combo, the search, down, close, setting, hoga and ELW
	 * toggle buttons.
	 */
	@Override
	public void onClick(View _v) {

		if (_v.equals(m_JongmokCombo)) {

			// The panel's data is rebuilt before it is shown, so it reflects the current
			// m_CurJongCode at the moment of the click.
			getSangseInfo();

			int[] pos = new int[2];
			m_JongmokCombo.getLocationOnScreen(pos);
			// The panel opens just under the combo, at its screen top plus its height. For
			// example, a top of 300 and a height of 80 give 380.
			int iY = pos[1] + m_JongmokCombo.getHeight();
			m_InfoSangse.show(iY);

		} else if(_v.equals(m_BtnSearch)){
			
			if(m_JongmokSearchListner != null) m_JongmokSearchListner.onJongmokSearchButton();  	
			
		} else if (_v.equals(m_BtnDown)) {

			int[] pos = new int[2];
			m_JongmokCombo.getLocationOnScreen(pos);

			// Same anchor as the detail panel, minus the status bar height. With a top of 300, a
			// height of 80 and a status bar of 60, the list is shown at 320.
			int iY = pos[1] + m_JongmokCombo.getHeight() - getStatusBarHeight();
			m_JongmokComboList.show(iY);

		} else if (_v.equals(m_BtnClose)) {

			if(m_CloseListner != null) {
				m_CloseListner.onClickCloseButton();
			}

		} else if (_v.equals(m_BtnSetting)) {

			if(m_SettingListner != null) {
				m_SettingListner.onClickSettingButton();
			}

			
		} else if (_v.equals(m_BtnHoga)) { 

			if(m_HogaListner != null) {
				m_HogaListner.onClickHogaButton();
			}

		} else if (_v.equals(m_BtnELWHogaToggle)) {

			// The toggle keeps its state as one of two decoded tag strings and flips between them
			// on each click, changing its text each time. Leaving the initial tag (set in
			// initJongmokInfo) reports 0 to the listener, and returning to it reports 1, so the
			// first click always sends 0. A tag matching neither string does nothing.
			if(m_BtnELWHogaToggle.getTag().equals(StringDecoder.decode(new byte[]{}, -1287707563, -2066025060, 595563675, 1137306450))){
				m_BtnELWHogaToggle.setText(StringDecoder.decode(-1592209447, new byte[]{}, -1729336354));
				m_BtnELWHogaToggle.setTag(StringDecoder.decode(-1628668103, new byte[]{}, -144198646, -1222830062));
				if(m_ToggleListner != null) m_ToggleListner.onClickELWToggleButton(0); 
			} else if(m_BtnELWHogaToggle.getTag().equals(StringDecoder.decode(-1628668103, new byte[]{}, -144198646, -1222830062))){
				m_BtnELWHogaToggle.setText(StringDecoder.decode(689729690, -1645756640, -1122312932, new byte[]{}, -1638329299));
				m_BtnELWHogaToggle.setTag(StringDecoder.decode(new byte[]{}, -1287707563, -2066025060, 595563675, 1137306450));
				if(m_ToggleListner != null) m_ToggleListner.onClickELWToggleButton(1); 
			}
			
		}
	}

	/**
	 * Builds a string array for the detail panel according to the type JongmokUtil.getJongmokType
	 * gives for m_CurJongCode, and hands it over with a mode index. Types 0 and 1 use mode 0, type
	 * 2 uses mode 1, type 3 uses mode 2, and types 4 and 5 use mode 3. Values come partly from
	 * MTSService.GetJongmokInfo, queried by numeric field id, and partly from the manager's cached
	 * values.
	 */
	public void getSangseInfo(){
		MTSService service = App.getInstance().getService();
		String creditRate = App.getInstance().getSelectedjongmokManager().getCreditRate();
		int iType = JongmokUtil.getJongmokType(m_CurJongCode);

		switch (iType) {
		case 0:		//종목
		case 1:{	//주식_프리보드
			// Fourteen slots, filled in order 0 to 13. The panel's mode 0 reads them by position.
			String[] arrText  = new String[14];
			String[] arrRecvText = service.GetJongmokInfo(m_CurJongCode, String.valueOf(6));		// 업종 및 중분류
			// Slot 0 is the category name for the number in field 6. That same number then decides
			// where slot 1 comes from.
			String strTemp = JongmokUtil.getUpjongName(JongmokUtil.parseInt(arrRecvText[0]));
			arrText[0] = strTemp;
			
			int iData = JongmokUtil.parseInt(arrRecvText[0]);
			// 0 means the sector name from field 4, 10 means the theme name from field 5, and
			// anything else gives a fixed decoded string. For example, field 6 returning "10"
			// yields getUpjongName(10) in slot 0 and getThemeName of field 5's number in slot 1.
			if(iData == 0){
				arrRecvText = service.GetJongmokInfo(m_CurJongCode, String.valueOf(4));	// 섹터 코드
				iData = JongmokUtil.parseInt(arrRecvText[0]);
				strTemp = JongmokUtil.getSectorName(iData);
			}else if(iData == 10){
				arrRecvText = service.GetJongmokInfo(m_CurJongCode, String.valueOf(5));	// 테마 코드
				iData = JongmokUtil.parseInt(arrRecvText[0]);
				strTemp = JongmokUtil.getThemeName(iData);
			}else {
				strTemp = StringDecoder.decode(new byte[]{}, 277574048, 56902541, 632456995);
			}
			
			arrText[1] = strTemp;
			arrRecvText = service.GetJongmokInfo(m_CurJongCode, String.valueOf(11));	// 신용대출 비율
			// A field value is used only when it is non-empty and equals neither of two decoded
			// placeholder strings. It is then wrapped with a decoded prefix and separator and
			// followed by creditRate. Otherwise the slot gets the fallback string, which is one of
			// the two placeholders tested. Fields 13 and 27 below follow the same rule with their
			// own wrappers.
			if(arrRecvText[0].length() > 0 && !arrRecvText[0].equals(StringDecoder.decode(new byte[0], -512073535, -1506368699)) && !arrRecvText[0].equals(StringDecoder.decode(62688629, 1888465470, new byte[]{}))){
				strTemp = StringDecoder.decode(1440755737, new byte[]{}, -1652080485, -1088381526) + arrRecvText[0] + StringDecoder.decode(1968685942, 1872895544, -433575179, new byte[]{}) + creditRate;
			}else{
				strTemp = StringDecoder.decode(new byte[0], -512073535, -1506368699);
			}
			arrText[2] = strTemp;
			
			arrRecvText = service.GetJongmokInfo(m_CurJongCode, String.valueOf(13));   // 증거금
			if(arrRecvText[0].length() > 0 && !arrRecvText[0].equals(StringDecoder.decode(new byte[0], -512073535, -1506368699)) && !arrRecvText[0].equals(StringDecoder.decode(62688629, 1888465470, new byte[]{}))){
				strTemp = StringDecoder.decode(new byte[]{}, 1050387262, 1466575027, -1661521711, 1802418929) + arrRecvText[0] + StringDecoder.decode(-1794172481, new byte[]{}, -581142218);
			}else{
				strTemp = StringDecoder.decode(new byte[0], -512073535, -1506368699);
			}
			arrText[3] = strTemp;
			
			// Field 20 is formatted with NumberFormatter code 16. Slots 5 and 6 are then taken
			// from the manager as they are, while slots 7 to 12 go through formatter code 1.
			String strPER = NumberFormatter.format(service.GetJongmokInfo(m_CurJongCode, String.valueOf(20))[0], 16);
			arrText[4] = strPER;
			
			arrText[5] = m_JongmokManager.getPER();
			arrText[6] = m_JongmokManager.getPBR();
			
			arrText[7] = NumberFormatter.format(m_JongmokManager.getBPS(), 1);
			arrText[8] = NumberFormatter.format(m_JongmokManager.getEPS(), 1);
			
			arrText[9] = NumberFormatter.format(m_JongmokManager.getGeoraeryang(), 1);
			arrText[10] = NumberFormatter.format(m_JongmokManager.getStartPrice(), 1);
			arrText[11] = NumberFormatter.format(m_JongmokManager.getDownPrice(), 1);
			arrText[12] = NumberFormatter.format(m_JongmokManager.getUpPrice(), 1);
			
			arrRecvText = service.GetJongmokInfo(m_CurJongCode, String.valueOf(27));    // 대출 가능일
			if(arrRecvText[0].length() > 0 && !arrRecvText[0].equals(StringDecoder.decode(new byte[0], -512073535, -1506368699)) && !arrRecvText[0].equals(StringDecoder.decode(62688629, 1888465470, new byte[]{}))){
				strTemp = StringDecoder.decode(-1484523604, 15574679, new byte[]{}) + arrRecvText[0] + StringDecoder.decode(-1794172481, new byte[]{}, -581142218);
			}else{
				strTemp = StringDecoder.decode(new byte[0], -512073535, -1506368699);
			}
			arrText[13] = strTemp;
			
			m_InfoSangse.setSanseData(0, arrText);
			break;
		}
		case 2:		//ELW
		{
			// ELW lookups use the code with a decoded prefix rather than the bare code.
			// setJongMokBunryuIcon builds its lookup key the same way.
			String codeTemp = StringDecoder.decode(new byte[]{}, -2061973201, 1899615360, -2096451227, 2104478090) + m_CurJongCode;
			String strPublish = service.GetExElwInfo(codeTemp, String.valueOf(1))[0];
			
			// Ten values in a fixed order for mode 1. Two of them get decoded suffixes appended
			// after formatting.
			String[] arrText = { 		
					strPublish, 
					NumberFormatter.format(m_JongmokManager.getELWPrice(), 1), 
					m_JongmokManager.getELWChangeRate(), 
					m_JongmokManager.getELWRemainDate() + StringDecoder.decode(438894212, 668473836, new byte[]{}, 1838367882, -2085041475),
					NumberFormatter.format(m_JongmokManager.getHaveLP(), 1), 
					NumberFormatter.format(m_JongmokManager.getJusikNumber(), 1) + StringDecoder.decode(391985456, new byte[]{}, -1298452038, 1094751472), 
					
					NumberFormatter.format(m_JongmokManager.getGeoraeryang(), 1), 
					NumberFormatter.format(m_JongmokManager.getStartPrice(), 1), 
					NumberFormatter.format(m_JongmokManager.getDownPrice(), 1), 
					NumberFormatter.format(m_JongmokManager.getUpPrice(), 1)
			};
			
			m_InfoSangse.setSanseData(1, arrText);
			break;
		}
		case 3:		//선물
		{

			// Ten slots for mode 2. Slot 0 is the ticker name and slot 1 is the NAV with formatter
			// code 5.
			String[] arrText  = new String[10];
			arrText[0] = m_JongmokManager.getTickerName();			// 기초 자산
			arrText[1] = NumberFormatter.format(m_JongmokManager.getNAV(), 5);
			

			// 현재 체결 갯수
			String strHave = NumberFormatter.format(service.GetJongmokInfo(m_CurJongCode, String.valueOf(20))[0], 64);
			arrText[2] = strHave;
			
			String strTemp;
			String[] arrRecvText = service.GetJongmokInfo(m_CurJongCode, String.valueOf(11));	// 신용대출 비율
			if(arrRecvText[0].length() > 0 && !arrRecvText[0].equals(StringDecoder.decode(new byte[0], -512073535, -1506368699)) && !arrRecvText[0].equals(StringDecoder.decode(62688629, 1888465470, new byte[]{}))){
				strTemp = StringDecoder.decode(1440755737, new byte[]{}, -1652080485, -1088381526) + arrRecvText[0] + StringDecoder.decode(1968685942, 1872895544, -433575179, new byte[]{}) + creditRate;
			}else{
				strTemp = StringDecoder.decode(new byte[0], -512073535, -1506368699);
			}
			arrText[3] = strTemp;
			
			arrRecvText = service.GetJongmokInfo(m_CurJongCode, String.valueOf(13));   // 증거금
			if(arrRecvText[0].length() > 0 && !arrRecvText[0].equals(StringDecoder.decode(new byte[0], -512073535, -1506368699)) && !arrRecvText[0].equals(StringDecoder.decode(62688629, 1888465470, new byte[]{}))){
				strTemp =  StringDecoder.decode(new byte[]{}, 1050387262, 1466575027, -1661521711, 1802418929) + arrRecvText[0] + StringDecoder.decode(-1794172481, new byte[]{}, -581142218);
			}else{
				strTemp = StringDecoder.decode(new byte[0], -512073535, -1506368699);
			}
			arrText[4] = strTemp;
			
			// Field 21 is normalised before display. The first test is a separate if, so its
			// replacement value still goes through the following else-if chain. At most one of the
			// three chained replacements applies.
			arrRecvText = service.GetJongmokInfo(m_CurJongCode, String.valueOf(21));	// 기초자산코드
			if(arrRecvText[0].equals(StringDecoder.decode(new byte[]{}, -1287707563, -2066025060, 595563675, 1137306450))) arrRecvText[0] = StringDecoder.decode(new byte[0], -512073535, -1506368699);
			if(arrRecvText[0].equals(StringDecoder.decode(-1628668103, new byte[]{}, -144198646, -1222830062))) arrRecvText[0] = StringDecoder.decode(2104345960, 156026400, 1309609463, 316231303, new byte[]{});
			else if(arrRecvText[0].equals(StringDecoder.decode(1965767727, new byte[]{}, 948540368))) arrRecvText[0] = StringDecoder.decode(new byte[]{}, -1142992686, -2143448219);
			else if(arrRecvText[0].equals(StringDecoder.decode(-260433920, -1681390200, -639445879, new byte[]{}, 123899491))) arrRecvText[0] = StringDecoder.decode(new byte[]{}, -155533732, 556493534);
			arrText[5] = arrRecvText[0];
			
			arrText[6] = NumberFormatter.format(m_JongmokManager.getGeoraeryang(), 1);

			
			
			arrText[7] = NumberFormatter.format(m_JongmokManager.getStartPrice(), 1);
			arrText[8] = NumberFormatter.format(m_JongmokManager.getDownPrice(), 1);
			arrText[9] = NumberFormatter.format(m_JongmokManager.getUpPrice(), 1);
			
			m_InfoSangse.setSanseData(2, arrText);
			break;
		}
		// Types 4 and 5 fill exactly the same ten slots as type 3 but pass mode 3.
		case 4:		//기타옵션 
		case 5:		// 주식 옵션
		{
			String[] arrText  = new String[10];
			arrText[0] = m_JongmokManager.getTickerName();			// 기초 자산
			arrText[1] = NumberFormatter.format(m_JongmokManager.getNAV(), 5);
			
			
			// 현재 체결 갯수
			String strHave = NumberFormatter.format(service.GetJongmokInfo(m_CurJongCode, String.valueOf(20))[0], 64);
			arrText[2] = strHave;
			
			String strTemp;
			String[] arrRecvText = service.GetJongmokInfo(m_CurJongCode, String.valueOf(11));	// 신용대출 비율
			if(arrRecvText[0].length() > 0 && !arrRecvText[0].equals(StringDecoder.decode(new byte[0], -512073535, -1506368699)) && !arrRecvText[0].equals(StringDecoder.decode(62688629, 1888465470, new byte[]{}))){
				strTemp = StringDecoder.decode(1440755737, new byte[]{}, -1652080485, -1088381526) + arrRecvText[0] + StringDecoder.decode(1968685942, 1872895544, -433575179, new byte[]{}) + creditRate;
			}else{
				strTemp = StringDecoder.decode(new byte[0], -512073535, -1506368699);
			}
			arrText[3] = strTemp;
			
			arrRecvText = service.GetJongmokInfo(m_CurJongCode, String.valueOf(13));   // 증거금
			if(arrRecvText[0].length() > 0 && !arrRecvText[0].equals(StringDecoder.decode(new byte[0], -512073535, -1506368699)) && !arrRecvText[0].equals(StringDecoder.decode(62688629, 1888465470, new byte[]{}))){
				strTemp = StringDecoder.decode(new byte[]{}, 1050387262, 1466575027, -1661521711, 1802418929) + arrRecvText[0] + StringDecoder.decode(-1794172481, new byte[]{}, -581142218);
			}else{
				strTemp = StringDecoder.decode(new byte[0], -512073535, -1506368699);
			}
			arrText[4] = strTemp;
			
			arrRecvText = service.GetJongmokInfo(m_CurJongCode, String.valueOf(21));	// 기초자산코드
			if(arrRecvText[0].equals(StringDecoder.decode(new byte[]{}, -1287707563, -2066025060, 595563675, 1137306450))) arrRecvText[0] = StringDecoder.decode(new byte[0], -512073535, -1506368699);
			if(arrRecvText[0].equals(StringDecoder.decode(-1628668103, new byte[]{}, -144198646, -1222830062))) arrRecvText[0] = StringDecoder.decode(2104345960, 156026400, 1309609463, 316231303, new byte[]{});
			else if(arrRecvText[0].equals(StringDecoder.decode(1965767727, new byte[]{}, 948540368))) arrRecvText[0] = StringDecoder.decode(new byte[]{}, -1142992686, -2143448219);
			else if(arrRecvText[0].equals(StringDecoder.decode(-260433920, -1681390200, -639445879, new byte[]{}, 123899491))) arrRecvText[0] = StringDecoder.decode(new byte[]{}, -155533732, 556493534);
			arrText[5] = arrRecvText[0];
			
			arrText[6] = NumberFormatter.format(m_JongmokManager.getGeoraeryang(), 1);

			
			
			arrText[7] = NumberFormatter.format(m_JongmokManager.getStartPrice(), 1);
			arrText[8] = NumberFormatter.format(m_JongmokManager.getDownPrice(), 1);
			arrText[9] = NumberFormatter.format(m_JongmokManager.getUpPrice(), 1);
			
			m_InfoSangse.setSanseData(3, arrText);
			break;
		}
		// Types outside 0 to 5 leave the panel's earlier data in place, yet onClick still shows
		// the panel.
		default:
			break;
		}
	}
	
	public String getCurrentJongmokCode(){
		return m_CurJongCode;
	}

	public String getCurrentJongmokName(){
		return m_CurJongName;
	}
	
	/**
	 * Only the manager's selection changes here. This view's labels are not touched until setData
	 * or setDataForHoga runs again.
	 */
	public void onComboItemClick(String strName, String strCode) {
		m_JongmokManager.setSelectedJongmok(strCode);
	}

	/**
	 * Order matters here. Views are bound first, then initConversion resizes them, and only after
	 * that is the first setData posted. The popups receive this view, and the combo list receives
	 * the shared list object.
	 */
	public void		initJongmokInfo(){
	
		m_JongmokCombo = (RelativeLayout)findViewById(R.id.JongmokInfo_combo_layout);
		// The combo layout, not just a label inside it, receives the click, so a tap anywhere on
		// it opens the detail panel.
		m_JongmokCombo.setOnClickListener(this);
		
		m_ImgJongmokGubun = findViewById(R.id.JongmokInfo_combo_gubun_img);
		m_ImgJongmokMemo = findViewById(R.id.JongmokInfo_combo_memo_img);
		m_ImgJongmokMemo.setBackgroundResource(R.drawable.c_jongmok_devide_setting);
		
		m_LabJongmokName1_1 = (SUILabel)findViewById(R.id.JongmokInfo_combo_name1_1);
		m_LabJongmokName1_1.setFont(FontFactory.getFontBySize(13));
		m_LabJongmokName1_1.setBold();
		m_LabJongmokName1_1.setTextAutoFit(false);

		m_LabJongmokName1_2 = (SUILabel)findViewById(R.id.JongmokInfo_combo_name1_2);
		m_LabJongmokName1_2.setFont(FontFactory.getFontBySize(13));
		m_LabJongmokName1_2.setBold();
		m_LabJongmokName1_2.setTextAutoFit(false);

		m_LabJongmokName2_1 = (SUILabel)findViewById(R.id.JongmokInfo_combo_name2_1);
		m_LabJongmokName2_1.setFont(FontFactory.getFontBySize(11));
		m_LabJongmokName2_1.setBold();
		m_LabJongmokName2_1.setTextAutoFit(false);
		// The second-row name label is pushed down by a scaled 3-pixel top margin. The cast
		// assumes a RelativeLayout parent.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)m_LabJongmokName2_1.getLayoutParams();
		params.topMargin = DisplayScale.scaleY(3);

		m_LabJongmokName2_2 = (SUILabel)findViewById(R.id.JongmokInfo_combo_name2_2);
		m_LabJongmokName2_2.setFont(FontFactory.getFontBySize(11));
		m_LabJongmokName2_2.setBold();
		m_LabJongmokName2_2.setTextAutoFit(false);
		
		m_LabJongmokCode = (SUILabel)findViewById(R.id.JongmokInfo_combo_code);
		m_LabJongmokCode.setFont(FontFactory.getFontBySize(11));
		m_LabJongmokCode.setTextColorID(R.color.JoomoonTextGray);
		
		m_BtnDown = (SUIButton)findViewById(R.id.JongmokInfo_down_btn);
		m_BtnDown.setOnClickListener(this);
		
		m_BtnSearch = (SUIButton)findViewById(R.id.JongmokInfo_seatch_btn);
		m_BtnSearch.setOnClickListener(this);
		
		m_LayoutHyeonjae = (LinearLayout)findViewById(R.id.JongmokInfo_hyeonjae_layout);
		m_LabHyeonjaePrice = (SUILabel)findViewById(R.id.JongmokInfo_hyeonjae_price);
		// Each price label gets a formatter code and colour type here, so later setText calls can
		// pass raw manager strings.
		m_LabHyeonjaePrice.setFormatter(5);
		m_LabHyeonjaePrice.setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC2);
		m_LabHyeonjaePrice.setFont(FontFactory.getFontBySize(15));
		m_LabHyeonjaePrice.setBold();
		
		m_ImgHyeonjaeDaebi = findViewById(R.id.JongmokInfo_hyeonjae_daebi_img);
		m_LabHyeonjaeDaebiPrice = (SUILabel)findViewById(R.id.JongmokInfo_hyeonjae_daebi_price);
		m_LabHyeonjaeDaebiPrice.setFormatter(69);
		m_LabHyeonjaeDaebiPrice.setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
		m_LabHyeonjaeDaebiPrice.setFont(FontFactory.getFontBySize(11));
		m_LabHyeonjaeDaebiPrice.setBold();
		
		m_LabHyeonjaeDaebiPercent = (SUILabel)findViewById(R.id.JongmokInfo_hyeonjae_daebi_percent);
		m_LabHyeonjaeDaebiPercent.setFormatter(20);
		m_LabHyeonjaeDaebiPercent.setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC2);
		m_LabHyeonjaeDaebiPercent.setFont(FontFactory.getFontBySize(11));
		m_LabHyeonjaeDaebiPercent.setBold();
		
		m_LayoutAccount = (FrameLayout)findViewById(R.id.JongmokInfo_account_layout);
		m_LayoutAccount.setVisibility(View.GONE);
		
		m_LayoutELWHoga = (LinearLayout)findViewById(R.id.JongmokInfo_elwhoga_layout);
		m_BtnELWHogaToggle = (SUIButton)findViewById(R.id.JongmokInfo_elwhoga_toggle);
		// This starting tag must equal the first tag tested in onClick, or the first toggle click
		// falls through both branches.
		m_BtnELWHogaToggle.setTag(StringDecoder.decode(new byte[]{}, -1287707563, -2066025060, 595563675, 1137306450));
		m_BtnELWHogaToggle.setOnClickListener(this);
		m_BtnELWHogaToggle.setFont(FontFactory.getFontBySize(15));
		m_BtnELWHogaToggle.setTextColorID(R.color.white);
		m_BtnELWHogaToggle.setText(StringDecoder.decode(689729690, -1645756640, -1122312932, new byte[]{}, -1638329299));
		
		m_ImgELWHogaDaebi = findViewById(R.id.JongmokInfo_elwhoga_img);
		m_LabELWHogaDaebiPrice = (SUILabel)findViewById(R.id.JongmokInfo_elwhoga_daebi);
		m_LabELWHogaDaebiPrice.setFormatter(5);
		m_LabELWHogaDaebiPrice.setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
		m_LabELWHogaDaebiPrice.setFont(FontFactory.getFontBySize(12));
		
		m_LabELWHogaDaebiPercent = (SUILabel)findViewById(R.id.JongmokInfo_elwhoga_percent);
		m_LabELWHogaDaebiPercent.setFormatter(20);
		m_LabELWHogaDaebiPercent.setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC2);
		m_LabELWHogaDaebiPercent.setFont(FontFactory.getFontBySize(12));
		
		m_LayoutRightBtn = (LinearLayout)findViewById(R.id.JongmokInfo_right_btn_layout);
		m_BtnClose = (SUIButton)findViewById(R.id.JongmokInfo_close_btn);
		m_BtnClose.setOnClickListener(this);
		m_BtnSetting = (SUIButton)findViewById(R.id.JongmokInfo_setting_btn);
		m_BtnSetting.setOnClickListener(this);
		m_BtnHoga = (SUIButton)findViewById(R.id.JongmokInfo_hoga_btn);
		m_BtnHoga.setTextColorID(R.color.white);
		m_BtnHoga.setOnClickListener(this);
		m_BtnHoga.setFont(FontFactory.getFontBySize(12));
		
		
		
		
		m_LayoutTicker = (LinearLayout)findViewById(R.id.JongmokInfo_elwticker_layout);
		m_LabTickerHyeonjaeName = (SUILabel)findViewById(R.id.JongmokInfo_elwticker_name);
		m_LabTickerHyeonjaeName.setFont(FontFactory.getFontByType(0));
		m_LabTickerHyeonjaeName.setTextAutoFit(true);
		m_LabTickerHyeonjaeName.setTextColorID(R.color.white);
		m_LabTickerHyeonjaeName.setBold();
		m_LabTickerHyeonjaePrice = (SUILabel)findViewById(R.id.JongmokInfo_elwticker_price);
		m_LabTickerHyeonjaePrice.setFont(FontFactory.getFontByType(0));
		m_LabTickerHyeonjaePrice.setFormatter(5);
		m_LabTickerHyeonjaePrice.setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
		m_ImgTickerHyeonjaeDaebi = findViewById(R.id.JongmokInfo_elwticker_daebiimg);
		m_LabTickerHyeonjaeDaebiPrice = (SUILabel)findViewById(R.id.JongmokInfo_elwticker_daebiprice);
		m_LabTickerHyeonjaeDaebiPrice.setFont(FontFactory.getFontByType(0));
		m_LabTickerHyeonjaeDaebiPrice.setFormatter(5);
		m_LabTickerHyeonjaeDaebiPrice.setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
		m_LabTickerHyeonjaeDaebiPercent = (SUILabel)findViewById(R.id.JongmokInfo_elwticker_daebipercent);
		m_LabTickerHyeonjaeDaebiPercent.setFont(FontFactory.getFontByType(0));
		m_LabTickerHyeonjaeDaebiPercent.setFormatter(20);
		m_LabTickerHyeonjaeDaebiPercent.setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
		
		m_LabTickerHyeonjaeGeoraeryang = (SUILabel)findViewById(R.id.JongmokInfo_elwticker_georaeryang);
		m_LabTickerHyeonjaeGeoraeryang.setFont(FontFactory.getFontByType(0));
		m_LabTickerHyeonjaeGeoraeryang.setFormatter(1);
		
		// Created after all child views are bound, since both popups are constructed with this
		// view.
		m_InfoSangse = new JongmokInfoSangse(this);
		
		
		m_ArrJongMokList = new ObjectList<String[]>();
		m_JongmokComboList = new JongmokComboList(this, m_ArrJongMokList);
		
		// Every later data method reads through this shared manager instance, so it must be set
		// before the posted setData runs.
		m_JongmokManager = App.getInstance().getSelectedjongmokManager();
		m_JongMokMemoManager = App.getInstance().getJongmokMemoManager();
		
		// Ticker labels start with the fallback string until setTickerData fills them.
		m_LabTickerHyeonjaeName.setText(StringDecoder.decode(new byte[0], -512073535, -1506368699));
		m_LabTickerHyeonjaePrice.setText(StringDecoder.decode(new byte[0], -512073535, -1506368699));
		m_LabTickerHyeonjaeDaebiPrice.setText(StringDecoder.decode(new byte[0], -512073535, -1506368699));
		m_LabTickerHyeonjaeDaebiPercent.setText(StringDecoder.decode(new byte[0], -512073535, -1506368699));
		m_LabTickerHyeonjaeGeoraeryang.setText(StringDecoder.decode(new byte[0], -512073535, -1506368699));
		
		initConversion();
		 
		m_bFirstSetting = false;
		{
			// Posting defers the first fill until after the constructor has returned. By then the
			// name labels normally have a width, which setTextLine needs. setTextLine still
			// returns if the width is 0.
			post(new Runnable() {
				@Override
				public void run() {					
					m_bFirstSetting = true;
					setData();
				} 
			});
		}
	}
	
	/**
	 * The row is made visible before setTickerData runs, because that method skips its work while
	 * the row is GONE.
	 */
	private void setShowTicker(boolean bShowTicker){
		if(bShowTicker){
			m_LayoutTicker.setVisibility(View.VISIBLE);
			
			setTickerData();
		}else{
			m_LayoutTicker.setVisibility(View.GONE);
		}
	}
	/**
	 * Rebuilds the shared list from the history manager's codes, keeping their order and any
	 * repeats, and looks up each name through the service. An empty history leaves the list empty.
	 * Because setData calls this on every refresh, every name is looked up again each time.
	 */
	public void loadHistoryList(){
		m_ArrJongMokList.clear();
		
		ArrayList<String> list = App.getInstance().getHistoryManager().getHistoryList();
		
		for (int i = 0; i < list.size(); i++) {
			String strKey = list.get( i);
			
			String name = App.getInstance().getService().GetJongmokName(strKey);
			
			
			String[] arrTemp = new String[2];
			arrTemp[0] = name;
			arrTemp[1] = strKey;
			m_ArrJongMokList.add(arrTemp);
		} 
		
		m_JongmokComboList.notifyDataSetChanged();
	}
	
	
	/**
	 * Refreshes the header, then refreshes the detail panel only while it is showing. The mode
	 * here maps types 0/1 to 0, 2 to 1, 3 to 2, 4 to 3 and 5 to 4. Any other type passes -1. For
	 * example, type 5 sends mode 4 to setSansgeRTData.
	 */
	public void setRTDataUpdate(){
		setData();
		
		if(m_InfoSangse.isShow()){
			int iMode = -1;
			int iType = JongmokUtil.getJongmokType(m_CurJongCode);
			switch(iType){
			case 0:		//종목
			case 1:{	//주식_프리보드
				iMode = 0;
				break;
			}
			case 2:		//ELW
				iMode = 1;
				break;
			case 3:		//선물
				iMode = 2;
				break;
			case 4:		//기타옵션 
				iMode = 3;
				break;
			case 5:		// 주식 옵션
				iMode = 4;
				break;
			}
			
			m_InfoSangse.setSansgeRTData(iMode);
		}
	}
	
	public void setRTTickerDataUpdate(){
		setTickerData();
	}
	
	/**
	 * Ensures the manager type matches the style group: non-overtime styles require type 0 and the
	 * three overtime styles require type 1. On a mismatch it sets the type and returns without
	 * updating anything. For example, with m_iSTyle 6 and manager type 0, the call sets type 1 and
	 * stops, and the labels are filled only by a later call made once the type already matches.
	 */
	public	void	setData(){
		if(m_iSTyle != STYLE_JMINFO_OVERTIME && m_iSTyle != STYLE_JMINFO_OVERTIME_SETTING && m_iSTyle != STYLE_JMINFO_OVERTIME_CLOSE){
			if (m_JongmokManager.getType() != 0) {
				m_JongmokManager.setType(0);
				return;
			}		
		}else{
			if (m_JongmokManager.getType() != 1) {
				m_JongmokManager.setType(1);
				return;
			}		
		}
			
		
		m_CurJongName = m_JongmokManager.getJongmokName();
		m_CurJongCode = m_JongmokManager.getJongmokCode();
		
		String sign;
		int iImgSrc;
		// The ELW hoga style writes the change values into the ELW row and leaves the
		// current-price label untouched. Every other style writes the price row.
		if(m_iSTyle == STYLE_JMINFO_ELWHOGA){
			sign = m_JongmokManager.getJeonIlDaebiSign();
			iImgSrc = JongmokUtil.getDaebiSignImage(sign);
			m_ImgELWHogaDaebi.setBackgroundResource(iImgSrc);
			m_LabELWHogaDaebiPrice.setText(m_JongmokManager.getJeonIlDaebi());
			m_LabELWHogaDaebiPercent.setText(m_JongmokManager.getUpDownRate());
		}else{
			m_LabHyeonjaePrice.setText(m_JongmokManager.getCurrentPrice());
			sign = m_JongmokManager.getJeonIlDaebiSign();
			iImgSrc = JongmokUtil.getDaebiSignImage(sign);
			m_ImgHyeonjaeDaebi.setBackgroundResource(iImgSrc);
			m_LabHyeonjaeDaebiPrice.setText(m_JongmokManager.getJeonIlDaebi());
			m_LabHyeonjaeDaebiPercent.setText(m_JongmokManager.getUpDownRate());
		}
		
		// The name is split only once m_bFirstSetting is true. The code label is written on every
		// call.
		setTextLine(m_CurJongName);
		m_LabJongmokCode.setText(m_CurJongCode);
		
		loadHistoryList();
	
		// Types 0 and 1 hide the ticker row and types 2 to 5 show and fill it. Any other type
		// leaves the row's visibility as it was.
		int iType = JongmokUtil.getJongmokType(m_CurJongCode);
		switch(iType){
		case 0:		//종목
		case 1:{	//주식_프리보드
			setShowTicker(false);
			break;
		}
		case 2:		//ELW
		case 3:		//선물
		case 4:		//기타옵션 
		case 5:		// 주식 옵션
		{
				
				setShowTicker(true);
						
			break;
		}
		}
		// Runs last because it queries the service with the m_CurJongCode just cached above.
		setJongMokBunryuIcon();
	}
	
	/**
	 * Differs from setData in several ways. It uses the passed style instead of m_iSTyle, skips
	 * the manager-type check, takes the code from getResqJongmokCode, leaves the code label
	 * unchanged and does not refresh the classification icon.
	 */
	public	void	setDataForHoga(int iStyle){
		
	
		m_CurJongName = m_JongmokManager.getJongmokName();
		m_CurJongCode = m_JongmokManager.getResqJongmokCode();	
		
		String sign;
		int iImgSrc;
		if(iStyle == STYLE_JMINFO_ELWHOGA){
			sign = m_JongmokManager.getJeonIlDaebiSign();
			iImgSrc = JongmokUtil.getDaebiSignImage(sign);
			m_ImgELWHogaDaebi.setBackgroundResource(iImgSrc);
			m_LabELWHogaDaebiPrice.setText(m_JongmokManager.getJeonIlDaebi());
			m_LabELWHogaDaebiPercent.setText(m_JongmokManager.getUpDownRate());
		}else{
			m_LabHyeonjaePrice.setText(m_JongmokManager.getCurrentPrice());
			sign = m_JongmokManager.getJeonIlDaebiSign();
			iImgSrc = JongmokUtil.getDaebiSignImage(sign);
			m_ImgHyeonjaeDaebi.setBackgroundResource(iImgSrc);
			m_LabHyeonjaeDaebiPrice.setText(m_JongmokManager.getJeonIlDaebi());
			m_LabHyeonjaeDaebiPercent.setText(m_JongmokManager.getUpDownRate());
		}
		
		setTextLine(m_CurJongName); 
		
		loadHistoryList();
	
		int iType = JongmokUtil.getJongmokType(m_CurJongCode);
		switch(iType){
		case 0:		//종목
		case 1:{	//주식_프리보드
			setShowTicker(false);
			break;
		}
		case 2:		//ELW
		case 3:		//선물
		case 4:		//기타옵션 
		case 5:		// 주식 옵션
		{
				
				setShowTicker(true);
						
			break;
		}
		}
	}
	
	/**
	 * Queries one service record for the current code and collects candidate drawables in a fixed
	 * priority order. Only the first candidate is shown. The record is read by position: [0] is a
	 * number compared with fixed values, [1] and [3] are bit masks, and [4] to [7] are compared
	 * individually.
	 */
	private void setJongMokBunryuIcon(){
		
		int iSrc;
				
			
		String strRequest = StringDecoder.decode(-1422230363, -612195298, 1071599579, new byte[]{}, -549739504);
		ArrayList list = new ArrayList();  
		String[] iRecvData = App.getInstance().getService().GetJongmokInfo(m_CurJongCode, strRequest);
		// A null record leaves the previous icon in place.
		if(iRecvData == null) return;
		
		
		// Only when [0] is 3 does it look up the ELW record with the prefixed code. The ELW icons
		// are then added first, ahead of every other candidate.
		if(JongmokUtil.parseInteger(iRecvData[0]) == 3){
			String find = StringDecoder.decode(new byte[]{}, -2061973201, 1899615360, -2096451227, 2104478090) + m_CurJongCode;
			String request = String.valueOf(StringDecoder.decode(1965767727, new byte[]{}, 948540368));
			String[] strColData = App.getInstance().getService().GetExElwInfo(find, request);
			if(strColData[0].equals(StringDecoder.decode(1063994878, 1429024357, new byte[]{}, 1833923467))){
				int iFlag = JongmokUtil.parseInteger(iRecvData[3]);
				// Bit 0x1 of [3] picks the variant for both the first two cases. With that bit
				// set, for example, the first case adds c_jongmok_devide_col3 instead of col2.
				if((iFlag & 0x00000001) > 0){ 
					iSrc = R.drawable.c_jongmok_devide_col3;
				}else{
					iSrc = R.drawable.c_jongmok_devide_col2;
				}

				list.add(iSrc);
			}else if(strColData[0].equals(String.valueOf(StringDecoder.decode(1284022487, new byte[]{}, -1232829806, -128087945)))){
				int iFlag = JongmokUtil.parseInteger(iRecvData[3]);
				if((iFlag & 0x00000001) > 0){
					iSrc = R.drawable.c_jongmok_devide_put3;
				}else{
					iSrc = R.drawable.c_jongmok_devide_put2;
				}
				list.add(iSrc);
			}else if(JongmokUtil.parseInteger(strColData[0]) == 5){
				int iFlag = JongmokUtil.parseInteger(iRecvData[3]);
				if((iFlag & 0x00000001) > 0){												//옵션만기 ELW
					iSrc = R.drawable.c_jongmok_devide_col4;
				}else if((JongmokUtil.parseInteger(iRecvData[1]) & 0x00000040) > 0){
					iSrc = R.drawable.c_jongmok_devide_col1;
				}else{
					iSrc = R.drawable.c_jongmok_devide_col0;
				}
				list.add(iSrc);
			}else if(JongmokUtil.parseInteger(strColData[0]) == 6){
				int iFlag = JongmokUtil.parseInteger(iRecvData[3]);
				if((iFlag & 0x00000001) > 0){												//옵션만기 ELW
					iSrc = R.drawable.c_jongmok_devide_put4;
				}else if((JongmokUtil.parseInteger(iRecvData[1]) & 0x00000040) > 0){
					iSrc = R.drawable.c_jongmok_devide_put1;
				}else{
					iSrc = R.drawable.c_jongmok_devide_put0;
				}
				list.add(iSrc);
			}
		}

		// From here each independent flag test may append its own icon, so several can be
		// collected. Because only the first is displayed, the order of these blocks sets which
		// flag wins.
		if((JongmokUtil.parseInteger(iRecvData[1]) & 0x00000040) > 0){//정상
			iSrc = R.drawable.c_jongmok_devide_jung;
			list.add(iSrc);
		}
		
		if((JongmokUtil.parseInteger(iRecvData[3]) & 0x00000010) > 0){//관리종목
			iSrc = R.drawable.c_jongmok_devide_gwa;
			list.add(iSrc);
		}

		if((JongmokUtil.parseInteger(iRecvData[1]) & 0x00000020) > 0){//관심종목
			iSrc = R.drawable.c_jongmok_devide_kwan;
			list.add(iSrc);
		}

		if((JongmokUtil.parseInteger(iRecvData[3]) & 0x00000008) > 0){//환기종목
			iSrc = R.drawable.c_jongmok_devide_hwan;
			list.add(iSrc);
		}
		
		if((JongmokUtil.parseInteger(iRecvData[3]) & 0x00000004) > 0){//경고예고
			iSrc = R.drawable.c_jongmok_devide_we;
			list.add(iSrc);
		}
		if((JongmokUtil.parseInteger(iRecvData[3]) & 0x00000002) > 0){//경고종목
			iSrc = R.drawable.c_jongmok_devide_kyung;
			list.add(iSrc);
		}
		if((JongmokUtil.parseInteger(iRecvData[3]) & 0x00000001) > 0){//주의예고
			iSrc = R.drawable.c_jongmok_devide_joo;
			list.add(iSrc);
		}
		
		// The value [6] == 1 selects the 0 variant for both category 8 and categories 60/70.
		if(JongmokUtil.parseInteger(iRecvData[0]) == 8){
			if(JongmokUtil.parseInteger(iRecvData[6]) == 1){
				iSrc = R.drawable.c_jongmok_devide_pun0;
			}else{
				iSrc = R.drawable.c_jongmok_devide_pun1;
			}
			list.add(iSrc);
		}
		
		if(JongmokUtil.parseInteger(iRecvData[0]) == 60 || JongmokUtil.parseInteger(iRecvData[0]) == 70){
			if(JongmokUtil.parseInteger(iRecvData[6]) == 1){
				iSrc = R.drawable.c_jongmok_devide_etn0;
			}else{
				iSrc = R.drawable.c_jongmok_devide_etn1;
			}
			list.add(iSrc);
		}

		if((JongmokUtil.parseInteger(iRecvData[1]) & 0x00000008) > 0){				//투자위험 종목인지
			iSrc = R.drawable.c_jongmok_devide_too;
			list.add(iSrc);
		}
		
		if((JongmokUtil.parseInteger(iRecvData[1]) & 0x00000080) > 0){				//증거금100%
			iSrc = R.drawable.c_jongmok_devide_jeung;
			list.add(iSrc);
		}
		
		
		if((JongmokUtil.parseInteger(iRecvData[1]) & 0x00000002) > 0){	//30%하한가
			iSrc = R.drawable.c_jongmok_devide_aeck;
			list.add(iSrc);
		}
		
		// Only one of these three branches can add an icon. [5] == 49 is tested first, then [4]
		// against a decoded string, then bit 0x1 of [1]. Each picks its _2 variant when [7] exists
		// and equals one of four decoded strings. The length check prevents indexing past the
		// record.
		if(JongmokUtil.parseInteger(iRecvData[5]) == 49){//신주
			if(iRecvData.length > 7 && (iRecvData[7].equals(StringDecoder.decode(-1336626290, -1759369988, 1303734064, new byte[]{}, -1754061455))
					||iRecvData[7].equals(StringDecoder.decode(-1598888477, 1029606235, 1409484565, new byte[]{}))
					||iRecvData[7].equals(StringDecoder.decode(-524642587, -2088127679, -393556408, new byte[]{}))
					|| iRecvData[7].equals(StringDecoder.decode(-1686562141, 55959713, new byte[]{}, 1101411669, 1907566619)))){
				
				iSrc = R.drawable.c_jongmok_devide_sin0_2;						
			}else{
				iSrc = R.drawable.c_jongmok_devide_sin0;
			}
			list.add(iSrc);
		}else if(iRecvData[4].equals(StringDecoder.decode(2040795841, 1297758584, 2120257420, new byte[]{}, -574892166))){
			if(iRecvData.length > 7 && (iRecvData[7].equals(StringDecoder.decode(-1336626290, -1759369988, 1303734064, new byte[]{}, -1754061455))
					||iRecvData[7].equals(StringDecoder.decode(-1598888477, 1029606235, 1409484565, new byte[]{}))
					||iRecvData[7].equals(StringDecoder.decode(-524642587, -2088127679, -393556408, new byte[]{}))
					|| iRecvData[7].equals(StringDecoder.decode(-1686562141, 55959713, new byte[]{}, 1101411669, 1907566619)))){
				
				iSrc = R.drawable.c_jongmok_devide_sin2_2;						
			}else{
			
				iSrc = R.drawable.c_jongmok_devide_sin2;
			}
			list.add(iSrc);	
		}else if((JongmokUtil.parseInteger(iRecvData[1]) & 0x00000001) > 0){							//거래정지 해제
			
			if(iRecvData.length > 7 && (iRecvData[7].equals(StringDecoder.decode(-1336626290, -1759369988, 1303734064, new byte[]{}, -1754061455))
					||iRecvData[7].equals(StringDecoder.decode(-1598888477, 1029606235, 1409484565, new byte[]{}))
					||iRecvData[7].equals(StringDecoder.decode(-524642587, -2088127679, -393556408, new byte[]{}))
					|| iRecvData[7].equals(StringDecoder.decode(-1686562141, 55959713, new byte[]{}, 1101411669, 1907566619)))){
				
				iSrc = R.drawable.c_jongmok_devide_sin1_2;						
			}else{

				iSrc = R.drawable.c_jongmok_devide_sin1;
			}
			list.add(iSrc);
		}

		// Adds one market icon for [0] equal to 0, for [0] from 10 to 20 inclusive, or for [0]
		// equal to 30. Other values add none.
		if(JongmokUtil.parseInteger(iRecvData[0]) == 0){//코스피
			iSrc = R.drawable.c_jongmok_devide_ger;
			list.add(iSrc);
		}else if((JongmokUtil.parseInteger(iRecvData[0]) >= 10) && (JongmokUtil.parseInteger(iRecvData[0]) <= 20)){//코스닥
			iSrc = R.drawable.c_jongmok_devide_ko;
			list.add(iSrc);
		}else if(JongmokUtil.parseInteger(iRecvData[0]) == 30){
			iSrc = R.drawable.c_jongmok_devide_peu;		
			list.add(iSrc);
		}

		// A raw ArrayList holding boxed Integers, so the unboxing cast is needed. If the list is
		// empty, resource 0 clears the background and no icon is shown. For example, [0] = "0"
		// with only bit 0x40 of [1] set collects jung and then ger, and jung is shown.
		iSrc = list.isEmpty() ? 0 : ((Integer)list.get(0)).intValue();
		m_ImgJongmokGubun.setBackgroundResource(iSrc);
	}
	
	/**
	 * Splits the name by measuring, with Paint.breakText, how many characters fit in the first
	 * name label's current width. Stocks (types 0 and 1) use the first label pair. Other types use
	 * the second pair, measured with that pair's own paint and width.
	 */
	private void setTextLine(String strJMName){
		
		if(m_bFirstSetting == false) return;
		
		Paint paint = m_LabJongmokName1_1.getPaint();
		float width = m_LabJongmokName1_1.getWidth();
		if(width <= 0) return;
	
		// breakText returns how many leading characters fit. For example, a 12-character name of
		// which 8 fit gives index 8, so the parts are characters 0 to 7 and 8 to 11.
		int index = paint.breakText(strJMName, true, width, null);
		String strNameFirst = strJMName.substring(0, index);
		String strNameSecond = strJMName.substring(index);
		
		int iType = JongmokUtil.getJongmokType(m_CurJongCode);
		// When the whole name fits, it takes a single label and the other three are cleared, so
		// text from a longer previous name does not remain.
		if(strNameSecond.length() == 0){
			m_LabJongmokName1_1.setText(strNameFirst);
			m_LabJongmokName1_2.setText(StringDecoder.decode(new byte[0], -512073535, -1506368699));
			m_LabJongmokName2_1.setText(StringDecoder.decode(new byte[0], -512073535, -1506368699));
			m_LabJongmokName2_2.setText(StringDecoder.decode(new byte[0], -512073535, -1506368699));
		}else{
			if(iType == 0 || iType == 1){
				m_LabJongmokName1_1.setText(strNameFirst);
				m_LabJongmokName1_2.setText(strNameSecond);
				m_LabJongmokName2_1.setText(StringDecoder.decode(new byte[0], -512073535, -1506368699));
				m_LabJongmokName2_2.setText(StringDecoder.decode(new byte[0], -512073535, -1506368699));
			}else{
				Paint paint2 = m_LabJongmokName2_1.getPaint();
				float width2 = m_LabJongmokName2_1.getWidth();

				// For non-stock types the name is measured again against the second-row width. The
				// second line keeps only what fits in that same width, so any text past two widths
				// is dropped.
				int index2 = paint2.breakText(strJMName, true, width2, null);
				String strNameFirst12 = strJMName.substring(0, index2);
				String strNameSecond12 = strJMName.substring(index2);
				int index1212 = paint2.breakText(strNameSecond12, true, width2, null);
				String strNameSecond1212 = strNameSecond12.substring(0, index1212);

				m_LabJongmokName1_1.setText(StringDecoder.decode(new byte[0], -512073535, -1506368699));
				m_LabJongmokName1_2.setText(StringDecoder.decode(new byte[0], -512073535, -1506368699));
				m_LabJongmokName2_1.setText(strNameFirst12);
				m_LabJongmokName2_2.setText(strNameSecond1212);
			}
		}
	}	

	/**
	 * Forwards to the panel only while the main activity reports its load state as true.
	 */
	public void showHideForGwansimLoad() {
		
		if(App.getInstance().getMainActivity().getGwansimLoadState()){
			
				m_InfoSangse.showHideForGwansimLoad();
			
		}
	}
	
	/**
	 * Closes both popups. Each is checked for null before use.
	 */
	public void setListClose(){
		if(m_JongmokComboList != null){
			m_JongmokComboList.close();
		}
		
		if(m_InfoSangse != null){
			m_InfoSangse.onClose();
		}
	}
	
	/**
	 * Reaches through the panel's public m_GwansimAddPopup field, so the panel must already have
	 * created that popup.
	 */
	public void setJongmokInfoGwansimGroupList(){
		m_InfoSangse.m_GwansimAddPopup.setJongmokInfoGwansimGroupList();
	}
	
	/**
	 * Forwards directly to the panel, with no state check in this class.
	 */
	public void showHideMemo() {
		m_InfoSangse.showHideMemo();
		
	}

}
