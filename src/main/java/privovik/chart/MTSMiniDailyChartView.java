/*
 * Draws one day's price as a single candlestick on a white or translucent grey background.
 * SetInitPrice loads the prices and works out the vertical price range, SetClosingPrice updates
 * the close during the day, and onDraw maps prices to pixels. A grey base line is drawn across the
 * middle, then the open-to-close body, then a thin high-to-low wick in the same colour.
 */
package privovik.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class MTSMiniDailyChartView extends View {

	public Paint m_pPaint;
	
	/**
	 * Reference price; onDraw draws only the background while it is zero or negative.
	 */
	public int m_nBasePrice;
	/**
	 * The upper and lower limits set the price range that maps to the full view height, with the
	 * upper limit at the top.
	 */
	public int m_nUpperLimitPrice;
	public int m_nLowerLimitPrice;

	public int m_nHighestPrice;
	public int m_nLowestPrice;
	public int m_nOpeningPrice;
	public int m_nClosingPrice;
	
	/**
	 * Zero selects an opaque white background in onDraw; any other value selects translucent grey.
	 */
	public int m_BGColorType;
	public static final int _CHART_DEF_BAR_WIDTH = 8;
	public static final int _CHART_DEF_TAIL_WIDTH = 2;
	public static final int _CHART_SIZE_BASE_LINE_HEIGHT = 1;
	public static final int _CHART_SIZE_BORDER_WIDTH = 0;

	
	/**
	 * Colour components are stored as red, green, blue, alpha, so alpha is index 3 when passed to
	 * setARGB.
	 */
	public static final int s_crRed[]={255,0,0,255};
	public static final int s_crBlue[]={0,0,255,255};
	public static final int s_crBaseLine[]={192,192,192,255};
				
	public MTSMiniDailyChartView(Context context) {
		super(context);
		initWithContext(context);		
	}

	public MTSMiniDailyChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);		
	}

	public MTSMiniDailyChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);		
	}	
	private void initWithContext(Context context)
	{
		m_pPaint = new Paint();		
		m_pPaint.setAntiAlias(true);
		// Clears the will-not-draw flag so that onDraw is called for this view.
		this.setWillNotDraw(false);
		this.setBackgroundColor(Color.WHITE);				
		
		m_nBasePrice = 0;
		m_BGColorType=0;
	}

	/**
	 * The high and low are widened to include the new close. If the limits no longer cover them,
	 * the range is rebuilt evenly around the base price. For example, base 100, low 95, limits
	 * 110/90 and close 115 give a spread of 15, so the limits become 115/85.
	 */
	public void SetClosingPrice(int nClosingPrice)
	{
		m_nClosingPrice = nClosingPrice;
		if(m_nHighestPrice < nClosingPrice)
		{
			m_nHighestPrice = nClosingPrice;
		}
		if(m_nLowestPrice > nClosingPrice)
		{
			m_nLowestPrice = nClosingPrice;
		}
		
		if(m_nUpperLimitPrice < m_nHighestPrice || m_nLowerLimitPrice > m_nLowestPrice)
		{
			// 上下値を計算(均等)
			int nUpSize=(m_nHighestPrice-m_nBasePrice);
			int nDownSize=(m_nBasePrice-m_nLowestPrice);
			int nMax=(nUpSize>nDownSize)?nUpSize:nDownSize;
			m_nUpperLimitPrice= m_nBasePrice+nMax;
			m_nLowerLimitPrice= m_nBasePrice-nMax;				
		}
		this.invalidate();
	}
	public void SetInitPrice(int nBasePrice,int nUpperLimitPrice,int nLowerLimitPrice,int nHighestPrice,int nLowestPrice,int nOpeningPrice,int nClosingPrice)
	{
		m_nBasePrice=nBasePrice;
		m_nUpperLimitPrice=nUpperLimitPrice;
		m_nLowerLimitPrice=nLowerLimitPrice;
		m_nClosingPrice=nClosingPrice;
		
		// A zero or negative open, high or low falls back to the closing price.
		m_nOpeningPrice=(nOpeningPrice<=0)?nClosingPrice:nOpeningPrice;
		m_nHighestPrice=(nHighestPrice<=0)?nClosingPrice:nHighestPrice;
		m_nLowestPrice=(nLowestPrice<=0)?nClosingPrice:nLowestPrice;
		
		// If either limit is zero, both are rebuilt around the base as 15% of it, or the larger
		// deviation of high or low if that is bigger. For example, base 1000, high 1200 and low
		// 950 give 150 against 200, so the limits become 1200/800.
		if(nUpperLimitPrice ==0 || nLowerLimitPrice == 0)
		{
			// 上下値を計算(15%)
			nUpperLimitPrice=(int)(nBasePrice*0.15);
			nLowerLimitPrice=nUpperLimitPrice;
			// 上下値を計算(均等)
			int nUpSize=(m_nHighestPrice-nBasePrice);
			int nDownSize=(nBasePrice-m_nLowestPrice);			
			
			int nMax=(nUpSize>nDownSize)?nUpSize:nDownSize;
			if( nUpperLimitPrice <= nMax)
				nUpperLimitPrice=nMax;
			if(nLowerLimitPrice<= nMax)
				nLowerLimitPrice=nMax;
		
			m_nUpperLimitPrice=nBasePrice+nUpperLimitPrice;
			m_nLowerLimitPrice=nBasePrice-nLowerLimitPrice;
		}
		this.invalidate();
	}
	@Override
    public void onDraw(Canvas canvas) {
		int nLineHeight;
		if(m_BGColorType == 0)
		{
			//the_back_color ffffffff
			canvas.drawARGB(255, 255, 255, 255);
		}
		else
		{
			//the_back_color 99F1F1F1
			canvas.drawARGB(153, 241, 241, 241);
		}
		if(m_nBasePrice <= 0)
		{
			return;
		}


        int nPx;

        //===========================================================
        m_pPaint.setStyle(Paint.Style.FILL);
        m_pPaint.setARGB(s_crBaseLine[3], s_crBaseLine[0], s_crBaseLine[1], s_crBaseLine[2]);
        RectF cfdr = new RectF();
        // The base line is one pixel tall and centred vertically, starting at (height-1)/2.
        nLineHeight=getHeight()-_CHART_SIZE_BORDER_WIDTH;
        cfdr.set(0, (nLineHeight-_CHART_SIZE_BASE_LINE_HEIGHT)/2,
                getWidth()-_CHART_SIZE_BORDER_WIDTH,
                (nLineHeight-_CHART_SIZE_BASE_LINE_HEIGHT)/2+_CHART_SIZE_BASE_LINE_HEIGHT);
        canvas.drawRect(cfdr, m_pPaint);
        //===========================================================

        int nBarHeight;
        int nStartX = _CHART_SIZE_BORDER_WIDTH;
        int nStartY = _CHART_SIZE_BORDER_WIDTH;
        int nDispWidth = getWidth() - _CHART_SIZE_BORDER_WIDTH;
        int nDispHeight = getHeight() - _CHART_SIZE_BORDER_WIDTH;

        // Pixels per price step, with the range counted inclusively. For example, height 100 and
        // limits 1200/800 give 100/401, about 0.25.
        float fPriceUnit = nDispHeight / (float)(m_nUpperLimitPrice - m_nLowerLimitPrice + 1);

        int nOffsetX = (nDispWidth - _CHART_DEF_BAR_WIDTH) / 2;
        float nOffsetY;

        //===========================================================
        // 本体
        //===========================================================
        m_pPaint.setStyle(Paint.Style.FILL);

        // A close equal to or above the open is drawn red, and a close below it is drawn blue.
        if(m_nClosingPrice >= m_nOpeningPrice)
        {
            m_pPaint.setARGB(s_crRed[3], s_crRed[0], s_crRed[1], s_crRed[2]);
        }
        else
        {
            m_pPaint.setARGB(s_crBlue[3], s_crBlue[0], s_crBlue[1], s_crBlue[2]);
        }

        // Body height counts inclusive price steps, so open 1000 and close 1010 give 11.
        nBarHeight = ((m_nClosingPrice - m_nOpeningPrice)>=0)?
        		((m_nClosingPrice - m_nOpeningPrice+1)):
        		(((m_nClosingPrice - m_nOpeningPrice)*-1)+1);
        nPx = nStartX + nOffsetX;

        // The top of the body is the higher of open and close, measured down from the upper limit.
        nOffsetY = nStartY + fPriceUnit * (float)(m_nUpperLimitPrice - (m_nClosingPrice >= m_nOpeningPrice?m_nClosingPrice:m_nOpeningPrice));
        
        // the body is drawn at least 1px tall
        cfdr.set(nPx, nOffsetY, nPx + _CHART_DEF_BAR_WIDTH, ((float)nBarHeight * fPriceUnit)<1?(nOffsetY + 1):(nOffsetY + (float)nBarHeight * fPriceUnit));
        canvas.drawRect(cfdr, m_pPaint);

        //===========================================================
        // 軸
        //===========================================================

        nBarHeight = m_nHighestPrice - m_nLowestPrice + 1;
        // Centres the 2-pixel wick inside the 8-pixel body, 3 pixels from its left edge.
        nPx = nStartX + nOffsetX + (_CHART_DEF_BAR_WIDTH - _CHART_DEF_TAIL_WIDTH) / 2;
        // The wick runs from the highest price down to the lowest, inclusive.
        nOffsetY = nStartY + fPriceUnit * (float)(m_nUpperLimitPrice - m_nHighestPrice);
        
        cfdr.set(nPx, nOffsetY, nPx + _CHART_DEF_TAIL_WIDTH, nOffsetY + (float)nBarHeight * fPriceUnit);
        canvas.drawRect(cfdr, m_pPaint);
    }
	
	@Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        this.invalidate();
    }	
	
	//背景カラータイプ設定
	public void setBGColorType(int _type)
	{
		this.m_BGColorType=_type;		
	}
}
