/*
 * Builds an on-screen keypad whose character keys come from encoded tables, are decoded one by one
 * at layout time, and are mixed with blank dummy keys placed at random or replayed positions. init
 * fills transStringTable from the table for the keypad type, initReArrange inserts space
 * characters as dummy slots (freshly random, or replayed from positions saved through Utils), and
 * createKeyboardLayOut turns that sequence into Key views across the character rows plus a bottom
 * command row. All key sizes come from a scale computed in DetectResolution. Each real key's
 * screen rectangle is recorded in m_Keymap, so in touch mode onInterceptTouchEvent can hit-test
 * raw coordinates and report keys and popups to the IKeypadActionListener; in click mode the keys
 * report through onClick instead. onInterceptTouchEvent expects that listener to be set before the
 * first touch.
 */
package com.quarira.transkey;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.stealien.const_;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click and touch listener. Key clicks are forwarded in onClick, and onTouch
 * returns false, so touches on dummy keys and on the view are not consumed here.
 */
public class KeypadView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener
{
	/**
	 * Equal to mTK_TYPE_KEYPAD_NUMBER (4); the layout code uses both names to detect the number
	 * keypad.
	 */
	public static final int KEYPAD_TYPE_NUMBER = 4;
	public static final String DEFAULT_CIPHER_ALGORITHM = "SEED";

	private static final String LOG_TAG = "TransKey";
	private static final String TAG = "KeypadView";

	// TransKey Control Interface
	public static final String      mTK_PARAM_INPUT_TYPE 				= "mTK_inputType";
	public static final String      mTK_PARAM_INPUT_MAXLENGTH 			= "mTK_maxLength";
	public static final int         mTK_TYPE_TEXT_IMAGE 				= 0;
	public static final int         mTK_TYPE_TEXT_PASSWORD 				= 1;
	public static final int         mTK_TYPE_TEXT_PASSWORD_EX 			= 2;
	public static final int         mTK_TYPE_TEXT_PASSWORD_IMAGE 		= 3;
	public static final int         mTK_TYPE_TEXT_PASSWORD_LAST_IMAGE 	= 4;

	/**
	 * Values 4 to 9 select STRING_TABLE4 to STRING_TABLE9 in init and createKeyboardLayOut; any
	 * other value leaves the key sequence empty.
	 */
	public static final String      mTK_PARAM_KEYPAD_TYPE 				= "mTK_keypadType";
	public static final int         mTK_TYPE_KEYPAD_NUMBER 				= 4;
	public static final int         mTK_TYPE_KEYPAD_QWERTY_LOWER 		= 5;
	public static final int         mTK_TYPE_KEYPAD_QWERTY_UPPER 		= 6;
	public static final int         mTK_TYPE_KEYPAD_ABCD_LOWER 			= 7;
	public static final int         mTK_TYPE_KEYPAD_ABCD_UPPER 			= 8;
	public static final int         mTK_TYPE_KEYPAD_SYMBOL 				= 9;

	/**
	 * Older type values 0 to 3. initReArrange and generateDummyIndex compare keyPadType with the
	 * two symbol values when choosing the saved-index slot, but init only fills tables for types 4
	 * to 9.
	 */
	public static final int         mTK_OLD_TYPE_ABCD_LOWER 			= 0;
	public static final int         mTK_OLD_TYPE_ABCD_UPPER 			= 1;
	public static final int         mTK_OLD_TYPE_SYMBOL1 				= 2;
	public static final int         mTK_OLD_TYPE_SYMBOL2 				= 3;

	public static final String      mTK_PARAM_UNIQUEID 					= "mTK_uniqueId";
	public static final int         mTK_TYPE_UNIQUEID_NOTUSE 			= 0;
	public static final int         mTK_TYPE_UNIQUEID_USE 				= 1;

	public static final String      mTK_PARAM_UNIQUEID_EX 				= "mTK_uniqueIdEx";

    public static final String      mTK_PARAM_CRYPT_TYPE 				= "mTK_cryptType";
    public static final int         mTK_TYPE_CRYPT_LOCAL 				= 0;
    public static final int         mTK_TYPE_CRYPT_SERVER 				= 1;
    public static final String      mTK_PARAM_CRYPT_ALGORITHM 			= "mTK_cryptAlgorithm";

	// Receive Crypt Parameter
	public static final String      mTK_PARAM_CIPHER_DATA = "mTK_cipherData";
	public static final String      mTK_PARAM_SECURE_KEY = "mTK_secureKey";
	public static final String      mTK_PARAM_SECURE_DATA = "mTK_secureData";
	public static final String      mTK_PARAM_CIPHER_DATA_EX = "mTK_cipherDataEx";
	public static final String      mTK_PARAM_CIPHER_DATA_EX_PADDING = "mTK_cipherDataExPadding";
	public static final String      mTK_PARAM_DATA_LENGTH = "mTK_dataLength";
	public static final String      mTK_PARAM_DUMMY_DATA = "mTK_dummyData";

	// Error Return Parameter
	public static final String      mTK_PARAM_ERROR = "mTK_error";
	public static final String      mTK_PARAM_ERROR_MESSAGE = "mTK_errorMessage";
	public static final String      mTK_PARAM_NAME_LABEL = "mTK_label";

	public static final int         mTK_ERROR = 0;
	public static final int         mTK_ERROR_NONE = 1;

	/**
	 * Static and not final, so a change affects every keypad instance. Values 0 and 1 make
	 * createKeyboardLayOut stop with a toast for some OS versions and screen sizes. Value 1 also
	 * forces fixed target widths and hides close keys on resolution class 8. The default, 2, turns
	 * on none of these branches.
	 */
	protected static int GALAXY_TAB_SUPPORT_MODE = 2;
    /**
     * Negative codes mark command keys. setKeyImage treats any code below zero as a command key
     * drawn with a pressed-state image, while character keys use their index, 0 and up, as the
     * code.
     */
    public static final int KEY_CODE_LAYOUT_CHANGE = -1;
    public static final int KEY_CODE_SYMBOL_CHANGE = -2;
    public static final int KEY_CODE_SYMBOL_CHANGE_ALPHA = -3;
    public static final int KEY_CODE_SPACE = -4;

    public static final int KEY_CODE_CLOSE_2COLUM = -10;

    public static final int KEY_CODE_ENTER = -5; // Enter
    public static final int KEY_CODE_SHIFT = -6;
    public static final int KEY_CODE_SHIFT_ON = -7;
    public static final int KEY_CODE_DELETE = -8; // Delete

    /**
     * Given to every dummy key. Dummy keys are never added to m_Keymap, so touch-mode hit tests
     * never return them.
     */
    public static final int KEY_CODE_DUMMY = -9; // Dummy Key

	/**
	 * Resource names of the five row layouts inside the inflated view. Indexes 0 to 3 hold
	 * character rows; index 4 holds the bottom command row.
	 */
	static final String[] MTRANSKEY_ROW_ID = {
		const_.S4( 11463 ),
		const_.S4( 11464 ),
		const_.S4( 11465 ),
		const_.S4( 11466 ),
		const_.S4( 11467 )
	};

	LayoutInflater inflater;
	View transkeyPadLayout;
	/**
	 * Maps each real key's decoded character value to its Key. KeyInfoAddList fills it and
	 * GetCurrentKeyInfo searches it; two keys with the same character would share one entry, and
	 * the later one wins.
	 */
	Map<Integer, Object> m_Keymap = new HashMap<Integer, Object>();
	public int keyPadType;

	/**
	 * Encoded key tables. createKeyboardLayOut passes each entry through DEC_WORD to get the real
	 * character, and the order here is the key order before dummies are inserted. STRING_TABLE4
	 * holds 10 entries, tables 5 to 8 hold 37 each and table 9 holds 32; the first ten entries of
	 * tables 4 to 8 are identical.
	 */
	public static int[] STRING_TABLE4 =
	{
			// number keypad
			0x89, 0x19, 0x99, 0x29, 0xa9, 0x39, 0xb9, 0x49, 0xc9, 0x09,
	};

	public static int[] STRING_TABLE5 =
	{
			// qwerty lower keypad
			0x89, 0x19, 0x99, 0x29, 0xa9, 0x39, 0xb9, 0x49, 0xc9, 0x09,
			0x8b, 0xbb, 0xa3, 0x1b, 0x2b, 0xcb, 0xab, 0xc3, 0xf3,
			0x0b, 0x83, 0x9b, 0x23, 0x33, 0xb3, 0x43, 0x53, 0xd3, 0x63, 0x5b, 0x4b, 0x93, 0x3b,
			0x13, 0x73, 0xe3, 0x01
	};

	public static int[] STRING_TABLE6 =
	{
			// qwerty upper keypad
			0x89, 0x19, 0x99, 0x29, 0xa9, 0x39, 0xb9, 0x49, 0xc9, 0x09,
			0x8a, 0xba, 0xa2, 0x1a, 0x2a, 0xca, 0xaa, 0xc2, 0xf2,
			0x0a, 0x82, 0x9a, 0x22, 0x32, 0xb2, 0x42, 0x52, 0xd2, 0x62, 0x5a, 0x4a, 0x92, 0x3a,
			0x12, 0x72, 0xe2, 0x01
	};

	public static int[] STRING_TABLE7 =
	{
			// abcd lower keypad
			0x89, 0x19, 0x99, 0x29, 0xa9, 0x39, 0xb9, 0x49, 0xc9, 0x09,
			0x83, 0x13, 0x93, 0x23, 0xa3, 0x33, 0xb3, 0x43, 0xc3, 0x53, 0xd3, 0x63, 0xe3, 0x73, 0xf3, 0x0b,
			0x8b, 0x1b, 0x9b, 0x2b, 0xab, 0x3b, 0xbb, 0x4b, 0xcb, 0x5b,
			0x01
	};

	public static int[] STRING_TABLE8 =
	{
			// abcd upper keypad
			0x89, 0x19, 0x99, 0x29, 0xa9, 0x39, 0xb9, 0x49, 0xc9, 0x09,
			0x82, 0x12, 0x92, 0x22, 0xa2, 0x32, 0xb2, 0x42, 0xc2, 0x52, 0xd2, 0x62, 0xe2, 0x72, 0xf2, 0x0a,
			0x8a, 0x1a, 0x9a, 0x2a, 0xaa, 0x3a, 0xba, 0x4a, 0xca, 0x5a,
			0x01
	};

	/**
	 * The only table whose first ten entries differ from the others. setKeyImage gives every
	 * symbol key the second alpha background, whatever its position.
	 */
	public static int[] STRING_TABLE9 =
	{
			// symbol keypad
			0x81, 0x02, 0x91, 0x21, 0xa1, 0x7a, 0x31, 0x51, 0x41, 0xc1,
			0x03, 0xe1, 0xe9, 0x6a, 0xda, 0xea, 0xd9, 0xb1, 0x61, 0x71, 0xf1,
			0x7b, 0xfa, 0xd1, 0x6b, 0xdb, 0xeb, 0x59, 0x11, 0x69, 0x79, 0xf9
	};


	String packageName;
	Resources resources;

	/**
	 * Size in pixels of one scaled character key. KeyInfoAddList computes it once, from the first
	 * key image it sees, and reuses it for every later hit rectangle. g_iShiftButtonWidth is the
	 * scaled width of the row-3 shift key.
	 */
	int g_iButtonWidth = 0;
	int g_iButtonHeight = 0;
	int g_iShiftButtonWidth = 0;

	/**
	 * Touch-tracking state for onInterceptTouchEvent: the last touch point and the character under
	 * it now and before. A popup is requested only when the finger reaches a different key.
	 */
	int m_iCurrentPosX = 0;
	int m_iCurrentPosY = 0;
	int m_iPrevChar = 0;
	int m_iCurrentChar = 0;
	/**
	 * When true, initReArrange generates fresh random dummy positions instead of reusing saved
	 * ones, then resets this flag to false.
	 */
	boolean force_change_layout = false;

	/**
	 * For the number keypad: when true, the bottom row keeps its close key and the delete key uses
	 * the alternate image suffix.
	 */
	boolean bNumpadUseCancelBtn = false;

	/**
	 * Extra spacing in pixels. line3Padding becomes the bottom margin of row 3 in portrait.
	 * topPadding adds to every row's top margin in portrait. highestTopPadding adds to the first
	 * row's top margin and to the top of every hit rectangle.
	 */
	private int line3Padding = 0;
	private int topPadding = 0;
	private int highestTopPadding = 0;
	private boolean useTalkBack = false;
	private boolean supportAccessibilitySpeakPassword = false;

	/**
	 * Drawable ids resolved by name in getKeyBackground. Background 1 sits behind the first ten
	 * keys of alpha keypads; background 2 sits behind the rest and behind every symbol key. The
	 * pressed ids are used only when listenerType is 1.
	 */
	private int m_alphaKeyBackground1ID;
	private int m_alphaKeyBackground2ID;
	private int m_alphaKeyPressBackgroundID;
	private int m_numberKeyBackgroundID;
	private int m_numberKeyPressBackgroundID;

	boolean disableSymbol = false;

	/**
	 * useResBtnSound turns off the platform click sound on every key. listenerType 1 sends
	 * character keys through onClick and skips touch hit-testing. Type 0 gives them this view's
	 * touch listener and relies on hit-testing in onInterceptTouchEvent.
	 */
	boolean useResBtnSound = false;
	int listenerType = 0;
	/**
	 * How many dummy slots the random generators aim for on number, symbol and ABCD keypads;
	 * QWERTY keypads always get five.
	 */
	int dummyKeyCount = 4;

	/**
	 * Screen size, density and scale read from DeviceProperty in DetectResolution; every later
	 * size calculation depends on them.
	 */
	int m_width = 0;
	int m_height = 0;
	float m_density = 0;
	float m_scale = 1;
	DeviceProperty m_kProp;

	Context context;
	Context m_con;
	IKeypadActionListener keypadListener;
	/**
	 * Layout geometry set by DetectResolution. m_iTopMargin is the vertical gap between rows,
	 * m_iStartPos is the left offset of the first key, and the three gaps all end up equal to
	 * m_iGapAlpha.
	 */
	int m_iKeyPadTop = 0;
	int m_iTopMargin = 0;
	int m_iStartPos = 0;
	int m_iGapAlpha = 0;
	int m_iGapNumber = 0;
	int m_iGapCommand = 0;
	int leftRightMargin = 0;
	/**
	 * Length of input already present when the keypad was built. A positive value switches command
	 * image number 11 to 12 in the bottom row.
	 */
	int m_iRealDataLengthAtStart = 0;
	boolean m_bSequential = false;

	/**
	 * On upper-case keypads, chooses between the two upper-case shift images.
	 */
	boolean isUpperFixMode = false;
    boolean bAtmBankMode = false;

	/**
	 * Values 1 to 7 append a per-language suffix to certain command-key image names; any other
	 * value leaves the names unchanged.
	 */
	int language = 0;

	/**
	 * Columns per row: 11 for alpha and symbol keypads, 4 for the number keypad. The pixel gaps
	 * below are picked by screen class, orientation and keypad type in DetectResolution.
	 */
	private final int COMMON_ALL_SPAN = 11;
	private final int COMMON_NUMBER_ALL_SPAN = 4;
	private final int COMMON_PORT_BUTTON_GAP_PX = 3;
	private final int COMMON_LAND_BUTTON_GAP_PX = 4;
	private final int COMMON_PORT_NUMBER_BUTTON_GAP_PX = 7;
	private final int COMMON_LAND_NUMBER_BUTTON_GAP_PX = 4;

	private final int COMMON_LARGE_PORT_BUTTON_GAP_PX = 4;
	private final int COMMON_LARGE_LAND_BUTTON_GAP_PX = 12;
	private final int COMMON_LARGE_PORT_NUMBER_BUTTON_GAP_PX = 4;
	private final int COMMON_LARGE_LAND_NUMBER_BUTTON_GAP_PX = 3;
	private final int COMMON_LEFT_OUTSIDE_GAP_DIP = 4;
	/**
	 * Factor from image pixels to on-screen pixels, chosen so a full row of keys and gaps fills
	 * the available width; see DetectResolution.
	 */
	private float m_upScaleRate = 0;

	/**
	 * Maps n to the pixel width of a key spanning n columns, including the n-1 gaps inside it.
	 * getBtnSpanWidth snaps key widths to these values so wide keys line up with the column grid.
	 */
	Map<Integer, Integer> m_BtnSpanWidthMap;

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// Returning false leaves the event unconsumed, so it continues to the view's default
		// handling.
		return false;
	}

	/**
	 * Applies fixed offsets to the layout tweaks (line3Padding minus 5, topPadding minus 2,
	 * leftRightMargin plus 2) before init, because init builds the whole layout at once from these
	 * fields. Passing 0 for all three stores -5, -2 and 2.
	 */
	public KeypadView(Context context, int keypadType, int dummyKeyCount, int inputsize, boolean sequential,
					  int line3Padding, int topPadding, int highestTopPadding, boolean disableSymbol,
					  boolean useResBtnSound, int listenerType, int leftRightMargin,
					  boolean useTalkBack, boolean supportAccessibilitySpeakPassword, boolean isUpperFixMode, int language, boolean force_change_layout, boolean bAtmBankMode, boolean bNumpadUseCancelBtn)
	{
		super(context);

		this.context = context;
		this.m_con = context;
        this.bAtmBankMode = bAtmBankMode;

		this.line3Padding = line3Padding - 5;
		this.disableSymbol = disableSymbol;
		this.topPadding = topPadding - 2;
		this.highestTopPadding = highestTopPadding;
		this.leftRightMargin = leftRightMargin + 2;
		this.useTalkBack = useTalkBack;
		this.supportAccessibilitySpeakPassword = supportAccessibilitySpeakPassword;
		this.language = language;
		this.isUpperFixMode = isUpperFixMode;
		this.force_change_layout = force_change_layout;
		this.bNumpadUseCancelBtn = bNumpadUseCancelBtn;
		init(keypadType, dummyKeyCount, null, inputsize, sequential, useResBtnSound, listenerType);
	}

	/**
	 * Same as the first constructor without disableSymbol, line3Padding or leftRightMargin. Those
	 * take the offsets applied to zero (-5 and 2), and disableSymbol stays false.
	 */
	public KeypadView(Context context, int keypadType, int dummyKeyCount, int inputsize, boolean sequential,
					  boolean useResBtnSound, int listenerType, int topPadding, int highestTopPadding,
					  boolean useTalkBack, boolean supportAccessibilitySpeakPassword, int language, boolean isUpperFixMode, boolean force_change_layout, boolean bAtmBankMode, boolean bNumpadUseCancelBtn) {
		super(context);

		line3Padding = 0 - 5;
		leftRightMargin = 0 + 2;
		this.topPadding = topPadding - 2;
		this.highestTopPadding = highestTopPadding;
		this.useTalkBack = useTalkBack;
		this.supportAccessibilitySpeakPassword = supportAccessibilitySpeakPassword;
		this.language = language;
		this.isUpperFixMode = isUpperFixMode;
		this.force_change_layout = force_change_layout;
		this.context = context;
        this.bAtmBankMode = bAtmBankMode;
		this.bNumpadUseCancelBtn = bNumpadUseCancelBtn;
		this.m_con = context;
		init(keypadType, dummyKeyCount, null, inputsize, sequential, useResBtnSound, listenerType);
	}

	/**
	 * Takes a dummyString whose spaces are copied into the key sequence after dummy generation.
	 * Here highestTopPadding comes before topPadding, the reverse of the first constructor's
	 * order.
	 */
	public KeypadView(Context context, int keypadType, int dummyKeyCount, StringBuffer dummyString, int inputsize, boolean sequential,
					  int line3Padding, int highestTopPadding, int topPadding, boolean disableSymbol, boolean useResBtnSound, int listenerType, int leftRightMargin,
					  boolean useTalkBack, boolean supportAccessibilitySpeakPassword, int language, boolean isUpperFixMode, boolean force_change_layout, boolean bAtmBankMode, boolean bNumpadUseCancelBtn) {
		super(context);

		this.context = context;
		this.m_con = context;
        this.bAtmBankMode = bAtmBankMode;

		this.line3Padding = line3Padding - 5;
		this.disableSymbol = disableSymbol;

		this.topPadding = topPadding - 2;
		this.highestTopPadding = highestTopPadding;
		this.leftRightMargin = leftRightMargin + 2;

		this.useTalkBack = useTalkBack;
		this.supportAccessibilitySpeakPassword = supportAccessibilitySpeakPassword;
		this.language = language;
		this.isUpperFixMode = isUpperFixMode;
		this.force_change_layout = force_change_layout;
		this.bNumpadUseCancelBtn = bNumpadUseCancelBtn;
		init(keypadType, dummyKeyCount, dummyString, inputsize, sequential, useResBtnSound, listenerType);
	}


	/**
	 * Uses zero for every padding, so topPadding becomes -2 and highestTopPadding stays 0.
	 * disableSymbol stays false.
	 */
	public KeypadView(Context context, int keypadType, int dummyKeyCount, StringBuffer dummyString, int inputsize, boolean sequential,
					  boolean useResBtnSound, int listenerType, boolean useTalkBack, boolean supportAccessibilitySpeakPassword, int language, boolean isUpperFixMode, boolean force_change_layout, boolean bAtmBankMode, boolean bNumpadUseCancelBtn) {
		super(context);
		this.context = context;
		this.m_con = context;
        this.bAtmBankMode = bAtmBankMode;
        this.useTalkBack = useTalkBack;

		this.line3Padding = 0 - 5;
		this.leftRightMargin = 0 + 2;
		this.topPadding = 0 - 2;

		this.supportAccessibilitySpeakPassword = supportAccessibilitySpeakPassword;
		this.language = language;
		this.isUpperFixMode = isUpperFixMode;
		this.force_change_layout = force_change_layout;
		this.bNumpadUseCancelBtn = bNumpadUseCancelBtn;
		init(keypadType, dummyKeyCount, dummyString, inputsize, sequential, useResBtnSound, listenerType);
	}

	/**
	 * For each space at index i in src, inserts a space at index i of dst, shifting later keys
	 * right. These spaces add to any dummies already generated. Example: src " a " and dst "xyz"
	 * give " x yz".
	 */
	private void copyDummyString(StringBuffer src, StringBuffer dst) {
		int len = src.length();
		for(int i=0; i<len; i++) {
			if(src.charAt(i) == ' ')
				dst.insert(i, ' ');
		}
	}

	/**
	 * Places dummies the same way as generateDummyIndex(Context) but neither records nor saves
	 * their positions; the returned list stays empty.
	 */
	private List<Integer> generateDummyIndex()
	{
		ArrayList<Integer> dummy_index_list = new ArrayList<Integer>();
		int len = transStringTable.length();
		int dummy_index = len;
		int target_len = len + dummyKeyCount;
		SecureRandom chance_gen;

		try
		{
			chance_gen = SecureRandom.getInstance("SHA1PRNG");

			if (keyPadType == mTK_TYPE_KEYPAD_QWERTY_LOWER || keyPadType == mTK_TYPE_KEYPAD_QWERTY_UPPER)
			{
				int t1 = chance_gen.nextInt(11);
				transStringTable.insert(0+t1, ' ');
				int t2 = chance_gen.nextInt(11);
				transStringTable.insert(11+t2, ' ');
				int t3 = chance_gen.nextInt(10);
				transStringTable.insert(22+t3, ' ');
				int t4 = chance_gen.nextInt(11);
				transStringTable.insert(22+t4, ' ');
				int t5 = chance_gen.nextInt(8);
				transStringTable.insert(33+t5, ' ');
			}
			else if (keyPadType == mTK_TYPE_KEYPAD_ABCD_LOWER || keyPadType == mTK_TYPE_KEYPAD_ABCD_UPPER)
			{
				int t1 = chance_gen.nextInt(11);
				transStringTable.insert(0+t1, ' ');

				int base = dummy_index - 11;
				while (dummy_index < target_len)
				{
					int v_rand = chance_gen.nextInt(base);
					int rand_dummy = v_rand + 11;

					transStringTable.insert(rand_dummy, ' ');

					int l = transStringTable.length();
					if (dummy_index < l)
						dummy_index = l;
				}
			}
			else
			{
				while (dummy_index < target_len)
				{
					int v_rand = chance_gen.nextInt(dummy_index);
					int rand_dummy = v_rand;

					transStringTable.insert(rand_dummy, ' ');

					int l = transStringTable.length();
					if (dummy_index < l)
						dummy_index = l;
				}
			}
		}
		catch (NoSuchAlgorithmException e)
		{
			if (Global.debug)
			{
				String msg = e.getStackTrace().toString();
				Log.d(const_.S4(11477), msg);
			}
		}

		if (keyPadType == mTK_TYPE_KEYPAD_SYMBOL)
		{
			transStringTable.append(const_.S4(11478));
		}

		return dummy_index_list;
	}

	/**
	 * Inserts dummy spaces into transStringTable at SecureRandom positions and records, for each
	 * insertion, the offset that generateDummyIndex(Context, ArrayList) needs to replay it. The
	 * list is then saved for later replay when rearranging is off.
	 */
	private void generateDummyIndex(Context context)
	{
		int len = transStringTable.length();
		int dummy_index = len;
		int target_len = len + dummyKeyCount;
		SecureRandom chance_gen;
		ArrayList<Integer> dummy_index_list = new ArrayList<Integer>();

		try
		{
			chance_gen = SecureRandom.getInstance("SHA1PRNG");


			// QWERTY keypads get exactly five dummies, one in each window: offsets 0-10 from index
			// 0, 0-10 from 11, 0-9 from 22, 0-10 from 22 again, and 0-7 from 33. The windows are
			// absolute positions in the growing buffer, so earlier inserts shift the keys that
			// later windows cover. dummyKeyCount is not used here.
			if (keyPadType == mTK_TYPE_KEYPAD_QWERTY_LOWER || keyPadType == mTK_TYPE_KEYPAD_QWERTY_UPPER)
			{
				int t1 = chance_gen.nextInt(11);
				transStringTable.insert(0+t1, ' ');
				dummy_index_list.add(t1);
				int t2 = chance_gen.nextInt(11);
				transStringTable.insert(11+t2, ' ');
				dummy_index_list.add(t2);
				int t3 = chance_gen.nextInt(10);
				transStringTable.insert(22+t3, ' ');
				dummy_index_list.add(t3);
				int t4 = chance_gen.nextInt(11);
				transStringTable.insert(22+t4, ' ');
				dummy_index_list.add(t4);
				int t5 = chance_gen.nextInt(8);
				transStringTable.insert(33+t5, ' ');
				dummy_index_list.add(t5);
			}
			else if (keyPadType == mTK_TYPE_KEYPAD_ABCD_LOWER || keyPadType == mTK_TYPE_KEYPAD_ABCD_UPPER)
			{
				int t1 = chance_gen.nextInt(11);
				transStringTable.insert(0+t1, ' ');
				dummy_index_list.add(t1);

				int base = dummy_index - 11;
				while (dummy_index < target_len)
				{
					int v_rand = chance_gen.nextInt(base);
					int rand_dummy = v_rand + 11;

					transStringTable.insert(rand_dummy, ' ');

					dummy_index_list.add(v_rand);

					int l = transStringTable.length();
					if (dummy_index < l)
						dummy_index = l;
				}
			}
			else
			{
				while (dummy_index < target_len)
				{
					int v_rand = chance_gen.nextInt(dummy_index);
					int rand_dummy = v_rand;

					transStringTable.insert(rand_dummy, ' ');

					dummy_index_list.add(v_rand);

					int l = transStringTable.length();
					if (dummy_index < l)
						dummy_index = l;
				}
			}
		}
		catch (NoSuchAlgorithmException e)
		{
			if (Global.debug)
			{
				String msg = e.getStackTrace().toString();
				Log.d(const_.S4(11479), msg);
			}
		}

		// Appended after the dummies are placed, so every dummy lies before this text.
		if (keyPadType == mTK_TYPE_KEYPAD_SYMBOL)
		{
			transStringTable.append(const_.S4(11480));
		}

		// Saves only when Utils.getReArrangeKeypad returns false, the case in which initReArrange
		// reloads the list. QWERTY and ABCD keypads share the text slot, symbol types use the
		// symbol slot, and every other type uses the number slot.
		if (Utils.getReArrangeKeypad(this.context) == false)
		{
			if (keyPadType != mTK_TYPE_KEYPAD_QWERTY_UPPER &&
					keyPadType != mTK_TYPE_KEYPAD_QWERTY_LOWER &&
					keyPadType != mTK_TYPE_KEYPAD_ABCD_UPPER &&
					keyPadType != mTK_TYPE_KEYPAD_ABCD_LOWER)
			{
				if (keyPadType != mTK_OLD_TYPE_SYMBOL1 &&
						keyPadType != mTK_OLD_TYPE_SYMBOL2 &&
						keyPadType != mTK_TYPE_KEYPAD_SYMBOL)
					Utils.saveDummyNumberIndexList(this.context, dummy_index_list);
				else
					Utils.saveDummySymbolIndexList(this.context, dummy_index_list);
			}
			else
				Utils.saveDummyTextIndexList(this.context, dummy_index_list);
		}
	}

	/**
	 * Replays saved offsets in their stored order with the same base shifts as the random
	 * generator, so the same keypad type rebuilds the same dummy layout. QWERTY replay reads
	 * entries 0 to 4, so the list must hold at least five. ABCD replay adds 11 to every entry
	 * after the first.
	 */
	private void generateDummyIndex(Context context, ArrayList<Integer> dummy_index_list)
	{
		try
		{
			// only keeps the same failure handling as the random variants
			SecureRandom.getInstance("SHA1PRNG");

			if (keyPadType == mTK_TYPE_KEYPAD_QWERTY_LOWER || keyPadType == mTK_TYPE_KEYPAD_QWERTY_UPPER)
			{
				int t1 = dummy_index_list.get(0);
				transStringTable.insert(0+t1, ' ');
				int t2 = dummy_index_list.get(1);
				transStringTable.insert(11+t2, ' ');
				int t3 = dummy_index_list.get(2);
				transStringTable.insert(22+t3, ' ');
				int t4 = dummy_index_list.get(3);
				transStringTable.insert(22+t4, ' ');
				int t5 = dummy_index_list.get(4);
				transStringTable.insert(33+t5, ' ');
			}
			else if (keyPadType == mTK_TYPE_KEYPAD_ABCD_LOWER || keyPadType == mTK_TYPE_KEYPAD_ABCD_UPPER)
			{
				int t1 = dummy_index_list.get(0);
				transStringTable.insert(0+t1, ' ');

				for (int index = 1; index < dummy_index_list.size(); index++)
				{
					int v_rand = dummy_index_list.get(index);
					int rand_dummy = v_rand + 11;
					transStringTable.insert(rand_dummy, ' ');
				}
			}
			else
			{
				for (int index = 0; index < dummy_index_list.size(); index++)
				{
					int v_rand = dummy_index_list.get(index);
					int rand_dummy = v_rand;
					transStringTable.insert(rand_dummy, ' ');
				}
			}
		}
		catch (NoSuchAlgorithmException e)
		{
			if (Global.debug)
			{
				String msg = e.getStackTrace().toString();
				Log.d(const_.S4(11481), msg);
			}
		}

		if (keyPadType == mTK_TYPE_KEYPAD_SYMBOL)
		{
			transStringTable.append(const_.S4(11482));
		}
	}

	/**
	 * Snaps a scaled width to the closest span width in m_BtnSpanWidthMap, scanning spans from 1
	 * upward; ties go to the smaller span. Example with spans {1:92, 2:190}: width 180 gives 190
	 * (10 above, 88 below), and width 95 gives 92. Before DetectResolution, or when width exceeds
	 * the spans checked, the width is returned unchanged.
	 */
	private int getBtnSpanWidth(int width)
	{
		if(m_BtnSpanWidthMap == null)
			return width;

		int i=1;
		for(; i < m_BtnSpanWidthMap.size(); i++)
		{
			if(m_BtnSpanWidthMap.get(i) != null && m_BtnSpanWidthMap.get(i).intValue() >= width)
			{
				if(i == 1)
					return m_BtnSpanWidthMap.get(i).intValue();

				int upMargine = m_BtnSpanWidthMap.get(i).intValue() - width;
				int lowMargine = width - m_BtnSpanWidthMap.get(i-1).intValue();
				if(upMargine < lowMargine)
					return m_BtnSpanWidthMap.get(i).intValue();
				else
					return m_BtnSpanWidthMap.get(i-1).intValue();
			}
		}
		return width;
	}

	public static int getGalaxyTabSupport()
	{
		return GALAXY_TAB_SUPPORT_MODE;
	}

	/**
	 * Resolves the five key-background drawable ids by resource name in this app's package; a name
	 * that is not found yields 0.
	 */
	private void getKeyBackground()
	{
		String backgroundName = const_.S4(11483);
		String drawableType = const_.S4(11484);
		m_alphaKeyBackground1ID = resources.getIdentifier(backgroundName, drawableType, packageName);
		m_alphaKeyBackground2ID = resources.getIdentifier(const_.S4(11485), drawableType, packageName);
		m_alphaKeyPressBackgroundID = resources.getIdentifier(const_.S4(11486), drawableType, packageName);
		m_numberKeyBackgroundID = resources.getIdentifier(const_.S4(11487), drawableType, packageName);
		m_numberKeyPressBackgroundID = resources.getIdentifier(const_.S4(11488), drawableType, packageName);
	}

	/**
	 * Draws an opaque rounded rectangle, then draws the bitmap with SRC_IN so only pixels inside
	 * that rectangle remain. The result is a new ARGB_8888 bitmap of the same size with
	 * transparent corners of the given radius.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float radius)
	{
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, width, height);
		RectF rectF = new RectF(rect);
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * Decodes the resource, rounds it with radius 12 and recycles the decoded source, which is no
	 * longer needed because the rounded result is a separate bitmap.
	 */
	public static Drawable getRoundedDrawable(Resources res, int resId)
	{
		Bitmap bitmap = BitmapFactory.decodeResource(res, resId);
		Bitmap rounded = getRoundedCornerBitmap(bitmap, 12.0f);
		BitmapDrawable drawable = new BitmapDrawable(res, rounded);
		bitmap.recycle();
		return drawable;
	}

	/**
	 * Turns a single key character into accessibility text. The first group of matches replaces
	 * the character. The separator string maps to its own text. The second group keeps the
	 * character and appends the separator plus a spoken name. Anything unmatched is returned
	 * unchanged. Called only when useTalkBack is on.
	 */
	private String getSpecialCharacterSpeechText(String s)
	{
		if (s.equals(const_.S4(11489)))
			s = const_.S4(11490);
		else if (s.equals(const_.S4(11491)))
			s = const_.S4(11492);
		else if (s.equals(const_.S4(11493)))
			s = const_.S4(11494);
		else if (s.equals(const_.S4(11495)))
			s = const_.S4(11496);
		else if (s.equals(const_.S4(11497)))
			s = const_.S4(11498);
		else if (s.equals(const_.S4(11499)))
			s = const_.S4(11500);
		else if (s.equals(const_.S4(11501)))
			s = const_.S4(11502);
		else if (s.equals(const_.S4(11503)))
			s = const_.S4(11504);
		else if (s.equals(const_.S4(11505)))
			s = const_.S4(11506);
		else if (s.equals(const_.S4(11507)))
			s = const_.S4(11508);
		else if (s.equals(const_.S4(11509)))
			s = const_.S4(11510);
		else if (s.equals(const_.S4(11511)))
			s = const_.S4(11512);
		else if (s.equals(const_.S4(11513)))
			s = const_.S4(11514);
		else if (s.equals(const_.S4(11515)))
			s = const_.S4(11516);
		else if (s.equals(const_.S4(11517)))
			s = const_.S4(11518);
		else if (s.equals(const_.S4(11519)))
			s = const_.S4(11520);
		else if (s.equals(const_.S4(11521)))
			s = const_.S4(11522);
		else if (s.equals(const_.S4(11523)))
			s = const_.S4(11524);
		else if (s.equals(const_.S4(11525)))
			s = const_.S4(11526);
		else if (s.equals(const_.S4(11527)))
			s = const_.S4(11528);
		else if (s.equals(const_.S4(11529)))
			s = const_.S4(11530);
		else if (s.equals(const_.S4(11531)))
			s = const_.S4(11532);
		else if (s.equals(const_.S4(11533)))
			s = const_.S4(11534);
		else if (s.equals(const_.S4(11535)))
			s = const_.S4(11536);
		else if (s.equals(const_.S4(11537)))
			s = const_.S4(11538);
		else if (s.equals(const_.S4(11539)))
			s = const_.S4(11540);
		else if (s.equals(const_.S4(11541)))
			s = const_.S4(11542);
		else if (s.equals(const_.S4(11543)))
			s = const_.S4(11544);
		else if (s.equals(const_.S4(11545)))
			s = const_.S4(11546);
		else if (s.equals(const_.S4(11547)))
			s = const_.S4(11548);
		else if (s.equals(const_.S4(11549)))
			s = const_.S4(11550);
		else if (s.equals(const_.S4(11551)))
			s = const_.S4(11552);
		else
		{
			String separator = const_.S4(11553);
			if (s.equals(separator))
			{
				s = const_.S4(11554);
			}
			else
			{
				// Built once before the chain, so every match in this group keeps the original
				// character at the front of the result.
				String prefix = s + separator;
				if (s.equals(const_.S4(11555)))
					s = prefix + const_.S4(11556);
				else if (s.equals(const_.S4(11557)))
					s = prefix + const_.S4(11558);
				else if (s.equals(const_.S4(11559)))
					s = prefix + const_.S4(11560);
				else if (s.equals(const_.S4(11561)))
					s = prefix + const_.S4(11562);
				else if (s.equals(const_.S4(11563)))
					s = prefix + const_.S4(11564);
				else if (s.equals(const_.S4(11565)) || s.equals(const_.S4(11566)))
					s = prefix + const_.S4(11637);
				else if (s.equals(const_.S4(11567)) || s.equals(const_.S4(11568)))
					s = prefix + const_.S4(11636);
				else if (s.equals(const_.S4(11569)) || s.equals(const_.S4(11570)))
					s = prefix + const_.S4(11635);
				else if (s.equals(const_.S4(11571)) || s.equals(const_.S4(11572)))
					s = prefix + const_.S4(11634);
				else if (s.equals(const_.S4(11573)) || s.equals(const_.S4(11574)))
					s = prefix + const_.S4(11633);
				else if (s.equals(const_.S4(11575)) || s.equals(const_.S4(11576)))
					s = prefix + const_.S4(11632);
				else if (s.equals(const_.S4(11577)) || s.equals(const_.S4(11578)))
					s = prefix + const_.S4(11631);
				else if (s.equals(const_.S4(11579)) || s.equals(const_.S4(11580)))
					s = prefix + const_.S4(11630);
				else if (s.equals(const_.S4(11581)) || s.equals(const_.S4(11582)))
					s = prefix + const_.S4(11629);
				else if (s.equals(const_.S4(11583)) || s.equals(const_.S4(11584)))
					s = prefix + const_.S4(11628);
				else if (s.equals(const_.S4(11585)) || s.equals(const_.S4(11586)))
					s = prefix + const_.S4(11627);
				else if (s.equals(const_.S4(11587)) || s.equals(const_.S4(11588)))
					s = prefix + const_.S4(11626);
				else if (s.equals(const_.S4(11589)) || s.equals(const_.S4(11590)))
					s = prefix + const_.S4(11625);
				else if (s.equals(const_.S4(11591)) || s.equals(const_.S4(11592)))
					s = prefix + const_.S4(11624);
				else if (s.equals(const_.S4(11593)) || s.equals(const_.S4(11594)))
					s = prefix + const_.S4(11623);
				else if (s.equals(const_.S4(11595)) || s.equals(const_.S4(11596)))
					s = prefix + const_.S4(11622);
				else if (s.equals(const_.S4(11597)) || s.equals(const_.S4(11598)))
					s = prefix + const_.S4(11621);
				else if (s.equals(const_.S4(11599)) || s.equals(const_.S4(11600)))
					s = prefix + const_.S4(11620);
				else if (s.equals(const_.S4(11601)) || s.equals(const_.S4(11602)))
					s = prefix + const_.S4(11619);
				else if (s.equals(const_.S4(11603)) || s.equals(const_.S4(11604)))
					s = prefix + const_.S4(11618);
				else if (s.equals(const_.S4(11605)) || s.equals(const_.S4(11606)))
					s = prefix + const_.S4(11617);
				else if (s.equals(const_.S4(11607)))
					s = prefix + const_.S4(11608);
				else if (s.equals(const_.S4(11609)))
					s = prefix + const_.S4(11610);
				else if (s.equals(const_.S4(11611)))
					s = prefix + const_.S4(11612);
				else if (s.equals(const_.S4(11613)))
					s = prefix + const_.S4(11614);
				else if (s.equals(const_.S4(11615)))
					s = prefix + const_.S4(11616);
			}
		}
		return s;
	}

	public static String getVersion()
	{
		String separator = const_.S4(11639);
		// Concatenates two constant parts around Global.CMVP_MODULE_SUPPORT_MODE, then two more
		// parts joined by the same separator.
		return const_.S4(11638) + Global.CMVP_MODULE_SUPPORT_MODE + separator + const_.S4(11640) + separator
				+ const_.S4(11641);
	}

	/**
	 * Order matters here. The table must fill transStringTable before initReArrange inserts
	 * dummies, dummies come before copyDummyString, and resources, packageName and the inflated
	 * layout must exist before createKeyboardLayOut reads the sequence and looks up row ids.
	 */
	private void init(int keypadType, int dummyKeyCount, StringBuffer dummyString, int inputsize, boolean sequential, boolean useResBtnSound, int listenerType)
	{
		keyPadType = keypadType;
		this.dummyKeyCount = dummyKeyCount;

		// A fresh buffer, so keys and dummies from an earlier state do not carry over into this
		// layout.
		transStringTable = new StringBuffer(50);

		m_iRealDataLengthAtStart = inputsize;
		m_bSequential = sequential;
		this.useResBtnSound = useResBtnSound;
		this.listenerType = listenerType;

		switch (keypadType)
		{
			case mTK_TYPE_KEYPAD_NUMBER:
			{
				for (int i = 0; i < STRING_TABLE4.length; i++)
				{
					transStringTable.append((char) STRING_TABLE4[i]);
				}
			}
			break;
			case mTK_TYPE_KEYPAD_QWERTY_LOWER:
			{
				for (int i = 0; i < STRING_TABLE5.length; i++)
				{
					transStringTable.append((char) STRING_TABLE5[i]);
				}
			}
			break;
			case mTK_TYPE_KEYPAD_QWERTY_UPPER:
			{
				for (int i = 0; i < STRING_TABLE6.length; i++)
				{
					transStringTable.append((char) STRING_TABLE6[i]);
				}
			}
			break;
			case mTK_TYPE_KEYPAD_ABCD_LOWER:
			{
				for (int i = 0; i < STRING_TABLE7.length; i++)
				{
					transStringTable.append((char) STRING_TABLE7[i]);
				}
			}
			break;
			case mTK_TYPE_KEYPAD_ABCD_UPPER:
			{
				for (int i = 0; i < STRING_TABLE8.length; i++)
				{
					transStringTable.append((char) STRING_TABLE8[i]);
				}
			}
			break;
			case mTK_TYPE_KEYPAD_SYMBOL:
			{
				for (int i = 0; i < STRING_TABLE9.length; i++)
				{
					transStringTable.append((char) STRING_TABLE9[i]);
				}
			}
			break;
			// An unknown type leaves the buffer empty, so the rows get no character keys; only
			// command keys are placed.
			default:
				break;
		}

		initReArrange(keypadType);

		if(dummyString != null && dummyString.length() > 0){
			copyDummyString(dummyString, transStringTable);
		}

		// Every later identifier lookup in this class resolves names against this Resources object
		// and package name.
		resources = this.getResources();
		packageName = context.getPackageName();
		int keypadView = resources.getIdentifier(const_.S4(11642), const_.S4(11643), packageName);
		inflater = (LayoutInflater) context.getSystemService(const_.S4(11644));
		transkeyPadLayout = inflater.inflate(keypadView, null);
		int keypad_background = resources.getIdentifier(const_.S4(11645), const_.S4(11646), packageName);
		transkeyPadLayout.setBackgroundResource(keypad_background);

		// Added before createKeyboardLayOut because that method finds the row layouts with
		// findViewById on this view.
		addView(transkeyPadLayout);
		createKeyboardLayOut();

		setOnTouchListener(this);
	}

	/**
	 * Character keys (code 0 and up) get the image as foreground, plus a background chosen by
	 * keypad type; a pressed state is added only when listenerType is 1. Command and dummy keys
	 * (negative codes) use the image itself as background, with the pressed image added when it
	 * exists. Returns the normal image's intrinsic size; callers scale it to size the key.
	 */
	private Rect setKeyImage(Key key, String imageName, String pressedImageName)
	{
		Drawable drawNormal = null;
		Drawable drawPressed = null;

		String drawableType = const_.S4(11647);
		int keyImage = resources.getIdentifier(imageName, drawableType, packageName);
		drawNormal = resources.getDrawable(keyImage);
		if (drawNormal == null)
			return null;

		if (key.keyCode >= 0)
		{
			if(keyPadType == mTK_TYPE_KEYPAD_NUMBER)
			{
				Drawable drawNormalBg = resources.getDrawable(m_numberKeyBackgroundID);
				if(listenerType == 1)
				{
					Drawable drawTouchBg = resources.getDrawable(m_numberKeyPressBackgroundID);
					StateListDrawable states = new StateListDrawable();
					states.addState(new int[] { -android.R.attr.state_pressed }, drawNormalBg);
					states.addState(new int[] { android.R.attr.state_pressed }, drawTouchBg);
					key.setBackgroundDrawable(states);
				}
				else
				{
					key.setBackgroundDrawable(drawNormalBg);
				}
			}
			else
			{
				// Symbol keys, and keys with index 10 and up, get background 2; the first ten keys
				// get background 1. On a QWERTY keypad, index 3 gets background 1 and index 12
				// gets background 2.
				int alphaBg = m_alphaKeyBackground2ID;
				if (keyPadType == mTK_TYPE_KEYPAD_SYMBOL || key.keyCode >= 10)
					alphaBg = m_alphaKeyBackground2ID;
				else
					alphaBg = m_alphaKeyBackground1ID;

				Drawable drawNormalBg = resources.getDrawable(alphaBg);
				if(listenerType == 1)
				{
					Drawable drawTouchBg = resources.getDrawable(m_alphaKeyPressBackgroundID);

					StateListDrawable states = new StateListDrawable();
					states.addState(new int[] { -android.R.attr.state_pressed }, drawNormalBg);
					states.addState(new int[] { android.R.attr.state_pressed }, drawTouchBg);
					key.setBackgroundDrawable(states);
				}
				else
				{
					key.setBackgroundDrawable(drawNormalBg);
				}

			}
			key.setImageDrawable(drawNormal);
		}
		else
		{
			StateListDrawable states = new StateListDrawable();

			// A pressed image is looked up only if its name resolves. Dummy keys pass the same
			// name for both images, so their pressed state looks the same as their normal state.
			int pressedImage = resources.getIdentifier(pressedImageName, drawableType, packageName);
			drawNormal = resources.getDrawable(keyImage);
			if (pressedImage != 0)
				drawPressed = resources.getDrawable(pressedImage);
			if (drawNormal != null)
				states.addState(new int[] { -android.R.attr.state_pressed }, drawNormal);
			// Only the symbol-change key loses its pressed image, and only when disableSymbol is
			// set, so it shows no press feedback.
			if (!disableSymbol || key.keyCode != KEY_CODE_SYMBOL_CHANGE)
			{
				if (drawPressed != null)
				{
					states.addState(new int[] { android.R.attr.state_pressed }, drawPressed);
				}
			}
			key.setBackgroundDrawable(states);
		}
		Rect paddingRect = new Rect(0, 0, drawNormal.getIntrinsicWidth(), drawNormal.getIntrinsicHeight());
		return paddingRect;
	}
	/**
	 * Computes m_upScaleRate so that allSpan key images plus allSpan-1 gaps fill the screen width
	 * minus the side margins. It then recenters the row and fills the span-width map. It has to
	 * run before any key is created, since every later width, height and hit rectangle uses these
	 * fields.
	 */
	protected int DetectResolution()
	{
		m_kProp = new DeviceProperty();
		m_kProp.DetectResolution(context);
		m_kProp.getDeviceDescription();

		m_height = m_kProp.getHeight();
		m_width = m_kProp.getWidth();

		m_density = m_kProp.getDensity();
		m_scale = m_kProp.getScale();

		int leftRightMargin = this.leftRightMargin;
		// The field is the constructor value plus 2, so this fallback applies only when a value
		// below -2 was passed. The fallback is 4, later multiplied by m_scale like any other
		// margin.
		if (leftRightMargin < 0)
			leftRightMargin = COMMON_LEFT_OUTSIDE_GAP_DIP;
		int allSpan = COMMON_ALL_SPAN;
		if (keyPadType == KEYPAD_TYPE_NUMBER)
			allSpan = COMMON_NUMBER_ALL_SPAN;

		int gap = 0;

		// Large gaps apply to resolution class 9 and up at a scale below 2; otherwise the regular
		// gaps apply. Each set is split by number keypad and orientation.
		if (m_kProp.m_resolution >= 9 && m_scale < 2)
		{
			if (keyPadType == KEYPAD_TYPE_NUMBER)
			{
				if (m_kProp.m_bPortrait == false)
					gap = COMMON_LARGE_LAND_NUMBER_BUTTON_GAP_PX;
				else
					gap = COMMON_LARGE_PORT_NUMBER_BUTTON_GAP_PX;
			}
			else
			{
				if (m_kProp.m_bPortrait == false)
					gap = COMMON_LARGE_LAND_BUTTON_GAP_PX;
				else
					gap = COMMON_LARGE_PORT_BUTTON_GAP_PX;
			}
		}
		else
		{
			if (keyPadType == KEYPAD_TYPE_NUMBER)
			{
				if (m_kProp.m_bPortrait == false)
					gap = COMMON_LAND_NUMBER_BUTTON_GAP_PX;
				else
					gap = COMMON_PORT_NUMBER_BUTTON_GAP_PX;
			}
			else
			{
				if (m_kProp.m_bPortrait == false)
					gap = COMMON_LAND_BUTTON_GAP_PX;
				else
					gap = COMMON_PORT_BUTTON_GAP_PX;
			}
		}
		// Preliminary values from unscaled sizes. The gap is recomputed below once the up-scale
		// rate is known, and the start position is replaced by a centring value.
		m_iGapAlpha = (int) (gap * m_scale / 1.5f);
		m_iStartPos = (int) (leftRightMargin * m_scale);

		int lineNumber;
		if(keyPadType == KEYPAD_TYPE_NUMBER)
			lineNumber = resources.getIdentifier(KEY_PRE_STRING[NUMBER_KEY_KEY_PRE_TYPE] + const_.S4( 11649 ), const_.S4( 11648 ), packageName);
		else
			lineNumber = resources.getIdentifier(KEY_PRE_STRING[ALNUM_KEY_KEY_PRE_TYPE] + const_.S4( 11649 ), const_.S4( 11648 ), packageName);

		// A reference key image for this keypad type sets the base width of one key.
		Drawable d = resources.getDrawable(lineNumber);
		int count = allSpan - 1;
		int buttonWidth = d.getIntrinsicWidth();
		float targetWidth = (float) m_width;

		// Some resolution classes in landscape, and class 8 under support mode 1, lay out against
		// a fixed target width instead of the real screen width.
		if((m_kProp.m_resolution == 2 || m_kProp.m_resolution == 3) && m_kProp.IsLandScape())
			targetWidth = 320;
		else if(m_kProp.m_resolution == 6 && m_kProp.IsLandScape())
			targetWidth = 800;
		else if(m_kProp.m_resolution == 8 && GALAXY_TAB_SUPPORT_MODE == 1)
		{
			if (m_kProp.IsPortrait())
				targetWidth = 480;
			else
				targetWidth = 800;
		}

		targetWidth = targetWidth - 0.0f - ((float) m_iStartPos * 2f);
		// Example: m_width 1080, m_scale 3, portrait alpha gap 3, margin field 2 and a 90 px
		// reference image. The first pass gives gap 6 and start 6. Target width is 1080 - 12 =
		// 1068, and the rate is 1068 / (90*11 + 6*10) = 1068 / 1050, about 1.017.
		m_upScaleRate = targetWidth / (float) ((buttonWidth * allSpan) + (m_iGapAlpha * count));

		// Continuing the example: (int)(3 * 1.017 * 3 / 1.5) = 6, so the gap keeps the same
		// proportion to the scaled keys.
		m_iGapAlpha = (int) (gap * m_upScaleRate * m_scale / 1.5f);

		// Portrait screens of resolution class 5 and up get double vertical spacing between rows.
		if (m_kProp.m_resolution >= 5 && m_kProp.IsPortrait())
			m_iTopMargin = m_iGapAlpha * 2;
		else
			m_iTopMargin = m_iGapAlpha;

		m_iGapNumber = m_iGapAlpha;
		m_iGapCommand = m_iGapAlpha;

		// Centres the row on the real screen width. In the example each key rounds to 92 px, so
		// the start is (1080 - (92*11 + 60)) / 2 = 4.
		m_iStartPos = (m_width - (Math.round(m_upScaleRate * buttonWidth) * allSpan + (m_iGapAlpha * count))) / 2;

		int faultlessKeyWidth = Math.round((m_upScaleRate * buttonWidth));

		m_BtnSpanWidthMap = new HashMap<Integer, Integer>();
		int spanWidth = 0;
		for(int i=0; i<allSpan; i++)
		{
			// Span n covers n keys and n-1 gaps. In the example span 1 is 92, span 2 is 190 and
			// span 3 is 288.
			spanWidth = Math.round((faultlessKeyWidth * (i+1) + m_iGapAlpha * i));
			m_BtnSpanWidthMap.put(i+1, spanWidth);
		}

		return m_width;
	}

	/**
	 * Linear scan of every recorded key; the edges are inclusive. HashMap order is unspecified, so
	 * if rectangles overlapped, any match could be returned. Returns null for points on gaps,
	 * dummy keys or command keys, none of which are recorded.
	 */
	public Key GetCurrentKeyInfo(int nX, int nY)
	{
		for (Map.Entry<Integer, Object> me : m_Keymap.entrySet())
		{
			Key t = (Key) me.getValue();

			if (nX < t.iLeft || nX > t.iRight || nY < t.iTop || nY > t.iBottom)
				continue;
			else
			{
				String logTag = const_.S4(11650);
				if (Global.debug)
				{
					Log.i(logTag,
							const_.S4( 11651 ) + t.iKey + const_.S4( 11652 ) + (char) t.iKey + const_.S4( 11653 ) +
									const_.S4( 11654 ) + t.iLineIndex + const_.S4( 11655 ) + t.iColumIndex);
				}
				if (Global.debug)
				{
					Log.i(logTag,
							const_.S4( 11656 ) + t.iLeft + const_.S4( 11657 ) + t.iTop + const_.S4( 11658 ) + t.iRight + const_.S4( 11659 ) + t.iBottom);
				}

				return t;
			}
		}

		return null;
	}

	/**
	 * Records a character key's hit rectangle in this view's coordinates: x = start + column *
	 * (key width + gap), and y = keypad top + row spacing + portrait top padding +
	 * highestTopPadding. Example: start 4, key 92 px wide, gap 6, column 2 gives x = 4 + 184 + 12
	 * = 200.
	 */
	public void KeyInfoAddList(Key key, int keyValue, String keyImage, int lineIndex, int columIndex)
	{
		if (g_iButtonWidth == 0 || g_iButtonHeight == 0)
		{
			Rect r = getImageSize(keyImage);
			g_iButtonWidth = r.right - r.left;
			g_iButtonHeight = r.bottom - r.top;

			g_iButtonWidth = Math.round(g_iButtonWidth * m_upScaleRate);
			g_iButtonHeight = Math.round(g_iButtonHeight * m_upScaleRate);
		}

		// Row 3 begins with the shift key, so character columns move right by one, or by two when
		// the shift key is wider than 1.5 keys. For example, a 150 px shift against 92 px keys
		// (limit 138) gives a shift of two. createKeyboardLayOut sets g_iShiftButtonWidth before
		// the first character of that row.
		if (lineIndex == 3) { // Left Shift, Right Shift
			columIndex = columIndex + 1;
			if(g_iShiftButtonWidth > (g_iButtonWidth * 1.5f))
			{
				columIndex++;
			}
		}

		int lineY = m_iKeyPadTop + m_iTopMargin;


		int lineX;

		if(keyPadType == KEYPAD_TYPE_NUMBER)
		{
			lineX = m_iStartPos + (g_iButtonWidth * columIndex) + (m_iGapNumber * columIndex);
		}
		else
		{
			lineX = m_iStartPos + (g_iButtonWidth * columIndex) + (m_iGapAlpha * columIndex);
		}
		lineY += ((g_iButtonHeight) * lineIndex) + (m_iTopMargin * lineIndex);

		if (m_kProp.IsPortrait())
			lineY += (topPadding * (lineIndex + 1));

		if(m_kProp.IsPortrait() && lineIndex > 3)
		{
			lineY += line3Padding;
		}

		lineY += highestTopPadding;

		key.setInfo(keyValue, lineX, lineY, g_iButtonWidth, g_iButtonHeight, lineIndex, columIndex);
		// Keyed by the decoded character, not by the key's index code.
		m_Keymap.put(new Integer(keyValue), key);
	}

	/**
	 * Repeats the screen checks of createKeyboardLayOut and only shows the warning toast; it
	 * changes no state. It reads m_kProp and the screen size, so it depends on DetectResolution
	 * having run during construction.
	 */
	public void SetCompleteButton(boolean bIsExist)
	{
		String error_message = const_.S4( 11660 );
		if(m_kProp.majorOSVer == 3)
		{
			if(GALAXY_TAB_SUPPORT_MODE == 0 ||
					GALAXY_TAB_SUPPORT_MODE == 1)
			{
				Toast.makeText(context, error_message, Toast.LENGTH_LONG).show();
				return;
			}
        }
		if( ( this.m_width == 1024 && this.m_height == 600 )
			  || ( this.m_width == 600  && this.m_height == 1024 )
			  || ( this.m_width == 800  && this.m_height == 600 )
			  || ( this.m_width == 600  && this.m_height == 800 ) )
		{
			if(GALAXY_TAB_SUPPORT_MODE == 0)
			{
				Toast.makeText(context, error_message, Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Creates every Key view row by row. Each column consumes the next entry of transStringTable:
	 * a space becomes a dummy key, anything else is decoded and becomes a real key. The remaining
	 * command keys are then placed in the bottom row from the chosen command table.
	 */
	protected void createKeyboardLayOut()
	{
		DetectResolution();

		String error_message = const_.S4( 11661 );
		// These early returns leave the rows empty and only show a toast.
		if(m_kProp.majorOSVer == 3)
		{
			if(GALAXY_TAB_SUPPORT_MODE == 0 ||
					GALAXY_TAB_SUPPORT_MODE == 1)
			{
				Toast.makeText(this.context, error_message, Toast.LENGTH_LONG).show();
				return;
			}
        }
		if( ( this.m_width == 1024 && this.m_height == 600 )
			  || ( this.m_width == 600  && this.m_height == 1024 )
			  || ( this.m_width == 800  && this.m_height == 600 )
			  || ( this.m_width == 600  && this.m_height == 800 ) )
		{
			if(GALAXY_TAB_SUPPORT_MODE == 0)
			{
				Toast.makeText(this.context, error_message, Toast.LENGTH_LONG).show();
				return;
			}
		}
		// Chooses the bottom-row command table by keypad type (alpha, symbol, number) and ATM
		// mode.
		int[][] control_key = ICON_ENG_CMD_TABLE;

		if (this.bAtmBankMode)
			control_key = ICON_ENG_CMD_TABLE_ATM;

		int shift = 0;
		int allSpan = COMMON_ALL_SPAN;

		if(keyPadType == KEYPAD_TYPE_NUMBER)
		{
			allSpan = COMMON_NUMBER_ALL_SPAN;
			if (this.bAtmBankMode)
				control_key = ICON_NUMBER_CMD_TABLE_ATM;
			else
				control_key = ICON_NUMBER_CMD_TABLE;

			resources.getIdentifier(KEYPAD_PRE_NUMBER_DUMMY, const_.S4( 11662 ), packageName);
		}
		else
		{
			if (keyPadType == mTK_TYPE_KEYPAD_SYMBOL)
			{
				if (this.bAtmBankMode)
					control_key = ICON_SYMBOL_CMD_TABLE_ATM;
				else
					control_key = ICON_SYMBOL_CMD_TABLE;
			}
			resources.getIdentifier(KEYPAD_PRE_ALNUM_DUMMY, const_.S4( 11663 ), packageName);
		}

		// Number of real keys in the table. It caps k, so a longer sequence cannot create more
		// real keys than the table holds.
		int maxLength = 0;
		switch (keyPadType)
		{
			case mTK_TYPE_KEYPAD_NUMBER:
				maxLength = STRING_TABLE4.length;
				break;
			case mTK_TYPE_KEYPAD_QWERTY_LOWER:
				maxLength = STRING_TABLE5.length;
				break;
			case mTK_TYPE_KEYPAD_QWERTY_UPPER:
				maxLength = STRING_TABLE6.length;
				break;
			case mTK_TYPE_KEYPAD_ABCD_LOWER:
				maxLength = STRING_TABLE7.length;
				break;
			case mTK_TYPE_KEYPAD_ABCD_UPPER:
				maxLength = STRING_TABLE8.length;
				break;
			case mTK_TYPE_KEYPAD_SYMBOL:
				maxLength = STRING_TABLE9.length;
				break;
		}

		// position in transStringTable, index of the real key, index of the next command key
		int keyPadLength = 0;
		int k = 0;
		int cmdIndex = 0;
		LinearLayout rowLayout = null;
		Key key = null;
		int top = 0;

		String keyImageName = null;
		Rect paddingRect = null;
		int lineIndex = 0;
		// Must run before any setKeyImage call, because character-key backgrounds use these ids.
		getKeyBackground();

		String soundLogMessage = const_.S4( 11664 );
		String soundLogTag = const_.S4( 11665 );
		String defaultDescription = const_.S4( 11666 );
		String pressedSuffix = const_.S4( 11667 );

		// The number keypad has three rows of 4 columns; the others have four rows of 11 columns,
		// and row 3 also carries the shift and delete keys.
		while (lineIndex < 4)
		{
			if (keyPadType == mTK_TYPE_KEYPAD_NUMBER && lineIndex == 3)
			{
				break;
			}

			rowLayout = (LinearLayout) findViewById(resources.getIdentifier(MTRANSKEY_ROW_ID[lineIndex], const_.S4( 11703 ), packageName));

			for (int j = 0; j < allSpan; j++)
			{
				top = 0;
				LinearLayout.LayoutParams cmdKeyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				LinearLayout.LayoutParams charKeyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

				if (m_kProp.IsPortrait())
					top = m_iTopMargin + topPadding;
				else
					top = m_iTopMargin;

				charKeyParams.topMargin = top;
				charKeyParams.bottomMargin = 0;

				if (m_kProp.IsPortrait())
					top = m_iTopMargin + topPadding;
				else
					top = m_iTopMargin;

				cmdKeyParams.topMargin = top;

				if (lineIndex == 0)
				{
					// Only character keys in the first row get the extra highestTopPadding.
					charKeyParams.topMargin += highestTopPadding;
				}

				cmdKeyParams.bottomMargin = 0;

				// The first column takes m_iStartPos as its left margin. The exception is the
				// first character in row 3 of alpha keypads, which follows the shift key with a
				// normal gap.
				if (j == 0)
				{
					cmdKeyParams.leftMargin = m_iStartPos;
					cmdKeyParams.rightMargin = 0;
					if (lineIndex == 3 && keyPadType != KEYPAD_TYPE_NUMBER)
					{
						charKeyParams.leftMargin = m_iGapAlpha;
						charKeyParams.rightMargin = 0;
					}
					else
					{
						charKeyParams.leftMargin = m_iStartPos;
						charKeyParams.rightMargin = 0;
					}
				}
				else
				{
					if (keyPadType == KEYPAD_TYPE_NUMBER)
					{
						charKeyParams.leftMargin = m_iGapNumber;
						charKeyParams.rightMargin = 0;

						cmdKeyParams.leftMargin = m_iGapCommand;
						cmdKeyParams.rightMargin = 0;

						// ATM number keypads get a fixed 15 px bottom margin under the third row.
						if (this.bAtmBankMode && lineIndex == 2)
							charKeyParams.bottomMargin = 15;
					}
					else
					{
						charKeyParams.leftMargin = m_iGapAlpha;
						charKeyParams.rightMargin = 0;

						cmdKeyParams.leftMargin = m_iGapCommand;
						cmdKeyParams.rightMargin = 0;
					}
				}

				if (lineIndex == 3)
				{
					String paddingLogTag = const_.S4( 11704 );
					if (Global.debug) Log.d(paddingLogTag, const_.S4( 11705 ) + m_width + const_.S4( 11706 ) + m_height + const_.S4( 11707 ) + line3Padding);

					// Portrait only. Values of 50 and more are clamped to 50, and the field itself
					// is overwritten. Values below -5 are clamped to -5. The default of 0 becomes
					// -5 in the constructor and so gives a bottom margin of -5.
					if(m_kProp.IsPortrait() && m_height != 0 && m_width != 0 && line3Padding >= 1)
					{
						if(line3Padding >= 50)
						{
							line3Padding = 50;

							if (Global.debug) Log.d(paddingLogTag, const_.S4( 11708 ) + line3Padding);

							charKeyParams.bottomMargin = line3Padding;
							cmdKeyParams.bottomMargin = line3Padding;
						}
						else
						{
							if (Global.debug) Log.d(paddingLogTag, const_.S4( 11709 ) + line3Padding);

							charKeyParams.bottomMargin = line3Padding;
							cmdKeyParams.bottomMargin = line3Padding;
						}
					}
					else if(m_kProp.IsPortrait() && m_height != 0 && m_width != 0 && line3Padding < 0)
					{
						if(line3Padding < -5)
							line3Padding = -5;

						charKeyParams.bottomMargin = line3Padding;
						cmdKeyParams.bottomMargin = line3Padding;
					}


					// At column 0 the shift key is added, and the character for column 0 is still
					// added after it. The shift key always takes its code from entry 0 of
					// ICON_ENG_CMD_TABLE. Lower-case keypads use one image; upper-case keypads
					// choose between two, depending on isUpperFixMode.
					if (j == 0)
					{
						// shift key at the start of the fourth row
						if(keyPadType != mTK_TYPE_KEYPAD_QWERTY_UPPER
								&&
						   keyPadType != mTK_TYPE_KEYPAD_ABCD_UPPER)
						{
							keyImageName = KEY_PRE_STRING[ALNUM_CMD_KEY_PRE_TYPE] + const_.S4( 11710 );
						}
						else if(isUpperFixMode)
						{
							keyImageName = KEY_PRE_STRING[ALNUM_CMD_KEY_PRE_TYPE] + const_.S4( 11711 );
						}
						else
						{
							keyImageName = KEY_PRE_STRING[ALNUM_CMD_KEY_PRE_TYPE] + const_.S4( 11712 );
						}
						key = new Key(this.context, ICON_ENG_CMD_TABLE[0][1]);
						paddingRect = setKeyImage(key, keyImageName, keyImageName + pressedSuffix);

						key.setOnClickListener(this);
						cmdKeyParams.width = getBtnSpanWidth(Math.round(paddingRect.right * m_upScaleRate));
						cmdKeyParams.height = Math.round(paddingRect.bottom * m_upScaleRate);
						key.setLayoutParams(cmdKeyParams);
						key.setFocusable(false);

						if(keyPadType == mTK_TYPE_KEYPAD_QWERTY_UPPER ||
								keyPadType == mTK_TYPE_KEYPAD_ABCD_UPPER)
						{
							key.setContentDescription(const_.S4( 11714 ));
						}
						else
						{
							key.setContentDescription(const_.S4( 11713 ));
						}
						rowLayout.addView(key);
						if (useResBtnSound)
						{
							if (Global.debug) Log.d(soundLogTag, soundLogMessage);
							key.setSoundEffectsEnabled(false);
						}

						cmdIndex++;
						getImageSize(keyImageName);
						// KeyInfoAddList uses this width to decide how many columns the shift key
						// occupies.
						g_iShiftButtonWidth = Math.round((paddingRect.right - paddingRect.left) * m_upScaleRate);
					}
					// After eight characters, the delete key ends row 3. With shift and delete
					// placed, cmdIndex is 2, so the bottom row starts at table entry 2.
					if (j == 8)
					{
						// delete key at the end of the fourth row
						keyImageName = KEY_PRE_STRING[ALNUM_CMD_KEY_PRE_TYPE] + ICON_ENG_CMD_TABLE[1][0];
						key = new Key(this.context, ICON_ENG_CMD_TABLE[1][1]);
						paddingRect = setKeyImage(key, keyImageName, keyImageName + pressedSuffix);
						key.setOnClickListener(this);
						cmdKeyParams.width = getBtnSpanWidth(Math.round(paddingRect.right * m_upScaleRate));
						cmdKeyParams.height = Math.round(paddingRect.bottom * m_upScaleRate);
						key.setLayoutParams(cmdKeyParams);
						key.setFocusable(false);
						if (useTalkBack)
							key.setContentDescription(const_.S4( 11715 ));
						else
							key.setContentDescription(defaultDescription);

						rowLayout.addView(key);

						if (useResBtnSound)
						{
							if (Global.debug) Log.d(soundLogTag, soundLogMessage);
							key.setSoundEffectsEnabled(false);
						}
						cmdIndex++;
						break;
					}
				}

				// Stops the row once the sequence is used up, which can leave later rows short or
				// empty.
				if (keyPadLength >= transStringTable.length())
					break;

				// keyPadLength advances for dummies and real keys alike, while k counts real keys
				// only.
				char keyChar = transStringTable.charAt(keyPadLength);
				keyPadLength++;

				if (keyChar == ' ')
				{
					// Dummy keys get no click listener and are not recorded in m_Keymap, so
					// neither input path reports them.
					key = new Key(this.context, KEY_CODE_DUMMY);

					if (keyPadType == KEYPAD_TYPE_NUMBER )
					{
						keyImageName = KEYPAD_PRE_NUMBER_DUMMY;
					}
					else
					{
						keyImageName = KEYPAD_PRE_ALNUM_DUMMY;
					}
					paddingRect = setKeyImage(key, keyImageName, keyImageName);

					key.setOnTouchListener(this);
					charKeyParams.width = getBtnSpanWidth(Math.round(paddingRect.right * m_upScaleRate));
					charKeyParams.height = Math.round(paddingRect.bottom * m_upScaleRate);
					key.setLayoutParams(charKeyParams);

					// dummy keys never expose their index through the content description
					if (useTalkBack)
						key.setContentDescription("");
					else
						key.setContentDescription("");
					rowLayout.addView(key);
				}
				else
				{
					if (maxLength <= k)
						break;

					// DEC_WORD turns the stored table value into the real key character.
					char realKeyChar = (char) TransKeyCipher.DEC_WORD((int) keyChar);

					// Letters use their alphabet position as the image index: for example 'c'
					// gives index 2 with the lower-case prefix.
					if (Character.isLowerCase(realKeyChar)) // a-z
					{
						shift = (int) realKeyChar - 0x61;
						keyImageName = KEY_PRE_STRING[ALNUM_ENG_KEY_PRE_TYPE] + shift;
					}
					else if (Character.isUpperCase(realKeyChar)) // A-Z
					{
						shift = (int) realKeyChar - 0x41;
						keyImageName = KEY_PRE_STRING[ALNUM_CAP_KEY_PRE_TYPE] + shift;
					}
					else if (Character.isDigit(realKeyChar))
					{
						if(keyPadType == KEYPAD_TYPE_NUMBER)
						{
							keyImageName = KEY_PRE_STRING[NUMBER_KEY_KEY_PRE_TYPE] + k;
						}
						else
						{
							keyImageName = KEY_PRE_STRING[ALNUM_KEY_KEY_PRE_TYPE] + k;
						}
					}
					else if (!Character.isSpace(realKeyChar))
					{
						// Other visible characters at indexes 10 to 20 use the alnum prefix with
						// k. The rest use the symbol prefix with k, or k-11 from 21 on: index 25
						// gives symbol image 14, and index 5 gives 5.
						if (k >= 10 && k < 21)
							keyImageName = KEY_PRE_STRING[ALNUM_KEY_KEY_PRE_TYPE] + k;
						else
						{
							if (k >= 21)
								shift = k - 11;
							else
								shift = k;

							keyImageName = KEY_PRE_STRING[ALNUM_SYM_KEY_PRE_TYPE] + shift;
						}
					}

					// The key code is the real-key index k; the decoded character is what
					// KeyInfoAddList stores as the key value.
					key = new Key(this.context, k);
					key.setClickable(true);
					if (useTalkBack)
						key.setContentDescription(getSpecialCharacterSpeechText(String.valueOf(realKeyChar)));
					else
						key.setContentDescription(defaultDescription);

					paddingRect = setKeyImage(key, keyImageName, keyImageName + pressedSuffix);

					if (listenerType == 0)
					{
						key.setOnTouchListener(this);
					}
					else
					{
						key.setOnClickListener(this);
					}

					charKeyParams.width = getBtnSpanWidth(Math.round(paddingRect.right * m_upScaleRate));
					charKeyParams.height = Math.round(paddingRect.bottom * m_upScaleRate);
					key.setLayoutParams(charKeyParams);
					key.setFocusable(false);
					rowLayout.addView(key);

					// Passes column j; KeyInfoAddList adds the shift offset itself for row 3.
					KeyInfoAddList(key, realKeyChar, keyImageName, lineIndex, j);
					k++;
				}
			}
			lineIndex++;
		}

		// bottom row with the remaining command keys
		rowLayout = (LinearLayout) findViewById(resources.getIdentifier(MTRANSKEY_ROW_ID[4], const_.S4( 11668 ), packageName));
		// Counts keys placed in the bottom row, so only the first one gets the start margin.
		int cmdColumn = 0;
		for (; cmdIndex < control_key.length; cmdIndex++)
		{
			// Under support mode 1 on resolution class 8, every close key is skipped; otherwise
			// close is skipped only on the number keypad without a cancel button. Skipping
			// advances cmdIndex once, so the next entry takes its place. For ICON_NUMBER_CMD_TABLE
			// that leaves delete and enter.
			if (m_kProp.m_resolution == 8 && GALAXY_TAB_SUPPORT_MODE == 1
					? control_key[cmdIndex][1] == KEY_CODE_CLOSE_2COLUM
					: keyPadType == KEYPAD_TYPE_NUMBER && !bNumpadUseCancelBtn && control_key[cmdIndex][1] == KEY_CODE_CLOSE_2COLUM)
			{
				cmdIndex++;
			}

			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// In ATM mode only non-number keypads get vertical margins in this row.
			if (this.bAtmBankMode)
			{
				if (keyPadType != KEYPAD_TYPE_NUMBER)
				{
					p.topMargin = m_iTopMargin;
					p.bottomMargin = m_iTopMargin;
				}
			}
			else
			{
				p.topMargin = m_iTopMargin;
				p.bottomMargin = m_iTopMargin;
			}

			if (cmdColumn == 0)
			{
				p.leftMargin = m_iStartPos;
				p.rightMargin = 0;
			}
			else if (keyPadType == KEYPAD_TYPE_NUMBER)
			{
				p.leftMargin = m_iGapNumber;
				p.rightMargin = 0;
			}
			else
			{
				p.leftMargin = m_iGapCommand;
				p.rightMargin = 0;
			}
			cmdColumn++;

			if (control_key[cmdIndex][0] == 11 && m_iRealDataLengthAtStart > 0)
				control_key[cmdIndex][0] = 12;

			String altImageSuffix = const_.S4( 11669 );
			// Image name by case. Number keypads: the delete key can take the alternate suffix.
			// Alpha keypads: the space key gets a resolution- and mode-specific suffix. Everything
			// else uses the plain image number, with small fixes for particular names.
			if (keyPadType == KEYPAD_TYPE_NUMBER)
			{
				if (!this.bAtmBankMode)
				{
					if (control_key[cmdIndex][1] == KEY_CODE_DELETE && m_kProp.m_resolution >= 1
							&& bNumpadUseCancelBtn
							&& !(m_kProp.m_resolution == 8 && GALAXY_TAB_SUPPORT_MODE == 1))
						keyImageName = KEY_PRE_STRING[NUMBER_CMD_KEY_PRE_TYPE] + control_key[cmdIndex][0] + altImageSuffix;
					else
						keyImageName = KEY_PRE_STRING[NUMBER_CMD_KEY_PRE_TYPE] + control_key[cmdIndex][0];
				}
			}
			else if (control_key[cmdIndex][1] == KEY_CODE_SPACE && m_kProp.m_resolution >= 8)
			{
				if (m_kProp.m_resolution == 8 && GALAXY_TAB_SUPPORT_MODE == 1)
				{
					if (this.bAtmBankMode)
						keyImageName = KEY_PRE_STRING[ALNUM_CMD_KEY_PRE_TYPE] + control_key[cmdIndex][0] + const_.S4( 11670 );
					else
						keyImageName = KEY_PRE_STRING[ALNUM_CMD_KEY_PRE_TYPE] + control_key[cmdIndex][0];
				}
				else if (this.bAtmBankMode)
					keyImageName = KEY_PRE_STRING[ALNUM_CMD_KEY_PRE_TYPE] + control_key[cmdIndex][0] + const_.S4( 11671 );
				else
					keyImageName = KEY_PRE_STRING[ALNUM_CMD_KEY_PRE_TYPE] + control_key[cmdIndex][0] + altImageSuffix;
			}
			else if (m_kProp.m_resolution < 8)
			{
				keyImageName = KEY_PRE_STRING[ALNUM_CMD_KEY_PRE_TYPE] + control_key[cmdIndex][0];
				if (keyImageName.equals(const_.S4( 11672 )))
				{
					if (this.bAtmBankMode)
						keyImageName = KEY_PRE_STRING[ALNUM_CMD_KEY_PRE_TYPE] + control_key[cmdIndex][0] + const_.S4( 11673 );
					else
						keyImageName = KEY_PRE_STRING[ALNUM_CMD_KEY_PRE_TYPE] + control_key[cmdIndex][0] + altImageSuffix;
				}
			}
			else
			{
				keyImageName = KEY_PRE_STRING[ALNUM_CMD_KEY_PRE_TYPE] + control_key[cmdIndex][0];
				if (keyImageName.equals(const_.S4( 11674 )) && this.bAtmBankMode)
					keyImageName = keyImageName + const_.S4( 11675 );
			}

			key = new Key(this.context, control_key[cmdIndex][1]);

			// language specific command key images
			if (keyImageName.equals(const_.S4( 11676 )) || keyImageName.equals(const_.S4( 11677 ))
					|| keyImageName.equals(const_.S4( 11678 )) || keyImageName.equals(const_.S4( 11679 ))
					|| keyImageName.equals(const_.S4( 11680 )) || keyImageName.equals(const_.S4( 11681 ))
					|| keyImageName.equals(const_.S4( 11682 )) || keyImageName.equals(const_.S4( 11683 ))
					|| keyImageName.equals(const_.S4( 11684 )) || keyImageName.equals(const_.S4( 11685 )))
			{
				// Adds the language suffix only to the listed command images, for languages 1 to
				// 7.
				switch (language)
				{
					case 1:
						keyImageName = keyImageName + const_.S4( 11692 );
						break;
					case 2:
						keyImageName = keyImageName + const_.S4( 11691 );
						break;
					case 3:
						keyImageName = keyImageName + const_.S4( 11690 );
						break;
					case 4:
						keyImageName = keyImageName + const_.S4( 11689 );
						break;
					case 5:
						keyImageName = keyImageName + const_.S4( 11688 );
						break;
					case 6:
						keyImageName = keyImageName + const_.S4( 11687 );
						break;
					case 7:
						keyImageName = keyImageName + const_.S4( 11686 );
						break;
					default:
						break;
				}
			}

			paddingRect = setKeyImage(key, keyImageName, keyImageName + pressedSuffix);
			key.setOnClickListener(this);
			p.width = getBtnSpanWidth(Math.round(paddingRect.right * m_upScaleRate));
			p.height = Math.round(paddingRect.bottom * m_upScaleRate);
			key.setLayoutParams(p);
			key.setFocusable(false);

			// ATM mode describes only the layout and symbol-change keys; otherwise each named
			// command code gets its own description.
			if (this.bAtmBankMode)
			{
				if (key.keyCode == KEY_CODE_LAYOUT_CHANGE)
					key.setContentDescription(const_.S4( 11693 ));
				else if (key.keyCode == KEY_CODE_SYMBOL_CHANGE)
					key.setContentDescription(const_.S4( 11694 ));
				else if (key.keyCode == KEY_CODE_SYMBOL_CHANGE_ALPHA)
					key.setContentDescription(const_.S4( 11695 ));
			}
			else if (key.keyCode == KEY_CODE_LAYOUT_CHANGE)
				key.setContentDescription(const_.S4( 11696 ));
			else if (key.keyCode == KEY_CODE_SYMBOL_CHANGE)
				key.setContentDescription(const_.S4( 11697 ));
			else if (key.keyCode == KEY_CODE_SYMBOL_CHANGE_ALPHA)
				key.setContentDescription(const_.S4( 11698 ));
			else if (key.keyCode == KEY_CODE_ENTER)
				key.setContentDescription(const_.S4( 11699 ));
			else if (key.keyCode == KEY_CODE_CLOSE_2COLUM)
				key.setContentDescription(const_.S4( 11700 ));
			else if (key.keyCode == KEY_CODE_DELETE)
				key.setContentDescription(const_.S4( 11701 ));

			// With TalkBack, only the space key gets an extra description. Without it, any key
			// outside the named codes (for example space and shift) gets the default description.
			if (useTalkBack)
			{
				if (key.keyCode == KEY_CODE_SPACE)
					key.setContentDescription(const_.S4( 11702 ));
			}
			else if (key.keyCode != KEY_CODE_LAYOUT_CHANGE && key.keyCode != KEY_CODE_SYMBOL_CHANGE
					&& key.keyCode != KEY_CODE_SYMBOL_CHANGE_ALPHA && key.keyCode != KEY_CODE_ENTER
					&& key.keyCode != KEY_CODE_CLOSE_2COLUM && key.keyCode != KEY_CODE_DELETE)
			{
				key.setContentDescription(defaultDescription);
			}

			// In ATM mode, enter, close and delete keys are built but never added, so they do not
			// appear.
			if (this.bAtmBankMode)
			{
				if (key.keyCode != KEY_CODE_ENTER && key.keyCode != KEY_CODE_CLOSE_2COLUM && key.keyCode != KEY_CODE_DELETE)
					rowLayout.addView(key);
			}
			else
			{
				rowLayout.addView(key);
			}

			// Only the delete key is made long-clickable.
			if (control_key[cmdIndex][1] == KEY_CODE_DELETE)
				key.setLongClickable(true);

			if (useResBtnSound)
			{
				if (Global.debug) Log.d(soundLogTag, soundLogMessage);
				key.setSoundEffectsEnabled(false);
			}
		}
	}

	/**
	 * Returns null when the name does not resolve to a drawable; otherwise a rectangle at 0,0 with
	 * the drawable's intrinsic size.
	 */
	public Rect getImageSize(String name)
	{
		int r = resources.getIdentifier(name, const_.S4( 11716 ), getContext().getPackageName());
		if (r == 0)
			return null;
		Drawable d = resources.getDrawable(r);
		if (d == null)
			return null;

		Rect rt = new Rect();
		rt.left = 0;
		rt.right = d.getIntrinsicWidth();
		rt.top = 0;
		rt.bottom = d.getIntrinsicHeight();
		return rt;
	}

	public int getKeypadType() {
		return keyPadType;
	}

	public float getScaleRate() {
		return m_upScaleRate;
	}

	/**
	 * Searches the bottom row for the first child with the space code. Returns null when there is
	 * none, as on the number keypad, whose command tables have no space entry.
	 */
	protected Key getSpaceKey()
	{
		LinearLayout rowLayout = (LinearLayout) findViewById(resources.getIdentifier(MTRANSKEY_ROW_ID[4], const_.S4( 11717 ), packageName));
		int count = rowLayout.getChildCount();
		for (int i = 0; i < count; i++)
		{
			Key keySpace = (Key) rowLayout.getChildAt(i);
			if (keySpace.keyCode == KEY_CODE_SPACE)
			{
				return keySpace;
			}
		}
		return null;
	}

	/**
	 * Prefixes for key image names, indexed by the *_KEY_PRE_TYPE constants. Full names are the
	 * prefix plus a letter position, a key index or a command image number.
	 */
	static String KEYPAD_PRE_NUMBER_DUMMY = const_.S4( 11468 );
	static String KEYPAD_PRE_ALNUM_DUMMY = const_.S4( 11469 );
	static int ALNUM_ENG_KEY_PRE_TYPE = 0;
	static int ALNUM_CAP_KEY_PRE_TYPE = 1;
	static int ALNUM_KEY_KEY_PRE_TYPE = 2;
	static int ALNUM_SYM_KEY_PRE_TYPE = 3;
	static int NUMBER_KEY_KEY_PRE_TYPE = 4;
	static int ALNUM_CMD_KEY_PRE_TYPE = 5;
	static int NUMBER_CMD_KEY_PRE_TYPE = 6;
	static String[] KEY_PRE_STRING = new String[] { const_.S4( 11470 ), const_.S4( 11471 ),
			const_.S4( 11472 ), const_.S4( 11473 ), const_.S4( 11474 ), const_.S4( 11475 ),
			const_.S4( 11476 ) };

	/**
	 * Table lengths for types 5 to 9, in that order.
	 */
	static int[] KEYPAD_LENGTH = new int[] { STRING_TABLE5.length, STRING_TABLE6.length, STRING_TABLE7.length, STRING_TABLE8.length ,STRING_TABLE9.length};

	/**
	 * Column 0 is the image number appended to the command prefix; column 1 is the key code. On
	 * alpha and symbol keypads, entries 0 and 1 go into row 3 and the bottom row starts at entry
	 * 2.
	 */
	final static int[][] ICON_ENG_CMD_TABLE =
	{
		{ 1/* Keypad Shift Button */, KEY_CODE_SHIFT },		// 0
		{ 0/* Keypad Del Button */, KEY_CODE_DELETE },		// 1
		{ 3, KEY_CODE_LAYOUT_CHANGE },		// 2
		{ 2/* Keypad Symbol Button */, KEY_CODE_SYMBOL_CHANGE },		// 3
		{ 4, KEY_CODE_SPACE }, // Keypad SpaceBar Button // 4
		{ 9, KEY_CODE_CLOSE_2COLUM }, // 5
		{ 5, KEY_CODE_ENTER } // Enter
	};

	/**
	 * Differs from the alpha table only in entry 3, which uses image 7 and the code for switching
	 * back to letters.
	 */
	final static int[][] ICON_SYMBOL_CMD_TABLE =
	{
		{ 1/* Keypad Shift Button */, KEY_CODE_SHIFT },		// 0
		{ 0/* Keypad Del Button */, KEY_CODE_DELETE },		// 1
		{ 3, KEY_CODE_LAYOUT_CHANGE },		// 2
		{ 7/* Keypad Symbol Button */, KEY_CODE_SYMBOL_CHANGE_ALPHA },		// 3
		{ 4, KEY_CODE_SPACE }, // Keypad SpaceBar Button // 4
		{ 9, KEY_CODE_CLOSE_2COLUM }, // 5
		{ 5, KEY_CODE_ENTER } // Enter
	};

	/**
	 * Number keypads have no row-3 command keys, so the bottom row uses this table from entry 0.
	 */
	final static int[][] ICON_NUMBER_CMD_TABLE =
	{
		{ 0/* Keypad Del Button */, KEY_CODE_DELETE },		// 0
		{ 9, KEY_CODE_CLOSE_2COLUM }, // 1
		{ 5, KEY_CODE_ENTER } // Enter
	};

	/**
	 * The ATM variants have no close or enter entries.
	 */
	final static int[][] ICON_ENG_CMD_TABLE_ATM =
	{
		{ 1/* Keypad Shift Button */, KEY_CODE_SHIFT },		// 0
		{ 0/* Keypad Del Button */, KEY_CODE_DELETE },		// 1
		{ 3, KEY_CODE_LAYOUT_CHANGE },		// 2
		{ 2/* Keypad Symbol Button */, KEY_CODE_SYMBOL_CHANGE },		// 3
		{ 4, KEY_CODE_SPACE } // Keypad SpaceBar Button // 4
	};

	final static int[][] ICON_SYMBOL_CMD_TABLE_ATM =
	{
		{ 1/* Keypad Shift Button */, KEY_CODE_SHIFT },		// 0
		{ 0/* Keypad Del Button */, KEY_CODE_DELETE },		// 1
		{ 3, KEY_CODE_LAYOUT_CHANGE },		// 2
		{ 7/* Keypad Symbol Button */, KEY_CODE_SYMBOL_CHANGE_ALPHA },		// 3
		{ 4, KEY_CODE_SPACE }, // Keypad SpaceBar Button // 4
	};

	/**
	 * Empty, so ATM number keypads get no bottom-row keys at all.
	 */
	final static int[][] ICON_NUMBER_CMD_TABLE_ATM =
	{
	};

	public void setKeypadActionListener(IKeypadActionListener listener)
	{
		keypadListener = listener;
	}

	@Override
	public void onClick(View v)
	{
		// Clicks are ignored until a listener is set, and non-Key views are ignored.
		if (keypadListener != null)
		{
			if (v instanceof Key)
			{
				keypadListener.onKey((Key) v);
			}
		}
	}

	/**
	 * In touch mode, every gesture passes through here before the child keys see it. The touch is
	 * hit-tested against m_Keymap, so input depends on recorded rectangles rather than on which
	 * view received the event.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		if (listenerType == 1)
		{
			return super.onInterceptTouchEvent(ev);
		}

		int action = ev.getAction();

		// On release, reports the key under the finger and resets the tracking, so the next press
		// on the same key shows its popup again.
		if (action == MotionEvent.ACTION_UP)
		{
			m_iCurrentPosX = (int) ev.getX();
			m_iCurrentPosY = (int) ev.getY();
			Key keyInfo = GetCurrentKeyInfo(m_iCurrentPosX, m_iCurrentPosY);

			if (keyInfo != null) {
				keypadListener.onKey(keyInfo);
			}

			m_iPrevChar = 0;
			m_iCurrentChar = 0;

			return super.onInterceptTouchEvent(ev);
		}
		else if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)
		{
			m_iCurrentPosX = (int) ev.getX();
			m_iCurrentPosY = (int) ev.getY();
			Key keyInfo = GetCurrentKeyInfo(m_iCurrentPosX, m_iCurrentPosY);

			if (keyInfo != null)
			{
				m_iCurrentChar = keyInfo.iKey;
				// A popup is requested only when the finger reaches a different key. Its balloon
				// position comes from the key's location in the window.
				if (m_iPrevChar != m_iCurrentChar)
				{
					m_iPrevChar = m_iCurrentChar;

					int x_y[] = new int[2];
					keyInfo.getLocationInWindow(x_y);
					keyInfo.setBallonPos(x_y[0], x_y[1]);

					keypadListener.onDrawPopup(keyInfo);
				}
			}
			else
			{
				m_iPrevChar = 0;
				m_iCurrentChar = 0;
				// Leaving every key clears the popup with null.
				keypadListener.onDrawPopup(null);
			}
		}

		// Returns the superclass result, so the event still reaches the child views.
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * The working key sequence: encoded characters, with ' ' marking dummy slots, consumed in
	 * order by createKeyboardLayOut.
	 */
	StringBuffer transStringTable = new StringBuffer(50);

	/**
	 * Chooses between fresh random dummies and replaying saved ones. A fresh layout is made when
	 * force_change_layout is set or Utils.getReArrangeKeypad returns true. Otherwise the saved
	 * list for this keypad's slot is loaded and replayed, and an empty list leads to generating
	 * and saving a new one.
	 */
	public void initReArrange(int keyPadType)
	{
		if(this.force_change_layout == false)
		{
			if (Utils.getReArrangeKeypad(m_con) == false)
			{
				ArrayList<Integer> dummyIndexList = new ArrayList<Integer>();
				if (this.keyPadType == mTK_TYPE_KEYPAD_QWERTY_LOWER || this.keyPadType == mTK_TYPE_KEYPAD_QWERTY_UPPER || this.keyPadType == mTK_TYPE_KEYPAD_ABCD_LOWER || this.keyPadType == mTK_TYPE_KEYPAD_ABCD_UPPER)
					dummyIndexList = Utils.loadDummyTextIndexList(m_con);
				else if (this.keyPadType == mTK_OLD_TYPE_SYMBOL1 || this.keyPadType == mTK_OLD_TYPE_SYMBOL2 || this.keyPadType == mTK_TYPE_KEYPAD_SYMBOL)
					dummyIndexList = Utils.loadDummySymbolIndexList(m_con);
				else
					dummyIndexList = Utils.loadDummyNumberIndexList(m_con);

				// 저장해 놓은 DummyIndex 가 없는 경우는 저장가능하도록 아래의 함수 실행하도록 함
				if (dummyIndexList.size() == 0) {
					generateDummyIndex(m_con);
				} else {
					generateDummyIndex(m_con, dummyIndexList);
				}
			}
			else
			{
				generateDummyIndex(m_con);
			}
		}
		else
		{
			generateDummyIndex(m_con);
		}

		// Cleared here so the forced fresh layout applies only to this build.
		this.force_change_layout = false;
	}
}
