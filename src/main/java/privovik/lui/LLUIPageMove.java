package privovik.lui;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherosd.R;

import unnamed.StringDecoder;
import unnamed.DisplayScale;

public class LLUIPageMove extends RelativeLayout implements View.OnClickListener {
	public static final int PAGE_TYPE_DOT = 0;
	public static final int PAGE_TYPE_NUM = 1;

	public static final int PAGE_BTNTYPE_NORMAL = 0;
	public static final int PAGE_BTNTYPE_BIG = 1;

	public static final int DIRECTION_LEFT = 0;
	public static final int DIRECTION_RIGHT = 1;

	public static final int PAGE_INVISIABLE = 0;

	public static final int DOTARRAYVIEW_HEIGHT = DisplayScale.scaleYPixel( 27);
	public static final int ARROWBTN_WEIDTH = DisplayScale.scaleYPixel( 27);

	public OnLUIPageMoveViewListener m_linstener;
	public LinearLayout m_layView;

	public LLUIButton m_btnBigLeft;
	public LLUIButton m_btnBigRight;

	public RelativeLayout m_viewContents;
	public LinearLayout m_layDotArrayView;
	public LinearLayout m_layDotView;

	public TextView m_tvDotArray;

	public ImageButton m_btnLeft;
	public ImageButton m_btnRight;

	public int m_iType;
	public int m_iBtnType; // 방향 버튼 화살표냐, 큰 페이지 번호냐

	public int m_height;
	public int m_width;

	public int m_oldwidth;
	public int m_oldheight;

	public int m_iMaxPageIndex; // 최대 몇개 페이지냐
	public int m_iCurrentPageIndex; // 현재 몇번째 페이지냐
	public ArrayList<Object> m_arrDot; // 도트 넘버 or 점들

	public OnLUIButtonStatusListener m_btnlinstener;

	/**
	 * 생성자
	 *
	 * @param context Context 객체
	 * @param attrs AttributeSet 객체 
	 */
	public LLUIPageMove(Context context, AttributeSet attrs) {
		super(context, attrs);

		createControl();
		setDefault();
		setView();
	}
	
	/**
	 * 각 컴포넌트 생성
	 */
	private void createControl() {
		// 좌 페이지이동
		m_btnBigLeft = new LLUIButton(getContext());
		RelativeLayout.LayoutParams bigLeftParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		bigLeftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		bigLeftParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bigLeftParams.leftMargin = 5;
		bigLeftParams.bottomMargin = 5;
		m_btnBigLeft.setLayoutParams(bigLeftParams);

		// 우 페이지이동
		m_btnBigRight = new LLUIButton(getContext());
		RelativeLayout.LayoutParams bigRightParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		bigRightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		bigRightParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bigRightParams.rightMargin = 5;
		bigRightParams.bottomMargin = 5;
		m_btnBigRight.setLayoutParams(bigRightParams);

		// .onClick 함수호출
		m_btnBigLeft.setOnClickListener(this);
		m_btnBigRight.setOnClickListener(this);

		// 도트넘버 or 도트들
		m_layDotArrayView = new LinearLayout(getContext());
		RelativeLayout.LayoutParams dotArrayParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		m_layDotArrayView.setLayoutParams(dotArrayParams);
		addView(m_layDotArrayView);
		addView(m_btnBigLeft);
		addView(m_btnBigRight);
		
		// 좌 이동
		m_btnLeft = new ImageButton(getContext());
		RelativeLayout.LayoutParams arrowDefaultParam = new RelativeLayout.LayoutParams( ARROWBTN_WEIDTH, LayoutParams.MATCH_PARENT);
		m_btnLeft.setLayoutParams(arrowDefaultParam);
		m_btnLeft.setBackgroundColor(getResources().getColor(R.color.TRANSPARENT));
		m_btnLeft.setScaleType(ImageView.ScaleType.CENTER);
	
		// 우 이동
		m_btnRight = new ImageButton(getContext());
		RelativeLayout.LayoutParams reightParams = new RelativeLayout.LayoutParams(ARROWBTN_WEIDTH, LayoutParams.MATCH_PARENT);
		m_btnRight.setLayoutParams(reightParams);
		m_btnRight.setBackgroundColor(getResources().getColor(R.color.TRANSPARENT));
		m_btnRight.setScaleType(ImageView.ScaleType.CENTER);
		
		// 도트 뷰
		m_layDotView = new LinearLayout(getContext());

		RelativeLayout.LayoutParams dotViewParam = new RelativeLayout.LayoutParams(getWidth() - ARROWBTN_WEIDTH * 2, LayoutParams.MATCH_PARENT);
		m_layDotView.setLayoutParams(dotViewParam);
		m_layDotView.setPadding( DisplayScale.dpToPixel(13), 0, DisplayScale.dpToPixel(13), 0);
		m_layDotView.setGravity(Gravity.CENTER);
		m_layDotView.setOrientation(LinearLayout.HORIZONTAL);

		// 텍스트 뷰
		m_tvDotArray = new TextView(getContext());
		RelativeLayout.LayoutParams dotTextViewParam = new RelativeLayout.LayoutParams(getWidth() - ARROWBTN_WEIDTH * 2, LayoutParams.MATCH_PARENT);
		m_tvDotArray.setLayoutParams(dotTextViewParam);
		m_tvDotArray.setPadding( DisplayScale.dpToPixel(13), 0, DisplayScale.dpToPixel(13), 0);
		m_tvDotArray.setGravity(Gravity.CENTER);
		
		m_tvDotArray.setPaintFlags(m_tvDotArray.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);

		// 좌,우 클릭 함수호출
		m_btnLeft.setOnClickListener(this);
		m_btnRight.setOnClickListener(this);

		// 좌+중앙+우 버튼 추가
		m_layDotArrayView.addView(m_btnLeft);
		m_layDotArrayView.addView(m_layDotView);
		m_layDotArrayView.addView(m_tvDotArray);
		m_layDotArrayView.addView(m_btnRight);

		// 도트 배열
		m_arrDot = new ArrayList<Object>();

	}
	
	/**
	 * 도트형 or 텍스트형 타입 선택에 따라 도트 or 텍스트 표시 출력하는 함수
	 *
	 * @param _iMaxPageIndex _ 최대 페이지 번호
	 */
	private void makePage(int _iMaxPageIndex) {

		// 최대 페이지 번호
		m_iMaxPageIndex = _iMaxPageIndex;

		// 도트뷰 삭제
		m_layDotView.removeAllViews();

		// 도트 타입 이면
		if (m_iType == PAGE_TYPE_DOT) {
			if (!m_arrDot.isEmpty()) {
				m_arrDot.clear();
			}

			// 도트 생성
			for (int i = 0; i < m_iMaxPageIndex; i++) {
				View dot = new View(getContext());
				LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
										DisplayScale.scaleXPixel( 12), DisplayScale.scaleXPixel( 12));
				dotParams.leftMargin = DisplayScale.scaleXPixel( 2);
				dotParams.rightMargin = DisplayScale.scaleXPixel( 2);
				dot.setLayoutParams(dotParams);
				dot.setBackgroundResource(R.drawable.v_gwansim_pagemove_dot_02);
				dot.setOnClickListener(this);

				// 도트 추가
				m_layDotView.addView(dot);

				// 도트 배열 추가
				m_arrDot.add(dot);
			}

			// 도트 숨김
			if (m_iMaxPageIndex == 0) {
				m_layDotView.setVisibility(View.INVISIBLE);
			}
			else {
				m_layDotView.setVisibility(View.VISIBLE);
			}

			// 도트 넘버 비활성화
			m_tvDotArray.setVisibility(View.GONE);
		}
		// 텍스트형 타입이면
		else if (m_iType == PAGE_TYPE_NUM) {
			m_tvDotArray.setText((m_iCurrentPageIndex +1)
					+ StringDecoder.decode(-1828424559, -1424400722, new byte[]{}, 1007040967, -1404365847) + _iMaxPageIndex);

			// 도트 넘버 숨김
			if (m_iMaxPageIndex == 0) {
				m_tvDotArray.setVisibility(View.INVISIBLE);
			} else {
				m_tvDotArray.setVisibility(View.VISIBLE);
			}

			// 도트 비활성화
			m_layDotView.setVisibility(View.GONE);
		}

		setPageOn();
	}

	/**
	 * 각 초기값 설정 함수
	 */
	private void setDefault() {
		m_btnBigLeft.setBackgroundResource(R.drawable.v_gwansim_page_left);
		m_btnBigRight.setBackgroundResource(R.drawable.v_gwansim_page_right);
		m_layDotArrayView.setBackgroundResource(R.drawable.c_page_bg);
		m_btnLeft.setImageResource(R.drawable.c_page_arrow_left_0);
		m_btnRight.setImageResource(R.drawable.c_page_arrow_right_0);

		m_iMaxPageIndex = 0;
		m_iCurrentPageIndex = 0;

		// PAGE_TYPE_NUM = 1 : 1 / 5 페이지 형태로 표기
		setDisplayType(PAGE_TYPE_NUM);

		// PAGE_BTNTYPE_NORMAL = 0 : 화살표 풀사이즈
		setBtnType(PAGE_BTNTYPE_NORMAL);
	}
	
	/**
	 * 온/오프 버튼 활성화 조건 설정
	 */
	private void setPageOn() {
		// 모두 OFF
		if (m_iType == PAGE_TYPE_DOT) {
			for (int i = 0; i < m_arrDot.size(); i++) {
				View dot = (View) m_arrDot.get(i);
				dot.setBackgroundResource(R.drawable.v_gwansim_pagemove_dot_02);
			}

			// 현재 페이지 ON (도트가 있을 때만)
			if (m_iCurrentPageIndex >= 0 && m_iCurrentPageIndex < m_arrDot.size()) {
				View dot = (View) m_arrDot.get(m_iCurrentPageIndex);
				dot.setBackgroundResource(R.drawable.v_gwansim_pagemove_dot_01);
			}
		}
		else if (m_iType == PAGE_TYPE_NUM) {
			m_tvDotArray.setText((m_iCurrentPageIndex +1)
					+ StringDecoder.decode(-1828424559, -1424400722, new byte[]{}, 1007040967, -1404365847) + m_iMaxPageIndex);
		}

		// 버튼 대기상태로 만들기(setOnEnable)
		m_btnLeft.setEnabled(true);
		m_btnRight.setEnabled(true);

		// 첫번째 페이지일 경우
		if (m_iCurrentPageIndex == 0 ) {
			m_btnLeft.setEnabled(false);
		}

		// 마지막 페이지 일 경우
		if (m_iCurrentPageIndex == m_iMaxPageIndex - 1) {
			m_btnRight.setEnabled(false);
		}
		setView();
	}

	private void setView() {
		// _iBtnTYPE = 0 이면 Default = 이동버튼은 보이고, 큰 버튼은 숨겨짐
		updateArrowButtonState();
	}

	/**
	 * 페이지 상태에 따라 화살표/큰 버튼 표시 여부를 설정하는 함수
	 */
	private void updateArrowButtonState() {

		// 화살표 상태
		if( m_iBtnType == PAGE_BTNTYPE_NORMAL) {
			m_btnLeft.setVisibility(View.VISIBLE);
			m_btnRight.setVisibility(View.VISIBLE);
			m_btnBigLeft.setVisibility(View.INVISIBLE);
			m_btnBigRight.setVisibility(View.INVISIBLE);
		} 
		// 큰 숫자
		else if (m_iBtnType == PAGE_BTNTYPE_BIG) {
			m_btnLeft.setVisibility(View.INVISIBLE);
			m_btnRight.setVisibility(View.INVISIBLE);
			m_btnBigLeft.setVisibility(View.VISIBLE);
			m_btnBigRight.setVisibility(View.VISIBLE);
		}

		// 페이지가 없을 경우(0이면) 화살표, 큰 숫자 모두 숨김
		if( m_iMaxPageIndex == 0) {
			m_btnLeft.setVisibility(View.INVISIBLE);
			m_btnRight.setVisibility(View.INVISIBLE);
			m_btnBigLeft.setVisibility(View.INVISIBLE);
			m_btnBigRight.setVisibility(View.INVISIBLE);
		}

		// 큰 숫자만 숨기기
		if(m_iMaxPageIndex == 1 ){
			m_btnBigLeft.setVisibility(View.INVISIBLE);
			m_btnBigRight.setVisibility(View.INVISIBLE);
		} 
		else if (m_iBtnType == PAGE_BTNTYPE_BIG && m_iMaxPageIndex != 0) {
			m_btnBigLeft.setVisibility(View.VISIBLE);
			m_btnBigRight.setVisibility(View.VISIBLE);
		}

		// 현재페이지가 0일 경우
		if( m_iCurrentPageIndex <= 0) {
			m_iCurrentPageIndex = 0;
			// 큰 좌측버튼 감추기
			m_btnBigLeft.setVisibility(View.INVISIBLE);
			// 좌측 감추기
			m_btnLeft.setVisibility(View.INVISIBLE);
		}
		// 현재 페이지가 마지막 페이지일 경우
		else if( m_iCurrentPageIndex >= m_iMaxPageIndex - 1) {
			m_iCurrentPageIndex = m_iMaxPageIndex - 1;
			// 큰 우측버튼 감추기
			m_btnBigRight.setVisibility(View.INVISIBLE);
			// 우측 감추기
			m_btnRight.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 현재 페이지 번호 반환 함수
	 *
	 * @return 현재 페이지 번호
	 */
	public int getCurrentPage() {
		return m_iCurrentPageIndex;
	}

	/**
	 * 클릭 위치에 따른 화살표 이동 함수
	 *
	 * @param _type _ 이동할 방향의 화살표(0=좌, 1=우)
	 */
	public void onChangeArrow(int _type) {

		if( _type == DIRECTION_LEFT) {
			if( --m_iCurrentPageIndex <= 0) {
				m_iCurrentPageIndex = 0;
				m_btnLeft.setEnabled(false);
			}

			// 페이지 다음 표시 활성화 시킨다.
			if( !m_btnRight.isEnabled()) {
				m_btnRight.setEnabled(true);
			}
			setPageOn();
		}
		else if( _type == DIRECTION_RIGHT) {
			if( ++m_iCurrentPageIndex >= m_iMaxPageIndex - 1) {
				m_iCurrentPageIndex = m_iMaxPageIndex - 1;
				m_btnRight.setEnabled(false);
			}
			// 앞 페이지 표시 활성화 시킨다.
			if( !m_btnLeft.isEnabled()) {
				m_btnLeft.setEnabled(true);
			}
			setPageOn();
		}

		// 페이지 변경 알림
		if( m_linstener != null) {
			m_linstener.onChangedPage(m_iType, m_iCurrentPageIndex);
		}

	}
	
	@Override
	public void onClick(View v) {

		// 페이지가 없거나 1일 경우 무시
		if( m_iMaxPageIndex == 0 || m_iMaxPageIndex == 1) {
			return;
		}

		// 좌측 클릭시
		if( v == m_btnLeft || v == m_btnBigLeft) {
			if( --m_iCurrentPageIndex <= 0) {
				m_iCurrentPageIndex = 0;
				m_btnLeft.setEnabled(false);
			}
			// 페이지 다음 표시 활성화 시킨다.
			if( !m_btnRight.isEnabled()) {
				m_btnRight.setEnabled(true);
			}
		}
		// 우측 클릭시
		else if( v == m_btnRight || v == m_btnBigRight) {
			if( ++m_iCurrentPageIndex >= m_iMaxPageIndex - 1) {
				m_iCurrentPageIndex = m_iMaxPageIndex - 1;
				m_btnRight.setEnabled(false);
			}
			// 앞 페이지 표시 활성화 시킨다.
			if( !m_btnLeft.isEnabled()) {
				m_btnLeft.setEnabled(true);
			}
		}
		// 점 클릭시
		else {
			if( m_iType == PAGE_TYPE_DOT ) {
				for (int i = 0; i < m_arrDot.size(); i++) {
					View dot = (View) m_arrDot.get(i);
					if( dot == v) {
						m_iCurrentPageIndex = i;
					}
				}
			}
			else if( m_iType == PAGE_TYPE_NUM ) {
				for (int i = 0; i < m_iMaxPageIndex; i++) {
					View dot = (View) m_arrDot.get(i);
					if( dot == v) {
						m_iCurrentPageIndex = i;
					}
				}
			}
		}

		setPageOn();

		// 페이지 변경 알림
		if( m_linstener != null) {
			m_linstener.onChangedPage(m_iType, m_iCurrentPageIndex);
		}

	}
	
	public void onClickArrow(int _type) {
		// 페이지가 없거나 1일 경우 무시
		if( m_iMaxPageIndex == 0 || m_iMaxPageIndex == 1) {
			return;
		}

		if( _type == DIRECTION_LEFT) {
			m_iCurrentPageIndex--;
			if( m_iCurrentPageIndex <= 0) {
				m_iCurrentPageIndex = 0;
				m_btnlinstener.onChangedButton(0, false);
				m_btnLeft.setEnabled(false);
			}

			// 페이지 다음 표시 활성화 시킨다.
			if( !m_btnRight.isEnabled()) {
				m_btnlinstener.onChangedButton(1, true);
				m_btnRight.setEnabled(true);
			}
			setPageOn();
		}
		else if( _type == DIRECTION_RIGHT) {
			m_iCurrentPageIndex++;
			if( m_iCurrentPageIndex >= m_iMaxPageIndex - 1) {
				m_iCurrentPageIndex = m_iMaxPageIndex - 1;
				m_btnlinstener.onChangedButton(1, false);
				m_btnRight.setEnabled(false);
			}

			// 앞 페이지 표시 활성화 시킨다.
			if( !m_btnLeft.isEnabled()) {
				m_btnLeft.setEnabled(true);
				m_btnlinstener.onChangedButton(0, true);
			}
			setPageOn();
		}

		// 페이지 변경 알림
		if( m_linstener != null) {
			m_linstener.onChangedPage(m_iType, m_iCurrentPageIndex);
		}
	}
	
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		m_width = w;
		m_height = h;
		super.onSizeChanged(w, h, oldw, oldh);
	}

	public void setBtnType(int _iBtnType) {
		// btnType = 0이면 기본 화살표, 1이면 큰 숫자 출력
		m_iBtnType = _iBtnType;
		updateArrowButtonState();
	}

	/**
	 * 현재 페이지 번호 설정 함수
	 *
	 * @param _iCurrentPage _ 설정할 페이지 번호
	 */
	public void setCurrentPage(int _iCurrentPage) {
		m_iCurrentPageIndex = _iCurrentPage;
		setPageOn();
	}
	
	/**
	 * 도트형 or 텍스트형 페이지 타입 설정 후 페이지 네비에 대한 출력을 설정하는 함수
	 *
	 * @param type 도트형 or 텍스트형 페이지 타입
	 */
	public void setDisplayType(int type) {
		m_iType = type;
		makePage( m_iMaxPageIndex );

		if( m_iType == PAGE_TYPE_DOT ) {
			m_layDotView.setVisibility(View.VISIBLE);
			m_tvDotArray.setVisibility(View.GONE);
		}
		else if( m_iType == PAGE_TYPE_NUM ) {
			m_layDotView.setVisibility(View.GONE);
			m_tvDotArray.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 최대 페이지 번호 설정 함수
	 *
	 * @param _iMaxPage _ 설정할 최대 페이지 번호 
	 */
	public void setMaxPage(int _iMaxPage) {
		m_iMaxPageIndex = _iMaxPage;
		makePage(m_iMaxPageIndex);
	}

	/**
	 * 버튼 상태 변경 리스너 셋팅
	 *
	 * @param _btnlistener _ 버튼 상태 변경 리스너
	 */
	public void setOnLUIButtonStatusListener(OnLUIButtonStatusListener _btnlistener) {
		m_btnlinstener = _btnlistener;
	}

	/**
	 *  페이지 변경 리스너 셋팅 
	 *
	 *  @param listener _ 페이지 변경 리스너
	 */
	public void setOnLUIPageMoveViewListener(OnLUIPageMoveViewListener listener) {
		m_linstener = listener;
	}

	/**
	 * 페이지 인덱스 셋팅
	 *
	 * @param _maxPage _ 최대 페이지 넘버
	 * @param _curPage _ 현재 페이지 넘버
	 */
	public void setPageIndex( int _maxPage, int _curPage) {
		m_iMaxPageIndex = _maxPage;
		m_iCurrentPageIndex = _curPage;
	}

	/**
	 * 페이지 레이어에 대한 갱신 사이즈 지정 함수
	 */
	public void setRefresh() {
		ViewGroup.LayoutParams paramDotView = m_layDotView.getLayoutParams();
		paramDotView.width = (m_width - ARROWBTN_WEIDTH * 2);
		m_layDotView.setLayoutParams(paramDotView);
		
		ViewGroup.LayoutParams paramDotTextView = m_tvDotArray.getLayoutParams();
		paramDotTextView.width = (m_width - ARROWBTN_WEIDTH * 2);
	}

	public interface OnLUIPageMoveViewListener {
		void onChangedPage(int _display_type, int _position);
	}

	public interface OnLUIButtonStatusListener {
		void onChangedButton(int dir, boolean _enable);
	}
}
