/*
 * Delivers an Intent result; Serializable, so instances can be serializable extras.
 */
package com.ellazo.kezc.sign.common;

import android.content.Intent;

import java.io.Serializable;

public interface ICallback extends Serializable {
    public void onReceived(Intent data);
}
