/*
 * Runs a screen that pairs with a server to receive a copied certificate, showing a pairing code
 * and then saving the certificate and key it sends back. onResume builds a main-thread Handler and
 * calls showStage, which starts a worker thread that opens a KSICRProtocol session and asks it for
 * a pairing code. Worker threads never touch views; they store results in fields and post numbered
 * stage messages through sendStage, and the Handler updates labels, the confirm button and the
 * popup. The confirm button runs saveCertificate on another thread, which reuses the protocol left
 * by the last pairing attempt and stores the returned certificate material.
 */
package com.telvolin.cert;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.selvetra.icrp.KSICRProtocol;
import com.selvetra.ks.KSCertificate;
import com.selvetra.ks.KSException;

import java.io.IOException;
import java.util.Hashtable;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.view.other.HeroTimer;

import privovik.sui.SUIButton;
import privovik.sui.SUILabel;
import privovik.sui.SUIPopup;

import unnamed.CertStorage;
import unnamed.DisplayScale;
import unnamed.FontFactory;
import unnamed.StringLookup;

public class MTSCertCopy extends Activity{
	
	/**
	 * Static and reassigned in every onCreate, before any connection thread can read it to build a
	 * protocol.
	 */
	public static String		SA;	// server address
	/**
	 * Passed with SA to every new KSICRProtocol that startConnection creates.
	 */
	public static final int    SP			= 10500;	// server port
	public final static int 	MAXT		= 2;
	public static final String DEFAULT_TEXT = StringLookup.decode(-1085616402, new byte[]{}, 795419807, -739491398);
	public static final String FALLBACK_TEXT = StringLookup.decode(1180200506, -302420092, -2013807717, new byte[]{}, -1906888725);
	public static final String EXTRA_TEXT = StringLookup.decode(-2109913724, 2057468294, -92546894, new byte[]{});
	public static final String SPARE_TEXT = StringLookup.decode(412848600, new byte[]{}, 464931517, -2065364008, -374713082);
	public static final String CONFIG_TEXT = StringLookup.decode(-1942198605, 556038900, 633894556, new byte[]{});
	public String      		osVersion;
	public Context				context;
	
	public LinearLayout 		upLayout;
	public LinearLayout 		editLayout;
	public HeroTimer			loadingTimer;
	public View loadingView;
	
	public SUILabel guideLabel;
	public SUILabel codeLabel1;
	public SUILabel codeLabel2;
	public SUILabel codeLabel3;
	
	public LinearLayout 		numberLayout;
	public LinearLayout 		bottomLayout;
	
	public SUIButton backButton;
	public SUIButton confirmButton;
	public SUIPopup popupDialog;
	
	public Handler messageHandler;
	
	public KSICRProtocol		protocol;
	public String pCode1;
	/**
	 * Result fields are written on worker threads just before the matching sendStage call and read
	 * by the Handler when that message arrives. They all start with the same decoded value that
	 * showStage writes into the code labels.
	 */
	public String resultcd		= StringLookup.decode(-560809273, new byte[]{}, 601661871, -389900277, 433486335);
	public String errormsg		= StringLookup.decode(-560809273, new byte[]{}, 601661871, -389900277, 433486335);
	public String pCode2		= StringLookup.decode(-560809273, new byte[]{}, 601661871, -389900277, 433486335);
	public String psKey1		= StringLookup.decode(-560809273, new byte[]{}, 601661871, -389900277, 433486335);
	
	/**
	 * Filled by saveCertificate from the save reply; messageText is the text shown for stage 4.
	 */
	public String    myRTCode          = StringLookup.decode(-560809273, new byte[]{}, 601661871, -389900277, 433486335);
	public String    messageText       = StringLookup.decode(-560809273, new byte[]{}, 601661871, -389900277, 433486335); 
	public String    showDN            = StringLookup.decode(-560809273, new byte[]{}, 601661871, -389900277, 433486335);
	public String    myPolicy          = StringLookup.decode(-560809273, new byte[]{}, 601661871, -389900277, 433486335);   
	/**
	 * Set only on the two success branches of saveCertificate; the CA and third arrays are set
	 * only on the second of them.
	 */
	public byte[]    certData;
	public byte[]    prvKeyData;
	public byte[]    caCertData;
	public byte[]    trdCertData;
	public KSCertificate certObj;
	
	public final int BASE = 0;
	
	public boolean		finished;
	public int state;
	
	
    @Override
	public void onCreate(Bundle savedInstanceState)
	{
		// SA is assigned after the superclass call and before initViews, so it is set before
		// onResume can start a connection.
		super.onCreate(savedInstanceState);
		
		SA = StringLookup.decode(2085858551, new byte[]{}, -1511990486);
		
		finished = false;
		
		initViews();

		osVersion = Build.VERSION.RELEASE;	
		context = this;
	}

    /**
     * A fresh Handler is built on every resume because onPause discards the old one.
     */
    @Override
	public void onResume()
	{
	    initHandler();

	    // 시작 버튼 비활성화
	    messageHandler.sendMessage(messageHandler.obtainMessage(9));
        
		// Shows the base layout and starts a new pairing attempt on each resume.
		showStage(BASE);
	
		super.onResume();
	}

	@Override
	public void onPause() {
	    // Stops the animation first, then drops the Handler so sendStage discards replies from
	    // threads still running.
	    stopLoading();
	    		
        if (messageHandler != null)
        {
        	messageHandler = null;
        }
        
		super.onPause();
	}
	
    private void initViews() {
    	// Chooses between the full and the small layout; the same flag sets the bottom padding in
    	// the sub layout.
    	if(App.useFullLayout) {
    		setContentView(R.layout.v_cert_copy);
    	} else {
    		setContentView(R.layout.v_cert_copy_s);
    	}
        
        backButton = (SUIButton)findViewById(R.id.cert_copy_title_back_btn);
        backButton.setTextColorID(R.color.white);
        backButton.setFont(FontFactory.getFont(12.0f));
        // Margins and padding are converted through DisplayScale, so they scale with the screen
        // rather than being raw pixels.
        LinearLayout.LayoutParams btnParams = (LinearLayout.LayoutParams)backButton.getLayoutParams();
        btnParams.topMargin = DisplayScale.scaleYPixel(6);
        btnParams.bottomMargin = DisplayScale.scaleYPixel(6);
        btnParams.leftMargin = DisplayScale.scaleXPixel(3);
        int u6 = DisplayScale.scaleXPixel(6);
        backButton.setPadding(0, 0, u6, 0);
        backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Stops the loading timer before leaving so it does not keep changing a view that
				// is going away.
				stopLoading();
				App.getInstance().getScreenManager().runBackkeyAction(BASE);
			}
		});
        SUILabel titleLabel = (SUILabel)findViewById(R.id.cert_copy_title_text_label);
        titleLabel.setText(StringLookup.decode(new byte[]{}, -930150250, 803771638, 1400571070));
        titleLabel.setTextColorID(R.color.white);
        titleLabel.setFont(FontFactory.getFont(16.0f));
        View title = findViewById(R.id.cert_copy_title_marginview);
        LinearLayout.LayoutParams mparams = (LinearLayout.LayoutParams)title.getLayoutParams();
        mparams.topMargin = DisplayScale.scaleYPixel(6);
        mparams.bottomMargin = DisplayScale.scaleYPixel(6);
        mparams.rightMargin = DisplayScale.scaleXPixel(5);
        
        upLayout = (LinearLayout)findViewById(R.id.cert_copy_view_up_layout);
        loadingView = findViewById(R.id.cert_copy_view_up_wait);
        // Width and height both use the X scale, so the indicator stays square on any screen.
        loadingView.getLayoutParams().width = DisplayScale.scaleXPixel(41);
        loadingView.getLayoutParams().height = DisplayScale.scaleXPixel(41);
        loadingView.setBackgroundResource(R.drawable.v_cert_loading0);
        
        // Each tick of this timer swaps the indicator between four frames; startLoading and
        // stopLoading start and stop it.
        loadingTimer = new HeroTimer(250);
        loadingTimer.setOnTimerListener(new HeroTimer.OnTimerListener() {
			
			@Override
			public void runTimer(long time) {
				// The tick value picks the frame by remainder, so 5 gives 5 % 4 = 1 and frame 1; a
				// negative value matches no case and leaves the frame unchanged.
				switch((int)(time % 4))
				{
					case 0:
						loadingView.setBackgroundResource(R.drawable.v_cert_loading0);
						break;
					case 1:
						loadingView.setBackgroundResource(R.drawable.v_cert_loading1);
						break;
					case 2:
						loadingView.setBackgroundResource(R.drawable.v_cert_loading2);
						break;
					case 3:
						loadingView.setBackgroundResource(R.drawable.v_cert_loading3);
						break;
				}
			}
		});
        
        LinearLayout subLayout = (LinearLayout)findViewById(R.id.cert_copy_view_sublayout);
        // Full layout reserves 55 scaled pixels at the bottom and the small layout 3, with 11
        // scaled pixels on each side.
        int u55 = App.useFullLayout ? DisplayScale.scaleYPixel(55) :  DisplayScale.scaleYPixel(3); 
        int u11 = DisplayScale.scaleXPixel(11);
        subLayout.setPadding(u11, 0, u11, u55);
        
        editLayout = (LinearLayout)findViewById(R.id.cert_copy_view_edit_layout);
        int u10 = DisplayScale.scaleXPixel(10);
        editLayout.setPadding(0, u10, 0, u10);
        
        guideLabel = (SUILabel)findViewById(R.id.cert_copy_view_label0);
        guideLabel.setTextColorID(R.color.CertText2);
        guideLabel.setFont(FontFactory.getFont(15.0f));
        
        
        
        int u51 = DisplayScale.scaleYPixel(51);
        int u3 = DisplayScale.scaleXPixel(3);
        numberLayout = (LinearLayout)findViewById(R.id.cert_copy_view_cnnm_layout);
        codeLabel1 = (SUILabel)findViewById(R.id.cert_copy_view_cnnm_label0);
        codeLabel1.getLayoutParams().height = u51;
        codeLabel1.setFont(FontFactory.getFont(18.0f));
        // Negative left padding pulls each code part 3 scaled pixels to the left.
        codeLabel1.setPadding(u3*-1, 0, 0, 0);
        codeLabel2 = (SUILabel)findViewById(R.id.cert_copy_view_cnnm_label1);
        codeLabel2.getLayoutParams().height = u51;
        codeLabel2.setFont(FontFactory.getFont(18.0f));
        codeLabel2.setPadding(u3*-1, 0, 0, 0);
        codeLabel3 = (SUILabel)findViewById(R.id.cert_copy_view_cnnm_label2);
        codeLabel3.getLayoutParams().height = u51;
        codeLabel3.setFont(FontFactory.getFont(18.0f));
        codeLabel3.setPadding(u3*-1, 0, 0, 0);
        
        bottomLayout = (LinearLayout)findViewById(R.id.cert_copy_down_layout);
        
        confirmButton = (SUIButton)findViewById(R.id.cert_copy_btnPnumOK);
        confirmButton.setTextColorID(R.color.white);
        confirmButton.setFont(FontFactory.getFont(14.0f));
        // The button is enabled only by stage 10, which is sent after a pairing code is shown, so
        // saveCertificate normally runs once protocol has been set.
        confirmButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				saveCertificate();
			}
		});
        // One popup serves every stage; each message replaces its text before showing it.
        popupDialog = new SUIPopup(MTSCertCopy.this);
        popupDialog.setStyle(SUIPopup.POPUP_STYLE_NORMAL_T_C_1B);
        popupDialog.setTitle(StringLookup.decode(1354020636, 468985341, new byte[]{}, 195054793));
    }
	
	
	private void initHandler()
	{
		// The no-argument Handler binds to the Looper of the calling thread, which is the main
		// thread in onResume, so view changes here run on the UI thread.
		messageHandler = new Handler()
		{	
			@Override
			public void handleMessage(Message msg)
			{
				if(msg.what == 1) { // pairing code received: show it in three parts and enable the button
                    // Needs a code of at least 12 characters or substring throws here on the main
                    // thread; for example "123456789012" shows as 1234, 5678 and 9012. Any
                    // characters after the twelfth are not shown.
                    codeLabel1.setText(pCode1.substring(0, 4));
                    codeLabel2.setText(pCode1.substring(4, 8));
                    codeLabel3.setText(pCode1.substring(8, 12));
                    sendStage(10);
                }
                else if (msg.what == 2) { // certificate saved
                    // The extra storeCertificate step runs only on API level 30 or higher and is
                    // given the subject DN taken from the saved certificate.
                    if (Build.VERSION.SDK_INT >= 30) {
                        CertStorage.storeCertificate(showDN);
                    }
                    popupDialog.setText(StringLookup.decode(-1564741775, -447681958, new byte[]{}, 114870848));
                    popupDialog.show();
                    stopLoading();
                    // After a successful save the screen runs the same back action as the back
                    // button.
                    App.getInstance().getScreenManager().runBackkeyAction(BASE);
				}
                else if (msg.what == 3) { // pairing failed
                    popupDialog.setText(errormsg);
                    popupDialog.show();
                    App.getInstance().getScreenManager().runBackkeyAction(BASE);
				}
                else if (msg.what == 4) { // save request failed with a server message
                    popupDialog.setText(messageText);
                    popupDialog.show();
                }
                else if (msg.what == 5) { // saving the certificate failed
                    String popupText = StringLookup.decode(-1775830930, new byte[]{}, -1172079080, -1657856422, 1795334344);
                    popupDialog.setText(popupText);
                    popupDialog.show();
				}
                else if (msg.what == 6) { // retry the connection
                    // Retry builds a new protocol and thread; the loop continues while the server
                    // keeps answering with the retry code and ends when onPause drops the Handler.
                    startConnection();
				}
                else if (msg.what == 8) {
                    String popupText = StringLookup.decode(117602901, new byte[]{}, -322909602, -1264447810, 773062324);
                    popupDialog.setText(popupText);
                    popupDialog.show();
                }
                else if (msg.what == 9) {
                    confirmButton.setEnabled(false);
				}
                else if (msg.what == 10) {
                    confirmButton.setEnabled(true);
				}
			}
		};
	}
	
	
    private void showStage(int stage) {
        // Only BASE has a case here; other stage numbers leave the screen unchanged.
        if(stage == BASE) {
            upLayout.setBackgroundResource(R.drawable.v_cert_normal_bg1);
            // The connection thread starts before the labels are reset, but its reply is handled
            // on this same main thread only after showStage returns, so the reset cannot overwrite
            // a received code.
            startConnection();
            editLayout.setVisibility(View.VISIBLE);
            
            numberLayout.setVisibility(View.VISIBLE);
            guideLabel.setText(StringLookup.decode(new byte[]{}, -667298643, -1744330371, -1163699328));
            // The flags use separate bits, so adding them gives the same result as combining them:
            // 0x05 + 0x10 = 0x15.
            guideLabel.setGravity(Gravity.RIGHT + Gravity.CENTER_VERTICAL);
            codeLabel1.setText(StringLookup.decode(-560809273, new byte[]{}, 601661871, -389900277, 433486335));
            codeLabel2.setText(StringLookup.decode(-560809273, new byte[]{}, 601661871, -389900277, 433486335));
            codeLabel3.setText(StringLookup.decode(-560809273, new byte[]{}, 601661871, -389900277, 433486335));
        	
        	startLoading();
        }
        
    }
    
	private void startLoading() {
		loadingView.setVisibility(View.VISIBLE);
		loadingTimer.startTimer();
	}
	
	private void stopLoading() {
		loadingView.setVisibility(View.GONE);
		loadingTimer.stopTimer();
	}

	// onPause drops the handler, so a reply that comes after the screen is left is not delivered
	private void sendStage(int what) {
		// A local copy keeps the null check and the send on the same reference even if onPause
		// clears the field in between.
		Handler handler = messageHandler;
		if (handler != null) {
			handler.sendMessage(handler.obtainMessage(what));
		}
	}

    /**
     * Each call starts its own thread; the new protocol is stored in a field that saveCertificate
     * later uses.
     */
    private void startConnection() {
        Thread ispThread = new Thread(new Runnable()
        {
        	public void run()
        	{
                Hashtable resultData = new Hashtable();
                // A new protocol is created per attempt with the server address, port and a
                // decoded byte value, replacing any earlier session.
                protocol = new KSICRProtocol(SA, SP, (StringLookup.decode(-515504912, new byte[]{}, -407034661, -1179423956, -2058674277)).getBytes());

                // the protocol method is looked up by name at run time
                try
                {
                    // A missing method or a failed call ends this worker thread with an uncaught
                    // RuntimeException, and no stage message is sent.
                    resultData = (Hashtable)protocol.getClass().getMethod(StringLookup.decode(-574690025, -1584972589, new byte[]{}, -920876951)).invoke(protocol);
                }
                catch (ReflectiveOperationException e)
                {
                    throw new RuntimeException(e);
                }
                
                // The reply Hashtable is read by decoded keys; a missing result code leaves
                // resultcd null, and the equals call below then throws on this thread.
                resultcd = (String)resultData.get(StringLookup.decode(1465584756, new byte[]{}, -1002231972));
                errormsg = (String)resultData.get(StringLookup.decode(1431317922, -120480865, new byte[]{}));
                pCode1 = (String)resultData.get(StringLookup.decode(900708154, new byte[]{}, 1442805712));

                // Success posts stage 1, the retry code posts stage 6, and any other code posts
                // stage 3, which shows errormsg and leaves the screen.
                if (resultcd.equals(StringLookup.decode(1931436212, new byte[]{}, -1326851090, -731357227))) // success
                {
                    sendStage(1);
                    
                } // end of if
                else
                {
                    if (resultcd.equals(StringLookup.decode(273775048, 1450049032, -670630185, new byte[]{}, 1549475744))) // need to retry
                    {
                        sendStage(6);
                    } // end of if
                    else
                    {
                        sendStage(3);
                    } // end of else
                } // end of else
            }
		});		
		
		ispThread.start();
    }

	/**
	 * Runs on a new thread each time the confirm button is pressed, so repeated presses can send
	 * overlapping save requests on the same protocol.
	 */
	public void saveCertificate() {
        Thread saveThread = new Thread(new Runnable()
        {
        	public void run()
        	{
                Hashtable resultData = new Hashtable();
                
                // the protocol method is looked up by name at run time
                try
                {
                    // Same reflective pattern as startConnection; a failure here ends the thread
                    // without a stage message.
                    resultData = (Hashtable)protocol.getClass().getMethod(StringLookup.decode(-7152922, -811826209, -1249312682, new byte[]{})).invoke(protocol);
                }
                catch (ReflectiveOperationException e)
                {
                    throw new RuntimeException(e);
                }
                
                // 결과값을 처리한다.
                myRTCode = (String)resultData.get(StringLookup.decode(-168876242, -387937443, 342127294, new byte[]{}, 24180236));
                messageText = (String)resultData.get(StringLookup.decode(-128136998, new byte[]{}, 2134111405));

                // The first success code carries only the certificate and private key; the second
                // adds a CA certificate and a third certificate.
                if (myRTCode.equals(StringLookup.decode(1967209217, 2118446980, new byte[]{}, -1993379103, 639262846))) // success
                {
                    certData = (byte[])resultData.get(StringLookup.decode(new byte[]{}, -360152464, 2147290000, 232661968, -31126486));
                    prvKeyData = (byte[])resultData.get(StringLookup.decode(533987247, new byte[]{}, -536597553, 2059898787, -1099484997));                 
                	try
                	{
                        // An IOException from saving goes to stage 5; the certificate is parsed
                        // only after saving succeeds.
                        protocol.saveCertAndKey(certData, prvKeyData, MTSCertCopy.this);
                        try
                        {
                            // Parsing only feeds the DN and policy; if parsing fails, both take
                            // the decoded fallback value and stage 2 is still sent.
                            certObj = new KSCertificate(certData, StringLookup.decode(437320133, 999132845, 568368545, new byte[]{}, -233287250));
    
                            showDN = certObj.getSubjectDn();
                            myPolicy = certObj.getPolicy();
                        }
                        catch (KSException e)
                        {
                            showDN = StringLookup.decode(437320133, 999132845, 568368545, new byte[]{}, -233287250);
                            myPolicy = StringLookup.decode(437320133, 999132845, 568368545, new byte[]{}, -233287250);
                        } // end of try - catch
                        
                		sendStage(2); 
                	} // end of try
                	catch (IOException e)
                	{
                		sendStage(5); 
                	} // end of catch
                } // end of if
                else
                {
                    if (myRTCode.equals(StringLookup.decode(-51103011, new byte[]{}, -443490706, 14647380))) // success with additional certificates
                    {
                        certData = (byte[])resultData.get(StringLookup.decode(new byte[]{}, -360152464, 2147290000, 232661968, -31126486));
                        prvKeyData = (byte[])resultData.get(StringLookup.decode(533987247, new byte[]{}, -536597553, 2059898787, -1099484997));
                        caCertData = (byte[])resultData.get(StringLookup.decode(-2108607098, 1123165387, -1137497969, new byte[]{}, 900820438));
                        trdCertData = (byte[])resultData.get(StringLookup.decode(-654130191, 346549697, 691551434, new byte[]{}, -782159876));
                    	try
                    	{
                            // Same flow as the first success branch, using the four-array save
                            // overload.
                            protocol.saveCertAndKey(certData, prvKeyData, caCertData, trdCertData, MTSCertCopy.this);
                            try
                            {
                                certObj = new KSCertificate(certData, StringLookup.decode(437320133, 999132845, 568368545, new byte[]{}, -233287250));
        
                                showDN = certObj.getSubjectDn();
                                myPolicy = certObj.getPolicy();
                            }
                            catch (KSException e)
                            {
                                showDN = StringLookup.decode(437320133, 999132845, 568368545, new byte[]{}, -233287250);
                                myPolicy = StringLookup.decode(437320133, 999132845, 568368545, new byte[]{}, -233287250);
                            } // end of try - catch
                            
                    		sendStage(2); 
                    	} // end of try
                    	catch (IOException e)
                    	{
                    		sendStage(5); 
                    	} // end of catch
                    } 
                    else
                    {
                        // One specific failure code gets its own fixed popup (stage 8); every
                        // other code shows the server's messageText (stage 4).
                        if (myRTCode.equals(StringLookup.decode(new byte[]{}, -1678005911, -1551585564, -273100295, 837432570)))
                        {
            				sendStage(8);     	
                        } // end of if
                        else
                        {
            				sendStage(4); 
                        } // end of else
                    } // end of else
                } // end of else
            }
		});		
		
		saveThread.start();	
	}
	
	/**
	 * Only the back key is handled here; every other key goes to the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// 뒤로가기 키 처리만을 진행함
		
        if (keyCode == KeyEvent.KEYCODE_BACK) // 뒤로가기 키가 Press 시 처리
        {
        	// Returns false without calling super.onKeyDown, so the base Activity's back handling
        	// that starts in onKeyDown does not run for this key.
        	return false;
    	}
    	else 
    	{
			return super.onKeyDown(keyCode, event);
		}
	}
}
