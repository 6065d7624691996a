package core;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.adapter.CommentItemHolder;
import app.comment.MiniPlayerPanel;
import app.core.SingletonHolder;
import app.crash.ReportUploader;
import app.ui.handlers.FloatingTipManager;
import com.talvatro.erwofm.bean.Music;
import com.talvatro.erwofm.ui.activity.ComicReaderActivity;
import com.talvatro.erwofm.ui.activity.MainActivity;
import com.talvatro.erwofm.ui.activity.SeriesDetailActivity;
import com.talvatro.erwofm.ui.popup.DiscoverUnfollowConfirmPopup;
import com.talvatro.erwofm.ui.popup.SettingsLogoutConfirmDialog;
import com.talvatro.erwofm.ui.popup.SplashPrivacyAgreementPopup;
import databinding.SeriesDetailBinding;
import dialog.LoadingDialog;

import java.lang.ref.WeakReference;

/**
 * One Runnable for many deferred jobs; kind picks the job and the type of target. The popup kinds
 * (25, 27, 28) are handed to the popup's dismissWith, so they run after the popup has closed.
 */
public final class ReflowTask implements Runnable {
    public final int kind;
    public final Object target;

    public ReflowTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 11:
                // The current music with its new duration goes to every observer of the event hub.
                SingletonHolder.getEventViewModel().getMusicEvents().setValue((Music) this.target);
                return;
            case 13:
                // Runs on the upload executor, since sendReport blocks until the server answers.
                ReportUploader.sendReport((String) this.target);
                return;
            case 17:
                // Posted 700 ms after the last pan or zoom, so the position is saved once it
                // settles.
                ((ComicReaderActivity) this.target).saveReadingProgress();
                return;
            case 19:
                // Posted from initViews, so the intent extras are handled once the pager is set up.
                ((MainActivity) this.target).handleIntentExtras();
                return;
            case 20: {
                // Runs after the description has been laid out unbounded: only a text longer than
                // the two collapsed lines gets the toggle, and is then collapsed.
                SeriesDetailActivity activity = (SeriesDetailActivity) this.target;
                SeriesDetailBinding binding = activity.binding;
                boolean overflows = binding.tvDescription.getLineCount() > 2;
                binding.tvExpand.setVisibility(overflows ? View.VISIBLE : View.GONE);
                if (overflows) {
                    activity.updateDescriptionExpanded();
                }
                return;
            }
            case 21: {
                // The collapsed comment shows its toggle only when its text has more lines than
                // the limit it was given.
                CommentItemHolder holder = (CommentItemHolder) this.target;
                TextView content = holder.binding.getTvContent();
                boolean overflows = content.getLineCount() > content.getMaxLines();
                holder.binding.getTvExpand().setVisibility(overflows ? View.VISIBLE : View.GONE);
                return;
            }
            case 22:
                // After pause, the panel shows the new play state and stops its periodic updates.
                ((MiniPlayerPanel) this.target).refresh();
                return;
            case 23:
                // The dismissed popup has cleared its slot, so the next queued popup can show.
                ((LoadingDialog) this.target).showPopup();
                return;
            case 25:
                // Unfollow confirmed: the popup's action runs once it has closed.
                ((DiscoverUnfollowConfirmPopup) this.target).getOnConfirm().invoke();
                return;
            case 26: {
                // The tip is attached only if it is still wanted 280 ms after show(); release()
                // removes this task before then otherwise.
                AppCompatActivity activity = (AppCompatActivity) this.target;
                FloatingTipManager.pendingDismiss = null;
                FrameLayout tipView = new FrameLayout(activity);
                tipView.addView(new ProgressBar(activity), new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                // A clickable tip takes the touches and dims the screen, as in show().
                tipView.setClickable(FloatingTipManager.clickable);
                if (FloatingTipManager.clickable) {
                    tipView.setBackgroundColor(856951846);
                }
                ViewGroup content = activity.findViewById(android.R.id.content);
                content.addView(tipView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                FloatingTipManager.tipViewRef = new WeakReference(tipView);
                return;
            }
            case 27:
                // Logout confirmed: the dialog's listener runs once it has closed.
                ((SettingsLogoutConfirmDialog) this.target).getListener().invoke();
                return;
            default:
                // 28: agree on the privacy popup; the agreement is stored and the app goes on.
                ((SplashPrivacyAgreementPopup) this.target).agreementClick.invoke();
                return;
        }
    }
}
