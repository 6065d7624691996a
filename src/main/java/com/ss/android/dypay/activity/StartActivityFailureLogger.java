package com.ss.android.dypay.activity;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;



import app.calendar.style.PayEventReporter;

/**
 * Logs a failed activity start for the String it receives. Mode 0 is tagged "by default" and every
 * other mode "by continue pay". It always returns Unit.INSTANCE.
 */
public final class StartActivityFailureLogger extends Lambda implements Function1 {
    public static final StartActivityFailureLogger BY_CONTINUE_PAY = new StartActivityFailureLogger(1, 1);
    public static final StartActivityFailureLogger BY_DEFAULT = new StartActivityFailureLogger(1, 0);
    public final int mode;

    /**
     * Both shared instances pass argumentCount 1, matching the single String argument.
     */
    public StartActivityFailureLogger(int argumentCount, int mode2) {
        super(argumentCount);
        this.mode = mode2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        String str = (String) obj;
        if (i == 0) {
            PayEventReporter.reportException("start_activity_exception: " + str + " with h5 intent by default");
            return Unit.INSTANCE;
        }
        PayEventReporter.reportException("start_activity_exception: " + str + " with h5 intent by continue pay");
        return Unit.INSTANCE;
    }
}
