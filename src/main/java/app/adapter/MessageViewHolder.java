package app.adapter;

import androidx.appcompat.widget.r1_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class MessageViewHolder extends RecyclerView.ViewHolder {

    public final r1_2 binding;

    /**
     * The binding's b field must be a ConstraintLayout; it becomes the item view.
     */
    public MessageViewHolder(r1_2 binding) {
        super(((ConstraintLayout) binding.b));
        this.binding = binding;
    }
}
