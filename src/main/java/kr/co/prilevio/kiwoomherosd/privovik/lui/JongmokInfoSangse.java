/*
 * Builds a grid of 28 text labels in seven rows plus two action buttons, places it inside a dimmed
 * full-screen PopupWindow, and fills the labels for one instrument type. The constructor runs
 * init, which creates the row layouts first, then the labels, then the buttons, so each step finds
 * the containers the previous step made. setSanseData sets captions, values and widths for one
 * type from a String array. setSansgeRTData later overwrites only the cells that the same type
 * placed its getGeoraeryang and getNAV values in. show, close and onClose open and dismiss the
 * popup and keep m_bShow in step, while onClick sends button taps to the memo and group-add popups
 * held here.
 */
package kr.co.prilevio.kiwoomherosd.privovik.lui;

import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import privovik.sui.SUIButton;
import privovik.sui.SUILabel;

import unnamed.ColorPalette;
import unnamed.DisplayScale;
import unnamed.FontFactory;
import unnamed.JongmokUtil;
import unnamed.NumberFormatter;
import unnamed.StringDecoder;

/**
 * Acts as the click listener for itself, its cover view and its buttons, and onClick tells them
 * apart by identity.
 */
public class JongmokInfoSangse extends LinearLayout implements View.OnClickListener
{
	/**
	 * Instrument kinds read by setSanseData and setSansgeRTData. TYPE_ETN and TYPE_ETN_LIMIT share
	 * one branch in both methods, and any other value writes no text.
	 */
	public static final int TYPE_JUSIK		= 0;
	public static final int TYPE_ELW		= 1;
	public static final int TYPE_ETF		= 2;
	public static final int TYPE_ETN		= 3;
	public static final int TYPE_ETN_LIMIT	= 4;
	
	/**
	 * Owner view. onClick passes it to the group-add popup, calls its onBtnGamsi and uses its
	 * Context for the memo popup, and setSansgeRTData reads its m_JongmokManager.
	 */
	public HLUIJongmokInfo				m_Context;
	/**
	 * Seven horizontal rows made by createLayout. Rows 0 to 5 hold labels and row 6 holds the
	 * buttons. Only TYPE_JUSIK shows row 5; the other types hide it.
	 */
	public LinearLayout[] 				m_LayoutRow;
	/**
	 * Cells 0 to 11 fill rows 0 and 1, six per row, and cells 12 to 27 fill rows 2 to 5, four per
	 * row. setSanseData and setSansgeRTData address cells by these fixed indices, so the creation
	 * order in createLabelToLayout must stay as it is.
	 */
	public SUILabel[]					m_LabText;
	public SUIButton					m_BtnGwansim;
	public SUIButton					m_BtnGamsi;
	public SUIButton					m_BtnMemo;
	
	/**
	 * Created on the first memo tap and reused after that. onClose closes it as well.
	 */
	public HLUIJongmokMemo				m_JongmokMemo;
	
	/**
	 * Full-screen translucent container whose only child is this panel. Its top padding, set in
	 * show, places the panel vertically, and a tap on it closes the popup.
	 */
	public LinearLayout 				m_CoverView;
	public PopupWindow 				m_PopupWindow;
	/**
	 * Only show, close and onClose change this flag, and isShow reports it.
	 */
	public boolean						m_bShow;
	
	/**
	 * Created on the first group-add tap and kept for later taps.
	 */
	public PopupGwansimGroupAdd				m_GwansimAddPopup;

	public JongmokInfoSangse(HLUIJongmokInfo _context)
	{
		// The owner's Context is used for every child view created during init.
		super(_context.getContext());
		m_Context = _context;
		init();
	}
	
	/**
	 * Picks a text color from the first character of a value string. One decoded marker gives
	 * pastel pink, a second gives sky blue, and anything else gives white. A marker followed by a
	 * remainder that JongmokUtil.parseDoubleValue reads as zero gives white instead. A marker on
	 * its own keeps its color, because the zero check needs at least two characters.
	 */
	private int checkTextColor(String _str)
	{
		if( null != _str ){
			if( _str.length() > 0 ){
				if( _str.substring(0, 1).equals(StringDecoder.decodeFirst(-1368408768, 2054280330, 1476303632, 276603167, new byte[]{})) ){
					if(_str.length() > 1 && JongmokUtil.parseDoubleValue(_str.substring(1)) == 0){
						return ColorPalette.white;
					}else{
						return ColorPalette.pastelPink;
					}
				}else if( _str.substring(0, 1).equals(StringDecoder.decodeSecond(-1915653620, new byte[]{}, -696926541, 505611910, 1469424338)) ){
					if(_str.length() > 1 && JongmokUtil.parseDoubleValue(_str.substring(1)) == 0){
						return ColorPalette.white;
					}else{
						return ColorPalette.skyBlue;
					}
				}else{
					return ColorPalette.white;
				}
			}
		}
		
		// Returned for null or empty input, and callers pass it straight to setTextColor.
		return 0;
	}
	
	/**
	 * Adds the group-add and memo buttons to row 6. Each has zero width and weight 1, so the two
	 * split the row equally, and both use the same LayoutParams instance.
	 */
	private void createBtnToLayout()
	{
		LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT );
		btnParams.weight = 1.0f;
		btnParams.leftMargin	= DisplayScale.scaleXPixelClamped(3);
		btnParams.rightMargin	= DisplayScale.scaleXPixelClamped(3);
		// One raw pixel, unlike the side margins, which are scaled.
		btnParams.bottomMargin	= 1;
		
		m_BtnGwansim = new SUIButton(getContext());
		m_BtnGwansim.setLayoutParams(btnParams);
		m_BtnGwansim.setTitleText(StringDecoder.decodeSecond(1000630393, new byte[]{}, -1143791850, -487420385, -2046427340));
		m_BtnGwansim.setGravity(Gravity.CENTER);
		m_BtnGwansim.setBackgroundResource(R.drawable.c_jongmok_popup_btn);
		m_BtnGwansim.setOnClickListener(this);
		m_LayoutRow[6].addView(m_BtnGwansim);
		
		m_BtnMemo = new SUIButton(getContext());
		m_BtnMemo.setLayoutParams(btnParams);
		m_BtnMemo.setTitleText(StringDecoder.decodeThird(1581973680, new byte[]{}, -883673508));
		m_BtnMemo.setGravity(Gravity.CENTER);
		m_BtnMemo.setBackgroundResource(R.drawable.c_jongmok_popup_btn);
		m_BtnMemo.setOnClickListener(this);
		m_LayoutRow[6].addView(m_BtnMemo);
		
		// Must run after both buttons exist, because each of these methods dereferences its
		// button.
		showHideMemo();
		showHideForGwansimLoad();
	}
	
	/**
	 * Order matters: labels and buttons are added into the rows that createLayout allocates.
	 */
	private void createControl()
	{
		createLayout();
		createLabelToLayout();
		createBtnToLayout();
	}
	
	/**
	 * Builds a new label and ignores the _label argument, which is the array slot and still null
	 * at every call. With width 0, the label's share of the row is its weight divided by the
	 * summed weights of the row's non-GONE labels. Inner padding goes on the side the text is
	 * aligned to.
	 */
	private SUILabel createLabel(SUILabel _label, int _gravity, int _weight)
	{
		_label = new SUILabel(this.getContext());
		int nMarginPadding = DisplayScale.scaleXPixelClamped(3);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
		params.weight = _weight;
		params.leftMargin	= nMarginPadding;
		params.rightMargin	= nMarginPadding;
		_label.setLayoutParams(params);
		_label.setGravity(_gravity);
		if( Gravity.LEFT == _gravity ){
			_label.setPadding(nMarginPadding, 0, 0, 0);
		}else{
			_label.setPadding(0, 0, nMarginPadding, 0);
		}
		
		_label.setTextColor(Color.WHITE);
		_label.setSingleLine();
		_label.setFont(FontFactory.createFont(11.0f));
		_label.setBold();
		// Auto-fit starts off; setSanseData turns it on for some value cells.
		_label.setTextAutoFit(false);
		
		return _label;
	}
	
	private void createLabelToLayout()
	{
		// Fills cells in row order to match the index map on m_LabText.
		m_LabText = new SUILabel[28];
		///< 첫번째 줄
		int nIdx = 0;
		// Rows 0 and 1 each get three pairs at weight 10 with alternating left and right
		// alignment, and nIdx ends the loop at 12.
		for( int nRow=0; nRow<2; ++nRow ){
			nIdx = nRow*6;
			m_LabText[nIdx] 	= createLabel(m_LabText[nIdx], Gravity.LEFT, 10);
			m_LayoutRow[nRow].addView(m_LabText[nIdx]);

			// Java evaluates the index ++nIdx before the right-hand side, so the argument reads
			// the same new slot, which is still null.
			m_LabText[++nIdx] 	= createLabel(m_LabText[nIdx], Gravity.RIGHT, 10);
			m_LayoutRow[nRow].addView(m_LabText[nIdx]);

			m_LabText[++nIdx] 	= createLabel(m_LabText[nIdx], Gravity.LEFT, 10);
			m_LayoutRow[nRow].addView(m_LabText[nIdx]);

			m_LabText[++nIdx] 	= createLabel(m_LabText[nIdx], Gravity.RIGHT, 10);
			m_LayoutRow[nRow].addView(m_LabText[nIdx]);

			m_LabText[++nIdx] 	= createLabel(m_LabText[nIdx], Gravity.LEFT, 10);
			m_LayoutRow[nRow].addView(m_LabText[nIdx]);

			m_LabText[++nIdx] 	= createLabel(m_LabText[nIdx], Gravity.RIGHT, 10);
			m_LayoutRow[nRow].addView(m_LabText[nIdx]);
			// Steps past the sixth cell, so row 1 starts at 6 and the loop leaves nIdx at 12.
			++nIdx;
		}


		///< 두번째 줄
		for( int nRow=2; nRow<6; ++nRow ){
			// Row 2 starts at 12, where the first loop left nIdx. Each later row steps one past
			// the previous row's last cell, which gives starts of 16, 20 and 24 and a final index
			// of 27.
			if( 2 == nRow ){
				nIdx = nIdx;
			}else{
				++nIdx;
			}

			// Each of rows 2 to 5 holds two caption/value pairs weighted 6 and 14.
			m_LabText[nIdx] 	= createLabel(m_LabText[nIdx], Gravity.LEFT, 6);
			m_LayoutRow[nRow].addView(m_LabText[nIdx]);

			m_LabText[++nIdx] 	= createLabel(m_LabText[nIdx], Gravity.RIGHT, 14);
			m_LayoutRow[nRow].addView(m_LabText[nIdx]);

			m_LabText[++nIdx] 	= createLabel(m_LabText[nIdx], Gravity.LEFT, 6);
			m_LayoutRow[nRow].addView(m_LabText[nIdx]);

			m_LabText[++nIdx] 	= createLabel(m_LabText[nIdx], Gravity.RIGHT, 14);
			m_LayoutRow[nRow].addView(m_LabText[nIdx]);
		}

		// Cells 20 and 21 are changed to 8 and 12, which still totals 20 like the other pairs.
		LinearLayout.LayoutParams params20 = (LinearLayout.LayoutParams)m_LabText[20].getLayoutParams();
		params20.weight = 8.0f;
		m_LabText[20].setLayoutParams(params20);
		LinearLayout.LayoutParams params21 = (LinearLayout.LayoutParams)m_LabText[21].getLayoutParams();
		params21.weight = 12.0f;
		m_LabText[21].setLayoutParams(params21);
	}
	
	/**
	 * Stacks a spacer scaled from 32, then the seven rows, then a spacer scaled from 13.
	 */
	private void createLayout()
	{
		m_LayoutRow = new LinearLayout[7];
		View		viewParent = null;
		int			nHeight = 0;	
		
		viewParent = new View(getContext());
		nHeight = DisplayScale.scaleYPixel(32);
		int spacingPadding = DisplayScale.scaleXPixelClamped(3);	//간격설정
		viewParent.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, nHeight));	
		addView(viewParent);
		
		for( int nRow=0; nRow<m_LayoutRow.length; ++nRow ){
			m_LayoutRow[nRow] = new LinearLayout(getContext());
			m_LayoutRow[nRow].setOrientation(HORIZONTAL);
			
			// Each row has zero height and takes a weighted share of what the spacers and margins
			// leave. The six label rows weigh 43 and the button row 55, 313 parts in all, so a
			// label row gets 43/313 and the button row 55/313.
			LinearLayout.LayoutParams paramVertical = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);			///< 폭은 FULL , LabelHeight는 0(Weight로 계산)
			if( nRow == (m_LayoutRow.length-1)  ){
				paramVertical.weight = 55.0f;
				// Only the button row gets horizontal padding.
				m_LayoutRow[nRow].setPadding(spacingPadding, 0, spacingPadding, 0);
			}else{
				paramVertical.weight = 43.0f;
				if( nRow < 2 ){
					// Rows 0 and 1 get a 3-pixel top gap and rows 2 to 5 a 1-pixel gap, both in
					// unscaled pixels.
					paramVertical.topMargin = 3;///< 고정
				}else{
					paramVertical.topMargin = 1;///< 고정
				}
			}
			
			m_LayoutRow[nRow].setLayoutParams(paramVertical);
			m_LayoutRow[nRow].setGravity(Gravity.CENTER_VERTICAL);
			
			addView(m_LayoutRow[nRow]);
		}
		
		viewParent = new View(getContext());
		nHeight = DisplayScale.scaleYPixel(13);	//최하단 간격 설정
		viewParent.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, nHeight));	
		addView(viewParent);
	}
	/**
	 * Sets the panel to a scaled 334 by 294 and builds its controls. It then nests the panel in
	 * m_CoverView and the cover in a full-screen PopupWindow.
	 */
	private void init()
	{
		setOrientation(LinearLayout.VERTICAL);
		
		int nWidth		= DisplayScale.scaleXPixelClamped(334);
		int nHeight		= DisplayScale.scaleYPixel(294);
		int nPadding	= DisplayScale.scaleXPixelClamped(8);
		
		setLayoutParams(new LinearLayout.LayoutParams(nWidth, nHeight));
		setPadding(nPadding, 0, nPadding, 0);
		// With the panel as its own listener, taps on empty panel area reach onClick, which
		// ignores them, so they are not passed to the cover and do not close the popup.
		setOnClickListener(this);
		
		createControl();
		
		m_CoverView = new LinearLayout(getContext());
		m_CoverView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		m_CoverView.setOrientation(LinearLayout.VERTICAL);
		m_CoverView.setPadding(10, 0, 10, 0);
		// Black at alpha 100 of 255 dims whatever lies under the popup.
		m_CoverView.setBackgroundColor(Color.argb(100, 0, 0, 0));
		m_CoverView.setOnClickListener(this);
		// The panel keeps the fixed size from init inside the full-screen cover.
		m_CoverView.addView(JongmokInfoSangse.this);
		
		// The final true makes the popup focusable.
		m_PopupWindow = new PopupWindow(m_CoverView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		// setAttachedInDecor exists only from API 22, hence the version check.
		if (Build .VERSION .SDK_INT >= Build .VERSION_CODES.LOLLIPOP_MR1)
			m_PopupWindow.setAttachedInDecor(false);
		m_bShow = false;
		
	}
	
	/**
	 * Dismisses this popup only and leaves the child popups as they are; onClose handles both.
	 */
	public void close()
	{
		if( null != m_PopupWindow ){
			m_PopupWindow.dismiss();
			m_bShow = false;
		}
	}
	public boolean isShow()
	{
		return m_bShow;
	}
	
	/**
	 * A cover tap only closes. The group-add and memo buttons open their popup and then close this
	 * one. Any other view, this panel included, returns without closing.
	 */
	@Override
	public void onClick(View _view)
	{
		if( !_view.equals(m_CoverView) ){
			if( _view.equals(m_BtnGwansim) ){
				if (m_GwansimAddPopup == null)
					m_GwansimAddPopup = new PopupGwansimGroupAdd(m_Context);
				m_GwansimAddPopup.onShow();
			}
			else if( _view.equals(m_BtnGamsi) ){
				m_Context.onBtnGamsi();
			}
			else if( _view.equals(m_BtnMemo)){

				if( null == m_JongmokMemo ){
					m_JongmokMemo = new HLUIJongmokMemo(m_Context.getContext());
				}
				// Opens the memo for the code held by getSelectedjongmokManager, with 0 as the
				// first argument.
				m_JongmokMemo.onShow(0,App.getInstance().getSelectedjongmokManager().getJongmokCode());
			}
			else
				return;
		}
		// Reached only after a cover tap or a handled button.
		close();
	}
	
	/**
	 * Unlike close, this also closes the group-add and memo popups if they were ever created.
	 */
	public void onClose()
	{
		if( null != m_PopupWindow )
		{
			m_PopupWindow.dismiss();
			m_bShow = false;
		}
		
		if( null != m_GwansimAddPopup )
		{
			m_GwansimAddPopup.onClose();
		}
		
		if (m_JongmokMemo != null)
			m_JongmokMemo.onClose();
	}
	
	/**
	 * 종목정보팝업 설정
	 */
	public void setSanseData(int _type, String[] data)
	{
		// data is read by fixed index, so it must hold at least 10 entries (0 to 9) for ELW, ETF
		// and ETN and 14 (0 to 13) for JUSIK.
		int nCnt = 0;
		// Each slot holds the label's own LayoutParams object, so changing its weight edits that
		// label's params in place.
		LinearLayout.LayoutParams[] labParam = new LinearLayout.LayoutParams[28];
		// Makes all 28 labels visible and white again, because an earlier call for another type
		// may have hidden some. Weights are not reset here and keep their last value unless this
		// call sets them.
		for(nCnt = 0; nCnt < m_LabText.length; nCnt++){
			m_LabText[nCnt].setVisibility(View.VISIBLE);
			m_LabText[nCnt].setTextColorID(R.color.white);
		}
		switch(_type)
		{
			// ELW has two caption/value pairs in each of rows 0 and 1, with cells 4-5 and 8-9
			// gone. Row 2 shows data[4] and data[5], row 3 shows data[6] and a signed data[7], and
			// row 4 shows signed data[8] and data[9]. Row 5 is hidden.
			case TYPE_ELW:
			{
				setBackgroundResource(R.drawable.c_jongmok_popup_elw);
				
				m_LayoutRow[5].setVisibility(View.GONE);
				
				labParam[0] = ((LinearLayout.LayoutParams)m_LabText[0].getLayoutParams());
				labParam[0].weight = 8.0f;
				m_LabText[0].setLayoutParams(labParam[0]);
				m_LabText[0].setText(StringDecoder.decodeFourth(new byte[]{}, -966173594, -1709999656, -1094120327, 689516646));
				
				labParam[1] = (LinearLayout.LayoutParams)m_LabText[1].getLayoutParams();
				labParam[1].weight = 12.0f;
				m_LabText[1].setLayoutParams(labParam[1]);
				m_LabText[1].setText(data[0]);
				
				m_LabText[2].setText(StringDecoder.decodeEighth(new byte[]{}, 1713267114, 1446656166));
				m_LabText[2].setTextAutoFit(false);
				
				m_LabText[3].setText(data[1]);
				
				m_LabText[4].setVisibility(View.GONE);
				m_LabText[5].setVisibility(View.GONE);
				
				labParam[6] = (LinearLayout.LayoutParams)m_LabText[6].getLayoutParams();
				labParam[6].weight = 8.0f;
				m_LabText[6].setLayoutParams(labParam[6]);
				m_LabText[6].setText(StringDecoder.decodeFourth(new byte[]{}, -158689547, 1227890222, -1492254810, -1944557663));
				
				labParam[7] = (LinearLayout.LayoutParams)m_LabText[7].getLayoutParams();
				labParam[7].weight = 12.0f;
				m_LabText[7].setLayoutParams(labParam[7]);
				m_LabText[7].setText(data[2]);
				
				m_LabText[8].setVisibility(View.GONE);
				m_LabText[9].setVisibility(View.GONE);
				
				labParam[10] = (LinearLayout.LayoutParams)m_LabText[10].getLayoutParams();
				labParam[10].weight = 12.0f;
				m_LabText[10].setText(StringDecoder.decodeNinth(362119549, -1842039272, 1795683405, new byte[]{}, -1441930848));
				
				labParam[11] = (LinearLayout.LayoutParams)m_LabText[11].getLayoutParams();
				labParam[11].weight = 8.0f;
				m_LabText[11].setText(data[3]);
				
				labParam[12] = (LinearLayout.LayoutParams)m_LabText[12].getLayoutParams();
				labParam[12].weight = 5.0f;
				m_LabText[12].setLayoutParams(labParam[12]);
				m_LabText[12].setText(StringDecoder.decodeTenth(-294024516, 1029179497, -1241730547, new byte[]{}));
				
				labParam[13] = (LinearLayout.LayoutParams)m_LabText[13].getLayoutParams();
				labParam[13].weight = 15.0f;
				m_LabText[13].setLayoutParams(labParam[13]);
				m_LabText[13].setText(data[4]);
				
				labParam[14] = (LinearLayout.LayoutParams)m_LabText[14].getLayoutParams();
				labParam[14].weight = 10.0f;
				m_LabText[14].setText(StringDecoder.decodeFifth(new byte[]{}, -812023990, -1618793767, -653940568));
				
				labParam[15] = (LinearLayout.LayoutParams)m_LabText[15].getLayoutParams();
				labParam[15].weight = 10.0f;
				m_LabText[15].setText(data[5]);
				
				m_LabText[16].setText(StringDecoder.decodeFifth(new byte[]{}, -1128336898, -870698783, -1289785047));
				m_LabText[17].setText(data[6]);
				m_LabText[17].setTextAutoFit(true);
				
				m_LabText[18].setText(StringDecoder.decodeFirst(356777959, -1030116920, -924496078, 1051257915, new byte[]{}));
				// Signed value: the cell takes the color from checkTextColor. The first character
				// is dropped when that color is not white, or when the first character is '+' or
				// '-'. For example, "+5" with a white result still shows "5", while "5" with no
				// sign shows as is.
				int nColor = checkTextColor(data[7]);
				m_LabText[19].setTextColor(nColor);
				if( nColor != ColorPalette.white ){
					m_LabText[19].setText(data[7].substring(1));
				}else{
					if(data[7].charAt(0) == '+' || data[7].charAt(0) == '-'){
						m_LabText[19].setText(data[7].substring(1));
					}
					else{
						m_LabText[19].setText(data[7]);
					}
				}
				
				m_LabText[20].setText(StringDecoder.decodeSixth(251193000, new byte[]{}, -1016836053, -926560118));
				// Cells 21 and 23 follow the same color and stripping rule as cell 19.
				nColor = checkTextColor(data[8]);
				m_LabText[21].setTextColor(nColor);
				if( nColor != ColorPalette.white ){
					m_LabText[21].setText(data[8].substring(1));
				}else{
					if(data[8].charAt(0) == '+' || data[8].charAt(0) == '-'){
						m_LabText[21].setText(data[8].substring(1));
					}
					else{
						m_LabText[21].setText(data[8]);
					}
				}
				
				m_LabText[22].setText(StringDecoder.decodeSeventh(-737249282, 139224603, new byte[]{}, -1109447410));
				nColor = checkTextColor(data[9]);
				m_LabText[23].setTextColor(nColor);
				if( nColor != ColorPalette.white ){
					m_LabText[23].setText(data[9].substring(1));
				}else{
					if(data[9].charAt(0) == '+' || data[9].charAt(0) == '-'){
						m_LabText[23].setText(data[9].substring(1));
					}
					else{
						m_LabText[23].setText(data[9]);
					}
				}			
					
			}	break;
			// JUSIK row 0 shows data[0] and data[1] at weight 10 with their partner cells gone,
			// then a caption and data[4] at 6 and 4. Row 1 shows data[2], then data[3] and
			// data[13], each followed by an invisible 3.5 spacer. Rows 2 to 5 are caption/value
			// pairs for data[5] to data[12], and data[10] to data[12] are signed. Row 5 is shown
			// only for this type.
			case TYPE_JUSIK:
			{
				setBackgroundResource(R.drawable.c_jongmok_popup_jusik);
				m_LayoutRow[5].setVisibility(View.VISIBLE);
				
				labParam[0] = ((LinearLayout.LayoutParams)m_LabText[0].getLayoutParams());
				labParam[0].weight = 10.0f;
				m_LabText[0].setLayoutParams(labParam[0]);
				m_LabText[0].setText(data[0]);
				
				m_LabText[1].setVisibility(View.GONE);
				
				labParam[2] = ((LinearLayout.LayoutParams)m_LabText[2].getLayoutParams());
				labParam[2].weight = 10.0f;
				m_LabText[2].setLayoutParams(labParam[2]);
				m_LabText[2].setText(data[1]);
				m_LabText[2].setTextAutoFit(true);
				m_LabText[3].setVisibility(View.GONE);
				
				labParam[4] = ((LinearLayout.LayoutParams)m_LabText[4].getLayoutParams());
				labParam[4].weight = 6.0f;
				m_LabText[4].setLayoutParams(labParam[4]);
				m_LabText[4].setText(StringDecoder.decodeEleventh(-1828007611, 678568006, new byte[]{}));
				
				labParam[5] = ((LinearLayout.LayoutParams)m_LabText[5].getLayoutParams());
				labParam[5].weight = 4.0f;
				m_LabText[5].setLayoutParams(labParam[5]);
				m_LabText[5].setFont(FontFactory.createFont(10.5f));
				m_LabText[5].setText(data[4]);
				
				labParam[6] = ((LinearLayout.LayoutParams)m_LabText[6].getLayoutParams());
				labParam[6].weight = 10.0f;
				m_LabText[6].setLayoutParams(labParam[6]);
				m_LabText[6].setText(data[2]);
				
				m_LabText[7].setVisibility(View.GONE);
				
				labParam[8] = ((LinearLayout.LayoutParams)m_LabText[8].getLayoutParams());
				labParam[8].weight = 6.5f;
				m_LabText[8].setLayoutParams(labParam[8]);
				m_LabText[8].setText(data[3]);
				
				labParam[9] = ((LinearLayout.LayoutParams)m_LabText[9].getLayoutParams());
				labParam[9].weight = 3.5f;
				m_LabText[9].setLayoutParams(labParam[9]);
				// INVISIBLE keeps this cell's 3.5 weight as blank space, where GONE would let
				// data[3] widen into it.
				m_LabText[9].setVisibility(View.INVISIBLE);
				
				labParam[10] = ((LinearLayout.LayoutParams)m_LabText[10].getLayoutParams());
				labParam[10].weight = 6.5f;
				m_LabText[10].setLayoutParams(labParam[10]);
				m_LabText[10].setText(data[13]);
				
				labParam[11] = ((LinearLayout.LayoutParams)m_LabText[11].getLayoutParams());
				labParam[11].weight = 3.5f;
				m_LabText[11].setLayoutParams(labParam[11]);
				m_LabText[11].setVisibility(View.INVISIBLE);
				
				labParam[12] = (LinearLayout.LayoutParams)m_LabText[12].getLayoutParams();
				labParam[12].weight = 8.0f;
				m_LabText[12].setText(StringDecoder.decodeFourth(new byte[]{}, 1944435973, -755113191, 1652335918, -1738635761));
				
				labParam[13] = (LinearLayout.LayoutParams)m_LabText[13].getLayoutParams();
				labParam[13].weight = 12.0f;
				m_LabText[13].setText(data[5]);
				m_LabText[13].setTextAutoFit(true);
				
				labParam[14] = (LinearLayout.LayoutParams)m_LabText[14].getLayoutParams();
				labParam[14].weight = 8.0f;
				m_LabText[14].setLayoutParams(labParam[14]);
				m_LabText[14].setText(StringDecoder.decodeThird(-807004372, new byte[]{}, -2075505141));
				
				labParam[15] = (LinearLayout.LayoutParams)m_LabText[15].getLayoutParams();
				labParam[15].weight = 12.0f;
				m_LabText[15].setLayoutParams(labParam[15]);
				m_LabText[15].setText(data[6]);
				m_LabText[15].setTextAutoFit(true);
				
				labParam[16] = (LinearLayout.LayoutParams)m_LabText[16].getLayoutParams();
				labParam[16].weight = 8.0f;
				m_LabText[16].setText(StringDecoder.decodeNinth(2147481669, -1250397652, -617976901, new byte[]{}, -2001153775));
				
				labParam[17] = (LinearLayout.LayoutParams)m_LabText[17].getLayoutParams();
				labParam[17].weight = 12.0f;
				m_LabText[17].setText(data[7]);
				m_LabText[17].setTextAutoFit(true);
				
				labParam[18] = (LinearLayout.LayoutParams)m_LabText[18].getLayoutParams();
				labParam[18].weight = 8.0f;
				m_LabText[18].setText(StringDecoder.decodeEleventh(-962829792, 1630152308, new byte[]{}));
				
				labParam[19] = (LinearLayout.LayoutParams)m_LabText[19].getLayoutParams();
				labParam[19].weight = 12.0f;
				m_LabText[19].setText(data[8]);
				m_LabText[19].setTextAutoFit(true);
				
				m_LabText[20].setText(StringDecoder.decodeFifth(new byte[]{}, -1128336898, -870698783, -1289785047));
				m_LabText[21].setText(data[9]);
				m_LabText[21].setTextAutoFit(true);
				
				m_LabText[22].setText(StringDecoder.decodeFirst(356777959, -1030116920, -924496078, 1051257915, new byte[]{}));
				// Cells 23, 25 and 27 use the same color and stripping rule as the ELW signed
				// cells.
				int nColor = checkTextColor(data[10]);
				m_LabText[23].setTextColor(nColor);
				if( nColor != ColorPalette.white ){
					m_LabText[23].setText(data[10].substring(1));
				}else{
					if(data[10].charAt(0) == '+' || data[10].charAt(0) == '-'){
						m_LabText[23].setText(data[10].substring(1));
					}
					else{
						m_LabText[23].setText(data[10]);
					}
				}
				m_LabText[24].setText(StringDecoder.decodeSixth(251193000, new byte[]{}, -1016836053, -926560118));
				nColor = checkTextColor(data[11]);
				m_LabText[25].setTextColor(nColor);
				if( nColor != ColorPalette.white ){
					m_LabText[25].setText(data[11].substring(1));
				}else{
					if(data[11].charAt(0) == '+' || data[11].charAt(0) == '-'){
						m_LabText[25].setText(data[11].substring(1));
					}
					else{
						m_LabText[25].setText(data[11]);
					}
				}
				
				m_LabText[26].setText(StringDecoder.decodeSeventh(-737249282, 139224603, new byte[]{}, -1109447410));
				nColor = checkTextColor(data[12]);
				m_LabText[27].setTextColor(nColor);
				if( nColor != ColorPalette.white ){
					m_LabText[27].setText(data[12].substring(1));
				}else{
					if(data[12].charAt(0) == '+' || data[12].charAt(0) == '-'){
						m_LabText[27].setText(data[12].substring(1));
					}
					else{
						m_LabText[27].setText(data[12]);
					}
				}
			}	break;
			// ETN row 0 shows data[0] across weight 20, then a caption and data[1] at 6 and 14.
			// Row 1 shows data[2] wrapped between two decoded strings, then data[3]. Row 2 shows
			// data[4] and data[5]. Rows 2 and 3 put invisible weight-5 spacers beside their value
			// cells. Row 3 holds data[6] and a signed data[7], and row 4 holds signed data[8] and
			// data[9].
			case TYPE_ETN:
			case TYPE_ETN_LIMIT:
			{
				setBackgroundResource(R.drawable.c_jongmok_popup_etf);
				m_LayoutRow[5].setVisibility(View.GONE);
				
				labParam[0] = ((LinearLayout.LayoutParams)m_LabText[0].getLayoutParams());
				labParam[0].weight = 20.0f;
				m_LabText[0].setLayoutParams(labParam[0]);
				m_LabText[0].setText(data[0]);
				
				labParam[1] = ((LinearLayout.LayoutParams)m_LabText[1].getLayoutParams());
				// Weight 0 together with INVISIBLE gives this cell no width, so data[0] takes the
				// pair's whole share.
				labParam[1].weight = 0.0f;
				m_LabText[1].setLayoutParams(labParam[1]);
				m_LabText[1].setVisibility(View.INVISIBLE);
				m_LabText[2].setVisibility(View.GONE);
				m_LabText[3].setVisibility(View.GONE);
				
				labParam[4] = ((LinearLayout.LayoutParams)m_LabText[4].getLayoutParams());
				labParam[4].weight = 6.0f;
				m_LabText[4].setLayoutParams(labParam[4]);
				m_LabText[4].setText(StringDecoder.decodeFourth(new byte[]{}, -607071819, 819670216, -249900907, -2029687048));
				
				labParam[5] = (LinearLayout.LayoutParams)m_LabText[5].getLayoutParams();
				labParam[5].weight = 14.0f;
				m_LabText[5].setLayoutParams(labParam[5]);
				m_LabText[5].setText(data[1]);
				
				labParam[6] = (LinearLayout.LayoutParams)m_LabText[6].getLayoutParams();
				labParam[6].weight = 19.0f;
				m_LabText[6].setText(StringDecoder.decodeFirst(-1025902705, 786451036, 1180516278, 806606688, new byte[]{})+data[2]+StringDecoder.decodeSecond(-146092840, new byte[]{}, -1226959291, 418267241, 1653772160));
				
				labParam[7] = (LinearLayout.LayoutParams)m_LabText[7].getLayoutParams();
				labParam[7].weight = 1.0f;
				m_LabText[7].setVisibility(View.INVISIBLE);
				
				m_LabText[8].setVisibility(View.GONE);
				m_LabText[9].setVisibility(View.GONE);				
				
				labParam[10] = (LinearLayout.LayoutParams)m_LabText[10].getLayoutParams();
				labParam[10].weight = 15.0f;
				m_LabText[10].setText(data[3]);
				
				labParam[11] = (LinearLayout.LayoutParams)m_LabText[11].getLayoutParams();
				labParam[11].weight = 5.0f;
				m_LabText[11].setVisibility(View.INVISIBLE);
				
				labParam[12] = (LinearLayout.LayoutParams)m_LabText[12].getLayoutParams();
				labParam[12].weight = 15.0f;
				m_LabText[12].setLayoutParams(labParam[12]);
				m_LabText[12].setText(data[4]);
				
				labParam[13] = (LinearLayout.LayoutParams)m_LabText[13].getLayoutParams();
				labParam[13].weight = 5.0f;
				m_LabText[13].setLayoutParams(labParam[13]);
				m_LabText[13].setVisibility(View.INVISIBLE);
				
				labParam[14] = (LinearLayout.LayoutParams)m_LabText[14].getLayoutParams();
				labParam[14].weight = 15.0f;
				m_LabText[14].setLayoutParams(labParam[14]);
				m_LabText[14].setText(data[5]);
				
				labParam[15] = (LinearLayout.LayoutParams)m_LabText[15].getLayoutParams();
				labParam[15].weight = 5.0f;
				m_LabText[15].setLayoutParams(labParam[15]);
				m_LabText[15].setVisibility(View.INVISIBLE);
				
				m_LabText[16].setText(StringDecoder.decodeFifth(new byte[]{}, -1128336898, -870698783, -1289785047));
				m_LabText[17].setText(data[6]);
				m_LabText[17].setTextAutoFit(true);
				
				m_LabText[18].setText(StringDecoder.decodeFirst(356777959, -1030116920, -924496078, 1051257915, new byte[]{}));
				int nColor = checkTextColor(data[7]);
				m_LabText[19].setTextColor(nColor);
				if( nColor != ColorPalette.white ){
					m_LabText[19].setText(data[7].substring(1));
				}else{
					if(data[7].charAt(0) == '+' || data[7].charAt(0) == '-'){
						m_LabText[19].setText(data[7].substring(1));
					}
					else{
						m_LabText[19].setText(data[7]);
					}
				}
				
				m_LabText[20].setText(StringDecoder.decodeSixth(251193000, new byte[]{}, -1016836053, -926560118));
				nColor = checkTextColor(data[8]);
				m_LabText[21].setTextColor(nColor);
				if( nColor != ColorPalette.white ){
					m_LabText[21].setText(data[8].substring(1));
				}else{
					if(data[8].charAt(0) == '+' || data[8].charAt(0) == '-'){
						m_LabText[21].setText(data[8].substring(1));
					}
					else{
						m_LabText[21].setText(data[8]);
					}
				}
				
				m_LabText[22].setText(StringDecoder.decodeSeventh(-737249282, 139224603, new byte[]{}, -1109447410));
				nColor = checkTextColor(data[9]);
				m_LabText[23].setTextColor(nColor);
				if( nColor != ColorPalette.white ){
					m_LabText[23].setText(data[9].substring(1));
				}else{
					if(data[9].charAt(0) == '+' || data[9].charAt(0) == '-'){
						m_LabText[23].setText(data[9].substring(1));
					}
					else{
						m_LabText[23].setText(data[9]);
					}
				}
			}	break;
			// ETF uses the same cell layout as ETN. Only the caption in cell 4 and the prefix
			// before data[2] in cell 6 come from different decoded strings.
			case TYPE_ETF:
			{
				m_LayoutRow[5].setVisibility(View.GONE);
				setBackgroundResource(R.drawable.c_jongmok_popup_etf);
				
				labParam[0] = ((LinearLayout.LayoutParams)m_LabText[0].getLayoutParams());
				labParam[0].weight = 20.0f;
				m_LabText[0].setLayoutParams(labParam[0]);
				m_LabText[0].setText(data[0]);
				
				labParam[1] = ((LinearLayout.LayoutParams)m_LabText[1].getLayoutParams());
				labParam[1].weight = 0.0f;
				m_LabText[1].setLayoutParams(labParam[1]);
				m_LabText[1].setVisibility(View.INVISIBLE);
				m_LabText[2].setVisibility(View.GONE);
				m_LabText[3].setVisibility(View.GONE);
				
				labParam[4] = ((LinearLayout.LayoutParams)m_LabText[4].getLayoutParams());
				labParam[4].weight = 6.0f;
				m_LabText[4].setLayoutParams(labParam[4]);
				m_LabText[4].setText(StringDecoder.decodeSixth(361798272, new byte[]{}, -1385802000, 729972887));
				
				labParam[5] = (LinearLayout.LayoutParams)m_LabText[5].getLayoutParams();
				labParam[5].weight = 14.0f;
				m_LabText[5].setLayoutParams(labParam[5]);
				m_LabText[5].setText(data[1]);
				
				labParam[6] = (LinearLayout.LayoutParams)m_LabText[6].getLayoutParams();
				labParam[6].weight = 19.0f;
				m_LabText[6].setText(StringDecoder.decodeThird(2109712249, new byte[]{}, 1923672885)+data[2]+StringDecoder.decodeSecond(-146092840, new byte[]{}, -1226959291, 418267241, 1653772160));
				
				labParam[7] = (LinearLayout.LayoutParams)m_LabText[7].getLayoutParams();
				labParam[7].weight = 1.0f;
				m_LabText[7].setVisibility(View.INVISIBLE);
				
				m_LabText[8].setVisibility(View.GONE);
				m_LabText[9].setVisibility(View.GONE);				
				
				labParam[10] = (LinearLayout.LayoutParams)m_LabText[10].getLayoutParams();
				labParam[10].weight = 15.0f;
				m_LabText[10].setText(data[3]);
				
				labParam[11] = (LinearLayout.LayoutParams)m_LabText[11].getLayoutParams();
				labParam[11].weight = 5.0f;
				m_LabText[11].setVisibility(View.INVISIBLE);
				
				labParam[12] = (LinearLayout.LayoutParams)m_LabText[12].getLayoutParams();
				labParam[12].weight = 15.0f;
				m_LabText[12].setLayoutParams(labParam[12]);
				m_LabText[12].setText(data[4]);
				
				labParam[13] = (LinearLayout.LayoutParams)m_LabText[13].getLayoutParams();
				labParam[13].weight = 5.0f;
				m_LabText[13].setLayoutParams(labParam[13]);
				m_LabText[13].setVisibility(View.INVISIBLE);
				
				labParam[14] = (LinearLayout.LayoutParams)m_LabText[14].getLayoutParams();
				labParam[14].weight = 15.0f;
				m_LabText[14].setLayoutParams(labParam[14]);
				m_LabText[14].setText(data[5]);
				
				labParam[15] = (LinearLayout.LayoutParams)m_LabText[15].getLayoutParams();
				labParam[15].weight = 5.0f;
				m_LabText[15].setLayoutParams(labParam[15]);
				m_LabText[15].setVisibility(View.INVISIBLE);
				
				m_LabText[16].setText(StringDecoder.decodeFifth(new byte[]{}, -1128336898, -870698783, -1289785047));
				m_LabText[17].setText(data[6]);
				m_LabText[17].setTextAutoFit(true);
				
				m_LabText[18].setText(StringDecoder.decodeFirst(356777959, -1030116920, -924496078, 1051257915, new byte[]{}));
				int nColor = checkTextColor(data[7]);
				m_LabText[19].setTextColor(nColor);
				if( nColor != ColorPalette.white ){
					m_LabText[19].setText(data[7].substring(1));
				}else{
					if(data[7].charAt(0) == '+' || data[7].charAt(0) == '-'){
						m_LabText[19].setText(data[7].substring(1));
					}
					else{
						m_LabText[19].setText(data[7]);
					}
				}
				
				m_LabText[20].setText(StringDecoder.decodeSixth(251193000, new byte[]{}, -1016836053, -926560118));
				nColor = checkTextColor(data[8]);
				m_LabText[21].setTextColor(nColor);
				if( nColor != ColorPalette.white ){
					m_LabText[21].setText(data[8].substring(1));
				}else{
					if(data[8].charAt(0) == '+' || data[8].charAt(0) == '-'){
						m_LabText[21].setText(data[8].substring(1));
					}
					else{
						m_LabText[21].setText(data[8]);
					}
				}
				
				m_LabText[22].setText(StringDecoder.decodeSeventh(-737249282, 139224603, new byte[]{}, -1109447410));
				nColor = checkTextColor(data[9]);
				m_LabText[23].setTextColor(nColor);
				if( nColor != ColorPalette.white ){
					m_LabText[23].setText(data[9].substring(1));
				}else{
					if(data[9].charAt(0) == '+' || data[9].charAt(0) == '-'){
						m_LabText[23].setText(data[9].substring(1));
					}
					else{
						m_LabText[23].setText(data[9]);
					}
				}
			}	break;
			default:
				break;
		}
	}
	
	/**
	 * Rewrites only the cells that setSanseData used for these values, so it should follow a
	 * setSanseData call with the same type. JUSIK writes the getGeoraeryang value to cell 21 and
	 * ELW to cell 17. ETF and ETN write the getNAV value to cell 5 and the getGeoraeryang value to
	 * cell 17.
	 */
	public void setSansgeRTData(int _type)
	{
		String strTagetLeft = "";
		// Formatted before the switch, so the value is read even for types that write nothing.
		String strGeoraeryang = NumberFormatter.format(m_Context.m_JongmokManager.getGeoraeryang(), 1);
		String strTagetRight = "";
		int nCnt = 0;
		switch(_type)
		{
			case TYPE_JUSIK:
				strTagetLeft = strGeoraeryang;
				nCnt = 21;
				
				m_LabText[nCnt].setText(strTagetLeft);
				break;
			case TYPE_ELW:
				strTagetLeft = strGeoraeryang;
				nCnt = 17;
				
				m_LabText[nCnt].setText(strTagetLeft);
				break;
			case TYPE_ETN:
			case TYPE_ETN_LIMIT:
				strTagetLeft = NumberFormatter.format(m_Context.m_JongmokManager.getNAV(), 5);
				strTagetRight = strGeoraeryang;

				nCnt = 5;
				
				m_LabText[nCnt].setText(strTagetLeft);				
				
				nCnt = 17;
				m_LabText[nCnt].setText(strTagetRight);
				break;
			case TYPE_ETF:
				strTagetLeft = NumberFormatter.format(m_Context.m_JongmokManager.getNAV(), 5);
				strTagetRight = strGeoraeryang;
				
				nCnt = 5;
				
				m_LabText[nCnt].setText(strTagetLeft);				
				
				nCnt = 17;
				m_LabText[nCnt].setText(strTagetRight);

				
				break;
			default:
				// Unknown types return without writing any cell.
				return;
		}
	}
	
	/**
	 * Dismissing first allows show to be called while the popup is already open, for example to
	 * move the panel. The popup covers the screen from 0,0 of the main activity's decor view, and
	 * the cover's top padding pushes the panel down by _y pixels.
	 */
	public void show(int _y)
	{
		m_PopupWindow.dismiss();
		m_CoverView.setPadding(0, _y, 0, 0);
		m_PopupWindow.setContentView(m_CoverView);
		m_PopupWindow.showAtLocation(App.getInstance().getMainActivity().getWindow().getDecorView(), Gravity.TOP | Gravity.LEFT, 0, 0);
		m_bShow = true;
	}
	
	/**
	 * Called once from createBtnToLayout, and public so it can be run again after the main
	 * activity's load state changes.
	 */
	public void showHideForGwansimLoad(){
		boolean b = App.getInstance().getMainActivity().getGwansimLoadState();
		m_BtnGwansim.setVisibility(b ? View.GONE : View.VISIBLE);
	}
	/**
	 * The memo button appears only when the memo setting flag is on and the load state is false,
	 * so the load state that hides the group-add button also hides this one.
	 */
	public void showHideMemo(){
		boolean b = App.getInstance().getGlobalData().m_bAppSettingJongmokMemoUnit;
		m_BtnMemo.setVisibility(b && !App.getInstance().getMainActivity().getGwansimLoadState() ? View.VISIBLE : View.GONE);
	}
}
