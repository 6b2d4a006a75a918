/*
 * Carries a keypad view's state through an Android Parcel: writeToParcel flattens the fields in
 * one fixed sequence, and CREATOR.createFromParcel builds a new instance by reading the same
 * sequence back. Parcel stores no field names, so the two methods must stay in step. Adding,
 * removing or reordering a value in one method without the other shifts every value read after it.
 * Booleans travel as one-element arrays.
 */
package com.quarira.transkey;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fields have package access, so code in com.quarira.transkey sets and reads them directly.
 * Nothing here checks ranges, lengths or whether minLength is at most maxLength.
 */
public class TransKeyViewDataParcel implements Parcelable {
    byte[] cipherData;
    int ckKeypadType;
    int ckPrevKeypadType;
    int curKeypadIndex;
    int inputType;
    String label;
    int maxLength;
    int minLength;
    int realDataLength;
    /**
     * Must be a non-null array of exactly two elements when written, because createFromParcel
     * reads it into a fresh two-element array and Parcel.readStringArray throws when the written
     * length differs.
     */
    String[] transStringTable = new String[2];
    String dummyValues = "";
    boolean bDisableSpace;
    boolean bDisableSymbol;
    boolean bSequential;

    String strHint;

    String strMaxLengthMessage = "";
    String strMinLengthMessage = "";
    int useUniqueId;

    int line3Padding = 0;
    int topPadding = 0;

    int highestTopPadding = 0;
    int editCharReduceRate = 0;
    boolean showCursor = false;
    boolean bInputImageDefaultAsterisk = false;
    String bDisableSymbolMessage = "";
    int hintSize = 0;
    boolean bResBtnSound = false;
    int listenerType = 0;
    int leftRightMargin = 0;
    boolean useTalkBack = false;
    boolean supportAccessibilitySpeakPassword = false;
    boolean useShiftOption = false;
    boolean samekeyEncryptEnable = false;
    int language = 0;
    String popupTitle;

    @Override
    public int describeContents() {
        // Zero means the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.ckKeypadType);
        parcel.writeInt(this.ckPrevKeypadType);
        parcel.writeInt(this.inputType);
        parcel.writeInt(this.curKeypadIndex);
        parcel.writeString(this.label);
        parcel.writeStringArray(this.transStringTable);
        parcel.writeString(this.dummyValues);
        // writeByteArray records a length ahead of the bytes, or a marker for null, so cipherData
        // may be null or any length and still round-trip.
        parcel.writeByteArray(this.cipherData);
        parcel.writeInt(this.realDataLength);
        parcel.writeInt(this.maxLength);
        parcel.writeInt(this.minLength);
        // One array is reused for every boolean, since each writeBooleanArray copies the current
        // value into the parcel at once and later changes to data[0] do not affect what was
        // already written.
        boolean[] data = new boolean[1];
        data[0] = this.bDisableSymbol;
        parcel.writeBooleanArray(data);
        data[0] = this.bDisableSpace;
        parcel.writeBooleanArray(data);
        data[0] = this.bSequential;
        parcel.writeBooleanArray(data);
        parcel.writeString(this.strHint);
        parcel.writeString(this.strMaxLengthMessage);
        parcel.writeString(this.strMinLengthMessage);
        parcel.writeInt(this.useUniqueId);
        parcel.writeInt(this.line3Padding);
        parcel.writeInt(this.topPadding);
        parcel.writeInt(this.highestTopPadding);
        parcel.writeInt(this.editCharReduceRate);
        data[0] = this.showCursor;
        parcel.writeBooleanArray(data);
        data[0] = this.bInputImageDefaultAsterisk;
        parcel.writeBooleanArray(data);
        parcel.writeString(this.bDisableSymbolMessage);
        parcel.writeInt(this.hintSize);
        data[0] = this.bResBtnSound;
        parcel.writeBooleanArray(data);
        parcel.writeInt(this.listenerType);
        parcel.writeInt(this.leftRightMargin);
        data[0] = this.useTalkBack;
        parcel.writeBooleanArray(data);
        data[0] = this.supportAccessibilitySpeakPassword;
        parcel.writeBooleanArray(data);
        data[0] = this.useShiftOption;
        parcel.writeBooleanArray(data);
        parcel.writeInt(this.language);
        data[0] = this.samekeyEncryptEnable;
        parcel.writeBooleanArray(data);
        parcel.writeString(this.popupTitle);
    }

    public static final Creator<TransKeyViewDataParcel> CREATOR = new Creator<TransKeyViewDataParcel>() {
        @Override
        public TransKeyViewDataParcel createFromParcel(Parcel parcel) {
            TransKeyViewDataParcel pdata = new TransKeyViewDataParcel();
            pdata.ckKeypadType = parcel.readInt();
            pdata.ckPrevKeypadType = parcel.readInt();
            pdata.inputType = parcel.readInt();
            pdata.curKeypadIndex = parcel.readInt();
            pdata.label = parcel.readString();
            // readStringArray fills an existing array rather than allocating one, so the target
            // must be created here with the same length of two.
            pdata.transStringTable = new String[2];
            parcel.readStringArray(pdata.transStringTable);
            pdata.dummyValues = parcel.readString();
            // Returns null if null was written, otherwise a new array of the recorded length.
            pdata.cipherData = parcel.createByteArray();
            pdata.realDataLength = parcel.readInt();
            pdata.maxLength = parcel.readInt();
            pdata.minLength = parcel.readInt();
            // readBooleanArray compares the stored length with data.length (1) and throws on a
            // mismatch, so each boolean in writeToParcel must stay a one-element array.
            boolean[] data = new boolean[1];
            parcel.readBooleanArray(data);
            pdata.bDisableSymbol = data[0];
            parcel.readBooleanArray(data);
            pdata.bDisableSpace = data[0];
            parcel.readBooleanArray(data);
            pdata.bSequential = data[0];
            pdata.strHint = parcel.readString();
            pdata.strMaxLengthMessage = parcel.readString();
            pdata.strMinLengthMessage = parcel.readString();
            pdata.useUniqueId = parcel.readInt();
            pdata.line3Padding = parcel.readInt();
            pdata.topPadding = parcel.readInt();
            pdata.highestTopPadding = parcel.readInt();
            pdata.editCharReduceRate = parcel.readInt();
            parcel.readBooleanArray(data);
            pdata.showCursor = data[0];
            parcel.readBooleanArray(data);
            pdata.bInputImageDefaultAsterisk = data[0];
            pdata.bDisableSymbolMessage = parcel.readString();
            pdata.hintSize = parcel.readInt();
            parcel.readBooleanArray(data);
            pdata.bResBtnSound = data[0];
            pdata.listenerType = parcel.readInt();
            pdata.leftRightMargin = parcel.readInt();
            parcel.readBooleanArray(data);
            pdata.useTalkBack = data[0];
            parcel.readBooleanArray(data);
            pdata.supportAccessibilitySpeakPassword = data[0];
            parcel.readBooleanArray(data);
            pdata.useShiftOption = data[0];
            // language is read between useShiftOption and samekeyEncryptEnable, exactly as it is
            // written. This differs from the field declarations, so follow writeToParcel, not the
            // class layout, when editing.
            pdata.language = parcel.readInt();
            parcel.readBooleanArray(data);
            pdata.samekeyEncryptEnable = data[0];
            pdata.popupTitle = parcel.readString();
            return pdata;
        }

        @Override
        public TransKeyViewDataParcel[] newArray(int size) {
            return new TransKeyViewDataParcel[size];
        }
    };

    /**
     * CREATOR starts from this constructor, so the field initializers run first and parcel values
     * then overwrite them.
     */
    public TransKeyViewDataParcel() {
    }
}
