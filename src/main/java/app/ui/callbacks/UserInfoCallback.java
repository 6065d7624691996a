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

/**
 * Action 0 fills the settings rows from fetched user info. Any other action completes a pending
 * logout.
 */
public final class UserInfoCallback extends x4.k_2 implements w4.l_2 {
   public final int action;

   public final SettingsActivity activity;

   public UserInfoCallback(SettingsActivity settingsActivity, int i) {
      super(1);
      this.action = i;
      this.activity = settingsActivity;
   }

   @Override
   public final Object n(Object obj) {
      try {
         Number value;
         String text;
         int flag;
         switch (action) {
            case 0:
               UserInfoBean user = (UserInfoBean)obj;
               x4.j_2.c(user);
               flag = SettingsActivity.DEFAULT_FLAG;
               SettingsActivity settings = activity;
               settings.getClass();
               // Rows and cached values change only for a logged-in session. A null mobile or
               // e-mail is stored as "".
               if (SessionManager.INSTANCE.isLoggedIn()) {
                  CharSequence trimmed = user.getMobile();
                  if (trimmed != null) {
                     trimmed = N5.j_2.B0((CharSequence)trimmed);
                     text = trimmed.toString();
                  }
                   else {
                     text = null;
                  }

                  if (text == null) {
                     text = "";
                  }

                  settings.cachedAccount = text;
                  String email = user.getEmail();
                  if (email != null) {
                     trimmed = N5.j_2.B0(email);
                     email = trimmed.toString();
                  }
                   else {
                     email = null;
                  }

                  String emailValue = "";
                  if (email != null) {
                     emailValue = email;
                  }

                  settings.cachedToken = emailValue;
                  SettingsBinding binding = settings.binding;
                  if (binding == null) {
                     x4.j_2.l("binding");
                     throw null;
                  }

                  TextView textView = binding.emailRow.valueText;
                  // Text that the blank check flags shows the unbound label; otherwise formatEmail
                  // decides what is displayed.
                  if (N5.r_2.T(settings.cachedToken)) {
                     text = settings.getString(R.string.setting_email_unbound);
                  }
                   else {
                     text = PurchaseDialogs.formatEmail(settings.cachedToken);
                  }

                  textView.setText(text);
                  SettingsBinding currentBinding = settings.binding;
                  if (currentBinding == null) {
                     x4.j_2.l("binding");
                     throw null;
                  }

                  // Mask the middle digits of the mobile number
                  textView = currentBinding.mobileRow.valueText;
                  text = settings.cachedAccount;
                  // Only digits count. For example, "138-1234-5678" gives "13812345678", shown as
                  // "138****5678". With fewer than 11 digits, raw text of at least 7 chars is
                  // masked instead. Empty text shows the unbound label, and other short text is
                  // shown as is.
                  StringBuilder digits = new StringBuilder();
                  int length = text.length();

                  for (int index = 0; index < length; ++index) {
                     char ch = text.charAt(index);
                     if (Character.isDigit(ch)) {
                        ((Appendable) digits).append(ch);
                     }
                  }

                  String digitText = digits.toString();
                  x4.j_2.e(digitText, "toString(...)");
                  String masked;
                  if (digitText.length() >= 11) {
                     masked = digitText.substring(0, 3);
                     x4.j_2.e(masked, "substring(...)");
                     digitText = digitText.substring(digitText.length() - 4);
                     x4.j_2.e(digitText, "substring(...)");
                     masked = masked + "****" + digitText;
                  }
                   else if (text.length() >= 7) {
                     masked = N5.j_2.z0(3, text) + "****" + N5.j_2.A0(4, text);
                  }
                   else if (N5.r_2.T(text)) {
                     masked = settings.getString(R.string.setting_mobile_unbound);
                     x4.j_2.e(masked, "getString(...)");
                  }
                   else {
                     masked = text;
                  }

                  textView.setText(masked);
                  // A value of 1 passes true. A null value leaves the password row untouched.
                  value = user.isBlankPassword();
                  if (value != null) {
                     settings.updatePasswordRow(value.intValue() == 1);
                  }
               }

               return k4.q_2.a;
            default:
               k4.q_2 unit = (k4.q_2)obj;
               SettingsActivity screen = activity;
               // The flag is cleared first, so a repeated call does nothing. The session is logged
               // out before the main screen opens. The opening runs directly on the main thread
               // and is posted to mainHandler from any other thread.
               if (screen.awaitingLogout) {
                  screen.awaitingLogout = false;
                  SettingsBinding binding = screen.binding;
                  if (binding == null) {
                     x4.j_2.l("binding");
                     throw null;
                  }

                  binding.logoutButton.setEnabled(true);
                  SessionManager.INSTANCE.logout(true);
                  SessionManager.loggingOut = false;
                  OpenMainLambda openMain = new OpenMainLambda(0, screen, true);
                  Looper mainLooper = Looper.getMainLooper();
                  if (x4.j_2.a(Looper.myLooper(), mainLooper)) {
                     openMain.d();
                  } else {
                     SessionManager.mainHandler.post(new RunnableAction(1, openMain));
                  }

                  screen.finish();
               }

               return k4.q_2.a;
         }
      }
      catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
