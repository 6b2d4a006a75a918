/*
 * Turns system messages of several kinds into on-screen notices. showPopup switches on the kind
 * constant and casts _data to match: a String for the plain toast kinds and a String array for the
 * others. Plain text goes through showToast, which reuses the main activity's single mPopupToast.
 * One kind builds its own toast from a layout holding a masked user name. The U kind shows a
 * scrolling bar below the navigation area that hides itself when its text finishes, with
 * mIsOpenedU1Popup and mU1PopupView carrying the bar's state between calls.
 */
package privovik.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import privovik.lui.LLUIScrollableTextView;
import privovik.sui.SUILabel;
import privovik.sui.SUIScrollableTextView;

import unnamed.JongmokUtil;
import unnamed.StringDecoder;

public class LUISystemPopup {

    /**
     * Kind codes accepted by showPopup; any other value falls to the default branch and shows
     * nothing.
     */
    public static final int MSG_KIND_W_PACKET = 2000;
    public static final int MSG_KIND_M_PACKET = 2001;
    public static final int MSG_KIND_U_PACKET = 2002;
    public static final int MSG_KIND_E_PACKET_PIHOLSTC = 2004;
    public static final int MSG_KIND_G_PACKET_PIIOINTF = 2011;
    public static final int MSG_KIND_E_PACKET_PIBO0707 = 2012;

    public Context mContext;
    public boolean mIsOpenedU1Popup;
    public View mU1PopupView;
    public SUIScrollableTextView mScrollableTV;

    /**
     * Parses a two-element packet: element 0 holds the type and element 1 the text.
     */
    public class MTSMessageInfo {
        public int msgType;
        public String msg;

        MTSMessageInfo() {
            msgType = 0;
            msg = null;
        }

        public int getMsgType() {
            return msgType;
        }

        public String getMessage() {
            return msg;
        }

        /**
         * Requires at least two elements and a non-empty recvData[0], else the index or charAt
         * throws. The whole of element 0 is parsed only if it starts with 1, 2 or 3, so "1" gives
         * 1 and "25" gives 25, while "7" leaves msgType at 0. A leading 1 to 3 followed by
         * non-digits makes Integer.valueOf throw NumberFormatException.
         */
        public void parseMessagePacket(String[] recvData) {
            if (recvData[0].charAt(0) == '1' || recvData[0].charAt(0) == '2' || recvData[0].charAt(0) == '3') {
                msgType = Integer.valueOf(recvData[0]);
            }
            msg = recvData[1];
        }
    }

    public LUISystemPopup() {
        mContext = App.getInstance().getApplicationContext();
    }

    public void showPopup(int _msgKind, Object _data) {
        switch (_msgKind) {
            case MSG_KIND_W_PACKET:
                showToast((String)_data);
                break;

            case MSG_KIND_M_PACKET:
                MTSMessageInfo msgInfo = new MTSMessageInfo();
                msgInfo.parseMessagePacket((String[]) _data);
                // Only type 1 produces a notice; types 2, 3, 0 and any other value are accepted
                // and dropped.
                switch (msgInfo.getMsgType()) {
                    case 1:
                        showToast(msgInfo.getMessage());
                        break;

                    case 2:
                        break;

                    case 3:
                        break;

                    default:
                        break;
                }
                break;

            case MSG_KIND_U_PACKET:
                // If the bar is already showing, it is hidden and shown again with the new text,
                // which restarts its scroll. Element 0 is the text and element 1 the kind that
                // picks the bar's background.
                if (mIsOpenedU1Popup) {
                    hideKindU1Popup();
                    showKindU1Popup(((String[]) _data)[0], true, ((String[]) _data)[1]);
                } else {
                    showKindU1Popup(((String[]) _data)[0], false, ((String[]) _data)[1]);
                }
                break;

            case MSG_KIND_E_PACKET_PIHOLSTC:
                String Jname = null;
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(StringDecoder.decodeString6(200698083,1528248405, -1071720302, new byte[]{}));
                View layout = inflater.inflate(R.layout.c_popup_mainframe_ltxu, null);
                TextView text1 = (TextView) layout.findViewById(R.id.common_popup_who_tv);
                TextView text2 = (TextView) layout.findViewById(R.id.common_popup_media_tv);
                TextView text3 = (TextView) layout.findViewById(R.id.common_popup_time_tv);

                // Keep the first character of the user name and append a suffix for each further character
                String userName = App.getInstance().getUserInfo().userName;
                // This starting value survives only for an empty user name, because the loop then
                // never runs. For a 4-char name the result is its first char followed by the
                // suffix 3 times.
                String maskedName = StringDecoder.decodeString8(916040419,new byte[]{},741607702);
                for (int i = 0; i < userName.length(); i++) {
                    if (i == 0)
                        maskedName = userName.substring(0, 1);
                    else
                        maskedName = maskedName + StringDecoder.decodeString6(-2114435415,1969183853, 1805644016, new byte[]{});
                }
                text1.setText(maskedName+StringDecoder.decodeString8(1501867376,new byte[]{},-356169074));
                // Expects at least three elements: index 1 fills the second text view and index 2
                // the third, and index 0 is not read.
                Jname = ((String[]) _data)[1];
                String no = ((String[]) _data)[2];
                text2.setText(Jname);
                text3.setText(no);
                // Unlike showToast, this builds a new Toast, so it neither cancels nor replaces
                // mPopupToast; it appears at top left, 60 px down.
                Toast toast = new Toast(mContext);
                toast.setGravity(Gravity.TOP | Gravity.LEFT, 0, 60);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(layout);
                toast.show();
                break;

            case MSG_KIND_G_PACKET_PIIOINTF:
            case MSG_KIND_E_PACKET_PIBO0707:
                showToast((String)_data);
                break;

            default:
                break;
        }
    }

    /**
     * Cancelling mPopupToast first makes a new message replace the one on screen instead of
     * queuing behind it. The same Toast object then gets new gravity, duration and view before
     * show.
     */
    private void showToast(String _data) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(StringDecoder.decodeString6(200698083,1528248405, -1071720302, new byte[]{}));
        View msgBoard = inflater.inflate(R.layout.c_popup_mainframe_toast, null);
        SUILabel msgLbl = (SUILabel) msgBoard.findViewById(R.id.popup_mainframe_toast_tv);
        msgLbl.setText(_data);
        App.getInstance().getMainActivity().mPopupToast.cancel();
        App.getInstance().getMainActivity().mPopupToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 100);
        App.getInstance().getMainActivity().mPopupToast.setDuration(Toast.LENGTH_SHORT);
        App.getInstance().getMainActivity().mPopupToast.setView(msgBoard);
        App.getInstance().getMainActivity().mPopupToast.show();
    }

    private void showKindU1Popup(String _msg, boolean _isContinue, String _kind) {
        LinearLayout llp = (LinearLayout) App.getInstance().getMainActivity().findViewById(R.id.nav_layout_main);
        RelativeLayout Level3Menu = (RelativeLayout) llp.findViewById(R.id.nav_up_layout);

        // The view is inflated and added only once; later calls reuse it and just update its
        // contents.
        if (mU1PopupView == null) {
            // The popup takes the height of the navigation bar's upper layout
            mU1PopupView = View.inflate(App.getInstance().getMainActivity(), R.layout.c_popup_mainframe_u1, null);

            android.view.ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, Level3Menu.getLayoutParams().height);
            App.getInstance().getMainActivity().addContentView(mU1PopupView, params);
        }

        mScrollableTV = (SUIScrollableTextView) mU1PopupView.findViewById(R.id.common_popup_u1_msg);
        LinearLayout ScrollBar_Bar = (LinearLayout) mU1PopupView.findViewById(R.id.common_popup_u1_fg);
        // Width is the screen width from JongmokUtil and height is the menu layout's measured
        // height, whereas the container was sized from its layout params height.
        android.widget.LinearLayout.LayoutParams ScrollBar_layout = new android.widget.LinearLayout.LayoutParams(JongmokUtil.getScreenWidth(), Level3Menu.getHeight());
        ScrollBar_layout.leftMargin = 0;
        ScrollBar_layout.topMargin = 0;
        ScrollBar_Bar.setLayoutParams(ScrollBar_layout);

        // The first two kinds are regex matches and the third an exact match. If none matches, the
        // background is left as is, so the reused bar keeps the color from an earlier call.
        if (_kind.matches(StringDecoder.decodeString3(1568839745, new byte[]{},-1785323310,-946012544))) {
            ScrollBar_Bar.setBackgroundResource(R.drawable.c_bar_chegyol_success_maesu);
        } else if (_kind.matches(StringDecoder.decodeString12(-2086780798, -1230777689, 1671646011, new byte[]{}, -1070184949))) {
            ScrollBar_Bar.setBackgroundResource(R.drawable.c_bar_chegyol_success_maedo);
        } else if (_kind.equals(StringDecoder.decodeString1(new byte[]{},1942261610,1049272401,-1698759835,971282321))) {
            ScrollBar_Bar.setBackgroundResource(R.drawable.c_bar_chegyol_failed);
        }

        mU1PopupView.setVisibility(View.VISIBLE);
        mScrollableTV.setTitle(_msg);
        // When the text finishes displaying, the listener hides the bar; a new listener is set on
        // every call.
        mScrollableTV.setOnDisplayCompleteListener(new LLUIScrollableTextView.OnDisplayCompleteListener() {

            @Override
            public boolean onDisplayComplete() {
                hideKindU1Popup();
                return true;
            }

        });
        mScrollableTV.startAnim();
        // hideKindU1Popup is called only from showPopup while this flag is true or from the
        // listener set above. mU1PopupView is therefore non-null whenever it runs.
        mIsOpenedU1Popup = true;
    }

    /**
     * Hides rather than removes the view, so the next showKindU1Popup reuses it.
     */
    private void hideKindU1Popup() {
        mU1PopupView.setVisibility(View.GONE);
        mIsOpenedU1Popup = false;
    }

}
