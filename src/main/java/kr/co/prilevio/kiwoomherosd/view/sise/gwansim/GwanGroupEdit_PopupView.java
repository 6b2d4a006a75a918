/*
 * Shows a popup listing the watch groups held by the shared GwansimManager. In select mode,
 * tapping a row makes that group current; in edit mode, rows can be renamed, deleted or dragged to
 * reorder, and new groups can be added. Each edit is sent as a query through the manager, and the
 * reply comes back through onHandleMessage. There, message 1004 goes to updateScreen, which
 * applies the change to the manager's group table and rebuilds m_GroupData for the adapter. The
 * static mIsOpened and m_SelectedIndex are shared by the popup and its adapter to mark the one row
 * whose modify and delete buttons are shown.
 */
package kr.co.prilevio.kiwoomherosd.view.sise.gwansim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.rentebex.manager.GwansimManager;

import privovik.sui.SUIButton;
import privovik.sui.SUIImage;
import privovik.sui.SUILabel;
import privovik.sui.SUIPopup;

import rentebex.base.PopupActivity;

import unnamed.FontFactory;
import unnamed.DisplayScale;
import unnamed.ColorPalette;

public class GwanGroupEdit_PopupView extends PopupActivity implements View.OnClickListener,
    GwanGroupEditConfirm_PopupView.OnPopupGwansimGroupeditConfirmListener {

  public View layout;

  public RelativeLayout m_TitleArea = null;
  public SUIButton m_BtnAdd = null;
  public LinearLayout m_ListArea = null;
  public GwansimTouchInterceptor m_GwansimEditGroupList = null;
  public SUILabel m_GroupEditText = null;
  public SUIButton m_GroupEdit = null;

  /**
   * The two modes are plain booleans, so m_IsEditMode is compared against these constants rather
   * than against an enum.
   */
  public static final boolean MODE_SELECT_GROUP = false;
  public static final boolean MODE_EDIT_GROUP = true;
  public boolean m_IsEditMode = MODE_SELECT_GROUP;

  /**
   * Heights in unscaled units; initGwanGroupEdit converts them with DisplayScale.scaleYPixel
   * before applying them to the title and list layouts.
   */
  private static final int TITLE_HEIGHT = 60;
  private static final int LIST_HEIGHT = 647;

  /**
   * These types are passed to the confirm popup and come back to onConfirm, which chooses the
   * query to send from them.
   */
  public static final int POPUP_TYPE_ADD = 0;
  public static final int POPUP_TYPE_MODIFY = 1;
  public static final int POPUP_TYPE_DELETE = 2;
  public static final int POPUP_TYPE_CANCLE = 3;

  /**
   * Both fields are static, so every instance shares them; -1 means no row is opened.
   */
  public static boolean mIsOpened = false;
  public static int m_SelectedIndex = -1;

  /**
   * Group names in display order. getGroupList rebuilds this from the manager, but the drop
   * listener reorders it locally before the server answers.
   */
  public ArrayList<String> m_GroupData;
  public GwanGroupEditConfirm_PopupView m_PopupGroupConfirm = null;

  public GwansimEditGroupAdapter m_GwansimEditGroupAdapter = null;

  /**
   * Indices of the last drag, passed to QueryGroupMove.
   */
  public int m_FromIndex;
  public int m_ToIndex;

  /**
   * Row whose modify or delete button was last pressed. onConfirm reads it to build the query, and
   * the delete branch of updateScreen reads it to get the old group name.
   */
  public int m_IndexToModify;
  public Context m_ParentContext;

  /**
   * Set when Add is pressed so that the next 1028 message opens the add dialog; both 1018 and 1028
   * clear it.
   */
  public boolean m_RecVerify = false;
  public GwansimManager mGwanMngr;

  /**
   * The confirm popup is created once and reused; the listener is set again on each show.
   */
  private void ShowPopupConfirm(int _type, String _name) {
    if (this.m_PopupGroupConfirm == null) {
      this.m_PopupGroupConfirm = new GwanGroupEditConfirm_PopupView(this, null);
    }

    this.m_PopupGroupConfirm.setPopupGwansimGroupeditConfirmListener(this);
    this.m_PopupGroupConfirm.onShow(_type, _name);
  }

  /**
   * Refills the names from the manager's table in table order; when the manager has no groups, the
   * list is left empty.
   */
  private void getGroupList() {
    this.m_GroupData.clear();
    for (int i = 0; i < this.mGwanMngr.getGGroupCount(); i++) {
      this.m_GroupData.add(this.mGwanMngr.getGroupTableInfo(i).getGroupName());
    }
  }

  private void initGwanGroupEdit() {
    this.m_TitleArea = (RelativeLayout)this.findViewById(R.id.gwansim_groupedit_popup_title);
    ViewGroup.LayoutParams titleP = this.m_TitleArea.getLayoutParams();
    titleP.height = DisplayScale.scaleYPixel(TITLE_HEIGHT);
    this.m_TitleArea.setLayoutParams(titleP);

    this.m_BtnAdd = (SUIButton)this.findViewById(R.id.gwansim_groupedit_popup_add);
    this.m_BtnAdd.setVisibility(View.VISIBLE);
    // Add does not create a group directly: it sends a verify query, and the 1028 reply in
    // onHandleMessage checks the group limit before opening the name dialog.
    this.m_BtnAdd.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //처음쿼리 보내도록 유도한다.
        m_RecVerify = true;
        mGwanMngr.QueryGwansimVerify();
      }
    });

    this.m_GroupData = new ArrayList<String>();

    this.m_ListArea = (LinearLayout)this.findViewById(R.id.gwansim_groupedit_popup_list_layout);
    ViewGroup.LayoutParams listP = m_ListArea.getLayoutParams();
    listP.height = DisplayScale.scaleYPixel(LIST_HEIGHT);
    m_ListArea.setLayoutParams(listP);

    m_GwansimEditGroupList = (GwansimTouchInterceptor)findViewById(R.id.gwansim_groupedit_popup_list);
    // Rows are dragged by the view with the move-item id, which getView fills with the triple-rows
    // icon.
    m_GwansimEditGroupList.setStyle(GwansimTouchInterceptor.STYLE_MOVE);
    m_GwansimEditGroupList.setScrollingCacheEnabled(false);
    m_GwansimEditGroupList.setDragger(R.id.gwansim_editgroup_row_moveitem);

    m_GwansimEditGroupAdapter = new GwansimEditGroupAdapter(this);
    m_GwansimEditGroupList.setAdapter(m_GwansimEditGroupAdapter);

    m_GwansimEditGroupList.setDropListener(GwansimEditGroupDropListener);
    m_GwansimEditGroupList.setRemoveListener(GwansimEditGroupRemoveListener);

    m_GwansimEditGroupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
      {
        // In edit mode, row taps are ignored so that drags and row buttons are not taken as
        // selections.
        if (m_IsEditMode == MODE_SELECT_GROUP) {
          mGwanMngr.setCurrentSelectedIndex(position);
          App.getInstance().getMainFrame().runBackkeyAction(0);
        }
      }
    });

    this.m_GroupEditText = (SUILabel)this.findViewById(R.id.gwansim_groupedit_popup_text);
    this.m_GroupEditText.setTextColor(ColorPalette.white);
    this.m_GroupEditText.setBold();

    this.m_GroupEdit = (SUIButton)this.findViewById(R.id.gwansim_groupedit_popup_done);
    this.m_GroupEdit.setTextColor(ColorPalette.indigoSlate);
    this.m_GroupEdit.setOnClickListener(this);

    // This call must come after the adapter is created, because setEditBtnText calls
    // notifyDataSetChanged on it.
    this.setEditBtnText(true);

    mIsOpened = false;
    m_SelectedIndex = -1;
  }

  // true switches to group selection mode, false to group editing mode
  private void setEditBtnText(Boolean _on) {
    if (_on) {
      this.m_IsEditMode = MODE_SELECT_GROUP;
      mIsOpened = false;
      this.m_GroupEdit.setText("그룹편집");
      this.m_GroupEdit.setFont(FontFactory.getFont(12.0F));
    }
    else {
      this.m_IsEditMode = MODE_EDIT_GROUP;
      this.m_GroupEdit.setText("완료");
    }

    m_GwansimEditGroupAdapter.notifyDataSetChanged();
  }

  /**
   * The reply is parsed into a temporary manager, so an error reply returns before the shared
   * table is touched. The first character of recvData[0] picks the action, so that string must not
   * be empty.
   */
  private void updateScreen(String[] recvData) {
    GwansimManager tmpMngr = new GwansimManager();
    tmpMngr.parseKPacket(recvData);

    if (tmpMngr.hasReceivedError()) {
      return;
    }

    if (recvData[0].charAt(0) == 'A') //add
    {
      this.mGwanMngr.addGwansimGroupTable(tmpMngr.getGroupTableInfo(0), tmpMngr.getLastUpdateTime());
      this.mGwanMngr.createGSGroup(tmpMngr.getGroupTableInfo(0).getGroupCode());

      getGroupList();
      m_GwansimEditGroupAdapter.notifyDataSetChanged();

      SUIPopup popup = new SUIPopup(App.getInstance().getMainFrame());
      popup.setStyle(SUIPopup.POPUP_STYLE_SIMPLE_COMMON);
      popup.setTitle("관심그룹(" + tmpMngr.getGroupTableInfo(0).getGroupName() + ") 이 생성 되었습니다.");
      popup.show();
    }
    else if (recvData[0].charAt(0) == 'R') //edit
    {
      this.mGwanMngr.modifyGwansimGroupTable(tmpMngr.getGroupTableInfo(0), tmpMngr.getLastUpdateTime());

      getGroupList();
      m_SelectedIndex = -1;

      m_GwansimEditGroupAdapter.notifyDataSetChanged();

      SUIPopup popup = new SUIPopup(App.getInstance().getMainFrame());
      popup.setStyle(SUIPopup.POPUP_STYLE_SIMPLE_COMMON);
      popup.setTitle("관심그룹(" + tmpMngr.getGroupTableInfo(0).getGroupName() + ") 으로 변경 되었습니다.");
      popup.show();
    }
    else if (recvData[0].charAt(0) == 'D') //delete
    {
      // The name is read before setGroupListData replaces the table, because after the delete this
      // index may point at a different group.
      String toDeleteGName = this.mGwanMngr.getGroupTable().get(m_IndexToModify).getGroupName();

      mGwanMngr.setGroupListData(tmpMngr, m_IndexToModify);
      for (int i = 0; i < tmpMngr.getGGroupCount(); i++) {
        this.mGwanMngr.modifyGwansimGroupTable(tmpMngr.getGroupTableInfo(i), tmpMngr.getLastUpdateTime());
      }
      m_SelectedIndex = -1;

      int currentGroupIdx = mGwanMngr.findGroupTableIndex(mGwanMngr.getCurrentSelectedGroupCode());

      // If the current group was the one deleted, the lookup is negative and selection falls back
      // to the first group. For example, with groups A, B, C and B current, deleting B gives -1,
      // so index 0 (A) becomes current.
      if (currentGroupIdx < 0) {
        this.mGwanMngr.setCurrentSelectedIndex(0);
      } else {
        this.mGwanMngr.setCurrentSelectedIndex(currentGroupIdx);
      }

      getGroupList();
      m_GwansimEditGroupAdapter.notifyDataSetChanged();

      SUIPopup popup = new SUIPopup(App.getInstance().getMainFrame());
      popup.setStyle(SUIPopup.POPUP_STYLE_SIMPLE_COMMON);
      popup.setTitle("관심그룹(" + toDeleteGName + ") 이 삭제 되었습니다.");
      popup.show();
    }
    else if (recvData[0].charAt(0) == 'M') //move
    {
      this.mGwanMngr.moveGwansimGroupTable(tmpMngr);
      // Unlike the delete branch, a move keeps the current group, so its index is looked up again
      // after reordering and used without a negative check.
      int currentGroupIdx = mGwanMngr.findGroupTableIndex(mGwanMngr.getCurrentSelectedGroupCode());
      this.mGwanMngr.setCurrentSelectedIndex(currentGroupIdx);

      getGroupList();
      m_SelectedIndex = -1;

      m_GwansimEditGroupAdapter.notifyDataSetChanged();

      SUIPopup popup = new SUIPopup(App.getInstance().getMainFrame());
      popup.setStyle(SUIPopup.POPUP_STYLE_SIMPLE_COMMON);
      popup.setTitle("관심그룹 이동이 완료 되었습니다.");
      popup.show();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public int OnReceivePacket(int nKind, Object pPaket, Object pDataController) {
    return super.OnReceivePacket(nKind, pPaket, pDataController);
  }

  @Override
  public void onViewMove(int state) {
    this.mGwanMngr.mGotoJongmokEdit = false;
    // State 1 resets the popup to select mode with Add visible, and takes the parent context from
    // startParam. Other states only refresh the list.
    if (state == 1) {
      this.m_BtnAdd.setVisibility(View.VISIBLE);
      this.m_ParentContext = (Context)this.startParam;
      m_GwansimEditGroupList.setContext(m_ParentContext);

      this.setEditBtnText(true);
      mIsOpened = false;
      m_SelectedIndex = -1;
    }

    getGroupList();
    // The adapter is set again so the list rebinds to the refreshed m_GroupData.
    m_GwansimEditGroupList.setAdapter(m_GwansimEditGroupAdapter);
    m_GwansimEditGroupAdapter.notifyDataSetChanged();
  }

  @Override
  public void onHandleMessage(Message _msg) {
    switch (_msg.what) {
      // 1004 carries a reply packet for an add, rename, delete or move.
      case 1004: {
        updateScreen((String[])_msg.obj);
        break;
      }
      case 1018: {
        m_RecVerify = false;
        getGroupList();
        m_GwansimEditGroupAdapter.notifyDataSetChanged();
        break;
      }
      // 1020 closes the popup through the main frame's back-key action.
      case 1020: {
        App.getInstance().getMainFrame().runBackkeyAction(0);
        break;
      }
      // 1028 answers the verify query. The list is refreshed each time, but the add flow continues
      // only if m_RecVerify was set by the Add button.
      case 1028: {
        getGroupList();
        m_GwansimEditGroupAdapter.notifyDataSetChanged();

        if (m_RecVerify) {
          int iGroupCnt = mGwanMngr.getGGroupCount();
          m_RecVerify = false;
          // With 99 or more groups, a notice is shown and no dialog opens. For example, with a
          // count of 99 the handler returns here, while with 98 it opens the add dialog with a
          // default name.
          if (iGroupCnt >= 99) {
            SUIPopup tmpPopup = new SUIPopup(App.getInstance().getMainFrame());
            tmpPopup.setStyle(SUIPopup.POPUP_STYLE_NORMAL_T_C_1B);
            tmpPopup.setTitle("알림");
            tmpPopup.setText("최대 " + "99" + "개의 그룹을\n등록하실 수 있습니다.\n더이상 등록하실 수 없습니다.");
            tmpPopup.setLocationBelowStatusBarForDefine(false);
            tmpPopup.show();
            return;
          }

          ShowPopupConfirm(POPUP_TYPE_ADD, "관심그룹 #1");
        }

        break;
      }
      default:
        break;
    }
  }

  @Override
  public void setupView() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
    // The layout is inflated and the manager fetched before initGwanGroupEdit binds the views, so
    // the handlers always find both ready.
    super.setupView();
    layout = ((LayoutInflater)App.getInstance().getMainFrame().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.v_jusikelw_gwansim_groupedit, null);
    initTitle(1, null, "닫기", null, false);
    setPopupContents(layout);

    this.mGwanMngr = App.getInstance().getGwansimManager();
    this.initGwanGroupEdit();
  }

  @Override
  public void onClick(View _view) {
    if (_view.equals(this.m_GroupEdit)) {
      // Leaving edit mode shows Add again. Entering edit mode sends a verify query and hides Add,
      // so that new groups can only be added from select mode.
      if (this.m_IsEditMode == MODE_EDIT_GROUP) {
        this.m_BtnAdd.setVisibility(View.VISIBLE);

        setEditBtnText(true);
      }
      else {
        this.mGwanMngr.QueryGwansimVerify();
        this.m_BtnAdd.setVisibility(View.GONE);

        setEditBtnText(false);
      }
    }
  }

  /**
   * Items and ids are just positions. Because convertView is reused, every row view has each
   * visibility and listener set again on every call.
   */
  public class GwansimEditGroupAdapter extends BaseAdapter {
    public Bitmap mIcon;
    public GwanGroupEdit_PopupView mContext;

    public GwansimEditGroupAdapter(Context context) {
      // The cast means the adapter can only be built with this popup as its context.
      mContext = (GwanGroupEdit_PopupView)context;
      // The drag icon is decoded once per adapter and shared by all rows.
      mIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.c_setting_button_triplerows);
    }

    /**
     * Returns false while a row is opened.
     */
    public boolean canMoveItem() {
      return !mIsOpened;
    }

    @Override
    public int getCount() {
      return mContext.m_GroupData.size();
    }

    @Override
    public Object getItem(int pos) {
      return pos;
    }

    @Override
    public long getItemId(int pos) {
      return pos;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
      View v = convertView;
      if (v == null) {
        LayoutInflater li = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        v = li.inflate(R.layout.v_jusikelw_gwansim_groupedit_listrow, null);
      }

      LinearLayout moveitem_layout = (LinearLayout)v.findViewById(R.id.gwansim_editgroup_row_moveitem_layout);
      SUIImage moveitem = (SUIImage)v.findViewById(R.id.gwansim_editgroup_row_moveitem);
      moveitem.setImageBitmap(mIcon);

      SUILabel text = (SUILabel)v.findViewById(R.id.gwansim_editgroup_row_name);
      text.setText(mContext.m_GroupData.get(pos));
      text.setBold();

      SUIImage deleteIcon = (SUIImage)v.findViewById(R.id.gwansim_editgroup_row_delete);
      deleteIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // When any row is open, tapping any row's circle closes it instead of opening the tapped
          // row, so opening another row takes a second tap.
          if (mIsOpened) {
            mIsOpened = false;
            m_SelectedIndex = -1;
          }
          else {
            mIsOpened = true;
            m_SelectedIndex = pos;
          }
          notifyDataSetChanged();
        }
      });

      SUIButton modify = (SUIButton)v.findViewById(R.id.gwansim_editgroup_row_btn_modify);
      modify.setTextColorID(R.color.white);
      modify.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The row is stored so that onConfirm knows which group to rename once the dialog is
          // confirmed.
          mContext.m_IndexToModify = pos;
          mContext.ShowPopupConfirm(POPUP_TYPE_MODIFY, mContext.m_GroupData.get(pos));
        }
      });

      SUIButton delete = (SUIButton)v.findViewById(R.id.gwansim_editgroup_row_btn_delete);
      delete.setTextColorID(R.color.white);
      delete.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          mContext.m_IndexToModify = pos;
          mContext.ShowPopupConfirm(POPUP_TYPE_DELETE, mContext.m_GroupData.get(pos));
        }
      });

      // In edit mode, the opened row shows its modify and delete buttons in place of the drag
      // handle. Other rows show the handle, and their modify button is INVISIBLE so it still takes
      // up space.
      if (mContext.m_IsEditMode == MODE_EDIT_GROUP) {
        deleteIcon.setVisibility(View.VISIBLE);

        if (m_SelectedIndex == pos && mIsOpened == true) {
          deleteIcon.setImageResource(R.drawable.c_setting_button_redcircle0);
          moveitem_layout.setVisibility(View.GONE);
          delete.setVisibility(View.VISIBLE);
          modify.setVisibility(View.VISIBLE);
        }
        else {
          deleteIcon.setImageResource(R.drawable.c_setting_button_redcircle1);
          moveitem_layout.setVisibility(View.VISIBLE);
          delete.setVisibility(View.GONE);
          modify.setVisibility(View.INVISIBLE);
        }
      }
      else {
        deleteIcon.setVisibility(View.GONE);
        moveitem_layout.setVisibility(View.GONE);
        delete.setVisibility(View.GONE);
        modify.setVisibility(View.GONE);
      }

      // Even and odd rows get alternating backgrounds; for example, row 0 uses smokeWhiteAlt and
      // row 1 uses whiteSeven.
      v.setBackgroundColor((pos % 2 == 0) ? ColorPalette.smokeWhiteAlt : ColorPalette.whiteSeven);

      return (v);
    }
  }

  /**
   * Moves the dragged name by shifting the names in between one step. For example, with [a,b,c,d],
   * a drop from 1 to 3 gives [a,c,d,b], and from 3 to 1 gives [a,d,b,c]. The move query is sent
   * even when from equals to, and the reply is handled by the 'M' branch of updateScreen.
   */
  public GwansimTouchInterceptor.DropListener GwansimEditGroupDropListener = new GwansimTouchInterceptor.DropListener() {
    @Override
    public void drop(int from, int to) {
      String tmpItem;
      m_FromIndex = from;
      m_ToIndex = to;

      if (from < to) {
        tmpItem = m_GroupData.get(from);

        for (int i = from; i < to; i++) {
          m_GroupData.set(i, m_GroupData.get(i + 1));
        }
        m_GroupData.set(to, tmpItem);
      }
      else if (from > to) {
        tmpItem = m_GroupData.get(from);

        for (int i = from; i > to; i--) {
          m_GroupData.set(i, m_GroupData.get(i - 1));
        }
        m_GroupData.set(to, tmpItem);
      }

      mGwanMngr.QueryGroupMove(m_FromIndex, m_ToIndex);
      m_GwansimEditGroupAdapter.notifyDataSetChanged();
    }
  };

  public GwansimTouchInterceptor.RemoveListener GwansimEditGroupRemoveListener = new GwansimTouchInterceptor.RemoveListener() {
    @Override
    public void remove(int which) {
      // removing rows from the list is not supported
    }
  };

  @Override
  public void onConfirm(int _type, String _text) {
    // Add, rename and delete close the open row and send a query whose result returns as message
    // 1004. Cancel sets mIsOpened back to true with m_SelectedIndex unchanged, so the row reopens.
    switch (_type) {
      case POPUP_TYPE_ADD:
        mIsOpened = false;
        mGwanMngr.QueryGroupAdd(_text);
        break;

      case POPUP_TYPE_MODIFY:
        mIsOpened = false;
        mGwanMngr.QueryGroupModify(m_IndexToModify, _text);
        break;

      case POPUP_TYPE_DELETE:
        mIsOpened = false;
        mGwanMngr.QueryGroupDelete(m_IndexToModify);
        break;

      case POPUP_TYPE_CANCLE:
        mIsOpened = true;
        break;

      default:
        break;
    }
  }

  @Override
  public void onDestroy() {
    // The confirm popup's controls are hidden before the superclass tears down, on both destroy
    // and pause.
    if (m_PopupGroupConfirm != null) {
      m_PopupGroupConfirm.setHideControls();
    }

    super.onDestroy();
  }

  @Override
  public void onPause() {
    if (m_PopupGroupConfirm != null) {
      m_PopupGroupConfirm.setHideControls();
    }

    super.onPause();
  }
}
