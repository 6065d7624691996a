package com.ss.android.dypay.utils;

import android.os.CountDownTimer;

public final class HeartBeatTimer extends CountDownTimer {
    public final HeartBeatReporter reporter;
    public final String from;

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        // Natural expiry is reported as COUNTDOWN_CANCEL.
        this.reporter.stopHeartBeat("COUNTDOWN_CANCEL", null);
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        HeartBeatReporter heartBeatReporter = this.reporter;
        // Post-increment, so the first tick sends count 0.
        Integer count = Integer.valueOf(heartBeatReporter.beatCount++);
        // Mask 4 clears extraParams; the count is kept.
        HeartBeatReporter.sendHeartBeat(heartBeatReporter, this.from, count, null, 4);
    }

    public HeartBeatTimer(HeartBeatReporter heartBeatReporter, String from, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.reporter = heartBeatReporter;
        this.from = from;
    }
}
