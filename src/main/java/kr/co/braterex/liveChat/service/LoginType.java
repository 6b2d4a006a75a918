package kr.co.braterex.liveChat.service;

/**
 * The CMT and CHK ids share the values 2000 and 2001.
 */
public class LoginType {
	public static final int CMT_APHONE		= 2000;	// 안드로이드 전화기 채팅봇 
	public static final int CMT_ATAB		= 2001;	// 안드로이드 패드형 단말기 채팅봇 
	
	public static final int AN_APHONE_CHK = 2000;	// 안드로이드 전화기
	public static final int AN_ATAB_CHK = 2001;	// 안드로이드 패드형 단말기
	
	public static final int AN_APHONE_KWDREAM = 2006;	// 안드로이드 전화기
	public static final int AN_ATAB_KWDREAM = 2007;	// 안드로이드 패드형 단말기

	public static final int CN_OBVATRO = 1;
	public static final int CN_KWDREAM = 12;
	public static final int VENDOR_MOBILE = 40;
	
	public static final int MEDIA_INFO_COMPANY  = 0; // 아래 Array의  Index 0 : Company Name
	public static final int MEDIA_INFO_APPNAME  = 1; // Index 1 : App Name
	public static final int MEDIA_INFO_CONMEDIA = 2; // Index 2 : Conn Media
	// 아래 array의 값은 위 정수 값들중 하나를 써놓으면 됨. 
	public static int[] getMediaInfo(Common.MediaTypeList type){
		int[] arrType = new int[3]; 
		
		switch(type){
		case MEDIA_KIWER_DREAM:
			arrType[MEDIA_INFO_COMPANY] = CN_KWDREAM;
			arrType[MEDIA_INFO_APPNAME] = (Common.displayInch > Common.TABLET_DISPLAY_INCH)?AN_ATAB_KWDREAM:AN_APHONE_KWDREAM;
			arrType[MEDIA_INFO_CONMEDIA] = CMT_APHONE; // Conn Media
			break;
		case MEDIA_CHANNEL_K:
			arrType[MEDIA_INFO_COMPANY] = CN_OBVATRO;
			arrType[MEDIA_INFO_APPNAME] = (Common.displayInch > Common.TABLET_DISPLAY_INCH)?AN_ATAB_CHK:AN_APHONE_CHK;
			arrType[MEDIA_INFO_CONMEDIA] = CMT_APHONE; // Conn Media
			break;
		default:
			break;
		}
		
		return arrType;
	}
}
