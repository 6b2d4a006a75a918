/*
 * Lets the user pick a line color in a dialog through three linked inputs: a drawn hue-and-shade
 * palette, red/green/blue seek bars and red/green/blue text boxes. onCreate parses the starting
 * "r,g,b" string into all of them. After that the bars hold the value that counts:
 * afterTextChanged copies text edits into the bars, onProgressChanged copies the user's bar drags
 * into the text, and a palette touch writes both. Every bar change repaints the preview swatch. OK
 * hands the three bar values to the OnColorChangedListener and closes the dialog, while Cancel
 * only closes it.
 */
package kr.co.prilevio.kiwoomherosd.view.sise.chart;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import kr.co.prilevio.kiwoomherosd.R;

import privovik.sui.SUIButton;
import privovik.sui.SUIImage;
import privovik.sui.SUILabel;

import unnamed.DisplayScale;
import unnamed.FontFactory;

/**
 * 컬러를 선택 하는 다이얼로그
 *
 */
public class JonghapChartSetting_PopupView_LineSettingColorPicker extends Dialog implements
        SeekBar.OnSeekBarChangeListener, TextWatcher,  View.OnClickListener{

    public LinearLayout mColorPicker;
    public ColorPickerView mColorPickerView;
    public SUILabel mTitleLabel;
    public SUILabel mRedLabel;
    public SUILabel mGreenLabel;
    public SUILabel mBlueLabel;
    public SeekBar mRedBar;
    public SeekBar mGreenBar;
    public SeekBar mBlueBar;
    public EditText mRedText;
    public EditText mGreenText;
    public EditText mBlueText;
    public SUIImage mColorPreview;
    public SUIButton mOk;
    public SUIButton mCancel;

    /**
     * Starting color as comma-separated decimal channels, such as "255,000,000"; onCreate needs at
     * least three integer fields in it.
     */
    public String mColor;
    public String mColorTitle;
    /**
     * Told the bar values only when OK is pressed.
     */
    public OnColorChangedListener mListener;

    /**
     * 리스너와 초기 색상 문자열, 제목을 저장한다.
     */
    public JonghapChartSetting_PopupView_LineSettingColorPicker(Context context,
            OnColorChangedListener listener, String _color, String _colortitle) {
        super(context);
        mListener = listener;
        mColor =_color;
        mColorTitle = _colortitle;
    }

    /**
     * RGB 문자열을 이용한 텍스트 박스 변경에 대한 텍스트 Watcher
     */
    public void afterTextChanged(Editable arg0) {
        //Red 텍스트가 비어있지 않으면
        if(!mRedText.getText().toString().equals("")) {
            //텍스트 박스에 RGB 를 넘었을때 최대값을 255로 설정
            if(Integer.parseInt(mRedText.getText().toString()) > 255){
                // Setting the text fires this watcher again from inside itself; the nested call
                // sees 255 and moves the bar, then the outer call reads the new text and sets 255
                // once more.
                mRedText.setText("255");
            }
            //텍스트 박스에 설정된 값을이용해서 Red바의 프로그래스를 결정
            mRedBar.setProgress(Integer.parseInt(mRedText.getText().toString()));
        }else {
            //텍스트 박스가 비어있으면 Red Seekbar를 초기화
            mRedBar.setProgress(0);
        }

        //Green
        if(!mGreenText.getText().toString().equals("")) {
            if(Integer.parseInt(mGreenText.getText().toString()) > 255){
                mGreenText.setText("255");
            }
            // A bar set from code reaches onProgressChanged with fromUser false, so only the
            // preview is repainted and no text is written back, which keeps this watcher and the
            // bar listener from feeding each other.
            mGreenBar.setProgress(Integer.parseInt(mGreenText.getText().toString()));
        }else {
            // An empty box counts as zero, so clearing a field turns that channel off while the
            // box itself stays empty.
            mGreenBar.setProgress(0);
        }
        //Blue
        if(!mBlueText.getText().toString().equals("")) {
            if(Integer.parseInt(mBlueText.getText().toString()) > 255){
                mBlueText.setText("255");
            }
            mBlueBar.setProgress(Integer.parseInt(mBlueText.getText().toString()));
        }else {
            mBlueBar.setProgress(0);
        }

    }

    /**
     * Nothing to do before a change; afterTextChanged handles every edit.
     */
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

    }

    /**
     * OK버튼과 캔슬 버튼을 눌렀을 때 글로벌 이벤트 처리
     */
    public void onClick(View v) {
        // OK has no break, so after reporting the color it falls through to the cancel case and
        // the dialog is closed the same way.
        switch (v.getId()) {
            case R.id.ok:
                //색을 결정됬습니다.
                mListener.colorChanged(mRedBar.getProgress(), mGreenBar.getProgress(), mBlueBar.getProgress());
            case R.id.cancel:
                //색을 결정하지않고 취소
                //결정된 색값을 부모화면에 전달하지않음.
                this.dismiss();
                break;
        }
    }

    /**
     * 레이아웃을 설정하고 컨트롤을 초기화한다.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v_chart_jonghapchart_setting_colorpicker);

        //그림을 보여주는 설정
        mColorPicker = ((LinearLayout) findViewById(R.id.color_picker));
        // The palette view is built in code and added to the layout's placeholder container.
        mColorPickerView = new ColorPickerView(getContext(), 255);
        mColorPicker.addView(mColorPickerView);

        mTitleLabel = ((SUILabel) findViewById(R.id.fxchart_line_color_tilte));
        mTitleLabel.setText(mColorTitle);

        mRedBar = ((SeekBar) findViewById(R.id.red_bar));
        mGreenBar = ((SeekBar) findViewById(R.id.green_bar));
        mBlueBar = ((SeekBar) findViewById(R.id.blue_bar));
        mRedText = ((EditText) findViewById(R.id.red_text));
        mGreenText = ((EditText) findViewById(R.id.green_text));
        mBlueText = ((EditText) findViewById(R.id.blue_text));
        mOk = ((SUIButton) findViewById(R.id.ok));
        mCancel = ((SUIButton) findViewById(R.id.cancel));
        mColorPreview = ((SUIImage) findViewById(R.id.color_preview));
        mRedLabel = ((SUILabel) findViewById(R.id.red_label));
        mGreenLabel = ((SUILabel) findViewById(R.id.green_label));
        mBlueLabel = ((SUILabel) findViewById(R.id.blue_label));

        //Label R G B 에대한 색상설정
        mRedLabel.setTextColor(Color.RED);
        mRedLabel.setFont(FontFactory.create(14.0F));
        mGreenLabel.setTextColor(Color.GREEN);
        mGreenLabel.setFont(FontFactory.create(14.0F));
        mBlueLabel.setTextColor(Color.BLUE);
        mBlueLabel.setFont(FontFactory.create(14.0F));

        //색 코드값을 이용해서 R G B 프리뷰 컬러값을 설정
        String streditColor = mColor;
        // Example: "255,000,000" splits into "255", "000" and "000", which parse to 255, 0 and 0,
        // since leading zeros are accepted.
        String[] temp = streditColor.split(",");
        int red = Integer.parseInt(temp[0]);
        int green = Integer.parseInt(temp[1]);
        int blue = Integer.parseInt(temp[2]);

        mColorPreview.setBackgroundColor(Color.rgb(red, green, blue));
        // Progress is set before each listener is attached, so this first fill does not run
        // onProgressChanged.
        mRedBar.setProgress(red);
        mRedBar.setOnSeekBarChangeListener(this);
        mGreenBar.setProgress(green);
        mGreenBar.setOnSeekBarChangeListener(this);
        mBlueBar.setProgress(blue);
        mBlueBar.setOnSeekBarChangeListener(this);

        //RGB 텍스트에 대한 값을 설정
        mRedText.setText(temp[0]);
        // Each box is filled before its watcher is added, so the start values do not bounce back
        // into the bars, and the raw strings, zeros included, are what the user sees.
        mRedText.addTextChangedListener(this);
        mGreenText.setText(temp[1]);
        mGreenText.addTextChangedListener(this);
        mBlueText.setText(temp[2]);
        mBlueText.addTextChangedListener(this);

        //Ok 버튼과 취소 버튼에 대한 이벤트를 설정
        mOk.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    /**
     * R G B 바를 설정하는 이벤트 핸들러
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are copied into the text boxes; bars moved from code skip this step.
        if(fromUser) {
            switch (seekBar.getId()) {
                case R.id.red_bar:
                    mRedText.setText(Integer.toString(progress));
                    break;
                case R.id.green_bar:
                    mGreenText.setText(Integer.toString(progress));
                    break;
                case R.id.blue_bar:
                    mBlueText.setText(Integer.toString(progress));
                    break;
            }
        }
        //선택된 RGB 값의 또한 그림을 미리보여주기 위해서 설정한다.
        mColorPreview.setBackgroundColor(Color.rgb(mRedBar.getProgress(), mGreenBar.getProgress(), mBlueBar.getProgress()));
    }

    public void onStartTrackingTouch(SeekBar seekBar) {}

    public void onStopTrackingTouch(SeekBar seekBar) {}

    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    /**
     *
     * 컬러 피커 핸들러 처리 클래스
     */
    public class ColorPickerView extends View {
        public Paint mPaint;
        /**
         * Raw touch coordinates of the last palette sample; x still includes the 10 px left
         * margin, and since a sample needs x above 10, a non-zero x marks that a color has been
         * picked.
         */
        public int mCurrentX = 0, mCurrentY = 0;
        public int mRedVal;
        public int mGreenVal;
        public int mBlueVal;
        /**
         * Top-row hue of each palette column, laid out in six segments around the color wheel.
         */
        public int[] mHueBarColors;
        /**
         * Colors by [column][row] that follow the drawn gradient: row 1 is almost white, the rows
         * reach the column's hue near 128 and then darken to black at 255, while row 0 keeps the
         * pure hue and serves as the gradient's middle color.
         */
        public int[][] mMainColors;

        public int mRGBdivide;
        /**
         * Palette width in pixels and column count; zero until getCurrentMainColor runs.
         */
        public int mColorRGB;


        public ColorPickerView(Context context, int color) {
            super(context);
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            // Fills both color tables in the constructor, because onMeasure, onDraw and
            // onTouchEvent all read them.
            updateMainColors();
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(12);
        }

        /**
         * 색상 바 배열과 메인 컬러 배열을 생성한다.
         */
        private int getCurrentMainColor() {
            // mColorRGB is the palette width in pixels and the number of columns. mRGBdivide is
            // the number of entries in each of the six hue segments. At a scale of 1, the step
            // is 256/42, about 6.1, so each segment adds roughly 42 colors.
            mColorRGB = DisplayScale.dpToPixel(256);
            mRGBdivide = DisplayScale.dpToPixel(42);

            // Gets two dp more entries than the column count; the six loops below all write into
            // it through one shared counter.
            mHueBarColors = new int[mColorRGB + DisplayScale.dpToPixel(2)];
            mMainColors = new int[mColorRGB][256];

            int count = 0;
            float step = 256.0F / mRGBdivide;

            // Because count runs on across the six loops, their segments sit end to end: red to
            // magenta here, then magenta to blue, blue to cyan, cyan to green, green to yellow and
            // yellow back toward red. Each loop moves one channel by step while the other two stay
            // at 0 or 255.
            for ( float i = 0; i < 256; i+=step, count++) mHueBarColors[count] = Color.rgb(255, 0, (int) i);

            for ( float i = 0; i < 256; i+=step, count++) mHueBarColors[count] = Color.rgb(255-(int) i, 0, 255);

            for ( float i = 0; i < 256; i+=step, count++) mHueBarColors[count] = Color.rgb(0, (int) i, 255);

            for ( float i = 0; i < 256; i+=step, count++) mHueBarColors[count] = Color.rgb(0, 255, 255-(int) i);

            for ( float i = 0; i < 256; i+=step, count++) mHueBarColors[count] = Color.rgb( (int) i, 255, 0);

            for ( float i = 0; i < 256; i+=step, count++) mHueBarColors[count] = Color.rgb(255 , 255-(int) i, 0);

            // updateMainColors ignores this return value and uses only the arrays filled above.
            return Color.RED;
        }

        /**
         * Scans every cell and keeps the last one whose color equals the given color; if none
         * matches, the current coordinates stay as they were.
         */
        private void setCurrentXY(int color) {
            for(int x = 0; x < mColorRGB; x++) {
                for(int y = 0; y < 256; y++) {
                    if(color == mMainColors[x][y]) {
                        mCurrentX = x;
                        mCurrentY = y;
                    }
                }
            }
        }

        private void toRGB(int color) {
            // Alpha is dropped: 0xFF8EB4E3 gives red 142, green 180 and blue 227.
            mRedVal = color >> 16 & 0xFF;
            mGreenVal = color >> 8 & 0xFF;
            mBlueVal = color & 0xFF;
        }

        private void updateMainColors() {
            // Rebuilds the hue bar first, because every column below starts from mHueBarColors[x].
            getCurrentMainColor();
            for (int y = 0; y < 256; y++) {
                for (int x = 0; x < mColorRGB; x++) {
                    if (y == 0) mMainColors[x][y] = Color.rgb(Color.red(mHueBarColors[x]), Color.green(mHueBarColors[x]), Color.blue(mHueBarColors[x]));
                    else {
                        if (y < 128) {
                            // Rows 1 to 127 blend from white toward the hue: for pure red at row
                            // 64, green and blue are 255 - 255*64/128 = 128 with integer division,
                            // giving (255,128,128).
                            int tr = 255 - (255 - Color.red(mMainColors[x][0])) * y / 128;
                            int tg = 255 - (255 - Color.green(mMainColors[x][0])) * y / 128;
                            int tb = 255 - (255 - Color.blue(mMainColors[x][0])) * y / 128;
                            mMainColors[x][y] = Color.rgb(tr, tg, tb);
                        } else {
                            // Rows 128 to 255 darken the hue toward black: at row 128 a channel of
                            // 255 becomes 255*127/128 = 253, and at row 255 every channel is 0.
                            int tr = Color.red(mMainColors[x][0]) * (255 - y) / 128;
                            int tg = Color.green(mMainColors[x][0]) * (255 - y) / 128;
                            int tb = Color.blue(mMainColors[x][0]) * (255 - y) / 128;
                            mMainColors[x][y] = Color.rgb(tr, tg, tb);
                        }
                    }
                }
            }
        }


        /**
         * 컬러피커를 생성하는 화면 함수 on Draw
         */
        @Override
        public void onDraw(Canvas canvas) {
            //컬러피커를 캔버스에 그려넣는다.
            for (int x = 0; x < mColorRGB; x++) {
                int[] mShaderColors = new int[3];
                mShaderColors[0] = Color.WHITE;
                mShaderColors[1] = mMainColors[x][0];
                mShaderColors[2] = Color.BLACK;
                // Each column is a one-pixel vertical line with a white-hue-black gradient over
                // 256 px, shifted 10 px right to match the margin used by onMeasure and
                // onTouchEvent.
                LinearGradient mShader = new LinearGradient(0, 0, 0, 256, mShaderColors, null, Shader.TileMode.REPEAT);
                mPaint.setShader(mShader);
                canvas.drawLine(x+10, 0, x+10, 256, mPaint);
            }
            // Clears the shader so later use of this paint is not tinted by the last column's
            // gradient.
            mPaint.setShader(null);


            //XY 축 마커용 페인트를 설정한다.
            if(mCurrentX != 0 && mCurrentY != 0) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(Color.BLACK);
            }
        }

        /**
         * 화면 크기에 대한 함수를 오버라이딩하는
         *
         * @param widthMeasureSpec 가로의 크기
         * @param heightMeasureSpec 세로의 크기
         */
        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Ignores the parent's specs: the width is the column count plus a 10 px margin on
            // each side, and the height is the 256 palette rows.
            setMeasuredDimension(mColorRGB+20, 256);
        }

        /**
         * 터치 이벤트를 처리하는 이벤트 함수
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if(event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                float x = event.getX();
                float y = event.getY();
                // Only points inside the drawn area are sampled; the column is x - 10 and the row
                // is y, so a touch at (110, 64) reads mMainColors[100][64], and row 0 is never
                // read here.
                if(x > 10 && x < mColorRGB+10 && y > 0 && y < 256) {
                    mCurrentX = (int) x;
                    mCurrentY = (int) y;
                    toRGB(mMainColors[(int)x-10][(int)y]);
                    invalidate();
                }
            }
            // Once a color has been sampled, this runs even when the touch fell outside the
            // palette. In that case the last sampled values are pushed again.
            if(mCurrentX != 0 && (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN)) {

                // Setting the bars from code only repaints the preview; setting the text then runs
                // afterTextChanged, which sets the bars again to the same values.
                mRedBar.setProgress(mRedVal);
                mGreenBar.setProgress(mGreenVal);
                mBlueBar.setProgress(mBlueVal);
                mRedText.setText(Integer.toString(mRedVal));
                mGreenText.setText(Integer.toString(mGreenVal));
                mBlueText.setText(Integer.toString(mBlueVal));
                return true;
            }
            // The event is always consumed, so the view keeps getting MOVE events after the DOWN.
            return true;
        }
    }

    /**
     *
     * 컬러피커에서 이용하는 리스너 인터페이스
     */
    public static interface OnColorChangedListener {
        /**
         * Receives the three seek bar progress values at the moment OK is pressed.
         */
        void colorChanged(int r, int g, int b);
    }

}
