package com.talvatro.erwofm.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of one message row (MessageAdapter, message_item); vUnread is the unread dot.
 */
public final class MessageItemBinding {
    private final ConstraintLayout rootView;
    public final TextView tvAction;
    public final TextView tvContent;
    public final TextView tvFrom;
    public final TextView tvTime;
    public final TextView tvTitle;
    public final View vUnread;

    public MessageItemBinding(ConstraintLayout root, TextView tvAction, TextView tvContent, TextView tvFrom, TextView tvTime, TextView tvTitle, View vUnread) {
        this.rootView = root;
        this.tvAction = tvAction;
        this.tvContent = tvContent;
        this.tvFrom = tvFrom;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.vUnread = vUnread;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
