/*
 * Wraps a LUICustomDialogUpdatePopup as a notice popup with one, two or three buttons and reports
 * which button closed it. Each constructor sets up the builder, creates the dialog, installs this
 * object as its key listener and registers the popup with the app's view manager; showDialog then
 * displays it. A button press calls the press-button listener, then dismissDialog with that
 * button's key, which calls the dismiss listener, unregisters the popup and closes the dialog.
 * onKey swallows the back key and passes every other key to the press-key listener.
 */
package privovik.popup;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import kr.co.prilevio.kiwoomherosd.App;

import unnamed.StringDecoder;

public class LUIUpdateNotiPopup implements DialogInterface.OnKeyListener {

    /**
     * Keys handed to the listeners. BTN_1 is the positive button in every form. BTN_2 is the
     * negative button in the two-button form and the neutral button in the three-button form,
     * where BTN_3 is the negative button.
     */
    public final static int DIALOG_BTN_1 			= 0;
    public final static int DIALOG_BTN_2 			= 1;
    public final static int DIALOG_BTN_3 			= 2;
    /**
     * Title type strings, resolved once when the class is initialized through StringDecoder;
     * nothing in this class reads them.
     */
    public final static String TITLE_TYPE_ERROR     = StringDecoder.decode(new byte[] {}, 308549811, 1797794816, 37166402, -1022763964);
    public final static String TITLE_TYPE_NOTI      = StringDecoder.decodeKeyFirst(-775548516, new byte[] {}, 1820273941, -1859318807, -1190631075);
    public final static String TITLE_TYPE_NOTI2     = StringDecoder.decodeBytesLast(-1502339506, 2146018027, -1437776462, 103411255, new byte[] {});
    public final static String TITLE_TYPE_NOTI3     = StringDecoder.decode(new byte[] {}, 339765378, 918322348, 31435301, -1627565076);

    public interface OnDismissListener {
        boolean onDismissPopup(LUIUpdateNotiPopup _popup, int _key);
    }

    public interface OnPressButtonListener {
        boolean onPressButton(int _key);
    }

    public interface OnPressKeyListener {
        boolean onPressKey(int _keyCode, KeyEvent _event);
    }

    /**
     * Kept after construction so addContentView can rebuild the dialog with extra content.
     */
    public LUICustomDialogUpdatePopup.Builder mBuilder;
    public LUICustomDialogUpdatePopup mDialog;

    public OnDismissListener mDismissListener;
    public OnPressButtonListener mPressButtonListener;
    public OnPressKeyListener mPressKeyListener;

    /**
     * Only showDialog and the two dismissDialog overloads change this flag, so it reflects those
     * calls rather than the dialog's own state.
     */
    public boolean m_bIsShow;

    public int tag1;
    public int tag2;

    /**
     * Single-button form: only the positive button exists, so only DIALOG_BTN_1 ever reaches the
     * listeners.
     */
    public LUIUpdateNotiPopup(Context _context, String _title, String _msg, String _btnStr1) {
        mBuilder = new LUICustomDialogUpdatePopup.Builder(_context);
        mBuilder.setTitle(_title).setMessage(_msg)
                .setPositiveButton(_btnStr1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The press listener runs before the dismiss path. Its return value is
                        // ignored, and the dialog closes either way.
                        if (mPressButtonListener != null) mPressButtonListener.onPressButton(DIALOG_BTN_1);
                        dismissDialog(DIALOG_BTN_1);
                    }
                });

        mDialog = mBuilder.create();
        mDialog.setOnKeyListener(this);

        // The popup is registered here rather than in showDialog; both dismissDialog overloads
        // undo the registration.
        App.getInstance().getHeroSViewManager().addPopup(this);
    }

    public LUIUpdateNotiPopup(Context _context, String _title, String _msg, String _btnStr1, String _btnStr2) {
        mBuilder = new LUICustomDialogUpdatePopup.Builder(_context);
        mBuilder.setTitle(_title).setMessage(_msg)
                .setPositiveButton(_btnStr1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mPressButtonListener != null) mPressButtonListener.onPressButton(DIALOG_BTN_1);
                        dismissDialog(DIALOG_BTN_1);
                    }
                })
                .setNegativeButton(_btnStr2, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mPressButtonListener != null) mPressButtonListener.onPressButton(DIALOG_BTN_2);
                        dismissDialog(DIALOG_BTN_2);
                    }
                });

        mDialog = mBuilder.create();
        mDialog.setOnKeyListener(this);

        App.getInstance().getHeroSViewManager().addPopup(this);
    }

    public LUIUpdateNotiPopup(Context _context, String _title, String _msg, String _btnStr1, String _btnStr2, String _btnStr3) {
        mBuilder = new LUICustomDialogUpdatePopup.Builder(_context);
        mBuilder.setTitle(_title).setMessage(_msg)
                .setPositiveButton(_btnStr1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mPressButtonListener != null) mPressButtonListener.onPressButton(DIALOG_BTN_1);
                        dismissDialog(DIALOG_BTN_1);
                    }
                })
                .setNeturalButton(_btnStr2, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mPressButtonListener != null) mPressButtonListener.onPressButton(DIALOG_BTN_2);
                        dismissDialog(DIALOG_BTN_2);
                    }
                })
                .setNegativeButton(_btnStr3, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mPressButtonListener != null) mPressButtonListener.onPressButton(DIALOG_BTN_3);
                        dismissDialog(DIALOG_BTN_3);
                    }
                });

        mDialog = mBuilder.create();
        mDialog.setOnKeyListener(this);

        App.getInstance().getHeroSViewManager().addPopup(this);
    }

    /**
     * Reassigns mDialog from the builder once the content view is set, so the key listener has to
     * be attached again. Call this before showDialog and before disableBackKey, because both act
     * on whichever dialog mDialog holds at the time.
     */
    public void addContentView(View _contentView) {
        mBuilder.setContentView(_contentView);
        mDialog = mBuilder.create();
        mDialog.setOnKeyListener(this);
    }

    public void disableBackKey() {
        mDialog.setCancelable(false);
    }

    /**
     * Closes without telling the dismiss listener. Use the keyed overload when the listener must
     * learn the outcome.
     */
    public void dismissDialog() {
        m_bIsShow = false;
        App.getInstance().getHeroSViewManager().removePopup(this);
        mDialog.dismiss();
    }

    /**
     * Steps run in this order: dismiss listener, view-manager removal, flag reset, then the actual
     * dismiss. The listener's return value is ignored.
     */
    public void dismissDialog(int _key) {
        if (mDismissListener != null) mDismissListener.onDismissPopup(this, _key);

        App.getInstance().getHeroSViewManager().removePopup(this);

        m_bIsShow = false;
        mDialog.dismiss();
    }

    public boolean isShow() {
        return m_bIsShow;
    }

    @Override
    public boolean onKey(DialogInterface _dialog, int _keyCode, KeyEvent _event) {
        // Returning true for back consumes it before the press-key listener is reached. Back
        // therefore never closes the dialog through default handling and is never forwarded.
        switch (_keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }

        // Called for each other key event, down and up alike. Its result is dropped, and returning
        // false lets the dialog's default key handling continue.
        if (mPressKeyListener != null) mPressKeyListener.onPressKey(_keyCode, _event);

        return false;
    }

    public void setOnDismissListener(OnDismissListener _listener) {
        mDismissListener = _listener;
    }

    public void setOnPressButtonListener(OnPressButtonListener _listener) {
        mPressButtonListener = _listener;
    }

    public void setOnPressKeyListener(OnPressKeyListener _listener) {
        mPressKeyListener = _listener;
    }

    /**
     * The flag is set before show, so isShow already reports true while the dialog is appearing.
     */
    public void showDialog() {
        m_bIsShow = true;
        mDialog.show();
    }
}
