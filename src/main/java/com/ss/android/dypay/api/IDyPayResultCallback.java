package com.ss.android.dypay.api;

import java.util.Map;

/**
 * Receives the pay SDK's result as a map (resultCode, errorMsg, ...).
 */
public interface IDyPayResultCallback {
    void onResult(Map<String, String> map);
}
