/*
 * Contract for views that expose and set their scroll offset and content size.
 */
package privovik.chart;

public interface MTSScrollView {
	abstract void SetContentOffset(float x, float y, boolean animated);
	abstract float GetScrollOffsetX();
	abstract void SetContentSize(float width, float height);
	abstract float GetContentSizeWidth();
}
