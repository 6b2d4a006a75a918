/*
 * Wraps an LUICustomDialog with one, two or three buttons and routes button presses, dismissal and
 * key events to optional listeners. Each constructor builds the dialog through
 * LUICustomDialog.Builder, attaches this object as its key listener and registers the popup with
 * the app's view manager at once, before showDialog is ever called. A button press first calls the
 * press listener with the button's id and then dismissDialog(int), which calls the dismiss
 * listener, unregisters the popup and closes the dialog. showDialog sets m_bIsShow and both
 * dismissDialog overloads clear it, so isShow reports those calls rather than the dialog's own
 * state.
 */
package privovik.popup;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import kr.co.prilevio.kiwoomherosd.App;

import unnamed.StringDecoder;

public class LUINotiPopup implements DialogInterface.OnKeyListener {

    /**
     * Kept after construction so addContentView can add a view and build the dialog again with the
     * same title, message and buttons.
     */
    public LUICustomDialog.Builder mBuilder;
    public LUICustomDialog mDialog;
    public OnPressButtonListener mPressButtonListener = null;
    public OnDismissListener mDismissListener = null;
    public OnPressKeyListener mPressKeyListener = null;
    public boolean m_bIsShow = false;

    public int tag1;
    public int tag2;

    public LUINotiPopup(Context context, String _title, String _msg, String _btnStr1){
        mBuilder = new LUICustomDialog.Builder(context);
        mBuilder.setTitle(_title).setMessage(_msg).setPositiveButton(_btnStr1, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(mPressButtonListener != null)
                    mPressButtonListener.onPressButton(DIALOG_BTN_1);
                dismissDialog(DIALOG_BTN_1);
            }
        });
        mDialog = mBuilder.create();
        mDialog.setOnKeyListener(this);
        App.getInstance().getHeroSViewManager().registerPopup(this);
    }
    /**
     * Here the second button is the negative one. In the three-button form it is the neutral one
     * and the third is negative, so DIALOG_BTN_2 maps to a different button role depending on the
     * constructor.
     */
    public LUINotiPopup(Context context, String _title, String _msg, String _btnStr1, String _btnStr2){
        mBuilder = new LUICustomDialog.Builder(context);
        mBuilder.setTitle(_title).setMessage(_msg).setPositiveButton(_btnStr1, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(mPressButtonListener != null)
                    mPressButtonListener.onPressButton(DIALOG_BTN_1);
                dismissDialog(DIALOG_BTN_1);
            }
        }).setNegativeButton(_btnStr2, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(mPressButtonListener != null)
                    mPressButtonListener.onPressButton(DIALOG_BTN_2);
                dismissDialog(DIALOG_BTN_2);
            }
        });
        mDialog = mBuilder.create();
        mDialog.setOnKeyListener(this);
        App.getInstance().getHeroSViewManager().registerPopup(this);
    }

    public LUINotiPopup(Context context, String _title, String _msg, String _btnStr1, String _btnStr2, String _btnStr3){
        mBuilder = new LUICustomDialog.Builder(context);
        mBuilder.setTitle(_title).setMessage(_msg).setPositiveButton(_btnStr1, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(mPressButtonListener != null)
                    mPressButtonListener.onPressButton(DIALOG_BTN_1);
                dismissDialog(DIALOG_BTN_1);
            }
        }).setNeturalButton(_btnStr2, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(mPressButtonListener != null)
                    mPressButtonListener.onPressButton(DIALOG_BTN_2);
                dismissDialog(DIALOG_BTN_2);
            }
        }).setNegativeButton(_btnStr3, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(mPressButtonListener != null)
                    mPressButtonListener.onPressButton(DIALOG_BTN_3);
                dismissDialog(DIALOG_BTN_3);
            }
        });
        mDialog = mBuilder.create();
        mDialog.setOnKeyListener(this);
        App.getInstance().getHeroSViewManager().registerPopup(this);
    }

    /**
     * Ids passed to OnPressButtonListener and OnDismissListener: 0 for the first button string, 1
     * for the second, 2 for the third, in constructor argument order.
     */
    public static final int DIALOG_BTN_1 = 0;
    public static final int DIALOG_BTN_2 = 1;
    public static final int DIALOG_BTN_3 = 2;

    /**
     * Built once by StringDecoder when the class is loaded.
     */
    public static final String TITLE_TYPE_NOTI = StringDecoder.decodeString2(new byte[]{},-2060477739,1842116406);
    public static final String TITLE_TYPE_NOTI2 = StringDecoder.decodeString3(-474241198,new byte[]{},-456946204,-1074129519);
    public static final String TITLE_TYPE_NOTI3 = StringDecoder.decodeString4(271994911,-294237013,new byte[]{});
    public static final String TITLE_TYPE_ERROR = StringDecoder.decodeString1(new byte[]{},1152567452,674002151,2004623774, -1440736204);

    /**
     * Reassigns mDialog from create() and sets the key listener on it again. Anything set on the
     * earlier mDialog, such as disableBackKey, must be applied after this call. Registration with
     * the view manager is not repeated.
     */
    public void addContentView(View v){
        mBuilder.setContentView(v);
        mDialog = mBuilder.create();
        mDialog.setOnKeyListener(this);
    }

    public void disableBackKey(){
        mDialog.setCancelable(false);
    }

    /**
     * Closes without calling mDismissListener, unlike dismissDialog(int), and without calling the
     * press listener.
     */
    public void dismissDialog(){
        m_bIsShow = false;
        App.getInstance().getHeroSViewManager().unregisterPopup(this);
        mDialog.dismiss();
    }

    /**
     * The dismiss listener runs while the popup is still registered and m_bIsShow is still true;
     * only then is the popup unregistered and closed. The listener's return value is ignored.
     */
    public void dismissDialog(int _key){
        if(mDismissListener != null){
            mDismissListener.onDismissPopup(this, _key);
        }
        App.getInstance().getHeroSViewManager().unregisterPopup(this);
        m_bIsShow = false;
        mDialog.dismiss();
    }

    public boolean isShow(){
        return m_bIsShow;
    }

    /**
     * Every non-back key event, down and up alike, goes to mPressKeyListener and then returns
     * false so the dialog still processes it, whatever the listener returns.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // The back key is consumed so it does not close the popup
            return true;
        }else{
            if(mPressKeyListener != null)
                mPressKeyListener.onPressKey(keyCode, event);
        }
        return false;
    }

    public static interface OnPressButtonListener{
        public boolean onPressButton(int _id);
    }
    public static interface OnDismissListener{
        public boolean onDismissPopup(LUINotiPopup popup, int _id);
    }
    public static interface OnPressKeyListener{
        public boolean onPressKey(int keyCode, KeyEvent event);
    }

    public void setOnDismissListener(OnDismissListener onListener){
        this.mDismissListener = onListener;
    }

    public void setOnPressButtonListener(OnPressButtonListener onListener){
        this.mPressButtonListener = onListener;
    }

    public void setOnPressKeyListener(OnPressKeyListener onListener){
        this.mPressKeyListener = onListener;
    }

    /**
     * Does not register with the view manager, since the constructor did that, so a popup shown
     * again after dismissDialog stays unregistered.
     */
    public void showDialog(){
        m_bIsShow = true;
        mDialog.show();
    }
}
