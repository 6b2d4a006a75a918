/*
 * A button that, when tapped, opens the TransKey secure keypad activity with the stored text type,
 * description and maximum length, and shows a masked string as its own text. setSecureInput
 * configures the request, setType chooses the request code the keypad result comes back under, and
 * setPassText writes the mask for a given length. The keypad's result goes to the app's main start
 * activity, not to this view.
 */
package privovik.lui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.quarira.transkey.ITransKeyActionListener;
import com.quarira.transkey.TransKeyActivity;
import com.quarira.transkey.TransKeyCtrl;
import com.quarira.transkey.TransKeyPopOver;

import kr.co.prilevio.kiwoomherosd.App;

import privovik.sui.SUIButton;

import unnamed.StringDecoder;
import unnamed.DisplayScale;

public class HLUISecureInput extends SUIButton implements View.OnClickListener, ITransKeyActionListener, View.OnFocusChangeListener {

	public String m_Text = StringDecoder.decode(1376991546, 1817032565, new byte[0], -1191123313, -505578761);
	public int m_textType = 0;
	public int m_MaxLength = 100;
	public int m_type;
	public String passText;

	public TransKeyCtrl m_tkMngr[] = null;
	public TransKeyPopOver m_tkPopMngr[] = null;

	/**
	 * The two-argument constructor registers the click listener and applies defaults of text type
	 * 2 and a maximum of 50. The one-argument form does neither, which leaves text type 0 and a
	 * maximum of 100.
	 */
	public HLUISecureInput(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOnClickListener(this);
		setSecureInput(8, 2, StringDecoder.decode(1376991546, 1817032565, new byte[0],
									    -1191123313, -505578761),
					   50);
	}

	public HLUISecureInput(Context context) {
		super(context);
	}

	private void showTransKey(int textType, String Text, int MaxLength) {

		Intent intent = new Intent(((Activity)getContext()).getApplicationContext(), TransKeyActivity.class);

		// The keyboard-type extra is 4 when m_bAppSettingSwtNumericCertKeyboard is true, otherwise
		// 5.
		if (App.getInstance().getGlobalData().m_bAppSettingSwtNumericCertKeyboard == true) {
			intent.putExtra(StringDecoder.decode(711526349, -931385414, -975232561, new byte[]{}, 682628907), 4);
		} else {
			intent.putExtra(StringDecoder.decode(711526349, -931385414, -975232561, new byte[]{}, 682628907), 5);
		}

		intent.putExtra(StringDecoder.decode(new byte[]{}, -1172686281, -1620206351, 1276849388), textType);
		intent.putExtra(StringDecoder.decode(-672927838, 914049528, -1996738557, new byte[]{}), Text);

		intent.putExtra(StringDecoder.decode(-827751143, new byte[]{}, 1793406517), MaxLength);
		intent.putExtra(StringDecoder.decode(1072008358, 138954015, -1629610933, 1621974432, new byte[]{}), 1);
		intent.putExtra(StringDecoder.decode(-1304103687, new byte[]{}, 2133131502, 121293570, -2022768115), 1);

		// Screens 480 wide or less get one extra integer extra of 9.
		if (DisplayScale.getScreenWidth() <= 480) {
			intent.putExtra(StringDecoder.decode(-1602070547, new byte[]{}, -1061429869, 1624315180, 1797348247), 9);
		}

		intent.putExtra(StringDecoder.decode(-954166164, new byte[]{}, 145418355, -1829315578, -131051642), new byte[0]);

		intent.putExtra(StringDecoder.decode(new byte[]{}, 33607516, -379197690, -605170725), true);
		intent.putExtra(StringDecoder.decode(-663217605, 1482391351, new byte[]{}, 1684231621, -2051145417), true);

		intent.putExtra(StringDecoder.decode(1358157871, new byte[]{}, -1327310711, 373836286), true);

		// The global flag is raised before launch. m_type 0 uses request code 2000, and any other
		// value uses 2002.
		App.getInstance().getGlobalData().setGotoAccountPasswordView(true);
		if(m_type == 0){
			App.getInstance().getMainStartActivity().startActivityForResult(intent, 2000);
		}else{
			App.getInstance().getMainStartActivity().startActivityForResult(intent, 2002);
		}
	}

	@Override
	public void cancel(Intent data) {

	}

	@Override
	public void done(Intent data) {

	}

	@Override
	public void onClick(View v) {
		showTransKey(m_textType,m_Text, m_MaxLength);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

	}

	/**
	 * Repeats one decoded mask string nLength times, so a length of 4 gives four copies and zero
	 * or a negative length gives empty text.
	 */
	public void setPassText(int nLength) {
		passText = new String();
		for (int count = 0; count < nLength; count++) {
			passText = passText + StringDecoder.decode(-1608459713, 1445265546, 1541617767, -828612595, new byte[]{});
		}

		setText(passText);
	}

	public void setSecureInput(int nKeyPadType, int nTextViewType, String strDesc, int nMaxTextSize) {
		m_textType = nTextViewType;
		m_Text = strDesc;
		m_MaxLength = nMaxTextSize;

		// m_type is reset to 0 here, so setType must be called after setSecureInput to keep
		// request code 2002.
		m_type = 0;

		setPadding(DisplayScale.scaleYPixel(10), 0, 0, 0);
		this.setOnClickListener(this);
	}

	public void setType(int _type){
		m_type = _type;
	}
}
