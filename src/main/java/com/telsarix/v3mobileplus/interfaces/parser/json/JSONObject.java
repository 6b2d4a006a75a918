package com.telsarix.v3mobileplus.interfaces.parser.json;

/**
 * A JSON object with unchecked errors and iterable arrays. The parsing and writing are
 * org.json's; nested objects and arrays come back as this package's types.
 */
public class JSONObject {
	final org.json.JSONObject json;

	public JSONObject() {
		json = new org.json.JSONObject();
	}

	public JSONObject(String source) {
		try {
			json = new org.json.JSONObject(source);
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
	}

	/**
	 * Shares the given org.json object, so a change through either one shows in both.
	 */
	JSONObject(org.json.JSONObject json) {
		this.json = json;
	}

	/** Wraps a value read from org.json in this package's types. */
	static Object wrap(Object value) {
		if (value instanceof org.json.JSONObject) {
			return new JSONObject((org.json.JSONObject) value);
		}
		if (value instanceof org.json.JSONArray) {
			return new JSONArray((org.json.JSONArray) value);
		}
		return value;
	}

	/**
	 * Throws JSONException when the name is missing.
	 */
	public Object get(String name) {
		try {
			return wrap(json.get(name));
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
	}

	public JSONArray getJSONArray(String name) {
		try {
			return new JSONArray(json.getJSONArray(name));
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
	}

	public boolean getBoolean(String name) {
		try {
			return json.getBoolean(name);
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
	}

	public int getInt(String name) {
		try {
			return json.getInt(name);
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
	}

	public String getString(String name) {
		try {
			return json.getString(name);
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
	}

	public JSONObject put(String name, Object value) {
		// Stores the underlying org.json value, so a later get wraps it again as this package's
		// type.
		if (value instanceof JSONObject) {
			value = ((JSONObject) value).json;
		} else if (value instanceof JSONArray) {
			value = ((JSONArray) value).json;
		}
		try {
			json.put(name, value);
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
		return this;
	}

	public Object remove(String name) {
		// Gives null when the name is absent.
		return wrap(json.remove(name));
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
