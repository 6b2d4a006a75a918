/*
 * Draws a preview of up to six chart lines as shifted sine waves, each with its own color and
 * stroke width. setChartLineSetting supplies the count, colors and widths, and onDraw turns the
 * view size into segment length and wave amplitude.
 */
package kr.co.prilevio.kiwoomherosd.view.sise.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

//실제 그림들어가는 부분
public class JonghapChartSetting_PopupView_LinePreView extends View {


	public Rect		mRect = new	Rect();
	public Paint		mPaint = new Paint();

	public static final double mPI = 3.14159;
	public int []color;
	public float []width;
	public int total;
	
	public JonghapChartSetting_PopupView_LinePreView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mRect.top = 0;
		// getWidth and getHeight return 0 before layout, so the rect holds zeros here; onDraw
		// recomputes it from the real size.
		mRect.bottom = this.getWidth();
		mRect.left = 0;
		mRect.right = this.getHeight();
	}


	@Override
	public void onDraw(Canvas canvas) 
	{
		// Segment length in pixels; a 400-pixel-wide view gives 8.
		int detail = this.getWidth() / 50; //세밀한정도
	
		mRect.top = 0;
		mRect.bottom = this.getWidth();
		mRect.left = 0;
		mRect.right = this.getHeight();
			
		int setStartPos = 0;
		int prevY = 0;

		
		for(int i=0; i<total; i++)
		{
			// setStartPos drops by 40 for each line, so every later line starts 40 pixels further
			// left and runs 40 more segments.
			int x = setStartPos - 20;

			mPaint.setColor(color[i]);
			mPaint.setStrokeWidth(width[i]);
			
			// draws a sine wave segment by segment, joined to the previous point
			for(int j=12; j<=67-setStartPos; j++)
			{	
				// The sine value is truncated to an integer from -100 to 100 and scaled by
				// bottom/800 around bottom/7. With bottom 400, j=15 gives sin(π) and y=57, while
				// the peaks reach about 57±50.
				int y =(mRect.bottom/7)+(int)((int)(Math.sin((double)j/18.0*1.2*mPI)*100.0)*(((double)mRect.bottom/2.0)/400));
				
				if(j != 0)
				{
					canvas.drawLine(x, prevY, x+detail, y, mPaint);
				}
				
				
				x+=detail;
				prevY = y;
				
			}
			setStartPos-=40;
			
		}
		
		
		super.onDraw(canvas);
	}

	/**
	 * total must not exceed 6, the size of both arrays; until this is called total is 0 and onDraw
	 * draws no lines.
	 */
	public void setChartLineSetting(int total, int k1, int k2, int k3, int k4, int k5, int k6, float v1, float v2, float v3, float v4, float v5, float v6)
	{
		this.total = total;
		this.color = new int[6];
		this.width = new float[6];
		color[0] = k1;
		color[1] = k2;
		color[2] = k3;
		color[3] = k4;
		color[4] = k5;
		color[5] = k6;
		width[0] = v1;
		width[1] = v2;
		width[2] = v3;
		width[3] = v4;
		width[4] = v5;
		width[5] = v6;
	}

}
