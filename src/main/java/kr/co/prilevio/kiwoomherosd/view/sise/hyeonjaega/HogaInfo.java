/*
 * Builds a grid of label rows for a price-quote screen, where each row pairs a left title label
 * with a right value label. Nothing is laid out until setStyle runs: it picks the row count and
 * builds the rows, then makeMarginView, makeLabel and makeLayout set the weights, fonts, alignment
 * and titles for that style. All setters write into the shared m_LabInfoLeft and m_LabInfoRight
 * arrays by row index, so setStyle must come first and each index must fit that style's row count.
 * Contract styles keep row 0 as a header and fill the rows below it from the m_queContractInfo
 * queue. In STYLE_JUMUN_INFO, setJumunInfoDataRight makes rows 5 to 10 tappable, and onClick
 * passes the tapped row's screen position and text to m_listener.
 */
package kr.co.prilevio.kiwoomherosd.view.sise.hyeonjaega;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import kr.co.prilevio.kiwoomherosd.R;

import privovik.sui.SUILabel;

import raltavio.datamanager.MTSRealtimePacket;

import unnamed.FontFactory;

public class HogaInfo extends RelativeLayout implements View.OnClickListener {
    public static final int STYLE_MAINHOGA_JONGMOK		= 0;
    public static final int STYLE_MAINHOGA_CHEGYEOL		= 1;
    public static final int STYLE_10DAN_JONGMOK			= 2;
    public static final int STYLE_10DAN_CHEGYEOL		= 3;
    public static final int STYLE_DANIL_INFO			= 4;
    public static final int STYLE_DANIL_JONGMOK			= 5;
    public static final int STYLE_DANIL_CHEGYEOL		= 6;
    public static final int STYLE_HOGAELW_UP			= 7;
    public static final int STYLE_HOGAELW_DOWN			= 8;
    public static final int STYLE_10DANELW_INFO			= 9;
    public static final int STYLE_OVERTIMEDANILHOGA_INFO= 10;
    public static final int STYLE_OVERTIMEDANILHOGA_CHEGYEOL		= 11;
    public static final int STYLE_GARO_JONGMOK         = 12;
    public static final int STYLE_JUMUN_INFO	    = 13;

    /**
     * Row count for STYLE_MAINHOGA_CHEGYEOL, header included, so at most 18 contracts are shown.
     */
    public static final int m_iChegyeolCnt 		= 19;		// 메인호가의 체결내역 수
	/**
	 * Row count for STYLE_10DAN_CHEGYEOL, header included, so at most 13 contracts are shown.
	 */
	public static final int m_i10DanChegyeolCnt = 14;		// 10단호가의 체결내역 수
    /**
     * Row count for STYLE_DANIL_CHEGYEOL, header included, so at most 6 contracts are shown.
     */
    public static final int m_iDanilChegyeolCnt = 7;

    /**
     * Vertical container made by setStyle; it holds the top margin view, the rows and the bottom
     * margin view, in that order.
     */
    public LinearLayout m_LayoutMain;						// 전체 레이아웃
    /**
     * Yellow view added in initHogaInfo and left GONE; since it is added before m_LayoutMain, the
     * RelativeLayout draws it beneath the rows.
     */
    public View		 m_AniBg;							// 애니메이션 배경
    public AlphaAnimation m_AlphaAni;						// 애니메이션 객체
    public boolean		m_bClickAni;						// 애니메이션 Flag

    /**
     * The next four arrays are sized by setStyle to the row count and are null until it runs.
     */
    public LinearLayout[]		m_LayoutRow;
    public SUILabel[]		m_LabInfoLeft;					// 좌측 텍스트 라벨(기본 구분자, 정보)
    public SUILabel[]		m_LabInfoRight;					// 우측 텍스트 라벨(정보 내용)
    /**
     * Divider holders used only in STYLE_JUMUN_INFO; slot 0 is never filled.
     */
    public LinearLayout [] m_View;
    /**
     * Holds the divider content view most recently made in setStyle's loop.
     */
    public View            m_View2;
    public View			m_TopMarginView;
    public View			m_BottomMarginView;

    public Object[]		m_Tag;							// 라벨의 태그

    public int m_iStyle;									// 스타일

    /**
     * Newest contract first: AddContractDataFromRT inserts at the head, and DisplayContract reads
     * from the head into row 1 onward.
     */
    public LinkedList<ContractInfo> m_queContractInfo;		// 체결내역 큐

    /**
     * Builds only the base pieces; rows appear after setStyle is called.
     */
    public HogaInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHogaInfo();
    }

    /**
     * Creates the contract queue and the hidden animation background; it makes no rows.
     */
    private void initHogaInfo() {
        // 메인 레이아웃 초기화
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        m_queContractInfo = new LinkedList<ContractInfo>();

        // 애니메이션 효과
        m_AniBg = new View(getContext());
        m_AniBg.setBackgroundColor(Color.YELLOW);
        m_AniBg.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        m_AniBg.setVisibility(View.GONE);
        addView(m_AniBg);
    }
    /**
     * Titles for the jongmok styles and STYLE_JUMUN_INFO, 11 rows; indices 9 and 10 are the
     * limit-price rows that setInfoDataLeft recolors.
     */
    public final String[] m_StrJongmokTitle = { "거래비용", "예상가격", "예상체결량", "전일거래량", "거 래 량",
            "기 준 가", "시     가", "고     가", "저     가", "상 한 가", "하 한 가"};
    public final String[] m_StrDanilINFOTitle = { "거 래 량", "예상 체결", "체 결 가", "등 락 률", "예상체결량"};
    /**
     * The empty last title marks a full-width row: makeLabel hides its left label and centers the
     * right one.
     */
    public final String[] m_StrDanilJongmokTitle = { "상 한 가", "하 한 가", "시    가", "고    가", "저    가", "거래비용", ""};
    public final String[] m_StrElwInfo1Title = { "예상가", "예상량", "행사가", "이론가", "거래량", "시    가", "고    가", "저    가", "가격옵션" };
    public final String[] m_StrElwInfo2Title = { "LP보유", "LP보유율", "전환비율", "잔존일수"};
    public final String[] m_Str10DanElwTitle = { "기초자산", "전환비율", "잔존일수", "거래량", "시    가", "고    가", "저    가", "행사가", "가격옵션", "이론가"};
    public final String[] m_StrOvertimeDailTitle = { "현재가", "대비", "등락률", "거래량"};
    public final String[] m_StrOvertimeDailChegyeolTitle = { "체 결 가", "등 락 률", "예상체결량"};

    /**
     * Creates the left and right labels for row _index. Their widths come from weights on a width
     * of 0, so they split the row in proportion; at 0.8 to 1.0 the title gets 0.8/1.8, about 44%.
     * m_iStyle must already be set, and _index must be inside the title array this style reads.
     */
    private void makeLabel(int _index) {
        m_LabInfoLeft[_index] = new SUILabel(getContext());
        m_LabInfoRight[_index] = new SUILabel(getContext());

        LinearLayout.LayoutParams paramsLeft	= new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams paramsRight	= new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);

        // Any style with no case here leaves both weights at 0 and sets no font or title.
        switch (m_iStyle) {
			case STYLE_MAINHOGA_JONGMOK:
			case STYLE_10DAN_JONGMOK:
            case STYLE_GARO_JONGMOK:
                paramsLeft.weight	= 0.8f;
                paramsRight.weight	= 1.0f;

                m_LabInfoLeft[_index].setFont(FontFactory.createFont(13.0f));
                m_LabInfoRight[_index].setFont(FontFactory.createFont(13.0f));
                m_LabInfoLeft[_index].setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

                m_LabInfoRight[_index].setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                // STYLE_GARO_JONGMOK and STYLE_JUMUN_INFO share these titles, so their row count
                // in setStyle must stay equal to this array's length.
                m_LabInfoLeft[_index].setText(m_StrJongmokTitle[_index]);
                break;
            case STYLE_JUMUN_INFO:
                paramsLeft.weight	= 0.8f;
                paramsRight.weight	= 1.0f;

                m_LabInfoLeft[_index].setFont(FontFactory.createFont(13.0f));
                m_LabInfoRight[_index].setFont(FontFactory.createFont(13.0f));
                m_LabInfoLeft[_index].setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                m_LabInfoRight[_index].setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                m_LabInfoLeft[_index].setText(m_StrJongmokTitle[_index]);
                break;
			case STYLE_MAINHOGA_CHEGYEOL:
			case STYLE_10DAN_CHEGYEOL:
            case STYLE_DANIL_CHEGYEOL:
				paramsLeft.weight	= 1.5f;
				paramsRight.weight	= 1.0f;

                m_LabInfoLeft[_index].setFont(FontFactory.createFont(13.0f));
                m_LabInfoRight[_index].setFont(FontFactory.createFont(13.0f));
                // Row 0 is a fixed header; the rows below stay empty until DisplayContract or a
                // Chegyeol setter fills them.
                if (_index == 0) {
                    m_LabInfoLeft[_index].setGravity(Gravity.CENTER);
                    m_LabInfoRight[_index].setGravity(Gravity.CENTER);
                    m_LabInfoLeft[_index].setText("체결가");
                    m_LabInfoRight[_index].setText("체결량");
                } else {
                    m_LabInfoLeft[_index].setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    m_LabInfoRight[_index].setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                }
                break;
			case STYLE_DANIL_JONGMOK:
				paramsLeft.weight	= 4.5f;
				paramsRight.weight	= 5.5f;

                m_LabInfoLeft[_index].setFont(FontFactory.createFont(12.0f));
                m_LabInfoRight[_index].setFont(FontFactory.createFont(12.0f));
                // The last index holds the empty title, so only that row drops its left label and
                // centers the value across the row.
                if (_index == m_StrDanilJongmokTitle.length - 1) {
                    m_LabInfoLeft[_index].setVisibility(View.GONE);
                    m_LabInfoRight[_index].setGravity(Gravity.CENTER);
                } else {
                    m_LabInfoLeft[_index].setGravity(Gravity.CENTER_VERTICAL);
                    m_LabInfoRight[_index].setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                }
                m_LabInfoLeft[_index].setText(m_StrDanilJongmokTitle[_index]);
                break;
			case STYLE_DANIL_INFO:
				paramsLeft.weight	= 4.5f;
				paramsRight.weight	= 5.5f;

                m_LabInfoLeft[_index].setFont(FontFactory.createFont(12.0f));
                m_LabInfoRight[_index].setFont(FontFactory.createFont(12.0f));

                // Row 1 acts as a gray section bar: with the right label GONE, the left label is
                // the only weighted child and fills the row, and makeLayout removes that row's
                // side margins so the bar runs edge to edge.
                if (_index == 1) {
                    m_LabInfoLeft[_index].setGravity(Gravity.CENTER);
                    m_LabInfoRight[_index].setVisibility(View.GONE);
                    m_LabInfoLeft[_index].setBackgroundColor(Color.rgb(225, 225, 225));
                    m_LabInfoLeft[_index].setTextColor(Color.rgb(123, 123, 123));
                } else {
                    m_LabInfoLeft[_index].setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    m_LabInfoRight[_index].setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                }
                m_LabInfoLeft[_index].setText(m_StrDanilINFOTitle[_index]);
                break;
			case STYLE_HOGAELW_UP:
                paramsLeft.weight	= 4.7f;
                paramsRight.weight	= 5.3f;

                m_LabInfoLeft[_index].setFont(FontFactory.createFont(12.0f));
                m_LabInfoRight[_index].setFont(FontFactory.createFont(12.0f));
                m_LabInfoLeft[_index].setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                m_LabInfoRight[_index].setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                m_LabInfoLeft[_index].setText(m_StrElwInfo1Title[_index]);
				m_LabInfoLeft[_index].setTextAutoFit(true);
                break;
			case STYLE_HOGAELW_DOWN:
				paramsLeft.weight	= 4.5f;
				paramsRight.weight	= 5.5f;

                m_LabInfoLeft[_index].setFont(FontFactory.createFont(12.0f));
                m_LabInfoRight[_index].setFont(FontFactory.createFont(12.0f));
                m_LabInfoLeft[_index].setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                m_LabInfoRight[_index].setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                m_LabInfoLeft[_index].setText(m_StrElwInfo2Title[_index]);
                break;
            case STYLE_10DANELW_INFO:
                paramsLeft.weight	= 4.5f;
                paramsRight.weight	= 5.5f;

                m_LabInfoLeft[_index].setFont(FontFactory.createFont(12.0f));
                m_LabInfoRight[_index].setFont(FontFactory.createFont(12.0f));
                m_LabInfoLeft[_index].setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                m_LabInfoRight[_index].setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                m_LabInfoLeft[_index].setText(m_Str10DanElwTitle[_index]);
                break;
            case STYLE_OVERTIMEDANILHOGA_INFO:
                paramsLeft.weight	= 4.5f;
                paramsRight.weight	= 5.5f;

                m_LabInfoLeft[_index].setFont(FontFactory.createFont(12.0f));
                m_LabInfoRight[_index].setFont(FontFactory.createFont(12.0f));
                m_LabInfoLeft[_index].setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                m_LabInfoRight[_index].setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                m_LabInfoLeft[_index].setText(m_StrOvertimeDailTitle[_index]);
                break;

            // Left and right gravity are not set here, so both labels keep SUILabel's default
            // alignment; the value starts out empty.
            case STYLE_OVERTIMEDANILHOGA_CHEGYEOL:
                paramsLeft.weight	= 4.5f;
                paramsRight.weight	= 5.5f;

                m_LabInfoLeft[_index].setFont(FontFactory.createFont(12.0f));
                m_LabInfoRight[_index].setFont(FontFactory.createFont(12.0f));
                m_LabInfoLeft[_index].setText(m_StrOvertimeDailChegyeolTitle[_index]);
                m_LabInfoRight[_index].setText("");
                break;
        }

		// Applied after the switch so that every style gets its weights, including the 0 weights
		// of an unlisted style.
		m_LabInfoLeft[_index].setLayoutParams(paramsLeft);
		m_LabInfoRight[_index].setLayoutParams(paramsRight);

		m_LabInfoLeft[_index].setBold();
		m_LabInfoRight[_index].setBold();
	}

	/**
	 * Each row gets a height of 0 with weight 1, so rows share the height left after the margin
	 * views in equal parts.
	 */
	private void makeLayout(int _index) {
		m_LayoutRow[_index] = new LinearLayout(getContext());
		LinearLayout.LayoutParams params	= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);

        params.weight = 1f;
        // Keeps the full-width gray bar of STYLE_DANIL_INFO row 1 flush with the edges; every
        // other row is inset by 3 pixels on each side.
        if (m_iStyle == STYLE_DANIL_INFO && _index == 1) {
            params.leftMargin = 0;
            params.rightMargin = 0;
        } else {
            params.leftMargin = 3;
            params.rightMargin = 3;
        }
        m_LayoutRow[_index].setLayoutParams(params);
		m_LayoutRow[_index].setOrientation(LinearLayout.HORIZONTAL);
	}

	/**
	 * The top and bottom spacers share the vertical weight with the rows, which each weigh 1. For
	 * STYLE_MAINHOGA_JONGMOK there are 11 rows + 5.0 + 0.3 = 16.3 in all, so the top spacer takes
	 * 5/16.3, about 31% of the height.
	 */
	private void makeMarginView() {
		m_TopMarginView		= new View(getContext());
		m_BottomMarginView	= new View(getContext());

		LinearLayout.LayoutParams paramsTop		= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
		LinearLayout.LayoutParams paramsBottom	= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);

		// For the STYLE_OVERTIMEDANILHOGA styles, the default case leaves both weights at 0, so
		// their spacers take no height.
		switch (m_iStyle) {
			case STYLE_MAINHOGA_JONGMOK:
				paramsTop.weight	= 5.0f;
				paramsBottom.weight	= 0.3f;
				break;
			case STYLE_MAINHOGA_CHEGYEOL:
				paramsTop.weight	= 0.3f;
				paramsBottom.weight	= 0.1f;
				break;
			case STYLE_10DAN_JONGMOK:
			case STYLE_DANIL_JONGMOK:
			case STYLE_10DAN_CHEGYEOL:
            case STYLE_DANIL_CHEGYEOL:
				paramsTop.weight	= 0.3f;
				paramsBottom.weight	= 0.3f;
				break;
			case STYLE_DANIL_INFO:
            case STYLE_10DANELW_INFO:
				paramsTop.weight	= 1.5f;
				paramsBottom.weight	= 0.3f;
				break;
			case STYLE_HOGAELW_UP:
				paramsTop.weight	= 4.0f;
				paramsBottom.weight	= 0.3f;
				break;
            case STYLE_HOGAELW_DOWN:
                paramsTop.weight	= 0.3f;
                paramsBottom.weight	= 8.0f;
                break;
            case STYLE_GARO_JONGMOK:
                paramsTop.weight	= 3.0f;
                paramsBottom.weight	= 0.3f;
                break;
            case STYLE_JUMUN_INFO:
                paramsTop.weight	= 3.2f;
                paramsBottom.weight	= 0.3f;
                break;
            default:
                break;
		}
		m_TopMarginView.setLayoutParams(paramsTop);
		m_BottomMarginView.setLayoutParams(paramsBottom);
	}

    /**
     * Real-time path: adds the newest contract at the head and redraws right away.
     */
    public void AddContractDataFromRT(ContractInfo contractInfo) {
        // Before adding, the oldest entry is dropped from the tail. A queue of 20 stays at 20, but
        // a queue made longer by AddContractDataFromTR only loses one entry per call, so 30 stays
        // at 30.
        if(m_queContractInfo.size() >= 20) {
            m_queContractInfo.removeLast();
        }
        m_queContractInfo.addFirst(contractInfo);

        DisplayContract();
    }

    /**
     * Batch path: appends to the tail with no size check and no redraw, so DisplayContract has to
     * be called after the batch.
     */
    public void AddContractDataFromTR(ContractInfo contractInfo) {
        m_queContractInfo.add(contractInfo);
    }

    public void ClearContractData() {
        m_queContractInfo.clear();
    }

    /**
     * Copies the queue into rows 1 onward until the queue or the rows run out. With 25 entries
     * under STYLE_DANIL_CHEGYEOL (7 rows), rows 1 to 6 show the first six entries. Rows past the
     * end of the queue keep their old text until clearLabel blanks them.
     */
    public void DisplayContract() {
        Iterator<ContractInfo> iter = m_queContractInfo.iterator();
        int iIndex = 1;
        // The loop starts at 1, which leaves the row 0 header alone.
        while(iter.hasNext() && iIndex < m_LabInfoLeft.length) {
            ContractInfo pContract = iter.next();
            m_LabInfoLeft[iIndex].setFormatter(5);
            m_LabInfoRight[iIndex].setFormatter(5);

            m_LabInfoLeft[iIndex].setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC2);
            m_LabInfoRight[iIndex].setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC2);

            // The formatter, color type and gravity are set again on every redraw, which overrides
            // what makeLabel chose for these rows.
            m_LabInfoLeft[iIndex].setGravity(Gravity.CENTER);

            m_LabInfoLeft[iIndex].setText(pContract.m_ContractPrice);
            m_LabInfoRight[iIndex].setText(pContract.m_ContractAmount);
            iIndex++;
        }
    }

    public void clearLabel() {			// 데이터가 없을때 체결내역 초기화
        // Only the contract styles are blanked, from row 1 on, so the header stays; other styles
        // are left unchanged.
        if (m_iStyle == STYLE_MAINHOGA_CHEGYEOL || m_iStyle == STYLE_10DAN_CHEGYEOL || m_iStyle == STYLE_DANIL_CHEGYEOL) {
            for (int iIndex = 1; iIndex < m_LabInfoLeft.length; iIndex++) {
                m_LabInfoLeft[iIndex].setText("");
                m_LabInfoRight[iIndex].setText("");
            }
        } else {
            for (int iIndex = 0; iIndex < m_LabInfoRight.length; iIndex++) {
            }
        }
    }

    /**
     * Must run once before any setter; it fixes m_iStyle, sizes the label arrays and adds the
     * whole layout as a child of this view.
     */
    public void setStyle(int _style) {
        m_iStyle = _style;

        int length = 0;
        switch (_style) {
            case STYLE_MAINHOGA_JONGMOK:
            case STYLE_10DAN_JONGMOK:
            case STYLE_GARO_JONGMOK:
            case STYLE_JUMUN_INFO:
                length = m_StrJongmokTitle.length;
                break;
            case STYLE_MAINHOGA_CHEGYEOL:
                length = m_iChegyeolCnt;
                break;
            case STYLE_DANIL_INFO:
                length = m_StrDanilINFOTitle.length;
                break;
            case STYLE_DANIL_JONGMOK:
                length = m_StrDanilJongmokTitle.length;
                break;
            case STYLE_10DAN_CHEGYEOL:
                length = m_i10DanChegyeolCnt;
                break;
            case STYLE_DANIL_CHEGYEOL:
                length = m_iDanilChegyeolCnt;
                break;
            case STYLE_HOGAELW_UP:
                length = m_StrElwInfo1Title.length;
                break;
            case STYLE_HOGAELW_DOWN:
                length = m_StrElwInfo2Title.length;
                break;
            case STYLE_10DANELW_INFO:
                length = m_Str10DanElwTitle.length;
                break;
            case STYLE_OVERTIMEDANILHOGA_INFO:
                length = m_StrOvertimeDailTitle.length;
                break;
            case STYLE_OVERTIMEDANILHOGA_CHEGYEOL:
                length = m_StrOvertimeDailChegyeolTitle.length;
                break;
            // An unknown style returns here, before any layout is built, so the label arrays stay
            // null.
            default:
                return;
        }

        // The white main layout is added after m_AniBg, so it is drawn on top of that animation
        // view.
        m_LayoutMain = new LinearLayout(getContext());
        m_LayoutMain.setOrientation(LinearLayout.VERTICAL);
        m_LayoutMain.setBackgroundColor(Color.rgb(255, 255, 255));
        m_LayoutMain.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        addView(m_LayoutMain);

        // The arrays are sized to the row count, and every setter indexes into them, so indices
        // run from 0 to length - 1.
        m_LayoutRow		= new LinearLayout[length];
        m_LabInfoLeft	= new SUILabel[length];
        m_LabInfoRight	= new SUILabel[length];
        m_View			= new LinearLayout[length];

        // Weights are chosen from m_iStyle, which is set above, so this call must stay after that
        // assignment.
        makeMarginView();

        m_LayoutMain.addView(m_TopMarginView);

        // 텍스트 생성 및 레이아웃 설정
        for (int iIndex = 0; iIndex < length; iIndex++) {
            makeLabel(iIndex);
            makeLayout(iIndex);

            m_LayoutRow[iIndex].addView(m_LabInfoLeft[iIndex]);
            m_LayoutRow[iIndex].addView(m_LabInfoRight[iIndex]);

            m_LayoutMain.addView(m_LayoutRow[iIndex]);

            // In STYLE_JUMUN_INFO, a divider follows each row after the first, up to and including
            // the last row.
            if(m_iStyle == STYLE_JUMUN_INFO) {
                if(iIndex > 0) {
                    m_View[iIndex] = new LinearLayout(getContext());

                    m_View2 = new View(getContext());
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    m_View2.setBackgroundColor(Color.rgb(255, 255, 255));
                    m_View2.setLayoutParams(param);

                    // A height of 1 with no weight gives the divider a fixed pixel line outside
                    // the weighted split of height among the rows.
                    LinearLayout.LayoutParams vparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
                    m_View[iIndex].setLayoutParams(vparams);
                    m_View[iIndex].addView(m_View2);
                    m_LayoutMain.addView(m_View[iIndex]);
                }
            }

        }

        // Added last so that it sits below every row.
        m_LayoutMain.addView(m_BottomMarginView);

    }

    /**
     * Returns the value text shown in row _iIndex, with the formatter the label applies.
     */
    public String getHogaTableValue(int _iIndex) {
        return m_LabInfoRight[_iIndex].getText().toString();
    }

    public SUILabel[] getHogaLabel() {
        return m_LabInfoRight;
    }
    /**
     * Finds a right label by comparing view ids and returns the first matching row, or -1 when
     * none matches.
     */
    public int getSelectedHogaTable(View _SelectView) {
        for (int i = 0; i < m_LabInfoRight.length; i++) {
            if (m_LabInfoRight[i].getId() == _SelectView.getId()) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Reads the value at arrPacket[2], scales it by 0.01 and shows it in the theoretical-price
     * row. That row is index 3 in STYLE_HOGAELW_UP and index 9 in any other style, which suits the
     * 10-row STYLE_10DANELW_INFO layout.
     */
    public void set5DanHogaEronGaRTData(String[] arrPacket) {
        // For "1234", 1234 * 0.01 = 12.340000000000002 as a double, and the cast to float prints
        // "12.34". Text that cannot be parsed as a number throws NumberFormatException.
        double eron_ga_su_ik_ryul = Float.parseFloat(arrPacket[2]) * 0.01;
        String eron_ga_su_ik_ryul_str = (float) eron_ga_su_ik_ryul + "";

        if (m_iStyle == STYLE_HOGAELW_UP) {
            m_LabInfoRight[3].setFormatter(69);
            m_LabInfoRight[3].setText(eron_ga_su_ik_ryul_str);

        } else {
            m_LabInfoRight[9].setFormatter(69);
            m_LabInfoRight[9].setText(eron_ga_su_ik_ryul_str);
        }

    }

    /**
     * Fills left labels from index 0, header row included, one per array entry; the array must not
     * be longer than the row count.
     */
    public void setInfoDataLeftChegyeol(String[] griddata) {
        for (int iIndex = 0; iIndex < griddata.length; iIndex++) {
            m_LabInfoLeft[iIndex].setFormatter(5);
            m_LabInfoLeft[iIndex].setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
            m_LabInfoLeft[iIndex].setText(griddata[iIndex]);
        }
    }

    /**
     * Only recolors the limit-price titles at rows 9 and 10 in the four jongmok-like styles.
     * griddata only sets how far the loop runs: a length of 11 recolors both rows, and a length of
     * 10 or less leaves row 10 alone.
     */
    public void setInfoDataLeft(String[] griddata) {
        if (m_iStyle == STYLE_MAINHOGA_JONGMOK || m_iStyle == STYLE_10DAN_JONGMOK || m_iStyle == STYLE_GARO_JONGMOK || m_iStyle == STYLE_JUMUN_INFO) {
            for (int iIndex = 0; iIndex < griddata.length; iIndex++) {

                if(iIndex == 9) m_LabInfoLeft[iIndex].setTextColor(Color.rgb(227, 45, 115));		// 호가정보 상한가 색상변경
                else if (iIndex == 10) m_LabInfoLeft[iIndex].setTextColor(Color.rgb(45, 91, 224)); // 호가정보 하한가 색상변경
            }

        }
    }


    /**
     * Right-side version of setInfoDataLeftChegyeol, writing from index 0 with the same formatter
     * and color type.
     */
    public void setInfoDataRightChegyeol(String[] griddata) {
        for (int iIndex = 0; iIndex < griddata.length; iIndex++) {
            m_LabInfoRight[iIndex].setFormatter(5);
            m_LabInfoRight[iIndex].setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
            m_LabInfoRight[iIndex].setText(griddata[iIndex]);
        }
    }

    /**
     * Row 1 uses formatter 21 and every other row uses formatter 5; no color type is set, so each
     * label keeps its earlier one.
     */
    public void setInfoDataRightChegyeolELW(String[] griddata) {
        for (int iIndex = 0; iIndex < griddata.length; iIndex++) {

            if (iIndex == 1) {
                m_LabInfoRight[iIndex].setFormatter(21);
                m_LabInfoRight[iIndex].setText(griddata[iIndex]);
            } else if (iIndex == 2) {
                m_LabInfoRight[iIndex].setFormatter(5);
                m_LabInfoRight[iIndex].setText(griddata[iIndex]);

            } else {
                m_LabInfoRight[iIndex].setFormatter(5);
                m_LabInfoRight[iIndex].setText(griddata[iIndex]);
            }
        }
    }

    /**
     * Matches the STYLE_DANIL_INFO rows: 0 and 4 are volumes, 2 is the traded price, and every
     * other position, including 1 and 3, takes the rate formatting.
     */
    public void setInfoRightUnitDanilgaHoga(int iPos, String sData) {
        if (iPos == 0 || iPos == 4) // 거래량
        {
            m_LabInfoRight[iPos].setFormatter(69);
            m_LabInfoRight[iPos].setGravity(Gravity.RIGHT);
            m_LabInfoRight[iPos].setText(sData);
        } else if (iPos == 2) // 체결가
        {
            m_LabInfoRight[iPos].setFormatter(69);
            m_LabInfoRight[iPos].setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC2);
            m_LabInfoRight[iPos].setGravity(Gravity.RIGHT);
            m_LabInfoRight[iPos].setText(sData);
        } else // 등락률
        {
            m_LabInfoRight[iPos].setFormatter(21);
            m_LabInfoRight[iPos].setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
            m_LabInfoRight[iPos].setGravity(Gravity.RIGHT);
            m_LabInfoRight[iPos].setText(sData);
        }
    }

    /**
     * Matches the four STYLE_OVERTIMEDANILHOGA_INFO rows; any position from 3 up takes the volume
     * branch.
     */
    public void setInfoRightUnitDanilgaJumun(int iPos, String sData) {
        if (iPos == 0) // 현재가
        {
            m_LabInfoRight[iPos].setFormatter(69);
            m_LabInfoRight[iPos].setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC2);
            m_LabInfoRight[iPos].setGravity(Gravity.RIGHT);
            m_LabInfoRight[iPos].setText(sData);
        } else if (iPos == 2) // 등락률
        {
            m_LabInfoRight[iPos].setFormatter(21);
            m_LabInfoRight[iPos].setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
            m_LabInfoRight[iPos].setGravity(Gravity.RIGHT);
            m_LabInfoRight[iPos].setText(sData);
        } else if (iPos == 1) // 대비
        {
            m_LabInfoRight[iPos].setFormatter(69);
            m_LabInfoRight[iPos].setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
            m_LabInfoRight[iPos].setGravity(Gravity.RIGHT);
            m_LabInfoRight[iPos].setText(sData);
        } else // 거래량
        {
            m_LabInfoRight[iPos].setFormatter(69);
            m_LabInfoRight[iPos].setGravity(Gravity.RIGHT);
            m_LabInfoRight[iPos].setText(sData);
        }
    }

    /**
     * Matches the three STYLE_OVERTIMEDANILHOGA_CHEGYEOL rows: 0 price, 1 rate, and everything
     * else volume with no color type.
     */
    public void setInfoRightUnitDanilgaJumunChgyeol(int iPos, String sData) {
        if(iPos == 1) {
            m_LabInfoRight[iPos].setFormatter(21);
            m_LabInfoRight[iPos].setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
            m_LabInfoRight[iPos].setGravity(Gravity.RIGHT);
            m_LabInfoRight[iPos].setText(sData);
        }else if(iPos == 0) {
            m_LabInfoRight[iPos].setFormatter(69);
            m_LabInfoRight[iPos].setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC2);
            m_LabInfoRight[iPos].setGravity(Gravity.RIGHT);
            m_LabInfoRight[iPos].setText(sData);
        } else {
            m_LabInfoRight[iPos].setFormatter(69);
            m_LabInfoRight[iPos].setGravity(Gravity.RIGHT);
            m_LabInfoRight[iPos].setText(sData);
        }
    }

    /**
     * Writes one value, then walks every left title. The checks use exact string equality, spacing
     * included, so a title is recolored only if its text equals one of these four literals.
     */
    public void setInfoRightUnit(int iPos, String sData) {
        m_LabInfoRight[iPos].setFormatter(69);
        m_LabInfoRight[iPos].setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
        m_LabInfoRight[iPos].setText(sData);

        // The title scan runs on every call, no matter which position was written.
        for (int i=0; i<m_LabInfoLeft.length; i++) {
            if (m_LabInfoLeft[i].getText().toString().equals("고   가")) {
                m_LabInfoLeft[i].setTextColor(Color.rgb(227, 45, 115)); // 고가 색상변경
            }
            if (m_LabInfoLeft[i].getText().toString().equals("저   가")) {
                m_LabInfoLeft[i].setTextColor(Color.rgb(45, 91, 224)); // 저가 색상변경
            }

            if (m_LabInfoLeft[i].getText().toString().equals("상한가")) {
                m_LabInfoLeft[i].setTextColor(Color.rgb(227, 45, 115)); // 상한가 색상변경
            }
            if (m_LabInfoLeft[i].getText().toString().equals("하한가")) {
                m_LabInfoLeft[i].setTextColor(Color.rgb(45, 91, 224)); // 하한가 색상변경
            }
        }
    }

    /**
     * Used with the STYLE_DANIL_JONGMOK rows; row 5 gets no color type, so it keeps whatever it
     * had before.
     */
    public void setInfoRightUnit_Danilga(int iPos, String sData) {
        if (iPos == 5) // 거래비용 라인은 색상 구분 없음
        {
            m_LabInfoRight[iPos].setFormatter(69);
            m_LabInfoRight[iPos].setText(sData);
        } else {
            m_LabInfoRight[iPos].setFormatter(69);
            m_LabInfoRight[iPos].setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
            m_LabInfoRight[iPos].setText(sData);
        }
    }

    /**
     * Positions follow m_StrElwInfo1Title for 0 to 8; position 9 needs at least 10 rows, as in the
     * STYLE_10DANELW_INFO layout. A position outside 0 to 9 changes nothing.
     */
    public void setInfoRightUnitELW(int iPos, String sData) {
        switch (iPos) {
            case 0: // 예상가
                m_LabInfoRight[iPos].setText(sData);
                break;
            case 1: // 예상량
                m_LabInfoRight[iPos].setGravity(Gravity.RIGHT);
                m_LabInfoRight[iPos].setText(sData);
                break;
            case 2: // 행사가
                m_LabInfoRight[iPos].setGravity(Gravity.RIGHT);
                m_LabInfoRight[iPos].setText(sData);
                break;
            case 3: // 이론가
                m_LabInfoRight[iPos].setFormatter(69);
                m_LabInfoRight[iPos].setGravity(Gravity.RIGHT);
                m_LabInfoRight[iPos].setText(sData);
                break;
            case 4: //거래량
                m_LabInfoRight[iPos].setText(sData);
                m_LabInfoRight[iPos].setFormatter(69);
                m_LabInfoRight[iPos].setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
                m_LabInfoRight[iPos].setGravity(Gravity.RIGHT);
                m_LabInfoRight[iPos].setText(sData);
                break;
            case 5: //시가
                m_LabInfoRight[iPos].setFormatter(69);
                m_LabInfoRight[iPos].setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
                m_LabInfoRight[iPos].setGravity(Gravity.RIGHT);
                m_LabInfoRight[iPos].setText(sData);
                break;
            case 6: //고가
                m_LabInfoRight[iPos].setFormatter(69);
                m_LabInfoRight[iPos].setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
                m_LabInfoRight[iPos].setGravity(Gravity.RIGHT);
                m_LabInfoRight[iPos].setText(sData);
                break;
            case 7: //저가
                m_LabInfoRight[iPos].setFormatter(69);
                m_LabInfoRight[iPos].setGravity(Gravity.RIGHT);
                m_LabInfoRight[iPos].setText(sData);
                break;
            case 8: //가격옵션
                m_LabInfoRight[iPos].setFormatter(1029);
                m_LabInfoRight[iPos].setGravity(Gravity.RIGHT);
                m_LabInfoRight[iPos].setText(sData);
                break;
            // Scaled the same way as in set5DanHogaEronGaRTData, so "1234" is shown as "12.34".
            case 9:
                double eron_ga_su_ik_ryul = Float.parseFloat(sData) * 0.01;
                String eron_ga_su_ik_ryul_str = (float) eron_ga_su_ik_ryul + "";

                m_LabInfoRight[iPos].setFormatter(69);
                m_LabInfoRight[iPos].setGravity(Gravity.RIGHT);
                m_LabInfoRight[iPos].setText(eron_ga_su_ik_ryul_str);
                break;
        }
    }

    /**
     * Sets text and gravity only, so the formatter and color type from earlier calls stay in
     * effect.
     */
    public void setInfoRightUnit_NoFormat(int iPos, String sData, int iAlign) {
        m_LabInfoRight[iPos].setGravity(iAlign);
        m_LabInfoRight[iPos].setText(sData);
    }

    /**
     * Does something only in STYLE_JUMUN_INFO, which needs 11 rows because the tag loop below
     * touches indices up to 10 even if griddata is shorter.
     */
    public void setJumunInfoDataRight(String[] griddata) {
        if (m_iStyle == STYLE_JUMUN_INFO) {

            for (int iIndex = 0; iIndex < griddata.length; iIndex++) {
                if (iIndex == 6 || iIndex == 7 || iIndex == 8) {
                    m_LabInfoRight[iIndex].setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
                    m_LabInfoRight[iIndex].setFormatter(69);
                    m_LabInfoRight[iIndex].setText(griddata[iIndex]);
                } else if (iIndex == 1 || iIndex == 9 || iIndex == 10) {
                    // '+0' '-0' 데이터 제거
                    if (griddata[iIndex].equals("+0") || griddata[iIndex].equals("-0")) {
                        // This writes into the caller's array, so the caller also sees "0"
                        // afterwards.
                        griddata[iIndex] = "0";
                    }
                    m_LabInfoRight[iIndex].setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
                    m_LabInfoRight[iIndex].setFormatter(5);
                    m_LabInfoRight[iIndex].setText(griddata[iIndex]);
                } else {
                    m_LabInfoRight[iIndex].setFormatter(5);
                    m_LabInfoRight[iIndex].setText(griddata[iIndex]);
                }
            }
            // Rows 5 to 10 store their own index as the tag and become tappable; onClick uses the
            // tag to read back that row's text.
            for (int iTagIndex = 5; iTagIndex <= 10; iTagIndex++) {
                m_LabInfoRight[iTagIndex].setTag(iTagIndex);
                m_LabInfoRight[iTagIndex].setOnClickListener(this);
                m_LabInfoRight[iTagIndex].setBackgroundResource(R.drawable.v_selector_hogainfo_label);
            }
        }
    }

    /**
     * The jongmok styles first reset the backgrounds of rows 5 to 10 to white, then color rows 1
     * and 6 to 10. All other styles follow the ELW row layout, where index 3 is scaled by 0.01 and
     * index 8 takes the text without changing its formatter.
     */
    public void setInfoDataRight(String[] griddata) {
        if (m_iStyle == STYLE_MAINHOGA_JONGMOK || m_iStyle == STYLE_10DAN_JONGMOK || m_iStyle == STYLE_GARO_JONGMOK) {
            // This loop assumes at least 11 rows, which the jongmok styles have.
            for (int iIndex = 5; iIndex <= 10; iIndex++) {
                m_LabInfoRight[iIndex].setBackgroundColor(Color.rgb(255, 255, 255));
            }
            for (int iIndex = 0; iIndex < griddata.length; iIndex++) {
                if (iIndex == 1 || iIndex == 6 || iIndex == 7 || iIndex == 8 || iIndex == 9 || iIndex == 10) {
                    m_LabInfoRight[iIndex].setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
                    m_LabInfoRight[iIndex].setFormatter(69);
                    m_LabInfoRight[iIndex].setText(griddata[iIndex]);
                } else {
                    m_LabInfoRight[iIndex].setFormatter(69);
                    m_LabInfoRight[iIndex].setText(griddata[iIndex]);
                }
            }
        } else {
            // This branch covers every style outside the three listed above, STYLE_JUMUN_INFO
            // included.
            for (int iIndex = 0; iIndex < griddata.length; iIndex++) {
                if (iIndex == 0 || iIndex == 5 || iIndex == 6 || iIndex == 7) {
                    m_LabInfoRight[iIndex].setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
                    m_LabInfoRight[iIndex].setFormatter(69);
                    m_LabInfoRight[iIndex].setText(griddata[iIndex]);
                } else if(iIndex == 8) {
                    m_LabInfoRight[iIndex].setText(griddata[iIndex]);
                }
                else if(iIndex == 3) {  // 소수점 처리
                    double eron_ga_su_ik_ryul = Float.parseFloat(griddata[iIndex]) * 0.01;
                    String eron_ga_su_ik_ryul_str = (float) eron_ga_su_ik_ryul + "";

                    m_LabInfoRight[iIndex].setFormatter(69);
                    m_LabInfoRight[iIndex].setText(eron_ga_su_ik_ryul_str);
                } else {
                    m_LabInfoRight[iIndex].setFormatter(69);
                    m_LabInfoRight[iIndex].setText(griddata[iIndex]);
                }
            }
        }
    }

    /**
     * Applies bold to every right label again; setStyle must have run first.
     */
    public void setBoldRight() {
        for(int i =0; i < m_LabInfoRight.length; i++) {
            m_LabInfoRight[i].setBold();
        }
    }
    public void setBoldLeft() {
        for(int i =0; i < m_LabInfoLeft.length; i++) {
            m_LabInfoLeft[i].setBold();
        }
    }

    /**
     * Receives a tapped label, its screen x and y, its size, and its current text.
     */
    public interface OnHogaJumunListener3 {
        void onSelectedInfo(View v, int x, int y, int width, int height, String price);
    }

    public OnHogaJumunListener3 m_listener;

    /**
     * onClick calls this listener without checking it, so it must be set before any row can be
     * tapped.
     */
    public void setOnHogaJumunListener3(OnHogaJumunListener3 listener) {
        m_listener = listener;
    }

    /**
     * Handles taps on rows 5 to 10, made tappable by setJumunInfoDataRight. The view's tag is
     * unboxed to an int row index, and the text of that row's right label is sent out as the
     * price.
     */
    @Override
    public void onClick(View v) {
        int[] location = new int[2];

        v.getLocationInWindow(location);
        // This call overwrites the window coordinates from the line above, so the listener gets
        // screen coordinates.
        v.getLocationOnScreen(location);

        int tag = (Integer) ((TextView) v).getTag();
        m_listener.onSelectedInfo(v, location[0], location[1], v.getWidth(), v.getHeight(), m_LabInfoRight[tag].getText().toString());
    }

    /**
     * Each map entry pairs a label index (the key) with a position in the packet's FIDVal array
     * (the value). Both must be in range, or an ArrayIndexOutOfBoundsException is thrown.
     */
    public void OnReceivePacketRight(HashMap<Integer, Integer> _pFIdName, MTSRealtimePacket _pPacket) {
        String[] Fidval = _pPacket.FIDVal;
        for (Integer key : _pFIdName.keySet()) {
            int idx			= key;                			// Label 의 인덱스
            int ifidindex	= _pFIdName.get(idx);  			// 패킷 내 값의 위치
            String Resul	= Fidval[ifidindex];
            // Only the text is set, so each label keeps the formatter and color type it already
            // had.
            m_LabInfoRight[idx].setText(Resul);

        }
    }
}
