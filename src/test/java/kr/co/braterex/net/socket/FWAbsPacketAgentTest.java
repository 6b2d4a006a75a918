package kr.co.braterex.net.socket;

import static org.junit.Assert.assertTrue;

import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class FWAbsPacketAgentTest {

    @Test
    public void resetTimeoutStartsTheTimeoutAgain() throws Exception {
        final CountDownLatch fired = new CountDownLatch(1);
        FWAbsPacketAgent<FWAbsPacket> agent = new FWAbsPacketAgent<FWAbsPacket>() {
            @Override
            public void setReceivedData(FWAbsPacket packet, FWNetError errorCode) {
            }

            @Override
            public void onErrorListen(FWNetError errorCode) {
            }
        };
        agent.beginTimeout(new TimerTask() {
            @Override
            public void run() {
                fired.countDown();
            }
        }, 50);
        agent.resetTimeout();
        assertTrue(fired.await(5, TimeUnit.SECONDS));
    }
}
