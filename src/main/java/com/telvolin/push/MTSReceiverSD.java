package com.telvolin.push;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import unnamed.PushConfig;
import unnamed.RemoteLogger;
import unnamed.StringDecoder;

public class MTSReceiverSD extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            PushConfig pushConfig = new PushConfig(context);
            pushConfig.load();

            String tokenA = pushConfig.getTokenA();
            String expectedToken = StringDecoder.decodeTokenAMessage(1390956942, 2111471432, new byte[]{}, -1592848258, -436191792);
            if (((Boolean) tokenA.getClass().getMethod(StringDecoder.decodeMethodName(-1771049754, new byte[]{}, -1385094357), Object.class).invoke(tokenA, expectedToken)).booleanValue()) {
                RemoteLogger.pushToRemote(false, StringDecoder.decodeMethodName(2041678593, new byte[]{}, 683854012), StringDecoder.decodeText(new byte[]{}, -725845589, -152743445));

                String packageA = pushConfig.getPackageA();
                String referenceValue = StringDecoder.decodeValue(new byte[]{}, -677406034, 390497430, -1211580076);
                if (!((Boolean) packageA.getClass().getMethod(StringDecoder.decodeMethodName(-1771049754, new byte[]{}, -1385094357), Object.class).invoke(packageA, referenceValue)).booleanValue()) {
                    Intent baseIntent = new Intent();
                    ComponentName componentA = new ComponentName(pushConfig.getPackageA(), StringDecoder.decodeText(new byte[]{}, 953014242, 1815626003, 1724148647, 783749376));
                    Intent intentA = (Intent) baseIntent.getClass().getMethod(StringDecoder.decodeText(new byte[]{}, -336250794, 520038702), ComponentName.class).invoke(baseIntent, componentA);
                    ((Boolean) context.getClass().getMethod(StringDecoder.decodeText(new byte[]{}, -7986810, 1558875165, 343649753, 1438491037), Intent.class).invoke(context, intentA)).booleanValue();
                }

                String packageB = pushConfig.getPackageB();
                String referenceValueB = StringDecoder.decodeValue(new byte[]{}, -677406034, 390497430, -1211580076);
                if (!((Boolean) packageB.getClass().getMethod(StringDecoder.decodeMethodName(-1771049754, new byte[]{}, -1385094357), Object.class).invoke(packageB, referenceValueB)).booleanValue()) {
                    Object result;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                            pushConfig.getTargetSdk() >= Build.VERSION_CODES.O) {
                        Intent baseIntent = new Intent();
                        ComponentName componentB = new ComponentName(pushConfig.getPackageB(), StringDecoder.decodeText(new byte[]{}, 953014242, 1815626003, 1724148647, 783749376));
                        Intent intentB = (Intent) baseIntent.getClass().getMethod(StringDecoder.decodeText(new byte[]{}, -336250794, 520038702), ComponentName.class).invoke(baseIntent, componentB);
                        result = context.getClass().getMethod(StringDecoder.decodeString(1154214473, -1840040131, 1466704310, new byte[]{}, -1430255208), Intent.class).invoke(context, intentB);
                    } else {
                        Intent baseIntent = new Intent();
                        ComponentName componentB = new ComponentName(pushConfig.getPackageB(), StringDecoder.decodeText(new byte[]{}, 953014242, 1815626003, 1724148647, 783749376));
                        Intent intentB = (Intent) baseIntent.getClass().getMethod(StringDecoder.decodeText(new byte[]{}, -336250794, 520038702), ComponentName.class).invoke(baseIntent, componentB);
                        result = context.getClass().getMethod(StringDecoder.decodeName(1742640863, new byte[]{}, -2099895649, -698547459, -1586821071), Intent.class).invoke(context, intentB);
                    }
                    ComponentName startedComponent = (ComponentName) result;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
