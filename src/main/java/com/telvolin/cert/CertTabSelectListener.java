/*
 * Radio-button listener for the MTSCertMgmt tab bar that maps the selected button ID to a step.
 * One decoded ID selects step 0, a second selects STEP_TWO, and any other ID leaves the step
 * unchanged. Each comparison reflectively calls a method, found by a decoded name, on the selected
 * ID string, with the decoded ID as its argument.
 */
package com.telvolin.cert;

import privovik.lui.LLUIButton;
import privovik.lui.LLUIRadioButton;

import unnamed.StringDecoder;

public class CertTabSelectListener implements LLUIRadioButton.OnRadioButtonListener
{
    public final MTSCertMgmt certMgmt;

    public CertTabSelectListener(final MTSCertMgmt certMgmt) {
        this.certMgmt = certMgmt;
    }
    
    @Override
    public void onSelected(final LLUIRadioButton radioButton, final LLUIButton button) {
        try {
            final String selectButtonID = MTSCertMgmt.getTabBar(certMgmt).getSelectButtonID();
            final String firstButtonID = StringDecoder.decode(1944180107, -1850931924, -166131145, new byte[] { -61 }, 1759071767);
            // The method must take an Object, and its result is cast to Boolean; a failed lookup
            // throws and is rethrown below.
            if ((Boolean)selectButtonID.getClass().getMethod(StringDecoder.decode(950522855, new byte[0], 1861753388), Object.class).invoke(selectButtonID, firstButtonID)) {
                certMgmt.setStep(0);
            }
            else {
                final String currentButtonID = MTSCertMgmt.getTabBar(certMgmt).getSelectButtonID();
                final String secondButtonID = StringDecoder.decode(-31909876, new byte[] { -83 }, 388649482, -1810431524, 2009176139);
                if ((Boolean)currentButtonID.getClass().getMethod(StringDecoder.decode(950522855, new byte[0], 1861753388), Object.class).invoke(currentButtonID, secondButtonID)) {
                    certMgmt.setStep(MTSCertMgmt.STEP_TWO);
                }
            }
        }
        catch (Throwable thrown) {
            // Every Throwable, including checked reflection exceptions, is rethrown as is rather
            // than wrapped in a RuntimeException.
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave a method that declares none. The
     * RuntimeException return type only lets callers write throw rethrow(...); the method never
     * returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T)thrown;
    }
}
