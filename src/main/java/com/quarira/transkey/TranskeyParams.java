/*
 * Holds public settings for a keypad and moves them through a Parcel. The settings are type codes,
 * length bounds, two disable flags, message strings, a title and two button option codes.
 * writeToParcel and CREATOR.createFromParcel handle the fields in one shared sequence. Initializer
 * defaults, such as keypadType 5 and inputMaxLength 16, apply only to instances made with new,
 * since a parcel read replaces them.
 */
package com.quarira.transkey;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fields are public and mutable. Nothing here validates the type codes or checks that
 * inputMinLength does not exceed inputMaxLength.
 */
public class TranskeyParams implements Parcelable {
    public String disableSymbolMessage;
    public boolean disableSpace = false;
    public boolean disableSymbol = false;
    public String hint;
    public int inputMaxLength = 16;
    public int inputMinLength = 0;
    public int inputType = 0;
    public int keypadType = 5;
    public String maxLengthMessage;
    public String minLengthMessage;
    public String nameLabel;
    public int cancelBtnOption = 0;
    public int completeBtnOption = 0;
    public String popupTitle;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.keypadType);
        dest.writeInt(this.inputType);
        dest.writeString(this.nameLabel);
        dest.writeInt(this.inputMaxLength);
        dest.writeInt(this.inputMinLength);
        // Each flag is wrapped in a new one-element array because the reader passes a length-1
        // array to readBooleanArray, which throws if the written length differs.
        dest.writeBooleanArray(new boolean[] { this.disableSymbol });
        dest.writeBooleanArray(new boolean[] { this.disableSpace });
        // disableSymbolMessage is written after the two flags rather than in declaration order,
        // and createFromParcel reads it at the same point.
        dest.writeString(this.disableSymbolMessage);
        dest.writeString(this.hint);
        dest.writeString(this.maxLengthMessage);
        dest.writeString(this.minLengthMessage);
        dest.writeInt(this.cancelBtnOption);
        dest.writeInt(this.completeBtnOption);
        dest.writeString(this.popupTitle);
    }

    public static final Creator<TranskeyParams> CREATOR = new Creator<TranskeyParams>() {
        @Override
        public TranskeyParams createFromParcel(Parcel source) {
            TranskeyParams data = new TranskeyParams();

            data.keypadType = source.readInt();
            data.inputType = source.readInt();
            data.nameLabel = source.readString();
            data.inputMaxLength = source.readInt();
            data.inputMinLength = source.readInt();

            // readBooleanArray copies into the supplied array, and the flag is taken out right
            // away before the next read.
            boolean[] arr = new boolean[1];
            source.readBooleanArray(arr);
            data.disableSymbol = arr[0];

            arr = new boolean[1];
            source.readBooleanArray(arr);
            data.disableSpace = arr[0];

            data.disableSymbolMessage = source.readString();
            data.hint = source.readString();
            data.maxLengthMessage = source.readString();
            data.minLengthMessage = source.readString();
            data.cancelBtnOption = source.readInt();
            data.completeBtnOption = source.readInt();
            // popupTitle is the last value both written and read, so new values can go after it in
            // both methods together.
            data.popupTitle = source.readString();

            return data;
        }

        @Override
        public TranskeyParams[] newArray(int size) {
            return new TranskeyParams[size];
        }
    };
}
