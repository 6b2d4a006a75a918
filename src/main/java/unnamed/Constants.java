/*
 * Shared integer codes and text values, held in public static final fields that are read without
 * creating an instance. The integer groups are compile-time constants, so Java copies their values
 * into each class that reads them: changing one means rebuilding those readers, and reading one
 * does not start initialization of this class. The text fields and the two arrays are not
 * compile-time constants. They are filled during class initialization by StringLookup calls, in
 * declaration order, so the first read of any of them runs every one of those calls.
 */
package unnamed;

/**
 * No constructor is declared, so Java supplies a public no-argument one even though every member
 * is static. VALUES_A and VALUES_B are final references, but their elements can still be
 * reassigned by any code that reads them, and every reader shares the same two array objects.
 */
public class Constants {

    // Kind values
    public static final int KIND_1 = 1;
    /**
     * KIND values cover every integer from 1 to 18 with no gaps and no 0. A zero int, the default
     * of an unset int field, therefore matches none of them.
     */
    public static final int KIND_2 = 2;
    public static final int KIND_3 = 3;
    public static final int KIND_4 = 4;
    public static final int KIND_5 = 5;
    public static final int KIND_6 = 6;
    public static final int KIND_7 = 7;
    public static final int KIND_8 = 8;
    public static final int KIND_9 = 9;
    public static final int KIND_10 = 10;
    public static final int KIND_11 = 11;
    public static final int KIND_12 = 12;
    public static final int KIND_13 = 13;
    public static final int KIND_14 = 14;
    public static final int KIND_15 = 15;
    public static final int KIND_16 = 16;
    public static final int KIND_17 = 17;
    public static final int KIND_18 = 18;

    // Flag values
    public static final int FLAG_0 = 0;
    /**
     * Apart from FLAG_0, each FLAG value has exactly one bit set, so they can be combined with |
     * and tested with &. FLAG_0 sets no bit, so x & FLAG_0 is always 0 and cannot be tested that
     * way. The gaps after 4 and after 64 leave the bits 8 and 128 without a name in this group.
     */
    public static final int FLAG_1 = 1;
    public static final int FLAG_2 = 2;
    public static final int FLAG_4 = 4;
    public static final int FLAG_16 = 16;
    public static final int FLAG_32 = 32;
    public static final int FLAG_64 = 64;
    public static final int FLAG_256 = 256;
    /**
     * 65535 has the low 16 bits set, so x & FLAG_MASK_FFFF keeps only those bits: 65537 & 65535 =
     * 1 and -1 & 65535 = 65535. Every other FLAG value lies within this mask.
     */
    public static final int FLAG_MASK_FFFF = 65535;

    // Mode values
    public static final int MODE_0 = 0;
    /**
     * MODE values cover every integer from 0 to 6, seven in all, so any of them lies between
     * MODE_0 and MODE_6 inclusive.
     */
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
    public static final int MODE_4 = 4;
    public static final int MODE_5 = 5;
    public static final int MODE_6 = 6;

    // Bit mask values
    public static final int BIT_1 = 1;
    /**
     * BIT_1 to BIT_32 are 1 << 0 through 1 << 5, the six lowest single bits; combined with |, all
     * six give 63.
     */
    public static final int BIT_2 = 2;
    public static final int BIT_4 = 4;
    public static final int BIT_8 = 8;
    public static final int BIT_16 = 16;
    public static final int BIT_32 = 32;
    /**
     * x & 31 keeps the low five bits and yields 0 to 31: 37 & 31 = 5 and 32 & 31 = 0. 31 equals
     * BIT_1 | BIT_2 | BIT_4 | BIT_8 | BIT_16, so BIT_32 falls outside this mask.
     */
    public static final int BITS_MASK_31 = 31;

    // State values
    public static final int STATE_0 = 0;
    /**
     * STATE values cover every integer from 0 to 8, nine in all. STATE_0 equals the default value
     * of an int field, so an unset state reads as STATE_0.
     */
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;
    public static final int STATE_4 = 4;
    public static final int STATE_5 = 5;
    public static final int STATE_6 = 6;
    public static final int STATE_7 = 7;
    public static final int STATE_8 = 8;

    // Operation values
    public static final int OP_0 = 0;
    /**
     * OP values cover every integer from 0 to 15, sixteen in all, so each fits in four bits, and
     * op & 15 leaves any of them unchanged.
     */
    public static final int OP_1 = 1;
    public static final int OP_2 = 2;
    public static final int OP_3 = 3;
    public static final int OP_4 = 4;
    public static final int OP_5 = 5;
    public static final int OP_6 = 6;
    public static final int OP_7 = 7;
    public static final int OP_8 = 8;
    public static final int OP_9 = 9;
    public static final int OP_10 = 10;
    public static final int OP_11 = 11;
    public static final int OP_12 = 12;
    public static final int OP_13 = 13;
    public static final int OP_14 = 14;
    public static final int OP_15 = 15;

    // Text strings (57)
    public static final String TEXT_1 = StringLookup.decryptString(1046752463,
            new byte[]{}, -714529294);
    /**
     * Each TEXT field gets its value from a single StringLookup call that takes an empty byte
     * array and several int arguments. The call runs once, during static initialization, and its
     * result stays in the field for as long as the class is loaded. The methods differ in where
     * the byte array sits in the argument list, so any edited arguments must follow the order of
     * the method being called.
     */
    public static final String TEXT_2 = StringLookup.unpackString(-1635222684,
            336720026, -424212639, -468172848, new byte[]{});
    /**
     * If any StringLookup call here throws, the class fails to initialize. The first read then
     * fails with ExceptionInInitializerError, and every later use fails with NoClassDefFoundError,
     * including reads of unrelated TEXT fields.
     */
    public static final String TEXT_3 = StringLookup.revealString(-621348081,
            1394908239, new byte[]{}, 968621382);
    public static final String TEXT_4 = StringLookup.decodeString(new byte[]{},
            -1732795834, -30968481);
    public static final String TEXT_5 = StringLookup.decryptString(387410167,
            new byte[]{}, 1330684138);
    public static final String TEXT_6 = StringLookup.restoreString(983763490,
            2070895260, 201262128, new byte[]{});
    public static final String TEXT_7 = StringLookup.resolveString(-402192790,
            new byte[]{}, 153435973, 1206158597, -1386650575);
    public static final String TEXT_8 = StringLookup.unscrambleString(new byte[]{},
            744046383, -788807546, 717338335);
    public static final String TEXT_9 = StringLookup.decryptString(693208316,
            new byte[]{}, -2093808715);
    public static final String TEXT_10 = StringLookup.recoverString(new byte[]{},
            1816195858, 1500124155, 867933800, -1918160956);
    public static final String TEXT_11 = StringLookup.recoverString(new byte[]{},
            -1489682772, 1862726020, 829594523, 1831839754);
    public static final String TEXT_12 = StringLookup.revealString(-1681281941,
            -2025718272, new byte[]{}, 1772335100);
    /**
     * Several TEXT fields call the same method as their neighbours (TEXT_1, TEXT_5, TEXT_9,
     * TEXT_13 all use decryptString); they differ only in their int arguments.
     */
    public static final String TEXT_13 = StringLookup.decryptString(-34542158,
            new byte[]{}, 212061289);
    public static final String TEXT_14 = StringLookup.extractString(-2000334452,
            721173271, -455824512, new byte[]{}, -446837748);
    public static final String TEXT_15 = StringLookup.decodeString(new byte[]{},
            820675762, 1753121870);
    public static final String TEXT_16 = StringLookup.unscrambleString(new byte[]{},
            375444387, -652761239, 2083342229);
    public static final String TEXT_17 = StringLookup.decipherString(-543422598,
            -1538579800, new byte[]{});
    public static final String TEXT_18 = StringLookup.extractString(614246055,
            1918914966, -468716206, new byte[]{}, 1448030065);
    public static final String TEXT_19 = StringLookup.unscrambleString(new byte[]{},
            -2028966262, 1786303986, 1729319498);
    public static final String TEXT_20 = StringLookup.decryptString(965972986,
            new byte[]{}, -604816843);
    public static final String TEXT_21 = StringLookup.decipherString(-1350469001,
            1673954724, new byte[]{});
    public static final String TEXT_22 = StringLookup.decipherString(1111007666,
            1860532774, new byte[]{});
    public static final String TEXT_23 = StringLookup.decipherString(-1463363731,
            1968406470, new byte[]{});
    public static final String TEXT_24 = StringLookup.resolveString(-609600781,
            new byte[]{}, 2146705386, -2077213742, -891788808);
    public static final String TEXT_25 = StringLookup.unmaskString(-1478392635,
            new byte[]{}, -1126493029, -1400813670);
    public static final String TEXT_26 = StringLookup.decryptString(-86297390,
            new byte[]{}, -1476066197);
    public static final String TEXT_27 = StringLookup.unscrambleString(new byte[]{},
            -368781443, 1703684862, 1527238385);
    public static final String TEXT_28 = StringLookup.restoreString(-707435164,
            -580480897, -897414811, new byte[]{});
    public static final String TEXT_29 = StringLookup.unpackString(-2077915601,
            -2030858676, 2138308847, -1975281005, new byte[]{});
    public static final String TEXT_30 = StringLookup.extractString(-875937329,
            2133500745, -23564786, new byte[]{}, 1668796204);
    public static final String TEXT_31 = StringLookup.resolveString(-239612510,
            new byte[]{}, -1414529294, 971264119, -1316644650);
    public static final String TEXT_32 = StringLookup.decipherString(-342478679,
            1663554080, new byte[]{});
    public static final String TEXT_33 = StringLookup.resolveString(-2099977862,
            new byte[]{}, 1251976030, 516503358, 550410585);
    public static final String TEXT_34 = StringLookup.restoreString(-1342687536,
            137137401, 1006725397, new byte[]{});
    public static final String TEXT_35 = StringLookup.decryptString(-99195287,
            new byte[]{}, -1831127292);
    public static final String TEXT_36 = StringLookup.restoreString(-2009256461,
            1358942863, 377741419, new byte[]{});
    public static final String TEXT_37 = StringLookup.decodeString(new byte[]{},
            660570702, -1304655047);
    public static final String TEXT_38 = StringLookup.recoverString(new byte[]{},
            -2064349323, 1358190389, 572256196, 993698924);
    public static final String TEXT_39 = StringLookup.decipherString(-129928291,
            -2067318778, new byte[]{});
    public static final String TEXT_40 = StringLookup.extractString(-1468570210,
            407634224, -993330525, new byte[]{}, 1924320441);
    public static final String TEXT_41 = StringLookup.recoverString(new byte[]{},
            -2127243846, -1920842593, 1955982869, -1321770137);
    public static final String TEXT_42 = StringLookup.recoverString(new byte[]{},
            1130567220, -1898341040, 1268698430, 56525704);
    public static final String TEXT_43 = StringLookup.recoverString(new byte[]{},
            1454799665, -563925863, -1910288131, 1060807379);
    public static final String TEXT_44 = StringLookup.extractString(949475329,
            457901137, 1398692687, new byte[]{}, 175157581);
    public static final String TEXT_45 = StringLookup.decipherString(-97261696,
            -1370960, new byte[]{});
    public static final String TEXT_46 = StringLookup.extractString(116993431,
            -1737870274, -1963249819, new byte[]{}, -1706321981);
    public static final String TEXT_47 = StringLookup.expandString(462336283,
            1856510541, new byte[]{}, 181431109, 1604486717);
    public static final String TEXT_48 = StringLookup.revealString(1121764422,
            -1442767889, new byte[]{}, -2051515870);
    public static final String TEXT_49 = StringLookup.expandString(-1377496317,
            1311602635, new byte[]{}, 1123772707, 832609712);
    public static final String TEXT_50 = StringLookup.revealString(-196391501,
            149545590, new byte[]{}, 1339697035);
    public static final String TEXT_51 = StringLookup.decipherString(1982775828,
            -927295762, new byte[]{});
    public static final String TEXT_52 = StringLookup.resolveString(1486138815,
            new byte[]{}, 963423220, 16788405, -1588780497);
    public static final String TEXT_53 = StringLookup.expandString(-1516814795,
            -1740618696, new byte[]{}, -1985497586, 73530616);
    public static final String TEXT_54 = StringLookup.decryptString(461297506,
            new byte[]{}, 1037253773);
    public static final String TEXT_55 = StringLookup.recoverString(new byte[]{},
            291135498, 1796023307, 99468923, -1192669383);
    public static final String TEXT_56 = StringLookup.extractString(-252774222,
            1948793000, 1206206627, new byte[]{}, -1722101837);
    /**
     * TEXT_57 uses the same method and arguments as the last entry of VALUES_A, yet each is
     * produced by its own call. VALUES_B holds a different first entry, then the same calls as
     * VALUES_A indexes 1 to 7 and 9 to 16. From index 8 on, VALUES_B[i] therefore matches
     * VALUES_A[i + 1], and VALUES_A indexes 8 and 17 have no counterpart in VALUES_B.
     */
    public static final String TEXT_57 = StringLookup.expandString(1052991946,
            -704997627, new byte[]{}, 182406738, 36706066);

    // String array A (18 entries)
    public static final String[] VALUES_A = new String[]{
            StringLookup.extractString(-2080931086, -2120536559, 105230025, new byte[]{}, 993092708),
            StringLookup.decodeString(new byte[]{}, -1240140471, -1929969504),
            StringLookup.decipherString(-1630748213, -2112689843, new byte[]{}),
            StringLookup.unmaskString(-349338731, new byte[]{}, 767806630, 1905367539),
            StringLookup.decipherString(-1186050417, 1416980562, new byte[]{}),
            StringLookup.decryptString(133590939, new byte[]{}, 1423902220),
            StringLookup.decryptString(-1530913844, new byte[]{}, 1977445953),
            StringLookup.recoverString(new byte[]{}, -1306491266, 479697998, 781341372, 1133644895),
            StringLookup.unpackString(153854166, -1315981673, 2071230289, -1057744996, new byte[]{}),
            StringLookup.restoreString(-608917960, -375690875, 753486155, new byte[]{}),
            StringLookup.recoverString(new byte[]{}, 1229694876, 1547961055, -1875404598, 1090248254),
            StringLookup.recoverString(new byte[]{}, 212798298, 20242007, 379160596, -1784793484),
            StringLookup.resolveString(952823677, new byte[]{}, -856299164, -1159140972, 40563486),
            StringLookup.resolveString(-1356458145, new byte[]{}, 2085920246, 292483663, -115105796),
            StringLookup.unscrambleString(new byte[]{}, 1683785665, -115819018, 1561913185),
            StringLookup.recoverString(new byte[]{}, -489430741, 787353241, 1984582626, 328267207),
            StringLookup.decipherString(-957891222, 417905719, new byte[]{}),
            StringLookup.expandString(1052991946, -704997627, new byte[]{}, 182406738, 36706066)
    };

    // String array B (16 entries)
    public static final String[] VALUES_B = new String[]{
            StringLookup.unmaskString(569253330, new byte[]{}, 1903655152, -2087538528),
            StringLookup.decodeString(new byte[]{}, -1240140471, -1929969504),
            StringLookup.decipherString(-1630748213, -2112689843, new byte[]{}),
            StringLookup.unmaskString(-349338731, new byte[]{}, 767806630, 1905367539),
            StringLookup.decipherString(-1186050417, 1416980562, new byte[]{}),
            StringLookup.decryptString(133590939, new byte[]{}, 1423902220),
            StringLookup.decryptString(-1530913844, new byte[]{}, 1977445953),
            StringLookup.recoverString(new byte[]{}, -1306491266, 479697998, 781341372, 1133644895),
            StringLookup.restoreString(-608917960, -375690875, 753486155, new byte[]{}),
            StringLookup.recoverString(new byte[]{}, 1229694876, 1547961055, -1875404598, 1090248254),
            StringLookup.recoverString(new byte[]{}, 212798298, 20242007, 379160596, -1784793484),
            StringLookup.resolveString(952823677, new byte[]{}, -856299164, -1159140972, 40563486),
            StringLookup.resolveString(-1356458145, new byte[]{}, 2085920246, 292483663, -115105796),
            StringLookup.unscrambleString(new byte[]{}, 1683785665, -115819018, 1561913185),
            StringLookup.recoverString(new byte[]{}, -489430741, 787353241, 1984582626, 328267207),
            StringLookup.decipherString(-957891222, 417905719, new byte[]{})
    };

}
