/*
 * A full-size label that slides its text horizontally across the screen once and reports when the
 * pass ends. startAnim builds a TranslateAnimation from one display width right to one display
 * width left, lasting seven seconds, with this view as its listener. onAnimationEnd then calls the
 * OnDisplayCompleteListener, if one is set, and drops the animation reference.
 */
package privovik.lui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import unnamed.JongmokUtil;

public class LLUIScrollableTextView
extends LLUILabel
implements Animation.AnimationListener
{
public OnDisplayCompleteListener mDisplayCompleteListener;
public TranslateAnimation mTrans;

public LLUIScrollableTextView(Context context, AttributeSet attrs)
{
super(context, attrs);
init(context);
}

public LLUIScrollableTextView(Context context)
{
super(context);
init(context);
}

/**
 * Shared by both constructors, so views inflated from XML and views built in code get the same
 * layout, background, gravity and text colour.
 */
public void init(Context context)
{
setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

setBackgroundColor(0);

setGravity(16);
setTextColor(-1);
}

public void onAnimationEnd(Animation animation)
{
   if (this.mDisplayCompleteListener != null) {
     this.mDisplayCompleteListener.onDisplayComplete();
   }
   // Cleared after the callback; each startAnim builds a fresh animation.
   this.mTrans = null;
}

public void onAnimationRepeat(Animation animation)
{
}

public void onAnimationStart(Animation animation)
{
}

public void setOnDisplayCompleteListener(OnDisplayCompleteListener onListener)
{
this.mDisplayCompleteListener = onListener;
}

public void setTitle(String _str)
{
setText(_str);
}

public void startAnim()
{
int iWidth = JongmokUtil.getDisplayWidth();
// With a display width of 720, the text moves from an offset of +720 to -720, starting off the
// right edge and ending past the left edge.
this.mTrans = new TranslateAnimation(iWidth, iWidth * -1, 0.0F, 0.0F);
this.mTrans.setDuration(7000L);
this.mTrans.setRepeatCount(0);
this.mTrans.setAnimationListener(this);
startAnimation(this.mTrans);
}

public void stopAnim()
{
}

public static abstract interface OnDisplayCompleteListener
{
  public abstract boolean onDisplayComplete();

}

}
