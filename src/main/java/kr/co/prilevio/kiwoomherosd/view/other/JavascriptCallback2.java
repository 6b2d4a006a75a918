package kr.co.prilevio.kiwoomherosd.view.other;

/**
 * javascriptFunction 콜백 규약
 */
public interface JavascriptCallback2 {

	// 본인인증 리턴 값 
	void dreamCertChk(String pResult);
	
}
