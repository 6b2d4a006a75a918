package com.telsarix.v3mobileplus.interfaces.parser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads an INI file: "[Section]" lines open a section, "key=value" lines fill it, and lines
 * starting with ';' or '#' are comments. Names and values are trimmed.
 */
public class IniParser {
	private final Map<String, Map<String, String>> mSections = new HashMap<String, Map<String, String>>();

	public void load(InputStream in) throws IOException {
		// Closing the reader also closes the caller's stream.
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		try {
			Map<String, String> section = null;
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				// Comment markers count only at the start of a line, so a ';' later in a line
				// stays in the value.
				if (line.isEmpty() || line.startsWith(";") || line.startsWith("#")) {
					continue;
				}
				if (line.startsWith("[") && line.endsWith("]")) {
					String name = line.substring(1, line.length() - 1).trim();
					// A section that appears twice is merged into the first one.
					section = mSections.get(name);
					if (section == null) {
						section = new HashMap<String, String>();
						mSections.put(name, section);
					}
					continue;
				}
				int eq = line.indexOf('=');
				// A key=value line before any section, or one with an empty key (eq == 0), is
				// dropped. The split is at the first '=', so "a=b=c" gives key "a" and value
				// "b=c". A repeated key keeps its last value.
				if (section != null && eq > 0) {
					section.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
				}
			}
		} finally {
			reader.close();
		}
	}

	/**
	 * The value of key in section, or null when either is missing.
	 */
	public String getProperty(String section, String key) {
		Map<String, String> values = mSections.get(section);
		return values == null ? null : values.get(key);
	}
}
