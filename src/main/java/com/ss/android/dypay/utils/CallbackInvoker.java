package com.ss.android.dypay.utils;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;


import kotlin.jvm.functions.Function0;


/**
 * Adapts a DyPayCallback to a no-argument callback; classId picks which method fires.
 */
public final class CallbackInvoker extends Lambda implements Function0 {
   // 0 forwards to onClose, any other value to onConfirm
   public final int classId;
   public final DyPayCallback callback;

   public CallbackInvoker(DyPayCallback callback, int classId) {
      super(0);
      this.classId = classId;
      this.callback = callback;
   }

   @Override
   public final Object invoke() {
      switch(this.classId) {
      case 0:
         DyPayCallback closeTarget = this.callback;
         if(closeTarget != null) {
            closeTarget.onClose();
         }

         return Unit.INSTANCE;
      default:
         DyPayCallback confirmTarget = this.callback;
         if(confirmTarget != null) {
            confirmTarget.onConfirm();
         }

         return Unit.INSTANCE;
      }
   }
}
