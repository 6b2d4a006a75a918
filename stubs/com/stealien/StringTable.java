// Stand-in for the outside app-protection runtime's string table (com.stealien.StringTable).
// Each call returns a token that names the method and the number (such as "get:1750"): no table, no text.
package com.stealien;

public final class StringTable {
    private StringTable() {}

    public static String S1(int n) { return "S1:" + n; }
    public static String S2(int n) { return "S2:" + n; }
    public static String S4(int n) { return "S4:" + n; }
    public static String S5(int n) { return "S5:" + n; }
    public static String get(int n) { return "get:" + n; }
    public static String getS(int n) { return "getS:" + n; }
    public static String getString(int n) { return "getString:" + n; }
}
