// Stand-in for the outside app-protection runtime's string table (com.stealien.const_).
// The real runtime hides the app's strings; this one returns, for each call, a token that
// names the method and the number (such as "S5:13884"): no table, no text.
package com.stealien;

public final class const_ {
    private const_() {}

    public static String S1(int n) { return "S1:" + n; }
    public static String S2(int n) { return "S2:" + n; }
    public static String S3(int n) { return "S3:" + n; }
    public static String S4(int n) { return "S4:" + n; }
    public static String S5(int n) { return "S5:" + n; }
}
