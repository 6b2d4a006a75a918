/*
 * Image view that also receives realtime market updates. OnReceiveRtADT passes each adapter to
 * autoReceiveRtNormal, which sets the text to the adapter's value for the inherited mFID field.
 */
package privovik.sui;

import android.content.Context;
import android.util.AttributeSet;

import privovik.lui.LLUIImage;

import raltavio.datacontroller.RealtimeAdapterReceiver;

import unnamed.MarketRealtimeAdapter;

/**
 * -------------------------------------------------------
 * 설    명 : 히어로에서 쓰이는 공통 Image 입니다.
 * -------------------------------------------------------
 */
public class SUIImage extends LLUIImage implements RealtimeAdapterReceiver {

    public SUIImage(Context _context) {
        super(_context);
    }

    public SUIImage(Context _context, AttributeSet _attrs) {
        super(_context, _attrs);
    }

    /**
     * 일반 업종, 종목 정보 텍스트 업데이트
     * @param rtAdt
     */
    private void autoReceiveRtNormal(MarketRealtimeAdapter rtAdt) {
        // mFID is read on every update, so changing it takes effect with the next update that
        // arrives.
        this.setText(rtAdt.getFieldValue(mFID));
    }

    @Override
    public void OnReceiveRtADT(MarketRealtimeAdapter rtAdt) {
        autoReceiveRtNormal(rtAdt);
    }
}
