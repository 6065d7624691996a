/*
 * On resume, reloads a CommentSheet when the current session differs from the sheet's user. It
 * clears typed text if the old user had a non-blank token, swaps in the new session and drops
 * reply, thread, expansion and comment state. It then resets sending, redraws the input and
 * reloads.
 */
package app.comment;

import android.widget.EditText;

import androidx.lifecycle.LifecycleOwner;

import app.bookshelf.NovelSession;
import app.bookshelf.NovelUtilKt;

import kotlin.text.StringsKt;

public final class ResetObserver implements androidx.lifecycle.DefaultLifecycleObserver {
    public final CommentSheet owner;

    public ResetObserver(CommentSheet owner) {
        this.owner = owner;
    }


    @Override
    public final void onResume(LifecycleOwner lifecycleOwner) {
        NovelSession session = NovelUtilKt.currentSession();
        CommentSheet this$0 = this.owner;
        if (session.equals(this$0.user)) {
            return;
        }
        // Reads the old user's token, so this check must run before user is replaced.
        if (!StringsKt.isBlank(this$0.user.token)) {
            ((EditText) this$0.binding.etComment).getText().clear();
        }
        this$0.user = session;
        this$0.replyTarget = null;
        this$0.repliesByThread.clear();
        this$0.expandedThreads.clear();
        this$0.expandedIds.clear();
        this$0.comments.clear();
        this$0.replyToId = null;
        this$0.sending = false;
        this$0.updateInputState();
        this$0.loadComments(true);
    }

}
