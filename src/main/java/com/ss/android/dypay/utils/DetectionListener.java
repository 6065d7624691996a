package com.ss.android.dypay.utils;

/**
 * Marker interface with no methods.
 */
public interface DetectionListener {
}
