/*
 * Builds a confirmation panel from an inflated layout, fills its status text around the app name,
 * and wraps itself in a list modal whose button callback drives the connection manager. The modal
 * is created once in the constructor, so showConfirm only works on a fully constructed instance.
 * Button type 1 chooses one of two re-login processes; type 2 resets the session and starts the
 * pre-login process.
 */
package rentebex;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import privovik.sui.SUIListModal;

import rentebex.connectionmanager.ConnectionManagerInterface;

import unnamed.StringDecoder;

public class AppLinkConfirm extends LinearLayout{
	public SUIListModal confirmModal;
	public TextView statusText;
	public AppLinkConfirm(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(StringDecoder.decodeC(2001656231, 839931861, new byte[] {}));
		inflater.inflate(R.layout.m_applink_confirm_popup, this);
		String appName = App.getInstance().getResources().getString(R.string.app_name);
		statusText = (TextView)findViewById(R.id.applink_confirm);
		// The label is the app name placed between two decoded text pieces.
		statusText.setText(StringDecoder.decodeD(new byte[] { 0x17, }, -1204500521, -382957634, -1515284462) + appName + StringDecoder.decodeF(-246556985, -878078700, new byte[] {}, -2138254888));
		
		confirmModal= new SUIListModal(getContext(), this,400, 240,2);
		confirmModal.setOnLUIModalListener(new SUIListModal.OnLUIModalListener() {

			@Override
			public void onBtnClick(int type) {
				switch(type)
				{
				case 1:
				{
					// When the main manager has started, a link login state of 4 starts the
					// certificate re-login and breaks out; any other state falls through to the
					// market-data re-login at the end of the case.
					if(App.getInstance().getMainManager().mStart)
					{
						if (App.getInstance().getMainManager().getLinkLoginState() == 4)
						{
							App.getInstance().getConnectionManager().BeginProcess(ConnectionManagerInterface.PROC_APPLINK_REALLOGIN_CERT);
							break;
						}	
					}
					else
					{
						// Before the state check, the link user id is copied into the user info
						// and the linked app is logged out.
						App.getInstance().getUserInfo().setLinkUserId(App.getInstance().getMainManager().getLinkUserID());
						App.getInstance().getConnectionManager().doLinkAppLogout();
						
						if (App.getInstance().getMainManager().getLinkLoginState() == 4)
						{
							App.getInstance().getConnectionManager().BeginProcess(ConnectionManagerInterface.PROC_APPLINK_REALLOGIN_CERT);
							break;
						}
					}
					
					App.getInstance().getConnectionManager().BeginProcess(ConnectionManagerInterface.PROC_APPLINK_REALLOGIN_SISE);

					break;
				}
				case 2:
				{
					// Type 2 does nothing unless the main manager has started.
					if(App.getInstance().getMainManager().mStart)
					{
						App.getInstance().setSessionActive(false);
						App.getInstance().getMainManager().clearLinkValue();
						App.getInstance().getConnectionManager().BeginProcess(ConnectionManagerInterface.PROC_PRELOGIN);
					}
					break;
				}

				}
			}
			
		});
	}
	
	public void showConfirm()
	{
		confirmModal.showAtLocation(this, StringDecoder.decodeA(new byte[] {}, -2088780556, 1317841514));
	}
}
