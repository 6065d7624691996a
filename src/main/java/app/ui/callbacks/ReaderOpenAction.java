/*
 * Opens either the sign-in screen or the VIP purchase screen from the novel reader, depending on
 * the flag given at construction, and starts the resulting intent from the reader activity.
 */
package app.ui.callbacks;

import com.talvatro.erwofm.R;
import android.content.Intent;

import app.bookshelf.AppHelper;
import app.bookshelf.SessionManager;
import com.talvatro.erwofm.network.bean.NovelBook;
import com.talvatro.erwofm.ui.activity.NovelReaderActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReaderOpenAction extends Lambda implements Function0 {
    public final NovelReaderActivity activity;
    public final boolean loginRequired;

    @Override
    public final Object invoke() {
        boolean loginRequired = this.loginRequired;
        NovelReaderActivity activity = this.activity;
        Intent intent;
        if (loginRequired) {
            SessionManager sessionManager = SessionManager.instance;
            NovelBook book = activity.getBook();
            // A book that is missing, or has no title, puts an empty string into the sign-in
            // prompt.
            String title;
            if (book != null) {
                title = book.getTitle();
            } else {
                title = null;
            }
            intent = SessionManager.buildLoginIntent(sessionManager, activity, false, false, true,
                    activity.getString(R.string.sign_in_to_read, title == null ? "" : title),
                    activity.getString(R.string.sign_in_to_read_subtitle), 6);
        } else {
            // Without the login flag, the purchase intent is built with the source tag
            // "novel_reader" and the current novel id.
            intent = AppHelper.INSTANCE.createOpenVipIntent(activity, "novel_reader", activity.readNovelId());
        }
        activity.startActivity(intent);
        return Unit.INSTANCE;
    }

    public ReaderOpenAction(NovelReaderActivity novelReaderActivity, boolean z) {
        super(0);
        this.activity = novelReaderActivity;
        this.loginRequired = z;
    }
}
