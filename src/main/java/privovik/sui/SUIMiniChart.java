/*
 * Mini chart that remembers the last style it was given and maps the small and big styles onto the
 * parent's zoom setting.
 */
package privovik.sui;

import android.content.Context;
import android.util.AttributeSet;

import kr.co.prilevio.kiwoomherosd.privovik.lui.HLUIMiniChart;

/**
 * 지수 Info 용 MiniChart 입니다.
 */
public class SUIMiniChart extends HLUIMiniChart {

    public static final int STYLE_MINICHART_NONE = 0;   //STYLE_MINICHART STYLE_NONE
    public static final int STYLE_MINICHART_SMALL = 1;  //STYLE_MINICHART STYLE_SMALL
    public static final int STYLE_MINICHART_BIG = 2;    //STYLE_MINICHART STYLE_BIG


    /**
     * Holds the raw value passed to setStyle, including values that no case handles.
     */
    public int m_iStyle;


    //============================================================
    // Constructor
    //============================================================
    public SUIMiniChart(Context _context) {
        super(_context);
    }

    public SUIMiniChart(Context _context, AttributeSet _attrs) {
        super(_context, _attrs);
    }

    /**
     * MiniChart의 스타일을 세팅합니다.
     *
     * @param _iStyle : STYLE
     */
    public void setStyle(int _iStyle) {
        // Small turns zoom off and big turns it on. None and unknown values leave zoom as it was,
        // so switching from big to none keeps zoom on.
        m_iStyle = _iStyle;

        switch (m_iStyle) {
            case STYLE_MINICHART_NONE:
                break;

            case STYLE_MINICHART_SMALL:
                setZoom(false);

                break;

            case STYLE_MINICHART_BIG:
                setZoom(true);
                break;

            default:
                break;
        }
    }
}
