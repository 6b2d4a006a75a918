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
import android.widget.LinearLayout;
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
import unnamed.DisplayScale;
import unnamed.ColorPalette;

public class Gwansim extends BaseActivity implements
		LLUICheckButton.OnCheckButtonListener, View.OnClickListener,AdapterView.OnItemClickListener,
		CompoundButton.OnCheckedChangeListener,HLUIMiniChart.OnLUIMiniChartListener,
		HLUIComboButton.OnComboListener,HLUIJongmokSangse.OnJongmokSangseListener,
		LLUIPageMove.OnLUIPageMoveViewListener,GestureOverlayView.OnGesturePerformedListener, RealDataTimer.RealDataListener, AbsListView.OnScrollListener,
		LLUIPageMove.OnLUIButtonStatusListener
{

	
	public ArrayList<GwansimFieldInfo> m_GwansimList;	
	public JongmokMemoManager mMemoMngr;

	static public Context mContext;
	public String mFOName;
	public String mFOBase;

	public boolean bIsDeungrak;
	public boolean bIsDeungrakDaebi;
	public LinearLayout mListrowHeight;

	public SUICheckButton m_ChBtnYesang;


	public View m_VListUnderLine;
	
	public LinearLayout m_LayoutJongmokName1;
	public LinearLayout m_LayoutJongmokName2;
	public SUILabel m_LblListJongmokName1;
	public SUILabel m_LblListJongmokName21;
	public SUILabel m_LblListJongmokName22;
	public SUIImage m_ImgListIcon1;
	public SUIImage m_ImgListIcon2;
	public SUILabel m_LblListPrice;
	public SUIImage m_ImgListDaebiSign0;
	public SUILabel m_LblListDaebi0;
	public SUILabel m_LblListDeungrak0;
	public SUIImage m_ImgListDaebiSign1;
	public SUILabel m_LblListDaebi1;
	public SUILabel m_LblListDeungrak1;
	public SUIImage m_ImgListDaebiSign2;
	public SUILabel m_LblListDaebi2;
	public SUILabel m_LblListDeungrak2;
	public SUILabel m_LblListGeoraeryang;
	public SUIMiniDailyChartView m_LblListIlbong;

	public LinearLayout m_LinearLayoutDaebi;
	public LinearLayout m_LinearLayoutDaebi1;
	public LinearLayout m_LinearLayoutDaebi2;
	public LinearLayout m_LinearLayoutDeurak;

	
	/**
	 * Row adapter over m_GwansimList. Row views are held in outer-class fields, not per-row
	 * holders, so each getView call must first rebind those fields to its own row through
	 * createRow before touching any of them.
	 */
	public class GwansimListAdt extends ArrayAdapter<GwansimFieldInfo>{
		public int rowlayout;
		public Gwansim mContext;
		public LayoutInflater vi;

				
		public GwansimListAdt(Gwansim context, int resource, ArrayList<GwansimFieldInfo> pointlist){
			super(context,resource,pointlist); 
			
			rowlayout = resource;
			mContext = context;
			vi = (LayoutInflater)mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent){
			View v = convertView;
			
			if (v == null ){
				v = vi.inflate(rowlayout, parent,false); 
				// createRow runs on both fresh and recycled views; skipping it for a recycled view
				// would leave the shared fields pointing at whichever row was bound last.
				createRow(v);
			}
			else
			{
				createRow(v); 
			}
			// The underline is hidden on every row and shown again only on the last one, so a
			// recycled last row does not carry it to other positions.
			m_VListUnderLine.setVisibility(View.GONE);
			

			// Blank entries clear every label and reset the sign images to "0", so a recycled view
			// shows nothing from the item it held before.
			if(m_GwansimList.get(position).IsBlank)
			{
				m_LblListJongmokName1.setText("");
				m_LblListJongmokName21.setText("");
				m_LblListJongmokName22.setText("");

				m_LblListPrice.setText("");

				m_ImgListDaebiSign0.setText("0");			
				m_LblListDaebi0.setText("");		
				m_LblListDeungrak0.setText("");
				m_ImgListDaebiSign1.setText("0");		
				m_LblListDaebi1.setText("");	
				m_LblListDeungrak1.setText("");
				m_ImgListDaebiSign2.setText("0");			
				m_LblListDaebi2.setText("");	
				m_LblListDeungrak2.setText("");
				m_LblListGeoraeryang.setText("");
				
				m_LblListIlbong.SetInitPrice(0, 0, 0, 0, 0, 0, 0);
			}
			else if(mContext.m_ChBtnYesang.isCheck())
			{				
				m_LblListIlbong.SetInitPrice(0, 0, 0, 0, 0, 0, 0);
				m_LblListJongmokName1.setText(m_GwansimList.get(position).JongmokName);
				// A zero expected price may arrive as "0", "+0", "-0" or " 0"; all of these show
				// as empty, as does an empty string.
				if (m_GwansimList.get(position).YesangChegyeolga.length() > 0 &&
					!m_GwansimList.get(position).YesangChegyeolga.equals("0")&&
					!m_GwansimList.get(position).YesangChegyeolga.equals("+0")&&
					!m_GwansimList.get(position).YesangChegyeolga.equals("-0")&&
					!m_GwansimList.get(position).YesangChegyeolga.equals(" 0")) {
					m_LblListPrice.setText(m_GwansimList.get(position).YesangChegyeolga);
				} else{
					m_LblListPrice.setText("");
				}

				m_ImgListDaebiSign0.setText(m_GwansimList.get(position).YesangDaebiSign);
				m_LblListDaebi0.setText(m_GwansimList.get(position).YesangDaebi);
				m_LblListDeungrak0.setText(m_GwansimList.get(position).YesangDeungrak);
				
				m_ImgListDaebiSign1.setText(m_GwansimList.get(position).YesangDaebiSign);
				m_LblListDaebi1.setText(m_GwansimList.get(position).YesangDaebi);
				m_LblListDeungrak1.setText(m_GwansimList.get(position).YesangDeungrak);
				
				m_ImgListDaebiSign2.setText(m_GwansimList.get(position).YesangDaebiSign);
				m_LblListDaebi2.setText(m_GwansimList.get(position).YesangDaebi);
				m_LblListDeungrak2.setText(m_GwansimList.get(position).YesangDeungrak);
				
				// Only the exact string "0" is blanked for expected volume; signed or padded zeros
				// are shown as they are.
				if(m_GwansimList.get(position).YesangChegyeolRyang.equals("0")){
					m_LblListGeoraeryang.setText("");
				} else{
					m_LblListGeoraeryang.setText(m_GwansimList.get(position).YesangChegyeolRyang);
				}								
			}
			else
			{
				m_LblListJongmokName1.setText(m_GwansimList.get(position).JongmokName);
				m_LblListPrice.setText(m_GwansimList.get(position).Hyunjaega);
				
				m_ImgListDaebiSign0.setText(m_GwansimList.get(position).DaebiSign);
				m_LblListDaebi0.setText(m_GwansimList.get(position).Daebi);
				m_LblListDeungrak0.setText(m_GwansimList.get(position).Deungrak);
				m_ImgListDaebiSign1.setText(m_GwansimList.get(position).DaebiSign);
				m_LblListDaebi1.setText(m_GwansimList.get(position).Daebi);
				m_LblListDeungrak1.setText(m_GwansimList.get(position).Deungrak);
				m_ImgListDaebiSign2.setText(m_GwansimList.get(position).DaebiSign);
				m_LblListDaebi2.setText(m_GwansimList.get(position).Daebi);
				m_LblListDeungrak2.setText(m_GwansimList.get(position).Deungrak);
				m_LblListGeoraeryang.setText(m_GwansimList.get(position).NujeokGeoraeryang);
				
				// Chart inputs are passed as absolute values, since prices may carry a sign.
				// Hyunjaega is a string and is parsed first, so a value JongmokUtil.parseNumber
				// cannot read would fail here.
				m_LblListIlbong.SetInitPrice(Math.abs(m_GwansimList.get(position).Gijunga), 
						Math.abs(m_GwansimList.get(position).SangHanga), 
						Math.abs(m_GwansimList.get(position).Hahanga),
						Math.abs(m_GwansimList.get(position).Goga), 
						Math.abs(m_GwansimList.get(position).Jeoga), 
						Math.abs(m_GwansimList.get(position).Siga), 
						Math.abs(JongmokUtil.parseNumber(m_GwansimList.get(position).Hyunjaega).intValue()));
			}
			// Icons and name layout are reset to defaults before the code-based branches below,
			// because recycled views may still hold another row's settings.
			m_ImgListIcon1.setVisibility(View.INVISIBLE);
			m_ImgListIcon2.setVisibility(View.INVISIBLE);
			m_LayoutJongmokName1.setVisibility(View.VISIBLE);
			m_LayoutJongmokName2.setVisibility(View.GONE);
			if(!m_GwansimList.get(position).IsBlank)
			{
				// substring(0, 1) and charAt(0) throw on an empty code, so non-blank rows need a
				// JongmokCode with at least one character.
				if(m_GwansimList.get(position).JongmokCode.substring(0, 1).equals("J"))
				{
					m_LblListJongmokName1.setTextAutoFit(true);
					m_LblListJongmokName1.setSingleLine(true);
					m_LblListJongmokName1.setFont(FontFactory.getFont(13.0f));
				}
				else
				{
					// Codes longer than 7 characters that do not start with '_' use the two-line
					// name layout filled by setFONameInfo. The first character picks the icon: '1'
					// to '4' each map to a drawable, and any other character keeps whatever icon
					// background the recycled view had.
					if(m_GwansimList.get(position).JongmokCode.length() > 7 &&
							m_GwansimList.get(position).JongmokCode.charAt(0) != '_')
					{
						mContext.setFONameInfo(m_GwansimList.get(position).JongmokCode, m_GwansimList.get(position).JongmokName);
						m_LblListJongmokName21.setText(mContext.mFOBase);
						m_LblListJongmokName22.setText(mContext.mFOName);

						m_LayoutJongmokName1.setVisibility(View.GONE);
						m_LayoutJongmokName2.setVisibility(View.VISIBLE);
						
						m_LblListJongmokName1.setTextAutoFit(false);

						m_ImgListIcon1.setVisibility(View.VISIBLE);
						if(m_GwansimList.get(position).JongmokCode.charAt(0) == '1'){
							m_ImgListIcon1.setBackgroundResource(R.drawable.c_jongmok_devide_fu);
						}else if(m_GwansimList.get(position).JongmokCode.charAt(0) == '2'){
							m_ImgListIcon1.setBackgroundResource(R.drawable.c_jongmok_devide_call);
						}else if(m_GwansimList.get(position).JongmokCode.charAt(0) == '3'){
							m_ImgListIcon1.setBackgroundResource(R.drawable.c_jongmok_devide_put);
						}else if(m_GwansimList.get(position).JongmokCode.charAt(0) == '4'){
							m_ImgListIcon1.setBackgroundResource(R.drawable.c_jongmok_devide_sp);
						}
					} else {
						if(m_GwansimList.get(position).JongmokCode.charAt(0) != '_' &&
								m_GwansimList.get(position).JongmokCode.length() > 3)
						{
							String[] data = App.getInstance().getService().GetMarketGubun(m_GwansimList.get(position).JongmokCode);
							m_LayoutJongmokName1.setVisibility(View.VISIBLE);
							m_LayoutJongmokName2.setVisibility(View.GONE);
							m_LblListJongmokName1.setFont(FontFactory.getFont(13.0f));
							// Market codes "3" and "60" get a smaller, wrapping name font. This
							// needs GetMarketGubun to return a non-empty array when it is not
							// null.
							if(data != null &&
									(data[0].equals("3") || data[0].equals("60")))
							{
								m_LblListJongmokName1.setTextAutoFit(false);
								m_LblListJongmokName1.setSingleLine(false);
								m_LblListJongmokName1.setFont(FontFactory.getFont(11.0f));
							}
							else
							{
								m_LblListJongmokName1.setTextAutoFit(true);
								m_LblListJongmokName1.setSingleLine(true);
								m_LblListJongmokName1.setFont(FontFactory.getFont(13.0f));
							}

							ArrayList<Integer> iconList = getJongmokInfoRes(m_GwansimList.get(position).JongmokCode);
							if (iconList != null){
								m_ImgListIcon1.setVisibility(View.VISIBLE);
								// Only the first resource in iconList is used, so the list must be
								// non-empty whenever it is not null.
								m_ImgListIcon1.setBackgroundResource(iconList.get(0));
							}

						} else {
							m_LayoutJongmokName1.setVisibility(View.VISIBLE);
							m_LayoutJongmokName2.setVisibility(View.GONE);
							m_LblListJongmokName1.setTextAutoFit(false);
							m_LblListJongmokName1.setFont(FontFactory.getFont(13.0f));

							ArrayList<Integer> iconList = getJongmokInfoRes(m_GwansimList.get(position).JongmokCode);
							if (iconList != null){
								m_ImgListIcon1.setVisibility(View.VISIBLE);
								m_ImgListIcon1.setBackgroundResource(iconList.get(0));
							}
						}
					}
				}

				// The memo icon shows only when App.flagY is off, a memo exists, and the memo
				// display setting is on.
				if (!App.flagY) {
					JongmokMemoManager.MemoDataInfo mMemoDataInfo = mContext.mMemoMngr.getGwansimMemoInfo(m_GwansimList.get(position).JongmokCode);
					if (mMemoDataInfo != null && mMemoDataInfo.getMemoSize() > 0 && App.getInstance().getGlobalData().m_bAppSettingJongmokMemoUnit) {
						m_ImgListIcon2.setVisibility(View.VISIBLE);
					}
				}
			}	
			
			// bIsDeungrakDaebi switches to a taller 40dp row with the Daebi1/Daebi2 blocks;
			// otherwise the row is 37dp with the Daebi/Deurak blocks. In both modes bIsDeungrak
			// chooses which one of the pair is visible. New LayoutParams are built on every call,
			// and the row's width is kept.
			if(bIsDeungrakDaebi)
			{
				m_LinearLayoutDaebi.setVisibility(View.GONE);
				m_LinearLayoutDeurak.setVisibility(View.GONE);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mListrowHeight.getLayoutParams().width, DisplayScale.dpToPixel(40));
				mListrowHeight.setLayoutParams(layoutParams);
				LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(m_ImgListIcon2.getLayoutParams());
				layoutParams2.topMargin = DisplayScale.dpToPixel(6);
				m_ImgListIcon2.setLayoutParams(layoutParams2);
				if(!bIsDeungrak)
				{
					m_LinearLayoutDaebi1.setVisibility(View.VISIBLE);
					m_LinearLayoutDaebi2.setVisibility(View.GONE);
				}
				else
				{
					m_LinearLayoutDaebi1.setVisibility(View.GONE);
					m_LinearLayoutDaebi2 .setVisibility(View.VISIBLE);
				}
			}
			else
			{
				m_LinearLayoutDaebi1.setVisibility(View.GONE);
				m_LinearLayoutDaebi2.setVisibility(View.GONE);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mListrowHeight.getLayoutParams().width, DisplayScale.dpToPixel(37));
				mListrowHeight.setLayoutParams(layoutParams);
				LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(m_ImgListIcon2.getLayoutParams());
				layoutParams2.topMargin = DisplayScale.dpToPixel(3);
				m_ImgListIcon2.setLayoutParams(layoutParams2);
				if(!bIsDeungrak)
				{
					m_LinearLayoutDaebi.setVisibility(View.VISIBLE);
					m_LinearLayoutDeurak.setVisibility(View.GONE);
				}
				else
				{
					m_LinearLayoutDaebi.setVisibility(View.GONE);
					m_LinearLayoutDeurak.setVisibility(View.VISIBLE);
				}
			}
			
			// Even and odd positions alternate background colors, and the chart's background type
			// is set to match so it blends with the row.
			if(position%2 == 0){
				v.setBackgroundColor(ColorPalette.whiteEight);
				m_LblListIlbong.setBGColorType(0);
			} else{
				v.setBackgroundColor(ColorPalette.frostGrayAlt);
				m_LblListIlbong.setBGColorType(1);
			}
			
			if(position == m_GwansimList.size()-1)
			{
				m_VListUnderLine.setVisibility(View.VISIBLE);
			}

			return v;
		}
	}	
}
