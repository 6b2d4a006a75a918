/*
 * Shows a customer-centre popup whose content is inflated from a layout and holds four buttons,
 * each mapped in onClick to its own tel: URI. setupView runs the base setup first and then setDC,
 * which builds the content, sets a close title and makes this activity the click listener of all
 * four buttons. A click passes the chosen URI to performDial, which opens the system dialer with
 * the number filled in instead of placing the call.
 */
package kr.co.prilevio.kiwoomherosd.view.chogi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.InvocationTargetException;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import privovik.sui.SUIButton;

import rentebex.base.PopupActivity;

import unnamed.DisplayScale;

public class Customer_PopupView extends PopupActivity implements View.OnClickListener{

	public View layout; 
	public LinearLayout m_LinearView;
	public SUIButton m_BtnCall9000;
	public SUIButton m_BtnCall0777;
	public SUIButton m_BtnCall4989;
	public SUIButton m_BtnCall9900;
	
	/**
	 * Builds the popup body: it inflates the layout, sizes and shows its container, sets the title
	 * and contents, then finds the four call buttons and wires them to onClick.
	 */
	private void setDC() {
		LayoutInflater inflater = (LayoutInflater) App.getInstance().getMainFrame().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		layout = inflater.inflate(R.layout.v_chogi_customer, null);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm); 
		int strWidth = dm.widthPixels;
		int strHeight = dm.heightPixels;
		
		m_LinearView = (LinearLayout)layout.findViewById(R.id.layout_customer);
		m_LinearView.setBackgroundResource(R.drawable.c_custromer_bg);
		// The container height is scaled from 708 design pixels through DisplayScale.
		m_LinearView.getLayoutParams().height = DisplayScale.scaleYPixel(708);
		m_LinearView.setVisibility(View.VISIBLE);
		
		initTitle(1, null, "닫기", null, false);
		setPopupContents(layout);
		
		//콜샌터 버큰 생성
		m_BtnCall9000 = (SUIButton)findViewById(R.id.BtnCall_9000);
		m_BtnCall9000.setTextColor(Color.WHITE);
		m_BtnCall0777 = (SUIButton)findViewById(R.id.BtnCall_0777);
		m_BtnCall0777.setTextColor(Color.WHITE);
		m_BtnCall4989 = (SUIButton)findViewById(R.id.BtnCall_4989);
		m_BtnCall4989.setTextColor(Color.WHITE);
		m_BtnCall9900 = (SUIButton)findViewById(R.id.BtnCall_9900);
		m_BtnCall9900.setTextColor(Color.WHITE);

		m_BtnCall9000.setOnClickListener(this);
		m_BtnCall0777.setOnClickListener(this);
		m_BtnCall4989.setOnClickListener(this);
		m_BtnCall9900.setOnClickListener(this);
	}
	
	@Override
	public int OnReceivePacket(int nKind, Object pPaket, Object pDataController) {
		return super.OnReceivePacket(nKind, pPaket, pDataController);
	}

	@Override
	public void onViewMove(int iID) {
	}

	@Override
	public void onHandleMessage(Message _msg) {
	}
	

	@Override
	public void setupView() throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {
		// The base setup runs first, so the popup frame is in place before setDC fills its title
		// and contents.
		super.setupView();
		setDC();
	}

	@Override
	public void onClick(View v) {
		String strCallNumber =""; 	
		
		//콜 센터 버튼 클릭시 전화 연걸하기
		switch(v.getId()) {
		
			case R.id.BtnCall_9000 :
				strCallNumber = "tel:0200000001";
				break;
			case R.id.BtnCall_0777 :
				strCallNumber = "tel:0200000002";
				break;
			case R.id.BtnCall_4989 :
				strCallNumber = "tel:0200000003";
				break;
			case R.id.BtnCall_9900 :
				strCallNumber = "tel:0200000004";
				break;
			default: break;
		}
			performDial( strCallNumber );
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	public void performDial(String strCallNumber) {
		// Callers in this class never pass null, but the check keeps a null argument away from
		// Uri.parse.
		if(strCallNumber == null)
			return;
		
		try {
			// ACTION_DIAL opens the dialer with the number already filled in and leaves it to the
			// user to call, so no call permission is needed. Any failure to start the dialer, such
			// as a device with no dialer app, is caught here and nothing happens.
			startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(strCallNumber)));
		} catch (Exception e) {
		}
	}
	
}
