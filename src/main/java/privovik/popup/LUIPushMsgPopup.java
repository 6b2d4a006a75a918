/*
 * Shows a push message as a bar that slides down under the main activity's navigation area, stays
 * for three seconds and slides back up. show parses the message into key/value pairs with
 * JongmokUtil and picks the text to display. It then adds a freshly inflated view to the activity
 * content and starts a chain of three animations, each started from the previous one's end
 * callback. Tapping the label uses the parsed pairs, kept in mKeyValue, to choose two page names
 * and navigate through the main activity, but only once the connection manager reports the
 * real-login-complete state.
 */
package privovik.popup;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.HashMap;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.rentebex.MainStartActivity;

import privovik.lui.LLUILabel;

import rentebex.connectionmanager.ConnectionManagerInterface;

import unnamed.JongmokUtil;
import unnamed.StringDecoder;

public class LUIPushMsgPopup {
    
	/**
	 * Set by each show call and read by the animation callbacks when they fire. A second show
	 * before the chain ends therefore points the remaining animations at the new label.
	 */
	public LLUILabel scrolllabel;
	/**
	 * Read when each animation is created; show sets it before calling startAnim.
	 */
	public int Level3MenuHeight;
	// Slides the label in, holds it, then slides it out and hides it
	private void startAnim(){
		// The start offset is minus the bar height. With a height of 120 the label starts 120
		// pixels above its place and moves down over 300 ms.
		TranslateAnimation anim1 = new TranslateAnimation(0, 0 , Level3MenuHeight*-1, 0);
		anim1.setDuration(300);
		anim1.setRepeatCount(0);
		anim1.setAnimationListener(new Animation.AnimationListener(){
			@Override
			public void onAnimationStart(Animation animation) {}

			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {
				// A translation from 0 to 0 moves nothing; it only holds the label in place for
				// 3000 ms before the next step.
				TranslateAnimation anim2 = new TranslateAnimation(0, 0 , 0, 0);
				anim2.setDuration(3000);
				anim2.setRepeatCount(0);
				anim2.setAnimationListener(new Animation.AnimationListener(){
					@Override
					public void onAnimationStart(Animation animation) {}
					@Override
					public void onAnimationRepeat(Animation animation) {}
					@Override
					public void onAnimationEnd(Animation animation) {
						// Ends at minus the bar height over 200 ms, after which GONE hides the
						// label; the inflated container view stays in the content view. In total
						// the bar is on screen for about 3.5 seconds.
						TranslateAnimation anim3 = new TranslateAnimation(0, 0 , 0, Level3MenuHeight*-1);
						anim3.setDuration(200);
						anim3.setRepeatCount(0);
						anim3.setAnimationListener(new Animation.AnimationListener(){
							@Override
							public void onAnimationStart(Animation animation) {}
							@Override
							public void onAnimationRepeat(Animation animation) {}
							@Override
							public void onAnimationEnd(Animation animation) {
								scrolllabel.setVisibility(View.GONE);
							}
						});
						scrolllabel.startAnimation(anim3);
					}
				});
				scrolllabel.startAnimation(anim2);
			}
		});
		scrolllabel.startAnimation(anim1);
	}

    public View NotiPopupView;
    /**
     * The click listener reads this field at tap time rather than capturing it per call. After a
     * later show, every visible label therefore navigates with the newest message's pairs.
     */
    public HashMap<String, String> mKeyValue;
    public void show(String msg){
        mKeyValue = JongmokUtil.parseKeyValues(msg);
        // The formatted value for one key replaces msg when it is non-empty. If the key is missing
        // or the value formats to null or empty, the raw msg string is displayed.
        String tmp = JongmokUtil.formatValue(mKeyValue.get(StringDecoder.decodeString5(new byte[]{},1265664501,1905184474,339450374)));
        if(tmp != null && tmp.length() > 0) {
            msg = tmp;
        }
        // The popup takes the height of the navigation bar's upper layout
        LinearLayout llp = (LinearLayout)App.getInstance().getMainActivity().findViewById(R.id.nav_layout_main);
        // Uses the layout params height, which also sizes the container added below.
        Level3MenuHeight = ((RelativeLayout)llp.findViewById(R.id.nav_up_layout)).getLayoutParams().height;
        NotiPopupView = View.inflate(App.getInstance().getMainActivity(), R.layout.c_popup_push_noti, null);
        android.view.ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,Level3MenuHeight);
        // Every call adds another view to the activity content; earlier ones are not removed here.
        App.getInstance().getMainActivity().addContentView(NotiPopupView,params);
        
        scrolllabel = (LLUILabel)NotiPopupView.findViewById(R.id.common_popup_noti_msg);
        NotiPopupView.setVisibility(View.VISIBLE);
        scrolllabel.setTextColor(Color.BLACK);
        scrolllabel.setGravity(Gravity.CENTER_VERTICAL);
        // Text is cut to at most 25 chars: a 40-char message shows its first 25, and one of 25 or
        // fewer shows whole.
        if(msg.length() <= 25)
        	scrolllabel.setText(msg);
        else
        	scrolllabel.setText(msg.substring(0, 25));
        scrolllabel.setBackgroundResource(R.drawable.c_bar_push);
        scrolllabel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MainStartActivity act = App.getInstance().getMainActivity();

                // Before login completes, a tap only raises the activity's noti flag and no page
                // is opened.
                if(act.getConnectionManager().getConnectionManagerState() != ConnectionManagerInterface.CONNMNGR_STATE_REALLOGINCOPLETE){
                    act.setNotiFlag(true);
                }
                else{
                    String push_type = mKeyValue.get(StringDecoder.decodeString4(-1321557578,133864953,new byte[]{}));
                    // mExpCode and mExpName are written before the push type is checked, so they
                    // change on the activity even when the tap ends without navigating.
                    act.mExpCode = mKeyValue.get(StringDecoder.decodeString5(new byte[]{},-107291230,728317987,-243882160));
                    act.mExpName = mKeyValue.get(StringDecoder.decodeString1(new byte[]{},-115249739,286994060,-1481402545, -1107919503));
                    if (push_type == null)
                        return;
                    String gotoPage1="";
                    String gotoPage2="";
                    // The first push type is matched by prefix and the next three
                    // case-insensitively in full; an unmatched type returns without navigating.
                    // Every branch passes the same decoder arguments for gotoPage2, so only
                    // gotoPage1 differs between them.
                    if (push_type.startsWith(StringDecoder.decodeString11(1110539693,596741723,new byte[]{},-1185454225))) {
                        gotoPage1 = StringDecoder.decodeString3(1848982379,new byte[]{},-615820349,-1882979220);
                        gotoPage2 = StringDecoder.decodeString2(new byte[]{},-1007070647,-1877691868);
                    } else if (push_type.equalsIgnoreCase(StringDecoder.decodeString6(970123334,20343840,387429902,new byte[]{}))) {
                        gotoPage1 = StringDecoder.decodeString5(new byte[]{},-1351207404,-134886385,-1397443865);
                        gotoPage2 = StringDecoder.decodeString2(new byte[]{},-1007070647,-1877691868);
                    } else if (push_type.equalsIgnoreCase(StringDecoder.decodeString7(24464092,new byte[]{},-210021457,281227791,-625581082))) {
                        gotoPage1 = StringDecoder.decodeString5(new byte[]{},1420699531,1439707204,677435729);
                        gotoPage2 = StringDecoder.decodeString2(new byte[]{},-1007070647,-1877691868);
                    } else if (push_type.equalsIgnoreCase(StringDecoder.decodeString8(-100489521,new byte[]{},-969388728))) {
                        String sub_cmd = mKeyValue.get(StringDecoder.decodeString9(912992393,937404990,1052955072,1358467960,new byte[]{}));
                        // A missing or empty sub command, the first listed value and any unlisted
                        // value all lead to the same gotoPage1. Sub commands are compared
                        // case-sensitively.
                        if (sub_cmd == null || sub_cmd.length() == 0) {
                            gotoPage1 = StringDecoder.decodeString2(new byte[]{},665075305,-1186156705);
                            gotoPage2 = StringDecoder.decodeString2(new byte[]{},-1007070647,-1877691868);
                        } else {
                            if (sub_cmd.equals(StringDecoder.decodeString9(-522604882,873614621,-1184833725,743248971,new byte[]{}))) {
                                gotoPage1 = StringDecoder.decodeString2(new byte[]{},665075305,-1186156705);
                                gotoPage2 = StringDecoder.decodeString2(new byte[]{},-1007070647,-1877691868);
                            } else if (sub_cmd.equals(StringDecoder.decodeString10(221637148,-1030896994,new byte[]{-116},1909294901,967954572))) {
                                gotoPage1 = StringDecoder.decodeString7(-1155700327,new byte[]{},-1117689997,180271500,-1450700100);
                                gotoPage2 = StringDecoder.decodeString2(new byte[]{},-1007070647,-1877691868);
                            } else if (sub_cmd.equals(StringDecoder.decodeString4(1980317062,-1830212210,new byte[]{}))) {
                                gotoPage1 = StringDecoder.decodeString4(-1801649423,1438418991,new byte[]{});
                                gotoPage2 = StringDecoder.decodeString2(new byte[]{},-1007070647,-1877691868);
                            } else {
                                gotoPage1 = StringDecoder.decodeString2(new byte[]{},665075305,-1186156705);
                                gotoPage2 = StringDecoder.decodeString2(new byte[]{},-1007070647,-1877691868);
                            }
                        }
                    } else {
                        return;
                    }

                    act.gotoView(gotoPage1, false, gotoPage2, true);
                }
			}
		});
        // Started after the text and click listener are set, so the label is fully configured when
        // it slides in.
        startAnim();
    }
}
