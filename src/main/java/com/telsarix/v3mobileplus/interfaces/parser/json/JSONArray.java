package com.telsarix.v3mobileplus.interfaces.parser.json;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A JSON array that can be iterated, with removal through the iterator. Objects and arrays in it
 * come back as this package's types.
 */
public class JSONArray implements Iterable<Object> {
	final org.json.JSONArray json;

	JSONArray(org.json.JSONArray json) {
		this.json = json;
	}

	@Override
	public Iterator<Object> iterator() {
		return new Iterator<Object>() {
			private int next = 0;
			private boolean removable = false;

			@Override
			public boolean hasNext() {
				// The length is read on every check, so removals during the iteration are seen.
				return next < json.length();
			}

			@Override
			public Object next() {
				if (!hasNext()) {
					throw new NoSuchElementException();
				}
				removable = true;
				return JSONObject.wrap(json.opt(next++));
			}

			@Override
			public void remove() {
				// At most one remove after each next.
				if (!removable) {
					throw new IllegalStateException();
				}
				removable = false;
				// Stepping back makes the element that shifted into the removed slot the next one
				// returned.
				json.remove(--next);
			}
		};
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
