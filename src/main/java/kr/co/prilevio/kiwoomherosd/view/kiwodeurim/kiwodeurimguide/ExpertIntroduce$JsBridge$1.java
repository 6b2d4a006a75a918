package kr.co.prilevio.kiwoomherosd.view.kiwodeurim.kiwodeurimguide;

public class ExpertIntroduce$JsBridge$1 implements Runnable {
    public final ExpertIntroduce.JsBridge jsBridge;

    public ExpertIntroduce$JsBridge$1(final ExpertIntroduce.JsBridge jsBridge){
        this.jsBridge = jsBridge;
    }

    @Override
    public void run() {
        // do nothing!
    }
}
