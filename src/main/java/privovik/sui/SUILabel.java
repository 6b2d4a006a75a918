package privovik.sui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;

import kr.co.prilevio.kiwoomherosd.R;

import privovik.lui.LLUILabel;

import raltavio.datacontroller.RealtimeAdapterReceiver;

import unnamed.MarketRealtimeAdapter;

/**
 * -------------------------------------------------------
 * 설    명 : 히어로 앱에서 쓰이는 공통 라벨입니다.
 * -------------------------------------------------------
 */
public class SUILabel extends LLUILabel implements RealtimeAdapterReceiver {

    public int mergeId;
    public static final int CUSTOM = -1;			//커스텀
    public static final int LUILABEL_TYPE_DEFAULT = 0;	// 재정의 할 때 기본 style
    public static final int LUILABEL_TYPE_COLOR_CN = 1;	// 123(red) -456(blue) style
    public static final int LUILABEL_TYPE_COLOR_NC = 2; // -456(blue) 123(red) 뒤에 기타(%) 붙는 경우 있음 [1]style 비고사항
    public static final int LUILABEL_TYPE_COLOR_CC = 3;	// 123(red) 456(red) style
    public static final int LUILABEL_TYPE_COLOR_CC2 = 4; // 123(red) 456(red) style 뒤에 기타(%) 붙는 경우 있음 [3]style 비고사항
    public static final int LUILABEL_TYPE_COLOR_CC2_LIGHT = 6; // [4]type 과 같지만 글씨 볼드체가 아니다
    public static final int ETC = 9;


    public SUILabel(Context context) {
        super(context);
        setDefault();
    }

    public SUILabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDefault();
    }

    /**
     * 일반 업종, 종목 정보 텍스트 업데이트
     * @param rtAdt
     */
    private void autoReceiveRtNormal(MarketRealtimeAdapter rtAdt) {
        this.setText(rtAdt.getFieldValue(fid));
    }

    private void setDefault() {
        mergeId = CUSTOM;
    }

    @Override
    public void OnReceiveRtADT(MarketRealtimeAdapter rtAdt) {
        autoReceiveRtNormal(rtAdt);
    }

    @Override
    public void draw(Canvas canvas) {
        if (mergeId != CUSTOM)
        {
            Bitmap bm = BitmapFactory.decodeResource(getResources(), mergeId);
            canvas.drawBitmap(bm, new Matrix(), null);
            canvas.save();
        }

        super.draw(canvas);
    }

    @Override
    public void setImage(int _mergeImgID) {
        mergeId = _mergeImgID;
    }

    @Override
    public void setType(String data) {
        // type 별 글자색 넣기
        super.setType(data);
        if(getColorType() == ETC)
            this.setTextColor(getResources().getColor(R.color.LABEL_BASE));
    }
}
