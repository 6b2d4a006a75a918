package kr.co.prilevio.kiwoomherosd.view.kiwodeurim.servicechange;

import android.os.Message;

import rentebex.base.BaseActivity;

/**
 * 서비스신청/변경 (0127): the screen as MainStartActivity registers it.
 */
public class ServiceChange extends BaseActivity {
    /**
     * Both handlers are empty, so the screen ignores messages and view moves.
     */
    @Override
    public void onHandleMessage(Message _msg) {
    }

    @Override
    public void onViewMove(int _moveType) {
    }
}
