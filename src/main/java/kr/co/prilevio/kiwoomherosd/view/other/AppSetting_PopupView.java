package kr.co.prilevio.kiwoomherosd.view.other;

import rentebex.base.PopupActivity;

/**
 * 환경설정 (00039): the settings popup as MainStartActivity registers it; it shows the popup frame
 * of PopupActivity.
 */
public class AppSetting_PopupView extends PopupActivity {
}
