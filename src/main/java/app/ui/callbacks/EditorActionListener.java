/*
 * Sends the soft-keyboard action of one of four screens to that screen's submit method. The action
 * index given at construction picks the branch and the class that target is cast to: 0 is
 * ExchangeCenterActivity, 1 is SearchActivity, 2 is NovelCatalogFragment, and any other value is
 * CommentSheet. If target does not match its index, the cast throws ClassCastException. Returning
 * true consumes the key event, and returning false leaves it to the platform.
 */
package app.ui.callbacks;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;
import android.widget.EditText;
import android.widget.TextView;

import app.comment.CommentSheet;
import app.overlay.GuideOverlay;
import app.ui.NovelCatalogFragment;
import com.talvatro.erwofm.ui.activity.ExchangeCenterActivity;
import com.talvatro.erwofm.ui.activity.SearchActivity;
import kotlin.jvm.internal.Intrinsics;

public final class EditorActionListener implements TextView.OnEditorActionListener {
   /**
    * Read on every callback to pick the branch; it fixes which class target must be.
    */
   public final int action;

   /**
    * The owner screen that the chosen branch casts and calls into.
    */
   public final Object target;

   public EditorActionListener(int i, Object obj) {
      this.action = i;
      this.target = obj;
   }

   @Override
   public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
         int selector = this.action;
      Object obj = this.target;
      switch (selector) {
         case 0: {
            ExchangeCenterActivity activity = (ExchangeCenterActivity)obj;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // 6 is IME_ACTION_DONE. The code is submitted only while the view at binding.actionText is
            // enabled. Returning false leaves the action to default handling.
            if (i == 6) {
               com.talvatro.erwofm.databinding.ActivityExchangeCenterBinding binding = activity.binding;
               // binding is still null if the activity has not inflated its layout yet; the access
               // then throws instead of going on.
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               if (((TextView) binding.actionText).isEnabled()) {
                  activity.submitRedeemCode();
                  return true;
               }
            }

            return false;
         }
         case 1: {
            SearchActivity activity = (SearchActivity) obj;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // 3 is IME_ACTION_SEARCH from the soft keyboard.
            boolean imeSearch = i == 3;
            // Hardware keyboards send KEYCODE_ENTER (66). Only the ACTION_DOWN (0) event counts,
            // so the matching key-up does not submit a second time.
            boolean enterSearch = keyEvent != null && keyEvent.getKeyCode() == 66 && keyEvent.getAction() == 0;
            if (imeSearch || enterSearch) {
               GuideOverlay overlay = activity.binding;
               if (overlay == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               // Composing spans are removed, so an unfinished IME composition is committed as
               // plain text before the query is read.
               Editable text = ((EditText)overlay.slideAnimator).getText();
               if (text != null) {
                  BaseInputConnection.removeComposingSpans(text);
               }
               // Cancels a delayed search still pending on the same handler, so the immediate
               // submit is not followed by a second run.
               activity.handler.removeCallbacks(activity.searchRunnable);
               activity.submitSearch(true);
               return true;
            }

            return false;
         }
         case 2: {
            NovelCatalogFragment fragment = (NovelCatalogFragment)obj;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // Only IME_ACTION_SEARCH (3) submits; every other action falls through to default
            // handling.
            if (i == 3) {
               fragment.submitSearch();
               return true;
            }

            return false;
         }
         default: {
            CommentSheet sheet = (CommentSheet)obj;
            Intrinsics.checkNotNullParameter(sheet, "this$0");
            // Only IME_ACTION_SEND (4) sends the comment.
            if (i == 4) {
               sheet.sendComment();
               return true;
            }

            return false;
         }
      }
   }
}
