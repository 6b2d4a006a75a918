/*
 * A screen that lets the user pick entries from two combo boxes, sends a list request through a
 * text-list controller and shows each reply's rows in a seven-column scroll table. setupView
 * builds the views, the table and the controller in that order. Picking from either combo, or a
 * view move, runs submitRequest, which starts a fresh TableData and sends the first request.
 * OnReceivePacket unpacks a kind 69 reply into that TableData and arms pendingSend. A later scroll
 * to the table's end then sends one follow-up request, keyed by a field of the last reply, and its
 * rows append to the same TableData.
 */
package kr.co.prilevio.kiwoomherosd.view.tujainfo.portfolio;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.rentebex.storage.GlobalData;

import privovik.lui.HLUIComboButton;
import privovik.lui.HLUIComboParam;
import privovik.lui.LLUIButton;
import privovik.lui.LLUICheckButton;
import privovik.lui.LLUIScrollTable;
import privovik.popup.LUINotiPopup;
import privovik.sui.SUIComboButton;
import privovik.sui.SUIScrollTable;
import privovik.sui.SUIScrollTableParam;

import rentebex.base.BaseActivity;

import unnamed.ObjectList;
import unnamed.TableData;
import unnamed.StringDecoder;
import unnamed.JongmokUtil;
import unnamed.TextListController;
import unnamed.FontFactory;

public class ExceptJongmok extends BaseActivity implements HLUIComboButton.OnComboListener {

    public SUIComboButton consultCombo;                    // 자문사 콤보
    public SUIComboButton tendCombo;                       // 투심별 콤보
    public SUIScrollTable scrollTable;                     // 스크롤테이블
    public LinearLayout consultLayout;

    public TextListController dataController;              // 데이터컨트롤러
    public ObjectList<String> consultNames;                // 자문사명 리스트
    public ObjectList<String> consultNos;                  // 자문사정보를 가져오기 위한 정보리스트
    public TableData tableData;                            // 테이블데이터
    public GlobalData globalData;

    public String accountNo;                               // 계좌번호
    public String tendCode;                                // 투심정보
    public String consultNo;                               // 선택한 자문사No
    public String[] packetData;                            // 받은 패킷을 넣을 object 배열
    /**
     * Starts at 30 and is overwritten by the count in each reply. onScrollEnd only asks for
     * another page while it is at least 30.
     */
    public int rowCount = 30;

    /**
     * Set true once a reply has been shown and cleared by the next scroll end. A burst of
     * scroll-end events therefore sends at most one follow-up request per reply.
     */
    public boolean pendingSend;

    boolean isPendingSend() {
        return pendingSend;
    }

    int getRowCount() {
        return rowCount;
    }

    String getTendCode() {
        return tendCode;
    }

    String getAccountNo() {
        return accountNo;
    }

    String getConsultNo() {
        return consultNo;
    }

    String[] getPacketData() {
        return packetData;
    }

    TextListController getDataController() {
        return dataController;
    }

    boolean setPendingSend(boolean pending) {
        this.pendingSend = pending;
        return pending;
    }

    @Override
    public void setupView() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        setContentView(R.layout.v_tujainfo_portfolio_exceptjongmok);
        initViews();

        initTable();

        initDataController();

        super.setupView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //중지
    @Override
    public void onPause() {
        // Empties the shown rows on pause. Replies that arrive while paused are not unpacked (see
        // OnReceivePacket), so the table stays empty until a new request.
        scrollTable.clearTable();
        super.onPause();
    }

    @Override
    public void onViewMove(int _direction) {
        // A view move re-sends the first-page request for the current combo selections.
        submitRequest();
    }

    @Override
    public void onHandleMessage(Message _msg) {

    }

    @Override
    public void onSelected(HLUIComboButton _combo, LLUIButton _button, int _index) {
        // Both combos register this activity as their listener, so a pick in either one re-sends
        // the first-page request with the combined selection.
        submitRequest();
    }

    @Override
    public int OnReceivePacket(int _kind, Object _packet, Object _data) {
        try {
            // While paused the reply is handed straight to the base class and no rows are added.
            if (lifecycleState == statePaused) {
                return super.OnReceivePacket(_kind, _packet, _data);
            }
            if (_kind == 69) {       //종목제외 LIST
                TextListController layout = (TextListController) _data;
                Object o = layout.m_ioName;
                Class cls = o.getClass();
                // Calls a method found by a decoded name on the controller's m_ioName object. The
                // argument is the same decoded value used as the controller name in
                // initDataController, and the boolean result decides whether this reply is
                // unpacked.
                Method method = cls.getMethod(StringDecoder.decodeB(-242272882, 101609896, new byte[]{}), Object.class);
                boolean isFind = (boolean) method.invoke(o, StringDecoder.decodeA(294115154, new byte[]{}, -81182390));
                if (isFind) {

                    // The reply replaces packetData entirely. Element 1 carries the row count and
                    // element 2 is what onScrollEnd sends back to ask for the next page.
                    packetData = (String[]) _packet;

                    // The count string is parsed and turned into an int through a no-argument
                    // method looked up by a decoded name. That value bounds the loop below and is
                    // later compared with 30 in onScrollEnd.
                    Integer parsedCount = JongmokUtil.parseCount(packetData[1]);
                    Method countGetter = parsedCount.getClass().getMethod(StringDecoder.decodeC(-1153767542, new byte[]{}, -857589268, 1521315844));
                    rowCount = (int) countGetter.invoke(parsedCount);

                    // Rows are laid out in blocks of 12 fields. Row 0 reads from indices 4 to 15,
                    // and row 1 from 16 to 27 (for example, its field at 13 + 12 = 25).
                    for (int index = 0; index < getRowCount(); index++) {

                        String[] data = new String[7];

                        StringBuilder builder = new StringBuilder();
                        Class builderClass = builder.getClass();
                        Method appendStr = builderClass.getMethod(StringDecoder.decodeF(511598816, new byte[]{}, -284455324, -271422149, -918623203), String.class);

                        // The first column joins the fields at offsets 13, 12, 5 and 4, in that
                        // order. The same decoded separator goes between each pair, so the first
                        // column of row 0 is packetData[13], separator, [12], separator, [5],
                        // separator, [4].
                        builder = (StringBuilder) appendStr.invoke(builder, packetData[13 + (index * 12)]);
                        builder = (StringBuilder) appendStr.invoke(builder, StringDecoder.decodeC(-657539499, new byte[]{}, -1506497736, 701714976));

                        builder = (StringBuilder) appendStr.invoke(builder, packetData[12 + (index * 12)]);
                        builder = (StringBuilder) appendStr.invoke(builder, StringDecoder.decodeC(-657539499, new byte[]{}, -1506497736, 701714976));

                        builder = (StringBuilder) appendStr.invoke(builder, packetData[5 + (index * 12)]);
                        builder = (StringBuilder) appendStr.invoke(builder, StringDecoder.decodeC(-657539499, new byte[]{}, -1506497736, 701714976));

                        builder = (StringBuilder) appendStr.invoke(builder, packetData[4 + (index * 12)]);

                        Method toStr = builderClass.getMethod(StringDecoder.decodeG(-1947896039, -2074206400, -466984315, new byte[]{}, -1229581761));
                        data[0] = (String) toStr.invoke(builder);
                        // Columns 1 to 6 copy single fields at offsets 8, 9, 15, 11, 6 and 7, in
                        // that order.
                        data[1] = packetData[8 + (index * 12)];
                        data[2] = packetData[9 + (index * 12)];
                        data[3] = packetData[15 + (index * 12)];
                        data[4] = packetData[11 + (index * 12)];
                        data[5] = packetData[6 + (index * 12)];
                        data[6] = packetData[7 + (index * 12)];

                        // tableData is only created in submitRequest. A follow-up page's rows are
                        // therefore appended after the earlier pages' rows rather than replacing
                        // them.
                        tableData.add(data);
                    }
                    // The whole accumulated table is set again. The flag then allows one follow-up
                    // request on the next scroll end.
                    scrollTable.setTableData(tableData);
                    setPendingSend(true);
                }
            }
        } catch (NoSuchMethodException e) {
            // The reflective calls' checked exceptions are rethrown unchanged through sneakyThrow.
            throw sneakyThrow(e);
        } catch (InvocationTargetException e) {
            throw sneakyThrow(e);
        } catch (IllegalAccessException e) {
            throw sneakyThrow(e);
        }

        // Every packet, including handled kind 69 replies, ends in the base class's handling.
        return super.OnReceivePacket(_kind, _packet, _data);
    }

    private void initViews() {
        consultLayout = (LinearLayout) findViewById(R.id.consult_linearLayout2);
        consultCombo = (SUIComboButton) findViewById(R.id.exceptjongmok_consult_list);
        tendCombo = (SUIComboButton) findViewById(R.id.exceptjongmok_tend_list);

        // globalData has to be set here, before setupConsultCombo, which reads the consult name
        // list from it.
        globalData = App.getInstance().getGlobalData();
        packetData = new String[8];
        consultNames = new ObjectList<>();
        consultNos = new ObjectList<>();

        pendingSend = false;
        setupConsultCombo(consultCombo);
        setupTendCombo(tendCombo);
    }

    private void initTable() {
        scrollTable = (SUIScrollTable) findViewById(R.id.tujainfo_scrollTable);
        scrollTable.setOnLUITableListener(new LLUIScrollTable.OnScrollTableListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id, View lineView) {

            }

            @Override
            public void onHeaderCheckedChanged(LLUICheckButton _checkBox, boolean _checked, int _headerIndex) {

            }

            @Override
            public void onScrollEnd() {
                // A follow-up is sent only if a reply armed the flag. It reuses the tend code,
                // account number and consult number from submitRequest and sends packetData[2]
                // from the last reply as the fourth argument. The flag is cleared even when
                // rowCount is below 30, so a short page ends paging.
                if (isPendingSend()) {
                    if (getRowCount() >= 30) {
                        String[] packetDd = getPacketData();
                        getDataController().sendFormatted(getTendCode(), getAccountNo(), getConsultNo(), packetDd[2]);
                    }
                    setPendingSend(false);
                }
            }
        });

        SUIScrollTableParam scrollTableParam = new SUIScrollTableParam();

        int width[] = { };

        Object[] header = { };

        FontFactory vFont = FontFactory.createFontSize(14.0F);
        int[] fontSize = {14, 14, 14, 14, 14, 14, 14};
        // Header cells come from the parameter object's own rectangle builder at its header
        // height. Body cells use buildCellRects with the same widths and the 60-pixel row height
        // set below.
        Rect rtHeader[] = scrollTableParam.getCellRect(width, scrollTableParam.m_iHeaderHeight);
        Rect rtCell[] = buildCellRects(width, 60);

        scrollTableParam.m_iHeaderTypes = new int[]{0, 0, 0, 0, 0, 0, 0};
        scrollTableParam.m_iHeaderWidths = width;
        scrollTableParam.m_obHeaderTitle = header;
        scrollTableParam.m_uifHeaderFont = vFont;
        scrollTableParam.m_iHeaderFontSize = fontSize;
        scrollTableParam.m_iHeaderGravity = new int[]{Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER};
        scrollTableParam.m_iHeaderLine = null;
        scrollTableParam.m_rtHeaderCell = rtHeader;

        scrollTableParam.m_iRowTypes = new int[]{9, 0, 0, 0, 0, 0, 0};
        scrollTableParam.m_iRowHeight = 60;
        scrollTableParam.m_iRowWidths = width;
        scrollTableParam.m_uifRowFont = vFont;
        scrollTableParam.m_iRowFontSize = fontSize;
        scrollTableParam.m_iRowGravity = new int[]{Gravity.LEFT | Gravity.CENTER_VERTICAL, Gravity.RIGHT | Gravity.CENTER_VERTICAL, Gravity.RIGHT | Gravity.CENTER_VERTICAL, Gravity.RIGHT | Gravity.CENTER_VERTICAL, Gravity.RIGHT | Gravity.CENTER_VERTICAL, Gravity.RIGHT | Gravity.CENTER_VERTICAL, Gravity.RIGHT | Gravity.CENTER_VERTICAL};
        scrollTableParam.m_iRowFIDs = new int[]{0, 0, 0, 0, 0, 0, 0};
        scrollTableParam.m_iRowLabelType = new int[]{};
        scrollTableParam.m_iRowFormats = new int[]{};
        scrollTableParam.m_iRowLine = new int[]{0, 0, 0, 0, 0, 0, 0};
        scrollTableParam.m_rtRowCell = rtCell;

        scrollTableParam.m_iFixCount = 1;
        scrollTableParam.m_iStyle = 0;
        scrollTableParam.m_iRealtimeType = 0;

        scrollTable.setInitValue(scrollTableParam);

    }

    private void initDataController() {
        // Controller type 3 is created with a decoded name. OnReceivePacket later checks a reply's
        // controller against that same decoded value before using the reply.
        dataController = (TextListController) createController(3, StringDecoder.decodeA(294115154, new byte[]{}, -81182390));
    }

    private void setupTendCombo(SUIComboButton tendCombo) {
        HLUIComboParam param = new HLUIComboParam();
        param.m_iImageComboTitle = R.drawable.c_combo_bg;
        param.m_iComboTitleAlign = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        param.m_iListWidth = 0;
        param.m_iListHeight = 400;
        param.m_iCellHeight = 50;
        param.m_iMaxList = 0;
        param.m_uifFntTitle = FontFactory.createFontSize(15.0F);
        param.m_uifFntList = FontFactory.createDefaultFont(0);
        param.m_iBottomBlankHeight = 0;
        param.m_luibBlankButton = null;
        param.m_coverView = null;
        tendCombo.setInitValue(param);

        ObjectList<String> arrtendNames = new ObjectList<>();
        arrtendNames.addItems(
                new String[]{ });
        // The tend combo's selected index is later passed to a reflective lookup in submitRequest
        // to get the tend code.
        tendCombo.setArrList(arrtendNames);
        tendCombo.setListener(this);
    }

    private void setupConsultCombo(SUIComboButton consultCombo) {
        HLUIComboParam consultParam = new HLUIComboParam();
        consultParam.m_iImageComboTitle = R.drawable.c_combo_bg;
        consultParam.m_iComboTitleAlign = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        consultParam.m_iListWidth = 0;
        consultParam.m_iListHeight = 400;
        consultParam.m_iCellHeight = 50;
        consultParam.m_iMaxList = 0;
        consultParam.m_uifFntTitle = FontFactory.createFontSize(15.0F);
        consultParam.m_uifFntList = FontFactory.createDefaultFont(0);
        consultParam.m_iBottomBlankHeight = 0;
        consultParam.m_luibBlankButton = null;
        consultParam.m_coverView = null;
        consultCombo.setInitValue(consultParam);

        // The names come from the same source as the number list read in submitRequest, and the
        // combo's selected index is used to pick from that number list.
        consultNames = globalData.mJoinConsultInfo.getRegularConsultnameList();
        consultCombo.setArrList(consultNames);
        consultCombo.setListener(this);
    }

    /**
     * Places cells side by side from x = 0, each cell as tall as _height. For widths {100, 80} and
     * height 60 it returns (0,0,100,60) and (100,0,180,60). An empty width array gives an empty
     * result.
     */
    public Rect[] buildCellRects(int[] _width, int _height) {
        int count = _width.length;
        Rect[] cell = new Rect[count];
        int gapX = 0;

        for (int cellIndex = 0; cellIndex < count; cellIndex++) {
            cell[cellIndex] = new Rect(gapX, 0, gapX + _width[cellIndex], _height);
            gapX += _width[cellIndex];
        }
        return cell;
    }

    private void submitRequest() {
        try {
            consultNos = globalData.mJoinConsultInfo.getRegularConsultnoList();
            // With no regular consult numbers, a notice is shown and the app moves to another
            // view. Nothing is sent and the table is left untouched.
            if (consultNos.size() <= 0) {
                new LUINotiPopup(App.getInstance().getMainFrame(), StringDecoder.decodeC(1417397827, new byte[]{}, -1845620346, -66707979), StringDecoder.decodeB(-118592909, -1289332827, new byte[]{}), StringDecoder.decodeE(1540413664, -2069254630, 1161512429, new byte[]{})).showDialog();
                App.getInstance().getMainFrame().gotoView(StringDecoder.decodeD(-1195929405, -2030538840, new byte[]{}, 311270013), false, null, true);
                return;
            }
            // A new TableData is started here for each first-page request, so the next reply's
            // rows replace the earlier list rather than adding to it.
            tableData = new TableData();
            int selectedIndex = tendCombo.getSelectIndex();
            // The tend code comes from a static method, found by decoded class and method names,
            // that takes the tend combo's selected index.
            Method getArrTendcode = Class.forName(StringDecoder.decodeD(1196761162, 1947917067, new byte[]{}, 309696838)).getMethod(StringDecoder.decodeG(-1947896039, -2074206400, -466984315, new byte[]{}, -1229581761), int.class);
            String selectedCode = (String) getArrTendcode.invoke(null, selectedIndex);
            tendCode = selectedCode;

            // If the code matches one decoded value, it is swapped for another decoded value
            // before sending. selectedCode itself is not changed, only tendCode.
            Method equalsMethod = selectedCode.getClass().getMethod(StringDecoder.decodeB(-242272882, 101609896, new byte[]{}), Object.class);
            if ((Boolean) equalsMethod.invoke(selectedCode, StringDecoder.decodeE(-436316347, 1185135683, 1857039635, new byte[]{}))) {
                tendCode = StringDecoder.decodeD(-1427315015, -708843723, new byte[]{}, -159476535);
            }

            // The account number is padded to 8 characters and the selected consult number to 10.
            // These values are kept in fields so onScrollEnd can repeat them in follow-up
            // requests.
            accountNo = JongmokUtil.padCode(App.getInstance().getUserInfo().accountNumber, 8);
            consultNo = JongmokUtil.padCode(consultNos.get(consultCombo.getSelectIndex()), 10);
            // The request is sent with a decoded fourth argument, where a follow-up sends
            // packetData[2]. The shown rows are cleared right after sending.
            getDataController().sendFormatted(getTendCode(), getAccountNo(), getConsultNo(), StringDecoder.decodeC(578951615, new byte[]{}, 1944832190, -390258448));
            scrollTable.clearTable();
        } catch (ClassNotFoundException e) {
            throw sneakyThrow(e);
        } catch (NoSuchMethodException e) {
            throw sneakyThrow(e);
        } catch (IllegalAccessException e) {
            throw sneakyThrow(e);
        } catch (InvocationTargetException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original exception propagates
        // as is. Callers write "throw sneakyThrow(e)" so the compiler treats that branch as ending
        // there.
        throw (T) thrown;
    }
}
