/*
 * Shows a list of MyMessageBean rows with ListAdapter diffing through CommentDiffCallback.MESSAGE.
 * onCreateViewHolder inflates message_item and builds MessageItemBinding by hand. onBindViewHolder
 * fills title, content, relative time, an unread dot, an optional sender line and an optional
 * action label, then builds one spoken description for the whole row. The constructor functions
 * shape behaviour: actionTextProvider picks the action label per message, and taps go through
 * MessageClickListener to onActionClick for the action or onItemClick for the row. showFrom is
 * shared state read on every bind.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvatro.erwofm.databinding.MessageItemBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatro.erwofm.R;
import com.talvatro.erwofm.network.bean.MyMessageBean;

import java.util.ArrayList;

import app.bookshelf.AppHelper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class MessageAdapter extends ListAdapter {

    public final Function1 actionTextProvider;
    public final Function1 onActionClick;
    public final Function1 onItemClick;
    /**
     * When true, rows bound from then on show the sender line and include it in the spoken
     * description.
     */
    public boolean showFrom;

    public MessageAdapter(Function1 actionTextProvider, Function1 onItemClick, Function1 onActionClick) {
        super(CommentDiffCallback.MESSAGE);
        this.actionTextProvider = actionTextProvider;
        this.onItemClick = onItemClick;
        this.onActionClick = onActionClick;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final MyMessageBean message = (MyMessageBean) getItem(position);
        MessageItemBinding binding = ((MessageViewHolder) holder).binding;
        Context context = ((ConstraintLayout) binding.getRoot()).getContext();
        // Only isRead() == 0 counts as unread; any other value hides the dot and drops the unread
        // label.
        boolean isUnread = message.isRead() == 0;
        ((View) binding.vUnread).setVisibility(isUnread ? View.VISIBLE : View.GONE);
        String title = message.getTitle();
        if (title == null) {
            title = "";
        }
        ((TextView) binding.tvTitle).setText(title);
        String content = message.getContent();
        if (content == null) {
            content = "";
        }
        TextView tvContent = (TextView) binding.tvContent;
        tvContent.setText(content);
        String content2 = message.getContent();
        // Visibility checks the raw content, so null or whitespace-only content hides the view
        // even though empty text was set above.
        tvContent.setVisibility(content2 != null && !StringsKt.isBlank(content2) ? View.VISIBLE : View.GONE);
        String createTime = message.getCreateTime();

        Context context3 = ((ConstraintLayout) binding.getRoot()).getContext();
        // Every locale whose first language is not exactly "en" is treated as Chinese for relative
        // time formatting, e.g. "fr" gives true.
        boolean isChinese = !Intrinsics.areEqual(context3.getResources().getConfiguration().getLocales().get(0).getLanguage(), "en");
        String formatted = AppHelper.relativeTime(createTime != null ? createTime : "", isChinese);

        TextView tvTime = (TextView) binding.tvTime;
        tvTime.setText(formatted);
        String fromNickname = message.getFromNickname();
        if (fromNickname == null) {
            fromNickname = "";
        }
        // Null, empty or whitespace-only nicknames fall back to the default_username string before
        // being put into message_from.
        if (StringsKt.isBlank(fromNickname)) {
            fromNickname = context.getString(R.string.default_username);
            Intrinsics.checkNotNullExpressionValue(fromNickname, "getString(...)");
        }
        TextView tvFrom = (TextView) binding.tvFrom;
        Intrinsics.checkNotNullExpressionValue(tvFrom, "tvFrom");
        tvFrom.setVisibility(this.showFrom ? View.VISIBLE : View.GONE);
        tvFrom.setText(context.getString(R.string.message_from, fromNickname));
        // The provider must return a string resource id as an Integer, or null to hide the action;
        // any other type fails the cast.
        Integer actionText = (Integer)this.actionTextProvider.invoke(message);
        TextView tvAction = (TextView) binding.tvAction;
        Intrinsics.checkNotNullExpressionValue(tvAction, "tvAction");
        tvAction.setVisibility(actionText != null ? View.VISIBLE : View.GONE);
        if (actionText != null) {
            tvAction.setText(actionText.intValue());
        }

        // Listeners are rebuilt on every bind so they hold the message at this position, not the
        // one the recycled view showed before; mode 0 goes to onActionClick and mode 1 to
        // onItemClick.
        tvAction.setOnClickListener(new MessageClickListener(this, message, 0));
        MessageClickListener clickListener = new MessageClickListener(this, message, 1);
        final ConstraintLayout constraintLayout = (ConstraintLayout) binding.getRoot();
        constraintLayout.setOnClickListener(clickListener);

        // The spoken text collects the unread label, raw title, raw content, the sender line
        // (conversation mode only) and the time. Nulls and blanks are dropped below, so a read
        // message with a title, no content and conversation mode off reads as the title, a
        // full-width comma, then the time.
        ArrayList parts = CollectionsKt.arrayListOf(new CharSequence[]{
                isUnread ? context.getString(R.string.message_unread) : null,
                message.getTitle(),
                message.getContent(),
                this.showFrom ? tvFrom.getText() : null,
                tvTime.getText()
        });

        ArrayList nonBlank = new ArrayList();
        for (Object e : parts) {
            if (e != null && !StringsKt.isBlank((CharSequence)e)) {
                nonBlank.add(e);
            }
        }

        // Parts are joined by a full-width comma with no prefix or suffix; limit -1 means nothing
        // is truncated, so the "..." marker is never used.
        String text = CollectionsKt.joinToString(nonBlank, "，", "", "", -1, "...", null);
        constraintLayout.setContentDescription(text);
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        View inflate = from.inflate(R.layout.message_item, parent, false);
        // i holds the id named in the exception if a view is missing; checks run in a fixed order
        // and the first absent view wins, e.g. a layout lacking both tv_from and tv_time reports
        // tv_from.
        int i = R.id.tv_action;

        TextView tvAction = (TextView) inflate.findViewById(i);
        if (tvAction != null) {
            TextView tvContent = (TextView) inflate.findViewById(R.id.tv_content);
            if (tvContent != null) {
                TextView tvFrom = (TextView) inflate.findViewById(R.id.tv_from);
                if (tvFrom != null) {
                    TextView tvTime = (TextView) inflate.findViewById(R.id.tv_time);
                    if (tvTime != null) {
                        TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_title);
                        if (tvTitle != null) {
                            View vUnread = (View) inflate.findViewById(R.id.v_unread);
                            if (vUnread != null) {
                                ConstraintLayout layoutContent = (ConstraintLayout) inflate;
                                MessageItemBinding binding = new MessageItemBinding(layoutContent, tvAction, tvContent, tvFrom, tvTime, tvTitle, vUnread);
                                return new MessageViewHolder(binding);
                            } else {
                                i = R.id.v_unread;
                            }
                        } else {
                            i = R.id.tv_title;
                        }
                    } else {
                        i = R.id.tv_time;
                    }
                } else {
                    i = R.id.tv_from;
                }
            } else {
                i = R.id.tv_content;
            }
        }
        String message = "Missing required view with ID: ";
        throw new NullPointerException(message.concat(inflate.getResources().getResourceName(i)));
    }


    /** The screen's name for showFrom: types 2, 3 and 4 show the sender. */
    public final boolean getConversationMode() {
        return this.showFrom;
    }

    /**
     * Does not notify the adapter, so rows already bound keep their old sender visibility until
     * they are bound again.
     */
    public final void setConversationMode(boolean conversationMode) {
        this.showFrom = conversationMode;
    }

    /** Shows these messages, diffed against the current list. */
    public final void setItems(java.util.List<MyMessageBean> items) {
        submitList(items);
    }
}
