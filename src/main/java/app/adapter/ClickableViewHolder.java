/*
 * Holds the binding of a selectable item row and makes the whole row clickable through
 * MultiClickListener, which receives this holder, the number 8 and the owning
 * SelectableItemAdapter; the click handling itself lives in that listener.
 */
package app.adapter;

import com.talvatro.erwofm.databinding.ItemSelectableItemBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.misc.MultiClickListener;

public final class ClickableViewHolder extends RecyclerView.ViewHolder {

    public final ItemSelectableItemBinding binding;

    public ClickableViewHolder(final SelectableItemAdapter owner, ItemSelectableItemBinding binding) {
        super(((ConstraintLayout) binding.getRoot()));
        this.binding = binding;
        ConstraintLayout constraintLayout = (ConstraintLayout) binding.getRoot();
        constraintLayout.setOnClickListener(new MultiClickListener(this, 8, owner));
    }

}
