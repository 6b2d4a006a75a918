/*
 * A constant table of 28 nine-digit codes, stored as strings, for other code to read by index or
 * to loop over.
 */
package kr.co.prilevio.kiwoomherosd.rentebex.navigation;

public final class AUTO_MenuTable {

    /**
     * The entries are text, so lookups must compare with equals. They are not in sorted order, and
     * a caller relying on position gets them exactly as listed.
     */
    public static final String[] MENU_LIST = {
            "100530125",
            "100530126",
            "100540127",
            "100490116",
            "100490117",
            "100490118",
            "100490119",
            "100500121",
            "100520124",
            "100580171",
            "100580172",
            "100580173",
            "110630129",
            "110640130",
            "110640131",
            "110640132",
            "110640133",
            "110640134",
            "110640135",
            "110640136",
            "110650137",
            "110650138",
            "110650139",
            "110650140",
            "110650141",
            "110660142",
            "110660143",
            "120270111"
    };
}
