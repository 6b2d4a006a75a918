package kr.co.prilevio.kiwoomherosd.view.sise.gwansim;

import android.content.Context;
import android.gesture.GestureOverlayView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.privovik.lui.HLUIJongmokSangse;
import kr.co.prilevio.kiwoomherosd.privovik.lui.HLUIMiniChart;

import privovik.lui.HLUIComboButton;
import privovik.lui.LLUICheckButton;
import privovik.lui.LLUIPageMove;
import privovik.sui.SUIImage;
import privovik.sui.SUILabel;
import privovik.sui.SUIMiniDailyChartView;

import rentebex.base.BaseActivity;
import unnamed.ColorPalette;
import unnamed.FontFactory;
import unnamed.RealDataTimer;

/**
 * Screen activity that also serves as the listener for its check buttons, list, combo, page-move,
 * gesture, scroll and timer callbacks, so one instance receives every event of this screen.
 */
public class Gwansim extends BaseActivity implements
        LLUICheckButton.OnCheckButtonListener, View.OnClickListener,
        AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener,
        HLUIMiniChart.OnLUIMiniChartListener, HLUIComboButton.OnComboListener,
        HLUIJongmokSangse.OnJongmokSangseListener, LLUIPageMove.OnLUIPageMoveViewListener,
        GestureOverlayView.OnGesturePerformedListener, RealDataTimer.DataListener,
        AbsListView.OnScrollListener, LLUIPageMove.OnLUIButtonStatusListener {

    /**
     * Static, so it is shared across instances and outlives any single one; whatever is assigned
     * here stays reachable until it is reassigned.
     */
    public static Context mContext;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //resource
    public LinearLayout m_LayoutJongmokName1;
    /**
     * The row fields below belong to the activity, not the adapter. createRow overwrites all of
     * them on each call, so after a bind they refer to the views of the last row processed, not to
     * any fixed row.
     */
    public LinearLayout m_LayoutJongmokName2;
    public LinearLayout m_LinearLayoutDaebi;
    public LinearLayout m_LinearLayoutDeurak;
    public LinearLayout m_LinearLayoutDaebi1;
    public LinearLayout m_LinearLayoutDaebi2;
    public SUIImage m_ImgListIcon1;
    public SUIImage m_ImgListIcon2;
    public SUILabel m_LblListJongmokName1;
    public SUILabel m_LblListJongmokName21;
    public SUILabel m_LblListJongmokName22;
    public SUILabel m_LblListPrice;
    public SUIImage m_ImgListDaebiSign0;
    public SUIImage m_ImgListDaebiSign1;
    public SUIImage m_ImgListDaebiSign2;
    public SUILabel m_LblListDaebi0;
    public SUILabel m_LblListDaebi1;
    public SUILabel m_LblListDaebi2;
    public SUILabel m_LblListDeungrak0;
    public SUILabel m_LblListDeungrak1;
    public SUILabel m_LblListDeungrak2;
    public SUILabel m_LblListGeoraeryang;
    public SUIMiniDailyChartView m_LblListIlbong;
    public View m_VListUnderLine;
    public LinearLayout mListrowHeight;
    ////////////////////////////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // resource
    public class GwansimListAdt extends ArrayAdapter<GwansimFieldInfo> {

        /**
         * Shadows the static outer mContext inside the adapter. It is typed as Gwansim so getCount
         * can reach m_GwansimList, and it must be assigned before the list first asks for a count.
         */
        public Gwansim mContext;

        @Override
        public int getCount() {
            // The count comes from the activity's m_GwansimList rather than the adapter's own item
            // list. Rows added through ArrayAdapter methods do not change the count, and a null
            // mContext or list throws here.
            return mContext.m_GwansimList.size();
        }

        // Binds the views of one list row and sets their fonts, colors and formats
        private void createRow(View view) {
            //Icon images
            m_ImgListIcon1 = (SUIImage) view.findViewById(R.id.gwansim_listrow_normal_image_1);
            m_ImgListIcon2 = (SUIImage) view.findViewById(R.id.gwansim_listrow_normal_image_2);

            m_LayoutJongmokName1 = (LinearLayout) view.findViewById(R.id.gwansim_listrow_normal_jongmokname1_layout);
            m_LayoutJongmokName2 = (LinearLayout) view.findViewById(R.id.gwansim_listrow_normal_jongmokname2_layout);

            //Jongmok Name
            m_LblListJongmokName1 = (SUILabel) view.findViewById(R.id.gwansim_listrow_normal_jongmokname1);
            // Every label lookup is dereferenced immediately, so the inflated row layout must
            // contain each of these ids or createRow throws.
            m_LblListJongmokName1.setTextColor(ColorPalette.charcoalDeep);
            m_LblListJongmokName21 = (SUILabel) view.findViewById(R.id.gwansim_listrow_normal_jongmokname21);
            // Only the secondary name line is forced to a single line; the other name labels keep
            // their layout's wrapping.
            m_LblListJongmokName21.setSingleLine();
            m_LblListJongmokName21.setTextColor(ColorPalette.mediumGray);
            m_LblListJongmokName21.setFont(FontFactory.getFont(11.0F));
            m_LblListJongmokName22 = (SUILabel) view.findViewById(R.id.gwansim_listrow_normal_jongmokname22);
            m_LblListJongmokName22.setFont(FontFactory.getFont(14.0F));
            m_LblListJongmokName22.setTextColor(ColorPalette.charcoalDeep);

            //Price
            m_LblListPrice = (SUILabel) view.findViewById(R.id.gwansim_listrow_normal_price);
            // Price and both daebi amounts share formatter 69, and all deungrak labels share 84.
            // Keep these pairs matched when changing one.
            m_LblListPrice.setColorType(4);
            m_LblListPrice.setFormatter(69);
            m_LblListPrice.setFont(FontFactory.getFont(13.0F));


            //m_LinearLayoutDaebi
            m_LinearLayoutDaebi = (LinearLayout) view.findViewById(R.id.gwansim_listrow_normal_daebi_only_layout);

            //m_ImgListDaebiSign0
            m_ImgListDaebiSign0 = (SUIImage) view.findViewById(R.id.gwansim_listrow_normal_daebi_only_img);
            // The first two daebi sign images use type 1, while the third uses type 2.
            m_ImgListDaebiSign0.setType(1);

            //m_LblListDaebi0
            m_LblListDaebi0 = (SUILabel) view.findViewById(R.id.gwansim_listrow_normal_daebi_only_deabi);
            m_LblListDaebi0.setColorType(4);
            m_LblListDaebi0.setFormatter(69);
            m_LblListDaebi0.setFont(FontFactory.getFont(13.0F));

            // The id used below is the combined daebi-deungrak one, not a deungrak_only id. It is
            // kept exactly as the layout defines it.
            m_LinearLayoutDeurak = (LinearLayout) view.findViewById(R.id.gwansim_listrow_normal_deungrak_only_layout);
            m_LblListDeungrak0 = (SUILabel) view.findViewById(R.id.gwansim_listrow_normal_daebideungrak_only_deungrak);
            m_LblListDeungrak0.setColorType(4);
            m_LblListDeungrak0.setFormatter(84);
            m_LblListDeungrak0.setFont(FontFactory.getFont(13.0F));

            //LinearLayout
            m_LinearLayoutDaebi1 = (LinearLayout) view.findViewById(R.id.gwansim_listrow_normal_daebi_layout1);
            m_ImgListDaebiSign1 = (SUIImage) view.findViewById(R.id.gwansim_listrow_normal_daebi_img1);
            m_ImgListDaebiSign1.setType(1);
            m_LblListDaebi1 = (SUILabel) view.findViewById(R.id.gwansim_listrow_normal_daebi_deabi1);
            m_LblListDaebi1.setColorType(4);
            m_LblListDaebi1.setFormatter(69);
            m_LblListDaebi1.setFont(FontFactory.getFont(12.0F));
            m_LblListDeungrak1 = (SUILabel) view.findViewById(R.id.gwansim_listrow_normal_daebi_deungrak1);
            // In set 1 the daebi label uses color type 4 and the deungrak label uses 6, with sizes
            // 12 and 11. Set 2 swaps both choices: daebi gets 6 at 11 and deungrak gets 4 at 12.
            m_LblListDeungrak1.setColorType(6);
            m_LblListDeungrak1.setFormatter(84);
            m_LblListDeungrak1.setFont(FontFactory.getFont(11.0F));

            //LinearLayout
            m_LinearLayoutDaebi2 = (LinearLayout) view.findViewById(R.id.gwansim_listrow_normal_daebi_layout2);
            m_ImgListDaebiSign2 = (SUIImage) view.findViewById(R.id.gwansim_listrow_normal_daebi_img2);
            m_ImgListDaebiSign2.setType(2);
            m_LblListDaebi2 = (SUILabel) view.findViewById(R.id.gwansim_listrow_normal_daebi_deabi2);
            m_LblListDaebi2.setColorType(6);
            m_LblListDaebi2.setFormatter(69);
            m_LblListDaebi2.setFont(FontFactory.getFont(11.0F));

            m_LblListDeungrak2 = (SUILabel) view.findViewById(R.id.gwansim_listrow_normal_daebi_deungrak2);
            m_LblListDeungrak2.setColorType(4);
            m_LblListDeungrak2.setFormatter(84);
            m_LblListDeungrak2.setFont(FontFactory.getFont(12.0F));

            //m_LblListGeoraeryang
            m_LblListGeoraeryang = (SUILabel) view.findViewById(R.id.gwansim_listrow_normal_amount);
            // Volume is the only numeric label given formatter 1 and no color type.
            m_LblListGeoraeryang.setFormatter(1);
            m_LblListGeoraeryang.setFont(FontFactory.getFont(13.0F));

            //ilbong chart
            m_LblListIlbong = (SUIMiniDailyChartView) view.findViewById(R.id.gwansim_listrow_normal_ilbong);
            //Bottom line
            m_VListUnderLine = view.findViewById(R.id.gwansim_listrow_bottom_line);

            //Row layout
            mListrowHeight = (LinearLayout) view.findViewById(R.id.gwansim_listrow_normal_layout);
        }
    }
}
