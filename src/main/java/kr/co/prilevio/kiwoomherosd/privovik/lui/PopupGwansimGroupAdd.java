/*
 * Lets the user choose one of the user-defined watch groups held by GwansimManager and add the
 * currently selected stock code to it. The view inflates its own layout and is placed inside a
 * SUIPopup. onShow sizes the layout and asks the manager to send its request if it is not yet
 * verified. setJongmokInfoGwansimGroupList copies the groups, the manager's selected index and the
 * current code, then opens the popup, or shows a notice if there are no groups. Confirming checks
 * the group's size limit and duplicates before calling QueryJongmokAdd. On two activity ids an
 * orientation listener resizes the layout and closes the popup when the device turns.
 */
package kr.co.prilevio.kiwoomherosd.privovik.lui;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.rentebex.MainStartActivity;
import kr.co.prilevio.kiwoomherosd.rentebex.manager.GwansimManager;
import kr.co.prilevio.kiwoomherosd.rentebex.manager.GwansimManager.GSGroupTable;

import privovik.lui.LLUIPopup;
import privovik.sui.SUIButton;
import privovik.sui.SUILabel;
import privovik.sui.SUIPopup;

import unnamed.StringDecoder;
import unnamed.FontFactory;
import unnamed.DisplayScale;
import unnamed.ColorPalette;

public class PopupGwansimGroupAdd extends RelativeLayout implements AdapterView.OnItemClickListener, View.OnClickListener, LLUIPopup.OnLUIModalListener {

    //*** Parameter
    public LinearLayout mLayoutAll;
    public SUILabel mPopupTitle;
    public ListView mGroupListView;
    public SUIButton mBtnConfirm, mBtnCancle;
    public LinearLayout mLayoutButton;
    /**
     * Filled in manager order from index 0, so a list position is also the group index passed to
     * GwansimManager.
     */
    public ArrayList<GSGroupTable> mGroupList;
    public GwansimGroupAddAdapter mGwansimGroupAddAdapter;
    public SUIPopup mPopupWindow;
    public GwansimManager mGwanSimMngr;

    //*** 포트레잇, 랜드스케이프 판별 변수
    public OrientationEventListener m_Oel = null;
    /**
     * Starts as portrait. It is only changed by the orientation listener, on a switch between the
     * two ranges.
     */
    public boolean m_bIsPortrait = true;

    /**
     * Position of the chosen group; the adapter draws the selected marker from it and confirm adds
     * to this group index.
     */
    public int mSelectedIdx = 0;
    public String mCurJongmokCode;

    public PopupGwansimGroupAdd(HLUIJongmokInfo hluiJongmokInfo) {

        super(hluiJongmokInfo.getContext());

        LayoutInflater inflater = (LayoutInflater)hluiJongmokInfo.getContext().getSystemService(StringDecoder.decodeD(-1740430526, 1175380665, new byte[0], 9456807, 521814199));
        inflater.inflate(R.layout.c_popup_gwansim_list_add, this);

        // All group data, the count limit, the duplicate check and the add request go through this
        // shared manager.
        mGwanSimMngr = App.getInstance().getGwansimManager();

        initControls();

        //*** 화면 회전 센서.
        setSensorDedigator();
    }

    private void initControls() {
        mPopupWindow = new SUIPopup(getContext());
        mPopupWindow.setStyle(SUIPopup.POPUP_STYLE_USER_DEFINE);
        // Auto-close is off, so the popup only closes through the close() calls in this class.
        mPopupWindow.setAutoClose(false);

        mLayoutAll = (LinearLayout) findViewById(R.id.popup_gwansim_list);
        mPopupTitle = (SUILabel) findViewById(R.id.popup_gwansim_list_title);
        mPopupTitle.setText(StringDecoder.decodeA(-2114062056, 695276634, new byte[0], 169524787));
        mPopupTitle.setTextColor(ColorPalette.white);
        mPopupTitle.setFont(FontFactory.getFontBySize(17.0F));

        mGroupListView = (ListView) findViewById(R.id.popup_gwansim_listView);
        mGroupListView.setOnItemClickListener(this);

        mGroupList = new ArrayList<GSGroupTable>();
        // The adapter wraps mGroupList itself, so clearing and refilling that list followed by
        // notifyDataSetChanged updates the rows.
        mGwansimGroupAddAdapter = new GwansimGroupAddAdapter(getContext(), R.layout.c_popup_gwansim_list_add, mGroupList);
        mGroupListView.setAdapter(mGwansimGroupAddAdapter);

        mLayoutButton = (LinearLayout) findViewById(R.id.popup_gwansim_buttonlayer);

        mBtnConfirm = (SUIButton) findViewById(R.id.popup_gwansim_buttonlayer_confirm);
        mBtnConfirm.setOnClickListener(this);

        mBtnCancle = (SUIButton) findViewById(R.id.popup_gwansim_buttonlayer_cancle);
        mBtnCancle.setOnClickListener(this);
        // The popup hosts this view. Closing it leaves the inflated controls in place so the popup
        // can be shown again.
        mPopupWindow.setView(this);

    }

    private void initData(){
        // The manager's request is sent only when it is not already verified, so repeated onShow
        // calls do not resend it.
        if( !mGwanSimMngr.getVerifySend() ){
            mGwanSimMngr.jongmokInfoSendMessage();
        }
    }

    /**
     * Both branches use a 60 title and a 65 button bar. In portrait 60 + 440 list + 65 = 565 total
     * height; in landscape 60 + 275 + 65 = 400. Width is 400 in both, scaled with scaleYPixel like
     * the heights.
     */
    private void onChangeLayout() {
        if( m_bIsPortrait ){
            ViewGroup.LayoutParams layoutParam = mLayoutAll.getLayoutParams();
            layoutParam.height = DisplayScale.scaleYPixel(565);
            layoutParam.width = DisplayScale.scaleYPixel(400);
            mLayoutAll.setLayoutParams(layoutParam);

            ViewGroup.LayoutParams layoutTitle = mPopupTitle.getLayoutParams();
            layoutTitle.height = DisplayScale.scaleYPixel(60);
            mPopupTitle.setLayoutParams(layoutTitle);

            ViewGroup.LayoutParams layoutList = mGroupListView.getLayoutParams();
            layoutList.height = DisplayScale.scaleYPixel(440);
            mGroupListView.setLayoutParams(layoutList);

            ViewGroup.LayoutParams layoutButtonL = mLayoutButton.getLayoutParams();
            layoutButtonL.height = DisplayScale.scaleYPixel(65);
            mLayoutButton.setLayoutParams(layoutButtonL);

            ViewGroup.LayoutParams layoutButton = mBtnConfirm.getLayoutParams();
            layoutButton.height = DisplayScale.scaleYPixel(42);
            mBtnConfirm.setLayoutParams(layoutButton);

            layoutButton = mBtnCancle.getLayoutParams();
            layoutButton.height = DisplayScale.scaleYPixel(42);
            mBtnCancle.setLayoutParams(layoutButton);

        } else {
            ViewGroup.LayoutParams layoutParam = mLayoutAll.getLayoutParams();
            layoutParam.height = DisplayScale.scaleYPixel(400);
            layoutParam.width = DisplayScale.scaleYPixel(400);
            mLayoutAll.setLayoutParams(layoutParam);

            ViewGroup.LayoutParams layoutTitle = mPopupTitle.getLayoutParams();
            layoutTitle.height = DisplayScale.scaleYPixel(60);
            mPopupTitle.setLayoutParams(layoutTitle);

            ViewGroup.LayoutParams layoutList = mGroupListView.getLayoutParams();
            layoutList.height = DisplayScale.scaleYPixel(275);
            mGroupListView.setLayoutParams(layoutList);

            ViewGroup.LayoutParams layoutButtonL = mLayoutButton.getLayoutParams();
            layoutButtonL.height = DisplayScale.scaleYPixel(65);
            mLayoutButton.setLayoutParams(layoutButtonL);

            ViewGroup.LayoutParams layoutButton = mBtnConfirm.getLayoutParams();
            layoutButton.height = DisplayScale.scaleYPixel(42);
            mBtnConfirm.setLayoutParams(layoutButton);

            layoutButton = mBtnCancle.getLayoutParams();
            layoutButton.height = DisplayScale.scaleYPixel(42);
            mBtnCancle.setLayoutParams(layoutButton);

        }
    }

    /**
     * Type 0 tells the user there is no group to add to, and type 1 tells them the group is full.
     * Both are one-button notices that need no listener; other values show nothing.
     */
    private void onShowPopup(int nType){
        if( nType == 0 ){
            SUIPopup popup = new SUIPopup(App.getInstance().getMainStartActivity());
            popup.setStyle(SUIPopup.POPUP_STYLE_NORMAL_T_C_1B);
            popup.setTitle(StringDecoder.decodeB(1035769194, 2055633385, new byte[0]));
            popup.setText(StringDecoder.decodeE(1426384027, 1745073872, -1213159416, new byte[0], 787540627));
            popup.setLocationBelowStatusBarForDefine(false);
            popup.show();

        } else if( nType == 1){
            SUIPopup popup = new SUIPopup(App.getInstance().getMainStartActivity());
            popup.setStyle(SUIPopup.POPUP_STYLE_NORMAL_T_C_1B);
            popup.setTitle(StringDecoder.decodeB(1035769194, 2055633385, new byte[0]));
            popup.setText(StringDecoder.decodeF(-540708553, 62806278, -564982950, 406629002, new byte[0]));
            popup.setLocationBelowStatusBarForDefine(false);
            popup.show();
        }
    }

    private void setSensorDedigator() {
        MainStartActivity mainStartActivity = App.getInstance().getMainStartActivity();
        // The orientation listener is created only when the current activity matches one of two
        // ids; elsewhere m_Oel stays null and the layout stays portrait.
        if(	mainStartActivity.getCurrentActivityId().equals( StringDecoder.decodeG(-1680594004, -1738718703, 402559096, new byte[0]) ) ||
                mainStartActivity.getCurrentActivityId().equals(StringDecoder.decodeC(1625794426, new byte[0], -1058566400))){

            m_Oel = new OrientationEventListener( getContext(), SensorManager.SENSOR_DELAY_UI) {
                @Override
                public void onOrientationChanged(int iOrientation) {
                    // -1 is the unknown orientation, for example with the device lying flat, so
                    // the layout is left as it is.
                    if( iOrientation == -1 ) {
                        return ;
                    }
                    // Angles from 181 to 299 count as landscape and all others as portrait: 270 is
                    // landscape, 90 and 350 are portrait. Only a change between the two ranges
                    // resizes the layout and closes the popup.
                    if (iOrientation < 300 && iOrientation > 180) {
                        if ( !m_bIsPortrait ) {
                            return;
                        }
                        m_bIsPortrait = false;
                        onChangeLayout();
                        onClose();
                    } else {
                        if (m_bIsPortrait) {
                            return;
                        }
                        m_bIsPortrait = true;
                        onChangeLayout();
                        onClose();
                    }

                }
            };
            m_Oel.enable();
        }
    }

    /**
     * Called by the duplicate-warning popup, which gets this view as its listener. Only button
     * type 2 goes ahead with the add and closes; any other button leaves this popup open.
     */
    @Override
    public void onBtnClick(int iBtnType) {
        if (iBtnType == 2) {
            mGwanSimMngr.QueryJongmokAdd(mSelectedIdx, mCurJongmokCode);
            mPopupWindow.close();
        }
    }

    @Override
    public void onClick(View view) {
        // Confirm returns early if the chosen group holds 100 or more codes or already contains
        // the code, which leaves this popup open. Otherwise it sends the add request and falls
        // through to close.
        if( view.equals(mBtnConfirm) ){
            //*** 그룹 내 종목 개수 확인
            if( mGwanSimMngr.getGroupInfo(mSelectedIdx).getJongmokCount() >= 100 ){
                onShowPopup(1);
                return;
            } else {
                //*** 그룹 내 종목 중복 확인
                if( mGwanSimMngr.getDuplicateJongmok(mSelectedIdx, mCurJongmokCode) ){
                    // A two-button confirmation for a duplicate code; the answer comes back
                    // through onBtnClick.
                    SUIPopup popup = new SUIPopup(App.getInstance().getMainStartActivity());
                    popup.setListener(this);
                    popup.setTitle(StringDecoder.decodeB(1035769194, 2055633385, new byte[0]));
                    popup.setFrame(336, 200);
                    popup.setStyle(SUIPopup.POPUP_STYLE_NORMAL_T_C_2B);
                    popup.setText(StringDecoder.decodeG(-563598491, 1995387023, -67817397, new byte[0]));
                    popup.setLocationBelowStatusBarForDefine(false);
                    popup.show();

                    return;
                }
                // This goes through the same manager call as onBtnClick, so a direct add and a
                // confirmed duplicate add behave the same.
                mGwanSimMngr.QueryJongmokAdd(mSelectedIdx, mCurJongmokCode);
            }

        } else if( view.equals(mBtnCancle) ){

        }
        // Reached after a successful add or after cancel, which has no extra handling.
        mPopupWindow.close();
    }
    public void onClose(){
        mPopupWindow.close();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Only the selection changes here; nothing is sent until confirm is tapped.
        mSelectedIdx = position;
        mGwansimGroupAddAdapter.notifyDataSetChanged();
    }

    /**
     * Lays out for the current orientation before the manager request is checked and possibly
     * sent.
     */
    public void onShow(){
        onChangeLayout();
        initData();
    }

    public void setJongmokInfoGwansimGroupList(){
        // The selection starts at the manager's current group instead of the first row.
        mSelectedIdx = mGwanSimMngr.getCurrentSelectedIndex();

        mGroupList.clear();
        // Group tables are copied in index order, which keeps list position equal to the manager's
        // group index.
        for( int i = 0; i < mGwanSimMngr.getGGroupCount(); i++ ) {
            GSGroupTable groupTable = mGwanSimMngr.getGroupTableInfo(i);
            mGroupList.add(groupTable);
        }

        mCurJongmokCode = App.getInstance().getSelectedjongmokManager().getJongmokCode();

        mGwansimGroupAddAdapter.notifyDataSetChanged();

        // With no groups there is nothing to choose, so a notice is shown in place of the list
        // popup.
        if ( mGroupList.size() == 0 ){	// - 목록에 추가할 사용자 정의관심 그룹이 없다 > 사용자 정의관심 그룹 생성하기
            onShowPopup(0);
        } else {
            mPopupWindow.show();
        }

    }

    public class GwansimGroupAddAdapter extends ArrayAdapter<GSGroupTable> {
        public GwansimGroupAddAdapter(Context context, int textViewResourceId, List<GSGroupTable> objects) {
            super(context, textViewResourceId, objects);
        }

        /**
         * Rows are inflated from their own row layout and reused through convertView, so the name
         * and marker are reset on every call.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                LayoutInflater li = (LayoutInflater) getContext()
                        .getSystemService(StringDecoder.decodeE(1692914106, -87834060, -1289476756, new byte[0], 1331944030));
                view = li.inflate(R.layout.c_popup_gwansim_list_add_row, null);
            }

            // A null item leaves the view as it is and returns it unchanged.
            GSGroupTable groupTable = getItem(position);
            if (groupTable != null) {
                SUILabel labelName = (SUILabel) view.findViewById(R.id.gwansim_group_name);
                // This reads mGroupList directly, which is the same list the adapter wraps, so it
                // matches getItem(position).
                labelName.setText(mGroupList.get(position).getGroupName());

                View gSelected = view.findViewById(R.id.gwansim_group_image);
                gSelected.getLayoutParams().width = DisplayScale.scaleXPixelClamped(23);
                gSelected.getLayoutParams().height = DisplayScale.scaleXPixelClamped(23);

                // The selected or unselected marker follows mSelectedIdx, which is why onItemClick
                // has to call notifyDataSetChanged.
                gSelected.setBackgroundResource(mSelectedIdx == position ? R.drawable.c_option_btn_select : R.drawable.c_option_btn_unselect );
            }
            return view;
        }
    }
}
