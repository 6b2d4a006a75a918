package privovik.lui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import java.util.List;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import privovik.sui.SUILabel;

import unnamed.DisplayScale;
import unnamed.FontFactory;
import unnamed.JongmokUtil;
import unnamed.ObjectList;
import unnamed.StringDecoder;

/**
 * Combo title view that opens its item list in a PopupWindow, or inside param.m_coverView when one
 * is set. Rows are built from arrList, where each entry holds either one string (main text) or two
 * (main and small text).
 */
public class HLUIComboButton extends RelativeLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
	public static final int DIRECTION_DOWN = 0;
	public static final int DIRECTION_UP = 1;
	public static final int DIRECTION_RIGHT_DOWN = 2;
	public static final int DIRECTION_RIGHT_UP = 3;
	
	public static interface OnComboListener {
		public void onSelected(HLUIComboButton _box, LLUIButton _btnFunction, int _index);
	}
	
	
	public boolean isEnable;
	public boolean isHidden;
	public HLUIComboParam param;
	public LinearLayout coverView;
	public LLUIButton btnFunction;
	
	
	public SUILabel labelTitleM;
	public SUILabel labelTitleS;
	/** The labels' own text colours, kept for re-enabling when param gives no text colour. */
	public ColorStateList labelTitleColors;
	public ListView mList;
	/**콤보박스를 보여주는 뷰를 가지고 있는 팝업*/
	public PopupWindow mPopupView;
	public ObjectList<String[]> arrList;
	/**타이틀 부분 큰글자*/
	public ObjectList<String> arrListM;
	/**타이틀 부분 작은글자*/
	public ObjectList<String> arrListS;
	/**선택시 리턴될 값*/
	public ObjectList<String> arrListValues;
	public ComboListAdapter adapter;
	public int selectedIndex;
	/**콤보리스트 펼쳐지는 방향 지정 (고정, 펼쳐지는 방향으로 결정됨)*/
	public int direction;
	/**콤보 항목이 선택됬을경우 호출되는 리스너*/
	public OnComboListener listener;
	
	
	/***********************************************************************************************
	 * Constructor
	 **********************************************************************************************/
	public HLUIComboButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDefault();
	}
	
	public HLUIComboButton(Context context) {
		super(context);
		setDefault();
	}
	
	/**
	 * Only this constructor builds the child views; the other two leave labels, list and popup
	 * null, so setInitValue must run before anything that touches them.
	 */
	public HLUIComboButton(Context context, HLUIComboParam _param) {
		super(context);
		setInitValue(_param);
	}
	
	
	
	
	
	
	/*************************************************************************
	 * Function
	 *************************************************************************/
	private void close() {
		if(mPopupView != null) mPopupView.dismiss();
		if(param != null && param.m_coverView != null && coverView != null && coverView.getParent() == param.m_coverView)
			param.m_coverView.removeView(coverView);
	}
	
	/**
	 * Rebuilds every child from param, so calling it again drops earlier labels, list and adapter.
	 * arrList is replaced with an empty list here, so any earlier items are lost.
	 */
	private void createControl() {
		// 콤보 타이틀부분 배경이미지 셋팅
		setBackgroundResource(param.m_iImageComboTitle);
		
		setPadding(DisplayScale.scaleXPixel(param.m_iPaddingLeft)
				, DisplayScale.scaleYPixel(param.m_iPaddingTop)
				, DisplayScale.scaleXPixel(param.m_iPaddingRight)
				, DisplayScale.scaleYPixel(param.m_iPaddingBottom));
		
		// 기존 뷰 모두 삭제
		removeAllViews();
		
		/*******************************************************************************************
		 * 콤보박스 타이틀 부분 생성
		 ******************************************************************************************/
		labelTitleM = new SUILabel(getContext());
		labelTitleS = new SUILabel(getContext());
		labelTitleColors = labelTitleM.getTextColors();
		arrListM = new ObjectList<String>();
		
		 // 각각의 라벨들 레이아웃 지정
		RelativeLayout.LayoutParams paramM = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		RelativeLayout.LayoutParams paramS = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		paramS.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		paramS.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		labelTitleM.setLayoutParams(paramM);
		labelTitleS.setLayoutParams(paramS);
		
		// 텍스트 정렬 지정
		labelTitleM.setGravity(param.m_iComboTitleAlign);
		// 타이틀 폰트 지정
		labelTitleM.setFont(param.m_uifFntTitle);
		
		// 폰트 색 지정
		if(param.m_iTextColor != 0) {
			labelTitleM.setTextColor(param.m_iTextColor);
			labelTitleS.setTextColor(param.m_iTextColor);
		}
		
		addView(labelTitleM);
		
		
		/*******************************************************************************************
		 * 콤보박스가 실제 펼쳐질 리스트부분 생성
		 ******************************************************************************************/
		mList = new ListView(getContext());
		
		// The adapter wraps this same list object, so later arrList.clear() and add() calls show
		// up in the popup after a notify.
		arrList = new ObjectList<String[]>();
		adapter = new ComboListAdapter(getContext(), 0, arrList);

		// 콤보 리스트화면 외에 커버화면
		coverView = new LinearLayout(getContext());
		coverView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		coverView.setOrientation(LinearLayout.VERTICAL);
		coverView.setOnClickListener(this);
		
		// param.m_iListWidth may still be 0 here; setListView replaces it with the view width when
		// the list first opens.
		mList.setLayoutParams(new LayoutParams(param.m_iListWidth, param.m_iListHeight));
		
		// 리스트 배경색 지정
		mList.setBackgroundResource(R.color.WHITE);
		// 어답터 지정
		mList.setAdapter(adapter);
		mList.setSelector(R.color.TRANSPARENT);
		mList.setScrollingCacheEnabled(false);
		mList.setScrollbarFadingEnabled(true);
		// 리스너 지정
		mList.setOnItemClickListener(this);
		// 배경이미지 지정
		mList.setBackgroundResource(R.drawable.c_combo_top);
		
		coverView.addView(mList);
		
		// 리스트 하단으로 버튼이 있는경우 생성
		if(param.m_luibBlankButton != null) {
			btnFunction = param.m_luibBlankButton;
			// Height is set to the list height here but reset to m_iCellHeight each time the popup
			// opens in onClick.
			btnFunction.setLayoutParams(new LayoutParams(param.m_iListWidth, param.m_iListHeight));
			coverView.addView(btnFunction);
		}
		
		
		// PopupView 생성
		mPopupView = new PopupWindow (coverView,
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT,
				true);

		// 리스트를 보여주는 뷰 지정
		mPopupView.setContentView(coverView);
		
		isEnable = true;
	}
	
	private void setDefault() {
		// 콤보 숨김여부 초기화 (숨김해제)
		isHidden = false;
		// 콤보리스트 펼쳐지는 방향 초기화
		direction = DIRECTION_DOWN;
		
		// -1 means nothing is selected and setView shows the empty title; setArrList later forces
		// 0.
		selectedIndex = -1;
		
		// 리스너 등록
		this.setOnClickListener(this);
	}
	
	/**
	 * Returns early on an empty list. For index -1 it clears both titles. Otherwise the shape of
	 * item 0 decides whether the small title is filled too.
	 */
	private void setView() {
		if(arrList.size() == 0) return;
		
		if(selectedIndex < 0) {
			labelTitleM.setText(StringDecoder.decode(-829587795, -1837413109, new byte[0], 1314625047));
			labelTitleS.setText(StringDecoder.decode(-829587795, -1837413109, new byte[0], 1314625047));
		} else if(arrList.get(0).length <= 1) {
			labelTitleM.setText(arrList.get(selectedIndex)[0]);
		} else {
			labelTitleM.setText(arrList.get(selectedIndex)[0]);
			labelTitleS.setText(arrList.get(selectedIndex)[1]);
		}
		
		adapter.notifyDataSetChanged();
	}
	
	
	/**
	 * 콤보박스 선택한 인덱스 반환
	 * @return 현재 선택된 인덱스
	 */
	public int getSelectIndex() {
		return selectedIndex;
	}
	
	/**
	 * 콤보박스 선택한 항목 이름 반환
	 * @return 현재 선택된 항목이름
	 */
	public String getSelectString() {
		// Index -1 or an index past arrListM fails here. The same holds for arrListValues, which
		// stays null until setArrValues is called.
		return arrListM.get(selectedIndex);
	}
	
	/**
	 * 콤보 선택한 항목 값 반환
	 * @return 콤보 선택값 (문자)
	 */
	public String getStrSelectValue() {
		return arrListValues.get(selectedIndex);
	}
	
	/**
	 * 콤보 선택한 항목 값 반환
	 * @return 콤보 선택값 (숫자)
	 */
	public int getiSelectValue() {
		return JongmokUtil.toInt(arrListValues.get(selectedIndex));
	}
	
	/**
	 * 콤보박스 숨김 여부 반환
	 * @return 콤보 숨김 여부
	 */
	public boolean isHidden() {
		return isHidden;
	}

	/*************************************************************************
	 * Override&Listener Function
	 *************************************************************************/
	@Override
	public void onClick(View v) {
		if(!isEnable) return;
		
		// The same listener serves both this view and coverView. A tap on this view opens the
		// list, and a tap on the cover outside the list closes it.
		if(v.equals(this) && arrList != null) {
			close();
			
			setListView();
			
			if(btnFunction != null) {
				ViewGroup.LayoutParams params = btnFunction.getLayoutParams();
				params.width = param.m_iListWidth;
				params.height = param.m_iCellHeight;
				btnFunction.setLayoutParams(params);
			}
			
			// With no host ViewGroup, the popup is anchored to the current activity's decor view.
			// Otherwise coverView is added to the host and close() removes it again.
			if(param.m_coverView == null)
				mPopupView.showAtLocation(App.getInstance().getCurrentActivity().getWindow().getDecorView(), Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 0);
			else
				param.m_coverView.addView(coverView);
		} else if(v.equals(coverView)) {
			close();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {


		// close() still runs even when the click did not come from mList.
		if(parent.equals(mList)) {	// 리스트 항목 선택
			setComboListSelect(pos);
		}
		
		close();
	}

	
	
	
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}
	
	/**
	 * 콤보박스 타이틀 삭제
	 */
	public void onclearText(){
		labelTitleM.setText(StringDecoder.decode(-829587795, -1837413109, new byte[0], 1314625047));
		labelTitleS.setText(StringDecoder.decode(-829587795, -1837413109, new byte[0], 1314625047));
	}

	/*************************************************************************
	 * Set Function
	 *************************************************************************/
	public void setArrList(ObjectList<String> arr) {
		// Replacing the items always resets the selection to the first entry, which also puts it
		// in the title.
		selectedIndex = 0;
		
		arrListM = arr;
		String[] str;
		
		arrList.clear();
		
		for(int i = 0; i < arrListM.size(); i++) {
			str = new String[1];
			str[0] = arrListM.get(i);
			arrList.add(str);
		}
		setView();
	}
	
	/**
	 * Pairs arrListM.get(i) with arr.get(i) by index, so arrListM must be at least as long as arr.
	 * If arrListM is null, arrList is left empty.
	 */
	public void setArrListSmall(ObjectList<String> arr) {
		labelTitleS.setFont(FontFactory.withSize(11));
		labelTitleS.setGravity(Gravity.RIGHT);
		((LayoutParams) labelTitleM.getLayoutParams()).height = LayoutParams.WRAP_CONTENT;
		
		if(labelTitleS.getParent() == null) addView(labelTitleS);
		
		arrListS = arr;
		
		String[] str;
		
		arrList.clear();
		
		for(int i = 0; i < arrListS.size(); i++) {
			if(arrListM != null) {
				str = new String[2];
				str[0] = arrListM.get(i);
				str[1] = arrListS.get(i);
				arrList.add(str);
			}
		}
		setView();
	}
	
	public void setArrValues(ObjectList<String> arr) {
		arrListValues = arr;
	}
	
	/**
	 * 콤보박스 닫기
	 */
	public void setComboListClose() {
		close();
	}
	
	/**
	 * 콤보리스트 항목 선택
	 * @param _iRow 선택할 항목 index
	 */
	public void setComboListSelect(int _iRow) {
		// The index is stored before the empty check, so it holds even when nothing is shown. The
		// listener fires only when the list has items.
		selectedIndex = _iRow;

		if(arrList.size() == 0) return;
		
		// 지정된 항목을 타이틀부분에 셋팅
		if(arrList.get(selectedIndex).length == 1) {
			labelTitleM.setText(arrList.get(selectedIndex)[0]);
		} else {
			labelTitleM.setText(arrList.get(selectedIndex)[0]);
			labelTitleS.setText(arrList.get(selectedIndex)[1]);
		}
		
		if(listener != null) listener.onSelected(this, btnFunction, selectedIndex);
		
		adapter.notifyDataSetInvalidated();
	}
	
	/**
	 * 콤보 선택 index 지정
	 * @param _iRow 선택할 index
	 */
	public void setComboSelectIndex(int _iRow) {
		// Unlike setComboListSelect, this one does not notify the listener and has no empty check.
		selectedIndex = _iRow;
				
		// 지정된 항목을 타이틀부분에 셋팅
		if(arrList.get(_iRow).length == 1) {
			labelTitleM.setText(arrList.get(selectedIndex)[0]);
		} else{
			labelTitleM.setText(arrList.get(selectedIndex)[0]);
			labelTitleS.setText(arrList.get(selectedIndex)[1]);
		}
		
		adapter.notifyDataSetInvalidated();
	}
	
	/**
	 * 콤보박스 메인,서브 글꼴색 지정
	 * @param _color 콤보 글꼴 색
	 */
	public void setComboTitleColor(int _color) {
		labelTitleM.setTextColor(_color);
		labelTitleS.setTextColor(_color);
	}
	
	/**
	 * 콤보 비활성화
	 * @param _blEnable 활성화 여부
	 * @see #setHidden
	 */
	public void setEnable(boolean _blEnable) {
		// When a disabled image exists, only the isEnable flag and the resources change. Otherwise
		// the current background is darkened with a 75-alpha black SRC_ATOP filter, and
		// View.setEnabled is used.
		if(param.m_iImageComboTitleDisable != 0) {
			isEnable = _blEnable;
			
			if(_blEnable) {
				if(param.m_iTextColor != 0) {
					labelTitleM.setTextColor(param.m_iTextColor);
					labelTitleS.setTextColor(param.m_iTextColor);
				} else {
					labelTitleM.setTextColor(labelTitleColors);
					labelTitleS.setTextColor(labelTitleColors);
				}
				setBackgroundResource(param.m_iImageComboTitle);
			} else {
				labelTitleM.setTextColor(param.m_iTextDisableColor);
				labelTitleS.setTextColor(param.m_iTextDisableColor);
				setBackgroundResource(param.m_iImageComboTitleDisable);
			}
		} else {
			Drawable backgec = getBackground();
			
			if(_blEnable) backgec.clearColorFilter();
			else backgec.setColorFilter(Color.argb(75, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
			
			setEnabled(_blEnable);
		}
		
		setView();
	}
	
	/**
	 * 콤보 숨김여부 지정
	 * @param _blHidden 감출지 여부
	 * @see #setEnable
	 */
	public void setHidden(boolean _blHidden) {
		isHidden = _blHidden;
		
		if(_blHidden) setVisibility(View.INVISIBLE);
		else setVisibility(View.VISIBLE);
	}
	
	/**
	 * initConversion rescales pixel sizes in place on the passed param, so passing the same param
	 * twice scales it twice. setDefault runs after createControl so the click listener and the -1
	 * selection are set last.
	 */
	public void setInitValue(HLUIComboParam _luitbpParam) {
		_luitbpParam.initConversion();
		param = _luitbpParam;
		
		createControl();
		setDefault();
		setView();
	}
	
	/**
	 * 콤보리스트 펼쳐지는 방향 지정
	 * @param _iDirection 펼쳐질 방향 (static final int 3번까지)
	 * @see #DIRECTION_DOWN
	 * @see #DIRECTION_UP
	 */
	public void setListDirection(int _iDirection) {
		direction = _iDirection;
	}
	
	/**
	 * 콤보 펼쳐질 리스트 형태 지정
	 */
	public void setListView() {
		
		// iW is the horizontal inset of the list for the DOWN and UP directions. iMargin is the
		// total side margin, 5 on each side.
		int iW = DisplayScale.scaleXPixel(7);
		int iMargin = DisplayScale.scaleXPixel(10);
		
		//콤보 전체 마진(양쪽 5)*2
		ViewGroup.LayoutParams params = mList.getLayoutParams();
		// The first open with width 0 stores getWidth() into param and narrows only the list view.
		// With a set width, only the list view is narrowed by iMargin.
		if(param.m_iListWidth == 0) {
			param.m_iListWidth = getWidth();
			params.width = param.m_iListWidth - iMargin;
		} else {
			params.width = param.m_iListWidth - iMargin;
		}
		
		// 콤보이미지 하단여백을 위한 리스트 높이 증가
		if(param.m_iListHeight > arrList.size() * param.m_iCellHeight + arrList.size()) {
			int margin = DisplayScale.scaleYPixel(20);
			params.height = arrList.size() * param.m_iCellHeight + arrList.size() + margin;
		} else {
			params.height = param.m_iListHeight;
		}

		mList.setLayoutParams(params);
		
		int[] pos = new int[2];
		Rect rect = new Rect();
		getLocationOnScreen(pos);
		getWindowVisibleDisplayFrame(rect);
		
		// The padding of coverView places the list, because coverView fills the window. rect.top
		// subtracts the status bar area so the padding lines up with screen coordinates.
		switch(direction) {
		case DIRECTION_DOWN:	// 현재 컨트롤 하단으로 펼침
			coverView.setPadding(pos[0]+iW, 
					pos[1]+getHeight() - rect.top, 0, 0);
			break;
		case DIRECTION_RIGHT_UP:
			coverView.setPadding(pos[0], 
					pos[1] - params.height, 0, 0);
			break;
		case DIRECTION_RIGHT_DOWN:
			coverView.setPadding(pos[0], 
					pos[1] - getHeight(), 0, 0);
			break;
		case DIRECTION_UP:	// 현재 컨트롤 상단으로 펼침
			// Switches to the bottom background and keeps it for later opens; no other branch sets
			// the top image back.
			mList.setBackgroundResource(R.drawable.c_combo_bottom);
			coverView.setPadding(pos[0]+iW, 
					pos[1] - params.height - rect.top, 0, 0);
			break;
		default:	// 현재 컨트롤 하단으로 펼침
			coverView.setPadding(pos[0], 
					pos[1]+getHeight() - rect.top, 0, 0);
			break;
		}
		
		// 선택된 항목으로 리스트 이동
		if(selectedIndex > 0) mList.setSelection(selectedIndex);
	}
	
	/**
	 * 콤보항목 선택시 발생되는 리스너
	 * @param _listener 지정한 리스너
	 * @see OnComboListener
	 */
	public void setListener(OnComboListener _listener) {
		listener = _listener;
	}

	/*************************************************************************
	 * Adapter
	 *************************************************************************/
	public class ComboListAdapter extends ArrayAdapter<String[]> {
		
		public ComboListAdapter(Context context, int textViewResourceId, List<String[]> objects) {
			super(context, textViewResourceId, objects);
		}
		
		/**
		 * 콤보 기본 항목 라벨 생성
		 */
		private LLUILabel createLabelM(boolean _isOnlyM) {
			LLUILabel label = new LLUILabel(getContext());
			
			if(_isOnlyM)
				label.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			else
				label.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			label.setFont(param.m_uifFntList);
			label.setGravity(param.m_iComboTitleAlign);
			return label;
		}
		
		/**
		 * 콤보 서브 항목 라벨 생성
		 */
		private LLUILabel createLabelS() {
			LLUILabel label = new LLUILabel(getContext());
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			label.setLayoutParams(params);
			label.setFont(FontFactory.withSize(11));
			label.setGravity(Gravity.RIGHT);
			
			return label;
		}
		
		/**
		 * row 생성
		 */
		private RelativeLayout createRow() {
			RelativeLayout layout = new RelativeLayout(getContext());
			layout.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, param.m_iCellHeight));
			layout.setPadding(DisplayScale.scaleXPixel(4), 0, DisplayScale.scaleXPixel(4), 0);
			
			// Every row takes its layout from item 0, so all entries must have the same length as
			// the first one. Recycled rows depend on this too.
			if(getItem(0).length == 1) layout.addView(createLabelM(true));
			else {
				layout.addView(createLabelM(false));
				layout.addView(createLabelS());
			}
			
			return layout;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RelativeLayout columnView = null;
			LLUILabel strM = null;
			LLUILabel strS = null;
			
			if(convertView == null) columnView = createRow();
			else columnView = (RelativeLayout) convertView;
			
			if(getItem(position).length == 1) {
				strM = (LLUILabel) columnView.getChildAt(0);
				strM.setText(getItem(position)[0]);
			} else {
				strM = (LLUILabel) columnView.getChildAt(0);
				strS = (LLUILabel) columnView.getChildAt(1);
				strM.setText(getItem(position)[0]);
				strS.setText(getItem(position)[1]);
			}

			// 선택된 항목 배경색 따로 지정
			if(HLUIComboButton.this.selectedIndex == position) {
				columnView.setBackgroundResource(R.color.ComboSelectBG);
				if(getItem(position).length == 1) {
					strM.setBackgroundResource(0);
					strM.setTextColor(getResources().getColor(R.color.WHITE));
				} else {
					strM.setBackgroundResource(0);
					strM.setTextColor(getResources().getColor(R.color.WHITE));
					strS.setBackgroundResource(0);
					strS.setTextColor(getResources().getColor(R.color.WHITE));
				}
			} else {
				columnView.setBackgroundResource(0);
				if(getItem(position).length == 1) {
					strM.setBackgroundResource(R.color.WHITE);
					strM.setTextColor(getResources().getColor(R.color.black));
				} else {
					strM.setBackgroundResource(R.color.WHITE);
					strM.setTextColor(getResources().getColor(R.color.black));
					strS.setBackgroundResource(R.color.WHITE);
					strS.setTextColor(getResources().getColor(R.color.black));
				}
			}
			
			return columnView;
		}
	}
}
