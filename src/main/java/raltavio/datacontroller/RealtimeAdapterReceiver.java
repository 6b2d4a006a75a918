package raltavio.datacontroller;

import unnamed.MarketRealtimeAdapter;

/**
 * 리얼타임 어댑터 데이터를 전달 받을 수 있는 Receiver
 *
 */
public interface RealtimeAdapterReceiver {
	/**
	 * Implementations receive each realtime adapter object pushed by the data controller.
	 */
	public void OnReceiveRtADT (MarketRealtimeAdapter rtAdt);
}
