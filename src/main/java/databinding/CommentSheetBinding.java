package databinding;

import com.talvatro.erwofm.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of the comment sheet (CommentSheet, dialog_comment_sheet): title and close button,
 * the discussion list with its loading/empty/error state, and the input bar (reply target,
 * comment field, counter, send button, and the sign-in button shown to guests).
 * recyclerView is the discussion list under the name the list's toggle rows read.
 */
public final class CommentSheetBinding {
    private final ConstraintLayout rootView;
    public final TextView tvTitle;
    public final ImageView ivClose;
    public final RecyclerView rvDiscussion;
    public final RecyclerView recyclerView;
    public final View stateView;
    public final ProgressBar progressState;
    public final ImageView ivState;
    public final TextView tvStateTitle;
    public final TextView tvStateBody;
    public final TextView btnStateRetry;
    public final TextView tvReplyTarget;
    public final ImageView ivCancelReply;
    public final EditText etComment;
    public final TextView tvCounter;
    public final TextView btnSend;
    public final TextView btnGuest;

    public CommentSheetBinding(ConstraintLayout root, TextView tvTitle, ImageView ivClose, RecyclerView rvDiscussion,
            View stateView, ProgressBar progressState, ImageView ivState, TextView tvStateTitle, TextView tvStateBody,
            TextView btnStateRetry, TextView tvReplyTarget, ImageView ivCancelReply, EditText etComment,
            TextView tvCounter, TextView btnSend, TextView btnGuest) {
        this.rootView = root;
        this.tvTitle = tvTitle;
        this.ivClose = ivClose;
        this.rvDiscussion = rvDiscussion;
        this.recyclerView = rvDiscussion;
        this.stateView = stateView;
        this.progressState = progressState;
        this.ivState = ivState;
        this.tvStateTitle = tvStateTitle;
        this.tvStateBody = tvStateBody;
        this.btnStateRetry = btnStateRetry;
        this.tvReplyTarget = tvReplyTarget;
        this.ivCancelReply = ivCancelReply;
        this.etComment = etComment;
        this.tvCounter = tvCounter;
        this.btnSend = btnSend;
        this.btnGuest = btnGuest;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CommentSheetBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_comment_sheet, null, false));
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            String missingName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingName));
        }
        return view;
    }

    public static CommentSheetBinding bind(View rootView) {
        return new CommentSheetBinding((ConstraintLayout) rootView, (TextView) require(rootView, R.id.tv_title),
                (ImageView) require(rootView, R.id.iv_close), (RecyclerView) require(rootView, R.id.rv_discussion),
                require(rootView, R.id.state_view), (ProgressBar) require(rootView, R.id.progress_state),
                (ImageView) require(rootView, R.id.iv_state), (TextView) require(rootView, R.id.tv_state_title),
                (TextView) require(rootView, R.id.tv_state_body), (TextView) require(rootView, R.id.btn_state_retry),
                (TextView) require(rootView, R.id.tv_reply_target), (ImageView) require(rootView, R.id.iv_cancel_reply),
                (EditText) require(rootView, R.id.et_comment), (TextView) require(rootView, R.id.tv_counter),
                (TextView) require(rootView, R.id.btn_send), (TextView) require(rootView, R.id.btn_guest));
    }
}
