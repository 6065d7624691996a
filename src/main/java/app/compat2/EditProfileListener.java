/*
 * Turns two unrelated callbacks into profile actions: a picked date becomes a birthday update, and
 * window insets become padding on a bottom bar plus overlay-panel visibility. The two stored
 * references mean different things depending on which callback the instance was built for. For
 * dates they are the current birthday string and the EditProfileActivity. For insets they are a
 * BaseActivity and a FrameLayout. An instance built for one role fails with a ClassCastException
 * if the other callback reaches it.
 */
package app.compat2;

import kotlin.jvm.internal.Intrinsics;

import app.dates.DateFormatHolder;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.talvatro.erwofm.base.BaseActivity;
import com.talvatro.erwofm.network.param.UpdateProfileParam;
import com.talvatro.erwofm.ui.activity.EditProfileActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import app.comment.MiniPlayerPanel;
import androidx.core.graphics.Insets;
import app.picker.DateSelectedListener;


public final class EditProfileListener implements OnApplyWindowInsetsListener, DateSelectedListener {
    /**
     * The current birthday string in the date role, or the BaseActivity in the insets role.
     */
    public final Object owner;
    /**
     * The EditProfileActivity in the date role, or the FrameLayout bar host in the insets role.
     */
    public final KeyEvent.Callback barHost;

    public EditProfileListener(Object obj, KeyEvent.Callback callback) {
        this.owner = obj;
        this.barHost = callback;
    }

    @Override
    public void onDateSelected(Date date) {
        String currentBirthday = (String) this.owner;
        Intrinsics.checkNotNullParameter(currentBirthday, "$currentBirthday");
        EditProfileActivity activity = (EditProfileActivity) this.barHost;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // one formatter per pattern, kept in the holder's cache
        Map map = (Map) DateFormatHolder.cache.get();
        DateFormat dateFormat = (SimpleDateFormat) map.get("yyyy-MM-dd");
        // The first call for this pattern creates the formatter, which uses the default locale,
        // and stores it; later calls reuse the cached one.
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            map.put("yyyy-MM-dd", dateFormat);
        }
        String formatted = dateFormat.format(date);
        // areEqual is a null-safe equals. Picking the same day as the current birthday sends no
        // request.
        if (!Intrinsics.areEqual(formatted, currentBirthday)) {
            // The pending value is recorded before the update is sent. UpdateProfileParam carries
            // only the new date, in its fourth argument, and leaves every other field null.
            activity.setPendingValue(formatted);
            activity.getEditViewModel().updateProfile(new UpdateProfileParam(null, null, null, formatted, null));
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        BaseActivity activity = (BaseActivity) this.owner;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        FrameLayout barHost = (FrameLayout) this.barHost;
        Intrinsics.checkNotNullParameter(barHost, "$barHost");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        // With no overlay helper, only the padding step below runs.
        MiniPlayerPanel miniPlayerPanel = activity.getOverlayHelper();
        if (miniPlayerPanel != null) {
            // The panel is active exactly while the inset type with mask 8 is not visible.
            // updateVisibility then applies the new flag.
            miniPlayerPanel.active = !windowInsets.isVisible(8);
            miniPlayerPanel.updateVisibility();
        }
        Insets systemBars = windowInsets.getInsets(2);
        Intrinsics.checkNotNullExpressionValue(systemBars, "getInsets(...)");
        // 0 is View.VISIBLE. When the bar host is gone or invisible, the insets are returned
        // unchanged and nothing is padded.
        if (barHost.getVisibility() == 0) {
            // The top padding is forced to 0, and the left, right and bottom sides take the type-2
            // insets. For example, insets of 0, 0, 0 and 48 give a bottom padding of 48.
            barHost.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
            WindowInsetsCompat.Builder builder = new WindowInsetsCompat.Builder(windowInsets);
            // the bar host takes the system-bar insets, so they are passed on as consumed
            builder.setInsets(2, Insets.NONE);
            // Only type 2 is zeroed in the copy; every other inset type passes through as
            // received.
            windowInsets = builder.build();
        }
        return windowInsets;
    }
}
