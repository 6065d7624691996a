package com.ss.android.dypay.utils;

/**
 * CallbackInvoker only calls onConfirm or onClose, never onError.
 */
public interface DyPayCallback {
   void onConfirm();

   void onError(String message);

   void onClose();
}
