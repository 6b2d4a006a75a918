package privovik.chart;

import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import unnamed.DisplayScale;

public class MTSChartView extends HorizontalScrollView implements MTSScrollView{

	public Paint m_pPaint; //폰트

	public boolean m_bDrawEnabled;

	public boolean m_bEnableChangeTextSize;

	//확대 비율
	public int m_nZoomSize;

	public OnZoomListener m_ZoomListener;

	public Handler m_ChartMsgHandler;

	//확대 축소할 때 이전단계에 있었던 값들
	public int m_PreZoomLv;
	public float m_PreXYDistance;
	public boolean m_bMultiTouched = false;

	public int m_nInitViewHeight;

	public OnHeightChangedListener m_HeightChangedListener;

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		// 스크롤 변화가 있는 경우
		super.onScrollChanged(l, t, oldl, oldt);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);

		// The new height is stored before the listener runs, so the listener reads the current
		// value.
		m_nInitViewHeight = h;

		if (m_HeightChangedListener != null)
			m_HeightChangedListener.onHeightChanged();

		// Drawing stays off until the handler has reset the bar size for the new dimensions, so no
		// frame is drawn with the old layout.
		m_bDrawEnabled = false;
		m_ChartMsgHandler.sendEmptyMessage(MSG_RESET_CHART_VIEW);
	}

	// 주가차트 터치 이벤트 처리

	@Override
	public boolean onTouchEvent(MotionEvent me) {
		int nAction = me.getAction();
		int nPcount = me.getPointerCount();

		float x = me.getX();
		float y = me.getY();

		switch (nAction) {
		case MotionEvent.ACTION_DOWN:
			touchesBegan(x, y, me.getDownTime());
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touchesEnded();
			// Clearing the flag on up or cancel makes the next pinch take a fresh baseline.
			m_bMultiTouched = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (nPcount == 1) {
				if (touchesMoved(x, y) == true)
					return true;
			}else if (nPcount == 2) {
				float pinchX = (me.getX(0) - me.getX(1));
				float pinchY = (me.getY(0) - me.getY(1));

				float fDiff = 0;

				fDiff = (float) Math.sqrt((pinchX * pinchX)
						+ (pinchY * pinchY));

				// The first two-finger move only saves the starting zoom and distance and ends any
				// single-finger gesture, so later moves are measured from this baseline rather
				// than from the previous move.
				if (m_bMultiTouched == false) {
					m_PreZoomLv = m_nZoomSize;
					m_PreXYDistance = fDiff;
					touchesEnded();
					m_bMultiTouched = true;
				} else {
					// Each 20 pixels of change in finger spacing since the second finger landed is
					// one zoom step; e.g. spreading from 100 to 165 px gives (65/20) = 3, so the
					// zoom becomes the saved level plus 3. Pinching in gives negative steps.
					int ZoomLvTemp = (int) ((fDiff - m_PreXYDistance) / 20);
					SetZoomSize(m_PreZoomLv+ZoomLvTemp);
				}

			}
			break;
		}

		super.onTouchEvent(me);

		return true;
	}

	private static final int MSG_LONG_PRESSED = 1;
	protected static final int MSG_RESET_CHART_VIEW = 2;

	public class ChartMsgHandler extends Handler {
		private ChartMsgHandler() {}

		@Override
		public void handleMessage(Message msg) {

			if (msg.what == MSG_LONG_PRESSED) {
				OnLongPress();
			}else if (msg.what == MSG_RESET_CHART_VIEW) {
				SetBarSize(m_nZoomSize);
				m_bDrawEnabled = true;
				invalidate();
			}
		}
	}

	public void setEnableChartTextSizeChange(boolean _enable) {

		m_bEnableChangeTextSize = _enable;

		m_pPaint = new Paint();
		// The larger base size is used only when text size changes are enabled; both are scaled
		// for the display.
		m_pPaint.setTextSize(DisplayScale.scaleFontLarge(m_bEnableChangeTextSize ? 15f : 13f));
		m_pPaint.setFakeBoldText(true);
		m_pPaint.setAntiAlias(true);
		m_pPaint.setStyle(Paint.Style.FILL);
		m_pPaint.setSubpixelText(true);
		m_pPaint.setARGB(255, 0, 0, 0);


	}

	public static interface OnZoomListener
	{
		void onZoom();
	}

	public static interface OnHeightChangedListener
	{
		boolean onHeightChanged();
	}

	public void setOnHeightChangedListener(OnHeightChangedListener onListener)
	{
		m_HeightChangedListener = onListener;
	}

	public void setOnZoomListener(OnZoomListener onListener)
	{
		m_ZoomListener = onListener;
	}
}
