/*
 * Runs one of two callbacks for SettingsActivity, chosen by the index given at construction, and
 * always returns Unit. Index 0 takes a UserInfoBean and, only while logged in, caches the trimmed
 * mobile number and e-mail on the activity. It then shows their masked forms in the mobile and
 * e-mail rows and updates the password row. Any other index finishes a logout: if a request was
 * marked in progress, it clears that mark, re-enables the button, logs out, opens the main screen
 * and closes the activity.
 */
package app.ui.callbacks;

import android.os.Looper;
import android.widget.TextView;

import app.bookshelf.OpenMainLambda;
import app.bookshelf.RunnableAction;
import app.bookshelf.SessionManager;
import app.comment.PurchaseDialogs;
import app.databinding.SettingsBinding;
import com.talvatro.erwofm.R;
import com.talvatro.erwofm.network.bean.UserInfoBean;
import com.talvatro.erwofm.ui.activity.SettingsActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class UserInfoCallback extends Lambda implements Function1 {
   public final int action;

   public final SettingsActivity activity;

   public UserInfoCallback(SettingsActivity settingsActivity, int i) {
      super(1);
      this.action = i;
      this.activity = settingsActivity;
   }

   @Override
   public final Object invoke(Object obj) {
      try {
         Number value;
         String text;
         switch (action) {
            case 0:
               UserInfoBean user = (UserInfoBean)obj;
               Intrinsics.checkNotNull(user);
               SettingsActivity settings = activity;
               settings.getClass();
               // The session is checked here, so a profile result that arrives after logout leaves
               // the screen unchanged.
               if (SessionManager.instance.isLoggedIn()) {
                  CharSequence trimmed = user.getMobile();
                  if (trimmed != null) {
                     trimmed = StringsKt.trim((CharSequence)trimmed);
                     text = trimmed.toString();
                  }
                   else {
                     text = null;
                  }

                  // A null mobile becomes "", so cachedAccount is never null when
                  // SettingsClickListener calls isBlank on it.
                  if (text == null) {
                     text = "";
                  }

                  settings.cachedAccount = text;
                  String email = user.getEmail();
                  if (email != null) {
                     trimmed = StringsKt.trim(email);
                     email = trimmed.toString();
                  }
                   else {
                     email = null;
                  }

                  // Same rule for the e-mail: null becomes "", and cachedToken is never null.
                  String emailValue = "";
                  if (email != null) {
                     emailValue = email;
                  }

                  settings.cachedToken = emailValue;
                  SettingsBinding binding = settings.binding;
                  if (binding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  TextView textView = binding.emailRow.valueText;
                  // A blank e-mail shows the unbound text; otherwise the row shows the form
                  // returned by PurchaseDialogs.maskAccount.
                  if (StringsKt.isBlank(settings.cachedToken)) {
                     text = settings.getString(R.string.setting_email_unbound);
                  }
                   else {
                     text = PurchaseDialogs.maskAccount(settings.cachedToken);
                  }

                  textView.setText(text);
                  SettingsBinding currentBinding = settings.binding;
                  if (currentBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  // Mask the middle digits of the mobile number
                  textView = currentBinding.mobileRow.valueText;
                  text = settings.cachedAccount;
                  StringBuilder digits = new StringBuilder();
                  int length = text.length();

                  // Only digits are kept; for example, "+86 138-0000-1234" becomes
                  // "8613800001234".
                  for (int index = 0; index < length; ++index) {
                     char ch = text.charAt(index);
                     if (Character.isDigit(ch)) {
                        ((Appendable) digits).append(ch);
                     }
                  }

                  String digitText = digits.toString();
                  Intrinsics.checkNotNullExpressionValue(digitText, "toString(...)");
                  String masked;
                  // With 11 or more digits, the first three and the last four digits are joined
                  // around four stars. "13812345678" gives "138****5678", and the 13-digit example
                  // above gives "861****1234".
                  if (digitText.length() >= 11) {
                     masked = digitText.substring(0, 3);
                     Intrinsics.checkNotNullExpressionValue(masked, "substring(...)");
                     digitText = digitText.substring(digitText.length() - 4);
                     Intrinsics.checkNotNullExpressionValue(digitText, "substring(...)");
                     masked = masked + "****" + digitText;
                  }
                   else if (text.length() >= 7) {
                     masked = StringsKt.take(text, 3) + "****" + StringsKt.takeLast(text, 4);
                  }
                   else if (StringsKt.isBlank(text)) {
                     masked = settings.getString(R.string.setting_mobile_unbound);
                     Intrinsics.checkNotNullExpressionValue(masked, "getString(...)");
                  }
                   else {
                     masked = text;
                  }

                  textView.setText(masked);
                  value = user.isBlankPassword();
                  if (value != null) {
                     // A value of 1 calls updatePasswordRow(true) and any other number calls it
                     // with false; a null value leaves the row as it is.
                     settings.updatePasswordRow(value.intValue() == 1);
                  }
               }

               return Unit.INSTANCE;
            default:
               Unit unit = (Unit)obj;
               SettingsActivity screen = activity;
               // Acts only when a logout request is marked in progress, so a repeated callback
               // does nothing.
               if (screen.requestInProgress) {
                  screen.requestInProgress = false;
                  SettingsBinding binding = screen.binding;
                  if (binding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  binding.logoutButton.setEnabled(true);
                  SessionManager.instance.logout(true);
                  // Cleared right after logout(true) returns.
                  SessionManager.loggingOut = false;
                  OpenMainLambda openMain = new OpenMainLambda(0, screen, true);
                  Looper mainLooper = Looper.getMainLooper();
                  // On the main thread, openMain runs at once; on any other thread, it is wrapped
                  // in RunnableAction and posted through SessionManager.mainHandler.
                  if (Intrinsics.areEqual(Looper.myLooper(), mainLooper)) {
                     openMain.invoke();
                  } else {
                     SessionManager.mainHandler.post(new RunnableAction(1, openMain));
                  }

                  // Called straight away, even when openMain was only posted and has not run yet.
                  screen.finish();
               }

               return Unit.INSTANCE;
         }
      }
      catch (Throwable thrown) {
         // Any Throwable, checked or not, is passed on unwrapped to the caller.
         throw rethrow(thrown);
      }
   }

   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
