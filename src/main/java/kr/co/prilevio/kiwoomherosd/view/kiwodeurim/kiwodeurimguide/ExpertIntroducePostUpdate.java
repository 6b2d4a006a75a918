/*
 * Holds the JsBridge it was built with and does nothing when run; JsBridge.postUpdate hands one to
 * the activity's handler.
 */
package kr.co.prilevio.kiwoomherosd.view.kiwodeurim.kiwodeurimguide;

public class ExpertIntroducePostUpdate implements Runnable {
    public final ExpertIntroduce.JsBridge jsBridge;

    public ExpertIntroducePostUpdate(final ExpertIntroduce.JsBridge jsBridge){
        this.jsBridge = jsBridge;
    }

    @Override
    public void run() {
        // do nothing!
    }
}
