package com.ss.android.dypay.api;

import org.json.JSONObject;

/**
 * The host's listener for the pay SDK's events.
 */
public interface IDyPayEventCallback {
    void onEvent(String eventName, JSONObject params);
}
