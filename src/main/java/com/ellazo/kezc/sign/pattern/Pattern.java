/*
 * Collects an unlock pattern drawn on a PatternView and returns it to the caller as a string of
 * digits. Starting a pattern sets the view to Correct and cancels any pending clear. A finished
 * pattern with four or fewer cells is marked Wrong, a toast is shown and the pattern is cleared
 * after 2000 ms. A longer one is encoded cell by cell and returned with RESULT_OK through
 * onConfirmed. Subclasses can override isStealthModeEnabled, onConfirmed and onCancel.
 */
package com.ellazo.kezc.sign.pattern;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ellazo.kezc.sign.common.util.UIConvertor;
import com.stealien.const_;

import java.util.List;

public class Pattern extends Activity implements PatternView.OnPatternListener {

    protected TextView mTitleText;
    protected TextView mMessageText;
    protected PatternView mPatternView;
    /**
     * Patterns must have more than this many cells, so at least five are needed.
     */
    private static final int MIN_DOT_COUNT = 4;
    private static final int CLEAR_PATTERN_DELAY_MILLI = 2000;
    public static final String PATTERN_VALUE = "PATTERN_VALUE";
    public static final int REQUEST_CODE = 2398912;
    protected ImageView mClose;

    /**
     * 입력된 패턴 문자열을 결과로 전달하고 액티비티를 종료한다.
     */
    protected void onConfirmed(String pattern) {
        Intent intent = new Intent();
        intent.putExtra(const_.S2(5512), pattern);
        setResult(RESULT_OK, intent);
        finish();
    }

    protected void onCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Passed to the PatternView in onCreate; subclasses return true to change how the view shows
     * the drawn pattern.
     */
    protected boolean isStealthModeEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Layout, views and strings are looked up by name at runtime through UIConvertor rather
        // than through R constants.
        setContentView(UIConvertor.getLayoutResourceID(this, const_.S2(5513)));
        mTitleText = (TextView) findViewById(UIConvertor.getResourceID(this, const_.S2(5514)));
        mMessageText = (TextView) findViewById(UIConvertor.getResourceID(this, const_.S2(5515)));
        mPatternView = (PatternView) findViewById(UIConvertor.getResourceID(this, const_.S2(5516)));
        mClose = (ImageView) findViewById(UIConvertor.getResourceID(this, const_.S2(5517)));
        mTitleText.setText(UIConvertor.getStringResourceID(this, const_.S2(5518)));
        mMessageText.setText(UIConvertor.getStringResourceID(this, const_.S2(5519)));
        mPatternView.setInStealthMode(isStealthModeEnabled());
        mPatternView.setOnPatternListener(this);
        // Reads the prompt aloud to screen readers when the screen opens.
        ViewAccessibilityCompat.announceForAccessibility(mMessageText, mMessageText.getText());
        // 취소 시 액티비티 종료
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() without setResult gives the caller the activity's default
                // RESULT_CANCELED.
                finish();
            }
        });
    }

    /**
     * 패턴 클리어 핸들러
     */
    private final Runnable clearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            mPatternView.clearPattern();
        }
    };

    protected void postClearPatternRunnable() {
        // Removing first keeps only one clear pending, so a new wrong pattern restarts the full
        // 2000 ms.
        removeClearPatternRunnable();
        // 패턴 클리어 위해 핸들러 등록
        mPatternView.postDelayed(clearPatternRunnable, CLEAR_PATTERN_DELAY_MILLI);
    }

    protected void removeClearPatternRunnable() {
        mPatternView.removeCallbacks(clearPatternRunnable);
    }

    @Override
    public void onPatternStart() {
        // 패턴 최초 입력 시작 이벤트
        removeClearPatternRunnable();
        mPatternView.setDisplayMode(PatternView.DisplayMode.Correct);
    }

    @Override
    public void onPatternCleared() {
        // 패턴 클리어
        removeClearPatternRunnable();
    }

    @Override
    public void onPatternCellAdded(List<PatternView.Cell> pattern) {
        // 셀 추가 시 별도 처리 없음
    }

    @Override
    public void onPatternDetected(List<PatternView.Cell> pattern) {
        // Example: a four-cell pattern is rejected and cleared, while a five-cell pattern is
        // accepted.
        if (pattern.size() <= MIN_DOT_COUNT) {
            mPatternView.setDisplayMode(PatternView.DisplayMode.Wrong);
            postClearPatternRunnable();
            Toast.makeText(getApplicationContext(), const_.S2(5520), Toast.LENGTH_SHORT).show();
        } else {
            StringBuilder builder = new StringBuilder();
            for (PatternView.Cell cell : pattern) {
                // Each cell adds its column then its row, with no separator. Example: cells
                // (column 2, row 0) then (column 1, row 1) give "2011".
                builder.append(String.valueOf(cell.getColumn()) + String.valueOf(cell.getRow()));
            }
            // 패턴 조회 완료된 경우
            onConfirmed(builder.toString());
        }
    }
}
