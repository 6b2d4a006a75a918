/*
 * Builds one fixed table of menu entries: initMenuInfos fills a 325-row array of 24-column String
 * rows, and MENUINFOS holds the result, computed once when the interface is initialized. Row 0
 * takes its first six cells from const_.S5 lookups. Rows 1 to 324 are literals grouped by the
 * level in column 0, running "1", "2", "3" and "4" in that order, and the column 1 code gains one
 * digit per level. Most cells share one filler value; the rest are codes, labels, names and "true"
 * flags, so anything that indexes MENUINFOS depends on both row order and fixed column positions.
 */
package rentebex.navigation;

import com.stealien.const_;

/**
 * As an interface, it makes MENUINFOS implicitly public, static and final, and a class that
 * implements the interface can name the field without qualification. It declares no abstract
 * methods. initMenuInfos is a static interface method, so it is called as
 * AUTO_MenuInfoTable.initMenuInfos() and not through an implementing class.
 */
public interface AUTO_MenuInfoTable
{
	// Menu table: one row of 24 columns per menu entry
	public static final String [][] MENUINFOS = initMenuInfos();

	/**
	 * Returns a newly built table on each call; MENUINFOS keeps the one built during interface
	 * initialization. A second call creates 325 new row arrays and repeats the seven const_.S5
	 * lookups, so code that wants the shared table should read MENUINFOS instead. Within one build
	 * each row is its own array, but every filler cell refers to the same String object from the
	 * single lookup below.
	 */
	public static String[][] initMenuInfos() 
	{
		// The outer length 325 equals the highest assigned index plus one: rows go into vals[0]
		// through vals[324] with no index skipped, so no slot is left null. Adding a row without
		// raising this size throws ArrayIndexOutOfBoundsException inside the static initializer,
		// which the JVM reports as ExceptionInInitializerError on first use of the interface;
		// later uses then fail with NoClassDefFoundError.
		String[][] vals = new String[325][];

		// Row 0 is filled cell by cell because its first six cells are computed rather than
		// literal. Its length of 24 matches the literal rows below, each of which lists 24 values.
		// The trailing comma inside each brace adds no element, so every row supports indexes 0 to
		// 23.
		String[] firstRow = new String[24];
		// The six lookups use consecutive indices, one per column, so column n of row 0 gets
		// const_.S5(12874 + n): column 0 uses 12874 and column 5 uses 12879. The next index,
		// 12880, becomes the filler shared by all rows.
		firstRow[0] = const_.S5(12874);
		firstRow[1] = const_.S5(12875);
		firstRow[2] = const_.S5(12876);
		firstRow[3] = const_.S5(12877);
		firstRow[4] = const_.S5(12878);
		firstRow[5] = const_.S5(12879);
		// Shared value that fills most columns of every row
		String filler = const_.S5(12880);
		// From column 6 on, row 0 has the same shape as the literal rows: filler in most cells,
		// the empty string in columns 7 and 9, and a VN_ name in column 20. filler is declared
		// before any row uses it, as Java requires for a local variable, and every later row
		// captures this one reference.
		firstRow[6] = filler;
		// Columns 7 and 9 hold the empty string rather than filler in row 0 and in every level-1
		// and level-2 row. Level-3 and level-4 rows put a one-letter value or the empty string in
		// column 7 and a name in column 9, so these two columns are where deeper levels start
		// carrying data.
		firstRow[7] = "";
		firstRow[8] = filler;
		firstRow[9] = "";
		firstRow[10] = filler;
		firstRow[11] = filler;
		firstRow[12] = filler;
		firstRow[13] = filler;
		firstRow[14] = filler;
		firstRow[15] = filler;
		firstRow[16] = filler;
		firstRow[17] = filler;
		firstRow[18] = filler;
		firstRow[19] = filler;
		// Across the literal rows, the prefix of the column 20 name tracks the level in column 0:
		// VN_Menu1_ for level 1, VN_Menu2_ for level 2, VN_Menu3_ for level 3 and VN_Popup_ for
		// level 4. This column separates rows that repeat other columns, such as
		// VN_Menu3_JisuChart at index 126 and VN_Menu3_JonghapJisuChart at index 127.
		firstRow[20] = "VN_Menu1_JusikELW";
		firstRow[21] = filler;
		firstRow[22] = filler;
		firstRow[23] = filler;
		// Row 0 is stored before any literal row. Because its columns 0 and 1 come from const_.S5,
		// its level and code are not literals here, unlike rows 1 to 324. Its column 20 value
		// still uses the VN_Menu1_ prefix that the level-1 rows after it also use.
		vals[0] = firstRow;

		// Level-1 rows occupy indexes 1 to 11. Each has a two-digit code in column 1, "0" in
		// column 2, a value starting "m_down" in column 5 and a VN_Menu1_ name in column 20. Apart
		// from those and the two text columns, every cell is filler or the empty string, so no
		// level-1 row sets a "true" flag.
		vals[1] = new String[] { "1", "02", "0", "선물/옵션", "선물/옵션", "m_downmenu_fo", filler, "", filler, "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu1_FO", filler, filler, filler, 
		}; 

		vals[2] = new String[] { "1", "03", "0", "시장", "시장", "m_downmenu_market", filler, "", filler, "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu1_Market", filler, filler, filler, 
		}; 

		// The labels here return at index 11, where column 5 and column 20 carry a "kd" or "KD"
		// suffix instead. Columns 3 and 4 therefore do not identify a single level-1 row; column 1
		// does, with "04" here and "12" there.
		vals[3] = new String[] { "1", "04", "0", "업무", "업무", "m_downmenu_job", filler, "", filler, "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu1_Job", filler, filler, filler, 
		}; 

		vals[4] = new String[] { "1", "05", "0", "금융상품", "금융상품", "m_downmenu_financeproduct", filler, "", filler, "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu1_FinanceProduct", filler, filler, filler, 
		}; 

		vals[5] = new String[] { "1", "06", "0", "마이메뉴", "마이메뉴", "m_downmenu_mymenu", filler, "", filler, "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu1_MyMenu", filler, filler, filler, 
		}; 

		// Column 5 is not unique: this row and index 9 both hold "m_downnenu_tujainfo", and
		// indexes 22 and 23 share "m_downmenu_sisewatch". A search keyed on column 5 can match two
		// rows and return whichever comes first; column 1 or column 20 tells them apart.
		vals[6] = new String[] { "1", "07", "0", "투자정보", "투자정보", "m_downnenu_tujainfo", filler, "", filler, "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu1_TujaInfo", filler, filler, filler, 
		}; 

		// Columns 3 and 4 usually hold the same text, but here column 4 is shorter. Code that
		// reads column 4 instead of column 3 gets a different string for rows like this one, so
		// the two columns are not interchangeable even though most rows repeat them.
		vals[7] = new String[] { "1", "08", "0", "키워드림 안내", "안내", "m_downnenu_kiwodeurim", filler, "", filler, "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu1_Kiwodeurim", filler, filler, filler, 
		}; 

		vals[8] = new String[] { "1", "09", "0", "키워드림 스마트", "키워드림 스마트", "m_downmenu_kiwodeurimsmart", filler, "", filler, "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu1_KiwodeurimSmart", filler, filler, filler, 
		}; 

		vals[9] = new String[] { "1", "10", "0", "키워드림", "키워드림", "m_downnenu_tujainfo", filler, "", filler, "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu1_KiwodeurimNew", filler, filler, filler, 
		}; 

		// Level-1 codes in column 1 run from "02" to "12" without gaps, so for rows 1 to 11 the
		// code equals the row index plus one: index 10 holds "11". Level 2 keeps no such relation,
		// because its codes skip values.
		vals[10] = new String[] { "1", "11", "0", "시세", "시세", "m_downnenu_sise", filler, "", filler, "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu1_Sise", filler, filler, filler, 
		}; 

		vals[11] = new String[] { "1", "12", "0", "업무", "업무", "m_downmenu_jobkd", filler, "", filler, "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu1_JobKD", filler, filler, filler, 
		}; 

		// Level-2 rows occupy indexes 12 to 82 and use three-digit codes starting at "001". As in
		// level 1, column 2 stays "0" and column 5 keeps an "m_down" value, but flags begin to
		// appear: this row sets columns 8 and 19 to "true" and leaves the others as filler.
		vals[12] = new String[] { "2", "001", "0", "관심종목", "관심종목", "m_downmenu_gwansim", filler, "", "true", "", filler, filler, filler, filler, filler, filler, filler, filler, filler, "true", "VN_Menu2_Gwansim", filler, filler, filler, 
		}; 

		// Column 8 is "true" on every row from index 12 to 30 except index 22, and on most of them
		// it is the only flag, as here. Indexes 12, 14, 15, 26 and 28 add column 19, and indexes
		// 14, 16 and 23 add columns 6 and 10.
		vals[13] = new String[] { "2", "002", "0", "현재가", "현재가", "m_downmenu_hyeonjaega", filler, "", "true", "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_Hyeonjaega", filler, filler, filler, 
		}; 

		// Wherever a literal row departs from filler in columns 6, 8, 10 to 19 or 21 to 23, it
		// uses the literal "true"; no other value appears in those positions. Each of those cells
		// is therefore in one of two states, filler or "true". This row sets four of them: columns
		// 6, 8, 10 and 19.
		vals[14] = new String[] { "2", "003", "0", "주문", "주문", "m_downmenu_jumun", "true", "", "true", "", "true", filler, filler, filler, filler, filler, filler, filler, filler, "true", "VN_Menu2_Jumun", filler, filler, filler, 
		}; 

		vals[15] = new String[] { "2", "004", "0", "차트", "차트", "m_downmenu_chart", filler, "", "true", "", filler, filler, filler, filler, filler, filler, filler, filler, filler, "true", "VN_Menu2_Chart", filler, filler, filler, 
		}; 

		// This row sets columns 6, 8 and 10 like index 14 but leaves column 19 as filler, and
		// index 23 has the same three flags without column 19. Column 19 is set independently of
		// the other three, so a check on one of them says nothing about column 19.
		vals[16] = new String[] { "2", "005", "0", "계좌", "계좌", "m_downmenu_account", "true", "", "true", "", "true", filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_Account", filler, filler, filler, 
		}; 

		vals[17] = new String[] { "2", "006", "0", "종합뉴스", "종합뉴스", "m_downmenu_jonghapnews", filler, "", "true", "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_JonghapNews", filler, filler, filler, 
		}; 

		vals[18] = new String[] { "2", "007", "0", "투자자별", "투자자별", "m_downmenu_tujaja", filler, "", "true", "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_Tujaja", filler, filler, filler, 
		}; 

		vals[19] = new String[] { "2", "008", "0", "시세동향", "시세동향", "m_downmenu_sisedonghyang", filler, "", "true", "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_SiseDonghyang", filler, filler, filler, 
		}; 

		vals[20] = new String[] { "2", "009", "0", "주식분류", "주식분류", "m_downmenu_jusikbunryu", filler, "", "true", "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_JusikBunryu", filler, filler, filler, 
		}; 

		vals[21] = new String[] { "2", "010", "0", "기업정보", "기업정보", "m_downmenu_gieopinfo", filler, "", "true", "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_GieopInfo", filler, filler, filler, 
		}; 

		// Indexes 22 and 23 repeat the same text in columns 3 to 5 and differ in code, flags and
		// column 20. This row has no "true" cell at all, not even column 8, while index 23 sets
		// columns 6, 8 and 10. Column 20 tells them apart as VN_Menu2_SiseWatchJusik versus
		// VN_Menu2_SiseWatch.
		vals[22] = new String[] { "2", "011", "0", "시세감시", "시세감시", "m_downmenu_sisewatch", filler, "", filler, "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_SiseWatchJusik", filler, filler, filler, 
		}; 

		vals[23] = new String[] { "2", "012", "0", "시세감시", "시세감시", "m_downmenu_sisewatch", "true", "", "true", "", "true", filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_SiseWatch", filler, filler, filler, 
		}; 

		vals[24] = new String[] { "2", "013", "0", "조건검색", "조건검색", "m_downmenu_jogeonsearch", filler, "", "true", "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_JogeonSearch", filler, filler, filler, 
		}; 

		vals[25] = new String[] { "2", "014", "0", "X1토론", "X1토론", "m_downmenu_x1discussion", filler, "", "true", "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_X1Discussion", filler, filler, filler, 
		}; 

		vals[26] = new String[] { "2", "015", "0", "지수종합", "지수종합", "m_downmenu_jonghap", filler, "", "true", "", filler, filler, filler, filler, filler, filler, filler, filler, filler, "true", "VN_Menu2_Jonghap", filler, filler, filler, 
		}; 

		vals[27] = new String[] { "2", "016", "0", "지수", "지수", "m_downmenu_jisu", filler, "", "true", "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_Jisu", filler, filler, filler, 
		}; 

		vals[28] = new String[] { "2", "017", "0", "지수차트", "지수차트", "m_downmenu_jisuchart", filler, "", "true", "", filler, filler, filler, filler, filler, filler, filler, filler, filler, "true", "VN_Menu2_JisuChart", filler, filler, filler, 
		}; 

		vals[29] = new String[] { "2", "018", "0", "금리환율", "금리환율", "m_downmenu_geumrihwanyul", filler, "", "true", "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_GeumriHwanyul", filler, filler, filler, 
		}; 

		vals[30] = new String[] { "2", "019", "0", "상품", "상품", "m_downmenu_sangpum", filler, "", "true", "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_Sangpum", filler, filler, filler, 
		}; 

		// Indexes 31 to 38 reverse the earlier pattern: column 6 is "true" while column 8 stays
		// filler. Selecting rows by column 8 skips this whole run and selecting by column 6 picks
		// it up, so the two flags mark different subsets of level 2.
		vals[31] = new String[] { "2", "020", "0", "펀드검색", "펀드검색", "m_downmenu_finfundsearch", "true", "", filler, "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_FinFundSearch", filler, filler, filler, 
		}; 

		vals[32] = new String[] { "2", "021", "0", "매매", "매매", "m_downmenu_finmaemae", "true", "", filler, "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_FinMaeMae", filler, filler, filler, 
		}; 

		vals[33] = new String[] { "2", "022", "0", "자동이체", "자동이체", "m_downmenu_fincms", "true", "", filler, "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_FinCMS", filler, filler, filler, 
		}; 

		vals[34] = new String[] { "2", "023", "0", "계좌", "계좌", "m_downmenu_finaccount", "true", "", filler, "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_FinAccount", filler, filler, filler, 
		}; 

		vals[35] = new String[] { "2", "024", "0", "ELS", "ELS", "m_downmenu_finels", "true", "", filler, "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_FinELS", filler, filler, filler, 
		}; 

		// Among level-2 rows, only this one sets column 11 and only index 41 sets column 12. Both
		// also set column 6 and leave column 8 as filler, like the neighboring rows from index 31
		// on.
		vals[36] = new String[] { "2", "025", "0", "입출금", "입출금", "m_downmenu_ipchulgeum", "true", "", filler, "", filler, "true", filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_Ipchulgeum", filler, filler, filler, 
		}; 

		vals[37] = new String[] { "2", "026", "0", "유상청약", "유상청약", "m_downmenu_yusangcheongyak", "true", "", filler, "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_YusangCheongyak", filler, filler, filler, 
		}; 

		vals[38] = new String[] { "2", "027", "0", "공동인증", "공동인증", "m_downmenu_cert", "true", "", filler, "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_Cert", filler, filler, filler, 
		}; 

		// Level-2 codes are not contiguous: "028" and "032" are absent, so a code cannot be
		// derived from the row index. Up to index 38 the code is the index minus 11, giving "027"
		// there. This row jumps to "029", and after index 41 holds "031" the next row jumps to
		// "033".
		vals[39] = new String[] { "2", "029", "0", "시세", "시세", "m_downmenu_sise", filler, "", "true", "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_Sise", filler, filler, filler, 
		}; 

		vals[40] = new String[] { "2", "030", "0", "뉴스지표", "뉴스지표", "m_downmenu_newsjipyo", filler, "", "true", "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_NewsJipyo", filler, filler, filler, 
		}; 

		vals[41] = new String[] { "2", "031", "0", "환전", "환전", "m_downmenu_hwanjeon", "true", "", filler, "", filler, filler, "true", filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_Hwanjeon", filler, filler, filler, 
		}; 

		vals[42] = new String[] { "2", "033", "0", "알림이", "알림이", "m_downmenu_alrimi", filler, "", filler, "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_Alrimi", filler, filler, filler, 
		}; 

		vals[43] = new String[] { "2", "034", "0", "모의투자", "모의투자", "m_downmenu_dummytuja", filler, "", "true", "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_DummyTuja", filler, filler, filler, 
		}; 

		// Indexes 44 and 46 set columns 6 and 10 and leave column 8 as filler, a different
		// combination from indexes 14, 16 and 23, which set all three. So column 10 is not tied to
		// column 8 either.
		vals[44] = new String[] { "2", "035", "0", "예탁금", "예탁금", "m_downmenu_yetakgeum", "true", "", filler, "", "true", filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_Yetakgeum", filler, filler, filler, 
		}; 

		vals[45] = new String[] { "2", "036", "0", "종합시세", "종합시세", "m_downmenu_jonghapsise", filler, "", "true", "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_JonghapSise", filler, filler, filler, 
		}; 

		// The column 20 suffix here, OptionMeado, is the same text that level-3 index 192 uses in
		// column 9, and that row sets columns 6 and 10 just as this one does. Column 9 names in
		// deeper rows can therefore echo the column 20 suffixes of level-2 rows.
		vals[46] = new String[] { "2", "037", "0", "업무신청", "업무신청", "m_downmenu_optionmeado", "true", "", filler, "", "true", filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_OptionMeado", filler, filler, filler, 
		}; 

		// Indexes 47 to 56 are ten parallel rows whose codes "038" to "047", both text columns,
		// column 5 values and column 20 names end in the digits 0 to 9 in row order. All ten have
		// the same flags, with only column 8 set, so they differ only by that digit and their
		// code.
		vals[47] = new String[] { "2", "038", "0", "마이메뉴0", "마이메뉴0", "m_downmenu_mymenu0", filler, "", "true", "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_MyMenu0", filler, filler, filler, 
		}; 

		vals[48] = new String[] { "2", "039", "0", "마이메뉴1", "마이메뉴1", "m_downmenu_mymenu1", filler, "", "true", "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_MyMenu1", filler, filler, filler, 
		}; 

		vals[49] = new String[] { "2", "040", "0", "마이메뉴2", "마이메뉴2", "m_downmenu_mymenu2", filler, "", "true", "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_MyMenu2", filler, filler, filler, 
		}; 

		vals[50] = new String[] { "2", "041", "0", "마이메뉴3", "마이메뉴3", "m_downmenu_mymenu3", filler, "", "true", "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_MyMenu3", filler, filler, filler, 
		}; 

		vals[51] = new String[] { "2", "042", "0", "마이메뉴4", "마이메뉴4", "m_downmenu_mymenu4", filler, "", "true", "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_MyMenu4", filler, filler, filler, 
		}; 

		vals[52] = new String[] { "2", "043", "0", "마이메뉴5", "마이메뉴5", "m_downmenu_mymenu5", filler, "", "true", "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_MyMenu5", filler, filler, filler, 
		}; 

		vals[53] = new String[] { "2", "044", "0", "마이메뉴6", "마이메뉴6", "m_downmenu_mymenu6", filler, "", "true", "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_MyMenu6", filler, filler, filler, 
		}; 

		vals[54] = new String[] { "2", "045", "0", "마이메뉴7", "마이메뉴7", "m_downmenu_mymenu7", filler, "", "true", "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_MyMenu7", filler, filler, filler, 
		}; 

		vals[55] = new String[] { "2", "046", "0", "마이메뉴8", "마이메뉴8", "m_downmenu_mymenu8", filler, "", "true", "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_MyMenu8", filler, filler, filler, 
		}; 

		vals[56] = new String[] { "2", "047", "0", "마이메뉴9", "마이메뉴9", "m_downmenu_mymenu9", filler, "", "true", "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_MyMenu9", filler, filler, filler, 
		}; 

		// From here level 2 starts using the last columns: this row sets column 22, index 58 sets
		// column 21 and index 78 sets column 23, and in each case that is the row's only "true"
		// cell. Columns 21 to 23 are filler on every level-2 row before index 57.
		vals[57] = new String[] { "2", "048", "0", "라이브방송", "라이브방송", "m_downmenu_livebroadcast", filler, "", filler, "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_LiveBroadcast", filler, "true", filler, 
		}; 

		vals[58] = new String[] { "2", "049", "0", "포트폴리오", "포트폴리오", "m_downnenu_portfolio", filler, "", filler, "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_Portfolio", "true", filler, filler, 
		}; 

		vals[59] = new String[] { "2", "050", "0", "투자전략", "투자전략", "m_downmenu_tujastrategy", filler, "", filler, "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_TujaStrategy", filler, "true", filler, 
		}; 

		vals[60] = new String[] { "2", "051", "0", "교육", "교육", "m_downmenu_education", filler, "", filler, "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_Education", filler, "true", filler, 
		}; 

		vals[61] = new String[] { "2", "052", "0", "메시지", "메시지", "m_downmenu_message", filler, "", filler, "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_Message", "true", filler, filler, 
		}; 

		vals[62] = new String[] { "2", "053", "0", "키워드림안내", "키워드림안내", "m_downmenu_kiwodeurimguide", filler, "", filler, "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_KiwodeurimGuide", filler, "true", filler, 
		}; 

		// Column 4 here drops the slash-separated tail of column 3. Column 4 can therefore be
		// shorter than column 3 on level-2 rows, as it is on level-1 index 7.
		vals[63] = new String[] { "2", "054", "0", "서비스신청/변경", "서비스신청", "m_downmenu_servicechange", "true", "", filler, "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_ServiceChange", filler, filler, filler, 
		}; 

		// Indexes 58 and 64 carry identical labels and the same column 21 flag but differ in
		// column 5, and in column 20, where this row adds a KS prefix to the name. Column 3 or 4
		// alone cannot choose between them.
		vals[64] = new String[] { "2", "055", "0", "포트폴리오", "포트폴리오", "m_downmenu_ksportfolio", filler, "", filler, "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_KSPortfolio", "true", filler, filler, 
		}; 

		// Here columns 3 and 4 differ only by a space inside column 4, so a string-equality test
		// between the two columns is false for this row even though they read almost alike.
		vals[65] = new String[] { "2", "056", "0", "스마트안내", "스마트 안내", "m_downmenu_smartanne", filler, "", filler, "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_SmartAnne", "true", filler, filler, 
		}; 

		vals[66] = new String[] { "2", "057", "0", "스페셜정보", "스페셜정보", "m_downmenu_specialinfo", filler, "", filler, "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_SpecialInfo", "true", filler, filler, 
		}; 

		vals[67] = new String[] { "2", "058", "0", "VOD", "VOD", "m_downmenu_vod", filler, "", filler, "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_VOD", "true", filler, filler, 
		}; 

		vals[68] = new String[] { "2", "059", "0", "투자속보", "투자속보", "m_downmenu_tujasockbo", filler, "", filler, "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_TujaSockbo", "true", filler, filler, 
		}; 

		// Indexes 69 to 71 repeat the labels and column 5 values of indexes 66 to 68. They differ
		// only in code and in the Smart prefix of their column 20 names, so column 5 cannot tell
		// the two rows of each pair apart.
		vals[69] = new String[] { "2", "060", "0", "스페셜정보", "스페셜정보", "m_downmenu_specialinfo", filler, "", filler, "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_SmartSpecialInfo", "true", filler, filler, 
		}; 

		vals[70] = new String[] { "2", "061", "0", "VOD", "VOD", "m_downmenu_vod", filler, "", filler, "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_SmartVOD", "true", filler, filler, 
		}; 

		vals[71] = new String[] { "2", "062", "0", "투자속보", "투자속보", "m_downmenu_tujasockbo", filler, "", filler, "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_SmartTujaSockbo", "true", filler, filler, 
		}; 

		// Indexes 72 to 75 mirror indexes 12, 13, 27 and 15, with a kd or KD suffix on columns 5
		// and 20, and copy their flags: this row, like index 12, sets columns 8 and 19, and index
		// 75 does the same as index 15.
		vals[72] = new String[] { "2", "063", "0", "관심종목", "관심종목", "m_downmenu_gwansimkd", filler, "", "true", "", filler, filler, filler, filler, filler, filler, filler, filler, filler, "true", "VN_Menu2_GwansimKD", filler, filler, filler, 
		}; 

		vals[73] = new String[] { "2", "064", "0", "현재가", "현재가", "m_downmenu_hyeonjaegakd", filler, "", "true", "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_HyeonjaegaKD", filler, filler, filler, 
		}; 

		vals[74] = new String[] { "2", "065", "0", "지수", "지수", "m_downmenu_jisukd", filler, "", "true", "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_JisuKD", filler, filler, filler, 
		}; 

		vals[75] = new String[] { "2", "066", "0", "차트", "차트", "m_downmenu_chartkd", filler, "", "true", "", filler, filler, filler, filler, filler, filler, filler, filler, filler, "true", "VN_Menu2_ChartKD", filler, filler, filler, 
		}; 

		// This row and index 79 carry no "true" cell in any column, like the level-1 rows, so a
		// filter that keeps only flagged rows drops them.
		vals[76] = new String[] { "2", "067", "0", "뉴지스탁", "뉴지스탁", "m_downmenu_newjistock", filler, "", filler, "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_NewJiStock", filler, filler, filler, 
		}; 

		vals[77] = new String[] { "2", "068", "0", "신용/대출", "신용/대출", "m_downmenu_sinyungdaechul", "true", "", filler, "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_SinYoungDachul", filler, filler, filler, 
		}; 

		vals[78] = new String[] { "2", "069", "0", "퀀트", "퀀트", "m_downmenu_quant", filler, "", filler, "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_Quant", filler, filler, "true", 
		}; 

		vals[79] = new String[] { "2", "070", "0", "주식대여", "주식대여", "m_downmenu_jusikdaeyeo", filler, "", filler, "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_JusikDaeyeo", filler, filler, filler, 
		}; 

		vals[80] = new String[] { "2", "071", "0", "증거금변경", "증거금변경", "m_downmenu_jeunggeogeumchange", "true", "", filler, "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_JeungGeoGeumChange", filler, filler, filler, 
		}; 

		vals[81] = new String[] { "2", "072", "0", "키워드림", "키워드림", "m_downmenu_kiwodeurim", filler, "", "true", "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_Kiwodeurim", filler, filler, filler, 
		}; 

		// Index 82 ends level 2 with its largest code, "073", and sets only column 6. The next row
		// restarts at "0001" with four digits, so codes are ordered only within one level and must
		// be read together with column 0.
		vals[82] = new String[] { "2", "073", "0", "스마트신청", "스마트신청", "m_downmenu_smartsinchung", "true", "", filler, "", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu2_SmartSinchung", filler, filler, filler, 
		}; 

		// Level-3 rows occupy indexes 83 to 266 and change layout. Column 1 has four digits,
		// column 2 holds a running number instead of "0", and column 5 is the empty string. Column
		// 7 holds "W", "L", "N" or the empty string, and column 9 holds a name that in most rows
		// repeats the part of column 20 after VN_Menu3_.
		vals[83] = new String[] { "3", "0001", "15", "관심종목", "관심종목", "", filler, "W", "true", "Gwansim", filler, filler, filler, filler, filler, filler, filler, filler, filler, "true", "VN_Menu3_Gwansim", filler, filler, filler, 
		}; 

		// In level-3 rows, column 2 equals the column 1 code plus 14: "0002" here gives 2 + 14 =
		// 16, and "0063" at index 143 gives 77. Because the offset is kept across skipped codes,
		// column 2 skips numbers at the same places, such as 75 and 76.
		vals[84] = new String[] { "3", "0002", "16", "호가", "호가", "", filler, "W", "true", "Hoga", filler, filler, filler, filler, filler, filler, filler, filler, filler, "true", "VN_Menu3_Hoga", filler, filler, filler, 
		}; 

		vals[85] = new String[] { "3", "0003", "17", "체결", "체결", "", filler, "", "true", "Chegyeol", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_Chegyeol", filler, filler, filler, 
		}; 

		vals[86] = new String[] { "3", "0004", "18", "거래원", "거래원", "", filler, "", "true", "Georaewon", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_Georaewon", filler, filler, filler, 
		}; 

		vals[87] = new String[] { "3", "0005", "19", "종목뉴스", "종목뉴스", "", filler, "", "true", "JongmokNews", filler, filler, filler, filler, filler, filler, filler, filler, filler, "true", "VN_Menu3_JongmokNews", filler, filler, filler, 
		}; 

		vals[88] = new String[] { "3", "0006", "20", "종목정보", "종목정보", "", filler, "", "true", "JongmokJeongbo", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_JongmokJeongbo", filler, filler, filler, 
		}; 

		// Column 18 is "true" here, and the same flag appears on index 94 and on indexes 113 to
		// 116, each time together with column 8. On index 183 column 18 appears with column 6
		// instead, while column 8 is filler.
		vals[89] = new String[] { "3", "0007", "21", "단일가호가", "단일호가", "", filler, "", "true", "DanilgaHoga", filler, filler, filler, filler, filler, filler, filler, filler, "true", filler, "VN_Menu3_DanilgaHoga", filler, filler, filler, 
		}; 

		// This row combines "W" in column 7 with "true" in columns 6, 8, 10 and 19. Indexes 91 to
		// 95 set the same four flags but leave column 7 empty, and index 94 also sets column 18,
		// so column 7 varies independently of those flags.
		vals[90] = new String[] { "3", "0008", "22", "누리주문", "누리주문", "", "true", "W", "true", "ObvatroJumun", "true", filler, filler, filler, filler, filler, filler, filler, filler, "true", "VN_Menu3_ObvatroJumun", filler, filler, filler, 
		}; 

		vals[91] = new String[] { "3", "0009", "23", "호가주문", "호가주문", "", "true", "", "true", "HogaJumun", "true", filler, filler, filler, filler, filler, filler, filler, filler, "true", "VN_Menu3_HogaJumun", filler, filler, filler, 
		}; 

		vals[92] = new String[] { "3", "0010", "24", "쾌속주문", "쾌속주문", "", "true", "", "true", "FastJumun", "true", filler, filler, filler, filler, filler, filler, filler, filler, "true", "VN_Menu3_FastJumun", filler, filler, filler, 
		}; 

		vals[93] = new String[] { "3", "0011", "25", "체결확인", "체결확인", "", "true", "", "true", "ChegyeolConfirm", "true", filler, filler, filler, filler, filler, filler, filler, filler, "true", "VN_Menu3_ChegyeolConfirm", filler, filler, filler, 
		}; 

		vals[94] = new String[] { "3", "0012", "26", "시간외단일가", "단일주문", "", "true", "", "true", "OverTimeDanilga", "true", filler, filler, filler, filler, filler, filler, filler, "true", "true", "VN_Menu3_OverTimeDanilga", filler, filler, filler, 
		}; 

		vals[95] = new String[] { "3", "0013", "27", "예약주문", "예약주문", "", "true", "", "true", "ReserveJumun", "true", filler, filler, filler, filler, filler, filler, filler, filler, "true", "VN_Menu3_ReserveJumun", filler, filler, filler, 
		}; 

		vals[96] = new String[] { "3", "0014", "28", "종목차트", "종목차트", "", filler, "", "true", "JonghapChart", filler, filler, filler, filler, filler, filler, filler, filler, filler, "true", "VN_Menu3_JonghapChart", filler, filler, filler, 
		}; 

		// Indexes 97 and 99 to 101 set columns 6, 8 and 10 but not column 19, while index 98
		// between them adds both column 19 and "W" in column 7. Flags change from row to row even
		// within a run of similar entries, so each row has to be read on its own.
		vals[97] = new String[] { "3", "0015", "29", "잔고", "잔고", "", "true", "", "true", "Jango", "true", filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_Jango", filler, filler, filler, 
		}; 

		vals[98] = new String[] { "3", "0016", "30", "미체결", "미체결", "", "true", "W", "true", "Michegyeol", "true", filler, filler, filler, filler, filler, filler, filler, filler, "true", "VN_Menu3_Michegyeol", filler, filler, filler, 
		}; 

		vals[99] = new String[] { "3", "0017", "31", "예수금", "예수금", "", "true", "", "true", "Yesugeum", "true", filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_Yesugeum", filler, filler, filler, 
		}; 

		vals[100] = new String[] { "3", "0018", "32", "주문내역", "주문내역", "", "true", "", "true", "JumunNaeyeok", "true", filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_JumunNaeyeok", filler, filler, filler, 
		}; 

		vals[101] = new String[] { "3", "0019", "33", "거래내역", "거래내역", "", "true", "", "true", "GeoraeNaeyeok", "true", filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_GeoraeNaeyeok", filler, filler, filler, 
		}; 

		// Column 7 is "L" on this row and on indexes 120 to 130. Across the literal rows, column 7
		// holds only the empty string, "W", "L", "N" or, once at index 275, "A".
		vals[102] = new String[] { "3", "0020", "34", "종합뉴스", "종합뉴스", "", filler, "L", "true", "JonghapNews", filler, filler, filler, filler, filler, filler, filler, filler, filler, "true", "VN_Menu3_JonghapNews", filler, filler, filler, 
		}; 

		// Column 4 is not always a truncation of column 3: here the two texts are unrelated
		// strings, so deriving one column from the other would not reproduce this row.
		vals[103] = new String[] { "3", "0021", "35", "시장투자자별", "매매종합", "", filler, "", "true", "SijangTujaja", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_SijangTujaja", filler, filler, filler, 
		}; 

		vals[104] = new String[] { "3", "0022", "36", "투자자별당일추이", "당일추이", "", filler, "", "true", "TujajaToday", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_TujajaToday", filler, filler, filler, 
		}; 

		vals[105] = new String[] { "3", "0023", "37", "외국인/기관", "외인기관", "", filler, "", "true", "ForeignerCompany", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_ForeignerCompany", filler, filler, filler, 
		}; 

		vals[106] = new String[] { "3", "0024", "38", "프로그램매매", "프로그램", "", filler, "", "true", "ProgramMaeMae", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_ProgramMaeMae", filler, filler, filler, 
		}; 

		vals[107] = new String[] { "3", "0025", "39", "주식선물", "주식선물", "", filler, "", "true", "JusikSunmul", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_JusikSunmul", filler, filler, filler, 
		}; 

		vals[108] = new String[] { "3", "0026", "40", "시세분석", "시세분석", "", filler, "", "true", "SiseAnalysis", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_SiseAnalysis", filler, filler, filler, 
		}; 

		vals[109] = new String[] { "3", "0027", "41", "순위검색", "순위검색", "", filler, "", "true", "RankingSearch", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_RankingSearch", filler, filler, filler, 
		}; 

		vals[110] = new String[] { "3", "0028", "42", "조기종료", "조기종료", "", filler, "", "true", "JogiEnd", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_JogiEnd", filler, filler, filler, 
		}; 

		// Indexes 111 and 112 set column 19 alongside column 8, while the neighboring rows from
		// 103 to 110 set column 8 alone.
		vals[111] = new String[] { "3", "0029", "43", "테마그룹별", "테마분류", "", filler, "", "true", "ThemeGroup", filler, filler, filler, filler, filler, filler, filler, filler, filler, "true", "VN_Menu3_ThemeGroup", filler, filler, filler, 
		}; 

		vals[112] = new String[] { "3", "0030", "44", "업종별비교", "업종분류", "", filler, "", "true", "Eopjong", filler, filler, filler, filler, filler, filler, filler, filler, filler, "true", "VN_Menu3_Eopjong", filler, filler, filler, 
		}; 

		vals[113] = new String[] { "3", "0031", "45", "기업개요", "기업개요", "", filler, "", "true", "GieopGaeyo", filler, filler, filler, filler, filler, filler, filler, filler, "true", filler, "VN_Menu3_GieopGaeyo", filler, filler, filler, 
		}; 

		vals[114] = new String[] { "3", "0032", "46", "종목투자자", "종목투자자", "", filler, "", "true", "TujajaByeol", filler, filler, filler, filler, filler, filler, filler, filler, "true", filler, "VN_Menu3_TujajaByeol", filler, filler, filler, 
		}; 

		vals[115] = new String[] { "3", "0033", "47", "기업분석", "기업분석", "", filler, "", "true", "GieopAnalysis", filler, filler, filler, filler, filler, filler, filler, filler, "true", filler, "VN_Menu3_GieopAnalysis", filler, filler, filler, 
		}; 

		vals[116] = new String[] { "3", "0034", "48", "투자의견", "투자의견", "", filler, "", "true", "TujaOpinion", filler, filler, filler, filler, filler, filler, filler, filler, "true", filler, "VN_Menu3_TujaOpinion", filler, filler, filler, 
		}; 

		vals[117] = new String[] { "3", "0035", "49", "시세감시", "시세감시", "", "true", "W", "true", "SiseWatch", "true", filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_SiseWatch", filler, filler, filler, 
		}; 

		vals[118] = new String[] { "3", "0036", "50", "조건검색", "조건검색", "", filler, "", "true", "JogeonSearch", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_JogeonSearch", filler, filler, filler, 
		}; 

		vals[119] = new String[] { "3", "0037", "51", "X1토론", "X1토론", "", filler, "", "true", "X1Discussion", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_X1Discussion", filler, filler, filler, 
		}; 

		vals[120] = new String[] { "3", "0038", "52", "지수종합", "지수종합", "", filler, "L", "true", "JisuJonghap", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_JisuJonghap", filler, filler, filler, 
		}; 

		vals[121] = new String[] { "3", "0039", "53", "국내", "국내", "", filler, "L", "true", "JisuKorea", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_JisuKorea", filler, filler, filler, 
		}; 

		vals[122] = new String[] { "3", "0040", "54", "예상지수", "예상지수", "", filler, "L", "true", "JisuYesang", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_JisuYesang", filler, filler, filler, 
		}; 

		vals[123] = new String[] { "3", "0041", "55", "미주", "미주", "", filler, "L", "true", "JisuAmerica", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_JisuAmerica", filler, filler, filler, 
		}; 

		vals[124] = new String[] { "3", "0042", "56", "유럽", "유럽", "", filler, "L", "true", "JisuEU", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_JisuEU", filler, filler, filler, 
		}; 

		vals[125] = new String[] { "3", "0043", "57", "아시아", "아시아", "", filler, "L", "true", "JisuAsia", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_JisuAsia", filler, filler, filler, 
		}; 

		vals[126] = new String[] { "3", "0044", "58", "지수차트", "지수차트", "", filler, "L", "true", "JisuChart", filler, filler, filler, filler, filler, filler, filler, filler, filler, "true", "VN_Menu3_JisuChart", filler, filler, filler, 
		}; 

		// Index 127 repeats index 126 in columns 3, 4, 7, 8, 9 and 19 and differs only in code,
		// column 2 and column 20. The same happens for indexes 181 and 184 and for indexes 182 and
		// 185, where a trailing 2 on the column 20 name is the only text difference.
		vals[127] = new String[] { "3", "0045", "59", "지수차트", "지수차트", "", filler, "L", "true", "JisuChart", filler, filler, filler, filler, filler, filler, filler, filler, filler, "true", "VN_Menu3_JonghapJisuChart", filler, filler, filler, 
		}; 

		vals[128] = new String[] { "3", "0046", "60", "환율", "환율", "", filler, "L", "true", "Hwanyul", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_Hwanyul", filler, filler, filler, 
		}; 

		vals[129] = new String[] { "3", "0047", "61", "금리", "금리", "", filler, "L", "true", "Geumri", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_Geumri", filler, filler, filler, 
		}; 

		vals[130] = new String[] { "3", "0048", "62", "상품", "상품", "", filler, "L", "true", "Sangpum", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_Sangpum", filler, filler, filler, 
		}; 

		// Indexes 131 to 142 set column 6 but leave column 8 as filler, and several add one more
		// flag: column 13 on indexes 132 to 135, column 11 on 137 to 139 and column 16 on 140 to
		// 142. Index 139 also sets column 19.
		vals[131] = new String[] { "3", "0049", "63", "펀드검색", "펀드검색", "", "true", "", filler, "FinFundSearch", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_FinFundSearch", filler, filler, filler, 
		}; 

		vals[132] = new String[] { "3", "0050", "64", "매매", "매매", "", "true", "", filler, "FinMaeMae", filler, filler, filler, "true", filler, filler, filler, filler, filler, filler, "VN_Menu3_FinMaeMae", filler, filler, filler, 
		}; 

		vals[133] = new String[] { "3", "0051", "65", "자동이체", "자동이체", "", "true", "", filler, "FinCMS", filler, filler, filler, "true", filler, filler, filler, filler, filler, filler, "VN_Menu3_FinCMS", filler, filler, filler, 
		}; 

		vals[134] = new String[] { "3", "0052", "66", "잔고조회", "잔고조회", "", "true", "", filler, "FinJangoJohoe", filler, filler, filler, "true", filler, filler, filler, filler, filler, filler, "VN_Menu3_FinJangoJohoe", filler, filler, filler, 
		}; 

		vals[135] = new String[] { "3", "0053", "67", "주문내역", "주문내역", "", "true", "", filler, "FinJumunNaeyeok", filler, filler, filler, "true", filler, filler, filler, filler, filler, filler, "VN_Menu3_FinJumunNaeyeok", filler, filler, filler, 
		}; 

		vals[136] = new String[] { "3", "0054", "68", "ELS", "ELS", "", "true", "", filler, "FinELS", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_FinELS", filler, filler, filler, 
		}; 

		// Indexes 137 and 138 pair "W" in column 7 with column 11. Level-2 index 36 and level-4
		// index 297 also set column 11.
		vals[137] = new String[] { "3", "0055", "69", "입금", "입금", "", "true", "W", filler, "Ipgeum", filler, "true", filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_Ipgeum", filler, filler, filler, 
		}; 

		vals[138] = new String[] { "3", "0056", "70", "출금", "출금", "", "true", "W", filler, "Chulgeum", filler, "true", filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_Chulgeum", filler, filler, filler, 
		}; 

		vals[139] = new String[] { "3", "0057", "71", "이체조회", "이체조회", "", "true", "", filler, "IcheJohoe", filler, "true", filler, filler, filler, filler, filler, filler, filler, "true", "VN_Menu3_IcheJohoe", filler, filler, filler, 
		}; 

		vals[140] = new String[] { "3", "0058", "72", "유상청약", "유상청약", "", "true", "", filler, "YusangCheongyak", filler, filler, filler, filler, filler, filler, "true", filler, filler, filler, "VN_Menu3_YusangCheongyak", filler, filler, filler, 
		}; 

		vals[141] = new String[] { "3", "0059", "73", "유상청약예약", "유상예약", "", "true", "", filler, "YusangReserve", filler, filler, filler, filler, filler, filler, "true", filler, filler, filler, "VN_Menu3_YusangReserve", filler, filler, filler, 
		}; 

		vals[142] = new String[] { "3", "0060", "74", "권리/청약내역", "권리내역", "", "true", "", filler, "YusangNaeyeok", filler, filler, filler, filler, filler, filler, "true", filler, filler, filler, "VN_Menu3_YusangNaeyeok", filler, filler, filler, 
		}; 

		// The code jumps from "0060" at index 142 to "0063" here, and column 2 jumps from 74 to 77
		// with it, keeping the plus-14 rule. No placeholder row marks the skipped codes, so from
		// this point row index and code drift further apart.
		vals[143] = new String[] { "3", "0063", "77", "미청산", "미청산", "", "true", "W", "true", "Micheongsan", "true", filler, filler, filler, filler, filler, filler, filler, filler, "true", "VN_Menu3_Micheongsan", filler, filler, filler, 
		}; 

		vals[144] = new String[] { "3", "0064", "78", "포지션전환", "포지션전환", "", "true", "W", "true", "PositionChange", "true", filler, filler, filler, filler, filler, filler, filler, filler, "true", "VN_Menu3_PositionChange", filler, filler, filler, 
		}; 

		// This row uses "W" without column 6, while indexes 146 to 151 that follow set columns 6,
		// 8 and 10 together with "W". Column 19 is set here, as on other chart rows such as
		// indexes 96 and 126.
		vals[145] = new String[] { "3", "0065", "79", "FX차트", "FX차트", "", filler, "W", "true", "ChartFX", filler, filler, filler, filler, filler, filler, filler, filler, filler, "true", "VN_Menu3_ChartFX", filler, filler, filler, 
		}; 

		vals[146] = new String[] { "3", "0066", "80", "포지션", "포지션", "", "true", "W", "true", "Position", "true", filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_Position", filler, filler, filler, 
		}; 

		vals[147] = new String[] { "3", "0067", "81", "예탁금", "예탁금", "", "true", "W", "true", "YetakGeum", "true", filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_YetakGeum", filler, filler, filler, 
		}; 

		vals[148] = new String[] { "3", "0068", "82", "주문체결", "주문체결", "", "true", "W", "true", "JumunChegyeol", "true", filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_JumunChegyeol", filler, filler, filler, 
		}; 

		vals[149] = new String[] { "3", "0069", "83", "청산내역", "청산내역", "", "true", "W", "true", "CheongsanNaeyeok", "true", filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_CheongsanNaeyeok", filler, filler, filler, 
		}; 

		vals[150] = new String[] { "3", "0070", "84", "수익률", "수익률", "", "true", "W", "true", "SuikRate", "true", filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_SuikRate", filler, filler, filler, 
		}; 

		vals[151] = new String[] { "3", "0071", "85", "투자승률", "투자승률", "", "true", "W", "true", "TujaWinRate", "true", filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_TujaWinRate", filler, filler, filler, 
		}; 

		// Indexes 152 and 153 hold "N" in column 7 and set only column 8; index 159 also holds "N"
		// but sets no flag at all.
		vals[152] = new String[] { "3", "0072", "86", "경제지표", "경제지표", "", filler, "N", "true", "EconoJipyo", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_EconoJipyo", filler, filler, filler, 
		}; 

		vals[153] = new String[] { "3", "0073", "87", "주요국금리", "주요국금리", "", filler, "N", "true", "JuyoGeumri", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_JuyoGeumri", filler, filler, filler, 
		}; 

		vals[154] = new String[] { "3", "0074", "88", "이체결과조회", "이체결과조회", "", "true", "W", filler, "IcheResultJohoe", filler, "true", filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_IcheResultJohoe", filler, filler, filler, 
		}; 

		// Indexes 155 to 158 set column 12 together with column 6 and "W" in column 7. Level-2
		// index 41 and level-4 index 298 also set column 12.
		vals[155] = new String[] { "3", "0075", "89", "외화이체", "외화이체", "", "true", "W", filler, "ForIche", filler, filler, "true", filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_ForIche", filler, filler, filler, 
		}; 

		vals[156] = new String[] { "3", "0076", "90", "외화환전", "외화환전", "", "true", "W", filler, "ForHwanjeon", filler, filler, "true", filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_ForHwanjeon", filler, filler, filler, 
		}; 

		vals[157] = new String[] { "3", "0077", "91", "환율조회", "환율조회", "", "true", "W", filler, "HwanCheck", filler, filler, "true", filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_HwanCheck", filler, filler, filler, 
		}; 

		vals[158] = new String[] { "3", "0078", "92", "외화출납", "외화출납", "", "true", "W", filler, "ForNaeyeok", filler, filler, "true", filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_ForNaeyeok", filler, filler, filler, 
		}; 

		vals[159] = new String[] { "3", "0079", "93", "알림이SMS", "알림이SMS", "", filler, "N", filler, "Alrimi", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_Alrimi", filler, filler, filler, 
		}; 

		vals[160] = new String[] { "3", "0080", "94", "시세추이", "시세추이", "", filler, "", "true", "SiseChui", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_SiseChui", filler, filler, filler, 
		}; 

		// Another code is skipped: "0081" is absent, so this row follows "0080" with "0082", and
		// column 2 moves from 94 to 96.
		vals[161] = new String[] { "3", "0082", "96", "선물옵션차트", "선옵차트", "", filler, "", "true", "ChartFO", filler, filler, filler, filler, filler, filler, filler, filler, filler, "true", "VN_Menu3_ChartFO", filler, filler, filler, 
		}; 

		vals[162] = new String[] { "3", "0083", "97", "비교차트", "비교차트", "", filler, "", "true", "ChartComp", filler, filler, filler, filler, filler, filler, filler, filler, filler, "true", "VN_Menu3_ChartComp", filler, filler, filler, 
		}; 

		// Indexes 163 to 172 set columns 6, 8 and 10 with an empty column 7, except index 166,
		// which leaves column 8 as filler.
		vals[163] = new String[] { "3", "0084", "98", "예탁증거금", "증거금", "", "true", "", "true", "YetakJeung", "true", filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_YetakJeung", filler, filler, filler, 
		}; 

		vals[164] = new String[] { "3", "0085", "99", "잔고현황", "잔고현황", "", "true", "", "true", "JangoHyeonhwang", "true", filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_JangoHyeonhwang", filler, filler, filler, 
		}; 

		vals[165] = new String[] { "3", "0086", "100", "결제내역", "결제내역", "", "true", "", "true", "GyeoljaeNaeyeok", "true", filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_GyeoljaeNaeyeok", filler, filler, filler, 
		}; 

		// Here column 10 is "true" while column 8 stays filler, so columns 8 and 10 are not always
		// set together; indexes 192 and 263 have the same combination.
		vals[166] = new String[] { "3", "0087", "101", "KRX조회", "KRX조회", "", "true", "", filler, "KRXDenine", "true", filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_KRXDenine", filler, filler, filler, 
		}; 

		vals[167] = new String[] { "3", "0088", "102", "선옵입출금", "선옵입출금", "", "true", "", "true", "FOIpChulgeum", "true", filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_FOIpChulgeum", filler, filler, filler, 
		}; 

		vals[168] = new String[] { "3", "0089", "103", "추가증거금", "추가증거금", "", "true", "", "true", "ChugaJeung", "true", filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_ChugaJeung", filler, filler, filler, 
		}; 

		// Column 3 here is longer than column 4 and contains a space that column 4 lacks, so
		// neither an equality test nor a prefix test relates the two columns.
		vals[169] = new String[] { "3", "0090", "104", "예탁증거금 상세", "증거금상세", "", "true", "", "true", "YetakJeungSangse", "true", filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_YetakJeungSangse", filler, filler, filler, 
		}; 

		vals[170] = new String[] { "3", "0091", "105", "기간수익률", "기간수익률", "", "true", "", "true", "GiganSuikryul", "true", filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_GiganSuikryul", filler, filler, filler, 
		}; 

		vals[171] = new String[] { "3", "0092", "106", "반대매매", "반대매매", "", "true", "", "true", "BandaeMaeMae", "true", filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_BandaeMaeMae", filler, filler, filler, 
		}; 

		vals[172] = new String[] { "3", "0093", "107", "주문가능", "주문가능", "", "true", "", "true", "JumunGaneung", "true", filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_JumunGaneung", filler, filler, filler, 
		}; 

		// Indexes 173 to 175 set only column 8, and their column 4 values are shorter than column
		// 3.
		vals[173] = new String[] { "3", "0094", "108", "선물전체시세", "선물시세", "", filler, "", "true", "FAllSise", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_FAllSise", filler, filler, filler, 
		}; 

		vals[174] = new String[] { "3", "0095", "109", "옵션결제월별시세", "옵션시세", "", filler, "", "true", "OMonthSise", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_OMonthSise", filler, filler, filler, 
		}; 

		vals[175] = new String[] { "3", "0096", "110", "투자자별매매동향", "투자자별", "", filler, "", "true", "TujajaMaeMae", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_TujajaMaeMae", filler, filler, filler, 
		}; 

		// No flag is set on this row: columns 6, 8 and 10 to 23 are all filler, and column 7 is
		// empty.
		vals[176] = new String[] { "3", "0097", "111", "거래재신청", "거래재신청", "", filler, "", filler, "GeoraeJaesincheong", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_GeoraeJaesincheong", filler, filler, filler, 
		}; 

		// Indexes 177 to 180 set column 14 together with column 6, and indexes 177 and 180 also
		// put "W" in column 7. Column 8 stays filler on all four.
		vals[177] = new String[] { "3", "0098", "112", "매입가잔고", "매입가잔고", "", "true", "W", filler, "MaeipgaJango", filler, filler, filler, filler, "true", filler, filler, filler, filler, filler, "VN_Menu3_MaeipgaJango", filler, filler, filler, 
		}; 

		vals[178] = new String[] { "3", "0099", "113", "증거금상세", "증거금상세", "", "true", "", filler, "JeonggeogeumSangse", filler, filler, filler, filler, "true", filler, filler, filler, filler, filler, "VN_Menu3_JeonggeogeumSangse", filler, filler, filler, 
		}; 

		vals[179] = new String[] { "3", "0100", "114", "기본예탁금", "기본예탁금", "", "true", "", filler, "GibonYetakgeum", filler, filler, filler, filler, "true", filler, filler, filler, filler, filler, "VN_Menu3_GibonYetakgeum", filler, filler, filler, 
		}; 

		vals[180] = new String[] { "3", "0101", "115", "예탁증거금", "예탁증거금", "", "true", "W", filler, "YetakJeunggeogeum", filler, filler, filler, filler, "true", filler, filler, filler, filler, filler, "VN_Menu3_YetakJeunggeogeum", filler, filler, filler, 
		}; 

		vals[181] = new String[] { "3", "0102", "116", "국내차트", "국내차트", "", filler, "W", filler, "JisuChartNational", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_JisuChartNational", filler, filler, filler, 
		}; 

		vals[182] = new String[] { "3", "0103", "117", "해외차트", "해외차트", "", filler, "W", filler, "JisuChartForeign", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_JisuChartForeign", filler, filler, filler, 
		}; 

		// Column 20 here ends in SiseWatchJusik, the same suffix as level-2 index 22, but the
		// flags differ: this row sets columns 6 and 18, whereas index 22 sets none.
		vals[183] = new String[] { "3", "0104", "118", "시세감시", "시세감시", "", "true", "", filler, "SiseWatchJusik", filler, filler, filler, filler, filler, filler, filler, filler, "true", filler, "VN_Menu3_SiseWatchJusik", filler, filler, filler, 
		}; 

		vals[184] = new String[] { "3", "0105", "119", "국내차트", "국내차트", "", filler, "W", filler, "JisuChartNational", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_JisuChartNational2", filler, filler, filler, 
		}; 

		vals[185] = new String[] { "3", "0106", "120", "해외차트", "해외차트", "", filler, "W", filler, "JisuChartForeign", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_JisuChartForeign2", filler, filler, filler, 
		}; 

		vals[186] = new String[] { "3", "0107", "121", "안내", "안내", "", filler, "", "true", "DummyTujaInfo", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_DummyTujaInfo", filler, filler, filler, 
		}; 

		vals[187] = new String[] { "3", "0108", "122", "전체현황", "전체현황", "", filler, "", "true", "DummyTujaAll", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_DummyTujaAll", filler, filler, filler, 
		}; 

		vals[188] = new String[] { "3", "0109", "123", "중계실", "중계실", "", filler, "", "true", "DummyTujaBroad", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_DummyTujaBroad", filler, filler, filler, 
		}; 

		vals[189] = new String[] { "3", "0110", "124", "참가신청", "참가신청", "", filler, "", "true", "DummyTujaEnter", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_DummyTujaEnter", filler, filler, filler, 
		}; 

		// No flag is set here, while level-2 index 38, which has the same labels, sets column 6.
		vals[190] = new String[] { "3", "0111", "125", "공동인증", "공동인증", "", filler, "", filler, "CertCenter", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_CertCenter", filler, filler, filler, 
		}; 

		// Column 7 is "W" and only column 8 is set, the same shape as indexes 83 and 84 without
		// their column 19 flag.
		vals[191] = new String[] { "3", "0112", "126", "호가전광판", "호가전광판", "", filler, "W", "true", "HogaBoard", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_HogaBoard", filler, filler, filler, 
		}; 

		// This row sets columns 6 and 10 and leaves column 8 as filler, like level-2 index 46,
		// whose column 20 suffix matches this row's column 9.
		vals[192] = new String[] { "3", "0113", "127", "매도수량", "매도수량", "", "true", "", filler, "OptionMeado", "true", filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_OptionMeado", filler, filler, filler, 
		}; 

		vals[193] = new String[] { "3", "0114", "128", "주주현황", "주주현황", "", filler, "", "true", "JujuHyeonhwang", filler, filler, filler, filler, filler, filler, filler, filler, "true", filler, "VN_Menu3_JujuHyeonhwang", filler, filler, filler, 
		}; 

		// Indexes 194 to 205 each set exactly one flag, in column 21 or 22. Column 22 is set on
		// this row and on indexes 199 to 202, 204 and 205, and column 21 on indexes 195 to 198 and
		// 203.
		vals[194] = new String[] { "3", "0115", "129", "라이브방송", "라이브방송", "", filler, "", filler, "LiveBroadcast", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_LiveBroadcast", filler, "true", filler, 
		}; 

		vals[195] = new String[] { "3", "0116", "130", "추천포트폴리오", "추천포트", "", filler, "", filler, "RecommandPortfolio", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_RecommandPortfolio", "true", filler, filler, 
		}; 

		vals[196] = new String[] { "3", "0117", "131", "포트폴리오A/S", "포트A/S", "", filler, "", filler, "PortfolioAS", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_PortfolioAS", "true", filler, filler, 
		}; 

		vals[197] = new String[] { "3", "0118", "132", "포트폴리오PUSH", "포트PUSH", "", filler, "", filler, "PortfolioSMS", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_PortfolioSMS", "true", filler, filler, 
		}; 

		vals[198] = new String[] { "3", "0119", "133", "제외종목", "제외종목", "", filler, "", filler, "ExceptJongmok", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_ExceptJongmok", "true", filler, filler, 
		}; 

		vals[199] = new String[] { "3", "0120", "134", "투자전략", "투자전략", "", filler, "", filler, "TujaStrategy", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_TujaStrategy", filler, "true", filler, 
		}; 

		vals[200] = new String[] { "3", "0121", "135", "스팟시황방송", "스팟시황방송", "", filler, "", filler, "SpotSihwang", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_SpotSihwang", filler, "true", filler, 
		}; 

		vals[201] = new String[] { "3", "0122", "136", "전문교육과정", "전문교육과정", "", filler, "", filler, "SpecializedEduCourse", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_SpecializedEduCourse", filler, "true", filler, 
		}; 

		vals[202] = new String[] { "3", "0123", "137", "증권교육강좌", "증권교육강좌", "", filler, "", filler, "StockEdu", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_StockEdu", filler, "true", filler, 
		}; 

		// Columns 3 and 4 end with a trailing space here, so comparing against text without that
		// space, or trimming before comparing, gives a different result for this row than for
		// others.
		vals[203] = new String[] { "3", "0124", "138", "회원전용SMS ", "회원전용SMS ", "", filler, "", filler, "MembershipSMS", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_MembershipSMS", "true", filler, filler, 
		}; 

		vals[204] = new String[] { "3", "0125", "139", "키워드림이란?", "키워드림소개", "", filler, "", filler, "KiwodeurimIS", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_KiwodeurimIS", filler, "true", filler, 
		}; 

		vals[205] = new String[] { "3", "0126", "140", "투자전문가소개", "전문가소개", "", filler, "", filler, "ExpertIntroduce", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_ExpertIntroduce", filler, "true", filler, 
		}; 

		// Index 206 ends the run before the KD rows. Its code "0127" is followed by "0129" at
		// index 207, so "0128" and column 2 value 142 are skipped.
		vals[206] = new String[] { "3", "0127", "141", "주식", "주식", "", "true", "", filler, "ServiceChange", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_ServiceChange", filler, filler, filler, 
		}; 

		// Indexes 207 to 221 copy column 9 names, column 7 values and flags from earlier level-3
		// rows, index 83 in the case of this row, and add KD to the column 20 name. A lookup by
		// column 9 therefore finds at least two rows for each of these names.
		vals[207] = new String[] { "3", "0129", "143", "관심종목", "관심종목", "", filler, "W", "true", "Gwansim", filler, filler, filler, filler, filler, filler, filler, filler, filler, "true", "VN_Menu3_GwansimKD", filler, filler, filler, 
		}; 

		vals[208] = new String[] { "3", "0130", "144", "호가", "호가", "", filler, "W", "true", "Hoga", filler, filler, filler, filler, filler, filler, filler, filler, filler, "true", "VN_Menu3_HogaKD", filler, filler, filler, 
		}; 

		vals[209] = new String[] { "3", "0131", "145", "체결", "체결", "", filler, "", "true", "Chegyeol", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_ChegyeolKD", filler, filler, filler, 
		}; 

		vals[210] = new String[] { "3", "0132", "146", "거래원", "거래원", "", filler, "", "true", "Georaewon", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_GeoraewonKD", filler, filler, filler, 
		}; 

		vals[211] = new String[] { "3", "0133", "147", "종목투자자", "종목투자자", "", filler, "", "true", "TujajaByeol", filler, filler, filler, filler, filler, filler, filler, filler, "true", filler, "VN_Menu3_TujajaByeolKD", filler, filler, filler, 
		}; 

		vals[212] = new String[] { "3", "0134", "148", "종목뉴스", "종목뉴스", "", filler, "", "true", "JongmokNews", filler, filler, filler, filler, filler, filler, filler, filler, filler, "true", "VN_Menu3_JongmokNewsKD", filler, filler, filler, 
		}; 

		vals[213] = new String[] { "3", "0135", "149", "종목정보", "종목정보", "", filler, "", "true", "JongmokJeongbo", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_JongmokJeongboKD", filler, filler, filler, 
		}; 

		vals[214] = new String[] { "3", "0136", "150", "단일가호가", "단일호가", "", filler, "", "true", "DanilgaHoga", filler, filler, filler, filler, filler, filler, filler, filler, "true", filler, "VN_Menu3_DanilgaHogaKD", filler, filler, filler, 
		}; 

		vals[215] = new String[] { "3", "0137", "151", "국내", "국내", "", filler, "L", "true", "JisuKorea", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_JisuKoreaKD", filler, filler, filler, 
		}; 

		vals[216] = new String[] { "3", "0138", "152", "예상지수", "예상지수", "", filler, "L", "true", "JisuYesang", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_JisuYesangKD", filler, filler, filler, 
		}; 

		vals[217] = new String[] { "3", "0139", "153", "미주", "미주", "", filler, "L", "true", "JisuAmerica", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_JisuAmericaKD", filler, filler, filler, 
		}; 

		vals[218] = new String[] { "3", "0140", "154", "유럽", "유럽", "", filler, "L", "true", "JisuEU", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_JisuEUKD", filler, filler, filler, 
		}; 

		vals[219] = new String[] { "3", "0141", "155", "아시아", "아시아", "", filler, "L", "true", "JisuAsia", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_JisuAsiaKD", filler, filler, filler, 
		}; 

		vals[220] = new String[] { "3", "0142", "156", "종목차트", "종목차트", "", filler, "", "true", "JonghapChart", filler, filler, filler, filler, filler, filler, filler, filler, filler, "true", "VN_Menu3_JonghapChartKD", filler, filler, filler, 
		}; 

		vals[221] = new String[] { "3", "0143", "157", "지수차트", "지수차트", "", filler, "L", "true", "JisuChart", filler, filler, filler, filler, filler, filler, filler, filler, filler, "true", "VN_Menu3_JonghapJisuChartKD", filler, filler, filler, 
		}; 

		vals[222] = new String[] { "3", "0144", "158", "상품선물", "상품선물", "", filler, "", "true", "ProductSunmul", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_ProductSunmul", filler, filler, filler, 
		}; 

		// Indexes 223 to 233 form two parallel runs, one plain and one with a Quant prefix in
		// columns 9 and 20. Their flags do not line up: index 224 sets column 21, while its Quant
		// counterpart at index 231 sets column 23. Rows 226 and 233 both set column 6.
		vals[223] = new String[] { "3", "0145", "159", "서비스소개", "서비스소개", "", filler, "", filler, "Sogaehagi", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_Sogaehagi", filler, filler, filler, 
		}; 

		vals[224] = new String[] { "3", "0146", "160", "바로가기", "바로가기", "", filler, "", filler, "Barogaki", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_Barogaki", "true", filler, filler, 
		}; 

		vals[225] = new String[] { "3", "0147", "161", "체험하기", "체험하기", "", filler, "", filler, "Chehumhaki", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_Chehumhaki", filler, filler, filler, 
		}; 

		vals[226] = new String[] { "3", "0148", "162", "신청/해지", "신청/해지", "", "true", "", filler, "SinchungHaeji", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_SinchungHaeji", filler, filler, filler, 
		}; 

		vals[227] = new String[] { "3", "0149", "163", "매도담보", "매도담보", "", "true", "", filler, "MaedoDaechul", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_MaedoDaechul", filler, filler, filler, 
		}; 

		vals[228] = new String[] { "3", "0150", "164", "담보비율", "담보비율", "", "true", "", filler, "DamboBiYul", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_DamboBiYul", filler, filler, filler, 
		}; 

		vals[229] = new String[] { "3", "0151", "165", "중도상환", "중도상환", "", "true", "", filler, "JundoSangHwan", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_JundoSangHwan", filler, filler, filler, 
		}; 

		vals[230] = new String[] { "3", "0152", "166", "서비스소개", "서비스소개", "", filler, "", filler, "QuantSogaehagi", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_QuantSogaehagi", filler, filler, filler, 
		}; 

		vals[231] = new String[] { "3", "0153", "167", "바로가기", "바로가기", "", filler, "", filler, "QuantBarogaki", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_QuantBarogaki", filler, filler, "true", 
		}; 

		vals[232] = new String[] { "3", "0154", "168", "둘러보기", "둘러보기", "", filler, "", filler, "QuantChehumhaki", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_QuantChehumhaki", filler, filler, filler, 
		}; 

		vals[233] = new String[] { "3", "0155", "169", "신청/해지", "신청/해지", "", "true", "", filler, "QuantSinchungHaeji", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_QuantSinchungHaeji", filler, filler, filler, 
		}; 

		// Indexes 235 to 246 all set column 6 and no other flag; this first row of the run, index
		// 234, sets nothing.
		vals[234] = new String[] { "3", "0156", "170", "서비스소개", "서비스소개", "", filler, "", filler, "JusikDaeyeoSogaeHaki", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_JusikDaeyeoSogaehagi", filler, filler, filler, 
		}; 

		vals[235] = new String[] { "3", "0157", "171", "서비스해지", "서비스해지", "", "true", "", filler, "JusikDaeyeoSinchungHaeji", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_JusikDaeyeoSinchungHaeji", filler, filler, filler, 
		}; 

		vals[236] = new String[] { "3", "0158", "172", "대여신청", "대여신청", "", "true", "", filler, "JusikDaeyeoIlGwalSinchung", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_JusikDaeyeoIlGwalSinchung", filler, filler, filler, 
		}; 

		vals[237] = new String[] { "3", "0159", "173", "지정계좌", "지정계좌", "", "true", "", filler, "JijungGyeja", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_JijungGyeja", filler, filler, filler, 
		}; 

		vals[238] = new String[] { "3", "0160", "174", "착오거래 구제제도", "착오거래", "", "true", "", filler, "ChakoGeorae", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_ChakoGeorae", filler, filler, filler, 
		}; 

		vals[239] = new String[] { "3", "0161", "175", "대여체결", "대여체결", "", "true", "", filler, "JusikDaeyeoChegyeolNaeYeok", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_JusikDaeyeoChegyeolNaeYeok", filler, filler, filler, 
		}; 

		vals[240] = new String[] { "3", "0162", "176", "대여잔고", "대여잔고", "", "true", "", filler, "JusikDaeyeoChegyeolJango", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_JusikDaeyeoChegyeolJango", filler, filler, filler, 
		}; 

		vals[241] = new String[] { "3", "0163", "177", "수수료상세", "수수료상세", "", "true", "", filler, "JusikDaeyeoTaxDetail", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_JusikDaeyeoTaxDetail", filler, filler, filler, 
		}; 

		vals[242] = new String[] { "3", "0164", "178", "수수료지급", "수수료지급", "", "true", "", filler, "JusikDaeyeoTaxJigeub", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_JusikDaeyeoTaxJigeub", filler, filler, filler, 
		}; 

		vals[243] = new String[] { "3", "0165", "179", "증거금변경", "증거금변경", "", "true", "", filler, "JeungGeoGeumChange", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_JeungGeoGeumChange", filler, filler, filler, 
		}; 

		vals[244] = new String[] { "3", "0166", "180", "적격요건", "적격요건", "", "true", "", filler, "JeokKyeokTujaja", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_JeokKyeokTujaja", filler, filler, filler, 
		}; 

		vals[245] = new String[] { "3", "0167", "181", "통보방법", "통보방법", "", "true", "", filler, "JusikDaeyeoTongbo", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_JusikDaeyeoTongbo", filler, filler, filler, 
		}; 

		vals[246] = new String[] { "3", "0168", "182", "운용보고서", "운용보고서", "", "true", "", filler, "Jasanbogosoorryngcha", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_Jasanbogosoorryngcha", filler, filler, filler, 
		}; 

		// From index 247 to 262 no row sets a flag in columns 6 to 19. Those that set anything use
		// only column 21 or column 22, and indexes 247 and 262 set none.
		vals[247] = new String[] { "3", "0169", "183", "스마트소개", "스마트소개", "", filler, "", filler, "SmartAnne", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_SmartAnne", filler, filler, filler, 
		}; 

		vals[248] = new String[] { "3", "0170", "184", "스페셜정보", "스페셜정보", "", filler, "", filler, "SpecialInfo", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_SpecialInfo", "true", filler, filler, 
		}; 

		// Column 9 names SpotSihwang, SpecializedEduCourse and StockEdu each appear three times,
		// at indexes 200 to 202, 249 to 251 and 254 to 256. Only column 1, column 2 and the VOD or
		// KSVOD prefix in column 20 differ, and all nine rows set column 22.
		vals[249] = new String[] { "3", "0171", "185", "스팟시황방송", "스팟시황방송", "", filler, "", filler, "SpotSihwang", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_VODSpotSihwang", filler, "true", filler, 
		}; 

		vals[250] = new String[] { "3", "0172", "186", "전문교육과정", "전문교육과정", "", filler, "", filler, "SpecializedEduCourse", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_VODSpecializedEduCourse", filler, "true", filler, 
		}; 

		vals[251] = new String[] { "3", "0173", "187", "증권교육강좌", "증권교육강좌", "", filler, "", filler, "StockEdu", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_VODStockEdu", filler, "true", filler, 
		}; 

		vals[252] = new String[] { "3", "0174", "188", "투자속보", "투자속보", "", filler, "", filler, "TujaSockbo", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_TujaSockbo", "true", filler, filler, 
		}; 

		vals[253] = new String[] { "3", "0175", "189", "스페셜정보", "스페셜정보", "", filler, "", filler, "SpecialInfo", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_SmartSpecialInfo", "true", filler, filler, 
		}; 

		vals[254] = new String[] { "3", "0176", "190", "스팟시황방송", "스팟시황방송", "", filler, "", filler, "SpotSihwang", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_KSVODSpotSihwang", filler, "true", filler, 
		}; 

		vals[255] = new String[] { "3", "0177", "191", "전문교육과정", "전문교육과정", "", filler, "", filler, "SpecializedEduCourse", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_KSVODSpecializedEduCourse", filler, "true", filler, 
		}; 

		vals[256] = new String[] { "3", "0178", "192", "증권교육강좌", "증권교육강좌", "", filler, "", filler, "StockEdu", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_KSVODStockEdu", filler, "true", filler, 
		}; 

		vals[257] = new String[] { "3", "0179", "193", "투자속보", "투자속보", "", filler, "", filler, "TujaSockbo", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_SmartTujaSockbo", "true", filler, filler, 
		}; 

		vals[258] = new String[] { "3", "0180", "194", "추천포트폴리오", "추천포트", "", filler, "", filler, "RecommandPortfolio", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_KSRecommandPortfolio", "true", filler, filler, 
		}; 

		vals[259] = new String[] { "3", "0181", "195", "포트폴리오A/S", "포트A/S", "", filler, "", filler, "PortfolioAS", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_KSPortfolioAS", "true", filler, filler, 
		}; 

		vals[260] = new String[] { "3", "0182", "196", "포트폴리오PUSH", "포트PUSH", "", filler, "", filler, "PortfolioSMS", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_KSPortfolioSMS", "true", filler, filler, 
		}; 

		vals[261] = new String[] { "3", "0183", "197", "제외종목", "제외종목", "", filler, "", filler, "ExceptJongmok", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_KSExceptJongmok", "true", filler, filler, 
		}; 

		vals[262] = new String[] { "3", "0184", "198", "스마트전문가", "스마트전문가", "", filler, "", filler, "SmartExpertIntroduce", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_SmartExpertIntroduce", filler, filler, filler, 
		}; 

		// Index 263 sets columns 6 and 10 and leaves column 8 as filler, the same pair as indexes
		// 166 and 192. The rows around it set at most column 6.
		vals[263] = new String[] { "3", "0185", "199", "일별수익", "일별수익", "", "true", "", filler, "IlbyeolSuik", "true", filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_IlbyeolSuik", filler, filler, filler, 
		}; 

		vals[264] = new String[] { "3", "0186", "200", "이용안내", "이용안내", "", filler, "", filler, "KiwodeurimGuide", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_KiwodeurimGuide", filler, filler, filler, 
		}; 

		vals[265] = new String[] { "3", "0187", "201", "가입신청", "가입신청", "", "true", "", filler, "KiwodeurimSinchung", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_KiwodeurimSinchung", filler, filler, filler, 
		}; 

		// The last level-3 row skips codes "0188" and "0189", so it holds "0190" with column 2
		// equal to 204, and the first level-4 row continues at 205.
		vals[266] = new String[] { "3", "0190", "204", "스마트신청", "스마트신청", "", "true", "", filler, "SmartSinchung", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Menu3_SmartSinchung", filler, filler, filler, 
		}; 

		// Level-4 rows occupy indexes 267 to 324. Column 1 has five digits, column 2 continues the
		// running number as the code plus 204 (for example, "00058" gives 262), column 9 ends in
		// _PopupView and column 20 uses the VN_Popup_ prefix. Across levels 3 and 4, column 2
		// increases with each row.
		vals[267] = new String[] { "4", "00001", "205", "그룹편집", "그룹편집", "", filler, "W", "true", "GwanGroupEdit_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_GwanGroupEdit", filler, filler, filler, 
		}; 

		vals[268] = new String[] { "4", "00002", "206", "종목편집", "종목편집", "", filler, "W", "true", "GwanJongEdit_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, "true", "VN_Popup_GwanJongEdit", filler, filler, filler, 
		}; 

		// Indexes 269 and 270 share labels, flags and column 7 and differ in code, column 9 and
		// column 20, where an ELW suffix marks the second.
		vals[269] = new String[] { "4", "00003", "207", "10단호가", "10단호가", "", filler, "", "true", "Hoga10_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, "true", "VN_Popup_Hoga10", filler, filler, filler, 
		}; 

		vals[270] = new String[] { "4", "00004", "208", "10단호가", "10단호가", "", filler, "", "true", "Hoga10ELW_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, "true", "VN_Popup_Hoga10ELW", filler, filler, filler, 
		}; 

		// Indexes 271 and 272 set columns 6, 8 and 10 with "W" in column 7, the same shape as
		// level-3 indexes 98 and 143 without their column 19 flag.
		vals[271] = new String[] { "4", "00005", "209", "미체결", "미체결", "", "true", "W", "true", "JumunMichegyeol_PopupView", "true", filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_JumunMichegyeol", filler, filler, filler, 
		}; 

		vals[272] = new String[] { "4", "00006", "210", "미청산", "미청산", "", "true", "W", "true", "JumunMicheongsan_PopupView", "true", filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_JumunMicheongsan", filler, filler, filler, 
		}; 

		vals[273] = new String[] { "4", "00007", "211", "잔고", "잔고", "", "true", "", "true", "JumunJango_PopupView", "true", filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_JumunJango", filler, filler, filler, 
		}; 

		vals[274] = new String[] { "4", "00008", "212", "잔고미체결", "잔고미체결", "", filler, "", "true", "JangoMichegyeol_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_JangoMichegyeol", filler, filler, filler, 
		}; 

		// This is the only row whose column 7 is "A". It also sets columns 8, 19 and 22, and it is
		// the only level-4 row that combines column 19 with a flag in columns 21 to 23.
		vals[275] = new String[] { "4", "00009", "213", "초기화면", "초기화면", "", filler, "A", "true", "Chogi_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, "true", "VN_Popup_Chogi", filler, "true", filler, 
		}; 

		// Index 276 sets column 22 together with column 8 and "N" in column 7. Unlike rows 194 to
		// 205, where column 22 stands alone, this row mixes an early flag with one of the last
		// three.
		vals[276] = new String[] { "4", "00010", "214", "로그인", "로그인", "", filler, "N", "true", "Login_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_Login", filler, "true", filler, 
		}; 

		// Indexes 277 to 280 set columns 6, 8, 10 and 19, the same flag set as level-3 rows such
		// as index 90. Column 7 is "N" here and empty on the other three.
		vals[277] = new String[] { "4", "00011", "215", "주문설정", "주문설정", "", "true", "N", "true", "JumunSetting_PopupView", "true", filler, filler, filler, filler, filler, filler, filler, filler, "true", "VN_Popup_JumunSetting", filler, filler, filler, 
		}; 

		vals[278] = new String[] { "4", "00012", "216", "쾌속주문설정", "쾌속주문설정", "", "true", "", "true", "FastJumunSetting_PopupView", "true", filler, filler, filler, filler, filler, filler, filler, filler, "true", "VN_Popup_FastJumunSetting", filler, filler, filler, 
		}; 

		vals[279] = new String[] { "4", "00013", "217", "호가주문설정", "호가주문설정", "", "true", "", "true", "HogaJumunSetting_PopupView", "true", filler, filler, filler, filler, filler, filler, filler, filler, "true", "VN_Popup_HogaJumunSetting", filler, filler, filler, 
		}; 

		vals[280] = new String[] { "4", "00014", "218", "쾌속주문버튼추가", "쾌속주문버튼추가", "", "true", "", "true", "FastJumunBtnSetting_PopupView", "true", filler, filler, filler, filler, filler, filler, filler, filler, "true", "VN_Popup_FastJumunBtnSetting", filler, filler, filler, 
		}; 

		vals[281] = new String[] { "4", "00015", "219", "당일추이 설정", "당일추이 설정", "", filler, "", "true", "TujajaTodaySetting_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_TujajaTodaySetting", filler, filler, filler, 
		}; 

		// Index 282 repeats the column 9 name of index 281 but differs in column 7, in having no
		// column 8 flag, and in its column 20 name, so column 9 does not identify a single level-4
		// row either.
		vals[282] = new String[] { "4", "00016", "220", "투자자별 설정", "투자자별 설정", "", filler, "W", filler, "TujajaTodaySetting_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_TujajaByeolNFOSetting", filler, filler, filler, 
		}; 

		vals[283] = new String[] { "4", "00017", "221", "뉴스상세", "뉴스상세", "", filler, "", "true", "NewsSangse_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_NewsSangse", filler, filler, filler, 
		}; 

		vals[284] = new String[] { "4", "00018", "222", "뉴스설정", "뉴스설정", "", filler, "N", "true", "JonghapNewsSetting_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_JonghapNewsSetting", filler, filler, filler, 
		}; 

		vals[285] = new String[] { "4", "00019", "223", "종목뉴스상세", "종목뉴스상세", "", filler, "", "true", "JongmokNewsSangse_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_JongmokNewsSangse", filler, filler, filler, 
		}; 

		vals[286] = new String[] { "4", "00020", "224", "종목뉴스설정", "종목뉴스설정", "", filler, "", "true", "JongmokNewsSetting_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_JongmokNewsSetting", filler, filler, filler, 
		}; 

		vals[287] = new String[] { "4", "00021", "225", "업종상세", "업종상세", "", filler, "", "true", "UpjongSangse_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_UpjongSangse", filler, filler, filler, 
		}; 

		vals[288] = new String[] { "4", "00022", "226", "테마그룹상세", "테마그룹상세", "", filler, "", "true", "ThemeGroupSangse_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_ThemeGroupSangse", filler, filler, filler, 
		}; 

		vals[289] = new String[] { "4", "00023", "227", "거래원상세", "거래원상세", "", filler, "", "true", "GeoraewonSangse_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_GeoraewonSangse", filler, filler, filler, 
		}; 

		// Indexes 290 to 292 share column 4 while column 3 differs, so column 4 is not unique
		// within level 4; column 3 or column 20 tells them apart.
		vals[290] = new String[] { "4", "00024", "228", "차트설정", "차트설정", "", filler, "N", "true", "JonghapChartSetting_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_JonghapChartSetting", filler, filler, filler, 
		}; 

		vals[291] = new String[] { "4", "00025", "229", "지수차트설정", "차트설정", "", filler, "N", "true", "JisuChartSetting_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_JisuChartSetting", filler, filler, filler, 
		}; 

		vals[292] = new String[] { "4", "00026", "230", "해외지수차트설정", "차트설정", "", filler, "N", "true", "JisuForeignChartSetting_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_JisuForeignChartSetting", filler, filler, filler, 
		}; 

		vals[293] = new String[] { "4", "00027", "231", "시세감시설정", "시세감시설정", "", "true", "N", "true", "WatchSetting_PopupView", "true", filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_WatchSetting", filler, filler, filler, 
		}; 

		vals[294] = new String[] { "4", "00028", "232", "감시조건설정", "감시조건설정", "", "true", "W", "true", "WatchConSetting_PopupView", "true", filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_WatchConSetting", filler, filler, filler, 
		}; 

		// This row sets no flag even though column 7 is "W", so "W" does not imply any flag in
		// columns 6 to 23.
		vals[295] = new String[] { "4", "00029", "233", "공동인증", "공동인증", "", filler, "W", filler, "Cert_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_Cert", filler, filler, filler, 
		}; 

		vals[296] = new String[] { "4", "00030", "234", "공통웹화면", "공통웹화면", "", filler, "N", "true", "CommonWebview_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_CommonWebview", filler, "true", filler, 
		}; 

		// Indexes 297 and 298 set column 6 with "W" in column 7, plus column 11 and column 12
		// respectively, the same pairs used by level-3 indexes 137 to 139 and 155 to 158.
		vals[297] = new String[] { "4", "00031", "235", "이체내역조회결과", "이체내역조회결과", "", "true", "W", filler, "IcheNaeyeokDetail_PopupView", filler, "true", filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_IcheNaeyeokDetail", filler, filler, filler, 
		}; 

		vals[298] = new String[] { "4", "00032", "236", "외화출납내역조회결과", "외화출납내역조회결과", "", "true", "W", filler, "ForNaeyeokDetail_PopupView", filler, filler, "true", filler, filler, filler, filler, filler, filler, filler, "VN_Popup_ForNaeyeokDetail", filler, filler, filler, 
		}; 

		vals[299] = new String[] { "4", "00033", "237", "권리상세내역", "권리상세내역", "", "true", "", filler, "GweonriNaeyeok_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_GweonriNaeyeok", filler, filler, filler, 
		}; 

		vals[300] = new String[] { "4", "00034", "238", "유상청약내역", "유상청약내역", "", "true", "", filler, "CheongyakNaeyeok_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_CheongyakNaeyeok", filler, filler, filler, 
		}; 

		vals[301] = new String[] { "4", "00035", "239", "유상청약예약내역", "유상청약예약내역", "", "true", "", filler, "CheongyakReserveNaeyeok_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_CheongyakReserveNaeyeok", filler, filler, filler, 
		}; 

		vals[302] = new String[] { "4", "00036", "240", "순간거래량", "순간거래량", "", filler, "", filler, "SunganGeoraeryang_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_SunganGeoraeryang", filler, filler, filler, 
		}; 

		vals[303] = new String[] { "4", "00037", "241", "종목검색", "종목검색", "", filler, "", "true", "JongmokSearch_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, "true", "VN_Popup_JongmokSearch", filler, filler, filler, 
		}; 

		vals[304] = new String[] { "4", "00038", "242", "ELW상세검색결과", "ELW상세검색결과", "", filler, "", "true", "JongmokSearchResult_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_JongmokSearchResult", filler, filler, filler, 
		}; 

		vals[305] = new String[] { "4", "00039", "243", "환경설정", "환경설정", "", filler, "W", "true", "AppSetting_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_AppSetting", filler, filler, filler, 
		}; 

		vals[306] = new String[] { "4", "00040", "244", "유의사항", "유의사항", "", filler, "", filler, "Warning_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_Warning", filler, filler, filler, 
		}; 

		vals[307] = new String[] { "4", "00041", "245", "누리금융센터", "누리금융센터", "", filler, "", filler, "Customer_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_Customer", filler, filler, filler, 
		}; 

		vals[308] = new String[] { "4", "00042", "246", "암호잠금", "암호잠금", "", filler, "", filler, "SecureLock_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_SecureLock", filler, filler, filler, 
		}; 

		vals[309] = new String[] { "4", "00043", "247", "단일호가", "단일호가", "", filler, "", "true", "DanilHoga_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_DanilHoga", filler, filler, filler, 
		}; 

		vals[310] = new String[] { "4", "00044", "248", "공동인증서 가져오기", "공동인증서 가져오기", "", filler, "", filler, "CertCopy_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_CertCopy", filler, filler, filler, 
		}; 

		vals[311] = new String[] { "4", "00045", "249", "공동인증서 관리", "공동인증서 관리", "", filler, "", filler, "CertMgnt_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_CertMgnt", filler, filler, filler, 
		}; 

		// Column 19 is set here without column 8, unlike indexes 268, 269, 270 and 303, where
		// column 19 comes with column 8.
		vals[312] = new String[] { "4", "00046", "250", "스마트알림 신청", "스마트알림 신청", "", filler, "", filler, "SmartAlrimi_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, "true", "VN_Popup_SmartAlrimi", filler, filler, filler, 
		}; 

		vals[313] = new String[] { "4", "00047", "251", "스마트알림 설정", "스마트알림 설정", "", filler, "", filler, "SmartAlrimiSetting_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_SmartAlrimiSetting", filler, filler, filler, 
		}; 

		vals[314] = new String[] { "4", "00048", "252", "옵션매도수량표", "옵션매도수량표", "", filler, "", filler, "OptionMeadoNumberTableo_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_OptionMeadoNumberTable", filler, filler, filler, 
		}; 

		vals[315] = new String[] { "4", "00049", "253", "전문가 상세 소개", "전문가 상세 소개", "", filler, "", filler, "ExpertIntroduce_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_ExpertIntroduce", filler, "true", filler, 
		}; 

		// Indexes 315 to 317 set only column 22. The other level-4 rows from index 306 on set no
		// flag, except column 8 on indexes 309 and 318 and column 19 on index 312.
		vals[316] = new String[] { "4", "00050", "254", "모바일 채팅", "모바일 채팅", "", filler, "", filler, "MobileChatting_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_MobileChatting", filler, "true", filler, 
		}; 

		vals[317] = new String[] { "4", "00051", "255", "투자전략상세", "투자전략상세", "", filler, "", filler, "TujaStrategySangse_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_TujaStrategySangse", filler, "true", filler, 
		}; 

		vals[318] = new String[] { "4", "00052", "256", "투자자별 설정", "투자자별 설정", "", filler, "", "true", "TujajaMaemaeSetting_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_TujajaMaemaeSetting", filler, filler, filler, 
		}; 

		vals[319] = new String[] { "4", "00053", "257", "뉴지스탁 서비스 신청", "뉴지스탁 서비스 신청", "", filler, "", filler, "NewjiStockSinchung_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_NewjiStockSinchung", filler, filler, filler, 
		}; 

		vals[320] = new String[] { "4", "00054", "258", "매도대금 담보대출 신청", "매도대금 담보대출 신청", "", filler, "", filler, "MaedoDamboSinchung_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_MaedoDamboSinchung", filler, filler, filler, 
		}; 

		vals[321] = new String[] { "4", "00055", "259", "매도대금 담보대출 중도상환", "매도대금 담보대출 중도상환", "", filler, "", filler, "MaedoDamboJungdoSangHwan_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_MaedoDamboJungdoSangHwan", filler, filler, filler, 
		}; 

		vals[322] = new String[] { "4", "00056", "260", "퀀트 서비스 신청", "퀀트 서비스 신청", "", filler, "", filler, "QuantSinchung_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_QuantSinchung", filler, filler, filler, 
		}; 

		// Columns 3 and 4 may begin with Latin text, and here column 4 is again shorter than
		// column 3.
		vals[323] = new String[] { "4", "00057", "261", "Special 투자정보 상세", "Special 정보", "", filler, "", filler, "SpecialInfo_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_SpecialInfo", filler, filler, filler, 
		}; 

		// The last row fills index 324, the final slot of the 325-element array.
		vals[324] = new String[] { "4", "00058", "262", "투자속보상세", "투자속보상세", "", filler, "", filler, "TujaSockbo_PopupView", filler, filler, filler, filler, filler, filler, filler, filler, filler, filler, "VN_Popup_TujaSockbo", filler, filler, filler, 
		}; 

		// Returns the array built here, not a copy. MENUINFOS stores this same reference, and
		// final fixes only that reference: the outer array and every row stay writable, so a write
		// through MENUINFOS by any caller changes the table for all readers.
		return vals;
	}
}
