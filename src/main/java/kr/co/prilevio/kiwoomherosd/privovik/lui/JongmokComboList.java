/*
 * Shows a dropdown of entries as a focusable, full-screen PopupWindow: a dimmed cover with the
 * list at the top and a given vertical offset. Each entry is a String[] whose element 0 is the
 * name label and element 1 is the code label. The constructor builds the views once. show(y) then
 * sizes the list and displays it, a tap on the cover closes it, and a tap on an entry either shows
 * a notice or closes and reports the name and code to HLUIJongmokInfo.onComboItemClick. The
 * adapter is built over m_ArrList itself, so a caller that edits that list only needs
 * notifyDataSetChanged() to refresh the rows.
 */
package kr.co.prilevio.kiwoomherosd.privovik.lui;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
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
import kr.co.prilevio.kiwoomherosd.rentebex.MainStartActivity;

import privovik.popup.LUINotiPopup;
import privovik.sui.SUILabel;

import unnamed.ObjectList;
import unnamed.StringDecoder;
import unnamed.JongmokUtil;
import unnamed.FontFactory;
import unnamed.DisplayScale;

public class JongmokComboList implements View.OnClickListener, AdapterView.OnItemClickListener {
    public HLUIJongmokInfo m_Context = null;
    /**
     * The same list object backs the adapter and is indexed by position in onItemClick, so rows
     * and click positions stay aligned only while both use this one instance.
     */
    public ObjectList<String[]> m_ArrList = null;

    public LinearLayout m_CoverView = null;
    public ListView m_ListView = null;
    public ListAdapter m_Adapter = null;
    public PopupWindow m_PopupWindow = null;
    /**
     * Fixed height of every row, set in init and read by both the row layout and the five-row
     * height cap in show.
     */
    public int m_iRowHeight = 0;

    public JongmokComboList(HLUIJongmokInfo _context, ObjectList<String[]> _arrList) {
        m_Context = _context;
        m_ArrList = _arrList;
        init();
    }

    private void init() {
        m_ListView = new ListView(m_Context.getContext());
        m_Adapter = new ListAdapter(m_Context.getContext(), 0, m_ArrList);

        m_CoverView = new LinearLayout(m_Context.getContext());
        m_CoverView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        m_CoverView.setOrientation(LinearLayout.VERTICAL);
        // The translucent black cover fills the popup window, so the screen behind appears dimmed
        // and any tap outside the list lands on this view.
        m_CoverView.setBackgroundColor(Color.argb(100, 0, 0, 0));
        m_CoverView.setOnClickListener(this);

        m_ListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        m_ListView.setBackgroundResource(R.drawable.c_combo_top);
        m_ListView.setAdapter(m_Adapter);
        m_ListView.setSelector(R.color.TRANSPARENT);
        m_ListView.setScrollingCacheEnabled(false);
        m_ListView.setScrollbarFadingEnabled(true);
        m_ListView.setOnItemClickListener(this);

        m_CoverView.addView(m_ListView);

        // This must be set before the popup is shown, because createRow sizes every row from it.
        m_iRowHeight = DisplayScale.scaleYPixel(60);

        // The fourth argument makes the window focusable. Passing MATCH_PARENT for both sizes lets
        // the cover catch taps anywhere on screen.
        m_PopupWindow = new PopupWindow(m_CoverView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // On API 22 and later this detaches the popup from the parent's decor frame, so its layout
        // does not use the parent window's insets.
        if (Build.VERSION.SDK_INT >= 22) {
            m_PopupWindow.setAttachedInDecor(false);
        }
    }

    public void close() {
        if (m_PopupWindow != null)
            m_PopupWindow.dismiss();
    }

    /**
     * Call this after changing the list passed to the constructor; the adapter holds that same
     * list.
     */
    public void notifyDataSetChanged() {
        m_Adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View _v) {
        // Taps inside the list go to onItemClick, so only the surrounding cover closes the
        // dropdown here.
        if (_v.equals(m_CoverView)) {
            close();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> _parent, View _v, int _iPosition, long _iID) {
        // Element 1 of the tapped entry is the code that is checked against the view-only rule and
        // passed on.
        String jongmokCode = m_ArrList.get(_iPosition)[1];
        MainStartActivity mainStartActivity = App.getInstance().getMainStartActivity();
        // When the current activity is restricted to view-only use and the code's type is 2, a
        // notice is shown instead. The dropdown stays open and no selection is reported.
        if ( mainStartActivity.checkViewOnlyUseJusik(mainStartActivity.getCurrentActivityId()) && JongmokUtil.getJongmokType(jongmokCode) == 2) {
            LUINotiPopup popup = new LUINotiPopup(App.getInstance().getMainStartActivity(),
                    StringDecoder.decodeA(-889710891, -18925866, new byte[0], 631099955),
                    StringDecoder.decodeB(664518198, 1671503190, new byte[0]),
                    StringDecoder.decodeC(1057652269, new byte[0], -1790986681));
            popup.showDialog();
            return;
        }

        // The popup is closed before the callback runs, so the callback can open other UI without
        // this window on top of it.
        close();
        m_Context.onComboItemClick(m_ArrList.get(_iPosition)[0], jongmokCode);
    }

    /**
     * _y is the top padding in pixels that places the list below its anchor; the 5-pixel left
     * inset is not scaled.
     */
    public void show(int _y) {
        int height = DisplayScale.scaleYPixel(30);
        int width = DisplayScale.scaleXPixelClamped(240);

        // Height is capped at five rows plus an extra scaled 30. With 8 entries the list is 5 ×
        // m_iRowHeight + height tall and scrolls; with 3 entries it wraps to its three rows.
        if (m_ArrList.size() > 5) {
            m_ListView.setLayoutParams(new LinearLayout.LayoutParams(width, (m_iRowHeight * 5) + height));
        } else {
            m_ListView.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        // This scrolls back to the first entry each time the dropdown opens.
        m_ListView.setSelection(0);

        // Dismissing first lets show be called while the window is already open; it is then
        // re-shown with the new padding and size.
        m_PopupWindow.dismiss();
        m_CoverView.setPadding(5, _y, 0, 0);
        m_PopupWindow.setContentView(m_CoverView);
        m_PopupWindow.showAtLocation(App.getInstance().getMainStartActivity().getWindow().getDecorView(), Gravity.TOP | Gravity.LEFT,
                0, 0);
    }

    ////////////////////////////////////////////
    // - Custom Adapter
    ////////////////////////////////////////////
    public class ListAdapter extends ArrayAdapter<String[]> {
        public ListAdapter(Context _context, int _iTextViewResourceId, List<String[]> _list) {
            super(_context, _iTextViewResourceId, _list);
        }

        /**
         * A name label wraps its text in bold. The other label fills the row and aligns its text
         * to the bottom right, so the two labels sit at opposite corners of the row.
         */
        private SUILabel createLabel(boolean _isNameLabel) {
            SUILabel uiLabel = new SUILabel(getContext());
            RelativeLayout.LayoutParams param = null;

            if (_isNameLabel) {
                param = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                uiLabel.setFont(FontFactory.getFont(1));
                uiLabel.setBold();
            } else {
                param = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                uiLabel.setFont(FontFactory.getFont(0));
                uiLabel.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
            }

            uiLabel.setLayoutParams(param);
            return uiLabel;
        }

        /**
         * Builds one reusable row with fixed height m_iRowHeight. The name label is added as child
         * 0 and the other label as child 1, and getView depends on this order.
         */
        private RelativeLayout createRow() {
            RelativeLayout layoutRow = new RelativeLayout(getContext());
            int paddingX = DisplayScale.scaleXPixelClamped(3);
            int paddingY = DisplayScale.scaleXPixelClamped(1);

            // AbsListView.LayoutParams is used because the row is a direct child of the ListView.
            layoutRow.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, m_iRowHeight));
            layoutRow.setPadding(paddingX, paddingY, paddingX, paddingY);
            layoutRow.addView(createLabel(true));
            layoutRow.addView(createLabel(false));
            return layoutRow;
        }

        /**
         * A recycled row keeps its two labels, so only their text and the row colours are reset
         * here.
         */
        @Override public View getView(int _position, View _convertView, ViewGroup _parent) {
            RelativeLayout row = (RelativeLayout) _convertView;
            if (row == null) {
                row = createRow();
            }
            SUILabel labelName = (SUILabel) row.getChildAt(0);
            SUILabel labelPrice = (SUILabel) row.getChildAt(1);

            labelName.setText((getItem(_position))[0]);
            labelPrice.setText((getItem(_position))[1]);

            int resourceColor = 0;
            // Only position 0 is highlighted, with a white-on-highlight colour scheme. Every other
            // row is cleared to no background and black text, so a recycled row never keeps the
            // highlight.
            if (_position == 0) {
                row.setBackgroundResource(R.color.ComboSelectBG);
                resourceColor = R.color.white;
            } else {
                row.setBackgroundResource(0);
                resourceColor = R.color.black;
            }

            labelName.setTextColorID(resourceColor);
            labelPrice.setTextColorID(resourceColor);

            return row;
        }

    }
}
