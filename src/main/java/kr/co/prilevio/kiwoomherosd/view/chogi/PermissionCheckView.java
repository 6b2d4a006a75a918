/*
 * Permission explanation popup whose content and OK-button behavior depend on the integer extra
 * PermissionState. OK moves through the states: FIRST and DENIED hide the layout and request the
 * main activity's permission list, DENIEDCHECK becomes SETTING_EXIT and redraws, ONLYPOPUP returns
 * its own state, and SETTING_EXIT opens the app's system settings and returns APPSETTING. The
 * permission callback returns PERMISSION_GRANTED only when every requested permission was granted.
 * Cancel closes the popup and asks the main activity to exit, and the back key is ignored.
 */
package kr.co.prilevio.kiwoomherosd.view.chogi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import unnamed.DisplayScale;

public class PermissionCheckView extends Activity
{

	// 권한 체크 화면 시작 타입.
	public static final int PERMISSION_ACTIVITY_STATE_OK = 0;
	public static final int PERMISSION_ACTIVITY_STATE_FIRST = 1;
	public static final int PERMISSION_ACTIVITY_STATE_DENIED = 2;
	public static final int PERMISSION_ACTIVITY_STATE_DENIEDCHECK = 3;
	public static final int PERMISSION_ACTIVITY_STATE_ONLYPOPUP = 4;
	public static final int PERMISSION_ACTIVITY_STATE_SETTING_EXIT = 5;
	public static final int PERMISSION_ACTIVITY_STATE_APPSETTING = 6;

	/**
	 * A missing extra leaves this at OK, and setView then finishes at once with result 0.
	 */
	public int m_nPermissionState = PERMISSION_ACTIVITY_STATE_OK;

	public LinearLayout layoutMain;
	public ImageView imageView_Contents;

	public Button Btn_OK;
	public Button Btn_Cancel;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// 공백 Title바 표시 되는 부분을 제거 한다.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// requestWindowFeature has to come before setContentView, as Android rejects window
		// features requested after content is set.
		setContentView(R.layout.a_popup_permission);

		// 전달받은 타입을 얻는다.
		m_nPermissionState = getIntent().getIntExtra("PermissionState", 0);

		layoutMain = (LinearLayout) findViewById(R.id.popup_permission_layout);

		imageView_Contents = (ImageView) findViewById(R.id.popup_permission_contents);

		Btn_OK = (Button) findViewById(R.id.popup_permission_ok);
		Btn_OK.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// This check reads the field each time OK is clicked, so a state changed by
				// setView applies to the next click.
				if(m_nPermissionState == PERMISSION_ACTIVITY_STATE_FIRST || m_nPermissionState == PERMISSION_ACTIVITY_STATE_DENIED)
				{
					// 권한 허용 화면을 안 보이도록 한다.
					layoutMain.setVisibility(View.INVISIBLE);
					// 권한 허용 체크 함수 호출.
					showPermissionCheck(App.getInstance().getMainStartActivity().getPermissionList());
				}
				else if(m_nPermissionState == PERMISSION_ACTIVITY_STATE_DENIEDCHECK)
				{
					// 설정 으로 이동하는 버튼을 연결한다.
					m_nPermissionState =  PERMISSION_ACTIVITY_STATE_SETTING_EXIT;
					setView();
				}
				else if(m_nPermissionState == PERMISSION_ACTIVITY_STATE_ONLYPOPUP)
				{
					setResult(m_nPermissionState);
					finish();
				}
				else if(m_nPermissionState == PERMISSION_ACTIVITY_STATE_SETTING_EXIT)
				{
					// 설정의 어플리케이션 접근.
					Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:" + getApplicationContext().getPackageName()));
					startActivity(intent);

					// 권한 설정 으로 앱 종료 처리.
					setResult(PERMISSION_ACTIVITY_STATE_APPSETTING);
					finish();
				}

			}
		});

		Btn_OK.setTextSize(DisplayScale.scaleFontX(15));

		Btn_Cancel = (Button) findViewById(R.id.popup_permission_cancel);
		Btn_Cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// The popup closes first, then the main activity is asked to exit.
				finish();
				App.getInstance().getMainStartActivity().exitAppForPermission();
			}
		});

		Btn_Cancel.setTextSize(DisplayScale.scaleFontX(15));

		setView();
	}

	/**
	 * Picks the image and button setup for the current state; the OK state returns at once.
	 */
	private void setView()
	{
		// 권한 체크 화면 시작 타입.
		if(m_nPermissionState == PERMISSION_ACTIVITY_STATE_OK)
		{
			setResult(m_nPermissionState);
			finish();
		}
		else if(m_nPermissionState == PERMISSION_ACTIVITY_STATE_FIRST || m_nPermissionState == PERMISSION_ACTIVITY_STATE_DENIED || m_nPermissionState == PERMISSION_ACTIVITY_STATE_DENIEDCHECK)
		{
			// Devices on API level 30 or later get the Android 11 image.
			if (Build.VERSION.SDK_INT >= 30)
			{
				imageView_Contents.setBackgroundResource(R.drawable.c_permission_popup_03_android11);
			}
			else
			{
				imageView_Contents.setBackgroundResource(R.drawable.c_permission_popup_03);
			}

			Btn_Cancel.setVisibility(View.VISIBLE);
			Btn_OK.setText("확인");
		}
		else if(m_nPermissionState == PERMISSION_ACTIVITY_STATE_ONLYPOPUP)
		{
			if (Build.VERSION.SDK_INT >= 30)
			{
				imageView_Contents.setBackgroundResource(R.drawable.c_permission_popup_01_android11);
			}
			else
			{
				imageView_Contents.setBackgroundResource(R.drawable.c_permission_popup_01);
			}
			// Only ONLYPOPUP hides Cancel; SETTING_EXIT keeps whatever visibility the previous
			// state set, e.g. visible when reached from DENIEDCHECK.
			Btn_Cancel.setVisibility(View.GONE);
			Btn_OK.setText("확인");
		}
		else if(m_nPermissionState == PERMISSION_ACTIVITY_STATE_SETTING_EXIT)
		{
			imageView_Contents.setBackgroundResource(R.drawable.c_permission_popup_02);
			Btn_OK.setText("설정 바로가기");
		}
	}

	/**
	 * The empty body keeps the popup open until a button is used.
	 */
	@Override
	public void onBackPressed() {
		// 백버튼을 막는다.
	}

	// 사용자가 클라이언트에게 권한을 주기 위해 요청하는 함수
	private void showPermissionCheck(ArrayList<String> arrayPermissionList)
	{
		// ArrayList<String>로 받은 권한 체크 목록을 String[]으로 변환
		String[] list = new String[arrayPermissionList.size()];
		for(int i=0; i<arrayPermissionList.size(); i++)
			list[i] = arrayPermissionList.get(i);

		// Request code 1 starts the system dialog; the callback does not check the code.
		ActivityCompat.requestPermissions(this, list, 1);
	}

	// 권한 요청에 대한 응답 결과를 받기 위한 콜백함수
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// An empty result array, which Android delivers when the request is interrupted, skips
		// this block, so no result is set and the popup stays open.
		if(grantResults.length > 0)
		{
			int index = 0;
			// The loop stops at the first denial, so index reaches the array length only when none
			// was denied; e.g. [granted, denied, granted] stops at index 1 and returns
			// PERMISSION_DENIED.
			for(; index<grantResults.length; index++) {
				// 거부된 권한이 있을 경우
				if(grantResults[index] == PackageManager.PERMISSION_DENIED) {
					break;
				}
			}

			// 모든 권한이 허용되었을 때
			if(index == grantResults.length) {
				setResult(PackageManager.PERMISSION_GRANTED);
			}
			else {
				setResult(PackageManager.PERMISSION_DENIED);
			}

			finish();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}
}
