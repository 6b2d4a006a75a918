/*
 * Declares callbacks for script-side events: item selection in four overloads (a code alone, code
 * and name, code and name plus an index, or code and name plus a type and depth), a data load, and
 * an image click identified by a sequence string.
 */
package kr.co.prilevio.kiwoomherosd.view.other;

import java.lang.reflect.InvocationTargetException;

/**
 * javascriptFunction 콜백 규약
 */
public interface JavascriptCallback {

	/**
	 * 종목선택 결과 전달
	 * @param pCode 종목코드
	 * @param pName 종목명
	 */
	void onClickItem(String pCode, String pName) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;
	
	/**
	 * Same as the two-argument form, but it also passes an index string.
	 */
	void onClickItem(String pCode, String pName, String index) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;

	void onClickItem(String pCode) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

	void onClickItem(String pCode, String pName, String pType, String depth) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;

	/**
	 * 로드
	 */
	void loadData() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;
	/**
	 * 이미지 클릭
	 */
	void onClickImg(String nSeq) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;


}
