package privovik.lui;

import android.view.Gravity;

import unnamed.ObjectList;

/**
 * Configuration for LLUITabBar: the radio-button lists plus the buttons' padding and gravity, and
 * the optional indicator images under the selected tab (m_arrImg, sized m_iLeft by m_iRight).
 */
public class LLUITabBarParam extends LLUIRadioButtonParam {
    /**
     * Padding of each tab button: left, top, right, bottom. Zero unless set.
     */
    public int m_iPaddingL;
    public int m_iPaddingT;
    public int m_iPaddingR;
    public int m_iPaddingB;
    public int m_gravity = Gravity.CENTER;
    public ObjectList<Integer> m_arrImg;   // null: no indicator
    public int m_iLeft;                    // indicator width
    public int m_iRight;                   // indicator height
    public boolean m_bAutoMove;            // scroll the tabs with the touch
    public boolean m_bFit;                 // fit each tab to its text

    public LLUITabBarParam() {
        super();
    }
}
