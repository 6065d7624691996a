package com.ss.android.dypay.views;

/**
 * Marker type; DialogButtonClickListener casts it to ComponentHolder.
 */
public interface DialogEventListener {
}
