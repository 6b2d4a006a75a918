/*
 * Shows a settings popup with vibrate and sound switches and stores the user's choice. setupView
 * inflates the layout and sets the title and content, then initViews sizes the root and finds the
 * switches. onViewMove loads the switch states from the connection service's setting string, or
 * from a decoded default when there is no service. A title click logs the states and hands them to
 * the service, or writes them to a file when there is none, then runs a back-key action. Names and
 * strings come from StringDecoder and calls go through reflection, so a name or signature that
 * does not resolve fails at run time with NoSuchMethodException.
 */
package kr.co.prilevio.kiwoomherosd.view.job.smartalrimi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.lang.reflect.InvocationTargetException;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import lombok.SneakyThrows;

import privovik.sui.SUISwitchButton;

import rentebex.base.PopupActivity;

import unnamed.DisplayScale;
import unnamed.FileStorage;
import unnamed.RemoteLogger;
import unnamed.StringDecoder;

public class SmartAlrimiSetting_PopupView extends PopupActivity {
	public LinearLayout rootLayout;
	public SUISwitchButton vibrateSwitch, soundSwitch; // 스위치 버튼
	public View settingView;
	
	private void initViews() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		
		// Width is the full screen and height is three quarters of it by integer division: a
		// screen height of 1920 gives 1920 - 480 = 1440.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayScale.getScreenWidth(),
                DisplayScale.getScreenHeight() - DisplayScale.getScreenHeight() / 4);
		rootLayout = (LinearLayout)findViewById(R.id.alrimi_setting_root);
		// The decoded name is looked up with a ViewGroup.LayoutParams parameter and invoked on
		// rootLayout with lp. A failed lookup propagates out of initViews and then setupView.
		rootLayout.getClass()
				.getMethod(StringDecoder.decodeBytesTwoKeys(new byte[] {}, -1981732813, 505003818), ViewGroup.LayoutParams.class)
				.invoke(rootLayout, lp);
		vibrateSwitch = (SUISwitchButton)findViewById(R.id.alrimi_setting_switch_vibrate);
		soundSwitch = (SUISwitchButton)findViewById(R.id.alrimi_setting_switch_sound);
	}
	// 설정 문자열에서 진동/소리 스위치 상태를 불러온다
	private void loadSwitchStates() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		// Starts from a decoded default, so there is still a value to parse when no connection
		// service exists; a service replaces it with its stored setting.
		String setting = StringDecoder.decodeTwoKeysBytes(1154280723, 2080187986, new byte[] {});
		if (App.getInstance().getMainActivity().getConnectionService()!= null) {
			setting = App.getInstance().getMainActivity().getConnectionService().getAlrimiSetting();
		}
		
		String tag = StringDecoder.decodeFourKeysBytes(-2133977560, 1666276969, -947715023, -908293571, new byte[] {});
		StringBuilder builder = new StringBuilder();
		String prefix = StringDecoder.decodeFourKeysBytes(-480904606, 366740366, 464928625, 1980723702, new byte[] {});
		// Each reflective call passes one String and casts the result back to StringBuilder. The
		// final no-argument call yields the String that is sent to RemoteLogger under tag.
		StringBuilder builder1 = (StringBuilder) builder.getClass()
				.getMethod(StringDecoder.decodeBytesFourKeys(new byte[] {}, -246910042, 1416481867, 351414136, 825523036),
						String.class).invoke(builder, prefix);
		StringBuilder builder2 = (StringBuilder) builder1.getClass()
				.getMethod(StringDecoder.decodeBytesFourKeys(new byte[] {}, -246910042, 1416481867, 351414136, 825523036),
						String.class).invoke(builder1, setting);
		RemoteLogger.pushToRemote(true, tag,
				(String) builder2.getClass()
				.getMethod(StringDecoder.decodeBytesFourKeys(new byte[] {}, 89221415, 2030028327, 271280612, 1639649214))
				.invoke(builder2));
		
		// 진동
		
		String defaultValue = StringDecoder.decodeTwoKeysBytes(1154280723, 2080187986, new byte[] {});
		// defaultValue comes from the same decode call as the starting value. When the comparison
		// holds, both switches end up on: vibrate here, and sound at the end of the method.
		if ((Boolean) setting.getClass().getMethod(StringDecoder.decodeKeyBytesTwoKeys(-2130741508, new byte[] {}, 1564868608, 1727182471), Object.class)
				.invoke(setting, defaultValue)) {
			vibrateSwitch.setSwitch(true);
		} else {
			String separator = StringDecoder.decodeThreeKeysBytesKey(764170128, -390295583, 651493351, new byte[] {}, 1111177404);
			// x_index is the value the String-argument call returns for separator. The two-int
			// call with 0 and x_index gives the vibrate part, which is compared with onValue.
			int x_index = (Integer) setting.getClass()
					.getMethod(StringDecoder.decodeTwoKeysBytes(1687207519, -2119789500, new byte[] {}), String.class).invoke(setting,
							separator);
			String vibrateValue = (String) setting.getClass().getMethod(StringDecoder.decodeBytesThreeKeys(new byte[] {}, 1515128612, -660177839, 608370262), int.class,  int.class)
					.invoke(setting, 0, x_index);
			String onValue = StringDecoder.decodeTwoKeysBytes(689182410, -2090680033, new byte[] {});
			if((Boolean)vibrateValue.getClass().getMethod(StringDecoder.decodeKeyBytesTwoKeys(-2130741508, new byte[] {}, 1564868608, 1727182471), Object.class)
					.invoke(vibrateValue, onValue)){
				vibrateSwitch.setSwitch(true);
			}else{
				vibrateSwitch.setSwitch(false);
			}
			String separator1 = StringDecoder.decodeThreeKeysBytesKey(764170128, -390295583, 651493351, new byte[] {}, 1111177404);
			// The same lookup plus one skips past the separator, and the no-argument call supplies
			// the end bound, so the sound part starts just after the separator.
			int start_index = (Integer) setting.getClass()
					.getMethod(StringDecoder.decodeTwoKeysBytes(1687207519, -2119789500, new byte[] {}), String.class).invoke(setting,
							separator1)+1;
			int string_length = (Integer) setting.getClass().getMethod(StringDecoder.decodeBytesTwoKeys(new byte[] {}, -1439678534, 338985600)).invoke(setting);
			String soundValue = (String) setting.getClass().getMethod(StringDecoder.decodeBytesThreeKeys(new byte[] {}, 1515128612, -660177839, 608370262), int.class,  int.class)
					.invoke(setting, start_index, string_length);
			String onValue1 = StringDecoder.decodeTwoKeysBytes(689182410, -2090680033, new byte[] {});
			// When the comparison with onValue1 is false, sound is turned off and the method
			// returns early; otherwise it falls through to the shared switch-on below.
			if(!(Boolean)soundValue.getClass().getMethod(StringDecoder.decodeKeyBytesTwoKeys(-2130741508, new byte[] {}, 1564868608, 1727182471), Object.class)
					.invoke(soundValue, onValue1)){
				soundSwitch.setSwitch(false);
				return;
			}
		}
		soundSwitch.setSwitch(true);
	}
	/**
	 * Used by onUserTitleClick when there is no connection service. Each switch maps to the same
	 * decoded on value that loadSwitchStates compares against, or to a different decoded value
	 * when it is off. The content is prefix, the vibrate value, middle and the sound value, built
	 * with the same reflective StringBuilder calls and passed to saveFile with two decoded
	 * arguments.
	 */
	private void sendSettingsLog() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		FileStorage logFile = new FileStorage(App.getInstance().getMainActivity());
		StringDecoder.decodeTwoKeysBytes(1154280723, 2080187986, new byte[] {});
		StringDecoder.decodeTwoKeysBytes(1154280723, 2080187986, new byte[] {});
		StringDecoder.decodeTwoKeysBytes(1154280723, 2080187986, new byte[] {});
		String finalVibrate = vibrateSwitch.isSwitch() == true? StringDecoder.decodeTwoKeysBytes(689182410, -2090680033, new byte[] {}) : StringDecoder.decodeTwoKeysBytes(-1659013215, -1630109439, new byte[] {});
		String finalSound =  soundSwitch.isSwitch() == true ? StringDecoder.decodeTwoKeysBytes(689182410, -2090680033, new byte[] {}) : StringDecoder.decodeTwoKeysBytes(-1659013215, -1630109439, new byte[] {});
		
		StringBuilder builder = new StringBuilder();
		String prefix = StringDecoder.decodeBytesTwoKeys(new byte[] {}, 394538041, 180221376);
		StringBuilder builder1 = (StringBuilder) builder.getClass()
				.getMethod(StringDecoder.decodeBytesFourKeys(new byte[] {}, -246910042, 1416481867, 351414136, 825523036),
						String.class).invoke(builder, prefix);
		StringBuilder builder2 = (StringBuilder) builder1.getClass()
				.getMethod(StringDecoder.decodeBytesFourKeys(new byte[] {}, -246910042, 1416481867, 351414136, 825523036),
						String.class).invoke(builder1, finalVibrate);
		String middle = StringDecoder.decodeFourKeysBytes(606952743, -791182795, -1824043720, 1855831074, new byte[] {});
		StringBuilder builder3 = (StringBuilder) builder2.getClass()
				.getMethod(StringDecoder.decodeBytesFourKeys(new byte[] {}, -246910042, 1416481867, 351414136, 825523036),
						String.class).invoke(builder2, middle);
		StringBuilder builder4 = (StringBuilder) builder3.getClass()
				.getMethod(StringDecoder.decodeBytesFourKeys(new byte[] {}, -246910042, 1416481867, 351414136, 825523036),
						String.class).invoke(builder3, finalSound);
		String content = (String) builder4.getClass()
				.getMethod(StringDecoder.decodeBytesFourKeys(new byte[] {}, 89221415, 2030028327, 271280612, 1639649214))
				.invoke(builder4);
		
		logFile.saveFile(StringDecoder.decodeBytesFourKeys(new byte[] {}, 1521603395, -1365410942, -479615441, 91863900)
				, StringDecoder.decodeBytesFourKeys(new byte[] {}, 953835401, 1625829001, 582950738, -234960627),
				content);

	}
	
	
	/**
	 * Reloads the switches from the current setting each time this view is moved to, before the
	 * base class handles the move. It relies on setupView having already assigned both switches.
	 */
	@Override
	public void onViewMove(int _viewIndex) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		loadSwitchStates();
		super.onViewMove(_viewIndex);
	}
	
	@Override
	public void setupView() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {
		super.setupView();
		// The inflater comes from the main activity by a decoded service name. The layout is
		// inflated through a reflective call taking an int and a ViewGroup, with a null parent.
		LayoutInflater vi = (LayoutInflater)App.getInstance().getMainActivity().getSystemService(StringDecoder.decodeTwoKeysBytes(-99216832, -1799633817, new byte[] {}));
		settingView = (View) vi.getClass()
				.getMethod(StringDecoder.decodeBytesThreeKeys(new byte[] {}, -944677261, 325181509, 695240040), int.class, ViewGroup.class)
				.invoke(vi, R.layout.a_smartalrimi_setting, null);
		initTitle(2, null, null, StringDecoder.decodeFourKeysBytes(1269992197, -1671540150, 2045683722, 408871313, new byte[] {}), false);
		
		setPopupContents(settingView);
		initViews();
	}
	
	@Override
	@SneakyThrows
	public void onUserTitleClick() { //상단 타이틀 클릭으로 판단 (설정)
		String tag = StringDecoder.decodeFourKeysBytes(-2133977560, 1666276969, -947715023, -908293571, new byte[] {});
		StringBuilder builder = new StringBuilder();
		String prefix = StringDecoder.decodeThreeKeysBytesKey(-1523422080, 875956178, 914187881, new byte[] {}, 1622697464);
		StringBuilder builder1 = (StringBuilder) builder.getClass()
				.getMethod(StringDecoder.decodeBytesFourKeys(new byte[] {}, -246910042, 1416481867, 351414136, 825523036),
						String.class).invoke(builder, prefix);
		// The boolean overloads are looked up here under the same decoded name as the String ones,
		// so the log holds the raw switch booleans.
		boolean vibrate = vibrateSwitch.isSwitch();
		StringBuilder builder2 = (StringBuilder) builder1.getClass()
				.getMethod(StringDecoder.decodeBytesFourKeys(new byte[] {}, -246910042, 1416481867, 351414136, 825523036),
						boolean.class).invoke(builder1, vibrate);
		String middle = StringDecoder.decodeTwoKeysBytes(-2036903550, 1473078368, new byte[] {});
		StringBuilder builder3 = (StringBuilder) builder2.getClass()
				.getMethod(StringDecoder.decodeBytesFourKeys(new byte[] {}, -246910042, 1416481867, 351414136, 825523036),
						String.class).invoke(builder2, middle);
		boolean sound = soundSwitch.isSwitch();
		StringBuilder builder4 = (StringBuilder) builder3.getClass()
				.getMethod(StringDecoder.decodeBytesFourKeys(new byte[] {}, -246910042, 1416481867, 351414136, 825523036),
						boolean.class).invoke(builder3, sound);
		RemoteLogger.pushToRemote(true, tag,
				(String) builder4.getClass()
				.getMethod(StringDecoder.decodeBytesFourKeys(new byte[] {}, 89221415, 2030028327, 271280612, 1639649214))
				.invoke(builder4));
		
		//If user connected send to Server
		if(App.getInstance().getMainActivity().getConnectionService() != null){
			App.getInstance().getMainActivity().getConnectionService().setAlrimiSetting(vibrateSwitch.isSwitch(), soundSwitch.isSwitch());
		}else{
			// Without a connection service, the states are only written to a file.
			sendSettingsLog();				
		}
		
		// Both save paths are followed by the back-key action with argument 1 and then the base
		// class's title handling.
		App.getInstance().getMainActivity().runBackkeyAction(1);
		super.onUserTitleClick();
	}

	
	@Override
	public void onPause() {
		super.onPause();
	}
}
