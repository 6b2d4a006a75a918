/*
 * Thirty consecutive int codes, kept as compile-time constants that Java copies into each class
 * that reads them.
 */
package unnamed;

public class RequestCodes {

    /**
     * CODE_n equals 999 + n, so CODE_1 = 1000 and CODE_12 = 1011. The range 1000 to 1029 has no
     * gaps or duplicates, so every code is distinct and can label its own case in a switch.
     */
    public static final int CODE_1 = 1000;
    public static final int CODE_2 = 1001;
    public static final int CODE_3 = 1002;
    public static final int CODE_4 = 1003;
    public static final int CODE_5 = 1004;
    public static final int CODE_6 = 1005;
    public static final int CODE_7 = 1006;
    public static final int CODE_8 = 1007;
    public static final int CODE_9 = 1008;
    public static final int CODE_10 = 1009;
    public static final int CODE_11 = 1010;
    public static final int CODE_12 = 1011;
    public static final int CODE_13 = 1012;
    public static final int CODE_14 = 1013;
    public static final int CODE_15 = 1014;
    public static final int CODE_16 = 1015;
    public static final int CODE_17 = 1016;
    public static final int CODE_18 = 1017;
    public static final int CODE_19 = 1018;
    public static final int CODE_20 = 1019;
    public static final int CODE_21 = 1020;
    public static final int CODE_22 = 1021;
    public static final int CODE_23 = 1022;
    public static final int CODE_24 = 1023;
    public static final int CODE_25 = 1024;
    public static final int CODE_26 = 1025;
    public static final int CODE_27 = 1026;
    public static final int CODE_28 = 1027;
    public static final int CODE_29 = 1028;
    public static final int CODE_30 = 1029;

}
