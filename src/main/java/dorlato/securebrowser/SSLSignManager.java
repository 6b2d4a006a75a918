/*
 * Signs text with an RSA private key stored in a password-protected file and returns the signature
 * as Base64. A single shared instance is reached through getInstance, and setPrivInfo must supply
 * the key path and password before getP1Signature can produce a signature.
 */
package dorlato.securebrowser;

import android.app.Activity;
import android.util.Log;

import dorlato.crypto.util.Util;
import dorlato.jce.provider.rsa.RSAPrivateKeyDorlato;
import dorlato.tool.PBETool;
import dorlato.util.Base64;
import dorlato.xcrypto.Signature;

import com.stealien.StringTable;

public class SSLSignManager {
	private String privateKeyPath = null;
	private String password = null;
	private String data;
	private Activity activity;
	private static SSLSignManager instance = null;
	public static String TAG = "SSLSignManager";
	
	public static final String SSLSIGN_API_AFTER_SIGN_1 = "javascript:(function() { setP7('";
	public static final String SSLSIGN_API_AFTER_SIGN_2 = "');})()";
	
	
	protected SSLSignManager(Activity activity){
		this.activity = activity;
	}
	
	/**
	 * Creates the instance on the first call only; later calls keep it but rebind it to the
	 * Activity passed in.
	 */
	public static SSLSignManager getInstance(Activity activity){
		if(instance == null){
			instance = new SSLSignManager(activity);
		}
		instance.activity = activity;
		return instance;
	}
	
	public String getP1Data(String p1)
	{
		Log.i(TAG, StringTable.S2(3440));
		return "";
	}
	
	public String getP1Signature(String p1_data){
		PBETool pbe;
		String sign;
		Log.i(TAG, StringTable.S2(3441));
		// Starts empty and is replaced only after signing completes, so any failure in the block
		// below yields an empty string rather than an exception.
		sign = "";
		try{
			pbe = new PBETool(this.password);
			Object[] dec_result = pbe.decryptRSAPrivateKey(Util.loadFile(this.privateKeyPath));
			// The first element of the decryption result is used as the encoded private key bytes.
			RSAPrivateKeyDorlato p1_key = new RSAPrivateKeyDorlato((byte[])dec_result[0]);
			
			
			Signature sig = Signature.getInstance("SHA1WithRSA");
			sig.initSign(p1_key);
			sig.update(p1_data.getBytes());
			sign = Base64.encode(sig.sign());
			
		}catch(Exception e){
			Log.w(TAG, StringTable.S2(3442) + e.getMessage());
		}
		return sign;
	}
	
	public String getPkcs7Data(String p7)
	{
		return "";
	}
	
	
	public void setPrivInfo(String priv_key_path, String pwd)
	{
		this.privateKeyPath = priv_key_path;
		this.password = pwd;
		// Logs the key path and, for the password, only its length, or a fixed text when the
		// password is null.
		Log.i(TAG, new StringBuilder(StringTable.S2(3443)).append(priv_key_path).append(StringTable.S2(3444)).append(this.password!=null?new StringBuilder(StringTable.S2(3445)).append(pwd.length()).append(StringTable.S2(3446)).toString():StringTable.S2(3447)).toString());
	}
	
	public void showCertificites(boolean showEachInfo, String grant){}
	
}
