/*
 * Provides the shared lifecycle for screens that receive packets: it creates data controllers,
 * registers their realtime feeds, and routes handler messages and view transitions to subclasses.
 * onCreate sets up the controller list and shared data. onResume picks the screen orientation,
 * menu bar and window flags from the current activity id, attaches or sets up the view,
 * re-registers realtime data and reports a transition type to onViewMove. onPause closes each
 * controller's realtime feed and disables the orientation listener. Checked exceptions from
 * reflective calls reach callers unwrapped through rethrow.
 */
package rentebex.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.rentebex.storage.GlobalData;
import kr.co.prilevio.kiwoomherosd.rentebex.storage.ViewSharedPreference;

import rentebex.navigation.NavigationSendinfo;

import raltavio.ttsnet.TTSNetDataController;
import raltavio.ttsnet.TTSNetRealtimeDataController;
import raltavio.ttsnet.TTSPacketReceiver;

import unnamed.DataController;
import unnamed.MarketRealtimeAdapter;
import unnamed.StringDecoder;
import unnamed.TextListController;
import unnamed.WingDataController;

/**
 * Subclasses must supply onHandleMessage and onViewMove; the packet callback is a no-op returning
 * 0 unless overridden.
 */
public abstract class BaseActivity extends Activity implements TTSPacketReceiver {

	public GlobalData globalData;
	public ViewSharedPreference viewPrefs;
	
	public MarketRealtimeAdapter sessionStore;

	/**
	 * Holds every controller made by createController; the pause and resume loops walk it to close
	 * and re-register realtime data, so it must exist before any controller is created.
	 */
	public ArrayList<TTSNetDataController> controllers;
	/**
	 * One realtime controller is shared by all data controllers of the screen and is created
	 * lazily the first time a non-empty realtime block is returned.
	 */
	public TTSNetRealtimeDataController realtimeController;
	
	/**
	 * Takes one of the three state values below: idle after onCreate, resumed at the start of
	 * onResume, paused at the start of onPause.
	 */
	public int lifecycleState;
	public int stateIdle = 0; public int stateResumed = 1; public int statePaused = 2;
	
	/**
	 * Added to the value read from the controller list, so if that value is 2 the new controller's
	 * id is 12.
	 */
	public static final int CONTROLLER_ID_OFFSET = 10;
	
	public Object startParam;
	
	public View contentView;
	/**
	 * Starts true in onCreate so the first resume runs setupView; setupView then overwrites it
	 * with the main manager's answer for the current activity id.
	 */
	public boolean memoryClearFlag;
	
	public static final int TRANSITION_NONE = 0;
	public static final int TRANSITION_SIMPLE = 1;
	public static final int TRANSITION_FULL = 2;
	
	@Override
	public int OnReceivePacket(int nKind, Object pPaket, Object pDataController) {
		return 0;
	}
	
	public Intent getOldViewIntent(){
		String oldMenuId = App.getInstance().getMainManager().getSendInfo().getOldViewId();
		return App.getInstance().getMainManager().getActivityIntent(oldMenuId);
	}
	
	/**
	 * Field initializer, so the handler is bound to the looper of the thread that constructs the
	 * activity; onResume hands it to the main manager so its messages reach onHandleMessage.
	 */
	public Handler messageHandler = new Handler(){
	    @Override
	    public void handleMessage(final Message msg) {
	    	onHandleMessage(msg);
	    }
	};
	
	public abstract void onHandleMessage(Message msg);
	
	/**
	 * Reruns the whole resume sequence, including realtime registration, without going through the
	 * system lifecycle.
	 */
	public void refresh(){
		onResume();
	}
	
	public String getCurrentActivityId(){
		return App.getInstance().getMainManager().getActivityId(getIntent());
	}

	public String getCurrentFullTitle(){
		return App.getInstance().getMainManager().mMenuInfoTable.getFullTitle(getCurrentActivityId());
	}
	
	public int getSeqId(String _activityID){
		return App.getInstance().getMainManager().mMenuInfoTable.getSeqIDForWidx(getCurrentActivityId());
	}
	
	/**
	 * Type 1, 2 and 3 choose a specialised controller subclass and any other value the plain
	 * controller; each gets the screen's seq id and an id from the controller list plus
	 * CONTROLLER_ID_OFFSET. Any failure, including checked reflection errors, is rethrown
	 * unchanged.
	 */
	public TTSNetDataController createController(int type, String outBlock){
		try {
			TTSNetDataController controller = null;
			int seqId = getSeqId(getCurrentActivityId());
			switch(type){
			case 1: //data controller
				controller = new DataController(this, seqId, ((Integer) controllers.getClass().getMethod(StringDecoder.decodeF(-545794687, -1509849846, new byte[] { }, -926342876)).invoke(controllers)).intValue() + CONTROLLER_ID_OFFSET);
				break;
				
			case 2: //wing
				controller = new WingDataController(this, seqId, ((Integer) controllers.getClass().getMethod(StringDecoder.decodeF(-545794687, -1509849846, new byte[] { }, -926342876)).invoke(controllers)).intValue() + CONTROLLER_ID_OFFSET);
				break;
				
			case 3: //text
				controller = new TextListController(this, seqId, ((Integer) controllers.getClass().getMethod(StringDecoder.decodeF(-545794687, -1509849846, new byte[] { }, -926342876)).invoke(controllers)).intValue() + CONTROLLER_ID_OFFSET);
				break;
				
			default: //controller
				controller = new TTSNetDataController(this, seqId, ((Integer) controllers.getClass().getMethod(StringDecoder.decodeF(-545794687, -1509849846, new byte[] { }, -926342876)).invoke(controllers)).intValue() + CONTROLLER_ID_OFFSET);
				break;
			}
			
			bindController(controller, seqId, outBlock);
			return controller;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	/**
	 * Sets the IO name, adds the controller to the list through a reflected one-argument call
	 * whose Boolean result is discarded, then asks the service for that block's realtime data and
	 * registers it only when the returned array is non-null and non-empty.
	 */
	private void bindController(TTSNetDataController controller, int seqId, String outBlock) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		controller.SetIOName(outBlock);
		((Boolean) controllers.getClass().getMethod(StringDecoder.decodeJ(206301010, -645657927, new byte[] { }, 472498897, 660142792), Object.class).invoke(controllers, controller)).booleanValue();
		
		App app = (App)this.getApplication();
		byte[] receivedData = app.getService().GetGIDC(outBlock);		
		
		if( receivedData != null && receivedData.length > 0 ){
			if( realtimeController == null ) {
				realtimeController = new TTSNetRealtimeDataController(this, seqId);
			}
			realtimeController.RegisterWithByteArray( receivedData );
		}			
	}
	
	public void setupView() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		contentView = findViewById(android.R.id.content);
		// The assignment inside the condition stores the memory-clear check in memoryClearFlag,
		// and the view manager attaches only when it is true.
		if(memoryClearFlag = App.getInstance().getMainManager().checkViewMemoryClear(getCurrentActivityId()))
			App.getInstance().getMainManager().getHeroSViewManager().attach(this);
	}
	
	public void restoreView() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		// Only views that were attached under memoryClearFlag are released.
		if(contentView != null && memoryClearFlag){
			releaseView();
		}
	}
	
	/**
	 * Clearing contentView makes the next onResume call setupView again rather than reattaching.
	 */
	public void releaseView() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		App.getInstance().getMainManager().getHeroSViewManager().detach(contentView);
		contentView = null;
	}
	
	private void registerAllRealtime() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		int seqId = getSeqId(getCurrentActivityId());
		
		App app = (App)this.getApplication();
		// Walks the controller list through a reflected iterator: the loop runs while the
		// Boolean-returning call is true, and each pass takes one controller and registers its
		// realtime block like bindController.
		for(Iterator<?> itr = (Iterator<?>) controllers.getClass().getMethod(StringDecoder.decodeF(1732048385, -62707546, new byte[] { }, -197012024)).invoke(controllers); (Boolean) itr.getClass().getMethod(StringDecoder.decodeG(-466216120, 133267216, 605014459, new byte[] { })).invoke(itr);) {
			TTSNetDataController controller = (TTSNetDataController) itr.getClass().getMethod(StringDecoder.decodeA(new byte[] { }, -957101589, -1598818848)).invoke(itr);
			
			byte[] receivedData = app.getService().GetGIDC(controller.m_ioName);		
			
			if( receivedData != null && receivedData.length > 0 ){
				if( realtimeController == null ) {
					realtimeController = new TTSNetRealtimeDataController(this, seqId);
				}
				realtimeController.RegisterWithByteArray( receivedData );
			}
		}
	}
	
	private void cancelRealtime(){
		if(realtimeController != null)
			realtimeController.Cancel();
	}
	
	public boolean portrait = true;
	public OrientationEventListener orientationListener;
	public boolean isPortrait() {
		return portrait;
	}
	
	private void startOrientationListener() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{		
		// The previous listener is disabled before being replaced, so only one listener updates
		// portrait.
		if(orientationListener != null)
			orientationListener.disable();
		orientationListener = new OrientationEventListener(this , 2)
		{
			@Override
			public void onOrientationChanged(int rotation) {
				// A reading of -1 means the angle is unknown and leaves portrait as it was.
				if(rotation == -1) return;
				// Only angles from 181 to 299 count as landscape: 270 sets portrait to false,
				// while 90 or 0 set it to true.
				if(rotation < 300 && rotation > 180)
					portrait = false;
				else
					portrait = true;			
			}		
		};
		
		// The auto-turn chart setting decides which of two reflected no-argument calls runs on the
		// new listener.
		if(!App.getInstance().getGlobalData().getAutoTurnChart()){
			orientationListener.getClass().getMethod(StringDecoder.decodeB(-293881477, new byte[] { }, -2081341496)).invoke(orientationListener);
		} else {			
			orientationListener.getClass().getMethod(StringDecoder.decodeE(429879332, new byte[] { }, 595974889, 668877086)).invoke(orientationListener);
		}					
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		lifecycleState = stateIdle;
		
		memoryClearFlag = true;
		// Created before any subclass code can call createController, which adds to this list.
		controllers = new ArrayList<TTSNetDataController>();
		
		globalData = App.getInstance().getMainManager().getGlobalData();
		viewPrefs = App.getInstance().getMainManager().getViewSharedPreference();
		sessionStore = new MarketRealtimeAdapter();
	}
	

	@Override
	public void onDestroy()
	{
		try {
			super.onDestroy();
			Resources resources = getResources();
			resources.getClass().getMethod(StringDecoder.decodeK(-1530776767, -1475526024, -1796397169, new byte[] { }, -603418268)).invoke(resources);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			// The back key is reported as unhandled without reaching super.onKeyDown; the menu key
			// is consumed after the main manager handles it.
			return false;
			
		case KeyEvent.KEYCODE_MENU:
			App.getInstance().getMainManager().onMenuKeyDown();
			return true;	
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onPause() {
		try {
			lifecycleState = statePaused;
			
			Iterator<?> itr = (Iterator<?>) controllers.getClass().getMethod(StringDecoder.decodeF(1732048385, -62707546, new byte[] { }, -197012024)).invoke(controllers);
			// Each controller sends its realtime close before the shared realtime controller is
			// cancelled, and all of this runs before super.onPause.
			while( (Boolean) itr.getClass().getMethod(StringDecoder.decodeG(-466216120, 133267216, 605014459, new byte[] { })).invoke(itr)){
				((TTSNetDataController) itr.getClass().getMethod(StringDecoder.decodeA(new byte[] { }, -957101589, -1598818848)).invoke(itr)).SendRtimeCls();
			}
			cancelRealtime();
			if(orientationListener != null)
				orientationListener.disable();
					
			if(memoryClearFlag)
			App.getInstance().getGlobalData().getGotoAccountPasswordView();
			super.onPause();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	@Override
	public void onResume() {
		try {
			lifecycleState = stateResumed;
			// each comparison reads the current activity id again
			String activityId;
			
			// Only when both reflected comparisons are true does the screen just start the
			// orientation listener, leaving orientation, window flags and menu bars untouched.
			if ((Boolean) (activityId = getCurrentActivityId()).getClass().getMethod(StringDecoder.decodeH(new byte[] { }, 40122313, -1208888060, 1411908240, 1171610324), Object.class).invoke(activityId, StringDecoder.decodeD(new byte[] { }, -45947866, -1770507245, 1751736833))
					&& (Boolean) (activityId = getCurrentActivityId()).getClass().getMethod(StringDecoder.decodeH(new byte[] { }, 40122313, -1208888060, 1411908240, 1171610324), Object.class).invoke(activityId, StringDecoder.decodeC(-1580773019, 1700563137, new byte[] { }))) {
				startOrientationListener();
			} else if (!(Boolean) (activityId = getCurrentActivityId()).getClass().getMethod(StringDecoder.decodeH(new byte[] { }, 40122313, -1208888060, 1411908240, 1171610324), Object.class).invoke(activityId, StringDecoder.decodeG(789551050, 1550493288, 464741381, new byte[] { }))
					&& !(Boolean) (activityId = getCurrentActivityId()).getClass().getMethod(StringDecoder.decodeH(new byte[] { }, 40122313, -1208888060, 1411908240, 1171610324), Object.class).invoke(activityId, StringDecoder.decodeB(-22114325, new byte[] { }, -34477144))
					&& !(Boolean) (activityId = getCurrentActivityId()).getClass().getMethod(StringDecoder.decodeH(new byte[] { }, 40122313, -1208888060, 1411908240, 1171610324), Object.class).invoke(activityId, StringDecoder.decodeI(229339917, new byte[] { }, 1158459250, 2108589253, 1828385697))) {
				App.getInstance().getMainManager().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				Window window = App.getInstance().getMainManager().getWindow();
				window.getClass().getMethod(StringDecoder.decodeC(108041933, 772626483, new byte[] { }), int.class, int.class).invoke(window, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
				
				// The second menu bar is shown when the main manager allows it for this id and
				// either the id fails both comparisons or App.menu2BarHidden is false; otherwise
				// it is removed.
				if (App.getInstance().getMainManager().checkUseMenu2Bar(getCurrentActivityId())
						&& ((!(Boolean) (activityId = getCurrentActivityId()).getClass().getMethod(StringDecoder.decodeH(new byte[] { }, 40122313, -1208888060, 1411908240, 1171610324), Object.class).invoke(activityId, StringDecoder.decodeL(-86495356, 1314139187, 21176143, -942645436, new byte[] { }))
								&& !(Boolean) (activityId = getCurrentActivityId()).getClass().getMethod(StringDecoder.decodeH(new byte[] { }, 40122313, -1208888060, 1411908240, 1171610324), Object.class).invoke(activityId, StringDecoder.decodeB(-1890547262, new byte[] { }, 434447283)))
							|| !App.menu2BarHidden)) {
					App.getInstance().getMainManager().visibleMenu2BarArea(View.VISIBLE);
				} else {
					App.getInstance().getMainManager().visibleMenu2BarArea(View.GONE);
				}
			} else {
				// portrait keeps the last listener reading from before the pause; with auto-turn
				// off it is forced true, so these screens always open in portrait.
				if(!App.getInstance().getGlobalData().getAutoTurnChart()) portrait = true;
				
				startOrientationListener();
				
				if(portrait) {
					//세로모드
					App.getInstance().getMainManager().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					Window window = App.getInstance().getMainManager().getWindow();
					window.getClass().getMethod(StringDecoder.decodeC(108041933, 772626483, new byte[] { }), int.class, int.class).invoke(window, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
					App.getInstance().getMainManager().visibleMenuBarArea(View.VISIBLE);
				} else {
					//가로모드
					App.getInstance().getMainManager().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					Window window = App.getInstance().getMainManager().getWindow();
					// Landscape passes FLAG_FULLSCREEN for both arguments and hides the menu bar,
					// the reverse of the portrait branch.
					window.getClass().getMethod(StringDecoder.decodeC(108041933, 772626483, new byte[] { }), int.class, int.class).invoke(window, WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
					App.getInstance().getMainManager().visibleMenuBarArea(View.GONE);
				}
			}
			// A released or never-built view is set up again, while a kept view is reattached,
			// each only while memoryClearFlag is true.
			if(contentView == null){
				if(memoryClearFlag) setupView();
			} else{
				if(memoryClearFlag)
					App.getInstance().getMainManager().getHeroSViewManager().reattach(this);
			}
			
			App.getInstance().getMainManager().setActivityHandler(messageHandler);
			registerAllRealtime();
			
			NavigationSendinfo info = App.getInstance().getMainManager().getSendInfo();
			String oldMenuId = info.getOldViewId();
			startParam = info.getStartParam();
			
			// Previous-menu category 4 gives a full transition unless the simple-move flag is set,
			// which gives none; another previous id that fails the reflected comparison gives a
			// simple or full transition by the same flag; otherwise none.
			if(App.getInstance().getMainManager().mMenuInfoTable.getCategory(oldMenuId) == 4) {
				if(!info.getSimpleMoveFlag())
					onViewMove(TRANSITION_FULL);
				else onViewMove(TRANSITION_NONE);
			} else if(!(Boolean) oldMenuId.getClass().getMethod(StringDecoder.decodeH(new byte[] { }, 40122313, -1208888060, 1411908240, 1171610324), Object.class).invoke(oldMenuId, StringDecoder.decodeL(697255825, 962079207, -1447035446, -710704172, new byte[] { }))){
				if(info.getSimpleMoveFlag()) onViewMove(TRANSITION_SIMPLE);
				else onViewMove(TRANSITION_FULL);
			} else{
				onViewMove(TRANSITION_NONE);
			}
			
			// super.onResume runs last, after the subclass has already received onViewMove.
			super.onResume();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	public abstract void onViewMove(int moveType) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;
	
	// passes checked exceptions on without wrapping them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast lets any Throwable leave without a throws clause; callers write throw
		// rethrow(...) so the compiler sees the statement end, and no RuntimeException is ever
		// returned.
		throw (T) thrown;
	}
}
