package com.ss.android.dypay.utils;

import android.os.Bundle;

import bridge.IndexedCallback;

import kotlin.collections.CollectionsKt;

import com.ss.android.dypay.base.PayRecord;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import app.calendar.style.PayEventReporter;

/**
 * Holds the current status node and beat count, and logs heartbeat events while a timer runs.
 */
public final class HeartBeatReporter {
    public String status;
    public HeartBeatTimer heartBeatTimer;
    public int beatCount;
    public long beatIntervalMs;
    public long startTimeMs;

    // mask bits 2 and 4 drop count and extraParams
    public static void sendHeartBeat(HeartBeatReporter reporter, String from, Integer count, String extraParams, int mask) {
        String emptyFallback = null;
        Integer beatStatus;
        if ((mask & 2) != 0) {
            count = null;
        }
        if ((mask & 4) != 0) {
            extraParams = null;
        }
        // Throws NullPointerException on a null reporter before any event is built.
        reporter.getClass();
        PayEventReporter payEventReporter = PayEventReporter.DEFAULT_INSTANCE;
        JSONObject json = new JSONObject();
        String currentStatus = reporter.status;
        try {
            json.put("out_link_node", currentStatus);
        } catch (Exception ignored) {
        }
        try {
            json.put("from", from);
        } catch (Exception ignored) {
        }
        if (count != null) {
            try {
                json.put("count", count);
            } catch (Exception ignored) {
            }
            // The int is widened to long before multiplying; for example, count 3 with a 5000 ms
            // interval gives 15000.
            Long beatDuration = Long.valueOf(count.intValue() * reporter.beatIntervalMs);
            try {
                json.put("beat_duration", beatDuration);
            } catch (Exception ignored) {
            }
        }
        // An empty string counts as absent, so extra_params is added only when non-empty.
        if (extraParams != null && (extraParams.length() > 0 ? extraParams : emptyFallback) != null) {
            try {
                json.put("extra_params", extraParams);
            } catch (Exception ignored) {
            }
        }
        // 1 for beats that carry a count (timer ticks), 0 for count-less beats such as callbacks.
        beatStatus = count != null ? 1 : 0;
        try {
            json.put("beat_status", beatStatus);
        } catch (Exception ignored) {
        }
        PayEventReporter.logEvent(payEventReporter, "out_wallet_cashier_rd_heart_beat", json);
    }

    /**
     * Maps a callback code to a status node, sends one count-less beat, then stops the timer if
     * the bundle asks.
     */
    public final void handleCallback(int code, Bundle bundle) {
        boolean stop;
        String extraParams;
        if (bundle == null) {
            stop = false;
        } else {
            // A missing key reads as false.
            stop = bundle.getBoolean("stopHeartBeat", false);
        }
        if (bundle != null) {
            Set<String> keySet = bundle.keySet();
            // Bundle keys are joined with "_"; a null bundle gives an empty string, which is not
            // sent.
            extraParams = CollectionsKt.joinToString(keySet, "_", "", "", -1, "...", new IndexedCallback(24, bundle));
        } else {
            extraParams = "";
        }
        // Only code 1000 marks the current record as started and reports a process node.
        if (code == 1000) {
            this.status = "CALL_SUCCESS";
            PayRecord payRecord = PayRecord.current;
            if (payRecord != null) {
                Map<String, Object> map = payRecord.outerInfo;
                if (map != null) {
                    map.put("dy_start_success", "1");
                }
            }
            JSONObject json = new JSONObject();
            Integer codeValue = Integer.valueOf(code);
            try {
                json.put("code", codeValue);
            } catch (Exception ignored) {
            }
            PayEventReporter.reportProcessNode("middle_page", "dy_start_success_callback", extraParams, json, null, 48);
        } else if (code != 1001) {
            if (code != 1002) {
                if (code != 1003) {
                    // Unknown codes are stored as their number.
                    this.status = String.valueOf(code);
                } else {
                    this.status = "CASHIER_IMP";
                }
            } else {
                this.status = "PULL_END";
            }
        } else {
            this.status = "PULL_START";
        }
        // Mask 2 drops the count, so this beat has beat_status 0 and carries the new status.
        sendHeartBeat(this, "", null, extraParams, 2);
        // Runs after the status beat, so that beat is logged before the stop event.
        if (stop) {
            stopHeartBeat("DY_NOTIFY_CANCEL", extraParams);
        }
    }

    /**
     * Does nothing when no timer is running, so repeated stops log only once.
     */
    public final void stopHeartBeat(String reason, String extraParams) {
        HeartBeatTimer timer = this.heartBeatTimer;
        if (timer != null) {
            timer.cancel();
            String emptyFallback = null;
            this.heartBeatTimer = null;
            int beatStatus;
            switch (reason) {
                case "ACTIVITY_DESTROY_CANCEL":
                    beatStatus = 5;
                    break;
                case "ON_ACTIVITY_RESULT_CANCEL":
                    beatStatus = 4;
                    break;
                case "DY_NOTIFY_CANCEL":
                    beatStatus = 2;
                    break;
                case "COUNTDOWN_CANCEL":
                    beatStatus = 3;
                    break;
                default:
                    // Unlisted reasons log beat_status -1.
                    beatStatus = -1;
                    break;
            }
            PayEventReporter payEventReporter = PayEventReporter.DEFAULT_INSTANCE;
            JSONObject json = new JSONObject();
            String currentStatus = this.status;
            try {
                json.put("out_link_node", currentStatus);
            } catch (Exception ignored) {
            }
            Integer count = Integer.valueOf(this.beatCount);
            try {
                json.put("count", count);
            } catch (Exception ignored) {
            }
            Integer status = Integer.valueOf(beatStatus);
            try {
                json.put("beat_status", status);
            } catch (Exception ignored) {
            }
            // Beats sent times the interval, not elapsed wall time; startTimeMs is not read here.
            Long beatDuration = Long.valueOf(this.beatCount * this.beatIntervalMs);
            try {
                json.put("beat_duration", beatDuration);
            } catch (Exception ignored) {
            }
            if (extraParams != null && (extraParams.length() > 0 ? extraParams : emptyFallback) != null) {
                try {
                    json.put("extra_params", extraParams);
                } catch (Exception ignored) {
                }
            }
            PayEventReporter.logEvent(payEventReporter, "out_wallet_cashier_rd_heart_beat", json);
        }
    }

    // DyPayEntranceActivity's names: the beat interval, and the total time the timer runs
    // (startTimeMs is the HeartBeatTimer's millisInFuture).
    public final long getIntervalMs() { return beatIntervalMs; }
    public final void setIntervalMs(long intervalMs) { this.beatIntervalMs = intervalMs; }
    public final long getTimeoutMs() { return startTimeMs; }
    public final void setTimeoutMs(long timeoutMs) { this.startTimeMs = timeoutMs; }
}
