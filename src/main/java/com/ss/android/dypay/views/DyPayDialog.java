package com.ss.android.dypay.views;

import android.app.Dialog;
import android.content.Context;

public final class DyPayDialog extends Dialog {
   /**
    * Adds nothing to Dialog; themeResId is passed straight through.
    */
   public DyPayDialog(Context context, int themeResId) {
      super(context, themeResId);
   }
}
