/*
 * Wraps android.util.Log with a level filter. Each method writes only when mLevel is at or below
 * its own level. The constants share Log's priority numbers, so raising mLevel silences the lower
 * levels; the default ERROR lets only e() through, and NOTLOG (10) silences all five methods.
 */
package com.ellazo.kezc.util;

import android.util.Log;

import com.stealien.const_;

public class KicaLog {
    public static final String TAG = "KICASIMPLE";

    public static int getLevel() {
        return mLevel;
    }

    public static void setLevel(int level) {
        KicaLog.mLevel = level;
    }

    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    public static final int NOTLOG = 10;

    /**
     * Public, static and mutable, so one setting applies across the whole process, whether set
     * here directly or through setLevel.
     */
    public static int mLevel = ERROR;

    public static void e(String message) {
        if(mLevel <= ERROR) {
            Log.e(const_.S2(5640), message);
        }
    }

    public static void d(String message) {
        if(mLevel <= DEBUG) {
            Log.d(const_.S2(5639), message);
        }
    }

    public static void i(String message) {
        if(mLevel <= INFO) {
            Log.i(const_.S2(5641), message);
        }
    }

    public static void w(String message) {
        if(mLevel <= WARN) {
            Log.w(const_.S2(5643), message);
        }
    }

    public static void v(String message) {
        if(mLevel <= VERBOSE) {
            Log.v(const_.S2(5642), message);
        }
    }
}
