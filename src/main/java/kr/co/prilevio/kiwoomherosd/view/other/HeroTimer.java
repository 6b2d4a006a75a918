/*
 * Delivers periodic ticks to an OnTimerListener on the thread that called startTimer. A
 * java.util.Timer fires a TimerTask every period milliseconds, starting at once, and each firing
 * posts a Runnable to a Handler that calls the listener. The Handler doubles as the running flag,
 * and stopTimer clears it along with the timer and task so that a later start rebuilds all three.
 */
package kr.co.prilevio.kiwoomherosd.view.other;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

public class HeroTimer {

    public Timer mTimer = null;
    public long count = 0;
    public Handler mHandler = null;
    public TimerTask mSendTimer;
    public OnTimerListener listerner;
    public int period;
    public HeroTimer(int _period)
    {
        period = _period;
    }
    public boolean isRunTimer()
    {
        return (mHandler==null) ? false : true;
    }
    public void setOnTimerListener(OnTimerListener _listerner)
    {
        listerner = _listerner;
    }
    public void startTimer()
    {

        if(mHandler!=null)return;

        // new Handler() binds to the calling thread's Looper, so startTimer must run on a thread
        // that has one, such as the main thread.
        mHandler  = new Handler();
        final Handler handler = mHandler;
        count = 0;
        mSendTimer = new TimerTask() {
            @Override
            public void run() {

                Runnable run_TimerAction = new Runnable() {
                    @Override
                    public void run() {
                        // The listener must be set before the first tick; count starts at 0 and
                        // rises after each call, so ticks report 0, 1, 2.
                        listerner.runTimer(count);
                        count++;
                    }
                };
                handler.post(run_TimerAction);
            }
        };
        if(mTimer==null) {
            mTimer = new Timer();
            try {
                mTimer.schedule(mSendTimer, 0, period);
            } catch (Exception e) {

            }
        }
    }
    public  void stopTimer() {

        if(mTimer!=null) mTimer.cancel();
        mTimer = null;

        if(mSendTimer!=null) mSendTimer.cancel();
        mSendTimer = null;

       mHandler = null;
    }

    public interface OnTimerListener
    {
        void runTimer(long count);
    }
}
