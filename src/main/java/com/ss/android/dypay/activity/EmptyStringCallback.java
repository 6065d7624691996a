/*
 * A shared ValueCallback<String> instance whose onReceiveValue does nothing with the value it
 * receives.
 */
package com.ss.android.dypay.activity;

import android.webkit.ValueCallback;

public final class EmptyStringCallback implements ValueCallback<String> {
    public static final EmptyStringCallback INSTANCE = new EmptyStringCallback();


    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(String str) {
        // The result is ignored.
    }
}
