package com.ellazo.kezc.sign.pattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A 3x3 grid of dots on which a pattern is drawn with one stroke. The listener hears when a stroke
 * starts, when each dot joins it, when it ends (the pattern) and when it is cleared.
 */
public class PatternView extends View {
    private static final int SIZE = 3;

    /** Colours the pattern shows in: drawing or accepted, or rejected. */
    public enum DisplayMode { Correct, Wrong }

    /** One dot of the grid. */
    public static final class Cell {
        private final int row;
        private final int column;

        Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getColumn() {
            return column;
        }

        public int getRow() {
            return row;
        }
    }

    /** Hears the stroke. */
    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    private final List<Cell> pattern = new ArrayList<Cell>();
    private final boolean[][] selected = new boolean[SIZE][SIZE];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener listener;
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean inStealthMode;

    public PatternView(Context context) {
        this(context, null);
    }

    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStrokeWidth(12f);
    }

    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : selected) java.util.Arrays.fill(row, false);
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    /** In stealth mode the stroke is not drawn. */
    public void setInStealthMode(boolean inStealthMode) {
        this.inStealthMode = inStealthMode;
        invalidate();
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    private float center(int index, int extent) {
        // The middle of the index-th third of the extent. On a 300-pixel width, columns 0, 1 and 2
        // centre at 50, 150 and 250.
        return extent * (index * 2 + 1) / (2f * SIZE);
    }

    /** The dot under the point, when the point is within a third of a cell of its centre. */
    private Cell cellAt(float x, float y) {
        // max(..., 1) avoids dividing by zero before layout. x 120 on 300 pixels gives 1.2, which
        // truncates to column 1.
        int column = (int) (x * SIZE / Math.max(getWidth(), 1));
        int row = (int) (y * SIZE / Math.max(getHeight(), 1));
        if (row < 0 || row >= SIZE || column < 0 || column >= SIZE) return null;
        // A third of a cell of the smaller side: 33.3 pixels on a 300x300 view. Touches between
        // dots join nothing.
        float reach = Math.min(getWidth(), getHeight()) / (SIZE * 3f);
        if (Math.abs(x - center(column, getWidth())) > reach || Math.abs(y - center(row, getHeight())) > reach) return null;
        return new Cell(row, column);
    }

    private void addCell(Cell cell) {
        // Each dot joins at most once, so crossing it again changes nothing. Dots passed over
        // between two touched dots are not added.
        if (cell == null || selected[cell.row][cell.column]) return;
        selected[cell.row][cell.column] = true;
        pattern.add(cell);
        // The listener gets a read-only copy, so it is unaffected by later additions or by
        // clearPattern.
        if (listener != null) listener.onPatternCellAdded(Collections.unmodifiableList(new ArrayList<Cell>(pattern)));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every new touch starts from an empty pattern in Correct mode, even while a
                // rejected pattern is showing.
                clearPattern();
                if (listener != null) listener.onPatternStart();
                addCell(cellAt(event.getX(), event.getY()));
                return true;
            case MotionEvent.ACTION_MOVE:
                addCell(cellAt(event.getX(), event.getY()));
                return true;
            // The pattern stays drawn after the finger lifts, until clearPattern or the next
            // touch. A stroke that touched no dot reports cleared, not detected.
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    if (pattern.isEmpty()) listener.onPatternCleared();
                    else listener.onPatternDetected(Collections.unmodifiableList(new ArrayList<Cell>(pattern)));
                }
                return true;
            // A cancelled gesture is wiped and reported as cleared, never detected.
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                if (listener != null) listener.onPatternCleared();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = displayMode == DisplayMode.Wrong ? Color.RED : Color.BLUE;
        // For a 300-pixel square the radius is 12.5 pixels.
        float radius = Math.min(getWidth(), getHeight()) / (SIZE * 8f);
        // Stealth hides the lines and the selected dots, but a Wrong pattern is always shown.
        boolean showStroke = !inStealthMode || displayMode == DisplayMode.Wrong;
        linePaint.setColor(color);
        for (int i = 1; showStroke && i < pattern.size(); i++) {
            Cell a = pattern.get(i - 1);
            Cell b = pattern.get(i);
            canvas.drawLine(center(a.column, getWidth()), center(a.row, getHeight()),
                    center(b.column, getWidth()), center(b.row, getHeight()), linePaint);
        }
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                dotPaint.setColor(showStroke && selected[row][column] ? color : Color.GRAY);
                canvas.drawCircle(center(column, getWidth()), center(row, getHeight()), radius, dotPaint);
            }
        }
    }
}
