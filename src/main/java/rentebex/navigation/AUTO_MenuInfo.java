/*
 * Mutable record for one navigation entry: a sequence number, string ID and category code, titles,
 * class and view names, a connection character, an image name and boolean access flags.
 */
package rentebex.navigation;

public final class AUTO_MenuInfo {
	
	/**
	 * No constructor assigns these fields, so until they are set, strings are null and flags
	 * false.
	 */
	public int seqId;
	public String menuId;
	public int category;
	public String shortTitle;
	public String fullTitle;
	public String strClassname;
	public String strViewName;
	public char connectionGb;
	public String imgName;
	
	public boolean bClearMemory;
	public boolean bUseKiwodeurimOnly;
	public boolean bUseJusikOnly;
	public boolean bUseInVirtualTrade;
	public boolean bUseCert;
	public boolean bUseAccountIpchool;
	public boolean bUseAccountJoomoon;
	public boolean bUseAccountHwanjeon;
	public boolean bUseAccountGeumSang;
	public boolean bUseAccountUsangCheong;	
	public boolean bUseQuantMember;
	public boolean bUseAccountNightFuture;
	public boolean bUseAccountNightOption;
	public boolean bUseAccountOverseaFuture;
	public boolean bNotUseKiwodeurimNoMember;
	
}
