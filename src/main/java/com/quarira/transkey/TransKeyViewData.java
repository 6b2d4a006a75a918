/*
 * Holds the serializable settings and state of a keypad view; the constructor fills in
 * empty-string, zero and false defaults.
 */
package com.quarira.transkey;

import java.io.Serializable;

public class TransKeyViewData implements Serializable {

	/**
	 * Fixed, so that serialized instances can be read back while the fields stay compatible.
	 */
	private static final long serialVersionUID = -5132722754018720241L;
	// transkey parameters
	String label;
	String strHint;

	int curKeypadIndex;

	boolean bSequential;
	boolean bDisableSpace;
	boolean bDisableSymbol;
	boolean showCursor;

	int inputType;
	int ckKeypadType;
	int ckPrevKeypadType;
	int maxLength;
	int minLength;
	int realDataLength;

	int useUniqueId;

	boolean bInputImageDefaultAsterisk = false;
	boolean bResBtnSound = false;
	int listenerType = 0;
	byte[] cipherData;

	/**
	 * Only the two-slot array is created here; both StringBuffer slots start null.
	 */
	StringBuffer[] transStringTable = new StringBuffer[2];

	String dummyValues;

	String strMaxLengthMessage;
	String strMinLengthMessage;

	int line3Padding;

	int topPadding;
	int highestTopPadding;

	int editCharReduceRate;

	String bDisableSymbolMessage;
	
	int hintSize;
	int leftRightMargin;
	
	boolean useTalkBack;
	boolean supportAccessibilitySpeakPassword;
	boolean useShiftOption;
	boolean isUpperFixMode;

	int language;
	boolean useClearButton;
	boolean useNumpadCancelButton;
	
	boolean samekey_encrypt_enable;

	String popupTitle;
	
	/**
	 * Fields not set here, such as label, strHint, maxLength, minLength and cipherData, keep
	 * Java's null, 0 or false defaults.
	 */
	public TransKeyViewData() {
		dummyValues = "";

		strMaxLengthMessage = "";
		strMinLengthMessage = "";
		line3Padding = 0;
		topPadding = 0;
		
		highestTopPadding = 0;
		
		editCharReduceRate = 0;
		showCursor = false;
		bInputImageDefaultAsterisk = false;
		bDisableSymbolMessage = "";
		
		hintSize = 0;

		bResBtnSound = false;
		listenerType = 0;
		leftRightMargin = 0;
		useTalkBack = false;
		supportAccessibilitySpeakPassword = false;
		useShiftOption = false;
		isUpperFixMode = false;

		language = 0;
		useClearButton = false;
		useNumpadCancelButton = false;
		
		samekey_encrypt_enable = false;
		
		popupTitle = "";
	}
}
