package com.ss.android.dypay.miniapplog;

/**
 * Plain mutable holder; no field is checked or defaulted here.
 */
public final class AppLogParams {
    public String label;
    public String[] tags;
    public String[] values;
    public String source;
}
