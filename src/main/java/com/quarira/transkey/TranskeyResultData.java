/*
 * Carries result values through a Parcel: several cipher and secure-data strings, a secure key as
 * bytes, a data length, an error message, an error code and a result code. writeToParcel and
 * CREATOR.createFromParcel use one shared order. In that order, secureKey comes before dataLength,
 * which is not the order of the field declarations.
 */
package com.quarira.transkey;

import android.os.Parcel;
import android.os.Parcelable;

public class TranskeyResultData implements Parcelable {
    public String cipherData;
    public String cipherDataEx;
    public String cipherDataExWithPadding;
    public String cipherDataPBKDF;
    public String dummyData;
    public int dataLength;
    public String secureData;
    public String secureDataEx;
    /**
     * May be null, since writeByteArray and createByteArray carry null as a distinct marker.
     * Otherwise it comes back as a new array of the written length.
     */
    public byte[] secureKey;

    public String errorMessage;
    public int error;

    public int resultCode;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // String fields may be null, because writeString and readString preserve null.
        dest.writeString(this.cipherData);
        dest.writeString(this.cipherDataEx);
        dest.writeString(this.cipherDataExWithPadding);
        dest.writeString(this.cipherDataPBKDF);
        dest.writeString(this.dummyData);
        dest.writeByteArray(this.secureKey);
        dest.writeInt(this.dataLength);
        dest.writeString(this.secureData);
        dest.writeString(this.secureDataEx);
        dest.writeString(this.errorMessage);
        dest.writeInt(this.error);
        dest.writeInt(this.resultCode);
    }

    public static final Creator<TranskeyResultData> CREATOR = new Creator<TranskeyResultData>() {

        @Override
        public TranskeyResultData createFromParcel(Parcel source) {
            TranskeyResultData data = new TranskeyResultData();

            data.cipherData = source.readString();
            data.cipherDataEx = source.readString();
            data.cipherDataExWithPadding = source.readString();
            data.cipherDataPBKDF = source.readString();
            data.dummyData = source.readString();
            // Must stay between dummyData and dataLength to match writeToParcel. Reading it as a
            // string or int instead would misalign every later field.
            data.secureKey = source.createByteArray();
            data.dataLength = source.readInt();
            data.secureData = source.readString();
            data.secureDataEx = source.readString();
            data.errorMessage = source.readString();
            data.error = source.readInt();
            data.resultCode = source.readInt();

            return data;
        }

        @Override
        public TranskeyResultData[] newArray(int size) {
            return new TranskeyResultData[size];
        }
    };
}
