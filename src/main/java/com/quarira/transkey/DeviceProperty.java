package com.quarira.transkey;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * The screen the keypad lays itself out for. m_resolution is a size class by the shorter and
 * longer side in pixels: 1 below 320; 2 for 320x480, 3 for other 320-wide; 5 for 480 wide below
 * 800 long, 6 for 480x800, 7 for longer 480-wide; 8 for 600-wide; 9 from 720 wide on.
 */
public class DeviceProperty {
	public int m_width;
	public int m_height;
	public int m_resolution;
	public boolean m_bPortrait;
	public int majorOSVer;
	private float density;

	/**
	 * Reads the current metrics, so a rotated screen swaps m_width and m_height but keeps the same
	 * m_resolution.
	 */
	public void DetectResolution(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		m_width = metrics.widthPixels;
		m_height = metrics.heightPixels;
		density = metrics.density;
		// A square screen counts as portrait.
		m_bPortrait = m_height >= m_width;
		int shortSide = Math.min(m_width, m_height);
		int longSide = Math.max(m_width, m_height);
		if (shortSide < 320) {
			m_resolution = 1;
		} else if (shortSide < 480) {
			// Only a long side of exactly 480 gives 2; no branch ever sets 4.
			m_resolution = longSide == 480 ? 2 : 3;
		} else if (shortSide < 600) {
			// 480x800 gives 6, 480x854 gives 7, 480x640 gives 5.
			m_resolution = longSide < 800 ? 5 : (longSide == 800 ? 6 : 7);
		} else if (shortSide < 720) {
			m_resolution = 8;
		} else {
			m_resolution = 9;
		}
		String release = Build.VERSION.RELEASE == null ? "0" : Build.VERSION.RELEASE;
		// Keeps the leading digits, so "12.1" gives 12; a release with no leading digit, such as
		// "Q", becomes "0" and gives 0.
		majorOSVer = Integer.parseInt(release.replaceAll("^(\\d+).*$", "$1").replaceAll("\\D", "0"));
	}

	public String getDeviceDescription() {
		return m_width + "x" + m_height + " density " + density + " class " + m_resolution;
	}

	public int getWidth() {
		return m_width;
	}

	public int getHeight() {
		return m_height;
	}

	public float getDensity() {
		return density;
	}

	/** The scale the keypad images are drawn at: the display density. */
	public float getScale() {
		return density;
	}

	public boolean IsPortrait() {
		return m_bPortrait;
	}

	public boolean IsLandScape() {
		return !m_bPortrait;
	}
}
