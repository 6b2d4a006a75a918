/*
 * A stock-info header view that switches which of its sections and buttons are visible according
 * to a numeric style code. setStyle stores the code, applies one of six visibility layouts, and
 * then reloads the view's data and ticker through the parent class. setHogaBtn only changes the
 * quote button's label and font.
 */
package kr.co.prilevio.kiwoomherosd.privovik.sui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import kr.co.prilevio.kiwoomherosd.privovik.lui.HLUIJongmokInfo;

import privovik.lui.HLUIComboButton;

import unnamed.FontFactory;

public class SUIJongmokInfo extends HLUIJongmokInfo {
	
	public HLUIComboButton m_suiAccountCombo;
	
	public SUIJongmokInfo( Context _context, AttributeSet _attrs) {
		super(_context, _attrs);
	}
	
	/**
	 * Sets the quote button's title and font size through FontFactory. Only style 3 makes this
	 * button visible, so the change shows only in that layout.
	 */
	public void setHogaBtn( final String _name, int _size)
	{
		m_BtnHoga.setTitleText(_name);
		m_BtnHoga.setFont(FontFactory.getFont( _size));
	}

	@Override
	public void setJongmokInfoGwansimGroupList()
	{
		super.setJongmokInfoGwansimGroupList();
	}
	
	/**
	 * Styles are grouped into shared layouts. For example, 0, 4 and 7 show the right-hand buttons
	 * with the settings button, and 2 and 8 show them with the close button. A code outside 0–8
	 * matches no case, so every visibility stays as it was.
	 */
	public void setStyle(int _style)
	{
		m_iSTyle = _style;
		switch(_style)
		{
			case 4: //주문전용 주식
			case 0:
			case 7: //퀀트전용
				m_LayoutHyeonjae.setVisibility(View.VISIBLE);
				m_LayoutELWHoga.setVisibility(View.GONE);
				m_LayoutRightBtn.setVisibility(View.VISIBLE);
				m_BtnClose.setVisibility(View.GONE);
				m_BtnSetting.setVisibility(View.VISIBLE);
				m_BtnHoga.setVisibility(View.GONE);
				break;
			case 1: //팝업
			case 6: //주문전용 선옵
				m_LayoutHyeonjae.setVisibility(View.VISIBLE);
				m_LayoutELWHoga.setVisibility(View.GONE);
				m_LayoutRightBtn.setVisibility(View.GONE);
				m_BtnClose.setVisibility(View.GONE);
				m_BtnSetting.setVisibility(View.GONE);
				m_BtnHoga.setVisibility(View.GONE);
				break;
			case 2:
			case 8:	//퀀트전용
				m_LayoutHyeonjae.setVisibility(View.VISIBLE);
				m_LayoutELWHoga.setVisibility(View.GONE);
				m_LayoutRightBtn.setVisibility(View.VISIBLE);
				m_BtnClose.setVisibility(View.VISIBLE);
				m_BtnSetting.setVisibility(View.GONE);
				m_BtnHoga.setVisibility(View.GONE);
				break;
			case 3: //ELW 제외 현재가 정보
				m_LayoutHyeonjae.setVisibility(View.VISIBLE);
				m_LayoutELWHoga.setVisibility(View.GONE);
				m_LayoutRightBtn.setVisibility(View.VISIBLE);
				m_BtnClose.setVisibility(View.GONE);
				m_BtnSetting.setVisibility(View.GONE);
				m_BtnHoga.setVisibility(View.VISIBLE);
				
				break;
			// This is the only style that hides the current-price layout and shows the ELW quote
			// layout instead.
			case 5: //ELW 현재가 정보
				m_LayoutHyeonjae.setVisibility(View.GONE);
				m_LayoutELWHoga.setVisibility(View.VISIBLE);
				m_LayoutRightBtn.setVisibility(View.VISIBLE);
				m_BtnClose.setVisibility(View.VISIBLE);
				m_BtnSetting.setVisibility(View.GONE);
				m_BtnHoga.setVisibility(View.GONE);
				break;
		}
		// Data and ticker are reloaded after the visibility is set, including for unmatched style
		// codes.
		super.setData();
		super.setTickerData();
	}
}
