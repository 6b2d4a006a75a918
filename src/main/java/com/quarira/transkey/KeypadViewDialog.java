/*
 * Builds an on-screen keypad view from an inflated layout, placing character keys in a randomized
 * order that mixes in blank dummy keys. init copies the static entry table for keyPadType into
 * transStringTable, inserts space entries (random, or copied from a given buffer), inflates the
 * layout, then calls createKeyboardLayOut. That method first runs DetectResolution, whose scale
 * rate, gaps and span widths drive every key size, then fills rows 0-3 from the table and the last
 * row from a command table. Presses reach keypadListener either through onClick or, when
 * listenerType is 0, through onInterceptTouchEvent hit-testing the rectangles stored in m_Keymap,
 * so setKeypadActionListener should be called before the first touch.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.stealien.StringTable;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * The view is its own click and touch listener; key presses are forwarded to keypadListener rather
 * than handled here.
 */
public class KeypadViewDialog extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {
	private static final String TAG = "KeypadView";

	public static final String mTK_PARAM_NAME_LABEL = "mTK_label";

	public static final String mTK_PARAM_CIPHER_DATA_EX = "mTK_cipherDataEx";
	public static final String mTK_PARAM_CIPHER_DATA_EX_PADDING = "mTK_cipherDataExPadding";
	public static final String mTK_PARAM_SECURE_KEY = "mTK_secureKey";
	public static final String mTK_PARAM_SECURE_DATA = "mTK_secureData";
	public static final String mTK_PARAM_KEYPAD_TYPE = "mTK_keypadType";
	public static final String mTK_PARAM_INPUT_MAXLENGTH = "mTK_maxLength";
	public static final String mTK_PARAM_UNIQUEID = "mTK_uniqueId";
	public static final String mTK_PARAM_UNIQUEID_EX = "mTK_uniqueIdEx";
	public static final String mTK_PARAM_DUMMY_DATA = "mTK_dummyData";
	public static final String mTK_PARAM_DATA_LENGTH = "mTK_dataLength";
	public static final String mTK_PARAM_ERROR = "mTK_error";
	public static final String mTK_PARAM_ERROR_MESSAGE = "mTK_errorMessage";
	public static final String mTK_PARAM_CIPHER_DATA = "mTK_cipherData";
	public static final String mTK_PARAM_CRYPT_TYPE = "mTK_cryptType";
	public static final String mTK_PARAM_CRYPT_ALGORITHM = "mTK_cryptAlgorithm";
	public static final String mTK_PARAM_INPUT_TYPE = "mTK_inputType";
	public static final int mTK_ERROR = 0;
	public static final int mTK_ERROR_NONE = 1;

	public static final int mTK_TYPE_UNIQUEID_NOTUSE = 0;
	public static final int mTK_TYPE_UNIQUEID_USE = 1;
	public static final int mTK_TYPE_CRYPT_LOCAL = 0;
	public static final int mTK_TYPE_CRYPT_SERVER = 1;
	public static final String DEFAULT_CIPHER_ALGORITHM = "SEED";

	public static final int mTK_TYPE_TEXT_IMAGE = 0;
	public static final int mTK_TYPE_TEXT_PASSWORD = 1;
	public static final int mTK_TYPE_TEXT_PASSWORD_EX = 2;

	/**
	 * mTK_TYPE_TEXT_PASSWORD_LAST_IMAGE has the same value, 4, as mTK_TYPE_KEYPAD_NUMBER and
	 * KEYPAD_TYPE_NUMBER, so the groups can only be told apart by context.
	 */
	public static final int mTK_TYPE_TEXT_PASSWORD_IMAGE = 3;
	public static final int mTK_TYPE_TEXT_PASSWORD_LAST_IMAGE = 4;

	public static final int mTK_TYPE_KEYPAD_NUMBER = 4;
	public static final int mTK_TYPE_KEYPAD_QWERTY_LOWER = 5;
	public static final int mTK_TYPE_KEYPAD_QWERTY_UPPER = 6;

	public static final int mTK_TYPE_KEYPAD_ABCD_LOWER = 7;
	public static final int mTK_TYPE_KEYPAD_ABCD_UPPER = 8;
	public static final int mTK_TYPE_KEYPAD_SYMBOL = 9;

	public static final int mTK_OLD_TYPE_ABCD_LOWER = 0;
	public static final int mTK_OLD_TYPE_ABCD_UPPER = 1;
	public static final int mTK_OLD_TYPE_SYMBOL1 = 2;
	public static final int mTK_OLD_TYPE_SYMBOL2 = 3;

	private static final String LOG_TAG = "TransKey";

	/**
	 * Keyed by each character key's decoded character code, filled only by KeyInfoAddList; dummy
	 * and command keys are never added, so touch hit-testing can only find character keys, and two
	 * keys with the same code would leave only the later one.
	 */
	Map<Integer, Object> m_Keymap = new HashMap<Integer, Object>();

	/**
	 * Column counts used for width scaling: 11 columns for letter and symbol keypads, 4 for the
	 * number keypad.
	 */
	private final int COMMON_ALL_SPAN = 11;
	private final int COMMON_NUMBER_ALL_SPAN = 4;
	private final int COMMON_LAND_BUTTON_GAP_PX = 4;
	private final int COMMON_LAND_NUMBER_BUTTON_GAP_PX = 4;
	private final int COMMON_LEFT_OUTSIDE_GAP_DIP = 10;

	/**
	 * Reference screen widths that DetectResolution divides the real width by to get
	 * m_editCharScaleRate.
	 */
	private final float COMMON_PORT_SCREEN_WIDTH_DEFAULT_IMAGE = 480f;
	private final float COMMON_LAND_SCREEN_WIDTH_DEFAULT_IMAGE = 800f;

	/**
	 * Command and dummy keys use these negative codes while character keys use their non-negative
	 * placement index, which is how setKeyBackground and setKeyImage tell the two kinds apart.
	 */
	public static final int KEY_CODE_LAYOUT_CHANGE = -1;
	public static final int KEY_CODE_SYMBOL_CHANGE = -2;
	public static final int KEY_CODE_SYMBOL_CHANGE_ALPHA = -3;
	public static final int KEY_CODE_SPACE = -4;
	public static final int KEY_CODE_ENTER = -5;
	public static final int KEY_CODE_SHIFT = -6;
	public static final int KEY_CODE_SHIFT_ON = -7;
	public static final int KEY_CODE_DELETE = -8;
	public static final int KEY_CODE_DUMMY = -9;
	public static final int KEY_CODE_CLOSE_2COLUM = -10;

	/**
	 * Size of one character key, computed once on the first KeyInfoAddList call and reused for
	 * every later key.
	 */
	int g_iButtonWidth = 0;
	int g_iButtonHeight = 0;

	/**
	 * Set when the row 3 shift key is built, before that row's character keys, so KeyInfoAddList
	 * can shift their column by one or two.
	 */
	int g_iShiftButtonWidth = 0;
	IKeypadActionListener keypadListener;

	int m_iCurrentPosX = 0;
	int m_iCurrentPosY = 0;

	/**
	 * Character codes used by onInterceptTouchEvent to re-highlight only when the finger moves
	 * onto a different key; 0 means no key is under the finger.
	 */
	int m_iPrevChar = 0;
	int m_iCurrentChar = 0;

	private boolean isSupported = true;
	public int keyPadType;

	/**
	 * Default only; init overwrites it from its max2Colum argument.
	 */
	int dummyKeyCount = 4;
	int m_width = 0;
	int m_height = 0;

	Context context;
	LayoutInflater inflater;
	View transkeyPadLayout;
	DeviceProperty m_kProp;

	Resources resources;
	String packageName;

	float m_density = 0.0f;
	float m_scale = 1.0f;
	float m_downScaleRate = 0.0f;
	private float m_editCharScaleRate = 0.0f;
	private float m_keypadWidth = 0.0f;

	int m_iKeyPadTop = 0; // keypad y position, from main
	int m_iTopMargin = 0; // keypad button's top margin
	int m_iStartPos = 0; // keypad start position x
	int m_iGapAlpha = 0; // keypad gap between each button in alpha
	int m_iGapNumber = 0; // keypad gap between each button in number
	int m_iGapCommand = 0; // keypad gap between each command button
	int m_iRealDataLengthAtStart = 0;

	boolean m_bSequential = false;
	int line3Padding = 0;

	private int topPadding = 0;
	private int highestTopPadding = 0;

	private boolean useTalkBack = false;
	private boolean supportAccessibilitySpeakPassword = false;

	boolean disableSymbol = false;

	int m_popupWidth = 0;

	boolean useResBtnSound = false;
	int listenerType = 0;
	boolean isUpperFixMode = false;
	int language = 0;

	public static final int KEYPAD_TYPE_NUMBER = 4;

	/**
	 * Ordered key entries read one per slot by createKeyboardLayOut; an entry equal to 0x20
	 * becomes a blank dummy key, any other is decoded into the key's character.
	 */
	StringBuffer transStringTable;
	private int m_alphaKeyBackground1ID;
	private int m_alphaKeyBackground2ID;
	private int m_alphaKeyDownBackgroundID;
	private int m_numberKeyBackgroundID;
	private int m_numberKeyDownBackgroundID;
	/**
	 * Layout resource names: entries 0 to 3 are the character rows, entry 4 is the command row.
	 */
	static final String MTRANSKEY_ROW_ID[] = { StringTable.S4(11718), StringTable.S4(11719), StringTable.S4(11720), StringTable.S4(11721), StringTable.S4(11722) };

	/**
	 * Entry tables per keypad type, copied into transStringTable by init; this one has 10 entries,
	 * the next four have 37 each and STRING_TABLE9 has 32.
	 */
	public static int[] STRING_TABLE4 = 
	{
		0x89, 0x19, 0x99, 0x29, 0xa9, 0x39, 0xb9, 0x49, 0xc9, 0x09
	};

	public static int[] STRING_TABLE5 = 
	{
		0x89, 0x19, 0x99, 0x29, 0xa9, 0x39, 0xb9, 0x49, 0xc9, 0x09, 0x8b, 0xbb, 0xa3, 0x1b, 0x2b, 0xcb, 0xab, 0xc3, 0xf3, 0x0b,
		0x83, 0x9b, 0x23, 0x33, 0xb3, 0x43, 0x53, 0xd3, 0x63, 0x5b, 0x4b, 0x93, 0x3b, 0x13, 0x73, 0xe3, 0x01
	};

	public static int[] STRING_TABLE6 = 
	{
		0x89, 0x19, 0x99, 0x29, 0xa9, 0x39, 0xb9, 0x49, 0xc9, 0x09, 0x8a, 0xba, 0xa2, 0x1a, 0x2a, 0xca, 0xaa, 0xc2, 0xf2, 0x0a,
		0x82, 0x9a, 0x22, 0x32, 0xb2, 0x42, 0x52, 0xd2, 0x62, 0x5a, 0x4a, 0x92, 0x3a, 0x12, 0x72, 0xe2, 0x01
	};

	public static int[] STRING_TABLE7 = 
	{
		0x89, 0x19, 0x99, 0x29, 0xa9, 0x39, 0xb9, 0x49, 0xc9, 0x09, 0x83, 0x13, 0x93, 0x23, 0xa3, 0x33, 0xb3, 0x43, 0xc3, 0x53,
		0xd3, 0x63, 0xe3, 0x73, 0xf3, 0x0b, 0x8b, 0x1b, 0x9b, 0x2b, 0xab, 0x3b, 0xbb, 0x4b, 0xcb, 0x5b, 0x01
	};

	public static int[] STRING_TABLE8 = 
	{
		0x89, 0x19, 0x99, 0x29, 0xa9, 0x39, 0xb9, 0x49, 0xc9, 0x09, 0x82, 0x12, 0x92, 0x22, 0xa2, 0x32, 0xb2, 0x42, 0xc2, 0x52,
		0xd2, 0x62, 0xe2, 0x72, 0xf2, 0x0a, 0x8a, 0x1a, 0x9a, 0x2a, 0xaa, 0x3a, 0xba, 0x4a, 0xca, 0x5a, 0x01
	};

	public static int[] STRING_TABLE9 = 
	{
		0x81, 0x02, 0x91, 0x21, 0xa1, 0x7a, 0x31, 0x51, 0x41, 0xc1, 0x03, 0xe1, 0xe9, 0x6a, 0xda, 0xea, 0xd9, 0xb1, 0x61, 0x71,
		0xf1, 0x7b, 0xfa, 0xd1, 0x6b, 0xdb, 0xeb, 0x59, 0x11, 0x69, 0x79, 0xf9
	};

	static String KEYPAD_PRE_NUMBER_DUMMY = StringTable.S4(11723);
	static String KEYPAD_PRE_ALNUM_DUMMY = StringTable.S4(11724);

	static int ALNUM_ENG_KEY_PRE_TYPE = 0;
	static int ALNUM_CAP_KEY_PRE_TYPE = 1;
	static int ALNUM_KEY_KEY_PRE_TYPE = 2;
	static int ALNUM_SYM_KEY_PRE_TYPE = 3;
	static int NUMBER_KEY_KEY_PRE_TYPE = 4;
	static int ALNUM_CMD_KEY_PRE_TYPE = 5;
	static int NUMBER_CMD_KEY_PRE_TYPE = 6;

	static String KEY_PRE_STRING[] = { StringTable.S4(11725), StringTable.S4(11726), StringTable.S4(11727), StringTable.S4(11728), StringTable.S4(11729), StringTable.S4(11730), StringTable.S4(11731) };
	/**
	 * Indexed by keyPadType minus 5, so QWERTY_LOWER maps to index 0 and SYMBOL to index 4;
	 * generateDummyIndex reads the ABCD lengths from it.
	 */
	static int KEYPAD_LENGTH[] = { STRING_TABLE5.length, STRING_TABLE6.length, STRING_TABLE7.length, STRING_TABLE8.length, STRING_TABLE9.length };

	/**
	 * Each pair is an image number suffix and a key code; createKeyboardLayOut places entries 0
	 * (shift) and 1 (delete) in row 3 and the rest in the command row, skipping the close entry,
	 * so that entry must not be the last one.
	 */
	static final int[][] ICON_ENG_CMD_TABLE = 
	{
		{
			1, KEY_CODE_SHIFT
		}, {
			0, KEY_CODE_DELETE
		}, {
			3, KEY_CODE_LAYOUT_CHANGE
		}, {
			2, KEY_CODE_SYMBOL_CHANGE
		}, {
			4, KEY_CODE_SPACE
		}, {
			9, KEY_CODE_CLOSE_2COLUM
		}, {
			5, KEY_CODE_ENTER
		}
	};

	static final int[][] ICON_SYMBOL_CMD_TABLE = 
	{
		{
			1, KEY_CODE_SHIFT
		}, {
			0, KEY_CODE_DELETE
		}, {
			3, KEY_CODE_LAYOUT_CHANGE
		}, {
			7, KEY_CODE_SYMBOL_CHANGE_ALPHA
		}, {
			4, KEY_CODE_SPACE
		}, {
			9, KEY_CODE_CLOSE_2COLUM
		}, {
			5, KEY_CODE_ENTER
		}
	};

	/**
	 * The number keypad has no row 3, so all three entries go to the command row and the close
	 * entry is skipped, leaving delete and enter.
	 */
	static final int[][] ICON_NUMBER_CMD_TABLE = 
	{
		{
			0, KEY_CODE_DELETE
		}, {
			9, KEY_CODE_CLOSE_2COLUM
		}, {
			5, KEY_CODE_ENTER
		}
	};

	/**
	 * Key currently drawn with the pressed background in touch mode, so it can be reset when the
	 * finger moves away or lifts.
	 */
	private Key preKey = null;

	/**
	 * Every constructor stores the fields that the layout code reads (paddings, talkback flags,
	 * language, popup width) before calling init, because init builds the whole keypad
	 * immediately.
	 */
	public KeypadViewDialog(Context context, int type, int dummyKeyCount, int realDataLengthAtStart, boolean bSequential, int line3Padding, int topPadding, int highestTopPadding, boolean disableHiddenSymbol, int popupWidth, boolean useResBtnSound, int listenerType
			, boolean talkBackEnabled, boolean supportAccessibilitySpeakPassword, boolean supportEnglishKeypadUpperFix, int layoutType)
	{
		super(context);
		this.line3Padding = line3Padding;
		this.disableSymbol = disableHiddenSymbol;

		this.topPadding = topPadding;
		this.highestTopPadding = highestTopPadding;
		
		this.useTalkBack = talkBackEnabled;
		this.supportAccessibilitySpeakPassword = supportAccessibilitySpeakPassword;
		language = layoutType;
		
		isUpperFixMode = supportEnglishKeypadUpperFix;
		m_popupWidth = popupWidth;
		init(type, dummyKeyCount, null, realDataLengthAtStart, bSequential, useResBtnSound, listenerType);
	}

	/**
	 * Passes a null dummy buffer, so dummy positions are chosen at random by generateDummyIndex.
	 */
	public KeypadViewDialog(Context context, int type, int dummyKeyCount, int realDataLengthAtStart, boolean bSequential, int popupWidth, boolean useResBtnSound, int listenerType
			, int topPadding, int highestTopPadding, boolean talkBackEnabled, boolean supportAccessibilitySpeakPassword, int layoutType)
	{
		super(context);
		m_popupWidth = popupWidth;

		this.topPadding = topPadding;
		this.highestTopPadding = highestTopPadding;
		this.highestTopPadding = highestTopPadding;
		
		this.useTalkBack = talkBackEnabled;
		this.supportAccessibilitySpeakPassword = supportAccessibilitySpeakPassword;
		
		language = layoutType;
		init(type, dummyKeyCount, null, realDataLengthAtStart, bSequential, useResBtnSound, listenerType);
	}

	/**
	 * Takes a dummyBuffer whose space positions are copied into the new table instead of
	 * randomizing them.
	 */
	public KeypadViewDialog(Context context, int type, int dummyKeyCount, StringBuffer dummyBuffer, int realDataLengthAtStart, boolean bSequential, int line3Padding, int topPadding, boolean disableHiddenSymbol, int popupWidth, boolean useResBtnSound, int listenerType)
	{
		super(context);

		this.line3Padding = line3Padding;
		this.disableSymbol = disableHiddenSymbol;
		this.topPadding = topPadding;
		m_popupWidth = popupWidth;
		
		init(type, dummyKeyCount, dummyBuffer, realDataLengthAtStart, bSequential, useResBtnSound, listenerType);
	}

	public KeypadViewDialog(Context context, int type, int dummyKeyCount, StringBuffer dummyBuffer, int realDataLengthAtStart, boolean bSequential, int popupWidth, boolean useResBtnSound, int listenerType)
	{
		super(context);

		m_popupWidth = popupWidth;
		init(type, dummyKeyCount, dummyBuffer, realDataLengthAtStart, bSequential, useResBtnSound, listenerType);
	}

	/**
	 * Walking left to right and inserting a space at each index where orgBuffer has one reproduces
	 * orgBuffer's space positions exactly, since each insert shifts later entries right; for
	 * example spaces at 1 and 3 turn "xyz" into "x y z". An index beyond retBuffer's current
	 * length makes insert throw.
	 */
	private void copyDummyString(StringBuffer orgBuffer, StringBuffer retBuffer)
	{
		int len = orgBuffer.length();

		for (int i=0 ; i < len ; ++i)
		{
			if (orgBuffer.charAt(i) == 0x20)
				retBuffer.insert(i, (char)0x20);
		}
	}

	/**
	 * Counts reuse the buffer length: dummyCount is the starting length plus dummyKeyCount, and
	 * the loops stop once the length reaches it.
	 */
	private void generateDummyIndex()
	{
		int alreadyDummyCount = transStringTable.length();
		int dummyCount = alreadyDummyCount+dummyKeyCount;

		try
		{
			SecureRandom random = SecureRandom.getInstance("SHA1PRNG");

			// For QWERTY types the five inserts are at offsets 0-10, 11-21, 22-31, 22-32 and
			// 33-40, whatever dummyKeyCount is.
			if (keyPadType == mTK_TYPE_KEYPAD_QWERTY_LOWER || keyPadType == mTK_TYPE_KEYPAD_QWERTY_UPPER)
			{
				// five dummy keys at fixed row offsets, regardless of dummyKeyCount
				int addIdx = random.nextInt(11);
				transStringTable.insert(addIdx+0, (char)0x20);

				addIdx = random.nextInt(11);
				transStringTable.insert(addIdx+11, (char)0x20);

				addIdx = random.nextInt(10);
				transStringTable.insert(addIdx+22, (char)0x20);

				addIdx = random.nextInt(11);
				transStringTable.insert(addIdx+22, (char)0x20);

				addIdx = random.nextInt(8);
				transStringTable.insert(addIdx+33, (char)0x20);
			}
			else if (keyPadType == mTK_TYPE_KEYPAD_ABCD_LOWER || keyPadType == mTK_TYPE_KEYPAD_ABCD_UPPER)
			{
				// One dummy always lands in the first 11 slots, then the loop adds more after slot
				// 11 until dummyKeyCount spaces exist in total (at least two once it is 1 or
				// more); for ABCD_LOWER remainCount is 37 - 11 = 26, and with a count of 4 the
				// length goes from 37 to 41.
				int addIdx = random.nextInt(11);
				transStringTable.insert(addIdx+0, (char)0x20);
				int remainCount = KEYPAD_LENGTH[keyPadType-5]-11;

				while (alreadyDummyCount < dummyCount)
				{
					addIdx = random.nextInt(remainCount);
					transStringTable.insert(addIdx+11, (char)0x20);
					// The comparison's right side assigns the new buffer length, so after each
					// insert alreadyDummyCount tracks the length and the loop ends when it reaches
					// dummyCount.
					if (alreadyDummyCount < (alreadyDummyCount = transStringTable.length()))
						alreadyDummyCount = transStringTable.length();
				}
			}
			else
			{
				// Insert positions are drawn below the current length, so a dummy is never
				// appended after the last entry; with 4 dummies the 10 entry number table grows to
				// 14, and a count of 0 or less adds none.
				int addIdx = 0;

				while (alreadyDummyCount < dummyCount)
				{
					addIdx = random.nextInt(alreadyDummyCount);
					transStringTable.insert(addIdx, (char)0x20);
					if (alreadyDummyCount < (alreadyDummyCount = transStringTable.length()))
						alreadyDummyCount = transStringTable.length();
				}
			}
		}
		catch (NoSuchAlgorithmException e)
		{
			// If the generator is unavailable the table keeps only the dummies inserted so far;
			// the exception is logged only in debug builds.
			if(Global.debug){
				String debugSS = e.getStackTrace().toString();
				Log.d(StringTable.S4(11732), debugSS);
			}
		}

		if(keyPadType == mTK_TYPE_KEYPAD_SYMBOL)
			transStringTable.append(StringTable.S4(11733));
	}
	/**
	 * Filled by DetectResolution: key n holds the pixel width of a button spanning n columns, that
	 * is n key widths plus n - 1 gaps.
	 */
	Map<Integer, Integer> m_BtnSpanWidthMap;
	/**
	 * Snaps a scaled image width to the nearest column span so wide keys line up with the grid;
	 * spans are checked from 1 up to one less than the map size. With spans 40, 84, 128 a width of
	 * 100 first meets 128, and since 128 - 100 = 28 exceeds 100 - 84 = 16 it returns 84. A tie
	 * returns the smaller span, a width at or below span 1 returns span 1, and a width above every
	 * checked span or a null map returns the width unchanged.
	 */
	private int getBtnSpanWidth(int width)
	{
		if (m_BtnSpanWidthMap == null)
			return width;

		for (int i=1 ; i<m_BtnSpanWidthMap.size() ; ++i)
		{
			if (m_BtnSpanWidthMap.get(i)==null)	continue;

			if (m_BtnSpanWidthMap.get(i) >= width )
			{
				if (i == 1)
				{
					return m_BtnSpanWidthMap.get(i);
				}

				if (m_BtnSpanWidthMap.get(i)-width < width-m_BtnSpanWidthMap.get(i-1))
				{
					return m_BtnSpanWidthMap.get(i);
				}
				else
				{
					return m_BtnSpanWidthMap.get(i-1);
				}
			}
		}

		return width;
	}

	/**
	 * Resolves the five background drawable IDs once; createKeyboardLayOut calls this before
	 * building keys because setKeyBackground and setKeyStateBackground use the IDs.
	 */
	private void getKeyBackground()
	{
		m_alphaKeyBackground1ID = resources.getIdentifier(StringTable.S4(11734), StringTable.S4(11735), packageName);
		m_alphaKeyBackground2ID = resources.getIdentifier(StringTable.S4(11736), StringTable.S4(11735), packageName);
		m_alphaKeyDownBackgroundID = resources.getIdentifier(StringTable.S4(11737), StringTable.S4(11735), packageName);

		m_numberKeyBackgroundID = resources.getIdentifier(StringTable.S4(11738), StringTable.S4(11735), packageName);
		m_numberKeyDownBackgroundID = resources.getIdentifier(StringTable.S4(11739), StringTable.S4(11735), packageName);
	}

	/**
	 * Draws an opaque rounded rectangle into a transparent bitmap of the same size, then draws the
	 * source with SRC_IN so only pixels inside the rectangle keep the source colors; the fill
	 * color matters only for its alpha.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap b, float roundPx)
	{
		int w = b.getWidth();
		int h = b.getHeight();

		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bmp);

		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, w, h);
		RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);

		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(b, rect, rect, paint);

		return bmp;
	}

	/**
	 * Clips a drawable resource to 12px corners; the decoded bitmap is recycled after its pixels
	 * were drawn into the new one that the returned drawable wraps.
	 */
	public static Drawable getRoundedDrawable(Resources r,int image)
	{
		Bitmap orgBm = BitmapFactory.decodeResource(r, image);
		Bitmap bm = getRoundedCornerBitmap(orgBm, 12);
		BitmapDrawable dr = new BitmapDrawable(r, bm);
		orgBm.recycle();
		return dr;
	}

	/**
	 * Maps a key's text to the text spoken for it through pairs of table strings; text matching no
	 * pair is returned as is.
	 */
	private String getSpecialCharacterSpeechText(String text)
	{
		String tempText;
		tempText = text;

		if (tempText.equals(StringTable.S4(11740))){
			text = StringTable.S4(11741);
		}else if (tempText.equals(StringTable.S4(11742))){
			text = StringTable.S4(11743);
		}else if (tempText.equals(StringTable.S4(11744))){
			text = StringTable.S4(11745);
		}else if (tempText.equals(StringTable.S4(11746))){
			text = StringTable.S4(11747);
		}else if (tempText.equals(StringTable.S4(11748))){
			text = StringTable.S4(11749);
		}else if (tempText.equals(StringTable.S4(11750))){
			text = StringTable.S4(11751);
		}else if (tempText.equals(StringTable.S4(11752))){
			text = StringTable.S4(11753);
		}else if (tempText.equals(StringTable.S4(11754))){
			text = StringTable.S4(11755);
		}else if (tempText.equals(StringTable.S4(11756))){
			text = StringTable.S4(11757);
		}else if (tempText.equals(StringTable.S4(11758))){
			text = StringTable.S4(11759);
		}else if (tempText.equals(StringTable.S4(11760))){
			text = StringTable.S4(11761);
		}else if (tempText.equals(StringTable.S4(11762))){
			text = StringTable.S4(11763);
		}else if (tempText.equals(StringTable.S4(11764))){
			text = StringTable.S4(11765);
		}else if (tempText.equals(StringTable.S4(11766))){
			text = StringTable.S4(11767);
		}else if (tempText.equals(StringTable.S4(11768))){
			text = StringTable.S4(11769);
		}else if (tempText.equals(StringTable.S4(11770))){
			text = StringTable.S4(11771);
		}else if (tempText.equals(StringTable.S4(11772))){
			text = StringTable.S4(11773);
		}else if (tempText.equals(StringTable.S4(11774))){
			text = StringTable.S4(11775);
		}else if (tempText.equals(StringTable.S4(11776))){
			text = StringTable.S4(11777);
		}else if (tempText.equals(StringTable.S4(11778))){
			text = StringTable.S4(11779);
		}else if (tempText.equals(StringTable.S4(11780))){
			text = StringTable.S4(11781);
		}else if (tempText.equals(StringTable.S4(11782))){
			text = StringTable.S4(11783);
		}else if (tempText.equals(StringTable.S4(11784))){
			text = StringTable.S4(11785);
		}else if (tempText.equals(StringTable.S4(11786))){
			text = StringTable.S4(11787);
		}else if (tempText.equals(StringTable.S4(11788))){
			text = StringTable.S4(11789);
		}else if (tempText.equals(StringTable.S4(11790))){
			text = StringTable.S4(11791);
		}else if (tempText.equals(StringTable.S4(11792))){
			text = StringTable.S4(11793);
		}else if (tempText.equals(StringTable.S4(11794))){
			text = StringTable.S4(11795);
		}else if (tempText.equals(StringTable.S4(11796))){
			text = StringTable.S4(11797);
		}else if (tempText.equals(StringTable.S4(11798))){
			text = StringTable.S4(11799);
		}else if (tempText.equals(StringTable.S4(11800))){
			text = StringTable.S4(11801);
		}else if (tempText.equals(StringTable.S4(11802))){
			text = StringTable.S4(11803);
		}else if (tempText.equals(StringTable.S4(11804))){
			text = StringTable.S4(11805);
		}
		return text;
	}

	/**
	 * Order matters: the entry table must be filled before dummies are inserted, and the inflated
	 * layout must be added to this view before createKeyboardLayOut, which finds the row layouts
	 * with findViewById. max2Colum is stored as dummyKeyCount and use2Colum as useResBtnSound.
	 */
	private void init(int type, int max2Colum, StringBuffer dummyBuffer, int realDataLengthAtStart, boolean bSequential, boolean use2Colum, int listener)
	{
		keyPadType = type;
		dummyKeyCount = max2Colum;
		transStringTable = new StringBuffer(50);
		m_iRealDataLengthAtStart = realDataLengthAtStart;
		m_bSequential = bSequential;
		useResBtnSound = use2Colum;
		listenerType = listener;

		int i = 0;

		// A type outside 4 to 9 leaves the table empty, so only the row 3 shift and delete keys
		// and the command row are built.
		switch (keyPadType) {
			case mTK_TYPE_KEYPAD_NUMBER:
				for (i = 0; i < STRING_TABLE4.length; i++)
					transStringTable.append((char) STRING_TABLE4[i]);
				break;

			case mTK_TYPE_KEYPAD_QWERTY_LOWER:
				for (i = 0; i < STRING_TABLE5.length; i++)
					transStringTable.append((char) STRING_TABLE5[i]);
				break;

			case mTK_TYPE_KEYPAD_QWERTY_UPPER:
				for (i = 0; i < STRING_TABLE6.length; i++)
					transStringTable.append((char) STRING_TABLE6[i]);
				break;

			case mTK_TYPE_KEYPAD_ABCD_LOWER:
				for (i = 0; i < STRING_TABLE7.length; i++)
					transStringTable.append((char) STRING_TABLE7[i]);
				break;

			case mTK_TYPE_KEYPAD_ABCD_UPPER:
				for (i = 0; i < STRING_TABLE8.length; i++)
					transStringTable.append((char) STRING_TABLE8[i]);
				break;

			case mTK_TYPE_KEYPAD_SYMBOL:
				for (i = 0; i < STRING_TABLE9.length; i++)
					transStringTable.append((char) STRING_TABLE9[i]);
				break;
		}

		this.context = getContext();
		this.resources = this.getResources();
		this.packageName = context.getPackageName();

		// Without a buffer the dummy positions are random; with one they repeat the buffer's space
		// positions.
		if (dummyBuffer == null)
			generateDummyIndex();
		else
			copyDummyString(dummyBuffer, transStringTable);

		// main view
		LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		this.setLayoutParams(params);
		
		int keypad_dialog_id = resources.getIdentifier(StringTable.S4(11806), StringTable.S4(11807), packageName);

		inflater = (LayoutInflater) context.getSystemService(StringTable.S4(11808));
		transkeyPadLayout = inflater.inflate(keypad_dialog_id, null);

		this.addView(transkeyPadLayout, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		createKeyboardLayOut();
		// onTouch returns false, so this registration does not consume events; touch-mode input
		// comes from onInterceptTouchEvent.
		this.setOnTouchListener(this);
	}

	/**
	 * Linear scan with inclusive bounds on all four sides; where two rectangles share an edge the
	 * HashMap's iteration order decides which key is returned. Returns null when no character key
	 * covers the point.
	 */
	public Key GetCurrentKeyInfo(int posX, int posY)
	{
		Iterator<Entry<Integer, Object>> it = m_Keymap.entrySet().iterator();
		while (it.hasNext())
		{
			@SuppressWarnings("rawtypes")
			Map.Entry key = (Map.Entry) it.next();
			Key keyextra = (Key) key.getValue();

			if(posX < keyextra.iLeft || posX > keyextra.iRight || posY < keyextra.iTop || posY > keyextra.iBottom){
				continue;
			}
			if(Global.debug){
				Log.i(StringTable.S4(11817), StringTable.S4(11818) + keyextra.iKey + StringTable.S4(11819) + (char)keyextra.iKey + StringTable.S4(11820) + StringTable.S4(11821) + keyextra.iLineIndex + StringTable.S4(11822) + keyextra.iColumIndex);
			}
			if(Global.debug){
				Log.i(StringTable.S4(11817), StringTable.S4(11823) + keyextra.iLeft + StringTable.S4(11824) + keyextra.iTop + StringTable.S4(11825) + keyextra.iRight + StringTable.S4(11826) + keyextra.iBottom);
			}
			return keyextra;
		}
		return null;
	}

	/**
	 * Records the key's screen rectangle so touch hit-testing can find it. Left is m_iStartPos
	 * plus (button width + gap) times column; with start 4, width 40 and gap 4, column 2 starts at
	 * 4 + 80 + 8 = 92. In row 3 the column moves right by one for the shift key, or by two when
	 * the shift key is wider than 1.5 buttons. Top adds one button height plus one top margin per
	 * row, plus topPadding per row counting this one; highestTopPadding is added to every row
	 * because setBtnParam adds it to row 0's margin, which pushes all rows down.
	 */
	public void KeyInfoAddList(Key key, int iKey, String imageName, int iYRowIndex, int iXColumIndex)
	{
		// The button size comes from the first key's image scaled by m_downScaleRate, and all keys
		// are assumed to share it.
		if (g_iButtonWidth == 0 || g_iButtonHeight == 0)
		{
			Rect rt = getImageSize(imageName);
			g_iButtonWidth = rt.right - rt.left;
			g_iButtonHeight = rt.bottom - rt.top;

			g_iButtonWidth = Math.round(g_iButtonWidth * m_downScaleRate);
			g_iButtonHeight = Math.round(g_iButtonHeight * m_downScaleRate);
		}

		int iAdd = 0;
		if (iYRowIndex == 3)
		{
			++iAdd;

			if (g_iShiftButtonWidth > g_iButtonWidth * 1.5f)
			{
				++iAdd;
			}
		}

		int iLeft = 0;
		int iTop = 0;

		if (keyPadType == KEYPAD_TYPE_NUMBER)
		{
			iLeft = m_iStartPos + (g_iButtonWidth * (iXColumIndex+iAdd)) + (m_iGapNumber * (iXColumIndex+iAdd));
		}
		else
		{
			iLeft = m_iStartPos + (g_iButtonWidth * (iXColumIndex+iAdd)) + (m_iGapAlpha * (iXColumIndex+iAdd));
		}

		iTop = m_iKeyPadTop + m_iTopMargin + g_iButtonHeight * iYRowIndex + (m_iTopMargin * iYRowIndex)+(topPadding*(iYRowIndex+1));

		if (iYRowIndex > 3)
			iTop += line3Padding;

		iTop += highestTopPadding;

		key.setInfo(iKey, iLeft, iTop, g_iButtonWidth, g_iButtonHeight, iYRowIndex, iXColumIndex + iAdd);

		// The character code is the map key, so the rectangle of a repeated character replaces the
		// earlier one.
		m_Keymap.put(new Integer(iKey), key);
	}

	/**
	 * Builds every key view. DetectResolution runs first since all widths, gaps and span snapping
	 * depend on it. Rows 0 to 3 consume transStringTable in order: a space becomes a dummy key,
	 * any other entry a character key whose code is its placement index. Row 3 gets shift before
	 * its first entry and ends with delete at column 8. The command row then takes the remaining
	 * command table entries.
	 */
	@SuppressWarnings("deprecation")
	protected void createKeyboardLayOut()
	{
		int keyROW = 4;
		int keyCOLUM = COMMON_ALL_SPAN;
		int row = 0;
		int colum = 0;
		int extraPos = 0; // read position in transStringTable
		int index = 0; // number of character keys placed so far
		int cmdIndex = 0; // next entry of the command key table

		int width = 0;
		int height = 0;
		Key alphabetKey = null;
		String imageName = null;

		String delete_desc = null;

		String default_desc = null;
		String key_desc = null;
		String str_down = null;
		LinearLayout.LayoutParams param;
		LinearLayout linearLayout;

		int listenKeyIndex = 0;
		int[][] keypadTable;

		int keypad_cmd_row_id;

		DetectResolution();

		// Any mode other than 2 shows a message, marks the view unsupported via isSupported() and
		// builds no keys.
		if (KeypadView.GALAXY_TAB_SUPPORT_MODE != 2)
		{
			Toast.makeText(context, StringTable.S4(11827), Toast.LENGTH_LONG).show();
			isSupported = false;

			return;
		}

		keypadTable = ICON_ENG_CMD_TABLE;
		if (keyPadType == KEYPAD_TYPE_NUMBER)
		{
			keypadTable = ICON_NUMBER_CMD_TABLE;
			keyCOLUM = COMMON_NUMBER_ALL_SPAN;

			resources.getIdentifier(KEYPAD_PRE_NUMBER_DUMMY, StringTable.S4(11828), packageName);
		}
		else
		{
			if (keyPadType == mTK_TYPE_KEYPAD_SYMBOL)
			{
				keypadTable = ICON_SYMBOL_CMD_TABLE;
			}

			keyCOLUM = COMMON_ALL_SPAN;
			resources.getIdentifier(KEYPAD_PRE_ALNUM_DUMMY, StringTable.S4(11828), packageName);
		}

		// listenKeyIndex caps the number of character keys at the table's original length, so
		// dummy entries are not counted against it.
		switch (keyPadType)
		{
			case mTK_TYPE_KEYPAD_NUMBER:
				listenKeyIndex = STRING_TABLE4.length;
				break;
			case mTK_TYPE_KEYPAD_QWERTY_LOWER:
				listenKeyIndex = STRING_TABLE5.length;
				break;
			case mTK_TYPE_KEYPAD_QWERTY_UPPER:
				listenKeyIndex = STRING_TABLE6.length;
				break;
			case mTK_TYPE_KEYPAD_ABCD_LOWER:
				listenKeyIndex = STRING_TABLE7.length;
				break;
			case mTK_TYPE_KEYPAD_ABCD_UPPER:
				listenKeyIndex = STRING_TABLE8.length;
				break;
			case mTK_TYPE_KEYPAD_SYMBOL:
				listenKeyIndex = STRING_TABLE9.length;
				break;
		}

		getKeyBackground();

		delete_desc = StringTable.S4(11829);
		default_desc = StringTable.S4(11831);
		str_down = StringTable.S4(11832);

		// The number keypad stops after row 2, so its shift and delete positions in row 3 are
		// never built.
		for (row = 0; row < keyROW && ((keyPadType != KEYPAD_TYPE_NUMBER) || row != 3); row++)
		{
			linearLayout = (LinearLayout) findViewById(resources.getIdentifier(MTRANSKEY_ROW_ID[row], StringTable.S4(11830), packageName));
			for (colum = 0; colum < keyCOLUM; colum++)
			{
				param = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

				LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				// param serves the shift and delete keys in row 3, param2 the character and dummy
				// keys.
				setBtnParam(param, param2, colum, row);

				// At column 0 the shift key is added and the same iteration then goes on to place
				// a table entry, so row 3 holds shift, up to eight entries, then delete.
				if (row == 3)
				{
					/** shift key **/
					if (colum == 0)
					{
						String shift_description = null;
						if (keyPadType == mTK_TYPE_KEYPAD_QWERTY_UPPER || keyPadType == mTK_TYPE_KEYPAD_ABCD_UPPER)
						{
							if (isUpperFixMode == true)
								imageName = KEY_PRE_STRING[ALNUM_CMD_KEY_PRE_TYPE] + StringTable.S4(11857);
							else
								imageName = KEY_PRE_STRING[ALNUM_CMD_KEY_PRE_TYPE] + StringTable.S4(11858);
						}
						else
						{
							imageName = KEY_PRE_STRING[ALNUM_CMD_KEY_PRE_TYPE] + StringTable.S4(11856);
						}
						// Shift takes the code of command table entry 0; cmdIndex is advanced so
						// the command row starts after it.
						alphabetKey = new Key(context, keypadTable[0][1]);

						Rect rt = setKeyImage(alphabetKey, imageName, imageName+str_down);
						alphabetKey.setOnClickListener(this);

						param.width = getBtnSpanWidth(Math.round(rt.right * m_downScaleRate));
						param.height = Math.round(rt.bottom * m_downScaleRate);

						alphabetKey.setLayoutParams(param);
						alphabetKey.setFocusable(false);

						if (keyPadType == mTK_TYPE_KEYPAD_QWERTY_UPPER || keyPadType == mTK_TYPE_KEYPAD_ABCD_UPPER)
						{
							shift_description = StringTable.S4(11860);
						}
						else
						{
							shift_description = StringTable.S4(11859);
						}
						alphabetKey.setContentDescription(shift_description);

						linearLayout.addView(alphabetKey);

						if (useResBtnSound)
							alphabetKey.setSoundEffectsEnabled(false);

						cmdIndex++;
						// Stored before any row 3 character key is recorded, since KeyInfoAddList
						// reads it to offset their columns.
						g_iShiftButtonWidth = Math.round((rt.right - rt.left) * m_downScaleRate);
					}

					// Delete ends the row; reaching it advances cmdIndex to 2 so the command row
					// skips shift and delete.
					if (colum == 8)
					{
						// delete key
						imageName = KEY_PRE_STRING[ALNUM_CMD_KEY_PRE_TYPE] + keypadTable[1][0];
						alphabetKey = new Key(context, keypadTable[1][1]);

						Rect rt = setKeyImage(alphabetKey, imageName, imageName+str_down);
						alphabetKey.setOnClickListener(this);

						param.width = getBtnSpanWidth(Math.round(rt.right * m_downScaleRate));
						param.height = Math.round(rt.bottom * m_downScaleRate);

						alphabetKey.setLayoutParams(param);
						alphabetKey.setFocusable(false);

						if (useTalkBack)
							alphabetKey.setContentDescription(delete_desc);
						else
							alphabetKey.setContentDescription(default_desc);

						linearLayout.addView(alphabetKey);

						if (useResBtnSound)
							alphabetKey.setSoundEffectsEnabled(false);

						cmdIndex++;
						break;
					}
				}

				// This check comes after the row 3 command keys, so shift and delete are still
				// built when the table runs out earlier.
				if (transStringTable.length() <= extraPos)
					break;
				char transKey = transStringTable.charAt(extraPos);
				extraPos++;

				if (transKey == 0x20)
				{
					// Dummy keys get the same image for both states, only a touch listener and an
					// empty description, and are not recorded in m_Keymap, so pressing one never
					// reaches keypadListener.
					alphabetKey = new Key(context, KEY_CODE_DUMMY);

					imageName = (keyPadType == mTK_TYPE_KEYPAD_NUMBER ? KEYPAD_PRE_NUMBER_DUMMY : KEYPAD_PRE_ALNUM_DUMMY);
					Rect rt = setKeyImage(alphabetKey, imageName, imageName);

					alphabetKey.setOnTouchListener(this);

					width = Math.round(rt.right * m_downScaleRate);
					height = Math.round(rt.bottom * m_downScaleRate);

					param2.width = getBtnSpanWidth(width);
					param2.height = height;

					alphabetKey.setLayoutParams(param2);

					if (useTalkBack)
					{
						alphabetKey.setContentDescription("");
					}
					else
					{
						alphabetKey.setContentDescription("");
					}

					linearLayout.addView(alphabetKey);
				}
				else
				{
					if (listenKeyIndex <= index)
					{
						break;
					}

					// The entry is decoded only here, at build time; the decoded character picks
					// the image and becomes the m_Keymap key.
					char ch = (char) TransKeyCipher.DEC_WORD(transKey);

					if (Character.isLowerCase(ch))
					{
						// Letters use their alphabet offset as image suffix, so 'c' gives suffix
						// 2; digits instead use the running index, so their image follows
						// placement order.
						imageName = KEY_PRE_STRING[ALNUM_ENG_KEY_PRE_TYPE] + (ch - (int) 'a');
					}
					else if (Character.isUpperCase(ch))
					{
						imageName = KEY_PRE_STRING[ALNUM_CAP_KEY_PRE_TYPE] + (ch - (int) 'A');
					}
					else if (Character.isDigit(ch))
					{
						if (keyPadType == KEYPAD_TYPE_NUMBER)
						{
							imageName = KEY_PRE_STRING[NUMBER_KEY_KEY_PRE_TYPE] + index;
						}
						else
						{
							imageName = KEY_PRE_STRING[ALNUM_KEY_KEY_PRE_TYPE] + index;
						}
					}
					else if (Character.isSpace(ch))
					{
						;
					}
					else
					{
						// Other characters: placement index 10 to 20 uses the digit prefix with
						// the index, index 21 and above uses the symbol prefix with the index
						// minus 11, and lower indexes use the symbol prefix with the index itself.
						int idx = index;
						if (index >= 10 && index < 21)
						{
							imageName = KEY_PRE_STRING[ALNUM_KEY_KEY_PRE_TYPE] + index;
						}
						else
						{
							if (index >= 21)
								idx = idx - 11;
							imageName = KEY_PRE_STRING[ALNUM_SYM_KEY_PRE_TYPE] + idx;
						}
					}

					// The key code is the placement index, which setKeyBackground compares against
					// 10 to choose between the two letter backgrounds.
					alphabetKey = new Key(context, index);
					alphabetKey.setClickable(true);

					if (useTalkBack)
					{
						key_desc = getSpecialCharacterSpeechText(String.valueOf(ch));
						alphabetKey.setContentDescription(key_desc);
					}
					else
					{
						key_desc = default_desc;
						alphabetKey.setContentDescription(key_desc);
					}

					key_desc = null;

					Rect rt = setKeyImage(alphabetKey, imageName, imageName+str_down);

					// With listenerType 0 presses are detected by onInterceptTouchEvent
					// hit-testing; otherwise each key raises onClick.
					if (listenerType == 0)
					{
						alphabetKey.setOnTouchListener(this);
					}
					else
					{
						alphabetKey.setOnClickListener(this);
					}

					width = Math.round(rt.right * m_downScaleRate);
					height = Math.round(rt.bottom * m_downScaleRate);

					param2.width = width;
					param2.height = height;

					alphabetKey.setLayoutParams(param2);

					alphabetKey.setFocusable(false);

					linearLayout.addView(alphabetKey);
					KeyInfoAddList(alphabetKey, (int) ch, imageName, row, colum);
					index++;
				}
			}
		}

		keypad_cmd_row_id = resources.getIdentifier(MTRANSKEY_ROW_ID[4], StringTable.S4(11830), packageName);

		linearLayout = (LinearLayout) findViewById(keypad_cmd_row_id);

		// colum here counts command keys placed, to choose the first key's left margin; cmdIndex
		// continues from where row 3 left it.
		for (colum = 0; cmdIndex < keypadTable.length; cmdIndex++)
		{
			// the close key is not shown
			if (keypadTable[cmdIndex][1] == KEY_CODE_CLOSE_2COLUM)
			{
				cmdIndex++;
			}

			param = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			param.topMargin = m_iTopMargin;
			param.bottomMargin = m_iTopMargin;

			if (colum == 0)
			{
				param.leftMargin = m_iStartPos;
				param.rightMargin = 0;
			}
			else
			{
				if (keyPadType == KEYPAD_TYPE_NUMBER)
				{
					param.leftMargin = m_iGapNumber;
					param.rightMargin = 0;
				}
				else
				{
					param.leftMargin = m_iGapCommand;
					param.rightMargin = 0;
				}
			}

			colum++;

			if (keyPadType == KEYPAD_TYPE_NUMBER)
			{
				imageName = KEY_PRE_STRING[NUMBER_CMD_KEY_PRE_TYPE] + keypadTable[cmdIndex][0];
			}
			else
			{
				imageName = KEY_PRE_STRING[ALNUM_CMD_KEY_PRE_TYPE] + keypadTable[cmdIndex][0];
			}
			alphabetKey = new Key(context, keypadTable[cmdIndex][1]);

			// Only these image names get a suffix chosen by language 1 to 7; any other language
			// value leaves the name unchanged.
			if (imageName.equals(StringTable.S4(11833))
				|| imageName.equals(StringTable.S4(11834))
				|| imageName.equals(StringTable.S4(11835))
				|| imageName.equals(StringTable.S4(11836))
				|| imageName.equals(StringTable.S4(11837))
				|| imageName.equals(StringTable.S4(11838))
				|| imageName.equals(StringTable.S4(11839))
				|| imageName.equals(StringTable.S4(11840))
				|| imageName.equals(StringTable.S4(11841))
				|| imageName.equals(StringTable.S4(11842)))
			{
				switch (language)
				{
					case 1:
						imageName += StringTable.S4(11849);
						break;

					case 2:
						imageName += StringTable.S4(11848);
						break;

					case 3:
						imageName += StringTable.S4(11847);
						break;

					case 4:
						imageName += StringTable.S4(11846);
						break;

					case 5:
						imageName += StringTable.S4(11845);
						break;

					case 6:
						imageName += StringTable.S4(11844);
						break;

					case 7:
						imageName += StringTable.S4(11843);
						break;

					default:
						break;
				}
			}

			Rect rt = setKeyImage(alphabetKey, imageName, imageName+str_down);

			alphabetKey.setOnClickListener(this);

			// The last entry also gets m_iStartPos as right margin, matching the left margin of
			// the first.
			if (cmdIndex == keypadTable.length - 1)
			{
				param.rightMargin = m_iStartPos;
			}

			width = Math.round(rt.right * m_downScaleRate);
			param.width = getBtnSpanWidth(width);
			param.height = Math.round(rt.bottom * m_downScaleRate);

			alphabetKey.setLayoutParams(param);
			alphabetKey.setFocusable(false);

			if (alphabetKey.keyCode == KEY_CODE_LAYOUT_CHANGE)
			{
				key_desc = StringTable.S4(11850);
				alphabetKey.setContentDescription(key_desc);
			}
			else if (alphabetKey.keyCode == KEY_CODE_SYMBOL_CHANGE)
			{
				key_desc = StringTable.S4(11851);
				alphabetKey.setContentDescription(key_desc);
			}
			else if (alphabetKey.keyCode == KEY_CODE_SYMBOL_CHANGE_ALPHA)
			{
				key_desc = StringTable.S4(11852);
				alphabetKey.setContentDescription(key_desc);
			}
			else if (alphabetKey.keyCode == KEY_CODE_ENTER)
			{
				key_desc = StringTable.S4(11853);
				alphabetKey.setContentDescription(key_desc);
			}
			else if (alphabetKey.keyCode == KEY_CODE_CLOSE_2COLUM)
			{
				key_desc = StringTable.S4(11854);
				alphabetKey.setContentDescription(key_desc);
			}
			else if (alphabetKey.keyCode == KEY_CODE_DELETE)
			{
				alphabetKey.setContentDescription(delete_desc);
			}

			// Without talkback every key outside the listed codes, such as space, gets the default
			// description; with talkback only space gets extra text.
			if (useTalkBack)
			{
				if (alphabetKey.keyCode == KEY_CODE_SPACE)
				{
					key_desc = StringTable.S4(11855);
					alphabetKey.setContentDescription(key_desc);
				}
			}
			else
			{
				if (alphabetKey.keyCode == KEY_CODE_LAYOUT_CHANGE
					|| alphabetKey.keyCode == KEY_CODE_SYMBOL_CHANGE
					|| alphabetKey.keyCode == KEY_CODE_SYMBOL_CHANGE_ALPHA
					|| alphabetKey.keyCode == KEY_CODE_ENTER
					|| alphabetKey.keyCode == KEY_CODE_CLOSE_2COLUM
					|| alphabetKey.keyCode == KEY_CODE_DELETE)	{}
				else
				{
					alphabetKey.setContentDescription(default_desc);
				}
			}

			linearLayout.addView(alphabetKey);
			if (keypadTable[cmdIndex][1] == KEY_CODE_DELETE)
			{
				alphabetKey.setLongClickable(true);
			}

			if (useResBtnSound)
				alphabetKey.setSoundEffectsEnabled(false);
		}
	}

	/**
	 * Sets margins for one slot: every key gets m_iTopMargin plus topPadding on top, and row 0
	 * character keys also get highestTopPadding, which moves all rows down. Column 0 starts at
	 * m_iStartPos, except character keys in letter row 3, which follow the shift key and use the
	 * alpha gap. In row 3, with a known screen size, a line3Padding of 1 or more becomes the
	 * bottom margin, capped at 50; the cap also overwrites the field, so 70 becomes 50 for later
	 * calls too.
	 */
	private void setBtnParam(LinearLayout.LayoutParams param, LinearLayout.LayoutParams param2, int colum, int row)
	{
		param2.topMargin = m_iTopMargin + topPadding;
		param2.bottomMargin = 0;
		param.topMargin = m_iTopMargin + topPadding;
		param.bottomMargin = 0;

		if(row == 0)
			param2.topMargin += highestTopPadding;

		if (colum == 0)
		{
			param.leftMargin = m_iStartPos;
			param.rightMargin = 0;

			if (row == 3 && keyPadType != KEYPAD_TYPE_NUMBER)
			{
				param2.leftMargin = m_iGapAlpha;
				param2.rightMargin = 0;
			}
			else
			{
				param2.leftMargin = m_iStartPos;
				param2.rightMargin = 0;
			}
		}
		else
		{
			if (keyPadType == KEYPAD_TYPE_NUMBER)
			{
				param2.leftMargin = m_iGapNumber;
				param2.rightMargin = 0;

				param.leftMargin = m_iGapCommand;
				param.rightMargin = 0;
			}
			else
			{
				param2.leftMargin = m_iGapAlpha;
				param2.rightMargin = 0;

				param.leftMargin = m_iGapCommand;
				param.rightMargin = 0;
			}
		}

		if (row == 3)
		{
			if (Global.debug)
			{
				Log.d(StringTable.S4(11809), StringTable.S4(11810) + m_width + StringTable.S4(11811) + m_height + StringTable.S4(11812) + line3Padding);
			}

			if (m_height != 0 && m_width != 0)
			{
				if (line3Padding >= 1)
				{
					if (line3Padding >= 50)
					{
						line3Padding = 50;
						if (Global.debug)
						{
							Log.d(StringTable.S4(11809), StringTable.S4(11813) + line3Padding);
						}

						param2.bottomMargin = line3Padding;
						param.bottomMargin = line3Padding;
					}
					else
					{
						if (Global.debug)
						{
							Log.d(StringTable.S4(11809), StringTable.S4(11813) + line3Padding);
						}

						param2.bottomMargin = line3Padding;
						param.bottomMargin = line3Padding;
					}
				}
			}
		}
	}

	/**
	 * Touch-mode highlighting for character keys only; negative codes are left alone because their
	 * state list backgrounds handle pressing. The released background is the number one on the
	 * number keypad, the second letter one on the symbol keypad or for codes 10 and up, and the
	 * first otherwise; so code 3 on QWERTY uses the first and 12 the second.
	 */
	private void setKeyBackground(Key key, boolean down)
	{
		if (key == null)
			return;

		if (key.keyCode >= 0)
		{
			if (down)
			{
				if (keyPadType == KEYPAD_TYPE_NUMBER)
					key.setBackgroundResource(m_numberKeyDownBackgroundID);
				else
					key.setBackgroundResource(m_alphaKeyDownBackgroundID);
			}
			else
			{
				if (keyPadType == KEYPAD_TYPE_NUMBER)
					key.setBackgroundResource(m_numberKeyBackgroundID);
				else if (keyPadType == mTK_TYPE_KEYPAD_SYMBOL || key.keyCode >= 10)
					key.setBackgroundResource(m_alphaKeyBackground2ID);
				else
					key.setBackgroundResource(m_alphaKeyBackground1ID);
			}
		}
	}

	/**
	 * Returns a rectangle at the origin sized to the normal image's intrinsic size; callers scale
	 * its right and bottom into key width and height.
	 */
	private Rect setKeyImage(Key key, String imageName, String imageName2)
	{
		int imageID = resources.getIdentifier(imageName, StringTable.S4(11814), packageName);
		Drawable image = resources.getDrawable(imageID);

		if (image == null)
		{
			return null;
		}

		// Character keys show the image as foreground over a separate background; in click mode
		// that background is a state list, while in touch mode it is swapped by setKeyBackground
		// during onInterceptTouchEvent.
		if (key.keyCode >= 0)
		{
			if (listenerType == 1)
				setKeyStateBackground(key);
			else
				setKeyBackground(key, false);
			key.setImageDrawable(image);
		}
		else
		{
			// Command and dummy keys use the images themselves as a pressed and unpressed state
			// list background.
			StateListDrawable sd = new StateListDrawable();
			int imageID2 = resources.getIdentifier(imageName2, StringTable.S4(11814), packageName);
			Drawable image2 = resources.getDrawable(imageID2);

			if (image != null)
				sd.addState(new int[] { -android.R.attr.state_pressed }, image);

			// When disableSymbol is set, the symbol-change key gets no pressed image.
			if (!disableSymbol || key.keyCode != KEY_CODE_SYMBOL_CHANGE)
			{
				if (image2 != null)
					sd.addState(new int[] { android.R.attr.state_pressed }, image2);
			}

			key.setBackgroundDrawable(sd);
		}

		return new Rect(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
	}

	/**
	 * Click-mode background: each call loads new drawables, so every key gets its own state list
	 * that follows its pressed state, with the same normal background choice as setKeyBackground.
	 */
	private void setKeyStateBackground(Key key)
	{
		if (key == null)
			return;

		if (key.keyCode >= 0)
		{
			if (keyPadType == KEYPAD_TYPE_NUMBER)
			{
				Drawable normal = resources.getDrawable(m_numberKeyBackgroundID);
				Drawable down = resources.getDrawable(m_numberKeyDownBackgroundID);

				StateListDrawable sd = new StateListDrawable();
				sd.addState(new int[] { -android.R.attr.state_pressed }, normal);
				sd.addState(new int[] { android.R.attr.state_pressed }, down);
				key.setBackgroundDrawable(sd);
			}
			else
			{
				int imageID = 0;
				if (keyPadType == mTK_TYPE_KEYPAD_SYMBOL || key.keyCode >= 10)
					imageID = m_alphaKeyBackground2ID;
				else
					imageID = m_alphaKeyBackground1ID;

				Drawable normal = resources.getDrawable(imageID);
				Drawable down = resources.getDrawable(m_alphaKeyDownBackgroundID);

				StateListDrawable sd = new StateListDrawable();
				sd.addState(new int[] { -android.R.attr.state_pressed }, normal);
				sd.addState(new int[] { android.R.attr.state_pressed }, down);
				key.setBackgroundDrawable(sd);
			}
		}
	}

	/**
	 * Returns null when the named image is not found; otherwise its intrinsic size as a rectangle
	 * at the origin.
	 */
	public Rect getImageSize(String ImgName)
	{
		Rect localRect = new Rect();
		Resources localResources = this.resources;
		String str = getContext().getPackageName();

		int id = 0;
		id = localResources.getIdentifier(ImgName, StringTable.S4(11861), str);

		if (id == 0)
		{
			return null;
		}

		Drawable bmp = this.resources.getDrawable(id);

		if (bmp == null)
			return null;

		localRect.left = 0;
		localRect.right = bmp.getIntrinsicWidth();
		localRect.top = 0;
		localRect.bottom = bmp.getIntrinsicHeight();

		return localRect;
	}

	/**
	 * Ignores clicks when no listener is set and forwards only Key views.
	 */
	@Override
	public void onClick(View v)
	{
		if (keypadListener == null)
			return;

		if (v instanceof Key)
		{
			keypadListener.onKey((Key) v);
		}
	}

	/**
	 * Returning false leaves events unconsumed, so keys still get pressed states and clicks.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * In touch mode this hit-tests every event before children see it; it always returns the
	 * superclass result, so children still receive the events. Down and move only change
	 * highlights; the key is reported on release.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		if(Global.debug) {
			String logMessage= StringTable.S4(11863)+ event;
			Log.i(StringTable.S4(11864), logMessage);
		}
		if (listenerType == 1)
			return super.onInterceptTouchEvent(event);

		Key keyextra = null;
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				m_iCurrentPosX = (int) event.getX();
				m_iCurrentPosY = (int) event.getY();
				keyextra = GetCurrentKeyInfo(m_iCurrentPosX, m_iCurrentPosY);
				if (keyextra != null)
				{
					m_iCurrentChar = keyextra.iKey;
					// Re-highlights only when the finger enters a different key, so repeated move
					// events over one key do not redraw backgrounds.
					if (m_iPrevChar != m_iCurrentChar)
					{
						m_iPrevChar = m_iCurrentChar;
						setKeyBackground(preKey, false);

						setKeyBackground(keyextra, true);
						preKey = keyextra;
					}
				}
				else
				{
					m_iPrevChar = 0;
					m_iCurrentChar = 0;

					setKeyBackground(preKey, false);
					preKey = null;
				}
				break;
			// The key reported is the one under the finger when it lifts, not the one first
			// touched; lifting off every key reports nothing.
			case MotionEvent.ACTION_UP:
				m_iCurrentPosX = (int) event.getX();
				m_iCurrentPosY = (int) event.getY();
				keyextra = GetCurrentKeyInfo(m_iCurrentPosX, m_iCurrentPosY);
				if (keyextra != null)
				{
					keypadListener.onKey(keyextra);
					setKeyBackground(keyextra, false);
					preKey = null;
				}
				else
				{
					setKeyBackground(preKey, false);
					preKey = null;
				}

				m_iPrevChar = 0;
				m_iCurrentChar = 0;
				break;
			default:
				break;
		}

		return super.onInterceptTouchEvent(event);
	}

	/**
	 * Derives the sizes the layout uses. m_editCharScaleRate is screen width over 480 in portrait
	 * or 800 in landscape, so 1080 wide in portrait gives 2.25. m_downScaleRate fits the row into
	 * the popup width less 10 * scale per side and m_iStartPos per side. With popup 1080, scale 3,
	 * start 4, image width 90 and 11 columns: (1080 - 60 - 8) / (990 + 40) is about 0.98, giving
	 * gap 4, key width 88, spans 88, 180, and so on, and a keypad width of 8 + 968 + 40 = 1016.
	 */
	protected int DetectResolution()
	{
		m_kProp = new DeviceProperty();
		m_kProp.DetectResolution(this.context);
		m_kProp.getDeviceDescription();

		m_height = m_kProp.getHeight();
		m_width = m_kProp.getWidth();

		m_density = m_kProp.getDensity();
		m_scale = m_kProp.getScale();

		int tempOutWidth = m_width;

		if (m_kProp.IsPortrait())
			m_editCharScaleRate = (float) tempOutWidth / COMMON_PORT_SCREEN_WIDTH_DEFAULT_IMAGE;
		else
			m_editCharScaleRate = (float) tempOutWidth / COMMON_LAND_SCREEN_WIDTH_DEFAULT_IMAGE;

		int factor = m_kProp.m_resolution;

		int numberALL_SPAN = keyPadType == KEYPAD_TYPE_NUMBER ? COMMON_NUMBER_ALL_SPAN : COMMON_ALL_SPAN;

		m_iGapAlpha = (int) (COMMON_LAND_BUTTON_GAP_PX * m_scale / 1.5f);
		m_iStartPos = 4;

		// A popup width of 0 means the full screen width, and one wider than the screen is clamped
		// to it.
		m_popupWidth = m_popupWidth == 0 ? m_width : m_popupWidth > m_width ? m_width : m_popupWidth;

		{
			m_iGapAlpha = COMMON_LAND_BUTTON_GAP_PX;

			String strFoldermDrawable = StringTable.S4(11815);
			String normal_png = StringTable.S4(11816);
			Drawable alphabetKey_defaultBackground;

			if (keyPadType != KEYPAD_TYPE_NUMBER)
			{
				int imageID = resources.getIdentifier(KEY_PRE_STRING[ALNUM_KEY_KEY_PRE_TYPE] + normal_png,
						strFoldermDrawable, packageName);
				alphabetKey_defaultBackground = resources.getDrawable(imageID);
			}
			else
			{
				int imageID = resources.getIdentifier(KEY_PRE_STRING[NUMBER_KEY_KEY_PRE_TYPE] + normal_png,
						strFoldermDrawable, packageName);
				alphabetKey_defaultBackground = resources.getDrawable(imageID);
			}

			int nWidth = alphabetKey_defaultBackground.getIntrinsicWidth();

			m_downScaleRate = (m_popupWidth - (COMMON_LEFT_OUTSIDE_GAP_DIP * m_scale * 2) - (m_iStartPos * 2))
					/ (float) ((nWidth * numberALL_SPAN) + (m_iGapAlpha * (numberALL_SPAN - 1)));

			// All gaps and the top margin share this one scaled value, so every gap equals the
			// alpha gap after scaling.
			m_iGapAlpha = Math.round(m_iGapAlpha * m_downScaleRate);

			m_iTopMargin = m_iGapAlpha;
			m_iGapCommand = m_iGapAlpha;
			m_iGapNumber = m_iGapAlpha;
			nWidth = Math.round(nWidth * m_downScaleRate);

			m_BtnSpanWidthMap = new HashMap<Integer, Integer>();
			for (int i = 0; i < numberALL_SPAN; i++)
			{
				m_BtnSpanWidthMap.put(i + 1, Math.round((m_iGapAlpha * i) + (nWidth * (i + 1))));
			}

			m_keypadWidth = m_iStartPos * 2 + nWidth * numberALL_SPAN + m_iGapAlpha * (numberALL_SPAN - 1);
		}

		return m_width;
	}

	public void setKeypadActionListener(IKeypadActionListener listener)
	{
		keypadListener = listener;
	}

	public float getScaleRate()
	{
		return m_downScaleRate;
	}

	public float getEditCharScaleRate()
	{
		return m_editCharScaleRate;
	}

	public boolean isSupported()
	{
		return isSupported;
	}

	/**
	 * Every child of the command row is cast to Key; returns null when there is no space key, as
	 * on the number keypad, whose command table has none.
	 */
	protected Key getSpaceKey()
	{
		LinearLayout spaceLayout = (LinearLayout) findViewById(resources.getIdentifier(MTRANSKEY_ROW_ID[4], StringTable.S4(11862), packageName));
		for (int i = 0, len = spaceLayout.getChildCount(); i < len; i++)
		{
			Key mkey = (Key) spaceLayout.getChildAt(i);
			if (mkey.keyCode == KEY_CODE_SPACE)
			{
				return mkey;
			}
		}

		return null;
	}

	public int getKeypadType()
	{
		return keyPadType;
	}

	/**
	 * Stays 0 until DetectResolution has run, and also when the device mode check stopped the
	 * layout first.
	 */
	public float getKeypadWidth()
	{
	    return m_keypadWidth;
	}
}
