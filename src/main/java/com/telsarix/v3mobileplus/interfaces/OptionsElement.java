package com.telsarix.v3mobileplus.interfaces;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.telsarix.v3mobileplus.interfaces.parser.json.JSONObject;

/**
 * Options handed to V3 Mobile Plus with the start command (in the configuration bundle, or as a
 * JSON map through the content provider): the root check scope, the start timeout in seconds
 * and whether deleted apps are left out of threat scan results.
 */
public class OptionsElement implements Parcelable {
	private int rootCheckScope;
	private int timeout;
	private boolean excludeDeletedApps;

	/**
	 * Only the scope comes from the builder; a built object has timeout 0 and excludeDeletedApps
	 * false.
	 */
	private OptionsElement(Builder builder) {
		rootCheckScope = builder.rootCheckScope;
	}

	/**
	 * Reads the fields in the order writeToParcel writes them, so the two must change together.
	 */
	private OptionsElement(Parcel in) {
		rootCheckScope = in.readInt();
		timeout = in.readInt();
		excludeDeletedApps = in.readInt() != 0;
	}

	public int getRootCheckScope() {
		return rootCheckScope;
	}

	public int getTimeout() {
		return timeout;
	}

	public boolean isExcludeDeletedApps() {
		return excludeDeletedApps;
	}

	/**
	 * The options as a JSON object, the form the content provider takes them in.
	 */
	@Override
	public String toString() {
		JSONObject map = new JSONObject();
		map.put("rootCheckScope", rootCheckScope);
		map.put("timeout", timeout);
		map.put("excludeDeletedApps", excludeDeletedApps);
		return map.toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(rootCheckScope);
		dest.writeInt(timeout);
		// A boolean travels as an int: 1 for true and 0 for false. Any nonzero value reads back as
		// true.
		dest.writeInt(excludeDeletedApps ? 1 : 0);
	}

	public static final Parcelable.Creator<OptionsElement> CREATOR = new Parcelable.Creator<OptionsElement>() {
		@Override
		public OptionsElement createFromParcel(Parcel in) {
			return new OptionsElement(in);
		}

		@Override
		public OptionsElement[] newArray(int size) {
			return new OptionsElement[size];
		}
	};

	public static class Builder {
		private int rootCheckScope;

		/**
		 * The context is not used.
		 */
		public Builder(Context context) {
		}

		public Builder setRootCheckScope(int scope) {
			rootCheckScope = scope;
			return this;
		}

		public OptionsElement build() {
			return new OptionsElement(this);
		}
	}
}
