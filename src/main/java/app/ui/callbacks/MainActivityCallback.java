/*
 * Handles two one-argument callbacks for the main screen, selected by kind. One is a
 * player-related boolean change that triggers a layout update. The other is a back-press handler
 * that exits only on a second press within two seconds.
 */
package app.ui.callbacks;

import com.talvatro.erwofm.R;
import com.talvatro.erwofm.ui.activity.MainActivity;

import app.bookshelf.NovelUtilKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MainActivityCallback extends Lambda implements Function1 {
   /**
    * With 0 the layout is redone on a player change; any other value treats the argument as the
    * back-pressed callback.
    */
   public final int kind;
   public final MainActivity activity;
   public MainActivityCallback(MainActivity activity, int kind) {
      super(1);
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public Object invoke(Object value) {
      Unit unit = Unit.INSTANCE;
      MainActivity activity = this.activity;

      switch(this.kind) {
      case 0:
         ((Boolean)value).booleanValue();
         // The layout update does not depend on the flag's value and runs on every change.
         activity.updateLayoutForPlayer();
         break;
      default:
         Intrinsics.checkNotNullParameter((androidx.activity.OnBackPressedCallback)value, "$this$addCallback");
         //退出应用
         long now = System.currentTimeMillis();
         // Two presses within 2000 ms close every activity in the task; otherwise the time is
         // stored and a toast asks for another press. For example, presses at 0 and 1500 ms exit,
         // while presses at 0 and 2500 ms show the toast both times.
         if (now - activity.lastBackPressTime < 2000L) {
            activity.finishAffinity();
         } else {
            activity.lastBackPressTime = now;
            String message = activity.getString(R.string.toast_press_back_again);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            NovelUtilKt.showToast(message);
         }
      }

      return unit;
   }
}
