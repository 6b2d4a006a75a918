package kr.co.prilevio.kiwoomherosd.view.sise.gwansim;

import android.content.Context;
import android.gesture.GestureOverlayView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import java.util.ArrayList;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.privovik.lui.HLUIJongmokSangse;
import kr.co.prilevio.kiwoomherosd.privovik.lui.HLUIMiniChart;
import kr.co.prilevio.kiwoomherosd.rentebex.manager.JongmokMemoManager;

import privovik.lui.HLUIComboButton;
import privovik.lui.LLUICheckButton;
import privovik.lui.LLUIPageMove;
import privovik.sui.SUICheckButton;
import privovik.sui.SUIImage;
import privovik.sui.SUILabel;
import privovik.sui.SUIMiniDailyChartView;

import rentebex.base.BaseActivity;
import unnamed.RealDataTimer;
import unnamed.JongmokUtil;
import unnamed.FontFactory;
import unnamed.ColorPalette;

public class Gwansim extends BaseActivity implements LLUICheckButton.OnCheckButtonListener,
        View.OnClickListener,
        AdapterView.OnItemClickListener,
        CompoundButton.OnCheckedChangeListener,
        HLUIMiniChart.OnLUIMiniChartListener,
        HLUIComboButton.OnComboListener,
        HLUIJongmokSangse.OnJongmokSangseListener,
        LLUIPageMove.OnLUIPageMoveViewListener,
        GestureOverlayView.OnGesturePerformedListener,
        RealDataTimer.RealListener,
        AbsListView.OnScrollListener,
        LLUIPageMove.OnLUIButtonStatusListener {

    public static Context mContext = null;

    // Fills each detailed list row with either the live or the expected (yesang) values.
    public class GwansimListSangseAdt extends ArrayAdapter<GwansimFieldInfo> {
        public int rowlayout;
        public Gwansim mContext;
        public LayoutInflater vi;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View row = convertView;

            if (row == null) {
                row = vi.inflate(rowlayout, parent, false);
            }

            // createRow is called on every getView, not only on inflate, so the shared
            // m_LblListSangse* fields point at this row's views before they are written; they are
            // activity-level fields and are only valid for the row being bound right now.
            createRow(row);

            // Blank rows clear every cell and zero the mini chart, because a recycled row view may
            // still show the previous item's values.
            if (m_GwansimList.get(position).IsBlank) {
                m_LblListSangseJongmokName.setText("");
                m_LblListSangseJongmokCode.setText("");
                m_LblListSangsePrice.setText("");
                m_ImgListSangseDaebiSign.setText("0");
                m_LblListSangseDaebi.setText("");
                m_LblListSangseDeungrak.setText("");
                m_LblListSangseGeoraeryang.setText("");
                m_LblListSangseChegyeolGangdo.setText("");
                m_LblListSangseForeignerRate.setText("");
                m_LblListSangseJongmokMemo.setText("");
                m_LblListSangseIlbong.SetInitPrice(0, 0, 0, 0, 0, 0, 0);
            } else if (mContext.m_ChBtnYesang.isCheck()) {
                m_LblListSangseIlbong.SetInitPrice(0, 0, 0, 0, 0, 0, 0);
                m_LblListSangseChegyeolGangdo.setText("");
                m_LblListSangseForeignerRate.setText("");

                m_LblListSangseJongmokName.setText(m_GwansimList.get(position).JongmokName);
                m_LblListSangseJongmokCode.setText(m_GwansimList.get(position).JongmokCode);
                // This text is overwritten by the check just below, so the label ends up empty
                // when the expected price is zero.
                m_LblListSangsePrice.setText(m_GwansimList.get(position).YesangChegyeolga);

                // A zero expected price may arrive as "0", "+0", "-0" or " 0"; all four show as an
                // empty price cell. An empty string also shows as empty.
                if (m_GwansimList.get(position).YesangChegyeolga.length() > 0 &&
                        !m_GwansimList.get(position).YesangChegyeolga.equals("0") &&
                        !m_GwansimList.get(position).YesangChegyeolga.equals("+0") &&
                        !m_GwansimList.get(position).YesangChegyeolga.equals("-0") &&
                        !m_GwansimList.get(position).YesangChegyeolga.equals(" 0")) {
                    m_LblListSangsePrice.setText(m_GwansimList.get(position).YesangChegyeolga);
                } else {
                    m_LblListSangsePrice.setText("");
                }

                m_ImgListSangseDaebiSign.setText(m_GwansimList.get(position).YesangDaebiSign);
                m_LblListSangseDaebi.setText(m_GwansimList.get(position).YesangDaebi);
                m_LblListSangseDeungrak.setText(m_GwansimList.get(position).YesangDeungrak);

                // Only the exact string "0" hides the expected volume; a signed or padded zero is
                // displayed as is.
                if (m_GwansimList.get(position).YesangChegyeolRyang.equals("0")) {
                    m_LblListSangseGeoraeryang.setText("");
                } else {
                    m_LblListSangseGeoraeryang.setText(m_GwansimList.get(position).YesangChegyeolRyang);
                }


                // Memos are skipped entirely when App.flagY is set, so the memo label keeps
                // whatever the recycled row last showed.
                if (!App.flagY) {
                    JongmokMemoManager.MemoDataInfo info = mContext.mMemoMngr.getGwansimMemoInfo(m_GwansimList.get(position).JongmokCode);
                    if (info != null) {
                        // In expected mode the memo is shown only when the app setting
                        // m_bAppSettingJongmokMemoUnit is on; the live branch below does not check
                        // that setting.
                        if (info.getMemoSize() > 0 && App.getInstance().getGlobalData().m_bAppSettingJongmokMemoUnit) {
                            m_LblListSangseJongmokMemo.setText(info.getMemo());
                        } else {
                            m_LblListSangseJongmokMemo.setText("");
                        }
                    } else {
                        m_LblListSangseJongmokMemo.setText("");
                    }
                }

            } else {
                m_LblListSangseJongmokName.setText(m_GwansimList.get(position).JongmokName);
                m_LblListSangseJongmokCode.setText(m_GwansimList.get(position).JongmokCode);
                m_LblListSangsePrice.setText(m_GwansimList.get(position).Hyunjaega);
                m_ImgListSangseDaebiSign.setText(m_GwansimList.get(position).DaebiSign);
                m_LblListSangseDaebi.setText(m_GwansimList.get(position).Daebi);
                m_LblListSangseDeungrak.setText(m_GwansimList.get(position).Deungrak);
                m_LblListSangseGeoraeryang.setText(m_GwansimList.get(position).NujeokGeoraeryang);
                m_LblListSangseChegyeolGangdo.setText(m_GwansimList.get(position).ChegyeolGangdo);
                m_LblListSangseForeignerRate.setText(m_GwansimList.get(position).ForeignerRate);

                if (!App.flagY) {
                    JongmokMemoManager.MemoDataInfo info = mContext.mMemoMngr.getGwansimMemoInfo(m_GwansimList.get(position).JongmokCode);
                    if (info != null) {
                        if (info.getMemoSize() > 0) {
                            m_LblListSangseJongmokMemo.setText(info.getMemo());
                        } else {
                            m_LblListSangseJongmokMemo.setText("");
                        }
                    } else {
                        m_LblListSangseJongmokMemo.setText("");
                    }
                }

                // Prices are passed as absolute values, so a sign carried in the stored fields
                // does not reach the chart. The current price is parsed from its display string,
                // for example "-1,250" gives 1250 if parsePrice accepts that form.
                m_LblListSangseIlbong.SetInitPrice(
                        Math.abs(m_GwansimList.get(position).Gijunga),
                        Math.abs(m_GwansimList.get(position).SangHanga),
                        Math.abs(m_GwansimList.get(position).Hahanga),
                        Math.abs(m_GwansimList.get(position).Goga),
                        Math.abs(m_GwansimList.get(position).Jeoga),
                        Math.abs(m_GwansimList.get(position).Siga),
                        Math.abs(JongmokUtil.parsePrice(m_GwansimList.get(position).Hyunjaega).intValue()));
            }

            // Both icons and the base label start hidden on every bind so that a recycled row
            // keeps no icons from a previous item; each branch below shows only what it needs.
            m_ImgListSangseIcon1.setVisibility(View.INVISIBLE);
            m_ImgListSangseIcon2.setVisibility(View.INVISIBLE);
            m_LblListSangseJongmokBase.setVisibility(View.GONE);

            if (!m_GwansimList.get(position).IsBlank) {
                // substring(0, 1) and charAt(0) assume a non-empty code for every non-blank row;
                // an empty code throws here.
                if (m_GwansimList.get(position).JongmokCode.substring(0, 1).equals("J")) {
                    m_LblListSangseJongmokBase.setVisibility(View.GONE);
                    m_LblListSangseJongmokName.setFont(FontFactory.getFont(15.0F));
                    m_LblListSangseJongmokName.setTextAutoFit(true);
                    m_LblListSangseJongmokName.setSingleLine(true);
                } else if (m_GwansimList.get(position).JongmokCode.length() > 7 && m_GwansimList.get(position).JongmokCode.charAt(0) != '_') {
                    mContext.setFONameInfo(m_GwansimList.get(position).JongmokCode, m_GwansimList.get(position).JongmokName);
                    m_LblListSangseJongmokBase.setText(mContext.mFOBase);
                    m_LblListSangseJongmokBase.setVisibility(View.VISIBLE);
                    m_LblListSangseJongmokName.setFont(FontFactory.getFont(14.0F));
                    m_LblListSangseJongmokName.setTextAutoFit(true);
                    m_LblListSangseJongmokName.setText(mContext.mFOName);
                    m_ImgListSangseIcon1.setVisibility(View.VISIBLE);

                    // The first character of the code picks the product icon: '1' futures, '2'
                    // call, '3' put, '4' spread. Any other character leaves icon 1 visible with
                    // its earlier background.
                    if (m_GwansimList.get(position).JongmokCode.charAt(0) == '1') {
                        //선물
                        m_ImgListSangseIcon1.setBackgroundResource(R.drawable.c_jongmok_devide_fu);
                    } else if (m_GwansimList.get(position).JongmokCode.charAt(0) == '2') {
                        //옵션 콜
                        m_ImgListSangseIcon1.setBackgroundResource(R.drawable.c_jongmok_devide_call);
                    } else if (m_GwansimList.get(position).JongmokCode.charAt(0) == '3') {
                        //옵션 풋
                        m_ImgListSangseIcon1.setBackgroundResource(R.drawable.c_jongmok_devide_put);
                    } else if (m_GwansimList.get(position).JongmokCode.charAt(0) == '4') {
                        //스프레드
                        m_ImgListSangseIcon1.setBackgroundResource(R.drawable.c_jongmok_devide_sp);
                    }
                    m_ImgListSangseIcon2.setVisibility(View.GONE);
                } else {
                    // Only codes that do not start with '_' and are longer than 3 characters are
                    // looked up for a market type; the else branch handles the rest with the
                    // default font.
                    if (m_GwansimList.get(position).JongmokCode.charAt(0) != '_'
                            && m_GwansimList.get(position).JongmokCode.length() > 3) {
                        String str[] = App.getInstance().getService().GetMarketGubun(m_GwansimList.get(position).JongmokCode);

                        if (str != null) {
                            // Market types "3" and "60" get a smaller font that wraps to two
                            // lines, with auto-fit off; the size also depends on bHighResolution.
                            if (str[0].equals("3") || str[0].equals("60")) {
                                if (bHighResolution) {
                                    m_LblListSangseJongmokName.setFont(FontFactory.getFont(10.0F));
                                } else {
                                    m_LblListSangseJongmokName.setFont(FontFactory.getFont(11.0F));
                                }
                                m_LblListSangseJongmokName.setTextAutoFit(false);
                                m_LblListSangseJongmokName.setSingleLine(false);
                            } else {
                                m_LblListSangseJongmokBase.setVisibility(View.GONE);
                                m_LblListSangseJongmokName.setFont(FontFactory.getFont(15.0F));
                                m_LblListSangseJongmokName.setTextAutoFit(true);
                                m_LblListSangseJongmokName.setSingleLine(true);
                            }
                        } else {
                            m_LblListSangseJongmokBase.setVisibility(View.GONE);
                            m_LblListSangseJongmokName.setFont(FontFactory.getFont(15.0F));
                            m_LblListSangseJongmokName.setTextAutoFit(true);
                            m_LblListSangseJongmokName.setSingleLine(true);
                        }

                        // At most the first two resource ids are used, one for each icon slot; a
                        // null or empty list leaves both icons hidden.
                        ArrayList<Integer> resIDs = getJongmokInfoRes(m_GwansimList.get(position).JongmokCode);
                        if (resIDs != null) {
                            if (resIDs.size() > 0) {
                                m_ImgListSangseIcon1.setVisibility(View.VISIBLE);
                                m_ImgListSangseIcon1.setBackgroundResource(resIDs.get(0));
                            }

                            if (resIDs.size() > 1) {
                                m_ImgListSangseIcon2.setVisibility(View.VISIBLE);
                                m_ImgListSangseIcon2.setBackgroundResource(resIDs.get(1));
                            }
                        }
                    } else {
                        m_LblListSangseJongmokBase.setVisibility(View.GONE);
                        m_LblListSangseJongmokName.setFont(FontFactory.getFont(15.0F));
                        m_LblListSangseJongmokName.setTextAutoFit(true);

                        ArrayList<Integer> resIDs = getJongmokInfoRes(m_GwansimList.get(position).JongmokCode);

                        if (resIDs != null) {
                            if (resIDs.size() > 0) {
                                m_ImgListSangseIcon1.setVisibility(View.VISIBLE);
                                m_ImgListSangseIcon1.setBackgroundResource(resIDs.get(0));
                            }

                            if (resIDs.size() > 1) {
                                m_ImgListSangseIcon2.setVisibility(View.VISIBLE);
                                m_ImgListSangseIcon2.setBackgroundResource(resIDs.get(1));
                            }
                        }
                    }
                }
            }

            // Even and odd rows get alternating background colours.
            if (position % 2 == 0) {
                row.setBackgroundColor(ColorPalette.whiteEight);
            } else {
                row.setBackgroundColor(ColorPalette.frostGrayAlt);
            }

            return row;
        }

        /**
         * The list argument is not passed to the superclass, so the adapter's own item list starts
         * empty; getView reads m_GwansimList instead. The context must be a Gwansim because it is
         * cast.
         */
        public GwansimListSangseAdt(Context context, int textViewResourceId, ArrayList<GwansimFieldInfo> list) {
            super(context, textViewResourceId);
            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowlayout = textViewResourceId;
            mContext = (Gwansim) context;
        }
    }

    /**
     * Plain row adapter. It keeps the inflater, the row layout and the owning Gwansim for row
     * creation, and ignores the list argument in the same way.
     */
    public class GwansimListAdt extends ArrayAdapter<GwansimFieldInfo> {
        public int rowlayout;
        public Gwansim mContext;
        public LayoutInflater vi;

        public GwansimListAdt(Context context, int textViewResourceId, ArrayList<GwansimFieldInfo> list) {
            super(context, textViewResourceId);

            vi = LayoutInflater.from(context);
            rowlayout = textViewResourceId;
            mContext = (Gwansim) context;
        }
    }

    /**
     * Backing data for both adapters, indexed by list position.
     */
    public ArrayList<GwansimFieldInfo> m_GwansimList = null;


    /**
     * Base name and display name of the last futures or options item, filled by setFONameInfo
     * while a row is being bound.
     */
    public String mFOBase;
    public String mFOName;
    public boolean bHighResolution = false;


    public JongmokMemoManager mMemoMngr;

    /**
     * Views of the row currently being bound. They are reassigned for each row and should not be
     * kept across getView calls.
     */
    public SUILabel m_LblListSangseJongmokName;
    public SUILabel m_LblListSangseJongmokCode;
    public SUILabel m_LblListSangsePrice;
    public SUIImage m_ImgListSangseDaebiSign;
    public SUILabel m_LblListSangseDaebi;
    public SUILabel m_LblListSangseDeungrak;
    public SUILabel m_LblListSangseGeoraeryang;
    public SUILabel m_LblListSangseChegyeolGangdo;
    public SUILabel m_LblListSangseForeignerRate;
    public SUILabel m_LblListSangseJongmokMemo;
    public SUIImage m_ImgListSangseIcon1;
    public SUIImage m_ImgListSangseIcon2;
    public SUILabel m_LblListSangseJongmokBase;

    public SUIMiniDailyChartView m_LblListSangseIlbong;

    /**
     * When checked, the list shows expected execution values instead of live quotes.
     */
    public SUICheckButton m_ChBtnYesang;

}
