package app.adapter;

import androidx.appcompat.widget.r1_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.misc.MultiClickListener;

public final class ClickableViewHolder extends RecyclerView.ViewHolder {

    public final r1_2 binding;

    /**
     * The click listener is set once at creation rather than on each bind; it gets this holder and
     * the owning adapter.
     */
    public ClickableViewHolder(final SelectableItemAdapter owner, r1_2 binding) {
        super(((ConstraintLayout) binding.b));
        this.binding = binding;
        ConstraintLayout constraintLayout = (ConstraintLayout) binding.b;
        constraintLayout.setOnClickListener(new MultiClickListener(this, 8, owner));
    }

}
