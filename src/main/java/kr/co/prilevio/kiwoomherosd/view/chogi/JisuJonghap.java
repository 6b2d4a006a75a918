/*
 * Drives a screen that summarises domestic and overseas market indices. It has eight nation
 * buttons, each with a change label and an arrow; a four-tab radio bar for the Korea, America,
 * Europe and Asia groups; and a list of index rows for the chosen group. setupView loads the
 * layout and then initJisuJongjap builds the row-name arrays, binds the views and creates three
 * DataControllers. Choosing a tab or a nation button records the group index, releases the
 * realtime registrations, and requests the nation table and the group table; the Korea group also
 * gets an extra dated request. Replies arrive in OnReceivePacket: general TR packets rebuild whole
 * tables, while realtime packets patch single rows and nation labels. The list adapter reads
 * m_MarketJonghabList directly, so every change to that list must be followed by
 * notifyDataSetChanged.
 */
package kr.co.prilevio.kiwoomherosd.view.chogi;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Calendar;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import privovik.lui.LLUIButton;
import privovik.lui.LLUIRadioButton;
import privovik.lui.LLUIRadioButtonParam;
import privovik.sui.SUIButton;
import privovik.sui.SUIImage;
import privovik.sui.SUILabel;
import privovik.sui.SUIRadioButton;

import rentebex.base.BaseActivity;

import raltavio.datamanager.MTSRealtimePacket;

import unnamed.JongmokUtil;
import unnamed.FidTable;
import unnamed.FontFactory;
import unnamed.DisplayScale;
import unnamed.DataController;
import unnamed.MarketRealtimeAdapter;

//                      Class: JisuJonghap
// -----------------------------------------------------------------------
//					국내 및 해외지수 종합
//
// -----------------------------------------------------------------------
public class JisuJonghap extends BaseActivity implements LLUIRadioButton.OnRadioButtonListener, AbsListView.OnScrollListener, View.OnClickListener {

    /**
     * Rise, fall and unchanged text colours, shared by the nation labels and the list rows.
     * setNationLabel, updateJisuJonghap and the adapter all colour a value by whether it is below,
     * above or equal to zero.
     */
    public static final int LCOLOR_NUMBER_UP = Color.argb(0xFF, 0xED, 0x00, 0x7C); 	 //상승
    public static final int LCOLOR_NUMBER_DOWN = Color.argb(0xFF, 0x1D, 0x4F, 0xDE); 	 //하락
    public static final int LCOLOR_NUMBER_NORMAL = Color.argb(0xFF, 0x2C, 0x2C, 0x2C);//보합

    /**
     * Group indices. Korea through Asia double as tab positions and as indices into
     * m_arrStrUpjongTitleList, so their order must match the tab IDs in initRadioButton. ALL is
     * used only to build the nation request parameter.
     */
    public static final int MARKET_JONGHAB_COUNTRY_KOREA   = 0;
    public static final int MARKET_JONGHAB_COUNTRY_AMERICA = 1;
    public static final int MARKET_JONGHAB_COUNTRY_EUROPE  = 2;
    public static final int MARKET_JONGHAB_COUNTRY_ASIA    = 3;
    public static final int MARKET_JONGHAB_COUNTRY_ALL     = 4;
    /**
     * Number of nation buttons, labels and arrow images. updateJisuJonghap also requires the
     * nation table to have exactly this many rows before it will draw them.
     */
    public static final int MARKET_JONGHAB_NATION_CNT    	= 8;
    
    /**
     * One array per group, stored at that group's index. An array's length is the number of rows
     * the group must have: 4 for Korea, 8 for America, 5 for Europe and 12 for Asia. Each element
     * is the name shown in that row.
     */
    public ArrayList<String[]> 	m_arrStrUpjongTitleList;           //업종명 리스트
    /**
     * Rows currently shown in the list. The adapter, the TR handlers and the realtime handler all
     * read and change this list in place.
     */
    public ArrayList<MarketJonghabInfo> m_MarketJonghabList;          //업종에 대한 정보 리스트

    public SUILabel        m_JiyeonSise ;
    /**
     * Nation buttons in the order set in initControls. onClick maps each index to a group, and row
     * i of the nation table drives button i.
     */
    public SUIButton[]     m_BtnNationLayouts;
    public SUIImage[]      m_imgNationUpdown;                       //국가 상승/하락 이미지
    public SUILabel[]      m_LabNations;                            //국가지수 라벨

    public MarketJonghabListAdapter m_MarketJonghabListAdapter;    //리스트뷰 어댑터
    public MarketRealtimeAdapter 	 m_RTimeADT;

    /**
     * Group whose rows are on screen. The tab bar's selected index is copied into this field every
     * time the selection changes.
     */
    public int m_iSelectedContntIdx;                       //선택된 컨텐츠 인덱스
    /**
     * Group that the last request was sent for. The update handlers compare it with
     * m_iSelectedContntIdx and call refresh instead of drawing when the two differ.
     */
    public int 	m_iLastSentUpjongIdx;

    /**
     * Controller for the selected group's table, which fills the list.
     */
    public DataController m_DCJisuForBase;
    /**
     * Controller for the nation table, whose rows feed the eight buttons.
     */
    public DataController m_DCJisuForNations;				//국가지수 및 지수 데이터 커트롤러
    /**
     * Controller for the extra dated request that is sent only for the Korea group. Its reply
     * appends rows beneath the Korea rows.
     */
    public DataController m_DCJisuForSeonmul;              //국가지수 탭 선물 데이터 컨트롤러

    //리스트뷰
    public ListView m_LVTable;
    //리스트뷰 헤더
    public SUIImage 	m_imgTableHeaderArrow;
    //리스트뷰 푸터
    public SUIImage 	m_imgTableFooterArrow;

    //라디오버튼
    public SUIRadioButton m_RabtnMenuTab; //국가, 미국, 유럽, 아시아

    //국가별 버튼을 감싸는 레이아웃
    public final int[] LAYOUT_COUNTRY_ID = { R.id.jisuJonghap_layout2, R.id.jisuJonghap_layout3,
            R.id.jisuJonghap_layout4, R.id.jisuJonghap_layout5, R.id.jisuJonghap_layout6, R.id.jisuJonghap_layout7,
            R.id.jisuJonghap_layout8, R.id.jisuJonghap_layout9 };

    /**
     * Maps a nation button to its group. Index 1 selects Europe; 0 and 6 select America; 2 selects
     * Korea; 3, 4, 5 and 7 select Asia. A view that matches no button leaves the selection as it
     * was, but the requests below are still sent again.
     */
    public void onClick(View v) {
        // The list scrolls back to the top so that a shorter group is not shown from a
        // scrolled-down position.
        m_LVTable.setSelection(0);
        m_LVTable.setSelectionFromTop(0,0);

        if(v.equals(m_BtnNationLayouts[1])) {
            m_RabtnMenuTab.setSelectButtonIndex(MARKET_JONGHAB_COUNTRY_EUROPE);
            m_iSelectedContntIdx = MARKET_JONGHAB_COUNTRY_EUROPE;
        }
        else if(v.equals(m_BtnNationLayouts[0]) || v.equals(m_BtnNationLayouts[6])) {
            m_RabtnMenuTab.setSelectButtonIndex(MARKET_JONGHAB_COUNTRY_AMERICA);
            m_iSelectedContntIdx = MARKET_JONGHAB_COUNTRY_AMERICA;
        }
        else if(v.equals(m_BtnNationLayouts[2])) {
            m_RabtnMenuTab.setSelectButtonIndex(MARKET_JONGHAB_COUNTRY_KOREA);
            m_iSelectedContntIdx = MARKET_JONGHAB_COUNTRY_KOREA;

        }
        else if(v.equals(m_BtnNationLayouts[3]) || v.equals(m_BtnNationLayouts[4]) || v.equals(m_BtnNationLayouts[5]) || v.equals(m_BtnNationLayouts[7])){
            m_RabtnMenuTab.setSelectButtonIndex(MARKET_JONGHAB_COUNTRY_ASIA);
            m_iSelectedContntIdx = MARKET_JONGHAB_COUNTRY_ASIA;
        }
        // Keeping both indices equal lets the next base and dated replies pass the index check in
        // the update handlers.
        m_iLastSentUpjongIdx = m_iSelectedContntIdx;
        // The old group's realtime registrations are released before the new requests are sent, so
        // that packets for the old group stop patching the new rows.
        sendRtimeCls();
        sendNationsDataRequest();
        sendSelectedRequest(m_iSelectedContntIdx);
    };

    /**
     * Only delegates to the base class; views are built later, in setupView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    /**
     * The order of these calls matters. initListTitle creates both lists before initControls
     * builds the adapter, whose getCount reads m_MarketJonghabList. setDC creates the controllers
     * that every send method uses.
     */
    private void initJisuJongjap()
    {
        m_iSelectedContntIdx = 0;
        m_iLastSentUpjongIdx = 0;
        initListTitle();
        initControls();
        initADT();
        setDC();
    }

    //listTitle 초기화
    private void initListTitle(){
        // Sets the index to Korea, which is the same value initJisuJongjap just assigned.
        m_iSelectedContntIdx = MARKET_JONGHAB_COUNTRY_KOREA;

        m_JiyeonSise  = (SUILabel)    findViewById(R.id.jisuJonghap_JiyeonSise);
        m_JiyeonSise.setTextColor(Color.rgb(0xB4, 0xB4, 0xB4));
        m_JiyeonSise.setFont(FontFactory.createFont(15));

        // Fixed notice telling the user that overseas indices are partly delayed quotes and
        // closing prices.
        m_JiyeonSise.setText("* 해외지수는 일부 지연시세 및 종가입니다.");

        m_arrStrUpjongTitleList = new ArrayList<String[]>();

        // Each array's length fixes the expected row count for its group. updateJisuJonghap
        // rejects a reply with any other row count, and removeExtraDataInMarketData trims the list
        // to this length.
        String[] strKoreaCountry = { "", "", "", "" };

        String[] strAmericaCountry = { "", "", "", "", "", "", "", "" };

        String[] strEuropeCountry = { "", "", "", "", "" };

        String[] strAsiaCountry = { "", "", "", "", "", "", "", "", "", "", "", "" };

        // Each array is added at an index equal to its own size-so-far, so every call appends. The
        // group constants must stay 0 to 3 in this order, or add would throw
        // IndexOutOfBoundsException.
        m_arrStrUpjongTitleList.add(MARKET_JONGHAB_COUNTRY_KOREA, strKoreaCountry);
        m_arrStrUpjongTitleList.add(MARKET_JONGHAB_COUNTRY_AMERICA, strAmericaCountry);
        m_arrStrUpjongTitleList.add(MARKET_JONGHAB_COUNTRY_EUROPE, strEuropeCountry);
        m_arrStrUpjongTitleList.add(MARKET_JONGHAB_COUNTRY_ASIA, strAsiaCountry);
        m_MarketJonghabList     = new ArrayList<MarketJonghabInfo>();
    }

    private void initControls()
    {
        // Button slots follow this order. onClick, setDataNationLabel and the nation table rows
        // all assume the same index for each nation.
        m_BtnNationLayouts = new SUIButton[MARKET_JONGHAB_NATION_CNT];
        m_BtnNationLayouts[0] = (SUIButton)findViewById(R.id.BTNjisuJonghapUsa);
        m_BtnNationLayouts[1] = (SUIButton)findViewById(R.id.BTNjisuJonghapGer);
        m_BtnNationLayouts[2] = (SUIButton)findViewById(R.id.BTNjisuJonghapKor);
        m_BtnNationLayouts[3] = (SUIButton)findViewById(R.id.BTNjisuJonghapChn);
        m_BtnNationLayouts[4] = (SUIButton)findViewById(R.id.BTNjisuJonghapJpn);
        m_BtnNationLayouts[5] = (SUIButton)findViewById(R.id.BTNjisuJonghapHkn);
        m_BtnNationLayouts[6] = (SUIButton)findViewById(R.id.BTNjisuJonghapBra);
        m_BtnNationLayouts[7] = (SUIButton)findViewById(R.id.BTNjisuJonghapAus);

        // This activity handles every nation button click in onClick.
        for (int i = 0; i < MARKET_JONGHAB_NATION_CNT; i++) {
            m_BtnNationLayouts[i].setOnClickListener(this);
        }

        m_LabNations = new SUILabel[MARKET_JONGHAB_NATION_CNT];
        m_LabNations[0] = (SUILabel)findViewById(R.id.jisuJonghapNationLabel1);
        m_LabNations[1] = (SUILabel)findViewById(R.id.jisuJonghapNationLabel2);
        m_LabNations[2] = (SUILabel)findViewById(R.id.jisuJonghapNationLabel3);
        m_LabNations[3] = (SUILabel)findViewById(R.id.jisuJonghapNationLabel4);
        m_LabNations[4] = (SUILabel)findViewById(R.id.jisuJonghapNationLabel5);
        m_LabNations[5] = (SUILabel)findViewById(R.id.jisuJonghapNationLabel6);
        m_LabNations[6] = (SUILabel)findViewById(R.id.jisuJonghapNationLabel7);
        m_LabNations[7] = (SUILabel)findViewById(R.id.jisuJonghapNationLabel8);

        for (int i = 0; i < MARKET_JONGHAB_NATION_CNT; i++) {
        }

        m_imgNationUpdown = new SUIImage[MARKET_JONGHAB_NATION_CNT];
        m_imgNationUpdown[0] = (SUIImage)findViewById(R.id.jisuJonghapNationUpdown1);
        m_imgNationUpdown[1] = (SUIImage)findViewById(R.id.jisuJonghapNationUpdown2);
        m_imgNationUpdown[2] = (SUIImage)findViewById(R.id.jisuJonghapNationUpdown3);
        m_imgNationUpdown[3] = (SUIImage)findViewById(R.id.jisuJonghapNationUpdown4);
        m_imgNationUpdown[4] = (SUIImage)findViewById(R.id.jisuJonghapNationUpdown5);
        m_imgNationUpdown[5] = (SUIImage)findViewById(R.id.jisuJonghapNationUpdown6);
        m_imgNationUpdown[6] = (SUIImage)findViewById(R.id.jisuJonghapNationUpdown7);
        m_imgNationUpdown[7] = (SUIImage)findViewById(R.id.jisuJonghapNationUpdown8);

        // Each of the eight arrows is centred inside its bounds, and each nation label gets
        // formatter 4. updateJisuJonghap applies the same formatter again after every nation
        // update.
        for (int i = 0; i < MARKET_JONGHAB_NATION_CNT; i++) {
            m_imgNationUpdown[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            m_LabNations[i].setFormatter(4);
        }

        m_RabtnMenuTab = (SUIRadioButton)findViewById(R.id.jisujonghab_tab);
        // Tab changes arrive in onSelected. The tab bar is initialised with initRadioButton before
        // any request is sent.
        m_RabtnMenuTab.setListener(this);
        initRadioButton();

        m_imgTableHeaderArrow = (SUIImage)findViewById(R.id.jisuJonghapTableHeader);
        m_imgTableFooterArrow = (SUIImage)findViewById(R.id.jisuJonghapTableFooter);

        // The adapter is created only after initListTitle has made m_MarketJonghabList, because
        // getCount reads that list.
        m_MarketJonghabListAdapter = new MarketJonghabListAdapter(this);
        m_LVTable = (ListView)findViewById(R.id.jisuJonghabListView);
        m_LVTable.setOnScrollListener(this);
        m_LVTable.setAdapter(m_MarketJonghabListAdapter);

        // The drawing and scrolling caches are turned off for the list.
        m_LVTable.setDrawingCacheEnabled(false);
        m_LVTable.setScrollingCacheEnabled(false);

        // Posting defers the work until after layout. Before layout, getHeight would return 0 and
        // every row would collapse.
        m_LVTable.post(new Runnable()
        {
            @Override
            public void run()
            {
                // One quarter of the list height makes four rows visible at a time, which is the
                // count onScroll assumes. For example, a 400 px list gives rows 100 px tall.
                int height = (m_LVTable.getHeight()/4);
                m_MarketJonghabListAdapter.setListRowHeight(height);
            }
        });

        // Gives each of the eight wrapper layouts, and the button it holds, a scaled height of 39
        // with a scaled bottom padding of 4. The same index i is used for m_BtnNationLayouts, so
        // LAYOUT_COUNTRY_ID must not have more than eight entries.
        for ( int i = 0; i < LAYOUT_COUNTRY_ID.length; i ++ )
        {
            LinearLayout idLayout = (LinearLayout)findViewById(LAYOUT_COUNTRY_ID[i]);
            idLayout.getLayoutParams().height = DisplayScale.scaleYPixel(39);
            idLayout.setPadding(0, 0, 0, DisplayScale.scaleYPixel(4));
            m_BtnNationLayouts[i].getLayoutParams().height = DisplayScale.scaleYPixel(39);
        }
    }

    /** 라디오 버튼 설정 */
    private void initRadioButton()
    {
        // Builds the four tabs. Their IDs follow the order of the group constants, because
        // onSelected uses the tab index directly as the group index.
        LLUIRadioButtonParam buttonParam = new LLUIRadioButtonParam();
        {
            String[] 	narrBtnID 			= { "nation", "america", "europe", "asia" };
            String[] 	narrBtnTitle 		= { "", "", "", "" };

            // The normal image and the background are both 0, so only a selected tab shows the tab
            // drawable.
            Integer	nBgImageID 			= 0;
            Integer[]	arrBtnNormalImageID	= { nBgImageID, nBgImageID, nBgImageID, nBgImageID };
            Integer[]	arrBtnSelectedImageID= { R.drawable.v_jisujonghap_tab_btn, R.drawable.v_jisujonghap_tab_btn,
                    R.drawable.v_jisujonghap_tab_btn, R.drawable.v_jisujonghap_tab_btn };

            buttonParam.m_narrBtnID.addItems( narrBtnID );
            buttonParam.m_narrBtnTitle.addItems(narrBtnTitle );
            buttonParam.m_arrBtnNormalImageID.addItems( arrBtnNormalImageID );
            buttonParam.m_arrBtnSelectedImageID.addItems( arrBtnSelectedImageID );
            buttonParam.m_iShowingBtnCnt 	= 4;
            buttonParam.m_iBackgroundImage 	= 0;
            buttonParam.m_iTextColor 		= R.color.GRAY;
            buttonParam.m_iSelectedTextColor = R.color.BLACK;
            buttonParam.m_iMarginWidth 		= 4;
            buttonParam.m_uifFont 			= FontFactory.createFont(14);
        }

        m_RabtnMenuTab.setInitValue(buttonParam);
        // Selecting the first tab matches m_iSelectedContntIdx being Korea after initialisation.
        m_RabtnMenuTab.setSelectButtonID("nation");
    }

    /**
     * Creates the realtime adapter only once, so calling this again keeps the existing instance.
     */
    private void initADT()
    {
        if (m_RTimeADT == null) 
        {
            m_RTimeADT = new MarketRealtimeAdapter();
            m_RTimeADT.initialize(null, new Object[]{null});
        }
    }

    private String setConvertRate(String strIndex, String strJisu)
    {
        String strRate1 = strIndex.substring(0,1);
        float fRate = 0;

        if(strRate1.equals("+") || strRate1.equals("-")){
            fRate = JongmokUtil.parseFloatValue(strIndex.substring(1, strIndex.length()));
        }
        else{
            fRate = JongmokUtil.parseFloatValue(strIndex);
        }

        String strRate2 = strJisu.substring(0,1);
        float fChange = 0;

        if(strRate2.equals("+") || strRate2.equals("-")){
            fChange = JongmokUtil.parseFloatValue(strJisu.substring(1, strJisu.length()));
        }
        else{
            fChange = JongmokUtil.parseFloatValue(strJisu);
        }

        String buf;
        float avf;
        avf = (fChange /fRate) * 100000 + 5;
        avf = avf/10;
        int avi = (int)avf;
        avf = (float)avi;

        buf =(String.format("",avf/100));
        return buf;
    }

    /**
     * Returns the change as a percentage of the previous value. A leading plus or minus is
     * stripped from both inputs. A plus change is subtracted from the value to get the base, a
     * minus change is added back, and an unsigned change is subtracted. Example: value "+250" with
     * change "+10" gives base 240 and ratio 10/240. Either input being an empty string makes
     * substring throw StringIndexOutOfBoundsException.
     */
    private String setConvertRateMisugeum(String strIndex, String strJisu)
    {
        String strRate1 = strIndex.substring(0,1);
        float fRate = 0;

        if(strRate1.equals("+") || strRate1.equals("-")){
            fRate = JongmokUtil.parseFloatValue(strIndex.substring(1, strIndex.length()));
        }
        else{
            fRate = JongmokUtil.parseFloatValue(strIndex);
        }

        String strRate2 = strJisu.substring(0,1);
        float fChange = 0;

        // Only the change's sign decides how the base is recovered; the value's own sign was
        // dropped above.
        if(strRate2.equals("+"))
        {
            fChange = JongmokUtil.parseFloatValue(strJisu.substring(1, strJisu.length()));
            fRate = fRate - fChange;
        }
        else if(strRate2.equals("-"))
        {
            fChange = JongmokUtil.parseFloatValue(strJisu.substring(1, strJisu.length()));
            fRate = fRate + fChange;
        }
        else{
            fChange = JongmokUtil.parseFloatValue(strJisu);
            fRate = fRate - fChange;
        }

        String buf;
        float avf;
        // Scaling by 100000, adding 5, dividing by 10 and truncating rounds a positive ratio to
        // four digits. For 10/240: 4166.67 + 5 = 4171.67, then 417.17, truncated to 417, and
        // 417/100 = 4.17. A zero base makes the float division give infinity or NaN before the int
        // cast.
        avf = (fChange /fRate) * 100000 + 5;
        avf = avf/10;
        int avi = (int)avf;
        avf = (float)avi;

        buf =(String.format("",avf/100));
        return buf;
    }

    /**
     * Divides the value by 100 and rounds half away from zero, by adding or subtracting 50 before
     * the truncating int cast. Examples: "12345" becomes 12395/100 = 123; "12355" becomes 124;
     * "-12355" becomes -12405/100 = -124. Zero takes the else branch and yields -0.5, which
     * truncates to 0.
     */
    private String setConvertStr(String isRate)
    {
        Double dRate = 0.0;

        dRate = JongmokUtil.parseDoubleValue(isRate);

        if ( dRate > 0 )
            dRate = dRate + 50;
        else
            dRate = dRate - 50;

        return Integer.toString( (int) (dRate/100) );
    }

    /**
     * Turns the first character of a signed value into a sign code: "-" gives "5", "0" gives "3",
     * and anything else, including "+", gives "2". The adapter treats codes below 3 as rises and
     * codes above 3 as falls. An empty input makes substring throw.
     */
    private String setConvertSymbol(String strIndex)
    {
        String sign = strIndex.substring(0,1);
        String symbol;
        if(sign.equals("-"))
            symbol = "5";
        else if(sign.equals("0"))
            symbol = "3";
        else
            symbol = "2";

        return symbol;
    }

    /**
     * All three controllers come from the same inherited factory call. They are told apart later
     * only by reference, in updateJisuJonghap and updateJisuSeonmul.
     */
    private void setDC()
    {
        m_DCJisuForBase = (DataController)createController(1, "");
        m_DCJisuForNations = (DataController)createController(1, "");
        m_DCJisuForSeonmul = (DataController)createController(1, "");
    }

    //국가별 지수 라벨 값 설정
    private void setDataNationLabel(Object _pPacket)
    {
        // Realtime packets update a nation label using the value in FIDVal[3]. A group-74 packet
        // with key "001" goes to label 2, the Korea button. Group-82 keys go to labels chosen in
        // the order the branches are tested, and only the first matching branch is applied. Keys
        // that match nothing leave every label as it is.
        MTSRealtimePacket pPacket = (MTSRealtimePacket)_pPacket;

        switch (pPacket.GIDC){
            case 74:
                if ( pPacket.DKEY.equals("001") )
                {
                    setNationLabel(pPacket.FIDVal[3], 2);
                }
                break;
            case 82:
                if ( pPacket.DKEY.equals("") )
                {
                    setNationLabel(pPacket.FIDVal[3], 0);
                }
                else if ( pPacket.DKEY.equals("") )
                {
                    setNationLabel(pPacket.FIDVal[3], 6);
                }
                else if ( pPacket.DKEY.equals("") )
                {
                    setNationLabel(pPacket.FIDVal[3], 0);
                }
                else if ( pPacket.DKEY.equals("") )
                {
                    setNationLabel(pPacket.FIDVal[3], 1);
                }
                else if ( pPacket.DKEY.equals("") )
                {
                    setNationLabel(pPacket.FIDVal[3], 4);
                }
                else if ( pPacket.DKEY.equals("_SHANG") )
                {
                    setNationLabel(pPacket.FIDVal[3], 3);
                }
                else if ( pPacket.DKEY.equals("") )
                {
                    setNationLabel(pPacket.FIDVal[3], 5);
                }
                else if ( pPacket.DKEY.equals("") )
                {
                    setNationLabel(pPacket.FIDVal[3], 7);
                }
                break;
        }
    }

    //국가별 지수 값 갱신
    private void setNationLabel(String _value, int _labelNum)
    {
        // The sign of the parsed value chooses the arrow image, the visibility and the colour. A
        // zero value shows "0.00" rather than the raw text. _labelNum must be in 0 to 7, because
        // it indexes both the label array and the arrow array.
        Float fValue = JongmokUtil.parseFloatValue(_value);

        if ( fValue < 0 )
        {
            //하락 UI
            m_imgNationUpdown[_labelNum].setImageResource(R.drawable.v_jisujonghap_table_down_arrow);
            m_imgNationUpdown[_labelNum].setVisibility(View.VISIBLE);
            m_LabNations[_labelNum].setTextColor(LCOLOR_NUMBER_DOWN);
            m_LabNations[_labelNum].setText(_value);
        }
        else if ( fValue > 0 )
        {
            //상승 UI
            m_imgNationUpdown[_labelNum].setImageResource(R.drawable.v_jisujonghap_table_up_arrow);
            m_imgNationUpdown[_labelNum].setVisibility(View.VISIBLE);
            m_LabNations[_labelNum].setTextColor(LCOLOR_NUMBER_UP);
            m_LabNations[_labelNum].setText(_value);
        }
        else
        {
            m_imgNationUpdown[_labelNum].setVisibility(View.INVISIBLE);
            m_LabNations[_labelNum].setTextColor(LCOLOR_NUMBER_NORMAL);
            m_LabNations[_labelNum].setText("0.00");
        }
    }

    //Table List 실시간 시세 갱신
    private void setTableRTData(int _rowIdx, String _jisu, String _daebiVal, String _percentage, String _daebiSymbol){
        // _rowIdx must be below both the list size and the current group's title count, or the get
        // calls throw IndexOutOfBoundsException. updateRtData only chooses indices that fall
        // inside the group's title array.
        if ( m_MarketJonghabList.size() > 0 )
        {
            // The row name is copied again from the current group's titles, so a row rebuilt by
            // realtime data keeps its label.
            m_MarketJonghabList.get(_rowIdx).upjongName  = m_arrStrUpjongTitleList.get(m_iSelectedContntIdx)[_rowIdx];
            m_MarketJonghabList.get(_rowIdx).jisu        = _jisu;
            m_MarketJonghabList.get(_rowIdx).daebiVal    = _daebiVal;
            m_MarketJonghabList.get(_rowIdx).percentage  = _percentage;
            m_MarketJonghabList.get(_rowIdx).daebiSymbol = _daebiSymbol;
            m_MarketJonghabListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Cuts the list down to the given group's title count. For example, Korea has 4 titles, so a
     * 9-row list loses rows 8 down to 4. A list that is already short enough is left unchanged.
     */
    private void removeExtraDataInMarketData(int marketIndex){

        if ( m_MarketJonghabList.size() > m_arrStrUpjongTitleList.get(marketIndex).length )
        {
            // 뒤에서부터 지워야 인덱스가 밀리지 않는다
            for ( int i = m_MarketJonghabList.size() - 1; i >= m_arrStrUpjongTitleList.get(marketIndex).length; i-- )
            {
                m_MarketJonghabList.remove(i);
            }
        }
    }

    /**
     * Routes a TR reply by controller reference. A base reply is drawn only when it belongs to the
     * current group and has exactly that group's row count; otherwise refresh is called on the
     * controller. A nation reply must have exactly eight rows and is then drawn onto the buttons.
     */
    private void updateJisuJonghap(DataController pDCctrler) {

        if (pDCctrler.equals(m_DCJisuForBase)){
            if (m_iLastSentUpjongIdx != m_iSelectedContntIdx) {
                m_DCJisuForBase.refresh();
                return;
            }

            FidTable fidTable = m_DCJisuForBase.getFidTable();
            // For example, with America selected, only an 8-row reply passes. Any other count goes
            // to the refresh in the else branch.
            if ( fidTable.rowCount == m_arrStrUpjongTitleList.get(m_iSelectedContntIdx).length )
            {
                if (fidTable.rowCount > 0) {
                    // Clearing before rebuilding stops rows from the previous group, or the extra
                    // rows added for Korea, from staying on screen.
                    m_MarketJonghabList.clear();
                    for (int i = 0; i < fidTable.rowCount; i++) {
                        // Each row takes field 302 as the code, the group's title as the name,
                        // field 10 as the index value, field 25 as the sign, field 11 as the
                        // change and field 12 as the rate. This follows the constructor's
                        // parameter order.
                        MarketJonghabInfo itemData = new MarketJonghabInfo(
                                m_DCJisuForBase.getValue(i, 302), m_arrStrUpjongTitleList.get(m_iSelectedContntIdx)[i],
                                m_DCJisuForBase.getValue(i, 10), m_DCJisuForBase.getValue(i, 25),
                                m_DCJisuForBase.getValue(i, 11), m_DCJisuForBase.getValue(i, 12));

                        m_MarketJonghabList.add(itemData);
                    }
                }
                // A reply that produced no rows is not drawn; refresh is called on the base
                // controller instead.
                if (m_MarketJonghabList.size() > 0) {
                    m_MarketJonghabListAdapter.notifyDataSetChanged();
                } else {
                    m_DCJisuForBase.refresh();
                }
            }
            else
            {
                m_DCJisuForBase.refresh();
            }
        }
        else if(pDCctrler.equals(m_DCJisuForNations))
        {
            FidTable fidTable = m_DCJisuForNations.getFidTable();

            if (fidTable.rowCount == MARKET_JONGHAB_NATION_CNT) {

                for (int i = 0; i < MARKET_JONGHAB_NATION_CNT; i++) {

                    // The arrow is first chosen from the sign field. Whenever field 12 is
                    // non-zero, the branches below replace it with the nation up or down drawable,
                    // so for non-zero rows the final arrow follows the sign of field 12.
                    int iResID = JongmokUtil.getArrowResId(m_DCJisuForNations.getValue(i, 25));

                    if ( iResID != -1 )
                    {
                        m_imgNationUpdown[i].setImageResource(iResID);
                        m_imgNationUpdown[i].setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        m_imgNationUpdown[i].setVisibility(View.INVISIBLE);
                    }

                    String strValue = m_DCJisuForNations.getValue(i, 12);
                    Float fValue = JongmokUtil.parseFloatValue(strValue);

                    if ( fValue < 0 )
                    {
                        //하락 UI
                        m_imgNationUpdown[i].setImageResource(R.drawable.v_jisujonghap_nation_down_arrow);
                        m_imgNationUpdown[i].setVisibility(View.VISIBLE);
                        // This literal colour has the same value as LCOLOR_NUMBER_DOWN.
                        m_LabNations[i].setTextColor(Color.argb(0xFF, 0x1D, 0x4F, 0xDE));
                        m_LabNations[i].setText(strValue);
                    }
                    else if ( fValue > 0 )
                    {
                        //상승 UI
                        m_imgNationUpdown[i].setImageResource(R.drawable.v_jisujonghap_nation_up_arrow);
                        m_imgNationUpdown[i].setVisibility(View.VISIBLE);
                        m_LabNations[i].setTextColor(LCOLOR_NUMBER_UP);
                        m_LabNations[i].setText(strValue);
                    }
                    else
                    {
                        // A zero or unparseable rate hides the arrow but still shows the raw text.
                        // setNationLabel, by contrast, shows "0.00" in this case.
                        m_imgNationUpdown[i].setVisibility(View.INVISIBLE);
                        m_LabNations[i].setTextColor(LCOLOR_NUMBER_NORMAL);
                        m_LabNations[i].setText(strValue);
                    }
                    m_LabNations[i].setFormatter(4);
                }
            }
            else{
                m_DCJisuForNations.refresh();
            }
        }
    }

    /**
     * Adds five rows under the Korea rows from the dated reply. They are drawn only while Korea is
     * selected and the two indices agree; otherwise, or when the reply has no rows, refresh is
     * called on the controller. OnReceivePacket also calls this on every group-74 realtime packet,
     * so the rows are rebuilt again each time.
     */
    private void updateJisuSeonmul(DataController pDCctrler){

        if(pDCctrler.equals(m_DCJisuForSeonmul))
        {
            //묶음 패킷 2개 요청 건은 초기 데이터 요청 또는 리프레쉬하려 했던 아이디 같은 경우에만 처리
            if ( m_iLastSentUpjongIdx != m_iSelectedContntIdx || m_iSelectedContntIdx != MARKET_JONGHAB_COUNTRY_KOREA )
            {
                m_DCJisuForSeonmul.refresh();
                return;
            }

            if(m_DCJisuForSeonmul.getFidTable().rowCount == 0){

                m_DCJisuForSeonmul.refresh();
            }else{
                // Trimming back to the four Korea rows before appending keeps the list at 4 + 5 =
                // 9 rows however often this runs. If the base rows have not arrived yet, the five
                // rows sit at the top until updateJisuJonghap clears the list.
                removeExtraDataInMarketData(m_iSelectedContntIdx);

                {
                    // A blank row that separates the Korea index rows from the rows computed
                    // below.
                    MarketJonghabInfo itemData1 = new MarketJonghabInfo("","","","","","");
                    m_MarketJonghabList.add(itemData1);
                }

                {
                    // Each computed row uses a pair of fields from row 0 of the reply. The first
                    // field of the pair gives the index value, the second gives the sign and the
                    // change, and both give the rate through setConvertRateMisugeum. The next
                    // three rows do the same with their own field pairs.
                    MarketJonghabInfo itemData1 = new MarketJonghabInfo("","",
                            setConvertStr(m_DCJisuForSeonmul.getValue(0, 1190)),
                            setConvertSymbol(m_DCJisuForSeonmul.getValue(0, 1191)),
                            setConvertStr(m_DCJisuForSeonmul.getValue(0, 1191)),
                            setConvertRateMisugeum(m_DCJisuForSeonmul.getValue(0, 1190),
                                    m_DCJisuForSeonmul.getValue(0, 1191))
                    );
                    m_MarketJonghabList.add(itemData1);
                }

                {
                    MarketJonghabInfo itemData1 = new MarketJonghabInfo("","",
                            setConvertStr(m_DCJisuForSeonmul.getValue(0, 1195)),
                            setConvertSymbol(m_DCJisuForSeonmul.getValue(0, 1199)),
                            setConvertStr(m_DCJisuForSeonmul.getValue(0, 1199)),
                            setConvertRateMisugeum(m_DCJisuForSeonmul.getValue(0, 1195),
                                    m_DCJisuForSeonmul.getValue(0, 1199))
                    );
                    m_MarketJonghabList.add(itemData1);
                }

                {
                    MarketJonghabInfo itemData1 = new MarketJonghabInfo("","",
                            setConvertStr(m_DCJisuForSeonmul.getValue(0, 1193)),
                            setConvertSymbol(m_DCJisuForSeonmul.getValue(0, 1197)),
                            setConvertStr(m_DCJisuForSeonmul.getValue(0, 1197)),
                            setConvertRateMisugeum(m_DCJisuForSeonmul.getValue(0, 1193),
                                    m_DCJisuForSeonmul.getValue(0, 1197))
                    );
                    m_MarketJonghabList.add(itemData1);
                }

                {
                    MarketJonghabInfo itemData1 = new MarketJonghabInfo("","",
                            setConvertStr(m_DCJisuForSeonmul.getValue(0, 1194)),
                            setConvertSymbol(m_DCJisuForSeonmul.getValue(0, 1198)),
                            setConvertStr(m_DCJisuForSeonmul.getValue(0, 1198)),
                            setConvertRateMisugeum(m_DCJisuForSeonmul.getValue(0, 1194),
                                    m_DCJisuForSeonmul.getValue(0, 1198))
                    );
                    m_MarketJonghabList.add(itemData1);
                }

                // The list always holds at least the five appended rows at this point, so
                // notifyDataSetChanged runs.
                if (m_MarketJonghabList.size() > 0) {
                    m_MarketJonghabListAdapter.notifyDataSetChanged();
                } else {
                    m_DCJisuForSeonmul.refresh();
                }
            }
        }
    }

    @Override
    public int OnReceivePacket(int nKind, Object pPaket, Object pDataController) {
        // Sorts packets by kind. Kinds 74 and 82 patch a list row and a nation label, kind 75
        // patches only a row, and kind 84 hands a TR reply to a table handler. Every kind then
        // goes on to the base class, whose result is returned.
        switch(nKind){
            case 74:
            {
                MTSRealtimePacket rPacket1 = (MTSRealtimePacket)pPaket;
                if ( rPacket1 != null )
                {
                    updateRtData(rPacket1);
                    setDataNationLabel(rPacket1);
                }
                // Runs even when the packet is null, so the extra Korea rows are rebuilt on every
                // group-74 delivery.
                updateJisuSeonmul(m_DCJisuForSeonmul);
                break;
            }
            case 75:
            {
                MTSRealtimePacket rPacket1 = (MTSRealtimePacket)pPaket;
                if ( rPacket1 != null )
                {
                    updateRtData(rPacket1);
                }
                break;
            }
            case 82:
            {
                MTSRealtimePacket rPacket1 = (MTSRealtimePacket)pPaket;
                if ( rPacket1 != null )
                {
                    updateRtData(rPacket1);
                    setDataNationLabel(rPacket1);
                }
                break;
            }
            case 84://일반 TR 패킷
            {
                // The controller is cast without a null check, so a kind-84 call must always pass
                // one. Replies are routed by m_ioName, and the chain stops at the first name that
                // matches.
                DataController pDCinst = (DataController)pDataController;
                if ( pDCinst.m_ioName.equals("") )
                {
                    updateJisuJonghap(pDCinst);
                }
                else if ( pDCinst.m_ioName.equals("") )
                {
                    updateJisuSeonmul(pDCinst);
                }
                break;
            }
        }
        return super.OnReceivePacket(nKind, pPaket, pDataController);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // Assumes four visible rows, the height set in initControls. The header arrow shows once
        // the first row has scrolled away. The footer arrow shows while rows remain below: with 9
        // rows, first visible 2 gives 9 > 6 and the arrow shows, while first visible 5 gives 9 ==
        // 9 and it hides. Four rows or fewer hide both arrows.
        if ( totalItemCount > 4 ) {
            if (firstVisibleItem == 0) {
                m_imgTableHeaderArrow.setVisibility(View.INVISIBLE);
            }
            else if (firstVisibleItem > 0) {
                m_imgTableHeaderArrow.setVisibility(View.VISIBLE);
            }

            if (totalItemCount == 4 + firstVisibleItem) {
                m_imgTableFooterArrow.setVisibility(View.INVISIBLE);
            }
            else if ( totalItemCount > 4 + firstVisibleItem ) {
                m_imgTableFooterArrow.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            m_imgTableHeaderArrow.setVisibility(View.INVISIBLE);
            m_imgTableFooterArrow.setVisibility(View.INVISIBLE);
        }
    };

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {}

    //업종 리스트 아답터
    public class MarketJonghabListAdapter extends BaseAdapter
    {
        /**
         * Adapter over m_MarketJonghabList. Row height starts at a scaled 52 until the posted
         * runnable sets it to a quarter of the list height.
         */
        public Context mContext;
        public int     m_iHeight;                  //아이템 1개의 높이
        public int 	m_iArrowWidth, m_iArrowHeight;

        public MarketJonghabListAdapter(Context context)
        {
            mContext        = context;
            m_iHeight       = DisplayScale.scaleYPixel(52);

            m_iArrowWidth = DisplayScale.scaleXPixel(14);
            m_iArrowHeight = DisplayScale.scaleYPixel(13);
        }

        /**
         * Reads the outer list directly, so the size changes as soon as the list is changed.
         * notifyDataSetChanged is still needed to redraw.
         */
        public int getCount(){
            return  m_MarketJonghabList.size();
        }

        /**
         * Returns null, and getItemId returns 0, so callers must read m_MarketJonghabList by
         * position instead of using these.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        /**
         * Notifies the list so that rows already on screen take the new height.
         */
        public void setListRowHeight(int _height){
            m_iHeight = _height;
            notifyDataSetChanged();
        }

        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Reuses a recycled row view when one is given and inflates a new one otherwise. Every
            // field is set again below, so nothing carries over from a reused row.
            View v = convertView;

            if (v == null) 
            {
                LayoutInflater vi = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.v_market_jonghap_jisujonghap_listrow, null);
            }

            SUILabel jongmokName                    = (SUILabel)v.findViewById(R.id.jisuJonghab_listrow_jongmok);
            // Setting the name label's height is what sets the height of the whole row.
            jongmokName.getLayoutParams().height    = m_iHeight;
            SUILabel jisu                           = (SUILabel)v.findViewById(R.id.jisuJonghab_listrow_totalcount);
            SUIImage  arrow                         = (SUIImage)v.findViewById(R.id.jisuJonghab_listrow_updown_image);
            SUILabel  daebiVal                      = (SUILabel)v.findViewById(R.id.jisuJonghab_listrow_updown_count);
            SUILabel  percentage                    = (SUILabel)v.findViewById(R.id.jisuJonghab_listrow_percentage);

            arrow.getLayoutParams().width = m_iArrowWidth;
            arrow.getLayoutParams().height = m_iArrowHeight;

            jisu.setFormatter(5);
            jisu.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            daebiVal.setFormatter(5);
            daebiVal.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            // Rows with a rate use formatter 20, and rows without one use formatter 4, the same
            // formatter as the nation labels.
            if(!m_MarketJonghabList.get(position).percentage.equals(""))
            {
                percentage.setFormatter(20);
            }
            else
                percentage.setFormatter(4);
            percentage.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

            arrow.setScaleType(ImageView.ScaleType.CENTER);

            if ( m_MarketJonghabList.size() > 0 )
            {
                jongmokName.setText(m_MarketJonghabList.get(position).upjongName);
                jisu.setText(m_MarketJonghabList.get(position).jisu);

                //대비값이 비어 있고 등락율이 있는 경우는 0.00으로 셋팅
                if ( m_MarketJonghabList.get(position).daebiVal.equals("") && !m_MarketJonghabList.get(position).percentage.equals("") ) {
                    daebiVal.setText("0.00");
                }
                else{
                    daebiVal.setText(m_MarketJonghabList.get(position).daebiVal);
                }

                //등락율이 비어 있는 경우 0.00으로 셋팅
                if ( m_MarketJonghabList.get(position).percentage.equals("") ) {
                    percentage.setText("0.00");
                }
                else{
                    percentage.setText(m_MarketJonghabList.get(position).percentage);
                }

                // An empty or zero change forces sign code 3, so that row is drawn as unchanged
                // whatever its stored sign says.
                String  signal      = m_MarketJonghabList.get(position).daebiSymbol;
                String  daebi       = m_MarketJonghabList.get(position).daebiVal;

                if ( daebi.equals("") )
                {
                    signal = "3";
                }
                else
                {
                    if ( JongmokUtil.parseDoubleValue(daebi) == 0 )
                    {
                        signal = "3";
                    }
                }

                int iResID = JongmokUtil.getArrowResId(signal);
                int nSign;

                // A sign code that getArrowResId cannot map returns -1 and falls to unchanged
                // styling. Otherwise the sign value decides the colour: below 3 is a rise, above 3
                // a fall, and 3 unchanged with the arrow hidden.
                if ( iResID != -1 )
                {
                    arrow.setBackgroundResource(iResID);
                    arrow.setVisibility(View.VISIBLE);
                    nSign = JongmokUtil.getSignValue(signal);

                    if ( nSign < 3 )
                    {
                        // The background chosen from the sign code a few lines up is replaced here
                        // by the nation up drawable, and by the down drawable in the next branch.
                        arrow.setBackgroundResource(R.drawable.v_jisujonghap_nation_up_arrow);
                        jisu.setTextColor(LCOLOR_NUMBER_UP);
                        daebiVal.setTextColor(LCOLOR_NUMBER_UP);
                        percentage.setTextColor(LCOLOR_NUMBER_UP);
                    }
                    else if ( nSign > 3 )
                    {
                        arrow.setBackgroundResource(R.drawable.v_jisujonghap_nation_down_arrow);
                        jisu.setTextColor(LCOLOR_NUMBER_DOWN);
                        daebiVal.setTextColor(LCOLOR_NUMBER_DOWN);
                        percentage.setTextColor(LCOLOR_NUMBER_DOWN);
                    }
                    else
                    {
                        arrow.setVisibility(View.INVISIBLE);
                        jisu.setTextColor(LCOLOR_NUMBER_NORMAL);
                        daebiVal.setTextColor(LCOLOR_NUMBER_NORMAL);
                        percentage.setTextColor(LCOLOR_NUMBER_NORMAL);
                    }
                }
                else
                {
                    arrow.setVisibility(View.INVISIBLE);
                    jisu.setTextColor(LCOLOR_NUMBER_NORMAL);
                    daebiVal.setTextColor(LCOLOR_NUMBER_NORMAL);
                    percentage.setTextColor(LCOLOR_NUMBER_NORMAL);
                }
            }

            // Alternating stripes: even positions are white and odd positions are a light grey.
            if (position % 2 == 0)
                v.setBackgroundColor(Color.WHITE);
            else
                v.setBackgroundColor(Color.rgb(0xFA,0xFA,0xFA));

            if ( position == m_MarketJonghabList.size() )
            {
                m_imgTableFooterArrow.setVisibility(View.INVISIBLE);
            }
            else
            {
                m_imgTableFooterArrow.setVisibility(View.VISIBLE);
            }

            return v;
        }
    }

    //업종 리스트 구성 데이터 클래스
    public class MarketJonghabInfo{
        /**
         * Every field holds the text as received, and empty strings are used for missing values.
         * The adapter turns an empty rate into "0.00".
         */
        public String    upjongCode;                //업종코드
        public String    upjongName;                //업종명
        public String    jisu;                      //지수
        public String    daebiSymbol;				//등락 부호
        public String    daebiVal;                  //대비값
        public String    percentage;

        /**
         * The constructor takes the sign before the change, which differs from the field order.
         * Every caller in updateJisuJonghap and updateJisuSeonmul passes the arguments in this
         * parameter order.
         */
        public MarketJonghabInfo(String _upjongCode, String _upjongName, String _jisu, String _daebiSymbol, String _updownVal, String _per)
        {
            upjongCode  = _upjongCode;
            upjongName  = _upjongName;
            jisu        = _jisu;
            daebiSymbol = _daebiSymbol;
            daebiVal    = _updownVal;
            percentage  = _per;
        }
    }

    @Override
    public void onHandleMessage(Message _msg)
    {
        // Message 1010 calls onResume directly on this activity.
        switch(_msg.what){
            case 1010:
                onResume();
                break;
        }
    }

    @Override
    public void setupView() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super.setupView();

        // The layout must be set before initJisuJongjap, because every findViewById in the init
        // chain depends on it.
        setContentView(R.layout.v_market_jonghap_jisujonghap);

        initJisuJongjap();

        App.getInstance().getService().SetDebugInfo(2);

    }

    /**
     * Scrolls the list to the top and requests the nation and selected-group data again. For type
     * 0, restoreControlState then re-reads the tab index and sends both requests a second time
     * with that index.
     */
    @Override
    public void onViewMove(int _iType)
    {
        m_LVTable.setSelection(0);
        m_LVTable.setSelectionFromTop(0,0);
        sendNationsDataRequest();
        sendSelectedRequest(m_iSelectedContntIdx);
        if(_iType == 0)
            restoreControlState();
    }

    //선택된 탭 기준으로 다시 요청
    private void restoreControlState()
    {
        // Reads the group from the tab bar, so requests follow the tab actually shown, and keeps
        // both indices equal so the replies are accepted.
        m_iSelectedContntIdx = m_RabtnMenuTab.getSelectButtonIndex();
        m_iLastSentUpjongIdx = m_iSelectedContntIdx;
        sendNationsDataRequest();
        sendSelectedRequest(m_iSelectedContntIdx);
    }

    //실시간 등록 해제
    private void sendRtimeCls()
    {
        // Releases realtime registrations on all three controllers, so this must run only after
        // setDC has created them.
        m_DCJisuForBase.SendRtimeCls();
        m_DCJisuForNations.SendRtimeCls();
        m_DCJisuForSeonmul.SendRtimeCls();
    }

    /**
     * Sends nothing when the group has no grid parameter. Any value outside the five group
     * constants gets null. The Korea group also sends the dated request, which is the only reply
     * updateJisuSeonmul will draw.
     */
    private void sendSelectedRequest(int _sel){

        String gridParam;

        gridParam = getGridParamForRequst(_sel);

        FidTable fidTable = new FidTable();

        if( gridParam != null ){

            m_DCJisuForBase.request(fidTable.formatRow(30), gridParam);

            if( _sel == MARKET_JONGHAB_COUNTRY_KOREA ){

                FidTable seonmulFidTable = new FidTable();
                m_DCJisuForSeonmul.requestWithDate(getTodayDate(), seonmulFidTable.formatRow(1), null);
            }
        }
    }

    private void sendNationsDataRequest(){

        // The nation buttons always use the ALL parameter, whichever group is selected.
        String gridParam  = getGridParamForRequst(MARKET_JONGHAB_COUNTRY_ALL);
        FidTable fidTable = new FidTable();

        if( gridParam != null ) {
            m_DCJisuForNations.request(fidTable.formatRow(30), gridParam);
        }
    }

    /**
     * Korea's parameter includes the current market code from JongmokUtil. The other groups use
     * fixed values, and any unknown index returns null.
     */
    private String getGridParamForRequst(int marketGubu){

        String param = null;

        switch (marketGubu){

            case MARKET_JONGHAB_COUNTRY_KOREA:

                param = "" + JongmokUtil.getMarketCode();
                break;

            case MARKET_JONGHAB_COUNTRY_AMERICA:
                param = "";
                break;

            case MARKET_JONGHAB_COUNTRY_EUROPE:

                param = "";
                break;

            case MARKET_JONGHAB_COUNTRY_ASIA:

                param = "";
                break;

            case MARKET_JONGHAB_COUNTRY_ALL:

                param = "";
                break;
        }

        return param;
    }

    /**
     * Builds a local year, month, day string with two-digit month and day. Calendar.MONTH counts
     * from 0, hence the +1. For month 3 and day 5, "03" and "05" are appended after the year.
     */
    private String getTodayDate(){

        Calendar today = Calendar.getInstance();

        int iYear = today.get(Calendar.YEAR);
        int iMonth = today.get(Calendar.MONTH)+1;
        int iDay = today.get(Calendar.DAY_OF_MONTH);

        StringBuffer stringBuffer = new StringBuffer();
        {
            stringBuffer.append(iYear);

            if ( iMonth < 10 )
                stringBuffer.append("0");
            stringBuffer.append(iMonth);

            if ( iDay < 10 )
                stringBuffer.append("0");
            stringBuffer.append(iDay);
        }

        return stringBuffer.toString();
    }

    /**
     * The tab index is used directly as the group index. This relies on the tab IDs following the
     * group constant order.
     */
    public void onSelected(LLUIRadioButton from, LLUIButton selectedButton)
    {
        m_LVTable.setSelection(0);
        m_LVTable.setSelectionFromTop(0,0);

        m_iSelectedContntIdx = from.getSelectButtonIndex();
        m_iLastSentUpjongIdx = m_iSelectedContntIdx;
        sendRtimeCls();
        sendNationsDataRequest();
        sendSelectedRequest(m_iSelectedContntIdx);
    }

    private void updateRtData(Object _pPacket)
    {
        // Patches go ahead only when the list holds exactly the group's row count. Korea is the
        // exception, because its list may also hold the five extra rows. Without this check, a
        // patch could land on a list that belongs to a different group or is still being rebuilt.
        if ( !(m_MarketJonghabList.size() == m_arrStrUpjongTitleList.get(m_iSelectedContntIdx).length || m_iSelectedContntIdx == MARKET_JONGHAB_COUNTRY_KOREA) )
        {
            return;
        }

        int idx = -1;
        String jisu                = "";
        String daebiVal            = "";
        String percentage          = "";
        String daebiSymbol         = "";

        MTSRealtimePacket pPacket = (MTSRealtimePacket)_pPacket;

        switch (pPacket.GIDC){
            // Group-74 packets affect only Korea. Keys "001", "101" and "201" map to rows 0, 1 and
            // 2, with the sign taken from FIDVal[10]; any other key is ignored.
            case 74:
                if ( m_iSelectedContntIdx != MARKET_JONGHAB_COUNTRY_KOREA )
                {
                    return;
                }
                if(pPacket.DKEY.equals("001"))
                {
                    idx = 0;
                    jisu           = pPacket.FIDVal[1];
                    daebiVal       = pPacket.FIDVal[2];
                    percentage     = pPacket.FIDVal[3];
                    daebiSymbol    = pPacket.FIDVal[10];
                }
                else if(pPacket.DKEY.equals("101"))
                {
                    idx = 1;
                    jisu           = pPacket.FIDVal[1];
                    daebiVal       = pPacket.FIDVal[2];
                    percentage     = pPacket.FIDVal[3];
                    daebiSymbol    = pPacket.FIDVal[10];
                }
                else if(pPacket.DKEY.equals("201"))
                {
                    idx = 2;
                    jisu           = pPacket.FIDVal[1];
                    daebiVal       = pPacket.FIDVal[2];
                    percentage     = pPacket.FIDVal[3];
                    daebiSymbol    = pPacket.FIDVal[10];
                }
                else
                {
                    return;
                }
                break;
            case 82: //해외지수
            {
                // Overseas packets patch rows of the America, Europe or Asia group, taking the
                // sign from FIDVal[8]. Keys are tested in order and the first match sets the row.
                // Packets that arrive while Korea is selected are ignored.
                if(m_iSelectedContntIdx == MARKET_JONGHAB_COUNTRY_AMERICA)
                {
                    // Rows beyond the group's count are removed before the write, so the row
                    // indices chosen below match the group's title array.
                    removeExtraDataInMarketData(m_iSelectedContntIdx);
                    if ( pPacket.DKEY.equals("") )
                    {
                        idx         = 0;
                        jisu        = pPacket.FIDVal[1];
                        daebiVal    = pPacket.FIDVal[2];
                        percentage  = pPacket.FIDVal[3];
                        daebiSymbol = pPacket.FIDVal[8];
                    }
                    else if(pPacket.DKEY.equals(""))
                    {
                        idx         = 1;
                        jisu        = pPacket.FIDVal[1];
                        daebiVal    = pPacket.FIDVal[2];
                        percentage  = pPacket.FIDVal[3];
                        daebiSymbol = pPacket.FIDVal[8];
                    }
                    else if(pPacket.DKEY.equals("_COMP"))
                    {
                        idx         = 2;
                        jisu        = pPacket.FIDVal[1];
                        daebiVal    = pPacket.FIDVal[2];
                        percentage  = pPacket.FIDVal[3];
                        daebiSymbol = pPacket.FIDVal[8];
                    }
                    else if(pPacket.DKEY.equals(""))
                    {
                        idx         = 3;
                        jisu        = pPacket.FIDVal[1];
                        daebiVal    = pPacket.FIDVal[2];
                        percentage  = pPacket.FIDVal[3];
                        daebiSymbol = pPacket.FIDVal[8];
                    }
                    else if(pPacket.DKEY.equals(""))
                    {
                        idx         = 4;
                        jisu        = pPacket.FIDVal[1];
                        daebiVal    = pPacket.FIDVal[2];
                        percentage  = pPacket.FIDVal[3];
                        daebiSymbol = pPacket.FIDVal[8];
                    }
                    else if(pPacket.DKEY.equals(""))
                    {
                        idx         = 5;
                        jisu        = pPacket.FIDVal[1];
                        daebiVal    = pPacket.FIDVal[2];
                        percentage  = pPacket.FIDVal[3];
                        daebiSymbol = pPacket.FIDVal[8];
                    }
                    else if(pPacket.DKEY.equals(""))
                    {
                        idx         = 6;
                        jisu        = pPacket.FIDVal[1];
                        daebiVal    = pPacket.FIDVal[2];
                        percentage  = pPacket.FIDVal[3];
                        daebiSymbol = pPacket.FIDVal[8];
                    }
                    else if(pPacket.DKEY.equals(""))
                    {
                        idx         = 7;
                        jisu        = pPacket.FIDVal[1];
                        daebiVal    = pPacket.FIDVal[2];
                        percentage  = pPacket.FIDVal[3];
                        daebiSymbol = pPacket.FIDVal[8];
                    }
                    else
                    {
                        return;
                    }
                }
                else if(m_iSelectedContntIdx == MARKET_JONGHAB_COUNTRY_EUROPE)
                {
                    // Europe has five rows, so only indices 0 to 4 can be chosen here.
                    removeExtraDataInMarketData(m_iSelectedContntIdx);
                    if ( pPacket.DKEY.equals("") )
                    {
                        idx = 0;
                        jisu        = pPacket.FIDVal[1];
                        daebiVal    = pPacket.FIDVal[2];
                        percentage  = pPacket.FIDVal[3];
                        daebiSymbol = pPacket.FIDVal[8];
                    }
                    else if(pPacket.DKEY.equals(""))
                    {
                        idx         = 1;
                        jisu        = pPacket.FIDVal[1];
                        daebiVal    = pPacket.FIDVal[2];
                        percentage  = pPacket.FIDVal[3];
                        daebiSymbol = pPacket.FIDVal[8];
                    }
                    else if(pPacket.DKEY.equals(""))
                    {
                        idx         = 2;
                        jisu        = pPacket.FIDVal[1];
                        daebiVal    = pPacket.FIDVal[2];
                        percentage  = pPacket.FIDVal[3];
                        daebiSymbol = pPacket.FIDVal[8];
                    }
                    else if(pPacket.DKEY.equals(""))
                    {
                        idx         = 3;
                        jisu        = pPacket.FIDVal[1];
                        daebiVal    = pPacket.FIDVal[2];
                        percentage  = pPacket.FIDVal[3];
                        daebiSymbol = pPacket.FIDVal[8];
                    }
                    else if(pPacket.DKEY.equals(""))
                    {
                        idx         = 4;
                        jisu        = pPacket.FIDVal[1];
                        daebiVal    = pPacket.FIDVal[2];
                        percentage  = pPacket.FIDVal[3];
                        daebiSymbol = pPacket.FIDVal[8];
                    }
                    else
                    {
                        return;
                    }
                }
                else if(m_iSelectedContntIdx == MARKET_JONGHAB_COUNTRY_ASIA)
                {
                    // Asia has twelve rows, matching indices 0 to 11 in the branches below.
                    removeExtraDataInMarketData(m_iSelectedContntIdx);
                    if ( pPacket.DKEY.equals("") )
                    {
                        idx         = 0;
                        jisu        = pPacket.FIDVal[1];
                        daebiVal    = pPacket.FIDVal[2];
                        percentage  = pPacket.FIDVal[3];
                        daebiSymbol = pPacket.FIDVal[8];
                    }
                    else if(pPacket.DKEY.equals("_SHANG"))
                    {
                        idx         = 1;
                        jisu        = pPacket.FIDVal[1];
                        daebiVal    = pPacket.FIDVal[2];
                        percentage  = pPacket.FIDVal[3];
                        daebiSymbol = pPacket.FIDVal[8];
                    }
                    else if(pPacket.DKEY.equals(""))
                    {
                        idx         = 2;
                        jisu        = pPacket.FIDVal[1];
                        daebiVal    = pPacket.FIDVal[2];
                        percentage  = pPacket.FIDVal[3];
                        daebiSymbol = pPacket.FIDVal[8];
                    }
                    else if(pPacket.DKEY.equals(""))
                    {
                        idx         = 3;
                        jisu        = pPacket.FIDVal[1];
                        daebiVal    = pPacket.FIDVal[2];
                        percentage  = pPacket.FIDVal[3];
                        daebiSymbol = pPacket.FIDVal[8];
                    }
                    else if(pPacket.DKEY.equals(""))
                    {
                        idx         = 4;
                        jisu        = pPacket.FIDVal[1];
                        daebiVal    = pPacket.FIDVal[2];
                        percentage  = pPacket.FIDVal[3];
                        daebiSymbol = pPacket.FIDVal[8];
                    }
                    else if(pPacket.DKEY.equals(""))
                    {
                        idx         = 5;
                        jisu        = pPacket.FIDVal[1];
                        daebiVal    = pPacket.FIDVal[2];
                        percentage  = pPacket.FIDVal[3];
                        daebiSymbol = pPacket.FIDVal[8];
                    }
                    else if(pPacket.DKEY.equals(""))
                    {
                        idx         = 6;
                        jisu        = pPacket.FIDVal[1];
                        daebiVal    = pPacket.FIDVal[2];
                        percentage  = pPacket.FIDVal[3];
                        daebiSymbol = pPacket.FIDVal[8];
                    }
                    else if(pPacket.DKEY.equals(""))
                    {
                        idx         = 7;
                        jisu        = pPacket.FIDVal[1];
                        daebiVal    = pPacket.FIDVal[2];
                        percentage  = pPacket.FIDVal[3];
                        daebiSymbol = pPacket.FIDVal[8];
                    }
                    else if(pPacket.DKEY.equals(""))
                    {
                        idx         = 8;
                        jisu        = pPacket.FIDVal[1];
                        daebiVal    = pPacket.FIDVal[2];
                        percentage  = pPacket.FIDVal[3];
                        daebiSymbol = pPacket.FIDVal[8];
                    }
                    else if(pPacket.DKEY.equals(""))
                    {
                        idx         = 9;
                        jisu        = pPacket.FIDVal[1];
                        daebiVal    = pPacket.FIDVal[2];
                        percentage  = pPacket.FIDVal[3];
                        daebiSymbol = pPacket.FIDVal[8];
                    }
                    else if(pPacket.DKEY.equals(""))
                    {
                        idx         = 10;
                        jisu        = pPacket.FIDVal[1];
                        daebiVal    = pPacket.FIDVal[2];
                        percentage  = pPacket.FIDVal[3];
                        daebiSymbol = pPacket.FIDVal[8];
                    }
                    else if(pPacket.DKEY.equals(""))
                    {
                        idx         = 11;
                        jisu        = pPacket.FIDVal[1];
                        daebiVal    = pPacket.FIDVal[2];
                        percentage  = pPacket.FIDVal[3];
                        daebiSymbol = pPacket.FIDVal[8];
                    }
                    else
                    {
                        return;
                    }
                }
                else
                {
                    return;
                }
            }
            break;
            case 75:
                // Group-75 packets patch Korea row 3, and only when the key equals the current
                // market code. The sign comes from FIDVal[19].
                if ( m_iSelectedContntIdx != MARKET_JONGHAB_COUNTRY_KOREA || !pPacket.DKEY.equals(JongmokUtil.getMarketCode()) )
                {
                    return;
                }
                idx = 3;
                jisu           = pPacket.FIDVal[1];
                daebiVal       = pPacket.FIDVal[2];
                percentage     = pPacket.FIDVal[3];
                daebiSymbol    = pPacket.FIDVal[19];
                break;
            default:
                return;
        }
        // Only reached once a row index has been chosen, because every unmatched case returns
        // earlier.
        setTableRTData(idx, jisu, daebiVal, percentage, daebiSymbol);
    }

    @Override
    public void releaseView() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Controllers, views and the adapter are dropped, and both lists are cleared, before the
        // base class releases the rest. Any packet handled after this point would find null
        // fields.
        m_DCJisuForBase = null;
        m_DCJisuForNations = null;
        m_DCJisuForSeonmul = null;

        deleteObj(m_RTimeADT);
        deleteArray(m_LabNations);
        deleteArray(m_imgNationUpdown);

        m_LVTable = null;
        m_imgTableHeaderArrow = null;
        m_imgTableFooterArrow= null;

        deleteArray(m_BtnNationLayouts);
        m_RabtnMenuTab = null;
        m_MarketJonghabListAdapter = null;
        // The null checks let releaseView run even when the lists were never created.
        if ( m_arrStrUpjongTitleList != null )
            m_arrStrUpjongTitleList.clear();
        m_arrStrUpjongTitleList = null;
        if ( m_MarketJonghabList != null )
            m_MarketJonghabList.clear();
        m_MarketJonghabList = null;

        super.releaseView();
    }
    private void deleteObj(Object obj){
        if(obj != null)
            obj = null;
    }

    /**
     * arrObj must not be null, so this may run only after initControls has created the view
     * arrays.
     */
    private void deleteArray(Object[] arrObj){
        for(int i = 0; i < arrObj.length; i++){
            deleteObj(arrObj[i]);
        }
    }
}
