/*
 * Holds the app-wide static state that every class reads and writes. It has fixed settings (the
 * media variant, the timer delay, the tablet size threshold, the message length limit and the
 * request URL patterns) and connection settings filled in at runtime. It also keeps flags,
 * credentials and a notice list, each with a plain getter and setter, plus a reflection helper
 * that finds an R resource id by name. Nothing here resets these values, so each one keeps its
 * last assignment for as long as the process lives.
 */
package kr.co.braterex.liveChat.service;

import android.content.SharedPreferences;

import java.util.ArrayList;

public class Common {
  	/**
  	 * Media variants; LoginType.getMediaInfo maps MEDIA_KIWER_DREAM and MEDIA_CHANNEL_K to codes,
  	 * and any other value leaves all three codes at 0.
  	 */
  	public enum MediaTypeList{
  		MEDIA_HI,
  		MEDIA_KIWER_DREAM,
  		MEDIA_CHANNEL_K,
  		MEDIA_COMMON
  		
  	}
  	/**
  	 * Fixed at compile time, so changing the variant means changing this line.
  	 */
  	public static final MediaTypeList MEDIA_TYPE = MediaTypeList.MEDIA_KIWER_DREAM;
  	public static final long TIME_DELAYED = 1000;// 1초 딜레이를 위한 timer 지정시간. msec 단위 
  	/**
  	 * LoginType.getMediaInfo uses a strict greater-than test against displayInch, so a 7.0 inch
  	 * display gets the phone code and 7.1 gets the tablet code.
  	 */
  	public static final double TABLET_DISPLAY_INCH = 7.0; 
  	public static final int MESSAGE_MAX_LENGTH = 190;
  	
  	/**
  	 * Each URL_XML_ value is a format pattern whose %s slots are filled in order; for example this
  	 * one takes three values, and URL_XML_LIVE_URL takes one room value.
  	 */
  	public static final String URL_XML_REQUEST_UID = "http://tv-app.example/app/login.php?userid=%s&password=%s&access_token=%s&appid=APP_ID&access_key=ACCESS_KEY"; // UID요청 
  	public static final String URL_XML_REQUEST_TOKEN = "http://web2.media-server.example/tv/mobile/getAccessToken.asp"; // token 요청 
  	public static final String URL_XML_VOD_LIST = "http://tv-app.example/app/Live.php?uid=%s&access_token=%s&appid=APP_ID&access_key=ACCESS_KEY";// VOD리스트 요청  
  	public static final String URL_XML_LIVE_URL = "http://web2.media-server.example/tv/getLiveLocation.asp?bRoom=%s"; // live URL요청 
  	public static final String URL_XML_MEMBER_INFO = "http://tv-app.example/app/member.php?uid=%s&access_token=%s&appid=APP_ID&access_key=ACCESS_KEY"; // 회원정보 요청 
  	public static final String URL_XML_STRETEGY_URL = "http://tv-app.example/app/Srategy.php?access_token=%s&appid=APP_ID&access_key=ACCESS_KEY&PNo=0"; // 강사전략 요청 
  	public static final String URL_XML_RECOMMEND_URL = "http://tv-app.example/app/Free_Advice.php?access_token=%s&appid=APP_ID&access_key=ACCESS_KEY&PNo=0"; // 무료 추천요청
  	 
  	/**
  	 * Stays 0.0 until something measures the display, so LoginType picks the phone codes until
  	 * then.
  	 */
  	public static double displayInch = 0.0;
  	
  	
  	/**
  	 * Empty or zero until set at runtime; readers must not assume a server is configured.
  	 */
  	public static String RTSP_URL = "";
  	public static String CHAT_SERVER = "";
  	public static int CHAT_PORT = 0;
  	public static String USER_NUM = "";
  	
  	/**
  	 * Starts true; the other flags start false (vod_mode by Java's default for static fields).
  	 */
  	private static boolean isFirst = true;
  	private static boolean isBackPressed = false;
  	private static boolean isChatEabled = false;
  	private static boolean live_push = false;
  	private static boolean vod_mode;
  	private static boolean data_mode = false;
  	private static boolean chat_mode = false;
  	private static boolean notice_push = false;
  	private static boolean stretegy_push = false;
  	private static boolean recommend_push = false;
  	
  	private static boolean login_mode = false;
  	
  	/**
  	 * Null until the matching setter runs, so getters may return null.
  	 */
  	private static String authKey;
  	private static String acessToken;
  	private static String userID;
  	private static String userPW;
  	
  	/**
  	 * Starts as an empty list; setNoticeList stores the caller's reference itself, so later
  	 * changes the caller makes to that list show through getNoticeList.
  	 */
  	private static ArrayList<String> baseData = new ArrayList<String>();
  	
  	/**
  	 * Null until assigned elsewhere; this class only holds the references.
  	 */
  	public static SharedPreferences mC2DMInfo;
  	public static SharedPreferences mLoginInfo;
  	public static SharedPreferences.Editor mEditor;
  	

  	/**
  	 * 해당 이름의 리소스 얻어오는 함수
  	 * @param packageName : 해당 어플리케이션 기본 패키지 명 (example : kr.co.braterex.liveChat)
  	 * @param className : R.java에 있는 클래스명. 예) R.drawable 에서 drawable
  	 * @param fieldName : 얻어오고자 하는 리소스 명. 예) R.drawable.whatta_image 이면입력시 string으로 이름만 입력하면 됨. 예) "whatta_image"
  	 * example : getResourseIdByName("kr.co.braterex.liveChat", "drawable", "btn_add_normal");  
  	 * @return 리소스 id, 찾지 못하면 0
  	 */
  	public static int getResourseIdByName(String packageName, String className, String fieldName) {
  	   // Stays 0 on every failure path, which callers read as "not found".
  	   int id = 0;
  	   try {
  	        // The R class must exist under the given package; getClasses returns its nested
  	        // classes, such as R$drawable.
  	        Class r[] = Class.forName(packageName+".R").getClasses();
  	        Class desireClass = null;
  	        for( int i = 0; i < r.length; i++ ){
  	            // A nested class name like "kr.co.braterex.liveChat.R$drawable" splits on "$" into
  	            // ["kr.co.braterex.liveChat.R", "drawable"], so index 1 is compared with
  	            // className.
  	            if( r[i].getName().split("\\$")[1].equals(className) ){
  	                desireClass = r[i];
  	                break;
  	            }
  	        }
  	        // If no nested class matches, the method returns 0 without looking at fieldName.
  	        if (desireClass != null)
  	           id = desireClass.getField(fieldName).getInt(desireClass);
  	   } catch (Exception e) {
  	      // A missing class, a missing field or an inaccessible field all end here, and 0 is
  	      // returned.
  	      e.printStackTrace();
  	   }
  	   return id;
  	}

  	public static ArrayList<String> getNoticeList(){
  		return Common.baseData;
  	}
  	
  	public static void setNoticeList(ArrayList<String> data){
  		Common.baseData = data;
  	}
  	
  	public static boolean isFirst(){
  		return Common.isFirst;
  	}
  	
  	public static void setFirst(boolean val){
  		Common.isFirst = val;
  	}
  	
  	public static boolean isBackPressed(){
  		return Common.isBackPressed;
  	}
  	
  	public static void setBackPressed(boolean val){
  		Common.isBackPressed = val;
  	}
  	
  	public static boolean isChatEabled(){
  		return Common.isChatEabled;
  	}
  	
  	public static void setChatEabled(boolean val){
  		Common.isChatEabled = val;
  	}
  	
  	public static void setAuthKey(String key){
  		Common.authKey = key;
  	}
  	
  	public static String getAuthKey(){
  		return Common.authKey;
  	}
  	
  	public static boolean isLive_push() {
  		return live_push;
  	}

  	public static void setLive_push(boolean live_push) {
  		Common.live_push = live_push;
  	}

  	public static boolean isVod_mode() {
  		return vod_mode;
  	}

  	public static void setVod_mode(boolean vod_mode) {
  		Common.vod_mode = vod_mode;
  	}

  	public static boolean isData_mode() {
  		return data_mode;
  	}

  	public static void setData_mode(boolean data_mode) {
  		Common.data_mode = data_mode;
  	}

  	public static boolean isChat_mode() {
  		return chat_mode;
  	}

  	public static void setChat_mode(boolean chat_mode) {
  		Common.chat_mode = chat_mode;
  	}

  	public static boolean isNotice_push() {
  		return notice_push;
  	}

  	public static void setNotice_push(boolean notice_push) {
  		Common.notice_push = notice_push;
  	}

  	public static boolean isStretegy_push() {
  		return stretegy_push;
  	}

  	public static void setStretegy_push(boolean stretegy_push) {
  		Common.stretegy_push = stretegy_push;
  	}

  	public static boolean isRecommend_push() {
  		return recommend_push;
  	}

  	public static void setRecommend_push(boolean recommend_push) {
  		Common.recommend_push = recommend_push;
  	}

  	public static boolean isLogin_mode(){
  		return Common.login_mode;
  	}
  	
  	public static void setLogin_mode(boolean isLogin){
  		Common.login_mode = isLogin;
  	}
  	
  	public static String getUserID(){
  		return Common.userID;
  	}
  	
  	public static void setUserID(String id){
  		Common.userID = id;
  	}
  	
  	public static String getUserPW(){
  		return Common.userPW;
  	}
  	
  	public static void setUserPW(String pw){
  		Common.userPW = pw;
  	}
  	
  	public static void setAcessToken(String acessToken){
  		Common.acessToken = acessToken;
  	}
  	
  	public static String getAcessToken(){
  		return Common.acessToken;
  	}
}
