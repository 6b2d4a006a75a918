/*
 * Builds an on-screen keypad from encoded character tables, pads it with blank dummy keys placed
 * at random or copied from a buffer, and reports touched keys to an IKeypadActionListener. A
 * constructor calls init, which fills transStringTable, inserts the dummy markers, inflates the
 * layout and calls createKeyboardLayOut. That method runs DetectResolution first, because every
 * later size reads its scale rate and span widths. Each slot in rows 0 to 3 takes one character of
 * transStringTable. With listenerType 0, onInterceptTouchEvent hit-tests touches against
 * rectangles stored by KeyInfoAddList; with 1, keys report through onClick.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.stealien.const_;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements both listener interfaces so that character, dummy and command keys can all point back
 * at this view. Which path reports a key depends on listenerType.
 */
public class KeypadViewPopover extends RelativeLayout implements View.OnClickListener, View.OnTouchListener 
{
	/**
	 * Maps each character key's decoded character code to its Key, filled only by KeyInfoAddList.
	 * Command and dummy keys never enter it, so touch hit-testing can only find character keys. A
	 * second key with the same code replaces the first entry.
	 */
	Map<Integer, Object> m_Keymap = new HashMap<Integer, Object>();

	private static final String TAG 				= "KeypadView";
	private static final String LOG_TAG = "TransKey";
	
	// member 변수 선언
	
	public int keyPadType;
	/**
	 * Size of one character key after scaling, cached from the first key image and reused for
	 * every key's rectangle. g_iShiftButtonWidth is the scaled width of the row 3 shift-type key,
	 * which KeyInfoAddList uses to shift that row's columns.
	 */
	int g_iButtonWidth = 0, g_iButtonHeight = 0, g_iShiftButtonWidth = 0;
	
	int m_iCurrentPosX 	= 0;
	int m_iCurrentPosY 	= 0;
	/**
	 * Character code of the key highlighted by the last down or move event; 0 means none, so the
	 * highlight only changes when the touched code differs.
	 */
	int m_iPrevChar 	= 0;
	int m_iCurrentChar 	= 0;
	
	private boolean isSupported = true;
	
	/**
	 * Number of blank keys generateDummyIndex inserts for the ABCD, number and symbol layouts. The
	 * QWERTY layouts ignore it and always get five.
	 */
	int dummyKeyCount = 4;
	int m_width = 0, m_height = 0;
	float m_density = 0.0f;
	float m_scale = 1.0f;
	/**
	 * Ratio from drawable pixels to on-screen pixels, set by DetectResolution. Every key width,
	 * height and gap is its image size multiplied by this.
	 */
	float m_downScaleRate = 0.0f;
	/**
	 * Screen width divided by a 480 (portrait) or 800 (landscape) reference width, or 1.0 on
	 * devices whose resolution class is above 6.
	 */
	private float m_editCharScaleRate = 0.0f;
	
	/**
	 * Added to every key's top in KeyInfoAddList.
	 */
	int m_iKeyPadTop = 0;
	int m_iTopMargin = 0;
	
	int m_iStartPos = 0;
	/**
	 * Scaled horizontal gaps. DetectResolution sets all three to the same value, and the same
	 * value is used as the vertical top margin.
	 */
	int m_iGapAlpha = 0;
	int m_iGapNumber = 0;
	int m_iGapCommand = 0;
	
	int m_iRealDataLengthAtStart = 0;
	boolean m_bSequential = false;
	
	/**
	 * Extra bottom margin for row 3, capped at 50 by setBtnParam, which writes the capped value
	 * back here.
	 */
	int line3Padding = 0;
	IKeypadActionListener keypadListener;
	private int topPadding = 0;
	private int highestTopPadding = 0;
	
	boolean disableSymbol = false;
	DeviceProperty m_kProp;
	
	String packageName;
	Resources resources;
	
	/**
	 * One character per key slot: an encoded table value for a real key or a space for a dummy
	 * key. createKeyboardLayOut reads it in order, one character per slot.
	 */
	StringBuffer transStringTable;
	View transkeyPadLayout;
	Context context;
	LayoutInflater inflater;
	/**
	 * Maps n to the scaled width of n adjacent keys plus the n-1 gaps between them, for n from 1
	 * to the row span. getBtnSpanWidth snaps command and dummy key widths onto these values.
	 */
	Map <Integer, Integer> m_BtnSpanWidthMap;
	/**
	 * Requested keypad width; DetectResolution replaces 0 or anything wider than the screen with
	 * the screen width.
	 */
	int m_popupWidth = 0;
	boolean useResBtnSound = false;
	/**
	 * 0 makes onInterceptTouchEvent track and report character keys itself; 1 leaves that to click
	 * listeners and pressed-state drawables.
	 */
	int listenerType = 0;
	boolean useTalkBack = false;
	boolean supportAccessibilitySpeakPassword = false;
	boolean isUpperFixMode = false;

	//Language
	int language = 0;
	
	// 버튼 사이즈 정보
	private final int COMMON_ALL_SPAN 						= 11;
	/**
	 * Key slots per row: 11 for letter and symbol layouts, 4 for the number layout.
	 */
	private final int COMMON_NUMBER_ALL_SPAN 				= 4;
	private final int COMMON_LAND_BUTTON_GAP_PX 			= 4;
	private final int COMMON_LAND_NUMBER_BUTTON_GAP_PX 		= 4;
	/**
	 * Outer gap at each side, in dip. DetectResolution multiplies it by the device scale and takes
	 * it from the popup width twice.
	 */
	private final int COMMON_LEFT_OUTSIDE_GAP_DIP 			= 10;
	
	/**
	 * Reference widths the key images are drawn for; m_editCharScaleRate divides the real screen
	 * width by one of them.
	 */
	private final float COMMON_PORT_SCREEN_WIDTH_DEFAULT_IMAGE 	= 480.0f;
	private final float COMMON_LAND_SCREEN_WIDTH_DEFAULT_IMAGE 	= 800.0f;
	
	public static final int KEYPAD_TYPE_NUMBER 			= 4;
	
	private int m_alphaKeyBackground1ID, m_alphaKeyBackground2ID;
	private int m_numberKeyBackgroundID;
	private int m_alphaKeyDownBackgroundID, m_numberKeyDownBackgroundID;
	
	/**
	 * Negative codes mark command keys. setKeyBackground and setKeyStateBackground ignore them,
	 * and setKeyImage gives them a pressed-state background instead of an image.
	 */
	public static final int KEY_CODE_LAYOUT_CHANGE 	= -1;
	public static final int KEY_CODE_SYMBOL_CHANGE 	= -2;
	public static final int KEY_CODE_SYMBOL_CHANGE_ALPHA = -3;
	public static final int KEY_CODE_SPACE 			= -4;
	public static final int KEY_CODE_ENTER 			= -5;
	public static final int KEY_CODE_SHIFT 			= -6;
	public static final int KEY_CODE_SHIFT_ON 		= -7;
	public static final int KEY_CODE_DELETE 		= -8;
	public static final int KEY_CODE_DUMMY 			= -9;
	public static final int KEY_CODE_CLOSE_2COLUM 	= -10;
	
	/**
	 * Resource names of the five row layouts; indexes 0 to 3 hold key rows and index 4 the command
	 * row.
	 */
	static final String[] MTRANSKEY_ROW_ID = {
		const_.S4(11865), const_.S4(11866), const_.S4(11867),
	    const_.S4(11868), const_.S4(11869)
	};
	
	/**
	 * Encoded key values for each keypad type, copied into transStringTable by init and decoded
	 * one key at a time with TransKeyCipher.DEC_WORD in createKeyboardLayOut. Their lengths also
	 * cap how many real keys a layout gets.
	 */
	public static int[] STRING_TABLE4 = {137, 25, 153, 41, 169, 57, 185, 73, 201, 9};
	public static int[] STRING_TABLE5 = {137, 25, 153, 41, 169,
                                         57, 185, 73, 201, 9,
					                     139, 187, 163, 27, 43,
					                     203, 171, 195, 243, 11,
					                     131, 155,  35,	51, 179,
					                      67,  83, 211,  99,  91,
					                      75,147,  59,  19, 115,
					                     227,   1,};
	
	public static int[] STRING_TABLE6 = {137, 25, 153, 41, 169, 57, 185, 73,
			201, 9, 138, 186, 162,	26,	42,	202, 170, 194, 242, 10,
			130, 154, 34, 50, 178, 66, 82, 210,	98,	90,
			74, 146, 58, 18, 114, 226, 1 };
	
	public static int[] STRING_TABLE7 = {137, 25, 153, 41, 169, 57, 185, 73, 201, 9,
			131,  19, 147, 35, 163, 51, 179, 67, 195, 83, 211, 99,
			227, 115, 243, 11, 139,  27, 155, 43, 171, 59, 187, 75, 203, 91, 1
			};
	
	public static int[] STRING_TABLE8 = {137, 25, 153, 41, 169, 57, 185, 73, 201, 9,
			130,  18, 146, 34, 162, 50, 178, 66, 194, 82, 210, 98,
			226, 114, 242, 10, 138,  26, 154, 42, 170, 58, 186, 74, 202, 90, 1 
			};
	
	public static int[] STRING_TABLE9 = {129, 2, 145, 33, 161, 122, 49, 81, 65, 193,
			3, 225, 233, 106, 218, 234, 217, 177, 97, 113, 241, 123,
			250, 209, 107, 219, 235, 89, 17, 105, 121, 249
	};
	
	// 키패드 타입 상수
	public static final int mTK_TYPE_KEYPAD_NUMBER		    = 4;
	public static final int mTK_TYPE_KEYPAD_QWERTY_LOWER	= 5;
	public static final int mTK_TYPE_KEYPAD_QWERTY_UPPER	= 6;
	public static final int mTK_TYPE_KEYPAD_ABCD_LOWER		= 7;
	public static final int mTK_TYPE_KEYPAD_ABCD_UPPER	    = 8;
	public static final int mTK_TYPE_KEYPAD_SYMBOL			= 9;
	
	public static final int mTK_TYPE_UNIQUEID_NOTUSE		= 0;
	public static final int mTK_TYPE_UNIQUEID_USE			= 1;
	public static final int mTK_TYPE_TEXT_IMAGE				= 0;
	public static final int mTK_TYPE_TEXT_PASSWORD			= 1;
	public static final int mTK_TYPE_TEXT_PASSWORD_EX		= 2;
	public static final int mTK_TYPE_TEXT_PASSWORD_IMAGE	= 3;
	
	public static final int mTK_TYPE_CRYPT_LOCAL			= 0;
	public static final int mTK_TYPE_CRYPT_SERVER			= 1;
	
	public static final int mTK_OLD_TYPE_ABCD_LOWER			= 0;
	public static final int mTK_OLD_TYPE_ABCD_UPPER			= 1;
	public static final int mTK_OLD_TYPE_SYMBOL1			= 2;
	public static final int mTK_OLD_TYPE_SYMBOL2			= 3;
	
	public static final String mTK_PARAM_INPUT_TYPE            = "mTK_inputType";
	public static final String mTK_PARAM_KEYPAD_TYPE           = "mTK_keypadType";
	public static final String mTK_PARAM_INPUT_MAXLENGTH       = "mTK_maxLength";
	public static final String mTK_PARAM_DUMMY_DATA       = "mTK_dummyData";
	public static final String mTK_PARAM_UNIQUEID_EX                   = "mTK_uniqueIdEx";
	public static final String mTK_PARAM_SECURE_KEY = "mTK_secureKey";
	public static final String mTK_PARAM_CIPHER_DATA_EX    = "mTK_cipherDataEx";
	public static final String mTK_PARAM_DATA_LENGTH            = "mTK_dataLength";
	public static final String mTK_PARAM_NAME_LABEL              = "mTK_label";
	public static final String mTK_PARAM_ERROR                   = "mTK_error";
	public static final String mTK_PARAM_ERROR_MESSAGE               = "mTK_errorMessage";
	public static final String mTK_PARAM_CIPHER_DATA             = "mTK_cipherData";
	public static final String mTK_PARAM_UNIQUEID                       = "mTK_uniqueId";
	public static final String mTK_PARAM_SECURE_DATA    = "mTK_secureData";
	public static final String mTK_PARAM_CIPHER_DATA_EX_PADDING = "mTK_cipherDataExPadding";
	public static final String mTK_PARAM_CRYPT_TYPE                = "mTK_cryptType";
	public static final String mTK_PARAM_CRYPT_ALGORITHM       = "mTK_cryptAlgorithm";
	
	public static final String DEFAULT_CIPHER_ALGORITHM = "SEED";
	
	public static final int mTK_ERROR	                     = 0x0;
	public static final int mTK_ERROR_NONE	                     = 0x1;
	
	// key number => dummy resource
    static String KEYPAD_PRE_NUMBER_DUMMY  = const_.S4(11870);
    // key alpha => dummy resource
    static String KEYPAD_PRE_ALNUM_DUMMY  = const_.S4(11871);
	
    /**
     * Indexes into KEY_PRE_STRING; each entry is a drawable name prefix, and createKeyboardLayOut
     * appends a number to it to name a key image.
     */
    static int ALNUM_ENG_KEY_PRE_TYPE = 0;     //KEY_PRE_STRING의 타입(a ~ z)
    static int ALNUM_CAP_KEY_PRE_TYPE = 1;     //KEY_PRE_STRING의 타입(A ~ Z)
    static int ALNUM_KEY_KEY_PRE_TYPE = 2;     //KEY_PRE_STRING의 타입(0 ~ 9)
    static int ALNUM_SYM_KEY_PRE_TYPE = 3;     //KEY_PRE_STRING의 타입(특수문자)
		
	static int NUMBER_KEY_KEY_PRE_TYPE = 4;   //KEY_PRE_STRING의 타입(Number를 위한 0 ~ 9)
	static int ALNUM_CMD_KEY_PRE_TYPE = 5;     //KEY_PRE_STRING의 타입(키패드 커맨드 키)
	static int NUMBER_CMD_KEY_PRE_TYPE = 6;    //KEY_PRE_STRING의 타입(Number 키패드 커맨드 키)
	
	static String[] KEY_PRE_STRING = {
		const_.S4(11872), const_.S4(11873), const_.S4(11874), const_.S4(11875),
		const_.S4(11876), const_.S4(11877), const_.S4(11878)
	};
	
	static int[] KEYPAD_LENGTH = {
		STRING_TABLE5.length, STRING_TABLE6.length, STRING_TABLE7.length, STRING_TABLE8.length, STRING_TABLE9.length
	};
	
	/**
	 * Each pair is {image number appended to the command prefix, key code}. Row 3 takes entries 0
	 * and 1 for its shift and delete keys; the bottom row takes the rest, skipping
	 * KEY_CODE_CLOSE_2COLUM.
	 */
	static final int[][] ICON_ENG_CMD_TABLE = {{1, KeypadViewPopover.KEY_CODE_SHIFT}, {0, KeypadViewPopover.KEY_CODE_DELETE}, {3, KeypadViewPopover.KEY_CODE_LAYOUT_CHANGE}, 
		{2, KeypadViewPopover.KEY_CODE_SYMBOL_CHANGE}, {4, KeypadViewPopover.KEY_CODE_SPACE}, {9, KeypadViewPopover.KEY_CODE_CLOSE_2COLUM}, {5, KeypadViewPopover.KEY_CODE_ENTER}};
	
	static final int[][] ICON_SYMBOL_CMD_TABLE = {{1, KeypadViewPopover.KEY_CODE_SHIFT}, {0, KeypadViewPopover.KEY_CODE_DELETE}, {3, KeypadViewPopover.KEY_CODE_LAYOUT_CHANGE}, 
		{7, KeypadViewPopover.KEY_CODE_SYMBOL_CHANGE_ALPHA}, {4, KeypadViewPopover.KEY_CODE_SPACE}, {9, KeypadViewPopover.KEY_CODE_CLOSE_2COLUM}, {5, KeypadViewPopover.KEY_CODE_ENTER}};
	
	/**
	 * The number layout has no row 3, so its bottom row starts at the delete entry and, after
	 * skipping the close entry, ends with enter.
	 */
	static final int[][] ICON_NUMBER_CMD_TABLE = {{0, KeypadViewPopover.KEY_CODE_DELETE}, {9, KeypadViewPopover.KEY_CODE_CLOSE_2COLUM}, {5, KeypadViewPopover.KEY_CODE_ENTER}};

	/**
	 * Given buff, init copies that buffer's dummy positions instead of choosing random ones.
	 */
	public KeypadViewPopover(Context context, int keyPadType, int dummyKeyCount, StringBuffer buff, int realDataLength, boolean sequential, int popupWidth, boolean useResBtnSound, int listenerType) {
		super(context);
		m_popupWidth = popupWidth;
		init(keyPadType,dummyKeyCount,buff, realDataLength, sequential, useResBtnSound, listenerType);
	}

	/**
	 * Passes a null buffer, so dummy positions are chosen at random, and records the padding and
	 * accessibility options before init builds the keys.
	 */
	public KeypadViewPopover(Context context, int keyPadType, int dummyKeyCount, int realDataLength, boolean sequential, int popupWidth, boolean useResBtnSound, int listenerType, int topPadding, int highestTopPadding, boolean useTalkBack, boolean supportAccessibilitySpeakPassword, int language) {
		super(context);
		m_popupWidth = popupWidth;
		this.topPadding = topPadding;
		this.highestTopPadding = highestTopPadding;
		this.useTalkBack = useTalkBack;
		this.supportAccessibilitySpeakPassword = supportAccessibilitySpeakPassword;
		this.language = language;
		init(keyPadType,dummyKeyCount,null, realDataLength, sequential, useResBtnSound, listenerType);
	}

	/**
	 * Like the first constructor, but also sets the row 3 padding, the top padding and whether the
	 * symbol key shows a pressed state.
	 */
	public KeypadViewPopover(Context context, int keyPadType, int dummyKeyCount, StringBuffer buff, int realDataLength, boolean sequential, int line3Padding, int topPadding, boolean disableSymbol, int popupWidth, boolean useResBtnSound, int listenerType) {
		super(context);
		this.line3Padding = line3Padding;
		this.disableSymbol = disableSymbol;
		this.topPadding = topPadding;
		m_popupWidth = popupWidth;
		init(keyPadType,dummyKeyCount,buff, realDataLength, sequential, useResBtnSound, listenerType);
	}

	/**
	 * Records every layout and accessibility option first, because init builds the keys right away
	 * and reads them.
	 */
	public KeypadViewPopover(Context context, int keyPadType, int dummyKeyCount, int realDataLength,
			boolean sequential, int line3Padding, int topPadding, int highestTopPadding, boolean disableSymbol, int popupWidth,
			boolean useResBtnSound, int listenerType, boolean useTalkBack, boolean supportAccessibilitySpeakPassword, boolean isUpperFixMode, int language) {

		super(context);
		this.line3Padding = line3Padding;
		this.disableSymbol = disableSymbol;
		this.topPadding = topPadding;
		this.highestTopPadding = highestTopPadding;
		this.useTalkBack = useTalkBack;
		this.supportAccessibilitySpeakPassword = supportAccessibilitySpeakPassword;
		this.isUpperFixMode = isUpperFixMode;
		this.language = language;
		m_popupWidth = popupWidth;
		init(keyPadType,dummyKeyCount, null, realDataLength, sequential, useResBtnSound, listenerType);
	}
	
	/**
	 * Puts a space into dst at every index where src has one. Going left to right means each
	 * insert shifts the later characters, so the spaces end at the same positions as in src.
	 * Example: src "a b" and dst "xy" give "x y".
	 */
	private void copyDummyString(StringBuffer src, StringBuffer dst) {
		
		int srcLength = src.length();
		
		for(int i = 0; i < srcLength; i++) {
			if(src.charAt(i) == ' ') {
				dst.insert(i, ' ');
			}
		}
	}
	/**
	 * Inserts space markers into transStringTable; each space later becomes a dummy key. If the
	 * SHA1PRNG generator is unavailable, the exception is only logged and no spaces are inserted.
	 */
	private void generateDummyIndex() {
		int dstLength = transStringTable.length();
		int baseLength = dstLength;

		// Target length. The ABCD and default loops insert until the buffer reaches it.
		int plusLength = baseLength + dummyKeyCount;

		try {
			SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
			
			switch(keyPadType) {
				
				// Puts one space at a random spot in each index band starting at 0, 11 and 22
				// (twice) and 33, so each row gets dummy slots whatever dummyKeyCount is. Later
				// offsets count earlier spaces, which keeps each band inside its own row of 11
				// slots.
				case mTK_TYPE_KEYPAD_QWERTY_LOWER :
				case mTK_TYPE_KEYPAD_QWERTY_UPPER :
	
					int postSpaceIndex = 0;
					int preSpaceIndex = 0;
					int lastSymIndex = 0;
					preSpaceIndex = random.nextInt(11);
					transStringTable.insert(preSpaceIndex + 0, ' ');
					
					postSpaceIndex = random.nextInt(11);
					transStringTable.insert(postSpaceIndex + 11, ' ');

					postSpaceIndex = random.nextInt(10);
					transStringTable.insert(postSpaceIndex + 22, ' ');

					postSpaceIndex = random.nextInt(11);
					transStringTable.insert(postSpaceIndex + 22, ' ');
					
					lastSymIndex = random.nextInt(8); // symbol
					transStringTable.insert(lastSymIndex + 33, ' ');
					break;
					
				case mTK_TYPE_KEYPAD_ABCD_LOWER :
				case mTK_TYPE_KEYPAD_ABCD_UPPER :
				
					int koreanLen = 0;
					int second_preSpaceIndex = 0;
					
					// One space in the first 11 slots, then more spaces after offset 11 until the
					// length reaches plusLength. Because the first insert already added one,
					// dummyKeyCount 4 gives four spaces in total, and dummyKeyCount 0 still gives
					// one.
					preSpaceIndex = random.nextInt(11);
					transStringTable.insert(preSpaceIndex + 0, ' ');
					
					koreanLen = dstLength - 11;

					while(baseLength < plusLength) {
						second_preSpaceIndex = random.nextInt(koreanLen);
						transStringTable.insert(second_preSpaceIndex + 11, ' ');
						
						// The length only grows, so taking it as the new baseLength makes each
						// pass count one inserted space.
						if(baseLength < transStringTable.length()) {
							baseLength = transStringTable.length();
						}					
					}
					
					break;
				default :
					// Inserts exactly dummyKeyCount spaces at random positions anywhere in the
					// buffer, each chosen within its current length.
					while(baseLength < plusLength) {
						preSpaceIndex = random.nextInt(baseLength);
						transStringTable.insert(preSpaceIndex, ' ');
						if(baseLength < transStringTable.length()) {
							baseLength = transStringTable.length();
						}
					}
					break;
			}
		}
		catch (NoSuchAlgorithmException e) {
			if(Global.debug) {
				Log.d(const_.S4(11879), e.getStackTrace().toString()); 
			}
		}
		
		// Appended after the shuffle, so these trailing characters are never displaced by a dummy
		// marker.
		if(keyPadType == mTK_TYPE_KEYPAD_SYMBOL) {
			transStringTable.append(const_.S4(11880));
		}
	}
	
	/**
	 * Snaps a width onto the nearest multi-key span. It finds the first span at least as wide as
	 * width and picks it or the span before, whichever is closer; a tie picks the smaller one.
	 * Example with spans 40, 84, 128: width 70 gives 84 (14 over versus 30 under), and width 55
	 * gives 40. The loop stops before key size(), so a width above every span it checks is
	 * returned unchanged.
	 */
	private int getBtnSpanWidth(int width) {
		
		int result = width;
		int preValue = 0;
		int currentValue = 0; 
		
		// protection for the case m_BtnSpanWidthMap is null.
		if( m_BtnSpanWidthMap == null ) return width;
		
		for(int i = 1; i < m_BtnSpanWidthMap.size(); ++i) {
			if(m_BtnSpanWidthMap.get(i) == null) continue;
			
			if(m_BtnSpanWidthMap.get(i) >= width) {
				
				if(i == 1) {
					result = m_BtnSpanWidthMap.get(i);
					break;
				}
				
				currentValue = m_BtnSpanWidthMap.get(i);
				preValue = m_BtnSpanWidthMap.get(i - 1);
				
				if((currentValue - width) < (width - preValue)) {
					result = m_BtnSpanWidthMap.get(i);
					break;
				}
				else {
					result = m_BtnSpanWidthMap.get(i - 1);
					break;
				}
			}
		}
		return result;
	}
	
	/**
	 * Resolves the key background drawables once, before any key is built; setKeyBackground and
	 * setKeyStateBackground only use these ids.
	 */
	private void getKeyBackground(){
		m_alphaKeyBackground1ID = resources.getIdentifier(const_.S4(11881), const_.S4(11882), packageName);
		m_alphaKeyBackground2ID = resources.getIdentifier(const_.S4(11883), const_.S4(11882), packageName);
		m_alphaKeyDownBackgroundID = resources.getIdentifier(const_.S4(11884), const_.S4(11882), packageName);
		
		m_numberKeyBackgroundID = resources.getIdentifier(const_.S4(11885), const_.S4(11882), packageName);
		m_numberKeyDownBackgroundID = resources.getIdentifier(const_.S4(11886), const_.S4(11882), packageName);
	}
	
	/**
	 * Fills an opaque rounded rectangle, then draws the bitmap with SRC_IN, so only pixels inside
	 * the rounded shape survive and the corners stay transparent. The paint colour only supplies
	 * alpha for that mask.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float rounPx) {
		
		int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        
        Bitmap roundBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        
        Canvas canvas = new Canvas(roundBitmap);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, width, height);
        final RectF rectF = new RectF(rect); 
        
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        
        paint.setColor(0xFF424242);
        canvas.drawRoundRect(rectF, rounPx, rounPx, paint);
        
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        
        return roundBitmap;
	}

	public static Drawable getRoundedDrawable(Resources resources, int id) {

		Bitmap bitmap = BitmapFactory.decodeResource(resources, id);

		// Rounds with a fixed 12 pixel radius. The source can be recycled afterwards because the
		// rounded result is drawn into a separate bitmap.
		Bitmap roundedBitmap = getRoundedCornerBitmap(bitmap, 12.f);
		Drawable drawable = new BitmapDrawable(resources, roundedBitmap);
		bitmap.recycle();

		return drawable;
	}
	
	// Speech text for special characters when TalkBack is used.
	private String getSpecialCharacterSpeechText(String str){
		if(str.equals(const_.S4(11887))) str = const_.S4(11888);
		else if(str.equals(const_.S4(11889))) str = const_.S4(11890);
		else if(str.equals(const_.S4(11891))) str = const_.S4(11892);
		else if(str.equals(const_.S4(11893))) str = const_.S4(11894);
		else if(str.equals(const_.S4(11895))) str = const_.S4(11896);
		else if(str.equals(const_.S4(11897))) str = const_.S4(11898);
		else if(str.equals(const_.S4(11899))) str = const_.S4(11900);
		else if(str.equals(const_.S4(11901))) str = const_.S4(11902);
		else if(str.equals(const_.S4(11903))) str = const_.S4(11904);
		else if(str.equals(const_.S4(11905))) str = const_.S4(11906);
		else if(str.equals(const_.S4(11907))) str = const_.S4(11908);
		else if(str.equals(const_.S4(11909))) str = const_.S4(11910);
		else if(str.equals(const_.S4(11911))) str = const_.S4(11912);
		else if(str.equals(const_.S4(11913))) str = const_.S4(11914);
		else if(str.equals(const_.S4(11915))) str = const_.S4(11916);
		else if(str.equals(const_.S4(11917))) str = const_.S4(11918);
		else if(str.equals(const_.S4(11919))) str = const_.S4(11920);
		else if(str.equals(const_.S4(11921))) str = const_.S4(11922);
		else if(str.equals(const_.S4(11923))) str = const_.S4(11924);
		else if(str.equals(const_.S4(11925))) str = const_.S4(11926);
		else if(str.equals(const_.S4(11927))) str = const_.S4(11928);
		else if(str.equals(const_.S4(11929))) str = const_.S4(11930);
		else if(str.equals(const_.S4(11931))) str = const_.S4(11932);
		else if(str.equals(const_.S4(11933))) str = const_.S4(11934);
		else if(str.equals(const_.S4(11935))) str = const_.S4(11936);
		else if(str.equals(const_.S4(11937))) str = const_.S4(11938);
		else if(str.equals(const_.S4(11939))) str = const_.S4(11940);
		else if(str.equals(const_.S4(11941))) str = const_.S4(11942);
		else if(str.equals(const_.S4(11943))) str = const_.S4(11944);
		else if(str.equals(const_.S4(11945))) str = const_.S4(11946);
		else if(str.equals(const_.S4(11947))) str = const_.S4(11948);
		else if(str.equals(const_.S4(11949))) str = const_.S4(11950);
		else if(str.equals(const_.S4(11951))) str = const_.S4(11952);
		
		return str;
	}
	
	/**
	 * Shared setup for every constructor. The table must be filled before dummy insertion, and
	 * both must finish before createKeyboardLayOut, which reads one character per key slot. A
	 * keypad type outside 4 to 9 leaves the table empty.
	 */
	private void init(int keyPadType, int dummyKeyCount, StringBuffer buff, int realDataLength, boolean sequential, boolean useResBtnSound, int listenerType)
	{
		int i = 0;
		
		this.keyPadType = keyPadType;
		this.dummyKeyCount = dummyKeyCount;
		
		// Capacity 50 covers the longest table, 37 values, plus the inserted dummy markers.
		transStringTable = new StringBuffer(50);
		m_iRealDataLengthAtStart = realDataLength;
		m_bSequential = sequential;
		this.useResBtnSound = useResBtnSound;
		this.listenerType = listenerType;
		
		
		switch(keyPadType)
		{
		case mTK_TYPE_KEYPAD_NUMBER:
			for(i = 0; i < STRING_TABLE4.length; ++i)
				transStringTable.append(((char)STRING_TABLE4[i]));
			break;
		case mTK_TYPE_KEYPAD_QWERTY_LOWER:
			for(i = 0; i < STRING_TABLE5.length; ++i)
				transStringTable.append(((char)STRING_TABLE5[i]));
			break;
		case mTK_TYPE_KEYPAD_QWERTY_UPPER:
			for(i = 0; i < STRING_TABLE6.length; ++i)
				transStringTable.append(((char)STRING_TABLE6[i]));
			break;
		case mTK_TYPE_KEYPAD_ABCD_LOWER:
			for(i = 0; i < STRING_TABLE7.length; ++i)
				transStringTable.append((char)STRING_TABLE7[i]);
			break;
		case mTK_TYPE_KEYPAD_ABCD_UPPER:
			for(i = 0; i < STRING_TABLE8.length; ++i)
				transStringTable.append(((char)STRING_TABLE8[i]));
			break;
		case mTK_TYPE_KEYPAD_SYMBOL:
			for(i = 0; i < STRING_TABLE9.length; ++i)
				transStringTable.append(((char)STRING_TABLE9[i]));
			break;
		}
		
		// The resources and package name are needed by every later identifier lookup, so they are
		// set before any key is built.
		context = getContext();
		resources = this.getResources();
		packageName = context.getPackageName();
		
		if(buff == null) {
			generateDummyIndex();
		}
		else {
			copyDummyString(buff, transStringTable);
		}

		int showRrId = resources.getIdentifier(const_.S4(11953), const_.S4(11954), packageName);
		inflater = (LayoutInflater)context.getSystemService(const_.S4(11955));
		// The inflated layout must be attached before createKeyboardLayOut, which finds the row
		// layouts through findViewById.
		transkeyPadLayout = inflater.inflate(showRrId, null);
		addView(transkeyPadLayout);
		
		createKeyboardLayOut();
		
		this.setOnTouchListener(this);
	}
	
	/**
	 * Sets margins for one slot: params is for command keys and params2 for character and dummy
	 * keys. index is the column and m the row, since createKeyboardLayOut passes (m, i). Row 0
	 * character keys get the extra highestTopPadding. In row 3, column 0 of a non-number layout
	 * uses a gap because the shift key comes before it.
	 */
	private void setBtnParam(LinearLayout.LayoutParams params, LinearLayout.LayoutParams params2, int index, int m) {
		
		params2.topMargin 			=  m_iTopMargin + topPadding;
		params2.bottomMargin 		=  0;
		
		params.topMargin 			=  m_iTopMargin + topPadding;
		params.bottomMargin 		=  0;

		if(m == 0) {
			params2.topMargin += highestTopPadding;
		}
		
		if(index == 0) {
			params.leftMargin		= m_iStartPos;
			params.rightMargin 		= 0;

			if(m == 3 && this.keyPadType != mTK_TYPE_KEYPAD_NUMBER) {
				params2.leftMargin 	= m_iGapAlpha;
				params2.rightMargin = 0;
			}
			else {
				params2.leftMargin 	= m_iStartPos;
				params2.rightMargin = 0;
			}
		}
		else {
			if(this.keyPadType == mTK_TYPE_KEYPAD_NUMBER) {
				params2.leftMargin		=  m_iGapNumber;
				params2.rightMargin 		= 0;
				params.leftMargin		= m_iGapCommand;
				params.rightMargin 		= 0;
			}
			else {
				params2.leftMargin		=  m_iGapAlpha;
				params2.rightMargin 		= 0;
				params.leftMargin		= m_iGapCommand;
				params.rightMargin 		= 0;
			}
		}
		
		// Row 3 gets line3Padding as a bottom margin, capped at 50. It is skipped when the screen
		// size is unknown or the padding is below 1.
		if(m == 3) {
			if(Global.debug) {
				Log.d(const_.S4(11956), const_.S4(11957) + m_width + const_.S4(11958) + m_height + const_.S4(11959) + line3Padding);
			}

			if(m_height == 0 || m_width == 0)
				return;

			if( line3Padding < 1 )
				return;

			if( line3Padding >= 50)
			{
				line3Padding = 50;			
				if(Global.debug) {
					Log.d(const_.S4(11956), const_.S4(11960) + line3Padding);
				}
				params2.bottomMargin = line3Padding;
				params.bottomMargin = line3Padding;
				return;
			}			
			if(Global.debug) {
				Log.d(const_.S4(11956), const_.S4(11960) + line3Padding);
			}
			params2.bottomMargin = line3Padding;
			params.bottomMargin = line3Padding;
		}
	}
	
	public float getEditCharScaleRate() {
		return m_editCharScaleRate;
	}
	
	/**
	 * Switches a key between its down and normal background by hand for the touch-tracking path.
	 * It does nothing for a null key or any negative code, which covers command and dummy keys.
	 * Letter keys with keyCode 10 or more, and every symbol keypad key, use the second background;
	 * keyCode here is the key's position in creation order.
	 */
	private void setKeyBackground(Key targetKey, boolean isDown){
		if(targetKey == null) return;
		if(targetKey.keyCode < 0) return;
		
		if(isDown == true){
			if(keyPadType == mTK_TYPE_KEYPAD_NUMBER){
				targetKey.setBackgroundResource(m_numberKeyDownBackgroundID);
			}
			else{
				targetKey.setBackgroundResource(m_alphaKeyDownBackgroundID);
			}
		}
		else{
			if(keyPadType == mTK_TYPE_KEYPAD_NUMBER){
				targetKey.setBackgroundResource(m_numberKeyBackgroundID);
			}
			else if( (keyPadType == mTK_TYPE_KEYPAD_SYMBOL) || ( targetKey.keyCode >= 10 ) ){
				targetKey.setBackgroundResource(m_alphaKeyBackground2ID);
			}
			else{
				targetKey.setBackgroundResource(m_alphaKeyBackground1ID);
			}
		}
	}
	
	/**
	 * Builds a pressed/unpressed state list from the same background choice as setKeyBackground,
	 * so with listenerType 1 the platform's pressed state drives the highlight.
	 */
	private void setKeyStateBackground(Key targetKey) {
		Drawable normal = null;
		Drawable pressed = null;
		
		if(targetKey == null) return;
		if(targetKey.keyCode < 0) return;
		
		if(keyPadType == mTK_TYPE_KEYPAD_NUMBER){
			normal = resources.getDrawable(m_numberKeyBackgroundID);
			pressed = resources.getDrawable(m_numberKeyDownBackgroundID);
		}
		else{
			int s = m_alphaKeyBackground1ID;
			
			if( (keyPadType == mTK_TYPE_KEYPAD_SYMBOL) || ( targetKey.keyCode >= 10 ) )
				s = m_alphaKeyBackground2ID;
			
			normal = resources.getDrawable(s);
			pressed = resources.getDrawable(m_alphaKeyDownBackgroundID);
		}
		
		StateListDrawable drawable = new StateListDrawable();
		
		drawable.addState(new int[]{-android.R.attr.state_pressed}, normal);
		drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
		
		targetKey.setBackgroundDrawable(drawable);
	}
	
	/**
	 * Applies a key's image and returns its unscaled intrinsic size, which callers multiply by
	 * m_downScaleRate for the layout size. Character keys get the image in front of a background;
	 * command and dummy keys get a state list as their background.
	 */
	private Rect setKeyImage(Key targetKey, String name, String pressedName) {
		
		Drawable normal = null;
		Drawable pressed = null;
		
		int id = resources.getIdentifier(name, const_.S4(11961), packageName);
		
		normal = resources.getDrawable(id);
		if(normal == null) return null;
		
		if(targetKey.keyCode >= 0) {
			if(listenerType == 1){
				setKeyStateBackground(targetKey);
			}
			else{
				setKeyBackground(targetKey, false);
			}
			
			targetKey.setImageDrawable(normal);
		}
		else {
			StateListDrawable drawable = new StateListDrawable();
			
			id = resources.getIdentifier(pressedName, const_.S4(11961), packageName);
			pressed = resources.getDrawable(id);
			
			if(normal != null) {
				drawable.addState(new int[]{-android.R.attr.state_pressed}, normal);
			}

			// With disableSymbol, the symbol change key keeps only its normal image, so it shows
			// no pressed feedback.
			if(!(disableSymbol && targetKey.keyCode == KEY_CODE_SYMBOL_CHANGE) && pressed != null) {
				drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
			}
			targetKey.setBackgroundDrawable(drawable);
		}
		
		return new Rect(0, 0, normal.getIntrinsicWidth(), normal.getIntrinsicHeight());
	}
	
	/**
	 * Reads the screen size and scale, then sets every layout factor used later. Example: popup
	 * 720, scale 2, start 4, image width 60, 11 spans and gap 4 give (720-40-8)/(660+40) = 0.96.
	 * The gap then rounds to 4, a key to 58 px, and the span map to 58, 120, 182 and so on.
	 */
	protected int DetectResolution() {
		
		m_kProp = new DeviceProperty();
		m_kProp.DetectResolution(context);
		m_kProp.getDeviceDescription();
		m_height = m_kProp.getHeight();
		m_width = m_kProp.getWidth();
		
		m_density = m_kProp.getDensity();
		m_scale = m_kProp.getScale();
		
		int widthPixel = m_width;
		
		if(m_kProp.IsPortrait()) {
			m_editCharScaleRate = (float)widthPixel / COMMON_PORT_SCREEN_WIDTH_DEFAULT_IMAGE;
		}
		else {
			m_editCharScaleRate = (float)widthPixel / COMMON_LAND_SCREEN_WIDTH_DEFAULT_IMAGE;
		}

		if ( m_kProp.m_resolution > 6 ) m_editCharScaleRate = 1.0f;

		int buttonGap = 0;
		int divAllCount = COMMON_ALL_SPAN;
		
		if(keyPadType == mTK_TYPE_KEYPAD_NUMBER) {
			divAllCount = COMMON_NUMBER_ALL_SPAN;
		}
		
		buttonGap = COMMON_LAND_BUTTON_GAP_PX;
		m_iGapAlpha = (int)(buttonGap * m_scale / 1.5f);
		
		m_iStartPos = buttonGap;
		
		// The keypad width follows the popup width passed in, limited to the screen width.
		if( m_popupWidth == 0 || m_popupWidth > m_width )    m_popupWidth = m_width;
		
		m_iGapAlpha = buttonGap;
		
		int buttonWidth;
		
		if(keyPadType == mTK_TYPE_KEYPAD_NUMBER) {
			// Image width at full size; the scale rate is the popup width available for keys
			// divided by the width of a full row at that size.
			buttonWidth = resources.getDrawable(resources.getIdentifier(KEY_PRE_STRING[NUMBER_KEY_KEY_PRE_TYPE] + const_.S4(11963), const_.S4(11962), packageName)).getIntrinsicWidth();
		}else{
			buttonWidth = resources.getDrawable(resources.getIdentifier(KEY_PRE_STRING[ALNUM_KEY_KEY_PRE_TYPE] + const_.S4(11963), const_.S4(11962), packageName)).getIntrinsicWidth();
		}

		// 이곳 buttonWidth 의 값은 Drawable Object 의 Image 0,0 좌표의 Intrinsic Width 값이다.
		m_downScaleRate = ((float)m_popupWidth - COMMON_LEFT_OUTSIDE_GAP_DIP * m_scale * 2 - 2 * m_iStartPos) / (float)(buttonWidth*divAllCount+m_iGapAlpha*(divAllCount-1));

		// Every gap and the vertical top margin share one scaled value, which KeyInfoAddList uses
		// to rebuild the same positions for hit-testing.
		m_iGapNumber = m_iGapCommand = m_iTopMargin = m_iGapAlpha = Math.round(((float)buttonGap * m_downScaleRate));
		
		buttonWidth = Math.round((float)buttonWidth*m_downScaleRate);
		
		m_BtnSpanWidthMap = new HashMap<Integer, Integer>();
		
		// Key n holds the width of n keys plus n-1 gaps, starting from 1; getBtnSpanWidth depends
		// on this numbering.
		for(int i = 0; i < divAllCount; ++i) {
			m_BtnSpanWidthMap.put(i + 1, Math.round((buttonWidth * (i + 1) + m_iGapAlpha * i)));
		}

		return m_width;
	}
	
	/**
	 * Returns the first stored character key whose rectangle contains (x, y), edges included, or
	 * null. Only character keys are stored, so touches on command keys, dummy keys and gaps give
	 * null. HashMap order decides which key wins on a shared edge.
	 */
	public Key GetCurrentKeyInfo(int x, int y){
		for (Map.Entry<Integer, Object> e : m_Keymap.entrySet()) {
		    Key val = (Key)e.getValue();
		    
		    if ( x < val.iLeft || x > val.iRight) continue;

		    if ( y < val.iTop || y > val.iBottom) continue;
		    
		    if(Global.debug) {
		    	Log.i(const_.S4(11964), const_.S4(11965) + val.iKey + const_.S4(11966) + (char)val.iKey + const_.S4(11967) + const_.S4(11968) + val.iLineIndex + const_.S4(11969) + val.iColumIndex);
		    }
		    
			if(Global.debug) {
				Log.i(const_.S4(11964), const_.S4(11970) + val.iLeft + const_.S4(11971) + val.iTop + const_.S4(11972) + val.iRight + const_.S4(11973) + val.iBottom);
			}
			return val;
		}
		return null;
		
	}
	
	/**
	 * Records a character key's rectangle, computed from the scale factors rather than read from
	 * the laid-out view, so it must follow the same margins as setBtnParam. Example: top margin 4,
	 * height 80, topPadding 2 and row 2 give 4 + 84*2 + 2*3 = 178, plus highestTopPadding.
	 */
	public void KeyInfoAddList(Key targetKey, int key, String textCode, int rowLineindex, int columnIndex) {
		int left = 0;
		int top = 0;
		
		// Measures the first key's image once and reuses that size for every key, so all character
		// keys are assumed equal in size.
		if((g_iButtonWidth == 0) || (g_iButtonHeight == 0)){
			Rect size = getImageSize(textCode);
			g_iButtonWidth = size.right - size.left;
			g_iButtonHeight = size.bottom - size.top;
			g_iButtonWidth = Math.round((float)g_iButtonWidth * m_downScaleRate);
			g_iButtonHeight = Math.round((float)g_iButtonHeight * m_downScaleRate);
		}
		
		// Row 3 starts after the shift key. Its character slots move one column right, or two when
		// the shift key is wider than one and a half keys.
		if((rowLineindex == 3)){
			columnIndex++;
			if(g_iShiftButtonWidth > (float)g_iButtonWidth * 1.5f) {
				columnIndex++;
			}
		}
		
		if(keyPadType == mTK_TYPE_KEYPAD_NUMBER) {
			left = (m_iStartPos + g_iButtonWidth*columnIndex) + (m_iGapNumber * columnIndex);
		} else {
			left = (m_iStartPos + g_iButtonWidth*columnIndex) + (m_iGapAlpha * columnIndex);
		}

		top = m_iKeyPadTop + m_iTopMargin + (m_iTopMargin + g_iButtonHeight)*rowLineindex + (topPadding * (rowLineindex + 1));

		if(rowLineindex > 3) {
			top += line3Padding;
		}
		top += highestTopPadding;

		targetKey.setInfo(key, left, top, g_iButtonWidth, g_iButtonHeight, rowLineindex, columnIndex);
		m_Keymap.put(new Integer(key), targetKey);
	}
	
	
	/**
	 * Builds rows 0 to 3 slot by slot and then the command row. cmdIndex advances past the shift
	 * and delete entries used in row 3, so the bottom row starts after them. An unsupported mode
	 * shows a toast, sets isSupported false and builds no keys.
	 */
	protected void createKeyboardLayOut() {
		DetectResolution();

		if(KeypadView.GALAXY_TAB_SUPPORT_MODE != 2){
			Toast.makeText(context, const_.S4(11974), Toast.LENGTH_LONG).show();
			isSupported = false;
			return;
		}
		
		int btnIndex = 0;
		int textIndex = 0;
		// index into the command key table, advanced by the shift and delete keys of row 3
		int cmdIndex = 0;
		// number of character keys placed so far
		int keyIndex = 0;

		int[][] pCurrentCmdIcons = ICON_ENG_CMD_TABLE;
		int id;
		int[][] pICON_CMD_TABLE;

		if(keyPadType == mTK_TYPE_KEYPAD_NUMBER)  {
			pICON_CMD_TABLE = ICON_NUMBER_CMD_TABLE;
			resources.getIdentifier(KEYPAD_PRE_NUMBER_DUMMY, const_.S4(11975), packageName);
			btnIndex = COMMON_NUMBER_ALL_SPAN;
		}
		else {
			if(keyPadType == mTK_TYPE_KEYPAD_SYMBOL) {
				pICON_CMD_TABLE = ICON_SYMBOL_CMD_TABLE;
			}
			else {
				pICON_CMD_TABLE = ICON_ENG_CMD_TABLE;
			}
			resources.getIdentifier(KEYPAD_PRE_ALNUM_DUMMY, const_.S4(11975), packageName);
			btnIndex = COMMON_ALL_SPAN;
		}
		
		// Caps how many real keys are built at the table size, whatever number of dummy markers
		// was inserted.
		int dstLength = 0;
		switch(keyPadType)
		{
		case mTK_TYPE_KEYPAD_NUMBER:
			dstLength = STRING_TABLE4.length;
			break;
		case mTK_TYPE_KEYPAD_QWERTY_LOWER:
			dstLength = STRING_TABLE5.length;
			break;
		case mTK_TYPE_KEYPAD_QWERTY_UPPER:
			dstLength = STRING_TABLE6.length;
			break;
		case mTK_TYPE_KEYPAD_ABCD_LOWER:
			dstLength = STRING_TABLE7.length;
			break;
		case mTK_TYPE_KEYPAD_ABCD_UPPER:
			dstLength = STRING_TABLE8.length;
			break;
		case mTK_TYPE_KEYPAD_SYMBOL:
			dstLength = STRING_TABLE9.length;
			break;
		default:
			dstLength = 0;
			break;
		}
		
		String keyImageName = null;
		getKeyBackground();
		
		// The number layout has only rows 0 to 2; its commands all go in the bottom row.
		for(int i = 0; i < 4; i++)
		{
			if(keyPadType == mTK_TYPE_KEYPAD_NUMBER && i == 3)
				break;
			
			id = resources.getIdentifier(MTRANSKEY_ROW_ID[i], const_.S4(11977), packageName);
			LinearLayout layoutId = (LinearLayout)findViewById(id);

			for(int m = 0; m < btnIndex ; m++) {
				
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				
				setBtnParam(param, param2, m, i);
				
				if(i == 3) {
					// The shift-type key is added before the slot at column 0, then the same
					// iteration goes on to fill that slot, so the row gains an extra key.
					if(m == 0) {

						if(keyPadType == mTK_TYPE_KEYPAD_QWERTY_UPPER ||keyPadType == mTK_TYPE_KEYPAD_ABCD_UPPER)	{

								if(isUpperFixMode) keyImageName = KEY_PRE_STRING[ALNUM_CMD_KEY_PRE_TYPE] + const_.S5(12004);
								else  keyImageName = KEY_PRE_STRING[ALNUM_CMD_KEY_PRE_TYPE] + const_.S5(12005);
						}
						else {
							keyImageName = KEY_PRE_STRING[ALNUM_CMD_KEY_PRE_TYPE] + const_.S5(12003);
						}
						
						Key targetKey = new Key(context, pCurrentCmdIcons[0][1]);
						String commandKeyPressImage = keyImageName + const_.S4(11979);
						Rect rect = setKeyImage(targetKey, keyImageName, commandKeyPressImage);
						
						targetKey.setOnClickListener(this);
						// Snapping to a span width lets a wide command key fill exactly the space
						// of whole keys plus their gaps.
						param.width = getBtnSpanWidth(Math.round((float)rect.right * m_downScaleRate));
						param.height = Math.round((float)rect.bottom * m_downScaleRate);
						targetKey.setLayoutParams(param);
						targetKey.setFocusable(false);
						
						if(keyPadType == mTK_TYPE_KEYPAD_QWERTY_UPPER ||keyPadType == mTK_TYPE_KEYPAD_ABCD_UPPER) {
							targetKey.setContentDescription(const_.S5(12007));
						}
						else {
							targetKey.setContentDescription(const_.S5(12006));
						}
						
						layoutId.addView(targetKey);
						if(useResBtnSound)
							targetKey.setSoundEffectsEnabled(false);
						cmdIndex++;
						g_iShiftButtonWidth = Math.round(((float)rect.right - (float)rect.left) * m_downScaleRate);
					}
					
					// Delete ends row 3. The break leaves that row with eight slots after the
					// shift key.
					if(m == 8) {
						keyImageName = KEY_PRE_STRING[ALNUM_CMD_KEY_PRE_TYPE] + pCurrentCmdIcons[1][0];
						
						Key targetKey = new Key(context, pCurrentCmdIcons[1][1]);
						String commandKeyPressImage = keyImageName + const_.S4(11979);
						Rect rect = setKeyImage(targetKey, keyImageName, commandKeyPressImage);
						
						targetKey.setOnClickListener(this);
						param.width = getBtnSpanWidth(Math.round((float)rect.right * m_downScaleRate));
						param.height = Math.round((float)rect.bottom * m_downScaleRate);
						targetKey.setLayoutParams(param);
						targetKey.setFocusable(false);
						
						if(useTalkBack) {
							targetKey.setContentDescription(const_.S4(11976));
						}
						else {
							targetKey.setContentDescription(const_.S4(11978));
						}
						layoutId.addView(targetKey);
						if(useResBtnSound)
							targetKey.setSoundEffectsEnabled(false);
						cmdIndex++;
						break;
					}
				}
				
				// Stops the row when the table runs out, so a short table leaves the later slots
				// empty.
				if(textIndex >= transStringTable.length()) {
					break;
				}
				char code = transStringTable.charAt(textIndex++);
				if(code != ' ') {
					if(dstLength <= keyIndex) {
						break;
					}
					// Image names for letters come from the decoded letter; digits and symbols are
					// named by keyIndex, the key's position in the table, not by the character.
					char key = (char)TransKeyCipher.DEC_WORD(code);
					if(Character.isLowerCase(key)) {
						keyImageName = KEY_PRE_STRING[ALNUM_ENG_KEY_PRE_TYPE] + (key - 'a');
					}
					else if(Character.isUpperCase(key)) {
						keyImageName = KEY_PRE_STRING[ALNUM_CAP_KEY_PRE_TYPE] + (key - 'A');
					}
					else if(Character.isDigit(key)) {
						if(keyPadType == mTK_TYPE_KEYPAD_NUMBER) {
							keyImageName = KEY_PRE_STRING[NUMBER_KEY_KEY_PRE_TYPE] + (keyIndex);
						}
						else {
							keyImageName = KEY_PRE_STRING[ALNUM_KEY_KEY_PRE_TYPE] + (keyIndex);
						}
					}
					else if(Character.isSpace(key)) {
						
					}
					else {
						// Positions below 10 and from 21 on use symbol images, with the later ones
						// shifted down by 11 so their numbers continue after the first ten.
						// Positions 10 to 20 use the digit prefix.
						if(keyIndex < 10 || keyIndex >= 21) {
							int assistIndex = keyIndex;
							if(keyIndex >= 21) {
								assistIndex = keyIndex - 11;
							}
							keyImageName = KEY_PRE_STRING[ALNUM_SYM_KEY_PRE_TYPE] + assistIndex;
						}
						else {
							keyImageName = KEY_PRE_STRING[ALNUM_KEY_KEY_PRE_TYPE] + keyIndex;
						}
					}

					// The key's code is its position among the real keys, not its character;
					// setKeyBackground reads it to pick the background.
					Key targetKey = new Key(context, keyIndex);
					targetKey.setClickable(true);
					
					if(useTalkBack) {
						targetKey.setContentDescription(getSpecialCharacterSpeechText(String.valueOf(key)));
					}
					else {
						targetKey.setContentDescription(const_.S4(11978));
					}
					
					Rect rect = setKeyImage(targetKey, keyImageName, keyImageName + const_.S4(11979));
					// In touch mode the view's own intercept handler reports the key, so character
					// keys get the do-nothing onTouch rather than a click listener.
					if(listenerType == 0){
						targetKey.setOnTouchListener(this);
					}
					else{
						targetKey.setOnClickListener(this);
					}

					// Character keys take their exact scaled image width, while dummy and command
					// keys are snapped to span widths.
					param2.width = Math.round((float)rect.right * m_downScaleRate);
					param2.height = Math.round((float)rect.bottom * m_downScaleRate);
					targetKey.setLayoutParams(param2);
					targetKey.setFocusable(false);
					
					layoutId.addView(targetKey);
					// Stores the key for hit-testing, keyed by its decoded character and placed at
					// row i, column m.
					KeyInfoAddList(targetKey, key, keyImageName, i, m);
					keyIndex++;
				}
				else {
					// A dummy key uses the same image for both states, is never added to m_Keymap
					// and has an empty content description, so it can neither be reported nor
					// announced.
					Key targetKey = new Key(context, KEY_CODE_DUMMY);
					if(keyPadType == mTK_TYPE_KEYPAD_NUMBER) {
						keyImageName = KEYPAD_PRE_NUMBER_DUMMY;
					}
					else {
						keyImageName = KEYPAD_PRE_ALNUM_DUMMY;
					}
					Rect rect = setKeyImage(targetKey, keyImageName, keyImageName);
					targetKey.setOnTouchListener(this);
					param2.width = getBtnSpanWidth(Math.round((float)rect.right * m_downScaleRate));
					param2.height = Math.round((float)rect.bottom * m_downScaleRate);
					targetKey.setLayoutParams(param2);
					
					if(useTalkBack) {
						targetKey.setContentDescription("");
					}
					else {
						
						targetKey.setContentDescription("");
					}
					
					layoutId.addView(targetKey);
				}
			}
		}
		
		// Bottom row of command keys, taken from the rest of the command table.
		id = resources.getIdentifier(MTRANSKEY_ROW_ID[4], const_.S4(11977), packageName);

		LinearLayout layoutId = (LinearLayout)findViewById(id);
		int capTmp = 0;
		
		for(; cmdIndex < pICON_CMD_TABLE.length; cmdIndex++) {
			// The close key is skipped by advancing past it. For the letter table, index 5 moves
			// to enter at 6; for the number table, index 1 moves to enter at 2.
			if(pICON_CMD_TABLE[cmdIndex][1] == KEY_CODE_CLOSE_2COLUM) {
				cmdIndex++;
			}

			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			param.topMargin	 =  m_iTopMargin;
			param.bottomMargin = m_iTopMargin;
			
			
			// capTmp counts keys placed in this row; only the first gets the outer start margin.
			if(capTmp == 0) {
				param.leftMargin = m_iStartPos;
				param.rightMargin = 0;
				
			}
			else {
				
				if(keyPadType == mTK_TYPE_KEYPAD_NUMBER) {
					
					param.leftMargin = m_iGapNumber;
					param.rightMargin = 0;
					
				}
				else {
					param.leftMargin = m_iGapCommand;
					param.rightMargin = 0;
				}
			}
			capTmp++;
			
			String keyImgName = "";
			
			if(keyPadType == mTK_TYPE_KEYPAD_NUMBER) {
				keyImgName = KEY_PRE_STRING[NUMBER_CMD_KEY_PRE_TYPE] + pICON_CMD_TABLE[cmdIndex][0];
			} 
			else {
				keyImgName = KEY_PRE_STRING[ALNUM_CMD_KEY_PRE_TYPE] + pICON_CMD_TABLE[cmdIndex][0];
			}
			
			Key targetKey = new Key(context, pICON_CMD_TABLE[cmdIndex][1]);

			// Only the listed image names take a language suffix, for language values 1 to 7; any
			// other language keeps the base name.
			if(keyImgName.equals(const_.S4(11980))
				||keyImgName.equals(const_.S4(11981))
				||keyImgName.equals(const_.S4(11982))
				||keyImgName.equals(const_.S4(11983))
				||keyImgName.equals(const_.S4(11984))
				||keyImgName.equals(const_.S4(11985))
				||keyImgName.equals(const_.S4(11986))
				||keyImgName.equals(const_.S4(11987))
				||keyImgName.equals(const_.S4(11988))
				||keyImgName.equals(const_.S4(11989))
			){
				switch(language) {
					case 1:
						keyImgName += const_.S4(11996);
						break;
					case 2:
						keyImgName += const_.S4(11995);
						break;
					case 3:
						keyImgName += const_.S4(11994);
						break;
					case 4:
						keyImgName += const_.S4(11993);
						break;
					case 5:
						keyImgName += const_.S4(11992);
						break;
					case 6:
						keyImgName += const_.S4(11991);
						break;
					case 7:
						keyImgName += const_.S4(11990);
						break;
					default:
						break;
				}
			}
			
			String commandKeyPressImage = keyImgName + const_.S4(11979);
			Rect rect = setKeyImage(targetKey, keyImgName, commandKeyPressImage);
			
			targetKey.setOnClickListener(this);
			
			// The last command key also gets the outer margin on its right so the row is
			// symmetric.
			if(cmdIndex == (pICON_CMD_TABLE.length -1)) {
				param.rightMargin = m_iStartPos;
			}
			
			param.width = getBtnSpanWidth( Math.round((float)rect.right * m_downScaleRate));
			param.height = Math.round((float)rect.bottom * m_downScaleRate);
			
			targetKey.setLayoutParams(param);
			targetKey.setFocusable(false);
			
			if(targetKey.keyCode == KEY_CODE_LAYOUT_CHANGE) {
				targetKey.setContentDescription(const_.S4(11997));
			}
			else if(targetKey.keyCode == KEY_CODE_SYMBOL_CHANGE) {
				targetKey.setContentDescription(const_.S4(11998));
			}
			else if(targetKey.keyCode == KEY_CODE_SYMBOL_CHANGE_ALPHA) {
				targetKey.setContentDescription(const_.S4(11999));
			}
			else if(targetKey.keyCode == KEY_CODE_ENTER) {
				targetKey.setContentDescription(const_.S5(12000));
			}
			else if(targetKey.keyCode == KEY_CODE_CLOSE_2COLUM) {
				targetKey.setContentDescription(const_.S5(12001));
			}
			else if(targetKey.keyCode == KEY_CODE_DELETE) {
				targetKey.setContentDescription(const_.S4(11976));
			}
			
			// The six named command keys keep their own descriptions. Space gets its own text only
			// with TalkBack; without it, every other key gets the shared fallback description.
			if(useTalkBack) {
				if(targetKey.keyCode == KEY_CODE_SPACE) {
					targetKey.setContentDescription(const_.S5(12002));
				}
			}
			else {
				if(targetKey.keyCode == KEY_CODE_LAYOUT_CHANGE ||
					targetKey.keyCode == KEY_CODE_SYMBOL_CHANGE ||
					targetKey.keyCode == KEY_CODE_SYMBOL_CHANGE_ALPHA ||
					targetKey.keyCode == KEY_CODE_ENTER ||
					targetKey.keyCode == KEY_CODE_CLOSE_2COLUM ||
					targetKey.keyCode == KEY_CODE_DELETE) {
					;
				}
				else {
					targetKey.setContentDescription(const_.S4(11978));
				}
			}
			
			layoutId.addView(targetKey);
			// Long click is enabled for delete only.
			if(pICON_CMD_TABLE[cmdIndex][1] == KEY_CODE_DELETE) {
				targetKey.setLongClickable(true);
			}
			
			if(useResBtnSound)
				targetKey.setSoundEffectsEnabled(false);
		}
	}
	
	public int getKeypadType() {
		return keyPadType;
	}
	
	public void setKeypadActionListener(IKeypadActionListener l) {
		keypadListener = l;
	}
	
	public float getScaleRate() {
		return m_downScaleRate;
	}
	
	@Override
	public void onClick(View v) {
		if(keypadListener == null) return;
		if(v instanceof Key) {
			keypadListener.onKey((Key) v);
		}
	}
	
	/**
	 * Key currently drawn in the down state by the touch-tracking path, so its background can be
	 * restored when the finger moves off or lifts.
	 */
	private Key preKey = null;
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		Key currentKey;
		
		if(Global.debug) {
			Log.i(const_.S5(12011), const_.S5(12010) + event);
		}
		
		if(listenerType == 1) {
			return super.onInterceptTouchEvent(event);
		}
		
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:

			m_iCurrentPosX = (int)event.getX();
			m_iCurrentPosY = (int)event.getY();

			currentKey = GetCurrentKeyInfo(m_iCurrentPosX, m_iCurrentPosY);

			if ( currentKey != null ) {
				m_iCurrentChar = currentKey.iKey;

				// Compares character codes, so moving within one key does not redraw; a move onto
				// another key restores the old one and highlights the new one.
				if ( m_iPrevChar != m_iCurrentChar ) {
					m_iPrevChar = m_iCurrentChar;

					setKeyBackground(preKey, false);
					setKeyBackground(currentKey, true);

					preKey = currentKey;
				}
			} else {
				m_iPrevChar = 0;
				m_iCurrentChar = 0;

				setKeyBackground(preKey, false);
				preKey = null;
			}

			break;
		case MotionEvent.ACTION_UP:

			m_iCurrentPosX = (int)event.getX();
			m_iCurrentPosY = (int)event.getY();

			currentKey = GetCurrentKeyInfo(m_iCurrentPosX, m_iCurrentPosY);

			// Releasing over a character key reports it. Releasing elsewhere only clears the
			// highlight, so sliding off cancels the press.
			if ( currentKey != null ) {
				keypadListener.onKey(currentKey);
				setKeyBackground(currentKey, false);

				preKey = null;
			} else {
				setKeyBackground(preKey, false);
				preKey = null;
			}

			// Resetting the tracked code makes the next press start a fresh highlight.
			m_iPrevChar = 0;
			m_iCurrentChar = 0;

			break;
		default:
			break;
		}
		
		return super.onInterceptTouchEvent(event);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		return super.onKeyDown(keyCode, event);
	}

	public boolean isSupported() {
		return isSupported;
	}

	/**
	 * Unscaled intrinsic size of the named drawable, or null when it is not found.
	 */
	public Rect getImageSize(String imageName){

		Resources li = resources;
		String resName = getContext().getPackageName();

		int imageId = li.getIdentifier(imageName, const_.S5(12008), resName);
		if(imageId == 0) return null;
		Drawable key = li.getDrawable(imageId);
		if(key == null) return null;
		Rect size = new Rect();
		size.left = 0;
		size.right = key.getIntrinsicWidth();
		size.top = 0;
		size.bottom = key.getIntrinsicHeight();

		return size;
	}

	/**
	 * Searches the bottom command row for the space key and returns null if it is not there. Every
	 * child of that row must be a Key, because each is cast.
	 */
	protected Key getSpaceKey(){
		int id = resources.getIdentifier(MTRANSKEY_ROW_ID[4], const_.S5(12009), this.packageName);

		LinearLayout layoutId = (LinearLayout)findViewById(id);
		int count = layoutId.getChildCount();
		for(int i = 0; i < count; i++){
			Key key = (Key)layoutId.getChildAt(i);
			if(key.keyCode == KEY_CODE_SPACE){
				return key;
			}
		}
		return null;
	}
}
