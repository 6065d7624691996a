/*
 * Keeps the MessageItemBinding built in MessageAdapter.onCreateViewHolder so onBindViewHolder can
 * reach the row's views without looking them up again.
 */
package app.adapter;

import com.talvatro.erwofm.databinding.MessageItemBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class MessageViewHolder extends RecyclerView.ViewHolder {

    public final MessageItemBinding binding;

    public MessageViewHolder(MessageItemBinding binding) {
        super(((ConstraintLayout) binding.getRoot()));
        this.binding = binding;
    }
}
