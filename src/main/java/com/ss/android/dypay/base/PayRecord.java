/*
 * Immutable snapshot of one payment launch: session id, partner and app ids, start time, filtered
 * request params and caller details.
 */
package com.ss.android.dypay.base;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PayRecord {

    /**
     * Set by DyPayLauncher.launch only when a launch passes the duplicate check; a later blocked
     * launch subtracts its start time to get invoke_duration.
     */
    public static PayRecord current;

    public final String appId;

    public final Map outerInfo;

    public final Map params;

    public final String partnerId;

    public final String sessionId;

    public final long startTime;

    public PayRecord(String sessionId, String partnerId, String appId, long time, LinkedHashMap params, LinkedHashMap outerInfo) {
        this.sessionId = sessionId;
        this.partnerId = partnerId;
        this.appId = appId;
        this.startTime = time;
        this.params = params;
        this.outerInfo = outerInfo;
    }
}
