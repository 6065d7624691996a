/*
 * Contract for a logger that is set up with a Context, records named events with JSON parameters,
 * and flushes them.
 */
package com.ss.android.dypay.base;

import android.content.Context;

import org.json.JSONObject;

public interface MiniAppLogger {
    void flush();

    void initMiniAppLog(Context context);

    void onEventV3(String str, JSONObject jSONObject);
}
