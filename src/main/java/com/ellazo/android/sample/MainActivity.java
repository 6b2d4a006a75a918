/*
 * Sample screen that opens a secure keyboard activity and a secure number pad activity for a
 * result, then shows the text each one returns, after decryption, in its own EditText. onCreate
 * must run first: it binds the two fields, gets the symmetric key from KeyDataManager and attaches
 * that key to each launch intent. When a pad closes, onActivityResult uses the request code to
 * choose the field, and getDecryptedResult reads that pad's encrypted extra and decrypts it
 * through KeyDataManager.
 */
package com.ellazo.android.sample;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ellazo.smartweb.keypad_secure.KICASecureKeyPad;
import com.ellazo.smartweb.keypad_secure.KICASecureNumPad;
import com.ellazo.smartweb.keypad_secure.main.KeyDataException;
import com.ellazo.smartweb.keypad_secure.main.KeyDataManager;
import com.stealien.StringTable;

import kr.co.prilevio.kiwoomherosd.R;

public class MainActivity extends Activity {
	
	/**
	 * Request codes tell onActivityResult which pad has returned, so the two values must differ.
	 */
	private int LAUNCHED_KICAKEYBOARD_ENC	= 1;
	private int LAUNCHED_KICANUMPAD_ENC 	= 2;

	//edit text
	private EditText edt_keyboard_text = null, edt_numpad_text = null;
	
	/**
	 * Fetched once in onCreate and passed to both pads, so each launch uses the same key.
	 */
	private byte[] vkey_symmetric_key = null;
	
	/**
	 * Never returns null: a decryption exception or a null result both become an empty array, so
	 * the caller's new String(...) shows an empty field.
	 */
	private byte[] getDecryptedResult(Intent intent, int request_code){
		// The number pad code reads one extra key, and any other code reads the keyboard's extra
		// key.
		byte[] enc_data = 	(request_code == LAUNCHED_KICANUMPAD_ENC) ? 
								intent.getExtras().getByteArray(StringTable.S2(4789)) : intent.getExtras().getByteArray(StringTable.S2(4790));
							
		byte[] dec_data = null;
		
		try {
			dec_data = KeyDataManager.getInstance(this).getDecryptedData(enc_data);
		} catch (KeyDataException e) {
			e.printStackTrace();
			dec_data = new byte[0];
		}
		// A null result from decryption is handled the same way as a thrown exception.
		if(dec_data == null)
			dec_data = new byte[0];
		return dec_data;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(requestCode == LAUNCHED_KICAKEYBOARD_ENC){
			// A result other than RESULT_OK, such as the user cancelling, leaves the field as it
			// was.
			if(resultCode == RESULT_OK){
				byte[] dec_data = getDecryptedResult(data, LAUNCHED_KICAKEYBOARD_ENC);
				// new String(byte[]) decodes the bytes with the platform default charset.
				edt_keyboard_text.setText(new String(dec_data));
			}
		}
		else if(requestCode == LAUNCHED_KICANUMPAD_ENC){
			if(resultCode == RESULT_OK){
				byte[] dec_data = getDecryptedResult(data, LAUNCHED_KICANUMPAD_ENC);
				edt_numpad_text.setText(new String(dec_data));
			}
		}
		else{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before the findViewById calls below can find the fields
        // and buttons.
        setContentView(R.layout.activity_main);
        
        edt_keyboard_text = (EditText)findViewById(R.id.edit_keyboard_result);
        edt_numpad_text = (EditText)findViewById(R.id.edit_numpad_result);
        
        // The key is read before the listeners are registered, so every click sends the value
        // fetched here.
        vkey_symmetric_key = KeyDataManager.getInstance(this).getSymmetricKey();
        
        ((Button)findViewById(R.id.button_launch_kica_keyboard)).setOnClickListener(new View.OnClickListener(){
        	/**
        	 * KICA 키보드 : 실행 버튼 클릭시 : KICASecureKeyPad 액티비티 실행 <br>
        	 * 사용자가 입력한 값은 KICASecureKeyPad 액티비티 종료시에 이곳에서 리턴되어 받음 <br>
        	 */
        	@Override
			public void onClick(View v) {        	
        		
        		Intent intent = new Intent(getApplicationContext(), KICASecureKeyPad.class);
        		intent.putExtra(StringTable.S2(4777), 1);
        		intent.putExtra(StringTable.S2(4778), StringTable.S2(4779));
        		intent.putExtra(StringTable.S2(4780), StringTable.S2(4781));
        		intent.putExtra(StringTable.S2(4782), 10);
        		intent.putExtra(StringTable.S2(4783), vkey_symmetric_key);	//대칭키 전달
        		// The keyboard result comes back to onActivityResult under
        		// LAUNCHED_KICAKEYBOARD_ENC and fills edt_keyboard_text.
        		startActivityForResult(intent, LAUNCHED_KICAKEYBOARD_ENC);
        	}     	
        });
        
        /**
    	 * KICA 숫자패드 : 실행 버튼 클릭시 : KICASecureNumPad 액티비티 실행 <br>
    	 * 사용자가 입력한 값은 KICASecureNumPad 액티비티 종료시에 이곳에서 리턴되어 받음 <br>
    	 */
        ((Button)findViewById(R.id.button_launch_kica_numpad)).setOnClickListener(new View.OnClickListener(){
        	@Override
			public void onClick(View v) {
        		Intent intent = new Intent(getApplicationContext(), KICASecureNumPad.class);
        		intent.putExtra(StringTable.S2(4784), 1);
        		intent.putExtra(StringTable.S2(4785), StringTable.S2(4786));
        		intent.putExtra(StringTable.S2(4787), 6);
        		intent.putExtra(StringTable.S2(4788), vkey_symmetric_key);	//대칭키 전달		
        		// The number pad result comes back under LAUNCHED_KICANUMPAD_ENC and fills
        		// edt_numpad_text.
        		startActivityForResult(intent, LAUNCHED_KICANUMPAD_ENC);
        	}     	
        });
    }
}
