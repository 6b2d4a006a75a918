/*
 * Forwards a click to a JongmokSearch_PopupView. The popup's OnBackClick runs first, and then the
 * main frame runs back-key action 1.
 */
package kr.co.prilevio.kiwoomherosd.view.other;

import android.view.View;

import kr.co.prilevio.kiwoomherosd.App;

public class BackClickListener implements View.OnClickListener
{
    private final JongmokSearch_PopupView popupView;

    public BackClickListener(JongmokSearch_PopupView jongmokSearch_popupView) {
        this.popupView = jongmokSearch_popupView;
    }

    @Override
    public void onClick(View view) {

        popupView.OnBackClick();

        App.getInstance().getMainFrame().runBackkeyAction(1);
    }
}
